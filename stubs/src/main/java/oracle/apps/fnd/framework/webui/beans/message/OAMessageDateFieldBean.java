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

  /** Sets the tip to the user's date format. */
  public void setDateTip(OAPageContext pageContext)
  {
    setTip(pageContext.getOANLSServices().getUserJavaDateFormat());
  }
}
