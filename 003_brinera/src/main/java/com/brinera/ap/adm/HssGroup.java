package com.brinera.ap.adm;

import com.brinera.ap.APException;
import com.brinera.ap.IAPGroup;
import com.brinera.ap.IAPIterator;

/**
 * Represents a group object.
 *
 */
public class HssGroup extends HssNamedObject implements IAPGroup
{
    public HssGroup( HssConnSessionWrapper session )
    {
        super( session );
    }

    /**
     * Returns the user names attached to this group.
     *
     * @return a string array of attached user names or an empty array		
     *		     if there are no members.
     */
    public String[] getUserNames()
        throws APException
    {
        // Names come from the multi-valued "UserNames" property. A count of 0 yields an empty
        // array, not null.
        int count = getPropertyValueCount("UserNames");
        String[] names = new String[count];
        for ( int i = 0; i < count; i++ ) {
            names[i] = getPropertyValue("UserNames", i);
        }
        return names;
    }
    
    /**
     * Returns an iterator over the users that belong to this group
     *
     * @return IAPIterator over the users that belong to this group.
     * @throws APException API Error accessing users.
     */
    public IAPIterator getUsers()
        throws APException
    {
        // The group's parent must be an HssServer, which resolves each name to a "User" child.
        HssServer server = (HssServer)getParent();
        // Standalone collection with no composite. Users are added in the order returned by
        // getUserNames().
        HssCollection col = new HssCollection("",null,getSession());
        String[] userNames = getUserNames();
        for (int i = 0; i < userNames.length; i++)
        {
            col.add(server.getChild(null, userNames[i], "User"));
        }
        return col.getIterator();
    }
}
