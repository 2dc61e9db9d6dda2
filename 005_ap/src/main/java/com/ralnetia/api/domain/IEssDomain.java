/*
 * Declares what a signed-on client can reach: named OLAP servers, clusters, users and groups,
 * iterators over all users and all groups, and cube views opened on a server, application and
 * cube. Each method declares EssException.
 */
package com.ralnetia.api.domain;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.base.IRalneTiaObject;
import com.ralnetia.api.dataquery.IEssCubeView;
import com.ralnetia.api.datasource.IEssOlapServer;

/**
 * The servers, users and groups reachable after sign-on.
 */
public interface IEssDomain extends IRalneTiaObject
{
	public String getName() throws EssException;

	public IEssOlapServer getOlapServer(String name) throws EssException;

	public IEssCluster getCluster(String name) throws EssException;

	public IEssUser getUser(String name) throws EssException;

	public IEssIterator getUsers() throws EssException;

	public IEssGroup getGroup(String name) throws EssException;

	public IEssIterator getGroups() throws EssException;

	public IEssCubeView openCubeView(String name, String server, String application, String cube) throws EssException;

	/**
	 * Takes the four names of the shorter form plus four flags, passed as readOnly, aliasNames,
	 * suppressMissing and suppressZero.
	 */
	public IEssCubeView openCubeView(String name, String server, String application, String cube,
			boolean readOnly, boolean aliasNames, boolean suppressMissing, boolean suppressZero) throws EssException;

	public void clearClientCache() throws EssException;
}
