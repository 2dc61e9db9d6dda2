package oracle.xdo.servlet;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Enumeration of output formats.  Each enum represents an output format.  This
 * enum provides the associated information to the underlying format and
 * simplifies working with formats from requests.
 */
public enum DocumentFormat {
    /**
     * PDF format
     */
    PDF("pdf", "PDF", "application/pdf", ".pdf", (byte) 1),
    /**
     * Zipped PDF format
     */
    PDFZ("pdfz", "PDFZ", "application/zip", ".zip", (byte)38),
    /**
     * PDF/A format
     */
    PDFA("pdfa", "PDF/A", "application/pdf", ".pdf", (byte) 11),
    /**
     * PDF/X format
     */
    PDFX("pdfx", "PDF/X", "application/pdf", ".pdf", (byte) 15),
    /**
     * HTML format
     */
    HTML("html", "HTML", "text/html;charset=UTF-8", ".html", (byte) 3),
    /**
     * Paged HTML format
     */
    PAGEDHTML("phtml", "HTML", "text/html;charset=UTF-8", ".html", (byte) 37),
    /**
     * MHTML text format
     */
    MHTML("mhtml", "MHTML", "message/rfc822", ".mhtml", (byte) 35),
    /**
     * RTF format
     */
    RTF("rtf", "RTF", "application/msword", ".rtf", (byte) 2),
    /**
     * Excel MHTML format
     */
    EXCEL("excel", "Excel (mhtml)", "application/vnd.ms-excel", ".xls", (byte) 35),
    /**
     * Excel HTML format
     */
    EXCEL2000("excel2000", "Excel (html)", "application/vnd.ms-excel", ".xls", (byte) 4),
    /**
     * PowerPoint MHTML format
     */
    PPT("ppt", "PowerPoint (mhtml)", "application/vnd.ms-powerpoint", ".ppt", (byte) 25),
    /**
     * PowerPoint pptx format
     */
    PPTX("pptx", "PowerPoint (*.pptx)", "application/vnd.openxmlformats-officedocument.presentationml.presentation", ".pptx", (byte) 26),
    /**
     * Flash format
     */
    FLASH("Flash", "Flash", "application/x-shockwave-flash", ".swf", (byte) 1),
    /**
     * XML format
     */
    XML("xml", "Data", "text/xml", ".xml", (byte) -1),
    /**
     * XML transformed by an XSLT template
     */
    TRANSFORMED_XML("txml", "XML", "text/xml", ".xml", (byte) -1),
    /**
     * XSL-FO format
     */
    XSLFO("xslfo", "FO", "text/xml", ".xml", (byte) 19),
    /**
     * Plain text format
     */
    TEXT("text", "Text", "text/plain;charset=UTF-8", ".txt", (byte) -1),
    /**
     * CSV format
     */
    CSV("csv", "CSV", "text/plain;charset=UTF-8", ".csv", (byte) -1),
    /**
     * XLSX format
     */
    EXCEL2007("xlsx", "Excel (*.xlsx)", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", ".xlsx", (byte) 36),
    /**
     * Interactive JSP
     */
    ANALYZE("analyze", "Interactive", "text/html;charset=UTF-8", ".jsp", (byte) -1), ;
    private String m_format;
    private String m_formatLabel;
    private String m_httpContentType;
    private String m_fileSuffix;
    private byte m_foFormat;
    /**
     * Keyed by the case-sensitive format name, so "Flash" must keep its capital. Labels are not
     * unique: HTML and PAGEDHTML both use "HTML".
     */
    private static final Map<String, DocumentFormat> s_formats =
        new HashMap<String, DocumentFormat>(10);

    static {
        // Filled once at class initialization. Every format name is distinct, so no entry replaces
        // another.
        for (DocumentFormat df : EnumSet.allOf(DocumentFormat.class)) {
            s_formats.put(df.getFormat(), df);
        }
    }

    /**
     * fof is the code returned by getFOFormat. Codes are shared: MHTML and EXCEL both use 35, and
     * PDF and FLASH both use 1. A code therefore cannot identify a format.
     */
    private DocumentFormat(String format, String label, String type, String suffix,
                           byte fof)
    {
        m_format           = format;
        m_formatLabel      = label;
        m_httpContentType  = type;
        m_fileSuffix       = suffix;
        m_foFormat         = fof;
    }

    /**
     * Retrieves the DocumentFormat matching the provided format name.
     * @param format Format name
     * @return DocumentFormat or null
     */
    public static DocumentFormat get(String format) {
        // Returns null for unknown names and for other casings, such as "PDF" where the key is
        // "pdf".
        return s_formats.get(format);
    }

    /**
     * Retrieves the format name.
     * @return format name
     */
    public String getFormat() {
        return m_format;
    }

    /**
     * Retrieves the format's label.
     * @return label
     */
    public String getLabel() {
        return m_formatLabel;
    }

    /**
     * Retrieves the content type to use for the HTTP response.
     * @return Content type
     */
    public String getHTTPContentType() {
        return m_httpContentType;
    }

    /**
     * Retrieves the file name suffix for the format.
     * @return File name suffix
     */
    public String getFileSuffix() {
        return m_fileSuffix;
    }

    /**
     * Retrieves the code used when passing the format to the
     * <code>FOProcessor</code>.
     * @return Format code
     */
    public byte getFOFormat() {
        return m_foFormat;
    }
}
