package oracle.apps.fnd.rep.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object for one product row. Its primary key is ProductAbbreviation alone, and every
 * attribute is read and written through the index constants at the end of the class.
 */
public class AdPmProductInfoEOImpl extends OAEntityImpl
{
  public static final String RCS_ID = "$Header: AdPmProductInfoEOImpl.java 120.0 2005/05/07 08:55:19 builder noship $";
  /**
   * Evaluated once, when the class is initialized, which records the version string for this
   * package.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.schema.server");

  public AdPmProductInfoEOImpl()
  {
  }


  /**
   * definition object
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * Returns the entity definition object, looking it up on first use.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The method is synchronized on the class, so concurrent first calls perform a single lookup
    // and all get the same cached definition. If the lookup returns null, the next call tries
    // again.
    if (mDefinitionObject == null)
    {
      // This cast fails with a ClassCastException if the registered definition is not an
      // OAEntityDefImpl.
      mDefinitionObject = (OAEntityDefImpl) EntityDefImpl.findDefObject("oracle.apps.fnd.rep.schema.server.AdPmProductInfoEO");
    }
    return mDefinitionObject;
  }



  /**Gets attribute value for ProductAbbreviation
   */
  public String getProductAbbreviation()
  {
    // The stored value must be a String. Any other type throws a ClassCastException here.
    return (String) getAttributeInternal(PRODUCTABBREVIATION);
  }

  /**Sets <code>value</code> as attribute value for ProductAbbreviation
   */
  public void setProductAbbreviation(String value)
  {
    setAttributeInternal(PRODUCTABBREVIATION, value);
  }

  /**Gets attribute value for PseudoProductFlag
   */
  public String getPseudoProductFlag()
  {
    return (String) getAttributeInternal(PSEUDOPRODUCTFLAG);
  }

  /**Sets <code>value</code> as attribute value for PseudoProductFlag
   */
  public void setPseudoProductFlag(String value)
  {
    setAttributeInternal(PSEUDOPRODUCTFLAG, value);
  }

  /**Gets attribute value for ProductFamilyFlag
   */
  public String getProductFamilyFlag()
  {
    return (String) getAttributeInternal(PRODUCTFAMILYFLAG);
  }

  /**Sets <code>value</code> as attribute value for ProductFamilyFlag
   */
  public void setProductFamilyFlag(String value)
  {
    setAttributeInternal(PRODUCTFAMILYFLAG, value);
  }

  /**Gets attribute value for ProductName
   */
  public String getProductName()
  {
    return (String) getAttributeInternal(PRODUCTNAME);
  }

  /**Sets <code>value</code> as attribute value for ProductName
   */
  public void setProductName(String value)
  {
    setAttributeInternal(PRODUCTNAME, value);
  }

  /**Gets attribute value for CreationDate
   */
  public Date getCreationDate()
  {
    // Returns the framework's Date domain type, not java.util.Date.
    return (Date) getAttributeInternal(CREATIONDATE);
  }

  /**Sets <code>value</code> as attribute value for CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**Gets attribute value for LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    // The name is fully qualified because an unqualified Number would resolve to java.lang.Number.
    return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATEDBY);
  }

  /**Sets <code>value</code> as attribute value for LastUpdatedBy
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**Gets attribute value for CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(CREATEDBY);
  }

  /**Sets <code>value</code> as attribute value for CreatedBy
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**Gets attribute value for LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date) getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets <code>value</code> as attribute value for LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**This entity has no LastUpdateLogin attribute; the value is ignored.
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
  }

  /**Gets attribute value for ApplicationShortName
   */
  public String getApplicationShortName()
  {
    return (String) getAttributeInternal(APPLICATIONSHORTNAME);
  }

  /**Sets <code>value</code> as attribute value for ApplicationShortName
   */
  public void setApplicationShortName(String value)
  {
    setAttributeInternal(APPLICATIONSHORTNAME, value);
  }

  /**Gets attribute value for ProductFamilyAbbreviation
   */
  public String getProductFamilyAbbreviation()
  {
    return (String) getAttributeInternal(PRODUCTFAMILYABBREVIATION);
  }

  /**Sets <code>value</code> as attribute value for ProductFamilyAbbreviation
   */
  public void setProductFamilyAbbreviation(String value)
  {
    setAttributeInternal(PRODUCTFAMILYABBREVIATION, value);
  }

  /**Gets attribute value for ProductFamilyName
   */
  public String getProductFamilyName()
  {
    return (String) getAttributeInternal(PRODUCTFAMILYNAME);
  }

  /**Sets <code>value</code> as attribute value for ProductFamilyName
   */
  public void setProductFamilyName(String value)
  {
    setAttributeInternal(PRODUCTFAMILYNAME, value);
  }

  /**Gets attribute value for AruUpdateDate
   */
  public Date getAruUpdateDate()
  {
    return (Date) getAttributeInternal(ARUUPDATEDATE);
  }

  /**Sets <code>value</code> as attribute value for AruUpdateDate
   */
  public void setAruUpdateDate(Date value)
  {
    setAttributeInternal(ARUUPDATEDATE, value);
  }

  /**getAttrInvokeAccessor: returns the attribute at the given index through its getter.
   */
  protected Object getAttrInvokeAccessor(int index,
    AttributeDefImpl attrDef) throws Exception
  {
    // Routes access by index through the typed getters. Indexes with no case here fall through to
    // the superclass. A new attribute needs a constant plus a case in both this switch and the
    // setter switch.
    switch (index)
    {
      case PRODUCTABBREVIATION:
        return getProductAbbreviation();
      case PSEUDOPRODUCTFLAG:
        return getPseudoProductFlag();
      case PRODUCTFAMILYFLAG:
        return getProductFamilyFlag();
      case PRODUCTNAME:
        return getProductName();
      case CREATIONDATE:
        return getCreationDate();
      case LASTUPDATEDBY:
        return getLastUpdatedBy();
      case CREATEDBY:
        return getCreatedBy();
      case LASTUPDATEDATE:
        return getLastUpdateDate();
      case APPLICATIONSHORTNAME:
        return getApplicationShortName();
      case PRODUCTFAMILYABBREVIATION:
        return getProductFamilyAbbreviation();
      case PRODUCTFAMILYNAME:
        return getProductFamilyName();
      case ARUUPDATEDATE:
        return getAruUpdateDate();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: sets the attribute at the given index through its setter.
   */
  protected void setAttrInvokeAccessor(int index,
    Object value,
    AttributeDefImpl attrDef) throws Exception
  {
    // Each value is cast to its attribute's type before the setter runs. A value of the wrong type
    // throws a ClassCastException, while null passes every cast.
    switch (index)
    {
      case PRODUCTABBREVIATION:
        setProductAbbreviation((String) value);
        return;
      case PSEUDOPRODUCTFLAG:
        setPseudoProductFlag((String) value);
        return;
      case PRODUCTFAMILYFLAG:
        setProductFamilyFlag((String) value);
        return;
      case PRODUCTNAME:
        setProductName((String) value);
        return;
      case CREATIONDATE:
        setCreationDate((Date) value);
        return;
      case LASTUPDATEDBY:
        setLastUpdatedBy((oracle.jbo.domain.Number) value);
        return;
      case CREATEDBY:
        setCreatedBy((oracle.jbo.domain.Number) value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((Date) value);
        return;
      case APPLICATIONSHORTNAME:
        setApplicationShortName((String) value);
        return;
      case PRODUCTFAMILYABBREVIATION:
        setProductFamilyAbbreviation((String) value);
        return;
      case PRODUCTFAMILYNAME:
        setProductFamilyName((String) value);
        return;
      case ARUUPDATEDATE:
        setAruUpdateDate((Date) value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**createPrimaryKey: builds the primary key from the product abbreviation.
   */
  public static Key createPrimaryKey(String productAbbreviation)
  {
    // The key holds a single part, so callers must pass exactly the abbreviation.
    return new Key(new Object[] { productAbbreviation
      });
  }


  // Entity attribute indexes.
  protected static final int PRODUCTABBREVIATION = 0;
  /**
   * Indexes run from 0 to 11 with no gaps and are expected to match the attribute order of the
   * entity definition.
   */
  protected static final int PSEUDOPRODUCTFLAG = 1;
  protected static final int PRODUCTFAMILYFLAG = 2;
  protected static final int PRODUCTNAME = 3;
  protected static final int CREATIONDATE = 4;
  protected static final int LASTUPDATEDBY = 5;
  protected static final int CREATEDBY = 6;
  protected static final int LASTUPDATEDATE = 7;
  protected static final int APPLICATIONSHORTNAME = 8;
  protected static final int PRODUCTFAMILYABBREVIATION = 9;
  protected static final int PRODUCTFAMILYNAME = 10;
  /**
   * LastUpdateLogin has no index, which is why its setter has nowhere to store a value.
   */
  protected static final int ARUUPDATEDATE = 11;

}
