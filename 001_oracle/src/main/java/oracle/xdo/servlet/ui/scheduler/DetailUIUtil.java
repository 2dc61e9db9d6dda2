/*
 * Builds the page bodies, as trees of UI beans, for a scheduled job's detail screen and for the
 * detail screen of one run (output) of that job. Both public entry points load their records
 * through the data handler and let only admins, the job's owner (compared case-insensitively) or
 * viewers of a shared job continue; anyone else is forwarded to the deny page. They then stack
 * header sections made by the package-level helpers and end with a Back button that points at the
 * Referer header. Internal IDs and system messages are added only when the DEBUG_LEVEL property is
 * "debug" or the current principal is an admin. Per-delivery settings and results are read from
 * properties whose keys end in a slot index, such as "d_method0" and "dstatus0".
 */
package oracle.xdo.servlet.ui.scheduler;

import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.apps.fnd.i18n.common.text.DateFormatter;
import oracle.apps.fnd.i18n.common.text.NumberFormatter;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.layout.LabeledFieldLayoutBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.cabo.ui.html.HTMLWebBean;
import oracle.xdo.common.log.Logger;
import oracle.xdo.delivery.DeliveryUtil;
import oracle.xdo.service.scheduling.Status;
import oracle.xdo.servlet.BurstingDefinition;
import oracle.xdo.servlet.CreateException;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.ReportRepository;
import oracle.xdo.servlet.scheduler.Constants;
import oracle.xdo.servlet.scheduler.DataHandler;
import oracle.xdo.servlet.scheduler.DataHandlerFactory;
import oracle.xdo.servlet.scheduler.DataList;
import oracle.xdo.servlet.scheduler.JobInfo;
import oracle.xdo.servlet.scheduler.OutputInfo;
import oracle.xdo.servlet.scheduler.ProcessingException;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.SecurityUtil;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.schedule.ScheduleServlet;

/**
 * Utility for the detail info page.
 */
public class DetailUIUtil implements Constants
{
  /**
   * Shared spacer beans, a 10 by 5 and a 3 by 3 spacer, created once for the class.
   */
  public static final SpacerBean   SPACER10x5  = new SpacerBean(10, 5);
  public static final SpacerBean   SPACER3x3  = new SpacerBean(3, 3);

  /**
   * Inline style that sets bold text, filled in once by the static block below and applied to
   * every download and report link this class builds.
   */
  static CSSStyle       BOLD_STYLE      = null;

  static
  {
    BOLD_STYLE = new CSSStyle();
    BOLD_STYLE.setProperty("font-weight", "bold");
  }


  /**
   * Validates the jobid parameter and loads that job; an empty or missing value throws at once.
   * Denied or unknown jobs end in a forward, and allowed jobs get the job section, then either
   * bursting or parameter and delivery sections. A non-numeric jobid makes Integer.parseInt throw
   * NumberFormatException before any lookup.
   */
  public static UINode getMonitorDetailUI(HttpServletRequest req, HttpServletResponse res,
                                          ServletConfig config) throws ProcessingException
  {
    String jobid = req.getParameter("jobid");
    if (jobid == null || jobid.length() == 0)
    {
      throw new ProcessingException("JOB_ID not specified.");
    }

    DataHandler dh = DataHandlerFactory.getDataHandler();
    // Asks for exactly this one job id and uses only the first element; an empty list leaves jinfo
    // null, which the access check below treats the same as a refusal.
    DataList l = dh.getJobs(new int[]{Integer.parseInt(jobid)}, null, null, 1, 1, null, true);
    JobInfo jinfo = null;
    if (l.size() > 0)
    {
      jinfo = (JobInfo)l.get(0);
    }

    String username = ScheduleServlet.getUsername(req);
    // Access rule: jinfo must exist, and the principal must be an admin, own the job
    // (case-insensitive match on the request username) or the job must be shared. The null test
    // comes first, so getOwner is never called on a missing job.
    if(jinfo == null || !(SecurityUtil.isAdmin((XDOPrincipal)GlobalUser.get())||jinfo.getOwner().equalsIgnoreCase(username)||jinfo.isShared()))
    {
      // The log line tells the two refusal causes apart: no job found versus a job the caller may
      // not see.
      if(jinfo == null)
      {
        Logger.log("WARNING : No correspoinding job info found with this job ID, maybe it is an illigal access. [jobid]=["+jobid+"]", Logger.EXCEPTION);
      }
      else
      {
        Logger.log("WARNING : No permission to access to the job info with this job ID, maybe it is an illigal access. [jobid]=["+jobid+"]", Logger.EXCEPTION);
      }
      // The "header" request attribute is set before forwarding so the deny page receives it. A
      // failed forward becomes a ProcessingException that quotes the report_url parameter.
      req.setAttribute("header", "true");
      RequestDispatcher dispatcher = req.getRequestDispatcher("/deny.jsp");
      try
      {
        dispatcher.forward(req, res);
      }
      catch(Exception e)
      {
        throw new ProcessingException("Access denied. No permission for this report : "+req.getParameter("report_url")+"");
      }
      // After a forward the response already belongs to the deny page, so an empty stack is
      // returned only to satisfy the return type.
      return new StackLayoutBean();
    }

    StackLayoutBean body = new StackLayoutBean();
    CSSStyle contentStyle = new CSSStyle();
    contentStyle.setProperty("padding-left", "5px");
    contentStyle.setProperty("padding-right", "5px");
    BaseWebBean.setInlineStyle(body, contentStyle);
    if (jinfo != null)
    {
      // Asks the scheduling service for the live status, keyed by the job id and
      // "owner|reportURL", and overrides the stored status. Service codes 1 and 2 become 'H',
      // which getJobDetail shows as "Scheduled", and code 4 becomes 'P', shown as "Suspended". A
      // null Status or any other code keeps the stored value.
      Status s = ScheduleServlet.getSchedulingService().getStatus(jobid+"", jinfo.getUsername() + "|"+jinfo.getReportURL());
      if (s != null)
      {
        if (s.getStatus() == 1 || s.getStatus() == 2)
        {
          jinfo.setStatus('H');
        }
        else if (s.getStatus() == 4)
        {
          jinfo.setStatus('P');
        }
      }

      body.addIndexedChild(getJobDetail(req, jinfo));
      // Bursting jobs show the report's bursting definition instead of parameters and deliveries.
      // Non-bursting jobs pass a null message to getDeliveryDetail, so only configured settings
      // appear, with no per-run status rows.
      if (jinfo.isBursting())
      {
        body.addIndexedChild(getBurstingDetail(req, jinfo.getReportURL()));
      }
      else
      {
        body.addIndexedChild(getParameterDetail(req, jinfo.getReportParameters()));
        body.addIndexedChild(getDeliveryDetail(req, jinfo.getDeliveryParameters(), null));
      }
    }
    body.addIndexedChild(new SpacerBean(5, 5));
    // The Back button's destination is the Referer header of this request, so it returns to
    // whatever page linked here.
    ButtonBean bt = new ButtonBean(NLSUtils.getString(req, "BACK", "Back"), req.getHeader("referer"));
    body.addIndexedChild(bt);
    return body;
  }



  /**
   * Loads one output record by the outputid parameter, then the job it belongs to. The page is
   * allowed or refused by the same rule as getMonitorDetailUI. The sections shown include the
   * run's execution details and, for non-bursting jobs, processing status and delivery results
   * taken from the output's message properties.
   */
  public static UINode getOutputDetailUI(HttpServletRequest req, HttpServletResponse res,
                                         ServletConfig config) throws ProcessingException
  {
    int id = Integer.parseInt(req.getParameter("outputid"));
    String username = ScheduleServlet.getUsername(req);

    DataHandler dh = DataHandlerFactory.getDataHandler();
    // Only the first output returned is used; when none is found, both oinfo and jinfo stay null
    // and the request is refused below.
    DataList l = dh.getOutput(new int[]{id}, -1, null, null, null, 1, 1, null, true, false, true);
    OutputInfo oinfo = null;
    JobInfo jinfo = null;
    if (l.size() > 0)
    {
      oinfo = (OutputInfo)l.get(0);
      // The second lookup is driven by the output's own job id, so the permission check is made
      // against the job that produced this output, not against any request parameter.
      l = dh.getJobs(new int[]{oinfo.getJobId()}, null, null, 1, 1, null, true, false, true);
      jinfo = (JobInfo)l.get(0);
    }

    // Same admin, owner or shared rule as the job page. The log text says "no permission" only
    // when both records were found; otherwise it reports that no output was found.
    if(oinfo==null || jinfo == null || !(SecurityUtil.isAdmin((XDOPrincipal)GlobalUser.get())||jinfo.getOwner().equalsIgnoreCase(username)||jinfo.isShared()))
    {
      if(jinfo != null && oinfo != null)
      {
        Logger.log("WARNING : No permission to access to the output info with this output ID, maybe it is an illigal access. [output id]=["+id+"]", Logger.EXCEPTION);
      }
      else
      {
        Logger.log("WARNING : No correspoinding output info found with this output ID, maybe it is an illigal access. [output id]=["+id+"]", Logger.EXCEPTION);
      }
      req.setAttribute("header", "true");
      RequestDispatcher dispatcher = req.getRequestDispatcher("/deny.jsp");
      try
      {
        dispatcher.forward(req, res);
      }
      catch(Exception e)
      {
        throw new ProcessingException("Access denied. No permission for this report : "+req.getParameter("report_url")+"");
      }
      // Nothing more can be written once the request has been forwarded, so an empty stack is
      // returned.
      return new StackLayoutBean();
    }

    StackLayoutBean body = new StackLayoutBean();
    CSSStyle contentStyle = new CSSStyle();
    contentStyle.setProperty("padding-left", "5px");
    contentStyle.setProperty("padding-right", "5px");
    BaseWebBean.setInlineStyle(body, contentStyle);
    // Section order on the page is job information, execution information, and then either the
    // bursting definition plus per-delivery bursting results, or parameters, document processing
    // and deliveries.
    body.addIndexedChild(getJobDetail(req, jinfo));
    body.addIndexedChild(getExecutionDetail(req, oinfo));
    if (jinfo.isBursting())
    {
      body.addIndexedChild(getBurstingDetail(req, jinfo.getReportURL()));
      body.addIndexedChild(getBurstingExecutionDetail(req, oinfo.getMessage()));
    }
    else
    {
      body.addIndexedChild(getParameterDetail(req, jinfo.getReportParameters()));
      body.addIndexedChild(getProcessDetail(req, oinfo.getMessage()));
      // Unlike the job page, the run's message is passed here, so each delivery shows its status
      // and, for FTP and WebDAV, the remote file name recorded for the run.
      body.addIndexedChild(getDeliveryDetail(req, jinfo.getDeliveryParameters(), oinfo.getMessage()));
    }

    body.addIndexedChild(new SpacerBean(5, 5));
    ButtonBean bt = new ButtonBean(NLSUtils.getString(req, "BACK", "Back"), req.getHeader("referer"));
    body.addIndexedChild(bt);
    return body;
  }



  /**
   * Builds the "Job Execution Information" section for one output. It lists the status, start and
   * end times, elapsed time, download links for the XML data and the generated document when
   * available, and the stored error detail for debug or admin viewers.
   */
  static UINode getExecutionDetail(HttpServletRequest req, OutputInfo info)
  {

    HeaderBean hd = new HeaderBean(NLSUtils.getString(req, "JOB_EXECUTION_INFORMATION", "Job Execution Information"));
    hd.setSize(2);
    CSSStyle contentStyle = new CSSStyle();
    contentStyle.setProperty("padding-left", "5px");
    contentStyle.setProperty("padding-right", "5px");
    BaseWebBean.setInlineStyle(hd, contentStyle);

    LabeledFieldLayoutBean layout = new LabeledFieldLayoutBean();
    hd.addIndexedChild(layout);

    StringBuffer url = null;
    LinkBean link = null;

    // The internal history (output) id is shown only in debug mode or to admins.
    if("debug".equalsIgnoreCase(GlobalContext.getProperty("DEBUG_LEVEL"))|| SecurityUtil.isAdmin((XDOPrincipal)GlobalUser.get()))
    {
      layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "OUTPUT_ID", "History ID"), "OraFieldText"));
      layout.addIndexedChild(new StyledTextBean(info.getOutputId()+"", "OraDataText"));
    }

    layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "JOB_STATUS", "Status"), "OraFieldText"));
    // Output status letters map as 'S' to Success, 'F' to Failed and 'R' to Running; any other
    // letter is shown as "(unknown)".
    if (info.getStatus() == 'S')
    {
      layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "JOB_STATUS_SUCCESS", "Success"), "OraDataText"));
    }
    else if (info.getStatus() == 'F')
    {
      layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "JOB_STATUS_FAILED", "Failed"), "OraDataText"));
    }
    else if (info.getStatus() == 'R')
    {
      layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "JOB_STATUS_RUNNING", "Running"), "OraDataText"));
    }
    else
    {
      layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "JOB_STATUS_UNKNOWN", "(unknown)"), "OraDataText"));
    }
      DateFormatter df = UIUtil.getDateFormatter(req);
      layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "JOB_START_PROCESSING_TIME", "Start Processing Time"), "OraFieldText"));
      // The start label is always added, but its value only when a creation date exists, so a
      // missing date leaves the label without a value cell.
      if(info.getDateCreated()!=null) layout.addIndexedChild(new StyledTextBean(df.format(info.getDateCreated(),20), "OraDataText"));

      // End time and elapsed time appear only when a last-updated date exists. The elapsed value
      // subtracts the creation date, so that date is expected to be set as well.
      if(info.getDateLastUpdated()!=null)
      {
        layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "JOB_END_PROCESSING_TIME", "End Processing Time"), "OraFieldText"));
        layout.addIndexedChild(new StyledTextBean(df.format(info.getDateLastUpdated(),20), "OraDataText"));

        layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "JOB_PROCESSING_TIME_ELAPSED", "Time Elapsed"), "OraFieldText"));
        // Elapsed milliseconds are shown in seconds only above 1000 ms. Example: created at
        // 10:00:00.000 and updated at 10:00:02.500 gives 2500 ms, which becomes 2.5 and is shown
        // as "2.50 sec" with the "#,##0.00" pattern in an English locale. Exactly 1000 ms stays
        // "1,000.00 millisec".
        long elapsedLong = info.getDateLastUpdated().getTime()-info.getDateCreated().getTime();
        // Turns the millisecond count into a double so that the division by 1000 below keeps the
        // fraction.
        double elapsed = Double.parseDouble(elapsedLong+"");
        String elapsedStr;
        if(elapsedLong>1000)
        {
          elapsed = elapsed/1000;
          elapsedStr = NLSUtils.getString(req, "SEC", "{0} sec", new String[] { getNLSNumberFormat(req, elapsed) });
        }
        else
        {
          elapsedStr = NLSUtils.getString(req, "MILLISEC", "{0} millisec", new String[] { getNLSNumberFormat(req, elapsed) });
        }
        layout.addIndexedChild(new StyledTextBean(elapsedStr, "OraDataText"));
      }

    // The XML download link goes back to the scheduler servlet as
    // context/servlet/scheduler?mode=dl&dl_target=dataxml&outputid=N&content_type=T&report_url=U.
    // The report URL is passed through DeliveryUtil.encodeDirectoryName with UTF-8 before it is
    // appended.
    if (info.isXMLDataAvailable())
    {
      layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "XML_DATA", "XML Data"), "OraFieldText"));
      url = new StringBuffer();
      url.append(req.getContextPath());
      url.append("/servlet/scheduler");
      url.append("?");
      url.append("mode");
      url.append("=");
      url.append("dl");
      url.append("&");
      url.append("dl_target");
      url.append("=");
      url.append("dataxml");
      url.append("&");
      url.append("outputid");
      url.append("=");
      url.append(info.getOutputId());
      url.append("&");
      url.append("content_type");
      url.append("=");
      url.append(info.getXMLDataContentType());
      url.append("&");
      url.append("report_url");
      url.append("=");
      url.append(DeliveryUtil.encodeDirectoryName(info.getReportURL(),"UTF-8"));
      link = new LinkBean(NLSUtils.getString(req, "DOWNLOAD", "Download"), url.toString());
      BaseWebBean.setInlineStyle(link, BOLD_STYLE);
      layout.addIndexedChild(link);
    }

    // Same download URL as for the XML data, except that dl_target is "doc" and the content type
    // is the generated document's type.
    if (info.isDocumentDataAvailable())
    {
      layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "GENERATED_REPORT", "Generated Report"), "OraFieldText"));
      url = new StringBuffer();
      url.append(req.getContextPath());
      url.append("/servlet/scheduler");
      url.append("?");
      url.append("mode");
      url.append("=");
      url.append("dl");
      url.append("&");
      url.append("dl_target");
      url.append("=");
      url.append("doc");
      url.append("&");
      url.append("outputid");
      url.append("=");
      url.append(info.getOutputId());
      url.append("&");
      url.append("content_type");
      url.append("=");
      url.append(info.getDocumentDataContentType());
      url.append("&");
      url.append("report_url");
      url.append("=");
      url.append(DeliveryUtil.encodeDirectoryName(info.getReportURL(),"UTF-8"));
      link = new LinkBean(NLSUtils.getString(req, "DOWNLOAD", "Download"), url.toString());
      BaseWebBean.setInlineStyle(link, BOLD_STYLE);
      layout.addIndexedChild(link);
    }
    // show message in debug mode or to admins only
    if(("debug".equalsIgnoreCase(GlobalContext.getProperty("DEBUG_LEVEL"))|| SecurityUtil.isAdmin((XDOPrincipal)GlobalUser.get()))
         && info.getMessage().getProperty("errdetail")!=null)
    {
      // The error detail is placed inside a pre element so its line breaks and spacing stay as
      // stored. When the visibility test passes, getMessage must not be null, since getProperty is
      // called on it.
      layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "SYSTEM_MESSAGE", "System Message"), "OraFieldText"));
      HTMLWebBean pre = new HTMLWebBean("pre");
      pre.addIndexedChild(info.getMessage().getProperty("errdetail"));
      layout.addIndexedChild(pre);
    }

    return hd;
  }


  /**
   * Builds the "Job Information" section. It shows name, owner, report (as a link only if the
   * principal has path permission), public or private scope, schedule, active dates for recurring
   * schedules, a status row for some status letters, and a bursting flag.
   */
  static UINode getJobDetail(HttpServletRequest req, JobInfo info)
  {
    LabeledFieldLayoutBean layout = new LabeledFieldLayoutBean();
    HeaderBean hd = new HeaderBean(NLSUtils.getString(req, "JOB_INFORMATION", "Job Information"));
    hd.setSize(2);
    hd.addIndexedChild(layout);
    CSSStyle contentStyle = new CSSStyle();
    contentStyle.setProperty("padding-left", "5px");
    contentStyle.setProperty("padding-right", "5px");
    BaseWebBean.setInlineStyle(hd, contentStyle);

    LinkBean link = null;

    // The numeric job id is exposed only in debug mode or to admins.
    if("debug".equalsIgnoreCase(GlobalContext.getProperty("DEBUG_LEVEL"))|| SecurityUtil.isAdmin((XDOPrincipal)GlobalUser.get()))
    {
      layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "JOB_ID", "Job ID"), "OraFieldText"));
      layout.addIndexedChild(new StyledTextBean(info.getJobId()+"", "OraDataText"));
    }
    layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "JOB_NAME", "Job Name"), "OraFieldText"));
    layout.addIndexedChild(new StyledTextBean(info.getUserJobName(), "OraDataText"));
    layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "JOB_OWNER", "Job Owner"), "OraFieldText"));
    layout.addIndexedChild(new StyledTextBean(info.getUsername(), "OraDataText"));

    layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "REPORT_NAME", "Report Name"), "OraFieldText"));
    // The report name becomes a bold link to context path plus report URL only when
    // SecurityHandler grants the current principal access to that path; otherwise it is plain
    // text.
    if (SecurityHandler.getHandler().checkPathPermission((XDOPrincipal)GlobalUser.get(), info.getReportURL()))
    {
      link = new LinkBean(info.getReportName(), req.getContextPath() +info.getReportURL());
      // When the page runs with rqhdr=true, the link targets "_parent" so the report opens in the
      // enclosing frame rather than inside this one.
      if(req.getParameter("rqhdr")!=null && req.getParameter("rqhdr").equals("true"))
      {
         link.setTargetFrame("_parent");
      }
      BaseWebBean.setInlineStyle(link, BOLD_STYLE);
      layout.addIndexedChild(link);
    }
    else
    {
      layout.addIndexedChild(new StyledTextBean(info.getReportName(), "OraDataText"));
    }

    layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "REPORT_SCOPE", "Report Scope"), "OraFieldText"));
    TableLayoutBean t1 = null;
    RowLayoutBean   r1 = null;
    CellFormatBean  c1 = null;

    t1 = new TableLayoutBean();
    r1 = new RowLayoutBean();

    c1 = new CellFormatBean();
    // Scope follows isShared, the same flag that lets non-owners pass the access check in the
    // entry points.
    if (info.isShared())
    {
      layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "PUBLIC", "Public"), "OraDataText"));
    }
    else
    {
      layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "PRIVATE", "Private"), "OraDataText"));
    }

    layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "JOB_SCHEDULE", "Job Schedule"), "OraFieldText"));
    // UIUtil.getSchedulingInfo combines start date, end date and schedule description into one
    // summary string.
    layout.addIndexedChild(new StyledTextBean(UIUtil.getSchedulingInfo(req, info.getStartDate(), info.getEndDate(), info.getScheduleDescription()), "OraDataText"));

    // The active start and end dates are listed only when the job has a non-empty schedule
    // description.
    if(info.getScheduleDescription()!=null && info.getScheduleDescription().length()>0)
    {
        DateFormatter df = UIUtil.getDateFormatter(req);
        layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "JOB_ACTIVE_START_DATE", "Active Start Date"), "OraFieldText"));
        layout.addIndexedChild(new StyledTextBean( df.format(info.getStartDate(),20), "OraDataText"));
        layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "JOB_ACTIVE_END_DATE", "Active End Date"), "OraFieldText"));
        layout.addIndexedChild(new StyledTextBean( df.format(info.getEndDate(),20), "OraDataText"));
    }


    // Only 'S' (Done), 'H' (Scheduled) and 'P' (Suspended) produce a status row; any other letter
    // adds neither label nor value. 'H' and 'P' can come from the live-status override in
    // getMonitorDetailUI.
    if (info.getStatus() == 'S')
    {
      layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "JOB_STATUS", "Status"), "OraFieldText"));
      layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "JOB_STATUS_DONE", "Done"), "OraDataText"));
    }
    else if (info.getStatus() == 'H')
    {
      layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "JOB_STATUS", "Status"), "OraFieldText"));
      layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "JOB_STATUS_SCHEDULED", "Scheduled"), "OraDataText"));
    }
    else if (info.getStatus() == 'P')
    {
      layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "JOB_STATUS", "Status"), "OraFieldText"));
      layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "JOB_STATUS_SUSPENDED", "Suspended"), "OraDataText"));
    }
    // For bursting jobs an extra "Bursting mode: On" row is added; non-bursting jobs get no row
    // for this setting.
    if(info.isBursting())
    {
      layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "BURSTING_MODE", "Bursting mode"), "OraFieldText"));
      layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "ON", "On"), "OraDataText"));
    }

    return hd;
  }


  /**
   * Builds a smaller "Report Information" section with only the report name and scope. The link
   * and permission rules are the same as in getJobDetail, including the rqhdr frame targeting.
   */
  static UINode getReportDetail(HttpServletRequest req, JobInfo info)
  {
    LabeledFieldLayoutBean layout = new LabeledFieldLayoutBean();
    HeaderBean hd = new HeaderBean(NLSUtils.getString(req, "REPORT_INFORMATION", "Report Information"));
    hd.setSize(2);
    hd.addIndexedChild(layout);
    CSSStyle contentStyle = new CSSStyle();
    contentStyle.setProperty("padding-left", "5px");
    contentStyle.setProperty("padding-right", "5px");
    BaseWebBean.setInlineStyle(hd, contentStyle);

    layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "REPORT_NAME", "Report Name"), "OraFieldText"));
    if (SecurityHandler.getHandler().checkPathPermission((XDOPrincipal)GlobalUser.get(), info.getReportURL()))
    {
      LinkBean link = new LinkBean(info.getReportName(), req.getContextPath() + info.getReportURL());
      if(req.getParameter("rqhdr")!=null && req.getParameter("rqhdr").equals("true"))
      {
         link.setTargetFrame("_parent");
      }
      BaseWebBean.setInlineStyle(link, BOLD_STYLE);
      layout.addIndexedChild(link);
    }
    else
    {
      layout.addIndexedChild(new StyledTextBean(info.getReportName(), "OraDataText"));
    }

    layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "REPORT_SCOPE", "Report Scope"), "OraFieldText"));
    if (info.isShared())
    {
      layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "PUBLIC", "Public"), "OraDataText"));
    }
    else
    {
      layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "PRIVATE", "Private"), "OraDataText"));
    }

    return hd;
  }

  /**
   * Returns the report's bursting definition as a "Bursting Definitions" section, or an empty
   * stack when the report cannot be loaded. The thread's global user is replaced by an admin
   * principal from SecurityHandler for the repository lookup, so the lookup does not run under the
   * viewer's own rights.
   */
  static UINode getBurstingDetail(HttpServletRequest req, String reportUrl)
  {
    StackLayoutBean body = new StackLayoutBean();
    // The caller's principal is saved first so the finally block can restore it. Without that,
    // later code on this thread would keep running as the admin principal.
    XDOPrincipal prevUser = (XDOPrincipal)GlobalUser.get();
    try
    {
      // Prepare global user for core engine
      XDOPrincipal user = SecurityHandler.getHandler().createAdminUser();
      GlobalUser.set(user);

      Report report = ReportRepository.getReport(reportUrl);
      if(report!=null)
      {
        LabeledFieldLayoutBean layout = new LabeledFieldLayoutBean();
        HeaderBean hd = new HeaderBean(NLSUtils.getString(req, "BURSTING_DEFINITIONS", "Bursting Definitions"));
        hd.setSize(2);
        hd.addIndexedChild(layout);
        CSSStyle contentStyle = new CSSStyle();
        contentStyle.setProperty("padding-left", "5px");
        contentStyle.setProperty("padding-right", "5px");
        BaseWebBean.setInlineStyle(hd, contentStyle);
        // Shows the definition's BURSTING_NODE value and, under the "Delivery Node" label, its
        // DELIVERY_KEY value.
        BurstingDefinition def = report.getReportContext().getBurstingDefinition();
        layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "BURSTING_NODE", "Bursting Node"), "OraFieldText"));
        layout.addIndexedChild(new StyledTextBean(def.getProperty("BURSTING_NODE"), "OraDataText"));
        layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "DELIVERY_NODE", "Delivery Node")+" ", "OraFieldText"));
        layout.addIndexedChild(new StyledTextBean(def.getProperty("DELIVERY_KEY"), "OraDataText"));
        body.addIndexedChild(hd);
      }
    }
    catch(CreateException ce)
    {
      // A load failure is only logged; the body is still returned, empty, so the rest of the page
      // renders.
      Logger.log("WARNING : Unable to load bursting definition for report. [report url]=["+reportUrl+"] "+ce.getMessage(), Logger.EXCEPTION);
    }
    finally
    {
      // Runs on every exit, including exceptions, so the swap to the admin principal never
      // outlives this method.
      GlobalUser.set(prevUser);
    }
    return body;
  }


  /**
   * get Bursting Detail Information
   * @param req [HttpServletRequest]
   * @param msg [Properties]
   * @return    [UINode]
   */
  static UINode getBurstingExecutionDetail(HttpServletRequest req, Properties msg)
  {
    // Adds one section per delivery slot, counting up from "dstatus0" and stopping at the first
    // missing index. For example, with dstatus0, dstatus1 and dstatus3 present, only two sections
    // are built. Headers are numbered from 1, so slot 0 is "Delivery 1".
    StackLayoutBean body = new StackLayoutBean();
    for (int i = 0; msg.getProperty("dstatus" + i) != null; i++)
    {
      LabeledFieldLayoutBean layout = new LabeledFieldLayoutBean();
      HeaderBean hd = new HeaderBean(NLSUtils.getString(req, "DELIVERY_PREFIX_WITH_TOKEN", "Delivery {0} : ", new String[] { "" + (i + 1)}));
      hd.setSize(2);
      hd.addIndexedChild(layout);
      CSSStyle contentStyle = new CSSStyle();
      contentStyle.setProperty("padding-left", "5px");
      contentStyle.setProperty("padding-right", "5px");
      BaseWebBean.setInlineStyle(hd, contentStyle);
      body.addIndexedChild(hd);

      layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "DELIVERY_KEY", "Delivery Key")+" ", "OraFieldText"));
      layout.addIndexedChild(new StyledTextBean(msg.getProperty("bdkey" + i), "OraDataText"));
      layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "DELIVERY_TYPE", "Delivery Type")+" ", "OraFieldText"));
      layout.addIndexedChild(new StyledTextBean(msg.getProperty("bdtype" + i), "OraDataText"));
      layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "STATUS", "Status"), "OraFieldText"));
      // Recognised results are "success", "nstarted" and "running"; any other value, including
      // "canceled", is shown as Failed in this bursting view.
      if (msg.getProperty("dstatus" + i).equals("success"))
      {
        layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "SUCCESS", "Success"), "OraDataText"));
      }
      else if (msg.getProperty("dstatus" + i).equals("nstarted"))
      {
        layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "NOT_STARTED", "Not Started"), "OraDataText"));
      }
      else if (msg.getProperty("dstatus" + i).equals("running"))
      {
        layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "RUNNING", "Running"), "OraDataText"));
      }
      else
      {
        layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "FAILED", "Failed"), "OraDataText"));
      }
      // The per-delivery system message is shown whatever the result, but only in debug mode or to
      // admins.
      if (msg.getProperty("dstmsg" + i) != null &&
          ("debug".equalsIgnoreCase(GlobalContext.getProperty("DEBUG_LEVEL"))|| SecurityUtil.isAdmin((XDOPrincipal)GlobalUser.get())))
      {
        layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "SYSTEM_MESSAGE", "System Message"), "OraFieldText"));
        HTMLWebBean pre = new HTMLWebBean("pre");
        pre.addIndexedChild(msg.getProperty("dstmsg" + i));
        layout.addIndexedChild(pre);
      }
    }
    return body;
  }


  /**
   * get Delivery Detail Information
   * @param req [HttpServletRequest]
   * @param prop [Properties]
   * @param msg [Properties]
   * @return    [UINode]
   */
  static UINode getDeliveryDetail(HttpServletRequest req, Properties prop, Properties msg)
  {
    // Checks the fixed delivery slots 0 to 4 and skips any slot without a "d_methodN" value, so
    // gaps are allowed and header numbers follow the slot: a method only in slot 2 is titled
    // "Delivery 3". When msg is null, only configured settings are shown, with no status rows.
    StackLayoutBean body = new StackLayoutBean();
    String method = null;
    for (int i = 0; i < 5; i++)
    {
      method = prop.getProperty("d_method" + i);
      if (method != null)
      {
        LabeledFieldLayoutBean layout = new LabeledFieldLayoutBean();
        // The method's prefix chooses the layout: d_email, d_fax, d_printer, d_ftp, d_webdav or
        // d_local. Each setting key is built as a method-specific prefix plus the slot index, e.g.
        // "d_emaild_to0". The layout is added to body only inside a matching branch, so a method
        // matching none of them shows nothing.
        if (method.startsWith("d_email"))
        {
          HeaderBean hd = new HeaderBean(NLSUtils.getString(req, "DELIVERY_PREFIX_WITH_TOKEN", "Delivery {0} : ", new String[] { "" + (i + 1)}) +
                                         NLSUtils.getString(req, "SMTP_EMAIL", "Email"));
          hd.setSize(2);
          hd.addIndexedChild(layout);
          CSSStyle contentStyle = new CSSStyle();
          contentStyle.setProperty("padding-left", "5px");
          contentStyle.setProperty("padding-right", "5px");
          BaseWebBean.setInlineStyle(hd, contentStyle);
          body.addIndexedChild(hd);

          // Email deliveries list the TO, CC, subject and body values exactly as stored for this
          // slot.
          layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "EMAIL_TO_ADDRESS", "TO Address"), "OraFieldText"));
          layout.addIndexedChild(new StyledTextBean(prop.getProperty("d_emaild_to" + i), "OraDataText"));
          layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "EMAIL_CC_ADDRESS", "CC Address"), "OraFieldText"));
          layout.addIndexedChild(new StyledTextBean(prop.getProperty("d_emaild_cc" + i), "OraDataText"));
          layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "EMAIL_SUBJECT", "Subject"), "OraFieldText"));
          layout.addIndexedChild(new StyledTextBean(prop.getProperty("d_emaild_subject" + i), "OraDataText"));
          layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "EMAIL_BODY", "Body"), "OraFieldText"));
          layout.addIndexedChild(new StyledTextBean(prop.getProperty("d_emaild_body" + i), "OraDataText"));
        }
        else if (method.startsWith("d_fax"))
        {
          HeaderBean hd = new HeaderBean(NLSUtils.getString(req, "DELIVERY_PREFIX_WITH_TOKEN", "Delivery {0} : ", new String[] { "" + (i + 1)}) +
                                         NLSUtils.getString(req, "FAX", "Fax"));
          hd.setSize(2);
          hd.addIndexedChild(layout);
          CSSStyle contentStyle = new CSSStyle();
          contentStyle.setProperty("padding-left", "5px");
          contentStyle.setProperty("padding-right", "5px");
          BaseWebBean.setInlineStyle(hd, contentStyle);
          body.addIndexedChild(hd);

          layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "FAX_NUMBER", "Fax Number"), "OraFieldText"));
          layout.addIndexedChild(new StyledTextBean(prop.getProperty("d_faxd_number" + i), "OraDataText"));
          // The "Fax Name" label shows the slot's d_faxd_server value.
          layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "FAX_NAME", "Fax Name"), "OraFieldText"));
          layout.addIndexedChild(new StyledTextBean(prop.getProperty("d_faxd_server" + i), "OraDataText"));
        }
        else if (method.startsWith("d_printer"))
        {
          HeaderBean hd = new HeaderBean(NLSUtils.getString(req, "DELIVERY_PREFIX_WITH_TOKEN", "Delivery {0} : ", new String[] { "" + (i + 1)}) +
                                         NLSUtils.getString(req, "IPP_PRINTER", "Printer"));
          hd.setSize(2);
          hd.addIndexedChild(layout);
          CSSStyle contentStyle = new CSSStyle();
          contentStyle.setProperty("padding-left", "5px");
          contentStyle.setProperty("padding-right", "5px");
          BaseWebBean.setInlineStyle(hd, contentStyle);
          body.addIndexedChild(hd);

          layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "PRINTER_NAME_PROMPT", "Printer Name"), "OraFieldText"));
          layout.addIndexedChild(new StyledTextBean(prop.getProperty("d_printerd_p_name" + i), "OraDataText"));
          // Copies, sides and page ranges are optional for printers; each row appears only when
          // its key is set.
          if (prop.getProperty("d_printerd_copy" + i) != null)
          {
            layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "PRINTER_NUMBER_OF_COPIES", "Number of Copies"),
                                                      "OraFieldText"));
            layout.addIndexedChild(new StyledTextBean(prop.getProperty("d_printerd_copy" + i), "OraDataText"));
          }

          if (prop.getProperty("d_printerd_side" + i) != null)
          {
            layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "PRINTER_SIDES_TO_PRINT", "Side"), "OraFieldText"));
            String side = null;
            // Only "d_double_sided_l" and "d_double_sided_s" get their duplex texts; any other
            // stored value is shown as single sided.
            if (prop.getProperty("d_printerd_side" + i).equals("d_double_sided_l"))
            {
              side = NLSUtils.getString(req, "PRINTER_DOUBLE_SIDED_LONG_EDGE", "Double Sided Long Edge (Duplex)");
            }
            else if (prop.getProperty("d_printerd_side" + i).equals("d_double_sided_s"))
            {
              side = NLSUtils.getString(req, "PRINTER_DOUBLE_SIDED_SHORT_EDGE", "Double Sided Short Edge (Tumble)");
            }
            else
            {
              side = NLSUtils.getString(req, "PRINTER_SINGLE_SIDED", "Single sided");
            }
            layout.addIndexedChild(new StyledTextBean(side, "OraDataText"));
          }

          if(prop.getProperty("d_printerd_pranges"+ i)!=null)
          {
            layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "PPINTER_PAGES", "Pages"), "OraFieldText"));
            layout.addIndexedChild(new StyledTextBean(prop.getProperty("d_printerd_pranges"+ i), "OraDataText"));
          }
        }
        else if (method.startsWith("d_ftp"))
        {
          HeaderBean hd = new HeaderBean(NLSUtils.getString(req, "DELIVERY_PREFIX_WITH_TOKEN", "Delivery {0} : ", new String[] { "" + (i + 1)}) +
                                         NLSUtils.getString(req, "FTP", "FTP"));
          hd.setSize(2);
          hd.addIndexedChild(layout);
          CSSStyle contentStyle = new CSSStyle();
          contentStyle.setProperty("padding-left", "5px");
          contentStyle.setProperty("padding-right", "5px");
          BaseWebBean.setInlineStyle(hd, contentStyle);
          body.addIndexedChild(hd);

          layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "SERVER_NAME_PROMPT", "Server Name"), "OraFieldText"));
          layout.addIndexedChild(new StyledTextBean(prop.getProperty("d_ftpd_server" + i), "OraDataText"));
          layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "REMOTE_FILENAME", "Remote Filename"), "OraFieldText"));

          // When the run recorded the actual target in d_ftpd_toN, that value is shown. Otherwise
          // the configured directory and file are joined with no separator added, e.g. "/out/"
          // plus "r.pdf" gives "/out/r.pdf".
          if (msg != null && msg.getProperty("d_ftpd_to" + i) != null)
          {
            layout.addIndexedChild(new StyledTextBean(msg.getProperty("d_ftpd_to" + i), "OraDataText"));
          }
          else
          {
            layout.addIndexedChild(new StyledTextBean(prop.getProperty("d_ftpd_remote_dir" + i) +
                                                      prop.getProperty("d_ftpd_remote_file" + i), "OraDataText"));
          }

          layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "USER_NAME", "Username"), "OraFieldText"));
          layout.addIndexedChild(new StyledTextBean(prop.getProperty("d_ftpd_username" + i), "OraDataText"));
          layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "PASSWORD", "Password"), "OraFieldText"));
          // The password is always shown as a fixed mask; the stored value is never read here.
          layout.addIndexedChild(new StyledTextBean("*******", "OraDataText"));
          layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "SECURE_FTP", "Secure FTP"), "OraFieldText"));

          // The d_ftpsftpN key must be present for FTP slots, since equals is called on it; only
          // the exact text "true" shows Yes.
          if (prop.getProperty("d_ftpsftp" + i).equals("true"))
          {
            layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "YES", "Yes"), "OraDataText"));
          }
          else
          {
            layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "NO", "No"), "OraDataText"));
          }
        }
        else if (method.startsWith("d_webdav"))
        {
          HeaderBean hd = new HeaderBean(NLSUtils.getString(req, "DELIVERY_PREFIX_WITH_TOKEN", "Delivery {0} : ", new String[] { "" + (i + 1)}) +
                                         NLSUtils.getString(req, "WEB_FOLDER", "Web Folder"));
          hd.setSize(2);
          hd.addIndexedChild(layout);
          CSSStyle contentStyle = new CSSStyle();
          contentStyle.setProperty("padding-left", "5px");
          contentStyle.setProperty("padding-right", "5px");
          BaseWebBean.setInlineStyle(hd, contentStyle);
          body.addIndexedChild(hd);

          layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "SERVER_NAME_PROMPT", "Server Name"), "OraFieldText"));
          layout.addIndexedChild(new StyledTextBean(prop.getProperty("d_webdavd_server" + i), "OraDataText"));
          layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "REMOTE_FILENAME", "Remote Filename"), "OraFieldText"));

          // Same remote-name choice as for FTP: the run's recorded d_webdavd_toN wins over the
          // configured directory plus file.
          if (msg != null && msg.getProperty("d_webdavd_to" + i) != null)
          {
            layout.addIndexedChild(new StyledTextBean(msg.getProperty("d_webdavd_to" + i), "OraDataText"));
          }
          else
          {
            layout.addIndexedChild(new StyledTextBean(prop.getProperty("d_webdavd_remote_dir" + i) +
                                                      prop.getProperty("d_webdavd_remote_file" + i), "OraDataText"));
          }

          layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "USER_NAME", "Username"), "OraFieldText"));
          // A missing WebDAV username is shown as an empty value, keeping the label/value pairs
          // aligned.
          if (prop.getProperty("d_webdavd_username" + i) == null)
          {
            layout.addIndexedChild(new StyledTextBean("", "OraDataText"));
          }
          else
          {
            layout.addIndexedChild(new StyledTextBean(prop.getProperty("d_webdavd_username" + i), "OraDataText"));
          }
          layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "PASSWORD", "Password"), "OraFieldText"));

          // The password cell is empty when none is configured and masked when one is, so a viewer
          // can tell whether a password was set without seeing it.
          if (prop.getProperty("d_webdavd_password" + i) == null)
          {
            layout.addIndexedChild(new StyledTextBean("", "OraDataText"));
          }
          else
          {
            layout.addIndexedChild(new StyledTextBean("*******", "OraDataText"));
          }
        }
        else if (method.startsWith("d_local"))
        {
          HeaderBean hd = new HeaderBean(NLSUtils.getString(req, "DELIVERY_PREFIX_WITH_TOKEN", "Delivery {0} : ", new String[] { "" + (i + 1)}) +
                                         NLSUtils.getString(req, "LOCAL", "Local"));
          hd.setSize(2);
          hd.addIndexedChild(layout);
          CSSStyle contentStyle = new CSSStyle();
          contentStyle.setProperty("padding-left", "5px");
          contentStyle.setProperty("padding-right", "5px");
          BaseWebBean.setInlineStyle(hd, contentStyle);
          body.addIndexedChild(hd);

          layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "LOCAL_DESTINATION", "Local Destination"), "OraFieldText"));
          layout.addIndexedChild(new StyledTextBean(prop.getProperty("d_locald_to" + i), "OraDataText"));
        }

        // Status rows are added only when a run message exists and has a dstatus for this slot.
        // Unlike the bursting view, "canceled" is recognised here.
        if (msg != null && msg.getProperty("dstatus" + i) != null)
        {
          layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "STATUS", "Status"), "OraFieldText"));
          if (msg.getProperty("dstatus" + i).equals("success"))
          {
            layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "SUCCESS", "Success"), "OraDataText"));
          }
          else if (msg.getProperty("dstatus" + i).equals("nstarted"))
          {
            layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "NOT_STARTED", "Not Started"), "OraDataText"));
          }
          else if (msg.getProperty("dstatus" + i).equals("running"))
          {
            layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "RUNNING", "Running"), "OraDataText"));
          }
          else if (msg.getProperty("dstatus" + i).equals("canceled"))
          {
            layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "CANCELED", "Canceled"), "OraDataText"));
          }
          else if (msg.getProperty("ddstatus" + i) != null)
          {
            // For failures, the numeric ddstatus code picks one of the specific failure texts
            // below, and an unmatched code falls back to plain Failed. A non-numeric value makes
            // Integer.parseInt throw. Without any ddstatus the plain Failed text is used.
            int st = Integer.parseInt(msg.getProperty("ddstatus" + i));

            if (st == 13)
            {
              layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "FAILED_BUSY", "Failed - server was busy."),
                                                        "OraDataText"));
            }
            else if (st == 19)
            {
              layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "FAILED_CLIENT_ERROR", "Failed - client error."),
                                                        "OraDataText"));
            }
            else if (st == 10)
            {
              layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "FAILED_INVALID_RECIPIENT",
                                                                           "Failed - invalid recipient."), "OraDataText"));
            }
            else if (st == 16)
            {
              layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "FAILED_INVALID_REQUEST", "Failed - invalid request."),
                                                        "OraDataText"));
            }
            else if (st == 17)
            {
              layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "FAILED_INVALID_USER", "Failed - invalid user."),
                                                        "OraDataText"));
            }
            else if (st == 11)
            {
              layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "FAILED_IO_ERROR", "Failed - IO error."),
                                                        "OraDataText"));
            }
            else if (st == 12)
            {
              layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "FAILED_SERVER_ERROR", "Failed - server error."),
                                                        "OraDataText"));
            }
            else if (st == 18)
            {
              layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "FAILED_TIMEOUT", "Failed - connection timed out."),
                                                        "OraDataText"));
            }
            else
            {
              layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "FAILED", "Failed"), "OraDataText"));
            }
          }
          else
          {
            layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "FAILED", "Failed"), "OraDataText"));
          }

          // The system message is shown only for deliveries that did not succeed, and only in
          // debug mode or to admins.
          if (msg.getProperty("dstmsg" + i) != null &&
              !msg.getProperty("dstatus"+i).equals("success") &&
              ("debug".equalsIgnoreCase(GlobalContext.getProperty("DEBUG_LEVEL"))|| SecurityUtil.isAdmin((XDOPrincipal)GlobalUser.get())))
          {
            layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "SYSTEM_MESSAGE", "System Message"), "OraFieldText"));
            HTMLWebBean pre = new HTMLWebBean("pre");
            pre.addIndexedChild(msg.getProperty("dstmsg" + i));
            layout.addIndexedChild(pre);
          }
        }

      }
    }
    return body;
  }


  /**
   * Lists every report parameter as a label/value pair under "Report Parameters". A null or empty
   * set returns an empty stack with no header at all.
   */
  static UINode getParameterDetail(HttpServletRequest req, Properties prop)
  {
    StackLayoutBean body = new StackLayoutBean();
    if (prop == null || prop.size() == 0)
    {
      return body;
    }
    LabeledFieldLayoutBean layout = new LabeledFieldLayoutBean();
    HeaderBean hd = new HeaderBean(NLSUtils.getString(req, "REPORT_PARAMETERS", "Report Parameters"));
    hd.setSize(2);
    hd.addIndexedChild(layout);
    CSSStyle contentStyle = new CSSStyle();
    contentStyle.setProperty("padding-left", "5px");
    contentStyle.setProperty("padding-right", "5px");
    BaseWebBean.setInlineStyle(hd, contentStyle);
    body.addIndexedChild(hd);

    String key = null, value = null;
    // Keys come from the Properties hash table, so the display order is not the order in which the
    // parameters were defined, and default properties are not included.
    for(Iterator it=prop.keySet().iterator();it.hasNext();)
    {
      key = (String)it.next();
      value = prop.getProperty(key);
      layout.addIndexedChild(new StyledTextBean(key, "OraFieldText"));
      // Multi-valued parameters are stored with '|' between values and shown with commas, e.g.
      // "EAST|WEST" becomes "EAST,WEST".
      layout.addIndexedChild(new StyledTextBean(prop.getProperty(key).replace('|', ','), "OraDataText"));
    }
    return body;
  }


  /**
   * Builds the "Document Processing" section from the run message. The "pstatus" key must be
   * present, since equals is called on it directly. "pdstatus", when set, is shown as the system
   * message to debug or admin viewers.
   */
  static UINode getProcessDetail(HttpServletRequest req, Properties msg)
  {
    LabeledFieldLayoutBean layout = new LabeledFieldLayoutBean();
    HeaderBean hd = new HeaderBean(NLSUtils.getString(req, "DOCUMENT_PROCESSING", "Document Processing"));
    hd.setSize(2);
    hd.addIndexedChild(layout);
    CSSStyle contentStyle = new CSSStyle();
    contentStyle.setProperty("padding-left", "5px");
    contentStyle.setProperty("padding-right", "5px");
    BaseWebBean.setInlineStyle(hd, contentStyle);

    layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "STATUS", "Status"), "OraFieldText"));
    // Recognised processing states are success, nstarted, running and canceled; any other value is
    // shown as Failed.
    if (msg.getProperty("pstatus").equals("success"))
    {
      layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "JOB_STATUS_SUCCESS", "Success"), "OraDataText"));
    }
    else if (msg.getProperty("pstatus").equals("nstarted"))
    {
        layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "NOT_STARTED", "Not Started"), "OraDataText"));
    }
    else if (msg.getProperty("pstatus").equals("running"))
    {
      layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "JOB_STATUS_RUNNING", "Running"), "OraDataText"));
    }
    else if (msg.getProperty("pstatus").equals("canceled"))
    {
      layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "JOB_STATUS_CANCELED", "Canceled"), "OraDataText"));
    }
    else
    {
      layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "JOB_STATUS_FAILED", "Failed"), "OraDataText"));
    }
    if (msg.getProperty("pdstatus") != null &&
        ("debug".equalsIgnoreCase(GlobalContext.getProperty("DEBUG_LEVEL"))|| SecurityUtil.isAdmin((XDOPrincipal)GlobalUser.get())))
    {
      layout.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "SYSTEM_MESSAGE", "System Message"), "OraFieldText"));
      HTMLWebBean pre = new HTMLWebBean("pre");
      pre.addIndexedChild(msg.getProperty("pdstatus"));
      layout.addIndexedChild(pre);
    }
    return hd;
  }
  /**
   * Formats a number for the request's locale
   */
  public static String getNLSNumberFormat(HttpServletRequest req, double number)
  {
      // Formats with the request's locale and the "#,##0.00" pattern, giving grouping and two
      // decimals. For example, 1234.5 becomes "1,234.50" in an English locale, and elapsed times
      // in getExecutionDetail use this format.
      Locale locale = NLSUtils.getCurrentLocale(req);
      NumberFormatter numFormatter = NumberFormatter.getInstance(locale);
      String formattedNumber = "";
      formattedNumber = numFormatter.format(number, 11, "#,##0.00");
      return formattedNumber;
  }

}
