package oracle.xdo.service.client.scan;

/**
 * Thrown when a file cannot be scanned.
 */
public class ScanException extends Exception
{
  public ScanException(String message)
  {
    super(message);
  }

  public ScanException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
