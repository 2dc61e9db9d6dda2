package oracle.xdo.servlet;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Provide information about supported Document format.
 */
public enum DocumentFormat{
    /**
     * Each constant holds the lookup key, display label, HTTP content type, file suffix and FO
     * format byte, in that order. FO format values are not unique: PDF and FLASH both use 1, and
     * MHTML and EXCEL both use 35.
     */
    PDF("pdf", "PDF", "application/pdf", ".pdf", (byte) 1),
    PDFZ("pdfz", "PDFZ", "application/zip", ".zip", (byte) 38),
    PDFA("pdfa", "PDF/A", "application/pdf", ".pdf", (byte) 11),
    PDFX("pdfx", "PDF/X", "application/pdf", ".pdf", (byte) 15),
    HTML("html", "HTML", "text/html;charset=UTF-8", ".html", (byte) 3),
    PAGEDHTML("phtml", "HTML", "text/html;charset=UTF-8", ".html", (byte) 37),
    MHTML("mhtml", "MHTML", "message/rfc822", ".mhtml", (byte) 35),
    RTF("rtf", "RTF", "application/msword", ".rtf", (byte) 2),
    EXCEL("excel", "Excel (mhtml)", "application/vnd.ms-excel", ".xls", (byte) 35),
    EXCEL2000("excel2000", "Excel (html)", "application/vnd.ms-excel", ".xls", (byte) 4),
    PPT("ppt", "PowerPoint (mhtml)", "application/vnd.ms-powerpoint", ".ppt", (byte) 25),
    PPTX("pptx", "PowerPoint (*.pptx)", "application/vnd.openxmlformats-officedocument.presentationml.presentation", ".pptx", (byte) 26),
    /**
     * The key is "Flash" with a capital F, and lookups through get are case-sensitive, so "flash"
     * finds nothing.
     */
    FLASH("Flash", "Flash", "application/x-shockwave-flash", ".swf", (byte) 1),
    XML("xml", "Data", "text/xml", ".xml", (byte) -1),
    TRANSFORMED_XML("txml", "XML", "text/xml", ".xml", (byte) -1),
    XSLFO("xslfo", "FO", "text/xml", ".xml", (byte) 19),
    TEXT("text", "Text", "text/plain;charset=UTF-8", ".txt", (byte) -1),
    CSV("csv", "CSV", "text/plain;charset=UTF-8", ".csv", (byte) -1),
    EXCEL2007("xlsx", "Excel (*.xlsx)", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", ".xlsx", (byte) 36),
    ANALYZE("analyze", "Interactive", "text/html;charset=UTF-8", ".jsp", (byte) -1),
    ZIP("zip", "ZIP", "application/zip", ".zip", (byte) -1);

    private String m_format;
    private String m_formatLabel;
    private String m_httpContentType;
    private String m_fileSuffix;
    private byte m_foFormat;

    static private final Map<String, DocumentFormat> s_formats;

    /**
     * All enum constants are constructed before this static block runs, so iterating them here is
     * valid. The constructor itself could not reach s_formats.
     */
    static
    {
        s_formats = new HashMap<String, DocumentFormat>(10);
        for(DocumentFormat df : EnumSet.allOf(DocumentFormat.class))
        {
            s_formats.put(df.getFormat(),df);
        }
    }

    DocumentFormat(String format, String label, String type, String suffix, byte fof)
    {
        m_format = format;
        m_formatLabel = label;
        m_httpContentType = type;
        m_fileSuffix = suffix;
        m_foFormat = fof;
    }

    /**
     * Get the DocumentFormat instance for the String.
     * @param format String to return Enum Instance for.
     * @return DocumentFormat instance
     */
    static public DocumentFormat get(String format)
    {
        // Returns null for an unknown key or a null argument.
        return s_formats.get(format);
    }

    /**
     * get String format for this format
     * @return String format
     */
    public String getFormat()
    {
        return m_format;
    }

    /**
     * get String label for this format
     * @return String label
     */
    public String getLabel()
    {
        return m_formatLabel;
    }

    /**
     * get String httpContentType for this format
     * @return String httpContentType
     */
    public String getHTTPContentType()
    {
        return m_httpContentType;
    }

    /**
     * get String fileSuffix for this format
     * @return String fileSuffix
     */
    public String getFileSuffix()
    {
        return m_fileSuffix;
    }

    /**
     * get byte foFormat for this format
     * @return byte foFormat
     */
    public byte getFOFormat()
    {
        return m_foFormat;
    }
}
