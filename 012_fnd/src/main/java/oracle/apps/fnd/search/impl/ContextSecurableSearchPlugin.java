/*
 * Extends AbstractTLSecurable and reports the context type "FULL" from getContextType, read from a
 * private static field that nothing in this class reassigns.
 */
package oracle.apps.fnd.search.impl;

import oracle.apps.fnd.search.AbstractTLSecurable;

public abstract class ContextSecurableSearchPlugin  extends AbstractTLSecurable {

    /** Resource information */
    public static final String RCS_ID = "$Header: ContextSecurableSearchPlugin.java 120.1.12010000.3 2009/04/14 12:27:32 jdoe noship $";

    
    private static String DEFAULT_CONTEXT_TYPE = "FULL" ;


    public  String getContextType(){
        return DEFAULT_CONTEXT_TYPE;
    }
    
}
