package oracle.apps.fnd.services.gwy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.common.Log;

/**
 * URL Action Handler that sends SOAP requests to web service endpoints.
 * 
 * The caveat here is that the handler will only be able to handle requests headed to web service endpoints only
 */

class SOAPRequestHandlerImpl extends URLActionHandler {
    
    public final static String RCS_ID = "$Header: SOAPRequestHandlerImpl.java 120.0.12010000.3 2010/04/27 12:43:02 mbrown noship $";
    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.services.gwy");

    private ByteArrayOutputStream _ostream = null;
    private ByteArrayInputStream _istream = null;   
    
    public SOAPRequestHandlerImpl(HttpServletRequest request,
            HttpServletResponse response) throws URLActionException {
        super(request, response);

    }

    public SOAPRequestHandlerImpl(WebAppsContext ctx) throws URLActionException {

        super(ctx);
    }

    @Override
    public void initialize() {

    }

    /**
     * Uses the SOAP Connection Factory to try and get a SOAP connection to talk
     * to the web services endpoint and then invokes the webservice with the
     * request which is retrieved from the <code>postParams</code> parameter
     * 
     * @param endPoint
     *            - The service endpoint
     * @param postParams
     *            - The parameters which are passed to the external service
     * @param credential
     *            - The authentication credentials to talk to the service 
     *            This will be just passed and will not be used 
     *            
     * @throws NullPointerException
     *            <ul>
     *            <li>if the input <code>postParams</code> map is null</li>
     *            <li>if the input <code>postParams</code> map has null SOAP
     *            Message for Request </li>
     *            </ul>
     * @throws URLActionException
     *            If any SOAP Exception is encountered
     * 
     */
    @Override
    public void doAction(String endPoint, Map<String, String> postParams,
            AuthenticationInfo credential) throws URLActionException {

        if (logger.test(this, Log.PROCEDURE)) {
            logger.write(this, "Begin doAction(String, Map)",
                    Log.PROCEDURE);
        }

        /* This is the SOAP provider url - trying to figure out things */
        URL url = null; 
        String protocol = null;
        String host = null;
        int port = -1;
        
        try {
            url = new URL (endPoint); 
            protocol = url.getProtocol();
            host = url.getHost();
            port = url.getPort();
        }
        catch (Exception e) {
            throw new URLActionException(e);
        }
            
        if ("https".equals(protocol)) {
            checkSSLCertificate(host , port, postParams);
        }
    
        SOAPMessage response = null;        
        SOAPConnectionFactory factory = null; 
        SOAPConnection conn = null;
        ByteArrayInputStream bis = null;

        try {

            // First step, get a connection
            factory = SOAPConnectionFactory.newInstance();
            conn = factory.createConnection();

            // Second step, now that we've got a connection to the endpoint, we
            // try and build the SOAP Request
            MessageFactory msgFactory = MessageFactory.newInstance();
            
            String soapMessage = postParams.get("soapMessage");
            
            if (soapMessage == null || "".equals(soapMessage)) {
                throw new NullPointerException(
                        "SOAP Request Message not found !!");
            }

            if (logger.test(this, Log.STATEMENT)) {
                logger.write(this,
                        "Found request message text, about to build SOAP Message",
                        Log.STATEMENT);
            }

            // we need to prepare the soap message. Hopefully the message which was
            // received as part of the parameter contains all the header info that
            // we need. If not, need to see what we should do about it

            MimeHeaders mh = new MimeHeaders();
            mh.addHeader("Content-Type", "text/xml");
            bis = new ByteArrayInputStream(soapMessage.getBytes("UTF-8"));
            
            SOAPMessage message = msgFactory.createMessage(mh,
                    bis);

            message.saveChanges();

            if (logger.test(this, Log.STATEMENT)) {
                logger.write(this,
                        "Constructed SOAP Message, about to call service at - " + endPoint,
                        Log.STATEMENT);
            }

            // and finally, trying to invoke the endpoint
            response = conn.call(message, url);

            if (logger.test(this, Log.STATEMENT)) {
                logger.write(this,
                        "Successfully invoked the service",
                        Log.STATEMENT);
            }

        } catch (SOAPException se) {
            
            if (logger.test(this, Log.EXCEPTION)) {
                logger.write(this,
                        "Successfully invoked the service",
                        Log.EXCEPTION);
            }
            
            throw new URLActionException(se);
        } catch (IOException ioe) {
            throw new URLActionException(ioe);
        }
        finally {
            if (conn != null) {
                try {
                    conn.close();
                }
                catch (Exception e) {
                    
                }
            }
            
            if (bis != null) {
                try {
                    bis.close();
                }
                catch (Exception e) {
                    
                }

            }
        }

        if (response != null) {
            
            try {
                
                this._ostream = new ByteArrayOutputStream();
                response.writeTo(this._ostream);
                this._istream = new ByteArrayInputStream(this._ostream.toByteArray());
                        
            } catch (SOAPException se) {
                throw new URLActionException(se);
            } catch (IOException ioe) {
                throw new URLActionException(ioe);
            }
            
        }
        
        // trying to process the response
        doPostProcess(_istream, "text/xml", "UTF-8");

        if (logger.test(this, Log.PROCEDURE)) {
            logger.write(this, "End doAction(String, Map)",
                    Log.PROCEDURE);
        }
    }
    
    @Override
    public void releaseResources () {
        
        if (this._ostream != null) {
            try {
                this._ostream.close();
                this._ostream = null;
            }
            catch (Exception e) {
                
            }
        }
        
        if (this._istream != null) {
            try {
                this._istream.close();
                this._istream = null;
            }
            catch (Exception e) {
                
            }
        }
        
    }   
}
