/*
 * Builds the scheduler page as a tree of UI beans, together with the inline JavaScript its
 * controls run in the browser. getScheduleUI is the entry point. It puts together the job
 * properties, notification, run-time and delivery sections, and private builders fill each one
 * with hidden divs that the generated scripts show, hide, fill or disable by element id. Those ids
 * follow a panel + field + slot scheme, such as d_email + d_to + 2 = d_emaild_to2, and the
 * builders, the onload script and the add/remove scripts must all keep to it.
 * generateSchedulerOnloadScript fills in saved values from a profile service held in a static
 * field shared by every request, and getMessage separately reports whether the report already has
 * scheduled jobs.
 */
package oracle.xdo.servlet.ui.scheduler;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.ImageBean;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.form.CheckBoxBean;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.DateFieldBean;
import oracle.cabo.ui.beans.form.FormBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.cabo.ui.beans.form.RadioButtonBean;
import oracle.cabo.ui.beans.form.TextInputBean;
import oracle.cabo.ui.beans.layout.CellFormatBean;
import oracle.cabo.ui.beans.layout.FlowLayoutBean;
import oracle.cabo.ui.beans.layout.HeaderBean;
import oracle.cabo.ui.beans.layout.RowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.layout.StackLayoutBean;
import oracle.cabo.ui.beans.layout.TableLayoutBean;
import oracle.cabo.ui.beans.nav.ButtonBean;
import oracle.cabo.ui.beans.nav.LinkBean;
import oracle.cabo.ui.html.HTMLWebBean;
import oracle.cabo.ui.validate.DateValidater;
import oracle.xdo.common.log.Logger;
import oracle.xdo.servlet.BurstingDefinition;
import oracle.xdo.servlet.CreateException;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.HttpReportRequest;
import oracle.xdo.servlet.IPGLocale;
import oracle.xdo.servlet.Report;
import oracle.xdo.servlet.ReportContext;
import oracle.xdo.servlet.ReportRepository;
import oracle.xdo.servlet.config.delivery.CUPSServerData;
import oracle.xdo.servlet.resources.XdoProfileService;
import oracle.xdo.servlet.resources.XdoProfileServiceFactory;
import oracle.xdo.servlet.scheduler.Constants;
import oracle.xdo.servlet.scheduler.JobInfo;
import oracle.xdo.servlet.scheduler.Util;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.ui.CalendarUtil;
import oracle.xdo.servlet.ui.NLSUtils;
import oracle.xdo.servlet.ui.TimeZoneUtil;
import oracle.xdo.servlet.ui.schedule.ScheduleServlet;

/**
 * Every field and method here is static, so nothing holds per-request state except the shared
 * profile service field below. All the generated scripts look up elements by the ids built in this
 * class, so an id renamed in one place must be renamed in the others.
 */
public class ScheduleUIUtil implements Constants
{
  /**
   * One validator instance, built once and attached on submit to every date field on the page: the
   * run-once date and the weekly and monthly start and end dates. Its constructor arguments are
   * passed through as they stand.
   */
  private static DateValidater dv = new DateValidater(-1, 3);
  /**
   * Static, so one profile service serves every request and every user of this class. It stays
   * null until loadUserProfileValues or getUserProfileValue first runs. Later calls to
   * loadUserProfileValues reload the profile into this same instance instead of replacing it.
   */
  private static XdoProfileService m_xdoProfileService = null;

  /**
   * Shared marker beans reused across the whole page. REQUIRED is the asterisk that
   * addRequiredSymbol puts before mandatory labels. OPTIONAL is a blank with the same style, used
   * as a filler cell so that hint rows and checkbox rows line up with the columns above them.
   */
  static final StyledTextBean REQUIRED = new StyledTextBean("*", "OraRequiredIcon");
  static final StyledTextBean OPTIONAL = new StyledTextBean(" ", "OraRequiredIcon");
  /**
   * Shared spacer instances: the 10x10 one separates tables placed side by side, and the 3x1 one
   * pads the destination header row and the gap under it.
   */
  static final SpacerBean SPACER10x10 = new SpacerBean(10, 10);
  static final SpacerBean SPACER3x1 = new SpacerBean(3, 1);

  /**
   * Wraps node in a one-row table: a 10-wide cell holding the asterisk, then a cell holding the
   * node, so the marker sits to the left of the label without changing the label text. Each call
   * returns a new table, but the asterisk inside is always the shared REQUIRED bean.
   */
  private static UINode addRequiredSymbol(UINode node)
  {
    TableLayoutBean table = new TableLayoutBean(); 
    RowLayoutBean row = new RowLayoutBean();
    CellFormatBean cell = new CellFormatBean();
    cell.setStyleClass("OraFieldText");
    cell.setWidth("10");
    cell.addIndexedChild(REQUIRED);

    row.addIndexedChild(cell);

    cell = new CellFormatBean();
    cell.addIndexedChild(node);
        
    row.addIndexedChild(cell);

    table.addIndexedChild(row);    
    return table;
  }

  /**
   * Builds the hidden fax panel for one destination slot, with a required server picker and a
   * required fax number field. The method radio's script and the remove script toggle the div id
   * d_fax<id>, and the onload script fills the inputs d_faxd_server<id> and d_faxd_number<id> from
   * the saved profile.
   */
  private static HTMLWebBean getFaxDeliveryUIContainer(HttpServletRequest req, String id)
  {
    TableLayoutBean table = null;
    RowLayoutBean row = null;
    CellFormatBean cell = null;

    // Every delivery panel starts as display none. Only the onclick of the method radio whose
    // value carries the same prefix and slot number makes one of them visible.
    HTMLWebBean bean = new HTMLWebBean("div");
    bean.setHTMLAttributeValue("id", "d_fax"+id);
    bean.setHTMLAttributeValue("style", "display : none;");
    StackLayoutBean stack = new StackLayoutBean();
    
    // <div id="d_fax" style="display:none">
    table = new TableLayoutBean();
    table.setCellPadding(2);
    table.setCellSpacing(2);

    row = new RowLayoutBean();
    cell = new CellFormatBean();
    cell.setHAlign("end");
    StyledTextBean msg = 
      new StyledTextBean(NLSUtils.getString(req, "IPP_FAX_SERVER", "Fax Server"), 
                         "OraFieldText");
    cell.addIndexedChild(addRequiredSymbol(msg));
    row.addIndexedChild(cell);

    cell = new CellFormatBean();
    // The server names come from the delivery service, so this cell stays empty when there is
    // none. The same null check guards every server picker in the delivery panels.
    if(ScheduleServlet.getDeliveryService() != null) {
        cell.addIndexedChild(getServerPickerUIBean("d_faxd_server"+id, 
                ScheduleServlet.getDeliveryService().getFaxServerNames()));
    }

    row.addIndexedChild(cell);

    table.addIndexedChild(row);

    row = new RowLayoutBean();
    cell = new CellFormatBean();
    cell.setHAlign("end");
    msg = new StyledTextBean(NLSUtils.getString(req, "FAX_NUMBER", "Fax Number"), "OraFieldText");
    cell.addIndexedChild(addRequiredSymbol(msg));
    row.addIndexedChild(cell);

    cell = new CellFormatBean();
    // Name and id are both d_faxd_number<id>: the name is what the form posts, and the id is what
    // document.getElementById in the onload script finds.
    TextInputBean input = new TextInputBean("d_faxd_number"+id);
    input.setID("d_faxd_number"+id);
    cell.addIndexedChild(input);

    row.addIndexedChild(cell);

    table.addIndexedChild(row);

    stack.addIndexedChild(table);
    bean.addIndexedChild(stack);
    // </div>
    return bean;
  }

  /**
   * Builds the hidden email panel for one slot. A left table holds To, CC, BCC, Reply-To and
   * Subject plus a comma hint, and a right table holds the body field, with spacer cells between
   * and after them. Only To carries the required marker. The ids d_emaild_<field><id> must match
   * the ones generateSchedulerOnloadScript writes into.
   */
  private static HTMLWebBean getEmailDeliveryUIContainer(HttpServletRequest req, String id)
  {
    TableLayoutBean outtable = null;
    RowLayoutBean outrow = null;
    TableLayoutBean table = null;
    RowLayoutBean row = null;
    CellFormatBean cell = null;
    TextInputBean input = null;
    StyledTextBean msg = null;
    HTMLWebBean bean = new HTMLWebBean("div");
    bean.setHTMLAttributeValue("id", "d_email"+id);
    bean.setHTMLAttributeValue("style", "display : none;");

    // <div id="d_email" style="display : none;">
    outtable = new TableLayoutBean();
    outrow = new RowLayoutBean(); 
    outtable.addIndexedChild(outrow);
    table = new TableLayoutBean();
    table.setCellPadding(2);
    table.setCellSpacing(2);

    row = new RowLayoutBean();
    cell = new CellFormatBean();
    cell.setHAlign("end");
    String addr = "";

    msg = 
      new StyledTextBean(NLSUtils.getString(req, "EMAIL_TO", "To"), "OraFieldText");
    cell.addIndexedChild(addRequiredSymbol(msg));
    // The sender is not a visible field. It is posted as the hidden value d_emaild_from<id>, taken
    // from the EMAIL_FROM_ADDRESS global property, with a fixed default address when that property
    // is unset.
    addr = GlobalContext.getProperty("EMAIL_FROM_ADDRESS");
    if(addr == null) addr = "reports@sender.example";
    cell.addIndexedChild(new FormValueBean("d_emaild_from"+id, addr));
    row.addIndexedChild(cell);

    cell = new CellFormatBean();
    // Each address line accepts at most 100 characters. The hint row asks for several addresses to
    // be separated by commas, so all the addresses on one line have to fit within that single
    // limit.
    input = new TextInputBean("d_emaild_to"+id, "", 30, 1);
    input.setID("d_emaild_to"+id);
    input.setMaximumLength(100);    

    cell.addIndexedChild(input);
    row.addIndexedChild(cell);
    table.addIndexedChild(row);

    row = new RowLayoutBean();
    cell = new CellFormatBean();
    cell.setHAlign("end");
    msg = 
      new StyledTextBean(NLSUtils.getString(req, "EMAIL_CC", "CC"), "OraFieldText");
    cell.addIndexedChild(msg);
    row.addIndexedChild(cell);

    cell = new CellFormatBean();
    input = new TextInputBean("d_emaild_cc"+id, "", 30, 1);
    input.setID("d_emaild_cc"+id);
    input.setMaximumLength(100);
    cell.addIndexedChild(input);
    row.addIndexedChild(cell);

    table.addIndexedChild(row);

    row = new RowLayoutBean();
    cell = new CellFormatBean();
    cell.setHAlign("end");
    msg = 
      new StyledTextBean(NLSUtils.getString(req, "EMAIL_BCC", "BCC"), "OraFieldText");
    cell.addIndexedChild(msg);
    row.addIndexedChild(cell);

    cell = new CellFormatBean();
    input = new TextInputBean("d_emaild_bcc"+id, "", 30, 1);
    input.setID("d_emaild_bcc"+id);
    input.setMaximumLength(100);
    cell.addIndexedChild(input);
    row.addIndexedChild(cell);

    table.addIndexedChild(row);

    row = new RowLayoutBean();
    cell = new CellFormatBean();
    cell.setHAlign("end");
    msg = 
      new StyledTextBean(NLSUtils.getString(req, "EMAIL_REPLY_TO", "Reply-To"), "OraFieldText");
    cell.addIndexedChild(msg);
    row.addIndexedChild(cell);

    cell = new CellFormatBean();
    input = new TextInputBean("d_emaild_replyto"+id, "", 30, 1);
    input.setID("d_emaild_replyto"+id);
    input.setMaximumLength(100);
    cell.addIndexedChild(input);
    row.addIndexedChild(cell);

    table.addIndexedChild(row);

    row = new RowLayoutBean();
    cell = new CellFormatBean();
    cell.setHAlign("end");
    msg = 
      new StyledTextBean(NLSUtils.getString(req, "EMAIL_SUBJECT", "Subject"), "OraFieldText");
    cell.addIndexedChild(msg);
    row.addIndexedChild(cell);

    cell = new CellFormatBean();
    input = new TextInputBean("d_emaild_subject"+id, "", 30, 1);
    input.setID("d_emaild_subject"+id);
    input.setMaximumLength(100);
    cell.addIndexedChild(input);
    row.addIndexedChild(cell);

    table.addIndexedChild(row);

    // The blank first cell puts the hint under the input column rather than under the labels.
    row = new RowLayoutBean();
    cell = new CellFormatBean();  
    cell.addIndexedChild(OPTIONAL);
    row.addIndexedChild(cell);

    cell = new CellFormatBean();  
    cell.setHAlign("end");
    msg = 
      new StyledTextBean(NLSUtils.getString(req, "EMAIL_SEPARATE_ADDRESS_MSG", "Separate multiple email addresses with commas."), 
                         "OraInlineInfoText");
    cell.addIndexedChild(msg);
    row.addIndexedChild(cell);

    table.addIndexedChild(row);

    cell = new CellFormatBean();
    cell.addIndexedChild(table);
    cell.setVAlign("top");
    outrow.addIndexedChild(cell);

    cell = new CellFormatBean();
    cell.addIndexedChild(SPACER10x10);
    outrow.addIndexedChild(cell);

    table = new TableLayoutBean();
    table.setCellPadding(2);
    table.setCellSpacing(2);

    row = new RowLayoutBean();

    cell = new CellFormatBean();

    // The 2x4 spacer pushes the Body label down. Both cells are top-aligned, so the label then
    // sits level with the top of the taller body field.
    StackLayoutBean stack = new StackLayoutBean();
  	stack.addIndexedChild(new SpacerBean(2, 4));
  	stack.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "EMAIL_BODY", "Body"), 
                                             "OraFieldText"));
    cell.addIndexedChild(stack);

    cell.setVAlign("top");
    row.addIndexedChild(cell);

    cell = new CellFormatBean();
    // The body field is built larger than the header fields (35 and 7 in the constructor) and is
    // capped at 150 characters instead of 100.
    input = new TextInputBean("d_emaild_body"+id, "", 35, 7);
    input.setID("d_emaild_body"+id);
    input.setMaximumLength(150);
    cell.addIndexedChild(input);
    cell.setVAlign("top");
    row.addIndexedChild(cell);

    table.addIndexedChild(row);

    cell = new CellFormatBean();
    cell.setVAlign("top");
    cell.addIndexedChild(table);
    outrow.addIndexedChild(cell);

    cell = new CellFormatBean();
    cell.addIndexedChild(SPACER10x10);
    outrow.addIndexedChild(cell);

    bean.addIndexedChild(outtable);
    // </div>
    return bean;
  }

  /**
   * Builds a hidden panel for delivery to a file path on the server. It keeps the same id scheme
   * as the other panels: div d_local<id>, with the required input d_locald_to<id> and a hint row
   * under it.
   */
  private static HTMLWebBean getLocalDeliveryUIContainer(HttpServletRequest req, String id)
  {
    TableLayoutBean table = null;
    RowLayoutBean row = null;
    CellFormatBean cell = null;
    TextInputBean input = null;
    StyledTextBean msg = null;
    HTMLWebBean bean = new HTMLWebBean("div");
    bean.setHTMLAttributeValue("id", "d_local"+id);
    bean.setHTMLAttributeValue("style", "display : none;");

    // <div id="d_local" style="display : none;">
    table = new TableLayoutBean();
    table.setCellPadding(2);
    table.setCellSpacing(2);

    row = new RowLayoutBean();
    cell = new CellFormatBean();
    cell.setHAlign("end");
    msg = 
      new StyledTextBean(NLSUtils.getString(req, "LOCAL_FILENAME", "Local Filename"), "OraFieldText");
    cell.addIndexedChild(addRequiredSymbol(msg));
    row.addIndexedChild(cell);

    cell = new CellFormatBean();
    // Name and id match, as in the other panels, so the field can be posted and also found by
    // script.
    input = new TextInputBean("d_locald_to"+id, "", 30, 1);
    input.setID("d_locald_to"+id);
    cell.addIndexedChild(input);
    row.addIndexedChild(cell);
    table.addIndexedChild(row);

    row = new RowLayoutBean();
    cell = new CellFormatBean();  
    cell.addIndexedChild(OPTIONAL);
    row.addIndexedChild(cell);

    cell = new CellFormatBean();  
    cell.setHAlign("end");
    msg = 
      new StyledTextBean(NLSUtils.getString(req, "LOCAL_FILENAME_HINT", "Enter the full path to the file on the local server. (Example: /home/user/mydoc.pdf )"), 
                         "OraInlineInfoText");
    cell.addIndexedChild(msg);

    row.addIndexedChild(cell);
    table.addIndexedChild(row);
    bean.addIndexedChild(table);
    //</div>

    return bean;
  }

  /**
   * Builds the hidden printer panel as a five-column grid: label, control, a 12-pixel separator,
   * label, control. The rows hold group and printer, then copies and side, then tray and pages,
   * then a hint row. Changing the group rewrites the printer list, and changing the printer
   * enables or disables copies, side, tray and pages. Both scripts find their elements through the
   * ids built here.
   */
  private static HTMLWebBean getPrinterDeliveryUIContainer(HttpServletRequest req, String id)
  {
    TableLayoutBean table = null;
    RowLayoutBean row = null;
    CellFormatBean cell = null;

    // This single spacer instance is reused in every separator cell of the panel.
    SpacerBean separator = new SpacerBean(12, 1);

    HTMLWebBean bean = new HTMLWebBean("div");
    bean.setHTMLAttributeValue("id", "d_printer"+id);
    bean.setHTMLAttributeValue("style", "display : none;");

    // <div id="d_printer" style="display : none;">
    //printer list
    String printerListId = "d_printerd_p_name"+id;
    //printer server
    String serverListId = "d_printerd_p_gname"+id;

    StackLayoutBean stack = new StackLayoutBean();

    table = new TableLayoutBean();
    table.setCellPadding(2);
    table.setCellSpacing(2);
          
    row = new RowLayoutBean();

    cell = new CellFormatBean();
    cell.setHAlign("end");
    StyledTextBean msg =  
      new StyledTextBean(NLSUtils.getString(req, "IPP_PRINTER_GROUP", "Printer Group"), "OraFieldText");
    cell.addIndexedChild(addRequiredSymbol(msg));

    row.addIndexedChild(cell);

    cell = new CellFormatBean();

    // The group picker receives both select ids, so its onchange script can find this slot's
    // printer list. The printer list below is built with printerListId, and because that id
    // contains d_printerd_p_name, getServerPickerUIBean attaches the printer property script to
    // it.
    cell.addIndexedChild(getPrinterServerPickerUIBean(req, serverListId, printerListId, id));
    row.addIndexedChild(cell);

    cell = new CellFormatBean();
    cell.addIndexedChild(separator);
    row.addIndexedChild(cell);

    cell = new CellFormatBean();

    cell.setHAlign("end");
    msg = new StyledTextBean(NLSUtils.getString(req, "IPP_PRINTER", "Printer"), "OraFieldText");
    cell.addIndexedChild(addRequiredSymbol(msg));
 
    row.addIndexedChild(cell);

    cell = new CellFormatBean();
    
    if(ScheduleServlet.getDeliveryService() != null) {
        // The printer list starts with the direct printer names, which matches the group picker's
        // first option, direct.
        cell.addIndexedChild(getServerPickerUIBean(printerListId, 
                ScheduleServlet.getDeliveryService().getPrinterNames()));
    }

    row.addIndexedChild(cell);
    table.addIndexedChild(row);

    row = new RowLayoutBean();

    cell = new CellFormatBean();
    cell.setHAlign("end");
    msg = new StyledTextBean(NLSUtils.getString(req, "PRINTER_NUMBER_OF_COPIES", "Number of Copies"), "OraFieldText");
    cell.addIndexedChild(msg);

    row.addIndexedChild(cell);

    cell = new CellFormatBean();
    
    // Copies defaults to 1. The group refresh script sets it back to 1 whenever direct printers
    // are chosen outside COMPATIBLE_MODE_5_6_2 mode.
    TextInputBean tb = new TextInputBean("d_printerd_copy"+id, "1", 3, 1);
    tb.setID("d_printerd_copy"+id);
    cell.addIndexedChild(tb);
    row.addIndexedChild(cell);

    cell = new CellFormatBean();
    cell.addIndexedChild(separator);
    row.addIndexedChild(cell);

    cell = new CellFormatBean();
    msg = new StyledTextBean(NLSUtils.getString(req, "PRINTER_SIDES_TO_PRINT", "Side"), "OraFieldText");
    cell.setHAlign("end");
    cell.addIndexedChild(msg);
    row.addIndexedChild(cell);
 
    cell = new CellFormatBean();
    
    // The side and tray pickers use the ids d_printerd_side<id> and d_printerd_tray<id>. These are
    // the ids the onload and refresh scripts disable and reset to index 0.
    cell.addIndexedChild(getPrinterSidePickerUIBean(req, "d_printerd_side"+id));
    
    row.addIndexedChild(cell); 
 
    table.addIndexedChild(row);

    row = new RowLayoutBean();

    cell = new CellFormatBean();
    cell.setHAlign("end");
    msg = 
      new StyledTextBean(NLSUtils.getString(req, "PPINTER_TRAY", "Tray"), "OraFieldText");
    cell.addIndexedChild(msg);

    row.addIndexedChild(cell);

    cell = new CellFormatBean();
    
    cell.addIndexedChild(getPrinterTrayPickerUIBean(req, "d_printerd_tray"+id));

    row.addIndexedChild(cell);

    cell = new CellFormatBean();
    cell.addIndexedChild(separator);
    row.addIndexedChild(cell);

    cell = new CellFormatBean();
    cell.setHAlign("end");
    msg = 
      new StyledTextBean(NLSUtils.getString(req, "PPINTER_PAGES", "Pages"), "OraFieldText");
    cell.addIndexedChild(msg);
 
    row.addIndexedChild(cell);

    cell = new CellFormatBean();
    // The free-text page range, for example 1,3,5-14, is posted as typed. The refresh script
    // clears it and disables it when direct printers are chosen.
    tb = new TextInputBean("d_printerd_pranges"+id, "", 15, 1);
    tb.setID("d_printerd_pranges"+id);
    cell.addIndexedChild(tb);

    row.addIndexedChild(cell);
    
    table.addIndexedChild(row);

    // The first four cells of the hint row are blanks or the separator, so the page-range hint
    // lands in the fifth column, under the Pages input.
    row = new RowLayoutBean();
    cell = new CellFormatBean();  
    cell.addIndexedChild(OPTIONAL);
    row.addIndexedChild(cell);

    cell = new CellFormatBean();  
    cell.addIndexedChild(OPTIONAL);
    row.addIndexedChild(cell);

    cell = new CellFormatBean();  
    cell.addIndexedChild(separator);
    row.addIndexedChild(cell);

    cell = new CellFormatBean();  
    cell.addIndexedChild(OPTIONAL);
    row.addIndexedChild(cell);

    cell = new CellFormatBean();  
    msg = 
      new StyledTextBean(NLSUtils.getString(req, "PAGES_MSG", "Enter page numbers and/or page ranges separated by commas. For example, 1,3,5-14"), 
                         "OraInlineInfoText");
    cell.addIndexedChild(msg);
    row.addIndexedChild(cell);

    table.addIndexedChild(row);


    stack.addIndexedChild(table);

    bean.addIndexedChild(stack);
    // </div>

    return bean;
  }

  /**
   * Builds the hidden FTP panel: server, username, password and remote filename, all required,
   * then a path hint and a secure-FTP checkbox named d_ftpsftp<id>. The password input is masked,
   * but the onload script can still write a saved password into it from the profile key
   * d_ftpd_password<id>.
   */
  private static HTMLWebBean getFTPDeliveryUIContainer(HttpServletRequest req, String id)
  {
    TableLayoutBean table = null;
    RowLayoutBean row = null;
    CellFormatBean cell = null;
    TextInputBean input = null;
    HTMLWebBean bean = new HTMLWebBean("div");
    bean.setHTMLAttributeValue("id", "d_ftp"+id);
    bean.setHTMLAttributeValue("style", "display : none;");

    // <div id="d_ftp" style="display : none;">
    StackLayoutBean stack = new StackLayoutBean();

    table = new TableLayoutBean();
    table.setCellPadding(2);
    table.setCellSpacing(2);

    row = new RowLayoutBean();

    cell = new CellFormatBean();
    StyledTextBean msg;

    msg = 
      new StyledTextBean(NLSUtils.getString(req, "FTP_SERVER", "FTP Server"), "OraFieldText");

    cell.setHAlign("end");
    cell.addIndexedChild(addRequiredSymbol(msg));

    row.addIndexedChild(cell);
    cell = new CellFormatBean();
    
    if(ScheduleServlet.getDeliveryService() != null) {
        cell.addIndexedChild(getServerPickerUIBean("d_ftpd_server"+id, 
               ScheduleServlet.getDeliveryService().getFTPServerNames()));
    }    

    row.addIndexedChild(cell);

    table.addIndexedChild(row);

    row = new RowLayoutBean();

    cell = new CellFormatBean();
    msg = 
      new StyledTextBean(NLSUtils.getString(req, "USER_NAME", "Username"), "OraFieldText");

    cell.setHAlign("end");
    cell.addIndexedChild(addRequiredSymbol(msg));
    row.addIndexedChild(cell);

    cell = new CellFormatBean();
    // The single-argument constructor gives an input with the default settings. These FTP fields
    // set no maximum length, unlike the email fields.
    input = new TextInputBean("d_ftpd_username"+id);
    input.setID("d_ftpd_username"+id);
    cell.addIndexedChild(input);
    row.addIndexedChild(cell);

    table.addIndexedChild(row);

    row = new RowLayoutBean();

    cell = new CellFormatBean();
    msg = 
      new StyledTextBean(NLSUtils.getString(req, "PASSWORD", "Password"), "OraFieldText");

    cell.setHAlign("end");
    cell.addIndexedChild(addRequiredSymbol(msg));

    row.addIndexedChild(cell);

    cell = new CellFormatBean();
    input = new TextInputBean("d_ftpd_password"+id);
    input.setSecret(true);
    input.setID("d_ftpd_password"+id);
    cell.addIndexedChild(input);
    row.addIndexedChild(cell);

    table.addIndexedChild(row);
    row = new RowLayoutBean();

    cell = new CellFormatBean();
    msg = 
      new StyledTextBean(NLSUtils.getString(req, "REMOTE_FILENAME", "Remote Filename"), "OraFieldText");

    cell.setHAlign("end");
    cell.addIndexedChild(addRequiredSymbol(msg));

    row.addIndexedChild(cell);

    cell = new CellFormatBean();
    input = new TextInputBean("d_ftpd_to"+id);
    input.setID("d_ftpd_to"+id);
    cell.addIndexedChild(input);
    row.addIndexedChild(cell);

    table.addIndexedChild(row);

    row = new RowLayoutBean();
    cell = new CellFormatBean();  
    cell.addIndexedChild(OPTIONAL);
    row.addIndexedChild(cell);

    cell = new CellFormatBean();  
    cell.setHAlign("end");
    msg = 
      new StyledTextBean(NLSUtils.getString(req, "FTP_REMOTE_FILENAME_HINT", "Enter the full path to the file on the remote server. (Example: /home/user/mydoc.pdf )"), 
                         "OraInlineInfoText");
    cell.addIndexedChild(msg);
    row.addIndexedChild(cell);

    table.addIndexedChild(row);
    row = new RowLayoutBean();

    cell = new CellFormatBean();
    cell.setHAlign("end");
    // The secure FTP checkbox is posted under its name only. It has no id, so none of the scripts
    // here touch it.
    CheckBoxBean cbx = new CheckBoxBean("d_ftpsftp"+id);
    cell.addIndexedChild(cbx);
    row.addIndexedChild(cell);

    cell = new CellFormatBean();
    msg = 
      new StyledTextBean(NLSUtils.getString(req, "USE_SFTP", "Use Secure FTP"), "OraFieldText");

    cell.addIndexedChild(msg);
    row.addIndexedChild(cell);

    table.addIndexedChild(row);

    stack.addIndexedChild(table);

    bean.addIndexedChild(stack);
    // </div>

    return bean;
  }

  /**
   * Builds the hidden web folder panel. Unlike FTP, username and password have no required marker,
   * and the onload script fills them only when the profile holds a value, while server and remote
   * filename are always written.
   */
  private static HTMLWebBean getWebDAVDeliveryUIContainer(HttpServletRequest req, String id)
  {
    TableLayoutBean table = null;
    RowLayoutBean row = null;
    CellFormatBean cell = null;
    TextInputBean input = null;

    HTMLWebBean bean = new HTMLWebBean("div");
    bean.setHTMLAttributeValue("id", "d_webdav"+id);
    bean.setHTMLAttributeValue("style", "display : none;");

    // <div id="d_webdav" style="display : none;">
    StackLayoutBean stack = new StackLayoutBean();

    table = new TableLayoutBean();
    table.setCellPadding(2);
    table.setCellSpacing(2);

    row = new RowLayoutBean();

    cell = new CellFormatBean();
    cell.setHAlign("end");
    StyledTextBean msg =
      new StyledTextBean(NLSUtils.getString(req, "WEB_FOLDER_SERVER", "Web Folder Server"), 
                         "OraFieldText");
    cell.addIndexedChild(addRequiredSymbol(msg));
    row.addIndexedChild(cell);

    cell = new CellFormatBean();
    
    if(ScheduleServlet.getDeliveryService() != null) {
        cell.addIndexedChild(getServerPickerUIBean("d_webdavd_server"+id, 
                ScheduleServlet.getDeliveryService().getWebDAVServerNames()));
    }

    row.addIndexedChild(cell);

    table.addIndexedChild(row);

    row = new RowLayoutBean();

    cell = new CellFormatBean();
    cell.setHAlign("end");
    msg = 
      new StyledTextBean(NLSUtils.getString(req, "USER_NAME", "Username"), "OraFieldText");


    cell.addIndexedChild(msg);
    row.addIndexedChild(cell);

    cell = new CellFormatBean();
    input = new TextInputBean("d_webdavd_username"+id);
    input.setID("d_webdavd_username"+id);
    cell.addIndexedChild(input);
    row.addIndexedChild(cell);

    table.addIndexedChild(row);

    row = new RowLayoutBean();

    cell = new CellFormatBean();
    msg = 
      new StyledTextBean(NLSUtils.getString(req, "PASSWORD", "Password"), "OraFieldText");

    cell.setHAlign("end");
    cell.addIndexedChild(msg);

    row.addIndexedChild(cell);

    cell = new CellFormatBean();
    input = new TextInputBean("d_webdavd_password"+id);
    input.setSecret(true);
    input.setID("d_webdavd_password"+id);
    cell.addIndexedChild(input);
    row.addIndexedChild(cell);

    table.addIndexedChild(row);
    row = new RowLayoutBean();

    cell = new CellFormatBean();
    cell.setHAlign("end");
    msg = 
      new StyledTextBean(NLSUtils.getString(req, "REMOTE_FILENAME", "Remote Filename"), "OraFieldText");

    cell.addIndexedChild(addRequiredSymbol(msg));
    row.addIndexedChild(cell);

    cell = new CellFormatBean();
    input = new TextInputBean("d_webdavd_to"+id);
    input.setID("d_webdavd_to"+id);
    cell.addIndexedChild(input);
    row.addIndexedChild(cell);

    table.addIndexedChild(row);
       
    row = new RowLayoutBean();
    cell = new CellFormatBean();  
    cell.addIndexedChild(OPTIONAL);
    row.addIndexedChild(cell);

    cell = new CellFormatBean();  
    cell.setHAlign("end");
    msg = 
      new StyledTextBean(NLSUtils.getString(req, "WEBDAV_REMOTE_FILENAME_HINT", "Enter the full path to the file on the remote server. (Example: /public/mydoc.pdf )"), 
                         "OraInlineInfoText");
    cell.addIndexedChild(msg);
    row.addIndexedChild(cell);

    table.addIndexedChild(row);


    stack.addIndexedChild(table);

    bean.addIndexedChild(stack);

    return bean;
  }

  /**
   * An empty div that only carries the sched_simple_immediate id. It is not given display none
   * because Run Immediately is the preselected schedule type, and generateScheduleHideShowScript
   * needs an element with this id to switch off.
   */
  private static HTMLWebBean getRunImmediateUIContainer()
  {
    HTMLWebBean bean = new HTMLWebBean("div");
    bean.setHTMLAttributeValue("id", "sched_simple_immediate");
                               
    StackLayoutBean stack = new StackLayoutBean();

    bean.addIndexedChild(stack);

    return bean;
  }

  /**
   * Builds the hidden run-once panel: a required date field set to the moment the page is
   * rendered, and a required hour:minute picker with two-digit labels. For this schedule type the
   * form posts sched_simple_run_atdate, sched_simple_run_athour and sched_simple_run_atmin.
   */
  private static HTMLWebBean getRunAtUIContainer(HttpServletRequest req)
  {
    HTMLWebBean runAtContainer = new HTMLWebBean("div");
    runAtContainer.setHTMLAttributeValue("id", "sched_simple_run_at");
    runAtContainer.setHTMLAttributeValue("style", "display : none;");

    //<div  id="sched_simple_run_at" style="display : none;">
    TableLayoutBean tableLayout = new TableLayoutBean();

    tableLayout.setCellPadding(2);
    tableLayout.setCellSpacing(2);

    RowLayoutBean firstRow  = new RowLayoutBean();
    RowLayoutBean secondRow = new RowLayoutBean();

    CellFormatBean cell = new CellFormatBean();
    
    cell.setHAlign("end");
    StyledTextBean msg =
      new StyledTextBean(NLSUtils.getString(req, "JOB_RUN_DATE", "Run Date"), "OraFieldText");

    cell.addIndexedChild(addRequiredSymbol(msg));

    firstRow.addIndexedChild(cell);

    cell = new CellFormatBean();
    // The date field gets the shared validator on submit. It starts at the current server date,
    // not at an empty value.
    DateFieldBean runAtDate = new DateFieldBean("sched_simple_run_atdate");

    runAtDate.setOnSubmitValidater(dv);
    Date currentDate = new Date();
    runAtDate.setValue(currentDate);
    cell.addIndexedChild(runAtDate);

    firstRow.addIndexedChild(cell);

    cell = new CellFormatBean();

    cell.setHAlign("end");
    msg = 
      new StyledTextBean(NLSUtils.getString(req, "JOB_RUN_TIME", "Run Time"), "OraFieldText");

    cell.addIndexedChild(addRequiredSymbol(msg));
    secondRow.addIndexedChild(cell);

    cell = new CellFormatBean();
    FlowLayoutBean timePicker = new FlowLayoutBean();
    // The hour is preselected to the hour after the current one, and the minutes start at the
    // first option, 00.
    timePicker.addIndexedChild(getHourPickerUIBean("sched_simple_run_athour", true));
    timePicker.addIndexedChild(":");
    timePicker.addIndexedChild(getMinPickerUIBean("sched_simple_run_atmin", true));
    cell.addIndexedChild(timePicker);
    secondRow.addIndexedChild(cell);

    StackLayoutBean runAtContainerContent = new StackLayoutBean();

    tableLayout.addIndexedChild(firstRow);
    tableLayout.addIndexedChild(secondRow);

    runAtContainerContent.addIndexedChild(tableLayout);
    runAtContainer.addIndexedChild(runAtContainerContent);
    //</div>

    return runAtContainer;
  }

  /**
   * Builds the hidden daily/weekly panel: a grid of day checkboxes on the left, a 40x40 spacer,
   * and on the right the run time, the start date (today) and the end date (left empty). No day is
   * checked at the start.
   */
  private static HTMLWebBean getRunWeeklyUIContainer(HttpServletRequest req)
  {
    HTMLWebBean runWeeklyContainer = new HTMLWebBean("div");
    runWeeklyContainer.setHTMLAttributeValue("id", "sched_repeating_weekly");
    runWeeklyContainer.setHTMLAttributeValue("style", "display : none;");

    //<div id="sched_repeating_weekly" style="display : none;">
    TableLayoutBean runWeeklyContainerContent = new TableLayoutBean();
    RowLayoutBean runWeeklyContainerContentRow = new RowLayoutBean();
    runWeeklyContainerContentRow.setVAlign("top");
    runWeeklyContainerContent.addIndexedChild(runWeeklyContainerContentRow);
    TableLayoutBean tableLayout = new TableLayoutBean();

    tableLayout.setCellPadding(2);
    tableLayout.setCellSpacing(2);

    RowLayoutBean firstRow  = new RowLayoutBean();
    RowLayoutBean secondRow = new RowLayoutBean();
    RowLayoutBean thridRow  = new RowLayoutBean();
    RowLayoutBean fourthRow  = new RowLayoutBean();

    CellFormatBean cell = new CellFormatBean();
    StyledTextBean msg = 
      new StyledTextBean(NLSUtils.getString(req, "DAY_OF_THE_WEEK", "Day of the week"), 
                         "OraFieldText");

    cell.addIndexedChild(addRequiredSymbol(msg));
    firstRow.addIndexedChild(cell);

    // Rows two to four start with an empty cell, so their checkboxes line up under the first row's
    // checkbox, which sits beside the label.
    cell = new CellFormatBean();
    secondRow.addIndexedChild(cell);
    cell = new CellFormatBean();
    thridRow.addIndexedChild(cell); 
    cell = new CellFormatBean();
    fourthRow.addIndexedChild(cell); 

    CheckBoxBean cbox = null;

    // The days run down the columns, so the rows read Sun/Thu, Mon/Fri, Tue/Sat and Wed. Each
    // checkbox name is sched_repeating_weekly plus a three-letter day code, for example
    // sched_repeating_weeklyMON.
    cell = new CellFormatBean();
    cbox = new CheckBoxBean("sched_repeating_weeklySUN", 
                            NLSUtils.getString(req, "SUNDAY_ABBREVIATED", "Sun"));
    cell.addIndexedChild(cbox);
    firstRow.addIndexedChild(cell);

    cell = new CellFormatBean();
    cbox = 
      new CheckBoxBean("sched_repeating_weeklyMON", NLSUtils.getString(req, "MONDAY_ABBREVIATED", "Mon"));
    cell.addIndexedChild(cbox);
    secondRow.addIndexedChild(cell);

    cell = new CellFormatBean();
    cbox = 
      new CheckBoxBean("sched_repeating_weeklyTUE", NLSUtils.getString(req, "TUESDAY_ABBREVIATED", "Tue"));
    cell.addIndexedChild(cbox);
    thridRow.addIndexedChild(cell);

    cell = new CellFormatBean();
    cbox = 
      new CheckBoxBean("sched_repeating_weeklyWED", NLSUtils.getString(req, "WEDNESDAY_ABBREVIATED", "Wed"));
    cell.addIndexedChild(cbox);
    fourthRow.addIndexedChild(cell);

    cell = new CellFormatBean();
    cbox = 
      new CheckBoxBean("sched_repeating_weeklyTHU", NLSUtils.getString(req, "THURSDAY_ABBREVIATED", "Thu"));
    cell.addIndexedChild(cbox);
    firstRow.addIndexedChild(cell);

    cell = new CellFormatBean();
    cbox = 
      new CheckBoxBean("sched_repeating_weeklyFRI", NLSUtils.getString(req, "FRIDAY_ABBREVIATED", "Fri"));
    cell.addIndexedChild(cbox);
    secondRow.addIndexedChild(cell);

    cell = new CellFormatBean();
    cbox = 
      new CheckBoxBean("sched_repeating_weeklySAT", NLSUtils.getString(req, "SATURDAY_ABBREVIATED", "Sat"));
    cell.addIndexedChild(cbox);
    thridRow.addIndexedChild(cell);

    tableLayout.addIndexedChild(firstRow);
    tableLayout.addIndexedChild(secondRow);
    tableLayout.addIndexedChild(thridRow);
    tableLayout.addIndexedChild(fourthRow);

    cell = new CellFormatBean();
    cell.addIndexedChild(tableLayout);

    runWeeklyContainerContentRow.addIndexedChild(cell);

    cell = new CellFormatBean();
    cell.addIndexedChild(new SpacerBean(40, 40));
    runWeeklyContainerContentRow.addIndexedChild(cell);

    tableLayout = new TableLayoutBean();

    tableLayout.setCellPadding(2);
    tableLayout.setCellSpacing(2);

    firstRow  = new RowLayoutBean();
    secondRow = new RowLayoutBean();
    thridRow  = new RowLayoutBean();

    cell = new CellFormatBean();

    cell.setHAlign("end");
    msg = 
      new StyledTextBean(NLSUtils.getString(req, "JOB_RUN_TIME", "Run Time"), "OraFieldText");

    cell.addIndexedChild(addRequiredSymbol(msg));

    firstRow.addIndexedChild(cell);

    cell = new CellFormatBean();

    FlowLayoutBean timePicker = new FlowLayoutBean();
    // Here the labels below 10 are single digits (7, 5), while the posted values stay two-digit
    // (07, 05).
    timePicker.addIndexedChild(getHourPickerUIBean("sched_repeating_weeklyhour", false));
    timePicker.addIndexedChild(":");
    timePicker.addIndexedChild(getMinPickerUIBean("sched_repeating_weeklymin", false));
    cell.addIndexedChild(timePicker);
    firstRow.addIndexedChild(cell);

    cell = new CellFormatBean();

    cell.setHAlign("end");
    msg = 
      new StyledTextBean(NLSUtils.getString(req, "JOB_ACTIVE_START_DATE", "Active Start Date"), "OraFieldText");

    cell.addIndexedChild(addRequiredSymbol(msg));
    secondRow.addIndexedChild(cell);

    cell = new CellFormatBean();

    // The start date defaults to today. The end date below has no default and must be entered.
    DateFieldBean startDate = new DateFieldBean("sched_repeating_weeklystart_date", new Date());

    startDate.setOnSubmitValidater(dv);
    cell.addIndexedChild(startDate);
    secondRow.addIndexedChild(cell);

    cell = new CellFormatBean();

    cell.setHAlign("end");
    msg = 
      new StyledTextBean(NLSUtils.getString(req, "JOB_ACTIVE_END_DATE", "Active End Date"), "OraFieldText");

    cell.addIndexedChild(addRequiredSymbol(msg));
    thridRow.addIndexedChild(cell);

    cell = new CellFormatBean();
    DateFieldBean endDate = new DateFieldBean("sched_repeating_weeklyend_date");

    endDate.setOnSubmitValidater(dv);
    cell.addIndexedChild(endDate);
    thridRow.addIndexedChild(cell);

    tableLayout.addIndexedChild(firstRow);
    tableLayout.addIndexedChild(secondRow);
    tableLayout.addIndexedChild(thridRow);

    cell = new CellFormatBean();
    cell.addIndexedChild(tableLayout);

    runWeeklyContainerContentRow.addIndexedChild(cell);

    runWeeklyContainer.addIndexedChild(runWeeklyContainerContent);
    //</div>

    return runWeeklyContainer;
  }
  
  /**
   * Builds the hidden monthly panel: twelve month checkboxes, all checked by default, in four rows
   * of three. A second table holds the day of month, run time, start date (today) and end date.
   */
  private static HTMLWebBean getRunMonthlyUIContainer(HttpServletRequest req)
  {
    HTMLWebBean runMonthlyContainer = new HTMLWebBean("div");
    runMonthlyContainer.setHTMLAttributeValue("id", "sched_repeating_monthly");
    runMonthlyContainer.setHTMLAttributeValue("style", "display : none;");

    //<div id="sched_repeating_monthly" style="display : none;">
    TableLayoutBean runMonthlyContainerContent = new TableLayoutBean();
    RowLayoutBean runMonthlyContainerContentRow = new RowLayoutBean();
    runMonthlyContainerContentRow.setVAlign("top");
    runMonthlyContainerContent.addIndexedChild(runMonthlyContainerContentRow);
    TableLayoutBean tableLayout = new TableLayoutBean();

    tableLayout.setCellPadding(2);
    tableLayout.setCellSpacing(2);

    RowLayoutBean firstRow  = new RowLayoutBean();
    RowLayoutBean secondRow = new RowLayoutBean();
    RowLayoutBean thridRow  = new RowLayoutBean();
    RowLayoutBean fourthRow = new RowLayoutBean();


    CellFormatBean cell = new CellFormatBean();

    StyledTextBean msg = 
      new StyledTextBean(NLSUtils.getString(req, "MONTH", "Month"), "OraFieldText");

    cell.addIndexedChild(addRequiredSymbol(msg));

    firstRow.addIndexedChild(cell);

    cell = new CellFormatBean();
    secondRow.addIndexedChild(cell);
    cell = new CellFormatBean();
    thridRow.addIndexedChild(cell);
    cell = new CellFormatBean();
    fourthRow.addIndexedChild(cell);

    cell = new CellFormatBean();

    // The months run down the columns, so the rows read Jan/May/Sep, Feb/Jun/Oct, Mar/Jul/Nov and
    // Apr/Aug/Dec. Every one is set checked, so a new monthly job covers the whole year unless
    // boxes are cleared.
    CheckBoxBean cbox =new CheckBoxBean("sched_repeating_monthlyJAN", 
                                        NLSUtils.getString(req, "JANUARY_ABBREVIATED", "Jan"));
    cbox.setChecked(true);
    cell.addIndexedChild(cbox);

    firstRow.addIndexedChild(cell);

    cell = new CellFormatBean();
    cbox = 
      new CheckBoxBean("sched_repeating_monthlyFEB", NLSUtils.getString(req, "FEBRUARY_ABBREVIATED", "Feb"));
    cbox.setChecked(true);
    cell.addIndexedChild(cbox);

    secondRow.addIndexedChild(cell);

    cell = new CellFormatBean();
    cbox = 
      new CheckBoxBean("sched_repeating_monthlyMAR", NLSUtils.getString(req, "MARCH_ABBREVIATED", "Mar"));
    cbox.setChecked(true);
    cell.addIndexedChild(cbox);

    thridRow.addIndexedChild(cell);

    cell = new CellFormatBean();
    cbox = 
      new CheckBoxBean("sched_repeating_monthlyAPR", NLSUtils.getString(req, "APRIL_ABBREVIATED", "Apr"));
    cbox.setChecked(true);
    cell.addIndexedChild(cbox);
    fourthRow.addIndexedChild(cell);

    cell = new CellFormatBean();
    cbox = new CheckBoxBean("sched_repeating_monthlyMAY", NLSUtils.getString(req, "MAY_ABBREVIATED", "May"));
    cbox.setChecked(true);
    cell.addIndexedChild(cbox);
    firstRow.addIndexedChild(cell);

    cell = new CellFormatBean();
    cbox = new CheckBoxBean("sched_repeating_monthlyJUN", NLSUtils.getString(req, "JUNE_ABBREVIATED", "Jun"));
    cbox.setChecked(true);
    cell.addIndexedChild(cbox);
    secondRow.addIndexedChild(cell);

    cell = new CellFormatBean();
    cbox = new CheckBoxBean("sched_repeating_monthlyJUL", NLSUtils.getString(req, "JULY_ABBREVIATED", "Jul"));
    cbox.setChecked(true);
    cell.addIndexedChild(cbox);
    thridRow.addIndexedChild(cell);

    cell = new CellFormatBean();
    cbox = new CheckBoxBean("sched_repeating_monthlyAUG", NLSUtils.getString(req, "AUGUST_ABBREVIATED", "Aug"));
    cbox.setChecked(true);
    cell.addIndexedChild(cbox);
    fourthRow.addIndexedChild(cell);

    cell = new CellFormatBean();
    cbox = 
      new CheckBoxBean("sched_repeating_monthlySEP", NLSUtils.getString(req, "SEPTEMBER_ABBREVIATED", "Sep"));
    cbox.setChecked(true);
    cell.addIndexedChild(cbox);
    firstRow.addIndexedChild(cell);

    cell = new CellFormatBean();
    cbox = 
      new CheckBoxBean("sched_repeating_monthlyOCT", NLSUtils.getString(req, "OCTOBER_ABBREVIATED", "Oct"));
    cbox.setChecked(true);
    cell.addIndexedChild(cbox);
    secondRow.addIndexedChild(cell);

    cell = new CellFormatBean();
    cbox = 
      new CheckBoxBean("sched_repeating_monthlyNOV", NLSUtils.getString(req, "NOVEMBER_ABBREVIATED", "Nov"));
    cbox.setChecked(true);
    cell.addIndexedChild(cbox);
    thridRow.addIndexedChild(cell);

    cell = new CellFormatBean();
    cbox = 
      new CheckBoxBean("sched_repeating_monthlyDEC", NLSUtils.getString(req, "DECEMBER_ABBREVIATED", "Dec"));
    cbox.setChecked(true);
    cell.addIndexedChild(cbox);
    fourthRow.addIndexedChild(cell);

    tableLayout.addIndexedChild(firstRow);
    tableLayout.addIndexedChild(secondRow);
    tableLayout.addIndexedChild(thridRow);
    tableLayout.addIndexedChild(fourthRow);

    cell = new CellFormatBean();
    cell.addIndexedChild(tableLayout);

    runMonthlyContainerContentRow.addIndexedChild(cell);

    cell = new CellFormatBean();
    cell.addIndexedChild(new SpacerBean(40, 40));
    runMonthlyContainerContentRow.addIndexedChild(cell);

    tableLayout = new TableLayoutBean();

    tableLayout.setCellPadding(3);
    tableLayout.setCellSpacing(3);

    firstRow  = new RowLayoutBean();
    secondRow = new RowLayoutBean();
    thridRow  = new RowLayoutBean();
    fourthRow  = new RowLayoutBean();

    cell = new CellFormatBean();

    cell.setHAlign("end");
    msg = 
      new StyledTextBean(NLSUtils.getString(req, "SELECT_JOB_RUN_DAY", "Select Day of Month"), "OraFieldText");

    cell.addIndexedChild(addRequiredSymbol(msg));

    firstRow.addIndexedChild(cell);

    cell = new CellFormatBean();

    FlowLayoutBean flow = new FlowLayoutBean();
    // The day field takes at most two characters, enough for 1 to 31. A hidden
    // sched_repeating_monthlyday_condition value of on is always posted beside it.
    TextInputBean day =  
      new TextInputBean("sched_repeating_monthlyday", "", 2, 1);
    day.setMaximumLength(2);
    FormValueBean day1 =
      new FormValueBean("sched_repeating_monthlyday_condition", "on");
    flow.addIndexedChild(day);
    flow.addIndexedChild(day1);

    cell.addIndexedChild(flow);
    firstRow.addIndexedChild(cell);

    cell = new CellFormatBean();

    cell.setHAlign("end");
    msg = 
      new StyledTextBean(NLSUtils.getString(req, "JOB_RUN_TIME", "Run Time"), "OraFieldText");

    cell.addIndexedChild(addRequiredSymbol(msg));

    secondRow.addIndexedChild(cell);

    cell = new CellFormatBean();

    FlowLayoutBean timePicker = new FlowLayoutBean();
    timePicker.addIndexedChild(getHourPickerUIBean("sched_repeating_monthlyhour", false));
    timePicker.addIndexedChild(":");
    timePicker.addIndexedChild(getMinPickerUIBean("sched_repeating_monthlymin", false));
    cell.addIndexedChild(timePicker);

    secondRow.addIndexedChild(cell);

    cell = new CellFormatBean();

    cell.setHAlign("end");
    msg = 
      new StyledTextBean(NLSUtils.getString(req, "JOB_ACTIVE_START_DATE", "Active Start Date"), "OraFieldText");

    cell.addIndexedChild(addRequiredSymbol(msg));

    thridRow.addIndexedChild(cell);

    cell = new CellFormatBean();

    DateFieldBean startDate = new DateFieldBean("sched_repeating_monthlystart_date", 
                                                new Date());
    startDate.setOnSubmitValidater(dv);
    cell.addIndexedChild(startDate);
    thridRow.addIndexedChild(cell);

    cell = new CellFormatBean();

    cell.setHAlign("end");
    msg = 
      new StyledTextBean(NLSUtils.getString(req, "JOB_ACTIVE_END_DATE", "Active End Date"), "OraFieldText");

    cell.addIndexedChild(addRequiredSymbol(msg));

    fourthRow.addIndexedChild(cell);

    cell = new CellFormatBean();
    DateFieldBean endDate = new DateFieldBean("sched_repeating_monthlyend_date");
    endDate.setOnSubmitValidater(dv);
    cell.addIndexedChild(endDate);
    fourthRow.addIndexedChild(cell);

    tableLayout.addIndexedChild(firstRow);
    tableLayout.addIndexedChild(secondRow);
    tableLayout.addIndexedChild(thridRow);
    tableLayout.addIndexedChild(fourthRow);

    cell = new CellFormatBean();
    cell.addIndexedChild(tableLayout);

    runMonthlyContainerContentRow.addIndexedChild(cell);

    runMonthlyContainer.addIndexedChild(runMonthlyContainerContent);
    //</div>

    return runMonthlyContainer;
  }

  /**
   * Builds 24 hour options whose values are always two-digit, 00 to 23. always2digit only changes
   * the labels below 10: true gives 07, false gives 7. The hour after the current server hour is
   * preselected; at 14:40 that is 15. From 23:00 on, hr is 24, which matches no option, so nothing
   * is preselected.
   */
  private static ChoiceBean getHourPickerUIBean(String id, boolean always2digit)
  {
    ChoiceBean c = new ChoiceBean(id);

    OptionBean[] hours = new OptionBean[24];

    // preselect the next full hour
    int hr = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1;

    // For i of 10 and above, the option is built from the number text alone, for example 15, so
    // label and value agree whatever always2digit is.
    for(int i = 0; i < 24;i++) {
      if(i < 10) {
        if(always2digit)
          hours[i] = new OptionBean("0"+i, "0"+i);
        else
          hours[i] = new OptionBean("0"+i, i+"");
      } else {
        hours[i] = new OptionBean(i+"");
      }
      if(i == hr) hours[i].setSelected(true);
      c.addIndexedChild(hours[i]);
    } 

    return c;
  }
 
  /**
   * Builds a select of the given server names, each used as both label and value, and marks
   * selected any name found among the delivery service's default server names. Without a delivery
   * service the select has no options; with one, servers must be non-null. For printer lists,
   * recognised by the d_printerd_p_name id prefix, it also attaches the script that enables the
   * printer options.
   */
  private static ChoiceBean getServerPickerUIBean(String id, String[] servers)
  {
    ChoiceBean c = new ChoiceBean(id);
    c.setID(id);
    OptionBean op = null;
    if(ScheduleServlet.getDeliveryService() != null) {
      String[] defaultServers = ScheduleServlet.getDeliveryService().getDefaultServerNames();
      for(int i = 0; i < servers.length; i++) {
        op = new OptionBean(servers[i], servers[i]);
        for(int j = 0; j < defaultServers.length; j++) {
          // The inner loop stops at the first matching default name, so a duplicate in the
          // defaults cannot select the same option twice.
          if(servers[i].equals(defaultServers[j])) {
            op.setSelected(true);
            break;
          }
        }
        c.addIndexedChild(op);
      } 
    }

    //add JavaScript to enable or disable the printer options for the chosen printer
    if(id.indexOf("d_printerd_p_name") > -1) {
      c.setOnChange(generateRefreshPrinterPropertyList(id));
    }

    return c;
  }

  /**
   * Three fixed options, each with the localized label first and the posted value second. None is
   * marked selected, so single sided, the first, is shown at the start, and that is the option the
   * refresh script's selectedIndex = 0 returns to.
   */
  private static ChoiceBean getPrinterSidePickerUIBean(HttpServletRequest req, String id)
  {
    ChoiceBean c = new ChoiceBean(id);
    c.setID(id);

    OptionBean op = null;
    
    op = new OptionBean(NLSUtils.getString(req, "PRINTER_SINGLE_SIDED", "Single sided"), "d_single_sided");
    c.addIndexedChild(op);
    
    op = new OptionBean(NLSUtils.getString(req, "PRINTER_DOUBLE_SIDED_LONG_EDGE", "Double Sided Long Edge (Duplex)"), "d_double_sided_l");
    c.addIndexedChild(op);

    op = new OptionBean(NLSUtils.getString(req, "PRINTER_DOUBLE_SIDED_SHORT_EDGE", "Double Sided Short Edge (Tumble)"), "d_double_sided_s");
    c.addIndexedChild(op);
    

    return c;
  }

  /**
   * Four fixed options with the values default, t1, t2 and t3. default is preselected and sits at
   * index 0, which is the index the refresh script resets the tray to.
   */
  private static ChoiceBean getPrinterTrayPickerUIBean(HttpServletRequest req, String id)
  {
    ChoiceBean c = new ChoiceBean(id);
    c.setID(id);

    OptionBean op = null;
    op = new OptionBean(NLSUtils.getString(req, "PRINTER_TRAY_DEFAULT", "Default"), "default");
    op.setSelected(true);
    c.addIndexedChild(op);

    op = new OptionBean(NLSUtils.getString(req, "PRINTER_TRAY_1", "Tray 1"), "t1");
    c.addIndexedChild(op);

    op = new OptionBean(NLSUtils.getString(req, "PRINTER_TRAY_2", "Tray 2"), "t2");
    c.addIndexedChild(op);

    op = new OptionBean(NLSUtils.getString(req, "PRINTER_TRAY_3", "Tray 3"), "t3");
    c.addIndexedChild(op);
    
    return c;
  }

  /**
   * Builds the printer group select. Its first option has the value direct, followed by one option
   * per configured CUPS server, named after the server. The value direct is the same literal the
   * refresh scripts compare against, so both must change together. The onchange script rebuilds
   * this slot's printer list.
   */
  private static ChoiceBean getPrinterServerPickerUIBean(HttpServletRequest req, String serverListId, 
                      String printerListId, String id)
  {
    ChoiceBean c = new ChoiceBean(serverListId);
    c.setID(serverListId);

    c.setOnChange(generateRefreshPrinterListScript(serverListId, printerListId, id));

    OptionBean op = null;

    op = new OptionBean(NLSUtils.getString(req, "DIRECT_PRINTERS", "Direct Printers"), "direct");
    c.addIndexedChild(op);

    CUPSServerData[] servers = GlobalContext.getConfigProvider().getCUPSConfig().getServers();
    
    // Without CUPS servers the select holds only the direct option.
    if(servers != null && servers.length > 0) {
      for(int i = 0; i < servers.length; i++) {
        op = new OptionBean(servers[i].getName(), servers[i].getName());
        c.addIndexedChild(op);
      }
    }
    return c;
    
  }

  /**
   * Builds 12 minute options in steps of five, 00 to 55. Only i = 0 and 1 (0 and 5 minutes) fall
   * below 10. Their values are 00 and 05, and their labels follow always2digit, for example 05 or
   * 5. No minute is preselected.
   */
  private static ChoiceBean getMinPickerUIBean(String id, boolean always2digit)
  {
    ChoiceBean c = new ChoiceBean(id);
    OptionBean[] mins = new OptionBean[12];
    for(int i = 0; i < 12; i++) {
      if(i*5 < 10) {
        if(always2digit)
          mins[i] = new OptionBean("0"+i*5, "0"+i*5);
        else
          mins[i] = new OptionBean("0"+i*5, i*5+"");
      } else {
        mins[i] = new OptionBean(i*5+"");
      }
      c.addIndexedChild(mins[i]);
    }
    
    return c;
  }

  /**
   * Builds the radio group d_method<id> for one destination slot, with a button only for each
   * method that has servers. Each button's value is a panel prefix plus the slot, for example
   * d_fax2, which is also the id of the panel it shows. Its own id is d_method plus that value,
   * the id the remove and enable/disable scripts look up. With no button at all, including when
   * there is no delivery service, a message takes the group's place.
   */
  private static UINode getDeliveryMethodPickerUIBean(HttpServletRequest req, int id)
  {
    StackLayoutBean body = new StackLayoutBean();

    RadioButtonBean bt = null;
    int cnt = 0;
    if(ScheduleServlet.getDeliveryService() != null) {
        if(ScheduleServlet.getDeliveryService().getEmailServerNames().length > 0) {
            bt = 
              new RadioButtonBean("d_method"+id, NLSUtils.getString(req, "SMTP_EMAIL", "Email"));
            bt.setValue("d_email"+id);
            bt.setID("d_methodd_email"+id);
            bt.setOnClick(generateDeliveryHideShowScript("d_email", id));
            body.addIndexedChild(bt);
            cnt++;
        }
	CUPSServerData[] servers = GlobalContext.getConfigProvider().getCUPSConfig().getServers();

        // Printer is offered when there are direct printers or CUPS servers, because the group
        // picker lists both kinds.
        if(ScheduleServlet.getDeliveryService().getPrinterNames().length > 0 || (servers != null && servers.length > 0)) {
            bt = 
              new RadioButtonBean("d_method"+id, NLSUtils.getString(req, "IPP_PRINTER", "Printer"));
            bt.setValue("d_printer"+id);
            bt.setID("d_methodd_printer"+id);
            bt.setOnClick(generateDeliveryHideShowScript("d_printer", id));
            body.addIndexedChild(bt);
            cnt++;
        }

        if(ScheduleServlet.getDeliveryService().getFaxServerNames().length > 0) {
            bt = 
              new RadioButtonBean("d_method"+id, NLSUtils.getString(req, "IPP_FAX", "Fax"));
            bt.setValue("d_fax"+id);
            bt.setID("d_methodd_fax"+id);
            bt.setOnClick(generateDeliveryHideShowScript("d_fax", id));
            body.addIndexedChild(bt);
            cnt++;
        }
        if(ScheduleServlet.getDeliveryService().getFTPServerNames().length > 0) {
            bt = 
              new RadioButtonBean("d_method"+id, NLSUtils.getString(req, "FTP", "FTP"));
            bt.setValue("d_ftp"+id);
            bt.setID("d_methodd_ftp"+id);
            bt.setOnClick(generateDeliveryHideShowScript("d_ftp", id));
            body.addIndexedChild(bt);
            cnt++;
        }
        if(ScheduleServlet.getDeliveryService().getWebDAVServerNames().length > 0) {
            bt = 
              new RadioButtonBean("d_method"+id, NLSUtils.getString(req, "WEB_FOLDER", "Web Folder"));
            bt.setValue("d_webdav"+id);
            bt.setID("d_methodd_webdav"+id);
            bt.setOnClick(generateDeliveryHideShowScript("d_webdav", id));
            body.addIndexedChild(bt);
            cnt++;
        }
    }
    // cnt counts the buttons added above. Zero means this slot has no delivery method to choose.
    if(cnt == 0) {
        FlowLayoutBean f = new FlowLayoutBean();
        f.addIndexedChild(new SpacerBean(10, 1));
        f.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "NO_SERVER_AVAILABLE", "No server available for delivery. "), 
                                             "OraFieldText"));
        body.addIndexedChild(f);
    }
    
    return body;
  }

  /**
   * Returns the onclick script that hides all five method panels of slot id and then shows
   * target+id, so exactly one stays visible. For target d_fax and id 1 it sets d_email1, d_fax1,
   * d_printer1, d_ftp1 and d_webdav1 to none, then d_fax1 to block. Every slot builds all five
   * panels, so each lookup finds its element.
   */
  private static String generateDeliveryHideShowScript(String target, int id)
  {
    StringBuffer buf  = new StringBuffer();

    buf.append("document.getElementById('");
    buf.append("d_email").append(id);
    buf.append("').style.display='none';");

    buf.append("document.getElementById('");
    buf.append("d_fax").append(id);
    buf.append("').style.display='none';");

    buf.append("document.getElementById('");
    buf.append("d_printer").append(id);
    buf.append("').style.display='none';");

    buf.append("document.getElementById('");
    buf.append("d_ftp").append(id);
    buf.append("').style.display='none';");

    buf.append("document.getElementById('");
    buf.append("d_webdav").append(id);
    buf.append("').style.display='none';");

    buf.append("document.getElementById('");
    buf.append(target).append(id);
    buf.append("').style.display='block';");
    
    return buf.toString();
  }

  /**
   * Returns a script that sets each of the four schedule panels to block when its id equals the
   * argument, and to none otherwise. With sched_repeating_weekly, only the weekly panel shows. The
   * four ids are the div ids built by the run-immediate, run-once, weekly and monthly builders.
   */
  private static String generateScheduleHideShowScript(String id)
  {
    StringBuffer buf  = new StringBuffer();

    buf.append("document.getElementById('");
    buf.append("sched_simple_immediate");
    buf.append("').style.display='");
    if("sched_simple_immediate".equals(id)) 
      buf.append("block");
    else
      buf.append("none");
    buf.append("';");

    buf.append("document.getElementById('");
    buf.append("sched_simple_run_at");
    buf.append("').style.display='");
    if("sched_simple_run_at".equals(id)) 
      buf.append("block");
    else
      buf.append("none");
    buf.append("';");

    buf.append("document.getElementById('");
    buf.append("sched_repeating_weekly");
    buf.append("').style.display='");
    if("sched_repeating_weekly".equals(id)) 
      buf.append("block");
    else
      buf.append("none");
    buf.append("';");

    buf.append("document.getElementById('");
    buf.append("sched_repeating_monthly");
    buf.append("').style.display='");
    if("sched_repeating_monthly".equals(id)) 
      buf.append("block");
    else
      buf.append("none");
    buf.append("';");

    return buf.toString();
  }

  /**
   * Onclick script for Add Destination. It scans slot areas 0 to 4, shows the first hidden one,
   * then renumbers the headers. Returning false from the handler stops the button's default
   * action. With all five already visible nothing is shown, and the renumbering hides the button
   * in that state.
   */
  private static String generateAddDeliveryPickerScript(HttpServletRequest req)
  {
    StringBuffer buf  = new StringBuffer();
    
    buf.append("var i=0;");
    buf.append("for(i=0;i<");
    buf.append(5);
    buf.append(";i++){");
    buf.append("if (document.getElementById('");
    buf.append("d_method_area");
    buf.append("'+i).style.display=='none') {");
    buf.append("document.getElementById('");
    buf.append("d_method_area");
    buf.append("'+i).style.display='block';break;}}");
    buf.append(generateRenameTitleText(req));
    buf.append("return false;");
    
    return buf.toString();
  }

  /**
   * Shows slot area target and renumbers the headers. The bursting script uses it to bring slot 0
   * back when bursting is turned off.
   */
  private static String generateAddDeliveryPickerScript(HttpServletRequest req, int target)
  {
    StringBuffer buf  = new StringBuffer();
    
    buf.append("document.getElementById('");
    buf.append("d_method_area").append(target);
    buf.append("').style.display='block';");
    buf.append(generateRenameTitleText(req));
    return buf.toString();
  }

  /**
   * Returns a script that sets the value of the save_output element to on when b is true and to
   * off otherwise.
   */
  private static String generateChangeSaveOutputOptionScript(boolean b)
  {
    StringBuffer buf  = new StringBuffer();
    buf.append("document.getElementById('");
    buf.append("save_output");
    buf.append("').value='");
    if(b) 
      buf.append("on");
    else
      buf.append("off");
    buf.append("';");
    return buf.toString();
  }

  /**
   * Builds the page's onload script. It first loads the user profile. Then, for each of the five
   * slots, it disables copies, side, tray and page range unless COMPATIBLE_MODE_5_6_2 is on, so
   * those stay off until a printer that allows them is picked. When the profile holds a method for
   * a slot, the saved values are written into that method's fields, already URL-decoded and
   * escaped by getUserProfileValue for the quoted script strings.
   */
  public static String generateSchedulerOnloadScript(HttpServletRequest req)
  {
    
    //set user profile values for intialization of pre-saved data
    loadUserProfileValues();
  
    StringBuffer buf  = new StringBuffer();
    // Five is the slot count built by getScheduleUI, and the profile keys end in the same 0 to 4
    // index.
    for(int i = 0; i < 5; i++) {
      if(GlobalContext.getProperty("COMPATIBLE_MODE_5_6_2")==null || !GlobalContext.getProperty("COMPATIBLE_MODE_5_6_2").equals("on")) { 
        buf.append("document.getElementById('");
        buf.append("d_printer").append("d_copy").append(i);
        buf.append("').disabled=true;");
        buf.append("document.getElementById('");
        buf.append("d_printer").append("d_side").append(i);
        buf.append("').disabled=true;");   
        buf.append("document.getElementById('");
        buf.append("d_printer").append("d_tray").append(i);
        buf.append("').disabled=true;");
        buf.append("document.getElementById('");
        buf.append("d_printer").append("d_pranges").append(i);
        buf.append("').disabled=true;"); 
      }

      String method = getUserProfileValue("d_method" + i);

      // A missing or empty method, or d_none, leaves that slot's fields as rendered.
      if(method != null && method.length() != 0 && !("d_none".equals(method))) {

            // The saved method is a radio value such as d_email0, so a prefix test chooses the
            // panel. Element ids join panel, field and slot: d_email + d_to + 0 gives
            // d_emaild_to0, the id set in getEmailDeliveryUIContainer.
            if(method.startsWith("d_email")) {

                buf.append("document.getElementById('");
                buf.append("d_email").append("d_to").append(i);
                buf.append("').value='");
                buf.append(getUserProfileValue("d_emaild_to" + i));
                buf.append("';");

                // CC, BCC and Reply-To are written only when they were saved. Subject and body
                // fall back to an empty string so the field is cleared either way.
                if(getUserProfileValue("d_emaild_cc" + i) != null) {
                  buf.append("document.getElementById('");
                  buf.append("d_email").append("d_cc").append(i);
                  buf.append("').value='");
                  buf.append(getUserProfileValue("d_emaild_cc" + i));
                  buf.append("';");
                }
                                
                if(getUserProfileValue("d_emaild_bcc" + i) != null) {
                  buf.append("document.getElementById('");
                  buf.append("d_email").append("d_bcc").append(i);
                  buf.append("').value='");
                  buf.append(getUserProfileValue("d_emaild_bcc" + i));
                  buf.append("';");
                }
                                
                if(getUserProfileValue("d_emaild_replyto" + i) != null) {
                  buf.append("document.getElementById('");
                  buf.append("d_email").append("d_replyto").append(i);
                  buf.append("').value='");
                  buf.append(getUserProfileValue("d_emaild_replyto" + i));
                  buf.append("';");
                }
                                
                buf.append("document.getElementById('");
                buf.append("d_email").append("d_subject").append(i);
                buf.append("').value='");
                buf.append(getUserProfileValue("d_emaild_subject" + i) == null ? "" : getUserProfileValue("d_emaild_subject" + i));
                buf.append("';");

                buf.append("document.getElementById('");
                buf.append("d_email").append("d_body").append(i);
                buf.append("').value='");
                buf.append(getUserProfileValue("d_emaild_body" + i) == null ? "" : getUserProfileValue("d_emaild_body" + i));
                buf.append("';");
            }
            else if(method.startsWith("d_fax")) {
                buf.append("document.getElementById('");
                buf.append("d_fax").append("d_server").append(i);
                buf.append("').value='");
                buf.append(getUserProfileValue("d_faxd_server" + i));
                buf.append("';");

                buf.append("document.getElementById('");
                buf.append("d_fax").append("d_number").append(i);
                buf.append("').value='");
                buf.append(getUserProfileValue("d_faxd_number" + i));
                buf.append("';");
            }
            else if(method.startsWith("d_printer")) {
                buf.append("document.getElementById('");
                buf.append("d_printer").append("d_p_gname").append(i);
                buf.append("').value='");
                buf.append(getUserProfileValue("d_printerd_p_gname" + i));
                buf.append("';");

                buf.append("document.getElementById('");
                buf.append("d_printer").append("d_p_name").append(i);                        
                buf.append("').value='");
                buf.append(getUserProfileValue("d_printerd_p_name" + i));
                buf.append("';");
            }
            else if(method.startsWith("d_ftp")) {
                buf.append("document.getElementById('");
                buf.append("d_ftp").append("d_server").append(i);                        
                buf.append("').value='");
                buf.append(getUserProfileValue("d_ftpd_server" + i));
                buf.append("';");

                buf.append("document.getElementById('");
                buf.append("d_ftp").append("d_username").append(i);
                buf.append("').value='");
                buf.append(getUserProfileValue("d_ftpd_username" + i) );
                buf.append("';");
                                
                buf.append("document.getElementById('");
                buf.append("d_ftp").append("d_password").append(i);
                buf.append("').value='");
                buf.append(getUserProfileValue("d_ftpd_password" + i));
                buf.append("';");
                                
                buf.append("document.getElementById('");
                buf.append("d_ftp").append("d_to").append(i);
                buf.append("').value='");
                buf.append(getUserProfileValue("d_ftpd_to" + i));
                buf.append("';");
            }
            else if(method.startsWith("d_webdav")) {
                buf.append("document.getElementById('");
                buf.append("d_webdav").append("d_server").append(i);
                buf.append("').value='");
                buf.append(getUserProfileValue("d_webdavd_server" + i));
                buf.append("';");

                // WebDAV credentials are optional, so they are written only when the profile has
                // them.
                if(getUserProfileValue("d_webdavd_username" + i) != null) {
                  buf.append("document.getElementById('");
                  buf.append("d_webdav").append("d_username").append(i);
                  buf.append("').value='");
                  buf.append(getUserProfileValue("d_webdavd_username" + i) );
                  buf.append("';");
                }
                                
                if(getUserProfileValue("d_webdavd_password" + i) != null) {
                  buf.append("document.getElementById('");
                  buf.append("d_webdav").append("d_password").append(i);
                  buf.append("').value='");
                  buf.append(getUserProfileValue("d_webdavd_password" + i) );
                  buf.append("';");
                }
                                
                buf.append("document.getElementById('");
                buf.append("d_webdav").append("d_to").append(i);
                buf.append("').value='");
                buf.append(getUserProfileValue("d_webdavd_to" + i));
                buf.append("';");
            }
        }
     }

    return buf.toString();
  }

  /**
    * for pre-entering user saved information during onload event
    * initialize m_xdoProfileService
    **/
  private static void loadUserProfileValues() {
 
     // The first call only gets the service from the factory and does not call loadProfile. Each
     // later call reloads the profile into the same shared instance. A failed reload is only
     // logged, at statement level.
     if(m_xdoProfileService  == null) {
        m_xdoProfileService  = XdoProfileServiceFactory.getInstance();
     }
     else {
       try {
          m_xdoProfileService.loadProfile();           
       } catch (IOException e) {
         Logger.log(e.getMessage(), Logger.STATEMENT);
       }
     }
  }

  /**
   * Returns the stored value for key, URL-decoded as UTF-8 and escaped for a single-quoted script
   * string, or null when the key is absent. The service is created on first use. Any exception
   * from lookup, decoding or escaping is logged and also gives null, so callers treat a failure
   * like a missing key.
   */
  private static String getUserProfileValue(String key) {
     String userProfileValue = null;

     if(m_xdoProfileService == null) {
        loadUserProfileValues();
     }
     try {
         // The value is fetched twice: once for the null test and once to decode.
         if(m_xdoProfileService.getValue(key) != null) {
            // the value is written into a single-quoted JavaScript string
            userProfileValue = escapeJavaScript(URLDecoder.decode(m_xdoProfileService.getValue(key), "UTF-8"));
         }
     }
     catch(Exception e) {
       Logger.log(e.getMessage(), Logger.EXCEPTION);
     }
  
     return userProfileValue;
  }

  /**
   * Escapes value for use inside a JavaScript string literal. Backslash, both quote kinds, CR and
   * LF get backslash escapes, and < and > become \x3C and \x3E so the text cannot close an
   * enclosing script element. For it's <b> the result is it\'s \x3Cb\x3E. value must be non-null.
   */
  private static String escapeJavaScript(String value) {
     StringBuffer buf = new StringBuffer();
     for(int i = 0; i < value.length(); i++) {
       char ch = value.charAt(i);
       switch(ch) {
         case '\\': buf.append("\\\\"); break;
         case '\'': buf.append("\\'"); break;
         case '"': buf.append("\\\""); break;
         case '\n': buf.append("\\n"); break;
         case '\r': buf.append("\\r"); break;
         case '<': buf.append("\\x3C"); break;
         case '>': buf.append("\\x3E"); break;
         default: buf.append(ch);
       }
     }
     return buf.toString();
  }

  /**
   * Returns a script that renumbers the visible destination headers. The first loop counts visible
   * areas. The second labels them in slot order: Destination when exactly one is visible,
   * otherwise Destination 1, Destination 2 and so on. With areas 0 and 3 visible, cnt is 2 and
   * they become Destination 1 and Destination 2. The add button is hidden when all five are
   * visible and shown otherwise.
   */
  private static String generateRenameTitleText(HttpServletRequest req) 
  {
    StringBuffer buf  = new StringBuffer();
    buf.append("var i=0; var cnt=0; var n=1;");
    buf.append("for(i=0;i<").append(5).append(";i++)");
    buf.append("{");
    buf.append("if (document.getElementById('");
    buf.append("d_method_area");
    buf.append("'+i).style.display=='block') ");
    buf.append("{");
    buf.append("cnt++;");
    buf.append("}");
    buf.append("}");

    buf.append("for(i=0;i<").append(5).append(";i++)");
    buf.append("{");
    buf.append("if (document.getElementById('");
    buf.append("d_method_area");
    buf.append("'+i).style.display=='block') ");
    buf.append("{");
    buf.append("if (cnt==1)");
    buf.append("{");
    buf.append("document.getElementById('");
    buf.append("d_header");
    buf.append("'+i).innerHTML='"+NLSUtils.getString(req, "DELIVERY_DESTINATION_HEADER", "Destination")+"'; ");
    buf.append("}");
    buf.append("else");
    buf.append("{");
    buf.append("document.getElementById('");
    buf.append("d_header");
    buf.append("'+i).innerHTML='"+NLSUtils.getString(req, "DELIVERY_DESTINATION_HEADER", "Destination")+" ' + n; ");
    buf.append("}");
    buf.append("n++;");
    buf.append("}");
    buf.append("}");

    buf.append("if (cnt==").append(5).append(")");
    buf.append("{");
    buf.append("document.getElementById('");
    buf.append("d_add_button");
    buf.append("').style.display='none'; ");
    buf.append("}");
    buf.append("else ");
    buf.append("{");
    buf.append("document.getElementById('");
    buf.append("d_add_button");
    buf.append("').style.display='block'; ");
    buf.append("}");

    return buf.toString();
  }

  /**
   * Onclick for the Burst Report checkbox. When checked, it runs the remove script for all five
   * slots, hides the add button, shows the bursting note and the hint element, hides the format
   * element, and turns off save output and save data, in line with the note that delivery belongs
   * in the bursting configuration. When unchecked, it hides the note, shows the add button,
   * reopens slot 0, shows format and hides hint.
   */
  private static String generateBurstingCheckboxScript(HttpServletRequest req)
  {
    StringBuffer buf  = new StringBuffer();
    buf.append("if (document.getElementById('");
    buf.append("is_bursting");
    buf.append("').checked==true) ");
    buf.append("{");

    for(int i = 0; i < 5; i++) {
      buf.append(generateDeleteDeliveryPickerScript(req, i));
    }

    // Each remove script ends by renumbering, and with no slot visible that shows the add button
    // again. That is why hiding the button has to come after the loop.
    buf.append("; document.getElementById('");
    buf.append("d_add_button");
    buf.append("').style.display='none'; ");

    buf.append("; document.getElementById('");
    buf.append("bnote");
    buf.append("').style.display='block'; ");
    
    buf.append("; document.getElementById('");
    buf.append("format");
    buf.append("').style.display='none'; ");

    buf.append("; document.getElementById('");
    buf.append("hint");
    buf.append("').style.display='block'; ");

    buf.append("document.getElementById('");
    buf.append("save_output");
    buf.append("').value = 'off'; ");

    buf.append("document.getElementById('");
    buf.append("save_output");
    buf.append("').checked = false; ");

    buf.append("document.getElementById('");
    buf.append("save_data");
    buf.append("').checked = false; ");

    buf.append("}");

    buf.append("else");
    buf.append("{");
    buf.append("; document.getElementById('");
    buf.append("bnote");
    buf.append("').style.display='none'; ");

    buf.append("; document.getElementById('");
    buf.append("d_add_button");
    buf.append("').style.display='block'; ");
    buf.append(generateAddDeliveryPickerScript(req, 0));

    buf.append("; document.getElementById('");
    buf.append("format");
    buf.append("').style.display='block'; ");

    buf.append("; document.getElementById('");
    buf.append("hint");
    buf.append("').style.display='none'; ");
    buf.append("}");

    return buf.toString();
  }

  /**
   * Copies the checked state of the save_output_ui checkbox into the value of the save_output
   * element, as on or off.
   */
  private static String generateSaveOutputCheckboxScript()
  {
    StringBuffer buf  = new StringBuffer();
    buf.append("if (document.getElementById('");
    buf.append("save_output_ui");
    buf.append("').checked==true) ");
    buf.append("{");
    buf.append("document.getElementById('");
    buf.append("save_output");
    buf.append("').value = 'on'; ");
    buf.append("}");
    buf.append("else");
    buf.append("{");
    buf.append("document.getElementById('");
    buf.append("save_output");
    buf.append("').value = 'off'; ");
    buf.append("}");

    return buf.toString();
  }

  /**
   * Remove script for one slot. It hides the slot's area, renumbers the remaining headers, then
   * for each method radio that exists unchecks it and hides its panel, so a slot that is added
   * again opens with no method chosen. The null checks are needed because radios are built only
   * for methods that have servers.
   */
  private static String generateDeleteDeliveryPickerScript(HttpServletRequest req, int target)
  {
    StringBuffer buf  = new StringBuffer();
    
    buf.append("document.getElementById('");
    buf.append("d_method_area").append(target);
    buf.append("').style.display='none';");
    
    buf.append(generateRenameTitleText(req));
    
    //e-mail

    buf.append("if (document.getElementById('");
    buf.append("d_method").append("d_email").append(target);
    buf.append("')!= null)");
    buf.append('{');
    buf.append("document.getElementById('");
    buf.append("d_method").append("d_email").append(target);
    buf.append("').checked = false;");
    buf.append("document.getElementById('");
    buf.append("d_email"+target);
    buf.append("').style.display='none';");
    buf.append('}');
        
    // fax

    buf.append("if (document.getElementById('");
    buf.append("d_method").append("d_fax").append(target);
    buf.append("')!= null)");
    buf.append('{');
    buf.append("document.getElementById('");
    buf.append("d_method").append("d_fax").append(target);
    buf.append("').checked = false;");
    buf.append("document.getElementById('");
    buf.append("d_fax"+target);
    buf.append("').style.display='none';");
    buf.append('}');   
 
    // ftp
    buf.append("if (document.getElementById('");
    buf.append("d_method").append("d_ftp").append(target);
    buf.append("')!= null)");
    buf.append('{');
    buf.append("document.getElementById('");
    buf.append("d_method").append("d_ftp").append(target);
    buf.append("').checked = false;");
    buf.append("document.getElementById('");
    buf.append("d_ftp"+target);
    buf.append("').style.display='none';");
    buf.append('}');
   
    // printer
    buf.append("if (document.getElementById('");
    buf.append("d_method").append("d_printer").append(target);
    buf.append("')!= null)");
    buf.append('{');
    buf.append("document.getElementById('");
    buf.append("d_method").append("d_printer").append(target);
    buf.append("').checked = false;");
    buf.append("document.getElementById('");
    buf.append("d_printer"+target);
    buf.append("').style.display='none';");
    buf.append('}');  
     
    // WebDAV 

    buf.append("if (document.getElementById('");
    buf.append("d_method").append("d_webdav").append(target);
    buf.append("')!= null)");
    buf.append('{');
    buf.append("document.getElementById('");
    buf.append("d_method").append("d_webdav").append(target);
    buf.append("').checked = false;");
    buf.append("document.getElementById('");
    buf.append("d_webdav"+target);
    buf.append("').style.display='none';");
    buf.append('}');

    return buf.toString();
  }
  
  /**
   * Public entry points that disable or enable the printer and fax method radios in every slot.
   */
  public static String generateDisableFaxAndPrinterScript() {

      return generateEnableDisableFaxAndPrinterScript("true");
  }

  public static String generateEnableFaxAndPrinterScript() {
  
      return generateEnableDisableFaxAndPrinterScript("false");
  }

  /**
   * Builds disabled=<value> assignments for d_methodd_printer<i> and d_methodd_fax<i>, for i from
   * 0 to 4. The argument is written into the script as given, so it must be the text true or
   * false.
   */
  static String generateEnableDisableFaxAndPrinterScript(String disabled) {

      StringBuffer buf  = new StringBuffer();
      for(int i =0; i < 5; i++) {
          buf.append("document.getElementById('");
            buf.append("d_method").append("d_printer").append(i);
            buf.append("').disabled=").append(disabled);
            buf.append(";");

          buf.append("document.getElementById('");
            buf.append("d_method").append("d_fax").append(i);
            buf.append("').disabled=").append(disabled);
            buf.append(";");
      }

      return buf.toString();
  }

  /**
   * Returns the group picker's onchange script, or an empty string without a delivery service. For
   * direct, the script refills the printer list with the direct printer names as label and value
   * and, unless COMPATIBLE_MODE_5_6_2 is on, resets and disables copies, side, tray and pages.
   * Each CUPS server adds an else-if branch that lists its printers by name with the URI as value
   * and enables those options. Names are fixed into the script when the page is rendered.
   */
  private static String generateRefreshPrinterListScript(String serverListId, String printerListId, String id)
  {
    if(ScheduleServlet.getDeliveryService() == null) 
       return "";
    StringBuffer buf  = new StringBuffer();
    CUPSServerData[] servers = 
     GlobalContext.getConfigProvider().getCUPSConfig().getServers();

    String[] directPrinters = 
       ScheduleServlet.getDeliveryService().getPrinterNames();

    // choosen holds the value of the selected group option: direct or a CUPS server name.
    buf.append("var choosen = document.getElementById('");
    buf.append(serverListId);
    buf.append("').options[document.getElementById('");
    buf.append(serverListId);
    buf.append("').selectedIndex].value;");
    buf.append("var plist = document.getElementById('");
    buf.append(printerListId);
    buf.append("'); ");

    buf.append("if (choosen == '");
    buf.append("direct");
    buf.append("') ");
    buf.append("{ ");
    // Setting options.length to 0 empties the list, so the new Option entries appended after it
    // replace the old ones instead of adding to them.
    buf.append("plist.options.length = 0; ");

    for(int i = 0; i < directPrinters.length; i++) {

       buf.append("plist.options[plist.options.length] = new Option('");
       buf.append(directPrinters[i]);
       buf.append("', '");
       buf.append(directPrinters[i]);
       buf.append("');");
    }
   
    // In the default mode, direct printers start with 1 copy, the first side and tray options and
    // no page range, all disabled. Picking a printer then lets generateRefreshPrinterPropertyList
    // enable what that printer allows.
    if(GlobalContext.getProperty("COMPATIBLE_MODE_5_6_2") == null || !GlobalContext.getProperty("COMPATIBLE_MODE_5_6_2").equals("on")) {
        buf.append("document.getElementById('");
        buf.append("d_printer").append("d_copy").append(id);
        buf.append("').value='1';");

        buf.append("document.getElementById('");
        buf.append("d_printer").append("d_copy").append(id);
        buf.append("').disabled=true;");
        buf.append("document.getElementById('");
        buf.append("d_printer").append("d_side").append(id);
        buf.append("').selectedIndex = 0;");
        buf.append("document.getElementById('");
        buf.append("d_printer").append("d_side").append(id);
        buf.append("').disabled=true;");
        buf.append("document.getElementById('");
        buf.append("d_printer").append("d_tray").append(id);
        buf.append("').selectedIndex = 0;");
        buf.append("document.getElementById('");
        buf.append("d_printer").append("d_tray").append(id);
        buf.append("').disabled=true;");
        buf.append("document.getElementById('");
        buf.append("d_printer").append("d_pranges").append(id);
        buf.append("').value='';");
        buf.append("document.getElementById('");
        buf.append("d_printer").append("d_pranges").append(id);
        buf.append("').disabled=true;");
    }
    
    buf.append("} ");

    // Each CUPS server becomes one else-if branch comparing choosen with its name. With no servers
    // the script ends after the direct branch.
    for(int i = 0; servers != null && i < servers.length; i++) {
      buf.append("else if (choosen == '");
      buf.append(servers[i].getName());
      buf.append("') ");
      buf.append("{ ");
      buf.append("plist.options.length = 0; ");
      // A server without a printer list still gets its branch, which only empties the list and
      // enables the options.
      if(servers[i].getPrinters() != null) {
        for(int j = 0; j < servers[i].getPrinters().length; j++) {

          buf.append("plist.options[plist.options.length] = new Option('");
          buf.append(servers[i].getPrinters()[j].getName());
          buf.append("', '");
          buf.append(servers[i].getPrinters()[j].getURI());
          buf.append("');");
        }
      }
      if(GlobalContext.getProperty("COMPATIBLE_MODE_5_6_2") == null || !GlobalContext.getProperty("COMPATIBLE_MODE_5_6_2").equals("on")) {
          buf.append("document.getElementById('");
          buf.append("d_printer").append("d_copy").append(id);
          buf.append("').disabled=false;");
          buf.append("document.getElementById('");
          buf.append("d_printer").append("d_side").append(id);
          buf.append("').disabled=false;");
          buf.append("document.getElementById('");
          buf.append("d_printer").append("d_tray").append(id);
          buf.append("').disabled=false;");
          buf.append("document.getElementById('");
          buf.append("d_printer").append("d_pranges").append(id);
          buf.append("').disabled=false;");
      }
      buf.append("} ");
    }
    
    return buf.toString();
  }
  
  /**
   * Entry point that builds the whole scheduling form, posting to /servlet/scheduler under the
   * context path. report_url is required: when it is missing or empty, the request is forwarded to
   * /error.jsp with an errormsg attribute and null is returned, so callers must stop rendering on
   * null. needSchedule chooses between the full job property, notification and time sections and
   * hidden defaults that run the job at once. The five-slot delivery section is built in both
   * cases.
   */
  public static UINode getScheduleUI(HttpServletRequest req, 
                                     HttpServletResponse res, 
                                     ServletConfig config, 
                                     ReportContext ctx,  
                                     HttpReportRequest rreq, 
                                     boolean needSchedule)
  {
    //main container 
    TableLayoutBean table = null;
    RowLayoutBean row = null;
    CellFormatBean leftCell = null;
    CellFormatBean rightCell = null;

    StackLayoutBean leftCellContent = null;
    StackLayoutBean rightCellContent = null;
    
    HeaderBean hdr = null;

    FormBean form = new FormBean("form1");
    form.setName("form1");
    form.setID("form1");
 

    // set destination
    form.setDestination(req.getContextPath()+"/servlet/scheduler");

    form.addIndexedChild(new FormValueBean("submitted", "true"));
    form.setMethod("POST");

    String reportUrl = null;

    if(req.getParameter("report_url") != null && 
       req.getParameter("report_url").length() > 0) {
      reportUrl = req.getParameter("report_url");
    } else {

      try {
        req.setAttribute("errormsg", "Report URL is not specified.");

        RequestDispatcher dispatcher = req.getRequestDispatcher("/error.jsp");

        // A failed forward is only logged, and null is returned either way.
        dispatcher.forward(req, res);
      } catch (Exception e) {
        Logger.log("Report URL not specified. Failed to redirect to error.jsp.", Logger.EXCEPTION);
      }

      return null;
    }

    // _xschurl and _report_set are copied from the request as received, so they go back unchanged
    // in the post.
    form.addIndexedChild(new FormValueBean("report_url", reportUrl));
    form.addIndexedChild(new FormValueBean("_xschurl", req.getParameter("_xschurl")));
    form.addIndexedChild(new FormValueBean("_report_set", req.getParameter("_report_set")));
    form.addIndexedChild(new FormValueBean("mode", "schedule"));

    form.addIndexedChild(new FormValueBean("_xmode", "0"));

    StackLayoutBean body = new StackLayoutBean();
  
    // Notification is added only when the delivery service has email or HTTP servers.
    // getNotificationUIContainer depends on that check, since it calls the delivery service
    // without testing it for null.
    if(needSchedule) {
      // Job Properties Header START

      //add job defintions 

      hdr = 
        new HeaderBean(NLSUtils.getString(req, "JOB_PROPERTIES", "Job Properties"));

      hdr.addIndexedChild(getGeneralInfoUIContainer(req, JobInfo.getReportName(req.getParameter("report_url")), 
                                                    reportUrl));
      
      body.addIndexedChild(hdr); 
      
      // Job Defnitions Header END

      // Delivery Notification Header START
      // the notification options are shown only if email or HTTP
      // servers are defined for the delivery service

      if(ScheduleServlet.getDeliveryService() != null && (
        (ScheduleServlet.getDeliveryService().getEmailServerNames().length > 0) || 
        (ScheduleServlet.getDeliveryService().getHTTPServerNames().length > 0))) {
        hdr = 
          new HeaderBean(NLSUtils.getString(req, "NOTIFICATION", "Notification"));       
      
        hdr.addIndexedChild(getNotificationUIContainer(req));
        body.addIndexedChild(hdr); 
      }

      // Delivery Notification Header END


    } else {
      // Without the schedule section, the general options are sent as hidden defaults, so the post
      // still carries the job name, the flags, the locale and the time zone.
      body.addIndexedChild(getHiddenGeneralInfoUIContainer(JobInfo.getReportName(req.getParameter("report_url")), req));
    }

    // Job Time Header START
    if(needSchedule) {
      hdr = 
        new HeaderBean(NLSUtils.getString(req, "JOB_RUN_TIME_HEADER", "Time"));
      
      body.addIndexedChild(hdr);

      StackLayoutBean st = new StackLayoutBean();

      StyledTextBean msg = 
      new StyledTextBean(NLSUtils.getString(req, "DATE_TIME_HINT", "Set the date/time based on the server's timezone."), 
                         "OraInlineInfoText");
      st.addIndexedChild(msg);

      // The render time is shown through the request's date formatter, next to the hint that times
      // follow the server's time zone.
      msg = 
      new StyledTextBean(NLSUtils.getString(req, "PAGE_RENDERED", "This page was rendered at {0}", 
         new String[]{UIUtil.getDateFormatter(req).format(new Date(), 30)}), 
         "OraInlineInfoText");
      st.addIndexedChild(msg);

      table = new TableLayoutBean();
      hdr.addIndexedChild(table);    

      table.setCellPadding(2);
      table.setCellSpacing(2);
      table.setWidth("90%");

      row = new RowLayoutBean();

      leftCell = new CellFormatBean();
      leftCell.setColumnSpan(2);
      leftCell.addIndexedChild(st);

      row.addIndexedChild(leftCell);

      table.addIndexedChild(row);  
       
      row = new RowLayoutBean(); 

      leftCell = new CellFormatBean();
      leftCell.setWidth("30%"); 
      leftCell.setVAlign("TOP");
        
      rightCell = new CellFormatBean();
      rightCell.setWidth("70%");
      rightCell.setVAlign("TOP");

      leftCellContent = new StackLayoutBean();
      // All four radios share the name sched_stype, so the posted value is the id of the chosen
      // panel. Run Immediately is preselected to match the only panel that is not hidden at first.
      RadioButtonBean runImmediateButton =
        new RadioButtonBean("sched_stype", NLSUtils.getString(req, "RUN_JOB_IMMEDIATELY", "Run Immediately"));

      //default is to run the job immediately
      runImmediateButton.setSelected(true);
      runImmediateButton.setValue("sched_simple_immediate");
      runImmediateButton.setOnClick(generateScheduleHideShowScript("sched_simple_immediate"));
      
      RadioButtonBean runAtButton =
        new RadioButtonBean("sched_stype", NLSUtils.getString(req, "RUN_JOB_ONCE", "Run Once"));
      runAtButton.setValue("sched_simple_run_at");
      runAtButton.setOnClick(generateScheduleHideShowScript("sched_simple_run_at"));
 
      RadioButtonBean repeatingWeeklyButton =
        new RadioButtonBean("sched_stype", NLSUtils.getString(req, "RUN_JOB_DAILY_WEEKLY", "Run Daily/Weekly"));
      repeatingWeeklyButton.setValue("sched_repeating_weekly");
      repeatingWeeklyButton.setOnClick(generateScheduleHideShowScript("sched_repeating_weekly"));

      RadioButtonBean repeatingMonthlyButton =
        new RadioButtonBean("sched_stype", NLSUtils.getString(req, "RUN_JOB_MONTHLY", "Run Monthly"));
      repeatingMonthlyButton.setValue("sched_repeating_monthly");
      repeatingMonthlyButton.setOnClick(generateScheduleHideShowScript("sched_repeating_monthly"));

      leftCellContent.addIndexedChild(runImmediateButton);
      leftCellContent.addIndexedChild(runAtButton);
      leftCellContent.addIndexedChild(repeatingWeeklyButton);
      leftCellContent.addIndexedChild(repeatingMonthlyButton);
      
      rightCellContent = new StackLayoutBean();

      rightCellContent.addIndexedChild(getRunImmediateUIContainer());

      rightCellContent.addIndexedChild(getRunAtUIContainer(req));

      rightCellContent.addIndexedChild(getRunWeeklyUIContainer(req));

      rightCellContent.addIndexedChild(getRunMonthlyUIContainer(req));
      
      leftCell.addIndexedChild(leftCellContent);

      rightCell.addIndexedChild(rightCellContent);

      row.addIndexedChild(leftCell);
      row.addIndexedChild(rightCell);

      table.addIndexedChild(row);
    }
    else {
      // Without the time section, sched_stype is fixed to sched_simple_immediate, the same value
      // the preselected radio would send.
      body.addIndexedChild(new FormValueBean("sched_stype", "sched_simple_immediate"));
    }

    TableLayoutBean intab = null;
    TableLayoutBean hdtab = null;
    RowLayoutBean hdrow = null;
    CellFormatBean hdcel = null; 

    StackLayoutBean stack = null;
    StackLayoutBean hdrstack = null;

    HTMLWebBean header = null;

    ButtonBean bt = null;
 
    // Job Delivery Header START
    hdr = 
      new HeaderBean(NLSUtils.getString(req, "JOB_DELIVERY_HEADER", "Delivery"));
    hdrstack = new StackLayoutBean();  

    // Builds five destination slots, the count that the onload, add, rename, bursting and enable
    // scripts also loop over, so changing it means changing the literal 5 in those places too.
    // Each slot is a div d_method_area<i> holding a header row with id d_header<i> and a Remove
    // button, an accent bar, and the method radios beside all five method panels.
    for(int i = 0; i < 5; i++) {
      stack = new StackLayoutBean();
      
      intab = new TableLayoutBean();
      intab.setWidth("100%");
      row = new RowLayoutBean();

      leftCell = new CellFormatBean();
      leftCell.setWidth("100%");
      leftCell.setVAlign("bottom");
      row.addIndexedChild(leftCell);
      intab.addIndexedChild(row);
	
     // <table><tr><td>  
      hdtab = new TableLayoutBean();

      hdrow = new RowLayoutBean();
      hdrow.setVAlign("bottom");    
      hdcel = new CellFormatBean();
      header = new HTMLWebBean("font");
      header.setHTMLAttributeValue("id", "d_header"+i);
      header.setHTMLAttributeValue("class", "OraHeaderSub");
      
      // The header text set here only holds for the first render. The rename script rewrites it
      // from the visible count whenever a slot is added or removed.
      if(i == 0) {
          header.addIndexedChild(NLSUtils.getString(req, "DELIVERY_DESTINATION_HEADER", "Destination"));
      } else {
          header.addIndexedChild(NLSUtils.getString(req, "DELIVERY_DESTINATION_HEADER_WITH_TOKEN", "Destination {0}", new String[]{""+(i+1)}));
      }  
      hdcel.addIndexedChild(header);  
      hdrow.addIndexedChild(hdcel);
      hdcel = new CellFormatBean();
      hdcel.addIndexedChild(SPACER3x1);
      hdrow.addIndexedChild(hdcel);
      hdcel = new CellFormatBean();
      
      bt = 
        new ButtonBean(NLSUtils.getString(req, "REMOVE_BUTTON", "Remove"));
      // Remove is offered in every slot, slot 0 included. Removing all slots leaves only the add
      // button.
      bt.setOnClick(generateDeleteDeliveryPickerScript(req, i));
      hdcel.addIndexedChild(bt);
      hdrow.addIndexedChild(hdcel);
      hdtab.addIndexedChild(hdrow); 
     
      leftCell.addIndexedChild(hdtab);            
      
      //</td></tr></table>

      row = new RowLayoutBean();
      leftCell = new CellFormatBean();
      leftCell.addIndexedChild(SPACER3x1);
      row.addIndexedChild(leftCell);

      leftCell = new CellFormatBean();
      leftCell.setWidth("100%");

      row.addIndexedChild(leftCell);
    
      intab.addIndexedChild(row);
      
      leftCell.addIndexedChild(SPACER3x1);

      row = new RowLayoutBean();
      leftCell = new CellFormatBean();
      leftCell.setWidth("100%");
      leftCell.setStyleClass("OraBGAccentDark");
      row.addIndexedChild(leftCell);
      intab.addIndexedChild(row);
      // The image inside a cell styled OraBGAccentDark forms the bar under the header.
      leftCell.addIndexedChild(new ImageBean(req.getContextPath()
                                             +"/cabo/images/t.gif"));
      stack.addIndexedChild(intab);
      

      // <table><tr><td>
      intab = new TableLayoutBean();
      intab.setCellPadding(2);
      intab.setCellSpacing(2);
      intab.setWidth("100%");

      row = new RowLayoutBean();
      leftCell = new CellFormatBean();

      leftCell.setWidth("20%");
      leftCell.setVAlign("TOP");

      rightCell = new CellFormatBean();
      rightCell.setWidth("80%");
      rightCell.setVAlign("TOP");

      rightCellContent = new StackLayoutBean();
      leftCellContent  = new StackLayoutBean();
     
      leftCellContent.addIndexedChild(getDeliveryMethodPickerUIBean(req, i));
     
      // All five panels are built in every slot, even for methods without a button, because the
      // hide/show script looks each one up by id.
      rightCellContent.addIndexedChild(getEmailDeliveryUIContainer(req, i+""));
      rightCellContent.addIndexedChild(getFaxDeliveryUIContainer(req, i+""));
      rightCellContent.addIndexedChild(getPrinterDeliveryUIContainer(req, i+""));    
      rightCellContent.addIndexedChild(getFTPDeliveryUIContainer(req, i+""));
      rightCellContent.addIndexedChild(getWebDAVDeliveryUIContainer(req, i+""));

      leftCell.addIndexedChild(leftCellContent);

      rightCell.addIndexedChild(rightCellContent);

      row.addIndexedChild(leftCell);
      row.addIndexedChild(rightCell);

      intab.addIndexedChild(row);
      
      stack.addIndexedChild(intab);
      
      HTMLWebBean bean =  new HTMLWebBean("div");
      bean.setHTMLAttributeValue("id", "d_method_area"+i);
      
      // Only slot 0 starts visible, which the add and rename scripts rely on when they test
      // display for block or none.
      if(i == 0) {
          bean.setHTMLAttributeValue("style", "display : block;");
      }
      else { 
          bean.setHTMLAttributeValue("style", "display : none;");
      }
      bean.addIndexedChild(stack);
      
      hdrstack.addIndexedChild(bean);
    }

    table = new TableLayoutBean();
    table.setCellPadding(3);

    row = new RowLayoutBean();

    // The add button sits in a span with id d_add_button, which the rename and bursting scripts
    // show or hide.
    HTMLWebBean bean = new HTMLWebBean("span");
    bean.setHTMLAttributeValue("id", "d_add_button");
    bean.setHTMLAttributeValue("style", "display : block;");
    bt = 
      new ButtonBean(NLSUtils.getString(req, "ADD_DESTINATION_BUTTON", "Add Destination"));

    bt.setOnClick(generateAddDeliveryPickerScript(req));
    bean.addIndexedChild(bt);

    leftCell = new CellFormatBean();
    leftCell.addIndexedChild(bean);
    
    row.addIndexedChild(leftCell);
    
    table.addIndexedChild(row);

    hdrstack.addIndexedChild(table);
    // The bursting note starts hidden, and the bursting checkbox script shows it.
    bean = new HTMLWebBean("span");
    bean.setHTMLAttributeValue("id", "bnote");
    bean.setHTMLAttributeValue("style", "display : none;");
    
    StyledTextBean burstingNote =
      new StyledTextBean(NLSUtils.getString(req, "DELIVERY_NOTE_FOR_BURSTING", "Delivery definition should be defined in the bursting configuration if you burst the report."), 
                                                          "OraFieldText");
    
    bean.addIndexedChild(burstingNote);
    hdrstack.addIndexedChild(bean);

    TableLayoutBean gtab = null;
    RowLayoutBean grow = null;
    CellFormatBean gcel = null;
    
    gtab = new TableLayoutBean();
    gtab.setWidth("90%");               
    grow = new RowLayoutBean();       
    gcel = new CellFormatBean();
    gcel.addIndexedChild(hdrstack);

    grow.addIndexedChild(gcel);
    gtab.addIndexedChild(grow);

    hdr.addIndexedChild(gtab);
    
    body.addIndexedChild(hdr);       
    
    form.addIndexedChild(body);   

    return form; 
  } 

  /**
   * Returns a message with a History link when jobs already exist for this user and report, and
   * otherwise a 1x1 spacer, so callers always get a node. Jobs are grouped as username|report URL,
   * for example user1|/r/a.xdo, and any status found under that group counts. When the user or
   * report_url is null, no lookup is made.
   */
  public static UINode getMessage(HttpServletRequest req)
  {
    //check to see if the same job exists for the same report
    String username = ScheduleServlet.getUsername(req);
    String reportURL = req.getParameter("report_url");
    String jobgroup = null;
    UINode node = null;
    if(username != null && reportURL != null) {
        //job group name is username|report URL
        jobgroup = username + '|' + reportURL;

        List status = 
            ScheduleServlet.getSchedulingService().getStatuses(null, jobgroup);
    
        if(status != null && status.size() > 0) {
            FlowLayoutBean f = new FlowLayoutBean();
            f.addIndexedChild(new StyledTextBean(NLSUtils.getString(req, "SCHEDULE_EXISTS_MSG", "This report has already been scheduled. "), 
                                                 "OraFieldText"));
            // The link opens /servlet/report with h=1, and r set to the report URL encoded by
            // DeliveryUtil.encodeDirectoryName in UTF-8.
            f.addIndexedChild(new LinkBean(NLSUtils.getString(req, "REPORT_HISTORY", "History"), req.getContextPath()+"/servlet/report?h=1&r="+oracle.xdo.delivery.DeliveryUtil.encodeDirectoryName(reportURL, "UTF-8")));
            node = f;
        }
    }
    if(node == null) node = new SpacerBean(1,1);

    return node;
  }

  /**
   * A select named job_locale that lists the available locales by display name and posts each
   * locale's string form. The selected value is defaultLocale, which getGeneralInfoUIContainer
   * takes from the session's _xl, or the JVM default locale when that is null.
   */
  private static UINode getLocalePickerUIBean(HttpServletRequest req, String defaultLocale)
  {
    ChoiceBean localeBean = new ChoiceBean();
    localeBean.setName("job_locale");

    String selectedLocale = defaultLocale;

    if ( selectedLocale == null )
      selectedLocale = Locale.getDefault().toString();

      localeBean.setSelectedValue(selectedLocale);

      IPGLocale[] locales = IPGLocale.getAvailableLocales(req);

      for( int j = 0; j < locales.length; j++ )
      {
        localeBean.addOption(locales[j].getDisplayName(), locales[j].toString());
      }

    return localeBean;
  }

  /**
   * Delegates to TimeZoneUtil. getGeneralInfoUIContainer passes the session's _xtz as the default
   * id.
   */
  public static UINode getTimeZonePickerUIBean(HttpServletRequest req, String defaultTimeZoneID)
  {
    return TimeZoneUtil.getTimeZonePicker(req, defaultTimeZoneID);
  }

  /**
   * Hidden defaults used when the schedule section is not shown. The job name comes from the
   * report name; bursting, public, save data and save output are off; UTF-8 is on; and the locale
   * and time zone come from the session attributes _xl and _xtz, which the casts require to be
   * strings.
   */
  private static UINode getHiddenGeneralInfoUIContainer(String reportName, HttpServletRequest req)
  {
    StackLayoutBean body = new StackLayoutBean();
    body.addIndexedChild(new FormValueBean("ujobname", reportName));
    body.addIndexedChild(new FormValueBean("ujobdesc", ""));
    body.addIndexedChild(new FormValueBean("is_bursting", "off"));
    body.addIndexedChild(new FormValueBean("is_public", "off"));
    body.addIndexedChild(new FormValueBean("save_data", "off"));
    body.addIndexedChild(new FormValueBean("save_output", "off"));
    body.addIndexedChild(new FormValueBean("use_utf8", "on"));
    body.addIndexedChild(new FormValueBean("show_conf_page", "true"));
    body.addIndexedChild(new FormValueBean("sendmode", "true"));
    body.addIndexedChild(new FormValueBean("job_locale", (String)req.getSession().getAttribute("_xl")));
    body.addIndexedChild(new FormValueBean("job_tz", (String)req.getSession().getAttribute("_xtz")));

    return body;
  }

  /**
   * Builds the visible job properties as two tables side by side. The left one holds the job name
   * and the locale, time zone and calendar pickers, each preselecting the session's _xl, _xtz or
   * _xcal value. The right one holds the option checkboxes. reportUrl must be non-null;
   * getScheduleUI checks it before calling.
   */
  private static UINode getGeneralInfoUIContainer(HttpServletRequest req, String reportName, 
                                                  String reportUrl)
  {
    //main container
    TableLayoutBean outtable = null;
    TableLayoutBean table = null;
    RowLayoutBean outrow = null;
    RowLayoutBean row = null;
    
    CellFormatBean cell = null;
    StyledTextBean msg = null;
    CheckBoxBean cb = null;
    FormValueBean fb = null;
    
    outtable = new TableLayoutBean();
    outrow = new RowLayoutBean(); 
    
    outtable.setCellPadding(2);
    outtable.setCellSpacing(2);
    
    outrow = new RowLayoutBean(); 
    table = new TableLayoutBean();    
    
    table.setCellPadding(2);
    table.setCellSpacing(2);
    
    row = new RowLayoutBean();
    
    cell = new CellFormatBean("end", "middle");
    
    msg =
      new StyledTextBean(NLSUtils.getString(req, "JOB_NAME", "Job Name"), "OraFieldText");
    
    cell.addIndexedChild(addRequiredSymbol(msg));
    row.addIndexedChild(cell);
    
    cell = new CellFormatBean();
    
    // The job name defaults to the report name from JobInfo and is posted as ujobname, the same
    // name the hidden defaults use.
    cell.addIndexedChild(new TextInputBean("ujobname", reportName, 30, 1));
    row.addIndexedChild(cell);
    
    table.addIndexedChild(row);
    
    row = new RowLayoutBean();
    cell = new CellFormatBean("end", "middle");
    
    msg = 
      new StyledTextBean(NLSUtils.getString(req, "REPORT_FORMATTING_LOCALE", "Report Formatting Locale"), 
                         "OraFieldText");
    
    cell.addIndexedChild(msg);
    row.addIndexedChild(cell);
    
    cell = new CellFormatBean();
    
    cell.addIndexedChild(getLocalePickerUIBean(req, (String)req.getSession().getAttribute("_xl")));
    row.addIndexedChild(cell);
    
    table.addIndexedChild(row);
    row = new RowLayoutBean();
    
    cell = new CellFormatBean("end", "middle");    
    msg =
      new StyledTextBean(NLSUtils.getString(req, "REPORT_FORMATTING_TIME_ZONE", "Report Formatting Time Zone"), "OraFieldText");    
    cell.addIndexedChild(msg);
    row.addIndexedChild(cell);   
    cell = new CellFormatBean();
    
    cell.addIndexedChild(getTimeZonePickerUIBean(req, (String)req.getSession().getAttribute("_xtz")));
    row.addIndexedChild(cell);    
    table.addIndexedChild(row);
    row = new RowLayoutBean();    
    cell = new CellFormatBean("end", "middle");    
    msg =
      new StyledTextBean(NLSUtils.getString(req, "REPORT_FORMATTING_CALENDAR", "Report Formatting Calendar"), "OraFieldText");
  
    cell.addIndexedChild(msg);
    row.addIndexedChild(cell);    
    cell = new CellFormatBean();
    cell.addIndexedChild(CalendarUtil.getCalendarPicker(req, (String)req.getSession().getAttribute("_xcal")));
    row.addIndexedChild(cell);
    table.addIndexedChild(row);
    cell = new CellFormatBean();    
    cell.setVAlign("top");    
    cell.addIndexedChild(table);
    outrow.addIndexedChild(cell);  
    
    cell = new CellFormatBean();
    cell.addIndexedChild(new SpacerBean(10, 10));
    outrow.addIndexedChild(cell);  
    
    table = new TableLayoutBean();
    table.setCellPadding(2);
    table.setCellSpacing(2);
    
    // The report's bursting definition is read with an admin principal set into GlobalUser. The
    // previous principal is restored in finally, even when the report lookup throws. If creating
    // the admin user throws CreateException, no bursting row is added.
    XDOPrincipal prevUser = (XDOPrincipal)GlobalUser.get();
    try
    {        
      XDOPrincipal user = SecurityHandler.getHandler().createAdminUser();
      
      GlobalUser.set(user);
      
      Report report = ReportRepository.getReport(req.getParameter("report_url"));     
      BurstingDefinition def = report.getReportContext().getBurstingDefinition();      
      // The Burst Report checkbox appears only for reports whose bursting definition is enabled.
      // Its onclick comes from generateBurstingCheckboxScript.
      if (def != null && def.isBurstingEnabled())
      {        
        row = new RowLayoutBean();
        cell = new CellFormatBean();
        CheckBoxBean cbx = new CheckBoxBean("is_bursting");
        cbx.setID("is_bursting");
        cbx.setOnClick(generateBurstingCheckboxScript(req));
        cell.addIndexedChild(cbx);
        
        row.addIndexedChild(cell);        
        cell = new CellFormatBean();        
        msg = new StyledTextBean(NLSUtils.getString(req, "IS_BURSTING", "Burst Report"), "OraFieldText");
        
        cell.addIndexedChild(msg);
        row.addIndexedChild(cell);
        table.addIndexedChild(row);
      }
    }
    catch (CreateException ce)
    {    }
    finally
    {
      GlobalUser.set(prevUser);
    }
    
    row = new RowLayoutBean();    
    cell = new CellFormatBean();    
    cell.addIndexedChild(new CheckBoxBean("is_public"));    
    row.addIndexedChild(cell);    
    cell = new CellFormatBean();
    
    msg =
      new StyledTextBean(NLSUtils.getString(req, "IS_PUBLIC", "Public"), "OraFieldText");
    
    cell.addIndexedChild(msg);
    row.addIndexedChild(cell);    
    table.addIndexedChild(row);    
    row = new RowLayoutBean();    
    cell = new CellFormatBean();    
    // save_data and save_output start checked and carry ids, so the bursting script can clear
    // them.
    cb = new CheckBoxBean("save_data");
    cb.setID("save_data");
    cb.setChecked(true);    
    cell.addIndexedChild(cb);    
    row.addIndexedChild(cell);    
    cell = new CellFormatBean();
    
    msg = new StyledTextBean(NLSUtils.getString(req, "SAVE_DATA_FOR_REPUBLISH", "Save Data for Republish"), "OraFieldText");
    
    cell.addIndexedChild(msg);
    row.addIndexedChild(cell);    
    table.addIndexedChild(row);    
    row = new RowLayoutBean();    
    cell = new CellFormatBean();    
    cb = new CheckBoxBean("save_output");
    cb.setID("save_output");
    cb.setChecked(true);    
    cell.addIndexedChild(cb);    
    row.addIndexedChild(cell);    
    cell = new CellFormatBean();
    
    msg = new StyledTextBean(NLSUtils.getString(req, "SAVE_OUTPUT", "Save Output"), "OraFieldText");
    
    cell.addIndexedChild(msg);
    row.addIndexedChild(cell);    
    table.addIndexedChild(row);    
    row = new RowLayoutBean();    
    cell = new CellFormatBean();    
    // use_utf8 has no id, so no script here changes it.
    cb = new CheckBoxBean("use_utf8");
    cb.setChecked(true);    
    cell.addIndexedChild(cb);    
    row.addIndexedChild(cell);    
    cell = new CellFormatBean();
    
    msg = new StyledTextBean(NLSUtils.getString(req, "USE_UTF8", "Use Unicode (UTF8)"), "OraFieldText");
    
    cell.addIndexedChild(msg);
    row.addIndexedChild(cell);
    table.addIndexedChild(row);    
    
    // only initialize merge output and bookBinder for set reports only
    
    if(reportUrl.endsWith(".set")){
      row = new RowLayoutBean();    
      cell = new CellFormatBean();    
      
      CheckBoxBean cbx1 = new CheckBoxBean("is_mergeoutput");
      cbx1.setID("is_mergeoutput");
      cell.addIndexedChild(cbx1);    
      row.addIndexedChild(cell);    
      cell = new CellFormatBean();
      
      msg = new StyledTextBean(NLSUtils.getString(req, "IS_MERGE_OUTPUT", "Merge Output"), "OraFieldText");
      
      cell.addIndexedChild(msg);
      row.addIndexedChild(cell);    
      table.addIndexedChild(row);    
      row = new RowLayoutBean();    
      cell = new CellFormatBean();    
      
      CheckBoxBean cbx2 = new CheckBoxBean("is_bookBinder");
      cbx2.setID("is_bookBinder");
      cell.addIndexedChild(cbx2);    
      row.addIndexedChild(cell);    
      cell = new CellFormatBean();
      
      msg = new StyledTextBean(NLSUtils.getString(req, "IS_BOOK_BINDING", "Book Binding"), "OraFieldText");
      
      cell.addIndexedChild(msg);
      row.addIndexedChild(cell);    
      table.addIndexedChild(row);    
    }
    
    cell = new CellFormatBean();    
    cell.setVAlign("top");    
    cell.addIndexedChild(table);    
    outrow.addIndexedChild(cell);    
    outtable.addIndexedChild(outrow);

    return outtable;
  }
  
  /**
   * Builds the notification options. The left table holds the email checkbox and addresses, and an
   * HTTP checkbox whose server, username and password rows stay hidden until it is toggled. The
   * right table holds four Notify When checkboxes. The HTTP checkbox either toggles those rows or,
   * when there are no HTTP servers, shows a required-server message that is built only in that
   * case.
   */
  private static UINode getNotificationUIContainer(HttpServletRequest req)
  {
    TableLayoutBean outtable = null;
    TableLayoutBean table = null;
    RowLayoutBean outrow = null;
    RowLayoutBean row = null;
    CellFormatBean cell = null;

    StyledTextBean msg = null;

    RadioButtonBean bt = null;
    outtable = new TableLayoutBean();
    outtable.setCellPadding(2);
    outtable.setCellSpacing(2);
    outrow = new RowLayoutBean();
    table = new TableLayoutBean();
    table.setCellPadding(2);
    table.setCellSpacing(2);

    row = new RowLayoutBean();
    
    cell = new CellFormatBean();
    cell.addIndexedChild(new CheckBoxBean("email_notification"));

    row.addIndexedChild(cell);
    cell = new CellFormatBean();

    msg = new StyledTextBean(NLSUtils.getString(req, "EMAIL", "EMAIL"), "OraFieldText");
    
    cell.addIndexedChild(msg);
    row.addIndexedChild(cell);

    cell = new CellFormatBean();
    cell.addIndexedChild(OPTIONAL);

    cell = new CellFormatBean("end", "middle");
    msg =
      new StyledTextBean(NLSUtils.getString(req, "EMAIL_ADDRESSES", "Email Addresses"), "OraFieldText");
    
    cell.addIndexedChild(msg);
    row.addIndexedChild(cell);

    cell = new CellFormatBean();
    cell.addIndexedChild(new TextInputBean("notify_to", "", 30, 1));
    row.addIndexedChild(cell);

    table.addIndexedChild(row);

    row = new RowLayoutBean();

    
    cell = new CellFormatBean();  
    cell.addIndexedChild(OPTIONAL);
    row.addIndexedChild(cell);
    row.addIndexedChild(cell);

    cell = new CellFormatBean("end", "middle");
    msg = 
      new StyledTextBean(NLSUtils.getString(req, "NOTIFICATION_MSG", "Separate multiple email addresses with commas."),
                         "OraInlineInfoText");
    
    cell.addIndexedChild(msg);
    row.addIndexedChild(cell);
    table.addIndexedChild(row);

    ///HTTP Notification
    row = new RowLayoutBean();
    
    cell = new CellFormatBean();
    // http_servers decides the checkbox's onclick: the toggle script when servers exist, the
    // message script otherwise.
    String[] http_servers = ScheduleServlet.getDeliveryService().getHTTPServerNames();
    CheckBoxBean http_box = new CheckBoxBean("http_notification");
      http_box.setID("http_notification");
      http_box.setChecked(false);
      if(http_servers != null && http_servers.length > 0)
          http_box.setOnClick(generateHttpNotificationScript());
      else
          http_box.setOnClick(generateHttpServerRequiredScript());
      cell.addIndexedChild(http_box);

    row.addIndexedChild(cell);
    cell = new CellFormatBean();

    msg = new StyledTextBean(NLSUtils.getString(req, "HTTP", "HTTP"), "OraFieldText");
    
    cell.addIndexedChild(msg);
    row.addIndexedChild(cell);

    cell = new CellFormatBean();
    cell.addIndexedChild(OPTIONAL);

    cell = new CellFormatBean("end", "middle");
    // Each HTTP title and control sits in its own hidden div, six in all, so
    // generateHttpNotificationScript can show or hide them as a group.
    HTMLWebBean bean = 
      new HTMLWebBean("div");
    bean.setHTMLAttributeValue("id", "http_server_title_bean");
    bean.setHTMLAttributeValue("style", "display : none;");  
    
    msg = new StyledTextBean(NLSUtils.getString(req, "Server", "Server"), "OraFieldText");
    bean.addIndexedChild(msg);
    cell.addIndexedChild(bean);
    row.addIndexedChild(cell);

    cell = new CellFormatBean();
    
        bean = 
          new HTMLWebBean("div");
        bean.setHTMLAttributeValue("id", "http_server_bean");
        bean.setHTMLAttributeValue("style", "display : none;");
        
        // The HTTP server picker uses the same default-server preselection as the delivery
        // pickers. Its id does not contain d_printerd_p_name, so no printer script is attached.
        if(ScheduleServlet.getDeliveryService() != null) {
            bean.addIndexedChild(getServerPickerUIBean("http_notification_server", 
                                                         http_servers));
        }      
        cell.addIndexedChild(bean);
        row.addIndexedChild(cell);
        table.addIndexedChild(row);
        row = new RowLayoutBean(); 
        cell = new CellFormatBean();  
        cell.addIndexedChild(OPTIONAL);

        row.addIndexedChild(cell);
        cell = new CellFormatBean();  
        cell.addIndexedChild(OPTIONAL);
        row.addIndexedChild(cell);

        cell = new CellFormatBean("end", "middle");
        bean = 
          new HTMLWebBean("div");
        bean.setHTMLAttributeValue("id", "http_user_name_title_bean");
        bean.setHTMLAttributeValue("style", "display : none;");
      
        msg = new StyledTextBean(NLSUtils.getString(req, "USER_NAME", "Username"), "OraFieldText");
        bean.addIndexedChild(msg);
        cell.addIndexedChild(bean);
        row.addIndexedChild(cell);
        cell = new CellFormatBean();

        bean = 
          new HTMLWebBean("div");
        bean.setHTMLAttributeValue("id", "http_user_name_bean");
        bean.setHTMLAttributeValue("style", "display : none;");

        TextInputBean user_name = new TextInputBean("notification_username", "", 30, 1);
        bean.addIndexedChild(user_name);
        cell.addIndexedChild(bean);
        row.addIndexedChild(cell);
        table.addIndexedChild(row);
        row = new RowLayoutBean();
        
        cell = new CellFormatBean();  
        cell.addIndexedChild(OPTIONAL);
        row.addIndexedChild(cell);
        cell = new CellFormatBean();  
        cell.addIndexedChild(OPTIONAL);
        row.addIndexedChild(cell);

        cell = new CellFormatBean("end", "middle");
        bean = 
          new HTMLWebBean("div");
        bean.setHTMLAttributeValue("id", "http_password_title_bean");
        bean.setHTMLAttributeValue("style", "display : none;");
      
        msg = new StyledTextBean(NLSUtils.getString(req, "PASSWORD", "Password"), "OraFieldText");
        bean.addIndexedChild(msg);
        cell.addIndexedChild(bean);
        row.addIndexedChild(cell);
        cell = new CellFormatBean();

        bean = 
          new HTMLWebBean("div");
        bean.setHTMLAttributeValue("id", "http_password_bean");
        bean.setHTMLAttributeValue("style", "display : none;");
      
        TextInputBean passwd = 
          new TextInputBean("notification_password", "", 30, 1);
        passwd.setSecret(true);
        bean.addIndexedChild(passwd);
        cell.addIndexedChild(bean);
        row.addIndexedChild(cell);
        table.addIndexedChild(row);
      
        cell = new CellFormatBean();
        cell.setVAlign("top");
        cell.addIndexedChild(table);
        outrow.addIndexedChild(cell);
      
        cell = new CellFormatBean();
        cell.addIndexedChild(new SpacerBean(10, 10));
        outrow.addIndexedChild(cell);
      
        table = new TableLayoutBean();
        table.setCellPadding(2);
        table.setCellSpacing(2);
      
        row = new RowLayoutBean();
        cell = new CellFormatBean();

        msg = new StyledTextBean(NLSUtils.getString(req, "NOTIFY_WHEN", "Notify When"), "OraFieldText");

        cell.addIndexedChild(msg);
        row.addIndexedChild(cell);
      
        cell = new CellFormatBean();
        cell.addIndexedChild(new CheckBoxBean("notify_when_success"));
        
        row.addIndexedChild(cell);
        cell = new CellFormatBean();

        msg = new StyledTextBean(NLSUtils.getString(req, "REPORT_COMPLETED", "Report completed"), 
                                 "OraFieldText");
        
        cell.addIndexedChild(msg);
        row.addIndexedChild(cell);

        table.addIndexedChild(row);

        row = new RowLayoutBean();

        cell = new CellFormatBean();
        cell.addIndexedChild(OPTIONAL); 
        row.addIndexedChild(cell);
        cell = new CellFormatBean();

        cell.addIndexedChild(new CheckBoxBean("notify_when_warning"));

        row.addIndexedChild(cell);
        cell = new CellFormatBean();

        msg = new StyledTextBean(NLSUtils.getString(req, "REPORT_WARNING", "Report completed with warnings"), 
                                 "OraFieldText");
        cell.addIndexedChild(msg);
        row.addIndexedChild(cell);
        table.addIndexedChild(row);

        row = new RowLayoutBean();

        cell = new CellFormatBean();
        cell.addIndexedChild(OPTIONAL);
        row.addIndexedChild(cell);
        cell = new CellFormatBean();

        cell.addIndexedChild(new CheckBoxBean("notify_when_failed"));

        row.addIndexedChild(cell);

        cell = new CellFormatBean();

        msg = new StyledTextBean(NLSUtils.getString(req, "REPORT_FAILED", "Report failed"), "OraFieldText");

        cell.addIndexedChild(msg);
        row.addIndexedChild(cell);
        table.addIndexedChild(row);

        row = new RowLayoutBean();

        cell = new CellFormatBean();
        cell.addIndexedChild(OPTIONAL);
        row.addIndexedChild(cell);
        cell = new CellFormatBean();
        cell.addIndexedChild(new CheckBoxBean("notify_when_skipped"));

        row.addIndexedChild(cell);
        cell = new CellFormatBean();
        msg = new StyledTextBean(NLSUtils.getString(req, "REPORT_SKIPPED", "Report skipped"), "OraFieldText");
        cell.addIndexedChild(msg);
        row.addIndexedChild(cell);

        table.addIndexedChild(row);

        cell = new CellFormatBean();
        cell.setVAlign("top");
        cell.addIndexedChild(table);
        outrow.addIndexedChild(cell);

        //add it to the main container 
        outtable.addIndexedChild(outrow);

        // The required-server message is built only when there are no HTTP servers, the same case
        // in which the checkbox's onclick points at it.
        if(http_servers == null || http_servers.length <= 0 ) {
            outrow = new RowLayoutBean();
            cell = new CellFormatBean();

            bean = 
              new HTMLWebBean("div");
            bean.setHTMLAttributeValue("id", "http_server_required_msg_bean");
            bean.setHTMLAttributeValue("style", "display : none;");

            msg =  new StyledTextBean(NLSUtils.getString(req, "HTTP_SERVER_REQUIRED", 
                                                         "In order to use HTTP Notification,"+
                                                         "you must register your HTTP server through Admin UI"), 
                                                         "OraInlineInfoText");
            bean.addIndexedChild(msg);
            cell.addIndexedChild(bean);

            //add this container to the main table
            outtable.addIndexedChild(cell);
        }
      
        return outtable;
      }

  /**
   * Onchange script for a printer select, given its id. The slot is the id minus the
   * d_printerd_p_name prefix: d_printerd_p_name3 gives 3 and the group select d_printerd_p_gname3.
   * Direct printers for which Util.isPDF2PSFilter is true are listed in serverFilters. Under
   * direct, a listed printer enables copies, side and pages but keeps tray disabled, and any other
   * printer disables all four. For a CUPS group the script changes nothing.
   */
  private static String generateRefreshPrinterPropertyList(String printerId)
  {
    StringBuffer buf  = new StringBuffer();
    String id = printerId.substring("d_printerd_p_name".length());
    String serverListId = "d_printerd_p_gname"+id;

    String[] directPrinters = ScheduleServlet.getDeliveryService().getPrinterNames();

    buf.append("var serverFilters = new Array(); ");
     for(int i = 0; i < directPrinters.length; i++) {
      if(Util.isPDF2PSFilter(directPrinters[i]))
        buf.append("serverFilters['"+directPrinters[i]+"'] = 1;");
    }
    
  

    buf.append("var choosen = document.getElementById('");
    buf.append(printerId);
    buf.append("').options[document.getElementById('");
    buf.append(printerId);
    buf.append("').selectedIndex].value;");

    buf.append("var servername = document.getElementById('");
    buf.append(serverListId);
    buf.append("').options[document.getElementById('");
    buf.append(serverListId);
    buf.append("').selectedIndex].value;");

    // Under a CUPS group the options were already enabled by the group's refresh script, so only
    // the direct case is decided here.
    buf.append(" if (servername=='direct')");
    buf.append(" { ");
    buf.append(" if (serverFilters[choosen]==1)");
    buf.append(" { ");

        buf.append("document.getElementById('");
        buf.append("d_printer").append("d_copy").append(id);
        buf.append("').disabled=false;");

        buf.append("document.getElementById('");
        buf.append("d_printer").append("d_side").append(id);
        buf.append("').disabled=false;"); 

        buf.append("document.getElementById('");
        buf.append("d_printer").append("d_tray").append(id);
        buf.append("').disabled=true;");

        buf.append("document.getElementById('");
        buf.append("d_printer").append("d_pranges").append(id);
        buf.append("').disabled=false;"); 
    
    buf.append(" } ");
    buf.append(" else ");
    buf.append(" { ");
        buf.append("document.getElementById('");
        buf.append("d_printer").append("d_copy").append(id);
        buf.append("').disabled=true;");

        buf.append("document.getElementById('");
        buf.append("d_printer").append("d_side").append(id);
        buf.append("').disabled=true;");

        buf.append("document.getElementById('");
        buf.append("d_printer").append("d_tray").append(id);
        buf.append("').disabled=true;");

        buf.append("document.getElementById('");
        buf.append("d_printer").append("d_pranges").append(id);
        buf.append("').disabled=true;");
    buf.append(" } ");
    buf.append(" } ");
 
    return buf.toString();
  }

  /**
   * Toggles the six HTTP divs together, based on whether the server div is currently hidden, so
   * they all show or all hide.
   */
  private static String generateHttpNotificationScript()
  {
    StringBuffer buf  = new StringBuffer();

    buf.append("if (document.getElementById('http_server_bean').style.display=='none')");
    buf.append(" { ");

    buf.append("document.getElementById('http_server_bean').style.display='block';");
    buf.append("document.getElementById('http_server_title_bean').style.display='block';");

    buf.append("document.getElementById('http_user_name_bean').style.display='block';");
    buf.append("document.getElementById('http_user_name_title_bean').style.display='block';");

    buf.append("document.getElementById('http_password_title_bean').style.display='block';");
    buf.append("document.getElementById('http_password_bean').style.display='block';");
    buf.append(" } ");
    buf.append(" else ");
    buf.append(" { ");
    buf.append("document.getElementById('http_server_bean').style.display='none';");
    buf.append("document.getElementById('http_server_title_bean').style.display='none';");

    buf.append("document.getElementById('http_user_name_bean').style.display='none';");
    buf.append("document.getElementById('http_user_name_title_bean').style.display='none';");

    buf.append("document.getElementById('http_password_title_bean').style.display='none';");
    buf.append("document.getElementById('http_password_bean').style.display='none';");
    buf.append(" } ");

    return buf.toString();
  }
  /**
   * Shows the required-server div. This script is attached only when there are no HTTP servers,
   * which is the only case in which that div is built.
   */
  private static String generateHttpServerRequiredScript()
  {
    StringBuffer buf  = new StringBuffer();

    buf.append("document.getElementById('http_server_required_msg_bean').style.display='block';");
    return buf.toString();
  }


}
