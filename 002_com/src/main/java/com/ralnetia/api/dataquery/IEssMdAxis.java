/*
 * Declares read access to one axis of a query result: whether it is the slicer axis, how many
 * tuples and dimensions it has, the members of a tuple chosen by index, and the clusters it holds,
 * whose count is a long.
 */
package com.ralnetia.api.dataquery;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IRalneTiaObject;

/**
 * An axis of an MDX result: its tuples and their dimensions.
 */
public interface IEssMdAxis extends IRalneTiaObject
{
	public boolean isSlicerAxis() throws EssException;

	public int getTupleCount() throws EssException;

	public int getDimensionCount() throws EssException;

	public IEssMdMember[] getAllDimensions() throws EssException;

	public IEssMdMember[] getAllTupleMembers(int tuple) throws EssException;

	public long getClusterCount() throws EssException;

	public IEssMdCluster[] getAllClusters() throws EssException;
}
