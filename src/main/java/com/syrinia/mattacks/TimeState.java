package com.syrinia.mattacks;

import com.jme3.app.Application;
import com.jme3.app.state.BaseAppState;

/**
 *  The game's clock: it stands still while the state is disabled.
 */
public class TimeState extends BaseAppState {

    private double frameDelta;

    /**
     *  Returns this frame's seconds, or 0 while disabled.
     */
    public double getFrameDeltaSecs() {
        return isEnabled() ? frameDelta : 0;
    }

    @Override
    public void update( float tpf ) {
        frameDelta = tpf;
    }

    @Override
    protected void initialize( Application app ) {
    }

    @Override
    protected void cleanup( Application app ) {
    }

    @Override
    protected void onEnable() {
    }

    @Override
    protected void onDisable() {
    }
}
