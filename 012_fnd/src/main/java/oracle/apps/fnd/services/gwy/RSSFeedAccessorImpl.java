package oracle.apps.fnd.services.gwy;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

/**
 * An external application's RSS feed access implementation
 * 
 */
public class RSSFeedAccessorImpl <T> extends AbstractExternalAppAccessor<T> { 

    public final static String RCS_ID = "$Header: RSSFeedAccessorImpl.java 120.0.12010000.3 2010/04/26 06:44:37 jsmith noship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");
    
    private static final String RSS_URL_PARAM = "targetRssFeedUrl";
    private static final String XSL_URL_PARAM = "targetXSL";
    private static final String RSS_DEFAULT_STYLESHEET = "oracle/apps/fnd/services/gwy/xsl/FndGwyRSSDefault.xsl";  
    private volatile boolean _inited = false;
    private Log logger = null;
    
    /**
     * Initializes the RSSFeedAccessorImpl
     * 
     */
    @Override
    public void initialize(WebAppsContext ctx, T externalContext) {
        
        super.initialize(ctx, externalContext);
        
        if (ctx == null) {
            throw new NullPointerException("Null context found !!"); // null
                                                                     // context's
                                                                     // are not
                                                                     // welcome
        }

        // only initializing out the log in the context
        logger = ctx.getLog();

        if (logger.test(this, Log.PROCEDURE)) {
            logger.write(this,
                    "Begin initialize(WebAppsContext, T)", Log.PROCEDURE);
        }

        // setting the inited flag
        _inited = true;

        if (logger.test(this, Log.PROCEDURE)) {
            logger.write(this, "End initialize(WebAppsContext, T)",
                    Log.PROCEDURE);
        }

    }  
    
    /**
     * Retrieves the RSS feed url from the parameter, whose key is "targetRssFeedUrl"
     * @param ctx - the context instance
     * @param params - the parameters from the front end
     * 
     * @return The RSSs feed URL for the target
     * @throws MalformedURLException - if the URL found from the input parameter is missing or empty 
     * @throws UnsupportedEncodingException - If any UnsupportedEncodingException is encountered
     * 
     * @throws NullPointerException - if the input parameter is null
     * @throws IllegalStateException - if the RSSFeedAccessorImpl instance is not initialized yet
     * 
     */
    @Override
    public String makeAccessURL(WebAppsContext ctx,
            Map<String, String> params) throws MalformedURLException, UnsupportedEncodingException {
        
        // first check if the instance is initialized or not
        if (!_inited) {
            throw new IllegalStateException(
                    "This instance of RSSAggregator is not initialized yet !!");
        }
        
        // second - check the input parameter
        if (params == null) {
            throw new NullPointerException(
                    "Null params found !!");
        }
        
        if (logger.test(this, Log.PROCEDURE)) {
            logger.write(this, "Begin makeAccessURL(WebAppsContext, Map)", Log.PROCEDURE);
        }  

        /* get the base url from the parameters */        
        String baseUrl = params.get(RSS_URL_PARAM);

        if (baseUrl == null || "".equals(baseUrl)) {
            throw new MalformedURLException(
                            "Feed URL not found in parameters !!");
        }
        else if (logger.test(this, Log.STATEMENT)) {
            logger.write(this, "Base URL for feed found " + baseUrl, Log.STATEMENT);
        }
        
        
        if (logger.test(this, Log.PROCEDURE)) {
            logger.write(this, "End makeAccessURL(WebAppsContext, Map)", Log.PROCEDURE);
        } 

        // just return the base URL as without the parameters we cannot really call them 
        return baseUrl;
        
    }
    
    /**
     * This operation is not supported; it always returns an empty string
     */
    @Override
    public String makeCallbackURL(WebAppsContext ctx, Map params) {
        
        return "";

    }

    /**
     * This method has been implemented to unconditionally return true as we really cannot do much pre-configured
     * security functionality here.
     * 
     */
    @Override
    public boolean isAuthorized(WebAppsContext ctx) {
        return true;


    }

    /**
     * This will always return action type 1
     */
    @Override
    public int getActionType(WebAppsContext ctx, Map<String, String> params) {
        return 1;

    }

    /**
     * The purpose of this implementation is to trim the parameters for EBS
     * specific tags and then construct the data required for upstream call to
     * feed webservices
     * 
     */
    @Override
    public Map<String, String> getPOSTParams(WebAppsContext ctx,
            Map<String, String> params) throws UnsupportedEncodingException {
        
        // first check if the instance is initialized or not
        if (!_inited) {
            throw new IllegalStateException(
                    "This instance of RSSAggregator is not initialized yet !!");
        }
        
        // second - check the input parameter
        if (params == null) {
            throw new NullPointerException(
                    "Null params found !!");
        }
        
        if (logger.test(this, Log.PROCEDURE)) {
            logger.write(this,
                    "Begin makeAccessURL(WebAppsContext, Map)",
                    Log.PROCEDURE);
        }

        /* trim and get the parameters from the front ends */
        Map<String, String> trimmedParams = trimEbsParams(params);
        Map<String, String> newParams = new HashMap<String, String>();
        
        trimmedParams.remove(RSS_URL_PARAM); // just to remove the parameter name, need not else do not care

        // lets iterate thorugh the map
        Iterator<Map.Entry<String, String>> iter = trimmedParams.entrySet()
                .iterator();
        int i = 0;

        while (iter.hasNext()) {

            Map.Entry<String, String> aPair = iter.next();

            newParams.put(aPair.getKey(), getEncoded(ctx,
                    getDecoded(ctx, aPair.getValue())));
            ++i;
        }

        if (logger.test(this, Log.STATEMENT)) {
            logger.write(this, "Number of parameters found "
                    + Integer.toString(i), Log.STATEMENT);
        }

        if (logger.test(this, Log.PROCEDURE)) {
            logger.write(this,
                    "End makeAccessURL(WebAppsContext, Map)",
                    Log.PROCEDURE);
        }

        return newParams;
        
    }

    /**
     * This method will return a XSLResponseProcessorImpl
     * to handle the XSL transformations so that the response is customized.
     * <p/>
     * This method will either get the XSL URL from the inoming parameter or 
     * default to a "default" stylesheet which is bundled with the application
     * 
     * The XSL style sheet location is retrieved from the parameter whose key is "targetXSL" 
     * </p>
     * 
     */
    @Override
    public ResponsePostProcessor[] getResponsePostProcessor(WebAppsContext ctx,
            Map<String, String> params) {
        
        if (!_inited) {
            throw new RuntimeException(
                    "This instance of RSSAggregator is not initialized yet !!");
        }

        if (logger.test(this, Log.PROCEDURE)) {
            logger.write(this,
                    "Begin getResponsePostProcessor(WebAppsContext, Map<String, String>)",
                    Log.PROCEDURE);
        }
        
        // get the XSL style sheet location
        String xsl = params.get(XSL_URL_PARAM);

        if (xsl == null || "".equals(xsl)) {
            xsl = RSS_DEFAULT_STYLESHEET;
        }

        ResponsePostProcessor[] postProcessors = new ResponsePostProcessor[] {new XSLResponseProcessorImpl(ctx, xsl)};

        if (logger.test(this, Log.PROCEDURE)) {
            logger.write(this,
                    "End getResponsePostProcessor(WebAppsContext, Map<String, String>)",
                    Log.PROCEDURE);
        }

        return postProcessors;

    }

}
