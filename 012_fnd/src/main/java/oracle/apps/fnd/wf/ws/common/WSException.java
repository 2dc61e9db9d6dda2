package oracle.apps.fnd.wf.ws.common;

/** A failure of the web service provider, wrapping its cause. */
public class WSException extends Exception
{
  public WSException(String message)
  {
    super(message);
  }

  public WSException(Throwable cause)
  {
    super(cause);
  }
}
