/*
 * Declares creating, deleting and reading substitution variables by name; cubes and applications
 * inherit it.
 */
package com.ralnetia.api.datasource;

import com.ralnetia.api.base.EssException;

/**
 * Holder of substitution variables.
 */
public interface IEssSubstitutionVariables
{
	public void createSubstitutionVariable(String name, String value) throws EssException;

	public void deleteSubstitutionVariable(String name) throws EssException;

	public String getSubstitutionVariableValue(String name) throws EssException;
}
