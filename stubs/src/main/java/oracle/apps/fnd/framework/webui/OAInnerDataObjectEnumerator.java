/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.jbo.Row;
import oracle.jbo.ViewLink;

/**
 * Enumerates the row sets of an inner table: for each row of the outer table's view, made its current
 * row, the inner table's view, which follows it through the view link that a controller joined the
 * tables by (none before).
 */
public class OAInnerDataObjectEnumerator implements Enumeration
{
  private final ViewLink link;
  private final Row[] outerRows;
  private int next;

  public OAInnerDataObjectEnumerator(OAPageContext pageContext, OAWebBean innerTable)
  {
    Object name = innerTable.getAttributeValue(OAWebBeanConstants.VIEW_LINK_NAME);
    link = name == null ? null : pageContext.getApplicationModule(innerTable).findViewLink(name.toString());
    outerRows = link == null ? new Row[0] : link.getSource().getAllRowsInRange();
  }

  public boolean hasMoreElements()
  {
    return next < outerRows.length;
  }

  public Object nextElement()
  {
    if (next >= outerRows.length)
      throw new NoSuchElementException();
    link.getSource().setCurrentRow(outerRows[next++]);
    return link.getDestination();
  }
}
