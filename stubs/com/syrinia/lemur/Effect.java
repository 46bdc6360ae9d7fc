/* Stand-in for the maker's GUI library (com.syrinia.lemur), written from the project's calls. */
package com.syrinia.lemur;

/**
 *  Something done to a panel by name, such as opening or closing a window.
 */
public interface Effect {

    public void run( Panel panel );
}
