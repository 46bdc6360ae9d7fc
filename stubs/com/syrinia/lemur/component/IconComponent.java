/* Stand-in for the maker's GUI library (com.syrinia.lemur), written from the project's calls. */
package com.syrinia.lemur.component;

import com.jme3.asset.AssetManager;
import com.jme3.math.ColorRGBA;
import com.jme3.renderer.queue.RenderQueue.Bucket;
import com.jme3.texture.Texture2D;
import com.jme3.ui.Picture;
import com.syrinia.lemur.GuiGlobals;
import com.syrinia.lemur.HAlignment;

/**
 *  An image shown in a label: a textured quad the image's size times its scale.
 */
public class IconComponent extends Picture {

    private ColorRGBA color = ColorRGBA.White.clone();
    private float xMargin;
    private float yMargin;
    private float zOffset;
    private HAlignment hAlignment = HAlignment.Left;

    public IconComponent( String image ) {
        this(image, 1, 0, 0, 0.01f, false);
    }

    public IconComponent( String image, float scale, float xMargin, float yMargin, float zOffset, boolean lit ) {
        super(image);
        AssetManager assets = GuiGlobals.getInstance().getAssetManager();
        Texture2D texture = (Texture2D)assets.loadTexture(image);
        setTexture(assets, texture, true);
        setWidth(texture.getImage().getWidth() * scale);
        setHeight(texture.getImage().getHeight() * scale);
        setQueueBucket(Bucket.Inherit);
        this.xMargin = xMargin;
        this.yMargin = yMargin;
        this.zOffset = zOffset;
    }

    public void setColor( ColorRGBA color ) {
        this.color = color.clone();
        setAlpha(1);
    }

    public void setMargin( float x, float y ) {
        this.xMargin = x;
        this.yMargin = y;
    }

    public void setHAlignment( HAlignment hAlignment ) {
        this.hAlignment = hAlignment;
    }

    public HAlignment getHAlignment() {
        return hAlignment;
    }

    public float getFullWidth() {
        return getWidth() + xMargin * 2;
    }

    public float getFullHeight() {
        return getHeight() + yMargin * 2;
    }

    /**
     *  Places the icon at x, centred in a row of the given height hanging down from the top.
     */
    public void place( float x, float height ) {
        setLocalTranslation(x + xMargin, -(height + getHeight()) * 0.5f, zOffset);
    }

    public void setAlpha( float alpha ) {
        getMaterial().setColor("Color", new ColorRGBA(color.r, color.g, color.b, color.a * alpha));
    }

    @Override
    public IconComponent clone() {
        return (IconComponent)super.clone();
    }
}
