/*
 * View object that adds nothing to its OAViewObjectImpl base.
 */
package oracle.apps.fnd.lov.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FndResponsibilityVOImpl extends OAViewObjectImpl
{
  public FndResponsibilityVOImpl()
  {
  }
}
