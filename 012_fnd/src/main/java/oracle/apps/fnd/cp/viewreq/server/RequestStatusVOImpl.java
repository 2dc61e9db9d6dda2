package oracle.apps.fnd.cp.viewreq.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RequestStatusVOImpl extends OAViewObjectImpl
{
  public RequestStatusVOImpl()
  {
  }
}
