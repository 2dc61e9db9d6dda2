<%@ page contentType="text/html; charset=UTF-8" import="oracle.xdo.servlet.ui.NLSUtils,oracle.xdo.servlet.ui.admin.AdminConstants" %><%--
  The administration page that /servlet/admin includes: the server's configuration pages, the
  delivery servers by kind and the integration settings, each a link to its page. --%><%
  String ctx = request.getContextPath();
  org.owasp.esapi.Encoder enc = org.owasp.esapi.ESAPI.encoder();
  String[][] links = {
    { AdminConstants.SERVER_CONFIG_PATH, NLSUtils.getString(request, "SERVER_CONFIGURATION", "Server Configuration") },
    { AdminConstants.SCHEDULER_CONFIG_PATH, NLSUtils.getString(request, "SCHEDULER_CONFIGURATION", "Scheduler Configuration") },
    { AdminConstants.XDO_CONFIG_PATH, NLSUtils.getString(request, "RUNTIME_CONFIGURATION", "Runtime Configuration") },
    { AdminConstants.ADMIN_ROOT + "delivery/config", NLSUtils.getString(request, "DELIVERY_CONFIGURATION", "Delivery Configuration") },
    { AdminConstants.SERVER_HOME_PATH + "ipp_printer", NLSUtils.getString(request, "IPP_PRINTER", "Printer") },
    { AdminConstants.SERVER_HOME_PATH + "ipp_fax", NLSUtils.getString(request, "IPP_FAX", "Fax") },
    { AdminConstants.SERVER_HOME_PATH + "smtp_email", NLSUtils.getString(request, "SMTP_EMAIL", "Email") },
    { AdminConstants.SERVER_HOME_PATH + "webdav", NLSUtils.getString(request, "WEBDAV", "WebDAV") },
    { AdminConstants.SERVER_HOME_PATH + "http", NLSUtils.getString(request, "HTTP", "HTTP") },
    { AdminConstants.SERVER_HOME_PATH + "ftp", NLSUtils.getString(request, "FTP", "FTP") },
    { AdminConstants.UPDATE_WS_PATH + "saw", NLSUtils.getString(request, "INTEGRATION", "Integration") } };
  String title = NLSUtils.getString(request, "ADMIN", "Administration");
%><!DOCTYPE html>
<html><head><title><%= enc.encodeForHTML(title) %></title>
<link rel="stylesheet" type="text/css" href="<%= ctx %>/xdo/styles/blafplus-rich.css"></head>
<body>
<p><a href="<%= ctx %>/servlet/home"><%= enc.encodeForHTML(NLSUtils.getString(request, "HOME_PAGE_LINK", "Home")) %></a></p>
<h1><%= enc.encodeForHTML(title) %></h1>
<ul>
<% for (String[] link : links) { %>
<li><a href="<%= ctx + link[0] %>"><%= enc.encodeForHTML(link[1]) %></a></li>
<% } %>
</ul>
</body></html>
