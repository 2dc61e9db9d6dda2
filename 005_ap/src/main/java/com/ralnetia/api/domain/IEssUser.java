/*
 * Declares a user's readable details (name, email address, group names, whether it is a role
 * administrator) and two writes: setPassword and updatePropertyValues.
 */
package com.ralnetia.api.domain;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IRalneTiaObject;

/**
 * A user of the domain.
 */
public interface IEssUser extends IRalneTiaObject
{
	public String getName() throws EssException;

	public String getEmailAddress() throws EssException;

	public String[] getGroupNames() throws EssException;

	public boolean isRoleAdministrator() throws EssException;

	public void setPassword(String password) throws EssException;

	public void updatePropertyValues() throws EssException;
}
