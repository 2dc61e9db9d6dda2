package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RSetMainLookupVOImpl extends OAViewObjectImpl
{
  public RSetMainLookupVOImpl()
  {
  }

  /** Queries the page's lookups again (RSetNameCO, on each display of the page). */
  public void initQuery()
  {
    executeQuery();
  }
}
