<%@ page contentType="text/html; charset=UTF-8" import="oracle.xdo.servlet.ui.NLSUtils" %><%--
  The security filter forwards every request here while the server's global context is not
  initialized (the report servlet has not started, or its start failed). --%><%
  org.owasp.esapi.Encoder enc = org.owasp.esapi.ESAPI.encoder();
%><!DOCTYPE html>
<html><head><title><%= enc.encodeForHTML(NLSUtils.getString(request, "SERVER_NOT_INITIALIZED", "Server Not Initialized")) %></title></head>
<body>
<h1><%= enc.encodeForHTML(NLSUtils.getString(request, "SERVER_NOT_INITIALIZED", "Server Not Initialized")) %></h1>
<p><%= enc.encodeForHTML(NLSUtils.getString(request, "SERVER_NOT_INITIALIZED_MSG", "The server has not been initialized. Please check the server log and restart the server, or try again later.")) %></p>
</body></html>
