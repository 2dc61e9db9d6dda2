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

  /** The value (on a post, the text posted); text, such as the posted value of a field of no view attribute, read as a date of the user's format. */
  public Object getValue(OAPageContext pageContext)
  {
    // a posted date is the one typed, not the one shown
    String posted = pageContext.isFormSubmission() && getUINodeName() != null
      ? pageContext.getParameter(getUINodeName()) : null;
    Object v = posted != null ? posted : super.getValue(pageContext);
    // a date typed is a point in time whose hours the code may set
    java.util.Date d = v instanceof String ? pageContext.getOANLSServices().stringToDate((String)v) : null;
    return d != null ? new java.util.Date(d.getTime()) : v instanceof String ? null : v;
  }

  /** Sets the tip to the user's date format. */
  public void setDateTip(OAPageContext pageContext)
  {
    setTip(pageContext.getOANLSServices().getUserJavaDateFormat());
  }
}
