<%@ page contentType="text/html; charset=UTF-8" import="java.io.PrintWriter,java.util.Properties,oracle.xdo.servlet.*,oracle.xdo.servlet.security.XDOPrincipal,oracle.xdo.servlet.ui.NormalViewerParameterRenderer" %><%--
  The parameter area of the schedule pages, loaded into their "parameter" div: the parameters of
  the report report_url (or _xdo) as the report viewer shows them, each field named _params and
  the parameter's name. --%><%
  String path = request.getParameter("report_url");
  if (path == null || path.length() == 0)
    path = request.getParameter("_xdo");
  Report report = ReportRepository.getReport(path);
  Properties prop = new Properties();
  prop.setProperty("CTX_PATH", request.getContextPath());
  prop.setProperty("START", "left");
  prop.setProperty("END", "right");
  PrintWriter writer = new PrintWriter(out);
  new NormalViewerParameterRenderer().render(writer, new HttpReportRequest(request), report.getReportContext(),
                                             request, (XDOPrincipal)GlobalUser.get(), prop, false);
  writer.flush();
%>
