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
