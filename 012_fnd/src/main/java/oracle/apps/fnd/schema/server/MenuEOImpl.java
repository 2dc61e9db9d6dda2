package oracle.apps.fnd.schema.server;

import oracle.apps.fnd.framework.server.OAEntityImpl;

public class MenuEOImpl extends OAEntityImpl
{
  public MenuEOImpl()
  {
  }
}
