package oracle.cabo.ui.partial;

import oracle.cabo.ui.RenderingContext;

/**
 * What a renderer asks of partial page rendering.
 */
public final class PartialPageRendererUtils
{
  public static boolean isPartialRenderingPass(RenderingContext context)
  {
    return context.getPartialPageContext() != null;
  }

  public static boolean isFullRenderingPass(RenderingContext context)
  {
    return context.getPartialPageContext() == null;
  }

  /**
   * Partial rendering needs a client that can load a page part without
   * leaving the page.
   */
  public static boolean supportsPartialRendering(RenderingContext context)
  {
    return Boolean.TRUE.equals(context.getAgent().getCapability(
      oracle.cabo.share.agent.Agent.CAP_PARTIAL_RENDERING));
  }

  /**
   * Joins target ids for the partialTargets request parameter.
   */
  public static String encodePartialTargets(String[] targets)
  {
    if ((targets == null) || (targets.length == 0))
      return null;
    StringBuilder out = new StringBuilder();
    for (int i = 0; i < targets.length; i++)
    {
      if (targets[i] == null)
        continue;
      if (out.length() > 0)
        out.append(' ');
      out.append(targets[i]);
    }
    return out.toString();
  }

  private PartialPageRendererUtils()
  {
  }
}
