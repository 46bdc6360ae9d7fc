/* Stand-in for the maker's GUI library (com.syrinia.lemur), written from the project's calls. */
package com.syrinia.lemur.anim;

/**
 *  A tween being run by the AnimationState.
 */
public class TweenAnimation {

    private final com.jme3.anim.tween.Tween tween;
    private double time;

    public TweenAnimation( com.jme3.anim.tween.Tween tween ) {
        this.tween = tween;
    }

    /**
     *  Returns the seconds left to run.
     */
    public double getRemaining() {
        return tween.getLength() - time;
    }

    /**
     *  Moves the animation on and returns false once it is done.
     */
    protected boolean update( double tpf ) {
        time += tpf;
        return tween.interpolate(time);
    }
}
