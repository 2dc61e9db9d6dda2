/*
 * Drives the completion cascade of scheduled report jobs and also holds helpers for output
 * formats, logging and report parameters. A finished delivery calls postDeliveryAction, which
 * records its status and bumps a delivery counter file; when that counter reaches its total it
 * calls postDocAction, which does the same with a document counter and then calls postDataAction,
 * which bumps a data counter and, once every data file is done, calls endJobAction to set the
 * final job status, notify, clean up and report back through EssRequestProcessor. Counter files
 * are shared by threads and processes, so processCounter serializes access with a per-file monitor
 * from the static counterFileLocks map plus an OS file lock, and stores a Java-serialized
 * Properties object. postAction enters the cascade at the level given by the most specific
 * positive id.
 */
package oracle.xdo.enterpriseScheduler.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.xdo.common.log.Logger;
import oracle.xdo.enterpriseScheduler.DeliveryProcessor;
import oracle.xdo.enterpriseScheduler.admin.checkpoint.CheckpointAdminWrapper;
import oracle.xdo.enterpriseScheduler.bursting.JobUserCache;
import oracle.xdo.enterpriseScheduler.bursting.deliveryChannels.DeliveryChannelFactory;
import oracle.xdo.enterpriseScheduler.delivery.NotificationHandler;
import oracle.xdo.enterpriseScheduler.ess.EssRequestProcessor;
import oracle.xdo.enterpriseScheduler.jmswrapper.JMSConstants;
import oracle.xdo.enterpriseScheduler.monitor.StatusMonitor;
import oracle.xdo.servlet.APIRequest;
import oracle.xdo.servlet.ParameterDefinition;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.SelectParameterDefinition;
import oracle.xdo.servlet.TemporaryStorage;
import oracle.xdo.servlet.scheduler.Constants;
import oracle.xdo.servlet.scheduler.ExceptionUtil;
import oracle.xdo.servlet.scheduler.ProcessingException;
import oracle.xdo.servlet.scheduler.ScheduleDataStatus;
import oracle.xdo.servlet.scheduler.toplink.XmlpSchedDelivery;
import oracle.xdo.servlet.util.IOUtil;

import org.w3c.dom.Document;

/**
 * All members are static; implementing the two constant interfaces gives this class unqualified
 * access to their constants.
 */
public class ProcessorUtil  implements Constants, JMSConstants {

    /**
     * Two-level lock registry: instance job id maps to a map from counter file path to the monitor
     * object processCounter synchronizes on. Both levels are synchronized maps, and entries are
     * created inside synchronized blocks so two threads never get different monitors for the same
     * file. endJobAction drops a job's whole entry, and removeFromCounterMap drops a single file's
     * entry.
     */
    private static final Map<String, Map<String, Object>> counterFileLocks =
            Collections.synchronizedMap(new HashMap<String, Map<String, Object>>());
    /**
     * Sleep between tryLock attempts in processCounter.
     */
    private static final int LOCK_WAIT_INTERVAL_IN_MILLISEC = 5;
    /**
     * Caps the summed sleep intervals, not wall time; 300000 / 5 allows about 60000 attempts
     * before the wait loop gives up.
     */
    private static final int LOCK_WAIT_LIMIT = 300000;
    

    /**
     * Maps an output format name, case-insensitively, to a MIME type; both "xml" and "data" give
     * text/xml, and any unlisted or null format yields the empty string.
     */
    public static String setContentType(String outputFormat)
    {
        String contentType = "";
        if ("pdf".equalsIgnoreCase(outputFormat))
          contentType = "application/pdf";
        else if ("html".equalsIgnoreCase(outputFormat))
          contentType = "text/html";
        else if ("excel".equalsIgnoreCase(outputFormat) ||
                 "excel2000".equalsIgnoreCase(outputFormat))
          contentType = "application/vnd.ms-excel";
        else if ("rtf".equalsIgnoreCase(outputFormat))
          contentType = "application/rtf";
        else if ("xml".equalsIgnoreCase(outputFormat))
          contentType = "text/xml";
        else if ("ppt".equalsIgnoreCase(outputFormat))
          contentType = "application/vnd.ms-powerpoint";
        else if ("Flash".equalsIgnoreCase(outputFormat))
          contentType = "application/x-shockwave-flash";
        else if ("csv".equalsIgnoreCase(outputFormat))
          contentType = "application/csv";
        else if ("data".equalsIgnoreCase(outputFormat))
          contentType = "text/xml";
        else if ("mhtml".equalsIgnoreCase(outputFormat))
            contentType = "text/mhtml";
        else if ("text".equalsIgnoreCase(outputFormat))
            contentType = "text/plain";


        return contentType;
    }


    /**
     * Parses the named file with a validating DOM builder; any failure is logged at exception
     * level and the same exception is rethrown, so the caller gets either a Document or the
     * original exception.
     */
    private static Document parseXmlDom(String name) throws Exception{
        Document document = null;
        try{
            // Step 1: create a DocumentBuilderFactory and configure it
            DocumentBuilderFactory dbf =  DocumentBuilderFactory.newInstance();
            // Optional: set various configuration options
            dbf.setValidating(true);
            // Step 2: create a DocumentBuilder that satisfies the constraints
            // specified by the DocumentBuilderFactory
            DocumentBuilder db = dbf.newDocumentBuilder();
            // Step 3: parse the input file
            document = db.parse(new File(name));
        }catch(Exception e){
            Logger.log("Fail to parse jmsConfig file:"+name+e,Logger.EXCEPTION);
            throw e;
        }
        return document;
    }

    /**
     * Builds a log text of the message, the throwable's message and its full stack trace,
     * separated by "::" and newlines; with a null throwable it returns errMsg unchanged.
     */
    public static String errorMessageForLog(String errMsg, Throwable e)
    {
    	if (e != null)
    		return (errMsg + "::\n" + e.getMessage() + "::\n" + getStackTrace(e));
    	return errMsg;
    }


    
    /**
     * Logged at exception level with no enabled check, framed by exclamation banners so failures
     * stand out in the log.
     */
    public static void logException(String where, String message)
    {
        StringBuffer logBuffer = new StringBuffer();
        logBuffer.append(" !!!!!!! " +  where);
        logBuffer.append(" :: ");
        logBuffer.append( message);
        logBuffer.append(" !!!!!!! ");
        Logger.log(logBuffer.toString(),Logger.EXCEPTION);
    }

    /**
     * Level 3 event logging; the isEnabled guard skips building the string when that level is off.
     * The logEvent, logProcedure and logStatement variants differ only in level and prefix, and
     * the overloads taking an object pass it on to Logger.log.
     */
    public static void logEvent(String where, String message)
    {
        if(Logger.isEnabled(3)){
            StringBuffer logBuffer = new StringBuffer();
            logBuffer.append(" ===== " +  where);
            logBuffer.append(" :: ");
            logBuffer.append( message);
            Logger.log(logBuffer.toString(),3);
        }
    }

    public static void logProcedure(String where, String message)
    {
        if(Logger.isEnabled(2)){
            StringBuffer logBuffer = new StringBuffer();
            logBuffer.append(" == " +  where);
            logBuffer.append(" :: ");
            logBuffer.append( message);
            Logger.log(logBuffer.toString(),2);
        }
    }

    public static void logStatement(String where, String message)
    {
        if(Logger.isEnabled(Logger.STATEMENT)){
            StringBuffer logBuffer = new StringBuffer();
            logBuffer.append(" ======== " +  where);
            logBuffer.append(" :: ");
            logBuffer.append( message);
            Logger.log(logBuffer.toString(),Logger.STATEMENT);
        }
    }

    public static void logStatement(Object obj, String where, String message)
    {
        if(Logger.isEnabled(Logger.STATEMENT)){
            StringBuffer logBuffer = new StringBuffer();
            logBuffer.append(" ========== " +  where);
            logBuffer.append(" :: ");
            logBuffer.append( message);
            Logger.log(obj, logBuffer.toString(),Logger.STATEMENT);
        }
    }

    public static void logProcedure(Object obj, String where, String message)
    {
        if(Logger.isEnabled(2)){
            StringBuffer logBuffer = new StringBuffer();
            logBuffer.append(" ==== " +  where);
            logBuffer.append(" :: ");
            logBuffer.append( message);
            Logger.log(obj,logBuffer.toString(), 2);
        }
    }

    public static void logEvent(Object obj, String where, String message)
    {
        if(Logger.isEnabled(3)){
            StringBuffer logBuffer = new StringBuffer();
            logBuffer.append(" ======== " +  where);
            logBuffer.append(" :: ");
            logBuffer.append( message);
            Logger.log(obj,logBuffer.toString(), 3);
        }
    }

    /**
     * Reads the whole counter file through the already-locked channel and deserializes a
     * Properties object from it. A null, closed or empty channel gives an empty Properties, and
     * any read or deserialization error is logged and also yields the empty Properties, which
     * processCounter then rejects as a missing or empty counter file.
     */
    private static Properties getCounterProps(FileChannel channel) {
        ObjectInputStream ois = null;
        Properties counterProps = new Properties();
        try {
            long fileSize = 0;
            if (channel != null && channel.isOpen()) {
                fileSize = channel.size();
            }

            if (fileSize > 0) {
                // The cast to int limits the file to Integer.MAX_VALUE bytes; the read is absolute
                // at offset 0, so it does not move the channel's position.
                ByteBuffer dataBuf = ByteBuffer.allocate((int)fileSize);
                dataBuf.clear();
                long bytesRead = channel.read(dataBuf, 0);

                dataBuf.flip();
                
                // array() hands back the whole backing array, whose length equals the file size,
                // independent of the flip.
                byte[] byteData = dataBuf.array();
                
                if (byteData != null) {
                    ois = new ObjectInputStream(new ByteArrayInputStream(byteData));
                    counterProps = (Properties)ois.readObject();
                }

            }
        } catch (Exception e) {
            Logger.log("Read temp counter file failed: " + e.getMessage(), Logger.EXCEPTION);
            return counterProps;
        } finally {
            try {
                IOUtil.closeInputStream(ois);
            } catch (Exception e) {
            }
        }
        
      return counterProps;
    }
    
    
    /**
     * Reads a counter file by path without taking any lock, in the same serialized Properties
     * format writeCounterProps stores. A missing file or unreadable content is logged and gives an
     * empty Properties rather than an exception.
     */
    public static Properties getCounterProps(File f) {
        ObjectInputStream in = null;
        FileInputStream fis = null;
        Properties counterProps = new Properties();
        try {
            fis = new FileInputStream(f);
            in =
                    new ObjectInputStream(fis);
          counterProps = (Properties)in.readObject();
        } catch (FileNotFoundException e) {
          Logger.log(
            "temp counter file does not exist. fileName= " + f.getName(),
            Logger.EXCEPTION);
        } catch (Exception e) {
          Logger.log("Read temp counter file failed: " + e.getMessage(),
                     Logger.EXCEPTION);
        } finally {
          IOUtil.closeInputStream(in);
          IOUtil.closeInputStream(fis);
        }
      return counterProps;
    }
    
    /**
     * Serializes the Properties into memory first, then writes the bytes from offset 0 of the
     * locked channel and forces them to disk before processCounter releases the lock. Nothing is
     * written when the channel is null or closed.
     */
    private static void writeCounterProps(Properties counterProps, String counterFileName, FileChannel channel) {
        
        if (channel != null && channel.isOpen()) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                ObjectOutputStream oos = new ObjectOutputStream(bos);
                oos.writeObject(counterProps);
                oos.flush();
                oos.close();
                
                byte[] dataBytes = bos.toByteArray();
                
                int len = dataBytes.length;
                // Writes always start at offset 0 so the stored object begins exactly where
                // getCounterProps reads it.
                channel.position(0);
                ByteBuffer byteBuf = ByteBuffer.allocate(len);
                byteBuf.clear();
                byteBuf.put(dataBytes);
                byteBuf.flip();
                byteBuf.limit(len);
                // A single channel write may store only part of the buffer, so it loops until
                // every byte is written.
                while(byteBuf.hasRemaining()) {
                    channel.write(byteBuf);
                }
                // force(true) flushes both content and metadata, so the next process that takes
                // the file lock sees the updated counts.
                channel.force(true);
                
            } catch (IOException oe) {
                // Only IOException is caught here. It is logged and rethrown unchecked, so
                // processCounter fails instead of returning counts that were not stored.
                Logger.log("error storing counter properties to temp counter file. fileName= " + counterFileName, Logger.EXCEPTION);
                throw new IllegalStateException("error storing counter properties to temp counter file. fileName= " + counterFileName, oe);
            } finally {
                IOUtil.closeOutputStream(bos);
            }
        }
        
    }
    
    
    /*
     * Handle completion of a data file.
     * @param jobProperties job properties.
     * @param status status.
     * @param statusDetail status detail.
     * @throws Exception if error happens.
     */
    public static void postDataAction(Properties jobProperties, char status, String statusDetail)throws Exception{
      // Called once per finished data file. It removes the data file and the document counter
      // file, then increments the data counter under lock; when processed reaches a positive total
      // the whole instance job is ended. Example: num_of_data_files "3" with processed_data_files
      // "2" becomes 3, and 3 >= 3 calls endJobAction.
      logEvent("ProcessorUtil.postDataAction","Begin for INSTANCE_JOB_ID="+jobProperties.getProperty("instance_job_id")+"]"+"JOB_ID="+jobProperties.getProperty("jobid")+"]");
      
      try{
          // clean the data file and counter file;
          String[] files = { "DATA_FILE", "doc_counter_file"};
          // The array holds property keys of jobProperties, the same keys used elsewhere in this
          // class for these files.
          StorageManager.cleanup(jobProperties,files);

        //counter file reading/updating(with locking protection)
        Properties counterProps = processCounter(jobProperties, status, statusDetail, "data_counter_file", "num_of_data_files", "processed_data_files", null);
        
        // The counts come back as strings; when either is missing both stay -1, so the total > 0
        // test below never ends the job.
        String totalStr = counterProps.getProperty("num_of_data_files");
        String processedStr = counterProps.getProperty("processed_data_files");
        
        int total = -1;
        int processed = -1;
        if (totalStr != null && processedStr != null) {
            total = Integer.parseInt(totalStr);
            processed = Integer.parseInt(processedStr);
        }
  
        
        boolean isBurstingJob = false;
        // Requires is_bursting to be present, since equals is called on its value; for a bursting
        // sub-job the sub-job row gets this status and the instance job gets a diagnostic with the
        // running totals.
        isBurstingJob = jobProperties.getProperty("is_bursting").equals("true")? true:false;
      
        if (isBurstingJob) {
            TableHandler handler = new TableHandler();  
          // update job status
          if( jobProperties.getProperty("jobid")!=null)
            handler.updateJobStatus(jobProperties.getProperty("jobid"),
                                  status, statusDetail);
            String instanceJobId = jobProperties.getProperty("instance_job_id");
          handler.addDiagnosticMessage(Integer.parseInt(instanceJobId), 
              TableHandler.createDiagnosticMessage("TOTAL_SUB-JOBS_AND_PROCESSED_SUB-JOBS{"+total+","+processed+"}"));
            
            logEvent("ProcessorUtil.postDataAction","Sub-Job is completed::JOB_ID=["+
                        jobProperties.getProperty("jobid")+"]");
        }
        
        // If this is the last fragment of the job, end the job
        if (total > 0 && processed >= total) {
            // The increment happens under lock, so concurrent completions see distinct counts and
            // the call whose increment reaches the total is the one that ends the job.
            endJobAction(jobProperties);
        }
        }catch(Exception e){
            
            logException("ProcessorUtil.postDataAction","Exception happens:[INSTANCE_JOB_ID="+
                    jobProperties.getProperty("instance_job_id")+"]"+"[JOB_ID="+jobProperties.getProperty("jobid")+"]"+
                    e.getMessage()+getStackTrace(e));
            // Rethrown after logging so callers further up the cascade see the failure.
            throw e;
        }
  

    }
    

    
    /**
     * Handle completion of a document.
     * 
     * @param jobProperties job properties.
     * @throws Exception
     */
    public static void postDocAction(Properties jobProperties, char status, String statusDetail)throws Exception{
        // Called when a document is finished: it removes the document file and the delivery
        // counter file, records the output status, then increments the document counter. A
        // doc_counter_file value of "0" means no counter: total and processed stay -1, so -1 >= -1
        // passes and postDataAction runs at once with this call's own status.
        logEvent("ProcessorUtil.postDocAction","Begin for "+"[INSTANCE_JOB_ID="+jobProperties.getProperty("instance_job_id")+"]::"+
              "JOB_ID="+jobProperties.getProperty("jobid")+"]::"+
              "OUTPUT_ID="+jobProperties.getProperty("output_id")+"]");
       
        try{
        // clean the document file and counter file;
        String[] files = { "document_name", "del_counter_file"};
        
        StorageManager.cleanup(jobProperties,files);
        
        TableHandler handler = new TableHandler();  
        // update output status
        if(jobProperties.getProperty("output_id")!=null){
            // Only rows with a known output id are updated; the counter work below runs
            // regardless.
            handler.updateOutputStatus(jobProperties.getProperty("output_id"),
                                     status, statusDetail);
        }
        int total = -1;
        int processed = -1;
        String docCounterFile = jobProperties.getProperty("doc_counter_file");
        // Defaults to this call's own status; replaced by the consolidated status stored in the
        // counter file when a counter is used.
        char consolidateStatus = status;
        String consolidateStatusDetail = statusDetail;
                
        // doc_counter_file must be present, because equals is called on its value.
        if(!docCounterFile.equals("0")){
          
            //counter file reading/updating(with locking protection)  
            Properties counterProps = processCounter(jobProperties, status, statusDetail, "doc_counter_file", "num_of_docs", "processed_docs", null);
      
            String totalStr = counterProps.getProperty("num_of_docs");
            String processedStr = counterProps.getProperty("processed_docs");

            // processCounter has already merged this call's status with earlier ones, so the
            // status passed upward is the one that won the TableHandler.weigh comparison across
            // all documents counted so far.
            consolidateStatus = counterProps.getProperty("status").charAt(0);
            consolidateStatusDetail = counterProps.getProperty("status_detail");
            if (totalStr != null && processedStr != null) {
                total = Integer.parseInt(totalStr);
                processed = Integer.parseInt(processedStr);
            }
          // A counter file without a positive total or with a negative processed count is treated
          // as invalid and fails the call.
          if(total<=0||processed<0){
              logException("ProcessorUtil.postDocAction","Doc counter file has wrong counters::"+"TOTAL_SUBJOBS=["+total+"]::"+"PROCESSED_SUBJOBS=["+
                      processed+"]::"+"INSTANCE_JOB_ID="+
                jobProperties.getProperty("instance_job_id")+"]"+"JOB_ID="+"["+jobProperties.getProperty("jobid")+"]"+"OUTPUT_ID="+"["+jobProperties.getProperty("output_id")+"]");
            throw new Exception("doc counter file contains invalid total or processed job number."+
                                jobProperties.getProperty("doc_counter_file"));
          }
        }
        
        // Example: num_of_docs "2": the first document makes processed 1 and stops here; the
        // second makes it 2 and passes on to the data level, with 'F' mapped to 'O' by
        // getjobStatus.
        if((processed>=total)){
            postDataAction(jobProperties, getjobStatus(consolidateStatus), consolidateStatusDetail);
        }
        logEvent("ProcessorUtil.postDocAction","End for "+"[INSTANCE_JOB_ID="+jobProperties.getProperty("instance_job_id")+"]::"+
          "[JOB_ID="+jobProperties.getProperty("jobid")+"]::"+
          "[OUTPUT_ID="+jobProperties.getProperty("output_id")+"]::");
        }catch(Exception e){
            logException("ProcessorUtil.postDataAction","Exception happens:[INSTANCE_JOB_ID="+
                    jobProperties.getProperty("instance_job_id")+"]"+"[JOB_ID="+jobProperties.getProperty("jobid")+"]"+
                    "OUTPUT_ID="+jobProperties.getProperty("output_id")+"]"+
                    e.getMessage()+getStackTrace(e));
            throw e;
        }
    }

    // map "F" and "W" to a single output status "D"
    private static char getOutputStatus(char deliveryStatus) {
        // Any other status, such as 'S' or 'C', passes through unchanged.
        char outputStatus = deliveryStatus;
    
        if (deliveryStatus == 'F' || deliveryStatus == 'W' ) {
            outputStatus = 'D';
        } 
        return outputStatus;
    }
    
    // map output status "F" to job status "O"
    private static char getjobStatus(char outputStatus) {
        // Every status other than 'F' is returned as is.
        char jobStatus = outputStatus;
    
        if (outputStatus == 'F') {
            jobStatus = 'O';
        } 
        return jobStatus;
    }


  
    /**
     * Handle completion of a delivery.
     * @param jobProperties job properties.
     * @throws Exception
     */
    public static void postDeliveryAction(Properties jobProperties, char status, String statusDetail)throws Exception{
        // Lowest level of the cascade: records this delivery's status, then increments the
        // delivery counter and, once all deliveries of the output are counted, calls postDocAction
        // with the consolidated status, where 'F' and 'W' both become 'D'. With del_counter_file
        // "0" there is no counter and postDocAction runs directly, since -1 >= -1.
        try{
      logEvent("ProcessorUtil.postDeliveryAction","Begin for [INSTANCE_JOB_ID="+jobProperties.getProperty("instance_job_id")+"]::"+
          "[JOB_ID="+jobProperties.getProperty("jobid")+"]::"+
          "[OUTPUT_ID="+jobProperties.getProperty("output_id")+"]::"+
          "[DELIVERY_ID="+jobProperties.getProperty("delivery_id")+"]");
                 
      TableHandler handler = new TableHandler();  
       // update delivery status
       String deliveryId = jobProperties.getProperty("delivery_id");
    // An empty or missing delivery_id skips the row update but the delivery is still counted.
    if(deliveryId!=null&&deliveryId.length()>0){
            handler.updateDeliveryStatus(jobProperties, status, statusDetail);
      }
      String delCounterFile = jobProperties.getProperty("del_counter_file");
      int total = -1;
      int processed = -1;
      char consolidateStatus = status;
      String consolidateStatusDetail = statusDetail;
      // del_counter_file must be present; the value "0" marks an output without a delivery
      // counter.
      if(!delCounterFile.equals("0")){

          //counter file reading/updating(with locking protection)
          Properties counterProps = processCounter(jobProperties, status, statusDetail, "del_counter_file", "num_of_dels", "processed_dels", null);

      
        // Counts and consolidated status are taken from the Properties processCounter just wrote,
        // not read again from disk.
        String totalStr = counterProps.getProperty("num_of_dels");
        String processedStr = counterProps.getProperty("processed_dels");
          //consolidated status of all deliveries
          consolidateStatus = counterProps.getProperty("status").charAt(0);
          consolidateStatusDetail = counterProps.getProperty("status_detail");
          if (totalStr != null && processedStr != null) {
            total = Integer.parseInt(totalStr);
        processed = Integer.parseInt(processedStr);
          }
            // Same validity rule as postDocAction: a non-positive total or a negative processed
            // count fails the call.
            if(total<=0||processed<0){
                            logException("ProcessorUtil.postDeliveryAction","Doc counter file has wrong counters::"+"TOTAL_SUBJOBS=["+total+"]::"+"PROCESSED_SUBJOBS=["+
                      processed+"]::"+"INSTANCE_JOB_ID="+
                jobProperties.getProperty("instance_job_id")+"]"+"JOB_ID="+"["+jobProperties.getProperty("jobid")+"]"+"OUTPUT_ID="+"["+jobProperties.getProperty("output_id")+"]"+
                "DELIVERY_ID="+"["+jobProperties.getProperty("delivery_id"));
              throw new Exception("delivery counter file contains invalid total or processed job number."+
                                  jobProperties.getProperty("del_counter_file"));                  
            } 
    }
          
        // Example: num_of_dels "3" with statuses arriving in any order: only the third call
        // passes, carrying whichever status won the weighing, mapped through getOutputStatus.
        if((processed>=total)){
          postDocAction(jobProperties, getOutputStatus(consolidateStatus), consolidateStatusDetail);
      }
      logEvent("ProcessorUtil.postDeliveryAction","End for [INSTANCE_JOB_ID="+jobProperties.getProperty("instance_job_id")+"]::"+
          "[JOB_ID="+jobProperties.getProperty("jobid")+"]::"+
          "[OUTPUT_ID="+jobProperties.getProperty("output_id")+"]::"+
          "[DELIVERY_ID="+jobProperties.getProperty("delivery_id")+"]::");
    
        }catch(Exception e){
            logException("ProcessorUtil.postDeliveryAction","Exception happens"+"[INSTANCE_JOB_ID="+jobProperties.getProperty("instance_job_id")+"]::"+
                    "[JOB_ID="+jobProperties.getProperty("jobid")+"]::"+
                    "[OUTPUT_ID="+jobProperties.getProperty("output_id")+"]::"+
                    "[DELIVERY_ID="+jobProperties.getProperty("delivery_id")+"]::"+
                    e.getMessage()+"::"+getStackTrace(e) );
            throw e;
        }
    }

  /**
   * update instance job status, send notification, clean up the job's files
   * and report the completion status back to ESS
   * @param jobProperties
   * @throws Exception if post processing fails
   */
  public static void endJobAction(Properties jobProperties)throws Exception{

    // Starts as 'F' and is replaced by the rolled-up job status, or by 'E' when that step fails or
    // the id is missing; the finally block reports whatever value it holds at that point, even if
    // a later step throws.
    char statusChar = 'F';
    // Stays -1 if the id cannot be parsed, and that value is what the user-cache removal in the
    // finally block receives.
    long jobID = -1;
      String instanceJobId = jobProperties.getProperty("instance_job_id");
    try{
      logEvent("ProcessorUtil.endJobAction","Begin for INSTANCE_JOB_ID=["+ instanceJobId+"]");
      TableHandler handler = new TableHandler();
      // update job status
      ScheduleDataStatus status = null;
      String statusDetail = null;
        if (instanceJobId != null && instanceJobId.trim().length() != 0) {
            try {
                logEvent("ProcessorUtil.endJobAction","Starting rippleJobStatus for INSTANCE_JOB_ID=["+ 
                                 instanceJobId+"]");
                // The status and detail from this call feed both the notification and the
                // completion callback below.
                status = handler.rippleJobStatus(Integer.parseInt(instanceJobId));
                statusChar = status.getStatus();
                statusDetail = status.getStatusDetail();
                logEvent("ProcessorUtil.endJobAction","Completed rippleJobStatus for INSTANCE_JOB_ID=["+ 
                                 instanceJobId+"]\n"+
                                 "STATUS=["+statusChar+"]\n"+"STATUS_DETAIL=["+statusDetail+"]");
            } catch (Exception e) {
                String err =
                    "Error happened when calling Tablehandler.rippleJobStatus::" +
                    "INSTANCE_JOB_ID=[" + instanceJobId + "]::"+
                    e.getMessage() + "::" + getStackTrace(e);
                logException("ProcessorUtil.endJobAction", err);
                // A failed roll-up is not rethrown: the job is marked 'E' with the error as its
                // detail and a diagnostic is stored, so notification and callback still happen.
                statusChar = 'E';
                statusDetail = err;
                handler.addDiagnosticMessage(Integer.parseInt(instanceJobId), err);

            }
        } else {
            String err =
                "Not able to set job status::instance Job Id is null or empty!";
            logException("ProcessorUtil.endJobAction", err + "BURSTING=[" + jobProperties.getProperty("is_bursting")+"]");
            // Without an id no row can be updated, so only the status variables change;
            // Integer.parseInt in the notification step then throws inside its own try and is only
            // logged.
            statusChar = 'E';
            statusDetail = err;
        }
      //send notification
      try{
          logEvent("ProcessorUtil.endJobAction","Start to sendNotification for INSTANCE_JOB_ID=["+
                  instanceJobId +"]");
          // Notification failures are logged and swallowed so cleanup and the completion callback
          // still run.
          NotificationHandler.sendNotification(jobProperties, statusChar, statusDetail, Integer.parseInt(instanceJobId));
          logEvent("ProcessorUtil.endJobAction","Completed to sendNotification for INSTANCE_JOB_ID=["+
                  instanceJobId+"]");
              }catch(Exception e){
            logException("ProcessorUtil.endJobAction","Exception happened when trying to send notification."+
                      "INSTANCE_JOB_ID=["+instanceJobId+"]"+e.getMessage()+getStackTrace(e));
    }
      
      // clean data counter file
      String[] files = {"data_counter_file"};
      
      // Removes the data counter file, the job's entries in counterFileLocks and the job's folder
      // under the shared temp directory, since no counter of this job is expected after this
      // point.
      StorageManager.cleanup(jobProperties,files);
        removeJobFromCounterMap(instanceJobId);
      // remove the temporary sharedTempDir  for this job as we completed  this job
        StorageManager.deleteDirectory(StorageManager.getSharedTempDirectory() + File.separatorChar + instanceJobId);
      logEvent("ProcessorUtil.endJobAction","Cleaned up data counter file for"+
          "INSTANCE_JOB_ID=["+ instanceJobId+"]");
    }catch(Exception e){
        logException("ProcessorUtil.endJobAction","Exception happens:[INSTANCE_JOB_ID="+
                jobProperties.getProperty("instance_job_id")+"]"+
                e.getMessage()+ getStackTrace(e));
        throw e;
    }finally{
        try{
            // The finally block runs on success and failure alike: checkpoint end with errors only
            // logged, the completion status callback, and removal of the job's cached user.
            jobID = Long.parseLong(instanceJobId);
            CheckpointAdminWrapper.get().onJobEnd(jobID);
        }catch (Exception e1)
        {
            logException("ProcessorUtil.endJobAction","Exception happens when calling checkpoint wrapper onJobEnd:[INSTANCE_JOB_ID="+
                    jobProperties.getProperty("instance_job_id")+"]"+e1.getMessage()+getStackTrace(e1) );
        }
        essCallBack(jobProperties, statusChar);
        logEvent("ProcessorUtil.endJobAction","Finished essCallBack for"+
              "INSTANCE_JOB_ID=["+ instanceJobId+"]"+"STATUS=["+statusChar+"]");
        // jobID is boxed for the cache key; it is -1 when the id did not parse.
        JobUserCache.get().removeUser(new Long(jobID));
        logEvent("ProcessorUtil.endJobAction","removed Job User Cache"+
            "INSTANCE_JOB_ID=["+ instanceJobId+"]");
    }
  }

    
    /**
     * Adapts the delivery processor's status enum to the status chars of the cascade: success and
     * in-process both map to 'S', warning to 'W', failure to 'F', cancel to 'C', and any other
     * value, including null, stays 'F'.
     */
    public static void postDeliveryAction(Properties jobProperties, DeliveryProcessor.Status status, String statusDetail) throws Exception {
    
        char dStatus = 'F';
    
        if (status == DeliveryProcessor.Status.SUCCESS_DELIVERY) {
            dStatus = 'S';
        } else if (status == DeliveryProcessor.Status.SUCCESS_DELIVERY_WITH_WARNING) {
            dStatus = 'W';
        } else if (status ==
             DeliveryProcessor.Status.FAILED_DELIVERY) {
            dStatus = 'F';
        } else if (status ==
                   DeliveryProcessor.Status.CANCEL_DELIVERY) {
            dStatus = 'C';
        } else if (status ==
                   DeliveryProcessor.Status.DELIVERY_IN_PROCESS) {
            dStatus = 'S';
        }
    
        postDeliveryAction(jobProperties, dStatus, statusDetail);
    }


    /**
     * Delegates to ExceptionUtil so every log text in this class formats stack traces the same
     * way.
     */
    public static String getStackTrace(Throwable t)
    {
      return ExceptionUtil.getStackTrace(t);
    }


    /**
     * Normalizes a user-facing format name to an internal one: null or empty gives "xml", listed
     * aliases match case-insensitively, and anything else is just lowercased. Example: "Zipped
     * PDF" becomes "pdfz", "Data" becomes "xml", "RTF" becomes "rtf".
     */
    public static String getSupportedOutputFormat(String userFormat)
    {
      String outputFormat = "xml";
      if (userFormat == null||userFormat.length()==0)
        return outputFormat;

        outputFormat = userFormat.toLowerCase();

        if ("flash".equalsIgnoreCase(userFormat)) {
                // The only alias returned in mixed case.
                outputFormat = "Flash";
            } else if ("data".equalsIgnoreCase(userFormat)) {
                outputFormat = "xml";
            } else if ("excel 2000".equalsIgnoreCase(userFormat)) {
                outputFormat = "excel2000";
            } else if ("PowerPoint 2007".equalsIgnoreCase(userFormat) ||
                       "PowerPoint2007".equalsIgnoreCase(userFormat)) {
                outputFormat = "pptx";
            } else if ("fo".equalsIgnoreCase(userFormat)) {
                outputFormat = "xslfo";
            } else if ("zipped pdf".equalsIgnoreCase(userFormat)){
        outputFormat = "pdfz";
      }

      return outputFormat;
    }


    /**
     * Post action for instance job or sub job or output or delivery
     * @param instanceJobId
     * @param subjobId
     * @param outputId
     * @param deliveryId
     * @param status
     * @param detail
     * @throws Exception 
     */
    public static void postAction(long instanceJobId, long subjobId, 
                                  long outputId, long deliveryId, char status, 
                                  String detail) throws Exception {
      
      // Enters the completion cascade at the most specific level whose id is positive: delivery,
      // then output, then sub-job, then instance job. Properties are loaded from the tables for
      // that id, and the id is written back when the loaded set lacks it, because each post method
      // reads its own id from the properties. Example: deliveryId 0, outputId 12 loads output 12
      // and calls postDocAction; all ids zero or negative raise an exception.
      try {
      TableHandler handler = new TableHandler();
      Properties properties = null;
      //check for deliveryId; it could be 0 which is fine.
      if(deliveryId>0){
        properties = handler.getDeliveryProperties(deliveryId);
            if(properties.getProperty("delivery_id")==null
               ||properties.getProperty("delivery_id").length()==0)
            properties.setProperty("delivery_id", deliveryId+"");
        postDeliveryAction(properties,status, detail);
      }else if(outputId>0){
        properties = handler.getOutputProperties(outputId);
            if(properties.getProperty("output_id")==null
               ||properties.getProperty("output_id").length()==0)
            properties.setProperty("output_id", outputId+"");
        postDocAction(properties, status, detail);
      }else if(subjobId>0){
        properties = handler.getJobProperties(subjobId);
        String jobId = properties.getProperty("jobid");
        if(jobId==null||jobId.length()<=0)
            properties.setProperty("jobid", subjobId+"");
        postDataAction(properties,status, detail);
      }else if(instanceJobId>0){
        properties = handler.getJobProperties(instanceJobId);
        String jobId = properties.getProperty("instance_job_id");
        if(jobId==null||jobId.length()<=0)
            properties.setProperty("instance_job_id", instanceJobId+"");
        endJobAction(properties);
      }else{
            String msg = "Wrong instance job id: "+instanceJobId;
              Exception e = new Exception(msg);
            throw e;
      }
      } catch (Exception e) {
        logException("ProcessorUtil.postAction", "Exception happens:[INSTANCE_JOB_ID="+
                instanceJobId+"]"+"[JOB_ID="+
                subjobId+"]"+"[OUTPUT_ID="+
                outputId+"]"+"[DELIVERY_ID="+
                deliveryId+"]"+
                e.getMessage()+ getStackTrace(e));
        throw e;
        }
        

    }

    /**
     * Escapes every literal "^^" in a parameter value as "\^\^" so it survives
     * setRequestParameters, which splits values on "^^" and then turns "\^\^" back into "^^".
     * Example: "a^^b" becomes "a\^\^b". A null value throws, because contains is called on it.
     */
    public static String escapeParamValue(String paramVal){
        String newVal = paramVal;
        if(newVal.contains("^^")){
            // In the regex replacement each "\\" yields a backslash and each "\^" a caret, giving
            // the four characters \^\^ for each match.
            newVal = newVal.replaceAll("\\^\\^", "\\\\\\^\\\\\\^");
        }
        return newVal;
    }


    /**
     * Sends a document already saved for an output through every delivery configured for it,
     * outside the counter cascade. It fails on a non-positive id, a missing saved file or no
     * deliveries; each delivery's stored parameters are loaded as Properties, pointed at the saved
     * file and handed to the processor chosen by d_method. The returned status is the one
     * StatusMonitor gives for the last delivery in the list.
     */
    public static char directDeliver(int outputId) throws Exception {
    
         char status = 'F';
        String msg = null;
        File savedDocFile = null;
        try {
            
            if (outputId <= 0) {
                msg = "Wrong output_id: [OUTPUT_ID=" + outputId + "]";
                ProcessorUtil.logException("ProcessorUtil.directDeliver", msg);
                throw new Exception(msg);
            }
            
            TableHandler handler = new TableHandler();
            // get document file
            savedDocFile = handler.getSavedDocumentFile(outputId);
            if (savedDocFile == null) {
                msg = "No saved document. [OUTPUT_ID=" + outputId + "]";
                ProcessorUtil.logException("ProcessorUtil.directDeliver", msg);
                throw new Exception(msg);
            }
            //get delivery objects
            ArrayList deliveries = handler.getDeliverys(outputId);
            if (deliveries == null || deliveries.size() == 0) {
                msg = "Delivery information is unavailable. [OUTPUT_ID=" + outputId + "]";
                ProcessorUtil.logException("ProcessorUtil.directDeliver", msg);
                throw new Exception(msg);
            }
    
            for (int i = 0 ; i < deliveries.size(); i++) {
                XmlpSchedDelivery delivery = (XmlpSchedDelivery)deliveries.get(i);
                
                Properties prop = new Properties();
                prop.load(new ByteArrayInputStream(delivery.getDeliveryParameters()));

                // Every delivery gets the same saved file as its document_name, overriding any
                // value stored in its parameters.
                prop.setProperty("document_name", savedDocFile.getAbsolutePath());

                prop.remove("delivery_id");
        
                String deliveryChannel =
                    prop.getProperty("d_method");
                DeliveryProcessor processor =
                    DeliveryChannelFactory.getDeliveryProcessor(deliveryChannel);

                    DeliveryProcessor.Status dStatus = processor.processDelivery(prop);
                	// Each pass overwrites status, so results of earlier deliveries are not
                	// combined.
                	status =  StatusMonitor.getStatus(dStatus);
            }
            return status;


       } catch (Exception e) {
             msg ="Direct deliver exception: " + e.getMessage() + getStackTrace(e);
             logException("ProcessorUtil.directDeliver", msg);
             throw e;
       } finally {
        // release the saved document
        if (  savedDocFile != null ) {
            // Runs on every path once the saved file was obtained, releasing it even when a
            // delivery throws.
            TemporaryStorage.close(savedDocFile);
        }
      }
    }

    /**
     * Get all report parameters 
     */
    public static HashMap<String, String[]> getReportParameters(ReportContext context, APIRequest request) throws ProcessingException{
        // Collects every request parameter into a map of name to value array;
        // fusionapps_request_id is copied raw and the rest go through the report context. A first
        // value of "*" on a parameter whose UI type is 4 is expanded, through its
        // SelectParameterDefinition, to all its values, or to an empty array when the definition
        // uses null for all. Any failure becomes a ProcessingException carrying the message and
        // stack trace.
        HashMap<String, String[]> parameters = new HashMap();
        
        try {
        // get all parameters
        Enumeration em = request.getParameterNames();
        while (em.hasMoreElements()) {
            String name = (String)em.nextElement();
            String[] values = null;
	    if ("fusionapps_request_id".equalsIgnoreCase(name)) {
		values = request.getParameterValues(name);
	    } else {
            values = context.getStringArray(name, request);
	    }
    
            // Only the first value is tested, so "*" in any later position is kept as a literal
            // value.
            if (values != null && values.length > 0 &&
                values[0].equals("*")) {
    
                ParameterDefinition pd =
                    context.getParameterDefinition(name);
                if (pd.getUIType() == 4) {
                    SelectParameterDefinition spd =
                        (SelectParameterDefinition)pd;
                    if (!spd.useNullForAll())
                        values = spd.getValues(request, context);
                    else
                        values = new String[0];
                }
            }
    
            parameters.put(name, values);
        }
     } catch (Exception e) {
        String err =  "getReportParameters error ::"  +  e.getMessage() + 
                getStackTrace(e);
         throw new ProcessingException(err);
     }
    return parameters;
    }
    
    /**
     * Get report parameters saved in the job properties.
     */
    public static HashMap<String, String> getReportParameters(Properties jobProperties) throws ProcessingException{
        // Returns null, not an empty map, when report_params is missing or empty; otherwise the
        // value must be a JSON object with string values, decoded with Gson. Example:
        // {"P1":"a^^b"} maps P1 to "a^^b", and multi-values stay joined in one string here.
        HashMap<String, String> parameters = null;
    
        String params =
            jobProperties.getProperty("report_params");
        String instanceJobId = jobProperties.getProperty("instance_job_id");
        logStatement("ProcessorUtil.getReportParameters",
                     " INSTANCE_JOB_ID=[" + instanceJobId + "]" + 
                     " report parameters = " + params);
        if (params != null && params.length() > 0) {
            try{
                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic type so Gson builds a HashMap
                // of String to String.
                Type collectionType = new TypeToken<HashMap<String, String>>() {}.getType();
                parameters =
                gson.fromJson(params, collectionType);
            } catch (JsonParseException e) {
                String err = "Error parsing report parameters :: REPORT=" + 
                             "[" + jobProperties.getProperty("report_url") + "] " + 
                             "INSTANCE_JOB_ID=[" + instanceJobId + "]" + 
                             "::parameters:" + params + "::" + 
                             e.getMessage() + getStackTrace(e);
                throw new ProcessingException(err);
            }
        }
    
        return parameters;
    }
    
    /**
     * Set the report parameters saved in the job properties on the request.
     */
    public static void setRequestParameters(Properties jobProperties, APIRequest request) throws ProcessingException{
        // Copies the saved report parameters onto the request, splitting each stored string on
        // unescaped "^^" into a value array and turning "\^\^" back into "^^" in each piece.
        // Example: "a^^b\^\^c" becomes ["a", "b^^c"]. Without report_params the request is left
        // unchanged.
        Map<String, String> parameters = null;
    
        String params =
            jobProperties.getProperty("report_params");
        String instanceJobId = jobProperties.getProperty("instance_job_id");
        logStatement("ProcessorUtil.setRequestParameters",
                     " INSTANCE_JOB_ID=[" + instanceJobId + "]" + 
                     " report parameters = " + params);
        if (params != null && params.length() > 0) {
          parameters = ProcessorUtil.getReportParameters(jobProperties);
        }
        if (parameters != null) {
            Iterator iter = parameters.keySet().iterator();
            for (; iter.hasNext(); ) {
                String key = (String)iter.next();
                String val = parameters.get(key);
		// The regex matches two adjacent carets; the escaped form has backslashes between its
		// carets and is never split. String.split drops trailing empty strings, so "a^^" gives
		// just ["a"].
		String[] vals = val.split("\\^\\^") ;
		for (int j = 0; j < vals.length; j++) {
		   vals[j] = vals[j].replaceAll("\\\\\\^\\\\\\^", "\\^\\^") ;
		}
                request.setParameters(key, vals);
                logStatement("ProcessorUtil.setRequestParameters", "INSTANCE_JOB_ID=[" +
                                                 instanceJobId + "]" + 
                                                 "::set request param--" + key +
                                                 "=" + vals);
            }
        }
    }
    
    /**
     * Reports the final status char for the job through a new EssRequestProcessor; called only
     * from the finally block of endJobAction.
     */
    private static void essCallBack(Properties jobProperties, char  status) {
      EssRequestProcessor essProcessor = new EssRequestProcessor();
      essProcessor.setJobCompletionStatus(jobProperties, status);
    }

    /**
     * Process counter file
     * @param jobProperties
     * @return counter properties with number of total jobs expected and number processed
     */
    public static Properties processCounter(Properties jobProperties, char   status,  
                                    String statusDetail, 
                                    String counterFileKey, 
                                    String totalKey, String processedKey, 
                                    String totalVal) throws Exception {
      
      // Reads, updates and stores one counter file while holding both a JVM monitor and an OS file
      // lock. With totalVal set it only writes that total under totalKey; otherwise it adds one to
      // processedKey and merges this call's status and detail with those already stored. It
      // returns the updated Properties, and every failure is rethrown as a plain Exception naming
      // the file.
      int total = -1;
      int processed = -1;
      Properties counterProps = null;
      
      String counterFile = jobProperties.getProperty(counterFileKey);
      String instanceJobId =
          jobProperties.getProperty("instance_job_id");
    
        //get counterFileMap for the instance job Id. 
        //All job counter files, delivery counter files of this job will be under this map.
        Map<String, Object> counterFileMap = null;
        // Double-checked creation: a lock-free get first, then a re-check inside
        // synchronized(counterFileLocks), so two threads for the same job end up with the same
        // inner map.
        counterFileMap = (Map)counterFileLocks.get(instanceJobId);
        //if null , initialize and put into Map
        if(counterFileMap==null){
            synchronized (counterFileLocks){
                counterFileMap = (Map)counterFileLocks.get(instanceJobId);
                if(counterFileMap==null){
                    counterFileMap = Collections.synchronizedMap(new HashMap<String, Object>());
                    counterFileLocks.put(instanceJobId, counterFileMap);
                }
            }
        }
        
        //get the counter file lock object. If null, initialize and put it in the counterFileMap
        Object tLock = null;
        // The same pattern one level down yields a single monitor object per counter file path
        // within the job.
        tLock = counterFileMap.get(counterFile);
        if (tLock == null) {
            synchronized (counterFileMap){
                tLock = counterFileMap.get(counterFile);
                if (tLock == null) {
                    tLock = new Object();
                    counterFileMap.put(counterFile, tLock);
                }
            }
        }
        File cf = null;
        FileLock fLock = null;
        FileChannel channel = null;
        // The monitor keeps threads of this JVM from overlapping; FileChannel locks are held per
        // JVM and tryLock on an overlapping region from the same JVM throws
        // OverlappingFileLockException, so the file lock only guards against other processes.
        synchronized (tLock) {
            try {
                cf = new File(counterFile);
                // "rw" mode creates the file when it does not exist; such an empty file then fails
                // the emptiness check below.
                channel = new RandomAccessFile(cf, "rw").getChannel();
                if (channel != null) {
                    int waitTime = 0;
                    // tryLock returns null while another process holds the lock, and thrown
                    // exceptions are ignored, so the loop keeps polling every 5 ms until a valid
                    // lock is held or the summed wait passes LOCK_WAIT_LIMIT.
                    while (fLock==null||!fLock.isValid()) {
                        if (waitTime > 0) {
                            if(waitTime > LOCK_WAIT_LIMIT) {
                               break;
                            }
                            Thread.sleep(LOCK_WAIT_INTERVAL_IN_MILLISEC);
                        }
                        
                        try {
                            fLock = channel.tryLock();
                        } catch (Exception tryExc) {
                            //ignore, retried in the loop
                        }

                        waitTime = waitTime + LOCK_WAIT_INTERVAL_IN_MILLISEC;
                    }
                }

                counterProps = getCounterProps(channel);

                // A counter file must already hold content before it is counted against; empty
                // Properties here also covers read or deserialization errors in getCounterProps.
                if (counterProps == null || counterProps.size() == 0) {
                  String err = "counter file is not found or empty: " + 
                               jobProperties.getProperty(counterFileKey);
                  logStatement("ProcessorUtil.processCounter", err);
                  throw new Exception(err);
                }
                
                // Setting the total leaves the processed count, status and detail untouched.
                if (totalVal != null) {
                  counterProps.setProperty(totalKey, totalVal);
                } else {
                    String processedStr = counterProps.getProperty(processedKey);
                  String statusStr = counterProps.getProperty("status");
                    String statusDetailStr =
                        counterProps.getProperty("status_detail");
                  // A missing processed entry stays -1, so the first increment gives 0 rather than
                  // 1.
                  if (processedStr != null) {
                    processed = Integer.parseInt(processedStr);
                  }
                  // Example: processed_docs "1" is stored back as "2".
                  processed++;
                    char consolidateStatus =
                        calculateStatus(status, statusStr);
                    String consolidateStatusDetail =
                        calculateStatusDetail(status, statusStr, statusDetail,
                                              statusDetailStr);
                  counterProps.setProperty(processedKey, processed + "");
                  counterProps.setProperty("status", consolidateStatus+"");
                  // The detail is replaced only when the merged status differs, ignoring case,
                  // from the stored one and a detail is available; a status that loses or ties the
                  // weighing leaves the stored detail in place, while a missing stored status
                  // always counts as different.
                  if (!(consolidateStatus+"").equalsIgnoreCase(statusStr) && consolidateStatusDetail != null)
                  counterProps.setProperty("status_detail", consolidateStatusDetail);
                }
                
                // Written while both locks are still held so the next reader sees this update.
                writeCounterProps(counterProps, counterFile, channel);

            } catch (Exception e) {
                logException("ProcessorUtil.processCounter", 
                    "Exception happens when read/write counter file::" + 
                             "[INSTANCE_JOB_ID=" + 
                             jobProperties.getProperty("instance_job_id") + 
                             "]::" + "[JOB_ID=" + 
                             jobProperties.getProperty("jobid") + "]::" + 
                             "[OUTPUT_ID=" + 
                             jobProperties.getProperty("output_id") + "]" + 
                             "[DELIVERY_ID=" + 
                             jobProperties.getProperty("delivery_id") + "]" + 
                             "[COUNTER_FILE_NAME=" + counterFile + "]" + 
                    e.getMessage() + 
                    getStackTrace(e));
            // The original exception is not chained; its message and stack trace are folded into
            // the new message text.
            throw new Exception("Exception when read/write counter file:" + 
                                jobProperties.getProperty(counterFileKey) + 
                                e.getMessage() + getStackTrace(e));
        }
            finally {
                // Release comes before close, and errors from either are ignored so they cannot
                // replace the exception already being thrown.
                if (fLock != null) {
                    try {
                        fLock.release();
                    } catch (Exception e) {
                        //ignore
                    }
                }
                if(channel!=null){
                    try {
                        channel.close();
                    } catch (Exception e1) {
                        //ignore
                    }
         
                }

            }

        }
        // The caller gets the same Properties object that was just written, so counts are read
        // without a second file access.
        return counterProps;
    }
      
    /**
     * calculate new status according to previous one and current one,
     * keeping the one with the greater weight.
     * @param thisStatus current status
     * @param existStatusStr previous status in char
     * @return new status 
     */
    private static char calculateStatus(char thisStatus, String existStatusStr) {
        // With no stored status the current one wins; otherwise the status with the larger
        // TableHandler.weigh value wins, and on a tie the stored status is kept. Both branches
        // overwrite the 'F' default.
        char status = 'F';
        if (existStatusStr == null || existStatusStr.length() == 0) {
            status = thisStatus;
        }else {
            char existingStatus = existStatusStr.charAt(0);
            status = TableHandler.weigh(thisStatus) > TableHandler.weigh(existingStatus) ?
                                thisStatus : existingStatus;
        }
        return status;
    }
    
    private static String calculateStatusDetail(char thisStatus, String existStatusStr, 
                                String thisStatusDetail, String existStatusDetail) {
        // Uses the same comparison as calculateStatus, so the detail is taken from the same side
        // as the winning status.
        if (existStatusStr == null || existStatusStr.length() == 0) {
            return thisStatusDetail;
        }else {
            char existingStatus = existStatusStr.charAt(0);
            return TableHandler.weigh(thisStatus) > TableHandler.weigh(existingStatus) ?
                                thisStatusDetail : existStatusDetail;
        }

    }

    
    /**
     * Drops the monitor for one counter file of a job; the job's inner map stays in
     * counterFileLocks.
     */
    public static void removeFromCounterMap(String instanceJobId, String key) {
        try {
            Map<String, Object> m =
                counterFileLocks.get(instanceJobId);
            if (m != null) {
                m.remove(key);
            }

        } catch (Exception e) {
            logException("ProcessorUtil.removeFromCounterMap", 
                         "Error remove file from countyerFileLocks:" + key + 
                         " for instance job id " + instanceJobId);
        }

    }

    /**
     * Removes every counter-file monitor of the job; a later processCounter call for the same job
     * would create fresh ones.
     */
    public static void removeJobFromCounterMap(String instanceJobId) {
        try {
            counterFileLocks.remove(instanceJobId);

        } catch (Exception e) {
            logException("ProcessorUtil.clearCounterMap", 
                         "Error clear countyerFileLocks:");
          }
        }
    }
