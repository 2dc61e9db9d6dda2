package oracle.apps.fnd.schema.profile.server;

import oracle.apps.fnd.framework.server.OAEntityImpl;

public class FndProfileValueEOImpl extends OAEntityImpl
{
  public FndProfileValueEOImpl()
  {
  }
}
