/* Stand-in for the maker's GUI library (com.syrinia.lemur), written from the project's calls. */
package com.syrinia.lemur;

/**
 *  Something a button does, with the name that the button shows.
 */
public abstract class Action {

    private final String name;

    public Action( String name ) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract void execute( Button source );
}
