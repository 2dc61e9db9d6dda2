<%@ page contentType="text/javascript; charset=UTF-8" %><%--
  Translated script messages: the page scripts use their built-in English text. --%>
