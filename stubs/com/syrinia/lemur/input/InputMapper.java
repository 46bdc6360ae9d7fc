/* Stand-in for the maker's GUI library (com.syrinia.lemur), written from the project's calls. */
package com.syrinia.lemur.input;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;
import com.jme3.input.InputManager;
import com.jme3.input.controls.ActionListener;
import com.jme3.input.controls.KeyTrigger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *  Maps keys to functions, through jME's InputManager, and calls a function's
 *  delegates when its key is pressed while its group is active.
 */
public class InputMapper implements ActionListener {

    private final InputManager inputManager;
    private final Map<String, FunctionId> functions = new HashMap<String, FunctionId>();
    private final Multimap<FunctionId, List<Object>> delegates = LinkedHashMultimap.create();
    private final Set<String> inactiveGroups = new HashSet<String>();

    public InputMapper( InputManager inputManager ) {
        this.inputManager = inputManager;
    }

    public void map( FunctionId function, int keyCode ) {
        String name = function.toString();
        functions.put(name, function);
        inputManager.addMapping(name, new KeyTrigger(keyCode));
        inputManager.addListener(this, name);
    }

    public void addDelegate( FunctionId function, Object target, String method ) {
        delegates.put(function, List.of(target, method));
    }

    public void removeDelegate( FunctionId function, Object target, String method ) {
        delegates.remove(function, List.of(target, method));
    }

    public void activateGroup( String group ) {
        inactiveGroups.remove(group);
    }

    public void deactivateGroup( String group ) {
        inactiveGroups.add(group);
    }

    @Override
    public void onAction( String name, boolean isPressed, float tpf ) {
        FunctionId function = functions.get(name);
        if( !isPressed || inactiveGroups.contains(function.getGroup()) ) {
            return;
        }
        for( List<Object> delegate : new ArrayList<List<Object>>(delegates.get(function)) ) {
            Object target = delegate.get(0);
            try {
                target.getClass().getMethod((String)delegate.get(1)).invoke(target);
            } catch( Exception e ) {
                throw new RuntimeException("Error calling delegate:" + delegate, e);
            }
        }
    }
}
