/*
 * View object that adds nothing to its OAViewObjectImpl base.
 */
package oracle.apps.fnd.lov.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndResponsibilitySRVOImpl extends OAViewObjectImpl
{
  public FndResponsibilitySRVOImpl()
  {
  }
}
