/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.server;

import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.jbo.server.ViewObjectImpl;
import oracle.jbo.server.ViewRowImpl;

/** A view object of a page. */
public class OAViewObjectImpl extends ViewObjectImpl implements OAViewObject
{
  public OAViewObjectImpl()
  {
  }

  protected ViewRowImpl createDefaultRow()
  {
    return new OAViewRowImpl();
  }

  public OADBTransaction getOADBTransaction()
  {
    return (OADBTransaction)getDBTransaction();
  }
}
