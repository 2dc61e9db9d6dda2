package com.brinera.ap.ees;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.datasource.IEssOlapApplication;
import com.ralnetia.api.datasource.IEssOlapGroup;
import com.ralnetia.api.datasource.IEssOlapRequest;
import com.ralnetia.api.datasource.IEssOlapServer;
import com.ralnetia.api.datasource.IEssOlapUser;
import com.ralnetia.api.domain.IEssCluster;
import com.ralnetia.api.domain.IEssDomain;
import com.ralnetia.api.domain.IEssGroup;
import com.ralnetia.api.domain.IEssUser;
import com.ralnetia.api.session.Ralnetia;
import com.ralnetia.api.session.IRalnetia;
import com.brinera.ap.APException;
import com.brinera.utility.Level;

import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Server node: it lists and looks up applications, substitution variables, users and groups,
 * queues new applications and variables for commit and runs password and request actions. Its own
 * properties, position and deletion are rejected.
 */
public class EESHssServer extends EESHssObject implements IEESHssObject, IEESHssPersistObject
{
	private IEssOlapServer m_rEssOlapServer;
	private IEssDomain m_rDomain;
	//applications created on commit, deleted again on error
	private Vector m_rvNewCommittedApps;

	public EESHssServer (EESHssSession rSession, String rstName, IEssOlapServer rOlapServer)
	{
		super (rSession, null, rstName, "Server");
		m_rEssOlapServer = rOlapServer;
		m_rDomain = rSession.getDomain();
		m_rvNewCommittedApps = null;
	}

	/**
	 *  gets the associated object that matches type and name
	 *
	 * @param  rstType      type of the associated object
	 * @param  rstName      name of the associated object
	 * @return  the associated object
	 * @exception  APException  general exception
	 */
	@Override
	public IEESHssObject getAssociatedObject (String rstType, String rstName) throws APException
	{
		IEESHssObject eesObject = null;

		// Type names are matched case-sensitively; any other type throws "1013".
		if (rstType.equals ("AppWrapper"))
		{
			try
			{
				m_rEssOlapServer.clearClientCache();
				IEssOlapApplication rEssOlapApp = m_rEssOlapServer.getApplication (rstName);
				// The return value is ignored; an EssException from any call in this block is
				// logged and the method returns null instead of a wrapper.
				rEssOlapApp.isLoadable();
				eesObject = new EESHssAppWrapper (m_rSession, this, rstName, rEssOlapApp);
			}
			catch (EssException x)
			{
				m_rSession.logDriverMessage (8, Level.ERROR, x.getLocalizedMessage());
			}
		}
		else if (rstType.equals ("SV"))
		{
			try
			{
				String rsaEssSVs[][] = m_rEssOlapServer.getSubstitutionVariables();
				for (int n = 0; n < rsaEssSVs.length; n++)
				{
					// Names match ignoring case and the first match wins; the object keeps the
					// caller's spelling of the name.
					if (rstName.equalsIgnoreCase (rsaEssSVs[n][0]))
					{
						eesObject = new EESHssSubVar (m_rSession, this, rstName, rsaEssSVs[n][1], "Server");
						break;
					}
				}
				if (eesObject == null)
				{
					eesObject = getNewChild(rstName, "SV");
				}
			   return eesObject;
			}
			catch (EssException x)
			{
				// The error is logged, not thrown, so a failed variable lookup returns null.
				m_rSession.logDriverMessage (8, Level.ERROR, x.getLocalizedMessage());
			}
		}
		else if (rstType.equals ("User"))
		{
			try
			{
				// The cache is cleared first so the lookup reflects the current server state.
				m_rDomain.clearClientCache();

				//APS 9.3
				if (m_rSession.isAPS9_3_0())
				{
					IEssOlapUser rEssOlapUser = m_rEssOlapServer.getOlapUser (rstName);
					eesObject = new EESHssOlapUser (m_rSession, this, rstName, rEssOlapUser);
				}
				else //APS 8.x
				{
					IEssUser rEssUser = m_rDomain.getUser (rstName);
					eesObject = new EESHssUser (m_rSession, this, rstName, rEssUser);
				}
			}
			catch (EssException x)
			{
				// Unlike applications and variables, a failed user lookup is thrown to the caller.
				throw m_rSession.createEESHssException ("1150", x,
				x.getMessage());
			}
		}
		else if (rstType.equals ("Group"))
		{
			try
			{
				m_rDomain.clearClientCache();

				//APS 9.3
				if (m_rSession.isAPS9_3_0())
				{
					IEssOlapGroup rEssOlapGroup = m_rEssOlapServer.getOlapGroup (rstName);
					eesObject = new EESHssOlapGroup (m_rSession, this, rstName, rEssOlapGroup);
				}
				else //APS 8.x
				{
					IEssGroup rEssGroup = m_rDomain.getGroup (rstName);
					eesObject = new EESHssGroup (m_rSession, this, rstName, rEssGroup);
				}
			}
			catch (EssException x)
			{
				throw m_rSession.createEESHssException ("1152", x,
				x.getMessage());
			}
		}
		else if (rstType.equals ("DriverCapabilities"))
		{
			eesObject = new EESHssDriverCapabilities (m_rSession);
		}
		else
		{
			throw m_rSession.createEESHssException ("1013",
			null, rstType);
		}

		return eesObject;
	}	// getAssociatedObject()


	/**
	 *  gets the associated objects that match type
	 *
	 * @param  rstType          type of the associated objects
	 * @return  the collection of associated objects
	 * @exception  APException  general exception
	 */
	@Override
	public Vector getAssociatedObjects (String rstType) throws APException
	{
		Vector v = new Vector (10, 10);
		if (rstType.equals ("AppWrapper"))
		{
			try
			{
				m_rEssOlapServer.clearClientCache();
				IEssIterator rEssOlapApps = m_rEssOlapServer.getApplications();
				if (rEssOlapApps != null)
				{
					for (int i = 0; i < rEssOlapApps.getCount(); i++)
					{
						IEssOlapApplication rEssOlapApp = null;
						EESHssAppWrapper eesAppWrapper = null;

						rEssOlapApp = (IEssOlapApplication) rEssOlapApps.getAt(i);

						eesAppWrapper = new EESHssAppWrapper (m_rSession, this, rEssOlapApp.getName(), rEssOlapApp);
						v.addElement(eesAppWrapper);					
					}

				}
			}
			catch (EssException x)
			{
				v = null;
				throw m_rSession.createEESHssException ("1151",
				x, x.getMessage());
			}
		}
		else if (rstType.equals ("SV"))
		{
			try
			{
				m_rEssOlapServer.clearClientCache();
				String rsaEssSVs[][] = m_rEssOlapServer.getSubstitutionVariables();
				EESHssSubVar eesSV = null;
				for (int n = 0; n < rsaEssSVs.length; n++)
				{
						// Variables are listed in server order with no duplicate check.
						eesSV = new EESHssSubVar (m_rSession, this, rsaEssSVs[n][0], rsaEssSVs[n][1], "Server");
						v.addElement (eesSV);
				}
					
			}
			catch (EssException x)
			{
				// On failure the caller gets null, not an empty vector, and nothing is thrown.
				v = null;
				m_rSession.logDriverMessage (8, Level.ERROR, x.getLocalizedMessage());
			}
		}
		else if (rstType.equals ("User"))
		{
			try
			{
				//APS 9.3
				if (m_rSession.isAPS9_3_0())
				{
					IEssIterator rUsers = m_rEssOlapServer.getOlapUsers (null,
					null, "Client Authentication", false);
					if (rUsers != null)
					{
						// Sorting by name puts the result in natural String order, which is
						// case-sensitive; users with the same name collapse to the last one read.
						TreeMap rtmUsers = new TreeMap();
						for (int i = 0; i < rUsers.getCount(); i++)
						{
							IEssOlapUser rUser = (IEssOlapUser) rUsers.getAt (i);
							rtmUsers.put (rUser.getName(), rUser);
						}

						Iterator rIter = rtmUsers.values().iterator();
						while (rIter.hasNext())
						{
							IEssOlapUser rEssUser = (IEssOlapUser) rIter.next();
							EESHssOlapUser eesUser = new EESHssOlapUser (m_rSession, this,
							rEssUser.getName(),
							rEssUser);
							v.addElement (eesUser);
						}

					}
				}
				else //APS 8.x
				{
					IEssIterator rUsers = m_rDomain.getUsers();
					if (rUsers != null)
					{
						TreeMap rtmUsers = new TreeMap();
						for (int i = 0; i < rUsers.getCount(); i++)
						{
							IEssUser rUser = (IEssUser) rUsers.getAt (i);
							rtmUsers.put (rUser.getName(), rUser);
						}

						Iterator rIter = rtmUsers.values().iterator();
						while (rIter.hasNext())
						{
							IEssUser rEssUser = (IEssUser) rIter.next();
							EESHssUser eesUser = new EESHssUser (m_rSession, this,
							rEssUser.getName(), rEssUser);
							v.addElement (eesUser);
						}

					}
				}
			}
			catch (EssException x)
			{
				v = null;
				throw m_rSession.createEESHssException ("1150",
				x, x.getMessage());
			}
		}
		else if (rstType.equals ("Group"))
		{
			try
			{
				m_rDomain.clearClientCache();
				//APS 9.3
				if (m_rSession.isAPS9_3_0())
				{
					IEssIterator rGroups = m_rEssOlapServer.getOlapGroups (null, null);
					if (rGroups != null)
					{
						TreeMap rtmGroups = new TreeMap();
						for (int i = 0; i < rGroups.getCount(); i++)
						{
							IEssOlapGroup rGroup = (IEssOlapGroup) rGroups.getAt (i);
							rtmGroups.put (rGroup.getName(), rGroup);
						}

						Iterator rIter = rtmGroups.values().iterator();
						while (rIter.hasNext())
						{
							IEssOlapGroup rEDSGroup = (IEssOlapGroup) rIter.next();
							EESHssOlapGroup eesGroup = new EESHssOlapGroup (m_rSession, this,
							rEDSGroup.getName(),
							rEDSGroup);
							v.addElement (eesGroup);
						}

					}
				}
				else //APS 8.x
				{
					IEssIterator rGroups = m_rDomain.getGroups();
					if (rGroups != null)
					{
						TreeMap rtmGroups = new TreeMap();
						for (int i = 0; i < rGroups.getCount(); i++)
						{
							IEssGroup rGroup = (IEssGroup) rGroups.getAt (i);
							rtmGroups.put (rGroup.getName(), rGroup);
						}

						Iterator rIter = rtmGroups.values().iterator();
						while (rIter.hasNext())
						{
							IEssGroup rEDSGroup = (IEssGroup) rIter.next();
							EESHssGroup eesGroup = new EESHssGroup (m_rSession, this,
							rEDSGroup.getName(), rEDSGroup);
							v.addElement (eesGroup);
						}

					}
				}
			}
			catch (EssException x)
			{
				v = null;
				throw m_rSession.createEESHssException ("1152",
				x, x.getMessage());
			}
		}
		else if (rstType.equals ("DriverCapabilities"))
		{
			v.addElement (new EESHssDriverCapabilities (m_rSession));
		}
		else
		{
			throw m_rSession.createEESHssException ("1013",
			null, rstType);
		}

		return v;
	}	// getAssociatedObjects()


	//-----------------------------------  IEESHssPersistObject implementation
	/**
	 *  sets object's property value
	 *
	 * @param  rTransaction    the involved transaction
	 * @param  property         object's property name
	 * @param  value            object's property value
	 * @param  bRemoveExistingValues  removeExistingValues flag
	 * @return  never returns, the server is read only
	 * @exception  APException  always thrown
	 */
	@Override
	 public int setObjectPropertyValue (EESHssTransaction rTransaction,
	String property,
	String value, boolean bRemoveExistingValues)
	throws APException
	{
		//Server is read only
		throw m_rSession.createEESHssException ("5108", null,
		"EESHssServer.setObjectPropertyValue()");
	}

	/**
	 *  sets object's position
	 *
	 * @param  ohTransaction     the involved transaction
	 * @param  positionType      object's position type
	 * @param  oSiblingOrParent  the sibling or parent object of the new position
	 * @return  never returns, the server is read only
	 * @exception  APException  always thrown
	 */
	@Override
	 public int setObjectPosition (EESHssTransaction ohTransaction, int positionType,
	Object oSiblingOrParent)
	throws APException
	{
		//Server is read only
		throw m_rSession.createEESHssException ("5108", null,
		"EESHssServer.setObjectPosition()");
	}	// setObjectPosition()


	/**
	 *  deletes the object
	 *
	 * @param  ohTransaction  the transaction
	 * @return  never returns, the server is read only
	 * @exception  APException  always thrown
	 */
	@Override
	 public int deleteObject (EESHssTransaction ohTransaction) throws APException
	{
		//Server is read only
		throw m_rSession.createEESHssException ("5108", null,
		"EESHssServer.deleteObject()");
	}


	/**
	 *  creates a new child object, which is created in APS on commit
	 *
	 * @param  rTransaction  the involved transaction
	 * @param  rstType       type of the new object
	 * @param  rstName       name of the new object
	 * @return  the new object, or null if a substitution variable can't be created
	 * @exception  APException  general exception
	 */
	@Override
	 public IEESHssObject createObject (EESHssTransaction rTransaction, String rstType, String rstName)
	throws APException
	{
		IEESHssObject eesObject = null;
		if (rstType.equals ("AppWrapper"))
		{
			// Created on first use and shared by queued applications and variables.
			if (m_rNewChildren == null)
				m_rNewChildren = new EESHssObject.EESHssChildren (false);
			// The wrapper has no OLAP application yet; the application is created on commit.
			eesObject = new EESHssAppWrapper (m_rSession, this, rstName, null);
			m_rNewChildren.addChild (eesObject);
			rTransaction.addModifiedObject (this, 1);
		}
		else if (rstType.equals ("SV"))
		{
			try
			{
				// If the lookup succeeds, or fails with any other native code, nothing is queued
				// and null is returned.
				m_rEssOlapServer.getSubstitutionVariableValue (rstName);
			}
			catch (EssException x)
			{
				//only a variable that does not exist yet is created
				if (x.getNativeCode() == 1051083)
				{
					if (m_rNewChildren == null)
						m_rNewChildren = new EESHssObject.EESHssChildren (false);
					eesObject = new EESHssSubVar (m_rSession, this, rstName, "", "Server");
					m_rNewChildren.addChild (eesObject);
					rTransaction.addModifiedObject (this, 1);
				}
			}
		}
		else
		{
			throw m_rSession.createEESHssException ("1013", null, rstType);
		}

		return eesObject;
	}	// createObject()


	/**
	 *  commit creating child object in APS
	 *
	 * @exception  APException  general exception
	 */
	@Override
	 public void commitCreateObject()	throws APException
	{
		// Commits one queued child per call, in the order getNextChild returns them;
		// m_rNewChildren must already exist, so createObject has to run first. Children of other
		// types are skipped.
		EESHssObject rObject = (EESHssObject)m_rNewChildren.getNextChild();
		if (rObject instanceof EESHssAppWrapper )
		{
			IEssOlapApplication rEssOlapApp;
			try
			{
				EESHssAppWrapper rAPPWrapper = (EESHssAppWrapper) rObject;
				// ASO wrappers are created with an extra type argument; all others use the default
				// call.
				if(rAPPWrapper.isASO())
					rEssOlapApp = m_rEssOlapServer.createApplication (rAPPWrapper.getName(), (short) 4);
				else
					rEssOlapApp = m_rEssOlapServer.createApplication (rObject.getName());
			}
			catch (EssException x)
			{
				throw m_rSession.createEESHssException ("1140", x,
				x.getMessage());
			}

			// Only applications the server actually created are recorded, and the list grows
			// across commits until deleteNewApps empties it.
			if (m_rvNewCommittedApps == null)
				m_rvNewCommittedApps = new Vector (3, 1);
			m_rvNewCommittedApps.addElement (rEssOlapApp);
		}
		else if (rObject instanceof EESHssSubVar )
		{
			try
			{
				// The server variable starts as "TmpDefault", not the empty value held by the
				// queued child.
				m_rEssOlapServer.createSubstitutionVariable (rObject.getName(), "TmpDefault");
			}
			catch (EssException x)
			{
				throw m_rSession.createEESHssException ("1024", x,
				x.getMessage());
			}
		}

	}	// commitCreateObject()


	/**
	 *  deletes new apps in case of error
	 *
	 * @param  ohTransaction  the transaction that contains the applications
	 * @exception  APException  general exception
	 */
	protected void deleteNewApps (EESHssTransaction ohTransaction) throws APException
	{
		// A failed delete throws at once and the list is kept, so a later call starts again from
		// the first application, including any already deleted.
		if (m_rvNewCommittedApps != null)
		{
			int nSize = m_rvNewCommittedApps.size();
			for (int n = 0; n < nSize; n++)
			{
				IEssOlapApplication rEssOlapApp = null;
				rEssOlapApp = (IEssOlapApplication) m_rvNewCommittedApps.elementAt (n);
				try
				{
					rEssOlapApp.delete();
				}
				catch (EssException x)
				{
					throw m_rSession.createEESHssException ("5106", x,
					x.getMessage());
				}
			}
			m_rvNewCommittedApps = null;
		}
	}	// deleteNewApps()


	/**
	 *  gets all supported object properties
	 *
	 * @exception  APException  general exception
	 */
	@Override
	 protected void initProperties()
	throws APException
	{
		m_rvProperties = new Vector (10, 5);
		addProperty ("ClassType", getClassType());
	}		// initProperties()


	/**
	 *  Executes a server action
	 *
	 * @param  rTransaction    the involved transaction
	 * @param  rstName         action name
	 * @param  rstInValues     in-parameters
	 * @param  arstOutValues   out-values, the first one receives the result code
	 * @return return code
	 * @exception  APException  general exception in action execution
	 */
	@Override
	 public int executeAction (Object rTransaction, String rstName, String rstInValues,
	String arstOutValues[])
	throws APException
	{
		//temporary session, always closed before returning
		EES_Session rTempEES_Session = null;
		// Defaults to "0". The array must have at least one element. An unknown action name, or
		// KillRequest when unsupported, does nothing and leaves "0".
		arstOutValues[0] = "0";
		boolean bThrowEx = false;
		
		try
		{
			Vector rvParams =  parseActionParameters (rstInValues);

			if (rstName.equalsIgnoreCase ("NeedToChangePassword"))
			{
				if (rvParams.size () != 2)
					throw m_rSession.createEESHssException ("5501", null,
					(new Integer (rvParams.size())).toString());
				// user name
				String rstUser = ((String)rvParams.elementAt (0)).trim();
				// old password
				String rstPassword = ((String)rvParams.elementAt (1)).trim();

				rTempEES_Session = new EES_Session();
				rTempEES_Session.connect (rstUser, rstPassword);
			}
			else if (rstName.equalsIgnoreCase ("ChangePassword"))
			{
				bThrowEx = true; //this action throws an ajda exception on error
				if (rvParams.size() != 3)
					throw m_rSession.createEESHssException ("5502",
					 null, (new Integer (rvParams.size())).toString());
				// user name
				String rstUser = ((String)rvParams.elementAt (0)).trim();
				// old password
				String rstOldPassword = ((String)rvParams.elementAt (1)).trim();
				// new password
				String rstNewPassword = ((String)rvParams.elementAt (2)).trim();

				rTempEES_Session = new EES_Session();
				rTempEES_Session.changePassword (rstUser, rstOldPassword, rstNewPassword);

				// Keeps the stored password in step only when the changed user is the session
				// user, compared case-insensitively.
				if (rstUser.equalsIgnoreCase (m_rSession.getUser()))
					m_rSession.setNewPassword (rstNewPassword); // for retry connect
			}
			else if (rstName.equalsIgnoreCase ("SetPassword"))
			{
				bThrowEx = true; //this action throws an ajda exception on error
				if (rvParams.size() != 2)
					throw m_rSession.createEESHssException ("5503",
					 null, (new Integer (rvParams.size())).toString());
				// user name
				String rstUser = ((String)rvParams.elementAt (0)).trim();
				// new password
				String rstNewPassword = ((String)rvParams.elementAt (1)).trim();

				rTempEES_Session = new EES_Session();
				//APS 9.3
				if (m_rSession.isAPS9_3_0())
				{
					// The temporary session signs on as the current user; the password itself is
					// changed through this object's own server connection and is not verified by a
					// new sign-on.
					rTempEES_Session.connect (m_rSession.getUser(), m_rSession.getPassword());
					IEssOlapUser rEssUser = m_rEssOlapServer.getOlapUser (rstUser);
					rEssUser.changePassword (rstNewPassword);
					rEssUser.updatePropertyValues();
				}
				else //APS 8.x
				{
					//set the password, then verify it by signing on with it
					IEssUser rEssUser = m_rDomain.getUser (rstUser);					
					rEssUser.setPassword (rstNewPassword);
					rEssUser.updatePropertyValues();
					try
					{
						rTempEES_Session.connect (rstUser, rstNewPassword);
					}
					catch (EssException x)
					{
						// Only the session user's old password is known, so only that user gets it
						// back; any other user keeps the new password even though signing on with
						// it failed.
						if (rstUser.equalsIgnoreCase (m_rSession.getUser()))
						{
							// restore old password for the current user
							rEssUser.setPassword (m_rSession.getPassword());
							rEssUser.updatePropertyValues();
						}
						throw x;
					}
				}

				if (rstUser.equalsIgnoreCase (m_rSession.getUser()))
					m_rSession.setNewPassword (rstNewPassword); // for retry connect

			}
			else if (rstName.equalsIgnoreCase ("ValidateUser"))
			{
				if (rvParams.size() != 2)
					throw m_rSession.createEESHssException ("5504",
					 null, (new Integer (rvParams.size())).toString());
				// user name
				String rstUser = ((String)rvParams.elementAt (0)).trim();
				// password
				String rstPassword = ((String)rvParams.elementAt (1)).trim();

				//no need to validate if current user password is passed
				//otherwise, create a temporary session with the passed username and password
				if (!rstUser.equalsIgnoreCase (m_rSession.getUser())
					|| !rstPassword.equals (m_rSession.getPassword()))
				{
					rTempEES_Session = new EES_Session();
					rTempEES_Session.connect (rstUser, rstPassword);
				}
			}
			else if (rstName.equalsIgnoreCase ("KillRequest")
					&& m_rSession.isKillRequestSupported())
			{
				bThrowEx = true; //this action throws an ajda exception on error
				if (rvParams.size() != 1)
					throw m_rSession.createEESHssException ("5515",
					null, (new Integer (rvParams.size())).toString());

				String rstLoginId = ((String)rvParams.elementAt (0)).trim();
				IEssCluster rEssCluster = null;
				//To kill a request we will need to check every ralnetia instance in the cluster.
				//getDomain().getCluster is not supported in embedded mode.
				if (!m_rSession.isEmbedded())
				{
					try
					{
						// A failed cluster lookup leaves rEssCluster null, so the requests are
						// searched on this server only.
						rEssCluster = m_rSession.getDomain().getCluster(m_rSession.getOlapServerName());
					}
					catch (EssException ex)
					{ //ignore 
					}
				}
				if (rEssCluster != null)
				{
					String rstComponents = rEssCluster.getServiceComponentNames();
					if (rstComponents != null)
					{
						// Components are separated by ';' and each must contain '/': the server
						// name is the text before the first one, so "hostA/part" gives "hostA".
						StringTokenizer stComponents = new StringTokenizer (rstComponents, ";");
						boolean bFound = false;
						while (!bFound && stComponents.hasMoreTokens() )
						{
							String rstComponent = stComponents.nextToken();
							String rstOlapServerName = rstComponent.substring (0, rstComponent.indexOf ('/'));
							IEssOlapServer rOlapServer  = m_rSession.getDomain().getOlapServer (rstOlapServerName);
							// Each component server is connected just for the search; the finally
							// disconnects it even when kill throws.
							rOlapServer.connect();
							try
							{
								IEssIterator rIterRequests = rOlapServer.getRequests (null, null, null);
								for (int i=0; i < rIterRequests.getCount(); i++)
								{
									IEssOlapRequest rRequest = (IEssOlapRequest) rIterRequests.getAt(i);
									// The login id is compared as the decimal text of the long, so
									// "0042" does not match id 42; the input was trimmed but is
									// not parsed.
									if (( new  Long (rRequest.getLoginId())).toString().equals (rstLoginId))
									{
										bFound = true;
										m_rSession.logDriverMessage (1, Level.DEBUG,
												"Calling IEssOlapRequest.kill() for Login Id "
												+ rstLoginId);
										rRequest.kill();
										// This leaves only the request loop; bFound stops the
										// component loop, so at most one request is killed across
										// the cluster.
										break;
									}
								}
							}
							finally
							{
								if (rOlapServer.isConnected()) rOlapServer.disconnect();
							}
						}
					}
				}
				else
				{
					IEssIterator rIterRequests = m_rEssOlapServer.getRequests(null, null, null);
					if (rIterRequests != null)
					{
						for (int i=0; i < rIterRequests.getCount(); i++)
						{
							IEssOlapRequest rRequest = (IEssOlapRequest) rIterRequests.getAt (i );
							if (( new  Long (rRequest.getLoginId())).toString().equals (rstLoginId))
							{
								m_rSession.logDriverMessage (1, Level.DEBUG,
										"Calling IEssOlapRequest.kill() for Login Id "
										+ rstLoginId);
								rRequest.kill();
								break;
							}
						}
					}
				}
			}
		}
		catch (EssException x)
		{
			if (bThrowEx)
			{
				throw m_rSession.createEESHssException ("1143", x,
				x.getMessage());
			}
			else
			{
				//return the native error code and message to the caller
				arstOutValues[0] = (new Integer (x.getNativeCode())).toString() + '\\'+ x.getMessage();
			}
		}
		finally
		{
			// The temporary session is always released, on success, on error and on
			// parameter-count failure.
			if (rTempEES_Session != null)
				rTempEES_Session.disconnect();
		}

		// Always 0; the outcome is carried in arstOutValues[0] or by an exception.
		return 0;
	}	// executeAction()



	/**
	 *  An inner class that establishes the APS Session
	 */
	private class EES_Session
	{
		IRalnetia m_rJAPI_Session;
		IEssOlapServer m_rEssOlapServer;
		String m_rstUser;
		String m_rstEssSessionMsg;

		/**
		 *  Constructor
		 */
		public EES_Session() throws EssException
		{
			m_rstEssSessionMsg = "";
			m_rJAPI_Session = IRalnetia.Home.create ("11.1.2");
		}   // EES_Session()


		/**
		 *  signs on APS with a temporary user and password and connects the olap server session
		 *
		 * @param  rstUser         the user's name
		 * @param  rstPassword     the user's password
		 * @exception EssException general exception
		 */
		private void connect (String rstUser, String rstPassword)
		throws EssException
		{
			// Only the exact name "CSS.Token" switches to token sign-on; for APS 8.x the password
			// argument is then passed on as the token.
			boolean bCssActive = rstUser.equals ("CSS.Token") ;

			IEssDomain rDomain;

			logDriverMessage (0, Level.DEBUG, "sign on APS (from user " + rstUser + ")");

			//APS 9.3
			if (m_rSession.isAPS9_3_0())
			{
				//an APS URL is always provided
				String rstEdsUrl = "EMBEDDED";
				if (!m_rSession.isEmbedded())
				{
					rstEdsUrl = m_rSession.getEDSURL();
				}
				String rstApsURL =  rstEdsUrl;
				rDomain = m_rJAPI_Session.signOn (rstUser, rstPassword, bCssActive, null, rstApsURL);
			}
			else //APS 8.x
			{
				if (bCssActive)
					rDomain = m_rJAPI_Session.signOn (rstPassword, m_rDomain.getName(), m_rSession.getEDSURL());
				else
					rDomain = m_rJAPI_Session.signOn (rstUser, rstPassword, m_rDomain.getName(), m_rSession.getEDSURL());
			}

			m_rstUser = rstUser;
			
			// An id longer than 7 characters is logged once in full, then shown by its first and
			// last four characters: "ABCDEFGHIJ" becomes "ABCD...GHIJ". Shorter ids are used
			// whole. The INFO line is logged before the suffix is updated, so it carries the
			// previous suffix.
			if (m_rSession.isAPS9_5_0())
			{
				String rstEssSessionId =  ( (Ralnetia) m_rJAPI_Session).getSessionId ();
				final int nIdLength = rstEssSessionId.length ();
				if (nIdLength > 7)
				{
					//shorten the session id to its first and last four characters
					String rstPrefix = rstEssSessionId.substring (0, 4);
					String rstShortId = rstPrefix + "..." 
						+ rstEssSessionId.substring (nIdLength - 4, nIdLength);
					this.logDriverMessage (0, Level.INFO, "\\n" + 
							"   ********** ADM SERVER session using  \"" + 
							rstShortId + "\" " + "to represent APS session number " +
							rstEssSessionId);
					rstEssSessionId = rstShortId;
				}
				m_rstEssSessionMsg = " (user " + rstUser + ", "
					+ "APS session " + rstEssSessionId + ")";
			}			

			// Uses the temporary session's domain but the same server name as the main session.
			m_rEssOlapServer = rDomain.getOlapServer (m_rSession.getOlapServerName());

			logDriverMessage (0, Level.DEBUG, "connect to olap server "
			+ m_rEssOlapServer.getName());
			m_rEssOlapServer.connect();
		}	// connect()


		/**
		 *  changes password and connects the olap server session with the new password
		 *
		 * @param  rstUser         the user's name
		 * @param  rstPassword     the user's old password
		 * @param  rstNewPassword  the user's new password
		 * @exception EssException general exception
		 */
		private void changePassword (String rstUser, String rstPassword,
		String rstNewPassword)
		throws EssException
		{
			// Signing on with the old password first proves it is correct before anything is
			// changed.
			connect (rstUser, rstPassword);

			logDriverMessage (0, Level.DEBUG, "disconnect from olap server "
			+ m_rEssOlapServer.getName());
			m_rEssOlapServer.disconnect();

			//APS 9.3
			if (m_rSession.isAPS9_3_0())
			{
				m_rEssOlapServer.changeOlapPassword (rstUser, rstPassword, rstNewPassword);

				logDriverMessage (0, Level.DEBUG, "connect to olap server "
				+ m_rEssOlapServer.getName());
				m_rEssOlapServer.connect();
			}
			else //APS 8.x
			{
				m_rJAPI_Session.changePassword (rstNewPassword);

				// sign off and sign on again with the new password
				try
				{
					logDriverMessage (0, Level.DEBUG, "sign off APS");
					m_rJAPI_Session.signOff();

					connect (rstUser, rstNewPassword);
				}
				catch (EssException x)
				{
					// restore old password
					m_rJAPI_Session.changePassword (rstPassword);

					throw x;
				}
			}
		}	// changePassword()


		/**
		 *  disconnects the olap server session and signs off from APS
		 */
		private void disconnect()
		{
			try
			{
				// Must tolerate a half-built session: the server is still null when connect failed
				// before it was looked up. Errors are swallowed so cleanup in executeAction's
				// finally never throws.
				if (m_rEssOlapServer != null && m_rEssOlapServer.isConnected())
				{
					logDriverMessage (0, Level.DEBUG, "disconnect from olap server "
					+ m_rEssOlapServer.getName());
					m_rEssOlapServer.disconnect();
				}
			}
			catch (EssException x)
			{
			}
			finally
			{
				try
				{
					if (m_rJAPI_Session != null && m_rJAPI_Session.isSignedOn())
					{
						logDriverMessage (0, Level.DEBUG, "sign off APS");
						// Cleared after the "sign off APS" message, so that message still carries
						// the session suffix and later ones do not.
						m_rstEssSessionMsg = "";
						m_rJAPI_Session.signOff();
					}
				}
				catch (EssException x)
				{
				}
			}
		}	// disconnect()

		/**
		 *  Logs a driver message with this session's description appended.
		 *
		 * @param  iLoggerName  logger number
		 * @param  rDebugLevel  message's debug level
		 * @param  rstLogMsg    the logged message
		 */
		private void logDriverMessage (
				int iLoggerName, Level rDebugLevel, String rstLogMsg)
		{
			// The suffix is empty unless a connect on APS 9.5 set it.
			m_rSession.logDriverMessage (iLoggerName, rDebugLevel,
					rstLogMsg + m_rstEssSessionMsg);
		}

	}	// class EES_Session

}
