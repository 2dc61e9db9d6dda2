// Stand-in for the chart library's RowOutOfRangeException, which is not served: an index outside its range.
package oracle.dss.util;

public class RowOutOfRangeException extends Exception
{
  public RowOutOfRangeException(String message)
  {
    super(message);
  }
}
