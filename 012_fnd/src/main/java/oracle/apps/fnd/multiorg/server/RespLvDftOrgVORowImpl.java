package oracle.apps.fnd.multiorg.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    File: RespLvDftOrgVORowImpl
// ---    Description: View Row Implementation for RespLvDftOrgVO
// ---------------------------------------------------------------------
public class RespLvDftOrgVORowImpl extends OAViewRowImpl 
{
  
  /**
   * Position of OrganizationName in the view's attribute list. It must match the attribute order
   * in the view definition.
   */
  protected static final int ORGANIZATIONNAME = 0;

  /**This is the default constructor (do not remove)
   */
  public RespLvDftOrgVORowImpl()
  {
  }



  /**
   * Gets the attribute value for OrganizationName using the alias name OrganizationName
   */
  public String getOrganizationName()
  {
    return (String)getAttributeInternal(ORGANIZATIONNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for OrganizationName
   */
  public void setOrganizationName(String value)
  {
    setAttributeInternal(ORGANIZATIONNAME, value);
  }


  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Index 0 goes to the typed getter, and any other index falls back to the superclass.
    switch (index)
    {
      case ORGANIZATIONNAME:
        return getOrganizationName();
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
      case ORGANIZATIONNAME:
        // The cast expects a String, so any other type throws ClassCastException.
        setOrganizationName((String)value);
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
  "$Header: RespLvDftOrgVORowImpl.java 120.1 2005/06/06 18:17:29 devuser1 noship $";

  /**
   * Evaluated once at class load, recording this file's version under the package name.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.multiorg.server");
}
