/* Stand-in for the maker's entity system (com.syrinia.es), written from the project's calls. */
package com.syrinia.es;

import java.util.Map;

/**
 *  An entity seen through an EntitySet: the components of the set's types as of
 *  its last applyChanges().  Setting a component writes it through to the EntityData.
 */
public class Entity {

    private final EntityData ed;
    private final EntityId id;
    private final Map<Class, EntityComponent> components;

    protected Entity( EntityData ed, EntityId id, Map<Class, EntityComponent> components ) {
        this.ed = ed;
        this.id = id;
        this.components = components;
    }

    public EntityId getId() {
        return id;
    }

    @SuppressWarnings("unchecked")
    public <T extends EntityComponent> T get( Class<T> type ) {
        return (T)components.get(type);
    }

    public void set( EntityComponent c ) {
        components.put(c.getClass(), c);
        ed.setComponents(id, c);
    }

    protected void load( Class[] types ) {
        for( Class type : types ) {
            components.put(type, ed.getComponent(id, type));
        }
    }
}
