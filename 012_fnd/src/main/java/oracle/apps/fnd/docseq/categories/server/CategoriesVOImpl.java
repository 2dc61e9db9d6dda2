/*
 * Extends the categories view object so that rows can be identified by application short name
 * instead of by numeric application id. On update, the short name in the incoming attributes is
 * resolved to an id through a second view object before the parent method runs. The list of values
 * for the short name is a distinct query over applications, and a short-name search criterion is
 * rewritten as an application_id subquery.
 */
package oracle.apps.fnd.docseq.categories.server;

import java.util.Hashtable;

import oracle.apps.az.fwk.server.BEVOCriteriaElement;
import oracle.apps.az.fwk.server.BEViewObjectImpl;
import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.Key;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.ViewObject;

public class CategoriesVOImpl extends BEViewObjectImpl  
{
    public static final String RCS_ID=
        "$Header: CategoriesVOImpl.java 120.0 2005/05/07 12:46:16 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.docseq.categories.server");


    public Row getUpdateRow(RowSet rs, Hashtable Atts, Key masterKey)
    {
                Row row = null;
                String dbAttribute = null;

                    Object[] xmlrowAttribute = new Object[1];
                 // Atts is keyed by attribute name; if the short name is missing, null is bound as
                 // the only query parameter.
                 xmlrowAttribute[0] = Atts.get
                    ("AppShortName");
                    ViewObject vo = getApplicationModule().findViewObject("ValidateCategoriesVO");
                    vo.setWhereClauseParams(xmlrowAttribute);
                    vo.executeQuery();
                    Object[] keyValueArr = new Object[1];
                    // Only the first matching row is used, and its attribute 0 is taken as the id;
                    // with no match, Atts keeps whatever ApplicationId it already had. Hashtable
                    // rejects null values, so a null id would make put throw NullPointerException.
                    if (vo.hasNext()) {
                    row = vo.next();
                    keyValueArr[0] = row.getAttribute(0);
                     Atts.put("ApplicationId",keyValueArr[0]) ;
                   }
                        // The lookup must come before this call so that the parent sees the
                        // resolved ApplicationId.
                        row = super.getUpdateRow(rs,Atts,masterKey);
       return row;
    }
    public String getSqlForLov(String attrName) 
    {

        if (attrName.equalsIgnoreCase("AppShortName")) 
        {
          StringBuffer sql = new StringBuffer();
          sql.append("SELECT distinct application_short_name FROM fnd_application ");
          return sql.toString();
        }
    return super.getSqlForLov(attrName);
    }
    protected String getCriteriaElementWhereClause(BEVOCriteriaElement 
                                                   criteriaElement)
    {
        if ("APPSHORTNAME".equalsIgnoreCase(criteriaElement.getParameterName()))
        {
            StringBuffer buffer = new StringBuffer();
            // Must run before getWhereClause so that the condition it builds names the application
            // table's column, which the subquery then applies.
            criteriaElement.setAttributeName("APPLICATION_SHORT_NAME");
            buffer.append("application_id IN (SELECT application_id FROM fnd_application WHERE ");
            buffer.append(criteriaElement.getWhereClause());
            buffer.append(" ) ");
            return buffer.toString();
        }
        else
        {
            // Every other parameter uses the element's own condition unchanged.
            return criteriaElement.getWhereClause();
        }
    }
}
