/*
 * Returns the non-seeded roles and their global privileges as XML for the security admin page.
 * execute first runs the admin access and session checks, then fetches all roles, sorts them by
 * their natural order, and writes one role element per role that is not in the fixed seeded list.
 * Each role carries its escaped name and display name and a permissions element holding short
 * codes for the four global privileges it recognises; others are left out. The session token from
 * handleSetToken is written at the top of the document.
 */
package oracle.xdo.servlet.resources.action;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Arrays;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.xdo.security.XdoSARole;
import oracle.xdo.servlet.security.Privilege;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.ui.admin.AdminUtils;
import oracle.xdo.servlet.ui.admin.security.SecurityAdminUtil;
import oracle.xdo.servlet.util.XMLUtils;

public class GetRolesAction extends Action {
    /**
     * Built-in role names hidden from the output; filled once when the class loads and only read
     * afterwards.
     */
    private static Vector<String> s_seededRoles = new Vector<String>();
    
    static {
       s_seededRoles.add("XMLP_ADMIN"); 
       s_seededRoles.add("XMLP_DEVELOPER");
       s_seededRoles.add("XMLP_SCHEDULER");
       s_seededRoles.add("XMLP_TEMPLATE_DESIGNER");
       s_seededRoles.add("XMLP_ANALYZER_EXCEL");
       s_seededRoles.add("XMLP_ANALYZER_ONLINE");
    }

    private boolean isSeededRole(String rolename)
    {
      // Exact, case-sensitive match against the seeded names.
      return s_seededRoles.contains(rolename);
    }

    @Override
    public void execute(HttpServletRequest request, 
                        HttpServletResponse response) throws IOException
    {
        // The access check, session id and token handling all run before any output, and the token
        // they return is written into the document.
        AdminUtils.checkAccessAndValidateSession(request, response);
        AdminUtils.setFromSessionId(request);
        String sessionToken = AdminUtils.handleSetToken(request);
        response.setContentType("text/xml;charset=UTF-8");
        // The buffer size is set before the writer is obtained and before any content, which the
        // servlet API requires.
        response.setBufferSize(10000);
        PrintWriter out = response.getWriter();  

        Vector<XdoSARole> allRoles = SecurityAdminUtil.getAllRoles(request.getSession(), false);
        XdoSARole[] allRoleArr = allRoles.toArray(new XdoSARole[0]);
        // Arrays.sort uses XdoSARole's natural ordering, so the role type must be Comparable.
        Arrays.sort(allRoleArr);

        out.print("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        out.print("<roles>\n");
        out.print("<sessionToken>" + sessionToken + "</sessionToken>");

        // toArray never returns null, so an empty role list yields a roles element holding only
        // the session token.
        if(allRoleArr != null && allRoleArr.length > 0)
        {
          for(int i=0; i < allRoleArr.length; i++)
          {
            if(!isSeededRole(allRoleArr[i].getName()))
            {
              out.print("<role ");
              String roleName = allRoleArr[i].getName();
              // Get the role permissions.
              Vector<String> permissions = 
                SecurityHandler.getHandler().getPermissions(roleName);
              // Get the display name for this role.
              String displayName = allRoleArr[i].getDisplayName();
              // If there is no separate display name, assign the role name as
              // the display name.
              if(displayName == null)
              {
                displayName = roleName;
              }
              // Escaping happens only after the permission lookup, which needs the raw role name.
              roleName = XMLUtils.escapeXML(roleName);
              displayName = XMLUtils.escapeXML(displayName);
              out.print(" name=\"" + roleName + "\" " +
                        "displayName=\"" + displayName + "\">");
              out.print("<permissions>");
              if(permissions != null && permissions.size() > 0)            
              {
                for(int j=0; j < permissions.size(); j++)
                {
                  // Each recognised privilege maps to a short code: run report online to runRep,
                  // access report output to acc, schedule to sch, administer to admin; e.g. a role
                  // with schedule plus an unrecognised privilege gets only <permission
                  // name="sch"/>.
                  if(Privilege.RUN_REPORT_ONLINE.getName().equals(
                      permissions.get(j)))
                  {
                    out.print("<permission name=\"runRep\"/>");
                  }
                  else if(Privilege.ACCESS_REPORT_OUTPUT.getName().equals(
                      permissions.get(j)))
                  {
                    out.print("<permission name=\"acc\"/>");
                  }
                  else if(Privilege.SCHEDULE_REPORT.getName().equals(
                      permissions.get(j)))
                  {
                    out.print("<permission name=\"sch\"/>");
                  }
                  else if(Privilege.ADMINISTER.getName().equals(
                      permissions.get(j)))
                  {
                    out.print("<permission name=\"admin\"/>");
                  }
                } // end j loop
              }
              out.print("</permissions>");
              out.print("</role>");
            } // If not seeded role.
          } // end i loop
        }
        out.print("</roles>\n");
        out.flush();
    }

    @Override
    public String getName()
    {
        // The name is a fixed literal rather than read from m_actionName.
        return "getRoles";
    }
}
