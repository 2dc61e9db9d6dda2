/*
 * Reads cube metadata through the Oracle OLAP API and, for some lookups, through stored-procedure
 * calls on a JDBC-backed access connection, turning each result into MetaDataMemberEx or
 * AttributePropertiesEx records. The constructor opens its own Oracle connection from the user,
 * password and url properties and starts an OLAP session on it; the user name also serves as the
 * database schema to browse. Most lookups go through setCurrentCube and setCurrentDimension, which
 * cache the selected cube, its dimensions and measures, and index-aligned hierarchy and attribute
 * lists in instance fields, so later calls on the same cube and dimension reuse them. Several
 * results live in static fields shared by every instance, and getDimensions reads whatever cube
 * was selected last, so a cube must be selected (through getCubes or setCurrentCube) before it is
 * called.
 */
package oracle.xdo.xdoaccess;

import com.garsaza.access.Command;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.IntegerField;
import com.garsaza.access.Row;
import com.garsaza.access.Rowset;
import com.garsaza.access.SchemaObject;
import com.garsaza.access.SchemaObjectColumns;
import com.garsaza.access.TextField;
import com.garsaza.comutil.PropertySheet;
import com.garsaza.jdbcacc.JDBCConnection;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import oracle.jdbc.OracleConnection;
import oracle.jdbc.pool.OracleDataSource;
import oracle.olapi.data.cursor.Cursor;
import oracle.olapi.data.cursor.CursorManager;
import oracle.olapi.data.cursor.NoDataAvailableException;
import oracle.olapi.data.cursor.ValueCursor;
import oracle.olapi.data.source.DataProvider;
import oracle.olapi.data.source.FundamentalMetadataObject;
import oracle.olapi.data.source.Source;
import oracle.olapi.metadata.mdm.MdmAttribute;
import oracle.olapi.metadata.mdm.MdmCube;
import oracle.olapi.metadata.mdm.MdmDatabaseSchema;
import oracle.olapi.metadata.mdm.MdmHierarchy;
import oracle.olapi.metadata.mdm.MdmHierarchyLevel;
import oracle.olapi.metadata.mdm.MdmLevelHierarchy;
import oracle.olapi.metadata.mdm.MdmMeasure;
import oracle.olapi.metadata.mdm.MdmMetadataProvider;
import oracle.olapi.metadata.mdm.MdmPrimaryDimension;
import oracle.olapi.metadata.mdm.MdmRootSchema;
import oracle.olapi.metadata.mdm.MdmValueHierarchy;
import oracle.olapi.session.UserSession;
import oracle.olapi.transaction.TransactionProvider;

/**
 * Instances hold selection state across calls, so the result of one lookup depends on which cube
 * and dimension earlier calls selected.
 */
public class AWMetaDataProcessor implements XDDOMetaDataProcessor
{
    /**
     * Passed as the first CloseException argument so a close failure names this class.
     */
    private static final String classname = AWMetaDataProcessor.class.getName();

    private OracleDataSource ods = null;
    /**
     * Connection opened by this class itself, separate from the Connection and JDBCConnection
     * passed in; the OLAP session runs on it and both close methods close it.
     */
    private OracleConnection conn = null;
    /**
     * Owns the OLAP session and creates every CursorManager and constant Source used below, so it
     * must stay open while members or attributes are read.
     */
    private DataProvider dp = null;
    private TransactionProvider tp = null;

    // a UserSession for olapAPI
    private UserSession session = null;

    // Root metadata provider for the app owner
    private MdmMetadataProvider mp = null;

    // temporary "global" pointers
    private MdmRootSchema rootSchema = null;
    /**
     * Schema whose name equals app; getCubes and setCurrentCube fetch it again when its name
     * differs.
     */
    private MdmDatabaseSchema currentDBSchema = null;
    /**
     * Cube most recently selected: getCubes leaves it at the last cube listed, setCurrentCube at
     * the matching cube or null, and getDimensions reads it without selecting first.
     */
    private MdmCube currentCube = null;

    private boolean debugMode = false;

    /**
     * Dimension chosen by setCurrentDimension; null when no name matched or the cube changed.
     */
    private MdmPrimaryDimension currentDimension = null;
    /**
     * Position of currentDimension in cubeDimensions, also used to index hierList and
     * attributeList; -1 means no dimension is selected.
     */
    private int currentDimensionIndex = -1;
    /**
     * Static, so each new instance replaces these handles for all instances; m_conn runs the
     * stored-procedure calls and close() closes m_Connection.
     */
    private static Connection m_Connection;
    private static DatabaseMetaData m_dbMetaData;
    private static JDBCConnection m_conn;
	/**
	 * Shared result list: getDimensions, getQueryMembersEx and getDimMemberDescendants replace it
	 * with a fresh list, while getDimMembers appends to whatever list it currently holds.
	 */
	private static ArrayList<MetaDataMemberEx> rtnArray;
	/**
	 * User name from the constructor, used as the database schema name when cubes are looked up.
	 */
	private static String app;
	/**
	 * Cube name remembered by getOlapCube and cleared by getApp when the catalog differs.
	 */
	private static String cube;
    private static ArrayList<MetaDataMemberEx> cubeDims;	
	private static String currentCubeDimsCatalog;
	private static String currentCubeDimsCube;
	
    /**
     * Dimensions of the selected cube; null until getCubeDimensions fills it, and reset to null
     * whenever setCurrentCube switches cubes.
     */
    List<MdmPrimaryDimension> cubeDimensions = null;
    
    /**
     * One entry per dimension holding that dimension's hierarchy list, in cubeDimensions order, so
     * hierList.get(currentDimensionIndex) gives the current dimension's hierarchies.
     */
    ArrayList hierList = new ArrayList();
    /**
     * Attribute list per dimension, aligned with cubeDimensions the same way as hierList.
     */
    ArrayList<List<MdmAttribute>> attributeList = new ArrayList<List<MdmAttribute>>();
    /**
     * Measures of the selected cube, cached by getCubeMeasures and cleared on a cube switch.
     */
    List<MdmMeasure>  cubeMeasures = null;
    
    /**
     * Both connection arguments are kept for later calls; connection also supplies the user,
     * password and url properties used to open a new connection for the OLAP session.
     */
    public AWMetaDataProcessor(JDBCConnection connection, Connection cnn, DatabaseMetaData dbMetaData) 
    								throws DataAccessException, SQLException {
		PropertySheet ps = connection.getPropertySheet();

		String userName = ps.getProperty("user");
		// Stored in the static app so getCubes and setCurrentCube look up the database schema
		// named after the user.
		app = userName;
		String passWord = ps.getProperty("password");
		String url = ps.getProperty("url");

		ods = new OracleDataSource();
		ods.setURL(url);
		ods.setUser(userName);
		ods.setPassword(passWord);
		conn = (OracleConnection) ods.getConnection();
		
		m_Connection = cnn;
		m_dbMetaData = dbMetaData;
		m_conn = connection;

		// Initialize an instance of DataProvider for examining
		// the MdmMetadataProvider.
		dp = new DataProvider();
		tp = dp.getTransactionProvider();
		session = dp.createSession(conn);
		// Get a handle to the MdmMetadataProvider and its root schema
		mp = (MdmMetadataProvider) dp.getDefaultMetadataProvider();
		// Seeds rootSchema; methods that later find it null fetch it again from mp.
		rootSchema = (MdmRootSchema) mp.getRootSchema();
	}
	
    /**
     * Closes the DataProvider, the OLAP connection and the JDBCConnection; the Connection passed
     * as cnn is closed by close().
     */
    public void closeAWMetaDataProcessor() throws DataAccessException {
		// Closed in this order, so an exception from an earlier close skips the later ones.
		dp.close();
		m_conn.close();
		try {
			conn.close();
		} catch (SQLException e) {
			DataAccessException.rethrow(
				      "CloseException",
				      new Object[]{classname, "closeAWMetaDataProcessor", e.getMessage()});
		}
	}    

    // Doubles single quotes so a value stays inside its quoted literal
    private static String escapeQuotes(String value) {
        // Example: it's becomes it''s, which stays one literal inside '...'.
        return value == null ? null : value.replace("'", "''");
    }

    // Wraps a name in double quotes, doubling any double quotes it contains
    private static String quoteIdentifier(String name) {
        // Example: a"b becomes "a""b"; String.valueOf turns a null name into the text null before
        // quoting.
        return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
    }

    /**
     * Names come back in the order getDatabaseSchemas lists them; no schemas gives an empty array.
     */
    public String[] getCatalogs()
        throws DataAccessException {
        // Lists every database schema visible through the root schema.
        if (rootSchema == null) {
            rootSchema = (MdmRootSchema) mp.getRootSchema();
        }
        
        List<MdmDatabaseSchema> dbSchemas = rootSchema.getDatabaseSchemas();
        int nSize = dbSchemas.size();
        String[] catalogs = new String[ nSize ];
        for (int idx = 0; idx < nSize; idx++) {
            MdmDatabaseSchema dbSchema = dbSchemas.get(idx);
            catalogs[idx] = dbSchema.getName();
        }
        return catalogs;
    }



    /**
     * The catalog argument is not read; cubes come from the schema named by app. As a side effect
     * currentCube ends at the last cube, e.g. for cubes SALES, COSTS, UNITS it is UNITS
     * afterwards, which getDimensions then reads.
     */
    public String[] getCubes(String catalog)
        throws java.sql.SQLException {
        
        // make sure we have a root schema to get the database schemas from
        if (rootSchema == null) {
            rootSchema = (MdmRootSchema) mp.getRootSchema();
        }

        // switch to the app's database schema if needed
        if ((currentDBSchema == null) ||
            !currentDBSchema.getName().equals(app)) {

            currentDBSchema = rootSchema.getDatabaseSchema(app);
        }

        // An empty cube list leaves currentCube unchanged and returns an empty array.
        List cubes = currentDBSchema.getCubes();
        int nSize = cubes.size();
        String[] cubeNames = new String[nSize];

        for (int idx = 0; idx < nSize; idx++) {
            currentCube = (MdmCube) cubes.get(idx);
            cubeNames[idx] = currentCube.getName();
        }

        return cubeNames;
    }
    
    /**
     * cubeName is not read; the dimensions come from currentCube. Results go into a fresh list
     * stored in the shared rtnArray. Dimensions with a
     * null or empty name are skipped.
     */
    public ArrayList<MetaDataMemberEx> getDimensions( String cubeName )
    {
    	rtnArray = new ArrayList<MetaDataMemberEx>();
    	cubeDimensions = currentCube.getDimensions();
    	if (cubeDimensions != null) {
    		for (int idx = 0; idx < cubeDimensions.size(); idx++) {
    			MdmPrimaryDimension dimension = cubeDimensions.get(idx);
    			String name = dimension.getName();
    			FundamentalMetadataObject dataType = dimension.getDataType();
    			if (name != null && name.length() != 0) {
    				MetaDataMemberEx ex = new MetaDataMemberEx();
    				ex.member = name;
    				// categoryName here holds the dimension data type's ID, unlike
    				// getCubeDimensions, which derives it from the class name.
    				ex.categoryName = dataType.getID();
    				ex.childCount = 0;
    				ex.hierarchy = 0;
    				ex.levels = 0;
    				ex.childMembers = null;
    				rtnArray.add(ex);
    			}
    		}
    	}
    	return rtnArray;
    }



    public String[] getDimensionHierarchies(String catalogName,
                                            String cubeName,
                                            String dimensionName) {
        // Returns null when no dimension of the cube has this exact name.
        setCurrentDimension(catalogName, cubeName, dimensionName);
        if (currentDimension != null) {
            // The index is valid here because setCurrentDimension sets currentDimension only
            // together with its index, and getCubeDimensions built hierList in cubeDimensions
            // order.
            List<MdmHierarchy> hierarchies = (List<MdmHierarchy>)hierList.get(currentDimensionIndex);
            int nSize = hierarchies.size();
            String[] hierarchyNames = new String[nSize];
            for (int idx = 0; idx < nSize; idx++) {
                hierarchyNames[idx] = (String) hierarchies.get(idx).getName();
            }

            return hierarchyNames;
        }

        return null;
        
    }



    /**
     * Same lookup as getDimensionHierarchies, but wraps each hierarchy name in a MetaDataMemberEx
     * with zeroed counters; returns null when no dimension has this name.
     */
    public ArrayList<MetaDataMemberEx> getHierarchies(String catalogName,
                                                      String cubeName,
                                                      String dimensionName) {
        setCurrentDimension(catalogName, cubeName, dimensionName);
        if (currentDimension != null) {
            List<MdmHierarchy> hierarchies = (List<MdmHierarchy>)hierList.get(currentDimensionIndex);
            int nSize = hierarchies.size();
            ArrayList<MetaDataMemberEx> hierarchyNames = new ArrayList<MetaDataMemberEx>();
            
            for (int idx = 0; idx < nSize; idx++) {
            	MetaDataMemberEx ex = new MetaDataMemberEx(); 
            	ex.member = (String) hierarchies.get(idx).getName();
            	ex.category = 0;
            	ex.childCount = 0;
            	ex.hierarchy = 0;
            	ex.levels = 0;
                hierarchyNames.add(ex);
            }

            return hierarchyNames;
        }

        return null;
    }



    /**
     * Lists levels through the NQSGetLevels stored procedure on m_conn, then makes one
     * NQSGetLevelAttributes call per returned row to fill that level's attributes, so n levels
     * cost n+1 calls. Each argument is quote-escaped before it is placed in its literal.
     */
    public ArrayList<MetaDataMemberEx> getLevels(String catalog,  String table, String hier) throws DataAccessException
    {
		ArrayList<MetaDataMemberEx> levels = null;
        Rowset rowset  = null;

		String procedureCall = "call NQSGetLevels('" + escapeQuotes(catalog) + "', , '" + escapeQuotes(table) + "', '" +  escapeQuotes(hier) + "','%')";
		
		Command command = new Command(procedureCall);
		rowset = m_conn.execute(command); // Returns the levels
		levels = new ArrayList<MetaDataMemberEx>();
		if (rowset != null) {
			boolean nextRow;
			while ((nextRow = (rowset.next()))) {
				if (nextRow) {
					Row mRow = null;
					try {
						// Works on a copy of the current row.
						mRow = (Row)rowset.getRow().clone();
					} catch (CloneNotSupportedException e) {
						e.printStackTrace();
					}
					mRow.getFieldCount();
					MetaDataMemberEx ex = new MetaDataMemberEx(); 
					ex.category = 0;
					ex.childCount = 0;
					ex.hierarchy = 0;
					ex.levels = 0;
					Object field = null;
					String intField = null;
					// Fields are read by fixed position and checked by type; a field of another
					// type leaves member or generationNumber unset by this row.
					if (mRow.getField(5) instanceof TextField )
					{
					  field = (TextField) mRow.getField(5);
					  ex.member = (String) ((TextField) field).getValue();
					}
					if (mRow.getField(9) instanceof IntegerField )
					{
					  field = (IntegerField) mRow.getField(9);
					  intField = ((IntegerField) field).getValue().toString();
					  // The integer is turned into text and parsed back, e.g. 3 becomes "3" and
					  // then 3.
					  ex.generationNumber = Integer.valueOf(intField);
					}
 					// Uses the member name just read, so a row without a text field at that
 					// position passes a null level.
 					ex.attrProperties = getLevelAttributes(catalog, table, hier, ex.member);
					levels.add(ex);
				}
			}	
		}
		return levels;
    }
    
    /**
     * Runs NQSGetLevelAttributes for one level and maps each row to AttributePropertiesEx: field 7
     * to attribValues, field 6 to member, and integer field 8, as text, to attribType. Fields of
     * another type are left unset, and an empty result gives an empty list.
     */
    public ArrayList getLevelAttributes(String catalog,  String table, String hier, String level) throws DataAccessException {
		ArrayList<AttributePropertiesEx> attr = null;
        Rowset rowset  = null;

		String procedureCall = "call NQSGetLevelAttributes('" + escapeQuotes(catalog) + "', '" + "', '" + escapeQuotes(table) + "', '" +
		        escapeQuotes(hier) + "', '" +  escapeQuotes(level) + "')";
		
		Command command = new Command(procedureCall);
		rowset = m_conn.execute(command); // Returns the level attributes
		attr = new ArrayList<AttributePropertiesEx>();
		if (rowset != null) {
			boolean nextRow;
			while ((nextRow = (rowset.next()))) {
				if (nextRow) {
					Row mRow = null;
					try {
						mRow = (Row)rowset.getRow().clone();
					} catch (CloneNotSupportedException e) {
						e.printStackTrace();
					}
					mRow.getFieldCount();
					AttributePropertiesEx ex = new AttributePropertiesEx(); 
					Object field = null;
					if (mRow.getField(7) instanceof TextField )
					{
					  field = (TextField) mRow.getField(7);
					  ex.attribValues = (String) ((TextField) field).getValue();
					}
					if (mRow.getField(6) instanceof TextField)
					{
					  field = (TextField) mRow.getField(6);
					  ex.member = (String) ((TextField) field).getValue();
					}
					if (mRow.getField(8) instanceof IntegerField)
					{
					  field = (IntegerField) mRow.getField(8);
					  ex.attribType = ((IntegerField) field).getValue().toString();
					}
					attr.add(ex);
				}
			}	
		}
		return attr;
    }
    
    /**
     * Builds a Select * query for catalog.table, asks NQSGetQueryColumnInfo to describe its
     * columns, and appends one MetaDataMemberEx per returned row to the shared rtnArray, creating
     * that list if none exists. childMbrs is not read. Example: catalog Sales and table Q1 give
     * Select * from "Sales"."Q1".
     */
    public ArrayList getDimMembers(String catalog,  String table, boolean childMbrs) throws DataAccessException, SQLException {
        String select = "";        
		{
			select = "Select";
			select += " * from " + quoteIdentifier(catalog) + "." + quoteIdentifier(table);
			
	        Rowset rowset  = null;
	        
	        String procedureCall4 = "call NQSGetQueryColumnInfo(' " + escapeQuotes(select) + "')";
	        Command  command4 =  new Command(procedureCall4);
	        rowset = m_conn.execute(command4);
			if (rowset != null) {
				boolean nextRow;
				while ((nextRow = (rowset.next()))) {
					if (nextRow) {
						Row mRow = null;
						try {
							mRow = (Row)rowset.getRow().clone();
						} catch (CloneNotSupportedException e) {
							e.printStackTrace();
						}
						mRow.getFieldCount();
						MetaDataMemberEx ex = new MetaDataMemberEx(); 
						ex.category = 0;
						ex.childCount = 0;
						ex.hierarchy = 0;
						ex.levels = 0;
						Object field = null;
						String intField = null;
						// Text field 6 becomes member and integer field 4 becomes category; other
						// types leave them at the zero or unset values above.
						if (mRow.getField(6) instanceof TextField)
						{
						  field = (TextField) mRow.getField(6);
						  ex.member = (String) ((TextField) field).getValue();
						}
						if (mRow.getField(4) instanceof IntegerField)
						{
						  field = (IntegerField) mRow.getField(4);
						  intField = ((IntegerField) field).getValue().toString();
						  ex.category = Integer.valueOf(intField);
						}
						if (rtnArray == null)
							rtnArray = new ArrayList<MetaDataMemberEx>();
						rtnArray.add(ex);
					}
				}	
			}
	    }
        // Returns the shared list, so entries left by an earlier call stay ahead of the new ones.
        return rtnArray;
    }
    
    /**
     * Delegates with childMembers false.
     */
    public ArrayList<MetaDataMemberEx> getQueryMembersEx(String catalogName, 
    		String cubeName, 
    		String member) {
    	return getQueryMembersEx (catalogName, cubeName, member, false);
    }
    
    
    
    public ArrayList<MetaDataMemberEx> getQueryMembersEx(String catalogName, 
    		String cubeName, 
    		String member,
    		boolean childMembers) {
    	String[] members = new String[1];
    	// A null or empty member becomes a null array, which the array overload takes as a request
    	// for the cube's dimensions and measures; e.g. "" gives null and then that combined list.
    	if (member != null && !member.isEmpty()) members[0] = member;
    	else members = null;
    	return getQueryMembersEx (catalogName, cubeName, members, childMembers);
    }
    
    public ArrayList<MetaDataMemberEx> getDimMemberDescendants(String appName,
                                                String cubeName,
                                                String dimName,
                                                String memberName, String hierParentName ) throws DataAccessException {
        rtnArray = new ArrayList<MetaDataMemberEx>();
        try {       
        	 return rtnArray;
        }
        catch (Exception  es) {
        	return null;
        }
    }
        
		/**
		 * Two modes: with no member names it returns the cube's dimensions followed by its
		 * measures; otherwise it appends column info for the first name only, treated as a table
		 * under the cube name. Any exception yields null. getApp and getOlapCube run first so a
		 * change of catalog or cube clears the cached names.
		 */
		public ArrayList<MetaDataMemberEx> getQueryMembersEx(String catalogName, 
    		                                                 String cubeName, 
    		                                                 String[] members,
    		                                                 boolean childMembers) {
	  
    	rtnArray = new ArrayList<MetaDataMemberEx>();
	    try {
    	    getApp(catalogName);
    	    // This local shadows the static cube and holds the name getOlapCube returns.
    	    String cube = getOlapCube(cubeName);
    	    if (members == null || members.length <= 0) {
    		    // The fresh list from getCubeDimensions replaces rtnArray, so the measures
    		    // appended next join that list.
    		    rtnArray = getCubeDimensions(catalogName, cubeName);
    		    ArrayList<MetaDataMemberEx> measureNames = getCubeMeasures(catalogName, cubeName);
    		    for(int cnt = 0; cnt < measureNames.size(); cnt++){
    	    	    rtnArray.add(measureNames.get(cnt));
    		    }           
    	    } else {
    	    	// Results reach rtnArray through getDimMembers and are returned below; only
    	    	// members[0] is used.
    	    	getDimMembers(cube, members[0], childMembers);
    	    }
    	    return rtnArray;
        }
    	catch (Exception  es) {
    		return null;
    	}
	}

    /**
     * Returns app in both branches; catalogName is only compared, case-insensitively, and a
     * mismatch clears the cached cube and cubeDims. E.g. with app APPUSER, catalog appuser keeps
     * the cube while catalog OTHER clears it.
     */
    public String getApp(String catalogName) {
    	if (app != null && app.equalsIgnoreCase(catalogName)) return app;
    	else {
    		cube = null; //Reset olap cube, since catalog differs
        	cubeDims = null;
        	return app;
	    }   
    }

    /**
     * Case-insensitive: with cube SALES, getOlapCube("sales") returns SALES and keeps cubeDims;
     * any other name is stored as given and clears cubeDims.
     */
    public String getOlapCube(String cubeName) {
    	if (cube != null && cube.equalsIgnoreCase(cubeName)) return cube;
    	else {
    	    cube = cubeName;
    	    cubeDims = null; //Reset olap cube dims, since cube changed
    	    return cube;
        }
    }
    
    
    /**
     * Matches the dimension name exactly. If no name matches, no dimension stays selected.
     */
    public void setCurrentDimension(String catalogName,
                                    String cubeName,
                                    String dimensionName) {
        // setCurrentCube may clear currentDimension, which forces the search below.
        setCurrentCube(catalogName, cubeName);
        // getCubeDimensions fills cubeDimensions along with hierList and attributeList, which the
        // index chosen below points into.
        if (cubeDimensions == null) {
            getCubeDimensions(catalogName, cubeName);
        }

        // A matching cached name skips the search; dimensionName must not be null, since equals is
        // called on it.
        if ((currentDimension == null) ||
            !dimensionName.equals(currentDimension.getName())) {
            currentDimension = null;
            currentDimensionIndex = -1;
            if (currentCube != null) {
                MdmPrimaryDimension dimension;
                int nSize = cubeDimensions.size();
                for (int idx = 0; idx < nSize; idx++) {
                    dimension = cubeDimensions.get(idx);
                    if (dimensionName.equals(dimension.getName())) {
                        currentDimension = dimension;
                        currentDimensionIndex = idx;
                        break;
                    }
                }
            }
        }
    }



    /**
     * Selects the cube named cubeName in the app schema and, on a change, clears every cached list
     * before reloading dimensions and measures; catalogName is only passed through. A repeat call
     * with the current cube's name does nothing beyond the schema check. The match is
     * case-sensitive, unlike getOlapCube.
     */
    public void setCurrentCube(String catalogName, String cubeName) {
        // make sure the metadata hierarchy is correct
        if (rootSchema == null) {
            rootSchema = (MdmRootSchema) mp.getRootSchema();
        }

        // have we already got it?
        if (currentDBSchema == null ||
            !currentDBSchema.getName().equals(app)) {
            // A schema change also drops the selected cube and dimension, so the cube test below
            // reloads.
            currentDBSchema = rootSchema.getDatabaseSchema(app);
            currentCube = null;
            currentDimension = null;
        }

        // check if we need to update our dimensions and hierarchies for
        // the current cube
        if (currentCube == null ||
            !cubeName.equals(currentCube.getName())) {
            // Clearing these is what makes getCubeDimensions and getCubeMeasures fetch afresh from
            // the new cube.
            cubeDimensions = null;
            cubeMeasures = null;
            currentDimension = null;
            currentDimensionIndex = -1;
            hierList.clear();
            attributeList.clear();
            
            // get the new cube
            List cubes = currentDBSchema.getCubes();
            int nSize = cubes.size();
            
            for (int idx = 0; idx < nSize; idx++) {
                // currentCube is assigned before the name check, so when getCubeDimensions calls
                // back into this method the names already match and the reset branch is skipped.
                // When no name matches, currentCube is set to null after the loop.
                currentCube = (MdmCube) cubes.get(idx);
                // check the cube name
                if (currentCube.getName().equals(cubeName)) {
                    // we've got the cube - now store its dimensions and measures
                    getCubeDimensions(catalogName, cubeName);
                    getCubeMeasures(catalogName, cubeName);
                    break;
                }
            }
            if (currentCube != null && !cubeName.equals(currentCube.getName())) {
                currentCube = null;
            }
        }
    }

	/** method to get the measures of a cube
	 * returns a ArrayList of measures
     * @param catalogName
     * @param cubeName
     * @return ArrayList of measures
     */
	public ArrayList<MetaDataMemberEx> getCubeMeasures(String catalogName, String cubeName) {

		// Selecting first means the cache check below reads the chosen cube's measures.
		setCurrentCube(catalogName, cubeName);
		if (currentCube != null) {
	        if(cubeMeasures == null)
		     cubeMeasures =currentCube.getMeasures();
	        int nSize = cubeMeasures.size();
	        ArrayList<MetaDataMemberEx> measureNames = new ArrayList<MetaDataMemberEx>();
	        for(int idx = 0; idx < nSize; idx++)
	        {
		        MdmMeasure measr = cubeMeasures.get(idx);
		        MetaDataMemberEx ex = new MetaDataMemberEx();
		        ex.member = measr.getName();
		        // Keeps the class name after its last ".Mdm"; e.g. "class a.b.MdmBaseMeasure"
		        // gives "BaseMeasure". Without ".Mdm" lastIndexOf gives -1, so the substring
		        // starts at 3.
		        ex.categoryName = measr.getClass().toString().substring( measr.getClass().toString().lastIndexOf(".Mdm")+4);
		        ex.childCount = 0;
		        ex.hierarchy = 0;
		        ex.levels = 0;
		        ex.childMembers = null;
		        measureNames.add(ex);
	        }
	        return measureNames;
		}
        // Null when the cube name matches no cube in the app schema.
        return null;
	}

    /**
     * Rebuilds hierList and attributeList on every call, one entry per dimension in cubeDimensions
     * order, and returns a fresh list of names with class-name-derived categories, or null when
     * the cube is not found. Since setCurrentCube calls this while loading, selecting a cube sets
     * up these caches.
     */
    public ArrayList<MetaDataMemberEx> getCubeDimensions(String catalogName, String cubeName) {

    	setCurrentCube(catalogName, cubeName);

    	if (currentCube != null) {
    	    if(cubeDimensions == null)
    		    cubeDimensions = currentCube.getDimensions();

    	    // Clearing before refilling keeps exactly one hierarchy list and one attribute list
    	    // per dimension, matching the indexes.
    	    hierList.clear(); //clear out the old hierarchies
    	    attributeList.clear(); //clear out the old attribute lists

    	    int nSize = cubeDimensions.size();
            ArrayList<MetaDataMemberEx> dimensionNames = new ArrayList<MetaDataMemberEx>();

    	    for(int idx = 0; idx < nSize; idx++)
            {
    		    MdmPrimaryDimension dimension = cubeDimensions.get(idx);
    		    hierList.add(dimension.getHierarchies());
    		    attributeList.add(dimension.getAttributes());
    	        MetaDataMemberEx ex = new MetaDataMemberEx();
    	        ex.member = dimension.getName();
    	        ex.categoryName = dimension.getClass().toString().substring( dimension.getClass().toString().lastIndexOf(".Mdm")+4);
    	        ex.childCount = 0;
    	        ex.hierarchy = 0;
    	        ex.levels = 0;
    	        ex.childMembers = null;
    		    dimensionNames.add(ex);
    	    }
    	    return dimensionNames;
    	}
    	return null;
    }



    /**
     * Returns the levels of one level hierarchy, each with its depth as generationNumber and
     * attribute values read through the level's Source. An empty list comes back when the
     * dimension is missing; when the hierarchy is missing or not a level hierarchy it also returns
     * empty, after printing the message.
     */
    public ArrayList<MetaDataMemberEx> getLayerNames(String catalogName,
                                                     String cubeName,
                                                     String dimensionName,
                                                     String hierarchyName, int lvlOrGen) {
    	List<MdmHierarchyLevel> hierLevelList = null;
    	List<MetaDataMemberEx> levels = new ArrayList<MetaDataMemberEx>();
        setCurrentDimension(catalogName, cubeName, dimensionName);
        if (currentDimension != null) {
            List<MdmHierarchy> hierarchies = (List<MdmHierarchy>)hierList.get(currentDimensionIndex);
            int nSize = hierarchies.size();
            MdmHierarchy hier = null;
            for (int idx = 0; idx < nSize; idx++) {
                // No break, so with duplicate names the last match wins.
                if (hierarchyName.equals(hierarchies.get(idx).getName())) {
                    hier = hierarchies.get(idx);
                }
            }
            if (hier instanceof MdmLevelHierarchy) {
                MdmLevelHierarchy levelHier = (MdmLevelHierarchy) hier;
                hierLevelList = levelHier.getHierarchyLevels();
            }
            else {
                System.out.println("Hierarchy " + hierarchyName + " is a Value Hierarchy, not a Level Hierarchy.");
                return (ArrayList)levels;
            }
            
            MdmHierarchyLevel level;
            nSize = hierLevelList.size();
            for (int idx = 0; idx < nSize; idx++) {
            	MetaDataMemberEx levelEx = new MetaDataMemberEx();
                level = hierLevelList.get(idx);
                levelEx.member = level.getName();
                if (debugMode ) 
                    System.out.println("  level: " + levelEx.member);
                levelEx.generationNumber = level.getLevelDepth();
                levelEx.levels = -1;
                List<MdmAttribute> attributes = level.getAttributes();
                // Reads each level attribute against the level's own Source.
                levelEx.attrProperties = getAttributes(attributes, level.getSource());
                levels.add(levelEx);
            }
        }

        return (ArrayList)levels;
    }
    
    
    /**
     * Returns the level list of a named level hierarchy, or null when the dimension or hierarchy
     * is missing or the hierarchy is not a level hierarchy.
     */
    public List<MdmHierarchyLevel> getHierarchyLevels(String catalogName,
                                                      String cubeName,
                                                      String dimensionName,
                                                      String hierarchyName) {
    	List<MdmHierarchyLevel> hierLevelList = null;
        setCurrentDimension(catalogName, cubeName, dimensionName);
        if (currentDimension != null) {
            List<MdmHierarchy> hierarchies = (List<MdmHierarchy>)hierList.get(currentDimensionIndex);
            int nSize = hierarchies.size();
            MdmHierarchy hier = null;
            for (int idx = 0; idx < nSize; idx++) {
                if (hierarchyName.equals(hierarchies.get(idx).getName()))
                    hier = hierarchies.get(idx);
            }
        	if (hier instanceof MdmLevelHierarchy) {
        		MdmLevelHierarchy levelHier = (MdmLevelHierarchy) hier;
        		hierLevelList = levelHier.getHierarchyLevels();
        		return hierLevelList;
        	}
        	else {
        		System.out.println("Hierarchy " + hierarchyName + " is a Value Hierarchy, not a Level Hierarchy.");
        		return hierLevelList;
        	}
        }
    	return hierLevelList;
    }
    
    
    /**
     * Walks the members of one level with an OLAP cursor and, for each, selects that member from
     * the level's Source to read the dimension's attribute values. Returns an empty list when the
     * dimension, hierarchy or level is missing or no cursor manager can be created.
     */
    public List<MetaDataMemberEx> getLevelMembers(String catalogName,
                                                  String cubeName,
                                                  String dimensionName,
                                                  String hierarchyName,
                                                  String levelName, boolean bGetMemberAttributes) {
    	List<MdmHierarchyLevel> hierLevelList = null;
        List<MetaDataMemberEx> members = new ArrayList<MetaDataMemberEx>();
        MetaDataMemberEx memberEx;
        setCurrentDimension(catalogName, cubeName, dimensionName);
        if (currentDimension != null) {
            List<MdmHierarchy> hierarchies = (List<MdmHierarchy>)hierList.get(currentDimensionIndex);
            int nSize = hierarchies.size();
            MdmHierarchy hier = null;
            for (int idx = 0; idx < nSize; idx++) {
                if (hierarchyName.equals(hierarchies.get(idx).getName())) {
                    hier = hierarchies.get(idx);
                    break;
                }
            }
            if (hier instanceof MdmLevelHierarchy) {
                MdmLevelHierarchy levelHier = (MdmLevelHierarchy) hier;
                hierLevelList = levelHier.getHierarchyLevels();
            }
            else {
                MdmValueHierarchy valueHier = (MdmValueHierarchy) hier;
                System.out.println("Hierarchy " + hierarchyName + " is a Value Hierarchy, not a Level Hierarchy.");
                return members;
            }
                        
            MdmHierarchyLevel level = null;
            nSize = hierLevelList.size();
            for (int idx = 0; idx < nSize; idx++) {

                // Level names match exactly; the first match is used.
                if (levelName.equals(hierLevelList.get(idx).getName())) {
                   level = hierLevelList.get(idx);
                   break;
                }
            }
            
            if (level != null) {
       
               Source src = level.getSource();
               
               CursorManager cm = null;
               
               try {
                  // A failure here ends the walk with the list as it stands, still empty at this
                  // point.
                  cm = dp.createCursorManager(src);
               } catch (NoDataAvailableException e) {
                  System.out.println("Got a NoDataAvailableException for this attribute..." + src.getID());
                  return members;
               } catch (Exception ex) {
                   return members;
                   
               }
                  Cursor resultCursor = cm.createCursor();
                  ValueCursor valueCursor = (ValueCursor) resultCursor;
            
                  // Starts at the first position; the do-while reads it before next() moves on and
                  // stops once next() returns false.
                  valueCursor.setPosition(1);
                  do {
                    if (valueCursor.hasCurrentValue()) {
                      Object value = valueCursor.getCurrentValue();  //get the level's member
                      memberEx = new MetaDataMemberEx();
                      
                      if (value instanceof String) {
                        if (debugMode) System.out.println("Level member has value: " + (String) value);
                      }	

                      if (bGetMemberAttributes) {

                      	 // The join keeps only level positions whose value equals this member's
                      	 // value as text, so the attribute lookup sees one member.
                      	 Source memberSel = src.join(src.value(), dp.createConstantSource(value.toString()), 0, false);

                      	 // Uses the dimension's attribute list, found by the same index as its
                      	 // hierarchies.
                      	 List<MdmAttribute> attributes = attributeList.get(currentDimensionIndex);
                      	 memberEx.attrProperties = getAttributes(attributes, memberSel);

                         members.add(memberEx);
                      }
                    }
                 } while (valueCursor.next());
                 // Closed once the walk ends.
                 cm.close();
            }
            return members;
        }
        return members;
    }
        

    /**
     * For each attribute, joins its Source to objectSrc with joinHidden, opens a cursor and takes
     * the current value as text, closing each cursor manager before the next. Output follows
     * attrList order; an empty list gives an empty result.
     */
    public ArrayList<AttributePropertiesEx> getAttributes(List<MdmAttribute> attrList, Source objectSrc) {
    	ArrayList<AttributePropertiesEx> attributesEx = new ArrayList<AttributePropertiesEx>();
    	AttributePropertiesEx attrEx;
        MdmAttribute attrib;
        int nSize = attrList.size();
        
        for (int idx = 0; idx < nSize; idx++) {
        	attrEx = new AttributePropertiesEx();
        	attrib = attrList.get(idx);
        	attrEx.member = attrib.getName();
            Source attribSrc = attrib.getSource();
            Source    joinSrc = attribSrc.joinHidden(objectSrc);
            
            CursorManager cm = dp.createCursorManager(joinSrc);
            
            Cursor resultCursor = cm.createCursor();
            ValueCursor baseValueCursor = (ValueCursor) resultCursor;
            
            attrEx.attribValues = baseValueCursor.getCurrentValue().toString();
            
            if (debugMode) System.out.println("   Attribute: " + attrEx.member + "  value:" + attrEx.attribValues);

            attributesEx.add(attrEx);
            
            cm.close();
        }
    	return attributesEx;
    }
    
    

    /**
     * With no member name returns the cube's dimensions, with a name an empty list, and null when
     * the cube is not found; childMembers is not read.
     */
    public ArrayList<MetaDataMemberEx> getQueryMembers(String catalogName, 
                                                       String cubeName, 
                                                       String memberName,
                                                       boolean childMembers) {

        setCurrentCube(catalogName, cubeName);
        ArrayList memberNames = new ArrayList();
        if (currentCube != null) {
            if (memberName == null || memberName.length() == 0)
                memberNames = getCubeDimensions(catalogName, cubeName);  // Returns the cube's dimensions
            return memberNames;
        }
        return null;
    }


	/**
	 * Closes the OLAP connection and the Connection given to the constructor. An SQLException is
	 * rethrown as a
	 * DataAccessException with key "CloseException" and the class name, method name and message.
	 */
	@Override
	public void close() throws DataAccessException {
		// conn closes first; if it throws, the rethrow comes before m_Connection.close is reached.
		try {
			conn.close();
			m_Connection.close();
		} catch (SQLException e) {
			DataAccessException.rethrow(
				      "CloseException",
				      new Object[]{classname, "close", e.getMessage()});
		}
		
	}
	
	public SchemaObjectColumns getSchemaObjectColumns(SchemaObject schema, long start, long end) throws DataAccessException  {
		return null;
	}

	@Override
	public void closeJdbcMetaDataProcessor() throws DataAccessException {

	}
}
