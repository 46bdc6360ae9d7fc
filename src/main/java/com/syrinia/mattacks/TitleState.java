/*
 * Builds a container holding the level's title, at font size 48, and its message, and shows it on
 * the GUI node while the state is enabled. update counts the four seconds in remaining down by tpf
 * and detaches the state once they run out, which disables it and so takes the title off the
 * screen.
 */
package com.syrinia.mattacks;

import com.jme3.app.Application;
import com.jme3.app.state.BaseAppState;
import com.jme3.math.Vector3f;
import com.jme3.renderer.Camera;
import com.syrinia.lemur.Container;
import com.syrinia.lemur.Label;
import com.syrinia.lemur.style.ElementId;

/**
 *  Shows the level's title and message at the top of the screen for a few
 *  seconds when the level starts, then detaches itself.
 */
public class TitleState extends BaseAppState {

    private final Level level;
    private Container title;
    private float remaining = 4;

    public TitleState( Level level ) {
        this.level = level;
    }

    @Override
    protected void initialize( Application app ) {
        title = new Container(new ElementId("title.container"));
        Label name = title.addChild(new Label(level.getTitle(), new ElementId("title.label")));
        name.setFontSize(48);
        title.addChild(new Label(level.getMessage(), new ElementId("title.message.label")));
        Vector3f pref = title.getPreferredSize();
        Camera cam = app.getCamera();
        // Centres the container and hangs it 20 pixels below the top edge: on 1280x720, a title
        // 400 wide sits at x 440, y 700.
        title.setLocalTranslation(cam.getWidth() * 0.5f - pref.x * 0.5f, cam.getHeight() - 20, 50);
    }

    @Override
    public void update( float tpf ) {
        // Counts with tpf rather than TimeState, so the title goes away on time even while the
        // game's clock stands still.
        remaining -= tpf;
        if( remaining <= 0 ) {
            getStateManager().detach(this);
        }
    }

    @Override
    protected void cleanup( Application app ) {
    }

    @Override
    protected void onEnable() {
        ((Main)getApplication()).getGuiNode().attachChild(title);
    }

    @Override
    protected void onDisable() {
        title.removeFromParent();
    }
}
