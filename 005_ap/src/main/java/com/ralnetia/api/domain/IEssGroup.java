/*
 * Declares what a group exposes: its name, an email address and an iterator over its users, each
 * able to throw EssException.
 */
package com.ralnetia.api.domain;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.base.IRalneTiaObject;

/**
 * A group of the domain.
 */
public interface IEssGroup extends IRalneTiaObject
{
	public String getName() throws EssException;

	public String getEmailAddress() throws EssException;

	public IEssIterator getUsers() throws EssException;
}
