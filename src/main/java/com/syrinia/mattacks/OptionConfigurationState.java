/*
 * Keeps the sound volume and on/off settings in step between Java Preferences, the shared
 * SoundSettings holders and an options popup. The constructor loads saved values into the holders.
 * initialize builds the panel: a placeholder graphics section and a sound grid with a checkbox,
 * label and slider in each row. update polls one combined version of six holders at most once a
 * second, and after a change it saves about a second later. VolumeModel converts between the
 * holders' 0..1 values and the sliders' 0..100 range in both directions.
 */
package com.syrinia.mattacks;

import com.jme3.app.Application;
import com.jme3.app.state.BaseAppState;
import com.syrinia.lemur.Action;
import com.syrinia.lemur.Axis;
import com.syrinia.lemur.CallMethodAction;
import com.syrinia.lemur.Checkbox;
import com.syrinia.lemur.Container;
import com.syrinia.lemur.DefaultRangedValueModel;
import com.syrinia.lemur.FillMode;
import com.syrinia.lemur.GuiGlobals;
import com.syrinia.lemur.Label;
import com.syrinia.lemur.OptionPanel;
import com.syrinia.lemur.OptionPanelState;
import com.syrinia.lemur.RangedValueModel;
import com.syrinia.lemur.Slider;
import com.syrinia.lemur.component.SpringGridLayout;
import com.syrinia.lemur.core.VersionedHolder;
import com.syrinia.lemur.core.VersionedObject;
import com.syrinia.lemur.core.VersionedReference;
import com.syrinia.lemur.style.ElementId;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class OptionConfigurationState extends BaseAppState {
    private String configPath;
    private OptionPanel config;
    private Container window;
    private Container graphics;
    private Container sounds;
    
    /**
     * Each model wraps a shared holder, so the slider and SoundSettings read and write the same
     * volume instead of separate copies.
     */
    private final RangedValueModel uiModel = new VolumeModel(SoundSettings.getInterfaceVo());
    private final RangedValueModel effectsModel = new VolumeModel(SoundSettings.getEffectsVo());
    private final RangedValueModel musicModel = new VolumeModel(SoundSettings.getMusicVo());

    /**
     * Grouping the three volumes and three on/off flags lets a single reference detect a change in
     * any of the six.
     */
    private final VersionGroup updateGroup = new VersionGroup(SoundSettings.getInterfaceVo(),
                                                             SoundSettings.getEffectsVo(),
                                                             SoundSettings.getMusicVo(),
                                                             SoundSettings.getInterfaceOnVo(),
                                                             SoundSettings.getEffectsOnVo(),
                                                             SoundSettings.getMusicOnVo());
    private final VersionedReference<VersionGroup> updateRef = updateGroup.createReference();
    
    /**
     * Starting at zero makes the first update call check for changes at once.
     */
    private long nextCheck = 0;
    /**
     * Any value of zero or less means no save is pending; saveOptions puts it back to -1 after
     * each write.
     */
    private long nextSave = -1;
    
    public OptionConfigurationState() {
        this("MathAttack");
    }
    
    public OptionConfigurationState( String configPath ) {
        this.configPath = configPath;
        // The state starts disabled, so attaching it does not show the popup until open is called.
        setEnabled(false);
        
        // The volume models were built by field initializers before this runs; their getVersion
        // resync picks up the loaded holder values later.
        loadOptions();
    }
    
    /**
     * The node path is relative to the user root, so the default constructor reads and writes
     * under "MathAttack".
     */
    protected Preferences getConfig() {
        Preferences prefs = Preferences.userRoot();
        return prefs.node(configPath);
    }
    
    protected void saveOptions() {
        System.out.println("Need to save configuration.");
        nextSave = -1;
        
        Preferences prefs = getConfig();
 
        prefs.putFloat("uiVolume", SoundSettings.getInterfaceVolume());
        prefs.putBoolean("uiVolumeOn", SoundSettings.getInterfaceOnVo().isChecked());
        prefs.putFloat("effectsVolume", SoundSettings.getEffectsVolume());
        prefs.putBoolean("effectsVolumeOn", SoundSettings.getEffectsOnVo().isChecked());
        prefs.putFloat("musicVolume", SoundSettings.getMusicVolume());
        prefs.putBoolean("musicVolumeOn", SoundSettings.getMusicOnVo().isChecked());

        // A failed flush becomes an unchecked exception, which stops update rather than losing the
        // failure silently.
        try {
            prefs.flush();
        } catch( BackingStoreException ex ) {
            throw new RuntimeException("Error saving settings", ex);
        }
    }
    
    protected void loadOptions() {
        Preferences prefs = getConfig();
        try {
            // sync pulls in the latest stored values first; any missing key falls back to a
            // default: UI volume 1, effects and music 0.5, all three on.
            prefs.sync();
        } catch( BackingStoreException ex ) {
            throw new RuntimeException("Error loading settings", ex);
        }
 
        SoundSettings.setInterfaceVolume(prefs.getFloat("uiVolume", 1));
        SoundSettings.getInterfaceOnVo().setChecked(prefs.getBoolean("uiVolumeOn", true));
        SoundSettings.setEffectsVolume(prefs.getFloat("effectsVolume", 0.5f));
        SoundSettings.getEffectsOnVo().setChecked(prefs.getBoolean("effectsVolumeOn", true));
        SoundSettings.setMusicVolume(prefs.getFloat("musicVolume", 0.5f));
        SoundSettings.getMusicOnVo().setChecked(prefs.getBoolean("musicVolumeOn", true));
    }
    
    /**
     * The coordinates are not used here; opening only enables the state, and onEnable shows the
     * panel.
     */
    public void open( float x, float y, float z ) {
        setEnabled(true);
    }

    public void close() {
        setEnabled(false);
    }

    @Override
    protected void initialize(Application app) {
        window = new Container(new ElementId("options.container"));
 
        // The close action and the exit-popup delegate both reach close() by its method name, so
        // renaming close breaks both.
        config = new OptionPanel("Configuration", null, null,
                                 new Action[] { new CallMethodAction(this, "close") });
        config.getContainer().addChild(window);
 
        graphics = window.addChild(new Container(new ElementId("options.section.container")));
        graphics.addChild(new Label("Graphics", new ElementId("section.title.label")));
        Container sub = graphics.addChild(new Container(new ElementId("nested.section.container")));
        sub.addChild(new Label("Not yet implemented", new ElementId("disabled.label")));
       
        sounds = window.addChild(new Container(new ElementId("options.section.container")));
        sounds.addChild(new Label("Sound", new ElementId("section.title.label")));
        sub = sounds.addChild(new Container(new ElementId("nested.section.container")));
         
        // Rows run along Y and columns along X. Each checkbox starts a row, the label and slider
        // go into columns 1 and 2, and FillMode.Last gives the slider column the spare width.
        sub.setLayout(new SpringGridLayout(Axis.Y, Axis.X, FillMode.None, FillMode.Last));
        
        sub.addChild(new Checkbox("", SoundSettings.getInterfaceOnVo()));
        sub.addChild(new Label("UI:", new ElementId("option.label")), 1);
        sub.addChild(new Slider(uiModel, new ElementId("option.slider")), 2);
        
        sub.addChild(new Checkbox("", SoundSettings.getEffectsOnVo()));
        sub.addChild(new Label("Effects:", new ElementId("option.label")), 1);
        sub.addChild(new Slider(effectsModel, new ElementId("option.slider")), 2);
        
        sub.addChild(new Checkbox("", SoundSettings.getMusicOnVo()));
        sub.addChild(new Label("Music:", new ElementId("option.label")), 1);
        sub.addChild(new Slider(musicModel, new ElementId("option.slider")), 2);
    }

    @Override
    protected void cleanup(Application app) {
    }

    @Override
    protected void onEnable() {
        // Activating the popup input group and adding the delegate here is undone step for step in
        // onDisable.
        GuiGlobals.getInstance().getInputMapper().activateGroup(MainFunctions.IN_POPUP);
        GuiGlobals.getInstance().getInputMapper().addDelegate(MainFunctions.F_EXIT_POPUP, this, "close");
 
        getState(OptionPanelState.class).show(config);
    }
    
    @Override
    public void update( float tpf ) {
        long time = System.currentTimeMillis();
        // This throttles change checks to once per second. Example: a change seen at time 5000
        // sets nextSave to 6000, and the first update after 6000 ms writes the preferences.
        if( time > nextCheck ) {
            // Every second we update our config if it has changed.
            nextCheck = time + 1000;
            // updateRef.update asks VersionGroup.getVersion, which refreshes the six child
            // references before the version is compared.
            if( updateRef.update() ) {
                // Something changed
                nextSave = time + 1000;            
            }          
        }
        if( nextSave > 0 && time > nextSave ) {
            saveOptions();
        }
    }

    @Override
    protected void onDisable() {
        // This reverses onEnable, so repeated open and close calls do not stack delegates.
        GuiGlobals.getInstance().getInputMapper().deactivateGroup(MainFunctions.IN_POPUP);
        GuiGlobals.getInstance().getInputMapper().removeDelegate(MainFunctions.F_EXIT_POPUP, this, "close");
 
        getState(OptionPanelState.class).close();
    }
    
    /**
     * Example: a holder value of 0.5 shows the slider at 50, and moving the slider to 75 stores
     * 0.75 back into the holder.
     */
    private class VolumeModel extends DefaultRangedValueModel {
        private final VersionedHolder<Float> volume;
        private long lastVersion = -1;
                
        public VolumeModel( VersionedHolder<Float> volume ) {
            super(0, 100, volume.getObject() * 100);
            this.volume = volume;
        }
        
        @Override
        public long getVersion() {
            // The slider is resynced only when the holder's version moves, for example after
            // loadOptions or a change from another part of the game.
            long version = volume.getVersion();
            if( version != lastVersion ) {
                lastVersion = version;
                super.setValue(volume.getObject() * 100);
            }
            return version;
        } 
        
        @Override
        public void setValue( double val ) {
            System.out.println("setValue(" + val + ")");
            super.setValue(val);
            // The value is read back through getValue after super.setValue, so the holder gets the
            // model's stored value rather than the raw argument.
            volume.setObject((float)getValue() / 100);        
        }
    } 
    
    /**
     * The group version is the sum of the last versions seen by each child reference. Example:
     * child versions 3, 1 and 2 give 6; if the second child moves to 2, the sum becomes 7.
     */
    private class VersionGroup implements VersionedObject<VersionGroup> {
        private final VersionedReference[] refs;
        private long version;
        
        public VersionGroup( VersionedObject... objects ) {
            refs = new VersionedReference[objects.length];
            for( int i = 0; i < refs.length; i++ ) {
                refs[i] = objects[i].createReference();
                version += refs[i].getLastVersion();
            }
        }

        public long getVersion() {
            for( VersionedReference ref : refs ) {
                if( ref.needsUpdate() ) {
                    // The old contribution is subtracted before update and the new one is added
                    // after it, so the sum stays correct without re-adding every child.
                    version -= ref.getLastVersion();
                    ref.update();
                    version += ref.getLastVersion();
                }
            }
            return version;
        }
 
        @Override
        public VersionGroup getObject() {
            return this;
        }

        @Override
        public VersionedReference<VersionGroup> createReference() {
            // Each reference tracks this group's summed version, which is how updateRef sees a
            // change in any of the six holders.
            return new VersionedReference<VersionGroup>(this);
        }
    }
}
