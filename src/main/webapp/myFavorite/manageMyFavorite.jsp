<%@ page contentType="text/html; charset=UTF-8" import="oracle.xdo.servlet.ui.Constants,oracle.xdo.servlet.ui.NLSUtils" %><%--
  The favorites page that /servlet/managefavorite includes: the user's favorite reports, data
  models, sub templates and style templates (request attribute myFavoritePaths), each opened by its
  link and taken off the list through /servlet/favorite (op=remove). --%><%
  String[] paths = (String[])request.getAttribute(Constants.MyFavorite.PATH.getName());
  org.owasp.esapi.Encoder enc = org.owasp.esapi.ESAPI.encoder();
  String ctx = request.getContextPath();
  String title = NLSUtils.getString(request, "MY_FAVORITES", "My Favorites");
%><!DOCTYPE html>
<html><head><title><%= enc.encodeForHTML(title) %></title>
<link rel="stylesheet" type="text/css" href="<%= ctx %>/xdo/styles/blafplus-rich.css">
<script type="text/javascript">
function removeFavorite(path)
{
  var req = new XMLHttpRequest();
  req.open('POST', '<%= ctx %>/servlet/favorite', true);
  req.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
  req.onreadystatechange = function() { if (req.readyState == 4) location.reload(); };
  req.send('op=remove&path=' + encodeURIComponent(encodeURIComponent(path)));
  return false;
}
</script></head>
<body>
<h1><%= enc.encodeForHTML(title) %></h1>
<table>
<% for (int i = 0; paths != null && i < paths.length; i++) { %>
<tr><td><a href="<%= ctx %><%= enc.encodeForHTMLAttribute(paths[i]) %>"><%= enc.encodeForHTML(paths[i]) %></a></td>
<td><a href="#" onclick="return removeFavorite('<%= enc.encodeForJavaScript(paths[i]) %>');"><%= enc.encodeForHTML(NLSUtils.getString(request, "REMOVE", "Remove")) %></a></td></tr>
<% } %>
</table>
</body></html>
