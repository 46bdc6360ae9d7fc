/* Stand-in for the maker's GUI library (com.syrinia.lemur), written from the project's calls. */
package com.syrinia.lemur.style;

/**
 *  Names a kind of GUI element, for looking up its style effects.
 */
public class ElementId {

    private final String id;

    public ElementId( String id ) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
