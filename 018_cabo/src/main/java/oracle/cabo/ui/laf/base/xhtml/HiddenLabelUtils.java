package oracle.cabo.ui.laf.base.xhtml;

import java.io.IOException;

import oracle.cabo.share.agent.Agent;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.io.OutputMethod;

/**
 * Labels that only screen readers see, for fields that have no visible
 * label.
 */
public final class HiddenLabelUtils
{
  /**
   * True where the agent places labels out of sight: the desktop browsers.
   */
  public static boolean supportsHiddenLabels(RenderingContext context)
  {
    return context.getAgent().getAgentType() == Agent.TYPE_DESKTOP;
  }

  public static void outputHiddenLabel(RenderingContext context, String id,
                                       Object label)
    throws IOException
  {
    if ((id == null) || (label == null))
      return;
    OutputMethod out = context.getOutputMethod();
    out.startElement("label");
    out.writeAttribute("for", id);
    out.writeAttribute("style", "position:absolute;left:-10000px;top:auto;" +
                                "width:1px;height:1px;overflow:hidden");
    out.writeText(label);
    out.endElement("label");
  }

  private HiddenLabelUtils()
  {
  }
}
