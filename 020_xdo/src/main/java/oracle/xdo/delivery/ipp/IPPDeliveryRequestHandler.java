/*
 * Sends IPP operations to a printer as HTTP POST requests and turns the printer's IPP reply into a
 * status code and message on the delivery request. submitRequest is the single transport path. It
 * derives the ipp and http URIs, then builds a print-job message or reuses one already stored on
 * the request. It then sets up the HTTP request, writes the encoded IPP message and, for print
 * jobs only, the document bytes, and parses the reply. The status query, the cancel and the
 * supported-format query each build their own IPP message, store it under IPP_REQUEST:IPPMessage
 * and call submitRequest, which then sends that message instead of a print job. The handler has no
 * fields; all state shared between calls lives in the request's properties, above all the parsed
 * reply kept under IPP_RESPONSE:IPPMessage.
 */
package oracle.xdo.delivery.ipp;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import oracle.xdo.delivery.DeliveryException;
import oracle.xdo.delivery.DeliveryRequest;
import oracle.xdo.delivery.DeliveryRequestCancelor;
import oracle.xdo.delivery.DeliveryRequestHandler;
import oracle.xdo.delivery.DeliveryUtil;
import oracle.xdo.delivery.filter.AutoFilterEnabledHandler;
import oracle.xdo.delivery.http.HTTPClient;
import oracle.xdo.delivery.http.HTTPRequest;
import oracle.xdo.delivery.http.HTTPResponse;
import oracle.xdo.common.log.Logger;

/**
 * Implementation class for IPP delivery request handler.
 */
public class IPPDeliveryRequestHandler implements DeliveryRequestHandler,
                                                  IPPPropertyDefinitions,
                                                  AutoFilterEnabledHandler,
                                                  DeliveryRequestCancelor
{
  /**
   * Holds nothing, so one instance can serve any number of requests; everything it needs is read
   * from the request passed to each method.
   */
  public IPPDeliveryRequestHandler()
  {
  }

  /**
   * Submit print to Delivery server
   * @param pRequest Job information
   */
  public void submitRequest(DeliveryRequest pRequest) throws DeliveryException
  {
    // Any request type other than IPPDeliveryRequest fails here with a ClassCastException before
    // any status is set.
    IPPDeliveryRequest request = (IPPDeliveryRequest) pRequest;

    OutputStream out           = null;
    HTTPClient   client        = null;
    InputStream  in            = null;
    int          len           = 0;

    DeliveryUtil.log(this,"submitRequest(): Called",Logger.STATEMENT,
                     request.getProperties());

    // update connection status
    request.setStatus(15);

    // update uri, http uri
    updatePrinterUri(request);

    IPPRequest ireq = null;

    // A message stored by updateRequestStatus, cancelRequest or getSupportedOutputFormats takes
    // priority over building a print job. Only getSupportedOutputFormats removes it afterwards, so
    // after a status query or cancel a later call on the same request re-sends that stored
    // message.
    if (request.getProperty("IPP_REQUEST:IPPMessage")!= null)
      ireq = (IPPRequest) request.getProperty("IPP_REQUEST:IPPMessage");
    else
    {
      // Version 256 is 0x0100, written as major byte 1 and minor byte 0, and operation 2 is
      // print-job. Exceptions thrown while building the message happen outside the try below, so
      // they do not set the internal-error status.
      ireq = new IPPRequest(256,
                            2,
                            request.getRequestId(),
                            request.getStringProperty("IPP_ATTRIBUTE_CHARSET:String"),
                            request.getStringProperty("IPP_NATURAL_LANGUAGE:String"),
                            request.getStringProperty("URI:String"),
                            request.getStringProperty("IPP_JOB_NAME:String"));

      // set requesting user name
      if (request.getProperty("IPP_JOB_ORIGINATING_USERNAME:String") != null)
        ireq.setRequestingUsername(request.getStringProperty("IPP_JOB_ORIGINATING_USERNAME:String"));
      // set job phone
      if (request.getProperty("IPP_PHONE_NUMBER:String") != null)
      {
        ireq.setJobName(request.getStringProperty("IPP_PHONE_NUMBER:String"));
        // Both the phone-number attribute and the job name take the phone number value when it is
        // present.
        ireq.setPhoneNumber(request.getStringProperty("IPP_PHONE_NUMBER:String"));
      }
      // set number of copies to print
      if (request.getProperty("COPIES:Integer") != null)
        ireq.setNumberOfCopy(request.getIntegerProperty("COPIES:Integer"));
      // set orientations to print
      if (request.getProperty("ORIENTATIONS:Integer") != null)
      {
        ireq.setOrientation(request.getIntegerProperty("ORIENTATIONS:Integer"));
      }
      // set media to print
      if (request.getProperty("MEDIA:String") != null)
      {
        ireq.setMedia(request.getStringProperty("MEDIA:String"));
      }
      // set either sides to print
      if (request.getProperty("SIDES:String") != null)
      {
        ireq.setSide((String)request.getProperty("SIDES:String"));
      }

      // set document format
      if (request.getProperty("FILTER_OUTPUT_CONTENT_TYPE:String") != null)
      {
        // A content type set by an output filter wins over the request's own CONTENT_TYPE, so the
        // declared format matches the bytes actually sent.
        ireq.setDocumentFormat((String)request.getProperty("FILTER_OUTPUT_CONTENT_TYPE:String"));
      }
      else if(request.getProperty("CONTENT_TYPE:String") != null)
      {
        ireq.setDocumentFormat(request.getStringProperty("CONTENT_TYPE:String"));
      }

      // If page range(S) parsed are null, ignore PAGE_RANGES request.
      if (request.getProperty("PAGE_RANGES:String") != null &&
          IPPUtil.parsePageRanges(request.getStringProperty("PAGE_RANGES:String"))!= null)
      {
        // parsePageRanges returns null for a value it cannot parse, and that case drops page
        // ranges entirely instead of failing the job; the string is parsed a second time here to
        // get the value.
        ireq.setPageRanges(IPPUtil.parsePageRanges(request.getStringProperty
                                                   ("PAGE_RANGES:String")));
      }
    }

    try
    {
      String httpurl = request.getStringProperty("IPP_PRINTER_HTTP_URI:String");

      DeliveryUtil.log(this,"submitRequest(): Opening HTTP URL: "+httpurl, Logger.STATEMENT,
                       request.getProperties());
      DeliveryUtil.log(this,"submitRequest(): IPP request dump: "+ireq.dumpMessage(),
                       Logger.STATEMENT, request.getProperties());

      HTTPRequest hreq = new HTTPRequest(httpurl, "POST");

      // set to standard ipp content-type
      hreq.setContentType("application/ipp");
      // The IPP body always travels as application/ipp, whatever the document format inside it is.
      hreq.addRequestProperty("Connection","Keep-Alive");

      // SSL is turned on only when ENCTYPE equals "ssl", ignoring case; any other value sends
      // plain HTTP. This matches the https/http choice made in updatePrinterUri.
      if ((request.getStringProperty("ENCTYPE:String") != null) &&
          (request.getStringProperty("ENCTYPE:String").equalsIgnoreCase("ssl")))
      {
        hreq.setUseSSL(true);

        DeliveryUtil.log(this,"openRequest(): Using SSL ", Logger.STATEMENT,
                         request.getProperties());
        if (request.getProperty("CA_CERT_FILE:String") != null)
        {
          hreq.setCACertFile(request.getStringProperty("CA_CERT_FILE:String"));

          DeliveryUtil.log(this,
                           "submitRequest(): CA Certification file specified :"+
                           request.getStringProperty("CA_CERT_FILE:String"),
                           Logger.STATEMENT, request.getProperties());
        }
      }

      // Only "digest" and "basic" are recognised, ignoring case; any other AUTHTYPE value leaves
      // the request without authentication.
      if (request.getProperty("AUTHTYPE:String") != null)
      {
        if (request.getStringProperty("AUTHTYPE:String").equalsIgnoreCase("digest"))
          hreq.setDigestAuthentication(request.getStringProperty("USERNAME:String"), request.getStringProperty("PASSWORD:String"));
        if (request.getStringProperty("AUTHTYPE:String").equalsIgnoreCase("basic"))
          hreq.setBasicAuthentication(request.getStringProperty("USERNAME:String"), request.getStringProperty("PASSWORD:String"));
      }

      if (request.getProperty("PROXY_HOST:String") != null)
      {
        // use given proxy server
        int port = request.getIntegerProperty("PROXY_PORT:Integer", -1);
        // A proxy host without a port falls back to 80; for example PROXY_HOST "proxy" with no
        // PROXY_PORT connects through proxy:80.
        if (port == -1)
        {
          port = 80;
        }
        hreq.setProxy(request.getStringProperty("PROXY_HOST:String"), port);
      }
      // Proxy credentials are applied independently of PROXY_HOST and follow the same digest/basic
      // rule as server authentication.
      if (request.getProperty("PROXY_AUTHTYPE:String") != null)
      {
        if (request.getStringProperty("PROXY_AUTHTYPE:String").equalsIgnoreCase
            ("digest"))
          hreq.setProxyDigestAuthentication(request.getStringProperty("PROXY_USERNAME:String"),
                                request.getStringProperty("PROXY_PASSWORD:String"));
        if (request.getStringProperty("PROXY_AUTHTYPE:String").equalsIgnoreCase
            ("basic"))
          hreq.setProxyBasicAuthentication(request.getStringProperty("PROXY_USERNAME:String"),
                               request.getStringProperty("PROXY_PASSWORD:String"));
      }
      if (request.getProperty("TIMEOUT:Integer") != null)
      {
        hreq.setTimeout(request.getIntegerProperty("TIMEOUT:Integer"));
      }
      if (request.getProperty("IPP_HTTP_RESPONSE_CHECK_INTERVAL:Integer") != null)
      {
        hreq.setInterval(request.getIntegerProperty("IPP_HTTP_RESPONSE_CHECK_INTERVAL:Integer"));
      }
      // use chunked mode
      boolean chunked = request.getBooleanProperty("IPP_USE_CHUNKED_BODY:String");
      // The chunked setting is read as a boolean from a key ending in ":String"; without it a
      // content length has to be computed below.
      DeliveryUtil.log(this,"submitRequest(): HTTP chunked mode : "+chunked,Logger.STATEMENT,
                       request.getProperties());
      hreq.setIsChunked(chunked);

      DeliveryUtil.log(this,"submitRequest(): IPP request header length : "+
                       IPPMessageHandler.getMessageLength(ireq),Logger.STATEMENT, request.getProperties());

      // determine content-length if not chunked.
      if (!chunked)
      {
        // The HTTP body is the encoded IPP message followed by the document, so its length is the
        // sum of both. For example, CONTENT_LENGTH 10000 plus a 150-byte IPP message gives a
        // Content-Length of 10150.
        if (request.getProperty("CONTENT_LENGTH:Integer") != null)
        {
          hreq.setContentLength(request.getIntegerProperty("CONTENT_LENGTH:Integer")+IPPMessageHandler.getMessageLength(ireq));
        }
        else
        {
          try
          {
            // Without CONTENT_LENGTH the stream's available() count is taken as the document size.
            // A missing stream raises a NullPointerException here, which is caught and turns
            // chunked mode on instead.
            len = ((InputStream)request.getProperty("CONTENT:InputStream")).available();
            hreq.setContentLength(len+IPPMessageHandler.getMessageLength(ireq));
          }
          catch (Exception e)
          {
            DeliveryUtil.log(this,"submitRequest(): Error happened while getting the document length, force to use HTTP chunked mode.",Logger.STATEMENT,request.getProperties());
            // This falls back to chunked mode only for this HTTP request; the local chunked flag
            // logged above stays false.
            hreq.setIsChunked(true);
          }
        }
      }

      // full uri or uri param?
      hreq.setUseFullURL(request.getBooleanProperty("IPP_USE_FULL_URL:String"));

      hreq.setIsBuffered(false);

      // Open connection and send ipp request
      DeliveryUtil.log(this, "submitRequest(): Opening HTTP client. ",Logger.STATEMENT,
                       request.getProperties());

      client = new HTTPClient(request.getProperties());

      // The connection must be opened before anything is written; the IPP message then goes first
      // on the same stream, ahead of the document data.
      out = client.openRequest(hreq);

      IPPMessageHandler.writeMessage(ireq, out);

      // if print then send the document content. otherwise skip.
      if (ireq.getOperationId() == 2)
      {
        // Only print-job (operation 2) carries document data. Status, cancel and printer-attribute
        // queries send the IPP message alone, and for them any CONTENT_LENGTH is still added to
        // the declared length.
        DeliveryUtil.log(this,"submitRequest(): Writing the document to the server stream. ",
                         Logger.STATEMENT, request.getProperties());

        in  = (InputStream) request.getProperty("CONTENT:InputStream");
        // readWrite returns the number of bytes copied, which is logged; the input stream is not
        // closed here.
        len = DeliveryUtil.readWrite(in, out);
        DeliveryUtil.log(this, "submitRequest(): "+len+" bytes have sent to the server.",
                         Logger.STATEMENT, request.getProperties());
      }
      else
      {
        DeliveryUtil.log(this,"submitRequest(): This is not a printing request. Not writing any data to the server stream.",Logger.STATEMENT,request.getProperties());
      }

      // Sending the request returns the whole HTTP response, whose body is decoded as an IPP
      // message just below.
      HTTPResponse hres = client.submitRequest();

      client.closeRequest();

      DeliveryUtil.log(this,"submitRequest(): Closing HTTP client. ",Logger.STATEMENT,request.getProperties());

      // Get IPP response
      IPPMessage ires = IPPMessageHandler.generateIPPMessage
        (new ByteArrayInputStream(hres.getBody()));

      // The reply's status code comes from the same header field that holds the operation id in a
      // request. The parsed reply is stored on the request below for later status and cancel
      // calls.
      DeliveryUtil.log(this,"submitRequest(): IPP response dump: "+"\n"+ires.dumpMessage(),Logger.STATEMENT,request.getProperties());

      // determine the status code
      // if success with or without error or unknown
      if((ires.getStatusCode() == 0) ||
         (ires.getStatusCode() == 1) ||
         (ires.getStatusCode() == 2))
      {
        // Codes 0, 1 and 2 are the IPP successful range: ok, ok with ignored attributes, and ok
        // with conflicting attributes. They differ only in the prefix of the status message.
        String deliverStatus = "Sent successfully without errors";

        // if status code is either 1 or 2 notify response with cause
        if (ires.getStatusCode() == 1)
          deliverStatus = "Sent successfully with some ignored attributes";
        if (ires.getStatusCode() == 2)
          deliverStatus = "Sent successfully with some conflicting attributes";

        // extract job state and set to response
        IPPAttribute attr = ires.getJobAttribute("job-state");

        // A reply without job-state, for example one that carries only printer attributes, ends in
        // status -1 with the message "Unknown job state".
        if (attr != null)
        {
          // Expects job-state to decode as an Integer; any other value type throws
          // ClassCastException, which the catch below turns into an internal error.
          int jstate = ((Integer) attr.getValue()).intValue();
          // compare with the possible job states
          switch(jstate)
          {
          // IPP job states 3 and 4 are pending and pending-held; both get the same status and
          // message.
          case 3:
            // printing is pending in the server side
            request.setStatus(14);
							request.setStatusMessage(deliverStatus+" - printing is pending in the server side.");
						break;
          case 4:
            // printing is pending in the server side
            request.setStatus(14);
							request.setStatusMessage(deliverStatus+" - printing is pending in the server side.");
							break;
          case 5:
            // printing in process
            request.setStatus(14);
            request.setStatusMessage(deliverStatus+" - printing in process");
            break;
          // State 6 is processing-stopped, but it is reported with the same status and message as
          // state 5.
          case 6:
            // printing stopped
            request.setStatus(14);
            request.setStatusMessage(deliverStatus+" - printing in process");
            break;
          case 7:
            // print request canceled
            request.setStatus(12);
							request.setStatusMessage(deliverStatus+", but the printing request has been canceled in the server side.");
							break;
          // State 7 (canceled) and state 8 (aborted) share status 12, which is also used for
          // unknown states and server errors.
          case 8:
            // print request aborted
            request.setStatus(12);
							request.setStatusMessage(deliverStatus+", but printing request has been aborted in the server side.");
							break;
          case 9:
            // printing done
            request.setStatus(0);
            request.setStatusMessage(deliverStatus+" - printing done");
            break;
          default:
            // some unknown state
            request.setStatus(12);
            request.setStatusMessage(deliverStatus+", but printing status is unknown");
            break;
          }
        }
        else
        {
          request.setStatus(-1);
          request.setStatusMessage("Unknown job state");
        }
      }
      // if client error
      else if ((ires.getStatusCode() >= 1024) &&
               (ires.getStatusCode() < 1280))
      {

        // if cancel job and job not submitted then ignore
        if (ireq.getOperationId() == 8)
        {
          // set success status. job already cleared. There is no point of retrying cancel
          request.setStatus(0);
          // Operation 8 is the cancel built by cancelRequest. A client-error reply to it is
          // treated as the job having left the queue.
          request.setStatusMessage("Job already cleared from server queue");
        }
        else
        {
          // set status as failure
          request.setStatus(16);
          // IPP client errors run from 0x0400 to 0x04FF (1024 to 1279). Outside a cancel they all
          // become status 16, whatever the exact code.
          request.setStatusMessage("Failed: invalid request");
        }
      }
      // if some server error
      else if ((ires.getStatusCode() >= 1280) &&
               (ires.getStatusCode() < 1536))
      {
        // IPP server errors run from 0x0500 to 0x05FF (1280 to 1535). Any other code, such as 3 or
        // 1536, matches no branch and leaves the status at 15, as set at the start.
        request.setStatus(12);
        request.setStatusMessage("Failed: server error");
      }

      // add the response for further process
      request.addProperty("IPP_RESPONSE:IPPMessage", ires);

      DeliveryUtil.log(this,"submitRequest(): Exiting submitRequest()",Logger.STATEMENT,
                       request.getProperties());
    }
    catch (Exception e)
    {
      // set some internal error
      request.setStatus(19);
      // Any failure inside the try, whether network, parsing or casting, sets status 19 with the
      // exception's message and is rethrown wrapped. The reply is then not stored.
      request.setStatusMessage("Failed : Internal error : "+e.getMessage());
      throw new DeliveryException(e);
    }
    finally
    {
      // Runs on success and on failure alike; close errors are swallowed so they cannot hide the
      // real outcome or exception.
      if (out != null)
        try {out.close();} catch (Exception e) {}
      if (client != null)
        try{client.closeRequest();} catch(Exception e) {}
      client = null;
      out    = null;
      in     = null;
    }
  }

  /**
   * Request for print job status
   * @param pRequest Job information
   */
  public void updateRequestStatus(DeliveryRequest pRequest) throws DeliveryException
  {
    IPPDeliveryRequest request = (IPPDeliveryRequest) pRequest;

    DeliveryUtil.log(this, "updateRequestStatus() : Called", Logger.STATEMENT,
                     request.getProperties());

    IPPAttribute jobid  = null;
    IPPAttribute joburi = null;
    // get the job id
    IPPMessage ires = (IPPMessage) request.getProperty("IPP_RESPONSE:IPPMessage");

    // The reply stored by an earlier submitRequest supplies the job's identity; with no earlier
    // submit there is nothing to query.
    if (ires != null)
    {
      jobid  = ires.getJobAttribute("job-id");
      joburi = ires.getJobAttribute("job-uri");
    }

    // Both job-id and job-uri must be present in the stored reply. Otherwise the method only logs,
    // and the request's status stays as it was.
    if ((jobid != null) && (joburi != null))
    {
      // Operation 9 is the IPP get-job-attributes query. It reuses the earlier reply's job-id and
      // job-uri attribute objects as job attributes.
      IPPRequest ireq = new IPPRequest(256,
                                       9,
                                       request.getRequestId(),
                                       request.getStringProperty("IPP_ATTRIBUTE_CHARSET:String"),
                                       request.getStringProperty("IPP_NATURAL_LANGUAGE:String"),
                                       request.getStringProperty("URI:String"),
                                       request.getStringProperty("IPP_JOB_NAME:String"));

      ireq.addJobAttribute(jobid);
      ireq.addJobAttribute(joburi);
      // Storing the message makes submitRequest send this query instead of a new print job.
      // submitRequest then overwrites the stored reply and sets the status from the job-state in
      // the answer.
      request.addProperty("IPP_REQUEST:IPPMessage", ireq);

      submitRequest(request);
    }
    else
    {
      DeliveryUtil.log(this, "updateRequestStatus() : Request not submitted yet", Logger.STATEMENT,
                       request.getProperties());
    }

    DeliveryUtil.log(this, "updateRequestStatus() : Exiting updateRequestStatus()",Logger.STATEMENT,
                     request.getProperties());
  }

  /**
   * Cancel print request
   * @param pRequest Job information
   */
  public void cancelRequest(DeliveryRequest pRequest) throws DeliveryException
  {
    IPPDeliveryRequest request = (IPPDeliveryRequest) pRequest;

    DeliveryUtil.log(this, "cancelRequest() : Called", Logger.STATEMENT,
                     request.getProperties());

    IPPAttribute jobid  = null;
    IPPAttribute joburi = null;
    // get the job id
    IPPMessage ires = (IPPMessage) request.getProperty("IPP_RESPONSE:IPPMessage");

    if (ires != null)
    {
      jobid  = ires.getJobAttribute("job-id");
      joburi = ires.getJobAttribute("job-uri");
    }

    // Like updateRequestStatus, this needs the job-id and job-uri from a prior successful submit,
    // and otherwise only logs.
    if ((jobid != null) && (joburi != null))
    {
      // Operation 8 is cancel-job. submitRequest treats an IPP client-error reply to it as
      // success, since the job is no longer queued.
      IPPRequest ireq = new IPPRequest(256,
                                       8,
                                       request.getRequestId(),
                                       request.getStringProperty("IPP_ATTRIBUTE_CHARSET:String"),
                                       request.getStringProperty("IPP_NATURAL_LANGUAGE:String"),
                                       request.getStringProperty("URI:String"),
                                       request.getStringProperty("IPP_JOB_NAME:String"));

      ireq.addJobAttribute(jobid);
      ireq.addJobAttribute(joburi);

      request.addProperty("IPP_REQUEST:IPPMessage", ireq);

      submitRequest(request);
    }
    else
    {
      DeliveryUtil.log(this, "cancelRequest() : Request not submitted yet", Logger.STATEMENT,
                       request.getProperties());
    }

    DeliveryUtil.log(this, "cancelRequest() : Exiting cancelRequest()",Logger.STATEMENT,
                     request.getProperties());
  }

  /**
   * This method will query the configured IPP printer and  returns
   * supported document formats as a set of string. These string are MIME type.
   *
   * @return array of string with supported document formats
   * @param pRequest the delivery request
   */

  public String[] getSupportedOutputFormats(DeliveryRequest pRequest) throws DeliveryException
  {
    IPPDeliveryRequest request = (IPPDeliveryRequest) pRequest;

    DeliveryUtil.log(this, "getSupportedOutputFormats() : Called", Logger.STATEMENT,
                     request.getProperties());

    // Called here as well because this method can run before any submit. When URI is already set
    // it only re-derives the HTTP URL, so repeated calls give the same values.
    updatePrinterUri(request);

    // Creating GET-PRINTER-ATTRIBUTES request
    IPPRequest ireq = new IPPRequest(256,
                                     11,
                                     request.getRequestId(),
                                     request.getStringProperty("IPP_ATTRIBUTE_CHARSET:String"),
                                     request.getStringProperty("IPP_NATURAL_LANGUAGE:String"),
                                     request.getStringProperty("URI:String"),
                                     request.getStringProperty("IPP_JOB_NAME:String"));

    // submitRequest sends this stored message and leaves the parsed reply under
    // IPP_RESPONSE:IPPMessage. A failure there throws before the reply is read, so ires below is
    // not null on this path.
    request.addProperty("IPP_REQUEST:IPPMessage", ireq);

    // submit request
    submitRequest(request);

    // get the response
    IPPMessage ires = (IPPMessage) request.getProperty("IPP_RESPONSE:IPPMessage");

    // extract the supported formats
    IPPAttribute attrib = ires.getPrinterAttribute("document-format-supported");

    String formats[];

    if (attrib != null)
    {
      // Expects document-format-supported to decode as a Vector of MIME type strings, one per
      // supported format.
      Vector attrVal = (Vector)attrib.getValue();
      formats = (String []) attrVal.toArray(new String[attrVal.size()]);
    }
    else
    {
      // return any supported format
      formats = new String[]{"application/octet-stream"};
    }

    // Removing the stored query lets a later submitRequest on this request build a normal print
    // job again. The printer-attribute reply stays stored and replaces any earlier job reply.
    request.removeProperty("IPP_REQUEST:IPPMessage");

    DeliveryUtil.log(this, "getSupportedOutputFormats() : Exiting getSupportedOutputFormat()", Logger.STATEMENT,
                     request.getProperties());

    return formats;
  }

  // sets the http print url based on server info

  private void updatePrinterUri(DeliveryRequest pRequest)
  {
    IPPDeliveryRequest request = (IPPDeliveryRequest) pRequest;

    // An explicit URI takes priority; the host, port and printer name are used only when no URI is
    // given.
    if (request.getProperty("URI:String") == null)
    {
      if (request.getProperty("PORT:Integer") == null)
      {
        // The port defaults to 631, the standard IPP port. It is stored as a string and read back
        // with getStringProperty for concatenation.
        request.addProperty("PORT:Integer", "631");
      }

      String encoding=request.getStringProperty("URL_CHARACTER_ENCODING:String");
      String printerName=request.getStringProperty("IPP_PRINTER_NAME:String");
      
      if(encoding != null)
      {
        // Only the printer name is encoded, using URL_CHARACTER_ENCODING; the host and port are
        // inserted as given.
        printerName= DeliveryUtil.encodeDirectoryName(printerName, encoding);
      }
      
      // set the ipp uri
      request.addProperty("URI:String",
                          "ipp://"+request.getStringProperty("HOST:String") + ":"+
                                      request.getStringProperty("PORT:Integer")+printerName);

      // set the http print url
      if ((request.getProperty("ENCTYPE:String") != null) && ("ssl".equalsIgnoreCase(request.getStringProperty("ENCTYPE:String"))))
      {
        request.addProperty("IPP_PRINTER_HTTP_URI:String",
                          "https://"+request.getStringProperty("HOST:String") + ":"+
                                     request.getStringProperty("PORT:Integer") + printerName);
      }
      else
      {
        request.addProperty("IPP_PRINTER_HTTP_URI:String",
                            "http://"+request.getStringProperty("HOST:String") + ":"+
                              request.getStringProperty("PORT:Integer") + printerName);
      }
    }
    else
    {
      String uri = request.getStringProperty("URI:String");

      if ((request.getProperty("ENCTYPE:String") != null) && ("ssl".equalsIgnoreCase(request.getStringProperty("ENCTYPE:String"))))
      {
        uri = "https"+uri.substring(3);
      }
      else
      {
        uri = "http"+uri.substring(3);
      }

      // The ipp URI itself stays unchanged and is still sent inside the IPP message, while this
      // HTTP form is the address actually posted to.
      request.addProperty("IPP_PRINTER_HTTP_URI:String",uri);
    }
}
}
