package oracle.apps.fnd.common;

/**
 * An unchecked exception that carries the exception which caused it.
 */
public class WrappedException extends RuntimeException
{
  public WrappedException(Throwable pCause)
  {
    super(pCause == null ? null : pCause.toString(), pCause);
  }

  public Throwable getWrappedException()
  {
    return getCause();
  }
}
