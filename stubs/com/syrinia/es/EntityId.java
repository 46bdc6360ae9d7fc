/* Stand-in for the maker's entity system (com.syrinia.es), written from the project's calls. */
package com.syrinia.es;

/**
 *  Identifies an entity.
 */
public final class EntityId {

    private final long id;

    public EntityId( long id ) {
        this.id = id;
    }

    @Override
    public boolean equals( Object o ) {
        return o instanceof EntityId && ((EntityId)o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    @Override
    public String toString() {
        return "EntityId[" + id + "]";
    }
}
