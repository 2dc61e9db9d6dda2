package oracle.apps.fnd.services.gwy;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.Iterator;
import java.util.Map;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

public class APEXAccessorImpl<T> extends AbstractExternalAppAccessor<T>{
    
    public static final String RCS_ID = "$Header: APEXAccessorImpl.java 120.1.12010000.4 2010/04/26 08:04:54 devthree noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                                 "oracle.apps.fnd.services.gwy");
    
    private static final String APEX_URL_PROFILE = "FND_APEX_URL";
    private static final String APEX_TARGET_PAGE_PARAM = "targetAPEXPage"; 
    private static final String APEX_TARGET_PAGE_DEFAULT = "f/";

    
    private volatile boolean _inited = false;
    private Log logger;

    public APEXAccessorImpl(){
        super();
    }
    
    public void initialize(WebAppsContext ctx, Object externalContext){
        if(ctx == null){
            throw new NullPointerException("Null context found !!");
        }
        
        logger = ctx.getLog();
        if(logger.test(this,Log.PROCEDURE)){
            logger.write(this,
                         "Begin initialize(WebAppsContext, T)",
                         Log.PROCEDURE);
        }
        
        _inited = true;
        
        if(logger.test(this,Log.PROCEDURE)){
            logger.write(this,
                         "End initialize(WebAppsContext, T)",
                         Log.PROCEDURE);
        }
    }
    
    // Step 1 - Identify the base URL
    // This is as per the profile option FND_APEX_URL
    // If the value of this FND profile option is undefined
    // it is a critical error 
    
    // Step 2 - Remove the EBS specific parameters
    
    // Step 3 - Append the target APEX page, given by the parameter
    // targetAPEXPage, or the default page if it is not present
    
    // Step 4 - For every other name=value pair found, append it to
    // the complete URL
    public String makeAccessURL(WebAppsContext ctx,Map<String,String> params)
    throws MalformedURLException, UnsupportedEncodingException{
        
        // Step 0 - Initial checks
        if(!_inited){
            throw new IllegalStateException("This instance of APEXAccessorImpl is not initialized yet !!");
        }
        
        if(logger.test(this,Log.PROCEDURE)){
            logger.write(this,"Begin makeAccessURL(WebAppsContext, Map)",Log.PROCEDURE);
        }
        
        // Step 1 - Identify the precise URL
        StringBuffer buff = new StringBuffer(500);
        String baseUrl = formatBaseUrl(ctx);
        buff.append(baseUrl);
        
        // Step 2 - Append the target page and the non-EBS parameters
        
        String paramStr = formatParams(ctx,params);
        
        buff.append(paramStr);

        if(logger.test(this,Log.STATEMENT)){
            logger.write(this,"Complete APEX URL - " + buff.toString(),Log.STATEMENT);
        }
        
        if(logger.test(this,Log.PROCEDURE)){
            logger.write(this,"End makeAccessURL(WebAppsContext, Map)",Log.PROCEDURE);
        }
        return buff.toString();
    }
    
    // This is very much specific to the application that is being
    // integrated with, so the default implementation is empty.
    public String makeCallbackURL(WebAppsContext ctx,Map params){
        return "";
    }
    
    public boolean isAuthorized(WebAppsContext ctx){
        // ToDo - Need to implement
        return true;
    }
    
    private String formatBaseUrl(WebAppsContext ctx) throws MalformedURLException{
        String baseUrl =  ctx.getProfileStore().getProfile(APEX_URL_PROFILE);
        
        if(logger.test(this,Log.STATEMENT)){
            logger.write(this,
                         "APEX Base Url found in getBaseUrl(WebAppsContext) : " + baseUrl,
                         Log.STATEMENT);
        }
        
        if(baseUrl == null || "".equals(baseUrl)){
            throw new MalformedURLException("APEX server URL is undefined !!");    
        }
        
        if(!baseUrl.endsWith("/")){
            baseUrl = baseUrl + "/";
        }
        
        return baseUrl;
    }

    // This should never encode / decode the URL
    private String formatParams(WebAppsContext wctx,Map<String,String> params) throws MalformedURLException{
        // If the input parameters is null or empty, bail out immediately !!
        // We do this because just an APEX server url may not take the user to
        // any APEX page.
        if((params == null) || (params.isEmpty())){
            throw new MalformedURLException("Null URL parameters !!");    
        }
        
        // We do not want to propagate the EBS specific parameters to the APEX
        // end. So first we use this API to remove these EBS specific parameters.
        Map<String,String> tempParams  = trimEbsParams(params);
        
        StringBuffer buff = new StringBuffer(500);
        
        // First find the targetPage param
        String page = tempParams.get(APEX_TARGET_PAGE_PARAM);
        
        // If it is not defined, use the default APEX page
        if(((page == null) || ("".equals(page)))){
            // use the default APEX page
            page = APEX_TARGET_PAGE_DEFAULT;
        }
        
        buff.append(page)
            .append("?");
        
        // Now that we have used this parameter, remove it from the
        // temporary set of parameters because we don't want this to
        // pass through to APEX.
        tempParams.remove(APEX_TARGET_PAGE_PARAM);
        
        // Now iterate all other parameters and make the query string
        for(Iterator<Map.Entry<String,String>> iter = tempParams.entrySet().iterator();iter.hasNext();){
            Map.Entry<String,String> aPair = iter.next();

            buff.append(aPair.getKey())
                .append("=");
            
            buff.append(aPair.getValue())
                .append("&");
        }

        // Chomp any extra trailing ampersand
        String url = buff.toString();
        if(url.endsWith("&")){
            url = url.substring(0,url.length()-1);
        }
        
        return url;
    }
}
