package oracle.cabo.ui.laf.base.xhtml;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;

/**
 * Helpers of the renderers of links.  A composite that styles its links
 * itself (such as a train) turns off the default style class of the links
 * rendered inside it.
 */
public final class LinkUtils
{
  public static void startDefaultStyleClassDisabled(RenderingContext context)
  {
    context.setProperty(UIConstants.MARLIN_NAMESPACE, _DISABLED_KEY,
                        Integer.valueOf(_getDepth(context) + 1));
  }

  public static void endDefaultStyleClassDisabled(RenderingContext context)
  {
    int depth = _getDepth(context) - 1;
    context.setProperty(UIConstants.MARLIN_NAMESPACE, _DISABLED_KEY,
                        (depth > 0) ? Integer.valueOf(depth) : null);
  }

  public static boolean isDefaultStyleClassDisabled(RenderingContext context)
  {
    return _getDepth(context) > 0;
  }

  private static int _getDepth(RenderingContext context)
  {
    Integer depth = (Integer)context.getProperty(UIConstants.MARLIN_NAMESPACE,
                                                 _DISABLED_KEY);
    return (depth == null) ? 0 : depth.intValue();
  }

  private static final Object _DISABLED_KEY = new Object();

  private LinkUtils()
  {
  }
}
