<%@ page contentType="text/html; charset=UTF-8" import="oracle.xdo.servlet.ui.NLSUtils" %><%--
  The report servlet redirects here after it cancelled a background report run (_cancel=true, or
  a poll of a run that was cancelled: ReportItemServiceImpl). --%><%
  org.owasp.esapi.Encoder enc = org.owasp.esapi.ESAPI.encoder();
%><!DOCTYPE html>
<html><head><title><%= enc.encodeForHTML(NLSUtils.getString(request, "REPORT_CANCELLED", "Report Cancelled")) %></title></head>
<body>
<p><%= enc.encodeForHTML(NLSUtils.getString(request, "REPORT_CANCELLED_MSG", "The report processing has been cancelled.")) %></p>
</body></html>
