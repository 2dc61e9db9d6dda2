package oracle.apps.fnd.rep.navtree.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of nine String attributes with no view link accessor. Attribute access is positional, so
 * each constant below must match the attribute order in the view object definition.
 */
public class StandardFamilyProductVORowImpl extends OAViewRowImpl 
{
  /**
   * Positions run 0 to 8 with no gaps. Adding an attribute to the definition ahead of one of these
   * means renumbering every later constant and both dispatch switches.
   */
  protected static final int PRODUCTCODE = 0;
  protected static final int STANDARDTYPE = 1;
  protected static final int STANDARDVERSION = 2;
  protected static final int PRODUCTDISPLAYNAME = 3;
  /**
   * ProductFamilyAbbreviation sits at 4 here, not at the position it has in the other row classes.
   * Constants are per class and must not be shared across them.
   */
  protected static final int PRODUCTFAMILYABBREVIATION = 4;
  protected static final int ORGSTNDTYPE = 5;
  protected static final int SCOPE1 = 6;
  protected static final int SCOPE2 = 7;
  protected static final int SCOPE3 = 8;

  /**
   * Gets the attribute value for ProductCode using the alias name ProductCode.
   * @return the ProductCode
   */
  public String getProductCode()
  {
    return (String)getAttributeInternal(PRODUCTCODE);
  }

  /**
   * Sets <code>value</code> as attribute value for ProductCode using the alias name ProductCode.
   * @param value value to set the ProductCode
   */
  public void setProductCode(String value)
  {
    setAttributeInternal(PRODUCTCODE, value);
  }

  /**
   * Gets the attribute value for StandardType using the alias name StandardType.
   * @return the StandardType
   */
  public String getStandardType()
  {
    return (String)getAttributeInternal(STANDARDTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for StandardType using the alias name StandardType.
   * @param value value to set the StandardType
   */
  public void setStandardType(String value)
  {
    setAttributeInternal(STANDARDTYPE, value);
  }

  /**
   * Gets the attribute value for StandardVersion using the alias name StandardVersion.
   * @return the StandardVersion
   */
  public String getStandardVersion()
  {
    return (String)getAttributeInternal(STANDARDVERSION);
  }

  /**
   * Sets <code>value</code> as attribute value for StandardVersion using the alias name StandardVersion.
   * @param value value to set the StandardVersion
   */
  public void setStandardVersion(String value)
  {
    setAttributeInternal(STANDARDVERSION, value);
  }

  /**
   * Gets the attribute value for ProductDisplayName.
   * @return the ProductDisplayName
   */
  public String getProductDisplayName()
  {
    // A null column casts to null, so a product without a display name returns null rather than
    // failing.
    return (String)getAttributeInternal(PRODUCTDISPLAYNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for ProductDisplayName.
   * @param value value to set the ProductDisplayName
   */
  public void setProductDisplayName(String value)
  {
    setAttributeInternal(PRODUCTDISPLAYNAME, value);
  }

  /**
   * Gets the attribute value for OrgStndType.
   * @return the OrgStndType
   */
  public String getOrgStndType()
  {
    return (String)getAttributeInternal(ORGSTNDTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for OrgStndType.
   * @param value value to set the OrgStndType
   */
  public void setOrgStndType(String value)
  {
    setAttributeInternal(ORGSTNDTYPE, value);
  }

  /**
   * getAttrInvokeAccessor: dispatches to the getter for the given attribute index.
   * @param index index of the desired attribute
   * @param attrDef the attribute
   * @throws Exception
   * @return the attribute value
   */
  @Override
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Routes each positional read from the framework to its typed getter. Any index not listed,
    // including anything past 8, goes to the superclass unchanged.
    switch (index)
    {
    case PRODUCTCODE:
        return getProductCode();
    case STANDARDTYPE:
        return getStandardType();
    case STANDARDVERSION:
        return getStandardVersion();
    case PRODUCTDISPLAYNAME:
        return getProductDisplayName();
    case PRODUCTFAMILYABBREVIATION:
        return getProductFamilyAbbreviation();
    case ORGSTNDTYPE:
        return getOrgStndType();
    case SCOPE1:
        return getScope1();
    case SCOPE2:
        return getScope2();
    case SCOPE3:
        return getScope3();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: dispatches to the setter for the given attribute index.
   * @param index index of the desired attribute
   * @param value value to set the attribute to
   * @param attrDef the attribute 
   * @throws Exception
   */
  @Override
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Each listed case casts to String first. A non-String value throws ClassCastException and
    // leaves the attribute untouched, while null passes the cast and is stored as null. Any index
    // not listed goes to the superclass.
    switch (index)
    {
    case PRODUCTCODE:
        setProductCode((String)value);
        return;
    case STANDARDTYPE:
        setStandardType((String)value);
        return;
    case PRODUCTDISPLAYNAME:
        setProductDisplayName((String)value);
        return;
    case PRODUCTFAMILYABBREVIATION:
        setProductFamilyAbbreviation((String)value);
        return;
    case ORGSTNDTYPE:
        setOrgStndType((String)value);
        return;
    case SCOPE1:
        setScope1((String)value);
        return;
    case SCOPE2:
        setScope2((String)value);
        return;
    case SCOPE3:
        setScope3((String)value);
        return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * Gets the attribute value for ProductFamilyAbbreviation using the alias name ProductFamilyAbbreviation.
   * @return the ProductFamilyAbbreviation
   */
  public String getProductFamilyAbbreviation()
  {
    // Reads position 4. If the definition order changes without this constant, it returns a
    // different column.
    return (String)getAttributeInternal(PRODUCTFAMILYABBREVIATION);
  }

  /**
   * Sets <code>value</code> as attribute value for ProductFamilyAbbreviation using the alias name ProductFamilyAbbreviation.
   * @param value value to set the ProductFamilyAbbreviation
   */
  public void setProductFamilyAbbreviation(String value)
  {
    setAttributeInternal(PRODUCTFAMILYABBREVIATION, value);
  }

  /**
   * Gets the attribute value for Scope1 using the alias name Scope1.
   * @return the Scope1
   */
  public String getScope1()
  {
    return (String)getAttributeInternal(SCOPE1);
  }

  /**
   * Sets <code>value</code> as attribute value for Scope1 using the alias name Scope1.
   * @param value value to set the Scope1
   */
  public void setScope1(String value)
  {
    setAttributeInternal(SCOPE1, value);
  }

  /**
   * Gets the attribute value for Scope2 using the alias name Scope2.
   * @return the Scope2
   */
  public String getScope2()
  {
    return (String)getAttributeInternal(SCOPE2);
  }

  /**
   * Sets <code>value</code> as attribute value for Scope2 using the alias name Scope2.
   * @param value value to set the Scope2
   */
  public void setScope2(String value)
  {
    setAttributeInternal(SCOPE2, value);
  }

  /**
   * Gets the attribute value for Scope3 using the alias name Scope3.
   * @return the Scope3
   */
  public String getScope3()
  {
    return (String)getAttributeInternal(SCOPE3);
  }

  /**
   * Sets <code>value</code> as attribute value for Scope3 using the alias name Scope3.
   * @param value value to set the Scope3
   */
  public void setScope3(String value)
  {
    setAttributeInternal(SCOPE3, value);
  }

  /**
   * RCS ID recording section
   */
  public static final String RCS_ID="$Header: StandardFamilyProductVORowImpl.java 120.0 2005/05/07 08:53:03 devuser noship $";
  /**
   * Runs once during class initialisation, before any row of this class is built.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
