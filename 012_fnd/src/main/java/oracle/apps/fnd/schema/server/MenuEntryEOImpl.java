package oracle.apps.fnd.schema.server;

import oracle.apps.fnd.framework.server.OAEntityImpl;

public class MenuEntryEOImpl extends OAEntityImpl
{
  public MenuEntryEOImpl()
  {
  }
}
