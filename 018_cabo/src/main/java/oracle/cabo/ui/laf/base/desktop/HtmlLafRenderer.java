/*
 * Gives the desktop HTML renderers two browser checks, each comparing the application that the
 * rendering context's agent reports with one agent constant.
 */
package oracle.cabo.ui.laf.base.desktop;

import oracle.cabo.share.agent.Agent;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.laf.base.xhtml.XhtmlLafRenderer;

/**
 * Base of the renderers of the desktop HTML look-and-feel.
 */
public abstract class HtmlLafRenderer extends XhtmlLafRenderer
{
  public static boolean isNetscape(RenderingContext context)
  {
    // Only the application is compared, so every version of that browser matches.
    return context.getAgent().getAgentApplication() == Agent.APPLICATION_NETSCAPE;
  }

  public static boolean isIE(RenderingContext context)
  {
    return context.getAgent().getAgentApplication() == Agent.APPLICATION_IEXPLORER;
  }
}
