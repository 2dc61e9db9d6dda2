/*
 * Exposes an OLAP server through a schema-browsing and query adapter: the constructor signs on and
 * connects, applications become schemas, cubes become schema objects, and dimension members become
 * columns that are expanded on demand. Every query goes through executeHelper or
 * executeQueryHelper, which log the MDX, take catalog and database from the FROM clause, run the
 * query on a new query processor and close its cube view. Rowsets then pull lines through getRow,
 * which delegates to the RowReader that execute or getData installed. Member expansion is driven
 * by the description text each column carries ("Dimension", "DimensionLevel", "...Members",
 * "...ChildMembers"), which getDimMembers reads to choose the next expansion. The fields
 * m_essCube, m_cubeOutline, cubeView, queryProcessor, m_catalog and m_database are overwritten by
 * each call that uses them, and the session and MDX log stream are static, so all instances share
 * them.
 */
package oracle.xdo.essjdbcacc;

import com.ralnetia.api.base.EssException;
import com.ralnetia.api.base.IRalneTiaObject;
import com.ralnetia.api.base.IEssIterator;
import com.ralnetia.api.dataquery.IEssCubeView;
import com.ralnetia.api.dataquery.IEssMdDataSet;
import com.ralnetia.api.datasource.IEssCube;
import com.ralnetia.api.datasource.IEssOlapApplication;
import com.ralnetia.api.datasource.IEssOlapServer;
import com.ralnetia.api.domain.IEssDomain;
import com.ralnetia.api.metadata.IEssCubeOutline;
import com.ralnetia.api.metadata.IEssDimension;
import com.ralnetia.api.metadata.IEssGeneration;
import com.ralnetia.api.metadata.IEssLevel;
import com.ralnetia.api.metadata.IEssMember;
import com.ralnetia.api.metadata.IEssMemberSelection;
import com.ralnetia.api.session.IRalnetia;
import com.garsaza.access.Command;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.MDConnectionAdapter;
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
import com.garsaza.comutil.Msg;
import com.garsaza.comutil.PropertySheet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import oracle.xdo.xdoaccess.MetaDataMemberEx;

/**
 * Connection adapter over an Ralnetia OLAP server. Applications are exposed as schemas, cubes as
 * schema objects and dimension members as columns. MDX queries run through a query processor, and
 * rows are read back through a RowReader.
 */
public class EssJdbcConnection extends MDConnectionAdapter implements EssJdbcacc, Serializable {
	private static final long serialVersionUID = 1L;

/**
   *
   *  Objects implementing this interface 
   *  are responsible for reading one row at a time from 
   *  an Ralnetia JDBC query.  The details of row reading are handled by the 
   *  implementer of this class.  The work to be done when a 
   *  row is read should be implemented in the method {@link #getRow(EssJdbcRowset)}
   *  
   */
  private interface RowReader {
 
      /**
       * 
       * Read a row from the MD data stream.  The details of row reading are 
       * handled by a class implementing this method.
       * 
       * @param essJdbcRowset the rowset object that the data value goes into.
       * @return an integer indicating the status of the read operation
       * @throws DataAccessException
       * @throws EssException
       */
      int getRow(EssJdbcRowset essJdbcRowset) throws DataAccessException, EssException;
  }
  /**
   * Fully qualified class name, placed first in the argument arrays of the DataAccessException
   * rethrows in this class.
   */
  private static final String classname = EssJdbcConnection.class.getName();

  /**
   * Size given to every member column built here and to each text field that getData adds to a
   * rowset.
   */
  protected static final int DEFAULT_MEMBER_MAX_SIZE = 2000;
  protected static final int DEFAULT_DATA_MAX_SIZE = 15;
  /**
   * Terms passed to the schema constructors: catTerm for the root, schemaTerm for each
   * application, objTerm for each cube.
   */
  private static final String catTerm = "Catalog";
  private static final String schemaTerm = "Schema";
  private static final String objTerm = "Table";
  
  /**
   * Static, so each new connection replaces it, and logMDX reads the MDX log settings of the most
   * recently created connection.
   */
  private static EssJdbcSession session;
    
  /**
   * Category codes compared with the dimension category's intValue in the metadata switches; any
   * other code falls to the default case and is treated as a plain "Dimension".
   */
  private static final int ESS_CAT_NONE = 0;
  private static final int ESS_CAT_ACCOUNTS = 1;
  private static final int ESS_CAT_TIME = 2;
  private static final int ESS_CAT_ATTRIBUTE = 6;
  private static final int ESS_CAT_ATTRCALC = 7;
  
  
  /**
   * MDX log file and its print stream, opened once while fileOpen is false and then reused by
   * every later logMDX call in the JVM.
   */
  private static FileOutputStream ostream = null;
  private static PrintStream pOut = null;
  private static FileOutputStream logstream = null;
  private static PrintStream plogOut = null;
  private static boolean fileOpen = false;
  private static boolean logfx = false;
  /**
   * Recomputed from the session log option on each logMDX call; only true lets a query be written
   * to the log file.
   */
  private static boolean m_logMDX = true;
  /**
   * Created in the constructor only to obtain the application log message id.
   */
  private DataAccessException ds = null;

  private Locale loc;
  private Msg applog;
  /**
   * Root schema for the server; its children, one per application, become this adapter's schema
   * list.
   */
  private Schema m_application;
  private IRalnetia ess = null;
  private IEssOlapServer olapSvr = null;
  private IEssDomain dom = null;
  private IEssCubeView cubeView = null;
  private IEssCubeOutline m_cubeOutline = null;
  private IEssCube m_essCube = null;
  /**
   * Scratch holder for the member being added inside the getDimMembers loops.
   */
  private IEssMember m_member = null;
  private PropertySheet ps;
  /**
   * Catalog and database of the latest query, set by findCatalogAndDatabase and read by
   * performMdxQuery and the MDX parse methods.
   */
  private String m_catalog = null;
  private String m_database = null;

  /**
   * Installed lazily by execute and replaced by each getData call; getRow dereferences it, so one
   * of those must run before rows are read.
   */
  private RowReader rowreader; 
  
  /**
   * Members returned by the per-dimension selection in getMembersMetaData.
   */
  private IEssMember[] cubeViewMbrs;
  /**
   * Variables of the last query parsed by setOrderbyDim, or whatever setQueryVariables stored.
   */
  EssJdbcDimVariables qryVars = new EssJdbcDimVariables();
  EssJdbcDimVariables withVars = new EssJdbcDimVariables();
  private EssJdbcMetaDataProcessor metadataProcessor;
  private EssJdbcMDXQueryProcessor queryProcessor;
  private EssJdbcBufferedResultProcessor resultProcessor;
  /**
   * One list of query variables per axis, in onClauses order, filled by splitQryVars and cleared
   * at the start of rebuildSelectQuery.
   */
  private ArrayList<ArrayList<EssJdbcDimVariable>> splitVars = new ArrayList<ArrayList<EssJdbcDimVariable>>();
  /**
   * Axis names in index order 0 = Pages, 1 = Rows, 2 = Columns; the same index selects a list in
   * splitVars, and after index 2 rebuildSelectQuery appends the FROM text.
   */
  private static String[] onClauses = {"Pages", "Rows", "Columns"};

  
  /**
   * Reads user and password from the property sheet, sets the message locale, installs the shared
   * session and root schema, then signs on and connects. Any Throwable raised during sign-on,
   * connect or schema listing is rethrown as "ConnectFailed" with the server name.
   */
  public EssJdbcConnection (String pServer, PropertySheet pSheet) throws DataAccessException {
    super (pSheet);
    String user = getPropertySheet ().getProperty ("user");
    String pass = getPropertySheet ().getProperty ("password");

    ds = new DataAccessException ();
    // Uses the property sheet locale when present, otherwise the JVM default, so messages have a
    // locale even when the sheet sets none.
    loc = (getPropertySheet().getLocale() == null ? Locale.getDefault (): getPropertySheet().getLocale ());
    applog = ds.getAppLogId ();
    applog.setLocale (loc);
    ps = getPropertySheet ();
    session = new EssJdbcSession(pServer, ps);    
    m_application = new EssJdbcSchema (null, pServer, "", catTerm, this, catTerm, 
        schemaTerm, null);
    try {
      // Creates the API entry point with a fixed version string; sign-on, server lookup and
      // connect must follow in this order before any metadata or query call.
      ess = IRalnetia.Home.create ("9.3.1");
      dom=ess.signOn(user,pass,false,null,"Embedded");
      olapSvr = dom.getOlapServer(pServer);
      olapSvr.connect();
      // The metadata processor lives for the whole connection: metadata lookups delegate to it,
      // and it is closed before each MDX query runs.
      metadataProcessor = new EssJdbcMetaDataProcessor(olapSvr, dom);
      if (dom == null) {
        Object [] os = new Object[4];
        os[0] = classname;
        os[1] = "EssConnection";
        os[2] = pServer;
        DataAccessException.rethrow("ConnectError", os);
      }
      else
        setSchemas(m_application.getChildren());
    }
    catch (Throwable e) {
      DataAccessException.rethrow ("ConnectFailed", 
          new Object[] {classname, "EssConnection", pServer}, e);
    }
  }
  
  /**
   * Disconnects from the server, then signs off; an EssException from either call is swallowed, so
   * close never throws it, but a failing disconnect skips the sign-off.
   */
  public void close () {
    try {
      olapSvr.disconnect();
      ess.signOff();
    }
    catch (EssException e) {
      
    }
  }
  
  public boolean isConnected()throws EssException {
    return olapSvr.isConnected();
  }

  /**
   * Returns the schema's children between a start and stop of the schema-object timing monitor.
   */
  public Schemas getSchemaObjects (Schema schema) throws DataAccessException {
    
    long tracing = startSchemaObjectsMonitor ();
    Schemas objects=schema.getChildren();
    stopSchemaObjectsMonitor (tracing);
    return objects;
  }

  /**
   * Builds the top-level member columns of a cube (getMembersMetaData with no member) inside the
   * column timing monitor.
   */
  public SchemaObjectColumns getSchemaObjectColumns (SchemaObject schema) 
                                                          throws DataAccessException 
  {
    long tracing = startSchemaObjectColumnsMonitor ();
    SchemaObjectColumns objects = getMembersMetaData(schema, null);
    stopSchemaObjectColumnsMonitor (tracing);
    return objects;
  }
  
  public SchemaObjectColumns getSchemaObjectColumns (SchemaObject schema, long start, 
                                                     long end)throws DataAccessException {    
    SchemaObjectColumns objects = null;

    return objects;
  }
  
  /**
   * With a member, it returns that member's child columns via getDimMembers. Without one, it opens
   * the cube outline, and for each dimension it opens a cube view and makes a column for every
   * generation-1 member it selects. Synchronized because it overwrites the shared cube, outline
   * and cube view fields. Failures are rethrown as "EssJdbcError", and the finally block closes
   * the outline on every path.
   */
  protected synchronized 
   SchemaObjectColumns getMembersMetaData (SchemaObject cube, SchemaObjectColumn member) 
   throws DataAccessException {
   String typeName=null;
   SchemaObjectColumns columns = new SchemaObjectColumns ();
   String schemaName = cube.getParent().getName();
   String objectName = cube.getName();

   try {
     if (member != null) { //CHILD members
       Object dimObject = member.getDimObject();
       getDimMembers(cube, columns, schemaName, objectName, member, dimObject);
       // Children are reparented to the expanded column, so later expansions can reach the
       // dimension through getParent.
       for (int i = 0; i < columns.size() ; i++) {
        columns.elementAt(i).setParent(member);
       }              
     }
       
     else {
       int dtype;
       SchemaObjectColumn schObjColmember; 
       // Closes any cube view left over from an earlier call, so the dimension loop starts with
       // none open.
       if (this.cubeView != null) {
         this.cubeView.close();
         this.cubeView = null;
       }
         
       IEssIterator dims;
       // Field specification passed with each member selection; it asks for binary output with
       // member, level, generation, alias, dimension and neighbour information.
       String FldSel = "<OutputType Binary <SelectMbrInfo (MemberName, MemberLevel, MemberGen, Consolidation, MemberFormula, MemberAlias, MemberAliasName,  DimensionName, Expense, MemberNumber, DimensionNumber, ChildMemberName, ParentMemberName, PreviousMemberName, NextMemberName,  DimensionCategory )";
       String mbrSel="";
       // Clears the server's active application and database before the cube outline is opened.
       olapSvr.clearActive();
       EssJdbcMDSchemaObject essSchemaObject = (EssJdbcMDSchemaObject)cube;
       m_essCube = (IEssCube) essSchemaObject.getEssCube();
       m_cubeOutline = m_essCube.openOutline ();
       dims = m_cubeOutline.getDimensions ();
       for (int dimCnt = 0; dimCnt < dims.getCount (); dimCnt ++) {
         // Selection string per dimension; a dimension named Year gives @ichild("Year").
         mbrSel = "@ichild(\"" + ((IEssDimension) dims.getAt (dimCnt)).getName () + "\"" + ")";
         IEssDimension.EEssDimensionCategory category = ((IEssDimension) dims.getAt (dimCnt)).getCategory ();
         // Maps the category to dtype and the description that later drives getDimMembers:
         // accounts give "Measure", attributes give "Attribute", and none, time and unknown codes
         // give "Dimension".
         switch (category.intValue ()) {
           case ESS_CAT_NONE:
             dtype = 0;
             typeName = "Dimension";
             break;
           case ESS_CAT_ACCOUNTS:
             dtype = 1;
             typeName = "Measure";
             break;
           case ESS_CAT_TIME:
             dtype = 2;
             typeName = "Dimension";
             break;
           case ESS_CAT_ATTRIBUTE:
             dtype = 3;
             typeName = "Attribute";
             break;
           case ESS_CAT_ATTRCALC:
             dtype = 4;
             typeName = "AtrributeCalculation";
             break;
           default:
             dtype = 0;
             typeName = "Dimension";
         }
         // Attribute-calculation dimensions (dtype 4) add no column at all.
         if (dtype == 4 )  //no members for this one
           continue;

         try {

           // Opens a new cube view for each dimension; it is closed after the member loop or in
           // the catch block before the next dimension.
           this.cubeView = dom.openCubeView("MetaData Query", olapSvr.getName(), schemaName, objectName);
           cubeViewMbrs = cubeView.memberSelection (mbrSel,FldSel);
         }
         catch (EssException es) {
           IEssDimension mbr = (IEssDimension) dims.getAt (dimCnt);
           int levels = mbr.getLevels().getCount();
           schObjColmember = new SchemaObjectColumn(cube, mbr.getName (), 1, 0,
               "VARCHAR", DEFAULT_MEMBER_MAX_SIZE, 0, 0, typeName, null,
               new MDSchemaObjectColumnExt(levels, levels, "", "", null, mbr.getName(), dtype),
               null, mbr, mbr.getDimensionNumber());
           if (levels > 0) {
             schObjColmember.setChildren(new EssJdbcMembers(this, cube, schObjColmember));
           }
           columns.add(schObjColmember);
           System.err.println("Warning:  getMembersMetaData - caught EssException" + es.getMessage());
           if (cubeView != null) {
             cubeView.close();
             cubeView = null;
           }
           continue;
         }
         // Only generation-1 members become columns here; deeper members appear when the column is
         // expanded through EssJdbcMembers.
         for (int i=0; i < cubeViewMbrs.length;i++) {
             IEssMember mbr = cubeViewMbrs[i];

             if (mbr.getGenerationNumber () == 1) { // we want just the top level.
               int dimNbr = mbr.getDimensionNumber();
               String memberName = mbr.getName ();
               // Counts the other selected members, so the column is expandable when the selection
               // returned more than one member: 5 members give 4, and 1 member gives 0 and no
               // child list.
               int levels = cubeViewMbrs.length -1;
               String alias = mbr.getAlias ("Default");
               schObjColmember = new SchemaObjectColumn(cube, memberName, 1, 0,
                   "VARCHAR", DEFAULT_MEMBER_MAX_SIZE, 0, 0, typeName, null,
                   new MDSchemaObjectColumnExt(0, 0, "", "", alias, memberName, dtype),
                   alias, mbr, dimNbr);
               if (levels > 0) {
             
                 schObjColmember.setChildren(new EssJdbcMembers(this, cube, schObjColmember));
               }
               columns.add(schObjColmember);
               
            }
           }
       // Closed before the next dimension, so at most one metadata cube view is open at a time.
       cubeView.close();
       cubeView = null;
         }
       }
     // Closes the outline on the normal path; the finally block repeats this for error paths and
     // ignores close failures.
     if (m_cubeOutline != null) {
       m_cubeOutline.close();
       m_cubeOutline = null;
     }
     return  columns;
   }
   catch (DataAccessException de) {
     DataAccessException.rethrow("EssJdbcError", 
         new Object[]{classname, "getMembersMetaData with member - caught DataAccessException", de.getMessage()});
     return null;
   }

   catch (Exception e) {
     DataAccessException.rethrow("EssJdbcError", 
         new Object[]{classname, "getMembersMetaData with member - caught exception", e.getMessage()});

     return null;
   }
   finally {
     if (m_cubeOutline != null) {
       try {
         m_cubeOutline.close();
       } catch (Exception ce) {
       }
       m_cubeOutline = null;
     }
   }
 }
 
  /**
   * Same result shape as getMembersMetaData with no member, but dimensions and members come from
   * the metadata processor. The child count comes from each member, aliases are empty, and the
   * list index is passed as the last constructor argument. Any exception is rethrown as a
   * DataAccessException.
   */
  protected synchronized 
  SchemaObjectColumns getMembersMetaDataI (SchemaObject cube, SchemaObjectColumn member) 
  throws DataAccessException {
  String typeName=null;
  SchemaObjectColumns columns = new SchemaObjectColumns ();
  String schemaName = cube.getParent().getName();
  String objectName = cube.getName();

  try {
    if (member != null) { //CHILD members
      Object dimObject = member.getDimObject();
      getDimMembers(cube, columns, schemaName, objectName, member, dimObject);
      for (int i = 0; i < columns.size() ; i++) {
       columns.elementAt(i).setParent(member);
      }              
    }
      
    else {
      int dtype;
      SchemaObjectColumn schObjColmember; 
      
      String dimName = null;
      EssJdbcMDSchemaObject essSchemaObject = (EssJdbcMDSchemaObject)cube;
      m_essCube = (IEssCube) essSchemaObject.getEssCube();                
      // Takes the dimension list from the metadata processor instead of opening an outline or cube
      // view.
      IEssIterator dims = metadataProcessor.getCubeDimensions(m_essCube.getApplicationName(), m_essCube.getName());
      for (int dimCnt = 0; dimCnt < dims.getCount (); dimCnt ++) {
        IEssDimension.EEssDimensionCategory category = ((IEssDimension) dims.getAt (dimCnt)).getCategory ();
        switch (category.intValue ()) {
          case ESS_CAT_NONE:
            dtype = 0;
            typeName = "Dimension";
            break;
          case ESS_CAT_ACCOUNTS:
            dtype = 1;
            typeName = "Measure";
            break;
          case ESS_CAT_TIME:
            dtype = 2;
            typeName = "Dimension";
            break;
          case ESS_CAT_ATTRIBUTE:
            dtype = 3;
            typeName = "Attribute";
            break;
          case ESS_CAT_ATTRCALC:
            dtype = 4;
            typeName = "AtrributeCalculation";
            break;
          default:
            dtype = 0;
            typeName = "Dimension";
        }
        dimName = ((IEssDimension) dims.getAt (dimCnt)).getName();
        if (dtype == 4 )  //no members for this one
          continue;
        // Each entry returned for the dimension name becomes a column, not only the generation-1
        // members.
        ArrayList<MetaDataMemberEx> cubeMbrs =metadataProcessor.getDimensionInfoEx(m_essCube.getApplicationName(), m_essCube.getName(), dimName);
       for (int i=0; i < cubeMbrs.size();i++) {
        MetaDataMemberEx mbr = cubeMbrs.get(i);
        String memberName = mbr.member;
        int levels = mbr.childCount;
        String alias = "";
        schObjColmember = new SchemaObjectColumn(cube, memberName, 1, 0,
            "VARCHAR", DEFAULT_MEMBER_MAX_SIZE, 0, 0, typeName, null,
            new MDSchemaObjectColumnExt(levels, levels, "", "", alias, memberName, dtype),
            alias, mbr, i);
          if (levels > 0) {
            schObjColmember.setChildren(new EssJdbcMembers(this, cube, schObjColmember));
          }
          columns.add(schObjColmember);
        }
        
      
      }
    }
  return  columns;
  }
  catch (DataAccessException de) {
    // A DataAccessException passes through unchanged; other exceptions are wrapped.
    throw de;
  }

  catch (Exception e) {
    DataAccessException.rethrow("EssJdbcError", 
        new Object[]{classname, "getMembersMetaDataI - caught exception", e.getMessage()});
    return null;
  }
}
  
  
  /**
   * Dispatches on the member's description. Each branch tags the children it adds, so their next
   * expansion lands in the right branch. Example: children of a "Dimension" column get
   * "DimensionMembers", theirs get "DimensionMembersChildMembers", and deeper descendants keep
   * that text through the last branch. Returns 0; any exception is rethrown as a DataAccessException.
   */
  private int getDimMembers(SchemaObject cube,
                            SchemaObjectColumns columns,
                            String schemaName,
                            String objectName, SchemaObjectColumn member, Object EssObject) 
                                                                                   throws DataAccessException, NumberFormatException {

    try {
      String memberDesc = member.getDesc();
      // query types: 1 = member children, 10 = level members, 9 = generation members
      if (memberDesc.equalsIgnoreCase("Dimension") || 
          memberDesc.equalsIgnoreCase("Measure") ||
          memberDesc.equalsIgnoreCase("Attribute")) {

        // Top-level columns get three kinds of children in one list: the member's own children
        // tagged "...Members", then one column per level and one per generation of the dimension.
        IEssMemberSelection mbrSel5 = null;
        mbrSel5 = m_essCube.openMemberSelection ("Member selector");
        try {
        mbrSel5.executeQuery (member.getName(), 1, 1,
                              member.getName(), "", "");
        IEssIterator mbrs = mbrSel5.getMembers ();
        if (mbrs != null) {
          for (int i = 0; i < mbrs.getCount (); i ++) {
            m_member = (IEssMember) mbrs.getAt (i);
            addMembers(cube, columns, m_member, memberDesc + "Members");
          }
        }
        } finally {
          mbrSel5.close ();
        }
        // Both calls reopen the outline through the cube and overwrite m_essCube and
        // m_cubeOutline.
        addLevels(cube, columns, member);
        addGenerations(cube, columns, member);            
      }
  
      else if (memberDesc.equalsIgnoreCase("DimensionLevel")) {
        IEssMemberSelection mbrSel2 = null;
        String dimLevel = null;
        // Only the text before the first comma is used as the level name: "Lev0,Year" gives
        // "Lev0". A comma at index 0, or no comma, keeps the whole name.
        int dimLoc = member.getName().indexOf(",");
        // The dimension name comes from the parent column, which getMembersMetaData set to the
        // expanded dimension column.
        String dimName = member.getParent().getName();
        if (dimLoc > 0)   
          dimLevel = member.getName().substring(0, dimLoc);

        else 
          dimLevel = member.getName();
        mbrSel2 = m_essCube.openMemberSelection ("Level selector");
        mbrSel2.executeQuery (null, 10, 1,
            dimName, dimLevel, "");
        IEssIterator mbrs = mbrSel2.getMembers ();
        if (mbrs != null) {
          for (int i = 0; i < mbrs.getCount (); i ++) {
            m_member = (IEssMember) mbrs.getAt (i);
            addMembers(cube, columns, m_member, memberDesc + "Members");
          }
        }       

        mbrSel2.close ();
      }

      else if (memberDesc.equalsIgnoreCase("DimensionGeneration")) {
        IEssMemberSelection mbrSel6 = null;
        String dimGen = null;
        int dimLoc = member.getName().indexOf(",");
        // The same comma rule as for levels extracts the generation name, and the parent column
        // again supplies the dimension.
        String dimName = member.getParent().getName();
        if (dimLoc > 0)   
          dimGen = member.getName().substring(0, dimLoc);

        else 
          dimGen = member.getName();
        mbrSel6 = m_essCube.openMemberSelection ("Level selector");
        mbrSel6.executeQuery (null, 9, 1,
            dimName, dimGen, "");
        IEssIterator mbrs = mbrSel6.getMembers ();
        if (mbrs != null) {
          for (int i = 0; i < mbrs.getCount (); i ++) {
            m_member = (IEssMember) mbrs.getAt (i);
            addMembers(cube, columns, m_member, memberDesc + "Members");
          }
        }       

        mbrSel6.close ();            
      }
      
      else if (memberDesc.equalsIgnoreCase("DimensionMembers") ||
               memberDesc.equalsIgnoreCase("MeasureMembers") || 
               memberDesc.equalsIgnoreCase("AttributeMembers") ||
               memberDesc.equalsIgnoreCase("DimensionLevelMembers") || 
               memberDesc.equalsIgnoreCase("DimensionGenerationMembers")) {

        // Members reached from a first-level list get the "ChildMembers" suffix, so their own
        // expansion falls into the last branch.
        IEssMemberSelection mbrSel4 = null;
        mbrSel4 = m_essCube.openMemberSelection ("Member selector");
        mbrSel4.executeQuery (member.getName(), 1, 1,
            member.getName(), "", "");
        IEssIterator mbrs = mbrSel4.getMembers ();
        if (mbrs != null) {
          for (int i = 0; i < mbrs.getCount (); i ++) {
            m_member = (IEssMember) mbrs.getAt (i);
            addMembers(cube, columns, m_member, memberDesc + "ChildMembers");
          }
        }           
        mbrSel4.close ();
      }
        
      else if (memberDesc.endsWith("ChildMembers")) {
        IEssMemberSelection mbrSel3 = null;
        mbrSel3 = m_essCube.openMemberSelection ("Member selector");
        mbrSel3.executeQuery (member.getName(), 1, 1,
            member.getName(), "", "");
        IEssIterator mbrs = mbrSel3.getMembers ();
        if (mbrs != null) {
          for (int i = 0; i < mbrs.getCount (); i ++) {
            m_member = (IEssMember) mbrs.getAt (i);
            addMembers(cube, columns, m_member, memberDesc);
          }
        }
        mbrSel3.close ();
      }

      // A description that matches no branch adds nothing and still returns 0.
      return 0;
    }
    catch (Exception e) {
      DataAccessException.rethrow("EssJdbcError", 
          new Object[]{classname, "getDimMembers - caught exception", e.getMessage()});
      return -1;
    }

  }
  
  /**
   * Installs a reader that streams rows through readMDXData only when none is set yet, runs the
   * statement, and returns a rowset over the connection.
   */
  public Rowset execute (Command command) throws DataAccessException {
	if (rowreader == null) {
		rowreader = new RowReader() {
			@Override
			public int getRow(EssJdbcRowset rowset) throws DataAccessException {
				return readMDXData(rowset);
			}
		};
	}
    executeHelper(command.getStatement());
    return new EssJdbcRowset(this, false);
  }
  
  public Rowset execute (String mdxQuery) throws DataAccessException {
	    if (rowreader == null) {
	    	rowreader = new RowReader() {
				@Override
				public int getRow(EssJdbcRowset rowset) throws DataAccessException {
					return readMDXData(rowset);
				}
			};
	    }
	    // Same flow as the Command variant but with the MDX text itself.
	    executeHelper(mdxQuery);
	   
	    return new EssJdbcRowset(this, false);
  }
  
  public Rowset executeMDX (String mdxQuery) throws DataAccessException {
    return execute(mdxQuery);
  }
  
  /**
   * Steps run in this order: log the MDX, read catalog and database from FROM, create a new query
   * processor (which later readData calls use), find selected properties, close the metadata
   * processor, run the query. A native code of 1030011 is reported with a hint that the FROM
   * clause be on its own line. An EssException with code 5 ends the call without error. Every
   * other failure becomes "ExecuteFailed" with the query text, and the finally block closes the
   * cube view on every path.
   */
  private void executeHelper(String mdxQuery) throws DataAccessException{
    try {
      logMDX(mdxQuery);
      findCatalogAndDatabase(mdxQuery);     
      queryProcessor = new EssJdbcMDXQueryProcessor(olapSvr, dom);
      queryProcessor.findSelectedPropertiesII(mdxQuery);
      metadataProcessor.closeEssJdbcMetaDataProcessor();
      queryProcessor.performMdxQuery(this.m_catalog, this.m_database, mdxQuery);
      closeCubeView();
      
    } catch(EssException es){
      if (es.getNativeCode() == 1030011) {
        DataAccessException.rethrow("ExecuteFailed", 
        new Object[]{classname, "execute", "Insure 'From clause' is on separate line' ", es.getMessage()});
        return;
      }

      if (es.getCode() == 5) {
        closeCubeView();
        return;
      }
      DataAccessException.rethrow("ExecuteFailed", 
          new Object[]{classname, "execute", mdxQuery, es.getMessage()});
      return;
    }
    catch (Exception e){
      DataAccessException.rethrow("ExecuteFailed", 
          new Object[]{classname, "execute", mdxQuery, e.getMessage()});
      return;
    }
    finally{
      closeCubeView();
    } 
  }
  
  /**
   * Runs a query and returns the whole result buffered by the result processor in the requested
   * XML type.
   */
  public StringBuffer executeQuery (String mdxQuery, int xmlType) throws DataAccessException {
    return executeQueryHelper(mdxQuery, xmlType);
  }
  
  /**
   * Uses XML type 1 when the caller gives none.
   */
  public StringBuffer executeQuery (String mdxQuery) throws DataAccessException {
    return executeQueryHelper(mdxQuery, 1);
  }
  
  /**
   * Same steps as executeHelper plus buffering the data set into a StringBuffer; unlike
   * executeHelper, an EssException with code 5 is rethrown like any other.
   */
  private StringBuffer executeQueryHelper(String mdxQuery, int xmlType) throws DataAccessException{
    StringBuffer result = null;
    try {
      logMDX(mdxQuery);
      findCatalogAndDatabase(mdxQuery);
      queryProcessor = new EssJdbcMDXQueryProcessor(olapSvr, dom);
      queryProcessor.findSelectedPropertiesII(mdxQuery);
      metadataProcessor.closeEssJdbcMetaDataProcessor();
      queryProcessor.performMdxQuery(this.m_catalog, this.m_database, mdxQuery);
      IEssMdDataSet m_mddata = queryProcessor.getMDData();
      resultProcessor = new EssJdbcBufferedResultProcessor(m_mddata, xmlType);
      result = resultProcessor.returnData(xmlType);
      closeCubeView();
    } catch(EssException es){
      if (es.getNativeCode() == 1030011) {
        DataAccessException.rethrow("ExecuteFailed", 
        new Object[]{classname, "executeHelper", "Insure 'From clause' is on separate line' ", es.getMessage()});
        return result;
      }
      DataAccessException.rethrow("ExecuteFailed", 
          new Object[]{classname, "executeHelper", mdxQuery, es.getMessage()});
      return result;
    }
    catch (Exception e){
      DataAccessException.rethrow("ExecuteFailed", 
          new Object[]{classname, "executeHelper", mdxQuery, e.getMessage()});
      return result;
    }
    finally{
      closeCubeView();
    } 
    return result;
  }
  
  
  
  /**
   * Builds a selector over the whole schema object, installs a streaming reader, and delegates to
   * getData(Selector).
   */
  public Rowset getData(SchemaObject pSchema) throws DataAccessException {
    Selector s = new MDSelector (this);
    s.setObject (pSchema);
    rowreader = new RowReader() {
		@Override
		public int getRow(EssJdbcRowset rowset) throws DataAccessException {
			return readMDXData(rowset);
		}
	};
    return getData(s);
  }
  
  /**
   * Wraps any non-MD selector, builds MDX from it with the query builder, runs it, and returns a
   * rowset with one text field per selected column. Returns null when the builder produces an
   * empty or null statement.
   */
  public Rowset getData(Selector pSelector) throws DataAccessException {
    EssJdbcRowset rowset = null;
    Selector s = pSelector;
    if (!(s instanceof MDSelector)) {
      s = new MDSelector (this, pSelector, getPropertySheet ());
    }

    rowreader = new RowReader() {
		@Override
		public int getRow(EssJdbcRowset rowset) throws DataAccessException {
			return readMDXData(rowset);
		}
	};
    EssJdbcMdxQueryBuilder q = new EssJdbcMdxQueryBuilder (this, s);
    String query = q.getStatement();
    EssJdbcMDSchemaObject cube = (EssJdbcMDSchemaObject)s.getObject();
    String measureName = cube.getMeasureDimensionName();
    if (query != null && query.length() > 0) {
      executeHelper(query);
      
      rowset = new EssJdbcRowset(this, true);
      for (int i = 0; i < s.getColumnsCount(); i++) {
        // The measure dimension gets no text field; the comparison is exact and case-sensitive.
        if (s.getColumn(i).getName().compareTo(measureName) != 0) {
              ((VectorRow)rowset.getRow()).addField(new TextField(s.getColumn(i).getName(), 
                                                                  DEFAULT_MEMBER_MAX_SIZE));
        }
      }        
    }  
    return rowset;
  }
  
  /**
   * Returns 1 after one line has gone into the rowset, and 0 at end of data. Any exception is
   * rethrown as a DataAccessException.
   */
  int readMDXData(EssJdbcRowset rowset) throws DataAccessException {
    try {
      // A null line from the query processor marks the end of the data.
      ArrayList mdxLine = readData();
      if(mdxLine == null){
        return 0;
      }
      rowset.processLine(mdxLine);
      return 1;
    } 
    catch (Exception e) {
      DataAccessException.rethrow("EssJdbcError", 
          new Object[]{classname, "readMDXData - caught exception", e.getMessage()});
      return 0;
    }
    
  }
  
  /**
   * Reads from the query processor of the most recent execute, so it needs a query to have run on
   * this connection first.
   */
  ArrayList<Object> readData() throws Exception{
    return queryProcessor.readData();
  }
  
  /**
   * Class lists handed to getClassComparator, each naming this adapter's class and then its base
   * class.
   */
  public Class[] getSchemaClassComparator() {
    return getClassComparator(
        new String[]
                   {
            EssJdbcSchema.class.getName(), Schema.class.getName()
                   });
  }

  public Class[] getSchemaObjectClassComparator() {
    return getClassComparator(
        new String[]
                   {
            EssJdbcMDSchemaObject.class.getName(), SchemaObject.class.getName()
                   });
  }
  
  /**
   * Uses the extension's qualified name when the column has an extension, otherwise the plain
   * column name.
   */
  public String getQualifiedName(SchemaObjectColumn pSchema) {
    MDSchemaObjectColumnExt ext = (MDSchemaObjectColumnExt)pSchema.getExtension();
    return ext == null ? pSchema.getName() : ext.getQualifiedName();
  }
  
  /**
   * getDimObjectNbr is taken as 1-based, hence dimCnt - 1. This opens and closes its own outline
   * and overwrites m_essCube and m_cubeOutline. Each level becomes a column tagged
   * "DimensionLevel", and always gets an expandable child list.
   */
  protected String[] addLevels( SchemaObject cube,
                       SchemaObjectColumns columns,
                       SchemaObjectColumn member)
    throws DataAccessException, EssException {
	  
    IEssIterator dims = null;
    //get dimension number
    int dimCnt = member.getDimObjectNbr();
    EssJdbcMDSchemaObject essSchemaObject = (EssJdbcMDSchemaObject)cube;
    m_essCube = (IEssCube) essSchemaObject.getEssCube();
    m_cubeOutline = m_essCube.openOutline ();
    dims = m_cubeOutline.getDimensions ();
    IEssDimension wkdim = (IEssDimension)dims.getAt (dimCnt - 1);
    IEssIterator levels = wkdim.getLevels ();
    // One level name per entry, in the outline's level order.
    String[] names = new String[levels.getCount()];
 
    for (int lvlCnt = 0; lvlCnt < levels.getCount (); lvlCnt ++) {
      IRalneTiaObject obj = levels.getAt (lvlCnt);
      names[lvlCnt] = ((IEssLevel) obj).getName();
      addLevelMembers(cube, columns, obj, "DimensionLevel");      
    }   

    // Closes the outline opened above and clears the shared field, so the next caller opens its
    // own.
    m_cubeOutline.close ();
    m_cubeOutline = null;
    return names;
  }
  
  /**
   * Builds a level column: the unique-name slot gets the level's default name, or its name when
   * that is null; the caption is the actual name, and the level slot is the level number.
   */
  protected void addLevelMembers( SchemaObject cube,
                                  SchemaObjectColumns columns,
                                  IRalneTiaObject mbr,
                                  String memDesc)
              throws DataAccessException, EssException {
      String aliasName = ((IEssLevel) mbr).getDefaultName();
      addMembers(cube,
                 columns,
                 mbr,
                 aliasName != null ? aliasName : ((IEssLevel) mbr).getName(),
                 ((IEssLevel) mbr).getName (),
                 memDesc,
                 ((IEssLevel) mbr).getActualName(),
                 ((IEssLevel) mbr).getNumber(),
                 1);    
  }
  
  /**
   * Same as addLevels but for generations: 1-based dimension number, its own outline opened and
   * closed, and each generation tagged "DimensionGeneration" with an expandable child list.
   */
  protected String[] addGenerations( SchemaObject cube,
                       SchemaObjectColumns columns,
                       SchemaObjectColumn member)
    throws DataAccessException, EssException {

    IEssIterator dims = null;
    //get dimension number
    int dimCnt = member.getDimObjectNbr();
    EssJdbcMDSchemaObject essSchemaObject = (EssJdbcMDSchemaObject)cube;
    m_essCube = (IEssCube) essSchemaObject.getEssCube();
    m_cubeOutline = m_essCube.openOutline ();
    dims = m_cubeOutline.getDimensions ();
    IEssDimension wkdim = (IEssDimension)dims.getAt (dimCnt - 1);
    IEssIterator gens = wkdim.getGenerations ();
    String[] names = new String[gens.getCount()];

    for (int lvlCnt = 0; lvlCnt < gens.getCount (); lvlCnt ++) {
      IRalneTiaObject obj = gens.getAt (lvlCnt);
      names[lvlCnt] = ((IEssGeneration) obj).getName();
      addGenerationMembers(cube, columns, obj, "DimensionGeneration");      
    }   
    
    m_cubeOutline.close ();
    m_cubeOutline = null;
    return names;
  }
  
  /**
   * Builds a generation column the same way addLevelMembers builds a level column.
   */
  protected void addGenerationMembers( SchemaObject cube,
                                  SchemaObjectColumns columns,
                                  IRalneTiaObject mbr,
                                  String memDesc)
              throws DataAccessException, EssException {
      String aliasName = ((IEssGeneration) mbr).getDefaultName();
      addMembers(cube,
                 columns,
                 mbr,
                 aliasName != null ? aliasName : ((IEssGeneration) mbr).getName(),
                 ((IEssGeneration) mbr).getName (),
                 memDesc,
                 ((IEssGeneration) mbr).getActualName(),
                 ((IEssGeneration) mbr).getNumber(),
                 1);    
  }
  
  /**
   * Builds a member column whose unique-name slot is the "Default" alias, or the unique name when
   * no alias exists. The caption is the member description, and the generation number fills the
   * children argument, so only a positive generation gets a child list.
   */
  protected void addMembers(SchemaObject cube,
		   SchemaObjectColumns columns,
		   IRalneTiaObject mbr,
		   String memDesc)
      throws DataAccessException, EssException {
	      String aliasName = ((IEssMember) mbr).getAlias("Default");
	      addMembers(cube,
	                 columns,
	                 mbr,
	                 aliasName != null ? aliasName : ((IEssMember) mbr).getUniqueName(),
	                 ((IEssMember) mbr).getName(),
	                 memDesc,
	                 ((IEssMember) mbr).getDescription(),
	                 ((IEssMember) mbr).getLevelNumber(),
	                 ((IEssMember) mbr).getGenerationNumber());    
	  }

  /**
   * Returns what the installed reader returns: 1 when a line went into the rowset, 0 at end of
   * data.
   */
  protected int getRow(EssJdbcRowset rowset) throws DataAccessException, EssException {
    return rowreader.getRow(rowset); 
  }
  
  /**
   * Installs an empty child list on the schema, then adds one child schema per server application.
   * An EssException ends the loop and returns the applications listed so far, without an error.
   */
  synchronized Schemas getApplications(Schema schema) throws DataAccessException {
    Schemas schemas = new Schemas ();
    schema.setChildren(schemas);
    boolean tryonce = false;
    try {
      IEssIterator olapApps = olapSvr.getApplications();
      for (int appCnt =0; appCnt < olapApps.getCount(); appCnt++) {
        IEssOlapApplication app = (IEssOlapApplication) olapApps.getAt(appCnt);
        String appName = app.getName();
        schema.addChild(new EssJdbcSchema (null, appName, "", schemaTerm, this, catTerm, 
            schemaTerm, app));
      }
      return schemas;  
    }

    catch (EssException e) {
      return schemas;
    }
  }
  
  
  /**
   * Adds one schema object per cube of the application, named application and cube joined by a
   * dot: application Sales with cube Plan gives "Sales.Plan". Server errors are rethrown as
   * "EssJdbcError".
   */
  synchronized Schemas getDatabases (Schema schema) throws DataAccessException    
  {
    Schemas schemas = new Schemas ();
    EssJdbcSchema essSchema = (EssJdbcSchema)schema;
    String appName = schema.getName();
    schema.setChildren(schemas);
    IEssOlapApplication app = (IEssOlapApplication) essSchema.getOlapApp();
    try {
      IEssIterator cubes = app.getCubes();
      for (int cubeCnt = 0; cubeCnt < cubes.getCount(); cubeCnt++) {
        IEssCube cube = (IEssCube) cubes.getAt(cubeCnt);
        String cubeName = cube.getName();
        schema.addChild(new EssJdbcMDSchemaObject (schema, appName + "." + cubeName,
            "", objTerm, this, cube));
      }
    }
    catch (EssException e) {
      DataAccessException.rethrow ("EssJdbcError", 
          new Object[]{classname, "getDatabases - caught exception", e.toString() });
    }
    return schemas;
  }
  
  /**
   * The tag goes in both as type name and as the description that getDimMembers later dispatches
   * on. The dimension number is -1, and the column gets an expandable child list only when
   * children is positive.
   */
  protected void addMembers( SchemaObject cube,
                             SchemaObjectColumns columns,
                             IRalneTiaObject mbr,
                             String memberUName,
                             String memberName,
                             String memberTypeName,
                             String memberCap,
                             int level,
                             int children) {
    SchemaObjectColumn member = new SchemaObjectColumn(cube, memberName, 1, 0,
                                                   memberTypeName, DEFAULT_MEMBER_MAX_SIZE, 0, 0, 
                                                   memberTypeName, null, 
                                                   new MDSchemaObjectColumnExt(level, 1, "", "", 
                                                       memberName, memberUName, 0),
                                                   memberCap, mbr, -1);
    if (children > 0) {
      member.setChildren(new EssJdbcMembers(this, cube, member));
    }
    columns.add(member);  
  }
  
  /**
   * Returns the text after the first case-insensitive "from": "select ... FROM App.Db" gives "
   * App.Db".
   */
  private String getQueryFromInfo (String query) {
    int fromLoc = query.toLowerCase().indexOf("from"); 
    return query.substring(fromLoc + 4);
  }
  
  /**
   * Deletes every '[' and ']' and keeps all other characters in order: "[Sales]" gives "Sales",
   * and an empty string comes back empty.
   */
  private  static String removeBrackets(String column) {
    int columnLen = column.length();
    int i = 0 ;
    StringBuffer buff = new StringBuffer(column);
    for (i = 0 ; i < columnLen; i++) {
      while (buff.charAt(i) == '[' || buff.charAt(i) == ']') {
        buff.deleteCharAt(i);
        if (i >= (--columnLen))
          break;       
      }
    }
    return buff.toString();
  }
  
  public IEssOlapServer getOlapServer() {
    return olapSvr;
  }
  
  public IEssDomain getEssDomain () {
    return dom;
  }
  
  /**
   * Fixed product name reported by this adapter.
   */
  public String getProductName() {
    String dbProductName = "ESSJDBC";
    return dbProductName;
  }

  public static void logstuff(String stuff) {
    String location = "";
    String filename = "";
  }

  public static void logstuff(Exception e) {
  }

  /**
   * When the session log option is 1 or more, it appends the query to one log file and flushes it.
   * The location defaults to java.io.tmpdir, and the file name, when unset, is a fixed prefix plus
   * two millisecond timestamps and ".log"; both are stored in the session. Once the file is open,
   * later calls write to it without reading the settings again. Any failure is rethrown as
   * "LogMDXFailed" with location, file name and query.
   */
  public static void logMDX(String MDXquery)
    throws DataAccessException {
    String mdxlocation = "";
    String mdxfilename = "";
    try {

      if (session.getMDXLogOption() >= 1) {
        if (!fileOpen) {
          // check for null location and filename and set to default values
          m_logMDX = true;

          mdxlocation = session.getMDXLocation();

          if (mdxlocation == null) {
            mdxlocation = System.getProperty("java.io.tmpdir");
            // A trailing separator is added so that joining location and file name forms a valid
            // path.
            if (!mdxlocation.endsWith(File.separator))
              mdxlocation = mdxlocation + File.separator;
            session.setMDXLocation(mdxlocation);
          }
          mdxfilename = session.getMDXFilename();

          if (mdxfilename == null) {
            Date userId = new java.util.Date();
            long day = userId.getTime();

            mdxfilename = "ESSBASEMDX" + day + System.currentTimeMillis() + ".log";
            session.setMDXFilename(mdxfilename);
          }
        }
      } else
        m_logMDX = false;

      if (m_logMDX) {

        if (!fileOpen) {

          ostream = new FileOutputStream(mdxlocation + mdxfilename);
          pOut = new PrintStream(ostream);
          fileOpen = true;

        }

        pOut.println(MDXquery);
        pOut.flush();
      }
    } catch (Exception e_mdx) {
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
   * Example: after "from", "Sales.Plan\nwhere x" gives catalog "Sales" (up to the dot) and
   * database "Plan" (dot to line end). With "Plan where x.y" the first dot lies after the first
   * space at 4, so the catalog is dropped and the database is "Plan". Brackets are removed from
   * both, and a missing catalog is looked up by database name.
   */
  public void findCatalogAndDatabase(String mdxQuery) throws DataAccessException, EssException {
    String fromInfo = getQueryFromInfo(mdxQuery).trim();
    
    int dbloc = fromInfo.indexOf (".");
    m_catalog = (dbloc != -1 ? fromInfo.substring(0, dbloc).trim() : null);
    // The database ends at the first newline, or, without one, at the first space; if neither
    // exists, it runs to the end of the text.
    int dbendloc = fromInfo.indexOf("\n");
    if(dbendloc == -1){
      dbendloc = fromInfo.indexOf(" ");
    }
    if (dbendloc != -1 && dbloc > dbendloc) {
      dbloc = -1;
      m_catalog = null;
    }
    
    m_database = (dbendloc == -1 ? fromInfo.substring(dbloc + 1).trim() : fromInfo.substring(dbloc + 1, dbendloc).trim());
    
    if (m_catalog != null)
      m_catalog = removeBrackets(m_catalog);
    if (m_database != null)
      m_database = removeBrackets(m_database);
    if (m_catalog == null  && m_database != null )   //probably from a catalog query, let's find the catalog
      m_catalog = findCatalog(m_database);
  }
  
  /**
   * Scans each catalog's cubes in order and returns the first catalog holding a cube whose name
   * matches case-insensitively, or null when none does.
   */
  public String findCatalog (String database) throws DataAccessException,
     EssException {
    String[] catalogs = (String[])null;
    String[] cubes = (String[])null;
    catalogs = getCatalogs();
    for (int cnt = 0; cnt < catalogs.length; cnt++){
      cubes = getCubes(catalogs[cnt].toString());
      for (int cnt2 = 0; cnt2 < cubes.length; cnt2++){
        if (cubes[cnt2].equalsIgnoreCase(database))
          return catalogs[cnt].toString();
      }
    }
    return null;
  }
  
  /**
   * Closes the current query processor's cube view, ignores EssException, and does nothing before
   * the first query.
   */
  private void closeCubeView() {
    try{
      if (queryProcessor != null)
        queryProcessor.closeCubeView();
    }catch(EssException e){}
  }
  
  public String[] getCatalogs() {
      return metadataProcessor.getCatalogs();
  }

  public String[] getCubes(String catalog) {
      return metadataProcessor.getCubes(catalog);
  }

  /**
   * Returns null when the metadata processor raises an EssException, after printing its stack
   * trace.
   */
  public String[] getAliases(String catalogName, String cubeName){
    try{
      return metadataProcessor.getEnumAliasTables(catalogName, cubeName);
    }catch(EssException e){
      e.printStackTrace();
    }
    return null;
  }

  
  /**
   * Returns null on either exception type, after printing its stack trace.
   */
  public ArrayList<MetaDataMemberEx> getQueryMembers(String catalogName, String cubeName, String[] memberNames) {
	  try {
		return metadataProcessor.getQueryMembersEx(catalogName, cubeName, memberNames);
	} catch (DataAccessException e) {
		e.printStackTrace();
	} catch (EssException e) {
		e.printStackTrace();
	}
    return null;
  }
  
  /**
   * Unlike the array variant, an EssException returns null without printing anything.
   */
  public ArrayList<MetaDataMemberEx> getQueryMembers(String catalogName, String cubeName, String memberName){
    try{
      return metadataProcessor.getQueryMembersEx(catalogName, cubeName, memberName);
    }catch(DataAccessException e){
      e.printStackTrace();
    }catch(EssException es){
      return null;
    }
    return null;
  }

  /**
   * Asks the metadata processor for layer names with the level-or-generation argument fixed at 1.
   */
  public ArrayList<MetaDataMemberEx> getHierarchies( String catalogName,
                                               String cubeName, String dimName) {
    return metadataProcessor.getLayerNames(catalogName, cubeName, dimName, 1);
  }
  
  public int getQueryMemberCount(String catalogName,
                                 String cubeName, String dimName, String memberName) 
                                                                                    throws DataAccessException, EssException {
    
    return metadataProcessor.getQueryMemberCount(catalogName, cubeName, dimName, memberName);
  }
  
  public int getQueryLevelCount(String catalogName,
                                 String cubeName, String dimName, String levelName) 
                                                                                    throws DataAccessException, EssException {
    
    return metadataProcessor.getQueryLevelCount(catalogName, cubeName, dimName, levelName);
  }

  public int getQueryGenCount(String catalogName,
                                 String cubeName, String dimName, String genName) 
                                                                                    throws DataAccessException, EssException {
    
    return metadataProcessor.getQueryGenCount(catalogName, cubeName, dimName, genName);
  }
  

  /**
   * Passes the caller's level-or-generation selector through to the same layer-name lookup.
   */
  public ArrayList<MetaDataMemberEx> getLevelsOrGenerations(String catalogName,
		  String cubeName, String dimName, String hierName, int levelOrGen) {
	  return metadataProcessor.getLayerNames(catalogName, cubeName, dimName, levelOrGen);
  }
  
  public String[][] getLayerNamesOld( String catalogName,
                                        String cubeName, String dimName) {
    return metadataProcessor.getLayerNamesOld(catalogName, cubeName, dimName);
  }
  
  public ArrayList<MetaDataMemberEx> getDimensionInfo(String catalogName, String cubeName, String memberName) throws DataAccessException, EssException {
    return metadataProcessor.getDimensionInfoEx(catalogName, cubeName, memberName);
  }
  
  public ArrayList<MetaDataMemberEx> getDimensionInfo(String catalogName, String cubeName, String[] memberNames) throws DataAccessException, EssException {
    return metadataProcessor.getDimensionInfoEx(catalogName, cubeName, memberNames);
  }
  
  public ArrayList<MetaDataMemberEx> getAttributes (String catalogName, String cubeName, String dimName) throws DataAccessException{
    return metadataProcessor.getAssocAttributes(catalogName, cubeName, dimName);
  }
  
  public ArrayList<ArrayList<String[]>> getMDDataArrayList(boolean useAlias) throws Exception {
    return queryProcessor.getMDDataArrayList(useAlias);
  }
  
  public ArrayList<MetaDataMemberEx> getDimMemberDescendants(String catalogName, String cubeName, String dimName) throws EssException, DataAccessException {
    return metadataProcessor.getDimMemberDescendants(catalogName, cubeName, dimName);
  }
  
  /**
   * Returns null when the lookup raises an EssException, after printing its stack trace.
   */
  public ArrayList<MetaDataMemberEx> getDimMemberDescendants(String catalogName, String cubeName, String dimName, String memberName, String hierarchyName) {
    try{
      return metadataProcessor.getDimMemberDescendants(catalogName, cubeName, dimName);
    }catch(EssException e){
      e.printStackTrace();
    }
    return null;
  }

  public IEssIterator getCubeDimensions(String catalogName, String cubeName) throws EssException, DataAccessException{
    return metadataProcessor.getCubeDimensions(catalogName, cubeName);
  }

  /**
   * Sets m_catalog and m_database from the query's FROM clause first, because parseMDXQry passes
   * them to the parser.
   */
  public EssJdbcDimVariables parseMDXQuery(String mdxQuery) throws DataAccessException, EssException{
    EssJdbcDimVariables queryVariables = null;
    findCatalogAndDatabase(mdxQuery);
    return parseMDXQry(mdxQuery, queryVariables);
  }
  
  /**
   * Parses with the catalog and database left by the previous findCatalogAndDatabase call, since
   * it does not refresh them.
   */
  private EssJdbcDimVariables parseMDXWithQuery(String priorSelQry) throws DataAccessException, EssException{
    EssJdbcDimVariables queryVariables = null;
    return parseMDXWithQry(priorSelQry, queryVariables);
  }
  
  

  
  /**
   * Creates the variable set when none is given, and parses only when the server version string
   * starts with "9" or "11"; any other version returns null.
   */
  public EssJdbcDimVariables parseMDXQry(String mdxQuery, EssJdbcDimVariables queryVariables) throws DataAccessException, EssException{
    if (queryVariables == null){
      queryVariables = new EssJdbcDimVariables();
    }
    String svrVersion = olapSvr.getOlapServerVersion();
    if (svrVersion.startsWith("9") || svrVersion.startsWith("11") ){
      queryVariables.parseQuery(this, mdxQuery, olapSvr, this.m_catalog, m_database);
    } else {
      return null;
    }
    return queryVariables;
  }
  
  /**
   * Same version rule as parseMDXQry, but it parses the text through parseWithQuery.
   */
  public EssJdbcDimVariables parseMDXWithQry(String mdxQuery, EssJdbcDimVariables queryVariables) throws DataAccessException, EssException{
    if (queryVariables == null){
      queryVariables = new EssJdbcDimVariables();
    }
    String svrVersion = olapSvr.getOlapServerVersion();
    if (svrVersion.startsWith("9") || svrVersion.startsWith("11")) {
      queryVariables.parseWithQuery(this, mdxQuery, olapSvr, this.m_catalog, m_database);
    } else {
      return null;
    }
    return queryVariables;
  }
  
  /**
   * Finds the keywords in a lower-case copy in which newlines and tabs are spaces. It returns the
   * query unchanged when select, from or the columns axis (" columns" or " axis(0)") is missing,
   * or when there are no sort parameters. Otherwise it parses the query into qryVars and rebuilds
   * it with the requested sort orders.
   */
  public String setOrderbyDim (String mdxQuery, ArrayList<String[]> sortParameters) throws DataAccessException, EssException {
    
    String priorSelQry = null; 
    
    String wkQuery  = mdxQuery.toLowerCase();
    wkQuery = wkQuery.replace("\n", " ");
    wkQuery = wkQuery.replace("\t", " ");
    int selectLoc = wkQuery.indexOf("select ");
    int fromLoc = wkQuery.indexOf("from");
    int colLoc = wkQuery.indexOf(" columns"); 
    if (colLoc == -1) 
      colLoc = wkQuery.indexOf(" axis(0)");
    int rowLoc = wkQuery.indexOf(" rows");
    if (rowLoc == -1)
      rowLoc = wkQuery.indexOf(" axis(1)");
    int pagLoc = wkQuery.indexOf(" pages");
    if (pagLoc == -1)
      pagLoc = wkQuery.indexOf(" axis(2)");
    
    if (selectLoc == -1 || fromLoc == -1 || colLoc == -1 || sortParameters.size() < 1) // not a valid query to process
      return mdxQuery;

    // Text before "select" is kept apart when the query does not start with it.
    if (selectLoc > 0) {
      priorSelQry =  mdxQuery.substring(0, selectLoc);
    }
    wkQuery = mdxQuery.substring(selectLoc);
    mdxQuery.substring(fromLoc);
    // Replaces qryVars, so getQueryVariables afterwards returns the variables of this query.
    qryVars = parseMDXQuery(mdxQuery);

    for (int sortCnt = 0; sortCnt < sortParameters.size(); sortCnt++) {
      String [] entry = sortParameters.get(sortCnt);
      for (int qryCnt = 0; qryCnt < qryVars.size(); qryCnt++){
        EssJdbcDimVariable vari = (EssJdbcDimVariable) qryVars.get(qryCnt);
        // Every variable whose dimension matches entry[0] case-insensitively gets sort order "B"
        // plus entry[1]: entry {"Year","ASC"} gives "BASC".
        if (vari.queryDimName.equalsIgnoreCase(entry[0])) {
          qryVars.setSortOrder(qryCnt, "B" + entry[1]); 
        }
      }
    }
    String newSelectQuery = qryVars.getNewQuery();
    return newSelectQuery;
  }
  
  /**
   * Builds "Select ... on Pages, ... on Rows, ... on Columns" and then fromAndAfter. Within one
   * axis, consecutive variables of the same dimension are joined with commas into one set. Each
   * change of dimension starts a new set and adds "Crossjoin( " before the clause. Example: a1 and
   * a2 of A, then b1 of B, on Rows gives "\nCrossjoin( {a1 , a2 }, \n{b1" followed by "}) on Rows".
   */
  String rebuildSelectQuery(String selectQuery, String fromAndAfter, EssJdbcDimVariables qVars, EssJdbcDimVariables wVars, ArrayList<String[]> sortParameters) 
                                                                                                                     throws DataAccessException, EssException {
    StringBuffer newQuery = new StringBuffer();
    String prevDim = null;
    StringBuffer currentClause = new StringBuffer();  
    int dimCount = 0;
    String itemListBuf = "";
    
    // splitVars is cleared first, because splitQryVars appends to it and a second call would
    // otherwise add the axes twice.
    splitVars.clear();
    splitQryVars(qVars, sortParameters);
    newQuery.append("Select "); 
    // The loop index is the axis index into onClauses, so list 0 goes on Pages, 1 on Rows and 2 on
    // Columns.
    for( int onCnt = 0; onCnt < splitVars.size(); onCnt++) {
      ArrayList<EssJdbcDimVariable> processVars = splitVars.get(onCnt);
      int pVarsSize = processVars.size();
      dimCount = 0;
      for (int qCnt = 0; qCnt < pVarsSize; qCnt++) {
        EssJdbcDimVariable qVari = processVars.get(qCnt);
 
        if (qCnt == 0) {
          dimCount++;
          itemListBuf = "{" + qVari.getSetValue();
          prevDim = qVari.queryDimName;
        } else {
          if (qVari.queryDimName.equalsIgnoreCase(prevDim)) {
            itemListBuf = itemListBuf + " , ";
          } else {
            dimCount++;   //crossjoin changes
            // From the third dimension on, the previous Crossjoin is closed before the next set.
            // Example: a, b, c of A, B, C on Rows gives "\nCrossjoin( \nCrossjoin( {a }, \n{b }),
            // \n{ c" and then "}) on Rows".
            if (dimCount > 2) {
              itemListBuf = itemListBuf + " }), \n{ ";
            } else {
              itemListBuf = itemListBuf + " }, \n{";
            }
            currentClause.append("\nCrossjoin( ");
            prevDim = qVari.queryDimName;
            
          }
          itemListBuf = itemListBuf + qVari.getSetValue();
        }
      }
   
      if (!(itemListBuf.equals(""))) {
        currentClause.append(itemListBuf);
         
        newQuery.append(currentClause);
        currentClause = new StringBuffer();
        itemListBuf = null;
        prevDim = null;

        // More than one dimension on the axis means a Crossjoin is still open, so it is closed
        // together with the set.
        if (dimCount > 1) {
          newQuery.append ("}) on " + onClauses[onCnt]);
        } else {
          newQuery.append ("} on " + onClauses[onCnt]);
        }
        // Axes are separated by commas, and the FROM part follows only the Columns axis at index
        // 2.
        if (onCnt != 2) {
          newQuery.append(", \n");
        } else {
          newQuery.append(" \n" + fromAndAfter);
        } 
      }
      
    }
      
    if (itemListBuf != null) {
      itemListBuf = itemListBuf + ")";
      newQuery.append(itemListBuf);
    }
    return newQuery.toString(); 
  }

  /**
   * Returns the variables from the last setOrderbyDim or setQueryVariables call.
   */
  public EssJdbcDimVariables getQueryVariables (){
    return qryVars;    
  }
  
  public void setQueryVariables(EssJdbcDimVariables queryVars){
    qryVars = queryVars;
  }
  
  /**
   * For each axis in onClauses order, it first takes the variables on that axis whose dimension
   * matches a sort entry, in sort-entry order, and removes them from qVars. Then it appends the
   * remaining variables on that axis in their original order. Example: Rows holding A1, B1, A2
   * with sort entry B gives B1, A1, A2. The caller's qVars loses the moved variables.
   */
  ArrayList<ArrayList<EssJdbcDimVariable>> splitQryVars(EssJdbcDimVariables qVars, ArrayList<String[]> sortParameters){
    ArrayList<EssJdbcDimVariable> rtnList = new ArrayList<EssJdbcDimVariable>();
    // lets handle the sort parms first
    int varCnt = 0;
    EssJdbcDimVariable qVari;
    for(int onCnt = 0; onCnt < onClauses.length; onCnt ++) {
      for ( int sParmCnt = 0; sParmCnt < sortParameters.size(); sParmCnt++) {
        String[] entry = sortParameters.get(sParmCnt);
        while (varCnt < qVars.size()) {
          qVari = (EssJdbcDimVariable) qVars.get(varCnt);
          if (qVari.queryDimAxis.equalsIgnoreCase(onClauses[onCnt]) && qVari.queryDimName.equalsIgnoreCase(entry[0])) {
            rtnList.add(qVari);
            // After a delete the next variable shifts into varCnt, so the loop continues without
            // incrementing and examines it.
            qVars.delete(varCnt);
            continue;
          }
          varCnt++;   
        }        
        // The scan restarts from the first variable for each sort entry.
        varCnt = 0;
      }
      for (int qCnt = 0; qCnt < qVars.size(); qCnt++) {
        qVari = (EssJdbcDimVariable) qVars.get(qCnt);
        if (qVari.queryDimAxis.equalsIgnoreCase(onClauses[onCnt])) {
          rtnList.add(qVari);
        }
      }
      varCnt = 0;
      // Each axis list is added even when empty, so splitVars always gains one list per axis name.
      splitVars.add(rtnList);
      rtnList = new ArrayList<EssJdbcDimVariable>();
    }
    return splitVars;    
  }
  
}
