package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RequestTypeVOImpl extends OAViewObjectImpl
{
  public RequestTypeVOImpl()
  {
  }

  /** Queries the request types that the program region offers. */
  public void initQuery()
  {
    executeQuery();
  }
}
