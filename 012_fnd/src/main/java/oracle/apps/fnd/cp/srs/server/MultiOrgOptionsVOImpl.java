/*
 * Builds an in-memory list of operating units. populateData, reached from the no-argument
 * insertData and from insertParamData, first appends a blank row. It then takes the given org ID,
 * or the DEFAULT_ORG_ID profile when that is null or empty. It runs mo_global.init('M'), looks the
 * ID up in mo_glob_org_access_tmp, and if a name is found appends a second row with that ID and
 * name. The two-argument insertData adds a caller-supplied row directly, and any failure is
 * rethrown as OAException.
 */
package oracle.apps.fnd.cp.srs.server;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;

public class MultiOrgOptionsVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: MultiOrgOptionsVOImpl.java 120.5 2008/01/15 07:11:32 cuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.srs.server");

public void insertData()
{
  populateData(null);  
}

public void insertParamData(String orgID)
{
  populateData(orgID);  
}

private void populateData(String defValue)
{

    CallableStatement lStmt = null;
    Statement stmt = null;
    ResultSet rs = null;
    
    try
    {
        if(this.getMaxFetchSize()!=0)
          this.setMaxFetchSize(0);   
          
      OAViewRowImpl progRow1 = (OAViewRowImpl)createRow();                                                        
      progRow1.setAttribute("OrgId", "");
      progRow1.setAttribute("OrgName", "");          
      // Moving to the last row and then past it leaves the cursor after the end, so insertRow
      // appends the blank row after existing rows.
      last();
      next();                                      
      insertRow(progRow1);      
      
      String orgName = null;    
      int orgID;
      
      OADBTransactionImpl dbTran = (OADBTransactionImpl)getDBTransaction();
      
      if(defValue == null || "".equals(defValue))
        defValue = dbTran.getProfile("DEFAULT_ORG_ID");      
        
      // With no ID from the caller or profile, only the blank row is added.
      if(defValue == null || "".equals(defValue))
        return;
                 
        // The ID is parsed to int before it is concatenated into the select; e.g. "204" yields
        // organization_id =204, while "abc" throws and ends as OAException.
        orgID = Integer.parseInt(defValue);
     
      String lStr = 
      "DECLARE " + 
      "BEGIN " + 
      "mo_global.init('M'); " + 
      "end;";
      
      lStmt = dbTran.createCallableStatement(lStr, 1);
      lStmt.execute();
       
      String str = "select organization_name from mo_glob_org_access_tmp where organization_id ="+orgID;
                
      stmt = dbTran.createStatement(1);                
      rs = stmt.executeQuery(str);
    
      if (rs.next())
      {
        orgName = rs.getString("organization_name");      
      }
      
      // An ID with no name in the access table also leaves just the blank row.
      if(orgName == null || "".equals(orgName))
        return;
      
      if(this.getMaxFetchSize()!=0)
           this.setMaxFetchSize(0);
            OAViewRowImpl progRow = (OAViewRowImpl)createRow();                                                        
            progRow.setAttribute("OrgId", defValue);
            progRow.setAttribute("OrgName", orgName);                   
            last();
            next();                                      
            insertRow(progRow);  
        
        rs.close();                        
        stmt.close();                 
        lStmt.close();
     } //try
    catch (Exception ex) 
    {
      throw new OAException(ex.getMessage()); 
    }
    finally 
    {    
      if (stmt != null)  try 
      {
          stmt.close();
      } catch (SQLException e)
      {
      }    
        
      if (rs != null)  try 
      {
        rs.close();
      } catch (SQLException e)
      {
      }
        
      if (lStmt != null)  try 
      {
          lStmt.close();
      } catch (SQLException e)
      {
      }
    }
  
}

/**
 * Unlike populateData, this inserts at the current position without moving to the end first, and
 * does no lookup.
 */
public void insertData(String orgID, String orgName)
{
      if(this.getMaxFetchSize()!=0)
           this.setMaxFetchSize(0);
            OAViewRowImpl notifyRow = (OAViewRowImpl)createRow();                                                        
            notifyRow.setAttribute("OrgId", orgID);
            notifyRow.setAttribute("OrgName", orgName);                   
            insertRow(notifyRow);                                     
}

}
