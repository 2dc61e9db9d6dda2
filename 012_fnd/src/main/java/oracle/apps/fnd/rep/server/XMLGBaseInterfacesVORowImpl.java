package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndFormFunctionsVLEOImpl;
import oracle.apps.fnd.rep.schema.server.FndIrepClassesVLEOImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Each row joins three entity usages: index 0 is FndIrepClassesVLEO, and indexes 1 and 2 are both
 * FndFormFunctionsVLEO.
 */
public class XMLGBaseInterfacesVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID="$Header: XMLGBaseInterfacesVORowImpl.java 120.0 2005/05/07 08:46:28 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");


  /**
   * Attribute indexes are separate from entity usage indexes. They key getAttributeInternal and
   * must match the case labels in both dispatchers.
   */
  protected static final int CLASSID = 0;
  protected static final int CLASSNAME = 1;
  protected static final int IREPNAME = 2;
  protected static final int CLASSTYPE = 3;
  protected static final int DISPLAYNAME = 4;

  /**
   * This is the default constructor (do not remove)
   */
  public XMLGBaseInterfacesVORowImpl()
  {
  }

  /**
   * Gets FndIrepClasses entity object.
   * @return the FndIrepClasses
   */
  public FndIrepClassesVLEOImpl getFndIrepClassesVLEO()
  {
    return (FndIrepClassesVLEOImpl)(Object)getEntity(0);
  }

  /**
   * Gets FndFormFunctions entity object.
   * @return the FndFormFunctions
   */
  public FndFormFunctionsVLEOImpl getFndFormFunctionsVLEO()
  {
    // Returns entity usage 1. getFndFormFunctionsVLEO1 returns the same type from usage 2, so the
    // suffix is not the usage index.
    return (FndFormFunctionsVLEOImpl)(Object)getEntity(1);
  }

  /**
   * Gets FndFormFunctions2 entity object.
   * @return the FndFormFunctions2
   */
  public FndFormFunctionsVLEOImpl getFndFormFunctionsVLEO1()
  {
    // Reads usage 2, a second instance of the same entity type, which can hold a different row
    // from usage 1.
    return (FndFormFunctionsVLEOImpl)(Object)getEntity(2);
  }

  /**
   * Gets the attribute value for the calculated attribute ClassId
   * @return the ClassId
   */
  public oracle.jbo.domain.Number getClassId()
  {
    // ClassId is an oracle.jbo.domain.Number, not java.lang.Number. A stored value of any other
    // type fails at this cast.
    return (oracle.jbo.domain.Number)getAttributeInternal(CLASSID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ClassId
   * @param value value to set the ClassId
   */
  public void setClassId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CLASSID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ClassName
   * @return the ClassName
   */
  public String getClassName()
  {
    return (String)getAttributeInternal(CLASSNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ClassName
   * @param value value to set the ClassName
   */
  public void setClassName(String value)
  {
    setAttributeInternal(CLASSNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute IrepName
   * @return the IrepName
   */
  public String getIrepName()
  {
    return (String)getAttributeInternal(IREPNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute IrepName
   * @param value value to set the IrepName
   */
  public void setIrepName(String value)
  {
    setAttributeInternal(IREPNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ClassType
   * @return the ClassType
   */
  public String getClassType()
  {
    return (String)getAttributeInternal(CLASSTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute ClassType
   * @param value value to set the ClassType
   */
  public void setClassType(String value)
  {
    setAttributeInternal(CLASSTYPE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute DisplayName
   * @return the DisplayName
   */
  public String getDisplayName()
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute DisplayName
   * @param value value to set the DisplayName
   */
  public void setDisplayName(String value)
  {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**
   * getAttrInvokeAccessor: returns the attribute value for the given index.
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   * @return the attribute value
   * @exception Exception
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Every attribute passes through unchanged; none of these getters rewrites or substitutes its
    // value.
    switch (index)
    {
      case CLASSID:
        return getClassId();
      case CLASSNAME:
        return getClassName();
      case IREPNAME:
        return getIrepName();
      case CLASSTYPE:
        return getClassType();
      case DISPLAYNAME:
        return getDisplayName();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: sets the attribute value for the given index.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the attribute
   * @exception Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case CLASSID:
        // The value must already be an oracle.jbo.domain.Number. A java.lang.Integer or Long
        // throws ClassCastException here.
        setClassId((oracle.jbo.domain.Number)value);
        return;
      case CLASSNAME:
        setClassName((String)value);
        return;
      case IREPNAME:
        setIrepName((String)value);
        return;
      case CLASSTYPE:
        setClassType((String)value);
        return;
      case DISPLAYNAME:
        setDisplayName((String)value);
        return;
      // Indexes outside 0 to 4 are handed to OAViewRowImpl unchanged.
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
}
