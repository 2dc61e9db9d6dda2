/*
 * Declares a user of one server: name, e-mail id, groups as an iterator, highest access as an int,
 * a password change and a property refresh.
 */
package com.ralnetia.api.datasource;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.base.IRalneTiaObject;

/**
 * A user of one server.
 */
public interface IEssOlapUser extends IRalneTiaObject
{
	public String getName() throws EssException;

	public String getEmailID() throws EssException;

	public IEssIterator getGroups() throws EssException;

	public int getMaxAccess() throws EssException;

	public void changePassword(String password) throws EssException;

	public void updatePropertyValues() throws EssException;
}
