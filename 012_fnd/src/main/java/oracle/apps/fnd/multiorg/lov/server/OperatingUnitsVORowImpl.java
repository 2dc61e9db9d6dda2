/*
 * Gives typed access to the three columns of one row of the operating units view object: org id,
 * operating unit and a short code. Getters and setters go through the row's storage by fixed
 * position. The InvokeAccessor overrides route the framework's index-based reads and writes for
 * positions 0 to 2 to those typed methods and pass any other index to the superclass.
 */
package oracle.apps.fnd.multiorg.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row Impl Java File For "OperatingUnitsVO"
 */
public class OperatingUnitsVORowImpl extends OAViewRowImpl 
{
  /**
   * Attribute indexes used by the accessors.
   */
  protected static final int ORGID = 0;
  protected static final int OPERATINGUNIT = 1;
  /**
   * Positions run 0, 1, 2, and both the accessors and the switch statements rely on them. Adding a
   * column means a new constant, a getter and setter, and a case in both switches.
   */
  protected static final int OUSHORTCODE = 2;

  /**
   * This is the default constructor
   */
  public OperatingUnitsVORowImpl() {
  }
  
  public static final String RCS_ID = "$Header: OperatingUnitsVORowImpl.java 120.1 2005/12/27 01:42:12 mlee noship $";
    /**
     * Runs once at class initialization, passing the header string and the literal label shown to
     * VersionInfo.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


    public Number getOrgId() {
        return (Number)getAttributeInternal(ORGID);
    }


    public void setOrgId(Number value) {
        setAttributeInternal(ORGID, value);
    }


    public String getOperatingUnit() {
        return (String)getAttributeInternal(OPERATINGUNIT);
    }


    public void setOperatingUnit(String value) {
        setAttributeInternal(OPERATINGUNIT, value);
    }


    

    /**
     * getAttrInvokeAccessor: returns the attribute at the given index through its getter.
     */
    protected Object getAttrInvokeAccessor(int index, 
                                           AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case ORGID:
            return getOrgId();
        case OPERATINGUNIT:
            return getOperatingUnit();
        case OUSHORTCODE:
            return getOuShortCode();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: sets the attribute at the given index through its setter.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case ORGID:
            // The cast to oracle.jbo.domain.Number throws ClassCastException for other types, so
            // callers must pass the framework's Number rather than an Integer or Long.
            setOrgId((Number)value);
            return;
        case OPERATINGUNIT:
            setOperatingUnit((String)value);
            return;
        case OUSHORTCODE:
            setOuShortCode((String)value);
            return;        
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }


    public String getOuShortCode() {
        return (String)getAttributeInternal(OUSHORTCODE);
    }


    public void setOuShortCode(String value) {
        setAttributeInternal(OUSHORTCODE, value);
    }
}
