/*
 * Holds a named set of folder path rules. Allowed paths map to Permission entries that carry a
 * recursive flag and an action set, while denied paths are stored as plain strings. Every addPath
 * overload routes to the four-argument form, which records an allowed path in both the deprecated
 * allow list and the permission map, or a denied path in the deny list. The folder getters return
 * arrays sorted by path. setAllowList rebuilds the map from a new set of paths and keeps existing
 * entries for paths still listed.
 */
package oracle.xdo.servlet.security;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class FolderPermission implements oracle.xdo.servlet.security.Permission {

  public static class Permission {

    private String m_path = null;
    /**
     * Defaults to true, so a path added only through setAllowList, which never sets the flag,
     * applies recursively.
     */
    private boolean m_recursive = true;
    private Set<String> m_actions = new HashSet<String>();

    private Permission(String path) {
      m_path = path;
    }

    public String getPath() {
      return m_path;
    }

    public boolean getRecursive() {
      return m_recursive;
    }

    public String[] getActions() {
      return m_actions.toArray(new String[m_actions.size()]);
    }

    /**
     * Replaces the actions rather than merging them; null or empty input leaves no actions.
     */
    private void setActions(String[] actions) {
      m_actions.clear();
      if (actions != null && actions.length > 0) {
        for (String action : actions) {
          m_actions.add(action);
        }
      }
    }

    private void setRecursive(boolean recursive) {
      m_recursive = recursive;
    }

    private void addAction(String action) {
      m_actions.add(action);
    }

    public boolean hasAction(String action) {
      return m_actions.contains(action);
    }
  }

  private static class PermissionComparator implements Comparator<Permission> {

    @Override
    public int compare(Permission o1, Permission o2) {
      // Orders by path string only, so two distinct entries with the same path compare equal;
      // keying the map by path keeps that from happening within one instance.
      return o1 == o2 ? 0 : o1.getPath().compareTo(o2.getPath());
    }

  }

  protected String m_name;
  @Deprecated
  protected HashSet<String> m_allowList;
  protected HashSet<String> m_denyList;
  // support deeper path composition such as:
  // 1, allow path: "/TestALI",      actions:["read", "write"]
  // 2, allow path: "/TestALI/TEST", non-recursive
  // 3, allow path: "/TestALI2"
  private Map<String, Permission> m_allowPermission;
    
  public FolderPermission()
  {
    m_allowList = new HashSet<String>(1);
    m_denyList  = new HashSet<String>(1);
    m_allowPermission = new HashMap<String, Permission>(1);
  }
  public FolderPermission(String name)
  {
    if (name != null)
      m_name = name;
    m_allowList = new HashSet<String>(1);
    m_denyList  = new HashSet<String>(1);
    m_allowPermission = new HashMap<String, Permission>(1);
  }

    public String getName() {
        return m_name;
    }

  public oracle.xdo.servlet.security.Privilege[] getPrivileges() {
    return new Privilege[0];
  }

  /**
   * Removes the path from the permission map and the deny list; m_allowList is left as it is.
   */
  public void removePath(String path) {
    if (path != null) {
      if (m_allowPermission.containsKey(path))
        m_allowPermission.remove(path);
      if (m_denyList.contains(path))
        m_denyList.remove(path);
    }
  }

  public void addPath(String path, boolean allow, boolean recursive) {
    addPath(path, null, allow, recursive);
  }

  public void addPath(String path, boolean allow) {
    addPath(path, null, allow, true);
  }

  /**
   * A second allow for the same path replaces the earlier Permission and its actions, and a null
   * path is ignored. Denied paths keep no actions or recursive flag, and a path can sit in both
   * lists at once.
   */
  public void addPath(String path, String[] actions, boolean allow, boolean recursive) {
    if (path != null) {
      if (allow) {
        Permission p = new Permission(path);
        if (actions != null)
          p.setActions(actions);
        p.setRecursive(recursive);
        m_allowList.add(path);
        m_allowPermission.put(path, p);
      }
      else
        m_denyList.add(path);
    }
  }

  public void addPath(String path, String[] actions, boolean allow) {
    addPath(path, actions, allow, true);
  }

  /**
   * Get folders list with allow permission
   *
   * @return String[]
   */
  public String[] getFoldersAllowed() {
    // Takes paths from the permission map, not m_allowList. Sorting is lexical, for example
    // /TestALI, /TestALI/TEST, /TestALI2, because '/' sorts before '2'.
    String[] array = new String[m_allowPermission.size()];
    int i = 0;
    for (Permission p : m_allowPermission.values()) {
      array[i] = p.getPath();
      i++;
    }
    Arrays.sort(array);
    return array;
  }

  public Permission[] getFoldersAllowedPermission() {
    Collection<Permission> value = m_allowPermission.values();
    Permission[] permissions = value.toArray(
               new Permission[value.size()]);
    Arrays.sort(permissions, new PermissionComparator());
    return permissions;
  }

    public String[] getFoldersDenied() {
        String[] list = m_denyList.toArray(new String[m_denyList.size()]);
        Arrays.sort(list);
        return list;
    }

    public void setAllowList(Set<String> allowList) {
        m_allowList.clear();

        // The old map is kept aside so the actions and recursive flags of paths that stay allowed
        // survive. Paths missing from the new set are dropped, and a null set clears everything.
        Map<String, Permission> originalMap = m_allowPermission;
        m_allowPermission = new HashMap<String, Permission>();

        if (allowList != null) {
            m_allowList.addAll(allowList);

            for (String path : allowList) {
                Permission p = originalMap.get(path);
                if (p != null)
                    m_allowPermission.put(path, p);
                else
                    m_allowPermission.put(path, new Permission(path));
            }
        }
    }

    /**
     * Replaces the deny list entirely; a null set leaves it empty.
     */
    public void setDenyList(Set<String> denyList) {
        m_denyList.clear();

        if (denyList != null)
            m_denyList.addAll(denyList);
    }
}
