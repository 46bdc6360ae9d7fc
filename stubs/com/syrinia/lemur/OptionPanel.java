/* Stand-in for the maker's GUI library (com.syrinia.lemur), written from the project's calls. */
package com.syrinia.lemur;

import com.jme3.math.ColorRGBA;
import com.syrinia.lemur.component.QuadBackgroundComponent;
import com.syrinia.lemur.style.ElementId;

/**
 *  A popup panel: a title, a message, a container for content and a row of action buttons.
 */
public class OptionPanel extends Container {

    private final Container container;

    public OptionPanel( String title, String message, ElementId elementId, Action... options ) {
        super(elementId != null ? elementId : new ElementId("optionPanel"));
        setBackground(new QuadBackgroundComponent(new ColorRGBA(0, 0, 0.1f, 0.95f)));
        addChild(new Label(title, new ElementId("optionPanel.title")));
        if( message != null ) {
            addChild(new Label(message, new ElementId("optionPanel.message")));
        }
        container = addChild(new Container());
        Container buttons = addChild(new Container());
        for( int i = 0; i < options.length; i++ ) {
            buttons.addChild(new ActionButton(options[i], new ElementId("button")), i);
        }
    }

    public Container getContainer() {
        return container;
    }
}
