package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.profile.server.FndProfileCatOptionsEOImpl;
import oracle.apps.fnd.schema.profile.server.FndProfileCategoryEOImpl;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------------------------
// ---    File: FndProfileCategoryVORowImpl
// ---------------------------------------------------------------------------------------
public class FndProfileCategoryVORowImpl extends OAViewRowImpl {

	 public static final String RCS_ID="$Header: FndProfileCategoryVORowImpl.java 120.2 2005/11/03 14:46 devone noship $";

	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");

  /**
   * Attribute index 0 must match the position of CategoryName in the view object definition; both
   * accessor switches below depend on it.
   */
  protected static final int CATEGORYNAME = 0;

  /**
   *
   * This is the default constructor (do not remove).
   */
  public FndProfileCategoryVORowImpl() {
  }

  /**
   *
   * Gets fndProfileCategoryEO entity object.
   */
  public FndProfileCategoryEOImpl getFndProfileCategoryEO() {
    // Entity usage 0 is the first entity the view row is based on.
    return (FndProfileCategoryEOImpl)getEntity(0);
  }

  /**
   *
   * Gets the attribute value of CATEGORY_NAME, using the alias name CategoryName.
   */
  public String getCategoryName() {
    return (String)getAttributeInternal(CATEGORYNAME);
  }

  /**
   *
   * Sets <code>value</code> as the attribute value for CATEGORY_NAME.
   */
  public void setCategoryName(String value) {
    setAttributeInternal(CATEGORYNAME, value);
  }


   /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
    // Only CATEGORYNAME is handled here; every other index falls through to the superclass.
    switch (index) {
      case CATEGORYNAME:
        return getCategoryName();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
    // Mirrors the getter switch, so a value set through the generic path still goes through
    // setCategoryName.
    switch (index) {
      case CATEGORYNAME:
        setCategoryName((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  public FndProfileCatOptionsEOImpl getFndProfileCatOptionsEO() {
    return (FndProfileCatOptionsEOImpl)getEntity(0);
  }



}
