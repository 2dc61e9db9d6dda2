package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndFormFunctionsVLEOImpl;
import oracle.apps.fnd.rep.schema.server.FndIrepFunctionFlavorsEOImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row for method access. FunctionId and OverloadSeq are oracle.jbo.domain.Number; IrepLifecycle
 * and IrepScope are String.
 */
public class MethodAccessVORowImpl extends OAViewRowImpl {
  /**
   * Indexes 0 to 3 must follow the attribute order of the view definition. Declaring them before
   * the version fields has no effect on lookup.
   */
  protected static final int FUNCTIONID = 0;
  protected static final int OVERLOADSEQ = 1;
  protected static final int IREPLIFECYCLE = 2;
  protected static final int IREPSCOPE = 3;
  public static final String RCS_ID = "$Header: MethodAccessVORowImpl.java 120.0 2005/05/07 08:43:18 buildusr noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");
  /**This is the default constructor (do not remove)
   */
  public MethodAccessVORowImpl() {
  }


  /**Gets the entity object FndFormFunctionsVLEO of this row.
   */
  public FndFormFunctionsVLEOImpl getFndFormFunctionsVLEO() {
    return (FndFormFunctionsVLEOImpl)getEntity(0);
  }

  /**@param index, the index identifier for the attribute. One of the constants in this class
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception {
    // Generic reads by index or name come through here, and any index outside 0 to 3 goes to the
    // superclass.
    switch (index) {
    case FUNCTIONID:
        return getFunctionId();
    case OVERLOADSEQ:
        return getOverloadSeq();
    case IREPLIFECYCLE:
        return getIrepLifecycle();
    case IREPSCOPE:
        return getIrepScope();
    default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**@param index, the index identifier for the attribute. One of the constants in this class
   */
  protected void setAttrInvokeAccessor(int index, 
                                       Object value, 
                                       AttributeDefImpl attrDef) throws Exception {
    // FunctionId and OverloadSeq need oracle.jbo.domain.Number values and the others need String
    // values, or null. Any other type throws ClassCastException.
    switch (index) {
    case FUNCTIONID:
        setFunctionId((oracle.jbo.domain.Number)value);
        return;
    case OVERLOADSEQ:
        setOverloadSeq((oracle.jbo.domain.Number)value);
        return;
    case IREPLIFECYCLE:
        setIrepLifecycle((String)value);
        return;
    case IREPSCOPE:
        setIrepScope((String)value);
        return;
    default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**Gets the entity object FndIrepFunctionFlavorsEO of this row.
   */
  public FndIrepFunctionFlavorsEOImpl getFndIrepFunctionFlavorsEO() {
    return (FndIrepFunctionFlavorsEOImpl)getEntity(1);
  }

  /**Gets the attribute value for FunctionId using the alias name FunctionId
   */
  public oracle.jbo.domain.Number getFunctionId() {
    return (oracle.jbo.domain.Number)getAttributeInternal(FUNCTIONID);
  }

  /**Sets the attribute value of FunctionId using the alias name FunctionId
   */
  public void setFunctionId(oracle.jbo.domain.Number value) {
    setAttributeInternal(FUNCTIONID, value);
  }

  /**Gets the attribute value for OverloadSeq using the alias name OverloadSeq
   */
  public oracle.jbo.domain.Number getOverloadSeq() {
    return (oracle.jbo.domain.Number)getAttributeInternal(OVERLOADSEQ);
  }

  /**Sets <code>value</code> as accessor method for setting the attribute value for OverloadSeq using the alias name OverloadSeq
   */
  public void setOverloadSeq(oracle.jbo.domain.Number value) {
    setAttributeInternal(OVERLOADSEQ, value);
  }

  /**Gets the attribute value for IrepLifecycle using the alias name IrepLifecycle
   */
  public String getIrepLifecycle() {
    return (String)getAttributeInternal(IREPLIFECYCLE);
  }

  /**Sets <code>value</code> as accessor method for setting the attribute value for IrepLifecycle using the alias name IrepLifecycle
   */
  public void setIrepLifecycle(String value) {
    setAttributeInternal(IREPLIFECYCLE, value);
  }

  /**Gets the attribute value for IrepScope using the alias name IrepScope
   */
  public String getIrepScope() {
    return (String)getAttributeInternal(IREPSCOPE);
  }

  /**Sets <code>value</code> as accessor method for setting the attribute value for IrepScope using the alias name IrepScope
   */
  public void setIrepScope(String value) {
    setAttributeInternal(IREPSCOPE, value);
  }
}
