/*
 * Keeps the typed number in entry and mirrors it in the display label. Both the on-screen buttons,
 * through KeyAction, and the raw keyboard listener feed press. On ENTER a non-empty entry is
 * parsed and passed to GameState.answer, then cleared. The pad and the key listener are present
 * only while the state is enabled, so input stops when it is disabled.
 */
package com.syrinia.mattacks;

import com.jme3.app.Application;
import com.jme3.app.state.BaseAppState;
import com.jme3.input.KeyInput;
import com.jme3.input.event.KeyInputEvent;
import com.jme3.renderer.Camera;
import com.syrinia.lemur.Action;
import com.syrinia.lemur.ActionButton;
import com.syrinia.lemur.Button;
import com.syrinia.lemur.Container;
import com.syrinia.lemur.Label;
import com.syrinia.lemur.style.ElementId;
import com.syrinia.lemur.event.DefaultRawInputListener;

/**
 *  An on-screen number pad, also fed by the keyboard's digits, backspace and
 *  enter, that hands each entered number to the game.
 */
public class NumberPadState extends BaseAppState {

    public static final String CLEAR = "C";
    public static final String ENTER = "Enter";

    private Container pad;
    private Label display;
    /**
     * Filled by press only up to six characters, so 999999 is the largest number that can be
     * parsed, well inside int.
     */
    private String entry = "";

    private final KeyListener keyListener = new KeyListener();

    /**
     *  Presses a key of the pad: a digit, CLEAR or ENTER.
     */
    public void press( String key ) {
        if( CLEAR.equals(key) ) {
            entry = "";
        } else if( ENTER.equals(key) ) {
            if( !entry.isEmpty() ) {
                // Needs an attached GameState; the entry is cleared whether or not the answer
                // removed a card.
                getState(GameState.class).answer(Integer.parseInt(entry));
            }
            entry = "";
        } else if( entry.length() < 6 ) {
            entry += key;
        }
        display.setText(entry);
    }

    @Override
    protected void initialize( Application app ) {
        pad = new Container(new ElementId("numberpad.container"));
        display = pad.addChild(new Label("", new ElementId("numberpad.display")));
        display.setFontSize(40);
        String[] keys = { "7", "8", "9", "4", "5", "6", "1", "2", "3", CLEAR, "0", ENTER };
        Container buttons = pad.addChild(new Container());
        ElementId id = new ElementId("numberpad.button");
        for( int i = 0; i < keys.length; i++ ) {
            // Lays the twelve keys out three to a row, key i at row i / 3 and column i % 3, so
            // CLEAR (index 9) lands at row 3, column 0.
            Button b = buttons.addChild(new ActionButton(new KeyAction(keys[i]), id), i / 3, i % 3);
            b.setText(" " + keys[i] + " ");
            b.setFontSize(40);
        }
        Camera cam = app.getCamera();
        // Sits 40 pixels in from the right edge, at height 300, and in front at z 50.
        pad.setLocalTranslation(cam.getWidth() - pad.getPreferredSize().x - 40, 300, 50);
    }

    @Override
    protected void cleanup( Application app ) {
    }

    @Override
    protected void onEnable() {
        ((Main)getApplication()).getGuiNode().attachChild(pad);
        getApplication().getInputManager().addRawInputListener(keyListener);
    }

    @Override
    protected void onDisable() {
        pad.removeFromParent();
        getApplication().getInputManager().removeRawInputListener(keyListener);
    }

    private class KeyAction extends Action {
        public KeyAction( String key ) {
            super(key);
        }

        @Override
        public void execute( Button source ) {
            press(getName());
        }
    }

    private class KeyListener extends DefaultRawInputListener {
        @Override
        public void onKeyEvent( KeyInputEvent evt ) {
            // Only presses are handled; otherwise the release would enter each digit a second
            // time.
            if( !evt.isPressed() ) {
                return;
            }
            if( Character.isDigit(evt.getKeyChar()) ) {
                press(String.valueOf(evt.getKeyChar()));
            } else if( evt.getKeyCode() == KeyInput.KEY_BACK && !entry.isEmpty() ) {
                entry = entry.substring(0, entry.length() - 1);
                display.setText(entry);
            } else if( evt.getKeyCode() == KeyInput.KEY_RETURN || evt.getKeyCode() == KeyInput.KEY_NUMPADENTER ) {
                press(ENTER);
            }
        }
    }
}
