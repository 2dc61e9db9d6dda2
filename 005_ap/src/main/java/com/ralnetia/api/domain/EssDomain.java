/*
 * Entry point of a signed-on session over a CubeStore. It hands out server objects bound to the
 * session's login and opens cube views after looking up the application and cube in the store. The
 * server argument of openCubeView is not read, and the view is built from the store cube alone.
 * Grid limits are stored per domain object, and user, group and cluster administration throw
 * EssException.
 */
package com.ralnetia.api.domain;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.dataquery.EssCubeView;
import com.ralnetia.api.dataquery.IEssCubeView;
import com.ralnetia.api.datasource.EssOlapServer;
import com.ralnetia.api.datasource.IEssOlapServer;
import com.ralnetia.api.session.CubeStore;

/**
 * The domain a user signed on to: the servers answering from the cube store and the cube views
 * opened on them. Administration of users, groups and clusters is refused.
 */
public class EssDomain implements IEssDomain
{
	private final String m_name;
	private final CubeStore m_store;
	private final long m_loginId;
	/**
	 * Both limits start at 0, the no-limit value.
	 */
	private int m_maxRows = 0;
	private int m_maxColumns = 0;

	public EssDomain(String name, CubeStore store, long loginId)
	{
		m_name = name;
		m_store = store;
		m_loginId = loginId;
	}

	public String getName()
	{
		return m_name;
	}

	public IEssOlapServer getOlapServer(String name)
	{
		// Makes a new, disconnected server object on each call for any name, without checking it.
		// The caller must connect it before reading applications.
		return new EssOlapServer(name, m_store, m_loginId);
	}

	public IEssCubeView openCubeView(String name, String server, String application, String cube) throws EssException
	{
		// A missing application is reported before the cube is looked at, so when both are missing
		// only the application is named.
		CubeStore.Application app = m_store.getApplication(application);
		if (app == null)
			throw new EssException("Application " + application + " does not exist");
		CubeStore.Cube c = app.getCube(cube);
		if (c == null)
			throw new EssException("Cube " + application + "." + cube + " does not exist");
		// The view gets the caller's name and the store cube; the server argument plays no part.
		return new EssCubeView(name, c);
	}

	public IEssCubeView openCubeView(String name, String server, String application, String cube,
		boolean readOnly, boolean aliasNames, boolean suppressMissing, boolean suppressZero) throws EssException
	{
		// The four display flags are dropped, so this gives the same view as the four-argument
		// form.
		return openCubeView(name, server, application, cube);
	}

	/**
	 * Limits the size of the grids of this session's cube views; 0 for no limit.
	 */
	public void setGridMaxRowsAndColsForSession(int rows, int columns)
	{
		// Stored as given, with no range check; 0 keeps a dimension unlimited.
		m_maxRows = rows;
		m_maxColumns = columns;
	}

	public void clearClientCache()
	{
	}

	public IEssCluster getCluster(String name) throws EssException
	{
		// From here on, each method throws EssException naming itself.
		throw new EssException("getCluster is not supported by this server");
	}

	public IEssUser getUser(String name) throws EssException
	{
		throw new EssException("getUser is not supported by this server");
	}

	public IEssIterator getUsers() throws EssException
	{
		throw new EssException("getUsers is not supported by this server");
	}

	public IEssGroup getGroup(String name) throws EssException
	{
		throw new EssException("getGroup is not supported by this server");
	}

	public IEssIterator getGroups() throws EssException
	{
		throw new EssException("getGroups is not supported by this server");
	}
}
