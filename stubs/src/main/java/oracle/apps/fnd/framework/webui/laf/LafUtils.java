/*
 * Stand-in for the maker's page framework, which is not served:
 * only the members that the project's files call.
 */
package oracle.apps.fnd.framework.webui.laf;

import oracle.apps.fnd.framework.webui.OAPageContext;

/** Look-and-feel helpers of pages. */
public class LafUtils
{
  /** Whether the page is rendered in its printable form (request parameter OARF=printable). */
  public static boolean isPrintableFacet(OAPageContext pageContext)
  {
    return "printable".equals(pageContext.getParameter("OARF"));
  }
}
