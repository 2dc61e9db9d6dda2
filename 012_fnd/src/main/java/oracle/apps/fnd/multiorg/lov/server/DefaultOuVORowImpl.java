/*
 * Gives typed access to the four columns of one row of the default operating unit view object:
 * organization id, organization name, a BG name and a ledger name. Each getter and setter reads or
 * writes the row's storage by a fixed position. The two InvokeAccessor overrides map those same
 * positions back to the typed methods, so the framework's index-based access goes through them.
 */
package oracle.apps.fnd.multiorg.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row Impl Java File for the default operating unit view object
 */
public class DefaultOuVORowImpl extends OAViewRowImpl 
{

  public static final String RCS_ID = "$Header: DefaultOuVORowImpl.java 120.1 2005/06/03 21:37:01 kdoe noship $";
  /**
   * Evaluated once at class initialization, registering the header string under the given package
   * label with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lov.server");


  /**
   * Attribute indexes used by the accessors.
   */
  protected static final int ORGANIZATIONID = 0;
  protected static final int ORGANIZATIONNAME = 1;
  protected static final int BGNAME = 2;
  /**
   * Evaluates to 3, the position after BGNAME. getAttributeInternal and setAttributeInternal
   * address columns by these positions, so each constant must equal the position of its matching
   * attribute.
   */
  protected static final int LEDGERNAME = 2+1;

  /**
   * This is the default constructor
   */
  public DefaultOuVORowImpl() {
  }
  


    public Number getOrganizationId() {
        // The cast is to oracle.jbo.domain.Number, the framework's numeric type, not
        // java.lang.Number.
        return (Number)getAttributeInternal(ORGANIZATIONID);
    }


    public void setOrganizationId(Number value) {
        setAttributeInternal(ORGANIZATIONID, value);
    }


    public String getOrganizationName() {
        return (String)getAttributeInternal(ORGANIZATIONNAME);
    }


    public void setOrganizationName(String value) {
        setAttributeInternal(ORGANIZATIONNAME, value);
    }


    public String getLedgerName() {
        return (String)getAttributeInternal(LEDGERNAME);
    }


    public void setLedgerName(String value) {
        setAttributeInternal(LEDGERNAME, value);
    }
    
    /**
     * getAttrInvokeAccessor: returns the attribute at the given index through its getter.
     */
    protected Object getAttrInvokeAccessor(int index, 
                                           AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case ORGANIZATIONID:
            return getOrganizationId();
        case ORGANIZATIONNAME:
            return getOrganizationName();
        case BGNAME:
            return getBGName();
        case LEDGERNAME:
            return getLedgerName();
      // Indexes other than 0 to 3 are passed to the superclass so any attributes it handles still
      // resolve.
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
        case ORGANIZATIONID:
            setOrganizationId((Number)value);
            return;
        case ORGANIZATIONNAME:
            setOrganizationName((String)value);
            return;
        case BGNAME:
            // A value that is not a String fails the cast with ClassCastException before anything
            // is stored, while null passes the cast.
            setBGName((String)value);
            return;
        case LEDGERNAME:
            setLedgerName((String)value);
            return;            
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }



    public String getBGName() {
        return (String)getAttributeInternal(BGNAME);
    }


    public void setBGName(String value) {
        setAttributeInternal(BGNAME, value);
    }
}
