package com.brinera.ap.adm;

import com.brinera.ap.IAPBase;
import com.brinera.ap.IAPFunctionParameter;

/**
 * Definition of one function parameter: its type, allowed class types and optional flag. The
 * values themselves are held by HssFunctionParamInstance.
 */
public class HssFunctionParameter
    extends HssNamedObject
    implements IAPFunctionParameter {

	public static final int IS_OPTIONAL_MASK = 0X1000;

	/**
	 * Constructs a function parameter.
	 *
	 * @param parent Parent object of the function parameter.
	 * @param name Name of this objects
	 * @param key Unique identifier of object in a cube.
	 * @param description Description of this object
	 * @param type type of this parameter
	 * @param classType valid classes for this parameter
	 * @param optional true if this parameter is optional
	 */
	public HssFunctionParameter(IAPBase parent,
	                            String name,
	                            String key,
	                            String description,
	                            int type,
	                            int classType,
	                            boolean optional)
	{
		// Built without a session, which is taken from the parent afterwards. A parameter without
		// a parent therefore stays sessionless, and a given parent must be an HssObject.
		super((HssConnSessionWrapper)null, parent, name, key);

		super.setDescription(description);
		m_type = type;
		m_classType = classType;
		m_isOptional = optional;

		if (parent != null)
		{
			setSession(((HssObject)parent).getSession());
		}
	}


	/**
	 * REQUIRED.
	 * Valid Classes for this parameter
	 *
	 * @return ClassType
	 */
	public int getClassType() {
		return m_classType;
	}


	/**
	 * REQUIRED.
	 * Returns true if this parameter is optional.
	 *
	 * @return true if this parameter is optional.
	 */
	public boolean isOptional() {
		return m_isOptional;
	}


	/**
	 * REQUIRED.
	 * Returns the description of this function parameter.
	 *
	 * @return description of this function parameter.
	 */
	public String getParameterDescription() {
		return getDescription();
	}


	/**
	 * REQUIRED.
	 * Returns the name of this function parameter.
	 *
	 * @return the name of this function parameter.
	 */
	public String getParameterName() {
		return getName();
	}

	/**
	 * REQUIRED.
	 * sets the type.
	 */
	public void setType(int type) {
		m_type = type ;
	}

	/**
	 * REQUIRED.
	 * Returns the type of this function parameter.
	 */
	public int getType() {
		// HssFunctionInstance double-quotes the values of type-3 parameters in grammar-0
		// expressions.
		return m_type;
	}

	private int m_type;
	private int m_classType;
	private boolean m_isOptional;


}
