/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui.beans.form;

import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.jbo.ViewObject;

/** A bean of a page; what the controllers set on it is kept by OAWebBean. */
public class OAFormValueBean extends OAWebBean
{
  public OAFormValueBean()
  {
  }

  /** A form's value is text: a bound number or date as its text. */
  public Object getValue(OAPageContext pageContext)
  {
    Object v = super.getValue(pageContext);
    return v == null || v instanceof String ? v : v.toString();
  }

  /** A hidden value bound to a view attribute that a post's controller sets is the row's value too. */
  public void setValue(OAPageContext pageContext, Object value)
  {
    super.setValue(pageContext, value);
    if (pageContext.isFormSubmission() && getViewUsageName() != null && getViewAttributeName() != null)
    {
      ViewObject vo = pageContext.getApplicationModule(this).findViewObject(getViewUsageName());
      if (vo != null && vo.getCurrentRow() != null)
        // a Java number as text, which the row takes in its attribute's type
        vo.getCurrentRow().setAttribute(getViewAttributeName(),
                                        value instanceof java.lang.Number ? value.toString() : value);
    }
  }
}
