/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui.beans.table;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;

/** A bean of a page; what the controllers set on it is kept by OAWebBean. */
public class OATableBean extends OAWebBean
{
  public OATableBean()
  {
  }

  private ListDataObjectList columnFormats;
  private ListDataObjectList columnHeaders;

  /** Whether the table adds a row on its add-rows event. */
  public boolean isInsertable()
  {
    return Boolean.TRUE.equals(getAttributeValue("insertable"));
  }

  /**
   * After the controllers, an insertable table adds a row to its view object on its add-rows
   * event, unless its definition turns that off (autoInsertion false: its controller adds it).
   */
  public void processFormRequest(OAPageContext pageContext)
  {
    super.processFormRequest(pageContext);
    String source = getName() != null ? getName() : getUINodeName();
    if (isInsertable() && !"false".equals(String.valueOf(getAttributeValue("autoInsertion")))
        && "addRows".equals(pageContext.getParameter("event"))
        && source.equals(pageContext.getParameter("source")) && getViewUsageName() != null)
    {
      oracle.jbo.ViewObject vo = pageContext.getApplicationModule(this).findViewObject(getViewUsageName());
      oracle.jbo.Row row = vo.createRow();
      vo.last();
      vo.next();
      vo.insertRow(row);
    }
  }

  public void setInsertable(boolean insertable)
  {
    setAttributeValue("insertable", insertable);
  }

  /** One format entry per column (indexed child), made when the table is prepared. */
  public DataObjectList getColumnFormats()
  {
    if (columnFormats == null)
      columnFormats = perColumn();
    return columnFormats;
  }

  public DataObjectList getColumnHeaderData()
  {
    if (columnHeaders == null)
      columnHeaders = perColumn();
    return columnHeaders;
  }

  private ListDataObjectList perColumn()
  {
    ListDataObjectList l = new ListDataObjectList(getIndexedChildCount());
    for (int i = 0; i < getIndexedChildCount(); i++)
      l.addItem(new DictionaryData());
    return l;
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
