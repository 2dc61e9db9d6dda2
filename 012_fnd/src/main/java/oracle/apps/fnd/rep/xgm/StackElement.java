/*
 * Base class for every node pushed on the parse stack: prepareElement keeps the latest leaf
 * element name in lastElement, and subclasses receive that element's text through processString.
 */
package oracle.apps.fnd.rep.xgm;

import oracle.apps.fnd.common.VersionInfo;

public abstract class StackElement {

    public static final String RCS_ID = "$Header: StackElement.java 120.0 2005/05/07 08:55:17 builder noship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
    protected String lastElement ="";
    
    abstract public void processString(String op); 
    
    public void prepareElement(String element) {
        lastElement = element;
    }  
    
    
}
