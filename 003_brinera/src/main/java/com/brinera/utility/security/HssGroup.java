/*
 * Keeps a named group of principals, storing each member under its name and telling each added
 * member that it now inherits this group, so the member's role checks also ask the group. A
 * separate list of member id strings is filled only by setMember and setMemberId and is never
 * checked against the member table. isMember also asks every member that is itself a group, so
 * membership reaches through nested groups.
 */
package com.brinera.utility.security;

import java.util.Hashtable;
import java.util.Vector;

public class HssGroup extends HssPrincipal implements java.security.acl.Group {

	public  HssGroup () {
		super();
		m_members = new Hashtable(5);
		m_memberIds = new Vector(5, 5);
	}


	public void setMember(String member) {
		setMemberId(member);
	}


	public boolean isMember(java.security.Principal member) {
		boolean ret = false;

		// Hashtable.contains searches the stored values, not the name keys, so a match depends on
		// the member's equals, which for HssPrincipal compares names.
		ret = m_members.contains(member);

		// Also true if any member that is itself a group reports the principal as a member.
		for (java.util.Enumeration e = m_members.elements(); e.hasMoreElements() && ret == false; ) {
			Object m = e.nextElement();
			if (m instanceof java.security.acl.Group) {
				ret = ((java.security.acl.Group) m).isMember(member);
			}
		}

		return ret;
	}


	public void setMemberId(String member) {
		// Ids are appended in call order with no duplicate check, and getMemberId reads them back
		// by that position.
		m_memberIds.addElement(member);
	}


	public String getMemberId(int index) {
		return (String) m_memberIds.elementAt(index);
	}


	public int getMemberIdCount() {
		return m_memberIds.size();
	}


	public synchronized boolean addMember(java.security.Principal user) {
		boolean ret = true;

		// A principal whose name is already stored is rejected with false, and the member stored
		// first is kept.
		if (m_members.containsKey(user.getName()))
		{
			ret = false;
		}
		else
		{
			m_members.put(user.getName(), user);
			((HssPrincipal) user).setInherits(this);
		}

		return ret;
	}


	public synchronized java.util.Enumeration members() {
		return m_members.elements();
	}


	// Members are keyed by name; the removed member no longer inherits this group.
	public synchronized boolean removeMember(java.security.Principal user) {
		Object removed = m_members.remove(user.getName());
		if (removed != null) {
			((HssPrincipal) removed).removeInherits(this);
		}
		return (removed != null);
	}

    public String toString() {
        return "Group " + getName();
    }

	/***PRIVATE VARIABLES ***/
	private Hashtable m_members;
	private Vector m_memberIds;

} /* end public class HssGroup */
