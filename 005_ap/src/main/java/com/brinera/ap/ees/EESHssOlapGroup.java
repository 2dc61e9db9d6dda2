package com.brinera.ap.ees;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.datasource.IEssOlapGroup;
import com.ralnetia.api.datasource.IEssOlapUser;
import com.brinera.ap.APException;

import java.util.Iterator;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Read-only view of an Ralnetia group. Every edit method throws. Properties are read from the
 * Ralnetia group when they are initialised.
 */
public class EESHssOlapGroup extends EESHssObject implements IEESHssObject,
		IEESHssPersistObject {
	private IEssOlapGroup m_rEssGroup;

	public EESHssOlapGroup(EESHssSession rSession, EESHssObject rParent,
			String rstName, IEssOlapGroup rEssGroup) {
		super(rSession, rParent, rstName, "Group");
		m_rEssGroup = rEssGroup;
	}

	@Override
	public IEESHssObject getAssociatedObject(String rstType, String rstName)
			throws APException {
		// Groups have no associated objects of any type. The requested type goes into the
		// exception message.
		throw m_rSession.createEESHssException("1013", null, rstType);
	}

	@Override
	public Vector getAssociatedObjects(String rstType) throws APException {
		throw m_rSession.createEESHssException("1013", null, rstType);
	}

	@Override
	public int setObjectPropertyValue(EESHssTransaction ohTransaction,
			String property, String value, boolean bRemoveExistingValues)
			throws APException {
		throw m_rSession.createEESHssException("5108", null,
				"EESHssOlapGroup.setObjectPropertyValue()");
	}

	@Override
	public int setObjectPosition(EESHssTransaction ohTransaction,
			int positionType, Object oSiblingOrParent) throws APException {
		throw m_rSession.createEESHssException("5108", null,
				"EESHssOlapGroup.setObjectPosition()");
	}

	/**
	 * delete object (not supported)
	 * 
	 * @param ohTransaction
	 *            object handle of transaction
	 * @throws APException
	 *             always
	 */
	@Override
	public int deleteObject(EESHssTransaction ohTransaction) throws APException {
		throw m_rSession.createEESHssException("5108", null,
				"EESHssOlapGroup.deleteObject()");
	}

	/**
	 * create child object (not supported)
	 * 
	 * @param ohTransaction
	 *            object handle of transaction
	 * @param rstType
	 *            object type as defined by Hss
	 * @param rstName
	 *            name of the object
	 * @throws APException
	 *             always
	 */
	@Override
	public IEESHssObject createObject(EESHssTransaction ohTransaction,
			String rstType, String rstName) throws APException {
		throw m_rSession.createEESHssException("5108", null, "EESHssOlapGroup.createObject()");
	}

	/** 
	 * initialize properties
	 */
@Override
protected void initProperties() throws APException
{
	try {
		super.initProperties();
		addProperty("ClassType", getClassType());

		// With no users, no UserNames property is added at all.
		IEssIterator rIterUsers = m_rEssGroup.getUsers();
		int iCount = rIterUsers.getCount();
		if (iCount > 0) {
			// Names go through a TreeSet, so UserNames are added in sorted order and duplicate
			// names collapse to one entry.
			TreeSet rtsUserNames = new TreeSet();
			for (int i = 0; i < iCount; i++) {
				rtsUserNames.add(((IEssOlapUser) rIterUsers.getAt(i)).getName());
			}

			for (Iterator rIterUserNames = rtsUserNames.iterator(); rIterUserNames.hasNext();) {
				// One UserNames property is added per user name, so the property can hold several
				// values.
				addProperty("UserNames", (String) rIterUserNames.next());
			}
		}

		addProperty("Email", m_rEssGroup.getEmailID());
		// Only an access value of exactly 65535 is reported as Supervisor. Every other value is
		// reported as User.
		addProperty("GroupType", (m_rEssGroup.getAccess() == 65535) ? "Supervisor" : "User");

	} catch (EssException x) {
		// Any Ralnetia failure during initialisation, including one partway through the user list,
		// is reported as a 4006 exception.
		throw m_rSession.createEESHssException("4006", x, x.getMessage());
	}
}
}
