/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.server;

import oracle.jbo.server.EntityImpl;

/** An entity of the suite's tables. */
public class OAEntityImpl extends EntityImpl
{
  public OAEntityImpl()
  {
  }

  public OADBTransaction getOADBTransaction()
  {
    return (OADBTransaction)getDBTransaction();
  }
}
