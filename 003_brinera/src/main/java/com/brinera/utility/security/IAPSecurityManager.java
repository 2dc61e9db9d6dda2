package com.brinera.utility.security;

import com.brinera.utility.UtilityException;

import java.io.PrintWriter;
import java.security.Principal;

/**
 * Security manager interface for Hyperion Alert Basic.
 */

public interface IAPSecurityManager {
	
	/**
	 *  @function	getPrinicpal
	 *
	 *		Gets the principal for the name
	 *
	 *  @parm	name	the principal name.
	 *
	 *  @returns	the appropriate principal
	 */
	public Principal	getPrincipal(String name );
	
	/**
	 *  @function	isPrincipalInRole
	 *
	 *		determines if the principal name belongs to the role by looking
	 *      at its childMembers.
	 *
	 *  @parm	principalName	the principal
	 *  @parm	role			the role
	 *
	 *  @returns	true if the principal does have that role in its membership.
	 */
	public boolean	isPrincipalInRole(String principalName, String role );
	/**
	 *  @function	getRootPrincipal
	 *              getRootPrincipalCount
	 *
	 *		gets a root principal.  Used for itinerating through the
	 *		tree of principals.
	 *
	 *  @parm	index	the ith entry
	 *
	 *  @returns 	the principal object at that index.
	 *  @exception	UtilityException
	 */
	public Principal	getRootPrincipal(int index)
	throws	UtilityException;
	/**
	 * Valid indexes for getRootPrincipal run from 0 to this count minus one.
	 */
	public int			getRootPrincipalCount();
	
	/**
	 * Dump the state of the security manager to a print writer
	 *
	 * @param out
	 * @exception UtilityException
	 */
	public void	dump( PrintWriter out)
	throws	UtilityException;

}
