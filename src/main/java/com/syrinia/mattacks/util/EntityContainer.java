/*
 * Mirrors an entity set as one subclass-built object per matching entity, kept in insertion order.
 * start must run first, to open the set and create objects for entities already present. update
 * applies pending changes as removals, then additions, then changes. stop removes every object and
 * releases the set. getArray caches the objects as a typed array until the next applied change.
 */
package com.syrinia.mattacks.util;

import com.syrinia.es.Entity;
import com.syrinia.es.EntityData;
import com.syrinia.es.EntityId;
import com.syrinia.es.EntitySet;

import java.lang.reflect.Array;
import java.lang.reflect.ParameterizedType;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 *  Keeps an object of type T for each entity that has the given components,
 *  creating, updating and removing them as the entities change.
 */
public abstract class EntityContainer<T> {

    private final EntityData ed;
    private final Class[] types;
    private final Class<T> objectType;
    private final Map<EntityId, T> objects = new LinkedHashMap<EntityId, T>();
    private EntitySet entities;
    private T[] array;

    @SuppressWarnings("unchecked")
    protected EntityContainer( EntityData ed, Class... types ) {
        this.ed = ed;
        this.types = types;
        // Reads T from the generic superclass, so the subclass must directly extend
        // EntityContainer with a concrete type argument, or this cast throws.
        this.objectType = (Class<T>)((ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public void start() {
        entities = ed.getEntities(types);
        for( Entity e : entities ) {
            add(e);
        }
    }

    public void stop() {
        for( Entity e : entities ) {
            removeObject(objects.remove(e.getId()), e);
        }
        array = null;
        entities.release();
        entities = null;
    }

    public void update() {
        // With no applied changes the cached array stays valid.
        if( !entities.applyChanges() ) {
            return;
        }
        for( Entity e : entities.getRemovedEntities() ) {
            removeObject(objects.remove(e.getId()), e);
        }
        for( Entity e : entities.getAddedEntities() ) {
            add(e);
        }
        for( Entity e : entities.getChangedEntities() ) {
            updateObject(objects.get(e.getId()), e);
        }
        array = null;
    }

    private void add( Entity e ) {
        T object = addObject(e);
        objects.put(e.getId(), object);
        // Running updateObject right after creation gives a new object the entity's current state
        // through the same path as later changes.
        updateObject(object, e);
    }

    @SuppressWarnings("unchecked")
    protected T[] getArray() {
        if( array == null ) {
            // Array.newInstance makes a real T[] rather than Object[], so subclasses can use it as
            // their element type.
            array = objects.values().toArray((T[])Array.newInstance(objectType, objects.size()));
        }
        return array;
    }

    protected abstract T addObject( Entity e );

    protected abstract void updateObject( T object, Entity e );

    protected abstract void removeObject( T object, Entity e );
}
