package oracle.xdo.delivery.filter;

import oracle.xdo.delivery.DeliveryException;
import oracle.xdo.delivery.DeliveryRequest;

/**
 * A request handler that can tell which document formats its destination
 * accepts, so that the "auto" filter can pick a conversion.
 */
public interface AutoFilterEnabledHandler
{
  String[] getSupportedOutputFormats(DeliveryRequest pRequest) throws DeliveryException;
}
