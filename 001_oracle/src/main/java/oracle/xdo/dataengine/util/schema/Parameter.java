/*
 * Holds one parameter and writes it as a parameter element with one control child. The factory
 * method used chooses the control's tag and attribute pairs, and XDMSchema calls getElement for
 * each parameter it writes.
 */
package oracle.xdo.dataengine.util.schema;

import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;

/**
 * A parameter of a data model definition, written as &lt;parameter name=".." label=".."
 * dataType=".." defaultValue=".."&gt; holding its &lt;input&gt; or &lt;date&gt; control.
 */
public class Parameter
{
  private String m_name;
  private String m_label;
  private DataType m_dataType;
  private String m_defaultValue;
  private String m_controlTag;
  /**
   * Name and value pairs of the control element; a pair whose value is null is left out when
   * written.
   */
  private String[][] m_controlAttributes;

  private static Parameter create(String name, String label, DataType dataType,
                                  String defaultValue, String tag, String[][] attributes)
  {
    Parameter p = new Parameter();
    p.m_name = name;
    p.m_label = label;
    p.m_dataType = dataType;
    p.m_defaultValue = defaultValue;
    p.m_controlTag = tag;
    p.m_controlAttributes = attributes;
    return p;
  }

  /**
   * A date parameter: formatMask is the date's format; fromDate and toDate bound it when given.
   */
  public static Parameter createDateParameter(String name, String label, DataType dataType,
                                              String defaultValue, String formatMask,
                                              String fromDate, String toDate)
  {
    // Null from and to bounds are dropped: format "MM-dd-yyyy" with no bounds gives only <date
    // format="MM-dd-yyyy"/>.
    return create(name, label, dataType, defaultValue, "date",
                  new String[][] { { "format", formatMask }, { "from", fromDate }, { "to", toDate } });
  }

  public static Parameter createTextParameter(String name, String label, DataType dataType,
                                              String defaultValue, boolean multiple,
                                              boolean refreshParameters)
  {
    // Both flags are always written, as "true" or "false".
    return create(name, label, dataType, defaultValue, "input",
                  new String[][] { { "multiple", String.valueOf(multiple) },
                                   { "refreshParameters", String.valueOf(refreshParameters) } });
  }

  Element getElement(XMLDocument doc)
  {
    Element e = doc.createElement("parameter");
    e.setAttribute("name", m_name);
    // With no label the name is used, so name "P_ID" and a null label give label="P_ID".
    e.setAttribute("label", m_label == null ? m_name : m_label);
    e.setAttribute("dataType", DataType.getDataTypeToString(m_dataType));
    // The defaultValue attribute is omitted when null but written when empty.
    if (m_defaultValue != null)
      e.setAttribute("defaultValue", m_defaultValue);
    Element control = doc.createElement(m_controlTag);
    for (String[] a : m_controlAttributes)
      if (a[1] != null)
        control.setAttribute(a[0], a[1]);
    e.appendChild(control);
    return e;
  }
}
