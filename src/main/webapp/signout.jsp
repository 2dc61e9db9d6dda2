<%@ page contentType="text/html; charset=UTF-8" %><%--
  Sign-out: ends the session and goes back to the sign-in page. --%><%
  session.invalidate();
  response.sendRedirect(request.getContextPath() + "/login.jsp");
%>
