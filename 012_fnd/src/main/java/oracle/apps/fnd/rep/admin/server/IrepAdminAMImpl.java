/*
 * Serves the admin pages that grant access to a repository function: it toggles which grantee
 * fields show, makes sure a SECURITY menu exists for the function, and stages a grant row that
 * points at it. createGrant first calls createPermissionSet, which looks the menu up by name and,
 * if none exists, inserts a menu row and a menu entry row and commits them. createGrant then
 * caches the object and instance-set ids in module values, skips duplicates through validateGrant,
 * and inserts the grant row without committing it. handleGranteeTypeChangeEvent reads the first
 * row of IrepAdminPVO, so initIrepAdminPVO must have created that row first.
 */
package oracle.apps.fnd.rep.admin.server;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.rep.poplist.server.GranteeTypesVOImpl;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleResultSet;

/**
 * Application Module for the IrepAdmin pages
 *
 */
public class IrepAdminAMImpl extends OAApplicationModuleImpl
{

  public static final String RCS_ID="$Header: IrepAdminAMImpl.java 120.6.12010000.4 2009/04/22 07:31:03 devuser ship $";
  /**
   * Runs when the class is initialized, so the header string is registered as soon as the class
   * loads.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Out bind 1 receives menu_id and in bind 2 is the menu name; if no row matches, the block
   * raises an error that getExistingMenuId swallows, so it returns "".
   */
  private static final String MENU_ID_SQL =
    " BEGIN "+
    "   SELECT menu_id INTO :1 FROM fnd_menus "+
    "   WHERE menu_name = :2; "+
    " END; ";

  /**
   * Works like MENU_ID_SQL but matches the user-visible menu name, so getMenuDisplayName can
   * detect a display name that is already taken.
   */
  private static final String MENU_USER_NAME_SQL =
    " BEGIN "+
    "   SELECT menu_id INTO :1 FROM fnd_menus0_vl "+
    "   WHERE user_menu_name = :2; "+
    " END; ";

  /**
   *
   * This is the default constructor (do not remove)
   */
  public IrepAdminAMImpl()
  {
  }

  /**
   *
   * @param pValue
   */
  public void handleGranteeTypeChangeEvent(String pValue)
  {
    OAViewObject lVO = (OAViewObject)this.findViewObject("IrepAdminPVO");
    // There is no null check: with no row, the setAttribute calls below throw
    // NullPointerException.
    OARow lRow = (OARow)lVO.first();
    if ("GLOBAL".equals(pValue))
    {
      lRow.setAttribute("GROUP_RENDERED", Boolean.FALSE);
      lRow.setAttribute("USER_RENDERED", Boolean.FALSE);
    }
    else if ("GROUP".equals(pValue))
    {
      lRow.setAttribute("GROUP_RENDERED", Boolean.TRUE);
      lRow.setAttribute("USER_RENDERED", Boolean.FALSE);
    }
    else if ("USER".equals(pValue))
    {
      lRow.setAttribute("GROUP_RENDERED", Boolean.FALSE);
      lRow.setAttribute("USER_RENDERED", Boolean.TRUE);
    }
    else
    {
      // Any value other than the three known types, null included, hides both the group field and
      // the user field, just as GLOBAL does.
      lRow.setAttribute("GROUP_RENDERED", Boolean.FALSE);
      lRow.setAttribute("USER_RENDERED", Boolean.FALSE);
    }
  }

  /**
   *
   */
  public void initIrepAdminPVO()
  {
    OAViewObject lVO = (OAViewObject)this.findViewObject("IrepAdminPVO");
    if (lVO != null)
    {
      // Creates the single transient row only once, so a repeated init keeps the existing row.
      if (lVO.getFetchedRowCount() == 0)
      {
        // A max fetch size of 0 stops the view object from querying, so the inserted row is its
        // only row.
        lVO.setMaxFetchSize(0);
        lVO.insertRow(lVO.createRow());
        OARow lRow = (OARow)lVO.first();
        lRow.setAttribute("RowKey", new oracle.jbo.domain.Number(1));
      }
    // Runs on every init, even when the row already existed, so the toggle is reset to USER each
    // time.
    handleGranteeTypeChangeEvent("USER");
    }
  }

/**
 *
 * @param pGranteeKey
 * @param pGranteeType
 * @param pFunctionId
 * @param pOverloadSeqID
 */
public void createGrant(
  String pGranteeKey,
  String pGranteeType,
  String pFunctionId,
  String pOverloadSeqID
)
{
  // This runs and commits before the null checks below, so a call with a null grantee still leaves
  // a permission set behind.
  String lMenuId = createPermissionSet(pFunctionId);
  String lObjID = (String)getValue("IREP_FUNC_FLAVOR_OBJ_ID");
  // Null means the value has not been cached yet; a failed lookup returns null again, so the query
  // is retried on the next call rather than cached.
  if (lObjID == null)
  {
    lObjID = getFunctionFlavorObjectID();
    putValue("IREP_FUNC_FLAVOR_OBJ_ID", lObjID);
  }

  String lInstSetID =
    (String)getValue("IREP_FUNC_FLAVOR_INST_ID");
  if (lInstSetID == null)
  {
    lInstSetID = getFunctionFlavorInstanceSetID();
    putValue("IREP_FUNC_FLAVOR_INST_ID", lInstSetID);
  }

  // Returns silently, with no error, when any input is missing.
  if ((pGranteeKey == null) || (pGranteeType == null) || (lMenuId == null)) return;
  // Returns without inserting when a matching grant already exists.
  if (!validateGrant(lMenuId, pGranteeKey, pGranteeType, pOverloadSeqID)) return;
  OAViewObjectImpl lVO = this.getGrantsVO();
  // Prevents the view object from running a query just so the row can be inserted.
  lVO.setMaxFetchSize(0);
  Row lRow = lVO.createRow();
  lVO.insertRow(lRow);
  lRow.setNewRowState(oracle.jbo.Row.STATUS_INITIALIZED);
  lRow.setAttribute("MenuId", lMenuId);
  lRow.setAttribute("GranteeType", pGranteeType);
  lRow.setAttribute("GranteeKey", pGranteeKey);
  lRow.setAttribute("Parameter1", pFunctionId);
  // Parameter2 holds the overload sequence, which is the column VALIDATE_GRANT_SQL compares
  // against.
  lRow.setAttribute("Parameter2", pOverloadSeqID);
  lRow.setAttribute("InstanceType", "SET");
  lRow.setAttribute("InstanceSetId", lInstSetID);
  lRow.setAttribute("ObjectId", lObjID);
  // The start date comes from the database clock, not the middle-tier clock.
  lRow.setAttribute("StartDate", this.getOADBTransaction().getCurrentDBDate());
}

/**
 * Matches on menu, grantee, grantee type and parameter2; parameter1 is not compared because the
 * menu is already derived from the function id.
 */
private static final String VALIDATE_GRANT_SQL = "SELECT menu_id,grantee_key,grantee_type "+
                       "from  fnd_grants where menu_id = :1 and grantee_key = :2 and grantee_type = :3 and parameter2 = :4";
/**
 *
 * @param pMenuId
 * @param pGranteeKey
 * @param pGranteeType
 * @param pOverloadSeqID
 * @return true, if a valid grant record can be created
 */
public boolean validateGrant(
  String pMenuId,
  String pGranteeKey,
  String pGranteeType,
  String pOverloadSeqID
)
{
  String lQStmt = VALIDATE_GRANT_SQL;
  ViewObject lVO = null;
  lVO = this.findViewObject("ValidateGrantVO");
  // Built from the SQL only on the first call; later calls reuse the instance by name and only
  // rebind its parameters.
  if (lVO == null)
    lVO = this.createViewObjectFromQueryStmt("ValidateGrantVO", lQStmt);

  lVO.setWhereClauseParam(0, pMenuId);
  lVO.setWhereClauseParam(1, pGranteeKey);
  lVO.setWhereClauseParam(2, pGranteeType);
  lVO.setWhereClauseParam(3, pOverloadSeqID);
  lVO.executeQuery();
  // Returns true when the query finds no row, meaning the grant is new.
  return (lVO.first() == null);
}

/**
 *
 * @param pIrepObjectId
 * @return the menu id of the existing or newly created permission set
 */
public String createPermissionSet(String pIrepObjectId)
{
  // For example, function id 1234 gives the menu name FND_FUNCTION_1234, which is what the lookup
  // and the insert below both use.
  String lMenuName = "FND_FUNCTION_"+pIrepObjectId;
  String lMenuId = getExistingMenuId(lMenuName);
  // An empty string is how getExistingMenuId reports that no menu was found or the query failed.
  if ("".equals(lMenuId))
  {
    PermissionSetVOImpl lPermissionSetVO = this.getPermissionSetVO();
    PermissionSetVORowImpl lMenuRow = (PermissionSetVORowImpl)lPermissionSetVO.createRow();
    lPermissionSetVO.setMaxFetchSize(0);
    lPermissionSetVO.insertRow(lMenuRow);
    lMenuRow.setNewRowState(oracle.jbo.Row.STATUS_INITIALIZED);
    lMenuRow.setMenuName(lMenuName);
    lMenuRow.setUserMenuName(getMenuDisplayName(pIrepObjectId));
    lMenuRow.setMenuType("SECURITY");

    OADBTransaction lOADBTrnx = getOADBTransaction();
    // The menu id is read from the new row before commit, so the returned id is known without a
    // second query.
    oracle.jbo.domain.Number lNewMenuId = lMenuRow.getMenuId();
    // Puts the new id in the transaction under this key; nothing in this class reads it back.
    lOADBTrnx.putTransientValue("MENU_ID_FOR_BUILD_MENU",lNewMenuId);

    MenuEntryVOImpl lMenuEntryVO = this.getMenuEntryVO();
    lMenuEntryVO.setMaxFetchSize(0);
    MenuEntryVORowImpl lMenuEntryRow = (MenuEntryVORowImpl)lMenuEntryVO.createRow();
    lMenuEntryVO.insertRow(lMenuEntryRow);
    lMenuEntryRow.setNewRowState(oracle.jbo.Row.STATUS_INITIALIZED);
    try
    {
      // A function id that is not numeric throws here; the exception is swallowed, so the entry
      // row keeps no function id and the commit below still runs.
      oracle.jbo.domain.Number lFunctionId = new oracle.jbo.domain.Number(pIrepObjectId);
      lMenuEntryRow.setFunctionId(lFunctionId);
    }
    catch (Exception lEx)
    {
      // do nothing
    }
    lMenuId = lNewMenuId.toString();
    // The commit posts the menu row and the entry row together, along with anything else pending
    // in the transaction.
    this.getOADBTransaction().commit();
  }
  return lMenuId;
}

/**
 *
 * @param pMenuName
 * @return menu id
 */
public String getExistingMenuId(String pMenuName)
{
  // Stays "" when the statement fails, for example because no menu has this name.
  String lId = "";
  OADBTransaction lTrnx = this.getOADBTransaction();
  CallableStatement lCstmt = lTrnx.createCallableStatement(MENU_ID_SQL, 1);
  try
  {
    lCstmt.registerOutParameter(1,java.sql.Types.VARCHAR);
    lCstmt.setString(2,pMenuName);
    lCstmt.execute();
    lId = lCstmt.getString(1);
  }
  catch (SQLException sqle)
  {
    // do nothing
  }
  finally
  {
    try
    {
      // Closed in finally so that a failed lookup does not leave the statement open.
      lCstmt.close();
    }
    catch (Exception ex) {}
  }
  return lId;
}

/**
 *
 * @param pIrepObjectId
 * @return  user menu name for the permission set
 */
public String getMenuDisplayName(String pIrepObjectId)
{
  OAViewObject lVO = this.getAdminMethodsVO();
  OARow lRow = null;
  //loop thru methods to derive function name
  String lFunctionName = "";
  String lMenuDisplayName = "";

  // The loop below visits only rows already fetched, since it is bounded by getFetchedRowCount.
  lVO.reset();

  String mFunctionID = null;
  for(int iRow=0; iRow < lVO.getFetchedRowCount(); iRow++)
  {

    lRow = (OARow)lVO.next();
    mFunctionID = lRow.getAttribute("FunctionId").toString();
    if (pIrepObjectId.equals(mFunctionID))
    {
      lFunctionName = (String)lRow.getAttribute("FunctionName");
      break;
    }
  }

  // If no row matched, lFunctionName is "", indexOf returns -1, and substring throws, so the catch
  // block supplies the fallback name.
  try
  {
    int interfaceTypeIndex = lFunctionName.indexOf(":");
    String interfaceType = lFunctionName.substring(0,interfaceTypeIndex);
    if (interfaceType.equalsIgnoreCase("SERVICEBEAN"))
    {
      //while finding substring for method name, if it is "SERVICEBEAN" we need to find the substring starting 
      // after the last occurance of "/", else we need to take the substring after first occurance of ":".
      int slashpos = lFunctionName.lastIndexOf("/");
      // For example, SERVICEBEAN:/a/b/Svc:op becomes Svc:op; any other type is cut after the first
      // colon, so PLSQL:PKG:PROC becomes PKG:PROC.
      lFunctionName = lFunctionName.substring(slashpos + 1);
    }
    else
    {
      lFunctionName = lFunctionName.substring(interfaceTypeIndex + 1);
    }
    // With fewer than two tokens, nextToken throws NoSuchElementException and the fallback name is
    // used.
    StringTokenizer lTokens = new StringTokenizer(lFunctionName, ":");
    String[] lTokenStrings = {"", ""};
    for (int i=0; i<2; i++)
    {
      lTokenStrings[i] = lTokens.nextToken();
      // A token of 40 or more characters is cut to its first 38; a token of exactly 39 is kept
      // whole.
      if (lTokenStrings[i].length() > 39)
      {
        lTokenStrings[i] = lTokenStrings[i].substring(0, 38);
      }
    }
    lMenuDisplayName = lTokenStrings[0]+":"+lTokenStrings[1];
    if (!getExistingMenuUserName(lMenuDisplayName).trim().equals(""))
    {
      // A name already used by a menu gets the id appended, so PKG:PROC becomes PKG:PROC( 1234 );
      // mFunctionID equals pIrepObjectId here because the loop stopped on the match.
      lMenuDisplayName = lMenuDisplayName + "( " + mFunctionID + " )";
    }
  }
  catch (Exception ex)
  {
    lMenuDisplayName = "FND_FUNCTION_"+pIrepObjectId;
  }
  return lMenuDisplayName;
}

/**
 *
 * @param pMenuName
 * @return  menu_id for a menu user name
 */
public String getExistingMenuUserName(String pMenuName)
{
  String lId = "";
  OADBTransaction lTrnx = this.getOADBTransaction();
  // Returns the menu_id of the menu with this display name, or "" when there is none; callers only
  // test for a non-empty result.
  CallableStatement lCstmt = lTrnx.createCallableStatement(MENU_USER_NAME_SQL, 1);
  try
  {
    lCstmt.registerOutParameter(1,java.sql.Types.VARCHAR);
    lCstmt.setString(2,pMenuName);
    lCstmt.execute();
    lId = lCstmt.getString(1);
  }
  catch (SQLException sqle)
  {
    // do nothing
  }
  finally
  {
    try
    {
      lCstmt.close();
    }
    catch (Exception ex) {}
  }
  return lId;
}

  /**
   *
   * @param args
   */
  public static void main(String[] args)
  {
    // Starts the framework tester for this module under the named configuration.
    launchTester("oracle.apps.fnd.rep.admin.server", "IrepAdminAMLocal");
  }

  /**
   * Container's getter for GrantsVO
   */
  public OAViewObjectImpl getGrantsVO()
  {
    return (OAViewObjectImpl)findViewObject("GrantsVO");
  }

  /**
   * Container's getter for GranteeTypesVO
   */
  public GranteeTypesVOImpl getGranteeTypesVO()
  {
    return (GranteeTypesVOImpl)findViewObject("GranteeTypesVO");
  }

  /**
   * Container's getter for IrepAdminPVO
   */
  public OAViewObjectImpl getIrepAdminPVO()
  {
    return (OAViewObjectImpl)findViewObject("IrepAdminPVO");
  }

  /**
   * Container's getter for AdminMethodsVO
   */
  public OAViewObjectImpl getAdminMethodsVO()
  {
    return (OAViewObjectImpl)findViewObject("AdminMethodsVO");
  }

  /**
   * Container's getter for MenuEntryVO
   */
  public MenuEntryVOImpl getMenuEntryVO()
  {
    return (MenuEntryVOImpl)findViewObject("MenuEntryVO");
  }

  /**
   * Container's getter for PermissionSetVO
   */
  public PermissionSetVOImpl getPermissionSetVO()
  {
    return (PermissionSetVOImpl)findViewObject("PermissionSetVO");
  }

/**
 * @return OBJECT_ID for FND_OBJECTS definition for FND_REP_FUNCTION_FLAVORS_OBJ
 */
private String getFunctionFlavorObjectID()
{
  String lQry =
    "SELECT OBJECT_ID FROM FND_OBJECTS WHERE OBJ_NAME = 'FND_REP_FUNCTION_FLAVORS_OBJ'";
  OracleCallableStatement lStmt = null;
  lStmt = (OracleCallableStatement)this.getOADBTransaction().createCallableStatement(lQry,1);
  String lObjID = null;
  try
  {
    OracleResultSet lRS = (OracleResultSet)lStmt.executeQuery();
    // Only the first row is read, if there is one; with no row the result stays null.
    if (lRS.next())
    {
     lObjID = lRS.getString(1);
    }
  }
  catch (Exception lEx)
  {
    // Any failure returns null; the finally block still closes the statement before the method
    // returns.
    return lObjID;
  }
  finally
  {
    try
    {
      if (lStmt != null) lStmt.close();
    }
    catch (SQLException lEx)
    {
      // do nothing
    }
  }
  return lObjID;
}

/**
 * @return INSTANCE_SET_ID for fnd_object_instance_sets definition for FND_REP_FUNC_FLAVORS_INST
 */
private String getFunctionFlavorInstanceSetID()
{
  String lQry =
    "SELECT INSTANCE_SET_ID FROM FND_OBJECT_INSTANCE_SETS WHERE INSTANCE_SET_NAME = 'FND_REP_FUNC_FLAVORS_INST'";
  OracleCallableStatement lStmt = null;
  lStmt = (OracleCallableStatement)this.getOADBTransaction().createCallableStatement(lQry,1);
  String lInstID = null;
  try
  {
    // Works like getFunctionFlavorObjectID, but reads the instance set id; null means not found or
    // failed, which createGrant leaves uncached.
    OracleResultSet lRS = (OracleResultSet)lStmt.executeQuery();
    if (lRS.next())
    {
     lInstID = lRS.getString(1);
    }
  }
  catch (Exception lEx)
  {
    return lInstID;
  }
  finally
  {
    try
    {
      if (lStmt != null) lStmt.close();
    }
    catch (SQLException lEx)
    {
      // do nothing
    }
  }
  return lInstID;
}
}
