package com.ralnetia.api.dataquery;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.session.CubeStore;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The result of an MDX query: the slicer axis first, then the query's axes, and the cells over
 * the query's axes, the first axis varying fastest. A cell's value is the cube's value at the
 * members of its tuples and of the slicer, each other dimension at its root.
 */
public class EssMdDataSet implements IEssMdDataSet
{
	private final IEssMdAxis[] m_axes;
	private final double[] m_values;

	EssMdDataSet(CubeStore.Cube cube, List axes, List nonEmpty, List properties, List slicer) throws EssException
	{
		int n = axes.size();
		List[] tuples = new List[n];
		for (int i = 0; i < n; i++)
			tuples[i] = (List) axes.get(i);
		double[] values = compute(cube, tuples, slicer);
		// NON EMPTY drops the tuples whose cells are all missing, then the cells are computed again
		boolean dropped = false;
		List[] original = tuples.clone();
		for (int a = 0; a < n; a++)
		{
			if (!((Boolean) nonEmpty.get(a)).booleanValue())
				continue;
			List kept = new ArrayList();
			for (int t = 0; t < tuples[a].size(); t++)
			{
				if (!allMissing(values, original, a, t))
					kept.add(tuples[a].get(t));
			}
			dropped |= kept.size() != tuples[a].size();
			tuples[a] = kept;
		}
		if (dropped)
			values = compute(cube, tuples, slicer);
		m_values = values;

		// the slicer holds the WHERE members and the root of each dimension on no axis
		List slicerTuple = new ArrayList(slicer);
		for (int d = 0; d < cube.getDimensions().size(); d++)
		{
			CubeStore.Dimension dim = (CubeStore.Dimension) cube.getDimensions().get(d);
			boolean used = false;
			for (int i = 0; i < slicerTuple.size(); i++)
				used |= ((CubeStore.Member) slicerTuple.get(i)).dimension == dim;
			for (int a = 0; a < n && !used; a++)
			{
				if (!tuples[a].isEmpty())
				{
					List first = (List) tuples[a].get(0);
					for (int i = 0; i < first.size(); i++)
						used |= ((CubeStore.Member) first.get(i)).dimension == dim;
				}
			}
			if (!used)
				slicerTuple.add(dim.getRoot());
		}
		List slicerTuples = new ArrayList();
		slicerTuples.add(slicerTuple);
		m_axes = new IEssMdAxis[n + 1];
		m_axes[0] = new EssMdAxis(true, slicerTuples, new ArrayList());
		for (int i = 0; i < n; i++)
			m_axes[i + 1] = new EssMdAxis(false, tuples[i], (List) properties.get(i));
	}

	private static double[] compute(CubeStore.Cube cube, List[] tuples, List slicer) throws EssException
	{
		int count = 1;
		for (int i = 0; i < tuples.length; i++)
			count *= tuples[i].size();
		double[] values = new double[tuples.length == 0 ? 1 : count];
		int[] index = new int[tuples.length];
		for (int c = 0; c < values.length; c++)
		{
			int rest = c;
			for (int a = 0; a < tuples.length; a++)
			{
				index[a] = rest % tuples[a].size();
				rest /= tuples[a].size();
			}
			CubeStore.Member[] at = new CubeStore.Member[cube.getDimensions().size()];
			place(at, slicer);
			for (int a = 0; a < tuples.length; a++)
				place(at, (List) tuples[a].get(index[a]));
			values[c] = cube.getValue(at);
		}
		return values;
	}

	private static void place(CubeStore.Member[] at, List members) throws EssException
	{
		for (int i = 0; i < members.size(); i++)
		{
			CubeStore.Member m = (CubeStore.Member) members.get(i);
			if (at[m.dimension.number] != null && at[m.dimension.number] != m)
				throw new EssException("Dimension " + m.dimension.name + " is used twice in a cell");
			at[m.dimension.number] = m;
		}
	}

	private static boolean allMissing(double[] values, List[] tuples, int axis, int tuple)
	{
		int[] size = new int[tuples.length];
		for (int a = 0; a < tuples.length; a++)
			size[a] = tuples[a].size();
		for (int c = 0; c < values.length; c++)
		{
			int rest = c;
			int at = -1;
			for (int a = 0; a <= axis; a++)
			{
				at = rest % size[a];
				rest /= size[a];
			}
			if (at == tuple && !Double.isNaN(values[c]))
				return false;
		}
		return true;
	}

	public IEssMdAxis[] getAllAxes()
	{
		return m_axes;
	}

	public int getCellCount()
	{
		return m_values.length;
	}

	private void check(int ordinal) throws EssException
	{
		if (ordinal < 0 || ordinal >= m_values.length)
			throw new EssException("Cell " + ordinal + " is out of range 0.." + (m_values.length - 1));
	}

	/**
	 * 0 for a data cell; this result holds no other kind.
	 */
	public int getCellType(int ordinal) throws EssException
	{
		check(ordinal);
		return 0;
	}

	/**
	 * The value; 0 for a missing cell.
	 */
	public double getCellValue(int ordinal) throws EssException
	{
		check(ordinal);
		return Double.isNaN(m_values[ordinal]) ? 0 : m_values[ordinal];
	}

	public String getFormattedValue(int ordinal) throws EssException
	{
		check(ordinal);
		if (Double.isNaN(m_values[ordinal]))
			return "#Missing";
		return new BigDecimal(Double.toString(m_values[ordinal])).stripTrailingZeros().toPlainString();
	}

	public boolean isMissingCell(int ordinal) throws EssException
	{
		check(ordinal);
		return Double.isNaN(m_values[ordinal]);
	}

	public boolean isNoAccessCell(int ordinal) throws EssException
	{
		check(ordinal);
		return false;
	}

	/**
	 * The store is read-only, so every cell is.
	 */
	public boolean isReadOnlyCell(int ordinal) throws EssException
	{
		check(ordinal);
		return true;
	}

	public boolean isLinkedCell(int ordinal) throws EssException
	{
		check(ordinal);
		return false;
	}

	public boolean isDrillThrough(int ordinal) throws EssException
	{
		check(ordinal);
		return false;
	}

	public boolean isURLDrillThrough(int ordinal) throws EssException
	{
		check(ordinal);
		return false;
	}
}
