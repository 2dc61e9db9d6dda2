/*
 * Adds no behaviour to OAViewObjectImpl; its querying and row handling are all inherited.
 */
package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RSetMandatoryParamVOImpl extends OAViewObjectImpl
{
  public RSetMandatoryParamVOImpl()
  {
  }
}
