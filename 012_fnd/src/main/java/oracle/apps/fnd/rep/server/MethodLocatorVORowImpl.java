package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndFormFunctionsVLEOImpl;
import oracle.apps.fnd.rep.schema.server.FndParametersEOImpl;
import oracle.jbo.server.AttributeDefImpl;

// ***************************************************************
// File: MethodLocatorVORowImpl.java
// $Header: MethodLocatorVORowImpl.java 120.0 2005/05/07 08:43:44 appldev noship $
// $Revision: 120.0 $
//
// ***************************************************************
/**
 * View row class for view object : MethodLocatorVO
 * Joins two entities: FndFormFunctionsVLEOImpl and FndParametersEOImpl.
 */

public class MethodLocatorVORowImpl extends OAViewRowImpl 
{
  //Attribute Index of the attributes
  protected static final int FUNCTIONID = 0;
  protected static final int FUNCTIONNAME = 1;
  /**
   * FunctionId is 0, FunctionName is 1 and OverloadSeq is 2, in the view's attribute order. Both
   * switches below follow this numbering.
   */
  protected static final int OVERLOADSEQ = 2;
	
    /**
     * Header string that VersionInfo records for this class.
     */
    public static final String RCS_ID = "$Header: MethodLocatorVORowImpl.java 120.0 2005/05/07 08:43:44 appldev noship $";
    public static final boolean RCS_ID_RECORDED = 
	VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

    /**
     * This is the default constructor required to create an instance
     * of MethodLocatorVORowImpl 
     */
    public MethodLocatorVORowImpl() {
    }

         
       /**
        * Entity index 0 must be the form functions entity in the view's entity order. If that
        * order changes, this cast throws ClassCastException.
        */
       public FndFormFunctionsVLEOImpl getFndFormFunctionsVLEO() 
       {
           return (FndFormFunctionsVLEOImpl)getEntity(0);
       }

       public FndParametersEOImpl getFndParametersEO() 
       {
           // Entity index 1 must be the parameters entity. Index 1 and index 0 above must stay
           // consistent with the view's entity list.
           return (FndParametersEOImpl)getEntity(1);
       }

       /**
     * oracle.jbo.server.AttributeDefImpl corresponding to this ViewRow might
     * not have getter/setter defined.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
	switch (index) {
	// Getters for all three indexes are declared below; their place in the file has no effect on
	// dispatch.
	case FUNCTIONID: return getFunctionId();
	case FUNCTIONNAME: return getFunctionName();
	case OVERLOADSEQ: return getOverloadSeq();
	default: return super.getAttrInvokeAccessor(index, attrDef);
	}
    }

    /**
     * oracle.jbo.server.AttributeDefImpl corresponding to this ViewRow might
     * not have getter/setter defined.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
	switch (index) {
	// FunctionId and OverloadSeq take domain Number and FunctionName takes String. A value of
	// another type fails its cast before the setter runs.
	case FUNCTIONID: setFunctionId((oracle.jbo.domain.Number)value); return;
	case FUNCTIONNAME: setFunctionName((String)value); return;
	case OVERLOADSEQ: setOverloadSeq((oracle.jbo.domain.Number)value); return;
	default: super.setAttrInvokeAccessor(index, value, attrDef); return;
	}
    }

    //Accessor for the attribute: FunctionId
    public oracle.jbo.domain.Number getFunctionId() {
	return (oracle.jbo.domain.Number)getAttributeInternal(FUNCTIONID);
    }

    //Setter for the attribute: FunctionId
    public void setFunctionId(oracle.jbo.domain.Number value) {
	setAttributeInternal(FUNCTIONID, value);
    }

    //Accessor for the attribute: FunctionName
    public String getFunctionName() {
	return (String)getAttributeInternal(FUNCTIONNAME);
    }

    //Setter for the attribute: FunctionName
    public void setFunctionName(String value) {
	setAttributeInternal(FUNCTIONNAME, value);
    }

    //Accessor for the attribute: OverloadSeq
    public oracle.jbo.domain.Number getOverloadSeq() {
	// OverloadSeq is a domain Number, the same type as FunctionId, so the two can be bound
	// together as query parameters.
	return (oracle.jbo.domain.Number)getAttributeInternal(OVERLOADSEQ);
    }

    //Setter for the attribute: OverloadSeq
    public void setOverloadSeq(oracle.jbo.domain.Number value) {
	setAttributeInternal(OVERLOADSEQ, value);
    }


}
