package oracle.xdo.servlet.data.bind;

import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.data.BoundValue;
import oracle.xdo.servlet.data.DataException;

/**
 * A value fixed in the report definition, such as the text of a query; it is given as a string
 * (type 30).
 */
public class LogicBoundValue implements BoundValue
{
  private final String m_value;

  public LogicBoundValue(String value)
  {
    m_value = value;
  }

  public Object getValue(ReportRequest request, ReportContext ctx, int type) throws DataException
  {
    if (type != 30)
      throw new DataException("Requested data type does not match with existing data type");
    return m_value;
  }
}
