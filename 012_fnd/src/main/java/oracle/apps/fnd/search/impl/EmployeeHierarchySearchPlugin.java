/*
 * Builds access-control strings for employee search documents so the two sides can be compared.
 * getAcl runs a supervisor-chain query from a document's PERSON_ID and tags each person found with
 * the prefix "EMP". getSecurityKeys turns the current user's employee id, looked up by
 * getEmployeeId, into a single key of the same "EMP" form. The log field is shared by all three
 * methods and is reset from the passed context at the start of each one. The secure-attribute
 * methods always return empty arrays.
 */
package oracle.apps.fnd.search.impl;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.search.IndexableDocument;
import oracle.apps.fnd.search.SearchContext;

public class EmployeeHierarchySearchPlugin extends DefaultSearchPlugIn
{
  public final static String RCS_ID =
    "$Header: EmployeeHierarchySearchPlugin.java 120.0.12010000.1 2009/08/14 11:51:05 asmith noship $";

  /**
   * Binds the user name to :1 and yields that user's employee_id from the same row.
   */
  static String EMP_ID =
  "select employee_id from fnd_user where user_name = :1";
  
  /**
   * Hierarchical query that starts at the given person and follows supervisor_id upward, keeping
   * only primary employee assignments effective today. The start person is included, so person 10
   * reporting to 20, who reports to 30, yields 10, 20 and 30.
   */
  static String MGRS_ID = "select paf.person_id from per_all_assignments_f paf "
                             + "where paf.assignment_type  ='E' "
                             + "and paf.primary_flag = 'Y' "
                             + "CONNECT BY prior paf.supervisor_id = paf.person_id "
                             + "AND TRUNC(sysdate) BETWEEN effective_start_date AND effective_end_date "
                             + "START WITH paf.person_id = :1 "
                             + "AND TRUNC(sysdate) BETWEEN effective_start_date AND effective_end_date "
                             + "AND assignment_type  ='E' ";
  private  Log log;

  public EmployeeHierarchySearchPlugin()
  {
  }  

  public boolean isAclEnabled(SearchContext ctx)
  {
      return true;    
  }

  public String[] getSecureAttrAcl(SearchContext ctx, IndexableDocument doc, String param)
  {
      return new String[0];
  }

  public String[] getSecureAttrKeys(SearchContext ctx, String param)
  {
      return new String[0];
  }

  public String[] getAcl(SearchContext ctx, IndexableDocument doc)
  {
      WebAppsContext webCtx = (WebAppsContext) ctx.getAppsContext();
      log = webCtx.getLog();
      // PERSON_ID must hold a BigDecimal. Any other type throws ClassCastException, which is not
      // caught here because only SQLException is handled.
      BigDecimal empId = (BigDecimal)doc.getFieldValue("PERSON_ID"); // employee id from document
      if(log.test(this, Log.PROCEDURE))
      {
      log.write(this, "Start getAcl(SearchContext,IndexableDocument)", Log.PROCEDURE);
      log.write(this, "empId = " + empId, Log.PROCEDURE);
      }
      AppsContext appsCtx = (AppsContext) ctx.getAppsContext();
      Connection conn =appsCtx.getJDBCConnection();
      PreparedStatement stmt = null;
      ResultSet rs = null;           
      ArrayList acls = new ArrayList();
      String mgrId = null;
      // dummy stays null unless the query succeeds, so the log call in the finally block prints
      // "null" on failure.
      String[] dummy = (String[])null;
      try{
          stmt = conn.prepareStatement(MGRS_ID);
          stmt.setObject(1, empId);
          stmt.execute();
          rs = stmt.getResultSet();
          while (rs.next())
          {
                mgrId = rs.getString(1);
                // The "EMP" prefix matches the form of the key built in getSecurityKeys.
                acls.add("EMP" + mgrId);              
          }
          stmt.close();              
          dummy = new String[acls.size()];          
          return (String[])acls.toArray(dummy);
      }
      catch(SQLException e)
      {
        if(log.test(this, Log.EXCEPTION))
        {
            log.write(this, "Get MgrsIds failed(). Exception : " + e.getMessage(), Log.EXCEPTION);
        }
        // On SQL failure the method returns null, not an empty array.
        return (String[])null;
      }
      finally
      {
             // Exceptions raised while closing or logging are swallowed, so they cannot replace
             // the value already returned.
             try
             {
                if(stmt != null)
                  stmt.close();                                                 
                if(log.test(this, Log.PROCEDURE))
                {
                  log.write(this, Arrays.toString(dummy), Log.PROCEDURE);
                  log.write(this, "End getAcl(SearchContext,IndexableDocument)", Log.PROCEDURE);
                }
                
             }
             catch(Exception ex) { }            
            
      }
  }

  public String[] getSecurityKeys(SearchContext ctx)
  {
    WebAppsContext appsCtx = (WebAppsContext)ctx.getAppsContext();
    log = appsCtx.getLog();
    if(log.test(this, Log.PROCEDURE))
    {
        log.write(this, "Start getSecurityKeys(SearchContext)", Log.PROCEDURE);
    }
    // When getEmployeeId returns null, the concatenation below produces the string "EMPnull".
    String empId = getEmployeeId(appsCtx);
    if(log.test(this, Log.PROCEDURE))
    {// employeeId of logged in user of the current application
        log.write(this, "empId = "+"EMP"+empId, Log.PROCEDURE);
        log.write(this, "End getSecurityKeys(SearchContext)", Log.PROCEDURE);
    }
    return new String[]{"EMP"+empId};
  }

  private String getEmployeeId(AppsContext ctx)
  {
      log = ctx.getLog();
      if(log.test(this, Log.PROCEDURE))
      {
         log.write(this, "Start getEmployeeId(AppsContext)", Log.PROCEDURE);
      }
      PreparedStatement ps = null;
      ResultSet rs = null;
      String empId = null;
      try 
      {
        // Takes the user name from FunctionSecurity's current user, not from the search context's
        // security context.
        FunctionSecurity fs = new FunctionSecurity(ctx);
        String fndId = fs.getUser().getUserName();
        if(log.test(this, Log.PROCEDURE))
        {
            log.write(this, "fndId = "+fndId, Log.PROCEDURE);
        }
        Connection conn =ctx.getJDBCConnection();
        ps = conn.prepareCall(EMP_ID);
        ps.setString(1, fndId);
        ps.execute();
        rs = ps.getResultSet();
        // If several rows match, the last one wins, and no row leaves empId null. getInt returns 0
        // for a SQL NULL employee_id, which gives "0".
        while(rs.next())
        {
          empId = Integer.toString(rs.getInt(1));   //EMPLOYEE_ID from FND_USER          
        }
        return empId;
      }
      catch(SQLException e)
      {
        if(log.test(this, Log.EXCEPTION))
        {
           log.write(this, "Get EmpId failed(). Exception : " + e.getMessage(), Log.EXCEPTION);
        }
        return null;
      }
      finally
      {
        // Closes the result set and statement separately, so a failure closing one still lets the
        // other close.
        if(rs != null)
               try
               {
                 rs.close();
                 rs = null;
                 }
                 catch(Exception ex) { }
            if(ps != null)
                try
                {
                  ps.close();
                  ps = null;
                }
                catch(Exception ex) {}            
            // Releases the context's JDBC connection after the statements are closed, on both the
            // success and the failure path.
            ctx.releaseJDBCConnection();            
          if(log.test(this, Log.PROCEDURE))
          {
            log.write(this, "empid = " + empId, Log.PROCEDURE);
            log.write(this, "End getEmployeeId(AppsContext)", Log.PROCEDURE);
          }
          
      }
  }
}
