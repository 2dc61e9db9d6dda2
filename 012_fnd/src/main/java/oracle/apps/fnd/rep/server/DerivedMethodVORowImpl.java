package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndFormFunctionsVLEOImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of a view over FndFormFunctionsVLEO with seven attributes indexed 0 to 6.
 */
public class DerivedMethodVORowImpl extends OAViewRowImpl {

	/**
	 * Positions used by getAttributeInternal and both accessor switches. If they drift from the
	 * view's attribute order, each accessor reads a neighbouring value.
	 */
	protected final static int FUNCTIONID = 0;
	protected final static int FUNCTIONNAME = 1;
	protected final static int USERFUNCTIONNAME = 2;
	protected final static int IREPASSOCFUNCTIONNAME = 3;

	protected final static int IREPCLASSID = 4;
	protected final static int IREPMETHODNAME = 5;
	protected final static int LINKTEXT = 6;
	public static final String RCS_ID = "$Header: DerivedMethodVORowImpl.java 120.0 2005/05/07 08:38:01 buildacct noship $";
	/**
	 * Evaluated once at class load, registering the header string with VersionInfo for this
	 * package.
	 */
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
			"oracle.apps.fnd.rep.server");

	/**
	 * This is the default constructor (do not remove)
	 */
	public DerivedMethodVORowImpl() {
	}

	/**
	 * Gets FndFormFunctionsVLEO entity object.
	 */
	public FndFormFunctionsVLEOImpl getFndFormFunctionsVLEO() {
		// FUNCTIONID is 0, so this returns the first entity usage of the row. Changing the
		// constant also changes which entity comes back.
		return (FndFormFunctionsVLEOImpl) getEntity(FUNCTIONID);
	}

	/**
	 * Gets the attribute value for FunctionId using the alias name FunctionId
	 */
	public oracle.jbo.domain.Number getFunctionId() {
		return (oracle.jbo.domain.Number) getAttributeInternal(FUNCTIONID);
	}

	/**
	 * Sets <code>value</code> as attribute value for FunctionId using the alias name FunctionId
	 */
	public void setFunctionId(oracle.jbo.domain.Number value) {
		setAttributeInternal(FUNCTIONID, value);
	}

	/**
	 * Gets the attribute value for FunctionName using the alias name FunctionName
	 */
	public String getFunctionName() {
		return (String) getAttributeInternal(FUNCTIONNAME);
	}

	/**
	 * Sets <code>value</code> as attribute value for FunctionName using the alias name FunctionName
	 */
	public void setFunctionName(String value) {
		setAttributeInternal(FUNCTIONNAME, value);
	}

	/**
	 * Gets the attribute value for UserFunctionName using the alias name UserFunctionName
	 */
	public String getUserFunctionName() {
		return (String) getAttributeInternal(USERFUNCTIONNAME);
	}

	/**
	 * Sets <code>value</code> as attribute value for UserFunctionName using the alias name
	 * UserFunctionName
	 */
	public void setUserFunctionName(String value) {
		setAttributeInternal(USERFUNCTIONNAME, value);
	}

	/**
	 * Gets the attribute value for IrepClassId using the alias name IrepClassId
	 */
	public oracle.jbo.domain.Number getIrepClassId() {
		return (oracle.jbo.domain.Number) getAttributeInternal(IREPCLASSID);
	}

	/**
	 * Sets <code>value</code> as attribute value for IrepClassId using the alias name IrepClassId
	 */
	public void setIrepClassId(oracle.jbo.domain.Number value) {
		setAttributeInternal(IREPCLASSID, value);
	}

	/**
	 * getAttrInvokeAccessor: generated method. Do not modify.
	 */
	protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
		// Dispatch on attribute index. Indexes outside 0 to 6 are handled by the superclass.
		switch (index) {
			case LINKTEXT:
				return getLinkText();
			case IREPMETHODNAME:
				return getIrepMethodName();
			case IREPCLASSID:
				return getIrepClassId();
			case IREPASSOCFUNCTIONNAME:
				return getIrepAssocFunctionName();
			case USERFUNCTIONNAME:
				return getUserFunctionName();
			case FUNCTIONNAME:
				return getFunctionName();
			case FUNCTIONID:
				return getFunctionId();
			default:
				return super.getAttrInvokeAccessor(index, attrDef);
		}
	}

	/**
	 * setAttrInvokeAccessor: generated method. Do not modify.
	 */
	protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
			throws Exception {
		// The cases cover indexes 0 to 5. Any other index, LINKTEXT included, goes to the
		// superclass with the value unchanged. Casts throw ClassCastException on a value of
		// another type.
		switch (index) {
			case FUNCTIONID:
				setFunctionId((oracle.jbo.domain.Number) value);
				return;
			case IREPCLASSID:
				setIrepClassId((oracle.jbo.domain.Number) value);
				return;
			case IREPASSOCFUNCTIONNAME:
				setIrepAssocFunctionName((String) value);
				return;
			case FUNCTIONNAME:
				setFunctionName((String) value);
				return;
			case IREPMETHODNAME:
				setIrepMethodName((String) value);
				return;
			case USERFUNCTIONNAME:
				setUserFunctionName((String) value);
				return;
			default:
				super.setAttrInvokeAccessor(index, value, attrDef);
				return;
		}
	}

	/**
	 * Gets the attribute value for IrepMethodName using the alias name IrepMethodName
	 */
	public String getIrepMethodName() {
		return (String) getAttributeInternal(IREPMETHODNAME);
	}

	/**
	 * Sets <code>value</code> as attribute value for IrepMethodName using the alias name
	 * IrepMethodName
	 */
	public void setIrepMethodName(String value) {
		setAttributeInternal(IREPMETHODNAME, value);
	}

	/**
	 * Gets the attribute value for LinkText using the alias name LinkText
	 */
	public String getLinkText() {
		return (String) getAttributeInternal(LINKTEXT);
	}

	/**
	 * Sets <code>value</code> as attribute value for LinkText using the alias name LinkText
	 */
	public void setLinkText(String value) {
		setAttributeInternal(LINKTEXT, value);
	}

	/**
	 * Gets the attribute value for IrepAssocFunctionName using the alias name IrepAssocFunctionName
	 */
	public String getIrepAssocFunctionName() {
		return (String) getAttributeInternal(IREPASSOCFUNCTIONNAME);
	}

	/**
	 * Sets <code>value</code> as attribute value for IrepAssocFunctionName using the alias name
	 * IrepAssocFunctionName
	 */
	public void setIrepAssocFunctionName(String value) {
		setAttributeInternal(IREPASSOCFUNCTIONNAME, value);
	}
}
