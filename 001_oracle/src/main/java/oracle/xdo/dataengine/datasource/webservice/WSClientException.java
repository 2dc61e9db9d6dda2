package oracle.xdo.dataengine.datasource.webservice;

/**
 * A web service data set could not call its service.
 */
public class WSClientException extends Exception
{
  public WSClientException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
