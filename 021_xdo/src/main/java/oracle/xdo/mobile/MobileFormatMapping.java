package oracle.xdo.mobile;

import oracle.xdo.servlet.DocumentFormat;

/**
 * Maps the output format a report request asks for to one that a mobile client
 * (a request carrying a mobile context, _xmc) can show: PDF, HTML, data and text
 * are shown as they are, interactive and browser-only formats become HTML, and
 * office documents become PDF.
 */
public class MobileFormatMapping
{
  /**
   * Returns the format to use for the requested one, or null when the requested
   * format is null or unknown.
   */
  public static DocumentFormat getFormat(String viewFormat, String mobileContext)
  {
    DocumentFormat df = viewFormat != null ? DocumentFormat.get(viewFormat.trim()) : null;
    if (df == null)
      return null;
    if (isFormatSupportedByMobile(df.getFormat()))
      return df;
    switch (df)
    {
      case ANALYZE:
      case MHTML:
      case FLASH:
        return DocumentFormat.HTML;
      default:
        return DocumentFormat.PDF;
    }
  }

  public static boolean isFormatSupportedByMobile(String format)
  {
    DocumentFormat df = format != null ? DocumentFormat.get(format.trim()) : null;
    if (df == null)
      return false;
    switch (df)
    {
      case PDF:
      case PDFA:
      case PDFX:
      case HTML:
      case PAGEDHTML:
      case XML:
      case TEXT:
      case CSV:
        return true;
      default:
        return false;
    }
  }
}
