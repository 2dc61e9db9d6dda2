package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row with the single attribute TableUsed. The framework reads it by position, so TABLEUSED must
 * stay 0 to match the view definition.
 */
public class IsOpenInterfaceTableExistVORowImpl extends OAViewRowImpl {
  public static final String RCS_ID = "$Header: IsOpenInterfaceTableExistVORowImpl.java 120.0 2005/05/07 08:42:53 buildusr noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
  protected static final int TABLEUSED = 0;
  /**This is the default constructor (do not remove)
   */
  public IsOpenInterfaceTableExistVORowImpl() {
  }


  /**Gets the attribute value for TableUsed using the alias name TableUsed
   */
  public String getTableUsed() {
    return (String)getAttributeInternal(TABLEUSED);
  }

  /**Sets <code>value</code> as accessor method for setting the attribute value for TableUsed using the alias name TableUsed
   */
  public void setTableUsed(String value) {
    setAttributeInternal(TABLEUSED, value);
  }

  /**@param index, the index identifier for the attribute. One of the constants in this class
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception {
    // Reads of TableUsed by index or name come through getTableUsed; every other index is left to
    // the superclass.
    switch (index) {
    case TABLEUSED:
        return getTableUsed();
    default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**@param index, the index identifier for the attribute. One of the constants in this class
   */
  protected void setAttrInvokeAccessor(int index, 
                                       Object value, 
                                       AttributeDefImpl attrDef) throws Exception {
    // The value must be a String or null, otherwise the cast throws ClassCastException.
    switch (index) {
    case TABLEUSED:
        setTableUsed((String)value);
        return;
    default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }
}
