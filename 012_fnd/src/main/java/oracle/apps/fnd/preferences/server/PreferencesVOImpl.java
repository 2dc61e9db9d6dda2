package oracle.apps.fnd.preferences.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class PreferencesVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: PreferencesVOImpl.java 120.7 2006/06/18 21:48:21 opsuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.preferences.server");

  /**
   * This is the default constructor (do not remove)
   */
  public PreferencesVOImpl()
  {
  }

  /**
   * query the current session row by default.
   */

  public void initQuery(String SessionId)
  {
    // Unlike FndLookupsVOImpl, earlier bindings are not cleared first, and the id, even null, is
    // bound as given before the query runs.
    setWhereClauseParam(0,SessionId);
    executeQuery();
  }
}
