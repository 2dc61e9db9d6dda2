/*
 * Builds the scheduled-report history page, and lets the user delete chosen outputs or open the
 * detail page of one output. GET and POST run the same handler, which stops at a configuration
 * error page when the scheduler is not set up. The report URL is kept URL-encoded in the session,
 * so a later request without that parameter still gets a breadcrumb. An "act" parameter of
 * "delete" removes the selected outputs and sets a confirmation or error box, and "detail" renders
 * its own page and returns early. Otherwise the page lays out a header, a refresh row with the
 * current time and the history table, then renders them with any message.
 */
package oracle.xdo.servlet.ui.scheduler;

import java.io.IOException;
import java.util.Date;
import java.util.Vector;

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
import oracle.cabo.ui.beans.table.MultipleSelectionBean;
import oracle.cabo.ui.data.ServletRequestDataSet;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.scheduler.DataHandler;
import oracle.xdo.servlet.scheduler.DataHandlerFactory;
import oracle.xdo.servlet.scheduler.ExceptionUtil;
import oracle.xdo.servlet.scheduler.ProcessingException;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.UIUtils;

import org.owasp.esapi.ESAPI;
import org.owasp.esapi.errors.EncodingException;
import oracle.xdo.servlet.ui.schedule.ScheduleServlet;

public class ReportHistoryServlet extends HttpServlet
{
  /**
   * Request parameter names. ReportJobServlet also reads the report URL through
   * URL_PARAM_REPORT_URL, so changing its value changes both pages.
   */
  final static String URL_PARAM_OUTPUT_ID = "outputid";
  final static String URL_PARAM_JOB_ID = "jobid";
  final static String URL_PARAM_REPORT_URL = "report_url";
  final static String URL_PARAM_ACTION = "act";
  final static String URL_PARAM_USER_NAME = "username";

  final static String URL_PARAM_ACTION_DELETE = "delete";
  final static String URL_PARAM_ACTION_DETAIL = "detail";

  /**
   * Delegates so that GET and POST behave the same, which lets a plain link such as the refresh
   * icon run the full handler.
   */
  protected void doGet(HttpServletRequest req, HttpServletResponse res)
         throws ServletException, IOException
  {
	  doPost(req,res);
  }

  protected void doPost(HttpServletRequest req, HttpServletResponse res)
		  throws ServletException, IOException
	  {

		  // Checked first, so an unconfigured scheduler never reaches the session, the user or the
		  // data handler.
		  if (!ScheduleServlet.isSchedulerConfigured())
		  {
			  UIUtil.showSchedulerConfigError(req, res, true);
			  return;
		  }

		  XDOPrincipal user = (XDOPrincipal)GlobalUser.get();

		  String reportUrl = req.getParameter(ReportHistoryServlet.URL_PARAM_REPORT_URL);
	      // An empty parameter counts as absent, so it does not overwrite a report URL already
	      // kept in the session.
	      if (reportUrl != null && reportUrl.length() == 0) {
	          reportUrl = null;
	      }
	      if (reportUrl != null) {
	          try {
	              // If encoding fails, the error is logged and any earlier session value stays in
	              // place.
	              req.getSession().setAttribute("report_url", ESAPI.encoder().encodeForURL(reportUrl));
	          } catch (EncodingException e) {
	              Logger.log(e, Logger.ERROR);
	          }
	          
	      }
	      
	      try {
	          // The URL is always read back from the session, so a request without the parameter
	          // reuses the last one. For example, report_url=/a/b is stored encoded and decoded
	          // back to /a/b. If decoding fails, reportUrl keeps the value it had before.
	          String storedUrl = (String) req.getSession().getAttribute("report_url");
	          reportUrl = storedUrl == null ? null : ESAPI.encoder().decodeFromURL(storedUrl);
	      } catch (EncodingException e) {
	          Logger.log(e, Logger.ERROR);
	      }
		  
		  LocaleContext localeContext = new LocaleContext(NLSUtils.getCurrentLocale(req));
		  int direction = localeContext.getReadingDirection();
		  // There is no breadcrumb until a report URL has been seen in this session.
		  UINode bc =  reportUrl == null ? null : UIUtils.buildReportBreadCrumbAndLinks(req,reportUrl,req.getContextPath(), user,direction, 3);

		  // A null message means no message box is rendered.
		  MessageBoxBean message = null;

		  // Handle REQUEST
		  if ( req.getParameter(URL_PARAM_ACTION) != null &&
				  req.getParameter(URL_PARAM_ACTION).length() > 0 ){

			  if ( req.getParameter(URL_PARAM_ACTION).equals(URL_PARAM_ACTION_DELETE ) ){

				  // Reads the selected row indices that the request carries under the "hist" name.
				  ServletRequestDataSet ds = new ServletRequestDataSet(req, "hist");
				  int[] num = MultipleSelectionBean.getSelectedIndices(ds);

				  int id = -1;
				  DataHandler dh = DataHandlerFactory.getDataHandler();

				  Vector succeeded = new Vector();
				  Vector failed = new Vector();

				  for (int i=0; i<num.length; i++){

					  // Each selected index is mapped to an output id through the session
					  // attribute "hoid" plus the index. Indices with no such attribute are
					  // skipped without being counted as succeeded or failed.
					  if ( req.getSession().getAttribute("hoid"+num[i]) != null ){
						  id = Integer.parseInt((String) req.getSession().getAttribute("hoid"+num[i]));
						  try{
							  // Each delete is tried on its own. A ProcessingException puts that
							  // id on the failed list, and the loop goes on with the next index.
							  dh.deleteOutput(id);
							  succeeded.addElement(id+"");

							  Logger.log("Succeeded to delete the output : [ID]=[" + id + "]", Logger.EXCEPTION);

						  }catch(ProcessingException e){

							  failed.addElement(id+"");

							  Logger.log("Failed to delete the output : [ID]=[" + id + "]", Logger.EXCEPTION);

						  }
					  }

				  }

				  String str = null;

				  // Any failure gives an error box, even when other deletes succeeded. A
				  // confirmation needs no failures and at least one success. When nothing was
				  // deleted, no message is shown. For example, if ids 5 and 7 are selected and 7
				  // fails, an error box is shown, and in debug mode its text ends with
				  // "success=[5],failed=[7]".
				  if ( failed.size() == 0 ){

					  if ( succeeded.size() > 0 ){

						  message = new MessageBoxBean();
						  message.setMessageType("confirmation");

						  str = NLSUtils.getString(req,
								  "HISTORIES_DELETED_SUCCESS",
								  "Histories have been successfully deleted. ");

						  // The id lists are added only when DEBUG_LEVEL is "debug", ignoring
						  // case.
						  if(GlobalContext.getProperty("DEBUG_LEVEL").equalsIgnoreCase("debug")){
							  message.setMessage(str + "success="+succeeded.toString());
						  }else{
							  message.setMessage(str);
						  }

					  }
				  }else{

					  message = new MessageBoxBean();
					  message.setMessageType("error");

					  str = NLSUtils.getString(req,
							  "HISTORIES_DELETED_FAILED",
							  "Failed to delete histories.");

					  if(GlobalContext.getProperty("DEBUG_LEVEL").equalsIgnoreCase("debug")){
						  message.setMessage(str + "success="+succeeded.toString()+",failed="+failed.toString());
					  }else{
						  message.setMessage(str);
					  }
				  }

			  }else if ( req.getParameter(URL_PARAM_ACTION).equals(URL_PARAM_ACTION_DETAIL) ){

				  try{
					  message = null;

					  // On success the detail page is rendered in place of the history list, and
					  // the return skips the table below.
					  BaseMutableUINode body = (BaseMutableUINode)
							  DetailUIUtil.getOutputDetailUI(req, res, getServletConfig());

					  RenderingUtil.renderPage(req,
							  new ServletRenderingContext(req, res, getServletConfig()),
							  body,
							  message,
							  null,
							  bc, null, 0);

					  return;

				  }catch(ProcessingException e){
					  // If the detail page cannot be built, the history list is shown with an
					  // error box. That box gets a stack trace only in debug mode.
					  message = new MessageBoxBean();
					  message.setMessageType("error");

					  if(GlobalContext.getProperty("DEBUG_LEVEL").equalsIgnoreCase("debug")){
						  message.setMessage(ExceptionUtil.getStackTrace(e));
					  }
				  }

			  }else{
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

		  // The outer table stacks three rows: the header, the refresh row and the history table.
		  table = new TableLayoutBean();
		  table.setWidth("100%");
		  table.setCellSpacing(0);

		  row = new RowLayoutBean();
		  cell = new CellFormatBean();

		  String title = NLSUtils.getString(req, "HISTORY_OF_SCHEDULED_REPORTS",
				  "History of Scheduled Reports");

		  cell.addIndexedChild(new HeaderBean(title));
		  row.addIndexedChild(cell);
		  table.addIndexedChild(row);

		  // Display refresh icon with current time
		  itable = new TableLayoutBean();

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
		  // the list without repeating an action. The report URL still comes from the session.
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
			  cell.addIndexedChild(HistoryTableUtil.getHistoryTable(req));
		  }catch(ProcessingException e){
			  UIUtil.handleUnexpectedException(e, req, res, null);
		  }
		  row.addIndexedChild(cell);
		  table.addIndexedChild(row);

		  // Wraps the content in a full-width table with cell spacing of 5.
		  itable = new  TableLayoutBean();
		  itable.setWidth("100%");
		  itable.setCellSpacing(5);

		  row = new RowLayoutBean();
		  cell = new CellFormatBean();
		  cell.addIndexedChild(table);

		  row.addIndexedChild(cell);
		  itable.addIndexedChild(row);

		  // Renders the assembled page together with the breadcrumb and any message from the
		  // action handling above.
		  RenderingUtil.renderPage(req,
				  new ServletRenderingContext(req, res, getServletConfig()),
				  itable,
				  message,
				  null,
				  bc, null, 0);

	  }  // end of doPost

}	// end of Class
