/*
 * Builds the scheduled-job table for the scheduler pages and carries out the suspend, resume and
 * delete actions chosen from it. getJobTable reads sort, page and filter choices from request
 * parameters and keeps them in session attributes. It then calls getJobTableData, which merges job
 * records from the data handler with live statuses from the scheduling service and turns each
 * visible job on the page into a row dictionary. getJobTable lays those rows out under a filter
 * form, as a paged, sortable table with selection buttons. getJobTableData also stores each row's
 * job id and group under page-relative session keys, and handleRequest acts only on selected rows
 * whose keys an earlier render stored. handleJobsRequest, deleteJob, pauseJob and resumeJob
 * perform the same kinds of action on ids passed in directly, and the last three also record the
 * new status character through the data handler.
 */
package oracle.xdo.servlet.ui.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ImageBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.FormBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.beans.form.SubmitButtonBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.FlowLayoutBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.beans.message.MessageBoxBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.cabo.ui.beans.table.MultipleSelectionBean;
import oracle.cabo.ui.beans.table.SortableHeaderBean;
import oracle.cabo.ui.beans.table.TableBean;
import oracle.cabo.ui.beans.table.TableStyle;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataSet;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ServletRequestDataSet;
import oracle.xdo.common.log.Logger;
import oracle.xdo.delivery.DeliveryUtil;
import oracle.xdo.service.scheduling.FilterInfo;
import oracle.xdo.service.scheduling.SchedulingException;
import oracle.xdo.service.scheduling.SchedulingService;
import oracle.xdo.service.scheduling.Status;
import oracle.xdo.service.scheduling.impl.ess.EssSchedulingServiceImpl;
import oracle.xdo.service.scheduling.impl.quartz.QuartzSchedulingServiceImpl;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.scheduler.Constants;
import oracle.xdo.servlet.scheduler.DataHandler;
import oracle.xdo.servlet.scheduler.DataHandlerFactory;
import oracle.xdo.servlet.scheduler.DataList;
import oracle.xdo.servlet.scheduler.ExceptionUtil;
import oracle.xdo.servlet.scheduler.JobInfo;
import oracle.xdo.servlet.scheduler.ProcessingException;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.SecurityUtil;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.schedule.ScheduleServlet;

import org.owasp.esapi.ESAPI;
import org.owasp.esapi.errors.EncodingException;

/**
 * JobTableUtil contains utility functions for the job table
 */
public class JobTableUtil implements Constants
{
    /**
     * Every member is static, so the class is only used through its static methods and constants
     * and is never instantiated.
     */
    private JobTableUtil()
    {
    }

    /**
     * Table name. It serves as the TableBean id, the prefix of the session keys below, the source
     * value getJobTable checks on sort and goto events, and the data set name handleRequest reads
     * selected rows from.
     */
    static final String JOB_TABLE_ID = "job";

    /**
     * Session key "jobsidx" holds the sorted column index as a string. A sort event sets it from
     * the "value" parameter, and getJobTable parses it to an int, mapping 0 to 5 onto order-by
     * column names.
     */
    static final String JOB_TABLE_SORT_INDEX = JOB_TABLE_ID + "sidx";

    /**
     * Session key "jobsst" holds the sort state string from a sort event. getJobTable compares it
     * with "ascending" and "descending" to pick both the query direction and the header's next
     * direction.
     */
    static final String JOB_TABLE_SORT_STATUS = JOB_TABLE_ID + "sst";

    /**
     * Session key "jobidx" holds the one-based first row of the current page, set by a goto event.
     * When it is absent, getJobTable starts at row 1.
     */
    static final String JOB_TABLE_INDEX = JOB_TABLE_ID + "idx";

    /**
     * Rows per page. getJobTable passes it both as the row limit to getJobTableData and as the
     * TableBean block size, so the data and the pager agree. A change here changes both.
     */
    static final int JOB_TABLE_BLOCK_SIZE = 10;

    /**
     * Session key "jobtf" holds the last "tfilter" choice ("all", "public" or "my"). When it is
     * absent, getJobTable treats the filter as "my".
     */
    static final String JOB_TABLE_FILTER = JOB_TABLE_ID + "tf";

    /**
     * Event names set on the selection buttons in getJobTable and compared in handleRequest and
     * handleJobsRequest. Resume acts only on jobs whose service status code is 4.
     */
    static final String EVENT_RESUME = "resume";

    /**
     * The delete event unschedules a job without first checking its status, unlike suspend and
     * resume.
     */
    static final String EVENT_DELETE = "delete";

    /**
     * The suspend event acts only on jobs whose service status code is 1.
     */
    static final String EVENT_SUSPEND = "suspend";

    // [column formatter]
    static final TableStyle CGRID = TableStyle.getIconButtonFormat();

    /**
     * Show-grid format used for every column except the recurring icon column (index 4), which
     * uses CGRID. The same array serves as both row and column formats in getJobTable.
     */
    static final TableStyle GRID = TableStyle.getShowGridFormat();

    // //////////////////////////////////////////////////////////////////////////////
    //
    // job table
    //
    // - param for paging : jobidx
    // - param for sorting: jobsidx/jobsst
    // - param for filtering: jobtf
    // event: suspend/resume/delete
    //
    // //////////////////////////////////////////////////////////////////////////////

    /**
     * getJobTableData returns the job table data
     * 
     */
    static DataSet getJobTableData(HttpServletRequest pRequest, String pJobId,
            String pUsername, String pReportUrl, boolean pSearchPublic,
            boolean pSearchPrivate, String pOrderByColumn,
            boolean pIsAscending, int pStartIndex, int pMaxReturnDataSize,
            TableMetaData pMetaData) throws ProcessingException
    {
        DataList jobs = null;
        JobInfo jobinfo = null;
        String jobgroup = null;
        jobgroup = pUsername;
        // The current principal's admin flag decides three things below: whether the unfiltered
        // getAllJobs query is used, whether other users' jobs pass the visibility check, and
        // whether rows owned by others stay selectable.
        boolean isAdmin = SecurityUtil
                .isAdmin((XDOPrincipal) GlobalUser.get());
        
        StringBuffer destURL = new StringBuffer();
        destURL.append("?");
        destURL.append("mode");
        destURL.append("=");
        destURL.append("manage");
        if (pJobId != null && pJobId.length() > 0)
        { // get detail info by specifying job id (detail screen)
            destURL.append('&');
            destURL.append("jobid");
            destURL.append('=');
            destURL.append(pJobId);
        }
        else if (pReportUrl != null && pReportUrl.length() > 0)
        { // get job list by specifying report url
            destURL.append('&');
            destURL.append("report_url");
            destURL.append('=');
            destURL.append(oracle.xdo.delivery.DeliveryUtil
                    .encodeDirectoryName(pReportUrl, "UTF-8"));
        }

        List status = null;
        // Only jobs that have a status in the scheduling service can reach the table, because the
        // ids of these statuses form the id list handed to the data handler. getJobTable passes a
        // null pJobId here.
        status = ScheduleServlet.getSchedulingService().getStatuses(pJobId,
                "*");
        // With a null or empty status list, no data handler query runs and the table gets an empty
        // list (see the else branch below).
        if (status != null && status.size() != 0)
        {
            DataHandler dh = DataHandlerFactory.getDataHandler();
            // Each status job id must parse as an int. A non-numeric id throws
            // NumberFormatException out of this method before any query runs.
            int[] jobids = new int[status.size()];
            for (int i = 0; i < status.size(); i++)
            {
                jobids[i] = Integer
                        .parseInt(((Status) status.get(i)).getJobId());
            }

            String orderby = pOrderByColumn;
            // STATUS is not passed to the data handler as an order-by column. orderby is cleared
            // here, and status order is applied in memory once each job's status character is
            // known, further down.
            if (pOrderByColumn != null && pOrderByColumn.equals("STATUS"))
            {
                orderby = null;
            }
            // Only an admin asking for both public and private jobs gets the unfiltered query.
            // Everyone else goes through getJobs, which also receives the report URL, the username
            // and both scope flags.
            if (isAdmin && pSearchPublic && pSearchPrivate)
            {
                jobs = dh.getAllJobs(jobids, orderby, pIsAscending,
                        1, 0);
            }
            else
            {
                jobs = dh.getJobs(jobids, pReportUrl, pUsername,
                        1, 0, orderby,
                        pIsAscending, pSearchPublic, pSearchPrivate);
            }

            // Each job starts as 'S' and is then set to 'H' or 'P' from its matching status. Jobs
            // still at 'S' are removed, so after this loop jobs holds only visible jobs whose
            // status code was 0, 1, 2 or 4.
            for (int i = 0; i < jobs.size(); i++)
            {
                jobinfo = (JobInfo) jobs.get(i);
                // default status ... completed status will be filtered out
                // later on
                jobinfo.setStatus('S');

                Status s = null;

                // only owner, permitted users of shared jobs and admin can see
                if (jobinfo.getOwner().equals(pUsername)
                        || (jobinfo.isShared() && SecurityHandler
                                .getHandler().checkPathPermission(
                                        (XDOPrincipal) GlobalUser.get(),
                                        jobinfo.getReportURL())) || isAdmin)
                {

                    for (int j = 0; j < status.size(); j++)
                    {
                        s = (Status) status.get(j);

                        // Ids are compared as strings, so the int job id is turned into text with
                        // + "". The matched status is removed from the list, so a status is
                        // matched at most once and later jobs scan fewer entries.
                        if (s.getJobId().equals(jobinfo.getJobId() + ""))
                        {
                            // status 0, 1 and 2 are shown as scheduled, 4 as paused
                            if (s.getStatus() == 1
                                    || s.getStatus() == 2
                                    || s.getStatus() == 0)
                            {
                                jobinfo
                                        .setStatus('H');
                            }
                            else if (s.getStatus() == 4)
                            {
                                // Code 4 maps to 'P', which later renders as Suspended. Any code
                                // other than 0, 1, 2 or 4, for example 3, leaves the job at 'S'.
                                jobinfo.setStatus('P');
                            }

                            // remove the job from the current status
                            // list
                            status.remove(j);
                            j--;
                            break;
                        }
                    }
                }

                // remove complete status
                if (jobinfo.getStatus() == 'S')
                {
                    // A job still at 'S' either failed the visibility check or had an unmapped
                    // status code. The i-- makes the loop re-examine the element that slid into
                    // slot i after the removal.
                    jobs.remove(i);
                    i--;
                }
            }
        }
        else
        // no status in the scheduling service
        {
            // An empty list makes every count below zero. With start 1 the page size works out to
            // max(0, 0 - 1 + 1) = 0, and the table shows its alternate text.
            jobs = new DataList();
        }

        if (pOrderByColumn != null && pOrderByColumn.equals("STATUS"))
        {
            // Moves the jobs of one status to the front. Ascending moves 'H' rows, descending
            // moves 'P' rows. Trace, ascending, [P,H,P,H]: i=1 gives [H,P,P,H], and i=3 gives
            // [H,H,P,P]. Removing at i and inserting at 0 shifts only already-checked elements, so
            // none is skipped, but moved rows end up in reverse of their earlier order.
            for (int i = 0; i < jobs.size(); i++)
            {
                jobinfo = (JobInfo) jobs.get(i);
                if ((jobinfo.getStatus() == 'H' && pIsAscending)
                        || (jobinfo.getStatus() == 'P' && !pIsAscending))
                {
                    jobs.remove(i);
                    jobs.add(0, jobinfo);
                }

            }
        }

        // Total number of visible jobs. getJobTable reads it back as the table's max value, which
        // drives page navigation.
        pMetaData.setMaxDataSize(jobs.size());

        // return data
        int rowcnt = 0;
        int returnDataSize = pMaxReturnDataSize;
        // pStartIndex is one-based and must be at least 1. Example: 23 jobs, start 21, limit 10:
        // 21 + 10 > 23, so the size is 23 - 21 + 1 = 3, covering rows 21 to 23. Example: start 30
        // with 23 jobs gives 23 - 30 + 1 = -6, which Math.max clamps to 0.
        if (pStartIndex + pMaxReturnDataSize > jobs.size())
        {
            returnDataSize = Math.max(0, jobs.size() - pStartIndex + 1);
        }
        pMetaData.setDataSize(returnDataSize);
        DictionaryData[] data = new DictionaryData[returnDataSize];

        for (int j = pStartIndex; j < (pStartIndex + returnDataSize); j++)
        {
            // The j - 1 turns the one-based row number into a list index. For example, row 21
            // reads get(20).
            jobinfo = (JobInfo) jobs.get(j - 1);
            data[rowcnt] = new DictionaryData();
            data[rowcnt].put("ujobname", jobinfo.getUserJobName());
            data[rowcnt].put("username", jobinfo.getUsername());
            // Row keys "mid"+rowcnt and "mgr"+rowcnt hold the job id and group. They are
            // page-relative (0 to 9), matching the indices the table's multiple selection reports,
            // and handleRequest uses those indices to find which job to act on.
            pRequest.getSession().setAttribute("mid" + rowcnt,
                    jobinfo.getJobId() + "");
            pRequest.getSession().setAttribute("mgr" + rowcnt,
                    jobinfo.getJobGroup());
            // Link to the report servlet for the job's report. The path is encoded by DeliveryUtil
            // with UTF-8.
            data[rowcnt].put(
                    "vurl",
                    pRequest.getContextPath()
                            + "/servlet/report?h=1&r="
                            + oracle.xdo.delivery.DeliveryUtil
                                    .encodeDirectoryName(
                                            jobinfo.getReportURL(), "UTF-8"));

            // recurring flag
            if (jobinfo.getRunType() == 'R')
            {
                // A run type of 'R' shows the recurring icon. Any other run type gets a
                // transparent image and rpt_disp false, which column 4's RENDERED binding uses to
                // hide the image entirely.
                data[rowcnt].put("rpt_disp", true);
                data[rowcnt].put("rpt_icon", pRequest.getContextPath()
                        + "/xdo/images/okind_status.gif");
            }
            else
            {
                data[rowcnt].put("rpt_disp", false);
                data[rowcnt].put("rpt_icon", pRequest.getContextPath()
                        + "/cabo/images/t.gif");
            }

            // Base action URL carrying the job id and the encoded report URL. The detail, delete,
            // resume and suspend entries each append act=<name> to it, and durl becomes the job
            // name link.
            String actionUrl = "?" + "jobid" + "=" + jobinfo.getJobId()
                    + '&' + "report_url" + '='
                    + oracle.xdo.delivery.DeliveryUtil.encodeDirectoryName(
                            jobinfo.getReportURL(), "UTF-8");

            data[rowcnt].put("durl", actionUrl+'&'+"act"+'='+"detail");
            data[rowcnt].put("dicon", pRequest.getContextPath()
                    + "/xdo/images/detailsicon_enabled.gif");

            // UIUtil combines the start date, end date and schedule description into the text
            // shown in the Time column (column 3).
            data[rowcnt].put("schedule_desc", UIUtil.getSchedulingInfo(pRequest,
                    jobinfo.getStartDate(), jobinfo.getEndDate(), jobinfo
                            .getScheduleDescription()));
            
            data[rowcnt].put("button_render_attr", true);
            data[rowcnt].put("delete_url",actionUrl + '&'+"act"+'='+"delete");
            data[rowcnt].put("resume_url",actionUrl + '&'+"act"+'='+"resume");
            data[rowcnt].put("suspend_url",actionUrl + '&'+"act"+'='+"suspend");

            // public/private
            if (jobinfo.isShared())
            { // public
                data[rowcnt].put("shared_icon", pRequest.getContextPath()
                        + "/xdo/images/unlocked_status.gif");
                data[rowcnt].put(
                        "shared_atxt",
                        NLSUtils.getString(pRequest, "PUBLIC", "Public"));

            }
            else
            { // private
                data[rowcnt].put("shared_icon", pRequest.getContextPath()
                        + "/xdo/images/locked_status.gif");
                data[rowcnt].put(
                        "shared_atxt",
                        NLSUtils.getString(pRequest, "PRIVATE", "Private"));
            }

            // flag for disabling in table
            boolean notOwner = false;
            // Ownership is judged by comparing the job's username with the requesting user.
            // notOwner greys out action icons below even for an admin, while the disabled flag
            // also requires the user not to be an admin.
            if (!jobinfo.getUsername().equals(pUsername))
            {
                notOwner = true;
            }

            if (notOwner && !isAdmin)
            {
                // A disabled row cannot be selected, and its row keys are removed. As a result,
                // handleRequest finds no job id for this index and skips it, even if the index is
                // posted.
                data[rowcnt].put("disabled", true);
                pRequest.getSession().removeAttribute("mid" + rowcnt);
                pRequest.getSession().removeAttribute("mgr" + rowcnt);
            }
            else
            {
                data[rowcnt].put("disabled", false);
            }

            // status
            if (jobinfo.getStatus() == 'H')
            { // scheduled (inactive)
                // For 'H' (Scheduled), resume is always disabled. Delete and suspend are enabled
                // only for the owner: an admin viewing another user's job still gets greyed icons
                // and *_icon_d set to true.
                data[rowcnt].put("status", NLSUtils.getString(pRequest,
                        "JOB_STATUS_SCHEDULED", "Scheduled"));
                data[rowcnt].put("st_icon", pRequest.getContextPath()
                        + "/xdo/images/inprogressind_status.gif");
                data[rowcnt].put("resume", pRequest.getContextPath()
                        + "/xdo/images/resume_disabled.gif");

                if (notOwner)
                {
                    data[rowcnt].put("delete", pRequest.getContextPath()
                            + "/xdo/images/deleteicon_disabled.gif");
                    data[rowcnt].put("suspend", pRequest.getContextPath()
                            + "/xdo/images/suspend_disabled.gif");
                }
                else
                {
                    data[rowcnt].put("delete", pRequest.getContextPath()
                            + "/xdo/images/deleteicon_enabled.gif");
                    data[rowcnt].put("suspend", pRequest.getContextPath()
                            + "/xdo/images/suspend_enabled.gif");
                }

                data[rowcnt].put("resume_icon_d", true);
                data[rowcnt].put("delete_icon_d", notOwner);
                data[rowcnt].put("suspend_icon_d", notOwner);
            }
            else if (jobinfo.getStatus() == 'P')
            { // forcibly paused (active)
                // For 'P' (Suspended), suspend is always disabled. Delete and resume are enabled
                // only for the owner, by the same rule as the 'H' branch.
                data[rowcnt].put("status", NLSUtils.getString(pRequest,
                        "JOB_STATUS_SUSPENDED", "Suspended"));
                data[rowcnt].put("st_icon", pRequest.getContextPath()
                        + "/xdo/images/onholdind_active.gif");
                data[rowcnt].put("suspend", pRequest.getContextPath()
                        + "/xdo/images/suspend_disabled.gif");

                if (notOwner)
                {
                    data[rowcnt].put("delete", pRequest.getContextPath()
                            + "/xdo/images/deleteicon_disabled.gif");
                    data[rowcnt].put("resume", pRequest.getContextPath()
                            + "/xdo/images/resume_disabled.gif");
                }
                else
                {
                    data[rowcnt].put("delete", pRequest.getContextPath()
                            + "/xdo/images/deleteicon_enabled.gif");
                    data[rowcnt].put("resume", pRequest.getContextPath()
                            + "/xdo/images/resume_enabled.gif");
                }

                data[rowcnt].put("delete_icon_d", notOwner);
                data[rowcnt].put("suspend_icon_d", true);
                data[rowcnt].put("resume_icon_d", notOwner);
            }
            else
            { // batch done (last fired)
                // Any other status character gets the Done text and icon, and all three actions
                // are disabled through both the images and the *_icon_d flags.
                data[rowcnt].put("status", NLSUtils.getString(pRequest,
                        "JOB_STATUS_DONE", "Done"));
                data[rowcnt].put("st_icon", pRequest.getContextPath()
                        + "/xdo/images/completeind_status.gif");
                data[rowcnt].put("delete", pRequest.getContextPath()
                        + "/xdo/images/deleteicon_disabled.gif");
                data[rowcnt].put("suspend", pRequest.getContextPath()
                        + "/xdo/images/suspend_disabled.gif");
                data[rowcnt].put("resume", pRequest.getContextPath()
                        + "/xdo/images/resume_disabled.gif");
                data[rowcnt].put("delete_icon_d", true);
                data[rowcnt].put("suspend_icon_d", true);
                data[rowcnt].put("resume_icon_d", true);
            }

            rowcnt++;
        }

        // The row dictionaries become the table's data set. Their keys (ujobname, durl, st_icon,
        // status, username, schedule_desc, rpt_disp, rpt_icon, shared_atxt, disabled) are the
        // bindings getJobTable uses.
        return new ArrayDataSet((DataObject[]) data);
    }

    /**
     * Hands paging, sorting and filtering to the scheduling service's getJobs. The only filter
     * built here is an optional scope filter from the request, and the service result is cast to
     * DataList.
     */
    public static DataList getJobTableDataList(HttpServletRequest request,
            String pJobId, String pUsername, String pReportUrl,
            boolean pSearchPublic, boolean pSearchPrivate, String pOrderByColumn,
            boolean pIsAscending, int pStartIndex, int pMaxReturnDataSize, String userTimeZone, Object[] toplinkFilters
    ) throws ProcessingException {
    	
    	List<FilterInfo> filters = new ArrayList<FilterInfo>();
    	try {
        	// When _scope is absent, no filter is added. _ownerOp may be null and is passed on as
        	// the operator unchanged. Any exception while reading the parameters is swallowed,
        	// leaving the filter list empty.
        	String scopeString = request.getParameter("_scope");
        	List values = new ArrayList();
        	values.add(scopeString);
        	String scopeOpParam = request.getParameter("_ownerOp");
        	if (scopeString != null) {
        		FilterInfo filter = new FilterInfo("scope", scopeOpParam, values);
        		filters.add(filter);
        	}
    	} catch (Exception e) {
    		// ignored
    	}
    	
    	
    	// pUsername fills two argument positions of getJobs. The start index, page size, user time
    	// zone and extra filters pass through unchanged.
    	DataList jobs =   (DataList) ScheduleServlet.getSchedulingService().getJobs(pJobId, pReportUrl, pUsername, pUsername, pOrderByColumn, pIsAscending, pStartIndex, pMaxReturnDataSize, filters, userTimeZone, toplinkFilters);
        
        return jobs;
    }
    
    public static DataList getJobDataList(String pJobId) throws ProcessingException
    {
        // Returns the service's getJob result for one id, cast to DataList. A result of another
        // type throws ClassCastException.
        return (DataList) ScheduleServlet.getSchedulingService().getJob(pJobId);
    }
    
    public static boolean deleteJob(String pJobId, String pJobGroup) throws ProcessingException {
        // isQuartz starts true, so a service that is neither the ESS nor the Quartz implementation
        // also takes the Quartz path.
        boolean isQuartz = true;
        SchedulingService service = ScheduleServlet.getSchedulingService();
        if ( service instanceof EssSchedulingServiceImpl){
            isQuartz = false;
        } else if ( service instanceof QuartzSchedulingServiceImpl){
            isQuartz = true;
        } 
        try
        {
            // Quartz path: the service delete comes first, then the data handler records status
            // 'T' for the job. If the service throws, no record is updated. If updateJob throws
            // after a successful delete, the method still returns false.
            if(isQuartz){
                ScheduleServlet.getSchedulingService().deleteJob(pJobId, pJobGroup);
                DataHandler dh = DataHandlerFactory.getDataHandler();
                JobInfo info = new JobInfo();
                info.setJobId(Integer.parseInt(pJobId));
                info.setStatus('T');
                dh.updateJob(info);
            } else { //ess
                 // ESS ids are combined as essRequestId-scheduleId. For example, "12-34" sends
                 // "12" to the service and records 'T' against job 34. An id with no "-" throws
                 // ArrayIndexOutOfBoundsException, which the catch below turns into false.
                 String[] requestStr = pJobId.split("-"); 
                 //essRequestId-scheduleId             
                 String essRequestId = requestStr[0];
                 String jobid = requestStr[1];
                 ScheduleServlet.getSchedulingService().deleteJob(essRequestId, pJobGroup);
                 DataHandler dh = DataHandlerFactory.getDataHandler();
                 JobInfo info = new JobInfo();
                 info.setJobId(Integer.parseInt(jobid));
                 info.setStatus('T');
                 dh.updateJob(info);
            }
        }
        catch( Exception ex )
        {
            // Every exception is logged at ERROR level and reported as false, including a
            // non-numeric id and a missing "-". Callers only see the boolean.
            Logger.log(ex, Logger.ERROR);
            return false;
        }
        return true;
    }
    
    /**
     * Same Quartz/ESS dispatch as deleteJob, but it calls suspend and records 'P', which
     * getJobTableData renders as Suspended.
     */
    public static boolean pauseJob(String pJobId, String pJobGroup) throws ProcessingException {
        boolean isQuartz = true;
        SchedulingService service = ScheduleServlet.getSchedulingService();
        if ( service instanceof EssSchedulingServiceImpl){
            isQuartz = false;
        } else if ( service instanceof QuartzSchedulingServiceImpl){
            isQuartz = true;
        }

        try
        {
           if(isQuartz){
               // The service suspend must succeed before the record changes. A failure in either
               // call returns false from the catch below.
               ScheduleServlet.getSchedulingService().suspend(pJobId, pJobGroup);
               DataHandler dh = DataHandlerFactory.getDataHandler();
               JobInfo info = new JobInfo();
               info.setJobId(Integer.parseInt(pJobId));
               info.setStatus('P');
               dh.updateJob(info);
           } else { //ess
                // ESS path: for example, "12-34" suspends request "12" and marks job 34 as 'P'.
                String[] requestStr = pJobId.split("-"); 
                //essRequestId-scheduleId             
                String essRequestId = requestStr[0];
                String jobid = requestStr[1];          
                ScheduleServlet.getSchedulingService().suspend(essRequestId, pJobGroup);
                DataHandler dh = DataHandlerFactory.getDataHandler();
                JobInfo info = new JobInfo();
                info.setJobId(Integer.parseInt(jobid));
                info.setStatus('P');
                dh.updateJob(info);
            }
        }
        catch( Exception ex )
        {
            Logger.log(ex, Logger.ERROR);
            return false;
        }
        
        return true;
    }

    /**
     * Same Quartz/ESS dispatch as deleteJob, but it calls resume and records 'H', which
     * getJobTableData renders as Scheduled.
     */
    public static boolean resumeJob(String pJobId, String pJobGroup) throws ProcessingException {
        boolean isQuartz = true;
        SchedulingService service = ScheduleServlet.getSchedulingService();
        if ( service instanceof EssSchedulingServiceImpl){
            isQuartz = false;
        } else if ( service instanceof QuartzSchedulingServiceImpl){
            isQuartz = true;
        }

        try
        {
            if(isQuartz){
                ScheduleServlet.getSchedulingService().resume(pJobId, pJobGroup);
                DataHandler dh = DataHandlerFactory.getDataHandler();
                JobInfo info = new JobInfo();
                info.setJobId(Integer.parseInt(pJobId));
                info.setStatus('H');
                dh.updateJob(info);
            }else { //ess
                // ESS path: for example, "12-34" resumes request "12" and marks job 34 as 'H'. An
                // id with no "-" makes the method return false.
                String[] requestStr = pJobId.split("-"); 
                //essRequestId-scheduleId             
                String essRequestId = requestStr[0];
                String jobid = requestStr[1];           
                
                ScheduleServlet.getSchedulingService().resume(essRequestId, pJobGroup);
                DataHandler dh = DataHandlerFactory.getDataHandler();
                JobInfo info = new JobInfo();
                info.setJobId(Integer.parseInt(jobid));
                info.setStatus('H');
                dh.updateJob(info);
            }
        }
        catch( Exception ex )
        {
            Logger.log(ex, Logger.ERROR);
            return false;
        }
        return true;
    }
    
    
    /**
     * getJobTable returns the job table bean
     *  
     */
    static UINode getJobTable(HttpServletRequest req) throws ProcessingException
    {
        // getJobTableData fills this with the total and page sizes. Only the total is read back
        // here, as the table's max value.
        TableMetaData meta = new TableMetaData();

        StackLayoutBean body = new StackLayoutBean();

        String[] messages = { NLSUtils.getString(req, "SUBSCRIBE", "Subscribe"),
                NLSUtils.getString(req, "UNSUBSCRIBE", "Unsubscribe"),
                NLSUtils.getString(req, "SUBSCRIBED", "Subscribed"),
                NLSUtils.getString(req, "UNSUBSCRIBED", "Unsubscribed"),
                NLSUtils.getString(req, "SUBSCRIPTION", "Subscription"),
                NLSUtils.getString(req, "SUBSCRIPTION_SUCCESS",
                        "Job has been successfully subscribed."),
                NLSUtils.getString(req, "SUBSCRIPTION_FAILED",
                        "Failed to subscribe the job."),
                NLSUtils.getString(req, "UNSUBSCRIPTION_SUCCESS",
                        "Job has been successfully unsubscribed."),
                NLSUtils.getString(req, "UNSUBSCRIPTION_FAILED",
                        "Failed to unsubscribe the job.") };

        // The requesting user's name drives both the job query and the owner checks in
        // getJobTableData.
        String username = ScheduleServlet.getUsername(req);
        String reportUrl = null;

        // A report URL in the session narrows the job query to that report and enables the
        // "Schedule a New Job" footer. If decoding throws EncodingException, the error is logged,
        // reportUrl stays null, and neither happens.
        if (req.getSession().getAttribute("report_url") != null)
        {
            // the report pages keep it URL-encoded
            try
            {
                reportUrl = ESAPI.encoder().decodeFromURL(
                        (String) req.getSession().getAttribute("report_url"));
            }
            catch (EncodingException e)
            {
                Logger.log(e, Logger.ERROR);
            }
        }

        // table filter
        if (req.getParameter("tfilter") != null)
            req.getSession().setAttribute(JOB_TABLE_FILTER,
                    req.getParameter("tfilter"));


        // store param
        if (req.getParameter("source") != null
                && req.getParameter("source").equals(JOB_TABLE_ID)
                && req.getParameter("event") != null)
        {
            // sort
            if (req.getParameter("event").equals("sort"))
            {
                // Sort event from this table: "value" is the column index and "state" the sort
                // state. Keeping both in the session means later paging and filter requests keep
                // the same order.
                req.getSession().setAttribute(JOB_TABLE_SORT_INDEX,
                        req.getParameter("value"));
                req.getSession().setAttribute(JOB_TABLE_SORT_STATUS,
                        req.getParameter("state"));

            }
            else if (req.getParameter("event").equals("goto"))
            {
                // paging
                req.getSession().setAttribute(JOB_TABLE_INDEX,
                        req.getParameter("value"));
            }
        }
        else
        {
            // check previous same url
            String previousUrl = req.getHeader("referer");
            // A request that is not an event from this table resets sort, page and filter. The
            // exceptions are a referer starting with this URL or a tfilter choice. Arriving from
            // another page therefore starts at row 1, unsorted, with the "my" filter.
            String currentUrl = req.getRequestURL().toString();
            if ((previousUrl != null && previousUrl.startsWith(currentUrl))
                    || req.getParameter("tfilter") != null)
            {
                // do nothing
            }
            else
            {
                // first access
                resetSessionValue(req);
            }
        }

        // index
        int idx = 1;
        if (req.getSession().getAttribute(JOB_TABLE_INDEX) != null)
        {
            // The stored page start must parse as an int, or NumberFormatException is thrown. It
            // is the one-based first row, for example 11 for the second page.
            idx = Integer.parseInt((String) req.getSession().getAttribute(
                    JOB_TABLE_INDEX));
        }

        // sort
        int sidx = -1;
        // -1 means no sorted column. No label index matches it, and orderByColumn stays null.
        if (req.getSession().getAttribute(JOB_TABLE_SORT_INDEX) != null)
        {
            sidx = Integer.parseInt((String) req.getSession().getAttribute(
                    JOB_TABLE_SORT_INDEX));
        }
        String sstatus = null;
        if (req.getSession().getAttribute(JOB_TABLE_SORT_STATUS) != null)
        {
            sstatus = (String) req.getSession().getAttribute(
                    JOB_TABLE_SORT_STATUS);
        }

        String orderByColumn = null;
        // Indices follow the column label order below: 0 Job Name, 1 Status (ordered in memory by
        // getJobTableData), 2 Username, 3 Time, 4 Recurring, 5 Scope.
        if (sidx == 0)
        {
            orderByColumn = "USER_JOB_NAME";
        }
        else if (sidx == 1)
        {
            orderByColumn = "STATUS";
        }
        else if (sidx == 2)
        {
            orderByColumn = "OWNER";
        }
        else if (sidx == 3)
        {
            orderByColumn = "SCHEDULE_DESCRIPTION";
        }
        else if (sidx == 4)
        {
            orderByColumn = "RUN_TYPE";
        }
        else if (sidx == 5)
        {
            orderByColumn = "SHARED_OPTION";
        }
        boolean isAscending = true;
        // A stored state of "ascending" gives isAscending false. "descending", any other value, or
        // no state gives true.
        if (sstatus != null && sstatus.equals("ascending"))
        {
            isAscending = false;
        }

        String tableFilter = (String) req.getSession().getAttribute(
                JOB_TABLE_FILTER);
        // Filter to query flags: "my" clears searchPublic, "public" clears searchPrivate, and
        // "all" or any other value leaves both true. For an admin, both true selects the
        // unfiltered getAllJobs query.
        if (tableFilter == null)
            tableFilter = "my";
        boolean searchPublic = true;
        boolean searchPrivate = true;
        if ("my".equals(tableFilter))
            searchPublic = false;
        if ("public".equals(tableFilter))
            searchPrivate = false;

        // A null job id asks for every status. Rows are limited to one block starting at idx, and
        // meta receives the total count.
        DataSet dataset = getJobTableData(req,
                null, username, reportUrl, searchPublic, searchPrivate,
                orderByColumn, isAscending, idx, JOB_TABLE_BLOCK_SIZE, meta);

        // Six labels. Their order must match the six row children added to the table below and the
        // six entries of columnFormatArray.
        String[] columnLabels = {
                NLSUtils.getString(req, "JOB_NAME", "Job Name"),
                NLSUtils.getString(req, "STATUS", "Status"),
                NLSUtils.getString(req, "USER_NAME", "Username"),
                NLSUtils.getString(req, "JOB_RUN_TIME_HEADER", "Time"),
                NLSUtils.getString(req, "RECURRING_JOB", "Recurring"),
                NLSUtils.getString(req, "SCOPE", "Scope") };

        DictionaryData[] columns = new DictionaryData[columnLabels.length];
        for (int i = 0; i < columnLabels.length; i++)
        {
            columns[i] = new DictionaryData();
            columns[i].put("text", columnLabels[i]);
            // The sorted column's header offers the opposite of its stored state: "ascending"
            // offers "descending", and "descending" or no state offers "ascending". Every other
            // column is plainly sortable with "yes".
            if (i == sidx)
            {
                if ("ascending".equals(sstatus))
                {
                    columns[i].put("sortable", "descending");
                }
                else if ("descending".equals(sstatus))
                {
                    columns[i].put("sortable", "ascending");
                }
                else
                { // not sorted yet
                    columns[i].put("sortable", "ascending");
                }
            }
            else if (i > 5)
            {
                columns[i].put("sortable", "no");
            }
            else
            {
                columns[i].put("sortable", "yes");
            }
        }

        // Column 4 holds the recurring icon and uses CGRID, while the rest use GRID. The same set
        // is applied as both row and column formats further down.
        DataObject[] columnFormatArray = { GRID, GRID, GRID, GRID, CGRID, GRID };
        ArrayDataSet allColumnFormatSet = new ArrayDataSet(columnFormatArray);
        DataSet columnHeaderData = new ArrayDataSet(columns);
        SortableHeaderBean headerRenderer = new SortableHeaderBean();
        headerRenderer.setTextBinding("text");
        headerRenderer.setSortableBinding("sortable");

        TableLayoutBean t1 = null;
        RowLayoutBean r1 = null;
        CellFormatBean c1 = null;
        // The filter bar is a one-row layout of label, spacer, choice and Go button, wrapped in
        // its own form.
        t1 = new TableLayoutBean();
        t1.setCellSpacing(0);
        r1 = new RowLayoutBean();
        // textbox1
        c1 = new CellFormatBean();
        c1.addIndexedChild(new StyledTextBean(NLSUtils.getString(req,
                "VIEW_BY", "View By"), "OraFieldText"));
        c1.setVAlign("bottom");
        r1.addIndexedChild(c1);

        c1 = new CellFormatBean();
        c1.addIndexedChild(RenderingUtil.SPACER10x5);
        c1.setVAlign("bottom");
        r1.addIndexedChild(c1);

        // dropdown filter
        c1 = new CellFormatBean();
        // choice
        ChoiceBean tfilter = new ChoiceBean("tfilter");
        // The option values "all", "public" and "my" are the tfilter values stored in the session
        // and mapped to the query flags above.
        tfilter.addIndexedChild(new OptionBean(NLSUtils.getString(req, "ALL",
                "All"), "all"));
        tfilter.addIndexedChild(new OptionBean(NLSUtils.getString(req,
                "PUBLIC_SCHEDULE", "Public Schedule"), "public"));
        tfilter.addIndexedChild(new OptionBean(NLSUtils.getString(req,
                "MY_SCHEDULE", "My Schedule"), "my"));

        // selection
        if ("all".equals(tableFilter))
        {
            // Preselects the stored filter. An unknown stored value sets no explicit selection,
            // although the query flags above treat it like "all".
            tfilter.setSelectedIndex(0);
        }
        else if ("public".equals(tableFilter))
        {
            tfilter.setSelectedIndex(1);
        }
        else if ("my".equals(tableFilter))
        {
            tfilter.setSelectedIndex(2);
        }

        c1.addIndexedChild(tfilter);
        c1.setVAlign("bottom");
        r1.addIndexedChild(c1);

        // button
        c1 = new CellFormatBean();
        SubmitButtonBean sb = null;
        sb = new SubmitButtonBean(NLSUtils.getString(req, "GO", "Go"));
        sb.setShortDesc(NLSUtils.getString(req, "GO", "Go"));
        c1.addIndexedChild(sb);
        c1.setVAlign("bottom");
        r1.addIndexedChild(c1);
        t1.addIndexedChild(r1);

        // The filter form posts back to this servlet. Its tfilter parameter is stored at the top
        // of this method and also prevents the session reset.
        FormBean f = new FormBean("tfilterf", req.getContextPath()
                + req.getServletPath());
        f.addIndexedChild(t1);
        body.addIndexedChild(f);

        // create table bean
        TableBean table = new TableBean(JOB_TABLE_ID, dataset);
        // Block size and the one-based idx must agree with the rows getJobTableData returned for
        // this page.
        table.setBlockSize(JOB_TABLE_BLOCK_SIZE); // block size
        table.setValue(idx); // first row index
        table.setAlternateText(NLSUtils.getString(req, "NO_JOB_FOUND",
                "No Job found."));
        // The total from getJobTableData tells the table how many rows exist, so it can offer page
        // navigation.
        table.setMaxValue(meta.getMaxDataSize());
        table.setDestination("");
        table.setWidth("100%");
        table.setColumnHeaderData(columnHeaderData);
        table.setColumnHeaderStamp(headerRenderer);

        // create multi selection
        MultipleSelectionBean msb = new MultipleSelectionBean();
        // Rows whose disabled flag is true cannot be selected. getJobTableData sets that flag for
        // rows the user neither owns nor administers.
        msb.setDisabledBinding("disabled");
        msb.setText(NLSUtils.getString(req, "SELECT_JOBS", "Select Jobs: "));
        sb = new SubmitButtonBean(NLSUtils.getString(req, "SUSPEND", "Suspend"));
        sb.setShortDesc(NLSUtils.getString(req, "SUSPEND", "Suspend"));
        // Each button posts its event name. handleRequest then compares the name with
        // EVENT_SUSPEND, EVENT_RESUME and EVENT_DELETE.
        sb.setEvent(EVENT_SUSPEND);
        msb.addIndexedChild(sb);
        sb = new SubmitButtonBean(NLSUtils.getString(req, "RESUME", "Resume"));
        sb.setShortDesc(NLSUtils.getString(req, "RESUME", "Resume"));
        sb.setEvent(EVENT_RESUME);
        msb.addIndexedChild(sb);
        sb = new SubmitButtonBean(NLSUtils.getString(req, "DELETE", "Delete"));
        sb.setShortDesc(NLSUtils.getString(req, "DELETE", "Delete"));
        // A browser confirm dialog guards delete. Returning false when the user cancels stops the
        // form from submitting.
        sb
                .setOnClick("if (!confirm('"
                        + NLSUtils
                                .getString(
                                        req,
                                        "DELETE_JOB_CONFIRMATION_DIALOG",
                                        "Are you sure you want to delete selected jobs?")
                        + "')) {return false;};");
        sb.setEvent(EVENT_DELETE);
        msb.addIndexedChild(sb);
        table.setTableSelection(msb);

        // The footer appears only when a report URL is known. It sends the parent frame to the
        // new-schedule servlet with the encoded report URL in both report_url and _xdo.
        if (reportUrl != null)
        { // create footer (new schedule screen)
            ButtonBean bt = null;
            bt = new ButtonBean(NLSUtils.getString(req,
                    "SCHEDULE_NEW_JOB_BUTTON", "Schedule a New Job"));

            bt.setOnClick("parent.location.href='" + req.getContextPath()
                    + "/servlet/newschedule?report_url="
                    + DeliveryUtil.encodeDirectoryName(reportUrl, "UTF-8")
                    + "&" + "_xdo" + "="
                    + DeliveryUtil.encodeDirectoryName(reportUrl, "UTF-8")
                    + "';");

            table.setFooter(bt);
        }

        //************ create row layout ****************//
        StyledTextBean text = null;
        LinkBean linktext = null;
        ImageBean image = null;

        // (0) job name (linkbean)
        // link
        linktext = new LinkBean();
        // Column 0: the job name, linked to durl, which opens the job's detail action.
        linktext.setTextBinding("ujobname");
        linktext.setDestinationBinding("durl");
        table.addIndexedChild(linktext);

        // (1) status
        // image
        image = new ImageBean();
        // Column 1: the status icon, using the status text as its short description, followed by a
        // spacer and the text itself.
        image.setSourceBinding("st_icon");
        image.setAttributeValue(UIConstants.SHORT_DESC_ATTR,
                new DataBoundValue("status"));

        // text
        text = new StyledTextBean();
        text.setStyleClass("OraTableCellText");
        text.setTextBinding("status");

        FlowLayoutBean flow = new FlowLayoutBean();
        CSSStyle style = new CSSStyle();

        style.setProperty("vertical-align", "bottom");
        flow.setInlineStyle(style);
        flow.addIndexedChild(image);
        flow.addIndexedChild(RenderingUtil.SPACER10x5);
        flow.addIndexedChild(text);
        table.addIndexedChild(flow);

        // (2) username
        text = new StyledTextBean();
        // Column 2: the job's username.
        text.setTextBinding("username");
        text.setStyleClass("OraFieldText");
        table.addIndexedChild(text);

        // (3) recur pattern
        text = new StyledTextBean();
        // Column 3: the schedule text built by UIUtil.
        text.setTextBinding("schedule_desc");
        text.setStyleClass("OraFieldText");
        table.addIndexedChild(text);

        // (4) recurring
        image = new ImageBean();
        // Column 4: the recurring image, rendered only when the row's rpt_disp is true.
        image.setAttributeValue(UIConstants.RENDERED_ATTR, new DataBoundValue("rpt_disp"));
        image.setSourceBinding("rpt_icon");
        image.setShortDesc(NLSUtils.getString(req, "RECURRING_JOB",
                "Recurring"));
        table.addIndexedChild(image);

        // (5) scope
        text = new StyledTextBean();
        // Column 5: the localized Public or Private text.
        text.setTextBinding("shared_atxt");
        text.setStyleClass("OraFieldText");
        table.addIndexedChild(text);

        // set formatter
        table.setRowFormats(allColumnFormatSet);
        // The same six-entry format set serves rows and columns, so adding a column means
        // extending columnFormatArray too.
        table.setColumnFormats(allColumnFormatSet);

        //************ end table bean ****************//

        // embed to accept events
        FormBean form = new FormBean("f_tab_" + JOB_TABLE_ID);
        // The table sits in form f_tab_job so that its sort, goto and selection events post back.
        // handleRequest reads the selection from data set "job".
        form.addIndexedChild(table);

        // A small spacer separates the filter form from the table form.
        body.addIndexedChild(RenderingUtil.SPACER1x5);
        body.addIndexedChild(form);

        return body;
    }

    /** reset session value * */
    static void resetSessionValue(HttpServletRequest req)
    {
        // Clears the sort, page and filter keys. The per-row mid/mgr keys are left untouched.
        req.getSession().removeAttribute(JOB_TABLE_SORT_INDEX);
        req.getSession().removeAttribute(JOB_TABLE_SORT_STATUS);
        req.getSession().removeAttribute(JOB_TABLE_INDEX);
        req.getSession().removeAttribute(JOB_TABLE_FILTER);
    }

    // //////////////////////////////////////////////////////////////////////////////
    //
    // handle event
    //
    // - event param = suspend/resume/delete
    // - required index: mid0, mid1, ... (job id) mgr0, mgr1, ... (job group)
    //
    // //////////////////////////////////////////////////////////////////////////////

    static MessageBoxBean handleRequest(HttpServletRequest req)
    {
        // Stays null when there is no event, when nothing is selected, or when no selected row
        // passed the checks. In those cases the caller gets no message box.
        MessageBoxBean message = null;
        String event = req.getParameter("event");
        if (event != null && event.length() > 0)
        {
            // Reads the selection posted for table "job". The indices are page-relative and match
            // the mid/mgr keys getJobTableData stored on the last render.
            ServletRequestDataSet ds = new ServletRequestDataSet(req,
                    JOB_TABLE_ID);
            int[] num = MultipleSelectionBean.getSelectedIndices(ds);
            String jobId = null;
            String jobGroup = null;
            Vector succeeded = new Vector();
            Vector failed = new Vector();

            if (EVENT_SUSPEND.equals(event))
            {
                for (int i = 0; i < num.length; i++)
                {
                    // Rows disabled for this user have no keys, so the null checks below skip
                    // them.
                    jobId = (String) req.getSession().getAttribute(
                            "mid" + num[i]);
                    jobGroup = (String) req.getSession().getAttribute(
                            "mgr" + num[i]);
                    // Only rows whose service status code is 1 are suspended. Others are skipped
                    // silently and counted neither as successes nor as failures. The status is
                    // fetched twice for each row.
                    if (jobId != null && jobId.length() > 0 && jobGroup != null
                            && jobGroup.length() > 0
                            && ScheduleServlet.getSchedulingService().getStatus(
                                    jobId, jobGroup) != null
                            && ScheduleServlet.getSchedulingService().getStatus(
                                    jobId, jobGroup).getStatus() == 1)
                    { // can suspend Scheduled job
                        try
                        {
                            ScheduleServlet.getSchedulingService().suspend(
                                    jobId, jobGroup);
                            succeeded.addElement(jobId);
                            Logger.log(
                                    "Succeeded to suspend the job : [ID]=["
                                            + jobId + "]",
                                    Logger.EXCEPTION);
                        }
                        catch (SchedulingException e)
                        {
                            // A SchedulingException is logged with its stack trace and the job id
                            // is recorded as failed. The remaining rows are still processed.
                            Logger.log(
                                    "Failed to suspend the job : [ID]=["
                                            + jobId + "]\n"
                                            + ExceptionUtil.getStackTrace(e),
                                    Logger.EXCEPTION);
                            failed.addElement(jobId);
                        }
                    }
                }

                String str = null;
                // With no failures and at least one success, the message is a confirmation. Any
                // failure gives an error, even if other jobs succeeded. With no attempts at all,
                // the message stays null.
                if (failed.size() == 0)
                { // OK (at least one)
                    if (succeeded.size() > 0)
                    {
                        message = new MessageBoxBean();
                        message.setMessageType("confirmation");
                        str = NLSUtils.getString(req, "JOBS_SUSPEND_SUCCESS",
                                "Jobs have been successfully suspended. ");
                        // When DEBUG_LEVEL equals "debug" in any case, the success list (and, on
                        // error, the failure list) is appended to the message.
                        if (GlobalContext.getProperty("DEBUG_LEVEL")
                                .equalsIgnoreCase("debug"))
                        {
                            message.setMessage(str + " [DEBUG : success="
                                    + succeeded.toString() + "]");
                        }
                        else
                        {
                            message.setMessage(str);
                        }
                    }
                }
                else
                { // NG (at least one)
                    message = new MessageBoxBean();
                    message.setMessageType("error");
                    str = NLSUtils.getString(req, "JOBS_SUSPEND_FAILED",
                            "Failed to suspend jobs.");
                    if (GlobalContext.getProperty("DEBUG_LEVEL")
                            .equalsIgnoreCase("debug"))
                    {
                        message.setMessage(str + " [DEBUG : success="
                                + succeeded.toString() + ", failed="
                                + failed.toString() + "]");
                    }
                    else
                    {
                        message.setMessage(str);
                    }
                }
            }
            else if (EVENT_RESUME.equals(event))
            {
                for (int i = 0; i < num.length; i++)
                {
                    jobId = (String) req.getSession().getAttribute(
                            "mid" + num[i]);
                    jobGroup = (String) req.getSession().getAttribute(
                            "mgr" + num[i]);
                    // Only rows whose service status code is 4 are resumed. Other rows are skipped
                    // and left out of both lists.
                    if (jobId != null && jobId.length() > 0 && jobGroup != null
                            && jobGroup.length() > 0
                            && ScheduleServlet.getSchedulingService().getStatus(
                                    jobId, jobGroup) != null
                            && ScheduleServlet.getSchedulingService().getStatus(
                                    jobId, jobGroup).getStatus() == 4)
                    { // can resume suspended job
                        try
                        {
                            ScheduleServlet.getSchedulingService().resume(
                                    jobId, jobGroup);
                            succeeded.addElement(jobId);
                            Logger.log(
                                    "Succeeded to resume the job : [ID]=["
                                            + jobId + "]",
                                    Logger.EXCEPTION);
                        }
                        catch (SchedulingException e)
                        {
                            Logger.log(
                                    "Failed to resume the job : [ID]=[" + jobId
                                            + "]\n"
                                            + ExceptionUtil.getStackTrace(e),
                                    Logger.EXCEPTION);
                            failed.addElement(jobId);
                        }
                    }
                }

                String str = null;
                // Same rules as the suspend branch: confirmation only with no failures and at
                // least one success, an error if any failure occurred.
                if (failed.size() == 0)
                { // OK (at least one)
                    if (succeeded.size() > 0)
                    {
                        message = new MessageBoxBean();
                        message.setMessageType("confirmation");
                        str = NLSUtils.getString(req, "JOBS_RESUME_SUCCESS",
                                "Jobs have been successfully resumed.");
                        if (GlobalContext.getProperty("DEBUG_LEVEL")
                                .equalsIgnoreCase("debug"))
                        {
                            message.setMessage(str + " [DEBUG : success="
                                    + succeeded.toString() + "]");
                        }
                        else
                        {
                            message.setMessage(str);
                        }
                    }
                }
                else
                { // NG (at least one)
                    message = new MessageBoxBean();
                    message.setMessageType("error");
                    str = NLSUtils.getString(req, "JOBS_RESUME_FAILED",
                            "Failed to resume jobs.");
                    if (GlobalContext.getProperty("DEBUG_LEVEL")
                            .equalsIgnoreCase("debug"))
                    {
                        message.setMessage(str + " [DEBUG : success="
                                + succeeded.toString() + ", failed="
                                + failed.toString() + "]");
                    }
                    else
                    {
                        message.setMessage(str);
                    }
                }
            }
            else if (EVENT_DELETE.equals(event))
            {
                for (int i = 0; i < num.length; i++)
                {
                    jobId = (String) req.getSession().getAttribute(
                            "mid" + num[i]);
                    jobGroup = (String) req.getSession().getAttribute(
                            "mgr" + num[i]);
                    // Delete needs only a job id and group, with no status check. Each such row is
                    // passed to unschedule.
                    if (jobId != null && jobId.length() > 0 && jobGroup != null
                            && jobGroup.length() > 0)
                    {
                        try
                        {
                            ScheduleServlet.getSchedulingService().unschedule(
                                    jobId, jobGroup);
                            succeeded.addElement(jobId);
                            Logger.log(
                                    "Succeeded to cancel the job : [ID]=["
                                            + jobId + "]",
                                    Logger.EXCEPTION);
                        }
                        catch (SchedulingException e)
                        {
                            Logger.log(
                                    "Failed to cancel the job : [ID]=[" + jobId
                                            + "]\n"
                                            + ExceptionUtil.getStackTrace(e),
                                    Logger.EXCEPTION);
                            failed.addElement(jobId);
                        }
                    }
                }

                String str = null;
                // Same rules as the suspend branch, using the cancel texts.
                if (failed.size() == 0)
                { // OK (at least one)
                    if (succeeded.size() > 0)
                    {
                        message = new MessageBoxBean();
                        message.setMessageType("confirmation");
                        str = NLSUtils.getString(req, "JOBS_CANCEL_SUCCESS",
                                "Jobs have been successfully canceled.");
                        if (GlobalContext.getProperty("DEBUG_LEVEL")
                                .equalsIgnoreCase("debug"))
                        {
                            message.setMessage(str + " [DEBUG : success="
                                    + succeeded.toString() + "]");
                        }
                        else
                        {
                            message.setMessage(str);
                        }
                    }
                }
                else
                { // NG (at least one)
                    message = new MessageBoxBean();
                    message.setMessageType("error");
                    str = NLSUtils.getString(req, "JOBS_CANCEL_FAILED",
                            "Failed to cancel jobs.");
                    if (GlobalContext.getProperty("DEBUG_LEVEL")
                            .equalsIgnoreCase("debug"))
                    {
                        message.setMessage(str + " [DEBUG : success="
                                + succeeded.toString() + ", failed="
                                + failed.toString() + "]");
                    }
                    else
                    {
                        message.setMessage(str);
                    }
                }
            }
        }
        return message;
    }
    
    /**
     * handle list of jobs request
     * Constructs an array of JobInfo objects, each one containing the
     *  {jobid,jobgroup}.
     *  jobs parameter should be formatted as "1.fusion_group|2.shared_group".
     * 
     * @param req the HttpServletRequest.
     * @param jobs the string concatenation of the JOBID and GROUP combined together with a "." seperator, each JOBID/GROUP separated by "|".
     * @param event
     * @return one JobInfo object for each job on which the event was done
     */
    public static DataList handleJobsRequest(HttpServletRequest req, String jobs, String event)
    {
        String[] jobIds = null;
        String[] jobGroups = null;
        String[] pairs = null;
        DataList succeeded = new DataList();
        DataList failed = new DataList();
        
        // Each "|"-separated pair splits at "." into id and group. For example,
        // "1.fusion_group|2.shared_group" gives ids 1 and 2 with their groups. A pair with no "."
        // throws ArrayIndexOutOfBoundsException, and "1.a.b" keeps only "a" as the group.
        if (jobs != null) {
        	pairs = jobs.split("\\|");
        	jobIds = new String[pairs.length];
            jobGroups = new String[pairs.length];
        	for (int i =0; i < pairs.length; i++) {
        		jobIds[i] = pairs[i].split("\\.")[0];
        		jobGroups[i] = pairs[i].split("\\.")[1];        		        	
        	}
        }
        // A null jobs string or an empty event does nothing and returns the empty success list.
        if (event != null && event.length() > 0 && pairs!=null)
        {
	
            String jobId = null;
            String jobGroup = null;
            if (EVENT_SUSPEND.equals(event))
            {
                for (int i = 0; i < pairs.length; i++)
                {
                    jobId = jobIds[i];
                    jobGroup = jobGroups[i];
                    // Same status rule as handleRequest: only code 1 is suspended, and other jobs
                    // are skipped.
                    if (jobId != null && jobId.length() > 0 && jobGroup != null
                            && jobGroup.length() > 0
                            && ScheduleServlet.getSchedulingService().getStatus(
                                    jobId, jobGroup) != null
                            && ScheduleServlet.getSchedulingService().getStatus(
                                    jobId, jobGroup).getStatus() == 1)
                    { // can suspend Scheduled job
                    	JobInfo job = new JobInfo();
                        try
                        {
                            ScheduleServlet.getSchedulingService().suspend(
                                    jobId, jobGroup);
                            // The job id must be numeric to fill the JobInfo. Each returned entry
                            // carries the id and group.
                            job.setJobId(new Integer(jobId).intValue());
                            job.setJobGroup(jobGroup);
                            succeeded.add(job);
                            Logger.log(
                                    "Succeeded to suspend the job : [ID]=["
                                            + jobId + "]",
                                    Logger.EXCEPTION);
                        }
                        catch (SchedulingException e)
                        {
                            Logger.log(
                                    "Failed to suspend the job : [ID]=["
                                            + jobId + "]\n"
                                            + ExceptionUtil.getStackTrace(e),
                                    Logger.EXCEPTION);
                            job.setJobId(new Integer(jobId).intValue());
                            job.setJobGroup(jobGroup);
                            failed.add(job);
                        }
                    }
                }
            }
            else if (EVENT_RESUME.equals(event))
            {
                for (int i = 0; i < pairs.length; i++)
                {
                    jobId = jobIds[i];
                    jobGroup = jobGroups[i];
                    // Only code 4 is resumed, as in handleRequest.
                    if (jobId != null && jobId.length() > 0 && jobGroup != null
                            && jobGroup.length() > 0
                            && ScheduleServlet.getSchedulingService().getStatus(
                                    jobId, jobGroup) != null
                            && ScheduleServlet.getSchedulingService().getStatus(
                                    jobId, jobGroup).getStatus() == 4)
                    { // can resume suspended job
                    	JobInfo job = new JobInfo();
                        try
                        {
                            ScheduleServlet.getSchedulingService().resume(
                                    jobId, jobGroup);
                            job.setJobId(new Integer(jobId).intValue());
                            job.setJobGroup(jobGroup);
                            succeeded.add(job);
                            Logger.log(
                                    "Succeeded to resume the job : [ID]=["
                                            + jobId + "]",
                                    Logger.EXCEPTION);
                        }
                        catch (SchedulingException e)
                        {
                            Logger.log(
                                    "Failed to resume the job : [ID]=[" + jobId
                                            + "]\n"
                                            + ExceptionUtil.getStackTrace(e),
                                    Logger.EXCEPTION);
                            job.setJobId(new Integer(jobId).intValue());
                            job.setJobGroup(jobGroup);
                            failed.add(job);
                        }
                    }
                }
            }
            else if (EVENT_DELETE.equals(event))
            {               
            	for (int i = 0; i < pairs.length; i++)
                {
            		jobId = jobIds[i];
                    jobGroup = jobGroups[i];
                    // Delete only needs a non-empty id and group before calling unschedule, with
                    // no status check.
                    if (jobId != null && jobId.length() > 0 
                            && jobGroup != null && jobGroup.length() > 0)
                    {
                        JobInfo job = new JobInfo();
                        try
                        {
                            ScheduleServlet.getSchedulingService().unschedule(
                                    jobId, jobGroup);                            
                            job.setJobId(new Integer(jobId).intValue());
                            job.setJobGroup(jobGroup);
                            succeeded.add(job);
                            Logger.log(
                                    "Succeeded to cancel the job : [ID]=["
                                            + jobId + "]",
                                    Logger.EXCEPTION);
                        }
                        catch (SchedulingException e)
                        {
                            Logger.log(
                                    "Failed to cancel the job : [ID]=[" + jobId
                                            + "]\n"
                                            + ExceptionUtil.getStackTrace(e),
                                    Logger.EXCEPTION);
                            job.setJobId(new Integer(jobId).intValue());
                            job.setJobGroup(jobGroup);
                            failed.add(job);
                        }
                    }
                }               
            }
        }
        // Only jobs whose action succeeded are returned. Skipped and failed jobs are absent from
        // the result.
        return succeeded;
    }

	private static String getStringValue(String value){
	        // Returns null for null, empty or whitespace-only input, and otherwise the original
	        // string untrimmed. For example, "  a " comes back as "  a ".
	        if( value == null || value.trim().length() == 0 )
	        {
	            return null;
	        }
	        else
	        {
	            return value;
	        }
	}	    
}
