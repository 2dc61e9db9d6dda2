/*
 * Handles a role choice for an E-Business Suite user. execute first sets the security context for
 * the current principal and chosen role, then branches on the type parameter. With getOrgs it
 * opens a connection for that user, initialises multi-org support if the current application
 * enables it, and writes the visible organizations as an XML list sorted by name. With reset it
 * stores the posted organization id on the principal, and any other type only sets the security
 * context. Exceptions are logged rather than sent back, and the connection opened for getOrgs is
 * closed in the finally block.
 */
package oracle.xdo.servlet.resources.action;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.data.EBSDataSource;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.UIUtils;

import org.owasp.esapi.ESAPI;

public final class EBSDataSecurityAction extends Action
{
  /**
   * Constants for the XML organization response and for the request parameter names and type
   * values that execute reads.
   */
  private final static String CONTENTTYPE = "text/xml;charset=UTF-8";
  private final static String CACHECONTROL = "Cache-Control";
  private final static String NOCACHE = "no-cache";
  private final static String XMLDECLARE = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
  private final static String ORGSBEGIN = "<orgs>";
  private final static String ORGSEND = "</orgs>";
  private final static String DEFAULT_ROLE = "defaultRole";
  private final static String TYPE = "type";
  private final static String TYPE_GET_ORGS = "getOrgs";
  private final static String TYPE_RESET = "reset";

  /**
   * Package-private, so only code in this package can create the action.
   */
  EBSDataSecurityAction()
  {
    super();
    m_actionName = "_ebs";
  }

  /**
   * Builds a UTF-8 writer over the response output stream that flushes on each println; if
   * building it fails, the error is logged and the response's own getWriter is used instead.
   */
  private PrintWriter getPrintWriter(HttpServletResponse response)
    throws IOException
  {
    PrintWriter out = null;
    try
    {
      out =
new PrintWriter(new OutputStreamWriter(response.getOutputStream(),
                                                     "UTF8"), true);
    }
    catch (UnsupportedEncodingException e)
    {
      Logger.log(this, e, Logger.ERROR);
    }
    catch (IOException e)
    {
      Logger.log(this, e, Logger.ERROR);
    }

    if (out == null)
    {
      out = response.getWriter();
    }
    return out;
  }

  /**
   * Called before the writer is obtained, so the content type, encoding and Cache-Control header
   * are in place before any body is written.
   */
  private void initResponse(HttpServletResponse response, String contentType,
                            String encoding, String cacheControl)
  {
    response.setContentType(contentType);
    response.setCharacterEncoding(encoding);
    response.setHeader(CACHECONTROL, cacheControl);
  }

  /**
   * Writes one org element per entry of the id-to-name table; a null table, which execute passes
   * when the product is not multi-org enabled, still gets the headers but an empty body.
   */
  private void returnOrganizations(Hashtable<Integer, String> table,
                                   HttpServletResponse response)
  {
    this.initResponse(response, CONTENTTYPE, "UTF-8", NOCACHE);

    if (table != null)
    {
      PrintWriter out = null;
      try
      {
        out = this.getPrintWriter(response);
        out.println(XMLDECLARE);
        out.println(ORGSBEGIN);
        // Sort the hash table by name.
        ArrayList<Map.Entry<Integer,String>> list = new ArrayList<Map.Entry<Integer,String>>(table.entrySet());
        // Entries are copied to a list because a Hashtable has no order; names compare
        // case-insensitively, so "beta" sorts before "Gamma".
        Collections.sort(list, new  Comparator<Map.Entry<Integer, String>> (){
          public int compare(Map.Entry<Integer, String> o1, Map.Entry<Integer,String> o2) { 
          
          return  o1.getValue().compareToIgnoreCase(o2.getValue());
         }
        });
        // Iterate through the hashtable and return the organizations.
        Iterator<Map.Entry<Integer, String>> itr = list.iterator();
        while (itr.hasNext())
         {
           Map.Entry<Integer,String> entry = itr.next();
           int key= entry.getKey().intValue();
           String value=entry.getValue();
         
           // The id is an int and is written as is; only the name is encoded for an XML attribute,
           // e.g. id 204 with name A&B gives <org id='204' value='A&amp;B'/>.
           out.println("<org id='" + key + "' value='" + ESAPI.encoder().encodeForXMLAttribute(value) + "'/>");
         }


        out.println(ORGSEND);
        out.flush();
      }
      catch (IOException e)
      {
        Logger.log(this, e, Logger.ERROR);
      }
      finally
      {
        // Closing the PrintWriter also closes the response stream beneath it.
        if (out != null)
        {
          out.close();
        }
      }
    }
  }

  @Override
  public void execute(HttpServletRequest request, HttpServletResponse response)
    throws IOException
  {
    // The user chose the default role from the dropdown.
    // First set the security context in the db connection so that
    // the user can see only his organizations.
    // Return the list to the dropdown.
    String roleName = UIUtils.cleanXss(request.getParameter(DEFAULT_ROLE));
    String type = UIUtils.cleanXss(request.getParameter(TYPE));
    XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
    Connection conn = null;
    Hashtable<Integer, String> orgs = null;
   
   try
    {
      // The security context is set before either branch, so both getOrgs and reset run under the
      // chosen role; if this call throws, neither branch runs.
      EBSDataSource.setSecurityContext(user, roleName);
      // Return a list of organizations
      if (TYPE_GET_ORGS.equals(type))
      {
        conn = EBSDataSource.getInstance().getConnection(user);

        // The current application name comes from the principal's properties and decides whether
        // multi-org initialisation and the organization query happen at all.
        String currentAppName = user.getProperty("EBS_CURRENT_APP_NAME");

        if(EBSDataSource.isMOEabledProduct(conn, currentAppName))
        {

          // Initialize Multi-org framework
          EBSDataSource.initMO(conn, currentAppName);

          // orgs stays null when the product is not multi-org enabled.
          orgs = EBSDataSource.getOrganizations(conn);
        }

        returnOrganizations(orgs, response);
      }
      // Reset the organization context.
      else if (TYPE_RESET.equals(type))
      {
        String orgId =
            UIUtils.cleanXss(request.getParameter("EBS_CURRENT_ORG"));
        // The reset branch writes no body; it only updates the principal's EBS_CURRENT_ORG
        // property with the cleaned parameter value.
        user.setProperty("EBS_CURRENT_ORG", orgId);
      }
    }
    catch (Exception ex)
    {
      // Failures from the security context, the connection or the organization query are only
      // logged; the client receives whatever was written before the failure.
      Logger.log(this, ex, Logger.ERROR);
    }
    finally
    {
      if (conn != null)
      {
        // Only the getOrgs branch opens a connection, so for every other type conn is null and
        // this step is skipped.
        try
        {
          // Close the db connection.
          conn.close();
        }
        catch (SQLException e)
        {
          Logger.log(this, e, Logger.ERROR);
        }
      }
    }
  }

  @Override
  public String getName()
  {
    return m_actionName;
  }
}
