/*
 * Connects to a multidimensional server through native methods and presents it as the access
 * layer's schema tree, with query execution and row retrieval on top. The constructor opens a
 * native handle that every later native call receives. It also builds a root schema named after
 * the server, and that root's children become the connection's schemas. Catalog listings
 * (applications, databases, dimension members, level and generation names) are each gathered by
 * passing a Java container to a native call, and the protected callback methods add entries to
 * containers of those same types. A query runs as a report script through executeHelper, and an
 * EssRowset then reads the output through getRow and getRowCallback; native calls return -1 on
 * failure, after which xGetLastErrorMessage supplies the error text.
 */
package com.garsaza.essacc;

import com.garsaza.access.Command;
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
import com.garsaza.access.TextField;
import com.garsaza.access.VectorRow;
import com.garsaza.comutil.PropertySheet;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Vector;

public  class EssConnection       extends com.garsaza.access.ConnectionAdapter             
                                  implements Essacc
{
// this class is used to handle callbacks from native methods

/*
** Private Class Data
*/
private static final String   classname            =  EssConnection.class.getName(); 

/**
 * Column width for each member text field, used both for dimension members built in
 * addDimensionCallback and for the row fields added in getData.
 */
protected static final int    DEFAULT_MEMBER_MAX_SIZE  = 2000;               
protected static final int    DEFAULT_DATA_MAX_SIZE    = 15;    

/**
 * Type terms passed to EssSchema and EssMDSchemaObject: the server root and applications use the
 * catalog and schema terms, while databases become objects of the table term.
 */
private static final String   catTerm              =  "Catalog";  
private static final String   schemaTerm           =  "Schema";  
private static final String   objTerm              =  "Table";  
/**
 * Category codes received by addDimensionCallback; only the accounts and time codes change the
 * dimension type, and every other code maps to 0.
 */
private static final int      ESS_CAT_NONE         =  0;
private static final int      ESS_CAT_ACCOUNTS     =  1;
private static final int      ESS_CAT_TIME         =  2;
private static final int      ESS_CAT_COUNTRY      =  3;
private static final int      ESS_CAT_TYPE         =  4;
private static final int      ESS_CAT_CURPARTITION =  5;

/*
** Instance Data
*/

private Schema                m_application;  
/**
 * Set by xOpen in the constructor and passed to every native call; -1 means the open failed.
 */
private int                   m_nativeHandle;     


// private native methods
private synchronized native int xOpen( String server,
                                       String user,
                                       String password );



private synchronized native void xClose( int handle );

private native int xGetApplications( int handle, 
                                     Schema schema );

private native int xGetDatabases( int handle, 
                                  Schema schema,
                                  String application );

private native int xGetDimensions( int handle, 
                                   SchemaObject cube,
                                   SchemaObjectColumns columns,
                                   String application, 
                                   String db, 
                                   String memberName );

private native int xExecute( int handle,
                             String application,
                             String database,
                             String scriptText );

private native int xGetRow( int handle, 
                            EssRowset rowset );

private native int xCloseReport( int handle );

private native String xGetLastErrorMessage( int handle );

private native int xGetLevelNames( int handle, 
                                  Vector levelNames,
                                  String application,
                                  String database,
                                  String dimensionName );

private native int xGetGenerationNames( int handle,
                                       Vector generationNames,
                                       String application,
                                       String database,
                                       String dimensionName );

private native int xGetGenerationCount(int handle,
                                       String application, 
                                       String database, 
                                       String dimensionName);

/**
 * Reads the user and password from the property sheet, builds the root EssSchema for the server,
 * then opens the native session. A missing credential, an exception from xOpen or a -1 handle is
 * reported as a DataAccessException that carries the server name.
 */
public EssConnection( String pServer,
                      PropertySheet pSheet) throws DataAccessException
{  
   super( pSheet );

   String user = getPropertySheet().getProperty("user");
   String pass = getPropertySheet().getProperty("password");
   m_application = new EssSchema( null,
                                  pServer,
                                  "",
                                  catTerm,
                                  this,
                                  catTerm,
                                  schemaTerm );
                                  
  try
  {
     // Both credentials must be present before any native call is attempted.
     if(user == null || pass == null) {
        DataAccessException.rethrow( "ConnectFailed",
                              new Object[] { classname, "EssConnection", pServer },null);
     }
     m_nativeHandle = xOpen( pServer, user, pass );
     }
  catch( Throwable e ) {
        DataAccessException.rethrow("ConnectFailed",
                                   new Object[] { classname, "EssConnection", pServer }, e );
        }

  if (m_nativeHandle == -1) {
     String err = xGetLastErrorMessage( m_nativeHandle);
     DataAccessException.rethrow( "ConnectError",
                                  new Object[] { classname, "EssConnection",pServer, err });
  }
  else {
     // The root's children are installed as this connection's schemas only after a successful
     // open.
     setSchemas(m_application.getChildren());
}
}

/**
 * Releases the native session; the handle field keeps its old value afterwards.
 */
public void close()
{
 xClose( m_nativeHandle );
}


/*
** SchemaObject and SchemaObject column methods
*/

public Schemas getSchemaObjects( Schema schema ) throws DataAccessException
{
 long              tracing = startSchemaObjectsMonitor();
 Schemas           objects;

 // Schema objects are the schema's own children, so no native call is made here; the monitor calls
 // only bracket the lookup.
 objects =         schema.getChildren();

 stopSchemaObjectsMonitor( tracing );
 return            objects;
}

public SchemaObjectColumns getSchemaObjectColumns(SchemaObject schema)
throws DataAccessException
{
 long              tracing = startSchemaObjectColumnsMonitor();
 SchemaObjectColumns  objects;
 // A null member asks for the cube's top-level dimensions.
 objects = getMembersMetaData(schema,null);
 stopSchemaObjectColumnsMonitor( tracing );
 return  objects;
}

public SchemaObjectColumns getSchemaObjectColumns( SchemaObject schema,
                                                   long pFilter, long pAggregateFilter )
           throws DataAccessException
{
SchemaObjectColumns  objects  = null;
 return objects;
}


/**
 * Asks the native side for the members under member, or for the cube's dimensions when member is
 * null, and collects them in a fresh SchemaObjectColumns. It is synchronized like getApplications
 * and getDatabases, which use the same native handle.
 */
protected synchronized SchemaObjectColumns getMembersMetaData(SchemaObject cube,
                                                              SchemaObjectColumn member)
throws DataAccessException
{
  SchemaObjectColumns  columns    =  new SchemaObjectColumns();
  String   schemaName   = cube.getParent().getName();
  String   objectName   = cube.getName();
  // An empty name selects the top level of the cube; the parent schema's name is the application
  // and the cube's name is the database.
  String   memberName   = member==null ? "" :  member.getName();
  int status =  xGetDimensions(m_nativeHandle, cube, columns, schemaName, objectName, memberName);
  if(status == -1) {
    DataAccessException.rethrow( "RalnetiaError",
                          new Object[] { classname, "getMembersMetaData",
                                          xGetLastErrorMessage( m_nativeHandle )});
  }
  // Returned children are re-parented to the member that was expanded, so getParent leads from a
  // member back up through its ancestors; top-level dimensions keep the cube as parent from
  // addDimensionCallback.
  if(member != null) {
    for(int i=0;i<columns.size();i++) {
       columns.elementAt(i).setParent(member);
    }
    return columns;
  }
  else {
    return columns;
  }

}

/*
** Select methods
*/

public Rowset execute( Command command ) throws DataAccessException
{
 // Application and database come from connection properties here, whereas getData takes them from
 // the selected cube and its parent.
 String app;
 String db;
 app =  getPropertySheet().getProperty("application");
 db  =  getPropertySheet().getProperty("database");
 executeHelper(command,app,db);
 // The false flag is the only difference from the rowset built in getData, which passes true and
 // also adds fields.
 return new  EssRowset(this,false);

}

/**
 * Runs a statement as a script against one application and database. Both names must be non-empty,
 * and a -1 result is reported together with the statement text and the native error message.
 */
private void executeHelper(Command command, String app, String db)
throws DataAccessException
{
  if ( app == null || app.length() == 0 ||
      db == null || db.length() == 0 ) {
        DataAccessException.rethrow( "NameMissing",
               new Object[] { classname, "execute"} );
  }
  if(xExecute(m_nativeHandle, app, db, command.getStatement()) == -1  ) {
    DataAccessException.rethrow( "ExecuteFailed",
              new Object[] { classname, "executeHelper",
                             command.getStatement(), xGetLastErrorMessage( m_nativeHandle )});
  }
}

public Rowset getData( SchemaObject schema )
                                                throws DataAccessException
{
 // Wraps the cube in a default selector, so the whole cube is requested through the selector path.
 Selector s =  new  MDSelector(this);
 s.setObject(schema);
 return getData(s);
}

public Rowset getData( Selector selector )
                                                throws DataAccessException

{
 // Any other selector is converted using this connection's properties, because EssQuery and the
 // column loop below expect an MDSelector.
 if ( ! ( selector instanceof MDSelector ) ) {
    selector = new MDSelector( this, selector, getPropertySheet() );// Convert base Selector to MDSelector
 }
  EssQuery q = new EssQuery(this,selector);
  // The selected object is a database cube, so its parent's name is the application; for example,
  // a cube Sales under application Finance runs against application Finance, database Sales.
  String app = selector.getObject().getParent().getName();
  String db  = selector.getObject().getName();
  String script = q.getReportScript();
  // This lookup runs before the script check, so a cube without a measure dimension raises
  // MeasureDimensionNotFound even when no script would run.
  String measureName = ((EssMDSchemaObject)selector.getObject()).getMeasureDimensionName();
  EssRowset rowset = null;
  // A null or empty script returns null without touching the native session.
  if (script != null && script.length() > 0) {
    executeHelper(new Command(script),app,db);
    rowset = new EssRowset(this,true);
   // Adds one text field for each selected column except the measure dimension. Selecting Year,
   // Market and Measures, with Measures as the measure dimension, gives the fields Year and
   // Market, each DEFAULT_MEMBER_MAX_SIZE wide.
   for(int i=0;i<selector.getColumnsCount();i++) {
     if(selector.getColumn(i).getName().compareTo(measureName) != 0)  {
       ((VectorRow)rowset.getRow()).addField( new TextField( selector.getColumn(i).getName(), DEFAULT_MEMBER_MAX_SIZE ));
      }
    }
    return  rowset;
  }
  else{
   return  rowset;
  }

}

public  Class[] getSchemaClassComparator()
{
 return  getClassComparator(
             new String[] { EssSchema.class.getName(), Schema.class.getName() });
}

public  Class[] getSchemaObjectClassComparator()
{
 return  getClassComparator(
             new String[] {    EssMDSchemaObject.class.getName(),
                               SchemaObject.class.getName() });
}

/*
** Member qualified name method
*/

public String getQualifiedName( SchemaObjectColumn pSchema )
{
 // Members built by addDimensionCallback carry an MDSchemaObjectColumnExt; columns without an
 // extension fall back to their plain name.
 MDSchemaObjectColumnExt ext =
    (MDSchemaObjectColumnExt)pSchema.getExtension();
 return ext == null ? pSchema.getName() : ext.getQualifiedName();
}



/**
 * Ends, on the native side, the report started by executeHelper.
 */
protected void  closeActiveRowset()
{
xCloseReport(m_nativeHandle);
}

/**
 * Fetches the next row for rowset and returns the native status unchanged; getRowCallback hands
 * each line to rowset.processLine.
 */
protected int  getRow(EssRowset rowset)
{
 return xGetRow(m_nativeHandle,rowset);
}

/**
 * Fills a Vector through xGetLevelNames and converts it to an array. It returns null when the
 * dimension has no level names, which EssMDSchemaObject.getLevelName turns into an empty string.
 */
protected String[]  getLevelNames(String app, String db, String dimension)
throws DataAccessException
{
  // caching would be good
  Vector names = new Vector();
  int ret = xGetLevelNames(m_nativeHandle, names,  app, db, dimension);
  if(ret == -1) {
     DataAccessException.rethrow( "RalnetiaError",
                 new Object[] { classname, "getLevelNames", xGetLastErrorMessage( m_nativeHandle )});
  }
  return vectorToStringArray(names);

}
/**
 * Works like getLevelNames, but for generation names; an empty result also comes back as null.
 */
protected String[]  getGenerationNames(String app, String db, String dimension)
throws DataAccessException
{
  // caching would be good
  Vector names = new Vector();
  int ret = xGetGenerationNames(m_nativeHandle, names,  app, db, dimension);
  if(ret == -1) {
     DataAccessException.rethrow( "RalnetiaError",
                 new Object[] { classname, "getGenerationNames", xGetLastErrorMessage( m_nativeHandle )});
  }
  return vectorToStringArray(names);

}

/**
 * Returns the native count directly; -1 is reserved for failure and raises an error instead.
 */
protected int  getGenerationCount(String app, String db, String dimension)
throws DataAccessException
{
  // caching would be good
  int ret = xGetGenerationCount(m_nativeHandle , app, db, dimension);
  if(ret == -1) {
     DataAccessException.rethrow( "RalnetiaError",
                 new Object[] { classname, "getGenerationCount", xGetLastErrorMessage( m_nativeHandle )});
  }
  return ret;
}



/**
 * Attaches a fresh Schemas to schema before the native call and then returns that same set.
 * addApplicationCallback adds each application name to a schema of this type as a new EssSchema.
 */
synchronized Schemas getApplications(Schema schema) throws DataAccessException
{
  Schemas schemas   =  new Schemas();
  schema.setChildren(schemas);               // add children at this level
  int status =  xGetApplications( m_nativeHandle,schema);
  if(status == -1) {
     DataAccessException.rethrow( "RalnetiaError",
                       new Object[] { classname, "getApplications",
                                      xGetLastErrorMessage( m_nativeHandle )});
  }
  return schemas;
}


/**
 * Follows the same pattern as getApplications, with the schema's own name as the application. Each
 * database becomes an EssMDSchemaObject through addDatabaseCallback.
 */
synchronized Schemas getDatabases(Schema schema) throws DataAccessException
{
  Schemas schemas   =  new Schemas();
  schema.setChildren(schemas);               // add children at this level
  int status =  xGetDatabases( m_nativeHandle,schema,schema.getName());
  if(status == -1) {
     DataAccessException.rethrow( "RalnetiaError",
                       new Object[] { classname, "getDatabases",
                                     xGetLastErrorMessage( m_nativeHandle )});
  }
  return schemas;
}

// callback method

protected void addApplicationCallback(Schema schema, String item)
{
  // Applications get no parent and use the schema term, with the catalog and schema terms passed
  // on for their own children.
  schema.addChild(new EssSchema(null,item,"",schemaTerm,this,catTerm,schemaTerm));
}
// callback method

protected void addDatabaseCallback(Schema schema, String item)
{
  // Databases are created as cubes under the application schema, which makes the application name
  // available through getParent in getData and getMembersMetaData.
  schema.addChild(new EssMDSchemaObject(schema,item,"",objTerm,this));
}

// callback method
protected void addDimensionCallback(SchemaObject cube,
                                    SchemaObjectColumns columns,
                                    String memberName,
                                    String memberAlias,
                                    int level,
                                    int generation,
                                    int category)
{

    // Category 1 (accounts) gives dimension type 1 and category 2 (time) gives 2; every other
    // value, including 3 to 5, stays 0.
    int dtype = 0;
    switch(category) {
       case ESS_CAT_ACCOUNTS:
          dtype = 1;
          break;
       case ESS_CAT_TIME:
          dtype = 2;
          break;
    }

  SchemaObjectColumn member =  new  SchemaObjectColumn(
  //Ralnetia has only one data type
  cube,memberName,1,0,"VARCHAR",DEFAULT_MEMBER_MAX_SIZE,0,0,"",null,
  new MDSchemaObjectColumnExt(level, generation, "", "" , memberAlias,memberName, dtype),memberAlias);
  // Only members with a level above 0 get a lazily loaded EssMembers child list; level-0 members
  // get no children here.
  if(level > 0) {
    member.setChildren(new EssMembers(this,cube,member));
  }
  // Members are appended in the order the callbacks arrive.
  columns.add(member);

}

/// callback method
protected void getRowCallback(EssRowset rowset, String line)
{
  rowset.processLine(line);

}

/// callback method
protected void getLevelGenerationNameCallback(Vector names, String name )
{
  // Adds one level or generation name to the Vector; the collecting Vector is the one passed to
  // xGetLevelNames or xGetGenerationNames.
  names.addElement(name);

}

/**
 * Gives package code the last native error text for this session.
 */
protected String getLastErrorMessage()
{
  return xGetLastErrorMessage( m_nativeHandle);
}

/**
 * Copies the Vector into a String array in the same order; an empty Vector gives null rather than
 * an empty array.
 */
private String[] vectorToStringArray(Vector names)
{
 int size = names.size();
 if(size == 0) {
    return null;
 }
 String[] ret = new String[size];
 for (int i=0; i<size;i++) {
   ret[i] = (String)names.elementAt(i);
 }
 return ret;

}

public String getProductName(){
    String dbProductName = "RALNETIA";

    return dbProductName;
}

private static FileOutputStream ostream = null;
private static PrintStream pOut = null;
private static FileOutputStream logstream = null;
private static PrintStream plogOut = null;
private static boolean fileOpen = false;
private static boolean logfx = false;

public static void logstuff(String stuff)
throws FileNotFoundException
{
   String location ="";
   String filename ="";
}

public static void logstuff(Exception e)
{
}




}
