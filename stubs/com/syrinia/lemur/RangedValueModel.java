/* Stand-in for the maker's GUI library (com.syrinia.lemur), written from the project's calls. */
package com.syrinia.lemur;

/**
 *  A value kept within a range, with a version that changes with it.
 */
public interface RangedValueModel {

    public double getValue();

    public void setValue( double value );

    public long getVersion();
}
