package com.syrinia.mattacks;

import com.jme3.system.AppSettings;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.fail;

/**
 *  Starts the game in a real window for a test and runs calls on its render thread.
 */
public class GameRunner {

    public final Main app = new Main();

    /**
     * start() returns while the game runs on its own render thread, so callers wait for states
     * with waitFor.
     */
    public GameRunner() {
        AppSettings settings = new AppSettings(true);
        settings.setResolution(1280, 720);
        app.setSettings(settings);
        // Without this, start would show the settings dialog and wait for a person.
        app.setShowSettings(false);
        app.start();
    }

    @SuppressWarnings("unchecked")
    public <T> T call( final Callable<T> call ) throws Exception {
        // jME's task takes a null result for a time-out: wrap it
        Object[] result = app.enqueue(new Callable<Object[]>() {
            public Object[] call() throws Exception {
                return new Object[] { call.call() };
            }
        }).get(20, TimeUnit.SECONDS);
        return (T)result[0];
    }

    /**
     *  Waits until the condition, checked on the render thread, holds.
     */
    public void waitFor( String what, double seconds, Callable<Boolean> condition ) throws Exception {
        // The condition is always checked once, even with no seconds left, then every 50 ms.
        long end = System.nanoTime() + (long)(seconds * 1e9);
        while( !call(condition) ) {
            if( System.nanoTime() > end ) {
                fail("Timed out waiting for:" + what);
            }
            Thread.sleep(50);
        }
    }

    public Callable<Boolean> mainMenuShown() {
        return new Callable<Boolean>() {
            public Boolean call() {
                MainMenuState menu = app.getStateManager().getState(MainMenuState.class);
                // A menu that exists but is not yet initialized or is disabled does not count as
                // shown.
                return menu != null && menu.isInitialized() && menu.isEnabled();
            }
        };
    }

    public void stop() {
        // true waits until the context is destroyed, so the next test's window does not start
        // beside this one.
        app.stop(true);
    }
}
