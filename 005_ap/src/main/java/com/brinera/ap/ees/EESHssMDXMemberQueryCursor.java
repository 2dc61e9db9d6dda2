package com.brinera.ap.ees;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssValueAny;
import com.ralnetia.api.dataquery.IEssCubeView;
import com.ralnetia.api.dataquery.IEssMdAxis;
import com.ralnetia.api.dataquery.IEssMdDataSet;
import com.ralnetia.api.dataquery.IEssMdMember;
import com.ralnetia.api.dataquery.IEssOpMdxQuery;
import com.brinera.ap.APException;

/**
 *  This is the MDX member query cursor which is used to browse members by executing an MDX expression.
 */
public class EESHssMDXMemberQueryCursor
        implements IEESHssMemberQueryCursor {
	/**
	 * Identifies a Native member property.
	 */
	public static final int TYPEID_HR = 0;
	/**
	 * Identifiers a ADM member type property.
	 */
	public static final int TYPEID_MEMBER = 1;

	private EESHssSession m_rSession;
	private EESHssCube m_rCube;
	private String m_rstQuery;
	private IEssMdAxis m_rAxis;
	private int m_iCurrentIndex;
	private int m_iCurrentPropertyIndex;
	
	String m_rstMemberClassType;
	String m_rstHRClassType;

	/**
	 * Creates an instance of the <code>EESHssMDXMemberQueryCursor</code> object.
	 * 
	 * @param rSession the session object
	 */
	public EESHssMDXMemberQueryCursor(EESHssSession rSession) {
		m_rSession = rSession;
		// Starts before the first tuple so that the first getNext advances to index 0.
		m_iCurrentIndex = -1;
		m_iCurrentPropertyIndex = -1;
		m_rAxis = null;
	}

	/**
	 * Set the query specific information.
	 * 
	 * @param rstCube name of the cube for which this query is used.
	 * @param rstDimension name of the dimension for which this query is used.
	 * @param rstQuery MDX query expression.
	 * @throws APException
	 */
	public void setQueryInfo(String rstCube, String rstDimension, String rstQuery)
	        throws APException {
		// setQueryInfo must be called before any query runs, since executeQuery reads m_rCube and
		// m_rstQuery.
		m_rCube = (EESHssCube)m_rSession.getApplication().getAssociatedObject("Cube", rstCube);
		m_rstQuery = rstQuery;
		EESHssDimension rDimension = (EESHssDimension)m_rCube.getAssociatedObject("Dim", rstDimension);
		try {
			this.m_rstHRClassType = rDimension.getHRClassType();
			this.m_rstMemberClassType = rDimension.getMemberClassType();
		} catch (EssException e) {
			throw m_rSession.createEESHssException("1008", e, e.getMessage());
		}
	}

	/**
	 * Method to open a cubeView.
	 * 
	 * @return <code>IEssCubeView</code>
	 */
	private IEssCubeView openCubeView()
	        throws EssException, APException {
		String rstAppName = m_rCube.getParent().getName();
		String rstCubeName = m_rCube.getName();
		IEssCubeView rCubeView = m_rSession.openEssCubeView(rstAppName, rstCubeName, true);
		return rCubeView;
	}

	/**
	 * Returns the number of members returned by the query. This is used only for obtaining progress information while displaying
	 * the results of the query. Implementations of cursor that cannot provide the number of members in an effective manner - for
	 * example where iterating over the result set is the only operation defined on a result set, without a corresponding method
	 * for obtaining the result set count - should return <code>-1</code> for this method.
	 * 
	 * @return the actual number of members of the result set.
	 */
	public int getMemberCount()
	        throws APException {
		try {
			if (m_rAxis == null) {
				// member count has been requested before query execution
				// so lets execute. Otherwise the member count will be 0 which is incorrect.
				executeQuery(0, -1);
			}
			// executeQuery can leave the axis null when the query yields no member axis, and that
			// case is reported as 0 members.
			if (m_rAxis == null) {
				return 0;
			}
			return m_rAxis.getTupleCount();
		} catch (EssException e) {
			throw m_rSession.createEESHssException("4006", e, e.getMessage()); //Generic App Err Msg
		}
	}

	/**
	 * Returns the number of properties for the member in the result set, including the Name property.
	 * 
	 * @param aiCount receives the number of properties in its first element.
	 */
	public void getMemberPropertyCount(int[] aiCount)
	        throws APException {
		try {
			if (m_rAxis == null) {
				executeQuery(0, -1);
			}
			if (m_rAxis == null || m_rAxis.getTupleCount() == 0) {
				aiCount[0] = 0;
				return;
			}
			IEssMdMember rEssMDMembers[] = m_rAxis.getAllTupleMembers(0);
			if (rEssMDMembers == null || rEssMDMembers.length == 0) {
				aiCount[0] = 0;
				return;
			}
			// Every member gets one extra Name property on top of those the query returns. For
			// example, three query properties give a count of 4, or 3 if one of them is
			// MEMBER_NAME.
			aiCount[0] = rEssMDMembers[0].getCountProperties() + 1; // All members will hv 1 more property, the Name property.
			// MEMBER_NAME is already counted as the implicit Name property, so it is subtracted
			// once to avoid counting it twice. getMemberPropertyTypes skips it for the same
			// reason.
			for (int i = 0; i < rEssMDMembers[0].getCountProperties(); i++) // Check if the MDX query has also a property Name.
			{
				if (rEssMDMembers[0].getPropertyName(i).equalsIgnoreCase("MEMBER_NAME")) {
					aiCount[0]--;
					break;
				}
			}
		} catch (EssException e) {
			throw m_rSession.createEESHssException("4006", e, e.getMessage()); //Generic App Err Msg
		}
	}

	/**
	 * Translates an Ralnetia value-type code into the numeric type code used by
	 * getMemberPropertyTypes and getMembersProperty. Any code not listed, including 8, falls back
	 * to 3 (string), so an unexpected type is still returned as text.
	 */
	private int mapEESTypeToADM(IEssValueAny.EEssDataType rType)
	        throws EssException {
		int iEssType = rType.intValue();
		switch (iEssType) {
		    case 1:
			    return 4; // boolean
		    case 2:
			    return 12; // short
		    case 3:
			    return 8; // int
		    case 4:
			    return 14; // long
		    case 5:
			    return 7; // float
		    case 6:
			    return 10; // double
		    case 7:
			    return 3; // string
		    case 9:
			    return 9; // date
		    default:
			    return 3; // string
		}
	}

	/**
	 * Returns the property IDs and display names and types returned by the query.
	 * 
	 * @param arstIDs array of property IDs. The caller should allocate enough string entries.
	 * @param arstDisplayNames array of properties display names. The caller should allocate enough string entries.
	 * @param aiTypes types of the properties.
	 */
	public void getMemberPropertyTypes(String[] arstIDs, String[] arstDisplayNames, int[] aiTypes)
	        throws APException {
		try {
			// Slot 0 is always the Name property of type 3 (string). The arrays must hold at least
			// the count given by getMemberPropertyCount.
			arstIDs[0] = "Name";
			arstDisplayNames[0] = "Name";
			aiTypes[0] = 3;
			// No query is run here, so m_rAxis must already be set, for example by an earlier
			// getMemberPropertyCount call. The property layout is read from the first tuple only.
			IEssMdMember rEssMDMembers[] = m_rAxis.getAllTupleMembers(0);
			int iPropcnt = rEssMDMembers[0].getCountProperties();
			int iProp = 1;
			for (int iPropInd = 0; iPropInd < iPropcnt; iPropInd++) {
				rEssMDMembers[0].getPropertyValueAny(iPropInd);
				String rstID = rEssMDMembers[0].getPropertyName(iPropInd);
				// iProp advances only for properties actually written, so skipping MEMBER_NAME
				// leaves no gap after slot 0.
				if (rstID.equalsIgnoreCase("MEMBER_NAME")) // Name Property is handled implicitly because the query
				                                           // always returns it.
					continue;
				// LEVEL_NUMBER and GEN_NUMBER are exposed under the IDs Level and Gen with type 14
				// (long). getMembersProperty renames them the same way, so the two methods must
				// stay in step.
				if (rstID.equalsIgnoreCase("LEVEL_NUMBER")) {
					rstID = "Level";
					aiTypes[iProp] = 14;
				} else if (rstID.equalsIgnoreCase("GEN_NUMBER")) {
					rstID = "Gen";
					aiTypes[iProp] = 14;
				} else
					aiTypes[iProp] = 3;

				arstIDs[iProp] = rstID;
				arstDisplayNames[iProp] = rstID;
				iProp++;
			}
		} catch (EssException e) {
			throw m_rSession.createEESHssException("4006", e, e.getMessage()); //Generic App Err Msg
		}
	}

	/**
	 * Fetches a set of property values for all the members in the query result set. The query result set length in number of
	 * members is determined using the getMemberCount method. The caller should allocate enough space in the aoProperty object.
	 * 
	 * @param rstID ID of the property to get.
	 * @param aoProperty array of size of the result set containing the property values.
	 *          The dimensions and types of the property array elements must match the data type of the property values.
	 *          For data types that have a persistent size in addition to a varying in-core representation, the caller must use
	 *          the variable-size in-core representation of the buffer. For example, a MEMBER_NAME property, having a persistent
	 *          size of same as Member Name and variable-size in-core representation having a varying length, the caller must
	 *          use the in-core representation (e.g., String[]) for property name.
	 */
	public void getMembersProperty(String rstID, Object[] aoProperty)
	        throws APException {
		try {
			if (m_rAxis == null) {
				executeQuery(0, -1);
			}
			if (m_rAxis == null || m_rAxis.getTupleCount() == 0)
				return; //No matches found.
			IEssMdMember[] rEssMDMembers = m_rAxis.getAllTupleMembers(0);
			// Name is read from the member itself, not from a query property, so it works even
			// when the query returns no MEMBER_NAME column.
			if (rstID.equalsIgnoreCase("Name")) {
				fillName((String[]) aoProperty[0]);
				return;
			}

			int iPropcnt = rEssMDMembers[0].getCountProperties();
			int iProp = -1;
			for (int iPropInd = 0; iPropInd < iPropcnt; iPropInd++) {
				String rstTmpID = rEssMDMembers[0].getPropertyName(iPropInd);
				// The same renaming as in getMemberPropertyTypes lets callers pass the IDs Level
				// and Gen that they were given there.
				if (rstTmpID.equalsIgnoreCase("LEVEL_NUMBER")) {
					rstTmpID = "Level";
				} else if (rstTmpID.equalsIgnoreCase("GEN_NUMBER")) {
					rstTmpID = "Gen";
				}
				if (rstTmpID.equalsIgnoreCase(rstID)) {
					iProp = iPropInd;
					break;
				}
			}
			// An unknown ID leaves aoProperty untouched rather than raising an error.
			if (iProp == -1) // property not found
				return;
			IEssValueAny.EEssDataType rType = rEssMDMembers[0].getPropertyDataType(iProp);
			int iADMType = mapEESTypeToADM(rType);
			// aoProperty[0] must be an array whose element type matches the mapped type code, or
			// the cast fails. For example, a value of Ralnetia type 3 needs an int[].
			switch (iADMType) {
			    case 4:
				    fillBoolean(iProp, (boolean[]) aoProperty[0]);
				    break;
			    case 9:
				    fillDate(iProp, (long[]) aoProperty[0]);
				    break;
			    case 10:
				    fillDouble(iProp, (double[]) aoProperty[0]);
				    break;
			    case 7:
				    fillFloat(iProp, (float[]) aoProperty[0]);
				    break;
			    case 8:
				    fillInt(iProp, (int[]) aoProperty[0]);
				    break;
			    case 14:
				    fillLong(iProp, (long[]) aoProperty[0]);
				    break;
			    case 12:
				    fillShort(iProp, (short[]) aoProperty[0]);
				    break;
			    case 3:
				    fillString(iProp, (String[]) aoProperty[0]);
				    break;
			}
		} catch (EssException e) {
			throw m_rSession.createEESHssException("4006", e, e.getMessage()); //Generic App Err Msg
		}
	}

	/**
	 * Fills one entry per tuple, so the array must be at least as long as getMemberCount.
	 */
	private void fillName(String[] arst)
	        throws EssException {
		int iTupleCount = m_rAxis.getTupleCount();
		for (int iMemInd = 0; iMemInd < iTupleCount; iMemInd++) {
			IEssMdMember[] rEssMDMembers = m_rAxis.getAllTupleMembers(iMemInd);
			arst[iMemInd] = rEssMDMembers[0].getName();
		}
	}

	private void fillBoolean(int iProp, boolean[] ab)
	        throws EssException {
		int iTupleCount = m_rAxis.getTupleCount();
		for (int iMemInd = 0; iMemInd < iTupleCount; iMemInd++) {
			IEssMdMember[] rEssMDMembers = m_rAxis.getAllTupleMembers(iMemInd);
			com.ralnetia.api.base.IEssValueAny rPropval = rEssMDMembers[0].getPropertyValueAny(iProp);
			ab[iMemInd] = rPropval.getBoolean();
		}
	}

        private void fillLong(int iProp, long[] ab)
                throws EssException {
                int iTupleCount = m_rAxis.getTupleCount();
                for (int iMemInd = 0; iMemInd < iTupleCount; iMemInd++) {
                        IEssMdMember[] rEssMDMembers = m_rAxis.getAllTupleMembers(iMemInd);
                        com.ralnetia.api.base.IEssValueAny rPropval = rEssMDMembers[0].getPropertyValueAny(iProp);
                        ab[iMemInd] = ((com.ralnetia.api.base.EssValueAny) rPropval).getLong();
                }
        }

	private void fillDate(int iProp, long[] al)
	        throws EssException {
		int iTupleCount = m_rAxis.getTupleCount();
		for (int iMemInd = 0; iMemInd < iTupleCount; iMemInd++) {
			IEssMdMember[] rEssMDMembers = m_rAxis.getAllTupleMembers(iMemInd);
			com.ralnetia.api.base.IEssValueAny rPropval = rEssMDMembers[0].getPropertyValueAny(iProp);
			// Dates are passed back as the long value from getTime().
			al[iMemInd] = rPropval.getDate().getTime();
		}
	}

	private void fillDouble(int iProp, double[] ab)
	        throws EssException {
		int iTupleCount = m_rAxis.getTupleCount();
		for (int iMemInd = 0; iMemInd < iTupleCount; iMemInd++) {
			IEssMdMember[] rEssMDMembers = m_rAxis.getAllTupleMembers(iMemInd);
			com.ralnetia.api.base.IEssValueAny rPropval = rEssMDMembers[0].getPropertyValueAny(iProp);
			ab[iMemInd] = rPropval.getDouble();
		}
	}

	private void fillFloat(int iProp, float[] ab)
	        throws EssException {
		int iTupleCount = m_rAxis.getTupleCount();
		for (int iMemInd = 0; iMemInd < iTupleCount; iMemInd++) {
			IEssMdMember[] rEssMDMembers = m_rAxis.getAllTupleMembers(iMemInd);
			com.ralnetia.api.base.IEssValueAny rPropval = rEssMDMembers[0].getPropertyValueAny(iProp);
			ab[iMemInd] = rPropval.getFloat();
		}
	}

	private void fillInt(int iProp, int[] ab)
	        throws EssException {
		int iTupleCount = m_rAxis.getTupleCount();
		for (int iMemInd = 0; iMemInd < iTupleCount; iMemInd++) {
			IEssMdMember[] rEssMDMembers = m_rAxis.getAllTupleMembers(iMemInd);
			com.ralnetia.api.base.IEssValueAny rPropval = rEssMDMembers[0].getPropertyValueAny(iProp);
			ab[iMemInd] = rPropval.getInt();
		}
	}

	private void fillShort(int iProp, short[] ab)
	        throws EssException {
		int iTupleCount = m_rAxis.getTupleCount();
		for (int iMemInd = 0; iMemInd < iTupleCount; iMemInd++) {
			IEssMdMember[] rEssMDMembers = m_rAxis.getAllTupleMembers(iMemInd);
			com.ralnetia.api.base.IEssValueAny rPropval = rEssMDMembers[0].getPropertyValueAny(iProp);
			ab[iMemInd] = rPropval.getShort();
		}
	}

	private void fillString(int iProp, String[] ab)
	        throws EssException {
		int iTupleCount = m_rAxis.getTupleCount();
		for (int iMemInd = 0; iMemInd < iTupleCount; iMemInd++) {
			IEssMdMember[] rEssMDMembers = m_rAxis.getAllTupleMembers(iMemInd);
			com.ralnetia.api.base.IEssValueAny rPropval = rEssMDMembers[0].getPropertyValueAny(iProp);
			// Values of type 0 are skipped, so those entries keep whatever the caller's array
			// already held, which is null in a new String[].
			if (rPropval.getDataType().intValue() != 0) // skip values whose type is not available
				ab[iMemInd] = rPropval.toString(); // Use overloaded toString().
		}
	}

	/**
	 * Estimates the number of members that will be returned when executing the query.
	 * 
	 * @return always -1, since estimation is not supported for MDX queries.
	 */
	public int estimateResultCount()
	        throws APException {
		// Estimate of the number of results is currently not supported for MDX queries.
		// Returning -1 so that Result count dialog can show.
		return -1;
	}

	/*
	 * Execute an MDX query.
	 * @param iStart the index of the first member to be fetched
	 * @param iMaxCount the maximum number of members to be fetched.
	 */
	public void executeQuery(int iStart, int iMaxCount)
	        throws APException {
		try {
			// Every execution opens a new cube view and replaces m_rAxis, so a later call reads
			// the newest result.
			IEssCubeView rCv = openCubeView();
			IEssOpMdxQuery rOp = rCv.createIEssOpMdxQuery();
			// Sub var queries are quoted eg. '&ActMbr'. Lets pick out the value of the variable in between single quotes.
			m_rstQuery = m_rCube.replaceQuotedSubVarValues(m_rstQuery);
			rOp.setQuery(true, m_rstQuery, false, IEssOpMdxQuery.EEssMemberIdentifierType.NAME);
			rCv.performOperation(rOp);
			IEssMdDataSet mddata = rCv.getMdDataSet();
			IEssMdAxis[] axes = mddata.getAllAxes();
			int nAxes = axes.length;

			int iColumnIndex = 0;

			// When a slicer axis is present, the member axis is taken to be at index 1; otherwise
			// it is at index 0. For example, axes [slicer, columns] select index 1.
			for (int axisInd = 0; axisInd < nAxes; axisInd++) {
				if (axes[axisInd].isSlicerAxis()) {
					iColumnIndex = 1;
					break;
				}
			}
			// If there is no axis, or only the slicer, m_rAxis stays null. Callers treat a null
			// axis as an empty result.
			if (nAxes == iColumnIndex)
				return;
			m_rAxis = axes[iColumnIndex];
		} catch (EssException e) {
			throw m_rSession.createEESHssException("1008", e, e.getMessage());
		}
	}

	/**
	 * Gets the next result member of the query.
	 * 
	 * @param asName name of the member.
	 * @param asDesc description of the member.
	 * @param aiLevel level number of the member.
	 * @param aiGeneration the member's generation number.
	 * @return 0 on getting the next member, 1 if no more members exist in the result set.
	 */
	public int getNext(String[] asName, String[] asDesc, short[] aiLevel, short[] aiGeneration)
	        throws APException {
		int iRetVal = 0;
		if (m_rAxis == null) {
			executeQuery(0, -1);
		}
		if (m_rAxis == null) {
			return 1; // No member axis, so no members
		}
		// The index keeps growing past the end, so every later call keeps returning 1.
		m_iCurrentIndex++;
		try {
			int iSize = m_rAxis.getTupleCount();
			if (m_iCurrentIndex < iSize) {
				IEssMdMember rEssMDMember = getCurrentMember();
				int iPropCnt = rEssMDMember.getCountProperties();

				asName[0] = rEssMDMember.getName(); // Name Property of the member.
				asDesc[0] = ""; // MDX Query doesn't return Desc property

				// Can't reaffirm If a member would always have Level and Gen property.
				aiLevel[0] = -1;
				aiGeneration[0] = -1;

				// Finds the value of Level and Gen property of the current member.
				for (int i = 0; i < iPropCnt; i++) {
					String rstPropName = rEssMDMember.getPropertyName(i);
					if (rstPropName.equalsIgnoreCase("LEVEL_NUMBER")) { // LEVEL_NUMBER property
						com.ralnetia.api.base.IEssValueAny rValue = rEssMDMember.getPropertyValueAny(i);
						// The long value is narrowed to short, matching the short[] output
						// parameters.
						aiLevel[0] = (short) ((com.ralnetia.api.base.EssValueAny) rValue).getLong();
					} else if (rstPropName.equalsIgnoreCase("GEN_NUMBER")) { // GEN_NUMBER property.
						com.ralnetia.api.base.IEssValueAny rValue = rEssMDMember.getPropertyValueAny(i);
						aiGeneration[0] = (short) ((com.ralnetia.api.base.EssValueAny) rValue).getLong();
					}
				}
			} else
				iRetVal = 1; // No more members
		} catch (EssException e) {
			throw m_rSession.createEESHssException("4006", e, e.getMessage()); //Generic App Err Msg
		}

		return (iRetVal);
	}

	/**
	 * Closes the cursor.
	 * 
	 */
	public void close() {
	}

	/**
	 * Returns the Current member in the result set under scrollable cursor.
	 * 
	 * @return The current member.
	 */
	private IEssMdMember getCurrentMember()
	        throws EssException {
		IEssMdMember rEssMDMembers[] = m_rAxis.getAllTupleMembers(m_iCurrentIndex);
		// Only the first member of each tuple is used, because the result lies on a single axis.
		return rEssMDMembers[0]; // No attention to axis, resultset is only on one axis.
	}

	/**
	 * Method to obtain properties of the member.
	 * 
	 * @param aiTypeIndi a flag to indicate if the returned property is a general one or specific to HR or to Framework.
	 * @param arstPropertyName the name of the property fetched.
	 * @param arstValue the value of the property fetched.
	 * @return 0 when member has more properties, 1 when no more properties.
	 * @throws APException
	 */
	public int getMemberProperty(int[] aiTypeIndi, String[] arstPropertyName, String[] arstValue)
	        throws APException {
		// The index is shared across calls and is reset to -1 only after the last property has
		// been returned. Properties are read from the member at m_iCurrentIndex, so getNext must
		// have positioned the cursor first.
		m_iCurrentPropertyIndex++; // iCurrentPropertyIndex set to 0 for the first member property
		try {

			IEssMdMember rEssMDMember = getCurrentMember();
			int iPropCnt = rEssMDMember.getCountProperties();
			int iPropIndex = -1;

			for (int i = 0; i < iPropCnt; i++) {
				String rstPropName = rEssMDMember.getPropertyName(i);
				// Level and Gen are already delivered by getNext, so they are excluded here. They
				// also do not advance iPropIndex.
				if (rstPropName.equalsIgnoreCase("LEVEL_NUMBER"))
					continue;
				if (rstPropName.equalsIgnoreCase("GEN_NUMBER"))
					continue;
				// iCurrentPropertyIndex contains index of the property we want to retrieve in the current member.
				iPropIndex++;
				if (m_iCurrentPropertyIndex == iPropIndex) {
					// Every property returned by this cursor is reported as the native type
					// TYPEID_HR.
					aiTypeIndi[0] = TYPEID_HR;
					arstPropertyName[0] = rEssMDMember.getPropertyName(i);
					arstValue[0] = rEssMDMember.getPropertyValueAny(i).toString(); // Use overloaded toString().
					return 0;
				}
			}
		} catch (EssException e) {
			throw m_rSession.createEESHssException("4006", e, e.getMessage()); //Generic App Err Msg
		}// catch

		m_iCurrentPropertyIndex = -1; // No more properties on member.
		return 1; // No more properties

	}// getMemberProperty

}
