package com.brinera.ap.ees.query;

/**
    Used to pass parameters to an object.
*/

public interface IEESHssWithParameters 
{
	/**
	    Used to get pass parameters to an object. 
	    The information about the parameter index is stored in the concrete classes. 		
			@hsscomment 
		@param 	rstParameter the parameter, as string.
		@param 	rstNodeName the name of the node our parameter came from.
		
	*/
	public boolean addParameter(String rstParameter, String rstNodeName);
}
