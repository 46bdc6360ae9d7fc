package com.syrinia.mattacks.es;

import com.syrinia.es.EntityComponent;

/**
 *  The type of ship an entity is shown as: the model Models/<name>.j3o.
 */
public class ModelType implements EntityComponent {

    private final String name;

    public ModelType( String name ) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
