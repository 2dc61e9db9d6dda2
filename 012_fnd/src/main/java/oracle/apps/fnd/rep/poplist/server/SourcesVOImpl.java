package oracle.apps.fnd.rep.poplist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * This query returns the different sources available.
 *
 */
public class SourcesVOImpl extends OAViewObjectImpl {

  public static final String RCS_ID="$Header: SourcesVOImpl.java 120.0 2007/10/22 17:48:44 devtwo noship $";
  /**
   * Runs once, when the class is initialized. The package argument is passed exactly as written.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor (do not remove)
   */
  public SourcesVOImpl() {
  }
}
