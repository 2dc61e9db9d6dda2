package oracle.cabo.ui.laf.oracle.html;

import oracle.cabo.image.ImageConstants;
import oracle.cabo.image.ImageProvider;
import oracle.cabo.image.ImageProviderResponse;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.laf.base.IconKey;

/**
 * Helpers of the Oracle look-and-feel's renderers.
 */
public final class OracleHtmlUtils
{
  /**
   * Asks the image provider of the page for a colorized icon; returns null
   * where it has none.
   */
  public static ImageProviderResponse getColorizedIcon(RenderingContext context,
                                                       IconKey key)
  {
    ImageProvider provider = (ImageProvider)context.getProperty(
      ImageConstants.IMAGE_NAMESPACE, ImageConstants.IMAGE_PROVIDER_PROPERTY);
    return (provider == null) ? null
                              : provider.getImage(context.getImageContext(), key);
  }

  private OracleHtmlUtils()
  {
  }
}
