/*
 * Maps one category row, keyed by application id and code, to eleven attributes kept in the
 * framework's attribute storage rather than in fields. Each typed getter and setter reads or
 * writes its slot by a fixed index. The two dispatch methods route generic, index-based access to
 * those same typed accessors, so access by index and access by typed method end in the same
 * storage. The entity definition is looked up once by its full name and cached for all instances.
 * The remove, validation, locking and DML overrides pass straight to the parent class.
 */
package oracle.apps.fnd.docseq.categories.server;

import oracle.apps.az.fwk.server.BEEntityImpl;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jbo.server.TransactionEvent;

public class CategoriesEOImpl extends BEEntityImpl 
{
/**
 * Attribute indices 0 to 10: each is the slot passed to getAttributeInternal and
 * setAttributeInternal and the case label in both dispatch switches, so the numbers must stay in
 * step with the attribute order of the entity definition.
 */
protected static final int APPLICATIONID = 0;
  protected static final int CODE = 1;
  protected static final int LASTUPDATEDATE = 2;
  protected static final int LASTUPDATEDBY = 3;
  protected static final int CREATIONDATE = 4;
  protected static final int CREATEDBY = 5;
  protected static final int LASTUPDATELOGIN = 6;
  protected static final int NAME = 7;
  protected static final int TABLENAME = 8;
  protected static final int DESCRIPTION = 9;
  protected static final int APPSHORTNAME = 10;
    public static final String RCS_ID=
        "$Header: CategoriesEOImpl.java 120.0 2005/05/07 12:46:13 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, 
                                       "oracle.apps.fnd.docseq.categories.server");

    /**
     * Cached definition shared by every instance; it is filled on the first call to
     * getDefinitionObject.
     */
    private static OAEntityDefImpl mDefinitionObject;

    /**
     * Synchronized so that concurrent first calls do a single lookup; if the lookup returns null
     * the field stays null and the next call searches again.
     */
    public static synchronized EntityDefImpl getDefinitionObject()
    {
        if (mDefinitionObject == null)
        {
            mDefinitionObject =
                (OAEntityDefImpl) EntityDefImpl.findDefObject("oracle.apps.fnd.docseq.categories.server.CategoriesEO");
        }
        return mDefinitionObject;
        
    }

        /**
         * This override and the three after it add nothing, so deleting, validating, locking and
         * writing a category behave exactly as in the parent class.
         */
        public void remove()
        {
            super.remove();
        }
        
        protected void validateEntity()
        {
            super.validateEntity();
        }
        
        public void lock()
        {
            super.lock();
        }
        
        protected void doDML(int operation, TransactionEvent e)
        {
            super.doDML(operation, e);
        }
        
        public oracle.jbo.domain.Number getApplicationId()
        {
        return (oracle.jbo.domain.Number) getAttributeInternal(APPLICATIONID);
        }
        
        /**
         * Setters write through setAttributeInternal instead of a field, so the change passes
         * through the framework's attribute handling and the row is marked as modified.
         */
        public void setApplicationId(oracle.jbo.domain.Number value)
        {
        setAttributeInternal(APPLICATIONID, value);
        }
        
        public String getCode()
        {
        return (String) getAttributeInternal(CODE);
        }
        
        public void setCode(String value)
        {
        setAttributeInternal(CODE, value);
        }
        
        public Date getLastUpdateDate()
        {
        return (Date) getAttributeInternal(LASTUPDATEDATE);
        }
        
        public void setLastUpdateDate(Date value)
        {
        setAttributeInternal(LASTUPDATEDATE, value);
        }
        
        public oracle.jbo.domain.Number getLastUpdatedBy()
        {
        return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATEDBY);
        }
        
        public void setLastUpdatedBy(oracle.jbo.domain.Number value)
        {
        setAttributeInternal(LASTUPDATEDBY, value);
        }
        
        public Date getCreationDate()
        {
        return (Date) getAttributeInternal(CREATIONDATE);
        }
        
        public void setCreationDate(Date value)
        {
        setAttributeInternal(CREATIONDATE, value);
        }
        
        public oracle.jbo.domain.Number getCreatedBy()
        {
        return (oracle.jbo.domain.Number) getAttributeInternal(CREATEDBY);
        }
        
        public void setCreatedBy(oracle.jbo.domain.Number value)
        {
        setAttributeInternal(CREATEDBY, value);
        }
        
        public oracle.jbo.domain.Number getLastUpdateLogin()
        {
        return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATELOGIN);
        }
        
        public void setLastUpdateLogin(oracle.jbo.domain.Number value)
        {
        setAttributeInternal(LASTUPDATELOGIN, value);
        }
        
        public String getName()
        {
        return (String) getAttributeInternal(NAME);
        }
        
        public void setName(String value)
        {
        setAttributeInternal(NAME, value);
        }
        
        public String getTableName()
        {
        return (String) getAttributeInternal(TABLENAME);
        }
        
        public void setTableName(String value)
        {
        setAttributeInternal(TABLENAME, value);
        }
        
        public String getDescription()
        {
        return (String) getAttributeInternal(DESCRIPTION);
        }
        
        public void setDescription(String value)
        {
        setAttributeInternal(DESCRIPTION, value);
        }
        
    /**
     * Used for index-based reads: each index from 0 to 10 returns its typed getter, and any other
     * index falls to the parent; for example, index 7 returns getName().
     */
    protected Object getAttrInvokeAccessor(int index, 
                                           AttributeDefImpl attrDef) throws Exception
    {
        switch (index)
        {
            case APPLICATIONID:
            return getApplicationId();
            case CODE:
            return getCode();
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
            case NAME:
            return getName();
            case TABLENAME:
            return getTableName();
            case DESCRIPTION:
            return getDescription();
            case APPSHORTNAME:
            return getAppShortName();
            default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }
    
    /**
     * Mirror of the read dispatch: the value is cast to the attribute's type before the typed
     * setter runs, so a value of the wrong type fails with ClassCastException, which the throws
     * clause lets out; for example, index 10 passes a String to setAppShortName.
     */
    protected void setAttrInvokeAccessor(int index, Object value, 
                                         AttributeDefImpl attrDef) throws Exception
    {
        switch (index)
        {
            case APPLICATIONID:
            setApplicationId((oracle.jbo.domain.Number) value);
            return;
            case CODE:
            setCode((String) value);
            return;
            case LASTUPDATEDATE:
            setLastUpdateDate((Date) value);
            return;
            case LASTUPDATEDBY:
            setLastUpdatedBy((oracle.jbo.domain.Number) value);
            return;
            case CREATIONDATE:
            setCreationDate((Date) value);
            return;
            case CREATEDBY:
            setCreatedBy((oracle.jbo.domain.Number) value);
            return;
            case LASTUPDATELOGIN:
            setLastUpdateLogin((oracle.jbo.domain.Number) value);
            return;
            case NAME:
            setName((String) value);
            return;
            case TABLENAME:
            setTableName((String) value);
            return;
            case DESCRIPTION:
            setDescription((String) value);
            return;
            case APPSHORTNAME:
            setAppShortName((String) value);
            return;
            default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }
        
        /**
         * The short name sits at the last index, 10, and like the other attributes is read from
         * attribute storage.
         */
        public String getAppShortName()
    {
        return (String) getAttributeInternal(APPSHORTNAME);
    }
    
    public void setAppShortName(String value)
    {
        setAttributeInternal(APPSHORTNAME, value);
    }
    /**
     * Key values are placed in the order application id, then code, which must match the entity's
     * key attribute order; createPrimaryKey(new Number(101), "GL") yields a key holding 101 and
     * "GL".
     */
    public static Key createPrimaryKey(oracle.jbo.domain.Number applicationId ,
                                       String code)
    {
        return new Key(new Object[]{
            applicationId,code});
    }

}
