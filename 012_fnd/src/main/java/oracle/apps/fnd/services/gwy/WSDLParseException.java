/*
 * Checked exception used by the WSDL helper to wrap failures from the WSDL reader, the schema
 * builder and SOAP message calls, and to report a schema or element that could not be found.
 */
package oracle.apps.fnd.services.gwy;

import oracle.apps.fnd.common.VersionInfo;

public class WSDLParseException extends Exception {
    public static final String RCS_ID = "$Header: WSDLParseException.java 120.0.12010000.1 2010/04/26 05:51:32 devuser noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");
    
    public WSDLParseException(String message) {
        super(message);
    }
    
    public WSDLParseException(Exception e) {
        super(e);
    }    
    
    public WSDLParseException(String message, Exception e) {
        super(message, e);
    }    
}
