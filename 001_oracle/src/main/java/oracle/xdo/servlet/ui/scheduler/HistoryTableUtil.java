/*
 * Builds the scheduler's job-history page as a tree of UIX beans and fills it with output records
 * from the scheduler data handler. getHistoryTable moves paging, sort and filter choices from
 * request parameters into the session. It turns that session state into query arguments and calls
 * getHistoryTableData. That method fetches one block of OutputInfo rows and maps each one to a
 * DictionaryData of labels, icon paths and link URLs, keyed by the binding names the table columns
 * use. For each row with XML data it calls getAnaylzerURL, which copies that data to a generated
 * file and returns a link to it. resetSessionValue clears the session state so that a fresh visit
 * starts at row 1 with the default filter.
 */
package oracle.xdo.servlet.ui.scheduler;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.i18n.common.text.DateFormatter;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.beans.ImageBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.FormBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.beans.form.SubmitButtonBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.FlowLayoutBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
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
import oracle.xdo.common.log.Logger;
import oracle.xdo.delivery.DeliveryUtil;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.SystemProperties;
import oracle.xdo.servlet.TemporaryStorage;
import oracle.xdo.servlet.scheduler.Constants;
import oracle.xdo.servlet.scheduler.DataHandler;
import oracle.xdo.servlet.scheduler.DataHandlerFactory;
import oracle.xdo.servlet.scheduler.DataList;
import oracle.xdo.servlet.scheduler.OutputInfo;
import oracle.xdo.servlet.scheduler.ProcessingException;
import oracle.xdo.servlet.scheduler.toplink.OutputRowFilter;
import oracle.xdo.servlet.security.SecurityUtil;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.NLSUtils;

import org.owasp.esapi.ESAPI;
import org.owasp.esapi.errors.EncodingException;
import oracle.xdo.servlet.ui.schedule.ScheduleServlet;

/**
 * Holds static helpers only; the private constructor prevents instances.
 */
public class HistoryTableUtil implements Constants {
  
  /**
   * Table id and session attribute keys; the sort, index and filter attributes hold String values
   * taken from request parameters, and resetSessionValue removes them together.
   */
  final static String HISTORY_TABLE_ID           = "hist";
  final static String HISTORY_TABLE_SORT_INDEX   = "histsidx";
  final static String HISTORY_TABLE_SORT_STATUS  = "histsst";
  final static String HISTORY_TABLE_INDEX        = "histidx";
  /**
   * Rows per page, used both as the fetch size passed to the data handler and as the table's block
   * size, so the two stay in step.
   */
  final static int    HISTORY_TABLE_BLOCK_SIZE   = 10;  
  final static String HISTORY_TABLE_FILTER       = "histtf";
  
  /**
   * CGRID is used for the three icon columns (third to fifth) and GRID for the rest, through
   * columnArray2 in getHistoryTable.
   */
  final static TableStyle CGRID = TableStyle.getIconButtonFormat();
  final static TableStyle GRID  = TableStyle.getShowGridFormat();

  /**
   * Shared generator for the temporary file names made in getAnaylzerURL.
   */
  private static final SecureRandom RANDOM = new SecureRandom();

  private HistoryTableUtil() {}
  
  /**
   * Fetches one page of output history and turns each OutputInfo into a DictionaryData whose keys
   * match the bindings set up in getHistoryTable. pStartIndex and pMaxReturnDataSize go straight
   * to the data handler. pMetaData receives the row count and the list's max data size, which
   * getHistoryTable uses to bound the table's navigation.
   */
  static DataSet getHistoryTableData(HttpServletRequest pRequest,
                                     String pJobId,
                                     String pUsername,
                                     String pReportUrl,
                                     String pStatus,
                                     boolean pSearchPublic,
                                     boolean pSearchPrivate,
                                     String pOrderByColumn, 
                                     boolean pIsAscending, 
                                     int pStartIndex, 
                                     int pMaxReturnDataSize, 
                                     TableMetaData pMetaData) throws ProcessingException {
    
    DataHandler dh = DataHandlerFactory.getDataHandler();
    
    int jobid = -1;
    // getHistoryTable passes null for pJobId, and Integer.parseInt(null) throws
    // NumberFormatException, so that call ends with jobid -1; a non-numeric id such as "abc" does
    // the same.
    try {
      jobid = Integer.parseInt(pJobId); 
    } catch (NumberFormatException e) {
      jobid = -1;
    }
    DataList hist = null;
    boolean isAdmin = SecurityUtil.isAdmin((XDOPrincipal) GlobalUser.get());
    // Only an admin asking for both public and private output takes the unfiltered query, which
    // ignores the job id, username and report URL; every other case goes through getOutput with
    // those filters and an OutputRowFilter.
    if (isAdmin && pSearchPublic && pSearchPrivate) {
      hist = dh.getAllOutput(null, 
                             pOrderByColumn, 
                             pIsAscending, 
                             pStartIndex, 
                             pMaxReturnDataSize);
    } else {
      hist = dh.getOutput(null, 
                          jobid,
                          pUsername,
                          pReportUrl,
                          null,
                          pStartIndex,
                          pMaxReturnDataSize,
                          pOrderByColumn,
                          pIsAscending,
                          pSearchPublic,
                          pSearchPrivate,
                          new OutputRowFilter());
    }
    
    // hist.size() is the number of rows in this page; when getMaxDataSize is not positive,
    // getHistoryTable estimates the end of the table itself.
    pMetaData.setDataSize(hist.size());
    pMetaData.setMaxDataSize(hist.getMaxDataSize());

    DictionaryData[] data = new DictionaryData[hist.size()];
    
    StringBuffer url = null;
    
    for(int i = 0; i < hist.size(); i++) {
      OutputInfo h = (OutputInfo) hist.get(i);      
      
      // Stores each row's output id in the session under hoid0, hoid1 and so on, by position in
      // this page, so a row position can be mapped back to its output id; a later page overwrites
      // the same keys.
      pRequest.getSession().setAttribute("hoid" + i, (h.getOutputId()+"")); 

      data[i] = new DictionaryData();

      if (h.getUserJobName() != null) {
        data[i].put("ujobname", h.getUserJobName());
      } else {
        data[i].put("ujobname", "");
      }
      
      data[i].put("username", h.getUsername());
      // Link to the report itself; the report path is encoded by DeliveryUtil as UTF-8 so it can
      // sit in the r parameter.
      data[i].put("vurl", pRequest.getContextPath()+"/servlet/report?h=1&r="+DeliveryUtil.encodeDirectoryName(h.getReportURL(), "UTF-8"));

      // only owner or admin has permission to access certain data
      if (!h.getUsername().equals(pUsername) && !isAdmin) {
        // This flag is bound by the MultipleSelectionBean in getHistoryTable, so the user cannot
        // tick rows owned by others for delete unless they are an admin.
        data[i].put("disabled", true);
      } else {
        data[i].put("disabled", false);
      }

      // The data download, republish and analyze links all depend on saved XML data; without it
      // the URLs are empty and the _d flags are true, and the republish and data columns bind
      // those flags to their disabled attribute.
      if (h.isXMLDataAvailable()) {
        data[i].put("data_label", "Download");
        // Builds a relative query such as
        // ?mode=dl&dl_target=dataxml&outputid=42&content_type=...&report_url=... for the scheduler
        // servlet; only the report path is encoded, and the content type is appended as returned.
        url = new StringBuffer();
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
        url.append(h.getOutputId());
        url.append("&");
        url.append("content_type");
        url.append("=");
        url.append(h.getXMLDataContentType());
        url.append("&");
        url.append("report_url");
        url.append("=");

        url.append(DeliveryUtil.encodeDirectoryName(h.getReportURL(), "UTF-8"));

        data[i].put("data_url", pRequest.getContextPath()+"/servlet/scheduler"+url.toString());
        data[i].put("data_icon", pRequest.getContextPath() + "/xdo/images/export_enabled.gif");
        data[i].put("data_icon_d", false);
        data[i].put("rep_url", (pRequest.getContextPath()+"/servlet/republish?"+"_xrepub"+"="+h.getOutputId()));
        data[i].put("rep_icon", pRequest.getContextPath() + "/xdo/images/publish_enabled.gif");
        data[i].put("rep_icon_d", false);   
    
        // getAnaylzerURL writes a file as a side effect and returns null on any failure, and that
        // null is stored as an empty analyze_url.
        String analyzeURL = getAnaylzerURL(pRequest, h.getOutputId());
        if (analyzeURL != null) {
          data[i].put("analyze_url", analyzeURL);
        } else {
          data[i].put("analyze_url", "");
        }
        data[i].put("analyze_icon", pRequest.getContextPath() + "/xdo/images/export_enabled.gif");
        data[i].put("analyze_icon_d", false);   
        
      } else {
        data[i].put("data_label", "");
        data[i].put("data_url", "");
        data[i].put("data_icon", pRequest.getContextPath() + "/xdo/images/export_disabled.gif");
        data[i].put("data_icon_d", true);
        
        data[i].put("rep_url", "");
        data[i].put("rep_icon", pRequest.getContextPath() + "/xdo/images/publish_disabled.gif");
        data[i].put("rep_icon_d", true);

        data[i].put("analyze_label", "");
        data[i].put("analyze_url", "");
        data[i].put("analyze_icon", pRequest.getContextPath() + "/xdo/images/export_disabled.gif");
        data[i].put("analyze_icon_d", true);
       
      }
      // Follows the same pattern as the data link, with dl_target=doc and the document's content
      // type; these keys feed the third column.
      if (h.isDocumentDataAvailable()) {
        data[i].put("doc_label", "Download");
        url = new StringBuffer();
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
        url.append(h.getOutputId());
        url.append("&");
        url.append("content_type");
        url.append("=");
        url.append(h.getDocumentDataContentType());
        url.append("&");
        url.append("report_url");
        url.append("=");
        url.append(DeliveryUtil.encodeDirectoryName(h.getReportURL(), "UTF-8"));
        data[i].put("doc_url", pRequest.getContextPath()+"/servlet/scheduler"+url.toString());
        data[i].put("doc_icon", pRequest.getContextPath() + "/xdo/images/export_enabled.gif");
        data[i].put("doc_icon_d", false);   
        
      } else {
        data[i].put("doc_label", "");
        data[i].put("doc_url", "");
        data[i].put("doc_icon", pRequest.getContextPath() + "/xdo/images/export_disabled.gif");
        data[i].put("doc_icon_d", true);   
      }
      
      if (h.getStatus() == 'S') {
        data[i].put("status",       NLSUtils.getString(pRequest, "JOB_STATUS_SUCCESS", "Success"));
        data[i].put("st_icon",      pRequest.getContextPath() + "/xdo/images/okind_status.gif");
      } else if (h.getStatus() == 'F') {
        data[i].put("status",       NLSUtils.getString(pRequest, "JOB_STATUS_FAILED", "Failed"));
        data[i].put("st_icon",      pRequest.getContextPath() + "/xdo/images/criticalind_status.gif");
      } else if (h.getStatus() == 'R') {
        data[i].put("status",       NLSUtils.getString(pRequest, "JOB_STATUS_RUNNING", "Running"));
        data[i].put("st_icon",      pRequest.getContextPath() + "/xdo/images/inprogressind_status.gif");
      } else if (h.getStatus() == 'I') {
        data[i].put("status",       NLSUtils.getString(pRequest, "JOB_STATUS_WARNING", "Warning"));
        data[i].put("st_icon",      pRequest.getContextPath() + "/xdo/images/warningind_status.gif");
      } else {
        data[i].put("status",       NLSUtils.getString(pRequest, "JOB_STATUS_UNKNOWN", "(unknown)"));
        data[i].put("st_icon",      pRequest.getContextPath() + "/xdo/images/unknownind_status.gif");
      }
      // The formatter is looked up once per row; null dates become empty strings and are never
      // passed to format.
      DateFormatter df = UIUtil.getDateFormatter(pRequest);
      if (h.getDateCreated() != null) {
        data[i].put("dcreated",   df.format(h.getDateCreated(), 20));
      } else {
        data[i].put("dcreated",   "");
      }
      if (h.getDateLastUpdated() != null) {
        data[i].put("dupdated",   df.format(h.getDateLastUpdated(), 20));
      } else {
        data[i].put("dupdated",   "");
      }
      // Base query shared by row actions, made of job id, output id and encoded report path. durl
      // adds act=detail and is the destination of the job-name link in the first column. The URL
      // is relative, so it resolves against the current page.
      String actionUrl = new StringBuilder().
      append("?").
      append("jobid").
      append('=').
      append(h.getJobId()).
      append('&').
      append("outputid").
      append('=').
      append(h.getOutputId()).
      append('&').
      append("report_url").
      append('=').
      append(DeliveryUtil.encodeDirectoryName(h.getReportURL(), "UTF-8")).
      toString();
      
      data[i].put("durl", new StringBuilder().
                          append(actionUrl).
                          append('&').
                          append("act").
                          append('=').
                          append("detail").
                          toString()); 
      
      data[i].put("dicon", pRequest.getContextPath() + "/xdo/images/detailsicon_enabled.gif");  
      // The scope column's text and icon come from isShared: shared output reads as Public and the
      // rest as Private.
      if (h.isShared()) {
        data[i].put("shared_icon", pRequest.getContextPath() + "/xdo/images/unlocked_status.gif");
        data[i].put("shared_atxt", NLSUtils.getString(pRequest, "PUBLIC", "Public")); 
      } else {
        data[i].put("shared_icon", pRequest.getContextPath() + "/xdo/images/locked_status.gif");
        data[i].put("shared_atxt", NLSUtils.getString(pRequest, "PRIVATE", "Private"));
      }
      
    }

    // Wraps the rows in order, so row i of the data set is the output whose id was stored under
    // hoid plus i.
    ArrayDataSet dataset = new ArrayDataSet(data);

    return dataset;
  }

  /**
   * Builds the filter form and the paged, sortable history table. The request parameters must be
   * stored in the session before the session is read back, so parameter handling comes first. The
   * same values then drive the query, the header states and the filter selector.
   */
  static BaseMutableUINode getHistoryTable(HttpServletRequest req) throws ProcessingException {
    
    String qs = req.getQueryString();
    if (qs == null) {
      qs = "";
    }
    
    // Encodes the whole query string so it can be embedded in the republish back URL; if encoding
    // fails, the error is logged and the raw string is used.
    try {
      qs = ESAPI.encoder().encodeForURL(qs);
    } catch (EncodingException e) {
      Logger.log(e, Logger.ERROR);
    }

    // Restricts the history to one report when the session holds a report_url; a decode failure is
    // logged and leaves reportUrl null.
    String reportUrl = null;
    if (req.getSession().getAttribute("report_url") != null) {
      // the report pages keep it URL-encoded
      try {
        reportUrl = ESAPI.encoder().decodeFromURL((String) req.getSession().getAttribute("report_url"));
      } catch (EncodingException e) {
        Logger.log(e, Logger.ERROR);
      }
    }
    
    // Lets the republish page return here with the same query parameters.
    req.getSession().setAttribute("_republish_back_url", "/servlet/myhistory?"+qs);
    TableMetaData meta = new TableMetaData();
    StackLayoutBean body = new StackLayoutBean();
    String username = ScheduleServlet.getUsername(req);
    
    // A submitted filter choice is stored at once, so it survives later sort and paging requests,
    // which do not carry tfilter.
    if (req.getParameter("tfilter") != null) {
      req.getSession().setAttribute(HistoryTableUtil.HISTORY_TABLE_FILTER, 
                                    req.getParameter("tfilter"));
    }
    
    // Table events arrive as source=hist with either event=sort, where value is the column index
    // and state the sort state, or event=goto, where value is the starting row. Both are stored as
    // raw strings and parsed below.
    if (req.getParameter("source")!=null && 
        req.getParameter("source").equals("hist") &&
         req.getParameter("event")!=null) {
      if (req.getParameter("event").equals("sort")) { 
        req.getSession().setAttribute(HistoryTableUtil.HISTORY_TABLE_SORT_INDEX, 
                                      req.getParameter("value"));
        req.getSession().setAttribute(HistoryTableUtil.HISTORY_TABLE_SORT_STATUS, 
                                      req.getParameter("state"));
      } else if (req.getParameter("event").equals("goto")) {
        req.getSession().setAttribute(HistoryTableUtil.HISTORY_TABLE_INDEX, 
                                      req.getParameter("value"));
      }
    } else {
      // reset the session value if refresh
      String previousUrl = req.getHeader("referer");
      // The referer carries a query string but currentUrl does not, so startsWith matches any
      // earlier request to this same servlet path. A request that submits tfilter skips the reset,
      // so the filter it just stored is kept.
      String currentUrl  = req.getRequestURL().toString();
      if ((previousUrl == null || !previousUrl.startsWith(currentUrl))
          && req.getParameter("tfilter") == null) {
        resetSessionValue(req);
      }
    }
    
    // Defaults are row 1 and no sort column (-1); -1 matches no branch below, so orderByColumn
    // stays null.
    int idx = 1;
    if (req.getSession().getAttribute(HISTORY_TABLE_INDEX) != null) {
      idx = Integer.parseInt((String) req.getSession().getAttribute(HISTORY_TABLE_INDEX));
    }
    
    int sidx = -1;
    if (req.getSession().getAttribute(HISTORY_TABLE_SORT_INDEX) != null) {
      sidx = Integer.parseInt((String) req.getSession().getAttribute(HISTORY_TABLE_SORT_INDEX));
    }
    
    String sstatus = null; 
    if (req.getSession().getAttribute(HISTORY_TABLE_SORT_STATUS) != null) {
      sstatus = (String) req.getSession().getAttribute(HISTORY_TABLE_SORT_STATUS);
    } 
    
    // Maps a header column index to a database column name. Columns 2, 3 and 4 hold icons and are
    // marked unsortable below, so they have no mapping, and any unmapped index also yields null.
    String orderByColumn = null;
    if (sidx == 0) {
        orderByColumn = "USER_JOB_NAME";
    } else if (sidx == 1) {
        orderByColumn = "STATUS";
    } else if (sidx == 5) {
        orderByColumn = "OWNER";
    } else if (sidx == 6) {
        orderByColumn = "SHARED_OPTION";
    } else if (sidx == 7) {
        orderByColumn = "CREATED";
    } else if (sidx == 8) {
        orderByColumn = "LAST_UPDATED";
    }
    
    // Only a stored state equal to "ascending" sets isAscending to false; null, "descending" or
    // any other value leaves it true.
    boolean isAscending = true;
    if (sstatus != null && sstatus.equals("ascending")) {
        isAscending = false;
    }      
    
    // "my" excludes public output, "public" excludes private output, and "all" or any other string
    // searches both. For example, no stored filter gives "my", so searchPublic is false and
    // searchPrivate is true.
    String tableFilter = (String) req.getSession().getAttribute(HISTORY_TABLE_FILTER);
    if (tableFilter == null) {
      tableFilter = "my";
    }
    boolean searchPublic = true;
    boolean searchPrivate  = true;
    if ("my".equals(tableFilter)) {
      searchPublic = false;
    } 
    if ("public".equals(tableFilter)) {
      searchPrivate = false;
    }
    
    // Fetched before the beans are built, because the meta data it fills sets the table's max
    // value further down.
    DataSet dataset = getHistoryTableData(req, null, username, reportUrl, null, searchPublic, searchPrivate, orderByColumn, isAscending, idx, HISTORY_TABLE_BLOCK_SIZE, meta);
    
    String[] columnLabels = new String[]{
        NLSUtils.getString(req, "JOB_NAME", "Job Name"),
        NLSUtils.getString(req, "JOB_STATUS", "Status"),
        NLSUtils.getString(req, "REPORT_OUTPUT_DOCUMENT", "Document"),
        NLSUtils.getString(req, "REPUBLISH", "Republish"),
        NLSUtils.getString(req, "DATA_XML", "Data XML"),
        NLSUtils.getString(req, "USER_NAME", "Username"),
        NLSUtils.getString(req, "SCOPE", "Scope"),
        NLSUtils.getString(req, "JOB_START_PROCESSING_TIME", "Start Processing Time"),
        NLSUtils.getString(req, "JOB_END_PROCESSING_TIME", "End Processing Time"),
        };
    // Header entries for the nine columns. The current sort column gets the state opposite to the
    // stored one, or "ascending" when none is stored. For example, sidx 7 with sstatus
    // "descending" gives column 7 sortable=ascending, columns 2 to 4 "no" and the rest "yes".
    DictionaryData[] columns = new DictionaryData[columnLabels.length];
    for(int i = 0; i < columnLabels.length; i++) {
      columns[i] = new DictionaryData();
      columns[i].put("text", columnLabels[i]);
      if (i == sidx) {
        if ("ascending".equals(sstatus)) {
          columns[i].put("sortable", "descending");
        } else if ("descending".equals(sstatus)) {
          columns[i].put("sortable", "ascending");
        } else {
          columns[i].put("sortable", "ascending");
        }
      //2:"Document",3:"Republish",4:"Data XML", no sort
      } else if ( i != 2 && i != 3 && i != 4) {
        columns[i].put("sortable", "yes");                
      } else {
        columns[i].put("sortable", "no");
      }
    }
    
    DataSet columnHeaderData = new ArrayDataSet(columns);
    
    SortableHeaderBean headerRenderer = new SortableHeaderBean();
    headerRenderer.setTextBinding("text");
    headerRenderer.setSortableBinding("sortable");
        
    // One format per column, in column order; its length must stay equal to the number of column
    // children added below.
    DataObject[] columnArray2 = new DataObject[] {
        GRID, GRID, CGRID, CGRID, CGRID, GRID, GRID, GRID, GRID
    };
    ArrayDataSet allColumnFormatSet = new ArrayDataSet(columnArray2);

    TableLayoutBean t1 = null;
    RowLayoutBean   r1 = null;
    CellFormatBean  c1 = null;
    
    t1 = new TableLayoutBean();
    t1.setCellSpacing(0);
    
    r1 = new RowLayoutBean();
    
    c1 = new CellFormatBean();
    c1.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "VIEW_BY", "View By"), "OraFieldText"));// View By
    c1.setVAlign("bottom");
    r1.addIndexedChild(c1); 
    
    c1 = new CellFormatBean();    
    c1.addIndexedChild(RenderingUtil.SPACER10x5);
    c1.setVAlign("bottom");
    r1.addIndexedChild(c1); 

    c1 = new CellFormatBean();    
    ChoiceBean tfilter = new ChoiceBean("tfilter");
    tfilter.addIndexedChild(new OptionBean(NLSUtils.getString(req, "ALL", "All"), "all")); //All
    tfilter.addIndexedChild(new OptionBean(NLSUtils.getString(req, "PUBLIC_HISTORY", "Public History"), "public")); //Public History
    tfilter.addIndexedChild(new OptionBean(NLSUtils.getString(req, "MY_HISTORY", "My History"), "my")); //My History
    // Preselects the option matching the filter in effect; the order in which options were added
    // defines the indices 0 to 2.
    if ("all".equals(tableFilter)) {
      tfilter.setSelectedIndex(0);
    } else if ("public".equals(tableFilter)) {
      tfilter.setSelectedIndex(1);
    } else if ("my".equals(tableFilter)) {
      tfilter.setSelectedIndex(2);  
    }    
    c1.addIndexedChild(tfilter);
    c1.setVAlign("bottom");
    r1.addIndexedChild(c1);

    c1 = new CellFormatBean();  
     
    SubmitButtonBean sb = null;
    sb = new SubmitButtonBean(NLSUtils.getString(req, "GO", "Go"));//Go
    sb.setShortDesc(NLSUtils.getString(req, "GO", "Go")); //Go
    c1.addIndexedChild(sb);    
    c1.setVAlign("bottom");
    r1.addIndexedChild(c1);
    
    t1.addIndexedChild(r1);

    // Posts to this same servlet, so pressing Go sends tfilter; the code above then stores it and
    // skips the reset.
    FormBean f = new FormBean("tfilterf", req.getContextPath() + req.getServletPath());
    f.addIndexedChild(t1);
    body.addIndexedChild(f);

    TableBean table = new TableBean(HISTORY_TABLE_ID, dataset);
    table.setBlockSize(HISTORY_TABLE_BLOCK_SIZE);
    table.setValue(idx);
    table.setAlternateText(NLSUtils.getString(req, "NO_HISTORY_FOUND", "No History Found."));
    // Sets the upper bound for block navigation. Without a positive total, a short page is taken
    // to be the last one: starting at row 21 with 4 rows gives 24. A full page with no total
    // leaves the max unset.
    if (meta.getMaxDataSize() > 0) { 
      table.setMaxValue(meta.getMaxDataSize());
    } else if (dataset.getLength() < HISTORY_TABLE_BLOCK_SIZE) {
      table.setMaxValue( dataset.getLength() + idx - 1 );
    }
    table.setDestination("");
    table.setWidth("100%");
    table.setColumnHeaderData(columnHeaderData);
    table.setColumnHeaderStamp(headerRenderer);
    
    // Adds row checkboxes with a Delete button; each row's disabled flag from getHistoryTableData
    // turns off that row's box. The onclick cancels the submit when the user declines the confirm
    // dialog.
    MultipleSelectionBean msb = new MultipleSelectionBean();
    msb.setDisabledBinding("disabled");
    msb.setText(NLSUtils.getString(req, "SELECT_HISTORIES", "Select Histories: "));
    sb = new SubmitButtonBean(NLSUtils.getString(req, "DELETE", "Delete"));
    sb.setShortDesc(NLSUtils.getString(req, "DELETE", "Delete"));
    sb.setOnClick("if (!confirm('" + NLSUtils.getString(req, "DELETE_HISTORY_CONFIRMATION_DIALOG", "Are you sure you want to delete selected histories?") + "')) {return false;};");
    msb.addIndexedChild(sb);
     table.setTableSelection(msb);

    StyledTextBean   text = null;
    ImageBean       image = null;
    LinkBean       linktext = null;
    
    //first column
    linktext = new LinkBean();
    // Columns are added as stamps in the same order as the header labels, and each binds to keys
    // set per row in getHistoryTableData.
    linktext.setTextBinding("ujobname");
    linktext.setDestinationBinding("durl");
    table.addIndexedChild(linktext); 
    //second column icon+text
    FlowLayoutBean flow = new FlowLayoutBean();
    
    CSSStyle style = new CSSStyle();
    style.setProperty("vertical-align", "bottom");
    flow.setInlineStyle(style);
        
    image = new ImageBean();
    image.setSourceBinding("st_icon");
    // The status text also serves as the icon's short description, through a data-bound value.
    image.setAttributeValue(UIConstants.SHORT_DESC_ATTR, new DataBoundValue("status"));
    text = new StyledTextBean();
    text.setStyleClass("OraTableCellText");
    text.setTextBinding("status");
    flow.addIndexedChild(image);
    flow.addIndexedChild(RenderingUtil.SPACER10x5);
    flow.addIndexedChild(text);
    table.addIndexedChild(flow);
    
    //third column
    image = new ImageBean();
    // The icon columns bind destination and disabled per row, so the link target and disabled
    // state follow whether each row's output exists.
    image.setAttributeValue(UIConstants.DESTINATION_ATTR, new DataBoundValue("doc_url"));
    image.setAttributeValue(UIConstants.DISABLED_ATTR, new DataBoundValue("doc_icon_d"));
    image.setSourceBinding("doc_icon");
    image.setShortDesc(NLSUtils.getString(req, "DOWNLOAD", "Download"));
    table.addIndexedChild(image);

    //fourth column
    image = new ImageBean();
    image.setAttributeValue(UIConstants.DESTINATION_ATTR, new DataBoundValue("rep_url"));
    image.setAttributeValue(UIConstants.DISABLED_ATTR, new DataBoundValue("rep_icon_d"));
    image.setSourceBinding("rep_icon");
    image.setShortDesc(NLSUtils.getString(req, "REPUBLISH", "Republish"));
    table.addIndexedChild(image);
    
    //fifth column
    image = new ImageBean();
    image.setAttributeValue(UIConstants.DESTINATION_ATTR, new DataBoundValue("data_url"));
    image.setAttributeValue(UIConstants.DISABLED_ATTR, new DataBoundValue("data_icon_d"));
    image.setSourceBinding("data_icon");
    image.setShortDesc(NLSUtils.getString(req, "DOWNLOAD", "Download"));
    table.addIndexedChild(image);
    
    //sixth column
    text = new StyledTextBean();
    text.setTextBinding("username");
    text.setStyleClass("OraFieldText");
    table.addIndexedChild(text);
    
    //seventh column
    text = new StyledTextBean();
    text.setTextBinding("shared_atxt");
    text.setStyleClass("OraFieldText");
    table.addIndexedChild(text);
    
    //eighth column
    text = new StyledTextBean();
    text.setTextBinding("dcreated");
    text.setStyleClass("OraFieldText");
    table.addIndexedChild(text);
    
    //ninth column
    text = new StyledTextBean();
    text.setTextBinding("dupdated");
    text.setStyleClass("OraFieldText");
    table.addIndexedChild(text);
    
    table.setColumnFormats(allColumnFormatSet);
    body.addIndexedChild(new SpacerBean(10, 10));

    // The hidden act=delete value goes with every submit of this form, so the Delete button posts
    // the selected rows with that action.
    FormBean form = new FormBean("f_tab_hist");
    form.addIndexedChild(new FormValueBean("act", "delete"));
    form.addIndexedChild(table);    
    body.addIndexedChild(form);
  
    return body;
  }
  
  /**
   * Clears paging, sort and filter state together, so the next render starts at row 1, unsorted,
   * with the "my" filter.
   */
  static void resetSessionValue(HttpServletRequest req) {
    
    req.getSession().removeAttribute(HISTORY_TABLE_SORT_INDEX);      
    req.getSession().removeAttribute(HISTORY_TABLE_SORT_STATUS);
    req.getSession().removeAttribute(HISTORY_TABLE_INDEX);
    req.getSession().removeAttribute(HISTORY_TABLE_FILTER);
  }
  
  /**
   * Copies one output's XML data into a new file under the application root's xml directory and
   * returns a crosstab.jsp link naming that file. It returns null if the output is missing, if the
   * caller is neither the owner nor viewing shared output, or if any step throws.
   */
  static String getAnaylzerURL(HttpServletRequest req, int outputId) {
    String url        = null;
    OutputStream out  = null;
    File tempFile     = null;
    InputStream in         = null;
    DataHandler dh         = DataHandlerFactory.getDataHandler();
    DataList list          = null;
    /* generate a temp file name */
    int random1 =  RANDOM.nextInt(100000);
    int random2 =  RANDOM.nextInt(100000);
    // The shift multiplies values below 1000 by 1024, so 7 becomes 7168, giving each part at least
    // four digits. The name is t, then both parts, then .xml; for 48213 and 37719 that is
    // t4821337719.xml.
    random1 = (random1 >= 1000)?random1:(random1<<10);
    random2 = (random2 >= 1000)?random2:(random2<<10);
    String fileName ="t"+random1+random2+".xml";
    try {
      
      // Looks up the single output by id, with no job, user or report filter and with both public
      // and private output included.
      list = dh.getOutput(new int[]{outputId}, 
                          -1, 
                          null, 
                          null, 
                          null, 
                          1, 
                          1,
                          null,
                          true, 
                          true, 
                          true); 
      if (list.size() == 0) {
        throw new ProcessingException("No output data found in the repository. [ID]=[" + outputId + "]");
      }
      
      OutputInfo info = (OutputInfo) list.get(0);
                       
      // Allows only the owner or shared output; the exception is caught below and turns into a
      // null result.
      if (!info.getUsername().equals(ScheduleServlet.getUsername(req)) && !info.isShared()) {
        throw new ProcessingException("You have no permission to view this output. [ID]=[" + outputId + "]");
      }
      String appRootPath = SystemProperties.getProperty("APPLICATION_ROOT_PATH");

      out = new FileOutputStream(appRootPath + "xml/" + fileName);
      tempFile = dh.getXMLDataFile(outputId);
      // When getXMLDataFile returns null, nothing is copied and the returned link points at the
      // new, empty file.
      if (tempFile != null) {
          in = new BufferedInputStream(new FileInputStream(tempFile));
          byte[] b = new byte[8192];
          int  len = 0;
          // Copies in 8 KB chunks until read returns -1.
          while( (len = in.read(b)) != -1) {
              out.write(b, 0, len);
          }
          out.flush();
      }
      url = req.getContextPath() + "/crosstab.jsp?url=" + fileName;
    } catch (Exception e) {
        url = null;
    } finally {
        if (in != null) {
          try { in.close(); } catch (Exception e) {}
        }
        in = null;
        if (out != null) {
          try { out.close(); } catch (Exception e) {}
        }
        out = null;
        try {
          // Runs even when tempFile is null or the lookup failed; any error here is logged and not
          // thrown, so it cannot change the returned URL.
          TemporaryStorage.close(tempFile);
        } catch (Exception ex) {
          Logger.log(ex, Logger.EXCEPTION);
        }   
    }
    return url;
  }
}
