/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui.beans;

import oracle.apps.fnd.framework.webui.OAPageContext;

/** A bean of a page; what the controllers set on it is kept by OAWebBean. */
public class OADescriptiveFlexBean extends OAWebBean
{
  public OADescriptiveFlexBean()
  {
  }

  /** Shows the flexfield's segments as items of the enclosing region. */
  public void mergeSegmentsWithParent(OAPageContext pageContext)
  {
    setAttributeValue("mergeSegmentsWithParent", Boolean.TRUE);
  }
}
