/*
 * Stand-in for the platform security service's API, which is not served: no policy store, login
 * module or administration server is available here (the server's own user store runs instead).
 */
package oracle.security.jps;

import java.security.Permission;

/**
 * A permission on a named resource of a resource type, for the given actions.
 */
public class ResourcePermission extends Permission
{
  private final String m_resourceType;
  private final String m_resourceName;
  private final String m_actions;

  public ResourcePermission(String resourceType, String resourceName, String actions)
  {
    super(resourceType + ":" + resourceName);
    m_resourceType = resourceType;
    m_resourceName = resourceName;
    m_actions = actions == null ? "" : actions;
  }

  public String getResourceName()
  {
    return m_resourceName;
  }

  public String getResourceType()
  {
    return m_resourceType;
  }

  public String getActions()
  {
    return m_actions;
  }

  public boolean implies(Permission permission)
  {
    return equals(permission);
  }

  public boolean equals(Object o)
  {
    return o instanceof ResourcePermission && getName().equals(((ResourcePermission) o).getName())
           && m_actions.equals(((ResourcePermission) o).m_actions);
  }

  public int hashCode()
  {
    return getName().hashCode();
  }
}
