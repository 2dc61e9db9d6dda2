/*
 * Loads the enabled, currently dated templates for one program and application, and keeps a map
 * from template code to template application short name. initQuery must run first.
 * getTemplAppShortName then answers from that map without querying.
 */
package oracle.apps.fnd.cp.program.server;

import java.sql.SQLException;
import java.util.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;

/**
 * view object class for template code
 */
public class TemplateCodeVOImpl extends OAViewObjectImpl
{
    /**
     * default Constructor
     */
    public TemplateCodeVOImpl()
    {
    }

    
    /**
     * public method to get template_appl_short_name
     */
    public String getTemplAppShortName(String templateCode)
    {
        // Returns null when the code was not among the rows of the last initQuery, or when no
        // query has filled the map.
        return (String)template.get(templateCode);
    }

    /**
     * public method to query the view object
     */
    public void initQuery(String programShortName,String applicationId) throws SQLException
    {
        int rowCount;

        // Returning early also skips the map clear below, so the results of an earlier call stay
        // in effect.
        if(programShortName == null || (programShortName.equals("")) ||
          applicationId == null)
          return;
        setWhereClause(null);
        setWhereClauseParams(null);         

        // A row qualifies only if its status is E, its start date is not after now, and its end
        // date is absent or not yet passed.
        setWhereClause(" APPLICATION_ID = :1 and DATA_SOURCE_CODE =:2 and template_status='E' and start_date<=sysdate and ( end_date is null or end_date >= sysdate )");

        setWhereClauseParam(0, new Number(applicationId));
        setWhereClauseParam(1, programShortName);

        executeQuery();

        rowCount = getFetchedRowCount();
        rowCount = getRowCount();
        // reset puts the cursor before the first row, so the loop's first next() returns row one.
        // A repeated template code overwrites the earlier entry.
        reset();

        template.clear();
        for(int i=0;i<rowCount;i++)
        {
            OAViewRowImpl  spVORow = (OAViewRowImpl)next();

            String templateCode = (String) spVORow.getAttribute("TemplateCode");
            String templateApplShortName = (String) spVORow.getAttribute("TemplateApplShortName");
            template.put(templateCode,templateApplShortName);
        }

    }
    private HashMap template = new HashMap();

    public static final String RCS_ID = "$Header: TemplateCodeVOImpl.java 120.0 2005/05/07 07:03:07 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
