/*
 * Runs a parsed member query against one cube and dimension, buffers the resulting members as
 * wrapper objects, and hands them out either row by row or as whole property columns. setQueryInfo
 * must come first: it resolves the cube and dimension, parses the query text into one or more
 * parameters (member selections or calc scripts) and sets up one result count per parameter.
 * executeQuery fills m_rvMembers, for everything or for a start/max window spread across the
 * parameters; getNext, getMemberCount and getMembersProperty run it on first use. getNext moves a
 * shared cursor index, and getMemberProperty then streams the properties of that current member
 * from a reused list. Column access maps each property ID, through initPropertyTypes, to a getter
 * in this class that is called by reflection.
 */
package com.brinera.ap.ees;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.metadata.IEssMember;
import com.ralnetia.api.metadata.IEssMemberSelection;
import com.brinera.ap.APException;
import com.brinera.ap.ees.query.EESHssMemberFunctionOperation;
import com.brinera.ap.ees.query.EESHssMemberQueryOperation;
import com.brinera.ap.ees.query.EESHssMemberSelectionParameter;
import com.brinera.ap.ees.query.EESHssSaxQueryParser;
import com.brinera.ap.ees.query.EESHssSelectInfo;
import com.brinera.ap.ees.query.EESHssSortInfo;
import com.brinera.ap.ees.util.EESHssCollection;
import com.brinera.ap.ees.util.EESHssQuickSort;
import com.brinera.ap.ees.util.EESHssStack;
import com.brinera.ap.ees.util.IEESHssComparator;
import com.brinera.utility.Level;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Vector;

/*
 * For MQC 
 */
public class EESHssMemberQueryCursor implements IEESHssMemberQueryCursor {
//members

	public static final String PROPERTY_DATA_STORAGE = "Data Storage"; //$NON-NLS-1$
	public static final String PROPERTY_CONSOLIDATION = "Consolidation"; //$NON-NLS-1$
	public static final String PROPERTY_ISTWOPASS = "IsTwoPass"; //$NON-NLS-1$
	public static final String PROPERTY_ISEXPENSE = "IsExpense"; //$NON-NLS-1$
	public static final String PROPERTY_CURRENCY_CONVERSION = "Currency Conversion"; //$NON-NLS-1$
	public static final String PROPERTY_TIME_BALANCE = "Time Balance"; //$NON-NLS-1$
	public static final String PROPERTY_SKIP = "Skip"; //$NON-NLS-1$
	public static final String PROPERTY_CURRENCY_CATEGORY = "Currency Category"; //$NON-NLS-1$
	public static final String PROPERTY_UDA = "UDA"; //$NON-NLS-1$
	public static final String PROPERTY_FORMULA = "Formula"; //$NON-NLS-1$
	public static final String PROPERTY_HASHADESC="HasHADesc"; //$NON-NLS-1$
	public static final String PROPERTY_ORIGINAL_MEMBER="OriMember"; //$NON-NLS-1$
	public static final String PROPERTY_UNIQUE_NAME="Unique Name"; //$NON-NLS-1$
	public static final String PROPERTY_HIERARCHY_TYPE="HierarchyType";	//$NON-NLS-1$
	/**
	 * Copied from the parsed query in setQueryInfo; when true, estimateResultCount answers -1
	 * without asking the server.
	 */
	private boolean m_bNeedCalcScript = false;
	//The parameters
	private EESHssCollection m_rvParams = null;
	/**
	 * Sort entries from the parsed query; null means no client-side sort after a full fetch, and
	 * sort() only ever reads the first entry.
	 */
	private EESHssCollection m_rvSortInfo = null;
	//
	private int m_iCurrentIndex;
	/**
	 * The buffered result, holding EssMemberWrapper, BasicMemberWrapper or CompleteMemberWrapper
	 * objects; every column getter returns one array entry per element, in this order.
	 */
	private EESHssCollection m_rvMembers;
	private EESHssSession m_rSession;
	private EESHssDimension m_rDimension;
	//
	private int m_iCurrentPropertyIndex;
	/**
	 * Reused for every member so getMemberProperty does not allocate new entry objects per row.
	 */
	private ReusableMemberQueryPropertyCollection m_rProperties;

	/**
	 * Set by executeQuery, even when it returns early, so lazy callers do not run the full query
	 * again over an explicitly ranged or empty result.
	 */
	private boolean m_bGotMembers = false;
	/**
	 * Alias table names of the cube, read once in init; both the property list and the wrappers
	 * loop over them.
	 */
	private String[] m_arstAlias;
	private EESHssCube m_rCube;
	/**
	 * Set in init when the dimension root member has category 1; enables the IsExpense, currency
	 * and time balance properties.
	 */
	private boolean m_bAccountType;
	/**
	 * Set in init for categories 6 and 7; suppresses data storage, consolidation, two-pass, UDA,
	 * formula and attribute properties.
	 */
	private boolean m_bAttribType;
	/**
	 * Null means every property is selected; each optional property below is gated by "select info
	 * is null or contains the name".
	 */
	private EESHssSelectInfo m_rSelectInfo;
	/**
	 * Parallel to m_rvParams; -1 means the count is not known yet. estimateResultCount and
	 * executeQuery fill it, and later calls reuse the cached value instead of asking the server
	 * again.
	 */
	private int[] m_aiResultCounts = null;
	private EESHssMemberQueryOperation m_rQueryOperation = null;
	/**
	 * Built lazily by initPropertyTypes and kept for the life of the cursor, so the column layout
	 * is fixed after the first call.
	 */
	private EESHssCollection m_rvPropertyTypes = null;
	/**
	 * ORed into getNext's return value for a shared member; since getNext returns 1 only at the
	 * end, a shared row returns exactly this value.
	 */
	static final int SHAREDMEBER_INDICATOR = 0x20F4092;
	/**
	 * Backslash, used by escapeName both as the separator between names and to escape itself
	 * inside a name.
	 */
	static final char ESCAPE_CHAR = '\\';
	/**
	 * The constructor.
	 */
	public EESHssMemberQueryCursor(EESHssSession rSession) {
		// The session is the only state set here; m_rvParams, m_rCube and m_rDimension stay null
		// until setQueryInfo, so that call must precede all query methods.
		m_rSession = rSession;
		m_iCurrentIndex = -1;
		m_rvMembers = new EESHssCollection(100);
		m_iCurrentPropertyIndex = -1;
		m_rProperties = new ReusableMemberQueryPropertyCollection();
	}

	/**
	 * Sets the query info. The first parameter is the database name. The second
	 * parameter is the dimension name, which is the dimension the result
	 * members are reported against. The member set may contain members of
	 * another dimension when the dimension's class type is ATTRIBUTE, so the
	 * dimension has to be given explicitly. The third parameter is the query
	 * select. None of the three parameters can be null.
	 * @throws APException
	 */
	@Override
	public void setQueryInfo(String rstCube, String rstDimension, String rstQuery)
			throws APException {
		try {
			// The cube and dimension are looked up by name and cast; a name that resolves to
			// another object type fails with a ClassCastException rather than the wrapped error.
			EESHssCube rCube = (EESHssCube) m_rSession.getApplication().getAssociatedObject("Cube", rstCube);
			m_rDimension = (EESHssDimension) rCube.getAssociatedObject("Dim", rstDimension);
			m_rDimension.getHRClassType();
			m_rDimension.getMemberClassType();
			// init reads the cube as the dimension's parent, so it needs m_rDimension assigned
			// just above and must run before the parser output is used.
			init();

			EESHssSaxQueryParser rParser = new EESHssSaxQueryParser(m_rSession);
			// The root operation produced by the parse supplies the calc-script flag, select info,
			// sort info and parameter list read below.
			rParser.parse(rstCube, rstQuery, 2);
			m_rQueryOperation = (EESHssMemberQueryOperation) rParser.getRootOperation();
			m_rQueryOperation.setCubeName(rstCube);				
			m_bNeedCalcScript = m_rQueryOperation.getNeedCalcScript();
			EESHssSelectInfo rInfo = m_rQueryOperation.getSelectInfo();
			this.setSelectInfo(rInfo);
			m_rvSortInfo = m_rQueryOperation.getSortInfo();
			m_rvParams = m_rQueryOperation.getMemberSelectionParameters();
			// Must follow the assignment of m_rvParams, because the count array is sized from it.
			initResultCount();
		} catch (com.ralnetia.api.base.EssException ex1) {
			// Server errors from setup are wrapped with code "1008", the same code
			// estimateResultCount and executeQuery use.
			throw m_rSession.createEESHssException("1008", ex1, ex1.getMessage());
		}
	}

	/**
	 * Every slot starts at -1 so that estimateResultCount and the ranged path of executeQuery know
	 * no count has been fetched for any parameter.
	 */
	private void initResultCount() {
		int iParamSize = m_rvParams.size();
		m_aiResultCounts = new int[iParamSize];
		for (int i = 0; i < iParamSize; i++) {
			m_aiResultCounts[i] = -1;
		}
	}

	/**
	 * Gets the count of members.
	 */
	@Override
	public int getMemberCount() throws APException {
		// Only the first call runs a full query; after an explicit ranged executeQuery this
		// returns the number of members in that window, not the total result size.
		if (!m_bGotMembers) {
			executeQuery(0, -1);
		}
		int iSize = m_rvMembers.size();
		return iSize;
	}

	/**
	 * Gets the count of fields.
	 */
	@Override
	public void getMemberPropertyCount(int[] aiCount) throws APException {
		// The caller's array needs at least two slots; the first gets the number of columns that
		// getMemberPropertyTypes and getMembersProperty will describe.
		if (m_rvPropertyTypes == null) {
			initPropertyTypes();
		}
		aiCount[0] = m_rvPropertyTypes.size();
		// The second slot is always 1, whatever the property list holds.
		aiCount[1] = 1; //We support multiple back member property (e.g. UDA).
	}
	/**
	 * Gets the detailed information of the fields. For example: the names, the
	 * display names, and the types of all the fields.
	 */
	@Override
	public void getMemberPropertyTypes(String[] arstIDs, String[] arstDisplayNames,
			int[] aiTypes) throws APException {
		// The loop is driven by arstIDs.length, so the caller sizes all three arrays from
		// aiCount[0] of getMemberPropertyCount.
		if (m_rvPropertyTypes == null) {
			initPropertyTypes();
		}
		for (int i = 0; i < arstIDs.length; i++) {
			EESHssPropertyType rType = (EESHssPropertyType) m_rvPropertyTypes.elementAt(i);
			arstIDs[i] = rType.m_rstID;
			// The ID doubles as the display name; no separate label is kept.
			arstDisplayNames[i] = rType.m_rstID;
			aiTypes[i] = rType.m_iType;
		}
	}
	/**
	 * Gets the field values of all the members base on the field name. 
	 */
	@Override
	public void getMembersProperty(String rstID, Object[] aoProperty) throws APException {
		// Property types must exist before the search below, and the members must be buffered
		// before the getter builds its column from m_rvMembers.
		if (m_rvPropertyTypes == null) {
			initPropertyTypes();
		}
		if (!m_bGotMembers) {
			executeQuery(0, -1);
		}
		EESHssPropertyType rType = null;
		// Case-sensitive match on the ID as it was registered by initPropertyTypes.
		for (int i=0; i<m_rvPropertyTypes.size(); i++) {
			rType = (EESHssPropertyType) m_rvPropertyTypes.elementAt(i);
			if (rType.m_rstID.equals(rstID)) {
				break;
			}
		}
		Method rMethod;
		Class[] rPType = new Class[1];
		rPType[0] = String.class;
		// the property getters are looked up by name
		try {
			// getDeclaredMethod sees only methods declared in this class with exactly one String
			// parameter, so every method name registered in initPropertyTypes must match a getter
			// below, and renaming one shows up only at run time as error "7101".
			rMethod = (this.getClass()).getDeclaredMethod(rType.m_rstMethodName, rPType);
			String[] rParam = new String[1];
			rParam[0] = rstID;
			// The cast makes the one-element array the argument list, so rstID is passed as the
			// single String argument; the getter's array result, one entry per buffered member,
			// lands in aoProperty[0].
			aoProperty[0] = rMethod.invoke(this, (Object[])rParam);
		} catch (Exception e) {
			// Any lookup, access or getter failure is wrapped as "7101", with the requested ID
			// appended to the message.
			throw m_rSession.createEESHssException("7101", e, e.getMessage() + "(" + rstID + ")");
		}
	}

	/**
	 * An estimate of the result count.
	 */
	@Override
	public int estimateResultCount() throws APException {
		// A count is only estimated without calc scripts and when the session reports kill-request
		// support; otherwise -1 tells the caller the size is unknown.
		if (!this.m_bNeedCalcScript && this.m_rSession.isKillRequestSupported()) {
			int iParamSize = m_rvParams.size();
			int iTotal = 0;
			try {
				IEssMemberSelection rEssMbrSel = m_rCube.getMQCEssMemberSelection();
				for (int i = 0; i < iParamSize; i++) {
					if (m_aiResultCounts[i] == -1
							&& m_rvParams.elementAt(i) instanceof EESHssMemberSelectionParameter) {
						//has not been executed yet
						EESHssMemberSelectionParameter rP = (EESHssMemberSelectionParameter) m_rvParams
								.elementAt(i);
						// The parameter's options are ORed with 8 and only getCountMembers is read
						// from this call, so no members are buffered here.
						rEssMbrSel.executeQuery(rP.m_rstMemberName, rP.m_iQueryType,
									rP.m_iQueryOptions | 8, rP.m_rstDimName,
									rP.m_rstInput1, rP.m_rstInput2);
						// Caching the count lets a later ranged executeQuery skip this server call
						// for the same parameter.
						m_aiResultCounts[i] = rEssMbrSel.getCountMembers();
					}
					// Counts cached earlier by executeQuery are summed along with the newly
					// fetched ones.
					iTotal += m_aiResultCounts[i];
				}
				return iTotal;
			} catch (com.ralnetia.api.base.EssException ex1) {
				throw m_rSession.createEESHssException("1008", ex1, ex1.getMessage());
			}
		} else {
			return -1;
		}
	}

	/**
	 * Runs one parameter on the cube's shared member selection and returns its member iterator:
	 * member selection parameters call the selection query directly, anything else is treated as
	 * calc script text via toString.
	 */
	private IEssIterator executeOneQuery(Object rParameter, int iStart, int iMax)
			throws APException, com.ralnetia.api.base.EssException {
		EESHssMemberSelectionParameter rP = null;
		IEssMemberSelection rEssMbrSel = m_rCube.getMQCEssMemberSelection();
		if (rParameter instanceof EESHssMemberSelectionParameter) {
			rP = (EESHssMemberSelectionParameter) rParameter;
			// The start/max range goes to the server only when a window is requested and the
			// session supports kill requests; otherwise the full result comes back and
			// addResultToBuffer slices it.
			if ((iStart == 0 && iMax == -1) || !m_rSession.isKillRequestSupported()) {
				rEssMbrSel.executeQuery(rP.m_rstMemberName, rP.m_iQueryType, rP.m_iQueryOptions,
						rP.m_rstDimName, rP.m_rstInput1, rP.m_rstInput2);
			} else {
				rEssMbrSel.executeQuery(rP.m_rstMemberName, rP.m_iQueryType, rP.m_iQueryOptions,
						rP.m_rstDimName, rP.m_rstInput1, rP.m_rstInput2, iStart, iMax);
			}
		} else {
			// calc script query
			String rstFields = m_rQueryOperation.getCalcScriptFields();
			String rstScript = rParameter.toString();
			// An empty script returns null, which every caller counts as zero members.
			if (rstScript == null || rstScript.length() <= 0)
				return null;
			// The cube and dimension names and then the field list and script are written to the
			// driver log at DEBUG.
			String rstShowTimeInfo = "openMemberQueryCursor(" + m_rCube.getName() + "," //$NON-NLS-1$ //$NON-NLS-2$
					+ m_rDimension.getName() + ")"; //$NON-NLS-1$
			m_rSession.logDriverMessage(2, Level.DEBUG, rstShowTimeInfo);
			m_rSession.logDriverMessage(2, Level.DEBUG, rstFields + "\n" //$NON-NLS-1$
					+ rstScript);
			// The field list comes from the query operation and is the same for every calc script
			// parameter of this query.
			rEssMbrSel.executeQuery(rstFields, rstScript);
		}
		// Whichever branch ran, the members are read back from the same selection object.
		IEssIterator rEssIter = rEssMbrSel.getMembers();
		return rEssIter;
	}

	/**
	 * Appends members from the iterator to m_rvMembers, choosing the wrapper type from the
	 * parameter count and select info; iStart and iMax pick a slice of the iterator, with -1 as no
	 * limit.
	 */
	private void addResultToBuffer(IEssIterator rEssIter, Object rParameter, int iStart, int iMax)
			throws com.ralnetia.api.base.EssException {
		// A null iterator, as returned for an empty calc script, behaves as an empty result.
		int iCount = rEssIter == null ? 0 : rEssIter.getCount();
		if (iMax != -1) {
			// iCount becomes the exclusive end index: with 50 members, iStart 10 and iMax 20 it is
			// 30, so members 10 to 29 are added; with only 25 members it stays 25 and members 10
			// to 24 are added.
			iCount = (iMax + iStart) > iCount ? iCount : (iMax + iStart);
		}
		// Capacity is reserved for iCount more elements, which covers the slice since it is never
		// longer than iCount.
		addBufferSize(iCount);
		boolean bReverse = false;
		boolean bIsCalc = !(rParameter instanceof EESHssMemberSelectionParameter);
		if (!bIsCalc) {
			// Only a member selection with query type 14 is added in reverse; calc script results
			// always keep the iterator order.
			bReverse = ((EESHssMemberSelectionParameter) rParameter).m_iQueryType == 14;
		}
		// With one parameter the members are kept as live EssMemberWrapper objects; with several
		// they are copied into Basic or Complete wrappers when added.
		boolean bUseEssMember = m_rvParams.size() == 1;
		// Read once here and passed to every wrapper, deciding whether getName reports unique
		// names.
		boolean bUMemberName = m_rCube.isNonUniqueMemberNameEnabled();
		if (bReverse) {
			if (bUseEssMember) {
				// The reverse loop runs from iCount - 1 down to index 0.
				for (int k = iCount - 1; k >= 0; k--) {
					addEssMember((IEssMember) rEssIter.getAt(k), bUMemberName);
				}
			} else {
				// With a basic select, non-shared members keep only name, description, level,
				// generation and share option, while share option 3 members get the complete set
				// of selected properties.
				if (m_rQueryOperation.isSelectBasic()) {
					for (int k = iCount - 1; k >= 0; k--) {
						IEssMember rEssMem = (IEssMember) rEssIter.getAt(k);
						//shared members keep all their properties
						if (rEssMem.getShareOption().intValue() == 3) {
							addCompeleteMember(rEssMem);
						} else {
							addBasicMember(rEssMem, bUMemberName);
						}
					}
				} else {
					for (int k = iCount - 1; k >= 0; k--) {
						addCompeleteMember((IEssMember) rEssIter.getAt(k));
					}
				}
			}
		} else {
			if (bUseEssMember) {
				for (int j = iStart; j < iCount; j++) {
					addEssMember((IEssMember) rEssIter.getAt(j), bUMemberName);
				}
				// The hierarchy reordering only happens for a single, unsorted calc script result
				// that was fetched in full.
				if (m_rQueryOperation.getSortInfo() == null && bIsCalc && iStart == 0
						&& iMax == -1) {
					sortInNormalHierarchyOrder();
				}
			} else {
				if (m_rQueryOperation.isSelectBasic()) {
					for (int j = iStart; j < iCount; j++) {
						IEssMember rEssMem = (IEssMember) rEssIter.getAt(j);
						//shared members keep all their properties
						if (rEssMem.getShareOption().intValue() == 3) {
							addCompeleteMember(rEssMem);
						} else {
							addBasicMember(rEssMem, bUMemberName);
						}
					}
				} else {
					for (int j = iStart; j < iCount; j++) {
						addCompeleteMember((IEssMember) rEssIter.getAt(j));
					}
				}
			}
		}
	}

	/**
	 * Reorders the buffered members so that each member follows its
	 * descendants according to the generation numbers.
	 * @throws EssException
	 */
	private void sortInNormalHierarchyOrder() throws com.ralnetia.api.base.EssException {
		// The reordered list is preallocated to the same size and filled from the back, because
		// the scan below walks m_rvMembers from the end.
		EESHssCollection rvMemberList = new EESHssCollection();
		EESHssStack rMemberStack = new EESHssStack();
		rvMemberList.setSize(m_rvMembers.size());

		// iIndexTemp is the next free slot counted from the end of the new list; iIndex is the
		// member being read.
		int iIndexTemp = m_rvMembers.size() - 1;
		int iIndex = iIndexTemp;

		while (iIndex >= 0) {
			// A member whose generation is lower than the one before it is held on the stack
			// instead of being placed now.
			if (iIndex > 0
					&& ((IMemberWrapper) m_rvMembers.elementAt(iIndex)).getGen() < ((IMemberWrapper) m_rvMembers
							.elementAt(iIndex - 1)).getGen()) {
				//set back members for later ordering into the correct location
				rMemberStack.push(m_rvMembers.elementAt(iIndex));
			} else {
				rvMemberList.setElementAt(m_rvMembers.elementAt(iIndex), iIndexTemp);
				iIndexTemp--;
			}

			iIndex--;

			// Held members are placed once the next member to the left has a generation no higher
			// than theirs, or the input is used up; for [B1 gen 2, B2 gen 2, A gen 1] A is held,
			// B2 and B1 are placed, then A, giving [A, B1, B2].
			while (rMemberStack.size() > 0
					&& (iIndex < 0 || ((IMemberWrapper) rMemberStack.lastElement()).getGen() >= ((IMemberWrapper) m_rvMembers
							.elementAt(iIndex)).getGen())) {
				rvMemberList.setElementAt(rMemberStack.lastElement(), iIndexTemp);
				rMemberStack.pop();
				iIndexTemp--;
			}
		}

		// The new list replaces the buffer; the member count is unchanged, only the order.
		m_rvMembers = rvMemberList;
	}

	/**
	 * Executes the Query to get the members.
	 */
	@Override
	public void executeQuery(int iStart, int iMax) throws APException {
		// The cursor is rewound and the buffer emptied before any early return, so a failed or
		// zero-size query leaves an empty result rather than old members.
		m_bGotMembers = true;
		m_iCurrentIndex = -1;
		m_rvMembers.removeAllElements();
		//The parameters
		int iParamSize = m_rvParams.size();

		IEssIterator rEssIter = null;
		try {
			// A max of 0 asks for no members and leaves the buffer empty.
			if (iMax == 0) {
				return;
			}
			// Any negative max means no limit, and a negative start is treated as 0.
			if (iMax < 0) {
				iMax = -1;
			}
			if (iStart < 0) {
				iStart = 0;
			}
			//Without start, or max
			if (iStart == 0 && iMax == -1) {
				// Full fetch: each parameter runs in order, its exact count is cached and its
				// members are appended, so the buffer lists parameter results one after another.
				for (int i = 0; i < iParamSize; i++) {
					rEssIter = executeOneQuery(m_rvParams.elementAt(i), iStart, iMax);
					m_aiResultCounts[i] = rEssIter == null ? 0 : rEssIter.getCount();
					if (m_aiResultCounts[i] > 0) {
						addResultToBuffer(rEssIter, m_rvParams.elementAt(i), iStart, iMax);
					}
				}
				// Sorting covers the combined buffer of all parameters and only happens for a full
				// fetch.
				if (m_rvSortInfo != null) {
					sort();
				}
				return;
			}
			//Only one parameter
			if (iParamSize == 1) {
				// With a single member selection, the range is sent to the server when
				// isKillRequestSupported, and the iterator is added from 0 with no limit. Otherwise
				// the range is ignored in executeOneQuery, so the result is sliced here by iStart
				// and iMax.
				rEssIter = executeOneQuery(m_rvParams.elementAt(0), iStart, iMax);
				// bRanged is true exactly when executeOneQuery sent the range to the server.
				boolean bRanged = m_rvParams.elementAt(0) instanceof EESHssMemberSelectionParameter
						&& m_rSession.isKillRequestSupported();
				int iFirstCount = rEssIter == null ? 0 : rEssIter.getCount();
				// A ranged iterator holds only the window, so its size is not the parameter's
				// total and is not cached.
				if (!bRanged) {
					m_aiResultCounts[0] = iFirstCount;
				}
				if (iFirstCount > 0) {
					// The server already applied the window, so the whole iterator is added from 0
					// with no limit.
					if (bRanged) {
						addResultToBuffer(rEssIter, m_rvParams.elementAt(0), 0, -1);
					} else
						addResultToBuffer(rEssIter, m_rvParams.elementAt(0), iStart, iMax);
				}
				return;
			}
			// Window across several parameters: iCount is the running total of members up to and
			// including the current parameter, iPreviousCount the total before it.
			int iCount = 0;
			int iPreviousCount = 0;
			int iOneCount = 0;
			int iOneStart = 0;
			int iOneMax = 0;
			boolean bQueryExecuted = false;
			IEssMemberSelection rEssMbrSel = m_rCube.getMQCEssMemberSelection();
			for (int i = 0; i < iParamSize; i++) {
				bQueryExecuted = false;
				// Member selection counts are fetched first so the window can be placed without
				// downloading members from parameters that lie wholly before it.
				if (m_aiResultCounts[i] == -1
						&& m_rvParams.elementAt(i) instanceof EESHssMemberSelectionParameter) {
					//has not been executed yet
					EESHssMemberSelectionParameter rP = (EESHssMemberSelectionParameter) m_rvParams
							.elementAt(i);
					rEssMbrSel.executeQuery(rP.m_rstMemberName, rP.m_iQueryType, rP.m_iQueryOptions
							| 8, rP.m_rstDimName,
							rP.m_rstInput1, rP.m_rstInput2);
					m_aiResultCounts[i] = rEssMbrSel.getCountMembers();
				}
				// Only a calc script parameter can still be at -1 here; it is fetched from 0 with
				// just enough rows to reach the end of the window.
				if (m_aiResultCounts[i] == -1) {
					//count unknown, fetch up to the number of members still needed
					rEssIter = executeOneQuery(m_rvParams.elementAt(i), 0, iMax + iStart
							- iPreviousCount);
					iOneCount = rEssIter == null ? 0 : rEssIter.getCount();
					// A short batch means the script is exhausted and its count is exact; a full
					// batch may have more rows, so the slot stays -1.
					if (iOneCount < iMax + iStart - iPreviousCount) {
						m_aiResultCounts[i] = iOneCount;
					}
					bQueryExecuted = true;
				} else {
					iOneCount = m_aiResultCounts[i];
				}
				// An empty parameter adds nothing and leaves the running totals unchanged.
				if (iOneCount == 0) {
					continue;
				}
				iCount += iOneCount;
				// With counts 5 and 10, start 7 and max 4: the first parameter ends at 5, not past
				// 7, so it is skipped; the second ends at 15, giving iOneStart 7 - 5 = 2 and
				// iOneMax min(10 - 2, 4) = 4.
				if (iCount > iStart) {
					// For every parameter after the one holding the start, iStart - iPreviousCount
					// is negative, so the slice begins at 0.
					iOneStart = (iStart - iPreviousCount) >= 0 ? (iStart - iPreviousCount) : 0;
					iOneMax = (iOneCount - iOneStart);
					// The slice never exceeds what is still needed from the window.
					iOneMax = iOneMax < iMax ? iOneMax : iMax;
					// A parameter known only by its count is fetched now with the window itself,
					// so the iterator already starts at iOneStart and is added whole, unless the
					// range could not be passed on. A parameter fetched above holds members from 0
					// and is sliced in addResultToBuffer instead.
					if (!bQueryExecuted) {
						//only the count is known so far, fetch the requested range
						rEssIter = executeOneQuery(m_rvParams.elementAt(i), iOneStart, iOneMax);
						// When the range went to the server the iterator holds only the window and
						// is added whole; otherwise the full result is sliced here.
						if (m_rvParams.elementAt(i) instanceof EESHssMemberSelectionParameter
								&& m_rSession.isKillRequestSupported()) {
							addResultToBuffer(rEssIter, m_rvParams.elementAt(i), 0, -1);
						} else {
							addResultToBuffer(rEssIter, m_rvParams.elementAt(i), iOneStart, iOneMax);
						}
					} else {
						// A calc script fetched above holds rows from 0, so the window slice is
						// taken here.
						addResultToBuffer(rEssIter, m_rvParams.elementAt(i), iOneStart, iOneMax);
					}
					// iMax counts the members still needed; once it reaches 0 the later parameters
					// are neither counted nor fetched.
					iMax -= iOneMax;
					if (iMax <= 0) {
						return;
					}
				}
				// Updated only after a parameter that has members.
				iPreviousCount = iCount;
			}
		} catch (com.ralnetia.api.base.EssException ex1) {
			throw m_rSession.createEESHssException("1008", ex1, ex1.getMessage());
		}
	}

	/**
	 * Gets the next member record, and returns the record in basic properties.
	 * The basic properties include member name, description, level and
	 * generation. The return value tells whether the member is a shared member
	 * or whether the end has been reached.
	 */
	@Override
	public int getNext(String[] asName, String[] asDesc, short[] aiLevel, short[] aiGeneration)
			throws APException {
		// 0 means an ordinary row, 1 the end of the buffer, and the shared indicator a shared
		// member.
		int iRetVal = 0;

		// The first call after setQueryInfo runs the full query; ranged results must be requested
		// with executeQuery first.
		if (!m_bGotMembers) {
			executeQuery(0, -1);
		}

		int iSize = m_rvMembers.size();
		// The index moves before the bounds check, so it keeps growing past the end and every
		// later call returns 1.
		m_iCurrentIndex++;
		try {
			if (m_iCurrentIndex < iSize) {
				IMemberWrapper rMem = (IMemberWrapper) m_rvMembers.elementAt(m_iCurrentIndex);
				asName[0] = rMem.getName();
				asDesc[0] = rMem.getDescription();
				aiLevel[0] = (short) rMem.getLevel();
				aiGeneration[0] = (short) rMem.getGen();
				// Basic wrappers are only created for members with a share option other than 3, so
				// only the other wrapper types are tested for sharing.
				if (!(rMem instanceof BasicMemberWrapper)) {
					IEssMember.EEssShareOption rOption = rMem.getShareOption();
					if (rOption != null
							&& 3 == rOption
									.intValue()) {
						iRetVal |= SHAREDMEBER_INDICATOR;
					}
				}
			} else {
				iRetVal = 1;//EOF
			}
			return (iRetVal);
		} catch (com.ralnetia.api.base.EssException e) {
			throw m_rSession.createEESHssException("4006", e, e.getMessage());
		}
	}

	// Allocate the right size for the member buffer.
	private void setBufferSize(int iSize) {
		// Grows the buffer to hold iSize members in total.
		m_rvMembers.ensureCapacity(iSize);
	}

	/**
	 * Grows the buffer to hold iSize more members beyond the current ones, so appending a whole
	 * iterator does not resize repeatedly.
	 */
	private void addBufferSize(int iSize) {
		m_rvMembers.ensureCapacity(iSize + m_rvMembers.size());
	}

	/**
	 * Requires m_rDimension; the dimension category comes from the root member of the dimension in
	 * this cube.
	 */
	private void init() throws APException, com.ralnetia.api.base.EssException {
		m_rCube = (EESHssCube) m_rDimension.getParent();
		m_arstAlias = m_rCube.getEssAliasTableNames();
		IEssMember rDimRootMbr = m_rCube.getEssDimRootMember(m_rDimension.getName());
		int nDimCat = rDimRootMbr.getDimensionCategory().intValue();
		m_bAccountType = (nDimCat == 1);
		m_bAttribType = ((nDimCat == 6) || (nDimCat == 7));
	}

	private void setSelectInfo(EESHssSelectInfo rInfo) {
		m_rSelectInfo = rInfo;
	}

	/**
	 * Closes the cursor.
	 */
	@Override
	public void close() {
		// The query operation is closed once and dropped, guarded by its null check; the buffer
		// reference is dropped as well.
		m_rvMembers.removeAllElements();
		m_rvMembers = null;
		if (m_rQueryOperation != null) {
			m_rQueryOperation.close();
			m_rQueryOperation = null;
		}
		m_bGotMembers = false;
	}

	/**
	 * Called by reflection with rstID as the alias table name; BasicMemberWrapper entries give
	 * null, CompleteMemberWrapper entries give only tables read when the member was buffered.
	 */
	public Object getAlias(String rstID) throws com.ralnetia.api.base.EssException {
		String[] arst = new String[m_rvMembers.size()];

		for (int i = 0; i < arst.length; i++) {
			IMemberWrapper rMem = (IMemberWrapper) m_rvMembers.elementAt(i);
			arst[i] = rMem.getAlias(rstID);
		}
		return arst;
	}

	/**
	 * One formula per buffered member, null for wrappers that did not read it.
	 */
	public Object getFormula(String rstID) throws com.ralnetia.api.base.EssException {
		String[] arst = new String[m_rvMembers.size()];

		for (int i = 0; i < arst.length; i++) {
			IMemberWrapper rMem = (IMemberWrapper) m_rvMembers.elementAt(i);
			arst[i] = rMem.getFormula();
		}
		return arst;
	}

	/**
	 * Returns a boolean column, unlike the String columns of most getters.
	 */
	public Object hasHADesc(String rstID) throws com.ralnetia.api.base.EssException {
		boolean[] ab = new boolean[m_rvMembers.size()];

		for (int i = 0; i < ab.length; i++) {
			IMemberWrapper rMem = (IMemberWrapper) m_rvMembers.elementAt(i);
			ab[i] = rMem.isRelationalDescendantPresent();
		}
		return ab;
	}

	/**
	 * A null share option or a code outside 0 to 6 leaves the entry null.
	 */
	public Object getSharedOption(String rstID) throws com.ralnetia.api.base.EssException {
		String[] arst = new String[m_rvMembers.size()];

		for (int i = 0; i < arst.length; i++) {
			IMemberWrapper rMem = (IMemberWrapper) m_rvMembers.elementAt(i);
			String rstSO = null;
			IEssMember.EEssShareOption rOption = rMem.getShareOption();
			if (rOption != null) {
				switch (rOption.intValue())
				{
				case 0:
					rstSO = "Store Data"; //$NON-NLS-1$
					break;
				case 1:
					rstSO = "Never Shared"; //$NON-NLS-1$
					break;
				case 2:
					rstSO = "Label Only"; //$NON-NLS-1$
					break;
				case 3:
					rstSO = "Shared"; //$NON-NLS-1$
					break;
				case 4:
					rstSO = "Dynamic Calc and Store";
					break;
				case 5:
					rstSO = "Dynamic Calc"; //$NON-NLS-1$
					break;
				case 6:
					rstSO = "Extended Shared";
					break;
				default:
					break;
				}
				arst[i] = rstSO;
			}
		}
		return arst;
	}

	/**
	 * Consolidation codes 0 to 6 become the operator symbols below; any other code leaves the
	 * entry null.
	 */
	public Object getConsolidation(String rstID) throws com.ralnetia.api.base.EssException {
		String[] ab = new String[m_rvMembers.size()];

		for (int i = 0; i < ab.length; i++) {
			IMemberWrapper rMem = (IMemberWrapper) m_rvMembers.elementAt(i);
			String rstConsol = null;
			switch (rMem.getConsolidationType().intValue())
			{
			case 0:
				rstConsol = "+"; //$NON-NLS-1$
				break;
			case 1:
				rstConsol = "-"; //$NON-NLS-1$
				break;
			case 2:
				rstConsol = "*"; //$NON-NLS-1$
				break;
			case 3:
				rstConsol = "/"; //$NON-NLS-1$
				break;
			case 4:
				rstConsol = "%"; //$NON-NLS-1$
				break;
			case 5:
				rstConsol = "~"; //$NON-NLS-1$
				break;
			case 6:
				rstConsol = "^"; //$NON-NLS-1$
				break;
			default:
				break;
			}
			ab[i] = rstConsol;
		}
		return ab;
	}

	/**
	 * Hierarchy type codes 0 to 4 become the labels below; any other code leaves the entry null.
	 */
	public Object getHierarchyType(String rstID) throws com.ralnetia.api.base.EssException{
		String[] ab = new String[m_rvMembers.size()];
		for (int i=0; i<ab.length; i++) {
			IMemberWrapper rMem = (IMemberWrapper) m_rvMembers.elementAt(i);
			String rstHierType=null;
			switch (rMem.getHierarchyType().intValue()) {
			case 0:
				rstHierType = "Multiple Hierarchy Not Enabled";
				break;
			case 1:
				rstHierType = "Multiple Hierarchy Is Enabled";
				break;
			case 2:
				rstHierType = "Not Hierarchy Member";
				break;
			case 3:
				rstHierType = "Stored Hierarchy";
				break;
			case 4:
				rstHierType = "Dynamic Hierarchy";
				break;
			default:
				break;
			}	
			ab[i] = rstHierType;
		}
		return ab;
	}
 
	/**
	 * Boolean column of the two-pass flag, one entry per buffered member.
	 */
	public Object isTwoPass(String rstID) throws com.ralnetia.api.base.EssException {
		boolean[] ab = new boolean[m_rvMembers.size()];

		for (int i = 0; i < ab.length; i++) {
			IMemberWrapper rMem = (IMemberWrapper) m_rvMembers.elementAt(i);
			ab[i] = rMem.isTwoPassCalculationMember();
		}
		return ab;
	}

	public Object isExpense(String rstID) throws com.ralnetia.api.base.EssException {
		boolean[] ab = new boolean[m_rvMembers.size()];

		for (int i = 0; i < ab.length; i++) {
			IMemberWrapper rMem = (IMemberWrapper) m_rvMembers.elementAt(i);
			ab[i] = rMem.isExpenseMember();
		}
		return ab;
	}

	/**
	 * Conversion codes 0 to 2 become the labels below; any other code leaves the entry null.
	 */
	public Object getCurrencyConversion(String rstID) throws com.ralnetia.api.base.EssException {
		String[] ab = new String[m_rvMembers.size()];

		for (int i = 0; i < ab.length; i++) {
			IMemberWrapper rMem = (IMemberWrapper) m_rvMembers.elementAt(i);
			String rstCC = null;
			int iCurrencyType = 0;
			iCurrencyType = rMem.getCurrencyConversionType().intValue();
			switch (iCurrencyType)
			{
			case 0:
				rstCC = "None"; //$NON-NLS-1$
				break;
			case 1:
				rstCC = "Category"; //$NON-NLS-1$
				break;
			case 2:
				rstCC = "NoConversion"; //$NON-NLS-1$
				break;
			default:
				break;
			}
			ab[i] = rstCC;
		}
		return ab;
	}

	/**
	 * Time balance codes 0 to 3 become the labels below; any other code leaves the entry null.
	 */
	public Object getTimeBalance(String rstID) throws com.ralnetia.api.base.EssException {
		String[] ab = new String[m_rvMembers.size()];

		for (int i = 0; i < ab.length; i++) {
			IMemberWrapper rMem = (IMemberWrapper) m_rvMembers.elementAt(i);
			String rstTB = null;
			switch (rMem.getTimeBalanceOption().intValue())
			{
			case 0:
				rstTB = "None"; //$NON-NLS-1$
				break;
			case 1:
				rstTB = "First"; //$NON-NLS-1$
				break;
			case 2:
				rstTB = "Last"; //$NON-NLS-1$
				break;
			case 3:
				rstTB = "Average"; //$NON-NLS-1$
				break;
			default:
				break;
			}
			ab[i] = rstTB;
		}
		return ab;
	}

	/**
	 * Skip codes 0 to 3 become the labels below; any other code leaves the entry null.
	 */
	public Object getSkip(String rstID) throws com.ralnetia.api.base.EssException {
		String[] ab = new String[m_rvMembers.size()];

		for (int i = 0; i < ab.length; i++) {
			IMemberWrapper rMem = (IMemberWrapper) m_rvMembers.elementAt(i);
			String rstSkip = null;
			switch (rMem.getTimeBalanceSkipOption().intValue())
			{
			case 0:
				rstSkip = "None"; //$NON-NLS-1$
				break;
			case 1:
				rstSkip = "Missing"; //$NON-NLS-1$
				break;
			case 2:
				rstSkip = "Zeros"; //$NON-NLS-1$
				break;
			case 3:
				rstSkip = "Both"; //$NON-NLS-1$
				break;
			default:
				break;
			}
			ab[i] = rstSkip;
		}
		return ab;
	}

	/**
	 * Passes the wrapper's currency category or name through unchanged.
	 */
	public Object getCurrencyCategory(String rstID) throws com.ralnetia.api.base.EssException {
		String[] ab = new String[m_rvMembers.size()];

		for (int i = 0; i < ab.length; i++) {
			IMemberWrapper rMem = (IMemberWrapper) m_rvMembers.elementAt(i);
			ab[i] = rMem.getCurrencyCategoryOrName();
		}
		return ab;
	}

	/**
	 * Joins the non-empty names with the escape character as separator.
	 * Escape characters inside a name are doubled.
	 * @param rstNames
	 * @return the joined text
	 */
	protected String escapeName(String[] rstNames)
	{
		// Names "x\y" and "z" give x\\y\z: the backslash inside the first name is doubled and one
		// backslash separates the two names.
		StringBuffer rBuffer = new StringBuffer();

		int iElements = 0;
		for (iElements = 0; iElements < rstNames.length; iElements++) {
			// Null and empty names produce neither text nor a separator of their own.
			if (rstNames[iElements] == null || rstNames[iElements].length() == 0)
				continue;
			char[] ach = rstNames[iElements].toCharArray();
			for (int i = 0; i < ach.length; i++) {
				if (ach[i] == ESCAPE_CHAR) {
					rBuffer.append(ESCAPE_CHAR);
				}
				rBuffer.append(ach[i]);
			}
			// The separator depends on the array position, not on whether a later name is kept.
			if (iElements < rstNames.length - 1) {
				rBuffer.append(ESCAPE_CHAR);
			}
		}
		return rBuffer.toString();
	}

	/**
	 * A member without UDAs keeps a null entry; otherwise all its UDAs are joined into one string
	 * by escapeName.
	 */
	public Object getUDA(String rstID) throws com.ralnetia.api.base.EssException {
		String[] ab = new String[m_rvMembers.size()];

		for (int i = 0; i < ab.length; i++) {
			IMemberWrapper rMem = (IMemberWrapper) m_rvMembers.elementAt(i);
			String[] arstUDAs = rMem.getUDAs();
			if (arstUDAs != null) {
				ab[i] = escapeName(arstUDAs);
			}
		}
		return ab;
	}

	/**
	 * Asks the cube for each member's attribute associations, one call per member; each row holds
	 * the value at index 0 and the attribute dimension name at index 1.
	 */
	public Object getAttribute(String rstID) throws com.ralnetia.api.base.EssException {
		String[] ab = new String[m_rvMembers.size()];

		for (int i = 0; i < ab.length; i++) {
			IMemberWrapper rMem = (IMemberWrapper) m_rvMembers.elementAt(i);
			String[][] aarstAttr = m_rCube.getRalnetiaCube().getAssociatedAttributes(
					rMem.getName(), "");
			if (aarstAttr != null) {
				for (int j = 0; j < aarstAttr.length; j++) {
					// The dimension name is matched ignoring case, and if several rows match, the
					// last one wins.
					if (rstID.equalsIgnoreCase(aarstAttr[j][1])) {
						ab[i] = aarstAttr[j][0];
					}
				}
			}
		}
		return ab;
	}

	/**
	 * Names follow the wrappers, so they are unique names when the cube enables non-unique member
	 * names.
	 */
	public Object getName(String rstID) throws com.ralnetia.api.base.EssException {
		String[] arst = new String[m_rvMembers.size()];

		for (int i = 0; i < arst.length; i++) {
			IMemberWrapper rMem = (IMemberWrapper) m_rvMembers.elementAt(i);
			arst[i] = rMem.getName();
		}
		return arst;
	}

	/**
	 * Empty descriptions are reported as null, just like empty original member names below.
	 */
	public Object getDescription(String rstID) throws com.ralnetia.api.base.EssException {
		String[] arst = new String[m_rvMembers.size()];

		for (int i = 0; i < arst.length; i++) {
			IMemberWrapper rMem = (IMemberWrapper) m_rvMembers.elementAt(i);
			arst[i] = rMem.getDescription();
			if (arst[i] != null && arst[i].equals(""))
			{
				arst[i] = null;
			}
		}
		return arst;
	}

	/**
	 * Levels and generations are narrowed to short, here and in getNext.
	 */
	public Object getLevel(String rstID) throws com.ralnetia.api.base.EssException {
		short[] ash = new short[m_rvMembers.size()];

		for (int i = 0; i < ash.length; i++) {
			IMemberWrapper rMem = (IMemberWrapper) m_rvMembers.elementAt(i);
			ash[i] = (short) rMem.getLevel();
		}
		return ash;
	}

	public Object getGeneration(String rstID) throws com.ralnetia.api.base.EssException {
		short[] ash = new short[m_rvMembers.size()];

		for (int i = 0; i < ash.length; i++) {
			IMemberWrapper rMem = (IMemberWrapper) m_rvMembers.elementAt(i);
			ash[i] = (short) rMem.getGen();
		}
		return ash;
	}

	public Object getOriginalMemberName(String rstID) throws com.ralnetia.api.base.EssException {
		String[] arst = new String[m_rvMembers.size()];

		for (int i = 0; i < arst.length; i++) {
			IMemberWrapper rMem = (IMemberWrapper) m_rvMembers.elementAt(i);
			arst[i] = rMem.getOriginalMember();
			if (arst[i] != null && arst[i].equals(""))
			{
				arst[i] = null;
			}
		}

		return arst;

	}

	/**
	 * The meta data types of the properties are added to the vector.
	 */
	private void initPropertyTypes() throws APException {
		// The order of entries here is the column order reported by getMemberPropertyTypes, and
		// each entry names the getter that getMembersProperty will call.
		m_rvPropertyTypes = new EESHssCollection();
		try {
			//add alias
			if (m_arstAlias != null) {
				for (int i = 0; i < m_arstAlias.length; i++) {
					// An alias table becomes a column only when it is selected or nothing is
					// selected; all alias columns share getAlias, which receives the table name as
					// its argument.
					if (m_rSelectInfo == null || m_rSelectInfo.contains(m_arstAlias[i]))
						m_rvPropertyTypes.addElement(new EESHssPropertyType(m_arstAlias[i],
								3, "getAlias"));
				}
			}
			//add basic attributes
			m_rvPropertyTypes.addElement(new EESHssPropertyType("Name", //$NON-NLS-1$
					3, "getName")); //$NON-NLS-1$
			// Name, Description, Gen and Level are listed for every query, whatever the select
			// info holds.
			m_rvPropertyTypes.addElement(new EESHssPropertyType("Description", //$NON-NLS-1$
					3, "getDescription")); //$NON-NLS-1$
			m_rvPropertyTypes.addElement(new EESHssPropertyType("Gen", //$NON-NLS-1$
					12, "getGeneration")); //$NON-NLS-1$
			m_rvPropertyTypes.addElement(new EESHssPropertyType("Level", //$NON-NLS-1$
					12, "getLevel")); //$NON-NLS-1$

			//add Hyperion Integration attributes
			if (m_rSelectInfo == null || m_rSelectInfo.contains(PROPERTY_HASHADESC)) {
				m_rvPropertyTypes.addElement(new EESHssPropertyType(PROPERTY_HASHADESC,
						4, "hasHADesc")); //$NON-NLS-1$
			}
			if (m_rSelectInfo == null
					|| m_rSelectInfo.contains(EESHssMemberQueryCursor.PROPERTY_HIERARCHY_TYPE)) {
				m_rvPropertyTypes.addElement(new EESHssPropertyType(
						PROPERTY_HIERARCHY_TYPE, 3,
						"getHierarchyType")); //$NON-NLS-1$				
			}

			//add non-attribute dimension members attributes
			if (!m_bAttribType) {
				// The properties from here on are listed only for dimensions not flagged as
				// attribute dimensions.
				if (m_rSelectInfo == null || m_rSelectInfo.contains(EESHssMemberQueryCursor.PROPERTY_DATA_STORAGE)) {
					m_rvPropertyTypes.addElement(new EESHssPropertyType(
							EESHssMemberQueryCursor.PROPERTY_DATA_STORAGE,
							3, "getSharedOption")); //$NON-NLS-1$
				}
				// Original member is also listed whenever the cube enables non-unique member
				// names, even if it was not selected.
				if (m_rSelectInfo == null || m_rSelectInfo.contains(PROPERTY_ORIGINAL_MEMBER)
						|| m_rCube.isNonUniqueMemberNameEnabled()) {

					m_rvPropertyTypes.addElement(new EESHssPropertyType(
							EESHssMemberQueryCursor.PROPERTY_ORIGINAL_MEMBER,
							3, "getOriginalMemberName")); //$NON-NLS-1$
				}
				if (m_rSelectInfo == null
						|| m_rSelectInfo.contains(EESHssMemberQueryCursor.PROPERTY_CONSOLIDATION)) {
					m_rvPropertyTypes.addElement(new EESHssPropertyType(
							EESHssMemberQueryCursor.PROPERTY_CONSOLIDATION,
							3, "getConsolidation")); //$NON-NLS-1$
				}
				if (m_rSelectInfo == null
						|| m_rSelectInfo.contains(EESHssMemberQueryCursor.PROPERTY_ISTWOPASS)) {
					m_rvPropertyTypes.addElement(new EESHssPropertyType(
							EESHssMemberQueryCursor.PROPERTY_ISTWOPASS,
							4, "isTwoPass")); //$NON-NLS-1$
				}
			}

			//add Account dimension only members attributes
			if (m_bAccountType) {
				// The properties from here on are listed only when the account flag is set.
				if (m_rSelectInfo == null
						|| m_rSelectInfo.contains(EESHssMemberQueryCursor.PROPERTY_ISEXPENSE)) {
					m_rvPropertyTypes.addElement(new EESHssPropertyType(
							EESHssMemberQueryCursor.PROPERTY_ISEXPENSE,
							4, "isExpense")); //$NON-NLS-1$
				}
				if (m_rSelectInfo == null
						|| m_rSelectInfo.contains(EESHssMemberQueryCursor.PROPERTY_CURRENCY_CONVERSION)) {
					m_rvPropertyTypes.addElement(new EESHssPropertyType(
							EESHssMemberQueryCursor.PROPERTY_CURRENCY_CONVERSION,
							3, "getCurrencyConversion")); //$NON-NLS-1$
				}
				if (m_rSelectInfo == null
						|| m_rSelectInfo.contains(EESHssMemberQueryCursor.PROPERTY_TIME_BALANCE)) {
					m_rvPropertyTypes.addElement(new EESHssPropertyType(
							EESHssMemberQueryCursor.PROPERTY_TIME_BALANCE,
							3, "getTimeBalance"));
				}
				if (m_rSelectInfo == null
						|| m_rSelectInfo.contains(EESHssMemberQueryCursor.PROPERTY_SKIP)) {
					m_rvPropertyTypes.addElement(new EESHssPropertyType(
							EESHssMemberQueryCursor.PROPERTY_SKIP,
							3, "getSkip")); //$NON-NLS-1$
				}
				if (m_rSelectInfo == null
						|| m_rSelectInfo.contains(EESHssMemberQueryCursor.PROPERTY_CURRENCY_CATEGORY)) {
					m_rvPropertyTypes.addElement(new EESHssPropertyType(
							EESHssMemberQueryCursor.PROPERTY_CURRENCY_CATEGORY,
							3, "getCurrencyCategory")); //$NON-NLS-1$
				}
			}

			//add formulas and UDA only if it is not a attribute dimension.
			if (!m_bAttribType) {
				if (m_rSelectInfo == null
						|| m_rSelectInfo.contains(EESHssMemberQueryCursor.PROPERTY_UDA)) {
					m_rvPropertyTypes.addElement(new EESHssPropertyType(
							EESHssMemberQueryCursor.PROPERTY_UDA,
							4099, "getUDA")); //$NON-NLS-1$
				}

				if (m_rSelectInfo == null
						|| m_rSelectInfo.contains(EESHssMemberQueryCursor.PROPERTY_FORMULA)) {
					m_rvPropertyTypes.addElement(new EESHssPropertyType(
							EESHssMemberQueryCursor.PROPERTY_FORMULA,
							3, "getFormula")); //$NON-NLS-1$
				}

				// One column per attribute dimension associated with the dimension; all are served
				// by getAttribute, which uses the column ID as the dimension name.
				Vector rvAttrDimNames = m_rDimension.getAssociatedAttributes();
				if (rvAttrDimNames != null) {
					for (int i = 0; i < rvAttrDimNames.size(); i++) {
						String rstAttrDimName = (String) rvAttrDimNames.get(i);
						if (m_rSelectInfo == null || m_rSelectInfo.contains(rstAttrDimName))
							m_rvPropertyTypes.addElement(new EESHssPropertyType(rstAttrDimName,
									3, "getAttribute")); //$NON-NLS-1$
					}
				}
			}
		} catch (com.ralnetia.api.base.EssException e) {
			// Server errors while building the list are wrapped with code "4006".
			throw m_rSession.createEESHssException("4006", e, e.getMessage());
		}
	}

	/**
	 * This method will add the properties into the vector. It will be called
	 * once before getMemberProperty() is called.
	 * 
	 */
	private void initProperties() throws APException {
		// Reads the member at the cursor, so getNext must have returned a row (not the end) before
		// the first getMemberProperty call.
		IMemberWrapper rMem = (IMemberWrapper) m_rvMembers.elementAt(m_iCurrentIndex);
		// When true, every property group is emitted whatever the select info holds.
		boolean bReturnAllPropertyForSharedMember = false;
		try {
			IEssMember.EEssShareOption rTmpOption = rMem.getShareOption();

			if (rTmpOption != null
					&& rTmpOption.intValue() == 3)
			{
				if (rMem instanceof BasicMemberWrapper) {
					bReturnAllPropertyForSharedMember = true;
				}
			}
			// Entries added with 0 are basic; the complex ones with 1 follow in the second try
			// block, led by a second ClassType entry.
			m_rProperties.addElement(
					"ClassType", m_rDimension
							.getHRClassType(),
					0);
			String rstValue = null;
			if (m_arstAlias != null) {
				for (int i = 0; i < m_arstAlias.length; i++) {
					if (m_rSelectInfo == null || m_rSelectInfo.contains(m_arstAlias[i])
							|| bReturnAllPropertyForSharedMember) {
						rstValue = rMem.getAlias(m_arstAlias[i]);
						// Empty aliases are reported as null.
						if (rstValue != null && rstValue.length() == 0)
						{
							rstValue = null;
						}
						m_rProperties.addElement(m_arstAlias[i], rstValue, 0);
					}
				}
			}

			//Hyperion Integration attributes		
			if (m_rSelectInfo == null || m_rSelectInfo.contains(PROPERTY_HASHADESC)
					|| bReturnAllPropertyForSharedMember) {
				// Boolean properties are passed as the strings "1" and "0".
				m_rProperties.addElement(PROPERTY_HASHADESC,
						rMem.isRelationalDescendantPresent() ? "1" : "0", 0);
			}
			//HierarchyType
			if (m_rSelectInfo == null || m_rSelectInfo.contains(PROPERTY_HIERARCHY_TYPE)
					|| bReturnAllPropertyForSharedMember) {
				String rstHierType = null;
				switch (rMem.getHierarchyType().intValue()) {
				case 0:
					rstHierType = "Multiple Hierarchy Not Enabled"; //$NON-NLS-1$
					break;
				case 1:
					rstHierType = "Multiple Hierarchy Is Enabled"; //$NON-NLS-1$
					break;
				case 2:
					rstHierType = "Not Hierarchy Member"; //$NON-NLS-1$
					break;
				case 3:
					rstHierType = "Stored Hierarchy"; //$NON-NLS-1$
					break;
				case 4:
					rstHierType = "Dynamic Hierarchy"; //$NON-NLS-1$
					break;
				default:
					break;
				}
				m_rProperties.addElement(PROPERTY_HIERARCHY_TYPE, rstHierType, 0);
			}
			// Data storage, original member, consolidation and two-pass are only emitted for
			// dimensions not flagged as attribute dimensions.
			if (!m_bAttribType) {
				if (m_rSelectInfo == null || m_rSelectInfo.contains(PROPERTY_DATA_STORAGE)
						|| bReturnAllPropertyForSharedMember) {
					String rstSO = null;
					IEssMember.EEssShareOption rOption = rMem.getShareOption();
					if (rOption != null) {
						switch (rOption.intValue())
						{
						case 0:
							rstSO = "Store Data"; //$NON-NLS-1$
							break;
						case 1:
							rstSO = "Never Shared"; //$NON-NLS-1$
							break;
						case 2:
							rstSO = "Label Only"; //$NON-NLS-1$
							break;
						case 3:
							rstSO = "Shared"; //$NON-NLS-1$
							break;
						case 4:
							rstSO = "Dynamic Calc and Store";
							break;
						case 5:
							rstSO = "Dynamic Calc"; //$NON-NLS-1$
							break;
						case 6:
							rstSO = "Extended Shared";
							break;
						default:
							break;
						}
					}
					m_rProperties.addElement(EESHssMemberQueryCursor.PROPERTY_DATA_STORAGE, rstSO, 0);
				}
				if (m_rSelectInfo == null || m_rSelectInfo.contains(PROPERTY_ORIGINAL_MEMBER)
						|| bReturnAllPropertyForSharedMember) {
					// The original member name is emitted only for share options 6 and 3, and only
					// when both the session and the cube support non-unique member names.
					IEssMember.EEssShareOption rOption = rMem.getShareOption();
					if (rOption != null
							&& (rOption.intValue() == 6 || rOption
									.intValue() == 3)) {
						if (m_rSession.isNonUniqueMemberNamesSupported()
								&& m_rCube.isNonUniqueMemberNameEnabled()) {
							String rstOri = rMem.getOriginalMember();
							m_rProperties.addElement(EESHssMemberQueryCursor.PROPERTY_ORIGINAL_MEMBER,
									rstOri, 0);
						}
					}
				}
				if (m_rSelectInfo == null
						|| m_rSelectInfo.contains(EESHssMemberQueryCursor.PROPERTY_CONSOLIDATION)
						|| bReturnAllPropertyForSharedMember) {
					String rstConsol = null;
					switch (rMem.getConsolidationType().intValue())
					{
					case 0:
						rstConsol = "+"; //$NON-NLS-1$
						break;
					case 1:
						rstConsol = "-"; //$NON-NLS-1$
						break;
					case 2:
						rstConsol = "*"; //$NON-NLS-1$
						break;
					case 3:
						rstConsol = "/"; //$NON-NLS-1$
						break;
					case 4:
						rstConsol = "%"; //$NON-NLS-1$
						break;
					case 5:
						rstConsol = "~"; //$NON-NLS-1$
						break;
					case 6:
						rstConsol = "^"; //$NON-NLS-1$
						break;
					default:
						break;
					}
					m_rProperties.addElement(EESHssMemberQueryCursor.PROPERTY_CONSOLIDATION, rstConsol, 0);
				}
				if (m_rSelectInfo == null
						|| m_rSelectInfo.contains(EESHssMemberQueryCursor.PROPERTY_ISTWOPASS)
						|| bReturnAllPropertyForSharedMember) {
					m_rProperties.addElement(EESHssMemberQueryCursor.PROPERTY_ISTWOPASS, rMem
							.isTwoPassCalculationMember() ? "1" : "0", 0);
				}
			}

			if (m_bAccountType) {
				if (m_rSelectInfo == null
						|| m_rSelectInfo.contains(EESHssMemberQueryCursor.PROPERTY_ISEXPENSE)
						|| bReturnAllPropertyForSharedMember) {
					m_rProperties.addElement(EESHssMemberQueryCursor.PROPERTY_ISEXPENSE, rMem
							.isExpenseMember() ? "1" : "0", 0);
				}
				if (m_rSelectInfo == null
						|| m_rSelectInfo.contains(EESHssMemberQueryCursor.PROPERTY_CURRENCY_CONVERSION)
						|| bReturnAllPropertyForSharedMember) {
					String rstCC = null;
					int iCurrencyType = 0;
					iCurrencyType = rMem.getCurrencyConversionType().intValue();
					switch (iCurrencyType) {
					case 0:
						rstCC = "None"; //$NON-NLS-1$
						break;
					case 1:
						rstCC = "Category"; //$NON-NLS-1$
						break;
					case 2:
						rstCC = "NoConversion"; //$NON-NLS-1$
						break;
					default:
						break;
					}
					m_rProperties
							.addElement(EESHssMemberQueryCursor.PROPERTY_CURRENCY_CONVERSION, rstCC, 0);
				}
				if (m_rSelectInfo == null
						|| m_rSelectInfo.contains(EESHssMemberQueryCursor.PROPERTY_TIME_BALANCE)
						|| bReturnAllPropertyForSharedMember) {
					String rstTB = null;
					switch (rMem.getTimeBalanceOption().intValue())
					{
					case 0:
						rstTB = "None"; //$NON-NLS-1$
						break;
					case 1:
						rstTB = "First"; //$NON-NLS-1$
						break;
					case 2:
						rstTB = "Last"; //$NON-NLS-1$
						break;
					case 3:
						rstTB = "Average"; //$NON-NLS-1$
						break;
					default:
						break;
					}
					m_rProperties.addElement(EESHssMemberQueryCursor.PROPERTY_TIME_BALANCE, rstTB, 0);
				}

				if (m_rSelectInfo == null
						|| m_rSelectInfo.contains(EESHssMemberQueryCursor.PROPERTY_SKIP)
						|| bReturnAllPropertyForSharedMember) {
					String rstSkip = null;
					switch (rMem.getTimeBalanceSkipOption().intValue())
					{
					case 0:
						rstSkip = "None"; //$NON-NLS-1$
						break;
					case 1:
						rstSkip = "Missing"; //$NON-NLS-1$
						break;
					case 2:
						rstSkip = "Zeros"; //$NON-NLS-1$
						break;
					case 3:
						rstSkip = "Both"; //$NON-NLS-1$
						break;
					default:
						break;
					}
					m_rProperties.addElement(EESHssMemberQueryCursor.PROPERTY_SKIP, rstSkip, 0);
				}
				if (m_rSelectInfo == null
						|| m_rSelectInfo.contains(EESHssMemberQueryCursor.PROPERTY_CURRENCY_CATEGORY)
						|| bReturnAllPropertyForSharedMember) {
					// The currency category entry is emitted only when the conversion type is 1,
					// under the name "CurrencyCategory" rather than the PROPERTY_CURRENCY_CATEGORY
					// text.
					int iCurrencyType = 0;
					iCurrencyType = rMem.getCurrencyConversionType().intValue();
					if (iCurrencyType == 1) {
						m_rProperties.addElement(
								"CurrencyCategory", rMem
										.getCurrencyCategoryOrName(), 0);
					}
				}
			}

		} catch (com.ralnetia.api.base.EssException e) {
			// If a basic property read fails for a member name that isDTS accepts, the entries
			// added so far are kept, a complex ClassType is added, and the complex properties are
			// skipped; any other member rethrows as "4006".
			try {
				if (!EESHssMemberFunctionOperation.isDTS(rMem.getName())) {
					throw m_rSession.createEESHssException("4006", e, e
							.getMessage());
				}
				m_rProperties.addElement("ClassType",
						m_rDimension.getMemberClassType(),
						1);
				return;
			} catch (com.ralnetia.api.base.EssException e1) {
				throw m_rSession.createEESHssException("4006", e1, e1
						.getMessage());
			}
		}
		// Second phase: complex properties, each added with type 1.
		try {
			// it is here we add the complex parameters
			m_rProperties.addElement("ClassType",
					m_rDimension.getMemberClassType(),
					1);
			String rstFormula = "";
			// Attribute dimensions stop after the complex ClassType entry.
			if (m_bAttribType) {
				return;
			}
			if (m_rSelectInfo == null || m_rSelectInfo.contains(PROPERTY_UDA)
					|| bReturnAllPropertyForSharedMember) {
				String[] arstUDAs = rMem.getUDAs();
				if (arstUDAs != null) {
					// Each UDA becomes its own entry named UDA, so a member can report the same
					// property name several times.
					for (int i = 0; i < arstUDAs.length; i++) {
						if (arstUDAs[i] != null) {
							m_rProperties.addElement(PROPERTY_UDA, arstUDAs[i],
									1);
						}
					}
				}
			}

			if (m_rSelectInfo == null || m_rSelectInfo.contains(PROPERTY_FORMULA)
					|| bReturnAllPropertyForSharedMember) {
				rstFormula = rMem.getFormula();
				if (rstFormula != null) {
					m_rProperties.addElement(PROPERTY_FORMULA, rstFormula,
							1);
				}
			}
			try {
				// The member named like the dimension itself gets no attribute lookup.
				if (!(rMem.getName().equalsIgnoreCase(m_rDimension.getName()))) {
					boolean bNeedAttribute = false;

					// Attributes are looked up when the member reports associations or is shared
					// (option 3).
					if (!rMem.isAttributesAssociated()) {
						//shared members are checked for attributes too
						IEssMember.EEssShareOption rOption = rMem.getShareOption();
						if (rOption != null
								&& rOption.intValue() == 3) {
							bNeedAttribute = true;
						}
					} else {
						bNeedAttribute = true;
					}

					if (bNeedAttribute) {
						// Each row gives the value at index 0 and the attribute dimension name at
						// index 1, and the name becomes the property name.
						String[][] aarstAttr = m_rCube.getRalnetiaCube().getAssociatedAttributes(
								rMem.getName(), "");
						if (aarstAttr != null) {
							for (int i = 0; i < aarstAttr.length; i++) {
								if (m_rSelectInfo == null || m_rSelectInfo.contains(aarstAttr[i][1])
										|| bReturnAllPropertyForSharedMember) {
									m_rProperties.addElement(aarstAttr[i][1], aarstAttr[i][0],
											1);
								}
							}
						}
					}
				}
			} catch (com.ralnetia.api.base.EssException e) {
				// Failures in the attribute lookup are printed; members accepted by isDTS are let
				// through, all others rethrow as "4006".
				try {
					e.printStackTrace();
					if (!EESHssMemberFunctionOperation.isDTS(rMem.getName())) {
						throw m_rSession.createEESHssException("4006", e, e
								.getMessage());
					}
				} catch (com.ralnetia.api.base.EssException e1) {
					throw m_rSession.createEESHssException("4006", e1, e1
							.getMessage());
				}
			}
		} catch (com.ralnetia.api.base.EssException e) {
			throw m_rSession.createEESHssException("4006", e, e.getMessage());
		}
	}

	/**
	 * Gets the next property of the current member. The first parameter
	 * receives the property type (0: basic, 1: complex), the second the
	 * property name and the third the value. Returns 1 when all properties
	 * have been returned.
	 */
	@Override
	public int getMemberProperty(int[] aiTypeIndi, String[] arstPropertyName, String[] arstValue)
			throws APException {
		// Callers loop getNext, then getMemberProperty until it returns 1; the first call per
		// member builds the list for the current row.
		if (m_iCurrentPropertyIndex == -1) {
			initProperties();
			m_iCurrentPropertyIndex = 0;
		}

		// Each call hands out one entry and moves to the next.
		if (m_iCurrentPropertyIndex < m_rProperties.getSize()) {
			MemberQueryProperty rProperty = m_rProperties.elementAt(m_iCurrentPropertyIndex);
			aiTypeIndi[0] = rProperty.m_iType;
			arstPropertyName[0] = rProperty.m_rstName;
			arstValue[0] = rProperty.m_rstValue;
			m_iCurrentPropertyIndex++;
		} else {
			// At the end the list is emptied for reuse and the index reset, so the next call
			// rebuilds it from whatever member getNext has moved to.
			m_rProperties.clear();
			m_iCurrentPropertyIndex = -1;
			return 1;
		}
		return 0;
	}

	/**
	 * The wrapper holds the IEssMember itself, so every property read goes back to it.
	 */
	private void addEssMember(IEssMember rMember, boolean bUMemberName)
			throws com.ralnetia.api.base.EssException {
		EssMemberWrapper rM = new EssMemberWrapper(rMember, bUMemberName);
		m_rvMembers.addElement(rM);
	}

	/**
	 * Only the fields copied by BasicMemberWrapper.init survive; the other properties read as null
	 * or false.
	 */
	private void addBasicMember(IEssMember rMember, boolean bUMemberName)
			throws com.ralnetia.api.base.EssException {
		BasicMemberWrapper rM = new BasicMemberWrapper();
		rM.init(rMember, bUMemberName);
		m_rvMembers.addElement(rM);
	}

	/**
	 * The wrapper copies the properties allowed by the select info while this member is at hand.
	 */
	private void addCompeleteMember(IEssMember rMember)
			throws com.ralnetia.api.base.EssException {
		CompleteMemberWrapper rM = new CompleteMemberWrapper();
		rM.init(m_rCube, rMember, m_arstAlias, m_rSelectInfo);
		m_rvMembers.addElement(rM);
	}

	// sorts the members by the first sort info (name, generation or level)
	private void sort() {
		// Only the first sort entry is used; further entries are ignored.
		EESHssSortInfo rSortInfo = (EESHssSortInfo) m_rvSortInfo.firstElement();
		IEESHssComparator rComp = null;
		if (rSortInfo.getPropertyName().equalsIgnoreCase("Name")) {
			if (rSortInfo.isAscending()) {
				rComp = new EESHssMemberSortNameASC();
			} else {
				rComp = new EESHssMemberSortNameDESC();
			}
		} else if (rSortInfo.getPropertyName().equalsIgnoreCase("Generation")) {
			if (rSortInfo.isAscending()) {
				rComp = new EESHssMemberSortGenerationASC();
			} else {
				rComp = new EESHssMemberSortGenerationDESC();
			}
		} else if (rSortInfo.getPropertyName().equalsIgnoreCase("Level")) {
			if (rSortInfo.isAscending()) {
				rComp = new EESHssMemberSortLevelASC();
			} else {
				rComp = new EESHssMemberSortLevelDESC();
			}
		}
		// A property other than Name, Generation or Level leaves the buffer in query order.
		if (rComp != null) {
			// Both bounds are inclusive, hence size - 1.
			EESHssQuickSort.sort(m_rvMembers, 0, m_rvMembers.size() - 1, rComp);
		}
	}

	/**
	 * Name ordering uses String.compareTo, which is case-sensitive; like the other comparators,
	 * any server error makes the pair compare equal.
	 */
	private static class EESHssMemberSortNameASC implements IEESHssComparator {
		@Override
		public int compare(Object comp1, Object comp2) {
			try {
				return ((IMemberWrapper) comp1).getName().compareTo(
						((IMemberWrapper) comp2).getName());
			} catch (com.ralnetia.api.base.EssException e) {
				return 0;
			}
		}
	}

	private static class EESHssMemberSortNameDESC implements IEESHssComparator {
		@Override
		public int compare(Object comp1, Object comp2) {
			try {
				return ((IMemberWrapper) comp2).getName().compareTo(
						((IMemberWrapper) comp1).getName());
			} catch (com.ralnetia.api.base.EssException e) {
				return 0;
			}
		}
	}

	private static class EESHssMemberSortGenerationASC implements IEESHssComparator {
		@Override
		public int compare(Object comp1, Object comp2) {
			try {
				// The difference of the two generation numbers is the comparison result.
				return ((IMemberWrapper) comp1).getGen() - ((IMemberWrapper) comp2).getGen();
			} catch (com.ralnetia.api.base.EssException e) {
				return 0;
			}
		}
	}

	private static class EESHssMemberSortGenerationDESC implements IEESHssComparator {
		@Override
		public int compare(Object comp1, Object comp2) {
			try {
				return ((IMemberWrapper) comp2).getGen() - ((IMemberWrapper) comp1).getGen();
			} catch (com.ralnetia.api.base.EssException e) {
				return 0;
			}
		}
	}

	/**
	 * One column: its ID, a type code passed through to the caller unchanged, and the name of the
	 * getter in this class that getMembersProperty calls.
	 */
	private static class EESHssPropertyType {
		int m_iType;
		String m_rstID;
		String m_rstMethodName;

		EESHssPropertyType(String rstID, int iType, String rstMethodName) {
			m_rstID = rstID;
			m_iType = iType;
			m_rstMethodName = rstMethodName;
		}
	}

	private static class EESHssMemberSortLevelASC implements IEESHssComparator {
		@Override
		public int compare(Object comp1, Object comp2) {
			try {
				return ((IMemberWrapper) comp1).getLevel() - ((IMemberWrapper) comp2).getLevel();
			} catch (com.ralnetia.api.base.EssException e) {
				return 0;
			}
		}
	}

	private static class EESHssMemberSortLevelDESC implements IEESHssComparator {
		@Override
		public int compare(Object comp1, Object comp2) {
			try {
				return ((IMemberWrapper) comp2).getLevel() - ((IMemberWrapper) comp1).getLevel();
			} catch (com.ralnetia.api.base.EssException e) {
				return 0;
			}
		}
	}

	/**
	 * One property of the current member: name, value, and type 0 for basic or 1 for complex.
	 */
	private static class MemberQueryProperty {
		public String m_rstName;
		public String m_rstValue;
		int m_iType;
	}

	/**
	 * A list whose logical size is separate from its storage, so clear() keeps the entry objects
	 * for the next member.
	 */
	private static class ReusableMemberQueryPropertyCollection {
		private EESHssCollection m_rv = new EESHssCollection(10);
		private int m_iSize = 0;

		public ReusableMemberQueryPropertyCollection() {
		}

		/**
		 * The slot at the logical size is reused if it exists; only when the storage is full is a
		 * new entry appended.
		 */
		public void addElement(String rstName, String rstValue, int iType) {
			MemberQueryProperty rProperty = null;
			if (m_iSize < m_rv.size())
				rProperty = (MemberQueryProperty) m_rv.elementAt(m_iSize);
			if (rProperty == null) {
				rProperty = new MemberQueryProperty();
				m_rv.addElement(rProperty);
			}
			rProperty.m_rstName = rstName;
			rProperty.m_rstValue = rstValue;
			rProperty.m_iType = iType;
			m_iSize++;
		}

		public int getSize() {
			return m_iSize;
		}

		/**
		 * Only the logical size is reset; the old entries stay stored and are overwritten by later
		 * addElement calls.
		 */
		public void clear() {
			m_iSize = 0;
		}

		public MemberQueryProperty elementAt(int iIndex) {
			return (MemberQueryProperty) m_rv.elementAt(iIndex);
		}
	}

	/**
	 * Common view of the three member wrappers so the buffer, getters and comparators treat them
	 * alike.
	 */
	public interface IMemberWrapper {
		String getName() throws com.ralnetia.api.base.EssException;

		int getLevel() throws com.ralnetia.api.base.EssException;

		int getGen() throws com.ralnetia.api.base.EssException;

		String getDescription() throws com.ralnetia.api.base.EssException;

		String getAlias(String rstAliasTableName) throws com.ralnetia.api.base.EssException;

		IEssMember.EEssShareOption getShareOption() throws com.ralnetia.api.base.EssException;

		IEssMember.EEssConsolidationType getConsolidationType()
				throws com.ralnetia.api.base.EssException;

		IEssMember.EEssHierarchyType getHierarchyType()
				throws com.ralnetia.api.base.EssException;

		boolean isTwoPassCalculationMember() throws com.ralnetia.api.base.EssException;

		boolean isExpenseMember() throws com.ralnetia.api.base.EssException;

		IEssMember.EEssCurrencyConversionType getCurrencyConversionType()
				throws com.ralnetia.api.base.EssException;

		IEssMember.EEssTimeBalanceOption getTimeBalanceOption()
				throws com.ralnetia.api.base.EssException;

		IEssMember.EEssTimeBalanceSkipOption getTimeBalanceSkipOption()
				throws com.ralnetia.api.base.EssException;

		String getCurrencyCategoryOrName() throws com.ralnetia.api.base.EssException;

		String[] getUDAs() throws com.ralnetia.api.base.EssException;

		String getFormula() throws com.ralnetia.api.base.EssException;

		boolean isAttributesAssociated() throws com.ralnetia.api.base.EssException;

		boolean isRelationalDescendantPresent() throws com.ralnetia.api.base.EssException;

		String getOriginalMember() throws com.ralnetia.api.base.EssException;
	}

	/**
	 * Delegates each call to the IEssMember, so values are read at the time of the call, not when
	 * the member was buffered.
	 */
	public static class EssMemberWrapper implements IMemberWrapper {
		IEssMember m_rMember;
		boolean m_bUseUniqueName;

		public EssMemberWrapper(IEssMember rMember, boolean bU) {
			m_rMember = rMember;
			m_bUseUniqueName = bU;
		}

		@Override
		public final String getName() throws com.ralnetia.api.base.EssException {
			// With the flag set, the unique name is reported wherever this wrapper's name is used.
			if (m_bUseUniqueName) {//duplicated name
				return m_rMember.getUniqueName();
			}
			return m_rMember.getName();
		}

		@Override
		public final int getLevel() throws com.ralnetia.api.base.EssException {
			return m_rMember.getLevelNumber();
		}

		@Override
		public final int getGen() throws com.ralnetia.api.base.EssException {
			return m_rMember.getGenerationNumber();
		}

		@Override
		public final String getDescription() throws com.ralnetia.api.base.EssException {
			return m_rMember.getDescription();
		}

		@Override
		public final String getAlias(String rstAliasTableName)
				throws com.ralnetia.api.base.EssException {
			return m_rMember.getAlias(rstAliasTableName);
		}

		@Override
		public final IEssMember.EEssShareOption getShareOption()
				throws com.ralnetia.api.base.EssException {
			return m_rMember.getShareOption();
		}

		@Override
		public final IEssMember.EEssConsolidationType getConsolidationType()
				throws com.ralnetia.api.base.EssException {
			return m_rMember.getConsolidationType();
		}

		@Override
		public final IEssMember.EEssHierarchyType getHierarchyType()
				throws com.ralnetia.api.base.EssException {
			return m_rMember.getHierarchyType();
		}

		@Override
		public final boolean isTwoPassCalculationMember() throws com.ralnetia.api.base.EssException {
			return m_rMember.isTwoPassCalculationMember();
		}

		@Override
		public final boolean isExpenseMember() throws com.ralnetia.api.base.EssException {
			return m_rMember.isExpenseMember();
		}

		@Override
		public final IEssMember.EEssCurrencyConversionType getCurrencyConversionType()
				throws com.ralnetia.api.base.EssException {
			return m_rMember.getCurrencyConversionType();
		}

		@Override
		public final IEssMember.EEssTimeBalanceOption getTimeBalanceOption()
				throws com.ralnetia.api.base.EssException {
			return m_rMember.getTimeBalanceOption();
		}

		@Override
		public final IEssMember.EEssTimeBalanceSkipOption getTimeBalanceSkipOption()
				throws com.ralnetia.api.base.EssException {
			return m_rMember.getTimeBalanceSkipOption();
		}

		@Override
		public final String getCurrencyCategoryOrName() throws com.ralnetia.api.base.EssException {
			return m_rMember.getCurrencyCategoryOrName();
		}

		@Override
		public final String[] getUDAs() throws com.ralnetia.api.base.EssException {
			return m_rMember.getUDAs();
		}

		@Override
		public final String getFormula() throws com.ralnetia.api.base.EssException {
			return m_rMember.getFormula();
		}

		@Override
		public final boolean isAttributesAssociated() throws com.ralnetia.api.base.EssException {
			return m_rMember.isAttributesAssociated();
		}

		@Override
		public final boolean isRelationalDescendantPresent()
				throws com.ralnetia.api.base.EssException {
			return m_rMember.isRelationalDescendantPresent();
		}

		@Override
		public final String getOriginalMember() throws com.ralnetia.api.base.EssException {
			return m_rMember.getOriginalMemberName();
		}
	}

	/**
	 * Keeps only name, description, level, generation and share option from init; every other
	 * property returns null or false.
	 */
	public static class BasicMemberWrapper implements IMemberWrapper {
		String m_rstName;
		String m_rstDescription;
		int m_iLevel;
		int m_iGen;
		IEssMember.EEssShareOption m_rShareOption;

		public void init(IEssMember rMember, boolean bUseUniqueName)
				throws com.ralnetia.api.base.EssException {
			// Uses the unique name when the caller passes the cube's non-unique-name flag.
			if (bUseUniqueName) {
				m_rstName = rMember.getUniqueName();
			} else {
				m_rstName = rMember.getName();
			}
			m_rstDescription = rMember.getDescription();
			m_iLevel = rMember.getLevelNumber();
			m_iGen = rMember.getGenerationNumber();
			m_rShareOption = rMember.getShareOption();
		}

		@Override
		public final String getName() throws com.ralnetia.api.base.EssException {
			return m_rstName;
		}

		@Override
		public final int getLevel() throws com.ralnetia.api.base.EssException {
			return m_iLevel;
		}

		@Override
		public final int getGen() throws com.ralnetia.api.base.EssException {
			return m_iGen;
		}

		@Override
		public final String getDescription() throws com.ralnetia.api.base.EssException {
			return m_rstDescription;
		}

		@Override
		public final String getAlias(String rstAliasTableName)
				throws com.ralnetia.api.base.EssException {
			// Basic wrappers carry no aliases, so alias properties read as null for them.
			return null;
		}

		@Override
		public final IEssMember.EEssShareOption getShareOption()
				throws com.ralnetia.api.base.EssException {
			return m_rShareOption;
		}

		@Override
		public final IEssMember.EEssConsolidationType getConsolidationType()
				throws com.ralnetia.api.base.EssException {
			return null;
		}

		@Override
		public final IEssMember.EEssHierarchyType getHierarchyType()
				throws com.ralnetia.api.base.EssException {
			return null;
		}

		@Override
		public final boolean isTwoPassCalculationMember() throws com.ralnetia.api.base.EssException {
			return false;
		}

		@Override
		public final boolean isExpenseMember() throws com.ralnetia.api.base.EssException {
			return false;
		}

		@Override
		public final IEssMember.EEssCurrencyConversionType getCurrencyConversionType()
				throws com.ralnetia.api.base.EssException {
			return null;
		}

		@Override
		public final IEssMember.EEssTimeBalanceOption getTimeBalanceOption()
				throws com.ralnetia.api.base.EssException {
			return null;
		}

		@Override
		public final IEssMember.EEssTimeBalanceSkipOption getTimeBalanceSkipOption()
				throws com.ralnetia.api.base.EssException {
			return null;
		}

		@Override
		public final String getCurrencyCategoryOrName() throws com.ralnetia.api.base.EssException {
			return null;
		}

		@Override
		public final String[] getUDAs() throws com.ralnetia.api.base.EssException {
			return null;
		}

		@Override
		public final String getFormula() throws com.ralnetia.api.base.EssException {
			return null;
		}

		@Override
		public final String getOriginalMember() throws com.ralnetia.api.base.EssException {
			return null;
		}

		@Override
		public final boolean isAttributesAssociated() throws com.ralnetia.api.base.EssException {
			return false;
		}

		@Override
		public final boolean isRelationalDescendantPresent()
				throws com.ralnetia.api.base.EssException {
			return false;
		}
	}

	/**
	 * Snapshot of a member taken in init; a property left out by the select info stays null or
	 * false.
	 */
	public static class CompleteMemberWrapper implements IMemberWrapper {
		String m_rstName;
		String m_rstDescription;
		int m_iLevel;
		int m_iGen;
		Hashtable m_rAliasHash;
		IEssMember.EEssShareOption m_rShareOption;
		IEssMember.EEssConsolidationType m_rConsolidationType;
		IEssMember.EEssHierarchyType m_rHierarchyType;
		boolean m_bIsTwoPassCalculationMember;
		boolean m_bIsExpenseMember;
		IEssMember.EEssCurrencyConversionType m_rCurrencyConversionType;
		IEssMember.EEssTimeBalanceOption m_rTimeBalanceOption;
		IEssMember.EEssTimeBalanceSkipOption m_rTimeBalanceSkipOption;
		String m_rstCurrencyCategoryOrName;
		String[] m_arstUDAs;
		String m_rstFormula;
		boolean m_bIsAttributesAssociated;
		boolean m_bIsRelationalDescendantPresent;
		String m_rstOriginalMember = null;

		/**
		 * The alias map is created here so getAlias works even when no alias tables were given.
		 */
		public CompleteMemberWrapper() {
			m_rAliasHash = new Hashtable();
		}

		/**
		 * Only the properties named in rSelectInfo are read, or all of them when it is null; the
		 * rest stay null or false. isAttributesAssociated and the share option are always read
		 * because initProperties and getNext need them.
		 */
		public final void init(EESHssCube rCube, IEssMember rMember, String[] arstAlias,
				EESHssSelectInfo rSelectInfo) throws com.ralnetia.api.base.EssException {
			//If duplicated member names are enabled, use the unique name.
			if (rCube.isNonUniqueMemberNameEnabled()) {
				// Here the cube is asked directly, instead of taking a flag from the caller as the
				// other wrappers do.
				m_rstName = rMember.getUniqueName();
			} else {
				m_rstName = rMember.getName();
			}
			m_rstDescription = rMember.getDescription();
			m_iLevel = rMember.getLevelNumber();
			m_iGen = rMember.getGenerationNumber();

			// Hashtable cannot hold null values, so only non-null aliases are stored, and getAlias
			// returns null for the rest.
			if (arstAlias != null) {
				String rstValue = null;
				for (int i = 0; i < arstAlias.length; i++) {
					if (rSelectInfo == null || rSelectInfo.contains(arstAlias[i])) {
						rstValue = rMember.getAlias(arstAlias[i]);
						if (rstValue != null) {
							m_rAliasHash.put(arstAlias[i], rstValue);
						}
					}
				}
			}

			// The share option is always copied, whatever the select info holds.
			m_rShareOption = rMember.getShareOption();

			if (rSelectInfo == null
					|| rSelectInfo.contains(EESHssMemberQueryCursor.PROPERTY_CONSOLIDATION)) {
				m_rConsolidationType = rMember.getConsolidationType();
			}

			if (rSelectInfo == null || rSelectInfo.contains(PROPERTY_HIERARCHY_TYPE)) {
				m_rHierarchyType = rMember.getHierarchyType();
			}

			if (rSelectInfo == null
					|| rSelectInfo.contains(EESHssMemberQueryCursor.PROPERTY_ISTWOPASS)) {
				m_bIsTwoPassCalculationMember = rMember.isTwoPassCalculationMember();
			}

			if (rSelectInfo == null
					|| rSelectInfo.contains(EESHssMemberQueryCursor.PROPERTY_ISEXPENSE)) {
				m_bIsExpenseMember = rMember.isExpenseMember();
			}

			if (rSelectInfo == null
					|| rSelectInfo.contains(EESHssMemberQueryCursor.PROPERTY_CURRENCY_CONVERSION)) {
				m_rCurrencyConversionType = rMember.getCurrencyConversionType();
			}

			if (rSelectInfo == null
					|| rSelectInfo.contains(EESHssMemberQueryCursor.PROPERTY_TIME_BALANCE)) {
				m_rTimeBalanceOption = rMember.getTimeBalanceOption();
			}

			if (rSelectInfo == null
					|| rSelectInfo.contains(EESHssMemberQueryCursor.PROPERTY_SKIP)) {
				m_rTimeBalanceSkipOption = rMember.getTimeBalanceSkipOption();
			}

			if (rSelectInfo == null
					|| rSelectInfo.contains(EESHssMemberQueryCursor.PROPERTY_CURRENCY_CATEGORY)) {
				m_rstCurrencyCategoryOrName = rMember.getCurrencyCategoryOrName();
			}

			if (rSelectInfo == null || rSelectInfo.contains(EESHssMemberQueryCursor.PROPERTY_UDA)) {
				m_arstUDAs = rMember.getUDAs();
			}
			if (rSelectInfo == null
					|| rSelectInfo.contains(EESHssMemberQueryCursor.PROPERTY_FORMULA)) {
				m_rstFormula = rMember.getFormula();
			}
			//Hyperion Integration
			if (rSelectInfo == null || rSelectInfo.contains(PROPERTY_HASHADESC)) {
				m_bIsRelationalDescendantPresent = rMember.isRelationalDescendantPresent();
			}
			// Copied unconditionally as well, because initProperties checks it to decide on the
			// attribute lookup.
			m_bIsAttributesAssociated = rMember.isAttributesAssociated();

			//shared members keep the name of the original member
			if (rCube.isNonUniqueMemberNameEnabled()) {
				// The original member name is read only for share options 6 and 3.
				if (m_rShareOption != null
						&& (m_rShareOption.intValue() == 6 || m_rShareOption
								.intValue() == 3)) {
					// Only these shared options carry an original member name; for all others the
					// field stays null.
					m_rstOriginalMember = rMember.getOriginalMemberName();
				}
			}

		}

		@Override
		public final String getName() throws com.ralnetia.api.base.EssException {
			return m_rstName;
		}

		@Override
		public final int getLevel() throws com.ralnetia.api.base.EssException {
			return m_iLevel;
		}

		@Override
		public final int getGen() throws com.ralnetia.api.base.EssException {
			return m_iGen;
		}

		@Override
		public final String getOriginalMember() throws com.ralnetia.api.base.EssException {
			return m_rstOriginalMember;
		}

		@Override
		public final String getDescription() throws com.ralnetia.api.base.EssException {
			return m_rstDescription;
		}

		@Override
		public final String getAlias(String rstAliasTableName)
				throws com.ralnetia.api.base.EssException {
			return (String) m_rAliasHash.get(rstAliasTableName);
		}

		@Override
		public final IEssMember.EEssShareOption getShareOption()
				throws com.ralnetia.api.base.EssException {
			return m_rShareOption;
		}

		@Override
		public final IEssMember.EEssConsolidationType getConsolidationType()
				throws com.ralnetia.api.base.EssException {
			return m_rConsolidationType;
		}

		@Override
		public final IEssMember.EEssHierarchyType getHierarchyType()
				throws com.ralnetia.api.base.EssException {
			return m_rHierarchyType;
		}

		@Override
		public final boolean isTwoPassCalculationMember() throws com.ralnetia.api.base.EssException {
			return m_bIsTwoPassCalculationMember;
		}

		@Override
		public final boolean isExpenseMember() throws com.ralnetia.api.base.EssException {
			return m_bIsExpenseMember;
		}

		@Override
		public final IEssMember.EEssCurrencyConversionType getCurrencyConversionType()
				throws com.ralnetia.api.base.EssException {
			return m_rCurrencyConversionType;
		}

		@Override
		public final IEssMember.EEssTimeBalanceOption getTimeBalanceOption()
				throws com.ralnetia.api.base.EssException {
			return m_rTimeBalanceOption;
		}

		@Override
		public final IEssMember.EEssTimeBalanceSkipOption getTimeBalanceSkipOption()
				throws com.ralnetia.api.base.EssException {
			return m_rTimeBalanceSkipOption;
		}

		@Override
		public final String getCurrencyCategoryOrName() throws com.ralnetia.api.base.EssException {
			return m_rstCurrencyCategoryOrName;
		}

		@Override
		public final String[] getUDAs() throws com.ralnetia.api.base.EssException {
			return m_arstUDAs;
		}

		@Override
		public final String getFormula() throws com.ralnetia.api.base.EssException {
			return m_rstFormula;
		}

		@Override
		public final boolean isAttributesAssociated() throws com.ralnetia.api.base.EssException {
			return m_bIsAttributesAssociated;
		}

		@Override
		public final boolean isRelationalDescendantPresent()
				throws com.ralnetia.api.base.EssException {
			return m_bIsRelationalDescendantPresent;
		}
	}

}
