/*
 * Finds the template type code of a named layout template for the program held in ProgramVO, then
 * reruns this view object's query with that code bound at position 0. initQuery reads the
 * application and program short names from the first ProgramVO row, so that view object must
 * already hold a row. It then runs a one-off prepared query on the current transaction, and only
 * after that binds the code and executes.
 */
package oracle.apps.fnd.cp.srs.server;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class LayoutFormatVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: LayoutFormatVOImpl.java 120.1 2005/10/06 03:36:32 auser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


	public void initQuery(String template_name)
	{
			setWhereClauseParams(null);
			String appl_short_name = (String) getApplicationModule().findViewObject("ProgramVO").first().getAttribute("Applicationname");
			String prog_short_name = (String) getApplicationModule().findViewObject("ProgramVO").first().getAttribute("Programname");
			
			String lQuery = "select template_type_code from xdo_templates_vl " +
				" where ds_app_short_name = :1"+
				" and data_source_code = :2 and template_name = :3";
			
			PreparedStatement lStmt = null;
			String template_type_code = null;
			ResultSet rs =null;
			try
			{
				lStmt = this.getDBTransaction().createPreparedStatement(lQuery, 1);
				lStmt.setString(1, appl_short_name);
				lStmt.setString(2, prog_short_name);
				lStmt.setString(3, template_name);
				rs=lStmt.executeQuery();
				// Only the first matching row is read; with no match the code stays null and the
				// rerun query binds null at position 0.
				if(rs.next())
				{
					template_type_code = rs.getString("template_type_code");
				}
				rs.close();
                lStmt.close();
			}
			catch (SQLException exe)
			{
				// SQL errors reach the caller as OAException carrying only the driver message.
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
			setWhereClauseParams(null);
			setWhereClauseParam(0, template_type_code);
			executeQuery();
	}
}
