/*
 * Runs this view object's query with four binds: a template code at positions 0 and 2 and an
 * application short name at positions 1 and 3. initQuery binds a pair supplied by the caller.
 * updateQuery first resolves the pair from a template name: it reads the application and program
 * short names from the first ProgramVO row, then queries the template view for a template whose
 * data source application equals its own application. Both methods clear old binds before binding.
 */
package oracle.apps.fnd.cp.srs.server;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class LayoutLanguageVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: LayoutLanguageVOImpl.java 120.2 2005/10/06 03:37:21 auser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


    public void initQuery(String templateCode, String applShortName)
    {
        setWhereClauseParams(null);
        setWhereClauseParam(0,templateCode);
        setWhereClauseParam(1,applShortName);
        
        // The same two values are bound again at 2 and 3, so all four positions change together on
        // each call.
        setWhereClauseParam(2,templateCode);
        setWhereClauseParam(3,applShortName);
        executeQuery();
    }
	
	public void updateQuery(String template_name)
	{
            setWhereClauseParams(null);
			String appl_short_name = (String) getApplicationModule().findViewObject("ProgramVO").first().getAttribute("Applicationname");
			String prog_short_name = (String) getApplicationModule().findViewObject("ProgramVO").first().getAttribute("Programname");
            String lQuery = "select template_code,application_short_name from xdo_templates_vl " +
            " where ds_app_short_name = application_short_name and  ds_app_short_name = :1"+
            " and data_source_code = :2 and template_name  = :3";
				
            PreparedStatement lStmt = null;
            String template_code = null;
            String short_name = null;
            ResultSet rs =null;
            try
            {
                lStmt = this.getDBTransaction().createPreparedStatement(lQuery, 1);
                lStmt.setString(1, appl_short_name);
                lStmt.setString(2, prog_short_name);    
                lStmt.setString(3, template_name);
                rs = lStmt.executeQuery();
                // Only the first match is read; if none matches, both values stay null and the
                // query runs with null at all four positions.
                if(rs.next())
                {
                    template_code = rs.getString("template_code");
                    short_name = rs.getString("application_short_name");
                }
                rs.close();
                lStmt.close();
            }
            catch (SQLException exe)
            {
                // SQL errors are rethrown as OAException with the driver message.
                throw new OAException(exe.getMessage());
            }
            finally
            {
                if (lStmt != null)
                {
                    try
                    {
                        lStmt.close();
                    } catch (Exception e)
                    {}
                }
                if (rs != null)
                {
                    try
                    {
                        rs.close();
                    } catch (Exception e)
                    {}
                }
            }
			setWhereClauseParam(0, template_code);
			setWhereClauseParam(1, short_name);
            setWhereClauseParam(2, template_code);
            setWhereClauseParam(3, short_name);
            executeQuery();
	}
}
