/* Stand-in for the maker's GUI library (com.syrinia.lemur), written from the project's calls. */
package com.syrinia.lemur.core;

/**
 *  An object whose changes can be noticed by watching its version.
 */
public interface VersionedObject<T> {

    public long getVersion();

    public T getObject();

    public VersionedReference<T> createReference();
}
