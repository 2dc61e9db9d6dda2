package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndLookupAssignmentsEOImpl;
import oracle.apps.fnd.rep.schema.server.FndLookupsEOImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row over two entity usages: FndLookupsEO at position 0 and FndLookupAssignmentsEO at position 1.
 * Its seven attributes are addressed by index.
 */
public class StandardReadyVORowImpl extends OAViewRowImpl
{
 public static final String RCS_ID="$Header: StandardReadyVORowImpl.java 120.0 2005/05/07 08:46:07 devuser noship $";
  /**
   * Evaluated once when the class loads, recording RCS_ID under the package name.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep");
  /**
   * These numbers must match the attribute order of the view definition. LOOKUPTYPE1 and
   * LOOKUPCODE1 are attributes separate from LOOKUPTYPE and LOOKUPCODE and can hold different
   * values.
   */
  protected static final int MEANING = 0;
  protected static final int LOOKUPTYPE = 1;
  protected static final int LOOKUPCODE = 2;
  protected static final int LOOKUPTYPE1 = 3;
  protected static final int LOOKUPCODE1 = 4;
  protected static final int OBJNAME = 5;
  protected static final int INSTANCEPK1VALUE = 6;


  /**This is the default constructor (do not remove)
   */
  public StandardReadyVORowImpl()
  {
  }

  /**
   * Gets FndLookupsEO entity object.
   * @return the FndLookupsEO
   */
  public FndLookupsEOImpl getFndLookupsEO()
  {
    // Entity usage 0 must be FndLookupsEO. If the view lists its entities in another order, this
    // cast throws ClassCastException.
    return (FndLookupsEOImpl)getEntity(0);
  }

  /**
   * Gets FndLookupAssignmentsEO entity object.
   * @return the FndLookupAssignmentsEO
   */
  public FndLookupAssignmentsEOImpl getFndLookupAssignmentsEO()
  {
    // Entity usage 1 must be FndLookupAssignmentsEO, for the same reason.
    return (FndLookupAssignmentsEOImpl)getEntity(1);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param attrDef the attribute definition
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Indexes outside 0 to 6 are left to the superclass.
    switch (index)
    {
    case MEANING:
      return getMeaning();
    case LOOKUPTYPE:
      return getLookupType();
    case LOOKUPCODE:
      return getLookupCode();
    case LOOKUPTYPE1:
      return getLookupType1();
    case LOOKUPCODE1:
      return getLookupCode1();
    case OBJNAME:
      return getObjName();
    case INSTANCEPK1VALUE:
      return getInstancePk1Value();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the attribute definition
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // All seven attributes are Strings. A value of any other type throws ClassCastException, and
    // null is stored as null.
    switch (index)
    {
    case MEANING:
      setMeaning((String)value);
      return;
    case LOOKUPTYPE:
      setLookupType((String)value);
      return;
    case LOOKUPCODE:
      setLookupCode((String)value);
      return;
    case LOOKUPTYPE1:
      setLookupType1((String)value);
      return;
    case LOOKUPCODE1:
      setLookupCode1((String)value);
      return;
    case OBJNAME:
      setObjName((String)value);
      return;
    case INSTANCEPK1VALUE:
      setInstancePk1Value((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * Gets the attribute value for Meaning, using the alias name Meaning.
   * @return the value of Meaning
   */
  public String getMeaning()
  {
      return (String )getAttributeInternal(MEANING);
  }

  /**
   * Sets <code>value</code> as attribute value for Meaning, using the alias name Meaning.
   * @param value value to set the Meaning
   */
  public void setMeaning(String value)
  {
      setAttributeInternal(MEANING, value);
  }

  /**
   * Gets the attribute value for LookupType, using the alias name LookupType.
   * @return the value of LookupType
   */
  public String getLookupType()
  {
    return (String )getAttributeInternal(LOOKUPTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for LookupType, using the alias name LookupType.
   * @param value value to set the LookupType
   */
  public void setLookupType(String value)
  {
    setAttributeInternal(LOOKUPTYPE, value);
  }

  /**
   * Gets the attribute value for LookupCode, using the alias name LookupCode.
   * @return the value of LookupCode
   */
  public String getLookupCode()
  {
    return (String )getAttributeInternal(LOOKUPCODE);
  }

  /**
   * Sets <code>value</code> as attribute value for LookupCode, using the alias name LookupCode.
   * @param value value to set the LookupCode
   */
  public void setLookupCode(String value)
  {
    setAttributeInternal(LOOKUPCODE, value);
  }

  /**
   * Gets the attribute value for LookupType1, using the alias name LookupType1.
   * @return the value of LookupType1
   */
  public String getLookupType1()
  {
    return (String )getAttributeInternal(LOOKUPTYPE1);
  }

  /**
   * Sets <code>value</code> as attribute value for LookupType1, using the alias name LookupType1.
   * @param value value to set the LookupType1
   */
  public void setLookupType1(String value)
  {
    setAttributeInternal(LOOKUPTYPE1, value);
  }

  /**
   * Gets the attribute value for LookupCode1, using the alias name LookupCode1.
   * @return the value of LookupCode1
   */
  public String getLookupCode1()
  {
    return (String )getAttributeInternal(LOOKUPCODE1);
  }

  /**
   * Sets <code>value</code> as attribute value for LookupCode1, using the alias name LookupCode1.
   * @param value value to set the LookupCode1
   */
  public void setLookupCode1(String value)
  {
    setAttributeInternal(LOOKUPCODE1, value);
  }

  /**
   * Gets the attribute value for ObjName, using the alias name ObjName.
   * @return the value of ObjName
   */
  public String getObjName()
  {
    return (String )getAttributeInternal(OBJNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for ObjName, using the alias name ObjName.
   * @param value value to set the ObjName
   */
  public void setObjName(String value)
  {
    setAttributeInternal(OBJNAME, value);
  }

  /**
   * Gets the attribute value for InstancePk1Value, using the alias name InstancePk1Value.
   * @return the value of InstancePk1Value
   */
  public String getInstancePk1Value()
  {
    return (String )getAttributeInternal(INSTANCEPK1VALUE);
  }

  /**
   * Sets <code>value</code> as attribute value for InstancePk1Value, using the alias name InstancePk1Value.
   * @param value value to set the InstancePk1Value
   */
  public void setInstancePk1Value(String value)
  {
    setAttributeInternal(INSTANCEPK1VALUE, value);
  }
}
