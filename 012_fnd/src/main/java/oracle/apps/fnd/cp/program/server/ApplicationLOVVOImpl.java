/*
 * Adds no behaviour to OAViewObjectImpl; its querying and row handling are all inherited.
 */
package oracle.apps.fnd.cp.program.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class ApplicationLOVVOImpl extends OAViewObjectImpl
{
  public ApplicationLOVVOImpl()
  {
  }
}
