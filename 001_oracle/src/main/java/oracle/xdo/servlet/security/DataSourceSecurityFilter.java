package oracle.xdo.servlet.security;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Who may use a data source: the users and roles its policies allow to
 * read it. A data source without policies is open to every user; an
 * administrator may read every data source.
 */
public class DataSourceSecurityFilter
{
  private final Set<String> m_users = new LinkedHashSet<String>();
  private final Set<String> m_roles = new LinkedHashSet<String>();
  private boolean m_open;

  public DataSourceSecurityFilter(List policies)
  {
    m_open = policies == null;
    if (policies == null)
      return;
    for (Object o : policies)
    {
      Policy policy = (Policy)o;
      if (!allowsRead(policy))
        continue;
      for (Subject s : policy.getSubjects())
      {
        if (s.getName() == null)
          continue;
        if (s.isUser())
          m_users.add(s.getName());
        else if (s.isRole())
          m_roles.add(s.getName());
      }
    }
  }

  private static boolean allowsRead(Policy policy)
  {
    for (Action a : policy.getActions())
      if ("read".equals(a.getName()) && a.getPermission())
        return true;
    return false;
  }

  public synchronized boolean canRead(XDOPrincipal user)
  {
    if (user == null)
      return false;
    if (m_open || user.hasRole("XMLP_ADMIN") && !(user instanceof GuestUser))
      return true;
    if (isMyLocalDataSource(user))
      return true;
    for (String role : m_roles)
      if (user.hasRole(role))
        return true;
    return false;
  }

  /**
   * Whether the data source was granted to this user by name.
   */
  public synchronized boolean isMyLocalDataSource(XDOPrincipal user)
  {
    return user != null && m_users.contains(user.getName());
  }

  public synchronized String[] getReadAllowedRoles()
  {
    return m_roles.toArray(new String[m_roles.size()]);
  }

  public synchronized String[] getReadAllowedUsers()
  {
    return m_users.toArray(new String[m_users.size()]);
  }

  public synchronized void setRoleRead(String roleName, boolean allowed)
  {
    m_open = false;
    if (allowed)
      m_roles.add(roleName);
    else
      m_roles.remove(roleName);
  }

  public synchronized void setUserRead(String userName, boolean allowed)
  {
    m_open = false;
    if (allowed)
      m_users.add(userName);
    else
      m_users.remove(userName);
  }
}
