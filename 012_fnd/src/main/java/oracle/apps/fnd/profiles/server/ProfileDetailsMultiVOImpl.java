package oracle.apps.fnd.profiles.server;

import com.sun.java.util.collections.ArrayList;

import java.util.Hashtable;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.LookupObject;
import oracle.apps.fnd.common.Lookups;
import oracle.apps.fnd.common.NativeProfileStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.profiles.server.common.ProfileOptionAdminAM;
import oracle.jbo.Row;
import oracle.jbo.server.ViewObjectImpl;

/**
 * Description: View Object version for HGrid model based profile details page.
 */
public class ProfileDetailsMultiVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID="$Header: ProfileDetailsMultiVOImpl.java 120.0 2005/05/07 10:44:19 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
                   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");

  //-------------------------------------------------------------------------
  //--------------------------- CLASS DATA ----------------------------------
  //-------------------------------------------------------------------------

  // Lookup errors collected by the last QueryDetails() call.
  public static ArrayList attrList;
  // Lookup errors collected by the last QueryDetails() call on this instance.
  private ArrayList voErrors;

  /**
   * Purpose:
   *   Query the current hgrid table structure with preset parameters.
   * @parameter
   *   pProfileName - profile option name
   *   pUserId      - user id to be queried on
   *   pAppId       - application id to be queried on
   *   pRespAppId   - responsibility application id
   *   pRespId      - responsibility id to be queried on
   *   pSite        - "user" to query the user value only, "on" to include the site level
   * @return
   *   NONE
   */
  public void QueryDetails( String pProfileName,
                            String pUserId,
                            String pAppId,
                            String pRespAppId, 
                            String pRespId,
                            String pSite ) throws Exception
  {
    // Step 1. Define variables and objects.
    //
    OADBTransactionImpl trx =  (OADBTransactionImpl)(
      (OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction();
    AppsContext appsCtx = trx.getAppsContext();
    // Each name stays empty when its id is empty, and fills the ValueContext column.
    String pUserName = "";
    String pRespName = "";
    String pAppName  = "";
    // A new list is made on each call, so getVoErrors reports only the latest query on this
    // instance. The list is kept per instance, so a query on one instance leaves the errors of
    // another in place.
    ArrayList attrList = new ArrayList(); 
    voErrors = attrList;
    ProfileDetailsMultiVOImpl.attrList = attrList;

    // Get a valid AM.
    OAApplicationModuleImpl am = 
          (OAApplicationModuleImpl) trx.findApplicationModule("ProfileOptionAdminVAM"); 
    // The helper module is created under the same name it is looked up by, so later calls in this
    // transaction reuse it.
    if ( am == null ) 
    { 
      am = (OAApplicationModuleImpl)
              trx.createApplicationModule
                 ("ProfileOptionAdminVAM", 
                  "oracle.apps.fnd.profiles.server.ProfileOptionAdminVAM");
    }
    
    OAViewObjectImpl updateAllowed = (OAViewObjectImpl)
                                     am.findViewObject("UpdateableVO");
    // The profile must exist. The first row of this lookup, and of the lookups below, is read
    // without a null check.
    updateAllowed.setWhereClauseParam(0, pProfileName);
    updateAllowed.executeQuery();
    Row sqlRow = updateAllowed.first();
    // The order is user, responsibility, application, site. The rows built below read readOnlyFlag
    // 0 to 3 in that order.
    String[] updateAllowedValue =
    {
      (String) sqlRow.getAttribute("UserUpdateAllowedFlag"),
      (String) sqlRow.getAttribute("RespUpdateAllowedFlag"),
      (String) sqlRow.getAttribute("AppUpdateAllowedFlag"),
      (String) sqlRow.getAttribute("SiteUpdateAllowedFlag")
    };

    // Convert 'Y'/'N' update flags to read-only flags.
    Boolean[] readOnlyFlag = new Boolean[4];
    for ( int i=0; i<updateAllowedValue.length; i++ )
    {
      // Only an exact Y makes a level editable. For example, flags Y, N, Y, Y leave only the
      // responsibility row read-only.
      if ( updateAllowedValue[i].equals("Y") )
      { readOnlyFlag[i] = Boolean.FALSE; }
      else
      { readOnlyFlag[i] = Boolean.TRUE; }
    }

    //---------------------------------------------------------------------
    // Get supplemental data.
    //---------------------------------------------------------------------
    // Step 2. Retrieve all additional data need for the data queries.
    if ( !"".equals(pUserId) )
    {
      // Only an empty string skips a name lookup; a null id still runs the query.
      OAViewObjectImpl getUserName = (OAViewObjectImpl)
                                     am.findViewObject("UserNameVO");
      getUserName.setWhereClauseParam(0, pUserId);
      getUserName.executeQuery();
      sqlRow = getUserName.first();
      pUserName = (String) sqlRow.getAttribute("UserName");
    }
    if ( !"".equals(pRespId) )
    {
      OAViewObjectImpl getRespName = (OAViewObjectImpl)
                                     am.findViewObject("RespNameVO");
      getRespName.setWhereClauseParam(0, pRespId);
      // A responsibility is identified by both its id and its application id.
      getRespName.setWhereClauseParam(1, pRespAppId);
      getRespName.executeQuery();
      sqlRow = getRespName.first();
      pRespName = (String) sqlRow.getAttribute("ResponsibilityName");
    }
    if ( !"".equals(pAppId) )
    {
      OAViewObjectImpl getApplName = (OAViewObjectImpl)
                                     am.findViewObject("ApplNameVO");
      getApplName.setWhereClauseParam(0, pAppId);
      getApplName.executeQuery();
      sqlRow = getApplName.first();
      pAppName = (String) sqlRow.getAttribute("ApplicationName");
    }

    //---------------------------------------------------------------------
    // Retrieve profile values.
    //---------------------------------------------------------------------
    // Step 3. Get the profile store.
    NativeProfileStore profiles = (NativeProfileStore)appsCtx.getProfileStore();

    // Step 4. Retrieve various lookups.
    // 4.1 - Lookups of level type.
    Lookups profileTypes = new Lookups(appsCtx);
    // Keyed by level code. The rows look up USER, RESPONSIBILITY, APPLICATION and SITE, which
    // differ from the Type codes RESP and APPL stored on the rows. A missing code would make
    // getMeaning fail.
    Hashtable typeLookups = profileTypes.getLookupObjects("FND_PROFILE_LEVELS");

    // Step 5. Get profile value sql validation code
    OAViewObjectImpl getValidSql = (OAViewObjectImpl)
                                   am.findViewObject("ValidationSqlVO");
    getValidSql.setWhereClauseParam(0, pProfileName);
    getValidSql.executeQuery();
    sqlRow = getValidSql.first();
    // Copied into every row so that the entity can convert the displayed value back when it saves.
    String validationSQL = (String) sqlRow.getAttribute("SqlValidation");
    

    //---------------------------------------------------------------------
    // Query data into hgrid view object table structure.
    //---------------------------------------------------------------------
    // Step 6. Insert profile levels which have a profile value on that level.
    // 6.0 Remove any previous set of data.
    this.setMaxFetchSize(0);
    // Run only to reset the row set; a maximum fetch size of zero brings in no database rows.
    executeQuery();
    //
    Row newRow = first();
    // Each removal goes through the entity's remove, which writes nothing. Calling first() moves
    // the current row to the next remaining one.
    while ( 0 < getRowCount() )
    {
      removeCurrentRow();
      newRow = first();
    }
    // Clear out entity's cache. This allows a later row key to match a previous
    // one, and it must be cleared to the comparison will work later on the lock() methods.
    // For example, when you remove row for USER, and RESPONSBILITY, and then re-query.
    // A new USER value may now be in the third row position. Locking the new third row
    // will look in the cache and find the old third row (now the second row in this view).
    trx.clearEntityCache("oracle.apps.fnd.profiles.server.ProfileDetailsMultiEO");
    //
    // 6.1 User level only.
    if ( pSite.equals("user") )
    {
      // In user mode only the user row is built, read straight from the profile store with no
      // responsibility or application. pSite must not be null, as it is compared with equals.
      String internalValue;
      internalValue = 
        profiles.getSpecificProfile( pProfileName,
                                     pUserId,      //User
                                     null,         //Respns
                                     null );       //Appl
      newRow = createRow();
      newRow.setAttribute("Type", "USER");
      newRow.setAttribute("ValueType",
        ((LookupObject)typeLookups.get("USER")).getMeaning());
      newRow.setAttribute("ValueContext", pUserName);
      // ApplicationId is the row key, with a fixed slot per level: 0 user, 1 responsibility, 2
      // application, 3 site.
      newRow.setAttribute("ApplicationId", "0");
      String DisplayedValue;
      try {
          DisplayedValue = LookupUtils.getVisibleValue(
                              appsCtx, 
                              internalValue, 
                              pProfileName, 
                              validationSQL);
      } catch (Exception e) {
          // Record the error and show the internal value instead.
          OAAttrValException oaval = new OAAttrValException(
             111, ((ViewObjectImpl)this.getViewObject()).getName(),
             newRow.getKey(), "Value", internalValue, "FND", "LookupError" );
          // The row is still inserted, and the error is available only through getVoErrors.
          attrList.add(oaval);
          DisplayedValue = internalValue;
      }
      // Value holds the display form. The entity's doDML converts it back when SqlValidation is
      // set.
      newRow.setAttribute("Value", DisplayedValue);
      newRow.setAttribute("Id", pUserId);
      newRow.setAttribute("RespAppId", "");
      newRow.setAttribute("SqlValidation", validationSQL);
      newRow.setAttribute("ProfileOptionName", pProfileName);
      newRow.setAttribute("ReadOnly", readOnlyFlag[0]);
      // Every row is a new insert, so on commit the entity's doDML sees DML_INSERT for each. Only
      // rows later marked Y are saved.
      newRow.setAttribute("Updated", "N");
      newRow.setAttribute("LevelImage", "tree_person.gif");
      // Insertion order fixes the display order: user, responsibility, application, site.
      insertRow(newRow);
    } 
    else
    {
      // 6.2 User level.
      if(pUserId != null && pUserId.length() > 0)
      {
        // Outside user mode, the user value comes from the application module, and the row is
        // built only for a non-null, non-empty user id.
        String internalValue;
        internalValue = 
          ((ProfileOptionAdminAM)getApplicationModule()).
              getUserValue(pProfileName,pUserId);
        newRow = createRow();
        newRow.setAttribute("Type", "USER");
        newRow.setAttribute("ValueType",
          ((LookupObject)typeLookups.get("USER")).getMeaning());
        newRow.setAttribute("ValueContext", pUserName);
        newRow.setAttribute("ApplicationId", "0");
        String DisplayedValue;
        try {
            DisplayedValue = LookupUtils.getVisibleValue(
                                appsCtx, 
                                internalValue, 
                                pProfileName, 
                                validationSQL );
        } catch (Exception e) {
            OAAttrValException oaval = new OAAttrValException(
               111, ((ViewObjectImpl)this.getViewObject()).getName(),
               newRow.getKey(), "Value", internalValue, "FND", "LookupError" );
            attrList.add(oaval);
            DisplayedValue = internalValue;
        }
        newRow.setAttribute("Value", DisplayedValue);
        newRow.setAttribute("Id", pUserId);
        newRow.setAttribute("RespAppId", "");
        newRow.setAttribute("SqlValidation", validationSQL);
        newRow.setAttribute("ProfileOptionName", pProfileName);
        newRow.setAttribute("ReadOnly", readOnlyFlag[0]);
        newRow.setAttribute("Updated", "N");
        newRow.setAttribute("LevelImage", "tree_person.gif");
        insertRow(newRow);
      }

      // 6.3 Responsibility level.
      if(pRespId != null && pRespId.length() > 0)
      {
        String internalValue;
        // Responsibility values need both the responsibility id and its application id. This is
        // the only row with a non-empty RespAppId.
        internalValue = 
          ((ProfileOptionAdminAM)getApplicationModule()).
              getRespValue(pProfileName, pRespId, pRespAppId);
        newRow = createRow();
        newRow.setAttribute("Type", "RESP");
        newRow.setAttribute("ValueType",
          ((LookupObject)typeLookups.get("RESPONSIBILITY")).getMeaning());
        newRow.setAttribute("ValueContext", pRespName);
        newRow.setAttribute("ApplicationId", "1");
        String DisplayedValue;
        try {
            DisplayedValue = LookupUtils.getVisibleValue(
                                appsCtx, 
                                internalValue, 
                                pProfileName, 
                                validationSQL );
        } catch (Exception e) {
            OAAttrValException oaval = new OAAttrValException(
               111, ((ViewObjectImpl)this.getViewObject()).getName(),
               newRow.getKey(), "Value", internalValue, "FND", "LookupError" );
            attrList.add(oaval);
            DisplayedValue = internalValue;
        }
        newRow.setAttribute("Value", DisplayedValue);
        newRow.setAttribute("Id", pRespId);
        newRow.setAttribute("RespAppId", pRespAppId);
        newRow.setAttribute("SqlValidation", validationSQL);
        newRow.setAttribute("ProfileOptionName", pProfileName);
        newRow.setAttribute("ReadOnly", readOnlyFlag[1]);
        newRow.setAttribute("Updated", "N");
        newRow.setAttribute("LevelImage", "tree_responsibility.gif");
        insertRow(newRow);
      }

      // 6.4 Application level.
      if(pAppId != null && pAppId.length() > 0)
      {
        String internalValue;
        internalValue = 
          ((ProfileOptionAdminAM)getApplicationModule()).
              getApplValue(pProfileName, pAppId);
        newRow = createRow();
        newRow.setAttribute("Type","APPL");
        newRow.setAttribute("ValueType",
          ((LookupObject)typeLookups.get("APPLICATION")).getMeaning());
        newRow.setAttribute("ValueContext", pAppName);
        newRow.setAttribute("ApplicationId", "2");
        String DisplayedValue;
        try {
            DisplayedValue = LookupUtils.getVisibleValue(
                                appsCtx, 
                                internalValue, 
                                pProfileName, 
                                validationSQL );
        } catch (Exception e) {
            OAAttrValException oaval = new OAAttrValException(
               111, ((ViewObjectImpl)this.getViewObject()).getName(),
               newRow.getKey(), "Value", internalValue, "FND", "LookupError" );
            attrList.add(oaval);
            DisplayedValue = internalValue;
        }
        newRow.setAttribute("Value", DisplayedValue);
        newRow.setAttribute("Id", pAppId);
        newRow.setAttribute("RespAppId", "");
        newRow.setAttribute("SqlValidation", validationSQL);
        newRow.setAttribute("ProfileOptionName", pProfileName);
        newRow.setAttribute("ReadOnly", readOnlyFlag[2]);
        newRow.setAttribute("Updated", "N");
        newRow.setAttribute("LevelImage", "tree_webpage.gif");
        insertRow(newRow);
      }

      // 6.5 Site level.
      if(pSite.equals("on"))
      {
        // The site row is added only when pSite is on, and its Id and ValueContext stay empty.
        String internalValue;
        internalValue = 
          ((ProfileOptionAdminAM)getApplicationModule()).
          getSiteValue(pProfileName);
        newRow = createRow();
        newRow.setAttribute("Type", "SITE");
        newRow.setAttribute("ValueType",
          ((LookupObject)typeLookups.get("SITE")).getMeaning());
        newRow.setAttribute("ValueContext", "");
        newRow.setAttribute("ApplicationId", "3");
        String DisplayedValue;
        try {
            DisplayedValue = LookupUtils.getVisibleValue(
                                appsCtx, 
                                internalValue, 
                                pProfileName, 
                                validationSQL );
        } catch (Exception e) {
            OAAttrValException oaval = new OAAttrValException(
              111, ((ViewObjectImpl)this.getViewObject()).getName(),
              newRow.getKey(), "Value", internalValue, "FND", "LookupError" );
            attrList.add(oaval);
            DisplayedValue = internalValue;
        }
        newRow.setAttribute("Value", DisplayedValue);
        newRow.setAttribute("Id", "");
        newRow.setAttribute("RespAppId", "");
        newRow.setAttribute("SqlValidation", validationSQL);
        newRow.setAttribute("ProfileOptionName", pProfileName);
        newRow.setAttribute("ReadOnly", readOnlyFlag[3]);
        newRow.setAttribute("Updated", "N");
        newRow.setAttribute("LevelImage", "tree_globalsite.gif");
        insertRow(newRow);
      }
     } //~ if pSite is "user"

   // Complete the ViewObject's state initialization.
   setPreparedForExecution(true);
  } //~ QueryDetails()

  public ArrayList getVoErrors()
  {
    // Returns this instance's list, which is null until QueryDetails has run on it.
    return voErrors;
  }
} // ProfileDetailsMultiVOImpl Class
