package oracle.xdo.servlet.data.bind;

import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.data.BoundValue;

/**
 * A text given in the report definition: asked as a string (30) it is the
 * text, as a string array (32) the array of the text.
 */
public class StringBoundValue implements BoundValue
{
  protected String m_value;

  public StringBoundValue(String value)
  {
    m_value = value;
  }

  public Object getValue(ReportRequest request, ReportContext ctx, int type)
  {
    if (type == 32)
      return m_value == null ? new String[0] : new String[] { m_value };
    return m_value;
  }
}
