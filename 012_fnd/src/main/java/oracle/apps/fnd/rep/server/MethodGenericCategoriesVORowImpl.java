package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

// ***************************************************************
// $Header: MethodGenericCategoriesVORowImpl.java 120.0 2005/05/07 08:43:37 appldev noship $
// $Revision: 120.0 $
//
// ***************************************************************
public class MethodGenericCategoriesVORowImpl extends OAViewRowImpl 
{

  //Attribute Index of the attributes
  protected static final int CATEGORYNAME = 0;
  /**
   * CategoryName is attribute 0 and CategoryValue is attribute 1 in the view's order; both
   * switches below depend on this numbering.
   */
  protected static final int CATEGORYVALUE = 1;
	
    /**
     * Header string that VersionInfo records for this class.
     */
    public static final String RCS_ID = "$Header: MethodGenericCategoriesVORowImpl.java 120.0 2005/05/07 08:43:37 appldev noship $";
    /**
     * Evaluated once at class load; the boolean only keeps the result.
     */
    public static final boolean RCS_ID_RECORDED = 
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

    /**
     * This is the default constructor required to create an instance
     * of MethodGenericCategoriesVORowImpl 
     */
    public MethodGenericCategoriesVORowImpl() {
    }

    //Accessor for the attribute: CategoryName
    public String getCategoryName() {
	return (String)getAttributeInternal(CATEGORYNAME);
    }

    //Setter for the attribute: CategoryName
    public void setCategoryName(String value) {
	setAttributeInternal(CATEGORYNAME, value);
    }

    //Accessor for the attribute: CategoryValue
    public String getCategoryValue() {
	return (String)getAttributeInternal(CATEGORYVALUE);
    }

    //Setter for the attribute: CategoryValue
    public void setCategoryValue(String value) {
	setAttributeInternal(CATEGORYVALUE, value);
    }

    /**
     * oracle.jbo.server.AttributeDefImpl corresponding to this ViewRow might
     * not have getter/setter defined.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
	// Only indexes 0 and 1 go to the typed getters; every other index is handled by the
	// superclass.
	switch (index) {
	case CATEGORYNAME: return getCategoryName();
	case CATEGORYVALUE: return getCategoryValue();
	default: return super.getAttrInvokeAccessor(index, attrDef);
	}
    }

    /**
     * oracle.jbo.server.AttributeDefImpl corresponding to this ViewRow might
     * not have getter/setter defined.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
	switch (index) {
	// Both attributes are Strings. A value of any other type fails the cast before it is stored;
	// null is stored as is.
	case CATEGORYNAME: setCategoryName((String)value); return;
	case CATEGORYVALUE: setCategoryValue((String)value); return;
	default: super.setAttrInvokeAccessor(index, value, attrDef); return;
	}
    }
}
