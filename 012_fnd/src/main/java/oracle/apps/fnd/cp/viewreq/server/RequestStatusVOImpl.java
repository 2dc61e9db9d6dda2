package oracle.apps.fnd.cp.viewreq.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RequestStatusVOImpl extends OAViewObjectImpl
{
  public RequestStatusVOImpl()
  {
  }

  /** Queries the choices (the advanced search calls it before it shows them). */
  public void initQuery()
  {
    executeQuery();
  }
}
