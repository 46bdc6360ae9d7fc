/* Stand-in for the maker's GUI library (com.syrinia.lemur), written from the project's calls. */
package com.syrinia.lemur.anim;

import com.jme3.app.Application;
import com.jme3.app.state.BaseAppState;

import java.util.ArrayList;
import java.util.List;

/**
 *  Runs tweens every frame until they are done.
 */
public class AnimationState extends BaseAppState {

    private final List<TweenAnimation> running = new ArrayList<TweenAnimation>();

    /**
     *  Runs the tweens one after the other.
     */
    public TweenAnimation add( Tween... tweens ) {
        TweenAnimation result = new TweenAnimation(com.jme3.anim.tween.Tweens.sequence(tweens));
        running.add(result);
        return result;
    }

    public void cancel( TweenAnimation anim ) {
        running.remove(anim);
    }

    @Override
    public void update( float tpf ) {
        for( TweenAnimation anim : new ArrayList<TweenAnimation>(running) ) {
            if( !anim.update(tpf) ) {
                running.remove(anim);
            }
        }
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
