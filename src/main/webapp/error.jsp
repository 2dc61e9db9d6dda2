<%@ page contentType="text/html; charset=UTF-8" import="oracle.xdo.servlet.ui.NLSUtils" %><%--
  The error page that the scheduler pages (ui.scheduler.UIUtil, ScheduleUIUtil) and
  /servlet/republish forward to: errormsg is the message, errordetail the cause's message (shown when
  it says more); errorheader "false" leaves out the header links, backbutton "false" the Back button. --%><%
  String ctx = request.getContextPath();
  org.owasp.esapi.Encoder enc = org.owasp.esapi.ESAPI.encoder();
  String message = (String)request.getAttribute("errormsg");
  String detail = (String)request.getAttribute("errordetail");
  boolean showHeader = !"false".equals(request.getAttribute("errorheader"));
%><!DOCTYPE html>
<html><head><title><%= enc.encodeForHTML(NLSUtils.getString(request, "ERROR", "Error")) %></title></head>
<body>
<% if (showHeader) { %><p><a href="<%= ctx %>/servlet/home"><%= enc.encodeForHTML(NLSUtils.getString(request, "HOME_PAGE_LINK", "Home")) %></a>
 | <a href="<%= ctx %>/signout.jsp"><%= enc.encodeForHTML(NLSUtils.getString(request, "SIGN_OUT", "Sign Out")) %></a></p><% } %>
<h2><%= enc.encodeForHTML(NLSUtils.getString(request, "ERROR", "Error")) %></h2>
<p class="errorMessage"><%= message == null ? "" : enc.encodeForHTML(message) %></p>
<% if (detail != null && detail.length() > 0 && !detail.equals(message)) { %><p><%= enc.encodeForHTML(NLSUtils.getString(request, "ERROR_DETAIL", "Error Detail")) %>:</p>
<pre><%= enc.encodeForHTML(detail) %></pre><% } %>
<% if (!"false".equals(request.getAttribute("backbutton"))) { %><p><input type="button" onclick="history.back()" value="<%= enc.encodeForHTMLAttribute(NLSUtils.getString(request, "BACK", "Back")) %>"></p><% } %>
</body></html>
