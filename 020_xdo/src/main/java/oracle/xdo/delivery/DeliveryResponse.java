package oracle.xdo.delivery;

/**
 * The status of a submitted request: 0 successful, 1 successful with
 * warnings, 10 invalid recipient, 11 I/O error, 12 server error, 13 busy,
 * 14 in process at the server, 16 invalid request, 17 invalid user,
 * 18 timeout, 19 client error.
 */
public interface DeliveryResponse
{
  int getStatus();

  String getStatusMessage();

  byte[] getBody();
}
