/*
 * Declares a result member that gives its name, the member standing for its dimension, and the
 * properties the query asked for, each with a data type and a value. getPropertyId turns a name
 * into the index that the index-based methods take, and the by-name value lookup relies on that
 * index.
 */
package com.ralnetia.api.dataquery;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssValueAny;
import com.ralnetia.api.base.IRalneTiaObject;

/**
 * A member in an MDX result, with the properties the query asked for.
 */
public interface IEssMdMember extends IRalneTiaObject
{
	public String getName() throws EssException;

	public IEssMdMember getDimension() throws EssException;

	public int getCountProperties() throws EssException;

	public String[] getPropertyNames() throws EssException;

	public String getPropertyName(int index) throws EssException;

	public int getPropertyId(String name) throws EssException;

	public IEssValueAny.EEssDataType getPropertyDataType(int index) throws EssException;

	public IEssValueAny getPropertyValueAny(int index) throws EssException;

	public IEssValueAny getPropertyValueAny(String name) throws EssException;
}
