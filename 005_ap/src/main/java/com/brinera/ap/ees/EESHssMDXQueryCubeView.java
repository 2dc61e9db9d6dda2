package com.brinera.ap.ees;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.base.IEssValueAny;
import com.ralnetia.api.dataquery.IEssCubeView;
import com.ralnetia.api.dataquery.IEssMdAxis;
import com.ralnetia.api.dataquery.IEssMdDataSet;
import com.ralnetia.api.dataquery.IEssMdMember;
import com.ralnetia.api.dataquery.IEssOpMdxQuery;
import com.brinera.ap.APException;

import java.io.Serializable;

// implement a cube view interface using the MDX Query Cube View class
public class EESHssMDXQueryCubeView extends EESHssQueryCubeView
{

	IEssMdDataSet m_rMddata;
	int m_aiEdgeAxis[];

	boolean m_bRetrievingCellProps;
	long m_alRelGens[];

	// status property values
	static final int ESSG_CA_READONLY = Integer.parseInt("1", 16);
	/**
	 * The four status values are distinct bits and are OR'ed together in getDataProperty.
	 */
	static final int ESSG_CA_LINKEDOBJ = Integer.parseInt("4", 16);
	static final int ESSG_CA_AISDT = Integer.parseInt("80", 16);
	static final int ESSG_CA_GLDT = Integer.parseInt("400", 16);

	MDXDataInfo m_rDataInfo;
    // Added for SmartList
    int m_nResultPages = 0, m_nResultCols = 0, m_nResultRows = 0;

	boolean m_bSkipSlicer;

	// constructor
	public EESHssMDXQueryCubeView(String rstCubeKey, String rstQuery, EESHssSession rSession)
	{
		super(rstCubeKey, rstQuery, rSession);
		m_rMddata = null;
		// There is one entry per edge: rows, columns, pages and slicer.
		m_aiEdgeAxis = new int[4];

		// determine whether or not to retrieve cell properties. This only affects performance for cell properties
		// that do not need to be retrieved, such as Attributes
		m_bRetrievingCellProps = m_rSession.isAPS9_5_0() && checkForCellProperties(rstQuery);
	}

	// check the query to see if cell properties need to be retrieved
	private boolean checkForCellProperties(String rstQuery)
	{
		String rstSearchFor = "CELL PROPERTIES";

		// Null returns false. lastIndexOf scans backwards from the last start at which the phrase
		// fits, so any occurrence matches. A query shorter than the phrase gives a negative start
		// and never matches.
		return ((rstQuery != null) &&
				(rstQuery.toUpperCase().lastIndexOf(rstSearchFor, rstQuery.length() - rstSearchFor.length()) >= 0));
	}

	// ---------------------------------------------------------------------------
	// Execute the operation and find the data size right away
	//
	public int performOperation(int[] aiDataSize, int[] aiNumberEdgeLayers) throws APException
	{
		// initialize the values
		for (int i = 0; i < aiDataSize.length; i++)
		{
			// Edges whose axis is absent are skipped by the loop below and keep this 0. The zero
			// also makes the later bit-ORs into aiDataSize[6] start from a known value.
			aiDataSize[i] = 0;
		}

		for (int i = 0; i < aiNumberEdgeLayers.length; i++)
		{
			aiNumberEdgeLayers[i] = 0;
		}

		try
		{
			IEssCubeView rCv = openCubeView();
			IEssOpMdxQuery rOp = rCv.createIEssOpMdxQuery();

			boolean bNeedCellStatus = false;

			if (m_bRetrievingCellProps)
			{
				bNeedCellStatus = true;

				if (m_rSession.isURLDTSupported())
				{
					// Processing of missing cells and URL drill-through is only requested
					// alongside cell status.
					rOp.setNeedProcessMissingCells(true);
					rOp.setURLDrillThrough(true);
				}
			}

			// substitute quoted sub vars
			EESHssCube rCube = (EESHssCube)m_rSession.getApplication().getAssociatedObject("Cube", m_rstCubeKey);
			// The query is overwritten, so later reads of m_rstQuery see the substituted text.
			m_rstQuery = rCube.replaceQuotedSubVarValues(m_rstQuery);
			rOp.setQuery(false, m_rstQuery, bNeedCellStatus, IEssOpMdxQuery.EEssMemberIdentifierType.NAME);
			rOp.setXMLAMode(false);
			if (rCube.isMemberTypeEnabled())
				rOp.setNeedFormattedCellValue(true);
			rCv.performOperation(rOp);

			// we will use m_rMddata to retrieve all data.
			m_rMddata = rCv.getMdDataSet();

			IEssMdAxis[] axes = m_rMddata.getAllAxes();

			int nAxes = axes.length;

			// first search to see if there is a slicer axis
			boolean bHasSlicer = false;

			for (int axisInd = 0; axisInd < nAxes; axisInd++)
			{
				if (axes[axisInd].isSlicerAxis())
				{
					bHasSlicer = true;
					break;
				}
			}

			// map edges to axis indexes; a slicer axis, when present, is axis 0 and goes to the last edge
			if (bHasSlicer)
			{
				// Edge 0 supplies rows, edge 1 columns and edge 2 pages (see m_nResult* below).
				// With a slicer, axis 0 moves to edge 3 and the other axes shift up by one.
				// Without a slicer, axes 1, 0 and 2 map straight to rows, columns and pages.
				m_aiEdgeAxis[0] = 2;
				m_aiEdgeAxis[1] = 1;
				m_aiEdgeAxis[2] = 3;
				m_aiEdgeAxis[3] = 0;
			}
			else
			{
				m_aiEdgeAxis[0] = 1;
				m_aiEdgeAxis[1] = 0;
				m_aiEdgeAxis[2] = 2;
				m_aiEdgeAxis[3] = 3;
			}

			// determine # pages / columns /rows
			// When the query is something like:
			//
			// 		SELECT
			//		 () ON COLUMNS,
			//		{} ON ROWS
			//
			// skip the slicer if there is a slicer axis and the first edge axis is empty.
			m_bSkipSlicer = (bHasSlicer && (nAxes > m_aiEdgeAxis[0]) && 0 == (axes[m_aiEdgeAxis[0]].getTupleCount()));

			for (int iEdge = 0; iEdge < 4; iEdge++)
			{
				// The slicer axis may not be present, in which case return a count of 0 if it
				// is encountered.
				if (m_aiEdgeAxis[iEdge] < nAxes)
				{
					if (m_bSkipSlicer && iEdge == 3)
					{
						aiNumberEdgeLayers[iEdge] = 0;
						aiDataSize[iEdge] = 0;
					}
					else
					{
						int iNumberEdgeLayers = axes[m_aiEdgeAxis[iEdge]].getDimensionCount();
						aiNumberEdgeLayers[iEdge] = iNumberEdgeLayers;
						aiDataSize[iEdge] = axes[m_aiEdgeAxis[iEdge]].getTupleCount();
					}
				}
			}

			m_nResultPages = aiDataSize[2];
			m_nResultCols = aiDataSize[1];
			m_nResultRows = aiDataSize[0];

            if (rCube.isMemberTypeEnabled())
            {
    			parseResultWithSmartList();
            }
            
			// This writes indices up to 13, so aiDataSize needs at least 14 slots. It runs after
			// the SmartList parse because it reads m_rvSmartList.size().
			setAddtionalPerformOpInfo(aiDataSize);
		}
		catch (EssException ex)
		{
			throw m_rSession.createEESHssException("4006", ex, ex.getMessage());
		}

		return 0;
	}

	// Set information which is only supported in MDX query cube view.
	private void setAddtionalPerformOpInfo(int aiDataSize[]) 
	{
        // 1 or 2 matches the number of data properties getDataPropertyTypes reports ("Value", plus
        // "Attribute" when cell properties are retrieved).
        if (!m_bRetrievingCellProps)
            aiDataSize[4] = 1;
        else
            aiDataSize[4] = 2;
            
		aiDataSize[5] = 3;
        aiDataSize[6] |= 2;
        aiDataSize[6] |= 1;
        aiDataSize[7] = 1;
        aiDataSize[9] = 1;

        aiDataSize[10] = 2;
        aiDataSize[13] = m_rvSmartList.size();
	}

    // Support SmartList lookup.
    private void parseResultWithSmartList() throws EssException
    {
        int nCells = m_rMddata.getCellCount();
        m_rDataInfo = new MDXDataInfo();
        m_rDataInfo.m_asDataType = new short[nCells];
        m_rDataInfo.m_adblData = new double[nCells];

        for (int i = 0; i < nCells; i++)
        {
            // Missing and no-access cells are typed 10 and their value is left at 0.
            if (m_rMddata.isMissingCell(i) || m_rMddata.isNoAccessCell(i))
            {
                m_rDataInfo.m_asDataType[i] = 10;
                continue;
            }

		    int iType = m_rMddata.getCellType(i);

		    // Type 1 uses the SmartList index of the formatted text, and a null text leaves 0.
		    // Type 2 keeps the numeric value. Types other than 0, 1 and 2 stay typed 0 with value
		    // 0.
		    if (iType == 1)
		    {
                m_rDataInfo.m_asDataType[i] = 21;
                String rstValue = m_rMddata.getFormattedValue(i);

                if (rstValue != null)
                    m_rDataInfo.m_adblData[i] = getSmartListIndex(rstValue);
                setSmartListOrDate();
            }
            else if (iType == 2)
            {
                m_rDataInfo.m_asDataType[i] = 0;
                m_rDataInfo.m_adblData[i] = m_rMddata.getCellValue(i);
                setSmartListOrDate();
            }
            else if (iType == 0)
            {
                // A Date member type is 100% text in dense, so connot be determined by type.
                // Need to test for empty or not.
                String rstValue = m_rMddata.getFormattedValue(i);

                // Empty text is typed 10 and keeps the raw cell value.
                if (rstValue  != null && rstValue.length() > 0)
                {
                    m_rDataInfo.m_asDataType[i] = 21;
                    m_rDataInfo.m_adblData[i] = getSmartListIndex(rstValue);
                    setSmartListOrDate();
                }
                else
                {
                    m_rDataInfo.m_asDataType[i] = 10;
                    m_rDataInfo.m_adblData[i] = m_rMddata.getCellValue(i);                
                }
            }
        }
    }

	// ---------------------------------------------------------------------------
	// Given a Fixed Edge, return the size of the data
	//
	public int getDataSize(int iFixedEdge, int iFixedEdgeTuple, int iEdge, int aiSize[]) throws APException
	{
		try
		{
			IEssMdAxis axes[] = m_rMddata.getAllAxes();

			int nAxes = axes.length;

			// The slicer axis may not be present, in which case return a count of 0.
			if (m_aiEdgeAxis[iEdge] < nAxes)
			{
				// aiSize[0] is left unchanged when the edge has no axis, and the fixed-edge
				// arguments are not used.
				aiSize[0] = axes[m_aiEdgeAxis[iEdge]].getTupleCount();
			}
		}
		catch (EssException ex)
		{
			throw m_rSession.createEESHssException("4006", ex, ex.getMessage());
		}

		return 0;
	}

	// ---------------------------------------------------------------------------
	// Given an edge, return the number of cell properties for every layer
	//
	public int getEdgeCellPropertyCount(int iEdge, int iLayer, int aiCount[]) throws APException
	{
		try
		{
			IEssMdAxis[] axes = m_rMddata.getAllAxes();
			int nAxes = axes.length;

			// The slicer axis may not be present, in which case return a count of 0.
			if (m_aiEdgeAxis[iEdge] >= nAxes)
				return 0;

			IEssMdAxis rAxis = axes[m_aiEdgeAxis[iEdge]];

			// no member names, no cell properties
			if (rAxis == null || rAxis.getTupleCount() == 0)
				return 0;

			// get all the dimension members of the first tuple
			IEssMdMember[] mbrs = rAxis.getAllTupleMembers(0);

			// return a count of 0 if there are no tuples.
			if ((mbrs == null) || (mbrs.length == 0))
				return 0;

			// the count of cell property is equal to the number of member properties, plus one for the member name
			aiCount[0] = mbrs[iLayer].getCountProperties() + 1;

			// for each variant property - reduce the count by 1 to get rid of the name
			// to add generation and level number change the count.
			for (int i = 0; i < mbrs[iLayer].getCountProperties(); i++)
			{
				if (mbrs[iLayer].getPropertyName(i).equalsIgnoreCase("MEMBER_NAME"))
					aiCount[0]--;
				if (mbrs[iLayer].getPropertyName(i).equalsIgnoreCase("GEN_NUMBER"))
					aiCount[0]++;
			}

			return 0;
		}
		catch (EssException ex)
		{
			throw m_rSession.createEESHssException("4006", ex, ex.getMessage());
		}
	}

	// ---------------------------------------------------------------------------
	// Given an edge and a layer, return the dimension name and property types and IDs
	// (variant property names) for the cell property for the given layer
	//
	public int getEdgeCellPropertyTypes(int iEdge, int iLayer, String arstIDs[], String arstDisplayNames[],
			int aiTypes[]) throws APException
	{
		try
		{
			// the first cell property is the member name
			arstIDs[0] = "Name";
			arstDisplayNames[0] = "Name";
			aiTypes[0] = 3;

			IEssMdAxis[] axes = m_rMddata.getAllAxes();
			IEssMdAxis rAxis = axes[m_aiEdgeAxis[iEdge]];
			IEssMdMember[] rEssMDMembers = rAxis.getAllTupleMembers(0);
			int iPropcnt = rEssMDMembers[iLayer].getCountProperties();

			//Index 0 holds the member name
			int iProp = 1;

			for (int iPropInd = 0; iPropInd < iPropcnt; iPropInd++)
			{
				rEssMDMembers[iLayer].getPropertyValueAny(iPropInd);

				String rstID = rEssMDMembers[iLayer].getPropertyName(iPropInd);
				// ignor the member name, that's what we call 'Name'.
				if (rstID.equalsIgnoreCase("MEMBER_NAME"))
					continue;
				if (rstID.equalsIgnoreCase("LEVEL_NUMBER"))
				{
					rstID = "Level";
					aiTypes[iProp] = 14;
				}
				else if (rstID.equalsIgnoreCase("GEN_NUMBER"))
				{
					rstID = "Gen";
					aiTypes[iProp] = 14;
				}
				else
					aiTypes[iProp] = 3;

				arstIDs[iProp] = rstID;
				arstDisplayNames[iProp] = rstID;

				iProp++;

				// This slot must follow Gen directly, to match the extra count added in
				// getEdgeCellPropertyCount.
				if (rstID.equals("Gen"))
				{
					aiTypes[iProp] = 14;
					arstIDs[iProp] = "Relative Generation";
					arstDisplayNames[iProp] = "Relative Generation";
					iProp++;
				}

			}
			return 0;
		}
		catch (EssException e)
		{
			throw m_rSession.createEESHssException("4006", e, e.getMessage());
		}
	}

	// fill a string array with all the member names. This will be used to retrieve the "Name"
	// property in a query for cell properties without passing the
	// cell property name to the PerformOperation method.
	private void fillName(int iEdge, int iLayer, Object aObj[]) throws EssException
	{
		IEssMdAxis[] axes = m_rMddata.getAllAxes();
		IEssMdAxis rAxis = axes[m_aiEdgeAxis[iEdge]];
		int iTupleCount = rAxis.getTupleCount();
		String[] arst = new String[iTupleCount];

		for (int iMemInd = 0; iMemInd < iTupleCount; iMemInd++)
		{
			IEssMdMember[] rEssMDMembers = rAxis.getAllTupleMembers(iMemInd);
			arst[iMemInd] = rEssMDMembers[iLayer].getName();
		}

		aObj[0] = arst;
	}

	// ---------------------------------------------------------------------------
	// Given an edge, layer, cell property type ID/name and one for each member in
	// the dimension for that layer, get the cell property
	//
	public int getEdgeCellProperty(int iFixedEdge, int iFixedEdgeTuple, int iEdge, int iLayer, String rstID,
			Object arProperties[]) throws APException
	{
		try
		{
			// the name property is different in that it is not declared in the metadata since it is the member name.
			if (rstID.equalsIgnoreCase("Name"))
			{
				fillName(iEdge, iLayer, arProperties);

				return 0;
			}

			IEssMdAxis[] axes = m_rMddata.getAllAxes();
			IEssMdAxis rAxis = axes[m_aiEdgeAxis[iEdge]];

			IEssMdMember[] rEssMDMembers = rAxis.getAllTupleMembers(0);
			int iPropcnt = rEssMDMembers[iLayer].getCountProperties();

			int iProp = -1;
			String rstTmpID = null;

			// look at the first members properties first to determine which property is to be returned
			for (int iPropInd = 0; iPropInd < iPropcnt; iPropInd++)
			{
				rstTmpID = rEssMDMembers[iLayer].getPropertyName(iPropInd);

				if (rstTmpID.equalsIgnoreCase("LEVEL_NUMBER"))
				{
					rstTmpID = "Level";
				}
				else if (rstTmpID.equalsIgnoreCase("GEN_NUMBER"))
				{
					rstTmpID = "Gen";
				}

				// "Relative Generation" resolves to the GEN_NUMBER index. Without a match,
				// rstTmpID is left holding the last property name examined.
				if (rstTmpID.equalsIgnoreCase(rstID)
						|| (rstTmpID.equalsIgnoreCase("Gen") && rstID.equalsIgnoreCase("Relative Generation")))
				{
					iProp = iPropInd;
					break;
				}

			}

			// When nothing matches, arProperties is left unchanged.
			if (iProp == -1 && !rstID.equals("Relative Generation"))
			{
				return 0;
			}

			// Depending on how members appear in a particular query, the generation number can vary.
			// This code forces the relative generation to always be normalized to start at 1.
			if (rstID.equals("Relative Generation") && m_alRelGens != null)
			{
				int iTupleCount = rAxis.getTupleCount();
				long al[] = new long[iTupleCount];
				arProperties[0] = al;
				for (int iMemInd = 0; iMemInd < iTupleCount; iMemInd++)
				{
					al[iMemInd] = m_alRelGens[iMemInd];
				}
				return 0;
			}
			else if (rstID.equals("Relative Generation"))
			{
				int iTupleCount = rAxis.getTupleCount();
				long al[] = new long[iTupleCount];
				arProperties[0] = al;
				long lMinGen = -1;
				for (int iMemInd = 0; iMemInd < iTupleCount; iMemInd++)
				{
					rEssMDMembers = rAxis.getAllTupleMembers(iMemInd);
					IEssValueAny rPropval = rEssMDMembers[iLayer].getPropertyValueAny(iProp);

					if (rPropval.getDataType().intValue() != 0)
					{
						al[iMemInd] = rPropval.getLong();
						if (rstTmpID.equals("Gen"))
						{
							if (lMinGen == -1)
								lMinGen = al[iMemInd];
							else if (al[iMemInd] < lMinGen)
								lMinGen = al[iMemInd];
						}
					}
				}
				// Normalize the relative generation to start at 1.
				if (lMinGen > 1)
				{
					long lDiff = lMinGen - 1;
					for (int iMemInd = 0; iMemInd < iTupleCount; iMemInd++)
					{
						if (al[iMemInd] > 0)
							al[iMemInd] = al[iMemInd] - lDiff;
					}
				}
				return 0;
			}

			// A "Gen" request returns absolute generations in al and stores only the normalized
			// copy in m_alRelGens. "Level" values are returned unchanged.
			if (rstTmpID.equals("Gen") || rstTmpID.equals("Level"))
			{
				int iTupleCount = rAxis.getTupleCount();
				if (rstTmpID.equals("Gen"))
				{
					// To suppot relative generation later.
					m_alRelGens = new long[iTupleCount];
				}
				long al[] = new long[iTupleCount];
				arProperties[0] = al;
				long lMinGen = -1;
				for (int iMemInd = 0; iMemInd < iTupleCount; iMemInd++)
				{
					rEssMDMembers = rAxis.getAllTupleMembers(iMemInd);
					IEssValueAny rPropval = rEssMDMembers[iLayer].getPropertyValueAny(iProp);

					if (rPropval.getDataType().intValue() != 0)
					{
						al[iMemInd] = rPropval.getLong();
						if (rstTmpID.equals("Gen"))
						{
							if (lMinGen == -1)
								lMinGen = al[iMemInd];
							else if (al[iMemInd] < lMinGen)
								lMinGen = al[iMemInd];
							m_alRelGens[iMemInd] = al[iMemInd];
						}
					}
				}
				if (rstTmpID.equals("Gen"))
				{
					// Normalize the relative generation to start at 1.
					if (lMinGen > 1)
					{
						long lDiff = lMinGen - 1;
						for (int iMemInd = 0; iMemInd < iTupleCount; iMemInd++)
						{
							if (m_alRelGens[iMemInd] > 0)
								m_alRelGens[iMemInd] = m_alRelGens[iMemInd] - lDiff;
						}
					}
				}
				return 0;
			}

			// the property is a variant property - fill the string array with the property found
			int iTupleCount = rAxis.getTupleCount();
			String[] arst = new String[iTupleCount];
			for (int iMemInd = 0; iMemInd < iTupleCount; iMemInd++)
			{
				rEssMDMembers = rAxis.getAllTupleMembers(iMemInd);
				IEssValueAny rPropval = rEssMDMembers[iLayer].getPropertyValueAny(iProp);

				// only fill the string if a value is set
				if (rPropval.getDataType().intValue() != 0)
					arst[iMemInd] = rPropval.toString();
			}

			arProperties[0] = arst;
		}

		catch (EssException e)
		{
			throw m_rSession.createEESHssException("4006", e, e.getMessage());
		}
		return 0;
	}

	// ---------------------------------------------------------------------------
	// Given a data cell coordinates, retrieve a cell property
	//
	public int getDataProperty(int iPage, int iRow, String rstID, Object arProperties[]) throws APException
	{
		try
		{
			int iCellCount = m_rMddata.getCellCount();

			if (rstID.equalsIgnoreCase("Value"))
			{
				// iPage and iRow are not used; the values for the whole result set are returned.
				double[] adblData = new double[iCellCount];

				for (int iCellOrdinal = 0; iCellOrdinal < iCellCount; iCellOrdinal++)
				{
					// Missing is tested first, so a cell that is both missing and no-access
					// reports missing. The no-access marker is one step below Double.MAX_VALUE so
					// callers can tell the two apart.
					if (m_rMddata.isMissingCell(iCellOrdinal))
						adblData[iCellOrdinal] = Double.MAX_VALUE;
					else if (m_rMddata.isNoAccessCell(iCellOrdinal))
						// marker value for cells without access
						adblData[iCellOrdinal] = 1.7976931348623155E308;
					else if (isSmartListOrDateQuery())
						adblData[iCellOrdinal] = m_rDataInfo.m_adblData[iCellOrdinal];
					else
						adblData[iCellOrdinal] = m_rMddata.getCellValue(iCellOrdinal);
				}

				arProperties[0] = adblData;
			}
			else if (rstID.equalsIgnoreCase("Attribute"))
			{
				int[] aiData = new int[iCellCount];

				for (int iCellOrdinal = 0; iCellOrdinal < iCellCount; iCellOrdinal++)
				{
					int attributes = 0;

					// No-access cells, and queries run without cell properties, get no attribute
					// bits.
					if (!m_rMddata.isNoAccessCell(iCellOrdinal) && m_bRetrievingCellProps)
					{
						if (m_rMddata.isLinkedCell(iCellOrdinal))
							attributes |= ESSG_CA_LINKEDOBJ;

						if (m_rMddata.isReadOnlyCell(iCellOrdinal))
							attributes |= ESSG_CA_READONLY;

						if (m_rMddata.isDrillThrough(iCellOrdinal))
							attributes |= ESSG_CA_AISDT;

						// The URL flag is read only when the session supports it, matching the
						// request made in performOperation.
						if (m_rSession.isURLDTSupported() && m_rMddata.isURLDrillThrough(iCellOrdinal))
							attributes |= ESSG_CA_GLDT;
					}

					aiData[iCellOrdinal] = attributes;
				}

				arProperties[0] = aiData;
			}
		}
		catch (EssException e)
		{
			throw m_rSession.createEESHssException("4006", e, e.getMessage());
		}
		return 0;
	}

	// ---------------------------------------------------------------------------
	// For the data cell property, return the type and ID (variant property name)
	//
	public int getDataPropertyTypes(String arstID[], String arstDisplayName[], int aiType[]) throws APException
	{

		// variant property name
		arstID[0] = "Value";
		arstDisplayName[0] = "Value";
		EESHssCube rCube = (EESHssCube)m_rSession.getApplication().getAssociatedObject("Cube", m_rstCubeKey);
		if (rCube.isMemberTypeEnabled() && isSmartListOrDateQuery())
			aiType[0] = 20;
		else
			aiType[0] = 10;
		// The caller's arrays need two slots when cell properties are retrieved.
		if (m_bRetrievingCellProps)
		{
			// variant property name
			arstID[1] = "Attribute";
			arstDisplayName[1] = "Attribute";
			aiType[1] = 8;
		}

		return 0;
	}

	// ---------------------------------------------------------------------------
	// Support for SmartList
	//
	public int getDataTypes(int iPage, int iRow, short[] asDataTypes) throws APException
	{
        if (m_rDataInfo != null)
        {
            // Cells are stored page by page, then row by row, then column by column. With 3 rows
            // and 4 columns, page 1 row 2 starts at 1*3*4 + 2*4 = 20. The copy length is
            // asDataTypes.length, so the caller's array must fit within the remaining cells.
            int nStartIndex = iPage * m_nResultRows * m_nResultCols + iRow * m_nResultCols;
            System.arraycopy(m_rDataInfo.m_asDataType, nStartIndex, asDataTypes, 0, asDataTypes.length);
        }
        else
        {
            // Data types exist only after a SmartList parse; otherwise the call fails with the
            // page and row in the message.
            throw m_rSession.createEESHssException("1073", null, " Page=" + iPage + ",Row=" + iRow);
        }

		return 0;
	}
	
	// ---------------------------------------------------------------------------
	// Given an layer, dimension name for the layer
	//
	public void getLayerProperty(int iEdge, int iLayer, String rstID, Object arObj[]) throws APException
	{
		try
		{
			// we'll only handle dimname -- so far
			if (!rstID.equalsIgnoreCase("Dimension Name"))
			{
				return;
			}

			// arObj[0] must be a String[] supplied by the caller, and it is filled in place.
			String[] arstValue = (String[]) arObj[0];

			IEssMdAxis[] axes = m_rMddata.getAllAxes();
			IEssMdAxis rAxis = axes[m_aiEdgeAxis[iEdge]];
			IEssMdMember[] arMem = rAxis.getAllDimensions();
			arstValue[0] = arMem[iLayer].getName();
		}
		catch (EssException e)
		{
			throw m_rSession.createEESHssException("4006", e, e.getMessage());
		}
	}

	// This is for MDX
	public IEssIterator getLinkedObjects() throws EssException, APException
	{
		// MDX results provide no linked-object iterator, so this always returns null.
		return null;
	}

	//Holder for various MDX data
	final static class MDXDataInfo implements Serializable
	{
		// this will be used to back up SmartList string in MDX query
		double[] m_adblData = null;
		short[] m_asDataType = null;
	}
}
