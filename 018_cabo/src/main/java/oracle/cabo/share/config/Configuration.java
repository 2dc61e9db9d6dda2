package oracle.cabo.share.config;

import java.io.File;

import javax.servlet.ServletContext;

/**
 * The settings of a UI application: the directories holding the
 * framework's resources and caches, and other properties by key.  The
 * built-in default answers for a null name; no named configurations are
 * defined.
 */
public abstract class Configuration
{
  public static final String BASE_DIRECTORY = "baseDirectory";
  public static final String IMAGES_DIRECTORY = "imagesDirectory";
  public static final String IMAGES_CACHE_DIRECTORY = "imagesCacheDirectory";
  public static final String STYLES_DIRECTORY = "stylesDirectory";
  public static final String STYLES_CACHE_DIRECTORY = "stylesCacheDirectory";
  public static final String JSLIBS_DIRECTORY = "jsLibsDirectory";
  public static final String JSPS_DIRECTORY = "jspsDirectory";

  public static final String RENDERER_MANAGER = "rendererManager";
  public static final String LOOK_AND_FEEL_MANAGER = "lookAndFeelManager";
  public static final String HELP_PROVIDER = "helpProvider";
  public static final String IMAGE_TYPE_MANAGER = "imageTypeManager";
  public static final String STYLE_SHEET_NAME = "styleSheetName";
  public static final String TRANSLATION_LOCALE_MAPPER = "translationLocaleMapper";
  public static final String ACCESSIBILITY_MODE = "accessibilityMode";
  public static final String DEVIATION = "deviation";
  public static final String DEBUG_MODE = "debugMode";

  /**
   * The name of the servlet context attribute that may hold a
   * Configuration for the web application.
   */
  public static final String SERVLET_CONTEXT_CONFIGURATION =
    "oracle.cabo.share.config.Configuration";

  protected Configuration(String name)
  {
    _name = name;
  }

  public String getName()
  {
    return _name;
  }

  public static Configuration getConfiguration(String name)
  {
    return (name == null) ? _getDefault() : null;
  }

  /**
   * Returns the configuration of the given name; for a null name, the one
   * the servlet context holds, if any.
   */
  public static Configuration getConfiguration(ServletContext context,
                                               String name)
  {
    if ((name == null) && (context != null))
    {
      Object config = context.getAttribute(SERVLET_CONTEXT_CONFIGURATION);
      if (config instanceof Configuration)
        return (Configuration)config;
    }
    return getConfiguration(name);
  }

  public abstract Object getProperty(Object key);

  public boolean isDebug()
  {
    return Boolean.TRUE.equals(getProperty(DEBUG_MODE));
  }

  /**
   * Returns the URI of a directory key, under the given context URI.
   */
  public String getURI(Object key, String contextURI)
  {
    String relative = getRelativeURI(key);
    if (relative == null)
      return null;
    if (relative.startsWith("/") || (relative.indexOf("://") >= 0))
      return relative;
    if (contextURI == null)
      contextURI = "";
    if (!contextURI.endsWith("/"))
      contextURI = contextURI + "/";
    return contextURI + relative;
  }

  /**
   * Returns the file system path of a directory key, under the given
   * context path, ending in a separator.
   * @throws DirectoryUnavailableException if there is no context path
   */
  public String getPath(Object key, String contextPath)
  {
    String relative = getRelativeURI(key);
    if (relative == null)
      return null;
    if (contextPath == null)
      throw new DirectoryUnavailableException("No file system location for " +
                                              key, key.toString());
    String path = relative.replace('/', File.separatorChar);
    if (!contextPath.endsWith(File.separator) && !contextPath.endsWith("/"))
      contextPath = contextPath + File.separator;
    if (path.startsWith(File.separator))
      path = path.substring(1);
    return contextPath + path;
  }

  /**
   * Returns the directory of a key relative to the web application's
   * root, from the properties or else the defaults.
   */
  protected String getRelativeURI(Object key)
  {
    Object value = getProperty(key);
    if (value != null)
      return value.toString();

    String base = _BASE;
    Object baseValue = getProperty(BASE_DIRECTORY);
    if (baseValue != null)
      base = baseValue.toString();
    if (!base.endsWith("/"))
      base = base + "/";

    if (BASE_DIRECTORY.equals(key))
      return base;
    if (IMAGES_DIRECTORY.equals(key))
      return base + "images/";
    if (IMAGES_CACHE_DIRECTORY.equals(key))
      return base + "images/cache/";
    if (STYLES_DIRECTORY.equals(key))
      return base + "styles/";
    if (STYLES_CACHE_DIRECTORY.equals(key))
      return base + "styles/cache/";
    if (JSLIBS_DIRECTORY.equals(key))
      return base + "jsLibs/";
    if (JSPS_DIRECTORY.equals(key))
      return base + "jsps/";
    return null;
  }

  private static synchronized Configuration _getDefault()
  {
    if (_sDefault == null)
      _sDefault = new ApplicationConfiguration(null);
    return _sDefault;
  }

  private final String _name;

  private static final String _BASE = "cabo/";
  private static Configuration _sDefault;
}
