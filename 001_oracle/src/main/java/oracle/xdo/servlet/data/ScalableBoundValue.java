package oracle.xdo.servlet.data;

import java.io.OutputStream;

import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRequest;

/**
 * A bound value whose XML can be large: it writes it to a stream instead of
 * building it as one string.
 */
public interface ScalableBoundValue extends BoundValue
{
  void getXML(ReportRequest request, ReportContext ctx, OutputStream out) throws DataException;
}
