/*
 * Builds a window of three buttons in initialize, whose actions call play, options and exit on
 * this state. Enabling runs the window's open effect and disabling runs its close effect; Main
 * defines these to attach the window to the GUI node and detach it.
 */
package com.syrinia.mattacks;

import com.jme3.app.Application;
import com.jme3.app.state.BaseAppState;
import com.syrinia.lemur.ActionButton;
import com.syrinia.lemur.CallMethodAction;
import com.syrinia.lemur.Container;
import com.syrinia.lemur.Label;
import com.syrinia.lemur.style.ElementId;

/**
 *  The main menu: play, options and exit.
 */
public class MainMenuState extends BaseAppState {

    private Container window;

    public void play() {
        // Disabling runs the close effect, which takes the menu window away before level selection
        // opens.
        setEnabled(false);
        getState(LevelSelectionState.class).setEnabled(true);
    }

    public void options() {
        getState(OptionConfigurationState.class).open(0, 0, 0);
    }

    public void exit() {
        getApplication().stop();
    }

    @Override
    protected void initialize( Application app ) {
        window = new Container(new ElementId("window.container"));
        window.addChild(new Label("Math Attacks", new ElementId("window.title")));
        ElementId id = new ElementId("main.button");
        // CallMethodAction finds the method by its name, so renaming play, options or exit breaks
        // these buttons.
        window.addChild(new ActionButton(new CallMethodAction("Play", this, "play"), id));
        window.addChild(new ActionButton(new CallMethodAction("Options", this, "options"), id));
        window.addChild(new ActionButton(new CallMethodAction("Exit", this, "exit"), id));
    }

    @Override
    protected void cleanup( Application app ) {
    }

    @Override
    protected void onEnable() {
        window.runEffect("open");
    }

    @Override
    protected void onDisable() {
        window.runEffect("close");
    }
}
