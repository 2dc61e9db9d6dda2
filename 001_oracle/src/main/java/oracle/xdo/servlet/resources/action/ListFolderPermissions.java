/*
 * Reports, as XML, the roles that hold permissions on a catalog folder, with their folder actions
 * and global privileges. execute runs the admin access and session checks, asks the policy handler
 * for the folder permissions of the path parameter, sorts them by name ignoring case, and writes
 * one permission element per entry. Display names come from a static role-to-display-name cache
 * shared by all instances. On a miss, every role from the session is reloaded into the cache and
 * looked up again, falling back to the role name itself.
 */
package oracle.xdo.servlet.resources.action;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.xdo.security.XdoSARole;
import oracle.xdo.servlet.security.FolderPermission;
import oracle.xdo.servlet.security.PolicyHandler;
import oracle.xdo.servlet.security.Privilege;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.ui.admin.AdminUtils;
import oracle.xdo.servlet.ui.admin.security.SecurityAdminUtil;
import oracle.xdo.servlet.util.XMLUtils;

public class ListFolderPermissions extends Action
{
  /**
     * Display names are sent along with the permissions. Hence creating a
     * hashmap of role names and display names.
     * 
     */
  private static HashMap<String,String> s_roleDisplayNames =
    new HashMap<String, String>();

  /**
   * Reads under the map's lock; null means the role is not cached.
   */
  private static String lookupDisplayName(String roleName)
  {
    synchronized (s_roleDisplayNames)
    {
      return s_roleDisplayNames.get(roleName);
    }
  }

  /**
   * Reloads all roles into the cache, using the role name when no display name is set. The method
   * locks the instance while each update locks the map, so lookups from other threads can run
   * between updates. Roles no longer returned stay in the map.
   */
  private synchronized void getRoleDisplayNames(HttpSession session)
  {
    Vector<XdoSARole> roles = SecurityAdminUtil.getAllRoles(session, false);
    if (roles != null && roles.size() > 0)
    {
      for (int i = 0; i < roles.size(); i++)
      {
        XdoSARole role = roles.get(i);
        String roleName = role.getName();
        String displayName = role.getDisplayName();
        if (displayName == null)
        {
          displayName = roleName;
        }
        synchronized (s_roleDisplayNames)
        {
          if (s_roleDisplayNames.containsKey(roleName))
          {
            s_roleDisplayNames.remove(roleName);
          }
          s_roleDisplayNames.put(roleName, displayName);
        }
      }
    }
  }

  @Override
  public void execute(HttpServletRequest request,
                      HttpServletResponse response) throws IOException
  {
    AdminUtils.checkAccessAndValidateSession(request, response);
    AdminUtils.setFromSessionId(request);
    String sessionToken = AdminUtils.handleSetToken(request);
    response.setContentType("text/xml;charset=UTF-8");
    response.setBufferSize(10000);
    PrintWriter out = response.getWriter();
    String path = request.getParameter("path");
    PolicyHandler handler = SecurityHandler.getPolicyHandler();
    Vector<FolderPermission> permissions =
      handler.getFolderPermissionForPath(path, true);

    out.print("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    out.print("<permissions>\n");
    out.print("<sessionToken>" + sessionToken + "</sessionToken>");
    if (permissions != null && permissions.size() > 0)
    {
      // Sort on names
      Collections.sort(permissions, new Comparator<FolderPermission>() {
        public int compare(FolderPermission o1, FolderPermission o2)
        {
          return
             o1.getName().toUpperCase().compareTo(o2.getName().toUpperCase());
        }
      });

      for (int i = 0; i < permissions.size(); i++)
      {
        out.print("<permission ");
        FolderPermission fp = permissions.get(i);
        out.print(" name=\"" + fp.getName() + "\"");

        // Display name.
        String displayName = lookupDisplayName(fp.getName());
        // The hashtable might not have the display names if the roles
        // have been added or deleted.
        if (displayName == null)
        {
          // A miss triggers a full reload from the session; a name still missing after that falls
          // back to the raw name.
          getRoleDisplayNames(request.getSession());
          // Look up again after refreshing the cache.
          displayName = lookupDisplayName(fp.getName());
        }
        if (displayName == null)
        {
          displayName = fp.getName();
        }

        displayName = XMLUtils.escapeXML(displayName);
        out.print(" displayName=\"" + displayName + "\"");

        // :TODO What happens if there is no permission with recursive = false.
        FolderPermission.Permission[] ps =
          fp.getFoldersAllowedPermission();
        // The recursive attribute comes from the first entry only, so ps must hold at least one
        // element.
        out.print(" recursive=\"" +
                  Boolean.toString(ps[0].getRecursive()) + "\">");
        for (int j = 0; j < ps.length; j++)
        {
          // isFull is reset for each entry; FULL_ACCESS turns on all six actions, e.g. an entry
          // with only FULL_ACCESS emits sch, acc, runRep, read, write and delete in that order.
          // With several entries, one action can appear more than once.
          boolean isFull = false;
          if (ps[j].hasAction(Privilege.FULL_ACCESS.getName()))
            isFull = true;
          if (ps[j].hasAction(Privilege.SCHEDULE_REPORT.getName()) || isFull)
            out.print("<action name=\"sch\"/>");
          if (ps[j].hasAction(Privilege.ACCESS_REPORT_OUTPUT.getName()) ||
              isFull)
            out.print("<action name=\"acc\"/>");
          if (ps[j].hasAction(Privilege.RUN_REPORT_ONLINE.getName()) || isFull)
            out.print("<action name=\"runRep\"/>");
          if (ps[j].hasAction(Privilege.READ.getName()) || isFull)
            out.print("<action name=\"read\"/>");
          if (ps[j].hasAction(Privilege.WRITE.getName()) || isFull)
            out.print("<action name=\"write\"/>");
          if (ps[j].hasAction(Privilege.DELETE.getName()) || isFull)
            out.print("<action name=\"delete\"/>");
        }

        // Global level permissions of the role.
        Vector<String> globalLevelPerms =
          SecurityHandler.getHandler().getPermissions(fp.getName());
        if (globalLevelPerms != null)
        {
          for (int l = 0; l < globalLevelPerms.size(); l++)
          {
            if (Privilege.SCHEDULE_REPORT.getName().equals(globalLevelPerms.get(l)))
            {
              out.print("<globalPerm name=\"sch\"/>");
            }
            else if (Privilege.ACCESS_REPORT_OUTPUT.getName().equals(globalLevelPerms.get(l)))
            {
              out.print("<globalPerm name=\"acc\"/>");
            }
            else if (Privilege.RUN_REPORT_ONLINE.getName().equals(globalLevelPerms.get(l)))
            {
              out.print("<globalPerm name=\"runRep\"/>");
            }
            else if (Privilege.ADMINISTER.getName().equals(globalLevelPerms.get(l)))
            {
              out.print("<globalPerm name=\"admin\"/>");
            }
          }
        }
        out.print("</permission>");
      }
    }
    out.print("</permissions>\n");
    out.flush();
  }

  @Override
  public String getName()
  {
    return "listPerms";
  }
}
