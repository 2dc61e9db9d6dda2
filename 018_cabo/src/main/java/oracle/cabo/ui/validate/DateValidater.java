package oracle.cabo.ui.validate;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.ui.RenderingContext;

/**
 * The format a date field shows and takes its date in: a pattern, or the
 * locale's date and time styles (java.text.DateFormat styles, -1 for
 * none).
 */
public class DateValidater extends ClientValidater
{
  public DateValidater(String pattern)
  {
    _pattern = pattern;
    _timeStyle = -1;
    _dateStyle = DateFormat.SHORT;
  }

  public DateValidater(int timeStyle, int dateStyle)
  {
    _pattern = null;
    _timeStyle = timeStyle;
    _dateStyle = dateStyle;
  }

  /**
   * Returns the format, in the locale and time zone of the rendering.
   */
  public DateFormat getDateFormat(RenderingContext context)
  {
    LocaleContext lc = context.getLocaleContext();
    DateFormat format;
    if (_pattern != null)
      format = new SimpleDateFormat(_pattern, lc.getFormattingLocale());
    else if (_timeStyle < 0)
      format = DateFormat.getDateInstance(
        (_dateStyle < 0) ? DateFormat.SHORT : _dateStyle, lc.getFormattingLocale());
    else if (_dateStyle < 0)
      format = DateFormat.getTimeInstance(_timeStyle, lc.getFormattingLocale());
    else
      format = DateFormat.getDateTimeInstance(_dateStyle, _timeStyle,
                                              lc.getFormattingLocale());
    format.setTimeZone(lc.getTimeZone());
    return format;
  }

  private final String _pattern;
  private final int _timeStyle;
  private final int _dateStyle;
}
