/*
 * An empty view object subclass. Its only work is recording its version header with VersionInfo
 * when the class is initialized; the constructor adds nothing to the superclass's.
 */
package oracle.apps.fnd.preferences.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class LookAndFeelVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: LookAndFeelVOImpl.java 120.1 2005/12/14 01:15 uiuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.<the remaining part>");
    
  
  /**
   * This is the default constructor (do not remove)
   */
  public LookAndFeelVOImpl()
  {
  }
}
