package oracle.xdo.servlet.data.bind;

import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.data.BoundValue;

/**
 * A list given in the report definition as one text whose values are
 * separated by commas: asked as a string array (32) it is the values, as a
 * string (30) the text.
 */
public class StringArrayBoundValue implements BoundValue
{
  protected String m_value;

  public StringArrayBoundValue(String value)
  {
    m_value = value;
  }

  public Object getValue(ReportRequest request, ReportContext ctx, int type)
  {
    if (type != 32)
      return m_value;
    if (m_value == null || m_value.length() == 0)
      return new String[0];
    String[] parts = m_value.split(",");
    for (int i = 0; i < parts.length; i++)
      parts[i] = parts[i].trim();
    return parts;
  }

  public String[] getStringArray(ReportRequest request, ReportContext ctx)
  {
    return (String[]) getValue(request, ctx, 32);
  }
}
