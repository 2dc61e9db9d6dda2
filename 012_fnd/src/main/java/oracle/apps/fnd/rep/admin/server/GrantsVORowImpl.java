package oracle.apps.fnd.rep.admin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.security.grants.server.GrantEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the grants view. Its 39 attributes are read and written by position, 0 through 38, using
 * the index constants at the end of the class. Every typed accessor goes through
 * getAttributeInternal or setAttributeInternal with its constant. A wrong constant therefore
 * reaches another attribute's slot, and the cast usually fails.
 */
public class GrantsVORowImpl extends OAViewRowImpl {
  public GrantsVORowImpl() {
  }

  public static final String RCS_ID="$Header: GrantsVORowImpl.java 120.0 2005/09/02 08:45:30 devuser noship $";
  /**
   * Set once, when the class loads. Reading the flag records RCS_ID through VersionInfo; the flag
   * holds the call's result.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public GrantEOImpl getGrantEO() {      
    // Index 0 is the first entity usage of this row. The cast holds only if that usage is built on
    // GrantEOImpl; any other entity class throws ClassCastException here.
    return (GrantEOImpl)getEntity(0);
  }

  /**
   * Gets the attribute value for the attribute GrantGuid.
   * @return the GrantGuid
   */
  public Raw getGrantGuid() {
     // The cast expects an oracle.jbo.domain.Raw value in slot GRANTGUID. An empty attribute comes
     // back as null, because casting null always succeeds in Java.
     return (Raw) getAttributeInternal(GRANTGUID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute GrantGuid.
   * @param value value to set the GrantGuid
   */
  public void setGrantGuid(Raw value) {
     // Stores the value in slot 0. The generic write path in setAttrInvokeAccessor reaches this
     // method only after casting to Raw.
     setAttributeInternal(GRANTGUID, value);
  }


  /**
   * Gets the attribute value for the attribute GranteeType.
   * @return the GranteeType
   */
  public String getGranteeType() {
     return (String) getAttributeInternal(GRANTEETYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute GranteeType.
   * @param value value to set the GranteeType
   */
  public void setGranteeType(String value) {
     setAttributeInternal(GRANTEETYPE, value);
  }


  /**
   * Gets the attribute value for the attribute GranteeKey.
   * @return the GranteeKey
   */
  public String getGranteeKey() {
     return (String) getAttributeInternal(GRANTEEKEY);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute GranteeKey.
   * @param value value to set the GranteeKey
   */
  public void setGranteeKey(String value) {
     setAttributeInternal(GRANTEEKEY, value);
  }


  /**
   * Gets the attribute value for the attribute MenuId.
   * @return the MenuId
   */
  public oracle.jbo.domain.Number getMenuId() {
     // The type is written out in full. Without an import, the simple name Number would mean
     // java.lang.Number, and this cast would be checked against the wrong class.
     return (oracle.jbo.domain.Number) getAttributeInternal(MENUID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute MenuId.
   * @param value value to set the MenuId
   */
  public void setMenuId(oracle.jbo.domain.Number value) {
     setAttributeInternal(MENUID, value);
  }


  /**
   * Gets the attribute value for the attribute StartDate.
   * @return the StartDate
   */
  public Date getStartDate() {
     // Date here is oracle.jbo.domain.Date, as imported, not java.util.Date. Storing a
     // java.util.Date in this slot makes the cast throw.
     return (Date) getAttributeInternal(STARTDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute StartDate.
   * @param value value to set the StartDate
   */
  public void setStartDate(Date value) {
     setAttributeInternal(STARTDATE, value);
  }


  /**
   * Gets the attribute value for the attribute EndDate.
   * @return the EndDate
   */
  public Date getEndDate() {
     return (Date) getAttributeInternal(ENDDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute EndDate.
   * @param value value to set the EndDate
   */
  public void setEndDate(Date value) {
     setAttributeInternal(ENDDATE, value);
  }


  /**
   * Gets the attribute value for the attribute ObjectId.
   * @return the ObjectId
   */
  public oracle.jbo.domain.Number getObjectId() {
     return (oracle.jbo.domain.Number) getAttributeInternal(OBJECTID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute ObjectId.
   * @param value value to set the ObjectId
   */
  public void setObjectId(oracle.jbo.domain.Number value) {
     setAttributeInternal(OBJECTID, value);
  }


  /**
   * Gets the attribute value for the attribute InstanceType.
   * @return the InstanceType
   */
  public String getInstanceType() {
     return (String) getAttributeInternal(INSTANCETYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute InstanceType.
   * @param value value to set the InstanceType
   */
  public void setInstanceType(String value) {
     setAttributeInternal(INSTANCETYPE, value);
  }


  /**
   * Gets the attribute value for the attribute InstanceSetId.
   * @return the InstanceSetId
   */
  public oracle.jbo.domain.Number getInstanceSetId() {
     return (oracle.jbo.domain.Number) getAttributeInternal(INSTANCESETID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute InstanceSetId.
   * @param value value to set the InstanceSetId
   */
  public void setInstanceSetId(oracle.jbo.domain.Number value) {
     setAttributeInternal(INSTANCESETID, value);
  }


  /**
   * Gets the attribute value for the attribute InstancePk1Value.
   * @return the InstancePk1Value
   */
  public String getInstancePk1Value() {
     // InstancePk1Value through InstancePk5Value sit in consecutive slots 9 to 13, all Strings.
     // Example: INSTANCEPK3VALUE is 9 + 2 = 11.
     return (String) getAttributeInternal(INSTANCEPK1VALUE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute InstancePk1Value.
   * @param value value to set the InstancePk1Value
   */
  public void setInstancePk1Value(String value) {
     setAttributeInternal(INSTANCEPK1VALUE, value);
  }


  /**
   * Gets the attribute value for the attribute InstancePk2Value.
   * @return the InstancePk2Value
   */
  public String getInstancePk2Value() {
     return (String) getAttributeInternal(INSTANCEPK2VALUE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute InstancePk2Value.
   * @param value value to set the InstancePk2Value
   */
  public void setInstancePk2Value(String value) {
     setAttributeInternal(INSTANCEPK2VALUE, value);
  }


  /**
   * Gets the attribute value for the attribute InstancePk3Value.
   * @return the InstancePk3Value
   */
  public String getInstancePk3Value() {
     return (String) getAttributeInternal(INSTANCEPK3VALUE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute InstancePk3Value.
   * @param value value to set the InstancePk3Value
   */
  public void setInstancePk3Value(String value) {
     setAttributeInternal(INSTANCEPK3VALUE, value);
  }


  /**
   * Gets the attribute value for the attribute InstancePk4Value.
   * @return the InstancePk4Value
   */
  public String getInstancePk4Value() {
     return (String) getAttributeInternal(INSTANCEPK4VALUE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute InstancePk4Value.
   * @param value value to set the InstancePk4Value
   */
  public void setInstancePk4Value(String value) {
     setAttributeInternal(INSTANCEPK4VALUE, value);
  }


  /**
   * Gets the attribute value for the attribute InstancePk5Value.
   * @return the InstancePk5Value
   */
  public String getInstancePk5Value() {
     return (String) getAttributeInternal(INSTANCEPK5VALUE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute InstancePk5Value.
   * @param value value to set the InstancePk5Value
   */
  public void setInstancePk5Value(String value) {
     setAttributeInternal(INSTANCEPK5VALUE, value);
  }


  /**
   * Gets the attribute value for the attribute ProgramName.
   * @return the ProgramName
   */
  public String getProgramName() {
     return (String) getAttributeInternal(PROGRAMNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute ProgramName.
   * @param value value to set the ProgramName
   */
  public void setProgramName(String value) {
     setAttributeInternal(PROGRAMNAME, value);
  }


  /**
   * Gets the attribute value for the attribute ProgramTag.
   * @return the ProgramTag
   */
  public String getProgramTag() {
     return (String) getAttributeInternal(PROGRAMTAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute ProgramTag.
   * @param value value to set the ProgramTag
   */
  public void setProgramTag(String value) {
     setAttributeInternal(PROGRAMTAG, value);
  }


  /**
   * Gets the attribute value for the attribute CreatedBy.
   * @return the CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy() {
     return (oracle.jbo.domain.Number) getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute CreatedBy.
   * @param value value to set the CreatedBy
   */
  public void setCreatedBy(oracle.jbo.domain.Number value) {
     setAttributeInternal(CREATEDBY, value);
  }


  /**
   * Gets the attribute value for the attribute CreationDate.
   * @return the CreationDate
   */
  public Date getCreationDate() {
     return (Date) getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute CreationDate.
   * @param value value to set the CreationDate
   */
  public void setCreationDate(Date value) {
     setAttributeInternal(CREATIONDATE, value);
  }


  /**
   * Gets the attribute value for the attribute LastUpdatedBy.
   * @return the LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy() {
     return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute LastUpdatedBy.
   * @param value value to set the LastUpdatedBy
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
     setAttributeInternal(LASTUPDATEDBY, value);
  }


  /**
   * Gets the attribute value for the attribute LastUpdateDate.
   * @return the LastUpdateDate
   */
  public Date getLastUpdateDate() {
     return (Date) getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute LastUpdateDate.
   * @param value value to set the LastUpdateDate
   */
  public void setLastUpdateDate(Date value) {
     setAttributeInternal(LASTUPDATEDATE, value);
  }


  /**
   * Gets the attribute value for the attribute LastUpdateLogin.
   * @return the LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin() {
     return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute LastUpdateLogin.
   * @param value value to set the LastUpdateLogin
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
     setAttributeInternal(LASTUPDATELOGIN, value);
  }


  /**
   * Gets the attribute value for the attribute GranteeOrigSystem.
   * @return the GranteeOrigSystem
   */
  public String getGranteeOrigSystem() {
     return (String) getAttributeInternal(GRANTEEORIGSYSTEM);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute GranteeOrigSystem.
   * @param value value to set the GranteeOrigSystem
   */
  public void setGranteeOrigSystem(String value) {
     setAttributeInternal(GRANTEEORIGSYSTEM, value);
  }


  /**
   * Gets the attribute value for the attribute GranteeOrigSystemId.
   * @return the GranteeOrigSystemId
   */
  public oracle.jbo.domain.Number getGranteeOrigSystemId() {
     return (oracle.jbo.domain.Number) getAttributeInternal(GRANTEEORIGSYSTEMID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute GranteeOrigSystemId.
   * @param value value to set the GranteeOrigSystemId
   */
  public void setGranteeOrigSystemId(oracle.jbo.domain.Number value) {
     setAttributeInternal(GRANTEEORIGSYSTEMID, value);
  }


  /**
   * Gets the attribute value for the attribute CtxSecgrpId.
   * @return the CtxSecgrpId
   */
  public oracle.jbo.domain.Number getCtxSecgrpId() {
     return (oracle.jbo.domain.Number) getAttributeInternal(CTXSECGRPID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute CtxSecgrpId.
   * @param value value to set the CtxSecgrpId
   */
  public void setCtxSecgrpId(oracle.jbo.domain.Number value) {
     setAttributeInternal(CTXSECGRPID, value);
  }


  /**
   * Gets the attribute value for the attribute CtxRespId.
   * @return the CtxRespId
   */
  public oracle.jbo.domain.Number getCtxRespId() {
     return (oracle.jbo.domain.Number) getAttributeInternal(CTXRESPID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute CtxRespId.
   * @param value value to set the CtxRespId
   */
  public void setCtxRespId(oracle.jbo.domain.Number value) {
     setAttributeInternal(CTXRESPID, value);
  }


  /**
   * Gets the attribute value for the attribute CtxRespApplId.
   * @return the CtxRespApplId
   */
  public oracle.jbo.domain.Number getCtxRespApplId() {
     return (oracle.jbo.domain.Number) getAttributeInternal(CTXRESPAPPLID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute CtxRespApplId.
   * @param value value to set the CtxRespApplId
   */
  public void setCtxRespApplId(oracle.jbo.domain.Number value) {
     setAttributeInternal(CTXRESPAPPLID, value);
  }


  /**
   * Gets the attribute value for the attribute CtxOrgId.
   * @return the CtxOrgId
   */
  public oracle.jbo.domain.Number getCtxOrgId() {
     return (oracle.jbo.domain.Number) getAttributeInternal(CTXORGID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute CtxOrgId.
   * @param value value to set the CtxOrgId
   */
  public void setCtxOrgId(oracle.jbo.domain.Number value) {
     setAttributeInternal(CTXORGID, value);
  }


  /**
   * Gets the attribute value for the attribute Parameter1.
   * @return the Parameter1
   */
  public String getParameter1() {
     // Parameter1 through Parameter10 take slots 27 to 36, all Strings. Example: Parameter7 reads
     // slot 26 + 7 = 33.
     return (String) getAttributeInternal(PARAMETER1);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute Parameter1.
   * @param value value to set the Parameter1
   */
  public void setParameter1(String value) {
     setAttributeInternal(PARAMETER1, value);
  }


  /**
   * Gets the attribute value for the attribute Parameter2.
   * @return the Parameter2
   */
  public String getParameter2() {
     return (String) getAttributeInternal(PARAMETER2);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute Parameter2.
   * @param value value to set the Parameter2
   */
  public void setParameter2(String value) {
     setAttributeInternal(PARAMETER2, value);
  }


  /**
   * Gets the attribute value for the attribute Parameter3.
   * @return the Parameter3
   */
  public String getParameter3() {
     return (String) getAttributeInternal(PARAMETER3);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute Parameter3.
   * @param value value to set the Parameter3
   */
  public void setParameter3(String value) {
     setAttributeInternal(PARAMETER3, value);
  }


  /**
   * Gets the attribute value for the attribute Parameter4.
   * @return the Parameter4
   */
  public String getParameter4() {
     return (String) getAttributeInternal(PARAMETER4);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute Parameter4.
   * @param value value to set the Parameter4
   */
  public void setParameter4(String value) {
     setAttributeInternal(PARAMETER4, value);
  }


  /**
   * Gets the attribute value for the attribute Parameter5.
   * @return the Parameter5
   */
  public String getParameter5() {
     return (String) getAttributeInternal(PARAMETER5);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute Parameter5.
   * @param value value to set the Parameter5
   */
  public void setParameter5(String value) {
     setAttributeInternal(PARAMETER5, value);
  }


  /**
   * Gets the attribute value for the attribute Parameter6.
   * @return the Parameter6
   */
  public String getParameter6() {
     return (String) getAttributeInternal(PARAMETER6);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute Parameter6.
   * @param value value to set the Parameter6
   */
  public void setParameter6(String value) {
     setAttributeInternal(PARAMETER6, value);
  }


  /**
   * Gets the attribute value for the attribute Parameter7.
   * @return the Parameter7
   */
  public String getParameter7() {
     return (String) getAttributeInternal(PARAMETER7);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute Parameter7.
   * @param value value to set the Parameter7
   */
  public void setParameter7(String value) {
     setAttributeInternal(PARAMETER7, value);
  }


  /**
   * Gets the attribute value for the attribute Parameter8.
   * @return the Parameter8
   */
  public String getParameter8() {
     return (String) getAttributeInternal(PARAMETER8);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute Parameter8.
   * @param value value to set the Parameter8
   */
  public void setParameter8(String value) {
     setAttributeInternal(PARAMETER8, value);
  }


  /**
   * Gets the attribute value for the attribute Parameter9.
   * @return the Parameter9
   */
  public String getParameter9() {
     return (String) getAttributeInternal(PARAMETER9);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute Parameter9.
   * @param value value to set the Parameter9
   */
  public void setParameter9(String value) {
     setAttributeInternal(PARAMETER9, value);
  }


  /**
   * Gets the attribute value for the attribute Parameter10.
   * @return the Parameter10
   */
  public String getParameter10() {
     return (String) getAttributeInternal(PARAMETER10);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute Parameter10.
   * @param value value to set the Parameter10
   */
  public void setParameter10(String value) {
     setAttributeInternal(PARAMETER10, value);
  }


  /**
   * Gets the attribute value for the attribute Name.
   * @return the Name
   */
  public String getName() {
     return (String) getAttributeInternal(NAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute Name.
   * @param value value to set the Name
   */
  public void setName(String value) {
     setAttributeInternal(NAME, value);
  }


  /**
   * Gets the attribute value for the attribute Description.
   * @return the Description
   */
  public String getDescription() {
     return (String) getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute Description.
   * @param value value to set the Description
   */
  public void setDescription(String value) {
     setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Dispatches attribute reads by index to the typed getters.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
    // Reads by index route to the typed getter for that index, so any logic added to a getter also
    // applies to reads by index. Every constant needs a case here and in setAttrInvokeAccessor. A
    // constant without a case falls to the superclass and skips the typed getter.
    switch (index) {
    case GRANTGUID:
        return getGrantGuid();
    case GRANTEETYPE:
        return getGranteeType();
    case GRANTEEKEY:
        return getGranteeKey();
    case MENUID:
        return getMenuId();
    case STARTDATE:
        return getStartDate();
    case ENDDATE:
        return getEndDate();
    case OBJECTID:
        return getObjectId();
    case INSTANCETYPE:
        return getInstanceType();
    case INSTANCESETID:
        return getInstanceSetId();
    case INSTANCEPK1VALUE:
        return getInstancePk1Value();
    case INSTANCEPK2VALUE:
        return getInstancePk2Value();
    case INSTANCEPK3VALUE:
        return getInstancePk3Value();
    case INSTANCEPK4VALUE:
        return getInstancePk4Value();
    case INSTANCEPK5VALUE:
        return getInstancePk5Value();
    case PROGRAMNAME:
        return getProgramName();
    case PROGRAMTAG:
        return getProgramTag();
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
    case GRANTEEORIGSYSTEM:
        return getGranteeOrigSystem();
    case GRANTEEORIGSYSTEMID:
        return getGranteeOrigSystemId();
    case CTXSECGRPID:
        return getCtxSecgrpId();
    case CTXRESPID:
        return getCtxRespId();
    case CTXRESPAPPLID:
        return getCtxRespApplId();
    case CTXORGID:
        return getCtxOrgId();
    case PARAMETER1:
        return getParameter1();
    case PARAMETER2:
        return getParameter2();
    case PARAMETER3:
        return getParameter3();
    case PARAMETER4:
        return getParameter4();
    case PARAMETER5:
        return getParameter5();
    case PARAMETER6:
        return getParameter6();
    case PARAMETER7:
        return getParameter7();
    case PARAMETER8:
        return getParameter8();
    case PARAMETER9:
        return getParameter9();
    case PARAMETER10:
        return getParameter10();
    case NAME:
        return getName();
    case DESCRIPTION:
        return getDescription();
      // Indexes outside 0 to 38 are left to the superclass. Example: index 39 lands here, because
      // no constant has that value.
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Dispatches attribute writes by index to the typed setters.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
    // Writes by index route to the typed setter after a cast to that attribute's type. A value of
    // the wrong type throws ClassCastException before anything is stored. Null passes every cast
    // and is stored as null.
    switch (index) {
    case GRANTGUID:
        setGrantGuid((Raw) value);
        // Each case ends in return. Without it, control falls into the next case, which calls
        // another setter with the same value. That value may then fail the next cast or be stored
        // in the wrong attribute.
        return;
    case GRANTEETYPE:
        // A String cast, like every String attribute below. Passing a number or a domain object
        // here throws rather than converting.
        setGranteeType((String) value);
        return;
    case GRANTEEKEY:
        setGranteeKey((String) value);
        return;
    case MENUID:
        // Numeric attributes must arrive as oracle.jbo.domain.Number. A java.lang.Integer or
        // java.math.BigDecimal fails this cast.
        setMenuId((oracle.jbo.domain.Number) value);
        return;
    case STARTDATE:
        // Both StartDate and EndDate must be oracle.jbo.domain.Date. This setter does not compare
        // the two dates.
        setStartDate((Date) value);
        return;
    case ENDDATE:
        setEndDate((Date) value);
        return;
    case OBJECTID:
        setObjectId((oracle.jbo.domain.Number) value);
        return;
    case INSTANCETYPE:
        setInstanceType((String) value);
        return;
    case INSTANCESETID:
        setInstanceSetId((oracle.jbo.domain.Number) value);
        return;
    case INSTANCEPK1VALUE:
        setInstancePk1Value((String) value);
        return;
    case INSTANCEPK2VALUE:
        setInstancePk2Value((String) value);
        return;
    case INSTANCEPK3VALUE:
        setInstancePk3Value((String) value);
        return;
    case INSTANCEPK4VALUE:
        setInstancePk4Value((String) value);
        return;
    case INSTANCEPK5VALUE:
        setInstancePk5Value((String) value);
        return;
    case PROGRAMNAME:
        setProgramName((String) value);
        return;
    case PROGRAMTAG:
        setProgramTag((String) value);
        return;
    case CREATEDBY:
        setCreatedBy((oracle.jbo.domain.Number) value);
        return;
    case CREATIONDATE:
        setCreationDate((Date) value);
        return;
    case LASTUPDATEDBY:
        setLastUpdatedBy((oracle.jbo.domain.Number) value);
        return;
    case LASTUPDATEDATE:
        setLastUpdateDate((Date) value);
        return;
    case LASTUPDATELOGIN:
        setLastUpdateLogin((oracle.jbo.domain.Number) value);
        return;
    case GRANTEEORIGSYSTEM:
        setGranteeOrigSystem((String) value);
        return;
    case GRANTEEORIGSYSTEMID:
        setGranteeOrigSystemId((oracle.jbo.domain.Number) value);
        return;
    case CTXSECGRPID:
        setCtxSecgrpId((oracle.jbo.domain.Number) value);
        return;
    case CTXRESPID:
        setCtxRespId((oracle.jbo.domain.Number) value);
        return;
    case CTXRESPAPPLID:
        setCtxRespApplId((oracle.jbo.domain.Number) value);
        return;
    case CTXORGID:
        setCtxOrgId((oracle.jbo.domain.Number) value);
        return;
    case PARAMETER1:
        setParameter1((String) value);
        return;
    case PARAMETER2:
        setParameter2((String) value);
        return;
    case PARAMETER3:
        setParameter3((String) value);
        return;
    case PARAMETER4:
        setParameter4((String) value);
        return;
    case PARAMETER5:
        setParameter5((String) value);
        return;
    case PARAMETER6:
        setParameter6((String) value);
        return;
    case PARAMETER7:
        setParameter7((String) value);
        return;
    case PARAMETER8:
        setParameter8((String) value);
        return;
    case PARAMETER9:
        setParameter9((String) value);
        return;
    case PARAMETER10:
        setParameter10((String) value);
        return;
    case NAME:
        setName((String) value);
        return;
    case DESCRIPTION:
        setDescription((String) value);
        return;
      // Indexes with no case here go to the superclass unchanged, with the original value and
      // attribute definition.
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
    }
  }

  /**
   * Each constant is the position of its attribute in the view's attribute list, counted from 0.
   * The getters, the setters and both switch statements all depend on these values. Reordering the
   * attributes without renumbering sends every accessor to another slot.
   */
  protected static final int GRANTGUID = 0;
  protected static final int GRANTEETYPE = 1;
  protected static final int GRANTEEKEY = 2;
  protected static final int MENUID = 3;
  protected static final int STARTDATE = 4;
  protected static final int ENDDATE = 5;
  protected static final int OBJECTID = 6;
  protected static final int INSTANCETYPE = 7;
  protected static final int INSTANCESETID = 8;
  /**
   * The five InstancePk constants must stay consecutive, 9 to 13, and so must the Parameter
   * constants below, 27 to 36. The examples on the accessors rely on these runs.
   */
  protected static final int INSTANCEPK1VALUE = 9;
  protected static final int INSTANCEPK2VALUE = 10;
  protected static final int INSTANCEPK3VALUE = 11;
  protected static final int INSTANCEPK4VALUE = 12;
  protected static final int INSTANCEPK5VALUE = 13;
  protected static final int PROGRAMNAME = 14;
  protected static final int PROGRAMTAG = 15;
  /**
   * CreatedBy, CreationDate, LastUpdatedBy, LastUpdateDate and LastUpdateLogin take slots 16 to
   * 20. They alternate Number and Date, so swapping two indexes breaks the casts for both.
   */
  protected static final int CREATEDBY = 16;
  protected static final int CREATIONDATE = 17;
  protected static final int LASTUPDATEDBY = 18;
  protected static final int LASTUPDATEDATE = 19;
  protected static final int LASTUPDATELOGIN = 20;
  protected static final int GRANTEEORIGSYSTEM = 21;
  protected static final int GRANTEEORIGSYSTEMID = 22;
  /**
   * The four Ctx attributes take slots 23 to 26, all oracle.jbo.domain.Number.
   */
  protected static final int CTXSECGRPID = 23;
  protected static final int CTXRESPID = 24;
  protected static final int CTXRESPAPPLID = 25;
  protected static final int CTXORGID = 26;
  /**
   * PARAMETERn equals 26 + n. Example: PARAMETER1 = 27 and PARAMETER10 = 36.
   */
  protected static final int PARAMETER1 = 27;
  protected static final int PARAMETER2 = 28;
  protected static final int PARAMETER3 = 29;
  protected static final int PARAMETER4 = 30;
  protected static final int PARAMETER5 = 31;
  protected static final int PARAMETER6 = 32;
  protected static final int PARAMETER7 = 33;
  protected static final int PARAMETER8 = 34;
  protected static final int PARAMETER9 = 35;
  protected static final int PARAMETER10 = 36;
  /**
   * NAME and DESCRIPTION take the last two slots, 37 and 38, so the row has 39 attributes. A new
   * attribute would take index 39 and needs its own cases in both switch statements.
   */
  protected static final int NAME = 37;
  protected static final int DESCRIPTION = 38;
}
