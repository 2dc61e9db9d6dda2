package com.garsaza.access;

import com.garsaza.comutil.Association;
import com.garsaza.comutil.Debug;
import com.garsaza.comutil.DefaultPropertySheet;
import com.garsaza.comutil.Monitor;
import com.garsaza.comutil.PropertySheet;

import java.util.Enumeration;

/**
 * A partial MDConnection implementation, assuming <code>rowset</code> based
 * connections, where schemas are textual names of drivers, tables, rows, and columns,
 * properties are text and or collections of values, and data is rectangular value intersections.
 * This is designed for database connections and might not make any sense for other types of
 * connections.
 *
 * This provides all the methods that all connections share.
 */
public abstract class MDConnectionAdapter
  implements MDConnection, Connection, Access {
  /**
   * Fixed to this adapter's class name, so subclasses report monitoring and errors under this name
   * too.
   */
  private static final String classname = MDConnectionAdapter.class.getName();

  /** the property sheet for this connection */
  private PropertySheet ps = null;

  /** a mapping of connections to properties and their values */
  private static Association association = new Association();

  /** the root for schema for this connection */
  private Schemas rootschemas = null;

  /** the database transaction for this connection */
  private static TransactionAdapter transaction = null;

  /** the help description cache for this connection */
  private HelpDescriptionCache helpcache = new HelpDescriptionCache();

  /** ******************************************************************
   * Create an MDConnectionAdapter with properties loaded from the class.
   * @param pClassname
   ******************************************************************** */
  protected MDConnectionAdapter(String pClassname) {
    /* get the properties */
    long tracing = 0;
    // Timing is recorded only when property-sheet load monitoring is on; a zero tracing value
    // means no timer was started, and the stop check below relies on that.
    if (DataSourceManager.getMonitor().isPropertySheetLoad()) {
      tracing = Monitor.start(classname, "ConnectionAdapter", "PropertySheetLoad");
    }
    this.ps = new DefaultPropertySheet(pClassname);
    if (tracing != 0) {
      Monitor.stop(classname, "ConnectionAdapter", "PropertySheetLoad", tracing);
    }

    /* track the connection */
    createAssociation();
  }

  /** ******************************************************************
   * Create an MDConnectionAdapter with given properties.
   * @param pSheet
   ******************************************************************** */
  protected MDConnectionAdapter(PropertySheet pSheet) {
    // A new sheet is built and filled by copy, so ps is never the caller's own sheet object.
    this.ps = new DefaultPropertySheet();
    this.ps.copy(pSheet);

    /* track the connection */
    createAssociation();
  }

  /** ******************************************************************
   * Create an MDConnectionAdapter without worrying about properties.
   ******************************************************************** */
  protected MDConnectionAdapter() {
  }

  /** **************************************************************
   * Clean up the connection when the garbage collector finds it.
   **************************************************************** */
  @Override
  protected void finalize () {
    /* remove the connection from the association */
    removeAssociation(this);
  }

  /** **************************************************************
   * Reset the association.  This is useful after a properties copy.
   **************************************************************** */
  protected void createAssociation() {
    // Removing first means a repeat call, for example after the sheet changes, replaces this
    // connection's entry instead of adding a second one.
    removeAssociation(this);
    // The key is the connection itself; the stored values are the properties and capabilities as
    // they are at this moment.
    addAssociation(this, new Object[] {ps.getProperties(), ps.getCapabilities()});
  }

  /** **************************************************************
   * Find an connection by properties.
   * @param pKey
   * @return connection object
   **************************************************************** */
  public static Connection find(Object pKey) {
    // The association is static, so this searches the entries of every connection, not only this
    // one; the result is cast to Connection.
    return (Connection) association.find(pKey);
  }

  /** **************************************************************
   * Add an association.
   * @param pKey
   * @param pValues
   **************************************************************** */
  protected void addAssociation(Object pKey, Object[] pValues) {
    // Writes to the static association shared by all connections.
    association.add(pKey, pValues);
  }

  /** **************************************************************
   * Remove an association.
   * @param pKey
   **************************************************************** */
  protected void removeAssociation(Object pKey) {
    association.remove(pKey);
  }

  /** **************************************************************
   * Get help description cache.
   * @return
   **************************************************************** */
  public HelpDescriptionCache getHelpDescriptionCache() {
    return this.helpcache;
  }

  /** **************************************************************
   * Set our schemas
   * @param pSchemas
   **************************************************************** */
  protected void setSchemas(Schemas pSchemas) {
    this.rootschemas = pSchemas;
  }

  /** **************************************************************
   * Add a schema to the root schemas, or under the given parent.
   * A schema is added only when the lookup for it fails.
   * @param pParent
   * @param pSchema
   **************************************************************** */
  protected void addBaseSchema(Schema pParent, Schema pSchema) {
    // The root list is created on demand so base schemas can be added before any lookup has filled
    // it.
    if (this.rootschemas == null) {
      this.rootschemas = new Schemas();
    }
    // Without a parent, the schema goes into the root list only when the root lookup throws; a
    // lookup that returns normally, whatever it returns, leaves the list unchanged.
    if (pParent == null) {
      Schema schema = null;
      try {
        schema = findSchema(pSchema.getName(), pSchema.getType(), null);
      } catch (Exception e) {
        this.rootschemas.add(pSchema);
      }
    } else {
      // A parent not found at the root is added there and used as is; a parent that is found is
      // replaced by the existing instance, so the child attaches to that instance and not to
      // pParent.
      Schema parent = null;
      try {
        parent = findSchema(pParent.getName(), pParent.getType(), null);
      } catch (Exception e) {
        this.rootschemas.add(pParent);
        parent = pParent;
      }
      Schema schema = null;
      try {
        // The child is looked up only among this parent's children, so the same name and type may
        // appear under different parents.
        schema = findSchema(pSchema.getName(), pSchema.getType(), parent.getChildren());
      } catch (Exception e) {
        parent.addChild(pSchema);
        // An existing parent link on pSchema is kept; it is set only when empty.
        if (pSchema.getParent() == null) {
          pSchema.setParent(parent);
        }
      }
    }
  }

  /** **************************************************************
   * Find a schema given a name and type.
   * @param pName
   * @param pType
   * @param pSchemas
   **************************************************************** */
  protected Schema findSchema(String pName, String pType, Schemas pSchemas) throws DataAccessException {
    // A null list means the root, which initSchemas fills from getSchemas() on first use; a
    // non-null list is searched as given.
    return (initSchemas(pSchemas).find(pName, pType));
  }

  /** **************************************************************
   * Find a schema given a name and type list.
   * @param pName
   * @param pType
   * @param pSchemas
   **************************************************************** */
  protected Schema findSchema(String pName, Class[] pType, Schemas pSchemas) throws DataAccessException {
    return (initSchemas(pSchemas).find(pName, pType));
  }

  /** **************************************************************
   * Find a schema given a name and matching type.
   * @param pName
   * @param pType
   * @param pSchemas
   **************************************************************** */
  protected Schema findSchemaExtended(String pName, String pType, Schemas pSchemas) throws DataAccessException {
    return (initSchemas(pSchemas).findExtended(pName, pType));
  }

  /** **************************************************************
   * Find a schema given a name and type list that match the list
   * or are extensions of the list.
   * @param pName
   * @param pType
   * @param pSchemas
   **************************************************************** */
  protected Schema findSchemaExtended(String pName, Class[] pType, Schemas pSchemas) throws DataAccessException {
    return (initSchemas(pSchemas).findExtended(pName, pType));
  }

  /** **************************************************************
   * Find all schema given a name and type.
   * @param pName
   * @param pType
   * @param pSchemas
   **************************************************************** */
  protected Schemas findAllSchema(String pName, String pType, Schemas pSchemas) throws DataAccessException {
    return (initSchemas(pSchemas).findAll(pName, pType));
  }

  /** **************************************************************
   * Find all schemas given a name and type list.
   * @param pName
   * @param pType
   * @param pSchemas
   **************************************************************** */
  protected Schemas findAllSchema(String pName, Class[] pType, Schemas pSchemas) throws DataAccessException {
    return (initSchemas(pSchemas).findAll(pName, pType));
  }

  /** **************************************************************
   * Find all schemas given a name and matching type.
   * @param pName
   * @param pType
   * @param pSchemas
   **************************************************************** */
  protected Schemas findAllSchemaExtended(String pName, String pType, Schemas pSchemas) throws DataAccessException {
    // The type string itself is passed as the stop list for the extended search.
    return (initSchemas(pSchemas).findAllExtended(pName, pType, new String[] {pType}));
  }

  /** **************************************************************
   * Find all schemas given a name and type list that match the list
   * or are extensions of the list.
   * @param pName
   * @param pType
   * @param pSchemas
   **************************************************************** */
  protected Schemas findAllSchemaExtended(String pName, Class[] pType, Schemas pSchemas) throws DataAccessException {
    // The stop list is the object comparators followed by the procedure comparators; with the
    // defaults it holds two entries, SchemaObject then SchemaProcedure. Each getter is called
    // twice, so an override must return arrays of the same length each time or the copy loops run
    // past the end of stop.
    Class[] stop = new Class[this.getSchemaObjectClassComparator().length + this.getSchemaProcedureClassComparator().length];
    int sidx = 0, idx = 0;
    Class[] temp = this.getSchemaObjectClassComparator();
    for (; idx < temp.length; idx++) {
      stop[sidx++] = temp[idx];
    }
    idx = 0;
    temp = this.getSchemaProcedureClassComparator();
    for (; idx < temp.length; idx++) {
      stop[sidx++] = temp[idx];
    }
    return (initSchemas(pSchemas).findAllExtended(pName, pType, stop));
  }

  /** ***********************************************************
   * Execute specified command.
   * @param command
   * @throws DataAccessException
   * @return query results
   ************************************************************* */
  @Override
  public Rowset execute(Command command) throws DataAccessException {
    // The base class does not support commands and raises NotSupported; the null return only
    // satisfies the compiler.
    DataAccessException.rethrow("NotSupported", new Object[] {classname, "execute", "execute(Command)"});
    return null;
  }

  /** ******************************************************************
   * Start execute monitoring.
   * @return
   ******************************************************************** */
  public long startExecuteMonitor() {
    // Returns zero when retrieval-execute monitoring is off; pass the result unchanged to
    // stopExecuteMonitor, which ignores zero.
    long tracing = 0;
    if (DataSourceManager.getMonitor().isRetrievalExecute()) {
      tracing = Monitor.start(classname, "ConnectionAdapter", "RetrievalExecute");
    }
    return tracing;
  }

  /** ******************************************************************
   * Stop execute monitoring.
   * @param tracing
   ******************************************************************** */
  public void stopExecuteMonitor(long tracing) {
    if (tracing != 0) {
      Monitor.stop(classname, "ConnectionAdapter", "RetrievalExecute", tracing);
    }
  }

  /** ******************************************************************
   * Close the current connection.
   * @throws com.garsaza.access.DataAccessException
   ******************************************************************** */
  @Override
  public abstract void close () throws DataAccessException;

  /** ******************************************************************
   * Get our database transaction.
   * @return the transaction
   ******************************************************************** */
  @Override
  public Transaction getTransaction() {
    // The transaction is static, so the first call from any connection creates it and every
    // connection then returns that same object.
    synchronized (MDConnectionAdapter.class) {
      return (transaction == null ? (transaction = new TransactionAdapter()) : transaction);
    }
  }

  /** ******************************************************************
   * Get the root schemas of the connection.
   * @return root schemas
   * @throws com.garsaza.access.DataAccessException
   ******************************************************************** */
  @Override
  public Schemas getSchemas() throws DataAccessException {
    // The base version only returns the cached root, which may be null. initSchemas calls
    // getSchemas() to fill the root, so a subclass override that builds the tree is what populates
    // it.
    return (rootschemas);
  }

  /** *****************************************************************
   * Get all schemas that are an instance of the specified class.
   * If name is not null, then only those with names like name will be chosen
   * @param name
   * @return list of schemas
   * @throws com.garsaza.access.DataAccessException
   ******************************************************************** */
  @Override
  public Schemas getSchemas(String name) throws DataAccessException {
    // Always searches from the root; no stop list is given.
    return initSchemas(null).findAllExtended(name, this.getSchemaClassComparator(), null);
  }

  /** *****************************************************************
   * Get all subordinate schemas that are an instance of the specified class.
   * If the input schema is null, then return
   * all matching root schemas.
   *
   * @param schema
   * @return list of schema
   * @throws com.garsaza.access.DataAccessException
   ******************************************************************** */
  @Override
  public Schemas getSchemas(Schema schema) throws DataAccessException {
    // A null schema means the root list; otherwise that schema's children are searched.
    return this.findAllSchema(null, this.getSchemaClassComparator(), (schema == null ? initSchemas(null) : schema.getChildren()));
  }

  /** ******************************************************************
   * Get a specific schema that is an instance of the specified class.
   * @param name
   * @return the schema or null none found
   * @throws com.garsaza.access.DataAccessException
   ******************************************************************** */
  @Override
  public Schema getSchema(String name) throws DataAccessException {
    return initSchemas(null).findExtended(name, this.getSchemaClassComparator());
  }

  /** **************************************************************
   * Get a specific schema using a complete path name.
   * @param name
   * @return the schema
   * @throws DataAccessException if not found
   **************************************************************** */
  @Override
  public Schema getSchema(String[] name) throws DataAccessException {
    return getSchema(name, Schema.class.getName());
  }

  /**
   * A class name that cannot be loaded leaves clazz null, which is reported the same way as a path
   * that was not found.
   */
  private Schema getSchema(String[] name, String clazzname) throws DataAccessException {
    Schema schema = null;
    Class clazz = null;
    try {
      clazz = Class.forName(clazzname);
    } catch (Exception e) { }

    // initSchemas() has to run before rootschemas is read; the short-circuit order ensures the
    // recursive search sees the filled root.
    if (clazz == null || !this.initSchemas() || (schema = this.getSchema(this.rootschemas, name, 0, clazz)) == null) {
      // The error text joins the path parts, each followed by a space, e.g. {"db", "emp"} gives
      // "db emp ".
      String names = new String();
      for (int idx = 0; idx < name.length;) {
        names += name[idx++] + " ";
      }
      DataAccessException.rethrow("InstanceNotFound", new Object[] {classname, "getSchema", names});
      return (schema); /* you never get here */
    } else {
      return (schema);
    }
  }

  /**
   * Depth-first walk that matches name[level] at each depth. Only the last path element must be an
   * instance of clazz, and the first match in enumeration order wins.
   */
  private Schema getSchema(Schemas schemas, String[] name, int level, Class clazz) throws DataAccessException {
    Schema schema = null;
      Enumeration myenum = schemas.elements();
      // Any exception, including indexing an empty name array, ends the walk with a null result.
      try {
        while(myenum.hasMoreElements()) {
          Schema node = (Schema) myenum.nextElement();
          if (node.equalsName(name[level])) {
            if ((level + 1) == name.length) {
              if(clazz.isInstance(node)) {
                schema = node;
                break;
              }
            } else {
              Schemas children;
              // A matching node with null children, or with no match below it, does not stop the
              // loop; later siblings with the same name are still tried.
              if ((children = node.getChildren()) != null && (schema = getSchema(children, name, level + 1, clazz)) != null) {
                break;
              }
            }
          }
        }
      } catch (Exception e) {
      }
      return schema;
  }

  /** ******************************************************************
   * Get the comparator list for Schema objects.
   * @return simple schema comparator
   ******************************************************************** */
  @Override
  public Class[] getSchemaClassComparator() {
    return this.getClassComparator(new String[] {Schema.class.getName()});
  }

  /** ******************************************************************
   * Find the matching class comparator for the given list of schema instances.
   * @param name
   * @return schema class extended comparator
   ******************************************************************** */
  protected Class[] getClassComparator(String[] name) {
    // The result always has one slot per input name; a class that cannot be loaded leaves a null
    // slot instead of failing.
    Class[] clazz = new Class[name.length];
    for (int idx = 0; idx < name.length; idx++) {
      try {
        clazz[idx] = Class.forName(name[idx]);
      } catch (Exception e) {
        /* catch it if we can't find it */
      }
    }
    return clazz;
  }

  /** ******************************************************************
   * Get the current root schemas object if it exists or otherwise null.
   * @return root Schemas
   ******************************************************************** */
  protected Schemas getSchemasRoot() {
    return this.rootschemas;
  }

  /** *****************************************************************
   * Initialize schema using getSchemas() to populate this.rootschemas.
   ******************************************************************** */
  private boolean initSchemas() {
    // Errors from getSchemas() are swallowed; only the returned boolean tells the caller whether a
    // root exists.
    try {
      if (this.rootschemas == null) {
        this.rootschemas = this.getSchemas();
      }
    } catch(Exception e) { }
    if (this.rootschemas != null) {
      return (true);
    } else {
      return (false);
    }
  }

  /** *****************************************************************
   * Initialize schema using getSchemas() to populate this.rootschemas.
   * The results are cached locally into this.rootschemas in case we need them more than once
   * Also if still null after end of method or pSchemas is null, throw an exception.
   * @param pSchemas
   * @return
   ******************************************************************** */
  private Schemas initSchemas(Schemas pSchemas) throws DataAccessException {
    // A caller-supplied list is used as is; only null falls back to the root, which is fetched
    // once and then cached.
    if (pSchemas == null) {
      if (this.rootschemas != null) {
        pSchemas = this.rootschemas;
      } else {
        pSchemas = this.rootschemas = this.getSchemas();
      }
    }
    // Every finder therefore fails with InstanceNotFound, not a null dereference, when no root can
    // be obtained.
    if (pSchemas == null) {
      DataAccessException.rethrow("InstanceNotFound", new Object[] {classname, "initSchemas", "rootschemas"});
    }
    return (pSchemas);
  }

  /** ******************************************************************
   * Start schema monitoring.
   * @return
   ******************************************************************** */
  public long startSchemaMonitor() {
    // Zero means schema monitoring is off; stopSchemaMonitor skips a zero value.
    long tracing = 0;
    if (DataSourceManager.getMonitor().isMetadataSchema()) {
      tracing = Monitor.start(classname, "ConnectionAdapter", "MetadataSchema");
    }
    return tracing;
  }

  /** ******************************************************************
   * Stop schema monitoring.
   * @param tracing
   ******************************************************************** */
  public void stopSchemaMonitor(long tracing) {
    if (tracing != 0) {
      Monitor.stop(classname, "ConnectionAdapter", "MetadataSchema", tracing);
    }
  }

  /** ******************************************************************
   * Get all SchemaObjects given an optional name.
   * @param name
   * @return
   * @throws com.garsaza.access.DataAccessException
   ******************************************************************** */
  @Override
  public Schemas getSchemaObjects(String name) throws DataAccessException {
    // A null name lists every schema object; any other name goes through the extended search with
    // the object and procedure comparators as the stop list.
    return name == null ? this.getAllSchemasObjects() : this.findAllSchemaExtended(name, this.getSchemaObjectClassComparator(), null);
  }

  /** ******************************************************************
   * Compute the schema comparator for this class.
   * @return SchemaType object class comparator
   ******************************************************************** */
  @Override
  public Class[] getSchemaObjectClassComparator() {
    return this.getClassComparator(new String[] {SchemaObject.class.getName()});
  }

  /** ******************************************************************
   * Get all SchemaObjects given just a parent Schema.
   * @param schema
   * @return schema objects
   * @throws com.garsaza.access.DataAccessException
   ******************************************************************** */
  @Override
  public Schemas getSchemaObjects(Schema schema) throws DataAccessException {
    // A null schema searches the root list; otherwise that schema's children.
    return this.findAllSchema(null, this.getSchemaObjectClassComparator(), (schema == null ? initSchemas(null) : schema.getChildren()));
  }

  /** ******************************************************************
   * Get a specified SchemaObject using a simple name.
   * It is assumed that this only works if everything and especially
   * the simple name ins unique.
   * @param name
   * @return the object
   * @throws com.garsaza.access.DataAccessException
   ******************************************************************** */
  @Override
  public SchemaObject getSchemaObject(String name) throws DataAccessException {
    return (SchemaObject)findSchemaExtended(name, this.getSchemaObjectClassComparator(), null);
  }

  /** ******************************************************************
   * Get a specified SchemaObject using a complete path name.
   * @param name
   * @return the schema object
   * @throws com.garsaza.access.DataAccessException
   ********************************************************************/
  @Override
  public SchemaObject getSchemaObject(String[] name) throws DataAccessException {
    return (SchemaObject) this.getSchema(name, SchemaObject.class.getName());
  }

  /** ******************************************************************
   * Get a specified SchemaObject given a parent Schema and simple name.
   * @param schema
   * @param name
   * @return schema object
   * @throws com.garsaza.access.DataAccessException
   ******************************************************************** */
  @Override
  public SchemaObject getSchemaObject(Schema schema, String name) throws DataAccessException {
    return (SchemaObject) this.findSchemaExtended(name, this.getSchemaObjectClassComparator(), (schema == null ? initSchemas(null) : schema.getChildren()));
  }

  /** ******************************************************************
   * Start schema objects monitoring.
   * @return
   ******************************************************************** */
  public long startSchemaObjectsMonitor() {
    // Zero means schema-objects monitoring is off; the matching stop skips zero.
    long tracing = 0;
    if (DataSourceManager.getMonitor().isMetadataSchemaObjects()) {
      tracing = Monitor.start(classname, "ConnectionAdapter", "MetadataSchemaObjects");
    }
    return tracing;
  }

  /** ******************************************************************
   * Stop schema objects monitoring.
   * @param tracing
   ******************************************************************** */
  public void stopSchemaObjectsMonitor(long tracing) {
    if (tracing != 0) {
      Monitor.stop(classname, "ConnectionAdapter", "MetadataSchemaObjects", tracing);
    }
  }

  /** ******************************************************************
   * Get all SchemaProcedures given an optional name.
   * @param name
   * @return procedures
   * @throws com.garsaza.access.DataAccessException
   ******************************************************************** */
  @Override
  public Schemas getSchemaProcedures(String name) throws DataAccessException {
    // A null name lists every procedure; any other name uses the extended search.
    return name == null ? this.getAllSchemasProcedures() :
        this.findAllSchemaExtended(name, this.getSchemaProcedureClassComparator(), null);
  }

  /** ******************************************************************
   * Compute the schema comparator for this class.
   * @return procedure comparator
   ******************************************************************** */
  @Override
  public Class[] getSchemaProcedureClassComparator() {
    return this.getClassComparator(new String[] {SchemaProcedure.class.getName()});
  }

  /** ******************************************************************
   * Get all SchemaProcedures given just a parent Schema.
   * @param schema
   * @return procedures
   * @throws com.garsaza.access.DataAccessException
   ******************************************************************** */
  @Override
  public Schemas getSchemaProcedures(Schema schema) throws DataAccessException {
    return this.findAllSchema(null, this.getSchemaProcedureClassComparator(),
            (schema == null ? this.initSchemas(null) : schema.getChildren()));
  }

  /** ******************************************************************
   * Get a specified SchemaProcedure using a simple name.
   * It is assumed that this only works if everything and especially
   * the simple name is unique.
   * @param name
   * @return the procedure
   * @throws com.garsaza.access.DataAccessException
   ******************************************************************** */
  @Override
  public SchemaProcedure getSchemaProcedure(String name) throws DataAccessException {
    return (SchemaProcedure) findSchemaExtended(name, this.getSchemaProcedureClassComparator(), null);
  }

  /** ******************************************************************
   * Get a specified SchemaProcedure using a complete path name.
   *
   * @param name
   * @return the procedure
   * @throws com.garsaza.access.DataAccessException
   ********************************************************************/
  @Override
  public SchemaProcedure getSchemaProcedure(String[] name) throws DataAccessException {
    return (SchemaProcedure) this.getSchema(name, SchemaProcedure.class.getName());
  }

  /** ******************************************************************
   * Get a specified SchemaProcedure given a parent Schema and simple name.
   * @param schema
   * @param name
   * @return the procedure
   * @throws com.garsaza.access.DataAccessException
   ******************************************************************** */
  @Override
  public SchemaProcedure getSchemaProcedure(Schema schema, String name) throws DataAccessException {
    // This uses the exact-type findSchema, while getSchemaObject(Schema, String) uses
    // findSchemaExtended.
    return (SchemaProcedure) this.findSchema(name, this.getSchemaProcedureClassComparator(),
            (schema == null ? this.initSchemas(null) : schema.getChildren()));
  }

  /** ******************************************************************
   * Get a list of all objects.
   * @return
   * @throws com.garsaza.access.DataAccessException
   ******************************************************************** */
  @Override
  public Schemas getAllSchemasObjects() throws DataAccessException {
    return this.findAllSchemaExtended(null, this.getSchemaObjectClassComparator(), null);
  }

  /** *****************************************************************
   * Get a list of all object procedures.
   * @return procedures for all objects in datasource
   * @throws com.garsaza.access.DataAccessException
   ******************************************************************** */
  @Override
  public Schemas getAllSchemasProcedures() throws DataAccessException {
    return this.findAllSchemaExtended(null, this.getSchemaProcedureClassComparator(), null);
  }

  /** *****************************************************************
   * Start schema procedures monitoring.
   * @return
   ******************************************************************** */
  public long startSchemaProceduresMonitor() {
    // Zero means schema-procedures monitoring is off; the matching stop skips zero.
    long tracing = 0;
    if (DataSourceManager.getMonitor().isMetadataSchemaProcedures()) {
      tracing = Monitor.start(classname, "ConnectionAdapter", "MetadataSchemaProcedures");
    }
    return tracing;
  }

  /** *****************************************************************
   * Stop schema procedures monitoring.
   * @param tracing
   ******************************************************************** */
  public void stopSchemaProceduresMonitor(long tracing) {
    if (tracing != 0) {
      Monitor.stop(classname, "ConnectionAdapter", "MetadataSchemaProcedures", tracing);
    }
  }

  /**
   * Per-instance flag, read and written only inside the synchronized getSchemaObjectColumns.
   */
  boolean ingetSchemaObjectColumns = false; /* protect against reentry that causes loops */
  /** *****************************************************************
   * Get metadata for the supplied schema object.
   * @param schema
   * @return metadata for given object
   * @throws com.garsaza.access.DataAccessException
   ******************************************************************** */
  @Override
  public synchronized SchemaObjectColumns getSchemaObjectColumns(SchemaObject schema) throws DataAccessException {
    SchemaObjectColumns soc = null;
    // While the flag is set, columns are taken only from the schema's current children; schema
    // must not be null on this path.
    if (ingetSchemaObjectColumns) {
      soc = SchemaObjectColumns.factory(findAllSchema(null,
                                                      this.getSchemaObjectColumnClassComparator(),
                                                      schema.getChildren()));
    } else {
      long tracing = this.startSchemaObjectColumnsMonitor();
      SchemaMetaData meta;
      if (schema != null && (meta = schema.getMetaData()) != null) {
        ingetSchemaObjectColumns = true;
        ingetSchemaObjectColumns = false;
      }
      this.stopSchemaObjectColumnsMonitor(tracing);
    }
    return (soc);
  }

  /** ******************************************************************
   * Compute the schema comparator for this class.
   * @return object comparator
   ******************************************************************** */
  @Override
  public Class[] getSchemaObjectColumnClassComparator() {
    return this.getClassComparator(new String[] {SchemaObjectColumn.class.getName()});
  }

  /** *******************************************************************
   * Start schema object columns monitoring.
   * @return
   ******************************************************************** */
  public long startSchemaObjectColumnsMonitor() {
    // Zero means object-columns monitoring is off; the matching stop skips zero.
    long tracing = 0;
    if (DataSourceManager.getMonitor().isMetadataSchemaObjectColumns()) {
      tracing = Monitor.start(classname, "ConnectionAdapter", "MetadataSchemaObjectColumns");
    }
    return tracing;
  }

  /** ********************************************************************
   * Stop schema object columns monitoring.
   * @param tracing
   ******************************************************************** */
  public void stopSchemaObjectColumnsMonitor(long tracing) {
    if (tracing != 0) {
      Monitor.stop(classname, "ConnectionAdapter", "MetadataSchemaObjectColumns", tracing);
    }
  }

  /** *********************************************************************
   * Get procedure metadata for the supplied schema procedure.
   * @param schema
   * @return metadata for given object
   * @throws com.garsaza.access.DataAccessException
   ******************************************************************** */
  @Override
  public ProcedureMetaData getProcedureMetaData(SchemaProcedure schema) throws DataAccessException {
    // The base class raises NotSupported; the null return only satisfies the compiler.
    DataAccessException.rethrow("NotSupported", new Object[] {classname, "getProcedureMetaData", "getProcedureMetaData(SchemaProcedure)"});
    return (null);
  }

  /** *********************************************************************
   * Start schema procedure meta monitoring.
   * @return
   ******************************************************************** */
  public long startSchemaProcedureMetaMonitor() {
    // Zero means procedure-metadata monitoring is off; the matching stop skips zero.
    long tracing = 0;
    if (DataSourceManager.getMonitor().isMetadataSchemaProcedureMeta()) {
      tracing = Monitor.start(classname, "ConnectionAdapter", "MetadataSchemaProcedureMeta");
    }
    return tracing;
  }

  /** *********************************************************************
   * Stop schema procedure meta monitoring.
   * @param tracing
   ******************************************************************** */
  public void stopSchemaProcedureMetaMonitor(long tracing) {
    if (tracing != 0) {
      Monitor.stop(classname, "ConnectionAdapter", "MetadataSchemaProcedureMeta", tracing);
    }
  }

  /** *********************************************************************
   * Get data for the supplied schema object.
   * @param schema
   * @return data for given object
   * @throws com.garsaza.access.DataAccessException
   ********************************************************************* */
  @Override
  public Rowset getData(SchemaObject schema) throws DataAccessException {
    // The base class raises NotSupported; getData(Selector) depends on this method.
    DataAccessException.rethrow("NotSupported", new Object[] {classname, "getData", "getData(SchemaObject)"});
    return (null);
  }

  /** **********************************************************************
   * Get data for the supplied selector.
   * Note we assume its ok to create a fake rowset with the filter selector utility class
   * @param selector
   * @return
   * @throws com.garsaza.access.DataAccessException
   ********************************************************************** */
  @Override
  public Rowset getData(Selector selector) throws DataAccessException {
    // Fetches the whole object through getData(SchemaObject) and wraps it in a RowsetFilter for
    // the selector. With the base getData(SchemaObject), this also raises NotSupported.
    return (new RowsetFilter(this.getData(selector.getObject()), selector));
  }

  /** *********************************************************************
   * Start get data monitoring.
   * @return
   ******************************************************************** */
  public long startGetDataMonitor() {
    // Zero means get-data monitoring is off; the matching stop skips zero.
    long tracing = 0;
    if (DataSourceManager.getMonitor().isRetrievalGetData()) {
      tracing = Monitor.start(classname, "ConnectionAdapter", "RetrievalGetData");
    }
    return tracing;
  }

  /** **********************************************************************
   * Stop get data monitoring.
   * @param tracing
   ******************************************************************** */
  public void stopGetDataMonitor(long tracing) {
    if (tracing != 0) {
      Monitor.stop(classname, "ConnectionAdapter", "RetrievalGetData", tracing);
    }
  }

  /** **********************************************************************
   * Call a procedure with the supplied parameters.
   *
   * @param schema
   * @param params
   * @return CallResults
   * @throws com.garsaza.access.DataAccessException
   ******************************************************************** */
  @Override
  public CallResults call(SchemaProcedure schema, ParameterList params) throws DataAccessException {
    // Both call overloads raise NotSupported in the base class.
    DataAccessException.rethrow("NotSupported", new Object[] {classname, "call", "call(SchemaProcedure, ParameterList)"});
    return (null);
  }

  /** **********************************************************************
   * Call a procedure with no parameter list
   *
   * @param schema
   * @return CallResults
   * @throws com.garsaza.access.DataAccessException
   ********************************************************************** */
  @Override
  public CallResults call(SchemaProcedure schema) throws DataAccessException {
    DataAccessException.rethrow("NotSupported", new Object[] {classname, "call", "call(SchemaProcedure)"});
    return (null);
  }

  /** **********************************************************************
   * Start call monitoring.
   * @return long
   ******************************************************************** */
  public long startCallMonitor() {
    // Zero means call monitoring is off; stopCallMonitor skips zero.
    long tracing = 0;
    if (DataSourceManager.getMonitor().isRetrievalCall()) {
      tracing = Monitor.start(classname, "ConnectionAdapter", "RetrievalCall");
    }
    return tracing;
  }

  /** **********************************************************************
   * Stop call monitoring.
   * @param tracing
   ******************************************************************** */
  public void stopCallMonitor(long tracing) {
    if (tracing != 0) {
      Monitor.stop(classname, "ConnectionAdapter", "RetrievalCall", tracing);
    }
  }

  /** *****************************************************************
   * Get the fully qualified name of a table.
   *
   * @param pSchema
   * @return String
   ******************************************************************** */
  @Override
  public String getQualifiedName(SchemaObject pSchema) {
    // The base version applies no qualification and returns the bare name; the column, procedure
    // and procedure-column overloads below do the same.
    return (pSchema.getName());
  }

  /** ******************************************************************
   * Get the fully qualified name of a column.
   * @param pSchema
   * @return String
   ******************************************************************** */
  @Override
  public String getQualifiedName(SchemaObjectColumn pSchema) {
    return (pSchema.getName());
  }

  /** **********************************************************************
   * Get the fully qualified name of a procedure.
   * @param pSchema
   * @return String
   ********************************************************************** */
  @Override
  public String getQualifiedName(SchemaProcedure pSchema) {
    return (pSchema.getName());
  }

  /** *****************************************************************
   * Get the fully qualified name of a procedure parameter column.
   * @param pSchema
   * @return fully qualified colum name
   ******************************************************************** */
  @Override
  public String getQualifiedName(SchemaProcedureColumn pSchema) {
    return (pSchema.getName());
  }

  /** ******************************************************************
   * Get the properties for this connection.
   * @return PropertySheet
   ******************************************************************** */
  @Override
  public PropertySheet getPropertySheet () {
    return (this.ps);
  }

  /** *****************************************************************
   * Protected set property sheet method.
   * @param pSheet
   ******************************************************************** */
  protected void setPropertySheet(PropertySheet pSheet) {
    // The association entry was built from the previous sheet; call createAssociation to rebuild
    // it from this one.
    this.ps = pSheet;
  }

  /** ******************************************************************
   * Convert the current connection to a String representation.
   * @return String
   ******************************************************************** */
  @Override
  public String toString() {
    Debug debug = new Debug(this, classname);
    debug.append("ps=" + ps.toString());
    // transaction and association are static, so this output includes state shared with every
    // other connection.
    debug.append("transaction=" + (transaction == null ? "null" : transaction.toString()));
    debug.append("association=" + association.toString());
    debug.append("rootschemas=" + (rootschemas == null ? "null" : rootschemas.toString()));
    return (debug.toString());
  }
}
