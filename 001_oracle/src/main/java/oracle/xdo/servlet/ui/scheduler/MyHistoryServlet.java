/*
 * Renders the history page for scheduled report outputs, after first carrying out the operation
 * named by the "act" request parameter. For "delete", each selected row index from the "hist"
 * selection is mapped to an output id stored in the session, and each id is deleted through the
 * DataHandler. The successes and failures then become a confirmation or error message box. For
 * "detail", an output detail page is rendered and the method returns. Otherwise the page is built
 * from nested table layouts: a title header, a refresh-time row with a refresh image that links
 * back to this servlet, and the history table. That tree and any message go to
 * RenderingUtil.renderPage.
 */
package oracle.xdo.servlet.ui.scheduler;

import java.io.IOException;
import java.util.Date;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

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
import oracle.cabo.ui.beans.table.MultipleSelectionBean;
import oracle.cabo.ui.data.ServletRequestDataSet;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.scheduler.DataHandler;
import oracle.xdo.servlet.scheduler.DataHandlerFactory;
import oracle.xdo.servlet.scheduler.ExceptionUtil;
import oracle.xdo.servlet.scheduler.ProcessingException;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.schedule.ScheduleServlet;

/**
 * Shows the history of scheduled report outputs and handles
 * deleting outputs and showing output details.
 */
public class MyHistoryServlet extends HttpServlet {
    /**
     * Names the operation to perform before rendering; when it is absent or empty, the list is
     * just shown.
     */
    static final String URL_PARAM_ACTION = "act";

    static final String URL_PARAM_JOB_ID = "jobid";
    static final String URL_PARAM_REPORT_URL = "report_url";
    static final String URL_PARAM_OUTPUT_ID = "outputid";
    static final String URL_PARAM_USER_NAME = "username";

    /**
     * Only these two values of "act" do anything; any other non-empty value leaves the message
     * null and renders the plain list.
     */
    static final String URL_PARAM_ACTION_DELETE = "delete";
    static final String URL_PARAM_ACTION_DETAIL = "detail";


    /**
     * GET requests take the same path as POST, so the refresh link and form submits behave the
     * same way.
     */
    protected void doGet(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        doPost(req, res);
    }

    protected void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException {
        // Without a scheduler configuration only the error page is sent, and the session's report
        // URL is not cleared.
        if (!ScheduleServlet.isSchedulerConfigured()) {
            UIUtil.showSchedulerConfigError(req, res, true);
            return;
        }

        // clear the stored report URL
        req.getSession().removeAttribute("report_url");

        // Stays null unless an operation produces feedback, and is passed to renderPage exactly as
        // it is left.
        MessageBoxBean message = null;

        MutableUINode globalHeader = UIUtil.getMyHistoryGlobalHeader(req);

        // handle operation request
        if (req.getParameter(URL_PARAM_ACTION) != null && req.getParameter(URL_PARAM_ACTION).length() > 0) {
            if (req.getParameter(URL_PARAM_ACTION).equals(URL_PARAM_ACTION_DELETE)) {

                // The "hist" data set reads the table's selection from this request, and
                // getSelectedIndices returns the row positions that were checked.
                ServletRequestDataSet ds = new ServletRequestDataSet(req, "hist");
                int[] num = MultipleSelectionBean.getSelectedIndices(ds);
                int id = -1;
                DataHandler dh = DataHandlerFactory.getDataHandler();
                Vector succeeded = new Vector();
                Vector failed = new Vector();
                for (int i = 0; i < num.length; i++) {

                    // Row index i maps to the session attribute "hoid"+i, which holds the output
                    // id as a String; selected rows 0 and 3 read "hoid0" and "hoid3". Rows without
                    // an attribute are skipped, and a non-numeric value throws
                    // NumberFormatException, which is not caught here.
                    if (req.getSession().getAttribute("hoid" + num[i]) != null) {
                        id = Integer.parseInt((String) req.getSession().getAttribute("hoid" + num[i]));
                        try {
                            // A ProcessingException only moves that id into the failed list, so
                            // the loop goes on deleting the other selected outputs.
                            dh.deleteOutput(id);
                            succeeded.addElement(id + "");

                            Logger.log("Succeeded to delete the output : [ID]=[" + id + "]", Logger.EXCEPTION);
                        } catch (ProcessingException e) {
                            failed.addElement(id + "");

                            Logger.log("Failed to delete the output : [ID]=[" + id + "]", Logger.EXCEPTION);
                        }
                    }
                }
                String str = null;
                // With no failures and at least one success the box is a confirmation; with
                // nothing deleted and nothing failed, no box is shown. Any failure gives an error
                // box even if other deletes worked, so 3 selected with 1 failing yields the error.
                if (failed.size() == 0) {
                    if (succeeded.size() > 0) {
                        message = new MessageBoxBean();
                        message.setMessageType("confirmation");
                        str = NLSUtils.getString(req, "HISTORIES_DELETED_SUCCESS",
                                "Histories have been successfully deleted. ");
                        // DEBUG_LEVEL must be set, because equalsIgnoreCase is called on it
                        // directly; in debug mode the Vector lists are appended, e.g.
                        // "success=[12, 15]".
                        if (GlobalContext.getProperty("DEBUG_LEVEL").equalsIgnoreCase("debug")) {
                            message.setMessage(str + "success=" + succeeded.toString());
                        } else {
                            message.setMessage(str);
                        }
                    }
                } else {
                    message = new MessageBoxBean();
                    message.setMessageType("error");
                    str = NLSUtils.getString(req, "HISTORIES_DELETED_FAILED",
                            "Failed to delete histories.");
                    if (GlobalContext.getProperty("DEBUG_LEVEL").equalsIgnoreCase("debug")) {
                        // The error text in debug mode shows both lists, such as
                        // "success=[12],failed=[15]".
                        message.setMessage(str + "success=" + succeeded.toString() + ",failed=" + failed.toString());
                    } else {
                        message.setMessage(str);
                    }
                }
            } else if (req.getParameter(URL_PARAM_ACTION).equals(URL_PARAM_ACTION_DETAIL)) {
                try {
                    // The detail view replaces the whole page body, so it renders on its own and
                    // returns before the list page is built.
                    message = null;
                    BaseMutableUINode body = (BaseMutableUINode) DetailUIUtil.getOutputDetailUI(req, res,
                            getServletConfig());
                    RenderingUtil.renderPage(req, new ServletRenderingContext(req, res, getServletConfig()), body, message,
                            globalHeader, null, null, 1);
                    return;
                } catch (ProcessingException e) {
                    // On failure the code falls through and renders the history list with an error
                    // box; the stack trace is the message text only in debug mode, otherwise the
                    // box carries its type but no text.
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
        }  // operation request

        TableLayoutBean table = null;
        TableLayoutBean itable = null;
        RowLayoutBean row = null;
        CellFormatBean cell = null;
        ImageBean image = null;
        StyledTextBean txt = null;

        // page layout table
        table = new TableLayoutBean();
        // Inner table that collects, as successive rows, the title, the refresh row and the
        // history table.
        table.setWidth("100%");
        table.setCellSpacing(0);

        // Page header
        row = new RowLayoutBean();
        cell = new CellFormatBean();
        // page title
        String title = NLSUtils.getString(req, "HISTORY_OF_SCHEDULED_REPORTS", "History of Scheduled Reports");
        cell.addIndexedChild(new HeaderBean(title));
        row.addIndexedChild(cell);
        table.addIndexedChild(row);

        // update page date and refresh button
        itable = new TableLayoutBean();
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
        // Shows the time this page was built, formatted by the formatter UIUtil returns for this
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
        // The refresh image targets this servlet's own path with no parameters, so clicking it
        // reloads the list without repeating a delete.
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

        // create history table
        row = new RowLayoutBean();
        cell = new CellFormatBean();
        // If the history table cannot be built, handleUnexpectedException is called and the code
        // then goes on, rendering this cell empty.
        try {
            cell.addIndexedChild(HistoryTableUtil.getHistoryTable(req));
        } catch (ProcessingException e) {
            UIUtil.handleUnexpectedException(e, req, res, null);
        }
        row.addIndexedChild(cell);
        table.addIndexedChild(row);

        // create layout with page title header/refreshed information table
        itable = new TableLayoutBean();
        // Outer full-width wrapper that adds cell spacing of 5 around the inner layout table.
        itable.setWidth("100%");
        itable.setCellSpacing(5);
        row = new RowLayoutBean();
        cell = new CellFormatBean();
        cell.addIndexedChild(table);
        row.addIndexedChild(cell);
        itable.addIndexedChild(row);
        // The message from the operation step, if any, is rendered above the layout together with
        // the history global header.
        RenderingUtil.renderPage(req, new ServletRenderingContext(req, res, getServletConfig()), itable, message,
                globalHeader, null, null, 1);
    }
}
