package oracle.apps.fnd.search.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row implementation class for AppsSearchAllDetailVO.
 */
public class AppsSearchAllDetailVORowImpl extends OAViewRowImpl {
    /**
     * This is the default constructor for the AppsSearchAllDetailVORowImpl
     * object.
     */
    public AppsSearchAllDetailVORowImpl() {
    }
  public final static String RCS_ID = 
    "$Header: AppsSearchAllDetailVORowImpl.java 120.0.12010000.2 2008/08/09 04:49:52 devuser1 noship $";
  /**
   * Evaluated once when the class is initialized, recording RCS_ID with VersionInfo.
   */
  public final static boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "%packagename%");
  /**
   * Attribute indexes.
   */
  public static final int NAME = 0;
  /**
   * These indexes must keep the same order as the attributes of AppsSearchAllDetailVO, because
   * every getter, setter and switch below reaches an attribute only by its number.
   */
  public static final int DISPLAYNAME = 1;
  public static final int SUBMENUCODE = 2;
  /**
   * MENUID holds an oracle.jbo.domain.Number, not a java.lang.Number, and is the only numeric
   * attribute.
   */
  public static final int MENUID = 3;
  public static final int TYPE = 4;

  public String getName() {
      return (String)getAttributeInternal(NAME);
  }

  public void setName(String value) {
      setAttributeInternal(NAME, value);
  }

  public String getDisplayName() {
      return (String)getAttributeInternal(DISPLAYNAME);
  }

  public void setDisplayName(String value) {
      setAttributeInternal(DISPLAYNAME, value);
  }

  public String getSubMenuCode() {
      return (String)getAttributeInternal(SUBMENUCODE);
  }

  public void setSubMenuCode(String value) {
      setAttributeInternal(SUBMENUCODE, value);
  }

  public Number getMenuid() {
      return (Number)getAttributeInternal(MENUID);
  }

  public void setMenuid(Number value) {
      setAttributeInternal(MENUID, value);
  }

  public String getType() {
      return (String)getAttributeInternal(TYPE);
  }

  public void setType(String value) {
      setAttributeInternal(TYPE, value);
  }

  /**
   * Reads an attribute through its accessor.
   * @param index the index identifying the attribute
   * @param attrDef the AttributeDefImpl of the attribute identified by {@code index}
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
      // Each listed index goes through its typed getter; any other index falls through to the
      // framework.
      switch (index) {
      case NAME: return getName();
      case DISPLAYNAME: return getDisplayName();
      case SUBMENUCODE: return getSubMenuCode();
      case MENUID: return getMenuid();
      case TYPE: return getType();
      default: return super.getAttrInvokeAccessor(index, attrDef);
      }
  }

  /**
   * Writes an attribute through its accessor.
   * @param index the index identifying the attribute
   * @param attrDef the AttributeDefImpl of the attribute identified by {@code index}
   * @param value the value to assign to the attribute
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
      // The casts need a value of the attribute's own type; a value of another type throws
      // ClassCastException, while null passes through.
      switch (index) {
      case NAME: setName((String)value); return;
      case DISPLAYNAME: setDisplayName((String)value); return;
      case SUBMENUCODE: setSubMenuCode((String)value); return;
      case MENUID: setMenuid((Number)value); return;
      case TYPE: setType((String)value); return;
      default: super.setAttrInvokeAccessor(index, value, attrDef); return;
      }
  }
    /**
     * Empty sample method.
     */
    public void sampleAppsSearchAllDetailVORowImplExportable() {
    }

    /**
     * Empty sample method taking a String parameter.
     */
    public void sampleAppsSearchAllDetailVORowImplExportable2(String testParam1) {
    }
}
