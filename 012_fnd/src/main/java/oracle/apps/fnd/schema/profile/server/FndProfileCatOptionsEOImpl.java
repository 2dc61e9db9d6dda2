package oracle.apps.fnd.schema.profile.server;

import oracle.apps.fnd.framework.server.OAEntityImpl;

public class FndProfileCatOptionsEOImpl extends OAEntityImpl
{
  public FndProfileCatOptionsEOImpl()
  {
  }
}
