/*
 * Serves the user's report schedules page: doPost, reached also by doGet, sets an HTML UTF-8
 * content type and includes the viewJob.jsp page, which produces the output. doPost_old, which
 * doPost does not call, builds a similar page in servlet code. It resets three session permission
 * flags and checks the scheduler configuration. It takes a message box from
 * JobTableUtil.handleRequest, honours a "detail" action by rendering a monitor detail page, and
 * otherwise lays out a title, a refresh row and the job table for RenderingUtil.renderPage.
 */
package oracle.xdo.servlet.ui.scheduler;

import java.io.IOException;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.beans.ImageBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.beans.message.MessageBoxBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.scheduler.Constants;
import oracle.xdo.servlet.scheduler.ExceptionUtil;
import oracle.xdo.servlet.scheduler.ProcessingException;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.schedule.ScheduleServlet;

/**
 * Shows the user's report schedules by including the job view JSP.
 */
public class MyJobServlet extends HttpServlet implements Constants {
    /**
     * Of these action values, doPost_old branches only on "detail"; any other non-empty value
     * clears the message.
     */
    static final String URL_PARAM_ACTION = "act";
    static final String URL_PARAM_ACTION_SUSPEND = "suspend";
    static final String URL_PARAM_ACTION_RESUME = "resume";
    static final String URL_PARAM_ACTION_DELETE = "delete";
    static final String URL_PARAM_ACTION_DETAIL = "detail";

    static final String URL_PARAM_JOB_ID = "jobid";
    static final String URL_PARAM_REPORT_URL = "report_url";
    static final String URL_PARAM_USER_NAME = "username";


    /**
     * GET is routed through POST, so both methods include the same JSP.
     */
    protected void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        doPost(req, res);
    }

    protected void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        // The content type is set here before the include, because a resource reached through
        // include cannot change response headers.
        res.setContentType("text/html;charset=UTF-8");
        req.getRequestDispatcher("/schedule/viewJob.jsp").include(req,res);
    }

    protected void doPost_old(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        HttpSession session = req.getSession();

        // These flags are cleared before the configuration check, so they are false even when only
        // the config error page is sent.
        session.setAttribute("_can_create_report", Boolean.FALSE);
        session.setAttribute("_can_create_folder", Boolean.FALSE);
        session.setAttribute("_can_save", Boolean.FALSE);

        if (!ScheduleServlet.isSchedulerConfigured()) {
            UIUtil.showSchedulerConfigError(req, res, true);
            return;
        }

        // clear the stored report URL
        req.getSession().removeAttribute("report_url");

        // Built before any action is handled, because both the detail page and the list page are
        // rendered with this header.
        MutableUINode globalHeader = UIUtil.getMyJobGlobalHeader(req);

        // we may return any user message box
        MessageBoxBean message = JobTableUtil.handleRequest(req);

        // handle operation request
        if (req.getParameter(URL_PARAM_ACTION) != null && req.getParameter(URL_PARAM_ACTION).length() > 0) {
            // This fresh box replaces the result of handleRequest whenever "act" is non-empty, and
            // both branches below overwrite it again, so a non-empty action always discards the
            // handleRequest message.
            message = new MessageBoxBean();

            if (req.getParameter(URL_PARAM_ACTION).equals(URL_PARAM_ACTION_DETAIL)) {
                try {
                    // The detail body is rendered without a message box, and the method returns so
                    // the schedule list is not rendered as well.
                    message = null;
                    BaseMutableUINode body = (BaseMutableUINode) DetailUIUtil.getMonitorDetailUI(req, res,
                            getServletConfig());
                    RenderingUtil.renderPage(req, new ServletRenderingContext(req, res, getServletConfig()), body, message,
                            globalHeader, null, null, 1);
                    return;
                } catch (ProcessingException e) {
                    // On failure the schedule list is shown with an error box, whose text is the
                    // stack trace only when DEBUG_LEVEL is "debug"; that property must be set or
                    // equalsIgnoreCase throws.
                    message = new MessageBoxBean();
                    message.setMessageType("error");
                    if (GlobalContext.getProperty("DEBUG_LEVEL").equalsIgnoreCase("debug")) {
                        message.setMessage(ExceptionUtil.getStackTrace(e));
                    }
                }
            } else {
                // do nothing
                message = null;
            }
        }

        TableLayoutBean table = null;
        TableLayoutBean itable = null;
        RowLayoutBean row = null;
        CellFormatBean cell = null;
        ButtonBean bt = null;
        ImageBean image = null;
        StyledTextBean txt = null;

        // Report Schedules tables
        table = new TableLayoutBean();
        table.setWidth("100%");
        table.setCellSpacing(0);

        // Page header
        row = new RowLayoutBean();
        cell = new CellFormatBean();
        // page title
        String title = NLSUtils.getString(req, "REPORT_SCHEDULES", "Report Schedules");
        cell.addIndexedChild(new HeaderBean(title));
        row.addIndexedChild(cell);
        table.addIndexedChild(row);

        // update page date and refresh button
        itable = new TableLayoutBean();
        // Inner row of the label, spacers, bold timestamp and refresh image, all bottom-aligned so
        // the text lines up with the image.
        itable.setCellSpacing(0);
        row = new RowLayoutBean();
        cell = new CellFormatBean();
        cell.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "PAGE_REFRESHED", "Page Refreshed "),
                "OraFieldText"));
        cell.setVAlign("bottom");
        row.addIndexedChild(cell);
        cell = new CellFormatBean();
        cell.addIndexedChild(RenderingUtil.SPACER10x5);
        cell.setVAlign("bottom");
        row.addIndexedChild(cell);
        cell = new CellFormatBean();
        // Timestamp of when the page was built, formatted by the formatter UIUtil returns for this
        // request.
        txt = new StyledTextBean(UIUtil.getDateFormatter(req).format(new Date(), 32), "OraFieldText");
        CSSStyle style = new CSSStyle();
        style.setProperty("font-weight", "bold");
        txt.setInlineStyle(style);
        cell.addIndexedChild(txt);
        cell.setVAlign("bottom");
        row.addIndexedChild(cell);
        cell = new CellFormatBean();
        cell.addIndexedChild(RenderingUtil.SPACER10x5);
        cell.setVAlign("bottom");
        row.addIndexedChild(cell);
        cell = new CellFormatBean();
        image = new ImageBean(req.getContextPath() + "/xdo/images/refresh_enabled.gif",
                NLSUtils.getString(req, "REFRESH_ICON", "Refresh icon"));
        // Links back to this servlet's own path with no parameters, so a refresh re-lists the
        // schedules without repeating an action.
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

        // create schedule table
        row = new RowLayoutBean();
        cell = new CellFormatBean();
        // Any Exception from building the job table goes to handleUnexpectedException, and the
        // code then goes on with this cell left empty.
        try {
            cell.addIndexedChild(JobTableUtil.getJobTable(req));
        } catch (Exception e)
        {
            UIUtil.handleUnexpectedException(e, req, res, null);
        }
        row.addIndexedChild(cell);
        table.addIndexedChild(row);

        // create layout with page title header/refreshed information table
        itable = new TableLayoutBean();
        // Full-width outer wrapper that gives the inner layout a cell spacing of 5.
        itable.setWidth("100%");
        itable.setCellSpacing(5);
        row = new RowLayoutBean();
        cell = new CellFormatBean();
        cell.addIndexedChild(table);
        row.addIndexedChild(cell);
        itable.addIndexedChild(row);

        // Renders the layout with whichever message is left: from handleRequest when there was no
        // action, null or an error box otherwise.
        RenderingUtil.renderPage(req, new ServletRenderingContext(req, res, getServletConfig()), itable, message,
                globalHeader, null, null, 1);
    }
}
