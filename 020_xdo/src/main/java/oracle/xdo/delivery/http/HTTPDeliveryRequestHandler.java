/*
 * Delivers a document over HTTP. submitRequest reads the channel's properties, and
 * createHTTPRequest turns them into an HTTPRequest carrying the URL, SSL setting, credentials,
 * proxy and timeout. send then streams the CONTENT input stream through an HTTPClient and maps the
 * response code to a request status. Because createHTTPRequest and send are static, they can be
 * called in two steps with the HTTPRequest adjusted in between, as submitRequest does. The client
 * is closed in a finally block whether the exchange succeeds or fails.
 */
package oracle.xdo.delivery.http;

import java.io.InputStream;
import java.io.OutputStream;

import oracle.xdo.delivery.AbstractDeliveryRequest;
import oracle.xdo.delivery.DeliveryException;
import oracle.xdo.delivery.DeliveryRequest;
import oracle.xdo.delivery.DeliveryRequestHandler;
import oracle.xdo.delivery.DeliveryUtil;
import oracle.xdo.common.log.Logger;

/**
 * Sends the document as the body of one HTTP request (POST by default) to
 * HOST:PORT/HTTP_REMOTE_DIRECTORY/HTTP_REMOTE_FILENAME and sets the status
 * from the HTTP status code: 2xx is success, 401/403 an invalid user, other
 * 4xx an invalid request and 5xx a server error.
 */
public class HTTPDeliveryRequestHandler implements DeliveryRequestHandler, HTTPConstants
{
  public void submitRequest(DeliveryRequest pRequest) throws DeliveryException
  {
    AbstractDeliveryRequest request = (AbstractDeliveryRequest) pRequest;
    // A missing HTTP_METHOD becomes POST in createHTTPRequest. A missing directory or file name
    // leaves that part out of the URL.
    HTTPRequest hreq = createHTTPRequest(request, request.getStringProperty("HTTP_METHOD:String"),
                                         request.getStringProperty("HTTP_REMOTE_DIRECTORY:String"),
                                         request.getStringProperty("HTTP_REMOTE_FILENAME:String"));
    // HTTP_CONTENT_TYPE takes precedence over the common CONTENT_TYPE; with neither, no content
    // type is set on the request.
    if (request.getProperty("HTTP_CONTENT_TYPE:String") != null)
      hreq.setContentType(request.getStringProperty("HTTP_CONTENT_TYPE:String"));
    else if (request.getProperty("CONTENT_TYPE:String") != null)
      hreq.setContentType(request.getStringProperty("CONTENT_TYPE:String"));
    // This is set only when the property is present, and a present false here overrides the true
    // that createHTTPRequest sets when a proxy is configured.
    if (request.getProperty("HTTP_USE_FULL_URL:Boolean") != null)
      hreq.setUseFullURL(request.getBooleanProperty("HTTP_USE_FULL_URL:Boolean"));
    // Buffering stays on when HTTP_BUFFERED is absent.
    hreq.setIsBuffered(request.getBooleanProperty("HTTP_BUFFERED:Boolean", true));
    send(request, hreq);
  }

  /**
   * Builds the request to http(s)://HOST:PORT/pDirectory/pFilename with the
   * channel's SSL, authentication, proxy and timeout properties.
   */
  public static HTTPRequest createHTTPRequest(AbstractDeliveryRequest pRequest, String pMethod,
                                       String pDirectory, String pFilename)
  {
    // Any ENCTYPE other than "ssl" (in any case) means plain http. The choice also sets the
    // default port, 443 or 80.
    boolean ssl = "ssl".equalsIgnoreCase(pRequest.getStringProperty("ENCTYPE:String"));
    String enc = pRequest.getStringProperty("URL_CHARACTER_ENCODING:String");
    // The directory and file name are encoded with UTF-8 unless URL_CHARACTER_ENCODING names
    // another charset.
    if (enc == null)
      enc = "UTF-8";
    StringBuffer url = new StringBuffer(ssl ? "https://" : "http://");
    url.append(pRequest.getStringProperty("HOST:String")).append(':')
       .append(pRequest.getIntegerProperty("PORT:Integer", ssl ? 443 : 80));
    String dir = pDirectory == null ? "" : DeliveryUtil.encodeDirectoryName(pDirectory, enc);
    if (!dir.startsWith("/"))
      url.append('/');
    url.append(dir);
    if (pFilename != null)
    {
      // A separator goes only between a non-empty directory not ending in '/' and the file name,
      // so an empty or slash-ended directory never produces "//".
      if (dir.length() > 0 && !dir.endsWith("/"))
        url.append('/');
      url.append(DeliveryUtil.encodeDirectoryName(pFilename, enc));
    }
    HTTPRequest hreq = new HTTPRequest(url.toString(), pMethod == null ? HTTP_REQUEST_POST : pMethod);
    DeliveryUtil.log(HTTPDeliveryRequestHandler.class, "createHTTPRequest(): " + hreq.getMethod() + " " +
                     url, Logger.STATEMENT, pRequest.getProperties());
    hreq.setUseSSL(ssl);
    // The CA certificate file is passed on only for SSL.
    if (ssl && pRequest.getProperty("CA_CERT_FILE:String") != null)
      hreq.setCACertFile(pRequest.getStringProperty("CA_CERT_FILE:String"));
    String auth = pRequest.getStringProperty("AUTHTYPE:String");
    // AUTHTYPE "digest" selects digest authentication. "basic", or an absent AUTHTYPE with a
    // USERNAME, selects basic. Any other AUTHTYPE value sends no credentials.
    if ("digest".equalsIgnoreCase(auth))
      hreq.setDigestAuthentication(pRequest.getStringProperty("USERNAME:String"),
                                   pRequest.getStringProperty("PASSWORD:String"));
    else if ("basic".equalsIgnoreCase(auth) ||
             (auth == null && pRequest.getProperty("USERNAME:String") != null))
      hreq.setBasicAuthentication(pRequest.getStringProperty("USERNAME:String"),
                                  pRequest.getStringProperty("PASSWORD:String"));
    if (pRequest.getProperty("PROXY_HOST:String") != null)
    {
      hreq.setProxy(pRequest.getStringProperty("PROXY_HOST:String"),
                    pRequest.getIntegerProperty("PROXY_PORT:Integer", 80));
      // Through a proxy the request uses the full URL. HTTP_USE_FULL_URL in submitRequest is
      // applied later and can still turn this off.
      hreq.setUseFullURL(true);
      // Only basic proxy authentication is taken from the properties.
      if ("basic".equalsIgnoreCase(pRequest.getStringProperty("PROXY_AUTHTYPE:String")))
        hreq.setProxyBasicAuthentication(pRequest.getStringProperty("PROXY_USERNAME:String"),
                                         pRequest.getStringProperty("PROXY_PASSWORD:String"));
    }
    // Without TIMEOUT, the HTTPRequest default of 60000 ms stays.
    if (pRequest.getProperty("TIMEOUT:Integer") != null)
      hreq.setTimeout(pRequest.getIntegerProperty("TIMEOUT:Integer"));
    return hreq;
  }

  /**
   * Sends hreq with the request's document as its body (chunked when
   * HTTP_CHUNKED is true, else with CONTENT_LENGTH) and sets the status;
   * returns null when the server cannot be reached.
   */
  public static HTTPResponse send(AbstractDeliveryRequest pRequest, HTTPRequest pHreq)
  {
    InputStream in = (InputStream) pRequest.getProperty("CONTENT:InputStream");
    // A chunked body needs no declared length; otherwise CONTENT_LENGTH is sent as the length.
    boolean chunked = pRequest.getBooleanProperty("HTTP_CHUNKED:Boolean");
    pHreq.setIsChunked(chunked);
    if (!chunked)
      pHreq.setContentLength(pRequest.getIntegerProperty("CONTENT_LENGTH:Integer"));
    HTTPClient client = new HTTPClient(pRequest.getProperties());
    try
    {
      // openRequest must come before the body is written, and submitRequest after it. With no
      // CONTENT stream the body is empty.
      OutputStream out = client.openRequest(pHreq);
      if (in != null)
      {
        int len = DeliveryUtil.readWrite(in, out);
        DeliveryUtil.log(HTTPDeliveryRequestHandler.class, "send(): " + len + " bytes written.", Logger.STATEMENT,
                         pRequest.getProperties());
      }
      HTTPResponse res = client.submitRequest();
      int code = res.getStatusCode();
      pRequest.setStatusMessage(code + " " + res.getStatusMessage());
      // Examples: 204 gives status 0, 403 gives 17, 404 gives 16, and 500, 301 or any 1xx gives
      // 12.
      if (code / 100 == 2)
        pRequest.setStatus(0);
      else if (code == 401 || code == 403)
        pRequest.setStatus(17);
      else if (code / 100 == 4)
        pRequest.setStatus(16);
      else
        pRequest.setStatus(12);
      return res;
    }
    catch (Exception e)
    {
      // Any exception, including a failure to connect, gives status 11 with the stack trace as the
      // message, and null is returned.
      pRequest.setStatus(11);
      pRequest.setStatusMessage(DeliveryUtil.getStackTrace(e));
      return null;
    }
    finally
    {
      // This runs after success and failure alike, once the return value is already decided.
      client.closeRequest();
    }
  }

  /**
   * HTTP gives its result at once; the status of submitRequest stands.
   */
  public void updateRequestStatus(DeliveryRequest pRequest) throws DeliveryException
  {
  }
}
