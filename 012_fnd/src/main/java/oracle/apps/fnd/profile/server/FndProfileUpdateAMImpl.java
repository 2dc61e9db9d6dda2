package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.schema.profile.server.HierarchyTypeCreateVVOImpl;
import oracle.jbo.Transaction;

/***************************************************************************
 * This java class contains methods that handle initializing the page and
 * some event handling methods that keep the check boxes in the correct state
*****************************************************************************/

public class FndProfileUpdateAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID="$Header: FndProfileUpdateAMImpl.java 120.4 2007/12/14 16:47:36 devuser ship $";
  /**
   * The version is recorded once, when the class loads and this static field is initialized.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");

  /**
   * This is the default constructor
   */
  public FndProfileUpdateAMImpl()
  {
  }

  /**
   * Launches the tester for this application module
   */
  public static void main(String[] args)
  {
    // The tester starts with the FndProfileUpdateAMLocal configuration of this package.
    launchTester("oracle.apps.fnd.profile.server", "FndProfileUpdateAMLocal");
  }

  /**
   * Container's getter for FndProfileUpdateVO1
   */
  public FndProfileUpdateVOImpl getFndProfileUpdateVO1()
  {
    // findViewObject returns null when no instance has the given name. init checks for that, but
    // the change handlers use the results directly.
    return (FndProfileUpdateVOImpl)findViewObject("FndProfileUpdateVO1");
  }

  /**
   * Container's getter for FndProfileCreateVO1
   */
  public FndProfileCreateVOImpl getFndProfileCreateVO1()
  {
    return (FndProfileCreateVOImpl)findViewObject("FndProfileCreateVO1");
  }

  /**
   * Container's getter for FndProfileHierarchyTypeVO1
   */
  public OAViewObjectImpl getFndProfileHierarchyTypeVO1()
  {
    return (OAViewObjectImpl)findViewObject("FndProfileHierarchyTypeVO1");
  }

  /**
   * Container's getter for SiteLevelPVO1
   */
  public OAViewObjectImpl getSiteLevelPVO1()
  {
    return (OAViewObjectImpl)findViewObject("SiteLevelPVO1");
  }

   /**
   * Container's getter for ApplLevelPVO1
   */
  public OAViewObjectImpl getApplLevelPVO1()
  {
    return (OAViewObjectImpl)findViewObject("ApplLevelPVO1");
  }

  /**
   * Container's getter for RespLevelPVO1
   */
  public OAViewObjectImpl getRespLevelPVO1()
  {
    return (OAViewObjectImpl)findViewObject("RespLevelPVO1");
  }

  /**
   * Container's getter for UserLevelPVO1
   */
  public OAViewObjectImpl getUserLevelPVO1()
  {
    return (OAViewObjectImpl)findViewObject("UserLevelPVO1");
  }

  /**
   * Container's getter for ServerLevelPVO1
   */
  public OAViewObjectImpl getServerLevelPVO1()
  {
    return (OAViewObjectImpl)findViewObject("ServerLevelPVO1");
  }

  /**
   * Container's getter for OrgLevelPVO1
   */
  public OAViewObjectImpl getOrgLevelPVO1()
  {
    return (OAViewObjectImpl)findViewObject("OrgLevelPVO1");
  }

  /**
   * Container's getter for ServRespLevelPVO1
   */
  public OAViewObjectImpl getServRespLevelPVO1()
  {
    return (OAViewObjectImpl)findViewObject("ServRespLevelPVO1");
  }

  /**
   * Container's getter for UserAccessPVO1
   */
  public OAViewObjectImpl getUserAccessPVO1()
  {
    return (OAViewObjectImpl)findViewObject("UserAccessPVO1");
  }

  /**
   * Container's getter for HierarchyTypeCreatePVO1
   */
  public OAViewObjectImpl getHierarchyTypeCreatePVO1()
  {
    return (OAViewObjectImpl)findViewObject("HierarchyTypeCreatePVO1");
  }


  /**
   * Container's getter for HierarchyTypeCreateVVO1
   */
  public HierarchyTypeCreateVVOImpl getHierarchyTypeCreateVVO1()
  {
    return (HierarchyTypeCreateVVOImpl)findViewObject("HierarchyTypeCreateVVO1");
  }

  /**
   * This method initializes the page.
   * It creates one empty row in each of the level property view objects
   * and then sets up the render flags for the hierarchy type.
  */
  public void init()
  {
    // Only create an empty row in a view object that does not have one yet
    
    OAViewObject HTCVO = (OAViewObject)findViewObject("HierarchyTypeCreatePVO1");
    OAViewObject SLVO = (OAViewObject)findViewObject("SiteLevelPVO1");
    OAViewObject ALVO = (OAViewObject)findViewObject("ApplLevelPVO1");
    OAViewObject RLVO = (OAViewObject)findViewObject("RespLevelPVO1");
    OAViewObject SrLVO = (OAViewObject)findViewObject("ServerLevelPVO1");
    OAViewObject OLVO = (OAViewObject)findViewObject("OrgLevelPVO1");
    OAViewObject SRLVO = (OAViewObject)findViewObject("ServRespLevelPVO1");
    OAViewObject ULVO = (OAViewObject)findViewObject("UserLevelPVO1");
    OAViewObject UAVO = (OAViewObject)findViewObject("UserAccessPVO1");
    
    
    // The zero-row check keeps repeated calls from adding a second row, which would never be read
    // because the handlers only use first(). All these inserts must finish before
    // handleHierarchyTypeChangeEvent at the end, which calls first() on each property view object
    // without a null check.
    if (HTCVO != null && HTCVO.getFetchedRowCount() == 0)
    {
      // A maximum fetch size of 0 makes executeQuery fetch no rows from the database, so the row
      // inserted next is the only row, and every handler's first() returns it.
      HTCVO.setMaxFetchSize(0);
      HTCVO.executeQuery();
      HTCVO.insertRow(HTCVO.createRow());
      OARow HTCrow = (OARow)HTCVO.first();
      // The single transient row gets key value 1; every level property view object uses the same
      // value.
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
      UArow.setAttribute("UserAccessRowKey",new oracle.jbo.domain.Number(1));
    }
   
    // We will want to clear out the hidden fields in case the user
    // moves between Security and Server Hierarchy types.
    handleHierarchyTypeChangeEvent();
  }

/**
 * This method runs the initialization needed for the Update page
*/
  public void initUpdatePage(String profileOptionName, String pageReadOnly)
  {

    FndProfileUpdateVOImpl fPUvo = getFndProfileUpdateVO1();
    if (fPUvo == null)
    {
      // The token supplies the missing view object's name to the FWK_TBX_OBJECT_NOT_FOUND message.
      MessageToken[] errTokens = { new MessageToken("OBJECT_NAME","FndProfileUpdateVO1")};
      throw new OAException("AK","FWK_TBX_OBJECT_NOT_FOUND",errTokens);
    }

    // initQuery must leave at least one row. With no row, profRow is null and the getAttribute
    // call below throws a NullPointerException.
    fPUvo.initQuery(profileOptionName, pageReadOnly);
    FndProfileUpdateVORowImpl profRow = (FndProfileUpdateVORowImpl)fPUvo.first();
    // The hierarchy type is read after initQuery because it decides the render flags set on the
    // new hierarchy row below.
    String hierarchyType = (String)profRow.getAttribute("HierarchyType");


    OAViewObject appPropsVO = (OAViewObject)findViewObject("HierarchyTypeCreatePVO1");
    OAViewObject SLVO = (OAViewObject)findViewObject("SiteLevelPVO1");
    OAViewObject ALVO = (OAViewObject)findViewObject("ApplLevelPVO1");
    OAViewObject RLVO = (OAViewObject)findViewObject("RespLevelPVO1");
    OAViewObject SrLVO = (OAViewObject)findViewObject("ServerLevelPVO1");
    OAViewObject OLVO = (OAViewObject)findViewObject("OrgLevelPVO1");
    OAViewObject SRLVO = (OAViewObject)findViewObject("ServRespLevelPVO1");
    OAViewObject ULVO = (OAViewObject)findViewObject("UserLevelPVO1");
    OAViewObject UAVO = (OAViewObject)findViewObject("UserAccessPVO1");
    if (appPropsVO != null && appPropsVO.getFetchedRowCount() == 0)
    {
      appPropsVO.setMaxFetchSize(0);
      appPropsVO.executeQuery();
      appPropsVO.insertRow(appPropsVO.createRow());
      OARow row = (OARow)appPropsVO.first();
      row.setAttribute("HierarchyRowKey",  new oracle.jbo.domain.Number(1));

      // Render flags are set only when the row is created here; on a later call the existing row
      // keeps its earlier flags. A null or unmatched hierarchy type leaves all four flags unset.
      // Unlike init, this method does not call handleHierarchyTypeChangeEvent, so it changes no
      // profile flags and sets no read-only attributes.
      if ("SECURITY".equals(hierarchyType))
      {
        row.setAttribute("SecurityAccessLevelsRender", Boolean.TRUE);
        row.setAttribute("ServerAccessLevelsRender", Boolean.FALSE);
        row.setAttribute("OrgAccessLevelsRender", Boolean.FALSE);
        row.setAttribute("ServRespAccessLevelsRender", Boolean.FALSE);
      }
      else if ("SERVER".equals(hierarchyType))
      {
        row.setAttribute("SecurityAccessLevelsRender", Boolean.FALSE);
        row.setAttribute("ServerAccessLevelsRender", Boolean.TRUE);
        row.setAttribute("OrgAccessLevelsRender", Boolean.FALSE);
        row.setAttribute("ServRespAccessLevelsRender", Boolean.FALSE);

      }
      else if ("ORG".equals(hierarchyType))
      {
        row.setAttribute("SecurityAccessLevelsRender", Boolean.FALSE);
        row.setAttribute("ServerAccessLevelsRender", Boolean.FALSE);
        row.setAttribute("OrgAccessLevelsRender", Boolean.TRUE);
        row.setAttribute("ServRespAccessLevelsRender", Boolean.FALSE);

      }
      else if ("SERVRESP".equals(hierarchyType))
      {
        row.setAttribute("SecurityAccessLevelsRender", Boolean.FALSE);
        row.setAttribute("ServerAccessLevelsRender", Boolean.FALSE);
        row.setAttribute("OrgAccessLevelsRender", Boolean.FALSE);
        row.setAttribute("ServRespAccessLevelsRender", Boolean.TRUE);

      }
 
    }
    
    // The level rows are created the same way as in init; an existing row is kept with its current
    // values.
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
      UArow.setAttribute("UserAccessRowKey",new oracle.jbo.domain.Number(1));
    }

  }

/**
 * This method handles the setting and unsetting of the hidden fields on the detail page
*/
  public void handleHierarchyTypeChangeEvent()
  {
      // Get the access level row and set the render flags
      OAViewObject vo = (OAViewObject)findViewObject("HierarchyTypeCreatePVO1");
      // Requires init or initUpdatePage to have created this row. Neither vo nor first() is
      // checked for null, and neither is the current row of FndProfileUpdateVO1 below.
      OARow row = (OARow)vo.first();
      
      // Now set up the profile option update row
      FndProfileUpdateVOImpl profVO = (FndProfileUpdateVOImpl)findViewObject("FndProfileUpdateVO1");
      FndProfileUpdateVORowImpl profRow = (FndProfileUpdateVORowImpl)profVO.getCurrentRow();
      String hierarchyType = (String)profRow.getAttribute("HierarchyType");
  
      // Default everything to security
      row.setAttribute("SecurityAccessLevelsRender", Boolean.TRUE);
      row.setAttribute("ServerAccessLevelsRender", Boolean.FALSE);
      row.setAttribute("OrgAccessLevelsRender", Boolean.FALSE);
      row.setAttribute("ServRespAccessLevelsRender", Boolean.FALSE);
      // Each branch sets exactly one render flag to TRUE and sets to "N" both the enabled and
      // update-allowed flags of the levels that do not belong to that type. Site and user flags
      // are never cleared here. A null or unrecognised type keeps the security defaults above and
      // clears no flags.
      if ("SECURITY".equals(hierarchyType))
      {
           // SECURITY keeps the site, application, responsibility and user levels.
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
           // SERVER keeps only the site, server and user levels.
           profRow.setAttribute("AppEnabledFlag",String.valueOf("N"));
           profRow.setAttribute("AppUpdateAllowedFlag",String.valueOf("N"));
           profRow.setAttribute("RespEnabledFlag",String.valueOf("N"));
           profRow.setAttribute("RespUpdateAllowedFlag",String.valueOf("N"));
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
            // ORG keeps only the site, org and user levels.
            profRow.setAttribute("AppEnabledFlag",String.valueOf("N"));
            profRow.setAttribute("AppUpdateAllowedFlag",String.valueOf("N"));
            profRow.setAttribute("RespEnabledFlag",String.valueOf("N"));
            profRow.setAttribute("RespUpdateAllowedFlag",String.valueOf("N"));
            profRow.setAttribute("ServerEnabledFlag",String.valueOf("N"));
            profRow.setAttribute("ServerUpdateAllowedFlag",String.valueOf("N"));
            profRow.setAttribute("ServerrespEnabledFlag",String.valueOf("N"));
            profRow.setAttribute("ServerrespUpdateAllowedFlag",String.valueOf("N"));
         row.setAttribute("SecurityAccessLevelsRender", Boolean.FALSE);
         row.setAttribute("ServerAccessLevelsRender", Boolean.FALSE);
         row.setAttribute("OrgAccessLevelsRender", Boolean.TRUE);
         row.setAttribute("ServRespAccessLevelsRender", Boolean.FALSE);
      }
      else if ("SERVRESP".equals(hierarchyType))
      {
         // SERVRESP keeps only the site, server responsibility and user levels.
         profRow.setAttribute("AppEnabledFlag",String.valueOf("N"));
         profRow.setAttribute("AppUpdateAllowedFlag",String.valueOf("N"));
         profRow.setAttribute("RespEnabledFlag",String.valueOf("N"));
         profRow.setAttribute("RespUpdateAllowedFlag",String.valueOf("N"));
         profRow.setAttribute("OrgEnabledFlag",String.valueOf("N"));
         profRow.setAttribute("OrgUpdateAllowedFlag",String.valueOf("N"));
         profRow.setAttribute("ServerEnabledFlag",String.valueOf("N"));
         profRow.setAttribute("ServerUpdateAllowedFlag",String.valueOf("N"));
           
         row.setAttribute("SecurityAccessLevelsRender", Boolean.FALSE);
         row.setAttribute("ServerAccessLevelsRender", Boolean.FALSE);
         row.setAttribute("OrgAccessLevelsRender", Boolean.FALSE);
         row.setAttribute("ServRespAccessLevelsRender", Boolean.TRUE);
      }
      // The level handlers run after the branch above clears flags, so the levels it turns off get
      // read-only update-allowed checkboxes too.
      handleSiteEnabledChangeEvent();
      handleApplEnabledChangeEvent();
      handleRespEnabledChangeEvent();
      handleServerEnabledChangeEvent();
      handleOrgEnabledChangeEvent();
      handleServRespEnabledChangeEvent();
      handleUserEnabledChangeEvent();
      handleUserAccessChangeEvent();
      
  }

/**
 * This method makes sure that the SiteUpdateAllowedFlag is only set if the SiteEnabledFlag is set to Y
*/
public void handleSiteEnabledChangeEvent()
{
  OAViewObject vo = (OAViewObject)findViewObject("SiteLevelPVO1");
  OARow row = (OARow)vo.first();

  // Case where the site enabled flag changes so the check box needs to be enabled/disabled
  FndProfileUpdateVOImpl profVO = (FndProfileUpdateVOImpl)findViewObject("FndProfileUpdateVO1");
  FndProfileUpdateVORowImpl profRow = (FndProfileUpdateVORowImpl)profVO.getCurrentRow();
  String siteEnabled = (String)profRow.getAttribute("SiteEnabledFlag");
  // Only the exact string "Y" counts as enabled. Null or any other value makes the update-allowed
  // check box read-only and forces its flag to "N", so a disabled level never stays
  // update-allowed.
  if ("Y".equals(siteEnabled))
  {
     row.setAttribute("SiteUpdatableReadOnly", Boolean.FALSE);
  }
  else
  {
   row.setAttribute("SiteUpdatableReadOnly", Boolean.TRUE);
   profRow.setAttribute("SiteUpdateAllowedFlag",String.valueOf("N"));
  }
}

/**
 * This method makes sure that the AppUpdateAllowedFlag is only set if the AppEnabledFlag is set to Y
*/
public void handleApplEnabledChangeEvent()
{
  OAViewObject vo = (OAViewObject)findViewObject("ApplLevelPVO1");
  OARow row = (OARow)vo.first();

  // Case where the app enabled flag changes so the check box needs to be enabled/disabled
  FndProfileUpdateVOImpl profVO = (FndProfileUpdateVOImpl)findViewObject("FndProfileUpdateVO1");
  FndProfileUpdateVORowImpl profRow = (FndProfileUpdateVORowImpl)profVO.getCurrentRow();
  String appEnabled = (String)profRow.getAttribute("AppEnabledFlag");
  // The same rule as the site level, applied to the application level flags.
  if ("Y".equals(appEnabled))
  {
     row.setAttribute("ApplUpdatableReadOnly", Boolean.FALSE);
  }
  else
  {
   row.setAttribute("ApplUpdatableReadOnly", Boolean.TRUE);
   profRow.setAttribute("AppUpdateAllowedFlag",String.valueOf("N"));
  }
}
/**
 * This method makes sure the RespUpdateAllowedFlag is only set if the RespEnabledFlag is set to Y
*/
public void handleRespEnabledChangeEvent()
{
  OAViewObject vo = (OAViewObject)findViewObject("RespLevelPVO1");
  OARow row = (OARow)vo.first();

  // Case where the resp enabled flag changes so the check box needs to be enabled/disabled
  FndProfileUpdateVOImpl profVO = (FndProfileUpdateVOImpl)findViewObject("FndProfileUpdateVO1");
  FndProfileUpdateVORowImpl profRow = (FndProfileUpdateVORowImpl)profVO.getCurrentRow();
  String respEnabled = (String)profRow.getAttribute("RespEnabledFlag");
  // The same rule as the site level, applied to the responsibility level flags.
  if ("Y".equals(respEnabled))
  {
     row.setAttribute("RespUpdatableReadOnly", Boolean.FALSE);
  }
  else
  {
   row.setAttribute("RespUpdatableReadOnly", Boolean.TRUE);
   profRow.setAttribute("RespUpdateAllowedFlag",String.valueOf("N"));
  }
}

/**
 * This method makes sure the ServerUpdateAllowedFlag is only set if the ServerEnabledFlag is set to Y
*/
public void handleServerEnabledChangeEvent()
{
  OAViewObject vo = (OAViewObject)findViewObject("ServerLevelPVO1");
  OARow row = (OARow)vo.first();

  // Case where the server enabled flag changes so the check box needs to be enabled/disabled
  FndProfileUpdateVOImpl profVO = (FndProfileUpdateVOImpl)findViewObject("FndProfileUpdateVO1");
  FndProfileUpdateVORowImpl profRow = (FndProfileUpdateVORowImpl)profVO.getCurrentRow();
  String serverEnabled = (String)profRow.getAttribute("ServerEnabledFlag");
  // The same rule as the site level, applied to the server level flags.
  if ("Y".equals(serverEnabled))
  {
     row.setAttribute("ServerUpdatableReadOnly", Boolean.FALSE);
  }
  else
  {
   row.setAttribute("ServerUpdatableReadOnly", Boolean.TRUE);
   profRow.setAttribute("ServerUpdateAllowedFlag",String.valueOf("N"));
  }
}

/**
 * This method makes sure the OrgUpdateAllowedFlag is only set if the OrgEnabledFlag is set to Y
*/
public void handleOrgEnabledChangeEvent()
{
  OAViewObject vo = (OAViewObject)findViewObject("OrgLevelPVO1");
  OARow row = (OARow)vo.first();

  // Case where the org enabled flag changes so the check box needs to be enabled/disabled
  FndProfileUpdateVOImpl profVO = (FndProfileUpdateVOImpl)findViewObject("FndProfileUpdateVO1");
  FndProfileUpdateVORowImpl profRow = (FndProfileUpdateVORowImpl)profVO.getCurrentRow();
  String orgEnabled = (String)profRow.getAttribute("OrgEnabledFlag");
  // The same rule as the site level, applied to the org level flags.
  if ("Y".equals(orgEnabled))
  {
     row.setAttribute("OrgUpdatableReadOnly", Boolean.FALSE);
  }
  else
  {
   row.setAttribute("OrgUpdatableReadOnly", Boolean.TRUE);
   profRow.setAttribute("OrgUpdateAllowedFlag",String.valueOf("N"));
  }
}

/**
 * This method makes sure the ServerrespUpdateAllowedFlag is only set if the ServerrespEnabledFlag is set to Y 
*/
public void handleServRespEnabledChangeEvent()
{
  OAViewObject vo = (OAViewObject)findViewObject("ServRespLevelPVO1");
  OARow row = (OARow)vo.first();

  // Case where the server resp enabled flag changes so the check box needs to be enabled/disabled
  FndProfileUpdateVOImpl profVO = (FndProfileUpdateVOImpl)findViewObject("FndProfileUpdateVO1");
  FndProfileUpdateVORowImpl profRow = (FndProfileUpdateVORowImpl)profVO.getCurrentRow();
  String servrespEnabled = (String)profRow.getAttribute("ServerrespEnabledFlag");
  // The same rule as the site level, applied to the server responsibility flags; note the
  // attribute spelling "Serverresp".
  if ("Y".equals(servrespEnabled))
  {
     row.setAttribute("ServRespUpdatableReadOnly", Boolean.FALSE);
  }
  else
  {
   row.setAttribute("ServRespUpdatableReadOnly", Boolean.TRUE);
   profRow.setAttribute("ServerrespUpdateAllowedFlag",String.valueOf("N"));
  }
}

/**
 * This method makes sure the UserUpdateAllowedFlag is only set if the UserEnabledFlag is set to Y
*/
public void handleUserEnabledChangeEvent()
{
  OAViewObject vo = (OAViewObject)findViewObject("UserLevelPVO1");
  OARow row = (OARow)vo.first();

  // Case where the user enabled flag changes so the check box needs to be enabled/disabled
  FndProfileUpdateVOImpl profVO = (FndProfileUpdateVOImpl)findViewObject("FndProfileUpdateVO1");
  FndProfileUpdateVORowImpl profRow = (FndProfileUpdateVORowImpl)profVO.getCurrentRow();
  String userEnabled = (String)profRow.getAttribute("UserEnabledFlag");
  // The same rule as the site level, followed in both branches by the user access rule.
  if ("Y".equals(userEnabled))
  {
     row.setAttribute("UserUpdatableReadOnly", Boolean.FALSE);
     // The user access rule runs in both branches because UserChangeableFlag depends on
     // UserUpdateAllowedFlag, which the else branch may have just set to "N".
     this.handleUserAccessChangeEvent();
  }
  else
  {
   row.setAttribute("UserUpdatableReadOnly", Boolean.TRUE);
   profRow.setAttribute("UserUpdateAllowedFlag",String.valueOf("N"));
   
   this.handleUserAccessChangeEvent();
  }
}

/**
 * This method makes sure the UserChangeableFlag is only set if both the UserVisibleFlag
 * and the UserUpdateAllowedFlag are set to Y
*/
public void handleUserAccessChangeEvent()
{
  OAViewObject vo = (OAViewObject)findViewObject("UserAccessPVO1");
  OARow row = (OARow)vo.first();

  // Case where the user access flags change so the check box needs to be enabled/disabled
  FndProfileUpdateVOImpl profVO = (FndProfileUpdateVOImpl)findViewObject("FndProfileUpdateVO1");
  FndProfileUpdateVORowImpl profRow = (FndProfileUpdateVORowImpl)profVO.getCurrentRow();
  String userUpdatable = (String)profRow.getAttribute("UserUpdateAllowedFlag");
  String userVisible = (String)profRow.getAttribute("UserVisibleFlag");


  // Both flags must be exactly "Y". If either is null or any other value, the changeable check box
  // becomes read-only and UserChangeableFlag is forced to "N".
  if ("Y".equals(userVisible) && "Y".equals(userUpdatable))
  {
     row.setAttribute("UserChangeableReadOnly", Boolean.FALSE);
  }
  else
  {
   row.setAttribute("UserChangeableReadOnly", Boolean.TRUE);
   profRow.setAttribute("UserChangeableFlag",String.valueOf("N"));
  }
}

  /** 
   * This method rolls back the transaction if it has pending changes
   */
  public void rollbackProfile()
  {
   Transaction txn = this.getTransaction();
   // Rolls back only when there are pending changes; an unchanged transaction is left untouched.
   if (txn.isDirty())
    {
      txn.rollback();
    } 

  }

  /** 
   * This method commits the transaction
   */
  public void apply()
  {
   Transaction txn = this.getTransaction();
    // Commits every pending change in this application module's transaction, not only the profile
    // row; a failed commit propagates to the caller.
    txn.commit();
  }

}
