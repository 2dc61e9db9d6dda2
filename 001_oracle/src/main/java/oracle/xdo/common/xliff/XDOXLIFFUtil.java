package oracle.xdo.common.xliff;

import oracle.xml.parser.v2.XMLDocument;

/**
 * Extracts the translatable texts of a report definition (.xdo) as XLIFF.
 */
public class XDOXLIFFUtil
{
  private String mOriginal;

  /** The name of the translated file, recorded in the XLIFF document. */
  public void setOriginal(String original)
  {
    mOriginal = original;
  }

  public XMLDocument extractXLIFF(XMLDocument xdo)
  {
    return XLIFFSupport.extract(xdo, mOriginal);
  }
}
