/*
 * Schema node that loads its children lazily from a BWConnection and picks the query by its own
 * type: applications under the catalog term, databases under the schema term.
 */
package com.garsaza.bwacc;

import com.garsaza.access.Access;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.Schema;
import com.garsaza.access.Schemas;
import com.garsaza.comutil.Debug;

import java.io.Serializable;

public class BWSchema extends Schema
    implements Access, Serializable
{
	private static final String classname =
		BWSchema.class.getName();
	private boolean gotchildren = false;
	private BWConnection connection = null;
	private String catTerm = null;
	private String schemaTerm = null;

    /**
     * The three remaining Schema arguments are passed as null; catTerm and schemaTerm are the type
     * names that getChildren compares against.
     */
    public BWSchema (Schema pParent,
					 String pName,
					 String pDesc,
					 String pType,
					 BWConnection pConnection,
					 String pCatTerm, String pSchemaTerm)
    {
		// Create a passthru Schema entry.
		super (pParent, pName, pDesc, pType, null, null, null);
		connection = pConnection;
		catTerm = pCatTerm;
		schemaTerm = pSchemaTerm;
    }

    public Schemas getChildren()
    throws DataAccessException
    {
		Schemas children = null;

		// After the first call the cached children are returned; the flag is set even when no type
		// matched and the result was null.
		if (gotchildren)
		{
			children = super.getChildren();
		}

		else if (equalsType (catTerm))
		{
			children =  connection.getApplications(this);
		}

		else if (equalsType (schemaTerm))
		{
			children =  connection.getDatabases (this);
		}

		setChildren (children);
		gotchildren = true;
		return (children);
    }

    public String toString()
    {
		Debug debug = new Debug(this,classname);
		debug.append ("gotchildren="+gotchildren);
		debug.append (", catTerm="+catTerm);
		debug.append (", schemaTerm="+schemaTerm);
		debug.append (", "+super.toString());
		return (debug.toString());
    }
}
