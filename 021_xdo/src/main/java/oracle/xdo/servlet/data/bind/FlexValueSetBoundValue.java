/*
 * Reads a key flexfield's definition through the data server's query call. Every lookup goes
 * through query, which runs one SQL statement with the application short name, flexfield code and
 * structure number bound from structureParams. getFlexStructure runs the segment query and then
 * one value query per segment that has a value set, while the name and the delimiter each rerun
 * the structure query on their own. setDataGurdMode must be called before a lookup for that lookup
 * to carry the backup-source setting.
 */
package oracle.xdo.servlet.data.bind;

import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportContextImplV11;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.data.BoundValue;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.server.DataCallManager;
import oracle.xdo.servlet.data.server.FlexSegment;
import oracle.xdo.servlet.data.server.QueryCall;
import oracle.xdo.servlet.data.server.SQLParam;
import oracle.xdo.servlet.data.server.SQLParamInteger;
import oracle.xdo.servlet.data.server.SQLParamString;
import oracle.xdo.servlet.data.server.ValueSet;
import oracle.xdo.servlet.data.server.ValueSetImpl;

/**
 * The value set of a key flexfield parameter (application, flexfield code and structure
 * number): the structure's segments, each with the values of its value set, read from the
 * flexfield tables of the data source.
 */
public class FlexValueSetBoundValue implements BoundValue
{
  /**
   * Expected to yield one row; the code reads its first column as the label (structure name) and
   * its second as the value (delimiter).
   */
  private static final String SQL_STRUCTURE =
    "SELECT S.ID_FLEX_STRUCTURE_NAME, S.CONCATENATED_SEGMENT_DELIMITER " +
    "FROM FND_ID_FLEX_STRUCTURES_VL S, FND_APPLICATION A " +
    "WHERE S.APPLICATION_ID = A.APPLICATION_ID AND A.APPLICATION_SHORT_NAME = ? " +
    "AND S.ID_FLEX_CODE = ? AND S.ID_FLEX_NUM = ?";
  private static final String SQL_SEGMENTS =
    "SELECT G.SEGMENT_NAME, G.FLEX_VALUE_SET_ID " +
    "FROM FND_ID_FLEX_SEGMENTS G, FND_APPLICATION A " +
    "WHERE G.APPLICATION_ID = A.APPLICATION_ID AND A.APPLICATION_SHORT_NAME = ? " +
    "AND G.ID_FLEX_CODE = ? AND G.ID_FLEX_NUM = ? AND G.ENABLED_FLAG = 'Y' " +
    "ORDER BY G.SEGMENT_NUM";
  /**
   * Bound with a single integer value set id; descriptions come back as labels and flex values as
   * values.
   */
  private static final String SQL_VALUES =
    "SELECT DESCRIPTION, FLEX_VALUE FROM FND_FLEX_VALUES_VL " +
    "WHERE FLEX_VALUE_SET_ID = ? AND ENABLED_FLAG = 'Y'";

  private final String m_appName;
  private final String m_flexCode;
  private final String m_flexNum;
  private final String m_dataSourceName;
  /**
   * Null unless setDataGurdMode is called; once set it is passed on with every later query.
   */
  private String m_dataGurdMode;

  public FlexValueSetBoundValue(String appName, String flexCode, String flexNum,
                                String dataSourceName)
  {
    m_appName = appName;
    m_flexCode = flexCode;
    m_flexNum = flexNum;
    m_dataSourceName = dataSourceName;
  }

  public void setDataGurdMode(String dgMode)
  {
    m_dataGurdMode = dgMode;
  }

  /**
   * A flexfield has no list of its own: its values are picked per segment.
   */
  public Object getValue(ReportRequest request, ReportContext ctx, int type) throws DataException
  {
    return type == 40 ? new ValueSetImpl() : null;
  }

  /**
   * The enabled segments of the structure, in segment order.
   */
  public Vector getFlexStructure(ReportRequest request, ReportContextImplV11 ctx)
    throws DataException
  {
    ValueSet segments = query(request, SQL_SEGMENTS, structureParams());
    Vector v = new Vector();
    String[] names = segments.getLabels();
    String[] valueSetIds = segments.getValues();
    // A null label array, meaning no enabled segments, gives an empty Vector.
    for (int i = 0; names != null && i < names.length; i++)
    {
      Properties lov = new Properties();
      // A segment without a value set id gets an empty list of values.
      if (valueSetIds[i] != null)
      {
        // The id text must parse as an integer; a non-numeric id throws NumberFormatException
        // rather than DataException.
        ValueSet values = query(request, SQL_VALUES, new SQLParam[] {
            new SQLParamInteger(1, Integer.parseInt(valueSetIds[i])) });
        for (int k = 0; values.getValues() != null && k < values.getValues().length; k++)
        {
          String label = values.getLabels()[k];
          // Keys are flex values; a value with no description is shown as itself, e.g. value 01
          // with a null description maps 01 to 01. A flex value read twice keeps the last
          // description.
          lov.setProperty(values.getValues()[k], label != null ? label : values.getValues()[k]);
        }
      }
      v.add(new FlexSegment(names[i], lov));
    }
    return v;
  }

  /**
   * The name of the structure.
   */
  public String getFlexDescription(ReportRequest request, ReportContextImplV11 ctx)
    throws DataException
  {
    String[] labels = query(request, SQL_STRUCTURE, structureParams()).getLabels();
    // Only the first row counts; with no row the name is the empty string.
    return labels != null && labels.length > 0 ? labels[0] : "";
  }

  /**
   * The character that joins the segment values of the structure.
   */
  public String getFlexSegmentDelimeter(ReportRequest request, ReportContext ctx)
    throws DataException
  {
    String[] values = query(request, SQL_STRUCTURE, structureParams()).getValues();
    return values != null && values.length > 0 ? values[0] : "";
  }

  private SQLParam[] structureParams()
  {
    // Positions 1 to 3 match the three placeholders shared by SQL_STRUCTURE and SQL_SEGMENTS;
    // m_flexNum must be numeric text or NumberFormatException is thrown.
    return new SQLParam[] { new SQLParamString(1, m_appName),
                            new SQLParamString(2, m_flexCode),
                            new SQLParamInteger(3, Integer.parseInt(m_flexNum)) };
  }

  private ValueSet query(ReportRequest request, String sql, SQLParam[] params)
    throws DataException
  {
    // A fresh call object is fetched from the manager by class name for each query.
    QueryCall call =
      (QueryCall)DataCallManager.getDataCall("oracle.xdo.servlet.data.server.QueryCall");
    HashMap parameters = new HashMap(6);
    // The query name joins code and number, e.g. flex code GL# with structure 101 gives GL#101.
    parameters.put(QueryCall.Q_NAME, m_flexCode + m_flexNum);
    parameters.put(QueryCall.DATASOURCE, m_dataSourceName);
    // The report's absolute path is passed as the module of the call.
    parameters.put("module", request.getReportAbsPath());
    parameters.put(QueryCall.QUERY, sql);
    parameters.put(QueryCall.INPUTS, params);
    if (m_dataGurdMode != null)
      parameters.put(QueryCall.USE_BACKUP, m_dataGurdMode);
    return call.get(parameters);
  }
}
