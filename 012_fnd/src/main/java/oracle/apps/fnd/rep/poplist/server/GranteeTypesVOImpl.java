package oracle.apps.fnd.rep.poplist.server;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This query retrieves the Grantee Types Poplist contents.
 */
public class GranteeTypesVOImpl extends oracle.apps.fnd.framework.server.OAViewObjectImpl {

  public static final String RCS_ID="$Header: GranteeTypesVOImpl.java 120.0 2005/09/02 12:55:16 builder noship $";
  /**
   * Runs once, when the class is initialized. The package argument is passed exactly as written.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /** 
   * This is the default constructor (do not remove)
   */
  public GranteeTypesVOImpl()
  {
  }
}
