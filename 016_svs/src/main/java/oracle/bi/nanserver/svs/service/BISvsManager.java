/*
 * Acts as a static service registry built once when the class loads. It reads the service
 * configuration, records each service's implementation class name, loads and validates that class,
 * and caches an instance in the inherited svsImplMap when the class is marked singleton. Typed
 * accessors each call the inherited getService with a fixed class-name key and version "-1". They
 * log any BISvsException and return null, so callers must check for null. Two helpers derive
 * analytics URLs from the request-scoped base URL.
 */
package oracle.bi.nanserver.svs.service;

import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;

import oracle.bi.nanserver.fwk.annotation.AnnotationHelper;
import oracle.bi.nanserver.fwk.common.UIChannel;
import oracle.bi.nanserver.fwk.config.SvConfig;
import oracle.bi.nanserver.fwk.config.SvsConfig;
import oracle.bi.nanserver.fwk.connection.JBIPSConnection;
import oracle.bi.nanserver.fwk.context.BIContext;
import oracle.bi.nanserver.fwk.context.Scope;
import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.fwk.service.BISvs;
import oracle.bi.nanserver.fwk.service.BISvsManagerBase;
import oracle.bi.nanserver.svs.datamodel.DataModelSvs;
import oracle.bi.nanserver.svs.interaction.InteractionSvs;
import oracle.bi.nanserver.svs.metadata.MetadataSvs;
import oracle.bi.nanserver.svs.search.SearchSvs;
import oracle.bi.nanserver.svs.security.SecuritySvs;
import oracle.bi.nanserver.svs.viewgen.ViewGenSvs;
import oracle.bi.nanserver.svs.viewgen.component.ComponentGenSvs;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.ChartCompGenSvs;
import oracle.bi.nanserver.svs.viewgen.dvt.chart.ChartViewGenSvs;

/**
 * BISvsManager is a static class used to get access to all Bi-framework services.
 * It reads the svs configuration to find out how services will be instantiated.
 */
public class BISvsManager extends BISvsManagerBase
{
    /**
     * Each constant is a fully qualified class name, used as the service key passed to getService.
     */
    static final String METADATA = "oracle.bi.nanserver.svs.metadata.MetadataSvs";
    static final String DATAMODEL = "oracle.bi.nanserver.svs.datamodel.DataModelSvs";
    static final String INTERACTION = "oracle.bi.nanserver.svs.interaction.InteractionSvs";
    static final String SECURITY = "oracle.bi.nanserver.svs.security.SecuritySvs";
    static final String VIEWGEN = "oracle.bi.nanserver.svs.viewgen.ViewGenSvs";
    static final String CHART_VIEWGEN = "oracle.bi.nanserver.svs.viewgen.dvt.chart.ChartViewGenSvs";
    static final String CHART_COMPGEN = "oracle.bi.nanserver.svs.viewgen.dvt.chart.ChartCompGenSvs";
    static final String TEXT_COMPGEN = "oracle.bi.nanserver.svs.viewgen.component.ComponentGenSvs";
    static final String FLEX_VIEWGEN = "oracle.bi.nanserver.svs.viewgen.flex.FlexViewGenSvs";
    static final String DHTML_VIEWGEN = "oracle.bi.nanserver.svs.viewgen.adf.ADFViewGenSvs";
    static final String SEARCH = "oracle.bi.nanserver.svs.search.SearchSvs";

    /**
     * Runs once, at class load. Any Throwable leaves both maps empty, including entries the base
     * class added, and is logged rather than rethrown, so the class still loads without registered
     * services.
     */
    static
    {
        try
        {
            populateSvsImpl();
        }
        catch(Throwable t)
        {
            // re-initialize the maps
            svsImplMap.clear();
            svsImplNameMap.clear(); 
            // log the error
            logger.log(Level.SEVERE, "Service Initialization Error", t);
        }
    }

    /**
     * Only the static members are meant to be used, so no instance can be created from outside.
     */
    private BISvsManager()
    {
    }

    /**
     * Overrides the baseclass method to read the entries from the svs config file and
     * store the service implementat class names in a map for later use under the same svs
     * name key.
     * @throws Exception, if there is any failure while executing this method
     */
    protected static void populateSvsImpl() throws Exception
    {
        // Base entries are loaded first. A configured service with the same key then overwrites
        // them through put.
        BISvsManagerBase.populateSvsImpl();
        
        SvsConfig svsConfig = BIContext.getSvsConfig();
        // With no config, only the base-class entries remain, and this is logged at FINE level
        // only.
        if ( svsConfig == null )
        {
            logger.fine("Unable to read svs config");
            return;
        }

        // get the info of each SV one by one
        Iterator itr = svsConfig.getSvConfigIterator();
        while ( itr.hasNext() )
        {
            // get the config object
            Map.Entry<String, SvConfig> entry  = (Map.Entry<String, SvConfig>)(itr.next());
            String svsName = entry.getKey();
            SvConfig config = entry.getValue();
            
            // Only the implementation for the config's current version is used. When it is null,
            // the service is skipped and no name is recorded.
            String implClassName = config.getImplClassName(config.getCurVersion());
            if ( implClassName == null )
                continue;
            
            // store the name
            svsImplNameMap.put(svsName, implClassName);
            
            Class implClass = null;
            try
            {
                // On ClassNotFoundException the error is logged and the loop continues. The name
                // already stored in svsImplNameMap is not removed here, unlike the
                // validation-failure path below.
                implClass = Class.forName(implClassName);
            } 
            catch(ClassNotFoundException e)
            {
                logger.severe("Service Implementor Class not found: " + implClassName);
                continue;
            }

            try
            {
                // validate the impl for any errors
                validateSvsImpl(svsName, implClass);
                
                // An instance is created even for non-singleton classes and then dropped, which
                // still checks that the class can be instantiated. InstantiationException or
                // IllegalAccessException is not caught here, so it escapes to the static
                // initializer, which clears both maps.
                BISvs svs = (BISvs)(implClass.newInstance());
                if ( AnnotationHelper.hasSingletonAnnotationTrue(implClass) )
                {
                    svsImplMap.put(svsName, svs);
                }     
            }
            catch(BISvsException be)
            {
                // Validation failed, so the name is removed. No instance was cached, because the
                // exception is thrown before svsImplMap.put.
                logger.severe(be.getMessage());
                svsImplNameMap.remove(svsName);
            }
        }
    }
    

    // helper methods to get the specific Svs
    public static MetadataSvs getMetadataSvs()
    {
        // Each no-argument accessor delegates with a null connection.
        return getMetadataSvs(null);
    }
    
    public static MetadataSvs getMetadataSvs(JBIPSConnection conn)
    {
        MetadataSvs metadataSvs = null;
        try
        {
            // Every typed accessor follows this pattern: version "-1" with the remaining arguments
            // null. A BISvsException is only logged, so a null return means the lookup failed.
            metadataSvs = (MetadataSvs)getService(METADATA, "-1", conn, null, null, null, null);
        }
        catch(BISvsException e)
        {
            logger.severe(e.getMessage());
        }

        return metadataSvs;
    }
    
    public static SearchSvs getSearchSvs()
    {
        return getSearchSvs(null);
    }
    
    public static SearchSvs getSearchSvs(JBIPSConnection conn)
    {
        SearchSvs searchSvs = null;
        try
        {
            searchSvs = (SearchSvs)getService(SEARCH, "-1", conn, null, null, null, null);
        }
        catch(BISvsException e)
        {
            logger.severe(e.getMessage());
        }

        return searchSvs;
    }
    
    public static ViewGenSvs getViewGenSvs()
    {
        return getViewGenSvs(null);
    }

    public static ViewGenSvs getViewGenSvs(JBIPSConnection conn)
    {
        try
        {
            // get view gen type from context
            UIChannel channel = (UIChannel)getContextSvs().getValue("nanserver.fwk.UIChannel");
            // FLASH selects the Flex generator and DHTML the ADF generator. Any other channel,
            // including null, falls through to the default VIEWGEN service.
            if(channel == UIChannel.FLASH)
            {
                return (ViewGenSvs)getService(FLEX_VIEWGEN, "-1", conn, null, null, null, null);
            }
            else if(channel == UIChannel.DHTML)
            {
                return (ViewGenSvs)getService(DHTML_VIEWGEN, "-1", conn, null, null, null, null);
            }
            else
            {
                return (ViewGenSvs)getService(VIEWGEN, "-1", conn, null, null, null, null);
            }
        }
        catch(BISvsException e)
        {
            logger.severe(e.getMessage());
        }

        // Reached only when getService threw a BISvsException.
        return null;
    }
    
    public static ChartViewGenSvs getChartViewGenSvs()
    {
        return getChartViewGenSvs(null);
    }

    public static ChartViewGenSvs getChartViewGenSvs(JBIPSConnection conn)
    {
        ChartViewGenSvs chartViewGenSvs = null;
        try
        {
            chartViewGenSvs = (ChartViewGenSvs)getService(CHART_VIEWGEN, "-1", conn, null, null, null, null);
        }
        catch(BISvsException e)
        {
            logger.severe(e.getMessage());
        }

        return chartViewGenSvs;
    }
    
    public static ChartCompGenSvs getChartCompGenSvs()
    {
        return getChartCompGenSvs(null);
    }
    
    public static ChartCompGenSvs getChartCompGenSvs(JBIPSConnection conn)
    {
        ChartCompGenSvs chartCompGenSvs = null;
        try
        {
            chartCompGenSvs = (ChartCompGenSvs)getService(CHART_COMPGEN, "-1", conn, null, null, null, null);
        }
        catch(BISvsException e)
        {
            logger.severe(e.getMessage());
        }

        return chartCompGenSvs;
    }
    
    public static ComponentGenSvs getTextCompGenSvs()
    {
        return getTextCompGenSvs(null);
    }
    
    public static ComponentGenSvs getTextCompGenSvs(JBIPSConnection conn)
    {
        ComponentGenSvs textCompGenSvs = null;
        try
        {
            textCompGenSvs = (ComponentGenSvs)getService(TEXT_COMPGEN, "-1", conn, null, null, null, null);
        }
        catch(BISvsException e)
        {
            logger.severe(e.getMessage());
        }

        return textCompGenSvs;
    }
    
    public static DataModelSvs getDataModelSvs()
    {
        return getDataModelSvs(null);
    }

    public static DataModelSvs getDataModelSvs(JBIPSConnection conn)
    {
        DataModelSvs dataModelSvs = null;
        try
        {
            dataModelSvs = (DataModelSvs)getService(DATAMODEL, "-1", conn, null, null, null, null);
        }
        catch(BISvsException e)
        {
            logger.severe(e.getMessage());
        }

        return dataModelSvs;
    }
    
    public static SecuritySvs getSecuritySvs()
    {
        return getSecuritySvs(null);
    }
    
    public static SecuritySvs getSecuritySvs(JBIPSConnection conn)
    {
        SecuritySvs securitySvs = null;
        try
        {
            securitySvs = (SecuritySvs)getService(SECURITY, "-1", conn, null, null, null, null);
        }
        catch(BISvsException e)
        {
            logger.severe(e.getMessage());
        }

        return securitySvs;
    }
    
    public static InteractionSvs getInteractionSvs()
    {
        return getInteractionSvs(null);
    }
    
    public static InteractionSvs getInteractionSvs(JBIPSConnection conn)
    {
        InteractionSvs interactionSvs = null;
        try
        {
            interactionSvs = (InteractionSvs)getService(INTERACTION, "-1", conn, null, null, null, null);
        }
        catch(BISvsException e)
        {
            logger.severe(e.getMessage());
        }

        return interactionSvs;
    }
    
    /**
     * Get Analytics URL by truncating the Rest URL at its last '/'
     * @return protected Analytics URL
     */
    public static String getAnalyticsURL()
    {
        // extract analytics URL from URI
        String url = (String)getContextSvs().getValue("nanserver.fwk.baseURL", Scope.REQUEST);
        // Keeps everything before the last '/'. For example, "/analytics/rest" becomes
        // "/analytics", and "/analytics/" also becomes "/analytics". A value with no '/' yields
        // null.
        if(url != null)
        {        
            int indx = url.lastIndexOf("/");
            if(indx != -1)
            {
                url = url.substring(0, indx);
            }
            else
            {
                url = null;
            }
        }
        
        return url;
    }
    
    /**
     * Get Analytics URL without trailing non-alphanumeric characters and with a "-ws" suffix
     * @return Unprotected Analytics URL
     */
    public static String getUnprotectedAnalyticsURL()
    {
        // The input can be null or empty. For example, a base URL of "/rest" gives "", which fails
        // the length check and is returned unchanged.
        String url = getAnalyticsURL();

        if(url != null && url.length() >= 1)
        {
            // strip trailing non-alphanumeric characters
            int indx = -1;
            // Scans backwards for the last letter or digit, as judged by Unicode categories. indx
            // ends one past that character, or stays -1 when there is none.
            for(int i = url.length() - 1; i >= 0; i--)
            {
            	if(Character.isLetterOrDigit(url.charAt(i)))
            	{
            		indx = i + 1;
            		break;
            	}
            }

            if(indx != -1)
            {
                // Trims trailing non-alphanumerics. For example, "/analytics-" has its last letter
                // at index 9, so indx is 10 and the result is "/analytics".
                if(indx < url.length())
                {
                    url = url.substring(0, indx);
                }
                
                // The suffix is checked after trimming, so it is added at most once. "/analytics"
                // becomes "/analytics-ws", while "/analytics-ws" stays unchanged.
                if(!url.endsWith("-ws"))
                {
                    url += "-ws";
                }
            }
            else
            {
                // The URL holds no letter or digit at all, for example "//", so no usable address
                // exists.
                url = null;
            }
        }

        return url;         
    }
}
