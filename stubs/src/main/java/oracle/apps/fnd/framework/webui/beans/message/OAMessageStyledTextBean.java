/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui.beans.message;

import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/** A bean of a page; what the controllers set on it is kept by OAWebBean. */
public class OAMessageStyledTextBean extends OAWebBean
{
  public OAMessageStyledTextBean()
  {
  }

  /** A message bean's label is its prompt. */
  public void setLabel(String label)
  {
    setPrompt(label);
  }
}
