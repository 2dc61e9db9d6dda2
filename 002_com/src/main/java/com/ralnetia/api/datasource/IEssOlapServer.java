/*
 * Declares the operations on one multidimensional server. They cover connecting and disconnecting,
 * finding and creating applications, looking up users, groups and requests, ending the caller's
 * own request, changing passwords, managing substitution variables and clearing state and the
 * client cache. The interface also extends IEssSubstitutionVariables. Lookups that can match many
 * items return an IEssIterator rather than an array. Each method declared here can throw
 * EssException, so callers must handle it on every call, including simple getters such as getName.
 */
package com.ralnetia.api.datasource;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.base.IRalneTiaObject;

/**
 * A multidimensional server: its applications, users, groups and requests.
 */
public interface IEssOlapServer extends IRalneTiaObject, IEssSubstitutionVariables
{
	public String getName() throws EssException;

	public void connect() throws EssException;

	public void disconnect() throws EssException;

	public boolean isConnected() throws EssException;

	public String getOlapServerVersion() throws EssException;

	public IEssOlapApplication getApplication(String name) throws EssException;

	public IEssIterator getApplications() throws EssException;

	public IEssOlapApplication createApplication(String name) throws EssException;

	/**
	 * The one-argument createApplication takes no type, and this overload also takes the type as a
	 * short.
	 */
	public IEssOlapApplication createApplication(String name, short type) throws EssException;

	public IEssOlapUser getOlapUser(String name) throws EssException;

	public IEssIterator getOlapUsers(String group, String application, String type, boolean all) throws EssException;

	public IEssOlapGroup getOlapGroup(String name) throws EssException;

	public IEssIterator getOlapGroups(String user, String application) throws EssException;

	public IEssIterator getRequests(String user, String application, String cube) throws EssException;

	public void killOwnRequest() throws EssException;

	public void changeOlapPassword(String user, String oldPassword, String newPassword) throws EssException;

	public void createSubstitutionVariable(String name, String value) throws EssException;

	public String getSubstitutionVariableValue(String name) throws EssException;

	public String[][] getSubstitutionVariables() throws EssException;

	public void clearActive() throws EssException;

	public void clearClientCache() throws EssException;
}
