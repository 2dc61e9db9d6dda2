/*
 * An IOException subtype whose constructors only forward a message and a cause, so callers can
 * tell this failure apart by its type.
 */
package oracle.xdo.servlet.resources;

import java.io.IOException;

public class ResourceNotExistException extends IOException
{
  public ResourceNotExistException()
  {
    super();
  }

  public ResourceNotExistException(String message)
  {
    super(message);
  }

  public ResourceNotExistException(Throwable cause)
  {
    super(cause);
  }

  public ResourceNotExistException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
