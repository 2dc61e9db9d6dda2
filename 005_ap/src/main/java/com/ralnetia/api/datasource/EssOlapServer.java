/*
 * Presents the CubeStore as one named server for one login. The connected flag starts false,
 * connect sets it and disconnect clears it. getApplication and getApplications check it first and
 * throw while it is false, so a caller must connect before reading applications. Applications are
 * wrapped in new EssOlapApplication objects on each call. The version is a fixed string,
 * substitution variables are empty, and user, group, request and password administration throw
 * EssException.
 */
package com.ralnetia.api.datasource;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.EssIterator;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.session.CubeStore;

import java.util.ArrayList;
import java.util.List;

/**
 * A multidimensional server as seen by a signed-on user: its applications and cubes, read from
 * the cube store. Administration (users, groups, requests, passwords) is refused.
 */
public class EssOlapServer implements IEssOlapServer
{
	/**
	 * Returned as is by getOlapServerVersion; nothing from the store feeds it.
	 */
	public static final String VERSION = "11.1.2";

	/**
	 * Name, store and login id come from the constructor and never change; the store is kept by
	 * reference.
	 */
	private final String m_name;
	private final CubeStore m_store;
	private final long m_loginId;
	/**
	 * Only connect and disconnect change this flag. Only the two application reads check it, and
	 * every other method ignores it.
	 */
	private boolean m_connected = false;

	public EssOlapServer(String name, CubeStore store, long loginId)
	{
		m_name = name;
		m_store = store;
		m_loginId = loginId;
	}

	public String getName()
	{
		return m_name;
	}

	/**
	 * The number of this user's login to the server.
	 */
	public long getLoginId()
	{
		return m_loginId;
	}

	public void connect()
	{
		// Only sets the flag and contacts nothing, so it cannot fail, and calling it twice does no
		// harm.
		m_connected = true;
	}

	public void disconnect()
	{
		m_connected = false;
	}

	public boolean isConnected()
	{
		return m_connected;
	}

	/**
	 * Throws for any call made before connect or after disconnect, naming the server.
	 */
	private void checkConnected() throws EssException
	{
		if (!m_connected)
			throw new EssException("Not connected to server " + m_name);
	}

	public String getOlapServerVersion()
	{
		return VERSION;
	}

	public IEssOlapApplication getApplication(String name) throws EssException
	{
		// The connection is checked before the lookup, so a missing connection is reported even
		// for an application name that does not exist.
		checkConnected();
		CubeStore.Application app = m_store.getApplication(name);
		if (app == null)
			throw new EssException("Application " + name + " does not exist");
		return new EssOlapApplication(app);
	}

	public IEssIterator getApplications() throws EssException
	{
		checkConnected();
		List result = new ArrayList();
		// Reads the store's application list at each loop step and casts each element. The result
		// list is built locally, so later store changes do not alter which wrappers it holds.
		for (int i = 0; i < m_store.getApplications().size(); i++)
			result.add(new EssOlapApplication((CubeStore.Application) m_store.getApplications().get(i)));
		return new EssIterator(result);
	}

	public String[][] getSubstitutionVariables()
	{
		// Returns an empty array, not null; the value lookup below always reports the name as
		// missing.
		return new String[0][];
	}

	public String getSubstitutionVariableValue(String name) throws EssException
	{
		throw new EssException("Substitution variable " + name + " does not exist");
	}

	/**
	 * Nothing is held active for the session.
	 */
	public void clearActive()
	{
	}

	public void clearClientCache()
	{
	}

	/**
	 * Requests run to their end here, so there is none of the user's own running to stop.
	 */
	public void killOwnRequest()
	{
	}

	public IEssOlapApplication createApplication(String name) throws EssException
	{
		// From here on, each method throws EssException naming itself, without checking the
		// connection.
		throw new EssException("createApplication is not supported by this server");
	}

	public IEssOlapApplication createApplication(String name, short type) throws EssException
	{
		throw new EssException("createApplication is not supported by this server");
	}

	public IEssOlapUser getOlapUser(String name) throws EssException
	{
		throw new EssException("getOlapUser is not supported by this server");
	}

	public IEssIterator getOlapUsers(String group, String application, String type, boolean all) throws EssException
	{
		throw new EssException("getOlapUsers is not supported by this server");
	}

	public IEssOlapGroup getOlapGroup(String name) throws EssException
	{
		throw new EssException("getOlapGroup is not supported by this server");
	}

	public IEssIterator getOlapGroups(String user, String application) throws EssException
	{
		throw new EssException("getOlapGroups is not supported by this server");
	}

	public IEssIterator getRequests(String user, String application, String cube) throws EssException
	{
		throw new EssException("getRequests is not supported by this server");
	}

	public void changeOlapPassword(String user, String oldPassword, String newPassword) throws EssException
	{
		throw new EssException("changeOlapPassword is not supported by this server");
	}

	public void createSubstitutionVariable(String name, String value) throws EssException
	{
		throw new EssException("createSubstitutionVariable is not supported by this server");
	}

	public void deleteSubstitutionVariable(String name) throws EssException
	{
		throw new EssException("deleteSubstitutionVariable is not supported by this server");
	}
}
