package oracle.apps.fnd.cache.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    Order based accessors for object attributes
// ---------------------------------------------------------------------
public class HA_CompVORowImpl extends OAViewRowImpl {
  public static final String RCS_ID = "$Header: HA_CompVORowImpl.java 120.0 2005/05/07 08:14:59 appldev noship $";

    /**
     * Attribute indexes 0 to 13 are positions in this view's attribute list. getAttributeInternal
     * and setAttributeInternal look attributes up by position, so reordering or inserting an
     * attribute means renumbering every constant after it. Both dispatch switches below are keyed
     * on these constants.
     */
    protected static final int HACOMPID = 0;
    protected static final int OBJECTVERSIONNUMBER = 1;
    protected static final int CREATEDBY = 2;
    protected static final int CREATIONDATE = 3;
    protected static final int LASTUPDATEDBY = 4;
    protected static final int LASTUPDATEDATE = 5;
    protected static final int LASTUPDATELOGIN = 6;
    protected static final int SECURITYGROUPID = 7;
    protected static final int HOSTAPPID = 8;
    protected static final int CACOMPID = 9;
    protected static final int CACHEPOLICY = 10;
    protected static final int CACHECLEARFLAG = 11;
    protected static final int CACHERELOADFLAG = 12;
    /**
     * ROWID is the last index and is read-only. The write dispatcher has no case for it, so writes
     * to index 13 go to the superclass.
     */
    protected static final int ROWID = 13;

    /**
     * 
     * Gets the attribute value for OAEntityDef using the alias name EO.
     */
    public HA_CompEOImpl getHA_CompEO() {
        // Entity usage 0 backs this row. The cast assumes that entity is an HA_CompEOImpl and
        // throws ClassCastException otherwise.
        return (HA_CompEOImpl)getEntity(0);
    }

    /**
     * 
     * Gets the attribute value for AttributeDef using the alias name HaCompId.
     */
    public Number getHaCompId() {
        // Returns null when the attribute is unset. The cast throws ClassCastException if the
        // stored value is not a Number; the same holds for the other typed getters.
        return (Number)getAttributeInternal(HACOMPID);
    }

    /**
     * 
     * Sets <code>value</code> as the attribute value for AttributeDef using the alias name HaCompId.
     */
    public void setHaCompId(Number value) {
        setAttributeInternal(HACOMPID, value);
    }

    /**
     * 
     * Gets the attribute value for AttributeDef using the alias name ObjectVersionNumber.
     */
    public Number getObjectVersionNumber() {
        return (Number)getAttributeInternal(OBJECTVERSIONNUMBER);
    }

    /**
     * 
     * Sets <code>value</code> as the attribute value for AttributeDef using the alias name ObjectVersionNumber.
     */
    public void setObjectVersionNumber(Number value) {
        setAttributeInternal(OBJECTVERSIONNUMBER, value);
    }

    /**
     * 
     * Gets the attribute value for AttributeDef using the alias name CreatedBy.
     */
    public Number getCreatedBy() {
        return (Number)getAttributeInternal(CREATEDBY);
    }

    /**
     * 
     * Sets <code>value</code> as the attribute value for AttributeDef using the alias name CreatedBy.
     */
    public void setCreatedBy(Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**
     * 
     * Gets the attribute value for AttributeDef using the alias name CreationDate.
     */
    public Date getCreationDate() {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**
     * 
     * Sets <code>value</code> as the attribute value for AttributeDef using the alias name CreationDate.
     */
    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**
     * 
     * Gets the attribute value for AttributeDef using the alias name LastUpdatedBy.
     */
    public Number getLastUpdatedBy() {
        return (Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * 
     * Sets <code>value</code> as the attribute value for AttributeDef using the alias name LastUpdatedBy.
     */
    public void setLastUpdatedBy(Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**
     * 
     * Gets the attribute value for AttributeDef using the alias name LastUpdateDate.
     */
    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * 
     * Sets <code>value</code> as the attribute value for AttributeDef using the alias name LastUpdateDate.
     */
    public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
     * 
     * Gets the attribute value for  using the alias name LastUpdateLogin.
     */
    public Number getLastUpdateLogin() {
        return (Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
     * 
     * Sets <code>value</code> as the attribute value for  using the alias name LastUpdateLogin.
     */
    public void setLastUpdateLogin(Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
     * 
     * Gets the attribute value for  using the alias name SecurityGroupId.
     */
    public Number getSecurityGroupId() {
        return (Number)getAttributeInternal(SECURITYGROUPID);
    }

    /**
     * 
     * Sets <code>value</code> as the attribute value for  using the alias name SecurityGroupId.
     */
    public void setSecurityGroupId(Number value) {
        setAttributeInternal(SECURITYGROUPID, value);
    }

    /**
     * 
     * Gets the attribute value for AttributeDef using the alias name HostAppId.
     */
    public Number getHostAppId() {
        return (Number)getAttributeInternal(HOSTAPPID);
    }

    /**
     * 
     * Sets <code>value</code> as the attribute value for AttributeDef using the alias name HostAppId.
     */
    public void setHostAppId(Number value) {
        setAttributeInternal(HOSTAPPID, value);
    }

    /**
     * 
     * Gets the attribute value for AttributeDef using the alias name CaCompId.
     */
    public Number getCaCompId() {
        return (Number)getAttributeInternal(CACOMPID);
    }

    /**
     * 
     * Sets <code>value</code> as the attribute value for AttributeDef using the alias name CaCompId.
     */
    public void setCaCompId(Number value) {
        setAttributeInternal(CACOMPID, value);
    }

    /**
     * 
     * Gets the attribute value for AttributeDef using the alias name CachePolicy.
     */
    public String getCachePolicy() {
        // CachePolicy, CacheClearFlag and CacheReloadFlag are held as plain Strings. Nothing here
        // checks their values.
        return (String)getAttributeInternal(CACHEPOLICY);
    }

    /**
     * 
     * Sets <code>value</code> as the attribute value for AttributeDef using the alias name CachePolicy.
     */
    public void setCachePolicy(String value) {
        setAttributeInternal(CACHEPOLICY, value);
    }

    /**
     * 
     * Gets the attribute value for AttributeDef using the alias name CacheClearFlag.
     */
    public String getCacheClearFlag() {
        return (String)getAttributeInternal(CACHECLEARFLAG);
    }

    /**
     * 
     * Sets <code>value</code> as the attribute value for AttributeDef using the alias name CacheClearFlag.
     */
    public void setCacheClearFlag(String value) {
        setAttributeInternal(CACHECLEARFLAG, value);
    }

    /**
     * 
     * Gets the attribute value for AttributeDef using the alias name CacheReloadFlag.
     */
    public String getCacheReloadFlag() {
        return (String)getAttributeInternal(CACHERELOADFLAG);
    }

    /**
     * 
     * Sets <code>value</code> as the attribute value for AttributeDef using the alias name CacheReloadFlag.
     */
    public void setCacheReloadFlag(String value) {
        setAttributeInternal(CACHERELOADFLAG, value);
    }

    /**
     * 
     * Gets the attribute value for  using the alias name RowID.
     */
    public RowID getRowID() {
        // There is no matching setter, so RowID can only be read through this class.
        return (RowID)getAttributeInternal(ROWID);
    }

    /**
     * getAttrInvokeAccessor: generated method. Dispatches attribute reads
     * by index to the typed getters.
     */
    protected Object getAttrInvokeAccessor(int index, 
                                           AttributeDefImpl attrDef) throws Exception {
        // Each case must call the getter for the same index constant, or generic reads return the
        // wrong attribute. Undeclared indexes go to the superclass.
        switch (index){
        case HACOMPID: 
            return getHaCompId();
        case OBJECTVERSIONNUMBER: 
            return getObjectVersionNumber();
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
        case HOSTAPPID: 
            return getHostAppId();
        case CACOMPID: 
            return getCaCompId();
        case CACHEPOLICY: 
            return getCachePolicy();
        case CACHECLEARFLAG: 
            return getCacheClearFlag();
        case CACHERELOADFLAG: 
            return getCacheReloadFlag();
        case ROWID: 
            return getRowID();
        default: 
            return super.getAttrInvokeAccessor(index, attrDef);

        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Dispatches attribute writes
     * by index to the typed setters.
     */
    protected void setAttrInvokeAccessor(int index, Object value, 
                                         AttributeDefImpl attrDef) throws Exception {
        // Each value is cast to the setter's parameter type, so a value of the wrong class throws
        // ClassCastException here. Null passes through the cast unchanged.
        switch (index){
        case HACOMPID: 
            setHaCompId((Number)value);
            return;
        case OBJECTVERSIONNUMBER: 
            setObjectVersionNumber((Number)value);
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
        case HOSTAPPID: 
            setHostAppId((Number)value);
            return;
        case CACOMPID: 
            setCaCompId((Number)value);
            return;
        case CACHEPOLICY: 
            setCachePolicy((String)value);
            return;
        case CACHECLEARFLAG: 
            setCacheClearFlag((String)value);
            return;
        case CACHERELOADFLAG: 
            setCacheReloadFlag((String)value);
            return;
        default: 
            // ROWID has no case above and also arrives here, along with any index this class does
            // not declare.
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;

        }
    }

}
