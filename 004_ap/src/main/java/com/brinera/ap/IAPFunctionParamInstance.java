package com.brinera.ap;

/**
 * 
 * The parameter values to be sent in with a function instance are defined
 * in this class. Basically this class locates a function instance's values
 * definition items and stores the associated values for these items. Depending
 * on which method you call (either {@link #setValue(String)} or {@link #setValue(Object)},
 * The parameter value that is set is either an HSS Object or a string value.
 * String values cover all scalar values.  Set the value to null to indicate that
 * you want to use the default value for the function on the HSS Server.
 * <p>
 * 
 */
public interface IAPFunctionParamInstance {

    /**
	 * Returns the function instance object associated to this parameter
	 * value and its values.
	 * <p>
	 */
    public IAPFunctionInstance getFunctionInstance();

    /**
	 * Sets the parameter value for a <EM>scalar type</EM> to be passed into a
	 * function.  This method handles <EM>scalar types</EM> only.
	 * <p>
	 * 
	 * @param	str	the scalar type of the parameter value that is desired
	 */
    public void setValue(String str);

    /**
	 * Sets the parameter value for an <EM>HSS Object type</EM> to be passed in to
	 * a function.  This method handles HSS Object types only.
	 * <p>
	 * 
	 * @param	obj	the HSS Object type of the parameter value that is desired
	 */

    public void setValue(Object obj);

    /**
	 * Retrieves the parameter value that corresponds to the {@link #setValue(String)}
	 * method call on a <EM>scalar type</EM> that is passing in to a function.
	 * <p>
	 * 
	 * @return		a string values representing the parameter instance value
	 */
    public String getValue();

    /**
	 * Retrieves the parameter value that corresponds to the {@link #setValue(Object)}
	 * method call on an <EM>HSS Object type</EM> being passed into a function.  
	 * <p>
	 * 
	 * @return		a the HSS Object representing the parameter instance value
	 */

    public Object getValueAsObject();
}
