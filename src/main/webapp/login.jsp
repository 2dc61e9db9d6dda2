<%@ page contentType="text/html; charset=UTF-8" %><%--
  The sign-in page: the security filter forwards here with the address asked for in
  _xdo_redirect; the form posts the user and password back to it. _loginok is "false" in the
  session after a refused sign-in. --%><%
  String redirect = (String)request.getAttribute("_xdo_redirect");
  if (redirect == null)
    redirect = request.getContextPath() + "/servlet/home";
  boolean refused = "false".equals(session.getAttribute("_loginok"));
  org.owasp.esapi.Encoder enc = org.owasp.esapi.ESAPI.encoder();
%><!DOCTYPE html>
<html><head><title>Sign In</title></head>
<body>
<h1>Sign In</h1>
<% if (refused) { %><p class="error">The user name or password is not valid.</p><% } %>
<form method="POST" action="<%= enc.encodeForHTMLAttribute(redirect) %>">
  <label>User <input type="text" name="uid"></label>
  <label>Password <input type="password" name="passwd"></label>
  <input type="submit" value="Sign In">
</form>
</body></html>
