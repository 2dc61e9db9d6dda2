package oracle.xdo.delivery.rightfax;

import java.io.OutputStream;

import oracle.xdo.delivery.DeliveryException;

/**
 * An XML message sent to the RightFax server.
 */
public interface RightFaxRequest
{
  void writeRequest(OutputStream out) throws DeliveryException;
}
