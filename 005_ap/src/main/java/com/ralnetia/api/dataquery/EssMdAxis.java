/*
 * Wraps one axis of an MDX result: a list of tuples, each a list of CubeStore members, plus the
 * property names requested for the axis. The same property list is passed to every EssMdMember
 * made from a tuple. Each tuple becomes its own one-tuple cluster, so the cluster count equals the
 * tuple count. EssMdDataSet builds the slicer axis with a single tuple and an empty property list.
 */
package com.ralnetia.api.dataquery;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.session.CubeStore;

import java.util.List;

/**
 * An axis of an MDX result. Each tuple forms a cluster of its own.
 */
public class EssMdAxis implements IEssMdAxis
{
	private final boolean m_slicer;
	private final List m_tuples;
	private final List m_properties;

	EssMdAxis(boolean slicer, List tuples, List properties)
	{
		m_slicer = slicer;
		m_tuples = tuples;
		m_properties = properties;
	}

	public boolean isSlicerAxis()
	{
		return m_slicer;
	}

	public int getTupleCount()
	{
		return m_tuples.size();
	}

	public int getDimensionCount()
	{
		// The width is read from the first tuple; an axis with no tuples reports 0 dimensions.
		return m_tuples.isEmpty() ? 0 : ((List) m_tuples.get(0)).size();
	}

	/**
	 * One member per dimension of the axis, named after its dimension.
	 */
	public IEssMdMember[] getAllDimensions()
	{
		// The dimension of each position is taken from the first tuple's members; for an empty
		// axis the array is empty.
		IEssMdMember[] dims = new IEssMdMember[getDimensionCount()];
		for (int i = 0; i < dims.length; i++)
		{
			CubeStore.Member m = (CubeStore.Member) ((List) m_tuples.get(0)).get(i);
			dims[i] = EssMdMember.forDimension(m.dimension);
		}
		return dims;
	}

	public IEssMdMember[] getAllTupleMembers(int tuple) throws EssException
	{
		if (tuple < 0 || tuple >= m_tuples.size())
			throw new EssException("Tuple " + tuple + " is out of range 0.." + (m_tuples.size() - 1));
		List members = (List) m_tuples.get(tuple);
		IEssMdMember[] result = new IEssMdMember[members.size()];
		for (int i = 0; i < result.length; i++)
			result[i] = new EssMdMember((CubeStore.Member) members.get(i), m_properties);
		return result;
	}

	public long getClusterCount()
	{
		return m_tuples.size();
	}

	public IEssMdCluster[] getAllClusters()
	{
		IEssMdCluster[] clusters = new IEssMdCluster[m_tuples.size()];
		for (int i = 0; i < clusters.length; i++)
		{
			// The index is always in range here, so the checked exception is only rethrown
			// unchecked to satisfy the compiler.
			final IEssMdMember[] tuple;
			try
			{
				tuple = getAllTupleMembers(i);
			}
			catch (EssException e)
			{
				throw new IllegalStateException(e);
			}
			clusters[i] = new IEssMdCluster()
			{
				public int getTupleCount()
				{
					return 1;
				}

				public int getDimensionCount()
				{
					return tuple.length;
				}

				public IEssMdMember[] getAllDimensionMembers(int dimension)
				{
					// Each cluster holds one tuple, so a dimension has exactly one member; an
					// index beyond the tuple width throws ArrayIndexOutOfBoundsException.
					return new IEssMdMember[] { tuple[dimension] };
				}

				public IEssMdMember[] getAllTupleMembers(int t) throws EssException
				{
					if (t != 0)
						throw new EssException("Tuple " + t + " is out of range 0..0");
					return tuple;
				}
			};
		}
		return clusters;
	}
}
