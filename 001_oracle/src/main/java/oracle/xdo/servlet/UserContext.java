package oracle.xdo.servlet;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * What the viewer remembers of a user's work with reports during a session:
 * the layout and output format last chosen for each report, and the values
 * each list parameter last offered.
 */
public class UserContext implements Serializable
{
  private final Map<String, String> m_templates = new HashMap<String, String>();
  private final Map<String, String> m_formats = new HashMap<String, String>();
  private final Map<String, HashSet<String>> m_lovs = new HashMap<String, HashSet<String>>();
  private final Map<String, String> m_lovFirstValues = new HashMap<String, String>();

  public UserContext()
  {
  }

  private static String key(String reportAbsPath, String parameterName)
  {
    return reportAbsPath + "\u0000" + parameterName;
  }

  public synchronized String getReportTemplateName(String reportAbsPath)
  {
    return m_templates.get(reportAbsPath);
  }

  public synchronized void setReportTemplateName(String reportAbsPath, String templateName)
  {
    m_templates.put(reportAbsPath, templateName);
  }

  public synchronized String getReportOutputFormat(String reportAbsPath)
  {
    return m_formats.get(reportAbsPath);
  }

  public synchronized void setReportOutputFormat(String reportAbsPath, String format)
  {
    m_formats.put(reportAbsPath, format);
  }

  /**
   * Forgets the layout and format chosen for the report.
   */
  public synchronized void clearTemplateAndFormat(String reportAbsPath)
  {
    m_templates.remove(reportAbsPath);
    m_formats.remove(reportAbsPath);
  }

  public synchronized Set<String> getLOV(String reportAbsPath, String parameterName)
  {
    return m_lovs.get(key(reportAbsPath, parameterName));
  }

  public synchronized void setLOV(String reportAbsPath, String parameterName, HashSet<String> lov)
  {
    m_lovs.put(key(reportAbsPath, parameterName), lov);
  }

  public synchronized String getLOVFirstValue(String reportAbsPath, String parameterName)
  {
    return m_lovFirstValues.get(key(reportAbsPath, parameterName));
  }

  public synchronized void setLOVFirstValue(String reportAbsPath, String parameterName,
                                            String value)
  {
    m_lovFirstValues.put(key(reportAbsPath, parameterName), value);
  }
}
