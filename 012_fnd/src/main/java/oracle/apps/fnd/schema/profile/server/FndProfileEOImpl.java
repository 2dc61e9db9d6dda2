package oracle.apps.fnd.schema.profile.server;

import oracle.apps.fnd.framework.server.OAEntityImpl;

public class FndProfileEOImpl extends OAEntityImpl
{
  public FndProfileEOImpl()
  {
  }
}
