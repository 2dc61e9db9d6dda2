/*
 * Fills the layout part of the request submission summary. It reads the application and program
 * short names from the first ProgramVO row and passes them to FND_CONC_SSWA.layout_enabled through
 * an anonymous PL/SQL block. Only when that call reports 'E' does it copy the template,
 * language/territory and output format from the first LayoutVO row into three styled text beans. A
 * SQL failure is raised as an OAException. processFormRequest only delegates to the base class.
 */
package oracle.apps.fnd.cp.srs.webui;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.srs.server.RequestAMImpl;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;

/*
**  RequestSubSumLayoutCO.java
**
**  Controller for the layout section of the request submission summary;
**  shows template, language and output format when layouts are enabled.
**
*/
public class RequestSubSumLayoutCO extends OAControllerImpl
{
  /**
   * Version header string, recorded with VersionInfo when the class loads.
   */
  public static final String RCS_ID="$Header: RequestSubSumLayoutCO.java 120.1 2005/08/18 09:51:07 devuser2 noship $";
  /**
   * Registers the header at class load; the boolean keeps the result of recordClassVersion.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // Starts empty and is only replaced by the flag from a successful call; a failed call throws
    // before the flag is tested.
    String status = "" ; 
    // Both names come from the first ProgramVO row and are bound as :1 and :2 of the PL/SQL block.
    String applShortName = (String)pageContext.getApplicationModule(webBean).findViewObject("ProgramVO").first().getAttribute("Applicationname");
    String progShortName = (String)pageContext.getApplicationModule(webBean).findViewObject("ProgramVO").first().getAttribute("Programname");
    // The connection comes from the application module; this method closes only the statement it
    // prepares, not the connection.
    Connection conn  =( (RequestAMImpl)pageContext.getApplicationModule(webBean)).getDBConnection();
    // The PL/SQL boolean is mapped to a one-character VARCHAR2 flag so it can come back through an
    // ordinary out bind. A NULL boolean fails the if test, so both false and null give 'F'.
    String plsqlBlock = "DECLARE " +
                        "    result boolean; " +
                        "    retval varchar2(1); " +
                        "BEGIN " +
                        "    result:= FND_CONC_SSWA.layout_enabled(:1, :2); "  +
                        "    if ( result ) then  " +
                        "        retval := 'E'; " +
                        "    else  " +
                        "        retval := 'F';  " +
                        "    end if; " +
                        "    :3 := retval; " +
                        "end; ";

     CallableStatement callStmt = null;
     try
     {
        callStmt = conn.prepareCall(plsqlBlock);
        callStmt.setString(1, applShortName);
        callStmt.setString(2, progShortName);
        // The out parameter must be registered before execute so that getString(3) can read the
        // flag afterwards.
        callStmt.registerOutParameter(3,Types.VARCHAR);

        callStmt.execute();

        status = callStmt.getString(3);
        callStmt.close();
    }
    catch (SQLException ex)
    {
          // Turns the SQL failure into an OAException carrying its message, so the layout fields
          // are never filled on this path.
          throw new OAException(ex.getMessage());
    }
    finally
    {
          // Runs on both success and failure; an error from close is ignored so it cannot replace
          // the original outcome.
          if (callStmt != null)
          {
            try { callStmt.close(); } catch (SQLException closeEx) { }
          }
    }
    // The comparison ignores case. With 'F', the three text beans are left as they are.
    if(status.equalsIgnoreCase("E"))
    {
        // Each of the three values is read from the first LayoutVO row.
        String template_name = (String)((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("LayoutVO")).first().getAttribute("Template");
        String lang_terr = (String)((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("LayoutVO")).first().getAttribute("Langterr");
        String output_format = (String)((OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("LayoutVO")).first().getAttribute("Outputformat");
        // The text beans are found by id anywhere below this region, not only among its direct
        // children.
        OAMessageStyledTextBean templBean = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("Fndcplayouttempname");    
        templBean.setText(template_name);
        OAMessageStyledTextBean langBean = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("Fndcplayoutlang");
        langBean.setText(lang_terr);
        OAMessageStyledTextBean formatBean = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("Fndcplayoutformat");
        formatBean.setText(output_format);
    }

  }   
  
  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Form submissions in this region need no handling beyond the base controller.
    super.processFormRequest(pageContext, webBean);
  }
}
