package oracle.apps.fnd.soa.util;

/** A failure of the SOA provider, wrapping its cause. */
public class SOAException extends Exception
{
  public SOAException(String message)
  {
    super(message);
  }

  public SOAException(Throwable cause)
  {
    super(cause);
  }
}
