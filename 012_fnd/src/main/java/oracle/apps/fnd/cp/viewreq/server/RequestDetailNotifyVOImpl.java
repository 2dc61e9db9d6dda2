/*
 * Declares a view object that adds nothing beyond the inherited view object support and records
 * its header string with VersionInfo when the class loads.
 */
package oracle.apps.fnd.cp.viewreq.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RequestDetailNotifyVOImpl extends OAViewObjectImpl 
{
    public static final String RCS_ID="$Header: RequestDetailNotifyVOImpl.java 120.0 2005/05/07 06:59:07 builder ship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.viewreq.server");
    
public RequestDetailNotifyVOImpl() {}

}
