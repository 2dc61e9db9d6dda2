/*
 * Declares a group of one server, with its name, e-mail id, member users as an iterator and access
 * level as an int.
 */
package com.ralnetia.api.datasource;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.base.IRalneTiaObject;

/**
 * A group of one server.
 */
public interface IEssOlapGroup extends IRalneTiaObject
{
	public String getName() throws EssException;

	public String getEmailID() throws EssException;

	public IEssIterator getUsers() throws EssException;

	public int getAccess() throws EssException;
}
