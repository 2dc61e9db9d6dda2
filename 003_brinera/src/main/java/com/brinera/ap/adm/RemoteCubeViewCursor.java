/*
 * Wraps a server cursor and caches cube-view results. setCache(int[], int[]) sizes the row,
 * column, data and attribute caches by the page count in dataSize[2]. The five-argument setCache
 * then stores names, segments and properties for one edge. clearCache drops those caches, while
 * resetCache rebuilds empty ones from the saved size and layer arrays.
 */
package com.brinera.ap.adm;

public class RemoteCubeViewCursor extends RemoteCursor
{
	//caches
	int[] m_dataSize;
	int[] m_layers;
	String[][] m_columnNames;
	int[][]    m_columnSegments;
	int[][]    m_columnEdgeCellProperties;
	String[][] m_rowNames;
	int[][]    m_rowSegments;
	int[][]    m_rowEdgeCellProperties;
	String[][] m_edgeNames;
	int[][]    m_segments;
	int[][]    m_edgeCellProperties;

	double[][][] m_data;
	int[][][]    m_attribute;

	public RemoteCubeViewCursor( Object realCursor )
	{
		super(realCursor);
		initDataQueryCaches();
	}

	void setCache(int[] dataSize, int[] numberEdgeLayers)
	{
		m_layers = numberEdgeLayers;
		m_dataSize = dataSize;
		// A page count of 0 is treated as one page; for example, dataSize {4,5,0} gives one slot
		// in each paged cache and {4,5,3} gives three.
		int pageNumber = m_dataSize[2]==0? 1 : m_dataSize[2];
		m_columnNames = new String[pageNumber][];
		m_columnSegments = new int[pageNumber][];
		m_columnEdgeCellProperties = new int[pageNumber][];
		m_rowNames = new String[pageNumber][];
		m_rowSegments = new int[pageNumber][];
		m_rowEdgeCellProperties = new int[pageNumber][];

        //init page cache
		m_data = new double[pageNumber][][];
		m_attribute = new int[pageNumber][][];
	}

	/**
	 * Edge 0 fills the row cache and edge 1 the column cache, both indexed by page; this requires
	 * the sizing setCache to have run. Edges 2 and 3 go into the two-slot unpaged arrays
	 * regardless of page, so an edge above 3 throws ArrayIndexOutOfBoundsException.
	 */
	void setCache(int page, int edge, String[] names, int[] segments, int[] property)
	{
		if (edge==0)
		{
			m_rowNames[page] = names;
			m_rowSegments[page] = segments;
			m_rowEdgeCellProperties[page] = property;
		}
		else if (edge==1)
		{
			m_columnNames[page] = names;
			m_columnSegments[page] = segments;
			m_columnEdgeCellProperties[page] = property;
		}
		else
		{
			m_edgeNames[edge-2] = names;
			m_segments[edge-2] = segments;
			m_edgeCellProperties[edge-2] = property;
		}
	}

	/**
	 * Leaves the unpaged edge arrays built by initDataQueryCaches in place.
	 */
	void clearCache()
	{
		//clear other caches
		m_layers = null;
		m_dataSize = null;
		m_rowNames = null;
		m_rowSegments = null;
		m_rowEdgeCellProperties = null;
		m_columnNames = null;
		m_columnSegments = null;
		m_columnEdgeCellProperties = null;

		//clear page caches
		m_data = null;
		m_attribute = null;
	}

	/**
	 * Needs the sizes from an earlier setCache. After clearCache they are null, and the
	 * m_dataSize[2] read throws NullPointerException.
	 */
	void resetCache()
	{
		initDataQueryCaches();
		setCache(m_dataSize, m_layers);
	}

	private void initDataQueryCaches()
	{
		m_edgeNames = new String[2][];
		m_segments = new int[2][];
		m_edgeCellProperties = new int[2][];
	}
}
