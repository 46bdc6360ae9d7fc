/*
 * Shows a centered "PAUSED" window over the GUI while enabled and freezes play, then undoes both
 * when disabled. The pause input function flips the enabled flag, and show() can first place an
 * extra panel in the window's center. Enabling disables the timing, flash card, number pad and
 * title states and pauses music. Disabling re-enables those states and resumes music, so they run
 * again after a pause whatever state they were in before it.
 */
package com.syrinia.mattacks;

import com.jme3.app.Application;
import com.jme3.app.state.BaseAppState;
import com.jme3.audio.AudioNode;
import com.jme3.math.Vector3f;
import com.jme3.renderer.Camera;
import com.syrinia.lemur.Container;
import com.syrinia.lemur.GuiGlobals;
import com.syrinia.lemur.Label;
import com.syrinia.lemur.Panel;
import com.syrinia.lemur.component.BorderLayout;
import com.syrinia.lemur.input.InputMapper;
import com.syrinia.lemur.style.ElementId;

public class PauseState extends BaseAppState {
 
    private Container pausedWindow;
    private Label pausedLabel;
    /**
     * Extra panel in the window's center slot; it is cleared on resume, so a later plain toggle
     * shows only the label.
     */
    private Panel gui;
    private SoundCommand open;
    private SoundCommand close;
    
    /**
     * Starting disabled keeps onEnable from running when the state is attached, so the game starts
     * unpaused.
     */
    public PauseState() {
        setEnabled(false);
    }

    public void toggleEnabled() {
        setEnabled(!isEnabled());
    }
 
    /**
     * Any earlier panel is removed first so only one sits in the center; passing null shows the
     * bare window.
     */
    public void show( Panel gui ) {
        if( this.gui != null )
            pausedWindow.removeChild(this.gui);
        this.gui = gui;
        if( this.gui != null )
            pausedWindow.addChild(gui, BorderLayout.Position.Center);
        setEnabled(true);
    }   
        
    @Override
    protected void initialize(Application app) {
        InputMapper input = GuiGlobals.getInstance().getInputMapper();
        // Added here and removed in cleanup, so pause presses reach toggleEnabled only while this
        // state is attached.
        input.addDelegate(MainFunctions.F_PAUSE, this, "toggleEnabled");
        
        pausedWindow = new Container(new BorderLayout(), new ElementId("paused"));
        pausedLabel = pausedWindow.addChild(new Label("PAUSED", new ElementId("paused.label")), BorderLayout.Position.North);
        
        open = new SoundCommand(new AudioNode(app.getAssetManager(), "Sounds/threeTone2.ogg"));
        close = new SoundCommand(new AudioNode(app.getAssetManager(), "Sounds/twoTone1.ogg"));
    }

    @Override
    protected void cleanup(Application app) {        
        InputMapper input = GuiGlobals.getInstance().getInputMapper();
        input.removeDelegate(MainFunctions.F_PAUSE, this, "toggleEnabled");
    } 

    @Override
    protected void onEnable() {
        System.out.println("PAUSING");
        
        Vector3f pref = pausedWindow.getPreferredSize();        
        Camera cam = getApplication().getCamera();
        // Example: a 1280x720 camera and a 400x200 window give x = 640 - 200 = 440 and y = 360 +
        // 100 = 460; y adds half the height because the window hangs down from its translation.
        pausedWindow.setLocalTranslation(cam.getWidth() * 0.5f - pref.x * 0.5f,
                                         cam.getHeight() * 0.5f + pref.y * 0.5f, 110);

        ((Main)getApplication()).getGuiNode().attachChild(pausedWindow);
 
        open.execute(pausedWindow); 
        getState(TimeState.class).setEnabled(false);
        getState(FlashCardState.class).setEnabled(false);
        getState(NumberPadState.class).setEnabled(false);
        // The title state may be absent, so it is looked up and null-checked before use.
        if( getState(TitleState.class) != null )
            getState(TitleState.class).setEnabled(false);
        getState(SoundState.class).pauseMusic();
    }

    @Override
    protected void onDisable() {
        close.execute(pausedWindow); 
        
        System.out.println("RESUMING");
        pausedWindow.removeFromParent();
        // Dropping the panel here means show() must be called again to display it on a later
        // pause.
        if( gui != null ) {
            pausedWindow.removeChild(gui);
            gui = null;
        }
        
        getState(TimeState.class).setEnabled(true);
        if( getState(FlashCardState.class) != null )
            getState(FlashCardState.class).setEnabled(true);
        getState(NumberPadState.class).setEnabled(true);
        if( getState(TitleState.class) != null )
            getState(TitleState.class).setEnabled(true);
        getState(SoundState.class).resumeMusic();
    }
     
}
