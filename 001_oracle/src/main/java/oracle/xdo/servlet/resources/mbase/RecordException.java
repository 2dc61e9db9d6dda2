/*
 * Signals errors on the fields of records and keys. It extends IOException, so callers that catch
 * IOException also catch it.
 */
package oracle.xdo.servlet.resources.mbase;

public class RecordException extends java.io.IOException
{
  public RecordException()
  {
    super();
  }

  public RecordException(String message)
  {
    super(message);
  }

  public RecordException(Throwable cause)
  {
    super(cause);
  }

  public RecordException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
