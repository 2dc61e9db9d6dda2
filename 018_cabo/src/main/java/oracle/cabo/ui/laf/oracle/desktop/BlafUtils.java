package oracle.cabo.ui.laf.oracle.desktop;

import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.laf.base.BaseLafRenderer;

/**
 * Helpers of the Oracle look-and-feel's renderers.
 */
public final class BlafUtils
{
  public static String getParentFormName(RenderingContext context)
  {
    return BaseLafRenderer.getParentFormName(context);
  }

  /**
   * Returns the short name of a style class, or null where it has none:
   * the look-and-feel's style sheet names its classes in full.
   */
  public static Object getShortStyleClass(RenderingContext context,
                                          Object styleClass)
  {
    return null;
  }

  private BlafUtils()
  {
  }
}
