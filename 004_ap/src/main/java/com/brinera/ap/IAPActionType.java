package com.brinera.ap;

/**
 * An object of this type represents an <EM>Action Type</EM>, which is a
 * non-property-based operation available on HSS Objects.  HSS Objects respond
 * to action requests like the class methods of the objects.
 * <p>
 * The <EM>Action Type</EM> describes the action, including the parameters and
 * results for this action.  Parameters can pass objects named in a dimension
 * or scalar values so that actions just the right amount of information for
 * execution.
 * 
 */
public interface IAPActionType {

    /**
	 * Returns the description for this action type.
	 * <p>
	 * 
	 * @return	the action's description
	 */
    public String getDescription();

    /**
	 * Returns the name of the action.
	 * <p>
	 * 
	 * @return	the action's name
	 */
    public String getName();

    /**
	 * Returns the number of parameters associated with this action type.
	 * <p>
	 * 
	 * @return	the action's number of parameters
	 */
    public int getParameterCount();

    /**
	 * Returns the name of the parameter found at the given index.
	 * <p>
	 * 
	 * @param	index	the index position for the parameter whose name you
	 *				want to return
	 */
    public String getParameterName(int index);


    /**
	 * Returns the parameter type instance found at the given index.
	 * <p>
	 * 
	 * @param	index	the index position for the parameter whose name you
	 *				want to return
	 */
    public IAPParameterType getParameterType(int index);

    /**
	 * Returns the parameter type instance found with the given name.
	 * <p>
	 * 
	 * @param	paramName	the name for the parameter type that you
	 *				want to return
	 */
    public IAPParameterType getParameterType(String paramName);


    /**
	 * Return the result type typically defined in the action type definition (that is,
	 * in an Analytic Services .RUL file).  This result type corresponds to the option
	 * that you select from the Rules file User Interface for a specific action, such as
	 * "Return Value", executing AddMember.
	 * <p>
	 * 
	 * @returns	the IAPParameterType corresponding to the result type typically
	 *		defined in the rules file
	 */
    public IAPParameterType getResultType();

    /**
	 * Creates an instance of this action type so that you can execute the action.
	 * <p>
	 * 
	 * @return	An action instance that you can use to execute this operation.
	 */
    public IAPActionInstance createActionInstance();
}
