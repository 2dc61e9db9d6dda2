/*
 * Records this class's version header with VersionInfo when the class loads, and holds a protected
 * two-string array behind a private constructor.
 */
package oracle.apps.fnd.security;

import oracle.apps.fnd.common.VersionInfo;

public class AdminAppServerUtil  
{
  public static final String RCS_ID = 
    "$Header: AdminAppServerUtil.java 120.0 2007/09/18 18:30:47 devuser2 noship $";
    
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security");
    
  //the list of package found in exception
  protected static final String[] exceptionList = { "JDBC", "oracle" };

  /**
   * Private, so callers use only the static members.
   */
  private AdminAppServerUtil()
  { 
  }
}
