package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndObjectsVLEOImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row over FndObjectsVLEO with three attributes: scope, lifecycle and object id.
 */
public class DocumentAccessVORowImpl extends OAViewRowImpl {
	public static final String RCS_ID = "$Header: DocumentAccessVORowImpl.java 120.0 2005/05/07 08:38:08 buildacct noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
			"oracle.apps.fnd.rep.server");
	/**
	 * Attribute positions 0 to 2, used by getAttributeInternal and both switches. Reordering them
	 * changes which value each accessor returns.
	 */
	protected final static int IREPSCOPE = 0;
	protected final static int IREPLIFECYCLE = 1;
	protected final static int OBJECTID = 2;

	/**
	 * This is the default constructor (do not remove)
	 */
	public DocumentAccessVORowImpl() {
	}


	/**
	 * Gets FndObjectsVLEO entity object.
	 */
	public FndObjectsVLEOImpl getFndObjectsVLEO() {
		// Entity usage index 0, the only entity this row class exposes.
		return (FndObjectsVLEOImpl) getEntity(0);
	}

	/**
	 * Gets the attribute value for IrepScope using the alias name IrepScope
	 */
	public String getIrepScope() {
		return (String) getAttributeInternal(IREPSCOPE);
	}

	/**
	 * Sets <code>value</code> as attribute value for IrepScope using the alias name IrepScope
	 */
	public void setIrepScope(String value) {
		setAttributeInternal(IREPSCOPE, value);
	}

	/**
	 * Gets the attribute value for IrepLifecycle using the alias name IrepLifecycle
	 */
	public String getIrepLifecycle() {
		return (String) getAttributeInternal(IREPLIFECYCLE);
	}

	/**
	 * Sets <code>value</code> as attribute value for IrepLifecycle using the alias name IrepLifecycle
	 */
	public void setIrepLifecycle(String value) {
		setAttributeInternal(IREPLIFECYCLE, value);
	}

	/**
	 * Gets the attribute value for ObjectId using the alias name ObjectId
	 */
	public oracle.jbo.domain.Number getObjectId() {
		return (oracle.jbo.domain.Number) getAttributeInternal(OBJECTID);
	}

	/**
	 * Sets <code>value</code> as attribute value for ObjectId using the alias name ObjectId
	 */
	public void setObjectId(oracle.jbo.domain.Number value) {
		setAttributeInternal(OBJECTID, value);
	}

	/**
	 * getAttrInvokeAccessor: generated method. Do not modify.
	 */
	protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
		// Dispatch on attribute index. Any index other than 0 to 2 goes to the superclass.
		switch (index) {
			case OBJECTID:
				return getObjectId();
			case IREPLIFECYCLE:
				return getIrepLifecycle();
			case IREPSCOPE:
				return getIrepScope();
			default:
				return super.getAttrInvokeAccessor(index, attrDef);
		}
	}

	/**
	 * setAttrInvokeAccessor: generated method. Do not modify.
	 */
	protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
			throws Exception {
		// Casts throw ClassCastException when the value has another type. A null value passes
		// through to the setter.
		switch (index) {
			case OBJECTID:
				setObjectId((oracle.jbo.domain.Number) value);
				return;
			case IREPLIFECYCLE:
				setIrepLifecycle((String) value);
				return;
			case IREPSCOPE:
				setIrepScope((String) value);
				return;
			default:
				super.setAttrInvokeAccessor(index, value, attrDef);
				return;
		}
	}
}
