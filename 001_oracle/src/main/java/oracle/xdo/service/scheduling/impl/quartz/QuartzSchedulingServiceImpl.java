/*
 * Adapts a Quartz scheduler to the SchedulingService interface: it registers jobs under simple or
 * cron triggers, reports their trigger state, pauses, resumes, reschedules and deletes them, and
 * reads job rows and histories. The constructors all call init, which takes the shared scheduler
 * from QuartzAdminWrapper, starts it if it is in standby, and adds the global job and trigger
 * listeners unless listeners with those names are already registered. Every schedule overload
 * builds a JobDetail and trigger under the same name and group and passes them to scheduleJob. Job
 * listings come from the DataHandler, with ordering by status done in memory by StatusComparator.
 */
package oracle.xdo.service.scheduling.impl.quartz;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.xdo.enterpriseScheduler.admin.quartz.QuartzAdminWrapper;
import oracle.xdo.enterpriseScheduler.util.ProcessorUtil;
import oracle.xdo.service.scheduling.FilterInfo;
import oracle.xdo.service.scheduling.Recurrence;
import oracle.xdo.service.scheduling.SchedulingException;
import oracle.xdo.service.scheduling.SchedulingService;
import oracle.xdo.service.scheduling.Status;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.scheduler.DataHandler;
import oracle.xdo.servlet.scheduler.DataHandlerFactory;
import oracle.xdo.servlet.scheduler.DataList;
import oracle.xdo.servlet.scheduler.JobInfo;
import oracle.xdo.servlet.scheduler.ProcessingException;
import oracle.xdo.servlet.scheduler.toplink.OutputRowFilter;
import oracle.xdo.servlet.scheduler.toplink.XmlpSchedJobInfo;
import oracle.xdo.servlet.security.SecurityUtil;
import oracle.xdo.servlet.security.XDOPrincipal;

import org.quartz.CronTrigger;
import org.quartz.JobDetail;
import org.quartz.JobListener;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SimpleTrigger;
import org.quartz.Trigger;
import org.quartz.TriggerListener;

/**
 * <p>This class is an implementation of the Scheduling Service using the
 * Quartz Scheduler.
 *
 * <p>
 */
public class QuartzSchedulingServiceImpl implements SchedulingService
{
  /**
   * Logger named "oracle.xdo.server.scheduling", set in init before any other step so that later
   * methods can log.
   */
  private Logger mLogger;
  /**
   * Scheduler shared through QuartzAdminWrapper, so jobs and listeners registered here are seen by
   * every instance of this class and by other users of that wrapper.
   */
  private Scheduler  mScheduler;

  /**
   * Orders jobs so that those whose status equals the character given to the constructor come
   * first. Two jobs with the same status, or with two other statuses, compare as 0, and
   * Collections.sort is stable, so those jobs keep the data handler's order.
   */
  private class StatusComparator implements Comparator
  {
    /**
     * Status character sorted to the front; getJobs passes 'H' for ascending order and 'P' for
     * descending.
     */
    private char status = 'H';
    public StatusComparator(char s)
    {
      status = s;
    }

    public int compare(Object o1, Object o2)
    {
      XmlpSchedJobInfo j1 = (XmlpSchedJobInfo)o1, j2 = (XmlpSchedJobInfo)o2;
      char s1 = j1.getStatus(), s2 = j2.getStatus();
      // For example, with status 'H', a pair ('H','P') gives -1, ('P','H') gives 1, and ('P','X')
      // gives 0, so the order of the two is kept.
      int result = 0;
      if(s1 == s2)
      {
        result = 0;
      }
      else if(s1 == status)
      {
        result = -1;
      }
      else if(s2 == status)
      {
        result = 1;
      }
      return result;
    }

  }

  /**
   * Every schedule overload builds its JobDetail from this class, so the pJobClass argument they
   * receive does not change which job class Quartz runs.
   */
  private static Class jobClass = QuartzJob.class;

  /**
   * No history file is used, so the job listener registered by init, if any, has no history
   * manager.
   */
  public QuartzSchedulingServiceImpl()
    throws oracle.xdo.service.scheduling.SchedulingException
  {
    init(null, false);
  }

  /**
   * <p>The constructor.
   */
  public QuartzSchedulingServiceImpl(String pHistoryFile)
    throws oracle.xdo.service.scheduling.SchedulingException
  {
    init(pHistoryFile, false);
  }

  /**
   * pAutoStart is passed to init, but init does not read it; the scheduler is started only when it
   * is found in standby mode.
   */
  public QuartzSchedulingServiceImpl(String pHistoryFile, boolean pAutoStart)
    throws oracle.xdo.service.scheduling.SchedulingException
  {
    init(pHistoryFile, pAutoStart);
  }

  /**
   * <p>Initializes the scheduling service.
   */
  private void init(String pHistoryFile, boolean pAutoStart)
    throws SchedulingException
  {
    mLogger = Logger.getLogger("oracle.xdo.server.scheduling");

    try
    {
      // A failure here or anywhere in init is wrapped in a SchedulingException, so a constructor
      // either leaves the listeners registered or throws.
      mScheduler = QuartzAdminWrapper.get().getScheduler();

      // Starting a standby scheduler lets triggers fire; a scheduler that is already running is
      // left as it is.
      if(mScheduler.isInStandbyMode())
      { mScheduler.start(); }

      // The listener is looked up by name first so that a second instance does not register a
      // second listener under the same name.
      JobListener jl = getGlobalJobListener();

      if(jl == null)
      {
        HistoryManager hm = null;
        // The history file only takes effect when this call registers the listener; if an earlier
        // instance already registered one, this pHistoryFile is ignored and the earlier history
        // manager stays in use.
        if(pHistoryFile != null)
        {
          mLogger.info("Scheduling history file : " + pHistoryFile);
          hm = new FileHistoryManager(pHistoryFile);
        }
        mScheduler.addGlobalJobListener(new JobListenerImpl(hm));
      }

      // The trigger listener is registered once in the same way and is given the scheduler.
      TriggerListener tl = getGlobalTriggerListener();
      if(tl == null)
      {
        mScheduler.addGlobalTriggerListener(new TriggerListenerImpl(mScheduler));
      }
    }
    catch(Exception e)
    {
      throw new SchedulingException(e);
    }
  }

  /**
   * Removes the global job listener named job_listener, if present, so a later init would register
   * a new one with a new history manager.
   */
  void deleleGlobalJobListener()
    throws SchedulingException
  {
    try
    {
      JobListener jl = getGlobalJobListener();

      if(jl != null)
        mScheduler.removeGlobalJobListener(jl.getName());
    }
    catch(Exception e)
    {
      throw new SchedulingException(e);
    }
  }
  
  /**
   * Scans the scheduler's global job listeners for the one named job_listener and returns it, or
   * null when none has that name.
   */
  private JobListener getGlobalJobListener() throws SchedulingException
  {
    Iterator i;
    boolean registered = false;
    JobListener j = null;
    
    try
    {
      for(i = mScheduler.getGlobalJobListeners().iterator(); i.hasNext(); )
      {
        j = (JobListener)i.next();
        if(j.getName().equals("job_listener"))
        {
          registered = true;
          break;
        }
      }
    }
    catch(SchedulerException e)
    { throw new SchedulingException(e); }
    
    // The flag is needed because j still holds the last listener scanned even when none matched,
    // so it must not be returned alone.
    if(registered)
      return j;
    else
      return null;
  }
  
  /**
   * Removes the global trigger listener named trigger_listener, if present.
   */
  void deleteGlobalTriggerListener()
    throws SchedulingException
  {
    try
    {
      TriggerListener tl = getGlobalTriggerListener();
      if(tl != null)
        mScheduler.removeGlobalTriggerListener(tl.getName());
    }
    catch(Exception e)
    {
      throw new SchedulingException(e);
    }
  }
    
  /**
   * Same scan as getGlobalJobListener, for a trigger listener named trigger_listener; returns null
   * when none matches.
   */
  private TriggerListener getGlobalTriggerListener() throws SchedulingException
  {
    Iterator i;
    boolean registered = false;
    TriggerListener t = null;
    
    try
    {
      for(i = mScheduler.getGlobalTriggerListeners().iterator(); i.hasNext(); )
      {
        t = (TriggerListener)i.next();
        if(t.getName().equals("trigger_listener"))
        {
          registered = true;
          break;
        }
      }
    }
    catch(SchedulerException e)
    { throw new SchedulingException(e); }
    
    if(registered)
      return t;
    else
      return null;
  }
  
  /**
   * Schedules a single run; the job name must be a decimal number, because it is parsed into the
   * returned id after the job has already been handed to Quartz, so a non-numeric name stores the
   * job and then throws NumberFormatException.
   */
  public long schedule(String pJobName, String pJobGroup, Class pJobClass,
    Properties pProps, Date pRunAt)
    throws oracle.xdo.service.scheduling.SchedulingException
  {
    // The job name is copied into the job data as "jobid" so the running job can read its own id.
    pProps.setProperty("jobid", pJobName);
    Trigger tr = null;

    // Without a run time the Quartz SimpleTrigger fires once as soon as the scheduler can run it;
    // with one it fires once at that time.
    if(pRunAt == null)
    { tr = new SimpleTrigger(pJobName, pJobGroup); }
    else
    { tr = new SimpleTrigger(pJobName, pJobGroup, pRunAt); }

    // Trigger and job share the same name and group, which is what lets unschedule, suspend,
    // getStatus and updateSchedule find both from one id.
    JobDetail jd = new JobDetail(pJobName, pJobGroup, jobClass);
    if(pProps != null)
    {
      jd.getJobDataMap().putAll(pProps);
    }
    tr.setJobName(pJobName);
    tr.setJobGroup(pJobGroup);

    scheduleJob(jd, tr);
    return Long.parseLong(pJobName);
  }

  /**
   * Schedules a repeating run: Quartz fires it at pStartDate, then every pRepeatInterval
   * milliseconds, up to pRepeatCount further times and not after pEndDate.
   */
  public long schedule(String pJobName, String pJobGroup, Class pJobClass,
    Properties pProps, Date pStartDate, Date pEndDate, int pRepeatCount, long pRepeatInterval)
    throws SchedulingException
  {
    pProps.setProperty("jobid", pJobName);
    Trigger tr = new SimpleTrigger(pJobName, pJobGroup, pStartDate, pEndDate, pRepeatCount,
      pRepeatInterval);

    JobDetail jd = new JobDetail(pJobName, pJobGroup, jobClass);
    if(pProps != null)
    {
      jd.getJobDataMap().putAll(pProps);
    }
    tr.setJobName(pJobName);
    tr.setJobGroup(pJobGroup);

    scheduleJob(jd, tr);
    return Long.parseLong(pJobName);
  }

  /**
   * Schedules by the cron expression taken from the Recurrence, between the start and end dates;
   * an expression Quartz cannot parse becomes a SchedulingException before anything is stored.
   */
  public long schedule(String pJobName, String pJobGroup, Class pJobClass,
    Properties pProps, Date pStartDate, Date pEndDate, Recurrence recurrence)
    throws oracle.xdo.service.scheduling.SchedulingException
  {
    pProps.setProperty("jobid", pJobName);
    Trigger tr;
    try
    {
      tr = new CronTrigger(pJobName, pJobGroup, pJobName,
                  pJobGroup, pStartDate,
                  pEndDate, recurrence.getCronExpression());
    }
    catch(ParseException e)
    {
      throw new SchedulingException(e);
    }
    JobDetail jd = new JobDetail(pJobName, pJobGroup, jobClass);
    if(pProps != null)
    {
      jd.getJobDataMap().putAll(pProps);
    }
    tr.setJobName(pJobName);
    tr.setJobGroup(pJobGroup);

    scheduleJob(jd, tr);
    return Long.parseLong(pJobName);
  }
  
  /**
   * Same as the Recurrence overload, but takes the cron expression directly as a string.
   */
  public long schedule(String pJobName, String pJobGroup, Class pJobClass,
    Properties pProps, Date pStartDate, Date pEndDate, String recurrence_expression)
    throws oracle.xdo.service.scheduling.SchedulingException
  {
    pProps.setProperty("jobid", pJobName);
    Trigger tr;
    try
    {
  //
  //  CronTrigger(String triggerName, String triggerGroup, String jobName, String jobGroup, java.util.Date startTime, java.util.Date endTime, String cronExpression)
  //
      tr = new CronTrigger(pJobName, pJobGroup, pJobName,
                                       pJobGroup, pStartDate,
                                       pEndDate, recurrence_expression);
    }
    catch(ParseException e)
    {
      throw new SchedulingException(e);
    }
    JobDetail jd = new JobDetail(pJobName, pJobGroup, jobClass);
    if(pProps != null)
    {
      jd.getJobDataMap().putAll(pProps);
    }
    tr.setJobName(pJobName);
    tr.setJobGroup(pJobGroup);

    scheduleJob(jd, tr);
    return Long.parseLong(pJobName);
  }  

  /**
   * <p>Schedules the job.
   */
  private void scheduleJob(JobDetail pJobDetail, Trigger pTrigger)
    throws SchedulingException
  {
    // Logs the trigger's identity and timing before scheduling, then checks that a scheduler
    // exists.
    mLogger.entering(this.getClass().getName(), "scheduleJob");
    mLogger.info("[Job ID]=[" + pTrigger.getName() + "], [Job group name]=["
      + pTrigger.getGroup() + "]");
    if(pTrigger instanceof SimpleTrigger)
    {
      mLogger.info("[Start time]=["
        + ((SimpleTrigger)pTrigger).getStartTime() + "], [End time]=["
        + ((SimpleTrigger)pTrigger).getEndTime() + "]"
        + ", [Repeat count]=[" + ((SimpleTrigger)pTrigger).getRepeatCount()
        + "], [Repeat interval]=["
        + ((SimpleTrigger)pTrigger).getRepeatInterval() + "]");
    }
    else if(pTrigger instanceof CronTrigger)
    {
      mLogger.info("Cron exp : " + ((CronTrigger)pTrigger).getCronExpression());
    }

    if(mScheduler == null)
      throw new SchedulingException("No scheduler object found.");

    try
    {
      // Every schedule overload in this class passes a JobDetail, so the job and its trigger are
      // stored together; the trigger-only call needs a job already stored under the trigger's job
      // name and group.
      if(pJobDetail == null)
        mScheduler.scheduleJob(pTrigger);
      else
        mScheduler.scheduleJob(pJobDetail, pTrigger);
    }
    catch(SchedulerException e)
    {
      throw new SchedulingException(e);
    }

    mLogger.exiting(this.getClass().getName(), "scheduleJob");
  }

  /**
   * <p>Unschedules the registered job.
   */
  public void unschedule(String pJobId, String pJobGroup)
    throws oracle.xdo.service.scheduling.SchedulingException
  {
    if(mScheduler == null)
      throw new SchedulingException("No scheduler object found.");

    try
    {
      // Quartz's deleteJob removes the job together with all of its triggers, so a recurring job
      // stops firing as well.
      mScheduler.deleteJob(pJobId, pJobGroup);
    }
    catch(SchedulerException e)
    {
      throw new SchedulingException(e);
    }
  }

  /**
   * <p>Gets the status of the job.
   */
  public Status getStatus(String pJobId, String pJobGroup)
  {
    // Returns null when no trigger exists under this id and group, or when the scheduler lookup
    // fails; the failure is only logged.
    Trigger t = null;
    StatusImpl s = null;
    int st = 0;
    try
    {
      t = mScheduler.getTrigger(pJobId, pJobGroup);
      st = mScheduler.getTriggerState(pJobId, pJobGroup);
    }
    catch(SchedulerException e)
    {
      mLogger.log(Level.WARNING, "Error occurred while getting status : " +
      "[job id]=[" + pJobId + "] [job group]=[" + pJobGroup + "]", e);
    }

    // Quartz's trigger states (-1 none, 0 normal, 1 paused, 2 complete, 3 error) are turned into
    // the status codes set below; any other state, such as blocked, leaves setStatus uncalled.
    if(t != null)
    {
      s = new StatusImpl();
      s.setJobId(pJobId);
      s.setJobGroup(pJobGroup);
      // map the Quartz trigger state onto the scheduling status
      if(st == 2)
      {
        s.setStatus(3);
      }
      else if(st == 3)
      {
        s.setStatus(5);
      }
      else if(st == 1)
      {
        s.setStatus(4);
      }
      else if(st == 0)
      {
        s.setStatus(1);
      }
      else if(st == -1)
      {
        s.setStatus(0);
      }
      
      // Only SimpleTrigger jobs count as one-off; any other trigger type, including CronTrigger,
      // marks the job as recurring, even when a SimpleTrigger repeats.
      if(t instanceof SimpleTrigger)
      {
        s.setRecurringJob(false);
      }
      else
      {
        s.setRecurringJob(true);
      }
    }

    return s;
  }

  /**
   * <p>Returns the jobs specified by the name and group.
   */
  public List getStatuses(String pJobId, String pJobGroup)
  {
    // A null group yields an empty list, "*" lists the jobs of every group, and any other value
    // lists the trigger names of that one group; pJobId does not narrow the result.
    List l = new ArrayList();

    if(pJobGroup != null)
    {
      if(pJobGroup.equals("*"))
        l.addAll(searchStatuses(pJobGroup));
      else
      {
        String[] jobs = null;
        try
        {
          // A failure to read trigger names is swallowed, leaving jobs null and the returned list
          // empty.
          jobs = mScheduler.getTriggerNames(pJobGroup);
        }
        catch(Exception e)
        { }
          // Each entry carries only the job id and group; the trigger state is not looked up here,
          // so callers need getStatus for it.
          l = new ArrayList();
          if(jobs != null)
          {
            for(int i = 0; i < jobs.length; i++)
            {
              StatusImpl s = null;
              s = new StatusImpl();
              s.setJobId(jobs[i]);
              s.setJobGroup(pJobGroup);

              if(s != null) l.add(s);
            }
          }
      }
    }

    return l;
    }

  /**
   * Collects id-and-group entries for the triggers of every trigger group; a failure to read the
   * group names is logged and gives an empty list.
   */
  List getStatuses()
  {
    List l = new ArrayList();

    String[] jobgs = null;
    try
    {
      jobgs = mScheduler.getTriggerGroupNames();
    }
    catch(SchedulerException e)
    {
      mLogger.log(Level.WARNING, "Error occurred while " +
        "getting trigger groups", e);
    }

    if(jobgs != null)
    {
      for(int i = 0; i < jobgs.length; i++)
      {
        l.addAll(getStatuses(jobgs[i]));
      }
    }

    return l;
  }

  /**
   * Supports one wildcard at either end of the group name; a name without a leading or trailing
   * "*" is looked up exactly.
   */
  List searchStatuses(String pJobGroup)
  {
    List l = new ArrayList();
    String[] jobgs = null;

    if(pJobGroup.endsWith("*") || pJobGroup.startsWith("*"))
    {
      // A trailing "*" means a prefix match, for example "rep*" keeps the groups whose names start
      // with "rep"; otherwise the leading "*" means a suffix match, so "*_daily" keeps the groups
      // ending in "_daily".
      boolean isFwdMatch = pJobGroup.endsWith("*");
      boolean fullMatch = false;

      if(pJobGroup.equals("*")) fullMatch = true;

      try
      {
        jobgs = mScheduler.getTriggerGroupNames();
      }
      catch(SchedulerException e)
      {
        mLogger.log(Level.WARNING, "Error occurred while " +
          "getting trigger group names : [job group]=[" + pJobGroup + "]", e);
      }

      for(int i = 0; jobgs != null && i < jobgs.length; i++)
      {
        if(fullMatch)
        {
          l.addAll(getStatuses(jobgs[i]));
        }
        else if(isFwdMatch)
        {
          // The last character, the "*", is cut off before matching, and startsWith is
          // case-sensitive.
          if(jobgs[i].startsWith(pJobGroup.substring(0, pJobGroup.length() - 1)))
            l.addAll(getStatuses(jobgs[i]));
        }
        else
        {
          // The first character, the "*", is cut off before the suffix match.
          if(jobgs[i].endsWith(pJobGroup.substring(1, pJobGroup.length())))
            l.addAll(getStatuses(jobgs[i]));
        }
      }
    }
    else
    {
      l.addAll(getStatuses(pJobGroup));
    }

    return l;
  }

  /**
   * Lists one entry per trigger name in the group, each with only the id and group set; lookup
   * errors are logged and give an empty list.
   */
  List getStatuses(String pJobGroup)
  {
    List l = new ArrayList();
    String[] jobs = null;
    try
    {
      jobs = mScheduler.getTriggerNames(pJobGroup);
    }
    catch(SchedulerException e)
    {
      mLogger.log(Level.WARNING, "Error occurred while " +
      "getting trigger names : [job group]=[" + pJobGroup + "]", e);
    }

    if(jobs != null)
    {
      for(int i = 0; i < jobs.length; i++)
      {
        StatusImpl s = null;
        s = new StatusImpl();
        s.setJobId(jobs[i]);
        s.setJobGroup(pJobGroup);
        
        if(s != null) l.add(s);
      }
    }

    return l;
  }

  /**
   * Returns the job information for the passed job id.
   *  @param pJobId - ID for the job to be retrieved
   */
  public List getJob(String pJobId) throws ProcessingException
  {
    // Reads the job row from the data handler, not from Quartz, so it works for jobs whose
    // triggers are already gone.
    DataHandler dh = DataHandlerFactory.getDataHandler();    
    return dh.getJob(pJobId);
  }

  /**
   * Returns the job information for the passed paramaters.
   *  @param pJobId - Job ID for the job
   *  @param pReportUrl - report (path) which the user wishes to search for
   *  @param pUsername - job's owner which the user wishes to search for
   *  @param pJobGroup -job's group which the user wishes to search for
   *  @param pOrderByColumn - column which the user wishes to order by
   *  @param pIsAscending - direction, ascending or descending, in which to order the result set
   *  @param pStartIndex - start index of the rowset
   *  @param pMaxReturnDataSize - number of job summary rows to return
   */
  public List getJobs(String pJobId, String pReportUrl,
    String pUsername, String pJobGroup,
    String pOrderByColumn, boolean pIsAscending, int pStartIndex, int pMaxReturnDataSize,
    List<oracle.xdo.service.scheduling.FilterInfo> filters, String userTimeZone, Object[] toplinkFilters) throws ProcessingException {
      // Returns rows from the data handler's history query; only toplinkFilters and the sort
      // settings reach that query, and the other search arguments do not shape the rows. Any
      // exception is logged and whatever jobs then holds is returned: null if the query had not
      // finished, otherwise its rows.
      DataList jobs = null;
      try {
        boolean searchPublic = true, searchPrivate = true,
                searchActive = false, searchSuspended = false, 
                hasStartTimeFilter = false, hasEndTimeFilter = false,
                startTimeEqualsLater = false, startTimeEquals = false, startTimeLater = false,
                endTimeEqualsEarlier = false, endTimeEquals = false, endTimeEarlier = false;

        String startTimeCompStr = null, endTimeCompStr = null;

        boolean startTimeMatch = false,
                endTimeMatch = false,
                searchAll = true;

        Iterator iter = filters.iterator();
        
ProcessorUtil.logStatement("QuartzSchedulingServiceImpl.getJobs","start time logging  :" + new java.util.Date().toString());
System.out.println(" start time 1: " +new java.util.Date().toString()); 

          while(iter.hasNext()) {
            oracle.xdo.service.scheduling.FilterInfo filter = (oracle.xdo.service.scheduling.FilterInfo)iter.next();
            String col = filter.getColumnName(), op = filter.getOp();
            List values = filter.getValues();
            // Each filter must carry at least one value, because its first value is read here; an
            // empty value list throws and ends the search with a logged error.
            String compStr = (String)filter.getValues().get(0);

            // A scope of "private" clears searchPublic and a scope of "public" clears
            // searchPrivate; any other value keeps both true.
            if(col.equalsIgnoreCase("scope")) {
              searchPublic = !((String)values.get(0)).equalsIgnoreCase("private");
              searchPrivate = !((String)values.get(0)).equalsIgnoreCase("public");
            }
          }
ProcessorUtil.logStatement("QuartzSchedulingServiceImpl.getJobs","start time 2 logging  :" + new java.util.Date().toString());
System.out.println(" start time 2: " +new java.util.Date().toString());

          // GlobalUser.get() must return an XDOPrincipal for the current thread, otherwise the
          // cast fails and getJobs returns null.
          SecurityUtil.isAdmin((XDOPrincipal)GlobalUser.get());
          XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
          String umbrellaUser = user.getName();

          XmlpSchedJobInfo jobinfo = null;
          String orderby = pOrderByColumn;

          // STATUS and SCHEDULE_DESCRIPTION are not passed to the data handler as a sort column,
          // so the query returns rows unsorted for them; STATUS is then sorted below.
          if(pOrderByColumn != null && (pOrderByColumn.equals("STATUS") || 
              pOrderByColumn.equals("SCHEDULE_DESCRIPTION"))) orderby = null;
ProcessorUtil.logStatement("QuartzSchedulingServiceImpl.getJobs","start time 3 logging  :" + new java.util.Date().toString());
System.out.println(" start time 3: " +new java.util.Date().toString());
          DataHandler dh = DataHandlerFactory.getDataHandler();    
          jobs = dh.getHistoryJobs(true, 'S', toplinkFilters,
                                            orderby, pIsAscending, 1, 0, new OutputRowFilter());
ProcessorUtil.logStatement("QuartzSchedulingServiceImpl.getJobs","start time 4 logging  :" + new java.util.Date().toString());
System.out.println(" start time 4: " +new java.util.Date().toString());
          // Sorting by STATUS puts 'H' rows first when ascending and 'P' rows first when
          // descending; all other rows keep the query's order because the sort is stable.
          if(pOrderByColumn != null && pOrderByColumn.equals("STATUS")) {
            Collections.sort(jobs, new StatusComparator((pIsAscending) ? 'H' : 'P'));
          }

ProcessorUtil.logStatement("QuartzSchedulingServiceImpl.getJobs","start time 5 logging  :" + new java.util.Date().toString());
System.out.println(" start time 5: " +new java.util.Date().toString());
      }
      catch(Exception e) {
        mLogger.log(Level.SEVERE, "getJobs : Error occurred while getting jobs.", e);
      }


ProcessorUtil.logStatement("QuartzSchedulingServiceImpl.getJobs","start time 6 logging  :" + new java.util.Date().toString());
System.out.println(" start time 6: " +new java.util.Date().toString());

      return jobs;
    }

  /**
   * <p>Returns then job histories specified by the name and group. A maximum
   * of 100 returns.
   */
  public List getHistories(String pJobId, String pJobGroup)
  {
    // Returns the first 100 histories, starting at offset 0.
    return getHistories(pJobId, pJobGroup, 0, 100);
  }

  /**
   * <p>Returns then job histories specified by the name and group.
   */
  public List getHistories(String pJobId, String pJobGroup, int pOffset,
    int pLength)
  {
    // Returns an empty list when no job listener is registered or a lookup fails, and null when
    // the listener has no history manager.
    HistoryManager hm = null;
    List l = null;
    try
    {
      JobListener jl = getGlobalJobListener();
      if(jl == null)
        return new ArrayList();
      // The listener registered under job_listener is taken to be a JobListenerImpl; its history
      // manager is the one passed in when init first registered it.
      hm = ((JobListenerImpl)jl).getHisotryManager();
      if(hm != null)
        l = hm.getHistories(pJobId, pJobGroup, pOffset, pLength);
    }
    catch(SchedulingException e)
    {
      mLogger.log(Level.WARNING, "Error occurred while getting histories.", e);
      l = new ArrayList();
    }
    return l;
  }

  /**
   * <p>Suspends the registered job.
   */
  public void suspend(String pJobId, String pJobGroup)
    throws SchedulingException
  {
    try
    {
      // Quartz's pauseJob pauses every trigger of the job, so getStatus reports it as paused until
      // resume is called.
      mScheduler.pauseJob(pJobId, pJobGroup);
    }
    catch(SchedulerException e)
    {
      throw new SchedulingException(e);
    }
  }

  /**
   * <p>Resumes the registered job.
   */
  public void resume(String pJobId, String pJobGroup)
    throws SchedulingException
  {
    try
    {
      // Resuming lets the job's triggers fire again; for a paused cron trigger, Quartz's misfire
      // handling decides what happens to the runs missed while paused.
      mScheduler.resumeJob(pJobId, pJobGroup);
    }
    catch(SchedulerException e)
    {
      throw new SchedulingException(e);
    }
  }

  /**
   * Returns the job information for passed in job seach parameters.
   */
  public JobInfo getJobInfo(String pJobId, String pReportUrl,
    String pUsername, String pJobGroup,
    String pOrderByColumn, boolean pIsAscending, int pStartIndex, int pMaxReturnDataSize,
    List<oracle.xdo.service.scheduling.FilterInfo> filters)
      throws ProcessingException
    {
     // Always returns null, whatever the arguments.
     return null;
     }

  public void updateJobData(String pJobName, String pJobGroup, Class pJobClass,
    Properties pProps) throws SchedulingException
  {
    try
    {
      // A job that does not exist gives a null JobDetail; the following putAll then throws and the
      // error is wrapped below.
      JobDetail jd = mScheduler.getJobDetail(pJobName + "", pJobGroup);
      jd.getJobDataMap().putAll(pProps);
      // The second argument lets the stored JobDetail be replaced, so the merged data map is saved
      // under the same name and group; existing keys not in pProps are kept.
      mScheduler.addJob(jd, true);
    }
    catch(Exception e)
    {
      ProcessorUtil.logException("QuartzSchedulingServiceImpl.updateJobData","Failed to update job." + " JOB_ID=" + pJobName);
      SchedulingException se = new SchedulingException(e);
      // The stack trace is reset to this method before the wrapped exception is thrown; the
      // failure is also logged with the job id.
      se.fillInStackTrace();
      throw se;
    }
  }

  public void updateSchedule(String pJobName, String pJobGroup,
    Date pStartDate, Date pEndDate, Recurrence recurrence
   ) throws SchedulingException
  {
    Trigger newTr = null;
    try
    {
      // The current trigger is read, but the new schedule is built only from the arguments.
      Trigger oldTr = mScheduler.getTrigger(pJobName, pJobGroup);
      // A Recurrence gives a cron trigger between the two dates; without one, a SimpleTrigger
      // fires once, at pStartDate or as soon as possible if that is null, and pEndDate is not
      // used.
      if(recurrence != null)
      {
        newTr = new CronTrigger(pJobName, pJobGroup, pJobName,
                                           pJobGroup, pStartDate,
                                           pEndDate, recurrence.getCronExpression());
      }
      else
      {
        if(pStartDate == null)
        {
          newTr = new SimpleTrigger(pJobName, pJobGroup);
        }
        else
        {
          newTr = new SimpleTrigger(pJobName, pJobGroup, pStartDate);
        }
        newTr.setJobName(pJobName);
        newTr.setJobGroup(pJobGroup);
      }
      // Quartz replaces the trigger named pJobName in pJobGroup with the new one; trigger and job
      // share that name, as set up by schedule.
      mScheduler.rescheduleJob(pJobName, pJobGroup, newTr);
    }
    catch(Exception e)
    {
      ProcessorUtil.logException("QuartzSchedulingServiceImpl.updateSchedule","Failed to update job schedule." + " JOB_ID=" + pJobName);
      SchedulingException se = new SchedulingException(e);
      se.fillInStackTrace();
      throw se;
    }
  }

  /**
   * The boolean that Quartz's deleteJob returns is not checked, so a job that does not exist still
   * yields true.
   */
  public boolean deleteJob(String pJobName, String pJobGroup)
    throws SchedulingException {
    try{
      // Failures are logged and the method returns false.
      mScheduler.deleteJob(pJobName, pJobGroup);
    }
    catch(SchedulerException e) {
      oracle.xdo.common.log.Logger.log("failed to update job:"+ pJobName);
      return false;
    }
    return true;
  }

  private Vector composeJobsFilter(List<oracle.xdo.service.scheduling.FilterInfo> filters) {
    Vector uiFilters = new Vector();
    // Turns each filter into an Object[] of column name, operator and first value, skipping
    // filters whose first value is an empty string.
    for(int l = 0; l < filters.size(); l++) {
      oracle.xdo.service.scheduling.FilterInfo comp =
        filters.get(l);

      String colName = comp.getColumnName(), operator = comp.getOp();
      String compStr = (String)comp.getValues().get(0);

      // Known column names are swapped for the underscore-prefixed names listed here; other names
      // pass through as they are.
      if(colName == "scope")     colName = "_scope";
      if(colName == "OWNER")     colName = "_owner";
      if(colName == "STATUS")    colName = "_status";
      if(colName == "USER_JOB_NAME")   colName = "_jobName";
      if(colName == "REPORT_URL")      colName = "_reportName";
      if(colName == "START_DATE")      colName = "_startTime";
      if(colName == "END_DATE")        colName = "_endTime";


      if(comp != null && compStr.length() > 0) {
        uiFilters.add(new Object[]{colName, operator, compStr});
      }
    }

    return uiFilters;
  }

  /**
   * Tests one job row against one filter and returns false for an unknown column or operator; any
   * exception, such as a null field or a date that does not parse, is swallowed and also gives
   * false.
   */
  private boolean jobMatchesFilter(XmlpSchedJobInfo jobinfo, oracle.xdo.service.scheduling.FilterInfo comp) {
    boolean matches = false;
    String colName = comp.getColumnName(), operator = comp.getOp();
    String compStr = (String)comp.getValues().get(0);

    try {
   // USER_JOB_NAME is matched case-sensitively as a column name, while every later column name is
   // compared ignoring case; the value comparisons below ignore case for both Equals and Contains.
   if (colName.equals("USER_JOB_NAME")) {
    String userJobName = jobinfo.getUserJobName();
    if(operator.equalsIgnoreCase("Equals")) {
        if(userJobName.equalsIgnoreCase(compStr)) matches = true;
    }
    else if(operator.equalsIgnoreCase("Contains")) {
        if(userJobName.toLowerCase().contains(compStr.toLowerCase())) matches = true;
    }

            return matches;
    }
 if (colName.equalsIgnoreCase("REPORT_URL")) {
    String reportName = jobinfo.getReportUrl();
    if(operator.equalsIgnoreCase("Equals")) {
        if(reportName.equalsIgnoreCase(compStr)) matches = true;
    }
    else if(operator.equalsIgnoreCase("Contains")) {
        if(reportName.toLowerCase().contains(compStr.toLowerCase())) matches = true;
    }

            return matches;
    }
    if (colName.equalsIgnoreCase("START_DATE")) {
      Date startDate = jobinfo.getStartDate();
      // Filter dates use month-day-year, a dash, then a 12-hour time with seconds and an AM/PM
      // marker; a start date is compared to the millisecond, so Equals only matches when the
      // stored date has no fraction of a second.
      DateFormat datefmt = new SimpleDateFormat("MM-dd-yyyy-hh:mm:ss a");

      Date compDate = datefmt.parse(compStr);
      if(operator.equalsIgnoreCase("Equals Or Later Than")) {
        if(startDate.after(compDate) || startDate.equals(compDate)) matches = true;
      }
      else if(operator.equalsIgnoreCase("Equals")) {
        if(startDate.equals(compDate)) matches = true;
      }
      else if(operator.equalsIgnoreCase("Later Than")) {
        if(startDate.after(compDate)) matches = true;
      }

            return matches;
    }
    if (colName.equalsIgnoreCase("END_DATE")) {
      Date endDate = jobinfo.getEndDate();
      // A job with no end date matches any END_DATE filter, whatever the operator.
      if(endDate == null) {
          matches = true;
          return matches;
      }
      DateFormat datefmt = new SimpleDateFormat("MM-dd-yyyy-hh:mm:ss a");

      Date compEndDate = datefmt.parse(compStr);
      if(operator.equalsIgnoreCase("Equals Or Earlier Than")) {
        if(endDate.before(compEndDate) || endDate.equals(compEndDate))
          matches = true;
      }
      else if(operator.equalsIgnoreCase("Equals")) {
        if(endDate.equals(compEndDate)) matches = true;
      }
      else if(operator.equalsIgnoreCase("Earlier Than")) {
        if(endDate.before(compEndDate)) matches = true;
      }

            return matches;
    }
    if (colName.equalsIgnoreCase("OWNER")) {
      String owner = jobinfo.getOwner();
      if(operator.equalsIgnoreCase("Equals")) {
        if(owner.equalsIgnoreCase(compStr)) matches = true;
      }
      else if(operator.equalsIgnoreCase("Contains")) {
        if(owner.toLowerCase().contains(compStr.toLowerCase()))
          matches = true;
      }

            return matches;
    }
    if (colName.equalsIgnoreCase("SCOPE")) {
      // A shared option of 'Y' counts as public; "All" matches every job, "Public" only shared
      // ones, and "Private" or "My" only unshared ones.
      boolean scope = (jobinfo.getSharedOption().charValue() == 'Y');
      if(compStr.equalsIgnoreCase("All")) {
        matches = true;
        return matches;
      }
      else if(compStr.equalsIgnoreCase("Public")) {
        if(scope) {
          matches = true;
          return matches;
        }
      }
      else if(compStr.equalsIgnoreCase("Private") || compStr.equalsIgnoreCase("My")) {
        if(!scope) {
          matches = true;
          return matches;
        }
      }
    }
    // A status value of "A" matches every job, "S" matches rows with status 'H', and "F" matches
    // rows with status 'P'; any other value matches nothing.
    if (colName.equalsIgnoreCase("STATUS")) {
      char status = jobinfo.getStatus();

      if(!compStr.equalsIgnoreCase("A")) {
          if(compStr.equalsIgnoreCase("S")) {
            if(status == 'H') {
              matches = true;
          return matches;
            }
          }
      else if(compStr.equalsIgnoreCase("F")) {
        if(status == 'P') {
          matches = true;
          return matches;
        }
          }
        }
        else {
        matches = true;
        return matches;
          } 
      }
      } catch ( Exception e ){}
    // Also reached when a SCOPE filter does not match, since the STATUS test cannot hold for that
    // column.
    return matches;
  }

  public boolean reportHasActiveJobs(String reportUrl)
    throws ProcessingException {
    boolean hasActiveJobs = false;
    // Builds one REPORT_URL Equals filter, so a row counts only when its report URL equals
    // reportUrl, ignoring case.
    List<oracle.xdo.service.scheduling.FilterInfo> filters = new ArrayList<oracle.xdo.service.scheduling.FilterInfo>();
    List<String> values = new ArrayList<String>();
    values.add(reportUrl);
    oracle.xdo.service.scheduling.FilterInfo filter = new oracle.xdo.service.scheduling.FilterInfo("REPORT_URL", "Equals", values);
    filters.add(filter);
    
    try {
      // True when getJobs returns at least one row for the report. A null result, or any other failure, becomes a
      // ProcessingException that carries only the message.
      DataList jobList = (DataList)getJobs(null, null, null, null, null, false, 0, 50, filters, null, null);
      // getJobs gets no toplinkFilters here, so the rows are checked one by one against the filter
      // and the loop stops at the first match.
      for (int i = 0; i < jobList.size() && !hasActiveJobs; i++) {
        if (jobMatchesFilter((XmlpSchedJobInfo)jobList.get(i), filter)) {
          hasActiveJobs = true;
        }
      }
    } catch (Exception e) {
      ProcessorUtil.logException("QuartzSchedulingServiceImpl: reportHasActiveJobs: ", "Error while getting joblist");
      throw new ProcessingException(e.getMessage());
    }
    
    return hasActiveJobs;
  }
}
