/*
 * Builds the single print-options row for a concurrent program from the program's own definition,
 * falling back to user profile values and to a style that fits the printer. insertData(applName,
 * progName) reads the program from the database and also writes its details into the first row of
 * ProgramVO. insertDataByProgramVO instead reads those values back from that ProgramVO row, so it
 * relies on that row being filled first. Both resolve defaults the same way and end in the
 * six-argument insertData, which replaces this view object's rows and refills
 * PrinterOptionsTableVO through the application module. getStyle and getUserStyle are the lookups
 * used when no style or user style is known.
 */
package oracle.apps.fnd.cp.srs.server;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Dictionary;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObjectException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAPlsqlViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;

/**
 * PrintOptionsVOImpl -- view for Print Options.
 */
public class PrintOptionsVOImpl extends OAPlsqlViewObjectImpl {

  public static final String RCS_ID =
    "$Header: PrintOptionsVOImpl.java 120.4 2008/05/19 06:33:48 jdoe ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.server");

  /**
   * This is the default constructor (do not remove)
   */
  public PrintOptionsVOImpl() {
  }

  /**
   * Use builtin profiles (printer, output style, copies, save output) as
   * defaults for initial display values
   */
  public void insertData(String applName, String progName) {
    OADBTransactionImpl dbTran =
      (OADBTransactionImpl)getDBTransaction();
    Connection conn = dbTran.getJdbcConnection();


    OAViewObjectImpl progVO =
        (OAViewObjectImpl)this.getApplicationModule().findViewObject("ProgramVO");
    // ProgramVO must already have a row at range index 0; it receives the id, name, style,
    // save-output and printer columns of the matching program.
    OAViewRowImpl progRow = (OAViewRowImpl)progVO.getRowAtRangeIndex(0);
    // Only enabled programs match; the outer join on printer styles keeps a program whose output
    // style has no style definition, leaving column 5 null.
    String lQuery =
      "select p.printer_name, p.output_print_style, p.required_style, " +
      " p.save_output_flag, ps.user_printer_style_name, " +
      " p.application_id, p.concurrent_program_id, p.user_concurrent_program_name " +
      " from fnd_concurrent_programs_vl p, fnd_application_vl a, " +
      "      fnd_printer_styles_vl ps " +
      " where a.application_id = p.application_id " +
      " and ps.printer_style_name (+) = p.output_print_style " +
      " and p.enabled_flag = :1 " +
      " and a.application_short_name = :2 " +
      " and p.concurrent_program_name = :3 ";
    PreparedStatement lStmt = null;
    ResultSet lRS = null;
    String printer = "";
    String style = "";
    String userStyle = "";
    String reqStyle = "";
    String saveOutput = "";
    String userProgName = "";
    int copies = 0;
    try {
        lStmt = conn.prepareStatement(lQuery);
        lStmt.setString(1,"Y");
        lStmt.setString(2,applName);
        lStmt.setString(3, progName);

        lRS = lStmt.executeQuery();

        // Only the first matching row is used. No match means the names do not identify an enabled
        // program, reported as SRS_INVALID_PROGDETAILS with both names as tokens. That OAException
        // is not a SQLException, so it passes the catch below and only the finally runs.
        if (lRS.next()) {
            printer = lRS.getString(1);
            style = lRS.getString(2);
            reqStyle = lRS.getString(3);
            saveOutput = lRS.getString(4);
            userStyle = lRS.getString(5);
            int progApplId = lRS.getInt(6);
            int progId = lRS.getInt(7);
            userProgName = lRS.getString(8);
            progRow.setAttribute("Applicationid",Integer.toString(progApplId));
            progRow.setAttribute("Programid",Integer.toString(progId));
            progRow.setAttribute("Userprogramname",userProgName);
            progRow.setAttribute("Outputstyle", style);
            progRow.setAttribute("Saveoutput",saveOutput);
            progRow.setAttribute("Requiredstyle", reqStyle);
            progRow.setAttribute("Printer",printer);
        }
        else {
            MessageToken[] mt = {new MessageToken("APPNAME",applName), new MessageToken("PROGNAME",progName)};
            throw new OAException("FND","SRS_INVALID_PROGDETAILS",mt);
        }


        lRS.close();
        lStmt.close();
    } catch (SQLException e) {
        // Database errors surface as SQL_PLSQL_ERROR with the error code, message and routine
        // name, attached to the Style attribute of the current row.
        MessageToken[] mt = {new MessageToken("ERRNO",
                                                String.valueOf(e.getErrorCode())),
                               new MessageToken("REASON", e.getMessage()),
                               new MessageToken("ROUTINE","insertData")};
        throw new OAViewObjectException("FND", "SQL_PLSQL_ERROR", mt, this,
                                            getCurrentRow(),
                                            findAttributeDef("Style"));
    } finally {
        if (lStmt != null) {try{lStmt.close(); } catch (SQLException e) {} }
        if (lRS != null) {try{lRS.close(); } catch (SQLException e) {} }
    }

    // CONC_COPIES gives the copy count: unset gives 0, a negative value is raised to 0, and a
    // value that is not an integer throws NumberFormatException out of this method.
    if (dbTran.getProfile("CONC_COPIES") == null) {
        copies = 0;
    }
    else {
        copies = Integer.parseInt(dbTran.getProfile("CONC_COPIES"));
    }
    if (copies < 0) {
        copies = 0;
    }
    // Program columns win over profiles; a null or empty printer falls back to the PRINTER
    // profile, which may itself be null.
    if (printer == null || "".equals(printer)) {
        printer = dbTran.getProfile("PRINTER");
    }
    // Save output defaults to 'Y' when CONC_SAVE_OUTPUT is unset and becomes 'N' only for the
    // exact value "No". Any other profile value, e.g. "Yes", leaves saveOutput null or empty as
    // read.
    if (saveOutput == null || "".equals(saveOutput)) {
        String sOut = (String)dbTran.getProfile("CONC_SAVE_OUTPUT");
        if (sOut == null || sOut.length() == 0) {
            saveOutput = "Y";
        }
        else {
            if (sOut.equals("No")) {
                saveOutput = "N";
            }
        }
    }
    // With no program output style, getStyle picks one that fits the program and printer; when it
    // finds none, both style and userStyle become null because the Dictionary has no keys.
    if ((style == null) || ("".equals(style))) {
        Dictionary styleInfo = getStyle(applName,progName, printer);
        style = (String)styleInfo.get("STYLE");
        userStyle = (String)styleInfo.get("USERSTYLE");
    }
    insertData(printer, style, userStyle, String.valueOf(copies), saveOutput, "Y");
  }

  /**
   * Replaces this view object's contents with one row, with Printer and Printername both set to
   * printer. It then clears PrinterOptionsTableVO and refills it through that view object's
   * insertData with printer, copies and the language from the application module's
   * getPrinterDefaultLanguage. copies arrives as a String, e.g. "2" from String.valueOf.
   */
  public void insertData(String printer, String style, String userStyle, String copies,
                         String saveOutput, String printTogether) {

    // Fetch size 0 stops the view object running its own query, and clearCache drops earlier rows,
    // so one row remains after the call.
    if (this.getMaxFetchSize() != 0) {
      this.setMaxFetchSize(0);
    }

    this.clearCache();

    OAViewRowImpl progRow = (OAViewRowImpl)this.createRow();
    progRow.setAttribute("Printer", printer);
    progRow.setAttribute("Printername", printer);
    progRow.setAttribute("Style", style);
    progRow.setAttribute("Copies", copies);
    progRow.setAttribute("Saveoutput", saveOutput);
    progRow.setAttribute("Printtogether", printTogether);
    progRow.setAttribute("Userstyle", userStyle);
    // Moving to the last row and then past it makes insertRow add the new row at the end of the
    // row set.
    last();
    next();
    this.insertRow(progRow);

    // insert into PrinterOptionsTableVO
    OAApplicationModule am =
        (OAApplicationModule)this.getApplicationModule();
    String language = (String)am.invokeMethod("getPrinterDefaultLanguage");
    Serializable[] params =
    { printer, copies, language };
    // These types must match the three String parameters of the target insertData for invokeMethod
    // to find it.
    Class[] paramTypes =
    { String.class, String.class, String.class };
    OAViewObjectImpl printerTableVO =
        (OAViewObjectImpl)this.getApplicationModule().findViewObject("PrinterOptionsTableVO");
    printerTableVO.clearCache();
    printerTableVO.invokeMethod("insertData", params, paramTypes);
  }

  /**
   * Applies the same defaults as insertData(applName, progName), but starts from ProgramVO's first
   * row instead of the database, so that row must be filled first. The application and program
   * names are used only when a style has to be looked up.
   */
  public void insertDataByProgramVO() {

    OAViewObjectImpl progVO =
        (OAViewObjectImpl)this.getApplicationModule().findViewObject("ProgramVO");
    OAViewRowImpl progRow = (OAViewRowImpl)progVO.getRowAtRangeIndex(0);
    OADBTransactionImpl dbTran = (OADBTransactionImpl)getDBTransaction();
    String applName = (String)progRow.getAttribute("Applicationname");
    String progName = (String)progRow.getAttribute("Programname");
    String printer = (String)progRow.getAttribute("Printer");
    String style = (String)progRow.getAttribute("Outputstyle");
    // userStyle starts empty because ProgramVO holds no user style name; the step after the style
    // lookup fills it.
    String userStyle = "";
    String reqStyle = (String)progRow.getAttribute("Requiredstyle");
    String saveOutput =  (String)progRow.getAttribute("Saveoutput");
    int copies = 0;
    if (dbTran.getProfile("CONC_COPIES") == null) {
        copies = 0;
    }
    else {
        copies = Integer.parseInt(dbTran.getProfile("CONC_COPIES"));
    }
    if (copies < 0) {
      copies = 0;
    }
    if (printer == null || "".equals(printer)) {
        printer = dbTran.getProfile("PRINTER");
    }
    if (saveOutput == null || "".equals(saveOutput)) {
        String sOut = (String)dbTran.getProfile("CONC_SAVE_OUTPUT");
        if (sOut == null || sOut.length() == 0) {
            saveOutput = "Y";
        }
        else {
            if (sOut.equals("No")) {
                saveOutput = "N";
            }
        }
    }
    if ((style == null) || ("".equals(style))) {
        Dictionary styleInfo = getStyle(applName,progName, printer);
        style = (String)styleInfo.get("STYLE");
        userStyle = (String)styleInfo.get("USERSTYLE");
    }

    // Only an empty userStyle triggers getUserStyle. When the program already had a style,
    // userStyle is still "" and is looked up from that style. After getStyle it is the looked-up
    // name, or null when no style matched, and is left as is.
    if ("".equals(userStyle)) {
        userStyle = getUserStyle(style);
    }
    insertData(printer, style, userStyle, String.valueOf(copies), saveOutput, "Y");

  }


    // return default style for the given application & program
      // and printer
    private Dictionary getStyle(String pApplName, String pProgName, String pPrinter) {
        OADBTransactionImpl dbTran = (OADBTransactionImpl)getDBTransaction();
        Connection conn = dbTran.getJdbcConnection();
        // Holds STYLE and USERSTYLE from at most one row, or stays empty when nothing matches. A
        // style qualifies when its width and length meet the program's minimums, with a null
        // minimum always passing through nvl. When a printer is given, the style must also be one
        // of the styles for that printer's type. The printer is bound twice because :3 tests for
        // null and :4 filters on the name, so a null printer lifts the printer filter.
        Dictionary styleInfo = new Hashtable(2);
        // Pick any matching style from the printer style definitions.
        // Make sure the corresponding printer type is in the list of
        // printer types associated with the printer.
        String lQuery =
          "select  s.printer_style_name, s.user_printer_style_name " +
          " from fnd_printer_styles_vl s, " +
          " fnd_concurrent_programs c, fnd_application a " +
          " where a.application_id = c.application_id " +
          " and a.application_short_name = :1 " +
          " and c.concurrent_program_name = :2 " +
          " and s.width >= nvl(c.minimum_width, s.width) " +
          " and s.length >= nvl(c.minimum_length, s.length) " +
          " and (:3 is null or s.printer_style_name in " +
          " (select i.printer_style " +
          " from fnd_printer p, " +
          " fnd_printer_information i " +
          " where p.printer_name = :4  " +
          " and p.printer_type = i.printer_type)) " +
          " and rownum = 1 " +
          " order by s.user_printer_style_name ";

            PreparedStatement lStmt = null;
            ResultSet lRS = null;
            try {
                lStmt = conn.prepareStatement(lQuery);
                lStmt.setString(1,pApplName);
                lStmt.setString(2, pProgName);
                lStmt.setString(3, pPrinter);
                lStmt.setString(4, pPrinter);

                lRS = lStmt.executeQuery();

                if (lRS.next()) {
                    styleInfo.put("STYLE",lRS.getString(1));
                    styleInfo.put("USERSTYLE",lRS.getString(2));
                }
                lRS.close();
                lStmt.close();

            } catch (SQLException e) {
                MessageToken[] mt = {new MessageToken("ERRNO",
                                                        String.valueOf(e.getErrorCode())),
                                       new MessageToken("REASON", e.getMessage()),
                                       new MessageToken("ROUTINE","getStyle")};
                throw new OAViewObjectException("FND", "SQL_PLSQL_ERROR", mt, this,
                                                    getCurrentRow(),
                                                    findAttributeDef("Style"));
            } finally {
                if (lRS != null) {try{lRS.close(); } catch (SQLException e) {} }
                if (lStmt != null) {try{lStmt.close(); } catch (SQLException e) {} }
            }

            return styleInfo;

    }


  /**
   * Get the user style for the given default printer style
   **/
  private String getUserStyle(String style) {

        OADBTransactionImpl dbTran = (OADBTransactionImpl)getDBTransaction();
        Connection conn = dbTran.getJdbcConnection();
        // Stays "" when the style name has no row; for example, a null style binds as SQL NULL and
        // the equality test matches nothing.
        String userStyle = "";
        String lQuery ="select  s.user_printer_style_name " +
        " from fnd_printer_styles_vl s " +
        " where printer_style_name = :1 ";
        PreparedStatement lStmt = null;
        ResultSet lRS = null;

        try {
            lStmt = conn.prepareStatement(lQuery);
            lStmt.setString(1,style);
            lRS = lStmt.executeQuery();
            if (lRS.next()) {
                userStyle = lRS.getString(1);
            }
            lRS.close();
            lStmt.close();
        } catch (SQLException e) {
            MessageToken[] mt = {new MessageToken("ERRNO",
                                                    String.valueOf(e.getErrorCode())),
                                   new MessageToken("REASON",
                                                    e.getMessage()), new MessageToken("ROUTINE","getUserStyle")};
            throw new OAViewObjectException("FND", "SQL_PLSQL_ERROR", mt, this,
                                                getCurrentRow(),
                                                findAttributeDef("Style"));
        } finally {
            if (lRS != null) {try{lRS.close(); } catch (SQLException e) {} }
            if (lStmt != null) {try{lStmt.close(); } catch (SQLException e) {} }
        }

        return userStyle;
    }

}
