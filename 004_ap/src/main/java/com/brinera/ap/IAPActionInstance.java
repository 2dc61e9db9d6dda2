package com.brinera.ap;

import java.io.OutputStream;

/**
 * Used for executing an Action on an HSS Object.
 * <p>
 * 
 */
public interface IAPActionInstance {

    /**
	 * Returns the ActionType that describes the type of action being executed
	 * in the instance.
	 * <p>
	 * 
	 * @returns	the action type that corresponds to this action instance
	 */

    public IAPActionType getActionType();

    /**
	 * Returns this action's name.
	 * <p>
	 * 
	 * @returns	the action's name
	 */

    public String getName();

    /**
	 * Return the number of parameters that this action has defined.
	 * <p>
	 * 
	 * @returns	the number of parameters
	 */

    public int getParameterCount();

    /**
	 * Returns the name of the parameter found at the given index.
	 * <p>
	 * 
	 * @param	index	the index position for the parameter whose name you
	 *				want to return
	 * @return	the parameter's name
	 */

    public String getParameterName(int index);

    /**
	 * Sets the value of the parameter found using the given parameter name.
	 * <p>
	 * 
	 * @param	parameter	the parameter whose value you wan to set
	 * @param	value	the value to be set in the parameter
	 */

    public void setParameterValue(String parameter, String value) throws APException;

    /**
     * Overload taking an OutputStream instead of a String. The parameter is still chosen by name,
     * and failures surface as APException as in the String form.
     */
    public void setParameterValue(String parameter, OutputStream value) throws APException;

    /**
	 * Returns the value of the parameter found using the given parameter name.
	 * <p>
	 * 
	 * @param	parameter	the parameter whose value you want to return
	 * @return	the parameter's value
	 */

    public String getParameterValue(String parameter) throws APException;

    /**
	 * Return the number of results this action returns.
	 * <p>
	 * 
	 * @returns	the number of results this action returns
	 */

    public int getResultCount();

    /**
	 * Return the result that is specified in the action definition.
	 * <p>
	 * 
	 * @return	the value of the action
	 */

    public String getResultValue();

    /**
	 * Returns the value of the result found at the desired index.
	 * <p>
	 * 
	 * @param	index	the index for the result value that you are retrieving
	 *
	 * @return	the value of the action
	 */

    public String getResultValue(int index);
}
