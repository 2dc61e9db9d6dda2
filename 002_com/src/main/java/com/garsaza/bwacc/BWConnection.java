/*
 * Connects the access layer to a BW server and exposes its catalogs, cubes, ODS objects and
 * InfoSets as a browsable tree of schemas and columns. The constructor opens a BWSession and takes
 * from it the BapiFactory handle, then the ODS and MDX handles derived from it, and builds the
 * root catalog schema. Browsing runs from getApplications (catalogs) to getDatabases (cubes, ODS
 * objects, InfoSets) to getMembersMetaData, which dispatches on each column's type name through
 * the getDimensions overloads and the add* helpers; every node ends up in addDimension as a
 * SchemaObjectColumn. Queries run through execute or getData, which pick a RowReader and run an
 * MDX or ODS statement; BWRowset then pulls one line at a time through getRow, which calls
 * readMDXData or readODSData. Many fields are static and so shared by every instance: the session,
 * the query-data-file flags, the range flag, the dimension-property vector and the log streams.
 */
package com.garsaza.bwacc;

import com.garsaza.access.Command;
import com.garsaza.access.ConnectionAdapter;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.ExtMDSelector;
import com.garsaza.access.MDSchemaObjectColumnExt;
import com.garsaza.access.Rowset;
import com.garsaza.access.Schema;
import com.garsaza.access.SchemaObject;
import com.garsaza.access.SchemaObjectColumn;
import com.garsaza.access.SchemaObjectColumns;
import com.garsaza.access.Schemas;
import com.garsaza.access.Selector;
import com.garsaza.access.TextField;
import com.garsaza.access.VectorRow;
import com.garsaza.comutil.PropertySheet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Each instance holds one BW session's handles and the tables read while browsing; several methods
 * depend on earlier calls having filled fields, as noted below.
 */
public class BWConnection extends ConnectionAdapter implements BWacc {

  /**
   * Passed as the first element of every error argument array given to
   * DataAccessException.rethrow.
   */
  private static final String classname = "com.garsaza.bwacc.BWConnection";

  /** constant object name values */
  private static final String catTerm = "Catalog";
  /**
   * Term passed to each BWSchema created for a catalog, along with catTerm.
   */
  private static final String schemaTerm = "Schema";
  private static final String objTerm = "Table";
  /**
   * Name of the synthetic schema that getApplications adds after the real catalogs; getDatabases
   * lists ODS objects under it with a "$" prefix.
   */
  private static final String odsobjTerm = "$ODSOBJECTS";
  /**
   * Schema name that makes getDatabases list ODS objects as "ODSTable" entries and makes getData
   * take the ODS read path.
   */
  private static final String odstblTerm = "$ODSTABLES";
  /**
   * Name of the synthetic schema that getDatabases answers with the InfoSet list.
   */
  private static final String infoSetsTerm = "$INFOSETS";
  
  /** JCO tables */
  public BapiTableModel BWCatTable;
  /**
   * Filled by getApplications with every cube of every catalog; getDatabases reads it again, using
   * column 7 for the catalog, 0 for the cube name, 1 for its caption and 2 for its type, so
   * getApplications must run first.
   */
  public BapiTableModel BWCatandCubeTable;
  public BapiTableModel BWCatDimensionTable;
  public BapiTableModel BWCatHierarchyTable;
  /**
   * Filled by each getMeasures call and read by getMeasureUnits, so units come from the cube whose
   * measures were listed last.
   */
  public BapiTableModel BWMeasureTable;
  /**
   * Maps a catalog name to its description; getApplications uses it for captions.
   */
  public HashMap BWCatName;

  private static final int OTHER = 0;
  private static final int MEASURE = 1;
  private static final int TIME = 2;

  /** Current SAP BW catalog */
  private Schema m_application;
  /**
   * Set by findCatalogAndDatabase and then passed to BWDimensionVariables.parseQuery; static, so
   * parse calls on different connections share it.
   */
  private static String m_catalog;
  private static String m_database;
  
  /**
   * Output for logMDX; opened once and reused by every later logged query from any connection.
   */
  private static FileOutputStream ostream;
  private static PrintStream pOut; 
  private static FileOutputStream logstream;
  private static PrintStream plogOut; 
  /**
   * True once the MDX log stream is open; logMDX checks it before opening the file.
   */
  private static boolean fileOpen = false;
  /**
   * True only while the last statement came from getData with a selector; handed to executeMDX and
   * to each readData call so the handles know how to read results.
   */
  private boolean usingSelector = false;
  /**
   * Cleared by logMDX when the session's log option is below 1, which stops writing to the log.
   */
  private static boolean m_logMDX = true;
  /**
   * True once logstuff has opened its own trace file.
   */
  private static boolean logfx = false;

  /** Used in range searching for filter */
  private static boolean RangeGetChildren = false;

  /** Indicates whether the BQD file is opened */
  private static boolean BQDFileOpen = false;
  
  /** Flag to indicate the query data file */
  private static String m_bqdflag = "0";
  
  /** Flag to indicate whether to override the query data file */
  private static String m_bqdovrd = "0";
  
  /** Used store the BapiFactory object */
  BapiFactory m_nativeHandle = null;
  /** Used to store the BapiODSFactory object */
  BapiODSFactory m_ODSHandle = null;
  /** Used to store the BapiMDXFactory object */
  BapiMDXFactory m_MDXHandle = null;
  /** Used to store the BapiIOBJFactory object */
  BapiIOBJFactory m_IOBJHandle = null;

  /** Used to poll attributes while processing rowset row */
  private static Vector dimPropVector;
  /**
   * Set by getDimProp when at least one property matched the dimension it was asked about; getData
   * clears it before each call.
   */
  private static boolean dimPropFlag;
  
  /** sapVariNames used for the call to JCO to get the SAP Variable names */
  private String[][] sapVariNames;
 
  /**
   * Width given to every TextField that getData adds to a rowset and to every column built by
   * addDimension.
   */
  protected static final int DEFAULT_MEMBER_MAX_SIZE = 2000;
  
  /**
   * Static, so each new connection replaces the session that logMDX, logstuff and addProperties
   * read for all connections.
   */
  private static BWSession session;
  /**
   * Set only by getData and passed to the MDX and ODS handles during execution and reading;
   * execute leaves the value from the last getData call in place.
   */
  private ExtMDSelector m_selector = null;
  /**
   * Strategy chosen by execute or getData; getRow forwards every row request from BWRowset to it.
   */
  private RowReader rowreader;
  PropertySheet ps;

  /**
   * Errors are reported as ConnectError when no native handle comes back and as ConnectFailed,
   * with the connect string, for other setup failures.
   */
  public BWConnection(String connectString, PropertySheet ps)
          throws DataAccessException {
    super(ps);
    try {

      // Reads the sheet back through the adapter instead of keeping the ps argument.
      this.ps = getPropertySheet();
      // Replaces the shared static session for every connection in the process.
      session = new BWSession(connectString, this.ps);
      m_nativeHandle = (BapiFactory) session.getHandle();

      // The root schema is created before the handle is checked, so it exists even when the
      // connect error below is raised.
      m_application =
              new BWSchema(null, connectString, "", catTerm, this,
                      "Catalog", "Schema");

      // Only a non-null handle lets the root's children become this connection's schemas and the
      // ODS and MDX handles be fetched.
      if (m_nativeHandle == null)
        DataAccessException.rethrow("ConnectError", new Object[]{
            classname, "BWConnection", connectString});
      else {
        setSchemas(m_application.getChildren());
        m_ODSHandle = m_nativeHandle.getODSHandle();
        m_MDXHandle = m_nativeHandle.getMDXHandle();
      }

    } catch (Exception e) {
      // Reports any setup failure with the class name, method and connect string, keeping the
      // cause.
      DataAccessException.rethrow("ConnectFailed", new Object[]{classname,
          "BWConnection", connectString}, e);
    }
  }

  @Override
  public void close() {
    // Only the native handle is disconnected; the static session, flags and log streams stay as
    // they are.
    m_nativeHandle.disconnect();
  }

  @Override
  public Schemas getSchemaObjects(Schema schemaObject)
          throws DataAccessException {
    // The token returned by the start call must be handed back to the matching stop call.
    long async = startSchemaObjectsMonitor();
    Schemas objects = schemaObject.getChildren();
    stopSchemaObjectsMonitor(async);
    return objects;
  }

  @Override
  public SchemaObjectColumns getSchemaObjectColumns(SchemaObject schemaobject)
          throws DataAccessException {

    // A null column and null range ask getMembersMetaData for the object's top-level columns.
    long async = startSchemaObjectColumnsMonitor();
    SchemaObjectColumns objects =
            getMembersMetaData(schemaobject, null, null);
    stopSchemaObjectColumnsMonitor(async);
    return objects;
  }

  @Override
  public SchemaObjectColumns getSchemaObjectColumns(SchemaObject schemaobject,
          long offset, long chunkSize) throws DataAccessException {
    long async = startSchemaObjectColumnsMonitor();
    // Row 0 carries offset and chunk size as decimal strings, for example offset 100 and size 50
    // give {"100", "50"}, which getMembersMetaData parses back.
    String[][] paraArray = new String[1][2];
    paraArray[0][0] = Long.toString(offset);
    paraArray[0][1] = Long.toString(chunkSize);
    SchemaObjectColumns objects =
            getMembersMetaData(schemaobject, null, paraArray);
    stopSchemaObjectColumnsMonitor(async);
    return objects;

  }
  
  /**
   * Chooses the native lookup by the member type name, compared without case, and returns its rows
   * unchanged.
   */
  public String[][] getChildMembers(String m_objectName,
          String m_parentUName, String m_memberUName, String m_type,
          String[][] paraArray) throws Exception {
    
    // indexOf must be above 0, so "level" has to appear after the first character:
    // "DimensionLevels" matches at index 9, while a type that starts with "level" falls through to
    // the checks below.
    if (m_type.toLowerCase().indexOf("level") > 0) 
    {
      return m_nativeHandle.getLevelMembers(m_objectName, null,
              m_memberUName, paraArray);
    } else 
    {
      // Needs an exact match, so "Properties" or "PropertyMembers" do not take this branch.
      if (m_type.toLowerCase().equals("property")) 
      {
        return m_nativeHandle.getPropertyMembers(m_objectName,
                m_parentUName, m_memberUName, paraArray);
      } else 
      {
        // The variable list is fetched again first, so sapVariNames holds the list for this object
        // when the member lookup runs.
        if (m_type.toLowerCase().equals("sap variable")) 
        {
          // cubes of type other than Open QS need the
          // dimension value for the last parm
            sapVariNames = BapiFactory.getSAPVariables(null,
                    m_objectName, m_memberUName);

          return m_nativeHandle.getSapVarsMembers(m_objectName, null,
                  m_memberUName, sapVariNames, paraArray);

        }
      }
    }

    // Any other type, including "sap variables" without a match above, is expanded as ordinary
    // child members.
    return m_nativeHandle.getChildMembers(m_objectName, null,
            m_memberUName, paraArray);

  }

  // schemaObject is either Cube or a Simple Dimension
  // Then on simple dimension you get all the Dimension
  // members, define Levels of hier as children of the Cube
  protected synchronized SchemaObjectColumns getMembersMetaData(
          SchemaObject schemaObject, SchemaObjectColumn schemaobjectcolumn,
          String[][] paraArray) throws DataAccessException {
    // With no column the object's top level is built; with a column, that column's children are
    // built. paraArray, when given, is handed on to the member lookups.
    SchemaObjectColumns columns = new SchemaObjectColumns();
    String applicationName = schemaObject.getParent().getName();
    String m_objectName = schemaObject.getName();
    String schemaObjectType = schemaObject.getType();
    // An empty caption is the marker for a top-level request in both branches below.
    String m_ItemCaption =
            schemaobjectcolumn == null ? "" : schemaobjectcolumn.getName();
    int status = 0;
    long offset = 0;
    long chunkSize = 0;

    try {
      // read the range parameters offset and cnt
      if ((paraArray != null) && paraArray[0].length == 2) {
        offset = Long.parseLong(paraArray[0][0]);
        chunkSize = Long.parseLong(paraArray[0][1]);
      }
      
      // ODS tables take their columns from the ODS metadata instead of the cube dimension table.
      if (schemaObjectType.equals("ODSTable")) {
        // Every exception in this branch, including the SAPBWError raised below, is caught by the
        // inner catch, so the caller gets null instead of an error.
        try {
          if (m_ItemCaption.equals("")) {
            String[][] odsNames = m_ODSHandle.getODSMetaData(m_objectName);
            int odsMetaDataCount = odsNames.length;
            for (int row = 0; row < odsMetaDataCount; row++) {
              // Rows whose column 1 is "KYF" are left out here; they appear under the ODSMeasure
              // folder, which getDimensions expands.
              if (!odsNames[row][1].equalsIgnoreCase("KYF"))
                addDimension(schemaObject, columns, odsNames[row][0],
                        odsNames[row][0],
                        "ODSTableColumn", odsNames[row][0], 0, 0, 0);
            }
            // After the plain columns, one Measures folder is appended, so it is listed last.
            status = addODSMeasures(schemaObject, columns, applicationName,
                    m_objectName);

            if (status == -1) {
              Object[] os = new Object[3];
              os[0] = classname;
              os[1] = "getMembersMetaData";
              os[2] = "addMeasures";
              DataAccessException.rethrow("SAPBWError", os);
              return null;
            }
          } else {
            // Deeper ODS levels use the member-expanding getDimensions like any other object.
            status = getDimensions(schemaObject, columns, applicationName,
                    m_objectName, schemaobjectcolumn, paraArray);
          }
          return columns;
        } catch (Exception e) {
          return null;
        }
      } else 
      {
        if (m_ItemCaption.equals("")) 
        {
          // m_objectName = database name
          sapVariNames = null;
          // Fills the dimensions and navigation attributes and sets m_IOBJHandle, which later
          // navigation-attribute expansions rely on.
          status = getDimensions(schemaObject, columns, applicationName,
                  m_objectName, paraArray);

          if (status == -1) 
          {
            Object[] os = new Object[3];
            os[0] = classname;
            os[1] = "getMembersMetaData";
            os[2] = "getDimensions";
            DataAccessException.rethrow("SAPBWError", os);
            return null;
          }

          // The variables folder comes before the measures folder; addMeasures then resets the
          // measure dimension name that addSapVariables set.
          if (sapVariNames != null) {
            // add sap variables....
            addSapVariables(schemaObject, columns);
          }

          // Currency cubes get no measure folder
          if (!schemaObjectType.equals("Currency")) {
            // For "Currency" cubes status keeps the value from getDimensions, which is 0 at this
            // point, so the check below passes.
            status = addMeasures(schemaObject, columns, applicationName,
                    m_objectName);
          }

          if (status == -1) 
          {
            Object[] os = new Object[3];
            os[0] = classname;
            os[1] = "getMembersMetaData";
            os[2] = "addMeasures";
            DataAccessException.rethrow("SAPBWError", os);
            return null;
          }
          
        } else 
        {
          // Deeper levels delegate to the member-expanding overload; the loop below then makes the
          // expanded column the parent of each new column.
          status = getDimensions(schemaObject, columns, applicationName,
                  m_objectName, schemaobjectcolumn, paraArray);
        }
      }

      // set parents for the columns if required
      if (schemaobjectcolumn != null)
        for (int i = 0; i < columns.size(); i++)
          columns.elementAt(i).setParent(schemaobjectcolumn);
      return columns;

    } catch (Exception e) {
      // Errors already in the access layer's type pass through unchanged; anything else becomes
      // SAPBWError with the exception text.
      if (e instanceof DataAccessException)
        throw (DataAccessException) e;
      DataAccessException.rethrow("SAPBWError", new Object[]{classname,
          "getMembersMetaData", e.toString()});
      return null;
    }
  }

  @Override
  public Rowset execute(Command command) throws DataAccessException {
    String application = getPropertySheet().getProperty("application");
    String cube = getPropertySheet().getProperty("database");
    // A raw statement is not tied to a selector, so the MDX handle reads results without one.
    usingSelector = false;
    rowreader = null;

    if (rowreader == null) {
      // Rows of a raw statement always come from the MDX handle.
      rowreader = new RowReader() {

        @Override
        public int getRow(BWRowset rs) throws DataAccessException {
          return readMDXData(rs);
        }
      };
    }
    executeHelper(command, application, cube);
    // The second argument is false here and true for rowsets built in getData.
    return new BWRowset(BWConnection.this, false);
  }

  public Rowset execute(String mdxQuery, String app, String db)
          throws DataAccessException {
    // usingSelector is not reset on this path, so it keeps the value from the previous call.
    rowreader = null;
    if (rowreader == null) {
      rowreader = new RowReader() {

        @Override
        public int getRow(BWRowset rs) throws DataAccessException {
          return readMDXData(rs);
        }
      };
    }
    // Wraps the text so it follows the same execution path as execute(Command).
    Command command = new Command(mdxQuery);

    executeHelper(command, app, db);
    return new BWRowset(BWConnection.this, false);
  }

  /**
   * Runs one MDX statement and reports any failure as ExecuteFailed with the statement text and
   * the cause's message.
   */
  private void executeHelper(Command command, String application, String cube)
          throws DataAccessException {

    boolean checkQuery = false;
    String BQDFlag = "QueryDataFile";
    String BQDOvrdFlag = "QueryDataFileOverride";
    String mdxQuery = "";

    try {
      ps = getPropertySheet();
      // The query-data-file flags are copied into static fields before execution, because
      // readMDXData checks them while rows are read later.
      m_bqdflag = ps.getProperty(BQDFlag);
      m_bqdovrd = ps.getProperty(BQDOvrdFlag);

      mdxQuery = command.getStatement();

      // The statement is logged before it is sent, so it is in the log even if execution fails.
      logMDX(mdxQuery);
      m_MDXHandle.executeMDX(mdxQuery, this, m_selector, usingSelector);

      // revert to original property values
      ps.setProperty(BQDFlag, "0");
      ps.setProperty(BQDOvrdFlag, "0");

    } catch (Exception e) {
      DataAccessException.rethrow("ExecuteFailed", new Object[]{classname,
          "BWConnection", mdxQuery, e.getMessage()});
    }
  }

  @Override
  public Rowset getData(SchemaObject mdSchemaObject)
          throws DataAccessException {
    // Builds a selector for the whole object and delegates; the Selector overload sets its own row
    // reader.
    Selector sel = new ExtMDSelector(this);
    sel.setObject(mdSchemaObject);
    rowreader = new RowReader() {

      @Override
      public int getRow(BWRowset rs) throws DataAccessException {
        return readMDXData(rs);
      }
    };
    return getData(sel);
  }

  @Override
  public Rowset getData(Selector sel) throws DataAccessException {
    BWRowset rs = null;
    BWQuery hierq = null;
    
    // A plain selector is wrapped with this connection and its property sheet, so the cast and the
    // field below always see an ExtMDSelector.
    if (!(sel instanceof ExtMDSelector))
      sel = new ExtMDSelector(this, sel, getPropertySheet());
    // Kept in a field because the row readers pass it to the handles on every read.
    m_selector = (ExtMDSelector) sel;
    String application = sel.getObject().getParent().getName();
    String cube = sel.getObject().getName();
    // The name stored by addMeasures, addODSMeasures or addSapVariables when the object's
    // top-level columns were built; the object must be a BWMDSchemaObject.
    String msrDim = ((BWMDSchemaObject) sel.getObject())
            .getMeasureDimensionName();

    // Objects listed under $ODSTABLES are read through the ODS handle, all others through MDX.
    if (application.equals(odstblTerm)) {
      rowreader = new RowReader() {

        @Override
        public int getRow(BWRowset rs) throws DataAccessException {
          return readODSData(rs);
        }
      };

      hierq = new BWODSQuery(this, sel);
      try {
        // Called for its side effects on the native handle; the text is not kept, and the ODS
        // handle below runs by object name alone.
        hierq.getStatement(m_nativeHandle);
      } catch (DataAccessException e) {
        throw new DataAccessException(e.toString());

      } catch (Exception e) {
        throw new DataAccessException(e.toString());
      }
      // Runs the ODS read for the object; readODSData then pulls its lines.
      m_ODSHandle.executeODS(sel.getObject().getName());
      rs = new BWRowset(this, true);
      // One text field per selected column except the measure dimension, so columns Customer,
      // Measures, Region with msrDim "Measures" give fields Customer and Region.
      for (int i = 0; i < sel.getColumnsCount(); i++)
        if (sel.getColumn(i).getName().compareTo(msrDim) != 0)
          ((VectorRow) rs.getRow()).addField(new TextField(sel
                  .getColumn(i).getName(), DEFAULT_MEMBER_MAX_SIZE));

      return rs;

    } else {
      // BW Data
      rowreader = new RowReader() {

        @Override
        public int getRow(BWRowset rs) throws DataAccessException {
          return readMDXData(rs);
        }
      };

      // The MDX text is generated from the selector's object and columns.
      hierq = new BWMDXQuery(this, sel);

      // Set before execution so executeMDX and every later readData use the selector.
      usingSelector = true;
      executeHelper(new Command(hierq.getStatement()), application, cube);
      rs = new BWRowset(this, true);

      // Same field layout as the ODS path: one field per non-measure column, in selector order.
      for (int i = 0; i < sel.getColumnsCount(); i++) {
        if (sel.getColumn(i).getName().compareTo(msrDim) != 0) {
          ((VectorRow) rs.getRow()).addField(new TextField(sel
                  .getColumn(i).getName(), DEFAULT_MEMBER_MAX_SIZE));
        }
      }

      // Then one field per configured dimension property, appended after all column fields in the
      // same column order.
      for (int i = 0; i < sel.getColumnsCount(); i++) {
        // getDimProp only ever sets the flag, so it is cleared before each column.
        dimPropFlag = false;
        getDimProp(sel.getColumn(i).getName());
        if (dimPropFlag) {
          for (int jj = 0; jj < dimPropVector.size(); jj++) {
            ((VectorRow) rs.getRow()).addField(new TextField(
                    dimPropVector.get(jj).toString(), DEFAULT_MEMBER_MAX_SIZE));
          }
        }
      }
    }
    return rs;
  }

  /**
   * Parses the MDSelector.DimensionProperties setting and collects into dimPropVector the property
   * names listed for dimName.
   */
  private void getDimProp(String dimName) throws DataAccessException {

    // The value is a run of brace-enclosed elements; inside each, quotes, commas and periods
    // separate the parts, so {0,"Customer"."Name"}{1,"Region"."Code"} yields the elements (0,
    // Customer, Name) and (1, Region, Code).
    final String DIMPROP = "MDSelector.DimensionProperties";
    String element = "";
    int element_index = 0;
    String element_dimprop = "";
    String element_dim = "";
    StringTokenizer dimPropTokenizer = null;
    StringTokenizer elementTokenizer = null;

    PropertySheet ps = getPropertySheet();
    try {
      String dimpropclause = ps.getProperty(DIMPROP);

      // When the setting is absent the vector from an earlier call stays, but the flag stays false
      // so getData does not read it.
      if (dimpropclause != null) {
        dimPropVector = new Vector();
        dimPropTokenizer = new StringTokenizer(dimpropclause, "{}");

        while (dimPropTokenizer.hasMoreTokens()) {
          element = dimPropTokenizer.nextToken();
          elementTokenizer = new StringTokenizer(element, "\"\",.");
          element_index =
                  Integer.parseInt(elementTokenizer.nextToken());
          // The second part names the dimension and the third the property; the match on the
          // dimension ignores case.
          element_dim = elementTokenizer.nextToken();
          element_dimprop = elementTokenizer.nextToken();

          if (dimName.equalsIgnoreCase(element_dim)) {
            dimPropVector.addElement(element_dimprop);
            dimPropFlag = true;
          }
        }
      }
    } catch (Exception e) {
    }
  }

  @Override
  public Class[] getSchemaClassComparator() {
    // Names the BW-specific class before the generic base class.
    return getClassComparator(new String[]{
      BWSchema.class.getName(), Schema.class.getName()
    });
  }

  @Override
  public Class[] getSchemaObjectClassComparator() {
    return getClassComparator(new String[]{
      BWMDSchemaObject.class.getName(), SchemaObject.class.getName()
    });
  }

  @Override
  public String getQualifiedName(SchemaObjectColumn schemacolumn) {
    // Columns built by addDimension carry an extension whose qualified name is the member unique
    // name; a column without one falls back to its plain name.
    MDSchemaObjectColumnExt cubeext =
            (MDSchemaObjectColumnExt) schemacolumn.getExtension();
    return cubeext == null ? schemacolumn.getName() : cubeext
            .getQualifiedName();
  }

  // Strip Brackets
  private static String removeBrackets(String theName) {
    // Deletes each [ and ] in one pass; for example "[Measures].[X]" becomes "Measures.X". j
    // shrinks with each deletion and i steps back, so adjacent brackets are all removed.
    int j = theName.length();
    int i = 0;
    StringBuffer t1 = new StringBuffer(theName);

    for (i = 0; i < j; i++) {
      if (t1.charAt(i) == '[' || t1.charAt(i) == ']') {
        t1.deleteCharAt(i);
        j--;
        i--;
      }
    }
    return t1.toString();
  }

  /**
   * Nothing to release: each execute or getData replaces the row reader.
   */
  protected void closeActiveRowset() {
    // n/a
  }

  // Called from within Rowset
  protected int getRow(BWRowset in) throws DataAccessException {
    // BWRowset calls this for each row; the reader returns 1 after passing a line to the rowset
    // and 0 at the end of the data.
    return rowreader.getRow(in);
  }

  /**
   * Builds the catalog level: one schema per catalog found in the cube table, then the ODS and
   * InfoSet schemas.
   */
  synchronized Schemas getApplications(Schema schemaObject) throws DataAccessException {
    Schemas schemas = new Schemas();
    // An empty list is installed as the children first and the same list is returned after the
    // addChild calls.
    schemaObject.setChildren(schemas);
    String tableName = schemaObject.getName().toString();

    try {
      String sapCatName = null;
      String sapCatDesc = null;
      String sapPrevName = "";
      // A null argument to getCubeTableModel asks for the cubes of every catalog; the table is
      // kept for getDatabases.
      BWCatName = m_nativeHandle.getCatalogNameTable();
      BWCatandCubeTable = m_nativeHandle.getCubeTableModel(null);
      
      int CatRowCount = BWCatandCubeTable.getRowCount();

      if (BWCatandCubeTable == null) {
        // something is wrong.
        Object[] os = new Object[3];
        os[0] = classname;
        os[1] = "getApplications";
        DataAccessException.rethrow("SAPBWError", os);
        return null;
      }

      // A catalog is added once per run of equal adjacent catalog values, so rows A, A, B give
      // catalogs A and B, while A, B, A would add A twice.
      for (int row = 0; row < CatRowCount; row++) {
        sapCatName = BWCatandCubeTable.getValueAt(row, 7).toString();
        if (!sapPrevName.equals(sapCatName)) {
          // Falls back to the catalog name when the description map has no entry or an empty one.
          sapCatDesc = (String) BWCatName.get(sapCatName);
          if (sapCatDesc == null || sapCatDesc.length() < 1)
            sapCatDesc = sapCatName;
          schemaObject.addChild(new BWSchema(null, sapCatName,
                  sapCatDesc, schemaTerm, this, catTerm, schemaTerm));
          sapPrevName = sapCatName;
        }
      }

      // The two synthetic schemas always come after the real catalogs.
      schemaObject.addChild(new BWSchema(null, odsobjTerm, "ODS Objects",
              schemaTerm, this, catTerm, schemaTerm));

      schemaObject.addChild(new BWSchema(null, infoSetsTerm,
              "InfoSet Objects", schemaTerm, this, catTerm, schemaTerm));

      return schemas;

    } catch (Exception e) {
    }
    // Reached only when an exception was caught above; the failure is not reported and the caller
    // gets null.
    return null;
  }

  /**
   * Fills a catalog schema with its objects; the type given to each object later steers
   * getMembersMetaData.
   */
  synchronized Schemas getDatabases(Schema schemaobject)
          throws DataAccessException {
    Schemas schemas = new Schemas();
    schemaobject.setChildren(schemas);
    
    try {
      
      String catalogName = schemaobject.getName().toString();
      String cubeName = null;
      String cubeCaption = null;
      String cubeType = null;
      
      // Read from the table left by getApplications, which must have run first.
      int CubeRowCount = BWCatandCubeTable.getRowCount();

      // Happens if you connect to the ODS OBJECT in the schema
      // level
      if (catalogName.equals(odsobjTerm)) {
        String[][] names = m_ODSHandle.getODSObjects();
        int nbrNames = names.length;
        for (int j = 0; j < nbrNames; j++) {
          // Column 1 is the description and column 0 the name; an empty description falls back to
          // the name.
          String desc = names[j][1].length() < 1 ? names[j][0] : names[j][1];

          schemaobject.addChild(new BWMDSchemaObject(schemaobject, "$"
                  + names[j][0], desc, "ODSObject", catalogName, this));
        }
        return schemas;

      } else if (catalogName.equals(odstblTerm)) {
        String[][] names = m_ODSHandle.getODSObjects();
        int nbrNames = names.length;
        for (int j = 0; j < nbrNames; j++) {
          String desc = names[j][1].length() < 1 ? names[j][0] : names[j][1];
          schemaobject.addChild(new BWMDSchemaObject(schemaobject,
                  names[j][0], desc, "ODSTable", catalogName, this));
        }
        return schemas;

      } else if (catalogName.equals(infoSetsTerm)) {

        // InfoSets come from the native handle, with the same description fallback.
        String[][] names = m_nativeHandle.getInfoSets();
        int nbrNames = names.length;
        for (int j = 0; j < nbrNames; j++) {
          String desc = names[j][1].length() < 1 ? names[j][0] : names[j][1];
          schemaobject.addChild(new BWMDSchemaObject(schemaobject,
                  names[j][0], desc, "InfoSet", catalogName, this));

        }
        return schemas;
      } else {
        // Scans every cube row and keeps those whose column 7 equals this catalog's name exactly.
        for (int row = 0; row < CubeRowCount; row++) {
          String cat = BWCatandCubeTable.getValueAt(row, 7).toString();
          cubeName = BWCatandCubeTable.getValueAt(row, 0).toString();
          cubeCaption = BWCatandCubeTable.getValueAt(row, 1).toString();
          // Column 2 gives the object's type, which getMembersMetaData compares with "Currency"
          // and getDimensions with "Query Cube".
          cubeType = BWCatandCubeTable.getValueAt(row, 2).toString();
          
          cubeCaption = cubeCaption.length() < 1 ? cubeName : cubeCaption;
          if (cat.equals(catalogName))
            schemaobject.addChild(new BWMDSchemaObject(schemaobject,
                    cubeName, cubeCaption, cubeType, catalogName, this));
        }
        return schemas;
      }
    } catch (Exception e) {
      // Any failure while listing is reported as SAPBWError with the exception text.
      Object[] os = new Object[3];
      os[0] = classname;
      os[1] = "getDatabases - caught exception";
      os[2] = e.toString();
      DataAccessException.rethrow("SAPBWError", os);
    }
    return null;
  }

  // schemaObject is Cube
  synchronized int getDimensions(SchemaObject schemaObject,
          SchemaObjectColumns columns, String applicationName,
          String m_objectName, String[][] paraArray) throws DataAccessException {

    // Returns 0 after adding all dimensions and navigation attributes; failures are reported as
    // SAPBWError.
    try {
      String m_ItemUName = "";
      
      // Stays empty when the IOBJ handle has no navigation attribute array, so the navigation loop
      // then adds nothing.
      String[][] navattributes = new String[0][];
      
      BapiDimensionTableModel BWDimTable = m_nativeHandle
              .getDimensionTableModel(m_objectName);
      
      // Stored in a field: the navigation-attribute cases of the other getDimensions overload use
      // it, so a cube must be opened here before its navigation attributes are expanded.
      m_IOBJHandle = m_nativeHandle.getIOBJHandle();
      
      if (m_IOBJHandle.isNavAttrArray())
        navattributes = m_IOBJHandle.getNavAttrArray();
      int DimRowCount = BWDimTable.getRowCount();
      String cubeType = schemaObject.getType();

      if (BWDimTable == null) 
      {
        // something is wrong.
        Object[] os = new Object[3];
        os[0] = classname;
        os[1] = "getDimensions - getDimensionTableModel";
        DataAccessException.rethrow("SAPBWError", os);
        return -1;
      }

      for (int row = 0; row < DimRowCount; row++) 
      {
        // Column 6 gives the name, 1 the unique name and 0 the caption.
        String sapDimName = BWDimTable.getValueAt(row, 6).toString();
        String sapDimUName = BWDimTable.getValueAt(row, 1).toString();
        String sapDimCap = BWDimTable.getValueAt(row, 0).toString();
        
        // A child count of 1 makes each dimension expandable; expanding it reaches the "Dimension"
        // case of the other overload.
        addDimension(schemaObject, columns, sapDimUName, sapDimName,
                "Dimension", sapDimCap, 0, 1, 0);
        m_nativeHandle.getProperties(schemaObject.getName(),
                sapDimUName, null);
      }

      // process Navigation Attributes if necessary
      for (int row = 0; row < navattributes.length; row++) {
        // The first row whose column 2 is null ends the list.
        if (navattributes[row][2] == null)
          break;
        
        String sapDimName = navattributes[row][2];
        BWQuery.addSquareBrackets(navattributes[row][2]);
        
        // Column 2 is the unique name and column 4 the caption; the name joins columns 0 and 1
        // around ".2", so "A" and "B" give "A.2B".
        String sapDimCap = navattributes[row][4];
        String naName = navattributes[row][0] + ".2"
                + navattributes[row][1];
        
        addDimension(schemaObject, columns, sapDimName, naName,
                "Navigation Attribute", sapDimCap, 0, 1, 0);
      }

      // Query cubes carry SAP Variables
      if (cubeType.equalsIgnoreCase("Query Cube")) {
        sapVariNames =
                BapiFactory.getSAPVariables(null, m_objectName, null);
      }

      return 0;

    } catch (Exception e) {
      // Errors are reported as SAPBWError; the -1 below is returned only if rethrow returns.
      Object[] os = new Object[3];
      os[0] = classname;
      os[1] = "getDimensions - caught exception";
      os[2] = e.toString();
      DataAccessException.rethrow("SAPBWError", os);
    }
    return -1;
  }

  // schemaObject is a Simple Dimension
  // Then on simple dimension you get all the Dimension
  // members, define Levels of hier as children of the Cube
  synchronized int getDimensions(SchemaObject schemaObject,
          SchemaObjectColumns columns, String applicationName,
          String m_objectName, SchemaObjectColumn schemaobjectcolumn,
          String[][] paraArray) throws DataAccessException {
    // The type name of the expanded column selects what is fetched; most cases return at once, and
    // the types not handled in the chain fall through to the member expansion further down.
    try {
      String m_ItemCaption;
      String m_ItemUName = null;

      // Get the (parent,member)UNames, CAPTION, Name
      schemaobjectcolumn.getParent().getName();
      // m_ItemName, read from the column's description, is compared against the type names passed
      // to addDimension.
      m_ItemCaption = schemaobjectcolumn.getName();
      String m_ItemName = schemaobjectcolumn.getDesc();

      MDSchemaObjectColumnExt sobjext =
              (MDSchemaObjectColumnExt) schemaobjectcolumn.getExtension();
      // m_ItemCaptionUName is the unique name of the column being expanded; m_ItemUName is its
      // parent's, and stays null when the parent has no extension.
      String m_ItemCaptionUName = getQualifiedName(schemaobjectcolumn);
      MDSchemaObjectColumnExt itemext =
              (MDSchemaObjectColumnExt) schemaobjectcolumn.getParent()
                      .getExtension();
      if (itemext != null)
        m_ItemUName = itemext.getQualifiedName();

      int status = 0;

      // m_ItemName is what we are expanding...
      if (m_ItemName.equals("Dimension")) 
      {
        // Expanding a dimension adds, in this order, its hierarchies, its levels, a properties
        // folder and its members.
        String[][] hierNames = m_nativeHandle.getHierarchies(
                schemaObject.getName(), m_ItemCaptionUName);
        if (hierNames != null) 
        {
          int HierNameCount = hierNames.length;
          // The loop starts at row 1, so row 0 of the hierarchy list is never added.
          for (int row = 1; row < HierNameCount; row++) 
          {
            String sapHierName = hierNames[row][0];
            String sapHierCap = hierNames[row][1];
            addDimension(schemaObject, columns, sapHierName,
                    hierNames[row][2], "Hierarchy", sapHierCap, 0, 1, 0);
          }
        }
        String[][] levels = m_nativeHandle.getLevels(
                schemaObject.getName(), m_ItemCaptionUName, null);
        // The statuses of these helpers are not checked; the case returns 0 regardless.
        status =
                addLevels(schemaObject, columns, levels, "DimensionLevels");

        status =
                addProperties(schemaObject, columns, null, m_ItemCaption);

        // Dimension Members
        String[][] names = m_nativeHandle.getMembers(schemaObject
                .getName(), m_ItemCaptionUName);
        status =
                addMembers(schemaObject, columns, names,
                        "DimensionMembers");
        return 0;

      } else 
      {
        if (m_ItemName.equals("Navigation Attribute")) 
        {
          
          // Put Key as the first child element before the Hierarchies
          addDimension(schemaObject, columns, m_ItemCaptionUName, "Key_"
                  + m_ItemCaptionUName, "Navigation AttributeMembers",
                  null, 0, 1, 1);

          // Dimension Hierarchies
          String[][] nahierNames =
                  m_IOBJHandle.getNAHierarchies(schemaObject.getName(),
                          m_ItemCaptionUName);

          if (nahierNames != null) 
          {
            int HierNameCount = nahierNames.length;
            int levelCount = 0;
            for (int row = 0; row < HierNameCount; row++) 
            {
              // Levels are fetched per hierarchy and all added to the same list; column 0 is the
              // unique name and column 3 is both name and caption.
              String[][] levels =
                      m_IOBJHandle.getNAHierLevels(schemaObject
                              .getName(), m_ItemCaptionUName,
                              nahierNames[row][0]);
              levelCount = levels != null ? levels.length : 0;
              for (int lev = 0; lev < levelCount; lev++) 
              {
                addDimension(schemaObject, columns, levels[lev][0],
                        levels[lev][3], "Navigation AttributeHierarchy",
                        levels[lev][3], 0, 1, 0);

              }
            }
          }
          return 0;
        } else 
        {
          if (m_ItemName.equals("Navigation AttributeMembers")) 
          {
            // Uses the parent's unique name and the range in paraArray.
            String[][] names =
                    m_IOBJHandle.getNAGetValues(schemaObject.getName(),
                            null, m_ItemUName, paraArray);
            status =
                    addMembers(schemaObject, columns, names,
                            "Navigation AttributeMember");
            return 0;
          } else 
          {
            if (m_ItemName.equals("Hierarchy")) 
            {
              // add the hierarchy levels and a properties node
              String[][] levels = m_nativeHandle.getLevels(schemaObject
                      .getName(), null, m_ItemCaptionUName);
              status =
                      addLevels(schemaObject, columns, levels,
                              "HierarchyLevels");

              status =
                      addProperties(schemaObject, columns, null,
                              m_ItemCaption);
              return 0;

            } else 
            {
              if (m_ItemName.equals("Key Figures")) 
              {
                // The Key Figures folder, created by addMeasures, lists the cube's measures
                // through getMeasures.
                status =
                        getMeasures(schemaObject, columns, applicationName,
                                m_objectName);
                if (status == -1) 
                {
                  Object[] os = new Object[3];
                  os[0] = classname;
                  os[1] = "getDimensions";
                  os[2] = "getMeasures";
                  DataAccessException.rethrow("SAPBWError", os);
                  return 0;
                }
                return 0;
              } else 
              {
                if (m_ItemName.equals("ODSMeasure")) 
                {
                  // Rows whose column 1 is "KYF" become measures with content 1, the complement of
                  // the columns listed at the ODS top level.
                  String[][] odsNames = m_ODSHandle.getODSMetaData(schemaObject.getName());
                  int odsMetaDataCount = odsNames.length;
                  for (int row = 0; row < odsMetaDataCount; row++) 
                  {
                    if (odsNames[row][1].equalsIgnoreCase("KYF")) 
                    {
                      addDimension(schemaObject, columns, odsNames[row][0],
                              odsNames[row][0],
                              "Measures", odsNames[row][0], 0, 0, 1);
                    }
                  }
                  return 0;
                } else 
                {
                  if (m_ItemName.equals("SAPVariables")) 
                  {
                    // Fetches the variable list again so addSapVars describes the current object.
                    sapVariNames =
                            BapiFactory.getSAPVariables(null, schemaObject
                                    .getName(), null);
                    status = addSapVars(schemaObject, columns);
                    return 0;
                  } else 
                  {
                    // Matches every description that addSapVars builds, since all start with "SAP
                    // Variable".
                    if (m_ItemName.startsWith("SAP Variable")) 
                    {
                      sapVariNames =
                              BapiFactory.getSAPVariables(null,
                                      schemaObject.getName(), null);
                      String[][] names =
                              m_nativeHandle.getSapVarsMembers(schemaObject
                                      .getName(), m_ItemUName,
                                      m_ItemCaptionUName, sapVariNames,
                                      paraArray);
                      status =
                              addMembers(schemaObject, columns, names,
                                      "SapVariableMembers");
                      return 0;
                    } else 
                    {
                      if (m_ItemName.equals("DimensionLevels")) 
                      {
                        // Level members use the parent's and the level's unique names and the
                        // requested range.
                        String[][] names =
                                m_nativeHandle.getLevelMembers(schemaObject
                                        .getName(), m_ItemUName,
                                        m_ItemCaptionUName, paraArray);
                        status =
                                addMembers(schemaObject, columns, names,
                                        "DimensionLevelMembers");
                        return 0;
                      } else 
                      {
                        if (m_ItemName.equals("HierarchyLevels")) 
                        {
                          String[][] names =
                                  m_nativeHandle
                                          .getLevelMembers(schemaObject
                                                  .getName(), m_ItemUName,
                                                  m_ItemCaptionUName,
                                                  paraArray);

                          status =
                                  addMembers(schemaObject, columns, names,
                                          "HierarchyLevelMembers");
                          return 0;
                        } else 
                        {
                          if (m_ItemName.equals("Navigation AttributeHierarchy")) 
                          {
                            String[][] names =
                                    m_IOBJHandle.getNAGetValues(schemaObject
                                            .getName(), m_ItemUName,
                                            m_ItemCaptionUName, paraArray);

                            status =
                                    addMembers(schemaObject, columns, names,
                                            "Navigation AttributeHierarchyMembers");
                            return 0;
                          } else 
                          {
                            if (m_ItemName.equals("Properties")) 
                            {
                              // The parent of a Properties folder is the dimension or hierarchy
                              // that owns it.
                              String[][] properties =
                                      m_nativeHandle.getProperties(schemaObject
                                              .getName(), m_ItemUName, null);

                              status =
                                      addPropertyMembers(schemaObject, columns, properties,
                                              "Property");
                              return 0;
                            } else 
                            {
                              if (m_ItemName.equals("Property")) 
                              {

                                // A Property sits under the Properties folder, so its grandparent
                                // is the dimension whose unique name the lookup needs; without
                                // that extension nothing is added.
                                MDSchemaObjectColumnExt sobjext2 =
                                        (MDSchemaObjectColumnExt) schemaobjectcolumn
                                                .getParent().getParent()
                                                .getExtension();
                                if (sobjext2 != null) 
                                {
                                  String m_ItemUNameWDim =
                                          sobjext2.getQualifiedName();
                                  String[][] names =
                                          m_nativeHandle
                                                  .getPropertyMembers(schemaObject
                                                          .getName(), m_ItemUNameWDim,
                                                          m_ItemCaptionUName,
                                                          paraArray);
                                  status =
                                          addMembers(schemaObject, columns,
                                                  names,
                                                  "PropertyMembers");
                                }
                            
                                // *** DO NOT EXPAND THE MEMBER ****
                                // *** after getting property members ****
                                return 0;
                              } else 
                              {
                                // Do nothing.. nothing to expand.
                                if (m_ItemName.equals("MandatoryProperty")) 
                                {
         
                                  // A mandatory property is a leaf and yields no children.
                                  return 0;
                                }
                              }
                            }
                          }

                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }

      // Reached only for types that matched none of the returning cases above.
      if (m_ItemName.equals("HierarchyMembers")
              || m_ItemName.equals("HierarchyLevelMembers")) 
      {
        String[][] names =
                m_nativeHandle.getChildMembers(schemaObject.getName(), m_ItemUName,
                        m_ItemCaptionUName, paraArray);
        // A null result means the member has no children, so the list stays empty.
        if (names == null)
          return 0;
        // Children are typed HierarchyChildMembers, so expanding one of them reaches the matching
        // case below.
        status =
                addMembers(schemaObject, columns, names,
                        "HierarchyChildMembers");
        if (status == -1) 
        {
          Object[] os = new Object[3];
          os[0] = classname;
          os[1] = "getDimensions";
          os[2] = "getChildMembers";
          DataAccessException.rethrow("SAPBWError", os);
          return 0;
        }
      } else 
      {
        if (m_ItemName.equals("DimensionMembers")
                || m_ItemName.equals("DimensionLevelMembers")) 
        {
          
          String[][] names =
                  m_nativeHandle.getChildMembers(schemaObject.getName(), m_ItemUName,
                          m_ItemCaptionUName, paraArray);
          if (names == null)
            return 0;
          // Children of dimension members get the type DimensionChildMembers, which the next case
          // expands.
          status =
                  addMembers(schemaObject, columns, names,
                          "DimensionChildMembers");
          if (status == -1) 
          {
            Object[] os = new Object[3];
            os[0] = classname;
            os[1] = "getDimensions";
            os[2] = "getChildMembers";
            DataAccessException.rethrow("SAPBWError", os);
            return 0;
          }
        } else 
        {
          if (m_ItemName.equals("DimensionChildMembers")) 
          {
            String[][] names =
                    m_nativeHandle.getChildMembers(schemaObject.getName(),
                            m_ItemUName, m_ItemCaptionUName, paraArray);
            if (names == null)
              return 0;
            status =
                    addMembers(schemaObject, columns, names,
                            "DimensionChildMembers");
            if (status == -1) 
            {
              Object[] os = new Object[3];
              os[0] = classname;
              os[1] = "getDimensions";
              os[2] = "getChildMembers";
              DataAccessException.rethrow("SAPBWError", os);
              return 0;
            }
          } else 
          {
            if (m_ItemName.equals("HierarchyChildMembers")) 
            {
              String[][] names =
                      m_nativeHandle
                              .getChildMembers(schemaObject.getName(), m_ItemUName,
                                      m_ItemCaptionUName, paraArray);
              // It Returns a null if you expand a member withOUT any
              // Children, i.e the month level under a Year level
              if (names == null)
                return 0;
              status =
                      addMembers(schemaObject, columns, names,
                              "HierarchyChildMembers");
              if (status == -1) 
              {
                Object[] os = new Object[3];
                os[0] = classname;
                os[1] = "getDimensions";
                os[2] = "getChildMembers";
                DataAccessException.rethrow("SAPBWError", os);
                return 0;
              }
            } else 
            {
              if (m_ItemName.equals("Measures")) 
              {
                // Five fixed attribute children are built from one reused single-row array; column
                // 3 stays null, so each child gets a child count of 0.
                String[][] measnames = new String[1][4];
                
                // Add Measures Attributes AS child elements
                String attr2 = ".[Unit]";
                // For "[Measures].[X]" this gives the unique name "[Measures].[X].[Unit]" and the
                // name "Measures.X.Unit".
                measnames[0][0] = m_ItemCaptionUName + attr2;
                measnames[0][1] = "Unit Key";
                measnames[0][2] =
                        removeBrackets(m_ItemCaptionUName) + ".Unit";
                status =
                        addMembers(schemaObject, columns, measnames,
                                "MeasuresAttribute");
                attr2 = ".[Curr]";
                measnames[0][0] = m_ItemCaptionUName + attr2;
                measnames[0][1] = "Currency";
                measnames[0][2] =
                        removeBrackets(m_ItemCaptionUName) + ".Curr";
                status =
                        addMembers(schemaObject, columns, measnames,
                                "MeasuresAttribute");
                attr2 = ".[Type]";
                measnames[0][0] = m_ItemCaptionUName + attr2;
                measnames[0][1] = "Value Type";
                measnames[0][2] =
                        removeBrackets(m_ItemCaptionUName) + ".Type";
                status =
                        addMembers(schemaObject, columns, measnames,
                                "MeasuresAttribute");
                attr2 = ".[Frmt]";
                measnames[0][0] = m_ItemCaptionUName + attr2;
                measnames[0][1] = "Formatted Value";
                measnames[0][2] =
                        removeBrackets(m_ItemCaptionUName) + ".Frmt";
                status =
                        addMembers(schemaObject, columns, measnames,
                                "MeasuresAttribute");
                attr2 = ".[Name]";
                measnames[0][0] = m_ItemCaptionUName + attr2;
                measnames[0][1] = "Descriptive Name";
                measnames[0][2] =
                        removeBrackets(m_ItemCaptionUName) + ".Name";
                status =
                        addMembers(schemaObject, columns, measnames,
                                "MeasuresAttribute");
                // Only the status of the last attribute is checked.
                if (status == -1) 
                {
                  Object[] os = new Object[3];
                  os[0] = classname;
                  os[1] = "getDimensions";
                  os[2] = "MeasuresAttribute";
                  DataAccessException.rethrow("SAPBWError", os);
                  return 0;
                }
              } else 
              {
                
                // Default is to expand the member if it has children
                String[][] names =
                        m_nativeHandle.getChildMembers(schemaObject.getName(),
                                m_ItemUName, m_ItemCaptionUName, paraArray);
                if (names == null)
                  return 0;
                status =
                        addMembers(schemaObject, columns, names, "Members");
                if (status != -1)
                  return 0;
                Object[] os = new Object[3];
                os[0] = classname;
                os[1] = "getDimensions";
                os[2] = "getChildMembers";
                DataAccessException.rethrow("SAPBWError", os);
                return 0;
              }
            }
          }
        }
      }
      return 0;
    } catch (Exception e) {
      Object[] os = new Object[3];
      os[0] = classname;
      os[1] = "getDimensions with member - caught exception";
      os[2] = e.toString();
      DataAccessException.rethrow("SAPBWError", os);
    }
    return -1;
  }

  synchronized int addMembers(SchemaObject schemaObject,
          SchemaObjectColumns columns, String[][] names, String memberType)
          throws DataAccessException {
    try {
      // Each row holds unique name, caption and name in columns 0 to 2, and a child count as a
      // decimal string or null in column 3; null counts as 0, and a non-numeric count ends the
      // loop with SAPBWError.
      int DimRowCount = names.length;
      int sapChildren = 0;
      for (int row = 0; row < DimRowCount; row++) 
      {
        // get from Hierarchy table
        String sapDimMemberUName = names[row][0].toString();
        String sapDimMemberCap = names[row][1].toString();
        String sapDimMemberName = names[row][2].toString();
        if (names[row][3] != null)
          sapChildren = Integer.parseInt(names[row][3].toString());
        else sapChildren = 0;
        addDimension(schemaObject, columns, sapDimMemberUName,
                sapDimMemberName,
                memberType, sapDimMemberCap, 0, sapChildren, 0);
      }
      return 0;
    } catch (Exception e) {
      Object[] os = new Object[3];
      os[0] = classname;
      os[1] = "addMembers - caught exception";
      os[2] = e.toString();
      DataAccessException.rethrow("SAPBWError", os);
    }
    return -1;
  }

  /** adds properties that are leaf members to tree */
  synchronized int addPropertyMembers(SchemaObject schemaObject,
          SchemaObjectColumns columns, String[][] names, String memberType)
          throws DataAccessException {
    try {
      int DimRowCount = names.length;
      int sapChildren = 0;
      String propType = memberType;
      for (int row = 0; row < DimRowCount; row++) {
        String sapDimMemberUName = names[row][0].toString();
        String sapDimMemberCap = names[row][1].toString();
        String sapDimMemberName = names[row][2].toString();

        // The type and child count are reset for each row, since one row may switch them.
        memberType = propType;
        sapChildren = 0;
        if (names[row][3] != null) {
          sapChildren = Integer.parseInt(names[row][3].toString());
        }

        // A child count of 2 marks a mandatory property: "2" gives a MandatoryProperty leaf, while
        // "1" gives an expandable Property.
        if (sapChildren == 2) {
          memberType = "MandatoryProperty";
          sapChildren = 0;
        }
        
        addDimension(schemaObject, columns, sapDimMemberUName,
                sapDimMemberName,
                memberType, sapDimMemberCap, 0, sapChildren, 0);
      }
      return 0;
    } catch (Exception e) {
      Object[] os = new Object[3];
      os[0] = classname;
      os[1] = "addMembers - caught exception";
      os[2] = e.toString();
      DataAccessException.rethrow("SAPBWError", os);
    }
    return -1;
  }

  /**
   * Adds one expandable column per level row; only columns 0 to 2 are read.
   */
  synchronized int addLevels(SchemaObject schemaObject,
          SchemaObjectColumns columns, String[][] names, String memberType)
          throws DataAccessException {
    try {
      int DimRowCount = names.length;
      for (int row = 0; row < DimRowCount; row++) {
        String sapDimMemberUName = names[row][0].toString();
        String sapDimMemberCap = names[row][1].toString();
        String sapDimMemberName = names[row][2].toString();
        addDimension(schemaObject, columns, sapDimMemberUName,
                sapDimMemberName,
                memberType, sapDimMemberCap, 0, 1, 0);
      }
      return 0;
    } catch (Exception e) {
      Object[] os = new Object[3];
      os[0] = classname;
      os[1] = "addLevels - caught exception";
      os[2] = e.toString();
      DataAccessException.rethrow("SAPBWError", os);
    }
    return -1;
  }

  /**
   * Lists the variables in sapVariNames, which the caller must have filled; a null list ends in
   * SAPBWError.
   */
  synchronized int addSapVars(SchemaObject schemaObject,
          SchemaObjectColumns columns) throws DataAccessException {
    try {
      int DimRowCount = sapVariNames.length;
      for (int row = 0; row < DimRowCount; row++) {
        String sapVarMemberUName = sapVariNames[row][0].toString();
        String sapVarMemberCap = sapVariNames[row][1].toString();
        String lowerMemberCap = sapVariNames[row][1].toString()
                .toLowerCase();
        String sapVarMemberName = sapVariNames[row][2].toString();
        String sapVarDescription = "";
        sapVarDescription = "SAP Variable";
        // Column 6 equal to "1" marks a single value; any other value an interval.
        if (sapVariNames[row][6].equals("1"))
          sapVarDescription += " - Single";
        else sapVarDescription += " - Interval";
        // Column 5 "2" gives MandatoryNoI, "1" or a caption containing "require" gives Mandatory,
        // "0" adds nothing, any other value gives MandatoryNoI; so "1", "0" and the caption
        // "Require date" give "SAP Variable - Single Mandatory".
        if (sapVariNames[row][5].equals("2"))
          sapVarDescription += " MandatoryNoI";
        else if (sapVariNames[row][5].equals("1")
                || lowerMemberCap.indexOf("require") != -1)
          sapVarDescription += " Mandatory";
        else if (!sapVariNames[row][5].equals("0"))
          sapVarDescription += " MandatoryNoI";
        addDimension(schemaObject, columns, sapVarMemberUName,
                sapVarMemberName,
                sapVarDescription, sapVarMemberCap, 0, 1, 0);
      }
      return 0;
    } catch (Exception e) {
      Object[] os = new Object[3];
      os[0] = classname;
      os[1] = "addSapVars - caught exception";
      os[2] = e.toString();
      DataAccessException.rethrow("SAPBWError", os);
    }
    return -1;
  }

  synchronized int addMeasures(SchemaObject schemaObject,
          SchemaObjectColumns columns, String applicationName,
          String m_objectName) throws DataAccessException {
    try {
      // One Key Figures folder with content 1; expanding it calls getMeasures.
      addDimension(schemaObject, columns, "Measures", "Measures",
              "Key Figures", null, 0, 1, 1);

      // The name recorded here is the one getData leaves out when building row fields.
      if (schemaObject instanceof BWMDSchemaObject) {
        ((BWMDSchemaObject) schemaObject)
                .setMeasureDimensionName("Measures");
      }
      return 0;
    } catch (Exception e) {
      Object[] os = new Object[3];
      os[0] = classname;
      os[1] = "addMeasures - caught exception";
      os[2] = e.toString();
      DataAccessException.rethrow("SAPBWError", os);
    }
    return -1;
  }

  synchronized int addODSMeasures(SchemaObject schemaObject,
          SchemaObjectColumns columns, String applicationName,
          String m_objectName) throws DataAccessException {
    try {
      // Same as addMeasures but typed ODSMeasure, so expansion lists the ODS key figures.
      addDimension(schemaObject, columns, "Measures", "Measures",
              "ODSMeasure", null, 0, 1, 1);
      if (schemaObject instanceof BWMDSchemaObject) {
        ((BWMDSchemaObject) schemaObject)
                .setMeasureDimensionName("Measures");
      }
      return 0;
    } catch (Exception e) {
      Object[] os = new Object[3];
      os[0] = classname;
      os[1] = "addODSMeasures - caught exception";
      os[2] = e.toString();
      DataAccessException.rethrow("SAPBWError", os);
    }
    return -1;
  }

  synchronized int addSapVariables(SchemaObject schemaObject,
          SchemaObjectColumns columns) throws DataAccessException {
    try {
      // Records "SAP Variables" as the measure dimension name; getMembersMetaData calls
      // addMeasures afterwards, which restores "Measures" except for Currency cubes.
      addDimension(schemaObject, columns, "SAP Variables",
              "SAPVariables", "SAPVariables", null, 0, 1, 0);
      if (schemaObject instanceof BWMDSchemaObject) {
        ((BWMDSchemaObject) schemaObject)
                .setMeasureDimensionName("SAP Variables");
      }
      return 0;
    } catch (Exception e) {
      Object[] os = new Object[3];
      os[0] = classname;
      os[1] = "addSapVariables - caught exception";
      os[2] = e.toString();
      DataAccessException.rethrow("SAPBWError", os);
    }
    return -1;
  }

  synchronized int addProperties(SchemaObject schemaObject,
          SchemaObjectColumns columns, String applicationName, String m_item)
          throws DataAccessException {
    try {
      String sapDimName = "Properties";
      // A properties folder is added only when the session's property flag is 0; its name carries
      // the expanded item's caption to keep it distinct.
      int propFg = session.getPropFg();
      
      if (propFg == 0) {
        addDimension(schemaObject, columns, sapDimName, "Properties_"
                + m_item, "Properties", null, 0, 1, 1);
      }
      return 0;
    } catch (Exception e) {
      Object[] os = new Object[3];
      os[0] = classname;
      os[1] = "addProperties - caught exception";
      os[2] = e.toString();
      DataAccessException.rethrow("SAPBWError", os);
    }
    return -1;
  }

  synchronized int getMeasures(SchemaObject schemaObject,
          SchemaObjectColumns columns, String applicationName,
          String m_objectName) throws DataAccessException {
    try {
      // Kept in a field so getMeasureUnits can look up units afterwards.
      BWMeasureTable = m_nativeHandle.getMeasureTableModel(m_objectName);
      int MeasRowCount = BWMeasureTable.getRowCount();
      int MeasColCount = BWMeasureTable.getColumnCount();
      if (BWMeasureTable == null) 
      {
        // something is wrong.
        DataAccessException
                .rethrow("SAPBWError", new Object[]{classname,
                    "getMeasuresMetaData", "getMeasures"});
      }

      int row = 0;
      for (row = 0; row < MeasRowCount; row++) 
      {
        // Column 1 is the measure's unique name and column 4 its caption.
        String sapMeasUName = BWMeasureTable.getValueAt(row, 1)
                .toString();
        String sapMeasCap = BWMeasureTable.getValueAt(row, 4).toString();
        
        String tmpMeasName = removeBrackets(sapMeasUName);
        // After the brackets are stripped the first nine characters are dropped, so
        // "[Measures].[0AMOUNT]" becomes "Measures.0AMOUNT" and then "0AMOUNT"; a shorter unique
        // name throws and is reported as SAPBWError.
        String sapMeasName = tmpMeasName.substring(9);

        addDimension(schemaObject, columns, sapMeasUName, sapMeasName,
                "Measures", sapMeasCap, 0, 1, 1);
      }
      return 0;
    } catch (Exception e) {
      Object[] os = new Object[3];
      os[0] = classname;
      os[1] = "getMeasures - caught exception";
      os[2] = e.toString();
      DataAccessException.rethrow("SAPBWError", os);
    }
    return -1;
  }

  /** Get currency units for a specific measure */
  String getMeasureUnits(String m_objectName) throws DataAccessException {
      
    String sapMeasUnits = "";
    String sapMeasName = "";
    // Uses the table from the last getMeasures call; without one the error below is raised.
    int MeasRowCount = BWMeasureTable == null ? 0 : BWMeasureTable.getRowCount();
    if (BWMeasureTable == null) 
    {
      // something is wrong.
      DataAccessException.rethrow("SAPBWError", new Object[]{
          classname, "getMeasureUnits", "getMeasures"});
    }

    // Column 0 is compared without case and column 3 returned for the first match; null when no
    // row matches.
    for (int row = 0; row < MeasRowCount; row++) 
    {
      sapMeasUnits = BWMeasureTable.getValueAt(row, 3).toString();
      sapMeasName = BWMeasureTable.getValueAt(row, 0).toString();
      if (sapMeasName.equalsIgnoreCase(m_objectName))
        return sapMeasUnits;
    }
    return null;
  }

  /** Used to add dimension to the MD schema object cube */
  protected void addDimension(SchemaObject schemaObject,
          SchemaObjectColumns columns, String memberUName,
          String memberCaption, String memberTypeName, String dispName,
          int memberOrdinal, int childCount, int content) {
    // Builds one column whose extension holds the ordinal, caption, unique name and content flag,
    // and appends it, so the order of calls is the display order.
    SchemaObjectColumn column;
    column =
            new SchemaObjectColumn(
                    schemaObject,
                    memberCaption,
                    1, // index
                    0, // null-ability
                    memberTypeName,
                    DEFAULT_MEMBER_MAX_SIZE,
                    0,
                    0,
                    memberTypeName,
                    null,
                    new MDSchemaObjectColumnExt(memberOrdinal, 1,
                            "", "",
                            memberCaption, memberUName, content),
                    dispName);
    // Range lookups build no child lists
    if (childCount > 0 && RangeGetChildren != true)
      column.setChildren(new BWMembers(this, schemaObject, column));
    // Child lists are lazy BWMembers objects bound to the new column; columns with a child count
    // of 0 get none.
    columns.add(column);
  }

  // Reads one MDX data line into the rowset; returns 0 when no data is left
  int readMDXData(BWRowset rowset) throws DataAccessException {
    // The query data file is used only when its flag is "1" and the override is not "1"; it is
    // switched on before the first read.
    if (m_bqdflag.equals("1") && !m_bqdovrd.equals("1") && !BQDFileOpen)
      m_MDXHandle.setBQD(true);

    StringBuffer mdxLine = m_MDXHandle.readData(m_selector, usingSelector);
    // A null line ends the data: the file is closed and the open flag cleared for the next query.
    if (mdxLine == null) {
      if (m_bqdflag.equals("1") && !m_bqdovrd.equals("1"))
        m_MDXHandle.closeBQD();
      BQDFileOpen = false;
      return 0;
    }
    String line = mdxLine.toString();

    // The first line only marks the file open; each later line calls writeBQD, and write failures
    // are ignored.
    if (m_bqdflag.equals("1") && !m_bqdovrd.equals("1")) {
      if (!BQDFileOpen)
        BQDFileOpen = true;
      else {
        try {
          m_MDXHandle.writeBQD();
        } catch (Exception e) {
        }
      }
    }
    rowset.processLine(line);
    return 1;
  }

  // Reads one ODS data line into the rowset; returns 0 when no data is left
  int readODSData(BWRowset rowset) throws DataAccessException {
    // Returns 0 at the end of the ODS data and 1 after each line handed to the rowset.
    StringBuffer odsLine = m_ODSHandle.readData(m_selector, usingSelector);
    if (odsLine == null)
      return 0;
    String line = odsLine.toString();
    rowset.processLine(line);
    return 1;
  }

  // callback for native method to add Level Gen Name
  protected void getLevelGenerationNameCallback(Vector names, String name) {
    // Appends in call order, so names come out in the order the native side reports them.
    names.addElement(name);
  }

  protected String getLastErrorMessage() {
    // No error text is kept, so this always returns null.
    return null;
  }

  // Convert from Vector to String[]
  private String[] vectorToStringArray(Vector names) {
    int size = names.size();
    if (size == 0)
      return null;
    String[] ret = new String[size];
    for (int i = 0; i < size; i++)
      ret[i] = (String) names.elementAt(i);
    return ret;
  }

  // Method to check if a dimension (i.e. Time) has children
  boolean hasChildren(String m_schemaName, String m_objectName, String item) {
    try {
      // Any exception from the lookup is treated as having no children.
      boolean hasChild =
              m_nativeHandle.hasChildMembers(m_schemaName, m_objectName, item);
      return hasChild;
    } catch (Exception e) {
      return false;
    }
  }

  // Method to get all the memebers for a dimension
  // that meets the range conditions
  public Schemas getChildrenRange(SchemaObject m_cube,
          SchemaObjectColumn m_member, long offset, long chunkSize)
          throws DataAccessException {
    Schemas children = null;
    // Builds the same two-entry range row that getMembersMetaData parses.
    String[][] paraArray = new String[1][2];

    // convert offset and limit for rank range
    paraArray[0][0] = Long.toString(offset);
    paraArray[0][1] = Long.toString(chunkSize);

    // While the static flag is set, addDimension gives new columns no child lists; finally clears
    // it even when the lookup fails.
    RangeGetChildren = true;
    try {
      children = getMembersMetaData(m_cube, m_member, paraArray);
    } finally {
      // now turn off the flag to allow adding children again
      RangeGetChildren = false;
    }
    return children;
  }

  // Method to get representative information for Sap Variable
  // i.e. default low, default high, inc sign, option
  public String[] getSAPVariDefaultValues(SchemaObject m_cube,
          SchemaObjectColumn sapVariableName) throws Exception {
    // The native call must return at least four entries, or an index exception reaches the caller.
    ArrayList defaults = new ArrayList();
    String[] rtnValue = new String[4];
    defaults =
            m_nativeHandle.getSAPVariDefaults(m_cube.getName(),
                    sapVariableName.getName());
    rtnValue[0] = (String) defaults.get(0);
    rtnValue[1] = (String) defaults.get(1);
    rtnValue[2] = (String) defaults.get(2);
    rtnValue[3] = (String) defaults.get(3);
    return rtnValue;

  }

  // Method to get all the children for a dimension
  // that meets the range conditions
  public Schemas getChildrenContains(SchemaObject m_cube,
          SchemaObjectColumn m_member, String[][] paraArray)
          throws DataAccessException {

    Schemas children = null;
    // The flag works as in getChildrenRange; the caller's paraArray is passed on unchanged.
    RangeGetChildren = true;
    try {
      children = getMembersMetaData(m_cube, m_member, paraArray);
    } finally {
      RangeGetChildren = false;
    }
    return children;
  }

  public String[] getCurrencies() throws Exception {
    String[][] currNames = m_nativeHandle.getCurrency();

    int size = currNames.length;
    String[] currencies = new String[size];
    String temp;

    // Each entry joins columns 0 and 1 with "|", for example "EUR" and "Euro" give "EUR|Euro".
    for (int i = 0; i < size; i++) {
      temp = currNames[i][0];
      temp += "|";
      temp += currNames[i][1];

      currencies[i] = temp;
    }

    return currencies;
  }

  public String[] getCurrRateTypes() throws Exception {
    String[][] currTypes = m_nativeHandle.getCurrencyRateType();
    int size = currTypes.length;
    String[] ratetypes = new String[size];
    String temp;
    // Each entry joins columns 0 and 1 with a space.
    for (int i = 0; i < size; i++) {
      temp = currTypes[i][0];
      temp += " ";
      temp += currTypes[i][1];

      ratetypes[i] = temp;

    }
    return ratetypes;
  }

  public String[] getUOMTypes() throws Exception {
    // The unit list comes from a static factory method and needs no open handle.
    String[][] currUOMTypes = BapiMDXFactory.getUnitKeyList();
    int size = currUOMTypes.length;
    String[] uomtypes = new String[size];
    String temp;

    for (int i = 0; i < size; i++) {
      temp = currUOMTypes[i][0];
      temp += " ";
      temp += currUOMTypes[i][1];

      uomtypes[i] = temp;

    }
    return uomtypes;
  }

  private String[] getCatalogs() throws DataAccessException {
    String[] catalogs = (String[]) null;
    try {
      BapiTableModel catalogTable = m_nativeHandle.getCatalogTableModel();
      // One entry per catalog row, read from column 0.
      catalogs = new String[catalogTable.getRowCount()];
      for (int row = 0; row < catalogs.length; row++)
        catalogs[row] = catalogTable.getValueAt(row, 0).toString();
    } catch (Exception e) {
      DataAccessException.rethrow("SAPBWError", new Object[]{classname, "getCatalogs", e.toString()});
    }
    return catalogs;
  }

  private String[] getCubes(String catalog) throws DataAccessException {
    String[] cubes = (String[]) null;
    try {
      // Column 1 of getCubes holds the cube name.
      String[][] names = m_nativeHandle.getCubes(catalog);
      // An empty result gives an empty array.
      cubes = new String[names.length];
      for (int row = 0; row < names.length; row++)
        cubes[row] = names[row][1];
    } catch (Exception e) {
      DataAccessException.rethrow("SAPBWError", new Object[]{classname, "getCubes", e.toString()});
    }
    return cubes;
  }

  private String findCatalog(String cube) throws DataAccessException {
    String[] catalogs = (String[]) null;
    String[] cubes = (String[]) null;

    // Fetches each catalog's cubes in turn and returns the first catalog holding a cube whose name
    // matches without case; null when none does.
    catalogs = getCatalogs();
    for (int cnt = 0; cnt < catalogs.length; cnt++) {
      cubes = getCubes(catalogs[cnt].toString());
      for (int cnt2 = 0; cnt2 < cubes.length; cnt2++) {
        if (cubes[cnt2].equalsIgnoreCase(cube))
          return catalogs[cnt].toString();
      }
    }
    return null;
  }

  private String getQueryFromInfo(String query) {
    // Returns the text after the first "from"; callers lowercase the query first so an upper-case
    // FROM is found.
    int fromLoc = query.indexOf("from");
    return query.substring(fromLoc + 4);
  }

  // Get catalog and cube for MDX
  private void findCatalogAndDatabase(String mdxQuery)
          throws DataAccessException {
    int dbloc;
    int dbendloc;
    // Catalog and cube are written as catalog/cube after FROM; the cube part ends at the first
    // newline, or at the first space if there is none.
    String fromInfo = getQueryFromInfo(mdxQuery.toLowerCase()).trim();
    dbloc = fromInfo.indexOf("/");
    // For "[cat]/[cube] where x" this gives catalog "cat" and database "cube"; the names come out
    // lowercased.
    m_catalog = dbloc != -1 ? fromInfo.substring(0, dbloc).trim() : null;
    dbendloc = fromInfo.indexOf("\n");
    if (dbendloc == -1)
      dbendloc = fromInfo.indexOf(" ");
    m_database =
            dbendloc != -1 ? fromInfo.substring(dbloc + 1, dbendloc).trim()
                    : fromInfo.substring(dbloc + 1).trim();
    if (m_catalog != null)
      m_catalog = removeBrackets(m_catalog);
    if (m_database != null)
      m_database = removeBrackets(m_database);
    // Without a "/" the text after FROM is taken as the cube, and its catalog is looked up with
    // findCatalog.
    if (m_catalog == null && m_database != null)
      m_catalog = findCatalog(m_database);
  }

  public BWDimensionVariables parseMDXQuery(String mdxQuery)
          throws DataAccessException {

    // Sets the static catalog and database fields that the parse below reads.
    findCatalogAndDatabase(mdxQuery);

    BWDimensionVariables queryVariables = new BWDimensionVariables();
    queryVariables.parseQuery(mdxQuery, m_catalog, m_database);
    return queryVariables;

  }

  /** Returns the database vendor */
  @Override
  public String getProductName() {
    String dbProductName = "SAP BW OLAP";
    return dbProductName;
  }

  // /////////////////////////////////////////
  // Logging of MDX Query functions
  // /////////////////////////////////////////
  @SuppressWarnings("deprecation")
  public static void logMDX(String MDXquery) throws DataAccessException {
    String mdxlocation = "";
    String mdxfilename = "";
    try {
      // Option 1 or higher enables the MDX log. The file is opened on the first logged query and
      // later queries append to it, across all connections. Location and name come from the
      // session, defaulting to the temp directory (with a trailing separator) and a name built
      // from the current time. A location from the session is joined to the name as given. Any
      // failure is reported as LogMDXFailed.
      if (session.getMDXLogOption() >= 1) {
        if (!fileOpen) {
          m_logMDX = true;
          mdxlocation = session.getMDXLocation();
          if (mdxlocation == null) {
            mdxlocation = System.getProperty("java.io.tmpdir");
            if (!mdxlocation.endsWith(File.separator))
              mdxlocation += File.separator;
            session.setMDXLocation(mdxlocation);
          }
          mdxfilename = session.getMDXFilename();
          if (mdxfilename == null) {
            // include a unique qualifier with the BWMDX
            // filename
            @SuppressWarnings("deprecation")
            Date userId = new Date();
            mdxfilename =
                    "BWMDX" + userId.getDay() + userId.getDate()
                            + userId.getHours() + userId.getMinutes()
                            + userId.getSeconds()
                            + System.currentTimeMillis() + ".log";
            session.setMDXFilename(mdxfilename);
          }
        }
      } else {
        // A log option below 1 turns logging off for this call without closing an open file.
        m_logMDX = false;
      }

      // Once the file is open the location and name are not read again.
      if (m_logMDX) {
        if (!fileOpen) {
          ostream =
                  new FileOutputStream(new StringBuilder(String
                          .valueOf(mdxlocation)).append(mdxfilename)
                          .toString());
          pOut = new PrintStream(ostream);
          fileOpen = true;
        }
        pOut.println(MDXquery);
        pOut.flush();
      }
    } catch (Exception e_mdx) {
      // Reports the location, file name and query; the sixth slot stays null.
      Object[] os = new Object[6];
      os[0] = classname;
      os[1] = "logMDX";
      os[2] = mdxlocation;
      os[3] = mdxfilename;
      os[4] = MDXquery;
      DataAccessException.rethrow("LogMDXFailed", os);
    }
  }

  public static void logstuff(String s) {
    String mdxlocation = "";
    String mdxfilename = "";
    try {
      // Only option 9 writes this trace; since 9 is also at least 1, logMDX logs queries at the
      // same time.
      if (session.getMDXLogOption() == 9) {
        if (!logfx) {
          mdxlocation = System.getProperty("java.io.tmpdir");
          if (!mdxlocation.endsWith(File.separator))
            mdxlocation += File.separator;
          // Each trace file is named from the current time in milliseconds and lives in the temp
          // directory.
          mdxfilename =
                  "bwlog" + System.currentTimeMillis() + ".log";
          logstream =
                  new FileOutputStream(new StringBuilder(String
                          .valueOf(mdxlocation)).append(mdxfilename)
                          .toString());
          plogOut = new PrintStream(logstream);
          logfx = true;
        }
        // Each entry is a millisecond timestamp line followed by the message; write failures are
        // ignored.
        plogOut.println(System.currentTimeMillis());
        plogOut.println(s);
        plogOut.flush();
      }
    } catch (Exception e_log) {
    }
  }

  /**
   * Accepts an exception and writes nothing.
   */
  public static void logstuff(Exception e_log) {
  }

  /**
   * Lets execute and getData choose the data source per query while BWRowset keeps calling the
   * same getRow.
   */
  private static interface RowReader {

    public int getRow(BWRowset rs) throws DataAccessException;
  }

}
