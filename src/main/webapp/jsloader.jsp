<%@ page contentType="text/javascript; charset=UTF-8" %><%--
  Loads the scripts named by the js parameters (paths under the context) that the application
  holds; the others are skipped. --%><%
  String[] js = request.getParameterValues("js");
  if (js != null)
  {
    for (String path : js)
    {
      if (path.matches("(/[A-Za-z0-9_.-]+)+\\.js") && path.indexOf("..") < 0
          && application.getResource(path) != null)
      {
        out.print("document.write('<script type=\"text/javascript\" src=\"" + request.getContextPath()
                  + path + "\"><' + '/script>');\n");
      }
    }
  }
%>
