package oracle.apps.fnd.rep.navtree.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of eight String attributes with no view link accessor, read and written by position. Each
 * constant must match the attribute order in the view object definition.
 */
public class TypeFamilyToProductVORowImpl extends OAViewRowImpl 
{
  /**
   * Positions run 0 to 7. ClassType at 0 and ProductFamilyAbbreviation at 1 differ from their
   * places in other row classes, so constants are not interchangeable.
   */
  protected static final int CLASSTYPE = 0;
  protected static final int PRODUCTFAMILYABBREVIATION = 1;
  protected static final int PRODUCTABBREVIATION = 2;
  protected static final int PRODUCTNAME = 3;
  protected static final int LOOKUPCODE = 4;
  protected static final int SCOPE1 = 5;
  protected static final int SCOPE2 = 6;
  protected static final int SCOPE3 = 7;

  /**
   * Gets the attribute value for ClassType using the alias name ClassType.
   * @return the ClassType
   */
  public String getClassType()
  {
    return (String)getAttributeInternal(CLASSTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for ClassType using the alias name ClassType.
   * @param value value to set the ClassType
   */
  public void setClassType(String value)
  {
    setAttributeInternal(CLASSTYPE, value);
  }

  /**
   * Gets the attribute value for ProductAbbreviation using the alias name ProductAbbreviation.
   * @return the ProductAbbreviation
   */
  public String getProductAbbreviation()
  {
    return (String)getAttributeInternal(PRODUCTABBREVIATION);
  }

  /**
   * Sets <code>value</code> as attribute value for ProductAbbreviation using the alias name ProductAbbreviation.
   * @param value value to set the ProductAbbreviation
   */
  public void setProductAbbreviation(String value)
  {
    setAttributeInternal(PRODUCTABBREVIATION, value);
  }

  /**
   * Gets the attribute value for ProductName using the alias name ProductName.
   * @return the ProductName
   */
  public String getProductName()
  {
    // A null column casts to null, so a product without a name returns null.
    return (String)getAttributeInternal(PRODUCTNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for ProductName using the alias name ProductName.
   * @param value value to set the ProductName
   */
  public void setProductName(String value)
  {
    setAttributeInternal(PRODUCTNAME, value);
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
    // Routes positional reads to the typed getters. Any index not listed, including anything past
    // 7, goes to the superclass unchanged.
    switch (index)
    {
    case CLASSTYPE:
        return getClassType();
    case PRODUCTFAMILYABBREVIATION:
        return getProductFamilyAbbreviation();
    case PRODUCTABBREVIATION:
        return getProductAbbreviation();
    case PRODUCTNAME:
        return getProductName();
    case LOOKUPCODE:
        return getLookupCode();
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
    // Each listed case casts to String. A non-String value throws ClassCastException before
    // anything is stored, while null passes the cast and is stored as null. Any index not listed
    // goes to the superclass.
    switch (index)
    {
    case CLASSTYPE:
        setClassType((String)value);
        return;
    case PRODUCTABBREVIATION:
        setProductAbbreviation((String)value);
        return;
    case PRODUCTNAME:
        setProductName((String)value);
        return;
    case LOOKUPCODE:
        setLookupCode((String)value);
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
   * Gets the attribute value for LookupCode using the alias name LookupCode.
   * @return the LookupCode
   */
  public String getLookupCode()
  {
    // Reads position 4. LookupCode sits at 3 in the interface-types row class, so the two indexes
    // are not interchangeable.
    return (String)getAttributeInternal(LOOKUPCODE);
  }

  /**
   * Sets <code>value</code> as attribute value for LookupCode using the alias name LookupCode.
   * @param value value to set the LookupCode
   */
  public void setLookupCode(String value)
  {
    setAttributeInternal(LOOKUPCODE, value);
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
  public static final String RCS_ID="$Header: TypeFamilyToProductVORowImpl.java 120.0 2005/05/07 08:53:21 devuser noship $";
  /**
   * Evaluated once during class initialisation.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
