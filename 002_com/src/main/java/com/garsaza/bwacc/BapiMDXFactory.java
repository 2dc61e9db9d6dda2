/*
 * Runs an MDX query through BAPI function calls and turns the resulting multidimensional data set
 * into tab-separated text rows. executeMDX creates the data set, checks its syntax, reads the
 * measures axis, the axis information and the first block of row tuples, then sizes the fetch
 * blocks and enforces the cell limit. readData must come after it: its first call returns the
 * heading line, and each later call returns one row, fetching further tuple and cell blocks as its
 * cursors pass the end of the loaded block, with optional currency and unit-of-measure conversion.
 * When BQD mode is set, each row is also placed into column slots that writeBQD writes to an XML
 * file. Several tables and bapiProcessor are static, so every instance shares them.
 */
package com.garsaza.bwacc;

import com.brinera.bqd.xml.BQXMLGenerator;
import com.sap.mw.jco.JCO;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.ExtMDSelector;
import com.garsaza.access.MDSchemaObjectColumnExt;
import com.garsaza.access.Schema;
import com.garsaza.access.SchemaObjectColumn;
import com.garsaza.access.SchemaObjectColumns;
import com.garsaza.access.Selector;
import com.garsaza.comutil.PropertySheet;

import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

/*
 * The BapiMDXFactory class processes MDX syntax through the BAPI
 *   and builds a data set object.
 */
public class BapiMDXFactory {
  private static final String classname = BapiMDXFactory.class.getName();
  private int m_dataSetId;
  private JCO.Table m_measuresTable;
  private JCO.Table m_optPrptyKeyTable;
  private JCO.Table m_optPrptyValTable;
  /**
   * Static, so shared by all instances; getUnitKey and getUnitKeyAxisOne overwrite this table and
   * its value companion for every unit-key lookup.
   */
  private static JCO.Table m_optPrptyUnitKeyTable;
  private static JCO.Table m_optPrptyUnitKeyValTable;
  private JCO.Table m_axisInfoTable;
  /**
   * Static tables filled as a side effect of the static getAxisInfo; executeMDX reads the
   * dimension and level tables right after that call, and getUnitKeyList also calls getAxisInfo
   * and so replaces them.
   */
  private static JCO.Table m_axisInfoDimTable;
  private static JCO.Table m_axisInfoDimPrptyTable;
  private static JCO.Table m_axisInfoAxisLevelsTable;
  private JCO.Table flatHeaderDataTable;
  private JCO.Table flatDataTable;
  private JCO.Table m_prop_table;
  private JCO.Structure m_return;
  /**
   * Rows of the axis-zero table; when it is above zero, the first AXIS_INFO, AXIS_DIMENSIONS and
   * AXIS_LEVELS entries are skipped as belonging to the measures.
   */
  private int m_measureCount;
  private int m_levelCount;
  private int m_axisLevelCount;
  private JCO.Table m_axisOneTable;
  private JCO.Table m_cellDataTable;
  private String measCount = null;
  private String cursorFactor = null;
  private String currencyConv = null;
  private String UOMConv = null;
  private int m_dimCount;
  private int m_axisOneCount;
  private int m_cellCount;
  /**
   * Cells consumed so far, counted across blocks; it grows by the measure count per row, or by the
   * dimension count when there are no measures.
   */
  private int m_cellNum;
  /**
   * Axis-one rows consumed so far; each tuple occupies m_dimCount rows, so m_dimNum / m_dimCount
   * is the number of tuples already emitted.
   */
  private int m_dimNum = 0;
  private int m_numPrpty = 0;
  private int m_prptyCellNum = 0;
  private int m_numberRows = 0;
  private int m_maxRows = 0;
  private int m_nbrDimInfo = 0;
  /**
   * Cells requested per Get_Cell_Data call; m_fetchPosition is the next cell to request and
   * m_cursorPosition the first cell of the block now loaded.
   */
  private int m_fetchFactor = 0;
  private int m_fetchPosition = 0;
  private int m_cursorPosition = 0;
  /**
   * Tuple-level twins of the cell cursors: tuples per Get_Axis_Data call, next tuple to request,
   * and first tuple of the loaded block.
   */
  private int m_axisOneFetchFactor = 0;
  private int m_axisOneFetchPosition = 0;
  private int m_axisOneCursorPosition = 0;
  private boolean readHeadings = false;
  private Vector m_measureAttributes;
  private String m_exchgRates[][];
  /**
   * Maps a measure index string, or "9999" for all measures, to a map from source currency to
   * conversion rate.
   */
  private HashMap m_crncyExchgRates = new HashMap(16);
  private Date m_inputDate = null;
  private String m_inputRate = null;
  private HashSet UOMConvMembers;             // Unique members of UOM
  private HashSet UOMConvUnitTypes;           // Unique unit keys
  private HashMap UOMConvRates;               // ItemNo/ItemNo Conversion Rates
  private HashMap m_unitConversionInfo;
  private int m_unitCounter = 0;
  private int m_materialCounter = 0;
  private BWConnection factoryConnection = null;
  private Selector m_selector;
  private boolean m_wroteHeader;
  private String m_query = null;
  private String m_maxCells = null;
  /**
   * Default cell limit, replaced by the MaxNbrCells property when it is set.
   */
  private int i_maxCells = 1000000;
  private PropertySheet ps;
  private ancestNames[] m_ancestNames;
  /**
   * Maps a dimension position and level number to an index in m_colHeaders and m_bqxRow; row 0
   * also holds the measure columns and rows from m_dimCount upward hold optional-property columns.
   */
  private int[][] m_slotLocator;
  private BWColumnHeader[] m_colHeaders;
  /**
   * One slot per output column for the row now being built; writeBQD reads it after readData has
   * filled it.
   */
  private bqdInfo[] m_bqxRow;
  private boolean m_bqdflag = false;
  private BQXMLGenerator m_BQDFile;
  private JCO.Client jcoConnection = null;
  private JCO.Repository jcoRepository = null;
  private static BapiProcessor bapiProcessor = null;

  /**
    * Constructor for the BapiMDXFactory Class.
    */
  public BapiMDXFactory(JCO.Client client, JCO.Repository repository, BapiProcessor bProc) {
    // bapiProcessor is static, so this assignment also changes the processor used by every other
    // instance and by the static helpers.
    jcoConnection = client;
    jcoRepository = repository;
    bapiProcessor = bProc;
  } //public BapiMDXFactory
  
  /**
  * This method retrieves the Data Set.  
  */
  private void getFlatData(int dataSetId)throws Exception {  
    JCO.Table flatHeaderTable = null;
    JCO.Table flatDataTable = null;
    HashMap prop_map = new HashMap(3);
    String lStartPosition = "0";
    prop_map.put("START_ROW", lStartPosition);
    String lEndPosition = "2000";
    prop_map.put("END_ROW", lEndPosition);
    
    // Requests rows 0 to 2000 of the flattened data set; the row window is passed as strings in
    // the property map.
    JCO.Function function = bapiProcessor.execute("Get_Flat_Data", dataSetId, prop_map);
    flatHeaderTable = function.getTableParameterList().getTable("HEADER");
    flatDataTable = function.getTableParameterList().getTable("DATA");
  }

  /**
  * This method retrieves the Data Set.  
  */
  private JCO.Table getFlattenData(int dataSetId)throws Exception {  
    HashMap prop_map = new HashMap(3);
    String lStartPosition = "0";
    prop_map.put("START_ROW", lStartPosition);
    String lEndPosition = "2000";
    prop_map.put("END_ROW", lEndPosition);
    
    JCO.Function function = bapiProcessor.execute("Get_FS_Data", dataSetId, prop_map);
    // The DATA table is returned and also stored in the flatDataTable field.
    return flatDataTable = function.getTableParameterList().getTable("DATA");
  }

	/*
	 * Get an dataSetId for a UPI object.
	 * @return dataSetId
	 */
	private static int getDataSetId(String mdxQuery) throws Exception {
		// Delegates to the two-argument form with execute set to true.
		return getDataSetId(mdxQuery, true);
	}

  /*
  * Get an dataSetId for a UPI object.
  * @return dataSetId
  */
  private static int getDataSetId(String mdxQuery, boolean execute) throws Exception {
    // Creates the Create_Object call, splits the query into COMMAND_TEXT lines with addLines, runs
    // it and returns the DATASETID export; being static, it also serves getUnitKeyList.
    JCO.Function function = bapiProcessor.createFunction("BAPI_MDDATASET", "Create_Object");
    JCO.Table table = function.getTableParameterList().getTable("COMMAND_TEXT");
    addLines(table, mdxQuery);
    bapiProcessor.execute(function);
    return function.getExportParameterList().getInt("DATASETID");
  } //getDataSetId

	/**
	  * This method executes the Query used as a parameter and retrieves its data or throws an Exception.  
	  */
	int executeMDX(String query, BWConnection comConn, Selector pSelector, boolean mode) throws Exception {
		// Stays 0 on every path that returns; the query's data is read through readData.
		int retval = 0;
    	final String MEASRCNT = "MDSelector.MeasuresCount";
    	final String CURSORFACTOR = "MDXCursoringFactor";
    	final String CURRENCYCONV = "MDSelector.CurrencyConv";
    	final String UOMCONV = "MDSelector.UOMConv";
    	final String MAXCELLS = "MaxNbrCells";

        // Clears the tables of any earlier query so none of their rows is read for this one;
        // m_optPrptyUnitKeyTable is static, so this also clears it for other instances.
        m_measuresTable = null;
        m_optPrptyKeyTable = null;
        m_optPrptyValTable = null;
        m_optPrptyUnitKeyTable = null;
        m_optPrptyUnitKeyValTable = null;
        m_axisInfoTable = null;
        m_axisInfoDimTable = null;
        m_axisInfoDimPrptyTable = null;
        m_axisInfoAxisLevelsTable = null;
        m_prop_table = null;
    	m_axisOneTable = null;
        m_cellDataTable = null;
    	readHeadings = false;
        int factor=0;
        try 
        {
            factoryConnection = comConn;
            ps = comConn.getPropertySheet();
            m_selector = pSelector;
            m_query=query;
            // Zeroes all row and fetch cursors before the new data set is read.
            initCounters();
        	measCount = ps.getProperty(MEASRCNT);
        	cursorFactor = ps.getProperty(CURSORFACTOR);
        	currencyConv = ps.getProperty(CURRENCYCONV);
        	UOMConv = ps.getProperty(UOMCONV);
        	m_maxCells = ps.getProperty(MAXCELLS);
        	// MaxNbrCells overrides the default limit; when it is absent, the default is kept as a
        	// string for the limit error message.
        	if (m_maxCells != null) { 
        	  i_maxCells = Integer.parseInt(m_maxCells);
        	} else {
        	  m_maxCells = Integer.toString(i_maxCells);
        	}
        	// MDXCursoringFactor must be set and numeric: Integer.parseInt throws
        	// NumberFormatException on null or on text, and the catch below reports it as
        	// ExecuteFailed.
        	factor = Integer.parseInt(cursorFactor);

            m_dataSetId = getDataSetId(query);
            
            //If valid MDX syntax, m_Return table will be empty or will contain a message.
            m_return = checkMDXSyntax(m_dataSetId);
            String returnCode = m_return.getString("TYPE");
            BWConnection.logstuff("in executeMDX with query " + query);
            BWConnection.logstuff("in executeMDX returnCode  " + returnCode + " setID " + m_dataSetId);
            if("".equals(returnCode)
            || "S".equals(returnCode)
            || "W".equals(returnCode)
            || "I".equals(returnCode)){
                //Process
              //Get AXIS ZERO using Get_Axis_Data (axis 'AXIS' = 000)  
              m_measuresTable = getAxisZero(m_dataSetId);
                
              // Each axis-zero row describes one measure, so the row count is the measure count; a
              // missing table means no measures.
              if (m_measuresTable != null)
                m_measureCount = m_measuresTable.getNumRows();
              else
                m_measureCount =0;
              
              // << Get Axis Info (needed to determine the maximum number of cell data objects
              m_axisInfoTable = getAxisInfo(m_dataSetId);
              m_cellDataTable = null;
              if (m_axisInfoTable != null)
              {
                // When measures exist, the rows axis is read from the second AXIS_INFO row,
                // otherwise from the first.
                if (m_measureCount > 0)
                  m_axisInfoTable.setRow(1);
                else
                  m_axisInfoTable.setRow(0);
                // COORDINATES is the number of tuples on the rows axis and DIMS the number of
                // dimensions in each tuple.
                String numberRows = m_axisInfoTable.getString("COORDINATES");
                m_numberRows = Integer.parseInt(numberRows);
                m_dimCount = m_axisInfoTable.getInt("DIMS");
                m_axisOneCount = m_numberRows;
                m_axisLevelCount = m_axisInfoAxisLevelsTable.getNumRows();
                m_nbrDimInfo = m_axisInfoDimTable.getNumRows();
                // An empty result returns before any fetch factor is set or any tuple block is
                // requested.
                if (m_numberRows==0)
                {
                  return 0;
                }
                // One axis level belongs to the measures when they exist, so it is left out of the
                // column count.
                if (m_measureCount > 0)
                m_axisLevelCount = m_axisLevelCount - 1;
              }
                  
              // << Calculate fetch factors (one_fetch/cursor factor and total_fetch/multi-fetch factor)
              m_fetchFactor = ((m_dimCount < 1) ? 1 : m_dimCount) * ((m_measureCount < 1) ? 1 : m_measureCount) * factor;
              // Without measures the total uses the dimension count instead, matching how readData
              // advances m_cellNum.
              m_maxRows = ((m_measureCount < 1) ? m_dimCount : m_measureCount) * ((m_numberRows < 1) ? 1 : m_numberRows);
              m_axisOneFetchFactor = ((m_dimCount < 1) ? 1 : m_dimCount) * factor;
              
              //Get Axis One data
              m_axisOneTable = getAxisOne(m_dataSetId);
              if (m_axisOneTable == null)
              {
                DataAccessException.rethrow("ExecuteFailed", new Object[] {
                                                   "com.garsaza.bwacc.BWacc",
                                                   "executeMDX",
                                                   query});

                
              }
              if (m_optPrptyKeyTable != null)
                m_numPrpty = m_optPrptyKeyTable.getNumRows();
                
            	// << get number of dimensions
              m_levelCount = (m_axisLevelCount + m_dimCount + m_measureCount + m_numPrpty);
              // Sized for one row per dimension and one per property group plus the measure row,
              // each as wide as the full column count.
              m_slotLocator = new int[((m_dimCount * 2) + 1)][m_levelCount];
              m_ancestNames = new ancestNames[m_dimCount];

              if (m_axisInfoTable != null)
              {
                BWConnection.logMDX("The contents of the AXIS_INFO structure are:");
                BWConnection.logMDX(m_axisInfoTable.toString());
              }
              if (m_measuresTable != null)
              {
                BWConnection.logMDX("The contents of the MeasureTable are:");
                BWConnection.logMDX(m_measuresTable.toString());
              }
              if (m_axisInfoDimTable != null)
              {
                BWConnection.logMDX("The contents of the DimTable are:");
                BWConnection.logMDX(m_axisInfoDimTable.toString());
              }
              if (m_axisOneTable != null)
              {
                BWConnection.logMDX("The contents of the m_axisOneTable are:");
                BWConnection.logMDX(m_axisOneTable.toString());
              }
                  BWConnection.logMDX("\tNumber of Measures \t\t- \t" + Integer.toString(m_measureCount)
                      + "\n\tNumber of Dimension \t\t- \t" + Integer.toString(m_dimCount)
                      + "\n\tCursoring Factor\t\t- \t" + Integer.toString(factor)
                      + "\n\tAxis One Fetch Factor\t\t- \t" + Integer.toString(m_axisOneFetchFactor)
                      + "\n\tPrimary Fetch Factor\t\t- \t" + Integer.toString(m_fetchFactor)
                      + "\n\tCalc Nbr of Measure Cells\t- \t" + Integer.toString(m_maxRows));
                      // The test uses >=, so a total exactly at the limit also fails; with the
                      // default limit, 1,000,000 cells is already rejected.
                      if (m_maxRows >= i_maxCells) {
                          DataAccessException.rethrow("MaxNbrCellsExceeded", new Object[] {
                                                             "com.garsaza.bwacc.BWacc",
                                                             "MaxNbrCellsExceeded",
                                                             query,
                                                             m_maxCells,
                                                             Integer.toString(m_maxRows),
                                                             Integer.toString((m_numberRows < 1) ? 1 : m_numberRows),
                                                             Integer.toString((m_measureCount < 1) ? m_dimCount : m_measureCount)});
                      }

                    // << Get Optional Property Key
                    getOptPrptyKey();
                    // << Get Optional Property Value
                    getOptPrptyVal();
                    // << initialize counters
                    m_cellNum = 0;
                    // With these at zero the first data call of readData starts at the first
                    // tuple, the first property value and the first cell.
                    m_prptyCellNum = 0;
                    m_dimNum = 0;
            }
            else {
              throw new Exception(m_return.getString("MESSAGE"));
            }
    } catch (DataAccessException de) {
      // DataAccessException is reported again as a DataAccessException with an ExecuteFailed
      // prefix; any other exception becomes a plain Exception with the same prefix.
      throw new DataAccessException("ExecuteFailed \n"+de.toString());
    } catch (Exception e) {
      throw new Exception("ExecuteFailed \n"+e.toString());
    }
    return retval;
  } //executeMDX

  /*
  * The first call returns the column headings.
  * Each following call returns the next row of dimension members,
  *   property values and measure cells, or null when all cells have been read.
  * m_dimNum contains the total number of dimension members read.
  */
  StringBuffer readData(ExtMDSelector selector, boolean usingSelector)
    throws DataAccessException {
	String dimUName = "";
	String dimName = "";
	String levelName = "";
	String levelUName = "";
	String colHeading = "";
    String sapDimCap = "";
	String sapLevelCap = "";
	int i;
	int j;
	int cnt = 0;
	int pos;
	int slot;
	bqdInfo slotInfo;
	bqdInfo newslotInfo;
	BWMDSchemaObject cube = null;
	StringBuffer cells = new StringBuffer();
	
	try {
    	// On the first call after executeMDX this branch builds and returns only the heading line,
    	// and in BQD mode the column headers and slot map.
    	if (!readHeadings)   // Process headings
    	  { 
          StringBuffer measures = new StringBuffer();
          m_measureAttributes = new Vector();
          // Returns the lower-case attribute names selected for measures, or null when there is no
          // selector or no measure column in it.
          m_measureAttributes = checkSelect(selector, m_measuresTable);
          // << Store Dimension Names

          m_colHeaders = new BWColumnHeader[m_levelCount];
          m_bqxRow = new bqdInfo[m_levelCount];
          for(i=0; i < m_dimCount; i++)
          {
            // With a selector every dimension name gets a leading tab; without one, tabs go only
            // between names.
            if (usingSelector) {
              measures.append('\t');
            }
            // The dimension table is offset by one when measures exist, the same as the AXIS_INFO
            // rows.
            if (m_measureCount > 0)
              m_axisInfoDimTable.setRow(i+1);
            else
              m_axisInfoDimTable.setRow(i);
              dimName = m_axisInfoDimTable.getString("DIM_UNAM");
              measures.append(dimName);
            // For the 0MATERIAL dimension with UOM conversion set, the material members of the
            // loaded tuple block are collected here for the conversion queries.
            if (dimName.equals("[0MATERIAL]") && (UOMConv != null))
            {
              int dim = Integer.parseInt(m_axisInfoDimTable.getString("DIM_KEY"));
              // Get all materials members
              addItemConversionRequest(dim);
            }

            if (!usingSelector && i+1 < m_dimCount)
              measures.append('\t');
          }
          if (m_bqdflag) {
    	             
            // The offset comes from the MDSelector.MeasuresCount property, not from
            // m_measureCount; any positive value skips the first dimension row.
            int start_index = (Integer.parseInt(measCount) > 0) ? 1 : 0;
            for(j=start_index; j < m_dimCount + start_index; j++)
            {
              m_axisInfoDimTable.setRow(j);
              dimUName = m_axisInfoDimTable.getString("DIM_UNAM");
              // Without a selector sapDimCap stays empty, so the dimension's unique name becomes
              // the heading.
              if (m_selector != null) {
                cube = (BWMDSchemaObject)m_selector.getObject();
                BapiDimensionTableModel BWDimTable = BapiFactory.getDimMemberTableModel(cube.getName(), dimUName);
                sapDimCap = BWDimTable.getValueAt(0,0).toString();
              }

                dimName = sapDimCap.equals("") ? dimUName : sapDimCap;
                
                // The caption column of dimension j is recorded as its level-0 slot.
                m_colHeaders[cnt++] = new BWColumnHeader(dimName, "String");
                m_slotLocator[j][0] = cnt - 1;
                slotInfo = new bqdInfo();
                slotInfo.bqdDim = Integer.parseInt(m_axisInfoDimTable.getString("DIM_KEY"));
                slotInfo.canbeNull = false;
                slotInfo.bqdType = 1;
                m_bqxRow[cnt - 1] = slotInfo;

                int cnt1=1;
                for(i=start_index; i < m_axisInfoAxisLevelsTable.getNumRows(); i++){
                  m_axisInfoAxisLevelsTable.setRow(i);
                  levelUName = m_axisInfoAxisLevelsTable.getString("LVL_UNAM");
                  // A level belongs to the dimension when its unique name starts with the
                  // dimension name minus its closing bracket, so "[0CUSTOMER" matches
                  // "[0CUSTOMER].[LEVEL01]"; each match takes the next slot 1, 2, 3 and so on.
                  if (levelUName.startsWith(dimUName.substring(0,dimUName.length()-1)))
                    { 
                      if (m_selector != null) {
                        String[] info = BapiFactory.getLevelInfo(cube.getName(), levelUName);
                        // Element 3 of the level info is its caption; an empty caption falls back
                        // to the level's unique name.
                        sapLevelCap = info[3];
                      }
                      levelName = sapLevelCap.equals("") ? levelUName : sapLevelCap;
                      m_colHeaders[cnt++] = new BWColumnHeader(levelName, "String");
                      m_slotLocator[j][cnt1++] = cnt - 1;
                      slotInfo = new bqdInfo();
                      slotInfo.bqdDim = Integer.parseInt(m_axisInfoDimTable.getString("DIM_KEY"));
                      slotInfo.canbeNull = false;
                      slotInfo.bqdType = 1;
                      m_bqxRow[cnt - 1] = slotInfo;
                    }
                  }
                int cnt2 = 0;
    	      // <<< Set Optional Properties Headings
                for(i = 0; i < m_numPrpty; i++){
                  m_optPrptyKeyTable.setRow(i);
                  int prptyDim = Integer.parseInt(m_optPrptyKeyTable.getString("DIM_KEY"));
                  // Property DIM_KEY values are lowered by one when measures exist so they can be
                  // compared with j.
                  if (m_measureCount > 0)
                    prptyDim--;
                  if (prptyDim == j){
                    String prptyName = m_optPrptyKeyTable.getString("PRPTY_NAM");
                    String name = (cube != null) ? getPrptyCap(Integer.parseInt(m_optPrptyKeyTable.getString("DIM_KEY")), cube.getName(), sapDimCap, prptyName) : prptyName;
                    m_colHeaders[cnt++] = new BWColumnHeader(name, "String");
                    // Property columns of dimension j are listed in the slot row m_dimCount + j,
                    // in the order their keys appear.
                    m_slotLocator[m_dimCount + j][cnt2++] = cnt - 1;
                    slotInfo = new bqdInfo();
                    slotInfo.bqdDim = -1;
                    slotInfo.bqdType = 2;
                    m_bqxRow[cnt - 1] = slotInfo;
                    }
                 }
               }
            }
    	      
    	    // << Set Dimension Properties Headings
    	    
            for(int dimPropIndex = 0; dimPropIndex < m_dimCount; dimPropIndex++) {
              // MDSelector.MandDimensionProperties is parsed once per dimension; elements sit in
              // braces, each holding an index and a quoted dotted name such as
              // {0,"[0MATERIAL].MEM_CAP"}, which gives index 0 and heading MEM_CAP.
              String DIMPROP = "MDSelector.MandDimensionProperties";
              PropertySheet ps = factoryConnection.getPropertySheet();
              // Get the Dimension Properties clause from the Property Sheet.
              String dimpropclause = ps.getProperty(DIMPROP);
              if (dimpropclause == null) 
                {
                // With no such property no dimension-property heading is written for any
                // dimension, so the loop is left at once.
                break;
              }          
                // parse the dimpropclause
                String element = "";
                int element_index = 0;
                String element_dimprop = "";
                String dimName1 = "";
                StringTokenizer dimPropclauseElements = null;
                StringTokenizer clauseElement = null;
                StringTokenizer dimPropFields = null;
      
                dimPropclauseElements = new StringTokenizer(dimpropclause, "{}");
                while (dimPropclauseElements.hasMoreTokens()) {
                  element = dimPropclauseElements.nextToken();
                  clauseElement = new StringTokenizer(element, "\"\",");
                  element_index = Integer.parseInt(clauseElement.nextToken());
                  element_dimprop = clauseElement.nextToken();
                  // parse out the dimension name
                  dimPropFields = new StringTokenizer(element_dimprop, ".");
                  dimName1 = dimPropFields.nextToken();
                  // The second token replaces the first, so the part after the first dot becomes
                  // the heading.
                  dimName1 = dimPropFields.nextToken();
                  if(dimPropIndex == element_index) {
                    measures.append('\t');
                    measures.append(dimName1);
                   }
                }
              } 

	    // << Set Optional Properties Headings
    	    if (m_optPrptyKeyTable != null){
              for(i = 0; i < m_numPrpty; i++)
                {
                  measures.append('\t');
                  m_optPrptyKeyTable.setRow(i);
                  measures.append(m_optPrptyKeyTable.getString("PRPTY_NAM"));
                }
              }

	    // << Set Measure Headings
            
            for(i = 0; i < m_measureCount; i++)
    	      {
              measures.append('\t');
              m_measuresTable.setRow(i);
              String measuresName = m_measuresTable.getString("MEM_UNAM");
              String measuresCap = m_measuresTable.getString("MEM_CAP");
              // Dropping the first 11 characters removes "[Measures].", so "[Measures].[0AMOUNT]"
              // becomes "[0AMOUNT]" and then 0AMOUNT after the bracket split.
              String newName = measuresName.substring(11);
              StringTokenizer measureNameTokenizer = null;
              measureNameTokenizer = new StringTokenizer(newName, "[]");
              newName = measureNameTokenizer.nextToken();
              if (m_bqdflag){
                 // Measure columns are typed Double and may be null, unlike the dimension and
                 // level columns.
                 m_colHeaders[cnt++] = new BWColumnHeader(measuresCap, "Double");
                 m_slotLocator[0][i] = cnt - 1;

                 slotInfo = new bqdInfo();
                 slotInfo = new bqdInfo();
                 slotInfo.bqdDim = 0;
                 slotInfo.canbeNull = true;
                 slotInfo.bqdType = 0;
                 m_bqxRow[cnt - 1] = slotInfo;
               }
              measures.append(measuresName);

  	      // Attribute columns follow their measure in the fixed order Unit, Curr, Type, Frmt,
  	      // Name, the same order readData uses for the values.
  	      if (selector != null)
                {
                if (m_measureAttributes != null)
                  {
            		if (m_measureAttributes.contains(measuresName.toLowerCase() + ".[unit]"))
            		{
                      measures.append('\t');
                      measures.append(newName + ".Unit");
            		}
            		if (m_measureAttributes.contains(measuresName.toLowerCase() + ".[curr]"))
            		{
                      measures.append('\t');
                      measures.append(newName + ".Curr");
            		}
            		if (m_measureAttributes.contains(measuresName.toLowerCase() + ".[type]"))
            		{
                      measures.append('\t');
                      measures.append(newName + ".Type");
            		}
            		if (m_measureAttributes.contains(measuresName.toLowerCase() + ".[frmt]"))
            		{
                      measures.append('\t');
                      measures.append(newName + ".Frmt");
            		}
            		if (m_measureAttributes.contains(measuresName.toLowerCase() + ".[name]"))
            		{
                      measures.append('\t');
                      measures.append(newName + ".Name");
            		}
              }
                }
	      }
            // Exchange rates are loaded once, together with the headings, and reused for every
            // data row.
            if (currencyConv != null)
              getCurrencyExchangeRates();
            // From now on every call takes the data branch.
            readHeadings = true;
            return (measures);
    	} //Done with Headings
    
    	// Process data
    	
    	if (m_dimCount != 0 && (m_axisOneFetchPosition <= (m_dimNum/m_dimCount)) && m_axisOneFetchPosition < m_axisOneCount)
    	  {
              m_axisOneTable = getAxisOne(m_dataSetId);
              if (m_axisOneTable == null)
              {
                DataAccessException.rethrow("ExecuteFailed", new Object[] {
                                                   "com.garsaza.bwacc.BWacc",
                                                   "readData",
                                                   m_query});

                
              }
    	  }  
    	// Dimension and property values are added only while tuples remain.
    	if  (m_dimNum < (m_axisOneCount * m_dimCount))
    	{
    	    cnt = 0;
      // <<< Set Dimension member captions
    	    for(int rowDim = 0; rowDim < m_dimCount; rowDim++)
    	      {
                // The row index is relative to the loaded block: with 2 dimensions, cursor tuple
                // 100 and m_dimNum 204, rows 4 and 5 hold tuple 102.
                m_axisOneTable.setRow(m_dimNum-m_axisOneCursorPosition*m_dimCount+rowDim);
    		      cells.append(m_axisOneTable.getString("MEM_CAP"));
             	if (m_bqdflag) {
                 // DIM_KEY minus one and LVL_NUMBER select the slot this member fills.
                 pos = Integer.parseInt(m_axisOneTable.getString("DIM_KEY")) - 1; 
                 slot = Integer.parseInt(m_axisOneTable.getString("LVL_NUMBER")); 
                 
                 slotInfo = new bqdInfo();
                 slotInfo.bqdParentSAP = m_axisOneTable.getString("PARENT_SAME_AS_PREV");
                 slotInfo.bqdUName = m_axisOneTable.getString("MEM_UNAM");
                 slotInfo.bqdValue = m_axisOneTable.getString("MEM_CAP");
                 slotInfo.bqdDim = Integer.parseInt(m_axisOneTable.getString("DIM_KEY"));
                 slotInfo.bqdType = 1;
                 slotInfo.canbeNull = false;
                int slotLocation = m_slotLocator[pos][slot];
                m_bqxRow[slotLocation] = slotInfo;
                // Later slots of the same dimension are replaced by empty placeholders, so levels
                // below the member carry no value from an earlier row.
                for (int k = slotLocation + 1; k < (m_bqxRow.length - 1); k++ ){
                  if (m_bqxRow[slotLocation].bqdDim == m_bqxRow[k].bqdDim){
                    newslotInfo = new bqdInfo();
                    newslotInfo.bqdDim = slotInfo.bqdDim ;
                    newslotInfo.canbeNull = false;
                    newslotInfo.bqdType = 1;
                    m_bqxRow[k] = newslotInfo;
                    }
                  }
                }
              if (rowDim + 1 < m_dimCount) {
                  cells.append('\t');
                  }
             }
             // Dimension-property values follow in the clause order, each taken from the tuple row
             // of its dimension and chosen by the suffix of the upper-cased field name.
             for(int propDimRow = 0; propDimRow < m_dimCount; propDimRow++) {
             m_axisOneTable.setRow(m_dimNum-m_axisOneCursorPosition*m_dimCount+propDimRow);
             String DIMPROP = "MDSelector.MandDimensionProperties";
             PropertySheet ps = factoryConnection.getPropertySheet();
        	 // Get the Dimension Properties clause from the Property Sheet.
        	 String dimpropclause = ps.getProperty(DIMPROP);
        	 if (dimpropclause == null) 
               {
                break;
               }
               // parse the dimpropclause
               String element = "";
               int element_index = 0;
               String element_dimprop = "";
               String dimName1 = "";
               StringTokenizer dimPropclauseElements = null;
               StringTokenizer clauseElement = null;
               StringTokenizer dimPropFields = null;
               dimPropclauseElements = new StringTokenizer(dimpropclause, "{}");
               while (dimPropclauseElements.hasMoreTokens())
                 {
                 element = dimPropclauseElements.nextToken();     
                 clauseElement = new StringTokenizer(element, "\"\",");
                 element_index = Integer.parseInt(clauseElement.nextToken());
        		 element_dimprop = clauseElement.nextToken();
                     // parse out the dimension name
		         dimPropFields = new StringTokenizer(element_dimprop, ".");
        		     dimName1 = dimPropFields.nextToken();
        		     dimName1 = dimPropFields.nextToken();
        		     dimName1 = dimName1.toUpperCase();
                   if(propDimRow == element_index){
                     if (dimName1.endsWith("LVL_NUMBER"))
                     {
                       cells.append('\t');
                       cells.append(m_axisOneTable.getString("LVL_NUMBER"));
                     }                  
		     if (dimName1.endsWith("LVL_UNAM"))
        		  {
                       cells.append('\t');
        		      cells.append(m_axisOneTable.getString("LVL_UNAM"));
        		  }
		     if (dimName1.endsWith("MEM_UNAM"))
        		  {
                       cells.append('\t');
        		      cells.append(m_axisOneTable.getString("MEM_UNAM"));
        		  }
                     if (dimName1.endsWith("MEM_CAP"))
        		  {
                       cells.append('\t');
        		     cells.append(m_axisOneTable.getString("MEM_CAP"));
        		  }
                          
                     if (dimName1.endsWith("DRILLED_DOWN"))
        		  {
                       cells.append('\t');
        		     cells.append(m_axisOneTable.getString("DRILLED_DOWN"));
        		  }
                          
                     if (dimName1.endsWith("PARENT_SAME_AS_PREV"))
        		  {
                       cells.append('\t');
        		     cells.append(m_axisOneTable.getString("PARENT_SAME_AS_PREV"));
        		  }
                   }                                
                }               
             }             
             // Moves the row cursor past the tuple just emitted; getMaterialMember relies on this
             // being done before the measures are read.
             m_dimNum = m_dimNum + m_dimCount;
           }
           // Optional property values
            if (m_optPrptyValTable != null) {
              int num_prpty = 0;
                      
              for (num_prpty = 0; num_prpty < m_numPrpty; num_prpty++) {
                  // Assumes m_numPrpty value rows per tuple, indexed like the tuple rows relative
                  // to the loaded block.
                  m_optPrptyValTable.setRow(m_prptyCellNum-m_axisOneCursorPosition*m_numPrpty+num_prpty);
                  cells.append('\t');
                  String prptyValue = m_optPrptyValTable.getString("PRPTY_VAL");
                  int prptyValKey = Integer.parseInt(m_optPrptyValTable.getString("PRPTY_KEY"));
                  slot = 0;
                  
                  int prptyDim = getPrptyKeyDimension(prptyValKey);
                  cells.append(prptyValue);
                  
                  if (m_bqdflag) {
                    int i1;
                    // The slot is the number of keys of the same dimension listed before the
                    // matching key: with keys A and B for one dimension, a value for B goes to
                    // slot 1.
                    for(i1 = 0; i1 < m_numPrpty; i1++)
                      {
                          m_optPrptyKeyTable.setRow(i1);
                          int prptyKeyTblKey = Integer.parseInt(m_optPrptyKeyTable.getString("PRPTY_KEY"));
                          int prptyKeyTblDim = Integer.parseInt(m_optPrptyKeyTable.getString("DIM_KEY"));
                          int prptyKeyIndex = prptyKeyTblDim;
                          if (m_measureCount > 0)
                            prptyKeyIndex--;
                            
                          if (prptyValKey == prptyKeyTblKey)  {
                            // Property slots sit in row m_dimCount plus the adjusted dimension
                            // index of the slot map.
                            pos = m_dimCount + prptyKeyIndex;
                            slotInfo = new bqdInfo();
                            slotInfo.bqdUName = m_optPrptyValTable.getString("PRPTY_KEY");
                            slotInfo.bqdValue = prptyValue;
                            slotInfo.bqdDim = -1;
                            slotInfo.bqdType = 2;
                            m_bqxRow[m_slotLocator[pos][slot]] = slotInfo;
                            break;
                          }
                          else {
                            if (prptyDim == prptyKeyTblDim) {
                              slot++;
                            }
                          }
                        }
                   }
              }
              // Moves past this tuple's property values.
              m_prptyCellNum = m_prptyCellNum + m_numPrpty;
            } 
      
            // A new cell block is fetched when the consumed cells reach the end of the loaded
            // block and cells remain.
            if ((m_fetchPosition <= m_cellNum) && (m_fetchPosition < m_maxRows))
            { 
              m_cellDataTable = getCellDataTable(m_dataSetId);
               BWConnection.logMDX("The contents of the m_cellDataTable are:");
              BWConnection.logMDX(m_cellDataTable.toString());
              // Unit of Measure conversion: collect the unit keys of the fetched cells
              if (UOMConv != null) {
                // The unit keys of the new block must be collected first, because the rate queries
                // built by getUnitConversionRates filter on them.
                addUnitConversionRequest();
                getUnitConversionRates();
              }
            }

            // Returns null once every cell has been read, marking the end of data.
            if (m_cellNum >= m_maxRows)
            {
               return null;
            }
            else
            {
              JCO.Table dataTable = null;
              dataTable = m_cellDataTable;
              for (int measureNum = 0; measureNum < m_measureCount; measureNum++)
              {
                String unit = null;
                String curr = null;
                String type = null;
                String frmt = null;
                String name = null;
                // Cell rows are relative to the block: with block start 300 and m_cellNum 306,
                // measure 2 is row 8.
                dataTable.setRow(m_cellNum - m_cursorPosition + measureNum);
                m_measuresTable.setRow(measureNum);
                String measuresName = m_measuresTable.getString("MEM_UNAM");
                cells.append('\t');
                //if cell data has been read
                if (m_cellDataTable != null) {
                  String value = dataTable.getString("VALUE").toString(); 
                  unit = dataTable.getString("UNIT").toString();
                  curr = dataTable.getString("CURRENCY").toString();
                  type = dataTable.getString("VALUE_TYPE").toString();
                  frmt = dataTable.getString("FORMATTED_VALUE").toString();
                  name = m_measuresTable.getString("MEM_CAP");
                  // Currency conversion is keyed by the measure index as a string and is applied
                  // before unit conversion.
                  if (currencyConv != null) {
                    value = getExchangeValue(Integer.toString(measureNum), value, curr);
                  }
                    if (UOMConv != null) {
                      // getMaterialMember reads the material of the tuple emitted above for the
                      // rate lookup.
                      value = getUOMValue(Integer.toString(measureNum), getMaterialMember(), value, unit);
                    }
                  cells.append(value);
                  if (selector != null)
                  {
                    if (m_measureAttributes != null)
                    {
                      if (m_measureAttributes.contains(measuresName.toLowerCase() + ".[unit]"))
                      {
                        cells.append('\t');
                        cells.append(unit);
                      }
                      if (m_measureAttributes.contains(measuresName.toLowerCase() + ".[curr]"))
                      {
                        cells.append('\t');
                        cells.append(curr);
                      }
                      if (m_measureAttributes.contains(measuresName.toLowerCase() + ".[type]"))
                      {
                        cells.append('\t');
                        cells.append(type);
                      }
                      if (m_measureAttributes.contains(measuresName.toLowerCase() + ".[frmt]"))
                      {
                        cells.append('\t');
                        cells.append(frmt);
                      }
                      if (m_measureAttributes.contains(measuresName.toLowerCase() + ".[name]"))
                      {
                        cells.append('\t');
                        cells.append(name);
                      }
                    }
                  }
                  if (m_bqdflag) {
                    slotInfo = new bqdInfo();
                    slotInfo.bqdUName = measuresName;
                    slotInfo.bqdValue = value;
                    slotInfo.bqdDim = -1;
                    slotInfo.bqdType = 0;
                    // cnt was reset to 0 for this row, so it counts measures and selects the
                    // measure slots in order.
                    m_bqxRow[m_slotLocator[0][cnt++]] = slotInfo;
                  }
                }
                else {
                  String value = dataTable.getString("DIM_KEY").toString();
                  cells.append(value);
                }
              }
              // Without measures, m_cellNum advances by the dimension count, matching how
              // m_maxRows was computed.
              if (m_measureCount == 0) m_cellNum = m_cellNum+m_dimCount;
                else m_cellNum = m_cellNum + m_measureCount;
             
              return cells;
            }
      } catch (Exception e) {
    // Any failure, including a parse or row error, is reported as a DataAccessException prefixed
    // with readData.
    throw new DataAccessException("readData "+e.toString()); 
     
  } //catch
  } //readData
  
  /*
  * This method returns the caption of an optional property of a dimension.
  */
  private String getPrptyCap(int prptyDim, String cubeName, String dimCapName, String prptyName)
    throws Exception {
      // Looks up the dimension name by key and then its property list; element 0 is the property
      // name and element 3 its caption.
      String dimName = getDimensionName(prptyDim);    
      String names[][] = BapiFactory.getPropertyName(cubeName, dimName);
      if (names == null)
        return null;
      for(int i = 0; i < names.length; i++) {
        if(names[i][0].equalsIgnoreCase(prptyName)){
          if (names[i][3].length() != 0) {
            return names[i][3];
          }
          else {
            // With no caption, the heading is the dimension caption, a space and element 1, for
            // example "Customer Region".
            return dimCapName + " " + names[i][1];
          }
         }
       }
      return null;
  } //getPrptyCap

  /*
  * Save Measure selector.
  */
  private Vector checkSelect(ExtMDSelector selector, JCO.Table m_measuresTable)
    throws DataAccessException {
    try {
      // Without a selector no measure attributes are selected.
      if (selector == null) {
      	return null;
      }
      int count = selector.getColumnsCount();
      ExtMDSelector m_MDSelector = null;
      int measureIndex = -1;
      SchemaObjectColumns members = null;
      if (selector instanceof ExtMDSelector)
      {
        m_MDSelector = selector;
      }
      String measureDimensionName = ((BWMDSchemaObject)selector.getObject()).getMeasureDimensionName();
      // The measure column is found by comparing names to the measure dimension name, ignoring
      // case.
      for (int i =0; i < count; i++) {
        String name = selector.getColumn(i).getName();
        if (name.equalsIgnoreCase(measureDimensionName)) {
          measureIndex = i;
          break;
        }
      }
      if (measureIndex != -1) {
        members = m_MDSelector.getColumnMembers(measureIndex);
        for(int i = 0; i < members.size(); i++) {
          Schema colMember = members.elementAt(i);
          String itemName = getQualifiedName((SchemaObjectColumn)colMember).toLowerCase();
          // Only qualified names ending in one of the five attribute suffixes are kept, in lower
          // case.
          if ( itemName.endsWith(".[unit]") || itemName.endsWith(".[curr]") || itemName.endsWith(".[type]") ||
               itemName.endsWith(".[frmt]" ) || itemName.endsWith(".[name]")) {
            // readData puts a fresh Vector into m_measureAttributes before calling, which this
            // line depends on.
            m_measureAttributes.add(itemName);
          }
        }
        return m_measureAttributes;
      }
      else {
        // Null also results when the measures dimension is not among the selected columns.
        return null;
      }
  } 
  catch (Exception e) {
    throw new DataAccessException("checkSelect" +e.toString()); 
  }
  }

  private String getQualifiedName(SchemaObjectColumn pSchema) {
    // Uses the extension's qualified name when one exists, otherwise the column alias.
    MDSchemaObjectColumnExt ext = (MDSchemaObjectColumnExt)pSchema.getExtension();
    return (ext == null)? pSchema.getAlias(): ext.getQualifiedName();
  }

  private void getCurrencyExchangeRates() throws Exception {
    StringTokenizer rateTokenizer = null;
    // CurrencyConv is read in groups of four tokens split on braces, quotes and commas: measure
    // index, target currency, effective date ("null" for today) and rate type, such as
    // {0,"USD","null","M"}.
    rateTokenizer = new StringTokenizer(currencyConv, "{}\"\",");
    while (rateTokenizer.hasMoreTokens()) {
      String measr = rateTokenizer.nextToken(); 
      String newcrncy = rateTokenizer.nextToken();
      String effdate = rateTokenizer.nextToken();
      String rateType = rateTokenizer.nextToken();
      // Each measure key maps to a table from source currency to rate toward the target currency.
      HashMap measrExchgRates = getCrncyExchgRates(newcrncy, effdate, rateType);
      m_crncyExchgRates.put(measr, measrExchgRates);
    }  
  }

  private String getExchangeValue(String measure, String value, String currency) throws Exception {
    HashMap exchgRates = null;
    double newvalue = Double.parseDouble(value);
    // A measure's own entry wins; "9999" applies to any measure without one; with neither, only
    // the number format changes.
    if (m_crncyExchgRates.containsKey(measure)) {
      exchgRates = (HashMap)m_crncyExchgRates.get(measure);
    }
    else if (m_crncyExchgRates.containsKey("9999")) {
      exchgRates = (HashMap)m_crncyExchgRates.get("9999");
    }
    else {
      return Double.toString(newvalue);
    }
    // Values in a currency with no rate are returned unconverted; for example 100 at rate 0.5
    // gives "50.0". A value that does not parse as a number throws NumberFormatException.
    if (exchgRates.containsKey(currency)) {
      String stringrate = exchgRates.get(currency).toString();
      double rate = Double.parseDouble(stringrate);
      newvalue = newvalue * rate;
    }
    value = Double.toString(newvalue);
    return value;
  }

  private static boolean checkLength(int noMeasureRecordLen, String[] measures, int buflen, int max) {
    // Returns true when buflen plus n times noMeasureRecordLen plus the measure lengths exceeds
    // max: with 10, ["ab","cde"], 80 and 100, 80 + 20 + 5 = 105 gives true.
    int sum = 0;
    int n = measures.length;
    sum = noMeasureRecordLen * n;
    for(int x = 0; x < n; x++) {
      sum += measures[x].length();
    }
    if(buflen + sum > max)
      return true;
    return false;
  } //checkLength

  /**
  * This method is used to Retrieve the cell values and formats from a previously executed MDX SyntaX
  *   for the next block of cells.
  */
  private JCO.Table getCellDataTable(int dataSetId)throws Exception
  {  
      HashMap prop_map = new HashMap(3);
      String str = Integer.toString(m_fetchPosition);
      // The block start is saved so readData can index cells relative to it.
      m_cursorPosition = m_fetchPosition;
      prop_map.put("START_CELL", str);
      // END_CELL is inclusive and clamped to the total: with factor 300 and 1000 cells the blocks
      // are 0-299, 300-599, 600-899 and 900-999.
      m_fetchPosition = ((m_fetchPosition + m_fetchFactor) > m_maxRows ? m_maxRows : (m_fetchPosition + m_fetchFactor));
      str = Integer.toString(m_fetchPosition-1);
      prop_map.put("END_CELL", str);
            
      JCO.Table cellDataTable = null;
      JCO.Function function = bapiProcessor.execute("Get_Cell_Data", dataSetId, prop_map);
      if (function != null)
      {
        cellDataTable = function.getTableParameterList().getTable("CELL_DATA");
        return cellDataTable;
      }
      else{  //No function returned
        // Null when the processor returns no function for the call.
        return null;
      }//else
    } //getCellDataTable

  /** 
  * This method is used to retrieve the cell values from unit key data set.
  */
  private static JCO.Table getUnitCellDataTable(int dataSetId) throws Exception
  {  
      JCO.Table cellDataTable = null;
      // No cell range is given, so the whole unit data set is requested at once.
      JCO.Function function = bapiProcessor.execute("Get_Cell_Data", dataSetId);
      if(function != null)
      {
        cellDataTable = function.getTableParameterList().getTable("CELL_DATA");
        return cellDataTable;
      }//if (function != null)
      else     //No function returned
      {
        return null;
      }//else
  }//getUnitCellDataTable

  /**
  * This method is used to Retrieve the axis one values of the unit key data set
  *   and its optional property tables.
  */
  private JCO.Table getUnitKeyAxisOne(int dataSetId)
  throws Exception
  {  
      HashMap prop_map = new HashMap(1);
      JCO.Function jco_function = null;
      JCO.Table mndPrpty = null;

      String bapiAxisOne = "001";
      // Reads axis 001 of the unit data set and stores its property tables in the static fields
      // that getUnitConvRates reads next.
      prop_map.put("AXIS", bapiAxisOne);
      jco_function = bapiProcessor.execute("Get_Axis_Data", dataSetId, prop_map);
      
      // Catch null operation
      if (jco_function == null)
      {
        return null;
      }
      else    //Read axis data from existing cube definition
      {
        m_optPrptyUnitKeyTable = jco_function.getTableParameterList().getTable("OPTION_PRPTYS_KEYS");
        m_optPrptyUnitKeyValTable = jco_function.getTableParameterList().getTable("OPTION_PRPTYS_VALS");
        return mndPrpty = jco_function.getTableParameterList().getTable("MNDTRY_PRPTYS");
      }
  }//getUnitKeyAxisOne
    

  
/**
* This method is used to Retrieve the axis zero values from a PreviouslyExecuteMDX SyntaX
*/
private JCO.Table getAxisZero(int dataSetId)
    throws Exception
{  
  JCO.Table axisZeroTable = null;
  // Axis 000 holds the measures; one row per measure.
  axisZeroTable = getAxisTable(dataSetId, "000");  
  return axisZeroTable;
}//getAxisZero

  /**
  * This method is used to Retrieve the next block of axis one values from a PreviouslyExecuteMDX SyntaX
  */
  private JCO.Table getAxisOne(int dataSetId)
    throws Exception
  {  
      HashMap prop_map = new HashMap(3);
      JCO.Function jco_function = null;
      JCO.Table mndPrpty = null;

      String bapiAxisOne;
      bapiAxisOne = "001";
      prop_map.put("AXIS", bapiAxisOne);
      String str = Integer.toString(m_axisOneFetchPosition);
      // The block start is saved so readData can index tuple rows relative to it.
      m_axisOneCursorPosition = m_axisOneFetchPosition;
      prop_map.put("START_TUPLE", str);
      // With 100 tuples per block and 250 tuples, the windows are 0-99, 100-199 and 200-249.
      m_axisOneFetchPosition = ((m_axisOneFetchPosition + m_axisOneFetchFactor) > m_axisOneCount ? m_axisOneCount : (m_axisOneFetchPosition + m_axisOneFetchFactor));
      // When the new position is 1 or less, END_TUPLE keeps the start value, so a single tuple is
      // requested as 0 to 0.
      if (m_axisOneFetchPosition > 1) {
        str = Integer.toString(m_axisOneFetchPosition - 1);
      }
      prop_map.put("END_TUPLE", str);
      jco_function = bapiProcessor.execute("Get_Axis_Data", dataSetId, prop_map);
      // Each call replaces the optional property tables, so readData's property values always come
      // from the block now loaded.
      m_optPrptyKeyTable = jco_function.getTableParameterList().getTable("OPTION_PRPTYS_KEYS");
      m_optPrptyValTable = jco_function.getTableParameterList().getTable("OPTION_PRPTYS_VALS");
      mndPrpty = jco_function.getTableParameterList().getTable("MNDTRY_PRPTYS");
      return mndPrpty;
  } //getAxisOne

  /**
  * This method returns Axis Zero Data of the unit key data set, and throws on failure.
  */
  private static JCO.Table getUnitKey(int dataSetId)
    throws Exception
  {
    // Any failure here is reported as a DataAccessException.
    try
    {
      HashMap prop_map = new HashMap(3);

      JCO.Function jco_function = null;
      JCO.Table mndPrpty = null;
      String bapiAxisOne;
      // Axis 000 of the unit data set; its property tables are stored in the shared static fields.
      bapiAxisOne = "000";
      prop_map.put("AXIS", bapiAxisOne);
      jco_function = bapiProcessor.execute("Get_Axis_Data", dataSetId, prop_map);
      
      m_optPrptyUnitKeyTable = jco_function.getTableParameterList().getTable("OPTION_PRPTYS_KEYS");
      m_optPrptyUnitKeyValTable = jco_function.getTableParameterList().getTable("OPTION_PRPTYS_VALS");
      mndPrpty = jco_function.getTableParameterList().getTable("MNDTRY_PRPTYS");
      return mndPrpty;
    } catch (Exception e) {
      // Every failure, including a missing function, is reported as a DataAccessException.
      throw new DataAccessException("getUnitKey failed " + e.toString());
    }
  } //getUnitKey

  /**
  * This method returns the axis data table.
   */

  private JCO.Table getAxisTable(int dataSetId, String axisNum)
      throws Exception
  {
      HashMap prop_map = new HashMap(1);
      JCO.Function jco_function = null;
      JCO.Table mndPrpty = null;
      prop_map.put("AXIS", axisNum);
      jco_function = bapiProcessor.execute("Get_Axis_Data", dataSetId, prop_map);
      // Only the mandatory properties table of the requested axis is returned.
      mndPrpty = jco_function.getTableParameterList().getTable("MNDTRY_PRPTYS");
      return mndPrpty;
  } //getAxisTable


  /**
  * This method returns the structure returned from the MDX Query check.
  */
  private JCO.Structure checkMDXSyntax(int dataSetId)
    throws Exception
  {
      JCO.Function jco_function = null;
      jco_function = bapiProcessor.execute("check_syntax", dataSetId);
      // The RETURN structure's TYPE and MESSAGE decide in executeMDX whether processing goes on.
      return jco_function.getExportParameterList().getStructure("RETURN");
  } //checkMDXSyntax

  /**
   *  This method returns AxisInfoTable.
   */
  private static JCO.Table getAxisInfo(int dataSetId) throws Exception {
    JCO.Function function = bapiProcessor.execute("Get_Axis_Info", dataSetId);
    // The other three table parameters go to static fields before AXIS_INFO is returned.
    if(function != null) {
      m_axisInfoDimTable = function.getTableParameterList().getTable("AXIS_DIMENSIONS");
      m_axisInfoDimPrptyTable = function.getTableParameterList().getTable("DIM_PRPTYS");
      m_axisInfoAxisLevelsTable = function.getTableParameterList().getTable("AXIS_LEVELS");
      return function.getTableParameterList().getTable("AXIS_INFO");
    }//if (function != null)
    else {     //No function returned
      return null;
    }//else
  } //getAxisInfo

  /*
  * This method is used to get optional properties keys for each dimension and placed into a table.
  */
  private void getOptPrptyKey()
      throws Exception {  
    // Returns at once when the loaded tuple block has no optional property keys.
    if (m_optPrptyKeyTable == null ) return;
    String names[][];                
    int n = m_optPrptyKeyTable.getNumRows();
    names = new String[n][2];
    for(int i = 0; i < n; i++)
    {
      m_optPrptyKeyTable.setRow(i);
      names[i][0] = m_optPrptyKeyTable.getString("PRPTY_KEY");
      names[i][1] = m_optPrptyKeyTable.getString("PRPTY_NAM");
    }
  }

  /*
  * This method is used to get optional properties values for each dimension and placed into a table.
  */
  private void getOptPrptyVal() throws Exception {
    // Returns at once when the loaded tuple block has no optional property values.
    if (m_optPrptyValTable == null) return;
    String names[][];
    int n = m_optPrptyValTable.getNumRows();
    names = new String[n][2];
    for(int i = 0; i < n; i++){
      m_optPrptyValTable.setRow(i);
      names[i][0] = m_optPrptyValTable.getString("PRPTY_KEY");
      names[i][1] = m_optPrptyValTable.getString("PRPTY_VAL");
    }
  }

  /**
   * Resets every cursor and count that executeMDX and readData derive positions from.
   */
  private void initCounters() throws Exception {
    m_dimCount  = 0;
    m_axisOneCount = 0;
    m_cellCount = 0;
    m_cellNum   = 0;
    m_dimNum    = 0;
    m_numPrpty = 0;
    m_prptyCellNum = 0;
    m_numberRows = 0;
    m_maxRows = 0;
    m_fetchFactor = 0;
	m_fetchPosition = 0;
    m_cursorPosition = 0;
    m_axisOneFetchFactor = 0;
	m_axisOneFetchPosition = 0;
    m_axisOneCursorPosition = 0;	
  } //initCounters

  /*
  * This method sends the MDX Query syntax string to the JCO.Table query row by row.
  */
  private static void addLines(JCO.Table table, String query) {
    int queryLen = query.length();
    int i = 0, j = (queryLen < MAX_LINE_LEN) ? queryLen : MAX_LINE_LEN;
    while(i < queryLen){
      table.appendRow();
      table.setValue(query.substring(i, j), "LINE");
      i = i + MAX_LINE_LEN;
      // The end index grows by a full line or only up to the query's end, so the last substring
      // never runs past it.
      j = j + ((j + MAX_LINE_LEN) < queryLen ? MAX_LINE_LEN : (queryLen - j));
    } //while
  }
  
  /**
   * Width of each COMMAND_TEXT line.
   */
  private static final int MAX_LINE_LEN = 75;

	String[][] getExchgRates(String effDate, String rateType) throws Exception {
		String rates[][];
		HashMap args = new HashMap(4);
		JCO.Table table = null;
		Date inputDate = null;
    	// use Date to format the current date into a string in local format.
        DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);

		// The literal text "null" stands for today's date.
		if (effDate.equals("null")) { // no date passed in  use today
			inputDate = new Date();       // get current system date

			// Drop the time of day so that repeated calls on the same
			// day compare equal to the last date used.
			String sbDate = df.format(inputDate);
			inputDate = df.parse(sbDate);

		}
		else {                           // use date passed in
			inputDate = df.parse(effDate);
		}
		// When the date and rate type match the last request, the rates cached on this instance
		// are returned without a new call.
		if (m_inputDate != null) {
			if (inputDate.equals(m_inputDate) && m_inputRate != null) {
				if (rateType.equals(m_inputRate))
					return m_exchgRates;
			}
		}
		m_inputDate = inputDate;          // save the current input date
		m_inputRate = rateType;
		args.put("DATE", m_inputDate);    // define Date to BAPI call
		args.put("RATE_TYPE", rateType);
		table =  bapiProcessor.getTable("getcurrentrates", "bapi_exchrate", "EXCH_RATE_LIST", args);
		int n = table.getNumRows();
		rates = new String[n][10];
		// Each rate row keeps ten columns; getCrncyExchgRates uses column 1 as source, 2 as
		// target, 4 as rate and 5 as source factor.
		for(int i = 0; i < n; i++) {
			table.setRow(i);
			rates[i][0] = table.getString("RATE_TYPE");
			rates[i][1] = table.getString("FROM_CURR");
			rates[i][2] = table.getString("TO_CURRNCY");
			rates[i][3] = table.getString("VALID_FROM");
			rates[i][4] = table.getString("EXCH_RATE");
			rates[i][5] = table.getString("FROM_FACTOR");
			rates[i][6] = table.getString("TO_FACTOR");
			rates[i][7] = table.getString("EXCH_RATE_V");
			rates[i][8] = table.getString("FROM_FACTOR_V");
			rates[i][9] = table.getString("TO_FACTOR_V");
		}
		return rates;
	}
	
	HashMap getCrncyExchgRates(String newcrncy, String effDate, String rateType) throws Exception {
		HashMap rates = new HashMap(16);
		m_exchgRates = getExchgRates(effDate, rateType);
		for (int i = 0; i < m_exchgRates.length; i++) {
			// Only rows converting to the target currency are kept, matched without regard to
			// case.
			if (m_exchgRates[i][2].equalsIgnoreCase(newcrncy)) {
				double convrate = Double.parseDouble(m_exchgRates[i][4]);
				double factor = Double.parseDouble(m_exchgRates[i][5]);
				// The stored rate is the exchange rate over the source factor: rate 2.0 with
				// factor 100 gives 0.02.
				rates.put(m_exchgRates[i][1], Double.toString(convrate / factor));
			}
		}
	return rates;
	}

	public static String[][] getUnitKeyList() throws Exception {
     // Lists every unit member with two properties; the value table then holds two rows per unit.
     String rstQuery = "select [0UNIT].members  "+
            "properties [0UNIT].[20UNIT], [0UNIT].[50UNIT]"+
            "on columns from [$0MAT_UNIT]";
         
     	int unitDataSetId = getDataSetId(rstQuery);
        JCO.Table unitKeyTable = getUnitKey(unitDataSetId);
        unitKeyTable.getNumRows();
        // Called for its side effect on the static axis-info tables, which it replaces for all
        // instances.
        getAxisInfo(unitDataSetId);

    if (m_optPrptyUnitKeyTable != null && m_optPrptyUnitKeyValTable != null) 
       { 
		int n1 = m_optPrptyUnitKeyValTable.getNumRows();
		// Pairs consecutive value rows: 6 value rows give 3 entries, each holding the first and
		// second property value.
		String values[][] = new String[n1/2][2];
		int i = 0;
		for (int i1 = 0; i1 < n1; i1=i1+2) {
	  	m_optPrptyUnitKeyValTable.setRow(i1);
	  	values[i][0] = m_optPrptyUnitKeyValTable.getString("PRPTY_VAL");
	  	m_optPrptyUnitKeyValTable.setRow(i1 + 1);
	  	values[i][1] = m_optPrptyUnitKeyValTable.getString("PRPTY_VAL");
	  	i++;
      	}
	return values;
       }else {
		return null;
       }
	}

	private void getUnitConversionRates() throws Exception {
		// Rebuilt for each cell block; each UOMConv pair of measure and target unit gets its
		// material rate map.
		UOMConvRates = new HashMap();
		StringTokenizer rateTokenizer = null;
		rateTokenizer = new StringTokenizer(UOMConv, "{}\"\",");
		while(rateTokenizer.hasMoreTokens()) {
			String measr = rateTokenizer.nextToken(); 
			String newUOM = rateTokenizer.nextToken();
			m_unitConversionInfo = getUnitConvRates(newUOM);	  
			if (m_unitConversionInfo != null) {
				UOMConvRates.put(measr, m_unitConversionInfo);
			}
			else {
				// Stops at the first pair with no rates, so later pairs get no entry.
				return;
			}
		}  
	}

	private String getToUnitKey(String measure) throws Exception {
		StringTokenizer rateTokenizer = null;
		rateTokenizer = new StringTokenizer(UOMConv, "{}\"\",");
		// Returns the target unit of the first entry that names the measure or "9999", whichever
		// comes first in the property.
		while(rateTokenizer.hasMoreTokens()) {
			String measr = rateTokenizer.nextToken(); 
			String newUOM = rateTokenizer.nextToken();
			if (measr.trim().equals(measure.trim())) {
				return newUOM;
			}
			else {
				if (measr.trim().equals("9999")) {
				return newUOM;
				}
			}
		}  
		return null;
	}  
	
	public HashMap getUnitConvRates(String UOM) throws Exception {
		try {
			String priorMember = "";
			double demoninator = 0;
			double numerator = 0;
			double rate = 0;
			// The query puts the denominator and numerator measures on columns and the crossjoin
			// of the materials and unit filters on rows, ordered by material unique name.
			String rstBegin = "select {[Measures].[0DENOMINTR], [Measures].[0NUMERATOR]}on columns, \nOrder(crossjoin({";
			StringBuffer arMDXBufferFrom = new StringBuffer(rstBegin);
			String rstEnd = "}),[0MATERIAL].MEMBER_UNIQUE_NAME,BASC) \nPROPERTIES [0UNIT].[20UNIT] on rows \nfrom [$0MAT_UNIT]";
			String materialList = getItemConversionRequest();
			// The material list ends with "},{", which closes the material set and opens the unit
			// set.
			arMDXBufferFrom.append(materialList);
			String unitList = getUnitConversionRequest(UOM);
			arMDXBufferFrom.append(unitList);
			arMDXBufferFrom.append( "}),[0MATERIAL].MEMBER_UNIQUE_NAME,BASC) \nPROPERTIES [0UNIT].[20UNIT] on rows \nfrom [$0MAT_UNIT]");
			String query = arMDXBufferFrom.toString();
			int unitDataSetId = getDataSetId(query);
			JCO.Table unitKeyTable = getUnitKey(unitDataSetId);
			unitKeyTable.getNumRows();
			JCO.Table unitKeyOneTable = getUnitKeyAxisOne(unitDataSetId);
			// With fewer than two axis rows there is no full tuple, and null makes
			// getUnitConversionRates stop.
			if (unitKeyOneTable == null || unitKeyOneTable.getNumRows() < 2) {
				return null;
			}
			else {
				int nbrRows = unitKeyOneTable.getNumRows();
				JCO.Table unitKeyCellDataTable = getUnitCellDataTable(unitDataSetId);
				HashSet unitTypes = new HashSet();
				HashMap materialItem = new HashMap();
				m_unitCounter = 0;
				m_materialCounter = 0;
				UnitConversionInfo unitConversionInfo = new UnitConversionInfo();
				unitConversionInfo.init(UOMConvUnitTypes.size() + 1);
				// Each tuple holds a material row and a unit row, and two cells: denominator then
				// numerator. Stepping by two, cell i is the denominator, cell i + 1 the numerator,
				// and value row i / 2 the tuple's unit key.
				for (int i = 0; i < nbrRows; i=i+2) {
					demoninator = 0;
					numerator = 0;
					rate = 0;
					unitKeyOneTable.setRow(i);
					unitKeyCellDataTable.setRow(i);
					m_optPrptyUnitKeyValTable.setRow(i / 2);
					if ("".equals(unitKeyCellDataTable.getString("VALUE"))) {
						demoninator = 0;
					}
					else {
						demoninator = Double.parseDouble(unitKeyCellDataTable.getString("VALUE"));
					}
					unitKeyCellDataTable.setRow(i + 1);
					if ("".equals(unitKeyCellDataTable.getString("VALUE"))) {
						numerator = 0;
					}
					else {
						numerator = Double.parseDouble(unitKeyCellDataTable.getString("VALUE"));
					}
					// The rate stays 0 when the denominator is 0 or empty, so getUOMValue ignores
					// that unit; for denominator 1 and numerator 1000 the rate is 1000.
					if (demoninator > 0) {
						rate = numerator/demoninator;
					}
					// Because rows are ordered by material, consecutive tuples of one material
					// fill one UnitConversionInfo; a new material stores the finished one and
					// starts another.
					if ("".equals(priorMember)) {
						priorMember = unitKeyOneTable.getString("MEM_UNAM").toString();
						unitConversionInfo.conv_unitkey[m_unitCounter] = m_optPrptyUnitKeyValTable.getString("PRPTY_VAL").toString();
						unitConversionInfo.conv_rate[m_unitCounter] = rate;
						m_unitCounter++;
					}
					else if (priorMember.equals(unitKeyOneTable.getString("MEM_UNAM").toString())) {
					unitConversionInfo.conv_unitkey[m_unitCounter] = m_optPrptyUnitKeyValTable.getString("PRPTY_VAL").toString();
					unitConversionInfo.conv_rate[m_unitCounter] = rate;
					m_unitCounter++;
					}
					else {
					materialItem.put(priorMember, unitConversionInfo);
					unitConversionInfo = new UnitConversionInfo();
					unitConversionInfo.conv_unitkey = new String[UOMConvUnitTypes.size() + 1];
					unitConversionInfo.conv_rate = new double[UOMConvUnitTypes.size() + 1];
					priorMember = unitKeyOneTable.getString("MEM_UNAM").toString();
					m_unitCounter=0;
					unitConversionInfo.conv_unitkey[m_unitCounter] = m_optPrptyUnitKeyValTable.getString("PRPTY_VAL").toString();
					unitConversionInfo.conv_rate[m_unitCounter] = rate;
					m_unitCounter++;
				}
				m_materialCounter++;
			}
				// The last material is stored after the loop, since no later material triggers it.
				materialItem.put(priorMember, unitConversionInfo);
				return materialItem;
			  }
		} catch (Exception e) {
			// Any failure, including a null table, is reported as a DataAccessException.
			throw new DataAccessException("getUnitConversionRates failed " + e.toString());
		}
	}

	public String getItemConversionRequest() throws Exception {
		StringBuffer list = new StringBuffer();
		// Members are joined with commas in HashSet order, which is unspecified.
		Iterator i = UOMConvMembers.iterator();
		while (i.hasNext()) {
			list.append(i.next());
			if (i.hasNext()) {
			list.append(",");
			}
		}
		list.append("},{");
		return list.toString();
	}

	public void addItemConversionRequest(int dimIndex) throws Exception {
		String itemName = "";
		int cnt = 0;
		int i = 0;
		int i1 = 0;
		// Uses only the rows of the axis-one block loaded at the time of the call; the set
		// collects each distinct member of the given dimension.
		int nbrRows = m_axisOneTable.getNumRows();
		UOMConvMembers = new HashSet(nbrRows);
		m_axisOneTable.setRow(cnt);
		for (i = 0; i < nbrRows; i++) {
			m_axisOneTable.setRow(i);
			if (Integer.parseInt(m_axisOneTable.getString("DIM_KEY").toString()) == dimIndex) {
				itemName = m_axisOneTable.getString("MEM_UNAM").toString();
				UOMConvMembers.add(itemName);
				break;
			}
		}
		i++;
		for (i1 = i; i1 < nbrRows; i1++) {
			m_axisOneTable.setRow(i1);
			itemName = m_axisOneTable.getString("MEM_UNAM").toString();
			if (Integer.parseInt(m_axisOneTable.getString("DIM_KEY").toString()) == dimIndex) {
				if (!UOMConvMembers.contains(itemName)) {
					UOMConvMembers.add(itemName);
				}
			}
		}
	}
	
	public String getUnitConversionRequest(String UOM) throws Exception {
		// Builds one filter for the target unit and one for each non-empty unit key found: target
		// KG with key G gives filter(...=KG),filter(...=G).
		String rstFilter = "filter([0UNIT].[LEVEL01].members, [0UNIT].[20UNIT]=";
		StringBuffer list = new StringBuffer(rstFilter);	
		list.append(UOM);
		list.append(")");
		Iterator i = UOMConvUnitTypes.iterator();
		while (i.hasNext()) {
			String word = i.next().toString();
			if (word != null && !"".equals(word)) {
				    list.append(",");
                    list.append(rstFilter + word + ")");
			}
		}
		return list.toString();
	}
	
    public void addUnitConversionRequest() throws Exception {
		String unitType = "";
		int cnt = 1;
		// The first row's unit is added even when empty; later rows add only non-empty keys, and
		// the HashSet keeps each key once.
		int nbrRows = m_cellDataTable.getNumRows();
		UOMConvUnitTypes = new HashSet(nbrRows);
		m_cellDataTable.setRow(0);
		unitType = m_cellDataTable.getString("UNIT").toString();
		UOMConvUnitTypes.add(unitType);
		for (int i1 = 1; i1 < nbrRows; i1++) {
			m_cellDataTable.setRow(i1);
			unitType = m_cellDataTable.getString("UNIT").toString();
			if (!"".equals(unitType)) {
				if (!UOMConvUnitTypes.contains(unitType)) {
					UOMConvUnitTypes.add(unitType);
				}
			}
		} 
    }
	
	private String getUOMValue(String measure, String material, String value, String fromUnit) throws Exception {
		try {
			HashMap UOMRates = null;
			double toRate = 0;
			double fromRate = 0;
			double convRate = 0;
			double newvalue = Double.parseDouble(value);
			// A zero value is returned unchanged.
			if (newvalue == 0) {
				// Return the original.  No need to calc factor.
				return value;
			}		
			String toUnit = getToUnitKey(measure);
			// A measure's own rates win; "9999" covers any other measure; with neither, only the
			// number format changes.
			if (UOMConvRates.containsKey(measure)) 
			{
				UOMRates = (HashMap)UOMConvRates.get(measure);
			}
			else if ( UOMConvRates.containsKey("9999")) 
			{
				UOMRates = (HashMap)UOMConvRates.get("9999");
			}
			else 
			{
				return Double.toString(newvalue);
			}
			if (UOMRates != null && UOMRates.containsKey(material)) 
			{
				UnitConversionInfo convUnit = (UnitConversionInfo)UOMRates.get(material);
				toRate = 0;
				fromRate = 0;
				convRate = 0;
				// The arrays were sized to the unit-key count plus one in getUnitConvRates.
				for (int i = 0; i < UOMConvUnitTypes.size() + 1; i++)
				{
					if(convUnit.conv_unitkey[i] != null)
					{
						if(convUnit.conv_unitkey[i].trim().equals(toUnit.trim()) && convUnit.conv_rate[i] > 0)
						{
							toRate = convUnit.conv_rate[i];
						}
						if(convUnit.conv_unitkey[i].trim().equals(fromUnit.trim()) && convUnit.conv_rate[i] > 0)
						{
							fromRate = convUnit.conv_rate[i];
						}
					}
				}
				// The factor is fromRate over toRate, or 1 when either rate is missing: from 0.001
				// to 1 turns 500 into 0.5.
				if(toRate != 0 && fromRate != 0)
				{
					convRate = fromRate/toRate;
				}
				else
					convRate = 1;
				newvalue = newvalue * convRate;				
			}
			value = Double.toString(newvalue);
			return value;
		} catch (Exception e) {
			throw new DataAccessException("getUOMValue failed " + e.toString());
		}
	}
	
	private int getPrptyKeyDimension ( int prptyKey ) {
		for (int i = 0; i < m_numPrpty; i++) {
			m_optPrptyKeyTable.setRow(i);
			// Returns the DIM_KEY of the first key row with this PRPTY_KEY, or -1 when none
			// matches.
			int prptyKeyTblKey = Integer.parseInt(m_optPrptyKeyTable.getString("PRPTY_KEY"));
			int prptyKeyTblDim = Integer.parseInt(m_optPrptyKeyTable.getString("DIM_KEY"));
			if (prptyKey == prptyKeyTblKey) {
				return prptyKeyTblDim;
			}
		}
		return -1;
	}
	
	private String getDimensionName(int dimKey){
		for(int i = 0; i < m_nbrDimInfo; i++)
		{
			// Moves the dimension table's row cursor, which callers that use that table must
			// reset.
			m_axisInfoDimTable.setRow(i);
			String dimName = m_axisInfoDimTable.getString("DIM_UNAM");
			int axisInfoDimKey = Integer.parseInt(m_axisInfoDimTable.getString("DIM_KEY"));
			if (dimKey == axisInfoDimKey)
				return dimName;
		}
		return null;
	}

	private String getMaterialMember() {
		// m_dimNum already points past the emitted tuple, so this is its first row in the block:
		// with 2 dimensions, cursor 100 and m_dimNum 206, rows 4 and 5.
		int base = m_dimNum - m_dimCount - m_axisOneCursorPosition * m_dimCount;
		for (int r = 0; r < m_dimCount; r++) {
			m_axisOneTable.setRow(base + r);
			if ("[0MATERIAL]".equals(getDimensionName(Integer.parseInt(m_axisOneTable.getString("DIM_KEY"))))) {
				return m_axisOneTable.getString("MEM_UNAM");
			}
		}
		return null;
	}
	
	public static String removeBrackets(String column){ 
	int columnLen = column.length();
	int i = 0;
	StringBuffer buff = new StringBuffer(column);
	// After a deletion the index is stepped back so the character shifted into place is checked
	// too: "[0UNIT].[20UNIT]" becomes "0UNIT.20UNIT".
	for(i=0; i < columnLen; i++){
		if((buff.charAt(i)=='[') || (buff.charAt(i)==']'))
		{
			buff.deleteCharAt(i);
			columnLen--;
			i--;
		}
	}
	return (buff.toString());
	}

  public void setBQD(boolean flag){
    // Must be set before readData builds the headings, since the column headers and slot map are
    // only built in that mode.
    m_bqdflag = flag;
  }

  public void openBQD() {
    try {
      final String SQRName = "SQRProcessName";
      String sqrName = ps.getProperty(SQRName);
      // The file name is the SQRProcessName property with "_eair.xml" appended. An IOException is
      // rethrown unchecked.
      m_BQDFile = new BQXMLGenerator(sqrName + "_eair.xml");
      // The column headers come from the heading call of readData, so this must run after it.
      m_BQDFile.configureColumns(m_colHeaders);
    }
    catch(IOException e) { throw new IllegalStateException("openBQD " + e.toString()); }
  }

  public void writeBQD() throws Exception{
    try {
      int j = 0;
      // The first row written opens the file and configures its columns.
      if(!m_wroteHeader) {
        openBQD();
        m_wroteHeader = true;
      }
      String []bqxRow = new String[m_bqxRow.length];
      int pos, slot, index;
      int dim = 0;
      for(int i = 0; i < m_bqxRow.length; i++) {
         // A slot with no value followed by a valued, non-nullable slot of the same dimension
         // marks the start of a member's levels; its ancestor names are written into the level
         // slots.
         if (m_bqxRow[i] != null && m_bqxRow[i].bqdValue == null) {
          if(i + 1 < m_bqxRow.length && !m_bqxRow[i + 1].canbeNull && m_bqxRow[i + 1].bqdValue != null) {
           if(m_bqxRow[i].bqdDim == m_bqxRow[i + 1].bqdDim) {
             dim = m_bqxRow[i + 1].bqdDim;
             // The slot's dimension key is lowered by 2 with measures, otherwise by 1, to index
             // m_ancestNames.
             if(m_measureCount > 0)
               dim = dim - 2;
             else
               dim = dim - 1;
             //Get the ancestors if the AXIS1_TABLE Parent same as previous flag is blank or not X
             if (m_bqxRow[i + 1].bqdParentSAP == null || !m_bqxRow[i + 1].bqdParentSAP.equalsIgnoreCase("X")) {   //''(Blank) / NULL - Indicates the member has a new parent
               // and X - Indicates the parent of this member is same as that of the previous member
               if (m_bqxRow[i + 1].bqdUName != null) {     
                 String names1[][] = BWMDXQuery.getAncestorMembers(m_bqxRow, i+1);
                 m_ancestNames[dim] = new ancestNames(names1);
               }
             }

             for (j=0; j < m_ancestNames[dim].getNbrRows(); j++) {
              pos = m_bqxRow[i + 1].bqdDim - 1;
              // Ancestor column 1 is the level number, which picks the slot, and column 3 is the
              // value written there.
              index = Integer.parseInt(m_ancestNames[dim].ancestorNames[j][1]);
              slot = m_slotLocator[pos][index];
              bqxRow[slot] = m_ancestNames[dim].ancestorNames[j][3];
             }
            }
          }
         }
          else if(m_bqxRow[i] != null && m_bqxRow[i].bqdValue != null) {
            // Slots that already hold a value are copied as they are.
            bqxRow[i] = m_bqxRow[i].bqdValue;
          }
      } 
      // Any failure while building or writing this row is passed to the caller.
      m_BQDFile.addRow(bqxRow);
      }
    catch(Exception e) { throw e; }
    }

    public void closeBQD() {
      // The file is only closed when a row was written and so opened it.
      if (m_BQDFile != null)
        m_BQDFile.closeFile();
      // Closing turns BQD mode off, so the next query writes no file unless setBQD is called
      // again; that query's first row opens its own file.
      m_bqdflag = false;
      m_wroteHeader = false;
    }
  }
