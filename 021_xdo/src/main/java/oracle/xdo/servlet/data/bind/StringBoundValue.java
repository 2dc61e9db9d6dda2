package oracle.xdo.servlet.data.bind;

import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.data.BoundValue;
import oracle.xdo.servlet.data.DataException;

/**
 * A text given in the report definition: asked as a string (30) it is the
 * text, as a string array (32) the array of the text. A text written as
 * "${NAME}" stands for the value of NAME in the report, such as a report parameter.
 */
public class StringBoundValue implements BoundValue
{
  protected String m_value;

  public StringBoundValue(String value)
  {
    m_value = value;
  }

  public Object getValue(ReportRequest request, ReportContext ctx, int type) throws DataException
  {
    if (m_value != null && m_value.startsWith("${") && m_value.endsWith("}"))
    {
      String name = m_value.substring(2, m_value.length() - 1);
      return type == 32 ? ctx.getStringArray(name, request) : ctx.getString(name, request);
    }
    if (type == 32)
      return m_value == null ? new String[0] : new String[] { m_value };
    return m_value;
  }
}
