/*
 * Lets callers set the day and the enabled flag; LocaleContext uses the day only while it is
 * enabled, otherwise it derives the day from the locale.
 */
package oracle.cabo.share.nls;

/**
 * A FirstDayOfWeekContext whose day may be changed.
 */
public class MutableFirstDayOfWeekContext extends FirstDayOfWeekContext
{
  public MutableFirstDayOfWeekContext()
  {
  }

  public void setEnabled(boolean enabled)
  {
    _enabled = enabled;
  }

  public void setFirstDayOfWeek(Integer firstDayOfWeek)
  {
    _firstDayOfWeek = firstDayOfWeek;
  }
}
