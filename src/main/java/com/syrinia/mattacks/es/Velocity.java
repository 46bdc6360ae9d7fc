package com.syrinia.mattacks.es;

import com.jme3.math.Vector3f;
import com.syrinia.es.EntityComponent;

/**
 *  How fast an entity moves, in screen units a second.
 */
public class Velocity implements EntityComponent {

    private final Vector3f linear;

    public Velocity( Vector3f linear ) {
        this.linear = linear;
    }

    public Vector3f getLinear() {
        return linear;
    }
}
