/*
 * Builds the descriptive-flexfield parameter rows for the programs of a request set and keeps
 * values of shared parameters consistent between them. insertDataByRSetProgramVO walks
 * RSetProgramDetailsVO1, sets the operating-unit context when one is given, and matches each
 * detail to an RSetProgramVO1 row by RequestSetProgramId. For programs that take arguments, it
 * either copies the arguments of an earlier request through populateParamters (copy mode with a
 * matching RSetCopyProgramDetailsVO1 row) or builds a fresh row through populateRow. A fresh row
 * gets flexfield defaults first, then SharedParamsVO1 defaults, then non-empty SharedValuesVO1
 * values; after insertion, its values fill any still-empty shared values. Shared parameters map to
 * row attributes by stripping "ATTRIBUTE" from the application column name.
 */
package oracle.apps.fnd.cp.rset.server;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFlexUtils;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;
import oracle.jdbc.OracleTypes;

public class RSetParametersDFVOImpl extends OAViewObjectImpl {
    public static final String RCS_ID = "$Header: RSetParametersDFVOImpl.java 120.8.12010000.2 2009/09/17 11:35:08 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");


    /**
     * Reapplies shared values to rows already in this view object: RSetProgramVO1 is reset and
     * walked from its first row, and each program with Hasargs "Y" refreshes only the first
     * parameter row whose RequestSetProgramId matches. Programs with no parameter row are skipped,
     * and no rows are created here.
     */
    public void updateSharedValues(){

         RSetProgramVOImpl progVO =
             (RSetProgramVOImpl)getApplicationModule().findViewObject("RSetProgramVO1");
         progVO.reset();

         RSetProgramVORowImpl progRow = (RSetProgramVORowImpl)progVO.next();
         OADBTransactionImpl dbTran = (OADBTransactionImpl)getDBTransaction();

         while (progRow != null) {
           String progName = progRow.getProgramname();
           Number rspId = null;

           try{
             // A failure to convert the program id is rethrown as OAException with the same
             // message, which ends the walk at this program.
             rspId = new Number(progRow.getRequestSetProgramId_2());

           }catch(Exception e){

            throw new OAException(e.getMessage());
           }

           String hasArgs = progRow.getHasargs();
           if("Y".equals(hasArgs)){

            // The id is matched in string form because populateRow and populateParamters store
            // RequestSetProgramId on parameter rows as rspId.toString().
            Row[] rows = getFilteredRows("RequestSetProgramId",rspId.toString());
            if(rows != null && rows.length>0){
              OAViewRowImpl currRow = (OAViewRowImpl)rows[0];
              updateSharedValues(currRow,progName,rspId);

            }

           }

           progRow = (RSetProgramVORowImpl)progVO.next();

         }



    }


    /**
     * Creates one parameter row per argument-taking program in RSetProgramDetailsVO1, choosing
     * between copying an earlier request's arguments and building defaults. The choice depends on
     * the COPY_SET_RENDER attribute of the first RSetPVO1 row.
     */
    public void insertDataByRSetProgramVO() {
            RSetProgramDetailsVOImpl detailsVO = null;
            RSetProgramDetailsVORowImpl detailsVORow = null;
            RSetCopyProgramDetailsVOImpl copyDetailsVO = null;
                RSetPVORowImpl rsPVO = (RSetPVORowImpl)getApplicationModule().findViewObject("RSetPVO1").first();
                Boolean copySetRender=false;
                if(rsPVO !=null){
                  copySetRender= (Boolean)rsPVO.getAttribute("COPY_SET_RENDER");
                }
                // The copy details view object is looked up and reset only in copy mode; outside
                // copy mode copyDetailsVO stays null and is read only under the same flag below.
                if (copySetRender) {
                    copyDetailsVO =
                            (RSetCopyProgramDetailsVOImpl)getApplicationModule().findViewObject("RSetCopyProgramDetailsVO1");
                    copyDetailsVO.reset();
                }

                detailsVO =
                        (RSetProgramDetailsVOImpl)getApplicationModule().findViewObject("RSetProgramDetailsVO1");
                // Resetting both view objects makes the walk start at the first row even if an
                // earlier pass moved their cursors.
                detailsVO.reset();
                detailsVORow = (RSetProgramDetailsVORowImpl)detailsVO.next();

                RSetProgramVOImpl progVO =
                            (RSetProgramVOImpl)getApplicationModule().findViewObject("RSetProgramVO1");

                progVO.reset();
                OADBTransactionImpl dbTran = (OADBTransactionImpl)getDBTransaction();

                while (detailsVORow != null) {


                        RSetProgramVORowImpl progRow;
                        String applName;
                        String progName;
                        String operatingUnit;
                        Number rspId = null;
                        Number rsReqId = null;


                        rspId = detailsVORow.getRequestSetProgramId();
                        operatingUnit = detailsVORow.getOperatingUnit();

                        try {
                            // If ParentRequestId cannot be converted, the exception is swallowed
                            // and rsReqId stays null; the value is used only on the copy path.
                            rsReqId = new Number(detailsVORow.getParentRequestId());
                        } catch(SQLException e) {
                        }

                        // The operating-unit context is set in the database session before this
                        // program's defaults or copied arguments are fetched, so the database
                        // calls made for this program run with it.
                        if(operatingUnit != null) {                        
                            moInit(operatingUnit);
                        }


                        // Only the first RSetProgramVO1 row with this id is used; a detail with no
                        // matching program row produces no parameter row.
                        Row[] progVORows= (Row[])progVO.getFilteredRows("RequestSetProgramId", rspId.toString());

                        if(progVORows !=null && progVORows.length > 0) {
                           progRow= (RSetProgramVORowImpl)progVORows[0];
                           progRow.getApplicationid();
                           applName = progRow.getApplicationname();
                           progName = progRow.getProgramname();

                            if (detailsVORow != null) {
                                if ("Y".equals(progRow.getHasargs())){
                                        if(copySetRender){

                                            // Copy is per program: with copy mode on, program id
                                            // 42 found in RSetCopyProgramDetailsVO1 gets its
                                            // arguments from the parent request, while a program
                                            // absent there, such as one added to the copied set,
                                            // gets defaults.
                                            Row[] rows = copyDetailsVO.getFilteredRows("RequestSetProgramId", rspId);
                                            if (rows != null && rows.length > 0) {
                                                populateParamters(progName, rsReqId, rspId);
                                            } else {
                                                populateRow(applName, progName, rspId);
                                            }

                                        } else {
                                            populateRow(applName, progName, rspId);
                                        }


                                }
                            }
                        }

                        // Advancing last keeps the loop ending once detailsVO.next() returns null.
                        if (detailsVORow != null) {
                            detailsVORow = (RSetProgramDetailsVORowImpl)detailsVO.next();
                        }

                }

    }

    /**
     * Builds and inserts one parameter row for a program using the flexfield context "$SRS$." plus
     * the program name, the same name SharedParamsVO1 is filtered by.
     */
    public void populateRow(String applName, String progName, Number rspId) {

        int maxFetchSize = getMaxFetchSize();
        if (maxFetchSize != 0) { //continuation of fetch
         // With a maximum fetch size of 0 the view object fetches no rows from the database, so it
         // holds only rows created in code.
         setMaxFetchSize(0);
        }

        RSetParametersDFVORowImpl paramRow =
            (RSetParametersDFVORowImpl)createRow();
        paramRow.setProgramName(progName);
        paramRow.setRequestSetProgramId(rspId.toString());
        OAFlexUtils.populateRowWithDFFDefaultValues(paramRow,
                                                    applName,
                                                    "$SRS$." + progName,
                                                    null,
                                                    null,
                                                    null);
        // Order sets precedence: a shared-parameter default replaces the flexfield default, and a
        // non-empty shared value then replaces both, so a shared value "10" wins over a default
        // "5".
        overrideDefaultValues(paramRow, progName,rspId);
        updateSharedValues(paramRow,progName,rspId);
        insertRow(paramRow);
        // Storing after insertion lets this row's values seed empty shared values, which the next
        // program sharing the same parameter then picks up through updateSharedValues.
        storeSharedValues(paramRow,progName,rspId);


    }
    /**
     * Copies this row's attribute values into shared values that are still null or empty; a shared
     * value that already holds text is never overwritten, so the first program to supply a value
     * keeps it.
     */
    public void storeSharedValues(OAViewRowImpl paramRow,String progName, Number rspId){
      OAViewObjectImpl spVO =
          (OAViewObjectImpl)getApplicationModule().findViewObject("SharedParamsVO1");

      Row[] spRows = (Row[])spVO.getFilteredRows("DescriptiveFlexfieldName", "$SRS$." + progName);
      OAViewObjectImpl svVO =
              (OAViewObjectImpl)getApplicationModule().findViewObject("SharedValuesVO1");
      // walk all rows so the filtered lookup below sees them fetched
      if(svVO != null){
          Row row = svVO.next();
          while(row != null){
            row = svVO.next();
          }
       }
      for(int i =0;spRows != null && i <spRows.length;i++){
        SharedParamsVORowImpl row = (SharedParamsVORowImpl)spRows[i];
        Number currRspId = row.getRequestSetProgramId();
        // Shared-parameter rows are filtered by flexfield name only, so this check keeps just
        // those that belong to this program's entry in the set.
        if(currRspId.equals(rspId)) {
                    String sharedParamName = row.getSharedParameterName();
                    String appColName ;
                    String attrInd;
                    if (sharedParamName != null) {
                        appColName = row.getApplicationColumnName();
                        appColName.toUpperCase().indexOf("ATTRIBUTE");
                        // The attribute suffix is whatever follows the first nine characters,
                        // compared in upper case; for column "attribute7" the suffix is "7" and
                        // the row attribute read is "Attribute7".
                        attrInd = appColName.toUpperCase().substring("ATTRIBUTE".length());

                        Row[] svRows = (Row[])svVO.getFilteredRows("SharedParameterName", sharedParamName );
                        if(svRows != null && svRows.length > 0 ){

                            String enteredValue = (String)paramRow.getAttribute("Attribute" + attrInd);
                            SharedValuesVORowImpl svRow = (SharedValuesVORowImpl)svRows[0];
                            // Only the first shared-value row with this name is considered.
                            if (svRow.getValue() == null || "".equals(svRow.getValue()) ) {
                                svRow.setValue(enteredValue);
                            }
                        }                     
                    }
                }
      }

 }

    /**
     * Copies each non-empty shared value of this program's shared parameters into the matching
     * AttributeN of the given row; null or empty shared values leave the row's current value in
     * place.
     */
    public void updateSharedValues(OAViewRowImpl paramRow, String progName,Number rspId) {
         OAViewObjectImpl spVO =
             (OAViewObjectImpl)getApplicationModule().findViewObject("SharedParamsVO1");

         Row[] spRows = (Row[])spVO.getFilteredRows("DescriptiveFlexfieldName", "$SRS$." + progName);
         OAViewObjectImpl svVO =
                 (OAViewObjectImpl)getApplicationModule().findViewObject("SharedValuesVO1");
         // Walking every SharedValuesVO1 row fetches them all, so the filtered lookup below sees
         // every row and not only those fetched so far.
         if(svVO != null){
             Row row = svVO.next();
             while(row != null){
               row = svVO.next();
             }
          }
          for(int i =0;spRows != null && i <spRows.length;i++){
           SharedParamsVORowImpl row = (SharedParamsVORowImpl)spRows[i];
           Number currRspId = row.getRequestSetProgramId();
           if(currRspId.equals(rspId)) {
                   String sharedParamName = row.getSharedParameterName();
                   String appColName ;
                   String attrInd;
                   if (sharedParamName != null) {
                       appColName = row.getApplicationColumnName();
                       appColName.toUpperCase().indexOf("ATTRIBUTE");
                       attrInd = appColName.toUpperCase().substring("ATTRIBUTE".length());
                       Row[] svRows = (Row[])svVO.getFilteredRows("SharedParameterName", sharedParamName);
                       if (svRows != null && svRows.length > 0) {
                           SharedValuesVORowImpl svRow = (SharedValuesVORowImpl)svRows[0];
                           String sharedValue = svRow.getValue();
                           if (sharedValue != null && !"".equals(sharedValue)) {
                               paramRow.setAttribute("Attribute" + attrInd, sharedValue);
                           }
                       }
                   }
               }

      }


    }
    /**
     * Replaces flexfield defaults with the default value of each shared parameter of this program
     * entry. The value is set unconditionally, so a null DefaultValue clears the attribute.
     */
    public void overrideDefaultValues(OAViewRowImpl paramRow, String progName,Number rspId){

             OAViewObject spVO =
                 (OAViewObject)getApplicationModule().findViewObject("SharedParamsVO1");
             if(spVO != null){
                 Row row = spVO.next();
                 while(row != null){
                   row = spVO.next();
                 }
              }
              Row[] spVORows = spVO.getFilteredRows("DescriptiveFlexfieldName","$SRS$." + progName);


            // Unlike the two shared-value methods, this loop does not check spVORows for null
            // before reading its length.
            for(int i =0;i <spVORows.length;i++){
              SharedParamsVORowImpl row = (SharedParamsVORowImpl)spVORows[i];
              Number currRspId = row.getRequestSetProgramId();
              if (currRspId.equals(rspId)) {
                     String appColName = row.getApplicationColumnName();
                     String defaultValue = row.getDefaultValue();
                     appColName.toUpperCase().indexOf("ATTRIBUTE");
                     String attrInd = appColName.toUpperCase().substring("ATTRIBUTE".length());
                     paramRow.setAttribute("Attribute" + attrInd, defaultValue);
                 }
            }

    }

    /**
     * Sets the session's operating-unit policy context through mo_global.set_policy_context,
     * binding the given unit as the second argument. Any failure is rethrown as OAException; the
     * finally block closes the statement again, which JDBC allows on an already closed statement.
     */
    public void moInit(String operatingUnit) {

        String lQuery =
          "DECLARE " +
          "BEGIN " +
          "mo_global.set_policy_context('S', :1); " +
          "end;";
        CallableStatement lStmt = null;
                OADBTransactionImpl dbTran = (OADBTransactionImpl)((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction();
                Connection conn = dbTran.getJdbcConnection();

      try {
        lStmt= conn.prepareCall(lQuery);
        lStmt.setString(1,operatingUnit);
        lStmt.execute();
        lStmt.close();

      }catch (Exception e){
         throw new OAException(e.getMessage());
      } finally {
          try {
              if (lStmt != null) lStmt.close();
          } catch(SQLException e) {
          }
      }

    }

    /**
     * Copies the arguments of an earlier request into a new parameter row through
     * fnd_set_copy.set_program_args. Bind 1 is the request id, bind 2 the set program id, binds 3
     * to 102 return the 100 argument values, and bind 103 returns "T" or "F" from the function's
     * boolean result.
     */
    public void populateParamters(String progName,Number requestId, Number rSetProgramId ){

        int maxFetchSize = getMaxFetchSize();
        if (maxFetchSize != 0) { //continuation of fetch
            setMaxFetchSize(0);
        }

        String lQuery =
                    "DECLARE " + "result boolean; " + "retval varchar2(1); " +
                    "BEGIN " + "result := fnd_set_copy.set_program_args(:1, :2";
        // Appends ":3" through ":102", giving the call its 100 output arguments after the two
        // inputs.
        for (int i = 3;i <= 102;i++) {
                lQuery = lQuery + ", :" + i;

               }
              lQuery = lQuery + ");" + " if ( result ) then " +
                        "  retval := 'T'; " + "else " + "retval := 'F'; " +
                        "end if; " + ":103 := retval; " + "end;";
              CallableStatement lStmt = null;
              OADBTransactionImpl dbTran = (OADBTransactionImpl)((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction();
              Connection conn = dbTran.getJdbcConnection();

            try {
               // The initialisation runs on the same JDBC connection, and so in the same database
               // session, before the copy call.
               initAttributeOrder(conn);
               lStmt= conn.prepareCall(lQuery);
               lStmt.setInt(1,requestId.intValue());
               lStmt.setInt(2,rSetProgramId.intValue());

               // Registering 3 to 103 covers the 100 argument outputs plus the result flag.
               for(int i=3;i<=103;i++){
               lStmt.registerOutParameter(i,OracleTypes.VARCHAR);
               }
               lStmt.execute();
               RSetParametersDFVORowImpl paramRow= (RSetParametersDFVORowImpl)createRow();
               String retValue =  lStmt.getString(103);
               // On "F" or null the created row is never inserted, so the program gets no
               // parameter row in this view object.
               if("T".equalsIgnoreCase(retValue)){
                 paramRow.setProgramName(progName);
                 paramRow.setRequestSetProgramId(rSetProgramId.toString());
                    for(int i=1;i<=100;i++){
                        // Attribute i takes bind i+2: Attribute1 from bind 3, Attribute100 from
                        // bind 102.
                        paramRow.setAttribute("Attribute"+i,lStmt.getString(i+2));
                     }
                 insertRow(paramRow);
               }
               lStmt.close();

            }catch (Exception e){
               throw new OAException(e.getMessage());
            } finally {
                try {
                    if (lStmt != null) lStmt.close();
                } catch(SQLException e) {
                }
            }
    }
    /**
     * Runs fnd_conc_request_pkg.fndcpqcr_init(true, true) on the caller's connection, wrapping any
     * failure in OAException and closing the statement in the finally block as well.
     */
    public void initAttributeOrder(Connection conn) {

         String initQuery = "DECLARE "+
                             "BEGIN "+
                             "fnd_conc_request_pkg.fndcpqcr_init(true, true); "+
                             "end;";
         CallableStatement initStmt=null;
         try {

             initStmt= conn.prepareCall(initQuery);
             initStmt.execute();
             initStmt.close();

         }catch (Exception e){
           throw new OAException(e.getMessage());
         } finally{
             try{
                 if(initStmt!=null) initStmt.close();
             }catch(SQLException e){
             }
         }
     }
}
