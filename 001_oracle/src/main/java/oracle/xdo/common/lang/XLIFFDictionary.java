package oracle.xdo.common.lang;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A message dictionary read from an XLIFF document: each trans-unit gives
 * its target (or, when it has none, its source) text under its id.
 */
public class XLIFFDictionary extends MessageDictionary
{
  public XLIFFDictionary(InputStream in) throws Exception
  {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    Element root = f.newDocumentBuilder().parse(in).getDocumentElement();
    NodeList units = root.getElementsByTagNameNS("*", "trans-unit");
    for (int i = 0; i < units.getLength(); i++)
    {
      Element unit = (Element) units.item(i);
      NodeList text = unit.getElementsByTagNameNS("*", "target");
      if (text.getLength() == 0)
        text = unit.getElementsByTagNameNS("*", "source");
      if (text.getLength() > 0)
        mMessages.put(unit.getAttribute("id"), text.item(0).getTextContent());
    }
  }
}
