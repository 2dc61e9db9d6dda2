/*
 * Builds one summary row describing the layout template of a concurrent request and appends it to
 * this view object. insertData first reads the request's post-processing action of type 6, joined
 * with its template, to get the template name, code, application, language, territory and output
 * format. It then uses those values to look up a display label for the template's language and
 * territory. The two queries must run in this order because the second binds values returned by
 * the first. No row is added when no action is found or it gives no output format.
 */
package oracle.apps.fnd.cp.viewreq.server;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;

/**
 * View object implementation for RequestLayoutSummaryVO
 */
public class RequestLayoutSummaryVOImpl extends OAViewObjectImpl {

    /**
     * This is the default constructor
     */
    public RequestLayoutSummaryVOImpl() {
    }

    /**
     * Looks up the layout template of a request and appends a summary row
     * with its name, language/territory and output format.
     * @param requestId concurrent request id
     */
    public void insertData(String requestId) {
        // declare local variables
        int reqId = new Integer(requestId).intValue();

        // Only action type 6 rows are read; argument1 to argument5 carry application, template
        // code, language, territory and output format, joined to the template view on application
        // short name and code.
        String lQuery =
            "select B.TEMPLATE_NAME," + "A.concurrent_request_id," +
            "A.argument1 as template_appl," + "A.argument2 as template_code," +
            "A.argument3 as template_lang," +
            "A.argument4 as template_terr," +
            "A.argument5 as output_format " +
            " from fnd_conc_pp_actions A," +
            "xdo_templates_vl B" + " where action_type = 6 " +
            " and" + " A.ARGUMENT1 = B.APPLICATION_SHORT_NAME" +
            " and A.ARGUMENT2 = B.TEMPLATE_CODE" +
            " and concurrent_request_id = :1";


        // Declared outside the try so the finally block can close whatever is still open if a step
        // throws.
        PreparedStatement lStmt = null;
        ResultSet rs = null;
        String template_name = null;
        String template_code = null;
        String template_appl = null;
        String template_lang = null;
        String template_terr = null;
        String output_format = null;
        String lang_terr = null;

        try {
            lStmt =
                    getDBTransaction().createPreparedStatement(lQuery, 1);
            lStmt.setInt(1, reqId);

            rs = lStmt.executeQuery();
        
            // Only the first matching action is used; with no match all six values stay null and
            // the row insert below is skipped.
            if (rs.next()) {
                template_name = rs.getString("template_name");
                template_code = rs.getString("template_code");
                template_appl = rs.getString("template_appl");
                template_lang = rs.getString("template_lang");
                template_terr = rs.getString("template_terr");
                output_format = rs.getString("output_format");
            }

            // Closed here so the same variables can be reused for the second statement; the
            // finally block then closes only that second pair.
            rs.close();
            lStmt.close();

            // territory dependent template languages
            String query_lang =
                "select I.NAME ||  ':'  || T.TERRITORY_SHORT_NAME as Lang_Ter from xdo_lobs L, " +
                "fnd_iso_languages_vl I, fnd_territories_vl T, xdo_templates_b TD " +
                "where L.language = I.iso_language_2  " +
                "and L.territory = T.territory_code  " +
                "and TD.APPLICATION_SHORT_NAME=L.APPLICATION_SHORT_NAME " +
                "and  TD.TEMPLATE_CODE=L.LOB_CODE " +
                "and L.lob_type in('TEMPLATE','MLS_TEMPLATE') and " +
                "L.file_status = 'E' " +
                "and TD.template_code = :1 " +
                "and TD.APPLICATION_SHORT_NAME = :2 " + "and L.language= :3 " +
                "and  L.territory = :4";
            // territory independent template languages
            StringBuffer terr_indpndt_lang = new StringBuffer(" UNION ");
            // Second UNION branch matches template files stored with territory '00' and labels
            // them with the language name alone, without a territory.
            terr_indpndt_lang.append(" select distinct I.NAME  as Lang_Ter ");
            terr_indpndt_lang.append(" from xdo_lobs L, fnd_iso_languages_vl I, xdo_templates_b TD ");
            terr_indpndt_lang.append(" where L.language = I.iso_language_2  and ");
            terr_indpndt_lang.append(" L.territory = '00'  and ");
            terr_indpndt_lang.append(" TD.APPLICATION_SHORT_NAME=L.APPLICATION_SHORT_NAME and ");
            terr_indpndt_lang.append(" TD.TEMPLATE_CODE=L.LOB_CODE  and ");
            terr_indpndt_lang.append(" L.lob_type in('TEMPLATE','MLS_TEMPLATE') and ");
            terr_indpndt_lang.append(" L.file_status = 'E' and ");
            terr_indpndt_lang.append(" TD.template_code = :5  and ");
            terr_indpndt_lang.append(" TD.APPLICATION_SHORT_NAME = :6 and ");
            terr_indpndt_lang.append(" L.language= :7 and ");
            terr_indpndt_lang.append(" L.territory =:8");

            // The combined query yields either a "language:territory" label from the first branch
            // or a plain language name from the second; UNION drops duplicate labels.
            query_lang = query_lang + terr_indpndt_lang.toString();

            lStmt =
                    getDBTransaction().createPreparedStatement(query_lang, 1);
            // The same four values are bound twice, positions 1 to 4 for the first branch and 5 to
            // 8 for the second, because each branch has its own placeholders.
            lStmt.setString(1, template_code);
            lStmt.setString(2, template_appl);
            lStmt.setString(3, template_lang);
            lStmt.setString(4, template_terr);
            lStmt.setString(5, template_code);
            lStmt.setString(6, template_appl);
            lStmt.setString(7, template_lang);
            lStmt.setString(8, template_terr);

            rs = lStmt.executeQuery();
            // Only the first label is kept; with no ORDER BY, which row comes first is left to the
            // database.
            if (rs.next()) {


                lang_terr = rs.getString("Lang_Ter");

            }

            rs.close();
            lStmt.close();            


            // A row is added only when both name and format were found; lang_terr may still be
            // null, leaving LanguageTerr empty.
            if (template_name != null && output_format != null) {
                OAViewRowImpl progRow =
                    (OAViewRowImpl)createRow();
                progRow.setAttribute("TemplateName", template_name);
                progRow.setAttribute("LanguageTerr", lang_terr);
                progRow.setAttribute("OutputFormat", output_format);
                // Positions past the last row so insertRow places the new row at the end, after
                // rows from earlier calls.
                this.last();
                this.next();
                insertRow(progRow);
            }

        } catch (Exception e) {
            // Any failure is rethrown as OAException carrying only the message text, not the
            // original exception.
            throw new OAException(e.getMessage());
        } finally {
            // Close errors are swallowed so they cannot replace an exception already thrown in the
            // try block.
            try {
                if (rs != null)
                    rs.close();
            } catch (Exception e) {
            }
            try {
                if (lStmt != null)
                    lStmt.close();
            } catch (Exception e) {
            }
        }
    }


    public static final String RCS_ID =
        "$Header: RequestLayoutSummaryVOImpl.java 120.4 2006/03/12 22:37:00 jsmith noship $";
    /**
     * Evaluated at class load, recording RCS_ID with VersionInfo under this package name.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.viewreq.server");
}
