/*
 * Schedules reports and reads back their jobs and history, over a scheduling service and a job
 * data store. Each schedule overload checks the caller's roles, then passes a run type and timing
 * into setSchedule. setSchedule builds one Properties set of delivery, schedule and notification
 * settings, registers the job with the scheduling service, and only then records a JobInfo row
 * through the data handler, because that row needs the id the service returns. Status, history and
 * job lookups query the data handler and wrap each row in JobStatusImpl, JobHistoryInfoImpl or
 * SchedulerJobInfoImpl, while unschedule, suspend and resume call the scheduling service directly.
 */
package oracle.xdo.server.impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;

import oracle.xdo.common.log.Logger;
import oracle.xdo.server.DeliveryProperties;
import oracle.xdo.server.JobHistoryInfo;
import oracle.xdo.server.JobStatus;
import oracle.xdo.server.ReportRequest;
import oracle.xdo.server.ScheduleProperties;
import oracle.xdo.server.Scheduler;
import oracle.xdo.server.SchedulerJobInfo;
import oracle.xdo.server.ServerException;
import oracle.xdo.service.scheduling.Recurrence;
import oracle.xdo.service.scheduling.SchedulingException;
import oracle.xdo.service.scheduling.SchedulingService;
import oracle.xdo.service.scheduling.Status;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.SystemProperties;
import oracle.xdo.servlet.monitor.ScheduledReportRequestEvent;
import oracle.xdo.servlet.resources.XdoProfileService;
import oracle.xdo.servlet.resources.XdoProfileServiceFactory;
import oracle.xdo.servlet.scheduler.DataHandler;
import oracle.xdo.servlet.scheduler.DataHandlerFactory;
import oracle.xdo.servlet.scheduler.DataList;
import oracle.xdo.servlet.scheduler.JobInfo;
import oracle.xdo.servlet.scheduler.OutputInfo;
import oracle.xdo.servlet.scheduler.ProcessingException;
import oracle.xdo.servlet.scheduler.XDOJob;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.schedule.ScheduleServlet;
import oracle.xdo.servlet.ui.scheduler.UIUtil;

/**
 * Has no fields; every method fetches the current user, the scheduling service or the data handler
 * afresh on each call, so nothing is shared between calls on one instance.
 */
public class SchedulerImpl implements Scheduler, ScheduleProperties
{
    public SchedulerImpl()
    {
    }
    

    /* ***************** interface implementaion **************/

    /**
     * Schedule a job which will be run once.
     * @param request => required.
     * @param scheduleProp => optional schedule properties
     * @param props => optional delivery properties
     * @param runAt => optional, if null the date is set to now
     * @return schedulerId created
     */

    public String schedule(ReportRequest request,
            Properties scheduleProp,
            DeliveryProperties[] props,
            Date runAt) throws ServerException
    {
        // The cast requires GlobalUser to hold an XDOPrincipal; holding either of the two roles
        // passes the check, and a user with neither gets a ServerException before any property is
        // built or any job stored.
        XDOPrincipal  user = (XDOPrincipal)GlobalUser.get();
        if(!user.hasRole("XMLP_SCHEDULER") && !user.hasRole("XMLP_ADMIN"))
            throw new ServerException("Job scheduling failed because the user has no priviledge to schedule the report.");
        // 'O' = one time run
        char runType = 'O';
        // Start defaults to the moment of the call, so a null runAt schedules the single run for
        // now.
        Date startDate = new Date();              
        if(runAt != null)
            startDate = runAt;      
        // A one-time run has no end date, repeat count, interval or recurrence, so those are
        // passed as null and zeros; setSchedule ignores them for run type 'O'.
        return setSchedule( scheduleProp,  props,  user,
                 request,  runType,  startDate, 
                 null,  0,  0, null);
    }

    /**
     * Schedule a job start at startDate, run repeatly for repeatCount times
     * with the given repeatInterval.
     * @param request => required
     * @param scheduleProp => optional schedule properties
     * @param props => optional delivery properties
     * @param startDate => required
     * @param endDate => optional     
     * @return schedulerId created
     */

    public String schedule(ReportRequest request,
                             Properties scheduleProp,
                             DeliveryProperties[] props,
                             Date startDate,
                             Date endDate,
                             int repeatCount,
                             int repeatInterval) throws ServerException
    {
        XDOPrincipal  user = (XDOPrincipal)GlobalUser.get();
        if(!user.hasRole("XMLP_SCHEDULER")  && !user.hasRole("XMLP_ADMIN"))
            throw new ServerException("Job scheduling failed because the user has no priviledge to schedule the report.");
        // 'R' = run repeatedly
        char runType = 'R';
        // Passes a null recurrence so setSchedule takes the count/interval branch; for example a
        // count of 5 and an interval of 3600 reach the service unchanged, with no check or
        // conversion here.
        return setSchedule( scheduleProp,  props,  user,
                             request,  runType,  startDate, 
                             endDate,  repeatCount,  repeatInterval, null);
    }

    /**
     * Schedule a job start at startDate, run repeatly 
     * @param request => requred
     * @param scheduleProp => optional schedule properties
     * @param props => optional delivery properties
     * @param startDate => required
     * @param recurrence => optional
     * @return schedulerId created
     */
     public String schedule(ReportRequest request,
                             Properties scheduleProp,
                             DeliveryProperties[] props,
                             Date startDate,
                             Date endDate,
                             Recurrence recurrence) throws ServerException
     {
        XDOPrincipal  user = (XDOPrincipal)GlobalUser.get();
        if(!user.hasRole("XMLP_SCHEDULER")  && !user.hasRole("XMLP_ADMIN"))
            throw new ServerException("Job scheduling failed because the user has no priviledge to schedule the report.");
        // 'R' = run repeatedly
        char runType = 'R';
        // Count and interval are zero here: a non-null recurrence makes setSchedule call the
        // recurrence overload of the service, while a null one falls back to the count/interval
        // overload with those zeros.
        return setSchedule( scheduleProp,  props,  user,
                             request,  runType,  startDate, 
                             endDate,  0,  0, recurrence);             
     }
    
    /**
      * This is not supported.
      */   
    public String schedule(ReportRequest request,
            Properties scheduleProp,
            DeliveryProperties[] deliveryProps,
            Date startDate,
            Date endDate,
            String cronExpression) throws ServerException
    {
        // Callers get null rather than a job id, and nothing is checked, scheduled or stored.
        return null;
    }

    /**
     * Get job status for jobIds
     * @param jobIds scheduler ids
     */

    public JobStatus[] getStatus(String[] jobIds)
     {
         // Null or empty input gives an empty array, never null.
         if(jobIds == null || jobIds.length == 0)
             return new JobStatus[]{};
         SchedulingService service = ScheduleServlet.getSchedulingService();
         ArrayList statusList = new ArrayList(jobIds.length);
         for(int i = 0; i < jobIds.length; i++){
             // One service call per id in input order, so result i matches jobIds[i]; the job
             // group argument is passed as null.
             Status status = service.getStatus(jobIds[i],null);
             JobStatusImpl s= new JobStatusImpl();
             s.m_jobId = status.getJobId();
             s.m_message = status.getMessage();
             s.m_status = status.getStatus();
             statusList.add(s);
         }
         return (JobStatus[])statusList.toArray(new JobStatus[0]);
     }

    /**
     * Get job status for jobId
      * @param jobId scheduler id
     */

    public JobStatus getStatus(String jobId) throws ServerException
    {
        // Unlike the array overload, status here comes from stored job history rather than from
        // the scheduling service, and the first history row decides it. Null or empty id gives
        // null.
        if(jobId == null || jobId.length() == 0)
            return null;
        // The id is set even when no history exists, so a job with no output rows still returns an
        // object carrying only its id.
        JobStatusImpl s= new JobStatusImpl();
        s.m_jobId = jobId;
        JobHistoryInfo[] outInfos = getJobHistoryInfo(jobId);
        if(outInfos != null && outInfos.length > 0 ){
             s.m_message = outInfos[0].getMessage().toString();
             int status = outInfos[0].getStatus();
             // A history status of 0 is reported as 1 only while a job row for the id still
             // exists; if none is found m_status keeps the value JobStatusImpl starts with. Any
             // non-zero status is copied as is.
             if(status == 0)
             {
                 // job still scheduled, report it as pending
                 SchedulerJobInfo jobInfo = getScheduleJobInfo(jobId);
                 if(jobInfo != null)
                 {
                    s.m_status = 1;
                 }
             }else
             {
                 s.m_status = status;
             }
        }
        return s;
    }

    /**
     * Flattens several delivery property sets into one by suffixing each key with its array index:
     * key "host" from the first entry becomes "host0" and from the second "host1", so same-named
     * keys of different deliveries do not overwrite each other. A null or empty array adds
     * nothing.
     */
    private void addDeliveryProperties(Properties jobProps, DeliveryProperties[] props) throws ServerException{
        if(props == null || props.length < 1) return;
        for(int i = 0; i < props.length; i++)
        {
            Properties p =  props[i].getProperties();
            Enumeration e = p.propertyNames();
            String key = null;
            String value = null;
            while(e.hasMoreElements())
            {
                 key = (String)e.nextElement();
                 value = p.getProperty(key);
                 jobProps.setProperty(key+i,value);
            }
        }

    }

    /*****************  end interface implementation ***********/
    public String setSchedule(Properties scheduleProp,
            DeliveryProperties[] props,
            XDOPrincipal user,
            ReportRequest request,
            char runType,
            Date startDate,
            Date endDate,
            int repeatCount,
            int repeatInterval,
            Recurrence recurrence) throws ServerException{

        // Builds the job properties in a fixed order: delivery properties first, then the caller's
        // schedule properties on top, overwriting any same keys, then the fixed identity keys and
        // defaults below.
        Properties jobProps = new Properties();
        addDeliveryProperties(jobProps, props);
        //kick it of, where to store this job
        String username=user.getName();
        // Under the SIEBEL security model the principal's original name is used instead of
        // getName(); whichever name is chosen becomes the job group, username, owner and issuer
        // alike.
        if("SIEBEL".equals(GlobalContext.getProperty("SECURITY_MODEL")))
	    username = user.getOriginalName();

        //set default job sharing to false
        boolean isShared = false;
        //set bursting job flag
        boolean bursting = false;

        //handle the passing in arguments from scheduleProp
        if( scheduleProp != null ){
            // putAll runs before jobgroup, username and report_url are set, so values for those
            // three keys in scheduleProp are always replaced.
            jobProps.putAll(scheduleProp);
        }
        jobProps.setProperty("jobgroup",username);
        jobProps.setProperty("username",username);
        jobProps.setProperty("report_url",request.getReportAbsPath());
        
        //set is_bursting default value false
        String burstingOption = jobProps.getProperty("is_bursting");
        // Only a case-insensitive "true" turns bursting on; any other value stays in jobProps as
        // given but counts as false.
        if(burstingOption == null)
            jobProps.setProperty("is_bursting","false");
        else{
            if("true".equalsIgnoreCase(burstingOption)){
                bursting = true;
                } //otherwise it is false by default       
        }
        
        //is_public defaults to false
        String is_public = jobProps.getProperty("is_public");
        // Sharing is on only for a case-insensitive "true"; the is_public value itself is left in
        // jobProps unchanged.
        if(is_public != null && is_public.equalsIgnoreCase("true"))
            isShared = true;
        
        //default use_utf8 is "true"
        String use_utf8 = jobProps.getProperty("use_utf8");
        // Normalises use_utf8 to exactly "true" or "false": only "false" in any case turns it off,
        // so a missing or misspelt value becomes "true".
        if(use_utf8 == null || !use_utf8.equalsIgnoreCase("false"))
            jobProps.setProperty("use_utf8","true");
        else
            jobProps.setProperty("use_utf8","false");

        //set default job calendar type      
        String calendar = jobProps.getProperty("job_cal");
        // An existing value is written back unchanged; the net effect is that a missing job_cal
        // defaults to GREGORIAN.
        if( calendar != null)
            jobProps.setProperty("job_cal",calendar);
        else
             jobProps.setProperty("job_cal","GREGORIAN");

        //set default save data no 
        String isSaveData = jobProps.getProperty("save_data");
        // From here each flag is defaulted to "false" only when absent; a value the caller
        // supplied is kept exactly as given, not normalised the way use_utf8 is.
        if( isSaveData == null)
            jobProps.setProperty("save_data","false");
        
       

         //set default save output no 
        String isSaveOutput = jobProps.getProperty("save_output");
        if( isSaveOutput == null)
            jobProps.setProperty("save_output","false");
       
         //set default save notify_when_success no 
        String isNSuccess = jobProps.getProperty("notify_when_success");
        if( isNSuccess == null)
            jobProps.setProperty("notify_when_success","false");
        
         //set default save notify_when_warning no 
        String isWarning = jobProps.getProperty("notify_when_warning");
        if( isWarning == null)
            jobProps.setProperty("notify_when_warning","false");

        //set default save notify_when_failed no 
        String isFailed = jobProps.getProperty("notify_when_failed");
        if( isFailed == null)
            jobProps.setProperty("notify_when_failed","false");

        //set default save notify_when_skipped no 
        String isSkipped = jobProps.getProperty("notify_when_skipped");
        if( isSkipped == null)
            jobProps.setProperty("notify_when_skipped","false");

        // set temporary image path.
        String imgTmpDir = SystemProperties.getProperty("APPLICATION_ROOT_PATH") 
                         + SystemProperties.getProperty("xdo-servlet-temp-dir") 
                         + "/";
        // Built from two system properties joined with a trailing slash; string concatenation
        // turns a missing property into the text "null" inside the path.
        jobProps.setProperty("p_image_tmp_dir", imgTmpDir);

        //kick it of, where to display it on the UI
        String userJobName = jobProps.getProperty("ujobname");
        // Stored as an empty string rather than left absent, so both jobProps and the JobInfo
        // carry a non-null job name.
        if( userJobName == null ){
            userJobName="";
            jobProps.setProperty("ujobname", userJobName);
        }

        //kick it of, define the notification texts
        XdoProfileService userProfile = XdoProfileServiceFactory.getInstance();
        // The UI locale from the user profile wins; job_locale is consulted only when that yields
        // no locale. The chosen locale sets the language of every notification text below.
        Locale  msgLocale = NLSUtils.buildLocale(userProfile.getValue("uilocale"));
        if(msgLocale == null)
            msgLocale = NLSUtils.getUILocale(jobProps.getProperty("job_locale"));
        jobProps.setProperty("n_jobname", NLSUtils.getString(msgLocale,"JOB_NAME","Job Name"));
        jobProps.setProperty("n_xmlp_n",  NLSUtils.getString(msgLocale,"XMLP_NOTIFICATION", "Oracle BI Publisher Notification"));
        jobProps.setProperty("n_success", NLSUtils.getString(msgLocale,"NOTIFICATION_SUCCESS", "Job was successfully processed."));
        jobProps.setProperty("d_url",     NLSUtils.getString(msgLocale,"NOTIFICATION_DOC_URL", "Document URL"));
        jobProps.setProperty("n_warning", NLSUtils.getString(msgLocale,"NOTIFICATION_WARNING", "Job was processed with some warnings."));
        jobProps.setProperty("n_failed",  NLSUtils.getString(msgLocale,"NOTIFICATION_FAILED", "Job was failed."));
        jobProps.setProperty("n_execdate",NLSUtils.getString(msgLocale,"JOB_EXECUTED_DATE", "Job Executed Date"));

        //save the parameters with the report
        String xschurl = request.toString();
        // The request's string form is kept in the job properties and also parsed below into the
        // report parameters.
        jobProps.setProperty("_xschurl",xschurl);

        //kick off, save the parameters as properties
        Properties reportProps = new Properties();
        // Each row of prms holds a name at [0] and a value at [1]. Repeated names are joined with
        // '|': p=a followed by p=b stores "a|b". A first occurrence whose value is null is not
        // stored.
        String prms[][] = UIUtil.parseReportParameters(xschurl);
        for(int i = 0; i < prms.length; i++ ){
            if(reportProps.getProperty(prms[i][0]) != null){
               reportProps.setProperty(prms[i][0],reportProps.getProperty(prms[i][0])+'|'+prms[i][1]);
            }else if(prms[i][1] != null)
            {
               reportProps.setProperty(prms[i][0],prms[i][1]);
            }
        } //endof for

        // job_locale is never defaulted above, so it may be null here and is passed to JobInfo as
        // is.
        String  locale       =  jobProps.getProperty("job_locale");

        DataHandler dh = DataHandlerFactory.getDataHandler();
        // JobInfo mirrors what is sent to the scheduler: jobProps becomes the delivery parameters,
        // the parsed report parameters are kept separately, schedule and bursting parameters are
        // null, and descriptions and xschurl are blank.
        JobInfo jobinfo = new JobInfo();
        jobinfo.setJobGroup(username);
        jobinfo.setReportURL(request.getReportAbsPath());
        jobinfo.setUsername(username);
        jobinfo.setUserJobName( userJobName );
        jobinfo.setUserDescription("");
        jobinfo.setRunType( runType );
        jobinfo.setStartDate( startDate );
        jobinfo.setEndDate( endDate );
        jobinfo.setScheduleDescription( "" );
        jobinfo.setDeliveryDescription( "" );
        jobinfo.setXschurl( "" );
        jobinfo.setLocale( locale );
        jobinfo.setReportParameters( reportProps );
        jobinfo.setScheduleParameters( null );
        jobinfo.setDeliveryParameters( jobProps );
        jobinfo.setBursting( bursting );
        jobinfo.setBurstingParameters( null );
        //set Job sharing information
        jobinfo.setShared(isShared);
        jobinfo.setOwner(username);
        jobinfo.setIssuer(username);
        
        // Stays 0 only until the service returns an id; a SchedulingException leaves it unused
        // because the method throws before the insert.
        long jobId = 0 ;
        // Created before scheduling so both a scheduling failure and a storage failure can be
        // reported through it with errored(); occurred() fires only after the job row is inserted.
        ScheduledReportRequestEvent event = new ScheduledReportRequestEvent(jobinfo);
        try
        {
            SchedulingService service = ScheduleServlet.getSchedulingService();
            // 'O' picks the single-run overload; any other run type goes to a repeating overload,
            // where a non-null recurrence takes priority over count and interval.
            if(runType=='O' )
            {
                jobId = service.schedule("", username, XDOJob.class, jobProps, startDate);
            }else
            {
                if(recurrence !=null)
                    jobId = service.schedule("", username, XDOJob.class, jobProps, startDate, endDate,recurrence);
                else
                    jobId = service.schedule("", username, XDOJob.class, jobProps, startDate, endDate,repeatCount,repeatInterval);
            }
            event.setJobId(jobId);
        }catch( SchedulingException e )
        {
            
             event.errored(e);
             // The SchedulingException is wrapped, so callers only ever see ServerException from
             // this step.
             throw new ServerException(e);
        }
        
        try{
            //store the job information
            jobinfo.setJobId(Integer.parseInt(Long.toString(jobId)));
            // Runs only after scheduling has succeeded; a ProcessingException from the insert is
            // reported on the event and reaches the caller as a ServerException.
            dh.insertJob(jobinfo);
            event.occurred();
            
        }catch( ProcessingException e )
        {
                    
            event.errored(e);
            throw new ServerException(e);
        }

        jobProps.setProperty("jobid", jobinfo.getJobId()+"");

        if ( Logger.isEnabled(Logger.STATEMENT) ) {
            // At STATEMENT log level the whole property set is printed to standard output.
            jobProps.list( System.out );
        }
        // Returns the service's long id as a decimal string, e.g. 42 becomes "42".
        return jobId + "";
        
    }

    /**
     * Looks up one job row by numeric id, asking getJobs with index 1, count 0 and ascending
     * order; a non-numeric id fails in parseInt and comes back as ServerException. Returns null
     * when no row matches.
     */
    public SchedulerJobInfo getScheduleJobInfo(String jobId)
                            throws ServerException
    {
        SchedulerJobInfo schedulerJobInfo = null;
        try {
            int []jobids = new int[1];
            jobids[0] = Integer.parseInt(jobId);
            DataHandler dh = DataHandlerFactory.getDataHandler();
            DataList jobs = dh.getJobs(jobids,null,null,1,0,null,true);
            if ( jobs != null && jobs.size() > 0) {
               schedulerJobInfo = new SchedulerJobInfoImpl((JobInfo)jobs.get(0));
            }
        }catch(Exception e) {
            // Every exception, checked or unchecked, is rethrown as ServerException.
            throw new ServerException(e.fillInStackTrace());
        }
        return schedulerJobInfo;
    }

    /**
     * Filters by job group only; returns an empty array, never null, when nothing matches.
     */
    public SchedulerJobInfo[] getScheduleJobInfoAll(String jobGroup)
                            throws ServerException
    {
        SchedulerJobInfoImpl[] schedulerJobInfos = new SchedulerJobInfoImpl[]{};
        try {
            int [] ids = null;
            DataHandler dh = DataHandlerFactory.getDataHandler();
            DataList jobs = dh.getJobs(ids,null,jobGroup,1,0,null,true);
            if ( jobs != null && jobs.size() > 0) {
                schedulerJobInfos = new SchedulerJobInfoImpl[jobs.size()];
                for ( int i = 0; i < jobs.size(); i++ ) {
                    schedulerJobInfos[i] = new SchedulerJobInfoImpl((JobInfo)jobs.get(i));
                }
            }
        }catch(Exception e) {
            throw new ServerException(e.fillInStackTrace());
        }
        return schedulerJobInfos;
    }

    /**
     * Same query with neither id nor group filter, so every job row the data handler returns is
     * wrapped in order.
     */
    public SchedulerJobInfo[] getScheduleJobInfoAll()
                            throws ServerException
    {
        SchedulerJobInfoImpl[] schedulerJobInfos = new SchedulerJobInfoImpl[]{};
        try {
            int [] ids = null;
            DataHandler dh = DataHandlerFactory.getDataHandler();
            DataList jobs = dh.getJobs(null,null,null,1,0,null,true);
            if ( jobs != null && jobs.size() > 0) {
                schedulerJobInfos = new SchedulerJobInfoImpl[jobs.size()];
                for ( int i = 0; i < jobs.size(); i++ ) {
                    schedulerJobInfos[i] = new SchedulerJobInfoImpl((JobInfo)jobs.get(i));
                }
            }
        }catch(Exception e) {
            throw new ServerException(e.fillInStackTrace());
        }
        return schedulerJobInfos;
    }
     
    /**
     * Builds history entries for one job id; a null or empty id is passed to getOutput as 0.
     */
    private JobHistoryInfo[] getOutputInfo(String jobId, String jobGroup)
                             throws ServerException
    {
        JobHistoryInfoImpl[] JobHistoryInfos = new JobHistoryInfoImpl[]{};
        try {
            int  jobid = 0;
            if (jobId != null && jobId.length() > 0)
            { jobid = Integer.parseInt(jobId); }
            DataHandler dh = DataHandlerFactory.getDataHandler();
            DataList outputs = dh.getOutput(null,jobid,null,null,null,1,0,null,true);
            if ( outputs != null && outputs.size() > 0) {
                JobHistoryInfos = new JobHistoryInfoImpl[outputs.size()];
                for ( int i = 0; i < outputs.size(); i++ ) {
                    JobHistoryInfos[i] = new JobHistoryInfoImpl((OutputInfo)outputs.get(i));
                }
            }
        }catch(Exception e) {
            throw new ServerException(e.fillInStackTrace());
        }
        return JobHistoryInfos;
    }

    /**
     * Removes the scheduled job from Schedule
     * @param jobId
     */
     
    public void unschedule(String jobId, String jobGroup)
                throws ServerException {
        // Any failure from the service, of any exception type, is rethrown as ServerException.
        try {
            SchedulingService service = ScheduleServlet.getSchedulingService();
            service.unschedule(jobId, jobGroup);
        }catch(Exception e) {
            throw new ServerException(e.fillInStackTrace());
        }

    }

    /**
     * Suspends the scheduled job by jobID
     *  @param jobId
     */

    public void suspend(String jobId, String jobGroup)
            throws ServerException
    {
        // Same pattern as unschedule: the job id and group go straight to the service and any
        // failure becomes ServerException.
        try {
            SchedulingService service = ScheduleServlet.getSchedulingService();
            service.suspend(jobId, jobGroup);
        }catch(Exception e) {
            throw new ServerException(e.fillInStackTrace());
        }
    }

    /**
     *  Resume the scheduled job by jobID
     *  @param jobId
     */
    public void resume(String jobId, String jobGroup)
                           throws ServerException
    {
        // Mirrors suspend, calling the service's resume with the same id and group.
        try {
            SchedulingService service = ScheduleServlet.getSchedulingService();
            service.resume(jobId, jobGroup);
        }catch(Exception e)
        {
            throw new ServerException(e.fillInStackTrace());
        }
    }

     /**
      * A null or empty id becomes 0 and is still passed to deleteOutput; a non-numeric id fails in
      * parseInt and is rethrown as ServerException.
      */
     public void deleteJobHistory(String jobId)
            throws ServerException
     {
         try {
            int  jobid = 0;
            if (jobId != null && jobId.length() > 0)
            { jobid = Integer.parseInt(jobId); }
            DataHandler dh = DataHandlerFactory.getDataHandler();
            dh.deleteOutput(jobid);
        }catch(Exception e) {
            throw new ServerException(e.fillInStackTrace());
        }
     }

     /**
      * convert String array to int array
      */
     private int[] getIntJobIds(String[] jobIds){
        // Parses each id in order; a null array or any non-numeric entry throws at once with no
        // partial result.
        int iDs[] = new int[jobIds.length];
        for(int i = 0; i < jobIds.length; i++)
        {
            iDs[i] = Integer.parseInt(jobIds[i]);
        }
        return iDs;
     }

    /**
     * Fixes paging to index 1, count 0 and ascending order with no sort column, for the given id
     * only.
     */
    public JobHistoryInfo[] getJobHistoryInfo(String jobId) throws ServerException
    {
        //Defaulting to search only for private output.
        return getJobHistoryInfo(jobId, null, null, null,1,0,null,true, false, true);
    }
    /**
     * The group is passed in the username position of the full search, with no id filter.
     */
    public JobHistoryInfo[] getJobHistoryInfoAll(String jobGroup) throws ServerException
    {
        //Defaulting to search only for private output.
        return getJobHistoryInfo(null, jobGroup,null,null,1,0,null,true,false, true);
    }
    /**
     * No id or user filter, so it returns private output for all jobs the data handler yields.
     */
    public JobHistoryInfo[] getJobHistoryInfoAll() throws ServerException
    {
        //Defaulting to search only for private output.
        return getJobHistoryInfo(null, null,null,null,1,0,null,true,false, true);
    }

    /**
     * The general history search: a null or empty id becomes 0, every other filter passes through
     * unchanged, and each OutputInfo row becomes a JobHistoryInfoImpl in the order returned. An
     * empty array, never null, means no rows.
     */
    public JobHistoryInfo[] getJobHistoryInfo(String jobId, String username, String reportURL, String status,int idx, int cnt, String orderByColumn, boolean isAscendant, boolean searchPublicOutput, boolean searchPrivateOutput)
                            throws ServerException
    {
        JobHistoryInfoImpl[] JobHistoryInfos = new JobHistoryInfoImpl[]{};
        try {
            int  jobid = 0;
            if (jobId != null && jobId.length() > 0)
            { jobid = Integer.parseInt(jobId); }
            DataHandler dh = DataHandlerFactory.getDataHandler();
            DataList outputs = dh.getOutput(null,jobid,username,reportURL,status,idx,cnt,orderByColumn,isAscendant, searchPublicOutput, searchPrivateOutput);
            if ( outputs != null && outputs.size() > 0) {
                JobHistoryInfos = new JobHistoryInfoImpl[outputs.size()];
                for ( int i = 0; i < outputs.size(); i++ ) {
                    JobHistoryInfos[i] = new JobHistoryInfoImpl((OutputInfo)outputs.get(i));
                }
            }
        }catch(Exception e) {
            throw new ServerException(e.fillInStackTrace());
        }
        return JobHistoryInfos;
    }

    /**
     * Builds a one-element id array only for a non-empty jobId; otherwise a null id list lets
     * reportURL, username and the public/private flags select the jobs.
     */
    public SchedulerJobInfo[] getScheduleJobInfo(String jobId, String reportURL,
                                String username, int idx, int cnt, String orderByColumn, boolean isAscendant, boolean searchPublicJobs, boolean searchPrivateJobs)
                                throws ServerException
    {
        SchedulerJobInfoImpl[] schedulerJobInfos = new SchedulerJobInfoImpl[]{};
        try {
            DataList jobs=null;
            DataHandler dh = DataHandlerFactory.getDataHandler();
            if (jobId != null && jobId.length() > 0) {
                int []jobids = new int[1];
                jobids[0] = Integer.parseInt(jobId);
                jobs = dh.getJobs(jobids,reportURL,username,idx,cnt,orderByColumn,isAscendant, searchPublicJobs, searchPrivateJobs);
            } else {
                jobs = dh.getJobs(null,reportURL,username,idx,cnt,orderByColumn,isAscendant, searchPublicJobs, searchPrivateJobs   );
            }
            if ( jobs != null && jobs.size() > 0) {
                schedulerJobInfos = new SchedulerJobInfoImpl[jobs.size()];
                for ( int i = 0; i < jobs.size(); i++ ) {
                    schedulerJobInfos[i] = new SchedulerJobInfoImpl((JobInfo)jobs.get(i));
                }
            }
        }catch(Exception e) {
            throw new ServerException(e.fillInStackTrace());
        }
        return schedulerJobInfos;
    }
}
