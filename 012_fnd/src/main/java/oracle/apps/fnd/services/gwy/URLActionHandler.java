package oracle.apps.fnd.services.gwy;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.common.WebRequestUtil;

/*
 * Implementation of URLActionHandler, the top level
 * interface to define contract for a URL beased
 * invokation. Various impleementation provide a way to
 * handcle various types of execution/invokation in the
 * internet world. Some of them are listed as below :-
 *
 * 1. HTTP_POST
 * 2. HTTP_GET
 * 3. URL_REDIRECT
 * 4. SOAP request
 */
public abstract class URLActionHandler {

    public static final String RCS_ID="$Header: URLActionHandler.java 120.0.12010000.2 2010/04/26 05:24:01 vsoolapa noship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");

    /*
     * Staus to denote a URL redirection action.
     */
    public static final int URL_REDIRECT_ACTION = 0;

    /*
     * Status to denoe a HTTP GET invocation.
     */
    public static final int HTTP_GET_ACTION = 1;

    /*
     * Status to denoe a HTTP POST invocation.
     */
    public static final int HTTP_POST_ACTION = 2;

    /*
     * Status to denote a SOAP request based invocation with a URL
     */
    public static final int SOAP_REQUEST_ACTION = 3;

    public static final String SSL_CERT_IMPORT_FLAG_PARAM = "__importSSLCert";
    public static final String SSL_CERT_KEY_STORE = "__keyStore";
    public static final String SSL_CERT_KEY_STORE_ALIAS = "__keyStoreAlias";


    // Typically any subclass will use a raw request
    // to create the send back a response. These are set/recieved from base class
    // once this is intialized.
    protected HttpServletRequest _request = null;
    protected HttpServletResponse _response = null;


    // Web application context.
    protected WebAppsContext _wctx = null;

    // Logger instance.
    protected Log logger = null;

    // local post processor member.
    protected ResponsePostProcessor[] _postProcessors = null;

    /*
     * Constructor validating the web application context
     * from the request and response.
     *
     * @param request incoming HTTP request.
     * @param response outgoing HTTP response.
     */
    public URLActionHandler(HttpServletRequest request, HttpServletResponse response)
            throws URLActionException
    {
        this(getWebAppsContext(request, response));

        _request = request;
        _response = response;
    }

    /**
     * Constructor with an existing context.
     *
     * @param wctx web app ctx.
     */
    public URLActionHandler(WebAppsContext wctx)
    {
        if ( wctx == null )
            throw new NullPointerException("Null context found !!");

        _wctx = wctx;
        logger = _wctx.getLog();
    }

    /*
     * Returns the post processors applied
     * to the response.
     */
    public ResponsePostProcessor[] getResponsePostProcessor()
    {
        return _postProcessors;
    }

    /**
     * Local Api to set the post processor
     * to be applied for the response.
     *
     * @param postProcessors
     */
    final void setResponsePostProcessor(ResponsePostProcessor[] postProcessors)
    {
        _postProcessors = postProcessors;
    }

    /*
     * Abstract lifecylce method. Any subclass to
     * implement.
     *
     */
    public abstract void initialize();

    /*
     * Abstract Api to define service executor.
     *
     * @param urlToInvoke url to expand
     * @param nameValueParams params to be added.
     * @param authCredential authentication credential
     * info for the EXECUTOR.
     *
     * @exception URLActionException wrapper to encapsulate
     * all exceptions.
     */
    public abstract void doAction(
                            String urlToInvoke,
                            Map<String, String> nameValueParams,
                            AuthenticationInfo authCredential)
                            throws URLActionException;

    /*
     * Abstract lifecylce method. Any subclass to
     * implement.
     *
     */
    public abstract void releaseResources();

    protected void doPostProcess(
                InputStream responseStream, String mimeType, String charset)
                throws URLActionException
    {
        if ( logger.test(this, Log.PROCEDURE) )
            logger.write(this, "Begin doPostProcess(InputStream)", Log.PROCEDURE);

        if ( _postProcessors == null )
        {
            if ( logger.test(this, Log.STATEMENT) )
                logger.write(this, "Null post processor found. No post processing done.", Log.STATEMENT);
        }
        else
        {
            if ( responseStream == null )
                throw new NullPointerException("Null inputstream to process !!");

            if  ( _response == null )
                throw new NullPointerException("Null response stream found !!");

            ByteArrayOutputStream ostream = null;
            BufferedInputStream istream = new BufferedInputStream(responseStream);

            try
            {
                for  ( ResponsePostProcessor postProcessor : _postProcessors )
                {
                    if ( postProcessor != null )
                    {
                        if ( logger.test(this, Log.STATEMENT) )
                            logger.write(this, "About to start post processing for " + 
                                        postProcessor.getClass().getName(), Log.STATEMENT);
    
                        // if prior ostream exists then close it
                        if ( ostream != null )
                        {
                            try
                            {
                                ostream.close();
                                ostream = null;
                            }
                            catch ( Exception ignore) { }
                        }
    
                        ostream = new ByteArrayOutputStream();
    
                        postProcessor.doPostProcess(istream, mimeType, charset, ostream);
    
                        // make the current output stream the input stream for the nect thread.
                        // close the current istream so that the next processor can use this.
                        if ( istream != null )
                        {                            
                            try
                            {
                                istream.close();
                                istream = null;
                            }
                            catch ( Exception ignore) { }
                        }
    
                        istream = new BufferedInputStream(new ByteArrayInputStream(ostream.toByteArray()));
                    }
                }
    
                // now copy the final ostream into the response of the client.
                byte[] bytes = new byte[1024];
                int read = -1;
                while ( (read = istream.read(bytes)) > -1 )
                    _response.getOutputStream().write(bytes, 0, read);
    
                if ( logger.test(this, Log.STATEMENT) )
                    logger.write(this, "Finished processing for the post processor", Log.STATEMENT);
            }
            catch ( URLActionException uae )
            {
                if ( logger.test(this, Log.EXCEPTION) )
                    logger.write(this, "Exception in doPostProcess" + uae.getMessage(), Log.EXCEPTION);
                throw uae;
            }
            catch ( Exception e )
            {
                if ( logger.test(this, Log.EXCEPTION) )
                    logger.write(this, "Exception in doPostProcess" + e.getMessage(), Log.EXCEPTION);

                throw new URLActionException(e);
            }
            finally
            {
                // close both streams
                if ( istream != null )
                {
                    try
                    {
                        istream.close();
                        istream = null;
                    }
                    catch (Exception ignore) {}
                }
    
                if ( ostream != null )
                {
                    try
                    {
                        ostream.close();
                        ostream = null;
                    }
                    catch ( Exception ignore) { }
                }
            }
        }

        if ( logger.test(this, Log.PROCEDURE) )
            logger.write(this, "End doPostProcess(InputStream)", Log.PROCEDURE);
    }

    protected void checkSSLCertificate(
                String host, int port,
                Map<String, String> nameValueParams)
            throws URLActionException
    {
        if ( logger.test(this, Log.PROCEDURE) )
            logger.write(this, "Begin checkSSLCertificate()", Log.PROCEDURE);

        boolean doImport = false;
        String store = null;
        String storeAlias = null;
        String proxyHost = null;
        int proxyPort = -1;

        if ( nameValueParams != null )
        {
            // check if the importsslcert param is present.
            String importCert = nameValueParams.get(SSL_CERT_IMPORT_FLAG_PARAM);

            if ( "yes".equalsIgnoreCase(importCert) )
                doImport = true;

            if ( ( !doImport ) && ( "true".equalsIgnoreCase(importCert) ) )
                doImport = true;

            if ( doImport )
            {
                store = nameValueParams.get(SSL_CERT_KEY_STORE);
                storeAlias = nameValueParams.get(SSL_CERT_KEY_STORE_ALIAS);

                // also lookup for proxy host/port in the system present context.
                proxyHost = System.getProperty("http.proxyHost");
                try
                {
                    proxyPort = Integer.parseInt(System.getProperty("http.proxyPort"));
                }
                catch ( Exception ignore ) { proxyPort = -1; }

                // now just try to import the certificate.
                SSLHelper helper = new SSLHelper(_wctx, store, storeAlias);
                try
                {
                    helper.tryNloadCertificate(host, port, proxyHost, proxyPort);
                }
                catch ( Exception e )
                {
                    if ( logger.test(this, Log.EXCEPTION) )
                        logger.write(this, "Exception in checkSSLCertificate(), while checking certificate - " +
                                        e.getMessage(), Log.EXCEPTION);

                    throw new URLActionException(e);
                }
                finally
                {
                    // now remove the certificate impl facts from the name value params.
                    // these have been read from he param list.
                    nameValueParams.remove(SSL_CERT_IMPORT_FLAG_PARAM);
                    nameValueParams.remove(SSL_CERT_KEY_STORE);
                    nameValueParams.remove(SSL_CERT_KEY_STORE_ALIAS);
                }
            }
        }

        if ( logger.test(this, Log.PROCEDURE) )
            logger.write(this, "End checkSSLCertificate()", Log.PROCEDURE);
    }

    private static WebAppsContext getWebAppsContext(
                HttpServletRequest request, HttpServletResponse response)
                            throws URLActionException
    {
        // validate context.
        WebAppsContext ctx = null;
        try
        {
            ctx =  WebRequestUtil.validateContext(request, response, true);
        }
        catch (  Exception e )
        {
            throw new URLActionException(e);
        }

        return ctx;
    }
}
