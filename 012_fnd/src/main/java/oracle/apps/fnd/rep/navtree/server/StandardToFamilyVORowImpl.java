package oracle.apps.fnd.rep.navtree.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of seven String attributes followed by a view link accessor. Every constant must equal the
 * attribute's position in the view object definition, because reads and writes go by index.
 */
public class StandardToFamilyVORowImpl extends OAViewRowImpl 
{
  /**
   * ProductFamilyName is at 0 and ProductFamilyAbbreviation at 1 in this class. Other row classes
   * number them differently, so constants cannot be copied between them.
   */
  protected static final int PRODUCTFAMILYNAME = 0;
  protected static final int PRODUCTFAMILYABBREVIATION = 1;
  protected static final int STANDARDTYPE = 2;
  protected static final int STANDARDVERSION = 3;
  protected static final int SCOPE1 = 4;
  protected static final int SCOPE2 = 5;
  protected static final int SCOPE3 = 6;
  /**
   * Position 7 holds the view link accessor after the seven data attributes. Its value is a
   * RowIterator, never a String.
   */
  protected static final int STANDARDFAMILYPRODUCTVO = 7;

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
    // Routes positional reads to the typed getters. Index 7 returns the detail iterator, and any
    // index not listed goes to the superclass.
    switch (index)
    {
    case PRODUCTFAMILYNAME:
        return getProductFamilyName();
    case PRODUCTFAMILYABBREVIATION:
        return getProductFamilyAbbreviation();
    case STANDARDTYPE:
        return getStandardType();
    case STANDARDVERSION:
        return getStandardVersion();
    case SCOPE1:
        return getScope1();
    case SCOPE2:
        return getScope2();
    case SCOPE3:
        return getScope3();
    case STANDARDFAMILYPRODUCTVO:
        return getStandardFamilyProductVO();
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
    // Each listed case casts to String, so a non-String value throws ClassCastException before
    // storing, while null is stored as null. The accessor at 7 has no setter case and goes to the
    // superclass.
    switch (index)
    {
    case PRODUCTFAMILYNAME:
        setProductFamilyName((String)value);
        return;
    case PRODUCTFAMILYABBREVIATION:
        setProductFamilyAbbreviation((String)value);
        return;
    case STANDARDTYPE:
        setStandardType((String)value);
        return;
    case STANDARDVERSION:
        setStandardVersion((String)value);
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
   * Gets the associated <code>RowIterator</code> using master-detail link StandardFamilyProductVO.
   */
  public RowIterator getStandardFamilyProductVO()
  {
    // The cast holds only while position 7 stays the view link accessor. A change to the
    // definition surfaces as a runtime ClassCastException.
    return (RowIterator)getAttributeInternal(STANDARDFAMILYPRODUCTVO);
  }

  /**
   * Gets the attribute value for ProductFamilyAbbreviation using the alias name ProductFamilyAbbreviation.
   * @return the ProductFamilyAbbreviation
   */
  public String getProductFamilyAbbreviation()
  {
    // A null column casts to null, so callers must handle a missing abbreviation.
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
  public static final String RCS_ID="$Header: StandardToFamilyVORowImpl.java 120.0 2005/05/07 08:53:10 devuser noship $";
  /**
   * Evaluated once during class initialisation.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
