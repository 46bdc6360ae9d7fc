/* Stand-in for the maker's GUI library (com.syrinia.lemur), written from the project's calls. */
package com.syrinia.lemur;

/**
 *  Space kept around a container's content.
 */
public class Insets3f {

    public final float top;
    public final float left;
    public final float bottom;
    public final float right;

    public Insets3f( float top, float left, float bottom, float right ) {
        this.top = top;
        this.left = left;
        this.bottom = bottom;
        this.right = right;
    }
}
