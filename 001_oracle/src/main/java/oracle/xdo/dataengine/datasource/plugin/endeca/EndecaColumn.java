/*
 * Holds one result attribute in protected, mutable fields, each with a getter and setter named
 * after the field. The id is the one exception: it has a setter but no getter.
 */
package oracle.xdo.dataengine.datasource.plugin.endeca;

/**
 * One attribute of an Endeca query result: its name, id, type, label, description, value and
 * the data engine element it feeds.
 */
public class EndecaColumn
{
  protected String m_name;
  protected String m_id;
  protected int m_dataType;
  protected String m_label;
  protected String m_description;
  /**
   * The value is kept as a string, whatever the int code in m_dataType says.
   */
  protected String m_value;
  protected String m_deElementName;

  public String getM_name()
  {
    return m_name;
  }

  public void setM_name(String name)
  {
    this.m_name = name;
  }

  /**
   * With no getter, the id is read only through the protected field, so only subclasses or classes
   * in this package can reach it.
   */
  public void setM_id(String id)
  {
    this.m_id = id;
  }

  public int getM_dataType()
  {
    return m_dataType;
  }

  public void setM_dataType(int dataType)
  {
    this.m_dataType = dataType;
  }

  public String getM_label()
  {
    return m_label;
  }

  public void setM_label(String label)
  {
    this.m_label = label;
  }

  public String getM_description()
  {
    return m_description;
  }

  public void setM_description(String description)
  {
    this.m_description = description;
  }

  public String getM_value()
  {
    return m_value;
  }

  public void setM_value(String value)
  {
    this.m_value = value;
  }

  public String getM_deElementName()
  {
    return m_deElementName;
  }

  public void setM_deElementName(String deElementName)
  {
    this.m_deElementName = deElementName;
  }
}
