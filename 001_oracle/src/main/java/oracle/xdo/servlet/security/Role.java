package oracle.xdo.servlet.security;

import java.util.ArrayList;
import java.util.List;

/**
 * A role of the security context: its folder and report permissions, and the
 * names of the roles whose permissions it also holds (its parent roles),
 * joined in when the context is initialised.
 */
public class Role
{
  private final String m_name;
  private final String m_displayName;
  private final List<String> m_parentRoleNames = new ArrayList<String>();
  protected List<FolderPermission> m_folderPermissions = new ArrayList<FolderPermission>();
  protected List<ReportPermission> m_reportPermissions = new ArrayList<ReportPermission>();

  public Role(String name, String displayName)
  {
    m_name = name;
    m_displayName = displayName;
  }

  public String getName()
  {
    return m_name;
  }

  public void addParentRoleName(String name)
  {
    if (name != null && !m_parentRoleNames.contains(name))
      m_parentRoleNames.add(name);
  }

  /**
   * Joins the permissions of the parent roles known to the context.
   */
  protected void init(SecurityContext context)
  {
    for (String name : m_parentRoleNames)
    {
      Role parent = context.getRole(name);
      if (parent == null || parent == this)
        continue;
      for (FolderPermission p : parent.m_folderPermissions)
        if (!m_folderPermissions.contains(p))
          m_folderPermissions.add(p);
      for (ReportPermission p : parent.m_reportPermissions)
        if (!m_reportPermissions.contains(p))
          m_reportPermissions.add(p);
    }
  }
}
