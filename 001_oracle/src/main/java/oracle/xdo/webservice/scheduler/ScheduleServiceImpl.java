/*
 * Serves scheduler job history, outputs, deliveries, document bytes and schedule controls, with
 * each call logging its entry and delegating to one RequestProcessor. Read calls receive DataList
 * rows and convert each row through a private transform method into JobInfo, JobOutput or
 * JobOutputDelivery beans, using WSUtil to translate type and status codes. Processor failures are
 * rethrown as OperationFailedException, and an empty or null result comes back as null rather than
 * an empty list. Purging history checks the job's deleted flag, so deleteJobHistory must run
 * before purgeJobHistory.
 */
package oracle.xdo.webservice.scheduler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.enterpriseScheduler.webservice.RequestProcessor;
import oracle.xdo.service.scheduling.SchedulingException;
import oracle.xdo.servlet.scheduler.DataList;
import oracle.xdo.servlet.scheduler.ProcessingException;
import oracle.xdo.servlet.scheduler.toplink.XmlpSchedDelivery;
import oracle.xdo.servlet.scheduler.toplink.XmlpSchedJobInfo;
import oracle.xdo.servlet.scheduler.toplink.XmlpSchedOutput;
import oracle.xdo.webservice.DeliveryChannels;
import oracle.xdo.webservice.ScheduleRequest;
import oracle.xdo.webservice.exception.AccessDeniedException;
import oracle.xdo.webservice.exception.InvalidParametersException;
import oracle.xdo.webservice.exception.OperationFailedException;
import oracle.xdo.webservice.util.WSUtil;

public class ScheduleServiceImpl
{
  /**
   * Created once in the constructor and shared by every public method and by
   * transformXMLPSchedOutput, which queries it for burst key values.
   */
  RequestProcessor requestProc = null;
  /**
   * Translates the stored job type and status codes for all three transform methods.
   */
  WSUtil util = null;

  public ScheduleServiceImpl()
  {
    requestProc = new  RequestProcessor();
    util = new WSUtil();
  }

  /**
   * Looks up history for one job instance and returns the first matching row converted, or null
   * when nothing matched.
   */
  public JobInfo getReportHistoryInfo(int jobInstanceID) 
                                      throws InvalidParametersException, 
                                             OperationFailedException
  {
    Logger.log("ScheduleServiceImpl::getReportHistoryInfo Service BEGIN", Logger.STATEMENT);
    DataList dl = null;
    try{
      dl = requestProc.getReportHistoryInfo(jobInstanceID);
    }
    catch(ProcessingException pe){
        // Only ProcessingException is wrapped here; the localized message is appended after a
        // method-specific prefix.
        throw new OperationFailedException("ScheduleServiceImpl::getReportHistoryInfo failure due to: " +
                               pe.getLocalizedMessage());
    }
    
    // Any rows after the first are ignored; an empty or null list gives a null jobInfo, which
    // transformJobInfo passes back as null.
    XmlpSchedJobInfo jobInfo = (dl!=null && !dl.isEmpty())?((XmlpSchedJobInfo)dl.get(0)):null;
    JobInfo newJobInfo = transformJobInfo(jobInfo);
    return newJobInfo;
  }

  /**
   * Converts the caller's filter into a list of criteria, fetches the matching history rows from
   * beginIdx, and returns them converted in the processor's order.
   */
  public JobInfosList getAllScheduledReportHistoryInfo(JobFilterProperties filter, int beginIdx)
                                      throws InvalidParametersException, 
                                             OperationFailedException
  {
    Logger.log("ScheduleServiceImpl::getAllScheduledReportHistoryInfo Service BEGIN", Logger.STATEMENT);
    JobInfosList jobInfo_lst = null;
    JobInfo [] jobInfos = null;

    // With no filter, no query runs and the caller gets null.
    if(filter == null)
      return null;

    // Each criterion is an Object[] of {field name, operator, value}, and only the fields the
    // caller set are added: an owner of "" or null adds nothing, while owner "scott" with operator
    // "Equals" adds {"_owner", "Equals", "scott"}.
    Vector uiFilters = new Vector();

    if((filter.getOwner()!=null) && (filter.getOwner().length()>0))
    {
        uiFilters.add(new Object[]{"_owner" ,filter.getOwnerOperator(), filter.getOwner()});
    }
    if((filter.getJobName()!=null) && (filter.getJobName().length()>0))
    {
        uiFilters.add(new Object[]{"_jobName" ,filter.getJobNameOperator(), filter.getJobName()});
    }
    if((filter.getReportName()!=null) && (filter.getReportName().length()>0))
    {
        uiFilters.add(new Object[]{"_reportName" ,filter.getReportNameOperator(), filter.getReportName()});
    }
    // Start and end times are added whenever they are non-null, because they have no empty form to
    // test.
    if((filter.getStartTime()!=null))
    {
        uiFilters.add(new Object[]{"_startTime" ,filter.getStartTimeOperator(), filter.getStartTime()});
    }
    if((filter.getEndTime()!=null))
    {
        uiFilters.add(new Object[]{"_endTime" ,filter.getEndTimeOperator(), filter.getEndTime()});
    }
    if((filter.getScope()!=null) && (filter.getScope().length()>0))
    {
        // Scope, job id and status always use "Equals"; the filter has no operator for them.
        uiFilters.add(new Object[]{"_sharedOption" ,"Equals", filter.getScope()});
    }
    // A job id of 0 or below means no job id criterion, so a filter whose only field is jobId 0
    // matches without any id limit.
    if(filter.getJobId()>0)
    {
        uiFilters.add(new Object[]{"_jobId" ,"Equals", new Long(filter.getJobId())});
    }
    if(filter.getStatus()!=null && filter.getStatus().length()>0)
    {
        uiFilters.add(new Object[]{"_status" ,"Equals", filter.getStatus()});
    }

    DataList dl = null;
    try{
      // The criteria, beginIdx and the fixed arguments true and 50 go to the processor unchanged.
      dl = requestProc.getAllScheduledReportHistoryInfo(uiFilters,true,beginIdx,50);
    }
    catch(ProcessingException pe){
        throw new OperationFailedException("ScheduleServiceImpl::getAllScheduledReportHistoryInfo failure due to: " +
                               pe.getLocalizedMessage());
    }

    // When nothing matched, jobInfo_lst stays null, so callers must check for null rather than an
    // empty list.
    if(dl!=null && !dl.isEmpty())
    {
      // The array matches the row count and keeps the row order, so jobInfos[i] is the converted
      // dl.get(i).
      jobInfos = new JobInfo[dl.size()];
      jobInfo_lst = new JobInfosList();

      for(int i=0; i< dl.size(); i++)
      {
        XmlpSchedJobInfo jobInfo = (XmlpSchedJobInfo)dl.get(i);
        JobInfo newJobInfo = transformJobInfo(jobInfo);
        jobInfos[i] = newJobInfo;
      }

      jobInfo_lst.setJobInfoList(jobInfos);
    }
    return jobInfo_lst;
  }


  /**
   * Returns every output row of a job instance converted to JobOutput, or null when there are
   * none.
   */
  public JobOutputsList getScheduledReportOutputInfo(String jobInstanceID) throws InvalidParametersException, 
                                        OperationFailedException{
    Logger.log("ScheduleServiceImpl::getScheduledReportOutputInfo Service BEGIN", Logger.STATEMENT);
    DataList datalst = null;
    try{
      datalst = requestProc.getScheduledReportOutputInfo(jobInstanceID);
    }
    catch(ProcessingException pe){
        // Wraps the processor's ProcessingException; failures inside the conversion loop throw
        // their own OperationFailedException from transformXMLPSchedOutput.
        throw new OperationFailedException("ScheduleServiceImpl::JobOutputsList failure due to: " +
                               pe.getLocalizedMessage());
    }

    if(datalst!=null && !datalst.isEmpty())
    {
      JobOutputsList jobOutputlst = new JobOutputsList();
      JobOutput[] lst = new JobOutput[datalst.size()];
      for(int i=0; i< datalst.size(); i++)
      {
        XmlpSchedOutput jobInfo = (XmlpSchedOutput)datalst.get(i);
        JobOutput jobOutput = transformXMLPSchedOutput(jobInfo);
        lst[i] = jobOutput;
      }
      jobOutputlst.setJobOutputList(lst);
      return jobOutputlst;
    }
    return null;
  }

  /**
   * Returns the delivery rows of one job output converted to JobOutputDelivery, or null when there
   * are none.
   */
  public JobOutputDeliverysList getScheduledReportDeliveryInfo(String jobOutputID) throws AccessDeniedException, 
                                        InvalidParametersException, OperationFailedException{
    Logger.log("ScheduleServiceImpl::getScheduledReportDeliveryInfo Service BEGIN", Logger.STATEMENT);
    DataList datalst = null;
    try{
      datalst = requestProc.getScheduledReportDeliveryInfo(jobOutputID);
    }
    catch(ProcessingException pe){
        throw new OperationFailedException("ScheduleServiceImpl::getScheduledReportDeliveryInfo failure due to: " +
                               pe.getLocalizedMessage());
    }
    
    if(datalst!=null && !datalst.isEmpty()){
      JobOutputDeliverysList jobDeliverylst = new JobOutputDeliverysList();
      JobOutputDelivery[] lst = new JobOutputDelivery[datalst.size()];
      for(int i=0; i< datalst.size(); i++){
        XmlpSchedDelivery jobDeliveryInfo = (XmlpSchedDelivery)datalst.get(i);
        JobOutputDelivery jobDelivery = transformXMLPSchedDelivery(jobDeliveryInfo);
        lst[i] = jobDelivery;
      }
      jobDeliverylst.setJobOutputDeliveryList(lst);
      return jobDeliverylst;
    }
    return null;
  }

  /**
   * Returns the stored document bytes for an output as the processor gives them.
   */
  public byte[] getDocumentData(String jobOutputID) throws InvalidParametersException, 
                       OperationFailedException{
    Logger.log("ScheduleServiceImpl::getDocumentData Service BEGIN", Logger.STATEMENT);
    byte[] retBytes = null;                     
    try
    {
        retBytes  = requestProc.getDocumentDataFile(jobOutputID);
    } 
    catch(Exception e)
    {
        throw new OperationFailedException("ScheduleServiceImpl::getDocumentData failed due to: " + 
                              e.getLocalizedMessage());
    }

    return retBytes;
  }

  /**
   * Returns the stored XML data bytes for a job instance; only ProcessingException is wrapped.
   */
  public byte[] getXMLData(String jobInstanceID) throws InvalidParametersException, 
                       OperationFailedException{
    Logger.log("ScheduleServiceImpl::getXMLData Service BEGIN", Logger.STATEMENT);
    byte[] retBytes = null;
    try
    {
        retBytes  = requestProc.getXMLDataFile(jobInstanceID);
    } 
    catch(ProcessingException e)
    {
        throw new OperationFailedException("ScheduleServiceImpl::getXMLData failed due to: " + 
                              e.getLocalizedMessage());
    }

    return retBytes;
  }

  /**
   * The result is whatever resendScheduledRequest reports; a SchedulingException is wrapped.
   */
  public boolean resendScheduledReport(String outputJobID)  throws InvalidParametersException, 
                                        OperationFailedException
  {
    Logger.log("ScheduleServiceImpl::resendScheduledReport Service BEGIN", Logger.STATEMENT);
    boolean bRet = false;
    try
    {
        bRet  = requestProc.resendScheduledRequest(outputJobID);
    } 
    catch(SchedulingException pe)
    {
        throw new OperationFailedException("ScheduleServiceImpl::resendScheduledReport failed due to: " + 
                              pe.getLocalizedMessage());
    }

    return bRet;
  }

  /**
   * Passes the processor's boolean result through; this deletion is what sets the deleted flag
   * that purgeJobHistory requires.
   */
  public boolean deleteJobHistory(String instanceJobID) throws InvalidParametersException, 
                                       OperationFailedException{
    Logger.log("ScheduleServiceImpl::deleteJobHistory Service BEGIN", Logger.STATEMENT);
    boolean bRet = false;                                     
    try
    {
        bRet  = requestProc.deleteJobHistory(instanceJobID);
    } 
    catch(ProcessingException e)
    {
        throw new OperationFailedException("ScheduleServiceImpl::deleteJobHistory failed due to: " + 
                              e.getLocalizedMessage());
    }
    return bRet;
  }

  public boolean purgeJobHistory(String instanceJobID) throws InvalidParametersException, 
                                       OperationFailedException
  {
    Logger.log("ScheduleServiceImpl::purgeJobHistory Service BEGIN", Logger.STATEMENT);
    oracle.xdo.servlet.scheduler.JobInfo jobDetail = null;
    try{
      // The job's details are fetched first so its deleted flag can be checked before anything is
      // purged.
      jobDetail = requestProc.getJobParameters(instanceJobID);
    }catch(ProcessingException pe){
        throw new OperationFailedException("ScheduleServiceImpl::purgeJobHistory failure due to: " +
                               pe.getLocalizedMessage());
    }

    // A job that cannot be found (null detail) is rejected the same way as one that is not yet
    // deleted.
    if(jobDetail!=null && jobDetail.isDeleted()){
        boolean bRet = false;                                     
        try
        {
            bRet  = requestProc.purgeDeletedJobHistory(instanceJobID);
        } 
        catch(ProcessingException e)
        {
            throw new OperationFailedException("ScheduleServiceImpl::purgeJobHistory failed due to: " + 
                                  e.getLocalizedMessage());
        }
        return bRet;
    }
    else
    {
        Logger.log("ScheduleServiceImpl::purgeJobHistory purgeJobHistory failed " + 
                    "due to job ["+
                    instanceJobID+"] is not deleted, you have to delete JobHistory first prior to purge" ,Logger.ERROR);
        // Rejecting here uses InvalidParametersException, unlike processor failures, so callers
        // can tell wrong call order from a failed operation.
        throw new InvalidParametersException("purgeJobHistory failed due to job is not deleted, " +
                                "you have to delete JobHistory first prior to purge.");
    }
  }

  public String scheduleReport(ScheduleRequest scheduleRequest, 
                               DeliveryChannels deliveryChannels) 
                                   throws InvalidParametersException, 
                                          OperationFailedException
  {
    Logger.log("ScheduleServiceImpl::scheduleReport Service BEGIN", Logger.STATEMENT);
    return null;
  }

    /**
     * Returns true whenever deleteScheduledRequest returns without throwing; any exception becomes
     * OperationFailedException instead of false.
     */
    public boolean deleteSchedule(String jobInstanceID) throws InvalidParametersException, 
                                                               OperationFailedException
    {
        Logger.log("ScheduleServiceImpl::deleteSchedule Service BEGIN", Logger.STATEMENT);
        boolean bRet = false;                                     
        try
        {
            requestProc.deleteScheduledRequest(jobInstanceID);
            bRet = true;
        } 
        catch(Exception e)
        {
            throw new OperationFailedException("ScheduleServiceImpl::deleteSchedule failure due to: " + 
                                  e.getLocalizedMessage());
        }
        return bRet;
    }

    /**
     * Same pattern as deleteSchedule: true on normal return, and any exception is wrapped.
     */
    public boolean resumeSchedule(String jobInstanceID) throws InvalidParametersException, 
                                                               OperationFailedException
    {
        Logger.log("ScheduleServiceImpl::resumeSchedule Service BEGIN", Logger.STATEMENT);
        boolean bRet = false;                                     
        try
        {
            requestProc.resumeScheduledRequest(jobInstanceID);
            bRet = true;
        } 
        catch(Exception e)
        {
            throw new OperationFailedException("ScheduleServiceImpl::resumeSchedule failure due to: " + 
                                  e.getLocalizedMessage());
        }
        return bRet;
    }

    /**
     * Same pattern as deleteSchedule: true on normal return, and any exception is wrapped.
     */
    public boolean suspendSchedule(String jobInstanceID) throws InvalidParametersException, 
                                                               OperationFailedException
    {
        Logger.log("ScheduleServiceImpl::suspendSchedule Service BEGIN", Logger.STATEMENT);
        boolean bRet = false;                                     
        try
        {
            requestProc.suspendScheduledRequest(jobInstanceID);
            bRet = true;
        } 
        catch(Exception e)
        {
            throw new OperationFailedException("ScheduleServiceImpl::suspendSchedule failure due to: " + 
                                  e.getLocalizedMessage());
        }
        return bRet;
    }

    /**
     * Returns the status string the processor reports for the cancelled request.
     */
    public String  cancelSchedule(String  jobInstanceID) throws InvalidParametersException, 
                                                               OperationFailedException
    {
        Logger.log("ScheduleServiceImpl::cancelSchedule Service BEGIN", Logger.STATEMENT);
        String status = null;                                     
        try
        {
            status = requestProc.cancelScheduledRequest(jobInstanceID);
        } 
        catch(Exception e)
        {
            // Keeps the exception's raw message without the method prefix used elsewhere.
            throw new OperationFailedException(e.getMessage());
        }
        return status;
    }

  /**
   * Copies a scheduler row into a JobInfo, turning each single-character flag into a boolean and
   * translating the type and status codes through util; a null row gives null.
   */
  private JobInfo transformJobInfo(XmlpSchedJobInfo jobInfo)
  {
    if(jobInfo==null)
      return null;
    
    JobInfo retJobInfo = new JobInfo();

    // Only 'Y' counts as true, so 'N', 'y' or any other character gives false.
    if(jobInfo.getBursting().charValue() == 'Y')
        retJobInfo.setBurstingJob(true);
    else
        retJobInfo.setBurstingJob(false);

    retJobInfo.setCreated(jobInfo.getCreated());

    if(jobInfo.getDeleted().charValue() =='Y')
        retJobInfo.setDeleted(true);
    else
        retJobInfo.setDeleted(false);

    retJobInfo.setEndDate(jobInfo.getEndDate());
    retJobInfo.setInstanceId(jobInfo.getInstanceId());
    retJobInfo.setJobId(jobInfo.getJobId());
    retJobInfo.setJobType(util.translateJobType(jobInfo.getJobType()));
    retJobInfo.setLastUpdated(jobInfo.getLastUpdated());
    retJobInfo.setOwner(jobInfo.getOwner());
    // A negative parent id from the row is turned into null by setParentJobId.
    retJobInfo.setParentJobId(jobInfo.getParentJobId());
    retJobInfo.setReportUrl(jobInfo.getReportUrl());

    if(jobInfo.getSharedOption().charValue() == 'Y')
        retJobInfo.setPublic(true);
    else
        retJobInfo.setPublic(false);

    retJobInfo.setStartDate(jobInfo.getStartDate());
    retJobInfo.setStatus(util.translateJobStatus(jobInfo.getStatus()));
    retJobInfo.setStatusDetail(jobInfo.getStatusDetail());
    retJobInfo.setUserJobName(jobInfo.getUserJobName());

    return retJobInfo;
  }

  /**
   * Copies an output row into a JobOutput and resolves its burst key from the processor, falling
   * back to the output's stored parameters.
   */
  private JobOutput transformXMLPSchedOutput(XmlpSchedOutput jobOutput) throws OperationFailedException
  {
    if(jobOutput==null)
      return null;
    JobOutput retJobOutput = new JobOutput();
    retJobOutput.setCreated(jobOutput.getCreated());

    if(jobOutput.getDeleted().charValue() =='Y')
        retJobOutput.setDeleted(true);
    else
        retJobOutput.setDeleted(false);

    if(jobOutput.getDocumentDataAvailable().charValue() =='Y')
        retJobOutput.setDocumentDataAvailable(true);
    else
        retJobOutput.setDocumentDataAvailable(false);

    if(jobOutput.getDocumentDataAvailable().charValue() =='Y')
        retJobOutput.setDocumentDataAvailable(true);
    else
        retJobOutput.setDocumentDataAvailable(false);

    retJobOutput.setDocumentDataContentType(jobOutput.getDocumentDataContentType());
    retJobOutput.setJobId(jobOutput.getJobId());
    retJobOutput.setJobName(jobOutput.getJobName());
    retJobOutput.setLastUpdated(jobOutput.getLastUpdated());
    retJobOutput.setOutputId(jobOutput.getOutputId());
    retJobOutput.setOutputName(jobOutput.getOutputName());

    // Output parameters are stored as bytes in java.util.Properties text form; null or empty bytes
    // give null props, and the burst key step is then skipped.
    byte[] outParams = jobOutput.getOutputParameters();
    Properties props = deserializeProperties(outParams);
    String burstKey = "";
    String burstKeyValue = "";
    if(props!=null)
    {
            // Resolving the key: the processor value wins when non-empty; if it returns "",
            // BURSTING_KEY_VALUE from props is used, or "" when that is absent; if it returns
            // null, no burst key is set.
            burstKey = (String)props.get("BURSTING_KEY");
        try{
            burstKeyValue = requestProc.getBurstKeyValue(Long.toString(jobOutput.getOutputId()),burstKey);
            if(burstKeyValue!=null && burstKeyValue.equals(""))
            {
                burstKeyValue = (String)props.get("BURSTING_KEY_VALUE");
                if(burstKeyValue==null)
                    burstKeyValue = "";
            }
            if(burstKeyValue!=null)
            {
                retJobOutput.setBurstKey(burstKeyValue);
            }
        }
            catch(Exception pe)
            {
              // Any failure while resolving the key aborts converting this output, and with it the
              // whole output list built by getScheduledReportOutputInfo.
              pe.printStackTrace();
          throw new OperationFailedException("ScheduleReportService::JobOutputsList failure due to: " +
                                 pe.getLocalizedMessage());
      }
        
    }
    retJobOutput.setStatus(util.translateJobStatus(jobOutput.getStatus()));
    retJobOutput.setStatusDetail(jobOutput.getStatusDetail());
    return retJobOutput;
  }

  /**
   * Copies a delivery row into a JobOutputDelivery; null fields are skipped so the bean's own
   * defaults stay in place, while status and detail are always copied.
   */
  private JobOutputDelivery transformXMLPSchedDelivery(XmlpSchedDelivery jobDeliveryInfo){
    if(jobDeliveryInfo==null)
      return null;
    
    JobOutputDelivery retJobDelivery = new JobOutputDelivery();

    if(jobDeliveryInfo.getCreated() != null)
        retJobDelivery.setCreated(jobDeliveryInfo.getCreated());

    if(jobDeliveryInfo.getDeliveryId() != null)
        retJobDelivery.setDeliveryID(jobDeliveryInfo.getDeliveryId());

    if(jobDeliveryInfo.getDeliveryParameters() != null)
        retJobDelivery.setDeliveryParameters(jobDeliveryInfo.getDeliveryParameters());

    if(jobDeliveryInfo.getLastUpdated() != null)
        retJobDelivery.setLastUpdated(jobDeliveryInfo.getLastUpdated());
        
    if(jobDeliveryInfo.getOutputId() != null)
        retJobDelivery.setOutputID(jobDeliveryInfo.getOutputId());

    if(jobDeliveryInfo.getParentDeliveryId() != null)
        retJobDelivery.setParentDeliveryId(jobDeliveryInfo.getParentDeliveryId());

    retJobDelivery.setStatus(util.translateJobStatus(jobDeliveryInfo.getStatus()));
    retJobDelivery.setStatusDetail(jobDeliveryInfo.getStatusDetail());

    return retJobDelivery;
  }

  /**
   * Parses Properties from bytes: null or empty input and an IOException from load all give null,
   * otherwise a loaded Properties is returned.
   */
  private Properties deserializeProperties(byte[] data)
    {
        Properties pr = null;

        if(data!=null && data.length>0)
        {
        
          ByteArrayInputStream in = null;
          
          try
          {
            if (data != null)
            {
              in = new ByteArrayInputStream(data);
              pr = new Properties();
              pr.load(in);
              in.close();
              in = null;
            }       
          }
          catch (IOException e)
          {
            return null;
          }
          finally
          {
            // The stream is still open here only when load failed, since a successful path closes
            // it and sets it to null; a failure in this close is ignored.
            if (in != null)
            {
              try
              {
                in.close();
                in = null;
              }
              catch(Exception e)
              {
                in = null;
              }
              finally
              {
                in = null;
              }
            }
          }           
        }
        return pr;
    }
}
