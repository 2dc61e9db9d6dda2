/*
 * A view object that queries one lookup type at a time: initQuery binds the type as the first
 * where-clause parameter and runs the query. A null or blank type leaves the current rows as they
 * are.
 */
package oracle.apps.fnd.preferences.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndLookupsVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: FndLookupsVOImpl.java 120.6 2006/06/18 21:34:55 opsuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.preferences.server");

  /**
   * This is the default constructor (do not remove)
   */
  public FndLookupsVOImpl()
  {
  }

  public void initQuery(String LookupType)
  {
    if (LookupType != null && !"".equals(LookupType.trim()) )
    {
      // Clearing every parameter first drops values bound by an earlier call, so the query runs
      // with only this lookup type bound.
      setWhereClauseParams(null);  // Always reset Where Clause Params
      setWhereClauseParam(0,LookupType);
      executeQuery();
    }
  }
}
