/*
 * Implements the scheduling web-service operations on top of one RequestProcessor. The query
 * methods pass ids or filters to the processor and convert the scheduler records it returns
 * (XmlpSchedJobInfo, XmlpSchedOutput, XmlpSchedDelivery and the servlet JobInfo) into the
 * service's JobInfo, JobOutput, JobOutputDelivery, JobDetail and JobStatus beans. scheduleReport
 * fills one Properties map step by step from the request, the template's parameters, inline, file
 * or JDBC data, bursting settings, a delivery control XML and notification settings, then submits
 * it with either a repeat count or a cron expression. deliveryDocument sends an existing document
 * straight to each requested channel through the DeliveryService, rewinding one shared stream
 * between channels. The current user comes from GlobalUser and the endpoint URL from the Axis
 * message context.
 */
package oracle.xdo.webservice.v2.scheduler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.Vector;

import oracle.xdo.XDOException;
import oracle.xdo.common.log.Logger;
import oracle.xdo.common.util.FormatUtil;
import oracle.xdo.delivery.DeliveryConfigReader;
import oracle.xdo.enterpriseScheduler.webservice.RequestProcessor;
import oracle.xdo.generator.util.W3CDTF;
import oracle.xdo.server.Report;
import oracle.xdo.server.ReportException;
import oracle.xdo.server.ServerSession;
import oracle.xdo.service.delivery.DeliveryException;
import oracle.xdo.service.delivery.DeliveryService;
import oracle.xdo.service.delivery.DeliveryStatus;
import oracle.xdo.service.scheduling.Recurrence;
import oracle.xdo.service.scheduling.SchedulingException;
import oracle.xdo.servlet.BurstingDefinition;
import oracle.xdo.servlet.CreateException;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.HiddenParameterDefinition;
import oracle.xdo.servlet.ParameterDefinition;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRepository;
import oracle.xdo.servlet.SelectParameterDefinition;
import oracle.xdo.servlet.SystemProperties;
import oracle.xdo.servlet.TemporaryStorage;
import oracle.xdo.servlet.data.bind.ReportParameterBoundValue;
import oracle.xdo.servlet.resources.ResourceServiceUtil;
import oracle.xdo.servlet.scheduler.DataList;
import oracle.xdo.servlet.scheduler.ProcessingException;
import oracle.xdo.servlet.scheduler.toplink.XmlpSchedDelivery;
import oracle.xdo.servlet.scheduler.toplink.XmlpSchedJobInfo;
import oracle.xdo.servlet.scheduler.toplink.XmlpSchedOutput;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.util.IOUtil;
import oracle.xdo.servlet.util.XMLUtils;
import oracle.xdo.template.RTFProcessor;
import oracle.xdo.webservice.BIPDataSource;
import oracle.xdo.webservice.FTPDeliveryOption;
import oracle.xdo.webservice.FaxDeliveryOption;
import oracle.xdo.webservice.FileDataSource;
import oracle.xdo.webservice.LocalDeliveryOption;
import oracle.xdo.webservice.WebDAVDeliveryOption;
import oracle.xdo.webservice.exception.AccessDeniedException;
import oracle.xdo.webservice.exception.InvalidParametersException;
import oracle.xdo.webservice.exception.OperationFailedException;
import oracle.xdo.webservice.util.WSUtil;
import oracle.xdo.webservice.v2.ParamNameValue;
import oracle.xdo.webservice.v2.ParamNameValues;
import oracle.xdo.webservice.v2.ReportRequest;

import org.apache.axis.MessageContext;

public class ScheduleServiceImpl 
{
  /**
   * The single processor created by the constructor; every scheduler read, update and submission
   * in this class goes through it, so all calls on one instance share it.
   */
  RequestProcessor requestProc = null;
  /**
   * Helper used to convert report paths, to translate job types, statuses and run types into their
   * service strings, and to obtain the DeliveryService for delivery operations.
   */
  private WSUtil    util = new WSUtil();

  public ScheduleServiceImpl() 
  {
    requestProc = new RequestProcessor();
  }

  /**
   * Looks up one job instance and converts the first record of the returned list; an empty or null
   * list is not an error and yields a null result.
   */
  public JobInfo getReportHistoryInfo(int jobInstanceID) throws InvalidParametersException, OperationFailedException 
  {
    Logger.log("ScheduleServiceImpl::getReportHistoryInfo Service BEGIN", Logger.STATEMENT);

    DataList dl = null;
    try 
    {
    	dl = requestProc.getReportHistoryInfo(jobInstanceID);
    } 
    catch (ProcessingException pe) 
    {
      throw new OperationFailedException("ScheduleServiceImpl::getReportHistoryInfo failure due to: " + pe.getLocalizedMessage());
    }  
    // Only element 0 is used; when nothing matched, transformJobInfo receives null and returns
    // null.
    XmlpSchedJobInfo jobInfo = (dl != null && !dl.isEmpty()) ? (XmlpSchedJobInfo)dl.get(0) : null;
    
    JobInfo newJobInfo = transformJobInfo(jobInfo);
    
    return newJobInfo;
  }
  
  /**
   * Returns the stored definition of a scheduled job. Empty ids are rejected before the processor
   * is called, and a null answer from the processor is reported as an invalid id, so a normal
   * return is never null.
   */
  public JobDetail getScheduledReportDetail(String scheduledJobID) throws InvalidParametersException, OperationFailedException 
  {
    Logger.log("ScheduleServiceImpl::getScheduledReportDetail Service BEGIN", Logger.STATEMENT);
    
    if (scheduledJobID == null || "".equals(scheduledJobID))
    {
      throw new InvalidParametersException("ScheduleService::getScheduledJobInfo failure due to empty jobInstanceID");     
    }
    
    oracle.xdo.servlet.scheduler.JobInfo jobDetail = null;
    try
    {
      jobDetail = requestProc.getJobParameters(scheduledJobID);
    }
    catch (ProcessingException pe) 
    {
      throw new OperationFailedException("ScheduleServiceImpl::getScheduledReportDetail failure due to: " + pe.getLocalizedMessage());
    }
      
    if (jobDetail == null)
    {
      throw new InvalidParametersException("ScheduleService::getScheduledJobInfo failure due to invalid jobInstanceID [" + scheduledJobID +"]");
    }

    JobDetail retDetail = convertJobDetail(jobDetail);
    
    return retDetail;
  }
  
  /**
   * Lists job history matching the filter, up to 50 records starting at beginIdx; a null filter
   * returns null. When nothing matches and the filter has a positive job id, a second query looks
   * for records whose parent job id is that id, and returns null if that finds nothing too.
   */
  public JobInfosList getAllScheduledReportHistoryInfo(JobFilterProperties filter, int beginIdx) throws InvalidParametersException, OperationFailedException 
  {
  	Logger.log("ScheduleServiceImpl::getAllScheduledReportHistoryInfo Service BEGIN", Logger.STATEMENT);
  	
   	JobInfosList jobInfo_lst = null;
   	JobInfo[]    jobInfos    = null;
  	if (filter == null) 
  	{
  		return null;
  	}
  	
  	Vector uiFilters = convertUIFilters(filter);
  	DataList dl = null;
    try 
    {
    	// The true flag and the page size of 50 are passed unchanged to the processor; beginIdx is
    	// the caller's paging start.
    	dl = requestProc.getAllScheduledReportHistoryInfo(uiFilters, true, beginIdx, 50);
    } 
    catch (ProcessingException pe) 
    {
    	Logger.log(pe, Logger.ERROR);
      throw new OperationFailedException("ScheduleServiceImpl::getAllScheduledReportHistoryInfo failure due to: " + pe.getLocalizedMessage());
    }  
    
    // Records are converted in list order into an array sized to the list, so the reply keeps the
    // processor's ordering.
    if (dl != null && !dl.isEmpty()) 
    {
      jobInfos   = new JobInfo[dl.size()];
      jobInfo_lst = new JobInfosList();
      
      for (int i=0; i<dl.size(); ++i) 
      {
        XmlpSchedJobInfo jobInfo = (XmlpSchedJobInfo)dl.get(i);
        JobInfo newJobInfo = transformJobInfo(jobInfo);
        jobInfos[i] = newJobInfo;
      }
      jobInfo_lst.setJobInfoList(jobInfos);
    }
    else if (filter.getJobId() != null && filter.getJobId() > 0)
    {
      // The fallback drops every other filter term, so owner, name, report, date, scope and status
      // criteria no longer apply; for example a filter with job id 42 and a status becomes the
      // single term _parentJobId Equals 42.
      uiFilters.removeAllElements();
      uiFilters.add(new Object[]{"_parentJobId",
                                 "Equals",                     
                                 new Long(filter.getJobId())});
      try 
      {
      	// The fallback uses the same paging start and the same page size of 50 as the first query.
      	dl = requestProc.getAllScheduledReportHistoryInfo(uiFilters, true, beginIdx, 50);
      } 
      catch (ProcessingException pe) 
      {
      	Logger.log(pe, Logger.ERROR);
        throw new OperationFailedException("ScheduleServiceImpl::getAllScheduledReportHistoryInfo failure due to: " + pe.getLocalizedMessage());
      }  
      
      if (dl != null && !dl.isEmpty()) 
      {
        jobInfos   = new JobInfo[dl.size()];
        jobInfo_lst = new JobInfosList();
        
        for (int i=0; i<dl.size(); ++i) 
        {
          XmlpSchedJobInfo jobInfo = (XmlpSchedJobInfo)dl.get(i);
          JobInfo newJobInfo = transformJobInfo(jobInfo);
          jobInfos[i] = newJobInfo;
        }
        jobInfo_lst.setJobInfoList(jobInfos);
     }
    }
    // Still null when neither query returned a record.
    return jobInfo_lst;
  }
  
  /**
   * Same paging contract as the history query, 50 records from beginIdx, but for scheduled jobs
   * and with no parent-id fallback; no match returns null.
   */
  public JobInfosList getAllScheduledReportInfo(JobFilterProperties filter, int beginIdx) throws InvalidParametersException, OperationFailedException 
  {
  	Logger.log("ScheduleServiceImpl::getAllScheduledReportInfo Service BEGIN", Logger.STATEMENT);
    
  	JobInfosList jobInfo_lst = null;
   	JobInfo[]    jobInfos    = null; 
  	if (filter == null) 
  	{
  		return null;
  	}
  	Vector uiFilters = convertUIFilters(filter);
  	
  	DataList dl = null;
    try 
    {
    	dl = requestProc.getAllScheduledReportInfo(uiFilters, true, beginIdx, 50);
    } 
    catch (ProcessingException pe) 
    {
      throw new OperationFailedException("ScheduleServiceImpl::getAllScheduledReportHistoryInfo failure due to: " + pe.getLocalizedMessage());
    }  
    
    if (dl != null && !dl.isEmpty()) 
    {
      jobInfos   = new JobInfo[dl.size()];
      jobInfo_lst = new JobInfosList();
      
      for (int i=0; i<dl.size(); ++i) 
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
   * Lists the outputs of one job instance. Unlike the delivery lookup below, an empty result is
   * treated as a bad id and raises InvalidParametersException rather than returning null.
   */
  public JobOutputsList getScheduledReportOutputInfo(String jobInstanceID) throws InvalidParametersException, OperationFailedException 
  {      
    Logger.log("ScheduleServiceImpl::getScheduledReportOutputInfo Service BEGIN", Logger.STATEMENT);

    DataList datalst = null;
    try 
    {
    	datalst = requestProc.getScheduledReportOutputInfo(jobInstanceID);
    } 
    catch (ProcessingException pe) 
    {
      throw new OperationFailedException("ScheduleServiceImpl::JobOutputsList failure due to: " + pe.getLocalizedMessage());
    }  
    
    if(datalst!=null && !datalst.isEmpty()) 
    {
      JobOutputsList jobOutputlst = new JobOutputsList();
      JobOutput[] lst = new JobOutput[datalst.size()];
      for(int i=0;i<datalst.size();i++)
      {
        XmlpSchedOutput jobInfo = (XmlpSchedOutput)datalst.get(i);
        // transformXMLPSchedOutput can call back into the processor for the burst key and may
        // throw OperationFailedException, which aborts the whole list.
        JobOutput jobOutput = transformXMLPSchedOutput(jobInfo);
        lst[i] = jobOutput;
      }
      jobOutputlst.setJobOutputList(lst);
      return jobOutputlst;
    }
    else 
    {
    	throw new InvalidParametersException("ScheduleService::getScheduledReportOutputInfo failure due to Invalid jobInstanceID [" + jobInstanceID +"]"); 
    }
  }
  
  /**
   * Lists the deliveries of one output; an empty or null result returns null instead of raising an
   * error.
   */
  public JobOutputDeliverysList getScheduledReportDeliveryInfo(String jobOutputID) throws AccessDeniedException, InvalidParametersException, OperationFailedException
  {
    Logger.log("ScheduleServiceImpl::getScheduledReportDeliveryInfo Service BEGIN", Logger.STATEMENT);
    
    DataList datalst = null;
    try 
    {
    	datalst = requestProc.getScheduledReportDeliveryInfo(jobOutputID);
    } 
    catch (ProcessingException pe) 
    {
      throw new OperationFailedException("ScheduleServiceImpl::getScheduledReportDeliveryInfo failure due to: " + pe.getLocalizedMessage());
    }  
    if(datalst!=null && !datalst.isEmpty()) 
    {
      JobOutputDeliverysList jobDeliverylst = new JobOutputDeliverysList();
      JobOutputDelivery[] lst = new JobOutputDelivery[datalst.size()];
      for(int i=0;i<datalst.size();i++)
      {
        XmlpSchedDelivery jobDeliveryInfo = (XmlpSchedDelivery)datalst.get(i);
        JobOutputDelivery jobDelivery = transformXMLPSchedDelivery(jobDeliveryInfo);
        lst[i] = jobDelivery;
      }
      jobDeliverylst.setJobOutputDeliveryList(lst);
      return jobDeliverylst;
    }
    else 
    {
      return null;
    }
  }

  /**
   * Returns the stored document bytes as the processor gives them; any exception, not only
   * ProcessingException, is wrapped in OperationFailedException.
   */
  public byte[] getDocumentData(String jobOutputID) throws InvalidParametersException, OperationFailedException 
  {
    Logger.log("ScheduleServiceImpl::getDocumentData Service BEGIN", Logger.STATEMENT);
    byte[] retBytes = null;
    try
    {
    	retBytes = requestProc.getDocumentDataFile(jobOutputID);
      return retBytes;
    }catch(Exception e)
    {
      throw new OperationFailedException("ScheduleServiceImpl::getDocumentData failed due to: " + e.getLocalizedMessage());      
    }
  }

  /**
   * Writes the document bytes to a new temporary file and returns that file's path instead of the
   * bytes; null or zero-length content writes nothing and returns null.
   */
  public String downloadDocumentData(String jobOutputID) throws AccessDeniedException, InvalidParametersException, OperationFailedException
  {
    Logger.log("ScheduleServiceImpl::downloadDocumentData Service BEGIN", Logger.STATEMENT);
    byte[] retBytes = null;
    try
    {
    	retBytes = requestProc.getDocumentDataFile(jobOutputID);
    }
    catch(Exception e)
    {
      throw new OperationFailedException("ScheduleServiceImpl::getDocumentData failed due to: " + e.getLocalizedMessage());     
    }
    if(retBytes != null && retBytes.length != 0) 
    {
        File file = null;
        String fileName = null;
        FileOutputStream fout = null;
        try 
        {
          // TemporaryStorage.getFile supplies a unique file; only its name is kept and it is
          // appended to the temp directory string with no separator added, so the returned path is
          // exactly getTempDirectory() followed by that name.
          file = TemporaryStorage.getFile();
          fileName = file.getName();
          String s_tempDir = TemporaryStorage.getTempDirectory();
          fileName = s_tempDir + fileName;
          Logger.log("ScheduleServiceImpl::downloadDocumentData Report Data download", Logger.STATEMENT);
          fout = null;
        
        } 
        catch (IOException ioe) 
        {
        	Logger.log("ScheduleServiceImpl::downloadDocumentData Failed: " + ioe, Logger.ERROR);
          throw new OperationFailedException(ioe);        	
        } 
        try 
        {
        	// The output stream is closed in finally on success and failure alike; open and write
        	// errors are logged and then rethrown as OperationFailedException.
        	fout = new FileOutputStream(fileName);
          fout.write(retBytes);
        } 
        catch(FileNotFoundException fnfe) 
        {
        	Logger.log("ScheduleServiceImpl::downloadDocumentData Failed: " + fnfe, Logger.ERROR);
        	throw new OperationFailedException(fnfe);
        } 
        catch(IOException ioe) 
        {
        	Logger.log("ScheduleServiceImpl::downloadDocumentData Failed: " + ioe, Logger.ERROR);
        	throw new OperationFailedException(ioe);
        } 
        finally 
        {
          IOUtil.closeOutputStream(fout);
        }
        return fileName;
      }
      return null;
  }
  
  /**
   * Returns the saved XML data of a job instance; only ProcessingException is wrapped here, other
   * exceptions propagate unchanged.
   */
  public byte[] getXMLData(String jobInstanceID) throws InvalidParametersException, OperationFailedException 
  {
    Logger.log("ScheduleServiceImpl::getXMLData Service BEGIN", Logger.STATEMENT);
    byte[] retBytes = null;
    try 
    {
    	retBytes = requestProc.getXMLDataFile(jobInstanceID);
    	return retBytes;
    }
    catch(ProcessingException e)
    {
      throw new OperationFailedException("ScheduleServiceImpl::getXMLData failed due to: " + e.getLocalizedMessage());
    }
  }

  /**
   * Same temporary-file flow as downloadDocumentData, applied to the job's XML data: the bytes are
   * written to a generated temp file and its path returned, or null when the data is empty.
   */
  public String downloadXMLData(String jobInstanceID) throws AccessDeniedException, InvalidParametersException, OperationFailedException
  {
    Logger.log("ScheduleServiceImpl::downloadXMLData Service BEGIN", Logger.STATEMENT);

    byte[] retBytes = null;
    try 
    {
    	retBytes = requestProc.getXMLDataFile(jobInstanceID);
    } 
    catch (Exception e) 
    {
      throw new OperationFailedException("ScheduleServiceImpl::downloadXMLData failed due to: " + e.getLocalizedMessage());      
    }
    
      if(retBytes != null && retBytes.length != 0) 
      {
        File file = null;
        String fileName = null;
        FileOutputStream fout = null;
        try 
        {
          // Path built as in downloadDocumentData: the temp directory string followed directly by
          // the generated file name.
          file = TemporaryStorage.getFile();
          fileName = file.getName();
          String s_tempDir = TemporaryStorage.getTempDirectory();
          fileName = s_tempDir + fileName;
          Logger.log("ScheduleServiceImpl::downloadXMLData XML Data download", Logger.STATEMENT);
          fout = null;
        
        } 
        catch (IOException ioe) 
        {
        	Logger.log("ScheduleServiceImpl::downloadXMLData Failed: " + ioe, Logger.ERROR);
          throw new OperationFailedException(ioe);        	
        } 
        try 
        {
        	fout = new FileOutputStream(fileName);
          fout.write(retBytes);
        } 
        catch(FileNotFoundException fnfe) 
        {
        	Logger.log("ScheduleServiceImpl::downloadXMLData Failed: " + fnfe, Logger.ERROR);
        	throw new OperationFailedException(fnfe);
        } 
        catch(IOException ioe) 
        {
        	Logger.log("ScheduleServiceImpl::downloadXMLData Failed: " + ioe, Logger.ERROR);
        	throw new OperationFailedException(ioe);
        } 
        finally 
        {
          IOUtil.closeOutputStream(fout);
        }

        return fileName;
      }
      return null;
  }
  
  /**
   * Asks the processor to resend an output. The result reported to the caller is true whenever the
   * call returns without a SchedulingException; the processor's own boolean does not change it.
   */
  public boolean resendScheduledReport(String outputJobID) throws InvalidParametersException, OperationFailedException
  {
    Logger.log("ScheduleServiceImpl::resendScheduledReport Service BEGIN", Logger.STATEMENT);
    boolean bRet = false;
    
    try 
    {
    	bRet = requestProc.resendScheduledRequest(outputJobID);    
      bRet = true;
    	return bRet;
    }    
    catch (SchedulingException pe)     
    {
      throw new OperationFailedException("ScheduleServiceImpl::resendScheduledReport failed due to: " + pe.getLocalizedMessage());      
    }    
  }
  
  /**
   * Soft-deletes a job's history through the processor; returns true whenever deleteJobHistory
   * completes without a ProcessingException.
   */
  public boolean deleteJobHistory(String instanceJobID) throws InvalidParametersException, OperationFailedException
  {
    Logger.log("ScheduleServiceImpl::deleteJobHistory Service BEGIN", Logger.STATEMENT);

    boolean bRet = false;
    try 
    {
    	bRet = requestProc.deleteJobHistory(instanceJobID);  
      bRet = true;
    	return bRet;
    }    
    catch (ProcessingException e)     
    {
      throw new OperationFailedException("ScheduleServiceImpl::deleteJobHistory failed due to: " + e.getLocalizedMessage());
    }
  }
  
  /**
   * Purging is allowed only after the job has been marked deleted: the detail lookup runs first
   * and itself throws for empty or unknown ids, and a job that is not deleted is refused with
   * InvalidParametersException, so deleteJobHistory must be called before this.
   */
  public boolean purgeJobHistory(String instanceJobID) throws InvalidParametersException, OperationFailedException
  {
    Logger.log("ScheduleServiceImpl::purgeJobHistory Service BEGIN", Logger.STATEMENT);

    JobDetail jobDetail = getScheduledReportDetail(instanceJobID);
    if(jobDetail!=null && jobDetail.isDeleted())
    {
      boolean bRet = false;
      try 
      {
      	// Result is true whenever purgeDeletedJobHistory completes without a ProcessingException.
      	bRet = requestProc.purgeDeletedJobHistory(instanceJobID);  
        bRet = true;
      	return bRet;
      }    
      catch (ProcessingException e)     
      {
        throw new OperationFailedException("ScheduleServiceImpl::purgeJobHistory failed due to: " + e.getLocalizedMessage());
      }        
    }
    else
    {
      Logger.log("ScheduleServiceImpl::purgeJobHistory purgeJobHistory failed due to job [" + instanceJobID + "] is not deleted, you have to delete JobHistory first prior to purge", Logger.ERROR);
      throw new InvalidParametersException("purgeJobHistory failed due to job is not deleted, you have to delete JobHistory first prior to purge.");
    }
  }
    
  /**
   * Builds the job's request Properties in a fixed order and submits it, returning the id string
   * the processor gives back. The report is looked up both through the session and through
   * ReportRepository because template parameter handling and bursting read the servlet report's
   * ReportContext. Invalid delivery or notification settings throw InvalidParametersException
   * before anything is submitted.
   */
  public String scheduleReport(ServerSession sess, ScheduleRequest scheduleRequest) throws InvalidParametersException, OperationFailedException 
  {
    Logger.log("ScheduleServiceImpl::scheduleReport Service BEGIN", Logger.STATEMENT);
  
    ReportRequest bipReportRequest = scheduleRequest.getReportRequest();
    String reportAbsPath = null;    
    // The report request and its absolute path are both required and are checked before any path
    // conversion or lookup.
    if(bipReportRequest == null) 
    {
      Logger.log("ScheduleServiceImpl::scheduleReport Failure: BIPReportRequest is NULL", Logger.ERROR);
      throw new InvalidParametersException("ScheduleServiceImpl::scheduleReport Failure: BIPReportRequest is NULL");
    }
    reportAbsPath = bipReportRequest.getReportAbsolutePath();
    
    if(reportAbsPath == null) 
    {
      Logger.log("ScheduleServiceImpl::scheduleReport Failure: Report Absolute Path is NULL", Logger.ERROR);
      throw new InvalidParametersException("ScheduleServiceImpl::scheduleReport Failure: Report Absolute Path is NULL");
    }
    // When the WSUtil path-conversion check returns true, the path is rewritten by
    // util.convertReportAbsPath, and every later step, both lookups and report_url, uses the
    // rewritten form.
    if(util.isSiebelEnable10gReportPath()) 
    {
    	Logger.log("ScheduleServiceImpl::scheduleReport Siebel Enable 10g Report Path setting is true. converting ReportAbsPath = " +reportAbsPath, Logger.STATEMENT);
    	reportAbsPath = util.convertReportAbsPath(reportAbsPath);
    }
    Logger.log("ScheduleServiceImpl::scheduleReport ReportAbsPath = " +reportAbsPath, Logger.STATEMENT);

    String retStr = null;    
    Properties requestProperties = new Properties();
    String userID = null;    
    // The job group and the user name are both taken from the current principal's name.
    XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
    if (user != null)
    {
      userID = user.getName();
    }
    
    requestProperties.setProperty("jobgroup", userID);
    requestProperties.setProperty("username", userID);    
    requestProperties.setProperty("ujobname", scheduleRequest.getUserJobName());
    // ujobdesc falls back to an empty string when no description is given, while ujobname is
    // stored exactly as supplied.
    requestProperties.setProperty("ujobdesc", scheduleRequest.getUserJobDesc() != null ? scheduleRequest.getUserJobDesc() : "");

    // schurl is derived from the scheduler URL by swapping the /servlet/scheduler suffix for
    // /servlet/viewHistory, e.g. a value ending /ctx/servlet/scheduler becomes one ending
    // /ctx/servlet/viewHistory.
    String xschurl = getXSchURL();
    requestProperties.setProperty("_xschurl", xschurl);
    
    String schurl = (xschurl != null) ? xschurl.replace("/servlet/scheduler", "/servlet/viewHistory") : "";
    requestProperties.setProperty("schurl", schurl);
    
    // Locale, calendar and time zone are stored only when non-empty, so absent values leave the
    // keys unset.
    if (scheduleRequest.getJobLocale() != null && !"".equals(scheduleRequest.getJobLocale()))
      requestProperties.setProperty("job_locale", scheduleRequest.getJobLocale());

    if (bipReportRequest.getAttributeCalendar() != null && !"".equals(bipReportRequest.getAttributeCalendar()))
      requestProperties.setProperty("job_cal", bipReportRequest.getAttributeCalendar());

    if (scheduleRequest.getJobTZ() != null && !"".equals(scheduleRequest.getJobTZ()))
      requestProperties.setProperty("job_tz", scheduleRequest.getJobTZ());
    
    // Boolean options are stored as the strings true or false; sendmode is always set to an empty
    // string.
    requestProperties.setProperty("sendmode", "");
    requestProperties.setProperty("isShared", scheduleRequest.isSchedulePublicOption()?"true":"false");
    requestProperties.setProperty("save_output", scheduleRequest.isSaveOutputOption()?"true":"false");
    requestProperties.setProperty("is_mergeoutput", scheduleRequest.isMergeOutputOption()?"true":"false");
    requestProperties.setProperty("is_bookBinder", scheduleRequest.isBookBindingOutputOption()?"true":"false");
    requestProperties.setProperty("use_utf8", scheduleRequest.isUseUTF8Option()?"true":"false");
    requestProperties.setProperty("save_data", scheduleRequest.isSaveDataOption()?"true":"false");
    
    // Starts empty so the later check skips report_params when the request carries no parameters.
    String reportParams = "";
    ParamNameValues paramNmVals = bipReportRequest.getParameterNameValues();

    Report report = null; 
    oracle.xdo.servlet.Report servletReport;
    try 
    {
      // The session lookup gives the Report used to read template content; the repository lookup
      // gives the servlet report whose ReportContext receives template parameter definitions and
      // supplies the bursting definition.
      report = sess.getReport(reportAbsPath);
      servletReport = null;
    } 
    catch (ReportException re) 
    {
      Logger.log("ScheduleServiceImpl::scheduleReport Failure", re);
      throw new OperationFailedException("ScheduleServiceImpl::scheduleReport Failure: Due to " +re);
    }
    try
    {
      servletReport = ReportRepository.getReport(reportAbsPath);
    }
    catch (CreateException ce)
    {
      Logger.log("ScheduleServiceImpl::scheduleReport Failure", ce);
      throw new OperationFailedException("ScheduleServiceImpl::scheduleReport Failure: Due to " +ce);      
    }
    // Must run after both lookups; it may add TEMPLATE and TEMPLATE_FORMAT and registers template
    // parameters on the servlet report's context.
    requestProperties = transformReportRequest(requestProperties, bipReportRequest, report, servletReport);
    
    // Request parameters are serialized as a JSON object of name to value string under
    // report_params. Values are joined with ^^: values A and B build A^^B^^, the trailing
    // separator is found at length-2 and removed, giving A^^B. A parameter with no values maps to
    // an empty string, since lastIndexOf returns -1 and never equals length-2, which is -2.
    if(paramNmVals!=null)
    {
      ParamNameValue[] params = paramNmVals.getListOfParamNameValues();
      if(params!=null && params.length>0)
      {
        Gson gson = new Gson();
        Type collectionType = new TypeToken<Map<String, String>>(){}.getType();
        
        // A repeated parameter name overwrites the earlier entry in the map, so only its last
        // occurrence is serialized.
        Map<String, String> parameters = new HashMap<String, String>(params.length);
        // The loop bound re-reads the same parameter array from the request, so the bound and
        // params[i] refer to one array.
        for(int i=0;i < bipReportRequest.getParameterNameValues().getListOfParamNameValues().length;i++)
        {
          String multi_vals = "";
          String[] vals = params[i].getValues();
          for(int j=0;vals!=null&& j<vals.length;j++)  
          {
              multi_vals = multi_vals+vals[j]+"^^";
          }
          if(multi_vals.lastIndexOf("^^")==multi_vals.length()-2)
          {
            multi_vals = multi_vals.substring(0,multi_vals.length()-2);
          }
          parameters.put(params[i].getName(),multi_vals);
        }
        
        // The TypeToken gives Gson the declared Map<String, String> type to serialize with.
        reportParams = gson.toJson(parameters, collectionType);
        if(Logger.isEnabled(Logger.STATEMENT))
        {
          Logger.log("Parameter JSon String = [" + reportParams + "]", Logger.STATEMENT);
        }    
      }
    }  
    
    if(!(reportParams==null || reportParams.equals("")))
    {
      requestProperties.setProperty("report_params", reportParams);
    }
    // Inline data takes precedence: byte data decoded as UTF-8 first, then the raw data string;
    // the dynamic data source is consulted only when neither produced data.
    String dataXML = null;
    if(bipReportRequest.getReportData() != null && bipReportRequest.getReportData().length != 0) 
    {
      try 
      {
        dataXML = new String(bipReportRequest.getReportData(), "UTF-8" );
      } 
      catch (UnsupportedEncodingException use) 
      {
        // An encoding failure is only logged, leaving dataXML null so the data source branch can
        // still supply data.
        Logger.log(use, Logger.ERROR);
      }
    }
    else if(bipReportRequest.getReportRawData() != null && !(bipReportRequest.getReportRawData().equals("")))
    {
      dataXML = bipReportRequest.getReportRawData(); 
    }
    BIPDataSource dataSource = bipReportRequest.getDynamicDataSource();
    if(dataXML == null && dataSource !=null)
    {      
      // A file data source is read as UTF-8 text and later stored as DATA_XML; a JDBC data source
      // contributes only connection properties and no data.
      FileDataSource fds = dataSource.getFileDataSource();
      if(fds !=null)
      {
        String filePath = fds.getDynamicDataSourcePath();
        if(filePath !=null && !filePath.equals(""))
        {
          FileInputStream stream = null;
          try 
          {
            // The path is resolved through TemporaryStorage.inTempDirectory, and the whole file is
            // read in 8192-character chunks until read returns -1 at end of stream.
            stream = new FileInputStream(TemporaryStorage.inTempDirectory(filePath));                    
            Reader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));            
            StringBuilder builder = new StringBuilder();
            char[] buffer = new char[8192];
            int read;
            while ((read = reader.read(buffer, 0, buffer.length)) > 0) 
            {
                builder.append(buffer, 0, read);
            } 
            if (builder!=null) 
            {
              dataXML = builder.toString();
            }
          } 
          catch (IOException ioe) 
          {
            ioe.printStackTrace();
            Logger.log("ScheduleServiceImpl::scheduleReport couldn't locate file [" + filePath +"] due to " + ioe, Logger.ERROR);
            // A missing or unreadable file aborts scheduling with OperationFailedException; the
            // input stream is still closed in finally.
            throw new OperationFailedException(ioe);
          }
          finally 
          {
            IOUtil.closeInputStream(stream);
          }
        }         
      }
      else if(dataSource.getJDBCDataSource() != null)
      {
        // The driver type decides which keys are written: jdbc writes driver class, URL, user
        // name, password and data source name, jndi writes only URL and data source name, and any
        // other type writes nothing. Each key is skipped when its value is null or empty.
        if ("jdbc".equalsIgnoreCase(dataSource.getJDBCDataSource().getJDBCDriverType())) 
        { 
          requestProperties.setProperty("dyn_type", "jdbc");
          if(dataSource.getJDBCDataSource().getJDBCDriverClass() !=null && !dataSource.getJDBCDataSource().getJDBCDriverClass().equals(""))
          {
            requestProperties.setProperty("dyn_jdbc_dirver", dataSource.getJDBCDataSource().getJDBCDriverClass());
          }
          
          if(dataSource.getJDBCDataSource().getJDBCURL() !=null && !dataSource.getJDBCDataSource().getJDBCURL().equals(""))
          {
            requestProperties.setProperty("dyn_jdbc_url", dataSource.getJDBCDataSource().getJDBCURL());
          }
          
          if(dataSource.getJDBCDataSource().getJDBCUserName() !=null && !dataSource.getJDBCDataSource().getJDBCUserName().equals(""))
          {
            requestProperties.setProperty("dyn_jdbc_username", dataSource.getJDBCDataSource().getJDBCUserName());
          }
          
          if(dataSource.getJDBCDataSource().getJDBCPassword() !=null && !dataSource.getJDBCDataSource().getJDBCPassword().equals(""))
          {
            requestProperties.setProperty("dyn_jdbc_password", dataSource.getJDBCDataSource().getJDBCPassword());
          }
          if(dataSource.getJDBCDataSource().getDataSourceName() !=null && !dataSource.getJDBCDataSource().getDataSourceName().equals(""))
          {
            requestProperties.setProperty("dyn_datasource_name", dataSource.getJDBCDataSource().getDataSourceName());
          }
        }
        else if ("jndi".equalsIgnoreCase(dataSource.getJDBCDataSource().getJDBCDriverType())) 
        {
          requestProperties.setProperty("dyn_type", "jndi");
          if(dataSource.getJDBCDataSource().getJDBCURL() !=null && !dataSource.getJDBCDataSource().getJDBCURL().equals(""))
          {
            requestProperties.setProperty("dyn_jdbc_url", dataSource.getJDBCDataSource().getJDBCURL());
          }
          
          if(dataSource.getJDBCDataSource().getDataSourceName() !=null && !dataSource.getJDBCDataSource().getDataSourceName().equals(""))
          {
            requestProperties.setProperty("dyn_datasource_name", dataSource.getJDBCDataSource().getDataSourceName());
          }          
        }   
      }
      
    }
    // DATA_XML is stored only when some source produced non-empty text.
    if(dataXML != null && !dataXML.equals("")) 
    {
      requestProperties.setProperty("DATA_XML", dataXML);
    }
    // The data model URL is stored under _xdm only when the request supplies one.
    String dmAbsPath = scheduleRequest.getDataModelUrl();
    if(dmAbsPath!=null && !dmAbsPath.equals("")) 
    {
       requestProperties.setProperty("_xdm", scheduleRequest.getDataModelUrl());
    }
    // Bursting needs both a bursting definition on the report and either of the two bursting
    // options on the request; the keys are copied from the definition's BURSTING_NODE and
    // DELIVERY_KEY properties, otherwise is_bursting is false.
    BurstingDefinition def = servletReport.getReportContext().getBurstingDefinition();
    if (def != null && (scheduleRequest.isScheduleBurstringOption() || scheduleRequest.isScheduleBurstingOption())) 
    {      
    	Logger.log("ScheduleServiceImpl::scheduleReport: ", "Report  " + reportAbsPath + " is a bursting enabled report", Logger.STATEMENT);    	
    	requestProperties.setProperty("is_bursting", "true");
      requestProperties.setProperty("BURSTING_KEY", def.getProperty("BURSTING_NODE"));
      requestProperties.setProperty("DELIVERY_KEY", def.getProperty("DELIVERY_KEY"));
      Logger.log("ScheduleServiceImpl::scheduleReport: ", "Setting Bursting Key: " + def.getProperty("BURSTING_NODE"), Logger.STATEMENT);
      Logger.log("ScheduleServiceImpl::scheduleReport: ", "Setting Delivery Key: " + def.getProperty("DELIVERY_KEY"), Logger.STATEMENT);
    } 
    else 
    {
    	requestProperties.setProperty("is_bursting", "false");
    	Logger.log("ScheduleServiceImpl::scheduleReport: ", "Report  " + reportAbsPath + "does not have bursting enabled", Logger.STATEMENT);
    }
    requestProperties.setProperty("report_url", reportAbsPath);
    // writeControlXML adds CONTROL_XML to this same Properties object, so its return value is not
    // needed; it throws InvalidParametersException when a delivery option lacks a required field.
    writeControlXML(scheduleRequest, bipReportRequest, requestProperties);
    // Notification settings are validated and added after the control XML, so a bad delivery
    // option is reported before a bad notification setting.
    requestProperties = transformNotificationProperties(scheduleRequest, requestProperties);
    requestProperties.put("APPLICATION_ROOT_PATH", SystemProperties.getProperty("APPLICATION_ROOT_PATH"));
    // Schedule type defaults to sched_single, becomes recurrence when a start date and a positive
    // repeat count and interval are given, and is replaced by the cron-derived frequency whenever
    // a cron expression exists, so cron wins over the repeat settings.
    requestProperties.setProperty("sched_stype", "sched_single");
    
    // This only changes the stored schedule type; the submit call below chooses its overload from
    // repeat count and interval alone, without the start date.
    if ((scheduleRequest.getStartDate() != null && !scheduleRequest.getStartDate().equals("")) && (scheduleRequest.getRepeatCount() > 0 && scheduleRequest.getRepeatInterval() > 0)) 
    {
      Logger.log("ScheduleReportService::generateScheduledReport to run report recursively at " +scheduleRequest.getStartDate()+ ", for #" + scheduleRequest.getRepeatCount(), Logger.STATEMENT);
      requestProperties.setProperty("sched_stype", "recurrence");
    }
    
    String cron_expression = scheduleRequest.getRecurrenceExpression();
    
    // A cron expression that Recurrence.getFrequencyFromCron cannot read surfaces as
    // NoSuchElementException and is reported as OperationFailedException before submission.
    if(cron_expression != null && !cron_expression.equals(""))
    {
      try
      {
        requestProperties.setProperty("sched_stype" , Recurrence.getFrequencyFromCron(cron_expression));
      }   
      catch(NoSuchElementException ne)
      {
        Logger.log("ScheduleServiceImpl::scheduleReport failure due to: invalid cron expression", Logger.ERROR);
        throw new OperationFailedException("ScheduleServiceImpl::scheduleReport failure due to: invalid cron expression");  
      }
    }
    String startDateStr = scheduleRequest.getStartDate();
    String endDateStr   = scheduleRequest.getEndDate();
    Date startDate = null;
    Date endDate = null;
    // Dates are XSD date-time strings; a missing start date means now, produced as an XSD string
    // by W3CDTF.now() and parsed back, while a missing end date stays null.
    if (startDateStr != null && !startDateStr.equals(""))
    {
      startDate = FormatUtil.xsdStringToDate(startDateStr);     
    }
    else
    {
      startDate = FormatUtil.xsdStringToDate(W3CDTF.now());
    }
    if (endDateStr != null && !endDateStr.equals(""))
    {
      endDate = FormatUtil.xsdStringToDate(endDateStr);    
    }  
    
    try 
    {
    	// Both repeat count and interval positive, e.g. count 5 and interval 10, use the counted
    	// overload; otherwise the cron overload is used, with a null or empty cron expression
    	// passed through unchanged.
    	if ((scheduleRequest.getRepeatCount() > 0 && scheduleRequest.getRepeatInterval() > 0)) 
    	{
        retStr = requestProc.scheduleRequest(requestProperties, scheduleRequest.getRepeatCount(), scheduleRequest.getRepeatInterval(), startDate, endDate);      
    	} 
    	else 
    	{    		
        retStr = requestProc.scheduleRequest(requestProperties, cron_expression, startDate, endDate);
      } 
    	return retStr;
    } 
    catch (SchedulingException se) 
    {
      Logger.log("ScheduleServiceImpl::scheduleReport failure due to: " + se.getLocalizedMessage(), Logger.ERROR);
      throw new OperationFailedException("ScheduleServiceImpl::scheduleReport failure due to: " + se.getLocalizedMessage());  
    }     
  }
  
  /**
   * Registers the parameters defined inside the report template when the request flags any
   * parameter as a template parameter; otherwise requestProperties is returned untouched. The
   * template is parsed with RTFProcessor and each user parameter becomes a hidden or select
   * definition plus a bound value on the servlet report's ReportContext. Parse failures are logged
   * and swallowed, so scheduling continues without those parameters. servletReport must be
   * non-null, since its context is read on the first line.
   */
  private Properties transformReportRequest(Properties requestProperties, ReportRequest bipReportRequest, Report report, oracle.xdo.servlet.Report servletReport)
  {    
    ReportContext ctx = servletReport.getReportContext();
    
    ParamNameValues paramNmVals = bipReportRequest.getParameterNameValues();
    int len = 0;
    boolean bTemplateParameter = false;
    // Stops at the first request parameter flagged as a template parameter; one flag is enough to
    // trigger template parsing.
    if(paramNmVals != null) 
    {
      len = paramNmVals.getListOfParamNameValues().length;
      String key = null;
      ParamNameValue paramNmVal = null;      
      for(int i=0; i < len; i++) 
      {
        paramNmVal = paramNmVals.getListOfParamNameValues()[i];
        key = paramNmVal.getName();
        if (paramNmVal.isTemplateParam()) 
        {
          bTemplateParameter = true;
          break;
        }
      } 
    }
    Hashtable template_params = null;
    if (bTemplateParameter && servletReport != null) 
    {
      ParamNameValue[] retParams = null;
      String templateId = null;
      // TEMPLATE and TEMPLATE_FORMAT are stored only on this path, that is only when a template
      // parameter was flagged.
      if(bipReportRequest.getAttributeTemplate() != null && !bipReportRequest.getAttributeTemplate().equals(""))
      {
        requestProperties.setProperty("TEMPLATE", bipReportRequest.getAttributeTemplate());
        templateId = bipReportRequest.getAttributeTemplate(); 
      }
      if(bipReportRequest.getAttributeFormat() != null && !bipReportRequest.getAttributeFormat().equals(""))
      {
        requestProperties.setProperty("TEMPLATE_FORMAT", bipReportRequest.getAttributeFormat());
      }
      // Without an explicit template, the name of the report's default template is used.
      if((templateId == null || templateId.equals("") && ctx != null) && ctx.getDefaultTemplate() != null) 
      {
        templateId = ctx.getDefaultTemplate().getName();
      }
      if(templateId != null && !templateId.equals("")) 
      {
        Locale loc = null;
        // A request locale selects localized template content; otherwise null is passed to
        // getTemplateContent.
        if (bipReportRequest.getAttributeLocale() != null && !bipReportRequest.getAttributeLocale().equals("") ) 
        {
          loc =ResourceServiceUtil.toLocale(bipReportRequest.getAttributeLocale());
        }
        // The template content stream is owned here and closed in finally whether parsing succeeds
        // or fails.
        InputStream is = report.getTemplateContent(templateId, loc);
        RTFProcessor p = new RTFProcessor(is);
        ParameterDefinition paramDefn = null;
        try
        {
          // Three tables read from the template, each keyed by parameter name: default values,
          // data types and lists of values.
          template_params = p.getUserParameters();
          Hashtable paramType = p.getUserParameterType();
          Hashtable paramLOV = p.getUserParameterLOV();
          String defaultVal = null;
          if(template_params !=null && !(template_params.isEmpty())) 
          {
            Enumeration e = template_params.keys();
            retParams = new ParamNameValue[template_params.size()];
            int i = 0;
            
             
            // Each parameter's kind follows its list of values: a non-blank list gives a select
            // definition whose bound value is the list joined with commas, e.g. A, B and C give
            // A,B,C; an absent, empty or single blank list gives a hidden definition bound to the
            // template default, or to null when that default is empty.
            while (e.hasMoreElements()) 
            {
              String paramName = e.nextElement().toString();
              retParams[i] = new ParamNameValue();
              retParams[i].setName(paramName);
              retParams[i].setTemplateParam(true);
              defaultVal = null;
              if (template_params.containsKey(paramName)) 
              {
                defaultVal = (String)template_params.get(paramName); 
                // An empty default is normalized to null on the ParamNameValue.
                retParams[i].setDefaultValue((defaultVal !=null && !(defaultVal.equals("")))? defaultVal:null);
              }
              String type = null;
              // A data type is copied only when the template declares one for the parameter.
              if (paramType.containsKey(paramName)) 
              {
                type = (String)paramType.get(paramName);
                retParams[i].setDataType(type);
              }
              String[] lov = null;
              String defaultVals = "";
              ReportParameterBoundValue bv = null;
              if (paramLOV.containsKey(paramName)) 
              {
                lov = (String[])paramLOV.get(paramName);
                // A list counts as blank when it is null, empty, or a single null or empty entry;
                // such parameters fall back to hidden handling.
                if(lov==null || lov.length==0 || (lov.length==1 && lov[0]==null) || (lov.length==1 && lov[0].equals("")))
                {
                  if (defaultVal !=null && !defaultVal.equals(""))
                  {
                    paramDefn = new HiddenParameterDefinition();
                    paramDefn.setName(paramName);
                    if (type!=null)
                    {
                      paramDefn.setDataType(type);                
                    }
                    paramDefn.setVisible(false);
                    bv = new ReportParameterBoundValue(paramName, defaultVal);
                  }
                  else
                  {
                    paramDefn = new HiddenParameterDefinition();
                    paramDefn.setName(paramName);
                    if (type!=null)
                    {
                      paramDefn.setDataType(type);                
                    }
                    paramDefn.setVisible(false);
                    bv = new ReportParameterBoundValue(paramName, null);                  
                  }
                }
                else
                {
                  // Select definitions get their values from the list but no data type, unlike the
                  // hidden ones.
                  paramDefn = new SelectParameterDefinition();
                  paramDefn.setName(paramName);
                  paramDefn.setVisible(false);
                  retParams[i].setValues(lov);
                  Vector v = null;
                  // Builds the select values and the comma-joined default together; the comma is
                  // added before every entry after the first.
                  for (int j=0; lov!=null && j<lov.length; ++j) 
                  {
                    if(lov.length == 1 && (lov[j] == null || lov[j].equals("")))
                    {
                      break;
                    }
                    if (j == 0) 
                    {
                      v = new Vector();
                    }
                    else
                    {
                      defaultVals = defaultVals + ",";
                    }                  
                    v.addElement(lov[j]);
                    defaultVals=defaultVals+lov[j];
                  }
                  if (v!=null) 
                  {
                    ((SelectParameterDefinition)paramDefn).setValues(v);
                    bv = new ReportParameterBoundValue(paramName, defaultVals, true);
                  }
                  else if (defaultVal !=null && !defaultVal.equals("")) 
                  {
                    v = new Vector();
                    v.addElement(defaultVal);
                    ((SelectParameterDefinition)paramDefn).setValues(v);
                    bv = new ReportParameterBoundValue(paramName, defaultVal);
                  }
                }
              }
              else if(defaultVal != null && !defaultVal.equals("")) 
              {
                paramDefn = new HiddenParameterDefinition();
                paramDefn.setName(paramName);
                if (type!=null)
                {
                  paramDefn.setDataType(type);                
                }
                paramDefn.setVisible(false);
                bv = new ReportParameterBoundValue(paramName, defaultVal);
              }
              else
              {
                paramDefn = new HiddenParameterDefinition();
                paramDefn.setName(paramName);
                if (type!=null)
                {
                  paramDefn.setDataType(type);                
                }
                paramDefn.setVisible(false);
                bv = new ReportParameterBoundValue(paramName, null);                
              }
              // Definition and bound value are added together, so a parameter is never registered
              // on the context without its binding.
              if(bv != null) 
              {
                ctx.addParameterDefinition(paramDefn);
                ctx.setBoundValue(paramName, bv);
              }
              ++i;
            }            
          }          
        }
        catch (XDOException xdoe)
        {
          // Any failure while reading template parameters is only logged; parameters already
          // registered before the failure stay on the context.
          Logger.log("RTFProcessor Processing Failure:", xdoe);
          xdoe.printStackTrace();
        }
        catch (Exception ge)
        {
          Logger.log("RTFProcessor Processing Failure:", ge);
          ge.printStackTrace();
        }
        finally 
        {
          IOUtil.closeInputStream(is);
        }
      }
    } 
    return requestProperties;
  }
  
  /**
   * Derives the scheduler servlet URL from the transport URL of the current Axis call: everything
   * before /services is kept and /servlet/scheduler appended, e.g. a URL ending
   * /ctx/services/ScheduleService becomes one ending /ctx/servlet/scheduler. Returns null when
   * there is no current message context.
   */
  private String getXSchURL()
  {
    String xSChurl = null;
    MessageContext mycontext = MessageContext.getCurrentContext();
    if(mycontext != null)
    {
      xSChurl = (String) mycontext.getProperty(MessageContext.TRANS_URL);
      
      if(!"".equals(xSChurl)) 
      { 
        xSChurl = xSChurl.substring(0, xSChurl.indexOf("/services")) + "/servlet/scheduler";   
      }      
    }
    return xSChurl;
  }
  
  /**
   * Reports the status of a scheduled job. The submitted job's record is read first; when its
   * status is 'H', the first history record whose parent job id equals this id is used instead,
   * and its status and message are reported under the submitted job's id. Returns null when the id
   * matches no record.
   */
  public JobStatus generateScheduledReportStatus(String scheduledJobID) throws InvalidParametersException, OperationFailedException 
  {
    Logger.log("PublicReportService::generateScheduledReportStatus BEGIN", Logger.STATEMENT);
    
    if (scheduledJobID == null || scheduledJobID.equals("")) 
    {
      Logger.log("PublicReportService::generateScheduledReportStatus Failure: Due to Invalid Empty Scheduled JobID", Logger.ERROR);
      throw new InvalidParametersException("PublicReportService::generateScheduledReportStatus Failure: Due to Invalid Empty Scheduled JobID");
    }
    
    DataList dl = null;
    String[] instanceJobidList = new String[] {scheduledJobID};
    try 
    {
      dl = requestProc.getStatus(instanceJobidList);
    } 
    catch (ProcessingException pe) 
    {
      Logger.log("ScheduleServiceImpl::generateScheduledReportStatus failure due to: " + pe.getLocalizedMessage(), Logger.ERROR);
      throw new OperationFailedException("ScheduleServiceImpl::generateScheduledReportStatus failure due to: " + pe.getLocalizedMessage());  
    } 
    
    // Only the first returned record is considered.
    XmlpSchedJobInfo jobSubmitInfo = (dl != null && !dl.isEmpty()) ? (XmlpSchedJobInfo)dl.get(0) : null;
    
    if (jobSubmitInfo == null) 
    {
      return null;
    }
    XmlpSchedJobInfo jobInfo = null;
    char jobStatusForSubmitJob = jobSubmitInfo.getStatus();
    if (jobStatusForSubmitJob == 'H') 
    {
      Vector uiFilters = new Vector();
      uiFilters.add(new Object[]{"_parentJobId",
                                 "Equals",
                                 new Long(scheduledJobID)});
      try 
      {
        // Begin index 1 with page size 1 fetches a single child record.
        dl = requestProc.getAllScheduledReportHistoryInfo(uiFilters, true, 1, 1);
      } 
      catch (ProcessingException pe) 
      {
        Logger.log(pe, Logger.ERROR);
        throw new OperationFailedException("ScheduleServiceImpl::generateScheduledReportStatus failure due to: " + pe.getLocalizedMessage());  
      }  
      
      jobInfo = (dl != null && !dl.isEmpty()) ? (XmlpSchedJobInfo)dl.get(0) : null;        
    }
    // With no child record the submitted job's own record is reported, and its own id is already
    // the right one.
    boolean bUseSubmitJobRecord = false;
    if (jobInfo == null) 
    {
      bUseSubmitJobRecord = true;
      jobInfo = jobSubmitInfo;
    }
    
    JobStatus jobStat = convertJobStatus(jobInfo);
    
    if (!bUseSubmitJobRecord) 
    {
      // The child's status is kept but its job id is replaced with the submitted job's id, so the
      // caller sees the id it asked about.
      Long jobId = jobSubmitInfo.getJobId();
      if (jobId != null) 
      {
        jobStat.setJobID(jobId.toString());
      }
    }
    return jobStat;    
  }

  /**
   * deleteSchedule, resumeSchedule and suspendSchedule follow one pattern: call the processor,
   * return true when it returns, and wrap any exception in OperationFailedException, so false is
   * never returned.
   */
  public boolean deleteSchedule(String jobInstanceID) throws InvalidParametersException, OperationFailedException
  {
    Logger.log("ScheduleServiceImpl::deleteSchedule Service BEGIN", Logger.STATEMENT);
    
    boolean bRet = false;
    try
    {
      requestProc.deleteScheduledRequest(jobInstanceID);
      bRet = true;
      return bRet;
    }
    catch(Exception e)
    {
      throw new OperationFailedException("ScheduleServiceImpl::deleteSchedule failure due to: " + e.getLocalizedMessage());      
    }
  }

  public boolean resumeSchedule(String jobInstanceID) throws InvalidParametersException, OperationFailedException
  {
    boolean bRet = false;
    Logger.log("ScheduleServiceImpl::resumeSchedule Service BEGIN", Logger.STATEMENT);    
    try
    {
      requestProc.resumeScheduledRequest(jobInstanceID);
      bRet = true;
      return bRet;
    }
    catch(Exception e)
    {
      throw new OperationFailedException("ScheduleServiceImpl::resumeSchedule failure due to: " + e.getLocalizedMessage());      
    }
  }

  public boolean suspendSchedule(String jobInstanceID) throws InvalidParametersException, OperationFailedException
  {
    Logger.log("ScheduleServiceImpl::suspendSchedule Service BEGIN", Logger.STATEMENT);
    boolean bRet = false;
    try
    {
      requestProc.suspendScheduledRequest(jobInstanceID);
      bRet = true;
      return bRet;
    }
    catch(Exception e)
    {
      throw new OperationFailedException("ScheduleServiceImpl::suspendSchedule failure due to: " + e.getLocalizedMessage());      
    }
  }
  
  /**
   * Returns the processor's cancel status string as is; unlike the methods above, the wrapped
   * exception carries only the original message with no prefix.
   */
  public String cancelSchedule(String jobInstanceID) throws InvalidParametersException, OperationFailedException
  {
    Logger.log("ScheduleServiceImpl::cancelSchedule Service BEGIN", Logger.STATEMENT);
    String status = null;
  	
		try 
		{
			status = requestProc.cancelScheduledRequest(jobInstanceID);
      return status;
		} 
		catch (Exception e) 
		{
			throw new OperationFailedException(e.getMessage());
		}
  }

  
  /**
   * Maps a scheduler job record to the service bean. The character flags for bursting, deleted and
   * shared become booleans, 'Y' giving true and any other character false; the status character
   * becomes a one-character string, the job type is translated by util and the status detail is
   * cleaned. A null record maps to null.
   */
  private JobInfo transformJobInfo(XmlpSchedJobInfo jobInfo) 
  {
    if (jobInfo == null) 
    {
      return null;
    }
    JobInfo retJobInfo = new JobInfo();
    
    if (jobInfo.getBursting().charValue() == 'Y') 
    {
      retJobInfo.setBurstingJob(true);
    } 
    else 
    {
      retJobInfo.setBurstingJob(false);
    }
    
    retJobInfo.setCreated      (jobInfo.getCreated());
    
    if (jobInfo.getDeleted().charValue() == 'Y') 
    {
      retJobInfo.setDeleted(true);
    } 
    else 
    {
      retJobInfo.setDeleted(false);
    }
    retJobInfo.setEndDate      (jobInfo.getEndDate());      
    retJobInfo.setInstanceId   (jobInfo.getInstanceId());
    retJobInfo.setJobId        (jobInfo.getJobId());
    retJobInfo.setJobType      (util.translateJobType(jobInfo.getJobType()));
    retJobInfo.setLastUpdated  (jobInfo.getLastUpdated());
    retJobInfo.setOwner        (jobInfo.getOwner());
    retJobInfo.setParentJobId  (jobInfo.getParentJobId());
    retJobInfo.setReportUrl    (jobInfo.getReportUrl());
    if (jobInfo.getSharedOption().charValue() == 'Y') 
    {
      retJobInfo.setPublic(true);
    } 
    else 
    {
      retJobInfo.setPublic(false);
    }
    retJobInfo.setStartDate    (jobInfo.getStartDate());
    retJobInfo.setStatus       (jobInfo.getStatus() + "");
    retJobInfo.setStatusDetail (convertStatusDetailMessage(jobInfo.getStatusDetail()));
    retJobInfo.setUserJobName  (jobInfo.getUserJobName());
    
    return retJobInfo;
  }
  
  /**
   * Maps an output record; besides copying fields it deserializes the stored output parameters to
   * find the bursting key and asks the processor for that key's value for this output.
   */
  private JobOutput transformXMLPSchedOutput(XmlpSchedOutput jobOutput) throws OperationFailedException 
  {
    if (jobOutput == null) 
    {
      return null;
    }
    JobOutput retJobOutput = new JobOutput();    
    retJobOutput.setCreated(jobOutput.getCreated());
    if (jobOutput.getDeleted().charValue() == 'Y') 
    { 
      retJobOutput.setDeleted      (true);
    } 
    else 
    {
      retJobOutput.setDeleted      (false);
    }
    
    if (jobOutput.getDocumentDataAvailable().charValue() == 'Y') 
    {
      retJobOutput.setDocumentDataAvailable(true);
    } 
    else 
    {
      retJobOutput.setDocumentDataAvailable(false);
    }
    
    if (jobOutput.getDocumentDataAvailable().charValue() == 'Y') 
    {
      retJobOutput.setDocumentDataAvailable(true);
    } 
    else 
    {
      retJobOutput.setDocumentDataAvailable(false);
    }
    
    retJobOutput.setDocumentDataContentType (jobOutput.getDocumentDataContentType());
    retJobOutput.setJobId                   (jobOutput.getJobId());
    retJobOutput.setJobName                 (jobOutput.getJobName());
    retJobOutput.setLastUpdated             (jobOutput.getLastUpdated());
    retJobOutput.setOutputId                (jobOutput.getOutputId());
    retJobOutput.setOutputName              (jobOutput.getOutputName());
    
    // The stored output parameters are in Properties text form; with none, props is null and no
    // burst key lookup happens.
    byte[] outParams = jobOutput.getOutputParameters();
    Properties props = deserializeProperties(outParams);    
    if(props!=null) 
    {
      // Burst key value: the processor's answer wins; if it is an empty string, the
      // BURSTING_KEY_VALUE stored with the output is used, or an empty string when that is absent;
      // if the processor returns null no burst key is set.
      String burstKey = (String)props.get("BURSTING_KEY");
      try 
      {
        String burstKeyValue = requestProc.getBurstKeyValue(Long.toString(jobOutput.getOutputId()), burstKey);
        if(burstKeyValue!=null && burstKeyValue.equals("")) 
        {
        	burstKeyValue = (String)props.get("BURSTING_KEY_VALUE");
        	burstKeyValue = (burstKeyValue==null)?"":burstKeyValue;
        }
        if (burstKeyValue!=null) 
        {
          retJobOutput.setBurstKey(burstKeyValue);
        }
      }
      catch(Exception pe)
      {
        pe.printStackTrace();
        // Any failure in the lookup, runtime ones included, becomes OperationFailedException,
        // which aborts the caller's whole list.
        throw new OperationFailedException("ScheduleReportService::JobOutputsList failure due to: " + pe.getLocalizedMessage());        
      }
  	}
    
    retJobOutput.setStatus       (jobOutput.getStatus() + "");
    retJobOutput.setStatusDetail (convertStatusDetailMessage(jobOutput.getStatusDetail()));
    
    return retJobOutput;
  }

  /**
   * Maps a delivery record, copying each nullable field only when present so unset fields keep the
   * bean's defaults; the status goes through util.translateJobStatus and the detail is cleaned.
   */
  private JobOutputDelivery transformXMLPSchedDelivery(XmlpSchedDelivery jobDeliveryInfo) 
  {
    if (jobDeliveryInfo == null) 
    {
      return null;
    }
    JobOutputDelivery retJobDelivery = new JobOutputDelivery();

    if (jobDeliveryInfo.getCreated() !=null)
    {
    	retJobDelivery.setCreated(jobDeliveryInfo.getCreated());
    }
    if (jobDeliveryInfo.getDeliveryId() !=null)
    {
      retJobDelivery.setDeliveryID(jobDeliveryInfo.getDeliveryId());
    }
    if (jobDeliveryInfo.getDeliveryParameters() !=null)
    {
      retJobDelivery.setDeliveryParameters(jobDeliveryInfo.getDeliveryParameters());
    }
    if (jobDeliveryInfo.getLastUpdated() !=null)
    {
      retJobDelivery.setLastUpdated(jobDeliveryInfo.getLastUpdated());
    }
    if (jobDeliveryInfo.getOutputId() !=null)
    {
      retJobDelivery.setOutputID(jobDeliveryInfo.getOutputId());
    }
    if (jobDeliveryInfo.getParentDeliveryId() !=null)
    {
      retJobDelivery.setParentDeliveryID(jobDeliveryInfo.getParentDeliveryId());      
    }
    retJobDelivery.setStatus(util.translateJobStatus(jobDeliveryInfo.getStatus()));
    retJobDelivery.setStatusDetail(convertStatusDetailMessage(jobDeliveryInfo.getStatusDetail()));
    
    return retJobDelivery;
  }

  /**
   * Parses bytes in java.util.Properties load format, key=value lines in ISO 8859-1. Null or empty
   * input and read failures both return null, so callers treat null as having no parameters.
   */
  private Properties deserializeProperties(byte[] str) 
  {
    Properties pr = null;
  
    if(str!=null && str.length >0)
    {
      ByteArrayInputStream in = null;  
    
    try 
    {
      if (str == null) 
      {
        return pr;
      }
      in= new ByteArrayInputStream(str);
      pr = new Properties();
      // The stream is closed and cleared on success, so the finally block only closes it after a
      // failure.
      pr.load(in);
      in.close();
      in = null;
    } 
    catch (IOException e) 
    {
      return null;
    } 
    finally 
    {
      if(in !=null)
      {
        try 
        {
          in.close();
          in = null;
        } 
        catch (Exception e)
        {
          in = null;
        }              
      }
    }
    }
    return pr;
  }
  
  /**
   * Builds the status reply from a job record; the job id must be non-null because it is turned
   * into a string with toString.
   */
  private JobStatus convertJobStatus(XmlpSchedJobInfo jobInfo) 
  {
    if (jobInfo == null) 
    {
      return null;
    }  
    JobStatus jobStat = new JobStatus();
    jobStat.setJobID      (jobInfo.getJobId().toString());
    jobStat.setJobStatus  (util.translateJobStatus(jobInfo.getStatus()));
    jobStat.setMessage    (convertStatusDetailMessage(jobInfo.getStatusDetail()));
    return jobStat;
  }
  
  /**
   * Replaces every :: in a scheduler detail message with a space, e.g. step::failed becomes step
   * failed; null and empty messages pass through unchanged.
   */
  private String convertStatusDetailMessage(String msg) 
  {
    if (msg == null || "".equals(msg)) 
    {
      return msg;
    }
    return msg.replaceAll("::", " ");
  }  
  
  /**
   * Builds the delivery control document stored as CONTROL_XML: a ROWSET with one ROW per delivery
   * option, in the order email, fax, FTP, print, WebDAV, local, or a single DB row when no option
   * is given. Each ROW starts with the report keys from fillInReportRequestKeys, then DEL_CHANNEL
   * and numbered PARAMETER elements whose meaning depends on the channel. A missing required field
   * throws InvalidParametersException and leaves props without CONTROL_XML.
   */
  private Properties writeControlXML(ScheduleRequest scheduleReq,ReportRequest reportReq, Properties props) 
  throws InvalidParametersException 
  {
    if(props == null)
    {
      return null;
    }
    
    int idx = 0;
    
    // A null channel set is replaced by an empty one, which then leads to the single DB row.
    DeliveryChannels delvyChannels = scheduleReq.getDeliveryChannels();
    if (delvyChannels == null) 
    {
      delvyChannels = new DeliveryChannels();
    }
    
    StringBuffer xmlBuffer = new StringBuffer();
    xmlBuffer.append("<ROWSET>");

    EMailDeliveryOption[] emailOptions = delvyChannels.getEmailOptions();
    // Empty arrays are normalized to null so that an empty option list counts as absent when
    // deciding on DB delivery.
    if (emailOptions != null && emailOptions.length == 0) 
    {
      emailOptions = null;
    }
    FaxDeliveryOption[] faxOptions = delvyChannels.getFaxOptions();
    if (faxOptions != null && faxOptions.length == 0) 
    {
      faxOptions = null;
    }
    FTPDeliveryOption[] ftpOptions = delvyChannels.getFtpOptions();
    if (ftpOptions != null && ftpOptions.length == 0) 
    {
      ftpOptions = null;
    }
    LocalDeliveryOption[] localOptions = delvyChannels.getLocalOptions();
    if(localOptions != null && localOptions.length == 0) 
    {
      localOptions = null;
    }
    PrintDeliveryOption[] printOptions = delvyChannels.getPrintOptions();
    if (printOptions != null && printOptions.length == 0) 
    {
      printOptions = null;
    }
    WebDAVDeliveryOption[] webDavOptions = delvyChannels.getWebDAVOptions();
    if(webDavOptions != null && webDavOptions.length == 0) 
    {
      webDavOptions = null;
    }
    
    boolean useDBDelivery = false;
    // DB delivery is used only when all six option lists are absent or empty.
    if (emailOptions == null && faxOptions == null && ftpOptions == null && localOptions == null && printOptions == null && webDavOptions == null) 
    {
      useDBDelivery = true;
    }
    
    // The DB row carries only the report keys and DEL_CHANNEL DB, with no parameters.
    if(useDBDelivery)   // put DB Delivery
    {
      xmlBuffer = fillInReportRequestKeys(xmlBuffer, reportReq, scheduleReq, idx);
      xmlBuffer.append("<DEL_CHANNEL>");
      xmlBuffer.append("DB");
      xmlBuffer.append("</DEL_CHANNEL>");
      xmlBuffer.append("</ROW>");
    }

    for(int e=0;emailOptions !=null && e < emailOptions.length; e++) // put EMail Delivery
    {
      xmlBuffer = fillInReportRequestKeys(xmlBuffer, reportReq, scheduleReq, idx);
      xmlBuffer.append("<DEL_CHANNEL>");
      xmlBuffer.append("EMAIL");
      xmlBuffer.append("</DEL_CHANNEL>");

      EMailDeliveryOption email = emailOptions[e];
      // Sender and recipient are required; the others are written only when non-null. PARAMETER1
      // is To, 2 CC, 3 From, 4 subject, 5 body, 6 is true when the output format is pdf in any
      // letter case, 7 reply-to and 8 BCC.
      if((email.getEmailFrom() == null || (email.getEmailFrom() != null && email.getEmailFrom().equals(""))))
      {
        Logger.log("ScheduleServiceImpl::writeControlXML Failed due to Sender (From) email address is not specified.", Logger.ERROR);
        throw new InvalidParametersException("ScheduleServiceImpl::writeControlXML Failed due to Sender (From) email address is not specified.");
      }
      if((email.getEmailTo() == null || ((email.getEmailTo() !=null && email.getEmailTo().equals("") )))) 
      {
        Logger.log("ScheduleServiceImpl::writeControlXML Failed due to Recipient (TO) email address is not specified.", Logger.ERROR);
        throw new InvalidParametersException("ScheduleServiceImpl::writeControlXML Failed due to Recipient (TO) email address is not specified.");
      }
      
      addParameter(xmlBuffer, "PARAMETER1", email.getEmailTo());           // To
      if(email.getEmailCC() !=null)
      {
        addParameter(xmlBuffer, "PARAMETER2", email.getEmailCC());
      }
      addParameter(xmlBuffer, "PARAMETER3", email.getEmailFrom());                  // From
      if(email.getEmailSubject() != null)
      {
        addParameter(xmlBuffer, "PARAMETER4", email.getEmailSubject());
      }
      if(email.getEmailBody() != null)
      {
        addParameter(xmlBuffer, "PARAMETER5", email.getEmailBody());
      }
      if(reportReq.getAttributeFormat()!=null &&  reportReq.getAttributeFormat().equalsIgnoreCase("pdf"))
      {
        addParameter(xmlBuffer, "PARAMETER6", "true");
      }
      if(email.getEmailReplyTo() !=null)
      {
        addParameter(xmlBuffer, "PARAMETER7", email.getEmailReplyTo());
      }
      if(email.getEmailBCC() !=null)
      {
        addParameter(xmlBuffer, "PARAMETER8", email.getEmailBCC());
      }
      xmlBuffer.append("</ROW>");
    }
    for(int f=0;faxOptions !=null && f < faxOptions.length; f++) // put FAX Delivery
    {
      xmlBuffer = fillInReportRequestKeys(xmlBuffer, reportReq, scheduleReq, idx);
      xmlBuffer.append("<DEL_CHANNEL>");
      xmlBuffer.append("FAX");
      xmlBuffer.append("</DEL_CHANNEL>");
      
      FaxDeliveryOption fax = faxOptions[f];
      // Fax rows need both server and number, written as PARAMETER1 and PARAMETER2.
      if (fax.getFaxServer() == null || (fax.getFaxServer() !=null && fax.getFaxServer().equals(""))) 
      {
        Logger.log("ScheduleServiceImpl::writeControlXML Failed due to Fax server is not specified.", Logger.ERROR);
        throw new InvalidParametersException("ScheduleServiceImpl::writeControlXML Failed due to Fax server is not specified.");
      }
      if (fax.getFaxNumber() == null ||  (fax.getFaxNumber() !=null && fax.getFaxNumber().equals(""))) 
      {
        Logger.log("ScheduleServiceImpl::writeControlXML Failed due to Fax Number is not specified.", Logger.ERROR);
        throw new InvalidParametersException("ScheduleServiceImpl::writeControlXML Failed due to Fax Number is not specified.");
      }
      
      addParameter(xmlBuffer, "PARAMETER1", fax.getFaxServer()); //Server Name
      addParameter(xmlBuffer, "PARAMETER2", fax.getFaxNumber()); //Fax Number
      
      xmlBuffer.append("</ROW>");
    }
    for(int t=0;ftpOptions !=null && t < ftpOptions.length; t++)  // put FTP Delivery
    {
      xmlBuffer = fillInReportRequestKeys(xmlBuffer, reportReq, scheduleReq, idx);
      xmlBuffer.append("<DEL_CHANNEL>");
      xmlBuffer.append("FTP");
      xmlBuffer.append("</DEL_CHANNEL>");
      
      FTPDeliveryOption ftp = ftpOptions[t];
      
      // Only the FTP server is required. User name and password are PARAMETER2 and 3, the remote
      // file path is split at its last slash into directory (PARAMETER4) and file name
      // (PARAMETER5), and PARAMETER6 is true when the SFTP option is set.
      if(ftp.getFtpServerName() == null || (ftp.getFtpServerName() !=null && ftp.getFtpServerName().equals("")))
      {
        Logger.log("ScheduleServiceImpl::writeControlXML Failed due to FTP server is not specified.", Logger.ERROR);
        throw new InvalidParametersException("ScheduleServiceImpl::writeControlXML Failed due to FTP server is not specified.");
      }
      
      addParameter(xmlBuffer, "PARAMETER1", ftp.getFtpServerName());   //FTPServerName
    
      if(ftp.getFtpUserName() != null)
      {      
        addParameter(xmlBuffer, "PARAMETER2", ftp.getFtpUserName());
      }
      
      if(ftp.getFtpUserPassword() != null)
      {
        addParameter(xmlBuffer, "PARAMETER3", ftp.getFtpUserPassword());
      }
      
      // getDirectoryPath and getFileName are each called twice, once for the null check and once
      // for the value; both are pure string operations, so the two calls agree.
      if(getDirectoryPath(ftp.getRemoteFile()) !=null)
      {
        addParameter(xmlBuffer, "PARAMETER4", getDirectoryPath(ftp.getRemoteFile()));
      }
      
      if(getFileName(ftp.getRemoteFile()) !=null)
      {
        addParameter(xmlBuffer, "PARAMETER5", getFileName(ftp.getRemoteFile()));
      }
      
      if(ftp.getFtpServerName() !=null && !ftp.getFtpServerName().equals("") && ftp.isSftpOption()) 
      {
        addParameter(xmlBuffer, "PARAMETER6", "true");
      }
      xmlBuffer.append("</ROW>");
    }
    for(int p=0;printOptions !=null && p < printOptions.length; p++) // put PRINT Delivery
    {
      xmlBuffer = fillInReportRequestKeys(xmlBuffer, reportReq, scheduleReq, idx);
      xmlBuffer.append("<DEL_CHANNEL>");
      xmlBuffer.append("PRINT");
      xmlBuffer.append("</DEL_CHANNEL>");
      
      PrintDeliveryOption print = printOptions[p];
      // Print rows start at PARAMETER2 with the printer name; copies, side, tray and range follow
      // as PARAMETER3 to 6 when non-null. Orientation is not written to the control XML.
      if(print.getPrinterName()==null || (print.getPrinterName() !=null && print.getPrinterName().equals("")))
      {
        Logger.log("ScheduleServiceImpl::writeControlXML Failed due to Print server is not specified.", Logger.ERROR);
        throw new InvalidParametersException("ScheduleServiceImpl::writeControlXML Failed due to Print server is not specified.");
      }
      addParameter(xmlBuffer, "PARAMETER2", print.getPrinterName());    //Printer Name
    
      if(print.getPrintNumberOfCopy() !=null) 
      {
        addParameter(xmlBuffer, "PARAMETER3", print.getPrintNumberOfCopy());
      }
      if(print.getPrintSide() != null)
      {
        addParameter(xmlBuffer, "PARAMETER4", print.getPrintSide());
      }
      if(print.getPrintTray() != null)
      {
        addParameter(xmlBuffer, "PARAMETER5", print.getPrintTray());
      }
      if(print.getPrintRange() != null)
      {
        addParameter(xmlBuffer, "PARAMETER6", print.getPrintRange());
      }
      
      xmlBuffer.append("</ROW>");
    }
    for(int w=0;webDavOptions !=null && w < webDavOptions.length; w++) // put WEBDAV Delivery
    {
      xmlBuffer = fillInReportRequestKeys(xmlBuffer, reportReq, scheduleReq, idx);
      xmlBuffer.append("<DEL_CHANNEL>");
      xmlBuffer.append("WEBDAV");
      xmlBuffer.append("</DEL_CHANNEL>");
    
      WebDAVDeliveryOption web = webDavOptions[w];
      // WebDAV rows need a server; user, password and the split remote path use the same numbers
      // as FTP, and PARAMETER6 carries the authentication type.
      if(web.getServer()==null || (web.getServer() !=null && web.getServer().equals("")))
      {
        Logger.log("ScheduleServiceImpl::writeControlXML Failed due to WebDAV server is not specified.", Logger.ERROR);
        throw new InvalidParametersException("ScheduleServiceImpl::writeControlXML Failed due to WebDAV server is not specified.");
      }
      
      addParameter(xmlBuffer, "PARAMETER1", web.getServer());  // WebDAV server name
      if(web.getUserName() != null)
      {
        addParameter(xmlBuffer, "PARAMETER2", web.getUserName());  // WebDAV server user name
      }
      if(web.getPassword() !=null)
      {
        addParameter(xmlBuffer, "PARAMETER3", web.getPassword());  // WebDAV server password  
      }
      if(getDirectoryPath(web.getRemoteFilePath()) != null)
      {
        addParameter(xmlBuffer, "PARAMETER4", getDirectoryPath(web.getRemoteFilePath()));
      }
      if(getFileName(web.getRemoteFilePath()) != null)
      {
        addParameter(xmlBuffer, "PARAMETER5", getFileName(web.getRemoteFilePath()));
      }
      if(web.getDeliveryAuthType() !=null)
      {
        addParameter(xmlBuffer, "PARAMETER6", web.getDeliveryAuthType());
      }
      xmlBuffer.append("</ROW>");
    }
    for(int l=0;localOptions !=null && l < localOptions.length; l++) // put LOCAL Delivery
    {
      xmlBuffer = fillInReportRequestKeys(xmlBuffer, reportReq, scheduleReq, idx);
      xmlBuffer.append("<DEL_CHANNEL>");
      // Local delivery is written with channel FILE; the destination is required and is split into
      // directory (PARAMETER1) and file name (PARAMETER2).
      xmlBuffer.append("FILE");
      xmlBuffer.append("</DEL_CHANNEL>");
      
      LocalDeliveryOption local = localOptions[l];
      if (local.getDestination()==null || (local.getDestination() !=null && local.getDestination().equals(""))) 
      {
        Logger.log("ScheduleServiceImpl::writeControlXML Failed due to Local destinationis not specified.", Logger.ERROR);
        throw new InvalidParametersException("ScheduleServiceImpl::writeControlXML Failed due to Local destination is not specified.");
      }
      
      if(getDirectoryPath(local.getDestination()) !=null)
      {
        addParameter(xmlBuffer, "PARAMETER1", getDirectoryPath(local.getDestination()));  // Directory Path
      }

      if(getFileName(local.getDestination()) !=null)
      {
        addParameter(xmlBuffer, "PARAMETER2", getFileName(local.getDestination()));  // File Name
      }
    
      xmlBuffer.append("</ROW>");
    }
    // The closing tag is appended last, so CONTROL_XML holds a complete ROWSET whenever the method
    // returns normally.
    xmlBuffer.append("</ROWSET>");
    if (xmlBuffer !=null && xmlBuffer.length() > 0)
    {
      props.setProperty("CONTROL_XML", xmlBuffer.toString());
    }
    return props;
  }

  /**
   * Returns the part before the last slash: /out/dir/a.pdf gives /out/dir, /a.pdf gives an empty
   * string, and a path with no slash, an empty path or null gives null, in which case no directory
   * parameter is written.
   */
  private String getDirectoryPath(String objectAbsPath)
  {
    if(objectAbsPath !=null && !objectAbsPath.equals(""))
    {
      int startIndex = objectAbsPath.lastIndexOf("/") ;
      if(startIndex ==-1)
      {
        return null;
      }      
      return objectAbsPath.substring(0,startIndex);    
    }
    return null;
  }

  /**
   * Returns the part after the last slash, or the whole string when there is none: /out/dir/a.pdf
   * and a.pdf both give a.pdf, a trailing slash gives an empty string, and null or empty input
   * gives null.
   */
  private String getFileName(String objectAbsPath)
  {
    if(objectAbsPath !=null && !objectAbsPath.equals(""))
    {
      int startIndex = objectAbsPath.lastIndexOf("/") ;
      if(startIndex ==-1)
      {
        startIndex = 0;
      }
      else
      {
        startIndex = startIndex + 1;
      }
      return objectAbsPath.substring(startIndex);    
    }
    return null;
  }
  
  /**
   * Writes one element whose text is XML-escaped; an empty value produces an empty element such as
   * <PARAMETER2></PARAMETER2>. Every caller checks the value for null before calling.
   */
  private void addParameter(StringBuffer xmlBuffer, String name, String value) 
  {
    xmlBuffer.append('<').append(name).append('>');
    if (!(value == null) & !(value.equals(""))) 
    {
      xmlBuffer.append(XMLUtils.escapeXML(value));
    }
    xmlBuffer.append("</").append(name).append('>');
  }
  
  /**
   * Opens a ROW and writes the fields shared by every delivery row: an empty KEY, then TEMPLATE,
   * LOCALE, OUTPUT_FORMAT, TIMEZONE and CALENDAR when non-empty, SAVE_OUTPUT as true or false, and
   * OUTPUT_NAME. The caller appends the channel and parameters and closes the ROW.
   */
  private StringBuffer fillInReportRequestKeys(StringBuffer xmlBuffer, ReportRequest reportReq, ScheduleRequest scheduleReq, int idx) 
  {
    xmlBuffer.append("<ROW>");
    xmlBuffer.append("<KEY/>");
    if(reportReq.getAttributeTemplate() != null && !reportReq.getAttributeTemplate().equals(""))
    {
      xmlBuffer.append("<TEMPLATE>");
      xmlBuffer.append(reportReq.getAttributeTemplate());
      xmlBuffer.append("</TEMPLATE>");
    }
    if(reportReq.getAttributeLocale() != null && !reportReq.getAttributeLocale().equals(""))
    {
      xmlBuffer.append("<LOCALE>");
      xmlBuffer.append(reportReq.getAttributeLocale());
      xmlBuffer.append("</LOCALE>");
    }
    if(reportReq.getAttributeFormat() != null && !reportReq.getAttributeFormat().equals(""))
    {
      xmlBuffer.append("<OUTPUT_FORMAT>");
      xmlBuffer.append(reportReq.getAttributeFormat());
      xmlBuffer.append("</OUTPUT_FORMAT>");
    }
    if(reportReq.getAttributeTimezone() != null && !reportReq.getAttributeTimezone().equals(""))
    {
      xmlBuffer.append("<TIMEZONE>");
      xmlBuffer.append(reportReq.getAttributeTimezone());
      xmlBuffer.append("</TIMEZONE>");
    }
    if(reportReq.getAttributeCalendar() != null && !reportReq.getAttributeCalendar().equals(""))
    {
      xmlBuffer.append("<CALENDAR>");
      xmlBuffer.append(reportReq.getAttributeCalendar());
      xmlBuffer.append("</CALENDAR>");
    }

    xmlBuffer.append("<SAVE_OUTPUT>");  
    if (scheduleReq.isSaveOutputOption()) 
    {
      xmlBuffer.append("true");
    } 
    else 
    {
      xmlBuffer.append("false");
    }
    xmlBuffer.append("</SAVE_OUTPUT>");
    xmlBuffer.append("<OUTPUT_NAME>");
    // The output name is the user job name, the counter, -Document- and the counter again; with
    // idx 0 as passed from writeControlXML, a job named Sales gives Sales0-Document-1.
    xmlBuffer.append(scheduleReq.getUserJobName()).append(idx++);
    xmlBuffer.append("-Document-").append(idx++);    
    xmlBuffer.append("</OUTPUT_NAME>");
    return xmlBuffer;
  }

  /**
   * Adds e-mail and HTTP notification settings. Each kind is enabled by a non-empty recipient or
   * server and then needs at least one of the success, failed, warning or skipped conditions, else
   * InvalidParametersException. When either kind is enabled, localized message labels are added
   * for the current user's UI locale, falling back to the report locale; with neither locale the
   * labels stay unset.
   */
  private Properties transformNotificationProperties(ScheduleRequest scheduleReq,Properties props) throws InvalidParametersException 
  {
    if(props == null)
    {
      return null;
    }
    
    boolean emailNotify = false;
    if((scheduleReq.getNotificationTo() != null) && !(scheduleReq.getNotificationTo().equals("") )) 
    {
      emailNotify = true;
      // For example notify_to set with all four flags false throws; with only failed true,
      // notify_email_when_failed is true and the other three are false.
      if (scheduleReq.getNotifyWhenSuccess() != true && scheduleReq.getNotifyWhenFailed() != true && scheduleReq.getNotifyWhenWarning() != true && scheduleReq.getNotifyWhenSkipped() != true) 
      {
        throw new InvalidParametersException("No condition is defined for EMail notification. EMail notification is disabled.");
      }
      props.setProperty("notify_to", scheduleReq.getNotificationTo());
      props.setProperty("notify_email_when_success", scheduleReq.getNotifyWhenSuccess()?"true":"false");
      props.setProperty("notify_email_when_warning", scheduleReq.getNotifyWhenWarning()?"true":"false");
      props.setProperty("notify_email_when_failed", scheduleReq.getNotifyWhenFailed()?"true":"false");
      props.setProperty("notify_email_when_skipped", scheduleReq.getNotifyWhenSkipped()?"true":"false");
  	}
    boolean httpNotify = false;
    if(scheduleReq.getNotificationServer() != null && !scheduleReq.getNotificationServer().equals("")) 
    { 
      httpNotify = true;
      if (scheduleReq.getNotifyHttpWhenSuccess() != true && scheduleReq.getNotifyHttpWhenFailed() != true && scheduleReq.getNotifyHttpWhenWarning() != true && scheduleReq.getNotifyHttpWhenSkipped() != true) 
      {
        throw new InvalidParametersException("No condition is defined for HTTP notification. HTTP notification is disabled.");
      }
      
      props.setProperty("http_notification_server", scheduleReq.getNotificationServer());
      props.setProperty("notify_http_when_success", scheduleReq.getNotifyHttpWhenSuccess()?"true":"false");
      props.setProperty("notify_http_when_warning", scheduleReq.getNotifyHttpWhenWarning()?"true":"false");
      props.setProperty("notify_http_when_failed", scheduleReq.getNotifyHttpWhenFailed()?"true":"false");
      props.setProperty("notify_http_when_skipped", scheduleReq.getNotifyHttpWhenSkipped()?"true":"false");  
      // Credentials for the notification server are optional and stored only when non-null.
      if (scheduleReq.getNotificationUserName() != null)
      {
        props.setProperty("notification_username", scheduleReq.getNotificationUserName());
      }
      if (scheduleReq.getNotificationPassword() != null)
      {
        props.setProperty("notification_password", scheduleReq.getNotificationPassword());
      }
    }
    
    if(emailNotify || httpNotify)
    {
      // The principal is read from GlobalUser here; its USER_UI_LOCALE property takes priority
      // over USER_REPORT_LOCALE.
      XDOPrincipal user =(XDOPrincipal)GlobalUser.get();
      String uiLocale = user.getProperty("USER_UI_LOCALE");
      if(uiLocale == null)
      {
        uiLocale = user.getProperty("USER_REPORT_LOCALE");
      }
      Locale loc = null;
      if(uiLocale !=null)
      {
        loc = ResourceServiceUtil.toLocale(uiLocale);
      }
      
      if(loc!=null)
      {
        // Each label is looked up by resource key for the chosen locale, with the English text
        // passed alongside.
        props.setProperty("n_jobname", NLSUtils.getString(loc,  "JOB_NAME", "Job Name"));
        props.setProperty("n_xmlp_n", NLSUtils.getString(loc,  "XMLP_NOTIFICATION", "Oracle BI Publisher Notification"));
        props.setProperty("n_success", NLSUtils.getString(loc, "NOTIFICATION_SUCCESS", "Job was successfully processed."));
        props.setProperty("d_url",  NLSUtils.getString(loc, "NOTIFICATION_DOC_URL", "Document URL"));
        props.setProperty("n_warning", NLSUtils.getString(loc, "NOTIFICATION_WARNING", "Job was processed with some warnings."));
        props.setProperty("n_failed", NLSUtils.getString(loc, "NOTIFICATION_FAILED", "Job was failed."));
        props.setProperty("n_execdate", NLSUtils.getString(loc, "JOB_EXECUTED_DATE", "Job Executed Date"));    
      }    
    }
    return props;
  }
  
  /**
   * Copies the stored job definition field by field; job type, status and run type are translated
   * by util, the status detail is cleaned, and each parameter collection is rendered with toString
   * only when non-empty, otherwise left null.
   */
  private JobDetail convertJobDetail(oracle.xdo.servlet.scheduler.JobInfo job) 
  {
    if (job == null) 
    {
      return null;
    }
    JobDetail jobInfo = new JobDetail();
    jobInfo.setJobId(job.getJobId());
    jobInfo.setJobType(util.translateJobType(job.getJobType()));
    jobInfo.setInstanceId(job.getInstanceId());
    jobInfo.setJobSetId(job.getJobSetId());
    jobInfo.setParentJobId(job.getParentJobId());
    jobInfo.setDeleted(job.isDeleted());
    jobInfo.setStatus(util.translateJobStatus(job.getStatus()));
    jobInfo.setStatusDetail(convertStatusDetailMessage(job.getStatusDetail()));
    jobInfo.setJobGroup(job.getJobGroup());
    jobInfo.setReportUrl(job.getReportURL());
    jobInfo.setOwner(job.getOwner());
    jobInfo.setIssuer(job.getIssuer());
    jobInfo.setRunType(util.translateRunType(job.getRunType()));
    jobInfo.setUserJobName(job.getUserJobName());
    jobInfo.setUserDescription(job.getUserDescription());
    jobInfo.setPublic(job.isShared());
    jobInfo.setBursting(job.isBursting());
    jobInfo.setStartDate(job.getStartDate());
    jobInfo.setEndDate(job.getEndDate());
    jobInfo.setScheduleDescription(job.getScheduleDescription());
    jobInfo.setScheduleSource(job.getScheduleSource());
    jobInfo.setScheduleContext(job.getScheduleContext());
    jobInfo.setDeliveryDescription(job.getDeliveryDescription());
    jobInfo.setXschurl(job.getXschurl());
    jobInfo.setLocale(job.getLocale());
    jobInfo.setReportParameters((job.getReportParameters()!=null && job.getReportParameters().size()>0)?job.getReportParameters().toString():null);
    jobInfo.setScheduleParameters((job.getScheduleParameters()!=null && job.getScheduleParameters().size()>0)?job.getScheduleParameters().toString():null);
    if(job.getDeliveryParameters()!=null && job.getDeliveryParameters().size()>0)
    {
      jobInfo.setDeliveryParameters((job.getDeliveryParameters()!=null && job.getDeliveryParameters().size()>0)?job.getDeliveryParameters().toString():null);
    }
    jobInfo.setBurstingParameters((job.getBurstingParameters()!=null && job.getBurstingParameters().size()>0)?job.getBurstingParameters().toString():null);
    jobInfo.setNotificationParameters((job.getNotificationParameters()!=null && job.getNotificationParameters().size()>0)?job.getNotificationParameters().toString():null);
    jobInfo.setCreated(job.getDateCreated());
    jobInfo.setLastUpdated(job.getDateLastUpdated());
    jobInfo.setXmlDataContentType(job.getXMLDataContentType());
    jobInfo.setXmlDataCompressed(job.isXMLDataCompressed());
    jobInfo.setXmlDataAvailable(job.isXMLDataAvailable());
    jobInfo.setDataLocator(job.getDataLocator());
    jobInfo.setStorageType(job.getStorageType());
    return jobInfo;
  }
  
  /**
   * Turns the filter into a Vector of {field, operator, value} triples; only non-empty fields
   * contribute. Owner, job name, report name and the two times use the caller's operators, while
   * scope, job id and status use Equals. Times are parsed from XSD strings to Date, and the job id
   * is used only when positive. An empty filter gives an empty Vector, e.g. an owner with its
   * operator gives {_owner, that operator, that owner}.
   */
  private Vector convertUIFilters(JobFilterProperties filter) 
  {
    Vector uiFilters = new Vector();
    if (filter.getOwner() != null && filter.getOwner().length() > 0) 
    {
      uiFilters.add(new Object [] {"_owner",
                                   filter.getOwnerOperator(),
                                   filter.getOwner()});
    }
    if (filter.getJobName() != null && filter.getJobName().length() > 0) 
    {
      uiFilters.add(new Object[]{"_jobName",
                                 filter.getJobNameOperator(),
                                 filter.getJobName()});        
    }  
    if (filter.getReportName() != null && filter.getReportName().length() > 0) 
    {
      uiFilters.add(new Object[]{"_reportName",
                                 filter.getReportNameOperator(),
                                 filter.getReportName()});        
    }
    
    Date startDate = null;
    if (filter.getStartTime() != null && !filter.getStartTime().equals("")) 
    {
      startDate = FormatUtil.xsdStringToDate(filter.getStartTime());      
      uiFilters.add(new Object[]{"_startTime",
                                 filter.getStartTimeOperator(),
                                 startDate
                                 });
    }  
    Date endDate = null;
    if (filter.getEndTime() != null && !filter.getEndTime().equals("")) 
    {
      endDate = FormatUtil.xsdStringToDate(filter.getEndTime());            
      uiFilters.add(new Object[]{"_endTime",
                                 filter.getEndTimeOperator(),
                                 endDate});
    }
    
    if (filter.getScope() != null && filter.getScope().length() > 0) 
    {
      uiFilters.add(new Object[]{"_sharedOption",
                                 "Equals",
                                 filter.getScope()});
    }
    
    if (filter.getJobId() != null && filter.getJobId() > 0) 
    {
      uiFilters.add(new Object[]{"_jobId",
                                 "Equals",                      
                                 new Long(filter.getJobId())});
    }
    
    if (filter.getStatus() != null && filter.getStatus().length() > 0) 
    {

      uiFilters.add(new Object[]{"_status",
                                   "Equals", 
                                   filter.getStatus()});
    }
    
    return uiFilters;
  }

  /**
   * Copies the default, e-mail, fax, FTP, HTTP, printer, SFTP and WebDAV name lists from the
   * DeliveryService obtained through util into a new definition bean.
   */
  public DeliveryServiceDefinition generateDeliveryServiceDefinition()
  {
    DeliveryService sDeliveryService = util.getDeliveryService();
    DeliveryServiceDefinition deliveryDefns = new DeliveryServiceDefinition();
    deliveryDefns.setDefaultServerNames(sDeliveryService.getDefaultServerNames());
    deliveryDefns.setEMailServerNames(sDeliveryService.getEmailServerNames());
    deliveryDefns.setFaxServerNames(sDeliveryService.getFaxServerNames());
    deliveryDefns.setFTPServerNames(sDeliveryService.getFTPServerNames());
    deliveryDefns.setHTTPServerNames(sDeliveryService.getHTTPServerNames());
    deliveryDefns.setPrinterNames(sDeliveryService.getPrinterNames());
    deliveryDefns.setSFTPServerNames(sDeliveryService.getSFTPServerNames());
    deliveryDefns.setWebDAVServerNames(sDeliveryService.getWebDAVServerNames());
    return deliveryDefns;
  }
  
  /**
   * Delivers one document at once, outside the scheduler, to every option in the request's
   * delivery channels, in the order email, fax, FTP, local, print, WebDAV. The content is inline
   * document bytes or, failing that, a file named by the data source. Each option's outcome,
   * success or DeliveryException, is appended as one line to the returned status text, so a failed
   * option does not stop the others.
   */
  public String deliveryDocument(DeliveryRequest deliveryRequest) throws OperationFailedException, InvalidParametersException {
    
    if(deliveryRequest == null) {
      Logger.log("PublicReportService::deliveryDocument Failure: DeliveryRequest is EMPTY", Logger.ERROR);
      throw new InvalidParametersException("PublicReportService::deliveryDocument Failure: DeliveryRequest is EMPTY");
    }
    byte[] docData = deliveryRequest.getDocumentData();
    String reportDataFile = null;
    boolean isTemporaryDataSource = false;
    BIPDataSource dataSource = deliveryRequest.getDynamicDataSource();
    // The data file path and its temporary flag are read only from a file data source; other data
    // source kinds are not used here.
    if(dataSource != null && dataSource.getFileDataSource() !=null) {
      if(dataSource.getFileDataSource().getDynamicDataSourcePath() != null && !dataSource.getFileDataSource().getDynamicDataSourcePath().equals("")) {
        reportDataFile = dataSource.getFileDataSource().getDynamicDataSourcePath();
      }
      isTemporaryDataSource = dataSource.getFileDataSource().isTemporaryDataSource();
    }
    InputStream is = null;
    InputStream fis = null;
    // Inline bytes win over the file; a ByteArrayInputStream can be rewound to its start by reset
    // without an explicit mark.
    if(docData != null && docData.length != 0) {
      is = new ByteArrayInputStream(docData);
    }
    else if(reportDataFile !=null && !(reportDataFile.equals(""))) {        
      // A temporary data source is opened through TemporaryStorage.getInputStream; otherwise the
      // path is resolved with TemporaryStorage.inTempDirectory and opened as a plain file.
      if(isTemporaryDataSource) {
        fis = TemporaryStorage.getInputStream(reportDataFile);
      }
      else {
        try {
          fis = new FileInputStream(TemporaryStorage.inTempDirectory(reportDataFile));
        }
        catch (FileNotFoundException fne) {
          Logger.log(fne, Logger.ERROR);
          // A missing file ends the request with OperationFailedException before any delivery is
          // attempted.
          IOUtil.closeInputStream(fis);
          throw new OperationFailedException(fne);
        }
      }
      if(fis != null) {
        is = new BufferedInputStream(fis);
        // The file stream is buffered and marked with an unlimited read limit, so reset after each
        // channel rewinds to the start even after the whole document was read.
        is.mark(Integer.MAX_VALUE);
      } 
    }
    // With no content nothing is delivered and a fixed status text with StatusCode=-1 is returned.
    if(is == null) {
      IOUtil.closeInputStream(fis);
      return "Delivery Service Status: Not Delivered - Empty Content. StatusCode=-1";
    }
    
    // One DeliveryService and one input stream serve all channels.
    DeliveryService sDeliveryService = util.getDeliveryService();
    StringBuffer retStatus = new StringBuffer();
    DeliveryStatus status = null;
    
    EMailDeliveryOption[] emailOptions = (deliveryRequest.getDeliveryChannels()!=null)?deliveryRequest.getDeliveryChannels().getEmailOptions():null;
    if(emailOptions!=null && emailOptions.length>0) {
      EMailDeliveryOption emailOption = null;
      for (int i=0; i<emailOptions.length;i++) {
        emailOption = emailOptions[i];
        // The attachment name defaults to the data source path; with inline bytes the first
        // option's attachment name, or reportData, is used and then kept for later e-mail options.
        if(reportDataFile == null) {
          reportDataFile = emailOption.getEmailAttachmentName();
          reportDataFile = (reportDataFile != null)?reportDataFile:"reportData";
        }
        if(emailOption!=null) {
          try {
            status = sDeliveryService.deliverToEmail(
                                                     is,
                                                     reportDataFile, // e.g. "MyReport.pdf",
                                                     deliveryRequest.getContentType(), // e.g. application/pdf
                                                     emailOption.getEmailFrom(),
                                                     emailOption.getEmailTo(),
                                                     emailOption.getEmailCC(),
                                                     emailOption.getEmailBCC(),
                                                     emailOption.getEmailReplyTo(),
                                                     emailOption.getEmailSubject(),
                                                     emailOption.getEmailBody(),
                                                     emailOption.getEmailServerName(),
                                                     null);
            // Each line records the option's index within its channel, the returned message and
            // the status code.
            retStatus.append("EMail Delivery ["+i+"] Status : " + status.getMessage() +", Code="+ status.getStatus()+"\n");
          }
          catch (DeliveryException de) {
            Logger.log(de, Logger.ERROR);
            retStatus.append("EMail Delivery ["+i+"] Status: " +"Failed. Due to "+de.getMessage()+"\n");
          }       
        }      
      }
      // Rewinds once after the channel's loop so the next channel reads the document from the
      // start; a failed rewind closes both streams and aborts the request.
      try {
        is.reset();
      }
      catch(IOException ioe) {
        IOUtil.closeInputStream(fis);
        IOUtil.closeInputStream(is);
        throw new OperationFailedException(ioe);
      }
    }
    
    FaxDeliveryOption[] faxOptions = (deliveryRequest.getDeliveryChannels()!=null)?deliveryRequest.getDeliveryChannels().getFaxOptions():null;
    if(faxOptions!=null && faxOptions.length>0) {
      FaxDeliveryOption faxOption = null;
      for (int i=0; i<faxOptions.length;i++){
        faxOption = faxOptions[i];
        if(faxOption!=null) {
          try {
            status = sDeliveryService.deliverToFax(
                                                   is,
                                                   deliveryRequest.getContentType(), // e.g. application/pdf
                                                   faxOption.getFaxNumber(),
                                                   faxOption.getFaxServer(),
                                                   null);
            retStatus.append("Fax Delivery ["+i+"] Status: " + status.getMessage() +", Code="+ status.getStatus()+"\n");            
          }
          catch (DeliveryException de) {
            Logger.log(de, Logger.ERROR);
            retStatus.append("Fax Delivery ["+i+"] Status: " + "Failed. Due to "+ de.getMessage()+"\n");              
          }      
        }
      }
      try {
        is.reset();
      }
      catch(IOException ioe) {
        IOUtil.closeInputStream(fis);
        IOUtil.closeInputStream(is);
        throw new OperationFailedException(ioe);
      } 
    }
    
    FTPDeliveryOption[] ftpOptions = (deliveryRequest.getDeliveryChannels()!=null)?deliveryRequest.getDeliveryChannels().getFtpOptions():null;
    if(ftpOptions!=null && ftpOptions.length>0) {
      FTPDeliveryOption ftpOption = null;
      for (int i=0; i<ftpOptions.length;i++){
        ftpOption = ftpOptions[i];
        if(ftpOption!=null) {
          try {
            
            // FTP host and port come from the delivery configuration of the named server: HOST
            // falls back to the server name, and PORT falls back to 21 when missing or not
            // positive, e.g. PORT 2121 gives 2121 and an empty PORT gives 21.
            Hashtable ftpProps = DeliveryConfigReader.getServerProperties(ftpOption.getFtpServerName(), "ftp");
            String pHost = (String)ftpProps.get("HOST:String");
            pHost = (pHost != null && !pHost.equals(""))?pHost:ftpOption.getFtpServerName();
            int pPort = 0;
            Integer iPort = null;
            String port = (String)ftpProps.get("PORT:Integer");
            if(port !=null && !port.equals("")) {
              iPort = new Integer(port);
            }
            pPort = (iPort != null && iPort.intValue() > 0)? iPort:21;
            
            // java.io.File splits the remote path into parent directory and file name, e.g.
            // reports/out/a.html gives reports/out and a.html; a path with no separator gives a
            // null parent.
            File f = new File(ftpOption.getRemoteFile());
            Logger.log("FTPDeliveryOption #" +i+"-[" + ftpOption.getFtpServerName() +"]" + ", host =[" + pHost + "], port =[" + pPort + "], remote Dir =[" + f.getParent() + "], file = [" + f.getName() +"]", Logger.STATEMENT);

            status = sDeliveryService.deliverToFTP(
                                                   is,
                                                   deliveryRequest.getContentType(), // e.g. text/html
                                                   ftpOption.getFtpServerName(), // e.g. portal
                                                   pHost,
                                                   pPort, // e.g. 21
                                                   f.getParent(), // e.g.
                                                   // reports/Portal
                                                   f.getName(), // e.g. MyReport.html
                                                   ftpOption.getFtpUserName(),
                                                   ftpOption.getFtpUserPassword(),
                                                   null);
            retStatus.append("FTP Delivery ["+i+"] Status: " + status.getMessage() +", Code="+ status.getStatus()+"\n");
          }
          catch (DeliveryException de) {
            Logger.log(de, Logger.ERROR);
            retStatus.append("FTP Delivery ["+i+"] Status: " + "Failed. Due to "+ de.getMessage()+"\n");
          }
          catch (RuntimeException re) {
            // Runtime failures, such as a non-numeric PORT value, close both streams and propagate
            // instead of being recorded as a status line.
            IOUtil.closeInputStream(fis);
            IOUtil.closeInputStream(is);
            throw re;
          }
        }
      }
      try {
        is.reset();
      }
      catch(IOException ioe) {
        IOUtil.closeInputStream(fis);
        IOUtil.closeInputStream(is);
        throw new OperationFailedException(ioe);
      } 
    }
    
    LocalDeliveryOption[] localOptions = (deliveryRequest.getDeliveryChannels()!=null)?deliveryRequest.getDeliveryChannels().getLocalOptions():null;
    if(localOptions!=null && localOptions.length>0) {
      LocalDeliveryOption localOption = null;
      for (int i=0; i<localOptions.length;i++){
        localOption = localOptions[i];
        if(localOption!=null) {
          try {
            // Local delivery writes to the destination path given in the option.
            status = sDeliveryService.deliverToLocal(
                                                     is,
                                                     localOption.getDestination(), // e.g. /Temp/report/MyReport.html
                                                                                   // or
                                                                                   // /Temp/report/*
                                                     null);
            
            retStatus.append("Local Delivery ["+i+"] Status: " + status.getMessage() +", Code="+ status.getStatus()+"\n");
          }
          catch (DeliveryException de) {
            Logger.log(de, Logger.ERROR);
            retStatus.append("Local Delivery ["+i+"] Status: " + "Failed. Due to "+ de.getMessage()+"\n");            
          }
        }
      }
      try {
        is.reset();
      }
      catch(IOException ioe) {
        IOUtil.closeInputStream(fis);
        IOUtil.closeInputStream(is);
        throw new OperationFailedException(ioe);
      } 
    }
    
    PrintDeliveryOption[] printOptions = (deliveryRequest.getDeliveryChannels()!=null)?deliveryRequest.getDeliveryChannels().getPrintOptions():null;
    if(printOptions!=null && printOptions.length>0) {
      PrintDeliveryOption printOption = null;
      for (int i=0; i<printOptions.length;i++){
        printOption = printOptions[i];
        if(printOption!=null) {
          try {            
            Properties pProps = new Properties(); 
            // Print jobs buffer through a temp directory built from the APPLICATION_ROOT_PATH and
            // xdo-servlet-temp-dir properties; each printing property is set only when non-empty,
            // with its type suffix in the key, such as COPIES:Integer.
            String tmpdir = SystemProperties.getProperty("APPLICATION_ROOT_PATH") + SystemProperties.getProperty("xdo-servlet-temp-dir");
            if(tmpdir != null && tmpdir.trim().length() > 0){
              pProps.setProperty("TEMP_DIR:String", tmpdir);
              pProps.setProperty("BUFFERING_MODE:Boolean", "true");
            }  
 
            if (printOption.getPrintNumberOfCopy() !=null && !printOption.getPrintNumberOfCopy().equals("")) 
            {
              pProps.setProperty("COPIES:Integer", printOption.getPrintNumberOfCopy());
            }  
            if (printOption.getPrintRange() != null && !printOption.getPrintRange().equals("")) 
            {
              pProps.setProperty("PAGE_RANGES:String", printOption.getPrintRange());
            }
            if (printOption.getPrintSide() !=null && !printOption.getPrintSide().equals("")) 
            {
              pProps.setProperty("SIDES:String", printOption.getPrintSide());
            }
            if (printOption.getPrintTray() !=null && !printOption.getPrintTray().equals("")) 
            {
              pProps.setProperty("MEDIA:String", printOption.getPrintTray());
            }
            if (printOption.getPrintOrientation() != null && !printOption.getPrintOrientation().equals("")) 
            {
              pProps.setProperty("ORIENTATIONS:Integer", printOption.getPrintOrientation());
            }
            status = sDeliveryService.deliverToPrinter(
                                                       is,
                                                       deliveryRequest.getContentType(), // e.g. application/pdf
                                                       printOption.getPrinterName(), // e.g. HPPort
                                                       pProps);
            retStatus.append("Printer Delivery ["+i+"] Status: " + status.getMessage() +", Code="+ status.getStatus()+"\n");
          }
          catch (DeliveryException de) {
            Logger.log(de, Logger.ERROR);
            retStatus.append("Printer Delivery ["+i+"] Status: " + "Failed. Due to "+ de.getMessage()+"\n");          
          }
        }
      }
      try {
        is.reset();
      }
      catch(IOException ioe) {
        IOUtil.closeInputStream(fis);
        IOUtil.closeInputStream(is);
        throw new OperationFailedException(ioe);
      } 
    }
    
    WebDAVDeliveryOption[] webDAVOptions = (deliveryRequest.getDeliveryChannels()!=null)?deliveryRequest.getDeliveryChannels().getWebDAVOptions():null;
    if(webDAVOptions!=null && webDAVOptions.length>0) {
      WebDAVDeliveryOption webDAVOption = null;
      for (int i=0; i<webDAVOptions.length;i++){
        webDAVOption = webDAVOptions[i];
        if(webDAVOption!=null) {
          try {
            // WebDAV uses the same host and port resolution as FTP, from the webdav server
            // configuration, but defaults the port to 80.
            Hashtable webDavProps = DeliveryConfigReader.getServerProperties(webDAVOption.getServer(), "webdav");
            String pHost = (String)webDavProps.get("HOST:String");
            pHost = (pHost != null && !pHost.equals(""))?pHost:webDAVOption.getServer();
            int pPort = 0;
            Integer iPort = null;
            String port = (String)webDavProps.get("PORT:Integer");
            if(port !=null && !port.equals("")) {
              iPort = new Integer(port);
            }
            pPort = (iPort != null && iPort.intValue() > 0)? iPort:80;
            
            File f = new File(webDAVOption.getRemoteFilePath());
            Logger.log("WebDAVOption #" +i+"-[" + webDAVOption.getServer() +"]" + ", host =[" + pHost + "], port =[" + pPort + "], remote Dir =[" + f.getParent() + "], file = [" + f.getName() +"]", Logger.STATEMENT);

            status = sDeliveryService.deliverToWebDAV(
                                                      is,
                                                      deliveryRequest.getContentType(), // e.g. text/html
                                                      webDAVOption.getServer(), // e.g. portal
                                                      pHost,
                                                      pPort, // e.g. 80
                                                      f.getParent(), // e.g.
                                                      // reports/Portal
                                                      f.getName(), // e.g. MyReport.html
                                                      webDAVOption.getUserName(),
                                                      webDAVOption.getPassword(),
                                                      null);
            retStatus.append("WebDAV Delivery ["+i+"] Status: " + status.getMessage() +", Code="+ status.getStatus()+"\n");
          }
          catch (DeliveryException de) {
            Logger.log(de, Logger.ERROR);
            retStatus.append("WebDAV Delivery ["+i+"] Status: " + "Failed. Due to "+ de.getMessage()+"\n");
          }
        }
      }
      try {
        is.reset();
      }
      catch(IOException ioe) {
        IOUtil.closeInputStream(fis);
        IOUtil.closeInputStream(is);
        throw new OperationFailedException(ioe);
      } 
    }
    // Both streams are closed at the end; with channels given but no options, the status text is
    // empty.
    IOUtil.closeInputStream(fis);
    IOUtil.closeInputStream(is);
    return (retStatus != null)?retStatus.toString():"";
  }
}
