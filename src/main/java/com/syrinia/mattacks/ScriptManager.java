/*
 * Evaluates class-path script resources with one GroovyShell over one Binding. Variables set
 * through setBinding, and any that a script assigns, are therefore shared by every script this
 * manager runs. When an API resource is given, it is run again before each script.
 */
package com.syrinia.mattacks;

import groovy.lang.Binding;
import groovy.lang.GroovyShell;

import java.net.URISyntaxException;
import java.net.URL;

/**
 *  Runs Groovy script resources in one binding, each after the API script
 *  that gives it its short forms.
 */
public class ScriptManager {

    private final String apiResource;
    private final Binding binding = new Binding();
    private final GroovyShell shell = new GroovyShell(binding);

    public ScriptManager( String apiResource ) {
        this.apiResource = apiResource;
    }

    public void setBinding( String name, Object value ) {
        binding.setVariable(name, value);
    }

    public Object getBinding( String name ) {
        return binding.getVariable(name);
    }

    public void runScriptResource( String resource ) {
        if( apiResource != null ) {
            run(apiResource);
        }
        run(resource);
    }

    private void run( String resource ) {
        URL url = getClass().getResource(resource);
        if( url == null ) {
            // A missing resource fails at once with IllegalArgumentException; errors reading the
            // script or forming its URI are wrapped in a RuntimeException.
            throw new IllegalArgumentException("Script not found:" + resource);
        }
        try {
            shell.evaluate(url.toURI());
        } catch( java.io.IOException | URISyntaxException e ) {
            throw new RuntimeException("Error running script:" + resource, e);
        }
    }
}
