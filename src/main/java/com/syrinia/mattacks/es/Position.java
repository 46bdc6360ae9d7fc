package com.syrinia.mattacks.es;

import com.jme3.math.Vector3f;
import com.syrinia.es.EntityComponent;

/**
 *  Where an entity is, in screen units.
 */
public class Position implements EntityComponent {

    private final Vector3f location;

    public Position( Vector3f location ) {
        this.location = location;
    }

    public Vector3f getLocation() {
        return location;
    }

    /**
     *  Returns the position moved by the velocity over the given seconds.
     */
    public Position integrate( Vector3f v, double seconds ) {
        return new Position(location.add(v.mult((float)seconds)));
    }
}
