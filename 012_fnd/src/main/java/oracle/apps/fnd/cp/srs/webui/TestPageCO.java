/*
 * Turns a test form's submission into a forward to the concurrent program page, OA.jsp with region
 * FNDCPPROGRAMPAGE. The parameter map carries a "Hide" flag for each checked region and the
 * non-empty program application name, program name and description. When deferred mode is checked,
 * it first calls fnd_request.set_deferred and then fnd_request.submit_request over the application
 * module's JDBC connection, commits, and adds requestMode DEFERRED and the new request id to the
 * map. The forward retains the application module.
 */
package oracle.apps.fnd.cp.srs.webui;

import com.sun.java.util.collections.HashMap;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.cp.srs.server.RequestAMImpl;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Test page controller that forwards to the concurrent program page.
 */
public class TestPageCO extends OAControllerImpl
{
  /**
   * Because this is a static final initializer, the header string is registered with VersionInfo
   * when the class is initialized.
   */
  public static final String RCS_ID=
                             "$Header: TestPageCO.java 120.1 2005/08/18 09:59:01 ddhulla noship $";
  public static final boolean RCS_ID_RECORDED =
                        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Adds nothing to the superclass's page setup.
    super.processRequest(pageContext, webBean);
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // All the work runs only when btnSubmit is in the request; any other submission gets only the
    // superclass handling.
    if (pageContext.getParameter("btnSubmit") != null)
    {

      // retrieve the set of region names that user wants to hide

      boolean hideNameReg 		= "on".equals(pageContext.getParameter("chkName"));
      // A checked box posts "on" and an unchecked one posts nothing, so "on".equals(null) gives
      // false and that region is not hidden.
      boolean hideParamReg 	= "on".equals(pageContext.getParameter("chkParam"));
      boolean hideScheduleReg = "on".equals(pageContext.getParameter("chkSchedule"));
      boolean hideNotifyReg 	= "on".equals(pageContext.getParameter("chkNotify"));
      boolean hidePrintReg 		= "on".equals(pageContext.getParameter("chkPrint"));

      // retrieve the optional defmode associated with running the sr in deferred

      boolean isDefMode = "on".equals(pageContext.getParameter("chkDefMode"));

      // retrieve the program name and application name from the page

      String progApplName = pageContext.getParameter("txtApplName");
      String progName = pageContext.getParameter("txtProgName");

      // retrieve the program description but this is optional

      String progDesc = pageContext.getParameter("txtDescription");


      // define target URL

      HashMap parameters = new HashMap();

      // The forward goes to OA.jsp, and the region application id and region code below pick the
      // page it renders.
      String url = "OA.jsp";

      parameters.put("akRegionApplicationId","0");
      parameters.put("akRegionCode","FNDCPPROGRAMPAGE");

      if (hideNameReg)
      {
        // Only checked regions get a key; an unchecked region is left out of the map, not given
        // some other value.
        parameters.put("programRegion","Hide");
      }

      if (hideParamReg)
      {
        parameters.put("parameterRegion","Hide");
      }

      if (hideScheduleReg)
      {
        parameters.put("scheduleRegion","Hide");
      }

      if (hideNotifyReg)
      {
        parameters.put("notifyRegion","Hide");
      }

      if (hidePrintReg)
      {
        parameters.put("printRegion","Hide");
      }

      // Null and empty text are treated alike, and no key is added.
      if (progApplName!=null && !"".equals(progApplName))
      {
        parameters.put("programApplName",progApplName);
      }

      if (progName!=null && !"".equals(progName))
      {
        parameters.put("programName",progName);
      }

      if (progDesc!=null && !"".equals(progDesc))
      {
        parameters.put("programDesc",progDesc);
      }


      // if deferred mode is on then pre-schedule the
      // requested program using the program name and
      // application name provided by the user

      if (isDefMode)
      {
        // The cast expects the page's application module to be a RequestAMImpl; any other type
        // throws ClassCastException.
        Connection conn = ((RequestAMImpl)pageContext.getApplicationModule(webBean)).getDBConnection();

        // The block maps set_deferred's boolean to 'T' or 'F', so the result comes back through
        // the single VARCHAR out bind at :1.
        String query =
                    "declare "+
                    "b boolean; "+
                    "retval varchar2(1); "+
                    "begin "+
                    "b := fnd_request.set_deferred; "+
                    "if ( b ) then "+
                    " retval := 'T'; "+
                    "else "+
                    "retval := 'F'; "+
                    "end if; "+
                    ":1 := retval; "+
                    "end; ";

        CallableStatement lStmt = null;

        // Stays -1 only if the try block throws, and then the exception leaves the method before
        // the id is used.
        int requestId = -1;



        try
        {
          lStmt = conn.prepareCall(query);
          lStmt.registerOutParameter(1,java.sql.Types.VARCHAR);
          lStmt.execute();

          String lRetVal = lStmt.getString(1);

          // 'F' means set_deferred returned false, and the exception stops the method before any
          // request is submitted.
          if (lRetVal.equals("F"))
            throw new OAException("Call to set_deferred failed");

          lStmt.close();

          String lQuery =                                   "declare "+
                                                            "reqId number; "+
                                                            "begin " +
                                                            "reqId := fnd_request.submit_request(:1,:2,:3,SYSDATE,FALSE,:4,:5,:6,:7,:8" ;

          // Binds :4 to :8 carry five program arguments and 95 NULL literals follow, so 100
          // argument positions come after the FALSE flag (5 + 95).
          for (int i =0; i < 95; i++ )
          {
            lQuery = lQuery + ",NULL" ;
          }

          lQuery = lQuery + ");  "+
                            ":9 := reqId; "+
                            "end; ";

          lStmt = null;

          lStmt = conn.prepareCall(lQuery) ;

          lStmt.setString(1,progApplName);
          lStmt.setString(2,progName);
          lStmt.setString(3,"Some Description");

          // param1 to param5 bind to :4 to :8 in order; a missing parameter is bound as the
          // four-letter text "null", not SQL NULL.
          if ( pageContext.getParameter("param1") != null )
            lStmt.setString(4,pageContext.getParameter("param1"));
          else
            lStmt.setString(4,"null");

          if ( pageContext.getParameter("param2") != null )
            lStmt.setString(5,pageContext.getParameter("param2"));
          else
            lStmt.setString(5,"null");

          if ( pageContext.getParameter("param3") != null )
            lStmt.setString(6,pageContext.getParameter("param3"));
          else
            lStmt.setString(6,"null");

          if ( pageContext.getParameter("param4") != null )
            lStmt.setString(7,pageContext.getParameter("param4"));
          else
            lStmt.setString(7,"null");

          if ( pageContext.getParameter("param5") != null )
            lStmt.setString(8,pageContext.getParameter("param5"));
          else
            lStmt.setString(8,"null");

          lStmt.registerOutParameter(9,java.sql.Types.INTEGER);
          lStmt.execute();

          requestId = lStmt.getInt(9);

          // Any id of zero or less counts as a failed submission and is raised before the commit.
          if ( requestId <= 0 )
            throw new OAException("Submit Request Failed with request id : "+requestId);

          lStmt.close();

          // The commit runs only after both calls succeed; an exception thrown earlier skips it.
          conn.commit();
        }
        catch (SQLException e)
        {
          // The driver's message is passed on as an OAException.
          throw new OAException(e.getMessage());
        }
        finally
        {
          // Closes whichever statement is still assigned, and any error from close is ignored.
          if ( lStmt != null)
          {
            try
            {
              lStmt.close();
            }
            catch (SQLException e)
            {
            }
          }
        }

        // Converts the id to text for the URL map, e.g. 4711 becomes "4711".
        String id = ""+requestId+"";

        // These two keys are added only in deferred mode, so a normal submission forwards without
        // a request id.
        parameters.put("requestMode","DEFERRED");
        parameters.put("requestId",id);

      }

      // forward to the concurrent program page

      pageContext.setForwardURL(url,
                                null,
                                (byte) 0,
                                null,
                                parameters,
                                true, // Retain AM
                                "N",
                                (byte) 99);

    }
  }
}
