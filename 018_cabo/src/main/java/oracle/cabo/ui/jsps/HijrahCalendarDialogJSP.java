package oracle.cabo.ui.jsps;

import java.io.IOException;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.SimpleTimeZone;

import javax.servlet.ServletRequest;

import oracle.bali.share.nls.LocaleUtils;
import oracle.cabo.share.agent.Agent;
import oracle.cabo.share.nls.MutableFirstDayOfWeekContext;
import oracle.cabo.share.nls.MutableLocaleContext;
import oracle.cabo.share.url.EncoderUtils;
import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.BodyBean;
import oracle.cabo.ui.beans.DocumentBean;
import oracle.cabo.ui.beans.HeadBean;
import oracle.cabo.ui.beans.ImportScriptBean;
import oracle.cabo.ui.beans.MarlinBean;
import oracle.cabo.ui.beans.form.FormBean;
import oracle.cabo.ui.beans.form.ListBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.FlowLayoutBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.cabo.ui.data.bind.AccessKeyBoundValue;
import oracle.cabo.ui.laf.base.LafTranslatedBoundValue;

/**
 * Builds the Hijrah calendar dialog page with the calendar, a Hijrah/Gregorian view list and a
 * Cancel button. The layout depends on the agent type and on whether the agent can open multiple
 * windows.
 */
class HijrahCalendarDialogJSP
{
  @SuppressWarnings("compatibility:6849997241505194034")
  public static void service(ServletRenderingContext context) throws IOException
  {
    ServletRequest request = context.getServletRequest();

    // establish the locale context using the "loc" parameter.
    String language = request.getParameter("loc");
    MutableLocaleContext locale =
      new MutableLocaleContext(LocaleUtils.getLocaleForIANAString(language));

    // if a "tzOffset" parameter is specified, use it to set the time zone
    String tzOffsetStr = request.getParameter("tzOffset");
    if (tzOffsetStr != null)
    {
      try
      {
        // The offset is in minutes. For example, 180 becomes 180 * 60 * 1000 = 10,800,000 ms. A
        // non-numeric value leaves the locale's default time zone.
        int timeZoneOffset = Integer.parseInt(tzOffsetStr);
        locale.setTimeZone(new SimpleTimeZone(timeZoneOffset * 60 * 1000, ""));
      }
      catch (NumberFormatException nfe)
      { //ignore exception
      }
    }

    // if a "calType" parameter is specified, use it to set the calendar type, else the Hijrah calendar
    String calTypeStr = request.getParameter("calType");
    // Unlike tzOffset, a non-integer calType is not caught here, so the NumberFormatException
    // leaves service().
    locale.setCalendar((calTypeStr != null) ? Integer.parseInt(calTypeStr)
                                            : oracle.apps.fnd.i18n.common.util.Calendar.HIJRAH);
    
    // if a "firstDOW" parameter is specified, use it to set the first day of week
    String firstDayOfWeekStr = request.getParameter("firstDOW");
    if (firstDayOfWeekStr != null)
    {
      MutableFirstDayOfWeekContext firstDOWContext = new MutableFirstDayOfWeekContext();
      firstDOWContext.setEnabled(true);
      // A non-integer firstDOW also throws NumberFormatException out of service().
      firstDOWContext.setFirstDayOfWeek(Integer.valueOf(firstDayOfWeekStr));
      locale.setFirstDayOfWeekContext(firstDOWContext);
    }
    // This must run before getTranslatedString below, because that method reads the locale context
    // back from the context.
    context.setLocaleContext(locale);

    // Create the document, form and body elements
    DocumentBean document = new DocumentBean();
    oracle.cabo.ui.beans.form.FormBean form =
      new oracle.cabo.ui.beans.form.FormBean("a");

    // add calendar to its own row spanning two columns
    // agent type 0 uses the row element and all others use the flow element
    boolean  useRowLayout =
      (context.getAgent().getAgentType() == 0); 
    // Agent type 0 gets row layouts here and for the two rows below. Every other agent type gets
    // flow layouts.
    MutableUINode ctrlContainer;
    if (useRowLayout)
    {
      ctrlContainer = new RowLayoutBean();
      ctrlContainer.setAttributeValue(UIConstants.H_ALIGN_ATTR, "end");
    }
    else
    {
      ctrlContainer = new FlowLayoutBean();
    }

    // create the calendar
    MarlinBean calendar = 
      HijrahCalendarUtils.createCalendar(context);
    CellFormatBean cell = new oracle.cabo.ui.beans.layout.CellFormatBean();
    cell.setColumnSpan(2);
    cell.addIndexedChild(calendar);
    ctrlContainer.addIndexedChild(cell);

    // set the destination URI
    String dest = GenericEntry.getGenericEntryURL(context,
                                                  "hcd");
    // In the single-window branch this destination is replaced by the cancel uri when one is
    // found.
    calendar.setAttributeValue(UIConstants.DESTINATION_ATTR,
                               dest);

    // add the spacer
    MutableUINode secondRow;
    if (useRowLayout)
    {
      secondRow = new RowLayoutBean();
    }
    else
    {
      secondRow = new FlowLayoutBean();
    }
    secondRow.addIndexedChild(new SpacerBean(1, 8));

    // row holding the view list and the Cancel button
    MutableUINode thirdRow;
    if (useRowLayout)
    {
      thirdRow = new RowLayoutBean();
    }
    else
    {
      thirdRow = new FlowLayoutBean();
    }

    // create the drop down list
    cell = new oracle.cabo.ui.beans.layout.CellFormatBean();
    final String view = request.getParameter("view");
    calendar.setAttributeValue("view", view); // just to pass them on

    ListBean list = new ListBean();
    list.setSize(1);
    list.setSelectedValue(view);
    // The onChange script is rebuilt from the current request parameters so that switching the
    // view keeps the dialog state.
    list.setOnChange(_createDestination(request, dest));

    // Either label may be null if its resource is missing. The error is logged, not thrown.
    OptionBean hcOption =
      new OptionBean(getTranslatedString(context, "HD_HIJRAH_CALENDAR"), "hijrah");
    OptionBean gcOption =
      new OptionBean(getTranslatedString(context, "HD_GREGORIAN_CALENDAR"), "gregorian");
    list.addIndexedChild(hcOption);
    list.addIndexedChild(gcOption);

    cell.setHAlign("start");
    cell.addIndexedChild(list);
    thirdRow.addIndexedChild(cell);

    // add the Cancel button
    LafTranslatedBoundValue cancelLabel = new LafTranslatedBoundValue("CANCEL_BUTTON_LABEL");
    // Both values derive from the same label: false yields the display text and true yields the
    // access key.
    AccessKeyBoundValue cancelText = new AccessKeyBoundValue(cancelLabel, false);
    AccessKeyBoundValue cancelAcceleratorKey = new AccessKeyBoundValue(cancelLabel, true);

    ButtonBean cancel = new ButtonBean();
    cancel.setAttributeValue(UIConstants.TEXT_ATTR,
                             cancelText);
    cancel.setAttributeValue(UIConstants.ACCESS_KEY_ATTR,
                             cancelAcceleratorKey);
    Object multWinCapabilityObj = context.getAgent().getCapability( Agent.CAP_MULTIPLE_WINDOWS );
    // Only Boolean.TRUE counts as multi-window capable. A null or any other capability value takes
    // the single-window path.
    boolean hasMultWinCapability = Boolean.TRUE.equals(multWinCapabilityObj);
    // This form is placed on the page only in the single-window layout.
    FormBean cancelForm = new FormBean("b");

    if (hasMultWinCapability) // multiple windows can be created
    {
      cancel.setOnClick("return _doCancel()");
    }
    else
    {
      // must refresh the current document
      String uri = request.getParameter("uri");
      // A uri whose scheme is not http or https is dropped, and the encoder's default URL is used
      // in its place.
      if ((uri != null) && !_isWebURI(uri))
      {
        uri = null;
      }
      if (uri == null)
      {
        uri = context.getURLEncoder().getDefaultURL();
      }

      if (uri != null)
      {
        form.setMethod("post");

        dest = GenericEntry.getGenericEntryURL(context,
                                               "cd",
                                               false);
        form.setAttributeValue(UIConstants.DESTINATION_ATTR,
                               dest);

        cancelForm.setAttributeValue(UIConstants.DESTINATION_ATTR,
                                     uri);

        // This overrides the "hcd" destination set above, so a date pick returns to uri.
        calendar.setAttributeValue(UIConstants.DESTINATION_ATTR,
                                   uri);
      }

      StringBuffer tokRedirUri = new StringBuffer();
      URLEncoder urlEncoder = context.getURLEncoder();
      // The keys go through the URL encoder. The token value is passed exactly as received.
      String eventKey = urlEncoder.encodeParameter("event");
      String tokenKey = urlEncoder.encodeParameter("tok");
      String tokenValue = request.getParameter("tok");


      // construct a redirect URI for cancel
      EncoderUtils.appendURLArguments(tokRedirUri,
                                      uri,
                                      new String[] { tokenKey, tokenValue, 
                                                     eventKey, 
                                                     "cancel" });

      // In this branch Cancel navigates to uri with the token and event=cancel, not through a
      // script.
      cancel.setDestination(tokRedirUri.toString());

      // set up the value map for the marlin bean
      Dictionary values = new Hashtable();
      // Hashtable rejects null values, so only parameters that are present are stored.
      if (tokenValue != null)
        values.put( "tok", tokenValue );
      if (uri != null)
        values.put( "uri", uri );
      calendar.setAttributeValue(UIConstants.NAME_VALUES_ATTR,
                                 values);

      // The "month" and "year" parameters carry the month/year of the
      //  selected calendar; SCROLLED_VALUE_ATTR is set to month+year.
      String month = request.getParameter("month");
      String year = request.getParameter("year");
      
      if (month != null && year != null)
      {
        try
        {
          // The stored value is the numeric sum. For example, month "3" and year "1445" give 1448.
          // If either one is not a number, the value set from the request by createCalendar is
          // kept.
          Long scrolled = new Long(Long.parseLong(month)+Long.parseLong(year)); 
          calendar.setAttributeValue(UIConstants.SCROLLED_VALUE_ATTR, scrolled);
        }
        catch (NumberFormatException nfe)
        { //ignore exception
        }
      }
    }
    
    cell = new oracle.cabo.ui.beans.layout.CellFormatBean();
    cell.setHAlign("end");
    cell.addIndexedChild(cancel);
    thirdRow.addIndexedChild(cell);

    // Create a body element
    BodyBean body =
      new BodyBean();

    // Add our root element to the body
    document.addIndexedChild(body);

    // Create the head element
    HeadBean head = new HeadBean();
    head.setAttributeValue(UIConstants.TITLE_ATTR,
                           context.getLookAndFeel().getTranslatedValue(locale, "CALENDAR_DIALOG_TITLE"));

    // The imported script supplies the _doCancel() handler used by the Cancel button in this mode.
    if (hasMultWinCapability) // multiple windows can be created
    {
      // create the script bean and configures its attributes
      ImportScriptBean script = new ImportScriptBean();
      script.setNames(new String[] { "_doCancel()", "_selectDate()" });

      // add script to the head element
      head.addIndexedChild(script);

      // add elements to the form
      // Create a new TableLayoutBean and add the components
      TableLayoutBean tableLayout = new TableLayoutBean();
      // Calendar, spacer and button rows share the single form "a".
      form.addIndexedChild(tableLayout);
      tableLayout.addIndexedChild(ctrlContainer);
      tableLayout.addIndexedChild(secondRow);
      tableLayout.addIndexedChild(thirdRow);
      
      // Associate the form with the body element
      body.addIndexedChild(form);
    }
    else
    {

      // Calendar and spacer go in the posting form "a". The view list and Cancel row go in form
      // "b", whose destination is uri.
      StackLayoutBean calendarLayout = new StackLayoutBean();
      calendarLayout.addIndexedChild(ctrlContainer);
      calendarLayout.addIndexedChild(secondRow);
      form.addIndexedChild(calendarLayout);
      cancelForm.addIndexedChild(thirdRow);
      
      // Associate the form with the body element
      StackLayoutBean stackLayoutBean = new StackLayoutBean();
      stackLayoutBean.addIndexedChild(form);
      stackLayoutBean.addIndexedChild(cancelForm);
      body.addIndexedChild(stackLayoutBean);
    }

    // associate the meta container bean with the document bean
    document.setMetaContainer(head);

    // render the document body to the context
    document.render(context);
  }

  /**
   * Builds the view list's onChange call, for example dest "/x" with loc=en gives
   * "_changeView(this,'/x?&loc=en');". "_t" and "view" are left out, and names and values are
   * escaped for the single-quoted literal.
   */
  private static String _createDestination(ServletRequest request, String dest)
  {
    String onClick = "_changeView(this,'";
    onClick += dest;
    onClick += (onClick.indexOf('?') != -1) ? '&' : '?';
    
    Enumeration paramNames = request.getParameterNames();

    while (paramNames.hasMoreElements())
    {
      String param = paramNames.nextElement().toString();

      // don't follow the parameters "_t" and "view"
      if (!param.equals("_t") && !param.equals("view"))
        onClick += "&"+_escapeJSString(_encodeURLParam(param))+"="
                   +_escapeJSString(_encodeURLParam(request.getParameter(param)));
    }

    // append the trailing quote and right parenthesis
    onClick += "');";

    return onClick;
  }

  // returns true if the URI is relative or uses the http or https scheme
  private static boolean _isWebURI(String uri)
  {
    // No colon means a relative URI. A colon after a '/', '?' or '#' is not a scheme separator, as
    // in "/a?t=1:2". A leading colon gives an empty prefix and returns false.
    int colon = uri.indexOf(':');
    if (colon == -1)
      return true;

    String prefix = uri.substring(0, colon);
    if ((prefix.indexOf('/') != -1) ||
        (prefix.indexOf('?') != -1) ||
        (prefix.indexOf('#') != -1))
      return true;

    return prefix.equalsIgnoreCase("http") || prefix.equalsIgnoreCase("https");
  }

  // escapes backslashes and single quotes for use in a single-quoted
  // JavaScript string literal
  private static String _escapeJSString(String text)
  {
    // A null text becomes the literal "null".
    String str = String.valueOf(text);
    // Backslashes are doubled first so that the backslashes added before quotes are not doubled
    // again.
    return str.replace("\\", "\\\\").replace("'", "\\'");
  }

  // URL-encodes a query parameter name or value
  private static String _encodeURLParam(String text)
  {
    String str = String.valueOf(text);
    try
    {
      return java.net.URLEncoder.encode(str, "UTF-8");
    }
    catch (java.io.UnsupportedEncodingException e)
    {
      return str;
    }
  }

  /**
   * Retreives a translated String.  If exceptions are encountered, this
   * method returns null and logs the exception.
   */
  private static String getTranslatedString(ServletRenderingContext context,
                                            String key)
  {
    try
    {
      // Returns null on a missing resource, and callers get a null label.
      return context.getLookAndFeel().getTranslatedString(context.getLocaleContext(), key);
    }
    catch (MissingResourceException e)
    {
      logError(context, e);
      return null;
    }
   }

  protected static void logError(ServletRenderingContext context, Throwable error)
  {
    context.getErrorLog().logError(error);
  }

}
