/*
 * Wraps one HTTPClient built from the given properties, and calls must come in order. openRequest
 * remembers the AS2 request and returns the stream the body is written to. submitRequest pairs the
 * HTTP response with that request, so receipt checks can use its MIC and certificates.
 * closeRequest comes last. getResponse is null until submitRequest has run.
 */
package oracle.xdo.delivery.as2;

import java.io.OutputStream;
import java.util.Hashtable;

import oracle.xdo.delivery.DeliveryException;
import oracle.xdo.delivery.http.HTTPClient;

/**
 * Sends an AS2 message over HTTP and reads the response and its receipt.
 */
public class AS2Client
{
  private final HTTPClient mClient;
  private AS2Request mRequest;
  private AS2Response mResponse;

  public AS2Client(Hashtable pProperties)
  {
    mClient = new HTTPClient(pProperties);
  }

  public OutputStream openRequest(AS2Request pRequest) throws DeliveryException
  {
    mRequest = pRequest;
    return mClient.openRequest(pRequest);
  }

  public AS2Response submitRequest() throws DeliveryException
  {
    mResponse = new AS2Response(mClient.submitRequest(), mRequest);
    return mResponse;
  }

  public AS2Response getResponse()
  {
    return mResponse;
  }

  public void closeRequest()
  {
    mClient.closeRequest();
  }
}
