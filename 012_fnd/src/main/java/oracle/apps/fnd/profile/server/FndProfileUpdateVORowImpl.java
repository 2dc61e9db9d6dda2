package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.profile.server.FndProfileEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.apps.fnd.framework.OAFwkConstants;

/**
 * View row for a profile option definition. Attributes are read and written by the index constants
 * below. updateRow sends the row's values to FND_PROFILE_OPTIONS_PKG.update_row in one PL/SQL
 * call.
 */
public class FndProfileUpdateVORowImpl extends OAViewRowImpl {
    public static final String RCS_ID =
        "$Header: FndProfileUpdateVORowImpl.java 120.3 2008/02/14 22:26:49 devuser1 ship $";

    /**
     * Evaluated once, when the class is loaded, which is when the header string is recorded. The
     * flag only holds the result of that call.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");

    /**
     * Attribute indexes used by the accessors.
     */
    protected static final int APPLICATIONID = 0;
    /**
     * Each constant is the attribute's position in the view definition, counting from 0 at
     * ApplicationId. getAttributeInternal and setAttributeInternal look values up by that
     * position. A constant that stops matching the definition reads or writes a different
     * attribute.
     */
    protected static final int PROFILEOPTIONID = 1;
    protected static final int USERPROFILEOPTIONNAME = 2;    
    protected static final int PROFILEOPTIONNAME = 3;
    protected static final int APPLICATIONNAME = 4;
    protected static final int SQLVALIDATION = 5;
    protected static final int DESCRIPTION = 6;
    protected static final int STARTDATEACTIVE = 7;
    protected static final int ENDDATEACTIVE = 8;
    protected static final int USERVISIBLEFLAG = 9;
    protected static final int USERCHANGEABLEFLAG = 10;
    protected static final int HIERARCHYTYPE = 11;
    protected static final int SITEENABLEDFLAG = 12;
    protected static final int SITEUPDATEALLOWEDFLAG = 13;
    protected static final int APPENABLEDFLAG = 14;
    protected static final int APPUPDATEALLOWEDFLAG = 15;
    protected static final int RESPENABLEDFLAG = 16;
    protected static final int RESPUPDATEALLOWEDFLAG = 17;
    protected static final int USERENABLEDFLAG = 18;
    protected static final int USERUPDATEALLOWEDFLAG = 19;
    protected static final int SERVERENABLEDFLAG = 20;
    protected static final int SERVERUPDATEALLOWEDFLAG = 21;
    protected static final int ORGENABLEDFLAG = 22;
    protected static final int ORGUPDATEALLOWEDFLAG = 23;
    protected static final int SERVERRESPENABLEDFLAG = 24;
    /**
     * This is the last index, 25. Both dispatch methods send any higher index to the superclass,
     * so a new attribute needs a constant here and a case in each switch.
     */
    protected static final int SERVERRESPUPDATEALLOWEDFLAG = 25;    
    /**
     * This is the default constructor (do not remove)
     */
    public FndProfileUpdateVORowImpl() {
    }

    /**
     * Returns the row's first entity usage, index 0. The cast throws ClassCastException if that
     * usage is backed by a different entity class.
     */
    public FndProfileEOImpl getFndProfileEO() {
        return (FndProfileEOImpl) getEntity(0);
    }

    /**
     * Gets the attribute value for ApplicationId, using the alias name ApplicationId
     */
    public Number getApplicationId() {
        return (Number) getAttributeInternal(APPLICATIONID);
    }

    /**
     * Sets <code>value</code> as the attribute value for ApplicationId
     */
    public void setApplicationId(Number value) {
        setAttributeInternal(APPLICATIONID, value);
    }

    /**
     * Gets the attribute value for ProfileOptionId, using the alias name ProfileOptionId
     */
    public Number getProfileOptionId() {
        return (Number) getAttributeInternal(PROFILEOPTIONID);
    }

    /**
     * Sets <code>value</code> as the attribute value for ProfileOptionId
     */
    public void setProfileOptionId(Number value) {
        setAttributeInternal(PROFILEOPTIONID, value);
    }

    /**
     * Gets the attribute value for UserProfileOptionName, using the alias name UserProfileOptionName
     */
    public String getUserProfileOptionName() {
        return (String) getAttributeInternal(USERPROFILEOPTIONNAME);
    }
    
    /** Sets <code>value</code> as the attribute value for UserProfileOptionName */
    public void setUserProfileOptionName(String value) {
      setAttributeInternal(USERPROFILEOPTIONNAME, value);
    }    
    

    /**
     * Gets the attribute value for ProfileOptionName, using the alias name ProfileOptionName
     */
    public String getProfileOptionName() {
        return (String) getAttributeInternal(PROFILEOPTIONNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for ProfileOptionName
     */
    public void setProfileOptionName(String value) {
        setAttributeInternal(PROFILEOPTIONNAME, value);
    }

    /**
     * Gets the attribute value for ApplicationName, using the alias name ApplicationName
     */
    public java.lang.String getApplicationName() {
        return (java.lang.String) getAttributeInternal(APPLICATIONNAME);
    }
    
    
    /** Sets <code>value</code> as the attribute value for ApplicationName */
    public void setApplicationName(String value) {
      setAttributeInternal(APPLICATIONNAME, value);
    }    

    /**
     * Gets the attribute value for SqlValidation, using the alias name SqlValidation
     */
    public String getSqlValidation() {
        return (String) getAttributeInternal(SQLVALIDATION);
    }

    /**
     * Sets <code>value</code> as the attribute value for SqlValidation
     */
    public void setSqlValidation(String value) {
        setAttributeInternal(SQLVALIDATION, value);
    }

    /**
     * Gets the attribute value for Description, using the alias name Description
     */
    public String getDescription() {
        return (String) getAttributeInternal(DESCRIPTION);
    }

    /**
     * Sets <code>value</code> as the attribute value for Description
     */
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**
     * Gets the attribute value for StartDateActive, using the alias name StartDateActive
     */
    public Date getStartDateActive() {
        return (Date) getAttributeInternal(STARTDATEACTIVE);
    }

    /**
     * Sets <code>value</code> as the attribute value for StartDateActive
     */
    public void setStartDateActive(Date value) {
        setAttributeInternal(STARTDATEACTIVE, value);
    }

    /**
     * Gets the attribute value for EndDateActive, using the alias name EndDateActive
     */
    public Date getEndDateActive() {
        return (Date) getAttributeInternal(ENDDATEACTIVE);
    }

    /**
     * Sets <code>value</code> as the attribute value for EndDateActive
     */
    public void setEndDateActive(Date value) {
        setAttributeInternal(ENDDATEACTIVE, value);
    }

    /**
     * Gets the attribute value for UserVisibleFlag, using the alias name UserVisibleFlag
     */
    public String getUserVisibleFlag() {
        return (String) getAttributeInternal(USERVISIBLEFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for UserVisibleFlag
     */
    public void setUserVisibleFlag(String value) {
        setAttributeInternal(USERVISIBLEFLAG, value);
    }

    /**
     * Gets the attribute value for UserChangeableFlag, using the alias name UserChangeableFlag
     */
    public String getUserChangeableFlag() {
        return (String) getAttributeInternal(USERCHANGEABLEFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for UserChangeableFlag
     */
    public void setUserChangeableFlag(String value) {
        setAttributeInternal(USERCHANGEABLEFLAG, value);
    }

    /**
     * Gets the attribute value for HierarchyType, using the alias name HierarchyType
     */
    public String getHierarchyType() {
        return (String) getAttributeInternal(HIERARCHYTYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for HierarchyType
     */
    public void setHierarchyType(String value) {
        setAttributeInternal(HIERARCHYTYPE, value);
    }

    /**
     * Gets the attribute value for SiteEnabledFlag, using the alias name SiteEnabledFlag
     */
    public String getSiteEnabledFlag() {
        return (String) getAttributeInternal(SITEENABLEDFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for SiteEnabledFlag
     */
    public void setSiteEnabledFlag(String value) {
        setAttributeInternal(SITEENABLEDFLAG, value);
    }

    /**
     * Gets the attribute value for SiteUpdateAllowedFlag, using the alias name SiteUpdateAllowedFlag
     */
    public String getSiteUpdateAllowedFlag() {
        return (String) getAttributeInternal(SITEUPDATEALLOWEDFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for SiteUpdateAllowedFlag
     */
    public void setSiteUpdateAllowedFlag(String value) {
        setAttributeInternal(SITEUPDATEALLOWEDFLAG, value);
    }

    /**
     * Gets the attribute value for AppEnabledFlag, using the alias name AppEnabledFlag
     */
    public String getAppEnabledFlag() {
        return (String) getAttributeInternal(APPENABLEDFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for AppEnabledFlag
     */
    public void setAppEnabledFlag(String value) {
        setAttributeInternal(APPENABLEDFLAG, value);
    }

    /**
     * Gets the attribute value for AppUpdateAllowedFlag, using the alias name AppUpdateAllowedFlag
     */
    public String getAppUpdateAllowedFlag() {
        return (String) getAttributeInternal(APPUPDATEALLOWEDFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for AppUpdateAllowedFlag
     */
    public void setAppUpdateAllowedFlag(String value) {
        setAttributeInternal(APPUPDATEALLOWEDFLAG, value);
    }

    /**
     * Gets the attribute value for RespEnabledFlag, using the alias name RespEnabledFlag
     */
    public String getRespEnabledFlag() {
        return (String) getAttributeInternal(RESPENABLEDFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for RespEnabledFlag
     */
    public void setRespEnabledFlag(String value) {
        setAttributeInternal(RESPENABLEDFLAG, value);
    }

    /**
     * Gets the attribute value for RespUpdateAllowedFlag, using the alias name RespUpdateAllowedFlag
     */
    public String getRespUpdateAllowedFlag() {
        return (String) getAttributeInternal(RESPUPDATEALLOWEDFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for RespUpdateAllowedFlag
     */
    public void setRespUpdateAllowedFlag(String value) {
        setAttributeInternal(RESPUPDATEALLOWEDFLAG, value);
    }

    /**
     * Gets the attribute value for UserEnabledFlag, using the alias name UserEnabledFlag
     */
    public String getUserEnabledFlag() {
        return (String) getAttributeInternal(USERENABLEDFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for UserEnabledFlag
     */
    public void setUserEnabledFlag(String value) {
        setAttributeInternal(USERENABLEDFLAG, value);
    }

    /**
     * Gets the attribute value for UserUpdateAllowedFlag, using the alias name UserUpdateAllowedFlag
     */
    public String getUserUpdateAllowedFlag() {
        return (String) getAttributeInternal(USERUPDATEALLOWEDFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for UserUpdateAllowedFlag
     */
    public void setUserUpdateAllowedFlag(String value) {
        setAttributeInternal(USERUPDATEALLOWEDFLAG, value);
    }

    /**
     * Gets the attribute value for ServerEnabledFlag, using the alias name ServerEnabledFlag
     */
    public String getServerEnabledFlag() {
        return (String) getAttributeInternal(SERVERENABLEDFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for ServerEnabledFlag
     */
    public void setServerEnabledFlag(String value) {
        setAttributeInternal(SERVERENABLEDFLAG, value);
    }

    /**
     * Gets the attribute value for ServerUpdateAllowedFlag, using the alias name ServerUpdateAllowedFlag
     */
    public String getServerUpdateAllowedFlag() {
        return (String) getAttributeInternal(SERVERUPDATEALLOWEDFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for ServerUpdateAllowedFlag
     */
    public void setServerUpdateAllowedFlag(String value) {
        setAttributeInternal(SERVERUPDATEALLOWEDFLAG, value);
    }

    /**
     * Gets the attribute value for OrgEnabledFlag, using the alias name OrgEnabledFlag
     */
    public String getOrgEnabledFlag() {
        return (String) getAttributeInternal(ORGENABLEDFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for OrgEnabledFlag
     */
    public void setOrgEnabledFlag(String value) {
        setAttributeInternal(ORGENABLEDFLAG, value);
    }

    /**
     * Gets the attribute value for OrgUpdateAllowedFlag, using the alias name OrgUpdateAllowedFlag
     */
    public String getOrgUpdateAllowedFlag() {
        return (String) getAttributeInternal(ORGUPDATEALLOWEDFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for OrgUpdateAllowedFlag
     */
    public void setOrgUpdateAllowedFlag(String value) {
        setAttributeInternal(ORGUPDATEALLOWEDFLAG, value);
    }
    

  /**
   * Gets the attribute value for ServerrespEnabledFlag, using the alias name ServerrespEnabledFlag
   */
  public String getServerrespEnabledFlag() {
      return (String) getAttributeInternal(SERVERRESPENABLEDFLAG);
  }
  
  /**
   * Sets <code>value</code> as the attribute value for ServerrespEnabledFlag
   */
  public void setServerrespEnabledFlag(String value) {
      setAttributeInternal(SERVERRESPENABLEDFLAG, value);
  }  
  
    
  /**
   * Gets the attribute value for ServerrespUpdateAllowedFlag, using the alias name ServerrespUpdateAllowedFlag
   */
  public String getServerrespUpdateAllowedFlag() {
      return (String) getAttributeInternal(SERVERRESPUPDATEALLOWEDFLAG);
  }
  
  /**
   * Sets <code>value</code> as the attribute value for ServerrespUpdateAllowedFlag
   */
  public void setServerrespUpdateAllowedFlag(String value) {
      setAttributeInternal(SERVERRESPUPDATEALLOWEDFLAG, value);
  }              

    /**
     * getAttrInvokeAccessor: dispatches attribute reads by index to the getters.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Covers every constant from 0 to 25, and other indexes go to the superclass. Framework
        // reads go through the typed getters, so overriding a getter changes what the framework
        // sees.
        switch (index) {
        case APPLICATIONID:
            return getApplicationId();
        case PROFILEOPTIONID:
            return getProfileOptionId();
        case USERPROFILEOPTIONNAME:    
            return getUserProfileOptionName();       
        case PROFILEOPTIONNAME:
            return getProfileOptionName();        
        case APPLICATIONNAME:
            return getApplicationName();
        case SQLVALIDATION:
            return getSqlValidation();
        case DESCRIPTION:
            return getDescription();
        case STARTDATEACTIVE:
            return getStartDateActive();
        case ENDDATEACTIVE:
            return getEndDateActive();
        case USERVISIBLEFLAG:
            return getUserVisibleFlag();
        case USERCHANGEABLEFLAG:
            return getUserChangeableFlag();
        case HIERARCHYTYPE:
            return getHierarchyType();
        case SITEENABLEDFLAG:
            return getSiteEnabledFlag();
        case SITEUPDATEALLOWEDFLAG:
            return getSiteUpdateAllowedFlag();
        case APPENABLEDFLAG:
            return getAppEnabledFlag();
        case APPUPDATEALLOWEDFLAG:
            return getAppUpdateAllowedFlag();
        case RESPENABLEDFLAG:
            return getRespEnabledFlag();
        case RESPUPDATEALLOWEDFLAG:
            return getRespUpdateAllowedFlag();
        case USERENABLEDFLAG:
            return getUserEnabledFlag();
        case USERUPDATEALLOWEDFLAG:
            return getUserUpdateAllowedFlag();
        case SERVERENABLEDFLAG:
            return getServerEnabledFlag();
        case SERVERUPDATEALLOWEDFLAG:
            return getServerUpdateAllowedFlag();
        case ORGENABLEDFLAG:
            return getOrgEnabledFlag();
        case ORGUPDATEALLOWEDFLAG:
            return getOrgUpdateAllowedFlag();
          case SERVERRESPENABLEDFLAG:
              return getServerrespEnabledFlag();    
          case SERVERRESPUPDATEALLOWEDFLAG:
              return getServerrespUpdateAllowedFlag();                                   
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: dispatches attribute writes by index to the setters.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Only 22 of the 26 indexes have a case here. ApplicationId, ProfileOptionId,
        // ProfileOptionName and ApplicationName have none, so writes to them by index take the
        // superclass path instead of the typed setters. Each cast throws ClassCastException when
        // the value is not the String or Date listed.
        switch (index) {
        case USERPROFILEOPTIONNAME:
          setUserProfileOptionName((String)value);
          return;
        case SQLVALIDATION:
            setSqlValidation((String) value);
            return;
        case DESCRIPTION:
            setDescription((String) value);
            return;
        case STARTDATEACTIVE:
            setStartDateActive((Date) value);
            return;
        case ENDDATEACTIVE:
            setEndDateActive((Date) value);
            return;
        case USERVISIBLEFLAG:
            setUserVisibleFlag((String) value);
            return;
        case USERCHANGEABLEFLAG:
            setUserChangeableFlag((String) value);
            return;
        case HIERARCHYTYPE:
            setHierarchyType((String) value);
            return;
        case SITEENABLEDFLAG:
            setSiteEnabledFlag((String) value);
            return;
        case SITEUPDATEALLOWEDFLAG:
            setSiteUpdateAllowedFlag((String) value);
            return;
        case APPENABLEDFLAG:
            setAppEnabledFlag((String) value);
            return;
        case APPUPDATEALLOWEDFLAG:
            setAppUpdateAllowedFlag((String) value);
            return;
        case RESPENABLEDFLAG:
            setRespEnabledFlag((String) value);
            return;
        case RESPUPDATEALLOWEDFLAG:
            setRespUpdateAllowedFlag((String) value);
            return;
        case USERENABLEDFLAG:
            setUserEnabledFlag((String) value);
            return;
        case USERUPDATEALLOWEDFLAG:
            setUserUpdateAllowedFlag((String) value);
            return;
        case SERVERENABLEDFLAG:
            setServerEnabledFlag((String) value);
            return;
        case SERVERUPDATEALLOWEDFLAG:
            setServerUpdateAllowedFlag((String) value);
            return;
        case ORGENABLEDFLAG:
            setOrgEnabledFlag((String) value);
            return;
        case ORGUPDATEALLOWEDFLAG:
            setOrgUpdateAllowedFlag((String) value);
            return;
          case SERVERRESPENABLEDFLAG:
              setServerrespEnabledFlag((String) value);
              return;
          case SERVERRESPUPDATEALLOWEDFLAG:
              setServerrespUpdateAllowedFlag((String) value);
              return;            
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Pushes the row's current attribute values through one PL/SQL call. super.updateRow() is
     * never called, and nothing in this method commits or rolls back.
     */
    public void updateRow() {

        OAApplicationModuleImpl rootAMI = (OAApplicationModuleImpl) this.getApplicationModule();
        OADBTransactionImpl dbt = (OADBTransactionImpl) rootAMI.getDBTransaction();
        // Using the transaction's own connection keeps the call in the same database session as
        // the rest of the application module's work.
        OracleConnection conn = (OracleConnection) dbt.getJdbcConnection();

        // Stays null until prepareCall succeeds, so the finally block closes only a statement that
        // was actually created.
        OracleCallableStatement cst = null;

        try {
            // The placeholders run from :1 to :25. The last-update date, updated-by and
            // update-login arguments are filled inside the block from sysdate, fnd_global.user_id
            // and fnd_global.login_id. x_write_allowed_flag and
            // x_read_allowed_flag are always passed 'Y', and x_hierarchy_switch_mode is always
            // FND_PROFILE_HIERARCHY_PKG.UPDATE_ONLY, whatever the row holds. Named notation lets
            // the arguments appear in an order different from the package signature.
            cst =
                    (OracleCallableStatement) conn.prepareCall("BEGIN FND_PROFILE_OPTIONS_PKG.update_row(x_profile_option_name => :1," + "x_application_id => :2," +
                                                               "x_profile_option_id => :3," + "x_write_allowed_flag => 'Y'," +
                                                               "x_read_allowed_flag => 'Y'," + "x_user_changeable_flag => :4,"
                                                               + "x_user_visible_flag => :5,"
                                                               + "x_site_enabled_flag => :6,"
                                                               + "x_site_update_allowed_flag => :7,"
                                                               + "x_app_enabled_flag => :8,"
                                                               + "x_app_update_allowed_flag => :9,"
                                                               + "x_resp_enabled_flag => :10,"
                                                               + "x_resp_update_allowed_flag => :11,"
                                                               + "x_user_enabled_flag => :12,"
                                                               + "x_user_update_allowed_flag => :13,"
                                                               + "x_start_date_active => :14,"
                                                               + "x_end_date_active => :15,"
                                                               + "x_sql_validation => :16,"
                                                               + "x_user_profile_option_name => :17,"
                                                               + "x_description => :18,"
                                                               + "x_last_update_date => sysdate,"
                                                               + "x_last_updated_by => fnd_global.user_id,"
                                                               + "x_last_update_login => fnd_global.login_id,"
                                                               + "x_hierarchy_type => :19,"
                                                               + "x_server_enabled_flag => :20,"
                                                               + "x_server_update_allowed_flag => :21,"
                                                               + "x_org_enabled_flag => :22,"
                                                               + "x_org_update_allowed_flag => :23, "
                                                               + "x_serverresp_enabled_flag => :24,"
                                                               + "x_serverresp_upd_allow_fl => :25,"
                                                               + "x_hierarchy_switch_mode => FND_PROFILE_HIERARCHY_PKG.UPDATE_ONLY " +                                                                                                                                                                       
                                                               "); " + "END;");

            // Each index equals the number in its placeholder's name, which is also the order in
            // which the placeholder appears in the block, not its position in this list. For
            // example, :1 is bound near the end. JDBC parameters may be set in any order
            // before execute, so the grouping here has no effect. A new argument needs the same
            // number in the block and in its setter. ApplicationId and ProfileOptionId are
            // oracle.jbo.domain.Number, a subclass of oracle.sql.NUMBER, so setNUMBER takes them
            // without conversion.
            cst.setNUMBER(2, this.getApplicationId());
            cst.setNUMBER(3, this.getProfileOptionId());
            cst.setString(4, this.getUserChangeableFlag());
            cst.setString(5, this.getUserVisibleFlag());
            cst.setString(6, this.getSiteEnabledFlag());
            cst.setString(7, this.getSiteUpdateAllowedFlag());
            cst.setString(8, this.getAppEnabledFlag());
            cst.setString(9, this.getAppUpdateAllowedFlag());
            cst.setString(10, this.getRespEnabledFlag());
            cst.setString(11, this.getRespUpdateAllowedFlag());
            cst.setString(12, this.getUserEnabledFlag());
            cst.setString(13, this.getUserUpdateAllowedFlag());
            cst.setString(20, this.getServerEnabledFlag());
            cst.setString(21, this.getServerUpdateAllowedFlag());
            cst.setString(22, this.getOrgEnabledFlag());
            cst.setString(23, this.getOrgUpdateAllowedFlag());
            cst.setString(24, this.getServerrespEnabledFlag());
            cst.setString(25, this.getServerrespUpdateAllowedFlag());
            // oracle.jbo.domain.Date is a subclass of oracle.sql.DATE, so setDATE binds the row's
            // dates without conversion.
            cst.setDATE(14, this.getStartDateActive());
            cst.setDATE(15, this.getEndDateActive());
            cst.setString(1, this.getProfileOptionName());
            cst.setString(16, this.getSqlValidation());
            cst.setString(17, this.getUserProfileOptionName());
            cst.setString(18, this.getDescription());
            cst.setString(19, this.getHierarchyType());

            // An error raised in the block surfaces here as an SQLException and goes to the catch
            // below.
            cst.execute();

        } catch (Exception e) {
            // Catches every Exception, not only SQLException, so a failed cast or bind is wrapped
            // the same way. Diagnostics are written only when logging level 4 is enabled. A null
            // profile option id prints as "null" in the message.
            if (dbt.isLoggingEnabled(OAFwkConstants.EXCEPTION))
                dbt.writeDiagnostics(this,
                                     "FndProfileEOImpl.updateRow(): API exception for profile id #" +
                                     this.getProfileOptionId() + ", Message:" + e.getMessage(),
                                     OAFwkConstants.EXCEPTION);
            // Rethrows the error wrapped in OAException, which is unchecked, because updateRow
            // declares no checked exceptions.
            throw OAException.wrapperException(e);
        } finally {
            // Runs on both success and failure, so the statement is always released. A close
            // failure is only logged and never rethrown, so it cannot replace an exception already
            // leaving the try block.
            try {
                if (cst != null)
                    cst.close();
            } catch (Exception e) {
                if (dbt.isLoggingEnabled(OAFwkConstants.EXCEPTION))
                    dbt.writeDiagnostics(this,
                                         "FndProfileEOImpl.updateRow(): Cannot close an open OracleCallableStatement: " +
                                         cst + ", Message:" + e.getMessage(),
                                         OAFwkConstants.EXCEPTION);
            }
        }

    }

}
