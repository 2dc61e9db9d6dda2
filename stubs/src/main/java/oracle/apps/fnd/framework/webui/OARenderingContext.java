/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui;

/** The context that a page renders in. */
public class OARenderingContext
{
  private final OAPageContext pageContext;

  public OARenderingContext(OAPageContext pageContext)
  {
    this.pageContext = pageContext;
  }

  public OAPageContext getPageContext()
  {
    return pageContext;
  }
}
