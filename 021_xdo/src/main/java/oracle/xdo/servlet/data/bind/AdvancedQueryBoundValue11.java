package oracle.xdo.servlet.data.bind;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import oracle.xdo.dataengine.DataProcessor;
import oracle.xdo.dataengine.Parameter;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRequest;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.DataSource;
import oracle.xdo.servlet.data.ScalableBoundValue;

/**
 * The data of an advancedQuery data set: a data template run by the data engine on the data
 * source named by dataSourceRef. Each input {name, value} gives the data template parameter
 * name the value of the report parameter named value.
 */
public class AdvancedQueryBoundValue11 implements ScalableBoundValue
{
  private final String m_dataSetId;
  private final String m_dataSourceName;
  private final String m_dataTemplate;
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
      if (ds != null)
        conn = ds.getConnection();
      if (conn == null)
        throw new DataException("Can not establish database connection(" + m_dataSourceName + ")");
      DataProcessor dp = new DataProcessor();
      dp.setDataModel(new ByteArrayInputStream(m_dataTemplate.getBytes("UTF-8")));
      List params = dp.getParameters();
      for (Iterator it = params.iterator(); it.hasNext(); )
      {
        Parameter p = (Parameter)it.next();
        for (int i = 0; m_inputs != null && i < m_inputs.size(); i++)
        {
          String[] input = (String[])m_inputs.get(i);
          if (p.getName().equalsIgnoreCase(input[0]))
            p.setValue(ctx.getString(input[1], request));
        }
      }
      dp.setParameters(params);
      dp.setConnection(conn);
      dp.setOutput(out);
      dp.processData();
    }
    catch (DataException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new DataException("Data set " + m_dataSetId + ": " + e.getMessage(), e);
    }
    finally
    {
      if (conn != null)
        ds.releaseConnection(conn);
    }
  }
}
