/*
 * Keeps one current looping track in music, with its name, and at most one track fading out in
 * fading. refreshMusic lets the track play only when it is not paused and music is on in
 * SoundSettings, always at the current music volume. update refreshes the track when the settings'
 * references change, and lowers the fading track's volume until it stops. Sound effects are
 * fire-and-forget instances played at the effects volume.
 */
package com.syrinia.mattacks;

import com.jme3.app.Application;
import com.jme3.app.state.BaseAppState;
import com.jme3.audio.AudioData.DataType;
import com.jme3.audio.AudioNode;
import com.jme3.audio.AudioSource;
import com.syrinia.lemur.core.VersionedReference;

/**
 *  Plays the music and the game's sound effects at the volumes of the SoundSettings.
 */
public class SoundState extends BaseAppState {

    private AudioNode music;
    private String musicName;
    private boolean paused;
    private AudioNode fading;
    private float fadeLength;
    private float fadeTime;
    private VersionedReference<Float> musicVolume;
    private VersionedReference<Boolean> musicOn;

    /**
     *  Loops the named track; the same track keeps playing.
     */
    public void playMusic( String name ) {
        // Asking again for the current track neither restarts it nor clears a pause.
        if( name.equals(musicName) ) {
            return;
        }
        stopMusic();
        // DataType.Stream reads the track as it plays instead of loading it whole.
        music = new AudioNode(getApplication().getAssetManager(), name, DataType.Stream);
        music.setPositional(false);
        music.setLooping(true);
        musicName = name;
        paused = false;
        refreshMusic();
    }

    /**
     *  Fades the named track out over the given seconds if it is playing.
     */
    public void fadeMusic( String name, float seconds ) {
        if( !name.equals(musicName) ) {
            return;
        }
        // A fade still running is cut off, so only one track fades at a time.
        if( fading != null ) {
            fading.stop();
        }
        fading = music;
        fadeLength = seconds;
        fadeTime = seconds;
        // The fading track is no longer current, so a later playMusic with the same name builds a
        // new node instead of returning early.
        music = null;
        musicName = null;
    }

    public void pauseMusic() {
        paused = true;
        refreshMusic();
    }

    public void resumeMusic() {
        paused = false;
        refreshMusic();
    }

    /**
     *  Plays a sound effect at the effects volume, when effects are on.
     */
    public void playEffect( String name ) {
        if( SoundSettings.getEffectsOnVo().isChecked() ) {
            AudioNode effect = new AudioNode(getApplication().getAssetManager(), name, DataType.Buffer);
            effect.setPositional(false);
            effect.setVolume(SoundSettings.getEffectsVolume());
            effect.playInstance();
        }
    }

    protected boolean isMusicPlaying() {
        return music != null && music.getStatus() == AudioSource.Status.Playing;
    }

    private void stopMusic() {
        if( music != null ) {
            music.stop();
        }
        music = null;
        musicName = null;
    }

    private void refreshMusic() {
        if( music == null ) {
            return;
        }
        music.setVolume(SoundSettings.getMusicVolume());
        // Pausing keeps the track's position, so it carries on from there when playing resumes.
        boolean play = !paused && SoundSettings.getMusicOnVo().isChecked();
        if( play && music.getStatus() != AudioSource.Status.Playing ) {
            music.play();
        } else if( !play && music.getStatus() == AudioSource.Status.Playing ) {
            music.pause();
        }
    }

    @Override
    protected void initialize( Application app ) {
        musicVolume = SoundSettings.getMusicVo().createReference();
        musicOn = SoundSettings.getMusicOnVo().createReference();
    }

    @Override
    public void update( float tpf ) {
        // The single | calls update on both references; || would skip musicOn's update whenever
        // the volume had changed.
        if( musicVolume.update() | musicOn.update() ) {
            refreshMusic();
        }
        if( fading != null ) {
            fadeTime -= tpf;
            if( fadeTime <= 0 ) {
                fading.stop();
                fading = null;
            } else {
                // The volume falls linearly to 0: fading over 2 seconds at music volume 0.5, it is
                // 0.25 after 1 second.
                fading.setVolume(SoundSettings.getMusicVolume() * fadeTime / fadeLength);
            }
        }
    }

    @Override
    protected void cleanup( Application app ) {
        stopMusic();
    }

    @Override
    protected void onEnable() {
    }

    @Override
    protected void onDisable() {
    }
}
