/* Stand-in for the maker's GUI library (com.syrinia.lemur), written from the project's calls. */
package com.syrinia.lemur.anim;

/**
 *  A change over time: jME's Tween under the GUI library's name.
 */
public interface Tween extends com.jme3.anim.tween.Tween {
}
