<%@ page contentType="text/html; charset=UTF-8" import="oracle.xdo.servlet.ui.NLSUtils" %><%--
  The security filter forwards here a request for /servlet/xdo, the catalog or the administration
  page that comes without a signed-in session (it ended or was never opened): a link to sign in. --%><%
  String ctx = request.getContextPath();
  org.owasp.esapi.Encoder enc = org.owasp.esapi.ESAPI.encoder();
%><!DOCTYPE html>
<html><head><title><%= enc.encodeForHTML(NLSUtils.getString(request, "SESSION_EXPIRED", "Session Expired")) %></title></head>
<body>
<h1><%= enc.encodeForHTML(NLSUtils.getString(request, "SESSION_EXPIRED", "Session Expired")) %></h1>
<p><%= enc.encodeForHTML(NLSUtils.getString(request, "SESSION_EXPIRED_MSG", "Your session has expired or you are not signed in. Please sign in again.")) %></p>
<p><a href="<%= ctx %>/servlet/home" target="_top"><%= enc.encodeForHTML(NLSUtils.getString(request, "SIGN_IN", "Sign In")) %></a></p>
</body></html>
