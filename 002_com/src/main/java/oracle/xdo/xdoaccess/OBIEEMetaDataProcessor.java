package oracle.xdo.xdoaccess;

import com.garsaza.access.Command;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.DoubleField;
import com.garsaza.access.IntegerField;
import com.garsaza.access.Row;
import com.garsaza.access.Rowset;
import com.garsaza.access.SchemaObject;
import com.garsaza.access.SchemaObjectColumns;
import com.garsaza.access.TextField;
import com.garsaza.jdbcacc.JDBCConnection;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * All state of this class lives in static fields, so every instance shares one connection, one
 * result list and one set of catalog, cube and dimension caches.
 */
public class OBIEEMetaDataProcessor implements XDDOMetaDataProcessor {

  private static final String classname = OBIEEMetaDataProcessor.class.getName();

  /**
   * Each constructor call replaces these, so the most recently built instance decides which
   * connection every instance uses.
   */
  private static Connection m_Connection = null;
  private static DatabaseMetaData m_dbMetaData = null;
  private static JDBCConnection m_conn = null;
  private static ArrayList<MetaDataMemberEx> rtnArray = null;
	private static String app = null;
	private static String cube = null;
	private static ArrayList<MetaDataMemberEx> cubeDims = null;
	private static String currentCubeDimsCatalog = null;
	private static String currentCubeDimsCube = null;

  /**
   * @param connection The connection used to execute procedure calls
   * @param server The underlying JDBC connection
   * @param domain The database metadata of the connection
   */
  public OBIEEMetaDataProcessor(JDBCConnection connection, Connection server, DatabaseMetaData domain) throws DataAccessException {
    // These are static fields, so this rebinds the connection and metadata for all existing
    // instances as well.
    m_Connection = server;
    m_dbMetaData = domain;
    m_conn = connection;
  }

  /**
   * Doubles single quotes so the value can sit inside a '...' literal, e.g. O'Brien becomes
   * O''Brien; null is passed through as null.
   */
  private static String escapeLiteral(String value) {
    return value == null ? null : value.replace("'", "''");
  }

  /**
   * Doubles double quotes so the value can sit inside a "..." identifier, e.g. a"b becomes a""b;
   * null is passed through as null.
   */
  private static String escapeIdentifier(String value) {
    return value == null ? null : value.replace("\"", "\"\"");
  }

  /**
   * Close the OBIEEMetaDataProcessor
   * @throws DataAccessException
   */
  public void closeOBIEEMetaDataProcessor() throws DataAccessException {
  }

  /**
   * Method which Return the list of Catalogs. In most cases, there
   * will only be a single Catalog present in a Repository.
   *
   * @return - Returns the list of Catalogs
   */
  @Override
  public String[] getCubes(String catalog)
  {
    // The catalog argument is not used; the result is every non-empty catalog name of the
    // connection, and stays null if a SQLException is raised before the array is built.
    String [] cubes = (String [])null;
    ArrayList<String> list = null;
    ResultSet rs = null;

    try {
      // Column 1 of DatabaseMetaData.getCatalogs is TABLE_CAT.
      rs = m_dbMetaData.getCatalogs();
      if (rs != null) {
        list = new ArrayList<String>();
        while (rs.next()) {
          String name = rs.getString(1);
          if (name != null) {
            if (name.length() != 0)
              list.add(name);
          }
        }
        rs.close();
      }
      // Copies the names in the order the driver returned them.
      cubes = new String[list.size()];
      for (int nbr = 0; nbr < list.size(); nbr++) {
        String name = list.get(nbr);
          cubes[nbr] = name;
      }
    } catch (SQLException e) {
      if (rs != null) {
        try { rs.close(); } catch (SQLException e2) { }
      }
      try {
        // A DataAccessException raised here is only printed, so callers see null rather than an
        // exception.
        DataAccessException.rethrow ( "DatabaseMetaDataException",
                                      new Object [] { classname, "getCubes",
                      classname, e.getMessage () } );
      } catch (DataAccessException e1) {
        e1.printStackTrace();
      }
     }
      return cubes;
  }


    /**
     * Method to return a list of Dimensions present in the Repository.
     *
     * @param cubeName
     * @return ArrayList of Dimensions
     * @throws DataAccessException
     */
    @Override
    public ArrayList<MetaDataMemberEx>  getDimensions(String cubeName) throws DataAccessException
    {
       // Each call starts a new shared static list, so only rows of this call are added to it.
       rtnArray = new ArrayList<MetaDataMemberEx>();

       ResultSet rs = null;
       MetaDataMemberEx ex;
       try {

           // The cube name is passed as the JDBC catalog; null schema, table and type arguments
           // ask for every table of that catalog.
           rs = m_dbMetaData.getTables(cubeName, null, null,
                                              null);
               if (rs != null) {
                   while (rs.next()) {
                       // Columns 1 to 5 of getTables are TABLE_CAT, TABLE_SCHEM, TABLE_NAME,
                       // TABLE_TYPE and REMARKS; only the name and type are kept.
                       String TABLE_CAT = rs.getString(1);
                       String TABLE_SCHEM = rs.getString(2);
                       String TABLE_NAME = rs.getString(3);
                       String TABLE_TYPE = rs.getString(4);
                       String REMARKS = rs.getString(5);

                       //if there is no member name given then ignore the row
                    if (TABLE_NAME != null) {
                           if (TABLE_NAME.length() != 0) {
                  ex = new MetaDataMemberEx();
                             ex.member = TABLE_NAME;
                             ex.categoryName = TABLE_TYPE;
                             ex.childCount = 0;
                             ex.hierarchy = 0;
                             ex.levels = 0;
                             ex.childMembers = null;
                             rtnArray.add(ex);
                           }
                       }
                   }
                   rs.close();
               }
       } catch (SQLException e) {
        DataAccessException.rethrow ( "DatabaseMetaDataException",
            new Object [] { classname, "getDimensions",
            e.getMessage () } );
    }
       // Returns the shared list itself, not a copy, so later additions to rtnArray show up in
       // what the caller holds.
       return rtnArray;
   }


  /**
   * Adds the columns of a given cubeName and Dimension Name to the
   * list of Dimension Members.
   *
   * @param cubeName name of the Cube for which dimensions to be returned
   * @param dimName The Dimension Name for which members to be returned
   * @param childMbrs Boolean variable to denote whether we want to retrieve
   *    the entire list of members or just to pick and make a LoVs out of
   *    the populated child members
   * @throws DataAccessException
   *
   */
  public void getDimMembersOld(String cubeName, String dimName,
                                                boolean childMbrs)
                                                    throws DataAccessException {
    ResultSet rs = null;
    MetaDataMemberEx ex;
    Rowset rowset = null;
    try {
        // Asks for every column of the tables matching dimName in catalog cubeName, across all
        // schemas.
        rs = m_dbMetaData.getColumns(cubeName, null, dimName, null);
            if (rs != null) {
                while (rs.next()) {
                    String catalogName = rs.getString(1);
                    String schemaname = rs.getString(2);
                    String tablename = rs.getString(3);
                    String columnName = rs.getString(4);
                    String dataType = rs.getString(5);
                    String typeName = rs.getString(6);
                    String columnSize = rs.getString(7);
                    String bufferLength = rs.getString(8);
                    String decDigits = rs.getString(9);
                    String numPrecRadix = rs.getString(10);
                    String nullable = rs.getString(11);
                    String remarks = rs.getString(12);
                    String columnDef = rs.getString(13);
                    String charOctetLength = rs.getString(14);
                    String ordinalPosition = rs.getString(15);
                    String isNullable = rs.getString(16);
                    String scopeCatalog = rs.getString(17);
                    String scopeSchema = rs.getString(18);
                    // Column 4 of getColumns is COLUMN_NAME, so each member is a column of the
                    // dimName table.
                    String scopeTable = rs.getString(4);
                    //if there is no member name given then ignore the row
                    if (scopeTable != null) {
                        if (scopeTable.length() != 0) {
                            ex = new MetaDataMemberEx();
                            ex.member = scopeTable;
                            // Column 5 is DATA_TYPE, a java.sql.Types code, so it parses as an
                            // int.
                            ex.category = Integer.parseInt(dataType);
                            ex.parentName = tablename;
                            ex.childCount = 0;
                            ex.hierarchy = 0;
                            ex.levels = 0;
                            ex.childMembers = null;
                            // Adds to the shared static list, which this method neither creates
                            // nor clears.
                            rtnArray.add(ex);
                        }
                    }
                }
                rs.close();
            }

    } catch (SQLException e) {
        DataAccessException.rethrow("DatabaseMetaDataException",
                                    new Object[] { classname, "getDimMembers",
                                    e.getMessage() });
    }
    return;
  }

    /**
     * Method which Return the List of Hierarchies for a given catalog
     * and table.
     *
     * @param server not used
     * @param catalog Catalog name
     * @param table Table name
     * @return List of Hierarchies, or null if the request fails
     * @throws DataAccessException
     *
     */
    @Override
    public ArrayList getHierarchies(String server, String catalog, String table)
        throws DataAccessException
    {
        // This local list hides the static one, so hierarchy results never mix with the shared
        // member list.
        ArrayList<MetaDataMemberEx> rtnArray = null;
        Rowset rowset = null;

        // The call passes catalog, an empty schema argument, table, and % to match every
        // hierarchy; quotes in names are doubled first.
        try {
            //Create and send a NQSGetHierarchies SQL Request to Database
            String procedureCall =
                new StringBuilder("call NQSGetHierarchies('").append(escapeLiteral(catalog))
                                                             .append("',,'")
                                                             .append(escapeLiteral(table))
                                                             .append("','%')").toString();
            Command command = new Command(procedureCall);
            rowset = m_conn.execute(command);
            rtnArray = new ArrayList<MetaDataMemberEx>();

            if (rowset != null) {

                // process each row from the SQL Request
                boolean nextRow;
                while (nextRow = rowset.next()) {

                    if (nextRow) {

                        // recast current Row to get the Field Identifiers
                        Object field = null;
                        Row mRow = null;
                        mRow = (Row)rowset.getRow().clone();
                        int cCount = mRow.getFieldCount();
                        MetaDataMemberEx ex = new MetaDataMemberEx();
                        ex.childCount = 0;
                        ex.hierarchy = 0;
                        ex.levels = 0;
                        //check if field index corresponding to "Member Name"
                        //e.g. "DbCode" is from a TextField
                        if (mRow.getField(6) instanceof TextField) {
                            field = (TextField)mRow.getField(6);
                            ex.member = (String)((TextField)field).getValue();
                        }
                        //check if field index corresponding to "Category"
                        //e.g. "dim_type_cd" is from a IntegerField
                        if (mRow.getField(5) instanceof IntegerField) {
                            field = (IntegerField)mRow.getField(5);
                            String intField =
                                ((IntegerField)field).getValue().toString();
                            ex.category = Integer.valueOf(intField);
                        }
                        rtnArray.add(ex);
                    }
                }
            }
            return rtnArray;
        } catch (Exception e) {
        }
        // Any exception, including DataAccessException, ends here, so a failed request yields null
        // instead of a partial list.
        return null;
    }

    /**
     * Method which Return List of Level Members for a given catalog/table/
     * hierarchy
     * @param catalog
     * @param table
     * @param hier
     * @throws DataAccessException
     */
    @Override
    public ArrayList<MetaDataMemberEx> getLevels(String catalog,
                                         String table, String hier) throws DataAccessException
    {
        // Unlike getHierarchies this returns its own list and lets DataAccessException reach the
        // caller.
        ArrayList<MetaDataMemberEx> rtnArray = null;
        Rowset rowset = null;

        //Create and send a NQSGetLevels SQL Request to Database
        String procedureCall =  new StringBuilder("call NQSGetLevels('").append(escapeLiteral(catalog))
                                                              .append("', , '")
                                                              .append(escapeLiteral(table))
                                                              .append("', '")
                                                              .append(escapeLiteral(hier))
                                                              .append("','%')").toString();
        // Writes the generated call to standard output each time levels are requested.
        System.out.println(new StringBuilder("Generated getLevels Procedure Call = \n").append(procedureCall).toString());
        Command command = new Command(procedureCall);
        rowset = m_conn.execute(command);
        rtnArray = new ArrayList<MetaDataMemberEx>();

        if (rowset != null) {

            // process each row from the SQL Request
            boolean nextRow;
            while (nextRow = rowset.next()) {

                if (nextRow) {

                    // recast current Row to get the Field Identifiers
                    Object field = null;
                    Row mRow = null;
                    try {
                        mRow = (Row)rowset.getRow().clone();
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                    int cCount = mRow.getFieldCount();
                    // Each level triggers its own NQSGetLevelAttributes call below, so N levels
                    // cost N+1 procedure calls.
                    MetaDataMemberEx ex = new MetaDataMemberEx();
                    ex.category = 0;
                    ex.childCount = 0;
                    ex.hierarchy = 0;
                    ex.levels = 0;
                    //check if field index corresponding to "level Name"
                    //e.g. "Date.Calendar.Quarter" is from a TextField
                    if (mRow.getField(5) instanceof TextField) {
                        field = (TextField)mRow.getField(5);
                        ex.member = (String)((TextField)field).getValue();
                    }
                    //check if field index corresponding to "Generation Number"
                    //is from a IntegerField
                    if (mRow.getField(9) instanceof IntegerField) {
                        field = (IntegerField)mRow.getField(9);
                        String intField =
                            ((IntegerField)field).getValue().toString();
                        ex.generationNumber = Integer.valueOf(intField);
                    }
                    //populate all the  attributes of each level
                    ex.attrProperties = getLevelAttributes(catalog, table, hier, ex.member);

                    rtnArray.add(ex);
                }
            }
        }
        return rtnArray;
    }

    /**
     * Get the AttributeProperties for a given level
     * @param catalog , Catalog Name
     * @param table . Table Name
     * @param hier , Hierarchy Name
     * @param level , Level Name
     * @return List of AttributeProperties of the level
     * @throws DataAccessException
     */
    @Override
    public ArrayList getLevelAttributes(String catalog, String table, String hier, String level) throws DataAccessException
    {
        ArrayList<AttributePropertiesEx> attr = null;
        Rowset rowset = null;

        //Create and send a NQSGetLevelAttributes SQL Request to Database
        String procedureCall =
            new StringBuilder("call NQSGetLevelAttributes('").append(escapeLiteral(catalog))
                                                             .append("', '")
                                                             .append("', '")
                                                             .append(escapeLiteral(table))
                                                             .append("', '")
                                                             .append(escapeLiteral(hier))
                                                             .append("', '")
                                                             .append(escapeLiteral(level))
                                                             .append("')").toString();
        // Arguments are catalog, an empty schema, table, hierarchy and level, each with its single
        // quotes doubled.
        Command command = new Command(procedureCall);
        rowset = m_conn.execute(command);
        attr = new ArrayList<AttributePropertiesEx>();

        if (rowset != null) {

            // process each row from the SQL Request
            boolean nextRow;
            while (nextRow = rowset.next()) {

                if (nextRow) {

                    // recast current Row to get the Field Identifiers
                    Object field = null;
                    Row mRow = null;
                    try {
                        mRow = (Row)rowset.getRow().clone();
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                    int cCount = mRow.getFieldCount();
                    AttributePropertiesEx ex = new AttributePropertiesEx();
                    //check if field index corresponding to "dim Name"
                    //e.g. "Week Key" is from a TextField
                    if (mRow.getField(7) instanceof TextField) {
                        field = (TextField)mRow.getField(7);
                        ex.attribValues = (String)((TextField)field).getValue();
                    }
                    //check if field index corresponding to "level Name"
                    //e.g. "Week Key@Web_Logs" is from a TextField
                    if (mRow.getField(6) instanceof TextField) {
                        field = (TextField)mRow.getField(6);
                        ex.member = (String)((TextField)field).getValue();
                    }
                    //check if field index corresponding to "attribute Type"
                    //is from a IntegerField
                    if (mRow.getField(8) instanceof IntegerField) {
                        field = (IntegerField)mRow.getField(8);
                        // The attribute type is stored as text, not as a number.
                        ex.attribType = ((IntegerField)field).getValue().toString();
                    }

                    attr.add(ex);
                }
            }
        }
        return attr;
    }

    /**
     * Method which adds the column info of a given catalog and table
     * to the List of Dimension Members.
     *
     * @param catalog name of the Catalog of the table
     * @param table The table for which members to be returned
     * @param childMbrs Boolean variable to denote whether we want to retrieve
     *    the entire list of members or just to pick and make a LoVs out of
     *    the populated child members
     * @return List of Dimension Members
     * @throws DataAccessException
     * @throws SQLException
     *
     */
    @Override
    public ArrayList getDimMembers(String catalog, String table,
                                                boolean childMbrs)
                                                    throws DataAccessException,
                    SQLException {
        // Builds Select * from "catalog"."table"; only the column info of this query is requested,
        // the query itself is not run directly.
        String select = "";
        //Build the query whose column info is requested
         select = new StringBuilder("Select * from ").append("\"")
                                             .append(escapeIdentifier(catalog))
                                             .append("\"")
                                             .append(".")
                                             .append("\"")
                                             .append(escapeIdentifier(table))
                                             .append("\"").toString();
        Rowset rowset = null;
            //Create and send a NQSGetQueryColumnInfo SQL Request to Database
            String procedureCall =
                new StringBuilder("call NQSGetQueryColumnInfo(' ").append(escapeLiteral(select)).append("')").toString();
            // Identifiers are escaped before the whole statement is escaped as a literal, e.g.
            // table O'Hare becomes "O'Hare" in the select and O''Hare inside the call.
            Command command = new Command(procedureCall);
            rowset = m_conn.execute(command);
                    // childMbrs is not read; every column of the query is returned.
                    if (rowset != null) {

                        // process each row from the SQL Request
                        boolean nextRow;
                        while (nextRow = rowset.next()) {

                            if (nextRow) {

                                // recast current Row to get the Field Identifiers
                                Object field = null;
                                Row mRow = null;
                                try {
                                    mRow = (Row)rowset.getRow().clone();
                                } catch (CloneNotSupportedException e) {
                                    e.printStackTrace();
                                }
                                int cCount = mRow.getFieldCount();
                                MetaDataMemberEx ex = new MetaDataMemberEx();
                                ex.category = 0;
                                ex.childCount = 0;
                                ex.hierarchy = 0;
                                ex.levels = 0;
                                //check if field index corresponding to "subject Area"
                                //e.g. "Geog" is from a TextField
                                if (mRow.getField(6) instanceof TextField) {
                                    field = (TextField)mRow.getField(6);
                                    ex.member = (String)((TextField)field).getValue();
                                }
                                //check if field index corresponding to "category type"
                                //is from a IntegerField
                                if (mRow.getField(4) instanceof IntegerField) {
                                    field = (IntegerField)mRow.getField(4);
                                    String intField =
                                        ((IntegerField)field).getValue().toString();
                                    ex.category = Integer.valueOf(intField);
                                }
                                // Adds to the shared static list without clearing it, creating it
                                // if needed, so callers reset rtnArray first.
                                if (rtnArray == null)
                                    rtnArray = new ArrayList<MetaDataMemberEx>();
                                rtnArray.add(ex);
                            }
                        }
                    }
        // Returns the shared list itself, including rows placed there before this call.
        return rtnArray;
    }

    /**
     * Method which Return List of Dimension Members for a given catalog,
     * cube and member without child members.
     *
     * @param catalogName Catalog name
     * @param cubeName Cube name for which Dimension Members to be returned
     * @param dimTable The member (table) for which members to be returned
     * @return List of Dimension Members
     *
     */
    @Override
    public ArrayList<MetaDataMemberEx> getQueryMembersEx(String catalogName,
                                                        String cubeName,
                                                       String dimTable) {
        // The plain form never asks for child members.
        return getQueryMembersEx(catalogName, cubeName, dimTable, false);
    }

    @Override
    public ArrayList<MetaDataMemberEx> getQueryMembersEx(String catalogName,
                                                        String cubeName,
                                                        String memberName,
                                                        boolean childMembers) {
        String[] members = new String[1];
        // A null or empty member name turns into a null array, which makes the array form return
        // the cube dimensions.
        if (memberName != null && !memberName.equals(""))
            members[0] = memberName;
        else
            members = (String[])null;
        return getQueryMembersEx(catalogName, cubeName, members, childMembers);
    }

    /**
     * Returns the members of the given dimension column, ordered by member.
     * When a hierarchy parent name is given, the member IDs are selected instead.
     *
     * @return List of members, or null if the query fails
     * @throws DataAccessException
     */
    @Override
    public ArrayList<MetaDataMemberEx> getDimMemberDescendants(String appName,
                                                              String cubeName,
                                                              String dimName,
                                                              String memberName,
                                                              String hierParentName)
        throws DataAccessException
    {
        // Starts a new shared list; a list returned by an earlier call keeps its contents but no
        // longer receives rows.
        rtnArray = new ArrayList<MetaDataMemberEx>();
        try {
            String select = "";
            // With a hierarchy parent the query selects IDOf("cube"."hier"."dim"."member") from
            // "cube", ordered by the same expression.
            if (hierParentName != null && !hierParentName.equals("")) {
                select = new StringBuilder("Select IDOf(\"").append(escapeIdentifier(cubeName))
                                                 .append("\"")
                                                 .append(".")
                                                 .append("\"")
                                                 .append(escapeIdentifier(hierParentName))
                                                 .append("\"")
                                                 .append(".")
                                                 .append("\"")
                                                 .append(escapeIdentifier(dimName))
                                                 .append("\"")
                                                 .append(".")
                                                 .append("\"")
                                                 .append(escapeIdentifier(memberName))
                                                 .append("\")")
                                                 .append(" from  ")
                                                 .append("\"")
                                                 .append(escapeIdentifier(cubeName))
                                                 .append("\"")
                                                 .append(" order by ")
                                                 .append("IDOf(\"")
                                                 .append(escapeIdentifier(cubeName))
                                                 .append("\"")
                                                 .append(".")
                                                 .append("\"")
                                                 .append(escapeIdentifier(hierParentName))
                                                 .append("\"")
                                                 .append(".")
                                                 .append("\"")
                                                 .append(escapeIdentifier(dimName))
                                                 .append("\"")
                                                 .append(".")
                                                 .append("\"")
                                                 .append(escapeIdentifier(memberName))
                                                 .append("\")").toString();
            } else {
                // Without one it selects "dim"."member" from "cube", ordered by that column, e.g.
                // Select "Time"."Year" from  "Sales" order by "Time"."Year".
                select = new StringBuilder("Select \"").append(escapeIdentifier(dimName))
                                                 .append("\"")
                                                 .append(".")
                                                 .append("\"")
                                                 .append(escapeIdentifier(memberName))
                                                 .append("\"")
                                                 .append(" from  ")
                                                 .append("\"")
                                                 .append(escapeIdentifier(cubeName))
                                                 .append("\"")
                                                 .append(" order by ")
                                                 .append("\"")
                                                 .append(escapeIdentifier(dimName))
                                                 .append("\"")
                                                 .append(".")
                                                 .append("\"")
                                                 .append(escapeIdentifier(memberName))
                                                 .append("\"").toString();
            }
            Rowset rowset = null;
            // appName is not used; the select runs as plain SQL, not as a procedure call.
            Command command = new Command(select);
            rowset = m_conn.execute(command);
            if (rowset != null) {

                // process each row from the SQL Request
                boolean nextRow;
                while (nextRow = rowset.next()) {

                    if (nextRow) {

                        // recast current Row to get the Field Identifiers
                        Object field = null;
                        Row mRow = (Row)rowset.getRow().clone();
                        int cCount = mRow.getFieldCount();
                        MetaDataMemberEx ex = new MetaDataMemberEx();
                        ex.category = 0;
                        ex.childCount = 0;
                        ex.hierarchy = 0;
                        ex.levels = 0;
                        //text members get category 0, numeric members category 1
                        if (mRow.getField(0) instanceof TextField) {
                            field = (TextField)mRow.getField(0);
                            ex.member = (String)((TextField)field).getValue();
                            // A first field of any other type leaves member null and category 0.
                            ex.category = 0;
                        } else if (mRow.getField(0) instanceof IntegerField) {
                            field = (IntegerField)mRow.getField(0);
                            ex.member = ((IntegerField)field).getValue().toString();
                            ex.category = 1;
                        } else if (mRow.getField(0) instanceof DoubleField) {
                            field = (DoubleField)mRow.getField(0);
                            ex.member = ((DoubleField)field).getValue().toString();
                            ex.category = 1;
                        }
                        rtnArray.add(ex);
                    }
                }
            }
            return rtnArray;
        } catch (Exception es) {
            // Any failure, including one while building the query, returns null.
            return null;
        }
    }

    /**
     * Method which Return List of Dimension Members for a given catalog,
     * cube and list of members. Without members, the cube dimensions
     * are returned.
     *
     * @param catalogName Catalog name
     * @param cubeName Cube name for which Dimension Members to be returned
     * @param dimMembers The members; only the first one is used
     * @param childMembers Boolean variable to denote whether we want to retrieve
     *    the entire list of members or just to pick and make a LoVs out of
     *    the populated child members
     * @return List of Dimension Members, or null if the request fails
     *
     */
    @Override
    public ArrayList<MetaDataMemberEx> getQueryMembersEx(String catalogName,
                                                        String cubeName,
                                                        String[] dimMembers,
                                                        boolean childMembers)
    {
        // Resets the shared list that getDimensions and getDimMembers add to and that this method
        // returns.
        rtnArray = new ArrayList<MetaDataMemberEx>();
                try {
            String olapApp;
            String olapCube;
            ArrayList<MetaDataMemberEx> dims;
            // Calling getApp first clears the cached app, cube and dimensions unless the catalog
            // matches the cached app, so the dimension cache below only survives an unchanged
            // catalog.
            olapApp = getApp(catalogName);
            olapCube = getOlapCube(cubeName);
            // Dimensions are looked up even when members are given; on a cache miss getDimensions
            // fills and returns rtnArray itself, so a new list is started before members are
            // added.
            dims = getCubeDimensions(catalogName, cubeName);
            rtnArray = new ArrayList<MetaDataMemberEx>();
            if (dimMembers != null && dimMembers.length > 0) {
                    // Only the first member is used, and the cube name is passed as the catalog of
                    // the Select * query.
                    getDimMembers(olapCube, dimMembers[0], childMembers);
                    ArrayList<MetaDataMemberEx> mbrs = rtnArray;
                        return rtnArray;
                } else
                    return dims;
            }
         catch (Exception es) {
            es.printStackTrace();
        }
        // Any exception makes the whole request return null.
        return null;
        }
    /**
     * Method which Return the app name for a given catalogName
     *
     * @param catalogName
     * @return app name
     *
     */
    @Override
    public String getApp(String catalogName)
    {
        // The catalog comparison ignores case.
        if (app != null && app.equalsIgnoreCase(catalogName)) {
            return app;
        }
        // A different catalog drops the cached app, cube and dimensions together, so this returns
        // null whenever the catalog changes; app starts out null.
        app = null;
        cube = null;
        cubeDims = null;
        return app;
    }

    /**
     * Method which Return the Cube name by a given cubeName
     *
     * @param cubeName Cube name for which Dimension Members to be returned
     * @return cube name
     *
     */
    @Override
    public String getOlapCube(String cubeName)
    {
        // The cube comparison ignores case.
        if (cube != null && cube.equalsIgnoreCase(cubeName)) {
            return cube;
        }
        // A different cube replaces the cached cube and drops the cached dimensions.
        cube = cubeName;
        cubeDims = null;
        return cube;
    }

/**
   * Returns the Dimension List Data, with each list item containing
   * the dimension's name and the dimension category name.
   * The result is cached for the current catalog and cube.
   *
   * @return ArrayList of MetaDataMember objects containing
   * information about the Dimensions.
   * @param catalogName - Catalog Name
   * @param cubeName - Cube Name
   * @throws DataAccessException
   * @throws SQLException
   *
   **/
    @Override
    public ArrayList<MetaDataMemberEx> getCubeDimensions(String catalogName,
                                                         String cubeName) throws DataAccessException,
                                                                                 SQLException {
        // A cache hit needs cached dimensions and both keys equal to the arguments, ignoring case.
        if (cubeDims != null &&
            currentCubeDimsCatalog.equalsIgnoreCase(catalogName) &&
            currentCubeDimsCube.equalsIgnoreCase(cubeName)) {
            return cubeDims;
        }
            // app and cube take the arguments when they are unset or different, so the cache key
            // is the requested catalog and cube.
            if (app == null || !app.equalsIgnoreCase(catalogName))
                    app = catalogName;
            if (cube == null || !cube.equalsIgnoreCase(cubeName))
                cube = cubeName;
            currentCubeDimsCatalog = app;
            currentCubeDimsCube = cube;
            // The cube name is used as the JDBC catalog when listing tables.
            cubeDims = getDimensions(cube);
            return cubeDims;
        }

  /**
   * Close the MetaDataProcessor
   * @throws DataAccessException
   */
   @Override
   public void close() throws DataAccessException {
    try {
        // Closes the shared static connection, which every instance of this class uses.
        m_Connection.close();
    } catch (SQLException e) {
            DataAccessException.rethrow ( "CloseException" ,
                                          new Object [] { classname, "close",
                          e.getMessage () } );
    }
  }

  /**
   * Returns the SchemaObjectColumns for a given schemaObject.
   * NOT SUPPORTED.
   * @param schemaObject Schema Object
   * @param start Start Offset Index.
   * @param end End Offset Index.
   * @return Always null.
   */
  public SchemaObjectColumns getSchemaObjectColumns(SchemaObject schemaObject, long start, long end) throws DataAccessException
  {
    // Schema object columns are not supported; the range arguments are ignored.
    return null;
  }

    /**
     * Close the OBIEE MetaDataProcessor
     * @throws DataAccessException
     */
    @Override
    public void closeJdbcMetaDataProcessor() throws DataAccessException {
    }
    
    @Override
    public ArrayList<MetaDataMemberEx> getLayerNames(String catalog, String schema, String table, String column, int type) {
        try {
            // Maps schema to the catalog argument and column to the hierarchy of getLevels;
            // catalog and type are ignored, and a DataAccessException is printed and gives null.
            return this.getLevels(schema, table, column);
        } catch (DataAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
}
