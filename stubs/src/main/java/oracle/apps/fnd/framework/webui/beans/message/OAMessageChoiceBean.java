/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui.beans.message;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.OAPageContext;

/** A bean of a page; what the controllers set on it is kept by OAWebBean. */
public class OAMessageChoiceBean extends OAWebBean
{
  public OAMessageChoiceBean()
  {
  }

  /** The value of the chosen entry: the one set, else the request's parameter of the bean's name; null when none is chosen. */
  public String getSelectionValue(OAPageContext pageContext)
  {
    Object v = getValue(pageContext);
    return v == null || "".equals(v.toString()) ? null : v.toString();
  }

  public void setSelectionValue(OAPageContext pageContext, String value)
  {
    setValue(pageContext, value);
  }

  public String getSelectionText(OAPageContext pageContext)
  {
    return getSelectionValue(pageContext);
  }

  public void setSelectedValue(String value)
  {
    setValue(value);
  }

  /**
   * Chooses the entry at the index; a choice that lists no rows here (a schedule's hours and minutes, whose
   * page definitions name no pick list) lists the numbers from 0, the entry at an index being that number,
   * after a blank entry where its definition allows a blank value.
   */
  public void setSelectedIndex(int index)
  {
    super.setSelectedIndex(index);
    if (getAttributeValue("pickListViewUsageName") == null)
      setValue(Boolean.TRUE.equals(getAttributeValue("allowBlankValue")) ? index == 0 ? "" : String.valueOf(index - 1)
               : String.valueOf(index));
  }

  public void setAllowBlankValue(boolean allow)
  {
    setAttributeValue("allowBlankValue", allow);
  }

  public void setPickListCacheEnabled(boolean enabled)
  {
    setAttributeValue("pickListCacheEnabled", enabled);
  }

  public void setEnd(OAWebBean end)
  {
    setAttributeValue("end", end);
  }
}
