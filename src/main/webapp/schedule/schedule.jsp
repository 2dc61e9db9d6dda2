<%@ page contentType="text/html; charset=UTF-8" import="oracle.xdo.servlet.ui.NLSUtils" %><%--
  The page that /servlet/scheduler (ui.schedule.ScheduleServlet) includes when nothing is submitted
  or downloaded: with mode=monitor (the Cancel button of the schedule page) the schedules of the
  report report_url (/servlet/reportjob), otherwise the schedule page of that report
  (/servlet/newschedule), whose form posts back to /servlet/scheduler. --%><%
  String reportUrl = request.getParameter("report_url");
  if (reportUrl == null || reportUrl.length() == 0)
  {
    request.setAttribute("errormsg", NLSUtils.getString(request, "REPORT_URL_NOT_SPECIFIED", "Report URL is not specified."));
    request.getRequestDispatcher("/error.jsp").include(request, response);
    return;
  }
  if ("monitor".equals(request.getParameter("mode")))
    request.getRequestDispatcher("/servlet/reportjob").include(request, response);
  else
    request.getRequestDispatcher("/servlet/newschedule?_xdo=" + java.net.URLEncoder.encode(reportUrl, "UTF-8")).include(request, response);
%>
