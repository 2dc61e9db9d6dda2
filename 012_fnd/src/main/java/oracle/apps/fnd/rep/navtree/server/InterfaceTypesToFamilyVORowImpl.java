package oracle.apps.fnd.rep.navtree.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the interface-types-to-family view object. getAttributeInternal reads by position, so
 * each index constant below must equal that attribute's position in the view object definition.
 * Otherwise every getter and setter silently reads or writes a different column.
 */
public class InterfaceTypesToFamilyVORowImpl extends OAViewRowImpl 
{
  protected static final int CLASSTYPE = 0;
  protected static final int PRODUCTFAMILYNAME = 1;
  protected static final int PRODUCTFAMILYABBREVIATION = 2;
  protected static final int LOOKUPCODE = 3;
  protected static final int SCOPE1 = 4;
  protected static final int SCOPE2 = 5;
  protected static final int SCOPE3 = 6;
  /**
   * Position 7 follows the seven String attributes and is the view link accessor. Its value is a
   * row iterator over detail rows, not a column value.
   */
  protected static final int TYPEFAMILYTOPRODUCTVO = 7;
  protected static final int MEANING = 8;

  /**
   * Gets the attribute value for ClassType using the alias name ClassType.
   * @return the ClassType
   */
  public String getClassType()
  {
    // A null column casts to null without error, so callers must expect null here.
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
   * Gets the attribute value for Meaning using the alias name Meaning.
   * @return the Meaning
   */
  public String getMeaning()
  {
    return (String)getAttributeInternal(MEANING);
  }

  /**
   * Sets <code>value</code> as attribute value for Meaning using the alias name Meaning.
   * @param value value to set the Meaning
   */
  public void setMeaning(String value)
  {
    setAttributeInternal(MEANING, value);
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
    // The framework asks for attributes by position and this switch routes each position to its
    // typed getter. Any index not listed, including ones beyond 7, is passed unchanged to the
    // superclass.
    switch (index)
    {
    case CLASSTYPE:
        return getClassType();
    case PRODUCTFAMILYNAME:
        return getProductFamilyName();
    case PRODUCTFAMILYABBREVIATION:
        return getProductFamilyAbbreviation();
    case LOOKUPCODE:
        return getLookupCode();
    case SCOPE1:
        return getScope1();
    case SCOPE2:
        return getScope2();
    case SCOPE3:
        return getScope3();
    case TYPEFAMILYTOPRODUCTVO:
        // Returns the detail iterator itself, so positional callers get a RowIterator at this
        // index rather than a String.
        return getTypeFamilyToProductVO();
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
    // Each listed case casts the incoming value to String. A value of another type throws
    // ClassCastException before anything is stored, while null passes the cast and is stored as
    // null. Any index not listed is passed to the superclass.
    switch (index)
    {
    case CLASSTYPE:
        setClassType((String)value);
        return;
    case PRODUCTFAMILYABBREVIATION:
        setProductFamilyAbbreviation((String)value);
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
   * Gets the associated <code>RowIterator</code> using master-detail link TypeFamilyToProductVO.
   */
  public RowIterator getTypeFamilyToProductVO()
  {
    // The cast holds only while the attribute at position 7 is a view link accessor. If the
    // definition changes, this fails at runtime, not at compile time.
    return (RowIterator)getAttributeInternal(TYPEFAMILYTOPRODUCTVO);
  }

  /**
   * Gets the attribute value for ProductFamilyName using the alias name ProductFamilyName.
   * @return the ProductFamilyName
   */
  public String getProductFamilyName()
  {
    return (String)getAttributeInternal(PRODUCTFAMILYNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for ProductFamilyName using the alias name ProductFamilyName.
   * @param value value to set the ProductFamilyName
   */
  public void setProductFamilyName(String value)
  {
    setAttributeInternal(PRODUCTFAMILYNAME, value);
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
  public static final String RCS_ID="$Header: InterfaceTypesToFamilyVORowImpl.java 120.0 2005/05/07 08:52:46 devuser noship $";
  /**
   * Runs once during class initialisation, so the header is recorded before the first row object
   * exists.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
