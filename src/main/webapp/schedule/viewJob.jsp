<%@ page contentType="text/html; charset=UTF-8" import="oracle.xdo.servlet.scheduler.JobInfo,oracle.xdo.servlet.scheduler.toplink.XmlpSchedJobInfo,oracle.xdo.servlet.ui.NLSUtils,oracle.xdo.servlet.ui.schedule.ScheduleServlet,oracle.xdo.servlet.ui.scheduler.JobTableUtil,oracle.xdo.servlet.ui.scheduler.UIUtil" %><%--
  The report schedules page that /servlet/myjob includes: the scheduled jobs the signed-in user
  can see, with suspend, resume and delete links (act, jobid and the job's group, username, come
  back to /servlet/myjob). --%><%
  if (!ScheduleServlet.isSchedulerConfigured())
  {
    UIUtil.showSchedulerConfigError(request, response, true);
    return;
  }
  String act = request.getParameter("act");
  String jobId = request.getParameter("jobid");
  String group = request.getParameter("username");
  String user = ScheduleServlet.getUsername(request);
  java.util.List jobs;
  try
  {
    if (jobId != null && group != null)
    {
      if ("suspend".equals(act))
        JobTableUtil.pauseJob(jobId, group);
      else if ("resume".equals(act))
        JobTableUtil.resumeJob(jobId, group);
      else if ("delete".equals(act))
        JobTableUtil.deleteJob(jobId, group);
    }
    jobs = JobTableUtil.getJobTableDataList(request, null, user, null, true, true, null, false, 1, 0,
                                            null, null);
  }
  catch (oracle.xdo.servlet.scheduler.ProcessingException e)
  {
    throw new ServletException(e);
  }
  JobInfo.StatusText statusText = new JobInfo.StatusText(request);
  org.owasp.esapi.Encoder enc = org.owasp.esapi.ESAPI.encoder();
  String self = request.getContextPath() + "/servlet/myjob";
%><!DOCTYPE html>
<html><head><title><%= enc.encodeForHTML(NLSUtils.getString(request, "REPORT_SCHEDULES", "Report Schedules")) %></title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/xdo/styles/xdo.css"></head>
<body>
<p><a href="<%= request.getContextPath() %>/servlet/myhistory"><%= enc.encodeForHTML(NLSUtils.getString(request, "MY_HISTORY_HEADER", "History")) %></a>
 | <%= enc.encodeForHTML(NLSUtils.getString(request, "MY_SCHEDULE_HEADER", "Schedules")) %></p>
<h2><%= enc.encodeForHTML(NLSUtils.getString(request, "REPORT_SCHEDULES", "Report Schedules")) %></h2>
<table class="OraTable">
<tr><th>Job Name</th><th>Report</th><th>Status</th><th>Username</th><th>Start</th><th></th></tr>
<% if (jobs == null || jobs.isEmpty()) { %><tr><td colspan="6"><%= enc.encodeForHTML(NLSUtils.getString(request, "NO_JOB_FOUND", "No Job found.")) %></td></tr><% }
   else for (Object o : jobs) {
     XmlpSchedJobInfo job = (XmlpSchedJobInfo)o;
     String link = self + "?jobid=" + job.getJobId() + "&username=" + java.net.URLEncoder.encode(job.getOwner(), "UTF-8") + "&act="; %>
<tr><td><%= enc.encodeForHTML(job.getUserJobName()) %></td><td><%= enc.encodeForHTML(job.getReportUrl()) %></td>
<td><%= job.getStatus() == null ? "" : enc.encodeForHTML(statusText.statusText(job.getStatus().charValue())) %></td>
<td><%= enc.encodeForHTML(job.getOwner()) %></td><td><%= job.getStartDate() == null ? "" : job.getStartDate() %></td>
<td><a href="<%= enc.encodeForHTMLAttribute(link + "suspend") %>">Suspend</a> <a href="<%= enc.encodeForHTMLAttribute(link + "resume") %>">Resume</a>
 <a href="<%= enc.encodeForHTMLAttribute(link + "delete") %>">Delete</a></td></tr>
<% } %>
</table>
</body></html>
