package oracle.xdo.template.pdf.util;

import java.io.StringReader;

import oracle.xdo.common.log.Logger;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.DTD;

import org.xml.sax.InputSource;

/**
 * Helpers for reading the XML that fills PDF templates.
 */
public class FPUtil
{
  private FPUtil()
  {
  }

  /**
   * An empty DTD: set on a parser, it stands in for the external DTD that a
   * document names, so that none is fetched.
   */
  public static DTD getDummyDTD()
  {
    try
    {
      DOMParser parser = new DOMParser();
      parser.parse(new InputSource(new StringReader("<!DOCTYPE dummy []><dummy/>")));
      return (DTD)parser.getDocument().getDoctype();
    }
    catch (Exception e)
    {
      // the document is fixed and well-formed
      Logger.log(e, Logger.EXCEPTION);
      return null;
    }
  }
}
