/*
 * A Context subclass that keeps the ClientDispatcher passed to its constructor.
 */
package oracle.apps.fnd.tcf;

import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;

public class ClientContext extends Context {
    public static final String RCS_ID =
        "$Header: ClientContext.java 120.2 2006/11/15 20:50:42 asmith ship $"; // NOTRANS

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf");

    private ClientDispatcher mClientDisp;
    
    
    public ClientContext(ClientDispatcher pDisp) {
        mClientDisp = pDisp;
    }
    
     @Override
     protected Log makeLog(Object[] pParams) {
         return null;
     }    

}
