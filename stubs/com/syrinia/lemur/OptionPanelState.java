/* Stand-in for the maker's GUI library (com.syrinia.lemur), written from the project's calls. */
package com.syrinia.lemur;

import com.jme3.app.Application;
import com.jme3.app.SimpleApplication;
import com.jme3.app.state.BaseAppState;
import com.jme3.math.Vector3f;
import com.jme3.renderer.Camera;

/**
 *  Shows one option panel at a time, centred in the GUI node.
 */
public class OptionPanelState extends BaseAppState {

    private OptionPanel current;

    public void show( OptionPanel panel ) {
        close();
        current = panel;
        Vector3f pref = panel.getPreferredSize();
        Camera cam = getApplication().getCamera();
        panel.setLocalTranslation(cam.getWidth() * 0.5f - pref.x * 0.5f, cam.getHeight() * 0.5f + pref.y * 0.5f, 100);
        ((SimpleApplication)getApplication()).getGuiNode().attachChild(panel);
    }

    public void close() {
        if( current != null ) {
            current.removeFromParent();
            current = null;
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
