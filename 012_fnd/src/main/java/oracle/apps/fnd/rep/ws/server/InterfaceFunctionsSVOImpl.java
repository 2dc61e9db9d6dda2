/*
 * Adds no behaviour to OAViewObjectImpl; it only records its version header with VersionInfo.
 */
package oracle.apps.fnd.rep.ws.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class InterfaceFunctionsSVOImpl extends OAViewObjectImpl 
{
  public static final String RCS_ID="$Header: InterfaceFunctionsSVOImpl.java 120.2 2006/04/28 04:08 devtwo noship $";
  /**
   * Static initializer: the header is recorded once, when the class is first initialized.
   */
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.ws.server");
  
}
