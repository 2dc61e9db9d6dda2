/*
 * Application module behind a profile option create flow: it adds a new row to
 * FndProfileCreateVO1, commits or rolls back the transaction, and keeps several single-row view
 * objects in step with that row. init seeds each of those view objects with one keyed row and then
 * runs handleHierarchyTypeChangeEvent, which forces level flags to "N" by HierarchyType and
 * chooses which level region renders. The enabled-flag handlers then read a flag from the current
 * profile row, set a read-only flag on their own view object's first row, and force the matching
 * update-allowed flag to "N" when the level is off. Every handler needs init's seeded rows and a
 * current row in FndProfileCreateVO1.
 */
package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.schema.profile.server.HierarchyTypeCreateVVOImpl;
import oracle.jbo.Row;
import oracle.jbo.Transaction;

// ---------------------------------------------------------------------------------------
// ---    File: FndProfileCreateAMImpl
// ---------------------------------------------------------------------------------------
public class FndProfileCreateAMImpl extends OAApplicationModuleImpl {

     public static final String RCS_ID = "$Header: FndProfileCreateAMImpl.java 120.4 2007/12/14 16:41:36 devtwo ship $";

  /**
   * As a static final initializer this runs once when the class is initialized, passing the header
   * string and this package name to VersionInfo.recordClassVersion and keeping the returned
   * boolean.
   */
  public static final boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID,
                                                  "oracle.apps.fnd.profile.server");

  /**
   *
   * This is the default constructor (do not remove)
   */
  public FndProfileCreateAMImpl() {
  }

  /**
   *
   * <p>Container's getter for FndProfileHierarchyTypeVO1
   */
  public oracle.apps.fnd.framework.server.OAViewObjectImpl getFndProfileHierarchyTypeVO1() {
    return (oracle.apps.fnd.framework.server.OAViewObjectImpl)findViewObject("FndProfileHierarchyTypeVO1");
  }

  /**
   *
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args) {
    // Starts the Business Components tester with this package and the FndProfileCreateAMLocal
    // configuration.
    launchTester("oracle.apps.fnd.profile.server", "FndProfileCreateAMLocal");
  }


  /**
   * Creates a new profile option.
   */
  public void createProfileOption(){
    FndProfileCreateVOImpl vo = getFndProfileCreateVO1();
    // Runs the query only when the view object is not yet prepared, so the row set exists before
    // the insert and a second call keeps rows already added.
    if (!vo.isPreparedForExecution())
      vo.executeQuery();

    Row row = vo.createRow();

    // Insert row at the default location of the rowset
    vo.insertRow(row);

    // Marks the inserted row as initialized, so it stands as a blank new row until attributes are
    // set on it.
    row.setNewRowState(Row.STATUS_INITIALIZED);
  } // createProfileOption

  public void apply(){
    // Commits every pending change in this module's transaction, including a row added by
    // createProfileOption and any flags the handlers forced to "N".
    getTransaction().commit();
  }

  /**
   * Rolls back only when the transaction is dirty; with no pending changes it does nothing.
   */
  public void rollbackProfile(){
    Transaction txn = getTransaction();
    if (txn.isDirty())
    {
      txn.rollback();
    }
  }


  //----------------------------------------------------------------------
  // Sets the region render flags and the level flags of the current
  // profile row according to its hierarchy type.

  public void handleHierarchyTypeChangeEvent()
  {
    OAViewObject vo = (OAViewObject)findViewObject("HierarchyTypeCreatePVO1");
    // Relies on init having inserted one row; without it first() returns null and the setAttribute
    // calls below fail.
    OARow row = (OARow)vo.first();

    FndProfileCreateVOImpl profVO = (FndProfileCreateVOImpl)findViewObject("FndProfileCreateVO1");
    // Every handler reads the current row of FndProfileCreateVO1 and casts it, so a current row
    // must exist before any of them runs.
    FndProfileCreateVORowImpl profRow = (FndProfileCreateVORowImpl)profVO.getCurrentRow();

    String hierarchyType = (String)profRow.getAttribute("HierarchyType");

    // These defaults stay in place when HierarchyType is none of the four values, null included:
    // only the security region renders and no level flag is forced.
    row.setAttribute("SecurityAccessLevelsRender", Boolean.TRUE);
    row.setAttribute("ServerAccessLevelsRender", Boolean.FALSE);
    row.setAttribute("OrgAccessLevelsRender", Boolean.FALSE);
    row.setAttribute("ServRespAccessLevelsRender", Boolean.FALSE);
    // SECURITY turns off the server, org and server-responsibility levels; the application and
    // responsibility flags are left as they are.
    if ("SECURITY".equals(hierarchyType))
    {
      profRow.setAttribute("ServerEnabledFlag",String.valueOf("N"));
      profRow.setAttribute("ServerUpdateAllowedFlag",String.valueOf("N"));

      profRow.setAttribute("OrgEnabledFlag",String.valueOf("N"));
      profRow.setAttribute("OrgUpdateAllowedFlag",String.valueOf("N"));

      profRow.setAttribute("ServerrespEnabledFlag",String.valueOf("N"));
      profRow.setAttribute("ServerrespUpdateAllowedFlag",String.valueOf("N"));

      row.setAttribute("SecurityAccessLevelsRender", Boolean.TRUE);
      row.setAttribute("ServerAccessLevelsRender", Boolean.FALSE);
      row.setAttribute("OrgAccessLevelsRender", Boolean.FALSE);
      row.setAttribute("ServRespAccessLevelsRender", Boolean.FALSE);

    }
    else if ("SERVER".equals(hierarchyType))
    {
      // SERVER turns off the application, responsibility, org and server-responsibility levels,
      // leaving the server level.
      profRow.setAttribute("AppEnabledFlag", String.valueOf("N"));
      profRow.setAttribute("AppUpdateAllowedFlag", String.valueOf("N"));

      profRow.setAttribute("RespEnabledFlag", String.valueOf("N"));
      profRow.setAttribute("RespUpdateAllowedFlag", String.valueOf("N"));

      profRow.setAttribute("OrgEnabledFlag",String.valueOf("N"));
      profRow.setAttribute("OrgUpdateAllowedFlag",String.valueOf("N"));

      profRow.setAttribute("ServerrespEnabledFlag",String.valueOf("N"));
      profRow.setAttribute("ServerrespUpdateAllowedFlag",String.valueOf("N"));

      row.setAttribute("SecurityAccessLevelsRender", Boolean.FALSE);
      row.setAttribute("ServerAccessLevelsRender", Boolean.TRUE);
      row.setAttribute("OrgAccessLevelsRender", Boolean.FALSE);
      row.setAttribute("ServRespAccessLevelsRender", Boolean.FALSE);

    }
    else if ("ORG".equals(hierarchyType))
    {
      // ORG turns off the application, responsibility, server and server-responsibility levels.
      profRow.setAttribute("AppEnabledFlag", String.valueOf("N"));
      profRow.setAttribute("AppUpdateAllowedFlag", String.valueOf("N"));

      profRow.setAttribute("RespEnabledFlag", String.valueOf("N"));
      profRow.setAttribute("RespUpdateAllowedFlag", String.valueOf("N"));

      profRow.setAttribute("ServerEnabledFlag", String.valueOf("N"));
      profRow.setAttribute("ServerUpdateAllowedFlag", String.valueOf("N"));

      profRow.setAttribute("ServerrespEnabledFlag",String.valueOf("N"));
      profRow.setAttribute("ServerrespUpdateAllowedFlag",String.valueOf("N"));

      row.setAttribute("SecurityAccessLevelsRender", Boolean.FALSE);
      row.setAttribute("ServerAccessLevelsRender", Boolean.FALSE);
      row.setAttribute("OrgAccessLevelsRender", Boolean.TRUE);
      row.setAttribute("ServRespAccessLevelsRender", Boolean.FALSE);
    }
    else if ("SERVRESP".equals(hierarchyType))
    {
      // SERVRESP turns off the application, responsibility, org and server levels. No branch
      // changes the site or user flags.
      profRow.setAttribute("AppEnabledFlag", String.valueOf("N"));
      profRow.setAttribute("AppUpdateAllowedFlag", String.valueOf("N"));

      profRow.setAttribute("RespEnabledFlag", String.valueOf("N"));
      profRow.setAttribute("RespUpdateAllowedFlag", String.valueOf("N"));

      profRow.setAttribute("OrgEnabledFlag",String.valueOf("N"));
      profRow.setAttribute("OrgUpdateAllowedFlag",String.valueOf("N"));

      profRow.setAttribute("ServerEnabledFlag", String.valueOf("N"));
      profRow.setAttribute("ServerUpdateAllowedFlag", String.valueOf("N"));

      row.setAttribute("SecurityAccessLevelsRender", Boolean.FALSE);
      row.setAttribute("ServerAccessLevelsRender", Boolean.FALSE);
      row.setAttribute("OrgAccessLevelsRender", Boolean.FALSE);
      row.setAttribute("ServRespAccessLevelsRender", Boolean.TRUE);
    }
    // These handlers run after the branches above force flags to "N", so the levels those turn off
    // get read-only update-allowed checkboxes too.
    handleSiteEnabledChangeEvent();
    handleApplEnabledChangeEvent();
    handleRespEnabledChangeEvent();
    handleServerEnabledChangeEvent();
    handleOrgEnabledChangeEvent();
    handleServRespEnabledChangeEvent();
    handleUserEnabledChangeEvent();
    // Runs last so UserChangeableReadOnly reflects the final UserUpdateAllowedFlag;
    // handleUserEnabledChangeEvent may already have called it, and a second run gives the same
    // result.
    handleUserAccessChangeEvent();
  }

  //----------------------------------------------------------------------

  public void handleSiteEnabledChangeEvent()
  {
    OAViewObject vo = (OAViewObject)findViewObject("SiteLevelPVO1");
    // Same pattern as the other level handlers: the first row of this level's view object holds
    // the read-only flag for its update-allowed checkbox.
    OARow row = (OARow)vo.first();

    FndProfileCreateVOImpl profVO = (FndProfileCreateVOImpl)findViewObject("FndProfileCreateVO1");
    FndProfileCreateVORowImpl profRow = (FndProfileCreateVORowImpl)profVO.getCurrentRow();

    String siteEnabled = (String)profRow.getAttribute("SiteEnabledFlag");

    // A null flag, or any value other than "Y", goes to the else branch.
    if ("Y".equals(siteEnabled))
    {
      row.setAttribute("SiteUpdatableReadOnly", Boolean.FALSE );
    }
    else
    {
      row.setAttribute("SiteUpdatableReadOnly", Boolean.TRUE );
      // Make sure the site updatable returns "N" if the site enabled flag is "N"
      profRow.setAttribute("SiteUpdateAllowedFlag",String.valueOf("N"));
    }
  }

  //----------------------------------------------------------------------

  public void handleApplEnabledChangeEvent()
  {
    OAViewObject vo = (OAViewObject)findViewObject("ApplLevelPVO1");
    OARow row = (OARow)vo.first();

    FndProfileCreateVOImpl profVO = (FndProfileCreateVOImpl)findViewObject("FndProfileCreateVO1");
    FndProfileCreateVORowImpl profRow = (FndProfileCreateVORowImpl)profVO.getCurrentRow();

    String appEnabled = (String)profRow.getAttribute("AppEnabledFlag");

    if ("Y".equals(appEnabled))
    {
      row.setAttribute("ApplUpdatableReadOnly", Boolean.FALSE );
    }
    else
    {
      row.setAttribute("ApplUpdatableReadOnly", Boolean.TRUE );
      // A disabled level never keeps an update-allowed "Y" set earlier, and a later enable does
      // not restore it.
      profRow.setAttribute("AppUpdateAllowedFlag",String.valueOf("N"));
    }
  }

  //----------------------------------------------------------------------

  public void handleRespEnabledChangeEvent()
  {
    OAViewObject vo = (OAViewObject)findViewObject("RespLevelPVO1");
    OARow row = (OARow)vo.first();

    FndProfileCreateVOImpl profVO = (FndProfileCreateVOImpl)findViewObject("FndProfileCreateVO1");
    FndProfileCreateVORowImpl profRow = (FndProfileCreateVORowImpl)profVO.getCurrentRow();

    String respEnabled = (String)profRow.getAttribute("RespEnabledFlag");

    if ("Y".equals(respEnabled))
    {
      row.setAttribute("RespUpdatableReadOnly", Boolean.FALSE );
    }
    else
    {
      row.setAttribute("RespUpdatableReadOnly", Boolean.TRUE );
      // Same rule for the responsibility level: RespEnabledFlag not "Y" forces
      // RespUpdateAllowedFlag to "N".
      profRow.setAttribute("RespUpdateAllowedFlag",String.valueOf("N"));
    }
  }

  //----------------------------------------------------------------------

  public void handleServerEnabledChangeEvent()
  {
    OAViewObject vo = (OAViewObject)findViewObject("ServerLevelPVO1");
    OARow row = (OARow)vo.first();

    FndProfileCreateVOImpl profVO = (FndProfileCreateVOImpl)findViewObject("FndProfileCreateVO1");
    FndProfileCreateVORowImpl profRow = (FndProfileCreateVORowImpl)profVO.getCurrentRow();

    String serverEnabled = (String)profRow.getAttribute("ServerEnabledFlag");

    if ("Y".equals(serverEnabled))
    {
      row.setAttribute("ServerUpdatableReadOnly", Boolean.FALSE );
    }
    else
    {
      row.setAttribute("ServerUpdatableReadOnly", Boolean.TRUE );
      profRow.setAttribute("ServerUpdateAllowedFlag",String.valueOf("N"));
    }
  }

  //----------------------------------------------------------------------

  public void handleOrgEnabledChangeEvent()
  {
    OAViewObject vo = (OAViewObject)findViewObject("OrgLevelPVO1");
    OARow row = (OARow)vo.first();

    FndProfileCreateVOImpl profVO = (FndProfileCreateVOImpl)findViewObject("FndProfileCreateVO1");
    FndProfileCreateVORowImpl profRow = (FndProfileCreateVORowImpl)profVO.getCurrentRow();

    String orgEnabled = (String)profRow.getAttribute("OrgEnabledFlag");

    if ("Y".equals(orgEnabled))
    {
      row.setAttribute("OrgUpdatableReadOnly", Boolean.FALSE );
    }
    else
    {
      row.setAttribute("OrgUpdatableReadOnly", Boolean.TRUE );
      // Same rule for the org level: OrgEnabledFlag not "Y" forces OrgUpdateAllowedFlag to "N".
      profRow.setAttribute("OrgUpdateAllowedFlag",String.valueOf("N"));
    }
  }

  //----------------------------------------------------------------------

  public void handleServRespEnabledChangeEvent()
  {
    OAViewObject vo = (OAViewObject)findViewObject("ServRespLevelPVO1");
    OARow row = (OARow)vo.first();

    FndProfileCreateVOImpl profVO = (FndProfileCreateVOImpl)findViewObject("FndProfileCreateVO1");
    FndProfileCreateVORowImpl profRow = (FndProfileCreateVORowImpl)profVO.getCurrentRow();

    // The profile attributes here are ServerrespEnabledFlag and ServerrespUpdateAllowedFlag, while
    // the read-only flag lives in ServRespLevelPVO1.
    String servrespEnabled = (String)profRow.getAttribute("ServerrespEnabledFlag");

    if ("Y".equals(servrespEnabled))
    {
      row.setAttribute("ServRespUpdatableReadOnly", Boolean.FALSE );
    }
    else
    {
      row.setAttribute("ServRespUpdatableReadOnly", Boolean.TRUE );
      profRow.setAttribute("ServerrespUpdateAllowedFlag",String.valueOf("N"));
    }
  }

  //----------------------------------------------------------------------

  public void handleUserEnabledChangeEvent()
  {
    OAViewObject vo = (OAViewObject)findViewObject("UserLevelPVO1");
    OARow row = (OARow)vo.first();

    FndProfileCreateVOImpl profVO = (FndProfileCreateVOImpl)findViewObject("FndProfileCreateVO1");
    FndProfileCreateVORowImpl profRow = (FndProfileCreateVORowImpl)profVO.getCurrentRow();

    String userEnabled = (String)profRow.getAttribute("UserEnabledFlag");

    if ("Y".equals(userEnabled))
    {
      row.setAttribute("UserUpdatableReadOnly", Boolean.FALSE );
    }
    else
    {
      row.setAttribute("UserUpdatableReadOnly", Boolean.TRUE );
      profRow.setAttribute("UserUpdateAllowedFlag",String.valueOf("N"));
      // Forcing UserUpdateAllowedFlag to "N" changes the input of the user-access rule, so it is
      // recomputed: UserEnabledFlag "N" leads to UserChangeableReadOnly TRUE and
      // UserChangeableFlag "N".
      handleUserAccessChangeEvent();
    }
  }

  //----------------------------------------------------------------------

  public void handleUserAccessChangeEvent()
  {
    OAViewObject vo = (OAViewObject)findViewObject("UserAccessPVO1");
    OARow row = (OARow)vo.first();

    FndProfileCreateVOImpl profVO = (FndProfileCreateVOImpl)findViewObject("FndProfileCreateVO1");
    FndProfileCreateVORowImpl profRow = (FndProfileCreateVORowImpl)profVO.getCurrentRow();

    String userUpdatable = (String)profRow.getAttribute("UserUpdateAllowedFlag");
    String userVisible = (String)profRow.getAttribute("UserVisibleFlag");

    // Both flags must be "Y": UserVisibleFlag "Y" with UserUpdateAllowedFlag "N" makes the
    // checkbox read-only and forces UserChangeableFlag to "N".
    if ("Y".equals(userVisible) && "Y".equals(userUpdatable))
    {
      row.setAttribute("UserChangeableReadOnly", Boolean.FALSE );
    }
    else
    {
      row.setAttribute("UserChangeableReadOnly", Boolean.TRUE );
      profRow.setAttribute("UserChangeableFlag",String.valueOf("N"));
    }
  }

  //----------------------------------------------------------------------


  public void init()
  {
    // Each lookup may return null if the instance is absent; the guards below skip such a view
    // object.
    OAViewObject HTCVO = (OAViewObject)findViewObject("HierarchyTypeCreatePVO1");
    OAViewObject SLVO = (OAViewObject)findViewObject("SiteLevelPVO1");
    OAViewObject ALVO = (OAViewObject)findViewObject("ApplLevelPVO1");
    OAViewObject RLVO = (OAViewObject)findViewObject("RespLevelPVO1");
    OAViewObject SrLVO = (OAViewObject)findViewObject("ServerLevelPVO1");
    OAViewObject OLVO = (OAViewObject)findViewObject("OrgLevelPVO1");
    OAViewObject SRLVO = (OAViewObject)findViewObject("ServRespLevelPVO1");
    OAViewObject ULVO = (OAViewObject)findViewObject("UserLevelPVO1");
    OAViewObject UAVO = (OAViewObject)findViewObject("UserAccessPVO1");

    // Seeding only when no rows are fetched keeps init repeatable: a second call finds the one row
    // and inserts no duplicate.
    if ( HTCVO != null && HTCVO.getFetchedRowCount() == 0)
    {
      // A maximum fetch size of zero makes the query bring back no rows, so the view object ends
      // up holding only the row inserted next.
      HTCVO.setMaxFetchSize(0);
      HTCVO.executeQuery();
      HTCVO.insertRow(HTCVO.createRow());
      OARow HTCrow = (OARow)HTCVO.first();
      // The single row gets key 1; the same seed-and-key steps repeat below for each of the other
      // view objects.
      HTCrow.setAttribute("HierarchyRowKey", new oracle.jbo.domain.Number(1));
    }
    if (SLVO != null && SLVO.getFetchedRowCount() == 0)
    {
      SLVO.setMaxFetchSize(0);
      SLVO.executeQuery();
      SLVO.insertRow(SLVO.createRow());
      OARow SLrow = (OARow)SLVO.first();
      SLrow.setAttribute("SiteRowKey", new oracle.jbo.domain.Number(1));
    }
    if (ALVO != null && ALVO.getFetchedRowCount() == 0)
    {
      ALVO.setMaxFetchSize(0);
      ALVO.executeQuery();
      ALVO.insertRow(ALVO.createRow());
      OARow ALrow = (OARow)ALVO.first();
      ALrow.setAttribute("ApplRowKey", new oracle.jbo.domain.Number(1));
    }
    if (RLVO != null && RLVO.getFetchedRowCount() == 0)
    {
      RLVO.setMaxFetchSize(0);
      RLVO.executeQuery();
      RLVO.insertRow(RLVO.createRow());
      OARow RLrow = (OARow)RLVO.first();
      RLrow.setAttribute("RespRowKey", new oracle.jbo.domain.Number(1));
    }
    if (SrLVO != null && SrLVO.getFetchedRowCount() == 0)
    {
      SrLVO.setMaxFetchSize(0);
      SrLVO.executeQuery();
      SrLVO.insertRow(SrLVO.createRow());
      OARow SrLrow = (OARow)SrLVO.first();
      SrLrow.setAttribute("ServerRowKey", new oracle.jbo.domain.Number(1));
    }
    if (OLVO != null && OLVO.getFetchedRowCount() == 0)
    {
      OLVO.setMaxFetchSize(0);
      OLVO.executeQuery();
      OLVO.insertRow(OLVO.createRow());
      OARow OLrow = (OARow)OLVO.first();
      OLrow.setAttribute("OrgRowKey", new oracle.jbo.domain.Number(1));
    }
    if (SRLVO != null && SRLVO.getFetchedRowCount() == 0)
    {
      SRLVO.setMaxFetchSize(0);
      SRLVO.executeQuery();
      SRLVO.insertRow(SRLVO.createRow());
      OARow SRLrow = (OARow)SRLVO.first();
      SRLrow.setAttribute("ServRespRowKey", new oracle.jbo.domain.Number(1));
    }
    if (ULVO != null && ULVO.getFetchedRowCount() == 0)
    {
      ULVO.setMaxFetchSize(0);
      ULVO.executeQuery();
      ULVO.insertRow(ULVO.createRow());
      OARow ULrow = (OARow)ULVO.first();
      ULrow.setAttribute("UserRowKey", new oracle.jbo.domain.Number(1));
    }
    if (UAVO != null && UAVO.getFetchedRowCount() == 0)
    {
      UAVO.setMaxFetchSize(0);
      UAVO.executeQuery();
      UAVO.insertRow(UAVO.createRow());
      OARow UArow = (OARow)UAVO.first();
      UArow.setAttribute("UserAccessRowKey", new oracle.jbo.domain.Number(1));
    }

    // Runs after the seeding because it and the handlers it calls read each seeded view object's
    // first row.
    handleHierarchyTypeChangeEvent();

  }

  /**
   *
   * Container's getter for HierarchyTypeCreatePVO1
   */
  public OAViewObjectImpl getHierarchyTypeCreatePVO1() {
    // Returns the same instance init finds by name, or null when the module has no such instance.
    return (OAViewObjectImpl)findViewObject("HierarchyTypeCreatePVO1");
  }

  /**
   *
   * Container's getter for HierarchyTypeCreateVVO1
   */
  public HierarchyTypeCreateVVOImpl getHierarchyTypeCreateVVO1() {
    // Typed getter for HierarchyTypeCreateVVO1, cast to HierarchyTypeCreateVVOImpl.
    return (HierarchyTypeCreateVVOImpl)findViewObject("HierarchyTypeCreateVVO1");
  }

   /**
   *
   * Container's getter for FndProfileCreateVO1
   */
  public FndProfileCreateVOImpl getFndProfileCreateVO1() {
    // createProfileOption goes through this getter, while the handlers look the instance up by
    // name directly.
    return (FndProfileCreateVOImpl)findViewObject("FndProfileCreateVO1");
  }

   /**
   *
   * <p>Container's getter for SiteLevelPVO1
   */
  public OAViewObjectImpl getSiteLevelPVO1() {
    return (OAViewObjectImpl)findViewObject("SiteLevelPVO1");
  }

 /**
   *
   * <p>Container's getter for ApplLevelPVO1
   */
  public OAViewObjectImpl getApplLevelPVO1() {
    return (OAViewObjectImpl)findViewObject("ApplLevelPVO1");
  }

   /**
   *
   * <p>Container's getter for RespLevelPVO1
   */
  public OAViewObjectImpl getRespLevelPVO1() {
    return (OAViewObjectImpl)findViewObject("RespLevelPVO1");
  }

  /**
   *
   * <p>Container's getter for UserLevelPVO1
   */
  public OAViewObjectImpl getUserLevelPVO1() {
    return (OAViewObjectImpl)findViewObject("UserLevelPVO1");
  }

   /**
   *
   * <p>Container's getter for ServerLevelPVO1
   */
  public OAViewObjectImpl getServerLevelPVO1() {
    return (OAViewObjectImpl)findViewObject("ServerLevelPVO1");
  }

  /**
   *
   * <p>Container's getter for OrgLevelPVO1
   */
  public OAViewObjectImpl getOrgLevelPVO1() {
    return (OAViewObjectImpl)findViewObject("OrgLevelPVO1");
  }

  /**
   *
   * <p>Container's getter for UserAccessPVO1
   */
  public OAViewObjectImpl getUserAccessPVO1() {
    return (OAViewObjectImpl)findViewObject("UserAccessPVO1");
  }

  /**
   *
   * <p>Container's getter for ServRespLevelPVO1
   */
  public OAViewObjectImpl getServRespLevelPVO1() {
    return (OAViewObjectImpl)findViewObject("ServRespLevelPVO1");
  }



}
