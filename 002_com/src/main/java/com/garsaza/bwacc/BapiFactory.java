/*
 * Opens a JCo client connection and turns the result tables of remote function calls into table
 * models, string arrays, maps and lists describing catalogs, cubes, dimensions, hierarchies,
 * levels, members, properties, variables and currencies. The constructor must run first: it
 * connects, builds the repository and processor, shares them with three sub-factories and also
 * stores the processor in a static field, so the static lookups use the processor of the most
 * recently constructed instance. Member queries share state: populateSelectedProperties rebuilds
 * the m_restrictions table, and getSelectTable and getPropertyMembers later send it as
 * RESTRICTIONS. In every paraArray argument, a two-entry first row means a start/end row range and
 * a longer row means restriction rows.
 */
package com.garsaza.bwacc;

import com.sap.mw.jco.JCO;
import com.garsaza.access.DataAccessException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class BapiFactory {
	private static final String classname = BapiFactory.class.getName();
	private int m_dataSetId;
	/**
	 * Template of the Get_Members SELECTED_PROPERTIES table, fetched on the first
	 * getPropertyMembers call and then reused; each call clears it and refills it with exactly one
	 * row.
	 */
	private JCO.Table m_prop_table;
	/**
	 * Restriction rows built by the latest populateSelectedProperties call; it stays null until
	 * that method has run at least once.
	 */
	private JCO.Table m_restrictions;
	private JCO.Client jcoConnection;
	private JCO.Repository jcoRepository;

	/**
	 * Static copy of the processor, overwritten by each constructor, so the static methods fail
	 * with a NullPointerException if no instance has been built yet.
	 */
	private static BapiProcessor bapiProcessor;

	private final BapiProcessor m_bapiProcessor;

	private final BapiMDXFactory bapiMDXFactory;
	private final BapiODSFactory bapiODSFactory;
	private final BapiIOBJFactory bapiIOBJFactory;
	/**
	 * Pseudo-properties that getProperties appends after the server-side properties of a
	 * dimension, marked with flag "2" instead of "1".
	 */
	private String[] mandatoryProperties = { "Lvl_Number","Lvl_UNam","Mem_Unam","Mem_Cap","Drilled_Down","Parent_Same_As_Prev" };

	/**
	 * Order matters here: the client must be connected before the repository and processor are
	 * built on it, and the static processor must be set before any static lookup runs.
	 */
	BapiFactory(SapCxnInfo cxnInfo) throws Exception {

		jcoConnection = JCO.createClient(cxnInfo.getClient(), cxnInfo.username, cxnInfo.password, cxnInfo.getLanguage(),
				cxnInfo.getHostname(), cxnInfo.getSysnum());

		// Tracing is switched on only when the trace setting is exactly "1", in any letter case;
		// every other value leaves it off.
		if (cxnInfo.getTrace().equalsIgnoreCase("1")) {
			jcoConnection.setTrace(true);
		}

		jcoConnection.connect();

		// Get the repository object
		jcoRepository = new JCO.Repository("bwacc", jcoConnection);

		// This single processor is handed to all three sub-factories, so they and this class issue
		// calls over one session, and disconnect closes it for all of them.
		m_bapiProcessor = new BapiProcessor(jcoConnection, jcoRepository);
		bapiProcessor = m_bapiProcessor;

		bapiMDXFactory = new BapiMDXFactory(jcoConnection, jcoRepository, bapiProcessor);

		bapiODSFactory = new BapiODSFactory(jcoConnection, jcoRepository, bapiProcessor);

		bapiIOBJFactory = new BapiIOBJFactory(jcoConnection, jcoRepository, bapiProcessor);
	}

	/**
	 * Closes the shared client; the sub-factories and the static lookups use that same client, so
	 * none of them should be called afterwards.
	 */
	void disconnect() {
		jcoConnection.disconnect();
	}

	/************************** Get Catalogs *****************************/
	public BapiTableModel getCatalogTableModel() throws DataAccessException, Exception {

		// Only the CAT_NAM column is exposed, and no argument map is passed to the call.
		final String[] columns = { "CAT_NAM" };

		return createTableModel("Get_Catalogs", "CATALOGS", null, columns);
	}

	/************************ Get Info Cube names *******************************/
	public HashMap getCatalogNameTable() throws DataAccessException, Exception {
		final HashMap args = new HashMap(1);
		args.put("OBJVERS", "A");

		// Uses the four-argument overload of getTable, which takes a method name and an object
		// name instead of a single function name.
		final JCO.Table table = m_bapiProcessor.getTable("getlist", "bapi_cube", "INFOCUBELIST", args);
		final int n = table.getNumRows();
		final HashMap names = new HashMap(n);
		for (int i = 0; i < n; i++) {
			table.setRow(i);
			// Keys are cube names with brackets stripped; if two rows strip to the same name, the
			// later row's description replaces the earlier one.
			String cubeName = removeBrackets(table.getString("INFOCUBE"));
			String cubeDesc = table.getString("TEXTLONG");
			names.put(cubeName, cubeDesc);
		}
		return names;
	}

	/************************* Get Cubes *********************************/
	public BapiTableModel getCubeTableModel(final String catalogName) throws DataAccessException, Exception {
		final HashMap args = new HashMap(1);
		args.put("CAT_NAM", catalogName);

		return createTableModel("Get_Cubes", "CUBES", args, BapiCube.CUBE_COLUMNS);
	}

	/*************************** Get Measures *****************************/
	public BapiTableModel getMeasureTableModel(String cubeName) throws Exception {
		final HashMap args = new HashMap(1);
		args.put("CUBE_NAM", cubeName);

		return createTableModel("Get_Measures", "MEASURES", args, BapiMeasure.MEASURE_COLUMNS);
	}

	/************************** Get Dimensions *****************************/
	public BapiDimensionTableModel getDimensionTableModel(String cubeName) throws Exception {
		final HashMap args = new HashMap(1);
		// Names beginning with "$" are the form getInfoSets produces; for them getNavAttr on the
		// IOBJ factory runs before the dimension query.
		if (cubeName.startsWith("$"))
			bapiIOBJFactory.getNavAttr(cubeName);
		args.put("CUBE_NAM", cubeName);

		final JCO.Table table = m_bapiProcessor.getTable("Get_Dimensions", "DIMENSIONS", args);
		BapiDimensionTableModel dimensionTable = new BapiDimensionTableModel(table, BapiDimension.DIMENSION_COLUMNS);
		return dimensionTable;
	}

	/**
	 * Same query as getDimensionTableModel, but filtered by catalog name instead of cube name.
	 */
	public BapiDimensionTableModel getDimensionTableModelwithCat(final String catName) throws Exception {
		final HashMap args = new HashMap(1);
		args.put("CAT_NAM", catName);

		return new BapiDimensionTableModel(m_bapiProcessor.getTable("Get_Dimensions", "DIMENSIONS", args),
				BapiDimension.DIMENSION_COLUMNS);
	}

	/**
	 * Static variant that narrows the dimension query to one dimension of one cube, using the
	 * shared static processor.
	 */
	public static BapiDimensionTableModel getDimMemberTableModel(String cubeName, String dimName) throws Exception {
		final HashMap args = new HashMap(2);

		args.put("CUBE_NAM", cubeName);
		args.put("DIM_UNAM", dimName);

		return new BapiDimensionTableModel(bapiProcessor.getTable("Get_Dimensions", "DIMENSIONS", args),
				BapiDimension.DIMENSION_COLUMNS);
	}

	/************************** Fetch Cubes *****************************/
	public String[][] getCubes(final String catalogName) throws Exception {
		final HashMap args = new HashMap(1);
		args.put("CAT_NAM", catalogName);

		final JCO.Table table = m_bapiProcessor.getTable("Get_Cubes", "CUBES", args);

		final int n = table.getNumRows();
		// Each row holds the catalog name in column 0 and the cube name in column 1.
		final String[][] names = new String[n][2];
		for (int i = 0; i < n; i++) {
			table.setRow(i);
			names[i][1] = table.getString("CUBE_NAM");
			names[i][0] = table.getString("CAT_NAM");
		}
		return names;

	}

	/****************************** fetch Hierarchies *****************************/
	public String[][] getHierarchies(final String cubeName, final String dimUname) throws Exception {
		final HashMap args = new HashMap(2);
		args.put("CUBE_NAM", cubeName);
		args.put("DIM_UNAM", dimUname);

		final JCO.Table table = m_bapiProcessor.getTable("Get_Hierarchys", "HIERARCHIES", args);

		final int n = table.getNumRows();
		// Row layout: unique name, caption, unique name without brackets, and null. For example a
		// unique name "[A].[B]" gives "A.B" in column 2.
		final String[][] names = new String[n][4];
		for (int i = 0; i < n; i++) {
			table.setRow(i);
			names[i][1] = table.getString("HRY_CAP");
			names[i][0] = table.getString("HRY_UNAM");
			names[i][2] = removeBrackets(names[i][0]);
			names[i][3] = null;
		}
		return names;

	}

	/*************************** fetch Members *******************************/
	public String[][] getMembers(final String cubeName, final String dimUname) throws Exception {
		final HashMap args = new HashMap(4);
		args.put("CUBE_NAM", cubeName);
		args.put("DIM_UNAM", dimUname);
		// Requests members of level number "00" only.
		args.put("LVL_NUMBER", "00");

		final JCO.Table table = m_bapiProcessor.getTable("Get_Members", "MEMBERS", args);

		// A null table yields null, whereas a table with no rows yields an empty array.
		if (table == null)
			return null;
		final int n = table.getNumRows();
		final String[][] names = new String[n][4];
		for (int i = 0; i < n; i++) {
			table.setRow(i);

			names[i][0] = table.getString("MEM_UNAM");
			names[i][1] = table.getString("MEM_CAP");
			names[i][2] = table.getString("MEM_NAM");
			names[i][3] = table.getString("CHILDREN");
		}
		return names;

	}

	/************************** fetch Levels **********************************/
	public String[][] getLevels(final String cubeName, final String dimUname, String hierUname) throws Exception {
		final HashMap args;
		// Without a hierarchy name, the dimension name is sent as both DIM_UNAM and HRY_UNAM; with
		// one, only CUBE_NAM and HRY_UNAM are sent.
		if (hierUname == null) {
			args = new HashMap(3);
			args.put("CUBE_NAM", cubeName);
			args.put("DIM_UNAM", dimUname);
			args.put("HRY_UNAM", dimUname);
		} else {
			args = new HashMap(2);
			args.put("CUBE_NAM", cubeName);
			args.put("HRY_UNAM", hierUname);
		}
		final JCO.Table table = m_bapiProcessor.getTable("Get_Levels", "LEVELS", args);

		if (table == null)
			return null;
		final int n = table.getNumRows();
		// Row layout: level unique name, caption, level name, description.
		final String[][] names = new String[n][4];
		for (int i = 0; i < n; i++) {
			table.setRow(i);
			names[i][0] = table.getString("LVL_UNAM");
			names[i][1] = table.getString("LVL_CAP");
			names[i][2] = table.getString("LVL_NAM");
			names[i][3] = table.getString("DSCRPTN");
		}
		return names;

	}

	/********************************* fetch Properties *************************/
	public String[][] getProperties(final String cubeName, final String dimUname, final String hierUname) throws Exception {
		final HashMap args;
		if (hierUname != null) {
			args = new HashMap(3);
			args.put("CUBE_NAM", cubeName);
			args.put("DIM_UNAM", dimUname);
			args.put("HRY_UNAM", hierUname);
		} else {
			args = new HashMap(2);
			args.put("CUBE_NAM", cubeName);
			args.put("DIM_UNAM", dimUname);
		}

		final JCO.Table table = m_bapiProcessor.getTable("Get_Properties", "PROPERTIES", args);
		final int n = table.getNumRows();
		String tmpname;
		// The result has room for the n server rows plus the six mandatory pseudo-properties. For
		// example, with dimUname "[D]" and two server properties, the array has 8 rows, and row 2
		// is {"[D].D_Lvl_Number", "Lvl_Number", "D_Lvl_Number", "2"}.
		final String[][] names = new String[n + mandatoryProperties.length][4];
		for (int i = 0; i < n; i++) {
			table.setRow(i);
			tmpname = table.getString("PRPTY_NAM");
			// Server properties are keyed as dimension unique name, a dot, and the raw property
			// name; column 2 holds the name without brackets, and flag "1" marks them as real
			// properties.
			names[i][0] = dimUname + "." + tmpname;
			names[i][1] = table.getString("PRPTY_CAP");
			names[i][2] = removeBrackets(tmpname);
			names[i][3] = "1";
		}
		for (int i = 0; i < mandatoryProperties.length; i++) {
			// The pseudo-property name joins the bracket-free dimension name and the mandatory
			// name with an underscore.
			tmpname = removeBrackets(dimUname) + "_" + mandatoryProperties[i];
			names[n + i][0] = dimUname + "." + tmpname;
			names[n + i][1] = mandatoryProperties[i];
			names[n + i][2] = tmpname;
			names[n + i][3] = "2";
		}
		return names;
	}

	/**
	 * Unlike getProperties, this returns null when there are no rows, adds no mandatory entries
	 * and puts the description in column 3.
	 */
	public static String[][] getPropertyName(final String cubeName, final String dimUname) throws Exception {
		final HashMap args = new HashMap(2);
		args.put("CUBE_NAM", cubeName);
		args.put("DIM_UNAM", dimUname);
		final JCO.Table table = bapiProcessor.getTable("Get_Properties", "PROPERTIES", args);
		final int n = table.getNumRows();
		if (n > 0) {

			final String[][] names = new String[n][4];
			for (int i = 0; i < n; i++) {
				table.setRow(i);
				final String tmpname = table.getString("PRPTY_NAM");
				names[i][0] = tmpname;
				names[i][1] = table.getString("PRPTY_CAP");
				names[i][2] = tmpname;
				names[i][3] = table.getString("DSCRPTN");
			}
			return names;
		} else {
			return null;
		}
	}

	/****************************** Fetch Hierarchy members ****************************/
	public String[][] getHierMembers(final String cubeName, final String dimUname, final String hierUname,
			String[][] paraArray) throws Exception {
		// Any exception inside, including a non-numeric range, an empty paraArray or a restriction
		// row that is too short, makes the method return null.
		try {
			long start = 0;
			long end = 0;
			JCO.Table table = null;
			// If call for properties i.e the add parameter sets the range for
			// returning.
			if (paraArray != null && paraArray[0].length == 2) {
				start = Long.parseLong(paraArray[0][0]);
				end = Long.parseLong(paraArray[0][1]);
			} else if (paraArray != null) {
				// Restrictions must be built before getSelectTable runs, because that method sends
				// the m_restrictions table whenever the first row has more than two entries.
				populateSelectedProperties(hierUname, paraArray);
			}

			final HashMap args = new HashMap(5);
			args.put("CUBE_NAM", cubeName);
			args.put("HRY_UNAM", hierUname);
			args.put("LVL_NUMBER", "00");
			
			// getSelectTable chooses between a row-range query, a restricted query and a plain
			// query, based on paraArray.
			table = getSelectTable(hierUname, paraArray, args);
			if (table == null)
				return null;
			final int n = table.getNumRows();
			// Row layout: member unique name, caption, member name, children value.
			final String[][] names = new String[n][4];
			for (int i = 0; i < n; i++) {
				table.setRow(i);
				names[i][0] = table.getString("MEM_UNAM");
				names[i][1] = table.getString("MEM_CAP");
				names[i][2] = table.getString("MEM_NAM");
				names[i][3] = table.getString("CHILDREN");
			}
			return names;
		} catch (Exception e) {
			return null;
		}
	}
	
	/****************************** Fetch Level members ****************************/
	public String[][] getLevelMembers(final String cubeName, final String dimUname, final String lvlUname,
			String[][] paraArray) throws Exception {
		// Same flow as getHierMembers, but members are selected by level unique name instead of
		// hierarchy.
		try {
			long start = 0;
			long end = 0;
			JCO.Table table = null;
			// If call for properties i.e the add parameter sets the range for
			// returning.
			if (paraArray != null && paraArray[0].length == 2) {
				start = Long.parseLong(paraArray[0][0]);
				end = Long.parseLong(paraArray[0][1]);
			} else if (paraArray != null) {
				populateSelectedProperties(lvlUname, paraArray);
			}

			final HashMap args = new HashMap(5);
			args.put("CUBE_NAM", cubeName);
			// LVL_UNAM takes the place of HRY_UNAM; the rest of the argument map matches
			// getHierMembers.
			args.put("LVL_UNAM", lvlUname);
			args.put("LVL_NUMBER", "00");
			
			table = getSelectTable(lvlUname, paraArray, args);
			
			if (table == null)
				return null;
			final int n = table.getNumRows();
			final String[][] names = new String[n][4];
			for (int i = 0; i < n; i++) {
				table.setRow(i);

				names[i][0] = table.getString("MEM_UNAM");
				names[i][2] = table.getString("MEM_NAM");
				names[i][1] = table.getString("MEM_CAP");
				names[i][3] = table.getString("CHILDREN");
			}
			return names;
		} catch (Exception e) {
			return null;
		}
	}
	
	/******************************* fetch Child members ****************************/
	public String[][] getChildMembers(final String cubeName, final String dimUName, final String memberUName,
			String[][] paraArray) throws Exception {
		// Same range and restriction handling as the other member fetches; any exception makes the
		// method return null.
		try {
			long start = 0;
			long end = 0;
			JCO.Table table = null;
			// If call for properties i.e the add parameter sets the range for
			// returning.
			if (paraArray != null && paraArray[0].length == 2) {
				start = Long.parseLong(paraArray[0][0]);
				end = Long.parseLong(paraArray[0][1]);
			} else if (paraArray != null) {
				populateSelectedProperties(memberUName, paraArray);
			}
			final HashMap args = new HashMap(5);
			args.put("CUBE_NAM", cubeName);
			args.put("MEM_UNAM", memberUName);
			// TREEOP "01" with MEM_UNAM is the same pair that hasChildMembers uses to probe for
			// children; dimUName is not sent.
			args.put("TREEOP", "01");
					
			table = getSelectTable(memberUName, paraArray, args);
			
			if (table == null)
				return null;
			final int n = table.getNumRows();
			final String[][] names = new String[n][4];
			for (int i = 0; i < n; i++) {
				table.setRow(i);

				names[i][0] = table.getString("MEM_UNAM");
				names[i][1] = table.getString("MEM_CAP");
				names[i][2] = table.getString("MEM_NAM");
				names[i][3] = table.getString("CHILDREN");

			}
			return names;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The dimension and level names are accepted but not sent; only the cube, the member and
	 * TREEOP "32" go into the call.
	 */
	public static String[][] getAncestors(final String cubeName, final String dimUname, String lvlUname,
			String memUname) throws Exception {
		final HashMap args = new HashMap(3);

		args.put("CUBE_NAM", cubeName);
		args.put("MEM_UNAM", memUname);
		args.put("TREEOP", "32");

		final JCO.Table table = bapiProcessor.getTable("Get_Members", "MEMBERS", args);
		if (table == null)
			return null;
		final int n = table.getNumRows();
		// Unlike getChildMembers, an empty result returns null rather than an empty array.
		if (n == 0)
			return null;
		// Row layout differs from the other member fetches: unique name, level number, member
		// name, caption.
		final String[][] names = new String[n][4];

		for (int i = 0; i < n; i++) {
			table.setRow(i);

			names[i][0] = table.getString("MEM_UNAM");
			names[i][1] = table.getString("LVL_NUMBER");
			names[i][2] = table.getString("MEM_NAM");
			names[i][3] = table.getString("MEM_CAP");

		}
		return names;

	}

	/**************************** fetch Variables ***********************************/
	public static String[][] getSAPVariables(final String catName, final String cubeName, final String variName)
			throws Exception {
		// Every failure, including a non-numeric VAR_ENTRY_TYPE, ends in the catch and returns
		// null.
		try {
			String[][] names = null;
			boolean varifound = false;
			final HashMap args = new HashMap(2);
			args.put("CAT_NAM", catName);
			args.put("CUBE_NAM", cubeName);
			final JCO.Table table = bapiProcessor.getTable("Get_Variables", "VARIABLES", args);

			if (table == null)
				return null;
			final int n = table.getNumRows();
			if (n < 1)
				return null;
			// With no variable name, one output row is made per table row; with a name, a single
			// row is reserved for the match.
			if (variName == null) {
				names = new String[n][10];
			} else {
				names = new String[1][10];
			}
			int rowIndex = 0;
			for (int i = 0; i < n; i++) {

				table.setRow(i);
				if (variName == null)
					rowIndex = i;
				else if (!table.getString("VAR_NAM").equalsIgnoreCase("[" + variName + "]")) {
					continue;
				} else {
					rowIndex = 0;
					varifound = true;
				}

				String type = table.getString("VAR_ENTRY_TYPE");
				// A VAR_ENTRY_TYPE that is not an integer throws a NumberFormatException here, and
				// the whole call then returns null.
				if (Integer.parseInt(type) > 0)
					Integer.parseInt(type);
				// Row layout: name, caption, bracket-free name, reference dimension, reference
				// hierarchy, entry type, selection type, default low, default high, data type.
				// getSapVarsMembers reads columns 3, 4 and 9 of this layout.
				names[rowIndex][0] = table.getString("VAR_NAM");
				names[rowIndex][1] = table.getString("VAR_CAP");
				names[rowIndex][2] = removeBrackets(table.getString("VAR_NAM"));
				names[rowIndex][3] = table.getString("REF_DIM"); // ID of the characterstic
				names[rowIndex][4] = table.getString("REF_HRY"); // UNIQUE NAME OF THE CHARACTERSTIC
				names[rowIndex][5] = table.getString("VAR_ENTRY_TYPE");
				names[rowIndex][6] = table.getString("VAR_SELC_TYPE");
				names[rowIndex][7] = table.getString("DFLT_LOW");
				names[rowIndex][8] = table.getString("DFLT_HIGH");
				names[rowIndex][9] = table.getString("DATA_TYPE");
				// The first match returns at once; if no row matches, the loop ends and the single
				// reserved row is returned with all ten entries null.
				if (varifound) {
					return names;
				}
			}
			return names;
		}

		catch (Exception e) {
			return null;
		}

	}

	/**
	 * Only CUBE_NAM is sent. The returned list is empty when the table is null, has no rows, or
	 * has no matching variable.
	 */
	public ArrayList getSAPVariDefaults(final String cubeName, final String variableName) throws Exception {
		final HashMap args = new HashMap(2);
		final ArrayList list = new ArrayList();
		list.clear();
		args.put("CUBE_NAM", cubeName);
		final JCO.Table table = m_bapiProcessor.getTable("Get_Variables", "VARIABLES", args);

		if (table == null)
			return list;
		final int n = table.getNumRows();
		if (n < 1)
			return list;

		String[] names = new String[3];
		table.setRow(0);
		for (int i = 0; i < n; i++) {
			table.setRow(i);

			names[0] = table.getString("VAR_NAM");
			names[1] = table.getString("VAR_CAP");
			names[2] = removeBrackets(names[0]);

			// Matching compares the bracket-free VAR_NAM with variableName ignoring case, so the
			// caller passes the name without brackets; the first match wins.
			if (names[2].equalsIgnoreCase(variableName)) {
				final String lowValue = new String(removeBrackets(table.getString("DFLT_LOW")));
				final String lowDesc = new String(removeBrackets(table.getString("DFLT_LOW_CAP")));
				final String highValue = new String(removeBrackets(table.getString("DFLT_HIGH")));
				final String highDesc = new String(removeBrackets(table.getString("DFLT_HIGH_CAP")));
				// List order is fixed: low value, low caption, high value, high caption, each with
				// brackets removed.
				list.add(lowValue);
				list.add(lowDesc);
				list.add(highValue);
				list.add(highDesc);

				return list;
			}
		}
		return list;

	}

	/**************************** Fetch Variable Members *******************************/
	public String[][] getSapVarsMembers(final String cubeName, final String dimUName, final String memberUName,
			final String[][] sapVarsNames, final String[][] paraArray) throws Exception {
		try {
			long start = 0;
			long end = 0;
			JCO.Table table = null;
			int i = 0;
			String lvlUname;

			// Finds the caller's variable row. If none matches, i equals the array length, the
			// next index throws, and the method returns null.
			for (i = 0; i < sapVarsNames.length; i++) {
				if (memberUName.equalsIgnoreCase(sapVarsNames[i][0]))
					break;
			}

			// The && binds before ||, so REF_DIM (column 3) is used when both columns are empty or
			// when they are equal; otherwise REF_HRY (column 4) is used. For example, REF_DIM
			// "[D]" and REF_HRY "[H]" give "[H].[LEVEL01]", while both empty gives ".[LEVEL01]".
			if (sapVarsNames[i][4].equals("") && sapVarsNames[i][3].equals("") || sapVarsNames[i][3].equals(sapVarsNames[i][4]))
				lvlUname = sapVarsNames[i][3] + ".[LEVEL01]";
			else
				lvlUname = sapVarsNames[i][4] + ".[LEVEL01]";

			// If call for properties i.e the add parameter sets the range for
			// returning.
			if (paraArray != null && paraArray[0].length == 2) {
				start = Long.parseLong(paraArray[0][0]);
				end = Long.parseLong(paraArray[0][1]);
			} else if (paraArray != null) {
				populateSelectedProperties(lvlUname, paraArray);
			}

			final HashMap args = new HashMap(5);
			args.put("CUBE_NAM", cubeName);
			args.put("LVL_UNAM", lvlUname);
			args.put("LVL_NUMBER", "00");
			
			table = getSelectTable(lvlUname, paraArray, args);
			
			if (table == null)
				return null;
			final int n = table.getNumRows();
			// An empty result becomes one placeholder row keyed by the variable's DATA_TYPE entry
			// (column 9), with a fixed caption and children "0".
			if (n == 0) {
				final String[][] names = new String[1][4];
				names[0][0] = sapVarsNames[i][9];
				names[0][1] = "NO MEMBER ENTRIES FOUND";
				names[0][2] = sapVarsNames[i][9];
				names[0][3] = "0";

				return names;
			}
			final String[][] names = new String[n][4];

			// Reusing i is harmless at this point, because the variable row index is no longer
			// read after the placeholder branch.
			for (i = 0; i < n; i++) {
				table.setRow(i);

				names[i][0] = table.getString("MEM_UNAM");
				names[i][1] = table.getString("MEM_CAP");
				// Column 2 here is the bracket-free unique name, not MEM_NAM as in the other
				// member fetches.
				names[i][2] = removeBrackets(table.getString("MEM_UNAM"));
				names[i][3] = table.getString("CHILDREN");
			}
			return names;
		} catch (Exception e) {
			return null;
		}
	}

	/******************************* check for child members ************************************/
	public boolean hasChildMembers(final String cubeName, final String dimandmemberName, final String type) throws Exception {

		final HashMap args = new HashMap(5);
		
		StringTokenizer dimTokenizer = null;
		String dimUname[] = new String[2];
		int i = 0;
		// Splits the name on dots, and more than two parts returns false before any query. For
		// example, "[D].[M]" gives "[D]" and "[M]", while a name with a dot inside its brackets
		// yields three parts.
		dimTokenizer = new StringTokenizer(dimandmemberName, ".");
		while (dimTokenizer.hasMoreTokens()) {
			// the name must not have more than 2 tokens
			if (i >= 2) {
				return false;
			}
			dimUname[i] = dimTokenizer.nextToken();
			i++;
		}

		args.put("CUBE_NAM", cubeName);

		// A type starting with "Dimension" sends the first part as DIM_UNAM; any other type sends
		// it as HRY_UNAM.
		if (type.indexOf("Dimension") == 0) {
			args.put("DIM_UNAM", dimUname[0]);
		} else {
			args.put("HRY_UNAM", dimUname[0]);
		}
		args.put("MEM_UNAM", dimandmemberName);
		args.put("TREEOP", "01");
		// Asking only for rows 0 to 1 keeps the probe small; a single returned row is enough to
		// answer true.
		args.put("START_ROW", Long.toString(0));
		args.put("END_ROW", Long.toString(1));
		final JCO.Table table = m_bapiProcessor.getTable("Get_Members", "MEMBERS", args);

		if (table == null)
			return false;
		final int n = table.getNumRows();
		if (n > 0)
			return true;
		else
			return false;
	}
	
	/******************************** fetch Dimension Properties **************************/
	public String[][] getPropertyMembers(final String cubeName, final String dimUName, final String propertyUName,
			final String[][] paraArray) throws Exception {
		try {
			long start = 0;
			long end = 0;
			JCO.Table table = null;
			boolean restrictionsflag = false;
			final HashMap args = new HashMap(5);
			args.put("CUBE_NAM", cubeName);
			args.put("DIM_UNAM", dimUName);
			// Asks for the property values selected through the SELECTED_PROPERTIES table.
			args.put("ALL_PROPERTIES", "S");

			// Reduces the property unique name to the text after its last dot, with brackets
			// removed. For example, "[D].[P1]" becomes "D.P1" and then "P1".
			String prop_name = removeBrackets(propertyUName);
			int p = prop_name.lastIndexOf(".");
			if (p != -1)
				prop_name = prop_name.substring(p + 1);

			// If call for properties i.e the add parameter sets the range for
			// returning.
			if (paraArray != null && paraArray[0].length == 2) {
				start = Long.parseLong(paraArray[0][0]);
				end = Long.parseLong(paraArray[0][1]);

			}
			// When paraArray is null, end stays 0 and the && stops before paraArray[0] is read. A
			// two-entry row with an invalid range, such as {"5","2"}, falls to the restriction
			// branch; reading column 4 then throws, and the method returns null.
			if (start >= 0 && end > 0 && start <= end && paraArray[0].length == 2) {
				args.put("START_ROW", paraArray[0][0]);
				args.put("END_ROW", paraArray[0][1]);

			} else if (paraArray != null) {

				populateSelectedProperties(prop_name, paraArray);
				restrictionsflag = true;
			}

			// The server's SELECTED_PROPERTIES table serves only as a template: it is emptied and
			// given one row holding the requested property name.
			if (m_prop_table == null) {
				m_prop_table = m_bapiProcessor.getTable("Get_Members", "SELECTED_PROPERTIES", args);
				m_prop_table.deleteAllRows();
				m_prop_table.appendRow();
			} else {
				m_prop_table.deleteAllRows();
				m_prop_table.appendRow();
			}
			// setValue takes the value first and the field name second.
			m_prop_table.setValue(prop_name, "PRPTY_NAM");

			if (restrictionsflag) {
				BWConnection.logstuff("in getPropertyMembers args "+args);
				BWConnection.logstuff("in getPropertyMembers m_prop_table "+m_prop_table);
				BWConnection.logstuff("in getPropertyMembers m_restrictions "+m_restrictions);
				// The restricted call sends both the selected-property table and the restrictions
				// built just above.
				table = m_bapiProcessor.getTable("Get_Members", "OPTIONAL_PROPERTIES", args, m_prop_table,
						"SELECTED_PROPERTIES", m_restrictions, "RESTRICTIONS");

			} else
				table = m_bapiProcessor.getTable("Get_Members", "OPTIONAL_PROPERTIES", args, m_prop_table,
						"SELECTED_PROPERTIES");
			if (table == null)
				return null;
			final int n = table.getNumRows();
			// The first returned row is skipped, so n rows give n-1 entries. A result with zero
			// rows would need a negative array size, which throws, so the method returns null.
			final String[][] names = new String[n - 1][4];

			for (int i = 1; i < n; i++) {

				table.setRow(i);

				// The property value serves as both key and caption; column 2 holds the property
				// name, and the children value is always "0".
				names[i - 1][0] = table.getString("PRPTY_VAL");
				names[i - 1][1] = table.getString("PRPTY_VAL");
				names[i - 1][2] = table.getString("PRPTY_NAM");
				names[i - 1][3] = "0";
			}
			return names;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Returns only the level numbers, in table order, one per row; null when the table is null.
	 */
	public String[] getLevels(String cubeName, String dimUname) throws Exception {
		final HashMap args = new HashMap(2);
		args.put("CUBE_NAM", cubeName);
		args.put("DIM_UNAM", dimUname);
			
		final JCO.Table table = m_bapiProcessor.getTable("Get_Levels", "LEVELS", args);
		if (table == null)
			return null;
		final int n = table.getNumRows();
		String[] levels = new String[n];
		String[] levelnames = new String[n];
		for (int i = 0; i < n; i++) {
			table.setRow(i);

			levels[i] = table.getString("LVL_NUMBER");
			levelnames[i] = table.getString("HRY_UNAM");
		}
		return levels;

	}

	public static String[] getLevelInfo(final String cubeName, final String levelUname) throws Exception {
		final HashMap args = new HashMap(2);
		args.put("CUBE_NAM", cubeName);
		args.put("LVL_UNAM", levelUname);
		final JCO.Table table = bapiProcessor.getTable("Get_Levels", "LEVELS", args);
		if (table == null) {
			return null;
		}
		final int n = table.getNumRows();
		String[] info = new String[4];

		// Each row overwrites the same four slots, so the result describes the last row. With no
		// rows, all four entries are null.
		for (int i = 0; i < n; i++) {
			table.setRow(i);
			info[0] = table.getString("LVL_NUMBER");
			info[1] = table.getString("LVL_NAM");
			info[2] = table.getString("LVL_UNAM");
			info[3] = table.getString("LVL_CAP");
		}

		return info;
	}

	String[][] getInfoSets() throws Exception {
		final HashMap args = new HashMap(2);
		args.put("OBJVERS", "A");

		final JCO.Table table = m_bapiProcessor.getTable("getlist", "bapi_iset", "INFOSETLIST", args);

		final int n = table.getNumRows();
		final String[][] names = new String[n][2];
		for (int i = 0; i < n; i++) {
			table.setRow(i);
			// The "$" prefix marks these names as infosets, which is the case
			// getDimensionTableModel checks for.
			names[i][0] = "$" + removeBrackets(table.getString("INFOSET"));
			names[i][1] = table.getString("TEXTLONG");
		}
		return names;
	}

	String[][] getCurrency() throws Exception {

		// This three-argument overload takes no argument map.
		final JCO.Table table = m_bapiProcessor.getTable("getlist", "bapi_currency", "CURRENCY_LIST");
		final int n = table.getNumRows();
		final String[][] curr = new String[n][2];
		for (int i = 0; i < n; i++) {
			table.setRow(i);
			curr[i][0] = table.getString("CURRENCY");
			curr[i][1] = table.getString("LONG_TEXT");
		}
		return curr;
	}

	String[][] getCurrencyRateType() throws Exception {

		// Row layout: rate type code, text.
		final JCO.Table table = m_bapiProcessor.getTable("getlistratetypes", "bapi_exchrate", "RATETYPE_LIST");
		final int n = table.getNumRows();
		final String[][] ratetype = new String[n][2];
		for (int i = 0; i < n; i++) {
			table.setRow(i);
			ratetype[i][0] = table.getString("RATE_TYPE");
			ratetype[i][1] = table.getString("TEXT");
		}
		return ratetype;
	}

	/*********************************** Add selected properties *******************/
	public void populateSelectedProperties(final String dimName, final String[][] paraArray) throws Exception {
		// Each call fetches a fresh RESTRICTIONS table and replaces the previous one, so only the
		// latest paraArray is used by later selects.
		m_restrictions = m_bapiProcessor.getBapiTable("Get_Members", "BAPI_MDPROVIDER", "RESTRICTIONS");
		m_restrictions.deleteAllRows();
		for (int i = 0; i < paraArray.length; i++) {
			m_restrictions.appendRow();
			
			// Row layout: low, high, operator, sign, flag. Column 4 "1" restricts by DESCRIPTION
			// and anything else by MEMBER_NAME, so each row needs at least five entries.
			if (paraArray[i][4].equals("1")) {
				m_restrictions.getField("PRPTY_NAM").setValue("DESCRIPTION");
			} else {
				m_restrictions.getField("PRPTY_NAM").setValue("MEMBER_NAME");
			}
			m_restrictions.getField("LOW").setValue(paraArray[i][0]);
			m_restrictions.getField("HIGH").setValue(paraArray[i][1]);
			// The operator text is converted by the processor's decodeOperator into the OPTION
			// code.
			final String optCode = m_bapiProcessor.decodeOperator(paraArray[i][2]).toString();
			m_restrictions.getField("OPTION").setValue(optCode);
			// Only the first character of column 3 is used as SIGN, so that entry must be
			// non-empty.
			m_restrictions.getField("SIGN").setValue((paraArray[i][3]).substring(0, 1));

		}
	}

	/******************* Get Select Table ***************************/
	public JCO.Table getSelectTable(final String dimName, final String[][] paraArray, HashMap args) throws Exception {
		long start = 0;
		long end = 0;
		// If call for properties i.e the add parameter sets the range for
		// returning.
		if (paraArray != null && paraArray[0].length == 2) {
			start = Long.parseLong(paraArray[0][0]);
			end = Long.parseLong(paraArray[0][1]);
		}
		// For example, {{"0","49"}} sends START_ROW "0" and END_ROW "49". {{"5","2"}} fails the
		// range test but has only two entries, so it runs the plain query. A longer first row
		// sends whatever m_restrictions holds from the last populate call.
		if (start >= 0 && end > 0 && start <= end && paraArray[0].length == 2) {
			args.put("START_ROW", paraArray[0][0]);
			args.put("END_ROW", paraArray[0][1]);

			return m_bapiProcessor.getTable("Get_Members", "MEMBERS", args);
		} else if (paraArray != null && paraArray[0].length > 2) {

			return m_bapiProcessor.getTable("Get_Members", "MEMBERS", args, m_restrictions, "RESTRICTIONS");
		}

		return m_bapiProcessor.getTable("Get_Members", "MEMBERS", args);

	}

	
	public BapiODSFactory getODSHandle() {
		return bapiODSFactory;
	}

	public BapiMDXFactory getMDXHandle() {
		return bapiMDXFactory;
	}

	public BapiIOBJFactory getIOBJHandle() {
		return bapiIOBJFactory;
	}

	/**
	 * Wraps one function call's result table in a table model limited to the given columns.
	 */
	private BapiTableModel createTableModel(final String functionName, final String tableName, final Map args, final String[] columns)
			throws Exception {

		return new BapiTableModel(m_bapiProcessor.getTable(functionName, tableName, args), columns);
	}

	/******************************** Remove brackets from a string **********************/
	private static String removeBrackets(final String column) {
		// Deleting a character shifts the rest left, so both the index and the length step back
		// and the same position is checked again. For example, "[A].[B]" becomes "A.B".
		int columnLen = column.length();
		int i = 0;
		StringBuffer buff = new StringBuffer(column);

		for (i = 0; i < columnLen; i++) {
			if (buff.charAt(i) == '[' || buff.charAt(i) == ']') {
				buff.deleteCharAt(i);
				--columnLen;
				--i;
			}
		}
		return buff.toString();
	}

	/**
	 * Reads from the table's current row, so the caller must set the row before calling.
	 */
	private static BapiMember createBapiMember(final BapiDimension dim, final JCO.Table table) {
		return new BapiMember(dim, table.getString("MEM_NAM"), // UID
				table.getString("MEM_UNAM"), // ID
				table.getString("MEM_CAP"), // Caption
				table.getString("DSCRPTN") // Description
		);
	}

	public String[][] getUOMTypes() throws Exception {
		// Delegates to the static unit-key list of BapiMDXFactory, so it does not use this
		// instance's connection state.
		final String[][] currUOMTypes = BapiMDXFactory.getUnitKeyList();
		return currUOMTypes;
	}

}
