package oracle.xdo.delivery.ipp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

import oracle.xdo.common.log.Logger;
import oracle.xdo.delivery.DeliveryException;
import oracle.xdo.delivery.http.HTTPClient;
import oracle.xdo.delivery.http.HTTPRequest;
import oracle.xdo.delivery.http.HTTPResponse;

/**
 * IPP Client class. Note - this client doesn't support authentication.
 */
public class IPPClient {
    /**
     * Null until openRequest runs, so submitRequest and closeRequest must only follow it. Each
     * openRequest replaces the previous client.
     */
    private HTTPClient      client;

    public IPPClient() {
    }

    /**
     * Creates IPPRequest through IPPMessage.
     * @param  pPrinterUrl   Printer Url.
     * @param  pReq    IPPRequest to submit.
     * @return OutputStream to which the data is submitted to HTTP request
     * @throws DeliveryException
     */
    public OutputStream openRequest(String pPrinterUrl,
                                    IPPRequest pReq) throws DeliveryException {
        try {
            ByteArrayOutputStream bout = new ByteArrayOutputStream();

            // The encoded IPP message is buffered first so it goes out ahead of any document bytes
            // the caller writes to the returned stream.
            IPPMessageHandler.writeMessage(pReq, bout);

            //setup HTTP request
            HTTPRequest req = new HTTPRequest(pPrinterUrl, "POST");

            req.setContentType("application/ipp");
            req.addRequestProperty("Connection", "Keep-Alive");

            if (System.getProperty("http.proxyHost") != null) {
                int port = 80;

                if (System.getProperty("http.proxyPort") != null) {
                    // A non-numeric proxy port throws here and is rethrown as DeliveryException.
                    port = Integer.parseInt(System.getProperty("http.proxyPort"));
                }

                req.setProxy(System.getProperty("http.proxyHost"), port);
                // Through a proxy the request line has to carry the full printer URL, not only the
                // path.
                req.setUseFullURL(true);
            } else {
                req.setUseFullURL(false);
            }
            // Chunked, so headers are sent before the total document length is known.
            req.setIsChunked(true);
            req.setIsBuffered(false);

            client = new HTTPClient();

            OutputStream out = client.openRequest(req);

            out.write(bout.toByteArray());

            return out;
        } catch (Exception e) {
            throw new DeliveryException(e);
        }
    }

    /**
     * Submit the actual document.
     * @return   IPPMessage result from the IPP Server.
     * @throws   DeliveryException
     */
    public IPPMessage submitRequest() throws DeliveryException {
        IPPMessage  ires;

        try {
            HTTPResponse res = client.submitRequest();

            // The connection is closed before the body is parsed, so the parse works on bytes
            // already read.
            client.closeRequest();

            ires = IPPMessageHandler.generateIPPMessage(new ByteArrayInputStream(res.getBody()));

            Logger.log("IPP response dump: " + ires.dumpMessage(), Logger.STATEMENT);

            return ires;
        } catch (Exception e) {
            throw new DeliveryException(e);
        }
    }

    /**
     * Close the HTTP socket.
     */
    public void closeRequest() {
        client.closeRequest();
    }
}
