/*
 * Owns one EntityData, created with the state, that the game's other states fetch through
 * getState(EntityDataState.class); its lifecycle methods do nothing.
 */
package com.syrinia.mattacks;

import com.jme3.app.Application;
import com.jme3.app.state.BaseAppState;
import com.syrinia.es.EntityData;

/**
 *  Hosts the game's entity data.
 */
public class EntityDataState extends BaseAppState {

    private final EntityData ed = new EntityData();

    public EntityData getEntityData() {
        return ed;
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
