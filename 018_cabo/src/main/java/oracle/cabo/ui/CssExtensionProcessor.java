package oracle.cabo.ui;

import oracle.cabo.share.config.Configuration;

/**
 * Resolves cached Css files in the styles cache directory.
 * Subclass of {@link ExtensionProcessor}
 */
public class CssExtensionProcessor extends ExtensionProcessor
{
  /**
   * {@inheritDoc}
   * @param context of current request.
   * @return the Css Cache Path.
   */
  public String getCachePath(ServletRenderingContext context)
  {

    // Css names resolve under STYLES_CACHE_DIRECTORY; the request's temporary directory is passed
    // along too.
    return getCachePathFromConfig(context, Configuration.STYLES_CACHE_DIRECTORY);

  }
}
