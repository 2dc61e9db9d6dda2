package oracle.cabo.servlet.event.mobile;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Dictionary;

import oracle.cabo.share.config.Configuration;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.share.url.EncoderUtils;

/**
 * Helpers of the date picker event handler: the date the client sent, and
 * the URL of the calendar page that returns the picked date to the
 * handler.
 */
final class DateEventUtils
{
  /**
   * Parses the "value" parameter in the locale's short date format; the
   * current date when it is missing or unreadable.
   */
  static Date convertStringToDate(Dictionary params, LocaleContext context)
  {
    Object value = params.get(DateEventHandler.VALUE_PARAM);
    if (value != null)
    {
      DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT,
                                                     context.getFormattingLocale());
      format.setTimeZone(context.getTimeZone());
      try
      {
        return format.parse(value.toString());
      }
      catch (ParseException e)
      {
        // the current date is picked from
      }
    }
    return new Date();
  }

  /**
   * Returns the context-relative URL of the calendar page showing the
   * date, whose days go back to the URI with the "post" date event and
   * the token of the saved state.
   */
  static String getCalendarForwardURL(Dictionary params, String uri, String tok,
                                      long dateInMillis)
  {
    String jsps = Configuration.getConfiguration(null)
                    .getURI(Configuration.JSPS_DIRECTORY, "");
    String destination = uri + "?event=date&type=post&" +
                         DateEventHandler.TOK_PARAM + "=" +
                         EncoderUtils.encodeUIXQueryParameter(tok);
    StringBuilder url = new StringBuilder(jsps);
    url.append("a.jsp?_t=cd&value=").append(dateInMillis);
    url.append("&destination=").append(EncoderUtils.encodeUIXQueryParameter(destination));
    Object loc = params.get(DateEventHandler.LOC_PARAM);
    if (loc != null)
      url.append("&loc=").append(EncoderUtils.encodeUIXQueryParameter(loc.toString()));
    return url.toString();
  }

  /**
   * Returns the same URL, for a redirect of the browser.
   */
  static String getCalendarRedirectURL(Dictionary params, String uri, String tok,
                                       long dateInMillis)
  {
    return getCalendarForwardURL(params, uri, tok, dateInMillis);
  }

  private DateEventUtils()
  {
  }
}
