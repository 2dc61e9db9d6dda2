package oracle.cabo.ui.laf.base;

import oracle.cabo.share.config.Configuration;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;

/**
 * Helpers of the look-and-feel's renderers.
 */
public final class BaseLafUtils
{
  /** The id of the part of a composite node. */
  public static final AttributeKey SUB_ID_ATTR = UIConstants.SUB_ID_ATTR;

  /**
   * Returns the URL of a configured directory of the framework's
   * resources: under the shared context URI when one is set (resources
   * installed once for several applications), else under this
   * application's context URI.
   */
  public static String getLocalOrSharedConfiguredURL(RenderingContext context,
                                                     Object key)
  {
    String contextURI = (String)context.getProperty(
      UIConstants.MARLIN_NAMESPACE, UIConstants.SHARED_CONTEXT_URI_PROPERTY);
    if (contextURI == null)
      contextURI = (String)context.getProperty(
        UIConstants.MARLIN_NAMESPACE, UIConstants.CONTEXT_URI_PROPERTY);
    Configuration config = context.getConfiguration();
    return config.getURI(key, contextURI);
  }

  private BaseLafUtils()
  {
  }
}
