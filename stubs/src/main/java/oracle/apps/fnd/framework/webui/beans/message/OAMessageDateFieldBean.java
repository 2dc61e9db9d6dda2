/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui.beans.message;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.OAPageContext;

/** A bean of a page; what the controllers set on it is kept by OAWebBean. */
public class OAMessageDateFieldBean extends OAWebBean
{
  public OAMessageDateFieldBean()
  {
  }

  /** The value; text, such as the posted value of a field of no view attribute, read as a date of the user's format. */
  public Object getValue(OAPageContext pageContext)
  {
    Object v = super.getValue(pageContext);
    return v instanceof String ? pageContext.getOANLSServices().stringToDate((String)v) : v;
  }

  /** Sets the tip to the user's date format. */
  public void setDateTip(OAPageContext pageContext)
  {
    setTip(pageContext.getOANLSServices().getUserJavaDateFormat());
  }
}
