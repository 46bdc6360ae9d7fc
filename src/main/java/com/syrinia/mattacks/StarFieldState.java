/*
 * Draws 200 small square stars in a pre-view that is rendered before the main viewport. The main
 * viewport then stops clearing colour, so the stars stay visible behind the scene. All stars share
 * one alpha-blended material, so setAlpha fades the whole field at once. update moves each star by
 * the set velocity, scaled by its depth, wraps it around the screen, and updates the star node
 * itself because the application does not update a pre-view's scene.
 */
package com.syrinia.mattacks;

import com.jme3.app.Application;
import com.jme3.app.state.BaseAppState;
import com.jme3.material.Material;
import com.jme3.material.RenderState.BlendMode;
import com.jme3.math.ColorRGBA;
import com.jme3.math.FastMath;
import com.jme3.math.Vector3f;
import com.jme3.renderer.Camera;
import com.jme3.renderer.ViewPort;
import com.jme3.renderer.queue.RenderQueue.Bucket;
import com.jme3.scene.Geometry;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;
import com.jme3.scene.shape.Quad;

/**
 *  A field of drifting stars drawn behind everything else.
 */
public class StarFieldState extends BaseAppState {

    private final Node stars = new Node("stars");
    private final Vector3f velocity = new Vector3f();
    private Material material;
    private ViewPort view;
    private float width;
    private float height;

    public void setAlpha( float alpha ) {
        // Does nothing before initialize has created the material.
        if( material != null ) {
            material.setColor("Color", new ColorRGBA(1, 1, 1, alpha));
        }
    }

    public void setVelocity( float x, float y, float z ) {
        velocity.set(x, y, z);
    }

    @Override
    protected void initialize( Application app ) {
        Camera cam = app.getCamera();
        width = cam.getWidth();
        height = cam.getHeight();

        material = new Material(app.getAssetManager(), "Common/MatDefs/Misc/Unshaded.j3md");
        material.getAdditionalRenderState().setBlendMode(BlendMode.Alpha);
        setAlpha(1);

        // The Gui bucket draws the stars in screen space, in pixels.
        stars.setQueueBucket(Bucket.Gui);
        for( int i = 0; i < 200; i++ ) {
            // Sizes run from 1 to 3, so z = size - 1 runs from 0 to 2.
            float size = 1 + FastMath.nextRandomFloat() * 2;
            Geometry star = new Geometry("star", new Quad(size, size));
            star.setMaterial(material);
            // Depth in z: nearer stars move faster
            star.setLocalTranslation(FastMath.nextRandomFloat() * width,
                                     FastMath.nextRandomFloat() * height,
                                     size - 1);
            stars.attachChild(star);
        }

        // Drawn first, in its own view behind the scene
        view = app.getRenderManager().createPreView("stars", cam);
        view.setClearFlags(true, true, true);
        view.attachScene(stars);
        // If the main viewport still cleared colour, it would wipe out the stars drawn by the
        // pre-view.
        app.getViewPort().setClearFlags(false, true, true);
    }

    @Override
    public void update( float tpf ) {
        for( Spatial star : stars.getChildren() ) {
            Vector3f loc = star.getLocalTranslation();
            // Speed grows with depth: z 0 moves at half the velocity and z 2 at 1.5 times it.
            float speed = 0.5f + loc.z * 0.5f;
            // Adding the width before the remainder keeps x positive for moves of less than one
            // screen: x 5 moved by -10 on 1280 gives (5 - 10 + 1280) % 1280 = 1275.
            float x = (loc.x + velocity.x * speed * tpf + width) % width;
            float y = (loc.y + velocity.y * speed * tpf + height) % height;
            star.setLocalTranslation(x, y, loc.z);
        }
        stars.updateLogicalState(tpf);
        stars.updateGeometricState();
    }

    @Override
    protected void cleanup( Application app ) {
        // Removes the pre-view that initialize created.
        app.getRenderManager().removePreView(view);
    }

    @Override
    protected void onEnable() {
    }

    @Override
    protected void onDisable() {
    }
}
