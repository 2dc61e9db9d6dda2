/*
 * Builds one process-wide context from a server config stream and hands its services out through
 * static getters, each of which returns null until init succeeds or after destroy. The init call
 * fills a ServerConfig, and initResources then picks a resource provider by resource type (XDB,
 * file, saw or mds) and wraps it in a ScanningResourceProvider. It then builds the cache, user
 * service, import/export services, temporary and catalog providers and the most-recent service,
 * and outside saw mode it schedules an hourly temporary-file cleanup. In saw mode, pooled catalog,
 * session and security services taken during init are released when it ends, and per-tenant BIEE
 * session caches live in a map that is guarded by its own monitor. The createCatalogService and
 * createConfigProvider methods build standalone services and never store them in the context.
 * setServletConfig must run before initBieeConfig, because the servlet config is what
 * getBieeConfig loads BIEE settings from.
 */
package oracle.xdo.servlet;

import com.garbeno.analytics.utils.AbstractConfigException;
import com.garbeno.analytics.web.j2eeutils.AbstractConfigLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.xml.rpc.ServiceException;

import oracle.bi.web.common.AbstractConfig;
import oracle.bi.web.jaxwsutils.BIPSSessionsCacheFactory;
import oracle.xdo.common.lang.MessageDictionary;
import oracle.xdo.common.lang.XLIFFDictionarySource;
import oracle.xdo.common.log.Logger;
import oracle.xdo.service.client.scan.Scanner;
import oracle.xdo.service.report.saw.BieeConfigImpl;
import oracle.xdo.service.report.saw.SawConstants;
import oracle.xdo.service.report.saw.SawUtil;
import oracle.xdo.service.report.saw.tcp.BieeSoapFactory;
import oracle.xdo.service.report.saw.wrapper.BieeConfig;
import oracle.xdo.service.report.saw.wrapper.BieeSessionCache;
import oracle.xdo.service.report.saw.wrapper.BieeSessionsCacheFactory;
import oracle.xdo.service.report.saw.wrapper.ConfigException;
import oracle.xdo.service.report.saw.wrapper.SawCatalogService;
import oracle.xdo.service.report.saw.wrapper.SawSecurityService;
import oracle.xdo.service.report.saw.wrapper.SawSessionService;
import oracle.xdo.service.report.saw.wrapper.impl.BieeSessionFactoryImpl;
import oracle.xdo.service.report.saw.wrapper.impl.BieeSessionsCacheFactoryImpl;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.DataSource;
import oracle.xdo.servlet.data.SawDataSource;
import oracle.xdo.servlet.data.SawDataSourceImpl;
import oracle.xdo.servlet.data.server.Cache;
import oracle.xdo.servlet.data.server.CacheFactory;
import oracle.xdo.servlet.metadata.track.MostRecentService;
import oracle.xdo.servlet.metadata.track.MostRecentServiceImpl;
import oracle.xdo.servlet.metadata.track.SawMostRecentServiceImpl;
import oracle.xdo.servlet.resources.ConfigProvider;
import oracle.xdo.servlet.resources.Constants;
import oracle.xdo.servlet.resources.FileConfigProvider;
import oracle.xdo.servlet.resources.MyFavoriteService;
import oracle.xdo.servlet.resources.MyFavoriteServiceImpl;
import oracle.xdo.servlet.resources.ReportItemService;
import oracle.xdo.servlet.resources.ReportItemServiceImpl;
import oracle.xdo.servlet.resources.Resource;
import oracle.xdo.servlet.resources.ResourceNotFoundException;
import oracle.xdo.servlet.resources.ResourceProvider;
import oracle.xdo.servlet.resources.ScanningResourceProvider;
import oracle.xdo.servlet.resources.StructuredFileResourceProvider;
import oracle.xdo.servlet.resources.StructuredMdsResourceProvider;
import oracle.xdo.servlet.resources.StructuredSawMtomResourceProvider;
import oracle.xdo.servlet.resources.StructuredXdbResourceProvider;
import oracle.xdo.servlet.resources.TemporaryResourceProvider;
import oracle.xdo.servlet.resources.XdoProfileServiceFactory;
import oracle.xdo.servlet.resources.catalog.CatalogService;
import oracle.xdo.servlet.resources.catalog.MetadataImportExportService;
import oracle.xdo.servlet.resources.catalog.MetadataImportExportServiceImpl;
import oracle.xdo.servlet.resources.catalog.MostRecentCatalogServiceWrapper;
import oracle.xdo.servlet.resources.catalog.ResourceCatalogServiceImpl;
import oracle.xdo.servlet.resources.catalog.SecurityImportExportService;
import oracle.xdo.servlet.resources.catalog.SecurityImportExportServiceImpl;
import oracle.xdo.servlet.resources.catalog.TemporaryCatalogResourceProvider;
import oracle.xdo.servlet.resources.mbase.MBase;
import oracle.xdo.servlet.resources.mds.MDSHelper;
import oracle.xdo.servlet.resources.scan.ScannerFactory;
import oracle.xdo.servlet.security.BieeKeepAliveTimerTask;
import oracle.xdo.servlet.security.CredentialStoreUtil;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.timer.TemporaryFileTimerTask;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.admin.AdminConstants;
import oracle.xdo.servlet.ui.admin.security.UserService;
import oracle.xdo.servlet.ui.admin.security.UserServiceFMWImpl;
import oracle.xdo.servlet.ui.admin.security.UserServiceImpl;
import oracle.xdo.servlet.util.IOUtil;

/**
 * The global context for the XML Publisher, providing global access
 * to resources, services, and configuration information.
 */
public final class GlobalContext
{
  /**
   * Indexes into the three-element array that initSawResource returns; the finally block in
   * initResources uses the same indexes to hand each pooled service back to the repository pool.
   */
  private static final int SAW_CATALOG_SERVICE = 0;
  private static final int SAW_SESSION_SERVICE = 1;
  private static final int SAW_SECURITY_SERVICE = 2;
  /**
   * The single instance; it stays null until init succeeds and returns to null after destroy or a
   * failed init, and every getter tests it before reading a field.
   */
  private static GlobalContext s_context = null;
  /**
   * Read only by initBieeConfig, which passes it to getBieeConfig; it can be null if
   * setServletConfig was never called.
   */
  private static ServletConfig s_servletCofig = null;

  /**
   * Set twice during initResources: first to the type-specific provider, then to the
   * ScanningResourceProvider that wraps it, which is what getResourceProvider returns.
   */
  private ResourceProvider           m_resourceProvider = null;
  private TemporaryResourceProvider  m_temporaryResourceProvider = null;
  private CatalogService             m_catalogService = null;
  private ConfigProvider             m_configProvider;
  private Cache                      m_cache;
  private ServerConfig               m_serverConfig;
  private ReportItemService          m_reportItemService;
  private MostRecentService          m_mostRecentService;
  private UserService                m_userSerivce;
  private MetadataImportExportServiceImpl m_metadataImportExportService;
  private SecurityImportExportService m_securityImportExportService;
  private BieeConfig                 m_bieeConfig;
  /**
   * Monitor for the double-checked creation of m_bieeConfig in initBieeConfig, so concurrent
   * callers build the BIEE config only once.
   */
  private Object bieeConfigLock = new Object();
  private BieeSessionsCacheFactory   m_sessionCacheFactory;
  /**
   * Maps a tenant id to its BIEE session cache, with the root tenant under the empty-string key;
   * it is created only in saw mode for versions after v5, and every read or write synchronizes on
   * the map itself.
   */
  private Map<String, BieeSessionCache> m_sessionCacheMap;
  /**
   * Starts as true and can be overridden only by the servlet init parameter; its value is sent as
   * the AuthInitBlockOnly session parameter on every saw logon this class makes.
   */
  private static boolean isAuthInitBlockOnly = true;

  /**
   * Daemon timer that runs the temporary-file cleanup task; both it and m_timerTask stay null in
   * saw mode, and destroy cancels them when present.
   */
  private Timer                      m_timer = null;
  private TimerTask                  m_timerTask = null;

  /**
   * Private so the only instance is the one that init creates; ServerConfig must exist before
   * ConfigHelper.configure fills it.
   */
  private GlobalContext()
  {
    m_serverConfig = new ServerConfig();
  }

  static void setServletConfig(ServletConfig servletConfig)
  {
    // Stores the config even when it is null; getBieeConfig later receives whatever was stored
    // here.
    s_servletCofig = servletConfig;

    if(s_servletCofig != null)
    {
        String value = s_servletCofig.getInitParameter("SAW_AUTH_INIT_BLOCK_ONLY");
        // An absent parameter leaves the current flag as it is; any present value other than
        // "true" (ignoring case) turns it off, so "yes" gives false.
        if(value != null) isAuthInitBlockOnly = Boolean.parseBoolean(value);
    }
  }

  /**
   * Tears down what initResources built: the data set cache, report item service, catalog service
   * and timer, then every tenant session cache and the cache factory. The pooled saw services and
   * SOAP factories are released even when no context exists.
   */
  public static synchronized void destroy()
  {
    if(s_context != null)
    {
      if(s_context.m_cache != null)
        s_context.m_cache.clean();
      if(s_context.m_reportItemService != null)
        s_context.m_reportItemService.shutdown();
      if(s_context.m_catalogService != null)
        s_context.m_catalogService.destroy();
      if(s_context.m_timerTask != null)
        s_context.m_timerTask.cancel();
      if(s_context.m_timer != null)
        s_context.m_timer.cancel();

      if(s_context.m_sessionCacheMap != null)
      {
          // Holding the map's monitor keeps getBieeSessionCache from inserting a new tenant cache
          // while the caches are being shut down and the map is cleared.
          synchronized (s_context.m_sessionCacheMap)
          {
              if(s_context.m_sessionCacheMap != null)
              {
                for(BieeSessionCache cache: s_context.m_sessionCacheMap.values())
                {
                    if(cache != null)
                    {
                        cache.shutdown();
                    }
                }
                s_context.m_sessionCacheMap.clear();
              }
          }
      }
      if(s_context.m_sessionCacheFactory != null)
      {
        s_context.m_sessionCacheFactory.shutdown();
      }
      // After this, every getter returns null and a later init call builds a fresh context.
      s_context = null;
    }
    SawUtil.releasePooledServices();
    SawUtil.releaseRepositoryPooledServices();
    // For soap service
    BieeSoapFactory.shutdownAll();
  }

  public synchronized static void init(String configFile)
  {
    // A missing file is only logged, so the context stays uninitialized; the stream is closed in
    // finally after init returns, so configuration must read it fully before returning.
    File f = new File(configFile);
    FileInputStream in = null;

    try
    {
      in = new FileInputStream(f);
      init(in);
    }
    catch(FileNotFoundException e)
    {
      Logger.log(e, Logger.EXCEPTION);
    }
    finally
    {
        IOUtil.closeInputStream(in);
    }
  }

  public synchronized static void init(InputStream configFile)
  {
    // Once a context exists, later calls do nothing and never read the stream, so configuration
    // cannot be reloaded without destroy.
    if(s_context == null)
    {
      s_context = new GlobalContext();
      try
      {
        // Base settings load first because initResources reads the resource type, data source and
        // folders from this ServerConfig.
        ConfigHelper.configure(s_context.m_serverConfig, configFile);
        initResources();
      }
      catch(CreateException ce)
      {
        // A CreateException resets the context so init can be retried; a RuntimeException from
        // initResources is not caught here and reaches the caller after initResources has already
        // cleared the context.
        s_context = null;
        Logger.log(ce, Logger.EXCEPTION);
      }
    }
  }

  /**
   * initialize all resources
   */
  private synchronized static void initResources()
  {
    // Type matching differs by case: "XDB" and "file" match ignoring case, while "saw" and "mds"
    // must match exactly, so "SAW" falls to the unknown-type branch.
    String resourceType = s_context.m_serverConfig.getResourceType();

    if(s_context != null)
    {
        boolean caughtException = false;

        // Stays null except in saw mode, where it holds the pooled services that the finally block
        // returns to the pool.
        Object[] serviceMap = null;
        try
        {
            if("XDB".equalsIgnoreCase(resourceType))
            {
                s_context.m_resourceProvider = new StructuredXdbResourceProvider(
                                            s_context.m_serverConfig
                                            .getDataSource());
            }
            else if("file".equalsIgnoreCase(resourceType))
            {
                MBase mbase = MBase.getBase();
                s_context.m_resourceProvider =
                    new StructuredFileResourceProvider(mbase);
            }
            else if("saw".equals(resourceType))
            {
                SawDataSource sawDs = (SawDataSource)s_context.m_serverConfig.getDataSource();
                // The BIEE config must exist before initSawResource runs, because for versions
                // after v5 that method reads m_bieeConfig to build the session cache factory.
                initBieeConfig(sawDs.getMode());

                serviceMap = initSawResource(sawDs);
            }
            else if("mds".equals(resourceType))
            {
                initMdsResource();
            }
            else
            {
                // Caught by the generic handler below, which logs it, runs destroy and rethrows it
                // wrapped in a RuntimeException.
                throw new ServiceException("Unknown resource type: " + resourceType);
            }

            String configType = s_context.m_serverConfig.getConfigType();

            // Only the "file" config type creates a config provider here, and it points the XLIFF
            // message dictionary at the Translation folder under the admin folder.
            if("file".equalsIgnoreCase(configType))
            {
                s_context.m_configProvider = new FileConfigProvider();

                // Initialize XLIFF message dictionary
                String path = getAdminFolder() + File.separator + "Translation";
                MessageDictionary.setDictionarySource(new XLIFFDictionarySource(path));
            }

            // Overlays xmlp-server-config.xml from the config provider onto the settings loaded in
            // init; readServerProperties tolerates a missing file, so a first start still
            // proceeds.
            readServerProperties(s_context.m_configProvider,
                                 s_context.m_serverConfig);

            // The wrapper is built before the scanner is loaded but replaces the raw provider only
            // afterwards, so every service created below sees the scanning provider.
            ScanningResourceProvider scanProvider =
                    new ScanningResourceProvider(s_context.m_resourceProvider);

            // init scanner
            loadScanner();

            s_context.m_resourceProvider = scanProvider;

            s_context.m_reportItemService = new ReportItemServiceImpl();

            XdoProfileServiceFactory.setResourceProvider(s_context.m_resourceProvider);


            // Cleaned by destroy and exposed through getDataSetCache.
            s_context.m_cache = CacheFactory.newInstance();

            // Must come before the temporary provider and timer task below, since both call
            // SecurityHandler.getHandler().createAdminUser().
            initSecurity();

            s_context.m_metadataImportExportService =
                    new MetadataImportExportServiceImpl();
            s_context.m_securityImportExportService =
                    new SecurityImportExportServiceImpl();

            // The temporary provider gets an admin user, a cached thread pool and two durations of
            // one hour (3,600,000 ms) and one day (86,400,000 ms).
            s_context.m_temporaryResourceProvider =
                    new TemporaryCatalogResourceProvider(s_context.m_resourceProvider,
                                                         SecurityHandler.getHandler().createAdminUser(),
                                                         Executors.newCachedThreadPool(),
                                                         60 * 60 * 1000,
                                                         24 * 60 * 60 * 1000);

            // The catalog service combines the scanning provider with the temporary provider; it
            // is wrapped or used directly further down, depending on the resource type.
            CatalogService catalogService =
                    new ResourceCatalogServiceImpl(s_context.m_resourceProvider,
                                                   s_context.m_temporaryResourceProvider,
                                                   Constants.ObjectStructure.Structured);

             if ("saw".equals(resourceType))
             {
                // The assert is checked only when assertions are enabled; element 1 is the pooled
                // session service that initSawResource placed there.
                assert serviceMap != null && serviceMap.length > 0;
                final SawSessionService sessionService = (SawSessionService)serviceMap[SAW_SESSION_SERVICE];
                final SawDataSource sawDs = (SawDataSource)s_context.m_serverConfig.getDataSource();

                // The saw variant also needs the session service and the SawDataSource, besides
                // the catalog service that both variants receive.
                SawMostRecentServiceImpl mostRecentService = new SawMostRecentServiceImpl();
                mostRecentService.setCatalogService(catalogService);
                mostRecentService.setSessionService(sessionService);
                mostRecentService.setDatasource(sawDs);

                s_context.m_mostRecentService = mostRecentService;
             }
             else
             {
                MostRecentServiceImpl mostRecentService = new MostRecentServiceImpl();
                mostRecentService.setCatalogService(catalogService);
                s_context.m_mostRecentService = mostRecentService;
             }

              // In saw mode the plain catalog service is stored; otherwise it is wrapped in
              // MostRecentCatalogServiceWrapper, which is given the most-recent service built just
              // above, so that service must be assigned first.
              if ("saw".equals(resourceType))
              {
                  // no most-recent wrapper under saw mode
                  s_context.m_catalogService = catalogService;
              }
              else
              {
                  MostRecentCatalogServiceWrapper catalogServiceWrapper = new MostRecentCatalogServiceWrapper(catalogService);
                  catalogServiceWrapper.setMostRecentService(s_context.m_mostRecentService);
                  s_context.m_catalogService = catalogServiceWrapper;
              }

            s_context.m_configProvider.getDataSourceConfig(true);

            // CUPS config is initialized and PKI config refreshed only after the catalog and data
            // source configs are loaded.
            s_context.m_configProvider.getCUPSConfig().init();

            // load (enable) PKI config
            s_context.m_configProvider.getPKIConfig().refresh();

            // skip this when under saw mode
            if (!"saw".equals(resourceType))
            {
                // The task is built with a one-day value (86,400,000 ms), an admin user and the
                // user temp directory from the server config.
                TemporaryFileTimerTask timerTask = new TemporaryFileTimerTask(24 * 60 * 60 * 1000);
                timerTask.setAdminUser(SecurityHandler.getHandler().createAdminUser());
                timerTask.setTempDir(s_context.m_serverConfig.getUserTempDir());
                s_context.m_timerTask = timerTask;

                // A daemon timer so the cleanup thread does not keep the JVM alive; the first run
                // starts now and repeats every 3,600,000 ms.
                s_context.m_timer = new Timer(true);
                Date startTime = new Date();

                s_context.m_timer.scheduleAtFixedRate( s_context.m_timerTask, startTime, 60 * (60 * 1000)); //run timer task every hour
            }

            //Eagerly load the translation dictionaries
            long startPreloadDictionaries = System.currentTimeMillis();
            // Loads the display names of every available UI locale up front; the elapsed time is
            // logged at level 2, and a null locale array is logged as 0 dictionaries.
            Locale[] uiLocales = NLSUtils.getAvailableUILocales();
            NLSUtils.getLocaleDisplayNames(uiLocales);
            if (Logger.isEnabled(2))
            Logger.log("Preload " + (uiLocales!=null? uiLocales.length: 0) + " dictionaries: " + (System.currentTimeMillis() - startPreloadDictionaries) + " ms", 2);

        }
        catch(Exception e)
        {
            // The flag tells the finally block to tear down a partly built context before the
            // exception leaves.
            caughtException = true;
            Logger.log("GlobalContext.initResources: " + e.getMessage(), Logger.EXCEPTION);

            // Wrapping in RuntimeException lets the failure pass through init, whose catch only
            // handles CreateException.
            throw new RuntimeException(e);
        }
        finally
        {
            // The pooled saw services are needed only during startup, so they go back to the
            // repository pool whether init succeeds or fails.
            if(serviceMap != null)
            {
              SawUtil.releaseFromRepositoryPool((SawCatalogService)serviceMap[SAW_CATALOG_SERVICE]);
              SawUtil.releaseFromRepositoryPool((SawSessionService)serviceMap[SAW_SESSION_SERVICE]);
              SawUtil.releaseFromRepositoryPool((SawSecurityService)serviceMap[SAW_SECURITY_SERVICE]);
            }
            if(caughtException)
            {
                // destroy is static synchronized on the same class lock this method already holds,
                // so the call re-enters without blocking and shuts down whatever was created so
                // far.
                destroy();
                s_context = null;
            }
        }
    }

    // Logs success only when the context survived the steps above.
    if(s_context != null && Logger.isEnabled(Logger.STATEMENT))
        Logger.log("Global context initialized", Logger.STATEMENT);
  }

  /**
   * Load Scanner
   *
   * @throws Exception
   */
  private static Scanner loadScanner() throws Exception
  {
    // init scanner
    if(Logger.isEnabled(2))
      Logger.log(s_context, "Getting scanner config from /Configuration/scanner.xml", 2);
    // The scanner config is read through the context's config provider, so this needs an
    // initialized context with a config provider, including when the createCatalogService variants
    // call it.
    Resource scanConfigResource = s_context.m_configProvider.getResource("/Configuration/scanner.xml");
    if(scanConfigResource != null)
    {
      InputStream scanConfigInStream = null;
      try
      {
        scanConfigInStream = scanConfigResource.getInputStream();
        // ScannerFactory is initialized from the stream before the default scanner is read; the
        // stream is closed in finally even when initialization throws.
        ScannerFactory.initialize(scanConfigInStream);
        return ScannerFactory.getInstance().getDefaultScanner();
      }
      finally
      {
          IOUtil.closeInputStream(scanConfigInStream);
      }
    }
    else
    {
      // A missing scanner.xml is logged at level 2 and null is returned, leaving ScannerFactory in
      // its previous state.
      if(Logger.isEnabled(2))
        Logger.log(s_context, "/Configuration/scanner.xml is not found", 2);
    }
    return null;
  }
  /**
   * Returns source of repository
   * used when starting up the application.
   *
   * In case there is no source property defined or the path indicated by
   * source is not accessible then the default repository is used.
   */
  static String getInitSource()
  {
    // The configured "source" property passes through ServerConfig.parsePath, then is trimmed; a
    // null or blank result counts as no root.
    String initSource = getProperty("source");
    String rootPath = null;

    rootPath =  s_context.m_serverConfig.parsePath(initSource);

    File root = (
                  ( rootPath == null ||
                    (rootPath = rootPath.trim()).length() <= 0
                  ) ?
                  null :
                  new File(rootPath)
                );

    // Falls back to the default repository when the root is missing, is not a directory or cannot
    // be read; for example, a source that names a deleted folder yields
    // ServerConfig.getDefaultRepository().
    if( root == null ||
        (! root.exists() ) ||
        (! root.isDirectory() ) ||
        (! root.canRead() ) )
    {
       if (Logger.isEnabled(2))
           Logger.log("BI Publisher can not read or write the repository: " + rootPath, 2);
       rootPath = ServerConfig.getDefaultRepository();
    }

    // Backslashes become the platform separator, so on a slash-separated system "C:\repo" becomes
    // "C:/repo"; a null default stays null.
    if( rootPath != null )
      rootPath = rootPath.replace('\\', File.separatorChar);

    return rootPath;

  }

  private static String[] getSawLogin(SawSessionService sessionService)
  {
      // Returns a {username, password} pair that can log on to saw, or an empty array. The
      // configured data source credentials are tried first, then the credential store; each probe
      // session is logged off in finally. The session parameters fix the language and country to
      // US and carry the AuthInitBlockOnly flag.
      if(Logger.isEnabled(Logger.STATEMENT))
          Logger.log("GlobalContext - get getSawLogin", Logger.STATEMENT);

      final SawDataSource ds = (SawDataSource) s_context.m_serverConfig
              .getDataSource();
      final String login = ds.getUsername();

      final Hashtable<String, String> props = new Hashtable<String, String>();
      props.put(SawConstants.SawSessionParameters.Language.getKey(), Locale.US.getLanguage());
      props.put(SawConstants.SawSessionParameters.Country.getKey(), Locale.US.getCountry());
      props.put(SawConstants.SawSessionParameters.AuthInitBlockOnly.getKey(),
              Boolean.toString(isAuthInitBlockOnly()));
      final Object params = sessionService.createSessionParameters(props);

      String sessionId = null;

      // The configured credentials are tried only when a username is set; a null or empty username
      // goes straight to the credential store.
      if (login != null && login.length() > 0)
      {
          if (Logger.isEnabled(Logger.STATEMENT))
          {
              Logger
                      .log(s_context,
                              "get sudo session id from credential provided in config",
                              Logger.STATEMENT);
          }

          final long startTime = System.currentTimeMillis();
          try
          {
              // A logon failure is only logged; sessionId stays null, so the credential store is
              // tried next.
              sessionId = sessionService.logonex(login, ds.getPassword(), params);
          }
          catch (RemoteException e)
          {
              Logger.log(s_context, "unable to retrieve sudo session id [username: "
                      + login + "]", Logger.EXCEPTION);
              Logger.log(s_context, e, Logger.EXCEPTION);
          }
          catch (Throwable t)
          {
              Logger.log(s_context, "unable to retrieve sudo session id [username: "
                      + login + "]", Logger.EXCEPTION);
              Logger.log(s_context, t, Logger.EXCEPTION);
              Logger.log("Time spent to saw sign-on: " + (System.currentTimeMillis() - startTime) + " ms", Logger.EXCEPTION);
          }
          finally
          {
              // Logs off the probe session; sessionId keeps its value after logoff, and the check
              // below uses it to decide that the configured credentials work.
              if (sessionId != null && sessionId.length() > 0)
              {
                  try
                  {
                      sessionService.logoff(sessionId);
                  }
                  catch (RemoteException e)
                  {
                      Logger.log(s_context,
                              "unable to logoff with credentail provided in config",
                              Logger.EXCEPTION);
                      Logger.log(s_context, e, Logger.EXCEPTION);
                  }
              }
          }
      }
      if (sessionId != null && sessionId.length() > 0)
      {
          // The password is read from the data source again rather than reused from the logon
          // call.
          return new String []{login, ds.getPassword()};
      }
      try
      {
          try
          {
              if (Logger.isEnabled(Logger.STATEMENT))
              {
                  Logger
                          .log(s_context,
                                  "getSudoSessionId: get sudo session id from credential provided in crendential store",
                                  Logger.STATEMENT);
              }

              // The credential store lookup uses the map and key named in this call; a result
              // needs at least two entries, with the user at index 0 and the password at index 1.
              final String[] credential = CredentialStoreUtil.getCredential(
                      "oracle.bi.system", "system.user");
              if (credential != null && credential.length >= 2)
              {
                  sessionId = sessionService.logonex(credential[0],
                          credential[1], params);

                  if (sessionId != null && sessionId.length() > 0)
                  {
                      // Returning here still runs the outer finally, which logs off the session
                      // opened with the stored credentials.
                      return credential;
                  }
              }
          }
          catch (RemoteException e)
          {
              //unable to retrive credential from store or the crentials from store is wrong
              Logger
                      .log(
                              "GlobalContext.getSudoSessionId: ["
                                      + e.getClass().toString() + ": "
                                      + e.getMessage() + "]", Logger.EXCEPTION);
          }
          catch (Throwable t)
          {
              //unable to retrive credential from store or the crentials from store is wrong
              Logger
                      .log(
                              "GlobalContext.getSudoSessionId: ["
                                      + t.getClass().toString() + ": "
                                      + t.getMessage() + "]", Logger.EXCEPTION);
              // Failures from the store or the logon are logged and swallowed, so the method falls
              // through to the empty array.
              Logger.log(t, Logger.EXCEPTION);
          }
      }
      finally
      {
          if (sessionId != null && sessionId.length() > 0)
          {
              try
              {
                  sessionService.logoff(sessionId);
              }
              catch (RemoteException e)
              {
                  Logger.log(s_context,
                          "unable to logoff with credential provided from credential store",
                          Logger.EXCEPTION);
                  Logger.log(s_context, e, Logger.EXCEPTION);
              }
          }
      }

      // An empty array signals that neither source worked; callers check for fewer than two
      // entries and throw CreateException.
      return new String[]{};
  }


    /**
     * Builds the BIEE config once per context using double-checked locking on bieeConfigLock, and
     * throws IllegalStateException if init has not created a context. When a config already exists
     * the call returns at once, so a different mode passed later has no effect. It fills in a
     * MaxSessions default, requires saw servers and finally publishes the config to
     * BieeSoapFactory.
     */
    public static void initBieeConfig(String sawConnectMode) throws ServiceException, CreateException
    {
        if(s_context != null)
        {
            if(s_context.m_bieeConfig == null)
            {
                synchronized (s_context.bieeConfigLock)
                {
                    if(s_context.m_bieeConfig == null)
                    {
                        try
                        {
                              // The servlet config stored by setServletConfig is the source, so
                              // setServletConfig must have run first.
                              s_context.m_bieeConfig = getBieeConfig(s_servletCofig, sawConnectMode);

                            // MaxSessions is set to "1000" only when the loaded config has no
                            // value for it.
                            if(s_context.m_bieeConfig.getConfigParam(oracle.xdo.service.report.saw.Constants.BieeConfigParam.MaxSessions) == null)
                              s_context.m_bieeConfig.setConfigParam(oracle.xdo.service.report.saw.Constants.BieeConfigParam.MaxSessions, Integer.toString(1000));

                              String sawServers = s_context.m_bieeConfig.getConfigParam(oracle.xdo.service.report.saw.Constants.BieeConfigParam.Bipssawservers);
                            // A null or empty server list, for example "", resets the field to
                            // null before throwing, so a later call starts over instead of seeing
                            // a half-checked config.
                            if(sawServers == null || sawServers.length() <= 0)
                            {  s_context.m_bieeConfig = null;
                                    throw new CreateException("Saw servers defined in BIEE Config is empty " +
                                    "("+ sawServers + ")");
                            }

                            // initialize BieeSoapFactory
                            BieeSoapFactory.setBieeConfig(s_context.m_bieeConfig);
                        }
                        catch (ConfigException e)
                        {
                            // ConfigException is logged, the field is reset, and the exception is
                            // rethrown as CreateException, which is the type initResources and the
                            // createCatalogService variant expect.
                            s_context.m_bieeConfig = null;
                            Logger.log(s_context, "Unable to retrieve saw servers from BIEE", Logger.EXCEPTION);
                            Logger.log(s_context, e, Logger.EXCEPTION);
                            throw new CreateException(e);
                        }
                    }
                }
            }
        }
        else
            throw new IllegalStateException("Global context is not initalized");
    }

  /**
   * Init server resource in saw mode.
   */
  private static Object[] initSawResource(final SawDataSource sawDs) throws ServiceException, CreateException
  {

    // A negative retry count is replaced by 1, and tries is retries + 1; with 2 retries, up to 3
    // calls are made, stopping at the first one that returns a catalog service, with no delay
    // between them.
    int retries = sawDs.getRetries();

    if(retries < 0)
    {
      int dretry = 1;

      Logger.log("Invalid number of retries (" + retries + ") setting to default (" + dretry + ")", Logger.EXCEPTION);

      retries = dretry;
    }

    int tries = retries + 1;

    // get saw service
    SawCatalogService catalogService = null;

    for(int i=0; i < tries && catalogService == null; i++)
    {
      if(Logger.isEnabled(2))
      {
        // From the second attempt on, the message gives the attempt and the total retries, for
        // example "retry 1 of 2".
        Logger.log("GlobalContext: Connecting to BIEE" + (i > 0? ", retry " + i + " of " + retries : ""), 2);
      }

      catalogService = SawUtil.getPooledSawRepositoryCatalogService();
    }

    // create sessionService
    SawSessionService sessionService = SawUtil.getPooledSawRepositorySessionService();
    // The same pooled session service is shared with the data source and the keep-alive timer
    // task, and is also returned in the services array.
    sawDs.setSessionService(sessionService);
    BieeKeepAliveTimerTask.setService(sessionService);

    // create resource provider
    SawSecurityService securityService = SawUtil.getPooledSawRepositorySecurityService();

    // The data source version must match a Version constant name; MTOM-enabled versions get a
    // StructuredSawMtomResourceProvider built from the three pooled services, and other versions
    // leave m_resourceProvider unchanged here.
    AdminConstants.Version v = AdminConstants.Version.valueOf(sawDs.getVersion());
    if(v != null && v.isMtomEnable())
    {
        StructuredSawMtomResourceProvider resourceProvider =
                                        new StructuredSawMtomResourceProvider(sawDs);
        resourceProvider.setCatalogService(catalogService);
        resourceProvider.setSecurityService(securityService);
        resourceProvider.setSessionService(sessionService);

        s_context.m_resourceProvider = resourceProvider;
    }

    // Only versions after v5 by enum order build a session cache; the SOAP package name is the
    // fixed prefix plus v.name(). Package.getPackage finds a package only once a class from it has
    // been loaded, otherwise the "package not found" error is thrown.
    if (v.ordinal() > AdminConstants.Version.v5.ordinal ()) {
        try {
            final String sawPackageName = "oracle.xdo.service.report.saw.soap." + v.name();
            final Package sawPackage = Package.getPackage(sawPackageName);
            if (sawPackage == null) {
                throw new IllegalArgumentException("Unsupported version: " + v + ", package not found: " + sawPackageName);
            }
            final BieeSoapFactory soapFactory = BieeSoapFactory.getInstance(sawPackage);
            // The session SOAP class SAWSessionServiceSoap is loaded from that package and created
            // by the version's SoapFactory; this stub and the BIEE AbstractConfig set up by
            // initBieeConfig build the cache factory.
            final Class<?> clazz = Class.forName(sawPackageName + ".SAWSessionServiceSoap");
            final Object sessionServiceSoap = soapFactory.createService(clazz);

            final AbstractConfig abstractConfig = (AbstractConfig) s_context.m_bieeConfig.getConfig();
            BIPSSessionsCacheFactory cacheFactory = BIPSSessionsCacheFactory.createFactory(
                    abstractConfig, sessionServiceSoap);
            s_context.m_sessionCacheFactory =
                    new BieeSessionsCacheFactoryImpl(cacheFactory);

            // Sudo credentials come from getSawLogin using the pooled session service; an empty
            // result aborts init with CreateException.
            final String[] loginPassword = getSawLogin(sessionService);
            if(loginPassword == null || loginPassword.length < 2)
                throw new CreateException("Failed to retrieve saw login password");

            final Hashtable<String, String> props =
                                new Hashtable<String, String>(4);
            // These properties match the ones built in getBieeSessionCache(String), except that
            // the root tenant has no SudoTenantId entry.
            props.put(SawConstants.SawSessionParameters.Sudo.getKey(), "true");
            props.put(SawConstants.SawSessionParameters.Language.getKey(), Locale.US.getLanguage());
            props.put(SawConstants.SawSessionParameters.Country.getKey(), Locale.US.getCountry());
            props.put(SawConstants.SawSessionParameters.AuthInitBlockOnly.getKey(), Boolean.toString(isAuthInitBlockOnly()));

            final BieeSessionFactoryImpl bieeSessionFactory =
                    new BieeSessionFactoryImpl(sessionService, props);

            bieeSessionFactory.setUsername(loginPassword[0]);
            bieeSessionFactory.setPassword(loginPassword[1]);

            //NOTE: currently use empty string as root tenant cache
            s_context.m_sessionCacheMap = new HashMap<String, BieeSessionCache>();
            // The root tenant's cache is named "Cache" and shares the BIEE config with caches
            // created later for other tenants.
            s_context.m_sessionCacheMap.put("", s_context.m_sessionCacheFactory.createBieeSoapCache(bieeSessionFactory,
                    "Cache", s_context.m_bieeConfig));
        } catch (Exception e) {
            // Any failure in this block, including the IllegalArgumentException for an unknown
            // package, reaches initResources as a CreateException.
            throw new CreateException(e);
        }
    }
    // The order follows the SAW_* index constants that initResources uses to read and release each
    // service.
    final Object[] services = new Object[3];
    services[SAW_CATALOG_SERVICE] = catalogService;
    services[SAW_SESSION_SERVICE] = sessionService;
    services[SAW_SECURITY_SERVICE] = securityService;
    return services;
  }

  /**
   * Settings are loaded through the given config. Only a null or empty mode is treated as "tcp":
   * "tcp" sets UseSoapTcpTransport to "Y", and any other value sets "N".
   */
  public static BieeConfig getBieeConfig(ServletConfig config, String mode) throws ConfigException, CreateException
  {
    // A java.util.logging logger with a message resource bundle is created here only to pass to
    // the config loader.
    java.util.logging.Logger javaLogger = java.util.logging.Logger.getLogger("oracle.xdo", "oracle.xdo.common.log.XDOMessages");
    try
    {
      // The loader reads BIEE settings from the servlet config; a ServletException from it is
      // rethrown as ConfigException, and a null result as CreateException.
      com.garbeno.analytics.utils.AbstractConfig bieeConfig = AbstractConfigLoader.createAbstractConfig(config, javaLogger);

      if(bieeConfig == null)
        throw new CreateException("BIEE Config is null");

      if(Logger.isEnabled(Logger.STATEMENT))
      {
          String key = oracle.xdo.service.report.saw.Constants.BieeConfigParam.Bipssawservers.getPropertyKey();
          try
          {
              // At STATEMENT level the configured saw servers are logged; a failed lookup is only
              // logged and does not stop loading.
              Logger.log(s_context, key + ": " + bieeConfig.getConfigParam(key), Logger.STATEMENT);
          }
          catch (AbstractConfigException e)
          {
              Logger.log(s_context, "Unable to retrieve value of key: " + key, Logger.EXCEPTION);
              Logger.log(s_context, e, Logger.EXCEPTION);
          }
      }

      final BieeConfig result = new BieeConfigImpl(bieeConfig);
      if(mode == null || mode.length() == 0)
      {
          mode = "tcp";
      }

      // Mode is compared case-sensitively, so "TCP" sets "N" while null, "" and "tcp" set "Y".
      final String enableTcp = "tcp".equals(mode)
              ? "Y" : "N";
      result.setConfigParam(oracle.xdo.service.report.saw.Constants.BieeConfigParam.UseSoapTcpTransport, enableTcp);

      return result;
    }
    catch (ServletException e)
    {
        throw new ConfigException(e);
    }
  }


    public static BieeSessionCache getBieeSessionCache()
    {
        // Returns the root tenant's cache, or null before init, outside saw mode or when no cache
        // map was built.
        BieeSessionCache cache = null;

        // only available when initialized and under saw mode
        if(s_context != null && "saw".equals(getResourceType()) && s_context.m_sessionCacheMap != null)
        {
            synchronized (s_context.m_sessionCacheMap)
            {   // NOTE: currently use empty string as key for root tenant
                cache = s_context.m_sessionCacheMap.get("");
            }
        }
        return cache;
    }

    public static BieeSessionCache getBieeSessionCache(String tenantId) throws CreateException
    {
        // only available when initialized and under saw mode
        if(s_context != null && "saw".equals(getResourceType()) && s_context.m_sessionCacheMap != null)
        {
            // A null tenant id maps to the root key; a missing root cache is never created here,
            // so the root case returns null.
            tenantId = tenantId != null ? tenantId : "";

            BieeSessionCache cache = null;

            synchronized (s_context.m_sessionCacheMap)
            {
                cache = s_context.m_sessionCacheMap.get(tenantId);
            }
            // On a miss, the lookup is repeated under the map's monitor, so two callers for the
            // same tenant create only one cache. The whole creation, including the saw logons in
            // getSawLogin, runs while holding that monitor, so lookups for other tenants wait
            // meanwhile.
            if(cache == null && tenantId != null && tenantId.length() > 0)
            {
                synchronized (s_context.m_sessionCacheMap)
                {
                    cache = s_context.m_sessionCacheMap.get(tenantId);
                    if(cache != null)
                        return cache;

                    // A pooled session service is borrowed just to create this cache and is
                    // returned in the finally block below, whether creation succeeds or fails.
                    final SawSessionService sessionService  =
                            SawUtil.getPooledSawRepositorySessionService();

                    try
                    {
                        final String[] loginPassword = getSawLogin(sessionService);
                        if(loginPassword == null || loginPassword.length < 2)
                            throw new CreateException("Failed to retrieve saw login password");

                        final Hashtable<String, String> props =
                                new Hashtable<String, String>(5);
                        props.put(SawConstants.SawSessionParameters.Sudo.getKey(), "true");
                        props.put(SawConstants.SawSessionParameters.Language.getKey(), Locale.US.getLanguage());
                        props.put(SawConstants.SawSessionParameters.Country.getKey(), Locale.US.getCountry());
                        props.put(SawConstants.SawSessionParameters.AuthInitBlockOnly.getKey(), Boolean.toString(GlobalContext.isAuthInitBlockOnly()));
                        // SudoTenantId is the one property added for tenant caches; the rest match
                        // the root cache's properties.
                        props.put(SawConstants.SawSessionParameters.SudoTenantId.getKey(), tenantId);

                        final BieeSessionFactoryImpl bieeSessionFactory =
                                new BieeSessionFactoryImpl(sessionService, props);

                        bieeSessionFactory.setUsername(loginPassword[0]);
                        bieeSessionFactory.setPassword(loginPassword[1]);

                        try
                        {
                            // The cache name is "cache" followed by the tenant id, so tenant "t1"
                            // gives "cachet1".
                            final String cacheName = "cache" + tenantId;
                            cache = s_context.m_sessionCacheFactory.createBieeSoapCache(bieeSessionFactory,
                                    cacheName, s_context.m_bieeConfig);

                        } catch (Exception e)
                        {
                            Logger.log(s_context, e, Logger.EXCEPTION);
                            throw new CreateException(e);
                        }
                    } finally
                    {
                        SawUtil.releaseFromRepositoryPool(sessionService);
                    }
                    // Stored only after creation succeeds; a CreateException leaves the map
                    // unchanged, so the next call tries again.
                    s_context.m_sessionCacheMap.put(tenantId, cache);
                }
            }

            return cache;
        }
        else
            if(Logger.isEnabled(Logger.ERROR))
            {
                // Outside saw mode, or before init, the call is logged at ERROR level when that
                // level is on, and null is returned.
                Logger.log("GlobalContext.getBieeSessionCache: getting biee session cache in non-biee repository mode. Actual mode: "+ getResourceType(), Logger.ERROR);
            }

        return null; // when not running under saw mode
    }


    public static boolean isAuthInitBlockOnly()
    {
        // Reflects the servlet init parameter if one was read by setServletConfig, otherwise the
        // default true.
        return isAuthInitBlockOnly;
    }


  private static void initMdsResource()
            throws DataException
  {
        // A configured data source takes priority; without one, MDSHelper is built on the resource
        // root path from the server config.
        DataSource ds = s_context.m_serverConfig.getDataSource();
        MDSHelper helper = null;
        if (ds != null)
        {
            helper = new MDSHelper(ds);
        }
        else
        {
            helper = new MDSHelper(new File(getResourceRootPath()));
        }
        s_context.m_resourceProvider = new StructuredMdsResourceProvider(helper);
  }

  /**
   * load xmlpserver config file
   * @param configProvider
   * @param config
   */
  private static void readServerProperties(ConfigProvider configProvider,
                                           ServerConfig config)
            throws CreateException
  {
    // A missing xmlp-server-config.xml raises ResourceNotFoundException, which is only logged;
    // errors from ConfigHelper.configure propagate as CreateException.
    try
    {
        InputStream propIS = configProvider.getConfigInputStream("/Configuration/xmlp-server-config.xml");
        ConfigHelper.configure(config, propIS);
    }
    catch(ResourceNotFoundException re)
    {
        if(Logger.isEnabled(Logger.STATEMENT))
            Logger.log("xmlp-server-config.xml in Admin directory does not exist yet", Logger.STATEMENT);
    }
  }

    private static void initSecurity()
    {
        // The FMW user service is chosen only when the handler's security model equals the literal
        // checked here; any other model gets UserServiceImpl.
        SecurityHandler handler = SecurityHandler.getHandler();
        if("ORACLE_AS_JPS".equals(handler.getSecurityModel()))
        {
            s_context.m_userSerivce = new UserServiceFMWImpl();
        }
        else
        {
            s_context.m_userSerivce = new UserServiceImpl();
        }
    }

  public static ReportItemService getReportItemService()
  {
    // This and the getters below all return null before init succeeds or after destroy, so callers
    // must handle null.
    return s_context != null? s_context.m_reportItemService:null;
  }

  public static UserService getUserService()
  {
    return s_context != null? s_context.m_userSerivce:null;
  }

  public static ResourceProvider getResourceProvider()
  {
    return s_context != null? s_context.m_resourceProvider:null;
  }

  public static MostRecentService getMostRecentService()
  {
    return s_context != null? s_context.m_mostRecentService:null;
  }

  public static CatalogService getCatalogService()
  {
    return s_context != null? s_context.m_catalogService:null;
  }

  public static ConfigProvider getConfigProvider()
  {
    return s_context != null? s_context.m_configProvider:null;
  }

  public static Cache getDataSetCache()
  {
    return s_context != null? s_context.m_cache:null;
  }

  public static String getResourceRootPath()
  {
    return s_context != null? s_context.m_serverConfig.getResourceRootPath():null;
  }

  public static String getUserTempDir()
  {
    return s_context != null? s_context.m_serverConfig.getUserTempDir():null;
  }

    public static String getReportFolder()
    {
      return s_context != null? s_context.m_serverConfig.getReportRootPath():null;
    }

    public static String getAdminFolder()
    {
      return s_context != null? s_context.m_serverConfig.getAdminRootPath():null;
    }

    public static String getHomeFolder()
    {
      return s_context != null? s_context.m_serverConfig.getHomeRootPath():null;
    }

    public static String getToolFolder()
    {
      // Unlike the other folder getters, this one also tests m_serverConfig for null.
      return s_context != null && s_context.m_serverConfig != null? s_context.m_serverConfig.getToolRootPath():null;
    }

  /**
   * Retrieves a property value from the server config.
   *
   * @param name
   * @return
   */
  public static String getProperty( String name )
  {
    // A null name or an uninitialized context yields null instead of an exception.
    return (name != null &&
            s_context != null &&
            s_context.m_serverConfig != null) ?
            s_context.m_serverConfig.getProperty(name):
            null;
  }

  public static DataSource getDataSource()
  {
    return s_context != null && s_context.m_serverConfig != null ?
                                s_context.m_serverConfig.getDataSource():
                                null;
  }

  public static Scanner getDefaultScanner()
  {
    // Reads the ScannerFactory singleton directly without testing the context, so it depends on
    // loadScanner having initialized the factory.
    return ScannerFactory.getInstance().getDefaultScanner();
  }

  public static List<Scanner> getScanners()
  {
    // Same as getDefaultScanner: it returns whatever scanners the factory holds from the last
    // loadScanner call.
    return ScannerFactory.getInstance().getAllScanner();
  }

  public static MetadataImportExportService getMetadataImportExportService()
  {
    return s_context != null ? s_context.m_metadataImportExportService : null;
  }

  public static SecurityImportExportService getSecurityImportExportService()
  {
    return s_context != null ? s_context.m_securityImportExportService : null;
  }

  public static MyFavoriteService getMyFavoriteService( XDOCookie xdoCookie )
  {
      // A new service bound to the given cookie is created on every call; nothing is cached in the
      // context.
      return new MyFavoriteServiceImpl(xdoCookie);
  }

    public static boolean isInitilized()
    {
        return s_context != null;
    }

    public static String getResourceType()
    {
        return s_context != null && s_context.m_serverConfig != null? s_context.m_serverConfig.getResourceType():null;
    }

    public static BieeConfig getBieeConfig()
    {
        // Null until initBieeConfig succeeds; reset to null on its failure paths.
        return s_context != null? s_context.m_bieeConfig:null;
    }

    public static CatalogService createCatalogService(String rootPath)
            throws Exception
    {
        // Builds a file-based catalog over a repository root. The root is trimmed, backslashes
        // become slashes and one trailing slash is dropped unless the path is only "/". For
        // example, " C:\repo\ " becomes "C:/repo", giving "C:/repo/Reports", "C:/repo/Users" and
        // "C:/repo/meta/mbase.bin"; "a//" keeps one slash.
        if (rootPath == null || (rootPath = rootPath.trim()).length() == 0)
            throw new NullPointerException("Root path is null");

        rootPath = rootPath.replace('\\', '/');
        if (rootPath.endsWith("/")
                && rootPath.length() > 1)
        {
            rootPath = rootPath.substring(0, rootPath.length() - 1);
        }

        final String reportPath = rootPath + "/Reports";
        final String homePath   = rootPath + "/Users";

        final MBase mbase = MBase.getBase(rootPath + "/meta/mbase.bin");

        final ResourceProvider provider =
                new StructuredFileResourceProvider(reportPath, homePath, mbase);

        final ScanningResourceProvider scanProvider =
                new ScanningResourceProvider(provider);

        // init scanner
        loadScanner();

        final Map<oracle.xdo.servlet.resources.catalog.Constants.ServiceConfigKey, String> serviceConfig =
                new EnumMap<oracle.xdo.servlet.resources.catalog.Constants.ServiceConfigKey, String>(oracle.xdo.servlet.resources.catalog.Constants.ServiceConfigKey.class);

        // Permission checks are turned off for this catalog, and the service is returned without
        // being stored in the context.
        serviceConfig.put(oracle.xdo.servlet.resources.catalog.Constants.ServiceConfigKey.PermissionCheck, Boolean.FALSE.toString());

        final CatalogService service =
                new ResourceCatalogServiceImpl(scanProvider,
                                               new TemporaryCatalogResourceProvider(scanProvider,
                                                                                    SecurityHandler.getHandler().createAdminUser()),
                                               Constants.ObjectStructure.Structured,
                                               serviceConfig);

        return service;
    }


    public static CatalogService createCatalogService(String version, String username, String password,
                                                      String mode
    ) throws Exception
    {
        // initBieeConfig runs first so the SawUtil factories see a BIEE config; it throws
        // IllegalStateException when init has not run.
        initBieeConfig(mode);
        String serverName = "";
        final int port = 0;
        final String portStr = Integer.toString(port);
        String protocol = "";
        String urlSuffix = "";
        final Map<oracle.xdo.service.report.saw.Constants.Soap, String> properties =
                new EnumMap<oracle.xdo.service.report.saw.Constants.Soap, String>(oracle.xdo.service.report.saw.Constants.Soap.class);
        // The mode is the only SOAP property passed; the server name, protocol and suffix strings
        // and the port shown here go to all three SawUtil factories and to the data source.
        properties.put(oracle.xdo.service.report.saw.Constants.Soap.Mode, mode);
        final SawCatalogService catalogService =
                SawUtil.createNewSawCatalogService(serverName, portStr, protocol, urlSuffix,
                        version, properties);

        final SawSessionService sessionService =
                SawUtil.createNewSawSessionService(serverName, portStr, protocol, urlSuffix,
                        version, properties);

        final SawSecurityService securityService =
                SawUtil.createNewSecurityService(serverName, portStr, protocol, urlSuffix,
                        version, properties);

        // The data source carries the caller's credentials, version and mode, and the same session
        // service the provider receives.
        final SawDataSourceImpl sawDs = new SawDataSourceImpl();
        sawDs.setUsername(username);
        sawDs.setPassword(password);
        sawDs.setMode(mode);
        sawDs.setVersion(version);
        sawDs.setUrl(serverName);
        sawDs.setPort(port);
        sawDs.setProtocol(protocol);
        sawDs.setUrlSuffix(urlSuffix);
        sawDs.setSessionService(sessionService);


        // The provider is rooted at "/shared" with permission checks off; these services come from
        // the createNew factories rather than the pool, and nothing here releases them.
        final StructuredSawMtomResourceProvider provider = new StructuredSawMtomResourceProvider(sawDs, "/shared");
        provider.setCatalogService(catalogService);
        provider.setSecurityService(securityService);
        provider.setSessionService(sessionService);
        provider.setPermissionCheck(false);
        
        final ScanningResourceProvider scanProvider =  new ScanningResourceProvider(provider);

        // init scanner
        loadScanner();

        final Map<oracle.xdo.servlet.resources.catalog.Constants.ServiceConfigKey, String> serviceConfig =
                new EnumMap<oracle.xdo.servlet.resources.catalog.Constants.ServiceConfigKey, String>(oracle.xdo.servlet.resources.catalog.Constants.ServiceConfigKey.class);


        // This catalog service closes input streams and skips permission checks; like the file
        // variant it is returned without being stored in the context.
        serviceConfig.put(oracle.xdo.servlet.resources.catalog.Constants.ServiceConfigKey.CloseInputStream, Boolean.TRUE.toString());
        serviceConfig.put(oracle.xdo.servlet.resources.catalog.Constants.ServiceConfigKey.PermissionCheck, Boolean.FALSE.toString());

        final CatalogService service =
                new ResourceCatalogServiceImpl(scanProvider,
                                               new TemporaryCatalogResourceProvider(scanProvider,
                                                                                    SecurityHandler.getHandler().createAdminUser()),
                                               Constants.ObjectStructure.Structured,
                                               serviceConfig);


        return service;
    }


    public static ConfigProvider createConfigProvider(String rootPath)
    {
        // Uses the same path normalization as createCatalogService, so "/srv/xp/" yields
        // "/srv/xp/Admin" and "/srv/xp/Tools"; a null or blank root throws NullPointerException.
        if (rootPath == null || (rootPath = rootPath.trim()).length() == 0)
            throw new NullPointerException("Root path is null");

        rootPath = rootPath.replace('\\', '/');
        if (rootPath.endsWith("/")
                && rootPath.length() > 1)
        {
            rootPath = rootPath.substring(0, rootPath.length() - 1);
        }

        final String adminPath = rootPath + "/Admin";
        final String toolPath = rootPath + "/Tools";

        // Unlike the catalog builders, this does not read the global context and can run before
        // init.
        final ConfigProvider provider =
                new FileConfigProvider(adminPath, toolPath);

        return provider;
    }

}
