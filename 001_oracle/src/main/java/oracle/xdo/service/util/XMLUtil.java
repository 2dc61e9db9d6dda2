package oracle.xdo.service.util;

import java.io.StringReader;
import java.util.UUID;

import javax.xml.parsers.SAXParserFactory;

import oracle.xdo.dataengine.util.DEUtil;
import oracle.xml.parser.v2.NSResolver;

import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * XML helpers of the services: the namespace prefixes of their XPath queries, SAX parsing of a
 * reply, and names for output files.
 */
public class XMLUtil
{
  /** The namespace of the service gateway's requests and replies. */
  public static final String SERVICE_GATEWAY_NAMESPACE =
    "http://xmlns.oracle.com/oxp/service/service_gateway";

  private XMLUtil() { }

  /**
   * Resolves "sg" and "xdoservice", the prefixes the service gateway's requests are queried
   * with, to the gateway namespace.
   */
  public static NSResolver createNSResolver()
  {
    return new NSResolver()
    {
      public String resolveNamespacePrefix(String prefix)
      {
        if ("sg".equals(prefix) || "xdoservice".equals(prefix))
          return SERVICE_GATEWAY_NAMESPACE;
        return null;
      }
    };
  }

  /** Parses the XML text with a namespace-aware SAX parser, reporting to the handler. */
  public static void parseDataWithSAXParser(String xml, DefaultHandler handler) throws Exception
  {
    SAXParserFactory factory = SAXParserFactory.newInstance();
    factory.setNamespaceAware(true);
    factory.newSAXParser().parse(new InputSource(new StringReader(xml)), handler);
  }

  public static String getFormattedTime(long startTime, long endTime)
  {
    return DEUtil.getFormattedTime(startTime, endTime);
  }

  /** prefix-UNIQUEID.extension, a file name no other call returns. */
  public static String getUniqueRandomFilename(String prefix, String extension)
  {
    return prefix + "-" + UUID.randomUUID().toString() + "." + extension;
  }
}
