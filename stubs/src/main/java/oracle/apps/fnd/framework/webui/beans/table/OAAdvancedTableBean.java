/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui.beans.table;

import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/** A bean of a page; what the controllers set on it is kept by OAWebBean. */
public class OAAdvancedTableBean extends OATableBean
{
  public OAAdvancedTableBean()
  {
  }

  public void setFooter(OAWebBean footer)
  {
    setAttributeValue("footer", footer);
  }

  public void setSkipProcessFormData(OAPageContext pageContext, boolean skip)
  {
    setAttributeValue("skipProcessFormData", skip);
  }

  /** Runs the query of the table's view object. */
  public void queryData(OAPageContext pageContext, boolean checkForSearch)
  {
    if (getViewUsageName() != null)
      pageContext.getApplicationModule(this).findViewObject(getViewUsageName()).executeQuery();
  }
}
