/*
 * A view object with no logic of its own; querying and row handling come from OAViewObjectImpl.
 */
package oracle.apps.fnd.search.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ResultFormatVOImpl extends OAViewObjectImpl 
{

  public static final String RCS_ID = "$Header: ResultFormatVOImpl.java 120.1.12010000.2 2008/08/07 20:48:13 devuser2 ship $";
  /**
   * The call runs during static initialisation, so the version is recorded before any instance is
   * built.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%"); 

  /**
   * This is the default constructor (do not remove)
   */
   public ResultFormatVOImpl() {
  }
}
