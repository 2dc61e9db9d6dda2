package oracle.apps.fnd.search.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class DisplayAttrsVORowImpl extends OAViewRowImpl 
{


  public static final int DISPLAYNAME = 0;
  public static final String RCS_ID = "$Header: DisplayAttrsVORowImpl.java 120.0.12010000.1 2010/03/18 10:24:31 devuser1 noship $";
  public static final int NAME = 1;

  /**
   * This is the default constructor (do not remove)
   */
  public DisplayAttrsVORowImpl() {
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
  */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)throws Exception {

    switch (index) {
    case DISPLAYNAME: return getDisplayName();
    case NAME: return getName();
    default: return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvoke: generated method. Do not modify.
  */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)throws Exception {

    switch (index) {
    case DISPLAYNAME: setDisplayName((String)value); return;
    case NAME: setName((String)value); return;
    default: super.setAttrInvokeAccessor(index, value, attrDef); return;
    }
  }


  /**
   * Gets DisplayAttrsVO displayName using the alias name DisplayName
   */
  public String getDisplayName() {
    return (String) getAttributeInternal(DISPLAYNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for displayName using the alias name DisplayName
   */
  public void setDisplayName(String value) {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**
   * Gets DisplayAttrsVO name using the alias name Name
   */
  public String getName() {
    return (String) getAttributeInternal(NAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for name using the alias name Name
   */
  public void setName(String value) {
    setAttributeInternal(NAME, value);
  }
}
