/* Stand-in for the maker's GUI library (com.syrinia.lemur), written from the project's calls. */
package com.syrinia.lemur;

import java.lang.reflect.Method;

/**
 *  An action that calls a public method of an object: one with no
 *  arguments or one that takes the clicked button.
 */
public class CallMethodAction extends Action {

    private final Object target;
    private final String method;

    public CallMethodAction( Object target, String method ) {
        this(method, target, method);
    }

    public CallMethodAction( String name, Object target, String method ) {
        super(name);
        this.target = target;
        this.method = method;
    }

    @Override
    public void execute( Button source ) {
        try {
            for( Method m : target.getClass().getMethods() ) {
                if( m.getName().equals(method) && m.getParameterCount() == 0 ) {
                    m.invoke(target);
                    return;
                } else if( m.getName().equals(method) && m.getParameterCount() == 1 ) {
                    m.invoke(target, source);
                    return;
                }
            }
        } catch( Exception e ) {
            throw new RuntimeException("Error calling:" + method + " on:" + target, e);
        }
        throw new IllegalArgumentException("No method:" + method + " on:" + target);
    }
}
