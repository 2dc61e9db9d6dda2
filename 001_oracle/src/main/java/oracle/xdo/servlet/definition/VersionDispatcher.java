/*
 * Chooses the report context and the parser for a definition's root element from its version
 * attribute. A report root installs a context on the report and returns the 1.0, 1.1 or 2.0
 * parser, with 2.0 further split by the dataModel attribute. A dataModel root in one of three
 * accepted namespaces is accepted only at version 2.0. Any other element, and any unknown or
 * missing version, raises SAXException.
 */
package oracle.xdo.servlet.definition;

import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportModelContextImpl;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This will check the version of the report definition and return version-dependent parsers
 * 
 */
public class VersionDispatcher extends ReportParser
{
  private String ATTR_VERSION = "version";

  public VersionDispatcher()
  {
    super();
  }

  public DefinitionParser startChild(String uri, String localName, String qName,
                                     Attributes attributes, Report r)
    throws SAXException
  {
    // For a report root the namespace is not checked; only the dataModel root is restricted to the
    // listed namespaces.
    if ("report".equals(localName))
      {
        //Creates the version-specific report context
        String version = getAttrValue(ATTR_VERSION, attributes);

        // Versions match as exact strings, so "1.10" or " 1.1" is rejected with the given value in
        // the message, and a missing attribute reports null.
        if ("1.1".equals(version))
          {
            ReportContext ctx = new oracle.xdo.servlet.ReportContextImplV11();
            r.setContext(ctx);
            return new oracle.xdo.servlet.definition.v11.ReportParser();
          }
        else if ("2.0".equals(version))
          {
            String useDataModel = getAttrValue("dataModel", attributes);
            // Case is ignored here: dataModel="TRUE" selects the V2 context and v2 ReportParser,
            // while a missing or any other value selects the report model context and parser.
            if (! "true".equalsIgnoreCase(useDataModel))
              {
                //use report model here
                ReportContext ctx = new ReportModelContextImpl();
                r.setContext(ctx);
                return new oracle.xdo.servlet.definition.v2.ReportModelParser();
              }
            else
              {
                oracle.xdo.servlet.ReportContextImplV2 ctx =
                  new oracle.xdo.servlet.ReportContextImplV2();
                r.setContext(ctx);
                return new oracle.xdo.servlet.definition.v2.ReportParser();
              }
          }
        else if ("1.0".equals(version))
          {
            ReportContext ctx = new oracle.xdo.servlet.ReportContextImpl();
            r.setContext(ctx);
            return new oracle.xdo.servlet.definition.ReportParser();
          }
        else
          {
            throw new SAXException("Report definition version not supported: " + version);
          }
      }
    else if ("dataModel".equals(localName) &&
             ("http://xmlns.oracle.com/xdo/servlet".equals(uri) || "http://xmlns.oracle.com/oxp/xmlp".equals(uri) ||
              "http://xmlns.oracle.com/oxp/xdm/semantic".equals(uri)))
      {
        String version = getAttrValue(ATTR_VERSION, attributes);
        if ("2.0".equals(version))
          {
            ReportContext ctx = new ReportModelContextImpl();
            r.setContext(ctx);
            return new oracle.xdo.servlet.definition.v2.DataModelParser();
          }
        else
          {
            throw new SAXException("Data Model definition version not supported: " + version);
          }
      }
    else
      throw new SAXException("Unexpected element: " + uri + ":" + localName);
    
  }    
}
