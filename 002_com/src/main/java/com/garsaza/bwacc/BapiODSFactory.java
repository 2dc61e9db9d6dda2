/*
 * Reads ODS object lists, metadata and contents from an SAP BW system through BapiProcessor, which
 * builds and runs the BAPI_ODSO_ functions named from the prefix and name passed in. A read is
 * built in steps. setInfoObjTable, the where/filter/except selection setters and setOrderByTable
 * fill parameter tables taken from unexecuted function templates. executeODS passes them all to
 * one READ_DATA call and keeps its DATALAYOUT and RESULTDATA tables. readData then walks those two
 * tables one line per call. The selection setters share one SELECTIONCRITERIA table held in a
 * field, so their rows add up across calls.
 */
package com.garsaza.bwacc;

import com.sap.mw.jco.JCO;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.ExtMDSelector;

import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

class BapiODSFactory {
	private static final String classname = BapiODSFactory.class.getName();

	private JCO.Client jcoConnection;
	private JCO.Repository jcoRepository;
	private BapiProcessor bapiProcessor;
	private JCO.Table InfoObjTable = null;
	private JCO.Table SelectCrTable = null;
	private JCO.Table OrderByTable = null;
	private JCO.Table DataLayoutTable = null;
	private JCO.Table ResultDataTable = null;

	/**
	 * Cursor state for readData: readHeadings switches it from the heading line to data rows,
	 * m_rowNum is the next RESULTDATA row to emit, and rowCount and dimCount are captured from the
	 * tables when the headings are built.
	 */
	private boolean readHeadings = false;
	private int m_rowNum = 0;
	private int rowCount = 0;
	private int dimCount = 0;

	private static final int MAX_LINE_LEN = 75;

	public BapiODSFactory(JCO.Client client, JCO.Repository repository, BapiProcessor processor) {

		jcoConnection		= client;
		jcoRepository		= repository;
		bapiProcessor		= processor;
	}
	
	/**
	 * Runs BAPI_ODSO_GETLIST for the active version (OBJVERS A) and returns one {name, long text}
	 * pair per ODSOBJECTLIST row, with square brackets stripped from the name.
	 */
	String[][] getODSObjects() throws Exception {

		// get the input parameters for the function
		HashMap args = new HashMap(2);
		args.put("OBJVERS", "A");
		JCO.Table table = bapiProcessor.getTable("getlist","bapi_odso","ODSOBJECTLIST",args);
		int n = table.getNumRows();
		String[][] names = new String[n][2];
		for(int i = 0;i<n;i++){
			table.setRow(i);
			names[i][0] = removeBrackets(table.getString("ODSOBJECT"));
			names[i][1] = table.getString("TEXTLONG");
		}
		return names;

	}
	
	/**
	 * Returns one {INFOOBJECT, TYPE} pair per DATALAYOUT row of the first READ_DATA call; the
	 * array is filled from that table only after the later calls return. Any failure is rethrown
	 * as a DataAccessException prefixed with getODSData.
	 */
	String[][] getODSData(String ODSObject) throws Exception {

		// get the input parameters for the function
		try{
			
			HashMap args = new HashMap(2);
			args.put("ODSOBJECT" , ODSObject);
			args.put("SELECTALLINFOOBJECTS" , "A");
			JCO.Table table = bapiProcessor.getTable("read_data","bapi_odso","DATALAYOUT",args);
			int n = table.getNumRows();
			String[][] names = new String[n][2];
			
			JCO.Table	m_ods_table = bapiProcessor.getTable("read_data","bapi_odso","SELECTIONCRITERIA",args);
			m_ods_table.deleteAllRows();
			m_ods_table.appendRow();
			
			m_ods_table.setValue(ODSObject,"IOBJNM");
			HashMap args1 = new HashMap(2);
			args1.put("ODSOBJECT" , "T_MSODS1");
			args1.put("SELECTALLINFOOBJECTS" , "S");
		
			bapiProcessor.getTable("read_data","bapi_odso","RESULTDATA",args1);
			
			for(int i = 0;i<n;i++){
				table.setRow(i);
				names[i][0] = table.getString("INFOOBJECT");
				names[i][1] = table.getString("TYPE");
			}
			return names;
		}catch(Exception e){
			throw new DataAccessException("getODSData " +e.toString());
		}
		

	}
	
	/**
	 * Runs BAPI_ODSO_GETDETAIL for the active version of one object and returns {INFOOBJECT,
	 * IOBJTP} pairs from the INFOOBJECTS table; no rows give an empty array, and any failure
	 * becomes a DataAccessException prefixed with getODSMetaData.
	 */
	String[][] getODSMetaData(String ODSObject) throws DataAccessException {
		try{
			HashMap args = new HashMap(2);
			args.put("OBJVERS", "A");
			args.put("ODSOBJECT",ODSObject);
			JCO.Table table = bapiProcessor.getTable("getdetail","bapi_odso","INFOOBJECTS",args);
			int n = table.getNumRows();
			String[][] names = new String[n][2];
			for(int i = 0;i<n;i++){
				table.setRow(i);
				names[i][0] = table.getString("INFOOBJECT");
				names[i][1] = table.getString("IOBJTP");
			}
			return names;
		}catch(Exception e){
			throw new DataAccessException("getODSMetaData " +e.toString());
		}
	}
	
	
	
		/**
		 * Replaces InfoObjTable with the INFOOBJECTLIST table of a fresh, unexecuted READ_DATA
		 * function, so rows from earlier calls do not carry over. It then appends one row per
		 * dimList element, using that element's toString as the INFOOBJECT. executeODS binds this
		 * table without a null check, unlike the selection and order tables, so it should be set
		 * before a read.
		 */
		void setInfoObjTable(Vector dimList )throws Exception{
			
		InfoObjTable= bapiProcessor.getBapiTable("read_data","bapi_odso","INFOOBJECTLIST");
		int    dimsize=dimList.size();
		String dimName = null;
		
		for (int i = 0; i< dimsize; i++){
			dimName = dimList.get(i).toString();
			InfoObjTable.appendRow();
			InfoObjTable.setValue(dimName,"INFOOBJECT");
		}
			
	}
	
	/**
	 * Creates the shared SELECTIONCRITERIA table on first use and only appends to it afterwards.
	 * The clause is split on dots, braces and double quotes and read as column/value pairs, each
	 * becoming an include-equals row; for example the text X.Y yields IOBJNM X, LOW Y, OPT EQ,
	 * SIGN I. An odd token count makes nextToken throw, which ends as DataAccessException; a null
	 * clause adds nothing.
	 */
	void setWhereSelectCrTable(String whereClause ) throws DataAccessException{
	
	String column = "";
	String value = "";
	StringTokenizer whereTokenizer = null;
		
	try{
		if(SelectCrTable== null){
		SelectCrTable= bapiProcessor.getBapiTable("read_data","bapi_odso","SELECTIONCRITERIA");
		}
		 
		if( whereClause != null) {
			whereTokenizer = new StringTokenizer(whereClause, ".{}\"\"");
			 
			while( whereTokenizer.hasMoreTokens() ) {
				column =  whereTokenizer.nextToken();
				value = whereTokenizer.nextToken();
				
				SelectCrTable.appendRow();
				SelectCrTable.getField("IOBJNM").setValue(column);
				SelectCrTable.getField("LOW").setValue(value);
				SelectCrTable.getField("OPT").setValue("EQ");
				SelectCrTable.getField("SIGN").setValue("I");
				
			}
		}
			
	}catch(Exception e){
				throw new DataAccessException("setWhereSelectCrTable " +e.toString());
		}
	}
		
	/**
	 * Parses brace-delimited elements, each a comma list whose first item is passed over, followed
	 * by dimension, operator symbol, value and an integer chain number. The symbol goes through
	 * decodeOperator; a symbol missing from its map yields null, the toString call throws, and the
	 * caller gets a DataAccessException. A chain of 1 forces the row to BT.
	 */
	void setFilterSelectCrTable(String filterClause ) throws DataAccessException{
		try{
		String element = "";
		String element_op = "";
		String element_value = "";
		int element_chain = 0;
		
		String newdim ="";
		
		Object op = null;
		StringTokenizer filterTokenizer = null;
		StringTokenizer elementTokenizer = null;
		StringTokenizer tmpTokenizer = null;
		
		if(SelectCrTable== null){

		SelectCrTable= bapiProcessor.getBapiTable("read_data","bapi_odso","SELECTIONCRITERIA");
		}
		 
		if( filterClause != null) {
			filterTokenizer = new StringTokenizer(filterClause, "{}");
			while( filterTokenizer.hasMoreTokens() ) {
				element = filterTokenizer.nextToken();
				// parse element to extract op, value and dimension data
				elementTokenizer = new StringTokenizer(element, ",");
				elementTokenizer.nextToken();
				
				newdim  = elementTokenizer.nextToken().toString();
				op =  elementTokenizer.nextToken();
				element_op = bapiProcessor.decodeOperator(op).toString();
				
				element_value = elementTokenizer.nextToken();
				element_chain = Integer.parseInt(elementTokenizer.nextToken());
				
				if(element_chain == 1) 
					element_op = "BT";
				
				SelectCrTable.appendRow();
				SelectCrTable.getField("IOBJNM").setValue(newdim);
				SelectCrTable.getField("LOW").setValue(element_value);
				SelectCrTable.getField("OPT").setValue(element_op);
				
				SelectCrTable.getField("SIGN").setValue("I");
				// a chain value below 3 means the next element supplies the HIGH value of this row
				if (element_chain < 3) {
					
					// For {a,D,>=,10,1}{a,D,<=,20,3} the first element appends D, LOW 10, OPT BT,
					// and the second is consumed here, with only its value 20 stored as HIGH of
					// that same row. One row results. If no element follows, HIGH is left unset.
					if( filterTokenizer.hasMoreTokens() ) {
						element = filterTokenizer.nextToken();
						// parse element to extract op, value and dimension data
						elementTokenizer = new StringTokenizer(element, ",");
						elementTokenizer.nextToken();
						
						newdim = elementTokenizer.nextToken().toString();
						
						op =  elementTokenizer.nextToken();
						element_op = bapiProcessor.decodeOperator(op).toString();
						
						if( element_chain == 1)
							element_op = "BT";
						
						element_value = elementTokenizer.nextToken();
						element_chain = Integer.parseInt(elementTokenizer.nextToken());
	
						SelectCrTable.getField("HIGH").setValue(element_value);
					}
				}
			}
		}
			
	}catch(Exception e){
				throw new DataAccessException("setFilterSelectCrTable " +e.toString());
		}
	}
	
	/**
	 * Appends exclude rows (SIGN E, OPT EQ) to SelectCrTable but never creates it, so
	 * setWhereSelectCrTable or setFilterSelectCrTable must run first. After splitting on dots,
	 * commas, braces and quotes, tokens are read in threes: the first is not written, the second
	 * names the InfoObject and the third is the value. For example, T.D.V excludes D equal to V.
	 */
	void setExceptSelectCrTable(String exceptClause ) throws DataAccessException{
	
	try{
	String column = "";
	String value = "";
	String newdim = "";
	StringTokenizer exceptTokenizer = null;
	 
	if( exceptClause != null) {
		exceptTokenizer = new StringTokenizer(exceptClause, ".,{}\"\"");
		 
		while( exceptTokenizer.hasMoreTokens() ) {
			column =  exceptTokenizer.nextToken();
			newdim =  exceptTokenizer.nextToken();
			value = exceptTokenizer.nextToken();
			
			SelectCrTable.appendRow();
			SelectCrTable.getField("IOBJNM").setValue(newdim);
			SelectCrTable.getField("LOW").setValue(value);
			SelectCrTable.getField("OPT").setValue("EQ");
			SelectCrTable.getField("SIGN").setValue("E");
		}
	}
			
	}catch(Exception e){
		throw new DataAccessException("setExceptSelectCrTable " +e.toString());
	}
	}
	
	/**
	 * Replaces OrderByTable with an empty ORDERBY table on each call. Each brace element is split
	 * on quotes and commas into an index, an expression and an operator. The index must parse as
	 * an int or the whole call fails with DataAccessException, and only the expression is written,
	 * as INFOOBJECT.
	 */
	void setOrderByTable(String orderbyClause ) throws DataAccessException{
	try{
	
	OrderByTable= bapiProcessor.getBapiTable("read_data","bapi_odso","ORDERBY");
	
	String element = "";
	String element_op = "";
	String element_express = "";
	int element_index = 0;
	StringTokenizer orderbyTokenizer = null;
	StringTokenizer elementTokenizer = null;
 
	if( orderbyClause != null) {
		orderbyTokenizer = new StringTokenizer(orderbyClause, "{}");
		while( orderbyTokenizer.hasMoreTokens() ) {
			element = orderbyTokenizer.nextToken();
			// parse element to extract index, expression and op
			elementTokenizer = new StringTokenizer(element, "\",");
			element_index = Integer.parseInt(elementTokenizer.nextToken());
			element_express =elementTokenizer.nextToken();
			element_op = elementTokenizer.nextToken();

			OrderByTable.appendRow();
			OrderByTable.getField("INFOOBJECT").setValue(element_express);
				
		}
  }
	
	}catch(Exception e){
				throw new DataAccessException("setOrderBy " +e.toString());

		}
	}

	
	/**
	 * Runs one BAPI_ODSO_READ_DATA with SELECTALLINFOOBJECTS blank and keeps the RESULTDATA table.
	 * InfoObjTable, SelectCrTable, OrderByTable and a new DATALAYOUT table are bound by name; the
	 * first is bound unconditionally and the others are skipped when null. readData reads both
	 * stored tables, so this call must come before it.
	 */
	public void executeODS(String ODSObject) throws DataAccessException {
	try{
	// get the input parameters for the function
	
	HashMap args = new HashMap(2);
	args.put("ODSOBJECT" , ODSObject);	
	args.put("SELECTALLINFOOBJECTS" , " ");
	DataLayoutTable= bapiProcessor.getBapiTable("read_data","bapi_odso","DATALAYOUT");
	ResultDataTable = bapiProcessor.getTable("read_data","bapi_odso","RESULTDATA",args,InfoObjTable,"INFOOBJECTLIST",SelectCrTable,"SELECTIONCRITERIA",OrderByTable,"ORDERBY",DataLayoutTable,"DATALAYOUT");
		
	}catch(Exception e){
		throw new DataAccessException("executeODS " +e.toString());
	  }
	}

	/**
	 * The first call returns the heading line. Each later call returns one tab-separated data line
	 * until every RESULTDATA row has been emitted, after which it returns null.
	 */
	StringBuffer readData(ExtMDSelector selector, boolean usingSelector) throws DataAccessException {
		try {
			if(!readHeadings) {
				StringBuffer headings = new StringBuffer();
				dimCount = DataLayoutTable.getNumRows();
				rowCount = ResultDataTable.getNumRows();
				for(int i = 0;i<dimCount;i++){
					headings.append('\t');
					DataLayoutTable.setRow(i);
					String dimName = DataLayoutTable.getString("INFOOBJECT");
					String dimType = DataLayoutTable.getString("TYPE");
					// Layout rows of type P, in any letter case, get the [Measures]. prefix on
					// their heading. Each heading is preceded by a tab, so the heading line starts
					// with one, while data lines do not.
					if(dimType.equalsIgnoreCase("P")){
						dimName= "[Measures].".concat(dimName);
					}
					headings.append(dimName);
				}
				// set headings to true
				readHeadings = true;
				// Resetting m_rowNum makes the next call start at RESULTDATA row 0.
				m_rowNum = 0;
				return headings;
			} else {
				if(m_rowNum < rowCount) {
					StringBuffer cells = new StringBuffer();
					StringBuffer rset = constructResultSet(m_rowNum);
					ResultDataTable.setRow(m_rowNum);
					m_rowNum++;
					// Retrieve values from ResultDataTable.
					// Parse the contents on left justified based on offset, length
					// Split according to the above values and output
					String dataString = ResultDataTable.getString("DATA");
					int maxlen = dataString.length();
					for(int i = 0;i<dimCount;i++) {
						DataLayoutTable.setRow(i);
						DataLayoutTable.getString("TYPE");
						// Each column spans OFFSET to OFFSET+LENGTH of the row text, with the end
						// clipped to the length of the DATA string; for example OFFSET 10, LENGTH
						// 8 and a 15-character DATA give the range 10 to 15. A start beyond that
						// clipped end makes substring throw, which surfaces as
						// DataAccessException.
						int starting = Integer.parseInt(DataLayoutTable.getString("OFFSET"));
						int ending = starting + Integer.parseInt(DataLayoutTable.getString("LENGTH"));
						if(ending > maxlen)
							ending = maxlen;
						String value =rset.substring(starting,ending);
						cells.append(value);
						// Add a tab if it is not the last column
						if(i+1<dimCount)
							cells.append('\t');
					}
					return cells;
				}
			}
			} catch(Exception e) {
				throw new DataAccessException("readData " + e.toString());
			}
			return null;
	}

	StringBuffer constructResultSet(int rowNum) throws DataAccessException {
		StringBuffer rset = null;
		return rset;
	}

	/**
	 * Deletes every [ and ] in place; stepping i back after a deletion rechecks the character that
	 * shifted into that slot. For [AB], index 0 is deleted, A and B are kept, and the closing
	 * bracket, now at index 2, is deleted, giving AB.
	 */
	private static String removeBrackets(String column) {
		int columnLen = column.length();
		int i=0;
		StringBuffer buff = new StringBuffer(column);
		for(i=0;i<columnLen;i++) {
			if(buff.charAt(i) == '[' || buff.charAt(i) == ']') {
				buff.deleteCharAt(i);
				columnLen--;
				i--;
			}
		}
		return buff.toString();
	}
}
