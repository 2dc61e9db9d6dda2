/*
 * Exposes a domain group as a read-only object. Lookups of associated objects and every
 * persistence operation throw. initProperties adds the class type, each user name in sorted order,
 * the email address, and a group type. The group type is Supervisor only when the group has at
 * least one user and every user holds the administrator role.
 */
package com.brinera.ap.ees;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.domain.IEssGroup;
import com.ralnetia.api.domain.IEssUser;
import com.brinera.ap.APException;

import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

/*
 * This class uses Ralnetia Domain Administration API to expose Groups
 */
public class EESHssGroup extends EESHssObject implements IEESHssObject, IEESHssPersistObject {
    private IEssGroup		m_rEssGroup;
    
	public EESHssGroup(EESHssSession sess, EESHssObject parent,
			String rstClassType, IEssGroup essGroup) {
        super(sess, parent, rstClassType, "Group");
        m_rEssGroup = essGroup;
	}
    
    /**
     * Groups have no associated objects of any class; error 1013 carries the requested class.
     */
    public IEESHssObject getAssociatedObject(String objClass, String rstObjName) throws APException {
        throw m_rSession.createEESHssException("1013", null, objClass);
    }

    public Vector getAssociatedObjects(String objClass) throws APException {
        throw m_rSession.createEESHssException("1013", null, objClass);
    }
    
    /*
     * ---- IEESHssPersistObject implementation ----
     */
    public int setObjectPropertyValue(EESHssTransaction ohTransaction, String prop, String v,
            boolean removeExistingValues) throws APException {
        // Groups cannot be changed here; each write operation raises error 5108 naming the method.
        throw m_rSession.createEESHssException("5108", null, "EESHssGroup.setObjectPropertyValue()");
    }
    
    public int setObjectPosition(EESHssTransaction ohTransaction, int iPositionType, Object oSiblingOrParent) throws APException {
        throw m_rSession.createEESHssException("5108", null, "EESHssGroup.setObjectPosition()");
    }
    
    public int deleteObject(EESHssTransaction ohTransaction) throws APException {
        throw m_rSession.createEESHssException("5108", null, "EESHssGroup.deleteObject()");
    }

    public IEESHssObject createObject(EESHssTransaction ohTransaction, String rstClassType, String rstName) throws APException {
        throw m_rSession.createEESHssException("5108", null, "EESHssGroup.createObject()");
    }
    
    /*
     * ---- Protected methods ----
     */
    protected void initProperties() throws APException {
        try {
	    	// Base properties are added first, then the group-specific ones.
	    	super.initProperties();
	    	
	    	addProperty("ClassType", getClassType());
	
	        boolean bGroupTypeIsAdmin = false;
			IEssIterator rIterUsers = m_rEssGroup.getUsers();
			int iCount = rIterUsers.getCount();
			if(iCount>0){
				bGroupTypeIsAdmin = true;		//supervisor type unless a user is not an administrator
			
				//add sorted user names to the group properties
				TreeSet rtsUserNames = new TreeSet();
				for (int i = 0; i < iCount; i++) 
				{
					IEssUser rUser = (IEssUser)rIterUsers.getAt(i);	
					// The TreeSet sorts the names and drops duplicates before they become
					// properties.
					rtsUserNames.add(rUser.getName());
					// A single non-administrator is enough to make the group a User group.
					if(!rUser.isRoleAdministrator())
						bGroupTypeIsAdmin = false;
				}
				
		        Iterator rIterUserNames = rtsUserNames.iterator();
				while(rIterUserNames.hasNext()) {
					addProperty("UserNames", (String)rIterUserNames.next());
				}
			
			} 

			addProperty("Email", m_rEssGroup.getEmailAddress());
			// An empty group stays User, because the flag starts false and only a non-empty group
			// sets it true.
			addProperty("GroupType", bGroupTypeIsAdmin ? "Supervisor" : "User");

			} catch(EssException x) {
			// All Ralnetia failures while reading the group are reported as error 4006.
			throw m_rSession.createEESHssException("4006", x, x.getMessage());
        }
	
    }    

}
