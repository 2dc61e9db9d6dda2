package oracle.cabo.ui.jsps;

import java.io.IOException;
import java.util.SimpleTimeZone;

import javax.servlet.ServletRequest;

import oracle.bali.share.nls.LocaleUtils;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.BodyBean;
import oracle.cabo.ui.beans.DocumentBean;
import oracle.cabo.ui.beans.HeadBean;
import oracle.cabo.ui.beans.MarlinBean;
import oracle.cabo.ui.beans.StyleSheetBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.cabo.ui.data.bind.AccessKeyBoundValue;
import oracle.cabo.ui.laf.base.LafTranslatedBoundValue;
import oracle.cabo.ui.laf.base.xhtml.CalendarRenderer;
import oracle.cabo.share.nls.MutableLocaleContext;

/**
 * The calendar dialog: a month to pick a date from for the field named by
 * the "source" parameter of the window that opened it, or, with a
 * "destination" parameter, that the picked date is sent to; in the date
 * pattern of the "pattern" parameter, the locale of
 * the "loc" parameter and the time zone offset (minutes) of "tzOffset",
 * with a Cancel button.  The months scroll within the dialog.
 */
class CalendarDialogJSP
{
  public static void service(ServletRenderingContext context) throws IOException
  {
    ServletRequest request = context.getServletRequest();

    String language = request.getParameter("loc");
    String tzOffset = request.getParameter("tzOffset");
    if ((language != null) || (tzOffset != null))
    {
      MutableLocaleContext locale = new MutableLocaleContext(context.getLocaleContext());
      if (language != null)
        locale.setFormattingLocale(LocaleUtils.getLocaleForIANAString(language));
      if (tzOffset != null)
      {
        try
        {
          locale.setTimeZone(new SimpleTimeZone(Integer.parseInt(tzOffset) * 60 * 1000, ""));
        }
        catch (NumberFormatException e)
        {
          // the time zone of the request stays
        }
      }
      context.setLocaleContext(locale);
    }

    String source = request.getParameter("source");
    String destination = request.getParameter("destination");
    context.setProperty(UIConstants.MARLIN_NAMESPACE,
                        CalendarRenderer.PICK_PATTERN_PROPERTY,
                        request.getParameter("pattern"));
    if (destination == null)
      context.setProperty(UIConstants.MARLIN_NAMESPACE,
                          CalendarRenderer.PICK_FOR_PROPERTY, source);

    MarlinBean calendar = CalendarUtils.createCalendar(context);
    String dest = getScrollURL(context, "cd");
    context.setProperty(UIConstants.MARLIN_NAMESPACE,
                        CalendarRenderer.SCROLL_URL_PROPERTY, dest);
    calendar.setAttributeValue(UIConstants.DESTINATION_ATTR,
                               (destination == null) ? dest : destination);

    LafTranslatedBoundValue cancelLabel = new LafTranslatedBoundValue("CANCEL_BUTTON_LABEL");
    ButtonBean cancel = new ButtonBean();
    cancel.setAttributeValue(UIConstants.TEXT_ATTR, new AccessKeyBoundValue(cancelLabel, false));
    cancel.setAttributeValue(UIConstants.ACCESS_KEY_ATTR, new AccessKeyBoundValue(cancelLabel, true));
    cancel.setOnClick("window.close();return false;");

    HeadBean head = new HeadBean();
    head.setAttributeValue(UIConstants.TITLE_ATTR,
                           new LafTranslatedBoundValue("CALENDAR_DIALOG_TITLE"));
    head.addIndexedChild(StyleSheetBean.sharedInstance());

    BodyBean body = new BodyBean();
    body.addIndexedChild(calendar);
    body.addIndexedChild(cancel);

    DocumentBean document = new DocumentBean();
    document.setMetaContainer(head);
    document.addIndexedChild(body);
    document.render(context);
  }

  /** The URL of the entry with the request's calendar parameters, which the months scroll to. */
  static String getScrollURL(ServletRenderingContext context, String entry)
  {
    ServletRequest request = context.getServletRequest();
    StringBuilder dest = new StringBuilder(GenericEntry.getGenericEntryURL(context, entry));
    String[] keep = {"source", "destination", "pattern", "loc", "tzOffset", "firstDOW",
                     UIConstants.VALUE_ATTR.getAttributeName(),
                     UIConstants.MIN_VALUE_ATTR.getAttributeName(),
                     UIConstants.MAX_VALUE_ATTR.getAttributeName()};
    for (int i = 0; i < keep.length; i++)
    {
      String value = request.getParameter(keep[i]);
      if (value != null)
        dest.append('&').append(keep[i]).append('=')
            .append(oracle.cabo.share.url.EncoderUtils.encodeUIXQueryParameter(value));
    }
    return dest.toString();
  }

  private CalendarDialogJSP()
  {
  }
}
