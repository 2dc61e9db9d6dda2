/*
 * Turns a layout template and XML data into XSL-FO in memory and, when outputType is 3, also
 * renders that FO as a paged HTML file on a pool thread. transform first fills the FO buffer,
 * either through a reporting service in binary data mode or by printing the XSL-FO document and
 * running FOProcessor over the data. For paged output it creates a temp file and submits a
 * generatePagedHTML task that shares the FO buffer and the file name. It then polls until a
 * PagedHTMLReader opens that file, waits for the first page, and writes an HTML page with the page
 * count and a bookmark flag. The task keeps any exception in its failure field, which transform
 * checks only after the first page arrives.
 */
package oracle.xdo.servlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import oracle.xdo.XDOException;
import oracle.xdo.common.io.IOUtil;
import oracle.xdo.common.log.Logger;
import oracle.xdo.common.tmp.TmpFile;
import oracle.xdo.flowgenerator.html.PagedHTMLBookmark;
import oracle.xdo.flowgenerator.html.PagedHTMLReader;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.security.UserContextSaver;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.template.FOProcessor;
import oracle.xdo.template.online.dms.api.IReportingService;
import oracle.xdo.template.online.dms.common.IData;
import oracle.xdo.template.online.dms.mediation.ServiceMediator;
import oracle.xml.parser.v2.XMLDocument;

/**
 * Core processor for XDL layouts: builds the XSL-FO for the report and,
 * for paged HTML output, renders the paged HTML rendition in the background.
 */
public class XDLHTMLCoreProcessor
    extends XDLCoreProcessor
{
  protected void transform(ReportRequest  req,
                           InputStream    xmlData,
                           ReportContext  mContext,
                           Properties     p,
                           LayoutTemplate template,
                           byte           outputType,
                           java.util.Locale locale,
                           OutputStream   out,
                           Map<CoreProcessor.TransformProperties, Object> props) throws DataException
  {
    // Cancellation is read from the request stored in props, not from the req parameter, and a
    // canceled request returns before any buffer is created.
    ReportRequest request = (ReportRequest)props.get(TransformProperties.ReportRequest);
    if( request != null && request.isCanceled() ) {
      Logger.log("Request is canceled before formatting.", Logger.STATEMENT);
      return;
    }
    ByteArrayOutputStream fo = null;
    ByteArrayOutputStream xslfo = null;
    try
    {
      // Binary data mode decides which of the two routes produces the FO; both routes write into
      // the same fo buffer.
      boolean useBinaryData = ReportHelper.isBinaryDataMode(req, mContext);
      fo = new ByteArrayOutputStream();
      if (useBinaryData) {
        InputStream is = null;
        File xmlDataFile = null;
        XDOPrincipal xdopr = (XDOPrincipal)GlobalUser.get();
        try {
          is = getXslFoStream(req, mContext, template, p, locale, props);
          // The XML stream is turned into a file for the reporting service; the finally block
          // releases it together with the XSL-FO stream, even if loadData or generateReport
          // throws.
          xmlDataFile = TemporaryStorage.getFile(xmlData);
          String tzId = 
            UserContextSaver.getUserContextSaver().getReportTimeZoneId();
          IReportingService reportSerive = 
            ServiceMediator.instance().createReportingService(is, xmlDataFile, 
              locale, tzId, p);
          reportSerive.loadData();
          reportSerive.generateReport(fo, IData.FORMAT.FO);
        } finally {
          IOUtil.closeInputStream(is);
          TemporaryStorage.close(xmlDataFile);
        }
      } else {
        XMLDocument doc = getXslFo(req, mContext, template, p, locale, props);
        xslfo = new ByteArrayOutputStream();
        doc.print(xslfo);
        FOProcessor mFOProcessor = new FOProcessor();
        mFOProcessor.setConfig(p);
        // Locale precedence is the explicit locale first, then the template locale if it is
        // non-empty; otherwise the processor keeps its own default.
        if(locale != null) {
          mFOProcessor.setLocale(locale);
        } else if(template.getLocale() != null && !("".equals(template.getLocale()))) {
          mFOProcessor.setLocale(template.getLocale());
        }
        mFOProcessor.setTemplate(new ByteArrayInputStream(xslfo.toByteArray()) );
        mFOProcessor.setData(xmlData);
        mFOProcessor.setOutput(fo);
        // FO output
        mFOProcessor.setOutputFormat((byte) 19);
        // FO generation runs only when a request is present and not canceled; the processor is
        // registered with the request before generate is called.
        if( request != null ) {
          if( request.isCanceled() ) {
            Logger.log("Request is canceled before formatting.", Logger.STATEMENT);
          } else {
            request.add(mFOProcessor);
            mFOProcessor.generate();
          }
        }
      }

      // Generate the paged html rendition in background

      if( outputType != 3 )
      {
          // Any other output type ends here with only the FO built; the finally block below still
          // closes both buffers.
          return;
      }

      ExecutorService es_pool = PagedHTMLHelper.getThreadPool();
 
      List<Future<generatePagedHTML>> tasks = new ArrayList();
      // The temp directory comes from the system-temp-dir property and falls back to the JVM's
      // java.io.tmpdir.
      String tmpDir = p.getProperty("system-temp-dir");
      if (tmpDir == null) {
       tmpDir = System.getProperty("java.io.tmpdir");
      }
      File pagedHTMLFile = null;
      String pagedHTMLFileName = null;

      try
      {
       pagedHTMLFile = TmpFile.createTmpFile("paged-html", ".html", tmpDir);
       // The canonical path is the single name shared by the background task, the reader below and
       // the HTML written to out.
       pagedHTMLFileName = pagedHTMLFile.getCanonicalPath();

       // submit pagedHTML task
       generatePagedHTML pg = new generatePagedHTML(p, fo, null, 
                          locale, template, request, pagedHTMLFileName);
       // The future's result is the task itself. A failure inside run() is kept on the task, and
       // the wait for the first page below ends on it.
       Future<generatePagedHTML> future = es_pool.submit(pg, pg); 
         
       tasks.add(future); 
       /*
        * waiting for getting first page of paged-html rendition
        */
       PagedHTMLReader reader = new PagedHTMLReader();
       // Polling retries the open every 100 ms until waitingTime milliseconds have passed since
       // startTime; a waitingTime of 5000 allows about 50 retries.
       long startTime = System.currentTimeMillis();
       boolean isReady = reader.open(pagedHTMLFileName);
       while( ! isReady )
       {
        try
        {
          if( System.currentTimeMillis() <= startTime + PagedHTMLHelper.waitingTime )
          {
            Thread.sleep(100);
            isReady = reader.open(pagedHTMLFileName);
          }
          else 
          {
            Logger.log(new DataException("XDLHTMLCoreProcessor::transform failure due to Exceeding waiting time: "
                                                        +PagedHTMLHelper.waitingTime+ " for PagedHTMLReader open file ["+pagedHTMLFileName+"]"),
                                                        Logger.EXCEPTION);
            // This timeout, an IOException from open and an interrupted sleep all reach the catch
            // below, which wraps them in another DataException.
            throw new DataException("XDLHTMLCoreProcessor::transform failure due to Exceeding waiting time: "
                                                        +PagedHTMLHelper.waitingTime);
          }
        }
        catch (IOException ioe)
        {
          Logger.log(ioe, Logger.EXCEPTION);
          throw new DataException("Unable to open PagedHTMLReader");
        }
       } // while
       /*
        * wait until the first page is available in the paged html file
        */
       PagedHTMLHelper.waitForFirstPage(reader, future);
       // failure is volatile, so a value set on the pool thread is seen here after
       // waitForFirstPage returns.
       if( pg.failure != null )
       {
         throw new DataException(pg.failure);
       }
          
       String contextPath = null;
       // The context path is filled only for HTTP requests and stays null for others.
       if ( request != null && request instanceof HttpReportRequest )
       {
          HttpReportRequest req1 = (HttpReportRequest) request;
          contextPath = req1.getContextPath();
       }
         
       PagedHTMLBookmark rootBookmark = reader.getBookmark();
       // The bookmark flag is true only when a root bookmark exists and has at least one child; an
       // empty child list counts as no bookmarks.
       ArrayList<PagedHTMLBookmark> bookmarks = (rootBookmark != null ? rootBookmark.getChildren() : null);
       boolean bBookmark = true;
         
       if( bookmarks == null || bookmarks.size() <= 0)
         bBookmark = false;
         
       int count = reader.getPageCount();
       PagedHTMLHelper.printHTML(out, contextPath, pagedHTMLFileName, count, bBookmark);
         

      } // try
      catch( Exception e )
      {
        Logger.log(this, e, Logger.EXCEPTION);
        throw new DataException(e);
      }
    }
    catch (Exception e)
    {
      Logger.log(e, Logger.EXCEPTION);
      throw new DataException(e);
    }
    finally
    {
      // Closing a ByteArrayOutputStream has no effect, so the pool thread can still read fo with
      // toByteArray after transform returns.
      IOUtil.closeOutputStream(xslfo);
      IOUtil.closeOutputStream(fo);
    }
  }

  /**
   * Closes the two output streams and the two input streams, then releases the temporary file
   * through TemporaryStorage.
   */
  protected void finishProcess(OutputStream xmlData,
                               OutputStream dynamicBO,
                               InputStream in1,
                               InputStream in2,
                               File tempFile) {
    IOUtil.closeOutputStream(xmlData);
    IOUtil.closeOutputStream(dynamicBO);
    IOUtil.closeInputStream(in1);
    IOUtil.closeInputStream(in2);
    TemporaryStorage.close(tempFile);
  }

  /**
   * Runnable submitted to the pool that turns the FO buffer into a paged HTML file at
   * pagedHTMLFileName; it reports errors through failure instead of throwing.
   */
  public class generatePagedHTML
          implements Runnable {
      private Properties props                                = null;
      private ByteArrayOutputStream bos                       = null;
      private InputStream xmlData                             = null;
      private java.util.Locale locale                         = null;
      private LayoutTemplate template                         = null;
      private ReportRequest request                           = null;
      private String pagedHTMLFileName                        = null;
      /**
       * Written on the pool thread and read by transform on the request thread; it stays null when
       * the run succeeds or the request is canceled.
       */
      private volatile Exception failure                      = null;

      public generatePagedHTML(final Properties props,
                      final ByteArrayOutputStream bos,
                      final InputStream xmlData,
                      final java.util.Locale locale,
                      final LayoutTemplate template,
                      final ReportRequest request,
                      final String pagedHTMLFileName)
      {
          this.props = props;
          this.bos = bos;
          this.xmlData = xmlData;
          this.locale = locale;
          this.template = template;
          this.request = request;
          this.pagedHTMLFileName = pagedHTMLFileName;
      }

      public void run()
      {
          if (Logger.isDebugMode())
          {
              Logger.log("XDLHTMLCoreProcessor::generatePagedHTML starts **********", Logger.STATEMENT);
          }

          //this.request: passed in the HttpReportRequest object.
          if ( request != null && request instanceof HttpReportRequest )
          {
              HttpReportRequest request1 = (HttpReportRequest) request;
              // The file name is recorded on the HTTP request as the PagedHTMLFileName parameter
              // before formatting starts.
              request1.setParameter("PagedHTMLFileName",pagedHTMLFileName);
          }
          try
          {
               //set the paged HTML file to be generated
               props.put("paginated-html-filepath",pagedHTMLFileName);

               FOProcessor mFOProcessor = new FOProcessor();
               mFOProcessor.setConfig(props);
               if(locale != null)
               {
               mFOProcessor.setLocale(locale);
               }
               else if(template.getLocale() != null && !("".equals(template.getLocale())))
               {
               mFOProcessor.setLocale(template.getLocale());
               }

               // With no XML stream, the buffer is treated as finished FO data with a null
               // template; otherwise the buffer is the template and the stream is the data.
               if(xmlData == null)
               {
               mFOProcessor.setTemplate((String)null);
               mFOProcessor.setData(new ByteArrayInputStream(bos.toByteArray()));
               }
               else
               {
               mFOProcessor.setTemplate(new ByteArrayInputStream(bos.toByteArray()));
               mFOProcessor.setData(xmlData);
               }

               mFOProcessor.setOutput(pagedHTMLFileName);
               // paged HTML output
               mFOProcessor.setOutputFormat((byte) 37);

              // As in transform, generation runs only for a present, non-canceled request; a
              // canceled request leaves the file unwritten and failure null.
              if( request!= null )
              {
                  if( request.isCanceled() )
                  {
                      if (Logger.isDebugMode())
                      {
                          Logger.log("Request is canceled before formatting.", Logger.STATEMENT);
                      }
                  }
                  else
                  {
                      request.add(mFOProcessor);
                      //Generate in background
                      mFOProcessor.generate();
                  }
              } // if (request !=null)
          }
          catch (XDOException xdoe)
          {
              // The exception is stored before logging so that transform can rethrow it after the
              // wait for the first page.
              failure = xdoe;
              Logger.log(this, xdoe, Logger.EXCEPTION);
              return ;
          }
          catch( Exception e )
          {
              failure = e;
              Logger.log(this, e, Logger.EXCEPTION);
              return;
          }
          finally
          {
              // Runs on every exit path, including the returns in the catch blocks; xmlData is
              // null for tasks built by transform.
              IOUtil.closeOutputStream(bos);
              IOUtil.closeInputStream(xmlData);
          }
      }
  }
  
}
