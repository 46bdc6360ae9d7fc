/* Stand-in for the maker's GUI library (com.syrinia.lemur), written from the project's calls. */
package com.syrinia.lemur.core;

/**
 *  Remembers the last seen version of a VersionedObject.
 */
public class VersionedReference<T> {

    private final VersionedObject<T> object;
    private long lastVersion;

    public VersionedReference( VersionedObject<T> object ) {
        this.object = object;
        this.lastVersion = object.getVersion();
    }

    public boolean needsUpdate() {
        return object.getVersion() != lastVersion;
    }

    /**
     *  Catches up with the object's version and returns true if it had changed.
     */
    public boolean update() {
        long version = object.getVersion();
        if( version == lastVersion ) {
            return false;
        }
        lastVersion = version;
        return true;
    }

    public T get() {
        return object.getObject();
    }

    public long getLastVersion() {
        return lastVersion;
    }
}
