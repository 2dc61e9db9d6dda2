/*
 * Declares what a report offers the servlet layer: its context, catalog path and catalog object,
 * and several ways to render it (to an HTTP response, to a plain output stream, as raw XML, or as
 * a scheduled job). It also covers parameter lookup, republishing through an HTML template, and
 * recording a request. Overloads differ in whether the caller supplies the XML data as an
 * InputStream.
 */
package oracle.xdo.servlet;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface Report
{
    public ReportContext getReportContext();

    public String getReportAbsPath();

    /**
     * The catalog type is written fully qualified because this interface's own simple name,
     * Report, would otherwise shadow it.
     */
    public oracle.xdo.servlet.resources.catalog.Report getCatalogObject();

    public void renderReport(HttpServletRequest request, HttpServletResponse response, HttpReportRequest reportRequest, ServletConfig servletConfig) throws IOException;

    public void renderReportBody(OutputStream out, ReportRequest request) throws ReportException, IOException;

    public void renderReportBody(InputStream xmlData, OutputStream out, ReportRequest request) throws ReportException, IOException;

    /**
     * The two HTTP variants differ only in writing to an HttpServletResponse or to a
     * ReportResponse.
     */
    public void renderReportBodyHTTP(HttpServletRequest httpRequest, HttpServletResponse httpResponse, HttpReportRequest request, boolean setHeaderType) throws ReportException, IOException;

    public void renderReportBodyHTTP(HttpServletRequest httpRequest, HttpReportRequest request, ReportResponse response, boolean setHeaderType) throws ReportException, IOException;

    public void renderReportXML(OutputStream out, ReportRequest request) throws ReportException, IOException;

    public void renderScheduledJob(OutputStream out, OutputStream dataOut, ReportRequest request) throws ReportException, IOException;

    public void renderScheduledJob(OutputStream out, InputStream xml, ReportRequest request) throws ReportException, IOException;

    public Parameter[] getParameters(ReportRequest request) throws ReportException;

    public String[] getParameterNames();
    
    public Parameter getParameter(String name, ReportRequest request) throws ReportException;

    public boolean hasParent();
    
    public void setContext(ReportContext ctx);

    public void republish(String HtmlTemplatePath, OutputStream outputStream, ReportRequest request) throws ReportException, IOException;

    public void recordRequest(ReportRequest request);
}
