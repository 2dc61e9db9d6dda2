/*
 * Turns a RightFax delivery request into an HTTP POST. The document is wrapped in an XML message,
 * and that message replaces the request's content before the HTTP helpers send it. The reply body
 * is then parsed to set the request's final status, with 12 marking a refused fax or an unreadable
 * reply.
 */
package oracle.xdo.delivery.rightfax;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import oracle.xdo.delivery.AbstractDeliveryRequest;
import oracle.xdo.delivery.DeliveryException;
import oracle.xdo.delivery.DeliveryRequest;
import oracle.xdo.delivery.DeliveryRequestHandler;
import oracle.xdo.delivery.DeliveryUtil;
import oracle.xdo.delivery.http.HTTPDeliveryRequestHandler;
import oracle.xdo.delivery.http.HTTPRequest;
import oracle.xdo.delivery.http.HTTPResponse;
import oracle.xdo.common.log.Logger;

/**
 * Posts the document, Base64-encoded in an XML_FAX_SUBMIT message, to the
 * RightFax server at HOST:PORT/URI and reads its submit response: status
 * code 0 is a fax accepted, any other the server's error.
 */
public class RightFaxDeliveryRequestHandler implements DeliveryRequestHandler
{
  public void submitRequest(DeliveryRequest pRequest) throws DeliveryException
  {
    AbstractDeliveryRequest request = (AbstractDeliveryRequest) pRequest;
    ByteArrayOutputStream xml = new ByteArrayOutputStream();
    // The original document stream is read here, so this must happen before the content property
    // is replaced below.
    new RightFaxSubmitRequest((InputStream) request.getProperty("CONTENT:InputStream"),
                              request.getProperties()).writeRequest(xml);
    String uri = request.getStringProperty("URI:String");
    HTTPRequest hreq = HTTPDeliveryRequestHandler.createHTTPRequest(request, "POST",
                                                                    uri == null ? "/" : uri, null);
    hreq.setContentType("text/xml; charset=UTF-8");
    // Replacing the content makes the HTTP send post the XML message instead of the raw document.
    // The length is stored as a string.
    request.addProperty("CONTENT:InputStream", new ByteArrayInputStream(xml.toByteArray()));
    request.addProperty("CONTENT_LENGTH:Integer", String.valueOf(xml.size()));
    HTTPResponse res = HTTPDeliveryRequestHandler.send(request, hreq);
    // A nonzero status left by the HTTP send means the transport failed, so that status and
    // message are kept and no reply is parsed.
    if (request.getStatus() != 0)
      return;
    try
    {
      RightFaxSubmitResponse rfres = new RightFaxSubmitResponse(new ByteArrayInputStream(res.getBody()));
      DeliveryUtil.log(this, "submitRequest(): RightFax response: " + rfres.dumpMessage(), Logger.STATEMENT,
                       request.getProperties());
      // The message reads as "[unique id] server text", e.g. "[42] OK" for a reply with that id
      // and text.
      request.setStatusMessage("[" + rfres.getUniqueId() + "] " + rfres.getStatusMessage());
      request.setStatus(rfres.getStatusCode() == 0 ? 0 : 12);
    }
    catch (Exception e)
    {
      // An unparsable reply sets status 12 and also throws. A server-reported error only sets the
      // status.
      request.setStatus(12);
      request.setStatusMessage("Invalid RightFax response: " + e.getMessage());
      throw new DeliveryException(e);
    }
  }

  /**
   * No follow-up query is made, so the status set by submitRequest stands.
   */
  public void updateRequestStatus(DeliveryRequest pRequest) throws DeliveryException
  {
  }
}
