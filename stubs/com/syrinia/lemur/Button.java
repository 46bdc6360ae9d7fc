/* Stand-in for the maker's GUI library (com.syrinia.lemur), written from the project's calls. */
package com.syrinia.lemur;

import com.jme3.math.Vector3f;
import com.syrinia.lemur.style.ElementId;

/**
 *  A label that is clicked with the mouse's left button.
 */
public class Button extends Label {

    public Button( String s, ElementId elementId ) {
        super(s, elementId);
    }

    /**
     *  Called when the button is clicked.
     */
    protected void click() {
    }

    /**
     *  Returns true if the screen point lies within the button.
     */
    public boolean contains( float x, float y ) {
        Vector3f pos = getWorldTranslation();
        Vector3f scale = getWorldScale();
        return x >= pos.x && x <= pos.x + getSize().x * scale.x
            && y <= pos.y && y >= pos.y - getSize().y * scale.y;
    }
}
