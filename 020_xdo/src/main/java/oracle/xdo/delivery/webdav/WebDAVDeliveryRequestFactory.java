/*
 * Pairs the WebDAV request with its handler: createRequest makes an empty WebDAVDeliveryRequest,
 * createRequestHandler makes a new WebDAVDeliveryRequestHandler on each call, and getFactory
 * returns this same factory.
 */
package oracle.xdo.delivery.webdav;

import oracle.xdo.delivery.DeliveryRequest;
import oracle.xdo.delivery.DeliveryRequestFactory;
import oracle.xdo.delivery.DeliveryRequestHandler;

public class WebDAVDeliveryRequestFactory implements DeliveryRequestFactory
{
  public DeliveryRequest createRequest()
  {
    return new WebDAVDeliveryRequest();
  }

  public DeliveryRequestHandler createRequestHandler()
  {
    return new WebDAVDeliveryRequestHandler();
  }

  public DeliveryRequestFactory getFactory()
  {
    return this;
  }
}
