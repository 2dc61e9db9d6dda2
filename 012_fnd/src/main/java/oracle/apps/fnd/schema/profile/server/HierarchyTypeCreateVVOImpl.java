/*
 * View object implementation that adds nothing to OAViewObjectImpl.
 */
package oracle.apps.fnd.schema.profile.server;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class HierarchyTypeCreateVVOImpl extends OAViewObjectImpl
{
  public HierarchyTypeCreateVVOImpl()
  {
  }
}
