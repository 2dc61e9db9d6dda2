package oracle.apps.fnd.cache.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

// ---------------------------------------------------------------------------
// ---    File:
// ---    CacheComponentSummaryVOImpl
// ---
// ---    Description:
// ---    This a view object based on the following Entity Object(s):
// ---    jtf_prefab_ca_comps_b
// ---------------------------------------------------------------------------



public class CacheComponentSummaryVOImpl extends OAViewObjectImpl
{


  public static final String RCS_ID="$Header: CacheComponentSummaryVOImpl.java 120.0 2005/05/07 08:14:14 appldev noship $";
  /**
   * This is set when the class is initialized, which passes RCS_ID and the package name to
   * VersionInfo.recordClassVersion before any instance exists.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion (RCS_ID, "oracle.apps.fnd.cache.server");


  /**
   *
   * This is the default constructor (do not remove)
   */
  public CacheComponentSummaryVOImpl()
  {
  }
}
