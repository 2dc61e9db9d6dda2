package oracle.xdo.template.online.model.util;

import java.io.InputStream;

import oracle.xdo.template.online.common.XDOEngineException;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

/**
 * XML helpers of the online layout engine.
 */
public class XDOXsltHelper
{
  private XDOXsltHelper()
  {
  }

  /** Reads report data into a DOM document. */
  public static XMLDocument makeDataDOM(InputStream data) throws XDOEngineException
  {
    try
    {
      DOMParser parser = new DOMParser();
      parser.parse(data);
      return parser.getDocument();
    }
    catch (Exception e)
    {
      throw new XDOEngineException("Reading of the report data failed!", e);
    }
  }
}
