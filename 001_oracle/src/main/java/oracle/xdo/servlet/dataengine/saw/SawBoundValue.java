/*
 * Answers a value-set request by building a SAW list-of-values handler for the column expression
 * in m_source and fetching that column's distinct values from the report named by
 * m_dataSourceName. The resulting table, value to label, is turned into a ValueSetImpl whose
 * values are the table's keys in sorted order, with labels matched to them by index.
 */
package oracle.xdo.servlet.dataengine.saw;

import java.util.Hashtable;
import java.util.TreeSet;
import java.util.Vector;

import oracle.xdo.XDOException;
import oracle.xdo.dataengine.datasource.plugin.saw.SawLovDataHandler;
import oracle.xdo.dataengine.datasource.plugin.saw.SawValueSet;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.server.ValueSetImpl;
import oracle.xdo.servlet.dataengine.DEConnection;
import oracle.xdo.servlet.dataengine.ValueSetBoundValue;

/**
 * A value set read from an analytics report: the source is the column
 * expression whose distinct values are listed, the data source reference the
 * report's path.
 */
public class SawBoundValue extends ValueSetBoundValue
{
  public SawBoundValue(String datasetId)
  {
    super(datasetId);
  }

  public Object getValue(ReportRequest request, ReportContext ctx, int type)
    throws DataException
  {
    // 40: value set request
    if (type != 40)
      return null;
    // Both the handler and the value set are made fresh on every call, so nothing is shared
    // between requests.
    SawLovDataHandler handler = new SawLovDataHandler();
    SawValueSet vs = new SawValueSet();
    vs.setM_sawExprColunmName(m_source);
    // The value set is registered in the handler under the same expression before the fetch, which
    // is how the handler finds it during getLovData.
    handler.getLovData().put(m_source, vs);
    try
    {
      // The empty Vector is passed as the fourth argument.
      vs.getLovData(m_dataSourceName, handler, DEConnection.getSawDataSource(), new Vector());
    }
    catch (XDOException e)
    {
      // Wrapped so that callers only ever see DataException.
      throw new DataException(e);
    }
    // A null table gives empty values and labels.
    Hashtable lov = vs.getM_lovData();
    // The TreeSet sorts the keys in natural string order; for example, a table {B=Beta, A=Alpha}
    // gives values [A, B].
    String[] values = lov == null ? new String[0]
      : (String[]) new TreeSet(lov.keySet()).toArray(new String[0]);
    String[] labels = new String[values.length];
    for (int i = 0; i < values.length; i++)
      labels[i] = (String) lov.get(values[i]);
    ValueSetImpl result = new ValueSetImpl();
    result.setLabels(labels);
    result.setValues(values);
    return result;
  }
}
