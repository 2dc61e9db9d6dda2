/*
 * Fills this view object with transient organization rows instead of rows from its own query. The
 * first row copies OrgId and OrgName from attributes 0 and 1 of the first row of MultiOrgUnitVO. A
 * second row is added when the DEFAULT_ORG_ID profile holds a value and a name is found for it.
 * That name is read from mo_glob_org_access_tmp after mo_global.init runs on the same transaction.
 * Any exception, including a missing view object or an empty MultiOrgUnitVO, reaches the caller as
 * an OAException carrying only its message.
 */
package oracle.apps.fnd.cp.rset.server;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;

/*
 * Implementation of VO MultiOrgOptionsVO.
 */
public class MultiOrgOptionsVOImpl extends OAViewObjectImpl
{
    

    //Rivision Control Header
    public static final String  RCS_ID = 
        "$Header: MultiOrgOptionsVOImpl.java 120.2 2006/02/20 02:48:47 cwhite noship $";
    //Variable for tracking whether entire class has been recorded.
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");

    /**
     * This is the default constructor (do not remove).
     */
    public MultiOrgOptionsVOImpl()
    {
    }

    public void insertData()
    {
        try {
            if (getMaxFetchSize() != 0)
                setMaxFetchSize(0);

            OAViewRowImpl progRow1 = (OAViewRowImpl)createRow();

            MultiOrgUnitVOImpl moVo =
                (MultiOrgUnitVOImpl)getApplicationModule().findViewObject("MultiOrgUnitVO");

            progRow1.setAttribute("OrgId", moVo.first().getAttribute(0));
            progRow1.setAttribute("OrgName", moVo.first().getAttribute(1));


            // Moving to the last row and then one step past it makes insertRow place the new row
            // at the end, so rows keep the order they were added.
            last();
            next();
            insertRow(progRow1);

            // adding default org id to the MultiOrg list
            
            OADBTransactionImpl dbTran = (OADBTransactionImpl)getDBTransaction();
            String defValue;
            defValue = dbTran.getProfile("DEFAULT_ORG_ID");
        
            if (defValue != null && !"".equals(defValue)) {
                String orgName = null;
                // A profile value that is not a whole number throws NumberFormatException here,
                // which is rethrown below as an OAException; the parsed int is what goes into the
                // query text.
                int orgID = Integer.parseInt(defValue);
                
                // to initialize the mo_global
                String lStr="DECLARE BEGIN mo_global.init('M'); end;";
                CallableStatement lStmt = null;
                Statement stmt = null;
                ResultSet rs = null;
                try {
                lStmt=dbTran.createCallableStatement(lStr,1);
                // This call comes first because the name lookup below reads the temp table only
                // after it has run.
                lStmt.execute();
                
                // now query the temp org table to get name
                String str="select organization_name from mo_glob_org_access_tmp where organization_id ="+orgID;
                stmt = dbTran.createStatement(1);
                rs    = stmt.executeQuery(str);
                    // Only the first match is used; when no row matches or the name is empty, no
                    // second row is added.
                    if (rs.next())
                        orgName = rs.getString("organization_name");
                    
                    if (orgName != null && !"".equals(orgName)) {
                        if (getMaxFetchSize() != 0)
                            setMaxFetchSize(0);
                    
                        OAViewRowImpl progRow = (OAViewRowImpl)createRow();
                    
                        // This row's OrgId is the raw profile string, while the first row's OrgId
                        // is copied from MultiOrgUnitVO.
                        progRow.setAttribute("OrgId", defValue);
                        progRow.setAttribute("OrgName", orgName);


                        last();
                        next();
                        insertRow(progRow);
                    }
                    
                } finally {
                    // Each close has its own try block, so a failure closing one resource does not
                    // skip the others, and close errors are dropped.
                    try { if (rs != null) rs.close(); } catch (Exception e) { }
                    try { if (stmt != null) stmt.close(); } catch (Exception e) { }
                    try { if (lStmt != null) lStmt.close(); } catch (Exception e) { }
                }
            }
        } catch (Exception ex) {
            throw new OAException(ex.getMessage());
        }
    }
}
