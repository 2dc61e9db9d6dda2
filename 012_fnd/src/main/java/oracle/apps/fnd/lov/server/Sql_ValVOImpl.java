/*
 * View object that adds nothing to its OAViewObjectImpl base.
 */
package oracle.apps.fnd.lov.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class Sql_ValVOImpl extends OAViewObjectImpl
{
  public Sql_ValVOImpl()
  {
  }
}
