/*
 * Holds the game-wide sound settings in static versioned holders and checkbox models. Volumes
 * start at 1 for interface sounds and at 0.5 for effects and music, and every kind of sound starts
 * on. The getters ending in Vo hand out the holders and models themselves, so controls can bind to
 * them and readers can make references that notice changes; the plain getters and setters read and
 * write the float value.
 */
package com.syrinia.mattacks;

import com.syrinia.lemur.CheckboxModel;
import com.syrinia.lemur.core.VersionedHolder;

/**
 *  The sound volumes (0 to 1) and whether each kind of sound is on.
 */
public class SoundSettings {

    private static final VersionedHolder<Float> interfaceVolume = new VersionedHolder<Float>(1f);
    private static final VersionedHolder<Float> effectsVolume = new VersionedHolder<Float>(0.5f);
    private static final VersionedHolder<Float> musicVolume = new VersionedHolder<Float>(0.5f);
    private static final CheckboxModel interfaceOn = new CheckboxModel();
    private static final CheckboxModel effectsOn = new CheckboxModel();
    private static final CheckboxModel musicOn = new CheckboxModel();

    static {
        interfaceOn.setChecked(true);
        effectsOn.setChecked(true);
        musicOn.setChecked(true);
    }

    public static VersionedHolder<Float> getInterfaceVo() {
        return interfaceVolume;
    }

    public static VersionedHolder<Float> getEffectsVo() {
        return effectsVolume;
    }

    public static VersionedHolder<Float> getMusicVo() {
        return musicVolume;
    }

    public static CheckboxModel getInterfaceOnVo() {
        return interfaceOn;
    }

    public static CheckboxModel getEffectsOnVo() {
        return effectsOn;
    }

    public static CheckboxModel getMusicOnVo() {
        return musicOn;
    }

    public static float getInterfaceVolume() {
        return interfaceVolume.getObject();
    }

    public static void setInterfaceVolume( float volume ) {
        interfaceVolume.setObject(volume);
    }

    public static float getEffectsVolume() {
        return effectsVolume.getObject();
    }

    public static void setEffectsVolume( float volume ) {
        effectsVolume.setObject(volume);
    }

    public static float getMusicVolume() {
        return musicVolume.getObject();
    }

    public static void setMusicVolume( float volume ) {
        // A new value is noticed by references made from the holder, such as SoundState's, on
        // their next update.
        musicVolume.setObject(volume);
    }
}
