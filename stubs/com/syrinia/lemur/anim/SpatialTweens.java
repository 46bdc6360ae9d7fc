/* Stand-in for the maker's GUI library (com.syrinia.lemur), written from the project's calls. */
package com.syrinia.lemur.anim;

import com.jme3.scene.Spatial;

/**
 *  Tweens that change spatials.
 */
public class SpatialTweens {

    /**
     *  Removes the spatial from its parent.
     */
    public static Tween detach( Spatial target ) {
        return Tweens.callMethod(target, "removeFromParent");
    }
}
