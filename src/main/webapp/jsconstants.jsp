<%@ page contentType="text/javascript; charset=UTF-8" %><%--
  Constants the page scripts read: the context path and the label of the Open dialog. --%>
var xdo = xdo || {};
xdo.constants = { CONTEXT_PATH: '<%= request.getContextPath() %>' };
var RES_OPEN = 'Open';
