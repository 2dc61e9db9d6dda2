/*
 * Adds no behaviour to OAViewObjectImpl; its querying and row handling are all inherited.
 */
package oracle.apps.fnd.cp.rt.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RegressionTestVOImpl extends OAViewObjectImpl
{
  public RegressionTestVOImpl()
  {
  }
}
