<%@ page contentType="text/html; charset=UTF-8" import="oracle.xdo.servlet.ui.NLSUtils" %><%--
  The report servlet (ReportImpl.writeServerBusyResponse) redirects here when the memory guard
  refuses to run a report online: its data is larger than ONLINE_REPORT_MAX_DATA_SIZE, or the free
  memory stays below its threshold. --%><%
  org.owasp.esapi.Encoder enc = org.owasp.esapi.ESAPI.encoder();
%><!DOCTYPE html>
<html><head><title><%= enc.encodeForHTML(NLSUtils.getString(request, "SERVER_BUSY", "Server Busy")) %></title></head>
<body>
<p><%= enc.encodeForHTML(NLSUtils.getString(request, "SERVER_BUSY_MSG", "The server cannot run this report online now: its data is too large or the server is short of memory. Please try again later or schedule the report.")) %></p>
<p><input type="button" onclick="history.back()" value="<%= enc.encodeForHTMLAttribute(NLSUtils.getString(request, "BACK", "Back")) %>"></p>
</body></html>
