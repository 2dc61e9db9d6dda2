package oracle.xdo.servlet.data;

import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRequest;

/**
 * A value of a report definition that is worked out when a request runs:
 * a literal, a parameter's value, the rows of a query, ...
 */
public interface BoundValue
{
  /**
   * The value for the request, built as type asks.
   */
  Object getValue(ReportRequest request, ReportContext ctx, int type) throws DataException;
}
