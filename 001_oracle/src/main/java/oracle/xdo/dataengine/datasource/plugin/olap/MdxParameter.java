package oracle.xdo.dataengine.datasource.plugin.olap;

/**
 * A bind of an MDX query: its name, source reference, value, and the XML schema data type and
 * date format the value is substituted with.
 */
public class MdxParameter
{
  public String name;
  public String source;
  public String value;
  private String m_datatype = "xsd:string";
  private String m_dateFormat = "";

  public String getName()
  {
    return name;
  }

  public String getSource()
  {
    return source;
  }

  public String getValue()
  {
    return value;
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
