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
 * Entity object for lookup rows, keyed by lookup type and lookup code. The who-column setters
 * (setCreatedBy, setCreationDate, setLastUpdateDate, setLastUpdatedBy, setLastUpdateLogin) are
 * overridden with empty bodies, so any value passed to them is discarded. This entity defines no
 * attribute index for those columns, so there is nowhere to store them.
 */
public class FndLookupsEOImpl extends OAEntityImpl
{
  /**
   * These indexes are positions in the FndLookupsEO attribute list and must match its order.
   * getAttributeInternal and setAttributeInternal work by position, so reordering the definition
   * without renumbering here makes each accessor read and write a different column. A new index
   * also needs a case in both accessor switches.
   */
  protected static final int LOOKUPTYPE = 0;
  protected static final int LOOKUPCODE = 1;
  protected static final int MEANING = 2;
  protected static final int DESCRIPTION = 3;
  protected static final int ENABLEDFLAG = 4;
  protected static final int STARTDATEACTIVE = 5;
  protected static final int ENDDATEACTIVE = 6;
  protected static final int IREPLEAFNODE = 7;
  protected static final int LEAFNODE = 8;
  /**
   * Evaluating RCS_ID_RECORDED registers this header with VersionInfo once, when the class is
   * initialized. The boolean itself is not read in this class.
   */
  public static final String RCS_ID = "$Header: FndLookupsEOImpl.java 120.0 2005/05/07 08:55:48 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.rep.schema.server");

  /**
   * One definition is shared by all instances. It is written only inside the synchronized
   * getDefinitionObject.
   */
  private static OAEntityDefImpl mDefinitionObject;

  public FndLookupsEOImpl()
  {
  }

  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // A null lookup result is not cached. The field stays null and the next call looks the
    // definition up again.
    if (mDefinitionObject == null)
    {
      // The name must be the fully qualified definition name. The cast throws ClassCastException
      // if the definition found is not an OAEntityDefImpl.
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.rep.schema.server.FndLookupsEO");
    }
    return mDefinitionObject;
  }

    /**
     * Gets the attribute value for LookupType using the alias name LookupType
     */
    public String getLookupType()
    {
        return (String) getAttributeInternal(LOOKUPTYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for LookupType
     */
    public void setLookupType(String value)
    {
        setAttributeInternal(LOOKUPTYPE, value);
    }

    /**
     * Gets the attribute value for LookupCode using the alias name LookupCode
     */
    public String getLookupCode()
    {
        return (String) getAttributeInternal(LOOKUPCODE);
    }

    /**
     * Sets <code>value</code> as the attribute value for LookupCode
     */
    public void setLookupCode(String value)
    {
        setAttributeInternal(LOOKUPCODE, value);
    }

    /**
     * Gets the attribute value for Meaning using the alias name Meaning
     */
    public String getMeaning()
    {
        return (String) getAttributeInternal(MEANING);
    }

    /**
     * Sets <code>value</code> as the attribute value for Meaning
     */
    public void setMeaning(String value)
    {
        setAttributeInternal(MEANING, value);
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
     * Gets the attribute value for EnabledFlag using the alias name EnabledFlag
     */
    public String getEnabledFlag()
    {
        return (String) getAttributeInternal(ENABLEDFLAG);
    }

    /**
     * Sets <code>value</code> as the attribute value for EnabledFlag
     */
    public void setEnabledFlag(String value)
    {
        setAttributeInternal(ENABLEDFLAG, value);
    }

    /**
     * Gets the attribute value for StartDateActive using the alias name StartDateActive
     */
    public Date getStartDateActive()
    {
        return (Date) getAttributeInternal(STARTDATEACTIVE);
    }

    /**
     * Sets <code>value</code> as the attribute value for StartDateActive
     */
    public void setStartDateActive(Date value)
    {
        setAttributeInternal(STARTDATEACTIVE, value);
    }

    /**
     * Gets the attribute value for EndDateActive using the alias name EndDateActive
     */
    public Date getEndDateActive()
    {
        return (Date) getAttributeInternal(ENDDATEACTIVE);
    }

    /**
     * Sets <code>value</code> as the attribute value for EndDateActive
     */
    public void setEndDateActive(Date value)
    {
        setAttributeInternal(ENDDATEACTIVE, value);
    }

    /**
     * getAttrInvokeAccessor: generated method. Used to get the value of attribute. 
     * This method should not be called from outside the class, use getAttribute instead
     * @param index index of the attribute whose value is required
     * @param attrDef the AttributeDefImpl object corrsponding to the attribute
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        // Generic reads go through the typed getters, so they return the same values as direct
        // getter calls. Indexes outside 0 to 8 are passed to the base class unchanged.
        switch (index)
        {
        case LOOKUPTYPE:
            return getLookupType();
        case LOOKUPCODE:
            return getLookupCode();
        case MEANING:
            return getMeaning();
        case DESCRIPTION:
            return getDescription();
        case ENABLEDFLAG:
            return getEnabledFlag();
        case STARTDATEACTIVE:
            return getStartDateActive();
        case ENDDATEACTIVE:
            return getEndDateActive();
        // IrepLeafNode and LeafNode are declared after the who setters, but they are ordinary
        // indexes 7 and 8 and need their cases like the rest.
        case IREPLEAFNODE:
            return getIrepLeafNode();
        case LEAFNODE:
            return getLeafNode();            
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
        // Each cast matches the setter's declared type. A value of another type throws
        // ClassCastException here, before setAttributeInternal runs, while null passes every cast.
        switch (index)
        {
        case LOOKUPTYPE:
            setLookupType((String)value);
            return;
        case LOOKUPCODE:
            setLookupCode((String)value);
            return;
        case MEANING:
            setMeaning((String)value);
            return;
        case DESCRIPTION:
            setDescription((String)value);
            return;
        case ENABLEDFLAG:
            setEnabledFlag((String)value);
            return;
        case STARTDATEACTIVE:
            setStartDateActive((Date)value);
            return;
        case ENDDATEACTIVE:
            setEndDateActive((Date)value);
            return;
        case IREPLEAFNODE:
            setIrepLeafNode((String)value);
            return;
        case LEAFNODE:
            setLeafNode((String)value);
            return;                        
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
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
     * Gets the attribute value for irepLeafNode using the alias name irepLeafNode
     */
    public String getIrepLeafNode()
    {
        return (String) getAttributeInternal(IREPLEAFNODE);
    }

    /**
     * Sets <code>value</code> as the attribute value for irepLeafNode
     */
    public void setIrepLeafNode(String value)
    {
        setAttributeInternal(IREPLEAFNODE, value);
    }

    /**
     * Gets the attribute value for leafNode using the alias name leafNode
     */
    public String getLeafNode()
    {
        return (String) getAttributeInternal(LEAFNODE);
    }

    /**
     * Sets <code>value</code> as the attribute value for leafNode
     */
    public void setLeafNode(String value)
    {
        setAttributeInternal(LEAFNODE, value);
    }

  /**
   * Returns the Key object for the entity object.
   */
   public static Key createPrimaryKey(String lookupType, String lookupCode)
   {
    // The key values must follow the primary key order: type first, then code. Swapping the two
    // arguments builds a different key and so identifies a different row.
    return new Key(new Object[] {lookupType, lookupCode});
   }  
}
