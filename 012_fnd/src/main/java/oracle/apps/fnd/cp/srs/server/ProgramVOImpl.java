/*
 * Keeps the concurrent program being submitted as a row in this view object, and fills in that
 * row's details. The insertData overloads build a row or reuse one from caller values. The two
 * long overloads also set a max fetch size of 0, so the view object holds only rows inserted in
 * code. The other methods read Programname and Applicationid from range row 0 of the view object
 * registered as ProgramVO in the application module, run SQL or PL/SQL through the transaction,
 * and write the results back onto that row or return them. An insert must therefore come first,
 * with Applicationid holding a decimal integer string, and two overloads also hand the program on
 * to PrintOptionsVO through invokeMethod.
 */
package oracle.apps.fnd.cp.srs.server;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;

public class ProgramVOImpl extends OAViewObjectImpl
{
    /**
     * Version header string that the next field passes to VersionInfo.recordClassVersion during
     * static initialization, so the version is recorded once when the class loads.
     */
    public static final String RCS_ID=
      "$Header: ProgramVOImpl.java 120.5 2008/01/15 07:31:16 devone ship $";

    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.server");

  /**This is the default constructor
   */
  public ProgramVOImpl()
  {
  }

    /**
     * Fills a single program row. When the range is empty (a row count in range of 0), a new row
     * is created; when rows exist (say 3), the row at range index 0 is reused and overwritten.
     * Request mode and request id are set only when reqMode is not null, so a null reqMode leaves
     * any earlier values on a reused row.
     */
    public void insertData(String applName, String progName,String desc,String reqMode, String reqId){
        int rowCount = this.getRowCountInRange();
        OAViewRowImpl progRow=null;
        if(rowCount==0){
            progRow =(OAViewRowImpl)createRow();
        } else{
            progRow =(OAViewRowImpl)getRowAtRangeIndex(0);
        }
        progRow.setAttribute("Applicationname",applName);
        progRow.setAttribute("Programname",progName);
        progRow.setAttribute("Description",desc);
        if(reqMode!=null){
            progRow.setAttribute("Requestmode",reqMode);
            progRow.setAttribute("Requestid",reqId);
        }
        // Positions the iterator on the last row and then one step past it before insertRow, which
        // places the row relative to the current position.
        this.last();
        this.next();
        this.insertRow(progRow);
        // Application and program names are passed, in that order, as the arguments of
        // PrintOptionsVO's insertData, which is invoked by name.
        Serializable arr[] = {applName,progName};
        oracle.apps.fnd.framework.server.OAViewObjectImpl printOptVO = (oracle.apps.fnd.framework.server.OAViewObjectImpl)getApplicationModule().findViewObject("PrintOptionsVO");
        printOptVO.invokeMethod("insertData",arr);
    }

    /**
     * Always creates a new row rather than reusing one, and sets every attribute from the
     * arguments as given, so null arguments become null attributes. Unlike the other two
     * overloads, it neither sets request mode nor touches PrintOptionsVO.
     */
    public void insertData(String applName, String progName,String progDesc, String progApplID, String progID,
                            String userProgName, String printer, String printerStyle,   String printerStyleRequired,
                                String saveOutput,  String applShortName,  String outputFileType, String orgCat,
                                    String orgID, String orgName, String mlsExeID, String mlsExeApplID)
    {
        // A max fetch size of 0 keeps the view object from fetching database rows, so it holds
        // only rows inserted in code; the check skips the call when the size is already 0.
        if(getMaxFetchSize()!=0){
            setMaxFetchSize(0);
        }
        OAViewRowImpl progRow =(OAViewRowImpl)createRow();
        progRow.setAttribute("Applicationname", applName);
        progRow.setAttribute("Programname", progName);
        progRow.setAttribute("Description", progDesc);
        progRow.setAttribute("Applicationid", progApplID);
        progRow.setAttribute("Programid", progID);
        progRow.setAttribute("Printer", printer);
        progRow.setAttribute("Outputstyle", printerStyle);
        progRow.setAttribute("Requiredstyle", printerStyleRequired);
        progRow.setAttribute("Saveoutput", saveOutput);
        progRow.setAttribute("Userprogramname", userProgName);
        progRow.setAttribute("ApplicationShortName", applShortName);
        progRow.setAttribute("Outputfiletype", outputFileType);
        // advanced Multi org support
        progRow.setAttribute("Multiorgcategory", orgCat);
        progRow.setAttribute("Organizationid", orgID);
        progRow.setAttribute("Organizationname", orgName);
        progRow.setAttribute("MlsExecutableId", mlsExeID);
        progRow.setAttribute("MlsExecutableAppId", mlsExeApplID);
        this.insertRow(progRow);
    }

    /**
     * Creates a new row like the longer overload, adds request mode and request id only when
     * reqMode is not null, and then has PrintOptionsVO rebuild itself.
     */
    public void insertData(String applName, String progName,String desc,
                        String applId,String progId,String printer,String outputStyle,String reqStyle,String saveoutput,String userProgName,String reqMode,String reqId)
    {
        if(getMaxFetchSize()!=0){
            setMaxFetchSize(0);
        }
        OAViewRowImpl progRow =(OAViewRowImpl)createRow();
        progRow.setAttribute("Applicationname", applName);
        progRow.setAttribute("Programname", progName);
        progRow.setAttribute("Description", desc);
        progRow.setAttribute("Applicationid", applId);
        progRow.setAttribute("Programid", progId);
        progRow.setAttribute("Printer", printer);
        progRow.setAttribute("Outputstyle", outputStyle);
        progRow.setAttribute("Requiredstyle", reqStyle);
        progRow.setAttribute("Saveoutput", saveoutput);
        progRow.setAttribute("Userprogramname", userProgName);
        if(reqMode!=null){
            progRow.setAttribute("Requestmode",reqMode);
            progRow.setAttribute("Requestid",reqId);
        }
        this.insertRow(progRow);
        Serializable arr[] = {applName,progName};

        ((oracle.apps.fnd.framework.server.OAViewObjectImpl)getApplicationModule().findViewObject("PrintOptionsVO")).clearCache();
        // PrintOptionsVO's cache is cleared on the line above, and insertDataByProgramVO is then
        // invoked by name with no arguments.
        oracle.apps.fnd.framework.server.OAViewObjectImpl printOptVO = (oracle.apps.fnd.framework.server.OAViewObjectImpl)getApplicationModule().findViewObject("PrintOptionsVO");
        printOptVO.invokeMethod("insertDataByProgramVO");
    }

    /**
     * Asks FND_CONC_SSWA.program_has_args whether the program on range row 0 of ProgramVO has
     * arguments, and stores the one-character result in Hasargs. The anonymous block binds the
     * program name to :1 and the parsed application id to :2, and reads the function result back
     * through the VARCHAR output :3.
     */
    public void initHasArgs(){
        String sqlText = "DECLARE result VARCHAR2(1); "+
                         " BEGIN "+
                            "result:= FND_CONC_SSWA.program_has_args(:1, :2); "+
                            ":3 := result; "+
                         "END;";
        CallableStatement stmt = this.getDBTransaction().createCallableStatement(sqlText,1);
        OAViewObjectImpl vo = (OAViewObjectImpl)getApplicationModule().findViewObject("ProgramVO");
        OAViewRowImpl rw = (OAViewRowImpl)vo.getRowAtRangeIndex(0);
        try{
            stmt.setString(1,(String)rw.getAttribute("Programname"));
            // Integer.parseInt throws NumberFormatException for a null or non-numeric
            // Applicationid such as "abc"; that exception is not wrapped in OAException, but the
            // finally block still closes the statement.
            stmt.setInt(2,Integer.parseInt((String)rw.getAttribute("Applicationid")));
            stmt.registerOutParameter(3,Types.VARCHAR);
            stmt.execute();
            String result = stmt.getString(3);
            rw.setAttribute("Hasargs",result);
        } catch (SQLException ex) {
            // JDBC failures surface as an OAException that carries only the SQL error message.
            throw (new OAException(ex.getMessage()));
        } finally {
            // A CallableStatement is a PreparedStatement, so the shared helper can close it; there
            // is no result set to pass.
            closeQuietly(null, stmt);
        }
    }

    /**
     * Copies the category, organization id and organization name unchanged onto range row 0 of
     * ProgramVO, with no database lookup; insertOrgData is the variant that looks the name up.
     */
    public void insertOrgDetails(String programCat, String orgID, String orgName){
        OAViewObjectImpl vo = (OAViewObjectImpl)getApplicationModule().findViewObject("ProgramVO");
        OAViewRowImpl rw = (OAViewRowImpl)vo.getRowAtRangeIndex(0);
        rw.setAttribute("Multiorgcategory",programCat);
        rw.setAttribute("Organizationid",orgID);
        rw.setAttribute("Organizationname",orgName);

    }
    /**
     * Sets Multiorgcategory to "S" on range row 0 of ProgramVO, and fills in the organization id
     * and the name read from mo_glob_org_access_tmp. orgID is parsed before any database work, so
     * a non-numeric value throws NumberFormatException before a statement is opened.
     */
    public void insertOrgData(String orgID)
    {
        OAViewObjectImpl vo = (OAViewObjectImpl)getApplicationModule().findViewObject("ProgramVO");
        OAViewRowImpl rw = (OAViewRowImpl)vo.getRowAtRangeIndex(0);
        int id = Integer.parseInt(orgID);
        String sqlText = "select organization_name  from mo_glob_org_access_tmp where organization_id =:1";
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try{
            OADBTransactionImpl dbTran = (OADBTransactionImpl)getDBTransaction();
            Connection conn = dbTran.getJdbcConnection();
            stmt = conn.prepareStatement(sqlText);
            stmt.setInt(1,id);
            rs = stmt.executeQuery();
            rs.next();
            String orgName = rs.getString("organization_name");
            // The category is fixed here, whereas insertOrgDetails takes it from the caller.
            rw.setAttribute("Multiorgcategory","S");
            rw.setAttribute("Organizationid",orgID);
            rw.setAttribute("Organizationname",orgName);

        } catch (SQLException ex) {
            throw (new OAException(ex.getMessage()));
        } finally {
            closeQuietly(rs, stmt);
        }
    }

    /**
     * Refreshes Outputfiletype on range row 0 of ProgramVO, and also TemplateId, TemplateCode and
     * ApplicationShortName when the program has a matching layout template. Two queries run in
     * sequence through one statement variable, both keyed by the parsed application id and the
     * program name.
     */
    public void outputFileType(){
        OAViewObjectImpl vo = (OAViewObjectImpl)getApplicationModule().findViewObject("ProgramVO");
        OAViewRowImpl rw = (OAViewRowImpl)vo.getRowAtRangeIndex(0);
        String programName = (String)rw.getAttribute("Programname");
        int appId = Integer.parseInt((String)rw.getAttribute("Applicationid"));
        String sqlText = "select output_file_type from fnd_concurrent_programs_vl where application_id = :1 and concurrent_program_name = :2";
        String tempSqlText = "select temp.template_name,temp.template_code,temp.application_short_name from fnd_concurrent_programs P,xdo_templates_vl temp where P.application_id = :1 and "+
                            "P.concurrent_program_name = :2 and P.template_code = temp.template_code";
       PreparedStatement stmt = null;
       ResultSet rs = null;
       ResultSet rs1 = null;
       try
       {
            OADBTransactionImpl dbTran = (OADBTransactionImpl)getDBTransaction();
            Connection conn = dbTran.getJdbcConnection();

            stmt = conn.prepareStatement(sqlText);
            stmt.setInt(1, appId);
            stmt.setString(2,programName);
            rs = stmt.executeQuery();
            rs.next();
            String output_file_type = rs.getString("output_file_type");
            rw.setAttribute("Outputfiletype",output_file_type);
            // The first result set and statement are closed here because stmt is reassigned below,
            // and the finally block only sees the last statement.
            rs.close();
            stmt.close();

            stmt = conn.prepareStatement(tempSqlText);
            stmt.setInt(1, appId);
            stmt.setString(2,programName);

            rs1 = stmt.executeQuery();
            // Template attributes change only when a matching template row exists; otherwise
            // earlier values on the row stay. TemplateId receives the template name, not the code.
            if(rs1.next()){
                String template_name = rs1.getString("template_name");
                rw.setAttribute("TemplateId",template_name);
                String template_code = rs1.getString("template_code");
                rw.setAttribute("TemplateCode",template_code);
                String applicationshort_name = rs1.getString("application_short_name");
                rw.setAttribute("ApplicationShortName",applicationshort_name);
            }

       } catch (SQLException ex) {
            throw (new OAException(ex.getMessage()));
       } finally {
            // On the normal path rs is already closed, and closing a closed ResultSet has no
            // effect under JDBC. If the first query fails, rs1 is still null and stmt is still the
            // first statement, so that statement gets closed.
            closeQuietly(rs, null);
            closeQuietly(rs1, stmt);
       }
    }

    /**
     * Returns execution_method_code for the program on range row 0 of ProgramVO, matched by the
     * parsed application id and the program name; a null column value is returned as null.
     */
    public String getExecMethodCode(){
        OAViewObjectImpl vo = (OAViewObjectImpl)getApplicationModule().findViewObject("ProgramVO");
        OAViewRowImpl rw = (OAViewRowImpl)vo.getRowAtRangeIndex(0);
        String programName = (String)rw.getAttribute("Programname");
        int appId = Integer.parseInt((String)rw.getAttribute("Applicationid"));
        String execMethodCode = null;
        // The program name is matched exactly.
        String sqlText = "select execution_method_code from fnd_concurrent_programs where application_id = :1 and  concurrent_program_name = :2";
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try{
            OADBTransactionImpl dbTran = (OADBTransactionImpl)getDBTransaction();
            Connection conn = dbTran.getJdbcConnection();
            stmt = conn.prepareStatement(sqlText);
            stmt.setInt(1, appId);
            stmt.setString(2,programName);
            rs = stmt.executeQuery();
            rs.next();
            execMethodCode = rs.getString("execution_method_code");
        } catch (SQLException ex) {
            throw (new OAException(ex.getMessage()));
        } finally {
            closeQuietly(rs, stmt);
        }
        return execMethodCode;
    }

    /**
     * Closes the result set first and then the statement, each in its own try block, so a failure
     * on one never skips the other and never replaces an exception already propagating from the
     * caller. Null arguments are skipped.
     */
    private static void closeQuietly(ResultSet rs, PreparedStatement stmt)
    {
        try { if(rs!=null) rs.close(); } catch (SQLException ex) { }
        try { if(stmt!=null) stmt.close(); } catch (SQLException ex) { }
    }
}
