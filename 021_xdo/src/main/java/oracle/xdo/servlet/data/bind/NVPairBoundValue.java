package oracle.xdo.servlet.data.bind;

import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.data.BoundValue;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.server.ValueSetImpl;

/**
 * A list of values written in the report definition as label and value
 * pairs (nvPair elements).
 */
public class NVPairBoundValue implements BoundValue
{
  private final String[] m_labels;
  private final String[] m_values;

  public NVPairBoundValue(String[] labels, String[] values)
  {
    m_labels = labels;
    m_values = values;
  }

  public Object getValue(ReportRequest request, ReportContext ctx, int type)
    throws DataException
  {
    // 40: value set
    if (type != 40)
      throw new DataException("Invalid data type requested.");
    ValueSetImpl vs = new ValueSetImpl();
    vs.setLabels(m_labels);
    vs.setValues(m_values);
    return vs;
  }
}
