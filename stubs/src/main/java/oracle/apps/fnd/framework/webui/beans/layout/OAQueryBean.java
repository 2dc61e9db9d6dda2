/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui.beans.layout;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import java.util.Dictionary;
import java.util.Hashtable;
import oracle.apps.fnd.framework.webui.OAPageContext;

/** A bean of a page; what the controllers set on it is kept by OAWebBean. */
public class OAQueryBean extends OAWebBean
{
  public OAQueryBean()
  {
  }

  public String getGoButtonName()
  {
    return getUINodeName() == null ? "Go" : getUINodeName() + "Go";
  }

  public String getCurrentSearchPanel()
  {
    String p = (String)getAttributeValue("searchPanel");
    return p == null ? "search" : p;
  }

  /**
   * Go on the simple search panel: the results table (the query region's table) shows the rows
   * whose view attributes start with the values typed into the search items bound to them.
   */
  public void processFormRequest(OAPageContext pageContext)
  {
    super.processFormRequest(pageContext);
    if (pageContext.getParameter(getGoButtonName()) == null || !"search".equals(getCurrentSearchPanel()))
      return;
    OAWebBean table = null;
    for (int i = 0; i < getIndexedChildCount(); i++)
      if (getIndexedChild(i) instanceof oracle.apps.fnd.framework.webui.beans.table.OATableBean)
        table = getIndexedChild(i);
    if (table == null || table.getViewUsageName() == null)
      return;
    oracle.jbo.server.ViewObjectImpl vo =
      (oracle.jbo.server.ViewObjectImpl)pageContext.getApplicationModule(this).findViewObject(table.getViewUsageName());
    // a query region whose search items are bound to no view attributes is searched by its controller
    boolean bound = false;
    for (int i = 0; i < getIndexedChildCount(); i++)
      bound |= getIndexedChild(i) != table && getIndexedChild(i).getViewAttributeName() != null;
    if (!bound)
      return;
    StringBuilder where = new StringBuilder();
    java.util.List<Object> values = new java.util.ArrayList<Object>();
    for (int i = 0; i < getIndexedChildCount(); i++)
    {
      OAWebBean item = getIndexedChild(i);
      String v = item.getViewAttributeName() == null ? null : pageContext.getParameter(item.getUINodeName());
      oracle.jbo.AttributeDef a = v == null || v.length() == 0 ? null : vo.findAttributeDef(item.getViewAttributeName());
      if (a != null)
      {
        // the query's column of the attribute (RequestId is request_id)
        String column = item.getViewAttributeName().replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase();
        values.add(v + "%");
        where.append(where.length() == 0 ? "" : " AND ").append("UPPER(CAST(").append(column)
             .append(" AS varchar)) LIKE UPPER(:").append(values.size()).append(')');
      }
    }
    vo.setWhereClause(where.length() == 0 ? null : where.toString());
    vo.setWhereClauseParams(values.toArray());
    vo.executeQuery();
  }

  /** The criteria of the search panel that are not view attributes, one dictionary each. */
  public Dictionary[] getNonViewAttrCriteria(OAPageContext pageContext)
  {
    return getCriteria(pageContext);
  }

  /** The criteria that the user filled in: each a dictionary of the item name and its value. */
  public Dictionary[] getCriteria(OAPageContext pageContext)
  {
    java.util.List<Dictionary> r = new java.util.ArrayList<Dictionary>();
    for (int i = 0; i < getIndexedChildCount(); i++)
    {
      OAWebBean c = getIndexedChild(i);
      Object v = c.getValue(pageContext);
      if (c.getUINodeName() != null && v != null && v.toString().length() > 0)
      {
        Hashtable<String, Object> d = new Hashtable<String, Object>();
        d.put("criteriaItemName", c.getUINodeName());
        d.put("criteriaValue", v);
        r.add(d);
      }
    }
    return r.toArray(new Dictionary[r.size()]);
  }
}
