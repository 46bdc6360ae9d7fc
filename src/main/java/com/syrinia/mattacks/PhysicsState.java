/*
 * Moves each entity that has both a position and a velocity by its linear velocity every frame,
 * and stops it at a fixed ground height. Movement uses the time state's frame delta, not the tpf
 * passed to update. A container tracks the matching entities: it is built in initialize, started
 * in onEnable, refreshed at the start of each update and stopped in onDisable. Landing removes the
 * velocity component, which takes the entity out of the container on a later refresh.
 */
package com.syrinia.mattacks;

import com.jme3.app.Application;
import com.jme3.app.state.BaseAppState;
import com.jme3.math.Vector3f;
import com.syrinia.es.Entity;
import com.syrinia.es.EntityData;
import com.syrinia.mattacks.es.Position;
import com.syrinia.mattacks.es.Velocity;
import com.syrinia.mattacks.util.EntityContainer;

/**
 *  Provides basic physics features for selected entities.
 */
public class PhysicsState extends BaseAppState {

    private EntityData ed;
    
    private MobContainer mobs;
    
    private TimeState timeState;

    // Height of the ground
    private float base = 40;

    @Override
    protected void initialize(Application app) {
        ed = getState(EntityDataState.class).getEntityData();
        timeState = getState(TimeState.class);
 
        mobs = new MobContainer(ed);
    }

    @Override
    protected void cleanup(Application app) {
    }

    @Override
    protected void onEnable() {
        mobs.start();
    }

    @Override
    public void update( float tpf ) {
        // Refreshing first brings the array in line with entities that gained or lost either
        // component since the last frame.
        mobs.update();
        
        double delta = timeState.getFrameDeltaSecs();
        
        for( Entity e : mobs.getArray() ) {
            Position pos = e.get(Position.class);
            Velocity vel = e.get(Velocity.class);
            
            Vector3f v = vel.getLinear();
            // A zero velocity leaves the position unchanged, but the ground check below still
            // runs.
            if( v.lengthSquared() > 0 ) {
                pos = pos.integrate(v, delta);
                e.set(pos);
            }
            
            // Ground check
            Vector3f loc = pos.getLocation();
            // Example: with base 40, an entity that reaches y = 38 is set back to y = 40 and loses
            // its Velocity, which stops all motion.
            if( loc.y <= base ) {
                loc.y = base;
                e.set(new Position(loc));
                
                // Stop any sideways movement as well
                ed.removeComponent(e.getId(), Velocity.class);
            }
        }
    }

    @Override
    protected void onDisable() {
        mobs.stop();
    }
 
    private class MobContainer extends EntityContainer<Entity> {
    
        public MobContainer( EntityData ed ) {
            super(ed, Position.class, Velocity.class);
        }

        @Override
        protected Entity[] getArray() {
            return super.getArray();
        } 
        
        @Override
        protected Entity addObject( Entity e ) {
            return e;
        }

        @Override
        protected void updateObject( Entity object, Entity e ) {
        }

        @Override
        protected void removeObject( Entity object, Entity e ) {
        } 
    }
}
