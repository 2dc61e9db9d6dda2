/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/** Enumerates the row sets of an inner table: its view object. */
public class OAInnerDataObjectEnumerator implements Enumeration
{
  private Object next;

  public OAInnerDataObjectEnumerator(OAPageContext pageContext, OAWebBean innerTable)
  {
    String vu = innerTable.getViewUsageName();
    next = vu == null ? null : pageContext.getApplicationModule(innerTable).findViewObject(vu);
  }

  public boolean hasMoreElements()
  {
    return next != null;
  }

  public Object nextElement()
  {
    if (next == null)
      throw new NoSuchElementException();
    Object r = next;
    next = null;
    return r;
  }
}
