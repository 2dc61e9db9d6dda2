/*
 * A checked IOException subtype that only carries a message, a cause or both. A handler for
 * IOException therefore also catches it, and its four constructors pass these on unchanged.
 */
package oracle.xdo.servlet.resources;

import java.io.IOException;

public class DuplicateResourceException extends IOException
{
  public DuplicateResourceException()
  {
    super();
  }

  public DuplicateResourceException(String message)
  {
    super(message);
  }

  public DuplicateResourceException(Throwable cause)
  {
    super(cause);
  }

  public DuplicateResourceException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
