// Stand-in for the chart library's SliceOutOfRangeException, which is not served: an index outside its range.
package oracle.dss.util;

public class SliceOutOfRangeException extends Exception
{
  public SliceOutOfRangeException(String message)
  {
    super(message);
  }
}
