/* Stand-in for the maker's GUI library (com.syrinia.lemur), written from the project's calls. */
package com.syrinia.lemur.anim;

import com.jme3.anim.tween.AbstractTween;
import com.syrinia.lemur.Panel;

/**
 *  Tweens that change panels.
 */
public class PanelTweens {

    /**
     *  Fades the panel's alpha from 'from' (null: its alpha when the fade starts) to 'to'.
     */
    public static Tween fade( Panel target, Float from, float to, double length ) {
        return new Fade(target, from, to, length);
    }

    private static class Fade extends AbstractTween implements Tween {
        private final Panel target;
        private final Float from;
        private final float to;
        private float start;
        private boolean started;

        public Fade( Panel target, Float from, float to, double length ) {
            super(length);
            this.target = target;
            this.from = from;
            this.to = to;
        }

        @Override
        protected void doInterpolate( double t ) {
            if( !started ) {
                started = true;
                start = from != null ? from : target.getAlpha();
            }
            target.setAlpha(start + (to - start) * (float)t);
        }
    }
}
