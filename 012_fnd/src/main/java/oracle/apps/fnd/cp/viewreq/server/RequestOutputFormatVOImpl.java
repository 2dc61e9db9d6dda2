/*
 * Restricts this view object's rows to one template type. initQuery reads the application and
 * program short names from the first row of RequestDetailsVO in the same application module. It
 * then looks up the type code of the named template for that data source and binds it as this view
 * object's first where-clause parameter before executing. RequestDetailsVO must already hold a
 * row, since first() is used directly.
 */
package oracle.apps.fnd.cp.viewreq.server;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * View object implementation for RequestOutputFormatVO
 */
public class RequestOutputFormatVOImpl extends OAViewObjectImpl {
    /**
     * This is the default constructor
     */
    public RequestOutputFormatVOImpl() {
    }

    /**
     * Queries the output formats for the template type of the given template.
     */
    public void initQuery(String template_name) {
        // Clears bindings left from an earlier call.
        setWhereClauseParams((Object[]) null);
        String appl_short_name =
                (String) getApplicationModule().findViewObject("RequestDetailsVO").first().getAttribute("ApplicationShortName");

        String prog_short_name =
                (String) getApplicationModule().findViewObject("RequestDetailsVO").first().getAttribute("ProgramShortName");

        String lQuery =
            "select template_type_code from xdo_templates_vl  where ds_app_short_name = :1 and data_source_code = :2 and template_name  = :3";

        String template_type_code = null;
        PreparedStatement lStmt = null;
        ResultSet rs = null;

        try {
            lStmt =
                    getDBTransaction().createPreparedStatement(lQuery, 1);
            lStmt.setString(1, appl_short_name);
            lStmt.setString(2, prog_short_name);
            lStmt.setString(3, template_name);
            rs = lStmt.executeQuery();
            // Only the first match is used; with none, null is bound below and the query runs with
            // a null type code.
            if (rs.next()) {
                template_type_code = rs.getString("template_type_code");
            }
            // Cleared again so only position 0 is bound for this view object's own query, which is
            // separate from the lookup statement.
            setWhereClauseParams((Object[]) null);
            setWhereClauseParam(0, template_type_code);

            this.executeQuery();
            rs.close();
            lStmt.close();
        } catch (SQLException exe) {
            // Only SQLException is converted; runtime errors pass through unchanged.
            throw new OAException(exe.getMessage());
        } finally {
            // Closing again after a successful run is harmless; close errors are ignored.
            try {
                if (rs != null)
                    rs.close();
            } catch (Exception ex) {
            };
            try {
                if (lStmt != null)
                    lStmt.close();
            } catch (Exception ex) {
            };
        }
    }

    public static final String RCS_ID =
        "$Header: RequestOutputFormatVOImpl.java 120.1 2005/10/06 02:56:46 mjones noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.viewreq.server");
}
