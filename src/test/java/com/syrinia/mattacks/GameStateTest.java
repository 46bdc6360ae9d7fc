/*
 * Plays real levels in a game window: each test starts the game, skips the intro to the main menu,
 * starts a two-card level, and then drives answers through NumberPadState or real key presses.
 * Every read or change of game state goes through GameRunner.call so it runs on the render thread,
 * and the shared EntitySet of falling cards is only touched there. Waits poll with time limits,
 * since cards fall and levels end on the game's own clock.
 */
package com.syrinia.mattacks;

import com.jme3.app.state.AppStateManager;
import com.syrinia.es.Entity;
import com.syrinia.es.EntitySet;
import com.syrinia.mattacks.achievement.Achievement;
import com.syrinia.mattacks.es.FlashCard;
import com.syrinia.mattacks.es.ModelType;
import com.syrinia.mattacks.es.Position;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class GameStateTest {

    private GameRunner game;
    private AppStateManager states;
    private EntitySet cards;

    @Before
    public void start() throws Exception {
        game = new GameRunner();
        states = game.app.getStateManager();
        game.waitFor("intro", 10, new Callable<Boolean>() {
            public Boolean call() {
                IntroductionState intro = states.getState(IntroductionState.class);
                return intro != null && intro.isInitialized();
            }
        });
        // Skips the rest of the intro so each test begins at the main menu rather than waiting out
        // the whole intro.
        game.call(new Callable<Void>() {
            public Void call() {
                states.getState(IntroductionState.class).startMainMenu();
                return null;
            }
        });
        game.waitFor("main menu", 5, game.mainMenuShown());
    }

    @After
    public void stop() {
        game.stop();
    }

    /**
     *  Starts a level of two cards, 1 + 1 and 2 + 2, as Level Select starts it.
     */
    private void startLevel( final float speed ) throws Exception {
        game.call(new Callable<Void>() {
            public Void call() {
                states.getState(MainMenuState.class).play();
                LevelSelectionState selection = states.getState(LevelSelectionState.class);
                selection.startLevel(LevelFactories.standard("Test", "Two", "", new ModelType("Scout"), 2, speed, 2,
                                                             ProblemSets.additionFactory(1, 2, 1, 1)));
                // Created on the render thread right after the level starts; every later read goes
                // through game.call for the same reason.
                cards = states.getState(EntityDataState.class).getEntityData().getEntities(FlashCard.class, Position.class);
                return null;
            }
        });
    }

    private Callable<Integer> cardCount() {
        return new Callable<Integer>() {
            public Integer call() {
                // The set only shows cards added or removed since its last applyChanges, so the
                // count would be stale without this call.
                cards.applyChanges();
                return cards.size();
            }
        };
    }

    private Callable<Boolean> cardCountIs( final int count ) {
        return new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return cardCount().call() == count;
            }
        };
    }

    private void type( final String... keys ) throws Exception {
        game.call(new Callable<Void>() {
            public Void call() {
                for( String key : keys ) {
                    states.getState(NumberPadState.class).press(key);
                }
                return null;
            }
        });
    }

    /**
     * Takes the first card in the set, so it is only called once the count is known to be 1.
     */
    private int fallingAnswer() throws Exception {
        return game.call(new Callable<Integer>() {
            public Integer call() {
                return cards.iterator().next().get(FlashCard.class).getAnswer();
            }
        });
    }

    @Test
    public void rightAnswerHitsAndLandedCardMisses() throws Exception {
        startLevel(60);
        game.waitFor("first card", 5, cardCountIs(1));
        int answer = fallingAnswer();
        // A wrong answer, one more than the right one, must leave the card falling.
        type(String.valueOf(answer + 1), NumberPadState.ENTER);
        assertEquals(1, (int)game.call(cardCount()));
        type(String.valueOf(answer), NumberPadState.ENTER);
        assertEquals(0, (int)game.call(cardCount()));

        // The second card is left to land: one of two right is half right
        game.waitFor("level end", 20, new Callable<Boolean>() {
            public Boolean call() {
                // The pause screen being shown is what marks the end of the level here.
                return states.getState(PauseState.class).isEnabled();
            }
        });
        Achievement a = game.call(new Callable<Achievement>() {
            public Achievement call() {
                AchievementsState achievements = states.getState(AchievementsState.class);
                return achievements.createAchievementsRef().get().getLevelAchievement("Test", "Two", achievements.getToday());
            }
        });
        // One hit out of two cards is expected to score 2.
        assertEquals(2, a.score);

        // Next Level goes on to a new game
        final GameState ended = game.call(new Callable<GameState>() {
            public GameState call() {
                GameState result = states.getState(GameState.class);
                result.nextLevel();
                return result;
            }
        });
        game.waitFor("next level", 5, new Callable<Boolean>() {
            public Boolean call() {
                GameState next = states.getState(GameState.class);
                // Comparing with the ended instance makes sure a new GameState replaced the old
                // one, not that the old one merely stayed up.
                return next != null && next != ended && next.isInitialized() && !states.getState(PauseState.class).isEnabled();
            }
        });
    }

    @Test
    public void pauseStopsTheFallAndResumeTakesAnswers() throws Exception {
        // A lower speed than the first test, so the card is still in the air through the pause
        // checks.
        startLevel(30);
        game.waitFor("first card", 5, cardCountIs(1));
        Callable<Float> height = new Callable<Float>() {
            public Float call() {
                cards.applyChanges();
                Entity e = cards.iterator().next();
                return e.get(Position.class).getLocation().y;
            }
        };
        Callable<Void> togglePause = new Callable<Void>() {
            public Void call() {
                states.getState(PauseState.class).toggleEnabled();
                return null;
            }
        };
        game.call(togglePause);
        // Gives the pause a moment to take hold before the height is sampled.
        Thread.sleep(100);
        float y = game.call(height);
        Thread.sleep(500);
        // Half a second paused must leave the card's height unchanged.
        assertEquals(y, game.call(height), 0.001f);
        assertFalse(states.getState(FlashCardState.class).isEnabled());

        game.call(togglePause);
        Thread.sleep(200);
        // After resuming, the card's y drops, so falling runs toward lower y.
        assertTrue(game.call(height) < y);
        // Typed on the keyboard as a player types it
        new ProcessBuilder("xdotool", "type", String.valueOf(fallingAnswer())).start().waitFor();
        new ProcessBuilder("xdotool", "key", "Return").start().waitFor();
        // The typed answer must clear the card within two seconds.
        game.waitFor("card hit", 2, cardCountIs(0));
    }
}
