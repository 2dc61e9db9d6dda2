package oracle.xdo.common.xliff;

import oracle.xml.parser.v2.XMLDocument;

/**
 * Extracts the translatable texts of a data model (.xdm) as XLIFF, and puts
 * the translations of an XLIFF document into a data model.
 */
public class XDMXLIFFUtil
{
  private String mOriginal;

  /** The name of the translated file, recorded in the XLIFF document. */
  public void setOriginal(String original)
  {
    mOriginal = original;
  }

  public XMLDocument extractXLIFF(XMLDocument xdm)
  {
    return XLIFFSupport.extract(xdm, mOriginal);
  }

  /** Replaces the texts of the data model by the targets of the XLIFF document. */
  public void applyXLIFF(XMLDocument xdm, XMLDocument xliff)
  {
    XLIFFSupport.apply(xdm, xliff);
  }
}
