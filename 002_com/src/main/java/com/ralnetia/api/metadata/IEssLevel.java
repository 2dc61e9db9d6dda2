package com.ralnetia.api.metadata;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IRalneTiaObject;

/**
 * A level of a dimension: the members at one height above the leaves, the leaves being 0.
 */
public interface IEssLevel extends IRalneTiaObject
{
	public String getName() throws EssException;

	public String getActualName() throws EssException;

	public String getDefaultName() throws EssException;

	public int getNumber() throws EssException;

	public boolean isUnique() throws EssException;
}
