package oracle.apps.fnd.profiles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---  View Row Generation class: categoryVORowImpl
// ---    Java implementation class for Row - categoryVORow
// ---------------------------------------------------------------------
public class categoryVORowImpl extends oracle.apps.fnd.framework.server.OAViewRowImpl
{

    // ---------------------------------------------------------------------
    // ---  Attribute internal indices
    // ---------------------------------------------------------------------
    protected static final int ROWID1                           = 0;
    /**
     * Indices chain like the entity's: ROWID1=0 through DESCRIPTION=7, then READONLY=8,
     * READONLYSTRING=9 and CATEGORYOPTIONSVO=10. Both switch statements below depend on these
     * values.
     */
    protected static final int NAME                             = ROWID1+1;
    protected static final int LASTUPDATEDATE                   = NAME+1;
    protected static final int LASTUPDATEDBY                    = LASTUPDATEDATE+1;
    protected static final int CREATIONDATE                     = LASTUPDATEDBY+1;
    protected static final int CREATEDBY                        = CREATIONDATE+1;
    protected static final int LASTUPDATELOGIN                  = CREATEDBY+1;
    protected static final int DESCRIPTION                      = LASTUPDATELOGIN+1;
    protected static final int READONLY                         = DESCRIPTION+1;
    protected static final int READONLYSTRING                   = READONLY+1;
    protected static final int CATEGORYOPTIONSVO                = READONLYSTRING+1;

    public static final String   RCS_ID="$Header: categoryVORowImpl.java 120.0 2005/05/07 10:45:40 appldev noship $";
    public static final boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");
  

  /**
   * This is the default constructor (do not remove)
   */
    public categoryVORowImpl()
    {
    }

  public categoryEOImpl getcategoryEO() 
  {
    // Entity usage 0 is cast to categoryEOImpl, so the cast throws ClassCastException if that
    // usage holds another entity type.
    return (categoryEOImpl) getEntity(0);
  }


  //Gets the attribute value for RowId
  public RowID getRowId1()      
  {
    return (RowID)getAttributeInternal(ROWID1);
  }

  //Sets <code>value</code> as attribute value for RowId
  public void setRowId1(RowID value) 
  {
    setAttributeInternal(ROWID1, value);
  }

  //Gets the attribute value for Name
  public String getName()      
  {
    // Index 1 is the same slot as NAME (ROWID1+1).
    return (java.lang.String) getAttributeInternal(1);
  }

  //Sets <code>value</code> as attribute value for Name
  public void setName(String value) 
  {
    setAttributeInternal(1, value);
  }

  //Gets the attribute value for LastUpdateDate
  public oracle.jbo.domain.Date getLastUpdateDate()      
  {
    return (oracle.jbo.domain.Date)getAttributeInternal(LASTUPDATEDATE);
  }

  //Sets <code>value</code> as attribute value for LastUpdateDate
  public void setLastUpdateDate(oracle.jbo.domain.Date value) 
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  //Gets the attribute value for LastUpdatedBy
  public oracle.jbo.domain.Number getLastUpdatedBy()      
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  //Sets <code>value</code> as attribute value for LastUpdatedBy
  public void setLastUpdatedBy(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  //Gets the attribute value for CreationDate
  public oracle.jbo.domain.Date getCreationDate()      
  {
    return (oracle.jbo.domain.Date)getAttributeInternal(CREATIONDATE);
  }

  //Sets <code>value</code> as attribute value for CreationDate
  public void setCreationDate(oracle.jbo.domain.Date value) 
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  //Gets the attribute value for CreatedBy
  public oracle.jbo.domain.Number getCreatedBy()      
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  //Sets <code>value</code> as attribute value for CreatedBy
  public void setCreatedBy(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(CREATEDBY, value);
  }

  //Gets the attribute value for LastUpdateLogin
  public oracle.jbo.domain.Number getLastUpdateLogin()      
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  //Sets <code>value</code> as attribute value for LastUpdateLogin
  public void setLastUpdateLogin(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  //Gets the attribute value for Description
  public String getDescription()      
  {
    return (java.lang.String)getAttributeInternal(DESCRIPTION);
  }

  //Sets <code>value</code> as attribute value for Description
  public void setDescription(String value) 
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  //ReadOnly is true once the row has a row id
  public Boolean getReadOnly() 
  {
    // Worked out from RowId1 on every call rather than read from the stored attribute. A new row
    // therefore reports FALSE until it has a row id.
    if (getRowId1() != null)
    {
      return Boolean.TRUE;
    }
    else
    {
      return Boolean.FALSE;
    }
  }

  //Sets <code>value</code> as attribute value for ReadOnly
  public void setReadOnly(Boolean value) 
  {
    setAttributeInternal(READONLY, value);
  }

  //Gets the view accessor <code>RowIterator</code> categoryOptionsVO.
  public RowIterator getCategoryOptionsVO() 
  {
    return (RowIterator)getAttributeInternal(CATEGORYOPTIONSVO);
  }


    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        switch( index )
        {
            case ROWID1:
                return getRowId1();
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
            // ReadOnly and ReadOnlyString are computed by their getters, not read from stored
            // attribute values.
            case READONLY:
                return getReadOnly();
            case READONLYSTRING:
                return getReadOnlyString();
            // Returns the view accessor's row iterator for the category options.
            case CATEGORYOPTIONSVO:
                return getCategoryOptionsVO();
        default:
          return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * Each case casts value to the attribute's type, so a value of another type throws
     * ClassCastException. CATEGORYOPTIONSVO has no case here and goes to the base implementation.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
    {
        switch( index )
        {
            case ROWID1:
                setRowId1((RowID)value);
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
            case READONLY:
                setReadOnly((Boolean)value);
                return;
            case READONLYSTRING:
                setReadOnlyString((String)value);
                return;
        default:
          super.setAttrInvokeAccessor(index, value, attrDef);
          return;
        }
    }

  /**
   * getReadOnly never returns null, so unboxing its result in the test cannot throw
   * NullPointerException.
   */
  public java.lang.String getReadOnlyString() 
  {
    // "TRUE" for rows that already have a row id, "FALSE" for new rows
    if (getReadOnly())
    {
      return "TRUE";
    }
    else
    {
      return "FALSE";
    }
  }

  public void setReadOnlyString(String value) 
  {
    setAttributeInternal(READONLYSTRING, value);
  }

}
