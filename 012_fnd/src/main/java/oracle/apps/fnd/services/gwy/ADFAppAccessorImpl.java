package oracle.apps.fnd.services.gwy;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.Iterator;
import java.util.Map;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

public class ADFAppAccessorImpl<T> extends AbstractExternalAppAccessor<T> {

    public static final String RCS_ID = "$Header: ADFAppAccessorImpl.java 120.0.12010000.1 2010/04/09 11:36:37 devtwo noship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.services.gwy");
    
    private static final String ADF_TARGET_PAGE = "targetPage";
    private Log logger = null;
    private volatile boolean inited = false;
    
    public ADFAppAccessorImpl(){
        super();
    }
    
    public void initialize(WebAppsContext ctx,T externalContext){
        super.initialize(ctx, externalContext);
        logger = ctx.getLog();
        
        if(logger.test(this,Log.PROCEDURE)){
            logger.write(this,"Begin initialize(WebAppsContext, T)",Log.PROCEDURE);
        }
        
        if(logger.test(this,Log.STATEMENT)){
            logger.write(this,"Initialization completed successfully.",Log.STATEMENT);
        }
        
        // Indicates that the initialization is completed successfully.
        inited = true;
        
        if(logger.test(this,Log.PROCEDURE)){
            logger.write(this,"End initialize(WebAppsContext, T)",Log.PROCEDURE);
        }
    }
    
    // makeAccessURL works in the following way :
    // ctx.getProfileStore().getProfile("FND_EXTERNAL_ADF_URL") ==> Retrieves the ADF application
    // base URL.
    // params.get("targetPage") ==> Retrieves the name or relative path of the target
    // ADF page. For example - mypages/mypage1.jspx or /mypages/mypage1.jspx
    // params - other parameters (not EBS specific) !!
    // Finally the method returns
    // The bse url + target page + other parameters
    
    public String makeAccessURL(WebAppsContext ctx, Map<String, String> params) throws MalformedURLException,
                                                                                           UnsupportedEncodingException{
        
        if(!inited){
            throw new MalformedURLException("This instance of ADFAppAccessor is not initialized !!");
        }
        
        if(logger.test(this,Log.PROCEDURE)){
            logger.write(this,"Begin accessURL(WebAppsContext, Map)",Log.PROCEDURE);
        }
        
        // Context should not be null, if found null then throw exception.
        if(ctx == null){
            throw new RuntimeException("Null Context passed !!");
        }
        
        StringBuffer buff = new StringBuffer(1000);
        String temp = null;
        
        buff.append(formatBaseUrl(ctx));
        
        buff.append(formatParams(params,ctx));

        if(logger.test(this,Log.STATEMENT)){
            logger.write(this,"Access URL Constructed : " + buff.toString(),Log.STATEMENT);
        }
        
        if(logger.test(this,Log.PROCEDURE)){
            logger.write(this,"End accessURL(WebAppsContext, Map)",Log.PROCEDURE);
        }
        return buff.toString();
    }
    
    public String makeCallbackURL(WebAppsContext ctx,
                                         Map<String, String> params) throws MalformedURLException,
                                                                            UnsupportedEncodingException{
        // ADF does not need any callback.
        return "";
    }

    // ToDo - Need to implement.
    public boolean isAuthorized(WebAppsContext ctx){
        // ToDo - Need to write the implementation.
        return true;
    }

    private String formatBaseUrl(WebAppsContext ctx) throws MalformedURLException{
        String adfGw = ctx.getProfileStore().getProfile("FND_EXTERNAL_ADF_URL");

        // The URL should be defined or else it is an error.
        if(adfGw == null || "".equals(adfGw)){
            throw new MalformedURLException("FND_EXTERNAL_ADF_URL profile option is not defined or has a null value !!");
        }
        
        // Ensure that the URL ends with a '/'
        if(!adfGw.endsWith("/")){
            adfGw = adfGw + "/";
        }
        
        if(logger.test(this,Log.STATEMENT)){
            logger.write(this,"ADF Base Url found in formatBaseUrl(WebAppsContext) : " + adfGw,Log.STATEMENT);
        }
        
        return adfGw;
    }

    private String formatParams(Map<String, String> params, WebAppsContext ctx) throws MalformedURLException, UnsupportedEncodingException
    {
        
        if(params == null || params.isEmpty()){
            throw new MalformedURLException("Null URL Params !!");
            
        }
        
        // First trim the EBS specific params
        Map<String, String> tempParams = trimEbsParams(params);

        // Find the targetPage param; a missing one is treated as empty.
        String targetPage = tempParams.get(ADF_TARGET_PAGE);
        
        if(logger.test(this,Log.STATEMENT)){
            logger.write(this,"ADF Target Page Name found in formatParams(Map) : " + targetPage,Log.STATEMENT);
        }

        targetPage = (targetPage == null) ? "" : targetPage;

        // Remove the leading '/' because it causes problems when we
        // append the targetPage directly to the ADF base URL.
        // This is just a safety step because if a leading '/' is
        // present, we may get something like this
        // http://host:port/context//pageName
        if(targetPage.startsWith("/")){
            targetPage = targetPage.substring(1);
        }

        StringBuffer buff = new StringBuffer(1000);
        
        buff.append(targetPage)
            .append("?");
        
        // Remove the targetPage param once it has been
        // used because we do not want to append it further.
        tempParams.remove(ADF_TARGET_PAGE);
        
        // Iterate the input set of parameters 
        // and create the URL parameter query string.
        // All params, except EBS specific params and the
        // "targetPage" param should be encoded and appended
        // to the URL, so as to avoid any character set problem.
        for(Iterator iter = tempParams.entrySet().iterator();iter.hasNext();){
            Map.Entry<String,String> aPair = (Map.Entry<String,String>) iter.next();

            buff.append(aPair.getKey())
                .append("=");
            
            buff.append(getEncoded(ctx, getDecoded(ctx, aPair.getValue())))
                .append("&");
        }
        
        if(logger.test(this,Log.STATEMENT)){
            logger.write(this,"ADF Page Parameters found in formatParams(Map) : " + buff.toString(),Log.STATEMENT);
        }
        
        return buff.toString();
    }
}
