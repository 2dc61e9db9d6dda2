// Stand-in for the chart library's LayerOutOfRangeException, which is not served: an index outside its range.
package oracle.dss.util;

public class LayerOutOfRangeException extends Exception
{
  public LayerOutOfRangeException(String message)
  {
    super(message);
  }
}
