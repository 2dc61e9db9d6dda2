/*
 * Turns an AS2 delivery request's property map into an AS2Request, sends it through an AS2Client,
 * and maps the HTTP status code and any returned receipt (MDN) onto the request's numeric status
 * and message. submitRequest reads the compression, signing, encryption and receipt flags, builds
 * the target URL, then applies SSL, authentication, proxy, timeout, chunking and content length
 * before validating and sending. The built AS2Request stays in a field after submitRequest
 * returns, so updateRequestStatus can only fetch an asynchronous email receipt after a
 * submitRequest call on the same handler has set one up. Errors inside the send are logged rather
 * than rethrown, and cleanup always runs.
 */
package oracle.xdo.delivery.as2;

import java.io.InputStream;
import java.io.OutputStream;

import oracle.xdo.delivery.AbstractDeliveryRequest;
import oracle.xdo.delivery.AbstractDeliveryResponse;
import oracle.xdo.delivery.DeliveryException;
import oracle.xdo.delivery.DeliveryRequest;
import oracle.xdo.delivery.DeliveryRequestHandler;
import oracle.xdo.delivery.DeliveryUtil;
import oracle.xdo.delivery.http.HTTPUtil;
import oracle.xdo.common.log.Logger;

//------------------------------------------------------------------------------
// DeliveryRequestHandler implementation for the AS2 protocol
//------------------------------------------------------------------------------

public class AS2DeliveryRequestHandler
  implements DeliveryRequestHandler, AS2PropertyDefinitions
{
  /**
   * Shared by submitRequest and updateRequestStatus; the finally block in submitRequest does not
   * reset it, and each new submitRequest call replaces it.
   */
  private AS2Request as2request = null;

  public void submitRequest(DeliveryRequest pDeliveryRequest)
    throws DeliveryException
  {
    // The casts here and just below sit outside the try block, so a request that is not an
    // AS2DeliveryRequest throws ClassCastException to the caller instead of being logged.
    AbstractDeliveryRequest pRequest = (AbstractDeliveryRequest)pDeliveryRequest;

    DeliveryUtil.log(this, "submitRequest(): called",
                             Logger.STATEMENT,
                             pRequest.getProperties());

    ((AS2DeliveryRequest)pRequest).setStatus(15);

    GlobalProperties.getInstance(pRequest);

    // Together with AS2_ASYNC_ADDRESS this flag alone decides receiptType below; the
    // AS2_RECEIPT_TYPE value read as a default is replaced on every path.
    boolean requireReceipt = pRequest.getBooleanProperty("AS2_REQUIRE_RECEIPT:Boolean", false);

    // Initialize
    OutputStream out                   = null;
    AS2Client as2client                = null;
    String  contentType                = null;
    String  asyncAddress               = pRequest.getStringProperty("AS2_ASYNC_ADDRESS:String");
    int receiptType                    = pRequest.getIntegerProperty("AS2_RECEIPT_TYPE:Integer", 0);

    // Example: receipt required with an async address gives 2, required without one gives 1, not
    // required gives 0, whatever AS2_RECEIPT_TYPE held.
    if (requireReceipt)
    {
      if (asyncAddress != null)
        receiptType = 2;
      else
        receiptType = 1;
    }
    else
    {
      receiptType = 0;
    }

    // The default read here is replaced by the branch below, because contentType is still null
    // when it is tested.
    int    authType                   = pRequest.getIntegerProperty("AS2_AUTH_TYPE:Integer", 0);

    // These fixed disposition-notification values go to both AS2Request constructors; no property
    // overrides them in this method.
    String  dispositionNotificationOptions = "signed-receipt-protocol=optional,pkcs7-signature; signed-receipt-micalg=optional,sha1,md5";
    String  dispositionNotificationTo = "disposition_notification_to@this_is_not_used.org";

    // These three flags pick the authType passed to AS2Request: signed and encrypted gives 3,
    // encrypted only 2, signed only 1, neither 0, with or without compression.
    boolean isCompressed = pRequest.getBooleanProperty("AS2_MESSAGE_COMPRESSION:Boolean", false);
    boolean isSigned     = pRequest.getBooleanProperty("AS2_MESSAGE_SIGNATURE:Boolean", false);
    boolean isEncrypted  = pRequest.getBooleanProperty("AS2_MESSAGE_ENCRYPTION:Boolean", false);

    if (contentType == null)
    {
      if (isCompressed)
      {
        // Example: compressed and signed but not encrypted takes the second branch, giving
        // authType 1 and the signed-data content type.
        if (isSigned && isEncrypted)
        {
          authType = 3;
          contentType = "application/pkcs7-mime; smime-type=enveloped-data; name=smime.p7m";
        }
        else if (isSigned && !isEncrypted)
        {
          authType = 1;
          contentType = "application/pkcs7-signature; smime-type=signed-data; name=smime.p7s";
        }
        else if (!isSigned && isEncrypted)
        {
          authType = 2;
          contentType = "application/pkcs7-mime; smime-type=enveloped-data; name=smime.p7m";
        }
        else if (!isSigned && !isEncrypted)
        {
          authType = 0;
          contentType = "application/pkcs7-mime; smime-type=compressed-data; name=smime.p7m";
        }
      }
      else
      {
        if (isSigned && isEncrypted)
        {
          contentType = "application/pkcs7-mime; smime-type=enveloped-data; name=smime.p7m";
          authType = 3;
        }
        else if (!isSigned && isEncrypted)
        {
          contentType = "application/pkcs7-mime; smime-type=enveloped-data; name=smime.p7m";
          authType = 2;
        }
        else if (isSigned && !isEncrypted)
        {
          contentType = "application/pkcs7-signature; smime-type=signed-data; name=smime.p7s";
          authType = 1;
        }
        else if (!isSigned && !isEncrypted)
        {
          // Only this uncompressed, unsigned, unencrypted case yields a non-S/MIME content type.
          contentType = "Application/EDIFACT";
          authType = 0;
        }
        else
        {
          pRequest.setStatus(16);
          pRequest.setStatusMessage("Content Type not set properly");
          return;
        }
      }
    }
    // The content type handed to AS2Request is the AS2_CONTENT_TYPE property; of the branch above
    // only authType carries forward.
    contentType = pRequest.getStringProperty("AS2_CONTENT_TYPE:String");


    // Host name/IP address of the proxy firewall server
    String proxyHost   = pRequest.getStringProperty("PROXY_HOST:String");
    // Port number of the proxy firewall server
    int    proxyPort   = pRequest.getIntegerProperty("PROXY_PORT:Integer", -1);

    // Address of the server to which the request is sent.
    pRequest.getStringProperty("HOST:String");

    // AS2_FROM and AS2_TO are listed as mandatory by AS2DeliveryRequest; AS2_SUBJECT is optional.
    String from = pRequest.getStringProperty("AS2_FROM:String");
    String to   = pRequest.getStringProperty("AS2_TO:String");
    String subject = pRequest.getStringProperty("AS2_SUBJECT:String");

    StringBuffer url = new StringBuffer();
    // The encryption-type setting is compared as text, case-insensitively, against "ssl" even
    // though its key names an Integer.
    if (pRequest.getProperty("AS2_HTTP_ENCTYPE:Integer") != null &&
        "ssl".equalsIgnoreCase(pRequest.getStringProperty("AS2_HTTP_ENCTYPE:Integer")))
    {
      url.append("https://").append(pRequest.getStringProperty("HOST:String"))
          .append(':')
          .append(pRequest.getIntegerProperty("PORT:Integer",443));
    }
    else
    {
      url.append("http://").append(pRequest.getStringProperty("HOST:String"))
          .append(':')
          .append(pRequest.getIntegerProperty("PORT:Integer",80));
    }

    // Slashes are added only where missing, so "in", "/in" and "/in/" all join as "/in/".
    if (!pRequest.getStringProperty("AS2_HTTP_REMOTE_DIRECTORY:String").startsWith("/"))
      url.append('/');
    url.append(pRequest.getStringProperty("AS2_HTTP_REMOTE_DIRECTORY:String"));
    if (!pRequest.getStringProperty("AS2_HTTP_REMOTE_DIRECTORY:String").endsWith("/"))
      url.append('/');
    url.append(pRequest.getStringProperty("AS2_HTTP_REMOTE_FILENAME:String"));

    // Stored in the property map, which is later logged and handed to AS2Client.
    pRequest.addProperty("HTTP_TARGET_URI:String", url.toString());

    DeliveryUtil.log(this, "submitRequest(): target URL :"+url.toString(),
                        Logger.STATEMENT,
                        pRequest.getProperties());
    // Everything from here to the end of the send is inside one try, so failures are logged and
    // the finally block always cleans up.
    try
    {
      // PROXY_PORT defaults to -1 above, so the no-proxy constructor is chosen whenever no proxy
      // port is set, even if PROXY_HOST is.
      if (proxyPort == -1)
      {
        as2request = new AS2Request(url.toString(), from, to, subject,
                                  contentType, receiptType,
                                  authType,
                                  isCompressed,
                                  asyncAddress,
                                  dispositionNotificationTo, // disp notification #
                                  dispositionNotificationOptions); // disp notf.option
      }
      else
      {
        as2request = new AS2Request(url.toString(), proxyHost, proxyPort,
                                  from, to, subject, contentType,receiptType,
                                  authType,
                                  isCompressed,
                                  asyncAddress,
                                  dispositionNotificationTo, // disp notification #
                                  dispositionNotificationOptions); // disp notf.option
      }

      // Set the temp directory
      if (pRequest.getProperty("TEMP_DIR:String") != null)
      {
        // Only set when TEMP_DIR is present; otherwise AS2Request keeps its own temp directory.
        as2request.setTempDirectory(pRequest.getStringProperty("TEMP_DIR:String"));
      }

      // The same variable is reused for the receiver certificate file, the sender PKCS12 file and
      // its password; each is passed on even when unset.
      String certificates = pRequest.getStringProperty("AS2_RECEIVER_CERTIFICATES_FILE:String");
      as2request.setReceiverCertificates(certificates);

      certificates = pRequest.getStringProperty("AS2_SENDER_PKCS12_FILE:String");
      as2request.setSenderPKCS12(certificates);

      certificates = pRequest.getStringProperty("AS2_SENDER_PKCS12_PASSWORD:String");
      as2request.setSenderPKCS12Password(certificates);

      // CONTENT must be an InputStream; it is read again further down to size the body when
      // CONTENT_LENGTH is absent.
      as2request.setBody((InputStream) pRequest.getProperty("CONTENT:InputStream"));

      // Runs only after the body and the certificate settings above have been given to the
      // request.
      as2request.setContents();

      String asyncSMTPHost     = pRequest.getStringProperty("AS2_ASYNC_EMAIL_SERVER_HOST:String");

      // Email receipt polling is configured only when both an async address and a mail host are
      // set.
      if (asyncAddress != null && asyncSMTPHost != null)
      {
        // Port defaults to 143 and the folder to INBOX when those properties are absent.
        int asyncSMTPPort        = pRequest.getIntegerProperty("AS2_ASYNC_EMAIL_SERVER_PORT:Integer", 143);
        String asyncSMTPUsername = pRequest.getStringProperty("AS2_ASYNC_EMAIL_SERVER_USERNAME:String");
        String asyncSMTPPassword = pRequest.getStringProperty("AS2_ASYNC_EMAIL_SERVER_PASSWORD:String");
        String asyncSMTPFolder   = pRequest.getStringProperty("AS2_ASYNC_EMAIL_SERVER_FOLDER_NAME:String");

        if (asyncSMTPFolder == null)
          asyncSMTPFolder = "INBOX";

        as2request.setEmailServerHost(asyncSMTPHost);
        as2request.setEmailServerPort(asyncSMTPPort);
        as2request.setEmailUserName(asyncSMTPUsername);
        as2request.setEmailPassword(asyncSMTPPassword);
        as2request.setEmailFolder(asyncSMTPFolder);
      }
      // Set HTTP method
      if (pRequest.getStringProperty("AS2_HTTP_METHOD:String").equals("POST"))
      {
        as2request.setMethod("POST");
      }
      else
      if (pRequest.getStringProperty("AS2_HTTP_METHOD:String").equals("PUT"))
      {
        as2request.setMethod("PUT");
      }
      else
      if (pRequest.getStringProperty("AS2_HTTP_METHOD:String").equals("GET"))
      {
        as2request.setMethod("GET");
      }

      // Set SSL information

      if (pRequest.getStringProperty("AS2_HTTP_ENCTYPE:Integer") != null &&
          pRequest.getStringProperty("AS2_HTTP_ENCTYPE:Integer").equalsIgnoreCase("ssl"))
      {
        // SSL is switched on by the same "ssl" test that chose the https scheme for the URL.
        as2request.setUseSSL(true);
        DeliveryUtil.log(this, "submitRequest(): Using SSL ",
                             Logger.STATEMENT,
                             pRequest.getProperties());

        // A CA certificate file is applied only in the SSL case.
        if (pRequest.getProperty("CA_CERT_FILE:String")!= null)
        {
          as2request.setCACertFile(pRequest.getStringProperty("CA_CERT_FILE:String"));
          DeliveryUtil.log(this, "submitRequest(): CA Certification file specified :" +
                             pRequest.getStringProperty("CA_CERT_FILE:String"),
                             Logger.STATEMENT,
                             pRequest.getProperties());
        }
      }

      // Only "digest" or "basic", in any case, turns on authentication; any other value sets none.
      if (pRequest.getProperty("AS2_HTTP_AUTHTYPE:Integer") != null)
      {
        if (pRequest.getStringProperty("AS2_HTTP_AUTHTYPE:Integer").equalsIgnoreCase("digest"))
          as2request.setDigestAuthentication(pRequest.getStringProperty("AS2_HTTP_USERNAME:String"),
                                         pRequest.getStringProperty("AS2_HTTP_PASSWORD:String"));
        if (pRequest.getStringProperty("AS2_HTTP_AUTHTYPE:Integer").equalsIgnoreCase("basic"))
          as2request.setBasicAuthentication(pRequest.getStringProperty("AS2_HTTP_USERNAME:String"),
                                         pRequest.getStringProperty("AS2_HTTP_PASSWORD:String"));
      }

      // Set proxy information
      if (pRequest.getProperty("PROXY_HOST:String") != null)
      {
        // Unlike the -1 default used for the constructor choice, a missing proxy port means 80
        // here, so PROXY_HOST without PROXY_PORT still sets a proxy at port 80.
        int proxyPort2 = pRequest.getIntegerProperty("PROXY_PORT:Integer", 80);
        as2request.setProxy(pRequest.getStringProperty("PROXY_HOST:String"), proxyPort2);
      }

      // Proxy authentication follows the same digest or basic rule as server authentication.
      if (pRequest.getProperty("AS2_HTTP_PROXY_AUTHTYPE:Integer") != null)
      {
        if (pRequest.getStringProperty("AS2_HTTP_PROXY_AUTHTYPE:Integer").equalsIgnoreCase("digest"))
          as2request.setProxyDigestAuthentication(
                                       pRequest.getStringProperty("AS2_HTTP_PROXY_USERNAME:String"),
                                       pRequest.getStringProperty("AS2_HTTP_PROXY_PASSWORD:String"));
        if (pRequest.getStringProperty("AS2_HTTP_PROXY_AUTHTYPE:Integer").equalsIgnoreCase("basic"))
          as2request.setProxyBasicAuthentication(
                                       pRequest.getStringProperty("AS2_HTTP_PROXY_USERNAME:String"),
                                       pRequest.getStringProperty("AS2_HTTP_PROXY_PASSWORD:String"));
      }

      // Timeout
      if (pRequest.getProperty("AS2_HTTP_TIMEOUT:Integer") != null)
      {
        // Applied only when a timeout is given; otherwise AS2Request keeps its default.
        as2request.setTimeout(pRequest.getIntegerProperty("AS2_HTTP_TIMEOUT:Integer"));
      }

      // Asks the server to close the connection after this one exchange.
      as2request.addRequestProperty("Connection", "close");

      // Chunking and full-URL use both default to false when their AS2_ properties are missing.
      if (pRequest.getProperty("AS2_HTTP_USE_CHUNKED_BODY:Boolean") != null)
        as2request.setIsChunked(pRequest.getBooleanProperty("AS2_HTTP_USE_CHUNKED_BODY:Boolean"));
      else
        as2request.setIsChunked(false);

      if (pRequest.getProperty("AS2_HTTP_USE_FULL_URL:Boolean") != null)
        as2request.setUseFullURL(pRequest.getBooleanProperty("AS2_HTTP_USE_FULL_URL:Boolean"));
      else
        as2request.setUseFullURL(false);

      // AS2DeliveryRequest's constructor sets HTTP_BUFFERED to "true", so requests built there are
      // buffered unless changed.
      as2request.setIsBuffered(pRequest.getBooleanProperty("HTTP_BUFFERED:Boolean"));

      // An explicit CONTENT_LENGTH wins; otherwise the stream's available() count is used, which
      // only reports bytes readable without blocking.
      if (pRequest.getProperty("CONTENT_LENGTH:Integer") != null)
        as2request.setContentLength(pRequest.getIntegerProperty("CONTENT_LENGTH:Integer"));
      else
        as2request.setContentLength(((InputStream) pRequest.getProperty("CONTENT:InputStream")).available());


      // Checked before any connection is opened, so a bad request fails here and is logged without
      // sending.
      as2request.validateRequest();

      //
      // -- SUBMIT
      //

      as2client = new AS2Client(pRequest.getProperties());

      // The returned stream is kept only so the finally block can close it.
      out = as2client.openRequest(as2request);

      // The response body is logged as an ASCII dump and copied into the delivery response before
      // the status is judged.
      AS2Response res = as2client.submitRequest();

      DeliveryUtil.log(this, "submitRequest(): HTTP response body dump: " +
                         HTTPUtil.getAsciiDump(res.getBody()), Logger.STATEMENT,
                         pRequest.getProperties());

      ((AbstractDeliveryResponse)pRequest.getResponse()).setBody(res.getBody());

      // Client errors (4xx) give status 16 and server errors (5xx) give 12; both return at once,
      // skipping the receipt check, while finally still runs. Other codes fall through.
      if ((res.getStatusCode() >= 400) && (res.getStatusCode() < 500))
      {
        pRequest.setStatus(16);
        pRequest.setStatusMessage("Server returns the error HTTP status code : "+ res.getStatusCode());
        return;
      }
      if ((res.getStatusCode() >= 500) && (res.getStatusCode() < 600))
      {
        pRequest.setStatus(12);
        pRequest.setStatusMessage("Server returns the error HTTP status code : "+ res.getStatusCode());
        return;
      }

      // A receipt counts only when parsed and reported as available; otherwise the no-receipt
      // branch decides the status.
      MDNParse mdn = as2client.getResponse().getParsedMDN();

      if (mdn != null &&
          mdn.isMDNAvailable())
      {
        String status = mdn.getStatus();

        as2client.closeRequest();

        // Verification needs both MIC and signature. Processed and verified gives 0; processed
        // unverified and any warning give 1; failed, error or an unknown status give 12.
        if (status.equals("processed"))
        {
          if (res.isMICVerified() && res.isSignatureVerified())
          {
            pRequest.setStatus(0);
            pRequest.setStatusMessage("Request has been processed successfully. The verification of " +
                                         "non-repudiation of the receipt was successful.");
          }
          else
          {
            pRequest.setStatus(1);
            pRequest.setStatusMessage("Request has been processed successfully. But the verification of"  +
                                         "  non-repudiation of the receipt was failed.");
          }
        }
        else if (status.equals("warning"))
        {
          if (res.isMICVerified() && res.isSignatureVerified())
          {
            pRequest.setStatus(1);
            pRequest.setStatusMessage("Request has been processed with warnings. " +
                                         "The verification of non-repudiation of the receipt was successful.");
          }
          else
          {
            pRequest.setStatus(1);
            pRequest.setStatusMessage("Request has been processed with warnings. " +
                                         "The verification of  non-repudiation of the receipt was failed.");
          }
        }
        else if (status.equals("failed") || status.equals("error"))
        {
          if (res.isMICVerified() && res.isSignatureVerified())
          {
            pRequest.setStatus(12);
            pRequest.setStatusMessage("Request processing was failed in the server side. " +
                                         "The verification of non-repudiation of the receipt was successful.");
          }
          else
          {
            pRequest.setStatus(12);
            pRequest.setStatusMessage("Request processing was failed in the server side. " +
                                         "The verification of  non-repudiation of the receipt was failed.");
          }
        }
        else
        {
          pRequest.setStatus(12);
          pRequest.setStatusMessage("The server returned unknown message.");
        }
      }
      else
      {
        // Without a receipt, an async HTTP or SMTP request, or one that asked for no receipt
        // (receiptType 0), counts as success (0); a synchronous request that expected one fails
        // with 12.
        if (as2request.isAsynHTTP() || as2request.isAsynSMTP())
        {
          pRequest.setStatus(0);
          pRequest.setStatusMessage("Request has been submitted successfully. Receipt will be delivered asynchronusly.");
        }
        else
        {
          if (receiptType == 0)
          {
            pRequest.setStatus(0);
            pRequest.setStatusMessage("Request has been submitted successfully. No receipt available since you do not require it.");
          }
          else
          {
            pRequest.setStatus(12);
            pRequest.setStatusMessage("Request failed. No receipt returned from the server. ");
          }
        }

        // Closed here and again in finally; the second close swallows any exception.
        as2client.closeRequest();
      }

      DeliveryUtil.log(this, "submitRequest(): exiting",
                         Logger.STATEMENT,
                         pRequest.getProperties());
      return;
    }
    catch (Exception e)
    {
      // The exception is not rethrown, so the status keeps its last value, e.g. 15 if
      // validateRequest fails.
      DeliveryUtil.log(this, e,
                                 Logger.EXCEPTION,
                                 pRequest.getProperties());
    }
    finally
    {
      // Each cleanup step is independent: a failing close is ignored so temp files are still
      // removed and the stream still closed.
      try { if (as2client != null) as2client.closeRequest(); } catch (Exception e) { }
      if (as2request != null)
        as2request.removeTempFiles();
      try { if (out != null) out.close(); } catch (Exception e) {}

      as2client = null;
      out = null;
    }
    return;
  }

  /**
   * Acts only when the last submitRequest built an email-based async request; otherwise the status
   * is left as it was.
   */
  public void updateRequestStatus(DeliveryRequest pRequest)
    throws DeliveryException
  {

    if (as2request != null &&
        as2request.isAsynSMTP())
    {
      // Fetches the receipt from the configured mail folder; a null result means no receipt yet
      // and gives status 12.
      MDNParse mdn = AS2Util.getMessage(as2request);

      if (mdn != null)
      {
        String status = mdn.getStatus();

        // Unlike submitRequest, this mapping ignores receipt verification: processed gives 0,
        // warning 1, failed, error or unknown 12.
        if (status.equals("processed"))
        {
          ((AbstractDeliveryRequest)pRequest).setStatus(0);
          ((AbstractDeliveryRequest)pRequest).setStatusMessage("Request has been processed successfully. ");
          return;
        }
        else if (status.equals("warning"))
        {
          ((AbstractDeliveryRequest)pRequest).setStatus(1);
          ((AbstractDeliveryRequest)pRequest).setStatusMessage("Request has been processed with warnings. ");
          return;
        }
        else if (status.equals("failed") || status.equals("error"))
        {
          ((AbstractDeliveryRequest)pRequest).setStatus(12);
          ((AbstractDeliveryRequest)pRequest).setStatusMessage("Request processing was failed in the server side. ");
          return;
        }
        else
        {
          ((AbstractDeliveryRequest)pRequest).setStatus(12);
          ((AbstractDeliveryRequest)pRequest).setStatusMessage("Unknown status message found. ");
          return;
        }
      }
      else
      {
        ((AbstractDeliveryRequest)pRequest).setStatus(12);
        ((AbstractDeliveryRequest)pRequest).setStatusMessage("Request failed. Receipt not found.");
        return;
      }
    }

  }
}
