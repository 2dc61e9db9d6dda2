package com.brinera.utility.security;

import com.brinera.utility.UtilityException;
import com.brinera.utility.component.HssComponentState;

import java.io.PrintWriter;
import java.security.Principal;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class HssPrincipal implements Principal, IAPPrincipal {

	public HssPrincipal() {
		m_name = null;
		m_roles = new Hashtable(5);
		m_inherits = new Vector(5, 5);
		m_state = null;	
	}


	//Set the name of the Principal.
	public synchronized void setName(String name) {
		m_name = name;
	}

	//Get the name of the Principal.
	public synchronized String getName() {
		return m_name;
	}


	//Set the role for the Principal.
	public void setRole(String role) {
		this.addRole(role);
	}

	//Get a role by index.
	public synchronized String getRole(int index) {
		// Walks Hashtable key order, not insertion order. An index past the end returns the last
		// key; a negative index or no roles returns null.
		String ret = null;
		int i = -1;
		Enumeration e = m_roles.keys();
		while(e.hasMoreElements() && i < index) {
			i++;
			ret = (String) e.nextElement();
		}

		return ret;
	}


	//Get the count of the roles on the Principal.
	public synchronized int getRoleCount() {
		return m_roles.size();
	}


	//Add a role to the Principal.
	public synchronized boolean addRole(String role) {
		// The empty string is only a placeholder value; returns true only when the role was new.
		return (m_roles.put(role, "") == null);
	}

	public void dump(PrintWriter out, int indent) {
		String indentString = "";
		for (int i = 0; i < indent; i++) {
			indentString += '\t';
		}

		out.print(indentString + this + " [");
		
		for (int i = 0;  i < getRoleCount(); i++) {
			String role = getRole(i);
			out.print(" " + role );
		}

		out.println(" ]");
	}

	//Determine if the names are equal.
	public boolean equals(Object obj) {
		// Equality is by name alone, so a group and a principal with the same name are equal; a
		// null name on the argument throws.
		boolean ret = false;
		if (obj instanceof HssPrincipal)
		{
			if (((HssPrincipal) obj).getName().equals(getName()))
			{
				ret = true;
			}
		}

		return ret;
	}

	public int hashCode() {
		// Throws when the name is null, like equals.
		return getName().hashCode();
	}


	//Determine if this Principal is in the assigned role.
	public synchronized boolean inRole(String role) {
		boolean ret = false;
		if (m_roles.containsKey(role))
		{
			ret = true;
		}

		// Searches inherited groups recursively; each must implement IAPPrincipal.
		for (int i = 0; i < this.getInheritsCount() && ret == false; i++) {
			Principal group = this.getInherits(i);
			ret = ((IAPPrincipal) group).inRole(role);
		}

		return ret;
	}


	public String toString() {
		return "Principal " + getName();
	}


	public void validate() throws UtilityException {
		// Needs setState first; with the HssResources texts this reads "Principal: (undefined) has
		// no Name".
		if (m_name == null || m_name.length() == 0) {
			String undefined = getState().getResourceBundle().getString("2003");
			Object args[] = {"Principal", undefined, "Name"};
			UtilityException e = getState().createException("2002", args);
			throw e;
		}
	}



	//Set a Group that this Principal is a member of.
	void setInherits(Principal group) {
		m_inherits.addElement(group);
	}


	//Remove a Group that this Principal is no longer a member of.
	void removeInherits(Principal group) {
		m_inherits.removeElement(group);
	}


	//Get a Group that this Principal is a member of, by index.
	Principal getInherits(int index) {
		return (Principal) m_inherits.elementAt(index);
	}

	//Get the count of the Groups that this Principal is a member of.
	int getInheritsCount() {
		return m_inherits.size();
	}

	//Set the component's HssComponentState
	void setState(HssComponentState state) {
		m_state = state;
	}


	//Get the component's HssComponentState
	HssComponentState getState() {
		return m_state;
	}


	private String m_name;
	private Hashtable m_roles;
	private Vector m_inherits;
	private HssComponentState m_state;

} /* end public class HssPrincipal */
