package oracle.apps.fnd.search.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row implementation class for AppsSearchObjectVO.
 */
public class AppsSearchObjectVORowImpl extends OAViewRowImpl {
    /**
     * This is the default constructor for the AppsSearchObjectVORowImpl
     * object.
     */
    public AppsSearchObjectVORowImpl() {
    }
  public final static String RCS_ID = 
    "$Header: AppsSearchObjectVORowImpl.java 120.1.12010000.2 2008/08/07 18:39:10 devuser1 ship $";
  public final static boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "%packagename%");
  /**
   * Attribute indexes.
   */
  public static final int NAME = 0;
  public static final int DISPLAYNAME = 1;
  /**
   * FUNCTIONNAME is computed from NAME by getFunctionName rather than read from storage.
   */
  public static final int FUNCTIONNAME = 2;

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

  /**
   * Reads an attribute through its accessor.
   * @param index the index identifying the attribute
   * @param attrDef the AttributeDefImpl of the attribute identified by {@code index}
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
      switch (index) {
      case NAME: return getName();
      case DISPLAYNAME: return getDisplayName();
      // Uses the computed getter, so framework reads of index 2 also get the value derived from
      // the name.
      case FUNCTIONNAME: return getFunctionName();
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
      switch (index) {
      case NAME: setName((String)value); return;
      case DISPLAYNAME: setDisplayName((String)value); return;
      case FUNCTIONNAME: setFunctionName((String)value); return;
      default: super.setAttrInvokeAccessor(index, value, attrDef); return;
      }
  }

    /**
     * Derives the function name from the last dot-separated part of the
     * name, in upper case.
     */
    public String getFunctionName() {
        // Needs a non-null name. For example, "a.b.myFunc" gives "MYFUNC", a name with no dot is
        // upper-cased whole, and "a." gives an empty string.
        String objName = getName();
        int index = objName.lastIndexOf(".");
        if (index != -1)
            objName = objName.substring(index + 1);

        return objName.toUpperCase();
    }

    /**
     * Stores the value, but getFunctionName never reads it back; it always recomputes from the
     * name.
     */
    public void setFunctionName(String value) {
        setAttributeInternal(FUNCTIONNAME, value);
    }
}
