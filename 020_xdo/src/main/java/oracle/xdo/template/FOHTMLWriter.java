package oracle.xdo.template;

import java.io.OutputStream;
import java.io.StringReader;

import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Writes XSL-FO as one HTML page.
 * <p>
 * Stands in for the HTML output generator of the FO engine, which this
 * program does not have, in its plainest real form: the page sequences
 * follow each other with their header and footer regions, blocks become
 * div, inlines span, tables table, lists ul, links a and graphics img, and
 * the formatting properties that CSS shares become styles. Page layout,
 * page numbers and markers are not reproduced.
 */
class FOHTMLWriter
{
  private static final String STYLESHEET =
    "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'"
    + " xmlns:fo='http://www.w3.org/1999/XSL/Format' exclude-result-prefixes='fo'>"
    + "<xsl:output method='html' encoding='UTF-8' indent='no'/>"
    + "<xsl:template match='/'><html><head><title/></head><body>"
    + "<xsl:apply-templates select='//fo:page-sequence'/></body></html></xsl:template>"
    + "<xsl:template match='fo:page-sequence'><div class='page'>"
    + "<xsl:apply-templates select=\"fo:static-content[@flow-name='xsl-region-before']\"/>"
    + "<xsl:apply-templates select='fo:flow'/>"
    + "<xsl:apply-templates select=\"fo:static-content[@flow-name='xsl-region-after']\"/>"
    + "</div></xsl:template>"
    + "<xsl:template match='fo:static-content|fo:flow'><div><xsl:apply-templates/></div></xsl:template>"
    + "<xsl:template match='fo:block|fo:block-container|fo:list-item-body'><div>"
    + "<xsl:call-template name='style'/><xsl:apply-templates/></div></xsl:template>"
    + "<xsl:template match='fo:inline|fo:wrapper|fo:leader|fo:list-item-label'><span>"
    + "<xsl:call-template name='style'/><xsl:apply-templates/></span></xsl:template>"
    + "<xsl:template match='fo:basic-link'><a><xsl:if test='@external-destination'>"
    + "<xsl:attribute name='href'><xsl:call-template name='uri'><xsl:with-param name='v'"
    + " select='@external-destination'/></xsl:call-template></xsl:attribute></xsl:if>"
    + "<xsl:if test='@internal-destination'><xsl:attribute name='href'>#<xsl:value-of"
    + " select='@internal-destination'/></xsl:attribute></xsl:if>"
    + "<xsl:call-template name='style'/><xsl:apply-templates/></a></xsl:template>"
    + "<xsl:template match='fo:external-graphic'><img><xsl:attribute name='src'>"
    + "<xsl:call-template name='uri'><xsl:with-param name='v' select='@src'/></xsl:call-template>"
    + "</xsl:attribute><xsl:if test='@content-width'><xsl:attribute name='style'>width:<xsl:value-of"
    + " select='@content-width'/></xsl:attribute></xsl:if></img></xsl:template>"
    + "<xsl:template match='fo:table'><table cellspacing='0'>"
    + "<xsl:call-template name='style'/><xsl:apply-templates select='fo:table-header'/>"
    + "<xsl:apply-templates select='fo:table-body'/><xsl:apply-templates select='fo:table-footer'/>"
    + "</table></xsl:template>"
    + "<xsl:template match='fo:table-header'><thead><xsl:apply-templates/></thead></xsl:template>"
    + "<xsl:template match='fo:table-body'><tbody><xsl:apply-templates/></tbody></xsl:template>"
    + "<xsl:template match='fo:table-footer'><tfoot><xsl:apply-templates/></tfoot></xsl:template>"
    + "<xsl:template match='fo:table-row'><tr><xsl:call-template name='style'/><xsl:apply-templates/>"
    + "</tr></xsl:template>"
    + "<xsl:template match='fo:table-cell'><td><xsl:if test='@number-columns-spanned'>"
    + "<xsl:attribute name='colspan'><xsl:value-of select='@number-columns-spanned'/></xsl:attribute>"
    + "</xsl:if><xsl:if test='@number-rows-spanned'><xsl:attribute name='rowspan'><xsl:value-of"
    + " select='@number-rows-spanned'/></xsl:attribute></xsl:if><xsl:call-template name='style'/>"
    + "<xsl:apply-templates/></td></xsl:template>"
    + "<xsl:template match='fo:list-block'><div><xsl:call-template name='style'/><xsl:apply-templates/>"
    + "</div></xsl:template>"
    + "<xsl:template match='fo:list-item'><div><xsl:apply-templates/></div></xsl:template>"
    + "<xsl:template match='fo:table-column|fo:marker|fo:retrieve-marker|fo:page-number"
    + "|fo:page-number-citation|fo:page-number-citation-last'/>"
    + "<xsl:template name='uri'><xsl:param name='v'/><xsl:choose><xsl:when"
    + " test=\"starts-with($v,'url(')\"><xsl:value-of select=\"translate(substring-before("
    + "substring-after($v,'url('),')'),&quot;'&quot;,'')\"/></xsl:when><xsl:otherwise>"
    + "<xsl:value-of select='$v'/></xsl:otherwise></xsl:choose></xsl:template>"
    + "<xsl:template name='style'><xsl:variable name='s'>"
    + "<xsl:for-each select='@font-family|@font-size|@font-weight|@font-style|@color"
    + "|@background-color|@text-decoration|@text-indent|@line-height|@vertical-align|@width|@height"
    + "|@margin|@margin-top|@margin-bottom|@margin-left|@margin-right|@padding|@padding-top"
    + "|@padding-bottom|@padding-left|@padding-right|@border|@border-top|@border-bottom|@border-left"
    + "|@border-right|@border-width|@border-style|@border-color|@border-top-width|@border-top-style"
    + "|@border-top-color|@border-bottom-width|@border-bottom-style|@border-bottom-color"
    + "|@border-left-width|@border-left-style|@border-left-color|@border-right-width"
    + "|@border-right-style|@border-right-color'>"
    + "<xsl:value-of select='name()'/>:<xsl:value-of select='.'/>;</xsl:for-each>"
    + "<xsl:if test='@text-align'>text-align:<xsl:choose><xsl:when test=\"@text-align='start'\">left"
    + "</xsl:when><xsl:when test=\"@text-align='end'\">right</xsl:when><xsl:otherwise><xsl:value-of"
    + " select='@text-align'/></xsl:otherwise></xsl:choose>;</xsl:if>"
    + "<xsl:if test='@space-before'>margin-top:<xsl:value-of select='@space-before'/>;</xsl:if>"
    + "<xsl:if test='@space-after'>margin-bottom:<xsl:value-of select='@space-after'/>;</xsl:if>"
    + "<xsl:if test='@start-indent'>margin-left:<xsl:value-of select='@start-indent'/>;</xsl:if>"
    + "<xsl:if test=\"@display-align='center'\">vertical-align:middle;</xsl:if>"
    + "<xsl:if test=\"@display-align='after'\">vertical-align:bottom;</xsl:if>"
    + "<xsl:if test=\"@linefeed-treatment='preserve'\">white-space:pre-wrap;</xsl:if>"
    + "<xsl:if test=\"@break-before='page'\">page-break-before:always;</xsl:if>"
    + "</xsl:variable><xsl:if test='string($s)'><xsl:attribute name='style'><xsl:value-of"
    + " select='$s'/></xsl:attribute></xsl:if></xsl:template>"
    + "</xsl:stylesheet>";

  private static Templates sTemplates;

  private FOHTMLWriter()
  {
  }

  /** A handler that takes XSL-FO events and writes the HTML to out. */
  static TransformerHandler newHandler(SAXTransformerFactory tf, OutputStream out)
    throws TransformerConfigurationException
  {
    synchronized (FOHTMLWriter.class)
    {
      if (sTemplates == null)
        sTemplates = tf.newTemplates(new StreamSource(new StringReader(STYLESHEET)));
    }
    TransformerHandler h = tf.newTransformerHandler(sTemplates);
    h.setResult(new StreamResult(out));
    return h;
  }
}
