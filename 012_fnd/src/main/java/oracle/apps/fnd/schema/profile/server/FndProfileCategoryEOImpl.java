/*
 * Entity implementation with no behavior of its own beyond OAEntityImpl.
 */
package oracle.apps.fnd.schema.profile.server;

import oracle.apps.fnd.framework.server.OAEntityImpl;

public class FndProfileCategoryEOImpl extends OAEntityImpl
{
  public FndProfileCategoryEOImpl()
  {
  }
}
