/* Stand-in for the maker's entity system (com.syrinia.es), written from the project's calls. */
package com.syrinia.es;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  Holds the entities' components in memory.
 */
public class EntityData {

    private final Map<EntityId, Map<Class, EntityComponent>> entities = new HashMap<EntityId, Map<Class, EntityComponent>>();
    private final List<EntitySet> sets = new ArrayList<EntitySet>();
    private long nextId;

    public EntityId createEntity() {
        EntityId id = new EntityId(nextId++);
        entities.put(id, new HashMap<Class, EntityComponent>());
        return id;
    }

    public void setComponents( EntityId id, EntityComponent... components ) {
        Map<Class, EntityComponent> map = entities.get(id);
        if( map == null ) {
            return;
        }
        for( EntityComponent c : components ) {
            map.put(c.getClass(), c);
        }
        changed(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends EntityComponent> T getComponent( EntityId id, Class<T> type ) {
        Map<Class, EntityComponent> map = entities.get(id);
        return map == null ? null : (T)map.get(type);
    }

    public void removeComponent( EntityId id, Class type ) {
        Map<Class, EntityComponent> map = entities.get(id);
        if( map != null && map.remove(type) != null ) {
            changed(id);
        }
    }

    public void removeEntity( EntityId id ) {
        if( entities.remove(id) != null ) {
            changed(id);
        }
    }

    public EntitySet getEntities( Class... types ) {
        EntitySet result = new EntitySet(this, types, entities.keySet());
        sets.add(result);
        return result;
    }

    protected boolean hasAll( EntityId id, Class[] types ) {
        Map<Class, EntityComponent> map = entities.get(id);
        if( map == null ) {
            return false;
        }
        for( Class type : types ) {
            if( !map.containsKey(type) ) {
                return false;
            }
        }
        return true;
    }

    protected void release( EntitySet set ) {
        sets.remove(set);
    }

    private void changed( EntityId id ) {
        for( EntitySet set : sets ) {
            set.entityChanged(id);
        }
    }
}
