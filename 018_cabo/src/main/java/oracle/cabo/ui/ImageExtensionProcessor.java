package oracle.cabo.ui;

import oracle.cabo.share.config.Configuration;

/**
 * Resolves cached Image files in the images cache directory.
 */
public class ImageExtensionProcessor extends ExtensionProcessor
{

  /**
   * {@inheritDoc}
   * @param context of the request.
   * @return the Image cache directory path.
   */
  public String getCachePath(ServletRenderingContext context)
  {

    // Image names resolve under IMAGES_CACHE_DIRECTORY; the request's temporary directory is
    // passed along too.
    return getCachePathFromConfig(context, Configuration.IMAGES_CACHE_DIRECTORY);

 }
}
