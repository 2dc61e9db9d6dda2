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

  public ScanRuntimeException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
