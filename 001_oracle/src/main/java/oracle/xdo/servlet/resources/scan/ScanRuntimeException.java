/*
 * An unchecked exception for scan failures, carrying a message, a cause, both, or a scan code with
 * its message.
 */
package oracle.xdo.servlet.resources.scan;

public class ScanRuntimeException extends RuntimeException
{
  public ScanRuntimeException()
  {
    super();
  }

  public ScanRuntimeException(String message)
  {
    super(message);
  }

  public ScanRuntimeException(Throwable cause)
  {
    super(cause);
  }

  /**
   * A scan result: its code and message.
   */
  public ScanRuntimeException(String code, String message)
  {
    // For code "X" and message "m" the exception's message reads "X: m".
    super(code + ": " + message);
  }

  public ScanRuntimeException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
