package oracle.apps.fnd.search.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class SESResultUIParamsVORowImpl extends OAViewRowImpl 
{

  public static final int SEARCHGROUPNAME = 0;
  public static final int SEARCHTEXT = 1;
  public static final String RCS_ID = "$Header: SESResultUIParamsVORowImpl.java 120.0.12010000.1 2010/03/18 15:01:19 devuser1 noship $";
  
  /**
   * This is the default constructor (do not remove)
   */
  public SESResultUIParamsVORowImpl() {
  }


  /**
   * Gets SESResultUIParamsVO searchGroupName using the alias name SearchGroupName
   */
  public String getSearchGroupName() {
    return (String) getAttributeInternal(SEARCHGROUPNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for searchGroupName using the alias name SearchGroupName
   */
  public void setSearchGroupName(String value) {
    setAttributeInternal(SEARCHGROUPNAME, value);
  }

  /**
   * Gets SESResultUIParamsVO searchText using the alias name SearchText
   */
  public String getSearchText() {
    return (String) getAttributeInternal(SEARCHTEXT);
  }

  /**
   * Sets <code>value</code> as the attribute value for searchText using the alias name SearchText
   */
  public void setSearchText(String value) {
    setAttributeInternal(SEARCHTEXT, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
  */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)throws Exception {

    switch (index) {
    case SEARCHGROUPNAME: return getSearchGroupName();
    case SEARCHTEXT: return getSearchText();
    default: return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvoke: generated method. Do not modify.
  */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)throws Exception {

    switch (index) {
    case SEARCHGROUPNAME: setSearchGroupName((String)value); return;
    case SEARCHTEXT: setSearchText((String)value); return;
    default: super.setAttrInvokeAccessor(index, value, attrDef); return;
    }
  }
}
