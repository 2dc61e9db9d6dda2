package oracle.cabo.ui;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.URL;
import java.util.Dictionary;
import java.util.Hashtable;

import javax.servlet.ServletContext;

import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.image.ImageConstants;
import oracle.cabo.image.ImageContext;
import oracle.cabo.image.ImageProvider;
import oracle.cabo.image.ImageProviderRequest;
import oracle.cabo.image.ImageProviderResponse;
import oracle.cabo.image.ImageTypeManager;
import oracle.cabo.image.cache.FileSystemImageCache;
import oracle.cabo.share.agent.Agent;
import oracle.cabo.share.agent.HttpAgents;
import oracle.cabo.share.config.ApplicationConfiguration;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.share.config.DirectoryUnavailableException;
import oracle.cabo.share.error.BaseErrorLog;
import oracle.cabo.share.error.ErrorLog;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.share.url.FormEncoder;
import oracle.cabo.share.url.NullFormEncoder;
import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.share.util.ContextUtils;
import oracle.cabo.style.StyleConstants;
import oracle.cabo.style.StyleContext;
import oracle.cabo.style.StyleMap;
import oracle.cabo.style.StyleProvider;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataProvider;
import oracle.cabo.ui.expl.UIVariableResolver;
import oracle.cabo.ui.io.DebugHTMLOutputMethod;
import oracle.cabo.ui.io.DebugOutputMethod;
import oracle.cabo.ui.io.FlushOnEndElementOutputMethod;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.io.PrettyPrinter;
import oracle.cabo.ui.laf.LookAndFeel;
import oracle.cabo.ui.laf.LookAndFeelManager;
import oracle.cabo.ui.laf.LookAndFeelStyleProvider;

/**
 * Root RenderingContext; it has no parent context.
 */
public class RootRenderingContext
    extends RenderedNodeRenderingContext
    implements StyleContext, ImageContext
{
  public RootRenderingContext()
  {
    this(null, null);
  }

  public RootRenderingContext(OutputMethod method)
  {
    this(method, null);
  }

  public RootRenderingContext(OutputMethod method, RendererManager manager)
  {
    _facet = "default";
    _method = method;
    _manager = manager;
    _formEncoder = NullFormEncoder.sharedInstance();
  }
  
  public void setConfiguration(String name)
  {
    Configuration config;
    // A null name leaves _config unset. getConfiguration then resolves it lazily with a null name.
    if ( name == null )
    {
      config = null;
    }
    else
    {
      config = __getConfiguration(name);
      if ( config == null )
      {
        // An unknown name is only logged. The context then continues as if a null name had been
        // given.
        getErrorLog().log("No configuration named "+name+" is registered", null, 0);
      }
    }
    
    setConfiguration(config);
  }

  public void setConfiguration(Configuration config)
  {
    _config = config;
  }

  /**
   * All configuration lookups go through here, both named ones and the null-name lookup in
   * getConfiguration.
   */
  Configuration __getConfiguration(String name)
  {
    return Configuration.getConfiguration(name);
  }
  
  public LookAndFeel getLookAndFeel()
  {
    if ( _laf == null )
    {
      // The look-and-feel manager is given this context. getAgent must therefore work while _laf
      // is still null.
      _laf = _getLookAndFeelManager().getLookAndFeel(this);
    }
    return _laf;
  }
  
  /**
   * Returns the current facet.
   */
  public String getFacet()
  {
    return _facet;
  }
  
  /**
   * Specifies the current facet.  Note that once a RendererManager
   * has been assigned to this RenderingContext, the facet
   * may no longer be changed.
   */
  public void setFacet(String facet)
  {
    // The manager is chosen for the facet in getRendererManager, and that call caches it. Once
    // getRendererManager has run, or a manager was passed to the constructor, the facet is fixed.
    if ( _manager != null )
    {
      throw new IllegalStateException(
                   "The facet may not be set after the RendererManager has " +
                   "been assigned.");
    }
    // A null facet resets to "default".
    if ( facet == null )
      facet = "default";
    _facet = facet;
    _agent = null;
  }
  
  public void prepareOutput(PrintWriter writer, 
                             OutputStream stream,
                             String contentType,
                             String encoding)
    throws IOException
  {
    // Replaces any output method already set.
    _method = createOutputMethod(writer, stream, contentType, encoding);
  }
  
  /**
   * Returns the RendererManager.
   * @return the RendererManager, taken from the configuration or else
   *   from the look-and-feel
   */
  public RendererManager getRendererManager()
  {
    // The manager comes from the configuration property first, then from the look-and-feel for the
    // current facet. Either result is kept in _manager, which also locks the facet.
    RendererManager manager = _manager;
    if ( manager == null )
    {
      Configuration config = getConfiguration();

      // First, check the configuration
      if ( config != null )
      {
        Object managerObj = config.getProperty(Configuration.RENDERER_MANAGER);
        if ( managerObj instanceof RendererManager )
        {
          _manager = (RendererManager)managerObj;
          manager = _manager;
        }
      }

      // Otherwise, get the default RendererManager for this look-and-feel.
      // and store this for later use
      if ( manager == null )
      {
        LookAndFeel laf = getLookAndFeel();
        manager = laf.getRendererManager(_facet);
        _manager = manager;
      }
    }

    return manager;
  }

  /**
   * Returns the LocaleContext for the operation.
   * @return the LocaleContext.  Never returns null.
   */
  public LocaleContext getLocaleContext()
  {
    if ( _localeContext == null )
    {
      _localeContext = new LocaleContext();
    }
    return _localeContext;
  }

  /**
   * Returns the OutputMethod for this operation.
   */
  public OutputMethod getOutputMethod() throws IOException
  {
    if ( _method == null )
    {
      _method = createOutputMethod();
    }
    return _method;
  }
    
  /**
   * Returns an Agent for the original request
   * @return the Agent.  This value is never null.
   */
  public Agent getAgent()
  {
    // The agent depends on both the look-and-feel and the facet. setFacet clears it so that it is
    // rebuilt.
    if ( _agent == null )
    {
      // Can't call getLookAndFeel when creating the
      // basic LookAndFeel
      if ( _laf == null )
      {
        // Not cached, so a call made once the look-and-feel exists still gets the facet-specific
        // agent.
        return getBaseAgent();
      }
      else
      {
        LookAndFeel laf = getLookAndFeel();
        Agent baseAgent = getBaseAgent();
        _agent = laf.getAgent(baseAgent, _facet);
      }
    }
    return _agent;
  }

  /**
   * Returns the Agent for this operation.  Subclasses should override this
   * to determine the Agent, while leaving the facet as the default
   * facet.
   * 
   */
  protected Agent getBaseAgent()
  {
    return HttpAgents.getUnknownAgent();
  }
  
  /**
   * Sets a single DataObject in the context.
   * @param namespace the namespace
   * @param name the name
   * @param object the value of the DataObject.  Setting this value to null
   *   will clear the value
   */
  public void setDataObject(String namespace, String name, DataObject object)
  {
    // A namespace dictionary is created only when a value is stored. Clearing a name in a
    // namespace with no dictionary does nothing, and an emptied dictionary stays registered.
    boolean store = object != null;
    Dictionary dict = _getDataObjectDictionary(namespace, store);

    if ( store )
    {
      // If the dictionary was created here it is a Hashtable, so a null name throws
      // NullPointerException.
      dict.put(name, object);
    }
    else
    {
      if ( dict != null )
        dict.remove(name);
    }
  }

  /**
   * Sets a dictionary of DataObject values for a given namespace.
   * @param namespace the namespace
   * @param dict the dictionary of values for that namespace.  Setting this
   *   value to null will remove the mapping for that namespace
   */
  public void setDataObjectDictionary(String namespace, Dictionary dict)
  {
    // Replaces every DataObject of the namespace at once, including any stored earlier through
    // setDataObject.
    _dataObjects = (dict != null)
                    ? ArrayMap.put(_dataObjects, namespace, dict)
                    : ArrayMap.remove(_dataObjects, namespace);
  }
  
  /**
   * {@inheritDoc}
   */
  public final DataObject getDataObject(String namespace, String name)
  {
    // Simply call our super's implementation
    return super.getDataObject(namespace, name);
  }

  /**
   * {@inheritDoc}
   */
  public DataObject getDataObject(RenderingContext context,
                                  String namespace, 
                                  String name)
  {
    // Lookup order is nodes first, then this context's namespace dictionaries, then the configured
    // help provider.
    DataObject obj = super.getDataObject(context, namespace, name);
    
    // If we weren't handled by a node, check our dictionaries,
    // then our help system
    if ( obj == null )
    {
      Dictionary dict = _getDataObjectDictionary(namespace, false);
      if ( dict != null )
      {
        obj = (DataObject)dict.get(name);
      }
            
      // If we still haven't been handled, check to see if this is
      // a help value, and hand this off to the handler if possible
      if ( obj == null )
      {
        // Only helpSystem and helpTopics in the UI namespace reach the help provider. Here the
        // namespace is compared with equals.
        if ( "http://xmlns.oracle.com/uix/ui".equals(namespace) &&
             ("helpSystem".equals(name) || "helpTopics".equals(name)) )
        {
          Configuration config = getConfiguration();
          if ( config != null )
          {
            // A HELP_PROVIDER value that is not a DataProvider throws ClassCastException.
            DataProvider provider = (DataProvider)config
                                           .getProperty(Configuration.HELP_PROVIDER);
            if ( provider != null )
            {
              obj = provider.getDataObject(this, namespace, name);
            }
          }
        }
      }
    }

    return obj;
  }

  /**
   * Supplies defaults for the ImageContext and StyleContext properties.
   */
  public Object getProperty(String namespace, Object key)
  {
    Object result = super.getProperty(namespace, key);
    
    if ( result == null )
    {
      // The image properties
      if ( "http://xmlns.oracle.com/uix/image" == namespace )
      {
        if ( ImageConstants.IMAGE_PROVIDER_PROPERTY == key )
        {
          ImageProvider provider = _getDefaultImageProvider();
          // The default is stored as a property so that later calls find it through
          // super.getProperty. The provider is then built at most once per context while the
          // property stays set.
          setProperty("http://xmlns.oracle.com/uix/image", 
                      ImageConstants.IMAGE_PROVIDER_PROPERTY,
                      provider);
          result = provider;
        }
        else if ( ImageConstants.IMAGE_TYPE_MANAGER_PROPERTY == key )
        {
          ImageTypeManager manager = _getDefaultImageTypeManager();
          setProperty("http://xmlns.oracle.com/uix/image", 
                      ImageConstants.IMAGE_TYPE_MANAGER_PROPERTY,
                      manager);
          result = manager;
        }
      }
      // The style properties
      else if ( "http://xmlns.oracle.com/uix/style" == namespace )
      {
        if ( StyleConstants.STYLE_PROVIDER_PROPERTY == key )
        {
          StyleProvider provider = _getDefaultStyleProvider();
          setProperty("http://xmlns.oracle.com/uix/style",
                      StyleConstants.STYLE_PROVIDER_PROPERTY,
                      provider);
          result = provider;
        }
        else if ( StyleConstants.STYLE_MAP_PROPERTY == key )
        {
          StyleMap stylemap = _getDefaultStyleMap();
          setProperty("http://xmlns.oracle.com/uix/style",
                      StyleConstants.STYLE_MAP_PROPERTY,
                      stylemap);
          result = stylemap;
        }
      }
    }
    
    return result;
  }
  
  /**
   * Returns a transformed static value.  This default implementation returns
   * the input name unchanged.
   */
  public String transformName(String name)
  {
    return name;
  }
  
  /**
   * Returns the URLEncoder for the operation.  If none has been set,
   * returns an encoder that leaves URLs and parameters unchanged.
   * @return the URLEncoder.  The value is never null.
   */
  public URLEncoder getURLEncoder()
  {
    // A null encoder, set or never set, means the pass-through encoder.
    URLEncoder retVal = _urlEncoder;
    if ( retVal == null )
      return _URL_ENCODER;
    else
      return retVal;
  }

  public FormEncoder getFormEncoder() 
  { 
    return _formEncoder; 
  }

  /**
   * Specifies the encoder to be used with URLs.  A pass-through encoder
   * will be used if this method is never called.
   */
  public void setURLEncoder(URLEncoder encoder)
  {
    _urlEncoder = encoder;
  }

  /**
   * Unlike setURLEncoder, null is stored as is, and getFormEncoder then returns null.
   */
  public void setFormEncoder(FormEncoder encoder)
  {
    _formEncoder = encoder;
  }
  
  public Configuration getConfiguration()
  {
    Configuration retVal = _config;
    if ( retVal == null )
    {
      // The result of the null-name lookup is cached for later calls.
      retVal = __getConfiguration(null);
      _config = retVal;
    }

    return retVal;
  }

  public ErrorLog getErrorLog()
  {
    ErrorLog log = _errorLog;
    if ( log == null )
    {
      log = createErrorLog();
      // Every log is wrapped so that messages carry the current node's annotation.
      log = _createLogProxy(log);
      _errorLog = log;
    }

    return log;
  }

  public void setErrorLog(ErrorLog errorLog)
  {
    // The same wrapping applies to logs set from outside. Passing back the log returned by
    // getErrorLog wraps it twice, and each message then gets the prefix twice.
    _errorLog = _createLogProxy(errorLog);
  }
  
  /**
   * Returns the ImageContext for the operation, which is this
   * RootRenderingContext.
   * @return the image context.  The value is never null.
   * @see RootRenderingContext
   */
  public ImageContext getImageContext()
  {
    return this;
  }

  /**
   * Returns the StyleContext for the operation.  Returns a RootRenderingContext
   * backed StyleContext.
   * @return the style context.  The value is never null.
   */
  public StyleContext getStyleContext()
  {
    return this;
  }

  /**
   * Returns the RenderingContext used to create this RenderingContext.
   * Because a RootRenderingContext has no parent, this method always returns
   * null.
   */
  public final RenderingContext getParentContext()
  {
    return null;
  }

  public void resetProperties()
  {
    super.resetProperties();
  }
  
  public Object clone()
  {
    RootRenderingContext retVal = (RootRenderingContext)super.clone();

    // Clone the data object dictionaries
    if ( _dataObjects != null )
    {
      // Only the namespace array is copied. Adding or removing a namespace on the clone leaves the
      // original alone, but the Dictionary objects are shared. setDataObject on an existing
      // namespace therefore writes into both contexts.
      Object[] newArray = new Object[_dataObjects.length];
      System.arraycopy(_dataObjects, 0, newArray, 0, _dataObjects.length);
      retVal._dataObjects = newArray;
    }
    
    return retVal;
  }

  public final UIVariableResolver getVariableResolver()
  {
    if(_varResolver == null)
    {
      _varResolver = createVariableResolver();
    }
    return _varResolver;
  }
  
  /** 
   * Creates a variable resolver.
   */
 protected UIVariableResolver createVariableResolver()
  {
    return new UIVariableResolver();
  }

  protected ErrorLog createErrorLog()
  {
    return new BaseErrorLog();
  }

  /**
   * Creates an OutputMethod.  The default implementation throws
   * an IllegalStateException.
   */
  protected OutputMethod createOutputMethod()
  {
    // Without a method from the constructor, prepareOutput or a subclass override, getOutputMethod
    // fails with this exception.
    throw new IllegalStateException("Null output method");
  }

  /**
   * Creates the output method.
   * @param writer The PrintWriter stream. Could be null.
   * @param out The OutputStream stream. Could be null.
   * @param contentType The content type.
   * @param encoding The encoding.
   * @return The output method.
   */
  protected OutputMethod createOutputMethod(PrintWriter writer, 
                                            OutputStream out,
                                            String contentType,
                                            String encoding) 
    throws IOException
    {
      LookAndFeel laf = getLookAndFeel();
      OutputMethod method = laf.getOutputMethod(writer, out, contentType,
                encoding, getErrorLog());

      // Debug wrappers are added only in debug mode. The checkers wrap the look-and-feel method
      // first, the pretty printer wraps the checkers, and the flushing method is outermost.
      if ( getConfiguration().isDebug() )
      {
        // The content type is read from the unwrapped method, before any wrapper is added.
        String oType = method.getContentType();

        // Wrap the output method in a debug output method.
        // The debug output method checks for structural problems
        // and the like
        method = new DebugOutputMethod(method, getErrorLog());

        // If we're writing HTML content, we can do even more
        // complicated checks.  
        if ( "text/html".equals(oType) )
        {
          method = new DebugHTMLOutputMethod(method, getErrorLog());
        }

        // If we're indenting the output, wrap our pretty printer
        // around the debug checker
        Object papab = getConfiguration().getProperty(ApplicationConfiguration.
                                                      DEBUG_INDENT_OUTPUT);
        // Indenting is on unless the property is exactly Boolean.FALSE, and an absent property
        // counts as on. It only applies to HTML, XML and XHTML output.
        if (!Boolean.FALSE.equals(papab) &&
            ( "text/html".equals(oType) ||
              "text/xml".equals(oType) ||
              "application/xhtml+xml".equals(oType )))
        {
          method = new PrettyPrinter(method);
        }

        // If the user wants to flush the output after each end_element is
        // processed, we wrap with a FlushOnEndElement OM

        papab = getConfiguration().getProperty(ApplicationConfiguration.
                                               DEBUG_FLUSH_ON_END_ELEMENT);
        // Flushing happens only when the property is exactly Boolean.TRUE.
        if ( Boolean.TRUE.equals(papab) )
        {
          method = new FlushOnEndElementOutputMethod(method, writer, out);
        }
        
      }
      return method;
    }

  protected int getDefaultNodeStackSize()
  {
    return _DEFAULT_STACK_SIZE;
  }

  protected int getDefaultDataProviderSize()
  {
    return _DEFAULT_DATA_PROVIDER_SIZE;
  }

  protected int getDefaultPropertyMapSize()
  {
    return _DEFAULT_PROPERTY_MAP_SIZE;
  }

  private LookAndFeelManager _getLookAndFeelManager()
  {
    LookAndFeelManager retVal = null;

    Configuration config = getConfiguration();
    if ( config != null )
    {
      // A property that is not a LookAndFeelManager is ignored, and the default manager is used
      // instead.
      Object property = config.getProperty(Configuration.LOOK_AND_FEEL_MANAGER);
      if ( property instanceof LookAndFeelManager )
        retVal = (LookAndFeelManager)property;
    }
    
    if ( retVal == null )
      retVal = LookAndFeelManager.getDefaultLookAndFeelManager();

    return retVal;
  }
  
  private Dictionary _getDataObjectDictionary(String namespace, 
                                              boolean forStoring)
  {
    Dictionary dict = (Dictionary)ArrayMap.getByIdentity(_dataObjects, namespace);
    if ( forStoring && (dict == null) )
    {
      dict = new Hashtable(11);
      _dataObjects = ArrayMap.put(_dataObjects, namespace, dict);
    }

    return dict;
  }
  
  private ImageProvider _getDefaultImageProvider()
  {
    ImageProvider retVal = null;

    Configuration config = getConfiguration();
    try 
    {
      String contextPath = (String)_getContextProperty(CONTEXT_PATH_PROPERTY);
      String path = config.getPath(Configuration.IMAGES_CACHE_DIRECTORY, 
                                   contextPath);
      // A filesystem cache cannot live in a virtual resource. When the path is unresolved or
      // marked virtual, it is resolved again against the temporary directory.
      if ( (path == null) ||
           (path.indexOf("$VIRTUAL_RESOURCE$") != -1) )
      {
        // By default this is the same context path property. The fallback only differs when a
        // subclass overrides getTemporaryDirectory.
        String tmpDir = getTemporaryDirectory();
        path = config.getPath(Configuration.IMAGES_CACHE_DIRECTORY, tmpDir);
      }
      // Every failure is caught here and logged, including a null configuration. The method then
      // falls back to the null provider, so callers never see null.
      retVal = FileSystemImageCache.getSharedCache(path);
    }
    catch ( Exception e )
    {
      getErrorLog().log("Could not get image cache", e, 0);
    }
    
    // Never return null; use the null image provider instead
    if ( retVal == null )
      retVal = NullImageProvider.getInstance();
      
    return retVal;
  }
  
  private ImageTypeManager _getDefaultImageTypeManager()
  {
    ImageTypeManager retVal = null;
    
    // First, check configuration
    Configuration config = getConfiguration();
    if ( config != null )
    {
      // A configured value must be an ImageTypeManager, or the cast throws. A null value falls
      // through to the look-and-feel and then to the shared default.
      retVal = (ImageTypeManager)config.getProperty(Configuration.IMAGE_TYPE_MANAGER);
    }
    
    // Then, check look-and-feel
    if ( retVal == null )
    {
      retVal = getLookAndFeel().getImageTypeManager();
      // Don't have custom instance - use the default one
      if ( retVal == null )
      {
        retVal = ImageTypeManager.getDefaultImageTypeManager();
      }
    }

    return retVal;
  }

  private StyleProvider _getDefaultStyleProvider()
  {
    try // we catch some exceptions so the app can continue.
    {
      StyleProvider retVal = null;
  
      Configuration config = getConfiguration();
  
      String contextPath = (String)_getContextProperty(CONTEXT_PATH_PROPERTY);
      String tmpDir = getTemporaryDirectory();
      // The style cache always lives under the temporary directory, never under the context path.
      String cacheDir = config.getPath(Configuration.STYLES_CACHE_DIRECTORY, 
                                       tmpDir);
  
      String styleSheetURI = null;
      String ssName = (String)config.getProperty(Configuration.STYLE_SHEET_NAME);
      if ( ssName != null )
      {
        boolean foundSheet = false;
  
        String value = config.getPath(Configuration.STYLES_DIRECTORY, contextPath);
        
        if ( (value != null) && 
             value.startsWith("$VIRTUAL_RESOURCE$") )
        {
          // Resource paths use '/', whatever the platform separator is.
          value = value.replace(File.separatorChar, '/');
          String url = _getStyleResourceURL(value, ssName, 
                                            contextPath, tmpDir);
          if ( url != null )
          {
            styleSheetURI = url;
            foundSheet = true;
          }
        } // end, if
        else
        {
          String file = value + ssName;
          if ( new File(file).exists() )
          {
            styleSheetURI = file;
            foundSheet = true;
          }
        } // end, else
        
        // Not found in this context; try the shared context's styles directory
        if (!foundSheet)
        {
          String origContextPath = 
            (String)_getContextProperty(SHARED_CONTEXT_PATH_PROPERTY);
          if (origContextPath != null )
          {
            String origValue = config.getPath(Configuration.STYLES_DIRECTORY, 
                                              origContextPath);
            
            if ((origValue != null) && 
                 origValue.startsWith("$VIRTUAL_RESOURCE$") )
            {
              String url = _getStyleResourceURL(
                                  origValue.replace(File.separatorChar, '/'),
                                  ssName, 
                                  origContextPath, 
                                  tmpDir);
              if ( url != null )
              {
                styleSheetURI = url;
                foundSheet = true;
              }
            }
            else
            {
              String file = origValue + ssName;
              if ( new File(file).exists() )
              {
                styleSheetURI = file;
                foundSheet = true;
              }
            }
          } // end, if
        }
        // A file named ssName directly under the context path wins over any sheet found above,
        // even one that was already found.
        if ( contextPath != null )
        {
          File styleSheet = new File(contextPath, ssName);
          if ( styleSheet.exists() )
          {
            styleSheetURI = styleSheet.getPath();
          }
        }
        
        // The logged directory is the one for this context, even when the shared context was also
        // searched.
        if ( styleSheetURI == null )
        {
          getErrorLog()
            .log("Unable to locate style sheet " + ssName + 
                 ".  Please be sure that this file is "
                 + "installed in the styles directory (" + value + ").", 
                 null,
                 0);
        }
      }
  
      // A RuntimeException while building the provider, such as a cache directory permission
      // error, is logged. Rendering then continues with the null style provider.
      try
      {
        retVal = LookAndFeelStyleProvider
          .getLookAndFeelStyleProvider(this, 
                                       styleSheetURI,
                                       cacheDir);
      }
      catch ( RuntimeException e )
      {
        // permissions errors for the cache directory just log,
        // don't throw exception
        getErrorLog().log("Could not get stylesheet cache", e, 0);
      }
      
      // Never return null; use the null style provider instead
      if ( retVal == null )
        retVal = NullStyleProvider.getInstance();
  
      return retVal;
    }
    catch ( DirectoryUnavailableException e )
    {
      getErrorLog().log("UIX could not find the filesystem location of the " +
       "stylesheet cache.  Usually, this indicates that you are running in an " +
       "environment that does not support the automatic discovery of writable " +
       "directories;  if so, you'll need to configure UIX to give it an " +
       "explicit filesystem path and URL.", e, 0);
      
       return NullStyleProvider.getInstance();
    }

  }

  private StyleMap _getDefaultStyleMap()
  {
    // Going through getProperty creates and caches the default style provider if none is set yet.
    StyleProvider provider = 
      (StyleProvider)getProperty("http://xmlns.oracle.com/uix/style", 
                                 StyleConstants.STYLE_PROVIDER_PROPERTY);
    
    // Null provider -- null stylemap
    if ( provider == null )
      return null;

    return provider.getStyleMap(getStyleContext());
  }
  
  private Object _getContextProperty(Object key)
  {
    return getProperty("http://xmlns.oracle.com/uix/ui", key);
  }

  private ErrorLog _createLogProxy(ErrorLog errorLog)
  {
    return new NodeLogger(errorLog);
  }
  
  private String _getStyleResourceURL(String resourcePath, 
                                      String styleSheetName,
                                      String targetContextPath,
                                      String targetCacheDir)
  {
    try
    {
      ServletContext servletContext = 
        ServletRenderingContext.getServletContext(this);

      // Builds a context-relative resource path. For example, "$VIRTUAL_RESOURCE$styles" with
      // sheet "a.xss" becomes "/styles/a.xss". Any exception, like a missing resource, yields null
      // and is not logged.
      String contextRelativePath = resourcePath.substring(
                "$VIRTUAL_RESOURCE$".length());
  
      if ( !contextRelativePath.startsWith("/"))
        contextRelativePath = "/" + contextRelativePath;
      if ( !contextRelativePath.endsWith("/"))
        contextRelativePath += "/";
  
      URL url = ContextUtils.getResource(servletContext, 
                                         contextRelativePath + styleSheetName);
  
      if ( url == null )
        return null;
      else
        return url.toString();
    }
    catch ( Exception e )
    {
      // exceptions are not logged; a missing resource simply yields null
    }
    
    return null;
  }
  
  protected String getTemporaryDirectory()
  {
    return (String)_getContextProperty(CONTEXT_PATH_PROPERTY);
  }
    
  // ---------------------------------------------------
  // private static inner classes
  // ---------------------------------------------------
  private static class NullImageProvider implements ImageProvider
  {
    public ImageProviderResponse getImage(ImageContext ic,
                                          ImageProviderRequest request)
    {
      // Do nothing - don't understand requests
      return null;
    }
    
    private static ImageProvider _sInstance;
    
    /**
     * The instance has no state, so one shared instance serves every context.
     */
    static public ImageProvider getInstance()
    {
      if ( _sInstance == null )
        _sInstance = new NullImageProvider();
        
      return _sInstance;
    }
  }
  
  private static class NullStyleProvider implements StyleProvider
  {
    public String getContentStyleType(StyleContext styleContext)
    {
      return null;
    }
    
    public String getStyleSheetURI(StyleContext styleContext)
    {
      return null;
    }
    
    public StyleMap getStyleMap(StyleContext styleContext)
    {
      return null;
    }

    private static StyleProvider _sInstance;
    /**
     * The instance has no state, so one shared instance serves every context.
     */
    static public StyleProvider getInstance()
    {
      if ( _sInstance == null )
        _sInstance = new NullStyleProvider();
        
      return _sInstance;
    }
  }


  // -----------------------------------------------------
  // private inner classes
  // -----------------------------------------------------
  private class NodeLogger extends BaseErrorLog
  {
    public NodeLogger(ErrorLog delegate)
    {
      _log = delegate;
    }
    
    /**
     * Returns whether an error has been logged by this ErrorLog
     */
    public boolean isErrorPresent()
    {
      return _log.isErrorPresent();
    }
  
    /**
     * Returns an array of the errors logged by this ErrorLog
     */
    public Throwable[] getLoggedErrors()
    {
      return _log.getLoggedErrors();
    }
    
    public boolean matchesVerbosity(int verbosity)
    {
      return _log.matchesVerbosity(verbosity);
    }
    
    /**
     * The verbosity is checked before the node prefix is built. Filtered messages never look up
     * the node.
     */
    public void log(String message, Throwable exception, int verbosity)
    {
      if(matchesVerbosity(verbosity))
      {
        _log.log(_getMessage(message), exception, verbosity);
      }
    }

    /**
     * Prefixes the message with the current node's annotation attribute, or with the node's
     * toString when there is none. For example, annotation "nav" and message "bad url" give "nav:
     * bad url". A null message yields the prefix alone.
     */
    private String _getMessage(String message)
    {
      UINode currentDepartingNode = RootRenderingContext.this.getAncestorNode(0);

      if (currentDepartingNode == null)
        return message;
      else
      {
        // check the annotation attribute
        Object anno = currentDepartingNode.getAttributeValue(null, UIConstants.ANNOTATION_ATTR);

        String annoString;
        if ( anno != null )
        {
          annoString = anno.toString();
        }
        else
        {
          annoString = currentDepartingNode.toString();
        }

        if (message == null)
          return annoString;
        else
          return annoString + ": " + message;
      }
    }
      
    private final ErrorLog _log;
  }

  // ---------------------------------------------------
  // static variables
  // ---------------------------------------------------

  // Encoder used when none has been set; leaves everything unchanged
  static private final URLEncoder _URL_ENCODER = new URLEncoder()
  {
    public final String encodeURL(String url)
    {
      return url;
    }

    public final String encodeParameter(String param)
    {
      return param;
    }

    public final String getDefaultURL()
    {
      return "";
    }
  };

  static private final int _DEFAULT_PROPERTY_MAP_SIZE = 101;

  /**
   * The default stack size assigned for new RenderingContexts
   */
  static private final int _DEFAULT_STACK_SIZE = 40;

  /**
   * The default data provider size for new RenderingContexts
   */
  static private final int _DEFAULT_DATA_PROVIDER_SIZE = 10;
  
  // not actually used in RootRenderingContext.
  static private final int _BUFFER_SIZE = 2048;

  // ---------------------------------------------------
  // member variables
  // ---------------------------------------------------
  
  // Manages our dataObject values
  private Object[] _dataObjects;
  private LookAndFeel _laf;
  private RendererManager _manager;
  
  private Configuration _config;
  private URLEncoder _urlEncoder;
  private FormEncoder _formEncoder;
  private OutputMethod _method;
  private ErrorLog _errorLog;
  private String _facet;

  private Agent _agent;

  private UIVariableResolver _varResolver = null;
  private LocaleContext _localeContext;
}
