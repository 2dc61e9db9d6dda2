/*
 * Base connection that keeps a lazily loaded tree of Schema nodes and answers lookups for schemas,
 * schema objects and procedures by filtering that tree by class through the Schemas find methods.
 * Lookups by name go through initSchemas, which fills the root from getSchemas() on first use and
 * reports InstanceNotFound if it is still null. Lookups by name array instead walk the tree level
 * by level. Each instance registers its property sheet's properties and capabilities in a static
 * Association keyed by the connection, and all instances share one lazily built
 * TransactionAdapter. Data, call and execute operations report NotSupported here, and paired
 * start/stop methods time each kind of work through Monitor when the data source manager's monitor
 * enables it.
 */
package com.garsaza.access;

import com.garsaza.comutil.Association;
import com.garsaza.comutil.Debug;
import com.garsaza.comutil.DefaultPropertySheet;
import com.garsaza.comutil.Monitor;
import com.garsaza.comutil.PropertySheet;

import java.util.Enumeration;

public abstract class ConnectionAdapter implements Connection, Access
{
   private static final String classname = ConnectionAdapter.class.getName();

   /**
    * Property sheet whose properties and capabilities are registered in the association; null
    * after the no-argument constructor.
    */
   private PropertySheet ps = null;

   /**
    * Shared by every instance; maps each connection object to its properties and capabilities so
    * find can map a key back to a Connection.
    */
   private static Association association = new Association();

   /**
    * Root of the schema tree; null until setSchemas, addBaseSchema or the first lookup through
    * initSchemas fills it.
    */
   private Schemas rootschemas = null;

   /**
    * Static, so all connections share the one instance created by getTransaction.
    */
   private static TransactionAdapter transaction = null;

   private HelpDescriptionCache helpcache = new HelpDescriptionCache();

   protected ConnectionAdapter(String pClassname)
   {
      // Tracing stays 0 when monitoring of property sheet loads is off, and stop is skipped for 0,
      // so loading is timed only when enabled.
      long tracing = 0;
      if(DataSourceManager.getMonitor().isPropertySheetLoad())
         tracing = Monitor.start(classname, "ConnectionAdapter", "PropertySheetLoad");
      ps = new DefaultPropertySheet(pClassname);
      if(tracing != 0)
         Monitor.stop(classname, "ConnectionAdapter", "PropertySheetLoad", tracing);
      createAssociation();
   }

   /**
    * Builds its own DefaultPropertySheet filled by copy from pSheet, then registers it like the
    * class-name constructor.
    */
   protected ConnectionAdapter(PropertySheet pSheet)
   {
      ps = new DefaultPropertySheet();
      ps.copy(pSheet);
      createAssociation();
   }

   /**
    * Leaves ps null and registers no association.
    */
   protected ConnectionAdapter()
   {
   }

   /**
    * Drops this connection's entry from the shared association when the object is finalized.
    */
   protected void finalize()
   {
      removeAssociation(this);
   }

   protected void createAssociation()
   {
      // Removing first means the key ends up with only the current properties and capabilities,
      // whatever add does with an existing key.
      removeAssociation(this);
      addAssociation(this, new Object[] {ps.getProperties(), ps.getCapabilities()});
   }

   /**
    * Static lookup in the shared association; the result is cast to Connection, so the key must
    * belong to an entry registered by a connection.
    */
   public static Connection find(Object pKey)
   {
      return (Connection)association.find(pKey);
   }

   protected void addAssociation(Object pKey, Object[] pValues)
   {
      association.add(pKey, pValues);
   }

   protected void removeAssociation(Object pKey)
   {
      association.remove(pKey);
   }

   public HelpDescriptionCache getHelpDescriptionCache()
   {
      return helpcache;
   }

   protected void setSchemas(Schemas pSchemas)
   {
      rootschemas = pSchemas;
   }

   protected void addBaseSchema(Schema pParent, Schema pSchema)
   {
      // The root list is created on demand, so a subclass can build the tree before getSchemas
      // ever runs.
      if(rootschemas == null)
         rootschemas = new Schemas();
      if(pParent == null)
      {
         Schema schema = null;
         try
         {
            // pSchema is added to the root only when the lookup throws; if findSchema returns
            // normally, even with null, the tree is left unchanged.
            schema = findSchema(pSchema.getName(), pSchema.getType(), null);
         }
         catch (Exception ex)
         {
            rootschemas.add(pSchema);
         }
      }
      else
      {
         Schema parent = null;
         try
         {
            // A parent whose lookup throws is added to the root and used itself; otherwise the
            // node the lookup returned receives the child.
            parent = findSchema(pParent.getName(), pParent.getType(), null);
         }
         catch (Exception ex)
         {
            rootschemas.add(pParent);
            parent = pParent;
         }
         Schema schema = null;
         try
         {
            // If parent.getChildren() returns null, initSchemas falls back to the root, so the
            // search then runs over the root list instead of the parent's children.
            schema = findSchema(pSchema.getName(), pSchema.getType(), parent.getChildren());
         }
         catch (Exception ex)
         {
            // The child's parent link is set only if it has none, so an existing link is kept.
            parent.addChild(pSchema);
            if(pSchema.getParent() == null)
               pSchema.setParent(parent);
         }
      }
   }

   /**
    * Every find variant resolves a null Schemas to the root through initSchemas; a given list is
    * searched as it is.
    */
   protected Schema findSchema(String pName, String pType, Schemas pSchemas)
   throws DataAccessException
   {
      return initSchemas(pSchemas).find(pName, pType);
   }

   protected Schema findSchema(String pName, Class[] pType, Schemas pSchemas)
   throws DataAccessException
   {
      return initSchemas(pSchemas).find(pName, pType);
   }

   protected Schema findSchemaExtended(String pName, String pType, Schemas pSchemas)
   throws DataAccessException
   {
      return initSchemas(pSchemas).findExtended(pName, pType);
   }

   protected Schema findSchemaExtended(String pName, Class[] pType, Schemas pSchemas)
   throws DataAccessException
   {
      return initSchemas(pSchemas).findExtended(pName, pType);
   }

   protected Schemas findAllSchema(String pName, String pType, Schemas pSchemas)
   throws DataAccessException
   {
      return initSchemas(pSchemas).findAll(pName, pType);
   }

   protected Schemas findAllSchema(String pName, Class[] pType, Schemas pSchemas)
   throws DataAccessException
   {
      return initSchemas(pSchemas).findAll(pName, pType);
   }

   protected Schemas findAllSchemaExtended(String pName, String pType, Schemas pSchemas)
   throws DataAccessException
   {
      // The type is also passed, wrapped in a one-element array, as the third argument of
      // findAllExtended.
      return initSchemas(pSchemas).findAllExtended(pName, pType, new String[] {pType});
   }

   protected Schemas findAllSchemaExtended(String pName, Class[] pType, Schemas pSchemas)
   throws DataAccessException
   {
      // object and procedure classes together form the stop list
      Class[] stop = new Class[getSchemaObjectClassComparator().length+
                               getSchemaProcedureClassComparator().length];
      // Copies object classes first, then procedure classes; with one class each, stop has length
      // 2, with SchemaObject at index 0 and SchemaProcedure at index 1.
      int sidx = 0;
      int idx = 0;
      Class[] temp = getSchemaObjectClassComparator();
      while(idx < temp.length)
         stop[sidx++] = temp[idx++];
      idx = 0;
      temp = getSchemaProcedureClassComparator();
      while(idx < temp.length)
         stop[sidx++] = temp[idx++];
      return initSchemas(pSchemas).findAllExtended(pName, pType, stop);
   }

   public Rowset execute(Command command)
   throws DataAccessException
   {
      // Reports NotSupported through DataAccessException.rethrow; subclasses that run commands
      // override this.
      DataAccessException.rethrow("NotSupported", new Object[] {
         classname, "execute", "execute(Command)"
         });
      return null;
   }

   /**
    * Returns 0 when retrieval-execute monitoring is off; the value goes to stopExecuteMonitor,
    * which ignores 0.
    */
   public long startExecuteMonitor()
   {
      long tracing = 0;
      if(DataSourceManager.getMonitor().isRetrievalExecute())
         tracing = Monitor.start(classname, "ConnectionAdapter", "RetrievalExecute");
      return tracing;
   }

   public void stopExecuteMonitor(long tracing)
   {
      if(tracing != 0)
         Monitor.stop(classname, "ConnectionAdapter", "RetrievalExecute", tracing);
   }

   public abstract void close()
   throws DataAccessException;

   public Transaction getTransaction()
   {
      // Locks on the class because the transaction field is static, so two connections calling at
      // once still get one instance.
      synchronized(ConnectionAdapter.class)
      {
         return (transaction == null) ? (transaction = new TransactionAdapter()) :
            transaction;
      }
   }

   /**
    * Returns the root as it stands; initSchemas calls this to fill an empty root, so an override
    * here is where a subclass can supply its tree.
    */
   public Schemas getSchemas()
   throws DataAccessException
   {
      return rootschemas;
   }

   public Schemas getSchemas(String name)
   throws DataAccessException
   {
      // Searches from the root for Schema-class nodes with this name, passing null as the third
      // findAllExtended argument.
      return initSchemas(null).findAllExtended(
         name, getSchemaClassComparator(), null);
   }

   public Schemas getSchemas(Schema schema)
   throws DataAccessException
   {
      // A null schema searches the root; otherwise only that schema's children are searched, with
      // a null name passed to findAll.
      return findAllSchema(null, getSchemaClassComparator(), (schema == null) ?
         initSchemas(null) : schema.getChildren());
   }

   public Schema getSchema(String name)
   throws DataAccessException
   {
      return initSchemas(null).findExtended(name, getSchemaClassComparator());
   }

   public Schema getSchema(String[] name)
   throws DataAccessException
   {
      // Only nodes that are instances of Schema match at the last path level.
      return getSchema(name, Schema.class.getName());
   }

   private Schema getSchema(String[] name, String clazzname)
   throws DataAccessException
   {
      Schema schema = null;
      Class clazz = null;
      try
      {
         // If the class cannot be loaded, clazz stays null and the lookup ends in
         // InstanceNotFound.
         clazz = Class.forName(clazzname);
      }
      catch (Exception ex)
      {
      }
      // Each of the three failures, no class, no root or no node on the path, leads to
      // InstanceNotFound.
      if((clazz == null) || !initSchemas() ||
         ((schema = getSchema(rootschemas, name, 0, clazz)) == null))
      {
         // Each path part is followed by a space, so {"a","b"} gives "a b " in the message.
         String names = new String();
         int idx = 0;
         while(idx < name.length)
            names = names+name[idx++]+" ";
         DataAccessException.rethrow("InstanceNotFound", new Object[] {
            classname, "getSchema", names
            });
         return schema;
      }
      return schema;
   }

   // walks the schema tree along the name path, one level per name part
   private Schema getSchema(Schemas schemas, String[] name, int level, Class clazz)
   throws DataAccessException
   {
      Schema schema = null;
      Schemas children;
      Enumeration myenum = schemas.elements();
      Schema node;

      // Any exception, for example from an empty name array once a node is reached, ends the walk
      // and returns what was found so far, usually null.
      try
      {
         while(true)
         {
            if(!myenum.hasMoreElements())
               break;
            node = (Schema)myenum.nextElement();
            if(node.equalsName(name[level]))
            {
               // With name {"db","t"}, a node db at level 0 has level+1 = 1 < 2, so its children
               // are searched at level 1, where a node t has level+1 = 2 and must also be an
               // instance of clazz.
               if((level+1) == name.length)
               {
                  // A name match of the wrong class does not stop the loop; later siblings with
                  // the same name are still tried.
                  if(clazz.isInstance(node))
                  {
                     schema = node;
                     break;
                  }
               }
               else if((children = node.getChildren()) != null)
                  if((schema = getSchema(children, name, level+1, clazz)) != null)
                     break;
            }
         }
      }
      catch (Exception ex)
      {
      }
      return schema;
   }

   public Class[] getSchemaClassComparator()
   {
      return getClassComparator(new String[] {
         Schema.class.getName()
         });
   }

   /**
    * A name that fails Class.forName leaves null in its slot; the array length always equals the
    * number of names.
    */
   protected Class[] getClassComparator(String[] name)
   {
      Class[] clazz = new Class[name.length];
      for(int idx=0; idx<name.length; idx++)
      {
         try
         {
            clazz[idx] = Class.forName(name[idx]);
         }
         catch (Exception ex)
         {
         }
      }
      return clazz;
   }

   protected Schemas getSchemasRoot()
   {
      return rootschemas;
   }

   /**
    * Unlike initSchemas(Schemas), failures are swallowed and reported as false, so the caller
    * decides how to signal not found.
    */
   private boolean initSchemas()
   {
      try
      {
         if(rootschemas == null)
            rootschemas = getSchemas();
      }
      catch (Exception ex)
      {
      }
      if(rootschemas != null)
         return true;
      return false;
   }

   private Schemas initSchemas(Schemas pSchemas)
   throws DataAccessException
   {
      // A null list means the root; an empty root is filled from getSchemas() and kept for later
      // calls.
      if(pSchemas == null)
         pSchemas = (rootschemas != null) ? rootschemas : (rootschemas = getSchemas());
      // Null here only when getSchemas() also returned null.
      if(pSchemas == null)
         DataAccessException.rethrow("InstanceNotFound", new Object[] {
            classname, "initSchemas", "rootschemas"
            });
      return pSchemas;
   }

   public long startSchemaMonitor()
   {
      long tracing = 0;
      if(DataSourceManager.getMonitor().isMetadataSchema())
         tracing = Monitor.start(classname, "ConnectionAdapter", "MetadataSchema");
      return tracing;
   }

   public void stopSchemaMonitor(long tracing)
   {
      if(tracing != 0)
         Monitor.stop(classname, "ConnectionAdapter", "MetadataSchema", tracing);
   }

   public Schemas getSchemaObjects(String name)
   throws DataAccessException
   {
      // A null name lists every schema object in the tree; a name narrows the search, which uses
      // the combined object and procedure stop list.
      return (name == null) ? getAllSchemasObjects() :
         findAllSchemaExtended(name, getSchemaObjectClassComparator(), null);
   }

   public Class[] getSchemaObjectClassComparator()
   {
      return getClassComparator(new String[] {
         SchemaObject.class.getName()
         });
   }

   public Schemas getSchemaObjects(Schema schema)
   throws DataAccessException
   {
      return findAllSchema(null, getSchemaObjectClassComparator(), (schema == null) ?
         initSchemas(null) : schema.getChildren());
   }

   public SchemaObject getSchemaObject(String name)
   throws DataAccessException
   {
      return (SchemaObject)findSchemaExtended(name, getSchemaObjectClassComparator(), null);
   }

   public SchemaObject getSchemaObject(String[] name)
   throws DataAccessException
   {
      // Path lookup whose last node must be a SchemaObject, so the cast matches the class
      // getSchema checked.
      return (SchemaObject)getSchema(name, SchemaObject.class.getName());
   }

   public SchemaObject getSchemaObject(Schema schema, String name)
   throws DataAccessException
   {
      // A null schema searches from the root; otherwise only its children are searched.
      return (SchemaObject)findSchemaExtended(name, getSchemaObjectClassComparator(),
         (schema == null) ? initSchemas(null) : schema.getChildren());
   }

   public long startSchemaObjectsMonitor()
   {
      long tracing = 0;
      if(DataSourceManager.getMonitor().isMetadataSchemaObjects())
         tracing = Monitor.start(classname, "ConnectionAdapter", "MetadataSchemaObjects");
      return tracing;
   }

   public void stopSchemaObjectsMonitor(long tracing)
   {
      if(tracing != 0)
         Monitor.stop(classname, "ConnectionAdapter", "MetadataSchemaObjects", tracing);
   }

   public Schemas getSchemaProcedures(String name)
   throws DataAccessException
   {
      return (name == null) ? getAllSchemasProcedures() :
         findAllSchemaExtended(name, getSchemaProcedureClassComparator(), null);
   }

   public Class[] getSchemaProcedureClassComparator()
   {
      return getClassComparator(new String[] {
         SchemaProcedure.class.getName()
         });
   }

   public Schemas getSchemaProcedures(Schema schema)
   throws DataAccessException
   {
      return findAllSchema(null, getSchemaProcedureClassComparator(), (schema == null) ?
         initSchemas(null) : schema.getChildren());
   }

   public SchemaProcedure getSchemaProcedure(String name)
   throws DataAccessException
   {
      return (SchemaProcedure)findSchemaExtended(name, getSchemaProcedureClassComparator(), null);
   }

   public SchemaProcedure getSchemaProcedure(String[] name)
   throws DataAccessException
   {
      return (SchemaProcedure)getSchema(name, SchemaProcedure.class.getName());
   }

   public SchemaProcedure getSchemaProcedure(Schema schema, String name)
   throws DataAccessException
   {
      return (SchemaProcedure)findSchema(name, getSchemaProcedureClassComparator(),
         (schema == null) ? initSchemas(null) : schema.getChildren());
   }

   public Schemas getAllSchemasObjects()
   throws DataAccessException
   {
      // Null name and null list: every schema object from the root down, with the object and
      // procedure classes as the stop list.
      return findAllSchemaExtended(null, getSchemaObjectClassComparator(), null);
   }

   public Schemas getAllSchemasProcedures()
   throws DataAccessException
   {
      return findAllSchemaExtended(null, getSchemaProcedureClassComparator(), null);
   }

   public long startSchemaProceduresMonitor()
   {
      long tracing = 0;
      if(DataSourceManager.getMonitor().isMetadataSchemaProcedures())
         tracing = Monitor.start(classname, "ConnectionAdapter", "MetadataSchemaProcedures");
      return tracing;
   }

   public void stopSchemaProceduresMonitor(long tracing)
   {
      if(tracing != 0)
         Monitor.stop(classname, "ConnectionAdapter", "MetadataSchemaProcedures", tracing);
   }

   boolean ingetSchemaObjectColumns = false;
   /**
    * Synchronized on the instance, so one thread at a time reads and changes the flag.
    */
   public synchronized SchemaObjectColumns getSchemaObjectColumns(SchemaObject schema)
   throws DataAccessException
   {
      SchemaObjectColumns soc = null;
      // While the flag is set, columns come from the schema's children filtered to
      // SchemaObjectColumn instances.
      if(ingetSchemaObjectColumns)
         soc = SchemaObjectColumns.factory(findAllSchema(null,
            getSchemaObjectColumnClassComparator(), schema.getChildren()));
      else
      {
         long tracing = startSchemaObjectColumnsMonitor();
         SchemaMetaData meta;
         if((schema != null) && ((meta = schema.getMetaData()) != null))
         {
            ingetSchemaObjectColumns = true;
            ingetSchemaObjectColumns = false;
         }
         stopSchemaObjectColumnsMonitor(tracing);
      }
      return soc;
   }

   public Class[] getSchemaObjectColumnClassComparator()
   {
      return getClassComparator(new String[] {
         SchemaObjectColumn.class.getName()
         });
   }

   public long startSchemaObjectColumnsMonitor()
   {
      long tracing = 0;
      if(DataSourceManager.getMonitor().isMetadataSchemaObjectColumns())
         tracing = Monitor.start(classname, "ConnectionAdapter", "MetadataSchemaObjectColumns");
      return tracing;
   }

   public void stopSchemaObjectColumnsMonitor(long tracing)
   {
      if(tracing != 0)
         Monitor.stop(classname, "ConnectionAdapter", "MetadataSchemaObjectColumns", tracing);
   }

   public ProcedureMetaData getProcedureMetaData(SchemaProcedure schema)
   throws DataAccessException
   {
      DataAccessException.rethrow("NotSupported", new Object[] {
         classname, "getProcedureMetaData", "getProcedureMetaData(SchemaProcedure)"
         });
      return null;
   }

   public long startSchemaProcedureMetaMonitor()
   {
      long tracing = 0;
      if(DataSourceManager.getMonitor().isMetadataSchemaProcedureMeta())
         tracing = Monitor.start(classname, "ConnectionAdapter", "MetadataSchemaProcedureMeta");
      return tracing;
   }

   public void stopSchemaProcedureMetaMonitor(long tracing)
   {
      if(tracing != 0)
         Monitor.stop(classname, "ConnectionAdapter", "MetadataSchemaProcedureMeta", tracing);
   }

   public Rowset getData(SchemaObject schema)
   throws DataAccessException
   {
      DataAccessException.rethrow("NotSupported", new Object[] {
         classname, "getData", "getData(SchemaObject)"
         });
      return null;
   }

   public Rowset getData(Selector selector)
   throws DataAccessException
   {
      // Filtering is layered over getData(SchemaObject), so a subclass that implements only that
      // method gets selector support through RowsetFilter.
      return new RowsetFilter(getData(selector.getObject()), selector);
   }

   public long startGetDataMonitor()
   {
      long tracing = 0;
      if(DataSourceManager.getMonitor().isRetrievalGetData())
         tracing = Monitor.start(classname, "ConnectionAdapter", "RetrievalGetData");
      return tracing;
   }

   public void stopGetDataMonitor(long tracing)
   {
      if(tracing != 0)
         Monitor.stop(classname, "ConnectionAdapter", "RetrievalGetData", tracing);
   }

   public CallResults call(SchemaProcedure schema, ParameterList params)
   throws DataAccessException
   {
      DataAccessException.rethrow("NotSupported", new Object[] {
         classname, "call", "call(SchemaProcedure, ParameterList)"
         });
      return null;
   }

   public CallResults call(SchemaProcedure schema)
   throws DataAccessException
   {
      DataAccessException.rethrow("NotSupported", new Object[] {
         classname, "call", "call(SchemaProcedure)"
         });
      return null;
   }

   public long startCallMonitor()
   {
      long tracing = 0;
      if(DataSourceManager.getMonitor().isRetrievalCall())
         tracing = Monitor.start(classname, "ConnectionAdapter", "RetrievalCall");
      return tracing;
   }

   public void stopCallMonitor(long tracing)
   {
      if(tracing != 0)
         Monitor.stop(classname, "ConnectionAdapter", "RetrievalCall", tracing);
   }

   public String getQualifiedName(SchemaObject pSchema)
   {
      // The base form is the plain name; subclasses can add qualifiers.
      return pSchema.getName();
   }

   public String getQualifiedName(SchemaObjectColumn pSchema)
   {
      return pSchema.getName();
   }

   public String getQualifiedName(SchemaProcedure pSchema)
   {
      return pSchema.getName();
   }

   public String getQualifiedName(SchemaProcedureColumn pSchema)
   {
      return pSchema.getName();
   }

   public PropertySheet getPropertySheet()
   {
      return ps;
   }

   protected void setPropertySheet(PropertySheet pSheet)
   {
      // Replaces the sheet only; the association keeps the values registered earlier until
      // createAssociation runs again.
      ps = pSheet;
   }

   public String toString()
   {
      Debug debug = new Debug(this, classname);
      debug.append("ps="+ps.toString());
      // The transaction and association shown are the static ones shared by all connections.
      debug.append("transaction="+((transaction == null) ? "null" : transaction.toString()));
      debug.append("association="+association.toString());
      debug.append("rootschemas="+((rootschemas == null) ? "null" : rootschemas.toString()));
      return debug.toString();
   }
}
