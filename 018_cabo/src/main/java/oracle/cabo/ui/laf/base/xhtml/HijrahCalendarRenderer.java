package oracle.cabo.ui.laf.base.xhtml;

import java.io.IOException;
import java.util.Date;
import java.util.Dictionary;
import java.util.Enumeration;

import oracle.apps.fnd.i18n.common.text.DateFormatSymbols;
import oracle.apps.fnd.i18n.common.text.SimpleDateFormat;
import oracle.apps.fnd.i18n.common.util.Calendar;
import oracle.apps.fnd.i18n.common.util.Deviation;
import oracle.apps.fnd.i18n.common.util.HijrahCalendar;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.share.config.AccessibilityMode;
import oracle.cabo.share.config.Configuration;
import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.share.url.EncoderUtils;
import oracle.cabo.share.url.URLEncoder;
import oracle.cabo.share.util.FastMessageFormat;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.form.SubmitButtonBean;
import oracle.cabo.ui.data.bind.AccessKeyBoundValue;
import oracle.cabo.ui.io.OutputMethod;
import oracle.cabo.ui.jsps.GenericEntry;
import oracle.cabo.ui.laf.base.LafTranslatedBoundValue;
import oracle.cabo.ui.laf.base.desktop.HtmlLafRenderer;
import oracle.cabo.ui.laf.base.xhtml.jsLibs.AliasedScriptlet;

/**
 * Renderer for the Hijrah calendar, in its dialog and inline forms.
 */
public class HijrahCalendarRenderer extends CalendarRenderer
{
  protected void renderContent(
    RenderingContext arc,
    UINode           node
    ) throws IOException
  {
    boolean isInline = isInline(arc, node);
    
    // If we're trying to render the calendar inline but we can't support
    // partial rendering, leave now, because we have nothing to render.
    if (isInline && !_isInlineSupported(arc))
      return;
    
    LocaleContext lContext = arc.getLocaleContext();
    
    if( lContext.getFirstDayOfWeekContext().isEnabled() ) {
      _renderContentForFirstDOW( arc, node);
      return;
    }
    
    CalendarStyles styles = _getCalendarStyles(isInline);
    OutputMethod outputFormatter = arc.getOutputMethod();
    
    // Normalize all of the times to reference the start of the day.
    long minTime = _getMinTime(arc, node);
    long maxTime = _getMaxTime(arc, node);
    long curTime = _getSelectedTime(arc, node, minTime, maxTime);
    
    // Extract the ID, if we can.
    Object idObject = getID(arc, node);
    String id = (idObject == null) ? null : idObject.toString();
    
    // Extract the name-values.
    Dictionary nameValues = (Dictionary)
     node.getAttributeValue(arc, NAME_VALUES_ATTR);

    boolean allowStyles = supportsStyleAttributes(arc);
    
    Object destination = node.getAttributeValue(arc, DESTINATION_ATTR);
    String destinationStr = null;
    if (destination != null)
      destinationStr = destination.toString();
    
    // Get the current calendar.
    Calendar currentCal =
      _getDisplayedCalendar(arc, node, minTime, maxTime, curTime);
    
    // Get the day-of-month, and first and last day-of-month that can be shown,
    // which might not be the key day, month and year!
    long curDate = currentCal.getTime().getTime();
    int dayOfMonth = currentCal.get(Calendar.DAY_OF_MONTH);
    
    int firstDayOfMonth = _getActualMinimumDayOfMonth(currentCal);
    int lastDayOfMonth  = _getActualMaximumDayOfMonth(currentCal);
    
    // Construct the first and last days of this month.  By "clone"ing, we'll
    // "inherit" the timezone, which is vital to creating accurate first and
    // last days.
    Calendar firstDayCal = (Calendar) currentCal.clone();
    firstDayCal.set(Calendar.DAY_OF_MONTH, firstDayOfMonth);
    long firstDay = firstDayCal.getTimeInMillis();

    // Get the last day by carrying us into the next month.  Then take 1 millis
    // off the new first day, and set it to be inside the old month just to
    // re-normalize.
    firstDayCal.add(Calendar.MONTH, 1);
    long lastDay = firstDayCal.getTimeInMillis() - 1;
    firstDayCal.add(Calendar.MONTH, -1);
    
    DateFormatSymbols symbols = _getDateFormatSymbols(arc);
    
    int minDOW = currentCal.getMinimum(Calendar.DAY_OF_WEEK);
    int maxDOW = currentCal.getMaximum(Calendar.DAY_OF_WEEK);
    int dowCount = (maxDOW - minDOW) + 1;

    
    // Use the "hijrah" display by default instead of "gregorian"
    String view = (String)node.getAttributeValue(arc, CAL_VIEW_PARAM);
    if (view == null)     view = "hijrah";
    
    if (supportsScripting(arc))
    {
      if (isInline)
        XhtmlLafUtils.addLib(arc, "_calsd()");
      
      XhtmlLafUtils.addLib(arc, "_updateCal()");
    
      // Construct the navigation URL.  The nav URL is just the URL with all
      // the appropriate parameters added.  The JavaScript function
      // _updateCal() handles skipping forward or backwards, depending
      // upon whether "next" or "previous" is being rendered.
      String navURL = _createNavURL(
        arc, node, id, minTime, maxTime, curTime, destination, isInline);
      
      // Start a new row and render the next/previous buttons
      outputFormatter.startElement("tr");
      
      // Render the previous button
      _renderNextPrev(arc, node, true, minTime, firstDay, navURL, isInline);
      
      // Render in a "colspan" cell the month and year!
      outputFormatter.startElement("td");
      outputFormatter.writeAttribute(
        "colspan",
        getInteger(dowCount - 2));

      renderStyleClassAttribute(arc, styles.TITLE_STYLE);
      outputFormatter.writeAttribute("nowrap", Boolean.TRUE);
      _renderMonthAndYear(arc, minTime, maxTime,
                          currentCal, symbols, navURL, id, isInline,view );
      outputFormatter.endElement("td");
      
      // Render the next button
      _renderNextPrev(arc, node, false, maxTime, lastDay, navURL, isInline);

      // Close the row that has the next/previous and month/year
      outputFormatter.endElement("tr");

    }
    else
    {
      // Open a new row, and render month and year;  in NO_SCRIPTING renderers,
      // month and year is rendered as driven by a combined POST with the
      // other URL parameters
      outputFormatter.startElement("tr");

      outputFormatter.startElement("td");
      outputFormatter.writeAttribute(
        "colspan",
        getInteger(dowCount));
      outputFormatter.writeAttribute("align", "center");
      renderStyleClassAttribute(arc, styles.TITLE_STYLE);

      _renderMonthAndYearNoScripting(
         arc,
         minTime,
         maxTime,
         currentCal,
         symbols,
         _createNavURLParams(arc, node, minTime, maxTime, curTime, id, nameValues), 
         view );
      outputFormatter.endElement("td");

      // Close the row with the month and year
      outputFormatter.endElement("tr");
    }

    // Create a new row containing the data for the day, and render the day
    // of week labels.
    outputFormatter.startElement("tr");
    outputFormatter.startElement("td");
    outputFormatter.writeAttribute("colspan",
                                   getInteger(dowCount));
    // The days are rendered inside their own table.
    outputFormatter.startElement("table");
    renderLayoutTableAttributes(arc, "0", "100%");
    
    renderStyleClassAttribute(arc, styles.CONTENT_STYLE);

    outputFormatter.startElement("tr");
    renderStyleClassAttribute(arc, styles.HEADER_STYLE);
    String[] dowNames;
    if("ar".equals(lContext.getLocale().getLanguage()))
    {
      // In Arabic, use the full weekday names
      dowNames = symbols.getWeekdays();
    }
    else
    {            
      dowNames = symbols.getShortWeekdays();
    }
    
    for (int i = minDOW; i <= maxDOW; i++)
    {
      outputFormatter.startElement("th");
      outputFormatter.writeText(dowNames[i]);
      outputFormatter.endElement("th");
    }
    outputFormatter.endElement("tr");
    
    // Figure out the first day-of-week, as a numeric constant.
    currentCal.set(Calendar.DAY_OF_MONTH, firstDayOfMonth);
    int startDOW = currentCal.get(Calendar.DAY_OF_WEEK);
    
    boolean isNetscape = HtmlLafRenderer.isNetscape(arc);
        
    // On IE for the Macintosh (agent OS 2), render a spacer row first
    boolean placeShimOnIE = (HtmlLafRenderer.isIE(arc) &&
                             (arc.getAgent().getAgentOS() == 2));             
    
    if (placeShimOnIE)
    {
      outputFormatter.startElement("tr");
      outputFormatter.startElement("td");
      outputFormatter.writeAttribute("colspan", "7");
      renderSpacer(arc, 1, 5);
      outputFormatter.endElement("td");
      outputFormatter.endElement("tr");
    }
  
    // Start of a week.
    outputFormatter.startElement("tr");
    
    // Determine how far back the beginning of this row is
    int firstSpanInRow = minDOW - startDOW;
        
    // Render the trailing days of the previous month, if any
    if (firstSpanInRow < 0)
    {
      // Go into last month and count its days.
      currentCal.add(Calendar.MONTH, -1);
      
      int daysInLastMonth = 
        _getActualMaximumDayOfMonth(currentCal) -
        _getActualMinimumDayOfMonth(currentCal) + 1;

        int firstDayBackIndex = daysInLastMonth + firstSpanInRow + 1;

        for (int count = firstDayBackIndex; count <= daysInLastMonth; count++)
        {
          outputFormatter.startElement("td");
          if (placeShimOnIE || !allowStyles)
          {
            outputFormatter.writeAttribute("align", "center");
          }
          if (isNetscape || isInline)
          {
            renderStyleClassAttribute(arc, styles.DISABLED_STYLE);
          }
          if( view.equals("gregorian") )
          {
           _renderGregorianDay(arc, currentCal.getTimeInMillis(),
                                    count);
          }
          else
          {
           outputFormatter.writeText(String.valueOf(count));
          }
          outputFormatter.endElement("td");
        }

        // Move back to the displayed month.
        currentCal.add(Calendar.MONTH, 1);
    }

    // Render all of the days until the next end-of-month.
    int currentDayOfMonth = firstDayOfMonth;

    // Set the millis to the date time, and advance by a single day to get
    // us ready for the loop
    firstDayCal.set(Calendar.DAY_OF_MONTH, currentDayOfMonth);
    long  curZeroedDate = firstDayCal.getTimeInMillis();
    int   end = firstSpanInRow + dowCount;
    
    firstDayCal.add(Calendar.DAY_OF_MONTH, 1);

    long  nextZeroedDate = firstDayCal.getTimeInMillis();
    
    // Prepare the list of parameters for the form, if necessary.
    URLEncoder encoder = arc.getURLEncoder();
    String encodedEventParam = encoder.encodeParameter("event");
    String encodedTypeParam  = encoder.encodeParameter("type");
    String encodedValueParam = encoder.encodeParameter("value");
    String encodedSourceParam = encoder.encodeParameter("source");

    // In addition to the fixed value, event, type and source parameters,
    // figure out the number of name-value parameters to submit
    int numValueParams = 0;
    
    if (nameValues != null)
      numValueParams = (nameValues.size() * 2);
    
    String[] params = new String[_MAX_ALWAYS_PARAMS +
                                 numValueParams];
    int paramIndex = 0;
    params[paramIndex++] = encodedValueParam;
    paramIndex++;
    params[paramIndex++] = encodedEventParam;
    params[paramIndex++] = "date";
    params[paramIndex++] = encodedTypeParam;
    params[paramIndex++] = "post";
    params[paramIndex++] = encodedSourceParam;
    params[paramIndex++] = id;
    
    if (nameValues != null)
    {
      for ( Enumeration e = nameValues.keys(); e.hasMoreElements(); )
      {
        Object key = e.nextElement();
        params[paramIndex++] = key.toString();
          
        Object o = nameValues.get(key);
        if (o != null)
          params[paramIndex++] = o.toString();
        else
          params[paramIndex++] = null;
      }
    }
    
    // Zone offset between the calendar's zone and GMT, in millis
    int zoneOffset = firstDayCal.get(Calendar.ZONE_OFFSET);

    while (currentDayOfMonth <= lastDayOfMonth)
    {
      boolean acceptEvents =
        (curZeroedDate >= minTime) && (curZeroedDate <= maxTime);
      
      // Open a new date cell.
      outputFormatter.startElement("td");
      if (placeShimOnIE || !allowStyles)
      {
        outputFormatter.writeAttribute("align", "center");
      }
      if (isNetscape || (isInline && !acceptEvents))
      {
        renderStyleClassAttribute(arc, styles.DISABLED_STYLE);
      }
      
      // Note whether or not the selected time fits between curZeroedDate and
      // nextZeroedDate - nextZeroedDate is 24*60*60*1000 millis after
      // curZeroedDate.
      boolean isCurDate =
        acceptEvents && (curTime >= curZeroedDate) && (curTime < nextZeroedDate);

      // Timezones also have a Daylight Savings Time offset, add it to the
      // zone offset, in minutes.
      int gmtOffset = (zoneOffset + 
                       firstDayCal.get(Calendar.DST_OFFSET)) / 60000;
      
      
      // If its a valid day, make into a link
      if (acceptEvents)
      {
        // Open a new anchor
        outputFormatter.startElement("a");
        
        if (supportsScripting(arc))
        {        
          StringBuffer href = new StringBuffer(30);
          if (isInline)
          {
            href.append("return _calsd(");
            if (id == null)
              href.append("null");
            else
            {
              href.append("'");
              href.append(id);
              href.append("'");
            }
            
            href.append(',');
          }
          else
          {
            href.append("return _selectDate(");
          }
          
          href.append(curZeroedDate);
          href.append(",").append(gmtOffset);
          href.append(')');
        
          outputFormatter.writeAttribute("href","#");
          outputFormatter.writeAttribute("onclick", href);

        }
        else
        {
          // A destination URL should have been provided.  Put together the
          // date formatted URL
          params[1] = IntegerUtils.getString(curZeroedDate);
          String destURL = appendURLArguments(destinationStr, params);
          
          outputFormatter.writeAttribute("href",
                                         arc.getURLEncoder().encodeURL(destURL));
        }
      }
      
      // If this is the current date, make it bold.
      if (isCurDate)
      {
        if (allowStyles)
        {
          outputFormatter.startElement("span");
          renderStyleClassAttribute(arc, styles.SELECTED_STYLE);
        }
        else
        {
          outputFormatter.startElement("b");
        }
      }

      // Write out the day of month.
      if( view.equals("gregorian") )
      {
       _renderGregorianDay(arc, currentCal.getTimeInMillis(),
                                currentDayOfMonth);
      }
      else
      {
       outputFormatter.writeText(String.valueOf(currentDayOfMonth));
      }

      if (isCurDate)
      {
        if (allowStyles)
          outputFormatter.endElement("span");
        else
          outputFormatter.endElement("b");
      }
      
      // If this is a valid day, close the anchor.
      if (acceptEvents)
        outputFormatter.endElement("a");

      // Close the TD
      outputFormatter.endElement("td");

      curZeroedDate = nextZeroedDate;
      
      nextZeroedDate += _MILLIS_IN_DAY;
      
      // Advance day by one.
      currentDayOfMonth++;
      
      if ((currentDayOfMonth > end) &&
          (currentDayOfMonth <= lastDayOfMonth))
      {
        end += dowCount;
        
        // Close the previous row and open a new one.
        outputFormatter.endElement("tr");
        outputFormatter.startElement("tr");
      }
    }
    
    // We may need to render in some days in the next month.
    int nextDaysNeeded = (end - currentDayOfMonth) + 1;

    if (nextDaysNeeded > 0)
    {
      // Advance ahead to the next month
      currentCal.add(Calendar.MONTH, 1);
      
      // Display X days of that month
      int firstDayOfNextMonth = _getActualMinimumDayOfMonth(currentCal);

      int lastDayOfNextMonthToDisplay =
        (firstDayOfNextMonth + nextDaysNeeded - 1);

      for (int i = firstDayOfNextMonth; i <= lastDayOfNextMonthToDisplay; i++)
      {
        outputFormatter.startElement("td");
        if (placeShimOnIE || !allowStyles)
        {
          outputFormatter.writeAttribute("align", "center");
        }
        if (isNetscape || isInline)
        {
          renderStyleClassAttribute(arc, styles.DISABLED_STYLE);
        }
        if( view.equals("gregorian") )
        {
         _renderGregorianDay(arc, currentCal.getTimeInMillis(),
                                  i);
        }
        else
        {
         outputFormatter.writeText(String.valueOf(i));
        }
        outputFormatter.endElement("td");
      }
    }

    // Close the row, close the table, close the cell, close the row
    outputFormatter.endElement("tr");
    outputFormatter.endElement("table");
    outputFormatter.endElement("td");
    outputFormatter.endElement("tr");
  }
  
  // Same as renderContent, but with weeks starting at the configured
  // first day of week.
  private void _renderContentForFirstDOW(
    RenderingContext arc,
    UINode           node
    ) throws IOException
  {
    boolean isInline = isInline(arc, node);
    
    // If we're trying to render the calendar inline but we can't support
    // partial rendering, leave now, because we have nothing to render.
    if (isInline && !_isInlineSupported(arc))
      return;
    
    CalendarStyles styles = _getCalendarStyles(isInline);
    OutputMethod outputFormatter = arc.getOutputMethod();
    
    // Normalize all of the times to reference the start of the day.
    long minTime = _getMinTime(arc, node);
    long maxTime = _getMaxTime(arc, node);
    long curTime = _getSelectedTime(arc, node, minTime, maxTime);
    
    // Extract the ID, if we can.
    Object idObject = getID(arc, node);
    String id = (idObject == null) ? null : idObject.toString();
    
    // Extract the name-values.
    Dictionary nameValues = (Dictionary)
     node.getAttributeValue(arc, NAME_VALUES_ATTR);

    boolean allowStyles = supportsStyleAttributes(arc);
    
    Object destination = node.getAttributeValue(arc, DESTINATION_ATTR);
    String destinationStr = null;
    if (destination != null)
      destinationStr = destination.toString();
    
    // Get the current calendar.
    Calendar currentCal =
      _getDisplayedCalendar(arc, node, minTime, maxTime, curTime);
    
    // Get the day-of-month, and first and last day-of-month that can be shown,
    // which might not be the key day, month and year!
    long curDate = currentCal.getTime().getTime();
    int dayOfMonth = currentCal.get(Calendar.DAY_OF_MONTH);
    
    int firstDayOfMonth = _getActualMinimumDayOfMonth(currentCal);
    int lastDayOfMonth  = _getActualMaximumDayOfMonth(currentCal);
    
    // Construct the first and last days of this month.  By "clone"ing, we'll
    // "inherit" the timezone, which is vital to creating accurate first and
    // last days.
    Calendar firstDayCal = (Calendar) currentCal.clone();
    firstDayCal.set(Calendar.DAY_OF_MONTH, firstDayOfMonth);
    long firstDay = firstDayCal.getTimeInMillis();

    // Get the last day by carrying us into the next month.  Then take 1 millis
    // off the new first day, and set it to be inside the old month just to
    // re-normalize.
    firstDayCal.add(Calendar.MONTH, 1);
    long lastDay = firstDayCal.getTimeInMillis() - 1;
    firstDayCal.add(Calendar.MONTH, -1);
    
    DateFormatSymbols symbols = _getDateFormatSymbols(arc);
    
    int firstDayOfWeek = currentCal.getFirstDayOfWeek();

    // Use the "hijrah" display by default instead of "gregorian"
    String view = (String)node.getAttributeValue(arc, CAL_VIEW_PARAM);
    if (view == null)     view = "hijrah";
    
    if (supportsScripting(arc))
    {
      if (isInline)
        XhtmlLafUtils.addLib(arc, "_calsd()");
      
      XhtmlLafUtils.addLib(arc, "_updateCal()");
    
      // Construct the navigation URL.  The nav URL is just the URL with all
      // the appropriate parameters added.  The JavaScript function
      // _updateCal() handles skipping forward or backwards, depending
      // upon whether "next" or "previous" is being rendered.
      String navURL = _createNavURL(
        arc, node, id, minTime, maxTime, curTime, destination, isInline);
      
      // Start a new row and render the next/previous buttons
      outputFormatter.startElement("tr");
      
      // Render the previous button
      _renderNextPrev(arc, node, true, minTime, firstDay, navURL, isInline);
      
      // Render in a "colspan" cell the month and year!
      outputFormatter.startElement("td");
      outputFormatter.writeAttribute(
        "colspan",
        getInteger(5));
      renderStyleClassAttribute(arc, styles.TITLE_STYLE);
      outputFormatter.writeAttribute("nowrap", Boolean.TRUE);
      _renderMonthAndYear(arc, minTime, maxTime,
                          currentCal, symbols, navURL, id, isInline,view);
      outputFormatter.endElement("td");
      
      // Render the next button
      _renderNextPrev(arc, node, false, maxTime, lastDay, navURL, isInline);

      // Close the row that has the next/previous and month/year
      outputFormatter.endElement("tr");

    }
    else
    {
      // Open a new row, and render month and year;  in NO_SCRIPTING renderers,
      // month and year is rendered as driven by a combined POST with the
      // other URL parameters
      outputFormatter.startElement("tr");

      outputFormatter.startElement("td");
      outputFormatter.writeAttribute(
        "colspan",
        getInteger(7));
      outputFormatter.writeAttribute("align", "center");
      renderStyleClassAttribute(arc, styles.TITLE_STYLE);

      _renderMonthAndYearNoScripting(
         arc,
         minTime,
         maxTime,
         currentCal,
         symbols,
         _createNavURLParams(arc, node, minTime, maxTime, curTime, id, nameValues), 
         view );
      outputFormatter.endElement("td");

      // Close the row with the month and year
      outputFormatter.endElement("tr");
    }

    // Create a new row containing the data for the day, and render the day
    // of week labels.
    outputFormatter.startElement("tr");
    outputFormatter.startElement("td");
    outputFormatter.writeAttribute("colspan",
                                   getInteger(7));
    // The days are rendered inside their own table.
    outputFormatter.startElement("table");
    renderLayoutTableAttributes(arc, "0", "100%");
    
    renderStyleClassAttribute(arc, styles.CONTENT_STYLE);

    outputFormatter.startElement("tr");
    renderStyleClassAttribute(arc, styles.HEADER_STYLE);
      
    String[] dowNames;
    
    if("ar".equals(arc.getLocaleContext().getLocale().getLanguage()))
    {
      // In Arabic, use the full weekday names
      dowNames = symbols.getWeekdays();
    }
    else
    {            
      dowNames = symbols.getShortWeekdays();
    }
    for (int i = 0; i <  HijrahCalendarRenderer.DOW_COUNT; i++)
    {
      outputFormatter.startElement("th");
      outputFormatter.writeText( dowNames[ (firstDayOfWeek - 1 + i) % 7 + 1 ] );
      outputFormatter.endElement("th");
    }
    outputFormatter.endElement("tr");
    
    // Figure out the first day-of-week, as a numeric constant.
    currentCal.set(Calendar.DAY_OF_MONTH, firstDayOfMonth);
    int startDOW = currentCal.get(Calendar.DAY_OF_WEEK);
    
    boolean isNetscape = HtmlLafRenderer.isNetscape(arc);
        
    // On IE for the Macintosh (agent OS 2), render a spacer row first
    boolean placeShimOnIE = (HtmlLafRenderer.isIE(arc) &&
                             (arc.getAgent().getAgentOS() == 2));             
    
    if (placeShimOnIE)
    {
      outputFormatter.startElement("tr");
      outputFormatter.startElement("td");
      outputFormatter.writeAttribute("colspan", "7");
      renderSpacer(arc, 1, 5);
      outputFormatter.endElement("td");
      outputFormatter.endElement("tr");
    }
  
    // Start of a week.
    outputFormatter.startElement("tr");
    
    // Determine how far back the beginning of this row is
    int firstSpanInRow = (firstDayOfWeek - startDOW  - 7) % 7;
        
    // Render the trailing days of the previous month, if any
    if (firstSpanInRow < 0)
    {
      // Go into last month and count its days.
      currentCal.add(Calendar.MONTH, -1);
      
      int daysInLastMonth = 
        _getActualMaximumDayOfMonth(currentCal) -
        _getActualMinimumDayOfMonth(currentCal) + 1;

      int firstDayBackIndex = daysInLastMonth + firstSpanInRow + 1;

      for (int count = firstDayBackIndex; count <= daysInLastMonth; count++)
      {
        outputFormatter.startElement("td");
        if (placeShimOnIE || !allowStyles)
        {
          outputFormatter.writeAttribute("align", "center");
        }
        if (isNetscape || isInline)
        {
          renderStyleClassAttribute(arc, styles.DISABLED_STYLE);
        }
        if( view.equals("gregorian") )
        {
         _renderGregorianDay(arc, currentCal.getTimeInMillis(),
                                  count);
        }
        else
        {
         outputFormatter.writeText(String.valueOf(count));
        }
        outputFormatter.endElement("td");
      }

      // Move back to the displayed month.
      currentCal.add(Calendar.MONTH, 1);
    }

    // Render all of the days until the next end-of-month.
    int currentDayOfMonth = firstDayOfMonth;

    // Set the millis to the date time, and advance by a single day to get
    // us ready for the loop
    firstDayCal.set(Calendar.DAY_OF_MONTH, currentDayOfMonth);
    long  curZeroedDate = firstDayCal.getTimeInMillis();
    
    firstDayCal.add(Calendar.DAY_OF_MONTH, 1);

    int   end = firstSpanInRow + 7;
    
    long  nextZeroedDate = firstDayCal.getTimeInMillis();
    
    // Prepare the list of parameters for the form, if necessary.
    URLEncoder encoder = arc.getURLEncoder();
    String encodedEventParam = encoder.encodeParameter("event");
    String encodedTypeParam  = encoder.encodeParameter("type");
    String encodedValueParam = encoder.encodeParameter("value");
    String encodedSourceParam = encoder.encodeParameter("source");

    // In addition to the fixed value, event, type and source parameters,
    // figure out the number of name-value parameters to submit
    int numValueParams = 0;
    
    if (nameValues != null)
      numValueParams = (nameValues.size() * 2);
    
    String[] params = new String[_MAX_ALWAYS_PARAMS +
                                 numValueParams];
    int paramIndex = 0;
    params[paramIndex++] = encodedValueParam;
    paramIndex++;
    params[paramIndex++] = encodedEventParam;
    params[paramIndex++] = "date";
    params[paramIndex++] = encodedTypeParam;
    params[paramIndex++] = "post";
    params[paramIndex++] = encodedSourceParam;
    params[paramIndex++] = id;
    
    if (nameValues != null)
    {
      for ( Enumeration e = nameValues.keys(); e.hasMoreElements(); )
      {
        Object key = e.nextElement();
        params[paramIndex++] = key.toString();
          
        Object o = nameValues.get(key);
        if (o != null)
          params[paramIndex++] = o.toString();
        else
          params[paramIndex++] = null;
      }
    }
    
    // Zone offset between the calendar's zone and GMT, in millis
    int zoneOffset = firstDayCal.get(Calendar.ZONE_OFFSET);

    while (currentDayOfMonth <= lastDayOfMonth)
    {
      boolean acceptEvents =
        (curZeroedDate >= minTime) && (curZeroedDate <= maxTime);
      
      // Open a new date cell.
      outputFormatter.startElement("td");
      if (placeShimOnIE || !allowStyles)
      {
        outputFormatter.writeAttribute("align", "center");
      }
      if (isNetscape || (isInline && !acceptEvents))
      {
        renderStyleClassAttribute(arc, styles.DISABLED_STYLE);
      }
      
      // Note whether or not the selected time fits between curZeroedDate and
      // nextZeroedDate - nextZeroedDate is 24*60*60*1000 millis after
      // curZeroedDate.
      boolean isCurDate =
        acceptEvents && (curTime >= curZeroedDate) && (curTime < nextZeroedDate);

      // Timezones also have a Daylight Savings Time offset, add it to the
      // zone offset, in minutes.
      int gmtOffset = (zoneOffset + 
                       firstDayCal.get(Calendar.DST_OFFSET)) / 60000;
      
      
      // If its a valid day, make into a link
      if (acceptEvents)
      {
        // Open a new anchor
        outputFormatter.startElement("a");
        
        if (supportsScripting(arc))
        {        
          StringBuffer href = new StringBuffer(30);
          if (isInline)
          {
            href.append("return _calsd(");
            if (id == null)
              href.append("null");
            else
            {
              href.append("'");
              href.append(id);
              href.append("'");
            }
            
            href.append(',');
          }
          else
          {
            href.append("return _selectDate(");
          }
          
          href.append(curZeroedDate);
          href.append(",").append(gmtOffset);
          href.append(')');
        
          outputFormatter.writeAttribute("href","#");
          outputFormatter.writeAttribute("onclick", href);

        }
        else
        {
          // A destination URL should have been provided.  Put together the
          // date formatted URL
          params[1] = IntegerUtils.getString(curZeroedDate); 
          String destURL = appendURLArguments(destinationStr, params);
          
          outputFormatter.writeAttribute("href",
                                         arc.getURLEncoder().encodeURL(destURL));
        }
      }
      
      // If this is the current date, make it bold.
      if (isCurDate)
      {
        if (allowStyles)
        {
          outputFormatter.startElement("span");
          renderStyleClassAttribute(arc, styles.SELECTED_STYLE);
        }
        else
        {
          outputFormatter.startElement("b");
        }
      }

      // Write out the day of month.
      if( view.equals("gregorian") )
      {
       _renderGregorianDay(arc, currentCal.getTimeInMillis(),
                                currentDayOfMonth);
      }
      else
      {
       outputFormatter.writeText(String.valueOf(currentDayOfMonth));
      }

      if (isCurDate)
      {
        if (allowStyles)
          outputFormatter.endElement("span");
        else
          outputFormatter.endElement("b");
      }
      
      // If this is a valid day, close the anchor.
      if (acceptEvents)
        outputFormatter.endElement("a");

      // Close the TD
      outputFormatter.endElement("td");

      curZeroedDate = nextZeroedDate;
      
      nextZeroedDate += _MILLIS_IN_DAY;
      
      // Advance day by one.
      currentDayOfMonth++;
      
      if ((currentDayOfMonth > end) &&
          (currentDayOfMonth <= lastDayOfMonth))
      {
        end += 7;
        
        // Close the previous row and open a new one.
        outputFormatter.endElement("tr");
        outputFormatter.startElement("tr");
      }
    }
    
    // We may need to render in some days in the next month.
    int nextDaysNeeded = (end - currentDayOfMonth) + 1;

    if (nextDaysNeeded > 0)
    {
      // Advance ahead to the next month
      currentCal.add(Calendar.MONTH, 1);
      
      // Display X days of that month
      int firstDayOfNextMonth = _getActualMinimumDayOfMonth(currentCal);

      int lastDayOfNextMonthToDisplay =
        (firstDayOfNextMonth + nextDaysNeeded - 1);

      for (int i = firstDayOfNextMonth; i <= lastDayOfNextMonthToDisplay; i++)
      {
        outputFormatter.startElement("td");
        if (placeShimOnIE || !allowStyles)
        {
          outputFormatter.writeAttribute("align", "center");
        }
        if (isNetscape || isInline)
        {
          renderStyleClassAttribute(arc, styles.DISABLED_STYLE);
        }
        if( view.equals("gregorian") )
        {
         _renderGregorianDay(arc, currentCal.getTimeInMillis(),
                                  i);
        }
        else
        {
         outputFormatter.writeText(String.valueOf(i));
        }
        outputFormatter.endElement("td");
      }
    }

    // Close the row, close the table, close the cell, close the row
    outputFormatter.endElement("tr");
    outputFormatter.endElement("table");
    outputFormatter.endElement("td");
    outputFormatter.endElement("tr");
  }
 
  
  private void _renderGregorianDay(
    RenderingContext arc,
    long date,
    int day
    ) throws IOException
  {
    OutputMethod outputFormatter = arc.getOutputMethod();
    
    Calendar currentCal = _getCalendar(arc, date);
    Calendar  gCalendar = Calendar.getInstance(arc.getLocaleContext().getTimeZone(),
                                               arc.getLocaleContext().getLocale());

    currentCal.set(Calendar.DAY_OF_MONTH,  day);

    // Convert the Hijrah day into the Gregorian calendar
    gCalendar.setTimeInMillis( currentCal.getTimeInMillis() );
                
    outputFormatter.writeText(String.valueOf(gCalendar.get(Calendar.DAY_OF_MONTH))); 
  }
            
  private void _renderNextPrev(
    RenderingContext arc,
    UINode           node,
    boolean          doPrevious,
    long             extentDate,
    long             changedDate,
    String           navURL,
    boolean          isInline
    ) throws IOException
  {
    OutputMethod outputFormatter = arc.getOutputMethod();
    boolean        makeLink;
    Object         tip;
    String         align;
    
    if (doPrevious)
    {
      makeLink = changedDate >= extentDate;
      tip      = getTranslatedValue(arc, _PREV_MONTH_KEY);
      align    = "left";
      changedDate -= _MILLIS_IN_DAY;
    }
    else
    {
      makeLink = changedDate <= extentDate;
      tip      = getTranslatedValue(arc, _NEXT_MONTH_KEY);
      align    = "right";
      changedDate += _MILLIS_IN_DAY;
    }
    
    if (makeLink)
      navURL = navURL + "&scrolledValue=" + changedDate;
    
    // If we're rendering inline, prepend the navURL with a fire-partial-
    // change handler.
    String onclick = null;
    if (isInline)
    {
      onclick = XhtmlLafUtils.getFirePartialChangeHandler(navURL);
      navURL = "#";
    }
    
    renderNextPrev(arc, node, doPrevious, makeLink, 
      align, tip, navURL, onclick);
  }
  
  private String _createNavURL(
    RenderingContext arc,
    UINode           node,
    String           id,
    long             minDate,
    long             maxDate,
    long             value,
    Object           destination,
    boolean          isInline)
  {
    String baseURL = null;
    if (isInline)
      baseURL = GenericEntry.getGenericEntryURL(arc, "idp", false);
    else if (destination != null)
      baseURL = destination.toString();
      
    String queryPrefix = baseURL + ((baseURL.indexOf('?') != -1) ? '&' : '?');
      
    StringBuffer buff = new StringBuffer();
    appendURLArguments(buff, queryPrefix,
                       _createNavURLParams(arc, node, minDate, maxDate, value, 
                       id, null));

    return buff.toString();
  }
  
  private String[] _createNavURLParams(
    RenderingContext arc,
    UINode           node,
    long             minDate,
    long             maxDate,
    long             value,
    String           sourceID,
    Dictionary       nameValues) 
  {
    int numValueParams = 0;
    
    if (nameValues != null)
      numValueParams = (nameValues.size() * 2);

    // Allocate enough space
    if (sourceID != null)
      numValueParams += 2;
    
    String[] params = new String[_MAX_SUPPLEMENTAL_PARAMS +
                                 numValueParams];
    int paramIndex = 0;
    
    if (sourceID != null)
    {
      params[paramIndex++] = "source";
      params[paramIndex++] = sourceID;
    }
    
    // Start adding in names=values
    params[paramIndex++] = "minValue";
    params[paramIndex++] = String.valueOf(minDate);
    params[paramIndex++] = "maxValue";
    params[paramIndex++] = String.valueOf(maxDate);
    params[paramIndex++] = "value";
    params[paramIndex++] = String.valueOf(value);
    String config = arc.getConfiguration().getName();
    
    if (config != null)
    {
      params[paramIndex++] = "configName";
      params[paramIndex++] = config;
    }
    
    String encoding = XhtmlLafUtils.getOutputEncoding(arc);
    if (encoding != null)
    {
      params[paramIndex++] = "enc";
      params[paramIndex++] = encoding;
    }
    
    String locale = arc.getLocaleContext().getIANALocaleString();
    params[paramIndex++] = "loc";
    params[paramIndex++] = locale;

    String contextURI = (String)
      arc.getProperty("http://xmlns.oracle.com/uix/ui",
                      RenderingContext.CONTEXT_URI_PROPERTY);
    if (contextURI != null)
    {
      params[paramIndex++] = "contextURI";
      params[paramIndex++] = EncoderUtils.encodeUIXQueryParameter(contextURI);
    }
    
    // Raw offset of the time zone, in minutes
    int timeZoneOffset =
      (arc.getLocaleContext().getTimeZone().getRawOffset() / 60000);
    params[paramIndex++] = "tzOffset";
    params[paramIndex++] = String.valueOf(timeZoneOffset);
      
    params[paramIndex++] = "tzId";
    params[paramIndex++] =
      EncoderUtils.encodeUIXQueryParameter(
        arc.getLocaleContext().getTimeZone().getID());

    params[paramIndex++] = "calType";
    params[paramIndex++] = String.valueOf(arc.getLocaleContext().getCalendar());

    params[paramIndex++] = CAL_VIEW_PARAM;
    params[paramIndex++] = (String)node.getAttributeValue(arc, CAL_VIEW_PARAM );
  
    if (nameValues != null)
    {
      for ( Enumeration e = nameValues.keys(); e.hasMoreElements(); )
      {
        Object key = e.nextElement();
        params[paramIndex++] = key.toString();
          
        Object o = nameValues.get(key);
        if (o != null)
          params[paramIndex++] = o.toString();
        else
          params[paramIndex++] = null;
      }
    }
   
    LocaleContext  lContext = arc.getLocaleContext();     
    if( lContext.getFirstDayOfWeekContext().isEnabled() ) {
      int  firstDayOfWeek = lContext.getFirstDayOfWeekContext().getFirstDayOfWeek();
      params[paramIndex++] = FIRST_DOW_PARAM;
      params[paramIndex++] = String.valueOf( firstDayOfWeek );
    }
    
    return params;
  }
  
  private String _getChangeHandler(
    String id,
    boolean isInline
    )
  {
    // All of the changeHandlers are of the form:
    // _updateCal(this,'id',bool);
    String prefix = "_updateCal(this,'";
    String postfix = ");";
    
    int numCharsNeeded = prefix.length() + postfix.length() + id.length() + 2;
    
    StringBuffer buff = new StringBuffer(numCharsNeeded);
    buff.append(prefix);
    buff.append(id);
    buff.append("',");
    buff.append(isInline ? "1" : "0");
    buff.append(postfix);
    
    return buff.toString();
  }
  
  /**
   * Render a month choice.
   */
  private void _renderMonthChoice(
    RenderingContext    context,
    String[]            months,
    Calendar            cal,
    int                 fromSelectedMonth,
    int                 fromMonth,
    int                 toMonth,
    long                timeOffset,
    String              changeHandler,
    String              idString,
    String              view
    ) throws IOException
  {
    OutputMethod outputFormatter = context.getOutputMethod();

    Object   title = getTranslatedValue(context, _MONTH_CHOICE_KEY);
    
    String choiceName = "month";
    if (idString != null)
      choiceName = idString + choiceName;
        
    outputFormatter.startElement("select");
    
    outputFormatter.writeAttribute("id", choiceName);
    outputFormatter.writeAttribute("name", choiceName);
    outputFormatter.writeAttribute("title", title);
    
    outputFormatter.writeAttribute("onchange", changeHandler);
        
    if (supportsStyleAttributes(context))
      renderStyleClassAttribute(context, "OraFormFieldText");
    
    // Add all of the months, and select the right one.
    for (int i = fromMonth; i <= toMonth; i++)
    {
      outputFormatter.startElement("option");
      if (i == fromSelectedMonth)
        outputFormatter.writeAttribute("selected", Boolean.TRUE);
      
      cal.set(Calendar.MONTH, i);
      outputFormatter.writeAttribute(
        "value", String.valueOf(cal.getTime().getTime() - timeOffset));
      // In the Gregorian view, show the Gregorian months covered by this month
      if( view.equals("gregorian") )
      {
       _renderGregorianMonthOrYear( context, cal.getTimeInMillis(),
                                     "month");  
      }
      else
      {
       outputFormatter.writeText(months[i]);
      }
      outputFormatter.endElement("option");
    }
    
    outputFormatter.endElement("select");
    
    if (HiddenLabelUtils.supportsHiddenLabels(context))
      HiddenLabelUtils.outputHiddenLabel(context, choiceName, title);
  }
  
  private void _renderGregorianMonthOrYear(
    RenderingContext arc,
    long date,
    String type
    ) throws IOException
  {
    OutputMethod outputFormatter = arc.getOutputMethod();
    
    String[] months = null;
    Calendar currentCal = _getCalendar(arc, date);
    Calendar    gCalendar =  Calendar.getInstance(arc.getLocaleContext().getTimeZone(),
                                  arc.getLocaleContext().getLocale());
  
    if( type.equals("month") )
    {
     SimpleDateFormat  galendarFormat = new SimpleDateFormat(
                      arc.getLocaleContext().getLocale());
     DateFormatSymbols symbols = galendarFormat.getDateFormatSymbols();
     months  = symbols.getMonths();
    }
   
    String first = "", 
           last  = "";

    // Gregorian month or year of the first day
    currentCal.set(Calendar.DAY_OF_MONTH,  currentCal.getActualMinimum(Calendar.DAY_OF_MONTH));

    gCalendar.setTimeInMillis( currentCal.getTimeInMillis() );
    
    if( type.equals("month") )   first =              months[gCalendar.get(Calendar.MONTH)]; 
    else                         first = String.valueOf(gCalendar.get(Calendar.YEAR)); 
                
    // Gregorian month or year of the last day
    currentCal.set(Calendar.DAY_OF_MONTH,  currentCal.getActualMaximum(Calendar.DAY_OF_MONTH));

    gCalendar.setTimeInMillis( currentCal.getTimeInMillis() );
    
    if( type.equals("month") )  last = months[gCalendar.get(Calendar.MONTH)];
    else                        last = String.valueOf(gCalendar.get(Calendar.YEAR));

    if( first.equals( last ) ) outputFormatter.writeText(first); 
    else                       outputFormatter.writeText(first+" - "+last);
  } 
  
  /**
   * Render a year choice.
   */
  private void _renderYearChoice(
    RenderingContext    context,
    Calendar            currentCal,
    int                 currentYear,
    int                 firstYear,
    int                 lastYear,
    String              changeHandler,
    String              idString,
    String              view
    ) throws IOException
  {
    Object   title = getTranslatedValue(context, _YEAR_CHOICE_KEY);

    String choiceName = "year";
    if (idString != null)
      choiceName = idString + choiceName;
      
    OutputMethod outputFormatter = context.getOutputMethod();
    
    // Open the choice.
    outputFormatter.startElement("select");
    outputFormatter.writeAttribute("name", choiceName);
    outputFormatter.writeAttribute("id",   choiceName);
    outputFormatter.writeAttribute("title", title);
    
    outputFormatter.writeAttribute("onchange", changeHandler);
        
    if (supportsStyleAttributes(context))
      renderStyleClassAttribute(context, "OraFormFieldText");
    
    // There may be so many years that it's bad form to render them all -
    // it'll be slow, use a lot of memory, and even when the client is relatively
    // powerful, it would be an awful lot of data to submit.  So we attempt
    // to come up with a reasonable set of options, centered on the
    // selected year.
    boolean earlierYears = false;
    boolean laterYears = false;

    if ((lastYear - firstYear)  >= _MAX_CHOICE_ITEMS)
    {
      // Construct a range that is centered on the selected date!
      // Get the difference between the pivot and the bounds.
      int belowDelta = currentYear - firstYear;
      int aboveDelta = lastYear - currentYear;
      
      int minDelta = belowDelta;
      boolean addAfter = true;
      
      if (aboveDelta < belowDelta)
      {
        minDelta = aboveDelta;
        addAfter = false;
      }
      
      if (minDelta <= _HALF_MAX_CHOICE_ITEMS)
      {
        // The selected year is near one of the bounds; show the years from
        // that bound, and an option for the years on the other side.
        if (addAfter)
        {
          // Make the last one the (MAX-1)th after (because we'll also add
          // a "later years" button) first one.
          lastYear = (firstYear + _MAX_CHOICE_ITEMS - 1);
          laterYears = true;
        }
        else
        {
          // Make the first year the MAXth before the last year because
          // we'll also add a "previous years" button to account for the
          // loss at the beginning
          firstYear = (lastYear - _MAX_CHOICE_ITEMS + 1);
          earlierYears = true;
        }
      }
      else
      {
        // Neither bound is near.  Carve out a chunk of HALF_MAX on each
        // side, with an "earlier years" and a "later years" option.
        earlierYears = true;
        laterYears   = true;
        firstYear = (currentYear - _HALF_MAX_CHOICE_ITEMS + 1);
        lastYear  = (currentYear + _HALF_MAX_CHOICE_ITEMS - 1);
      }
    }
    
    // If there are earlier years, render the first option
    if (earlierYears)
    {
      _writeYearOption(
        context,
        outputFormatter,
        currentCal,
        firstYear - 1,
        currentYear,
        _getBeforeFormat(context).format(new String[] {String.valueOf(firstYear)}),
        view );
    }
    
    // Write out the range of years
    for (int i = firstYear; i <= lastYear; i++)
    {
      _writeYearOption(
        context, outputFormatter, currentCal, i, currentYear,
        String.valueOf(i),
        view );
    }
    
    // If there are later years, render the last option
    if (laterYears)
    {
      _writeYearOption(
        context,
        outputFormatter,
        currentCal, lastYear + 1,
        currentYear,
        _getAfterFormat(context).format(new String[] {String.valueOf(lastYear)}),
      view );
    }
    
    // Close the choice.
    outputFormatter.endElement("select");
    
   
    if (HiddenLabelUtils.supportsHiddenLabels(context))
      HiddenLabelUtils.outputHiddenLabel(context, choiceName, title);
  }
  
  /**
   * Render an option in the year select box, for some year and some
   * label.
   */
  private void _writeYearOption(
    RenderingContext arc,
    OutputMethod outputFormatter,
    Calendar      calendar,
    int           year,
    int           currentYear,
    String        label,
    String view
    )  throws IOException
  {
    // Open the option
    outputFormatter.startElement("option");
    
    // Mark this option as "selected", if appropriate
    if (currentYear == year)
      outputFormatter.writeAttribute("selected", Boolean.TRUE);

    // Write the timestamp-value, construct the label, and close out the option
    calendar.set(Calendar.YEAR, year);
    outputFormatter.writeAttribute(
      "value", String.valueOf(calendar.getTime().getTime()));


    if( view.equals("gregorian") )
    {
     _renderGregorianMonthOrYear( arc, calendar.getTimeInMillis(),
                                    "year");
    }
    else
    {
     outputFormatter.writeText(label);
    }

    outputFormatter.endElement("option");
    
   
  }
  
  /**
   * Renders the month and year, with choices when scripting is supported.
   */
  private void _renderMonthAndYear(
    RenderingContext arc,
    long             minDate,
    long             maxDate,
    Calendar         currentCal,
    DateFormatSymbols symbols,
    String           navURL,
    String           idString,
    boolean          isInline, 
    String view
    ) throws IOException
  {
    // Escape the navURL so it can be used inside of a script handler.
    navURL = _escapeJSURL(arc, navURL);
    
    // Obtain the month and year represented by the minimum and maximum dates.
    Calendar minCal   = _getCalendar(arc, minDate);
    Calendar maxCal   = _getCalendar(arc, maxDate);
    int      minYear  = minCal.get(Calendar.YEAR);
    int      maxYear  = maxCal.get(Calendar.YEAR);
    int      minMonth;
    int      maxMonth;
    
    OutputMethod outputFormatter = arc.getOutputMethod();
    int firstMonth = 0, lastMonth = 1;
    
    // Currently set to and from month/year
    int currentMonth = currentCal.get(Calendar.MONTH);
    int currentYear  = currentCal.get(Calendar.YEAR);
    
    // Get the strings that represent month components
    String[]          months         = symbols.getMonths();

    // Check if the same year
    boolean onlySameYear =  (minYear == maxYear);
    
    minMonth = minCal.get(Calendar.MONTH);
    maxMonth = maxCal.get(Calendar.MONTH);
    
    // Now, if only one year and month, that's what we'll render.
    if (onlySameYear && (minMonth == maxMonth))
    {
      FastMessageFormat galFmt = _getTitleFormat(arc);
      
      String months1 = months[currentMonth];
      String year = String.valueOf(currentYear);
      
      outputFormatter.writeText(
        galFmt.format( new String[] {months1, year} ) );
    }
    
    // Otherwise, we need to render the common elements and decide what to keep.
    else
    {
      String changeHandler = _getChangeHandler(navURL, isInline);

      // Start setting the date bounds to be inside of the current year
      Calendar dateBounds = _getCalendar(arc);

      // Zero out the date seconds... the bounds are inclusive.
      _zeroOutTime(dateBounds);
      dateBounds.set(Calendar.YEAR, currentYear);

      // If the minimum is the same year, go from the minimum month to the
      // maximum
      firstMonth = (currentYear == minYear) ? minMonth : 
                                              currentCal.getActualMinimum(Calendar.MONTH);

      lastMonth  = (currentYear == maxYear) ? maxMonth : 
                                              currentCal.getActualMaximum(Calendar.MONTH);

      // Render the month choice for the displayed year
      dateBounds.set(Calendar.DAY_OF_MONTH, 15);
      _renderMonthChoice(
        arc, months, dateBounds,
        currentMonth, firstMonth, lastMonth,
        0, changeHandler, idString, view);
      
      outputFormatter.writeText('\u00A0');

      // If the year component is the same, just write it out, there's
      // no other choice for us to give.
      if (onlySameYear)
      {
        outputFormatter.writeText(String.valueOf(currentYear));
      }

      // otherwise, we need to actually... gulp, fill the box.
      else
      {
        _zeroOutTime(dateBounds);

        // No matter where we are, the zeroed month is the previously selected
        // month, so the first choice is right
        dateBounds.set(Calendar.MONTH, currentMonth);
        dateBounds.set(Calendar.DATE, 1);
        
        _renderYearChoice(arc, dateBounds,
                          currentYear, minYear, maxYear,
                          changeHandler, idString, view);
      }
    }
  }
  
  
  /**
   * Renders in Non-Scripting months and year
   */
  private void _renderMonthAndYearNoScripting(
    RenderingContext  arc,
    long              minDate,
    long              maxDate,
    Calendar          currentCal,
    DateFormatSymbols symbols,
    String[]          identityParams,
    String view )  throws IOException
  {
    // Obtain the month and year represented by the minimum and maximum dates.
    Calendar minCal   = _getCalendar(arc, minDate);
    Calendar maxCal   = _getCalendar(arc, maxDate);
    int      minYear  = minCal.get(Calendar.YEAR);
    int      maxYear  = maxCal.get(Calendar.YEAR);
    int      minMonth;
    int      maxMonth;
    
    OutputMethod outputFormatter = arc.getOutputMethod();
    int firstMonth = 0, lastMonth = 1;
    
    // Currently set to and from month/year
    int currentMonth = currentCal.get(Calendar.MONTH);
    int currentYear  = currentCal.get(Calendar.YEAR);
    
    // Get the strings that represent month components
    String[]          months         = symbols.getMonths();

    // Check if the same year
    boolean onlySameYear =  (minYear == maxYear);
    
    minMonth = minCal.get(Calendar.MONTH);
    maxMonth = maxCal.get(Calendar.MONTH);
    
    // Now, if only one year and month, that's what we'll render.
    if (onlySameYear && (minMonth == maxMonth))
    {
      FastMessageFormat galFmt = _getTitleFormat(arc);
      
      String months1 = months[currentMonth];
      String year = String.valueOf(currentYear);
      
      outputFormatter.writeText(
        galFmt.format( new String[] {months1, year} ) );
    }
    
    // Otherwise, we need to render the common elements and decide what to keep.
    else
    {
      // If the minimum is the same year, go from the minimum month to the
      // maximum
      firstMonth = (onlySameYear) ? minMonth : 
                                              currentCal.getActualMinimum(Calendar.MONTH);

      lastMonth  = (onlySameYear) ? maxMonth : 
                                              currentCal.getActualMaximum(Calendar.MONTH);

      // Start setting the date bounds to be inside of the current year
      Calendar dateBounds = _getCalendar(arc);

      // Zero out the date seconds... the bounds are inclusive.
      _zeroOutTime(dateBounds);
      dateBounds.set(Calendar.YEAR, currentYear);
      dateBounds.set(Calendar.MONTH, java.util.Calendar.JANUARY);
      dateBounds.set(Calendar.DATE, 1);

      long minMonthMillis = dateBounds.getTime().getTime();

      dateBounds.set(Calendar.DAY_OF_MONTH, 15);
      
      _renderMonthChoice(
        arc, months, dateBounds,
        currentMonth, firstMonth, lastMonth,
        minMonthMillis, null, null, view);

      _zeroOutTime(dateBounds);
      dateBounds.set(Calendar.MONTH, java.util.Calendar.JANUARY);
      dateBounds.set(Calendar.DATE, 1);

      // If the year component is the same, just write it out, there's
      // no other choice for us to give.
      if (onlySameYear)
      {
        dateBounds.set(Calendar.YEAR, currentYear);

        long minMillis = (dateBounds.getTime()).getTime();
        String minMillisStr = String.valueOf(minMillis);
        new FormValueBean("year", minMillisStr).render(arc);
        
        outputFormatter.writeText(String.valueOf(currentYear));
      }

      // otherwise, we need to actually... gulp, fill the box.
      else
      {
        _renderYearChoice(arc, dateBounds,
                          currentYear, minYear, maxYear,
                          null, null, view);
      }
    }
    
    // Create the hidden form values in this pass
    for (int i = 0; i < identityParams.length; i++)
    {
      new FormValueBean(identityParams[i], identityParams[i+1]).render(arc);
      i++;
    }
    
    SubmitButtonBean button = new SubmitButtonBean();

    // Create the right text and access key bound object.
    LafTranslatedBoundValue goText =
      new LafTranslatedBoundValue("GO_BUTTON_TEXT");

    AccessKeyBoundValue textValue = 
      new AccessKeyBoundValue(goText, false);

     AccessKeyBoundValue accessKeyValue = 
       new AccessKeyBoundValue(goText, true);

     button.setAttributeValue(TEXT_ATTR, textValue);
     button.setAttributeValue(ACCESS_KEY_ATTR, accessKeyValue);

     // Render the go button.
     button.render(arc);
  }
  
  private static long _getTimeAttr(
    RenderingContext arc,
    UINode           node,
    AttributeKey     key,
    long             defaultValue)
  {
    Object value = node.getAttributeValue(arc, key);
    
    if (value == null)
    {
      return defaultValue;
    }
    else if (value instanceof Date)
    {
      return ((Date) value).getTime();
    }
    else if (value instanceof Calendar)
    {
      return ((Calendar) value).getTime().getTime();
    }
    else if (value instanceof Number)
    {
      // Treat the number as a long, whether or not it is
      return ((Number) value).longValue();
    }
    else if (value instanceof String)
    {
      return new Date((String) value).getTime();
    }
    else
    {
      return defaultValue;
    }
  }
  
  private static Calendar _getCalendar(RenderingContext arc)
  {
    LocaleContext lContext = arc.getLocaleContext();
    
    HijrahCalendar cal = (HijrahCalendar) Calendar.getInstance(lContext.getTimeZone(),
                                                               lContext.getLocale(),
                                                               lContext.getCalendar());
    
    Deviation deviation = (Deviation)
      arc.getConfiguration().getProperty(Configuration.DEVIATION);

    if( deviation != null )
    {
      cal.setDeviation( deviation );
    }
    
    cal.setFirstDayOfWeek(lContext.getFirstDayOfWeekContext().getFirstDayOfWeek());
        
    return cal;
  }
  
  private static Calendar _getCalendar(
    RenderingContext arc,
    long             date
    )
  {
    Calendar cal = _getCalendar(arc);

    cal.setTime(new Date(date));
    _zeroOutTime(cal);
    return cal;
  }
  
  private static void _zeroOutTime(Calendar cal)
  {
        
    cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND, 0);    
  }
  
  
  private static long _getMinTime(
    RenderingContext arc,
    UINode           node)
  {
    return _getTimeAttr(arc, node, MIN_VALUE_ATTR, _MIN_TIME);
  }
  
  private static long _getMaxTime(
    RenderingContext arc,
    UINode           node)
  {
    return _getTimeAttr(arc, node, MAX_VALUE_ATTR, _MAX_TIME);
  }
  
  private static Calendar _getDisplayedCalendar(
    RenderingContext arc,
    UINode           node,
    long             min,
    long             max,
    long             cur
    )
  {
    Calendar cal = _getCalendar(
      arc, _getDisplayedTime(arc, node, min, max, cur));    
    
    cal.set(Calendar.DAY_OF_MONTH, 1);
            
    return cal;
  }
  
  private static long _getDisplayedTime(
    RenderingContext arc,
    UINode           node,
    long             min,
    long             max,
    long             cur)
  {
    // Start with the displayed value, or the current time.
    cur = _getTimeAttr(arc, node, SCROLLED_VALUE_ATTR, cur);
    
    return _getBoundedTime(cur, min, max);
  }
  
  private static long _getSelectedTime(
    RenderingContext arc,
    UINode           node,
    long             min,
    long             max)
  {
    // Start with the displayed value, or the current time, and bound it!
    return _getBoundedTime(
      _getTimeAttr(arc, node, VALUE_ATTR, System.currentTimeMillis()),
      min, max);
  }
  
  private static long _getBoundedTime(
    long cur,
    long min,
    long max)
  {
    
    if (cur < min)
      cur = min;
    else if (cur > max)
      cur = max;
    
    return cur;
  }
  
  private FastMessageFormat _getTitleFormat(RenderingContext arc)
  {
    return _getMessageFormat(arc, _PATTERN_TITLE_KEY, _TITLE_FORMAT_KEY); 
  }

  private FastMessageFormat _getBeforeFormat(RenderingContext arc)
  {
    return _getMessageFormat(arc, _DIALOG_BEFORE_MESSAGE_KEY,
                             _BEFORE_FORMAT_KEY);
  }

  private FastMessageFormat _getAfterFormat(RenderingContext arc)
  {
    return _getMessageFormat(arc, _DIALOG_AFTER_MESSAGE_KEY,
                             _AFTER_FORMAT_KEY);
  }

  private FastMessageFormat _getMessageFormat(
    RenderingContext arc,
    String           textKey,
    Object           formatKey)
  {
    FastMessageFormat fmt = (FastMessageFormat)
                            getRenderingProperty(arc, formatKey);
    if (fmt == null)
    {
      fmt = new FastMessageFormat(
                getTranslatedString(arc, textKey));
      setRenderingProperty(arc, formatKey, fmt);
    }

    return fmt;
  }

  private static DateFormatSymbols _getDateFormatSymbols(
    RenderingContext arc)
  {
    DateFormatSymbols fmt = (DateFormatSymbols)
      getRenderingProperty(arc, _DATE_SYMBOLS_KEY);
    
    if (fmt == null)
    {
      SimpleDateFormat fmt2 =
        new SimpleDateFormat(arc.getLocaleContext().getLocale());
      fmt2.setCalendar(_getCalendar(arc));
      fmt = fmt2.getDateFormatSymbols();
      setRenderingProperty(arc, _DATE_SYMBOLS_KEY, fmt);
    }
    
    return fmt;
  }      
  
  private static int _getActualMinimumDayOfMonth(Calendar cal)
  {    
    return cal.getActualMinimum(Calendar.DAY_OF_MONTH);      
   
  }

  
  private static int _getActualMaximumDayOfMonth(Calendar cal)
  {
   
      return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    
  }
  
  /**
   * Return the "escaped" url to use inside of the onclick="" handler.
   */
  private static String _escapeJSURL(
    RenderingContext arc,
    String           url
    )
  {
    // Encode the URL.  Step 1 is to normally encode the URL with encodeURL,
    // step 2 is to put another URL encoding on the URL, using the
    // output page encoding
    url = encodeURL(arc, url);
    String encoding = XhtmlLafUtils.getOutputEncoding(arc);
    
    try
    {
      url = EncoderUtils.encodeURL(url, encoding, false);
    }
    catch (Exception e)
    {
      arc.getErrorLog().log(
        "Unable to encode URL '" + url + "' using encoding '" + encoding + "'",
        e, 1);
    }
    
    // Remove JS injections.
    return XhtmlLafUtils.escapeJS(url);
  }
  
  private static boolean _isInlineSupported(RenderingContext arc)
  {
    return (supportsPartialRendering(arc) &&
            !AccessibilityMode.isScreenReaderMode(arc.getConfiguration()));
  }
 

  
  
  private static CalendarStyles  _getCalendarStyles(
    RenderingContext arc, UINode node)
  {
    return _getCalendarStyles(isInline(arc, node));
  }

  private static CalendarStyles  _getCalendarStyles(boolean isInline)
  {
    return (isInline ? _INLINE_STYLES : _DIALOG_STYLES);
  }
  
  private static final class CalendarStyles
  {
    public CalendarStyles(
      String navStyle,
      String titleStyle,
      String headerStyle,
      String disabledStyle,
      String enabledStyle,
      String selectedStyle,
      String contentStyle)
    {
      NAV_STYLE = navStyle;
      TITLE_STYLE = titleStyle;
      HEADER_STYLE = headerStyle;
      DISABLED_STYLE = disabledStyle;
      ENABLED_STYLE = enabledStyle;
      SELECTED_STYLE = selectedStyle;
      CONTENT_STYLE = contentStyle;
    }
    
    public final String NAV_STYLE;
    public final String TITLE_STYLE;
    public final String HEADER_STYLE;
    public final String DISABLED_STYLE;
    public final String ENABLED_STYLE;
    public final String SELECTED_STYLE;
    public final String CONTENT_STYLE;
  }
  
  static
  {
    new AliasedScriptlet(HijrahCalendarRenderer._HIJRAH_CALENDAR_LIB,
                         new String[] { "_updateCal()", "_selectDate()", "_doCancel()" }, null).registerSelf();
  }
  
  // Styles for the inline and dialog modes.
  private static final CalendarStyles _INLINE_STYLES =
    new CalendarStyles(
      // NAV_STYLE
      "OraInlineCalendarNav",
      // TITLE_STYLE
      "OraInlineCalendarTitle",
      // HEADER_STYLE
      "OraInlineCalendarHeader",
      // DISABLED_STYLE
      "OraInlineCalendarDisabled",
      // ENABLED_STYLE
      "OraInlineCalendarEnabled",
      // SELECTED_STYLE
      "OraInlineCalendarSelected",
      // CONTENT_STYLE
      "OraInlineCalendarContent");
  
  private static final CalendarStyles _DIALOG_STYLES =
    new CalendarStyles(
      // NAV_STYLE
      "OraCalendarNav",
      // TITLE_STYLE
      "OraCalendarTitle",
      // HEADER_STYLE
      "OraCalendarHeader",
      // DISABLED_STYLE
      "OraCalendarDisabled",
      // ENABLED_STYLE
      "OraCalendarEnabled",
      // SELECTED_STYLE
      "OraCalendarSelected",
      // CONTENT_STYLE
      "OraCalendarContent");
  
  // The rendering parameter named used to initiate the first day of week
  public static final String FIRST_DOW_PARAM = "firstDOW";
  public static final int    DOW_COUNT       = 7;
 
  // Translation keys used by the renderer
  private static final String _PATTERN_TITLE_KEY =
    "CALENDAR_TITLE_FORMAT";
  private static final String _MONTH_CHOICE_KEY =
    "CALENDAR_MONTH_CHOICE";
  private static final String _YEAR_CHOICE_KEY =
    "CALENDAR_YEAR_CHOICE";
  private static final String _PREV_MONTH_KEY =
    "CALENDAR_PREVIOUS_MONTH_TIP";
  private static final String _NEXT_MONTH_KEY =
    "CALENDAR_NEXT_MONTH_TIP";
  private static final String _DIALOG_BEFORE_MESSAGE_KEY =
    "CALENDAR_DIALOG_EARLIER";
  private static final String _DIALOG_AFTER_MESSAGE_KEY =
    "CALENDAR_DIALOG_LATER";

  private static final int  _MAX_CHOICE_ITEMS        = 30;
  private static final int  _HALF_MAX_CHOICE_ITEMS   = _MAX_CHOICE_ITEMS / 2;
  private static final int  _MILLIS_IN_DAY           = 24 * 60 * 60 * 1000;
  private static final int _MAX_ALWAYS_PARAMS        = 8 + 2 + 2;
  private static final int _MAX_SUPPLEMENTAL_PARAMS  = _MAX_ALWAYS_PARAMS +
                                                        4 + 2 + 2 + 4;
  
  private static final int  _NO_VALUE                = -1;
  
  // The smallest and largest dates that can be selected
  private static final long _MIN_TIME =
    (new HijrahCalendar(1,
                 0,
                 1)).getTime().getTime();
  private static final long _MAX_TIME =
    (new HijrahCalendar(3000,
                 0,
                 1)).getTime().getTime();
  
  // Keys for format, etc.
  private static final Object _DATE_SYMBOLS_KEY =
    new Object();
  private static final Object _TITLE_FORMAT_KEY =
    new Object();
  private static final Object _BEFORE_FORMAT_KEY =
    new Object();
  private static final Object _AFTER_FORMAT_KEY =
    new Object();
  
  private static final Object _INLINE_KEY =
    new Object();

  
  // The rendering parameter naming the calendar view
  public static final String CAL_VIEW_PARAM     = "view" ;

  private static final String _HIJRAH_CALENDAR_LIB =
    "HijrahCalendar";
}
