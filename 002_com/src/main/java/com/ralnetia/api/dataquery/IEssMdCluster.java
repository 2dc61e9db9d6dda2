package com.ralnetia.api.dataquery;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IRalneTiaObject;

/**
 * A cluster of an MDX axis: tuples that are the cross product of member lists, one list per dimension.
 */
public interface IEssMdCluster extends IRalneTiaObject
{
	public int getTupleCount() throws EssException;

	public int getDimensionCount() throws EssException;

	public IEssMdMember[] getAllDimensionMembers(int dimension) throws EssException;

	public IEssMdMember[] getAllTupleMembers(int tuple) throws EssException;
}
