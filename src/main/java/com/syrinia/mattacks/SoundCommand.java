package com.syrinia.mattacks;

import com.jme3.audio.AudioNode;
import com.syrinia.lemur.Command;

/**
 *  Plays an interface sound at the interface volume, when interface sounds are on.
 */
public class SoundCommand implements Command<Object> {

    private final AudioNode sound;

    public SoundCommand( AudioNode sound ) {
        this.sound = sound;
        sound.setPositional(false);
    }

    @Override
    public void execute( Object source ) {
        if( SoundSettings.getInterfaceOnVo().isChecked() ) {
            sound.setVolume(SoundSettings.getInterfaceVolume());
            sound.playInstance();
        }
    }
}
