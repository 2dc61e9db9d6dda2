package oracle.apps.fnd.rep.navtree.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of five String attributes followed by a view link accessor, all read by position. Each
 * constant must match its place in the view object definition.
 */
public class TreeStandardsVORowImpl extends OAViewRowImpl 
{
  protected static final int STANDARDTYPE = 0;
  protected static final int STANDARDVERSION = 1;
  protected static final int SCOPE1 = 2;
  protected static final int SCOPE2 = 3;
  protected static final int SCOPE3 = 4;
  /**
   * Position 5 is the view link accessor that follows the five data attributes. Its value is a
   * RowIterator over detail rows.
   */
  protected static final int STANDARDTOFAMILYVO = 5;

  /**
   * Gets the attribute value for StandardType using the alias name StandardType.
   * @return the StandardType
   */
  public String getStandardType()
  {
    // A null column casts to null, so the standard type may come back as null.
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
    // Routes positional reads to the typed getters. Index 5 yields the detail iterator, and any
    // other unlisted index goes to the superclass.
    switch (index)
    {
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
    case STANDARDTOFAMILYVO:
        return getStandardToFamilyVO();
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
    // storing, while null passes and is stored. Index 5 and any other unlisted index go to the
    // superclass.
    switch (index)
    {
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
   * Gets the associated <code>RowIterator</code> using master-detail link StandardToFamilyVO.
   */
  public RowIterator getStandardToFamilyVO()
  {
    // The cast holds only while position 5 is a view link accessor. A changed definition fails
    // here at runtime.
    return (RowIterator)getAttributeInternal(STANDARDTOFAMILYVO);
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
  public static final String RCS_ID="$Header: TreeStandardsVORowImpl.java 120.0 2005/05/07 08:53:17 devuser noship $";
  /**
   * Evaluated once during class initialisation.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
