package oracle.apps.fnd.cp.program.server;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.OARowValException;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity for one incompatibility between a running program and a to-run program, keyed by the four
 * ids that createPrimaryKey combines. Validation is split between the setters, which reject null
 * or blank values when they are set, and validateEntity, which checks that the required values are
 * present together.
 */
public class IncompatibleProgramEOImpl extends OAEntityImpl {

    /**
     * These indexes must match the attribute order in the entity definition. Both accessor
     * switches below depend on that order, so any change there must be made here as well.
     */
    protected final static int RUNNINGAPPLICATIONID = 0;
    protected final static int RUNNINGCONCURRENTPROGRAMID = 1;
    protected final static int TORUNAPPLICATIONID = 2;
    protected final static int TORUNCONCURRENTPROGRAMID = 3;
    protected final static int LASTUPDATEDATE = 4;
    protected final static int LASTUPDATEDBY = 5;
    protected final static int CREATIONDATE = 6;
    protected final static int CREATEDBY = 7;
    protected final static int LASTUPDATELOGIN = 8;
    protected final static int UPDATESECURITYGROUPID = 9;
    protected final static int RUNNINGTYPE = 10;
    protected final static int TORUNTYPE = 11;
    protected final static int INCOMPATIBILITYTYPE = 12;
    protected final static int ROWID = 13;

    public static final String RCS_ID =
        "$Header: IncompatibleProgramEOImpl.java 120.0 2005/05/07 07:02:08 builduser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    private static OAEntityDefImpl mDefinitionObject;

    /**
     * The definition is looked up once and cached. The method is synchronized so that callers
     * arriving together on first use do not each look it up.
     */
    public static synchronized EntityDefImpl getDefinitionObject() {
        if (mDefinitionObject == null) {
            mDefinitionObject =
                    (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.cp.program.server.IncompatibleProgramEO");
        }
        return mDefinitionObject;
    }


    /**Initializes a new row with default running and incompatibility types.
     */
    public void create(AttributeList attributeList) {
        // super.create runs first so that the framework's own initialization cannot overwrite the
        // defaults set after it. setRunningType("S") also copies "S" into ToRunType, so a new row
        // starts with both types set to "S".
        super.create(attributeList);
        /* default running type and incompatibility type */
        setRunningType("S");
        setIncompatibilityType("D");
    }

    /**
     * Attribute-level and entity-level rules from the superclass run only when both to-run ids are
     * present. A row whose ToRunApplicationId is null skips every check here, including the one
     * for the program id.
     */
    protected void validateEntity() {
        Number toRunApplId = getToRunApplicationId();
        Number toRunConcProgId = getToRunConcurrentProgramId();
        if ((toRunApplId != null) && (toRunConcProgId != null)) {
            // Call super.validateEntity() to execute
            // attribute and entity-level validation rules
            super.validateEntity();
        }

        // The checks run in a fixed order: program, then Scope (ToRunType), then Type. Only the
        // first missing value is reported, and the VALUE token names it.
        if (toRunApplId != null) {
            if (toRunConcProgId == null) {
                throw new
                OARowValException(121, getEntityDef().getFullName(), getPrimaryKey()
                                  ,"FND", "FND_CP_INCOMP_VALUE_NULL", // Mes Name
                                  new MessageToken []{new MessageToken("VALUE",
                                                                       "Program Name") });
            } else if (getToRunType() == null) {
                throw new
                OARowValException(121, getEntityDef().getFullName(), getPrimaryKey()
                                  ,"FND", "FND_CP_INCOMP_VALUE_NULL", // Mes Name
                                  new MessageToken []{new MessageToken("VALUE",
                                                                       "Scope") });
            } else if (getIncompatibilityType() == null) {
                throw new
                OARowValException(121, getEntityDef().getFullName(), getPrimaryKey()
                                  ,"FND", "FND_CP_INCOMP_VALUE_NULL", // Mes Name
                                  new MessageToken []{new MessageToken("VALUE",
                                                                       "Type") });
            }
        }
    }


    /**
     *Gets the attribute value for RunningApplicationId, using the alias name RunningApplicationId
     */
    public Number getRunningApplicationId() {
        return (Number)getAttributeInternal(RUNNINGAPPLICATIONID);
    }

    /**
     *Sets <code>value</code> as attribute value for RunningApplicationId
     */
    public void setRunningApplicationId(Number value) {
        setAttributeInternal(RUNNINGAPPLICATIONID, value);
    }

    /**
     *Gets the attribute value for RunningConcurrentProgramId, using the alias name RunningConcurrentProgramId
     */
    public Number getRunningConcurrentProgramId() {
        return (Number)getAttributeInternal(RUNNINGCONCURRENTPROGRAMID);
    }

    /**
     *Sets <code>value</code> as attribute value for RunningConcurrentProgramId
     */
    public void setRunningConcurrentProgramId(Number value) {
        setAttributeInternal(RUNNINGCONCURRENTPROGRAMID, value);
    }

    /**
     *Gets the attribute value for ToRunApplicationId, using the alias name ToRunApplicationId
     */
    public Number getToRunApplicationId() {
        return (Number)getAttributeInternal(TORUNAPPLICATIONID);
    }

    /**
     *Sets <code>value</code> as attribute value for ToRunApplicationId
     */
    public void setToRunApplicationId(Number value) {
        // Null is rejected as soon as it is set, so this attribute cannot be cleared through the
        // setter once it holds a value.
        if (value == null) {
            throw new
            OAAttrValException(121, getEntityDef().getFullName(), getPrimaryKey(),
                               "ToRunApplicationId", value,
                               "FND", "FND_CP_ITEM_NULL");
        }
        setAttributeInternal(TORUNAPPLICATIONID, value);
    }

    /**
     *Gets the attribute value for ToRunConcurrentProgramId, using the alias name ToRunConcurrentProgramId
     */
    public Number getToRunConcurrentProgramId() {
        return (Number)getAttributeInternal(TORUNCONCURRENTPROGRAMID);
    }

    /**
     *Sets <code>value</code> as attribute value for ToRunConcurrentProgramId
     */
    public void setToRunConcurrentProgramId(Number value) {
        if (value == null) {
            throw new
            OAAttrValException(121, getEntityDef().getFullName(), getPrimaryKey(),
                               "ToRunConcurrentProgramId", value,
                               "FND", "FND_CP_ITEM_NULL");
        }
        setAttributeInternal(TORUNCONCURRENTPROGRAMID, value);
    }

    /**
     *Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate
     */
    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     *Sets <code>value</code> as attribute value for LastUpdateDate
     */
    public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
     *Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy
     */
    public Number getLastUpdatedBy() {
        return (Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     *Sets <code>value</code> as attribute value for LastUpdatedBy
     */
    public void setLastUpdatedBy(Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**
     *Gets the attribute value for CreationDate, using the alias name CreationDate
     */
    public Date getCreationDate() {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**
     *Sets <code>value</code> as attribute value for CreationDate
     */
    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**
     *Gets the attribute value for CreatedBy, using the alias name CreatedBy
     */
    public Number getCreatedBy() {
        return (Number)getAttributeInternal(CREATEDBY);
    }

    /**
     *Sets <code>value</code> as attribute value for CreatedBy
     */
    public void setCreatedBy(Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**
     *Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin
     */
    public Number getLastUpdateLogin() {
        return (Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
     *Sets <code>value</code> as attribute value for LastUpdateLogin
     */
    public void setLastUpdateLogin(Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
     *Gets the attribute value for UpdateSecurityGroupId, using the alias name UpdateSecurityGroupId
     */
    public Number getUpdateSecurityGroupId() {
        return (Number)getAttributeInternal(UPDATESECURITYGROUPID);
    }

    /**
     *Sets <code>value</code> as attribute value for UpdateSecurityGroupId
     */
    public void setUpdateSecurityGroupId(Number value) {
        setAttributeInternal(UPDATESECURITYGROUPID, value);
    }

    /**
     *Gets the attribute value for RunningType, using the alias name RunningType
     */
    public String getRunningType() {
        return (String)getAttributeInternal(RUNNINGTYPE);
    }

    /**
     *Sets <code>value</code> as attribute value for RunningType
     */
    public void setRunningType(String value) {
        // Null and whitespace-only values are rejected. Other values are stored as given,
        // untrimmed, so " S " is stored with its spaces.
        if (value == null || "".equals(value.trim())) {
            throw new
            OAAttrValException(121, getEntityDef().getFullName(), getPrimaryKey(),
                               "RunningType", value,
                               "FND", "FND_CP_ITEM_NULL");
        }
        // Setting RunningType always overwrites ToRunType with the same value. To give ToRunType a
        // different value, call setToRunType after this setter. setToRunType applies the same
        // blank check, so it cannot throw here, and RunningType is always stored.
        setToRunType(value);
        setAttributeInternal(RUNNINGTYPE, value);
    }

    /**
     *Gets the attribute value for ToRunType, using the alias name ToRunType
     */
    public String getToRunType() {
        return (String)getAttributeInternal(TORUNTYPE);
    }

    /**
     *Sets <code>value</code> as attribute value for ToRunType
     */
    public void setToRunType(String value) {
        // This is the same null and blank rule as for RunningType. It is checked again here
        // because the setter can also be called directly or through setAttrInvokeAccessor.
        if (value == null || "".equals(value.trim())) {
            throw new
            OAAttrValException(121, getEntityDef().getFullName(), getPrimaryKey(),
                               "ToRunType", value,
                               "FND", "FND_CP_ITEM_NULL");
        }
        setAttributeInternal(TORUNTYPE, value);
    }

    /**
     *Gets the attribute value for IncompatibilityType, using the alias name IncompatibilityType
     */
    public String getIncompatibilityType() {
        return (String)getAttributeInternal(INCOMPATIBILITYTYPE);
    }

    /**
     *Sets <code>value</code> as attribute value for IncompatibilityType
     */
    public void setIncompatibilityType(String value) {
        if (value == null || "".equals(value.trim())) {
            throw new
            OAAttrValException(121, getEntityDef().getFullName(), getPrimaryKey(),
                               "IncompatibilityType", value,
                               "FND", "FND_CP_ITEM_NULL");
        }
        setAttributeInternal(INCOMPATIBILITYTYPE, value);
    }

    /**
     *Gets the attribute value for ROWID, using the alias name ROWID
     */
    public RowID getRowID() {
        // ROWID has a getter but no setter. setAttrInvokeAccessor has no ROWID case, so writes to
        // it fall through to the superclass.
        return (RowID)getAttributeInternal(ROWID);
    }

    /**
     *@param index identifies the attribute.
     *@return the value for the attribute identified in the <code>index</code>. It invokes accessor method on the attribute.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws
        Exception {
        // Framework reads go through the typed getters. Every index constant needs a case here,
        // otherwise the read falls to the superclass.
        switch (index) {
        case RUNNINGAPPLICATIONID:
            return getRunningApplicationId();
        case RUNNINGCONCURRENTPROGRAMID:
            return getRunningConcurrentProgramId();
        case TORUNAPPLICATIONID:
            return getToRunApplicationId();
        case TORUNCONCURRENTPROGRAMID:
            return getToRunConcurrentProgramId();
        case LASTUPDATEDATE:
            return getLastUpdateDate();
        case LASTUPDATEDBY:
            return getLastUpdatedBy();
        case CREATIONDATE:
            return getCreationDate();
        case CREATEDBY:
            return getCreatedBy();
        case LASTUPDATELOGIN:
            return getLastUpdateLogin();
        case UPDATESECURITYGROUPID:
            return getUpdateSecurityGroupId();
        case RUNNINGTYPE:
            return getRunningType();
        case TORUNTYPE:
            return getToRunType();
        case INCOMPATIBILITYTYPE:
            return getIncompatibilityType();
        case ROWID:
            return getRowID();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     *@param index identifies the attribute.
     *Sets the attribute value for the attribute identified in the <code>index</code> to be <code>value</code>. It invokes accessor method on the attribute.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws
        Exception {
        // Framework writes go through the typed setters, so values bound from outside still get
        // the null checks and the RunningType to ToRunType copy.
        switch (index) {
        case RUNNINGAPPLICATIONID:
            setRunningApplicationId((Number)value);
            return;
        case RUNNINGCONCURRENTPROGRAMID:
            setRunningConcurrentProgramId((Number)value);
            return;
        case TORUNAPPLICATIONID:
            setToRunApplicationId((Number)value);
            return;
        case TORUNCONCURRENTPROGRAMID:
            setToRunConcurrentProgramId((Number)value);
            return;
        case LASTUPDATEDATE:
            setLastUpdateDate((Date)value);
            return;
        case LASTUPDATEDBY:
            setLastUpdatedBy((Number)value);
            return;
        case CREATIONDATE:
            setCreationDate((Date)value);
            return;
        case CREATEDBY:
            setCreatedBy((Number)value);
            return;
        case LASTUPDATELOGIN:
            setLastUpdateLogin((Number)value);
            return;
        case UPDATESECURITYGROUPID:
            setUpdateSecurityGroupId((Number)value);
            return;
        case RUNNINGTYPE:
            setRunningType((String)value);
            return;
        case TORUNTYPE:
            setToRunType((String)value);
            return;
        case INCOMPATIBILITYTYPE:
            setIncompatibilityType((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * @param index identifies the attribute
     * @return true if the attribute value has changed, false otherwise
     */
    public boolean isAttrChanged(int index) {
        // This exposes the protected framework check publicly, so callers outside the entity can
        // ask whether one attribute has changed.
        return isAttributeChanged(index);
    }

    /**
     * @param index identifies the attribute
     * @return the previous value of this attribute
     */
    public Object getPostedAttr(int index) {
        // This returns the value last posted to the database for the attribute, not the pending
        // one.
        return getPostedAttribute(index);
    }

    /**
     *Creates a Key from the four primary key attributes
     */
    public static Key createPrimaryKey(Number runningApplicationId,
                                       Number runningConcurrentProgramId,
                                       Number toRunApplicationId,
                                       Number toRunConcurrentProgramId) {
        // The key values must be in this order, matching the attribute indexes 0 to 3: running
        // application, running program, to-run application, to-run program.
        return new Key(new Object[] {
                       runningApplicationId, runningConcurrentProgramId,
                       toRunApplicationId, toRunConcurrentProgramId });
    }


}
