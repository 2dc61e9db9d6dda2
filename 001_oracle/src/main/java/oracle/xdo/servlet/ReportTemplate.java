/*
 * Defines the kinds of report template. Each kind has a display label, a lookup key, a file suffix
 * and the DocumentFormat values it can render to. A static map is built once when the class loads,
 * and get uses it to turn a key such as "rtf" back into its constant. The keys are unique but the
 * suffixes are not: RTF and ETEXT both use ".rtf", and XSL and XSLFO both use ".xsl", so a suffix
 * alone cannot identify a template.
 */
package oracle.xdo.servlet;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public enum ReportTemplate
{
  /**
   * Each constant's array is the list of output formats offered for that template, in the order
   * given here.
   */
  PDF("PDF Template", "pdf", ".pdf", 
      new DocumentFormat[] { DocumentFormat.PDF, DocumentFormat.PDFZ, DocumentFormat.CSV, DocumentFormat.XML }),
  RTF("RTF Template", "rtf", ".rtf",
      new DocumentFormat[] { DocumentFormat.HTML, DocumentFormat.PDF, DocumentFormat.PDFZ, DocumentFormat.PDFA, DocumentFormat.PDFX, DocumentFormat.RTF,
                             DocumentFormat.EXCEL, DocumentFormat.EXCEL2000, DocumentFormat.EXCEL2007, DocumentFormat.MHTML, DocumentFormat.PPT,
                             DocumentFormat.PPTX, DocumentFormat.CSV, DocumentFormat.XSLFO, DocumentFormat.XML }),
  EXCEL("Excel Template", "excel", ".xls", 
 	    new DocumentFormat[] {DocumentFormat.EXCEL, DocumentFormat.CSV, DocumentFormat.XML }),
  ETEXT("eText Template", "etext", ".rtf", 
        new DocumentFormat[] { DocumentFormat.TEXT, DocumentFormat.CSV, DocumentFormat.XML }),
  FLASH("Flash Template", "flash", ".swf",
        new DocumentFormat[] { DocumentFormat.FLASH, DocumentFormat.PDF, DocumentFormat.CSV, DocumentFormat.XML }),
  XPT("BI Publisher Template", "xpt", ".xpt",
      new DocumentFormat[] { DocumentFormat.ANALYZE, DocumentFormat.HTML, DocumentFormat.PDF, DocumentFormat.PDFZ, DocumentFormat.PDFA, DocumentFormat.PDFX,
                             DocumentFormat.RTF, DocumentFormat.EXCEL, DocumentFormat.EXCEL2000, DocumentFormat.EXCEL2007, DocumentFormat.MHTML, DocumentFormat.PPT,
                             DocumentFormat.PPTX, DocumentFormat.CSV, DocumentFormat.XSLFO, DocumentFormat.XML }),
  /**
   * The XPA list is the same as the XPT list except that it leaves out EXCEL2007; the RTF and
   * XSLFO lists are identical.
   */
  XPA("Analyzer Template", "xpa", ".xpa",
      new DocumentFormat[] { DocumentFormat.ANALYZE, DocumentFormat.HTML, DocumentFormat.PDF, DocumentFormat.PDFZ, DocumentFormat.PDFA, DocumentFormat.PDFX,
                             DocumentFormat.RTF, DocumentFormat.EXCEL, DocumentFormat.EXCEL2000, DocumentFormat.MHTML, DocumentFormat.PPT,
                             DocumentFormat.PPTX, DocumentFormat.CSV, DocumentFormat.XSLFO, DocumentFormat.XML }),
  XSL("XSL Stylesheet (HTML/XML/Text)", "xsl", ".xsl",
      new DocumentFormat[] { DocumentFormat.HTML, DocumentFormat.TRANSFORMED_XML, DocumentFormat.TEXT, DocumentFormat.XML}),
  XSLFO("XSL Stylesheet (FO)", "xslfo", ".xsl", 
        new DocumentFormat[] { DocumentFormat.HTML, DocumentFormat.PDF, DocumentFormat.PDFZ, DocumentFormat.PDFA, DocumentFormat.PDFX, DocumentFormat.RTF,
                               DocumentFormat.EXCEL, DocumentFormat.EXCEL2000, DocumentFormat.EXCEL2007, DocumentFormat.MHTML, DocumentFormat.PPT,
                               DocumentFormat.PPTX, DocumentFormat.CSV, DocumentFormat.XSLFO, DocumentFormat.XML });
   
  private String m_displayText;
  private String m_type;
  private String m_suffix;
  private DocumentFormat[] m_formats;

  private static final Map<String, ReportTemplate> s_templatesByType; 
  
  /**
   * Enum constants are constructed before this static block runs, so getType already returns each
   * key here. With nine distinct keys, no put overwrites another.
   */
  static
  {
    s_templatesByType = new HashMap<String, ReportTemplate>(10);
    for (ReportTemplate rt : EnumSet.allOf(ReportTemplate.class))
    {
      s_templatesByType.put(rt.getType(), rt);
    }   
  }  
  
  ReportTemplate(String label, String type, String suffix, DocumentFormat[] docFormats)
  {
    m_displayText = label;
    m_type = type;
    m_suffix = suffix;
    m_formats = docFormats;
  }
  
  /**
   * Looks up by exact, case-sensitive key: get("xslfo") returns XSLFO, while get("XSLFO"), an
   * unknown key or null returns null.
   */
  public static ReportTemplate get(String type)
  {
    return s_templatesByType.get(type);
  }
  
  public String getDisplayText()
  {
    return m_displayText;
  }
  
  public String getType()
  {
    return m_type;
  }
  
  public String getSuffix()
  {
    return m_suffix;
  }
  
  /**
   * Returns the constant's own array, not a copy, so callers must not change it; any change would
   * alter the list every later caller sees.
   */
  public DocumentFormat[] getDocumentFormats()
  {
    return m_formats;
  }
}
