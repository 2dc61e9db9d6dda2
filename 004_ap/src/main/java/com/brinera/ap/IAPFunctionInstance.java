package com.brinera.ap;

/**
 * 
 * Function Instances provide the most base class for function related objects.
 * Functions can be named in HSS Objects or scalar valued objects, but functions
 * can also be for Filters to control access to a server.
 * <p>
 */
public interface IAPFunctionInstance {

    /**
	 * Returns the parameter values for this function. Each item in
	 * this interface is the actual values for the function as opposed to
	 * the IAPFunctionParameter. The values are returned in a collection
	 * iterator. The type is IAPFunctionParamInstance.
	 * <p>
	 */
    public IAPIterator getParameterInstances()
            throws APException;
}
