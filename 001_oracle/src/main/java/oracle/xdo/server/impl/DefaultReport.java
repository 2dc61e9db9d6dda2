/*
 * Adapts a servlet report to the server Report interface. The run methods hand rendering to the
 * wrapped report and wrap ReportException and IOException in ServerException. Metadata comes from
 * the report context, parameter definitions are wrapped in ParameterDefinitionImpl, and template
 * content is read from the catalog layout with a locale fallback.
 */
package oracle.xdo.server.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import oracle.xdo.server.ParameterDefinition;
import oracle.xdo.server.Report;
import oracle.xdo.server.ReportRequest;
import oracle.xdo.server.ServerException;
import oracle.xdo.servlet.LayoutTemplate;
import oracle.xdo.servlet.ReportException;
import oracle.xdo.servlet.resources.catalog.Layout;
import oracle.xdo.servlet.resources.catalog.Template;

public class DefaultReport implements Report
{

  protected oracle.xdo.servlet.Report m_report;

  protected DefaultReport(oracle.xdo.servlet.Report report)
  {
    m_report = report;
  }

  public void run(ReportRequest request,
                  OutputStream out) throws ServerException
  {
    try
    {
      // The request must be the servlet ReportRequest type; any other implementation fails here
      // with ClassCastException.
      m_report.renderReportBody(out, (oracle.xdo.servlet.ReportRequest) request);
    }
    catch (ReportException e)
    {
      throw new ServerException(e);
    }
    catch (IOException e)
    {
      throw new ServerException(e);
    }
  }

  public void run(ReportRequest request,
                  InputStream xml,
                  OutputStream out) throws ServerException
  {
    try
    {
      // Same as the other run, but passes the caller's XML stream to the renderer as well.
      m_report.renderReportBody(xml, out, (oracle.xdo.servlet.ReportRequest) request);
    }
    catch (ReportException e)
    {
      throw new ServerException(e);
    }
    catch (IOException e)
    {
      throw new ServerException(e);
    }
  }

  public String getDefaultOutputFormat()
  {
    return m_report.getReportContext().getDefaultOutputFormat();
  }

  public String getDefaultTemplateId()
  {
    if (m_report.getReportContext().getDefaultTemplate() != null)
      return m_report.getReportContext().getDefaultTemplate().getName();
    else
      return null;
  }

  public ParameterDefinition[] getParameterDefinitions()
  {
    oracle.xdo.servlet.ParameterDefinition[] def =
      m_report.getReportContext().getParameterDefinitions();
    // Returns an empty array, never null, when the report defines no parameters.
    if (def == null || def.length == 0)
    {
      return new ParameterDefinition[0];
    }

    ParameterDefinition[] defs = new ParameterDefinition[def.length];
    for (int i=0; i < def.length; i++)
    {
      defs[i] = new ParameterDefinitionImpl(def[i], m_report);
    }

    return defs;
  }

  public ParameterDefinition getParameterDefinition(String parameterId)
  {
    oracle.xdo.servlet.ParameterDefinition def = m_report.getReportContext().getParameterDefinition(parameterId);
    return (def == null) ? null : new ParameterDefinitionImpl(def, m_report);
  }

  public String[] getParameterNames()
  {
    return m_report.getParameterNames();
  }


  public String[] getTemplateIds()
  {
    return m_report.getReportContext().getTemplateNames();
  }


  /**
   * A null or empty locale returns the default template. Otherwise the template localized for that
   * locale is used. Failing that, the default template is used only when its locale is null or
   * equals the one asked for. For example, a request for fr_FR with no French template gets null
   * if the default is tagged en_US, but gets the default if it has no locale. An unknown template
   * id or a template without a catalog layout also gives null.
   */
  public InputStream getTemplateContent(String templateId, Locale locale)
  {

    LayoutTemplate template = m_report.getReportContext().getTemplate(templateId);
    if (template != null)
    {
      Layout l = template.getCatalogLayout();
      if (l != null)
      {
        if (locale == null || locale.toString().isEmpty())
        {
          Template t = l.getDefaultTemplate();
          return (t == null) ? null : t.getInputStream();
        }

        Template t = l.getLocalizedTemplate(locale);
        if (t == null)
        {
          // Fall back to the default template if it has no locale or the requested one
          Template t_default = l.getDefaultTemplate();
          if (t_default == null)
            return null;

          Locale l_default = t_default.getLocale();
          if ((l_default != null && !l_default.toString().isEmpty() && l_default.equals(locale)) || l_default == null)
          {
            return t_default.getInputStream();
          }
        }

        return (t == null) ? null : t.getInputStream();
      }
    }

    return null;
  }

}
