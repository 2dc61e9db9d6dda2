package oracle.xdo.delivery.http;

/**
 * The name under which the scheduler's notification sends its HTTP request;
 * the work is HTTPClient's.
 */
public class HTTPClient_2 extends HTTPClient
{
  public HTTPClient_2()
  {
  }
}
