/*
 * Keeps the role registry, the secured folder tree and a size-bounded cache of per-role,
 * per-privilege byte masks over that tree. The constructor seeds the built-in roles and reserves
 * their names, addRole registers further roles, and init then lets each registered role initialize
 * against this context. getRolePrivilegeMask answers from the cache and computes misses through
 * getMaskForRole. That method turns a role's folder and report permissions into allow, deny and
 * recursive path sets per privilege, and getMask hands them to the tree to build the masks.
 */
package oracle.xdo.servlet.security;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.data.server.MultiStringKey;

public class SecurityContext
{
  /**
   * Role name to Role; after construction it holds the six built-in roles.
   */
  protected HashMap m_roles;
  SecuredFolderTree m_tree;
  /**
   * Reserved names that addRole refuses; XMLP_GUEST is reserved here although no Role object is
   * created for it.
   */
  protected HashMap m_systemRoles;
  // For very large systems need to increase this.
  private static int MAX_CACHE_SIZE = 10000000;
  // Evicts the oldest entries once the total cached mask bytes exceed MAX_CACHE_SIZE.
  protected HashMap<MultiStringKey, byte[]> m_cachedRolePrivilegeMask = new LinkedHashMap<MultiStringKey, byte[]>(300)
  {
    // Running total of value bytes added through put, reduced when the eldest entry is evicted.
    private int currSize = 0;
    @Override
    public byte[] put(MultiStringKey key, byte[] value)
    {
      // Null values add nothing to the total.
      if (value != null) {
        currSize += value.length;
        if (Logger.isEnabled(Logger.STATEMENT))
          Logger.log("Security cache heap size: " + currSize, Logger.STATEMENT);
      }
      return super.put(key, value);
    }

    // LinkedHashMap calls this after every put. The map is not in access order, so the eldest
    // entry is the oldest one inserted, and get does not refresh it. At most one entry is dropped
    // per put. Example: with a limit of 100, entries of 60 and then 50 bytes total 110, so the
    // 60-byte entry goes and the total falls to 50.
    @Override
    protected boolean removeEldestEntry(Map.Entry<MultiStringKey, byte[]> eldest)
    {
      if (currSize > MAX_CACHE_SIZE) {
        if (eldest != null && eldest.getValue() != null) {
          currSize -= eldest.getValue().length;
        }
        return true;
      }
      else {
        return false;
      }
    }
  };

  protected SecurityContext()
  {
    m_roles = new HashMap(100);
    m_tree = new SecuredFolderTree();
    m_systemRoles = new HashMap(8);
    m_systemRoles.put("XMLP_ADMIN", "XMLP_ADMIN");
    m_systemRoles.put("XMLP_DEVELOPER", "XMLP_DEVELOPER");
    m_systemRoles.put("XMLP_SCHEDULER", "XMLP_SCHEDULER");
    m_systemRoles.put("XMLP_ANALYZER_EXCEL", "XMLP_ANALYZER_EXCEL");
    m_systemRoles.put("XMLP_ANALYZER_ONLINE", "XMLP_ANALYZER_ONLINE");
    m_systemRoles.put("XMLP_TEMPLATE_DESIGNER", "XMLP_TEMPLATE_DESIGNER");
    m_systemRoles.put("XMLP_GUEST", "XMLP_GUEST");

    Role admin = new Role("XMLP_ADMIN", "BI Publisher Administrator");
    Role developer = new Role("XMLP_DEVELOPER", "BI Publisher Developer");
    Role scheduler = new Role("XMLP_SCHEDULER", "BI Publisher Scheduler");
    Role excelAnalyzer = new Role("XMLP_ANALYZER_EXCEL", "BI Publisher Excel Analyzer");
    Role onlineAnalyzer = new Role("XMLP_ANALYZER_ONLINE", "BI Publisher Online Analyzer");
    Role templateDesigner = new Role("XMLP_TEMPLATE_DESIGNER", "BI Publisher Template Designer");
    // The administrator role names the other five built-in roles as its parent roles.
    admin.addParentRoleName("XMLP_DEVELOPER");
    admin.addParentRoleName("XMLP_SCHEDULER");
    admin.addParentRoleName("XMLP_ANALYZER_EXCEL");
    admin.addParentRoleName("XMLP_ANALYZER_ONLINE");
    admin.addParentRoleName("XMLP_TEMPLATE_DESIGNER");

    m_roles.put(admin.getName(), admin);
    m_roles.put(developer.getName(), developer);
    m_roles.put(scheduler.getName(), scheduler);
    m_roles.put(excelAnalyzer.getName(), excelAnalyzer);
    m_roles.put(templateDesigner.getName(), templateDesigner);
    m_roles.put(onlineAnalyzer.getName(), onlineAnalyzer);
    // The property overwrites the static limit that all instances share. Text that is not a number
    // resets it to the default, and a missing or blank property keeps the current value.
    String maxSize = GlobalContext.getProperty("SECURITY_MEM_CACHE_MAX_SIZE");
    if (maxSize != null && maxSize.trim().length() > 0) {
      try {
        MAX_CACHE_SIZE = Integer.parseInt(maxSize);
      } catch (NumberFormatException nfe) {
        // Use default value.
        MAX_CACHE_SIZE = 10000000;
      }
    }
  }

  /**
   * Call after all roles are added; only roles present at that moment receive Role.init with this
   * context.
   */
  protected void init()
  {
    Iterator iter = m_roles.values().iterator();
    while (iter.hasNext()) {
      Role role = (Role)iter.next();
      role.init(this);
    }
  }

  /**
   * A reserved name throws before the null checks run; a null name or role is then ignored
   * silently.
   */
  protected void addRole(String name, Role role)
  {
    if (m_systemRoles.containsKey(name))
      throw new SecurityException("Role name has been taken by system: " + name);
    if ((name != null) && (role != null))
      m_roles.put(name, role);
  }

  /**
   * Null for an unknown name.
   */
  protected Role getRole(String name)
  {
    if (m_roles.containsKey(name)) {
      return (Role)m_roles.get(name);
    }
    return null;
  }

  protected Group getGroup(String name)
  {
    return null;
  }

  protected void addGroup(String name, Group group)
  {
  }

  protected SecuredFolderTree getFolderTree()
  {
    return this.m_tree;
  }

  protected Iterator getRoles()
  {
    return m_roles.values().iterator();
  }

  protected String[] getRolenames()
  {
    return (String[])m_roles.keySet().toArray(new String[0]);
  }

  protected Iterator getGroups()
  {
    return null;
  }

  /**
   * Cache keys pair the role name with each privilege name. Hits go straight into the result, and
   * all misses are computed in one getMaskForRole pass and then cached. For an unknown role that
   * pass returns an empty map, so nothing is cached and those privileges are absent from the
   * result. Empty varargs give an empty map.
   */
  protected HashMap<String, byte[]> getRolePrivilegeMask(String roleName, Privilege... priv)
  {
    HashMap<String, byte[]> map = new HashMap<String, byte[]>(10);
    Role role = getRole(roleName);
    ArrayList<Privilege> unfound = new ArrayList<Privilege>(priv.length);
    for (Privilege privilege : priv) {
      MultiStringKey key = new MultiStringKey(new String[]{roleName, privilege.getName()});
      byte[] mask = m_cachedRolePrivilegeMask.get(key);
      if (mask != null) {
        map.put(privilege.getName(), mask);
      }
      else {
        unfound.add(privilege);
      }
    }
    // calculating masks and storing them.
    if (unfound.size() > 0) {
      HashMap<String, byte[]> newMasks = getMaskForRole(m_tree, role, unfound.toArray(new Privilege[0]));
      Set<String> pNames = newMasks.keySet();
      for (String pName : pNames) {
        MultiStringKey key = new MultiStringKey(new String[]{roleName, pName});
        // Each put may evict older entries, so a mask computed here can be dropped before the next
        // call.
        m_cachedRolePrivilegeMask.put(key, newMasks.get(pName));
      }
      map.putAll(newMasks);
    }
    return map;
  }


  /**
   * Builds per-privilege path sets from the role's permissions; a null role gives an empty map, so
   * no mask is built.
   */
  private HashMap<String, byte[]> getMaskForRole(SecuredFolderTree tree, Role role, Privilege[] privileges)
  {
    if (role == null)
      return new HashMap<String, byte[]>(0);
    // Starts as the union of all folder-permission allow lists, and this same set object becomes
    // TRAVERSE's allow set.
    HashSet<String> allowList = new HashSet<String>();
    for (Object permissionObject: role.m_folderPermissions) {
      FolderPermission fp = (FolderPermission) permissionObject;
      allowList.addAll(fp.m_allowList);
    }
    HashMap<String, HashSet> actionsMap = new HashMap<String, HashSet>(20);
    HashMap<String, HashSet> recursiveMap = new HashMap<String, HashSet>(20);
    HashMap<String, HashSet> denyMap = new HashMap<String, HashSet>(20);
    // Stored before the loop on purpose: later adds and removes on allowList, and any TRAVERSE
    // entry in a report permission, all change this one set.
    actionsMap.put(Privilege.TRAVERSE.getName(), allowList);
    for (Object permissionObject: role.m_reportPermissions) {
      ReportPermission rp = (ReportPermission) permissionObject;
      String path = rp.getName();
      Privilege[] privs = rp.getPrivileges();
      // A report permission with privileges adds its path to the traverse list, and one with none
      // removes it, so a later empty permission cancels an earlier grant on the same path.
      if (path != null) {
        if ((privs != null) && (privs.length > 0))
          allowList.add(path);
        else {
          allowList.remove(path);
        }
      }
      // ADMINISTER is skipped. A recursive permission marks its path recursive for each of its
      // privileges, and a non-recursive one removes the mark, so among permissions on one path the
      // last in list order decides.
      for (Privilege priv : privs) {
        if (priv != Privilege.ADMINISTER) {
          HashSet actionSet = actionsMap.get(priv.getName());
          if (actionSet == null) {
            actionSet = new HashSet(10);
            actionsMap.put(priv.getName(), actionSet);
          }
          actionSet.add(path);
          if (rp.isRecursive()) {
            HashSet recursiveSet = recursiveMap.get(priv.getName());
            if (recursiveSet == null) {
              recursiveSet = new HashSet(10);
              recursiveMap.put(priv.getName(), recursiveSet);
            }
            recursiveSet.add(path);
          } else {
            HashSet recursiveSet = recursiveMap.get(priv.getName());
            if (recursiveSet != null) {
              recursiveSet.remove(path);
            }
          }
        }
      }
    }
    // 2nd pass to populate denyMap;
    for (Object permissionObject: role.m_reportPermissions) {
      ReportPermission rp = (ReportPermission) permissionObject;
      String path = rp.getName();
      for (Privilege privilege : Privilege.values()) {
        // The administer server privilege is excluded.
        if (privilege == Privilege.ADMINISTER) {
          continue;
        }
        if (!rp.hasPrivilege(privilege)) {
          HashSet denySet = denyMap.get(privilege.getName());
          if (denySet == null) {
            denySet = new HashSet(10);
            denyMap.put(privilege.getName(), denySet);
          }
          denySet.add(path);
          if (rp.isRecursive()) {
            HashSet recursiveSet = recursiveMap.get(privilege.getName());
            if (recursiveSet == null) {
              recursiveSet = new HashSet(10);
              recursiveMap.put(privilege.getName(), recursiveSet);
            }
            recursiveSet.add(path);
          } else {
            HashSet recursiveSet = recursiveMap.get(privilege.getName());
            if (recursiveSet != null) {
              recursiveSet.remove(path);
            }
          }
        }
      }
    }
    // The recursive sets are shared by allows and denies, so the last permission on a path sets
    // recursion for both.
    return getMask(actionsMap, denyMap, recursiveMap, tree, privileges);
  }

  /**
   * Built-in recursive members:
   *   TRAVERSE - read
   *
   * It suffice to put a folder path in either allow list
   * or deny list just once. At mask generation time, the mask should
   * be set for the entire tree branch.
   *
   * @param allows Map&lt;ActionName, Set&lt;String folderPaths&gt;&gt;
   * @param denies Map&lt;ActionName, Set&lt;String folderPaths&gt;&gt;
   * @param recursives Map&lt;ActionName, Set&lt;String folderPaths&gt;&gt;
   * @param tree the folder tree for which the mask is built
   * @param priv Array of privileges whose mask will be built.
   *             Other privileges in the lists of the first 2 arguments
   *             will be treated as if they are for some other users.
   * @return map of masks. Map key is privilege name, value is the mask for the privilege.
   *         Only those privileges listed in the last argument will be present here.
   */
  private HashMap<String, byte[]> getMask(HashMap allows, HashMap denies, HashMap recursives,
                                           SecuredFolderTree tree, Privilege... priv) {
    // Only privileges named in priv get an entry, even when the sets hold others.
    HashMap<String, byte[]> map = new HashMap<String, byte[]>();
    for (Privilege privilege : priv) {
      try {
        HashSet allowSet = (HashSet) allows.get(privilege.getName());
        HashSet denySet = (HashSet) denies.get(privilege.getName());
        byte[] mask = null;
        // TRAVERSE uses READ's recursive set and ignores its deny set; with no TRAVERSE allow set
        // it falls through to getMarks.
        if ((privilege == Privilege.TRAVERSE) && (allowSet != null)) {
          HashSet recursiveSet = (HashSet) recursives.get(Privilege.READ.getName());
          // entries in TRAVERSE can only be traversed via READ permission
          mask = tree.getTraverseMarks((String[]) allowSet.toArray(new String[0]), recursiveSet);
        } else {
          HashSet recursiveSet = (HashSet) recursives.get(privilege.getName());
          // Missing allow or deny sets become empty arrays, while a missing recursive set is
          // passed on as null.
          mask = tree.getMarks((allowSet == null) ? new String[0] : (String[]) allowSet.toArray(new String[0]),
              (denySet == null) ? new String[0] : (String[]) denySet.toArray(new String[0]), recursiveSet);
        }
        map.put(privilege.getName(), mask);
      } catch (Exception ex) {
        Logger.log(this, ex, Logger.ERROR);
      }
    }
    return map;
  }
}
