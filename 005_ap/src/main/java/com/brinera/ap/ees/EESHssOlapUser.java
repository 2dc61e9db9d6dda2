package com.brinera.ap.ees;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.datasource.IEssOlapGroup;
import com.ralnetia.api.datasource.IEssOlapUser;
import com.ralnetia.api.domain.IEssDomain;
import com.brinera.ap.APException;

import java.util.Vector;

/**
 * Read-only view of an Ralnetia user. Every edit method throws. Group names, email and user type
 * are read when properties are initialised.
 */
public class EESHssOlapUser extends EESHssObject implements IEESHssObject, IEESHssPersistObject
{
	private IEssOlapUser m_rEssUser;
	private IEssDomain m_rEssDomain;
	
    public EESHssOlapUser(EESHssSession rSession, EESHssObject rParent, String rstName,  IEssOlapUser rEssUser)
    {
        super(rSession, rParent, rstName,"User");
        m_rEssUser = rEssUser;
        m_rEssDomain = rSession.getDomain();
    }

	@Override
	public IEESHssObject getAssociatedObject(String rstType, String rstName) throws APException
	{
		// Users have no associated objects of any type. The requested type goes into the exception
		// message.
		throw m_rSession.createEESHssException("1013", null, rstType);
	}

	@Override
	public Vector getAssociatedObjects(String rstType) throws APException
	{
		throw m_rSession.createEESHssException("1013", null, rstType);
	}



	@Override
	public int setObjectPropertyValue(EESHssTransaction rTransaction, String property, String value, boolean bRemoveExistingValues) throws APException
	{
        throw m_rSession.createEESHssException("5108", null, "EESHssOlapUser.setObjectPropertyValue()");
	}

	/**
		sets new position of the specified object in relation to
		the specified sibling or parent (not supported)
		
		@param oSiblingOrParent reference of interface type
		@throws APException always
	*/
	@Override
	public int setObjectPosition(EESHssTransaction ohTransaction, int positionType, Object oSiblingOrParent) throws APException
	{
        throw m_rSession.createEESHssException("5108", null, "EESHssOlapUser.setObjectPosition()");
	}
	/** 

		delete object (not supported)

		@param ohTransaction object handle of transaction
		@throws APException always

	*/
	@Override
	public int deleteObject(EESHssTransaction ohTransaction) throws APException
	{
        throw m_rSession.createEESHssException("5108", null, "EESHssOlapUser.deleteObject()");
	}
    /** 
		create child object (not supported)
		
		@param ohTransaction object handle of transaction
		@param rstType object type as defined by Hss
		@param rstName name of the object
		@throws APException always
	*/
	@Override
	public IEESHssObject createObject(EESHssTransaction ohTransaction, String rstType, String rstName) throws APException
	{
        throw m_rSession.createEESHssException("5108", null, "EESHssOlapUser.createObject()");
	}

    @Override
    protected void initProperties() throws APException
    {
		try
		{
			super.initProperties();
			addProperty("ClassType", "User");
			
			// Group lookup has its own handler. An Ralnetia error with native code 1051041 skips
			// the remaining group names, and Email and UserType are still added.
			try
			{
				IEssIterator rIterGroups = m_rEssUser.getGroups();
				// The iterator count is read again on every pass of the loop.
				for( int i = 0; i < rIterGroups.getCount(); i++ )
				{
					IEssOlapGroup rGroup = (IEssOlapGroup) rIterGroups.getAt(i);
					// One GroupNames property is added per group, in the order the iterator
					// returns them.
					addProperty("GroupNames", rGroup.getName()); 
				}
			}
			catch (EssException x)
			{
				// native error 1051041 is ignored, anything else is rethrown
				if (x.getNativeCode() != 1051041)
					throw x;
			}
					
			addProperty("Email", m_rEssUser.getEmailID()); 
			// This check uses the user's maximum access. Only exactly 65535 is reported as
			// Supervisor.
			addProperty("UserType", (m_rEssUser.getMaxAccess() == 65535) ? "Supervisor" : "User"); 
 		}
		catch(EssException x)
		{
			// Errors not ignored above, including those rethrown from the group lookup, are
			// reported as a 4006 exception.
			throw m_rSession.createEESHssException("4006", x, x.getMessage());
		}
	}

}
