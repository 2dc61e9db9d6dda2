package oracle.cabo.ui.laf.base;

import oracle.cabo.share.config.Configuration;
import oracle.cabo.ui.RenderingContext;

/**
 * Where the icons of the look-and-feel are served from.
 */
public final class LafIconProvider
{
  /**
   * Returns the URI of the image cache directory, which the URIs of the
   * generated icons are relative to.
   */
  public static String getCacheImageURI(RenderingContext context)
  {
    return BaseLafUtils.getLocalOrSharedConfiguredURL(
      context, Configuration.IMAGES_CACHE_DIRECTORY);
  }

  private LafIconProvider()
  {
  }
}
