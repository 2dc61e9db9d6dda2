// Stand-in for the chart library's EdgeOutOfRangeException, which is not served: an index outside its range.
package oracle.dss.util;

public class EdgeOutOfRangeException extends Exception
{
  public EdgeOutOfRangeException(String message)
  {
    super(message);
  }
}
