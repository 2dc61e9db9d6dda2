/*
 * Writes the XSD from the live data engine: the root tag and the groups come from m_xmlpgen, an
 * inherited field. writeChildren walks the root group's children depth-first and writes each group
 * as an optional repeating element that holds its own children. Every element is written with
 * minOccurs 0, in the tag case set in the data model properties. Subclasses change only the
 * attributes of xsd:schema, through getSchemaAttributes.
 */
package oracle.xdo.dataengine.util.schema;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.util.Iterator;

import oracle.xdo.XDOException;
import oracle.xdo.dataengine.DataElement;
import oracle.xdo.dataengine.DataGroup;
import oracle.xdo.dataengine.DataMTypes;
import oracle.xdo.dataengine.util.DEUtil;

/**
 * Writes an XML schema (XSD) of a data model's output: the root element, the row set
 * elements when they are included, each group as a repeating element and its elements with
 * their types.
 */
public class XSDSchema extends DataSchema
{
  public XSDSchema()
  {
    super(1);
  }

  /**
   * For subclasses, which pass their own schema type, as XMLASchema does with 2.
   */
  protected XSDSchema(int type)
  {
    super(type);
  }

  /** Attributes added to the xsd:schema element. */
  protected String getSchemaAttributes()
  {
    return "";
  }

  protected String buildSchema()
  {
    String root = name(m_xmlpgen.getRootTagName());
    StringBuffer sb = new StringBuffer();
    sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
    sb.append("<xsd:schema xmlns:xsd=\"" + XSDNS + "\"" + getSchemaAttributes() + ">\n");
    sb.append("<xsd:element name=\"" + root + "\">\n<xsd:complexType>\n<xsd:sequence>\n");
    writeChildren(m_xmlpgen.getDataContext().getRootGroup(), sb);
    sb.append("</xsd:sequence>\n</xsd:complexType>\n</xsd:element>\n</xsd:schema>\n");
    return sb.toString();
  }

  private void writeChildren(DataGroup group, StringBuffer sb)
  {
    if (group == null)
      return;
    for (Iterator it = group.getChildComponent(); it.hasNext(); )
    {
      Object comp = it.next();
      if (comp instanceof DataGroup)
      {
        DataGroup dg = (DataGroup)comp;
        // When row set tags are included, each group sits in an optional, non-repeating wrapper
        // named by its start row set tag.
        boolean rowset = m_xmlpgen.getDataModelProps().isMIncludeRowset();
        if (rowset)
          sb.append("<xsd:element name=\"" + name(escapeTags(dg.getStartRowSetTag()))
                    + "\" minOccurs=\"0\">\n<xsd:complexType>\n<xsd:sequence>\n");
        sb.append("<xsd:element name=\"" + name(escapeTags(dg.getStartTag()))
                  + "\" minOccurs=\"0\" maxOccurs=\"unbounded\">\n<xsd:complexType>\n<xsd:sequence>\n");
        writeChildren(dg, sb);
        sb.append("</xsd:sequence>\n</xsd:complexType>\n</xsd:element>\n");
        if (rowset)
          sb.append("</xsd:sequence>\n</xsd:complexType>\n</xsd:element>\n");
      }
      else if (comp instanceof DataElement)
      {
        // This DataElement is the data engine's class, not the one in this package.
        DataElement e = (DataElement)comp;
        String type = e.getSrcDataType();
        if (type == null || type.length() == 0)
          type = DataMTypes.getXSDType(e.getDataType());
        // Types without the xsd: prefix and LOB types become strings: "xsd:CLOB" or "NUMBER" gives
        // xsd:string, while "xsd:date" stays as it is.
        if (!type.startsWith("xsd:") || type.equalsIgnoreCase("xsd:clob") || type.equalsIgnoreCase("xsd:blob"))
          type = "xsd:string";
        sb.append("<xsd:element name=\"" + name(e.getName()) + "\" type=\"" + type + "\" minOccurs=\"0\"/>\n");
      }
    }
  }

  private String name(String n)
  {
    return DEUtil.getStringCase(n, m_xmlpgen.getDataModelProps().mXMLTagCase);
  }

  public void writeSchema(OutputStream out) throws XDOException
  {
    openStream(out);
    writeToStream(buildSchema());
    closeStream();
  }

  /**
   * Works as the byte stream version does, but writes to the caller's writer, which is not closed
   * here.
   */
  public void writeSchema(BufferedWriter out) throws XDOException
  {
    m_writer = out;
    writeToStream(buildSchema());
  }
}
