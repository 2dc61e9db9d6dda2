/*
 * Serves a small job-scheduling UI over HTTP, choosing one of four actions from the task request
 * parameter. The new-job page (getPageTree with addHiddenFields and addCreateNewJob) renders a
 * form that posts task=add back to this servlet, carrying the incoming request parameters packed
 * into a delivery URL. processScheduleRequest then turns the form fields into a stored-procedure
 * call. The status page (getStatusPageTree, addStatusTable, getJobStatus) lists rows from a
 * database view with per-row checkboxes; submitting it sends task=remove so processRemoveRequest
 * deletes the chosen jobs. No instance state is kept, and each database step opens its own
 * connection through getConnection and closes it in a finally block.
 */
package oracle.xdo.servlet.delivery;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.cabo.servlet.ui.partial.PartialPageEventUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.ServletRenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.BodyBean;
import oracle.cabo.ui.beans.ImageBean;
import oracle.cabo.ui.beans.StyleSheetBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.CheckBoxBean;
import oracle.cabo.ui.beans.form.FormBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.form.SubmitButtonBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.layout.PageLayoutBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.beans.message.MessageBoxBean;
import oracle.cabo.ui.beans.message.MessageTextInputBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.cabo.ui.beans.nav.GlobalHeaderBean;
import oracle.cabo.ui.beans.table.MultipleSelectionBean;
import oracle.cabo.ui.beans.table.TableBean;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.html.HTMLWebBean;
import oracle.cabo.ui.partial.PartialPageContext;
import oracle.cabo.ui.partial.PartialPageUtils;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.ui.NLSUtils;

/**
 * The servlet implements a EMail/Scheduler servlet, selected by the "task" parameter:
 * <p>
 * new    : shows the page for new job creation based on user input. in this mode user can provide
 *          job description, run date-time, recipients and run interval.<br>
 * add    : schedules the job and shows a message to the user.<br>
 * status : shows the scheduled job list. assigned job IDs and report names are visible<br>
 * remove : removes the jobs selected in the list.<br>
 *
 * @todo add internationalization.
 */
public class ScheduleServlet extends HttpServlet {

    /**
     * Nothing is initialised here, because every request carries its own data and each database
     * step opens its own connection.
     */
    public ScheduleServlet() {
    }
    
    /**
     * Handles GET requests; prints the request parameters and renders the page.
     */
    public void doGet(HttpServletRequest request,
               HttpServletResponse response)
    throws ServletException, IOException {
        // Writes every parameter name and value pair to standard error before rendering. A
        // parameter with several values prints one line per value.
        Enumeration e = request.getParameterNames();
        while (e.hasMoreElements()) {
            String pName = (String) e.nextElement();
            String pValues[] = request.getParameterValues(pName);
            if (pValues != null) {
                for (int i = 0; i<pValues.length; i++) {
                    System.err.println( pName + " = " + pValues[i]);
                } 
            }
        }
        // All page selection happens in renderPage, so GET and POST, which delegates here, behave
        // identically.
        renderPage(request, response, getServletConfig());
    }

    /**
     * Handles POST requests the same way as GET requests.
     */
    public void doPost(HttpServletRequest request,
               HttpServletResponse response)
    throws ServletException, IOException {
         doGet(request, response);
    }


    /**
     * Method to render page.
     */
    public void renderPage(HttpServletRequest req, HttpServletResponse res,
                           ServletConfig config)
    throws java.io.IOException {
        // The rendering context wraps this request and response; everything rendered below,
        // including the style sheet, goes through it.
        ServletRenderingContext context = new ServletRenderingContext(req, res, config);
        // The partial-page context is built from the request so that renderPartialPage can later
        // decide what part of the tree to emit.
        PartialPageContext partialPageContext = PartialPageEventUtils.createPartialPageContext(req);
        // Prepare for rendering
        context.prepareResponse("UTF-8", true);
        // The shared style sheet is written before the page tree, so the style classes that the
        // beans use are defined in the output.
        StyleSheetBean.sharedInstance().render(context);
    
        // Default None
        UINode rootNode = null;
        
        // Url Param get
        String task = req.getParameter("task");
        // A missing task parameter is treated the same as task=new, so a bare request lands on the
        // job-creation page.
        if (task == null || "new".equals(task)) 
        {
            rootNode = getPageTree(req);
        }
        else 
        {
          // A task value matching none of the branches leaves rootNode null when it reaches
          // renderPartialPage.
          if ("status".equals(task))
          {
            rootNode = getStatusPageTree(req);
          } 
          else if ("add".equals(task)) 
          {
            // Any Exception is caught here, not just SQLException. Date parse errors and number
            // format errors from the interval fields therefore also end up on the error page, with
            // their message text.
            try {
              processScheduleRequest(req);
              rootNode = getProcessPageTree(req, false, "Your report has been successfully scheduled.");
            } catch (Exception e) {
              rootNode = getProcessPageTree(req, true, e.getMessage());
            }
          }
          else if ("remove".equals(task)) 
          {
            // Only SQLException is caught on this path. A NumberFormatException from parsing the
            // row count or a job id propagates out of renderPage.
            try {
              processRemoveRequest(req);
              rootNode = getProcessPageTree(req, false, "Jobs have been successfully removed.");
            } catch (SQLException e) {
              rootNode = getProcessPageTree(req, true, e.getMessage());
            }
          }
        }
        // The whole tree is rendered in one step, and finishResponse closes off the response
        // prepared above.
        PartialPageUtils.renderPartialPage(context, rootNode, partialPageContext);
        context.finishResponse();
    }
    
    /*
     * Process the job request based on the request parameters.
     */
    private void processScheduleRequest(HttpServletRequest req) 
      throws ParseException, SQLException, java.io.UnsupportedEncodingException   
    {
      // parse the parameters and submit the schedule request.
      String url     = req.getParameter("_xdo_url");
      // A missing _xdo_url becomes an empty string so that url.length() and append below work.
      url = (url == null) ? "" : url;

      // These parameter names match the input names that addCreateNewJob gives its fields, so the
      // form created there feeds this method directly.
      String minute  = req.getParameter("_xdo_minute");
      String hour    = req.getParameter("_xdo_hour");
      String day     = req.getParameter("_xdo_day");
      String email   = req.getParameter("_xdo_to");
      String jobDescription  = req.getParameter("_xdo_jobdesc");
      String reportName = req.getParameter("_xdo");
      String jobTime  = req.getParameter("_xdo_jobtime");

      // interval in minutes, 0 when the job is not repeated.
      int interval = 0;
      // The checkbox built in addCreateNewJob submits the value "1" only when checked. Any other
      // value, or none, keeps interval at 0 and ignores the day, hour and minute fields even if
      // they were filled in.
      String repeat = req.getParameter("repeat");

      if ("1".equals(repeat)) {
        if ( day != null && day.trim().length() > 0) {
          // The compound assignment casts the float sum back to int after each step, truncating
          // fractions. For example, day 1.5 adds 2160, hour 0.5 adds 30, and minute 2.7 gives
          // (int)(2190 + 2.7) = 2192 minutes.
          interval += Float.parseFloat(day.trim()) * 24 * 60;
        }
        if ( hour!= null && hour.trim().length() > 0) {
          interval += Float.parseFloat(hour.trim()) * 60;
        }
        if ( minute!= null && minute.trim().length() > 0) {
          interval += Float.parseFloat(minute.trim());
        }
      }

      // The delivery URL from the hidden form field gets the recipient, sender and subject
      // appended as extra query parameters. The email and description are URL-encoded in UTF-8,
      // and the job description doubles as the mail subject.
      StringBuffer sb = new StringBuffer(url.length() + 1000);
      sb.append(url);
      sb.append("&_xdo_to=").append(URLEncoder.encode(email, "UTF-8"));
      sb.append("&_xdo_from=").append("scheduler@mail.example");
      sb.append("&_xdo_subject=").append(URLEncoder.encode(jobDescription, "UTF-8"));

      Connection conn = null;
      CallableStatement cstmt = null;
      try {
        // This connection is owned by this method and is closed in the finally block, whether the
        // call succeeds or throws.
        conn = getConnection();
        if (conn != null) {
          cstmt = conn.prepareCall("{call XDO_REQUEST.Submit_Request(?, ?, ?, ?, ?, ?)}");
          // The pattern matches the one addCreateNewJob uses to prefill the run-time field. An
          // untouched default value therefore parses back here, and anything typed in another
          // shape raises ParseException.
          SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd 'at' HH:mm:ss z");

          // The six positional parameters are bound in the order the procedure signature lists
          // them: start time, repeat interval in minutes, delivery URL, a fixed application label,
          // report name and description.
          cstmt.setTimestamp(1, new Timestamp(sdf.parse(jobTime).getTime()));
          cstmt.setInt(2, interval);
          cstmt.setString(3, sb.toString());
          cstmt.setString(4, "Oracle Apps");
          cstmt.setString(5, reportName);
          cstmt.setString(6, jobDescription);
               
          cstmt.executeUpdate();
        }
      } catch (SQLException e)  { 
        Logger.log(e, Logger.EXCEPTION);
        throw e;
      } catch (ParseException e)  { 
        Logger.log(e, Logger.EXCEPTION);
        throw e;
      } finally {
        // The statement is closed before the connection. Close failures are swallowed so they
        // cannot mask an exception that is already propagating.
        if (cstmt != null) {
          try { cstmt.close(); } catch (SQLException e) {}
        }
        if (conn != null) {
          try { conn.close(); } catch (SQLException e) {}
        }  
      }
    }

    /**
     * Deletes the jobs whose rows were ticked on the status page, using the per-row parameter
     * names that the selection table submits.
     */
    private void processRemoveRequest(HttpServletRequest req) 
    throws SQLException
    {
      // :length carries the number of rows the status table rendered. Without it nothing is
      // deleted, and the method returns quietly.
      String len = req.getParameter(":length");
      Connection conn = null;
      CallableStatement cstmt = null;
      try {
        conn = getConnection();
        if (conn != null && len != null) {
          // One prepared call is reused for every selected row; clearParameters resets its binding
          // before each job id is set.
          cstmt = conn.prepareCall("{call XDO_REQUEST.Delete_Request(?)}");
          int length = Integer.parseInt(len);
          for (int i=0; i<length; i++) {
            // Row i counts as selected when :selected:i is present and not blank. The matching job
            // id comes from :_xdo_jid:i, the hidden field that addStatusTable binds to the job id
            // column.
            String selected = req.getParameter(":selected:"+i);
            if (selected != null && selected.trim().length() > 0) {
              String jobID = req.getParameter(":_xdo_jid:"+i);
              cstmt.clearParameters();
              cstmt.setInt(1, Integer.parseInt(jobID));
              // Each deletion runs as its own executeUpdate. If a later row fails with
              // SQLException, the deletions already issued are not undone by this method.
              cstmt.executeUpdate();
              System.err.println("Removing job "+jobID);
            }
          }
        } 
      } catch (SQLException e)  { 
        Logger.log(e, Logger.EXCEPTION);
        throw e;
      } finally {
        // Resources are released in reverse order of creation, and close errors are ignored so
        // they do not replace the original exception.
        if (cstmt != null) {
          try { cstmt.close(); } catch (SQLException e) {}
        }

        if (conn != null) {
          try { conn.close(); } catch (SQLException e) {}
        }  
      }
    }
    
    /**
     * The status page lists the scheduled jobs.
     */
    private UINode getStatusPageTree(HttpServletRequest req) {
      // Builds the status page chrome with the Job Status link marked as the current one. The job
      // table itself is added by addStatusTable.
      PageLayoutBean page = new PageLayoutBean();
      page.setChromeType("expanded");
      page.setQuickLinksShown(false);
      
      GlobalHeaderBean globalBean = new GlobalHeaderBean();
      globalBean.addLink("Create New Job", "?task=new");
      globalBean.addLink("Job Status", "?task=status", true);
      page.setPageHeader(globalBean);
    
      // Table Layout  
      TableLayoutBean productBranding = new TableLayoutBean();
      RowLayoutBean row = new RowLayoutBean();
    
      CellFormatBean cell1 = new CellFormatBean();
      CellFormatBean cell2 = new CellFormatBean();
      
      ImageBean i = new ImageBean();
      // The branding image path is taken relative to the web application's context path, so the
      // page works under any deployment root.
      i.setSource(req.getContextPath()+"/xdo/images/oracle.gif");
      cell1.addIndexedChild(i);

      // An 8-by-1 spacer keeps a gap between the logo and the product name that sits in the next
      // cell.
      SpacerBean space8 = new SpacerBean();
      space8.setWidth(8);
      space8.setHeight(1);
      cell1.addIndexedChild(space8);
      StyledTextBean t = new StyledTextBean();
      t.setStyleClass("OraHeaderSub"); 
      t.setText(NLSUtils.getString(req, "XML_PUBLISHER_PRODUCT_NAME", "BI Publisher Enterprise"));
      cell2.addIndexedChild(t);
      cell2.setWrappingDisabled(true);
      row.addIndexedChild(cell1);
      row.addIndexedChild(cell2);
      productBranding.addRowLayout(row);
      productBranding.setBorderWidth(0);
      productBranding.setCellPadding(0);
      page.setProductBranding(productBranding);
      // addStatusTable appends the form and table to the page, and it queries the database while
      // this tree is being built.
      addStatusTable(req, page);
      
      BodyBean root = new BodyBean();
      root.addIndexedChild(page);
      return root;
    }

    /**
     * The process page asks you to close the window, and displays the message.
     */
    private UINode getProcessPageTree(HttpServletRequest req, boolean error, String msg) {
      // Shows the outcome of an add or remove action. Neither global link is marked as current,
      // unlike the other two page builders.
      PageLayoutBean page = new PageLayoutBean();
      page.setChromeType("expanded");
      page.setQuickLinksShown(false);
      
      GlobalHeaderBean globalBean = new GlobalHeaderBean();
      globalBean.addLink("Create New Job", "?task=new");
      globalBean.addLink("Job Status", "?task=status");
      page.setPageHeader(globalBean);
    
      // Table Layout  
      TableLayoutBean productBranding = new TableLayoutBean();
      RowLayoutBean row = new RowLayoutBean();
    
      CellFormatBean cell1 = new CellFormatBean();
      CellFormatBean cell2 = new CellFormatBean();
      
      ImageBean i = new ImageBean();
      i.setSource(req.getContextPath()+"/xdo/images/oracle.gif"); 
      cell1.addIndexedChild(i);

      StyledTextBean t = new StyledTextBean();
      t.setStyleClass("OraHeader"); 
      t.setText(NLSUtils.getString(req, "XMLP_SCHEDULER", "BI Publisher Scheduler"));
      cell2.addIndexedChild(t);
      cell2.setWrappingDisabled(true);
      row.addIndexedChild(cell1);
      row.addIndexedChild(cell2);
      productBranding.addRowLayout(row);
      productBranding.setBorderWidth(0);
      productBranding.setCellPadding(0);
      page.setProductBranding(productBranding);
    
      // The error flag only selects the message box type, error or confirmation; the message text
      // is passed through unchanged.
      if (error) {
        MessageBoxBean mesgBean = new MessageBoxBean();
        mesgBean.setMessage(msg);
        mesgBean.setMessageType("error");
        page.addIndexedChild(mesgBean);
      } else {
        MessageBoxBean mesgBean = new MessageBoxBean();
        mesgBean.setMessage(msg);
        mesgBean.setMessageType("confirmation");
        page.addIndexedChild(mesgBean);
      }
      
      TableLayoutBean submitTable = new TableLayoutBean();
      submitTable.setBorderWidth(0);
      submitTable.setWidth("100%");
      submitTable.setHAlign("right");
      RowLayoutBean r  = new RowLayoutBean();
      r.setHAlign("right");
      r.setHAlign("right");
      CellFormatBean c = new CellFormatBean();
      c.setHAlign("right");
      ButtonBean b = new ButtonBean();
      // The Close button only runs client-side script to close the browser window, and submits
      // nothing to the server.
      b.setOnClick("window.close();");
      b.setText(NLSUtils.getString(req, "CLOSE_WINDOW", "Close"));
      c.addIndexedChild(b);
      r.addIndexedChild(c);
      submitTable.addIndexedChild(r);
      page.addIndexedChild(submitTable);
      BodyBean root = new BodyBean();
      root.addIndexedChild(page);
      return root;
    }
    
    /** 
     * The main schedule dialog
     * @todo: some beans are not localized appropriately.
     */
    private UINode getPageTree(HttpServletRequest req) {
      // Builds the job-creation page, with the Create New Job link marked as current.
      PageLayoutBean page = new PageLayoutBean();
      page.setChromeType("expanded");
      page.setQuickLinksShown(false);
      
      GlobalHeaderBean globalBean = new GlobalHeaderBean();
      globalBean.addLink("Create New Job", "?task=new", true);
      globalBean.addLink("Job Status", "?task=status");
      page.setPageHeader(globalBean);
    
      // Table Layout  
      TableLayoutBean productBranding = new TableLayoutBean();
      RowLayoutBean row = new RowLayoutBean();
    
      CellFormatBean cell1 = new CellFormatBean();
      CellFormatBean cell2 = new CellFormatBean();
      
      ImageBean i = new ImageBean();
      i.setSource(req.getContextPath()+"/xdo/images/oracle.gif"); 
      cell1.addIndexedChild(i);

      StyledTextBean t = new StyledTextBean();
      t.setStyleClass("OraHeader"); 
      t.setText(NLSUtils.getString(req, "XMLP_SCHEDULER", "BI Publisher Scheduler"));
      cell2.addIndexedChild(t);
      cell2.setWrappingDisabled(true);
      row.addIndexedChild(cell1);
      row.addIndexedChild(cell2);
      productBranding.addRowLayout(row);
      productBranding.setBorderWidth(0);
      productBranding.setCellPadding(0);
      page.setProductBranding(productBranding);
    
      // The form is shown only when the request names a report through _xdo. Without it, the user
      // sees an error message telling them to start from the report page.
      if (req.getParameter("_xdo") != null) 
      {
        // The form name and ID must stay xdoScheduleForm, because both the submit button and the
        // repeat checkbox script refer to the form by that name.
        FormBean form = new FormBean();
        form.setMethod("POST");
        form.setName("xdoScheduleForm");
        form.setID("xdoScheduleForm");
        // The form posts back to this servlet. addHiddenFields adds task=add, so the post lands in
        // processScheduleRequest.
        form.setDestination(req.getContextPath()+"/servlet/schedule");
        // Hidden fields are added before the visible inputs, so the form carries the delivery URL
        // alongside the user's entries.
        addHiddenFields(form, req);
        addCreateNewJob(form, req);
        
        // 6. button
        TableLayoutBean submitTable = new TableLayoutBean();
        RowLayoutBean r  = new RowLayoutBean();
        r.setHAlign("right");
        CellFormatBean c = new CellFormatBean();
        c.setHAlign("right");
        SubmitButtonBean submit = new SubmitButtonBean();
        // The submit button is tied to the form by name, not by nesting order, so renaming the
        // form also requires changing this value.
        submit.setFormName("xdoScheduleForm");      
        submit.setText(NLSUtils.getString(req, "SMTP_EMAIL", "Email"));
        c.addIndexedChild(submit);
        r.addIndexedChild(c);

        // 7. add button
        submitTable.addIndexedChild(r);
        submitTable.setBorderWidth(0);
        submitTable.setWidth("100%");
        submitTable.setHAlign("right");
        form.addIndexedChild(submitTable);
        page.addIndexedChild(form);
      }
      else 
      {
        MessageBoxBean mesgBean = new MessageBoxBean();
        mesgBean.setMessage("To schedule a new job, please click on Schedule button on the original report page.");
        mesgBean.setMessageType("error");
        page.addIndexedChild(mesgBean);
      }
      BodyBean root = new BodyBean();
      root.addIndexedChild(page);
      return root;
    }
    
    /**
     * To add the properties about the new job to be created. 
     */
    private void addCreateNewJob(FormBean form, HttpServletRequest req) {
      // get the current date/time
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd 'at' HH:mm:ss z");
      // The current server time, in the same pattern that processScheduleRequest parses, becomes
      // the default run time. The default therefore parses without edits.
      String currentTime = sdf.format(new Date());
      
      // section header.
      HeaderBean hs1 = new HeaderBean();
      hs1.setText(NLSUtils.getString(req, "CREATE_NEW_JOB", "Create New Job"));
     
      TableLayoutBean table = new TableLayoutBean();
      table.setCellPadding(0);
      table.setCellSpacing(4);
      MessageTextInputBean m1 = new MessageTextInputBean();
      m1.setPrompt("Report Name:");
      // The report name is echoed read-only from the incoming _xdo parameter and is posted back
      // under the same name, so processScheduleRequest receives it as reportName.
      m1.setText(req.getParameter("_xdo"));
      m1.setName("_xdo");
      m1.setReadOnly(true);
      table.addIndexedChild(m1);

      MessageTextInputBean m3 = new MessageTextInputBean();
      m3.setPrompt("Job Description:");
      m3.setRequired("yes");
      m3.setName("_xdo_jobdesc");
      table.addIndexedChild(m3);

      MessageTextInputBean m2 = new MessageTextInputBean();
      m2.setPrompt("Run report at:");
      m2.setText(currentTime);
      m2.setRequired("yes");
      m2.setName("_xdo_jobtime");
      m2.setMessage("Job with time in past will be run immediately");
      table.addIndexedChild(m2);

      MessageTextInputBean m4 = new MessageTextInputBean();
      m4.setPrompt("Send report to:");
      m4.setRequired("yes");
      // The recipient field is named _xdo_to, the name processScheduleRequest reads and
      // URL-encodes into the delivery URL.
      m4.setName("_xdo_to"); // same as email optin.
      m4.setMessage("Enter email address");
      table.addIndexedChild(m4);

      TableLayoutBean table2 = new TableLayoutBean();
      table2.setCellPadding(4);
      table2.setCellSpacing(4);
      RowLayoutBean row = new RowLayoutBean();
      row.setVAlign("top");

      CheckBoxBean runPeriodically = new CheckBoxBean();
      runPeriodically.setText(NLSUtils.getString(req, "RUN_PERIODICALLY", "Run Periodically"));
      runPeriodically.setChecked(false);
      runPeriodically.setName("repeat");
      // Value "1" is the exact string that processScheduleRequest checks before it adds up the
      // interval fields.
      runPeriodically.setValue("1");
      // The script shows or hides the interval inputs by the id xdoJobInterval, which must match
      // the id set on the div below. Hiding the div does not stop the browser from submitting its
      // inputs.
      runPeriodically.setOnClick("if (document.xdoScheduleForm.repeat.checked) "+
                                 "{document.getElementById('xdoJobInterval').style.display= 'block';}"+
                                 " else {document.getElementById('xdoJobInterval').style.display= 'none';}");

      MessageTextInputBean dayTextInput = new MessageTextInputBean();
      dayTextInput.setPrompt("Day:");
      dayTextInput.setName("_xdo_day");
      dayTextInput.setStyleClass("OraDataNumber");
      dayTextInput.setColumns(6);
      MessageTextInputBean hourTextInput = new MessageTextInputBean();
      hourTextInput.setPrompt("Hour:");
      hourTextInput.setName("_xdo_hour");
      hourTextInput.setStyleClass("OraDataNumber");
      hourTextInput.setColumns(6);
      MessageTextInputBean textInput = new MessageTextInputBean();
      textInput.setPrompt("Minutes:");
      textInput.setName("_xdo_minute");
      textInput.setStyleClass("OraDataNumber");
      textInput.setColumns(6);

      // The div starts hidden because the checkbox starts unchecked. The day, hour and minute
      // inputs become visible only after the user ticks Run Periodically.
      HTMLWebBean hideshowContainer = new HTMLWebBean("div");
      hideshowContainer.setHTMLAttributeValue("id", "xdoJobInterval");
      hideshowContainer.setHTMLAttributeValue("style", "display:none");
      hideshowContainer.addIndexedChild(dayTextInput);
      hideshowContainer.addIndexedChild(hourTextInput);
      hideshowContainer.addIndexedChild(textInput);

      CellFormatBean c0 = new CellFormatBean();
      c0.setHAlign("right");
      c0.setVAlign("top");
      c0.addIndexedChild(runPeriodically);

      CellFormatBean c1 = new CellFormatBean();
      c1.setHAlign("right");
      c1.setVAlign("top");
      c1.addIndexedChild(hideshowContainer);

      row.addIndexedChild(c0);
      row.addIndexedChild(c1);
      table2.addIndexedChild(row);

      // Field order inside the header section is the fixed text fields first, then the repeat row.
      hs1.addIndexedChild(table); 
      hs1.addIndexedChild(table2);   
      form.addIndexedChild(hs1);
    }
    
    /**
     * This method adds all request parameters and URL to the page.
     * @returns deliver url (action url that will be used for email delievry).
     */
    private String addHiddenFields(FormBean form, HttpServletRequest request) {
      // work delivery process task.
      FormValueBean hiddenTask = new FormValueBean("task", "add");
      // task=add routes the submitted form to the add branch of renderPage.
      form.addIndexedChild(hiddenTask);

      // construct parameters.
      StringBuffer sb = new StringBuffer();
      // Every parameter of the current request is copied, each value URL-encoded in UTF-8 and
      // joined as name=value pairs with '&'. A parameter with several values yields several pairs.
      Enumeration e = request.getParameterNames();
      while (e.hasMoreElements()) {
        String pName = (String) e.nextElement();
        String pValues[] = request.getParameterValues(pName);
        if (pValues != null) {
          for (int i = 0; i<pValues.length; i++) {
            sb.append(encodeParam(pName)).append("=").append(encodeParam(pValues[i])).append("&");
          } 
        }
      }
      // remove the last &
      if (sb.length() >  0){
        // Only the trailing separator left by the loop is removed. For example,
        // "_xdo=r1&task=new&" becomes "_xdo=r1&task=new".
        if (sb.charAt(sb.length()-1) == '&') {
          sb.deleteCharAt(sb.length()-1);
        }
      }  
      // add the current scheduler servlet. 
      StringBuffer requestURL = request.getRequestURL();
      // One trailing slash is dropped first, so that the next step removes a real path segment and
      // not an empty one.
      if (requestURL.charAt(requestURL.length()-1) == '/') {
        requestURL.deleteCharAt(requestURL.length()-1);
      }
      // The last path segment is removed and replaced with /deliverprocess. For example, a request
      // path ending in /servlet/schedule yields /servlet/deliverprocess followed by ? and the
      // encoded parameters.
      requestURL.delete(requestURL.lastIndexOf("/"), requestURL.length());
      String deliverURL = requestURL +"/deliverprocess?"+sb.toString();
      // The URL travels in the hidden _xdo_url field, which processScheduleRequest reads and
      // extends with the mail parameters.
      FormValueBean hidden = new FormValueBean("_xdo_url", deliverURL);

      form.addIndexedChild(hidden);
      return deliverURL;
    }

    /**
     * Encodes with UTF-8 and falls back to the raw string if that charset is reported as
     * unsupported, so callers never see the checked exception.
     */
    private static String encodeParam(String s) {
      try {
        return URLEncoder.encode(s, "UTF-8");
      } catch (UnsupportedEncodingException ex) {
        return s;
      }
    }
    
    
    /**
     * @todo use appropriate datatablebean once it is available.
     */  
    private void addStatusTable(HttpServletRequest req, PageLayoutBean page) {
      // Builds the job list as a selectable table wrapped in a GET form that submits task=remove
      // back to this servlet.
      TableBean table = new TableBean();
      table.setWidth("100%");
  
      table.setSummary("XDO Reports");
      // The anonymous table format answers only the tableBanding key, with rowBanding; every other
      // key returns null.
      table.setTableFormat(new DataObject() {
            public Object selectValue(RenderingContext renderingContext, Object o) {
                if ("tableBanding".equals(o)) {
                    return "rowBanding";
                }
                return null;
            }
      });
  
      // Number of columns. If data is shorter than the column, content will be null.
      table.setColumnHeaderData(new ArrayDataSet(new ColumnHeader[]{
          new ColumnHeader("Job ID"),
          new ColumnHeader("Report Name"),
          new ColumnHeader("Description"),
          new ColumnHeader("Status"),
          new ColumnHeader("Next Execution Date"),
      }));
    
      // The header stamp reads col_header from each ColumnHeader object, which ties this binding
      // to ColumnHeader.selectValue.
      StyledTextBean columnHeader = new StyledTextBean();
      columnHeader.setTextBinding("col_header");
      table.setColumnHeaderStamp(columnHeader);
      // The database is queried while the page tree is built. A query failure is only logged
      // there, so the table can render with fewer rows or none at all.
      StatusData[] data = getJobStatus(); 
      table.setTableData(new ArrayDataSet(data));


      MultipleSelectionBean  multiBean = new MultipleSelectionBean();
      // The multiple selection bean gives each row a checkbox and supplies the :selected:i and
      // :length values that processRemoveRequest reads.
      multiBean.setText(NLSUtils.getString(req, "SELECT_JOBS_PREFIX", "Select jobs and..."));
      ButtonBean deleteButton = new ButtonBean();
      deleteButton.setText(NLSUtils.getString(req, "CANCEL_BUTTON", "Cancel"));
      // The Cancel button submits the status form by its name, xdoStatusForm. That submission
      // carries task=remove, so it deletes the ticked jobs.
      deleteButton.setOnClick("document.xdoStatusForm.submit();");
      multiBean.addIndexedChild(deleteButton);
      table.setTableSelection(multiBean);

      // now add columns.
      StyledTextBean jobID = new StyledTextBean();
      // The bindings col_1 through col_5 must match the keys that StatusData.selectValue answers;
      // the column order follows the five header labels above.
      jobID.setTextBinding("col_1");
      table.addIndexedChild(jobID);

      StyledTextBean secondColumn = new StyledTextBean();
      secondColumn.setTextBinding("col_2");
      table.addIndexedChild(secondColumn);
      StyledTextBean thirdColumn = new StyledTextBean();
      thirdColumn.setTextBinding("col_3");
      table.addIndexedChild(thirdColumn);
    
      StyledTextBean forthColumn = new StyledTextBean();
      forthColumn.setTextBinding("col_4");
      table.addIndexedChild(forthColumn);
    
      StyledTextBean fifthColumn = new StyledTextBean();
      fifthColumn.setTextBinding("col_5");
      table.addIndexedChild(fifthColumn);

      // The hidden field posts each row's job id under the row-indexed name that
      // processRemoveRequest reads back as :_xdo_jid:i.
      FormValueBean hiddenJobID = new FormValueBean();
      hiddenJobID.setName("_xdo_jid");
      hiddenJobID.setValueBinding("col_1");
      table.addIndexedChild(hiddenJobID);

      FormBean form = new FormBean();
      form.setName("xdoStatusForm");
      form.setID("xdoStatusForm");
      form.setMethod("GET");
      form.setDestination(req.getContextPath()+"/servlet/schedule");
      form.addIndexedChild(table);

      FormValueBean hiddenTask = new FormValueBean("task", "remove");
      form.addIndexedChild(hiddenTask);
      // section header.
      HeaderBean reportHead = new HeaderBean();
      reportHead.setText(NLSUtils.getString(req, "XMLP_JOB_STATUS", "BI Publisher Job Status"));
      reportHead.addIndexedChild(form);
      page.addIndexedChild(reportHead);
    }
  
    /**
     * Column header of the job status table.
     */
    private class ColumnHeader implements DataObject {
        // The header.
        private String m_header;
        /**
         * Holds one label; the table stamps it into the header through the col_header key.
         */
        public ColumnHeader(String header) {
            m_header = header;
        }
        
        /**
         * Only the col_header key is answered; any other key yields null.
         */
        public Object selectValue(RenderingContext renderingContext, Object o) {
            if ("col_header".equals(o)) {
                return m_header;
            }
            return null;
        }
    }
    
    /**
     * Each call opens a new JDBC connection through DriverManager. The caller owns it and must
     * close it, as every method here does in its finally block.
     */
    public Connection getConnection() throws SQLException {
      // update the connection parameters here.      
      String strCon = "jdbc:oracle:thin:@{hostname}:{port}:{SID}";      
      String strUN = "";
      String strPW = "";
      
      try {
        // A failure to connect surfaces as SQLException to the caller, which logs it and then
        // either rethrows or falls back to an empty list.
        Connection conn = DriverManager.getConnection(strCon, strUN, strPW);

        return conn;
      } catch (SQLException e) { 
        throw e;
      } 
    }
    
    /**
     * Reads every row of the job view, ordered by job number, into StatusData objects. On any
     * SQLException, the rows collected so far are returned.
     */
    private StatusData[] getJobStatus() {
        Connection conn = null;
        Statement  stmt = null;
        
        Vector list = new Vector(10);
        try {
          conn = getConnection();
          stmt =  conn.createStatement();
          // Closing the statement in the finally block also closes this result set, under the JDBC
          // contract.
          ResultSet rs = stmt.executeQuery("select job, last_date, NEXT_DATE, report_name, description, status from job_parameters_vw order by job");
          while (rs.next()) {
            int jobID = rs.getInt("job");
            // The NEXT_DATE value is the one stored as lastExecuted, which feeds column 5 under
            // the Next Execution Date header.
            String lastDate = rs.getString("NEXT_DATE");
            String reportName = rs.getString("report_name");
            String desc = rs.getString("description");
            String status = rs.getString("status");
            // The numeric job id is turned into a string for display. Constructor argument order
            // is id, description, status, date, report name.
            StatusData d = new StatusData(jobID +"", desc, status, lastDate, reportName);
            list.add(d);
          }
        } catch (SQLException e)  { 
          Logger.log(e, Logger.EXCEPTION);
        } finally {
          if (stmt != null) {
            try { stmt.close(); } catch (SQLException e) {}
          }
          if (conn != null) {
            try { conn.close(); } catch (SQLException e) {}
          } 
        }
        // toArray with a zero-length typed array returns a StatusData array sized to the list,
        // which is empty when no rows were read.
        StatusData[] data = (StatusData[]) list.toArray(new StatusData[0]);
        return data;
    }

    /**
     * A row of the job status table.
     */
    private class StatusData implements DataObject {
        private String m_jobID;
        private String m_desc;
        private String m_status;
        /**
         * Holds whatever date the caller passes in fourth position; getJobStatus passes the view's
         * NEXT_DATE column.
         */
        private String m_lastExecuted;
        private String m_reportName;
        public StatusData(String jobID, String desc, String status, String lastExecuted, String reportName) {
            m_jobID = jobID;
            m_desc = desc;
            m_status = status;
            m_lastExecuted = lastExecuted;
            m_reportName = reportName;
        }
        
        /**
         * Maps the table's five column bindings to fields: col_1 is the job id, col_2 the report
         * name, col_3 the description, col_4 the status and col_5 the date. Any other key yields
         * null.
         */
        public Object selectValue(RenderingContext renderingContext, Object o) {
           if ("col_1".equals(o)) {
                return m_jobID;
            } else if ("col_2".equals(o)) {
                return m_reportName;
            } else if ("col_3".equals(o)) {
                return  m_desc;
            } else if ("col_4".equals(o)) {
                return  m_status;
            } else if ("col_5".equals(o)) {
                return  m_lastExecuted;
            }
            return null;
        }
    }
}
