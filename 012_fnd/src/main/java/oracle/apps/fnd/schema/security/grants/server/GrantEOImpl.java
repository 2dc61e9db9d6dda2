package oracle.apps.fnd.schema.security.grants.server;

import oracle.apps.fnd.framework.server.OAEntityImpl;

public class GrantEOImpl extends OAEntityImpl
{
  public GrantEOImpl()
  {
  }
}
