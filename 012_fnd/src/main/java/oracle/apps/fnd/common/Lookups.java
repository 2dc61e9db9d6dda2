package oracle.apps.fnd.common;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.cache.AolCaches;
import oracle.apps.fnd.cache.AppsCache;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleTypes;

/**
 * Provides utility methods to retrieve and manipulate lookup values.
 * Calls are provided to access lookups for a particular view_application_id 
 * specified as an int. A view_application_id of 0 refers to the primary
 * ("full") lookups.
 * <p>
 * "Lookup values" (known as "codes" in this context) represent a label
 * (meaning) and description for a list of choices grouped by "lookup type".
 * <p>
 * Lookup values are read through the lookup cache. Changes are written to the
 * database through JDBC, and the affected cache entries are removed or updated.
 */
public class Lookups {

    //============================================
    // Variables
    //============================================

    public static final String RCS_ID="$Header: Lookups.java 120.8 2007/10/18 23:20:26 devuser ship $";
    /**
     * Initialized once, when the class loads.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.common");


    //============================================
    // Constants
    //============================================

    /**
     * Constant for flag value "Y" (yes).
     */
    private final static String ENABLED = "Y";
    
    /**
     * Constant for flag value "N" (no).
     */
    private final static String DISABLED = "N";
    
    //============================================
    // Private Variables
    //============================================

    /**
     * The ApplicationsContext for this object.
     */
    private AppsContext mCtx;
    
    /**
     * Convenience reference to the ErrorStack for the ApplicationsContext.
     */
    private ErrorStack mES;

    /**
     * Reference to the apps cache.
     */
    private static AppsCache mCache = AolCaches.LOOKUP_CACHE.getCache();

    /**
     * Optional security Group ID
     */
    private int mSGid;

    //============================================
    // Constructor
    //============================================

    /**
     * Constructor.
     */
    public Lookups(AppsContext ctx) {
        super();
        init(ctx);
    }

    public Lookups(WebAppsContext ctx) {
        super();
        init(ctx);
    }

    /**
     * initialization.
     */
    private void init(AppsContext ctx) {
        mCtx = ctx;
        mES  = mCtx.getErrorStack();

        // Read the security group id of this context; defaults to 0.
        try {
            // A missing env store raises NullPointerException, and a missing or non-numeric value
            // raises NumberFormatException. Either leaves mSGid at 0, so "12" gives 12 and "abc"
            // gives 0.
            mSGid = new Integer(mCtx.getEnvStore().getEnv("SECURITY_GROUP_ID")).intValue();
        } catch (NullPointerException npe) {
           mSGid = 0;
          //sec grp null
         } catch (NumberFormatException nfe) {
           mSGid = 0;
           //sec grp is not a integer
         }
    }
    //============================================
    // Public Interfaces
    //============================================


    /**
     *Get Lookup Objects for a lookup_type where view_app_id = 0 (fully defined AOL lookup).
     *@param lookupType is the lookup_type to return lookup objects for
     *@return Hashtable of LookupObjects keyed by lookup_code, as held by the
     *         lookup cache. May be null.
     *@see #getLookupObjects(String,int)
     *@see #getLookupObjectArray
     */
    public Hashtable getLookupObjects(String lookupType) {

      return getLookupObjects(lookupType,0);

    }

    /**
     *Get Lookup Objects for a lookup_type for the view_app_id specified,
     *in the current language (or "US" if none is set).
     *@param lookupType is the lookup_type to return lookup objects for
     *@param view_app_id is the view application id of the lookup
     *@return Hashtable of LookupObjects keyed by lookup_code, as held by the
     *         lookup cache. May be null.
     *@see #getLookupObjects(String)
     *@see #getLookupObjectArray(String)
     */
    public Hashtable getLookupObjects(String lookupType, int view_app_id) {
        // No current language means "US".
        String LangCode = mCtx.getCurrLangCode();
        if(LangCode == null)
          return (getLookupObjects(lookupType, view_app_id, "US"));
        else
          return (getLookupObjects(lookupType, view_app_id, LangCode));

    }

    /**
     * A null langCode, which loadMatchingLookups can pass, falls back to the current language and
     * then to "US". The key includes the lookup security group, so every read first calls
     * getLookupSecurityGroup. That queries the database unless ENABLE_SECURITY_GROUPS is 'N', and
     * a -1 from a failed query becomes part of the key.
     */
    private Hashtable getLookupObjects(String lookupType,
                                        int view_app_id, String langCode) {
      Hashtable typeRow;
      if(langCode==null){
        String LangCode = mCtx.getCurrLangCode();
        if(LangCode == null)
         typeRow = (Hashtable) mCache.get(
           new LookupObject.CacheKey(lookupType,
             view_app_id,
             getLookupSecurityGroup(lookupType,view_app_id),
             "US"),
             mCtx);
        else
         typeRow = (Hashtable) mCache.get(
           new LookupObject.CacheKey(lookupType,
             view_app_id,
             getLookupSecurityGroup(lookupType,view_app_id),
             mCtx.getCurrLangCode()),
             mCtx);        
      }
      else
        typeRow = (Hashtable) mCache.get(
           new LookupObject.CacheKey(lookupType,
             view_app_id,
             getLookupSecurityGroup(lookupType,view_app_id),
             langCode),
             mCtx);
      return typeRow;
    }
    /**
     *Get a Lookup Object Array for a lookup_type for view_app_id = 0 (the
     *"full" or primary application), sorted by meaning.  A null value is returned 
     *if nothing is found.
     *@param lookupType is the lookup_type to return the array for
     *@return LookupObject[] if found.  If not, the value is <null>.
     *@see #getLookupObjects
     */
    public LookupObject[] getLookupObjectArray(String lookupType) {

        return getLookupObjectArray(lookupType, 0);

    }


    /**
     *Get a Lookup Object Array for a lookup_type and view_app_id, sorted by meaning.
     *If nothing is found, null is returned.
     *@param lookupType is the lookup_type to return the array for
     *@param view_app_id is the view_application_id of the lookup
     *@see #getLookupObjects
     */
    public LookupObject[] getLookupObjectArray(String lookupType, int view_app_id) {

        // A null table stays null; an empty one gives an empty array.
        Hashtable objsTable = this.getLookupObjects(lookupType, view_app_id);
        if (objsTable != null) {
            return sortByMeaning(objsTable);
        }
        else {
            return null;
        }

    }


    /**
     *Get a lookup object for a lookup_type and lookup code with view_app_id=0.
     *@param lookupType is the lookup_type to search on
     *@param lookupCode is the code to search for
     *@return LookupObject is the lookup object to retrieve.  If the object is not
     *found, the return value is <null>.
     *@see LookupObject
     */
    public LookupObject getLookupObject(String lookupType, String lookupCode) {

        return getLookupObject(lookupType, lookupCode, 0);

    }


    /**
     *Get a lookup object for a lookup_type, lookup code and view_app_id.
     *@param lookupType is the lookup_type to search on
     *@param lookupCode is the code to search for
     *@param view_app_id is the view_app_id to use
     *@return LookupObject is the lookup object to retrieve.  If the object is not
     *found, or lookupCode is null, the return value is <null>.
     *@see LookupObject
     */
    public LookupObject getLookupObject(String lookupType,
                                        String lookupCode, int view_app_id) {


        Hashtable table = getLookupObjects(lookupType, view_app_id);
        // Hashtable.get(null) throws NullPointerException, so a null code is answered with null
        // before the lookup.
        if (table != null && lookupCode != null) {
            return (LookupObject)table.get(lookupCode);
        }
        else {
            return null;
        }


    }
    
    /**
     * get the security group id for the lookup_type and view_app_id
     * input. If the profile ENABLE_SECURITY_GROUPS value is 'N', 0 is returned.
     *If some error happens, -1 will return indicating something is wrong.
     *@param lookupType to perform the lookup on.
     *@param view_app_id is the view_app_id to perform the lookup on.
     *@return resulting security group id, -1 indicates there is something wrong.
    */
    int getLookupSecurityGroup(String lookupType, int view_app_id) {
      //If profile value is 'N', return 0.
      if ((DISABLED).equals(mCtx.getProfileStore().getProfile("ENABLE_SECURITY_GROUPS"))) {
            return 0;
      }

        // Get local connection
      Connection conn = mCtx.getLocalJDBCConnection();
      if( conn == null) {
         mES.addMessage( "FND", "getLocalJDBCConnection return null" );
         return -1;
      }
                                                                                
      PreparedStatement stmt = null;
      ResultSet rset = null;
      // -1 is the result when no row comes back or the query fails.
      int sec_grp_id = -1;
        try
        {
          String sqlStmt =
            "select FND_GLOBAL.LOOKUP_SECURITY_GROUP(:1,:2) from dual";
          stmt = conn.prepareStatement(sqlStmt);
          stmt.setString(1, lookupType);
          stmt.setInt(2, view_app_id);
          rset = stmt.executeQuery();
          // Selecting from dual yields one row, and the loop keeps the last value read.
          while(rset.next()){
            sec_grp_id=rset.getInt(1);
          }

        } catch (SQLException e)
         {
            sec_grp_id = -1;
            mES.addMessage( "FND", "SQL_PLSQL_ERROR" );
            mES.addToken( "ERRNO", e.getErrorCode() );
            mES.addToken( "REASON", e.toString() );
            mES.addToken( "ROUTINE", "Lookups.lookupSecurityGroup" );
            mES.addStackTrace( e );
               
        } finally
          {
            try
            {
              closeSQL(rset, stmt);
              mCtx.releaseLocalJDBCConnection(conn);
            }
            catch ( Exception e)
            {

            }
          }
      return sec_grp_id;
   }

    /**
     *To register a lookup code with view_app_id=0 in the current security group.
     *@return boolean if true, the insert succeeded.
     *@see #getLookupObject
     */
    public boolean
    registerLookupCode(String lookupType, String lookupCode, 
                       String meaning, String description) {
        
        return registerLookupCode(0, lookupType, lookupCode, meaning, 
                                  description);

    }

    /**
     *To register a lookup code into a "view app" in the current security group.
     *A view_app_id of 0 registers into the "primary app".
     *@return boolean if true, the insert succeeded.
     *@see #getLookupObject
     */
    public boolean registerLookupCode(int view_app_id, String lookupType,  
                                      String lookupCode, String meaning, 
                                      String description) {
      //Verify if this view application ID is present in Database
      if(!verifyViewAppId(view_app_id))
          return false;
      // mSGid always passes verifySecGrpId without a query.
      return registerLookupCode(view_app_id, lookupType, lookupCode, meaning, 
                                description, mSGid);
    }

    /**
     *To register a lookup code with view_app_id=0 in the given security group.
     *@return boolean If true, the insert succeeded.
     *@param sec_grp_id is the security group id to register the code in.
     *@see #getLookupObject
     */
    public boolean registerLookupCode(String lookupType, String lookupCode, 
                                      String meaning, String description, 
                                      int sec_grp_id) {
      //Verify if the security group ID is present in Database
      if(!verifySecGrpId(sec_grp_id))
           return false;
      return registerLookupCode(0, lookupType, lookupCode, meaning, 
                                description, sec_grp_id);

    }

    /**
     *To register a lookup code for a view_app_id and security group.
     *If the insert fails and a disabled code with the same type and code exists,
     *that code is enabled again and false is returned.
     *If the meaning is null, the lookup code is stored as the meaning.
     *@return boolean If true, the insert succeeded.
     *@param sec_grp_id is the security group id to register the code in.
     *@see #getLookupObject
     */
    public boolean registerLookupCode(int view_app_id, String lookupType, 
                                      String lookupCode, String meaning, 
                                      String description, int sec_grp_id) {
      Connection conn = mCtx.getLocalJDBCConnection();
      if( conn == null) {
        mES.addMessage( "FND", "getLocalJDBCConnection return null" );
        return false;
      }
      //Verify if view application ID is present in the database.
      if(!verifyViewAppId(view_app_id)) {
          mCtx.releaseLocalJDBCConnection(conn);
          return false;
      }

      //Verify if the security group id is present in the db.
      if(!verifySecGrpId(sec_grp_id)) {
           mCtx.releaseLocalJDBCConnection(conn);
           return false;
      }

      PreparedStatement stmt = null;

      try
      {
        // INSERT_ROW takes its arguments by position: rowid, lookup type (:1), security group
        // (:2), view application (:3), lookup code (:4), a run of nulls, enabled flag 'Y', start
        // date SYSDATE, more nulls, meaning (:5), description (:6), then the who columns. Adding
        // or removing one null shifts every later value into the wrong column.
        String sqlStmt = "declare rowid VARCHAR2(55);"
          + "begin FND_LOOKUP_VALUES_PKG.INSERT_ROW"
          + " (rowid, :1,"
          + "  :2 ,:3, :4, "
          + " null, null, null, null,"
          + "null, null, 'Y', SYSDATE, null, null,"
          + "null,null,null,null,"
          + " null,null,null,null,"
          +
          " null, null,null, :5, :6, SYSDATE, FND_GLOBAL.USER_ID, SYSDATE, FND_GLOBAL.USER_ID, "
          + "FND_GLOBAL.LOGIN_ID); end;"
          ;

        stmt = conn.prepareStatement(sqlStmt);
        //Set the appropriate values from incoming arguments.
        stmt.setString(1, lookupType);
        stmt.setInt(2, sec_grp_id);
        stmt.setInt(3,view_app_id);
        stmt.setString(4, lookupCode);
        // A null meaning stores the code as the meaning. For example, code "A1" with meaning null
        // is saved with meaning "A1".
        if (meaning == null)
        {
          stmt.setString(5, lookupCode);
        }
        else 
        {
          stmt.setString(5, meaning);
        }
        if (description == null)
        {
          stmt.setNull(6,OracleTypes.VARCHAR);
        }   
        else 
        {
          stmt.setString(6, description);  
        }
        //Execute update
        try {
          // If the insert fails, a row with the same type and code whose enabled_flag is 'N' is
          // switched back to 'Y'. When at least one row changed, the failure counts as handled and
          // false is returned without touching the cache. When none changed, the original
          // exception goes to the outer catch, is recorded on the error stack and false is
          // returned.
          stmt.executeUpdate();
        }
        catch(SQLException sqev) {
          //If a disabled row already exists, enable it again
          //and fail silently
          
          int count = changeCodeState(lookupType, lookupCode, ENABLED, DISABLED);
          if(count == 0) {
            throw sqev;
          } else {
            stmt.close();
            return false;
          }
        }
        stmt.close();
      } catch (SQLException e)
      {
        mES.addMessage( "FND", "SQL_PLSQL_ERROR" );
        mES.addToken( "ERRNO", e.getErrorCode() );
        mES.addToken( "REASON", e.toString() );
        mES.addToken( "ROUTINE", "Lookups.registerLookupCode" );
        mES.addStackTrace( e );
        return false;   
      } finally
      {
        try
        {
          closeSQL(null, stmt);
          mCtx.releaseLocalJDBCConnection(conn);
        }
        catch ( Exception e)
        {

        }
      }


      // Add to our cache 
      LookupObject.CacheKey testKey = buildKey(lookupType,view_app_id,sec_grp_id);
      // Only a type row already held by the cache is updated. If none is found, nothing is cached
      // here and the type is read from the database on a later lookup. The row maps lookup code
      // to LookupObject.
      Hashtable typeRow = mCache.containsKey(testKey, mCtx)
        ? (Hashtable)mCache.get(testKey, mCtx) : null;
      if (typeRow != null) {
              typeRow.put(lookupCode, new LookupObject(lookupType,
                                               lookupCode,
                                               (meaning == null) ? lookupCode : meaning,
                                               description));
              //The cached table is changed in place; no put to the cache is needed.
      }
      // Finally, return success of the operation.
      return true;
    }

    /**
     *To register a lookup code with all of its values given.
     *SQL errors are recorded on the error stack.
     *@return RowId of the inserted row on successful insertion. null
     *otherwise
     *@param securityGroupID is the security group id to register the code in.
     *@see #getLookupObject
     */
    public String registerLookupCode(String lookupType,
                                     String lookupCode,
                                     String meaning,
                                     String description,
                                     String enabledFlag,
                                     Date startDateActive,
                                     Date endDateActive,
                                     int securityGroupID,
                                     int viewApplicationID,
                                     String territoryCode,
                                     String tag) {
      String rowID = null;
      // INSERT_ROW positions here are: rowid out (:1), lookup type, security group, view
      // application, lookup code, tag (:6), five nulls, enabled flag, start and end dates,
      // territory (:10), eleven nulls, meaning (:11), description (:12), then the who columns.
      // This method applies no default for a null meaning or flag; values are bound as given.
      String sql = "begin " +
      "FND_LOOKUP_VALUES_PKG.INSERT_ROW" +
      "(:1," + //rowid
      ":2," + // lookup_type
      ":3," + // security_group_id
      ":4," + // view_application_id
      ":5," + // lookup_code
      ":6," + // tag
      "null,null,null,null,null," +
      ":7," + //enabled_flag
      ":8," + //start_date_active
      ":9," + //end_date_active
      ":10," + //territory_code
      "null,null,null,null,null,null,null,null,null,null,null," +       
      ":11," + //meaning
      ":12," + //description
      "SYSDATE,FND_GLOBAL.USER_ID,SYSDATE,FND_GLOBAL.USER_ID,FND_GLOBAL.LOGIN_ID); " +
      "end;";
      
      OracleCallableStatement stmt = null;
        
      AppsContext context = mCtx;

      Connection localConn = context.getLocalJDBCConnection();
      
      if( localConn == null) {
        // With no connection this form returns null without adding a message to the error stack,
        // unlike the other writers.
        return null;
      }
      
      //Verify if this view application ID is present in Database
      if(!verifyViewAppId(viewApplicationID)) {
          context.releaseLocalJDBCConnection(localConn);
          return null;
      }
      
      //Verify if the security group ID is present in Database
      if(!verifySecGrpId(securityGroupID)) {
           context.releaseLocalJDBCConnection(localConn);
           return null;
      }


      try
      {
        stmt = (OracleCallableStatement)localConn.prepareCall(sql);
        
        //Register the out parameter
        stmt.registerOutParameter(1,OracleTypes.VARCHAR,0,55);
        
        stmt.setString(2,lookupType);
        stmt.setInt(3,securityGroupID);
        stmt.setInt(4,viewApplicationID);
        stmt.setString(5,lookupCode);
        stmt.setString(6,tag);
        stmt.setString(7,enabledFlag);
        stmt.setDate(8,startDateActive);
        stmt.setDate(9,endDateActive);
        stmt.setString(10,territoryCode);
        stmt.setString(11,meaning);
        stmt.setString(12,description);
         
        stmt.execute();

        rowID = stmt.getString(1);

      } catch (SQLException e)
      {
      // SQL errors are recorded, and any other exception is dropped. Either way the result is null
      // unless the rowid had already been read.
      catchSQLException(e, "Lookups.registerLookupCode");         
      } catch (Exception e)
      {
      } finally
      {
        try
        {
          closeSQL(null,stmt);
          if (localConn != null)
          {
            context.releaseLocalJDBCConnection(localConn);
          }
        }
        catch ( Exception e)
        {

        }
      }

      return rowID;
    }

    /**
     *Remove a code-meaning pair out of the look up type for view_app_id=0
     *in the lookup security group of the type.
     *@param lookupType to perform the delete on.
     *@param lookupCode to delete (key).
     *@return boolean, If true, the value was succesfully removed.
     */
    public boolean deleteLookupTypeCode(String lookupType, String lookupCode) {

        return deleteLookupTypeCode(0, lookupType, lookupCode);

    }


    /**
     *Remove a code-meaning pair out of the look up type for the view_application_id
     *in the lookup security group of the type.
     *@return boolean, If true, the value was succesfully removed.
     *@param lookupType to perform the delete on.
     *@param lookupCode to delete (key).
     *@param view_app_id is the view application id to perform the delete on.  If 0, 
     *the call deletes from the primary application lookups.
     *@see #deleteLookupTypeCode(String,String,int)
     *@see #deleteLookupCode(String)
     */
    public boolean deleteLookupTypeCode(int view_app_id,
                                        String lookupType, String lookupCode) {
      //First get a connection and create a call statement.
      Connection conn = mCtx.getLocalJDBCConnection();
      if( conn == null) {
        mES.addMessage( "FND", "getLocalJDBCConnection return null" );
        return false;
      }
                                                                                
      CallableStatement stmt = null;
      try
      {
                // The security group is resolved inside the block with LOOKUP_SECURITY_GROUP, so
                // the row removed is the one in the type's lookup security group, which need not
                // be mSGid. :1 (type) and :2 (view application) feed the function, :3 is an
                // INTEGER out parameter receiving the group, and :4 type, :5 view application and
                // :6 code feed DELETE_ROW.
                String sqlStmt = "DECLARE sec_gp_id NUMBER; BEGIN " +
                    "sec_gp_id := FND_GLOBAL.LOOKUP_SECURITY_GROUP(:1,:2); " +
                    ":3 :=sec_gp_id; " +
                    "FND_LOOKUP_VALUES_PKG.DELETE_ROW(:4 , sec_gp_id,:5, :6 "+
                "); " +
                    " END;";
          stmt = conn.prepareCall(sqlStmt);
          // Indexes are written relative to n = 1, so n+2 is the out parameter :3 and n+5 is the
          // code :6. Renumbering the placeholders means moving these offsets too.
          int n = 1;
        stmt.setString(n, lookupType); 
        stmt.setInt(n+1, view_app_id);
        stmt.setString(n+3, lookupType); 
        stmt.setInt(n+4, view_app_id); 
        
            stmt.setString(n + 5, lookupCode);
            
            stmt.registerOutParameter( n     +2, OracleTypes.INTEGER );
          stmt.executeUpdate();
            
            stmt.close();
        } catch (SQLException e)
        {
            mES.addMessage( "FND", "SQL_PLSQL_ERROR" );
            mES.addToken( "ERRNO", e.getErrorCode() );
            mES.addToken( "REASON", e.toString() );
            mES.addToken( "ROUTINE", "Lookups.deleteLookupTypeCode" );
        mES.addStackTrace( e );
            return false;
        } finally
          {
            try
            {
              closeSQL(null, stmt);
              mCtx.releaseLocalJDBCConnection(conn);
            }
            catch ( Exception e)
            {

            }
          }

      //cache removal
      mCache.remove(buildKey(lookupType,view_app_id,
        getLookupSecurityGroup(lookupType,view_app_id)));
      
      //Successful deletion
      return true;
    }


    /**
     *Remove a code-meaning pair out of the look up type using 
     *view_app_id=0 and the given security group id.
     *@return boolean, If true, the value was succesfully removed.
     *@param lookupType to perform the delete on.
     *@param lookupCode to delete (key).
     *@param sec_grp_id is the security group id to perform the deletion on.
     *@see #deleteLookupCode(String)
     */
    public boolean deleteLookupTypeCode(String lookupType, 
                                        String lookupCode, int sec_grp_id) {
        
        return deleteLookupTypeCode(0, lookupType, lookupCode, sec_grp_id);

    }
 
    /**
     *Remove a code-meaning pair out of the look up type using the given
     *view_app_id and security group id.
     *@return boolean If, true, the value was succesfully removed.
     *@param lookupType to perform the delete on.
     *@param lookupCode to delete (key).
     *@param view_app_id is the view application id to perform the deletion from.
     *@param sec_grp_id is the security group id to perform the deletion on.
     *@see #deleteLookupCode(String)
     */
    public boolean deleteLookupTypeCode(int view_app_id, String lookupType, 
                                        String lookupCode, int sec_grp_id){
      //First get a connection and create a call statement.
      Connection conn = mCtx.getLocalJDBCConnection();
      if( conn == null) {
        mES.addMessage( "FND", "getLocalJDBCConnection return null" );
        return false;
      }
                                                                                
      PreparedStatement stmt = null;

      String sqlStmt = "BEGIN "
            + "FND_LOOKUP_VALUES_PKG.DELETE_ROW"
            + "(:1 , :2 ,:3, :4 "
        + ");"
        + " END;"
        ;
      try
      {
          stmt = conn.prepareStatement(sqlStmt);
          stmt.setString(1, lookupType);
          stmt.setInt(2, sec_grp_id);
          stmt.setInt(3,view_app_id);
            stmt.setString(4, lookupCode);
            stmt.executeUpdate();
            
            stmt.close();
        } catch (SQLException e)
        {
            mES.addMessage( "FND", "SQL_PLSQL_ERROR" );
            mES.addToken( "ERRNO", e.getErrorCode() );
            mES.addToken( "REASON", e.toString() );
            mES.addToken( "ROUTINE", "Lookups.deleteLookupTypeCode" );
        mES.addStackTrace( e );
            return false;
        } finally
          {
            try
            {
              closeSQL(null, stmt);
              mCtx.releaseLocalJDBCConnection(conn);
            }
            catch ( Exception e)
            {

            }
          }

      //cache removal
      mCache.remove(buildKey(lookupType,view_app_id,sec_grp_id));
      //Successful deletion
      return true;
    }

    /**
     *Remove all codes of the lookup_type for view_app_id 0 in the lookup
     *security group of the type.
     *@param lookupType is the lookup_type to delete the codes of.
     *@see #deleteLookupCode(String,int)
     *@see #deleteLookupCode(int,String)
     *@return true if delete lookup code succeed for the lookup type otherwise 
     *        false
     */
    public boolean deleteLookupCode(String lookupType) {
        
        return deleteLookupCode(0, lookupType);

    }

    /**
     * Delete lookup codes by lookup type and security group id for the view app id 0
     * @param lookupType  lookup type for which we want to delete the codes.
     * @param sec_grp_id  security group id for which we want to delete the codes.
     * @return    true if delete lookup code succeed otherwise false
     *@see #deleteLookupCode(String)
     *@see #deleteLookupCode(int,String)
     */
    public boolean deleteLookupCode(String lookupType,
                                    int sec_grp_id) {

        return deleteLookupCode(0, lookupType, sec_grp_id);

    }


    /**
     * Delete lookup codes by lookup type for the view app id, in the lookup
     * security group of the type.
     * @param view_app_id View application Id for which we want to delete lookup codes.
     * @param lookupType  lookup type for which we want to delete the codes.
     * @return    true if delete lookup code succeed otherwise false
     */
    public boolean deleteLookupCode(int view_app_id,String lookupType) {
      //First get a connection and create a call statement.
      Connection conn = mCtx.getLocalJDBCConnection();
      if( conn == null) {
        mES.addMessage("FND","getLocalJDBCConnection return null");
        return false;
      }

      CallableStatement stmt = null;
      // -1 is only replaced after a successful call. The cache entry is dropped only when rows
      // were deleted, and true is returned even when none matched.
      int deletedRowCount = -1;

      // Deletes every code of the type for the view application in the type's lookup security
      // group. :1 is the type, :2 and :3 (type and view application again) feed
      // LOOKUP_SECURITY_GROUP, :4 is the view application, and :5 returns SQL%ROWCOUNT.
      String sqlStmt = "DECLARE n NUMBER; "
          + "BEGIN delete from FND_LOOKUP_VALUES where "
          + "LOOKUP_TYPE = :1 and "
          + "SECURITY_GROUP_ID = FND_GLOBAL.LOOKUP_SECURITY_GROUP(:2,:3) and "
          + "VIEW_APPLICATION_ID = :4;"
          + " :5:=SQL%ROWCOUNT;" + " END;";
      try {
          stmt = conn.prepareCall(sqlStmt);
          int n=1;
          stmt.setString( n,     lookupType);
          stmt.setString( n + 1,     lookupType);
          stmt.setInt(n+2, view_app_id);
          stmt.setInt(n+3, view_app_id);
          stmt.registerOutParameter( n + 4, OracleTypes.INTEGER );
          stmt.executeUpdate();
          deletedRowCount = stmt.getInt( n + 4);
          stmt.close();
      } catch (SQLException e) {
          mES.addMessage("FND","SQL_PLSQL_ERROR");
          mES.addToken("ERRNO",e.getErrorCode());
          mES.addToken("REASON",e.toString());
          mES.addToken("ROUTINE","Lookups.deleteLookupCode");
          mES.addStackTrace(e);
          return false;
      } finally{
          try {
              closeSQL(null, stmt);
              mCtx.releaseLocalJDBCConnection( conn );
          } catch(Exception e) {
          }
      }
      //cache removal
      if(deletedRowCount>0)
      mCache.remove(buildKey(lookupType,view_app_id,
        getLookupSecurityGroup(lookupType,view_app_id)));
      //Successful deletion
      return true;

    }


     /**
     * Delete lookup codes by lookup type and security group id for the view app id
     * @param view_app_id View application Id for which we want to delete lookup codes.
     * @param lookupType  lookup type for which we want to delete the codes.
     * @param sec_grp_id  security group id for which we want to delete the codes.
     * @return    true if delete lookup code succeed otherwise false
     */
     public boolean deleteLookupCode(int view_app_id,String lookupType, int sec_grp_id){
       //First get a connection and create a call statement.
      Connection conn = mCtx.getLocalJDBCConnection();
      if( conn == null) {
        mES.addMessage( "FND", "getLocalJDBCConnection return null" );
        return false;
      }

      CallableStatement stmt = null;

      // Same rule as the lookup-group variant: the cache is cleared only when rows went away, and
      // zero deleted rows still count as success.
      int deletedRowCount = -1;
      String sqlStmt = "declare n number; "
          + "begin delete from FND_LOOKUP_VALUES where"
          + " LOOKUP_TYPE = :1"
          + " and SECURITY_GROUP_ID = :2 "
          + "and VIEW_APPLICATION_ID = :3"
          +";"
          + ":4:=SQL%ROWCOUNT;" + " end;";

      try
      {
          stmt = conn.prepareCall(sqlStmt);
          stmt.setString(1, lookupType); 
          stmt.setInt(2, sec_grp_id);
          stmt.setInt(3, view_app_id);
            stmt.registerOutParameter( 4, OracleTypes.INTEGER );
            stmt.executeUpdate();
            deletedRowCount = stmt.getInt( 4 );
            stmt.close();
        } catch (SQLException e)
        {
            mES.addMessage( "FND", "SQL_PLSQL_ERROR" );
            mES.addToken( "ERRNO", e.getErrorCode() );
            mES.addToken( "REASON", e.toString() );
            mES.addToken( "ROUTINE", "Lookups.deleteLookupCode" );
            mES.addStackTrace( e );
            return false;
        } finally{
            try {
                closeSQL(null, stmt);
                mCtx.releaseLocalJDBCConnection( conn );
            } catch(Exception e) {

            }
        }
        if(deletedRowCount>0)
            //cache removal
            mCache.remove(buildKey(lookupType,view_app_id,sec_grp_id));
        //Successful deletion
      return true;
    }


    
    /**
     *To update the meaning and description of a lookup code with view_app_id=0.
     *This method is exactly like the one below, except it does not indicate a success
     *or failure.
     *@param lookupType to perform the update on.
     *@param lookupCode to update the meaning on (key).
     *@param meaning is the new meaning for this code.  If this value is null, the lookupCode 
     *is used as the meaning.
     *@param description the new description text to use.  This value may be set to null.
     *@see #updateLookupValue(String,String,String,String,int) 
     */
    public void updateLookupValue(String lookupType, String lookupCode, 
                                     String meaning, String description) {

      // The result of the five-argument form is discarded, so callers of this overload cannot tell
      // whether the update succeeded.
      updateLookupValue(lookupType, lookupCode, meaning, description, 0);
    }

 
   /**
    *To update the lookup meaning and description.
    *@param lookupType to perform the update on.
    *@param lookupCode to update the meaning on (key).
    *@param meaning is the new meaning for this code.  If this value is null, the lookupCode is 
    *used as the meaning.
    *@param description the new description text to use.  This value may be set to null. 
    *@param view_app_id is the view application id of the lookup.
    *@return true if the update succeeded, false otherwise.
    */
    public boolean updateLookupValue
        (String lookupType, String lookupCode, 
         String meaning, String description, int view_app_id) {
        

            Connection conn = mCtx.getLocalJDBCConnection();
            if( conn == null) {
                mES.addMessage( "FND", "getLocalJDBCConnection return null" );
                return false;
            }

            PreparedStatement stmt = null;
            try
            {
              // Only rows whose language or source_lang equals the session language are changed,
              // and source_lang is set to that language. The group comes from
              // LOOKUP_SECURITY_GROUP(:5,:6), so the update targets the type's lookup security
              // group. Zero matched rows still return true.
              String sqlStmt =
              "update fnd_lookup_values t"
              + "   set t.description = :1, "
              + "      t.meaning = :2, "
              + "      t.source_lang = userenv('lang'), "
              + "      t.last_update_date = sysdate, "
              + "      t.last_updated_by = fnd_global.user_id, "
              + "      t.last_update_login = fnd_global.login_id"
              + " where t.lookup_type = :3"
              + "   and t.lookup_code = :4"
              + "   and userenv('lang') in (language, source_lang)"
              + "   and t.security_group_id = " 
              + "fnd_global.lookup_security_group(:5,:6)"
              + "   and t.view_application_id = :7"
              ;

            stmt = conn.prepareStatement(sqlStmt);

              if (description == null)
              {
                stmt.setNull(1,OracleTypes.VARCHAR);
              }
              else
              {
                stmt.setString(1, description);      
              }
              
              
              // As in registration, a null meaning writes the code as the meaning.
              if (meaning == null) 
              {
                stmt.setString(2, lookupCode);
              }
              else 
              {
                stmt.setString(2, meaning);
              }  
              stmt.setString(3, lookupType);
              stmt.setString(4, lookupCode);
              stmt.setString(5, lookupType);
              stmt.setInt(6, view_app_id);
              stmt.setInt(7, view_app_id);
              stmt.executeUpdate();
              stmt.close();
            } catch (SQLException e)
            {
                mES.addMessage( "FND", "SQL_PLSQL_ERROR" );
                mES.addToken( "ERRNO", e.getErrorCode() );
                mES.addToken( "REASON", e.toString() );
                mES.addToken( "ROUTINE", "Lookups.updateLookupValue" );
            mES.addStackTrace( e );
                return false;
            } finally{
              try {
                  closeSQL(null, stmt);
                  mCtx.releaseLocalJDBCConnection( conn );
              } catch(Exception e) {
                
              }
            }
            
            
            
        //cache removal
        mCache.remove(buildKey(lookupType,view_app_id,
          getLookupSecurityGroup(lookupType,view_app_id)));
        
        //successful operation, so return true. 
        return true;
        
    }
    /**
     *To register a lookup type with view_app_id=0 in the current security group.
     * @param appID The application id owning the lookup type.
     * @param lookupType The lookup type you want to register.
     * @param level The customization level of the lookup type.
     * @param meaning The meaning of the lookup type.
     * @param description Description of the lookup type.
     * @return true if lookup type is registered false otherwise.
     *@see #registerLookupType(int,int,String,String,String,String)
     */
    public boolean registerLookupType(int appID, 
                                      String lookupType,
                                      String level,
                                      String meaning, String description) {

        return registerLookupType(appID, 0, lookupType,
                                  level, meaning, 
                                  description);

    }
    /**
     *To register a lookup_type in the database in the current security group.
     * @param appID The application id owning the lookup type.
     * @param view_app_id The view application id of the lookup type.
     * @param lookupType The lookup type you want to register.
     * @param level The customization level of the lookup type.
     * @param meaning The meaning of the lookup type.
     * @param description Description of the lookup type.
     * @return true if lookup type is registered false otherwise.
     *@see #registerLookupType(int,String,String,String,String)
     */
    public boolean registerLookupType(int appID, 
                                      int view_app_id, 
                                      String lookupType,
                                      String level,
                                      String meaning, String description) {
        
        Connection conn = mCtx.getLocalJDBCConnection();
        if( conn == null) {
          mES.addMessage( "FND", "getLocalJDBCConnection return null" );
          return false;
        }
          //Verify if this view application ID is present in Database
          if(!verifyViewAppId(view_app_id)) {
              mCtx.releaseLocalJDBCConnection(conn);
              return false;
          }
                                                                                
          PreparedStatement stmt = null;

        try
        {
          int x_view_application_id = 0;
          // FND_GLOBAL.SECURITY_GROUP_ID takes the database session's security group, not mSGid.
          // The positions after it are :2 view application, :3 owning application, :4
          // customization level, :5 meaning and :6 description. Registering a type changes nothing
          // in the lookup cache.
          String sqlStmt =
          " DECLARE rowid VARCHAR2(56); " +
          " BEGIN  "+
          "  FND_LOOKUP_TYPES_PKG.INSERT_ROW" +
          "(rowid, :1 ,FND_GLOBAL.SECURITY_GROUP_ID," +
          ":2 ," +
          ":3 ," +
          ":4 ," +
          ":5 ," +
          ":6 ," +
          "SYSDATE,FND_GLOBAL.USER_ID, SYSDATE,FND_GLOBAL.USER_ID, FND_GLOBAL.LOGIN_ID); " + 
          "END;"
          ;


          stmt = conn.prepareStatement(sqlStmt);
           //set input values
           stmt.setString(1, lookupType);
           stmt.setInt(2, view_app_id);
           stmt.setInt(3, appID);
           stmt.setString(4, level);
           stmt.setString(5, meaning);
           stmt.setString(6, description);
            stmt.executeUpdate();
            stmt.close();
        } catch (SQLException e)
        {
            mES.addMessage( "FND", "SQL_PLSQL_ERROR" );
            mES.addToken( "ERRNO", e.getErrorCode() );
            mES.addToken( "REASON", e.toString() );
            mES.addToken( "ROUTINE", "Lookups.RegisterLookupType" );
            mES.addStackTrace( e );
            return false;
        } finally{
          try {
            closeSQL(null, stmt);
            mCtx.releaseLocalJDBCConnection( conn );
          } catch(Exception e) 
          {
                
          }
        }

        return (true);
    }    

    /**
     *To register a lookup_type with view_app_id=0 in the specified Security Group.
     * @param appID The application id owning the lookup type.
     * @param lookupType The lookup type you want to register.
     * @param level The customization level of the lookup type.
     * @param meaning The meaning of the lookup type.
     * @param description Description of the lookup type.
     * @param sec_grp_id Security group ID for which want to add this lookup.
     * @return true if lookup type is registered false otherwise.
     *@see #registerLookupType(int,String,String,String,String)
     */
    public boolean registerLookupType(int appID, 
                                      String lookupType, 
                                      String level,
                                      String meaning, 
                                      String description, int sec_grp_id) {
        return registerLookupType(appID,0,lookupType,
                                  level, meaning, description, 
                                  sec_grp_id);
    }    

    /**
     *To register a lookup_type in the database in the specified Security Group.
     * @param appID The application id owning the lookup type.
     * @param view_app_id The view application id of the lookup type.
     * @param lookupType The lookup type you want to register.
     * @param level The customization level of the lookup type.
     * @param meaning The meaning of the lookup type.
     * @param description Description of the lookup type.
     * @param sec_grp_id Security group ID for which want to add this lookup.
     * @return true if lookup type is registered false otherwise.
     *@see #registerLookupType(int,String,String,String,String)
     */
    public boolean registerLookupType(int appID, 
                                      int view_app_id, 
                                      String lookupType,
                                      String level, 
                                      String meaning, String description, 
                                      int sec_grp_id) {
        Connection conn = mCtx.getLocalJDBCConnection();
        if( conn == null) {
          mES.addMessage( "FND", "getLocalJDBCConnection return null" );
          return false;
        }
        //Verify if this view application ID is present in Database
        if(!verifyViewAppId(view_app_id)) {
            mCtx.releaseLocalJDBCConnection(conn);
            return false;
        }
        //Verify if this Security Group ID is present in Database
        if(!verifySecGrpId(sec_grp_id)) {
           mCtx.releaseLocalJDBCConnection(conn);
           return false;
        }
        PreparedStatement stmt = null;

        try
        {
          int x_view_application_id = 0;
          // Same insert as the current-group form, but the security group is bound explicitly as
          // :2, which moves each later placeholder up by one.
          String sqlStmt =
     " DECLARE rowid VARCHAR2(56); " +
     " BEGIN  "+
     "  FND_LOOKUP_TYPES_PKG.INSERT_ROW" +
          "(rowid, :1 ,:2 ," +
          ":3 ," +
          ":4 ," +
          ":5 ," +
          ":6 ," +
          ":7 ," +
          "SYSDATE,FND_GLOBAL.USER_ID, SYSDATE,FND_GLOBAL.USER_ID, FND_GLOBAL.LOGIN_ID); " + 
          "END;"
          ;

          stmt = conn.prepareStatement(sqlStmt);

          //set input values
          stmt.setString(1, lookupType);
          stmt.setInt(2, sec_grp_id);
          stmt.setInt(3, view_app_id);
          stmt.setInt(4, appID);
          stmt.setString(5, level);
          stmt.setString(6, meaning);
          stmt.setString(7, description);
          
          stmt.executeUpdate();
          stmt.close();
        } catch (SQLException e)
        {
            mES.addMessage( "FND", "SQL_PLSQL_ERROR" );
            mES.addToken( "ERRNO", e.getErrorCode() );
            mES.addToken( "REASON", e.toString() );
            mES.addToken( "ROUTINE", "Lookups.RegisterLookupType" );
            mES.addStackTrace( e );
            return false;
        } finally{
          try {
            closeSQL(null, stmt);
            mCtx.releaseLocalJDBCConnection( conn );
          } catch(Exception e) 
          {
                
          }
        }

        return (true);
    }    
   

    /**
     *To delete a lookup type and all of its code values for the view_app_id.
     *The deletion is only allowed if the lookup security group of the type is 0.
     * @param view_app_id is the view application identifier.
     * @param lookupType to perform the delete on.
     * @return true if lookup type is deleted successfully false otherwise.
     */
    public boolean deleteLookupType(int view_app_id, String lookupType) {

          // Deletion goes ahead only when the type's lookup security group is 0. A failed
          // resolution returns -1 and is refused like any other non-zero group.
          int curr_grp_id = getLookupSecurityGroup(lookupType,view_app_id);
          if (curr_grp_id != 0) {
          mES.addMessage("FND","DELETION_NOT_ALLOWED");
          mES.addToken("ROUTINE","Lookups.deleteLookupType");
          return false;
      }
          return doDeleteLookupType(view_app_id, lookupType, curr_grp_id);
    }

             
    /**
     *To delete a lookup type and all of its code values for view_app_id 0
     *in the current security group.
     * @param lookupType to perform the delete on.
     * @param global must be true if the current security group is 0 and false otherwise.
     * @return true if lookup type is deleted successfully false otherwise.
     *@see #deleteLookupType(int,String,boolean)
     */
    public boolean deleteLookupType(String lookupType, boolean global) {

        return deleteLookupType(0, lookupType, global);

    }

  
    /**
     *To delete a lookup type and all of its code values for the view_app_id
     *in the current security group. A global delete is only allowed when the
     *current security group is 0, a non-global delete only when it is not 0.
     * @param view_app_id is the view application identifier.
     * @param lookupType to perform the delete on.
     * @param global must be true if the current security group is 0 and false otherwise.
     * @return true if lookup type is deleted successfully false otherwise.
     *@see #deleteLookupType(String, int)
     */
    public boolean deleteLookupType(int view_app_id, 
                                    String lookupType, boolean global) {

      
        // The flag must agree with mSGid: mSGid 0 needs global true, and any other group needs
        // global false. For example, mSGid 5 with global true is refused with
        // DELETION_NOT_ALLOWED.
        int curr_grp_id = mSGid;
        //if no security Context (return error)
        if ((curr_grp_id == 0) && (global==false)) {
            mES.addMessage("FND","DELETION_NOT_ALLOWED");
            mES.addToken("ROUTINE","Lookups.deleteLookupType");
            return false;
        }
        if ((curr_grp_id !=0) && (global == true)) {
            mES.addMessage("FND","DELETION_NOT_ALLOWED");
            mES.addToken("ROUTINE","Lookups.deleteLookupType");
            return false;
        }
        return doDeleteLookupType(view_app_id, lookupType, curr_grp_id);
    }


    /**
     *To delete a lookup type and all of its code values for view_app_id 0
     *in the given security group, which must be the current security group.
     * @param lookupType to perform the delete on.
     * @param sec_grp_id is the security group id to use in the delete. 
     * @return true if this lookup type is deleted false otherwise.
     */
    public boolean deleteLookupType(String lookupType, int sec_grp_id) {
  
        // Only the group this instance was built with may be deleted from. With mSGid 0, passing 3
        // is refused.
        int curr_grp_id = mSGid;
        //Only the current security group may be deleted from.
        if ( curr_grp_id != sec_grp_id) {
            mES.addMessage("FND","DELETION_NOT_ALLOWED");
            mES.addToken("ROUTINE","Lookups.deleteLookupType");
            return false;
        }
        //otherwise, perform the delete.
        return doDeleteLookupType(lookupType, sec_grp_id);
    }
    
    /**
     *To delete a lookup type and all of its code values for view_app_id 0
     *in the given security group.
     * @param lookupType to perform the delete on.
     * @param sec_grp_id is the security group identifier.
     * @return true if this lookup type is deleted false otherwise.
     */
    private boolean doDeleteLookupType(String lookupType, int sec_grp_id) {
    
        return doDeleteLookupType(0, lookupType, sec_grp_id);

    }
    
    private boolean doDeleteLookupType(int view_app_id,
                                       String lookupType, int sec_grp_id) {

        
        Connection conn = mCtx.getLocalJDBCConnection();
        if( conn == null) {
            mES.addMessage( "FND", "getLocalJDBCConnection return null" );
            return false;
        }
        
        PreparedStatement stmt = null;
        try
        {
          // DELETE_ROW takes type, security group and view application by position. The type row
          // is removed first, then its codes through deleteLookupCode. That call takes its own
          // connection and deletes the codes in sec_grp_id.
          // Its result is not checked, so true comes back once the type row is gone.
          String sqlStmt =
            " BEGIN "
            + "FND_LOOKUP_TYPES_PKG.DELETE_ROW"
            + "(  :1,  :2,  :3); END; ";
          stmt = conn.prepareStatement(sqlStmt);
          stmt.setString(1, lookupType);
          stmt.setInt(2, sec_grp_id);
          stmt.setInt(3, view_app_id);
            stmt.executeUpdate();
            stmt.close();
        
          //remove values associated to this.
          deleteLookupCode(view_app_id, lookupType, sec_grp_id);

        } catch (SQLException e)
        {
            mES.addMessage( "FND", "SQL_PLSQL_ERROR" );
            mES.addToken( "ERRNO", e.getErrorCode() );
            mES.addToken( "REASON", e.toString() );
            mES.addToken( "ROUTINE", "Lookups.deleteLookupType" );
            mES.addStackTrace( e );
            return false;
          }
          finally{
          try {
              closeSQL(null, stmt);
              mCtx.releaseLocalJDBCConnection( conn );
          } catch(Exception e) 
          {
              
          }
        }
        return true;
    }
    
 /**
     * To change the enabled_flag of the lookup_type and lookup_code from oldState
     * to newState.  Only rows whose enabled_flag currently equals oldState are updated.
     * @return int is the amount of rows changed for the new state, or 0 on error.
     *@param lookupType to perform the update on.
     *@param lookupCode to change the state on (key).
     *@param newState is the new state to go to.
     *@param oldState is the old state to test for in the update.
     */
    private int changeCodeState(String lookupType, String lookupCode, 
                                   String newState, String oldState){

      
        // No connection gives 0, the same value as "no rows changed".
        Connection conn = mCtx.getLocalJDBCConnection();
        if( conn == null) {
            mES.addMessage( "FND", "getLocalJDBCConnection return null" );
            return 0;
        }
        
        PreparedStatement stmt = null;                                                                       

        try
        {
          // The current flag is part of the WHERE clause, so only rows in oldState move to
          // newState, and a second identical call changes nothing. Only type, code and flag are
          // matched.
          String sqlStmt =
            " UPDATE FND_LOOKUP_VALUES t " 
            + " SET t.enabled_flag = :1 "
            + " WHERE "
            + " t.LOOKUP_TYPE = :2 AND " 
            + " t.LOOKUP_CODE = :3 AND" 
            + " t.enabled_flag = :4 ";

          stmt = conn.prepareStatement(sqlStmt);
          stmt.setString(1, newState);
          stmt.setString(2, lookupType);
          stmt.setString(3, lookupCode);
          stmt.setString(4, oldState);
            
          // The count leaves through the try. If closing or releasing in finally throws, the
          // return in that catch replaces it with 0.
          int count = stmt.executeUpdate();
            stmt.close();

          return count;
        } catch (SQLException e)
        {
          mES.addMessage( "FND", "SQL_PLSQL_ERROR" );
          mES.addToken( "ERRNO", e.getErrorCode() );
          mES.addToken( "REASON", e.toString() );
          mES.addToken( "ROUTINE", "Lookups.changeCodeState" );
          mES.addStackTrace( e );
          return 0;
          } finally{
            try {
              closeSQL(null, stmt);
              mCtx.releaseLocalJDBCConnection( conn );
            } catch(Exception e) 
            {
              return 0;
            }
        }
    }

    /**
     *Method which verify if the provided View application is present in the
     *FND_APPLICATION table.
     * @return boolean is true if application id is correct.
     *@param view_app_id View application id which we want to check.
     */
    private boolean verifyViewAppId(int view_app_id){
        // View application 0, the primary lookups, is accepted without a query. Any other id must
        // exist in FND_APPLICATION, and a SQL error is recorded and counts as not found.
        String sqlStmt;

        Connection conn = mCtx.getLocalJDBCConnection();
        if( conn == null) {
            mES.addMessage( "FND", "getLocalJDBCConnection return null" );
            return false;
        }

        //Check if the view application id is default then has to return true
        if(view_app_id == 0) {
            mCtx.releaseLocalJDBCConnection(conn);
            return true;
        }

        PreparedStatement stmt = null;
        ResultSet rset = null;                                                                      

        sqlStmt = " SELECT application_short_name  " +
          "FROM FND_APPLICATION WHERE application_id = :1";
        
        try{
          stmt = conn.prepareStatement(sqlStmt);
          stmt.setInt(1, view_app_id);
          rset = stmt.executeQuery(); 
          // One or more rows means the id exists.
          boolean exist = rset.next();
          stmt.close();
          return exist;
        }catch (SQLException e){
          mES.addMessage( "FND", "SQL_PLSQL_ERROR" );
          mES.addToken( "ERRNO", e.getErrorCode() );
          mES.addToken( "REASON", e.toString() );
          mES.addToken( "ROUTINE", "Lookups.verifyViewAppId" );
          mES.addStackTrace( e );
          return false;
        } finally{
              try{
                closeSQL(rset, stmt);
                mCtx.releaseLocalJDBCConnection( conn );
              }catch (Exception e){

              }
        }
    }

    /**
     *Method which verify if the provided security group id is present in the
     *FND_SECURITY_GROUPS table.
     * @return boolean is true if security group is correct.
     *@param sec_grp_id to search for on the FND_SECURITY_GROUPS table.
     */
    private boolean verifySecGrpId(int sec_grp_id){
        // The instance's own group is accepted without a query, so with mSGid 0 a request for
        // group 0 never reads FND_SECURITY_GROUPS. Other ids must have a row there.
        String sqlStmt;
        
        //Check if the security group is same as used by this instance of class.
        if(sec_grp_id == mSGid )
            return true;
        
        Connection conn = mCtx.getLocalJDBCConnection();
        if( conn == null) {
            mES.addMessage( "FND", "getLocalJDBCConnection return null" );
            return false;
        }

        PreparedStatement stmt = null;
        ResultSet rset = null;                                                                      

        sqlStmt = " SELECT security_group_key " +
          " FROM FND_SECURITY_GROUPS WHERE security_group_id = :1";
        
        try{
          stmt = conn.prepareStatement(sqlStmt);
          stmt.setInt(1, sec_grp_id);
          rset = stmt.executeQuery();
          boolean exist = rset.next();
          stmt.close();
          return exist;
        }catch (SQLException e){
          mES.addMessage( "FND", "SQL_PLSQL_ERROR" );
          mES.addToken( "ERRNO", e.getErrorCode() );
          mES.addToken( "REASON", e.toString() );
          mES.addToken( "ROUTINE", "Lookups.verifySecGpId" );
          mES.addStackTrace( e );
          return false;
        } finally{
              try{
                closeSQL(rset, stmt);
                mCtx.releaseLocalJDBCConnection( conn );
              }catch (Exception e){

        }
    }
    }

    /**
     *Get the meaning (name) of the lookup with view_app_id=0, given its type and code.
     *If nothing is found, null is returned.
     *@param lookupType is the fnd lookup's type the value is registered under.
     *@param lookupCode is the fnd lookup's lookup value code.
     *@return meaning the corresponding lookup value for the type and code passed.
     *If nothing was found, returns null.
     *@see #getFNDValue(String,String,int)
     *@see #getLookupObject
     *@see #getFNDValues
     */
    public String getFNDValue(String lookupType, String lookupCode) {

      LookupObject obj = getLookupObject(lookupType, lookupCode);
      if (obj == null) {
          return null;
      } else {
          return obj.getMeaning();
      }

    }


    /**
     *Get the meaning (name) of the lookup associated to a view_app_id, given its type and code.
     *If nothing is found, null is returned.
     *@param lookupType is the fnd lookup's type the value is registered under.
     *@param lookupCode is the fnd lookup's lookup value code.
     *@param view_app_id is the view application id of the lookup.
     *@return meaning the corresponding lookup value for the type and code passed.
     *If nothing was found, returns null.
     *@see #getFNDValue(String,String)
     *@see #getLookupObject
     *@see #getFNDValues
     */
    public String getFNDValue(String lookupType, String lookupCode, 
                              int view_app_id) {

      LookupObject obj = getLookupObject(lookupType, lookupCode, view_app_id);
      if (obj == null) {
          return null;
      } else {
            return obj.getMeaning();
        }

    }


    /**
     *Get the fnd lookup code/meaning pairs as a hashTable, given a lookup's type,
     *for view_app_id=0. The meaning is keyed by the lookup's code.
     *If nothing is found, null is returned.
     *@param lookupType is the fnd lookup's type the values are registered under.
     *@return Hashtable the fnd lookup meanings keyed by lookup code.
     *@see #getLookupObjectArray
     *@see #getLookupObjects
     */
    public Hashtable getFNDValues(String lookupType) {

      LookupObject[] objs = getLookupObjectArray(lookupType);
  
      if (objs == null) {
          return null;
      } else {
          // Hashtable.put throws NullPointerException on a null code or meaning, so one such entry
          // makes this call fail. The sorted order is lost in the Hashtable.
          Hashtable result = new Hashtable();
          int len = objs.length;
          for (int i=0;i<len;i++) {
            result.put(objs[i].getLookupCode(), objs[i].getMeaning());
          }
          return result;
    
        }
  
    }

    /**
     *Get the fnd lookup code/meaning pairs as a hashTable, given a lookup's type
     *and view_app_id. The meaning is keyed by the lookup's code.
     *If nothing is found, null is returned.
     *@param lookupType is the fnd lookup's type the values are registered under.
     *@param view_app_id is the view application id of the lookup.
     *@return Hashtable the fnd lookup meanings keyed by lookup code.
     *@see #getLookupObjectArray
     *@see #getLookupObjects
     */
    public Hashtable getFNDValues(String lookupType, int view_app_id) {

      Hashtable objs = getLookupObjects(lookupType, view_app_id);
  
      if (objs == null) {
          return null;
      } else {
          Hashtable result = new Hashtable();
          // Same contents as getFNDValues(String), but without sorting.
          Enumeration enum0 = objs.elements();
          while (enum0.hasMoreElements()) {
            LookupObject obj = (LookupObject)enum0.nextElement();
            result.put(obj.getLookupCode(), obj.getMeaning());
    
          }
          return result;
    
        }
  
    }

    /**
     * build the cache key for the current security group and language.
     * @return String 
     *@param lookupType.
     *@param view_app_id.
     */
    private String buildKey(String lookupType,int view_app_id) {
        // The key combines type, view application, the instance's mSGid and the current language,
        // falling back to "US". Writers clear the key of buildKey(String,int,int) instead.
        String LangCode = mCtx.getCurrLangCode();
        if(LangCode == null)
          return (new LookupObject.CacheKey(lookupType, view_app_id, mSGid,
            "US")).toString();
        else
          return (new LookupObject.CacheKey(lookupType, view_app_id, mSGid,
            LangCode)).toString();

    }

    /** 
     *To build the cache key for a given security group in the current language.
     * @return the cache key, as the readers use it.
     *@param lookupType to construct a key on.
     *@param view_app_id is the view application id to use in the key
     *@param sec_grp_id is the security group id to use in the key
     *@see #getLookupObjects
     */
    private LookupObject.CacheKey buildKey(String lookupType, int view_app_id, int sec_grp_id) {
        // Same as buildKey(String,int), but with the group given by the caller.
        String LangCode = mCtx.getCurrLangCode();
        if(LangCode == null)
          return (new LookupObject.CacheKey(lookupType, view_app_id, sec_grp_id, "US"));
        else
          return (new LookupObject.CacheKey(lookupType, view_app_id, sec_grp_id, LangCode));

    }

    /**
     * To sort a Hashtable's lookup objects and arrange them in
     *an array by increasing order of LookupObject internal element "meaning"
     *@return LookupObject[] is sorted in order by meaning.
     *@param table. 
     */
    private LookupObject[] sortByMeaning(Hashtable table) {
        //Load the array.
        Enumeration objs = table.elements();
        // The array starts in Hashtable enumeration order, which is unspecified. An empty table
        // gives an empty array, and sort returns at once for hi = -1.
        LookupObject[] arr = new LookupObject[table.size()];

        int i = 0;
        while (objs.hasMoreElements())
            arr[i++] = (LookupObject)objs.nextElement();

        //sort it
        try {
            // A failure inside the sort is logged, and the partly sorted array is still returned.
            sort(arr, 0, arr.length - 1);
        } catch (Exception e) {
            mES.addMessage("FND","Lookups.sortByMeaning: " + e);
        }
        
        return arr;
    }

    /**
     *To sort lookup objects by meaning between index lo0 and hi0
     *with an in-place merge sort.
     *
     *@param a is the LookupObject array to sort.
     *@param lo0 is the low index value.
     *@param hi0 is the high index value.
     *@see #sortByMeaning
     */ 
    private void sort(LookupObject[] a, int lo0, int hi0) throws Exception {
      // Merge sort that merges in place by shifting. When the head of the right run is not smaller
      // than the head of the left run, it is moved in front and the left run slides up one slot.
      // Because of this, equal meanings take the right-hand element first, so their original order
      // is not kept. The shifting makes the worst case quadratic rather than n log n.
      int lo = lo0;
      int hi = hi0;
      if (lo >= hi) {
        return;
          }
      // For [B, A], mid is 0. B is not less than A, so A is shifted to index 0, giving [A, B].
      int mid = (lo + hi) / 2;
      sort(a, lo, mid);
      sort(a, mid + 1, hi);
      int end_lo = mid;
      int start_hi = mid + 1;
      while ((lo <= end_lo) && (start_hi <= hi)) {
        // Ordering is String.compareTo, so it is case-sensitive by UTF-16 code unit ("Z" sorts
        // before "a"). A null meaning throws NullPointerException, which sortByMeaning catches.
        if (a[lo].getMeaning().compareTo(a[start_hi].getMeaning()) < 0) {
          lo++;
                } else {
          //shift the elements up
          LookupObject T = a[start_hi];
          // After the move the left run is one longer, so end_lo and start_hi advance together
          // with lo.
          for (int k=start_hi-1;k>=lo;k--) {
            a[k+1] = a[k];
          }
          a[lo] = T;
          lo++;
          end_lo++;
          start_hi++;
        }
      }
    }
    /**
     * Always returns null.
     */
    public LookupCache getCache(){
        return null;
    }
    /**
     * Internal function returning ApplicationsContext
     **/
    public AppsContext getCtx() {
        return mCtx;
    }

    /**
     *To load all of the fnd lookup types that match a view application id,
     *a lookup type filter and a language into the lookup cache.
     *If the filter is null, "%" is used so that all entries are loaded.
     *The method returns a boolean to indicate the operation's success.
     * @return boolean, true if the load operation was successful.  
     * @param viewApplicationID is the view application id of the lookups to load.
     *@param filter is the fnd lookup type in wildcarded String form.
     *@param langCode is the language code to perform the lookups against.
     *@see #getLookupObject
     */
    public boolean loadMatchingLookups(int viewApplicationID, 
                                       String filter, String langCode) {

        // Becomes true once the query has run, whatever happens to individual types.
        boolean returnValue = false;
        //Selects the matching lookup types for the incoming lang.
        String  sql = "select unique lookup_type from fnd_lookup_values" +
          " where view_application_id = :1" +
          " and lookup_type like :2"+
          " and source_lang like :3"
          ;


            PreparedStatement stmt = null;
            ResultSet rs           = null;

             //Build connection 
            AppsContext context = mCtx;

            Connection localConn = context.getLocalJDBCConnection(this);
            if(localConn==null) return false;

            // A null filter becomes "%", matching every type. langCode is also compared with LIKE,
            // so wildcards work there too. A null langCode matches no rows, since LIKE NULL is
            // never true, and the method still returns true.
            if (filter==null) filter="%";

            try {
                stmt = localConn.prepareStatement(sql); 
                              
                stmt.setInt(1, viewApplicationID);
                stmt.setString(2, filter);
                stmt.setString(3, langCode);

                rs = stmt.executeQuery();                

                int count = 0;            
                while (rs.next()) {
                  count++;
                  String lookupType = rs.getString(1);
                  try {
                    // Called to fill the cache; the returned table is not kept.
                    getLookupObjects(lookupType,viewApplicationID,langCode);
                  }
                  catch (Exception ex) {
                    // A failure for one type is noted on the error stack, and the loop moves on to
                    // the next.
                    mES.addMessage("FND","ERROR: getLookupObjects(" + lookupType + "," + viewApplicationID + "," + langCode +")");
                  }
                }
                returnValue=true;
                               
            } catch (SQLException e) {
                catchSQLException( e, "Lookups.loadMatchingLookups");
            } 
            catch (Exception ex) {
            }
            finally {
                 try {
                    closeSQL(rs, stmt);
                    if (localConn != null) {
                        context.releaseLocalJDBCConnection(localConn);
                    }
                 }
                 catch (Exception ex) {}
            }


        return returnValue;
  
    }

    
    /**
     * Adds the same SQL_PLSQL_ERROR message and ERRNO, REASON and ROUTINE tokens as the inline
     * handlers.
     */
    private void catchSQLException( SQLException e, String routine)
     {
       getES().addMessage( "FND", "SQL_PLSQL_ERROR" );
       getES().addToken( "ERRNO", e.getErrorCode() );
       getES().addToken( "REASON", e.toString() );
       getES().addToken( "ROUTINE", routine );
       getES().addStackTrace( e );
     }

    /**
     * Either argument may be null. The result set is closed before its statement, and close errors
     * are ignored.
     */
    private void closeSQL (ResultSet rs, Statement stmt)
    {
       try
       {
         if (rs != null)
         {
           rs.close();
         } 
         if (stmt != null)
         {
           stmt.close();
         }
       }
       catch( SQLException e)
       {

       }
    }
    private ErrorStack getES()
    {
      return mCtx.getErrorStack();
    }
}
