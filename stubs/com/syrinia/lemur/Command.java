/* Stand-in for the maker's GUI library (com.syrinia.lemur), written from the project's calls. */
package com.syrinia.lemur;

/**
 *  Something done to a source object.
 */
public interface Command<S> {

    public void execute( S source );
}
