package oracle.cabo.ui.laf.base.desktop;

import java.io.IOException;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.laf.base.BaseLafRenderer;
import oracle.cabo.ui.laf.base.xhtml.XhtmlLafUtils;

/**
 * Helpers of the renderers of the desktop HTML look-and-feel.
 */
public final class HtmlLafUtils
{
  public static void addLib(RenderingContext context, String libName)
    throws IOException
  {
    XhtmlLafUtils.addLib(context, libName);
  }

  public static String getParentFormName(RenderingContext context)
  {
    return BaseLafRenderer.getParentFormName(context);
  }

  /**
   * Returns the ids of the parts of the page that an event of the node
   * renders again: its partial targets, given as an array or as ids
   * separated by spaces.
   */
  public static String[] getPartialTargets(RenderingContext context, UINode node)
  {
    if (node == null)
      return null;
    Object targets = node.getAttributeValue(context, UIConstants.PARTIAL_TARGETS_ATTR);
    if (targets instanceof String[])
      return (String[])targets;
    if (targets == null)
      return null;
    String list = targets.toString().trim();
    return (list.length() == 0) ? null : list.split("\\s+");
  }

  private HtmlLafUtils()
  {
  }
}
