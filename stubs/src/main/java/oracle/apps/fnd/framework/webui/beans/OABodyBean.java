/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui.beans;

/** A bean of a page; what the controllers set on it is kept by OAWebBean. */
public class OABodyBean extends OAWebBean
{
  public OABodyBean()
  {
  }

  public void setBlockOnEverySubmit(boolean block)
  {
    setAttributeValue("blockOnEverySubmit", block);
  }
}
