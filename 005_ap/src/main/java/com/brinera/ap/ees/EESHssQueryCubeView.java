/*
 * Turns a query against one cube into in-memory result data and then answers grid-style questions
 * about that data. performOperation either parses an XML data query into an operation object or
 * runs a raw report script. It then picks one of several strategies (grid reports per page, one
 * report per row segment, one combined report for all segments, or member-query grids), and each
 * fills m_rvCubeData with one EESHssQueryCubeData per row segment. Later getters for sizes, data,
 * edge cells and their properties take a global row index and map it back onto those segments in
 * collection order. zoom and keepOnlyRemoveOnly rebuild one page as a grid, run their operation on
 * a fresh cube view and store the result in the first non-empty segment; drill-through lookups
 * reuse the same grid layout with the range recorded by setDrillThroughInfo.
 */
package com.brinera.ap.ees;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.base.IEssSequentialIterator;
import com.ralnetia.api.dataquery.IEssCubeView;
import com.ralnetia.api.dataquery.IEssDrillThrough;
import com.ralnetia.api.dataquery.IEssDrillThroughReport;
import com.ralnetia.api.dataquery.IEssGridRange;
import com.ralnetia.api.dataquery.IEssGridView;
import com.ralnetia.api.dataquery.IEssLinkedObject;
import com.ralnetia.api.dataquery.IEssOpKeepOnly;
import com.ralnetia.api.dataquery.IEssOpRemoveOnly;
import com.ralnetia.api.dataquery.IEssOpReport;
import com.ralnetia.api.dataquery.IEssOpRetrieve;
import com.ralnetia.api.dataquery.IEssOpZoomIn;
import com.ralnetia.api.dataquery.IEssOpZoomOut;
import com.ralnetia.api.dataquery.IEssOperation;
import com.ralnetia.api.datasource.IEssCube;
import com.brinera.ap.APException;
import com.brinera.ap.ees.query.EESHssDataQueryOperation;
import com.brinera.ap.ees.query.EESHssSaxQueryParser;
import com.brinera.ap.ees.util.EESHssCollection;
import com.brinera.utility.Level;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds the cube key and query text it was built with, the per-segment result collection, and
 * flags that later calls read. Because the session field is transient, restore must put a session
 * back before any method that uses it runs after deserialization.
 */
public class EESHssQueryCubeView extends EESHssObject implements Serializable,IEESHssObject
{
    // None-serializable fields
    transient  EESHssSession            m_rSession;
          
    /**
     * Used both as the property ID and as its display name in getEdgeCellPropertyTypes, and
     * matched exactly in getEdgeCellProperty to route a request to the relative-generation values.
     */
    private  static final String PROPERTY_EDGECELL_GEN   = "Relative Generation";
 
    /**
     * Key passed to the application's getAssociatedObject("Cube", ...) whenever the cube, its
     * names or its flags are needed; every cube view opened here is found through it.
     */
    String                      m_rstCubeKey;
    /**
     * Either an XML data query, recognised by containing CubeDataQuery, or a raw report script;
     * its length also sets the starting capacity of the script buffers.
     */
    String                      m_rstQuery;
    /**
     * One entry per row segment, in segment order, and null until the first performOperation.
     * Entries may be null or empty, and the readers skip those, so a global row index counts only
     * rows of entries that hold data.
     */
    EESHssCollection            m_rvCubeData;
    /**
     * Both suppression flags are copied from the parsed operation before a report runs, and
     * setGridOptions applies them to each cube view, so they must be set before setGridOptions is
     * called.
     */
    boolean						m_bIsSuppressZero;
    boolean						m_bIsSuppressMissing;
    /**
     * Set from isAliasAndName by the report-based strategies. While it is true and no zoom or keep
     * has happened, edge cells get an extra property named after the alias table.
     */
    private boolean				m_bHasAliasProperty;
    /**
     * Root operation from the SAX parser: it generates the report scripts, holds edge members and
     * segment counts, and is released by close. It is not parsed for raw report scripts.
     */
    EESHssDataQueryOperation			m_rOperation;
    
    /**
     * Selection recorded by setDrillThroughInfo and read by getLinkedObjects, with positions
     * relative to the data area. toString joins the five numbers with a leading comma, e.g. page
     * 0, row 2, column 1, 3 rows, 1 column gives ",0,2,1,3,1".
     */
    static class DrillThroughInfo {
    	int m_iPage;
    	int m_iRowStart;
    	int m_iColumnStart;
    	int m_iRowCount;
    	int m_iColumnCount;
    	public String toString() {
    		return "," + m_iPage + "," + m_iRowStart+ "," + m_iColumnStart+ "," + m_iRowCount+ "," + m_iColumnCount;
    	}
    }
    
    /**
     * Only stores the inputs and resets state; no cube work happens until performOperation, so any
     * getter called before that sees a null result collection.
     */
    public EESHssQueryCubeView(String rstCubeKey, String rstXML,EESHssSession rSession)
    {
        // The parent receives the session and three null references; this class answers its own
        // name, class type and parent getters with null.
        super(rSession,null,null,null);
        
        m_rstCubeKey = rstCubeKey;
        m_rstQuery   = rstXML;
        m_rSession   = rSession;
        
        m_rvCubeData = null;
        m_bIsSuppressZero			= false; 
        m_bIsSuppressMissing		= false;
        m_rstAliasTableName			= null;
        m_aiColumnSegmentSizes		= null;
        m_bIsAfterZoomKeep			= false;
        m_rOperation				= null;
        m_bHasAliasProperty			= false;
        m_bIsSelectValueOnly		= false;
    }
    /**
     * Assigned lazily from the session's counter on the first getID call and fixed after that, so
     * a view that never asks for its ID never uses a number.
     */
    private int m_iID = -1; // unique id for each query cube view.
    int getID(){
    	if (m_iID == -1){
    		m_iID = m_rSession.getNextCubeViewID();
    	}
    	return m_iID;
    }
    
    /**
     * Together with the list below, deduplicates smart-list strings: the hash maps a string to its
     * position in the list, and the list keeps first-seen order for getSmartListStrings.
     */
    Hashtable	m_rSmartListHash	= new Hashtable();
    ArrayList	m_rvSmartList		= new ArrayList();
    
     
    static int iFile = 0;
    /**
     * Returns a stable index for the string and appends it the first time it is seen; for the
     * sequence "A", "B", "A" it returns 0, 1, 0 and leaves the list as [A, B].
     */
    int getSmartListIndex(String rst){
    	Integer r = (Integer)m_rSmartListHash.get(rst);
    	if (r == null){
    		m_rSmartListHash.put(rst, new Integer(m_rvSmartList.size()));
    		m_rvSmartList.add(rst);
    		return m_rvSmartList.size()-1;
    	} else{
    		return r.intValue();
    	}
    }
    
    /**
     * Marks the current result as involving smart-list or date values; this changes the Value type
     * reported by getDataPropertyTypes.
     */
    void setSmartListOrDate(){
    	m_bIsSmartListOrDateQuery = true;
    }
    /**
     * Path stored by setPath and returned by getPath; nothing else in this class reads it.
     */
    String m_rstPath;
    /**
     * Writes the string plus a line break to the named file, replacing its contents. Any
     * exception, including a failed open, is ignored and nothing is reported to the caller.
     */
    public static void aaprintTestString(String rstFileName, String rstString){
    	try{
    		FileOutputStream rOut = new FileOutputStream(rstFileName);
	    	PrintStream rPrint = new PrintStream(rOut);
	    	
	    	rPrint.println(rstString);
	    	
	    	rPrint.close();
	    	rOut.close();
    	}catch (Exception e){
    	}
    }
    
    /**
     * Alias table taken from the operation. When it is non-null it turns on the attribute pass in
     * performOperation, alias names in keep and remove grids, and the alias edge-cell property.
     */
    String m_rstAliasTableName;
    /**
     * Member count per column segment, filled only when columns are split into more than one
     * segment, and reset to null by zoom and keep. Example: {4, 3} means columns 0 to 3 belong to
     * segment 0 and columns 4 to 6 to segment 1.
     */
    int[] m_aiColumnSegmentSizes;
    /**
     * Set by zoom and keepOnlyRemoveOnly and reset only by the constructor. While true, segment
     * numbers are reported as 0, the segment and alias properties are withheld, and the async zoom
     * bits are not set in aiDataSize.
     */
    boolean m_bIsAfterZoomKeep;
    /**
     * Runs the query and fills aiDataSize and aiNumberEdgeLayers for the caller. aiDataSize needs
     * at least 14 slots, and slot 12 is read as input to choose the member-query path. Any cube
     * API exception becomes error 4006, and the view is registered with the session only after
     * every step succeeds.
     */
    public int performOperation(int[] aiDataSize, int[] aiNumberEdgeLayers) throws APException
    {
        try {
        	m_bIsSmartListOrDateQuery = false;
        	
	        // A fresh collection replaces any earlier result, so a second call discards the
	        // previous segments.
	        m_rvCubeData = new EESHssCollection();
	        // create cube data collection
	        if (m_rstQuery.indexOf("CubeDataQuery") != -1) {
				EESHssSaxQueryParser rParser = new EESHssSaxQueryParser(m_rSession);

				// The parser builds the operation tree for this cube key. It is closed as soon as
				// the root operation is taken, and the operation lives on until close.
				rParser.parse(m_rstCubeKey, m_rstQuery, 1);
				
				
				m_rOperation = (EESHssDataQueryOperation)rParser.getRootOperation();
				rParser.close();
				
				// A non-zero slot 12 from the caller selects the member-query strategy, which
				// skips the column-segment processing and report preprocessing done in the other
				// branch.
				if (aiDataSize[12] != 0) {
					createCalcScriptCubeData(aiDataSize,aiNumberEdgeLayers);
				} else {
					// Column members are resolved and stored in the operation before
					// preprocessReportScript runs. Preprocessing in turn runs before
					// isSelectValueOnly and getAliasTable are read, so the branch below sees the
					// preprocessed state.
					processColumnSegment(m_rOperation);
					m_rOperation.preprocessReportScript();
					m_bIsSelectValueOnly = m_rOperation.isSelectValueOnly();
					m_rstAliasTableName	= m_rOperation.getAliasTable();
					
					if (m_bIsSelectValueOnly==false && m_rstAliasTableName == null){
						// Must use grid operation in this condition, it does not call generateReportScriptMRun
						createGridCubeData(aiDataSize,aiNumberEdgeLayers);
					}else {
						// The combined-report strategy needs the session's reset-command support,
						// a values-only query, and either useMBangInOneReport or new-command
						// support with more than one row segment. For example, two row segments
						// with new commands and values only go to createCubeDataMRun, while a
						// single segment without useMBangInOneReport falls through to
						// createCubeDataOneRun.
						if (m_rSession.isResetCmdFixed() 
							&& (m_rOperation.useMBangInOneReport() || m_rSession.isNewCmdSupported() && m_rOperation.getSegmentCount(0) > 1)
							&& m_bIsSelectValueOnly){
								createCubeDataMRun(aiDataSize,aiNumberEdgeLayers);
						} else {
							createCubeDataOneRun(aiDataSize,aiNumberEdgeLayers);
						}
					}
				}
				
				// Runs only when the query returns more than values and names an alias table. On
				// the non-member-query path such queries skipped the grid strategy and were read
				// by report, so attributes are fetched here by separate grid retrievals.
				if (m_bIsSelectValueOnly == false && m_rstAliasTableName != null){
					retrieveAttribute();
				}					
				
				// Runs after every strategy so that pages are aligned across row segments before
				// any size or cell is read.
				reoganizeForRowSegment();
				
	        }else {
	        	// The caller's report text runs behind a fixed block of report formatting
	        	// commands. No operation is parsed on this path, and the layer counts come from
	        	// the combined text through getReportScriptLayers.
	        	String rstReportScript =  "{SUPFEED} {BLOCKHEADERS} {TABDELIMIT}\n<SINGLECOLUMN\n{ROWREPEAT}\n{DECIMAL VARIABLE}\n{SUPCOMMAS}\n{SUPBRACKETS}\n <SYM\n\n<QUOTEMBRNAMES\n{INDENTGEN 5}\n"+
				m_rstQuery;
	        	createCubeDataForReportPassThrough(rstReportScript, aiDataSize, aiNumberEdgeLayers);
	        }
	        

			// get data size(row Size)
			getDataSize(aiDataSize);

			// Layer counts come from the first segment with data, or from the first entry when
			// none has data; nothing is written when the collection is empty.
			EESHssQueryCubeData rCubeData = getFirstNotEmptyElement();
			if (rCubeData!=null) rCubeData.getLayers(aiNumberEdgeLayers);
			
			setAddtionalPerformOpInfo(aiDataSize);

			
			// Registered only after sizes and extra info are filled; an exception in any earlier
			// step leaves the view unregistered.
			m_rSession.storeCubeView(this);
		} catch (EssException x) {
			throw m_rSession.createEESHssException("4006", x, x.getMessage());
		}
        
        return 0;
    }
    
    /**
     * Writes the fixed capability slots of aiDataSize. Slot 6 is a bit set built with OR, so bits
     * the caller already set there are kept; e.g. before any zoom, with the same row members on
     * every page, 0 becomes 0x2 | 0x1 = 3.
     */
    private void setAddtionalPerformOpInfo(int[] aiDataSize){
    	//MODIFY_CELL_DATA_TYPE, //  2
		//SORT_COLUMNS_DATA_TYPE, // 3	
		aiDataSize[4] = 2;
		aiDataSize[5] = 3;

		// async zoom in, disabled after zoom or keep
		if (m_bIsAfterZoomKeep==false){
			aiDataSize[6] = aiDataSize[6] | 0x2;
	
			if (m_rOperation != null){
				if (m_rOperation.isSameRowMembersOnPages()){
					aiDataSize[6] = aiDataSize[6] | 0x1;
				}
			}			
		}

		
		// alias switchable
		aiDataSize[7] = 1; // TBD need to check members or not

		//column zoom
		aiDataSize[9] = 1;
		
		// enable X nodes
		aiDataSize[10] = 1; // TBD needs to check nodes first
		
		// id
		aiDataSize[11] = getID();
		
		// number of smart list strings
		aiDataSize[13] = m_rvSmartList.size();
				
    }
    
	/**
	 * Runs one report per column segment and returns the column member names as
	 * [segment][layer][member], also filling m_aiColumnSegmentSizes. Returns null when the
	 * operation has no column layers, or when every segment came back without members, e.g. sizes
	 * {0, 0}.
	 */
	private String[][][] getColumnSegmentMembers(EESHssDataQueryOperation m_rOperation) throws APException, EssException{
		if (m_rOperation.getLayers(1) == 0) return null;
    	int iSegmentCount = m_rOperation.getSegmentCount(1);
    	StringBuffer rBuffer = null;
    	rBuffer = new StringBuffer(m_rstQuery.length());
        EESHssCube rCube = (EESHssCube)m_rSession.getApplication().getAssociatedObject("Cube", m_rstCubeKey);
        IEssCube rEssCube = rCube.getRalnetiaCube();
        String[][][] aaarstColumnMembers = new String[iSegmentCount][m_rOperation.getLayers(1)][];
        m_aiColumnSegmentSizes = new int[iSegmentCount];
        int[] aiRowLayers = new int[1];
        for (int i = 0; i < iSegmentCount; i++){
        	// aiRowLayers is an out-parameter of the script generator: it receives the row layer
        	// count of this segment's script so the result can be parsed with the right layout.
        	m_rOperation.generateReportScriptForColumnSegment(i,rBuffer,aiRowLayers);
        	String rstOut = rBuffer.toString();
        	// The buffer is emptied after each script so the next segment's script does not append
        	// to this one.
        	rBuffer.setLength(0);
        	
        	m_rSession.logDriverMessage(1, Level.DEBUG,"generateReportScriptForColumnSegment(column segment:" + i + ")" +"\n"+rstOut);
        	
        	String rstResult = rEssCube.report(rstOut, true, false);

			// Only the first 1024 characters are logged, and only at the most detailed level, so
			// large results are not copied into the log in full.
			if (m_rSession.isLogEnabled(1, Level.ALL)){
				String rstShowResult = (rstResult == null) ?
										"null" : 
										rstResult.substring(0,((rstResult.length() > 1024) ? 1024 : rstResult.length() ));
				m_rSession.logDriverMessage(1, Level.ALL,"results" + "\n"+rstShowResult);
			}
			
			rstOut = null;
			
			// The temporary parse uses the operation's layers, but with this segment's row layers
			// and with page and slicer layers forced to zero, so the result is read as one page
			// whose column headers are copied out.
			int[] aiLayers = m_rOperation.getLayers();
			aiLayers[0] = aiRowLayers[0];
			aiLayers[3] = 0;
			aiLayers[2] = 0;
        	EESHssQueryCubeData rCubeData = new EESHssQueryCubeData(m_rSession,aiLayers, this,false);
        	rCubeData.setPageDataInfoReportString(rstResult);
        	rstResult = null;
        	EESHssQueryCubeData.PageDataInfo rPageDataInfo = rCubeData.getPageDataInfo(0);
        	for (int j = 0; j < rPageDataInfo.m_aarstColumnName.length; j++){
        		aaarstColumnMembers[i][j] = new String[rPageDataInfo.m_aarstColumnName[j].length];
        		for (int k = 0; k < rPageDataInfo.m_aarstColumnName[j].length; k++){
        			aaarstColumnMembers[i][j][k] = rPageDataInfo.m_aarstColumnName[j][k];
        		}
        	}
        	// A segment's size is its member count on the first column layer.
        	m_aiColumnSegmentSizes[i] = rPageDataInfo.m_aarstColumnName[0].length;
        }
        
        // Adds up first-layer members across segments; a total of zero means there are no columns
        // at all, and the caller then builds nothing.
        int iCount = 0;
        
        for (int i = 0; i < aaarstColumnMembers.length; i++){
        	iCount += aaarstColumnMembers[i][0].length;
        }
        
        if (iCount == 0) return null;
        
		return aaarstColumnMembers;
	}
	

	
	/**
	 * Runs the same per-segment column report as getColumnSegmentMembers, but does nothing when
	 * there is one segment or none. Instead of returning the collected [segment][layer][member]
	 * names, it hands them to the operation as edge 1 members. When columns are not split,
	 * m_aiColumnSegmentSizes keeps whatever value it already had.
	 */
	private void processColumnSegment(EESHssDataQueryOperation m_rOperation) throws APException, EssException{
    	int iSegmentCount = m_rOperation.getSegmentCount(1);
    	if (iSegmentCount <= 1) return;
    	StringBuffer rBuffer = null;
    	rBuffer = new StringBuffer(m_rstQuery.length());
        EESHssCube rCube = (EESHssCube)m_rSession.getApplication().getAssociatedObject("Cube", m_rstCubeKey);
        IEssCube rEssCube = rCube.getRalnetiaCube();
        String[][][] aaarstColumnMembers = new String[iSegmentCount][m_rOperation.getLayers(1)][];
        m_aiColumnSegmentSizes = new int[iSegmentCount];

        int[] aiRowLayers = new int[1];
        for (int i = 0; i < iSegmentCount; i++){
        	m_rOperation.generateReportScriptForColumnSegment(i,rBuffer,aiRowLayers);
        	String rstOut = rBuffer.toString();
        	rBuffer.setLength(0);
        	
        	m_rSession.logDriverMessage(1, Level.DEBUG,"generateReportScriptForColumnSegment(column segment:" + i + ")" +"\n"+rstOut);
        	
        	String rstResult = rEssCube.report(rstOut, true, false);

			if (m_rSession.isLogEnabled(1, Level.ALL)){
				String rstShowResult = (rstResult == null) ?
										"null" : 
										rstResult.substring(0,((rstResult.length() > 1024) ? 1024 : rstResult.length() ));
				m_rSession.logDriverMessage(1, Level.ALL,"results" + "\n"+rstShowResult);
			}
			
			rstOut = null;
			
			int[] aiLayers = m_rOperation.getLayers();
			aiLayers[0] = aiRowLayers[0];
			aiLayers[3] = 0;
			aiLayers[2] = 0;
        	EESHssQueryCubeData rCubeData = new EESHssQueryCubeData(m_rSession,aiLayers, this,false);
        	rCubeData.setPageDataInfoReportString(rstResult);
        	rstResult = null;
        	EESHssQueryCubeData.PageDataInfo rPageDataInfo = rCubeData.getPageDataInfo(0);
        	for (int j = 0; j < rPageDataInfo.m_aarstColumnName.length; j++){
        		aaarstColumnMembers[i][j] = new String[rPageDataInfo.m_aarstColumnName[j].length];
        		for (int k = 0; k < rPageDataInfo.m_aarstColumnName[j].length; k++){
        			aaarstColumnMembers[i][j][k] = rPageDataInfo.m_aarstColumnName[j][k];
        		}
        	}
        	m_aiColumnSegmentSizes[i] = rPageDataInfo.m_aarstColumnName[0].length;
        }
        // Stored in the operation before performOperation calls preprocessReportScript, so
        // preprocessing sees the resolved column members.
        m_rOperation.setEdgeMembers(1, aaarstColumnMembers);
	}
	
	/**
	 * Makes every non-empty row segment hold the same pages in the same order as the first
	 * non-empty one. It acts only when there are several row segments, a page edge and more than
	 * one collection entry, and when the operation reports that data functions can empty a page;
	 * otherwise segments stay as parsed.
	 */
	private void reoganizeForRowSegment() throws APException, EssException{
    	int iSegmentCount = m_rOperation.getSegmentCount(0);
    	if (iSegmentCount <= 1) return;
    	boolean bHasPage = m_rOperation.hasPage();
    	if (bHasPage == false) return;
    	if (m_rvCubeData.size() <= 1) return;
    	
    	
    	// recalculate row member for each row segment, the additional row members が必要. 
    	if (m_rOperation.isEmptyByDataFunctionsPossible() == false){
    		return;
    	}
    	
    	// If no entry has data, the search ends at the collection size and both loops below run
    	// zero times.
    	EESHssQueryCubeData rFirstCubeData = null;
    	int iFirstNoEmpty = 0;
    	for (iFirstNoEmpty = 0; iFirstNoEmpty < m_rvCubeData.size(); iFirstNoEmpty++){
    		rFirstCubeData = (EESHssQueryCubeData)m_rvCubeData.elementAt(iFirstNoEmpty);
    		if (rFirstCubeData != null && rFirstCubeData.isEmpty() == false) break;

    	}
    	
    	// First pass: each page that a later segment has but the first lacks is inserted into the
    	// first at that page's own index. For example, if segment 1 has pages A, B, C and the
    	// first has A, C, page B is inserted at index 1, giving A, B, C.
    	for (int j = iFirstNoEmpty + 1; j < m_rvCubeData.size(); j++){
        	EESHssQueryCubeData rData = (EESHssQueryCubeData)m_rvCubeData.elementAt(j);
        	if (rData != null && rData.isEmpty()==false){
				for (int i = 0; i < rData.getPageCount(); i++ ){
					EESHssQueryCubeData.PageDataInfo rPageDataInfo = rData.getPageDataInfo(i);
					int iPos = rFirstCubeData.findPageDataInfo(rPageDataInfo);
					if (iPos == -1){
						rFirstCubeData.insertPageDataInfo(rPageDataInfo,i);
					}
				}    		
        	}
    	}
    	
    	// Second pass: each later segment receives the position of every page in the merged list,
    	// so page index i refers to the same page in every segment.
    	for (int j = iFirstNoEmpty + 1; j < m_rvCubeData.size(); j++){
        	EESHssQueryCubeData rData = (EESHssQueryCubeData)m_rvCubeData.elementAt(j);
        	if (rData != null && rData.isEmpty()==false){
				for (int i = 0; i < rFirstCubeData.getPageCount(); i++ ){
					EESHssQueryCubeData.PageDataInfo rPageDataInfo = rFirstCubeData.getPageDataInfo(i);
					rData.setPageDataInfoPos(rPageDataInfo,i);
				}    		
        	}
    	}    	
		
	}

	/**
	 * Reads the cube's member-type flag; the strategies pass it on as the smart-list flag of each
	 * new cube data.
	 */
	private boolean isMemberTypeEnabled() throws APException{
        EESHssCube rCube = (EESHssCube)m_rSession.getApplication().getAssociatedObject("Cube", m_rstCubeKey);
        return rCube.isMemberTypeEnabled();
	}
	
	/**
	 * Reads all row segments from one combined report and splits the text into one cube data per
	 * segment. With new-command support the collection starts empty and segments are appended in
	 * the order they are found. Without it the collection is pre-sized to the segment count and
	 * each parsed segment goes to the index the parser returns, leaving null at indices that never
	 * appear.
	 */
	private void createCubeDataMRun(int[] aiDataSize,int[] aiNumberEdgeLayers) throws APException,EssException{
		EESHssQueryCubeData rTestCubeData;
		StringBuffer rBuffer = null;
		rBuffer = new StringBuffer(m_rstQuery.length());
		IEssCubeView rCubeView = null;

		int iSegmentCount = m_rOperation.getSegmentCount(0);
		m_bHasAliasProperty = m_rOperation.isAliasAndName();
		boolean isSmartListReport = isMemberTypeEnabled();
		boolean bNewCmdSupported = m_rSession.isNewCmdSupported();

		if (bNewCmdSupported) {
			m_rvCubeData.setSize(0);
		} else {
			m_rvCubeData.setSize(iSegmentCount);
		}

		// Without the session's report option, the whole report runs as one cube-view report
		// operation and its grid text is parsed; with the option, runCubeReport streams the result
		// in parts.
		if (m_rSession.getUseReportOption() == false) {
			// pass in -1 to disable row sampling
			m_rOperation.generateReportScriptMRun(-1, rBuffer);
			String rstReport = rBuffer.toString();
			rBuffer = null; // For GC
			m_rSession.logDriverMessage(1, Level.DEBUG,"generateReportScript for createCubeDataMRun(), reportoption=false" + "\n"+ rstReport);

			// Copied right after the script is generated so the fields match that script; later
			// zoom, keep and attribute retrievals read them through setGridOptions.
			m_bIsSuppressMissing = m_rOperation.isSuppressMissing();
			m_bIsSuppressZero = m_rOperation.isSuppressZero();
			m_rstAliasTableName = m_rOperation.getAliasTable();
			rCubeView = openCubeView();
			IEssOpReport rOp = rCubeView.createIEssOpReport();
			rOp.set(false, rstReport, false);
			rstReport = null; //For GC
			// Attributes are not requested here; they are fetched only by retrieveAttribute.
			rOp.setNoAttributes(true);
			rOp.setNoParsing(true);
			rCubeView.performOperation(rOp);

			String rstResult = rCubeView.getGridView().toString();
			if (m_rSession.isLogEnabled(1, Level.ALL)) {
				String rstShowResult = (rstResult == null) ? "null"
						: rstResult.substring(0,(rstResult.length() > 1024) ? 1024 : rstResult.length());
				m_rSession.logDriverMessage(1, Level.ALL, "results" + "\n" + rstShowResult);
			}
			EESHssQueryCubeData rCubeData = null;

			if (iSegmentCount == 1) {
				rCubeData = new EESHssQueryCubeData(m_rSession,
						m_rOperation.getLayers(), this, isSmartListReport);
				rCubeData.setPageDataInfoReportString(rstResult);
				if (bNewCmdSupported) {
					m_rvCubeData.addElement(rCubeData);
				} else {
					m_rvCubeData.setElementAt(rCubeData, 0);
				}

			} else {
				int iSegment = 0;
				// A result too short to hold the segment delimiter plus two characters is treated
				// as having no data, and the method returns with the collection as sized above.
				if (rstResult == null || rstResult.length() < DELIMITE_STRING.length() + 2){
					return ;
				}
		
				
				boolean bSetDataSize = false;
				// aiStartPos is a cursor shared with the parser: each call reads one segment
				// starting at aiStartPos[0] and advances it, and -1 ends the loop. For example,
				// text with three segments gives three iterations, and the last one sets -1.
				int[] aiStartPos = new int[1];
				while(aiStartPos[0] != -1){
					
					rCubeData = new EESHssQueryCubeData(m_rSession,
							m_rOperation.getLayers(), this, isSmartListReport);
					
					if (bNewCmdSupported) {
						rCubeData.setPageDataInfoNewMRunReportString(rstResult, aiStartPos);
						// A segment parsed without column headers borrows the page 0 column info
						// of the first non-empty segment stored so far, so every segment can
						// answer column questions.
						if (rCubeData.getPageDataInfo(0) == null
								|| rCubeData.getPageDataInfo(0).m_aarstColumnName == null) {
							EESHssQueryCubeData rFirstData = getFirstNotEmptyElement();
							if (rFirstData != null) {
								rCubeData.useColumnInfo(rFirstData
										.getPageDataInfo(0));
							}
						}
						m_rvCubeData.addElement(rCubeData);
					} else {
						iSegment = rCubeData.setPageDataInfoMRunReportString(rstResult, aiStartPos);
						m_rvCubeData.setElementAt(rCubeData, iSegment);
					}
					
					if (rCubeData.isEmpty() == false && bSetDataSize == false){
						bSetDataSize = true;
					}
				}

				
			}
			rstResult = null; // for GC

		} else {
			m_rOperation.generateReportScriptMRun(-1, rBuffer);
			String rstReport = rBuffer.toString();
			rBuffer = null; // For GC
			m_rSession.logDriverMessage(1, Level.DEBUG,"generateReportScript for createCubeDataMRun(), reportOption=true" + "\n"+ rstReport);
			m_bIsSuppressMissing = m_rOperation.isSuppressMissing();
			m_bIsSuppressZero = m_rOperation.isSuppressZero();
			m_rstAliasTableName = m_rOperation.getAliasTable();

			// This cube data serves only as a row counter inside runCubeReport and is dropped
			// afterwards; the real segments are parsed again from the collected parts.
			rTestCubeData = new EESHssQueryCubeData(m_rSession,
					m_rOperation.getLayers(), this, isSmartListReport);
			EESHssCollection rvResultString = new EESHssCollection();
			runCubeReport(rstReport, rvResultString, rTestCubeData);
			rTestCubeData = null;

			EESHssQueryCubeData rCubeData = null;

			// No parts means no data. The collection keeps the size set above, which without
			// new-command support is the segment count with every entry null.
			if (rvResultString.size() == 0) {
				return;
			}
			// With a single segment the parsed data is appended whether or not new commands are
			// supported.
			if (iSegmentCount == 1) {
				rCubeData = new EESHssQueryCubeData(m_rSession,
						m_rOperation.getLayers(), this, isSmartListReport);
				rCubeData.setPageDataInfoReportString(rvResultString);
				m_rvCubeData.addElement(rCubeData);
			} else {
				//We are going to set Column Segment string in each Segment
				int[] aiStartPos = new int[1]; // Internal Usage
				int iSegment = 0;
				boolean bSetDataSize = false;

				while (aiStartPos[0] != -1) {
					rCubeData = new EESHssQueryCubeData(m_rSession, m_rOperation.getLayers(), this, isSmartListReport);
					if (bNewCmdSupported){
						rCubeData.setPageDataInfoNewMRunReportString(rvResultString, aiStartPos);
						if (rCubeData.getPageDataInfo(0) == null || rCubeData.getPageDataInfo(0).m_aarstColumnName == null){
							EESHssQueryCubeData rFirstData = getFirstNotEmptyElement();
							if (rFirstData != null) rCubeData.useColumnInfo(rFirstData.getPageDataInfo(0));
						}
						
						m_rvCubeData.addElement(rCubeData);
					}else {
						iSegment = rCubeData.setPageDataInfoMRunReportString(rvResultString, aiStartPos);
						m_rvCubeData.setElementAt(rCubeData, iSegment);
					}
					if (rCubeData.isEmpty() == false && bSetDataSize == false){
						bSetDataSize = true;
					}
				}

			}
		}
		rBuffer = null; // For GC
	}
	
	/**
	 * Runs one report per row segment, in order, and appends one cube data for each, so the
	 * collection index equals the segment index. A cube API error with native code 1020011 becomes
	 * error 420 carrying the session's maximum row count; other errors propagate unchanged.
	 */
	private void createCubeDataOneRun(int[] aiDataSize,int[] aiNumberEdgeLayers) throws APException, EssException{
		int iSegmentCount = m_rOperation.getSegmentCount(0);
		StringBuffer rBuffer = null;
		rBuffer = new StringBuffer(m_rstQuery.length());
		IEssCubeView rCubeView = null;

		m_bHasAliasProperty = m_rOperation.isAliasAndName();

		String rstReport = null;
		boolean isSmartListReport = isMemberTypeEnabled();
		if (m_rSession.getUseReportOption() == false) {

			for (int iRow = 0; iRow < iSegmentCount; iRow++) {
				// Cleared for each segment because the script generator appends to the buffer.
				rBuffer.setLength(0);
				// pass in -1 to disable row sampling
				m_rOperation.generateReportScript(iRow, -1, rBuffer);

				rstReport = rBuffer.toString();
				m_rSession.logDriverMessage(1, Level.DEBUG,"generateReportScript for createCubeDataOneRun(), reportOption=false, segment "+ iRow + "\n" + rstReport);
				m_bIsSuppressMissing = m_rOperation.isSuppressMissing();
				m_bIsSuppressZero = m_rOperation.isSuppressZero();
				m_rstAliasTableName = m_rOperation.getAliasTable();

				// A new cube view is opened for every segment; none is reused between segments.
				rCubeView = openCubeView();
				IEssOpReport rOp = rCubeView.createIEssOpReport();
				rOp.set(false, rstReport, false);

				rOp.setNoAttributes(true);
				rOp.setNoParsing(true);

				try {
					rCubeView.performOperation(rOp);
				} catch (EssException x) {
					if (x.getNativeCode() == 1020011) {
						throw m_rSession.createEESHssException("420", null,
								Integer.toString(m_rSession.getMaxRowNumbers()));
					}
					throw x;
				}

				String rstResult = rCubeView.getGridView().toString();
				if (m_rSession.isLogEnabled(1, Level.ALL)) {
					String rstShowResult = (rstResult == null) ? "null"
							: rstResult.substring(0,(rstResult.length() > 1024) ? 1024: rstResult.length());
					m_rSession.logDriverMessage(1, Level.ALL,"grid results" + "\n" + rstShowResult);
				}
				EESHssQueryCubeData rCubeData = new EESHssQueryCubeData(
						m_rSession, m_rOperation.getLayers(), this, isSmartListReport);
				rCubeData.setPageDataInfoReportString(rstResult);
				rstResult = null;
				m_rvCubeData.addElement(rCubeData);

			}

		} else {

			for (int iRow = 0; iRow < iSegmentCount; iRow++) {
				rBuffer.setLength(0);
				// pass in -1 to disable row sampling
				m_rOperation.generateReportScript(iRow, -1, rBuffer);
				rstReport = rBuffer.toString();
				m_rSession.logDriverMessage(1, Level.DEBUG,"generateReportScript for createCubeDataOneRun(), reportOption=true, segment "+ iRow + "\n" + rstReport);
				m_bIsSuppressMissing = m_rOperation.isSuppressMissing();
				m_bIsSuppressZero = m_rOperation.isSuppressZero();
				m_rstAliasTableName = m_rOperation.getAliasTable();

				// On the report-option path, useCubeReport streams the result and appends the
				// parsed cube data, so the order matches the loop above.
				EESHssQueryCubeData rCubeData = new EESHssQueryCubeData(m_rSession, m_rOperation.getLayers(), this, isSmartListReport);
				useCubeReport(rstReport, rCubeData);
			}

		}
		rBuffer = null;

	}
	
    /**
     * Queries edges 0 to 3 with fixed edge 0 and tuple 0 and stores the answers in slots 0 to 3.
     * The shared aiSize starts at zero and edge 0 is asked first, which matters because the row
     * branch adds to aiSize[0] while the others overwrite it; e.g. rows 3 + 2 across two segments
     * give 5.
     */
    private void getDataSize(int[] aiDataSize) throws APException
    {
        int[] aiSize = new int[1];
        for (int i = 0; i < 4; i++)
        {
            this.getDataSize(0,0,i,aiSize);
            aiDataSize[i] = aiSize[0];
        }
    }
    
	/**
	 * Starts an empty property vector, in line with getPropertyCount returning 0.
	 */
	protected void initProperties() throws APException
	{
		m_rvProperties 	= new Vector();
	}
	
	/**
	 * Runs a raw report script once and stores the result as a single cube data. Without the
	 * report option, the layer counts are read from the script text itself; with it, useCubeReport
	 * streams the result instead.
	 */
	private void createCubeDataForReportPassThrough(String rstReportScript, int[] aiDataSize,int[] aiNumberEdgeLayers) throws APException,EssException
	{
		IEssCubeView rCubeView = null;
		boolean isSmartListReport = isMemberTypeEnabled();
		if (m_rSession.getUseReportOption() == false)
		{
			rCubeView = openCubeView();
			IEssOpReport rOp = rCubeView.createIEssOpReport();	
			rOp.set(false, rstReportScript, false);
			m_rSession.logDriverMessage(1, Level.DEBUG,  "createCubeDataForReportPassThrough" + "\n" + rstReportScript);
			
			//No need to get attribute!!
			rOp.setNoAttributes(true);
			rOp.setNoParsing(true);
			
			rCubeView.performOperation(rOp);
	
			String rstResult = rCubeView.getGridView().toString();
	
			EESHssQueryCubeData rCubeData = new EESHssQueryCubeData(m_rSession,getReportScriptLayers(rstReportScript),this,isSmartListReport);
			rCubeData.setPageDataInfoReportString(rstResult);
			m_rvCubeData.addElement(rCubeData);
		}else {
			EESHssQueryCubeData rCubeData = new EESHssQueryCubeData(m_rSession, m_rOperation.getLayers(), this,isSmartListReport);
			useCubeReport(rstReportScript, rCubeData);
		}
	}
	
	/**
	 * Streams the report into a list of parts, parses them into rCubeData and appends it. The same
	 * cube data first counts rows inside runCubeReport and is then filled from the parts.
	 */
	private void useCubeReport(String rstReportScript, EESHssQueryCubeData rCubeData) throws APException, EssException{
		EESHssCollection rvResultString = new EESHssCollection();
		runCubeReport(rstReportScript,rvResultString,rCubeData);	
		rCubeData.setPageDataInfoReportString(rvResultString);
		m_rvCubeData.addElement(rCubeData);
	}

	/**
	 * Only the length of this constant is used here, as the lower bound on a combined report
	 * result in createCubeDataMRun.
	 */
	static private final String DELIMITE_STRING = "~~~~aDmeeS!0~~~~";
    /*
     *  Runs the report and collects the result parts; the report is retried
     *  while a cluster node is reported down.
     */
	private void runCubeReport(String rstReportScript, EESHssCollection rvResultString,EESHssQueryCubeData rCubeData) throws APException, EssException {
		EESHssCube rCube = (EESHssCube) m_rSession.getApplication().getAssociatedObject("Cube",m_rstCubeKey);
		IEssCube rEssCube = rCube.getRalnetiaCube();
		IEssSequentialIterator rIt = null;
		int nAttempts = 0;

		// Loops until one attempt reads the iterator to its end. An exception with code 9, logged
		// as a cluster node being down, sends the loop around again; any other code is rethrown.
		boolean bRetry = true;
		String rstResultPart = null;
		int nTotalRows = 0;
		int nIter = 1;
		
			while (bRetry == true) {
				nAttempts++;
				// Each attempt clears the part list and the row total, so a retry never mixes
				// parts from a failed attempt with those of the next one.
				rvResultString.setSize(0);
				nTotalRows = 0;

				m_rSession.logDriverMessage(1, Level.DEBUG, "calling IEssCube.report() attempt " + nAttempts);
				try {
					// The streaming form of report returns an iterator of string parts, and null
					// from getNextString marks the end.
					rIt = rEssCube.report(rstReportScript, false, false, true, false);

					m_rSession.logDriverMessage(1, Level.DEBUG, "calling IEssSequentialIterator.getNextString() iteration " + nIter);
					while ((rstResultPart = rIt.getNextString()) != null) {
						m_rSession.logDriverMessage(1, Level.DEBUG, "Iteration " + nIter + "result part: \n"
								+ rstResultPart.substring(0,((rstResultPart.length() > 1024) ? 1024: rstResultPart.length())));
						
						// testPageReportString receives the running row total and returns the new
						// one, which the next part continues from; only the final value is logged.
						nTotalRows = rCubeData.testPageReportString(rstResultPart, nTotalRows);
						rvResultString.addElement(rstResultPart);
						nIter++;
						m_rSession.logDriverMessage(1, Level.DEBUG, "calling IEssSequentialIterator.getNextString() iteration " + nIter);
						
					}
					bRetry = false;
				} catch (EssException e) {
					if (e.getCode() == 9) {
						m_rSession.logDriverMessage(1, Level.DEBUG,"caught IEssException.ERROR_CLUSTER_NODE_DOWN: " + e.getMessage());
						m_rSession.logDriverMessage(1, Level.DEBUG, "calling IEssCube.report() attempt " + nAttempts);
					} else {
						m_rSession.logDriverMessage(1, Level.DEBUG, "caught EssException: " + e.getMessage());
						m_rSession.logDriverMessage(1, Level.DEBUG, "re-throwing EssException");
						throw e;
					}
				}
			}
			m_rSession.logDriverMessage(1, Level.DEBUG, nIter + " iteration(s) returned " + nTotalRows + " rows");
	}
	
	/**
	 * Counts the dimensions named in the script's <ROW, <COLUMN (or <COL) and <PAGE lists,
	 * ignoring case and whole-line // comments. Slot 0 holds rows, 1 columns, 2 pages, and slot 3
	 * stays 0. Example: "<ROW (Year, Market)" has one comma plus the closing parenthesis, so it
	 * gives 2 row layers.
	 */
	private int[] getReportScriptLayers(String rstReport)
	{
		int [] aiLayers = new int[4];
		int iRowStart		= 0;
		String rstUpper = removeCommentToUpper(rstReport);
		
		iRowStart = rstUpper.indexOf("<ROW");
		if (iRowStart == -1)
		{
			aiLayers[0] = 0;
		}
		else
		{
			aiLayers[0] = getDimensionCount(rstUpper,iRowStart + "<ROW".length());
		}
		int iPageStart		= rstUpper.indexOf("<PAGE");
		if (iPageStart == -1)
		{
			aiLayers[2] = 0;
		}
		else
		{
			aiLayers[2] = getDimensionCount(rstUpper,iPageStart + "<PAGE".length());
		}
		// <COLUMN is tried before its prefix <COL so that the count starts after the full keyword.
		int iColumnStart	= rstUpper.indexOf("<COLUMN");
		if (iColumnStart  == -1)
		{
			iColumnStart = rstUpper.indexOf("<COL");
			if (iColumnStart == -1)
			{
				aiLayers[1] = 0;
			}
			else
			{
				aiLayers[1] = getDimensionCount(rstUpper,iColumnStart + "<COL".length());
			}
		}
		else
		{
			// "<Column".length() equals the length of "<COLUMN", so the start offset is the same
			// as for the upper-case keyword.
			aiLayers[1] = getDimensionCount(rstUpper,iColumnStart + "<Column".length());
		}
		
		return aiLayers;			
	}
	// To remove comment is not trivial
	private String removeCommentToUpper(String rstReport)
	{
		// Copies the script, dropping every line that begins with //, then upper-cases the result.
		// Only a // at the very start of a line counts; a // after other text is kept. The skipped
		// line's own line break is not copied, and since bIsNewLine stays true, consecutive
		// comment lines are all dropped; e.g. "//a\n//b\nX" becomes "X".
		int iReportLength = rstReport.length();
		StringBuffer rBuffer = new StringBuffer(iReportLength);
		boolean bIsNewLine = true;
		for (int i = 0; i < iReportLength; i++)
		{
			// Find a comment start
			if (bIsNewLine &&  i < iReportLength -1 && rstReport.charAt(i) == '/' && rstReport.charAt(i+1) == '/')
			{
				// Skip it until find a end of line
				for (; i < iReportLength - 1; i++)
				{
					if (rstReport.charAt(i) == '\n') break;
				}
			}
			else
			{
				if (rstReport.charAt(i) == '\n')
				{
					rBuffer.append(rstReport.charAt(i));
					bIsNewLine = true;
				}
				else
				{
					rBuffer.append(rstReport.charAt(i));
					bIsNewLine = false;			
				}
			}
		}
		
		String rstUpper = rBuffer.toString().toUpperCase();

		return rstUpper;
	}
	
	/**
	 * Counts commas from iStartPosition up to the first closing parenthesis, which adds one more;
	 * e.g. " (A, B, C)" gives 3. Without a closing parenthesis only the commas are counted, so "
	 * (A, B" gives 1.
	 */
	private int getDimensionCount(String rstReport, int iStartPosition)
	{
		int iLayers = 0;
		for (int i = iStartPosition; i  < rstReport.length(); i++)
		{
			if (rstReport.charAt(i) == ',') iLayers++;
			else if (rstReport.charAt(i) == ')')
			{
				iLayers++;
				return iLayers;
			}
		}
		
		return iLayers;
		
	}
	
	/**
	 * Grid options for zoom: selection inclusion and selected-group scope as the caller gives
	 * them, with alias names off.
	 */
	private void setGridOptions(IEssCubeView rCubeView,boolean bIncludeSelection,boolean bWithinSelectedGroup)throws EssException, APException
	{
		setGridOptions(rCubeView,bIncludeSelection,bWithinSelectedGroup,false);
	}
	/**
	 * Applies the view options shared by every grid, zoom and keep operation here, then commits
	 * them with updatePropertyValues as the last step.
	 */
	private void setGridOptions(IEssCubeView rCubeView,boolean bIncludeSelection,boolean bWithinSelectedGroup, boolean bSetAliasNames)throws EssException, APException
	{
		
		rCubeView.setRepeatMemberNames(true);
		
		rCubeView.setSuppressMissing(m_bIsSuppressMissing);
		rCubeView.setSuppressZero(m_bIsSuppressZero);

		// Selection-only is tied to the within-selected-group flag rather than set on its own.
		rCubeView.setIncludeSelection(bIncludeSelection);
		rCubeView.setWithinSelectedGroup(bWithinSelectedGroup);
		rCubeView.setSelectionOnly(bWithinSelectedGroup);

		rCubeView.setUseBothForRowDimensions(false);
		rCubeView.setIndentStyle(IEssCubeView.EEssIndentStyle.SUB_ITEMS);

		rCubeView.setEmptyGridError(false);
		rCubeView.setHybridAnalysisEnabled(true);
		
        EESHssCube rCube = (EESHssCube)m_rSession.getApplication().getAssociatedObject("Cube", m_rstCubeKey);
        rCube.getRalnetiaCube();
        
        //set non Unique
    	if ((m_rSession.isNonUniqueMemberNamesSupported() && rCube.isNonUniqueMemberNameEnabled()))
    	{
    		rCubeView.setUniqueNameOnly(true);
    	}
    	// Smart List
    	if (rCube.isMemberTypeEnabled())
    	{
    		rCubeView.setFormattedValues(true);
    	}
    	//set Alias name
    	if (bSetAliasNames && m_rstAliasTableName != null)
    	{
    		rCubeView.setAliasNames(true);
    		rCubeView.setAliasTable(m_rstAliasTableName);
    	} else {
    		rCubeView.setAliasNames(false);
    	}
    	//call this to allow URLDT and External drill through . and set missing
    	if (m_rSession.isURLDTSupported())
    	{
    		rCubeView.setProcessMissing(true);
    		rCubeView.setURLDrillThrough(true);
    	}
    	
    	//Need to call updatePropertyValues
    	rCubeView.updatePropertyValues();

	}

	/**
	 * Default grid options: include the selection, use the whole grid, and leave alias names off.
	 */
	private void setGridOptions(IEssCubeView rCubeView)throws EssException, APException
	{
		setGridOptions(rCubeView,true,false,false);
	}
	
	/**
	 * Member-query strategy: instead of running a report per segment, it builds each grid from
	 * resolved members and retrieves values into it. Column members come from
	 * getColumnSegmentMembers; when there are none, it returns and the collection stays empty.
	 * Page members are read once by report; then, for every row segment, an EESHssEssGar resolves
	 * the row members and one grid per page is retrieved.
	 */
	private void createCalcScriptCubeData(int[] aiDataSize,int[] aiNumberEdgeLayers) throws APException,EssException
	{
		String[][][] aaarstColumnMembers = getColumnSegmentMembers(m_rOperation);
		if (aaarstColumnMembers == null) return;
		
		StringBuffer rBuffer = null;
		int[] aiRowLayers = new int[1];
		int[] aiColumnLayers = new int[1];
		rBuffer = new StringBuffer(m_rstQuery.length());
		boolean bHasPage = m_rOperation.generateReportScriptToGetPageMembers(rBuffer,aiRowLayers,aiColumnLayers);
		m_bHasAliasProperty = m_rOperation.isAliasAndName();
		
		String rstReport = rBuffer.toString();
        m_bIsSuppressMissing = m_rOperation.isSuppressMissing();
        m_bIsSuppressZero = m_rOperation.isSuppressZero();
        m_rstAliasTableName = m_rOperation.getAliasTable();

		
		// -1 marks a query without pages; the per-segment loop then runs once with page index -1.
		int iPageCount = -1;
		boolean isSmartListReport = isMemberTypeEnabled();
		EESHssQueryCubeData rPageCubeData = null;
		 
		if (bHasPage)
		{
			m_rSession.logDriverMessage(1, Level.DEBUG,"generateReportScriptToGetPageMembers for createCalcScriptCubeData()" + "\n" + rstReport);
			IEssCubeView rCubeView = openCubeView();
			IEssOpReport rOp = rCubeView.createIEssOpReport();	
			rOp.set(false, rstReport, false);
			rOp.setNoAttributes(true);
			rOp.setNoParsing(true);
			rCubeView.performOperation(rOp);
	
			String rstResult = rCubeView.getGridView().toString();
			if (m_rSession.isLogEnabled(1, Level.ALL))
			{
				String rstShowResult = (rstResult == null)  ? "null" : rstResult.substring(0,((rstResult.length() > 1024)? 1024 : rstResult.length() ));

				m_rSession.logDriverMessage(1, Level.ALL,"results" + "\n"+rstShowResult);
			}
	
			// The page-member report has its own row and column layer counts, returned through the
			// out-parameters, so these replace the operation's values before parsing.
			int[] aiLayers = m_rOperation.getLayers();
			aiLayers[0] = aiRowLayers[0];
			aiLayers[1] = aiColumnLayers[0];
			rPageCubeData = new EESHssQueryCubeData(m_rSession,aiLayers,this,false);
			rPageCubeData.setPageDataInfoReportString(rstResult);
			iPageCount = rPageCubeData.getPageCount();
		}
		
		EESHssCube rCube = (EESHssCube)m_rSession.getApplication().getAssociatedObject("Cube", m_rstCubeKey);
		int iSegmentCount = m_rOperation.getSegmentCount(0);
		// Pre-sized so that each segment is stored at its own index with setElementAt.
		m_rvCubeData.setSize(iSegmentCount);

		for (int iRowSeg = 0; iRowSeg < iSegmentCount; iRowSeg++)
		{
			EESHssEssGar rGar = new EESHssEssGar(rCube,m_rOperation,iRowSeg,m_rstAliasTableName);
			rGar.executeMemberQueries();
			EESHssQueryCubeData rCubeData = new EESHssQueryCubeData(m_rSession, m_rOperation.getLayers(), this, isSmartListReport);

			// With 3 pages the loop runs iPage 0, 1, 2. With no pages it runs once with -1, and
			// populateEssGarGrid then writes no page headers because rPageCubeData is null and
			// both layer counts stay 0.
			int iPage = 0;
			int iLoopCount = iPageCount;
			if (iPageCount == -1)
			{
				iPage = -1;
				iLoopCount = 0;
			}

			for (; iPage < iLoopCount; iPage++)
			{
				IEssCubeView rCubeView = populateEssGarGrid(rPageCubeData, iPage, aaarstColumnMembers, rGar,iRowSeg);
				// m_aarstGarAliases was just set by populateEssGarGrid for this grid, so the
				// aliases passed here belong to the same page.
				rCubeData.addPageDataInfos(rCubeView, true, m_aarstGarAliases);
			}


			// Pages without data are dropped only after all pages of the segment have been added.
			rCubeData.removeEmptyPages();
			m_rvCubeData.setElementAt(rCubeData, iRowSeg);
		}

	}
	
	/**
	 * Aliases returned by fillGrid for the most recent grid. populateEssGarGrid writes the field
	 * and createCalcScriptCubeData reads it right after each call, so it holds only the latest
	 * page.
	 */
	String[][] m_aarstGarAliases;
	/**
	 * Builds one grid and retrieves it. Row 0 holds page and slicer members, starting after the
	 * row-header columns; rows 1 to the column layer count hold the column members of all column
	 * segments side by side; fillGrid writes the row members below. Width is row layers plus the
	 * larger of column count and page-plus-slicer layers: 2 row layers, column segments of 4 and
	 * 3, and 1 page layer give 2 + 7 = 9 columns, and 2 column layers with 10 rows give 13 grid
	 * rows.
	 */
	private IEssCubeView populateEssGarGrid(EESHssQueryCubeData rPageCubeData, int iPageIndex, String[][][] aaarstColumnMembers, EESHssEssGar rGar,int iRowSeg) throws APException, EssException
	{
		IEssCubeView rCubeView = openCubeView();
		IEssGridView rGrid = rCubeView.getGridView();
		
		int iRowCount 					= rGar.getSegmentMemberCount();
		int iColumnCount				= 0;
		
		for (int i = 0; i < aaarstColumnMembers.length; i++){
			iColumnCount += aaarstColumnMembers[i][0].length;
		}
		
		int iPageLayerCount				= 0;
		int iSlicerLayerCount			= 0;
		if (rPageCubeData != null){
			int[] aiLayers = new int[4];
			rPageCubeData.getLayers(aiLayers);
			iPageLayerCount					= aiLayers[2];
			iSlicerLayerCount				= aiLayers[3];
		}
		
		int iColumnLayerCount	= aaarstColumnMembers[0].length; // TBD. Check all of them

		int iRowLayerCount =  rGar.getLayerCount();
		
		int iGridColumnSize = iRowLayerCount + ((iColumnCount > (iPageLayerCount + iSlicerLayerCount))
				? iColumnCount : (iPageLayerCount + iSlicerLayerCount));
		
		rGrid.setSize(1 + iColumnLayerCount + iRowCount, iGridColumnSize);

		// With exactly one page-or-slicer layer, its member fills every data column of row 0; with
		// more, each layer gets one cell from the first data column on, pages before slicers.
		if ((iPageLayerCount + iSlicerLayerCount) == 1) {
			if (iPageLayerCount == 1) {
				for (int iCol = iRowLayerCount; iCol < iGridColumnSize; iCol++) {
					rGrid.setValue(0, iCol,rPageCubeData.getPageDataInfo(iPageIndex).m_arstPageName[0]);
				}
			} else {
				for (int iCol = iRowLayerCount; iCol < iGridColumnSize; iCol++) {
					rGrid.setValue(0, iCol, rPageCubeData.getPageDataInfo(iPageIndex).m_arstSlicerName[0]);
				}
			}
		} else {
			for (int iCol = 0; iCol < iPageLayerCount; iCol++) {
				rGrid.setValue(0, iCol + iRowLayerCount,rPageCubeData.getPageDataInfo(iPageIndex).m_arstPageName[iCol]);
			}
			for (int iCol = 0; iCol < iSlicerLayerCount; iCol++) {
				rGrid.setValue(0, iCol + iRowLayerCount + iPageLayerCount,rPageCubeData.getPageDataInfo(iPageIndex).m_arstSlicerName[iCol]);
			}	
		}
		
		for (int iLayer = 0; iLayer < iColumnLayerCount; iLayer++)
		{
			// The column position restarts at the first data column for each layer and runs across
			// all column segments in order.
			int iColPos = iRowLayerCount;
			for (int iColSeg = 0; iColSeg < aaarstColumnMembers.length; iColSeg++){
				for (int iMem = 0; iMem < aaarstColumnMembers[iColSeg][iLayer].length; iMem++){
					rGrid.setValue((iLayer + 1), iColPos, aaarstColumnMembers[iColSeg][iLayer][iMem]);
					iColPos++;
				}
			}
		}

		// fillGrid starts just below the column headers, at grid row column layers + 1.
		m_aarstGarAliases = rGar.fillGrid(rGrid, iColumnLayerCount + 1,iRowSeg);
		m_rSession.logDriverMessage(1, Level.DEBUG,"EESHssQueryCubeView.populateEssGarGrid()" +"\n"+ EESHssEssGar.getGrid(rGrid));

		IEssOpRetrieve op = rCubeView.createIEssOpRetrieve();
		// Options are applied after the grid is filled and before the retrieve runs.
		setGridOptions(rCubeView);
		try {
			rCubeView.performOperation(op);
		} catch (EssException x)
		{
			if (x.getNativeCode() == 1020011)
			{
				throw m_rSession.createEESHssException("420",null,Integer.toString(m_rSession.getMaxRowNumbers()));
			}
			throw x;
		}

		if (m_rSession.isLogEnabled(1, Level.ALL)){
			String rstResult = EESHssEssGar.getGrid(rGrid);
			
			rstResult = (rstResult == null)  ? "null" : rstResult.substring(0,((rstResult.length() > 1024)? 1024 : rstResult.length() ));

			m_rSession.logDriverMessage(1, Level.ALL,"grid results" + "\n"+rstResult);
		}
		
		
		return rCubeView;
	}	
	
	/**
	 * Grid strategy: for every row segment and every page, it generates a report script, runs it
	 * on a fresh cube view with the default grid options, and appends the resulting page to that
	 * segment's cube data. Page and slicer members are read first and handed to the operation as
	 * edges 2 and 3 before any per-page script is generated; e.g. 2 row segments and 3 pages give
	 * 6 report runs.
	 */
	private void createGridCubeData(int[] aiDataSize,int[] aiNumberEdgeLayers) throws APException, EssException
	{
        // Copied first because setGridOptions, called for every page below, reads the suppression
        // and alias fields.
        m_bIsSuppressMissing = m_rOperation.isSuppressMissing();
        m_bIsSuppressZero = m_rOperation.isSuppressZero();
        m_rstAliasTableName = m_rOperation.getAliasTable();

        IEssCubeView rCubeView = null;
        int iPageCount = -1;
		int[] aiRowLayers = new int[1];
		int[] aiColumnLayers = new int[1];
        StringBuffer rBuffer = new StringBuffer(m_rstQuery.length());
        boolean bHasPage = m_rOperation.generateReportScriptToGetPageMembers(rBuffer,aiRowLayers,aiColumnLayers);
        
		if (bHasPage)
        {
			// create report script first
			String rstPgMbrReport = rBuffer.toString();
			m_rSession.logDriverMessage(1, Level.DEBUG,"generateReportScriptToGetPageMembers for createGridCubeData()" + "\n" + rstPgMbrReport);
	        rCubeView = openCubeView();
	        IEssOpReport rOp = rCubeView.createIEssOpReport();	
	        rOp.set(false, rstPgMbrReport, false);
	        rOp.setNoAttributes(true);
	        rOp.setNoParsing(true);
	        rCubeView.performOperation(rOp);
	
	        String rstResult = rCubeView.getGridView().toString();
	        if (m_rSession.isLogEnabled(1, Level.ALL))
	        {
	        	String rstShowResult = (rstResult == null)  ? "null" : rstResult.substring(0,((rstResult.length() > 1024)? 1024 : rstResult.length() ));
	        	
				m_rSession.logDriverMessage(1, Level.ALL,"results" + "\n"+rstShowResult);
	        }
	        int[] aiLayers = m_rOperation.getLayers();
	        aiLayers[0] = aiRowLayers[0];
	        aiLayers[1] = aiColumnLayers[0];
	        EESHssQueryCubeData rCubeData = new EESHssQueryCubeData(m_rSession,aiLayers,this,false);
	        rCubeData.setPageDataInfoReportString(rstResult);
	        rstResult = null;
	        iPageCount = rCubeData.getPageCount();

	        String[][][] aaarstPageMembers = null;
	        String[][][] aaarstSlicerMembers = null;
	        // Members are laid out as [1][layer][page]: one segment, one array per page or slicer
	        // layer, and one entry per page; e.g. 2 page layers and 3 pages give a 1 x 2 x 3
	        // array.
	        if (m_rOperation.getLayers(2) > 0 && iPageCount > 0 ) aaarstPageMembers = new String[1][m_rOperation.getLayers(2)][iPageCount];
	        if (m_rOperation.getLayers(3) > 0 && iPageCount > 0) aaarstSlicerMembers = new String[1][m_rOperation.getLayers(3)][iPageCount];
	        
	        for (int iPage = 0; iPage < iPageCount; iPage++)
	        {
	        	EESHssQueryCubeData.PageDataInfo rPageDataInfo = rCubeData.getPageDataInfo(iPage);
	        	if (rPageDataInfo.m_arstPageName != null){
		        	for (int j = 0; j < rPageDataInfo.m_arstPageName.length; j++)
		        	{
		        		aaarstPageMembers[0][j][iPage] = rPageDataInfo.m_arstPageName[j];
		        	}	        		
	        	}
	        	if (rPageDataInfo.m_arstSlicerName != null){
	        		for (int j = 0; j < rPageDataInfo.m_arstSlicerName.length; j++){
	        			aaarstSlicerMembers[0][j][iPage] = rPageDataInfo.m_arstSlicerName[j];
	        		}
	        	}
	        }
	        
	        if (aaarstPageMembers != null){
	        	m_rOperation.setEdgeMembers(2, aaarstPageMembers);
	        }
	        if (aaarstSlicerMembers != null){
	        	m_rOperation.setEdgeMembers(3, aaarstSlicerMembers);
	        }
        }
        boolean isSmartListReport = isMemberTypeEnabled();

        int iSegmentCount = m_rOperation.getSegmentCount(0);
		// Pre-sized to the segment count and filled by index, so entries line up with segment
		// numbers.
		m_rvCubeData.setSize(iSegmentCount);

        for (int iRow = 0; iRow < iSegmentCount; iRow++)
		{
        	EESHssQueryCubeData rCubeData = new EESHssQueryCubeData(m_rSession, m_rOperation.getLayers(), this,isSmartListReport);
        	
        	// As in createCalcScriptCubeData, -1 means no pages and gives a single pass with page
        	// -1, which generateReportScript receives unchanged.
        	int iPage = 0;
        	int iLoopCount = iPageCount;
        	if (iPageCount == -1)
        	{
        		iPage = -1;
        		iLoopCount = 0;
        	}
			for (; iPage < iLoopCount; iPage++)
			{

				rBuffer.setLength(0);
				rCubeView = openCubeView();
				IEssOpReport rOp = rCubeView.createIEssOpReport();
				m_rOperation.generateReportScript(iRow, iPage, rBuffer);
				String rstReport = rBuffer.toString();
				m_rSession.logDriverMessage(1, Level.DEBUG,"generateReportScript for createGridCubeData(), page " + iPage + "\n" + rstReport);
		
				
			
				// setGridOptions runs before the report is set and performed, so the suppression
				// settings apply to this page's result.
				setGridOptions(rCubeView);
	            rOp.set(false, rstReport, false);
	            try
	            {
	            	rCubeView.performOperation(rOp);
	            }
	            catch (EssException x)
	            {
	            	if (x.getNativeCode() == 1020011)
	            	{
	            		throw m_rSession.createEESHssException("420",null,Integer.toString(m_rSession.getMaxRowNumbers()));
	            	}
	            	throw x;
	            }
				// The grid path runs only when no alias table is set, so no alias arrays are
				// passed.
				rCubeData.addPageDataInfos(rCubeView, true,(String[][])null);
        	}
				
	    	m_rvCubeData.setElementAt(rCubeData, iRow);
		}		
	}
	
	/**
	 * Maps a global row index on a page to a segment and a local row by subtracting each non-empty
	 * segment's row count in order. Example: segment rows 3 and 5 with global row 4: 4 is not
	 * below 3, so it becomes 1; 1 is below 5, giving segment 1, local row 1. Returns null and
	 * leaves the outputs unset when the index is past the last row; aiOutSegment may be null.
	 */
	private EESHssQueryCubeData getCubeDataByRowNumber(int iPage,int iRow,int[] aiOutRowNumber,int[] aiOutSegment)
	{
		int iCount = m_rvCubeData.size();
		for (int i = 0; i < iCount; i++)
		{
			EESHssQueryCubeData rData = (EESHssQueryCubeData)m_rvCubeData.elementAt(i);
			if (rData != null && rData.isEmpty()==false)
			{
				int iCurrentRowSize = rData.getRowDataSize(iPage);
				
				if (iCurrentRowSize > iRow)
				{
					if (aiOutSegment != null) aiOutSegment[0] = i;
					aiOutRowNumber[0] = iRow;
					return rData;
				}
				else
				{
					iRow = iRow - iCurrentRowSize;
				}
			}
        }
		
		return null;
	}
	
	/**
	 * Copies values into adblData, where -1 in iPage or iRow means "all": a single row, all rows
	 * of one page, or all rows of all pages. A row given without a page is rejected with error
	 * 1112. aiOffset is one counter shared by every getDataEx call in a request, so each call
	 * continues where the previous one stopped.
	 */
	public int getData(int iPage, int iRow, double [] adblData) throws APException{
		int[] aiOffset = new int[1];
		if (iPage != -1 && iRow != -1) {
			
			int[] aiRowNumber = new int[1];
			EESHssQueryCubeData rCubeData = getCubeDataByRowNumber(iPage, iRow,aiRowNumber, null);
			if (rCubeData != null && rCubeData.isEmpty()==false){
				rCubeData.getDataEx(iPage, aiRowNumber[0], adblData, aiOffset);
			}
		} else if (iPage == -1 && iRow != -1){
			throw m_rSession.createEESHssException("1112", null, "iPage=-1,iRow=" + iRow);
		}else if (iPage == -1 && iRow == -1){
			int iCount = m_rvCubeData.size();
			EESHssQueryCubeData rFirstData = getFirstNotEmptyElement();
			if (rFirstData == null || rFirstData.isEmpty()) return 0;
			// The page count comes from the first non-empty segment, and the loop is page-major,
			// so all segments' rows of page 0 come before those of page 1.
			int iPageCount = rFirstData.getPageCount();
			for (int iPageIndex =0; iPageIndex < iPageCount; iPageIndex++){
				for (int i = 0; i < iCount; i++) {
					EESHssQueryCubeData rData = (EESHssQueryCubeData) m_rvCubeData.elementAt(i);
					if (rData != null && rData.isEmpty()==false){
						rData.getDataEx(iPageIndex, iRow, adblData,aiOffset);
					}
				}
			}
		} else if (iPage != -1 && iRow == -1){
			int iCount = m_rvCubeData.size();
			for (int i = 0; i < iCount; i++) {
				EESHssQueryCubeData rData = (EESHssQueryCubeData) m_rvCubeData.elementAt(i);
				if (rData != null && rData.isEmpty()==false){
					rData.getDataEx(iPage, iRow, adblData,aiOffset);
				}
			}
			
		}
		return 0;
	}
	
	
	 /**
	  * Always reads from the first non-empty segment with fixed edge 2 and tuple 0, and clears
	  * aiProperties[0]; aiSegment is not written.
	  */
	 public int getEdgeCell (int iEdge, 
             int iLayer,
             int iCell, 
             String[] arstCell,
             int[] aiSegment,
             int[] aiProperties) throws APException
	 {
		 EESHssQueryCubeData rData = getFirstNotEmptyElement();
		 aiProperties[0] = 0;
		return rData.getEdgeCell(2, 0, iEdge, iLayer, iCell, arstCell);		 
	 }

	/**
	 * Returns the first entry with data. When no entry has data it returns the first entry, which
	 * may be null or empty, and it returns null only for an empty collection.
	 */
	public EESHssQueryCubeData getFirstNotEmptyElement(){
        for (int i = 0; i < m_rvCubeData.size(); i++)
        {
            EESHssQueryCubeData rData = (EESHssQueryCubeData)m_rvCubeData.elementAt(i);
            if (rData != null && rData.isEmpty() == false)
            {
            	return rData;
            }
        }	
        return (m_rvCubeData.size() == 0) ? null : (EESHssQueryCubeData)m_rvCubeData.firstElement();
	}
	
	/**
	 * For the row edge, the sizes of all non-empty segments are added to aiSize[0], so the caller
	 * must pass zero in; e.g. rows 3 and 2 give 5. Other edges overwrite aiSize[0] from the first
	 * non-empty segment and leave it untouched when there is none.
	 */
	public int getDataSize(int iFixedEdge, int iFixedEdgeTuple, int iEdge, int[] aiSize) throws APException
	{
		if (iEdge == 0)
		{
			int iCount = m_rvCubeData.size();
			for (int i = 0; i < iCount; i++)
			{
				EESHssQueryCubeData rData = (EESHssQueryCubeData)m_rvCubeData.elementAt(i);
				if (rData != null && rData.isEmpty()==false)
				{
					aiSize[0] += rData.getDataSizeEx(iFixedEdge, iFixedEdgeTuple, iEdge);
				}
			}
		}
		else
		{
			EESHssQueryCubeData rCubeData = getFirstNotEmptyElement();
			if (rCubeData != null) aiSize[0] = rCubeData.getDataSizeEx(iFixedEdge, iFixedEdgeTuple, iEdge);
		}
		
		return 0;
	}
	
	 /**
	  * Row cells are looked up in the segment that holds the global row index; other edges read
	  * the first non-empty segment. aiSegment receives the row or column segment of the cell,
	  * forced to 0 after a zoom or keep.
	  */
	 public int getEdgeCellEx(int iFixedEdge, 
	                          int iFixedEdgeTuple,
	                          int iEdge, 
	                          int iLayer,
	                          int iCell, 
	                          String[] arstCell,
	                          int[] aiSegment,
	                          int[] aiProperties) throws APException
	 {
		 aiProperties[0] = 0;
		 // Fill row header
		 if (iEdge == 0)
		 {
			int[] aiRowNumber = new int[1];
			EESHssQueryCubeData rCubeData = getCubeDataByRowNumber(iFixedEdgeTuple, iCell, aiRowNumber,aiSegment);
			if (m_bIsAfterZoomKeep) aiSegment[0] = 0;
			if (rCubeData != null && rCubeData.isEmpty()==false) return rCubeData.getEdgeCell(iFixedEdge, iFixedEdgeTuple, iEdge, iLayer, aiRowNumber[0],arstCell);
			return 0;
		 }
		 else
		 {
			EESHssQueryCubeData rCubeData = getFirstNotEmptyElement();
			if (rCubeData == null || rCubeData.isEmpty())
			{
				return 0;
			}
			if (iEdge ==1 /* column */){

				// Column segment lookup subtracts segment sizes until the cell fits: with sizes
				// {4, 3}, cell 5 is not below 4, leaving 1, which is below 3, so the cell is in
				// segment 1. The full cell index, not the remainder, is passed on below; with no
				// stored sizes, aiSegment is left as it was.
				int iTempCell = iCell;
				if (m_aiColumnSegmentSizes != null){
					for (int i = 0; i < m_aiColumnSegmentSizes.length; i++){
						if (iTempCell < m_aiColumnSegmentSizes[i]){
							aiSegment[0] = i;
							break;
						}
						iTempCell = iTempCell - m_aiColumnSegmentSizes[i];
					}
				}
			}
			
			if (m_bIsAfterZoomKeep) aiSegment[0] = 0;
				
			return rCubeData.getEdgeCell(2, iFixedEdgeTuple, iEdge, iLayer, iCell,arstCell);
		 }
	 }
	 
	public int getEdgeCellPropertyEx(int iFixedEdge,
                             int iFixedEdgeTuple,
                             int iEdge, 
                             int iLayer,
                             int iCell, 
                             int iProperty, 
                             String[] arstPropertyType,
                             String[] arstPropertyValue) throws APException
    {
		// Reports success without writing any output.
		return 0;
    }

	public int getAttribute(int iPage, int iRow, int[] aiAttribute)  throws APException
	{
		// Reports success without writing any attribute.
		return 0; // need to check
	}
	
	/**
	 * For every non-empty segment and page, rebuilds the headers already read into a fresh grid
	 * and runs a retrieve on it, then keeps only the attributes from the result through
	 * setPageDataInfoGridAttributeOnly. This means one retrieve per segment per page, e.g. 6 for 2
	 * segments with 3 pages.
	 */
	private void retrieveAttribute() throws APException, EssException{
		IEssCubeView rCubeView = null;
		for (int i = 0; i < m_rvCubeData.size(); i++ ){
			EESHssQueryCubeData rData = (EESHssQueryCubeData)m_rvCubeData.elementAt(i);
			if (rData != null && rData.isEmpty() == false){
				int iPageCount = rData.getPageCount();
				for (int iPageIndex =0; iPageIndex < iPageCount; iPageIndex++){
					rCubeView = openCubeView();
					IEssGridView rGrid = rCubeView.getGridView();
					int[] aiLayers = new int[4];
					int iRowCount = rData.getDataSizeEx(2, iPageIndex, 0);
					int iColumnCount = rData.getDataSizeEx(2, iPageIndex, 1);
					rData.getLayers(aiLayers);
					
					int iPageLayerCount = aiLayers[2];
					int iSlicerLayerCount = aiLayers[3];
					
					// Uses the same layout as populateEssGarGrid: width is row layers plus the
					// larger of column count and page-plus-slicer layers; height is one header
					// row, the column layers and this segment's rows.
					int iGridColumnSize = aiLayers[0] + ((iColumnCount > (iPageLayerCount + iSlicerLayerCount))
							? iColumnCount : (iPageLayerCount + iSlicerLayerCount));
					
					rGrid.setSize(1 + aiLayers[1] + iRowCount, iGridColumnSize);

					if ((iPageLayerCount + iSlicerLayerCount) == 1) {
						if (iPageLayerCount == 1) {
							for (int iCol = aiLayers[0]; iCol < iGridColumnSize; iCol++) {
								rGrid.setValue(0, iCol,rData.getPageDataInfo(iPageIndex).m_arstPageName[0]);
							}
						} else {
							for (int iCol = aiLayers[0]; iCol < iGridColumnSize; iCol++) {
								rGrid.setValue(0, iCol, rData.getPageDataInfo(iPageIndex).m_arstSlicerName[0]);
							}
						}
					} else {
						for (int iCol = 0; iCol < iPageLayerCount; iCol++) {
							rGrid.setValue(0, iCol + aiLayers[0],rData.getPageDataInfo(iPageIndex).m_arstPageName[iCol]);
						}
						for (int iCol = 0; iCol < iSlicerLayerCount; iCol++) {
							rGrid.setValue(0, iCol + aiLayers[0] + iPageLayerCount,rData.getPageDataInfo(iPageIndex).m_arstSlicerName[iCol]);
						}	
					}
					for ( int iLayer = 0; iLayer < aiLayers[1]; iLayer++)
					{
						for (int iCol = 0; iCol < iColumnCount; iCol++)
						{
							rGrid.setValue(iLayer + 1, iCol + aiLayers[0], rData.getPageDataInfo(iPageIndex).m_aarstColumnName[iLayer][iCol]);
						}
					}
					
			
					int iCurrentGridRow = aiLayers[1] + 1;
					
					// Fill rows, all information except dot at row dimension is used
					int iCurrentRowSize = rData.getRowDataSize(iPageIndex);
					for (int iRow = 0; iRow < iCurrentRowSize; iRow++)
					{
						for (int iLayer = 0; iLayer < aiLayers[0]; iLayer++)
						{
							rGrid.setValue(iCurrentGridRow,iLayer, rData.getPageDataInfo(iPageIndex).m_aarstRowName[iLayer][iRow]);
						}
						iCurrentGridRow++;
					}

					// Options are set after the grid is filled, and the default leaves alias names
					// off.
					setGridOptions(rCubeView);
			        IEssOpRetrieve op = rCubeView.createIEssOpRetrieve();
			        try
			        {
			        	rCubeView.performOperation(op);
			        } catch (EssException x)
					{
						if (x.getNativeCode() == 1020011)
						{
							throw m_rSession.createEESHssException("420",null,Integer.toString(m_rSession.getMaxRowNumbers()));
						}
						throw x;
					}
			        
			        if (m_rSession.isLogEnabled(1, Level.ALL)){
			        	String rstResult = rCubeView.getGridView().toString();
			        	String rstShowResult = (rstResult == null)  ? "null" : rstResult.substring(0,((rstResult.length() > 1024)? 1024 : rstResult.length() ));
			        	
						m_rSession.logDriverMessage(1, Level.ALL,"grid results" + "\n"+rstShowResult);
			        }
			        rData.setPageDataInfoGridAttributeOnly(rGrid, iPageIndex);
					
				}
			}
		}
	}
	
	
	/**
	 * Rebuilds the current page as a grid on the given view, which is the layout that zoom, keep
	 * and drill-through ranges refer to. Headers come from the first non-empty segment, and the
	 * rows of every non-empty segment are stacked in segment order. Throws error 5301 when the
	 * collection has no entry at all.
	 */
	private IEssGridView prepareGridViewForDataOperation(IEssCubeView rCubeView, int iPage) throws EssException, APException{
		IEssGridView rGrid = rCubeView.getGridView();
		EESHssQueryCubeData rFirstCubeData = getFirstNotEmptyElement();
		if (rFirstCubeData == null) {
			throw m_rSession.createEESHssException("5301", null, null);
		}		
		int[] aiLayers = new int[4];
		// aiLayers is reused here: the row query adds to its zero first slot, the column query
		// overwrites that slot, and getLayers then replaces all four slots, so these calls must
		// run in this order.
		this.getDataSize(0,iPage,0,aiLayers); // Set page size for ROW;
		int iRowCount = aiLayers[0];
		this.getDataSize(0,iPage,1,aiLayers); //Set page size for column
		int iColumnCount = aiLayers[0];
		rFirstCubeData.getLayers(aiLayers);
		int iPageCount = aiLayers[2];
		int iSlicerCount = aiLayers[3];
		
		// Set grid size first!!! currently, grid has whole size, needs to be reset
		int iGridColumnSize = aiLayers[0] + ((iColumnCount > (iPageCount + iSlicerCount))
														? iColumnCount : (iPageCount + iSlicerCount));
		rGrid.setSize(1 + aiLayers[1] + iRowCount, iGridColumnSize);

		if ((iPageCount + iSlicerCount) == 1) {
			if (iPageCount == 1) {
				for (int iCol = aiLayers[0]; iCol < iGridColumnSize; iCol++) {
					rGrid.setValue(0, iCol,rFirstCubeData.getPageDataInfo(iPage).m_arstPageName[0]);
				}
			} else {
				for (int iCol = aiLayers[0]; iCol < iGridColumnSize; iCol++) {
					rGrid.setValue(0, iCol, rFirstCubeData.getPageDataInfo(iPage).m_arstSlicerName[0]);
				}
			}
		} else {
			for (int iCol = 0; iCol < iPageCount; iCol++) {
				rGrid.setValue(0, iCol + aiLayers[0],rFirstCubeData.getPageDataInfo(iPage).m_arstPageName[iCol]);
			}
			for (int iCol = 0; iCol < iSlicerCount; iCol++) {
				rGrid.setValue(0, iCol + aiLayers[0] + iPageCount,rFirstCubeData.getPageDataInfo(iPage).m_arstSlicerName[iCol]);
			}	
		}
		for ( int iLayer = 0; iLayer < aiLayers[1]; iLayer++)
		{
			for (int iCol = 0; iCol < iColumnCount; iCol++)
			{
				rGrid.setValue(iLayer + 1, iCol + aiLayers[0], rFirstCubeData.getPageDataInfo(iPage).m_aarstColumnName[iLayer][iCol]);
			}
		}
		
		
		// Data rows start below the single page row and the column layers; e.g. with 2 column
		// layers, segment rows 3 and 2 fill grid rows 3 to 7.
		int iCurrentGridRow = aiLayers[1] + 1;
		int iCount = m_rvCubeData.size();
		for (int i = 0; i < iCount; i++)
		{
			EESHssQueryCubeData rData = (EESHssQueryCubeData)m_rvCubeData.elementAt(i);
			if (rData != null && rData.isEmpty()==false){
				// Fill rows, all information except dot at row dimension is used
				int iCurrentRowSize = rData.getRowDataSize(iPage);
				for (int iRow = 0; iRow < iCurrentRowSize; iRow++)
				{
					for (int iLayer = 0; iLayer < aiLayers[0]; iLayer++)
					{
						rGrid.setValue(iCurrentGridRow,iLayer, rData.getPageDataInfo(iPage).m_aarstRowName[iLayer][iRow]);
					}
					iCurrentGridRow++;
				}				
			}

		}
		
		return rGrid;		
	}

	/**
	 * Zooms in or out on a range of the current page and replaces that page's stored data with the
	 * resulting grid. It marks the view as zoomed and clears the column segment sizes and the
	 * values-only flag before any work, so these stay changed even when the operation fails. Cube
	 * API errors become error 4006, except native code 1020011, which becomes error 420 first.
	 */
	public int zoom (int iPage, 
             boolean bIsZoomIn,
             int iOption, 
             int iRowStart, 
             int iColumnStart,
             int iRows, 
             int iColumns) throws APException
    {
		IEssCubeView rCubeView = null;
		m_aiColumnSegmentSizes	= null;
		m_bIsAfterZoomKeep		= true;
		m_bIsSelectValueOnly	= false;
		try
        {
			// Bits 0x10 (within the selected group) and 0x20 (no selection) are read and then
			// cleared, so the remaining value picks the zoom-in preference; e.g. 0x12 zooms within
			// the selected group at ALL_LEVELS.
			boolean bZoomWithinSelectedGroup = ((0x10 & iOption) != 0);
			boolean bZoomNoSelection = ((0x20 & iOption) != 0);
	        rCubeView = openCubeView();
	        setGridOptions(rCubeView, !bZoomNoSelection, bZoomWithinSelectedGroup);

	        iOption = iOption & (~0x10) & (~0x20);
	        
	        // Create grid view;
	        IEssGridView rGrid = prepareGridViewForDataOperation(rCubeView,iPage);
	        
			EESHssQueryCubeData rFirstCubeData = getFirstNotEmptyElement();

	        int[] aiLayers = new int[4];
	        
	        iRowStart++; // increment by 1 since there are headers
	        Object rOperation;
	        if (bIsZoomIn)
	        {

	            IEssOpZoomIn rZoomInOp = rCubeView.createIEssOpZoomIn();
	            rZoomInOp.addRange(iRowStart, iColumnStart,iRows,iColumns);
	            
	            // After the flags are removed, any value outside 1 to 7 raises error 5300 carrying
	            // that value; zoom-out does not look at the value.
	            switch (iOption)
	            {
	            	case 1:
	               	    rZoomInOp.setPreference(true, IEssOpZoomIn.EEssZoomInPreference.NEXT_LEVEL);
	                    break;
	            	case 2:
	               	    rZoomInOp.setPreference(true, IEssOpZoomIn.EEssZoomInPreference.ALL_LEVELS);
	                    break;
	            	case 3:
	               	    rZoomInOp.setPreference(true, IEssOpZoomIn.EEssZoomInPreference.BOTTOM_LEVEL);
	                    break;
	            	case 4:
	               	    rZoomInOp.setPreference(true, IEssOpZoomIn.EEssZoomInPreference.SIBLING_LEVEL);
	                    break;
	            	case 5:
	               	    rZoomInOp.setPreference(true, IEssOpZoomIn.EEssZoomInPreference.SAME_LEVEL);
	                    break;
	            	case 6:
	               	    rZoomInOp.setPreference(true, IEssOpZoomIn.EEssZoomInPreference.SAME_GENERATION);
	                    break;
	            	case 7:
	               	    rZoomInOp.setPreference(true, IEssOpZoomIn.EEssZoomInPreference.CALC_LEVEL);
	                    break;
	            	default:
	            		throw m_rSession.createEESHssException("5300", null, "" + iOption);
	            }
	            
	    		rOperation = rZoomInOp;
	        }
	        else // Zoom out
	        {
				IEssOpZoomOut rZoomOutOp = rCubeView.createIEssOpZoomOut();		
				rZoomOutOp.addRange(iRowStart, iColumnStart,iRows,iColumns);
				rOperation = rZoomOutOp;
			}
			try {
				rCubeView.performOperation((IEssOperation) rOperation);
			} catch (EssException x) {
				if (x.getNativeCode() == 1020011) {
					throw m_rSession.createEESHssException("420", null,
							Integer.toString(m_rSession.getMaxRowNumbers()));
				}
				throw x;
			}
			// remove all data of the page after zoom, the headers are kept
			int iCount = m_rvCubeData.size();
			for (int i = 0; i < iCount; i++)
			{
				EESHssQueryCubeData rData = (EESHssQueryCubeData)m_rvCubeData.elementAt(i);
				if (rData != null) rData.setPageDataInfo(null, iPage);
			}
			// The first non-empty segment, found before the clear above, takes the whole zoomed
			// grid for this page, so afterwards its rows are the only ones on that page.
			rFirstCubeData.setPageDataInfoGrid(rGrid, iPage);
        }
        catch (EssException x)
        {
            throw m_rSession.createEESHssException("4006", x, x.getMessage());
        }
        
        return 0;
    }
	
	/**
	 * Keeps or removes the given range of the current page and stores the resulting grid in the
	 * first non-empty segment, like zoom but with alias names turned on. State is changed before
	 * the operation runs, and any cube API error becomes error 4006.
	 */
	public int keepOnlyRemoveOnly (int iPage, 
            boolean bIsKeepOnly,
            int iOption, 
            int iRowStart, 
            int iColumnStart,
            int iRows, 
            int iColumns) throws APException
    {
		IEssCubeView rCubeView = null;
		m_aiColumnSegmentSizes	= null;
		m_bIsAfterZoomKeep		= true;
		m_bIsSelectValueOnly	= false;
		try
        {
	        rCubeView = openCubeView();
	        setGridOptions(rCubeView,true,false,true);  // this one should use alias.
	                
	        // Create grid view;
	        IEssGridView rGrid = prepareGridViewForDataOperation(rCubeView,iPage);

	        EESHssQueryCubeData rFirstCubeData = getFirstNotEmptyElement();

	        int[] aiLayers = new int[4];
	        
	        iRowStart++; // increment by 1 since there are headers
	        Object rOperation;
	        if (bIsKeepOnly)
	        {
	        	// Keep only
	        	IEssOpKeepOnly rKeepOp = rCubeView.createIEssOpKeepOnly();
            	rKeepOp.addRange(iRowStart, iColumnStart,iRows,iColumns);
            	rOperation = rKeepOp;
	        }
	        else // Remove only
	        {
	        	IEssOpRemoveOnly rRemoveOnly = rCubeView.createIEssOpRemoveOnly();
	        	rRemoveOnly.addRange(iRowStart, iColumnStart,iRows,iColumns);
            	rOperation = rRemoveOnly;				
			}

            rCubeView.performOperation((IEssOperation)rOperation);                

            
            int iCount = m_rvCubeData.size();
            for (int i = 0; i < iCount; i++)
            {
                EESHssQueryCubeData rData = (EESHssQueryCubeData)m_rvCubeData.elementAt(i);
                if (rData != null) rData.setPageDataInfo(null, iPage);
            }
            rFirstCubeData.setPageDataInfoGrid(rGrid, iPage);
                        
        }
        catch (EssException x)
        {
            throw m_rSession.createEESHssException("4006", x, x.getMessage());
        }
        
        return 0;
    }		

	/**
	 * Opens a new cube view on the cube's application and cube names every time it is called.
	 */
	IEssCubeView openCubeView() throws EssException, APException{
	    EESHssCube rCube = (EESHssCube)m_rSession.getApplication().getAssociatedObject("Cube", m_rstCubeKey);
	    String rstAppName = rCube.getParent().getName(); 
	    String rstCubeName = rCube.getName();
	    IEssCubeView rCubeView = m_rSession.openEssCubeView(rstAppName, rstCubeName, true);

	    return rCubeView;
	}
	
	
	/**
	 * Releases the parsed operation; a second call does nothing because the field is then null.
	 */
	public void close()
	{
		if (m_rOperation != null)
		{
			m_rOperation.close();
			m_rOperation = null;
		}
	}

	/**
	 * This view has no name, class type or parent of its own, so these getters return null.
	 */
	public String getName()
	{
		return null;
	}

	
	public void setPath(String rstPath)
	{
		m_rstPath = rstPath;
	}
	public String getPath()
	{
		return m_rstPath;
	}


	public String getClassType()
	{
		return null;
	}
	
	public IEESHssObject getParent()
	{
		return null;
	}

	
	public int getPropertyCount() throws APException
	{
		return 0;
	}


	/**
	 * Null until setDrillThroughInfo runs. getLinkedObjects reads it, so a drill-through lookup
	 * must follow a setDrillThroughInfo call.
	 */
	DrillThroughInfo m_rDrillThroughInfo = null;
	void setDrillThroughInfo(int iPage, int iRowStart, int iColumnStart, int iRows, int iColumns){
		m_rDrillThroughInfo = new DrillThroughInfo();
		m_rDrillThroughInfo.m_iPage = iPage;
		m_rDrillThroughInfo.m_iRowStart = iRowStart;
		m_rDrillThroughInfo.m_iColumnStart = iColumnStart;
		m_rDrillThroughInfo.m_iRowCount = iRows;
		m_rDrillThroughInfo.m_iColumnCount = iColumns;
	}
	 
	 
	/**
	 * Retrieves the recorded page as a grid and asks it for linked objects in the recorded range,
	 * shifted past the header rows and row-header columns. Example: 2 column layers, 1 row layer,
	 * start row 3 and column 0 give grid row 3 + 2 + 1 = 6 and grid column 1.
	 */
	private IEssIterator getLinkedObjects() throws EssException, APException{
    	IEssCubeView rCubeView = null;
        rCubeView = openCubeView();
        
        IEssGridView rGrid = prepareGridViewForDataOperation(rCubeView, m_rDrillThroughInfo.m_iPage);
        IEssOpRetrieve rOp = rCubeView.createIEssOpRetrieve();
        rCubeView.performOperation(rOp);
        
        EESHssQueryCubeData rFirstCubeData = getFirstNotEmptyElement();
        
        if (rFirstCubeData == null) {
            throw m_rSession.createEESHssException("5301", null, null);
        }

    	int[] aiLayers = new int[4];
        rFirstCubeData.getLayers(aiLayers);
        IEssGridRange[] ranges = new IEssGridRange[1];
        ranges[0] = rGrid.createIEssGridRange();
        ranges[0].set(m_rDrillThroughInfo.m_iRowStart + aiLayers[1] + 1, 
        		m_rDrillThroughInfo.m_iColumnStart + aiLayers[0], 
        		m_rDrillThroughInfo.m_iRowCount, 
        		m_rDrillThroughInfo.m_iColumnCount);
        IEssIterator linkedObjs =  rGrid.getLinkedObjects(ranges);
        
        return linkedObjs;
	}
	 
    /**
     * For type "DT" (any case), returns the first drill-through report whose name matches rstName
     * ignoring case, searching the linked objects of the recorded range. Returns null when nothing
     * matches or for any other type. Only drill-through link types count, and the second one only
     * when the session flag allows it.
     */
    public IEESHssObject getAssociatedObject(String rstType, String rstName) throws APException
    {
    	if (rstType.equalsIgnoreCase("DT")){
	    	try {
		    	IEssIterator rLinkedObjs = getLinkedObjects();
			    int iCount = rLinkedObjs.getCount();
			    for (int i = 0; i < iCount; i++){
			    	IEssLinkedObject rLinkedObj = (IEssLinkedObject)rLinkedObjs.getAt(i);
			    	if (rLinkedObj.getType() == IEssLinkedObject.EEssLinkedObjectType.HIS_DRILL_THROUGH ||
			    			(m_rSession.isAPS9_5_0() && rLinkedObj.getType() == IEssLinkedObject.EEssLinkedObjectType.BPM_DRILL_THROUGH) ){
			    		IEssDrillThrough rDTObj = (IEssDrillThrough) rLinkedObj;
			    		rDTObj.getIntegrationServerName();
						IEssIterator rReports = rDTObj.getReports();
						for (int j = 0; j < rReports.getCount(); j++){
							IEssDrillThroughReport rReport = (IEssDrillThroughReport)rReports.getAt(j);
							if (rstName.equalsIgnoreCase(rReport.getName())){
					            EESHssDTReport rDTReport = new EESHssDTReport(m_rSession,this,rReport);
					            rDTReport.setName(rReport.getName());
					            return rDTReport;
							}
						}
			    	}
			    }
			    return null;	    		
	    	}catch (EssException e){
	    		throw m_rSession.createEESHssException("4006", e,e.getMessage());
	    	}
    	}
    	return null;
        	

    }
    /**
     * Works like getAssociatedObject but collects every report of every drill-through link, in
     * link order. The vector may be empty, and any other type gives null.
     */
    public Vector getAssociatedObjects(String rstType) throws APException
    {
    	if (rstType.equalsIgnoreCase("DT")){
	    	try {
		    	IEssIterator rLinkedObjs = getLinkedObjects();

			    int iCount = rLinkedObjs.getCount();

			    Vector rv = new Vector();

			    for (int i = 0; i < iCount; i++){
			    	IEssLinkedObject rLinkedObj = (IEssLinkedObject)rLinkedObjs.getAt(i);
			    	if (rLinkedObj.getType() == IEssLinkedObject.EEssLinkedObjectType.HIS_DRILL_THROUGH ||
			    			(m_rSession.isAPS9_5_0() && rLinkedObj.getType() == IEssLinkedObject.EEssLinkedObjectType.BPM_DRILL_THROUGH) ){
			    		IEssDrillThrough rDTObj = (IEssDrillThrough) rLinkedObj;
						IEssIterator rReports = rDTObj.getReports();
						for (int j = 0; j < rReports.getCount(); j++){
							IEssDrillThroughReport rReport = (IEssDrillThroughReport)rReports.getAt(j);
							EESHssDTReport rEEsReport = new EESHssDTReport(m_rSession,this,rReport);
							rEEsReport.setName(rReport.getName());
							rv.addElement(rEEsReport);
						}
			    	}
			    }
					    		    
				return rv;	    		
	    	}catch (EssException e){
	    		throw m_rSession.createEESHssException("4006", e,e.getMessage());
	    	}
    	}
    	
        return null;
    }


	// no property values
    public void getPropertyValue(int iIndex, String[] arstPropertyName, String[] arstValue) throws APException
    {
    	return;
    }
    
	// 0	PropertyType Value, Calc status, attribute
	// 1    ValueType	Single, MDS
	// 2	AttrType  Text, Numeric, bool, data
    
    public int getDataPropertyTypes(String[] arstID, String[] arstDisplayName,int[] aiType) throws APException
    {
    	// Fills two data properties, so the arrays need at least two slots. Value is typed 20 only
    	// when the cube has member types and the last query involved smart lists or dates,
    	// otherwise 10; Attribute is typed 8.
    	arstID[0] = "Value";
    	arstDisplayName[0] = "Value";
    	EESHssCube rCube = (EESHssCube)m_rSession.getApplication().getAssociatedObject("Cube", m_rstCubeKey);
		if (rCube.isMemberTypeEnabled() && m_bIsSmartListOrDateQuery){
			aiType[0] = 20;
		} else {
			aiType[0] = 10;
		}
    	
    	
    	arstID[1] = "Attribute";
    	arstDisplayName[1] = "Attribute";
    	aiType[1] = 8;	

		
    	return 0;
    }

    public int getDataPropertyEnumCount(String rstID, int[] aiCount) throws APException
    {
      return 0;       
    }

    
    public int getDataPropertyEnum(String rstID, String[] arstProperties, int[] aiEnum) throws APException
    {
      return 0;
    }


    /**
     * Finds the segment that holds the row, then hands back that segment's whole array for the
     * page, values or attributes, not only the one row. Throws error 5514 for an unknown ID and
     * error 1073 when the row is past the data.
     */
    public int getDataProperty(int iPage, int iRow, String rstID, Object[] arProperties) throws APException
    {
		int[] aiRowNumber = new int[1];
		EESHssQueryCubeData rCubeData = getCubeDataByRowNumber(iPage, iRow,aiRowNumber, null);
		if (rCubeData != null && rCubeData.isEmpty()==false)
		{
			EESHssQueryCubeData.PageDataInfo rDataInfo = rCubeData.getPageDataInfo(iPage);
			if (rstID.equals("Value"))
			{
				arProperties[0] = rDataInfo.m_aadblData;
			}
			else if (rstID.equals("Attribute"))
			{
				arProperties[0] = rDataInfo.m_aaiAttribute;
			}
			else
			{
				String[] args = {rstID};
				throw m_rSession.createEESHssExceptionWithFormat("5514", null, args);
			}
			return 0;
		}
		
		throw m_rSession.createEESHssException("1073", null, " Page=" + iPage+",Row="+iRow);
    }

    /**
     * Copies the data types of the located row into asDataTypes, as many as the array's length;
     * throws error 1073 when the row is past the data.
     */
    public int getDataTypes(int iPage, int iRow, short[] asDataTypes) throws APException
    {
		int[] aiRowNumber = new int[1];
		EESHssQueryCubeData rCubeData = getCubeDataByRowNumber(iPage, iRow,aiRowNumber, null);
		if (rCubeData != null && rCubeData.isEmpty()==false)
		{
			EESHssQueryCubeData.PageDataInfo rDataInfo = rCubeData.getPageDataInfo(iPage);
			if (asDataTypes == null)
			{
				int nRowLen = rDataInfo.m_aasDataType[aiRowNumber[0]].length;
				asDataTypes = new short[nRowLen];
			}
			
			System.arraycopy(rDataInfo.m_aasDataType[aiRowNumber[0]], 0, asDataTypes, 0, asDataTypes.length);

			return 0;
		}
		
		throw m_rSession.createEESHssException("1073", null, " Page=" + iPage+",Row="+iRow);
    }

    /**
     * Copies the collected strings in index order, so position i matches the index
     * getSmartListIndex returned; the array must hold at least m_rvSmartList.size() entries.
     */
    public int getSmartListStrings(String[] arst)
    {
    	if (arst == null)
    	{
    		arst = new String[m_rvSmartList.size()];
    	}
    	for (int i = 0; i < m_rvSmartList.size(); i++)
    	{
    		arst[i] = (String)m_rvSmartList.get(i);
    	}
    	return 0;
    }

    public boolean isSmartListOrDateQuery()
    {
    	return m_bIsSmartListOrDateQuery;
    }

	// row/page/slicer
	public int getLayerPropertyCount(int iEdge, int iLayer)
    {
      return 1;
    }
	
	public void getLayerPropertyTypes(int iEdge, int iLayer, String[] arstID, String[] arstDisplayName,int[] aiType)
    {
    	// A single layer property, the dimension name, typed 3 like the Name edge-cell property.
    	arstID[0] = "Dimension Name";
    	arstDisplayName[0] = "Dimension Name";
    	aiType[0] = 3;
      
    }
    
    /**
     * For ID "Dimension Name" (any case), writes the dimension at iLayer of edge iEdge into the
     * first slot of the String array the caller placed in arObj[0]; any other ID leaves it
     * untouched. It reads m_rOperation, so it serves parsed data queries.
     */
    public void getLayerProperty(int iEdge, int iLayer, String rstID, Object[] arObj) throws APException
    {
    	// TBD what about multiple values for row dimension??
    	if (rstID.equalsIgnoreCase("Dimension Name") == false)
    	{
    		return;
    	}
    	
    	String[] arstValue = ((String[])arObj[0]);
    	arstValue[0] =  (String)m_rOperation.getEdge(iEdge).getDimensions().elementAt(iLayer);
    	
    }    
    
    /**
     * Counts Name; plus Segment when rows come from several entries or columns from several
     * segments; plus the alias property before any zoom or keep; plus relative generation.
     * Example: row edge, 2 entries, alias on, no zoom gives 1 + 1 + 1 + 1 = 4.
     */
    public int getEdgeCellPropertyCount(int iEdge, int iLayer, int[] aiCount) throws APException
    {
    	aiCount[0] = 1; // For Column name.
    	if (iEdge == 0 && m_rvCubeData.size() > 1){
    		aiCount[0]++;
    	} else if (iEdge == 1){
    		if (m_aiColumnSegmentSizes != null && m_aiColumnSegmentSizes.length > 1) aiCount[0]++;
    	}
    	if (m_bHasAliasProperty && m_bIsAfterZoomKeep == false) aiCount[0]++; 
    	aiCount[0]++;// For Relative Generaion 
      	return 0;
    }

    /**
     * Writes properties in the order Name, optional Segment, Relative Generation, optional alias.
     * The alias property's ID and display name are the alias table name itself, which
     * getEdgeCellProperty matches ignoring case.
     */
    public int getEdgeCellPropertyTypes(int iEdge, int iLayer, String[] arstID, String[] arstDisplayName, int[] aiTypes) throws APException
    {
    	arstID[0] = "Name";
    	arstDisplayName[0] = "Name";
    	aiTypes[0] = 3;
    	int i = 1;
    	if (iEdge == 0 && m_rvCubeData.size() > 1){
    		arstID[i] = "Segment";
    		arstDisplayName[i] = "Segment";
    		aiTypes[i] = 8;
    		i++;
    	}else if (iEdge == 1){
    		if (m_aiColumnSegmentSizes != null && m_aiColumnSegmentSizes.length > 1){
    			arstID[i] = "Segment";
        		arstDisplayName[i] = "Segment";
        		aiTypes[i] = 8;
        		i++;
    		}
    	}
    	arstID[i] = PROPERTY_EDGECELL_GEN;
    	arstDisplayName[i] = PROPERTY_EDGECELL_GEN;
    	aiTypes[i] = 8;
    	i++;
    	if (m_bHasAliasProperty && m_bIsAfterZoomKeep == false) {
    		arstID[i] =  m_rstAliasTableName;
    		arstDisplayName[i] = m_rstAliasTableName;
        	aiTypes[i] = 3;
        	i++;
		}
    	
      return 0;
    }

    public int getEdgeCellPropertyEnumCount(int iEdge, int iLayer, String rstID, int[] aiCount) throws APException
    {
      return 0;     // No enum
    }

    public int getEdgeCellPropertyEnum(int iEdge, int iLayer, String rstID, String[] arstProperties, int[] aiEnum) throws APException
    {
    	return 0;
    }

    
    /**
     * Gives each cell its segment number: for rows, one entry per row of the page across all
     * entries; for columns, from the stored column segment sizes. Rows in entries of 3, 0 and 2
     * give {0, 0, 0, 2, 2}, and column sizes {4, 3} give {0, 0, 0, 0, 1, 1, 1}. Writes nothing
     * after a zoom or keep, or for columns that were never split.
     */
    private void getEdgeCellSegmentProperty(int iFixedEdgeTuple, int iEdge, int iLayer,Object[] arProperties)throws APException{
    	if (m_bIsAfterZoomKeep) return;
    	int[] iSize = new int[1];
    	if (iEdge == 0){
    		// iSize starts at zero because the row branch of getDataSize adds to it.
    		getDataSize(2,iFixedEdgeTuple,0,iSize);
    		int[] aiSegment = new int[iSize[0]];
    		int iSegmentNumber = 0;
    		int iStart = 0;
    		for (int i = 0; i < m_rvCubeData.size(); i++)
    		{
    			EESHssQueryCubeData rCubeData = (EESHssQueryCubeData)m_rvCubeData.elementAt(i);
    			if (rCubeData == null) continue;
    			int iRowCount = rCubeData.getRowDataSize(iFixedEdgeTuple);
    			if ( iRowCount <= 0) continue ;
    			for (int irow = 0; irow < iRowCount; irow++){
    				aiSegment[irow + iStart] = i;
    			}
    			iStart += iRowCount;
    		}
    		arProperties[0] = aiSegment;
    		return ;
    	} else if (iEdge == 1){
    		if (m_aiColumnSegmentSizes == null) return;
    		EESHssQueryCubeData rCubeData = getFirstNotEmptyElement();
    		int[] aiSegment = new int[rCubeData.getDataSizeEx(2,iFixedEdgeTuple,iEdge)];
    		int iSegmentIndex = 0;
    		
    		if (m_aiColumnSegmentSizes != null){
    			for (int i = 0; i < m_aiColumnSegmentSizes.length; i++){
    				for (int iS =0; iS < m_aiColumnSegmentSizes[i]; iS++){
    					aiSegment[iS+iSegmentIndex] = i;
    				}
    				iSegmentIndex += m_aiColumnSegmentSizes[i];
    			}
    		}
    		arProperties[0] = aiSegment;
    	}
    }

    /**
     * Counts entries with at least one row on the page. The row-edge property getters size their
     * outer arrays with this count and fill them in entry order, skipping the same entries.
     */
    private int getCountOfRowSegment(int iPage)
    {
        int iRowSegments = 0;
    	for (int i = 0; i < m_rvCubeData.size(); i++)
		{
			EESHssQueryCubeData rCubeData = (EESHssQueryCubeData)m_rvCubeData.elementAt(i);
			if (rCubeData != null && rCubeData.getRowDataSize(iPage) > 0)
			{
				iRowSegments++;
			}
		}
    	return iRowSegments;
    }
    
    /**
     * Returns names for one layer: rows as one array per entry that has rows, columns from the
     * first non-empty entry, pages as one name per page, and the slicer as a one-element array
     * taken from page 0.
     */
    private void getEdgeCellNameProperty(int iPage, int iEdge, int iLayer,Object[] arProperties)throws APException{
    	if (iEdge == 0){
    		String [][] rstRowNames = new String[getCountOfRowSegment(iPage)][];
    		int iCurrentSegment = 0;
    		for (int i = 0; i < m_rvCubeData.size(); i++)
    		{
    			EESHssQueryCubeData rCubeData = (EESHssQueryCubeData)m_rvCubeData.elementAt(i);
    			if (rCubeData == null) continue;
    			int iRowCount = rCubeData.getRowDataSize(iPage);
    			if ( iRowCount <= 0) continue ;
    			
    			EESHssQueryCubeData.PageDataInfo rPageDataInfo = rCubeData.getPageDataInfo(iPage);
    			rstRowNames[iCurrentSegment++] = rPageDataInfo.m_aarstRowName[iLayer];
    		}
    		
    		arProperties[0] = rstRowNames;
    		return ;
    	} else if (iEdge == 1){
    		EESHssQueryCubeData rCubeData = getFirstNotEmptyElement();
    		if (rCubeData == null || rCubeData.isEmpty()) return ;
    		EESHssQueryCubeData.PageDataInfo rDataInfo = rCubeData.getPageDataInfo(iPage);
    		arProperties[0] = rDataInfo.m_aarstColumnName[iLayer];
    	} else if (iEdge == 2){
    		EESHssQueryCubeData rCubeData = getFirstNotEmptyElement();
    		if (rCubeData == null || rCubeData.isEmpty()) return ;
    		int iPageSize = rCubeData.m_rvPageDataInfo.size();
    		String[] arstPageNames = new String[iPageSize];
    		for (int i = 0; i < iPageSize; i++){
    			EESHssQueryCubeData.PageDataInfo rDataInfo = rCubeData.getPageDataInfo(i);
    			arstPageNames[i] = rDataInfo.m_arstPageName[iLayer];
    		}
    		arProperties[0] = arstPageNames;
    	} else if (iEdge == 3){
    		EESHssQueryCubeData rCubeData = getFirstNotEmptyElement();
    		if (rCubeData == null || rCubeData.isEmpty()) return ;
    		String[] arstSlicerNames = new String[1];
    		EESHssQueryCubeData.PageDataInfo rDataInfo = rCubeData.getPageDataInfo(0);
    		arstSlicerNames[0] = rDataInfo.m_arstSlicerName[iLayer];
    		arProperties[0] = arstSlicerNames;
    	}    	
    }

    /**
     * Only rows carry stored relative generations; the column, page and slicer results are arrays
     * filled with 1.
     */
    private void getEdgeCellRelativeGenProperty(int iPage, int iEdge, int iLayer,Object[] arProperties)throws APException
    {
    	if (iEdge == 0){
    		int [][] aaiRowGen = new int[getCountOfRowSegment(iPage)][];
    		int iCurrentSegment = 0;
    		for (int i = 0; i < m_rvCubeData.size(); i++)
    		{
    			EESHssQueryCubeData rCubeData = (EESHssQueryCubeData)m_rvCubeData.elementAt(i);
    			if (rCubeData == null) continue;
    			int iRowCount = rCubeData.getRowDataSize(iPage);
    			if ( iRowCount <= 0) continue ;
    			
    			EESHssQueryCubeData.PageDataInfo rPageDataInfo = rCubeData.getPageDataInfo(iPage);
    			aaiRowGen[iCurrentSegment++] = rPageDataInfo.m_aaiRowRelativeGen[iLayer];
    		}
    		
    		arProperties[0] = aaiRowGen;
    		
    	} else if (iEdge == 1){
    		EESHssQueryCubeData rCubeData = getFirstNotEmptyElement();
    		if (rCubeData == null || rCubeData.isEmpty()) return ;
    		EESHssQueryCubeData.PageDataInfo rDataInfo = rCubeData.getPageDataInfo(iPage);
    		int[] aiColGen = new int[rDataInfo.m_aarstColumnName.length];
    		
    		for (int i = 0; i < rDataInfo.m_aarstColumnName.length; i++)
    		{
    			aiColGen[i] = 1;
    		}
    		arProperties[0] = aiColGen;
    	} else if (iEdge == 2){
    		EESHssQueryCubeData rCubeData = getFirstNotEmptyElement();
    		if (rCubeData == null || rCubeData.isEmpty()) return ;
    		int iPageSize = rCubeData.m_rvPageDataInfo.size();
    		int[] aiPageGen = new int[iPageSize];
    		for (int i = 0; i < iPageSize; i++){
    			aiPageGen[i] = 1;
    		}
    		arProperties[0] = aiPageGen;
    	} else if (iEdge == 3){
    		EESHssQueryCubeData rCubeData = getFirstNotEmptyElement();
    		if (rCubeData == null || rCubeData.isEmpty()) return ;
    		int[] aiSlicerGen = new int[1];
    		aiSlicerGen[0] = 1;
    		arProperties[0] = aiSlicerGen;			
    	}
    }
    
    
    /**
     * Same shape as getEdgeCellNameProperty, but reads the alias arrays of rows, columns, pages
     * and the slicer.
     */
    private void getEdgeCellAliasProperty(int iPage, int iEdge, int iLayer,Object[] arProperties)throws APException{
    	if (iEdge == 0){
    		String [][] aarstRowAlias = new String[getCountOfRowSegment(iPage)][];
    		int iCurrentSegment = 0;
    		for (int i = 0; i < m_rvCubeData.size(); i++)
    		{
    			EESHssQueryCubeData rCubeData = (EESHssQueryCubeData)m_rvCubeData.elementAt(i);
    			if (rCubeData == null) continue;
    			int iRowCount = rCubeData.getRowDataSize(iPage);
    			if ( iRowCount <= 0) continue ;
    			
    			EESHssQueryCubeData.PageDataInfo rPageDataInfo = rCubeData.getPageDataInfo(iPage);
    			aarstRowAlias[iCurrentSegment++] = rPageDataInfo.m_aarstRowAlias[iLayer];
    		}
    		
    		arProperties[0] = aarstRowAlias;
    		
    	} else if (iEdge == 1){
    		EESHssQueryCubeData rCubeData = getFirstNotEmptyElement();
    		if (rCubeData == null || rCubeData.isEmpty()) return ;
    		EESHssQueryCubeData.PageDataInfo rDataInfo = rCubeData.getPageDataInfo(iPage);
    		arProperties[0] = rDataInfo.m_aarstColumnAlias[iLayer];
    	} else if (iEdge == 2){
    		EESHssQueryCubeData rCubeData = getFirstNotEmptyElement();
    		if (rCubeData == null || rCubeData.isEmpty()) return ;
    		int iPageSize = rCubeData.m_rvPageDataInfo.size();
    		String[] arstPageAlias = new String[iPageSize];
    		for (int i = 0; i < iPageSize; i++){
    			EESHssQueryCubeData.PageDataInfo rDataInfo = rCubeData.getPageDataInfo(i);
    			arstPageAlias[i] = rDataInfo.m_arstPageAlias[iLayer];
    		}
    		arProperties[0] = arstPageAlias;
    	} else if (iEdge == 3){
    		EESHssQueryCubeData rCubeData = getFirstNotEmptyElement();
    		if (rCubeData == null || rCubeData.isEmpty()) return ;
    		String[] arstSlicerAlias = new String[1];
    		EESHssQueryCubeData.PageDataInfo rDataInfo = rCubeData.getPageDataInfo(0);
    		arstSlicerAlias[0] = rDataInfo.m_arstSlicerAlias[iLayer];
    		arProperties[0] = arstSlicerAlias;			
    	}
	    	
    }
    
    
    /**
     * Routes by property ID to the name, relative generation, segment or alias getter. The alias
     * ID is compared ignoring case, and a null alias table matches nothing; unknown IDs leave
     * arProperties unchanged.
     */
    public int getEdgeCellProperty(int iFixedEdge, 
                            int iFixedEdgeTuple,
                            int iEdge,
                            int iLayer,
                            String rstID, 
                            Object[] arProperties) throws APException
    {
    	if (rstID.equals("Name"))
    	{
    		getEdgeCellNameProperty(iFixedEdgeTuple, iEdge, iLayer, arProperties);
    	} else if (rstID.equals(PROPERTY_EDGECELL_GEN)){
    		getEdgeCellRelativeGenProperty(iFixedEdgeTuple, iEdge, iLayer, arProperties);
    	} else if (rstID.equals("Segment")){
				getEdgeCellSegmentProperty(iFixedEdgeTuple, iEdge, iLayer,
						arProperties);
		} else if (rstID.equalsIgnoreCase(m_rstAliasTableName)) {
			getEdgeCellAliasProperty(iFixedEdgeTuple, iEdge, iLayer,
					arProperties);
		} 
    	return 0;
    }
    
	/**
	 * Puts a live session back after deserialization, since the session field is transient and is
	 * otherwise null.
	 */
	public void restore(EESHssSession rSession) throws APException{
		m_rSession = rSession;
	}
	
	/**
	 * True when the parsed query asks for values only; it steers strategy choice in
	 * performOperation, and zoom and keep clear it.
	 */
	private boolean m_bIsSelectValueOnly;
	/**
	 * Cleared at the start of each performOperation, so it describes only the latest query.
	 */
	private boolean m_bIsSmartListOrDateQuery = false;
}
