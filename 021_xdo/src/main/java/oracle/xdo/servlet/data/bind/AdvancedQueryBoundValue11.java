/*
 * Runs a data template against a named data source and writes the resulting XML. getValue buffers
 * the output of getXML in memory and decodes it as UTF-8. getXML looks up the data source, borrows
 * a connection, resolves each input expression against the request into the template's parameters,
 * and lets the data processor write straight to the caller's stream. Once a connection was
 * obtained, it is handed back to the same data source whether the run succeeds or fails.
 */
package oracle.xdo.servlet.data.bind;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import oracle.xdo.dataengine.v1.DataProcessor;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.DataSource;
import oracle.xdo.servlet.data.ScalableBoundValue;

/**
 * The data of an advancedQuery data set: a data template run by the data engine's data template
 * processor on the data source named by dataSourceRef. Each input {name, value} gives the data template parameter
 * name its value, read as a sqlQuery input's is: "${P}" is the value of the report parameter P.
 */
public class AdvancedQueryBoundValue11 implements ScalableBoundValue
{
  private final String m_dataSetId;
  private final String m_dataSourceName;
  private final String m_dataTemplate;
  /**
   * Each element is a String[] of {parameter name, value expression}; null means the template gets
   * no parameters.
   */
  private final Vector m_inputs;

  public AdvancedQueryBoundValue11(String dataSetId, String dataSourceName, String dataTemplate,
                                   Vector inputs)
  {
    m_dataSetId = dataSetId;
    m_dataSourceName = dataSourceName;
    m_dataTemplate = dataTemplate;
    m_inputs = inputs;
  }

  public String getDataTemplate()
  {
    return m_dataTemplate;
  }

  public Object getValue(ReportRequest request, ReportContext ctx, int type) throws DataException
  {
    // 30: string, 31: XML
    if (type != 30 && type != 31)
      return null;
    // Types 30 and 31 both yield the same UTF-8 text of the whole XML, held fully in memory; any
    // other type gives null.
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    getXML(request, ctx, out);
    try
    {
      return out.toString("UTF-8");
    }
    catch (UnsupportedEncodingException e)
    {
      throw new DataException(e);
    }
  }

  public void getXML(ReportRequest request, ReportContext ctx, OutputStream out)
    throws DataException
  {
    DataSource ds = null;
    Connection conn = null;
    try
    {
      ds = GlobalContext.getConfigProvider().getDataSourceConfig().getDataSource(m_dataSourceName);
      // A missing data source leaves conn null, so both cases end in the same connection error
      // below.
      if (ds != null)
        conn = ds.getConnection();
      if (conn == null)
        throw new DataException("Can not establish database connection(" + m_dataSourceName + ")");
      DataProcessor dp = new DataProcessor();
      dp.setConnection(conn);
      dp.setDataTemplate(new ByteArrayInputStream(m_dataTemplate.getBytes("UTF-8")));
      Hashtable params = new Hashtable();
      for (int i = 0; m_inputs != null && i < m_inputs.size(); i++)
      {
        String[] input = (String[])m_inputs.get(i);
        // A Hashtable takes no null values, so an input whose expression resolves to null is left
        // out of the parameter map.
        String value = (String)new StringBoundValue(input[1]).getValue(request, ctx, 30);
        if (value != null)
          params.put(input[0], value);
      }
      dp.setParameters(params);
      dp.setOutput(out);
      dp.processData();
    }
    catch (DataException e)
    {
      // DataExceptions pass through unchanged; any other failure is wrapped with the data set id,
      // e.g. "Data set DS1: <message>".
      throw e;
    }
    catch (Exception e)
    {
      throw new DataException("Data set " + m_dataSetId + ": " + e.getMessage(), e);
    }
    finally
    {
      // conn is non-null only after ds was found, so ds is set whenever the release runs.
      if (conn != null)
        ds.releaseConnection(conn);
    }
  }
}
