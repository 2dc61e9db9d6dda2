package oracle.xdo.template.fo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.util.Map;
import java.util.Properties;

import oracle.xdo.XDOException;
import oracle.xdo.XDOIOException;
import oracle.xdo.XDOSAXException;
import oracle.xdo.common.io.PDFZOutputStreams;
import oracle.xdo.common.lang.LocaleUtil;
import oracle.xdo.common.log.Logger;
import oracle.xdo.common.xml.XDOSAXParser;
import oracle.xdo.common.xml.XSLTMerger;
import oracle.xdo.common.xml.XSLTSectionCollection;
import oracle.xdo.generator.Generator;
import oracle.xdo.generator.ProxyGenerator;
import oracle.xdo.generator.ProxyStreamGenerator;
import oracle.xdo.generator.pdf.PDFGenerator;
import oracle.xdo.generator.pdf.PropsUtil;
import oracle.xdo.generator.pdf.pdfa.PDFAGenerator;
import oracle.xdo.generator.pdf.pdfx.PDFXGenerator;
import oracle.xdo.generator.pptmht.PPTMHTGenerator;
import oracle.xdo.generator.pptx.PPTXGenerator;
import oracle.xdo.generator.pseudo.FlowExcelGenerator;
import oracle.xdo.generator.pseudo.FlowHTMLGenerator;
import oracle.xdo.generator.pseudo.FlowMHTMLGenerator;
import oracle.xdo.generator.pseudo.FlowPagedHTMLGenerator;
import oracle.xdo.generator.pseudo.FlowRTFGenerator;
import oracle.xdo.generator.pseudo.FlowXLSXGenerator;
import oracle.xdo.template.fo.datatype.ExpressionCalc;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * FOProcessingEngine converts XSL-FO input into an output document
 * (PDF by default) using a Generator chosen by the output format.
 * <br>
 * FOProcessingEngine can be used in the following way:
 * <br> 1) create an instance of FOProcessingEngine
 * <br> 2) configure it through setProperties(), setLocale() and setOutputFormat()
 * <br> 3) specify the FO input with setXSLFO() and the destination with setOutput()
 * <br> 4) start the conversion by calling process()
 */
public class FOProcessingEngine
{
  /**
   * static variable indicating the FO document would be rendered as 
   * Java.awt.* API
   */
  public static final byte FORMAT_AWT = 0;
  /**
   * static variable indicating the FO document would be rendered as a 
   * PDF file
   */
  public static final byte FORMAT_PDF = 1;
  /**
   * static variable indicating the FO document would be rendered as a 
   * RTF file
   */
  public static final byte FORMAT_RTF = 2;
  /**
   * static variable indicating the FO document would be rendered as a 
   * HTML file
   */
  public static final byte FORMAT_HTML = 3;
  /**
   * static variable indicating the FO document would be rendered as a paged HTML
   */
  public static final byte FORMAT_PagedHTML = 37;
  /**
   * static variable sharing the value of FORMAT_HTML
   */
  public static final byte FORMAT_UIX = 3;
  /**
   * static variable indicating the FO document would be rendered as a excel
   * file
   */
  public static final byte FORMAT_EXCEL = 4;
  /**
   * static variable indicating the FO document would be rendered as an
   * Excel MHTML file
   */
  public static final byte FORMAT_EXCEL_MHTML = 5;
  /**
   * static variable indicating the FO document would be rendered as an Excel2007(xlsx)
   * file
   */
  public static final byte FORMAT_XLSX = 36;
  /**
   * static variable indicating the FO document would be rendered by the
   * generator class given in the properties
   */
  public static final byte FORMAT_USERSPECIFIED = -1;
  /**
   * static variable indicating the FO document would be rendered as a
   * PowerPoint MHTML file
   */
  public static final byte FORMAT_PPTMHT = 25;

  /**
   * static variable indicating the FO document would be rendered as a
   * PowerPoint 2007 (pptx) file
   */
  public static final byte FORMAT_PPTX = 26;
  /**
   * static variable indicating the FO document would be rendered as a
   * MHTML file
   */
  public static final byte FORMAT_MHTML = 35;
  /**
   * static variable indicating the FO document would be rendered as a 
   * PDFZ file. PDFZ format is a format that a set of PDF files with its
   * attachment are archived as one file. 
   */
  public static final byte FORMAT_PDFZ = 38;
  /**
   * PDF/A format export
   */
  public static final byte FORMAT_PDFA = 11;
  /**
   * PDF/X format export
   */
  public static final byte FORMAT_PDFX = 15;
  /**
   * static variable indicating that the embedded font for generated document will be <br>
   * Type1
   */
  protected static final byte FONT_TYPE1 = 0;
  /**
   * static variable indicating that the embedded font for generated document
   * will be TrueType
   */
  protected static final byte FONT_TRUETYPE = 1;
  /**
   * static variable marking that the Font Style is Plain
   */
  protected static final int STYLE_PLAIN = 0;
  /**
   * static variable marking that the Font Style is Bold
   */
  protected static final int STYLE_BOLD = 1;
  /**
   * static variable marking that the Font Style is Italic
   */
  protected static final int STYLE_ITALIC = 2;
  private Properties mProp;
  
  private OutputStream mOutStream = null;
  //given xsl:fo is InputStream, Reader
  private Object mFoInput;
  
  private Generator mGen;
  
  private FOHandler mFoH;
  
  /**
   * -1 equals FORMAT_USERSPECIFIED, so an engine that never calls setOutputFormat() uses the
   * "generator-class" property.
   */
  private byte mFormatID=-1;
  
  private String mLocale;

  private Map mReturnStatus;

  XSLTSectionCollection mOptimizedSections;
  
  /**
   * Creates a FOProcessingEngine object
   */
  public FOProcessingEngine()
  {
    mFoH = new FOHandler(this);

    mLocale = LocaleUtil.getDefaultLocaleString();
  }

  /**
   * Creates a FOProcessingEngine object
   */
  public FOProcessingEngine(byte formatID)
  {
    this();
    setOutputFormat(formatID);
  }

  /**
   * Sets an InputStream for XSL'FO for this FOProcessingEngine
   *
   * @param is InputStream for XSL'FO to be converted into a specified format
   * @see #FOProcessingEngine
   */
  public void setXSLFO(InputStream is)
  {
    mFoInput = is;
  }

  /**
   * Sets aReader for XSL'FO for this FOProcessingEngine
   *
   * @param reader Reader for XSL'FO to be converted into a specified format
   * @see #FOProcessingEngine
   */
  public void setXSLFO(Reader reader)
  {
    mFoInput = reader;
  }

  /**
   * Sets OutputStream into FOProcessingEngine into which the converted document will be written
   *
   * @param os OutputStream to which converted document will be written
   * @see #FOProcessingEngine
   */
  public void setOutput(OutputStream os)
  {
    // Wraps the stream only if the format is already PDFZ, so setOutputFormat(), setProperties()
    // and setLocale() must come before this call; the properties and locale are captured here.
    if (mFormatID == FORMAT_PDFZ)
    {
      PDFZOutputStreams pdfz = new PDFZOutputStreams(os, mProp);
      pdfz.setLocale(mLocale);
      mOutStream = pdfz;
    }
    else
    {
      mOutStream = os;
    }
  }

  /**
   * Sets OutputFormat of this FOProcessingEngine. If this engine already has
   * a valid Generator for the same format, returns true without recreating it.
   * This can be used to avoid unnecessary process.
   *
   * @param id static variable of this FOProcessingEngine representing an output format
   * @return true if the Generator is already set, otherwise the result of
   *         handing the new Generator to the FO handler
   */
  public boolean setOutputFormat(byte id)
  {
    // Same format with a live generator: the generator is neither rebuilt nor handed to the
    // handler again.
    if (mFormatID == id && mGen != null)
    {
      return true;
    }

    mFormatID = id;
    createGenerator(id);
    
    return mFoH.setGenerator(mGen);
  }

  /**
   * Creates the relevant Generator for the given id and stores it in mGen
   * @param id output format
   */
  private void createGenerator(byte id)
  {
    switch (id)
    {
      case FORMAT_RTF:
        mGen = new FlowRTFGenerator();
        break;
      case FORMAT_HTML:
        mGen = new FlowHTMLGenerator();
        break;
      case FORMAT_PagedHTML:
        mGen = new FlowPagedHTMLGenerator();
        break;
      case FORMAT_EXCEL:
        mGen = new FlowExcelGenerator();
        break;
      case FORMAT_MHTML: 
      case FORMAT_EXCEL_MHTML:
        mGen = new FlowMHTMLGenerator();
        break;
      case FORMAT_XLSX:
       mGen = new FlowXLSXGenerator();
       break;
      case FORMAT_PPTMHT:
        // Passing the current mGen means an existing generator is kept, perhaps wrapped in a
        // proxy; a new one is built only when mGen is null.
        mGen = getPageGenerator(mGen, FORMAT_PPTMHT);
        break;
      case FORMAT_PPTX:
        mGen = getPageGenerator(mGen, FORMAT_PPTX);
        break;
      case FORMAT_PDFX:
        mGen = getPageGenerator(mGen, FORMAT_PDFX);
        break;
      case FORMAT_PDFA:
        mGen = getPageGenerator(mGen, FORMAT_PDFA);
        break;
      // Without properties, or if loading the class fails, mGen keeps its previous value.
      case FORMAT_USERSPECIFIED:
        //user specified
        if (mProp  == null)
          return;
        
        String cname = mProp.getProperty("generator-class", "oracle.xdo.generator.pdf.PDFGenerator");
        try
        {
          mGen = (Generator)Class.forName(cname).newInstance();
          mGen.setCoordinateSystem(0);
        }
        catch (Exception e)
        {
          Logger.log(e, Logger.EXCEPTION);
          return;
        }

        break;
      default:
        mGen = getPageGenerator(mGen, FORMAT_PDF);
    }

  }

  /**
   * process the conversion in the current environments
   */
  public void process() throws XDOException
  {
    // Only PDF output requires a stream before parsing.
    if (mFormatID == FORMAT_PDF && mOutStream == null)
    {
      throw new XDOException("Invalid output");
    }
    // Rebuilds the generator that the previous process() discarded, so one engine can run several
    // conversions.
    if (mGen == null)
    {
      createGenerator(mFormatID);
      if (!mFoH.setGenerator(mGen))
      {
        throw new XDOException("Failed to instantiate a Generator for OutputFormat="+mFormatID);
      }
    }
    // The instance is discarded; only what its constructor does matters here.
    new ExpressionCalc(mLocale, null);
    mFoH.setProperties(mProp);
    mFoH.setLocale(mLocale);
    mFoH.setOutput(mOutStream);
    
    InputSource sr;
    if (mFoInput instanceof InputStream) 
    {
      sr = new InputSource((InputStream)mFoInput);
    }
    else if (mFoInput instanceof Reader)
    {
      sr = new InputSource((Reader)mFoInput);
    }
    else
    {
      throw new XDOException("Invalid input");
    }
    XDOSAXParser parser;
    boolean preserveWhitespace = false;

    // Whitespace is preserved only when fo-preserve-whitespace is "true"

    String val = mProp == null ? "false" : mProp.getProperty("fo-preserve-whitespace", "false");
    // Case-sensitive: "TRUE" leaves whitespace unpreserved.
    if (val.equals("true"))
      preserveWhitespace = true;

    if(mOptimizedSections!=null)
    {
      Logger.log("Using optimized xslt", Logger.STATEMENT);

      parser = new XDOSAXParser(mProp);
      parser.setValidationMode(false);
      parser.setPreserveWhitespace(preserveWhitespace);
      // The merger sits between parser and handler and feeds the optimized sections into the FO
      // events.
      parser.setDocumentHandler(new XSLTMerger(mFoH, mOptimizedSections));
    }
    else
    {
      Logger.log("Using standard xslt", Logger.STATEMENT);

      parser = new XDOSAXParser(mProp);
      parser.setValidationMode(false);
      parser.setPreserveWhitespace(preserveWhitespace);
      parser.setDocumentHandler(mFoH);
    }

    boolean parsed = false;
    try
    {
      // A page-limit stop ends parsing quietly and still goes through the cleanup in finally.
      parser.parse(sr);
      parsed = true;
    }
    catch(FOHandler.LimitPageException e) // We do need to cleanup if there's a limit exception
    {
      parsed = true;
    }
    catch(IOException e)
    {
      // Every failure path prints the parse location before rethrowing.
      mFoH.printLocator(null);
      throw new XDOIOException(e);
    }
    catch(SAXException e)
    {
      mFoH.printLocator(null);
      throw new XDOSAXException(e);
    }
    catch(RuntimeException e)
    {
      // RuntimeException and XDOException are rethrown unwrapped; their catches must stay above
      // the generic Exception catch.
      mFoH.printLocator(null);
      throw e;
    }
    catch(XDOException e)
    {
      mFoH.printLocator(null);
      throw e;
    }
    catch (Exception e)
    {
      mFoH.printLocator(null);
      throw new XDOException(e);
    }
    finally
    {
      // Status and generator are read from the handler before init() and cleanup() run on it; the
      // generator is closed between the two.
      try
      {
        mReturnStatus = mFoH.getReturnStatusMap();

        Generator gen = mFoH.getGenerator();

        mFoH.init();

        try
        {
          gen.close();
        
          mFoH.cleanup();
        }
        finally
        {
          // After every run mGen is null: getTotalPageNumber() returns -1, and the next process() or
          // setOutputFormat() builds a new generator.
          mGen = null;
          if (mOutStream instanceof PDFZOutputStreams)
          {
            PDFZOutputStreams pdfz = (PDFZOutputStreams)mOutStream;
            pdfz.close();
          }
        }
      }
      catch(RuntimeException e)
      {
        Logger.log(e, Logger.EXCEPTION);
        if (parsed)
          throw e;
      }
    }
  }

  /**
   * Sets Properties for this FOProcessingEngine
   * 
   * @param prop Properties to be used for this FOProcessingEngine
   */
  public void setProperties(Properties prop)
  {
    mProp = prop;
    // An already proxied generator is returned unchanged; otherwise a proxy is added if the new
    // properties enable one.
    if (mGen instanceof PDFGenerator || mGen instanceof PPTMHTGenerator)
    {
      //reconfigure generator before going for use
      mGen = getPageGenerator(mGen, mFormatID);
      mFoH.setGenerator(mGen);
    }
  }

  public Generator getPDFGenerator(Generator generator)
  {
    return getPageGenerator(generator, FORMAT_PDF);
  }
  
  /**
   * For continuing the process whenever the given generator is MultiDoc related.
   * So this method can be called regardless of if Generator is MultiDoc related
   * class or not.
   *
   * returning Generator object should be used again as the current Generator. 
   */
  public Generator renewGenerator()
  {
    if (mGen != mFoH.getGenerator())
      Logger.log(this, "Asserting error: mGen != mFoH.getGenerator()", Logger.ERROR);

    // For formats other than PDFZ the current generator is kept.
    if (mFormatID != FORMAT_PDFZ)
    {
      return mGen;
    }
    
    // For PDFZ each document is closed first, a new entry is started with createDoc(), and only
    // then is a fresh generator opened on the same stream.
    mGen.close();
    // Clearing mGen first makes getPageGenerator() build a new instance instead of reusing the one
    // just closed.
    mGen = null;
    PDFZOutputStreams pdfzo = (PDFZOutputStreams)mOutStream;
    pdfzo.createDoc();
    createGenerator(mFormatID);
    mGen.setProperties(mProp);
    mGen.setLocale(mLocale);
    mFoH.setGenerator(mGen);
    mGen.open(mOutStream);
    
    return mGen;
  }
  
  /**
   * Correct Generator will be located internally based on FormatID put before use.
   */
  private Generator getPageGenerator(Generator current, int mFormatID)
  {
    Generator newGen = null;

    boolean useProxy = false;
    String systemTempDir = null;

    // The parameter shadows the field, so the format comes from the argument.
    if (current == null)
    {
      switch (mFormatID)
      {
        case FORMAT_PDFA:
          current = new PDFAGenerator();
          break;
        case FORMAT_PDFX:
          current = new PDFXGenerator();
          break;
        case FORMAT_PPTMHT:
          current = new PPTMHTGenerator();
          break;
        case FORMAT_PPTX:
          current = new PPTXGenerator();
          break;
        default:
          current = new PDFGenerator();
      }
      current.setCoordinateSystem(0);
    }

    if (mProp != null) 
    {
      // A JVM system property, not one from mProp; when it is unset or any value other than
      // "false" in any case, the proxy is tried.
      String useProxyGenProp = System.getProperty("use-proxy-generator");
      if (useProxyGenProp == null) 
        useProxyGenProp = "true"; // "true" if given propery is null
      
      if (!useProxyGenProp.equalsIgnoreCase("false")) 
      {
        systemTempDir = mProp.getProperty("system-temp-dir");

        // The proxy also needs mProp and "system-temp-dir"; without the directory only a warning
        // is logged.
        if (systemTempDir != null)
          useProxy = true;
        else
        {
          Logger.log(this, 
                     "WARNING: Trying to use ProxyGenerator, but "+
                     "system temp dir NOT specified... sorry cannot use "+
                     "proxy generator.", Logger.ERROR);
        }
      }
    }
    
    // Prevents wrapping a proxy in a second proxy.
    if (useProxy && !(current instanceof ProxyGenerator))
    {
      Logger.log(this, "Using proxy for PDF Generator", Logger.STATEMENT);
      ProxyGenerator pgen = null;
      
      // Generators that support objects get the stream-based proxy.
      if (current.isObjectSupported())
        pgen = new ProxyStreamGenerator(current);
      else
        pgen = new ProxyGenerator(current);

      pgen.setTmpFileDir(systemTempDir);
      // Temporary files are uncompressed unless the property is set.
      pgen.setCompressTmpFiles(PropsUtil.getBoolean(mProp, "system-compressed-tmp-file", false));
      pgen.setCoordinateSystem(0);      
      newGen = pgen;
    }
    else
    {      
      newGen = current;
    }

    return newGen;
  }

  /**
   * Sets the locale to be used for this FOProcessingEngine
   *
   * @param locale locale string to be used for this engine
   * @see java.util.Locale
   */
  public void setLocale(String locale)
  {
    mLocale = locale;
  }

  /**
   * Sets the optimized XSLT sections to be merged into the FO input
   */
  public void setOptimizedSections(XSLTSectionCollection section)
  {
    mOptimizedSections = section;
  }

  /**
   * Returns the total page number reported by the current Generator.
   *
   * @return int the number of pages, or -1 if there is no current Generator
   */
  public int getTotalPageNumber()
  {
    if (mGen != null) {
      return mGen.getTotalPageNumber();
    }
    else
      return -1;
  }

  public String getReturnStatus(String name)
  {
    String status = null;

    // Null until a process() has finished.
    if (mReturnStatus == null) {
      return status;
    }

    if (name == null)
    {
      // A null name looks up "DEFAULT_RS".
      name = "DEFAULT_RS";
    }

    // Locks on the map itself while reading from it.
    synchronized(mReturnStatus)
    {
      status = (String)mReturnStatus.get(name);
    }

    return status;
  }

  public void setMaxPageCounter(int maxPageCounter)
  {
    mFoH.setMaxPageCounter(maxPageCounter);
  }

  public void cancelProcess()
  {
    if (mFoH != null) {
      mFoH.cancelProcess();
    }

    // The local copy makes the null check and the call use the same reference even if mGen is
    // cleared meanwhile.
    Generator gen = mGen;
    if (gen != null) {
      gen.cancelProcess();
    }
  }
}
