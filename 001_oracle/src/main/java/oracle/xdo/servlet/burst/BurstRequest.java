package oracle.xdo.servlet.burst;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.data.server.DataSet;
import oracle.xdo.servlet.data.server.ValueSet;

/**
 * ReportRequest implementation used while processing a report during
 * bursting. Attributes, parameters, data sets and value sets are kept
 * in memory.
 */
public class BurstRequest extends ReportRequest
{
  public static final String   BURST_PARAMETER_NAME = "xdo.burst.param";

  /**
   * Hashtable rejects null keys and values with NullPointerException. So setAttribute with a null
   * name or value, and getAttribute or removeAttribute with a null name, all throw.
   */
  private Hashtable m_attributes  = new Hashtable();
  private Hashtable m_parameters  = new Hashtable();

  private Hashtable m_dataSets;
  protected Hashtable m_valueSets;
  private String    m_reportAbsPath;
  private String    m_tempDir;

  public BurstRequest()
  {
    // Initial capacity is 5, and the tables grow as needed.
    m_dataSets  = new Hashtable(5);
    m_valueSets = new Hashtable(5);
  }

  /**
   * Retrieves the name of the report which we are to generate.
   *
   * @return
   *    The report to generate.
   */
  public String getReportAbsPath()
  {
    return m_reportAbsPath;
  }

  /**
   * Retrieves the full path to the temporary directory which we
   * can use for dealing with report request processing.
   *
   * @return
   *    The temporary directory to use.
   */
  public String getTempDirectory()
  {
    return m_tempDir;
  }

  public void setTempDirectory(String tempDir)
  {
    m_tempDir = tempDir;
  }

  /**
   * Sets the name of the report which we are to generate.
   *
   * @param reportAbsPath
   *    The name of the report to generate.
   */
  public void setReportAbsPath(String  reportAbsPath)
  {
    m_reportAbsPath = reportAbsPath;
  }

  public Object getAttribute(String name)
  {
    return m_attributes.get(name);
  }

  public Enumeration getAttributeNames()
  {
    return m_attributes.keys();
  }

  public void getCoreProperties(Properties p)
  {
     // Properties rejects a null value, so setTempDirectory must be called before this method.
     // Images for HTML output go to the same temporary directory.
     p.setProperty("system-temp-dir", getTempDirectory());

    // We set the base URI an empty string
    p.setProperty("html-image-dir", getTempDirectory());
    p.setProperty("html-image-base-uri", "");
  }

  public String getParameter(String name)
  {
    String[] values = (String[])m_parameters.get(name);
    // Returns the first value only. An absent name or an empty array gives null.
    return (values != null && values.length > 0 ? values[0] : null);
  }

  public Enumeration getParameterNames()
  {
    // Copies the names, so later puts or removes do not change the returned enumeration.
    Vector v = new Vector(m_parameters.size());
    v.addAll(m_parameters.keySet());
    return v.elements();
  }

  public String[] getParameterValues(String name)
  {
    // Returns the stored array itself, so changes to its elements are seen by later calls.
    return (String[])m_parameters.get(name);
  }

  /**
   * Sets a parameter value for a request
   * @param name The parameter name
   * @param value The parameter value
   */
  public void setParameter(String name, String value)
  {
    if (name != null)
    {
      // Replaces any earlier values. A null value is stored as a one-element array holding null,
      // so the name is still listed while getParameter returns null.
      m_parameters.put(name, new String[]{value});
    }
  }

  /**
   * Sets the parameter values for a request
   * @param name The parameter name
   * @param value The parameter values
   */
  public void setParameters(String name, String[] value)
  {
    if (name != null)
    {
      // A null array throws NullPointerException from Hashtable. Otherwise the array is stored as
      // given.
      m_parameters.put(name, value);
    }
  }

  /**
   * Removes the attribute from the request
   * @param name is the name of the attribute
   */
  public void removeAttribute(String name)
  {
    m_attributes.remove(name);
  }

  /**
   * Removes the parameter from the request
   * @param name is the name of the parameter
   */
  public void removeParameter(String name)
  {
    if (name != null)
    {
      m_parameters.remove(name);
    }
  }

  /**
   * Sets the attribute in the request
   * @param name is the attribute name
   * @param value is the attribute value
   */
  public void setAttribute(String name, Object value)
  {
    m_attributes.put(name, value);
  }

  protected DataSet getDataSet(String name)
  {
    if (name != null)
    {
      return (DataSet)m_dataSets.get(name);
    }
    else
    {
      return null;
    }
  }

  protected void setDataSet(String name, DataSet dataSet)
  {
    // A null name or data set is ignored without error and leaves any existing entry in place.
    // setValueSet follows the same rule.
    if (name != null && dataSet != null)
    {
      m_dataSets.put(name, dataSet);
    }
  }

  protected ValueSet getValueSet(String valueSetId)
  {
    if (valueSetId != null)
    {
      return (ValueSet)m_valueSets.get(valueSetId);
    }
    else
    {
      return null;
    }
  }

  protected void setValueSet(String id, ValueSet valueSet)
  {
    if (id != null && valueSet != null)
    {
      m_valueSets.put(id, valueSet);
    }
  }
}
