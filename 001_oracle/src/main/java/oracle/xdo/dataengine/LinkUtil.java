/*
 * Helpers that turn parent/child query links into the filter form each data source type expects.
 * addRelatedLink first attaches each link to the data source named as its child query. The other
 * methods read those attached links back through getDataSourceLink and build one of four results:
 * bind attributes, a SQL condition string, an LDAP filter parameter, or a list of InParam objects.
 */
package oracle.xdo.dataengine;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import oracle.xdo.dataengine.datasource.InParam;

public class LinkUtil {
    private static final String COLOM_SYMBOL = ":";
    private static final String QUESTION_SYMBOL = "?";
    private static final String AND = " AND ";
    private static final String EQUAL = "=";
    
    private LinkUtil() {}
    
    /**
     * For each link, only the first data source whose name equals the link's child query receives
     * it. Links with no matching data source are silently skipped, and a data source can receive
     * several links.
     */
    public static final void addRelatedLink(List links, List dataSources) {
        Iterator linksIter = links.iterator();
        while(linksIter.hasNext()) {
            QueryLink link = (QueryLink)linksIter.next();
            Iterator dsIter = dataSources.iterator();
            while(dsIter.hasNext()) {
                DataSource ds = (DataSource)dsIter.next();
                if(ds.getName().equals(link.getChildQuery())) {
                    ds.setDataSourceLink(link);
                    break;
                }
            }
        }
    }
    
    /**
     * Returns a Vector with one InParam per attached link. Each InParam is named after the child
     * column, and its source is the colon-prefixed parent reference: parent Q1 column DEPT_ID with
     * child DEPTNO gives name DEPTNO and source ":Q1.DEPT_ID".
     */
    public static final Object getSawFilteredLink(DataSource ds) {
        Vector v = new Vector();
        int n = ds.getDataSourceLink().size();
        for (int i = 0; i < n; i++) {
            InParam xmlparam = new InParam();
            QueryLink link = (QueryLink)ds.getDataSourceLink().get(i);
            xmlparam.setName(link.getChildColumn());
            xmlparam.setSource(COLOM_SYMBOL + link.getParentQuery() + 
                               "." + link.getParentColumn());
            v.add(xmlparam);
        }
        return v;
    }
     
    /**
     * Joins one ":parent.column=child" term per link with " AND ". Two links give ":Q1.A=X AND
     * :Q1.B=Y", and an empty list gives an empty string.
     */
    public static final String getSQLFilterCondition(List links) {
        StringBuffer sb = new StringBuffer();
        int n = links.size();
        for (int i = 0; i < n; i++) {
            QueryLink link = (QueryLink)links.get(i);
            // The AND separator is added only once something is in the buffer, so the first term
            // has no leading conjunction.
            if(sb.length()>0)
            sb.append(AND).append(COLOM_SYMBOL).append(link.getParentQuery())
                .append('.')
                .append(link.getParentColumn())
                .append(EQUAL)
                .append(link.getChildColumn());
            else
                sb.append(COLOM_SYMBOL).append(link.getParentQuery())
                  .append('.')
                  .append(link.getParentColumn())
                  .append(EQUAL)
                  .append(link.getChildColumn());
        }
        return sb.toString();
    }
    
    /**
     * Combines the data source's query with one "(child=?parent)" clause per link under an LDAP
     * AND. A query "objectClass=person" with child uid and parent UID sets queryFilter to
     * "(&(objectClass=person)(uid=?UID))".
     */
    public static final void getLDAPFilterCondition(DataSource ds) {
        StringBuffer sb = new StringBuffer();
        String filter = ds.getSQLQuery();
        int n = ds.getDataSourceLink().size();
        for (int i = 0; i < n; i++) {
            QueryLink link =
                (QueryLink)ds.getDataSourceLink().get(i);
            sb.append('(').append(link.getChildColumn())
                .append(EQUAL).append(QUESTION_SYMBOL)
                .append(link.getParentColumn())
                .append(')');
        }
        // The parameter is set only when there is a query or at least one link clause. Otherwise
        // any existing queryFilter is left untouched.
        if(filter.length() > 0 || sb.toString().length() > 0)
            ds.setParameter("queryFilter","(&" + (filter.length() > 0 ? "(" + filter + ")" : "") + sb.toString() + ")" );
    }
    
    public static final void getDefaultFilterCondition(DataSource ds) {
        if (!ds.getDataSourceLink().isEmpty()) {
            int n = ds.getDataSourceLink().size();
            for (int i = 0; i < n; i++) {
                QueryLink link =
                    (QueryLink)ds.getDataSourceLink().get(i);
                // The bind name is the qualified parent reference "query.column", bound to the
                // child column.
                String qName =
                    link.getParentQuery() + '.' + link.getParentColumn();
                BindAttribute bindAttribute =
                    new BindAttribute(qName, link.getChildColumn());
                ds.addBindVariable(bindAttribute);
            }
        }
    }
    
    public static final void getVOFilterCondition(DataSource ds) {
        getDefaultFilterCondition(ds);
    }
    
    /**
     * Unlike the default form, the bind name is only the parent column and the target is prefixed
     * with "xdo_filter.". An XDO_USER_NAME binding is added even when the data source has no
     * links.
     */
    public static final void getVOWSFilterCondition(DataSource ds) {
        if (!ds.getDataSourceLink().isEmpty()) {
            int n = ds.getDataSourceLink().size();
            for (int i = 0; i < n; i++) {
                QueryLink link =(QueryLink)ds.getDataSourceLink().get(i);
                BindAttribute bindAttribute =
                    new BindAttribute(link.getParentColumn(), 
                                      "xdo_filter." + link.getChildColumn());
                ds.addBindVariable(bindAttribute);
            }
        }
        BindAttribute bindAttribute = new BindAttribute("XDO_USER_NAME", "XDO_USER_NAME");
        ds.addBindVariable(bindAttribute);
    }
    
    public static final void getXlsFilterCondition(DataSource ds) {
        getDefaultFilterCondition(ds);
    }
    
    public static final void getOlapFilterCondition(DataSource ds) {
        getDefaultFilterCondition(ds);
    }
    /**
     * Sets the sort order for breaks.
     * @param type The value of the break order
     * @param de The data Element value
     */
    protected static void setBreakOrderColumn(String type, DataElement de) {
        // equals is called on the literal, so a null type is handled like any other unknown value.
        // Ascending maps to 1, descending to 2, and anything else to 0.
        if ("ascending".equals(type)) de.setSortOrder(1);
        else if ("descending".equals(type)) de.setSortOrder(2);
        else de.setSortOrder(0);
    }
}
