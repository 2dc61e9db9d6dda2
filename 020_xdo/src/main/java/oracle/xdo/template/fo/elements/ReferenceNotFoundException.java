package oracle.xdo.template.fo.elements;

/**
 * Thrown when a formatting object names a region, master or id that the document does not hold.
 */
public class ReferenceNotFoundException extends RuntimeException
{
  public ReferenceNotFoundException(String msg)
  {
    super(msg);
  }
}
