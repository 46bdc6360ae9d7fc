/* Stand-in for the maker's GUI library (com.syrinia.lemur), written from the project's calls. */
package com.syrinia.lemur.component;

import com.jme3.material.Material;
import com.jme3.material.RenderState.BlendMode;
import com.jme3.math.ColorRGBA;
import com.jme3.scene.Geometry;
import com.jme3.scene.shape.Quad;
import com.syrinia.lemur.GuiGlobals;

/**
 *  A coloured quad the size of its panel, behind the panel's content.
 */
public class QuadBackgroundComponent extends Geometry {

    private final ColorRGBA color;

    public QuadBackgroundComponent( ColorRGBA color ) {
        super("background", new Quad(1, 1));
        this.color = color.clone();
        Material mat = new Material(GuiGlobals.getInstance().getAssetManager(), "Common/MatDefs/Misc/Unshaded.j3md");
        mat.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
        setMaterial(mat);
        setAlpha(1);
    }

    public void setSize( float width, float height ) {
        setLocalScale(width, height, 1);
        setLocalTranslation(0, -height, 0);
    }

    public void setAlpha( float alpha ) {
        getMaterial().setColor("Color", new ColorRGBA(color.r, color.g, color.b, color.a * alpha));
    }
}
