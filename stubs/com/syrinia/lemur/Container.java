/* Stand-in for the maker's GUI library (com.syrinia.lemur), written from the project's calls. */
package com.syrinia.lemur;

import com.jme3.math.Vector3f;
import com.jme3.scene.Node;
import com.syrinia.lemur.component.SpringGridLayout;
import com.syrinia.lemur.style.ElementId;

/**
 *  A panel whose children are placed by its layout.
 */
public class Container extends Panel {

    private SpringGridLayout layout;
    private Insets3f insets = new Insets3f(0, 0, 0, 0);

    public Container() {
        this(new ElementId("container"));
    }

    public Container( ElementId elementId ) {
        this(new SpringGridLayout(), elementId);
    }

    public Container( SpringGridLayout layout, ElementId elementId ) {
        super(elementId);
        this.layout = layout;
    }

    public <T extends Node> T addChild( T child, Object... constraints ) {
        layout.addChild(child, constraints);
        attachChild(child);
        return child;
    }

    public void removeChild( Node child ) {
        layout.removeChild(child);
        child.removeFromParent();
    }

    public void setLayout( SpringGridLayout layout ) {
        this.layout = layout;
    }

    public SpringGridLayout getLayout() {
        return layout;
    }

    public void setInsets( Insets3f insets ) {
        this.insets = insets;
    }

    @Override
    protected Vector3f calculatePreferredSize() {
        Vector3f result = layout.getPreferredSize();
        result.x += insets.left + insets.right;
        result.y += insets.top + insets.bottom;
        return result;
    }

    @Override
    protected void arrange( Vector3f size ) {
        // The size argument is never used here: children are placed from the inset top-left corner
        // at their preferred grid sizes. In the library, a layout is given the container's size to
        // fill.
        layout.reshape(insets.left, -insets.top);
    }
}
