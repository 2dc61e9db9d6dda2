package oracle.cabo.servlet.event.mobile;

import java.io.IOException;
import java.util.Date;
import java.util.Dictionary;

import oracle.bali.share.nls.LocaleUtils;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventHandler;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.util.ForwardUtils;
import oracle.cabo.servlet.util.RedirectUtils;
import oracle.cabo.share.nls.LocaleContext;

/** Calendar picker servlet event handler. */
public class DateEventHandler extends PickerEventHandler
{
  /** Don't instantiate this class directly, use getEventHandler() instead.
   * @see getEventHandler
   */
  public DateEventHandler()
  {
  }

  /**
   * Handles the 'pre' calendar picker event of name 'date' by setting a
   * forward (or, if that fails, a redirect) to bring up the calendar picker
   * page.  Events with another name return null.
   * The method checks the 'value' parameter to bring up the calendar picker
   * with a pre-selected value.  If the 'convert' parameter is set to 'true',
   * the value is treated like a date string, parsed with the locale from the
   * 'loc' parameter or the context.  Otherwise the value is treated like a
   * long; if it can't be parsed, the current date is used.
   */
  protected EventResult handlePreType(BajaContext context, Page page,
                                      PageEvent event)
    throws IOException
  {
    // Only events named "date" are handled; returning null leaves every other name to other
    // handling.
    if (!event.getName().equals("date"))
    {
      return null;
    }

    // set _uixTFPE to current state
    String tok = saveState(context, page, event);

    // check if client prefers to use a string value
    String convert = event.getParameter("convert");
    boolean useStringDate = false;
    // Only the exact lowercase "true" selects string parsing; any other value, or none, reads the
    // value as milliseconds.
    if (Boolean.TRUE.toString().equals(convert))
      useStringDate = true;

    // A snapshot of all event parameters, used for the locale, the URI and both picker URLs.
    Dictionary params = getParameterMap(event);

    long dateInMillis;
    // check for target date
    if (useStringDate)
    {
      dateInMillis = DateEventUtils.convertStringToDate( params,
                                                         getLocaleContext(context, params)).getTime();
    }
    else
    {
      // parse date value from string
      long temp = 0L;

      try
      {
        // Long.parseLong(null) also throws NumberFormatException, so a missing value falls back to
        // the current time.
        temp = Long.parseLong(event.getParameter(VALUE_PARAM));
      }
      catch (NumberFormatException nfe)
      {
        Date now = new Date();
        temp = now.getTime();
        // Logs the raw parameter, which is printed as "null" when the parameter is absent.
        context.getErrorLog().logMessage("Couldn't convert value '" +
                                         event.getParameter(VALUE_PARAM) +
                                         "' to long");
      }
      dateInMillis = temp;
    }
    // Computed once so the forward and the fallback redirect use the same URI.
    String uri = getURI(context, params);

    // Any exception from the forward, not only IOException, falls back to the redirect below; the
    // preselected time goes into both URLs, for example 0 for the epoch.
    try
    {
      // attempt to call ForwardUtils
      ForwardUtils.forward(context, DateEventUtils.
        getCalendarForwardURL(params, uri, tok, dateInMillis));

    // The forward has already produced the response, and this result page signals that.
    return new EventResult(RedirectUtils.getResponseCompletePage());
    }
    catch (Exception e)
    {
      // the forward failed, so fall back to a redirect page
      // which loads up the real picker URL
      Page pagery =
        RedirectUtils
          .getRedirectPage(DateEventUtils.
                             getCalendarRedirectURL(params, uri, tok, dateInMillis));
      return new EventResult(pagery);
    }
  }

  /**
   * Reads the chosen date as milliseconds; a missing or invalid value quietly uses the current
   * date. The result keeps the current page and receives the saved parameters, with the chosen
   * Date under the saved "source" name.
   */
  protected EventResult handlePostType(BajaContext context, Page page,
                                       PageEvent event)
    throws IOException
  {
    Date value;

    try
    {
      // load longValue that was selected
      long longValue = Long.parseLong(event.getParameter(VALUE_PARAM));

      // set Date with longValue
      value = new Date(longValue);

    }
    catch (NumberFormatException nfe)
    {
      // couldn't convert value to long; use the current date
      value = new Date();

    }

    EventResult result = new EventResult(page);

    // get token from the event
    String tok = event.getParameter(TOK_PARAM);

    // restore results and set calendar property to the date as selected from
    // user.
    restoreState(context, page, event, result, tok, value);

    return result;
  }

  /**
   * Get the EventHandler instance to use for the calendar picker.  Use this
   * implementation here as the default implementation.
   * @return The current EventHandler for this class.
   */
  public static EventHandler getEventHandler()
  {
    return _HANDLER;
  }

  /**
   * Get the LocaleContext current for this request/user.  If the locale is 
   * set in the parameters it is used, else the context is queried for 
   * a locale.
   * @return The locale context for this request.
   */
  protected LocaleContext getLocaleContext(BajaContext context, Dictionary params)
  {
    // A "loc" parameter overrides the request locale and is read as an IANA tag such as "en-US".
    Object locOverride = params.get(LOC_PARAM);
    String loc = null;
    if (locOverride != null)
      loc = locOverride.toString();

    if (loc != null)
      return new LocaleContext(LocaleUtils.getLocaleForIANAString(loc));

    return context.getLocaleContext();
  }

  /**
   * Get the URI of the request servlet.  This may be overridden to provide a
   * custom URL.
   * @return The URI for this request.
   */
  protected String getURI(BajaContext context, Dictionary params)
  {
    // getRequestURI returns the path without the query string.
    return context.getServletRequest().getRequestURI();
  }

  private static final int SECONDS_PER_MINUTE = 60;
  private static final int SECONDS_PER_HOUR = 3600;
  private static final int MILLIS_PER_SECOND = 1000;
  /**
   * The class has no instance fields, so this single instance is shared by every request.
   */
  private static EventHandler _HANDLER = new DateEventHandler();

  /**
   * Name of the query parameter which holds the token of the saved state.
   */
  public static final String TOK_PARAM = "tok";

  /**
   * Name of the query parameter which will be searched for the date value of the
   * selection.
   */
  public static final String VALUE_PARAM = "value";

  /** Name of the parameter which holds the locale to use. */
  public static final String LOC_PARAM = "loc";
}
