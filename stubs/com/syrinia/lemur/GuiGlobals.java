/* Stand-in for the maker's GUI library (com.syrinia.lemur), written from the project's calls. */
package com.syrinia.lemur;

import com.jme3.app.Application;
import com.jme3.app.SimpleApplication;
import com.jme3.asset.AssetManager;
import com.jme3.input.event.MouseButtonEvent;
import com.syrinia.lemur.event.DefaultRawInputListener;
import com.syrinia.lemur.input.InputMapper;

/**
 *  The GUI's shared parts: asset manager, input mapper and styles.  A left click
 *  on a button in the application's GUI node clicks it.
 */
public class GuiGlobals {

    private static GuiGlobals instance;

    private final AssetManager assets;
    private final InputMapper inputMapper;
    private final Styles styles = new Styles();

    protected GuiGlobals( final Application app ) {
        this.assets = app.getAssetManager();
        this.inputMapper = new InputMapper(app.getInputManager());
        app.getInputManager().addRawInputListener(new DefaultRawInputListener() {
            @Override
            public void onMouseButtonEvent( MouseButtonEvent evt ) {
                if( evt.isPressed() && evt.getButtonIndex() == 0 ) {
                    Button b = Panel.pickButton(((SimpleApplication)app).getGuiNode(), evt.getX(), evt.getY());
                    if( b != null ) {
                        b.click();
                    }
                }
            }
        });
    }

    public static void initialize( Application app ) {
        instance = new GuiGlobals(app);
    }

    public static GuiGlobals getInstance() {
        return instance;
    }

    public AssetManager getAssetManager() {
        return assets;
    }

    public InputMapper getInputMapper() {
        return inputMapper;
    }

    public Styles getStyles() {
        return styles;
    }
}
