/*
 * Connects to a multidimensional server through a shared administration domain object, presents
 * its applications, cubes, dimensions and members as a tree of Schema, SchemaObject and
 * SchemaObjectColumn nodes, and runs queries whose result lines are pulled one at a time into an
 * HFMRowset. The constructor opens the domain connection and builds the catalog root.
 * getApplications and getDatabases fill a schema's children on request, and getMembersMetaData
 * expands one level of members at a time. Queries go through execute or executeMDX: each logs the
 * text, hands it to a static HFMQueryProcessor, and installs a RowReader so that getRow drains
 * readData line by line. The session, domain, processors and log stream are static, so every
 * instance shares them and each new connection replaces them for all.
 */
package oracle.xdo.hfmacc;

import com.brinera.ap.APException;
import com.brinera.ap.IAPCollection;
import com.brinera.ap.IAPComposite;
import com.brinera.ap.IAPDomain;
import com.brinera.ap.IAPIterator;
import com.brinera.ap.IAPMdCube;
import com.brinera.ap.IAPMdDimension;
import com.brinera.ap.IAPMdHierarchy;
import com.brinera.ap.IAPMdNamedGroup;
import com.brinera.ap.IAPNamedObject;
import com.brinera.ap.IAPPropertiedInstance;
import com.brinera.ap.IAPPropertyType;
import com.brinera.ap.IAPPropertyValue;
import com.brinera.ap.adm.HssAdm;
import com.brinera.ap.adm.HssMdDimension;
import com.brinera.ap.dataquery.CubeView;
import com.brinera.ap.memberquery.MemberSelection;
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
import com.garsaza.comutil.PropertySheet;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.table.TableModel;

import oracle.xdo.xdoaccess.MetaDataMemberEx;

/**
 * Adapts the generic MD connection contract and the HFMacc interface onto the domain; the static
 * fields below are shared by all instances, the rest belong to one connection.
 */
public class HFMConnection extends MDConnectionAdapter implements HFMacc, Serializable {
   private static final long serialVersionUID = 1L;
   /**
    * Set in the static block and passed as the first argument of every DataAccessException this
    * class rethrows.
    */
   private static final String classname;
   /**
    * Same value as the 2000 literal given as the column size of every SchemaObjectColumn built
    * here.
    */
   protected static final int DEFAULT_MEMBER_MAX_SIZE = 2000;
   protected static final int DEFAULT_DATA_MAX_SIZE = 15;
   private static final String catTerm = "Catalog";
   private static final String schemaTerm = "Schema";
   private static final String objTerm = "Cube";
   /**
    * Replaced by each constructor call; logALE reads and stores the log option, location and file
    * name on it, and each query processor is built from it.
    */
   private static HFMSession session;
   /**
    * One domain connection for the whole process: close on any instance closes it for all, and
    * every cube, dimension and application lookup goes through it.
    */
   private static IAPDomain adm;
   private static HFMMetaDataProcessor metadataProcessor;
   /**
    * Rebuilt on every data query; readData reads from whichever processor was built last.
    */
   private static HFMQueryProcessor queryProcessor;
   /**
    * Log output opened once by logALE and then kept open for the rest of the process.
    */
   private static FileOutputStream ostream;
   private static PrintStream pOut;
   private static FileOutputStream logstream;
   private static PrintStream plogOut;
   /**
    * True once the log file has been opened; after that logALE stops resolving the location and
    * file name.
    */
   private static boolean fileOpen;
   private static boolean logfx;
   /**
    * Starts true in the static block, but each logALE call sets it again from the session's log
    * option.
    */
   private static boolean m_logALE;
   private Schema m_application;
   private static PropertySheet ps;
   private String m_catalog;
   private String m_database;
   private String m_cubeName;
   private IAPMdCube hfmCube;
   private MemberSelection m_memberSelection;
   private CubeView m_cubeView;
   /**
    * Callback that getRow delegates to; every place here that installs one routes it to
    * readALEData.
    */
   private RowReader rowreader;
   private TableModel tableModel;
   private int modelRowCnt;
   private int modelColCnt;
   private ArrayList<Object> m_aleData;
   /**
    * Reset to false before each ALE or MDX query runs.
    */
   private boolean m_Header;
   private boolean m_isConnected;

   /**
    * Reads user and password from the property sheet, replaces the static session and sheet,
    * builds the catalog root, then opens the domain with a URL of the form
    * server?user=U;password=P; and takes the root's children as this connection's schemas. Any
    * failure, licensing and connecting included, is rethrown as ConnectFailed with the cause
    * attached.
    */
   public HFMConnection(String pServer, PropertySheet pSheet) throws DataAccessException {
      super(pSheet);
      this.m_catalog = null;
      this.m_database = null;
      this.m_cubeName = null;
      this.hfmCube = null;
      this.m_aleData = null;
      this.m_Header = false;
      this.m_isConnected = false;
      String user = this.getPropertySheet().getProperty("user");
      String pass = this.getPropertySheet().getProperty("password");
      ps = this.getPropertySheet();
      session = new HFMSession(pServer, ps);
      this.m_application = new HFMSchema(null, pServer, "", "Catalog", this, "Catalog", "Schema", (IAPDomain)null);

      try {
         // The license key is set only when the library reports that it is not already licensed.
         if (!HssAdm.isLicensed()) {
            HssAdm.setLicenseKey("<HSS_LICENSE_KEY>");
         }

         String rstURL = null;
         rstURL = pServer + "?user=" + user + ";password=" + pass + ";";
         adm = new HssAdm("ADM", 9, 3);
         adm.openConnection(rstURL, (Properties)null);
         // The metadata processor is bound to the domain just opened and, being static, serves
         // every instance.
         metadataProcessor = new HFMMetaDataProcessor(adm);
         if (adm == null) {
            DataAccessException.rethrow("ConnectError", new Object[]{classname, "EssConnection", pServer, null});
         } else {
            // The connection is marked connected only after the open call returns without error.
            this.m_isConnected = true;
            this.setSchemas(this.m_application.getChildren());
         }
      } catch (Throwable e) {
         DataAccessException.rethrow("ConnectFailed", new Object[]{classname, "HFMConnection", pServer}, e);
      }

   }

   /**
    * The flag is cleared first, so isConnected reports false even when closing the shared domain
    * throws; that exception is dropped.
    */
   public void close() {
      try {
         this.m_isConnected = false;
         adm.closeConnection();
      } catch (Exception e) {
         ;
      }

   }

   public boolean isConnected() throws Exception {
      return this.m_isConnected;
   }

   public Schemas getSchemaObjects(Schema schema) throws DataAccessException {
      // The token from the start call must be handed to the matching stop call so the adapter can
      // time the lookup.
      long tracing = this.startSchemaObjectsMonitor();
      Schemas objects = schema.getChildren();
      this.stopSchemaObjectsMonitor(tracing);
      return objects;
   }

   public SchemaObjectColumns getSchemaObjectColumns(SchemaObject schema) throws DataAccessException {
      long tracing = this.startSchemaObjectColumnsMonitor();
      // A null member asks getMembersMetaData for the top level, one column per dimension.
      SchemaObjectColumns objects = this.getMembersMetaData(schema, (SchemaObjectColumn)null);
      this.stopSchemaObjectColumnsMonitor(tracing);
      return objects;
   }

   public SchemaObjectColumns getSchemaObjectColumns(SchemaObject schema, long start, long end) throws DataAccessException {
      SchemaObjectColumns objects = null;
      return objects;
   }

   /**
    * Expands one level of the member tree, with the branch chosen by the member's description. A
    * null member gives the dimensions of one cube. A member described as DimensionMember or
    * DimensionChildMember gives its children, and NamedGroup gives the group's system member list.
    * Any other description is treated as a dimension and gives its top-of-hierarchy members
    * followed by its named groups. Each new column gets an HFMMembers child set, and any exception
    * is rethrown as HFMError with only the message.
    */
   protected synchronized SchemaObjectColumns getMembersMetaData(SchemaObject cube, SchemaObjectColumn member) throws DataAccessException {
      SchemaObjectColumns columns = new SchemaObjectColumns();
      SchemaObjectColumn schObjColmember = null;
      String schemaName = cube.getParent().getName();
      String objectName = cube.getName();
      String aleQuery = "select * from Account where AllMembers(\"DIM\")";
      // Column positions in each HFMMemberTableModel row: 1 is the name, 3 the type, 5 the
      // generation, 6 the level, 7 the short name.
      int nameIndex = 1;
      int typeIndex = 3;
      int levelIndex = 6;
      int genIndex = 5;
      int shortIndex = 7;
      // Declared outside the row loops, so a null cell keeps the previous row's value; if the
      // first row's level or generation is null, parseInt fails and the call ends in HFMError.
      String mbrName = null;
      String typeName = null;
      String gen = null;
      String level = null;
      String shortName = null;
      String alias = null;
      int currentGen = 1;
      int currentLvl = 0;

      try {
         IAPIterator it;
         if (member == null) {
            // Only the single item the cube iterator yields is read, so the dimensions listed are
            // those of that one cube, whatever the cube argument names.
            it = adm.getCubes();
            IAPMdCube iapCube = null;
            iapCube = (IAPMdCube)it.item();
            IAPDomain domain = iapCube.getDomain();
            String appName = domain.getAppName();
            IAPIterator cubeDimensions = iapCube.getDimensions();

            for(cubeDimensions.first(); !cubeDimensions.done(); cubeDimensions.next()) {
               IAPMdDimension dim = (IAPMdDimension)cubeDimensions.item();
               String memberName = ((IAPNamedObject)dim).getName();
               // Dimension columns have level and generation 0 and a null caption, and carry the
               // dimension object so that deeper expansions can reach it.
               schObjColmember = new SchemaObjectColumn(cube, memberName, 1, 0, "VARCHAR", 2000, 0, 0, "Dimension", (SchemaObjectColumns)null, new MDSchemaObjectColumnExt(0, 0, "", "", alias, memberName, 0), alias, dim, 0);
               schObjColmember.setChildren(new HFMMembers(this, cube, schObjColmember));
               columns.add(schObjColmember);
            }
         } else if (member != null && member.getDesc() != "DimensionMember" && member.getDesc() != "DimensionChildMember" && member.getDesc() != "NamedGroup") {
            String memberName = member.getName();
            aleQuery = "select * from " + memberName + " Where TopOfHierarchy(\"DIM\")";
            // The cube found is kept in the hfmCube field, which getDatabases also overwrites.
            this.hfmCube = (IAPMdCube)((IAPComposite)adm).getChild((String)null, schemaName, "Cube");
            IAPMdDimension dim = (IAPMdDimension)((IAPComposite)this.hfmCube).getChild((String)null, memberName, "Dim");
            this.m_memberSelection = (MemberSelection)dim.createMemberSelection();
            this.m_memberSelection.execute(0, aleQuery);
            HFMMemberTableModel tableModel = new HFMMemberTableModel(this.m_memberSelection);
            tableModel.getColumnCount();
            int rowCnt = tableModel.getRowCount();

            int i;
            for(i = 0; i < rowCnt; ++i) {
               if (tableModel.getValueAt(i, nameIndex) != null) {
                  mbrName = tableModel.getValueAt(i, nameIndex).toString();
               }

               if (tableModel.getValueAt(i, typeIndex) != null) {
                  typeName = tableModel.getValueAt(i, typeIndex).toString();
               }

               if (tableModel.getValueAt(i, genIndex) != null) {
                  gen = tableModel.getValueAt(i, genIndex).toString();
               }

               if (tableModel.getValueAt(i, levelIndex) != null) {
                  level = tableModel.getValueAt(i, levelIndex).toString();
               }

               if (tableModel.getValueAt(i, shortIndex) != null) {
                  shortName = tableModel.getValueAt(i, shortIndex).toString();
               }

               // Level and generation are parsed from the row text, so a non-numeric cell throws
               // NumberFormatException, which the outer catch turns into HFMError; the member name
               // also serves as the caption and fills both name slots of the extension.
               SchemaObjectColumn hiermember = new SchemaObjectColumn(cube, mbrName, 1, 0, typeName, 2000, 0, 0, "DimensionMember", (SchemaObjectColumns)null, new MDSchemaObjectColumnExt(Integer.parseInt(level), Integer.parseInt(gen), "", "", mbrName, mbrName, 0), mbrName, dim, -1);
               hiermember.setChildren(new HFMMembers(this, cube, hiermember));
               columns.add(hiermember);

               // Every column collected so far is re-parented to member on each row; the
               // named-group columns added after this loop are not re-parented here.
               for(int i2 = 0; i2 < columns.size(); ++i2) {
                  columns.elementAt(i2).setParent(member);
               }
            }

            // Every named group of every hierarchy follows the members, each as a column described
            // NamedGroup that can be expanded in turn.
            it = dim.getHierarchies();
            it.first();

            while(!it.done()) {
               IAPMdHierarchy hier = (IAPMdHierarchy)it.item();
               IAPIterator groupIterator = hier.getNamedGroups();
               groupIterator.first();

               while(!groupIterator.done()) {
                  IAPMdNamedGroup group = (IAPMdNamedGroup)groupIterator.item();
                  String namedGroupName = ((IAPNamedObject)group).getName();
                  schObjColmember = new SchemaObjectColumn(cube, namedGroupName, 1, 0, "VARCHAR", 2000, 0, 0, "NamedGroup", (SchemaObjectColumns)null, new MDSchemaObjectColumnExt(0, 0, "", "", alias, namedGroupName, 0), alias, dim, 0);
                  schObjColmember.setChildren(new HFMMembers(this, cube, schObjColmember));
                  columns.add(schObjColmember);
                  groupIterator.next();
               }

               it.next();
            }
         } else if (member != null && member.getDesc() == "DimensionMember" || member.getDesc() == "DimensionChildMember") {
            String memberName = member.getName();
            HssMdDimension dim = (HssMdDimension)member.getDimObject();
            String dimName = dim.toString();
            int loc = dimName.indexOf("@");
            dimName = dimName.substring(loc + 1);
            aleQuery = "select * from " + dimName + " Where children(\"" + memberName + "\", \"DIM\", false)";
            this.m_memberSelection = (MemberSelection)dim.createMemberSelection();
            this.m_memberSelection.execute(0, aleQuery);
            HFMMemberTableModel tableModel = new HFMMemberTableModel(this.m_memberSelection);
            tableModel.getColumnCount();
            int rowCnt = tableModel.getRowCount();

            int i;
            for(i = 0; i < rowCnt; ++i) {
               if (tableModel.getValueAt(i, nameIndex) != null) {
                  mbrName = tableModel.getValueAt(i, nameIndex).toString();
               }

               if (tableModel.getValueAt(i, typeIndex) != null) {
                  typeName = tableModel.getValueAt(i, typeIndex).toString();
               }

               if (tableModel.getValueAt(i, genIndex) != null) {
                  gen = tableModel.getValueAt(i, genIndex).toString();
               }

               if (tableModel.getValueAt(i, levelIndex) != null) {
                  level = tableModel.getValueAt(i, levelIndex).toString();
               }

               if (tableModel.getValueAt(i, shortIndex) != null) {
                  shortName = tableModel.getValueAt(i, shortIndex).toString();
               }

               SchemaObjectColumn hiermember = new SchemaObjectColumn(cube, mbrName, 1, 0, typeName, 2000, 0, 0, "DimensionChildMember", (SchemaObjectColumns)null, new MDSchemaObjectColumnExt(Integer.parseInt(level), Integer.parseInt(gen), "", "", mbrName, mbrName, 0), mbrName, dim, -1);
               hiermember.setChildren(new HFMMembers(this, cube, hiermember));
               columns.add(hiermember);
            }

            for(i = 0; i < columns.size(); ++i) {
               columns.elementAt(i).setParent(member);
            }
         } else if (member.getDesc() == "NamedGroup") {
            String namedGroupName = member.getName();
            HssMdDimension dim = (HssMdDimension)member.getDimObject();
            String dimName = dim.getName();
            aleQuery = "select * from " + dimName + " Where SystemMemberList(\"" + namedGroupName + "\")";
            this.m_memberSelection = (MemberSelection)dim.createMemberSelection();
            this.m_memberSelection.execute(0, aleQuery);
            HFMMemberTableModel tableModel = new HFMMemberTableModel(this.m_memberSelection);
            tableModel.getColumnCount();
            int rowCnt = tableModel.getRowCount();

            int i;
            for(i = 0; i < rowCnt; ++i) {
               if (tableModel.getValueAt(i, nameIndex) != null) {
                  mbrName = tableModel.getValueAt(i, nameIndex).toString();
               }

               if (tableModel.getValueAt(i, typeIndex) != null) {
                  typeName = tableModel.getValueAt(i, typeIndex).toString();
               }

               if (tableModel.getValueAt(i, genIndex) != null) {
                  gen = tableModel.getValueAt(i, genIndex).toString();
               }

               if (tableModel.getValueAt(i, levelIndex) != null) {
                  level = tableModel.getValueAt(i, levelIndex).toString();
               }

               if (tableModel.getValueAt(i, shortIndex) != null) {
                  shortName = tableModel.getValueAt(i, shortIndex).toString();
               }

               SchemaObjectColumn hiermember = new SchemaObjectColumn(cube, mbrName, 1, 0, typeName, 2000, 0, 0, "NamedGroupMember", (SchemaObjectColumns)null, new MDSchemaObjectColumnExt(Integer.parseInt(level), Integer.parseInt(gen), "", "", mbrName, mbrName, 0), mbrName, dim, -1);
               hiermember.setChildren(new HFMMembers(this, cube, hiermember));
               columns.add(hiermember);
            }

            for(i = 0; i < columns.size(); ++i) {
               columns.elementAt(i).setParent(member);
            }
         }

         return columns;
      } catch (Exception e) {
         DataAccessException.rethrow("HFMError", new Object[]{classname, "getMembersMetaData with member - caught exception", e.getMessage()});
         return null;
      }
   }

   /**
    * For a non-null member, the dimension object and names are passed to getDimMembers and each
    * resulting column is re-parented to member; a null member returns the empty set at once.
    */
   protected synchronized SchemaObjectColumns getMembersMetaDataI(SchemaObject cube, SchemaObjectColumn member) throws DataAccessException {
      SchemaObjectColumns columns = new SchemaObjectColumns();
      String schemaName = cube.getParent().getName();
      String objectName = cube.getName();

      try {
         if (member != null) {
            Object dimObject = member.getDimObject();
            this.getDimMembers(cube, columns, schemaName, objectName, member, dimObject);

            for(int i = 0; i < columns.size(); ++i) {
               columns.elementAt(i).setParent(member);
            }

            return columns;
         } else {
            return columns;
         }
      } catch (DataAccessException de) {
         // Both exception kinds are rethrown as HFMError, and only the message of the cause is
         // kept.
         DataAccessException.rethrow("HFMError", new Object[]{classname, "getMembersMetaData with member - caught DataAccessException", de.getMessage()});
         return null;
      } catch (Exception e) {
         DataAccessException.rethrow("HFMError", new Object[]{classname, "getMembersMetaData with member - caught exception", e.getMessage()});
         return null;
      }
   }

   // Only inspects the member description; no columns are added here.
   private int getDimMembers(SchemaObject cube, SchemaObjectColumns columns, String schemaName, String objectName, SchemaObjectColumn member, Object HFMObject) throws DataAccessException, NumberFormatException {
      try {
         String memberDesc = member.getDesc();
         if (!memberDesc.equals("Dimension") && !memberDesc.equals("Measure") && !memberDesc.equals("Attribute") && !memberDesc.equals("DimensionLevel") && !memberDesc.equals("DimensionGeneration") && !memberDesc.equals("DimensionMembers") && !memberDesc.equals("MeasureMembers") && !memberDesc.equals("AttributeMembers") && !memberDesc.equals("DimensionLevelMembers") && !memberDesc.equals("DimensionGenerationMembers")) {
            memberDesc.endsWith("ChildMembers");
         }

         return 0;
      } catch (Exception e) {
         DataAccessException.rethrow("HFMError", new Object[]{classname, "getDimMembers with member - caught exception", e.toString()});
         return -1;
      }
   }

   /**
    * Prints each property of obj as name = value on one line to standard output, then recurses
    * into every item of every child collection of a composite while level is below maxLevel. With
    * level 0 and maxLevel 2 it prints obj, its children and its grandchildren, because the level-2
    * calls do not recurse further.
    */
   public static void iterateMetadata(IAPPropertiedInstance obj, int level, int maxLevel) throws APException {
      try {
         IAPIterator properties = obj.getPropertyIterator();
         String className = obj.getClass().getName();

         for(properties.first(); !properties.done(); properties.next()) {
            IAPPropertyValue propertyValue = (IAPPropertyValue)properties.item();
            // The same iterator item supplies both the name and the value.
            IAPPropertyType propertyType = (IAPPropertyType)propertyValue;
            System.out.print(propertyType.getName() + " = " + propertyValue.getValue() + " ");
         }

         System.out.println();
      } catch (NullPointerException e) {
         ;
      }

      if (level < maxLevel && obj instanceof IAPComposite) {
         IAPComposite objComposite = (IAPComposite)obj;
         IAPIterator childCollections = objComposite.getChildCollectionIterator();

         for(childCollections.first(); !childCollections.done(); childCollections.next()) {
            IAPCollection childCollection1 = (IAPCollection)childCollections.item();
            IAPIterator childCollection = childCollection1.getIterator();

            for(childCollection.first(); !childCollection.done(); childCollection.next()) {
               IAPPropertiedInstance childObject = (IAPPropertiedInstance)childCollection.item();
               iterateMetadata(childObject, level + 1, maxLevel);
            }
         }
      }

   }

   /**
    * The readALEData reader is installed only if none exists yet; the returned rowset then pulls
    * its rows through getRow.
    */
   public Rowset execute(final Command command) throws DataAccessException {
      if (this.rowreader == null) {
         this.rowreader = new RowReader() {
            public int getRow(HFMRowset rowset) throws DataAccessException {
               return HFMConnection.this.readALEData(rowset);
            }
         };
      }

      this.executeHelper(command.getStatement());
      return new HFMRowset(this, false);
   }

   public Rowset execute(final String ALEQuery) throws DataAccessException {
      if (this.rowreader == null) {
         this.rowreader = new RowReader() {
            public int getRow(HFMRowset rowset) throws DataAccessException {
               return HFMConnection.this.readALEData(rowset);
            }
         };
      }

      this.executeHelper(ALEQuery);
      return new HFMRowset(this, false);
   }

   /**
    * Runs the text as a member query against the named cube rather than as a data query; this path
    * neither logs the text nor installs a row reader, and m_cubeName stays set for later calls.
    */
   public Rowset execute(String ALEQuery, String Cube) throws Exception {
      this.m_cubeName = Cube;
      this.executeMemberQuery(ALEQuery);
      return new HFMRowset(this, false);
   }

   public Rowset executeMDX(final String MDXQuery) throws DataAccessException {
      if (this.rowreader == null) {
         this.rowreader = new RowReader() {
            public int getRow(HFMRowset rowset) throws DataAccessException {
               return HFMConnection.this.readALEData(rowset);
            }
         };
      }

      this.executeMDXHelper(MDXQuery);
      return new HFMRowset(this, false);
   }

   /**
    * Logs the text first, then runs it as a data query only when it contains the word PROJECT; any
    * other text is only logged. Errors from logging or from the query become ExecuteFailed, which
    * carries the query and the message.
    */
   private void executeHelper(String ALEQuery) throws DataAccessException {
      this.m_Header = false;

      try {
         logALE(ALEQuery);
         if (isDataQuery(ALEQuery)) {
            this.executeALEDataQuery(ALEQuery);
         }

         this.closeCubeView();
      } catch (Exception e) {
         DataAccessException.rethrow("ExecuteFailed", new Object[]{classname, "execute", ALEQuery, e.getMessage()});
         return;
      } finally {
         this.closeCubeView();
      }

   }

   /**
    * Unlike executeHelper, there is no PROJECT test here, so every MDX text is run as a data
    * query; errors become ExecuteMDXFailed.
    */
   private void executeMDXHelper(String MDXQuery) throws DataAccessException {
      this.m_Header = false;

      try {
         logALE(MDXQuery);
         this.executeMDXDataQuery(MDXQuery);
         this.closeCubeView();
      } catch (Exception e) {
         DataAccessException.rethrow("ExecuteMDXFailed", new Object[]{classname, "execute", MDXQuery, e.getMessage()});
         return;
      } finally {
         this.closeCubeView();
      }

   }

   /**
    * A fresh static processor is built before the static performDataQuery call with data type 0;
    * readData later reads rows from that processor.
    */
   private Rowset executeALEDataQuery(String aleQuery) throws Exception {
      queryProcessor = new HFMQueryProcessor(session, adm);
      int dataType = 0;
      HFMQueryProcessor.performDataQuery(aleQuery, dataType);
      return new HFMRowset(this, false);
   }

   /**
    * Takes the dimension from the FROM clause, finds cube m_cubeName and that dimension through
    * the domain, and runs the text as a member selection whose table model is kept in tableModel;
    * it returns null when the cube name or the dimension is missing.
    */
   private TableModel executeMemberQuery(String aleQuery) throws Exception {
      String dimensionName = null;
      dimensionName = parseDimensionFromMemberQuery(aleQuery);
      if (this.m_cubeName != "" && this.m_cubeName != null && dimensionName != "" && dimensionName != null) {
         IAPMdCube cube = (IAPMdCube)((IAPComposite)adm).getChild((String)null, this.m_cubeName, "Cube");
         IAPMdDimension dim = (IAPMdDimension)((IAPComposite)cube).getChild((String)null, dimensionName, "Dim");
         this.m_memberSelection = (MemberSelection)dim.createMemberSelection();
         this.m_memberSelection.execute(0, aleQuery);
         this.tableModel = new HFMMemberTableModel(this.m_memberSelection);
         return this.tableModel;
      } else {
         return null;
      }
   }

   private Rowset executeMDXDataQuery(String mdxQuery) throws Exception {
      if (this.rowreader == null) {
         this.rowreader = new RowReader() {
            public int getRow(HFMRowset rowset) throws DataAccessException {
               return HFMConnection.this.readALEData(rowset);
            }
         };
      }

      queryProcessor = new HFMQueryProcessor(session, adm);
      // Data type 3 is used for MDX text, where the ALE path passes 0.
      int dataType = 3;
      HFMQueryProcessor.performDataQuery(mdxQuery, dataType);
      return new HFMRowset(this, false);
   }

   /**
    * Flags 34 are CASE_INSENSITIVE plus DOTALL, so PROJECT matches as a whole word anywhere, in
    * any case and across line breaks; "select x project y" matches but "PROJECTS" does not.
    */
   public static boolean isDataQuery(String aleQuery) {
      Pattern p = Pattern.compile(".*\\bPROJECT\\b.*", 34);
      Matcher m = p.matcher(aleQuery);
      return m.matches();
   }

   /**
    * The greedy prefix makes the match use the last FROM followed by spaces, ignoring case;
    * "SELECT * from Entity Where x" gives Entity, and text with no such FROM throws with the query
    * in the message.
    */
   public static String parseDimensionFromMemberQuery(String aleQuery) throws Exception {
      Pattern p = Pattern.compile(".*FROM +(\\S+).*", 34);
      Matcher m = p.matcher(aleQuery);
      if (!m.matches()) {
         throw new Exception("Cannot determine dimension name from ALE query:\n" + aleQuery, null);
      } else {
         String dimName = m.group(1);
         return dimName;
      }
   }

   /**
    * Wraps the schema object in an MDSelector and installs the row reader before delegating to the
    * selector overload.
    */
   public Rowset getData(SchemaObject schema) throws DataAccessException {
      Selector s = new MDSelector(this);
      s.setObject(schema);
      this.rowreader = new RowReader() {
         public int getRow(HFMRowset rowset) throws DataAccessException {
            return HFMConnection.this.readALEData(rowset);
         }
      };
      return this.getData(s);
   }

   public Rowset getData(Selector selector) throws DataAccessException {
      // A Selector that is not already an MDSelector is wrapped in one that uses this connection's
      // property sheet.
      if (!(selector instanceof MDSelector)) {
         selector = new MDSelector(this, selector, this.getPropertySheet());
      }

      this.rowreader = new RowReader() {
         public int getRow(HFMRowset rowset) throws DataAccessException {
            return HFMConnection.this.readALEData(rowset);
         }
      };
      HFMRowset rowset = null;
      return rowset;
   }

   /**
    * Reads one line from the query processor; it hands the line to rowset.processLine and returns
    * 1, or returns 0 when readData yields null, which marks the end of the rows. Any exception
    * becomes HFMError.
    */
   int readALEData(HFMRowset rowset) throws DataAccessException {
      try {
         ArrayList ALELine = this.readData();
         if (ALELine == null) {
            return 0;
         } else {
            rowset.processLine(ALELine);
            return 1;
         }
      } catch (Exception e) {
         DataAccessException.rethrow("HFMError", new Object[]{classname, "readALEData - caught exception", e.getMessage()});
         return 0;
      }
   }

   /**
    * Reads from the static processor, which is null until a data query has run; the exception that
    * follows is caught by readALEData.
    */
   ArrayList<Object> readData() throws Exception {
      return queryProcessor.readData();
   }

   public Class[] getSchemaClassComparator() {
      // Lists this connection's schema class ahead of the generic Schema class for the adapter's
      // class comparison.
      return getClassComparator(new String[]{HFMSchema.class.getName(), Schema.class.getName()});
   }

   public Class[] getSchemaObjectClassComparator() {
      return getClassComparator(new String[]{HFMMDSchemaObject.class.getName(), SchemaObject.class.getName()});
   }

   /**
    * Uses the extension's qualified name when the column has an extension, and the plain column
    * name otherwise.
    */
   public String getQualifiedName(SchemaObjectColumn pSchema) {
      MDSchemaObjectColumnExt ext = (MDSchemaObjectColumnExt)pSchema.getExtension();
      return ext == null ? pSchema.getName() : ext.getQualifiedName();
   }

   protected String[] addLevels(SchemaObject cube, SchemaObjectColumns columns, SchemaObjectColumn member) throws DataAccessException {
      int dimObjectNbr = member.getDimObjectNbr();
      HFMMDSchemaObject hfmSchemaObject = (HFMMDSchemaObject)cube;
      Iterator levels = null;
      String[] names = (String[])null;
      return names;
   }

   /**
    * Delegates to the installed reader; rowreader stays null until execute, executeMDX or getData
    * has run, so an earlier call throws NullPointerException.
    */
   protected int getRow(HFMRowset rowset) throws Exception {
      return this.rowreader.getRow(rowset);
   }

   /**
    * Gives schema a new child set holding one Schema node named after the domain's application and
    * bound to the shared domain; the set is attached first and then filled through addChild.
    */
   synchronized Schemas getApplications(Schema schema) throws DataAccessException {
      Schemas schemas = new Schemas();
      schema.setChildren(schemas);
      String appName = adm.getAppName();
      schema.addChild(new HFMSchema((Schema)null, appName, "", "Schema", this, "Catalog", "Schema", adm));
      return schemas;
   }

   synchronized Schemas getDatabases(Schema schema) throws DataAccessException {
      Schemas schemas = new Schemas();
      String appName = schema.getName();
      schema.setChildren(schemas);

      try {
         IAPIterator cubes = adm.getCubes();
         // After the loop, hfmCube holds the last cube iterated, or null when the domain has no
         // cubes.
         this.hfmCube = null;

         for(cubes.first(); !cubes.done(); cubes.next()) {
            this.hfmCube = (IAPMdCube)cubes.item();
            IAPDomain domain = this.hfmCube.getDomain();
            String cubeName = ((IAPNamedObject)this.hfmCube).getName();
            // Each cube becomes a child named application and cube joined by a dot; for example,
            // "Plan" and "Main" give "Plan.Main". An APException is rethrown as an "HFMError"
            // DataAccessException.
            schema.addChild(new HFMMDSchemaObject(schema, appName + "." + cubeName, "", "Cube", this, this.hfmCube));
         }
      } catch (APException e) {
         DataAccessException.rethrow("HFMError", new Object[]{classname, "getDatabases - caught exception", e.getMessage()});
      }

      return schemas;
   }

   /**
    * Builds a column whose description equals its type name, with generation fixed at 1, both the
    * member name and the unique name in the extension, and the caption on the column itself.
    */
   protected void addMembers(SchemaObject cube, SchemaObjectColumns columns, Schema mbr, String memberUName, String memberName, String memberTypeName, String memberCap, int level, int children) {
      SchemaObjectColumn member = new SchemaObjectColumn(cube, memberName, 1, 0, memberTypeName, 2000, 0, 0, memberTypeName, (SchemaObjectColumns)null, new MDSchemaObjectColumnExt(level, 1, "", "", memberName, memberUName, 0), memberCap, mbr, -1);
      columns.add(member);
   }

   public String getProductName() {
      String dbProductName = "HFMXDDO";
      return dbProductName;
   }

   public static void logstuff(String stuff) throws FileNotFoundException {
      String location = "";
      String filename = "";
   }

   public static void logstuff(Exception e) {
   }

   /**
    * Appends each query text to an ALE log file when the session's log option is 1 or more. The
    * location defaults to the JVM temp directory plus a trailing separator, and the file name to
    * ALEBASE followed by two millisecond clock readings and .log. Both are stored back in the
    * session so later calls reuse them. Failures become LogALEFailed with the location, name and
    * query.
    */
   public static void logALE(String ALEquery) throws DataAccessException {
      String alelocation = "";
      String alefilename = "";

      Object[] os;
      try {
         if (session.getALELogOption() >= 1) {
            // Location and file name are resolved only while no file is open; once it is open,
            // later calls keep writing to the same stream even if the session's settings change.
            if (!fileOpen) {
               m_logALE = true;
               alelocation = session.getALELocation();
               if (alelocation == null) {
                  alelocation = System.getProperty("java.io.tmpdir");
                  if (!alelocation.endsWith(File.separator)) {
                     alelocation = alelocation + File.separator;
                  }
                  session.setALELocation(alelocation);
               }

               alefilename = session.getALEFilename();
               if (alefilename == null) {
                  Date date = new Date();
                  long day = date.getTime();
                  alefilename = "ALEBASE" + day + System.currentTimeMillis() + ".log";
                  session.setALEFilename(alefilename);
               }
            }
         } else {
            // With the option below 1 nothing is written, but a stream that is already open stays
            // open.
            m_logALE = false;
         }

         if (m_logALE) {
            if (!fileOpen) {
               ostream = new FileOutputStream(alelocation + alefilename);
               pOut = new PrintStream(ostream);
               fileOpen = true;
            }

            // Flushing after each line means the log holds every query even if the process stops
            // before the stream is closed.
            pOut.println(ALEquery);
            pOut.flush();
         }
      } catch (Exception e) {
         os = new Object[]{classname, "logALE", alelocation, alefilename, ALEquery, null};
         DataAccessException.rethrow("LogALEFailed", os);
      }

   }

   private void closeCubeView() {
   }

   public String[] getCatalogs() {
      return metadataProcessor.getCatalogs();
   }

   /**
    * An APException is printed and the caller gets null instead of a list of cubes.
    */
   public String[] getCubes(String catalog) {
      try {
         return metadataProcessor.getCubes(catalog);
      } catch (APException e) {
         e.printStackTrace();
         return null;
      }
   }

   public String[] getAliases(String catalogName, String cubeName) {
      try {
         // A DataAccessException is printed and the caller gets null instead of alias table names.
         return metadataProcessor.getEnumAliasTables(catalogName, cubeName);
      } catch (DataAccessException e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Both exception kinds are printed and the method then returns null.
    */
   public ArrayList<MetaDataMemberEx> getQueryMembers(String catalogName, String cubeName, String[] memberNames) {
      try {
         return metadataProcessor.getQueryMembersEx(catalogName, cubeName, memberNames);
      } catch (DataAccessException e) {
         e.printStackTrace();
      } catch (APException e) {
         e.printStackTrace();
      }

      return null;
   }

   public ArrayList<MetaDataMemberEx> getQueryMembers(String catalogName, String cubeName, String memberName) {
      try {
         return metadataProcessor.getQueryMembersEx(catalogName, cubeName, memberName);
      } catch (DataAccessException e) {
         e.printStackTrace();
      } catch (APException e) {
         e.printStackTrace();
      }

      return null;
   }

   public ArrayList<MetaDataMemberEx> getAttributes(String catalogName, String cubeName, String dimName) throws DataAccessException {
      return metadataProcessor.getAttributes(catalogName, cubeName, dimName);
   }

   /**
    * hierarchyName is not passed on; the descendants depend only on catalog, cube, dimension and
    * member.
    */
   public ArrayList<MetaDataMemberEx> getDimMemberDescendants(String catalogName, String cubeName, String dimName, String memberName, String hierarchyName) {
      try {
         return metadataProcessor.getDimMemberDescendants(catalogName, cubeName, dimName, memberName);
      } catch (DataAccessException e) {
         e.printStackTrace();
      } catch (APException e) {
         e.printStackTrace();
      }

      return null;
   }

   /**
    * Hierarchies are listed by the same member query as the one for the dimension name itself.
    */
   public ArrayList<MetaDataMemberEx> getHierarchies(String catalog, String cube, String dim) {
      return this.getQueryMembers(catalog, cube, dim);
   }

   /**
    * The hierarchy and lvlOrGen arguments do not change the result, which is the member query for
    * the dimension.
    */
   public ArrayList<MetaDataMemberEx> getLevelsOrGenerations(String catalog, String cube, String dim, String hier, int lvlOrGen) {
      return this.getQueryMembers(catalog, cube, dim);
   }

   public ArrayList<ArrayList<String[]>> getMDDataArrayList(boolean useAlias) throws Exception {
      return null;
   }

   static {
      // The process starts with no domain and no open log file; m_logALE starts true, but each
      // logALE call sets it again.
      classname = HFMConnection.class.getName();
      adm = null;
      fileOpen = false;
      logfx = false;
      m_logALE = true;
   }

   /**
    * Pull callback for rowsets: it returns 1 when a line was delivered to the rowset and 0 at the
    * end, as readALEData does.
    */
   private interface RowReader {
      int getRow(HFMRowset rowset) throws DataAccessException, Exception;
   }
}
