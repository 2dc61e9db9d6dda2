/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui.beans.message;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/** A bean of a page; what the controllers set on it is kept by OAWebBean. */
public class OAMessageTextInputBean extends OAWebBean implements oracle.apps.fnd.framework.webui.beans.OAWebBeanTextInput
{
  public OAMessageTextInputBean()
  {
  }

  /** Sets the prompt of a bean. */
  public static void setPrompt(OAWebBean bean, String prompt)
  {
    bean.setPrompt(prompt);
  }
}
