/*
 * Builds request-set program rows held only in memory and enriches them with database lookups.
 * insertDataByRSetProgramDetailsVO walks each row of the RSetProgramDetailsVO1 view object. For
 * each one it picks per-program print settings over the program defaults and hands the values to
 * the sixteen-argument insertData. That method fills a new row, asks two PL/SQL functions whether
 * the program has arguments and a layout, and appends the row at the end. The five-argument
 * insertData instead fills the first row in range, or a new one when the range is empty, and then
 * has RSetPrintOptionsVO insert the matching print options. outputFileType works on the first row
 * of ProgramVO and writes its output file type and template details back onto that row.
 */
package oracle.apps.fnd.cp.rset.server;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jdbc.OracleCallableStatement;

public class RSetProgramVOImpl extends OAViewObjectImpl {
    public RSetProgramVOImpl() {
    }

    public static final String RCS_ID =
        "$Header: RSetProgramVOImpl.java 120.11 2008/03/31 07:39:23 jdoe ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");


    public void insertData(String applName, String progName, String desc, String reqMode,
                           String reqId) {

        // Counts only the rows in the current range, so a row fetched but outside the range does
        // not count here.
        int rowCount = getRowCountInRange();
        OAViewRowImpl progRow = null;
        if (rowCount == 0) {
            progRow = (OAViewRowImpl) createRow();
        } else {
            progRow = (OAViewRowImpl) getRowAtRangeIndex(0);
        }

        progRow.setAttribute("Applicationname", applName);
        progRow.setAttribute("Programname", progName);
        progRow.setAttribute("Description", desc);

        // Request mode and id are written only when a mode is given; with a null mode a reused row
        // keeps whatever values it already had.
        if (reqMode != null) {
            progRow.setAttribute("Requestmode", reqMode);
            progRow.setAttribute("Requestid", reqId);
        }


        // Moving past the last row before insertRow puts the row at the end of the row set instead
        // of before the current row.
        last();
        next();
        insertRow(progRow);

        // Create a print options row using the RSetPrintOptionsVO
        Serializable [] params = 
        {applName,progName};
        // applName and progName are passed by position to RSetPrintOptionsVO's own insertData
        // through invokeMethod.
        OAViewObjectImpl progVO =
            (OAViewObjectImpl) getApplicationModule().findViewObject("RSetPrintOptionsVO");
        progVO.invokeMethod("insertData", params);

    }

    public void insertDataByRSetProgramDetailsVO() {
        String prgApplName;
        String progName;
        String desc;
        String prgApplId;
        String progId;
        String printer;
        String outputStyle;
        String reqStyle;
        String saveoutput;
        oracle.jbo.domain.Number noOfCopies;
        String stageName;
        String userStageName;
        String userProgName;
        oracle.jbo.domain.Number rspId;
        oracle.jbo.domain.Number rSetId;
        oracle.jbo.domain.Number parentId;
        OAViewObjectImpl progVO =
            (OAViewObjectImpl) getApplicationModule().findViewObject("RSetProgramDetailsVO1");

        // Throws FND_VIEWOBJECT_NOT_FOUND with a VONAME token rather than failing later with a
        // null dereference.
        if (progVO == null) {
          MessageToken[] errTokens = { new MessageToken("VONAME", "RSetProgramDetailsVO") };
          throw new OAException("FND", "FND_VIEWOBJECT_NOT_FOUND", errTokens);
        }

        // reset positions iteration before the first row, so the first next returns row one; the
        // loop ends when next returns null.
        progVO.reset();
        RSetProgramDetailsVORowImpl progRow = (RSetProgramDetailsVORowImpl) progVO.next();
                
        while (progRow != null) {
            prgApplName = progRow.getProgramApplicationShortName();

            progName = progRow.getConcurrentProgramName();
            desc = null;
            // The ids become strings because the row setters take strings; hasArgs later parses
            // the application id back into an int.
            prgApplId = progRow.getProgramApplicationId().toString();
            progId = progRow.getConcurrentProgramId().toString();
            rspId = progRow.getRequestSetProgramId();
            rSetId = progRow.getRequestSetId();
            parentId = null;
            // ParentRequestId is held as a String; text that the Number constructor rejects with
            // SQLException leaves parentId null, so insertData leaves Parentrequestid unset.
            try {
                parentId = new oracle.jbo.domain.Number(progRow.getParentRequestId());
            } catch (SQLException s) {
                // a ParentRequestId that cannot be converted is left null
            }

            // Printer, PrintStyle and SaveOutputFlagFrsp take precedence, and the program defaults
            // are used only when these are null. For example, Printer null with PrinterName "P1"
            // yields "P1", while an empty Printer is kept as is.
            printer = progRow.getPrinter();
            if (printer == null)
                printer = progRow.getPrinterName(); // if there was no value

            outputStyle = progRow.getPrintStyle();
            if (outputStyle == null)
                outputStyle = progRow.getOutputPrintStyle();

            reqStyle = progRow.getRequiredStyle();

            saveoutput = progRow.getSaveOutputFlagFrsp();

            if (saveoutput == null)
                saveoutput = progRow.getSaveOutputFlag();

            noOfCopies = progRow.getNumberOfCopies();

            userProgName = progRow.getUserConcurrentProgramName();

            stageName = progRow.getStageName();

            userStageName = progRow.getUserStageName();

            // desc is always passed as null here, so Description stays null for rows built from
            // the details view object.
            insertData(prgApplName, progName, desc, prgApplId, progId, printer, outputStyle, reqStyle,
                       saveoutput, userProgName, noOfCopies, stageName, rspId, userStageName, rSetId,
                       parentId);

            progRow = (RSetProgramDetailsVORowImpl) progVO.next();
        }
    }

    /**
     * A general method to set the insert datas into this view object.
     */
    public void insertData(String applName, String progName, String desc, String applId,
                        String progId, String printer, String outputStyle, String reqStyle,
                        String saveoutput, String userProgName, oracle.jbo.domain.Number noOfCopies,
                        String stageName,oracle.jbo.domain.Number rspId,
                        String userStageName,oracle.jbo.domain.Number rSetId,
                        oracle.jbo.domain.Number parentId){

        // A max fetch size of 0 keeps the view object from fetching database rows, so the row set
        // holds only rows inserted programmatically.
        if (this.getMaxFetchSize() != 0)
        this.setMaxFetchSize(0);

        RSetProgramVORowImpl progRow = (RSetProgramVORowImpl) createRow();

        progRow.setApplicationname(applName);
        progRow.setProgramname(progName);
        progRow.setDescription(desc);
        progRow.setApplicationid(applId);
        progRow.setProgramid(progId);

        progRow.setPrinter(printer);
        progRow.setOutputstyle(outputStyle);
        progRow.setRequiredstyle(reqStyle);
        progRow.setSaveoutput(saveoutput);

        // NumberOfCopies is stored as its string form, and a null count leaves the attribute
        // unset.
        if (noOfCopies != null)
          progRow.setNumberOfCopies(noOfCopies.toString());

        progRow.setUserprogramname(userProgName);
        progRow.setStageName(stageName);
        progRow.setUserStageName(userStageName);

        // Each inserted row costs two database calls, one for hasArgs and one for layoutStatus.
        progRow.setHasargs(hasArgs(progName, applId));
        progRow.setLayout(layoutStatus(applName, progName));
        if (rspId != null) {
            progRow.setRequestSetProgramId(rspId.toString());
        }
        if (rSetId != null) {
            progRow.setRequestsetid(rSetId.toString());
        }
        
        if (parentId != null) {
            progRow.setParentrequestid(parentId.toString());
        }
        
        // last then next positions past the final row, so rows keep the order in which the details
        // view object returned them.
        last();
        next();
        insertRow(progRow);
    }

    /**
     * Identifies whether the program has arguments.
     */
    public String hasArgs(String progName, String applicationId) {

        // The anonymous block copies the function result into bind 3; the application id is parsed
        // with Integer.parseInt, and a NumberFormatException from non-numeric text is not caught
        // here.
        String hasArgs = null;
        String lStr =
            "DECLARE result VARCHAR2(1);  BEGIN result:= FND_CONC_SSWA.program_has_args(:1, :2); :3 := result; END;";
        OracleCallableStatement lStmt =
            (OracleCallableStatement) getDBTransaction().createCallableStatement(lStr, 1);

        try {
            lStmt.setString(1, progName);
            lStmt.setInt(2, Integer.parseInt(applicationId));

            // The out parameter is registered as VARCHAR with a maximum size of 1, matching the
            // one-character result.
            lStmt.registerOutParameter(3, java.sql.Types.VARCHAR, 0, 1);
            lStmt.execute();
            hasArgs = lStmt.getString(3);
            lStmt.close();
        } catch (SQLException ex) {
            // A SQLException is rethrown as an OAException that carries only the driver's message
            // text.
            throw new OAException(ex.getMessage());
        }
        return hasArgs;
    }

    /**
     * Returns 'E' if a layout is enabled for the program, otherwise 'F'.
     */

    public String layoutStatus(String applName, String prgName) {

        OracleCallableStatement lStmt = null;
        String status = null;
        try {
            // A PL/SQL boolean cannot be read through JDBC, so the block maps it to 'E' or 'F'. A
            // NULL result fails the if test and also yields 'F'.
            String lStr =
                "DECLARE result boolean; retval varchar2(1);" +
                "BEGIN result:= FND_CONC_SSWA.layout_enabled(:1, :2); if ( result ) then  " +
                "retval := 'E'; else retval := 'F'; " +
                " end if; :3 := retval; end; ";
            lStmt = (OracleCallableStatement) getDBTransaction().createCallableStatement(lStr, 1);
            lStmt.setString(1, applName);
            lStmt.setString(2, prgName);
            lStmt.registerOutParameter(3, java.sql.Types.VARCHAR, 0, 1);
            lStmt.execute();
            status = lStmt.getString(3);
            lStmt.close();
        } catch (SQLException ex) {
            throw new OAException(ex.getMessage());
        } finally {
            // The finally block closes the statement on both the success and the error path, and
            // ignores any error raised while closing.
            if (lStmt != null)
                try { lStmt.close();} catch (SQLException e){}
        }
        return status;
    }

    /**
     * This method is to identify the output type, template id, template code.
     */
    public void outputFileType() {
        
        OAViewObjectImpl progVO =
            (OAViewObjectImpl) getApplicationModule().findViewObject("ProgramVO");
        // The program name and application id come from the first row in ProgramVO's range;
        // Applicationid is held as text and parsed to int.
        OAViewRowImpl progRow = (OAViewRowImpl) progVO.getRowAtRangeIndex(0);
        String programName = (String) progRow.getAttribute("Programname");
        int appId = Integer.parseInt((String) progRow.getAttribute("Applicationid"));
        String fileTypeQuery =
            "select output_file_type from fnd_concurrent_programs_vl where application_id = ?" +
            " and concurrent_program_name = ?";
        
        String templateQuery =
            "select temp.template_name,temp.template_code,temp.application_short_name "+
            "from fnd_concurrent_programs P,xdo_templates_vl temp " +
            "where P.application_id = ?" +
            " and P.concurrent_program_name = ?" +
            " and P.template_code = temp.template_code";
            
        try {
            
            PreparedStatement stmt = getDBTransaction().createPreparedStatement(fileTypeQuery, 1);
            stmt.setInt(1, appId);
            stmt.setString(2, programName);
            ResultSet rs = stmt.executeQuery();
            // Only the first matching row is read, and the value of next is not checked.
            rs.next();
            String output_file_type = rs.getString("output_file_type");
            progRow.setAttribute("Outputfiletype", output_file_type);
            rs.close();
            stmt.close();
            
            PreparedStatement templateStmt = getDBTransaction().createPreparedStatement(templateQuery, 1);
            templateStmt.setInt(1, appId);
            templateStmt.setString(2, programName);
            ResultSet templateRs = templateStmt.executeQuery();
            // Template attributes are set only when the program's template_code joins an
            // xdo_templates_vl row; otherwise the row keeps its earlier template values.
            if(templateRs.next()) {
              
            String template_name = templateRs.getString("template_name");
            // TemplateId receives the template name, not a numeric id.
            progRow.setAttribute("TemplateId", template_name);
            
            String template_code = templateRs.getString("template_code");
            progRow.setAttribute("TemplateCode", template_code);
            
            String applicationshort_name = templateRs.getString("application_short_name");
            progRow.setAttribute("ApplicationShortName", applicationshort_name);
            }
            
            templateRs.close();
            templateStmt.close();
        } catch (SQLException ex) {
            throw new OAException(ex.getMessage());
        }
    }
}
