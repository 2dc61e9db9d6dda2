/*
 * Delivers one scheduled report output file as an email attachment. processDelivery checks that
 * the job targets the EMAIL channel and prepares process-wide state: the application root path,
 * GlobalContext and the delivery configuration. It then picks the charset, the encoding and the
 * attachment's content type and suffix, and hands off to deliver. deliver builds the
 * delivery-service properties, starts a monitoring event when a job id is present and unpacks a
 * zipped HTML document through extractHtmlFromZipFile when asked. It sends the mail, maps the
 * service status onto DeliveryProcessor.Status and updates the delivery status table. Failures are
 * logged and rethrown as ProcessingException.
 */
package oracle.xdo.enterpriseScheduler.delivery;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.xdo.delivery.DeliveryUtil;
import oracle.xdo.enterpriseScheduler.DeliveryProcessor;
import oracle.xdo.enterpriseScheduler.util.ProcessorUtil;
import oracle.xdo.enterpriseScheduler.util.TableHandler;
import oracle.xdo.service.delivery.DeliveryException;
import oracle.xdo.service.delivery.DeliveryService;
import oracle.xdo.service.delivery.DeliveryStatus;
import oracle.xdo.service.delivery.impl.DeliveryServiceImpl;
import oracle.xdo.servlet.DocumentFormat;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.SavedDocumentFormat;
import oracle.xdo.servlet.SystemProperties;
import oracle.xdo.servlet.TemporaryStorage;
import oracle.xdo.servlet.monitor.ReportDeliveryEvent;
import oracle.xdo.servlet.resources.ConfigProvider;
import oracle.xdo.servlet.resources.ResourceNotFoundException;
import oracle.xdo.servlet.scheduler.Constants;
import oracle.xdo.servlet.scheduler.ProcessingException;
import oracle.xdo.servlet.scheduler.Util;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.admin.delivery.DeliveryConfigHandler;

/**
 * Deliver report through email.
 */

public class EmailProcessor implements DeliveryProcessor, Constants
{
  /**
   * Process a delivery to email. 
   * @param jobProperties Job properties
   */ 
  public DeliveryProcessor.Status processDelivery(Properties jobProperties) 
    throws ProcessingException
  {
    ProcessorUtil.logProcedure("EmailProcessor.processDelivery", "begin");

    //Checking to see if we are indeed called to deliver to THIS channel
    String method = jobProperties.getProperty("d_method");  
    // The channel check ignores case, so "email" also passes. It runs before the try block, so
    // this exception is not rewrapped by the catch clauses below.
    if ((!method.equalsIgnoreCase("EMAIL")))
    {
      String err = "Wrong channel message: DELIVERY_METHOD=["+method+"]";
      ProcessorUtil.logException("EmailProcessor.processDelivery", err);
      throw new ProcessingException(err);
    }

    String deliveryIdStr = jobProperties.getProperty("delivery_id");
    // -1 stands for "no delivery id" and is still passed to updateDeliveryStatusDetail just below.
    int deliveryId = -1;
    if (deliveryIdStr != null && deliveryIdStr.length() > 0) 
    {
      deliveryId = Integer.parseInt(deliveryIdStr);
    }

    TableHandler handler = new TableHandler();
    String msg = TableHandler.createDiagnosticMessage("IN_EMAIL_PROCESSOR");
    handler.updateDeliveryStatusDetail(deliveryId, msg);


    String tmpDocFilename = null;
    String tmpdir = null;
    InputStream configIn = null;
    
    try
    {
      // The root path is a process-wide system property. Only a job that finds it unset fills it
      // from its own properties, and later jobs keep that value.
      if (SystemProperties.getProperty("APPLICATION_ROOT_PATH") == null)
      {
        SystemProperties.setProperty("APPLICATION_ROOT_PATH",
                                     (String) jobProperties.get("APPLICATION_ROOT_PATH"));
      }
      ProcessorUtil.logStatement("EmailProcessor.processDelivery", "APPLICATION_ROOT_PATH=["+SystemProperties.getProperty("APPLICATION_ROOT_PATH")+"]");

      DeliveryService dservice = null;
      String locale = null;
      String tz = null;
      String cal = null;
      String charset = null;
      String encoding = null;
      DeliveryProcessor.Status status = DeliveryProcessor.Status.DELIVERY_IN_PROCESS;

      // A blank or missing locale, time zone or calendar falls back to the JVM default or
      // GREGORIAN. In this method tz and cal are only logged.
      locale = jobProperties.getProperty("LOCALE");
      if(locale == null || locale.length() == 0)
        locale = Locale.getDefault().toString();

      tz = jobProperties.getProperty("TIMEZONE");
      if(tz == null || tz.length() == 0)
        tz = TimeZone.getDefault().getID();
      
      cal = jobProperties.getProperty("CALENDAR");
      if(cal == null || cal.length() == 0)
        cal = "GREGORIAN";

      charset = "UTF-8";
      encoding = "B";
      // UTF-8 with encoding "B" is the default. Only an explicit use_utf8 of "false" switches to
      // the mail charset and encoding that NLSMapper returns for the locale's first two
      // characters, e.g. "fr" taken from "fr_FR".
      if (jobProperties.getProperty("use_utf8") != null && jobProperties.getProperty("use_utf8").equals("false"))
      {
        charset =  NLSMapper.getMailCharset(NLSMapper.getLanguage(11, 10, locale.substring(0,2))); 
        encoding =  NLSMapper.getMailEncoding(NLSMapper.getLanguage(11, 10, locale.substring(0,2))); 
      }
      
      ProcessorUtil.logStatement("EmailProcessor.processDelivery",
                                 "TZ=["+tz+"]::"+
                                 "CAL=["+cal+"]::"+
                                 "CHARSET=["+charset+"]::"+
                                 "ENCODING=["+encoding+"]::"+
                                 "LOCALE=["+locale+"]");

      // GlobalContext is initialized at most once per process, from the server config file under
      // the application root. The strings are joined directly, so the root path must already end
      // with a separator.
      if( !GlobalContext.isInitilized() )
      {
        String cofigFile = 
          SystemProperties.getProperty("APPLICATION_ROOT_PATH") +  
          "WEB-INF/xmlp-server-config.xml";
        GlobalContext.init(cofigFile);
      }

      ConfigProvider provider = GlobalContext.getConfigProvider();
      if( provider == null )
      {
        String err = "Configuration provider is not properly initialized";
        ProcessorUtil.logException("EmailProcessor.processDelivery", 
                                   err + "::" +
                                   "REPORT_URL=["+jobProperties.getProperty("report_url")+"]"+
                                   "::JOB_ID=["+jobProperties.getProperty("jobid")+"]"+
                                   "::OUTPUT_ID=["+jobProperties.getProperty("output_id")+"]");
        throw new ProcessingException(err);
      }

      // The root path and the temp-dir property are concatenated as they are to form the working
      // directory. deliver uses it for buffering, directory mappings and zip extraction.
      tmpdir = 
        SystemProperties.getProperty("APPLICATION_ROOT_PATH") +  
        SystemProperties.getProperty("xdo-servlet-temp-dir");
          
      try
      {
        // From here on the config stream is closed in the finally block, whatever happens
        // afterwards.
        configIn = provider.getDeliveryConfig();
      }
      catch (ResourceNotFoundException e)
      {
        String err = "Delivery config not found:" + e.getMessage() + ProcessorUtil.getStackTrace(e);
        ProcessorUtil.logStatement("EmailProcessor.processDelivery", err);
        throw new ProcessingException(err);
      }

      if( configIn == null )
      {
        String err = "the delivery config file (Admin/Delivery/xdodelivery.cfg) not found";
        ProcessorUtil.logStatement("EmailProcessor.processDelivery", err);
        throw new ProcessingException(err);
      }
      // Passwords in the delivery configuration are decrypted before the service is built from it.
      dservice = new DeliveryServiceImpl( DeliveryConfigHandler.decryptPassword( configIn ) );

      tmpDocFilename = jobProperties.getProperty("document_name");
      File f = new File(tmpDocFilename);
      // A missing, unreadable or empty document is rejected before any mail work starts. deliver
      // repeats the same check on the same file.
      if (!f.exists() || !f.canRead() || f.length() == 0)
      {
        String err = "Document to be delivered not found ::DOC_FILE="+
                     "[" + tmpDocFilename + "]";                       
        ProcessorUtil.logException("EmailProcessor.processDelivery", 
                                   err + "::" +
                                   "REPORT_URL="+
                                   "[" + jobProperties.getProperty("report_url") + "]"+
                                   "::JOB_ID="+
                                   "[" + jobProperties.getProperty("jobid") + "]"+
                                   "::OUTPUT_ID="+
                                   "[" + jobProperties.getProperty("output_id") + "]" +
                                   "::DELIVERY_ID="+
                                   "[" + jobProperties.getProperty("delivery_id") + "]"
                                   );
        throw new ProcessingException( err );
      }

      String outputFormat = jobProperties.getProperty("OUTPUT_FORMAT");
      if(outputFormat == null) //default fall back format, if output format still not found
        outputFormat = "xml";
      
      String docContentType = "application/octet-stream";
      String docFileExtension = ".xml";
      SavedDocumentFormat df = null;

      String doc_content_type = jobProperties.getProperty( "doc_content_type" );
      
      // A doc_content_type of "zip" forces the ZIP format. Otherwise the output format is looked
      // up lower-cased, then with its original case. If neither matches, the attachment keeps
      // application/octet-stream and ".xml".
      if ( "zip".equalsIgnoreCase( doc_content_type ) )
      {
        df = SavedDocumentFormat.ZIP;
      }
      else
      {
        df = SavedDocumentFormat.get(outputFormat.toLowerCase());
      }
      if(df==null)
        df = SavedDocumentFormat.get(outputFormat);
          
      if(df != null)
      {
        docContentType = df.getHTTPContentType();
        docFileExtension = df.getFileSuffix();
      }

      try
      {
        status =  deliver(dservice, 
                      tmpDocFilename, 
                      docContentType,
                      docFileExtension,
                      charset, encoding, jobProperties, tmpdir);
          
        ProcessorUtil.logProcedure("EmailProcessor.processDelivery", "end");
      }
      catch (ProcessingException e)
      {
        // The ProcessingException is rewrapped here, and the outer catch below catches the new one
        // again, so the original message ends up nested twice.
        String err = "deliver API call throw ProcessingException::::" + e.getMessage() + ProcessorUtil.getStackTrace(e);
        ProcessorUtil.logException("EmailProcessor.processDelivery", err);
        throw new ProcessingException(err);
      }
        
      return status;
    }

    catch(Exception e)
    {
      // Any other failure after the channel check is logged with its stack trace and rethrown as
      // ProcessingException, including failures from GlobalContext, the config provider or the
      // file checks.
      String err = "Exception happened when delivery document to email::"+
                   e.getMessage()+"::"+ProcessorUtil.getStackTrace(e);
      ProcessorUtil.logException("EmailProcessor.processDelivery", err);
      throw (new ProcessingException(err));
    }
    finally
    {
      try
      {
        // The config stream is closed on success and on every exception path. A close failure is
        // only logged, so it cannot replace the returned status or the thrown exception.
        if( configIn != null )
        {
          configIn.close();
        }
      }
      catch( Exception e )
      {
        ProcessorUtil.logException("EmailProcessor.deliver", "Error closing configuration inputstream::"+e.getMessage()
                                                      +"::"+ProcessorUtil.getStackTrace(e));
      }
      configIn = null;
    }
  }

  /**
   * Deliver a document to email
   * @param dservice the delivery service
   * @param pFilename name of the document file to send
   * @param pContentType content type of the document
   * @param pDocFileExtension file extension of the attachment
   * @param pCharset mail charset
   * @param pEncoding mail encoding
   * @param prop properties used to retrieve parameters
   * @param tmpdir temporary directory
   */
  private DeliveryProcessor.Status deliver( DeliveryService dservice,
                                            String pFilename,
                                            String pContentType,
                                            String pDocFileExtension,
                                            String pCharset,
                                            String pEncoding,
                                            Properties prop,
                                            String tmpdir)
    throws ProcessingException
  {
    ProcessorUtil.logProcedure("EmailProcessor.deliver", "begin");

    String report_url = prop.getProperty("report_url");
    long eventToken = 0;
    String method = null;
    Properties dprop = null;
    InputStream in = null;
    DeliveryStatus st = null;
    boolean bZippedHTML = false;
    DeliveryProcessor.Status status = DeliveryProcessor.Status.DELIVERY_IN_PROCESS;

    TableHandler handler = new TableHandler();
    String msg = "";

    String jobId = prop.getProperty("jobid");
    String outputId = prop.getProperty("output_id");
    String deliveryId = prop.getProperty("delivery_id");
  
    // HTML and XML attachments get the mail charset appended, e.g. text/html becomes
    // "text/html;charset=UTF-8" with the default charset.
    if(pContentType.equalsIgnoreCase("text/html") || 
       pContentType.equalsIgnoreCase("text/xml") )
      pContentType += ";charset="+pCharset;

    String doc_content_type = prop.getProperty( "doc_content_type" );

    // For zipped HTML the attachment is sent with the HTML content type and suffix, overriding the
    // ZIP type chosen by processDelivery. The charset suffix above is not added in this case.
    if ( "zip".equalsIgnoreCase( doc_content_type ) )
    {
      bZippedHTML = true;
      pContentType = DocumentFormat.HTML.getHTTPContentType();
      pDocFileExtension = DocumentFormat.HTML.getFileSuffix();
    }

    try 
    {
      File f = new File(pFilename);
      if (!f.exists() || !f.canRead() || f.length() == 0)
      {
        String err = "Document file to deliver not found : " + pFilename;
        ProcessorUtil.logStatement("EmailProcessor.deliver", err);
        throw new ProcessingException(err);
      }

      method = prop.getProperty("d_method");
      
      // The channel is checked again against this method's own properties. A mismatch is wrapped
      // by the outer catch into another ProcessingException.
      if(!method.equalsIgnoreCase("EMAIL"))
      {
        String err = "EmailProcessor got wrong delivery channel message : " + method;
        throw new ProcessingException(err);
      }

      String fromAddress = null;
      boolean isBurstingJob = false;
      String bursting = prop.getProperty("is_bursting");
      if ( bursting != null )
      {
          isBurstingJob = bursting.equals("true");
      }

      // Bursting jobs always take the sender from d_emaild_from.
      if( isBurstingJob)
      {
        fromAddress = prop.getProperty( "d_emaild_from" );
      }
      else  //non-bursting, use the user's settings for FROM address if any
      {
        fromAddress = GlobalContext.getProperty("EMAIL_FROM_ADDRESS");
        // For other jobs, the server-wide EMAIL_FROM_ADDRESS is used only when it is set and the
        // job's d_emaild_from equals this fixed default value. In every other case the job's own
        // d_emaild_from is the sender.
        if( fromAddress == null || !"report-sender@mail.example".equals(prop.getProperty( "d_emaild_from" )))
          fromAddress = prop.getProperty( "d_emaild_from" );
      }

      ReportDeliveryEvent event = null;

      // A monitoring event is started only when the job has an id. Each outcome below calls stop
      // or abort with the token returned by start.
      if( jobId != null && jobId.length() > 0 )
      {
        event = new ReportDeliveryEvent(report_url);
        event.setJobId(jobId);
        event.setFileSize(f.length());
        event.setMethod(method);
        event.setOutputName(prop.getProperty("OUTPUT_NAME"));
        
        event.setProperty("content_type", pContentType);
        event.setProperty("from", fromAddress);
        event.setProperty("to", prop.getProperty( "d_emaild_to" ));
        event.setProperty("cc", prop.getProperty( "d_emaild_cc" ));
        event.setProperty("bcc", prop.getProperty( "d_emaild_bcc" ));
        event.setProperty("reply_to", prop.getProperty( "d_emaild_replyto" ));
        event.setProperty("subject", prop.getProperty( "d_emaild_subject" ));
        eventToken = event.start();
      }

      in = new FileInputStream(pFilename);

      dprop = new Properties();
      
      // Buffering to disk is enabled only when a non-blank temporary directory is known.
      if (tmpdir != null && tmpdir.trim().length() > 0)
      {
         dprop.setProperty("TEMP_DIR:String", tmpdir);
         dprop.setProperty("BUFFERING_MODE:Boolean", "true");
      }

      Hashtable<String, String> h = new Hashtable<String, String>();
      // A trailing separator is added so that the mapped directory and the current directory can
      // be joined with file names directly.
      if(!tmpdir.endsWith("/") && !tmpdir.endsWith("\\"))
        tmpdir += File.separatorChar;
                
      // Maps this path prefix to the local temp directory. The mapping is passed to the delivery
      // service together with the current directory, charset and encoding.
      h.put("/xmlpserver/xdo/tmp/", tmpdir);

      ProcessorUtil.logStatement("EmailProcessor.deliver", "LOGICAL_IMAGE_TEMP_DIR and SMTP_CURRENT_DIRECTORY=[" + tmpdir + "]");
      dprop.put("SMTP_DIRECTORY_MAPPINGS:Hashtable", h);
      dprop.put("SMTP_CURRENT_DIRECTORY:String", tmpdir);
      dprop.put("SMTP_CHARSET:String", pCharset);
      dprop.put("SMTP_ENCODING:String", pEncoding);
      
      //Get locale
      String localeStr = prop.getProperty("LOCALE");
      if(localeStr == null || localeStr.length() == 0)
        localeStr = Locale.getDefault().toString();
      Locale locale = Util.getLocale(localeStr);

      ProcessorUtil.logStatement("EmailProcessor.deliver",
                                  "CHARSET=["+pCharset+"]"+
                                  "CONTENT_TYPE=["+pContentType+"]::"+
                                  "ENCODING=["+pEncoding+"]::"+
                                  "LOCALE=["+prop.getProperty("LOCALE")+"]");

      String outputName = prop.getProperty("OUTPUT_NAME");
      String reportUrl = prop.getProperty("report_url");
      String jobName = prop.getProperty( "ujobname" );
      
      // A blank output name falls back to a localized "Output" label plus the output id, e.g.
      // Output_42. The attachment name is this name followed by the file suffix.
      if(outputName == null || outputName.trim().length() == 0)
        outputName = NLSUtils.getString(locale, "OUTPUT", "Output")+"_"+outputId;
      // Used only when d_emaild_subject is absent; an empty subject is sent as it is. The default
      // joins a localized title, the job name, the report URL and the output name with colons.
      String defaultSubject = NLSUtils.getString(locale, "ORACLE_BIP_SCHEDULING_JOB", "Oracle BI Publisher Scheduling Job") + ":" + jobName + ":" + reportUrl + ":" + outputName;

      try
      {
        msg  = "[EmailProcessor]Trying to deliver to email";
        ProcessorUtil.logEvent("EmailProcessor.deliver",
                                  msg + "\n" +
                                  "FILE_NAME=["+outputName+pDocFileExtension+"]::\n"+
                                  "FROM=["+fromAddress+"]::\n"+
                                  "TO=["+prop.getProperty( "d_emaild_to" )+"]::\n"+
                                  "CC=["+prop.getProperty( "d_emaild_cc" )+"]::\n"+
                                  "BCC=["+prop.getProperty( "d_emaild_bcc" )+"]::\n"+
                                  "REPLY_TO=["+prop.getProperty( "d_emaild_replyto" )+"]::\n"+
                                  "JOB_ID=["+jobId+"]::\n" +
                                  "OUTPUT_ID=["+outputId+"]::\n" +
                                  "DELIVERY_ID=["+deliveryId+"]" );

        // The status table is updated only when a delivery id is present, both here and after
        // delivery.
        if (deliveryId != null && deliveryId.length() > 0)
        {
          msg = TableHandler.createDiagnosticMessage("DELIVERING_TO_EMAIL_SERVER");
          handler.updateDeliveryStatusDetail(Integer.parseInt(deliveryId), msg);
        }

        // The file stream is read as a zip. The first HTML entry becomes the stream handed to
        // deliverToEmail, and the other entries are written under tmpdir, where the directory
        // mapping points. If no HTML entry exists, in becomes null.
        if ( bZippedHTML )
        {
          in = extractHtmlFromZipFile( tmpdir, in );
        }

        // The returned status, not an exception, decides the outcome below.
        st = dservice.deliverToEmail(in, outputName+pDocFileExtension, pContentType, fromAddress,  
                              prop.getProperty( "d_emaild_to" ),
                              prop.getProperty( "d_emaild_cc" ),
                              prop.getProperty( "d_emaild_bcc" ),
                              prop.getProperty( "d_emaild_replyto" ),
                              prop.getProperty( "d_emaild_subject" ) == null? defaultSubject : prop.getProperty( "d_emaild_subject" ),
                              prop.getProperty( "d_emaild_body" ),
                              null, 
                              dprop);

        msg  = "[EmailProcessor]Delivery to email completed";
        // Successful, warning and in-process statuses stop the event. Any other status aborts it
        // and yields FAILED_DELIVERY, and the method still returns normally rather than throwing.
        if (st.getStatus() == DeliveryService.STATUS_SUCCESSFUL)
        {
          if( event != null )
            event.stop(eventToken);
          status = DeliveryProcessor.Status.SUCCESS_DELIVERY;
          msg += " successfully." + st.getMessage(); 
        }
        else if(st.getStatus() == DeliveryService.STATUS_SUCCESSFUL_WITH_WARNINGS)
        {
          if( event != null )
            event.stop(eventToken);
          status = DeliveryProcessor.Status.SUCCESS_DELIVERY_WITH_WARNING;
          msg += " with warning. " + st.getMessage(); 
        }
        else if(st.getStatus() == DeliveryService.STATUS_SERVER_IN_PROCESS) // delivery still in progress
        {
          if( event != null )
            event.stop(eventToken);
          status = DeliveryProcessor.Status.DELIVERY_IN_PROCESS;
          msg += ", with IN PROCESS status. " + st.getMessage();
        }
        else
        {
          if( event != null )
            event.abort(eventToken);
          status = DeliveryProcessor.Status.FAILED_DELIVERY;
          msg += " with failure. " + st.getMessage(); 
        }
    
        ProcessorUtil.logEvent("EmailProcessor.deliver", 
                                  msg + "\n" +
                                  "FILE_NAME=["+outputName+pDocFileExtension+"]::"+
                                  "FROM=["+fromAddress+"]::\n"+
                                  "TO=["+prop.getProperty( "d_emaild_to" )+"]::\n"+
                                  "CC=["+prop.getProperty( "d_emaild_cc" )+"]::\n"+
                                  "BCC=["+prop.getProperty( "d_emaild_bcc" )+"]::\n"+
                                  "REPLY_TO=["+prop.getProperty( "d_emaild_replyto" )+"]::\n"+
                                  "JOB_ID=["+jobId+"]::\n" +
                                  "OUTPUT_ID=["+outputId+"]::\n" +
                                  "DELIVERY_ID=["+deliveryId+"]" );

        if (deliveryId != null && deliveryId.length() > 0)
        {
          // The completion message is wrapped as a diagnostic and written together with the final
          // status through the job properties.
          msg = TableHandler.createDiagnosticMessage("DELIVERY_COMPLETED", msg);
          handler.updateDeliveryStatus(prop, '0', msg);
        }

        ProcessorUtil.logProcedure("EmailProcessor.deliver", "end");
        return status;
      }
      catch(DeliveryException e) 
      {
        // A DeliveryException aborts the event with its cause. The resulting ProcessingException
        // then passes through the outer catch, which wraps it once more.
        if( event != null )
          event.abort(eventToken, e);
        String err = "Email delivery failed with DeliveryException::"+e.getMessage()+"::"+ProcessorUtil.getStackTrace(e);
        throw(new ProcessingException(err));
      }
    }
    catch(Exception e) 
    {
      // Any exception raised before or outside the delivery call, such as a failed file open or
      // zip extraction, ends here without aborting the event.
      String err = "Email delivery failed with Exception::"+
                    e.getMessage()+"::"+ProcessorUtil.getStackTrace(e);
      throw(new ProcessingException(err));
    }
    finally
    {
      try
      {
        if( in != null )
        {
          in.close();
        }
      }
      catch( Exception e )
      {
        ProcessorUtil.logException("EmailProcessor.deliver", "Error closing file inputstream::"+e.getMessage()
                                                      +"::"+ProcessorUtil.getStackTrace(e));
      }
      in = null;
    }

  }


/**
 * Compares canonical paths, so ".." segments and symbolic links are resolved first. The separator
 * appended to the base keeps sibling names from matching: with base /tmp/a, the file /tmp/ab/x
 * does not start with "/tmp/a/", so the result is false.
 */
private static boolean isInsideDirectory( File pBaseDir, File pFile )
  throws IOException
{
  String basePath = pBaseDir.getCanonicalPath();
  if ( !basePath.endsWith( File.separator ) )
  {
    basePath += File.separator;
  }
  return pFile.getCanonicalPath().startsWith( basePath );
}

/**
 * Unpacks a zip stream. The first entry whose name ends in .html goes to a file obtained from
 * TemporaryStorage, and every other entry goes to pCurrentDir under its entry name. Returns a new
 * stream over the HTML file, or null when the input is null or no HTML entry exists. The given
 * stream is closed on exit, so callers must not reuse it.
 */
private InputStream extractHtmlFromZipFile( String pCurrentDir, InputStream is )
  throws IOException
{
  InputStream htmlInputStream = null;
  ZipInputStream zis = null;
   
  BufferedOutputStream os = null;
  ZipEntry zipEntry = null;
  File f = null;
  
  if( is == null )
  {
     return null;
  }
  
  try
  {
    /* Create a ZipInputStream to read the zip file */
    zis = new ZipInputStream( is );

    String htmlFileName = null;
    String curFileName = null;

    /* Loop through all entries in the zipfile */

    while( (zipEntry = zis.getNextEntry()) != null )
    {
      curFileName = zipEntry.getName();

      // Only the first .html entry is taken. Later .html entries are handled like any other file.
      if ( ( htmlFileName == null ) && curFileName.endsWith( ".html" ) )
      {
        f = TemporaryStorage.getFile(zis);
        htmlFileName = f.getAbsolutePath();
      }
      else
      {
        f = new File( pCurrentDir, curFileName );
        // An entry name such as ../x would resolve outside pCurrentDir. Such an entry aborts the
        // whole extraction with an IOException, and files written before it stay on disk.
        if ( !isInsideDirectory( new File( pCurrentDir ), f ) )
        {
          throw new IOException( "Zip entry is outside of the target directory: " + curFileName );
        }
      }

      /* Write out the file to the cache given the destination filename */
      if ( zipEntry.isDirectory() )
      {
        // A directory entry only creates the directory; no bytes are copied.
        f.mkdirs();
      }
      else if( !f.exists() )
      {
        // Files that already exist are left untouched and keep their content. Otherwise parent
        // directories are created and the entry's bytes are copied from the zip stream.
        f.getParentFile().mkdirs();
        os = new BufferedOutputStream(new FileOutputStream(f));
        try
        {
          DeliveryUtil.readWrite(zis, os );
        }
        finally
        {
          // The output stream is closed even when the copy fails; the exception still propagates
          // to the caller.
          os.close();
        }
      }

      //done reading the current zip entry. 
      zis.closeEntry();
    }

    // The HTML file is reopened only after the loop, once every entry, including images it may
    // reference, has been written.
    if( htmlFileName != null )
    {
      htmlInputStream = new FileInputStream( htmlFileName );
    }

    return htmlInputStream;
  }
  finally
  {
    // The caller's stream is closed here as well as the zip stream that wraps it.
    if( is != null )
    {
      is.close();
    }
    if( zis != null )
    {
      zis.close();
    }
  }    
}

}
