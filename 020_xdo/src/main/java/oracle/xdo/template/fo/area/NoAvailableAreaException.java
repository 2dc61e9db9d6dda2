package oracle.xdo.template.fo.area;

/**
 * Thrown by the layout when an object can never fit the area left to it
 * (for example a leader longer than any line), so that the layout stops
 * instead of retrying on a new area forever.
 */
public class NoAvailableAreaException extends RuntimeException
{
  public NoAvailableAreaException(String msg)
  {
    super(msg);
  }
}
