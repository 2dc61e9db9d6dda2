package oracle.apps.fnd.services.gwy;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.Iterator;
import java.util.Map;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

/*
 * Implementation to generate a Simple URL.
 *
 * This implementation abstracts out creation of an access URL
 * used to launch an ADF based UI. It will be used, wherever a
 * simple access URL needs generation.
 *
 */
public class SimpleExtAppAccessorImpl<T> extends AbstractExternalAppAccessor<T>{

    public static final String RCS_ID="$Header: SimpleExtAppAccessorImpl.java 120.0.12010000.1 2010/04/11 07:26:14 raghosh noship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");

    // parameter to hold the launch URL for the UI.
    private static final String TARGET_APP_URL = "targetUrl";

    // logger instance.
    private Log logger = null;

    // flag denoting if THIS instance is intialized properly or not !!
    private volatile boolean inited = false;

    /*
     * Entry point from framework to initialize this instance. If
     * this instance is not initalized, makeAccessURL throws a
     * MalformedURLException.
     *
     * @param ctx web application ctx.
     * @param extContext application specific context of type T
     */
    @Override
    public void initialize( WebAppsContext ctx, T extContext)
    {
        // init base impl.
        super.initialize(ctx, extContext);

        // initialize logger
        logger = ctx.getLog();
        if ( logger.test(this, Log.PROCEDURE) )
          logger.write(this, "Begin initialize(WebAppsContext, T)", Log.PROCEDURE);

        if ( logger.test(this, Log.STATEMENT) )
          logger.write(this, "Initialization completed successfully.", Log.STATEMENT);

        // set the inited flag to true to mark SUCCESSFUL initialization.
        inited = true;

        if ( logger.test(this, Log.PROCEDURE) )
          logger.write(this, "End initialize(WebAppsContext, T)", Log.PROCEDURE);
    }

    /*
     * Implementation to create a access URL.
     *
     * @param ctx application context.
     * @param params creation params. A map typically with key value
     * pairs.
     * @return the end access URL.
     * @exception MalformedURLException in case creation of URL fails.
     * @exception RuntimeException in case a null context is passed.
     */
    @Override
    public String makeAccessURL(
                WebAppsContext ctx,
                Map<String, String> params)
                throws MalformedURLException,
                       UnsupportedEncodingException
    {
        if ( !inited )
          throw new MalformedURLException
                ("This instance of ADFAppAccessor is not initialized !!");

        if ( logger.test(this, Log.PROCEDURE) )
            logger.write(this, "Begin accessURL(WebAppsContext, Map)", Log.PROCEDURE);

        if ( ctx == null )
            throw new RuntimeException("Null Context passed !!");

        StringBuffer buff = new StringBuffer(1000);
        String temp = null;


        // check for valid params to create the URL/
        buff.append(formatUrl( params, ctx));

        if ( logger.test(this, Log.STATEMENT) )
            logger.write(this, "Access URL Constructed : " + buff.toString(),
                        Log.STATEMENT);

        if ( logger.test(this, Log.PROCEDURE) )
            logger.write(this, "End accessURL(WebAppsContext, Map)", Log.PROCEDURE);

        return buff.toString();
    }

    @Override
    public String makeCallbackURL(WebAppsContext ctx,
                                     Map<String, String> params) throws MalformedURLException,
                                                                        UnsupportedEncodingException {
        return "";
    }

    /*
     * Impl to check if authorized to access this.
     *
     * NOTE alway returns true.
     *
     * @param ctx application context.
     * @return true always.
     */
    @Override
    public boolean isAuthorized(WebAppsContext ctx)
    {
        // just return true for now !!
        return true;
    }

    /*
     * Impl to extract params and format the conventinal
     * application layer params according to SDK convention.
     *
     * @param params creation params. A map typically with key value
     * pairs.
     * @param ctx application context.
     * @return formatted URL.
     */
    @SuppressWarnings("unchecked")
    private String formatUrl( Map<String, String> params, WebAppsContext ctx)
                                throws MalformedURLException,
                                       UnsupportedEncodingException
    {
        if ( params == null || params.isEmpty() )
            throw new MalformedURLException("Null URL Params !!");

        // get ebs specific params
        Map<String, String> tempParams = trimEbsParams(params);

        // check for url
        String targetUrl = tempParams.get(TARGET_APP_URL);
        if (( targetUrl != null ) && (!"".equals(targetUrl)) )
        {
            if ( logger.test(this, Log.STATEMENT) )
                logger.write(this, "Target Base URL found in formatParams(Map) : " + targetUrl, Log.STATEMENT);

            // start a buffer.
            StringBuffer buff = new StringBuffer(1000);
            buff.append(targetUrl).append("?");

            // remove the launch url from the param as things are in place
            tempParams.remove(TARGET_APP_URL);

            // remaining params are appended as query params, each value
            // decoded and re-encoded.
            Iterator iter = tempParams.entrySet().iterator();
            Map.Entry<String, String> aPair = null;

            while ( iter.hasNext() )
            {
                aPair = (Map.Entry<String, String>)iter.next();
                buff.append(aPair.getKey()).append("=");
                buff.append(getEncoded(ctx,getDecoded(ctx, aPair.getValue())));
                buff.append("&");
            }

            if ( logger.test(this, Log.STATEMENT) )
                logger.write(this, "Target URL found in formatParams(Map) : " + buff.toString(),
                            Log.STATEMENT);

            return buff.toString();
        }

        throw new MalformedURLException("No Launch URL found !!");
    }
}
