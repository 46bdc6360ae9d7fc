/* Stand-in for the maker's entity system (com.syrinia.es), written from the project's calls. */
package com.syrinia.es;

import java.util.AbstractSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 *  The entities that have all of a set of component types.  Changes made to the
 *  EntityData show here when applyChanges() is called.
 */
public class EntitySet extends AbstractSet<Entity> {

    private final EntityData ed;
    private final Class[] types;
    private final Map<EntityId, Entity> entities = new LinkedHashMap<EntityId, Entity>();
    private final Set<EntityId> pending = new HashSet<EntityId>();
    private final Set<Entity> added = new HashSet<Entity>();
    private final Set<Entity> changed = new HashSet<Entity>();
    private final Set<Entity> removed = new HashSet<Entity>();

    protected EntitySet( EntityData ed, Class[] types, Set<EntityId> ids ) {
        this.ed = ed;
        this.types = types;
        pending.addAll(ids);
        applyChanges();
        added.clear();
    }

    protected void entityChanged( EntityId id ) {
        pending.add(id);
    }

    /**
     *  Brings the set up to date and returns true if anything was added, changed or removed.
     */
    public boolean applyChanges() {
        added.clear();
        changed.clear();
        removed.clear();
        for( EntityId id : pending ) {
            Entity e = entities.get(id);
            if( ed.hasAll(id, types) ) {
                if( e == null ) {
                    e = new Entity(ed, id, new HashMap<Class, EntityComponent>());
                    entities.put(id, e);
                    added.add(e);
                } else {
                    changed.add(e);
                }
                e.load(types);
            } else if( e != null ) {
                entities.remove(id);
                removed.add(e);
            }
        }
        pending.clear();
        return !added.isEmpty() || !changed.isEmpty() || !removed.isEmpty();
    }

    public Set<Entity> getAddedEntities() {
        return added;
    }

    public Set<Entity> getChangedEntities() {
        return changed;
    }

    public Set<Entity> getRemovedEntities() {
        return removed;
    }

    /**
     *  Stops following the EntityData's changes.
     */
    public void release() {
        ed.release(this);
    }

    @Override
    public Iterator<Entity> iterator() {
        return entities.values().iterator();
    }

    @Override
    public int size() {
        return entities.size();
    }
}
