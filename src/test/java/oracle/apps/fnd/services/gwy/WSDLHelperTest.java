/*
 * Writes a WSDL text and a dbc file into a temporary folder, parses the WSDL into a DOM and hands
 * it to WSDLHelper. The string form of parseWSDL's result is then searched for the summary
 * elements. The base WSDL holds one document-style SOAP 1.1 service with a single add operation.
 * Two tests alter it by string replacement, adding an operation that has only an output, or a SOAP
 * 1.2 binding and port.
 */
package oracle.apps.fnd.services.gwy;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.StringReader;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.InputSource;

/** A service's WSDL read into its ports, operations and a SOAP request template. */
public class WSDLHelperTest
{
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  /**
   * The add element takes two ints, a and b, and addResponse returns sum; the schema sets
   * elementFormDefault to qualified, so those children belong to urn:calc.
   */
  private static final String WSDL =
    "<definitions name='Calc' targetNamespace='urn:calc' xmlns:tns='urn:calc'"
    + " xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/' xmlns:xsd='http://www.w3.org/2001/XMLSchema'"
    + " xmlns='http://schemas.xmlsoap.org/wsdl/'>"
    + "<types><xsd:schema targetNamespace='urn:calc' elementFormDefault='qualified'>"
    + "<xsd:element name='add'><xsd:complexType><xsd:sequence><xsd:element name='a' type='xsd:int'/>"
    + "<xsd:element name='b' type='xsd:int'/></xsd:sequence></xsd:complexType></xsd:element>"
    + "<xsd:element name='addResponse'><xsd:complexType><xsd:sequence>"
    + "<xsd:element name='sum' type='xsd:int'/></xsd:sequence></xsd:complexType></xsd:element>"
    + "</xsd:schema></types>"
    + "<message name='AddRequest'><part name='body' element='tns:add'/></message>"
    + "<message name='AddResponse'><part name='body' element='tns:addResponse'/></message>"
    + "<portType name='CalcPort'><operation name='add'><input message='tns:AddRequest'/>"
    + "<output message='tns:AddResponse'/></operation></portType>"
    + "<binding name='CalcBinding' type='tns:CalcPort'>"
    + "<soap:binding style='document' transport='http://schemas.xmlsoap.org/soap/http'/>"
    + "<operation name='add'><soap:operation soapAction='urn:calc#add'/>"
    + "<input><soap:body use='literal'/></input><output><soap:body use='literal'/></output></operation>"
    + "</binding><service name='CalcService'><port name='CalcPort' binding='tns:CalcBinding'>"
    + "<soap:address location='http://localhost:9999/calc'/></port></service></definitions>";

  @Test
  public void wsdlGivesPortsOperationsAndRequestTemplate() throws Exception
  {
    String out = parse(WSDL);
    assertTrue(out, out.contains("<gwywsd:service-name>CalcService</gwywsd:service-name>"));
    assertTrue(out, out.contains("<gwywsd:soap-address>http://localhost:9999/calc</gwywsd:soap-address>"));
    assertTrue(out, out.contains("<gwywsd:name>add</gwywsd:name>"));
    // The template's root carries the tns declaration, and its children follow it.
    assertTrue(out, out.contains("<tns:add xmlns:tns=\"urn:calc\">") && out.contains("<tns:b>"));
  }

  /** An operation with no input (a notification) is listed and closed; the port type's other operations follow. */
  @Test
  public void operationWithoutInputKeepsTheSummaryWhole() throws Exception
  {
    // ping has an output but no input.
    String out = parse(WSDL.replace("</portType>",
      "<operation name='ping'><output message='tns:AddResponse'/></operation></portType>"));
    // Reparsing the summary throws if the ping entry leaves an element unclosed.
    new DOMParser().parse(new StringReader(out));
    // ping's operation element must close right after its name.
    assertTrue(out, out.contains("<gwywsd:name>ping</gwywsd:name></gwywsd:operation>"));
    assertTrue(out, out.contains("<gwywsd:name>add</gwywsd:name>") && out.contains("<tns:b>"));
  }

  /** A SOAP 1.2 port beside the SOAP 1.1 one is passed over, and the SOAP 1.1 port is still summarised. */
  @Test
  public void soap12PortIsPassedOver() throws Exception
  {
    // Declares the soap12 namespace, adds a SOAP 1.2 binding before the service, and adds a port
    // bound to it after the SOAP 1.1 port.
    String out = parse(WSDL.replace("xmlns:soap=", "xmlns:soap12='http://schemas.xmlsoap.org/wsdl/soap12/' xmlns:soap=")
      .replace("<service ", "<binding name='CalcBinding12' type='tns:CalcPort'>"
        + "<soap12:binding style='document' transport='http://schemas.xmlsoap.org/soap/http'/></binding><service ")
      .replace("</service>", "<port name='CalcPort12' binding='tns:CalcBinding12'>"
        + "<soap12:address location='http://localhost:9999/calc12'/></port></service>"));
    assertTrue(out, out.contains("<gwywsd:soap-address>http://localhost:9999/calc</gwywsd:soap-address>"));
    // The SOAP 1.2 port must not appear anywhere in the summary.
    assertTrue(out, !out.contains("CalcPort12"));
  }

  /**
   * TemporaryFolder is new for each test and newFile fails on a name already in the folder, so
   * parse can run only once per test.
   */
  private String parse(String text) throws Exception
  {
    File dbc = tmp.newFile("xdo.dbc");
    FileWriter w = new FileWriter(dbc);
    // A minimal dbc with connection entries, whose path the WebAppsContext below is built from.
    w.write("APPS_JDBC_URL=jdbc:oracle:thin:@localhost:5432:xdo\nGWYUID=xdo/xdo\nFNDNAM=APPS\n");
    w.close();
    File wsdl = tmp.newFile("calc.wsdl");
    w = new FileWriter(wsdl);
    w.write(text);
    w.close();
    DOMParser parser = new DOMParser();
    // Parsed from the file's URI rather than from a string.
    InputSource in = new InputSource(wsdl.toURI().toString());
    parser.parse(in);
    XMLDocument doc = parser.getDocument();
    // The helper gets the same document twice, in its constructor and in parseWSDL.
    return new WSDLHelper(new WebAppsContext(dbc.getPath()), doc).parseWSDL(doc).toString();
  }
}
