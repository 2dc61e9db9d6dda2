/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.server;

import oracle.apps.fnd.framework.OARow;
import oracle.jbo.server.ViewRowImpl;

/** A row of a page's view object. */
public class OAViewRowImpl extends ViewRowImpl implements OARow
{
  public OAViewRowImpl()
  {
  }

  public OADBTransaction getOADBTransaction()
  {
    return (OADBTransaction)((OAViewObjectImpl)getViewObject()).getDBTransaction();
  }
}
