/*
 * Plays the opening sequence: a spinning 3D logo with a text icon in the scene, and a full-screen
 * black panel with a "Presented By:" label on the GUI. initialize builds these objects once.
 * onEnable attaches them, starts the music and queues one AnimationState animation: the logo and
 * label fades run in parallel, then the star field fades in, then startMainMenu swaps this state
 * for MainMenuState. While the state is enabled, any key, mouse, joystick or touch event cancels
 * that animation and queues a shorter fade-out that ends in the same startMainMenu call. onDisable
 * unregisters the listener and removes every attached node.
 */
package com.syrinia.mattacks;

import com.jme3.app.Application;
import com.jme3.app.state.BaseAppState;
import com.jme3.asset.AssetManager;
import com.jme3.input.event.JoyButtonEvent;
import com.jme3.input.event.KeyInputEvent;
import com.jme3.input.event.MouseButtonEvent;
import com.jme3.input.event.TouchEvent;
import com.jme3.math.ColorRGBA;
import com.jme3.math.Quaternion;
import com.jme3.math.Vector3f;
import com.jme3.renderer.Camera;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;
import com.syrinia.lemur.Label;
import com.syrinia.lemur.Panel;
import com.syrinia.lemur.anim.AnimationState;
import com.syrinia.lemur.anim.PanelTweens;
import com.syrinia.lemur.anim.SpatialTweens;
import com.syrinia.lemur.anim.Tween;
import com.syrinia.lemur.anim.TweenAnimation;
import com.syrinia.lemur.anim.Tweens;
import com.syrinia.lemur.component.IconComponent;
import com.syrinia.lemur.component.QuadBackgroundComponent;
import com.syrinia.lemur.event.DefaultRawInputListener;

/**
 *  A state that manages the beginning of a game, the display of the ID logo and then popping up the
 *  main menu.
 */
public class IntroductionState extends BaseAppState {

    private AnimationState anim;
    private Node root;
    private Spatial logo;
    private Label presented;
    private Label syrinia;
    private Panel block;
    private TweenAnimation introAnim;

    /**
     * Kept in a final field so that onDisable removes the same listener object that onEnable
     * added.
     */
    private final InterruptListener interruptListener = new InterruptListener();

    /**
     * Latch set on the first interrupt so that a burst of input events starts at most one quick
     * fade-out and one extra startMainMenu.
     */
    private boolean interrupting = false;

    @Override
    protected void initialize( Application app ) {
        this.anim = getState(AnimationState.class);

        // The star field starts fully transparent; the animation queued in onEnable fades it back
        // in.
        getState(StarFieldState.class).setAlpha(0);

        AssetManager assets = app.getAssetManager();
        logo = assets.loadModel("Models/syrinia.j3o");
        // Centering the model puts its middle on the origin, so the rotation in update spins it in
        // place.
        logo.center();

        syrinia = new Label("");
        IconComponent icon = new IconComponent("Interface/Syrinia-text1024.png");
        icon.setColor(new ColorRGBA(0.5f, 0.9f, 1f, 1f).mult(1.5f));
        syrinia.setIcon(icon);
        float scale = .025f;
        syrinia.setLocalScale(scale);
        Vector3f pref = syrinia.getPreferredSize();
        // getPreferredSize is unscaled, so half the width is multiplied by the 0.025 scale to
        // center the text horizontally; it sits 6 units below the logo.
        syrinia.setLocalTranslation(-pref.x*0.5f*scale, -6, 0);

        root = new Node("logo root");
        root.attachChild(logo);
        root.attachChild(syrinia);
        root.setLocalTranslation(0, 0, -30);

        // Prepare the black out and fade-in message for later
        block = new Panel();
        block.setBackground(new QuadBackgroundComponent(new ColorRGBA(0, 0, 0, 1)));
        Camera cam = app.getCamera();
        // The panel is the size of the screen. GUI elements grow downward from their translation,
        // so placing it at screen height covers the whole screen.
        block.setPreferredSize(new Vector3f(cam.getWidth(), cam.getHeight(), 0));
        block.setLocalTranslation(0, cam.getHeight(), 0);

        presented = new Label("Presented By:");
        presented.setFontSize(60);
        pref = presented.getPreferredSize();
        // Centered horizontally at 80% of the screen height, with z 10 so it draws over the black
        // panel at z 0.
        presented.setLocalTranslation(cam.getWidth()*0.5f-pref.x*0.5f,
                                      cam.getHeight()*0.8f,
                                      10);

    }

    @Override
    protected void cleanup( Application app ) {
    }

    protected void startMainMenu() {
        System.out.println("*********** start main menu ***********");
        // Attaching the menu first and then detaching this state runs onDisable, which removes the
        // listener and the intro nodes.
        getStateManager().attach(new MainMenuState());
        getStateManager().detach(this);
    }

    @Override
    protected void onEnable() {
        System.out.println("**** Intro onEnable()");

        // Removed again in onDisable, so input only interrupts while the intro is enabled.
        getApplication().getInputManager().addRawInputListener(interruptListener);

        Node rootNode = ((Main)getApplication()).getRootNode();
        rootNode.attachChild(root);

        Node guiNode = ((Main)getApplication()).getGuiNode();
        guiNode.attachChild(block);
        guiNode.attachChild(presented);

        getState(SoundState.class).playMusic("Sounds/Space-Prelude.ogg");

        // Setup the animation
        Tween fadeIn1 = Tweens.smoothStep( PanelTweens.fade(presented, 0f, 1, 2) );
        Tween fadeOut1 = Tweens.smoothStep( PanelTweens.fade(presented, 1f, 0, 2));

        // Fading the black panel from 1 to 0 uncovers the logo; fadeOut2 covers it again.
        Tween fadeIn2 = Tweens.smoothStep( PanelTweens.fade(block, 1f, 0, 2) );
        Tween fadeOut2 = Tweens.smoothStep( PanelTweens.fade(block, 0f, 1, 2));

        Tween presentFade = Tweens.sequence(fadeIn1, fadeOut1);

        // The block stays opaque for 1.5 s, uncovers over 2 s, holds for 1 s and covers over 2 s,
        // which is 6.5 s in total. The 4 s label fade finishes before the screen goes black again.
        Tween logoFade = Tweens.sequence(Tweens.delay(1.5), fadeIn2, Tweens.delay(1), fadeOut2,
                                         SpatialTweens.detach(block), SpatialTweens.detach(root));
        Tween starFieldFade = Tweens.callTweenMethod(2, getState(StarFieldState.class), "setAlpha");
        starFieldFade = Tweens.smoothStep(starFieldFade);
        // The three steps run in order: the 6.5 s parallel fade, then the 2 s star field fade,
        // then startMainMenu.
        introAnim = anim.add(Tweens.parallel(logoFade, presentFade),
                             starFieldFade,
                             Tweens.callMethod(this, "startMainMenu"));
    }

    @Override
    public void update( float tpf ) {

        // Adds tpf*2 radians of Y rotation on top of the current rotation, which is 2 radians per
        // second. At 60 fps that is about 0.033 rad per frame.
        Quaternion rot = new Quaternion().fromAngles(0, tpf * 2, 0);
        logo.setLocalRotation(rot.mult(logo.getLocalRotation()));
    }

    @Override
    protected void onDisable() {
        System.out.println("**** Intro onDisable()");
        getApplication().getInputManager().removeRawInputListener(interruptListener);

        // root and block may already be detached by their tweens; these calls also cover leaving
        // the intro early.
        root.removeFromParent();
        block.removeFromParent();
        presented.removeFromParent();
    }

    private void interruptIntro() {
        // The latch is set before the remaining-time check, so even a late interrupt blocks any
        // later ones.
        if( interrupting ) {
            return;
        }
        interrupting = true;
        System.out.println("Interrupt early!");
        System.out.println("Remaining:" + introAnim.getRemaining());
        // A remaining time of zero or less means the whole chain, including startMainMenu, has
        // already run.
        if( introAnim.getRemaining() <= 0 ) {
            // Too late, already in the cleanup
            return;
        }

        System.out.println("Cancelling intro animation.");
        anim.cancel(introAnim);

        System.out.println("Creating a quick fade out animation.");

        // A null start value fades from whatever alpha the cancelled animation left behind.
        Tween fadeOut1 = Tweens.smoothStep( PanelTweens.fade(presented, null, 0, 0.5) );
        Tween fadeOut2 = Tweens.smoothStep( PanelTweens.fade(block, null, 1, 0.5) );
        Tween fadeOut = Tweens.parallel(fadeOut1, fadeOut2);
        Tween starFieldFade = Tweens.callTweenMethod(0.5, getState(StarFieldState.class), "setAlpha");
        starFieldFade = Tweens.smoothStep(starFieldFade);
        // Runs after logoFadeOut has covered the screen and detached root. It uncovers the black
        // panel in 0.5 s while the star field fades in, so the menu starts about 1 s after the
        // interrupt.
        Tween fadeOut3 = Tweens.smoothStep( PanelTweens.fade(block, 1f, 0, 0.5) );
        Tween logoFadeOut = Tweens.sequence(fadeOut, SpatialTweens.detach(root));
        Tween blockFadeOut = Tweens.sequence(fadeOut3, SpatialTweens.detach(block));

        anim.add( logoFadeOut,
                  Tweens.parallel( starFieldFade, blockFadeOut ),
                  Tweens.callMethod(this, "startMainMenu") );
    }

    /**
     * Every button, key and touch event goes to interruptIntro; other raw events keep the default
     * handling.
     */
    private class InterruptListener extends DefaultRawInputListener {

        @Override
        public void onJoyButtonEvent( JoyButtonEvent evt ) {
            interruptIntro();
        }

        @Override
        public void onMouseButtonEvent( MouseButtonEvent evt ) {
            interruptIntro();
        }

        @Override
        public void onKeyEvent( KeyInputEvent evt ) {
            interruptIntro();
        }

        @Override
        public void onTouchEvent( TouchEvent evt ) {
            interruptIntro();
        }
    }
}
