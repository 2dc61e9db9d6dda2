package com.brinera.utility.security;

import java.io.PrintWriter;

/**
 *  Interface: com.brinera.utility.security.IAPPrincipal
 *
 *  Represents an identified principal, either user or machine,
 *  in the system.
 *
 *  The roles information is kept as a single list.  All associations
 *  are managed by the lookup in the security manager.
 */

public	interface IAPPrincipal
{

    /**
     * This method should implement an index-able role scan.  That is all
     * roles at the zeroth element are inspected before the first.
     *
     * There is no specification as to the actual representation of the role,
     * case sensitivity is left up to the implementation and is not forced for
     * internals.
     *
     * @param role
     * @return true if the principal has the role
     */
    public boolean	inRole( String role );

    /**
      *  @function	getRole()
      *
      *		get a role out.
      *
      *  @parm	index	the role index
      *
      *  @returns the role item at that array index.
      */
    public String	getRole( int index );

    /**
      *  @function	getRoleCount()
      *
      *		get the list count
      *
      *  @returns the number of roles.
      */
    public int	getRoleCount();

    /**
      *		XML Loader or service helper method to define a permission
      *		on a role.
      *
      *  @parm	role
      *  @returns flag of success
      */
    public boolean	addRole( String role );

    /**
     *  @function	dump
     *
     *		Dumps the object to the print writer.
     *
     *  @parm	out		the output print writer
     *  @parm	indentLevel	the indentation level
     */
    public void dump( PrintWriter out, int indentLevel );


}
