/* Stand-in for the maker's GUI library (com.syrinia.lemur), written from the project's calls. */
package com.syrinia.lemur;

import java.util.HashMap;
import java.util.Map;

/**
 *  Holds the effects of each element id.
 */
public class Styles {

    private final Map<String, Effect> effects = new HashMap<String, Effect>();

    public void setEffect( String elementId, String name, Effect effect ) {
        effects.put(elementId + "/" + name, effect);
    }

    public Effect getEffect( String elementId, String name ) {
        return effects.get(elementId + "/" + name);
    }
}
