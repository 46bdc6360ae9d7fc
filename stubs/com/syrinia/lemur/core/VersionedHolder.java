/* Stand-in for the maker's GUI library (com.syrinia.lemur), written from the project's calls. */
package com.syrinia.lemur.core;

/**
 *  Holds a value and bumps its version each time it is set.
 */
public class VersionedHolder<T> implements VersionedObject<T> {

    private T object;
    private long version;

    public VersionedHolder( T object ) {
        this.object = object;
    }

    public void setObject( T object ) {
        this.object = object;
        version++;
    }

    @Override
    public T getObject() {
        return object;
    }

    @Override
    public long getVersion() {
        return version;
    }

    @Override
    public VersionedReference<T> createReference() {
        return new VersionedReference<T>(this);
    }
}
