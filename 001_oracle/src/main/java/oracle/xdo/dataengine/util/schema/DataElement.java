package oracle.xdo.dataengine.util.schema;

import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

/**
 * An element of a group in a data model definition, written as
 * &lt;element name=".." value=".." label=".." dataType=".." breakOrder=".." fieldOrder=".."/&gt;.
 */
public class DataElement
{
  private String m_name;
  private String m_label;
  private DataType m_dataType;
  private String m_value;
  private int m_breakOrder;
  private int m_fieldOrder;

  /**
   * value is the column of the data set that fills the element; fieldOrder counts from 1.
   */
  public static DataElement createElements(String name, String label, DataType dataType,
                                           String value, int breakOrder, int fieldOrder)
  {
    DataElement e = new DataElement();
    e.m_name = name;
    e.m_label = label;
    e.m_dataType = dataType;
    e.m_value = value;
    e.m_breakOrder = breakOrder;
    e.m_fieldOrder = fieldOrder;
    return e;
  }

  Element getElement(XMLDocument doc)
  {
    Element e = doc.createElement("element");
    e.setAttribute("name", m_name);
    e.setAttribute("value", m_value);
    e.setAttribute("label", m_label);
    e.setAttribute("dataType", DataType.getDataTypeToString(m_dataType));
    e.setAttribute("breakOrder", m_breakOrder == 0 ? "" : String.valueOf(m_breakOrder));
    e.setAttribute("fieldOrder", String.valueOf(m_fieldOrder));
    return e;
  }
}
