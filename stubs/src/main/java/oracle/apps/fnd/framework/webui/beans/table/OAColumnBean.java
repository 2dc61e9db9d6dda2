/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui.beans.table;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/** A bean of a page; what the controllers set on it is kept by OAWebBean. */
public class OAColumnBean extends OAWebBean
{
  public OAColumnBean()
  {
  }

  /** A column's header sorts it. */
  private OAWebBean columnHeader = new OASortableHeaderBean();

  public OAWebBean getColumnHeader()
  {
    return columnHeader;
  }

  public void setColumnHeader(OAWebBean header)
  {
    columnHeader = header;
  }
}
