/*
 * Collects the combo box parameters of one analytics report and serves their lists of values from
 * a single shared load. registerParameter records a parameter's column and formula and returns a
 * BoundValue that asks getValueSet for that parameter's list. getValueSet loads all lists through
 * loadLovs when none are held or caching is off, then sorts one list into labels and values.
 * Registering a parameter drops any held lists, so the next request reloads them with the new
 * column included.
 */
package oracle.xdo.servlet.data.bind;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.xdo.XDOException;
import oracle.xdo.dataengine.datasource.plugin.saw.SawLovDataHandler;
import oracle.xdo.dataengine.datasource.plugin.saw.SawValueSet;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.data.BoundValue;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.server.ValueSetImpl;
import oracle.xdo.servlet.dataengine.DEConnection;

/**
 * The lists of values of the combo box parameters of one analytics report: one run of the
 * report gives the distinct values of every registered column. With cacheLOVData the lists
 * are kept after the first run.
 */
public class SawNVPairBoundValueSet
{
  private final String m_reportPath;
  private final String m_locale;
  private final boolean m_cacheLOVData;
  // parameter name -> column formula
  private final Hashtable m_formulas = new Hashtable();
  // parameter name -> column name
  private final Hashtable m_columns = new Hashtable();
  // parameter name -> value list
  private Hashtable m_lovs;

  public SawNVPairBoundValueSet(String reportPath, String locale, boolean cacheLOVData)
  {
    m_reportPath = reportPath;
    m_locale = locale;
    m_cacheLOVData = cacheLOVData;
  }

  public BoundValue registerParameter(final String paramName, String columnName,
                                      String columnFormula, boolean isMultiValue)
  {
    // Registering the same parameter name again replaces its earlier formula and column.
    m_formulas.put(paramName, columnFormula);
    m_columns.put(paramName, columnName);
    m_lovs = null;
    return new BoundValue()
    {
      public Object getValue(ReportRequest request, ReportContext ctx, int type)
        throws DataException
      {
        // 40: value set
        if (type != 40)
          throw new DataException("Invalid data type requested.");
        return getValueSet(paramName);
      }
    };
  }

  /**
   * Synchronized because the held lists are shared by every returned BoundValue and may be
   * replaced here.
   */
  private synchronized ValueSetImpl getValueSet(String paramName) throws DataException
  {
    if (m_lovs == null || !m_cacheLOVData)
      m_lovs = loadLovs();
    Hashtable lov = (Hashtable)m_lovs.get(paramName);
    // Values are the list's keys in natural string order and labels are looked up by key, e.g.
    // {b=Bee, a=Ay} gives values [a, b] and labels [Ay, Bee]; an unknown parameter gives empty
    // arrays.
    String[] values = lov == null ? new String[0] :
      (String[])new java.util.TreeSet(lov.keySet()).toArray(new String[0]);
    String[] labels = new String[values.length];
    for (int i = 0; i < values.length; i++)
      labels[i] = (String)lov.get(values[i]);
    ValueSetImpl vs = new ValueSetImpl();
    vs.setLabels(labels);
    vs.setValues(values);
    return vs;
  }

  private Hashtable loadLovs() throws DataException
  {
    SawLovDataHandler handler = new SawLovDataHandler();
    Hashtable sets = new Hashtable();
    SawValueSet first = null;
    for (Enumeration e = m_formulas.keys(); e.hasMoreElements(); )
    {
      String name = (String)e.nextElement();
      SawValueSet vs = new SawValueSet();
      vs.setM_sawExprColunmName((String)m_formulas.get(name));
      vs.setM_sawDataColumnName((String)m_columns.get(name));
      // The handler's map is keyed by formula, so parameters that share a formula share one entry
      // in it.
      handler.getLovData().put(m_formulas.get(name), vs);
      sets.put(name, vs);
      first = vs;
    }
    Hashtable lovs = new Hashtable();
    // With nothing registered, no report run happens and every list comes back empty.
    if (first == null)
      return lovs;
    try
    {
      // A single call on the last enumerated set runs the report once through the shared handler,
      // which holds every registered set; an XDOException becomes a DataException.
      first.getLovData(m_reportPath, handler, DEConnection.getSawDataSource(), new Vector());
    }
    catch (XDOException e)
    {
      throw new DataException(e);
    }
    for (Enumeration e = sets.keys(); e.hasMoreElements(); )
    {
      String name = (String)e.nextElement();
      lovs.put(name, ((SawValueSet)sets.get(name)).getM_lovData());
    }
    return lovs;
  }
}
