package oracle.apps.fnd.services.gwy;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.Log;

/*
 * Simple UI impementation of URLHandler.
 * 
 * It performs a simple URL redirect, for a URL 
 * passed as input. This URL can be an EBS URL 
 * or any other URL.
 * 
 */

class URLRedirectHandlerImpl extends URLActionHandler {

    public static final String RCS_ID="$Header: URLRedirectHandlerImpl.java 120.0.12010000.1 2010/04/11 07:27:23 raghosh noship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");   

     /**
      * Constructor.
      *
      * @param request incoming request.
      * @param response outgoing response.
      */
    public URLRedirectHandlerImpl(HttpServletRequest request,
                                  HttpServletResponse response)
                                    throws URLActionException
    {
        super(request, response);
    }

    /*
     * Lifecycle implementation.
     *
     */
    @Override
    public void initialize()
    {

    }

    /*
     * Impl to do URL redirection using the respoanse instance
     * of the current thread.
     *
     * @param url the url to be redirected to.
     * @param nameValueParams NOT used.
     * @param authCredential NOT used.
     *
     */
    @Override
    public void doAction(   String url, Map<String, String> nameValueParams,
                            AuthenticationInfo authCredential)
            throws URLActionException
    {
        if ( ( url == null ) || ( "".equals(url) ) )
            throw new NullPointerException("Null launch URL found !!");

        if ( logger.test(this, Log.PROCEDURE) )
            logger.write(this, "Begin doAction(String, Map, AuthInfo)", Log.PROCEDURE);

        try
        {
            _response.sendRedirect(url);
        }
        catch ( Exception e )
        {
            if ( logger.test(this, Log.EXCEPTION) )
                logger.write(this, "Exception in doAction - " + e.getMessage(), Log.EXCEPTION);

            throw new URLActionException(e);
        }

        if ( logger.test(this, Log.PROCEDURE) )
            logger.write(this, "End doAction(String, Map, AuthInfo)", Log.PROCEDURE);
    }


    /*
     * Lifyclcle method to release resources used.
     *
     */
    @Override
    public void releaseResources()
    {
        
    }
}
