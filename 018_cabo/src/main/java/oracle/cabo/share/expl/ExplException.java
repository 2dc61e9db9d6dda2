package oracle.cabo.share.expl;

/**
 * An expression that cannot be parsed or evaluated.
 */
public class ExplException extends Exception
{
  public ExplException(String message)
  {
    super(message);
  }

  public ExplException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
