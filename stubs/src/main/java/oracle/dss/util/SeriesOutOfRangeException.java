// Stand-in for the chart library's SeriesOutOfRangeException, which is not served: an index outside its range.
package oracle.dss.util;

public class SeriesOutOfRangeException extends Exception
{
  public SeriesOutOfRangeException(String message)
  {
    super(message);
  }
}
