/*
 * Decides whether the current user may run a function, and collects every function the user can
 * reach, by combining the responsibility's menu tree, function security grants and data security
 * grants. testFunction checks in order: maintenance mode support, the responsibility menu (through
 * the function's ancestor menus, or a full walk when an excluded menu lies among them), GLOBAL
 * grants, user and group grants, then data security menus fetched by a PL/SQL call.
 * getAccessibleFunctions gathers the same sources by walking each menu with getFunctionsUnderMenu.
 * IDs fixed at construction filter which grants apply, and Hashtables keyed and valued by the same
 * Long serve as sets.
 */
package oracle.apps.fnd.functionSecurity;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.cache.AppsCache;
import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.Guest;
import oracle.apps.fnd.common.VersionInfo;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.ARRAY;
import oracle.sql.ArrayDescriptor;
import oracle.sql.STRUCT;
import oracle.apps.fnd.common.Log;

class Authorization
{
 public static final String RCS_ID=
  "$Header: Authorization.java 120.6 2006/09/13 19:05:49 devuser ship $";
 public static final boolean RCS_ID_RECORDED=
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.functionSecurity");

 private final static String GET_SECURITY_PREDICATE_SQL =
  "begin" +
  " fnd_data_security.get_security_predicate" +
  "(p_api_version=>:1" +
  ",p_function=>:2" +
  ",p_object_name=>:3" +
  ",p_grant_instance_type=>:4" +
  ",p_user_name=>:5" +
  ",p_statement_type=>:6" +
  ",x_predicate=>:7" +
  ",x_return_status=>:8" +
  ",p_table_alias=>:9" +
  "); end;";

 private final static String GET_DATA_SECURITY_GRANTED_MENUS_SQL =
  "begin" +
  " fnd_data_security.get_menus" +
  "(p_api_version=>:1" +
  ",p_object_name=>:2" +
  ",p_instance_pk1_value=>:3" +
  ",p_instance_pk2_value=>:4" +
  ",p_instance_pk3_value=>:5" +
  ",p_instance_pk4_value=>:6" +
  ",p_instance_pk5_value=>:7" +
  ",p_user_name=>:8" +
  ",x_return_status=>:9" +
  ",x_menu_tbl=>:10" +
  "); end;";

 private static AppsCache s_grantedMenusCache =
  new AppsCache("FND", "GRANTED_MENUS_CACHE");
 private Connection m_conn;
 private AppsContext m_ctx;
 private AppsLog m_log;
 private User m_user;
 private Resp m_resp;
 private long m_respID;
 private long m_respApplID;
 private SecurityGroup m_secGrp;
 private long m_secGrpID;
 private long m_orgID;
 private DataContext m_dataContext;
 private int m_languageCount;
 private String m_appsMaintenanceMode;

 /**
  * Caches the responsibility and security group IDs, using -1 when either object is null. Grant
  * matching treats -1 on a grant as a wildcard, so with no responsibility only grants whose
  * responsibility context is -1 match on that field.
  */
 Authorization(User user, Resp resp, SecurityGroup secGrp, long orgID,
               DataContext dataContext, int languageCount, Connection conn,
               AppsContext ctx, AppsLog log, String appsMaintenanceMode)
 {
  m_user = user;
  m_resp = resp;
  m_secGrp = secGrp;
  m_orgID = orgID;
  m_dataContext = dataContext;
  m_languageCount = languageCount;
  m_conn = conn;
  m_ctx = ctx;
  m_log = log;
  if(m_resp == null)
  {
   m_respID = -1;
   m_respApplID = -1;
  }
  else
  {
   m_respID = m_resp.getRespID();
   m_respApplID = m_resp.getRespApplID();
  }
  if(m_secGrp == null)
  {
   // A -1 security group makes every grant pass the security group test in
   // getFunctionSecurityGrantedMenusForGrantee.
   m_secGrpID = -1;
  }
  else
  {
   m_secGrpID = m_secGrp.getSecurityGroupID();
  }
  m_appsMaintenanceMode = appsMaintenanceMode;
 }

 /**
  * Determines if a function is accessible (included and not
  * excluded) via the menu tree for the user's responsibility.
  */
 boolean testFunction(Function function)
 {
  Object[][] ancestorArray;
  long functionID;
  String messageText;
  int i;

  if((function == null) || (m_user == null))
  {
   return(false);
  }

  // A function blocked by the maintenance mode fails before any menu or grant lookup.
  if(!testFunctionMaintenanceModeSupport(function))
  {
   return(false);
  }

  functionID = function.getFunctionID();
  if(isLoggingEnabled(Log.STATEMENT))
  {
   logWrite("Authorization.testFunction " + functionID, Log.STATEMENT);
  }

  /*
   * Array dimensions are [nMenuID][0=>MenuID, 1=>Inclusion]
   * Note that the array is nonscalar: Each Object is really a Long
   * or a Boolean.
   */
  ancestorArray = Function.getAncestorArray(functionID, m_conn, m_ctx);

  // Each later check walks this array, so without it nothing can be matched.
  if(null == ancestorArray)
  {
   return(false);
  }

  // The responsibility path is skipped when there is no responsibility or the function itself is
  // excluded, but the grant checks below can still allow the function.
  if((m_resp != null) && !m_resp.isFunctionExcluded(functionID))
  {
   long respMenuID;
   boolean exhaustiveSearchRequired;

   /*
    * The function itself is not excluded.  Test each ancestor Menu
    * to see if it is excluded.  If we find an excluded Menu, do an
    * exhaustive search of all Functions under the responsibility
    * menu for the tested function.
    */
   exhaustiveSearchRequired = false;
   for(i = 0; i < ancestorArray.length; i++)
   {
    if(m_resp.isMenuExcluded((Long)ancestorArray[i][0]))
    {
     exhaustiveSearchRequired = true;
     break;
    }
   }

   /*
    * Run the expensive exhaustive search if we can't otherwise
    * rule out that the Function is under the responsibility menu.
    */
   respMenuID = m_resp.getMenuID();
   if(exhaustiveSearchRequired)
   {
    Hashtable functionTable = new Hashtable();
    getFunctionsUnderMenu(respMenuID, 0, true, true, functionTable);
    // The table holds every function under the responsibility menu after grant flag and exclusion
    // filtering; a miss falls through to the grant checks rather than returning false.
    if(functionTable.get(new Long(functionID)) != null)
    {
     if(isLoggingEnabled(Log.STATEMENT))
     {
      messageText = "Exhaustive search found function " + functionID +
                    " under menu " + respMenuID;
      logWrite(messageText, Log.STATEMENT);
     }
     return(true);
    }
   }
   else
   {
    /* No known excluded menus. */
    for(i = 0; i < ancestorArray.length; i++)
    {
     // Only the first entry for the responsibility menu is read: its inclusion flag decides, and
     // if it is false the loop stops and the grant checks follow.
     if(((Long)ancestorArray[i][0]).longValue() == respMenuID)
     {
      /* Found responsibility menu. */
      if((Boolean)ancestorArray[i][1])
      {
       if(isLoggingEnabled(Log.STATEMENT))
       {
        messageText = "Found function " + functionID +
                      " under menu " + respMenuID;
        logWrite(messageText, Log.STATEMENT);
       }
       return(true);
      }
      break;
     }
    }
   }
  }

  Hashtable fsMenuTable = new Hashtable();
  boolean isGuest = Guest.isGuest(m_user.getUserName());

  /*
   * GLOBAL grants do not apply to the guest user; the guest
   * must be granted specifically.
   */
  if (isGuest == false)
  {
    getFunctionSecurityGrantedMenusForGrantee("GLOBAL",
                                              "GLOBAL",
                                              fsMenuTable);
    if(checkAncestorArray(fsMenuTable, ancestorArray, functionID))
      return(true);
  }

  // Replaces the GLOBAL table, already checked, with the menus granted to the user name and to
  // each of its roles.
  fsMenuTable = getFunctionSecurityGrantedMenus();

  if(checkAncestorArray(fsMenuTable, ancestorArray, functionID))
  {
    return (true);
  }

  // Guests and callers without a data context never reach the data security call.
  if(isGuest)
  {
     return(false);
  }
  if(m_dataContext == null)
  {
     return(false);
  }

  Hashtable dsMenuTable = getDataSecurityGrantedMenus();
  if(checkAncestorArray(dsMenuTable, ancestorArray, functionID))
  {
     return(true);
  }

  return(false);
 }

 /**
  * Same as testFunction.
  */
 boolean testFunctionGuest(Function function) 
 {
     return testFunction(function);
 }//testFunctionGuest     
   
 /**
  * Returns true as soon as any ancestor menu is a key in menuTable; for example, ancestors 10, 20,
  * 30 with menu 20 granted match at the second entry.
  */
 private boolean checkAncestorArray(Hashtable menuTable, Object[][] ancestorArray, long functionID)
 {
     for(int i = 0; i < ancestorArray.length; i++)
     {
         if(menuTable.containsKey((Long)ancestorArray[i][0]))
         {
             if(isLoggingEnabled(Log.STATEMENT))
             {
                 String messageText = "Found function " + functionID +
                                      " in granted menu " + ancestorArray[i][0];
                 logWrite(messageText, Log.STATEMENT);
             }
                 return(true);
         }
     }
     return(false);
 }

 /**
  * Compares the system maintenance mode with the function's declared support, ignoring case. In
  * fuzzy mode, functions marked none, query or maint are refused; in maint mode only none is
  * refused; disabled refuses all; any other mode, including null, allows all. For example, mode
  * maint with support query returns true.
  */
 boolean testFunctionMaintenanceModeSupport(Function function)
 {
   if(function == null)
   {
    return(false);
   }
   String maintenanceModeSupport = function.getMaintenanceModeSupport();

   if("fuzzy".equalsIgnoreCase(m_appsMaintenanceMode))
   {
     if("none".equalsIgnoreCase(maintenanceModeSupport) ||
        "query".equalsIgnoreCase(maintenanceModeSupport) ||
        "maint".equalsIgnoreCase(maintenanceModeSupport))
     {
        return false;
     }
   }
   else if("maint".equalsIgnoreCase(m_appsMaintenanceMode))
   {
     if("none".equalsIgnoreCase(maintenanceModeSupport))
     {
        return false;
     }
   }
   else if("disabled".equalsIgnoreCase(m_appsMaintenanceMode))
   {
     return false;
   }
   return true;
 }

 /**
  * All user accessible Functions are placed in <code>functionTable</code>.
  */
 void getAccessibleFunctions(Hashtable functionTable)
 {
  /* The responsibility may be null. */
  if(m_resp != null)
  {
   // The responsibility menu is walked with grant flag and exclusion checks on, while granted
   // menus below are walked with both off, so their entries flagged N are still collected.
   getFunctionsUnderMenu(m_resp.getMenuID(), 0, true, true, functionTable);
  }

  Hashtable fsMenuTable = getFunctionSecurityGrantedMenus();
  // GLOBAL grants join the user and group grants in the same table, for non-guest users only.
  if((m_user != null) && !Guest.isGuest(m_user.getUserName()))
  {
   getFunctionSecurityGrantedMenusForGrantee("GLOBAL", "GLOBAL", fsMenuTable);
  }
  Enumeration fsMenuEnum = fsMenuTable.keys();
  long menuID;
  while(fsMenuEnum.hasMoreElements())
  {
   menuID = (Long)fsMenuEnum.nextElement();
   getFunctionsUnderMenu(menuID, 0, false, false, functionTable);
  }

  // Returns an empty table when there is no data context, so this loop then adds nothing.
  Hashtable dsMenuTable = getDataSecurityGrantedMenus();
  Enumeration dsMenuEnum = dsMenuTable.keys();
  while(dsMenuEnum.hasMoreElements())
  {
   menuID = (Long)dsMenuEnum.nextElement();
   getFunctionsUnderMenu(menuID, 0, false, false, functionTable);
  }
 }

 /**
  * Returns the data security predicate for a function-context pair.
  */
 String getSecurityPredicate(Function function, String grantInstanceType,
                             String statementType, String tableAlias)
 {
  String sql = GET_SECURITY_PREDICATE_SQL;
  String predicate;
  OracleCallableStatement stmt = null;

  /*
   * Errors are ignored; the predicate is null in that case.
   */
  try
  {
   String functionName = null;
   if(function != null)
   {
    functionName = function.getFunctionName();
   }
   stmt = (OracleCallableStatement)m_conn.prepareCall(sql);
   // Binds API version 1; the predicate output allows up to 32000 characters and the status up to
   // 30.
   stmt.setDouble(1, 1);
   stmt.setString(2, functionName);
   // Needs a non-null data context; otherwise the exception is caught and null is returned.
   stmt.setString(3, m_dataContext.getObjectName());
   stmt.setString(4, grantInstanceType);
   stmt.setString(5, m_dataContext.getGranteeName());
   stmt.setString(6, statementType);
   stmt.registerOutParameter(7, Types.VARCHAR, 0, 32000);
   stmt.registerOutParameter(8, Types.VARCHAR, 0, 30);
   stmt.setString(9, tableAlias);
   stmt.execute();
   predicate = stmt.getString(7);
   stmt.getString(8); /* Don't care about return status */
   return(predicate);
  }
  catch(Exception e)
  {
  }
  finally
  {
   try
   {
    if(stmt != null)
    {
     stmt.close();
    }
   }
   catch(Exception e2)
   {
   }
  }
  return(null);
 }

 /**
  * Returns the Menu IDs of all granted menus for the user.
  */
 private Hashtable getFunctionSecurityGrantedMenus()
 {
  String[] roleNameArray;
  Hashtable menuTable = new Hashtable();

  // Without a user the table stays empty, so no user or group grants are found.
  if(m_user == null)
  {
   return(menuTable);
  }

  getFunctionSecurityGrantedMenusForGrantee("USER",
                                      m_user.getUserName(), menuTable);

  // Grants to each role are matched with grantee type GROUP and merged into the same table,
  // duplicates collapsing to one key.
  roleNameArray = m_user.getRoleNameArray();
  for(int i = 0; i < roleNameArray.length; i++)
  {
   getFunctionSecurityGrantedMenusForGrantee("GROUP",
                                       roleNameArray[i], menuTable);
  }

  return(menuTable);
 }

 /**
  * Returns the Menu IDs of all granted menus based on data context.
  */
 private Hashtable getDataSecurityGrantedMenus()
 {
  String sql;
  BigDecimal[] menuArray;

  if(m_dataContext == null)
  {
   return(new Hashtable());
  }

  Hashtable menuTable = new Hashtable();
  sql = GET_DATA_SECURITY_GRANTED_MENUS_SQL;
  OracleCallableStatement stmt = null;

  try
  {
   stmt = (OracleCallableStatement)m_conn.prepareCall(sql);

   stmt.setDouble(1, 1);
   stmt.setString(2, m_dataContext.getObjectName());
   stmt.setString(3, m_dataContext.getPK1());
   stmt.setString(4, m_dataContext.getPK2());
   stmt.setString(5, m_dataContext.getPK3());
   stmt.setString(6, m_dataContext.getPK4());
   stmt.setString(7, m_dataContext.getPK5());
   stmt.setString(8, m_dataContext.getGranteeName());

   stmt.registerOutParameter(9, Types.VARCHAR, 0, 30);
   // Parameter 10 is registered as an FND_TABLE_OF_NUMBER output and is also given an input of
   // that type, holding one null element, built from the connection's type descriptor.
   stmt.registerOutParameter(10, Types.ARRAY, "FND_TABLE_OF_NUMBER");
   ArrayDescriptor arrayDescriptor = ArrayDescriptor.createDescriptor (
                "FND_TABLE_OF_NUMBER", m_conn);
   STRUCT array[] = new 
        STRUCT[1];
   ARRAY stc = new ARRAY(arrayDescriptor, m_conn, array);
   stmt.setARRAY (10, stc);
   stmt.execute();

   stmt.getString(9); /* Don't care about return status */

   // The collection arrives as BigDecimal values, each truncated to a long menu ID by longValue.
   menuArray = (BigDecimal[])((ARRAY)stmt.getARRAY(10)).getArray();
   for(int i = 0; i < menuArray.length; i++)
    {
     Long menuID = new Long(menuArray[i].longValue());
	 menuTable.put(menuID, menuID);
    }

  }
  catch(Exception e)
  {
   // Any failure returns the menus stored before it, which is an empty table unless the failure
   // came during the copy loop.
   return(menuTable);
  }
  finally
  {
   try
   {
    if(stmt != null)
     {
      stmt.close();
     }
   }
   catch (Exception e)
   {
   }
  }

  return(menuTable);
 }

 /**
  * Place all menus granted to the grantee in menuTable.
  * Based on context.  If all the context values of the grant
  * match the current context, the granted menu is added.
  */
 private void
 getFunctionSecurityGrantedMenusForGrantee(String granteeType,
                                           String granteeKey,
                                           Hashtable menuTable)
 {
  long ctxRespID;
  long ctxRespApplID;
  long ctxOrgID;
  long ctxSecGrpID;
  Grant grant;
  Grant[] grantArray;

  // A null grant array adds nothing to menuTable.
  grantArray = Grant.getGrantArray(granteeType, granteeKey, m_conn, m_ctx);
  if(grantArray == null)
  {
   return;
  }

  for(int i = 0; i < grantArray.length; i++)
  {
   grant = grantArray[i];
   ctxRespID = grant.getCtxRespID();
   ctxRespApplID = grant.getCtxRespApplID();
   ctxOrgID = grant.getCtxOrgID();
   ctxSecGrpID = grant.getCtxSecGrpID();

   // Each of the four context fields on a grant matches when it is -1 or equals the current value;
   // the security group also matches when the current one is -1. For example, a grant with
   // responsibility 20, application -1, org -1 and group 0 applies under responsibility 20 with
   // any application and org, and with security group 0 or none.
   if(((ctxRespID == -1) ||
       (ctxRespID == m_respID)) &&
      ((ctxRespApplID == -1) || 
       (ctxRespApplID == m_respApplID)) &&
      ((ctxOrgID == -1) ||
       (ctxOrgID == m_orgID)) &&
      ((ctxSecGrpID == -1) ||
       (m_secGrpID == -1)  ||
       (ctxSecGrpID == m_secGrpID)))
   {
    Long menuID = new Long(grant.getMenuID());
    menuTable.put(menuID, menuID);
   }
  }
 }

 /**
  * Adds all valid functions from the menu tree
  * to functionTable.
  */
 private void getFunctionsUnderMenu(long menuID, int depth, boolean checkGrantFlag,
                            boolean checkExclusionRules, Hashtable functionTable)
 {
  MenuEntry menuEntry;
  MenuEntry[] menuEntryArray;

  // Bounds cyclic or very deep menu trees: the root is depth 0, and submenus deeper than
  // DEFAULT_MAX_MENU_TREE_DEPTH are logged and skipped.
  if(depth > FunctionSecurity.DEFAULT_MAX_MENU_TREE_DEPTH)
  {
   if(isLoggingEnabled(Log.UNEXPECTED))
   {
    logWrite("getFunctionsUnderMenu():  max depth reached for menu " + menuID, Log.UNEXPECTED);
   }
   return;
  }

  // When exclusion rules apply, an excluded menu prunes its whole subtree.
  if(checkExclusionRules && (m_resp != null) && m_resp.isMenuExcluded(menuID))
  {
   return;
  }

  Menu menu = Menu.getMenu(menuID, m_languageCount, m_conn, m_ctx);

  if(menu == null)
  {
   return;
  }

  menuEntryArray = menu.getMenuEntryArray();

  for(int i = 0; i < menuEntryArray.length; i++)
  {
   menuEntry = menuEntryArray[i];

   if(menuEntry.isFunction())
   {
    // A function entry is dropped when grant flags are checked and its flag is N, or when the
    // responsibility excludes it; the put makes duplicates harmless.
    if((checkGrantFlag && "N".equals(menuEntry.getGrantFlag())) ||
       (checkExclusionRules && (m_resp != null) && m_resp.isFunctionExcluded(menuEntry.getFunctionID())))
    {
     continue;
    }
    Long functionID = new Long(menuEntry.getFunctionID());
    functionTable.put(functionID, functionID);
   }

   // One entry may both add a function and recurse into a submenu; an entry whose submenu is its
   // own menu is not followed, which blocks a direct self loop.
   if(menuEntry.isMenu() &&
      (menuEntry.getMenuID()!=menuEntry.getSubMenuID()))
   {
    getFunctionsUnderMenu(menuEntry.getSubMenuID(), depth + 1, checkGrantFlag, 
                          checkExclusionRules, functionTable);
   }
  }
 }

 private boolean isLoggingEnabled(int level)
 {
  // A null log disables logging; every logWrite call here is guarded by this check, because
  // logWrite uses m_log without a null test.
  return((m_log != null) && m_log.isEnabled(level));
 }

 private void logWrite(String mesg, int level)
 {
  m_log.write(this, mesg, level);
 }
}
