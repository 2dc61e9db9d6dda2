/*
 * Supplies the FTP request and its handler to the delivery framework; each create call returns a
 * new instance, and getFactory returns this factory.
 */
package oracle.xdo.delivery.ftp;

import oracle.xdo.delivery.DeliveryRequest;
import oracle.xdo.delivery.DeliveryRequestFactory;
import oracle.xdo.delivery.DeliveryRequestHandler;

public class FTPDeliveryRequestFactory implements DeliveryRequestFactory
{
	public FTPDeliveryRequestFactory()
	{
	}	
	
	public DeliveryRequest createRequest()
	{
		return new FTPDeliveryRequest();
	}
	
	public DeliveryRequestHandler createRequestHandler()
	{
		return new FTPDeliveryRequestHandler();
	}
	
	public DeliveryRequestFactory getFactory()
	{
		return this;
	}
}
