package com.brinera.ap;

/***
 * This interface defines the methods needed to work with function-level objects.
 */

public interface IAPFunction {

    /**
	 * Indicates whether performing this function results in a single object
	 * of the data type returned when you reference this function.  Returns
	 * true if it evaluates to a single object; returns false
	 * if it does not.
	 * <p>
	 * 
	 * @return		true or false
	 */
    public boolean getEvaluatesToSingleObject();


    /**
	 * Returns the function's description.
	 * <p>
	 * 
	 * @return		function description
	 */
    public String getFunctionDescription();

    /**
	 * Returns the function's ID
	 * <p>
	 * 
	 * @return		function ID
	 */
    public int getFunctionID();

    /**
	 * Returns the function's name.
	 * <p>
	 * 
	 * @return		function name string
	 */
    public String getFunctionName();


    /**
	 * This method is for internal use only.<p>
	 * 
	 * @iapi.topic "services"
	 *
	 * The IAPFunction::getFunctionScriptTag() method returns a string
	 * representing the script tag associated with this function.  The string
	 * is derived automatically, based on the function name.
	 **/
    public String getFunctionScriptTag()
            throws APException;


    /**
	 * Call this method to get an iterator to the collection of parameter
	 * definitions for this function.  The type is IAPFunctionParameter.
	 * <p>
	 * 
	 * @return		iterator for the functions parameter collection
	 */
    public IAPIterator getParameters()
            throws APException;

    /**
	 * Returns a function instance object that represents this function so that
	 * you can execute the function to get its values.  This object points to 
	 * everything you need to execute a function and is closely related to this
	 * object, meaning that if this function object is invalid, the instance 
	 * returned from this object is invalid.
	 *<p>
	 * 
	 * @return		the new function instance object
	 */
    public IAPFunctionInstance createFunctionInstance()
            throws APException;
}
