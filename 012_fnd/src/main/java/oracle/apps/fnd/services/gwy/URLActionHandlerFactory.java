package oracle.apps.fnd.services.gwy;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Factory to create URLActionhHandler from a external instance of
 * HTTP request and response.
 */

public class URLActionHandlerFactory {

    public static final String RCS_ID="$Header: URLActionHandlerFactory.java 120.0.12010000.2 2010/04/26 05:26:18 vsoolapa noship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");

    // raw URLActionHandler instance
    URLActionHandler uRLActionHandler; 

    /**
     * Obtain an instance of URLActionHandler for the specified actionID.
     *
     * @param request HTTP Request object on the current thread
     * @param response HTTP Response object on the current thread
     * @param actionId the ActionID which defines the type of gateway logic.
     * @return a URLActionHandler instance for direct use
     */
    public static URLActionHandler getActionInstance(
                HttpServletRequest request, HttpServletResponse response,
                int  actionId) throws URLActionException
    {
        URLActionHandler actionHandler = null;

        switch (actionId)
        {
            case URLActionHandler.URL_REDIRECT_ACTION : 
                            actionHandler = new URLRedirectHandlerImpl(request, response); 
                            break;

            case URLActionHandler.HTTP_GET_ACTION :
                            actionHandler = new HTTPRequestHandlerImpl(request, response, URLActionHandler.HTTP_GET_ACTION); 
                            break;

            case URLActionHandler.HTTP_POST_ACTION :
                            actionHandler = new HTTPRequestHandlerImpl(request, response, URLActionHandler.HTTP_POST_ACTION);
                            break;
                            
            case URLActionHandler.SOAP_REQUEST_ACTION :
                            actionHandler = new SOAPRequestHandlerImpl(request, response); 
                            break;

            default :
                            throw new IllegalArgumentException("Action Id "  + actionId + " is invalid or unsupported");
        }

        return actionHandler;
    }
}
