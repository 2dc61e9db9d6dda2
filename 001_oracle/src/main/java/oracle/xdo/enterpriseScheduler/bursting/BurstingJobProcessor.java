/*
 * Runs one scheduled report job that arrives as a Properties message. onMessage checks for
 * cancellation, records diagnostic messages and calls execute. execute restores the job's user,
 * copies locale format settings, fetches the report XML into a temp file, prepares the bursting
 * control file, then runs BurstingDataProcessor. The steps share state only through the mutable
 * jobProperties object: getReportData sets DATA_FILE, getControlXML sets CONTROL_FILE,
 * BURSTING_KEY, DELIVERY_KEY and DATA_GROUPED_BY_SPLIT_KEY, and setRequestProperties adds DATE,
 * TIME, NUMBER, CURRENCY and NFSEPERATORS before the data processor is built. Cancellation is
 * polled between steps and raised as JobCancelledException.
 */
package oracle.xdo.enterpriseScheduler.bursting;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Properties;

import oracle.xdo.enterpriseScheduler.admin.checkpoint.CheckpointAdminWrapper;
import oracle.xdo.enterpriseScheduler.admin.checkpoint.CheckpointID;
import oracle.xdo.enterpriseScheduler.admin.checkpoint.JobCheckpointID;
import oracle.xdo.enterpriseScheduler.jmswrapper.JMSConstants;
import oracle.xdo.enterpriseScheduler.jmswrapper.JMSContext;
import oracle.xdo.enterpriseScheduler.util.CheckpointEnabledListener;
import oracle.xdo.enterpriseScheduler.util.JobCancelledException;
import oracle.xdo.enterpriseScheduler.util.ProcessorUtil;
import oracle.xdo.enterpriseScheduler.util.SchedulerDiagnosticObject;
import oracle.xdo.enterpriseScheduler.util.StorageManager;
import oracle.xdo.enterpriseScheduler.util.TableHandler;
import oracle.xdo.servlet.APIRequest;
import oracle.xdo.servlet.BurstingDefinition;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportException;
import oracle.xdo.servlet.ReportRepository;
import oracle.xdo.servlet.scheduler.Constants;
import oracle.xdo.servlet.scheduler.ProcessingException;

/**
 * The CheckpointID from createCheckpoint is cast to JobCheckpointID in onMessage, onFinish and
 * onFail, so it must come from the checkpoint service's startJob or be null.
 */
public class BurstingJobProcessor extends CheckpointEnabledListener
  implements Constants, JMSConstants {
  
  public BurstingJobProcessor() {
  }
  
  /**
   * Returns the fixed label "JobProcessor", the same tag written into this class's log messages.
   */
  public String getName() { 
    return "JobProcessor"; 
  }
  
  @Override
  protected CheckpointID createCheckpoint(Properties prop) {
    Properties jobProperties = prop;
    try {
      String jobId = jobProperties.getProperty("instance_job_id");
      return CheckpointAdminWrapper.get().getCheckpointService().startJob(Long.parseLong(jobId));
    } catch (Exception e) { 
      return null; 
    }
  }

  /**
   * Marks the job checkpoint finished. A non-null id of another CheckpointID type would throw
   * ClassCastException at the cast.
   */
  public void onFinish(CheckpointID cpID) {
    CheckpointAdminWrapper.get().getCheckpointService().finishJob((JobCheckpointID)cpID);
  }

  /**
   * Marks the job checkpoint failed. The exception argument is not used here.
   */
  public void onFail(Exception e, CheckpointID cpID) {
    CheckpointAdminWrapper.get().getCheckpointService().failJob((JobCheckpointID)cpID);
  }

  
  @Override
  protected void onMessage(Properties prop, CheckpointID cpID) throws Exception {
    
    Properties jobProperties = prop;
    JobCheckpointID cp = (JobCheckpointID)cpID;
    String instanceJobId = jobProperties.getProperty("instance_job_id");
    TableHandler h = new TableHandler();
        
    try {      
      // Checking before any work means a job cancelled while queued fetches no data.
      if (CheckpointAdminWrapper.get().isJobCancelled(Long.parseLong(instanceJobId)))
        throw new JobCancelledException();
      
      String msg = "Invoked job processor[JobProcessor]";            
      ProcessorUtil.logEvent("BurstingJobProcessor.onMessage", msg+"for INSTANCE_JOB_ID=[" + instanceJobId+"]");
      // The id is parsed as an int here but as a long for the checkpoint calls. An id beyond the
      // int range passes the check above, then throws NumberFormatException here and lands in the
      // generic catch.
      h.addDiagnosticMessage(Integer.parseInt(instanceJobId), "IN_JOB_PROCESSOR", null);
      execute(jobProperties, cp);
      msg = "Job processor completed[JobProcessor]";            
      ProcessorUtil.logEvent("BurstingJobProcessor.onMessage", msg +" INSTANCE_JOB_ID=[" + instanceJobId+"]");
      h.addDiagnosticMessage(Integer.parseInt(instanceJobId), "JOB_PROCESSOR_COMPLETED", null);
      
    } catch (JobCancelledException e) {
      String msg = "Job has been cancelled.[INSTANCE_JOB_ID=" + instanceJobId;
      ProcessorUtil.logEvent("BurstingJobProcessor.onMessage", msg);
      ProcessorUtil.endJobAction(jobProperties);
      
    } catch (Exception e) {      
      String err = TableHandler.createDiagnosticMessage("JOB_PROCESSOR_EXCEPTION", "[INSTANCE_JOB_ID=" + instanceJobId + "]::" + e.getMessage() + ProcessorUtil.getStackTrace(e));
      ProcessorUtil.logException("BurstingJobProcessor.onMessage", err);      
      // The re-check keeps a cancellation that happened while the job ran from being overwritten
      // by the failed status.
      if (!CheckpointAdminWrapper.get().isJobCancelled(Long.parseLong(instanceJobId)))
        h.updateJobStatus(instanceJobId, 'F', err);  
      ProcessorUtil.endJobAction(jobProperties);
      
      // Rethrows the original exception so the caller sees the failure; the cancellation branch
      // above swallows its exception instead.
      throw e;
      
    }
    
  } 
  
  /**
   * The order matters: user, locale keys, data, cancel check, control XML, cancel check, then
   * processing. The inner finally removes the control file, and the raw data file when bursting,
   * even if processing fails. The outer finally clears GlobalUser on every exit path.
   */
  public void execute(Properties jobProperties, JobCheckpointID cp) throws Exception {
    
    String instanceJobId = jobProperties.getProperty("instance_job_id");
    ProcessorUtil.logProcedure("BurstingJobProcessor.execute", "begin" +  " for INSTANCE_JOB_ID=[" + instanceJobId +"]");
    String fusionRequestId = jobProperties.getProperty("ess_job_id");
    String applSessionId = jobProperties.getProperty("appl-session-id");
    
    ProcessorUtil.logStatement("BurstignJobProcessor.execute", "FUSION_REQUEST_ID="+fusionRequestId + " FUSIONAPPL_SESSION_ID="+applSessionId 
                                                   + " INSTANCE_JOB_ID=[" + instanceJobId +"]");
    String username = jobProperties.getProperty("username");
    ProcessorUtil.logStatement("BurstingJobProcessor.execute", "USER_NAME=[" + username 
                                                    + "] INSTANCE_JOB_ID=[" + instanceJobId +"]");
    
    Object user= null;
    
    String rawDataFile = null;
    
    try {
      try {
        // A null user is treated as a failure. The ProcessingException thrown for null is itself
        // caught below and rewrapped with the username and a stack trace, so both cases surface as
        // one ProcessingException.
        user = JobUserCache.get().getUser(jobProperties);
        if (user == null){
          ProcessorUtil.logException("BurstignJobProcessor.execute", "Error get user, user is still NULL. + " 
                                                   + " INSTANCE_JOB_ID=[" + instanceJobId +"]");
          throw new ProcessingException("JobUserCache.get().getUser() returns null value");
        }
      } catch (Exception e) {
        String err = "Error to reestablish global user:: USERNAME=[" + username 
                                                                 + "]" + " INSTANCE_JOB_ID=[" + instanceJobId +"::" + e.getMessage() + "::" + ProcessorUtil.getStackTrace(e);
        throw new ProcessingException(err);         
      }      
           
      
      // copy the locale format settings into the job properties, then create the request
      setRequestProperties(jobProperties);
      
      // The same request object goes to getReportData and then getControlXML. Parameters set on it
      // while fetching data are therefore available when the control XML parameters are built.
      // When DATA_XML is supplied inline, only processing_mode is set on it.
      APIRequest request  = new APIRequest();      
      
      // The returned path is also stored as DATA_FILE. It is kept here so the finally block can
      // delete it.
      rawDataFile = getReportData(jobProperties, cp, request); 
      
      if (CheckpointAdminWrapper.get().isJobCancelled(Long.parseLong(instanceJobId)))
        throw new JobCancelledException();
      
      getControlXML(jobProperties, cp, request);
      
      if (CheckpointAdminWrapper.get().isJobCancelled(Long.parseLong(instanceJobId)))
        throw new JobCancelledException();
      
      //apply template and bursting
      
      try {
               
        // The processor receives jobProperties after getReportData and getControlXML have added
        // their keys, so it must not be built before those calls.
        BurstingDataProcessor processor = new BurstingDataProcessor(jobProperties);
        processor.process();      
        
        ProcessorUtil.logProcedure("BurstingJobProcessor.execute", "end. INSTANCE_JOB_ID=[" + instanceJobId+"]");
        
      } catch (Exception e) {
        throw e;
        
      } finally {                
        // StorageManager.cleanup is given property key names, not paths; here only the
        // CONTROL_FILE key is passed.
        String[] controlFile = new String[1];
        controlFile[0] = "CONTROL_FILE";
        StorageManager.cleanup(jobProperties, controlFile);
        
        // is_bursting must be present. If it is absent, getProperty returns null, and equals
        // throws NullPointerException from the finally, replacing any exception from processing.
        // The raw data file is deleted only for bursting jobs.
        if (jobProperties.getProperty("is_bursting").equals("true")) {
          ProcessorUtil.logStatement("BurstignJobProcessor.execute", "Global User is unset. INSTANCE_JOB_ID=[" + instanceJobId+"]");
          
          StorageManager.deleteFile(rawDataFile);
        }
        
      }
    } finally {
      ProcessorUtil.logStatement("BurstignJobProcessor.execute", "Global User is unset. INSTANCE_JOB_ID=[" + instanceJobId+"]");
      // Runs even when the user could not be restored, so a failed job never leaves a global user
      // set.
      GlobalUser.set(null);
    } 
    
  }
  
  /**
   * Works in one of two modes. For bursting, the report's bursting definition supplies the keys
   * and writes the control XML through controlOut. Otherwise an existing CONTROL_FILE is kept, or
   * the inline CONTROL_XML is written as UTF-8 to the temp file. The stream is opened in both
   * modes, and the finally closes it when the non-bursting path leaves it open.
   */
  private void getControlXML(Properties jobProperties, JobCheckpointID cp, APIRequest request) throws ProcessingException{
    
    String instanceJobId = jobProperties.getProperty("instance_job_id");    
    ProcessorUtil.logProcedure("BurstingJobprocessor.getControlXML", "begin. INSTANCE_JOB_ID=[" + instanceJobId + "]");
  
    File tmpControlFile = null;    
    OutputStream controlOut = null;
    
    TableHandler h = new TableHandler();
    
    String msg ="";
    
    try {
      tmpControlFile = StorageManager.getFile(instanceJobId);
      ProcessorUtil.logStatement("BurstingJobprocessor.getControlXML", "Temp file for bursting control file is " + tmpControlFile.getAbsolutePath() + " JOB_ID=[" + instanceJobId +"]");
      controlOut = new BufferedOutputStream(new FileOutputStream(tmpControlFile));
      
      // The report is validated before the mode branch. Even a non-bursting job needs an existing
      // report with a data model.
      ReportContext context = checkContext(jobProperties);
      
      if (jobProperties.getProperty("is_bursting").equals("true")) {
        ProcessorUtil.logStatement("BurstingJobprocessor.getControlXML", "bursting option is true. JOB_ID=[" + instanceJobId +"]");
        BurstingDefinition def = context.getBurstingDefinition();          
        ProcessorUtil.logStatement("BurstingJobprocessor.getControlXML", "after getting bursting definition. JOB_ID=[" + instanceJobId +"]");
        
        // Properties rejects null values, so a definition without BURSTING_NODE or DELIVERY_KEY
        // throws NullPointerException here. The generic catch turns it into a ProcessingException.
        jobProperties.put("BURSTING_KEY", def.getProperty("BURSTING_NODE"));
        jobProperties.put("DELIVERY_KEY", def.getProperty("DELIVERY_KEY"));          
        
        // we need to check if the data had grouped by split key based on xslt stylesheets
        // and the bursting engine is capable to handle this
        
        if (def.isGroupDataBySplitkey() && JMSContext.isOptimizeBurstEnabled()) {
          // now data was grouped by split key
          jobProperties.setProperty("DATA_GROUPED_BY_SPLIT_KEY", "true");
        } else {
          // The flag is true only when the definition groups data by split key and optimized
          // bursting is enabled; either one alone gives "false".
          jobProperties.setProperty("DATA_GROUPED_BY_SPLIT_KEY", "false");
        }
        
        msg = "Fetching bursting control xml[JobProcessor]";
        ProcessorUtil.logEvent("BurstingJobProcessor.getControlXML", msg+" for INSTANCe_JOB_ID=[" + instanceJobId+"]");
        h.addDiagnosticMessage(Integer.parseInt(instanceJobId), "FETCHING_BURSTING_CONTROL_XML", null);
        
        // Parameters come from the report context together with the request that getReportData
        // filled with the job's parameters.
        HashMap<String, String[]> parameters =  ProcessorUtil.getReportParameters(context, request);     
        
        def.getControlXML(controlOut, parameters, context);
  
        msg = "Bursting control xml fetched[JobProcessor]";
        ProcessorUtil.logEvent("BurstingJobProcessor.getControlXML", msg+" for INSTANCE_JOB_ID=[" + instanceJobId+"]");
        h.addDiagnosticMessage(Integer.parseInt(instanceJobId), "BURSTING_CONTROL_XML_FETCHED", null);
        
        
        ProcessorUtil.logStatement("BurstingJobprocessor.getControlXML", "after getting control file outputStream. JOB_ID=[" + instanceJobId +"]");
        
        // The stream is closed before the path is published so the file is complete. Setting it to
        // null stops the finally from closing it a second time.
        controlOut.flush();
        controlOut.close();
        controlOut = null;
  
        jobProperties.put("CONTROL_FILE", tmpControlFile.getAbsolutePath());        
        ProcessorUtil.logStatement("BurstingJobprocessor.getControlXML", "control file temp=" + tmpControlFile.getAbsolutePath() +  "JOB_ID=[" + instanceJobId +"]");
        
      } else {
        // An existing CONTROL_FILE wins over CONTROL_XML. With neither present the method only
        // logs, leaving CONTROL_FILE unset.
        if (jobProperties.get("CONTROL_FILE") == null) {
          // CONTROL_XML will contain key/ tag to tell the difference between no bursting and no result.
          
          if (jobProperties.getProperty("CONTROL_XML") !=  null) {
          
            String controlXml = jobProperties.getProperty("CONTROL_XML");        
            boolean terr = true;        
            String err = null;
            
            // The match is a case-insensitive prefix test. For example, "<key/>" uppercases to
            // "<KEY/>" and passes, and so does "<Keys>". A string with no such tag throws, and the
            // generic catch rewraps it as ERROR_GETTING_REPORT_DATA.
            if (controlXml.toUpperCase().indexOf("<KEY") >=0) {
              terr = false;
              ProcessorUtil.logStatement("BurstingJobprocessor.getControlXML", "INSTANCE_JOB_ID=[" + instanceJobId +"] " + "CONTROL_XML=[" + controlXml + "]");
              StorageManager.writeToFileUTF8(tmpControlFile.getAbsolutePath(), controlXml);
              ProcessorUtil.logStatement("BurstingJobProcessor.getControlXML", "writeToFileUTF8 completed normally. INSTANCE_JOB_ID[=" + instanceJobId +"]");
              
              jobProperties.put("CONTROL_FILE", tmpControlFile.getAbsolutePath());
            }  
            
            if (terr) {
              err = "<KEY> tag is missing. For regular schedule, empty <KEY/> is needed. INSTANCE_JOB_ID=[" + instanceJobId +"]";              
              throw new ProcessingException(err);
            }
            
          } else {
            ProcessorUtil.logStatement("BurstingJobprocessor.getControlXML", "control file should be set already. INSTANCE_JOB_ID=[" + instanceJobId +"]");
          }
        } else {
          ProcessorUtil.logStatement("BurstingJobprocessor.getControlXML", "control file should be set already. INSTANCE_JOB_ID=[" + instanceJobId +"]");
        }      
      }
      ProcessorUtil.logProcedure("BurstingJobProcessor.getControlXML", "end. INSTANCE_JOB_ID=[" + instanceJobId+"]");
    } catch (ReportException e) {              
      String err = TableHandler.createDiagnosticMessage("ERROR_GETTING_REPORT_DATA", " INSTANCE_JOB_ID=[" + instanceJobId + "] " + e.getMessage() + "\n" + ProcessorUtil.getStackTrace(e));
      ProcessorUtil.logException("BurstingJobProcessor.getControlXML", err);        
      throw new ProcessingException(err);      
    } catch (IOException e) {              
      String err = TableHandler.createDiagnosticMessage("ERROR_GETTING_REPORT_DATA", "Getting IOException when trying to get report data and control file.\n JOB_ID=[" + instanceJobId +"]" + e.getMessage() + "\n" + ProcessorUtil.getStackTrace(e));
      ProcessorUtil.logException("BurstingJobProcessor.getControlXML", err);        
      throw new ProcessingException(err);    
    } catch (Exception e) {              
      String err = TableHandler.createDiagnosticMessage("ERROR_GETTING_REPORT_DATA", e.getMessage());
      ProcessingException pe = new ProcessingException(err);
      pe.fillInStackTrace();
      throw pe;      
    } finally {  
      if (controlOut != null) {
        try {
          controlOut.flush();        
          controlOut.close();
          controlOut = null;
        } catch (IOException ioe) {
          throw new ProcessingException(ioe);
        }
      }
    }   
    ProcessorUtil.logProcedure("BurstingJobprocessor.getControlXML", "end. JOB_ID=[" + instanceJobId +"]");    
  }
  
  /**
   * Applies three checks: the report exists, it has a context, and the context has a non-blank
   * data model URL. Every failure, including the ProcessingExceptions thrown inside, is rewrapped
   * with INVALID_REPORT_DEFINITION.
   */
  private ReportContext checkContext(Properties jobProperties) throws ProcessingException {
    try {
      Report report = ReportRepository.getReport(jobProperties.getProperty("report_url"));      
      if(report == null)
        throw new ProcessingException("No such report found : " + jobProperties.getProperty("report_url"));
      
      ProcessorUtil.logStatement("BurstingJobprocessor.getControlXML", "After getting report. JOB_ID=[" + jobProperties.getProperty("instance_job_id") +"]");
      
      ReportContext context = report.getReportContext();                
      
      if (context == null) {
        throw new ProcessingException("No such report context found : " + jobProperties.getProperty("report_url"));  
      }
      
      // A URL of "  " trims to length 0 and fails the same way as a missing one.
      if (context.getDataModelURL() == null || context.getDataModelURL().trim().length() == 0) {
        throw new ProcessingException("The report does not have data model defined: " + jobProperties.getProperty("report_url"));  
      }    
      return context;
    } catch (Exception e) {
      String err = TableHandler.createDiagnosticMessage("INVALID_REPORT_DEFINITION", e.getMessage());    
      ProcessingException ne = new ProcessingException(err);
      ne.fillInStackTrace();
      throw ne;
    }
  }
  
  
  /**
   * Gets data from one of two sources. A non-empty inline DATA_XML is written straight to the temp
   * file. Otherwise the report is rendered with attributes copied from the dyn_* and layout
   * properties. Either way the path is stored as DATA_FILE and returned, and JobCancelledException
   * passes through unwrapped.
   */
  private String getReportData(Properties jobProperties, JobCheckpointID cp, APIRequest request) throws Exception {
    String instanceJobId = jobProperties.getProperty("instance_job_id");    
    ProcessorUtil.logProcedure("BurstingJobprocessor.getReportData", "begin. INSTANCE_JOB_ID=[" + instanceJobId + "]");
  
    File tmpDataFile = null;    
    OutputStream dataOut = null;
    
    TableHandler h = new TableHandler();
    
    String msg ="";
    
    try {
      
      // Set before the source is chosen, so it is present on both paths.
      request.setAttribute("processing_mode", 1);
    
      tmpDataFile = StorageManager.getFile(instanceJobId);          
      ProcessorUtil.logStatement("BurstingJobprocessor.getReportData", "Temp file for XML data is  "+ tmpDataFile.getAbsolutePath() + " JOB_ID=[" + instanceJobId +"]");
      
      String dataXML = jobProperties.getProperty("DATA_XML");
      
      // An empty DATA_XML is treated like a missing one and falls through to rendering the report.
      if (dataXML != null && dataXML.length() > 0 ){
        StorageManager.writeToFile(tmpDataFile.getAbsolutePath(), dataXML);
        // After removal the data lives only in the temp file, which is referenced by DATA_FILE
        // below.
        jobProperties.remove("DATA_XML");
        
      } else {
        dataOut = new BufferedOutputStream(new FileOutputStream(tmpDataFile));        
        
        Report report = ReportRepository.getReport(jobProperties.getProperty("report_url"));
        
        if(report == null)
          throw new ProcessingException("No such report found : " + jobProperties.getProperty("report_url"));
        
        ProcessorUtil.logStatement("BurstingJobprocessor.getReportData", "After getting report. JOB_ID=[" + instanceJobId +"]");
        
        request.setReportAbsPath(jobProperties.getProperty("report_url"));
        request.setAttribute("_xcache", "true");
        
        // Each dyn_* value is copied onto the request only when it is non-blank after trimming. A
        // blank value leaves the attribute unset.
        String dynamicType = jobProperties.getProperty("dyn_type");
        if (dynamicType != null && dynamicType.trim().length() > 0) {
          request.setAttribute("dyn_type", dynamicType);
        }
        
        String dynamicDataSoucre = jobProperties.getProperty("dyn_datasource_name");
        if (dynamicDataSoucre != null && dynamicDataSoucre.trim().length() > 0) {
          request.setAttribute("dyn_datasource_name", dynamicDataSoucre);
        }
        
        String dynamicJDBCUrl = jobProperties.getProperty("dyn_jdbc_url");
        if (dynamicJDBCUrl != null && dynamicJDBCUrl.trim().length() >0) {
          request.setAttribute("dyn_jdbc_url", dynamicJDBCUrl);
        }
        
        String dynamicJNDIUrl = jobProperties.getProperty("dyn_jdbc_url");
        if (dynamicJNDIUrl != null && dynamicJNDIUrl.trim().length() >0) {
          request.setAttribute("dyn_jdbc_url", dynamicJNDIUrl);
        }
        
        String dynamicDriverClass = jobProperties.getProperty("dyn_jdbc_dirver");
        if (dynamicDriverClass != null && dynamicDriverClass.trim().length() >0) {
          request.setAttribute("dyn_jdbc_dirver", dynamicDriverClass);
        }
        
        String dynamicUserName = jobProperties.getProperty("dyn_jdbc_username");
        if (dynamicUserName != null && dynamicUserName.trim().length() > 0) {
          request.setAttribute("dyn_jdbc_username", dynamicUserName);
        }
        
        String dynamicPwd  = jobProperties.getProperty("dyn_jdbc_password");
        if (dynamicPwd != null && dynamicPwd.trim().length() >0){
          request.setAttribute("dyn_jdbc_password", dynamicPwd);
          // The password is removed from jobProperties once it is on the request. The later steps
          // that receive jobProperties, such as updateJobDataFile and the data processor, then no
          // longer carry it.
          jobProperties.remove("dyn_jdbc_password"); 
        }
        
        
        try {
          // The object is built and then discarded. Construction errors are only logged and do not
          // stop the fetch.
          new SchedulerDiagnosticObject(Integer.parseInt(instanceJobId));
        } catch (Exception e) {
          ProcessorUtil.logException("BurstingJobProcessor.getReportData", "error setting scheduler diagnostic object as request attribute: INSTANCE_JOB_ID=[" + instanceJobId + "]");                                  
        }
        
        try {
          ProcessorUtil.setRequestParameters(jobProperties, request);                
        } catch (ProcessingException e) {
          throw e;
        }
        
        msg = "Trying to fetch xml data[JobProcessor]"; 
        ProcessorUtil.logEvent("BurstingJobProcessor.getReportData", msg+" for INSTANCE_JOB_ID=[" + instanceJobId+"]");
        h.addDiagnosticMessage(Integer.parseInt(instanceJobId), "FETCHING_DATA", null);
            
        
        // The request is registered with the checkpoint service under the Job.Data.Fetching step
        // before rendering starts. Job.Data.Fetched is recorded only after the data stream is
        // closed.
        CancelableRequest cancelable = new CancelableRequest(request, "Fetching xml data for job " + instanceJobId);
        CheckpointAdminWrapper.get().getCheckpointService().check(cp, "Job.Data.Fetching", cancelable);
           
        // layout_string travels as _xxptstring and is read back after rendering. Any value the
        // renderer leaves in that attribute is therefore stored back into layout_string.
        if (jobProperties.getProperty("layout_string") != null) {
          request.setAttribute("_xxptstring", jobProperties.getProperty("layout_string"));
        }  
              
        // Rendering streams into the buffered file output. The flush and close must finish before
        // the fetched checkpoint and before the path is published.
        report.renderReportXML(dataOut, request);
        dataOut.flush();
        dataOut.close();
        dataOut = null;
       
        if (request.getAttribute("_xxptstring") != null ){
          jobProperties.setProperty("layout_string",(String)request.getAttribute("_xxptstring"));
        }
        
        // on completion record the data-fetched checkpoint
        CheckpointAdminWrapper.get().getCheckpointService().check(cp, "Job.Data.Fetched");
          
        msg = "XML data fetched[JobProcessor]";
        ProcessorUtil.logEvent("BurstingJobProcessor.getReportData", msg+" for [INSTANCE_JOB_ID="+instanceJobId+"]" 
                               + "[TEMP_DATA_FILE="+tmpDataFile.getAbsolutePath() + "]");
        ProcessorUtil.logStatement("BurstingJobProcessor.getReportData", "after renderReportXML. INSTNCE_JOB_ID=[" + instanceJobId+"]");
        
      } 
      
      // Cancellation is checked after either source and before DATA_FILE is recorded, so a
      // cancelled job does not register its data file.
      if (CheckpointAdminWrapper.get().isJobCancelled(Long.parseLong(instanceJobId)))
        throw new JobCancelledException();                                
      
      jobProperties.put("DATA_FILE", tmpDataFile.getAbsolutePath());    
      // msg is still the empty string on the inline DATA_XML path. On the render path it is "XML
      // data fetched[JobProcessor]".
      h.updateJobDataFile(jobProperties, Integer.parseInt(instanceJobId), msg);
      h.addDiagnosticMessage(Integer.parseInt(instanceJobId), "DATA_FETCHED", null);
      
      ProcessorUtil.logStatement("BurstingJobProcessor.getReportData", "after updateJobDataFile. [JOB_ID=" + instanceJobId + "]");
      ProcessorUtil.logStatement("BurstingJobProcessor.getReportData", "[TEMP_DATA_FILE="+tmpDataFile.getAbsolutePath() +"] [INSTANCE_JOB_ID="+instanceJobId+"]");
      return tmpDataFile.getAbsolutePath();
      
    } catch (ReportException e) {              
      String err = TableHandler.createDiagnosticMessage("ERROR_GETTING_REPORT_DATA", "IOException:[INSTANCE_JOB_ID=" + instanceJobId + "] " + e.getMessage() + "\n" + ProcessorUtil.getStackTrace(e));
      ProcessorUtil.logException("BurstingJobProcessor.getReportData", err);        
      throw new ProcessingException(err);      
    } catch (IOException e) {              
      String err = TableHandler.createDiagnosticMessage("ERROR_GETTING_REPORT_DATA", "IOException:[INSTANCE_JOB_ID=" + instanceJobId+"]" + e.getMessage() + "\n" + ProcessorUtil.getStackTrace(e));
      ProcessorUtil.logException("BurstingJobProcessor.getReportData", err);        
      throw new ProcessingException(err);        
    }  catch (JobCancelledException e) {
      throw e;   
    } catch (Exception e) {              
      String err = TableHandler.createDiagnosticMessage("ERROR_GETTING_REPORT_DATA", e.getMessage() + ProcessorUtil.getStackTrace(e));            
      throw new ProcessingException(err);            
    } finally {  
      // Closes the stream when rendering failed part way. An IOException here replaces whatever
      // exception was already propagating.
      if (dataOut != null) {
        try {
          dataOut.flush();        
          dataOut.close();
          dataOut = null;
        } catch (IOException ioe) {
          throw new ProcessingException(ioe);
        }
      }
    } 
    
  }
  
  /**
   * Copies the five xslt._XDO* format settings to short keys only when they are non-empty. For
   * example, an empty xslt._XDODEFNUM copies nothing and leaves any existing NUMBER value
   * untouched.
   */
  private void setRequestProperties(Properties jobProps) {
    
    String date = jobProps.getProperty("xslt._XDODEFDATE");
    String time = jobProps.getProperty("xslt._XDODEFTIME");
    String number = jobProps.getProperty("xslt._XDODEFNUM");
    String currency = jobProps.getProperty("xslt._XDODEFCC");
    String nfSeperators = jobProps.getProperty("xslt._XDONFSEPARATORS");
    
    if (date != null && date.length() > 0)
      jobProps.put("DATE", date);
    if (time != null && time.length() > 0)
      jobProps.put("TIME", time);
    if (number != null && number.length()>0)
      jobProps.put("NUMBER", number);
    if (currency != null && currency.length()>0)
      jobProps.put("CURRENCY", currency);
    if (nfSeperators != null && nfSeperators.length() > 0)
      jobProps.put("NFSEPERATORS", nfSeperators);  
  }
  
  
}
