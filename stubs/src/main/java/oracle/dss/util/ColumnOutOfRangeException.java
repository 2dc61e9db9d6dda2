// Stand-in for the chart library's ColumnOutOfRangeException, which is not served: an index outside its range.
package oracle.dss.util;

public class ColumnOutOfRangeException extends Exception
{
  public ColumnOutOfRangeException(String message)
  {
    super(message);
  }
}
