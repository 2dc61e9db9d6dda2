package oracle.xdo.servlet.data.bind;

import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.data.BoundValue;
import oracle.xdo.servlet.data.DataException;

/**
 * A list of values that the analytics server's semantic layer gives for a
 * column path (semantic elements). That layer is not part of this server,
 * so asking for the values is refused.
 */
public class SemanticBoundValue implements BoundValue
{
  private final String m_valueSetId;
  private final String m_path;

  public SemanticBoundValue(String valueSetId, String path)
  {
    m_valueSetId = valueSetId;
    m_path = path;
  }

  public Object getValue(ReportRequest request, ReportContext ctx, int type)
    throws DataException
  {
    throw new DataException("Value set " + m_valueSetId + ": the semantic layer for "
                            + m_path + " is not available");
  }
}
