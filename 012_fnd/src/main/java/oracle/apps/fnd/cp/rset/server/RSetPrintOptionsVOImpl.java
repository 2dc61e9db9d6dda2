/*
 * Builds one print-options row for each request-set program row. It walks RSetProgramVO1 from its
 * first row and resolves each program's printer, copies, save-output flag and style. Values set on
 * the program come first, then profile defaults, then print actions from the copy set, then style
 * lookups in the database. Each result is appended through insertData. getStyle, getUserStyle and
 * copyPrinters each run one query on the transaction's JDBC connection. The copy-set override
 * needs the first RSetPVO1 row to have COPY_SET_RENDER true and the program row to carry a parent
 * request id.
 */
package oracle.apps.fnd.cp.rset.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObjectException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

// ---------------------------------------------------------------------------
// ---    File:
// ---      RSetPrintOptionsVOImpl.java
// ---
// ---    DESCRIPTION
// ---      VO Impl class stores print options for each request submitted in a request set
// ---      This includes Printer, Printer Style, Printer Style User Name, Effective Copies and Save Output
// ---------------------------------------------------------------------------

public class RSetPrintOptionsVOImpl extends oracle.apps.fnd.framework.server.OAViewObjectImpl
{

  public static final String RCS_ID="$Header: RSetPrintOptionsVOImpl.java 120.4.12010000.2 2009/09/17 11:37:57 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");

  /**This is the default constructor (do not remove)
   */
  public RSetPrintOptionsVOImpl()
  {
  }
  public void insertData(String printer, String style, String userStyle,
                          int copies, String saveOutput, String printTogether, Number rspId)
  {
    // A maximum fetch size of zero keeps the view object from fetching database rows, so it holds
    // only the rows inserted here; the check avoids resetting it on every call.
    if (getMaxFetchSize() != 0)
    {
      setMaxFetchSize(0);
    }



    RSetPrintOptionsVORowImpl poRow = (RSetPrintOptionsVORowImpl)createRow();
    // The same printer value goes into both the Printer and Printername attributes.
    poRow.setPrinter(printer);
    poRow.setPrintername(printer);
    poRow.setStyle(style);
    poRow.setCopies(copies);
    poRow.setSaveoutput(saveOutput);
    poRow.setPrinttogether(printTogether);
    poRow.setUserstyle(userStyle);
    // rspId must be non-null here, because it is turned into the string form of the set program
    // id.
    poRow.setRequestSetProgramId(rspId.toString());
    // Moving past the last row makes insertRow place the new row after the existing ones, so rows
    // keep the order in which programs are visited.
    this.last();
    this.next();
    this.insertRow(poRow);
  }

  public void insertDataByRSetProgramVO()
  {
    RSetProgramVOImpl progVO =
      (RSetProgramVOImpl)getApplicationModule().findViewObject("RSetProgramVO1");
    // reset puts the iterator before the first row, so each call rebuilds from the start of
    // RSetProgramVO1.
    progVO.reset();
    RSetProgramVORowImpl progRow = (RSetProgramVORowImpl)progVO.next();
    OADBTransactionImpl dbTran = (OADBTransactionImpl)getDBTransaction();
    while (progRow != null)
    {
      String applName = progRow.getApplicationname();
      String progName = progRow.getProgramname();
      String printer = progRow.getPrinter();
      String style = progRow.getOutputstyle();
      String userStyle = "";
      progRow.getRequiredstyle();
      String saveOutput = progRow.getSaveoutput();
      String applId = progRow.getApplicationid();
      Number rspId = null;
      Number rsetId=null;
      Number parentId=null;
      int copies = 0;
      try
      {
        // Any exception in this block, including a NumberFormatException from a copies string, is
        // rethrown as an OAException carrying the same message.
        rspId = new oracle.jbo.domain.Number(progRow.getRequestSetProgramId_2());
        rsetId = new oracle.jbo.domain.Number(progRow.getRequestsetid_2());
        if (progRow.getParentrequestid_2()!=null)
        {
          parentId=new oracle.jbo.domain.Number(progRow.getParentrequestid_2());
        }
        // Copies come from the program if set, else from the CONC_COPIES profile, else 0; for
        // example, a null program value with a profile of "2" gives 2.
        if(progRow.getNumberOfCopies() != null)
          copies = Integer.parseInt(progRow.getNumberOfCopies());
        else
          copies = (dbTran.getProfile("CONC_COPIES") == null ? 0 : Integer.parseInt(dbTran.getProfile("CONC_COPIES")));
      }
      catch (Exception e)
      {
        throw new OAException (e.getMessage());
      }
      // A negative count, such as a profile of "-1", is stored as 0.
      if (copies < 0)
        copies = 0;

      //start with whatever printer has been selectd as default
      //override it with copy sets printer and copies
      if (printer == null || "".equals(printer))
      {
        // This may still leave printer null when the PRINTER profile is unset.
        printer = dbTran.getProfile("PRINTER");
      }
      // For copy sets,
      RSetPVORowImpl rsPVO=
        (RSetPVORowImpl)getApplicationModule().findViewObject("RSetPVO1").first();

      //get copy sets printer and number of copies and overwrite
      //the current ones with them
      Boolean copySetRender = false;
      // If RSetPVO1 has no rows, copySetRender stays false and the copy-set values are not used.
      if (rsPVO != null)
        copySetRender = (Boolean)rsPVO.getAttribute("COPY_SET_RENDER");

      if (copySetRender && parentId != null)
      {
        String printerNCopies = copyPrinters(rspId, rsetId, applId, parentId);
        if (printerNCopies!=null)
        {
          // copyPrinters returns "printer,copies", so "LP1,3" gives printer LP1 and 3 copies,
          // replacing the values resolved above.
          StringTokenizer st = new StringTokenizer(printerNCopies, ",");
          printer = st.nextToken();
          copies = Integer.parseInt(st.nextToken());
        }
      }
      // An empty profile gives "Y" and "No" gives "N"; any other profile value leaves saveOutput
      // as it came from the program.
      if (saveOutput == null || "".equals(saveOutput))
      {
        String sOut=dbTran.getProfile("CONC_SAVE_OUTPUT");
        if (sOut == null || sOut.length() == 0)
          saveOutput = "Y";
        else if (sOut.equals("No"))
          saveOutput = "N";

      }
      // The style lookup runs after the printer is final, copy-set override included, because the
      // query limits styles to those the chosen printer supports.
      if (style == null || "".equals(style))
      {
        //get style
        Dictionary styleInfo = getStyle(applName, progName, printer);
        // If no style fits, the dictionary is empty, so both style and userStyle become null.
        style = (String)styleInfo.get ("STYLE");
        userStyle = (String)styleInfo.get ("USERSTYLE");
      }
      // userStyle is still "" only when the program supplied its own style, so its user-facing
      // name is looked up here.
      if ("".equals(userStyle))
      {
        userStyle = getUserStyle(style);
      }
      // Print-together is always stored as "Y".
      insertData(printer, style, userStyle, copies, saveOutput, "Y", rspId);
      progRow = (RSetProgramVORowImpl)progVO.next();
    }
  }

  /**
   * Returns an empty dictionary when no style matches. A null minimum width or length on the
   * program lets every style pass that test. A null printer skips the printer filter.
   */
  private Dictionary getStyle (String pApplName, String pProgName, String pPrinter)
  {
    // first printer style that fits the program's minimum width and length
    // and, if a printer is given, is supported by that printer

    OADBTransactionImpl dbTran = (OADBTransactionImpl)getDBTransaction();
    // The connection belongs to the transaction and is not closed here; only the statement and the
    // result set are.
    Connection conn =dbTran.getJdbcConnection();
    Dictionary styleInfo = new Hashtable(2);
    // ROWNUM is applied outside the ordered subquery, so the row kept is the first one by user
    // style name rather than an arbitrary one.
    String lQuery = "select printer_style_name, user_printer_style_name from ( "+
        "select  s.printer_style_name, s.user_printer_style_name  "+
	" from fnd_printer_styles_vl s,  fnd_concurrent_programs c, fnd_application a  "+
	" where a.application_id = c.application_id  "+
        "and a.application_short_name = :1  "+
        "and c.concurrent_program_name = :2  "+
        "and s.width >= nvl(c.minimum_width, s.width)  "+
        "and s.length >= nvl(c.minimum_length, s.length)  "+
        "and (:3 is null or s.printer_style_name in  "+
        " (select i.printer_style  "+
          " from fnd_printer p,  fnd_printer_information i  "+
         " where p.printer_name = :4   "+
           " and p.printer_type = i.printer_type))  "+
	"order by s.user_printer_style_name) "+
	"where rownum = 1 ";
    PreparedStatement lStmt = null;
    ResultSet lRS = null;
    try
    {
      lStmt = conn.prepareStatement(lQuery);
      lStmt.setString(1, pApplName);
      lStmt.setString(2, pProgName);
      // Binds are positional, so the same printer is bound to both :3 and :4.
      lStmt.setString(3, pPrinter);
      lStmt.setString(4, pPrinter);
      lRS = lStmt.executeQuery();
      if (lRS.next())
      {
        styleInfo.put("STYLE", lRS.getString(1) );
        styleInfo.put("USERSTYLE", lRS.getString(2) );
      }
      // cleanup
      lRS.close();
      lStmt.close();
    }
    catch (SQLException e)
    {
      // A SQL failure becomes the FND SQL_PLSQL_ERROR message with error number, reason and
      // routine tokens, attached to the Style attribute of the current row.
      MessageToken[] mt =
        {new MessageToken("ERRNO", String.valueOf(e.getErrorCode())),
         new MessageToken("REASON", e.getMessage()),
         new MessageToken("ROUTINE", "getStyle")};
      throw new OAViewObjectException("FND", "SQL_PLSQL_ERROR",
                                      mt, this, getCurrentRow(), findAttributeDef("Style"));
    }
    finally
    {
      try
      {
        if (lRS != null)
        {
          lRS.close();
        }
      }
      catch (SQLException te)
      {
      }
      try
      {
        if (lStmt != null)
        {
          lStmt.close();
        }
      }
      catch (SQLException te)
      {
      }
    }
    return styleInfo;

  }

  /**
   * Maps an internal style name to its user name and returns "" when no row matches. A null style
   * matches nothing, because "= null" is never true in SQL.
   */
  private String getUserStyle(String style)
  {
    OADBTransactionImpl dbTran = (OADBTransactionImpl)getDBTransaction();
    Connection conn =dbTran.getJdbcConnection();
    String userStyle = "";
    String lQuery = "select  s.user_printer_style_name  "+
	" from fnd_printer_styles_vl s  "+
        " where printer_style_name = :1 ";
    PreparedStatement lStmt = null;
    ResultSet lRS = null;
    try
    {
      lStmt = conn.prepareStatement(lQuery);
      lStmt.setString(1, style);
      lRS = lStmt.executeQuery();
      if(lRS.next())
      {
        userStyle = lRS.getString(1);
      }
    // cleanup
      lRS.close();
      lStmt.close();
    }
    catch (SQLException e)
    {
      MessageToken[] mt =
        {new MessageToken("ERRNO", String.valueOf(e.getErrorCode())),
         new MessageToken("REASON", e.getMessage()),
         new MessageToken("ROUTINE", "getUserStyle")};
      throw new OAViewObjectException("FND", "SQL_PLSQL_ERROR",
                                      mt, this, getCurrentRow(), findAttributeDef("Style"));
    }
    finally
    {
      try
      {
        if (lRS != null)
        {
          lRS.close();
        }
      }
      catch (SQLException te)
      {
      }
      try
      {
        if (lStmt != null)
        {
          lStmt.close();
        }
      }
      catch (SQLException te)
      {
      }
    }
    return userStyle;
  }

  /**
   * Returns "printer,copies" from the first print action (type 1, lowest SEQUENCE) for this parent
   * request, set, application and set program. Returns null when there is none, its printer is
   * empty or the query fails.
   */
  private String copyPrinters(Number rspId, Number rsetId, String applId,Number parentId)
  {
    // Stays null when no row is found, the printer is null or a SQLException occurs.
    String retVal = null;
    OADBTransactionImpl dbTran = (OADBTransactionImpl)getDBTransaction();
    Connection conn =dbTran.getJdbcConnection();
    String lQuery = "SELECT SUBSTR(ARGUMENTS, 1, 30), "+
        " NUMBER_OF_COPIES  FROM FND_RUN_REQ_PP_ACTIONS  "+
	"WHERE PARENT_REQUEST_ID = :1  "+
        "AND REQUEST_SET_ID = :2  "+
        "AND SET_APPLICATION_ID = :3  "+
        "AND REQUEST_SET_PROGRAM_ID = :4  "+
        "AND ACTION_TYPE = 1 ORDER BY SEQUENCE ";
    PreparedStatement lStmt = null;
    ResultSet lRS = null;
    try
    {
      lStmt = conn.prepareStatement(lQuery);
      lStmt.setInt(1, parentId.intValue());
      lStmt.setInt(2, rsetId.intValue());
      // applId is parsed from a string; a NumberFormatException is not a SQLException, so it is
      // not caught below.
      lStmt.setInt(3, Integer.parseInt(applId));
      lStmt.setInt(4, rspId.intValue());
      lRS = lStmt.executeQuery();
      if (lRS.next())
      {
        //combine the fields to a comma spearated string so that
        //it can be returned by a single function
        String printer = lRS.getString(1);
        // getInt returns 0 for a SQL NULL, so a row with no copy count yields "LP1,0".
        int copies =  lRS.getInt(2);
        // A null printer gives null even when a row exists, so the caller keeps its own printer
        // and copies.
        if (printer != null)
          retVal = printer+","+Integer.toString(copies);
      }
    // cleanup
      lRS.close();
      lStmt.close();
    }
    catch (SQLException e)
    {
      // retval is null... so nothing to do here
    }
    finally
    {
      try
      {
        if (lRS != null)
        {
          lRS.close();
        }
      }
      catch (SQLException te)
      {
      }
      try
      {
        if (lStmt != null)
        {
          lStmt.close();
        }
      }
      catch (SQLException te)
      {
      }
    }
    return retVal;
  }
}
