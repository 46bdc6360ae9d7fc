/*
 * Starts the application at 1280x720 without the settings dialog. The global states,
 * IntroductionState among them, are handed to SimpleApplication's constructor so they are attached
 * from the start. simpleInitApp turns off pausing on focus loss and the default exit mapping,
 * initializes the GUI library and the game's key mappings, and gives every "window.container"
 * panel an open and a close effect.
 */
package com.syrinia.mattacks;

import com.jme3.app.SimpleApplication;
import com.jme3.math.Vector3f;
import com.jme3.system.AppSettings;
import com.syrinia.lemur.Effect;
import com.syrinia.lemur.GuiGlobals;
import com.syrinia.lemur.OptionPanelState;
import com.syrinia.lemur.Panel;
import com.syrinia.lemur.Styles;
import com.syrinia.lemur.anim.AnimationState;

/**
 *  The game's start: sets up the GUI and the global states, then
 *  the introduction leads on to the main menu.
 */
public class Main extends SimpleApplication {

    public static void main( String... args ) {
        Main main = new Main();
        AppSettings settings = new AppSettings(true);
        settings.setTitle("Math Attacks");
        settings.setResolution(1280, 720);
        main.setSettings(settings);
        main.setShowSettings(false);
        main.start();
    }

    public Main() {
        super(new AnimationState(), new OptionPanelState(), new SoundState(), new StarFieldState(),
              new EntityDataState(), new AchievementsState(), new PlayerDbState(),
              new OptionConfigurationState(), new LevelSelectionState(), new IntroductionState());
    }

    @Override
    public void simpleInitApp() {
        setPauseOnLostFocus(false);
        // With the exit mapping removed, Escape no longer quits, which leaves it free for the
        // popup exit function.
        inputManager.deleteMapping(INPUT_MAPPING_EXIT);

        // Must run before the mappings and styles below, which are taken from
        // GuiGlobals.getInstance().
        GuiGlobals.initialize(this);
        MainFunctions.initializeDefaultMappings(GuiGlobals.getInstance().getInputMapper());

        // Windows open centred in the GUI node and close by leaving it
        Styles styles = GuiGlobals.getInstance().getStyles();
        styles.setEffect("window.container", "open", new Effect() {
            @Override
            public void run( Panel panel ) {
                Vector3f pref = panel.getPreferredSize();
                // A GUI panel hangs down from its origin, so y adds half the height: a 400x300
                // window on 1280x720 sits at x 440, y 510.
                panel.setLocalTranslation(cam.getWidth() * 0.5f - pref.x * 0.5f,
                                          cam.getHeight() * 0.5f + pref.y * 0.5f, 0);
                guiNode.attachChild(panel);
            }
        });
        styles.setEffect("window.container", "close", new Effect() {
            @Override
            public void run( Panel panel ) {
                panel.removeFromParent();
            }
        });
    }
}
