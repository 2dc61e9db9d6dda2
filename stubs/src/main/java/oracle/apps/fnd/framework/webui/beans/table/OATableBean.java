/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui.beans.table;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.OAPageContext;

/** A bean of a page; what the controllers set on it is kept by OAWebBean. */
public class OATableBean extends OAWebBean
{
  public OATableBean()
  {
  }

  private final java.util.List<Object> columnFormats = new java.util.ArrayList<Object>();
  private final java.util.List<Object> columnHeaders = new java.util.ArrayList<Object>();

  public void setInsertable(boolean insertable)
  {
    setAttributeValue("insertable", insertable);
  }

  public java.util.List<Object> getColumnFormats()
  {
    return columnFormats;
  }

  public java.util.List<Object> getColumnHeaderData()
  {
    return columnHeaders;
  }

  public void setTableSelectionText(String text)
  {
    setAttributeValue("tableSelectionText", text);
  }

  public void setAlternateText(String text)
  {
    setAttributeValue("alternateText", text);
  }

  public void setAllDetailsEnabled(boolean enabled)
  {
    setAttributeValue("allDetailsEnabled", enabled);
  }

  public void setTableNavigationDisplayed(boolean displayed)
  {
    setAttributeValue("tableNavigationDisplayed", displayed);
  }

  public int getNumberOfRowsDisplayed(OAPageContext pageContext)
  {
    Object n = getAttributeValue("numberOfRowsDisplayed");
    return n == null ? 10 : (Integer)n;
  }

  public void setNumberOfRowsDisplayed(int rows)
  {
    setAttributeValue("numberOfRowsDisplayed", rows);
  }
}
