package oracle.xdo.template;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import oracle.xdo.XDOException;
import oracle.xdo.common.io.PDFZOutputStreams;
import oracle.xdo.common.log.Logger;
import oracle.xdo.generator.pdf.pdfa.PDFAGenerator;
import oracle.xdo.generator.pdf.pdfx.PDFXGenerator;
import oracle.xdo.template.fo.FOHandler;
import oracle.xdo.template.fo.FOProcessingEngine;
import oracle.xdo.template.fo.XDOFOExtensionFilter;
import oracle.xdo.template.fo.datatype.AttrKey;
import oracle.xdo.template.fo.datatype.SimpleProperties;
import oracle.xdo.template.fo.elements.FOObject;
import oracle.xdo.template.fo.elements.xdofo.XDOFODHtml2FO;

import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;
import org.apache.fop.pdf.PDFEncryptionParams;
import org.apache.fop.render.pdf.PDFEncryptionOption;
import org.apache.fop.apps.MimeConstants;

import org.xml.sax.AttributeList;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * FOProcessor merges XML data with an XSL stylesheet that produces XSL-FO
 * (or takes the data as XSL-FO when no template is set) and renders the
 * formatting objects into the requested output format.
 * <p>
 * The XSLT is run by the JDK's processor. The flowing formats (RTF, HTML,
 * paged HTML, HTML and MHTML for Excel, MHTML, xlsx) are written by the
 * FOProcessingEngine through the flow generators; the page formats (PDF,
 * PDF/A, PDF/X, PNG) are laid out and rendered by Apache FOP, as the FO
 * layout engine is not part of this program. PowerPoint output is refused
 * with an XDOException.
 * <p>
 * Properties named "xslt.NAME" are passed to the stylesheet as parameter
 * NAME; a value quoted as an XPath string literal ('...') is passed unquoted.
 */
public class FOProcessor
{
  /** the pages are rendered as images (PNG) */
  public static final byte FORMAT_AWT = 0;
  public static final byte FORMAT_PDF = 1;
  public static final byte FORMAT_RTF = 2;
  public static final byte FORMAT_HTML = 3;
  public static final byte FORMAT_EXCEL = 4;
  public static final byte FORMAT_EXCEL_MHTML = 5;
  public static final byte FORMAT_PDFA = 11;
  public static final byte FORMAT_PDFX = 15;
  /** the XSL-FO itself is written */
  public static final byte FORMAT_XSLFO = 19;
  public static final byte FORMAT_PPTMHT = 25;
  public static final byte FORMAT_PPTX = 26;
  public static final byte FORMAT_MHTML = 35;
  public static final byte FORMAT_XLSX = 36;
  public static final byte FORMAT_PagedHTML = 37;
  public static final byte FORMAT_PDFZ = 38;

  private static final String XSLT_PREFIX = "xslt.";
  private static final String XDOFO_NS = "http://xmlns.oracle.com/oxp/fo/extensions";

  private Properties mConfig = new Properties();
  private String mLocale;
  private Object mTemplate;
  private Object mData;
  private Object mOutput;
  private byte mFormat = FORMAT_PDF;
  private volatile boolean mCanceled = false;
  /** the attribute sets of the stylesheet, for xdofo:use-attribute-sets */
  private XDOFOExtensionFilter mTemplateSets;

  public FOProcessor()
  {
  }

  public void setConfig(Properties config)
  {
    mConfig = (config == null) ? new Properties() : config;
  }

  public void setLocale(Locale locale)
  {
    mLocale = (locale == null) ? null : locale.toString();
  }

  public void setLocale(String locale)
  {
    mLocale = locale;
  }

  /**
   * Sets the XSL stylesheet; null means the data is XSL-FO already.
   */
  public void setTemplate(InputStream template)
  {
    mTemplate = template;
  }

  /**
   * Sets the XSL stylesheet by file name or URL; null means the data is
   * XSL-FO already.
   */
  public void setTemplate(String template)
  {
    mTemplate = template;
  }

  public void setData(InputStream data)
  {
    mData = data;
  }

  public void setData(String data)
  {
    mData = data;
  }

  public void setOutput(OutputStream out)
  {
    mOutput = out;
  }

  public void setOutput(String fileName)
  {
    mOutput = fileName;
  }

  public void setOutputFormat(byte format)
  {
    mFormat = format;
  }

  /**
   * Stops a running generate() at its next element; generate() then ends
   * with an XDOException.
   */
  public void cancelProcess()
  {
    mCanceled = true;
  }

  /**
   * Runs the transformation and the rendering.
   */
  public void generate() throws XDOException
  {
    if (mData == null)
      throw new XDOException("No input data");
    if (mOutput == null)
      throw new XDOException("No output");
    String mime = getMimeType(mFormat);
    boolean flow = isFlowFormat(mFormat);
    if (mime == null && mFormat != FORMAT_XSLFO && !flow)
      throw new XDOException("Output format " + mFormat + " is not supported");

    OutputStream out = null;
    boolean ownOut = false;
    try
    {
      if (mOutput instanceof String)
      {
        out = new BufferedOutputStream(new FileOutputStream((String)mOutput));
        ownOut = true;
      }
      else
      {
        out = (OutputStream)mOutput;
      }
      if (mFormat == FORMAT_PDFZ)
      {
        PDFZOutputStreams pdfz = new PDFZOutputStreams(out, mConfig);
        pdfz.setLocale(mLocale);
        out = pdfz;
        ownOut = true;
      }

      Transformer t = newTransformer();
      Source src = toSource(mData);
      if (mFormat == FORMAT_XSLFO)
      {
        t.transform(src, new StreamResult(out));
      }
      else if (flow)
      {
        // the XSL-FO, with the extensions resolved, is written by the FO engine
        ByteArrayOutputStream fo = new ByteArrayOutputStream();
        SAXTransformerFactory tf = (SAXTransformerFactory)TransformerFactory.newInstance();
        TransformerHandler foWriter = tf.newTransformerHandler();
        foWriter.setResult(new StreamResult(fo));
        t.transform(src, cancelable(foWriter));
        FOProcessingEngine engine = new FOProcessingEngine();
        engine.setOutputFormat(mFormat);
        engine.setProperties(mConfig);
        if (mLocale != null)
          engine.setLocale(mLocale);
        engine.setXSLFO(new ByteArrayInputStream(fo.toByteArray()));
        engine.setOutput(out);
        engine.process();
      }
      else
      {
        FopFactory factory = (mFormat == FORMAT_PDFA || mFormat == FORMAT_PDFX)
          ? FopFactory.newInstance(new File(".").toURI(), PDFAGenerator.embeddedFontConfig())
          : FopFactory.newInstance(new File(".").toURI());
        FOUserAgent agent = factory.newFOUserAgent();
        if (mFormat == FORMAT_PDFA)
          agent.getRendererOptions().put("pdf-a-mode", "PDF/A-1b");
        else if (mFormat == FORMAT_PDFX)
          PDFXGenerator.configurePDFX(agent, mConfig);
        else if (mFormat == FORMAT_PDF && "true".equals(mConfig.getProperty("pdf-security")))
          agent.getRendererOptions().put(PDFEncryptionOption.ENCRYPTION_PARAMS, encryptionParams());
        Fop fop = factory.newFop(mime, agent, out);
        t.transform(src, cancelable(fop.getDefaultHandler()));
        if (fop.getResults() != null)
          Logger.log(this, "Rendered " + fop.getResults().getPageCount() + " page(s)", Logger.STATEMENT);
      }
      out.flush();
      if (out instanceof PDFZOutputStreams)
        out.close(); // ends the document; the close below ends the archive
    }
    catch (TransformerException e)
    {
      throw new XDOException(mCanceled ? "Processing canceled" : e.getMessageAndLocation(), e);
    }
    catch (Exception e)
    {
      throw new XDOException(e);
    }
    finally
    {
      // a cancel ends this run only; the next generate() runs again
      mCanceled = false;
      if (ownOut && out != null)
      {
        try
        {
          out.close();
        }
        catch (IOException e)
        {
          Logger.log(e, Logger.EXCEPTION);
        }
      }
    }
  }

  /**
   * Whether the format is written by a flow generator of the FO engine.
   */
  static boolean isFlowFormat(byte format)
  {
    switch (format)
    {
      case FORMAT_RTF:
      case FORMAT_HTML:
      case FORMAT_PagedHTML:
      case FORMAT_EXCEL:
      case FORMAT_EXCEL_MHTML:
      case FORMAT_MHTML:
      case FORMAT_XLSX:
        return true;
      default:
        return false;
    }
  }

  /**
   * The MIME type FOP renders for an output format, or null if FOP has no
   * renderer for it.
   */
  static String getMimeType(byte format)
  {
    switch (format)
    {
      case FORMAT_PDF:
      case FORMAT_PDFA:
      case FORMAT_PDFX:
      case FORMAT_PDFZ:
        return MimeConstants.MIME_PDF;
      case FORMAT_AWT:
        return MimeConstants.MIME_PNG;
      default:
        return null;
    }
  }

  /**
   * The PDF security settings: the password that opens the document, the one that lifts its
   * restrictions, and whether printing and changing it are refused.
   */
  private PDFEncryptionParams encryptionParams()
  {
    PDFEncryptionParams params = new PDFEncryptionParams();
    params.setUserPassword(mConfig.getProperty("pdf-open-password", ""));
    params.setOwnerPassword(mConfig.getProperty("pdf-permissions-password", ""));
    params.setAllowPrint(!"true".equals(mConfig.getProperty("pdf-no-printing")));
    params.setAllowEditContent(!"true".equals(mConfig.getProperty("pdf-no-changing-the-document")));
    return params;
  }

  private Transformer newTransformer() throws TransformerException, IOException
  {
    TransformerFactory tf = TransformerFactory.newInstance();
    mTemplateSets = null;
    if (mTemplate == null)
      return tf.newTransformer();

    mTemplateSets = XDOFOExtensionFilter.newCollector();
    try
    {
      javax.xml.parsers.SAXParserFactory f = javax.xml.parsers.SAXParserFactory.newInstance();
      f.setNamespaceAware(true);
      mTemplateSets.setParent(f.newSAXParser().getXMLReader());
    }
    catch (javax.xml.parsers.ParserConfigurationException | SAXException e)
    {
      throw new TransformerException(e);
    }
    Transformer t = tf.newTransformer(
      new SAXSource(mTemplateSets, SAXSource.sourceToInputSource(toSource(mTemplate))));
    for (Enumeration<?> e = mConfig.propertyNames(); e.hasMoreElements(); )
    {
      String key = (String)e.nextElement();
      if (key.startsWith(XSLT_PREFIX) && key.length() > XSLT_PREFIX.length())
        t.setParameter(key.substring(XSLT_PREFIX.length()), unquote(mConfig.getProperty(key)));
    }
    return t;
  }

  private static String unquote(String value)
  {
    if (value != null && value.length() >= 2
        && ((value.startsWith("'") && value.endsWith("'"))
            || (value.startsWith("\"") && value.endsWith("\""))))
      return value.substring(1, value.length() - 1);
    return value;
  }

  private static Source toSource(Object in) throws IOException
  {
    if (in instanceof InputStream)
      return new StreamSource((InputStream)in);
    String name = (String)in;
    File f = new File(name);
    if (f.exists())
      return new StreamSource(f);
    return new StreamSource(name);
  }

  /**
   * Passes the FO events to the renderer: stops at the next element once
   * the process is canceled, puts the XSL-FO of the HTML in place of
   * each &lt;xdofo:html2fo&gt; element (the HTML is its src attribute, or
   * else its text) and resolves the other xdofo extensions.
   */
  private Result cancelable(ContentHandler handler)
  {
    XDOFOExtensionFilter extensions = new XDOFOExtensionFilter();
    if (mTemplateSets != null)
      extensions.addAttributeSets(mTemplateSets);
    extensions.setContentHandler(handler);
    handler = extensions;
    XMLFilterImpl filter = new XMLFilterImpl()
    {
      private StringBuilder mHtml;
      private boolean mFromSrc;
      private int mDepth;

      public void startElement(String uri, String localName, String qName, Attributes atts)
        throws SAXException
      {
        if (mCanceled)
          throw new SAXException("Processing canceled");
        if (mHtml != null)
        {
          mDepth++;
          return;
        }
        // the JDK's XSLT may pass the qualified name only
        String name = (localName == null || localName.length() == 0)
          ? qName.substring(qName.indexOf(':') + 1) : localName;
        if (XDOFO_NS.equals(uri) && "html2fo".equals(name))
        {
          mHtml = new StringBuilder();
          mDepth = 0;
          String src = atts.getValue("src");
          mFromSrc = (src != null);
          if (mFromSrc)
            mHtml.append(src);
          return;
        }
        super.startElement(uri, localName, qName, atts);
      }

      public void endElement(String uri, String localName, String qName) throws SAXException
      {
        if (mHtml == null)
        {
          super.endElement(uri, localName, qName);
          return;
        }
        if (mDepth-- > 0)
          return;
        String html = mHtml.toString();
        mHtml = null;
        html2fo(html, getContentHandler());
      }

      public void characters(char[] ch, int start, int length) throws SAXException
      {
        if (mHtml == null)
          super.characters(ch, start, length);
        else if (!mFromSrc)
          mHtml.append(ch, start, length);
      }
    };
    filter.setContentHandler(handler);
    return new SAXResult(filter);
  }

  /**
   * Sends the XSL-FO of the HTML to the handler, without the fo:root that
   * wraps it, as the &lt;xdofo:html2fo&gt; element of the FO engine makes it.
   */
  private static void html2fo(String html, ContentHandler out) throws SAXException
  {
    SimpleProperties prop = new SimpleProperties();
    prop.put(AttrKey.FO_SRC, html);
    XDOFODHtml2FO element = new XDOFODHtml2FO();
    element.init(new FOObject() { }, prop);
    try
    {
      element.executeHtml2FO(new FOEvents(out));
    }
    catch (XDOException e)
    {
      throw new SAXException(e);
    }
  }

  /**
   * Hands the FO events the FO engine's handler receives (qualified names,
   * the namespaces of the XSL-FO that html2fo writes) on to a SAX 2 handler.
   */
  private static class FOEvents extends FOHandler
  {
    private final ContentHandler mOut;

    FOEvents(ContentHandler out)
    {
      super(null);
      mOut = out;
    }

    public void startElement(String qName, AttributeList atts) throws SAXException
    {
      AttributesImpl a = new AttributesImpl();
      for (int i = 0; i < atts.getLength(); i++)
      {
        String name = atts.getName(i);
        if (!name.startsWith("xmlns"))
          a.addAttribute(uri(name), name.substring(name.indexOf(':') + 1), name, atts.getType(i), atts.getValue(i));
      }
      mOut.startElement(uri(qName), qName.substring(qName.indexOf(':') + 1), qName, a);
    }

    public void endElement(String qName) throws SAXException
    {
      mOut.endElement(uri(qName), qName.substring(qName.indexOf(':') + 1), qName);
    }

    public void characters(char[] ch, int start, int length) throws SAXException
    {
      mOut.characters(ch, start, length);
    }

    private static String uri(String qName)
    {
      int colon = qName.indexOf(':');
      String prefix = (colon < 0) ? "" : qName.substring(0, colon);
      if (prefix.equals("fo"))
        return "http://www.w3.org/1999/XSL/Format";
      if (prefix.equals("xdofo"))
        return XDOFO_NS;
      if (prefix.equals("xlink"))
        return "http://www.w3.org/1999/xlink";
      return "";
    }
  }
}
