package oracle.apps.fnd.multiorg.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    File: SecProfileVORowImpl
// ---    Description: View Row Implementation for SecProfileVO
// ---------------------------------------------------------------------
public class SecProfileVORowImpl extends OAViewRowImpl 
{
  
  /**
   * Position of SecurityProfileName in the view's attribute list. It must match the attribute
   * order in the view definition.
   */
  protected static final int SECURITYPROFILENAME = 0;

  /**This is the default constructor (do not remove)
   */
  public SecProfileVORowImpl()
  {
  }



  /**
   * Gets the attribute value for SecurityProfileName using the alias name SecurityProfileName
   */
  public String getSecurityProfileName()
  {
    return (String)getAttributeInternal(SECURITYPROFILENAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for SecurityProfileName
   */
  public void setSecurityProfileName(String value)
  {
    setAttributeInternal(SECURITYPROFILENAME, value);
  }


  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Index 0 goes to the typed getter, and any other index falls back to the superclass.
    switch (index)
    {
      case SECURITYPROFILENAME:
        return getSecurityProfileName();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    switch (index)
    {
      case SECURITYPROFILENAME:
        // The cast expects a String, so any other type throws ClassCastException.
        setSecurityProfileName((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Gets Row Impl version with RCS Id
   */
  public static final String RCS_ID=
  "$Header: SecProfileVORowImpl.java 120.1 2005/06/03 21:26:09 devuser1 noship $";

  /**
   * Evaluated once at class load, recording this file's version under the package name.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.multiorg.server");
}
