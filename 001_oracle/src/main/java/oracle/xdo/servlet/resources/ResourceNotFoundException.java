/*
 * Extends Exception, not IOException, so IOException handlers miss it; FileCUPSConfig and
 * FilePKIConfig wrap FileNotFoundException in it.
 */
package oracle.xdo.servlet.resources;

public class ResourceNotFoundException extends Exception
{
  public ResourceNotFoundException()
  {
    super();
  }

  public ResourceNotFoundException(String message)
  {
    super(message);
  }

  public ResourceNotFoundException(Throwable cause)
  {
    super(cause);
  }

  public ResourceNotFoundException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
