package oracle.apps.fnd.profiles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---  Entity Object Generation class: categoryEOImpl
// ---    Java implementation class for Entity - categoryEO
// ---------------------------------------------------------------------
public class categoryEOImpl extends oracle.apps.fnd.framework.server.OATLEntityImpl
{
    public static final String   RCS_ID="$Header: categoryEOImpl.java 120.0 2005/05/07 10:45:33 appldev noship $";
    /**
     * Evaluated once when the class is initialized, so the version string is recorded as a side
     * effect of loading the class. The boolean itself is not read anywhere in this class.
     */
    public static final boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");
  
    // ---------------------------------------------------------------------
    // ---  Attribute internal indices
    // ---------------------------------------------------------------------
    protected static final int ROWID                            = 0;
    /**
     * Each index chains from the previous one, giving ROWID=0, NAME=1 and so on up to
     * DESCRIPTION=7. Inserting a constant shifts every later index, and both switch statements
     * below depend on these values.
     */
    protected static final int NAME                             = ROWID+1;
    protected static final int LASTUPDATEDATE                   = NAME+1;
    protected static final int LASTUPDATEDBY                    = LASTUPDATEDATE+1;
    protected static final int CREATIONDATE                     = LASTUPDATEDBY+1;
    protected static final int CREATEDBY                        = CREATIONDATE+1;
    protected static final int LASTUPDATELOGIN                  = CREATEDBY+1;
    protected static final int DESCRIPTION                      = LASTUPDATELOGIN+1;

    // ---------------------------------------------------------------------
    // --- Entity Definition: Business Components will initialize this
    // ---------------------------------------------------------------------
    private static oracle.apps.fnd.framework.server.OAEntityDefImpl mDefinitionObject;

    /**
     * Synchronized so that concurrent first callers do only one lookup. After that, the cached
     * definition is returned without another lookup.
     */
    public static synchronized oracle.jbo.server.EntityDefImpl getDefinitionObject()
    {
        if( mDefinitionObject == null )
        {
            // The definition is found by the entity's full name and then cast. The cast throws
            // ClassCastException if the definition is of another type.
            mDefinitionObject = (oracle.apps.fnd.framework.server.OAEntityDefImpl)oracle.jbo.server.EntityDefImpl.findDefObject("oracle.apps.fnd.profiles.server.categoryEO");
        }
        return mDefinitionObject;
    }

    /**
 * This is the default constructor (do not remove)
 */
    public categoryEOImpl()
    {
    }

    /**
     * Returns the name of the database package that the base class uses as the table handler for
     * this entity's rows.
     */
    public String getTableHandlerPackageName()
    {
        return "FND_PROFILE_CATS_PKG";
    }

    public void create(oracle.jbo.AttributeList attributeList) {
        super.create(attributeList);
    }

    public void remove() {
        super.remove();
    }

   /**
    * Gets the attribute value for Rowid, using the alias name RowId.
    * @return the Rowid
    */
    public RowID getRowId()         {
        return (RowID)getAttributeInternal(ROWID);
    }

   /**
    * Sets <code>value</code> as the attribute value for Rowid.
    */
    public void setRowId(RowID value) {
        setAttributeInternal(ROWID, value);
    }

   /**
    * Gets the attribute value for Name, using the alias name Name.
    * @return the Name
    */
    public String getName()         {
        return (String)getAttributeInternal(NAME);
    }

   /**
    * Sets <code>value</code> as the attribute value for Name.
    */
    public void setName(String value) {
        setAttributeInternal(NAME, value);
    }

   /**
    * Gets the attribute value for Last Update Date, using the alias name LastUpdateDate.
    * @return the Last Update Date
    */
    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

   /**
    * Sets <code>value</code> as the attribute value for Last Update Date.
    */
    public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

   /**
    * Gets the attribute value for Last Updated By, using the alias name LastUpdatedBy.
    * @return the Last Updated By
    */
    public oracle.jbo.domain.Number getLastUpdatedBy() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
    }

   /**
    * Sets <code>value</code> as the attribute value for Last Updated By.
    */
    public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

   /**
    * Gets the attribute value for Creation Date, using the alias name CreationDate.
    * @return the Creation Date
    */
    public Date getCreationDate()   {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

   /**
    * Sets <code>value</code> as the attribute value for Creation Date.
    */
    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

   /**
    * Gets the attribute value for Created By, using the alias name CreatedBy.
    * @return the Created By
    */
    public oracle.jbo.domain.Number getCreatedBy()    {
        return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
    }

   /**
    * Sets <code>value</code> as the attribute value for Created By.
    */
    public void setCreatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

   /**
    * Gets the attribute value for Last Update Login, using the alias name LastUpdateLogin.
    * @return the Last Update Login
    */
    public oracle.jbo.domain.Number getLastUpdateLogin() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
    }

   /**
    * Sets <code>value</code> as the attribute value for Last Update Login.
    */
    public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

   /**
    * Gets the attribute value for Description, using the alias name Description.
    * @return the Description
    */
    public String getDescription()  {
        return (String)getAttributeInternal(DESCRIPTION);
    }

   /**
    * Sets <code>value</code> as the attribute value for Description.
    */
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**
     * Maps an attribute index to its typed getter. Any index not listed here goes to the base
     * implementation.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        switch( index )
        {
            case ROWID:
                return getRowId();
            case NAME:
                return getName();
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
            case DESCRIPTION:
                return getDescription();
        default:
          return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * Each case casts value to the attribute's type, so a value of another type throws
     * ClassCastException before anything is set. Indices not listed go to the base implementation.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
    {
        switch( index )
        {
            case ROWID:
                setRowId((RowID)value);
                return;
            case NAME:
                setName((String)value);
                return;
            case LASTUPDATEDATE:
                setLastUpdateDate((Date)value);
                return;
            case LASTUPDATEDBY:
                setLastUpdatedBy((oracle.jbo.domain.Number)value);
                return;
            case CREATIONDATE:
                setCreationDate((Date)value);
                return;
            case CREATEDBY:
                setCreatedBy((oracle.jbo.domain.Number)value);
                return;
            case LASTUPDATELOGIN:
                setLastUpdateLogin((oracle.jbo.domain.Number)value);
                return;
            case DESCRIPTION:
                setDescription((String)value);
                return;
        default:
          super.setAttrInvokeAccessor(index, value, attrDef);
          return;
        }
    }

    /**
 * This method is a static method used by key attributes.
 */
    public static Key createPrimaryKey(String name)
    {
        // The key holds only the name, so a category key is the name alone.
        // categoryVOImpl.setContextRow builds a key of the same shape.
        return new Key(new Object[] {name });
    }
  

  

  

  

}
