/* Stand-in for the maker's GUI library (com.syrinia.lemur), written from the project's calls. */
package com.syrinia.lemur;

import com.jme3.math.Vector3f;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;
import com.syrinia.lemur.component.QuadBackgroundComponent;
import com.syrinia.lemur.style.ElementId;

/**
 *  A GUI element: a node whose local origin is its top-left corner and
 *  whose content hangs down (-y) from there.
 */
public class Panel extends Node {

    private final ElementId elementId;
    private QuadBackgroundComponent background;
    private Vector3f preferredSize;
    private final Vector3f size = new Vector3f();
    private float alpha = 1;
    private float effectiveAlpha = 1;

    public Panel() {
        this(new ElementId("panel"));
    }

    public Panel( ElementId elementId ) {
        this.elementId = elementId;
    }

    public void setBackground( QuadBackgroundComponent background ) {
        if( this.background != null ) {
            this.background.removeFromParent();
        }
        this.background = background;
        if( background != null ) {
            attachChild(background);
        }
    }

    public void setPreferredSize( Vector3f preferredSize ) {
        this.preferredSize = preferredSize;
    }

    public Vector3f getPreferredSize() {
        return preferredSize != null ? preferredSize.clone() : calculatePreferredSize();
    }

    protected Vector3f calculatePreferredSize() {
        return new Vector3f();
    }

    /**
     *  Sets the size that the panel's content takes, as its parent lays it out.
     */
    public void setSize( Vector3f size ) {
        this.size.set(size);
        if( background != null ) {
            background.setSize(size.x, size.y);
        }
        arrange(this.size);
    }

    public Vector3f getSize() {
        return size;
    }

    /**
     *  Places the panel's own content within its size.
     */
    protected void arrange( Vector3f size ) {
    }

    public void setAlpha( float alpha ) {
        this.alpha = alpha;
    }

    public float getAlpha() {
        return alpha;
    }

    /**
     *  Applies the alpha that this panel and its parents add up to.
     */
    protected void applyAlpha( float alpha ) {
        if( background != null ) {
            background.setAlpha(alpha);
        }
    }

    /**
     *  Runs the effect that the styles hold for this panel's element id, if any.
     */
    public void runEffect( String name ) {
        Effect effect = GuiGlobals.getInstance().getStyles().getEffect(elementId.getId(), name);
        if( effect != null ) {
            effect.run(this);
        }
    }

    @Override
    public void updateLogicalState( float tpf ) {
        effectiveAlpha = alpha;
        if( getParent() instanceof Panel ) {
            effectiveAlpha *= ((Panel)getParent()).effectiveAlpha;
        } else {
            setSize(getPreferredSize());
        }
        applyAlpha(effectiveAlpha);
        super.updateLogicalState(tpf);
    }

    /**
     *  Returns the front-most button under the screen point, or null.
     */
    public static Button pickButton( Spatial s, float x, float y ) {
        Button result = null;
        if( s instanceof Button && ((Button)s).contains(x, y) ) {
            result = (Button)s;
        }
        if( s instanceof Node ) {
            for( Spatial child : ((Node)s).getChildren() ) {
                Button b = pickButton(child, x, y);
                if( b != null && (result == null
                        || b.getWorldTranslation().z >= result.getWorldTranslation().z) ) {
                    result = b;
                }
            }
        }
        return result;
    }
}
