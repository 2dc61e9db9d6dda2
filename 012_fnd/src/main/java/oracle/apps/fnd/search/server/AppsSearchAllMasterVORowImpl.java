package oracle.apps.fnd.search.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSet;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row implementation class for AppsSearchAllMasterVO.
 */
public class AppsSearchAllMasterVORowImpl extends OAViewRowImpl {
    /**
     * This is the default constructor for the AppsSearchAllMasterVORowImpl
     * object.
     */
    public AppsSearchAllMasterVORowImpl() {
    }
  public final static String RCS_ID = 
    "$Header: AppsSearchAllMasterVORowImpl.java 120.0.12010000.2 2008/08/09 04:51:32 devuser1 noship $";
  public final static boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "%packagename%");
  /**
   * Attribute indexes.
   */
  public static final int MENUNAME = 0;
  public static final int MENUUSERNAME = 1;
  public static final int MENUID = 2;
  /**
   * Index 3 is the AppsSearchAllVLA accessor row set, which has a getter but no setter.
   */
  public static final int APPSSEARCHALLVLA = 3;

  public String getMenuname() {
      return (String)getAttributeInternal(MENUNAME);
  }

  public void setMenuname(String value) {
      setAttributeInternal(MENUNAME, value);
  }

  public String getMenuusername() {
      return (String)getAttributeInternal(MENUUSERNAME);
  }

  public void setMenuusername(String value) {
      setAttributeInternal(MENUUSERNAME, value);
  }

  public Number getMenuid() {
      return (Number)getAttributeInternal(MENUID);
  }

  public void setMenuid(Number value) {
      setAttributeInternal(MENUID, value);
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
      case MENUNAME: return getMenuname();
      case MENUUSERNAME: return getMenuusername();
      case MENUID: return getMenuid();
      // Reads through the overridden getAttributeInternal, so this path also rebinds the
      // transaction parameters.
      case APPSSEARCHALLVLA: return getAppsSearchAllVLA();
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
      // APPSSEARCHALLVLA has no case here, so a write to index 3 goes to the framework.
      switch (index) {
      case MENUNAME: setMenuname((String)value); return;
      case MENUUSERNAME: setMenuusername((String)value); return;
      case MENUID: setMenuid((Number)value); return;
      default: super.setAttrInvokeAccessor(index, value, attrDef); return;
      }
  }
    /**
     * Empty sample method.
     */
    public void sampleAppsSearchAllMasterVORowImplExportable() {
    }

    /**
     * Empty sample method taking a String parameter.
     */
    public void sampleAppsSearchAllMasterVORowImplExportable2(String testParam1) {
    }

    /**
     * For the AppsSearchAllVLA accessor, binds the transaction's ParamA,
     * ParamB and ParamC values into the detail row set's where-clause params.
     */
    protected Object getAttributeInternal(int index) {
        // The accessor's index is looked up by name on every call rather than compared with
        // APPSSEARCHALLVLA.
        boolean isVLAccessor = 
            index == getAttributeIndexOf("AppsSearchAllVLA");
        if (isVLAccessor) {
            RowSet rset = (RowSet)super.getAttributeInternal(index);
            OADBTransactionImpl txImpl = 
                (OADBTransactionImpl)this.getApplicationModule().getTransaction();
            // Without a transaction, the row set is returned with whatever parameters it already
            // held.
            if (txImpl != null) {
                // The casts need String values; a transient value of another type throws
                // ClassCastException.
                String paramA = 
                    (String)txImpl.getTransientValue("ParamA");

                String paramB = 
                    (String)txImpl.getTransientValue("ParamB");

                String paramC = 
                    (String)txImpl.getTransientValue("ParamC");

                // Four positions are bound in the order ParamA, ParamB, ParamC, ParamA, so
                // position 3 repeats ParamA; reordering these calls moves the values to other
                // placeholders.
                rset.setWhereClauseParam(0, paramA);

                rset.setWhereClauseParam(1, paramB);

                rset.setWhereClauseParam(2, paramC);

                rset.setWhereClauseParam(3, paramA);
            }

            return rset;
        } else
            return super.getAttributeInternal(index);
    }

    /**
     * Returns the rows of the AppsSearchAllVLA accessor.
     */
    public RowIterator getAppsSearchAllVLA() {
        // Goes through the override above, so each call rebinds the parameters before the rows are
        // returned.
        return (RowIterator)getAttributeInternal(APPSSEARCHALLVLA);
    }
}
