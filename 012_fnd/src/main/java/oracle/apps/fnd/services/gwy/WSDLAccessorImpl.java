package oracle.apps.fnd.services.gwy;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.Map;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;

/*
 * Implmentation to hadle accessor URL generation
 * for a WSDL.
 */
public class WSDLAccessorImpl<T> extends AbstractExternalAppAccessor<T> {
 
    public static final String RCS_ID="$Header: WSDLAccessorImpl.java 120.0.12010000.4 2010/04/26 09:54:46 vsoolapa noship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");

    // parameter to hold the XSL param.
    private static final String XSL_PARAM = "targetWSDLXsl";

    // Default xsl
    private static final String _defaultXSL = "oracle/apps/fnd/services/gwy/xsl/FndGwyWSDLDefault.xsl";

    /*
     * Implementation to create a access URL.
     *
     * @param ctx application context.
     * @param params creation params. A map typically with key value
     * pairs.
     * @return the end access URL.
     * @exception NullPointerException in case params are null.
     */
    @Override
    public String makeAccessURL( WebAppsContext ctx,
                                    Map<String, String> params)
                                throws MalformedURLException,
                                       UnsupportedEncodingException
    {
        if ( params == null )
            throw new NullPointerException("Null parameters found !!");

        String wsdl = params.get("targetWSDL");
        String wsdAction = params.get("__defaultQuery");
        
        if ( wsdl != null && wsdAction != null && ( !"".equals(wsdAction) ) )
            wsdl += "?" + wsdAction;
     
        return wsdl;
    }

    /*
     * No callback URL is used; returns an empty string.
     */
    @Override
    public String makeCallbackURL(WebAppsContext ctx,
                                     Map params) throws MalformedURLException,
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
     * Impl to return the response post processors.
     *
     * @param ctx aplication context.
     * @params representation params.
     *
     * @return a WSDL processor followed by an XSL processor.
     */
    @Override
    protected ResponsePostProcessor[] getResponsePostProcessor(
                                        WebAppsContext ctx,
                                        Map<String, String> params)
    {
        String xsl = params.get(XSL_PARAM);
        if ( xsl == null || "".equals(xsl) )
            xsl = _defaultXSL;

        ResponsePostProcessor[] postProcessors = {  new WSDLResponseProcessorImpl(ctx), 
                                                    new XSLResponseProcessorImpl(ctx, xsl)};
        return postProcessors;
    }

    /*
     * Impl to force a HTTP GET for non encoded params.
     *
     * @param ctx aplication context.
     * @params representation params.
     *
     * @return HTTP GET always.
     */
    @Override
    protected int getActionType(WebAppsContext ctx, Map<String, String> params)
    {
        return URLActionHandler.HTTP_GET_ACTION;
    }
}
