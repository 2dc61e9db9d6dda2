/*
 * Adds no behaviour to OAViewObjectImpl; its querying and row handling are all inherited.
 */
package oracle.apps.fnd.cp.srs.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class NotificationLOVVOImpl extends OAViewObjectImpl
{
  public NotificationLOVVOImpl()
  {
  }
}
