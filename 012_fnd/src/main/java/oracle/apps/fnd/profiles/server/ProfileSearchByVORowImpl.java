package oracle.apps.fnd.profiles.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/*******************************************************************************
 * Auto-generated view row implementation class.
 * DO NOT MODIFY THIS FILE via JDeveloper or any other means, as it is
 * automatically generated and any changes will be lost.
 * If you need to change code in this class, you can add your own code by 
 * overriding methods in this class and adding the override code in the 
 * methodInsert blocks of this class.
 *******************************************************************************
 ******************************************************************************/
public class ProfileSearchByVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID = "$Header: ProfileSearchByVORowImpl.java 120.0 2005/05/07 10:44:57 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");




  /**
   * AttributesEnum: generated enum for identifying attributes and accessors.
   * DO NOT CHANGE THIS GENERATED ENUM.
   */
  protected static final int LOOKUPCODE = 0;
  /**
   * These indices must match the attribute order of the view definition and the two switches
   * below.
   */
  protected static final int MEANING = 1;


  /**
   * getLookupCode
   */
  public String getLookupCode()
  {
    return (String)getAttributeInternal(LOOKUPCODE);
  }

  /**
   * setLookupCode
   */
  public void setLookupCode(String value)
  {
    setAttributeInternal(LOOKUPCODE, value);
  }

  /**
   * getMeaning
   */
  public String getMeaning()
  {
    return (String)getAttributeInternal(MEANING);
  }

  /**
   * setMeaning
   */
  public void setMeaning(String value)
  {
    setAttributeInternal(MEANING, value);
  }

  /**
   * GetAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // The framework reads attributes by index through this switch. Unknown indices are left to the
    // parent class.
    switch (index)
    {
      case LOOKUPCODE:
        return getLookupCode();
      case MEANING:
        return getMeaning();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * SetAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // The framework writes attributes by index through this switch. Values are cast to String, so
    // both attributes must hold strings.
    switch (index)
    {
      case LOOKUPCODE:
        setLookupCode((String)value);
        return;
      case MEANING:
        setMeaning((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
}
