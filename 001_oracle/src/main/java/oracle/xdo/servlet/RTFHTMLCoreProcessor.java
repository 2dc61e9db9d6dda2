/*
 * Renders a report layout as paged HTML by handing formatting to a pooled background task, then
 * writing a response once the first page exists. transform resolves the layout and an optional
 * style template and obtains the template stream. For output type 3 it creates a temp file,
 * submits a generatePagedHTML task that writes into that file, and polls with PagedHTMLReader
 * until the file opens and the first page arrives. The calling thread and the task share only the
 * temp file path and the task's failure field, which transform checks after waiting. The task
 * closes the template and data streams it is given; transform's finally block also closes the
 * template stream.
 */
package oracle.xdo.servlet;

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
import oracle.xdo.common.log.Logger;
import oracle.xdo.common.tmp.TmpFile;
import oracle.xdo.flowgenerator.html.PagedHTMLBookmark;
import oracle.xdo.flowgenerator.html.PagedHTMLReader;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.resources.catalog.CatalogService;
import oracle.xdo.servlet.resources.catalog.Layout;
import oracle.xdo.servlet.resources.catalog.Load;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xdo.template.FOProcessor;

public class RTFHTMLCoreProcessor extends RTFCoreProcessor
{
  @Override
  protected void transform(ReportRequest req, InputStream xmlData, ReportContext context,
                         Properties props, LayoutTemplate template,
                         byte outputType, Locale locale, OutputStream out,
                         Map<TransformProperties, Object> transformProperties) throws DataException
  {
    // The cancellation check uses the request stored in transformProperties, not the req argument.
    // The same request is later handed to the background task, which formats nothing when it is
    // null or canceled.
    ReportRequest request = (ReportRequest) transformProperties.get(TransformProperties.ReportRequest);
    
  if (request != null && request.isCanceled()){   
     
    if (Logger.isDebugMode())
        Logger.log("Request is canceled before formatting.", Logger.STATEMENT);      
      return;
  }

    Layout layout = template.getCatalogLayout();
    // A missing catalog layout ends the call here, before the try block, so no stream has been
    // opened and the finally block does not run.
    if (layout == null) throw new DataException("Layout not found: " + template.getFileName());

    Layout styleLayout = null;
    InputStream[] is = null; 
    InputStream templateInputStream = null;
    
    try {
      // A style template is looked up only when the template allows a master template and the
      // context names a style path. A catalog read error is logged and rethrown, while an empty
      // set of style streams is only logged and processing goes on without them.
      if (!template.isMasterTemplateDisabled()) {
        String styleTemplatePath = context.getStyleTemplatePath();
        if (styleTemplatePath != null) {
          CatalogService service = GlobalContext.getCatalogService();
          try {
            styleLayout = (Layout) service.get(styleTemplatePath, Load.Entire);
          } catch (IOException e) {
            Logger.log(this, "Style template path: " + styleTemplatePath, Logger.EXCEPTION);
            Logger.log(this, e, Logger.EXCEPTION);
            throw new DataException(e);
          }
          if (styleLayout != null) {
            is = getStyleTemplateStreams(styleLayout, locale);
            if (is == null || is.length == 0) {
              Logger.log(this, "Failed to read style template: " + styleTemplatePath, Logger.ERROR);
            }
          }
        }
      }
      // RTF templates are turned into an XSL-FO stream here, merged with the style layout and
      // style streams when they exist.
      if ("rtf".equalsIgnoreCase(template.getType())){
        templateInputStream = getXSLFOFile(template, locale, props, styleLayout, is);
      }
      else{
    	//Provide templateInputStream when template type is *not* rtf (i.e. fo),
    	//styleLayout and style streams are ignored at this point.
      	templateInputStream = layout.getDefaultTemplate().getInputStream();
      }
        
      // only HTML output is rendered as paged HTML
      if (outputType != 3)
        return;

      ExecutorService es_pool = PagedHTMLHelper.getThreadPool();          
      List<Future<generatePagedHTML>> tasks = new ArrayList<Future<generatePagedHTML>>();                     
      String tmpDir = props.getProperty("system-temp-dir");
      if (tmpDir == null){
        tmpDir = System.getProperty("java.io.tmpdir");
      }                   
      File pagedHTMLFile = null;
      String pagedHTMLFileName = null;
      try{
        pagedHTMLFile = TmpFile.createTmpFile("paged-html", ".html", tmpDir);
        pagedHTMLFileName = pagedHTMLFile.getCanonicalPath();
        // The canonical path is the only link between this thread and the task: the task formats
        // into that file and the reader below opens it.
        generatePagedHTML pg = new generatePagedHTML(props, templateInputStream, xmlData, locale, template, request, pagedHTMLFileName);
        // The cast picks the submit overload that takes a result object, so the future yields the
        // task itself when it completes.
        Future<generatePagedHTML> future = es_pool.submit((Runnable)pg, pg);                  
        tasks.add(future);               
 
        PagedHTMLReader reader = new PagedHTMLReader();            
        long startTime = System.currentTimeMillis();
        // open returns false until the task has produced a readable file, so it is retried every
        // 100 ms. The wait ends with a DataException once more than PagedHTMLHelper.waitingTime
        // milliseconds have passed since startTime, and also when open throws IOException.
        boolean isReady = reader.open(pagedHTMLFileName);
        while (isReady == false){
          try{
            if (System.currentTimeMillis() > (startTime + PagedHTMLHelper.waitingTime)){
              Logger.log(new DataException("RTFHTMLCoreProcessor::transform failure due to: Exceeding waiting time: " + PagedHTMLHelper.waitingTime + " for PagedHTMLReader open file [" + pagedHTMLFileName + "]"), Logger.EXCEPTION);
              throw new DataException("RTFHTMLCoreProcessor::transform failure due to: Exceeding waiting time: " + PagedHTMLHelper.waitingTime); 
            }
            else{
              Thread.sleep(100);
              isReady = reader.open(pagedHTMLFileName);
            }
          }
          catch(IOException ioe){
            Logger.log(ioe, Logger.EXCEPTION);
            throw new DataException("Unable to open PagedHTMLReader"); 
          }
        }
      
        //after PagedHTMLReader is open, wait for the first page to arrive, or the task to fail
        PagedHTMLHelper.waitForFirstPage(reader, future);
        // failure is volatile, so an exception caught on the pool thread is visible here. It is
        // rethrown as a DataException, which the catch below logs and wraps once more.
        if (pg.failure != null){
          throw new DataException(pg.failure);
        }
        // Only HTTP requests carry a context path; for other requests it stays null and is passed
        // to printHTML as null.
        String contextPath = null;
        if (request != null && request instanceof HttpReportRequest) 
           contextPath = ((HttpReportRequest)request).getContextPath();
        
        PagedHTMLBookmark rootBookmark = reader.getBookmark();
        ArrayList<PagedHTMLBookmark> bookmarks = (rootBookmark != null) ? rootBookmark.getChildren():null;
       
        boolean bBookmark = true;
        // Bookmark navigation is enabled only when a root bookmark exists and has at least one
        // child.
        if (bookmarks== null || bookmarks.size() <= 0)
          bBookmark = false;
          
        int count = reader.getPageCount();            
        PagedHTMLHelper.printHTML(out, contextPath, pagedHTMLFileName, count, bBookmark);                      
      }
      catch(Exception e){
        Logger.log(this, e, Logger.EXCEPTION);
        throw new DataException(e);
      }
  }
  finally{
    // Runs on every exit after the layout check, including the early return for other output
    // types. It closes the template stream and each non-null style stream.
    IOUtil.closeInputStream(templateInputStream);
    if (is != null && is.length > 0)
      for (InputStream s : is)
        if (s != null) IOUtil.closeInputStream(s);
  }
}

/**
 * Closes both data outputs and both inputs, then releases the temp file through TemporaryStorage.
 */
@Override
protected void finishProcess(OutputStream xmlData, OutputStream dynamicBO, InputStream in1, InputStream in2, File tempFile)
{
  IOUtil.closeOutputStream(xmlData);
  IOUtil.closeOutputStream(dynamicBO);
  IOUtil.closeInputStream(in1);
  IOUtil.closeInputStream(in2);
  TemporaryStorage.close(tempFile);
}

/**
 * Generate paged html in the background thread
 */
public class generatePagedHTML implements Runnable
{
  private Properties props = null;
  private InputStream templateInputStream = null;
  private InputStream xmlData = null;
  private Locale locale = null;
  private LayoutTemplate template = null;
  private ReportRequest request = null;
  private String pagedHTMLFileName = null;
  /**
   * Written on the pool thread and read by transform after waitForFirstPage, hence volatile; it
   * stays null when no exception was caught.
   */
  private volatile Exception failure = null;

  public generatePagedHTML(Properties props, InputStream templateInputStream, InputStream xmlData, Locale locale,
                           LayoutTemplate template, ReportRequest request, String pagedHTMLFileName)
  {
    this.props = props;    
    this.templateInputStream = templateInputStream;
    this.xmlData = xmlData;
    this.locale = locale;
    this.template = template;
    this.request = request;     
    this.pagedHTMLFileName = pagedHTMLFileName;
  }

  /**
   * Publishes the temp file path as a request parameter and as the paginated-html-filepath config
   * property, then runs FOProcessor from the template and data streams into that file.
   */
  public void run()
  {      
    if (Logger.isDebugMode())
      Logger.log("RTFHTMLCoreProcessor::generatePagedHTML starts **********", Logger.STATEMENT);        
    
    if (request != null && request instanceof HttpReportRequest){      
      ((HttpReportRequest)request).setParameter("PagedHTMLFileName", pagedHTMLFileName);
    }
    try{
      props.put("paginated-html-filepath", pagedHTMLFileName); 
      FOProcessor mFOProcessor = new FOProcessor();
      mFOProcessor.setConfig(props);

      // An explicit locale takes precedence. Otherwise the template's locale is used when it is
      // non-empty, and if neither is available no locale is set.
      if (locale != null) 
         mFOProcessor.setLocale(locale);
      else if (template.getLocale() != null && !"".equals(template.getLocale()))
         mFOProcessor.setLocale(template.getLocale());
      
      mFOProcessor.setTemplate(templateInputStream);           
      mFOProcessor.setData(xmlData);
      mFOProcessor.setOutput(pagedHTMLFileName);
      mFOProcessor.setOutputFormat((byte) 37);
      
      // Formatting runs only when a request is present and not canceled, and the processor is
      // added to the request before generate is called.
      if (request != null){
         if (request.isCanceled()){
            if (Logger.isDebugMode())
               Logger.log("Request is canceled before formatting.", Logger.STATEMENT);
         }
         else{
            request.add(mFOProcessor);
            mFOProcessor.generate();
         }
      }
    }        
    catch (XDOException xdoe){
      // Exceptions are stored for transform to rethrow rather than propagated, because run has no
      // caller on the pool thread to receive them.
      failure = xdoe;
      Logger.log(this, xdoe, Logger.EXCEPTION);          
    }
    catch(Exception e){
      failure = e;
      Logger.log(this, e, Logger.EXCEPTION);          
    }
    
    finally{         
      // Both streams given to the task are closed here whether or not formatting ran.
      IOUtil.closeInputStream(templateInputStream);
      IOUtil.closeInputStream(xmlData);      
    }
  }
}

}
