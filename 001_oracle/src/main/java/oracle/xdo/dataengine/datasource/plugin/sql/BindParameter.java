package oracle.xdo.dataengine.datasource.plugin.sql;

/**
 * A bind of a non-standard query: its name, position, source reference, value, and the XML
 * schema data type and date format the value is bound with.
 */
public class BindParameter
{
  public String name;
  public String source;
  public Object value;
  private int m_index;
  private String m_datatype = "xsd:string";
  private String m_dateFormat = "";

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public void setIndex(int index)
  {
    m_index = index;
  }

  public String getSource()
  {
    return source;
  }

  public void setSource(String source)
  {
    this.source = source;
  }

  public Object getValue()
  {
    return value;
  }

  public void setValue(Object value)
  {
    this.value = value;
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
