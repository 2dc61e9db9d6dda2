package oracle.xdo.service.report.saw;

import java.io.StringReader;

import oracle.xdo.dataengine.util.DEUtil;
import oracle.xdo.service.report.saw.wrapper.SawCatalogService;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

/**
 * XML helpers for the analytics server's documents: the definition of a report read from its
 * catalog, and column labels turned into element names.
 */
public class SawXMLUtil
{
  private SawXMLUtil() { }

  /** The XML definition of the catalog item at path, read in the given session. */
  public static XMLDocument getSAWReportDocumentFromPath(SawCatalogService service, String path,
                                                         String sessionID) throws Exception
  {
    String xml = service.readObject(path, true, sessionID);
    DOMParser parser = new DOMParser();
    parser.parse(new StringReader(xml));
    return parser.getDocument();
  }

  /** The label as a valid XML element name: other characters than letters, digits and '_' become '_'. */
  public static String getXMLColumnName(String label)
  {
    return DEUtil.getValidXMLColumnName(label);
  }
}
