package oracle.xdo.parser.v2;

import org.xml.sax.SAXParseException;

/**
 * A malformed document found by this package's parser, with its location.
 */
public class XMLParseException extends oracle.xml.parser.v2.XMLParseException
{
  XMLParseException(SAXParseException e)
  {
    super(e);
  }
}
