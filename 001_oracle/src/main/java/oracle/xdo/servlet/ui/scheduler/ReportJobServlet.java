/*
 * Builds the report schedules page, which lists jobs and can show a job's monitor detail. The
 * handler mirrors the history page: a configuration check, a session-stored report URL for the
 * breadcrumb, action handling, then a header, a refresh row and the job table.
 * JobTableUtil.handleRequest gets the request first and may return a message box. A nonempty "act"
 * parameter then replaces that message: "detail" renders a monitor detail page and returns,
 * "create" shows a scheduling confirmation, and any other value clears the message.
 */
package oracle.xdo.servlet.ui.scheduler;

import java.io.IOException;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.cabo.share.nls.LocaleContext;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ImageBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.beans.message.MessageBoxBean;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.scheduler.Constants;
import oracle.xdo.servlet.scheduler.ExceptionUtil;
import oracle.xdo.servlet.scheduler.ProcessingException;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.UIUtils;

import org.owasp.esapi.ESAPI;
import org.owasp.esapi.errors.EncodingException;
import oracle.xdo.servlet.ui.schedule.ScheduleServlet;

public class ReportJobServlet extends HttpServlet
	implements Constants
{
   /**
    * Action and parameter names. The report URL is read at the top of doPost through
    * ReportHistoryServlet's constant, which has the same value.
    */
   final static String URL_PARAM_ACTION = "act";
   final static String URL_PARAM_ACTION_SUSPEND = "suspend";
   final static String URL_PARAM_ACTION_RESUME = "resume";
   final static String URL_PARAM_ACTION_DELETE = "delete";
   final static String URL_PARAM_ACTION_DETAIL = "detail";
   final static String URL_PARAM_ACTION_CREATE = "create";
   final static String URL_PARAM_JOB_ID = "jobid";
   final static String URL_PARAM_REPORT_URL = "report_url";
   final static String URL_PARAM_USER_NAME = "username";

  /**
   * Delegates so that GET and POST behave the same.
   */
  protected void doGet(HttpServletRequest req, HttpServletResponse res)
         throws ServletException, IOException
  {

	  doPost(req,res);

  }


  protected void doPost(HttpServletRequest req, HttpServletResponse res)
		  throws ServletException, IOException
	  {
		  if (!ScheduleServlet.isSchedulerConfigured())
		  {
			  UIUtil.showSchedulerConfigError(req, res, true);
			  return;
		  }

		  XDOPrincipal user = (XDOPrincipal)GlobalUser.get();
		  String reportUrl = req.getParameter(ReportHistoryServlet.URL_PARAM_REPORT_URL);
		    // An empty parameter counts as absent, so it does not overwrite the URL already kept
		    // in the session.
		    if (reportUrl != null && reportUrl.length() == 0) { 
		        reportUrl=null;
		    }
		    if (reportUrl != null) {
		        try {
		            req.getSession().setAttribute("report_url", ESAPI.encoder().encodeForURL(reportUrl));
		        } catch (EncodingException e) {
		            Logger.log(e, Logger.ERROR);
		        }
		    	
		    }
		    try {
		        // The decoded session value replaces reportUrl, so the last report URL stored in
		        // the session drives the breadcrumb. If decoding fails, the earlier value is kept.
		        reportUrl = ESAPI.encoder().decodeFromURL((String) req.getSession().getAttribute("report_url"));
		    } catch (EncodingException e) {
		        Logger.log(e, Logger.ERROR);
		    }
		
		  LocaleContext localeContext = new LocaleContext(NLSUtils.getCurrentLocale(req));
		  int direction = localeContext.getReadingDirection();
		  UINode bc =  reportUrl == null ? null : UIUtils.buildReportBreadCrumbAndLinks(req,reportUrl,req.getContextPath(), user, direction,2);

		  // This message survives only when "act" is missing or empty, because every branch below
		  // overwrites it.
		  MessageBoxBean message = JobTableUtil.handleRequest(req);

		  // Handle REQUEST
		  if ( req.getParameter(URL_PARAM_ACTION) != null &&
				  req.getParameter(URL_PARAM_ACTION).length() > 0 ){

			  // This empty box is always replaced below: with null, a confirmation, or an error
			  // box.
			  message = new MessageBoxBean();

			  if ( req.getParameter(URL_PARAM_ACTION).equals(URL_PARAM_ACTION_DETAIL) ){

			  	try{
			  		message = null;

			  		BaseMutableUINode body = (BaseMutableUINode)
			  				DetailUIUtil.getMonitorDetailUI(req, res, getServletConfig());

			  		// The detail page is rendered in place of the job list, and the return skips
			  		// the table below.
			  		RenderingUtil.renderPage(req,
			  				new ServletRenderingContext(req, res, getServletConfig()),
			  				body,
			  				message,
			  				null,
			  				bc, null, 0);

			  		return;

			  	}catch(ProcessingException e){
			  		// If the detail page cannot be built, the job list is shown with an error box.
			  		// That box gets a stack trace only when DEBUG_LEVEL is "debug".
			  		message = new MessageBoxBean();
			  		message.setMessageType("error");

			  		if(GlobalContext.getProperty("DEBUG_LEVEL").equalsIgnoreCase("debug")){
			  			message.setMessage(ExceptionUtil.getStackTrace(e));
			  		}
			  	}

			  }else if ( req.getParameter(URL_PARAM_ACTION).equals(URL_PARAM_ACTION_CREATE) ){

				  message = new MessageBoxBean();
				  message.setMessageType("confirmation");
				  message.setMessage(

						  NLSUtils.getString(req,
								  "SCHEDULER_CONF_MSG",
								  "The job has been scheduled successfully."));

			  } else {
				  // An unrecognized action shows the plain list with no message.
				  message = null;
			  }
		  }

		  // Start Table UI
		  TableLayoutBean table = null;
		  TableLayoutBean itable = null;
		  RowLayoutBean row = null;
		  CellFormatBean cell = null;
		  ImageBean image = null;

		  StyledTextBean txt = null;

		  // The outer table stacks three rows: the header, the refresh row and the job table.
		  table = new TableLayoutBean();
		  table.setWidth("100%");
		  table.setCellSpacing(0);

		  row = new RowLayoutBean();
		  cell = new CellFormatBean();

		  String title = NLSUtils.getString(req, "REPORT_SCHEDULES", "Report Schedules");        
		  cell.addIndexedChild(new HeaderBean(title));
		  row.addIndexedChild(cell);
		  table.addIndexedChild(row);

		  // Display refresh icon with current time
		  itable = new TableLayoutBean();
		  itable.setCellSpacing(0);

		  // PAGE REFRESHED [current time] [refresh icon](enabled)
		  row = new RowLayoutBean();
		  cell = new CellFormatBean();

		  cell.addIndexedChild(new StyledTextBean(
				  NLSUtils.getString(req, "PAGE_REFRESHED", "Page Refreshed "),
				  "OraFieldText"));
		  cell.setVAlign("bottom");
		  row.addIndexedChild(cell);

		  cell = new CellFormatBean();
		  cell.addIndexedChild(RenderingUtil.SPACER10x5);
		  cell.setVAlign("bottom");
		  row.addIndexedChild(cell);

		  cell = new CellFormatBean();
		  txt = new StyledTextBean(
				  (UIUtil.getDateFormatter(req)).format(new Date(),32),
				  "OraFieldText");
		  CSSStyle style = new CSSStyle();
		  style.setProperty("font-weight","bold");
		  txt.setInlineStyle(style);
		  cell.addIndexedChild(txt);
		  cell.setVAlign("bottom");
		  row.addIndexedChild(cell);

		  cell = new CellFormatBean();
		  cell.addIndexedChild(RenderingUtil.SPACER10x5);
		  cell.setVAlign("bottom");
		  row.addIndexedChild(cell);

		  cell = new CellFormatBean();   
		  image = new ImageBean(req.getContextPath()+"/xdo/images/refresh_enabled.gif",
				  NLSUtils.getString(req, "REFRESH_ICON", "Refresh icon"));
		  // The refresh icon links to this servlet's path with no query string, so a click reloads
		  // the list without repeating an action.
		  image.setDestination(req.getContextPath() + req.getServletPath());

		  cell.addIndexedChild(image);
		  cell.setVAlign("bottom");
		  row.addIndexedChild(cell);
		  itable.addIndexedChild(row);

		  row = new RowLayoutBean();
		  cell = new CellFormatBean();
		  cell.addIndexedChild(itable);

		  row.addIndexedChild(cell);
		  table.addIndexedChild(row);

		  // Display Table
		  row = new RowLayoutBean();
		  cell = new CellFormatBean();
		  try{                                                                                       
			  // If the table cannot be built, handleUnexpectedException is called and the method
			  // carries on, adding the empty cell and rendering the page.
			  cell.addIndexedChild(JobTableUtil.getJobTable(req));
		  }catch(ProcessingException e){
			  UIUtil.handleUnexpectedException(e, req, res, null);
		  }
		  row.addIndexedChild(cell);
		  table.addIndexedChild(row);

		  itable = new  TableLayoutBean();
		  itable.setWidth("100%");
		  itable.setCellSpacing(5);
		                   
		  row = new RowLayoutBean();
		  cell = new CellFormatBean();
		  cell.addIndexedChild(table);

		  row.addIndexedChild(cell);
		  itable.addIndexedChild(row);

		  // Renders the page inside a full-width wrapper with spacing 5, together with the
		  // breadcrumb and the message chosen above.
		  RenderingUtil.renderPage(req,
				  new ServletRenderingContext(req, res, getServletConfig()),
				  itable,
				  message,
				  null,
				  bc, null, 0);

	  }  // end of doPost

}	// end of Class
