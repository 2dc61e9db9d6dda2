<%@ page contentType="text/html; charset=UTF-8" import="oracle.xdo.servlet.GlobalUser,oracle.xdo.servlet.security.GuestUser,oracle.xdo.servlet.security.SecurityUtil,oracle.xdo.servlet.security.XDOPrincipal,oracle.xdo.servlet.ui.NLSUtils,oracle.xdo.servlet.ui.UIUtils" %><%--
  The home page that /servlet/home includes: the welcome line and the ways on from it: the catalog,
  the user's schedules, history and favorites, the administration pages for an administrator, and
  signing in or out. --%><%
  XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
  boolean guest = user == null || user instanceof GuestUser;
  String ctx = request.getContextPath();
  org.owasp.esapi.Encoder enc = org.owasp.esapi.ESAPI.encoder();
  int direction = new oracle.cabo.share.nls.LocaleContext(NLSUtils.getCurrentLocale(request)).getReadingDirection();
  String[][] links = {
    { "/servlet/catalog", NLSUtils.getString(request, "CATALOG", "Catalog") },
    { guest ? null : "/servlet/myjob", NLSUtils.getString(request, "REPORT_SCHEDULES", "Report Schedules") },
    { guest ? null : "/servlet/myhistory", NLSUtils.getString(request, "MY_HISTORY_HEADER", "History") },
    { guest ? null : "/servlet/managefavorite", NLSUtils.getString(request, "MY_FAVORITES", "My Favorites") },
    { SecurityUtil.isAdmin(user) ? "/servlet/adm/config/serverconfig" : null, NLSUtils.getString(request, "ADMIN", "Administration") },
    { guest ? "/login.jsp" : "/signout.jsp", guest ? NLSUtils.getString(request, "SIGN_IN", "Sign In") : NLSUtils.getString(request, "SIGN_OUT", "Sign Out") } };
%><!DOCTYPE html>
<html><head><title><%= enc.encodeForHTML(NLSUtils.getString(request, "HOME_PAGE_LINK", "Home")) %></title>
<link rel="stylesheet" type="text/css" href="<%= ctx %>/xdo/styles/blafplus-rich.css"></head>
<body>
<h1><%= UIUtils.buildNavBreadCrumb(request, "", ctx, direction) %></h1>
<% if (!guest) { %><p><%= enc.encodeForHTML(user.getName()) %></p><% } %>
<ul>
<% for (String[] link : links) if (link[0] != null) { %>
<li><a href="<%= ctx + link[0] %>"><%= enc.encodeForHTML(link[1]) %></a></li>
<% } %>
</ul>
</body></html>
