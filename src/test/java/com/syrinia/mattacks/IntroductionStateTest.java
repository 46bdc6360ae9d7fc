/*
 * Checks the introduction's end in a real game window: it must lead to the main menu with music
 * playing, a key press must cut it short, and Exit from the menu must close the window.
 */
package com.syrinia.mattacks;

import org.junit.After;
import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class IntroductionStateTest {

    /**
     * Each test method gets its own instance and so its own game window, which the After method
     * stops.
     */
    private final GameRunner game = new GameRunner();

    @After
    public void stop() {
        game.stop();
    }

    @Test
    public void introEndsInTheMainMenu() throws Exception {
        game.waitFor("intro", 10, new Callable<Boolean>() {
            public Boolean call() {
                return game.app.getStateManager().getState(IntroductionState.class) != null;
            }
        });
        // Just after the intro appears, the menu must not be shown yet.
        assertFalse(game.call(game.mainMenuShown()));
        // Thirty seconds leaves room for the whole intro to play out without a key press.
        game.waitFor("main menu", 30, game.mainMenuShown());
        assertTrue(game.call(new Callable<Boolean>() {
            public Boolean call() {
                return game.app.getStateManager().getState(SoundState.class).isMusicPlaying();
            }
        }));
    }

    @Test
    public void keyPressCutsTheIntroShort() throws Exception {
        game.waitFor("intro running", 10, new Callable<Boolean>() {
            public Boolean call() {
                IntroductionState intro = game.app.getStateManager().getState(IntroductionState.class);
                return intro != null && intro.isInitialized();
            }
        });
        new ProcessBuilder("xdotool", "key", "space").inheritIO().start().waitFor();
        // The whole intro takes over eight seconds; cut short it takes one
        game.waitFor("main menu", 3, game.mainMenuShown());
    }

    @Test
    public void exitClosesTheGame() throws Exception {
        game.waitFor("main menu", 30, game.mainMenuShown());
        game.call(new Callable<Void>() {
            public Void call() {
                game.app.getStateManager().getState(MainMenuState.class).exit();
                return null;
            }
        });
        // Polls for up to ten seconds until the display context is gone.
        long end = System.currentTimeMillis() + 10000;
        while( game.app.getContext().isCreated() && System.currentTimeMillis() < end ) {
            Thread.sleep(50);
        }
        assertFalse(game.app.getContext().isCreated());
    }
}
