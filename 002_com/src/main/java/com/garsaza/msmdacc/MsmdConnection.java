/*
 * Wraps a native multidimensional connection handle behind the generic ConnectionAdapter API. The
 * constructor opens the handle using credentials from the property sheet, and each catalog,
 * schema, cube or query call passes that handle to a native method. Metadata is built top-down:
 * getSchemas tries catalogs, then schemas, then cubes, and three add-callback methods turn each
 * non-empty name into a node. Queries flow from getData through MDSelector and MsmdQuery into
 * execute, which logs the MDX text and wraps the native result handle in an MsmdRowset. Logging
 * options, open log streams and the last parsed database name are static, so all connections share
 * them and each new connection overwrites the options.
 */
package com.garsaza.msmdacc;

import com.garsaza.access.Command;
import com.garsaza.access.ConnectionAdapter;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.MDSchemaObjectColumnExt;
import com.garsaza.access.MDSelector;
import com.garsaza.access.Rowset;
import com.garsaza.access.Schema;
import com.garsaza.access.SchemaObject;
import com.garsaza.access.SchemaObjectColumn;
import com.garsaza.access.SchemaObjectColumns;
import com.garsaza.access.Schemas;
import com.garsaza.access.Selector;
import com.garsaza.access.VectorSchemas;
import com.garsaza.comutil.ApplicationLog;
import com.garsaza.comutil.DefaultPropertySheet;
import com.garsaza.comutil.PropertyDescription;
import com.garsaza.comutil.PropertyException;
import com.garsaza.comutil.PropertySheet;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Vector;

public class MsmdConnection extends ConnectionAdapter implements Msmdacc
{
	private static final String classname = MsmdConnection.class.getName();
        private static final String m_catTerm = "Catalog";
        private static final String m_schemaTerm = "Schema";

        private static final String m_objTerm = "Cube";
	private static final String m_colTerm = "Dimension";


        /**
         * Per-connection flag so getSchemas asks the native layer for the tree once and afterwards
         * returns the stored root.
         */
        private boolean m_hasGotRoot = false;

        /**
         * Handle returned by xOpen; every native call on this connection passes it back, and close
         * hands it to xClose.
         */
        int m_nativeHandle;

  /**
   * Shared by every connection: once fileOpen is true, logMDX keeps appending to pOut and ignores
   * later changes to the location and file name.
   */
  private static FileOutputStream ostream;
  private static PrintStream pOut;
  private static FileOutputStream logstream;
  private static PrintStream plogOut;
  private static boolean fileOpen = false;
    /**
     * Property keys read in the constructor; the option is parsed as an integer, where 1 or more
     * turns MDX logging on and exactly 9 also turns on logstuff debug output.
     */
    private static final String MDXLOG = "MDXLogfile.option";
    private static final String MDXLOC = "MDXLogfile.location";
    private static final String MDXNM = "MDXLogfile.filename";
    private static String mdxlog;
    private static String mdxloc;
    private static String mdxnm;
    /**
     * Recomputed by logMDX on each call from the option value; false when the option is absent or
     * below 1.
     */
    private static boolean m_logMDX = true;
    /**
     * Set once the logstuff file is open, so its stream is created only for the first debug
     * message.
     */
    private static boolean logfx = false;

  /**
   * Set through setDataSource for this connection only.
   */
  private String dataSource = null;
  /**
   * Written by findDatabase and read under the class-level lock in parseMDXQuery, because a static
   * value is shared by all connections and threads.
   */
  private static String m_database;


  private synchronized native
    int xOpen(String connectString,
              String  user,
              String  password) throws DataAccessException;
  private synchronized native
    int xClose(int handle) throws DataAccessException;
  /**
   * Returns a rowset handle that execute wraps in an MsmdRowset; execute passes maxRows 0 and
   * queryTimeout 30 unless properties override them.
   */
  private synchronized native
    int xExecute(int handle,
           String  statement,
	   int maxRows,
	   int queryTimeout) throws DataAccessException;

  private native String xGetProvider(int handle) throws DataAccessException;

  /**
   * Each fills the given collection with nodes; getSchemas treats a false result as the cue to try
   * the next level down, while getSchemas(MsmdSchema) treats true as success.
   */
  private synchronized native
    boolean xGetCatalogs(int handle,Schemas schemas)
			 throws DataAccessException;
  private synchronized native
    boolean xGetSchemas(int handle,String catalogName,Schema parent,Schemas schemas)
			 throws DataAccessException;
  private synchronized native
    void xGetCubes(int handle,String catalogName,String schemaName,Schema parent,Schemas schemas)
			 throws DataAccessException;

  public MsmdConnection(String cnnString, PropertySheet sheet)
    throws DataAccessException
  {
    super(sheet);
    try {
      // User and password come from the property sheet, not from the connect string argument.
      String user = getPropertySheet().getProperty("user");
      String password = getPropertySheet().getProperty("password");

      // These assignments overwrite the static log settings for every open connection, and they
      // must come before logstuff, which reads mdxlog.
      mdxlog = sheet.getProperty(MDXLOG);
      mdxloc = sheet.getProperty(MDXLOC);
      mdxnm = sheet.getProperty(MDXNM);

      logstuff("testing log file creation");
      m_nativeHandle = xOpen(cnnString,user,password);
    } catch(DataAccessException e) {
      // Any open failure is rethrown under the ConnectFailed key with the class, method, connect
      // string and native message.
      DataAccessException.
	rethrow("ConnectFailed",
		new Object[] { classname,
			       "MsmdConnection",
			       cnnString,
			       e.getMessage() },
		e);
    }
  }

  public void setDataSource(String source)
  {
      dataSource = source;
  }

  public String getDataSource() throws DataAccessException
  {
      return dataSource;
  }

  public void close() throws DataAccessException {
      xClose(m_nativeHandle);
  }

  public Schemas getSchemas() throws DataAccessException
  {
      // Returns the stored root when one exists; the native lookup below runs only on the first
      // call for this connection.
      Schemas root = getSchemasRoot();

    if(!m_hasGotRoot) {
	// Tries catalogs first; if none are reported, it tries schemas with no catalog, then cubes
	// with no catalog or schema, so the root holds whichever level the provider exposes.
	root = new Schemas();
	if(!xGetCatalogs(m_nativeHandle,root)) {
	  if(!xGetSchemas(m_nativeHandle,null,null,root))
	    xGetCubes(m_nativeHandle,null,null,null,root);
	}
	setSchemas(root);
	m_hasGotRoot = true;
    }
    return root;
  }

  public Schemas getSchemaObjects(Schema schema) throws DataAccessException
  {
          long tracing = startSchemaObjectsMonitor();

	  // The schema node itself produces its children; this method only brackets the call with
	  // monitor timing.
	  Schemas objects = schema.getChildren();

          stopSchemaObjectsMonitor(tracing);

          return objects;
   }

  public Schemas getAllSchemasObjects() throws DataAccessException
  {
	  // Copies only the top-level nodes from getSchemas into a VectorSchemas; their descendants
	  // are not expanded here.
	  VectorSchemas objects = new VectorSchemas();

	  Schemas children = getSchemas();
	  Schemas.Iterator it = children.iterator();
	  for (int idx=0; idx < it.size(); idx++)
		  objects.add((Schema)it.elementAt(idx));
          return objects;
   }

  public SchemaObjectColumns getSchemaObjectColumns(SchemaObject schema) throws DataAccessException
  {
	  SchemaObjectColumns objects;
      // A SchemaObject of another type is wrapped in a new MsmdSchemaObject bound to this
      // connection; in both cases the children must be SchemaObjectColumns, or the cast fails.
      if (schema instanceof MsmdSchemaObject)
    	  objects = (SchemaObjectColumns) ((MsmdSchemaObject)schema).getChildren();
      else
      {
    	  MsmdSchemaObject newSchema = new MsmdSchemaObject(schema, this);
    	  objects = (SchemaObjectColumns)newSchema.getChildren();
      }

          return objects;
  }

  public SchemaObjectColumns getSchemaObjectColumns(SchemaObject schema,long start,long end) throws DataAccessException
  {
	  SchemaObjectColumns objects = null;

          return objects;
  }


	  public Rowset execute(Command command) throws DataAccessException
	  {
	  	  String statement = command.getStatement();

		  Rowset rowset = null;

    		  try {
		    // The inner execute already rethrows as ExecuteFailed, so a failure here is wrapped a
		    // second time under the same key.
		    rowset = execute(statement);
	  	  } catch(DataAccessException e) {
			  DataAccessException.rethrow("ExecuteFailed",new Object[] {classname,"execute",e.getMessage()}, e);
		  }
		  return rowset;
	  }

          public Rowset execute(String statement) throws DataAccessException
          {
		int rsHandle = 0;
		Rowset rowset = null;
		
		// Logging runs before the empty-statement check, so the statement is written whenever MDX
		// logging is on.
		logMDX(statement);
		
    		try {
			// Defaults apply when a property is absent; a value that is not an integer raises
			// NumberFormatException, which the DataAccessException handler below does not catch.
			int maxRows=0, cacheSize=1, queryTimeout=30;
			PropertySheet ps = getPropertySheet();
			String value;
			if( (value = ps.getProperty("Msmd.Statement.CacheSize")) != null )
				cacheSize = new Integer(value).intValue();
			if( (value = ps.getProperty("Msmd.Statement.MaxRows")) != null )
				maxRows = new Integer(value).intValue();
			if( (value = ps.getProperty("Msmd.Statement.QueryTimeout")) != null )
				queryTimeout = new Integer(value).intValue();

			// A null or empty statement skips the native call and returns a null rowset.
			if (statement != null && statement.length() > 0) {
				rsHandle = xExecute(m_nativeHandle,statement, maxRows, queryTimeout);
				rowset = new MsmdRowset(this,rsHandle); 
			}
    		} catch(DataAccessException e) {
                	DataAccessException.rethrow("ExecuteFailed",new Object[] {classname,"execute",e.getMessage()}, e);
    		}
  		return rowset;
          }

 	  public Rowset getData(SchemaObject schema) throws DataAccessException
	  {
		// Wraps a single schema object in an MDSelector so both overloads share the query-building
		// path.
		Selector s = new MDSelector(this);
		s.setObject(schema);
		return getData(s);
	  }

	  public Rowset getData(Selector selector) throws DataAccessException 
  	  {
		// A generic selector is rebuilt as an MDSelector with this connection's properties;
		// MsmdQuery then turns it into MDX text, which runs through execute(Command) and its error
		// wrapping.
		if (!(selector instanceof MDSelector))
			selector = new MDSelector(this, selector, getPropertySheet());
		MsmdQuery q = new MsmdQuery(this, selector);
		return execute(new Command(q.getStatement()));
	  }

	  public Class[] getSchemaClassComparator()
	  {
		// Lists the provider class ahead of the generic base class.
		return getClassComparator
			(new String[] { MsmdSchema.class.getName(), Schema.class.getName()});
	  }

	  public Class[] getSchemaObjectClassComparator()
	  {
		return getClassComparator
			(new String[] { MsmdSchemaObject.class.getName(), SchemaObject.class.getName()});
	  }

	public String getQualifiedName(SchemaObjectColumn pSchema)
	{
	      // An extension, when present, has to be an MDSchemaObjectColumnExt or the cast fails;
	      // without one the plain column name is returned.
	      MDSchemaObjectColumnExt	ext = (MDSchemaObjectColumnExt)pSchema.getExtension();
	      return ext == null ? pSchema.getName() : ext.getQualifiedName();
   	}

  Schemas getSchemas(MsmdSchema catalog)
       throws DataAccessException
  {
    Schemas schemas = null;
    // Only catalog-typed nodes are expanded here; any other node, or a catalog for which
    // xGetSchemas reports nothing, yields null.
    if (catalog != null && catalog.equalsType(m_catTerm))
    {
    	Schemas root = new Schemas(); 
    	if (xGetSchemas(m_nativeHandle,catalog.getName(),catalog,root))
	    	schemas = root;
    }
    return schemas;
  }

  Schemas getCubes(String catalogName,String schemaName,MsmdSchema parent)
       throws DataAccessException
  {
    Schemas schemas = null;
	  // A result collection is created only when a parent is given; with a null parent, null is
	  // passed to the native call and returned.
	  if (parent != null)
        	schemas = new Schemas(); 
	xGetCubes(m_nativeHandle,catalogName,schemaName,parent,schemas);
	return schemas;
  }

  private void addCatalogCallback(Schemas schemas, String name, String desc)
  {
	// Null or empty names are dropped; a catalog node has no parent and carries the catalog and
	// schema terms as its type names.
	if (name != null && name.length() > 0)
		schemas.add(new MsmdSchema(null, name, desc, m_catTerm, this,m_catTerm, m_schemaTerm));
  }
  private void addSchemaCallback(Schema parent, Schemas schemas, String name, String desc)
  {
	// Same rule as for catalogs, but the node is typed as a schema and linked to its parent.
	if (name != null && name.length() > 0)
		schemas.add(new MsmdSchema(parent, name, desc, m_schemaTerm, this,m_catTerm, m_schemaTerm));
  }
  private void addCubeCallback(Schema parent, Schemas schemas, String name, String desc)
  {
	// Cubes become MsmdSchemaObject leaves typed "Object" rather than MsmdSchema nodes.
	if (name != null && name.length() > 0)
		schemas.add(new MsmdSchemaObject(parent, name, desc, "Object", this));
  }
		
  /**
   * Builds the variant property-sheet name from the provider name. The local classname
   * deliberately uses MsmdDataSource. Example: "Abc Def.3 (x)" becomes "abc def.3 " after the '('
   * cut, "abc def" after the '.' cut, and finally "com.garsaza.msmdacc.MsmdDataSource.abc-def".
   */
  private Vector getVariantsFileNames()
  {
      String classname = MsmdDataSource.class.getName();
      Vector names = new Vector();
      PropertySheet ps = getPropertySheet();
      String providerName = null;

      try {
          // A failed provider lookup is only logged; providerName stays null and the result is an
          // empty vector.
          providerName = xGetProvider(m_nativeHandle);
      } catch(DataAccessException e) {
          ApplicationLog.logMsg(classname,"GetProviderNameFailed",new Object[] {classname,"getVariantsFileNames",e.getMessage()});
      }

      if(providerName != null) {
        providerName = providerName.toLowerCase();

        int pos;
        if((pos = providerName.indexOf('(')) >= 0)
            providerName = providerName.substring(0,pos);
        if((pos = providerName.indexOf('.')) >= 0)
            providerName = providerName.substring(0,pos);

        providerName = providerName.trim();
        providerName = providerName.replace(' ','-');
        // A name that trims to nothing, such as "(x)" cut at its parenthesis, adds no entry.
        if (providerName.length() > 0)
          names.addElement(classname + "." + providerName);
      }
      return names;
  }

  private void processVariants()
  {
      Vector names = getVariantsFileNames();
      Enumeration myenum = names.elements();
      // Each non-null capability in a variant sheet is copied onto the connection's sheet.
      while(myenum.hasMoreElements()) {
         String filename = (String)myenum.nextElement();
         PropertySheet vps = new DefaultPropertySheet(filename);
         PropertySheet ps = getPropertySheet();

         Enumeration capNames = vps.getCapabilityDescriptionNames();
         while(capNames.hasMoreElements()) {
             String name = (String)capNames.nextElement();
             Object value = vps.getCapability(name);
             if(value != null) {
                 try {
                     PropertyDescription pd;
                     // The connection's own description is used before the variant's; a
                     // PropertyException on one capability is ignored, so the rest are still
                     // copied.
                     if( (pd = ps.getCapabilityDescription(name)) == null)
                         pd = vps.getCapabilityDescription(name);
                     ps.setCapability(pd,value);
                 } catch(PropertyException e) {
                 }
             }
         }
      }
  }

  /**
   * Expects lowercase text and returns what follows the first whole word "from" outside
   * brackets. If there is none, an empty string is returned.
   */
  private String getQueryFromInfo(String query)
  {
    int depth = 0;
    // Square brackets are tracked by depth, so "select [from x] on 0 from [sales]" skips the
    // bracketed word and returns " [sales]"; a ']' with no open bracket leaves depth at zero.
    for (int i = 0; i < query.length(); i++) {
      char c = query.charAt(i);
      if (c == '[')
        depth++;
      else if (c == ']' && depth > 0)
        depth--;
      else if (depth == 0 && query.startsWith("from", i)
               && (i == 0 || !Character.isJavaIdentifierPart(query.charAt(i - 1)))
               && (i + 4 == query.length() || !Character.isJavaIdentifierPart(query.charAt(i + 4))))
        return(query.substring(i + 4));
    }
    return "";
  }

  private void findDatabase(String mdxQuery) throws DataAccessException
  {
      int dbloc;
      int dbendloc;
      // Lowercasing makes the stored name lowercase too: "SELECT ... FROM [Sales]\nWHERE ..."
      // trims to "[sales]\nwhere ...", and the bracket branch yields "sales".
      String fromInfo = (getQueryFromInfo(mdxQuery.toLowerCase())).trim();

      dbendloc = -1;        // Set to an invalid value.
      dbloc = fromInfo.indexOf("[");
      if (dbloc != -1)
          dbendloc = fromInfo.indexOf("]");

      // If we don't see [] then database name doesn't have them
      if (dbloc != -1 && dbendloc != -1) {
          m_database = fromInfo.substring(dbloc + 1, dbendloc).trim();
      } else {
          // Without a bracket pair the name runs to the first newline or to the end, so
          // "sales\nwhere" gives "sales".
          dbendloc = fromInfo.indexOf("\n");
          if (dbendloc == -1)
              dbendloc = fromInfo.length();
          m_database = fromInfo.substring(0, dbendloc).trim();
      }

      //Remove the Brackets
      if (m_database != null)
          m_database = removeBrackets(m_database);
  }


  public MsmdDimensionVariables parseMDXQuery(String mdxQuery) throws DataAccessException
  {
      String database;
      // findDatabase writes the shared static, so the write and the read happen under one
      // class-wide lock, and no other thread's query can replace the value in between.
      synchronized (MsmdConnection.class) {
          findDatabase(mdxQuery);
          database = m_database;
      }

      MsmdDimensionVariables queryVariables = new MsmdDimensionVariables();
      // The database name found above is passed on as the cube name that parseQuery receives.
      queryVariables.parseQuery(mdxQuery, database);
      return queryVariables;
  }

  private static String removeBrackets(String column)
  {
          int columnLen = column.length();
          int i=0;
          StringBuffer buff = new StringBuffer(column);
          // After a deletion the index steps back and the length shrinks, so the character that
          // moved into place is checked too: "[[a]]" becomes "a".
          for (i=0;i < columnLen; i++)
          {
          if (buff.charAt(i) == '[' || buff.charAt(i) == ']')
          {
                  buff.deleteCharAt(i);
                  columnLen--;
                  i--;
          }
          }
          return(buff.toString());
  }

  public String getProductName() {
	String dbProductName = "MSOLAP";
	return dbProductName;
  }

  
  public static synchronized void logMDX(String MDXquery) throws DataAccessException

  {

      String mdxlocation = "";

      String mdxfilename = "";

      int logMDX = 0;


      // The option is parsed outside the try, so a non-numeric value propagates as
      // NumberFormatException rather than LogMDXFailed.
      if(mdxlog != null)

          logMDX = Integer.parseInt(mdxlog.trim());

      try {

          if(logMDX >= 1)
          {

              // Location and name are resolved only before the file is first opened; the defaults,
              // the JVM temp directory and a time-stamped MSMDMDX file name, are stored back into
              // the statics.
              if (!fileOpen)
          {

                  m_logMDX = true;

                  mdxlocation = mdxloc;

                  if(mdxlocation == null)
              {

                      mdxlocation = System.getProperty("java.io.tmpdir");

                      mdxloc = mdxlocation;

                  }

                  mdxfilename = mdxnm;

                  if(mdxfilename == null)
              {

                  mdxfilename = "MSMDMDX" + System.currentTimeMillis() + ".log";

                  mdxnm = mdxfilename;

                  }

              }

          }

          else {

              m_logMDX = false;

          }

          if(m_logMDX)
          {

              if (!fileOpen)
          {

                  // The path is a plain concatenation, so a configured location needs its own
                  // trailing separator; later calls reuse this stream.
                  ostream = new FileOutputStream(mdxlocation + mdxfilename);

                  pOut = new PrintStream(ostream);

                  fileOpen = true;

              }

              // Each statement is flushed immediately so the file holds every logged statement as
              // it is written.
              pOut.println(MDXquery);

              pOut.flush();

          }

      }

      catch(Exception e){

          // Any failure, including opening the file, is rethrown under LogMDXFailed with the
          // class, method, location, file name and statement.
          Object[] os = new Object[6];

          os[0] = classname;

          os[1] = "logMDX";

          os[2] = mdxlocation;

          os[3] = mdxfilename;

          os[4] = MDXquery;

          DataAccessException.rethrow("LogMDXFailed", os);
      }

  }

    /**
     * Writes debug output to a file in the temp directory when the MDX log option is 9.
     */
    public static void logstuff(String stuff) {
        String mdxlocation = "";
        String mdxfilename = "";
        int logMDX = 0;

        // Parsed outside the try, as in logMDX; only the value 9 enables this output.
        if (mdxlog != null) {
            logMDX =  Integer.parseInt(mdxlog.trim());
        }

        // The debug file is opened on the first message and reused afterwards; any exception,
        // including a failure to open it, is swallowed so the caller continues.
        try {
            if(logMDX == 9){
                if (!logfx){
                    mdxlocation = System.getProperty("java.io.tmpdir");

                    mdxfilename = "msmdlog" + System.currentTimeMillis() + ".log";

                    logstream = new FileOutputStream(mdxlocation + mdxfilename);
                    plogOut = new PrintStream(logstream);

                    logfx = true;
                }
                plogOut.println(System.currentTimeMillis());
                plogOut.println(stuff);
                plogOut.flush();
            }
        }
        catch(Exception e) {
        }
    }

    public static void logstuff(Exception e) {
    }

}
