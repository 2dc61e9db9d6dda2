/*
 * Queries a BW server through BapiProcessor for a cube's info objects, their navigation
 * attributes, hierarchies, hierarchy levels and characteristic values, and returns each result as
 * a String[][] filled row by row from a JCO.Table. getNavAttr calls getCubeDetail and then
 * getIOBJDetail for each chosen object, storing its result in cubeNAObjects. getCubeDetail sets
 * foundNA. getNavAttrArray and isNavAttrArray read that state back, so they reflect only the
 * latest calls. The rsz_x methods fetch an I_T_PARAMS table, reset it to one row, fill it and pass
 * it back to get the export table; getNAGetValues may first fill m_restrictions through
 * populateSelectedProperties.
 */
package com.garsaza.bwacc;

import com.sap.mw.jco.JCO;

import java.util.HashMap;

/** 
 * Class to generate array of infoobject-attribute arrays
 * for a given cube name
 */
class BapiIOBJFactory {
    	private static final String classname = BapiIOBJFactory.class.getName();
    
	private JCO.Client jcoConnection;
	private JCO.Repository jcoRepository;
	private BapiProcessor bapiProcessor;
	private String[][] cubeInfoObjects;
	private String[][] cubeIOBJObjects;
	private String[][] cubeNAObjects;
	/**
	 * Set on each getCubeDetail call: true once any INFOOBJECTS row has ATRNAVFL equal to "X",
	 * ignoring case.
	 */
	private boolean foundNA = false;
	/**
	 * Selection table built by populateSelectedProperties and read by getNAGetValues. It holds
	 * only the rows of the latest call.
	 */
	private JCO.Table m_restrictions;

	
	public BapiIOBJFactory(JCO.Client client, JCO.Repository repository,
                       BapiProcessor processor) {
		jcoConnection = client;
		jcoRepository = repository;
		bapiProcessor = processor;
	}

	/**
	 * get array of infoobject-attribute name pairs that are navigational.
	 * This is done in two parts. First create a list of all infoobjects 
	 * that are part of the given infocube and are navatiagitional in
	 * reference table. Then for each of these objects, get associated list
	 * of attributes. We can then use second array to determine correct attrib to use.
	 * 
	 * @param cubeName
	 * @return array of navatigational infoobjects and attributes
	 * @throws Exception
	 */
	
	public String[][] getNavAttr(String cubeName) throws Exception {
		
		// NACount is the next free slot in cubeNAObjects, so slots past it stay null.
		int i = 0, n = 0, NACount = 0;
	
		//find navi attrib objects and add to list
		
		cubeInfoObjects = getCubeDetail(cubeName);		
				
		if (cubeInfoObjects != null) {
			n = cubeInfoObjects.length;
			// One slot per cube info object, each later pointing at a five-column row from
			// getIOBJDetail. cubeNAObjects is replaced only on this branch, so a null detail
			// leaves the previous array for getNavAttrArray.
			cubeNAObjects = new String[n][5];
					
			for (i = 0; i < n; i++) {
				// Only characteristics (IOBJTP "CHA") whose ATRNAVFL is not "X" have their
				// navigation attributes fetched.
				if ((!cubeInfoObjects[i][2].equalsIgnoreCase("X")) && (cubeInfoObjects[i][1].equalsIgnoreCase("CHA")))  { 
						
					cubeIOBJObjects = getIOBJDetail(cubeInfoObjects[i][0]);
					if (cubeInfoObjects != null && cubeIOBJObjects !=null) {
						// Every cube info object, not only row i, is compared with column 2
						// (ATRNAVNM) of each fetched attribute row. Each match stores that
						// attribute row by reference.
						for (int i1 = 0;i1 < cubeInfoObjects.length; i1++) {
							for (int i2 = 0;i2 < cubeIOBJObjects.length; i2++) {
								// Blank info object names are skipped, so they never match a blank
								// ATRNAVNM.
								if (!cubeInfoObjects[i1][0].equals("")) {
									if (cubeInfoObjects[i1][0].equals(cubeIOBJObjects[i2][2])) {
										cubeNAObjects[NACount] = cubeIOBJObjects[i2];																
										NACount++;
									}
								}
							}
						}
					}
				}
			}
			return cubeNAObjects;
		} else return null;
	}
	
	String[][] getCubeDetail(String cubeName) throws Exception {
   	
	    HashMap args = new HashMap(2);
	    args.put("OBJVERS", "A");
	    // substring(1) drops the first character of cubeName, so "XCUBE" is sent as "CUBE". An
	    // empty cubeName throws StringIndexOutOfBoundsException.
	    args.put("INFOCUBE", cubeName.substring(1));
	    JCO.Table table = 
		bapiProcessor.getTable("getdetail", "bapi_cube", "INFOOBJECTS", 
				       args);
			
	    int n = table.getNumRows();
		
		int i = 0;
		String[][] InfoObjects = new String[n][3];
		foundNA = false;
		
		// This first pass only checks whether any row is flagged. Without one, the method returns
		// null and no array is filled.
		for (i = 0; i < n; i++) {
			table.setRow(i);
			if (table.getString("ATRNAVFL").equalsIgnoreCase("X")) {
				foundNA = true;
				break;
			} 
		}
		
		if (!foundNA) return null;
		
		
		// The second pass copies name, type and flag for every row, flagged or not.
		for (i = 0; i < n; i++) {	
			table.setRow(i);
			InfoObjects[i][0] = table.getString("INFOOBJECT");
			InfoObjects[i][1] = table.getString("IOBJTP");
			InfoObjects[i][2] = table.getString("ATRNAVFL");
		}
		return InfoObjects;
	}
	
	
	// get infoobject detail
	
	String[][] getIOBJDetail(String objectName) 
	throws Exception {
   	
	    HashMap args = new HashMap(2);
	    args.put("VERSION", "A");
	    args.put("INFOOBJECT", objectName);
	    JCO.Table table = 
		bapiProcessor.getTable("getdetail", "bapi_iobj", "NAVIGATIONATTRIBUTES", 
				       args);
		
	    int n = table.getNumRows();
		// Columns are CHANM, ATTRINM, ATRNAVNM, TXTSH and TXTLG in that order; getNavAttr matches
		// on index 2.
		String[][] DetailObjects = new String[n][5];
	
		for (int i = 0; i < n; i++) {
			table.setRow(i);
			DetailObjects[i][0] = table.getString("CHANM");
			DetailObjects[i][1] = table.getString("ATTRINM");
			DetailObjects[i][2] = table.getString("ATRNAVNM");
			DetailObjects[i][3] = table.getString("TXTSH");
			DetailObjects[i][4] = table.getString("TXTLG");
		}
		
		return DetailObjects;
			
	}
	/** get navatigation attributr array
	 * @return array of NA Attributes
	 * @throws Exception
	 */
	public String[][] getNavAttrArray() throws Exception {
		return cubeNAObjects;
	}
	
	public boolean isNavAttrArray() throws Exception {
		return foundNA;
	}
	/** get array of hierarchy names 
	 * @param cubeName
	 * @param dimUname
	 * @return String names[][]
	 * @throws Exception 
	 */
	
	public String[][] getNAHierarchies(String cubeName, String dimUname)
	throws Exception {
		JCO.Table parm_table = null;
		int namesCnt = 0;
		
		// The parameter table is fetched anew and cut to a single empty row, which appendRow makes
		// current so the setValue calls below fill it.
		if (parm_table == null) {
			parm_table = bapiProcessor.getTable("info4selector_get", "rsz_x",
	                                             "I_T_PARAMS", null);
            parm_table.deleteAllRows();
            parm_table.appendRow();
        } else {
        	parm_table.deleteAllRows();
        	parm_table.appendRow();
        }    	
        // cubeName is sent whole here, unlike getCubeDetail and the other rsz_x calls, which drop
        // its first character.
        parm_table.setValue(cubeName, "INFOCUBE");
        parm_table.setValue(BapiMDXFactory.removeBrackets(dimUname), "IOBJNM");
    	parm_table.setValue("01", "CONTEXT");    	
    	
		JCO.Table table = 
	            bapiProcessor.getTable("info4selector_get", "rsz_x",
	                                   "E_T_HIERARCHIES", null, parm_table, "I_T_PARAMS");
	
		int n = table.getNumRows();
        String[][] names = new String[n][4];
    
    //populate array
    for (int i = 0; i < n; i++) {
        table.setRow(i);
        // Rows whose HIENM is "1FLATLIST" or whose HIEID is "XXXXX" are skipped, and kept rows are
        // packed from index 0. With three rows of which only the first is skipped, names[2] stays
        // null.
        if (! (table.getString("HIENM").equalsIgnoreCase("1FLATLIST") ||
                table.getString("HIEID").equalsIgnoreCase("XXXXX"))) {
	        names[namesCnt][0] = table.getString("HIENM");
	        names[namesCnt][1] = table.getString("IOBJNM");
	        names[namesCnt][2] = cubeName;
	        names[namesCnt][3] = dimUname;
	        namesCnt++;
        }	
    }
    // Null is returned when the table is empty or every row was skipped, because the first slot is
    // then still unset.
    if (n == 0 || names[0][0] == null) return null;
    return names;
    
	}
	/**
	 * get array of hierarchy level names
	 * 
	 * 
	 * @param cubeName
	 * @param hierUname
	 * @param hierName
	 * @return String names[][]
	 * @throws Exception
	 */
	
	
	public String[][] getNAHierLevels(String cubeName, String hierUname, 
                                    String hierName)
             throws Exception {
		JCO.Table parm_table = null;
		String dimUname = null;
				
		if (parm_table == null) {
			parm_table = bapiProcessor.getTable("hierlevel_get", "rsz_x",
	                                             "I_T_PARAMS", null);
            parm_table.deleteAllRows();
            parm_table.appendRow();
        } else {
        	parm_table.deleteAllRows();
        	parm_table.appendRow();
        }    	
		// dimUname is the text before the first "__" in hierUname, so "DIM__H1" gives "DIM".
		// Without "__", indexOf gives -1 and substring throws.
		dimUname = hierUname.substring(0, hierUname.indexOf("__"));
		parm_table.setValue(BapiMDXFactory.removeBrackets(dimUname), "CHANM");
        parm_table.setValue(BapiMDXFactory.removeBrackets(hierUname), "HIENM");
        parm_table.setValue(cubeName.substring(1), "INFOCUBE");
        parm_table.setValue("01", "CONTEXT");
        parm_table.setValue("X", "WITH_REST");
        		
		JCO.Table table = 
	            bapiProcessor.getTable("hierlevel_get", "rsz_x",
	                                   "E_T_HVALUES", null, parm_table, "I_T_PARAMS");
	
		int n = table.getNumRows();
        // An empty level table returns null, not an empty array.
        if (n == 0) return null;
		String[][] names = new String[n][4];
    
    //populate array
		for (int i = 0; i < n; i++) {
	    	table.setRow(i);	    
			names[i][0] = table.getString("HIENM");
	    	names[i][1] = table.getString("IOBJNM");
	    	names[i][2] = cubeName;
	    	names[i][3] = dimUname;
		}
		return names;		
	}
	/**
	 * get array of values for selected hierarchy name
	 * 
	 * @param cubeName
	 * @param hierUname
	 * @param hierName
	 * @return String names[][]
	 * @throws Exception
	 */
	
	public String[][] getNAGetValues(String cubeName, String hierUname, 
                                    String hierName, String[][] paraArray)
             throws Exception {
		JCO.Table parm_table = null;
		JCO.Table table = null;
						
		if (parm_table == null) {
			parm_table = bapiProcessor.getTable("values_get", "rsz_x",
	                                             "I_T_PARAMS", null);
            parm_table.deleteAllRows();
            parm_table.appendRow();
        } else {
        	parm_table.deleteAllRows();
        	parm_table.appendRow();
        }
		        
		// hierName, not hierUname, supplies CHANM here and also the IOBJNM of every selection row.
		parm_table.setValue(BapiMDXFactory.removeBrackets(hierName), "CHANM");
        parm_table.setValue(cubeName.substring(1), "INFOCUBE");
        parm_table.setValue("01", "CONTEXT");
                
        // With selections, populateSelectedProperties must run first, because the following call
        // reads m_restrictions as I_T_SELOPT. Without selections, READ_ALL_ATR is set instead and
        // no selection table is sent.
        if (paraArray!=null)  {
        	populateSelectedProperties(hierName, paraArray);
        	table = bapiProcessor.getTable("values_get", "rsz_x",
                     "E_T_VALUES", null, parm_table, "I_T_PARAMS",
                     m_restrictions, "I_T_SELOPT");
        	}
        else {
           parm_table.setValue("X", "READ_ALL_ATR");
	       table = 
               bapiProcessor.getTable("values_get", "rsz_x",
                                      "E_T_VALUES", null, parm_table, "I_T_PARAMS");
        }
	
		// An empty E_T_VALUES gives an empty array, not null.
		int n = table.getNumRows();
        String[][] names = new String[n][4];
        
        
    
    //populate array
		for (int i = 0; i < n; i++) {
	    	table.setRow(i);	    
			names[i][0] = table.getString("CHAVL");
	    	names[i][1] = table.getString("TEXT");
	    	names[i][2] = table.getString("CHAVL_EXT");
	    	// Column 3 is the constant "1" for every value row.
	    	names[i][3] = "1";
		}
		return names;		
	}
	
	public void populateSelectedProperties(String dimName, String paraArray[][]) 
	   throws Exception {
		// The selection table is fetched anew and emptied, so restrictions from an earlier call
		// never carry over.
		m_restrictions = bapiProcessor.getBapiTable("values_get", "rsz_x",
	                                 "I_T_SELOPT");
		m_restrictions.deleteAllRows();

		// Each paraArray row becomes one selection row: index 0 is LOW, index 1 is HIGH, index 2
		// is an operator turned into its option code by decodeOperator, and the first character of
		// index 3 is the SIGN. An empty index 3 throws.
		for (int i = 0; i < paraArray.length; i++) {
			m_restrictions.appendRow();
            m_restrictions.getField("IOBJNM").setValue(BapiMDXFactory
                                   .removeBrackets(dimName));
            m_restrictions.getField("LOW").setValue(paraArray[i][0]);
            m_restrictions.getField("HIGH").setValue(paraArray[i][1]);
            String optCode =
                bapiProcessor.decodeOperator(paraArray[i][2]).toString();
            m_restrictions.getField("OPTION").setValue(optCode);
            m_restrictions.getField("SIGN")
                .setValue(paraArray[i][3].substring(0, 1));
		}
	}
}
