package oracle.bi.nanserver.fwk.service;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.bi.nanserver.fwk.annotation.AnnotationHelper;
import oracle.bi.nanserver.fwk.codegen.ClientModelGenSvs;
import oracle.bi.nanserver.fwk.config.SvConfig;
import oracle.bi.nanserver.fwk.config.SvsConfig;
import oracle.bi.nanserver.fwk.connection.JBIPSConnection;
import oracle.bi.nanserver.fwk.context.BIContext;
import oracle.bi.nanserver.fwk.context.ContextSvs;
import oracle.bi.nanserver.fwk.context.Scope;
import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.fwk.message.FwkMessage;
import oracle.bi.nanserver.fwk.res.JBIPSFwkBundle;
import oracle.bi.nanserver.fwk.util.ClassProxySvs;
import oracle.bi.nanserver.fwk.util.ObjectRef;
import oracle.bi.nanserver.fwk.util.TypeUtil;
import oracle.bi.nanserver.fwk.util.remoting.RemotingSvs;

/**
 * Manager for service objects. Encapsulates how service impl classes are determined 
 * and returned as service objects.
 * 
 */
public class BISvsManagerBase
{
    protected static final Logger logger = 
        Logger.getLogger(BISvsManagerBase.class.getPackage().getName());

    // This map is used to cache any singleton service implementations
    protected static final Map<String, BISvs> svsImplMap = new ConcurrentHashMap<String, BISvs>();

    // Static map which stores BISvs name to BISvs Impl class name 
    // mappings. Only those services which have not been versioned are stored in this 
    // map.
    protected static final Map<String, String> svsImplNameMap = new HashMap<String, String>();

    // Default implementation class name ends with this
    protected static final String SVS_IMPL_SUFFIX = "Impl";
    private static final String VER_SEP = "_VS_";
    private static final String PAGE_SEP = "_PS_";
    private static final String CONN_SEP = "_CS_";

    /**
     * A failure here is logged and both maps are emptied instead of failing class loading, so
     * lookups still work and fall back to configuration or the default Impl name.
     */
    static
    {
        // Initialize
        try
        {
            populateSvsImpl();
        }
        catch (Exception e)
        {
            // Something went wrong with initialization, so clear
            svsImplMap.clear();
            svsImplNameMap.clear();
            logger.log(Level.SEVERE, "Service Initialization Error", e);
        }
    }

    /**
     * Constructor
     */
    protected BISvsManagerBase()
    {
    }

    /**
     * Not used currently.
     * @throws Exception
     */
    protected static void populateSvsImpl() throws Exception
    {
    }

    /**
     * Clears the service provider internal maps. 
     */
    protected static void clear()
    {
        svsImplMap.clear();
        svsImplNameMap.clear();
    }

    /**
     * Validates that the service implementation class is as defined in the 
     *  service interface
     * @param serviceName
     * @param cls
     * @throws BISvsException
     */
    protected static void validateSvsImpl(String serviceName, Class<?> cls)
        throws BISvsException
    {
        // Not 100 but catch typical errors     
        if (!BISvs.class.isAssignableFrom(cls))
        {
            BISvsException.throwException(
                JBIPSFwkBundle.format("INVALID_SVS_IMPL", cls.getName()), 
                FwkMessage.BI_SVS_SERVICE_PROVIDER_INVALID_DEFN.getCodeAndMessage(), 
                logger);
        }
        
        if (!AnnotationHelper.validateServiceImplAnnotation(cls, serviceName))
        {
            BISvsException.throwException(
                JBIPSFwkBundle.format("INVALID_SVS_IMPL_ANNOT", cls.getName(), serviceName), 
                FwkMessage.BI_SVS_SERVICE_PROVIDER_INVALID_DEFN.getCodeAndMessage(), 
                logger);
        }
    }

    /**
     * Returns the BI Service implementation represented by the service name and
     * attached to the specified connection. 
     * 
     * @param serviceName  BISvs name
     * @param connection connection or null
     * @return BISvs Implementation object corresponding to the service name
     * @throws BISvsException if there is a failure
     */
    public static BISvs getService(String serviceName, JBIPSConnection connection)
        throws BISvsException
    {
        return getService(serviceName, null, connection, null, null, null, null);
    }

    /**
     * Returns the BISvs Implementation identified by the 
     * service name and attached to the specified version. 
     * @param serviceName  BISvs name
     * @param version non-null version identifier
     * @return BISvs Implementation object corresponding to the service name 
     *         and version. This service is not dependent on the connection or page.
     * @throws BISvsException if there is a failure
     */
    public static BISvs getService(String serviceName, String version, 
                                              BIContext context)
        throws BISvsException
    {
        return getService(serviceName, version, null, null, null, null, context);
    }

    /**
     * Returns the BISvs Implementation identified by the 
     * service name and attached to the specified version. 
     * @param serviceName  BISvs name
     * @param version non-null version identifier, or null if current version
     * @param connection non-null connection or null if not connection specific
     * @param pageId non-null page id or null if not page specific
     * @param parentClsName optional, can be null; parentClsName is passed in when
     *           service represented by svsName is a delegate of the parent service;
     *           the latter provides access to the svsName service
     * @param accessorMethod optional, can be null; accessor method of the parent
     *           service that returns this service's delegate; accessorMethod is passed in when
     *           service represented by svsName is a delegate of the parent service;
     *           the latter provides access to the svsName service 
     * @return BISvs Implementation object corresponding to the service name and version 
     * @throws BISvsException if there is a failure
     */
    public static BISvs getService(String serviceName, String version, JBIPSConnection connection, 
                                               String pageId, String parentClsName, 
                                               String accessorMethod, BIContext context)
        throws BISvsException
    {
        // Resolution order: the request scope fills in a missing version, page or connection; the
        // singleton cache is checked; then the name map, the service configuration and finally the
        // "<serviceName>Impl" naming rule. A version of "-1" means unified, not versioned.
        BISvs svs = null;
        JBIPSConnection activeConnection = null;
        String activePageId;
        String activeVersion;
        
        // ContextSvs itself is resolved without consulting the context, because getContextSvs
        // calls back into this method and would otherwise recurse without end.
        if (!ContextSvs.class.getName().equals(serviceName))
        {
            // Get active version and connection from context when it hasn't been explicitly set
            ContextSvs contextSvs = getContextSvs();
            if (version == null)
            {
                activeVersion = (String)
                    contextSvs.getValue("oracle.bi.nanserver.apiversion", Scope.REQUEST);
                // A "-1" stored in request scope is never adopted, so the version stays null and
                // is later normalized to "-1" anyway.
                if (activeVersion != null && !"-1".equals(activeVersion)) 
                {
                    logger.fine("Using version from request scope: " + activeVersion);
                    version = activeVersion;
                }
            }
            // Ensure version in request scope in case of version change due to reconnect
            else if (!"-1".equals(version)) 
                contextSvs.setValue("oracle.bi.nanserver.apiversion", Scope.REQUEST, version);
            
            if (pageId == null)
            {
                activePageId = (String) contextSvs.getValue("oracle.bi.nanserver.pageid", Scope.REQUEST);
                if (activePageId !=null)
                {
                    logger.fine("Using pageId from request scope: " + activePageId);
                    pageId = activePageId;
                }
            }
            // Ensure pageId in request scope
            else
            {
                contextSvs.setValue("oracle.bi.nanserver.pageid", Scope.REQUEST, pageId);
            }

            if (connection == null)
            {
                activeConnection = (JBIPSConnection)
                    contextSvs.getValue("oracle.bi.nanserver.connectionobj", Scope.REQUEST);
                // A default connection counts as no connection, so it is neither adopted from the
                // request nor written to it.
                if (activeConnection != null && !activeConnection.isDefault()) 
                {
                    logger.fine("Using connection obj from request scope: " + activeConnection);
                    connection = activeConnection;
                } 
            }
            // Ensure connection in request scope in case of connection change due to reconnect
            else if (!connection.isDefault())
            {
                // Ensure connection in request scope in case of connection change due to reconnect
                contextSvs.setValue("oracle.bi.nanserver.connectionobj", Scope.REQUEST, connection);
            }
           
        }
        // From here on version is never null, so every later check compares against "-1" only.
        if (version == null)
            version = "-1"; // Applies to unified
        
        // Only a request with no non-default connection, version "-1" and no page may read or fill
        // the singleton cache. Any other combination always builds or looks up a scoped instance.
        boolean cacheDefaultVersionSvc = true;
        // Only services not tied to a connection, version or page are cached
        if (connection != null && !connection.isDefault() ||
            !version.equals("-1") ||
            pageId != null)
        {
            cacheDefaultVersionSvc = false;
        }
        // Determine if default version of service is cached
        else
        {
            // Cache hit returns before any class lookup. Entries exist only for @singleton
            // services resolved through this cacheable path.
            svs = svsImplMap.get(serviceName);
            if (svs != null)
                return svs;
        }

        // Check if service has already been determined. This will only be the case if the 
        // service was retrieved with the non-versioned retrieval API. If this is the case
        // then it is guaranteed to be a non cached service
        String svsImplClsName = null;
        // The name map is keyed by service name only, so it is consulted just for unified
        // requests.
        if ("-1".equals(version))   
           svsImplClsName = svsImplNameMap.get(serviceName);

        // Lookup in the mapping file if not found from svsImplNameMap
        if (svsImplClsName == null  && 
            !ContextSvs.class.getName().equals(serviceName))
        {
            // Skipped for ContextSvs because getContextSvs would recurse. With no configuration,
            // or no entry for the service, the default naming rule applies.
            SvsConfig svsConfig = getContextSvs().getSvsConfig();
            if (svsConfig != null)
            {
                SvConfig svConfig = svsConfig.getSvConfig(serviceName);
                if (svConfig != null)
                {
                    // Non-unified
                    if (version != null && !"-1".equals(version)) 
                    {
                        svsImplClsName = svConfig.getImplClassName(version);
                    }
                    else // Unified
                        svsImplClsName = svConfig.getImplClassName(svsConfig.getCurVersion());
                }
            }
        }

        boolean validate = false;
        // No other mapping indication found. Use the default
        if (svsImplClsName == null)
        {
            // Example: "a.b.FooSvs" maps to "a.b.FooSvsImpl". Only this derived name is validated;
            // classes named in configuration are loaded as given.
            svsImplClsName = serviceName + SVS_IMPL_SUFFIX;
            validate = true;
        }
        
        try
        {
            // Any load, validation or instantiation failure below is caught and reported with the
            // INVALID_DEFN code.
            Class<?> cls = Class.forName(svsImplClsName);
            if (validate)
            {
                // Locally determined svs; validate to ensure it actually is a Svs class
                validateSvsImpl(serviceName, cls); // throws exception on failure
                logger.fine("Using default Impl class: " 
                            + svsImplClsName + " for Svs: " + serviceName);
            }
            
            // Proxy svs implementation class
            boolean isProxiedSvs = true;
            
            // Only cache the implementation if it is marked as a singleton and
            // this the default version of service
            boolean isSingleton = 
                AnnotationHelper.hasSingletonAnnotationTrue(cls)&& cacheDefaultVersionSvc;

            svs = getSvsProviderInstance(serviceName, cls, version, isProxiedSvs, connection, 
                                         pageId, parentClsName, accessorMethod, context, 
                                         isSingleton);
            // Stored after creation. A singleton is therefore always built with version "-1" and a
            // null page.
            if (isSingleton)
            {
               BISvs cachedSvs = svsImplMap.putIfAbsent(serviceName, svs);
               if (cachedSvs != null)
                  svs = cachedSvs;
            }
        }
        catch (Exception e)
        {
            // Every failure, including a BISvsException from validation, is rethrown under
            // BI_SVS_SERVICE_PROVIDER_INVALID_DEFN with the original as cause.
            String[] strs = FwkMessage.BI_SVS_SERVICE_PROVIDER_INVALID_DEFN.getCodeAndMessage(); 
            BISvsException.throwException(e.getMessage(), strs, e, logger);
        }
        return svs;
    }

    /**
     * Retrieves an instance of the provider specified in the service class.
     */
    private static BISvs getSvsProviderInstance(String serviceName, Class<?> cls,
                                                    String version, boolean isProxiedSvs,
                                                    JBIPSConnection connection, String pageId,
                                                    String parentClsName, String accessorMethod, 
                                                    BIContext context, boolean isSingleton)
        throws IllegalAccessException, InstantiationException, NoSuchMethodException,
               InvocationTargetException, BISvsException
    {
        // Builds or finds the provider for one call. Order: the session entry for this exact
        // provider id, then the parent's delegate via the accessor, then a new instance via the
        // no-arg constructor.
        boolean isDelegateService = parentClsName != null && !parentClsName.isEmpty();
        BISvs svsImpl=null;
        
        // BISvs Impl object is in session. If not, get from delegate
        // of parent service, if it exists
       
        // context is never in session, so no need to search session below
        if (!ContextSvs.class.getName().equals(serviceName) && !isDelegateService)
        {
            // The session key ties the provider to service, version, connection and page. See
            // getProviderId for the format.
            String providerId = getProviderId(serviceName, version, connection, pageId);
            svsImpl = getSvsProviderInSession(providerId, context);
            if (svsImpl != null)
            {
                logger.finest("Found service provider in session for svs: " 
                              + serviceName + " provider Id: " + providerId);
                // A session hit is returned as stored: no connection, version or page is
                // re-applied and no proxy is added.
                return svsImpl;
            }
        }
        
        // Get provider object from delegate of parent
        if (isDelegateService)
        {
            // The parent must be in session under the same version, connection and page as this
            // request, or the lookup fails below.
            String providerId = getProviderId(parentClsName, version, connection, pageId);
            BISvs svsParentProvider = getSvsProviderInSession(providerId, context);
            if (svsParentProvider != null)
            {
                logger.finest("Found parent service provider in session for parentClsName: " + parentClsName 
                              + " provider Id: " + providerId);
                try
                {
                    // The accessor must be a public method with no parameters, because getMethod
                    // with null parameter types looks up exactly that.
                    Method method = svsParentProvider.getClass().getMethod(accessorMethod, (Class[])null);
                    svsImpl = (BISvs)method.invoke(svsParentProvider, (Object[])null);
                    if (svsImpl!= null)
                    {
                        // A proxied delegate is unwrapped to its raw provider so the proxy built
                        // at the end wraps the provider, not another proxy.
                        if (Proxy.isProxyClass(svsImpl.getClass()))
                        {
                            BISvsProxy svsImplProxy = (BISvsProxy) Proxy.getInvocationHandler(svsImpl);
                            // Unwrap the provider behind the proxy
                            if (svsImplProxy != null)
                                svsImpl = (BISvs)svsImplProxy.getProvider();
                        }
                    }
                }
                catch (Exception ex)
                {
                    logger.severe("Accessor errror; method: " 
                                  + accessorMethod + " for class: " + svsParentProvider.getClass().getName()
                                  + " Msg: " + ex.getMessage());
                    // Any accessor failure is logged with its message only and surfaced as the
                    // generic framework error.
                    FwkMessage.throwGenericFwkError();
                }
            }
            else
            { // Should not happen
                // A missing parent is an error rather than a reason to build a standalone
                // instance.
                BISvsException.throwException(
                    JBIPSFwkBundle.format("UNAVAILABLE_PARENT_SVS_PROVIDER", serviceName), 
                    FwkMessage.BI_SVS_SERVICE_PROVIDER_UNAVAILABLE_PARENT.getCodeAndMessage(), 
                    logger);
            }
        }
        // Reached for non-delegates without a session entry, and for a delegate whose accessor
        // returned null. cls needs an accessible no-arg constructor.
        if (svsImpl == null)
        {
            svsImpl = (BISvs) cls.newInstance();
        }
        if (svsImpl instanceof BISvsImpl)
        {
            BISvsImpl bisvsImpl = (BISvsImpl) svsImpl;
            // Cached singletons are shared across callers, so no connection is bound to them.
            // Version and page are still set.
            if (!isSingleton)
                bisvsImpl.setJBIPSConnection(connection);
            bisvsImpl.setVersion(version);
            bisvsImpl.setPageId(pageId);
        }
        else
        {
            // Providers outside BISvsImpl are still returned and proxied; they just receive no
            // connection, version or page.
            logger.severe("Provider: " + svsImpl.getClass().getName() + 
                          " does not extend BISvsImpl; possible loss of functionality");
        }
       
        // Proxy logic service API
        if (isProxiedSvs && isProxiedService(serviceName, cls))
        {
            // The proxy implements only the interfaces cls declares directly. Callers must cast to
            // one of those interfaces, never to the impl class.
            return (BISvs) Proxy.newProxyInstance(cls.getClassLoader(), 
                                                               cls.getInterfaces(),
                                                               new BISvsProxy(serviceName, svsImpl));
        }
        else
        {
            return svsImpl;
        }
    }

    /**
     * Fetches a service provider from the specified session. 
     * 
     * @param providerId  provider identifier
     * @param context current BIContext
     * @return BISvs service provider object or 
     * null if it hasn't been put into the session.
     * 
     */
    private static BISvs getSvsProviderInSession(String providerId, BIContext context)
    {
        // Returns null when nothing is stored under providerId. A value that is not a BISvs fails
        // the cast with ClassCastException.
        BISvs svs;
        Object svsObj = null;
        if (context == null)
        {
            // No context given: read through ContextSvs, whose session may hold the provider
            // behind an ObjectRef.
            svsObj = getContextSvs().getValue(providerId, Scope.USER_SESSION);
            // Unwrap the target when the session holds an ObjectRef
            if (svsObj instanceof ObjectRef)
            {
                ObjectRef objRef = (ObjectRef)svsObj;
                svsObj = objRef.getTarget();
            }
            svs = (BISvs)svsObj;
        }
        else
        {
            // An explicit context is read directly and its value is cast as stored.
            svs = (BISvs)context.getValue(providerId, Scope.USER_SESSION);
        }
        return svs;
    }

    /** Determines based on logic, if the service is one known to
      * have a proxied implementation
      */
    private static boolean isProxiedService(String serviceName, Class<?> cls)
    {
        // Proxy any service other than ContextSvs, ClassProxySvs; use
        // method based filters when more refined classification is needed for
        // proxying  
        if (ContextSvs.class.getName().equals(serviceName) ||
            ClassProxySvs.class.getName().equals(serviceName))
            return false;

        // The decision depends on the service name only; cls is not consulted. Everything except
        // ContextSvs and ClassProxySvs is proxied.
        return true;
    }

    /**
     * Returns the BISvs Implementation identified by the service name. This 
     * method is equivalent to <code>getService(serviceName, null, null)</code>. 
     * @param serviceName  BISvs name
     * @return BISvs Implementation object corresponding to the service name. This service is not dependent 
     *  on the connection or page.
     * @throws BISvsException if there is a failure
     */
    public static BISvs getService(String serviceName) throws BISvsException
    {
        return getService(serviceName, null, (BIContext)null);
    }

    /**
     * Returns the BISvs Implementation identified by the 
     * service name and attached to the specified version. This method is equivalent to 
     * <code>getService(serviceName, version, null)</code>.
     * @param serviceName  BISvs name
     * @param version non-null version identifier
     * @return BISvs Implementation object corresponding to the service name 
     *         and version. This service is not dependent on the connection or page.
     * @throws BISvsException if there is a failure
     */
    public static BISvs getService(String serviceName, String version) throws BISvsException
    {
        return getService(serviceName, version, (BIContext)null);
    }

    /**
     * Returns the BISvs mapped to the provided Java interface or class. The BISvs name
     * is determined from the class name.
     * @param cls non-null class
     * @param <T> type of class argument
     * @return BISvs object for the provided class argument; this is equivalent to
     * <code>getService(cls.getName())</code>.
     * @throws BISvsException if there is a failure
     */
    public static <T> T getService(Class<T> cls) throws BISvsException
    {
        return cls.cast(getService(cls.getName()));
    }

    /**
     * Returns the BISvs mapped to the provided Java interface or class, 
     * and attached to the specified connection. This method is equivalent to 
     * <code>getService(cls.getName(), null, connection, null, null, null, null)</code>.
     * @param cls non-null class
     * @param connection connection or null
     * @param <T> type of class argument
     * @return BISvs Implementation object corresponding to 
     *         the provided class argument and connection 
     * @throws oracle.bi.nanserver.fwk.exception.BISvsException if there is a failure
     */
    public static <T> T getService(Class<T> cls, JBIPSConnection connection)
        throws BISvsException
    {
        return cls.cast(getService(cls.getName(), null, connection, null, null, null, null));
    }

    /**
     * Returns the BISvs mapped to the provided Java interface or class, 
     * and attached to the specified version, connection, and page. This method is equivalent to 
     * <code>getService(cls.getName(), version, connection, pageId, null, null, null)</code>.
     * @param cls non-null class
     * @param version non-null version identifier, or null if default version, or null for Unified
     * @param connection non-null connection if service at connection level or null
     * @param pageId non-null page id if service at page level or null
     * @param <T> type of class argument
     * @return BISvs Implementation object corresponding to 
     *         the provided class argument, version, connection, and page.
     * @throws oracle.bi.nanserver.fwk.exception.BISvsException if there is a failure
     */
    public static <T> T getService(Class<T> cls, String version, 
                                              JBIPSConnection connection, String pageId)
        throws BISvsException
    {
        return cls.cast(getService(cls.getName(), version, connection, pageId, null, null, null));
    }

    /**
     * Returns the BISvs mapped to the provided Java interface or class, 
     * attached to the specified version, connection, and page, and target set in the BIContext object.
     * @param cls non-null class
     * @param version non-null version identifier
     * @param connection non-null connection if service at connection level or null
     * @param pageId non-null page id if service at page level or null
     * @param context current BIContext
     * @param <T> type of class argument
     * @return BISvs Implementation object corresponding to 
     *         the provided class argument and version.
     * @throws oracle.bi.nanserver.fwk.exception.BISvsException if there is a failure
     */
    public static <T> T getService(Class<T> cls, String version, JBIPSConnection connection,
                                   String pageId, BIContext context)
        throws BISvsException
    {
        return cls.cast(getService(cls.getName(), version, connection, pageId, null, null, context));
    }

    /**
     * Returns the BISvs mapped to the provided Java interface or class, 
     * and attached to the specified version. This method is equivalent to 
     * <code>getService(cls.getName(), version)</code>.
     * @param cls non-null class
     * @param version non-null version identifier
     * @param <T> type of class argument
     * @return BISvs Implementation object corresponding to 
     *         the provided class argument and version.
     * @throws oracle.bi.nanserver.fwk.exception.BISvsException if there is a failure
     */
    public static <T> T getService(Class<T> cls, String version)
        throws BISvsException
    {
        return cls.cast(getService(cls.getName(), version));
    }

    /**
     * Invokes the specified method with the given arguments against the provider
     * for the specified service, version, and connection. Either the parent service 
     * reference or the service name must be null, as follows:
     * <ul>
     * <li>Parent service reference requirements
     *     <ol>
     *     <li>parentClsName != null && !parentClsName.isEmpty()</li>
     *     <li>accessorMethod != null && !accessorMethod.isEmpty()</li>
     *     </ol>
     *     <ul> 
     *     <li> serviceName == null </li>
     *     </ul>
     * </li>
     * <li> Service name 
     *     <ul>
     *     <li> parentClsName == null </li>
     *     <li> accessorMethod == null </li>
     *     </ul>
     * </li>
     * </ul> 
     * 
     * @param serviceName  BISvs name; shall be null if parent service reference is provided as
     *             one of the arguments
     * @param methodName  name of method
     * @param version non-null version identifier; may be null if service is not versioned
     * @param connection non-null connection if connection specific service, null otherwise
     * @param pageId non-null page id if page specific service, null otherwise
     * @param parentClsName optional, can be null; parentClsName is passed in when
     *           service represented by svsName is a delegate of the parent service;
     *           the latter provides access to the svsName service
     * @param accessorMethod optional, can be null; accessor method of the parent
     *           service that returns this service's delegate; accessorMethod is passed in when
     *           service represented by svsName is a delegate of the parent service;
     *           the latter provides access to the svsName service 
     * @param args arguments passed to method
     * @return method execution result
     * @throws BISvsException if there is an exception invoking
     */
    public static Object invoke(String serviceName, String methodName, String version,
                                JBIPSConnection connection, String pageId, String parentClsName, 
                                String accessorMethod, Object... args)
        throws BISvsException
    {
        // Timing is measured only when FINE is enabled, so the clock is not read otherwise.
        long startTime = 0;
        boolean isFine = logger.isLoggable(Level.FINE);

        if (isFine)
        {
            startTime = System.currentTimeMillis();
        }

        Object methodResult = null;
        // NOTE: If version is -1 means svs is not versioned. This check is sufficient to strip out  
        // the pageId and connection; no harm in passing pageid and connection obj for non-page
        // and/or non-nanconn services
        String sessionId = (connection == null) ? null : connection.getSessionId(); 
        // FINEST logs full argument values. FINE logs only simple values and class names, keeping
        // object contents out of FINE logs.
        if (logger.isLoggable(Level.FINEST))
        {
                    logger.finest("Invoking: " + serviceName + " meth: " + methodName + " version: " +
                                  version + 
                                  " sessionId: " + sessionId + " pageId: " + pageId + 
                                  " Args: " + getArgsString(args));
        }
        else if (isFine)
        {
                    logger.fine("Invoking: " + serviceName + " meth: " + methodName + " version: " +
                                version + 
                                " sessionId: " + sessionId + " pageId: " + pageId + 
                                " Args: " + getArgsStringInfo(args));
        }
        // No context is passed, so any session lookup goes through ContextSvs.
        BISvs svsProvider = getService(serviceName, version, connection, pageId, parentClsName, accessorMethod, null);
        if (svsProvider == null)
        {
            BISvsException.throwException(
                JBIPSFwkBundle.format("UNAVAILABLE_SVS_PROVIDER", serviceName, version), 
                FwkMessage.BI_SVS_SERVICE_PROVIDER_UNAVAILABLE.getCodeAndMessage(), 
                logger);
        }
        // Exceptions from the service propagate unchanged, and the timing line is then not logged.
        methodResult = svsProvider.invoke(methodName, args);
        if (isFine)
        {
            logger.fine("\tInvocation Time (ms): " + (System.currentTimeMillis() - startTime));
        }
        return methodResult;
    }

    /**
     * Invokes the specified method with the given arguments against the provider
     * for the specified service, version, and connection. Either the parent service 
     * reference or the service name must be null, as follows:
     * <ul>
     * <li>Parent service reference requirements
     *     <ol>
     *     <li>parentClsName != null && !parentClsName.isEmpty()</li>
     *     <li>accessorMethod != null && !accessorMethod.isEmpty()</li>
     *     </ol>
     *     <ul> 
     *     <li> serviceName == null </li>
     *     </ul>
     * </li>
     * <li> Service name 
     *     <ul>
     *     <li> parentClsName == null </li>
     *     <li> accessorMethod == null </li>
     *     </ul>
     * </li>
     * </ul> 
     * 
     * @param serviceName  BISvs name; shall be null if parent service reference is provided as
     *             one of the arguments
     * @param methodName  name of method
     * @param version non-null version identifier; may be null if service is not versioned
     * @param connection non-null connection if connection specific service, null otherwise
     * @param pageId non-null page id if page specific service, null otherwise
     * @param parentClsName optional, can be null; parentClsName is passed in when
     *           service represented by svsName is a delegate of the parent service;
     *           the latter provides access to the svsName service
     * @param accessorMethod optional, can be null; accessor method of the parent
     *           service that returns this service's delegate; accessorMethod is passed in when
     *           service represented by svsName is a delegate of the parent service;
     *           the latter provides access to the svsName service 
     * @param args arguments passed to method
     * @return method execution result
     * @throws BISvsException if there is an exception invoking
     */
    public static AsyncInvocResult invokeAsync(String serviceName, String methodName, String version,
            JBIPSConnection connection, String pageId, String parentClsName,
            String accessorMethod, Object... args)
            throws BISvsException {

        // Same lookup as invoke. Errors raised by the service method come back as an ERROR result
        // instead of being thrown. Lookup failures and missing async support are still thrown.
        long startTime = 0;
        boolean isFine = logger.isLoggable(Level.FINE);

        if (isFine) {
            startTime = System.currentTimeMillis();
        }

        // NOTE: If version is -1 means svs is not versioned. This check is sufficient to strip out
        // the pageId and connection; no harm in passing pageid and connection obj for non-page
        // and/or non-nanconn services
        String sessionId = (connection == null) ? null : connection.getSessionId();
        if (logger.isLoggable(Level.FINEST)) {
            logger.finest("Invoking Async: " + serviceName + " meth: " + methodName
                    + " version: " + version
                    + " sessionId: " + sessionId + " pageId: " + pageId
                    + " Args: " + getArgsString(args));
        } else if (isFine) {
            logger.fine("Invoking Async: " + serviceName + " meth: " + methodName + " version: "
                    + version
                    + " sessionId: " + sessionId + " pageId: " + pageId
                    + " Args: " + getArgsStringInfo(args));
        }
        BISvs svsProvider = getService(serviceName, version, connection, pageId, parentClsName,
                accessorMethod, null);
        if (svsProvider == null) {
            BISvsException.throwException(
                    JBIPSFwkBundle.format("UNAVAILABLE_SVS_PROVIDER", serviceName, version),
                    FwkMessage.BI_SVS_SERVICE_PROVIDER_UNAVAILABLE.getCodeAndMessage(), logger);
        }

        // Checked before the async flag is set, so a service without support never sees the flag.
        if (!svsProvider.supportsAsyncExec()) {
            BISvsException
                    .throwException("No Async Execution support for service: " + serviceName,
                            logger);
        }
        ContextSvs contextSvs = getContextSvs();
        // Set before the call so the service can tell, within this request, that it runs
        // asynchronously.
        contextSvs.setValue("nanserver.fwk.asyncInvoc", Scope.REQUEST, true);

        Object rawMethodResult = null;
        AsyncInvocResult asyncInvocResult = null;
        // Invoking the method against the service
        try {
            rawMethodResult = svsProvider.invoke(methodName, args);
        }
        // All exceptions during service method invocation are (unhandled) server errors
        catch (Exception e)
        {
            // Any exception, checked or not, is reported as an ERROR result and not rethrown.
            asyncInvocResult = getErrorAsyncInvocResult(e);
            if (isFine)
            {
                logger.fine("\tInvocation Time (ms): " + (System.currentTimeMillis() - startTime));
            }
            return asyncInvocResult;
        }

        // Use the result as is if the service returned one; otherwise build it from the context
        if (rawMethodResult instanceof AsyncInvocResult)
        {
            asyncInvocResult = (AsyncInvocResult)rawMethodResult;
        }
        else
        {
            asyncInvocResult = getAsyncInvocResultFromCtxt(contextSvs, rawMethodResult);
        }

        if (isFine)
        {
            logger.fine("\tInvocation Time (ms): " + (System.currentTimeMillis() - startTime));
        }
        return asyncInvocResult ;
    }
    
    /**
     * Builds the result from request-scope status and error entries left by the service. Status
     * may be null even when an error is present, and is passed on as null. The raw return value is
     * always attached, even alongside errors.
     */
    private static AsyncInvocResult getAsyncInvocResultFromCtxt(ContextSvs contextSvs,
                                                                 Object rawMethodResult)
        throws BISvsException
    {

        AsyncInvocResult asyncInvocResult;
        InvocError invocError;
        List<InvocError> errList;
        
        AsyncInvocResultStatus asyncInvocResultStatus = (AsyncInvocResultStatus)
                          contextSvs.getValue("nanserver.fwk.asyncInvocStatus", Scope.REQUEST);
        Object errObj = contextSvs.getValue("nanserver.fwk.invocError", Scope.REQUEST);
        if (asyncInvocResultStatus != null || errObj != null)
        {
            // Error accumulated in service context
            if (errObj instanceof InvocError)
            {
                invocError = (InvocError)errObj;
                asyncInvocResult = new AsyncInvocResultImpl(asyncInvocResultStatus, invocError);
            }
            else if (errObj instanceof List)
            {
                // The list is cast without checking its element type. Any other non-null error
                // type throws.
                errList = (List<InvocError>)errObj;
                asyncInvocResult = new AsyncInvocResultImpl(asyncInvocResultStatus, errList);
            }
            else if (errObj != null)
            {
                throw new BISvsException("Unhandled error type: " + errObj);
            }
            else
            {
                asyncInvocResult = new AsyncInvocResultImpl(asyncInvocResultStatus);
            }
            // Result set/returned if any
            asyncInvocResult.setResult(rawMethodResult);
        }
        else
        {
            // No error accumulated in context. Set result returned if any
            asyncInvocResult = new AsyncInvocResultImpl();
            asyncInvocResult.setResult(rawMethodResult);
        }
        return asyncInvocResult;
    }

    /**
     * Only a BISvsException contributes a code and a code message; other exceptions give nulls
     * there. The exception message fills both message arguments.
     */
    private static AsyncInvocResult getErrorAsyncInvocResult(Exception e) {
        AsyncInvocResult asyncInvocResult;
        String code = (e instanceof BISvsException) ?
                ((BISvsException)e).getCode() : null;
        String codeMessage = (e instanceof BISvsException) ?
                ((BISvsException)e).getCodeMessage() : null;
        InvocError invocError = new InvocError(
                e.getMessage(), e.getMessage(), code, codeMessage);
        asyncInvocResult = new AsyncInvocResultImpl(AsyncInvocResultStatus.ERROR, invocError);
        return asyncInvocResult;
    }

    /**
     * Returns a non-null string representing the arguments passed as
     * <code>args</code>.
     * 
     * @param args array of arguments as objects
     * @return String representing the supplied arguments
     */
    public static String getArgsString(Object[] args)
    {
        // Null args give "[]". Elements are separated by a single space and arrays are expanded,
        // e.g. {"a", 3, null, new String[]{"x","y"}} gives "[a 3 null [x, y]]".
        StringBuilder builder = new StringBuilder();
        builder.append('[');
        if (args == null)
        {
            builder.append(']');
            return builder.toString();
        }
        for (int i = 0; i < args.length; i++)
        {
            if (i != 0)
                builder.append(' ');

            Object arg = args[i];
            if (arg == null)
            {
                builder.append("null");
            }
            else if (arg.getClass().isArray())
            {
                builder.append(Arrays.toString(toObjectArray(arg)));
            }
            else
            {
                builder.append(arg);
            }
        }
        builder.append(']');
        return builder.toString();
    }

    /**
     * Returns a non-null string representing the show contents of the arguments passed as
     * <code>args</code>.
     * 
     * @param args array of arguments as objects
     * @return String representing the supplied arguments
     */
    public static String getArgsStringInfo(Object[] args)
    {
        // Like getArgsString, but each value goes through getArgStringInfo, e.g. {"abc", 5, new
        // ArrayList()} gives "[abc 5 java.util.ArrayList]".
        StringBuilder builder = new StringBuilder();
        builder.append('[');
        if (args == null)
        {
            builder.append(']');
            return builder.toString();
        }
        for (int i = 0; i < args.length; i++)
        {
            if (i != 0)
                builder.append(' ');

            Object arg = args[i];
            if (arg == null)
            {
                builder.append("null");
            }
            else if (arg.getClass().isArray())
            {
                Object[] arr = toObjectArray(arg);
                String[] sinfo = new String[arr.length];
                for (int j = 0; j < arr.length; j++)
                {
                    sinfo[j] = (arr[j] == null) ? "null" : getArgStringInfo(arr[j]);
                }
                builder.append(Arrays.toString(sinfo));
            }
            else
            {
                builder.append(getArgStringInfo(arg));
            }
        }
        builder.append(']');
        return builder.toString();
    }

    /**
     * arg must be non-null. Types TypeUtil reports as primitive or wrapper, enums and Strings
     * print their value; anything else prints only its class name.
     */
    private static String getArgStringInfo(Object arg)
    {
        // Don't include the object contents in the arg string if the object
        // is a known primitive; otherwise include just the type 
        Class<? extends Object> cls = arg.getClass();
        if (TypeUtil.isPrimitiveOrPrimitiveWrapperType(cls) ||
            cls.isEnum() || 
            arg instanceof String
           )
           return arg.toString(); 
        return arg.getClass().getName();
    }

    /**
     * Copies the elements of any array, object or primitive, into an object array.
     */
    private static Object[] toObjectArray(Object arr)
    {
        Object[] objs = new Object[Array.getLength(arr)];
        for (int i = 0; i < objs.length; i++)
            objs[i] = Array.get(arr, i);
        return objs;
    }

    /**
     * Returns the singular instance of the <code>ContextSvs</code> service object, which implements context
     * functionality.
     * 
     * @return ContextSvs singular <code>ContextSvs</code> object
     */
    public static ContextSvs getContextSvs()
    {
        // The literal name equals ContextSvs.class.getName(), which getService relies on to skip
        // its context lookup. Failures are logged and null is returned instead of throwing.
        try
        {
            return (ContextSvs) getService(
                "oracle.bi.nanserver.fwk.context.ContextSvs", null, (BIContext) null); 
        }
        catch (BISvsException e)
        {
            logger.severe(e.getMessage());
        }
        return null;
    }

    /**
     * Returns the singular instance of the AS Client Model Generator service object, which is
     * responsible for generating client model code for AS-based APIs.
     * 
     * @return ASClientModelGenSvs
     */
    public static ClientModelGenSvs getASClientModelGenSvs()
    {
        // Resolved like any unified service: cached if annotated as a singleton, else built per
        // call. Failure is logged and null is returned.
        try
        {
            return (ClientModelGenSvs) getService(
                "oracle.bi.nanserver.fwk.codegen.as.ASClientModelGenSvs", null, (BIContext) null); 
        }
        catch (BISvsException e)
        {
            logger.severe(e.getMessage());
        }
        return null;
    }

    /**
     * Returns the singular instance of the CS Client Model Generator service object, which is
     * responsible for generating client model code for CS-based APIs.
     * 
     * @return CSClientModelGenSvs
     */
    public static ClientModelGenSvs getCSClientModelGenSvs()
    {
        try
        {
            return (ClientModelGenSvs) getService(
                "oracle.bi.nanserver.fwk.codegen.cs.CSClientModelGenSvs", null, (BIContext) null); 
        }
        catch (BISvsException e)
        {
            logger.severe(e.getMessage());
        }
        return null;
    }

    /**
     * Returns the singular instance of the RemotingSvs service object, which allows extraction of
     * required arguments from API objects for remoted API execution.
     * 
     * @return RemotingSvs singular <code>RemotingSvs</code> object
     */
    public static RemotingSvs getRemotingSvs()
    {
        try
        {
            return (RemotingSvs) getService(
                "oracle.bi.nanserver.fwk.util.remoting.RemotingSvs", null, (BIContext) null); 
        }
        catch (BISvsException e)
        {
            logger.severe(e.getMessage());
        }
        return null;
    }

    /**
     * Returns the singular instance of the <code>ClassProxySvs</code> service object, which provides proxy
     * functionality.
     * 
     * @return ClassProxySvs singular <code>ClassProxySvs</code> object
     */
    public static ClassProxySvs getClassProxySvs()
    {
        try
        {
            return (ClassProxySvs) getService(
                "oracle.bi.nanserver.fwk.util.ClassProxySvs", null, (BIContext) null); 
        }
        catch (BISvsException e)
        {
            logger.severe(e.getMessage());
        }
        return null;
    }

    /**
     * Iterates thru the <code>BISvs</code> objects and invokes the <code>shutdown</code> method on each of them.
     * Also clears the singleton cache. If a service doesnt support the shutdown functionality, then that does not
     * have impact on the servicing the shutdown as a whole, which would return false in such cases when one of the
     * services does not support the shutdown functionality.
     * 
     * @return boolean value indicating if all services' shutdown returned true or not
     * @throws BISvsException if there is a failure
     */
    public static boolean shutdown() throws BISvsException
    {
        // Reaches only cached singletons; instances built per call or held in sessions are not
        // shut down. A false result does not stop the loop. An exception from one service ends the
        // loop before clear runs.
        boolean isShutDown = true;
        logger.info("Services shutdown initiated...");
        for (BISvs val : svsImplMap.values())
        {
            if (!val.shutdown())
                isShutDown = false;
        }
        // Emptying both maps makes the next lookup build fresh instances.
        clear();
        logger.info("Services shutdown status: " + isShutDown);
        return isShutDown;
    }

    // Get unique provider id which incorporates the service name, version,
    // connection and page
    static String getProviderId(String serviceName, String version, JBIPSConnection connection, 
                                String pageId)
    {
        // Example: "a.FooSvs", version "2", connection id "c1", page "p9" give
        // "a.FooSvs_VS_2_CS_c1_PS_p9". A version of null or "-1", no connection and no page give
        // "a.FooSvs_VS__CS__PS_". Separators are always written so each part keeps its position.
        StringBuilder builder = new StringBuilder();
        builder.append(serviceName);
        builder.append(VER_SEP);
        if (version != null && !"-1".equals(version))
           builder.append(version);
        builder.append(CONN_SEP);
        if (connection != null)
        {
            String connectionId = connection.getConnectionId();
            // A connection without an id yields the same key as no connection.
            if (connectionId != null)
               builder.append(connectionId);
        }
        builder.append(PAGE_SEP);
        if (pageId != null)
           builder.append(pageId);
        return builder.toString();
    }
}
