package oracle.xdo.servlet.data.bind;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.data.BoundValue;
import oracle.xdo.servlet.data.DataException;

/**
 * The inputs of an analytics (answer) report data set: each report parameter that feeds a
 * parameter of the analytics report, with the report path and locale.
 */
public class SawServiceBoundValue11 implements BoundValue
{
  private final String m_dataSetId;
  private String m_reportPath;
  private String m_locale;
  private final Hashtable m_inputs = new Hashtable(5);
  private final Hashtable m_isMultiValue = new Hashtable(5);

  public SawServiceBoundValue11(String dataSetId)
  {
    m_dataSetId = dataSetId;
  }

  public void setReportPath(String reportPath)
  {
    m_reportPath = reportPath;
  }

  public void setLocale(String locale)
  {
    m_locale = locale;
  }

  /**
   * value is an expression such as "${P1}"; a null value is ignored.
   */
  public void setInput(String name, String value, boolean isMultiValue)
  {
    if (value != null)
    {
      m_inputs.put(name, new StringBoundValue(value));
      m_isMultiValue.put(name, Boolean.valueOf(isMultiValue));
    }
  }

  /**
   * The input values of the request by analytics parameter name: a String, or a String[] for a
   * multi-valued input.
   */
  public Object getValue(ReportRequest request, ReportContext ctx, int type) throws DataException
  {
    Hashtable values = new Hashtable();
    for (Enumeration e = m_inputs.keys(); e.hasMoreElements(); )
    {
      String name = (String)e.nextElement();
      boolean multi = ((Boolean)m_isMultiValue.get(name)).booleanValue();
      // 32: list of strings, 30: string
      Object v = ((StringBoundValue)m_inputs.get(name)).getValue(request, ctx, multi ? 32 : 30);
      if (v != null)
        values.put(name, v);
    }
    return values;
  }
}
