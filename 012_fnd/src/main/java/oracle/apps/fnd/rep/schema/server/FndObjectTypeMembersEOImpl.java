package oracle.apps.fnd.rep.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object for an object type member, keyed by object id, sequence and inner type sequence.
 * As in the lookup entity, the who-column setters below are empty overrides that discard their
 * argument. No attribute index exists for those columns.
 */
public class FndObjectTypeMembersEOImpl extends OAEntityImpl
{
  /**
   * These indexes are positions in the FndObjectTypeMembersEO attribute list. INNERTYPESEQUENCE
   * sits at 2 even though its accessors are declared near the end of the class. The number, not
   * the declaration order, is what must match the definition.
   */
  protected static final int OBJECTID = 0;
  protected static final int SEQUENCE = 1;
  protected static final int INNERTYPESEQUENCE = 2;
  protected static final int TYPE = 3;
  protected static final int PRECISION = 4;
  protected static final int NULLALLOWED = 5;
  protected static final int DESCRIPTION = 6;
  protected static final int MEMBERNAME = 7;
  /**
   * Registers this header with VersionInfo once, when the class is initialized.
   */
  public static final String RCS_ID = "$Header: FndObjectTypeMembersEOImpl.java 120.0 2005/05/07 08:55:55 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.rep.schema.server");

  private static OAEntityDefImpl mDefinitionObject;

  public FndObjectTypeMembersEOImpl()
  {
  }

  /**
   * Resolves the entity definition lazily and caches it in a static field. The method is
   * synchronized for concurrent first calls. A null result stays uncached and is retried.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    if (mDefinitionObject == null)
    {
      // The cast throws ClassCastException if the definition found is not an OAEntityDefImpl.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.rep.schema.server.FndObjectTypeMembersEO");
    }
    return mDefinitionObject;
  }

    /**
     * Gets the attribute value for ObjectId using the alias name ObjectId
     */
    public Number getObjectId()
    {
        return (Number) getAttributeInternal(OBJECTID);
    }

    /**
     * Sets <code>value</code> as the attribute value for ObjectId
     */
    public void setObjectId(Number value)
    {
        setAttributeInternal(OBJECTID, value);
    }

    /**
     * Gets the attribute value for Sequence using the alias name Sequence
     */
    public Number getSequence()
    {
        return (Number) getAttributeInternal(SEQUENCE);
    }

    /**
     * Sets <code>value</code> as the attribute value for Sequence
     */
    public void setSequence(Number value)
    {
        setAttributeInternal(SEQUENCE, value);
    }

    /**
     * getAttrInvokeAccessor: generated method. Used to get the value of attribute. 
     * This method should not be called from outside the class, use getAttribute instead
     * @param index index of the attribute whose value is required
     * @param attrDef the AttributeDefImpl object corrsponding to the attribute
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        // Every index from 0 to 7 routes to its typed getter. Other indexes go to the base class.
        switch (index)
        {
        case OBJECTID:
            return getObjectId();
        case SEQUENCE:
            return getSequence();
        case INNERTYPESEQUENCE:
            return getInnertypeSequence();
        case TYPE:
            return getType();
        case PRECISION:
            return getPrecision();
        case NULLALLOWED:
            return getNullAllowed();
        case DESCRIPTION:
            return getDescription();
        case MEMBERNAME:
            return getMemberName();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Used to set the value of attribute. 
     * This method should not be called from outside the class, use setAttribute instead
     * @param index index of the attribute whose value is required
     * @param value value of the attribute to be set
     * @param attrDef the AttributeDefImpl object corrsponding to the attribute
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
    {
        // The casts follow the setters' types: Number for ObjectId, Sequence, InnertypeSequence
        // and Precision, and String for Type, NullAllowed, Description and MemberName. A
        // mismatched value throws ClassCastException, while null passes every cast.
        switch (index)
        {
        case OBJECTID:
            setObjectId((Number)value);
            return;
        case SEQUENCE:
            setSequence((Number)value);
            return;
        case INNERTYPESEQUENCE:
            setInnertypeSequence((Number)value);
            return;
        case TYPE:
            setType((String)value);
            return;
        case PRECISION:
            setPrecision((Number)value);
            return;
        case NULLALLOWED:
            setNullAllowed((String)value);
            return;
        case DESCRIPTION:
            setDescription((String)value);
            return;
        case MEMBERNAME:
            setMemberName((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Gets the attribute value for Precision using the alias name Precision
     */
    public Number getPrecision()
    {
        return (Number) getAttributeInternal(PRECISION);
    }

    /**
     * Sets <code>value</code> as the attribute value for Precision
     */
    public void setPrecision(Number value)
    {
        setAttributeInternal(PRECISION, value);
    }

    /**
     * Gets the attribute value for NullAllowed using the alias name NullAllowed
     */
    public String getNullAllowed()
    {
        return (String) getAttributeInternal(NULLALLOWED);
    }

    /**
     * Sets <code>value</code> as the attribute value for NullAllowed
     */
    public void setNullAllowed(String value)
    {
        setAttributeInternal(NULLALLOWED, value);
    }

    /**
     * Gets the attribute value for Description using the alias name Description
     */
    public String getDescription()
    {
        return (String) getAttributeInternal(DESCRIPTION);
    }

    /**
     * Sets <code>value</code> as the attribute value for Description
     */
    public void setDescription(String value)
    {
        setAttributeInternal(DESCRIPTION, value);
    }

  /**
   * @param createdBy ignored
   */
  public void setCreatedBy(Number createdBy)
  {
  }

  /**
   * @param creationDate ignored
   */
  public void setCreationDate(Date creationDate)
  {
  }

  /**
   * @param lastUpdateDate ignored
   */
  public void setLastUpdateDate(Date lastUpdateDate)
  {
  }

  /**
   * @param lastUpdatedBy ignored
   */
  public void setLastUpdatedBy(Number lastUpdatedBy)
  {
  }

  /**
   * @param lastUpdateLogin ignored
   */
  public void setLastUpdateLogin(Number lastUpdateLogin)
  {
  }

    /**
     * Gets the attribute value for Type using the alias name Type
     */
    public String getType()
    {
        return (String) getAttributeInternal(TYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for Type
     */
    public void setType(String value)
    {
        setAttributeInternal(TYPE, value);
    }

    /**
     * Gets the attribute value for InnertypeSequence using the alias name InnertypeSequence
     */
    public Number getInnertypeSequence()
    {
        return (Number) getAttributeInternal(INNERTYPESEQUENCE);
    }

    /**
     * Sets <code>value</code> as the attribute value for InnertypeSequence
     */
    public void setInnertypeSequence(Number value)
    {
        setAttributeInternal(INNERTYPESEQUENCE, value);
    }

    /**
     * Gets the attribute value for MemberName using the alias name MemberName
     */
    public String getMemberName()
    {
        return (String) getAttributeInternal(MEMBERNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for MemberName
     */
    public void setMemberName(String value)
    {
        setAttributeInternal(MEMBERNAME, value);
    }

  /**
   * Returns the Key object for the entity object.
   */
   public static Key createPrimaryKey(Number objectId, Number sequence, Number innertypeSequence)
   {
    // This is a three-part key in the order object id, sequence, inner type sequence. For object
    // 42, sequence 3 and inner type sequence 0, the key is {42, 3, 0}. Changing only the last part
    // identifies a different member.
    return new Key(new Object[] {objectId, sequence, innertypeSequence});
   }  
}
