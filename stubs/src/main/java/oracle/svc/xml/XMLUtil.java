/*
 * Stand-in for the maker's service data objects library, which is not served:
 * only the members that the project's files call.
 */
package oracle.svc.xml;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Properties;

import oracle.svc.DataObjectImpl;

/** Writes the XML schema of a service or data object description. */
public class XMLUtil
{
  private final Properties properties;

  private XMLUtil(Properties properties)
  {
    this.properties = properties;
  }

  public static XMLUtil getInstance(Properties properties)
  {
    return new XMLUtil(properties);
  }

  /**
   * One element named after the last part of the description's qualified name, holding an element
   * of type string for each of the description's elements.
   */
  public void createXMLSchema(OutputStream out, DataObjectImpl description) throws IOException
  {
    String name = (String)description.get("QualifiedName");
    String[] names = (String[])description.get("Elements");
    Writer w = new OutputStreamWriter(out, "UTF-8");
    w.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
    w.write("<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">\n");
    w.write("  <xsd:element name=\"" + name.substring(name.lastIndexOf('/') + 1) + "\">\n");
    w.write("    <xsd:complexType>\n      <xsd:sequence>\n");
    for (String n : names)
      w.write("        <xsd:element name=\"" + n + "\" type=\"xsd:string\" minOccurs=\"0\"/>\n");
    w.write("      </xsd:sequence>\n    </xsd:complexType>\n  </xsd:element>\n</xsd:schema>\n");
    w.flush();
  }
}
