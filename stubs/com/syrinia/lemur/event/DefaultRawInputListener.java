/* Stand-in for the maker's GUI library (com.syrinia.lemur), written from the project's calls. */
package com.syrinia.lemur.event;

import com.jme3.input.RawInputListenerAdapter;

/**
 *  A raw input listener that ignores every event it does not override.
 */
public class DefaultRawInputListener extends RawInputListenerAdapter {
}
