package oracle.xdo.delivery;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

import oracle.xdo.common.tmp.TmpFile;
import oracle.xdo.delivery.filter.AutoFilter;
import oracle.xdo.delivery.filter.AutoFilterEnabledHandler;
import oracle.xdo.delivery.filter.Filter;
import oracle.xdo.common.log.Logger;

/**
 * This class defines the framework of a delivery request.
 * It manages all properties of the request, the document
 * (either file, input stream, or output stream), and the
 * handler which submits the request to the remote server.
 */
public abstract class AbstractDeliveryRequest extends DeliveryComponent implements DeliveryRequest
{
  /**
   * mRes is never reassigned, so the casts to AbstractDeliveryResponse in the setters always hold.
   */
  private DeliveryResponse mRes = new AbstractDeliveryResponse();
  private String mType;
  private int mReqId;
  private File mDocFile_org;
  private InputStream mDocIn_org;
  private String mServerName = null;
  private ByteArrayOutputStream mDocOut;
  private DeliveryRequestHandler mHandler = null;
  private File mTmpFile;
  private OutputStream mTmpFileOut;
  private ByteArrayOutputStream mTmpBuf;
  private boolean mIsSubmitted = false;
  private boolean mBufferingMode = true;           // default buffering mode
  private boolean mIsRequestClosed = false;
  Thread mThread = null;
  private File mDocFile = null;
  private InputStream mDoc = null;

  /**
   * Constructs a new request and defines the properties
   * common to all requests.
   */
  public AbstractDeliveryRequest()
  {
    // defining common properties for all requests
    
    // ===== Timeout values =====
    
    // Asynchronous mode timeout
    // -> How long should the framework wait and check request 
    //    status before giving up.
    addProperty("ASYNC_TIMEOUT:Integer", "86400000");    // 24 hours
    // Asynchronous mode check interval
    // -> How long should the framework wait until each checking.
    addProperty("ASYNC_CHECK_INTERVAL:Integer", "60000");    // 1 min
    
    // ===== Temp file properties =====
    
    addProperty("TEMP_FILE_PREFIX:String","dlvr");
    // This prefix and suffix name the buffered copy and every filter output in TEMP_DIR.
    addProperty("TEMP_FILE_SUFFIX:String",".tmp");

    
    // ===== Resubmission properties ====
    
    // No_of retries
    addProperty("RETRY:Integer", "0");
    // Retry interval
    addProperty("RETRY_INTERVAL:Integer", "60000");    // 1 min    
    
  }
  
  public int getStatus()
  {
    return mRes.getStatus();
  }

  public void setStatus(int pStatus)
  {
    ((AbstractDeliveryResponse)mRes).setStatus(pStatus);
  }

  public String getStatusMessage()
  {
    return mRes.getStatusMessage();
  }

  public void setStatusMessage(String pStatusMessage)
  {
    ((AbstractDeliveryResponse)mRes).setStatusMessage(pStatusMessage);
  }

  public String getType()
  {
    return mType;
  }
  
  protected void setType(String pType)
  {
    mType = pType;
  }

  public int getRequestId()
  {
    return mReqId;
  }
  
  public void setRequestId(int pRequestId)
  {
    mReqId = pRequestId;
  }

  public DeliveryResponse getResponse()
  {
    return mRes;
  }

  public void setDocument(String pDocument, String pEncoding) throws DeliveryException
  {
    try
    {
      // An empty pDocument encodes to zero bytes and is rejected by setDocument(InputStream).
      byte[] b = pDocument.getBytes(pEncoding);
      setDocument(new ByteArrayInputStream(b));
    }
    catch (UnsupportedEncodingException e)
    {
      throw new DeliveryException(e);
    }
  }
  
  /**
   * Stores given input stream's reference in a local variable
   * so it can be used later when submitting this request.
   * @param pDocument Input stream which represent file to be printed
   * @throws DeliveryException if <code>pDocument</code> is null
   * or has no bytes available
   */ 
  public void setDocument(InputStream pDocument) throws DeliveryException
  {
    if(pDocument == null)
    {
      throw new DeliveryException("Given InputStream is null.");
    }
    
    try
    {
      // available() counts bytes readable without blocking, so the check is on that count rather
      // than the total length.
      if(pDocument.available()==0)
      {
        throw new DeliveryException("0 byte available in the given InputStream");
      }
    }
    catch(IOException ioe)
    {
      throw new DeliveryException("IOException occurred while trying pDocument.available().");
    }
    mDoc = pDocument;
  }
  /**
   * Always returns <code>null</code>.
   */
  public InputStream getDocumentInputStream()
  {
    return null;
  }
  
  // file on disk
  // file will be read only when calling submit()
  /**
   * Stores given file name in a local variable so it can be used
   * when submitting this request.  The content of the file should 
   * not be modified after calling this method through the end 
   * of <code>submit()</code> procedure.
   * <p>
   * If 'BUFFERING_MODE' property is on, the document file will be 
   * stored in a temporary file at the time of calling submit().  
   * So it needs free space on 'TEMP_DIR' location.
   * @param pFilename Full path to the file to be printed
   * @throws DeliveryException if <code>pFilename</code> does not exist
   * or if <code>pFilename</code> is not readable.
   */ 
  public void setDocument(String pFilename) throws DeliveryException
  {
    mDocFile = new File(pFilename);
    
    if(mDocFile.exists()==false)
    {
      throw new DeliveryException("File does not exist : "+pFilename);
    }
    
    if(mDocFile.canRead()==false)
    {
      throw new DeliveryException("File is not readable : "+pFilename);
    }
  }
  
  /**
   * Always returns <code>null</code>.
   */
  public File getDocumentFile()
  {
    return null;
  }

  /**
   * Get document to be printed in File or InputStream format.
   */  
  protected Object getDocument()
  {
    // A stream set through setDocument(InputStream) wins over a file when both were set; submit()
    // and backupDocument() use the same order. Returns null when neither was set.
    if(mDoc != null)
    {
      return mDoc;
    }
    else
    {
      return mDocFile;
    }
  }

  public DeliveryRequestHandler getRequestHandler()
  {
    return mHandler;
  }
  
  protected void setRequestHandler(DeliveryRequestHandler pHandler)
  {
    mHandler = pHandler;
  }
  
  public OutputStream getDocumentOutputStream() throws DeliveryException
  {
    // Each call discards any earlier buffer; only bytes written to the last stream returned are
    // submitted.
    mDocOut = new ByteArrayOutputStream();
    return mDocOut;
  }

  /**
   * Submits this request in asynchronous mode. 
   * Basically this method will simply call <code>submit()</code>
   * synchronously from a new thread.
   * <p>
   * These asynchronous submission related properties can be passed 
   * while creating a request object.
   * <table border="1">
   * <th>
   * <td>Property Name</td><td>Type</td><td>Description/Effects</td>
   * </th>
   * <tr>
   * <td>ASYNC_TIMEOUT</td><td>Integer</td>
   * <td>How long(amount of milli seconds) should this class wait 
   * for getting reponse from the remote server to confirm the 
   * submission.  If time passed from the when 
   * <code>submit(DeliveryRepsonseListener)</code> is called and 
   * the time of trying to get the response exceeds this value, 
   * the request status is set to timeout.
   * </td>
   * </tr>
   * <tr>
   * <td>ASYNC_CHECK_INTERVAL</td><td>Integer</td>
   * <td>How long(amount of milli seconds) should this class wait
   * before next trial of getting reponse from the remote server.</td>
   * </tr>
   * </table> 
   * 
   *
   * @param pListener an object which implements DeliveryResponseListener
   */
  public void submit(DeliveryResponseListener pListener) throws DeliveryException
  {
    DeliveryUtil.log(this,"submit(DeliveryResponseListener): Called",Logger.STATEMENT,getProperties());
    
    DeliveryUtil.log(this,"submit(DeliveryResponseListener): Starting status checking thread.",Logger.STATEMENT,getProperties());

    // The checker reads its properties here on the caller's thread. The request is closed when the
    // thread finishes, so it cannot be submitted again afterwards.
    RequestChecker checker = new RequestChecker(this,pListener);
    mThread = new Thread( checker );
    mThread.start();
    
  }

  /**
   * Copies the document into a new file under TEMP_DIR, then runs the configured filter on that
   * copy, so filters apply only in buffering mode. A caller-supplied stream is consumed here.
   */
  private void backupDocument() throws DeliveryException
  {
    DeliveryUtil.log(this,"backupDocument(): Starting document buffering.",Logger.STATEMENT,getProperties());
    
    OutputStream out = null;
    InputStream in = null;

    try
    {
      mTmpFile = TmpFile.createTmpFile(
                   getStringProperty("TEMP_FILE_PREFIX:String"),
                   getStringProperty("TEMP_FILE_SUFFIX:String"),
                   getStringProperty("TEMP_DIR:String"));
                   
    }
    catch(Exception e)
    {
      throw new DeliveryException("Error occurred while creating to the temporary file : "+e.getMessage());
    }
  
    try
    {
      // create output stream to the temp file
      out = new BufferedOutputStream(new FileOutputStream(mTmpFile));
      DeliveryUtil.log(this,"backupDocument(): Creating temporary file for buffering : "+mTmpFile.getAbsolutePath(),Logger.STATEMENT,getProperties());
    }
    catch(IOException io)
    {
      throw new DeliveryException("Error occurred while writing to the temporary file : "+mTmpFile.getAbsolutePath()+" : "+io.getMessage());
    }

    try
    {
      if(mDoc!=null)
      {
        in = mDoc;
      }
      else if( mDocFile != null )
      {
        in = new BufferedInputStream(new FileInputStream(mDocFile));
      }
      else
      {
        throw new DeliveryException("Document has not been set. ");
      }
      // write to temp file
      // readWrite does not flush
      int len = DeliveryUtil.readWrite(in,out);
      out.flush();
      DeliveryUtil.log(this,"backupDocument(): "+len+" bytes have been written to the temporary file.",Logger.STATEMENT,getProperties());
    }
    catch(IOException io)
    {
      File failed = mTmpFile;
      mTmpFile = null;
      try
      {
        out.close();
      }
      catch(IOException ioe)
      {
      }
      failed.delete();
      throw new DeliveryException("Error occurred while writing to the temporary file : "+failed.getAbsolutePath()+" : "+io.getMessage());
    }
    finally
    {
      try
      {
        if( out != null )
          out.close();
      }
      catch(IOException ioe)
      {
      
      }
      
      try
      {
        // A stream opened on the document file is closed here; a caller-supplied stream is closed
        // only when a document file was also set.
        if( mDocFile != null && in != null)
          in.close();
      }
      catch(IOException ioe)
      {
      
      }
    }
    
    filterDocument();
    
    DeliveryUtil.log(this,"backupDocument(): Finished document buffering.",Logger.STATEMENT,getProperties());
  }
  
  /**
   * Replaces the buffered copy with a filtered one. FILTER may be "auto", a native command
   * containing both {infile} and {outfile}, or otherwise a Java class name. When no filter
   * applies, or its output is missing or empty, the unfiltered copy is sent.
   */
  private void filterDocument() throws DeliveryException
  {
    DeliveryUtil.log(this,"filterDocument(): Starting document preprocessing.",Logger.STATEMENT,getProperties());
    
    if(mTmpFile == null)
    {
      DeliveryUtil.log(this,"filterDocument(): No buffered document file found, exiting.",Logger.STATEMENT,getProperties());
      return;
    }
    
    String command = getStringProperty("FILTER:String");

    if((command!=null)&&(command.equals("auto")))
    {
      // "auto" needs a handler that reports its output formats; with any other handler the
      // document is sent unfiltered.
      if(!(mHandler instanceof AutoFilterEnabledHandler))
      {
        DeliveryUtil.log(this,"filterDocument(): Filter \"auto\" cannot be used for this delivery type.",Logger.STATEMENT,getProperties());
        return;
      }
      // Auto filter
      String inFormat = null;
      // inFormat stays null when CONTENT_TYPE is unset, and lookupFilter receives that null.
      if(getProperty("CONTENT_TYPE:String") != null)
      {
        // use content type from the request
        inFormat = getStringProperty("CONTENT_TYPE:String");
      }
      
      String[] outFormats = ((AutoFilterEnabledHandler)mHandler).getSupportedOutputFormats(this);
      
      Hashtable filter = AutoFilter.lookupFilter(inFormat,outFormats);
      
      if( filter == null )
      {
        // Joins the formats for the log, e.g. {"application/pdf", "application/postscript"} gives
        // "application/pdf,application/postscript".
        String outFormat = "";
        for(int idx=0;idx<outFormats.length;idx++)
        {
          if( outFormat.length() > 0 )
          {
            outFormat += ",";
          }
          outFormat += outFormats[idx];
        }
        
        DeliveryUtil.log(this,"filterDocument(): A filter matching request parameters not found: input="+inFormat+", output="+outFormat,Logger.STATEMENT,getProperties());
        return;
      }

      // The looked-up command goes through the same placeholder test below as a FILTER value.
      command = (String)filter.get("filter");  // filter class name or native command
      String outFormat = (String)filter.get("output");  // output format for this filter

      addProperty("FILTER_OUTPUT_CONTENT_TYPE:String", outFormat); // now request knows output file's content type.
      
      DeliveryUtil.log(this,"filterDocument(): Filter automatically determined: input="+inFormat+", output="+outFormat+", filter="+command,Logger.STATEMENT,getProperties());
    }
    
    String infile = "{infile}";
    String outfile = "{outfile}";
    if((command!=null)&&(command.length() != 0))
    {
      // without both placeholders the filter is treated as a Java class name
      if((command.indexOf(infile) == -1) || (command.indexOf(outfile) == -1))
      {
        runJavaFilter(command);
        return;
      }
    }
    else
    {
      DeliveryUtil.log(this,"filterDocument(): No native command found for preprocessing, exiting.",Logger.STATEMENT,getProperties());
      return;
    }
    
    File processed = null;
    int exitValue = -1;
    Runtime rt = null;
    Process proc = null;
    
    try
    {
      processed  = TmpFile.createTmpFile(
                   getStringProperty("TEMP_FILE_PREFIX:String"),
                   getStringProperty("TEMP_FILE_SUFFIX:String"),
                   getStringProperty("TEMP_DIR:String"));
      // Only the unique path is kept; the empty file is removed so the command itself has to
      // create the output.
      processed.delete();
      
      // Only the first {infile} and the first {outfile} are replaced. E.g. with input /tmp/a.tmp
      // and output /tmp/b.tmp, "conv {infile} {outfile}" becomes "conv /tmp/a.tmp /tmp/b.tmp".
      command = command.substring(0,command.indexOf(infile)) +
                mTmpFile.getAbsolutePath() +
                command.substring(command.indexOf(infile)+infile.length());
      
      command = command.substring(0,command.indexOf(outfile)) +
                processed.getAbsolutePath() +
                command.substring(command.indexOf(outfile)+outfile.length());
       
      DeliveryUtil.log(this,"filterDocument(): Running the native command : "+command,Logger.STATEMENT,getProperties());

      rt = Runtime.getRuntime();
      // Runtime.exec(String) splits the command at whitespace and runs it without a shell;
      // waitFor() blocks until the process ends.
      proc = rt.exec(command);
      proc.getOutputStream().close();
      DeliveryUtil.drainStream(proc.getErrorStream());
      DeliveryUtil.drainStream(proc.getInputStream());
      // The exit value is only logged; success is judged solely by the output file below.
      exitValue = proc.waitFor();
      
      DeliveryUtil.log(this,"filterDocument(): Done running native command. (exit value : "+exitValue+")",Logger.STATEMENT,getProperties());
            
      // A readable, non-empty output replaces the buffered copy, which is deleted; otherwise the
      // unfiltered copy is kept.
      if(processed.exists()&&processed.canRead()&&(processed.length()>0))
      {
        DeliveryUtil.log(this,"filterDocument(): File has been successfully generated by the native command : "+processed.getAbsolutePath(),Logger.STATEMENT,getProperties());
        try
        {
          mTmpFile.delete();
        }
        catch (Exception e)
        {
        }
        finally
        {
          mTmpFile = null;
        }
        mTmpFile = processed;
        // a command's output is of no known type (unless "auto" or the server names it): the receiver detects it
        if (getProperty("FILTER_OUTPUT_CONTENT_TYPE:String") == null)
          addProperty("FILTER_OUTPUT_CONTENT_TYPE:String", "application/octet-stream");
      }
      else
      {
        DeliveryUtil.log(this,"filterDocument(): File has not been generated correctly by the native command : "+processed.getAbsolutePath(),Logger.STATEMENT,getProperties());
        try
        {
          processed.delete();
        }
        catch (Exception e)
        {
        }
        finally
        {
          processed = null;
        }
      }
      DeliveryUtil.log(this,"filterDocument(): Exiting.",Logger.STATEMENT,getProperties());
    }
    catch(IOException ioe)
    {
      throw new DeliveryException(ioe);
    }
    catch(InterruptedException ie)
    {
      throw new DeliveryException(ie);
    }
    finally
    {
      proc = null;
      rt = null;
    }
  }

  /**
   * Instantiates filterString through its no-argument constructor and runs it on the buffered copy
   * if it implements Filter. A missing class, wrong type, unsupported input format or any
   * exception leaves the document unfiltered; errors are logged, not thrown.
   */
  private void runJavaFilter(String filterString) throws DeliveryException
  {
    File processed = null;

    Filter filter = null;
    Class filterClass = null;
    
    try
    {
      filterClass = Class.forName(filterString);
    }
    catch(ClassNotFoundException cnfe)
    {
      DeliveryUtil.log(this,"filterDocument(): specified filter is not a valid Java class : "+filterString,Logger.STATEMENT,getProperties());
      return;
    }

    try
    {
      Object obj = filterClass.newInstance();
      
      if(obj instanceof Filter)
      {
        filter = (Filter)obj;
      }
      else
      {
        DeliveryUtil.log(this,"runJavaFilter(): "+filterString+" is not a valid filter."+
                              " Filter should implement oracle.xdo.delivery.filter.Filter interface",Logger.STATEMENT,getProperties());
        return;
      }

      String inFormat;

      // An unset CONTENT_TYPE becomes application/octet-stream and is stored on the request, so
      // the handler sees it too.
      if(getProperty("CONTENT_TYPE:String") != null)
      {
        // use content type from the request
        inFormat = getStringProperty("CONTENT_TYPE:String");
      }
      else
      {
        inFormat = "application/octet-stream";
        addProperty("CONTENT_TYPE:String", inFormat);
        DeliveryUtil.log(this,"runJavaFilter: Input content type is not specified.  Using \"application/octet-stream\".",Logger.STATEMENT,getProperties());
      }

      if(filter.isInputFormatSupported(inFormat))
      {
        processed  = TmpFile.createTmpFile(
                     getStringProperty("TEMP_FILE_PREFIX:String"),
                     getStringProperty("TEMP_FILE_SUFFIX:String"),
                     getStringProperty("TEMP_DIR:String"));
        processed.delete();
        
        // Each print setting passed to the filter is removed from the request before generation,
        // so the handler no longer sees it, even if generation fails.
        if (getProperty("COPIES:Integer") != null)
        {
          filter.setCopies(getIntegerProperty("COPIES:Integer"));
          removeProperty("COPIES:Integer");
        }

        if (getProperty("SIDES:String") != null)
        {
          filter.setSides(getStringProperty("SIDES:String"));
          removeProperty("SIDES:String");
        }

        if (getProperty("PAGE_RANGES:String") != null)
        {
          filter.setPageRanges(getStringProperty("PAGE_RANGES:String"));
          removeProperty("PAGE_RANGES:String");
        }

        if (getProperty("ORIENTATIONS:Integer") != null)
        {
          filter.setOrientations(getIntegerProperty("ORIENTATIONS:Integer"));
          removeProperty("ORIENTATIONS:Integer");
        }

        if (getProperty("MEDIA:String") != null)
        {
          filter.setMedia(getStringProperty("MEDIA:String"));
          removeProperty("MEDIA:String");
        }

        filter.generate(mTmpFile.getAbsolutePath(),processed.getAbsolutePath());
        if(processed.exists()&&processed.canRead()&&(processed.length()>0))
        {
          DeliveryUtil.log(this,"filterDocument(): File has been successfully generated by filter : "+filterString,Logger.STATEMENT,getProperties());
          try
          {
            mTmpFile.delete();
          }
          catch (Exception e)
          {
          }
          finally
          {
            mTmpFile = null;
          }
          mTmpFile = processed;
          addProperty("FILTER_OUTPUT_CONTENT_TYPE:String", filter.getOutputFormat());
        }
        else
        {
          DeliveryUtil.log(this,"filterDocument(): File has not been generated correctly using filter : "+filterString,Logger.STATEMENT,getProperties());
          try
          {
            processed.delete();
          }
          catch (Exception e)
          {
          }
          finally
          {
            processed = null;
          }
        }        
      }
      else
      {
        DeliveryUtil.log(this,"filterDocument(): Filter "+filterString+" does not support input document format "+inFormat+". Document is not filtered.",Logger.STATEMENT,getProperties());
      }      
    }
    catch(Exception e)
    {
      DeliveryUtil.log(this,"filterDocument(): Exception in running fitler",Logger.EXCEPTION,getProperties());
      DeliveryUtil.log(this,e,Logger.EXCEPTION,getProperties());
    }    
  }
  
  /*
   * Submits this request in synchronous mode by passing the document
   * to the request handler.
   */
  public DeliveryResponse submit() throws DeliveryException
  {
    DeliveryUtil.log(this,"submit(): Called",Logger.STATEMENT,getProperties());
    
    // mDocOut is never cleared, so every submit() turns the same bytes into a fresh document
    // stream, which takes precedence over a file. If nothing was written, the stream has 0 bytes
    // available and setDocument throws.
    if(mDocOut!=null)
    {
      try
      {
        mDocOut.flush();
        mDocOut.close();
        setDocument(new ByteArrayInputStream(mDocOut.toByteArray()));
      }
      catch(IOException e)
      {
        throw new DeliveryException("Document output stream has some problem.");
      }
    }
    
    // A document must be set unless an earlier submit left a buffered temp file; without one,
    // a later submit fails below.
    if( (mIsSubmitted==false) && (mTmpFile==null) &&
        (this.mDoc==null) && (this.mDocFile==null))
    {
      throw new DeliveryException("Document file or input stream is not set.");
    }

    if(mIsRequestClosed == true)
    {
      throw new DeliveryException("Request has already been closed.");
    }
    
    InputStream in = null;
    ((AbstractDeliveryResponse)this.mRes).setStatus(14);

    try
    {
      // Configured server properties are merged before validation, so they can supply mandatory
      // properties the caller did not set.
      setDefaultServerProperties();
      
      validateProperties();  // throws DeliveryException if invalid properties are found
      // Buffering and filtering happen once; the temp file is reused by every later submit() until
      // close().
      if(mTmpFile==null)
      {
        if(getBooleanProperty("BUFFERING_MODE:Boolean"))
        {
          DeliveryUtil.log(this,"submit(): BUFFERING_MODE is ON.",Logger.STATEMENT,getProperties());
          // When TEMP_DIR is unset or missing, buffering is skipped, no filter runs and the
          // request can be submitted only once.
          if((getProperty("TEMP_DIR:String") != null)&&(new File(getStringProperty("TEMP_DIR:String")).exists()))
          {
            DeliveryUtil.log(this,"submit(): TEMP_DIR found, start document buffering : "+getStringProperty("TEMP_DIR:String"),Logger.STATEMENT,getProperties());
            backupDocument();
          }
          else
          {
            DeliveryUtil.log(this,"submit(): TEMP_DIR not found. Turn off the BUFFERING_MODE.",Logger.STATEMENT,getProperties());
          }
        }
        else
        {
          DeliveryUtil.log(this,"submit(): BUFFERING_MODE is OFF.",Logger.STATEMENT,getProperties());
        }
      }
      else
      {
        DeliveryUtil.log(this,"submit(): Document is already buffered to the temporary file. Will use it.",Logger.STATEMENT,getProperties());
      }
        if(mTmpFile==null)
        {
          // buffering mode is off and this is 2nd, or more, submit
          if(mIsSubmitted==true)
          {
            throw new DeliveryException("You can submit the request only once per request if the BUFFERING_MODE is OFF.");
          }
          
          if(mDoc != null)
          {
            DeliveryUtil.log(this,"submit(): Start reading given document InputStream.",Logger.STATEMENT,getProperties());
            // available() gives the bytes readable without blocking. For the ByteArrayInputStream
            // built from a String or from getDocumentOutputStream(), that is the full length, e.g.
            // 1024 written bytes give CONTENT_LENGTH "1024".
            addProperty("CONTENT_LENGTH:Integer", mDoc.available() + "");
            in = mDoc;
          }
          else if (mDocFile != null)
          {
            DeliveryUtil.log(this,"submit(): Start reading the document file. : "+mDocFile.getAbsolutePath(),Logger.STATEMENT,getProperties());
            addProperty("CONTENT_LENGTH:Integer", mDocFile.length() + "");
            in = new BufferedInputStream(new FileInputStream(mDocFile));
          }
        }
        else
        {
          DeliveryUtil.log(this,"submit(): Start reading the buffered document file. : "+mTmpFile.getAbsolutePath(),Logger.STATEMENT,getProperties());
          addProperty("CONTENT_LENGTH:Integer", mTmpFile.length() + "");
          in = new BufferedInputStream(new FileInputStream(mTmpFile));
        }
      
      DeliveryUtil.log(this,"submit(): Calling DeliveryRequestHandler.submitRequest()",Logger.STATEMENT,getProperties());
      // The handler reads the document from this property; it is removed once the handler returns
      // normally.
      addProperty("CONTENT:InputStream", in);
      mHandler.submitRequest(this);
      removeProperty("CONTENT:InputStream");
      DeliveryUtil.log(this,"submit(): Finished calling DeliveryRequestHandler.submitRequest() ",Logger.STATEMENT,getProperties());
      // Set only after the handler returns without an exception; updateStatus() and the
      // single-submit rule depend on it.
      this.mIsSubmitted = true;
      DeliveryUtil.log(this,"submit(): Process done successfully. Exiting submit()",Logger.STATEMENT,getProperties());
      return mRes;
    }
    catch (FileNotFoundException fnfe)
    {
      this.setStatus(11);
      throw new DeliveryException(fnfe);
    }
    catch (IOException e)
    {
      this.setStatus(11);
      throw new DeliveryException(e);
    }
    catch (DeliveryException e)
    {
      this.setStatus(11);
      throw e;
    }
    finally
    {
      // close streams opened here; a caller-supplied stream is left open unless buffered
      try
      {
        if((mTmpFile != null) || (mDoc==null))
        {
          in.close();
        }
      }
      catch(Exception e)
      {
      }
      finally
      {
        in = null;
      }
      // References are dropped after every call, successful or not. A later submit() can only use
      // the buffered temp file or the output-stream buffer.
      this.mDoc = null;
      this.mDocFile = null;
    }
  }

  /**
   * Validate required properties and their values.
   */
  public void validateProperties()
                           throws MissingRequiredPropertyException,
                                  InvalidPropertyValueException,
                                  UndefinedPropertyException     // never going to happen in this implementation
  {
    int i = 0;
    
    String name = null;
    String type = null;
    String s = null;
    
    // Entries take the form "NAME:Type", e.g. "TEMP_DIR:String" gives name TEMP_DIR and type
    // String, and values are looked up by the full entry. Entries without ':' or with an empty
    // name or type are skipped.
    String[] props = getMandatoryProperties();
    
    if(props != null)
    {
      for(i = 0; i < props.length; i++)
      {
        if(props[i].indexOf(':') != -1)
        {
          name = props[i].substring(0,props[i].indexOf(':'));
          type = props[i].substring(props[i].indexOf(':') + 1);
          if(name != null && name.length() > 0 && type != null && type.length() > 0)
          {
            // A missing mandatory property throws; a missing optional one is skipped below.
            if( mProps.get(props[i]) == null )
            {
              throw new MissingRequiredPropertyException("Required property missing. Property name :["+name+"]");
            }
            
            // received type must be of expected type (eg EMail can only be in String, not in Integer)
            validatePropertyValue(mProps.get(props[i]),mProps.get(props[i]).getClass().getName(),name,type);
          }
        }
      }
    }

    props = getOptionalProperties();
    
    if(props != null)
    {
      for(i = 0; i < props.length; i++)
      {
        if(props[i].indexOf(':') != -1)
        {
          name = props[i].substring(0,props[i].indexOf(':'));
          type = props[i].substring(props[i].indexOf(':') + 1);
          if(name != null && name.length() > 0 && type != null && type.length() > 0)
          {
            if( mProps.get(props[i]) != null )
            {
                validatePropertyValue(mProps.get(props[i]),mProps.get(props[i]).getClass().getName(),name,type);
            }
          }
        }
      }
    }
  }
  
  /**
   * Accepts a value whose class name ends with the declared type, e.g. java.lang.Integer for
   * Integer or java.io.ByteArrayInputStream for InputStream. A String also passes for Integer if
   * it parses as an int ("42" yes, "3000000000" no), and for Boolean if it is "true" or "false" in
   * any case. Every other mismatch throws.
   */
  private static void validatePropertyValue(Object pObject,
                                            String pClassName,
                                            String pPropName,
                                            String pPropType)
                                     throws MissingRequiredPropertyException,
                                            InvalidPropertyValueException
  {
    if(pClassName.endsWith(pPropType)==false)
    {
      if(pPropType.endsWith("Integer"))
      {
        if(pClassName.endsWith("String")==false)
        {
          throw new InvalidPropertyValueException("Invalid property value for Integer. Property name :["+pPropName+"], Property value type :["+pClassName+"]");
        }
        else  // 'String' case
        {
          try
          {
            // Parsed only to validate; the stored value stays a String.
            int i = Integer.parseInt((String)pObject);
          }
          catch(NumberFormatException ne)
          {
            throw new InvalidPropertyValueException("Invalid String property value for Integer. Property name :["+pPropName+"], Property value :["+(String)pObject+"]");
          }
        }
      }
      else if(pPropType.endsWith("Boolean"))
      {
        if(pClassName.endsWith("String")==false)
        {
          throw new InvalidPropertyValueException("Invalid property value for Boolean. Property name :["+pPropName+"], Property value type :["+pClassName+"]");
        }
        else
        {
          if(((String)pObject).equalsIgnoreCase("true")==true || ((String)pObject).equalsIgnoreCase("false")==true)
          {
            ;  // do nothing, correct value
          }
          else
          {
            throw new InvalidPropertyValueException("Invalid String property value for Boolean. Property name :["+pPropName+"], Property value :["+(String)pObject+"]");
          }
        }
      }
      else
      {
        // unknown property type
        throw new InvalidPropertyValueException("Invalid property value. Property name :["+pPropName+"], Property value type :["+pClassName+"]");
      }
    }
  }

  /**
   * Sets the name of a remote server defined in the delivery
   * config file.  Its properties are loaded into this request
   * when the request is submitted, without overriding properties
   * already set on the request.
   * @param pServerName Name of the configured server in the 
   * delivery config file
   */
  public void setServer(String pServerName)
  {
    mServerName = pServerName;
  }

  /**
   * Returns the name of remote server which has already been 
   * set before submitting this request.
   */  
  public String getServer()
  {
    return mServerName;
  }

  /**
   * Only handlers implementing DeliveryRequestCancelor can cancel; otherwise this does nothing.
   * Exceptions are logged, not thrown.
   */
  public void cancel()
  {
    try
    {
      if(mHandler instanceof DeliveryRequestCancelor)
      {
        ((DeliveryRequestCancelor)mHandler).cancelRequest(this);
      }
    }
    catch(Exception e)
    {
      DeliveryUtil.log(this,e,Logger.ERROR,getProperties());
    }
  }
  
  /**
   * Deletes the buffered copy and ends the checker thread; errors are ignored.
   */
  public void close()
  {
    try
    {    
      if(mTmpFile != null)
      {
        mTmpFile.delete();
      }      
    }
    catch(Exception e)
    {
    }
    
    try
    {
      if(mThread != null && mThread != Thread.currentThread())
      {
        mThread.stop();
      }
    }
    catch(Exception e)
    {
    }    
    try
    {
      if(mThread != null)
      {
        mThread.destroy();
      }
    }
    catch(Throwable e)
    {
    }
    finally
    {
      mThread = null;
      mTmpFile = null;
      // From here on submit() throws, and the deleted copy can no longer be reused.
      mIsRequestClosed = true;
    }
  }

  /**
   * add only properties not already set by user
   */
  private void setDefaultServerProperties()
  {
    // A server set with setServer() wins over the SERVER_NAME property.
    if ((mServerName == null)&&(getProperty("SERVER_NAME:String") != null))
    {
      mServerName = getStringProperty("SERVER_NAME:String");
    }
    
    if(mServerName != null)
    {
      // Server properties are looked up by server name and request type; without a server name,
      // the type's default server is used.
      addProperties(DeliveryConfigReader.getServerProperties(mServerName,mType), false);
      if(DeliveryConfigReader.getServerProperties(mServerName,mType)!=null)
      {
        DeliveryUtil.log(this,"setDefaultServerProperties(): Default properties of server '"+ mServerName +"' are loaded. "+DeliveryConfigReader.getServerProperties(mServerName,mType).toString(),Logger.STATEMENT,getProperties());
      }
      else
      {
        DeliveryUtil.log(this,"setDefaultServerProperties(): No properties for the server '"+ mServerName +"' were found. ",Logger.STATEMENT,getProperties());        
      }
    }
    else
    {
      addProperties(DeliveryConfigReader.getDefaultServerProperties(mType), false);
      if(DeliveryConfigReader.getDefaultServerProperties(mType)!=null)
      {
        DeliveryUtil.log(this,"setDefaultServerProperties(): default server properties are loaded for this request type ("+ mType +") : "+DeliveryConfigReader.getDefaultServerProperties(mType).toString(),Logger.STATEMENT,getProperties());
      }
      else
      {
        DeliveryUtil.log(this,"setDefaultServerProperties(): No default server found for this request type: "+mType,Logger.STATEMENT,getProperties());
      }
    }
    DeliveryUtil.log(this,"setDefaultServerProperties(): properties defined in this request. "+dumpProperties(),Logger.STATEMENT,getProperties());
  }
  

  /**
   * Queries the handler only after a successful submit(); failures are logged, not thrown.
   */
  public void updateStatus()
  {
    if(this.mIsSubmitted==true)
    {
      try
      {
        mHandler.updateRequestStatus(this);
      }
      catch(DeliveryException e)
      {
        DeliveryUtil.log(this,"getStatus(): Caught exception during updating status : "+e.toString(),Logger.EXCEPTION,getProperties());
      }     
    }
  }
  
  /**
   * Runs one asynchronous submission: up to RETRY + 1 calls of submit(), each followed by status
   * polling, then reports to the listener. RETRY=0 means a single attempt.
   */
  class RequestChecker implements Runnable
  {
    /**
     * These fallbacks apply only when the lookup returns null. The request constructor defines all
     * four, with 60 s intervals rather than the 30 s here.
     */
    int mTimeout = 24*60*60*1000;        // default is 24 hours
    int mCheckInterval =  30000;        // default is 30 sec
    int mRetry = 0;
    int mRetryInterval = 30000;
    long mStartTime = 0;
    AbstractDeliveryRequest mReq = null;
    DeliveryResponseListener mListener = null;
    
    RequestChecker(DeliveryRequest pReq, DeliveryResponseListener pListener)
    {
      mReq = (AbstractDeliveryRequest)pReq;
      // Unqualified property lookups resolve to the enclosing request, and
      // submit(DeliveryResponseListener) passes that same request as pReq. Values are read once
      // here, so later changes do not affect this checker.
      if(getProperty("ASYNC_TIMEOUT:Integer") != null)
      {
        mTimeout = getIntegerProperty("ASYNC_TIMEOUT:Integer");
      }
      if(getProperty("ASYNC_CHECK_INTERVAL:Integer") != null)
      {
        mCheckInterval = getIntegerProperty("ASYNC_CHECK_INTERVAL:Integer");
      }
      if(getProperty("RETRY:Integer") != null)
      {
        mRetry = getIntegerProperty("RETRY:Integer");
      }
      if(getProperty("RETRY_INTERVAL:Integer") != null)
      {
        mRetryInterval = getIntegerProperty("RETRY_INTERVAL:Integer");
      }
      
      // The timeout counts from here across every attempt and retry wait. It is not reset when a
      // retry starts, so after one timeout a later attempt times out at its first status check.
      mStartTime = System.currentTimeMillis();
      mListener = pListener;
      
      DeliveryUtil.log(this,
               "Constructor called. [Check interval : "+mCheckInterval+" ms][Timeout : "+mTimeout+" ms][Retry : "+mRetry+"][Retry interval : "+mRetryInterval+"]",Logger.STATEMENT,mReq.getProperties());
    }

    public void run()
    {
      DeliveryUtil.log(this,"run(): Called. Start the request checking thread for request id #"+mReq.getRequestId(),Logger.STATEMENT,mReq.getProperties());
      int status = 0;
      DeliveryResponse response = null;
      try
      {
        for(int i=0; i<(mRetry+1); i++)  // if retry=3, max try =4, 1st + retry=3
        {
          DeliveryUtil.log(this,"run(): Begin retry loop : "+i,Logger.STATEMENT,mReq.getProperties());
          try
          {
            DeliveryUtil.log(this,"run(): Calling submit() ",Logger.STATEMENT,mReq.getProperties());
            // Each retry calls submit() again, which drops the document references after every
            // call. A retry therefore works only with a buffered temp file or an output-stream
            // buffer; otherwise submit() throws and the attempt counts as failed.
            response = mReq.submit();
            status = mReq.getStatus();
            // Any status other than SERVER_IN_PROCESS returned by submit() ends the thread at
            // once, with no retry. Only a thrown DeliveryException or an in-process status leads
            // on to polling.
            if(status != 14)
            {
              DeliveryUtil.log(this,"run(): Got request status. (Status id : "+status+")",Logger.STATEMENT,mReq.getProperties());
              return;
            }
            else
            {
              DeliveryUtil.log(this,"run(): Got SERVER_IN_PROCESS request status, continue checking...",Logger.STATEMENT,mReq.getProperties());
            }
          }
          catch(DeliveryException de)
          {
            // A failed submit still falls into the polling loop below. updateStatus() does nothing
            // until some submit has succeeded, so the loop ends after one check interval. With the
            // constructor defaults, a failed attempt waits 60 s there plus 60 s RETRY_INTERVAL
            // before the next try.
            mReq.setStatus(19);
            mReq.setStatusMessage(de.getMessage());
          }
          
          while(true)
          {
            // Do the following any ways when there is an internal problem or status is SERVER_IN_PROCESS.
            try
            {
              DeliveryUtil.log(this,"run(): Calling Thread.sleep() before checking status : "+mCheckInterval,Logger.STATEMENT,mReq.getProperties());
              Thread.sleep(mCheckInterval);
            }
            catch(InterruptedException ie)
            {
              DeliveryUtil.log(this,"run(): Exception raised while calling Thread.sleep()",Logger.STATEMENT,mReq.getProperties());
              mReq.setStatus(19);
              mReq.setStatusMessage(ie.getMessage());
              break;
            }
            DeliveryUtil.log(this,"run(): Checking request status. ("+(System.currentTimeMillis()-mStartTime)+" millisec passed since thread started.",Logger.STATEMENT,mReq.getProperties());
            mReq.updateStatus();
            status = mReq.getStatus();
            if(status != 14)
            {
              DeliveryUtil.log(this,"run(): Got request status. (Status id : "+status+")",Logger.STATEMENT,mReq.getProperties());
              break;
            }
            else
            {
              DeliveryUtil.log(this,"run(): Got SERVER_IN_PROCESS request status, continue checking...",Logger.STATEMENT,mReq.getProperties());
            }
            // exceeded timeout?
            if((System.currentTimeMillis()-mStartTime)>mTimeout)
            {
              // The timeout is only tested after a poll that is still in process, so it can be
              // overrun by up to one check interval. With the defaults, polling may last 24 hours
              // plus 1 minute.
              DeliveryUtil.log(this,"run(): Request status checking timeout, exiting the thread.",Logger.STATEMENT,mReq.getProperties());
              mReq.setStatus(18);
              mReq.setStatusMessage("Async request status checking timeout : "+mTimeout+" millisec");
              break;
            }
          }  // done checking request status
          // Only statuses 0 and 1 stop the retries. A timeout, an interrupted sleep or any other
          // final status uses up one attempt, and if attempts remain the thread waits
          // RETRY_INTERVAL first.
          if((mReq.getStatus()==0) ||
             (mReq.getStatus()==1))
          {
            return;     // no need to retry, exit now.
          }
          // if here, retry
          if(i!=mRetry)  // no need to wait when not going to retry
          {
            // need to wait before retry
            try
            {
              DeliveryUtil.log(this,"run(): Calling Thread.sleep() before retrying : "+mRetryInterval,Logger.STATEMENT,mReq.getProperties());
              Thread.sleep(mRetryInterval);
            }
            catch(InterruptedException ie)
            {
              DeliveryUtil.log(this,"run(): Exception raised while calling Thread.sleep()",Logger.STATEMENT,mReq.getProperties());
              mReq.setStatus(19);
              mReq.setStatusMessage(ie.getMessage());
              return;
            }
          }
        }
      }
      catch(Exception e)
      {
        DeliveryUtil.log(this,"run(): Unexpected exception raised.",Logger.STATEMENT,mReq.getProperties());
        mReq.setStatus(19);
        mReq.setStatusMessage(e.getMessage());
        return;
      }
      finally
      {
        // Runs on every exit, including the returns above, so the listener is called and then the
        // request is closed. After that the request cannot be submitted again and its temp file is
        // deleted.
        DeliveryUtil.log(this,"run(): Calling callback - DeliveryResponseListener.responseReceived()",Logger.STATEMENT,mReq.getProperties());
        mListener.responseReceived(mReq.getResponse());  // call listener
        mReq.close();
      }
    }
  }
}
