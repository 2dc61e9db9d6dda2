package oracle.xdo.das;

/**
 * A data access (DAS) operation on a data source failed.
 */
public class DASException extends Exception
{
  public DASException(String message)
  {
    super(message);
  }

  public DASException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
