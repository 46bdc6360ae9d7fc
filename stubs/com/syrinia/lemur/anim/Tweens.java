/* Stand-in for the maker's GUI library (com.syrinia.lemur), written from the project's calls. */
package com.syrinia.lemur.anim;

/**
 *  Combines tweens, handing on to jME's com.jme3.anim.tween.Tweens.
 */
public class Tweens {

    public static Tween smoothStep( Tween... delegates ) {
        return wrap(com.jme3.anim.tween.Tweens.smoothStep(delegates));
    }

    public static Tween sequence( Tween... delegates ) {
        return wrap(com.jme3.anim.tween.Tweens.sequence(delegates));
    }

    public static Tween parallel( Tween... delegates ) {
        return wrap(com.jme3.anim.tween.Tweens.parallel(delegates));
    }

    public static Tween delay( double length ) {
        return wrap(com.jme3.anim.tween.Tweens.delay(length));
    }

    public static Tween callMethod( Object target, String method, Object... args ) {
        return wrap(com.jme3.anim.tween.Tweens.callMethod(target, method, args));
    }

    public static Tween callTweenMethod( double length, Object target, String method, Object... args ) {
        return wrap(com.jme3.anim.tween.Tweens.callTweenMethod(length, target, method, args));
    }

    private static Tween wrap( final com.jme3.anim.tween.Tween delegate ) {
        return new Tween() {
            @Override
            public double getLength() {
                return delegate.getLength();
            }

            @Override
            public boolean interpolate( double t ) {
                return delegate.interpolate(t);
            }
        };
    }
}
