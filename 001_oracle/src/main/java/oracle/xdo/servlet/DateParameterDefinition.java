/*
 * Defines a date-typed report parameter that holds a date pattern, optional minimum and maximum
 * bounds, an input width and a bound label. It turns these into either a DateParameter value or an
 * HTML text input paired with a popup calendar. Both getValue and renderHTML get the prompt from
 * getLabel, which picks a locale and falls back from a translation to the bound label. renderHTML
 * also hands calendar setup script back through the caller's Properties under "jsGlobalFunction"
 * and "jsInitFunction". Bounds and the current value are re-parsed with the pattern on every
 * render, and any that fail to parse are logged and skipped.
 */
package oracle.xdo.servlet;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;

import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.bind.StringBoundValue;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.util.HTMLUtil;

public class DateParameterDefinition extends ParameterDefinition {
  private static final long serialVersionUID = -3192768028422727763L;
  protected String m_style;
  protected String m_maxValue;
  protected String m_minValue;
  /**
   * Default input width; renderHTML falls back to the same 15 whenever the size is zero or
   * negative.
   */
  protected int m_size = 15;
  /**
   * Label evaluated per request by getLabel; it stays null until setPrompt is called, and getLabel
   * returns an empty string while it is null.
   */
  protected StringBoundValue m_label;

  public DateParameterDefinition() {
    m_paramType = ParamType.DATE;
  }

  /**
   * Returns the same code 2 that renderHTML passes to buildCascadeHandler.
   */
  public int getUIType() {
    return 2;
  }

  public boolean isHidden() {
    return false;
  }

  /**
   * Returns the label in the viewer's locale: a translation keyed by m_name when the locale
   * differs from m_defautlLocale, otherwise or when no translation exists the evaluated bound
   * label.
   */
  public String getLabel(ReportRequest request, ReportContext ctx) throws DataException {
    if (m_label == null)
        return "";

    Locale locale = (Locale)request.getAttribute("_xuil");
    // The current user's USER_UI_LOCALE property is read only when the request carries no "_xuil"
    // locale attribute.
    if (locale == null) {
        XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
        String uiLocale = user.getProperty("USER_UI_LOCALE");

        if (uiLocale != null) {
            locale = NLSUtils.buildLocale(uiLocale);
        }
    }

    String label = null;

    // A missing locale is treated like the default locale, so no translation lookup is attempted.
    if ((locale == null) || m_defautlLocale.equals(locale)) {
        label = (String)m_label.getValue(request, ctx, 30);
    } else {
        //see if we have a translation
        ReportTranslation translation = ctx.getTranslation(locale);
        if (translation != null) {
            label = translation.getTranslation(m_name);
        }

        // A missing translation entry for this name falls back to the untranslated label rather
        // than returning null.
        if (label == null) {
            label = (String)m_label.getValue(request, ctx, 30);
        }
    }

    return label;
  }

  /**
   * Keeps the raw prompt and also wraps it in a bound value, because getLabel reads only m_label.
   */
  public void setPrompt(String label) {
      m_prompt = label;
      m_label = new StringBoundValue(label);
  }

  @Override
  public Parameter getValue(ReportRequest request, ReportContext ctx) throws DataException {
    // Builds a per-request snapshot: the prompt is resolved through getLabel and the default is
    // the value the context holds for this name, so the result depends on the request, not only on
    // this definition.
    DateParameter p = new DateParameter();
    p.m_name = m_name;
    p.m_prompt = getLabel(request, ctx);
    p.m_defaultValue = ctx.getString(m_name, request);
    p.m_size = m_size;
    p.m_style = m_style;
    p.m_isVisible = m_visible;
    p.m_dataType = this.m_dataType;
    p.m_maxValue = m_maxValue;
    p.m_minValue = m_minValue;
    return p;
  }

   /**
    * Writes the prompt, input box, calendar trigger and calendar container through
    * displayParameter, leaving the calendar script in prop for the caller to emit.
    */
   public void renderHTML(PrintWriter out,
                         ReportRequest request,
                         ReportContext ctx,
                         HttpServletRequest req,
                         XDOPrincipal currentUser,
                         Properties prop,
                         boolean isRepublish) throws IOException {
      String prompt, value;
      try {
          prompt = getLabel(request, ctx);
          value = ctx.getString(this.getName(), request);
      } catch (DataException e) {
          // The signature allows only IOException, so a DataException from the label or value
          // lookup is wrapped with the parameter name.
          throw new IOException("Parameter name: " + getName() + " " + e.getMessage(), e);
      }
      // All element ids derive from the name; for a parameter named P_DATE they are _paramsP_DATE,
      // _paramsP_DATECalendar and _paramsP_DATEAnchor.
      String name = "_params" + this.getName();
      StringBuilder sb = new StringBuilder(1000);
      String calendarName = name + "Calendar";
      String calendarJsObjName = "window['"+calendarName+"']";
      String anchorName = name + "Anchor";

      // setProperty replaces any earlier value under this key in prop, so only the last rendered
      // date parameter's global declaration survives there.
      prop.setProperty("jsGlobalFunction", "window['"+calendarName+"'] = null;\n");

      StringBuilder sbInit = new StringBuilder(1000);
      sbInit.append(calendarJsObjName).append(" = new CalendarPopup('").append(calendarName).append("');\n");
      sbInit.append(calendarJsObjName).append(".showNavigationDropdowns();\n");
      sbInit.append(calendarJsObjName).append(".setCssPrefix('XDO');\n");
      sbInit.append(calendarJsObjName).append(".setContextPath('").append(req.getContextPath()).append("');\n");
      sbInit.append(calendarJsObjName).append(".setImageDir('").append(req.getContextPath()).append("/resource/blafplus/Calendar');\n");
      // get date format
      String datePattern = getDateStyle();
      // A z or Z in the pattern decides whether the zone display name and GMT offset are passed to
      // the calendar's select call.
      boolean timezonetoken = false;
      if (datePattern != null && (datePattern.indexOf('z') != -1 || datePattern.indexOf('Z') != -1)) {
          timezonetoken = true;
      }

      String formattedDefaultDate = null;
      if (datePattern != null) {
        // Each bound is parsed and then formatted with the same pattern, so the calendar gets it
        // normalized; a month typed as 3 under pattern MM comes back as 03.
        SimpleDateFormat sdf = new SimpleDateFormat(datePattern);
        String minValue = getMinValue();
          try {
				// The bound is trimmed in place; a null or blank minimum adds no calendar
				// restriction.
				if (minValue != null
						&& (minValue = minValue.trim()).length() > 0) {
					String beginDate = sdf.format(sdf.parse(minValue));
					sbInit.append(calendarJsObjName)
							.append(".addDisabledDates(null, '")
							.append(beginDate).append("', '")
							.append(datePattern).append("');\n");
					sbInit.append(calendarJsObjName)
							.append(".setStartDate('").append(beginDate)
							.append("', '").append(datePattern)
							.append("');\n");
				}
			} catch (ParseException e) {
				Logger.log(this, "start date: " + minValue
						+ ", date pattern: " + datePattern, Logger.EXCEPTION);
				Logger.log(this, e, Logger.EXCEPTION);
          }
        String maxValue = getMaxValue();
          try {
				if (maxValue != null
						&& (maxValue = maxValue.trim()).length() > 0) {
					String endDate = sdf.format(sdf.parse(maxValue));
					// Mirrors the minimum block with the date as the first argument and null as
					// the second.
					sbInit.append(calendarJsObjName)
							.append(".addDisabledDates('").append(endDate)
							.append("', null, '").append(datePattern)
							.append("');\n");
					sbInit.append(calendarJsObjName)
							.append(".setEndDate('").append(endDate)
							.append("', '").append(datePattern)
							.append("');\n");
				}
			} catch (ParseException e) {
				Logger.log(this, "end date: " + maxValue
						+ ", date pattern: " + datePattern, Logger.EXCEPTION);
				Logger.log(this, e, Logger.EXCEPTION);
          }
          try {
				// Only when a pattern exists is the value trimmed and reformatted, and the
				// reformatted form is used solely as the calendar's initial date; the input's
				// value attribute gets the trimmed but otherwise unformatted text.
				if (value != null && (value = value.trim()).length() > 0) {
					formattedDefaultDate = sdf.format(sdf.parse(value));
				}
			} catch (ParseException e) {
				Logger.log(this, "value date: " + value
						+ ", date pattern: " + datePattern, Logger.EXCEPTION);
				Logger.log(this, e, Logger.EXCEPTION);
          }
      }
      // Stored even without a pattern, in which case only the base calendar setup is present.
      prop.setProperty("jsInitFunction", sbInit.toString());

      sb.append("<input id=\"").append(name).append("\" ");
      sb.append("name=\"").append(name).append("\" ");
      sb.append("class=\"inputbox\"");

      // When republishing, the input is disabled and the calendar link is replaced by a static
      // span with the disabled icon.
      if (isRepublish) {
          sb.append(" disabled");
      }

      // Code 2 here matches getUIType.
      CharSequence onBlurFunc = ParameterDefinitionUtil.buildCascadeHandler(
              this, ctx, prop, 2);

      sb.append(" ").append("onBlur=\"").append(onBlurFunc).append("\" ");

      // The value is HTML-escaped; a null value yields an empty attribute.
      if (value != null) {
          sb.append(" ").append("value=\"").append(HTMLUtil.escapeHTMLElement(value)).append("\"");
      } else {
          sb.append(" ").append("value=\"\"");
      }
      // default width of 15 fits a formatted date value
      if (this.getSize() > 0) {
          sb.append(" ").append("size=\"").append(this.getSize()).append("\"");
      } else {
          sb.append(" ").append("size=\"15\"");
      }

      sb.append("/>");

      if (isRepublish) {
          sb.append("<span ");
          sb.append("name='").append(anchorName).append("' ");
          sb.append("id='").append(anchorName).append("'");
          sb.append(">");


          sb.append("<img src='").append(req.getContextPath()).append("/resource/blafplus/generic/spacer.gif' ");
          sb.append("style=\"border:0px;height:1px;width:5px;\"");
          sb.append("/>");

          sb.append("<img src='").append(req.getContextPath()).append("/resource/blafplus/Calendar/timedate_dis.png' ");
          sb.append("style=\"border:0px; vertical-align: bottom;\" ");
          sb.append(" alt='").append(HTMLUtil.escapeHTMLElement(NLSUtils.getString(req, "EDITOR_DATE", "Date"))).append("'");
          sb.append("/>");
          sb.append("</span>");
      } else {
          // The anchor's click handler opens the calendar for the input and returns false so the
          // '#' link does not navigate.
          sb.append("<a ");

          sb.append("href='#' ");
          sb.append("name='").append(anchorName).append("' ");
          sb.append("id='").append(anchorName).append("' ");

          sb.append("onClick=\"");
          sb.append(calendarJsObjName).append(".select(document.getElementById('").append(name).append("'), ");
          sb.append("'").append(anchorName).append("', ");

          sb.append("'").append(datePattern).append("' ");

          if (formattedDefaultDate != null) {
              sb.append(", '").append(formattedDefaultDate).append("' ");
          }
          else {
              sb.append(", null ");
          }

          String reportTimeZone = null;
          // Builds a GMT offset from the JVM default zone's raw offset, so daylight saving is not
          // included. For +5:30 (19800000 ms): offseth 5, offsetm 30, giving GMT+05:30. For -3:30:
          // integer division truncates toward zero, giving offseth -3 and offsetm 30, so
          // GMT-03:30.
          int offset = TimeZone.getDefault().getRawOffset();
          int offseth = offset/(3600*1000);
          int offsetm = Math.abs((offset - (offseth*1000*3600))/(60*1000));

          String offsetHr = null;
          if (offseth >= 0 && offseth < 10) {
              offsetHr = "0" + offseth;
          }
          else if (offseth > -10 && offseth < 0) {
              offsetHr = "-0" + Math.abs(offseth);
          }
          else {
              offsetHr = Integer.toString(offseth);
          }

          String offsetMin = ( offsetm == 0 ) ? ":00" : ":" + offsetm;
          reportTimeZone = "GMT" + ((offseth >= 0) ? "+" : "") + offsetHr + offsetMin;
          String reportTZDisplay = TimeZone.getDefault().getDisplayName();

          // reportTimeZone is always a non-empty string at this point, so only the pattern's zone
          // letter chooses between the zone arguments and nulls.
          if ( reportTimeZone != null &&
               !reportTimeZone.equals("") &&
               timezonetoken ) {
              sb.append(", '" + reportTZDisplay + "', '" + reportTimeZone + "', null, true");
          }
          else {
              sb.append(", null, null, null, true");
          }

          sb.append("); return false;\"");
          sb.append(">");

          //add spacer image
          sb.append("<img src='").append(req.getContextPath()).append("/resource/blafplus/generic/spacer.gif' ");
          sb.append("class=\"imgSpacer5\"");
          sb.append("/>");

          sb.append("<img src='").append(req.getContextPath()).append("/resource/blafplus/Calendar/timedate_ena.png' ");
          sb.append("style=\"border:0px; vertical-align: bottom;\" ");
          sb.append(" alt='").append(HTMLUtil.escapeHTMLElement(NLSUtils.getString(req, "EDITOR_DATE", "Date"))).append("'");
          sb.append("/>");
          sb.append("</a>");
      }

      // Hidden container whose id matches the name given to CalendarPopup in the init script.
      sb.append("<div id='"+calendarName+"' STYLE='position:absolute; visibility:hidden; background-color:white;'></div>");

      // anchorName is handed to displayParameter together with the prompt and the assembled
      // markup.
      out.print(ParameterDefinitionUtil.displayParameter(ctx, req, anchorName, prompt, sb.toString(), isRepublish, prop));
   }

   /**
    * Sets the dateStyle attribute of the ParameterDefinition object
    *
    * @param style The new dateStyle
    */
   public void setDateStyle(String style) {
      m_style = style;
   }

   /**
    * Gets the dateStyle attribute of the ParameterDefinition object
    *
    * @return The dateStyle
    */
   public String getDateStyle() {
      return m_style;
   }

   /**
    * Gets the size attribute of the DateParameterDefinition object
    *
    * @return The size
    */
   public int getSize() {
       return m_size;
   }

   /**
    * Sets the size attribute of the DateParameterDefinition object
    *
    * @param size The new size
    */
   public void setSize(int size) {
       // A zero or negative size is not rejected here; renderHTML renders it as 15.
       m_size = size;
   }

   /**
    * Sets the maxValue attribute of the DateParameterDefinition object
    *
    * @param maxValue The new maxValue
    */
   public void setMaxValue(String maxValue) {
      // Stored as text and parsed against the date style only at render time, where a mismatch is
      // just logged.
      m_maxValue = maxValue;
   }

   /**
    * Gets the maxValue attribute of the DateParameterDefinition object
    *
    * @return The maxValue
    */
   public String getMaxValue() {
      return m_maxValue;
   }

   /**
    * Sets the minValue attribute of the DateParameterDefinition object
    *
    * @param minValue The new minValue
    */
   public void setMinValue(String minValue) {
      m_minValue = minValue;
   }

   /**
    * Gets the minValue attribute of the DateParameterDefinition object
    *
    * @return The minValue
    */
   public String getMinValue() {
      return m_minValue;
   }
}
