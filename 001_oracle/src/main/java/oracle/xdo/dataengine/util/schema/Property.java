/*
 * Holds one data property as a name and value pair. getName gives the enum constant's name as
 * written, such as "xml_tag_case", and getValue gives the value's text, such as "asare" for
 * As_are. Any name may be paired with any value.
 */
package oracle.xdo.dataengine.util.schema;

/**
 * A data property of a data model definition, written as &lt;property name=".." value=".."/&gt;.
 */
public class Property
{
  public enum name
  {
    scalable_mode, include_parameters, include_rowsettag, xml_tag_case
  }

  public enum value
  {
    On("on"), Off("off"), True("true"), False("false"), As_are("asare"), Upper("upper"), Lower("lower");

    private final String m_text;

    private value(String text)
    {
      m_text = text;
    }

    public String toString()
    {
      return m_text;
    }
  }

  private final name m_name;
  private final value m_value;

  public Property(name n, value v)
  {
    m_name = n;
    m_value = v;
  }

  public String getName()
  {
    return m_name.name();
  }

  public String getValue()
  {
    return m_value.toString();
  }
}
