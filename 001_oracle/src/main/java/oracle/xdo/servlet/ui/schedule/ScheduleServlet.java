/*
 * Handles the report scheduling page: GET and POST both go to doPost, which renders the schedule
 * JSP, renders a download page, or, when a "submitted" parameter is present, turns the submitted
 * form into a job. scheduleJob drives that path. It calls the parse helpers in a fixed order to
 * fill one Properties object with job, parameter, trigger, delivery, notification and timing
 * values, checks the user's schedule privilege, stores a JobInfo record through the data handler,
 * and then registers or updates the job with the scheduling service. The delivery service is held
 * in a static field built lazily from the delivery config, and date, weekday and month checks
 * refuse schedules that could not fire. Each outcome is reported back to the page as a plain-text
 * message.
 */
package oracle.xdo.servlet.ui.schedule;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.xdo.common.io.IOUtil;
import oracle.xdo.common.log.Logger;
import oracle.xdo.enterpriseScheduler.admin.SchedulerAdminWrapper;
import oracle.xdo.enterpriseScheduler.bursting.deliveryChannels.DeliveryChannel;
import oracle.xdo.enterpriseScheduler.bursting.deliveryChannels.Email;
import oracle.xdo.enterpriseScheduler.bursting.deliveryChannels.FTP;
import oracle.xdo.enterpriseScheduler.bursting.deliveryChannels.Fax;
import oracle.xdo.enterpriseScheduler.bursting.deliveryChannels.Print;
import oracle.xdo.enterpriseScheduler.bursting.deliveryChannels.WebDav;
import oracle.xdo.enterpriseScheduler.util.ProcessorUtil;
import oracle.xdo.service.delivery.DeliveryService;
import oracle.xdo.service.delivery.impl.DeliveryServiceImpl;
import oracle.xdo.service.scheduling.Recurrence;
import oracle.xdo.service.scheduling.SchedulerUtil;
import oracle.xdo.service.scheduling.SchedulingException;
import oracle.xdo.service.scheduling.SchedulingService;
import oracle.xdo.service.scheduling.Status;
import oracle.xdo.service.scheduling.impl.ess.EssSchedulingServiceImpl;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.ReportHelper;
import oracle.xdo.servlet.SystemProperties;
import oracle.xdo.servlet.dataengine.DataProcessorFactory;
import oracle.xdo.servlet.init.ReInitializeService;
import oracle.xdo.servlet.init.ReInitializeServiceFactory;
import oracle.xdo.servlet.monitor.ScheduledReportRequestEvent;
import oracle.xdo.servlet.resources.ConfigProvider;
import oracle.xdo.servlet.resources.ResourceNotFoundException;
import oracle.xdo.servlet.resources.XdoProfileService;
import oracle.xdo.servlet.resources.XdoProfileServiceFactory;
import oracle.xdo.servlet.scheduler.Constants;
import oracle.xdo.servlet.scheduler.DataHandler;
import oracle.xdo.servlet.scheduler.DataHandlerFactory;
import oracle.xdo.servlet.scheduler.DataList;
import oracle.xdo.servlet.scheduler.ExceptionUtil;
import oracle.xdo.servlet.scheduler.JobInfo;
import oracle.xdo.servlet.scheduler.ProcessingException;
import oracle.xdo.servlet.scheduler.SchedulingServiceFactory;
import oracle.xdo.servlet.scheduler.Util;
import oracle.xdo.servlet.scheduler.XDOJob;
import oracle.xdo.servlet.security.Privilege;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.TimeZoneBean;
import oracle.xdo.servlet.ui.TimeZoneUtil;
import oracle.xdo.servlet.ui.UIUtils;
import oracle.xdo.servlet.ui.admin.delivery.DeliveryConfigHandler;
import oracle.xdo.servlet.ui.scheduler.RenderingUtil;
import oracle.xdo.servlet.util.Utils;

/**
 * Implementing Constants lets the mode names such as MODE and MODE_DOWNLOAD be used unqualified.
 * The two static fields are shared by every instance of the servlet and by every request it
 * serves.
 */
public class ScheduleServlet extends HttpServlet implements Constants
{
    /**
     * Built on first use by initDelivery through getDeliveryService. It stays null while the
     * delivery config cannot be read, so each later call tries again.
     */
    private static DeliveryService sDeliveryService = null;
    /**
     * Filesystem root of the web application. It is set in init only after the global context has
     * been initialized, and stays null otherwise.
     */
    private static String sAppRootPath = null;

    /**
     * Asks the scheduler admin wrapper singleton whether a scheduler has been configured.
     */
    public static boolean isSchedulerConfigured()
    {
        return SchedulerAdminWrapper.get().isSchedulerConfigured();
    }

    public void init() throws ServletException
    {
        super.getServletConfig();
        // Registers this servlet with the reinitialize service. Registration is skipped when the
        // factory has no service to give.
        ReInitializeService reinitService =
            ReInitializeServiceFactory.getInstance().getService();
        if(reinitService != null)
            reinitService.add(this);
        // The scheduling service and the application root path are only touched once the global
        // context reports that it is initialized. Before that, the servlet starts without them,
        // and getSchedulingService is called again on demand later.
        if (GlobalContext.isInitilized()) {
            getSchedulingService();
            sAppRootPath = Utils.getRealPath(getServletContext(), "/");
        }        
    }
    /**
     * Reads the delivery config stream from the config provider, passes it through
     * DeliveryConfigHandler.decryptPassword, and builds the shared DeliveryServiceImpl from the
     * result. Any failure while building is wrapped in a ServletException, and the stream is
     * closed in every case.
     */
    static void initDelivery() throws ServletException
    {
        /*
         *  check if admin config exists
         */
        ConfigProvider provider = GlobalContext.getConfigProvider();
        InputStream in = null;
        try
        {
            in = provider.getDeliveryConfig();
        }
        catch (ResourceNotFoundException e)
        {
            throw new ServletException("Scheduling service could not startup because the delivery config file (Admin/Delivery/xdodelivery.cfg) not found.");
        }

        // A null stream is treated the same as a missing resource and produces the same startup
        // error.
        if (in == null)
            throw new ServletException("Scheduling service could not startup because the delivery config file (Admin/Delivery/xdodelivery.cfg) not found.");

        try
        {
            sDeliveryService = 
                new DeliveryServiceImpl(DeliveryConfigHandler.decryptPassword(in));
        }
        catch (Exception e)
        {
            throw new ServletException(e);
        }
        finally
        {
            // Errors while closing are swallowed so that they cannot replace an exception already
            // thrown from the try block.
            if (in != null)
            {
                try { in.close(); } catch (Exception ignore) {}
                in = null;
            }
        }
    }

    /**
     * Nothing is cached here. Each call goes through SchedulingServiceFactory, so scheduleJob asks
     * for the service again every time it uses it.
     */
    public static SchedulingService getSchedulingService()
    {
        return SchedulingServiceFactory.getSchedulingService();
    }

    /**
     * Lazy accessor that initializes the delivery service on the first call. A ServletException is
     * logged rather than propagated, so callers get null back when the config is missing or cannot
     * be built.
     */
    public static DeliveryService getDeliveryService()
    {
        if ( sDeliveryService == null )
        {
            try
            {
                initDelivery();
            }
            catch ( ServletException e )
            {
                Logger.log( e);
            }
        }

        return sDeliveryService;
    }    

    /**		
     * Standard method which is required to implement the servlet.		
     *		
     * @param req javax.servlet.http.HttpServletRequest		
     * @param res javax.servlet.http.HttpServletResponse		
     * @exception ServletException		
     * @exception IOException		
     */		
    public void doGet(HttpServletRequest req, HttpServletResponse res)		
        throws ServletException, IOException		
    {		
        // GET and POST share one code path, so both form submission and page display work with
        // either method.
        doPost(req, res);		
    }		
		
		
    /**		
     * Standard method which is required to implement the servlet.		
     *		
     * @param req javax.servlet.http.HttpServletRequest		
     * @param res javax.servlet.http.HttpServletResponse		
     * @exception ServletException		
     * @exception IOException		
     */		
    public void doPost(HttpServletRequest req, HttpServletResponse res)		
        throws ServletException, IOException		
    {		
        // Every request resets these three session flags to FALSE before anything else runs,
        // whichever branch follows.
        HttpSession session = req.getSession();
        session.setAttribute("_can_create_report",Boolean.FALSE);
        session.setAttribute("_can_create_folder",Boolean.FALSE);
        session.setAttribute("_can_save",Boolean.FALSE);
        
        // A submitted form is scheduled here. Failures arrive as ProcessingException and are
        // rendered as plain-text error text. On success, scheduleJob writes its own message.
        if (req.getParameter("submitted") != null)
        {
            try 
            {
                scheduleJob(req, res);                
            } 
            // schedule failed, show error message
            catch (ProcessingException e) 
            {
                // Together, the three cache headers keep both HTTP/1.0 and HTTP/1.1 clients and
                // proxies from caching the result text.
                res.setContentType("text/plain; charset=UTF-8");
                res.setHeader("Cache-Control", "no-cache");
                res.setHeader("Pragma", "no-cache");
                res.setDateHeader("Expires", 0);
                
                PrintWriter writer = null;	
                // If the writer cannot be obtained, the failure message is dropped silently, and
                // only the log lines below still record the end of scheduling.
                try		
                {		
                    writer = res.getWriter();		
                }		
                catch (IOException ex)	
                {}		
                if (writer != null)		
                {		
                    // The localized prefix is joined with the exception's localized message. For
                    // example, a weekly schedule with no day ticked produces "Job submission
                    // failed : Day is not selected."
                    writer.write(NLSUtils.getString(req, "JOB_SUBMIT_FAIL", "Job submission failed") + " : " + e.getLocalizedMessage());
                    writer.close();		
                }		   
                ProcessorUtil.logStatement(this, "ScheduleServlet.scheduleJob", "send failure message back to UI");
                ProcessorUtil.logProcedure(this, "ScheduleServlet.scheduleJob", "end");                
            }
            
            // redirect back to the referring page if one was given
            String referrer = req.getParameter("referrer");
            // The referrer is first cleaned of script content and CR/LF characters. It is then
            // used only if isSameSiteTarget accepts it, so a redirect can go to a relative path or
            // to this server's own host name, but not to any other host.
            if ( referrer != null && referrer.length() > 0 )
            {
                referrer = UIUtils.cleanXss(referrer);
                referrer = UIUtils.removeCrLf(referrer);
                if (isSameSiteTarget(req, referrer))
                    res.sendRedirect(referrer);
            }
        }
        else if (MODE_DOWNLOAD.equals(req.getParameter(MODE)))
            RenderingUtil.renderDownloadPage(req, res, getServletConfig());
        else
        {
            res.setContentType("text/html;charset=UTF-8");
            req.getRequestDispatcher("/schedule/schedule.jsp").include(req, res);	
        }
    }

    /**
     *
     * @param req
     * @param res
     */
    private void scheduleJob(HttpServletRequest req, HttpServletResponse res) throws ProcessingException 
    {
        // Builds and submits a job from the form. Order matters. Job properties are parsed first
        // so that username and report_url exist for validateUser. Delivery is parsed before
        // notification and scheduling. The Date, Recurrence and custom-date objects that
        // parseSchedulingProperties puts into props are pulled out again below, before props
        // reaches the scheduling service. On completion a success text is written. Every
        // validation or scheduling failure leaves as a ProcessingException for doPost to render.
        ProcessorUtil.logProcedure(this, "ScheduleServlet.scheduleJob", "begin");
        // get action and job_id parameters, used for update jobs
        String action = req.getParameter("action");
        String jobIdStr = req.getParameter("jobid");
        // Update mode needs both action=update (in any case) and a non-empty jobid. For example,
        // action=UPDATE with jobid=42 is an update, while action=update with no jobid submits a
        // new job. The helpers unbox this Boolean to skip their past-start-date checks for
        // updates.
        Boolean bUpdateJob = (action != null) && action.equalsIgnoreCase("update") && (jobIdStr != null && !jobIdStr.equals(""));
        
        ProcessorUtil.logStatement(this, "ScheduleServlet.scheduleJob", "action=" + action);
        ProcessorUtil.logStatement(this, "ScheduleServlet.scheduleJob", "job_id=" + jobIdStr);
        
        //get report properties from request
        Properties props = new Properties();
        // output_formats is a JSON array of delivery channels. parseDeliveryProperties parses it,
        // and it is also stored raw as OUTPUTS in the control properties.
        String layouts = req.getParameter("output_formats"); 
        ProcessorUtil.logStatement(this, "ScheduleServlet.scheduleJob", "layouts=" + layouts);
        parseJobProperties(req, props);   
        ProcessorUtil.logStatement(this, "ScheduleServlet.scheduleJob","after parseJobProperties");              

        parseParameters(req, props);
        ProcessorUtil.logStatement(this, "ScheduleServlet.scheduleJob","after parseParameters");   
        
        parseEventTrigger( req, props );
        ProcessorUtil.logStatement(this, "ScheduleServlet.scheduleJob","after parseTriggerParameters");
        // start to log the scheduling request.
        ScheduledReportRequestEvent event =
            new ScheduledReportRequestEvent(
                        props.getProperty("report_url"), 
                        props.getProperty("username"));
        
        // check if the user has valid privilege to schedule the job
        validateUser(props.getProperty("username"), props.getProperty("report_url"), props.getProperty("sendmode"), event);
        
        // By this point the monitoring event exists and the schedule privilege has been verified.
        // validateUser marks the event as errored before throwing, so a refused user never reaches
        // job creation.
        ProcessorUtil.logStatement(this, "ScheduleServlet.scheduleJob","after validateUser");
        // add role and organization name if they are specified.
		XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
		// The principal's EBS_CURRENT_RESP and EBS_CURRENT_ORG properties are copied as roleName
		// and orgId only when present. Otherwise those keys stay absent from props.
		if (user != null) 
		{
			String roleName = user.getProperty("EBS_CURRENT_RESP");
			if (roleName != null) 
				props.setProperty("roleName", roleName);

			String orgId = user.getProperty("EBS_CURRENT_ORG");
			if (orgId != null) 
				props.setProperty("orgId", orgId);		
		}
        
        //get delivery properties from request
        List<Destination> channelList = null;        
        // Bursting jobs skip delivery parsing entirely, leaving channelList null and CONTROL_XML
        // and layout_name unset. The same is_bursting test guards the control properties further
        // down.
        if ( !Boolean.parseBoolean(props.getProperty("is_bursting")) )
        {
        	channelList = parseDeliveryProperties(req, layouts, props);   
        	ProcessorUtil.logStatement(this, "ScheduleServlet.scheduleJob","after parseDeliveryProperties");
        }

        
        //get/set the notification parameters
        Properties notifProps = new Properties();
        // Notification settings are collected into their own Properties so they can be stored on
        // the JobInfo separately. They are also merged into props for the scheduler.
        parseNotificationProperties(req, notifProps);
        ProcessorUtil.logStatement(this, "ScheduleServlet.scheduleJob","after parseNotificaiton");
        props.putAll(notifProps);
        
        //get xdo params
        parseSchedulingProperties(req, props, bUpdateJob);   
        ProcessorUtil.logStatement(this, "ScheduleServlet.scheduleJob","after parseSchedulingProperties");
        //parse report url and create Properties         
        Properties reportProps = createReportProperties(props.getProperty("_xschurl"));
        ProcessorUtil.logStatement(this, "ScheduleServlet.scheduleJob","---report Properties:");
        ProcessorUtil.logStatement(this, "ScheduleServlet.scheduleJob",reportProps.toString());

        //insert job to db, get job id. 
        String scheduleDesc = (req.getParameter("sched_stype") == null ? "" : req.getParameter("sched_stype"));
        Recurrence recurrence = null;
        // The Recurrence object is taken out of props and held locally, then passed to the
        // scheduling service as a separate argument. Frequency 0 is the minutely case set by the
        // hourly form's minute increment, and it overrides the description with
        // sched_repeating_minute.
        if (props.get("recurrence") != null)
        {
            recurrence = (Recurrence) props.get("recurrence");
            ProcessorUtil.logStatement(this, "ScheduleServlet.scheduleJob","set recurring job");
            // Run every one minute needs to set the scheduleType (frequency 0 = minutely)
            if (recurrence.getFrequence() == 0)
            {
                scheduleDesc = "sched_repeating_minute";
            }
            props.remove("recurrence");
        }
        // 'O' marks a one-time run and 'R' a recurring one. Single runs and custom dates are both
        // one-time, because neither carries a Recurrence.
        char runType = recurrence == null ? 'O' : 'R'; 
        Date startDate = null;
        // start_date and end_date are Date objects placed by parseSchedulingProperties. Each is
        // removed from props after being read and passed on as a separate argument. A run-now
        // single schedule leaves start_date absent, so startDate stays null.
        if (props.get("start_date") != null)
        {
            startDate = (Date) props.get("start_date");
            ProcessorUtil.logStatement(this, "ScheduleServlet.scheduleJob","startDate=" + startDate.toString());
            props.remove("start_date");
        }
        Date endDate = null;
        if (props.get("end_date") != null)
        {
            endDate = (Date) props.get("end_date");
            ProcessorUtil.logStatement(this, "ScheduleServlet.scheduleJob","endDate=" + endDate.toString());
            props.remove("end_date");
        }

        // set xml for control table
        Properties controlProps = new Properties();
        // Non-bursting jobs carry their delivery setup in three control properties: the ROWSET
        // control XML, the raw output_formats JSON, and the Destination list serialized with Gson.
        // The TypeToken keeps the generic element type for that serialization.
        if ( !Boolean.parseBoolean(props.getProperty("is_bursting")) )
        {
        	controlProps.setProperty("CONTROL_XML", props.getProperty("CONTROL_XML"));
        	controlProps.setProperty("OUTPUTS", layouts);
        	
        	Gson gson = new Gson();
        	Type collectionType = new TypeToken<List<Destination>>(){}.getType();
        	
        	String channelStr = gson.toJson(channelList, collectionType);
        	
        	controlProps.setProperty("DESTINATIONS", channelStr);
        	ProcessorUtil.logStatement(this, "ScheduleServlet.scheduleJob", "bursting option = false");
        	ProcessorUtil.logStatement(this, "ScheduleServlet.scheduleJob", "channelStr=" + channelStr);
        }

        
        // for semantic layer data model, get input layout with content
        try {
	        // For a semantic-layer data model, the layout file named layout_name plus ".xpt" is
	        // read in the current UI locale, and its contents are stored as layout_string. Any
	        // failure here, including I/O, stops scheduling as a ProcessingException.
	        if ( DataProcessorFactory.isSemanticLayerDataModel(props.getProperty("report_url"))) {
	        	props.setProperty("layout_string", IOUtil.read(ReportHelper.getLayoutXML(props.getProperty("report_url"), props.getProperty("layout_name")+".xpt", 
	        									NLSUtils.getCurrentLocale(req))));
	        }
        } catch (Exception e) {
        	throw new ProcessingException(e);
        }
        DataHandler dh = DataHandlerFactory.getDataHandler();

        JobInfo jobinfo = new JobInfo();
        jobinfo.setJobType('S');
        jobinfo.setStatus('H');//  HOLDING, thus waiting for updating
        jobinfo.setJobGroup(props.getProperty("jobgroup"));
        jobinfo.setReportURL(props.getProperty("report_url"));
        jobinfo.setUsername(props.getProperty("username"));
        jobinfo.setUserJobName(props.getProperty("ujobname"));
        jobinfo.setUserDescription(props.getProperty("ujobdesc"));
        // The recurrence is stored in the expression format of the active scheduling service: an
        // RFC 2445 expression for the ESS implementation, and a cron expression for any other
        // implementation.
        if (recurrence != null)
        {
            Properties p = new Properties();
            if(SchedulingServiceFactory.getSchedulingService() instanceof EssSchedulingServiceImpl)
                p.put("RECURRENCE_EXPRESSION", recurrence.getRFC2445Expression());
            else
                p.put("RECURRENCE_EXPRESSION", recurrence.getCronExpression());
            jobinfo.setScheduleParameters(p);
        }
        jobinfo.setRunType(runType);
        if (startDate != null)
            jobinfo.setStartDate(startDate);
        if (endDate != null)
            jobinfo.setEndDate(endDate);
        //Custom date handling: set as a property of schedule parameters
        //The format is same as list.toString(), elements are separated by ',' with '[' and ']' around.
        if (props.get("custom_dates") != null && props.get("custom_dates") instanceof ArrayList)
        {
            Properties cDates = new Properties();
            cDates.setProperty("custom_dates",((List<Date>)props.get("custom_dates")).toString());
            jobinfo.setScheduleParameters(cDates);
        }
        // Set schedule parameters into schedule parameter props.
        Properties sp = jobinfo.getScheduleParameters();
        if ( sp == null )
            sp = new Properties();
        //find out all parameter names
        Map <String,String []> schedParamProp = new HashMap<String,String []> ();
        String scheduleParamStr = "";
        // Every request parameter whose name starts with sched_ is copied with all of its values.
        // This means form fields of schedule types other than the selected one are copied as well.
        Enumeration params = req.getParameterNames();
        while (params.hasMoreElements())
        {
            String pname = (String)params.nextElement();
            if ( pname.startsWith("sched_"))
            {
                String[] pvalues = req.getParameterValues(pname);
                schedParamProp.put(pname, pvalues);
            }
        }
        // add locale param to job schedule parameter;
        if ( schedParamProp.size() > 0 )
        {
			Locale uiLocale = NLSUtils.getCurrentLocale(req) == null ? 
					Locale.US : NLSUtils.getCurrentLocale(req);
            schedParamProp.put("sched_locale", new String[]{uiLocale.toString()});			
        }
        
        // add trigger parameters
        String trgName = props.getProperty("trigger_name","");
        // Trigger values are copied only when a trigger name was given. Double quotes in the two
        // parameter strings are replaced with the character \177 before JSON encoding. Runs and
        // wait default to "1" and "0".
        if ( trgName.length() > 0 )
        {
        	schedParamProp.put("trigger_name", new String[]{trgName});
        	schedParamProp.put("trigger_source", new String[]{props.getProperty("trigger_source")});
        	schedParamProp.put("trigger_dm_link", new String[]{props.getProperty("trigger_dm_link")});
        	schedParamProp.put("trigger_params", new String[]{props.getProperty("trigger_params","").replaceAll("\"", "\177")});
        	schedParamProp.put("trigger_param_displays", new String[]{props.getProperty("trigger_param_displays","").replaceAll("\"", "\177")});
        	schedParamProp.put("trigger_runs", new String[]{props.getProperty("trigger_runs","1")});
        	schedParamProp.put("trigger_wait", new String[]{props.getProperty("trigger_wait","0")});
        }
        
        //add save data option
        schedParamProp.put("save_data", new String[]{props.getProperty("save_data","false")});
        // insert schedule parameters into jobinfo.
        Gson gson = new Gson();
        Type sType = new TypeToken<Map<String, String[]>>(){}.getType();
        // The map is serialized as a JSON object of string arrays. For a minimal single-run form
        // this gives {"sched_stype":["sched_single"],"sched_locale":[...],"save_data":["false"]}.
        scheduleParamStr = gson.toJson(schedParamProp, sType);
        sp.put("SCHEDULE_PARAMETERS", scheduleParamStr);
        jobinfo.setScheduleParameters(sp);
        jobinfo.setScheduleDescription(scheduleDesc);
        jobinfo.setDeliveryDescription("");
        // put all the other parameters into jobInfo.
        jobinfo.setNotificationParameters(notifProps);
        jobinfo.setXschurl("");
        Properties paramProps = new Properties();
        // Report parameters are copied only when parseParameters found non-empty values for them.
        if ( props.getProperty("report_params") != null )
            paramProps.setProperty("report_params", props.getProperty("report_params"));
        if ( props.getProperty("report_param_displays") != null )
            paramProps.setProperty("report_param_displays", props.getProperty("report_param_displays"));
        jobinfo.setReportParameters(paramProps);
        jobinfo.setDeliveryParameters(controlProps);
        // is_bursting and isShared are always "true" or "false" strings here, because
        // setCheckboxProperty writes both states.
        jobinfo.setBursting(Boolean.parseBoolean(props.getProperty("is_bursting")));
        jobinfo.setBurstingParameters(null);
        jobinfo.setShared(Boolean.parseBoolean(props.getProperty("isShared")));
        jobinfo.setOwner(props.getProperty("username"));
        jobinfo.setIssuer(props.getProperty("username"));
        
        // add application path to props for scheduler
        props.put("APPLICATION_ROOT_PATH", SystemProperties.getProperty("APPLICATION_ROOT_PATH"));
        
        // whether this report is report set
        if ( SchedulerUtil.isReportSet(props.getProperty("report_url")) )
        	props.put("report_set", "true");
        
        ProcessorUtil.logStatement(this, "ScheduleServlet.scheduleJob","----jobInfo---");
        ProcessorUtil.logStatement(this, " -- ", "jobGroup=" + props.getProperty("jobgroup"));
        ProcessorUtil.logStatement(this, " -- ", "reportURL=" + props.getProperty("report_url"));
        ProcessorUtil.logStatement(this, " -- ", "userName=" + props.getProperty("username"));
        ProcessorUtil.logStatement(this, " -- ", "userJobName=" + props.getProperty("ujobname"));
        ProcessorUtil.logStatement(this, " -- ", "userjobDesc=" + props.getProperty("ujobdesc"));
        ProcessorUtil.logStatement(this, " -- ", "runType=" + runType);
        ProcessorUtil.logStatement(this, " -- ", "notificaitonProps=" + notifProps.toString());
        ProcessorUtil.logStatement(this, " -- ", "xschurl=");
        ProcessorUtil.logStatement(this, " -- ", "reportParameters=" + paramProps.toString());
        ProcessorUtil.logStatement(this, " -- ", "scheduleParameters=" + schedParamProp.toString());
        ProcessorUtil.logStatement(this, " -- ", "deliveryParameters=" + controlProps.toString());
        ProcessorUtil.logStatement(this, " -- ", "isShared=" + props.getProperty("isShared"));
        ProcessorUtil.logStatement(this, " -- ", "owner=" + props.getProperty("username"));
        ProcessorUtil.logStatement(this, " -- ", "issuer=" + props.getProperty("username"));
        ProcessorUtil.logStatement(this, "ScheduleServlet.scheduleJob", "application_root_path=" + SystemProperties.getProperty("APPLICATION_ROOT_PATH"));        
                
        // jobid starts at -1 and is replaced by each insert that succeeds. An insert that throws
        // is only logged, so the value from the previous pass, or -1 on the first pass, is the id
        // that gets scheduled.
        long jobid = -1;
        ProcessorUtil.logStatement(this, "ScheduleServlet.scheduleJob", "Submitting job...");
        // UPDATE job, based on job id
        if (bUpdateJob)
        {
            // get current job status
            DataList oldJobList = (DataList) getSchedulingService().getJob(jobIdStr);
            JobInfo oldJobInfo = null;
            // The existing job's status is carried over, so the updated record keeps it instead of
            // the HOLDING status set above.
            if (oldJobList != null && oldJobList.get(0) != null)
            {
                oldJobInfo = (JobInfo)oldJobList.get(0);
                jobinfo.setStatus(oldJobInfo.getStatus());
            }
            
            // A non-numeric jobid or a data handler failure is only logged and does not stop the
            // update. The scheduler update below runs either way, and only its failure is reported
            // to the user.
            try
            {
                jobinfo.setJobId(Integer.parseInt(jobIdStr));
                dh.updateJob(jobinfo);
            }
            catch (Exception e)
            {
                ProcessorUtil.logException("ScheduleServlet.scheduleJob", "datahandler.updateJob failed:" + e.getMessage() + ProcessorUtil.getStackTrace(e));
            }
            
            
            //Schedule job: Update Job
            try 
            {
                // The stored job data and then the timing are replaced under the same id and
                // group. The event records success only after both calls return.
                getSchedulingService().updateJobData(jobIdStr, props.getProperty("jobgroup"), XDOJob.class, props);
                getSchedulingService().updateSchedule(jobIdStr, props.getProperty("jobgroup"), startDate, endDate, recurrence);
                event.occurred();
            } 
            catch (Exception e) 
            {
                event.errored(e);
                Logger.log("Failed to update the job to the scheduler engine : [ID]=[" +
                           jobinfo.getJobId() + "] \n" + ExceptionUtil.getStackTrace(e), Logger.EXCEPTION);
                throw new ProcessingException(NLSUtils.getString(req, "ERROR_WHILE_SCHEDULING_JOB", "Error occurred while scheduling the job."));
            }                
        }
        // SUBMIT NEW JOB.
        else
        {
        //Schedule job
        ArrayList<Date> customDates = (ArrayList<Date>)props.get("custom_dates");
        props.remove("custom_dates");   // remove custom_dates to avoid collision during serialization/deserialization.
        // Runs one pass per custom date, or a single pass for every other schedule type. Each pass
        // inserts a new JobInfo record, so three custom dates give three separate job ids, each
        // scheduled as a one-time run at its own date.
        int num = 1;
        if (customDates!=null && customDates.size()>0)
            num = customDates.size();
        int d = 0;
        while (d < num)
        {
            // The event is cleared after each successful schedule, so every pass after the first
            // gets a fresh monitoring event of its own.
            if ( event == null )
                event = new ScheduledReportRequestEvent(
                            props.getProperty("report_url"), 
                            props.getProperty("username"));
            try
            {
                // For custom dates the same JobInfo is reused, with only its start date changed
                // before each insert.
                if (customDates != null)
                {
                    startDate = customDates.get(d);
                    jobinfo.setStartDate(startDate);
                    
                }
                ProcessorUtil.logStatement(this, "ScheduleServlet.scheduleJob", "before insert job");
                jobid = dh.insertJob(jobinfo);
                ProcessorUtil.logStatement(this, "ScheduleServlet.scheduleJob", "after insert job: " + jobid);
            }
            catch (Exception e)
            {
                Logger.log("ScheduleServlet.scheduleJob failed: datahandler.insertJob failed:" + ExceptionUtil.getStackTrace(e), Logger.EXCEPTION);
            }       
            // The id is written into props as a string before props is handed to the scheduling
            // service. The event's attributes are copied from the JobInfo.
            props.setProperty("jobid", jobid+"");            
            event.setAttributesFromJobInfo(jobinfo);
        try 
        {
            // schedule scheduledJob.
            if (runType == 'R')                
            {
                ProcessorUtil.logStatement(this, "ScheduleServlet.scheduleJob", "before call schedulingService.schedule: recurring");
                getSchedulingService().schedule(jobid+"", props.getProperty("jobgroup"), XDOJob.class, props, startDate, endDate, recurrence);
                ProcessorUtil.logStatement(this, "ScheduleServlet.scheduleJob", "end call schedulingService.schedule: recurring");
            }
            else
            {
                ProcessorUtil.logStatement(this, "ScheduleServlet.scheduleJob", "before call schedulingService.schedule: one time");
                getSchedulingService().schedule(jobid+"", props.getProperty("jobgroup"), XDOJob.class, props, startDate);
                ProcessorUtil.logStatement(this, "ScheduleServlet.scheduleJob", "after call schedulingService.schedule: one time");
            }
            event.occurred();
            event = null;
        } 
        catch (SchedulingException e) 
        {	
            // A scheduling failure stops the loop. Custom-date jobs scheduled on earlier passes
            // stay scheduled, and the error text includes the scheduler's own message.
            event.errored(e);
            Logger.log("Failed to schedule the job to the scheduler engine : [ID]=[" +
                       jobinfo.getJobId() + "] \n" + ExceptionUtil.getStackTrace(e), Logger.EXCEPTION);
            throw new ProcessingException(NLSUtils.getString(req, "ERROR_WHILE_SCHEDULING_JOB", "Error occurred while scheduling the job.") + " " + e.getMessage());
        }	
        d++;
        }
        }
        
        ProcessorUtil.logStatement(this, "ScheduleServlet.scheduleJob", "Succeeded to schedule the job : [ID]=[" +
                   jobinfo.getJobId() + "]");

        // The success message replaces {0} with the user's job name, for example Job "Sales"
        // successfully submitted. Only one message is written, even when several custom-date jobs
        // were created.
        res.setContentType("text/plain; charset=UTF-8");
        res.setHeader("Cache-Control", "no-cache");
        res.setHeader("Pragma", "no-cache");
        res.setDateHeader("Expires", 0);

        PrintWriter writer = null;	
        try		
        {		
            writer = res.getWriter();		
        }		
        catch (IOException e)	
        {}		
        if (writer != null)		
        {		
            String[] token = new String[1];	
            token[0] = jobinfo.getUserJobName();	
            writer.write(NLSUtils.getString(req, "JOB_SUCCESSFULLY_SUBMITTED", "Job \"{0}\" successfully submitted", token));		   
            writer.close();		
        }		   
        ProcessorUtil.logStatement(this, "ScheduleServlet.scheduleJob", "send success message back to UI");
        ProcessorUtil.logProcedure(this, "ScheduleServlet.scheduleJob", "end");
    }
    
    private static Properties createReportProperties(String xschurl)
    {
        // Turns the name and value pairs that ScheduleUtil extracts from the URL into Properties.
        // A name seen more than once has its values joined with '|'; for example, pairs
        // (region,EU) and (region,US) give region=EU|US.
        Properties reportProps =  new Properties();
        long jobid = 0;
        String[][] prms = ScheduleUtil.parseReportParameters(xschurl);
        for (int i=0;i<prms.length;i++)
        {
            if (reportProps.getProperty(prms[i][0]) != null)
                reportProps.setProperty(prms[i][0], reportProps.getProperty(prms[i][0]) + '|' + prms[i][1]);
            else
                reportProps.setProperty(prms[i][0], prms[i][1]);
        }
        return reportProps;
    }
    /**
     * 
     * @param req
     * @param props
     */
    private static void parseParameters(HttpServletRequest req, Properties props)
    {
        // Only non-empty values are stored, so an empty report_params field leaves the key absent
        // rather than set to an empty string.
        String params = req.getParameter("report_params");
        if (params != null && params.length() > 0)
        {
            props.setProperty("report_params", params);
        }
        String paramsDisplay = req.getParameter("report_param_displays");
        if (paramsDisplay != null && paramsDisplay.length() > 0)
        {
            props.setProperty("report_param_displays", paramsDisplay);
        }
    }
    /**
     * 
     * @param req
     * @param props
     */
    private static void parseEventTrigger(HttpServletRequest req, Properties props)
    {
        // Trigger settings are read only when trigger_name is non-empty. trigger_source is copied
        // as given. The remaining trigger fields are copied only when non-empty, which leaves
        // scheduleJob to apply its defaults for runs and wait.
        String trgName = req.getParameter("trigger_name");
        if (trgName != null && trgName.length() > 0)
        {
            props.setProperty("trigger_name", trgName);
            String trgSource = req.getParameter("trigger_source");
            props.setProperty("trigger_source", trgSource);
            String trgDmUrl = req.getParameter("trigger_dm_link");
            if ( trgDmUrl != null && trgDmUrl.length() > 0 )
                props.setProperty("trigger_dm_link", trgDmUrl);
            String trgParams = req.getParameter("trigger_params");
            if ( trgParams != null && trgParams.length() > 0 )
                props.setProperty("trigger_params", trgParams);
            String trgParamDisplays = req.getParameter("trigger_param_displays");
            if ( trgParamDisplays != null && trgParamDisplays.length() > 0 )
                props.setProperty("trigger_param_displays", trgParamDisplays);
            String trgRuns = req.getParameter("trigger_runs");
            if ( trgRuns != null && trgRuns.length() > 0 )
                props.setProperty("trigger_runs", trgRuns);
            String trgWait = req.getParameter("trigger_wait");
            if ( trgWait != null && trgWait.length() > 0 )
                props.setProperty("trigger_wait", trgWait);
        }
    }
   
    /**
     *
     */
    private static void parseJobProperties(HttpServletRequest req, Properties props) throws ProcessingException 
    {
        // Both jobgroup and username come from the session user, so all of a user's jobs share one
        // group named after that user.
        props.setProperty("jobgroup", ScheduleUtil.getUsername(req));
        props.setProperty("username", ScheduleUtil.getUsername(req));
        
        String rName = req.getParameter("ujobname");
        // The job name is refused unless its trimmed value equals what UIUtils.cleanXss returns
        // for it. Any name the cleaner would alter therefore fails.
        if ( !rName.trim().equals(UIUtils.cleanXss(rName)) )
        	throw new ProcessingException(NLSUtils.getString(req, "WRONG_JOB_NAME", "Job Name contains invalid characters."));
		
        // With a null default, a missing or empty parameter leaves the key unset. ujobdesc
        // defaults to the empty string, and ujobname to the name just checked.
        setProperty(req, props, "report_url", null);
        setProperty(req, props, "ujobname", rName);
        setProperty(req, props, "ujobdesc", "");
        setProperty(req, props, "_xschurl", null);
        
        Locale jobLocale = NLSUtils.getCurrentLocale(req) == null ? 
        		Locale.US : NLSUtils.getCurrentLocale(req);
        props.setProperty("job_locale", jobLocale.toString());
        
    	// job_tz is the session's chosen zone from the user's time-zone list, or the JVM default
    	// when none is chosen. Only the zone's ID string is stored.
    	List<TimeZoneBean> tzList = TimeZoneUtil.getTimeZone(req);
    	TimeZoneBean sessionTimeZone = ScheduleUtil.getSessionTimeZone(req, tzList);
        TimeZone timezone = (sessionTimeZone == null) ? TimeZone.getDefault() : TimeZone.getTimeZone(sessionTimeZone.getTimeZoneId());        
        props.setProperty("job_tz", timezone.getID());
        
        setProperty(req, props, "sendmode", null);
        // Each checkbox is always written as "true" or "false", so these keys exist even when the
        // box was not ticked.
        setCheckboxProperty(req, props, "isShared");
        setCheckboxProperty(req, props, "is_bursting");
        setCheckboxProperty(req, props, "is_mergeoutput");
        setCheckboxProperty(req, props, "is_bookBinder");
        setCheckboxProperty(req, props, "use_utf8");
        setCheckboxProperty(req, props, "save_data");
        
        // build the job history URL from the request URL and context path
        String schurl = req.getRequestURL().toString();                                                                                                                                                     
        schurl= schurl.substring(0, schurl.indexOf("/",schurl.indexOf("://")+3)) + req.getContextPath() + "/servlet/viewHistory";
        // When the URL contains localhost, its first occurrence is replaced by the local machine's
        // host name. If the lookup fails, localhost is kept.
        if (schurl.indexOf("localhost") > 0)
        {
            try
            {
                InetAddress addr = InetAddress.getLocalHost();
                String hostname = addr.getHostName();
                schurl = schurl.replaceFirst("localhost", hostname);
            }
            catch (UnknownHostException ex)
            { }//system will display 'localhost' instead of real hostname
        }
        props.setProperty("schurl",schurl);
        
        // DEBUG_LEVEL is passed through to the job only when the global context defines one.
        if ( GlobalContext.getProperty("DEBUG_LEVEL") != null )
        {
        	props.setProperty("DEBUG_LEVEL", GlobalContext.getProperty("DEBUG_LEVEL"));
        }
    }
    
    /**
     *
     * @param req
     * @param props
     */
    private static void parseNotificationProperties(HttpServletRequest req, Properties props)
    {
        Properties notificationProps = new Properties();
        // Writes into the props argument. Email notification is kept only when notify_to is
        // non-empty. HTTP notification is kept only when a server is named and at least one of its
        // four conditions is ticked. In each refused case a statement is logged and none of that
        // channel's keys are written.
        if(isChecked(req, "http_notification") || isChecked(req, "email_notification"))
        {
            /* parse email props*/
            if(isChecked(req, "email_notification"))
            {
                //Only notify_to is required
                if(isEmpty(req, "notify_to"))
                {
                    Logger.log("Notification email address is not set. Email notification is disabled.", Logger.STATEMENT);
                }
                else 
                {
                    // notify_to is copied as a single string, exactly as entered.
                    setProperty(req, props, "notify_to", null);
                    setCheckboxProperty(req, props, "email_notification");                
                    setCheckboxProperty(req, props, "notify_email_when_success");
                    setCheckboxProperty(req, props, "notify_email_when_warning");
                    setCheckboxProperty(req, props, "notify_email_when_failed");
                    setCheckboxProperty(req, props, "notify_email_when_skipped");
                }
            }
            /* parse notification props*/
            if (isChecked(req, "http_notification"))
            {
                if(isEmpty(req, "http_notification_server"))
                {
                    Logger.log("HTTP notification server is not defined. HTTP notification is disabled.", Logger.STATEMENT);
                }
                else if(!(
                        isChecked(req, "notify_http_when_success") || 
                        isChecked(req, "notify_http_when_warning") || 
                        isChecked(req,"notify_http_when_failed") || isChecked(req, "notify_http_when_skipped")))
                {
                    Logger.log("No condition is defined for HTTP notification. HTTP notification is disabled.", Logger.STATEMENT);
                }
                else
                {
                    setProperty(req, props, "http_notification_server", null);
                    setCheckboxProperty(req, props, "http_notification");
                    setCheckboxProperty(req, props, "notify_http_when_success");
                    setCheckboxProperty(req, props, "notify_http_when_warning");
                    setCheckboxProperty(req, props, "notify_http_when_failed");
                    setCheckboxProperty(req, props, "notify_http_when_skipped");
                    // The notification credentials are copied only when non-empty. Blank fields
                    // leave the keys absent.
                    setProperty(req, props, "notification_username", null);
                    setProperty(req, props, "notification_password", null);
                }
            }
        }
    }

    /**
     *
     */
    private static void parseSchedulingProperties(HttpServletRequest req, Properties props, Boolean bUpdateJob) throws ProcessingException {
        // Translates the sched_stype form into start and end dates, a Recurrence, or a list of
        // custom dates. These are stored as objects in props under start_date, end_date,
        // recurrence and custom_dates. Past start dates are refused only for new jobs, since
        // bUpdateJob lets an update keep one.
        Date startDate = null;
        Date endDate = null;

        String increments = null;
        String cronexp = null;
        Recurrence recurrence = null;
        
        Locale loc = NLSUtils.getCurrentLocale(req);
		// One formatter is built per call, using MEDIUM date and time styles in the request
		// locale. parseDateString makes it non-lenient and switches its time zone for each field
		// it parses.
		DateFormat formatter = 
				DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, loc);	
		
		// get schedule type
        String scheduleType = req.getParameter("sched_stype");
                
        // single run
        if (scheduleType.equals("sched_single")) 
        {
            // run at
            if (req.getParameter("sched_single_run_at").equals("sched_single_run_at_time")) 
            {
				startDate = 
						parseStartDate(req, "sched_single_run_at" + "start_datetime", formatter);
				if (startDate.before(new Date()) && !bUpdateJob) 
				{
					throw new ProcessingException(NLSUtils.getString(req, "ERROR_PAST_DATE", "Past date was specified for the Run Date."));
				}
            }
            // run now
            else 
            {
                startDate = null;
			}
        } 
        // set cron expression with calendar.
        else if (scheduleType.equals("sched_repeating_hourly")) 
        {
            // check end date is after start date
			startDate = 
					parseStartDate(req, scheduleType + "start_datetime", formatter);
			endDate = 
					parseEndDate(req, scheduleType + "end_datetime", formatter);
			// validateStartAndEndDate runs before any Recurrence is built, so a new repeating
			// schedule reaching this point has an end date in the future and not before its start.
			validateStartAndEndDate(req, startDate, endDate, bUpdateJob);

            // hour or minute increments, depending on the selected condition
            String cond = req.getParameter("sched_repeating_hourlyhour_condition_on");
            String hourlyIncrementStr = null;
            String minuteIncrementStr = null;
            // With condition "hour" only the hourly increment is read; any other value reads the
            // minute increment. Frequency 1 or 0 is set only if the chosen increment is non-empty.
            if ("hour".equals(cond))
            {            
                hourlyIncrementStr = req.getParameter("sched_repeating_hourlyincrements");
            }
            else
            {            
                minuteIncrementStr = req.getParameter("sched_repeating_minuteincrements");
            }            
            // The hour, minute and second of the start date seed the recurrence time fields. They
            // are read through a Calendar in the JVM's default time zone.
            Calendar c=Calendar.getInstance();
            c.setTime(startDate);
            
            //get recurrence and set start date
            recurrence = new Recurrence();
        
            //set properties of recurrence, except increments
            recurrence.setHours(c.get(Calendar.HOUR_OF_DAY)+"");
            recurrence.setMinutes(c.get(Calendar.MINUTE)+"");
            recurrence.setSeconds(c.get(Calendar.SECOND)+"");

            //set increments
            if(hourlyIncrementStr != null && hourlyIncrementStr.length() > 0)
            {
                recurrence.setHourIncrements(hourlyIncrementStr);
                recurrence.setFrequency(1); // hourly
            }
            else if(minuteIncrementStr!=null && minuteIncrementStr.length()>0)
            {
                recurrence.setMinutesIncrements(minuteIncrementStr);
                recurrence.setFrequency(0); // minutely
            }
            // The cron expression is computed here only for the log line at the end. scheduleJob
            // asks the Recurrence again for the expression it stores.
            cronexp = recurrence.getCronExpression();
            
        } 
        // repeating daily
        else if (scheduleType.equals("sched_repeating_daily")) 
        {        
            // check end date is after start date
			startDate = 
					parseStartDate(req, scheduleType + "start_datetime", formatter);
			endDate = 
					parseEndDate(req, scheduleType + "end_datetime", formatter);
			validateStartAndEndDate(req, startDate, endDate, bUpdateJob);

            // The daily increment is stored in the day-of-month increment field, so "every N days"
            // is expressed as a day-of-month step.
            increments = req.getParameter("sched_repeating_dailyincrements");
            Calendar c=Calendar.getInstance();
            c.setTime(startDate);
            
            recurrence = new Recurrence();        
        	recurrence.setFrequency(2); // daily

            recurrence.setMinutes(c.get(Calendar.MINUTE)+"");
            recurrence.setHours(c.get(Calendar.HOUR_OF_DAY)+"");
            recurrence.setSeconds(c.get(Calendar.SECOND)+"");
        
            recurrence.setDayOfMonthIncrements(increments);
            cronexp = recurrence.getCronExpression();
        } 
        // repeating weekly
        else if (scheduleType.equals("sched_repeating_weekly")) 
        {
            Vector<String> weekday = new Vector<String>();

            // check end date is after start date
			startDate = 
					parseStartDate(req, scheduleType + "start_datetime", formatter);
			endDate = 
					parseEndDate(req, scheduleType + "end_datetime", formatter);
			validateStartAndEndDate(req, startDate, endDate, bUpdateJob);

			increments = req.getParameter("sched_repeating_weeklyincrements");
            // Day codes are collected in Sunday-to-Saturday order from checkboxes named after the
            // schedule type plus the code, for example sched_repeating_weeklyMON.
            if (isChecked(req, scheduleType + "SUN")) 
            {
                weekday.add("SUN");
            }
            if (isChecked(req, scheduleType + "MON")) 
            {
                weekday.add("MON");
            }
            if (isChecked(req, scheduleType + "TUE")) 
            {
                weekday.add("TUE");
            }
            if (isChecked(req, scheduleType + "WED")) 
            {
                weekday.add("WED");
            }
            if (isChecked(req, scheduleType + "THU")) 
            {
                weekday.add("THU");
            }
            if (isChecked(req, scheduleType + "FRI")) 
            {
                weekday.add("FRI");
            }
            if (isChecked(req, scheduleType + "SAT")) 
            {
                weekday.add("SAT");
            }

            // must select at least 1 calendar day
            if (weekday.size() == 0) 
            {
                throw new ProcessingException(NLSUtils.getString(req, "ERROR_DAY_NOT_SELECTED", "Day is not selected."));
            }      
            // validateScheduleWeekDays refuses a selection whose days cannot occur between start
            // and end. For example, FRI alone is refused for a window from Monday 10:00 to
            // Wednesday 09:00.
            if (!validateScheduleWeekDays(weekday, startDate, endDate)) 
            {
                throw new ProcessingException(NLSUtils.getString(req, "ERROR_WEEKDAY_IS_NOT_WITHIN_RANGE", "Selected week days are not within start and end date range."));
            }

            Calendar c=Calendar.getInstance();
            c.setTime(startDate);
            
            recurrence = new Recurrence();
        
            recurrence.setFrequency(4); // weekly

            recurrence.setMinutes(c.get(Calendar.MINUTE)+"");
            recurrence.setHours(c.get(Calendar.HOUR_OF_DAY)+"");
            recurrence.setSeconds(c.get(Calendar.SECOND)+"");
        
            recurrence.setDayOfWeek(weekday);
            recurrence.setDayOfWeekIncrements(increments);
            cronexp = recurrence.getCronExpression();    
        } 
        // repeating monthly
        else if (scheduleType.equals("sched_repeating_monthly")) 
        {
        	Vector<String> months = new Vector<String>();
            //check month list
            recurrence = new Recurrence();        

            // check end date is after start date
			startDate = 
					parseStartDate(req, scheduleType + "start_datetime", formatter);
			endDate = 
					parseEndDate(req, scheduleType + "end_datetime", formatter);
			validateStartAndEndDate(req, startDate, endDate, bUpdateJob);

			increments = req.getParameter("sched_repeating_monthlyincrements");
            // Month codes are collected in January-to-December order from checkboxes named after
            // the schedule type plus the code, for example sched_repeating_monthlyJAN.
            if (isChecked(req, scheduleType + "JAN")) 
            {
                months.add("JAN");
            }
            if (isChecked(req, scheduleType + "FEB")) 
            {
                months.add("FEB");
            }
            if (isChecked(req, scheduleType + "MAR")) 
            {
                months.add("MAR");
            }
            if (isChecked(req, scheduleType + "APR")) 
            {
                months.add("APR");
            }
            if (isChecked(req, scheduleType + "MAY")) 
            {
                months.add("MAY");
            }
            if (isChecked(req, scheduleType + "JUN")) 
            {
                months.add("JUN");
            }
            if (isChecked(req, scheduleType + "JUL")) 
            {
                months.add("JUL");
            }
            if (isChecked(req, scheduleType + "AUG")) 
            {
                months.add("AUG");
            }
            if (isChecked(req, scheduleType + "SEP")) 
            {
                months.add("SEP");
            }
            if (isChecked(req, scheduleType + "OCT")) 
            {
                months.add("OCT");
            }
            if (isChecked(req, scheduleType + "NOV")) 
            {
                months.add("NOV");
            }
            if (isChecked(req, scheduleType + "DEC")) 
            {
                months.add("DEC");
            }

            // must select at least 1 calendar month
            if (months.size() == 0) 
            {
                throw new ProcessingException(NLSUtils.getString(req, "ERROR_MONTH_IS_NOT_SELECTED", "Month is not selected."));
            }
            
            // validateScheduleMonths refuses a selection in which no chosen month falls within the
            // active window. For example, JAN alone is refused for a window from 15 March to 10
            // May.
            if (!validateScheduleMonths(months, startDate, endDate)) 
            {
                throw new ProcessingException(NLSUtils.getString(req, "ERROR_MONTH_IS_NOT_WITHIN_RANGE", "Selected months are not within start and end date range."));
            }

            String dayCondition = req.getParameter("sched_repeating_monthlymonth_condition_on");
			String dayOfWeek = null;
			String dayOfMonth = null;
            Vector<String> daysOfWeek = new Vector<String> ();

			// In day-of-week mode the ordinal and the day become one cron-style day token: first
			// to fourth map to 1 to 4 and last maps to L, while SUN to SAT map to 1 to 7. For
			// example, second TUE gives 3#2 and last FRI gives 6L. The raw names are stored on the
			// Recurrence before conversion.
			if (dayCondition.equals("day_of_the_week")) 
            {
                String w = req.getParameter("sched_repeating_monthlyweek");                 
                recurrence.set_month_weekdaySeq(w);
                if("first".equals(w)) w="1";
                else if ("second".equals(w)) w = "2";
                else if ("third".equals(w)) w="3";
                else if ("fourth".equals(w)) w="4";
                else if ("last".equals(w)) w="L";
                String dw = req.getParameter("sched_repeating_monthlyday_of_the_week");
                recurrence.set_month_weekdayName(dw);
                if("SUN".equals(dw)) dw="1";
                if("MON".equals(dw)) dw="2";
                if("TUE".equals(dw)) dw="3";
                if("WED".equals(dw)) dw="4";
                if("THU".equals(dw)) dw="5";
                if("FRI".equals(dw)) dw="6";
                if("SAT".equals(dw)) dw="7";
                if("weekday".equals(dw)) dw="W";
                //only LW , 1W is allowed. m/w/fWdW is not allowed.
                if (dw.equals("W"))
                {
                    if(w.equals("L"))
                        dayOfMonth = "LW";
                    else if(w.equals("1"))
                        dayOfMonth = "1W";
                    else 
                        throw new ProcessingException(NLSUtils.getString(req, "ERROR_WEEKDAY_MUST_BE_FIRST_OR_LAST", "1st or Last are the only valid values for the Weekday option."));
                }
                else if (w.equals("L"))
                    dayOfWeek = dw + "L";
                else
                    dayOfWeek = dw + "#" + w;
                daysOfWeek.add(dayOfWeek);
            } 
            else 
            {                
                // In day-of-month mode the raw day value is used exactly as entered.
                dayOfMonth = req.getParameter("sched_repeating_monthlyday_of_the_month");
            }
            Calendar c=Calendar.getInstance();
            c.setTime(startDate);
            recurrence.setFrequency(5); // monthly

            recurrence.setMinutes(c.get(Calendar.MINUTE)+"");
            recurrence.setHours(c.get(Calendar.HOUR_OF_DAY)+"");
            recurrence.setSeconds(c.get(Calendar.SECOND)+"");
            
            // Only one of day-of-month or day-of-week is set. The W forms and day-of-month mode
            // set dayOfMonth; the other day-of-week cases set the single day token.
            if(dayOfMonth != null)
                recurrence.setDayOfMonth(dayOfMonth);
            else
                recurrence.setDayOfWeek(daysOfWeek);

            recurrence.setMonths(months);
            cronexp = recurrence.getCronExpression();
        } 
        // repeating Annually
        else if (scheduleType.equals("sched_repeating_annually")) 
        {
            // check end date is after start date
			startDate = 
					parseStartDate(req, scheduleType + "start_datetime", formatter);
			endDate = 
					parseEndDate(req, scheduleType + "end_datetime", formatter);
			validateStartAndEndDate(req, startDate, endDate, bUpdateJob);

			String yearIncrementStr = req.getParameter("sched_repeating_annuallyincrements");            
            
            String condOn = req.getParameter("sched_repeating_annuallymonth_condition_on");
            String day = null; 
            String month = null; 
            String weekNum = null;
            String weekDay = null;
            Calendar c=Calendar.getInstance();
            c.setTime(startDate);

            recurrence = new Recurrence();        
            recurrence.setFrequency(6); // yearly
            
            recurrence.setMinutes(c.get(Calendar.MINUTE)+"");
            recurrence.setHours(c.get(Calendar.HOUR_OF_DAY)+"");
            recurrence.setSeconds(c.get(Calendar.SECOND)+"");
            
            // A year increment is applied only when one was given.
            if(yearIncrementStr != null && yearIncrementStr.length() > 0)
            {
                recurrence.set_yearIncrements(yearIncrementStr);
            }
									
            // day_of_the_month mode reads the date and month1 fields. Any other condition reads
            // day_order, day_of_the_week and the second month selector, month2.
            if("day_of_the_month".equalsIgnoreCase(condOn))
            {
                day = req.getParameter(scheduleType + "date");
                month = req.getParameter(scheduleType + "month" + "1");
                recurrence.setDayOfMonth(day);
                recurrence.set_month(month);
            }
            else
            {
                weekNum = req.getParameter(scheduleType + "day_order");
                weekDay = req.getParameter(scheduleType + "day_of_the_week");
                month = req.getParameter(scheduleType + "month" + "2");
                recurrence.set_numOfWeekDay(weekNum);
                recurrence.set_weekday(weekDay);
                recurrence.set_month(month);
            }
            cronexp = recurrence.getCronExpression();
        } 
        // custom dates
        else if (scheduleType.equals("sched_custom_date")) 
        {
            // num_of_custom_dates gives the count of the customDate1 to customDateN fields. A
            // missing count means none, and a non-numeric count throws NumberFormatException out
            // of this method. Blank fields are skipped, so gaps between numbered fields are
            // allowed.
            int num = 0;
            String numStr = req.getParameter("num_of_custom_dates");
            if (numStr!=null)
                num = Integer.parseInt(numStr);

            ArrayList<Date> startDates =  new ArrayList<Date>();
            for (int c=1; c<=num; c++)
            {
                String date = req.getParameter("customDate" + c);
                if (date==null || date.length()==0)
                    continue;
                Date sDate = parseStartDate(req, "customDate" + c, formatter);
				
                if(sDate.before(new Date()) && !bUpdateJob) 
                {
                    throw new ProcessingException(NLSUtils.getString(req, "ERROR_PAST_DATE_SCHEDULED", "Past date was specified for a Scheduled Date."));
                }
                startDates.add(sDate);
            }
            
            // The list is stored even when empty. scheduleJob removes it from props before props
            // is handed to the scheduler.
            props.put("custom_dates", startDates);
        }
        
        Logger.log("Cron exp for scheduler : " + cronexp, Logger.STATEMENT);
        // Only non-null values are stored, so scheduleJob detects each case by whether the key is
        // present.
        if (startDate != null)
            props.put("start_date", startDate);
        if (endDate != null)
            props.put("end_date", endDate);
        if (recurrence != null)
            props.put("recurrence", recurrence);
    }

    /**
     *
     */
    private static void validateUser(String userName, String reportUrl, String sendMode, ScheduledReportRequestEvent event) 
                throws ProcessingException {                

        // the user needs the schedule privilege on the report
        XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
        // Only the schedule-report privilege on this report URL is checked, and it is checked for
        // the principal bound to the current thread. The userName argument appears only in the
        // messages.
        if(!SecurityHandler.getHandler().

            checkPermission(user, reportUrl, Privilege.SCHEDULE_REPORT))
        {
            ProcessingException ex = new ProcessingException("Job scheduling failed because the user has no permission to schedule this report. [REPORT_URL]=[" + reportUrl + "], [USERNAME]=[" + userName + "]");
            Logger.log(ex);
            // The event is marked errored before the throw, so the refusal is recorded for
            // monitoring.
            event.errored();
            throw ex;
        }
        else
        {
            Logger.log("Preliminary security check passed. Start scheduling. [REPORT_URL]=[" + reportUrl + "], [USERNAME]=[" + userName + "]", Logger.STATEMENT);
        }
    }

    /**
     * Reads the principal stored in the session as _xdo_principal, which must be present. When
     * SECURITY_MODEL equals the literal tested here, the principal's original name is returned;
     * otherwise its name is returned.
     */
    public static String getUsername(HttpServletRequest req)
    {
        if ("SIEBEL".equals(
                GlobalContext.getProperty("SECURITY_MODEL")))
            return ((XDOPrincipal)
                (req.getSession().getAttribute("_xdo_principal"))).getOriginalName();
        else
            return ((XDOPrincipal)
                (req.getSession().getAttribute("_xdo_principal"))).getName();
    }
    
    /**
     * 
     * @param pr Properties
     */
    private static void addPropertiesToUserProfile(Properties pr) throws IOException
    {
        XdoProfileService xdoProfileService = XdoProfileServiceFactory.getInstance();
        String key = null;
        Enumeration enm = pr.keys(); 
        while (enm.hasMoreElements())
        {
            key = (String)enm.nextElement();
            xdoProfileService.setValue(key,
                    URLEncoder.encode(pr.getProperty(key), "UTF-8"));                
        }
        xdoProfileService.saveProfile();        
    }

    private static List<Destination> parseDeliveryProperties(HttpServletRequest req, String layouts, Properties props) 
    		throws ProcessingException 
    {
    	// Reads the output list and the numbered destination fields 0 to destinationCount-1, and
    	// returns the Destination list used as DESTINATIONS. As side effects it sets layout_name,
    	// html-image-base-uri and CONTROL_XML in props. Every output gets one typed channel per
    	// destination that names it, and outputs named by no destination get a DB channel.
    	Gson gson = new Gson();
        Type collectionType = new TypeToken<List<DeliveryChannel>>(){}.getType();
        List<DeliveryChannel> channelList = gson.fromJson(layouts, collectionType);
        Map<String, DeliveryChannel> channelMap = new HashMap<String, DeliveryChannel>();
        Iterator<DeliveryChannel> iter = channelList.iterator();
        String layoutName = null;
        while (iter.hasNext())
        {
        	DeliveryChannel channel = iter.next();
        	String name = channel.getOutput_name();
        	// Outputs are keyed by output name, so a repeated name keeps only its last channel.
        	// layoutName ends up as the template of the last output in the list.
        	channelMap.put(name, channel);
        	layoutName = channel.getTemplate();
        }
        props.setProperty("layout_name", layoutName);
        
        // destinationCount must be a valid integer. A missing or non-numeric value throws
        // NumberFormatException.
        int destinationCount = Integer.parseInt(req.getParameter("destinationCount"));
        
        String method = null;
        // The image base URI is the context path plus the configured temp directory, with a
        // trailing slash added. For example, context /ctx with temp directory tmp gives /ctx/tmp/.
        String baseURI = req.getContextPath()+"/"+SystemProperties.getProperty("xdo-servlet-temp-dir");
        props.setProperty("html-image-base-uri", baseURI+"/");
        List<DeliveryChannel> channels = new ArrayList<DeliveryChannel>();
        List<Destination> destinations = new ArrayList<Destination>();
        
        // store all the outputs w/ destinations.
        String outputsWithDest = "";
        for (int i = 0; i < destinationCount; i++)
        {
        	// Destination row i is identified by d_method plus i. Its prefix picks the channel
        	// type, and rows with no method are skipped.
        	method = req.getParameter("d_method" + i);
	        
	        // ignore if method not selected
	        if (method == null || method.length() == 0)
	            continue;
	
	        // EMAIL
	        if (method.startsWith("d_email"))
	        {
	            if (isEmpty(req, "d_emaild_from" + i))
	            {
	                throw new ProcessingException(NLSUtils.getString(req, "ERROR_FROM_NOT_SPECIFIED", "Sender (From) email address is not specified."));
	            }
	            // multiple to email separated by ","
	            String toAddress = req.getParameter("d_emaild_to" + i);
	            // A To list made only of commas and spaces counts as empty; for example, " , ," is
	            // refused.
	            if (toAddress == null || toAddress.replace(",", "").trim().length() == 0)
	            {
	                throw new ProcessingException(NLSUtils.getString(req, "ERROR_TO_NOT_SPECIFIED", "Recipient (TO) email address is not specified."));
	            }
	            
	            // store email dest to destinations list
	            String outputStr = req.getParameter("xdo:d_EMAIL_output_div" + i + "_input");
	            Destination emailDest = new Destination("EMAIL", 
	            		outputStr, 
	            		toAddress,
	            		req.getParameter("d_emaild_cc"+i), 
	            		req.getParameter("d_emaild_from"+i), 
	            		req.getParameter("d_emaild_subject"+i),
	            		req.getParameter("d_emaild_body"+i),
	            		"true",
	            		req.getParameter("d_emaild_replyto"+i),
	            		req.getParameter("d_emaild_bcc"+i),
	            		null,
	            		null);
	            destinations.add(emailDest);

	            // The selected outputs form a semicolon-separated list. A single entry equal to
	            // the localized "All" label expands to every output name in the map.
	            String[] outputs = outputStr.split(";");
	            if ( outputs.length == 1 && outputs[0].equals(NLSUtils.getString(req, "REPORT_PARAMETER_ALL", "All")) )
	            {
	            	 // When the map holds at least one name, toArray returns an array holding
	            	 // exactly the map's keys. It allocates a larger one when there are more keys
	            	 // than the one slot.
	            	 outputs = channelMap.keySet().toArray(outputs);
	            }
	            for (int o = 0 ; o < outputs.length; o++ )
	            {
	            	// Each output's parsed channel seeds a new typed channel, which then takes
	            	// this row's settings. The output name is appended to outputsWithDest so that
	            	// the DB pass below skips it.
	            	DeliveryChannel c = channelMap.get(outputs[o]);
	            	
	            	Email channel= new Email(c);
	            	channel.setDeliveryChannel("EMAIL");
	            	channel.setFrom(req.getParameter("d_emaild_from"+i));
	            	channel.setTo(req.getParameter("d_emaild_to"+i));
	            	channel.setSubject(req.getParameter("d_emaild_subject"+i));
	            	channel.setCc(req.getParameter("d_emaild_cc"+i));
	            	channel.setBcc(req.getParameter("d_emaild_bcc"+i));
	            	channel.setReplyTo(req.getParameter("d_emaild_replyto"+i));
	            	channel.setMessageBody(req.getParameter("d_emaild_body"+i));
	            	channels.add(channel);
	            	// Names are concatenated with no separator; for example, outputs A and B give
	            	// "AB".
	            	outputsWithDest += outputs[o]; 
	            }
	        }	
	        // FAX
	        else if (method.startsWith("d_fax"))
	        {
	            if (isEmpty(req, "d_faxd_server" + i))
	            {
	                throw new ProcessingException(NLSUtils.getString(req, "ERROR_FAX_SERVER_NOT_SPECIFIED", "Fax server is not specified."));
	            }
	            if (isEmpty(req, "d_faxd_number" + i))
	            {
	                throw new ProcessingException(NLSUtils.getString(req, "ERROR_FAX_NUMBER_NOT_SPECIFIED", "Fax number is not specified."));
	            }
	            
	            // store fax dest to destinations list
	            String outputStr = req.getParameter("xdo:d_FAX_output_div" + i + "_input");
	            Destination faxDest = new Destination("FAX", 
	            		outputStr, 
	            		req.getParameter("d_faxd_server"+i),
	            		req.getParameter("d_faxd_number"+i),
	            		null,
	            		null,
	            		null,
	            		null,
	            		null,
	            		null,
	            		null,
	            		null);
	            destinations.add(faxDest);
	            
	            String[] outputs = outputStr.split(";");
	            if ( outputs.length == 1 && outputs[0].equals(NLSUtils.getString(req, "REPORT_PARAMETER_ALL", "All")) )
	            {
	            	 outputs = channelMap.keySet().toArray(outputs);
	            }
	            for (int o = 0 ; o < outputs.length; o++ )
	            {
	            	DeliveryChannel c = channelMap.get(outputs[o]);
	            	
	            	Fax channel= new Fax(c);
	            	channel.setDeliveryChannel("FAX");
	            	channel.setServerName(req.getParameter("d_faxd_server"+i));
	            	channel.setFaxNumber(req.getParameter("d_faxd_number"+i));
	            	channels.add(channel);
	            	outputsWithDest += outputs[o]; 
	            }
	        }	
	        // PRINT
	        else if (method.startsWith("d_printer"))
	        {
	            if (isEmpty(req, "d_printerd_p_name" + i))
	            {
	                throw new ProcessingException(NLSUtils.getString(req, "ERROR_PRINTER_NOT_SPECIFIED", "Printer is not specified."));
	            }
	            // store printer dest to destinations list
	            String outputStr = req.getParameter("xdo:d_PRINT_output_div" + i + "_input");
	            Destination printDest = new Destination("PRINT", 
	            		outputStr, 
	            		req.getParameter("d_printerd_p_gname"+i),
	            		req.getParameter("d_printerd_p_name"+i),
	            		req.getParameter("d_printerd_copy"+i),
	            		req.getParameter("d_printerd_side"+i),
	            		req.getParameter("d_printerd_tray"+i),
	            		req.getParameter("d_printerd_pranges"+i),
	            		null,
	            		null,
	            		null,
	            		null);
	            destinations.add(printDest);

	            String[] outputs = outputStr.split(";");
	            if ( outputs.length == 1 && outputs[0].equals(NLSUtils.getString(req, "REPORT_PARAMETER_ALL", "All")) )
	            {
	            	 outputs = channelMap.keySet().toArray(outputs);
	            }
	            for (int o = 0 ; o < outputs.length; o++ )
	            {
	            	DeliveryChannel c = channelMap.get(outputs[o]);
	            	
	            	Print channel= new Print(c);
	            	channel.setDeliveryChannel("PRINT");
	            	channel.setPrinterGroup(req.getParameter("d_printerd_p_gname"+i));
	            	channel.setPrinter(req.getParameter("d_printerd_p_name"+i));
	            	channel.setNumOfCopies(req.getParameter("d_printerd_copy"+i));
	            	channel.setSides(req.getParameter("d_printerd_side"+i));
	            	channel.setTray(req.getParameter("d_printerd_tray"+i));
	            	channel.setPrintRange(req.getParameter("d_printerd_pranges"+i));
	            	channels.add(channel);
	            	outputsWithDest += outputs[o]; 
	            }
	        }	
	        // FTP
	        else if (method.startsWith("d_ftp"))
	        {
	            if (isEmpty(req, "d_ftpd_server" + i))
	            {
	                throw new ProcessingException(NLSUtils.getString(req, "ERROR_FTP_SERVER_NOT_SPECIFIED", "FTP server is not specified."));
	            }
				if (isEmpty(req, "d_ftpd_remote_dir" + i))
				{
					throw new ProcessingException(NLSUtils.getString(req, "ERROR_FTP_REMOTE_DIRECTORY_NOT_SPECIFIED", "FTP remote directory is not specified."));
				}

				String serverName = req.getParameter("d_ftpd_server" + i);
				String username = req.getParameter("d_ftpd_username" + i);
				String password = req.getParameter("d_ftpd_password" + i);

				// No username and password specified, use admin default
				if ((username == null || username.length()==0)
					&& (password == null || password.length()==0))
				{
					// When both FTP credentials are blank, the admin defaults for this server are
					// looked up. The checks that follow then require both values to be non-empty.
					String[] adminUserAndPwd = Util.getFTPAdminUserAndPwd(serverName);
					username = adminUserAndPwd[0];
					password = adminUserAndPwd[1];
				}
				if (username == null || username.length() == 0)
				{
					throw new ProcessingException(NLSUtils.getString(req, "ERROR_FTP_USERNAME_NOT_SPECIFIED", "FTP login username is not specified."));
				}
				if (password == null || password.length() == 0)
				{
					throw new ProcessingException(NLSUtils.getString(req, "ERROR_FTP_PASSWORD_NOT_SPECIFIED", "FTP login password is not specified."));
				}

				if (isEmpty(req, "d_ftpd_remote_file" + i))
				{
					throw new ProcessingException(NLSUtils.getString(req, "ERROR_FTP_REMOTE_FILE_NOT_SPECIFIED", "FTP remote filename is not specified."));
				}
	            // store FTP dest to destinations list
	            String outputStr = req.getParameter("xdo:d_FTP_output_div" + i + "_input");
	            Destination ftpDest = new Destination("FTP", 
	            		outputStr, 
	            		req.getParameter("d_ftpd_server"+i),
	            		req.getParameter("d_ftpd_username"+i),
	            		req.getParameter("d_ftpd_password"+i),
	            		req.getParameter("d_ftpd_remote_dir"+i),
	            		req.getParameter("d_ftpd_remote_file"+i),
	            		req.getParameter("d_ftpsftp"+i),
	            		null,
	            		null,
	            		null,
	            		null);
	            destinations.add(ftpDest);
	            
	            String[] outputs = outputStr.split(";");
	            if ( outputs.length == 1 && outputs[0].equals(NLSUtils.getString(req, "REPORT_PARAMETER_ALL", "All")) )
	            {
	            	 outputs = channelMap.keySet().toArray(outputs);
	            }
	            for (int o = 0 ; o < outputs.length; o++ )
	            {
	            	DeliveryChannel c = channelMap.get(outputs[o]);
	            	
	            	FTP channel= new FTP(c);
	            	channel.setDeliveryChannel("FTP");
	            	channel.setSftp_option(req.getParameter("d_ftpsftp"+i));
	            	channel.setServerName(req.getParameter("d_ftpd_server"+i));
	            	channel.setUserName(req.getParameter("d_ftpd_username"+i));
	            	channel.setPwd(req.getParameter("d_ftpd_password"+i));
	            	channel.setRemote_dir(req.getParameter("d_ftpd_remote_dir"+i));
	            	channel.setRemote_file_name(req.getParameter("d_ftpd_remote_file"+i));
	            	channels.add(channel);
	            	outputsWithDest += outputs[o]; 
	            }
	        }
	        // WebDAV
	        else if (method.startsWith("d_webdav"))
	        {
	            if (isEmpty(req, "d_webdavd_server" + i))
	            {
	                throw new ProcessingException(NLSUtils.getString(req, "ERROR_WEBDAV_SERVER_NOT_SPECIFIED", "Web Folder server is not specified."));
	            }
	            if (isEmpty(req, "d_webdavd_remote_dir" + i))
	            {
	                throw new ProcessingException(NLSUtils.getString(req, "ERROR_WEBDAV_REMOTE_DIRECTORY_NOT_SPECIFIED", "Web Folder server remote directory is not specified."));
	            }
	            if (isEmpty(req, "d_webdavd_remote_file" + i))
	            {
	                throw new ProcessingException(NLSUtils.getString(req, "ERROR_WEBDAV_REMOTE_FILE_NOT_SPECIFIED", "Web Folder server remote file name is not specified."));
	            }
	            
	            // store WebDAV dest to destinations list
	            String outputStr = req.getParameter("xdo:d_WEBDAV_output_div" + i + "_input");
	            Destination webDavDest = new Destination("WEBDAV", 
	            		outputStr, 
	            		req.getParameter("d_webdavd_server"+i),
	            		req.getParameter("d_webdavd_username"+i),
	            		req.getParameter("d_webdavd_password"+i),
	            		req.getParameter("d_webdavd_remote_dir"+i),
	            		req.getParameter("d_webdavd_remote_file"+i),
	            		null,
	            		null,
	            		null,
	            		null,
	            		null);
	            destinations.add(webDavDest);

	            String[] outputs = outputStr.split(";");
	            if ( outputs.length == 1 && outputs[0].equals(NLSUtils.getString(req, "REPORT_PARAMETER_ALL", "All")) )
	            {
	            	 outputs = channelMap.keySet().toArray(outputs);
	            }
	            for (int o = 0 ; o < outputs.length; o++ )
	            {
	            	DeliveryChannel c = channelMap.get(outputs[o]);
	            	
	            	WebDav channel= new WebDav(c);
	            	channel.setDeliveryChannel("WEBDAV");
	            	channel.setServerName(req.getParameter("d_webdavd_server"+i));
	            	channel.setUserName(req.getParameter("d_webdavd_username"+i));
	            	channel.setPwd(req.getParameter("d_webdavd_password"+i));
	            	channel.setRemote_dir(req.getParameter("d_webdavd_remote_dir"+i));
	            	channel.setRemote_file_name(req.getParameter("d_webdavd_remote_file"+i));
	            	channels.add(channel);
	            	outputsWithDest += outputs[o]; 
	            }
	        }
        }
        
        // DB channels if any output w/o legacy destination
        Iterator mapIter = channelMap.keySet().iterator();
        // Outputs whose name does not occur in outputsWithDest get their original channel marked
        // DB. For example, with outputs A, B and C and destinations naming A and B,
        // outputsWithDest is "AB", and only C becomes a DB channel.
        while (mapIter.hasNext())
        {
            String output = (String) mapIter.next();
            if (outputsWithDest.indexOf(output) < 0)
            {
            	DeliveryChannel c = channelMap.get(output);
            	c.setDeliveryChannel("DB");
            	channels.add(c);
            }
        }
        // convert channelList to control xml
        String controlXml = getControlXml(channels);
        props.setProperty("CONTROL_XML",controlXml);        
        // At statement-level logging the full property set is also listed to standard output.
        if (Logger.isEnabled(Logger.STATEMENT))
        {
            props.list(System.out);
        }      
        return destinations;
    }
    
    /**
     * Joins the channels into one ROWSET by keeping each channel's XML string from its first <ROW>
     * to its end, so any text before that row is dropped. Channels are appended in list order, and
     * the result is logged at statement level before being returned.
     */
    private static String getControlXml(List<DeliveryChannel> channels)
    {
    	String xmlStr = "<ROWSET>";
    	Iterator<DeliveryChannel> iter = channels.iterator();
    	while (iter.hasNext())
    	{
    		DeliveryChannel channel = iter.next();
    		String str = channel.toXMLString();
    		str = str.substring(str.indexOf("<ROW>"));
    		xmlStr += str;
    	}
    	xmlStr += "</ROWSET>";
    	
    	Logger.log(xmlStr, Logger.STATEMENT);
    	
    	return xmlStr;
    }

    /**
     * Returns true at once when all twelve months are chosen. Otherwise it steps a calendar from
     * the start date one month at a time, recording each month name, and stops once the calendar
     * passes the end date, including the month of that step. It passes if twelve names were
     * recorded or if any chosen month matches one. For example, 15 March to 10 May records MAR,
     * APR and MAY.
     */
    private static boolean validateScheduleMonths(Vector months, Date startDate, Date endDate) 
	{
		if(months.size() == 12) return true;
		Calendar startc=Calendar.getInstance();
		startc.setTime(startDate);
		Calendar endc=Calendar.getInstance();
		endc.setTime(endDate);
		Vector<String> schMonths = new Vector<String>();
		// iterate to the endDate
		while (true)
		{
			int month = startc.get(Calendar.MONTH);
			if (month == 0) schMonths.add("JAN");
			else if (month == 1) schMonths.add("FEB");
			else if (month == 2) schMonths.add("MAR");
			else if (month == 3) schMonths.add("APR");
			else if (month == 4) schMonths.add("MAY");
			else if (month == 5) schMonths.add("JUN");
			else if (month == 6) schMonths.add("JUL");
			else if (month == 7) schMonths.add("AUG");
			else if (month == 8) schMonths.add("SEP");
			else if (month == 9) schMonths.add("OCT");
			else if (month == 10) schMonths.add("NOV");
			else if (month == 11) schMonths.add("DEC");
            // iterate to the end Date
			if (startc.getTime().after(endc.getTime())) 
			{
				if(schMonths.size() >= 12) return true;
				// select months are checked with current range
				Enumeration e = months.elements();
				while (e.hasMoreElements())
				{
					String schMonth = (String) e.nextElement();
					Enumeration e1 = schMonths.elements();
					while (e1.hasMoreElements())
					{
						String month1 = (String)e1.nextElement();
						if (month1.equals(schMonth))
						{
							return true;
						}
					}
				}
				return false;
			}
			startc.add(Calendar.MONTH, 1);
		}
	}

	/**
	 * All seven days, or an end date more than seven days after the start, pass at once. Otherwise
	 * it walks day by day from the start, recording each day name until the calendar passes the
	 * end date, that last day included, and passes if any chosen day was recorded. For example,
	 * Monday 10:00 to Wednesday 09:00 records MON, TUE and WED.
	 */
	private static boolean validateScheduleWeekDays(Vector<String> days, Date startDate, Date endDate) 
	{
		if(days.size() == 7) return true;
		Calendar startc=Calendar.getInstance();
		startc.setTime(startDate);
		Calendar endc=Calendar.getInstance();
		endc.setTime(endDate);
		// end date is more than 1 week from start date
		startc.add(Calendar.DAY_OF_MONTH, 7);
		if (endc.getTime().after(startc.getTime())) 
			return true;
		// The week is subtracted again so that the walk starts from the original start date.
		startc.add(Calendar.DAY_OF_MONTH, -7);
		
        Vector<String> schDays = new Vector<String>(7);
        // iterate to the end Date
		while (true)
		{
			int weekDay = startc.get(Calendar.DAY_OF_WEEK);
			if (weekDay == 1) schDays.add("SUN");
			else if (weekDay == 2) schDays.add("MON");
			else if (weekDay == 3) schDays.add("TUE");
			else if (weekDay == 4) schDays.add("WED");
			else if (weekDay == 5) schDays.add("THU");
			else if (weekDay == 6) schDays.add("FRI");
			else if (weekDay == 7) schDays.add("SAT");
            // iterate to the end Date
			if (startc.getTime().after(endc.getTime())) 
			{
				Enumeration<String> e = days.elements();
				// check if selected days are within range
				while (e.hasMoreElements())
				{
					String weekDaySch = e.nextElement();
					Enumeration<String> e1 = schDays.elements();
					while (e1.hasMoreElements())
					{
						String weekDay1 = e1.nextElement();
						if (weekDay1.equals(weekDaySch))
						{
							return true;
						}
					}
				}
				return false;
			}
			startc.add(Calendar.DAY_OF_WEEK, 1);
		}
	}

    
    private static Date getDateObject(String dateString, String hrs, String min, Locale locale, HttpServletRequest req)throws ProcessingException
    {        
        Date date = null;
        try
        {	    
            DateFormat df =            
                DateFormat.getDateInstance(DateFormat.SHORT, locale);        
            date = df.parse(dateString);        
            
            if(hrs == null && min == null) return date;            
            Calendar calendar = Calendar.getInstance();            
            calendar.setTime(date);
            calendar.add(Calendar.HOUR, Integer.parseInt(hrs));
            calendar.add(Calendar.MINUTE, Integer.parseInt(min));            
            date = calendar.getTime();
        }
        catch(Exception e)
        {
            throw new ProcessingException(NLSUtils.getString(req, "ERROR_WHILE_SCHEDULING_JOB", "Error occurred while scheduling the job."));
        }
        return date;
    }
	
    /**
     * Unschedules every job whose status the scheduling service returns for the pattern username
     * plus '*'. A null username returns at once. Each unschedule failure is logged and the loop
     * moves on, so one failing job does not stop the rest.
     */
    public static void deleteAllJobs(String pUsername)
    {
        if (pUsername == null )
        {
            Logger.log("ScheduleServlet.deleteAllJobs(): Username is null, exiting...", Logger.STATEMENT);
            return;
        }
        if ( getSchedulingService() == null || isSchedulerConfigured() )
        {
            Logger.log("ScheduleServlet.deleteAllJobs(): Scheduler is not available, exiting...", Logger.STATEMENT);
            return;
        }
        //find all jobs owned by the user
        List l = getSchedulingService().getStatuses(null, pUsername + '*');
        Status s = null;
        if (l!=null)
        {
            Logger.log("ScheduleServlet.deleteAllJobs(): Number of jobs scheduled by this user : " + l.size(), Logger.STATEMENT);
            Iterator it = l.iterator();
            while (it.hasNext())
            {
                s = (Status)it.next();
                try
                {
                    Logger.log("ScheduleServlet.deleteAllJobs(): Deleting job : [JOB_ID]=[" + s.getJobId() + "], [JOB_GROUP]=[" + s.getJobGroup() + "]", Logger.STATEMENT);
                    getSchedulingService().unschedule(s.getJobId(), s.getJobGroup());
                }
                catch (SchedulingException e)
                {
                    Logger.log("ScheduleServlet.deleteAllJobs(): Failed to delete the job : [JOB_ID]=[" + s.getJobId() + "], [JOB_GROUP]=[" + s.getJobGroup() + "]", Logger.EXCEPTION);
                    Logger.log(e);
                }
            }
        }
        return;
    }
    
    /**
     * Accepts a target with neither scheme nor authority, such as /ctx/page or page.jsp. Otherwise
     * the scheme must be http or https and the host must equal the request's server name, ignoring
     * case; the port is not compared. So //elsewhere/x (an authority without a scheme), ftp:
     * targets and unparseable targets are all refused.
     */
    private static boolean isSameSiteTarget(HttpServletRequest req, String target)
    {
        try
        {
            URI uri = new URI(target);
            if (uri.getScheme() == null && uri.getRawAuthority() == null)
                return true;
            String scheme = uri.getScheme();
            if (scheme == null
                || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)))
                return false;
            String host = uri.getHost();
            return host != null && host.equalsIgnoreCase(req.getServerName());
        }
        catch (URISyntaxException e)
        {
            return false;
        }
    }

    /**
     * A checkbox counts as ticked only if its value is "on" in any case, which is what browsers
     * send for a checkbox without a value attribute. Absent parameters and any other value give
     * false.
     */
    private static boolean isChecked(HttpServletRequest req, String param) 
    {
        if(req.getParameter(param) != null && 
           req.getParameter(param).equalsIgnoreCase("on"))
        {
            return true;
        }
        return false;
    }
    /**
     * True for a null or zero-length value. Whitespace-only values count as present.
     */
    private static boolean isEmpty(HttpServletRequest req, String param) 
    {
        if(req.getParameter(param) == null || 
           req.getParameter(param).length()==0)
        {
            return true;
        }
        return false;
    }
    /**
     * Copies a non-empty parameter; otherwise writes defaultValue when one is given. With a null
     * default, any value already stored under the key is left untouched.
     */
    private static void setProperty(HttpServletRequest req, Properties props, 
                                    String param, String defaultValue)
    {
        if(isEmpty(req, param))
        {
            if(defaultValue != null) props.setProperty(param, defaultValue);
        }
        else
        {
            props.setProperty(param, req.getParameter(param));
        }
    }
    
    /**
     * Validate that neither date is in the past and that the end date is not before the start date.
     * @param req The request we are processing
     * @param startDate The starting date
     * @param endDate The ending date
     * @param bUpdateJob Whether we allow a past starting date, which is only allowed if updating a job
     * @throws ProcessingException An exception if things are not as expected.
     */
	private static void validateStartAndEndDate(HttpServletRequest req, Date startDate, Date endDate, Boolean bUpdateJob) throws ProcessingException {
		// The end date must be in the future even for updates; only the start-date check is waived
		// by bUpdateJob. The checks run in this order, so a past start is reported before a past
		// end, and both before an end that precedes the start.
		if (startDate.before(new Date()) && !bUpdateJob) 
		{
			throw new ProcessingException(NLSUtils.getString(req, "ERROR_START_DATE_PAST_DATE", "Past date was specified for the Active Start Date."));
		}
		if (endDate.before(new Date())) 
		{
			throw new ProcessingException(NLSUtils.getString(req, "ERROR_END_DATE_PAST_DATE", "Past date was specified for the Active End Date."));
		}
		if (endDate.before(startDate)) 
		{
			throw new ProcessingException(NLSUtils.getString(req, "ERROR_END_DATE_BEFORE_START_DATE", "Active End Date is before the Active Start Date."));
		}
	}

    /**
     * Always writes one of the two values, so the key exists whether or not the box was ticked.
     */
    private static void setCheckboxProperty(HttpServletRequest req, Properties props, 
                                                 String param, String trueValue, String falseValue)
    {
        if(isChecked(req, param))
        {
            props.setProperty(param, trueValue);
        }
        else
        {
            props.setProperty(param, falseValue);
        }    
    }
    
    private static void setCheckboxProperty(HttpServletRequest req, Properties props, 
                                                 String param)
    {
        // This common form stores the strings "true" and "false", which scheduleJob reads back
        // with Boolean.parseBoolean.
        setCheckboxProperty(req, props, param, "true", "false");
    }

    /**
     * Requires the field, then parses it in the time zone named by the companion field param plus
     * "_tzv", for example sched_repeating_dailystart_datetime_tzv.
     */
    private static Date parseStartDate(HttpServletRequest req, String param, DateFormat formatter)
        throws ProcessingException
    {
        if(isEmpty(req, param))
        {
            throw new ProcessingException(NLSUtils.getString(req, "ERROR_START_DATE_NOT_SPECIFIED", "Active Start Date is not specified."));
        }
        return parseDateString(req, req.getParameter(param), req.getParameter(param + "_tzv"), formatter);
    }
    
    /**
     * Works like parseStartDate but reports the end-date message; the _tzv companion field again
     * picks the time zone.
     */
    private static Date parseEndDate(HttpServletRequest req, String param, DateFormat formatter)
        throws ProcessingException
    {
        if(isEmpty(req, param))
        {
            throw new ProcessingException(NLSUtils.getString(req, "ERROR_END_DATE_NOT_SPECIFIED", "Active End Date is not specified."));
        }        
        return parseDateString(req, req.getParameter(param), req.getParameter(param + "_tzv"), formatter);
    }
    
    private static Date parseDateString(HttpServletRequest req, String dateString, String tzString, DateFormat formatter)
    	throws ProcessingException
    {
	    TimeZone tz = null;
        // TimeZone.getTimeZone returns GMT for an unknown ID instead of throwing, so an
        // unrecognized _tzv value is parsed as GMT. The JVM default zone is used only when the
        // field is missing or empty.
        if (tzString != null && tzString.length() > 0)
        {
        	//try to get timezone
        	try {
        		tz = TimeZone.getTimeZone(tzString);
        	}catch(Exception e){
        		Logger.log("Timezone string parsing failed :" + tzString + ". Using default timezone.", Logger.STATEMENT);
        	}
        }
        if (tz == null) 
        {
        	tz = TimeZone.getDefault();
        }    
        
        Date d = null;
        try
	    {
        	// Strict parsing refuses out-of-range fields, such as a 32nd day, instead of rolling
        	// them into the next month. The formatter keeps this zone until the next field parsed
        	// in the same request changes it.
        	formatter.setLenient(false);
            formatter.setTimeZone(tz);
            d = formatter.parse(dateString);
        }
        catch (ParseException e)
        {
            // The offending text is appended in brackets, so the user sees which entry failed to
            // parse.
            throw new ProcessingException(NLSUtils.getString(req, "ERROR_INVALID_DATE_STRING", "Invalid date string entered.") + " [" + dateString + "]");
        }
        return d;
    }
}
