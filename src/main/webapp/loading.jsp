<%@ page contentType="text/html; charset=UTF-8" import="oracle.xdo.servlet.ui.NLSUtils" %><%--
  The page that the report servlet redirects to while a report with the property
  asynchronousRun="true" runs in the background (ReportItemServiceImpl.runAsynch): _xdo is the
  report's path, _id the run's key and _genstatus its stage. It asks /servlet/xdo for the run again
  every two seconds until the result comes back, and offers to cancel it (_cancel=true). --%><%
  String ctx = request.getContextPath();
  org.owasp.esapi.Encoder enc = org.owasp.esapi.ESAPI.encoder();
  String path = request.getParameter("_xdo");
  String id = request.getParameter("_id");
  String stage = request.getParameter("_genstatus");
  String run = ctx + "/servlet/xdo?_xdo=" + java.net.URLEncoder.encode(path == null ? "" : path, "UTF-8")
               + "&_id=" + java.net.URLEncoder.encode(id == null ? "" : id, "UTF-8");
%><!DOCTYPE html>
<html><head><title><%= enc.encodeForHTML(NLSUtils.getString(request, "LOADING", "Loading")) %></title>
<meta http-equiv="refresh" content="2;url=<%= enc.encodeForHTMLAttribute(run) %>"></head>
<body>
<p><%= enc.encodeForHTML(NLSUtils.getString(request, "PROCESSING", "Processing")) %>: <%= enc.encodeForHTML(path == null ? "" : path) %></p>
<p><%= enc.encodeForHTML(stage == null ? "" : stage) %></p>
<p><a href="<%= enc.encodeForHTMLAttribute(run + "&_cancel=true") %>"><%= enc.encodeForHTML(NLSUtils.getString(request, "CANCEL", "Cancel")) %></a></p>
</body></html>
