/*
 * Restricts the view object to the rows of one template. updateQuery takes the application and
 * program short names from the first row of RequestDetailsVO and looks up the matching template's
 * code and application in xdo_templates_vl over JDBC. It then binds those two values twice into
 * the view object's own query and runs it. RequestDetailsVO must therefore already hold the
 * request's row before this is called.
 */
package oracle.apps.fnd.cp.viewreq.server;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class RequestLanguageVOImpl extends OAViewObjectImpl 
{
    public static final String RCS_ID="$Header: RequestLanguageVOImpl.java 120.2 2005/10/06 02:52:29 devone noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.viewreq.server");
    

public RequestLanguageVOImpl() {}

public void
updateQuery(String template_name) 
{
      setWhereClauseParams(null);
   
      String appl_short_name=(String)getApplicationModule().findViewObject("RequestDetailsVO").first().getAttribute("ApplicationShortName");
      
      String prog_short_name= (String)getApplicationModule().findViewObject("RequestDetailsVO").first().getAttribute("ProgramShortName");

      // The program short name is matched against data_source_code, and the data source
      // application must equal the template's own application.
      String lQuery="select template_code,application_short_name from xdo_templates_vl "+
                   " where ds_app_short_name = application_short_name "+
                   "and  ds_app_short_name = :1 "+
		   "and data_source_code = :2 "+ 
		   "and template_name  = :3";

       PreparedStatement lStmt = null;
       String template_code=null;
       String short_name=null;
       ResultSet rs=null;
        try
        {
            lStmt = getDBTransaction().createPreparedStatement(lQuery,1);

            lStmt.setString(1,appl_short_name);
            lStmt.setString(2,prog_short_name);
            lStmt.setString(3,template_name);
            rs=lStmt.executeQuery();

           // Only the first matching row is used. When there is none, both values stay null and
           // the view object runs with null binds.
           if(rs.next())
           {      template_code =rs.getString("template_code");
                  short_name =rs.getString("application_short_name");
           }
            rs.close();
            lStmt.close();
       
	   }
      catch (SQLException exe)
      {
                  // The message-only OAException drops the SQLException object itself; the finally
                  // block still closes the statement and result set.
                  throw new OAException(exe.getMessage());
      }
      finally
      {
		if (lStmt != null)
		{
			try { lStmt.close(); }
			catch (SQLException e) {}
		}
		if (rs != null)
		{
			try { rs.close(); }
			catch (SQLException e) {}
		}
    }
	// Binds are by position and repeat the code and application pair. Positions 0 and 2, and
	// positions 1 and 3, must stay in step if the query changes.
	setWhereClauseParams(null);
        setWhereClauseParam(0, template_code); 
        setWhereClauseParam(1, short_name);
        setWhereClauseParam(2, template_code); 
	setWhereClauseParam(3, short_name);
        executeQuery();
}
}
