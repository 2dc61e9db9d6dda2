<%@ page contentType="text/html; charset=UTF-8" import="oracle.xdo.servlet.ui.NLSUtils" %><%--
  The page of a refused request: the security filter and the report servlet send here a user who
  may not open the page or report asked for. --%><%
  String ctx = request.getContextPath();
  org.owasp.esapi.Encoder enc = org.owasp.esapi.ESAPI.encoder();
%><!DOCTYPE html>
<html><head><title><%= enc.encodeForHTML(NLSUtils.getString(request, "ACCESS_DENIED", "Access Denied")) %></title></head>
<body>
<h1><%= enc.encodeForHTML(NLSUtils.getString(request, "ACCESS_DENIED", "Access Denied")) %></h1>
<p><%= enc.encodeForHTML(NLSUtils.getString(request, "ACCESS_DENIED_MSG", "You do not have the permission to open this page or report.")) %></p>
<p><a href="<%= ctx %>/servlet/home"><%= enc.encodeForHTML(NLSUtils.getString(request, "HOME_PAGE_LINK", "Home")) %></a>
 | <a href="<%= ctx %>/signout.jsp"><%= enc.encodeForHTML(NLSUtils.getString(request, "SIGN_OUT", "Sign Out")) %></a></p>
</body></html>
