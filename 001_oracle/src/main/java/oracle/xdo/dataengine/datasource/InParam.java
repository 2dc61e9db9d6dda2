package oracle.xdo.dataengine.datasource;

/**
 * A bind parameter of a data set: its name, the reference its value comes from (":PARAM" or an
 * element reference), its value, and the XML schema data type and date format of that value.
 */
public class InParam
{
  private String m_name;
  private String m_source;
  private Object m_value;
  private String m_datatype = "xsd:string";
  private String m_dateFormat = "";

  public InParam()
  {
  }

  public String getName()
  {
    return m_name;
  }

  public void setName(String name)
  {
    m_name = name;
  }

  public String getSource()
  {
    return m_source;
  }

  public void setSource(String source)
  {
    m_source = source;
  }

  public Object getValue()
  {
    return m_value;
  }

  public void setValue(Object value)
  {
    m_value = value;
  }

  public String getDatatype()
  {
    return m_datatype;
  }

  public void setDatatype(String datatype)
  {
    m_datatype = datatype;
  }

  public String getDateFormat()
  {
    return m_dateFormat;
  }

  public void setDateFormat(String dateFormat)
  {
    m_dateFormat = dateFormat;
  }
}
