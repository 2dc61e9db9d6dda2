package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPUser;

/**
 * Defines a User object.  
 *
 */
public class HssUser extends HssNamedObject implements IAPUser {
	/**
	 * Constructor.
	 * 
	 * @param session the session.
	 */
	public HssUser(HssConnSessionWrapper session) {
		super(session);
	}
	
	/**
	 * Returns the names of the groups that contain this user.
	 * 
	 * @return a string array of group names containing the user.
	 */
	public String[] getGroupNames() throws APException {
		// The array has one entry per "GroupNames" value. A user with no groups gets an empty
		// array.
		int count = getPropertyValueCount("GroupNames");
		
		String[] names = new String[count];
		for (int i = 0; i < count; i++) {
			names[i] = getPropertyValue("GroupNames", i);
		}
		
		return names;
	}
	
	/**
	 * Returns the groups of this user, obtained from the parent server by the
	 * group names of this user.
	 * 
	 * @return a list of group objects
	 */
	public IAPIterator getGroups() throws APException {
		// The parent must be an HssServer. Each name is looked up as a "Group" child, and the
		// results keep the order of getGroupNames.
		HssServer server = (HssServer)getParent();
		HssCollection col = new HssCollection("", null, getSession());
		
		String[] groupNames = getGroupNames();
		for (int i = 0; i < groupNames.length; i++)
			col.add(server.getChild(null, groupNames[i], "Group"));
		
		return col.getIterator();
	}
}
