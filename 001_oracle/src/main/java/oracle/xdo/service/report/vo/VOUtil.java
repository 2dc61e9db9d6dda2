package oracle.xdo.service.report.vo;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

/**
 * Builds the web-service client configuration the view object service's client passes in its
 * request context: one webservice-client whose port refers to a security policy.
 */
public class VOUtil
{
  private VOUtil() { }

  /**
   * The client configuration XML referring to the policy. The name goes in unescaped, so it must
   * not hold a quote, an ampersand or an angle bracket.
   */
  public static InputStream getPolicyFile(String policyName)
  {
    StringBuffer buffer = new StringBuffer();
    buffer.append("<?xml version='1.0' encoding='UTF-8'?>");
    buffer.append("<oracle-webservice-clients>");
    buffer.append("<webservice-client>");
    buffer.append("<port-info>");
    buffer.append("<policy-references>");
    buffer.append("<policy-reference uri='").append(policyName).append("' category='security'/>");
    buffer.append("</policy-references>");
    buffer.append("</port-info>");
    buffer.append("</webservice-client>");
    buffer.append("</oracle-webservice-clients>");
    try
    {
      return new ByteArrayInputStream(buffer.toString().getBytes("UTF-8"));
    }
    catch (java.io.UnsupportedEncodingException e)
    {
      throw new IllegalStateException(e);
    }
  }

  /** The root element of the XML read from the stream. */
  public static XMLElement fileToElement(InputStream xmlContents) throws Exception
  {
    DOMParser parser = new DOMParser();
    parser.parse(xmlContents);
    XMLDocument doc = parser.getDocument();
    return (XMLElement)doc.getDocumentElement();
  }
}
