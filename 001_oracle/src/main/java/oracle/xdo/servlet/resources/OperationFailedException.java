/*
 * An IOException subtype whose constructors only forward a message and a cause, so callers can
 * tell this failure apart by its type.
 */
package oracle.xdo.servlet.resources;

import java.io.IOException;

public class OperationFailedException extends IOException
{
  public OperationFailedException()
  {
    super();
  }

  public OperationFailedException(String message)
  {
    super(message);
  }

  public OperationFailedException(Throwable cause)
  {
    super(cause);
  }

  public OperationFailedException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
