package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

// ---    File: ViewVORowImpl.java
// ---    Version = 120.1
public class ViewVORowImpl extends OAViewRowImpl
{
  /**
   * Registered with VersionInfo under this package when the class is initialised; RCS_ID_RECORDED
   * keeps the result.
   */
  public static final String RCS_ID = "$Header: ViewVORowImpl.java 120.1 2005/10/31 01:00 buser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");

  /**
   * Attribute indexes used by the accessors. DO NOT MODIFY.
   */
  protected static final int READ_ONLY = 0;
  /**
   * These indexes continue from READ_ONLY at 0 and must follow the attribute order of the view
   * definition. Both accessor switches below dispatch on them.
   */
  protected static final int VIEW_PG = 1;
  protected static final int VIEW_VALUE_LOV = 2;
  protected static final int VIEW_VALUE = 3;
  protected static final int LEVEL_VAL_VIEW = 4;
  protected static final int LEVEL_VAL_UPD = 5;

  /**This is the default constructor (do not remove)
   */
  public ViewVORowImpl()
  {
  }
    /**
     * Gets the attribute value.
     */
  public Boolean getREAD_ONLY() {
    return (Boolean)getAttributeInternal(READ_ONLY);
  }
  /**
   * Sets <code>value</code> as attribute value.
   */
  public void setREAD_ONLY(Boolean value) {
    setAttributeInternal(READ_ONLY, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
    // Indexes without a case go to the superclass, so a new attribute needs a constant, a case
    // here and a case in setAttrInvokeAccessor.
    switch (index) {
      case READ_ONLY:
        return getREAD_ONLY();
      case VIEW_PG:
        return getVIEW_PG();
      case VIEW_VALUE_LOV:
        return getVIEW_VALUE_LOV();
      case VIEW_VALUE:
        return getVIEW_VALUE();
      case LEVEL_VAL_VIEW:
        return getLEVEL_VAL_VIEW();
      case LEVEL_VAL_UPD:
        return getLEVEL_VAL_UPD();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
    // Every attribute of this row is a Boolean, so a value of any other type fails the cast with
    // ClassCastException.
    switch (index) {
      case READ_ONLY:
        setREAD_ONLY((Boolean)value);
        return;
      case VIEW_PG:
        setVIEW_PG((Boolean)value);
        return;
      case VIEW_VALUE_LOV:
        setVIEW_VALUE_LOV((Boolean)value);
        return;
      case VIEW_VALUE:
        setVIEW_VALUE((Boolean)value);
        return;
      case LEVEL_VAL_VIEW:
        setLEVEL_VAL_VIEW((Boolean)value);
        return;
      case LEVEL_VAL_UPD:
        setLEVEL_VAL_UPD((Boolean)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

    /**
     * Gets the attribute value.
     */
  public Boolean getVIEW_PG() {
    return (Boolean)getAttributeInternal(VIEW_PG);
  }
  /**
   * Sets <code>value</code> as attribute value.
   */
  public void setVIEW_PG(Boolean value) {
    setAttributeInternal(VIEW_PG, value);
  }


    /**
     * Gets the attribute value.
     */
  public Boolean getVIEW_VALUE_LOV() {
    return (Boolean)getAttributeInternal(VIEW_VALUE_LOV);
  }
  /**
   * Sets <code>value</code> as attribute value.
   */
  public void setVIEW_VALUE_LOV(Boolean value) {
    setAttributeInternal(VIEW_VALUE_LOV, value);
  }


    /**
     * Gets the attribute value.
     */
  public Boolean getVIEW_VALUE() {
    return (Boolean)getAttributeInternal(VIEW_VALUE);
  }
  /**
   * Sets <code>value</code> as attribute value.
   */
  public void setVIEW_VALUE(Boolean value) {
    setAttributeInternal(VIEW_VALUE, value);
  }


    /**
     * Gets the attribute value.
     */
  public Boolean getLEVEL_VAL_VIEW() {
    return (Boolean)getAttributeInternal(LEVEL_VAL_VIEW);
  }
  /**
   * Sets <code>value</code> as attribute value.
   */
  public void setLEVEL_VAL_VIEW(Boolean value) {
    setAttributeInternal(LEVEL_VAL_VIEW, value);
  }


    /**
     * Gets the attribute value.
     */
  public Boolean getLEVEL_VAL_UPD() {
    return (Boolean)getAttributeInternal(LEVEL_VAL_UPD);
  }
  /**
   * Sets <code>value</code> as attribute value.
   */
  public void setLEVEL_VAL_UPD(Boolean value) {
    setAttributeInternal(LEVEL_VAL_UPD, value);
  }


}
