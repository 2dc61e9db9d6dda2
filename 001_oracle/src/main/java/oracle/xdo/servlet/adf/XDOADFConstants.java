package oracle.xdo.servlet.adf;

/**
 * Request parameter names and format values read by AdfResourceServlet. All of them are compared
 * with String.equals, so case matters. Format values are short codes and do not always match the
 * DocumentFormat name: interactive output is ANALYZE, Flash is SWF, MHTML is MHT, eText is TEXT,
 * PowerPoint 2007 is PPTX and Excel 2007 is XLSX. Changing a value changes what clients must send
 * in the URL.
 */
public class XDOADFConstants
{
  /**
   * Holds no state. Every member is static.
   */
  public XDOADFConstants()
  {
  }
  
  ////////////////////////////////////////////////////////
  //   
  // Request parameter names
  //
  ////////////////////////////////////////////////////////
  
  /**
   *  The name of the format parameter.
   */
  public static final String XDOPARAM_FORMAT = "format";
  
  /**
   * The name of the template ID parameter.
   */
  public static final String XDOPARAM_TEMPLATEID = "templateid";
  
  /**
   * The name of the client ID parameter.
   */
  public static final String XDOPARAM_CLIENTID = "clientid";
  
  /**
   * The name of the locale parameter.
   */
  public static final String XDOPARAM_LOCALE = "locale";
  
  /**
   * Unlike the other parameter names this one is mixed case, and clients must send it exactly as
   * documentId.
   */
  public static final String XDOPARAM_DOCUMENTID = "documentId";
  ////////////////////////////////////////////////////////
  //  END Request parameter names
  //
  ////////////////////////////////////////////////////////
  
  ////////////////////////////////////////////////////////
  //  BEGIN General Constants
  //
  ////////////////////////////////////////////////////////
  
  public static final int BUFSIZE = 1024;
  
  ////////////////////////////////////////////////////////
  //  END General Constants
  //
  ////////////////////////////////////////////////////////
  
  ////////////////////////////////////////////////////////
  //   
  // Template types
  //
  ////////////////////////////////////////////////////////
  public static final String TEMPLATE_XSL = "xsl";
  
  /**
   * Template type names are lowercase and separate from the output format values. The eText
   * template type is etext, while its output format is TEXT.
   */
  public static final String TEMPLATE_ETEXT = "etext";
  
  public static final String TEMPLATE_XPT = "xpt";
  ////////////////////////////////////////////////////////
  //  END Template types
  //
  ////////////////////////////////////////////////////////
  
  ////////////////////////////////////////////////////////
  //   
  // Output types
  //
  ////////////////////////////////////////////////////////
  /**
   * The request parameter value used to indicate that PDF
   * should be generated as the document output format
   */
  public static final String XDOOUTPUT_FORMAT_PDF         = "PDF";
  
	/**
   * The request parameter value used to indicate that HTML
   * should be generated as the document output format
   */
  public static final String XDOOUTPUT_FORMAT_HTML        = "HTML";
  
  /**
   * The request parameter value used to indicate that RTF
   * should be generated as the document output format
   */
  public static final String XDOOUTPUT_FORMAT_RTF         = "RTF";
  
  /**
   * The request parameter value used to indicate that EXCEL
   * should be generated as the document output format
   */
  public static final String XDOOUTPUT_FORMAT_EXCEL       = "XLS";
    
  /**
   * The request parameter value used to indicate that EXCEL 2000
   * should be generated as the document output format
   */
  public static final String XDOOUTPUT_FORMAT_EXCEL2000   = "XLS";
  
  /**
   * The request parameter value used to indicate that EXCEL 2007
   * should be generated as the document output format
   */
  public static final String XDOOUTPUT_FORMAT_EXCEL2007   = "XLSX";
  
  /**
   * The request parameter value used to indicate that PowerPoint
   * should be generated as the document output format
   */
  public static final String XDOOUTPUT_FORMAT_PPT         = "PPT";
  
  /**
   * The request parameter value used to indicate that PowerPoint 2007
   * should be generated as the document output format
   */
  public static final String XDOOUTPUT_FORMAT_PPT2007         = "PPTX";
  
  
  /**
   * The request parameter value used to indicate that ETEXT
   * should be generated as the document output format
   */
  public static final String XDOOUTPUT_FORMAT_ETEXT        = "TEXT";
	
  /**
   * The request parameter value used to indicate that MHT
   * should be generated as the document output format
   */
  public static final String XDOOUTPUT_FORMAT_MHTML       = "MHT";
  
  /**
   * The request parameter value used to indicate that interactive
   * output should be generated as the document output format
   */
  public static final String XDOOUTPUT_FORMAT_INTERACTIVE = "ANALYZE";
    
  /**
   * The request parameter value used to indicate that FLASH
   * should be generated as the document output format
   */
  public static final String XDOOUTPUT_FORMAT_FLASH       = "SWF";
  
  /**
   * The request parameter value used to indicate that XML
   * should be generated as the document output format
   */
  public static final String XDOOUTPUT_FORMAT_XML         = "XML";
  
  /**
   * The request parameter value used to indicate that CSV
   * should be generated as the document output format
   */
  public static final String XDOOUTPUT_FORMAT_CSV         = "CSV";
  
  /**
   * The request parameter value used to indicate that XSLFO
   * should be generated as the document output format
   */
  public static final String XDOOUTPUT_FORMAT_XSLFO       = "XSLFO";
  
  /**
   * The request parameter value used to indicate that PDFA
   * should be generated as the document output format
   */
  public static final String XDOOUTPUT_FORMAT_PDFA       = "PDFA";
  
  /**
   * The request parameter value used to indicate that PDFX
   * should be generated as the document output format
   */
  public static final String XDOOUTPUT_FORMAT_PDFX       = "PDFX";
  
  /**
   * The request parameter value used to indicate that PDFZ
   * should be generated as the document output format
   */
  public static final String XDOOUTPUT_FORMAT_PDFZ       = "PDFZ";
  
  ////////////////////////////////////////////////////////
  //  END Output formats
  //
  ////////////////////////////////////////////////////////

}
