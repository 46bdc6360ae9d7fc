/* Stand-in for the maker's GUI library (com.syrinia.lemur), written from the project's calls. */
package com.syrinia.lemur;

import com.syrinia.lemur.style.ElementId;

/**
 *  A button named after its action that runs the action when clicked.
 */
public class ActionButton extends Button {

    private final Action action;

    public ActionButton( Action action, ElementId elementId ) {
        super(action.getName(), elementId);
        this.action = action;
    }

    @Override
    protected void click() {
        action.execute(this);
    }
}
