package oracle.cabo.share.nls;

/**
 * How dates are parsed: leniently or not.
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

  boolean _lenient = true;
}
