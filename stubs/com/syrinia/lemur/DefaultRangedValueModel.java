/* Stand-in for the maker's GUI library (com.syrinia.lemur), written from the project's calls. */
package com.syrinia.lemur;

/**
 *  A value clamped between a minimum and a maximum.
 */
public class DefaultRangedValueModel implements RangedValueModel {

    private final double min;
    private final double max;
    private double value;
    private long version;

    public DefaultRangedValueModel( double min, double max, double value ) {
        this.min = min;
        this.max = max;
        this.value = Math.max(min, Math.min(max, value));
    }

    @Override
    public double getValue() {
        return value;
    }

    @Override
    public void setValue( double value ) {
        value = Math.max(min, Math.min(max, value));
        if( this.value != value ) {
            this.value = value;
            version++;
        }
    }

    @Override
    public long getVersion() {
        return version;
    }
}
