/*
 * Looks up the template type code for one template with a direct SQL query, then binds that code
 * as the only where-clause parameter of this view object's own query and runs it.
 */
package oracle.apps.fnd.cp.rset.server;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*
 * Implementation of VO LayoutFormatVO.
 */
public class LayoutFormatVOImpl extends OAViewObjectImpl
{
    
    //Rivision Control Header
    public static final String  RCS_ID = 
        "$Header: LayoutFormatVOImpl.java 120.2 2008/05/27 08:48:53 asmith ship $";
    //Variable for tracking whether entire class has been recorded.
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");

    /**
     * This is the default constructor (do not remove).
     */
    public LayoutFormatVOImpl()
    {
    }

    public void initQuery(String appl_short_name, String prog_short_name,
                          String template_code)
    {
		StringBuffer sb = new StringBuffer();
        sb.append("select template_type_code from xdo_templates_vl");
        sb.append(" where ds_app_short_name = ?");
        sb.append(" and data_source_code = ?");
		sb.append(" and template_code  = ?");
        
        String str_temp = sb.toString();
        
    String template_type_code = null;
    try{
    // Each JDBC resource is closed in its own finally block, so the statement and result set are
    // released even when binding, executing or reading fails.
    PreparedStatement stmt = getDBTransaction().createPreparedStatement(str_temp, 1);
    try {
    stmt.setString(1, appl_short_name);
    stmt.setString(2, prog_short_name);
    stmt.setString(3, template_code);
    ResultSet rs    = stmt.executeQuery();
    try {
    // Only the first matching row is read; when none matches, template_type_code stays null and
    // the view object is still queried with a null bind.
    boolean b = rs.next();
    if(b){
     template_type_code = rs.getString("template_type_code");
    }
    } finally {
    rs.close();
    }
    } finally {
    stmt.close();
    }
        
    }
    catch (SQLException exe){
    // Only the SQL error's message text is kept in the OAException; the original exception is not
    // attached.
    throw new OAException(exe.getMessage());
    }

    // Clearing all earlier binds first keeps values from a previous call from staying in the
    // query.
    setWhereClauseParams(null);
    setWhereClauseParam(0, template_type_code);
    executeQuery();

    }
}
