package oracle.apps.fnd.oafndlookups.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;

/***************************************************************************
 * ---------------------------------------------------------------------
 * File          : OAFndLookupTypesVORowImpl.java
 * Description   : View Row implementation for VO based on an entity object.
 * ---------------------------------------------------------------------
 ***************************************************************************/

public class OAFndLookupTypesVORowImpl extends OAViewRowImpl {

  /**
   * Index constants 0 to 14 follow the attribute order of the view object definition. Both
   * accessor switches below dispatch on them, so renumbering one without the definition sends
   * values to the wrong getter or setter.
   */
  protected final static int ROWID1                             = 0;
  protected final static int APPLICATIONID                      = 1;
  protected final static int LOOKUPTYPE                         = 2;
  protected final static int CUSTOMIZATIONLEVEL                 = 3;
  protected final static int CREATEDBY                          = 4;
  protected final static int CREATIONDATE                       = 5;
  protected final static int LASTUPDATEDBY                      = 6;
  protected final static int LASTUPDATEDATE                     = 7;
  protected final static int LASTUPDATELOGIN                    = 8;
  protected final static int SECURITYGROUPID                    = 9;
  protected final static int VIEWAPPLICATIONID                  = 10;
  protected final static int MEANING                            = 11;
  protected final static int DESCRIPTION                        = 12;
  protected final static int APPINFO                            = 13;
  protected final static int CUSTLEVEL                          = 14;

  /**
   * Held as a constant so the header string is what VersionInfo records for this class.
   */
  public static final String RCS_ID="$Header: OAFndLookupTypesVORowImpl.java 120.0 2005/05/07 09:46:37 appldev noship $";
  /**
   * The work is in the initializer: class loading registers RCS_ID with VersionInfo, and the
   * boolean only keeps that call in a static field.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oafndlookups.server");

  /**This is the default constructor (do not remove)
   */
  public OAFndLookupTypesVORowImpl () {
  }

  /**Gets OAFndLookupTypesEO entity object.
   */
  public OAFndLookupTypesEOImpl getOAFndLookupTypesEO() {
    // Entity index 0 is the only entity this row reads. The cast fails at runtime if that entity
    // is not an OAFndLookupTypesEOImpl.
    return (OAFndLookupTypesEOImpl)getEntity(0);
  }

  /**Gets the attribute value for the attribute RowId.
   */
  public RowID getRowId1() {
    // The attribute name is "RowId1", not "RowId". Every name string in these accessors must match
    // the view object definition exactly, and a mismatch shows up only at runtime.
    return (RowID)getAttributeInternal("RowId1");
  }

  /**Sets <code>value</code> as attribute value for the attribute RowId.
   */
  public void setRowId1(RowID value) {
    setAttributeInternal("RowId1", value);
  }

  /**Gets the attribute value for the attribute ApplicationId.
   */
  public Number getApplicationId() {
    return (Number)getAttributeInternal("ApplicationId");
  }

  /**Sets <code>value</code> as attribute value for the attribute ApplicationId.
   */
  public void setApplicationId(Number value) {
    setAttributeInternal("ApplicationId", value);
  }

  /**Gets the attribute value for the attribute LookupType.
   */
  public String getLookupType() {
    return (String)getAttributeInternal("LookupType");
  }

  /**Sets <code>value</code> as attribute value for the attribute LookupType.
   */
  public void setLookupType(String value) {
    setAttributeInternal("LookupType", value);
  }

  /**Gets the attribute value for the attribute CustomizationLevel.
   */
  public String getCustomizationLevel() {
    return (String)getAttributeInternal("CustomizationLevel");
  }

  /**Sets <code>value</code> as attribute value for the attribute CustomizationLevel.
   */
  public void setCustomizationLevel(String value) {
    setAttributeInternal("CustomizationLevel", value);
  }

  /**Gets the attribute value for the attribute CreatedBy.
   */
  public Number getCreatedBy() {
    return (Number)getAttributeInternal("CreatedBy");
  }

  /**Sets <code>value</code> as attribute value for the attribute CreatedBy.
   */
  public void setCreatedBy(Number value) {
    setAttributeInternal("CreatedBy", value);
  }

  /**Gets the attribute value for the attribute CreationDate.
   */
  public Date getCreationDate() {
    return (Date)getAttributeInternal("CreationDate");
  }

  /**Sets <code>value</code> as attribute value for the attribute CreationDate.
   */
  public void setCreationDate(Date value) {
    setAttributeInternal("CreationDate", value);
  }

  /**Gets the attribute value for the attribute LastUpdatedBy.
   */
  public Number getLastUpdatedBy() {
    return (Number)getAttributeInternal("LastUpdatedBy");
  }

  /**Sets <code>value</code> as attribute value for the attribute LastUpdatedBy.
   */
  public void setLastUpdatedBy(Number value) {
    setAttributeInternal("LastUpdatedBy", value);
  }

  /**Gets the attribute value for the attribute LastUpdateDate.
   */
  public Date getLastUpdateDate() {
    return (Date)getAttributeInternal("LastUpdateDate");
  }

  /**Sets <code>value</code> as attribute value for the attribute LastUpdateDate.
   */
  public void setLastUpdateDate(Date value) {
    setAttributeInternal("LastUpdateDate", value);
  }

  /**Gets the attribute value for the attribute LastUpdateLogin.
   */
  public Number getLastUpdateLogin() {
    return (Number)getAttributeInternal("LastUpdateLogin");
  }

  /**Sets <code>value</code> as attribute value for the attribute LastUpdateLogin.
   */
  public void setLastUpdateLogin(Number value) {
    setAttributeInternal("LastUpdateLogin", value);
  }

  /**Gets the attribute value for the attribute SecurityGroupId.
   */
  public Number getSecurityGroupId() {
    return (Number)getAttributeInternal("SecurityGroupId");
  }

  /**Sets <code>value</code> as attribute value for the attribute SecurityGroupId.
   */
  public void setSecurityGroupId(Number value) {
    setAttributeInternal("SecurityGroupId", value);
  }

  /**Gets the attribute value for the attribute ViewApplicationId.
   */
  public Number getViewApplicationId() {
    return (Number)getAttributeInternal("ViewApplicationId");
  }

  /**Sets <code>value</code> as attribute value for the attribute ViewApplicationId.
   */
  public void setViewApplicationId(Number value) {
    setAttributeInternal("ViewApplicationId", value);
  }

  /**Gets the attribute value for the attribute Meaning.
   */
  public String getMeaning() {
    return (String)getAttributeInternal("Meaning");
  }

  /**Sets <code>value</code> as attribute value for the attribute Meaning.
   */
  public void setMeaning(String value) {
    setAttributeInternal("Meaning", value);
  }

  /**Gets the attribute value for the attribute Description.
   */
  public String getDescription() {
    return (String)getAttributeInternal("Description");
  }

  /**Sets <code>value</code> as attribute value for the attribute Description.
   */
  public void setDescription(String value) {
    setAttributeInternal("Description", value);
  }

  /**Gets the attribute value for the attribute Appinfo.
   */
  public String getAppinfo() {
    return (String)getAttributeInternal("Appinfo");
  }

  /**Sets <code>value</code> as attribute value for the attribute Appinfo.
   */
  public void setAppinfo(String value) {
    setAttributeInternal("Appinfo", value);
  }

  /**Gets the attribute value for the attribute CustLevel.
   */
  public String getCustLevel() {
    return (String)getAttributeInternal("CustLevel");
  }

  /**Sets <code>value</code> as attribute value for the attribute CustLevel.
   */
  public void setCustLevel(String value) {
    setAttributeInternal("CustLevel", value);
  }

  /**getAttrInvokeAccessor: maps an attribute index to its getter.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
    // Every index from 0 to 14 returns through its typed getter. Any other index goes to the
    // superclass, so a new attribute needs its own case here and in setAttrInvokeAccessor.
    switch (index) {
      case ROWID1:
        return getRowId1();
      case APPLICATIONID:
        return getApplicationId();
      case LOOKUPTYPE:
        return getLookupType();
      case CUSTOMIZATIONLEVEL:
        return getCustomizationLevel();
      case CREATEDBY:
        return getCreatedBy();
      case CREATIONDATE:
        return getCreationDate();
      case LASTUPDATEDBY:
        return getLastUpdatedBy();
      case LASTUPDATEDATE:
        return getLastUpdateDate();
      case LASTUPDATELOGIN:
        return getLastUpdateLogin();
      case SECURITYGROUPID:
        return getSecurityGroupId();
      case VIEWAPPLICATIONID:
        return getViewApplicationId();
      case MEANING:
        return getMeaning();
      case DESCRIPTION:
        return getDescription();
      case APPINFO:
        return getAppinfo();
      case CUSTLEVEL:
        return getCustLevel();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: maps an attribute index to its setter.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
    // Each cast throws ClassCastException when the value has another type, while null passes
    // through to the setter. Indexes with no case here go to the superclass.
    switch (index) {
      case ROWID1:
        setRowId1((RowID)value);
        return;
      case APPLICATIONID:
        setApplicationId((Number)value);
        return;
      case LOOKUPTYPE:
        setLookupType((String)value);
        return;
      case CUSTOMIZATIONLEVEL:
        setCustomizationLevel((String)value);
        return;
      case CREATEDBY:
        setCreatedBy((Number)value);
        return;
      case CREATIONDATE:
        setCreationDate((Date)value);
        return;
      case LASTUPDATEDBY:
        setLastUpdatedBy((Number)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
        return;
      case LASTUPDATELOGIN:
        setLastUpdateLogin((Number)value);
        return;
      case SECURITYGROUPID:
        setSecurityGroupId((Number)value);
        return;
      case VIEWAPPLICATIONID:
        setViewApplicationId((Number)value);
        return;
      case MEANING:
        setMeaning((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case APPINFO:
        setAppinfo((String)value);
        return;
      case CUSTLEVEL:
        setCustLevel((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }


}
