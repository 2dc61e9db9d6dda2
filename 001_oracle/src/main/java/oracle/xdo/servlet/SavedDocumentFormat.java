/*
 * Lists saved output formats. Each has a lookup key, a display label, an HTTP content type and a
 * file suffix. A static map built when the class loads lets get find a constant by its key.
 * Content types and suffixes are shared (PDF, PDFA and PDFX all map to ".pdf"), so only the key
 * identifies a format.
 */
package oracle.xdo.servlet;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum SavedDocumentFormat
{
  PDF("pdf", "PDF", "application/pdf", ".pdf"),
  PDFA("pdfa", "PDF/A", "application/pdf", ".pdf"),
  PDFX("pdfx", "PDF/X", "application/pdf", ".pdf"),
  PDFZ("pdfz", "PDFZ", "application/zip", ".zip"),
  HTML("html", "HTML", "text/html;charset=UTF-8", ".html"),
  MHTML("mhtml", "MHTML", "message/rfc822", ".mhtml"),
  RTF("rtf", "RTF", "application/msword", ".rtf"),
  EXCEL("excel", "Excel", "application/vnd.ms-excel", ".xls"),
  EXCEL2000("excel2000", "Excel2000", "application/vnd.ms-excel", ".xls"),
  PPT("ppt", "PowerPoint", "application/vnd.ms-powerpoint", ".ppt"),
  PPTX("pptx", "PowerPoint 2007", "application/vnd.openxmlformats-officedocument.presentationml.presentation", ".pptx"),
  /**
   * This key is capitalised, so get("Flash") finds it but get("flash") returns null.
   */
  FLASH("Flash", "Flash", "application/x-shockwave-flash", ".swf"),
  XML("xml", "Data", "text/xml", ".xml"),
  TRANSFORMED_XML("txml", "XML", "text/xml", ".xml"),
  XSLFO("xslfo", "FO", "text/xml", ".xml"),
  TEXT("text", "Text", "text/plain;charset=UTF-8", ".txt"),
  CSV("csv", "CSV", "text/plain;charset=UTF-8", ".csv"),
  ANALYZE("analyze", "Interactive", "text/html;charset=UTF-8", ".jsp"),
  /**
   * The key here is "xlsx", not the constant's name.
   */
  EXCEL2007("xlsx", "Excel2007", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", ".xlsx"),
  ZIP("zip", "ZIP", "application/zip", ".zip");

  private String m_format;
  private String m_formatLabel;
  private String m_httpContentType;
  private String m_fileSuffix;

  private static final Map<String, SavedDocumentFormat> s_formats;
  
  static
  {
    // All 20 keys are distinct, so no constant replaces another in the map.
    s_formats = new HashMap<String, SavedDocumentFormat>(10);
    for (SavedDocumentFormat df : EnumSet.allOf(SavedDocumentFormat.class))
    {
      s_formats.put(df.getFormat(), df);
    }
  }
    
  SavedDocumentFormat(String format, String label, String type, String suffix)
  {
    m_format = format;
    m_formatLabel = label;
    m_httpContentType = type;
    m_fileSuffix = suffix;
  }
  
  /**
   * Exact, case-sensitive lookup; an unknown key or null returns null.
   */
  public static SavedDocumentFormat get(String format)
  {
    return s_formats.get(format);
  }
  
  public String getFormat()
  {
    return m_format;
  }
    
  public String getLabel()
  {
    return m_formatLabel;
  }
  
  public String getHTTPContentType()
  {
    return m_httpContentType;
  }
  
  public String getFileSuffix()
  {
    return m_fileSuffix;
  }  
}
