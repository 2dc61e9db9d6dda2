/*
 * Declares a runnable report: its parameters, template ids and defaults, template content per
 * locale, and two run methods that write output to a stream, one of them reading XML data as
 * input.
 */
package oracle.xdo.server;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public interface Report
{
  public String getDefaultOutputFormat();

  public String getDefaultTemplateId();

  public ParameterDefinition[] getParameterDefinitions();

  public String[] getParameterNames();

  public InputStream getTemplateContent(String templateId, Locale locale);

  public String[] getTemplateIds();

  public void run(ReportRequest request, OutputStream out) throws ServerException;

  public void run(ReportRequest request, InputStream xml, OutputStream out) throws ServerException;
}
