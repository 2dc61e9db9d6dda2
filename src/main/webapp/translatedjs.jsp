<%@ page contentType="text/javascript; charset=UTF-8" import="java.text.*,java.util.Locale,oracle.xdo.servlet.ui.NLSUtils" %><%--
  Script values of the user's language for the schedule pages: the format their date fields show a
  date in (short) and the one /servlet/scheduler reads a date and time in (medium), with the
  names of the months and of the two halves of the day. --%><%!
  private static String js(String s)
  {
    return "'" + s.replace("\\", "\\\\").replace("'", "\\'") + "'";
  }
  private static String js(String[] values)
  {
    StringBuilder sb = new StringBuilder("[");
    for (int i = 0; i < values.length; i++)
      sb.append(i == 0 ? "" : ", ").append(js(values[i]));
    return sb.append("]").toString();
  }
%><%
  Locale locale = NLSUtils.getCurrentLocale(request);
  DateFormatSymbols symbols = DateFormatSymbols.getInstance(locale);
%>var DATE_FIELD_FORMAT = <%= js(((SimpleDateFormat)DateFormat.getDateInstance(DateFormat.SHORT, locale)).toPattern()) %>;
var SCHEDULE_DATE_FORMAT = <%= js(((SimpleDateFormat)DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale)).toPattern()) %>;
var SHORT_MONTHS = <%= js(symbols.getShortMonths()) %>;
var AM_PM = <%= js(symbols.getAmPmStrings()) %>;
