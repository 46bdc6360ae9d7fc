/* Stand-in for the maker's GUI library (com.syrinia.lemur), written from the project's calls. */
package com.syrinia.lemur.input;

/**
 *  Names an input function and the group that turns it on and off.
 */
public class FunctionId {

    private final String group;
    private final String id;

    public FunctionId( String group, String id ) {
        this.group = group;
        this.id = id;
    }

    public String getGroup() {
        return group;
    }

    @Override
    public String toString() {
        return group + "." + id;
    }
}
