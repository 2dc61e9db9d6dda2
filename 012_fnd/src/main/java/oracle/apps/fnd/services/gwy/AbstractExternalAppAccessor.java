package oracle.apps.fnd.services.gwy;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

public abstract class AbstractExternalAppAccessor<T extends Object> {
    
    public static final String RCS_ID = "$Header: AbstractExternalAppAccessor.java 120.1.12010000.5 2010/04/26 04:18:29 devthree noship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.fnd.services.gwy");
    
    public static final String DEFAULT_URL_QUERY_PARAM = "__defaultQuery";
    public static final String AUTH_TOKEN_PARAM = "targetAppAuthToken";
    public static final String AUTH_REALM_PARAM = "targetAppAuthRealm";
    
    private T _externalContext;
    
    public AbstractExternalAppAccessor() {
        super();
    }

    // Multiple initialize calls are allowed.
    public void initialize(WebAppsContext ctx,T externalContext){
        // For most of the apps, setting the context is enough.
        _externalContext = externalContext;
    }

    // Constructs and returns the URL by which the external application
    // should be accessed.
    public abstract String makeAccessURL(WebAppsContext ctx,
                                         Map<String,String> params)
                                   throws MalformedURLException,
                                          UnsupportedEncodingException;

    // Constructs and returns the URL by which the external application
    // should send its response back. This method should be implemented
    // only if the corresponding external application supports callbacks.
    public abstract String makeCallbackURL(WebAppsContext ctx,
                                           Map<String, String> params)
                                    throws MalformedURLException,
                                           UnsupportedEncodingException;
    
    // The gateway calls this method to check whether the currently logged
    // in user has permission to access the concerned external application.
    public abstract boolean isAuthorized(WebAppsContext ctx);

    // A hook method to enable implementors to free up resources.
    public void releaseResources(){
        
        // Release the context
        _externalContext = null;
    }

    void setExternalContext(T ctx){
        this._externalContext = ctx;
    }
    
    public T getExternalContext(){
        return _externalContext;
    }

    // This method should contain logic that enables implementors of this
    // class to (statically or dynamically) specify the action type.
    protected int getActionType(WebAppsContext ctx,
                                Map<String, String> params){
        return 0;
    }

    // This method should contain logic that remaps the incoming set of
    // parameters to set of parameters to be posted to the external
    // application. Implementors override this method, if they
    // have special requirements for remapping EBS side parameters to
    // corresponding paraeter keys in the corresponding external application.
    // Example - An EBS parameter named "objectName" may be
    // renamed to "serviceName". This is just an example.
    // Returning null means that the input URL parameters should be posted
    // to the external application in unaltered fashion.
    // IMPORTANT ** It is up to the implementors to decode the parameters if needed
    // and take ae of the situation where the incoming parameters may or may not be
    // encoded.
    protected Map<String, String> getPOSTParams(WebAppsContext ctx,
                                                Map<String, String> params) throws UnsupportedEncodingException{
        return null;
    }

    // This method should contain the logic for retrieving authentication
    // info. Authentication info may be in form of passwords in Vault or
    // in form of passwd-less session ids.
    // If a targetAppAuthToken parameter is present, the credentials are
    // read from the vault; otherwise the returned AuthenticationInfo has
    // no authentication type.
    protected AuthenticationInfo getAuthenticationInfo(WebAppsContext ctx,
                                                       Map<String, String> params){
        if(ctx == null){
            throw new NullPointerException("Null context found !!");
        }

        // Log object for logging messages.
        Log log = ctx.getLog();

        if(log.test(this,Log.PROCEDURE)){
            log.write(this,
                      "Begin getAuthenticationInfo(WebAppsContext,Map)",
                      Log.PROCEDURE);
        }

        String token = params == null ? null : params.get(AUTH_TOKEN_PARAM);
        String realm = params == null ? null : params.get(AUTH_REALM_PARAM);

            AuthenticationInfo authInfo = new AuthenticationInfo();
        if(token != null && !("".equals(token))){
            authInfo.setAuthType(1);

            // Passwords are dvaulted as follows
            // Service name = fnd.services.gwy.<targetAppAuthToken>.<USERNAME>
            // Property 1 = USER_NAME
            // Property 2 = USER_PASSWORD
            String svcName =
                "fnd.services.gwy." + token + "." + ctx.getUserName();
            String uname = null;
            String passwd = null;


            try{
                uname = CommonUtil.getVaultValue(ctx, svcName, "USER_NAME");
                passwd =
                        CommonUtil.getVaultValue(ctx, svcName, "USER_PASSWORD");
            } catch(Exception e){
                if(log.test(this,Log.EXCEPTION)){
                    log.write(this,
                              "Exception in retrieving credentials from vault - " +
                              e,Log.EXCEPTION);
                }
                
                throw new RuntimeException(e);
            }
            
            authInfo.setUserName(uname);
            authInfo.setPassword(passwd.toCharArray());
            authInfo.setRealm(realm);
        } else{
            authInfo.setAuthType(0);
        }

        if(log.test(this,Log.PROCEDURE)){
            log.write(this,"End getAuthenticationInfo(WebAppsContext,Map)",Log.PROCEDURE);
        }
        
        return authInfo;
    }
    
    // This method should contain the logic for returning an array of response  
    // processors that are common to all external sites. Site specific response 
    // processors may be appended to the returned list in specific child classes
    // The returned array should contain instances of ResponsePostProcessor.
    protected ResponsePostProcessor[] getResponsePostProcessor(WebAppsContext ctx,
                                                               Map<String, String> params){
        ResponsePostProcessor[] postProcessors = null;
        final int actionType = getActionType(ctx,params);

        // Do not apply response post-processing for the default action type
        if(actionType == 0){
            return null;
        } else{
            ResponsePostProcessor[] defaultListOfPostProcessors =
                new ResponsePostProcessor[]{
                    new DefaultResponseProcessorImpl(ctx),
                };

            postProcessors = defaultListOfPostProcessors;
        }
        return postProcessors;
    }
    
    protected Map<String,String> trimEbsParams(Map<String,String> params)
    {
        // Create a copy of the params that can be modified / trimmed
        // later for EBS specific parameters. This should typically contain
        // the parameters that should be posted to the external server.
        HashMap<String,String> tempParams = new HashMap<String, String>(params);
        
        // We do not want to propagate the EBS specific parameters to the
        // external application, so remove them from the copy.
        for(EbsParams p : EnumSet.allOf(EbsParams.class)){
            tempParams.remove(p.getParamName());
        }
        
        return tempParams;
    }

    protected String getEncoded(WebAppsContext ctx,String url) throws UnsupportedEncodingException
    {
        String encodedUrl = URLEncoder.encode(url,ctx.getClientEncoding());
        return encodedUrl;
    }
   
    protected String getDecoded(WebAppsContext ctx,String encodedUrl) throws UnsupportedEncodingException
    {
        String url = URLDecoder.decode(encodedUrl,ctx.getClientEncoding());
        return url;
    }
    protected String formatDate(WebAppsContext ctx,String date)
    {
     return date;
    }
    
    protected String formatNumber(WebAppsContext ctx,String number)
    {
      return number;
    }    
    
    // All EBS specific parameters, please use this enum !!!
    private enum EbsParams {
        LANG1("lang_code"),
        LANG2("language_code"),
        LANG3("lang"),
        RESP("resp_id"),
        APPL("resp_appl_id"),
        SECGRP("security_group_id"),
        FUNC("function_id"),
        PARAMS("params"),
        TXNID("transactionid");
        
        private String _name = null;
        
        EbsParams(String name)
        {
            _name = name;
        }
        
        public String getParamName()
        {
            return _name;
        }
    }

}
