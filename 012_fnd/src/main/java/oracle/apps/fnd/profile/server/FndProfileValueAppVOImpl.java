/*
 * View object that passes its header string to VersionInfo.recordClassVersion during class
 * initialization and hands row selection unchanged to the framework base class.
 */
package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

public class FndProfileValueAppVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID = "$Header: FndProfileValueAppVOImpl.java 120.1 2005/10/30 23:14 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");
  /**This is the default constructor (do not remove)
   */
  public FndProfileValueAppVOImpl() { }
 
  /**
   * Adds nothing of its own: the row and the returned flag pass straight through to
   * OAViewObjectImpl.setCurrentRow.
   */
  public boolean setCurrentRow(Row row)
  {
	  return super.setCurrentRow(row);
  }
  
  
  
}
