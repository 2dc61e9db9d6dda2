package oracle.xdo.dataengine.datasource.plugin.saw;

import java.util.Vector;

import oracle.xdo.XDOException;
import oracle.xdo.dataengine.ConnectionContext;
import oracle.xdo.dataengine.ParameterImpl;
import oracle.xdo.dataengine.definition.ParameterObject;
import oracle.xdo.dataengine.definition.ValueSetObject;
import oracle.xdo.dataengine.util.schema.DataType;

/**
 * A parameter of an analysis: its name, label, type, the column formula it filters, its
 * subject area and whether it takes several values or "all". As a ParameterObject it is named
 * saw.param.NAME, with the list of values saw.valueset.NAME when it filters a column.
 */
public class SawParameter extends ParameterImpl
{
  String m_name;
  String m_label;
  String m_description;
  String m_type;
  String m_xdoParamName;
  String m_sql_expr;
  String m_subjectArea;
  String m_dataColummName;
  boolean m_hasAll;
  boolean m_isMultiValue;
  private Object m_value;

  public String getM_name()
  {
    return m_name;
  }

  public String getM_label()
  {
    return m_label;
  }

  public String getM_description()
  {
    return m_description;
  }

  public String getM_type()
  {
    return m_type;
  }

  public String getM_xdoParamName()
  {
    return m_xdoParamName;
  }

  public String getM_sql_expr()
  {
    return m_sql_expr;
  }

  public String getM_subjectArea()
  {
    return m_subjectArea;
  }

  public String getM_dataColummName()
  {
    return m_dataColummName;
  }

  public boolean isM_hasAll()
  {
    return m_hasAll;
  }

  public boolean isM_isMultiValue()
  {
    return m_isMultiValue;
  }

  public Object getM_value()
  {
    return m_value;
  }

  public void setM_value(Object value)
  {
    m_value = value;
  }

  /**
   * The parameters of the analysis at reportPath, read from its definition on the server.
   */
  public ParameterObject[] getParameterObjects(String reportPath, ConnectionContext ctx) throws XDOException
  {
    SawDataSet sds = new SawDataSet();
    Vector params;
    try
    {
      sds.setDataSourceType("complex");
      sds.setReportName(reportPath);
      sds.setConnection(ctx.getConnectionValue());
      sds.open();
      params = sds.getSAWParameters();
    }
    finally
    {
      sds.close();
    }
    ParameterObject[] out = new ParameterObject[params.size()];
    for (int i = 0; i < out.length; i++)
    {
      SawParameter p = (SawParameter)params.get(i);
      p.setName("saw.param." + p.m_name);
      p.setLabel(p.m_label);
      p.setDataType(DataType.String);
      p.setMultiple(p.m_isMultiValue);
      p.setAll(p.m_hasAll);
      if (p.m_sql_expr != null && p.m_sql_expr.length() > 0)
      {
        p.setParameterType(ParameterObject.ParameterType.LOV);
        p.setLovName("saw.valueset." + p.m_name);
        p.setLovType(ValueSetObject.LovType.SQL);
      }
      else
        p.setParameterType(ParameterObject.ParameterType.TEXT_INPUT);
      out[i] = p;
    }
    return out;
  }
}
