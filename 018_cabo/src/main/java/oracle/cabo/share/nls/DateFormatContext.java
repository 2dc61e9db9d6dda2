package oracle.cabo.share.nls;

/**
 * How dates are parsed: leniently or not, and where two-digit years
 * start.
 */
public class DateFormatContext
{
  public DateFormatContext()
  {
  }

  public boolean isLenient()
  {
    return _lenient;
  }

  public int getTwoDigitYearStart()
  {
    return _twoDigitYearStart;
  }

  boolean _lenient = true;
  int     _twoDigitYearStart = 1950;
}
