/*
 * Sends the document through the HTTP channel's helpers. submitRequest builds a PUT to the remote
 * directory and file name with HTTPDeliveryRequestHandler.createHTTPRequest, sets its content type
 * and passes it to HTTPDeliveryRequestHandler.send, while updateRequestStatus does nothing.
 */
package oracle.xdo.delivery.webdav;

import oracle.xdo.delivery.AbstractDeliveryRequest;
import oracle.xdo.delivery.DeliveryException;
import oracle.xdo.delivery.DeliveryRequest;
import oracle.xdo.delivery.DeliveryRequestHandler;
import oracle.xdo.delivery.http.HTTPDeliveryRequestHandler;
import oracle.xdo.delivery.http.HTTPRequest;

/**
 * Puts the document on the WebDAV server with an HTTP PUT; the HTTP status
 * gives the request status as for the HTTP channel.
 */
public class WebDAVDeliveryRequestHandler implements DeliveryRequestHandler
{
  public void submitRequest(DeliveryRequest pRequest) throws DeliveryException
  {
    // The cast needs the request to be an AbstractDeliveryRequest, as WebDAVDeliveryRequest is;
    // any other type throws ClassCastException.
    AbstractDeliveryRequest request = (AbstractDeliveryRequest) pRequest;
    HTTPRequest hreq =
      HTTPDeliveryRequestHandler.createHTTPRequest(request, "PUT",
                                                   request.getStringProperty("WEBDAV_REMOTE_DIRECTORY:String"),
                                                   request.getStringProperty("WEBDAV_REMOTE_FILENAME:String"));
    String type = request.getStringProperty("CONTENT_TYPE:String");
    // Without a CONTENT_TYPE property the body goes out as application/octet-stream.
    hreq.setContentType(type != null ? type : "application/octet-stream");
    HTTPDeliveryRequestHandler.send(request, hreq);
  }

  public void updateRequestStatus(DeliveryRequest pRequest) throws DeliveryException
  {
  }
}
