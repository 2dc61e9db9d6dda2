/*
 * Adds a leniency setter to DateFormatContext; the copy constructor takes leniency from another
 * context, and a null one leaves the default of lenient.
 */
package oracle.cabo.share.nls;

/**
 * A DateFormatContext whose settings may be changed.
 */
public class MutableDateFormatContext extends DateFormatContext
{
  public MutableDateFormatContext()
  {
  }

  public MutableDateFormatContext(DateFormatContext context)
  {
    if (context != null)
    {
      _lenient = context.isLenient();
    }
  }

  public void setLenient(boolean lenient)
  {
    _lenient = lenient;
  }
}
