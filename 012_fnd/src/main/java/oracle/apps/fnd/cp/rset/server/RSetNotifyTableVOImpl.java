package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RSetNotifyTableVOImpl extends OAViewObjectImpl
{
  public RSetNotifyTableVOImpl()
  {
  }
}
