/*
 * Turns report scheduling requests into stored job rows and scheduler registrations, and offers
 * lifecycle actions and history lookups over those jobs. Scheduling copies the request properties,
 * runs validateUser's permission check, builds a JobInfo, and inserts it through the DataHandler
 * to get a numeric job id. Only then does it register that id with the SchedulingService, so the
 * id exists in storage before the scheduler is told about the job. For cron schedules,
 * getSchedulePropeties rewrites the cron fields as schedule-form key/value pairs and stores them
 * as JSON beside the raw expression. Suspend, resume and delete call the scheduler first and then
 * write a new status to the job row; the class holds no fields, and each call fetches its handler
 * or service from a factory.
 */
package oracle.xdo.enterpriseScheduler.webservice;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import javax.naming.InitialContext;
import javax.servlet.http.HttpServletRequest;

import oracle.xdo.common.log.Logger;
import oracle.xdo.enterpriseScheduler.admin.checkpoint.CheckpointAdminWrapper;
import oracle.xdo.enterpriseScheduler.jmswrapper.service.weblogicjms.WLJMSService;
import oracle.xdo.enterpriseScheduler.util.ProcessorUtil;
import oracle.xdo.enterpriseScheduler.util.TableHandler;
import oracle.xdo.server.impl.JobHistoryInfoImpl;
import oracle.xdo.service.scheduling.SchedulingException;
import oracle.xdo.service.scheduling.SchedulingService;
import oracle.xdo.service.scheduling.Status;
import oracle.xdo.service.scheduling.impl.ess.EssSchedulingServiceImpl;
import oracle.xdo.service.scheduling.impl.quartz.QuartzSchedulingServiceImpl;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.scheduler.DataHandler;
import oracle.xdo.servlet.scheduler.DataHandlerFactory;
import oracle.xdo.servlet.scheduler.DataHandlerFilter;
import oracle.xdo.servlet.scheduler.DataList;
import oracle.xdo.servlet.scheduler.ExceptionUtil;
import oracle.xdo.servlet.scheduler.JobInfo;
import oracle.xdo.servlet.scheduler.ProcessingException;
import oracle.xdo.servlet.scheduler.SchedulingServiceFactory;
import oracle.xdo.servlet.scheduler.XDOJob;
import oracle.xdo.servlet.scheduler.toplink.OutputRowFilter;
import oracle.xdo.servlet.scheduler.toplink.ToplinkExpressionUtil;
import oracle.xdo.servlet.scheduler.toplink.XmlpSchedJobInfo;
import oracle.xdo.servlet.scheduler.toplink.XmlpSchedOutput;
import oracle.xdo.servlet.security.Privilege;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.schedule.ScheduleServlet;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.NodeList;

/**
 * Holds no fields; each call works only on its arguments and on the handlers and services it
 * fetches. Most operations log a failure, print its stack trace and rethrow it as a
 * ProcessingException or SchedulingException built from the message alone, so the caller does not
 * get the caught exception's type or cause.
 */
public class RequestProcessor 
{
 
    public RequestProcessor() 
    {
        super();
    }
    
    /**
     * Schedules a recurring job when cron_expression is non-empty and a one-time job otherwise,
     * and returns the stored job id as a decimal string. The job row is inserted with status 'H'
     * before the scheduler is called, because the scheduler gets the inserted id both as the job
     * name and as the "jobid" property. Every failure after the property copy, including a refused
     * permission, reaches the outer catch and leaves as a SchedulingException holding only the
     * message.
     */
    public String scheduleRequest (Properties requestProperties,String cron_expression,Date startDate,Date endDate) throws SchedulingException {
        Properties props = new Properties ();
        long jobid = -1;
        
        try {
            
            try {
                // Copies the caller's Properties into a private one so that the "jobid" entry
                // added later does not change the caller's object. A non-String key fails the
                // cast, and a non-String value makes getProperty return null, which Properties.put
                // rejects. Either one stops the copy, the error is only logged, and scheduling
                // goes on with the keys copied so far.
                Enumeration<Object> coll = requestProperties.keys ();
                while (coll.hasMoreElements ()) {
                    String key = (String)coll.nextElement ();
                    String value = requestProperties.getProperty (key);
                    props.put (key,value);
                    ProcessorUtil.logStatement ("RequestProcessor.scheduleRequest","Adding Key "+key+ " Value: "+value);
                }
            } catch (Exception e) {
                e.printStackTrace ();
                ProcessorUtil.logException ("RequestProcessor.scheduleRequest","before call schedulingService.schedule: one time "+e.getMessage ());
            }
            
            //Check if this is recurring or one time...
            char runType;
            // A null or empty expression means a single run. Example: "0 0 8 * * ?" gives 'R' and
            // the seven-argument schedule call below, while "" gives 'O' and the five-argument
            // call.
            if (cron_expression!=null && !cron_expression.equals ("")) {
                runType='R';
            } else {
                runType='O';
            }
            
            // do a preliminary security check
            validateUser (props.getProperty ("username"),props.getProperty ("report_url"),props.getProperty ("sendmode"));
            ProcessorUtil.logStatement (this,"RequestProcessor.scheduleRequest","after validateUser");
            // insert job into database...
            DataHandler dh = DataHandlerFactory.getDataHandler ();
               
            // Both scheduleRequest overloads start every row with job type 'S' and status 'H'.
            // Suspend, resume and delete below later overwrite the status with 'P', 'H' and 'T'.
            JobInfo jobinfo = new JobInfo ();
            jobinfo.setJobType ('S');
            jobinfo.setStatus ('H');
            jobinfo.setJobGroup (props.getProperty ("jobgroup"));
            jobinfo.setReportURL (props.getProperty ("report_url")); 
            jobinfo.setUsername (props.getProperty ("username")); 
            jobinfo.setUserJobName(props.getProperty("ujobname"));
            jobinfo.setUserDescription (props.getProperty ("ujobdesc")); 
            // The request's sched_stype becomes the schedule description, and getSchedulePropeties
            // reads it back from jobinfo to choose which form fields to fill, so it must be set
            // before that call below.
            String schedule_type = props.getProperty ("sched_stype");
            jobinfo.setScheduleDescription (schedule_type);
            jobinfo.setRunType(runType);
            // getSchedulePropeties also reads the start date back from jobinfo and calls toString
            // on it, so the date has to be set before that call for recurring jobs.
            if (startDate != null) {
              jobinfo.setStartDate(startDate);
            }  
              
            // The end date is optional; getSchedulePropeties turns a missing end date into an
            // empty string in the form fields.
            if (endDate != null) {
                jobinfo.setEndDate(endDate);
            }
            // Schedule Parameter.
            if (cron_expression!=null && !cron_expression.equals ("")) {
                String scheduleParamStr = "";
                Properties p = new Properties();
                // Both scheduler kinds store the cron string unchanged under
                // RECURRENCE_EXPRESSION.
                if(SchedulingServiceFactory.getSchedulingService() instanceof EssSchedulingServiceImpl){
                    p.put ("RECURRENCE_EXPRESSION",cron_expression);    
                } else {
                    p.put ("RECURRENCE_EXPRESSION",cron_expression);
                }
                Gson gson = new Gson();
                // The TypeToken gives Gson the full generic type, so each entry is written as a
                // JSON array of strings, e.g.
                // {"sched_stype":["sched_repeating_daily"],"sched_repeating_dailyincrements":["3"]}.
                Type sType = new TypeToken<Map<String, String[]>>(){}.getType();
                scheduleParamStr = gson.toJson(this.getSchedulePropeties(cron_expression, jobinfo),sType);                
                p.put("SCHEDULE_PARAMETERS", scheduleParamStr);
                    
                jobinfo.setScheduleParameters (p);
            }
            // Only the single report_params entry is kept; no other request key is copied into the
            // report parameters.
            Properties paramProps = new Properties ();
            if (props.getProperty ("report_params") != null) {
                paramProps.setProperty ("report_params",props.getProperty ("report_params"));
            }
            jobinfo.setReportParameters(paramProps); //report params stored here
           
            Properties controlProps = new Properties ();
            // Boolean.parseBoolean returns false for null, so a request with no is_bursting key
            // counts as non-bursting and must carry CONTROL_XML. Properties rejects a null value,
            // so a missing CONTROL_XML throws here and the request fails through the outer catch.
            if ( !Boolean.parseBoolean (props.getProperty ("is_bursting"))) {
                controlProps.setProperty ("CONTROL_XML",props.getProperty ("CONTROL_XML"));
                ProcessorUtil.logStatement (this,"RequestProcessor.scheduleJob","bursting option = false");
            }
            jobinfo.setDeliveryParameters (controlProps);  /*store control xml*/
            jobinfo.setBursting (Boolean.parseBoolean (props.getProperty ("is_bursting")));
            // Bursting jobs get empty delivery parameters here, and no job gets bursting
            // parameters from this method.
            jobinfo.setBurstingParameters (null);
            jobinfo.setShared (Boolean.parseBoolean (props.getProperty ("isShared")));
                
            // The requesting username is recorded as both owner and issuer; deleteJobHistory and
            // purgeDeletedJobHistory later compare a job's owner with the caller's name.
            jobinfo.setOwner (props.getProperty ("username"));
            jobinfo.setIssuer (props.getProperty ("username"));
    
            
            try {
                ProcessorUtil.logStatement (this,"RequestProcessor.scheduleJob","before insert job");
                // insertJob supplies the id, and jobid stays -1 until it returns. The exception is
                // logged and rethrown to the outer catch, which wraps it once more.
                jobid = dh.insertJob (jobinfo);
                ProcessorUtil.logStatement (this,"RequestProcessor.scheduleJob","after insert job: "+jobid);
            } catch (Exception e) {
                e.printStackTrace ();
                ProcessorUtil.logException ("RequestProcessor.scheduleJob","exception insert job: "+e.getMessage());
                throw e;
            }
            
            // The id goes into the copied properties, so the scheduler gets the stored id inside
            // the job properties as well as in the job name.
            props.setProperty ("jobid",""+jobid);               
               
            try {
                if (runType=='R') {
                    ProcessorUtil.logStatement (this,"RequestProcessor.scheduleJob","before call schedulingService.schedule: recurring");
                    // Recurring registration: the job name is the id, the group is the request's
                    // jobgroup, and the start date, end date and cron expression are passed as
                    // given.
                    SchedulingServiceFactory.getSchedulingService ().schedule (jobid+"",
                                        props.getProperty ("jobgroup"),
                                         XDOJob.class,
                                         props,
                                         startDate,
                                         endDate,
                                         cron_expression);   //Calling the scheduler
                                         
                    ProcessorUtil.logStatement (this,"RequestProcessor.scheduleJob","end call schedulingService.schedule: recurring");
                } else {
                    ProcessorUtil.logStatement (this,"RequestProcessor.scheduleJob","before call schedulingService.schedule: one time");
                    // One-time registration passes only the start date; any end date is stored on
                    // the row but is not given to the scheduler.
                    SchedulingServiceFactory.getSchedulingService ().schedule (jobid+"",
                                        props.getProperty ("jobgroup"),
                                         XDOJob.class,
                                         props,
                                         startDate);   //Calling the scheduler
                    ProcessorUtil.logStatement (this,"RequestProcessor.scheduleJob","after call schedulingService.schedule: one time");
                }
            } catch(SchedulingException e) {              
                e.printStackTrace ();
                ProcessorUtil.logException ("RequestProcessor.scheduleJob","exception in scheduleJob "+e.getMessage ());
                throw e;
            }
    
        } catch (Exception e) {
            // Wraps everything into a new SchedulingException that carries only the message. That
            // includes the SchedulingException rethrown just above and the permission failure from
            // validateUser.
            e.printStackTrace ();
            ProcessorUtil.logException ("RequestProcessor.scheduleJob","exception : "+e.getMessage());
            throw new SchedulingException (e.getMessage ());
        }
    
    
        // The id is returned as text, e.g. a stored id of 1042 gives "1042".
        return jobid+"";        
    }

    /**
     * Schedules a job that repeats pRepeatCount times every pRepeatInterval rather than by a cron
     * expression; the permission, storage and error steps match the cron overload. The row's run
     * type is set to 'R' unconditionally, and no SCHEDULE_PARAMETERS are stored because there is
     * no cron string to translate.
     */
    public String scheduleRequest (Properties requestProperties,int pRepeatCount,long pRepeatInterval,Date startDate,Date endDate) throws SchedulingException {
        Properties props = new Properties ();
        long jobid = -1;
        
        try {
            try {
                // Same copy as in the cron overload: a bad key or value stops the copy early, and
                // the failure is only logged.
                Enumeration<Object> coll = requestProperties.keys ();
                while (coll.hasMoreElements ()) {
                    String key = (String)coll.nextElement ();
                    String value = requestProperties.getProperty (key);
                    props.put (key,value);
                    ProcessorUtil.logStatement ("RequestProcessor.scheduleRequest","Adding Key "+key+ " Value: "+value);
                }
            } catch (Exception e) {
                e.printStackTrace ();
                ProcessorUtil.logException ("RequestProcessor.scheduleRequest","before call schedulingService.schedule: one time "+e.getMessage ());
            }
            
            
            // do a preliminary security check
            validateUser (props.getProperty ("username"),props.getProperty ("report_url"),props.getProperty ("sendmode"));
            ProcessorUtil.logStatement (this,"RequestProcessor.scheduleRequest","after validateUser");
            // insert job into database...
            DataHandler dh = DataHandlerFactory.getDataHandler ();
               
            JobInfo jobinfo = new JobInfo ();
            jobinfo.setJobType ('S');
            jobinfo.setStatus ('H');
            jobinfo.setJobGroup (props.getProperty ("jobgroup"));
            jobinfo.setReportURL (props.getProperty ("report_url")); 
            jobinfo.setUsername (props.getProperty ("username")); 
            jobinfo.setUserJobName (props.getProperty ("ujobname"));
            jobinfo.setUserDescription (props.getProperty ("ujobdesc")); 
            String schedule_type = props.getProperty ("sched_stype");
            jobinfo.setScheduleDescription (schedule_type);
            jobinfo.setRunType('R');
            if (startDate != null) {
              jobinfo.setStartDate(startDate);
            }  
              
            if (endDate != null) {
                jobinfo.setEndDate(endDate);
            }
            
            Properties paramProps = new Properties ();
            if (props.getProperty ("report_params") != null) {
                paramProps.setProperty ("report_params",props.getProperty ("report_params"));
            }
            jobinfo.setReportParameters(paramProps); //report params stored here
           
            Properties controlProps = new Properties ();
            if ( !Boolean.parseBoolean (props.getProperty ("is_bursting"))) {
                controlProps.setProperty ("CONTROL_XML",props.getProperty ("CONTROL_XML"));
                ProcessorUtil.logStatement (this,"RequestProcessor.scheduleJob","bursting option = false");
            }
            jobinfo.setDeliveryParameters (controlProps);  /*store control xml*/
            jobinfo.setBursting (Boolean.parseBoolean (props.getProperty ("is_bursting")));
            jobinfo.setBurstingParameters (null);
            jobinfo.setShared (Boolean.parseBoolean (props.getProperty ("isShared")));
                
            jobinfo.setOwner (props.getProperty ("username"));
            jobinfo.setIssuer (props.getProperty ("username"));
    
            
            try {
                ProcessorUtil.logStatement (this,"RequestProcessor.scheduleJob","before insert job");
                // As in the cron overload, the row is inserted first so that its id can name the
                // scheduled job.
                jobid = dh.insertJob (jobinfo);
                ProcessorUtil.logStatement (this,"RequestProcessor.scheduleJob","after insert job: "+jobid);
            } catch (Exception e) {
                e.printStackTrace ();
                ProcessorUtil.logException ("RequestProcessor.scheduleJob","exception insert job: "+e.getMessage());
                throw e;
            }
            
            props.setProperty ("jobid",""+jobid);               
               
            try {
                ProcessorUtil.logStatement (this,"RequestProcessor.scheduleJob","before call schedulingService.schedule: one time");
              
           // Passes the count and interval straight to the scheduling service together with the
           // start and end dates; their units and limits are handled by that service.
           SchedulingServiceFactory.getSchedulingService ().schedule (jobid+"",
                                         props.getProperty ("jobgroup"),
                                         XDOJob.class,
                                         props,
                                         startDate,
                                         endDate,
                                         pRepeatCount,
                                         pRepeatInterval);   //Calling the scheduler
                                         
              ProcessorUtil.logStatement (this,"RequestProcessor.scheduleJob",
                                            "after call schedulingService.schedule: one time");
            } catch(SchedulingException e) {
               
                e.printStackTrace ();
                ProcessorUtil.logException ("RequestProcessor.scheduleJob","exception in scheduleJob "+e.getMessage ());
                throw e;
            }
        } catch (Exception e) {
            // The SchedulingException rethrown above is wrapped once more here, so callers see a
            // SchedulingException built only from its message.
            e.printStackTrace ();
            ProcessorUtil.logException ("RequestProcessor.scheduleJob","exception : "+e.getMessage());
            throw new SchedulingException (e.getMessage ());
        }
    
        return jobid+"";
    }
    
    /**
     * 
     * @param jobId JobId
     * @return boolean , to denote SUCCESS/FAILURE
     * 
     */
    public boolean deleteScheduledRequest (String jobId) throws ProcessingException {
        // isQuartz defaults to true, so a service that is neither EssSchedulingServiceImpl nor
        // QuartzSchedulingServiceImpl takes the first branch. Both branches run the same two
        // steps: ask the scheduler to delete the job for the current user, then mark the stored
        // row with status 'T'.
        boolean isQuartz =  true;
        // The user is read outside the try, so a failure while getting the principal or its name
        // is passed on unwrapped.
        XDOPrincipal user = (XDOPrincipal)GlobalUser.get ();
        String username = user.getName ();
        SchedulingService service = ScheduleServlet.getSchedulingService();
        if(service instanceof EssSchedulingServiceImpl){
          isQuartz =  false;  
        }else if(service instanceof QuartzSchedulingServiceImpl){
             isQuartz =  true;
        } 
       
        try {
          if(isQuartz){
              // The scheduler is called before jobId is parsed. A non-numeric id therefore reaches
              // deleteJob first, and the parse failure then surfaces as a ProcessingException with
              // the row left unchanged.
              ScheduleServlet.getSchedulingService ().deleteJob(jobId,username);
            DataHandler dh = DataHandlerFactory.getDataHandler ();
            JobInfo info = new JobInfo ();
            info.setJobId (Integer.parseInt (jobId));
            info.setStatus ('T');
            dh.updateJob (info);
         } else {
             ScheduleServlet.getSchedulingService ().deleteJob(jobId,username);
             DataHandler dh = DataHandlerFactory.getDataHandler ();
             JobInfo info = new JobInfo ();
             info.setJobId (Integer.parseInt (jobId));
             info.setStatus ('T');
             dh.updateJob (info);
         }
        } catch (Exception e) {
            e.printStackTrace ();
            ProcessorUtil.logException ("RequestProcessor.deleteScheduledRequest","error in delete request "+e.getMessage());
            throw new ProcessingException (e.getMessage ());
        }
        // Returns true on success; a failure throws rather than returning false.
        return true;
    }
    /**
     * 
     * @param jobId Job Id
     * @return boolean, to denote SUCCESS/FAILURE
     * 
     */
    public boolean resumeScheduledRequest(String jobId) throws ProcessingException {
        // Resumes through the scheduler and then sets the row back to 'H', the status new jobs
        // start with. As in delete, both branches are the same and the id is parsed only after the
        // scheduler call.
        boolean isQuartz =  true;
        XDOPrincipal user = (XDOPrincipal) GlobalUser.get ();
        String username = user.getName ();
        DataHandler dh;
        SchedulingService service = ScheduleServlet.getSchedulingService();
        if(service instanceof EssSchedulingServiceImpl){
          isQuartz =  false;  
        }else if(service instanceof QuartzSchedulingServiceImpl){
             isQuartz =  true;
        } 
        try {
          if(isQuartz){
            ScheduleServlet.getSchedulingService ().resume(jobId,username);      
            dh = DataHandlerFactory.getDataHandler ();
            JobInfo info = new JobInfo ();
            info.setJobId (Integer.parseInt (jobId));
            info.setStatus ('H');
            dh.updateJob (info);
        } else {
            ScheduleServlet.getSchedulingService ().resume(jobId,username);     
            dh = DataHandlerFactory.getDataHandler ();
            JobInfo info = new JobInfo ();
            info.setJobId (Integer.parseInt (jobId));
            info.setStatus ('H');
            dh.updateJob (info);
        }
        } catch (Exception e) {
            e.printStackTrace ();
            ProcessorUtil.logException ("RequestProcessor.resumeScheduledRequest","error in resume request "+e.getMessage());
            throw new ProcessingException (e.getMessage ());            
        }
        return true;

    }
    
    
    /**
     * 
     * @param jobId Job Id
     * @return boolean, denoting SUCCESS/FAILURE
     * 
     * Used To suspend the job
     */
    public boolean suspendScheduledRequest(String jobId) throws ProcessingException {
        // Suspends through the scheduler and records status 'P' on the row; the ordering and error
        // handling match resumeScheduledRequest.
        boolean isQuartz =  true;
        XDOPrincipal user = (XDOPrincipal) GlobalUser.get ();
        String username = user.getName ();
        SchedulingService service = ScheduleServlet.getSchedulingService();
        if(service instanceof EssSchedulingServiceImpl){
          isQuartz =  false;  
        }else if(service instanceof QuartzSchedulingServiceImpl){
             isQuartz =  true;
        } 
        try {
           if(isQuartz){
               ScheduleServlet.getSchedulingService ().suspend(jobId,username);      
               DataHandler dh = DataHandlerFactory.getDataHandler ();
               JobInfo info = new JobInfo ();
               info.setJobId (Integer.parseInt (jobId));
               info.setStatus ('P');
               dh.updateJob (info);
           } else {
                ScheduleServlet.getSchedulingService ().suspend(jobId,username);
               DataHandler dh = DataHandlerFactory.getDataHandler ();
               JobInfo info = new JobInfo ();
               info.setJobId (Integer.parseInt (jobId));
               info.setStatus ('P');
               dh.updateJob (info);
           }
        } catch (Exception e) {
            e.printStackTrace ();
            ProcessorUtil.logException ("RequestProcessor.suspendScheduledRequest","error in suspend request "+e.getMessage());
            throw new ProcessingException (e.getMessage ());
        }
        return true; 

    }
    
    /**
     * 
     * @param filter
     * @param pIsAscending
     * @param pStartIndex
     * @param pMaxReturnDataSize
     * @return DataList , This list consists of scheduled jobs (XmlpSchedJobInfo)
     * 
     * Will Provide the current status of the report ( for each report instance) in the history list.
     * 
     */
    public DataList getAllScheduledReportInfo(Vector filter,boolean pIsAscending,int pStartIndex,int pMaxReturnDataSize) throws ProcessingException {
        // Lists history rows selected with 'S', limited to jobs that the scheduling service
        // currently reports, either for one owner or for all owners. The caller's filter Vector is
        // used directly, not copied, and the id conditions are added to it before the query
        // expression is built from it.
        DataHandler dh = DataHandlerFactory.getDataHandler ();
        Object[] selections = null;
        JobHistoryInfoImpl impl = null;
        DataList returnList = new DataList ();
        boolean refetch = true;
        Vector uiFilters = filter;
        HttpServletRequest request = null;
        String pOrderByColumn = null;
        try {
            
            List status = new ArrayList ();
            String pOwner=null;
            String pOwnerOp=null;
            // Each filter entry is an Object[] of field name, operator and value, the same layout
            // used for the "_jobid" conditions below. Only the last "_owner" entry is remembered,
            // and every entry stays in the Vector for the query.
            for (Object vo : uiFilters) {
                
                if (vo instanceof Object[]) {
                    Object[] filterValues = (Object[])vo;
                    String ownerKey = "_owner";
                    if (ownerKey.equals (filterValues[0])) {
                        pOwner = (String)filterValues[2];
                        pOwnerOp = (String)filterValues[1];
                    } 
                    
                }
            }
               //call status api, to get the list of jobids and then call gethistorysummary
            ProcessorUtil.logStatement ("jobinfo : ","start   getSchedulingService :" +(new Date ()).toString ());
            // An "_owner" filter with any operator except "Contains" narrows the status lookup to
            // that owner. "Contains" or no owner filter asks for all owners with "*". Example:
            // {"_owner","Equals","reportuser"} fetches only that user's statuses.
            if (pOwner != null && pOwnerOp!=null && !pOwnerOp.equals("Contains")) {
                System.out.println ("jobinfo : start   getSchedulingService :" +
                                    (new Date ()).toString ());  
                status = ScheduleServlet.getSchedulingService ().getStatuses(null,pOwner);
          
            } else {
                status = ScheduleServlet.getSchedulingService ().getStatuses(null,"*");
            }
           
              // Each status carries its job id as a string; a non-numeric id throws
              // NumberFormatException, which the generic catch turns into a ProcessingException.
              // An empty status list leaves jobList empty, so no id conditions are added.
              Integer[] jobList = new Integer[status.size ()];
              for (int i=0; i<status.size (); i++) {
                  Status s = (Status)status.get (i);
                  String j = s.getJobId ();
                  jobList[i] = Integer.parseInt (j);
              }
              
            int j = jobList.length;
            // One Equals condition is added per id. Example: statuses for jobs 7 and 9 add
            // {"_jobid","Equals",7} and {"_jobid","Equals",9}; ToplinkExpressionUtil decides how
            // they are combined.
            for (int i=0; i<j; i++) {
                ToplinkExpressionUtil.addRelationExpr (uiFilters, new Object[] { "_jobid", 
                                                                                                      "Equals",
                                                                                                      jobList[i] });
            }
            // An empty filter list becomes null instead of an empty expression array. Every
            // relationExpr call in this class passes a null request.
            Object[] toplinkFilters = uiFilters.size ()==0?null:ToplinkExpressionUtil.relationExpr (request, uiFilters.toArray ());
            
           
      // Queries with 'S', no order column, the caller's sort direction, start index and page size,
      // and OutputRowFilter as the row filter.
      DataList list =
          dh.getHistoryJobs(refetch, 'S',toplinkFilters, pOrderByColumn, pIsAscending, pStartIndex, pMaxReturnDataSize,
                         new OutputRowFilter());
            // Copy the results into the returned list
            for (int i=0; i<list.size (); i++) {
                // Rows are copied one at a time into a fresh DataList; each must be an
                // XmlpSchedJobInfo, or the cast fails and is reported as a ProcessingException.
                XmlpSchedJobInfo info = (XmlpSchedJobInfo)list.get (i);
                returnList.add (info);
            }
            
        } catch (ProcessingException e) {
            // A ProcessingException is rebuilt from its message rather than rethrown, so both
            // catch paths give the caller the same kind of exception.
            e.printStackTrace ();
            ProcessorUtil.logException ("requestProcessor :: getScheduledReportHistoryInfo : ProcessingException ",
                                        e.getMessage ());
            throw new ProcessingException(e.getMessage());
        } catch (Exception e) {
            e.printStackTrace ();
            ProcessorUtil.logException ("requestProcessor :: getScheduledReportHistoryInfo ",
                                        e.getMessage ());
            throw new ProcessingException(e.getMessage());
        }
    
        return returnList;
    }
    /**
     *  To get the document data file for the report.
     *  outputJobId is the id of the job output.
     * 
     */
    public byte[] getDocumentDataFile(String outputJobId) throws Exception {
        // Parsed before the try, so a non-numeric id escapes as a NumberFormatException instead of
        // a ProcessingException.
        int outputid = Integer.parseInt (outputJobId);
        InputStream is = null;               
        byte[] bytes = null;      
        try {
            DataHandler dh = DataHandlerFactory.getDataHandler ();
            File xmlFile = dh.getDocumentDataFile(outputid);

            // A missing file is an error here, while getXMLDataFile returns null in the same case.
            if(xmlFile == null)
                throw new Exception("Document Data file for given job output id not found.");

            // You now have a File object. Determine its size,
            // and create a byte array that's the same size:
            is = new FileInputStream(xmlFile);
            
            // The whole file is held in memory, in an array sized from File.length() at the time
            // of the call.
            long length = xmlFile.length();
            bytes = new byte[(int)length];
  
            int offset = 0;
            int numRead = 0;
            // read may return fewer bytes than requested, so the loop runs until the buffer is
            // full or read signals end of stream with -1. Example: a 10-byte file read as 6 and
            // then 4 bytes ends with offset 10. If the stream ends after 6 bytes, offset stays 6
            // and the check below throws.
            while(offset < bytes.length && 
                 (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0)
                offset += numRead;       
            // Ensure all the bytes have been read in
            if(offset < bytes.length)
                throw new IOException("Could not completely read file " + xmlFile.getName());

            // Close the input stream and return the bytes
            is.close();
            is = null;
        } catch (IOException e) {
            e.printStackTrace ();
            ProcessorUtil.logException ("RequestProcessor.getDocumentDataFile","error in get document data IOException"+e.getMessage());
            throw new ProcessingException (e.getMessage ());
        } catch (ProcessingException e) {
            e.printStackTrace ();
            ProcessorUtil.logException ("RequestProcessor.getDocumentDataFile","error in get document data ProcessingException"+e.getMessage());
            throw new ProcessingException (e.getMessage ());
        } catch (Exception e) {
            e.printStackTrace ();
            ProcessorUtil.logException ("RequestProcessor.getDocumentDataFile","error in get document data Exception"+e.getMessage());
            throw new ProcessingException (e.getMessage ());
        } finally {
            // Closes the stream only on failure paths, because the success path closes it and
            // clears is first. A close failure here throws a new ProcessingException, which
            // replaces the exception already being thrown.
            if (is!= null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace ();
                    ProcessorUtil.logException ("RequestProcessor.getDocumentDataFile","error in get document data IOException"+e.getMessage());
                    throw new ProcessingException (e.getMessage ());
                }
            }
        }
        return bytes;
    }

    /**
     * To get the report job info for the given parent job.
     * 
     */
    public DataList getReportJobInfo(int parentJobId) throws ProcessingException {
        // Fetches history rows selected with 'I' whose "_parentJobId" equals parentJobId. Zero or
        // a negative id adds no condition, so the filter passed on is null.
        DataHandler dh = DataHandlerFactory.getDataHandler ();
        Object[] selections = null;
        JobHistoryInfoImpl impl = null;
        DataList instanceList = null;
        boolean isBursting = false;
        Vector uiFilters = new Vector ();
        if (parentJobId > 0) {
            uiFilters.add (new Object[] { "_parentJobId",
                                          "Equals",
                                          new Integer (parentJobId) });
        } 
        HttpServletRequest request=null;        
        Object[] toplinkFilters = uiFilters.size ()==0?null:ToplinkExpressionUtil.relationExpr (request, uiFilters.toArray ());
        try {
            // Ascending order, start index 1 and page size 0 with no order column: the same paging
            // values used by the other single-job lookups in this class.
            instanceList =
                    dh.getHistoryJobs(true, 'I',toplinkFilters, null, true, 1, 0, new OutputRowFilter());
        } catch (Exception e) {
            e.printStackTrace ();
            ProcessorUtil.logException ("RequestProcessor.getReportHistoryInfo","error in get report history info"+e.getMessage());
            throw new ProcessingException (e.getMessage ());
        }       
        return instanceList;
    }
    /**
     * To get the history of the given job instance.
     * 
     */
    public DataList getReportHistoryInfo(int jobInstanceId) throws ProcessingException {
        // Same query as getReportJobInfo, but filtered on the row's own "_jobId" rather than on
        // its parent.
        DataHandler dh = DataHandlerFactory.getDataHandler ();
        Object[] selections = null;
        JobHistoryInfoImpl impl = null;
        DataList instanceList = null;
        boolean isBursting = false;
        Vector uiFilters = new Vector ();
        if (jobInstanceId > 0) {
            uiFilters.add (new Object[] { "_jobId",
                                          "Equals",
                                          new Integer (jobInstanceId) });
        } 
        HttpServletRequest request=null;        
        Object[] toplinkFilters = uiFilters.size ()==0?null:ToplinkExpressionUtil.relationExpr (request, uiFilters.toArray ());
        try {
            instanceList =
                    dh.getHistoryJobs(true, 'I',toplinkFilters, null, true, 1, 0, new OutputRowFilter());
        } catch (Exception e) {
            e.printStackTrace ();
            ProcessorUtil.logException ("RequestProcessor.getReportHistoryInfo","error in get report history info"+e.getMessage());
            throw new ProcessingException (e.getMessage ());
        }
        return instanceList;
    }
   
   
 /**
  * Fetches the child rows of one instance through getHistoryChildJobs, with no filters, no order
  * column and no row filter, using the same 1 and 0 paging values as the other lookups.
  */
 private DataList getBurstReportSubjobList(int instanceJobId) throws ProcessingException {
       DataList list=null;
       DataHandler dh = DataHandlerFactory.getDataHandler ();
          try {
                    boolean refetch=true;
                    String request=null;
                    String pOrderByColumn=null;
                    Vector uiFilters=null;
                    Object[] toplinkFilters=null;
                    DataHandlerFilter filter=null;
                    list =dh.getHistoryChildJobs(refetch,instanceJobId, toplinkFilters, pOrderByColumn, true, 1, 0, filter);
                    return list;
          } catch (ProcessingException e) {
              e.printStackTrace ();
              ProcessorUtil.logException ("requestProcessor :: getScheduledReportHistoryInfo : ProcessingException ",
                                          e.getMessage ());
              throw new ProcessingException(e.getMessage());
          } catch (Exception e) {
              e.printStackTrace ();
              ProcessorUtil.logException ("requestProcessor :: getScheduledReportHistoryInfo ",
                                          e.getMessage ());
              throw new ProcessingException(e.getMessage());
          }
   }
    /**
     * 
     * @param instanceJobId
     * @return the outputs of the given job instance
     */
    public DataList getScheduledReportOutputInfo(String instanceJobId) throws  ProcessingException {      
          // Lists the output rows of one instance. The id is parsed before the try, so a
          // non-numeric string escapes as a NumberFormatException; each row must be an
          // XmlpSchedOutput.
          DataHandler dh = DataHandlerFactory.getDataHandler ();
          Object[] selections = null;
            int instanceid = Integer.parseInt (instanceJobId);
            int jobId=instanceid;  
          DataList returnList = new DataList();
            try {
                DataList list = dh.getHistoryJobOutputs(true, jobId, selections,
                                                        null, true, 1, 0, new OutputRowFilter());
                for (int i=0; i<list.size (); i++) {
                    XmlpSchedOutput info = (XmlpSchedOutput)list.get (i);
                    returnList.add (info);
                }
            } catch (ProcessingException e) {
                e.printStackTrace ();
                ProcessorUtil.logException ("RequestProcessor.getScheduledReportOutputInfo","error in get scheduled report output info ProcessingException"+e.getMessage());
                throw new ProcessingException (e.getMessage ());
            } catch (Exception e) {
                e.printStackTrace ();
                ProcessorUtil.logException ("RequestProcessor.getScheduledReportOutputInfo","error in get scheduled report output info Exception"+e.getMessage());
                throw new ProcessingException (e.getMessage ());
            }
            return returnList;
    }
    /**
     * Not implemented yet.
     */
    public String scheduleRequest(InputStream xmlData,Properties requestProperties) throws SchedulingException {   
        return "";
    }
    /**
     * Delivers the given output again.
     */
    public boolean resendScheduledRequest(String output_id) throws SchedulingException {
        // Redelivers one stored output through ProcessorUtil.directDeliver, which returns a status
        // character. 'S' maps to true and any other character to false. Parse and delivery
        // exceptions become a SchedulingException, and unlike most methods here no stack trace is
        // printed.
        boolean status = false;
        try {
            char return_status = ProcessorUtil.directDeliver(Integer.parseInt(output_id)) ;
            if(return_status == 'S') {
                status = true;
            } else {
                status = false;
            }
        }
        catch(Exception e) {
            ProcessorUtil.logException ("RequestProcessor : sendScheduledRequest ","Error while sending request " + e.getMessage ());
            throw new SchedulingException (e.getMessage ());
        }
        return  status;
    }
    /**
     * Not implemented.
     */
    public void setJobCompletionStatus(Properties requestProperties,char requestStatus) {
    }
    /**
     * Returns the scheduled jobs with the given ids.
     */
    public DataList getStatus(String[] instanceJobidList) throws ProcessingException {
        // Returns history rows selected with 'S' for the given ids. All ids are parsed up front
        // and outside any try, so one bad entry ends the call with a NumberFormatException before
        // any query runs.
        DataHandler dh = DataHandlerFactory.getDataHandler ();
DataList instanceList = null;
        Integer[] jobList = new Integer[instanceJobidList.length];
        for (int i=0; i<instanceJobidList.length; i++) {
            String j = instanceJobidList[i];
            jobList[i] = Integer.parseInt (j);
        } 
        
        Vector userFilters = new Vector ();
        int j = jobList.length;
        // One Equals condition per id; an empty input array leaves the Vector empty, so the filter
        // given to getHistoryJobs is null.
        for (int i=0; i<j; i++) {
            ToplinkExpressionUtil.addRelationExpr (userFilters, new Object[] { "_jobid", 
                                                                                                  "Equals",
                                                                                                  jobList[i] });
        }
        
        HttpServletRequest request=null;     
        Object[] toplinkFilters = userFilters.size ()==0?null:ToplinkExpressionUtil.relationExpr (request, userFilters.toArray ());
        
        try {
            instanceList =
                    dh.getHistoryJobs(true, 'S',toplinkFilters, null, true, 1, 0, new OutputRowFilter());
        } catch (Exception e) {
            e.printStackTrace ();
            ProcessorUtil.logException ("RequestProcessor.getStatus","error in getStatus"+e.getMessage());
            throw new ProcessingException (e.getMessage ());
        }
        return instanceList;
             
    }   

/**
 *  Will get the xml data file for the report.
 * 
 */
 public byte[] getXMLDataFile(String outputJobId) throws ProcessingException {
     // Returns the XML data of one instance, or null when the handler has no XML file for it. The
     // id must first match a history row fetched with 'I'; if it does not, an Exception is thrown
     // and reported as a ProcessingException.
     int outputid = Integer.parseInt (outputJobId);
     InputStream is = null;
     byte[] bytes = null;
     try {
         XmlpSchedJobInfo theJob = null;
         TableHandler handler = new TableHandler ();
         theJob = handler.getHistoryJob (outputid,'I');
         if (theJob == null) {
             throw new Exception ("Job does not exist.");
         }
         DataHandler dh = DataHandlerFactory.getDataHandler ();
         File xmlFile = dh.getJobXMLDataFile (outputid);
         // This early return happens before the stream is opened, so the finally block has nothing
         // to close.
         if (xmlFile == null) {
             return null;
         }
         // You now have a File object. Determine its size,
         // and create a byte array that's the same size:
         is = new FileInputStream (xmlFile);
         // Read the same way as in getDocumentDataFile: a buffer sized from the file length,
         // filled in a loop until it is full or the stream ends.
         long length = xmlFile.length ();
         bytes = new byte[(int)length];
         int offset = 0;
         int numRead = 0;
         while (offset < bytes.length && (numRead = is.read (bytes, offset, bytes.length - offset)) >= 0) {
             offset += numRead;
         }
         // Ensure all the bytes have been read in
         if (offset < bytes.length) {
             throw new IOException ("Could not completely read file " + xmlFile.getName ());
         }

         // Close the input stream and return the bytes
         is.close ();
         is = null;
     } catch (IOException e) {
         e.printStackTrace ();
         ProcessorUtil.logException ("RequestProcessor.getXMLDataFile","error in get getXMLDataFile IOException"+e.getMessage());
         throw new ProcessingException (e.getMessage ());
     } catch (ProcessingException e) {
         e.printStackTrace ();
         ProcessorUtil.logException ("RequestProcessor.getXMLDataFile","error in get getXMLDataFile ProcessingException"+e.getMessage());
         throw new ProcessingException (e.getMessage ());
     } catch (Exception e) {
         e.printStackTrace ();
         ProcessorUtil.logException ("RequestProcessor.getXMLDataFile","error in get getXMLDataFile Exception"+e.getMessage());
         throw new ProcessingException (e.getMessage ());
     } finally { 
         // As in getDocumentDataFile, a close failure on an error path replaces the exception
         // already being thrown with a new ProcessingException.
         if (is!= null) {
         try {
             is.close();
             } catch (IOException e) {
                 e.printStackTrace ();
                 ProcessorUtil.logException ("RequestProcessor.getDocumentDataFile","error in get document data IOException"+e.getMessage());
                 throw new ProcessingException (e.getMessage ());
             } }
     }
    
         return bytes;
 }

 /**
  * getAllScheduledReportHistoryInfo used for getting all the data .
  * */

 public DataList getAllScheduledReportHistoryInfo(Vector filter,boolean pIsAscending,int pStartIndex,int pMaxReturnDataSize) throws ProcessingException {
     // Lists history rows selected with 'I' that match the caller's filters, using the caller's
     // paging. The filter expression is built before the try, so a null filter Vector or a failure
     // inside relationExpr is not turned into a ProcessingException.
     DataHandler dh = DataHandlerFactory.getDataHandler ();
     Object[] selections = null;
     JobHistoryInfoImpl impl = null;
     DataList returnList = new DataList ();
     boolean refetch = true;
     Vector uiFilters=filter;
     HttpServletRequest request=null;
     String pOrderByColumn=null;
     Object[] toplinkFilters = uiFilters.size ()==0?null:ToplinkExpressionUtil.relationExpr (request, uiFilters.toArray ());    
     try {
                   DataList list =
                       dh.getHistoryJobs(refetch, 'I',toplinkFilters, pOrderByColumn, pIsAscending, pStartIndex, pMaxReturnDataSize,
                                      new OutputRowFilter());       
                   // Copies each row into a fresh list; a row that is not an XmlpSchedJobInfo
                   // fails the cast and is reported as a ProcessingException.
                   for (int i=0; i<list.size (); i++) {
                       XmlpSchedJobInfo info = (XmlpSchedJobInfo)list.get (i);
                       returnList.add (info);
                   }
         
     } catch (ProcessingException e) {
         e.printStackTrace ();
         ProcessorUtil.logException ("requestProcessor :: getScheduledReportHistoryInfo : ProcessingException ",
                                     e.getMessage ());
         throw new ProcessingException(e.getMessage());
     } catch (Exception e) {
         e.printStackTrace ();
         ProcessorUtil.logException ("requestProcessor :: getScheduledReportHistoryInfo ",
                                     e.getMessage ());
         throw new ProcessingException(e.getMessage());
     }
     return returnList;
 }


 /**
  * Deletes the history of the given job instance.
  * 
  */
 public boolean deleteJobHistory(String instanceJobId) throws ProcessingException {
     // Deletes one instance's history after checking that it exists and that the caller owns it.
     // Every failure, including the ownership refusal, is logged and rethrown as a
     // ProcessingException with the same message.
     try {
         // Parsed inside the try, so a non-numeric id is reported as a ProcessingException here,
         // unlike several methods above.
         Long jobId = Long.parseLong (instanceJobId);
         XmlpSchedJobInfo theJob = null;
         TableHandler handler = new TableHandler ();
         theJob = handler.getHistoryJob (jobId,'I');
         if (theJob == null) {
             throw new Exception ("Job does not exist.");
         }
         // Only the owner of the job may delete its history
         String username = ((XDOPrincipal)GlobalUser.get ()).getName ();
         // The comparison uses case-sensitive String.equals against the row's owner, so a caller
         // named "Admin" does not match an owner stored as "admin".
         if (!username.equals (theJob.getOwner ())) {
             throw new Exception ("User " + username + " does not have privilege to delete job id " + instanceJobId);
         }
         // The delete itself goes through CheckpointAdminWrapper rather than through the
         // DataHandler used for reads.
         CheckpointAdminWrapper.get().deleteJob(jobId);
     } catch (Exception e) {
     
         e.printStackTrace ();
         ProcessorUtil.logException ("RequestProcessor.deleteJobHistory","error in deleteJobHistory Exception: "+e.getMessage());
         throw new ProcessingException (e.getMessage ());
     }
     return true;
 }
 
 /**
  * <p>
  * To get the history output deliveries for the particular instance
  * </p>
  * @param outputId
  * @return
  * @throws ProcessingException
  *
  */
 public DataList getScheduledReportDeliveryInfo(String outputId) throws ProcessingException {
     // Lists the delivery rows of one output in ascending order of the "CREATED" column, with no
     // selections and no row filter. The id is parsed before the try, so a bad id escapes as a
     // NumberFormatException.
     Object[] selections=null;
     DataHandlerFilter filter=null;
     int output_Id = Integer.parseInt (outputId);
     DataList deliveryList = null;
     try {
         DataHandler dh = DataHandlerFactory.getDataHandler ();
         deliveryList = dh.getHistoryOutputDeliveries(true, output_Id, selections, "CREATED", true, 1, 0, filter);

     } catch (Exception e) {
         e.printStackTrace ();
         ProcessorUtil.logException ("RequestProcessor.getScheduledReportDeliveryInfo","error in getScheduledReportDeliveryInfo Exception"+e.getMessage());
          throw new ProcessingException (e.getMessage ());
    }

     return deliveryList;
 }

  // get the burst key value from the xml file
     public String getBurstKeyValue(String outputId, String reportBusrtingKey) throws ProcessingException{
	 // Parse the xml and get the burst key value
	 String result = "";
	 // Reads the stored XML data for outputId and returns the text found for the slash-separated
	 // key path. It returns "" when the key is null or the handler gives no stream. Any other
	 // failure, including a parse error or a non-numeric id, is logged and rethrown as a
	 // ProcessingException.
	 try {
	
	     if(reportBusrtingKey != null)
	     {
		 DataHandler dh = DataHandlerFactory.getDataHandler ();
		 if(dh == null)
		     System.out.println("!!Error Data handler is null !!");
		 else
		     System.out.println("Valid value for data handler found !!");
	
	
		 int instanceId = Integer.parseInt(outputId);
		 // Get the input stream for the xml and parse it, then get the burst key value
		 InputStream inStream =dh.getXMLData (Integer.parseInt(outputId));
		  
		 // When a stream is present, it is closed in the finally block whether or not parsing
		 // succeeds.
		 if(inStream != null)
		 {
	
		     try {
		     DOMParser parser = new DOMParser();
		     parser.parse(inStream);
		     XMLDocument doc = parser.getDocument();
		     // The path is split on "/", and the walk starts at the last segment because
		     // splitValueXML is given keys.length-1. Example: "ROWSET/ROW/DEPT_ID" starts at
		     // "DEPT_ID", which is already the last index. No recursion happens, and the first
		     // DEPT_ID element anywhere below the root supplies the value.
		     String[] keys = reportBusrtingKey.split("/");
		     result =   RequestProcessor.splitValueXML (keys,keys.length-1,(XMLElement)doc.getDocumentElement());
		     } finally {
		         inStream.close();
		     }
		     
		 }
	    
		 else
		     System.out.println("Input Stream is null !!");
	     }
	     return result;
	 }
	 catch(Exception e)
	 {
	     e.printStackTrace ();
	     ProcessorUtil.logException ("RequestProcessor.getBurstKeyValue","error in getBurstKeyValue Exception"+e.getMessage());
	     throw new ProcessingException (e.getMessage ());
	 }

     }

/*
 * Gets the bursting value from the XML document by a given key (forward slash separated value)
 */

    static String splitValueXML(String[] keys, int k,  XMLElement docElement)
	{
	    // Returns the text for keys[k] below docElement, recursing through the later segments when
	    // more follow. getElementsByTagName searches every descendant, not only direct children,
	    // so intermediate levels may be skipped.
	    String result = "";
	    NodeList list = docElement.getElementsByTagName(keys[k]);
	    // If no element is named keys[k], the result stays "".
	    if(list.getLength() > 0)
	    {
		String seperator = "";
		// While more segments remain, each match is searched for the rest of the path and the
		// results are joined with ", ". Example: keys {"G","V"}, k 0, and two G elements whose V
		// texts are "10" and "20" give "10, 20". A G without a V adds "" but still gets its
		// separator.
		if((k+1) < keys.length)
		{
		    for(int i = 0; i< list.getLength(); i++)
		    {
			result = result + seperator+ splitValueXML(keys, k+1, 
							   (XMLElement) (list.item(i)));
			seperator = ", ";
		    }

		}
		else
		{ 
		     // At the last segment only the first match counts, and its value is the node value of
		     // its first child, which for an element holding only text is that text.
		     result = list.item(0).getFirstChild().getNodeValue();
		 
		}
	    }
	    return result;
	}

    /**
     * Cancels a job through CheckpointAdminWrapper and returns its resulting status as a
     * one-character string. The id is parsed before the try, so a non-numeric id escapes as a
     * NumberFormatException.
     */
    public String cancelScheduledRequest (String jobId) throws ProcessingException {
        InitialContext tmpCtx = null;
       
        Long jobID = Long.parseLong (jobId);
      
            ProcessorUtil.logStatement ("RequestProcessor.cancelRequest ","Trying to cancel job id : "+jobId);

            String status = null;
            try {
        // An initial context from WLJMSService is opened before the cancel call and closed in the
        // finally block.
        tmpCtx = WLJMSService.getInitialContextForWebLogicJMS (); 
                    ProcessorUtil.logStatement ("RequestProcessor.cancelRequest ","before calling cancel");
                 XmlpSchedJobInfo jobInDB = CheckpointAdminWrapper.get().cancelJob(jobID);
                 // A null result from cancelJob is reported as "T"; otherwise the returned row's
                 // own status character is used, e.g. a row with status 'P' gives "P".
                 status = Character.toString(jobInDB == null ? 'T' : jobInDB.getStatus()) ;
                ProcessorUtil.logStatement ("RequestProcessor.cancelRequest ","after calling cancel");
                ProcessorUtil.logStatement ("RequestProcessor.cancelRequest ","response from server cancel : "+status);
                
          
           
            } catch (Exception e) {
                e.printStackTrace ();
                ProcessorUtil.logException ("RequestProcessor.cancelRequest ","Exception :"+e.getMessage ());
                throw new ProcessingException (e.getMessage ());
            } finally {
                // A failure to close the context is only logged, so a successful cancel still
                // returns its status.
                if (tmpCtx != null) {
                    try {
                        tmpCtx.close ();
                    } catch (Throwable t) { 
                        t.printStackTrace ();
                        ProcessorUtil.logException ("RequestProcessor.cancelRequest ","Exception :"+t.getMessage ());
                    }
                    tmpCtx = null;
                }
            }
        return status;
    }
    
    /**
     * Checks that the current principal holds Privilege.SCHEDULE_REPORT on reportUrl, and throws a
     * logged ProcessingException otherwise. The check uses the principal from GlobalUser.get(),
     * not userName, which appears only in the log and error messages.
     */
    private static void validateUser (String userName,
                                      String reportUrl,
                                      String sendMode
    ) throws ProcessingException {
    
        XDOPrincipal user = (XDOPrincipal)GlobalUser.get ();
        if(!SecurityHandler.getHandler ().checkPermission (user,reportUrl,Privilege.SCHEDULE_REPORT)){
            ProcessingException ex = new ProcessingException ("Job scheduling failed because the user has no permission to schedule this report. [REPORT_URL]=["+reportUrl+"], [USERNAME]=["+userName+"]");
            ProcessorUtil.logException ("RequestProcessor.validateUser ","Exception :"+ex.getMessage ());
            throw ex;
        }
        ProcessorUtil.logStatement ("RequestProcessor.validateUser","Preliminary security check passed. Start scheduling. [REPORT_URL]=["+
                                    reportUrl+"], [USERNAME]=["+userName+"]");
        
    }
    
    
    /**
     * Returns the first JobInfo the handler gives for jobid, or null when the lookup fails or
     * finds nothing. An empty result makes get(0) throw, and every exception here is logged and
     * swallowed rather than rethrown.
     */
    public JobInfo getJobParameters (String jobid) throws ProcessingException {
        JobInfo job = null;
       
        try {
            DataHandler dh = DataHandlerFactory.getDataHandler ();
             job = (JobInfo)dh.getJob (jobid).get (0);
        } catch (Exception e) {
         e.printStackTrace ();
         ProcessorUtil.logException ("RequestProcessor.getJobParameters ","Exception :"+e.getMessage ());   
        }
        return job;
    }
    
     /**
      * Purges one instance's stored job after checking that the caller owns it. Unlike
      * deleteJobHistory, the lookup and the ownership check run before the try, so a failed lookup
      * or an empty result list is not logged or wrapped here; only the refusal itself is logged
      * and thrown as a ProcessingException.
      */
     public boolean purgeDeletedJobHistory(String instanceJobId) throws ProcessingException {
         XDOPrincipal user = (XDOPrincipal)GlobalUser.get ();
         String username = user.getName ();
         // Only the owner of the job may purge it
         
         DataHandler dh = DataHandlerFactory.getDataHandler ();         
         JobInfo job = (JobInfo)dh.getJob (instanceJobId).get (0);
         String owner =  job.getOwner();
         // The row owner is compared with the caller's name using case-sensitive equals.
         if(!owner.equals(username)){
             String message =  "User " + username + " does not have privelege to delete job id " + instanceJobId;
             ProcessorUtil.logException ("RequestProcessor.purgeJobHistory ","Exception :"+message);
             throw new ProcessingException (message);
         }
         
         try
         {
      
             Long jobId = Long.parseLong(instanceJobId);
             // A fresh handler from the factory performs the purge. The id is parsed inside the
             // try, so a bad id is reported as a ProcessingException.
             DataHandlerFactory.getDataHandler().purgeJob(jobId);
         }
         catch (Exception e) {
             e.printStackTrace ();
             ProcessorUtil.logException ("RequestProcessor.purgeJobHistory","error in purgeJobHistory Exception"+e.getMessage());
             throw new ProcessingException (e.getMessage ());
         }
         return true;
     }
         
         /**
          * Builds the full set of schedule-form fields with baseline values, each wrapped in a
          * one-element array to match the Map<String,String[]> shape that scheduleRequest
          * serializes. Every start and end field of each recurrence type gets the same startDate
          * and endDate strings, so getSchedulePropeties only has to overwrite the fields of the
          * chosen type.
          */
         private static Map<String, String[]> getDefaultSchedulePropeties(String startDate, String endDate) {
             Map<String, String[]> schedParamProp = new HashMap<String, String[]>();

             schedParamProp.put("sched_repeating_hourlyhour_condition_on", new String[]{"min"});
             schedParamProp.put("sched_repeating_hourlyend_datetime", new String[]{endDate});
             schedParamProp.put("sched_repeating_hourlystart_datetime", new String[]{startDate});
             schedParamProp.put("save_data", new String[]{"false"});
             schedParamProp.put("sched_repeating_minuteincrements", new String[]{"1"});
             schedParamProp.put("sched_repeating_annuallymonth1", new String[]{"1"});
             schedParamProp.put("sched_repeating_annuallymonth2", new String[]{"1"});
             schedParamProp.put("sched_repeating_dailystart_datetime", new String[]{startDate});
             schedParamProp.put("sched_repeating_annuallymonth_condition_onday_of_the_month", new String[]{"on"});
             schedParamProp.put("sched_repeating_annuallymonth_condition_onweek_of_the_month", new String[]{"off"});
             schedParamProp.put("sched_repeating_hourlyincrements", new String[]{"1"});
             schedParamProp.put("sched_repeating_monthlymonth_condition_onday_of_the_week", new String[]{"on"});
             schedParamProp.put("sched_repeating_monthlymonth_condition_onday_of_the_month", new String[]{"off"});
             schedParamProp.put("sched_repeating_monthlystart_datetime", new String[]{startDate});
             schedParamProp.put("sched_repeating_weeklyincrements", new String[]{"1"});
             schedParamProp.put("sched_repeating_annuallyday_of_the_week", new String[]{"1"});
             schedParamProp.put("sched_repeating_annuallydate", new String[]{"1"});
             schedParamProp.put("sched_repeating_monthlyday_of_the_month", new String[]{"1"});
             schedParamProp.put("sched_repeating_annuallyday_order", new String[]{"1"});
             schedParamProp.put("sched_repeating_weeklystart_datetime", new String[]{startDate});
             schedParamProp.put("sched_repeating_annuallyend_datetime", new String[]{endDate});
             schedParamProp.put("sched_repeating_dailyend_datetime", new String[]{endDate});
             schedParamProp.put("sched_repeating_annuallyincrements", new String[]{"1"});
             schedParamProp.put("sched_repeating_monthlyweek", new String[]{"first"});
             schedParamProp.put("sched_repeating_monthlyend_datetime", new String[]{endDate});
             schedParamProp.put("sched_repeating_annuallystart_datetime", new String[]{startDate});
             // Holds the display name of the default locale's country, not a locale code.
             schedParamProp.put("sched_locale", new String[]{Locale.getDefault().getDisplayCountry()});
             schedParamProp.put("sched_repeating_weeklyend_datetime", new String[]{endDate});
             schedParamProp.put("sched_single_run_atstart_datetime", new String[]{startDate});
             schedParamProp.put("sched_single_run_at", new String[]{"sched_single_run_immediately"});
             schedParamProp.put("sched_repeating_monthlyday_of_the_week", new String[]{"MON"});
             schedParamProp.put("sched_repeating_dailyincrements", new String[]{"1"});
             // The baseline describes an hourly job that runs immediately; getSchedulePropeties
             // replaces sched_stype with the job's own description once the cron string has been
             // split.
             schedParamProp.put("sched_stype", new String[]{"sched_repeating_hourly"});
             
             return schedParamProp;
         }
         
         
       /**
        * Translates a cron string into the schedule-form map for the job's schedule description,
        * starting from getDefaultSchedulePropeties. The first six space-separated fields are read
        * as seconds, minutes, hours, day of month, month and day of week, with an optional seventh
        * field for the year.
        */
       private Map<String, String[]> getSchedulePropeties(String cronString, JobInfo jobinfo ) {
         
         // The start and end fields use the toString text of the job's dates, and a missing end
         // date becomes "". The start date is read outside the try, so jobinfo must already carry
         // one.
         String startDate = jobinfo.getStartDate().toString();
         String endDate =  jobinfo.getEndDate() == null ? "" : jobinfo.getEndDate().toString();
         
       
         Map<String, String[]> schedParamProp = getDefaultSchedulePropeties(startDate, endDate);
         
         try { 
             // With fewer than six fields, nextToken throws NoSuchElementException before anything
             // is written, so the caught path returns the defaults unchanged, including the
             // baseline sched_stype. StringTokenizer skips repeated spaces, so "0  0 8 * * ?"
             // still gives six fields.
             StringTokenizer tokens = new StringTokenizer(cronString, " ", false);
             
             String sec = tokens.nextToken().trim();
             String minutes = tokens.nextToken().trim();
             String hours = tokens.nextToken().trim();
             String dayOfMonth = tokens.nextToken().trim();
             String month = tokens.nextToken().trim();
             String dayOfWeek = tokens.nextToken().trim();
             String year = tokens.hasMoreTokens() ? tokens.nextToken().trim() : "";
             
             String schedDesc = jobinfo.getScheduleDescription();
             // The description replaces the baseline sched_stype before the branches below compare
             // it. A null description is stored as null, the locale is still written, and the
             // first equals then throws into the catch, leaving the other defaults as they are.
             schedParamProp.put("sched_stype", new String[]{schedDesc});
             String locale = Locale.getDefault().getDisplayCountry();
             String[] empty = {""};
             String[] on = {"on"};
             String timezone =  TimeZone.getDefault().getDisplayName();
             schedParamProp.put("sched_locale", new String[]{locale});
             // A description that matches none of the branches keeps every other default; only
             // sched_stype and sched_locale change.
             if(schedDesc.equals("sched_single_run_at"))
             {
                 // A single run at a set time records the start date and changes
                 // sched_single_run_at from the baseline "sched_single_run_immediately".
                 schedParamProp.put("sched_single_run_atstart_datetime", new String[]{startDate});
                 schedParamProp.put("sched_single_run_at", new String[]{"sched_single_run_at_time"});  
             }
             else
                 
             if(schedDesc.equals("sched_repeating_minute")) {
                 // The minutes field is stored unchanged as the increment, e.g. "0/15" stays
                 // "0/15", and the hour condition is set to "min".
                 schedParamProp.put("sched_repeating_hourlyhour_condition_on", new String[]{"min"});
                 schedParamProp.put("sched_repeating_minuteincrements", new String[]{minutes});
                 schedParamProp.put("sched_repeating_hourlyend_datetime", new String[]{endDate});
                 schedParamProp.put("sched_repeating_hourlystart_datetime", new String[]{startDate});
                 }
             else
             if(schedDesc.equals("sched_repeating_hourly")) {
                 schedParamProp.put("sched_repeating_hourlyhour_condition_on", new String[]{"hour"});
                 schedParamProp.put("sched_repeating_hourlyend_datetime", new String[]{endDate});
                 schedParamProp.put("sched_repeating_hourlystart_datetime", new String[]{startDate});
                 schedParamProp.put("sched_repeating_hourlyincrements", new String[]{hours});
                 }
             else
             if(schedDesc.equals("sched_repeating_daily")) {
                 schedParamProp.put("sched_repeating_dailystart_datetime", new String[]{startDate});
                 schedParamProp.put("sched_repeating_dailyend_datetime", new String[]{endDate});
                 String days = "1"; // Minimum increment is 1 so cannot be zero
                 // Only the part after '/' in the day-of-month field is kept: "1/3" gives "3",
                 // while "*" or "?" keep the default "1".
                 if(dayOfMonth.indexOf('/') > -1) {
                     days = dayOfMonth.substring(dayOfMonth.indexOf('/') +1, dayOfMonth.length());
                 }  
                 schedParamProp.put("sched_repeating_dailyincrements", new String[]{days});
                 }
             else
             if(schedDesc.equals("sched_repeating_weekly")) {
                 // The weekly increment is fixed at "1". Each day name found in the day-of-week
                 // field switches that day on, e.g. "MON,WED" sets the MON and WED flags; numeric
                 // days such as "2,4" match no name and set none.
                 schedParamProp.put("sched_repeating_weeklyincrements", new String[]{"1"});
                 schedParamProp.put("sched_repeating_weeklystart_datetime", new String[]{startDate});
                 schedParamProp.put("sched_repeating_weeklyend_datetime", new String[]{endDate});
                 if(dayOfWeek.indexOf("MON") > -1) schedParamProp.put("sched_repeating_weeklyMON", on);
                 if(dayOfWeek.indexOf("TUE") > -1) schedParamProp.put("sched_repeating_weeklyTUE", on);
                 if(dayOfWeek.indexOf("WED") > -1) schedParamProp.put("sched_repeating_weeklyWED", on);
                 if(dayOfWeek.indexOf("THU") > -1) schedParamProp.put("sched_repeating_weeklyTHU", on);
                 if(dayOfWeek.indexOf("FRI") > -1) schedParamProp.put("sched_repeating_weeklyFRI", on);
                 if(dayOfWeek.indexOf("SAT") > -1) schedParamProp.put("sched_repeating_weeklySAT", on);
                 if(dayOfWeek.indexOf("SUN") > -1) schedParamProp.put("sched_repeating_weeklySUN", on);
                 }
             else
             if(schedDesc.equals("sched_repeating_monthly")) {
                 schedParamProp.put("sched_repeating_monthlystart_datetime", new String[]{startDate});
                 schedParamProp.put("sched_repeating_monthlyend_datetime", new String[]{endDate});
                 // Each month name found in the month field switches that month on, e.g. "JAN,JUL"
                 // sets JAN and JUL; numeric months and "*" set none.
                 if(month.indexOf("JAN") > -1) schedParamProp.put("sched_repeating_monthlyJAN", on);
                 if(month.indexOf("FEB") > -1) schedParamProp.put("sched_repeating_monthlyFEB", on);
                 if(month.indexOf("MAR") > -1) schedParamProp.put("sched_repeating_monthlyMAR", on);
                 if(month.indexOf("APR") > -1) schedParamProp.put("sched_repeating_monthlyAPR", on);
                 if(month.indexOf("MAY") > -1) schedParamProp.put("sched_repeating_monthlyMAY", on);
                 if(month.indexOf("JUN") > -1) schedParamProp.put("sched_repeating_monthlyJUN", on);
                 if(month.indexOf("JUL") > -1) schedParamProp.put("sched_repeating_monthlyJUL", on);
                 if(month.indexOf("AUG") > -1) schedParamProp.put("sched_repeating_monthlyAUG", on);
                 if(month.indexOf("SEP") > -1) schedParamProp.put("sched_repeating_monthlySEP", on);
                 if(month.indexOf("OCT") > -1) schedParamProp.put("sched_repeating_monthlyOCT", on);
                 if(month.indexOf("NOV") > -1) schedParamProp.put("sched_repeating_monthlyNOV", on);
                 if(month.indexOf("DEC") > -1) schedParamProp.put("sched_repeating_monthlyDEC", on);
                 // Without '#' or 'L', day-of-month mode is chosen and the day-of-month field is
                 // stored unchanged, e.g. "15". A "?" day of week also takes this path. With
                 // either character, day-of-week mode is chosen and decoded below.
                 if(dayOfWeek.indexOf("#") < 0 && dayOfWeek.indexOf("L") < 0) {
                     schedParamProp.put("sched_repeating_monthlymonth_condition_onday_of_the_month", on);
                     schedParamProp.put("sched_repeating_monthlyday_of_the_month", new String[]{dayOfMonth});
                  
                 } else
                 {           
                     schedParamProp.put("sched_repeating_monthlymonth_condition_onday_of_the_week", on);
                     String week = "";
                     String day = "1";
                     // 'L' sets the week to "last" and keeps the text before it as the day, e.g.
                     // "6L" gives day "6".
                     if(dayOfWeek.indexOf("L") > -1 ) {
                         schedParamProp.put("sched_repeating_monthlyweek", new String[]{"last"});
                         day = dayOfWeek.substring(0, dayOfWeek.indexOf("L"));
                     } else {
                         // The text after '#' is the week number: "1" to "4" map to first to
                         // fourth, and any other number keeps the baseline "first". The text
                         // before '#' is the day, e.g. "2#3" gives week "third" and day "2".
                         week = dayOfWeek.substring(dayOfWeek.indexOf("#") + 1, dayOfWeek.length());
                         if(week.equals("1")) {
                             schedParamProp.put("sched_repeating_monthlyweek", new String[]{"first"});
                         }
                         if(week.equals("2")) {
                             schedParamProp.put("sched_repeating_monthlyweek", new String[]{"second"});
                         }
                         if(week.equals("3")) {
                             schedParamProp.put("sched_repeating_monthlyweek", new String[]{"third"});
                         }
                         if(week.equals("4")) {
                             schedParamProp.put("sched_repeating_monthlyweek", new String[]{"fourth"});
                         }
                         day = dayOfWeek.substring(0, dayOfWeek.indexOf("#"));
                     }

                     // Each digit found in the day text picks a weekday name, 1 as SUN through 7
                     // as SAT. Later matches overwrite earlier ones, so "2" gives MON, and a text
                     // holding both 2 and 6 ends as FRI.
                     if(day.indexOf("1") > -1) schedParamProp.put("sched_repeating_monthlyday_of_the_week", new String[]{"SUN"});
                     if(day.indexOf("2") > -1) schedParamProp.put("sched_repeating_monthlyday_of_the_week", new String[]{"MON"});
                     if(day.indexOf("3") > -1) schedParamProp.put("sched_repeating_monthlyday_of_the_week", new String[]{"TUE"});
                     if(day.indexOf("4") > -1) schedParamProp.put("sched_repeating_monthlyday_of_the_week", new String[]{"WED"});
                     if(day.indexOf("5") > -1) schedParamProp.put("sched_repeating_monthlyday_of_the_week", new String[]{"THU"});
                     if(day.indexOf("6") > -1) schedParamProp.put("sched_repeating_monthlyday_of_the_week", new String[]{"FRI"});
                     if(day.indexOf("7") > -1) schedParamProp.put("sched_repeating_monthlyday_of_the_week", new String[]{"SAT"});
                     
                     
                 }
                 
                 }
              else
             if(schedDesc.equals("sched_repeating_annually")) {
                 schedParamProp.put("sched_repeating_annuallystart_datetime", new String[]{startDate});
                 schedParamProp.put("sched_repeating_annuallyincrements", new String[]{year.substring(year.indexOf("/") + 1, year.length())});
                 // A "?" in the day-of-week field selects date mode, which stores the month and
                 // day-of-month fields unchanged, e.g. month "6" and date "15".
                 if(dayOfWeek.indexOf("?") > -1) {
                     schedParamProp.put("sched_repeating_annuallymonth_condition_onday_of_the_month", on);
                     schedParamProp.put("sched_repeating_annuallymonth1", new String[]{month});
                     schedParamProp.put("sched_repeating_annuallydate", new String[]{dayOfMonth});
                 } else {
                         // Otherwise week-of-month mode stores the month in the second month field
                         // and decodes the weekday position as in the monthly branch, writing the
                         // annual day order and weekday fields instead.
                         schedParamProp.put("sched_repeating_annuallymonth_condition_onweek_of_the_month", on);
                         schedParamProp.put("sched_repeating_annuallymonth2", new String[]{month});
                         String week = "";
                         String day = "1";
                         if(dayOfWeek.indexOf("L") > -1 ) {
                             schedParamProp.put("sched_repeating_annuallyday_order", new String[]{"last"});
                             day = dayOfWeek.substring(0, dayOfWeek.indexOf("L"));
                         } else {
                             week = dayOfWeek.substring(dayOfWeek.indexOf("#") + 1, dayOfWeek.length());
                             if(week.equals("1")) {
                                 schedParamProp.put("sched_repeating_annuallyday_order", new String[]{"first"});
                             }
                             if(week.equals("2")) {
                                 schedParamProp.put("sched_repeating_annuallyday_order", new String[]{"second"});
                             }
                             if(week.equals("3")) {
                                 schedParamProp.put("sched_repeating_annuallyday_order", new String[]{"third"});
                             }
                             if(week.equals("4")) {
                                 schedParamProp.put("sched_repeating_annuallyday_order", new String[]{"fourth"});
                             }
                             day = dayOfWeek.substring(0, dayOfWeek.indexOf("#"));
                         }
                         
                         if(day.indexOf("1") > -1) schedParamProp.put("sched_repeating_annuallyday_of_the_week", new String[]{"SUN"});
                         if(day.indexOf("2") > -1) schedParamProp.put("sched_repeating_annuallyday_of_the_week", new String[]{"MON"});
                         if(day.indexOf("3") > -1) schedParamProp.put("sched_repeating_annuallyday_of_the_week", new String[]{"TUE"});
                         if(day.indexOf("4") > -1) schedParamProp.put("sched_repeating_annuallyday_of_the_week", new String[]{"WED"});
                         if(day.indexOf("5") > -1) schedParamProp.put("sched_repeating_annuallyday_of_the_week", new String[]{"THU"});
                         if(day.indexOf("6") > -1) schedParamProp.put("sched_repeating_annuallyday_of_the_week", new String[]{"FRI"});
                         if(day.indexOf("7") > -1) schedParamProp.put("sched_repeating_annuallyday_of_the_week", new String[]{"SAT"});
                   }
                 }
             }
        
             catch (Exception e) {
                 // The failure is only logged, with the job id, the cron string and the stack
                 // trace, and scheduleRequest still serializes and stores the map that was
                 // returned.
                 Logger.log("Failed to parse job schedule : [ID]=["
                     + jobinfo.getJobId() + "] \n"
                     + "  CRON String:\"" + cronString + "\""
                     + ExceptionUtil.getStackTrace(e), Logger.EXCEPTION);
                 // keep the parameters gathered so far
            }
          
         return schedParamProp;
        

     }
     
     
    

}
