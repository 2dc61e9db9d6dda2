/*
 * View object class with no behavior of its own; queries and rows are handled entirely by what it
 * inherits from OAViewObjectImpl.
 */
package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndProfileValueRespVOImpl extends OAViewObjectImpl {

  public static final String RCS_ID = "$Header: FndProfileValueRespVOImpl.java 120.1 2005/10/30 23:18 asmith noship $";
  /**
   * Set in static initialization, which registers RCS_ID once when the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");


  /**
   * 
   * This is the default constructor (do not remove)
   */
  public FndProfileValueRespVOImpl() {
  }
}
