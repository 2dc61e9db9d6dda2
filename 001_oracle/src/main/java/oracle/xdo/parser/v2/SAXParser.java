package oracle.xdo.parser.v2;

import java.io.IOException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * The report server's own copy of the XML parser's SAX parser: the same parser, reporting a
 * malformed document as this package's XMLParseException.
 */
public class SAXParser extends oracle.xml.parser.v2.SAXParser
{
  public void parse(InputSource input) throws IOException, SAXException
  {
    try
    {
      super.parse(input);
    }
    catch (XMLParseException e)
    {
      throw e;
    }
    catch (SAXParseException e)
    {
      throw new XMLParseException(e);
    }
  }
}
