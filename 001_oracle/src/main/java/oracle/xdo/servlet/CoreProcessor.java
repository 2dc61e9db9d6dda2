/*
 * Renders a report request into a finished document through a processor chosen by template type.
 * The static methods look up a subclass instance in a registry built once when the class loads;
 * instances from that registry are reused for every call. The paginated-HTML case instead gets a
 * new processor per call. An instance's process methods obtain the XML data, usually in a
 * temporary file. They return it unchanged for "xml", flatten it for "csv", or pass it to the
 * subclass's abstract transform along with a Properties object built by getProperties. The online
 * path can also serve documents from the data-set cache and fill it. The scheduled path can copy
 * the data to a second stream and sign PDF output through temporary files.
 */
package oracle.xdo.servlet;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.common.pdf.signature.PDFSignatureUtil;
import oracle.xdo.common.security.PasswordUtil;
import oracle.xdo.common.xml.flatten.FlattenXML;
import oracle.xdo.servlet.config.pki.PKCS12File;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.server.Cache;
import oracle.xdo.servlet.data.server.Entry;
import oracle.xdo.servlet.monitor.ReportDataProcessEvent;
import oracle.xdo.servlet.monitor.ReportRenderingEvent;
import oracle.xdo.servlet.resources.catalog.Layout;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xdo.template.FOProcessor;

/**
 * A common interface for processing the report request and transforming the document
 *
 */
public abstract class CoreProcessor
{
  /**
   * Registry from template type to processor instance, filled only by the static block. Both "rtf"
   * and "xslfo" get RTFCoreProcessor instances, and both "xpt" and "xpa" get XDLCoreProcessor
   * instances.
   */
  private static HashMap<String, CoreProcessor> s_processors;
  /**
   * Maps a view-format name (the "_xf" request attribute) to the byte code that getProperties and
   * transform receive. EXCEL and MHTML share code 35. The capacity argument is only an initial
   * size; the map grows as entries are added.
   */
  private static HashMap<String, Byte> s_formatMapping = new HashMap<String, Byte>( 9 );
  /**
   * XML data size in bytes at or above which the online path switches XSLT to scalable parsing.
   */
  private static final int DEFAULT_REPORT_SCALABLE_THRESHOLD = 1000000;
  /**
   * Starts at the one-million-byte default and changes only when the static block parses a
   * configured value.
   */
  private static long s_scalableThreshold = DEFAULT_REPORT_SCALABLE_THRESHOLD;

  /**
   * Runs once at class load, so every processor constructor and the threshold lookup happen before
   * any static method can be used.
   */
  static
  {
    s_processors = new HashMap<String, CoreProcessor>( 9 );
    s_processors.put( "pdf", new PDFCoreProcessor() );
    s_processors.put( "rtf", new RTFCoreProcessor() );
    s_processors.put( "xslfo", new RTFCoreProcessor() );
    s_processors.put( "excel", new ExcelCoreProcessor() );
    s_processors.put( "etext", new ETextCoreProcessor() );
    s_processors.put( "flash", new FlashCoreProcessor() );
    s_processors.put( "xsl", new XSLCoreProcessor() );
    s_processors.put( "xpt", new XDLCoreProcessor() );
    s_processors.put( "xpa", new XDLCoreProcessor() );

    // Each format name gets a fixed output code. getFOOutputType returns these codes, and
    // getProperties compares against them to choose the chart type.
    s_formatMapping.put( DocumentFormat.PDF.getFormat(), Byte.valueOf( ( byte )1 ) );
    s_formatMapping.put( DocumentFormat.PDFZ.getFormat(), Byte.valueOf( ( byte )38 ) );
    s_formatMapping.put( DocumentFormat.PDFA.getFormat(), Byte.valueOf( ( byte )11 ) );
    s_formatMapping.put( DocumentFormat.PDFX.getFormat(), Byte.valueOf( ( byte )15 ) );
    s_formatMapping.put( DocumentFormat.EXCEL.getFormat(),
                         Byte.valueOf( ( byte )35 ) );
    s_formatMapping.put( DocumentFormat.HTML.getFormat(), Byte.valueOf( ( byte )3 ) );
    s_formatMapping.put( DocumentFormat.EXCEL2000.getFormat(),
                         Byte.valueOf( ( byte )4 ) );
    s_formatMapping.put( DocumentFormat.PPT.getFormat(), Byte.valueOf( ( byte )25 ) );
    s_formatMapping.put( DocumentFormat.PPTX.getFormat(),
                         Byte.valueOf( ( byte )26 ) ); // Support pptx format OOXML (MS Office 2007 PPT format)
    s_formatMapping.put( DocumentFormat.RTF.getFormat(), Byte.valueOf( ( byte )2 ) );
    // TEXT is the only entry with a negative code, so it never matches any of the codes that
    // getProperties tests.
    s_formatMapping.put( DocumentFormat.TEXT.getFormat(), Byte.valueOf( ( byte )-1 ) );
    s_formatMapping.put( DocumentFormat.MHTML.getFormat(),
                         Byte.valueOf( ( byte )35 ) );
    s_formatMapping.put( DocumentFormat.XSLFO.getFormat(),
                         Byte.valueOf( ( byte )19 ) );

    s_formatMapping.put( DocumentFormat.EXCEL2007.getFormat(),
                         Byte.valueOf( ( byte )36 ) );

    s_formatMapping.put( DocumentFormat.PAGEDHTML.getFormat(),
                         Byte.valueOf( ( byte )37 ) );

    // Example: a configured "500000" makes 500,000-byte data scalable. A value such as "5MB"
    // throws NumberFormatException, which is logged, and the default of 1,000,000 is kept.
    String threshold = GlobalContext.getProperty( "REPORT_SCALABLE_THRESHOLD" );

    if ( threshold != null )
    {
      try
      {
        s_scalableThreshold = Long.parseLong( threshold );
      }
      catch ( NumberFormatException nfe )
      {
        Logger.log( nfe, Logger.EXCEPTION );
        s_scalableThreshold = DEFAULT_REPORT_SCALABLE_THRESHOLD;
      }
    }
  }

  /**
   * Entry point for online requests. It returns whatever the chosen processor's process returns.
   * Within process, false is produced only when MemoryGuard refuses the data size, so callers can
   * use false to tell a refusal apart from a rendered result.
   */
  public static boolean generateDocument( ReportRequest request, ReportContext ctx,
                                          LayoutTemplate template, OutputStream out ) throws DataException
  {
    // A missing template is treated as RTF, both for processor lookup here and in every other
    // static entry point.
    String templateType = ( template == null ? "rtf" : template.getType() );
    String viewFormat = ( String )request.getAttribute( "_xf" );
    // Passing the view format lets getProcessor pick a paginated-HTML processor instead of the
    // registry entry.
    CoreProcessor p = getProcessor( templateType, viewFormat, request, ctx );

    if ( p != null )
    {
      return p.process( request, ctx, template, out );
    }

    // Unknown template types only log an error; nothing is written to out and the method still
    // returns true.
    Logger.log( "Template type is not supported: " + templateType, Logger.ERROR );

    return true;
  }

  /**
   * Return CoreProcessor instance per combination of templateType and viewFormat
   * @param templateType
   * @param viewFormat
   * @param request
   * @param ctx
   * @return the processor, or null if the template type is not supported
   */
  private static CoreProcessor getProcessor(String templateType, String viewFormat, ReportRequest request, ReportContext ctx)
  {
    // Returns a new RTFHTMLCoreProcessor or XDLHTMLCoreProcessor only when all of these hold: the
    // view format is HTML, phtml-output is "true" in the XDO config, the request is an
    // HttpReportRequest, and "_xpt" is not "1". Every other case falls through to the shared
    // registry instance.
    CoreProcessor p = null;
    if(DocumentFormat.HTML.getFormat().equals(viewFormat)) {
      // Reads phtml-output from the raw XDO config, not from getProperties, so request-time
      // properties cannot switch this choice.
      Properties prop = ctx.getXDOConfig();      
      boolean isPHTML = prop != null && "true".equalsIgnoreCase(prop.getProperty("phtml-output"));
      boolean isHTTPRequest = request instanceof HttpReportRequest;
      // An export request ("_xpt" equal to "1") never gets the paginated-HTML processors, even
      // when phtml-output is on.
      boolean isExport = "1".equals(request.getParameter("_xpt"));
      if(templateType.equals("rtf") && isPHTML && isHTTPRequest && !isExport ) {
        p = new RTFHTMLCoreProcessor();
        return p;
      } else if(templateType.equals("xpt") && isPHTML && isHTTPRequest && !isExport ) {
        p = new XDLHTMLCoreProcessor();
        return p;
      }
    }
    
    // Yields null for any template type the static block did not register; callers log that case
    // as unsupported.
    p = s_processors.get( templateType );
    
    return p;
  }

  /**
   * Variant for callers that already hold the XML data as a stream. It uses the registry directly,
   * so paginated HTML is never chosen here, and it returns no status.
   */
  public static void generateDocument( ReportRequest request, ReportContext ctx, LayoutTemplate template, InputStream in,
                                       OutputStream out ) throws DataException
  {
    String templateType = ( template == null ? "rtf" : template.getType() );
    CoreProcessor p = s_processors.get( templateType );

    if ( p != null )
    {
      p.process( request, ctx, template, in, out );
    }
    else
    {
      Logger.log( "Template type is not supported: " + templateType, Logger.ERROR );
    }
  }

  /**
   * Scheduled variant that fetches the data itself. The chosen processor writes the document to
   * one stream and a copy of the XML data to the other.
   */
  public static void generateScheduledDocument( ReportRequest request, ReportContext ctx,
                                                LayoutTemplate template, OutputStream document,
                                                OutputStream xmlData ) throws DataException
  {
    String templateType = ( template == null ? "rtf" : template.getType() );
    CoreProcessor p = s_processors.get( templateType );

    if ( p != null )
    {
      p.processScheduledRequest( request, ctx, template, document, xmlData );
    }
    else
    {
      Logger.log( "Template type is not supported: " + templateType, Logger.ERROR );
    }
  }

  /**
   * Scheduled variant for data already supplied as a stream. It goes straight to the six-argument
   * processScheduledRequest.
   */
  public static void generateScheduledDocument( ReportRequest request, ReportContext ctx,
                                                LayoutTemplate template, InputStream xml,
                                                OutputStream document,
                                                OutputStream xmlData ) throws DataException
  {
    String templateType = ( template == null ? "rtf" : template.getType() );
    CoreProcessor p = s_processors.get( templateType );

    if ( p != null )
    {
      p.processScheduledRequest( request, ctx, template, xml, document, xmlData );
    }
    else
    {
      Logger.log( "Template type is not supported: " + templateType, Logger.ERROR );
    }
  }

  /**
   * Full online path: decide whether to cache, pick the output stream, and build properties. It
   * then either answers from the cache or fetches the data into a temporary file, applies the
   * memory and size checks, and transforms, filling the cache if enabled. It returns false only
   * when MemoryGuard refuses the data size; every other normal exit returns true.
   */
  public boolean process( ReportRequest request, ReportContext ctx, LayoutTemplate template,
                          OutputStream out ) throws DataException
  {
    boolean cacheDoc = false;
    // Per-user caching decides whether user-specific properties stay in the cache key.
    boolean cachePerUser = ctx.isCachePerUser();

    String useSampleData = ( String )request.getAttribute( "_xusesample" );

    // Setting "_cache" to "false" on the request itself both disables caching for the check below
    // and leaves that setting visible to anything reading the request later.
    if ( ( useSampleData != null ) && "true".equals( useSampleData ) )
    {
      request.setAttribute( "_cache", "false" );
    }

    // Caching happens only when the request does not set "_cache" to "false" and the report
    // property cacheDocument is exactly "true".
    if ( "false".equals( request.getAttribute( "_cache" ) ) )
    {
      cacheDoc = false;
    }
    else
    {
      cacheDoc = "true".equals( ctx.getProperty( "cacheDocument" ) );
    }

    OutputStream docOutput = out;
    BufferedOutputStream dynamicBO = null;
    // When "_xdop" names a path, the document is written to that file instead of out.
    // File.canWrite is false for a file that does not exist yet, so the file must already exist.
    // If opening the file fails, the error is logged and output stays on out.
    String dynamicOutputPath = ( String )request.getAttribute( "_xdop" );

    if ( ( dynamicOutputPath != null ) && ( dynamicOutputPath.trim().length() > 0 ) )
    {
      File f = new File( dynamicOutputPath.trim() );

      if ( f.canWrite() )
      {
        try
        {
          FileOutputStream dynamicOut = new FileOutputStream( f );
          dynamicBO = new BufferedOutputStream( dynamicOut );
          docOutput = dynamicBO;
        }
        catch ( Exception e )
        {
          Logger.log( e, Logger.EXCEPTION );
        }
      }
    }

    String viewFormat = ( String )request.getAttribute( "_xf" );
    // Format names missing from the mapping, including a null "_xf", produce code 3 here.
    byte format = getFOOutputType( viewFormat );
    Locale userLocale = getLocale( request );
    // Properties are built before the cache key because the key is derived from their text.
    Properties p = getProperties( request, ctx, format, cacheDoc, cachePerUser );

    Layout layout = ( template == null ? null : template.getCatalogLayout() );
    // A template without a catalog layout counts as modified at time 0. This value is stored as
    // TEMPLATE_TIME and compared on cache hits.
    long lastModified = ( layout == null ? 0 : layout.getObjectModifiedDate() );

    // A paginated-HTML export over HTTP is never cached. This check runs after getProperties, so
    // the html-image-acl-id chosen there still reflects the earlier cacheDoc value.
    if(DocumentFormat.HTML.getFormat().equals(viewFormat)) {
      boolean isPHTML = p != null && "true".equalsIgnoreCase(p.getProperty("phtml-output"));
      boolean isHTTPRequest = request instanceof HttpReportRequest;
      boolean isExport = "1".equals(request.getParameter("_xpt"));
      if(isPHTML && isHTTPRequest && isExport) cacheDoc = false;
    }

    // If the document is cached
    String key = null;

    if ( cacheDoc )
    {
      if ( cachePerUser )
      {
        // With per-user caching the key keeps the user name, roles and acl id, so each user gets a
        // separate entry.
        key = p.toString() + userLocale.toString();
      }
      else
      {
        // make a copy and remove the user properties
        Properties pk = new Properties();
        // Shared caching removes the user-specific entries from a copy before building the key, so
        // users with otherwise identical properties and locale hit the same entry. The original p
        // is left unchanged for the transform.
        pk.putAll( p );
        pk.remove( "xslt._xdo_user" );
        pk.remove( "xslt.XDO_USER_NAME" );
        pk.remove( "xslt.XDO_USER_ROLES" );
        pk.remove( "html-image-acl-id" );
        key = pk.toString() + userLocale.toString();
      }

      if ( Logger.isEnabled( Logger.STATEMENT ) )
      {
        Logger.log( "Document Cache Key: " + key, Logger.STATEMENT );
      }

      // early check for cache removal
      if ( "true".equalsIgnoreCase( request.getParameter( "_xcachedel" ) ) ||
           "true".equalsIgnoreCase( ( String )request.getAttribute( "_xcachedel" ) ) )
      {
        Cache c = GlobalContext.getDataSetCache();
        c.remove( key );

        if ( Logger.isEnabled( Logger.STATEMENT ) )
        {
          Logger.log( "Cached document removed", Logger.STATEMENT );
        }
      }

      Cache c = GlobalContext.getDataSetCache();
      Entry e = c.get( key );

      if ( e != null )
      {
        // An entry is reused only when both the report and template modification times match the
        // values stored with it; otherwise it is removed and the document is rebuilt. On a hit,
        // the method returns before any temporary file is created, so only the cached stream and
        // the "_xdop" file need closing here.
        if ( ( ctx.lastModified() + "" ).equals( e.getProperty( "REPORT_TIME" ) ) &&
             ( ( lastModified + "" ).equals( e.getProperty( "TEMPLATE_TIME" ) ) ) )
        {
          InputStream in = e.getInputStream();

          try
          {
            IOUtil.readWrite( in, docOutput );

            return true;
          }
          catch ( IOException e1 )
          {
            throw new DataException( e1 );
          }
          finally
          {
            IOUtil.closeInputStream( in );
            IOUtil.closeOutputStream( dynamicBO );
          }
        }
        else
        {
          c.remove( key );
        }
      }
    }

    File tempFile = null;
    InputStream in1 = null;
    InputStream in2 = null;
    OutputStream xmlData = null;

    ReportDataProcessEvent dataEvent = new ReportDataProcessEvent( request.getReportAbsPath() );
    long dataToken = -1;
    ReportRenderingEvent renderEvent = new ReportRenderingEvent( request.getReportAbsPath() );
    long reportToken = -1;
    // The map carries the request into transform so subclasses can call register and attach their
    // FOProcessor to it.
    Map<TransformProperties, Object> transformProperties = new EnumMap<TransformProperties, Object>(TransformProperties.class);
    transformProperties.put(TransformProperties.ReportRequest, request);

    try
    {
      // The temporary file holds the fetched XML data. finishProcess releases it on every exit
      // from this try, including early returns.
      tempFile = TemporaryStorage.getFile();

      if ( tempFile == null )
      {
        throw new DataException( "Can not create temporary file for XML data, please check your temporary directory settings." );
      }

      String rptPath = ctx.getReportAbsPath();
      String dmPath = ctx.getDataModelURL();
      String tmplName = null;
      String tmplType = null;


      if ( template != null )
      {
        tmplName = template.getName();
        tmplType = template.getType();
      }
      else
      {
        // Without a template, the "_xt" attribute names the template for logging, and its type
        // comes from ctx.getTemplate.
        String _xt = (String) request.getAttribute( "_xt" );

        if ( _xt != null && !"".equals( _xt ) )
        {
          tmplName = _xt;
          tmplType = ctx.getTemplate( tmplName ).getType();
        }
        // A report path ending in ".xdm" with no separate data-model URL is logged as the data
        // model, not as a report. These names only feed the log lines.
        if ( rptPath.endsWith( ".xdm" ) && dmPath == null )
        {
          dmPath = rptPath;
          rptPath = null;
        }
      }
      //Note that:- rptPath & dmPath are String and if not available, value is set as null so below check 
      //"rptPath != null" or "dmPath != null" will work.
        
      String orgViewFormat = (String)request.getAttribute( "_xfo" );
      
      // "_xfo" is preferred in logs as the originally requested format; "_xf" is used when it is
      // absent.
      if (orgViewFormat == null)
        orgViewFormat = viewFormat;      
      
      dataEvent.setTemplateName(template != null ? template.getName() : "" );
      dataEvent.setFormat( viewFormat);
      dataEvent.setUserLocale( userLocale );
      // The token stays -1 until start returns, and that is the value abort receives if the
      // failure happens earlier.
      dataToken = dataEvent.start();

      // Write the XML data into a temp file
      
      Logger.log( this, "start-getdata: " + (rptPath != null ? ("Report=" + rptPath + ", ") : "") + (tmplName != null ? ("TemplateName=" + tmplName + ", ") : "") 
        + (tmplType != null ? ("TemplateType=" + tmplType + ", ") : "") + (dmPath != null ? ("DataModel=" + dmPath + ", ") : "") +
        (orgViewFormat != null ? ("OutFormat=" + orgViewFormat + ", ") : "") + ("Locale=" + userLocale), 3 );
      
      xmlData = new FileOutputStream( tempFile );
      
      //  set processing_mode = 0 (default value) if 'processing_mode' attribute is not set
      if(request.getAttribute("processing_mode") == null)
        request.setAttribute("processing_mode", 0);
      
      ctx.getReportXMLData( request, xmlData );
      // Closing before the file is reopened and measured ensures every byte written by
      // getReportXMLData is on disk.
      xmlData.close();
      
      Logger.log( this, "end-getdata: " + (rptPath != null ? ("Report=" + rptPath + ", ") : "") + (tmplName != null ? ("TemplateName=" + tmplName + ", ") : "") +
        (tmplType != null ? ("TemplateType=" + tmplType + ", ") : "") + (dmPath != null ? ("DataModel=" + dmPath + ", ") : "") +
        (orgViewFormat != null ? ("OutFormat=" + orgViewFormat + ", ") : "") + ("Locale=" + userLocale), 3 );

      dataEvent.setDataFileLength( tempFile.length() );
      dataEvent.stop( dataToken );

      in1 = new FileInputStream( tempFile );

      // An "xml" request returns the fetched data as is, with no size check or transform.
      if ( "xml".equals( viewFormat ) )
      {
        IOUtil.readWrite( in1, docOutput );

        return true;
      }

      long xmlDataLength = tempFile.length();
      // The size check runs only after the data is on disk. A refusal returns false with nothing
      // written, and finishProcess still deletes the temporary file.
      boolean accept = MemoryGuard.getMemoryGuard().canProcessOnline( xmlDataLength );

      if ( !accept )
      {
        return false;
      }

      // Example with the default threshold: 1,000,000 bytes of data turns on xslt-xdoparser and
      // xslt-scalable, while 999,999 bytes leaves both as getProperties set them.
      if ( xmlDataLength >= s_scalableThreshold )
      {
        p.setProperty( "xslt-xdoparser", "true" );
        p.setProperty( "xslt-scalable", "true" );
      }

      Logger.log( this,
                  "XML-data-size=" + xmlDataLength + "bytes, xslt-scalable=" +
                  Boolean.toString( ( xmlDataLength >= s_scalableThreshold ) ), 3 );

      // CSV output flattens the XML with the fully built properties and skips the transform and
      // cache entirely.
      if ( "csv".equals( viewFormat ) )
      {
        generateCSV( in1, docOutput, p );

        return true;
      }
      
      // Cache-fill path: the document is transformed into a new cache entry, stored, then read
      // back out to the client. If no entry or no entry stream can be obtained, it transforms
      // directly to the output with nothing cached.
      if(cacheDoc) {
        Cache cache = GlobalContext.getDataSetCache();
        Entry entry = null;
        InputStream document = null;
        OutputStream cachedOut = null;
        try {
          entry = cache.createNewEntry(key);
          if(entry != null && (cachedOut = entry.getOutputStream()) != null) {
            entry.setProperty("TEMPLATE_TIME", lastModified + "");
            entry.setProperty("REPORT_TIME", ctx.lastModified() + "");
            // cacheDuration is in minutes and TIME_OUT is stored in milliseconds. For example,
            // "30" becomes 30*60*1000 = 1800000. The product uses int arithmetic, so values above
            // 35791 minutes wrap around. A non-numeric value is logged and the entry gets no
            // TIME_OUT.
            String cacheExpirationTime = ctx.getProperty( "cacheDuration" );
            if( cacheExpirationTime != null && cacheExpirationTime.length() > 0 && !"false".equals(cacheExpirationTime)) {
              try
              {
                entry.setProperty( "TIME_OUT",
                                   Integer.parseInt( cacheExpirationTime ) * 60 * 1000 +
                                   "" );
              }
              catch (NumberFormatException nfe)
              {
                Logger.log( nfe, Logger.EXCEPTION );
              }
            }
            // For the temporary file's stream, available reports the remaining bytes, which at
            // this point is the whole data size.
            renderEvent.setDataFileLength(in1.available());
            renderEvent.setTemplateName(template != null ? template.getName() : "" );
            renderEvent.setFormat( viewFormat);
            renderEvent.setUserLocale( userLocale );
            reportToken = renderEvent.start();
            
            Logger.log( this, "start-transform: " + (rptPath != null ? ("Report=" + rptPath + ", ") : "") + (tmplName != null ? ("TemplateName=" + tmplName + ", ") : "") 
              + (tmplType != null ? ("TemplateType=" + tmplType + ", ") : "") + (dmPath != null ? ("DataModel=" + dmPath + ", ") : "") +
              (orgViewFormat != null ? ("OutFormat=" + orgViewFormat + ", ") : "") + ("Locale=" + userLocale), 3 );
  
            // Transform the XML data
            transform( request, in1, ctx, p, template, format, userLocale, cachedOut, transformProperties );
            
            Logger.log( this, "end-transform: " + (rptPath != null ? ("Report=" + rptPath + ", ") : "") + (tmplName != null ? ("TemplateName=" + tmplName + ", ") : "") +
               (tmplType != null ? ("TemplateType=" + tmplType + ", ") : "") + (dmPath != null ? ("DataModel=" + dmPath + ", ") : "") +
               (orgViewFormat != null ? ("OutFormat=" + orgViewFormat + ", ") : "") + ("Locale=" + userLocale), 3 );
                        
            renderEvent.stop(reportToken);            
  
            // The entry is put into the cache only after transform returns, and the client copy is
            // then read from the stored entry.
            cache.put(key, entry);
            document = entry.getInputStream();
            
            IOUtil.readWrite(document, docOutput);
          }  else  { 
            //cache entry retrived is null or cannot get the outputstream
            renderEvent.setDataFileLength(in1.available());
            renderEvent.setTemplateName(template != null ? template.getName() : "" );
            renderEvent.setFormat( viewFormat);
            renderEvent.setUserLocale( userLocale );
            reportToken = renderEvent.start();
            
            Logger.log( this, "start-transform: " + (rptPath != null ? ("Report=" + rptPath + ", ") : "") + (tmplName != null ? ("TemplateName=" + tmplName + ", ") : "") 
              + (tmplType != null ? ("TemplateType=" + tmplType + ", ") : "") + (dmPath != null ? ("DataModel=" + dmPath + ", ") : "") +
              (orgViewFormat != null ? ("OutFormat=" + orgViewFormat + ", ") : "") + ("Locale=" + userLocale), 3 );
  
            // Transform the XML data
            transform( request, in1, ctx, p, template, format, userLocale, docOutput, transformProperties );
            
            Logger.log( this, "end-transform: " + (rptPath != null ? ("Report=" + rptPath + ", ") : "") + (tmplName != null ? ("TemplateName=" + tmplName + ", ") : "") +
               (tmplType != null ? ("TemplateType=" + tmplType + ", ") : "") + (dmPath != null ? ("DataModel=" + dmPath + ", ") : "") +
               (orgViewFormat != null ? ("OutFormat=" + orgViewFormat + ", ") : "") + ("Locale=" + userLocale), 3 );
            
            renderEvent.stop(reportToken);     
          }
        } catch(Exception e)  {
          //remove bad entry
          if(cache != null && key != null) cache.remove(key);          
          if(entry != null) entry.destroy();
          dataEvent.abort( dataToken, e );
          renderEvent.abort( reportToken, e );
          throw new DataException(e);
        } finally {
          // in1 is closed here and again by finishProcess; the close happens in both places.
          IOUtil.closeOutputStream(cachedOut);
          IOUtil.closeInputStream(document);
          IOUtil.closeInputStream(in1); 
        }
      } else {
        // Uncached path: transform writes straight to the client stream or the "_xdop" file.
        renderEvent.setDataFileLength(in1.available());
        renderEvent.setTemplateName(template != null ? template.getName() : "" );
        renderEvent.setFormat( viewFormat);
        renderEvent.setUserLocale( userLocale );
        reportToken = renderEvent.start();
        
        Logger.log( this, "start-transform: " + (rptPath != null ? ("Report=" + rptPath + ", ") : "") + (tmplName != null ? ("TemplateName=" + tmplName + ", ") : "") 
          + (tmplType != null ? ("TemplateType=" + tmplType + ", ") : "") + (dmPath != null ? ("DataModel=" + dmPath + ", ") : "") +
          (orgViewFormat != null ? ("OutFormat=" + orgViewFormat + ", ") : "") + ("Locale=" + userLocale), 3 );

        // Transform the XML data
        transform( request, in1, ctx, p, template, format, userLocale, docOutput, transformProperties );
        
        Logger.log( this, "end-transform: " + (rptPath != null ? ("Report=" + rptPath + ", ") : "") + (tmplName != null ? ("TemplateName=" + tmplName + ", ") : "") +
           (tmplType != null ? ("TemplateType=" + tmplType + ", ") : "") + (dmPath != null ? ("DataModel=" + dmPath + ", ") : "") +
           (orgViewFormat != null ? ("OutFormat=" + orgViewFormat + ", ") : "") + ("Locale=" + userLocale), 3 );
        
        renderEvent.stop(reportToken);   
      }
    }
    catch ( IOException ioe )
    {
      // Only IOException and XDOException are wrapped here. A DataException thrown inside the try,
      // such as the temporary-file failure, passes through unchanged, and its events are not
      // aborted.
      dataEvent.abort( dataToken, ioe );
      renderEvent.abort( reportToken, ioe );
      throw new DataException( ioe );
    }
    catch ( XDOException e )
    {
      dataEvent.abort( dataToken, e );
      renderEvent.abort( reportToken, e );
      throw new DataException( e );
    }
    catch ( OutOfMemoryError e )
    {
      // Out-of-memory aborts both events with a plain message and rethrows the original error.
      dataEvent.abort( dataToken, new Exception( "Out of memory" ) );
      renderEvent.abort( reportToken, new Exception( "Out of memory" ) );
      
      throw e;
    }
    finally
    {
      // Runs on every exit, including early returns and the rethrown OutOfMemoryError.
      finishProcess( xmlData, dynamicBO, in1, in2, tempFile );
    }

    return true;
  }

  /**
   * Closes the streams and then releases the temporary file, so the file is no longer held open
   * when TemporaryStorage closes it. Subclasses that override it must keep that cleanup.
   */
  protected void finishProcess( OutputStream xmlData, OutputStream dynamicBO, InputStream in1, InputStream in2, File tempFile )
  {
    IOUtil.closeOutputStream( xmlData );
    IOUtil.closeOutputStream( dynamicBO );
    IOUtil.closeInputStream( in1 );
    IOUtil.closeInputStream( in2 );
    TemporaryStorage.close( tempFile );
  }

  /**
   * Stream variant of the online path. It has no caching, MemoryGuard check or size threshold, and
   * it closes the caller's input stream when it finishes.
   */
  public void process( ReportRequest request, ReportContext ctx, LayoutTemplate template,
                       InputStream in, OutputStream out ) throws DataException
  {
    OutputStream docOutput = out;
    BufferedOutputStream dynamicBO = null;
    String dynamicOutputPath = ( String )request.getAttribute( "_xdop" );

    // Same "_xdop" redirection as the four-argument process: it applies only to an existing
    // writable file and falls back to out on failure.
    if ( ( dynamicOutputPath != null ) && ( dynamicOutputPath.trim().length() > 0 ) )
    {
      File f = new File( dynamicOutputPath.trim() );

      if ( f.canWrite() )
      {
        try
        {
          FileOutputStream dynamicOut = new FileOutputStream( f );
          dynamicBO = new BufferedOutputStream( dynamicOut );
          docOutput = dynamicBO;
        }
        catch ( Exception e )
        {
          Logger.log( e, Logger.EXCEPTION );
        }
      }
    }

    ReportRenderingEvent renderEvent = new ReportRenderingEvent( ctx.getReportAbsPath() );
    long reportToken = -1;
    String viewFormat = ( String )request.getAttribute( "_xf" );

    try
    {
      if ( in == null )
      {
        // This DataException is not caught by the handlers below; the finally block still runs.
        throw new DataException( "XML data is null" );
      }

      if ( "xml".equals( viewFormat ) )
      {
        IOUtil.readWrite( in, docOutput );

        return;
      }

      if ( "csv".equals( viewFormat ) )
      {
        // CSV here uses the raw XDO config, not getProperties, so request parameters and runtime
        // properties do not affect delimiters.
        Properties xdoProps = ctx.getXDOConfig();
        generateCSV( in, docOutput, xdoProps );

        return;
      }

      byte format = getFOOutputType( viewFormat );
      Locale userLocale = getLocale( request );
      // Passing false for both cache flags means the acl id can come only from HTML_SESSION_ID.
      Properties p = getProperties( request, ctx, format, false, false );
      
      // For a general InputStream, available is only an estimate, so the recorded data length may
      // be less than the full data size.
      renderEvent.setDataFileLength(in.available());
      renderEvent.setTemplateName(template != null ? template.getName() : "" );
      renderEvent.setFormat( viewFormat);
      renderEvent.setUserLocale( userLocale );
      reportToken = renderEvent.start();
      
      Map<TransformProperties, Object> transformProperties = new EnumMap<TransformProperties, Object>(TransformProperties.class);
      transformProperties.put(TransformProperties.ReportRequest, request);
      
      String rptPath = ctx.getReportAbsPath();
      String dmPath = ctx.getDataModelURL();
      String tmplName = null;
      String tmplType = null;

      if ( template != null )
      {
        tmplName = template.getName();
        tmplType = template.getType();
      }
      else
      {
        String _xt = (String) request.getAttribute( "_xt" );

        if ( _xt != null && !"".equals( _xt ) )
        {
          tmplName = _xt;
          tmplType = ctx.getTemplate( tmplName ).getType();
        }
        if ( rptPath.endsWith( ".xdm" ) && dmPath == null )
        {
          dmPath = rptPath;
          rptPath = null;
        }
      }
      //Note that:- rptPath & dmPath are String and if not available, value is set as null so below check 
      //"rptPath != null" or "dmPath != null" will work.
        
      String orgViewFormat = (String)request.getAttribute( "_xfo" );
      
      if (orgViewFormat == null)
        orgViewFormat = viewFormat; 
        
        Logger.log( this, "start-transform: " + (rptPath != null ? ("Report=" + rptPath + ", ") : "") + (tmplName != null ? ("TemplateName=" + tmplName + ", ") : "") 
          + (tmplType != null ? ("TemplateType=" + tmplType + ", ") : "") + (dmPath != null ? ("DataModel=" + dmPath + ", ") : "") +
          (orgViewFormat != null ? ("OutFormat=" + orgViewFormat + ", ") : "") + ("Locale=" + userLocale), 3 );
        
      // Transform the XML data
      transform( request, in, ctx, p, template, format, userLocale, docOutput, transformProperties );
      
      Logger.log( this, "end-transform: " + (rptPath != null ? ("Report=" + rptPath + ", ") : "") + (tmplName != null ? ("TemplateName=" + tmplName + ", ") : "") +
         (tmplType != null ? ("TemplateType=" + tmplType + ", ") : "") + (dmPath != null ? ("DataModel=" + dmPath + ", ") : "") +
         (orgViewFormat != null ? ("OutFormat=" + orgViewFormat + ", ") : "") + ("Locale=" + userLocale), 3 );
      
      renderEvent.stop(reportToken);
      
    }
    catch ( IOException ioe )
    {
      // These aborts pass no cause, unlike the OutOfMemoryError handler.
      renderEvent.abort(reportToken);
      throw new DataException( ioe );
    }
    catch ( XDOException e )
    {
      renderEvent.abort(reportToken);
      throw new DataException( e );
    }
    catch ( OutOfMemoryError e )
    {      
      renderEvent.abort(reportToken, new Exception( "Out of memory" ) );
      
      throw e;
    }  
    finally
    {
      // Both streams are closed here even though in came from the caller, so callers must not
      // reuse in after this call.
      IOUtil.closeOutputStream( dynamicBO );
      IOUtil.closeInputStream( in );
    }
  }

  /**
   * Scheduled path that fetches the data itself. It stores the XML in a temporary file, reopens it
   * and delegates to the stream overload. That overload copies the data to xmlData, renders the
   * document and closes the reopened stream. No MemoryGuard check applies on this path.
   */
  public void processScheduledRequest( ReportRequest request, ReportContext ctx,
                                       LayoutTemplate template, OutputStream document,
                                       OutputStream xmlData ) throws DataException
  {
    File tempFile = null;
    InputStream in = null;
    OutputStream tempOut = null;
    ReportDataProcessEvent dataEvent = new ReportDataProcessEvent(ctx.getReportAbsPath());
    long dataToken = -1;

    try
    {
      // A null file is reported as a DataException. That exception passes through the catch
      // clauses below without aborting dataEvent.
      tempFile = TemporaryStorage.getFile();

      if ( tempFile == null )
      {
        throw new DataException( "Can not create temporary file for XML data, please check your temporary directory settings." );
      }

      if ( tempFile != null )
      {
        String viewFormat = ( String )request.getAttribute( "_xf" );
        Locale userLocale = getLocale( request );
        
        dataEvent.setTemplateName(template != null ? template.getName() : "" );
        dataEvent.setFormat( viewFormat);
        dataEvent.setUserLocale( userLocale );
        dataToken = dataEvent.start();

        String rptPath = ctx.getReportAbsPath();
        String dmPath = ctx.getDataModelURL();
        String tmplName = null;
        String tmplType = null;

        if ( template != null )
        {
          tmplName = template.getName();
          tmplType = template.getType();
        }
        else
        {
          String _xt = (String) request.getAttribute( "_xt" );

          if ( _xt != null && !"".equals( _xt ) )
          {
            tmplName = _xt;
            tmplType = ctx.getTemplate( tmplName ).getType();
          }
          if ( rptPath.endsWith( ".xdm" ) && dmPath == null )
          {
            dmPath = rptPath;
            rptPath = null;
          }
        }
        //Note that:- rptPath & dmPath are String and if not available, value is set as null so below check 
        //"rptPath != null" or "dmPath != null" will work.
          
        String orgViewFormat = (String)request.getAttribute( "_xfo" );
        
        if (orgViewFormat == null)
          orgViewFormat = viewFormat;
        
        Logger.log( this, "start-getdata: " + (rptPath != null ? ("Report=" + rptPath + ", ") : "") + 
          (tmplName != null ? ("TemplateName=" + tmplName + ", ") : "") + (tmplType != null ? ("TemplateType=" + tmplType + ", ") : "") + 
          (dmPath != null ? ("DataModel=" + dmPath + ", ") : "") + (orgViewFormat != null ? ("OutFormat=" + orgViewFormat + ", ") : "") + ("Locale=" + userLocale), 3 );
          
        tempOut = new FileOutputStream( tempFile );
        ctx.getReportXMLData( request, tempOut );
        // Closing before the file is reopened makes the full data visible to the reader and to
        // tempFile.length.
        tempOut.close();
        
        Logger.log( this, "end-getdata: " + (rptPath != null ? ("Report=" + rptPath + ", ") : "") + 
          (tmplName != null ? ("TemplateName=" + tmplName + ", ") : "") + (tmplType != null ? ("TemplateType=" + tmplType + ", ") : "") +
           (dmPath != null ? ("DataModel=" + dmPath + ", ") : "")+ (orgViewFormat != null ? ("OutFormat=" + orgViewFormat + ", ") : "") +
           ("Locale=" + userLocale), 3 );

        in = new FileInputStream( tempFile );
        
        dataEvent.setDataFileLength( tempFile.length() );
        dataEvent.stop( dataToken );

        long xmlDataLength = tempFile.length();

        // The scalable flag is only logged here. The delegated overload always requests scalable
        // parsing regardless of size.
        Logger.log( this, "XML-data-size=" + xmlDataLength + "bytes, xslt-scalable=" +
                          Boolean.toString( ( xmlDataLength >= s_scalableThreshold ) ),
                              3 );

        // in is closed by the callee and again by this method's finally block. The temporary file
        // is released only after the callee returns.
        processScheduledRequest( request, ctx, template, in, document, xmlData );
      }

    }
    catch ( IOException ioe )
    {
      dataEvent.abort( dataToken, ioe );
      throw new DataException( ioe );
    }
    catch ( OutOfMemoryError e )
    {
      dataEvent.abort( dataToken, new Exception( "Out of memory" ) );
      
      throw e;
    }
    finally
    {
      IOUtil.closeInputStream( in );
      IOUtil.closeOutputStream( tempOut );
      TemporaryStorage.close( tempFile );
    }
  }

  /**
   * Renders a scheduled document from a data source, optionally copying the data to xmlData and
   * signing PDF output. Data comes from the file named by "DATA_FILE" when that attribute is set,
   * otherwise from xml via a temporary file. The method closes xml itself on every exit.
   */
  public void processScheduledRequest( ReportRequest request, ReportContext ctx,
                                       LayoutTemplate template, InputStream xml,
                                       OutputStream document,
                                       OutputStream xmlData ) throws DataException
  {
    File tempFile = null;
    InputStream in = null;
    InputStream fin = null;
    OutputStream tempOut = null;
    String viewFormat = ( String )request.getAttribute( "_xf" );
    byte format = getFOOutputType( viewFormat );

    // generate tempcopy for signature
    File tempUnsignedFile = null;
    File tempSignedFile = null;
    OutputStream tempUnsignedOut = null;

    ReportRenderingEvent renderEvent = new ReportRenderingEvent(ctx.getReportAbsPath());
    long reportToken = -1;

    Map<TransformProperties, Object> transformProperties = new EnumMap<TransformProperties, Object>(TransformProperties.class);
    transformProperties.put( TransformProperties.ReportRequest, request );

    try
    {
      // When "DATA_FILE" is set, xml is never read and xmlData receives nothing, but xml is still
      // closed in finally.
      String dataFile = ( String )request.getAttribute( "DATA_FILE" );

      if ( ( dataFile != null ) && ( dataFile.length() > 0 ) )
      {
        in = new FileInputStream( dataFile );
      }
      else
      {
        tempFile = TemporaryStorage.getFile();

        if ( tempFile == null )
        {
          throw new DataException( "Can not create temporary file for XML data, please check your temporary directory settings." );
        }

        tempOut = new FileOutputStream( tempFile );
        // Buffering xml to disk lets the data be read twice: once for the xmlData copy and once
        // for rendering.
        IOUtil.readWrite( xml, tempOut );
        tempOut.close();

        // The copy reads the temporary file through its own stream, which is closed before the
        // rendering stream is opened.
        if ( xmlData != null )
        {
          fin = new FileInputStream( tempFile );
          IOUtil.readWrite( fin, xmlData );
          fin.close();
        }

        in = new FileInputStream( tempFile );
      }

      // "xml" and "csv" requests write to document and return before any signing or rendering
      // event starts.
      if ( "xml".equals( viewFormat ) )
      {
        IOUtil.readWrite( in, document );

        return;
      }

      if ( "csv".equals( viewFormat ) )
      {
        Properties xdoProps = ctx.getXDOConfig();
        generateCSV( in, document, xdoProps );

        return;
      }

      String rptPath = ctx.getReportAbsPath();
      String dmPath = ctx.getDataModelURL();
      String tmplName = null;
      String tmplType = null;

      if ( template != null )
      {
        tmplName = template.getName();
        tmplType = template.getType();
      }
      else
      {
        String _xt = (String) request.getAttribute( "_xt" );

        if ( _xt != null && !"".equals( _xt ) )
        {
          tmplName = _xt;
          tmplType = ctx.getTemplate( tmplName ).getType();
        }
        if ( rptPath.endsWith( ".xdm" ) && dmPath == null )
        {
          dmPath = rptPath;
          rptPath = null;
        }
      }
      //Note that:- rptPath & dmPath are String and if not available, value is set as null so below check 
      //"rptPath != null" or "dmPath != null" will work.
        
      String orgViewFormat = (String)request.getAttribute( "_xfo" );
      
      if (orgViewFormat == null)
        orgViewFormat = viewFormat;
          
      Locale userLocale = getLocale( request );

      // Setting this request attribute makes getProperties turn on xslt-xdoparser and
      // xslt-scalable, so scheduled runs always use scalable parsing regardless of data size.
      request.setAttribute( "xslt-scalable", "true" );

      Properties props = getProperties( request, ctx, format, false, false );

      XDOPrincipal user = ( XDOPrincipal )GlobalUser.get();
      
      renderEvent.setDataFileLength(in.available());
      renderEvent.setFormat( viewFormat);
      renderEvent.setTemplateName(template != null ? template.getName() : "" );
      renderEvent.setUserLocale( userLocale );
      reportToken = renderEvent.start();

      // A signature is applied only when all three hold: the format is "pdf", signature-enable is
      // "true" in the properties, and the PKI configuration allows the current user.
      boolean applySignature = "pdf".equals( viewFormat ) &&
                               "true".equals( props.getProperty( "signature-enable" ) ) &&
                               GlobalContext.getConfigProvider().getPKIConfig().isAllowed( user );


      if ( applySignature )
      {
        boolean disablePDFSecurity = false;

        // if pdf security is enabled, disable it for the tempdoc
        if ( "true".equals( props.getProperty( "pdf-security" ) ) )
        {
          props.setProperty( "pdf-security", "false" );
          disablePDFSecurity = true;
        }

        // create the unsigned pdf in a temp file first
        tempUnsignedFile = TemporaryStorage.getFile();
        // The unsigned PDF goes to its own temporary file, and the signed result to a third one.
        // The finally block releases all of them.
        tempUnsignedOut = new FileOutputStream( tempUnsignedFile );

        String tempUnsignedFilename = tempUnsignedFile.getAbsolutePath();

        Logger.log( this, "start-scheduled-transform: " + (rptPath != null ? ("Report=" + rptPath + ", ") : "") + 
          (tmplName != null ? ("TemplateName=" + tmplName + ", ") : "") + (tmplType != null ? ("TemplateType=" + tmplType + ", ") : "") + 
          (dmPath != null ? ("DataModel=" + dmPath + ", ") : "")+ (orgViewFormat != null ? ("OutFormat=" + orgViewFormat + ", ") : "") +
           ("Locale=" + userLocale), 3 );
          
        transform( request, in, ctx, props, template, format, userLocale, tempUnsignedOut, transformProperties );
        
        Logger.log( this, "end-scheduled-transform: " + (rptPath != null ? ("Report=" + rptPath + ", ") : "") + 
          (tmplName != null ? ("TemplateName=" + tmplName + ", ") : "") + (tmplType != null ? ("TemplateType=" + tmplType + ", ") : "") +
           (dmPath != null ? ("DataModel=" + dmPath + ", ") : "")+ (orgViewFormat != null ? ("OutFormat=" + orgViewFormat + ", ") : "") + 
          ("Locale=" + userLocale), 3 );
          
        // The unsigned file must be fully closed before PDFSignatureUtil reads it by name.
        tempUnsignedOut.close();

        try
        {
          PKCS12File pkcs12 = GlobalContext.getConfigProvider().getPKIConfig().getPKCS12File();

          // The PKCS12 path and password are placed into props so the signing call can read them
          // from the same object.
          props.setProperty( "signature-pkcs12-path", pkcs12.getPath() );
          props.setProperty( "signature-pkcs12-password", pkcs12.getPassword() );
          tempSignedFile = TemporaryStorage.getFile();

          String tempSignedFilename = tempSignedFile.getAbsolutePath();

          // restore original transform setting for PDF security
          if ( disablePDFSecurity )
          {
            props.setProperty( "pdf-security", "true" );
          }

          PDFSignatureUtil.applySignature( tempUnsignedFilename, tempSignedFilename, props );

          FileInputStream tempSignedIn = new FileInputStream( tempSignedFile );
          try
          {
            IOUtil.readWrite( tempSignedIn, document );
          }
          finally
          {
            tempSignedIn.close();
          }
        }
        catch ( Exception e )
        {
          throw new DataException( "Could not apply digital signature" );
        }
      }
      else
      {
        Logger.log( this, "start-scheduled-transform: " + (rptPath != null ? ("Report=" + rptPath + ", ") : "") + 
          (tmplName != null ? ("TemplateName=" + tmplName + ", ") : "") + (tmplType != null ? ("TemplateType=" + tmplType + ", ") : "") + 
          (dmPath != null ? ("DataModel=" + dmPath + ", ") : "")+ (orgViewFormat != null ? ("OutFormat=" + orgViewFormat + ", ") : "") +
           ("Locale=" + userLocale), 3 );
          
        transform( request, in, ctx, props, template, format, userLocale, document, transformProperties );
        
        Logger.log( this, "end-scheduled-transform: " + (rptPath != null ? ("Report=" + rptPath + ", ") : "") + 
          (tmplName != null ? ("TemplateName=" + tmplName + ", ") : "") + (tmplType != null ? ("TemplateType=" + tmplType + ", ") : "") +
           (dmPath != null ? ("DataModel=" + dmPath + ", ") : "")+ (orgViewFormat != null ? ("OutFormat=" + orgViewFormat + ", ") : "") + 
          ("Locale=" + userLocale), 3 );
      }
      // Reached only after both the transform and, when enabled, the signing have finished, so
      // stop is never called on a failed run.
      renderEvent.stop(reportToken);
    }
    catch ( IOException ioe )
    {
      renderEvent.abort( reportToken, ioe );
      throw new DataException( ioe );
    }
    catch ( XDOException e )
    {
      renderEvent.abort( reportToken, e );
      throw new DataException( e );
    }
    catch ( OutOfMemoryError e )
    {
      renderEvent.abort( reportToken, new Exception( "Out of memory" ) );
      
      throw e;
    }
    finally
    {
      // Closes every stream, including the caller's xml, and then releases each temporary file
      // created on this path.
      IOUtil.closeInputStream( in );
      IOUtil.closeInputStream( xml );
      IOUtil.closeInputStream( fin );

      IOUtil.closeOutputStream( tempOut );
      IOUtil.closeOutputStream( tempUnsignedOut );
      TemporaryStorage.close( tempFile );
      TemporaryStorage.close( tempUnsignedFile );
      TemporaryStorage.close( tempSignedFile );
    }
  }

  /**
   * Transforms the XML data into the requested document
   * @param request
   * @param in
   * @param ctx
   * @param p
   * @param template
   * @param format
   * @param userLocale
   * @param out
   * @param transformProperties
   * @throws DataException
   */
  protected abstract void transform( ReportRequest request, InputStream in, ReportContext ctx,
                                     Properties p, LayoutTemplate template, byte format,
                                     Locale userLocale, OutputStream out, Map<TransformProperties, Object> transformProperties ) throws DataException;

  /**
   * Gets configured properties. This is a hack to bridge xslt and fo to determine appropriate
   * behaviors. i.e _FURL determines the use of fo-external-link-base-url property
   * It also sets the tempdir and image generation directory property to global context
   *
   *
   * @param request the report request
   * @param ctx xdo reports context
   * @param outputFormat specified output format
   * @param cacheDoc if the document is to be cached
   * @param cachePerUser if the document in the cache is per user
   * @return a Properties object
   */
  protected Properties getProperties( ReportRequest request, ReportContext ctx,
                                      byte outputFormat, boolean cacheDoc, boolean cachePerUser )
  {
    // Layers settings onto the Properties returned by ctx.getXDOConfig and returns that same
    // object. The order is: temporary directories, image access id, chart type, time zone and
    // calendar, scalable flags, user details, report parameters, request core properties, link
    // target and base URL, PDF/A and PDF/X profile paths. Runtime properties from
    // "report_runtime_property" are applied last, so they override any earlier key.
    Properties prop = ctx.getXDOConfig();
    String tempDir = TemporaryStorage.getTempDirectory();

    if ( tempDir != null )
    {
      // Temporary-directory entries are set only when TemporaryStorage reports a directory;
      // otherwise the config's own values stay.
      prop.setProperty( "system-temp-dir", tempDir );
    }

    String htmlImageDir = TemporaryStorage.getHtmlTempDirectory();

    if ( htmlImageDir != null )
    {
      prop.setProperty( "html-image-dir", htmlImageDir );
      prop.setProperty( "html-css-dir", htmlImageDir );
    }

    XDOPrincipal currentuser = ( XDOPrincipal )GlobalUser.get();

    if ( currentuser != null )
    {
      String username = currentuser.getName();

      // The acl id depends on caching. Per-user caching gives "usercache" plus a hash of the name
      // length and the name; for example, a five-letter name hashes "5" with the name. Shared
      // caching gives the fixed id "cache". Without caching, a hash of the user name and
      // HTML_SESSION_ID is used, and nothing is set if there is no session id.
      if ( cacheDoc )
      {
        if ( cachePerUser )
        {
          String hashedession =  PasswordUtil.hash( username.length() + "", username );
          prop.setProperty( "html-image-acl-id", "usercache" + hashedession );
        }
        else
        {
          prop.setProperty( "html-image-acl-id", "cache" );
        }
      }
      else
      {
        String session = ( String )request.getAttribute( "HTML_SESSION_ID" );

        if ( session != null )
        {
          String hashedession =  PasswordUtil.hash( username, session );
          prop.setProperty( "html-image-acl-id", hashedession );
        }
      }
    }


    // Codes 4, 35, 2, 25 and 37 always get PNG charts and text/html output. Per the mapping, these
    // are EXCEL2000, EXCEL or MHTML, RTF, PPT and PAGEDHTML. Code 3 (HTML, and also any unmapped
    // format) gets PNG unless "_svg" is "true". All other codes get SVG charts and leave
    // _XDOOUTPUTFORMAT as configured.
    if ( ( ( outputFormat == 3 ) && !"true".equals( request.getAttribute( "_svg" ) ) ) ||
         ( outputFormat == 4 ) ||
         ( outputFormat == 35 ) ||
         ( outputFormat == 2 ) ||
         ( outputFormat == 25 )  ||
         ( outputFormat == 37 ) )
    {
      prop.setProperty( "xslt._XDOCHARTTYPE", "'image/png'" );
      prop.setProperty( "xslt._XDOOUTPUTFORMAT", "'text/html'" );
    }
    else
    {
      prop.setProperty( "xslt._XDOCHARTTYPE", "'image/svg+xml'" );
    }

    String reportTimeZone = ( String )request.getAttribute( "_xtz" );
    if ( reportTimeZone != null )
    {
      // Values under "xslt." keys are wrapped in single quotes so they reach the stylesheet as
      // string literals. For example, a zone of "UTC" is stored as "'UTC'".
      prop.setProperty( "xslt._XDOTIMEZONE", "'" + reportTimeZone + "'" );
    }

    String reportCalendar = ( String )request.getAttribute( "_xcal" );
    if ( reportCalendar != null )
    {
        prop.setProperty( "xslt._XDOCALENDAR", "'" + reportCalendar + "'" );
    }

    // Only the exact string "true" turns these on. The scheduled path sets it, and the online path
    // sets the same two properties itself when the size threshold is reached.
    if ( "true".equals( request.getAttribute( "xslt-scalable" ) ) )
    {
      prop.setProperty( "xslt-xdoparser", "true" );
      prop.setProperty( "xslt-scalable", "true" );
    }


    //user role
    XDOPrincipal user = ( XDOPrincipal )GlobalUser.get();

    if ( user != null )
    {
      prop.setProperty( "xslt._xdo_user", "'" + user.getName() +
                        "'" );
      prop.setProperty( "xslt.XDO_USER_NAME", "'" + user.getName() + "'" );

      // Roles are joined with commas and the trailing comma is removed. For example, roles R1 and
      // R2 become "'R1,R2'", and a user with no roles gets "''".
      String[] rolenames = user.getRolenames();
      StringBuffer sb = new StringBuffer( 100 );

      for ( int i = 0; i < rolenames.length; i++ )
      {
        sb.append( rolenames[i] ).append( "," );
      }

      if ( ( sb.length() > 0 ) && ( sb.charAt( sb.length() - 1 ) == ',' ) )
      {
        sb.deleteCharAt( sb.length() - 1 );
      }

      prop.setProperty( "xslt.XDO_USER_ROLES", "'" + sb.toString() + "'" );
    }

    // Each defined parameter whose value resolves to non-null becomes "xslt.<name>". A lookup that
    // throws DataException is logged and skipped, so one bad parameter does not stop the rest.
    ParameterDefinition[] params = ctx.getParameterDefinitions();

    if ( params != null )
    {
      for ( int i = 0, count = params.length; i < count; i++ )
      {
        ParameterDefinition p = params[i];

        try
        {
          // The parameter value will be taken from either request or default
          String value = ctx.getString( p.getName(), request );

          if ( value != null )
          {
            prop.setProperty( "xslt." + p.getName(), "'" + value + "'" );
          }
        }
        catch ( DataException e )
        {
          Logger.log( e, Logger.EXCEPTION );
        }
      }
    }

    // Runs after the parameters, so any key the request writes here replaces the value set above.
    request.getCoreProperties( prop );

    // A non-blank "target" parameter wins. Otherwise a report link target of "_top" becomes
    // "_parent", and anything else becomes "_blank".
    String target = request.getParameter( "target" );

    if ( ( target != null ) && ( target.trim().length() > 0 ) )
    {
      prop.setProperty( "fo-external-link-target", target.trim() );
    }
    else
    {
      if ( "_top".equals( ctx.getLinkTarget() ) )
      {
        prop.setProperty( "fo-external-link-target", "_parent" );
      }
      else
      {
        prop.setProperty( "fo-external-link-target", "_blank" );
      }
    }

    String baseURL = prop.getProperty( "xslt._FURL" );

    if ( baseURL != null )
    {
      //remove ' and '
      if ( ( baseURL.charAt( 0 ) == '\'' ) && ( baseURL.charAt( baseURL.length() - 1 ) == '\'' ) )
      {
        baseURL = baseURL.substring( 1, baseURL.length() - 1 );
      }

      prop.setProperty( "fo-external-link-base-url", baseURL );
    }

    // Runs after the request's core properties, so profile paths supplied there are also checked
    // and rewritten.
    setPDFAXProperties( prop );

    Object dynamicProperties = request.getAttribute( "report_runtime_property" );

    if ( ( dynamicProperties != null ) && dynamicProperties instanceof Properties )
    {
      Properties dp = ( Properties )dynamicProperties;
      // putAll replaces any earlier value with the same key, including the keys set above.
      prop.putAll( dp );
    }
    if ( Logger.isEnabled( Logger.STATEMENT ) )
    {
      Logger.log( "From CoreProcessor Properties setting to = " + prop, Logger.STATEMENT );
    }

    return prop;
  }

  /**
   * A format not in the mapping, or null, yields 3, the same code HTML maps to.
   */
  public byte getFOOutputType( String type )
  {
    Byte foType = s_formatMapping.get( type );

    return foType == null ? ( byte )3 : foType.byteValue();
  }

  /**
   * Checks the PDF/A ICC profile path and the PDF/X output profile path with SecurityHandler. A
   * rejected path is logged and its property removed. An accepted path has one leading slash
   * dropped and is placed under the admin folder's Configuration directory; for example,
   * "/icc/p.icc" becomes "<admin>/Configuration/icc/p.icc".
   */
  protected void setPDFAXProperties( Properties p )
  {
    String pdfaFilePath = p.getProperty( "pdfa-icc-profile-data" );

    if ( ( pdfaFilePath != null ) && ( pdfaFilePath.trim().length() > 0 ) )
    {
      SecurityHandler sm = SecurityHandler.getHandler();

      if ( !sm.validatePath( pdfaFilePath ) )
      {
        Logger.log( "Invalid File path to ICC profile data: " + pdfaFilePath, Logger.ERROR );
        p.remove( "pdfa-icc-profile-data" );
      }
      else
      {
        // Only a single leading slash is removed, so "//x" still resolves to
        // "<admin>/Configuration//x"... wait, "/x" after removal, giving
        // "<admin>/Configuration//x".
        if ( pdfaFilePath.startsWith( "/" ) )
        {
          pdfaFilePath = pdfaFilePath.substring( 1 );
        }

        p.setProperty( "pdfa-icc-profile-data",
                       GlobalContext.getAdminFolder() + "/Configuration/" + pdfaFilePath );
      }
    }

    String pdfxFilePath = p.getProperty( "pdfx-dest-output-profile-data" );

    if ( ( pdfxFilePath != null ) && ( pdfxFilePath.trim().length() > 0 ) )
    {
      SecurityHandler sm = SecurityHandler.getHandler();

      if ( !sm.validatePath( pdfxFilePath ) )
      {
        Logger.log( "Invalid File path to ICC profile data: " + pdfxFilePath,
                    Logger.ERROR );
        p.remove( "pdfx-dest-output-profile-data" );
      }
      else
      {
        if ( pdfxFilePath.startsWith( "/" ) )
        {
          pdfxFilePath = pdfxFilePath.substring( 1 );
        }

        p.setProperty( "pdfx-dest-output-profile-data",
                       GlobalContext.getAdminFolder() + "/Configuration/" + pdfxFilePath );
      }
    }
  }

  /**
   * Flattens the XML into delimited text with FlattenXML, always encoded as UTF-8. Only three
   * settings are carried into its config: the temporary directory, csv-delimiter (renamed to
   * XML2CSV_DELIMITER_CHAR) and flattenxml-trim-whitespaces. With a null p, no config is set at
   * all.
   */
  protected void generateCSV( InputStream xmlInput, OutputStream docOutput, Properties p )
                      throws XDOException
  {
    FlattenXML docParser = new FlattenXML();
    docParser.setData( xmlInput );
    docParser.setOutput( docOutput );
    docParser.setOutputType( 1 );

    if ( p != null )
    {
      Properties props = new Properties();
      String tempDir = TemporaryStorage.getTempDirectory();

      if ( tempDir != null )
      {
        props.setProperty( "system-temp-dir", tempDir );
      }

      String delimiter = p.getProperty( "csv-delimiter" );

      if ( delimiter != null )
      {
        props.setProperty( "XML2CSV_DELIMITER_CHAR", delimiter );
      }

      String trimWhitespace = p.getProperty( "flattenxml-trim-whitespaces" );

      if ( trimWhitespace != null )
      {
        props.setProperty( "flattenxml-trim-whitespaces", trimWhitespace );
      }
      docParser.setConfig( props );
    }

    docParser.setOutputEncoding( "UTF-8" );

    // Reads xmlInput to the end and writes to docOutput, but closes neither; the callers' finally
    // blocks close them.
    docParser.process();
  }
  
  // Keys of the extra values passed to transform
  protected enum TransformProperties {
    /**
     * The only key: the ReportRequest that every caller of transform puts into the map.
     */
    ReportRequest
  }

 /**
  * Registers a new FOProcessor with a report request.
  * @param transformProperties
  * @param foProcessor
  */
 protected final void register(Map<TransformProperties, Object> transformProperties, FOProcessor foProcessor){
   // Silently does nothing when the map or the processor is null, or when the map holds no
   // request.
   if(transformProperties == null || foProcessor == null){
     return;
   }
   
   ReportRequest request = (ReportRequest) transformProperties.get(TransformProperties.ReportRequest);
   
   if(request != null){
     // Attaches the FOProcessor to the request so code holding the request can reach the processor
     // used to render it.
     request.add(foProcessor);
   }
 }

  public static void setCoreProperties( ServerDiagnosticObject diag, HttpReportRequest req,
                                        ReportContext ctx ) throws Exception
  {
    try
    {
      // Builds the properties a request would get with caching off and hands them to the
      // diagnostic object. The processor is chosen from the "_xf" parameter, but the output code
      // comes from the "_xf" attribute, so the two may differ.
      String selectedViewFormat = req.getParameter( "_xf" );

      if ( ( selectedViewFormat != null ) && ( selectedViewFormat.trim().length() > 0 ) )
      {
      }

      String templateName = req.getParameter( "_xt" );

      // A template name that does not resolve falls back to RTF, as in the static entry points.
      LayoutTemplate layout = ctx.getTemplate( templateName );
      String templateType = null;

      if ( layout != null )
      {
        templateType = layout.getType();
      }
      else
      {
        templateType = "rtf";
      }

      CoreProcessor p = getProcessor( templateType, selectedViewFormat, req, ctx );
      String viewFormat = ( String )req.getAttribute( "_xf" );
      byte format = p.getFOOutputType( viewFormat );
      Properties prop = p.getProperties( req, ctx, format, false, false );
      diag.setCoreProperties( prop );
    }
    catch ( Throwable e )
    {
      Logger.log( e, Logger.EXCEPTION );
      throw new Exception( e.getMessage() );
    }
  }

  /**
   * Get the locale
   *
   * @param request
   * @return the requested locale, or the default locale if none is requested
   */
  protected Locale getLocale(ReportRequest request)
  {
    // Parses the "_xl" attribute into a Locale, accepting "-" or "_" separators. Examples:
    // "zh-Hans" gives Locale.SIMPLIFIED_CHINESE, "en-US" gives en_US, "fr" gives fr with no
    // country, and "en_US_x" gives the variant "x". A missing or empty attribute gives the JVM
    // default locale.
    Locale userLocale = null;
    String locale = (String) request.getAttribute("_xl");

    if (locale == null || locale.length() == 0)
    {
      userLocale = Locale.getDefault();
    }
    else
    {
      if (locale.equalsIgnoreCase("zh-hans") || locale.equalsIgnoreCase("zh_hans"))
      {
        // The two Chinese script forms return early, so they are not logged below.
        return Locale.SIMPLIFIED_CHINESE;
      }
      else if (locale.equalsIgnoreCase("zh-hant") || locale.equalsIgnoreCase("zh_hant"))
      {
        return Locale.TRADITIONAL_CHINESE;
      }

      locale = locale.replace('-', '_');
      // The language is always the first two characters. A one-character value throws
      // StringIndexOutOfBoundsException, and "eng_GB" yields language "en" with no country,
      // because its underscore is not at index 2.
      String language = locale.substring(0, 2);

      String country = "";
      String variant = "";

      int idx = locale.indexOf("_");

      // A country is read only when the separator is at index 2 and is taken as the next two
      // characters. "en_U" throws StringIndexOutOfBoundsException. A variant is read only when a
      // second separator sits at index 5.
      if (idx == 2)
      {
        country = locale.substring(3, 5);
        idx = locale.indexOf("_", 3);
        if(idx == 5)
        {
          variant = locale.substring(6);
        }
      }
      userLocale = new Locale(language, country, variant);
    }

    if(Logger.isEnabled ( Logger.STATEMENT ))
    {
      Logger.log("Requested document locale: " + userLocale.toString(), Logger.STATEMENT);  
    }

    return userLocale;
  }

}
