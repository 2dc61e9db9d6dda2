/*
 * Runs a SQL query against a configured data source and returns the rows in one of three shapes: a
 * column map data set, an XML string, or a label/value set for lists; a further method returns
 * only the column names. doFetch picks the map or XML path from the command's first output data
 * type. createKey builds a cache key from the same parameters, but only when the "cache" parameter
 * is true. Each path does the same steps in order: look up the data source, give JDBC or JNDI
 * sources a module name, open the connection, bind the non-null SQLParam inputs in array order,
 * execute, then release the connection in finally. The value set path can instead keep its
 * connections in the map from DataSourceConnections.get() and reuse them across calls.
 */
package oracle.xdo.servlet.data.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.util.DEUtil;
import oracle.xdo.servlet.GlobalContext;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.MemoryGuard;
import oracle.xdo.servlet.data.ConnectionMap;
import oracle.xdo.servlet.data.DataException;
import oracle.xdo.servlet.data.DataSource;
import oracle.xdo.servlet.data.DataSourceConnections;
import oracle.xdo.servlet.data.DynamicDataSource;
import oracle.xdo.servlet.data.EBSDataSource;
import oracle.xdo.servlet.data.FusionDataSource;
import oracle.xdo.servlet.data.JDBCDataSource;
import oracle.xdo.servlet.data.JNDIDataSource;
import oracle.xdo.servlet.data.ResultSetMap;
import oracle.xdo.servlet.dataengine.DEConnection;
import oracle.xdo.servlet.resources.DataSourceConfig;
import oracle.xdo.servlet.security.FusionSecurityHandler;
import oracle.xdo.servlet.security.SecurityHandler;
import oracle.xdo.servlet.security.XDOPrincipal;
import oracle.xdo.servlet.util.UniqueID;
import oracle.xml.sql.query.OracleXMLQuery;

/**
 * Serves both the data fetch contract of AbstractDataCall and the list-of-values contract of
 * ValueSetHandler; the parameter keys below are shared by the command parameters and the HashMap
 * parameters.
 */
public final class QueryCall extends AbstractDataCall implements ValueSetHandler {
  /** Data source name parameter key */
  public static final String DATASOURCE = "0";
  /** SQL query parameter key */
  public static final String QUERY      = "1";
  /** Query parameter values key */
  public static final String INPUTS     = "2";
  /** Database guard */
  public static final String USE_BACKUP = "3";
  /** Query name */
  public static final String Q_NAME     = "qName";

  /**
   * Markers added as the last key part, chosen by return type, so the same query and inputs cached
   * as a result map and as XML get different keys; they are set once per QueryCall instance.
   */
  private String s_uid_resultset        = "" + UniqueID.get();
  private String s_uid_serialized_xml   = "" + UniqueID.get();

  @Override
  public DataSetKey createKey(Command command) throws DataException {
    Boolean enableCache = null;
    // The cast throws ClassCastException if "cache" holds anything other than a Boolean.
    if ( (enableCache=(Boolean) command.getParameter("cache")) != null && enableCache.booleanValue()) {
      // create data set key based on the command
      String dataSourceRef = (String) command.getParameter(DATASOURCE);
      String query         = (String) command.getParameter(QUERY);
      SQLParam[] inputs    = (SQLParam[]) command.getParameter(INPUTS);
      if (dataSourceRef == null ||
            query == null ) throw new DataException("Invalid data set key");
      // Construct the key based on all input parameters
      Vector keyParts = new Vector(10);
      keyParts.addElement(dataSourceRef);
      keyParts.addElement(query);
      if (inputs != null) {
        for (int i=0; i<inputs.length; i++) {
          // Each input adds its toString form, so two keys match only when every SQLParam renders
          // the same text in the same order.
          keyParts.addElement(inputs[i].toString());
        }
      }
      // Only the first output slot decides the key type; types 30 and 31 share the XML marker and
      // so share cache entries.
      int returnType = command.getOutDataType(0);
      if (returnType == 22) {
        keyParts.addElement(s_uid_resultset);
        return new MultiStringKey((String[])keyParts.toArray(new String[0]));
      } else if (returnType == 30 ||
                 returnType == 31) {
        keyParts.addElement(s_uid_serialized_xml);
        return new MultiStringKey((String[])keyParts.toArray(new String[0]));
      } else {
        throw new DataException("Unsupported data type");
      }
    }
    return null;
  }

  @Override
  public DataSet doFetch(Command command) throws DataException {
    if (command == null) return null;
    int returnType = command.getOutDataType(0);
    if (returnType == 22) {
      return getResultSetMap(command);
    } else if (returnType == 30 ||
               returnType == 31) {
      return getXML(command);
    } else {
      throw new DataException("Unsupported data type");
    }
  }

  /**
   * Invoke the JDBC driver to execute the SQL query and return result set as a serialized map
   * @param command Command object
   * @return Result set represented in a map
   */
  private DataSet getResultSetMap(Command command) throws DataException {
    Logger.log("QueryCall.getResultSetMap():start..", 3); 
    long startTime = System.currentTimeMillis();
    String moduleName = (String)command.getParameter("module");
    Logger.log("QueryCall.getResultSetMap.module="+moduleName, 3);
    String dataSourceRef = (String) command.getParameter(DATASOURCE);
    String query         = (String) command.getParameter(QUERY);
    SQLParam[] inputs    = (SQLParam[]) command.getParameter(INPUTS);
    String qName         = (String) command.getParameter(Q_NAME);
    Connection conn      = null;
    PreparedStatement ps = null;
    ResultSetMap resultSet = null;
    DataSource ds = null;
    try {
      DataSourceConfig config = GlobalContext.getConfigProvider().getDataSourceConfig();
      // An unknown name yields a null data source, which leaves conn null and ends in the
      // DataException below.
      ds = config.getDataSource(dataSourceRef); 
      // assign module name for jdbc and jndi
      if(ds!=null) {
      	// The module name is set on the data source before getConnection, so the connection is
      	// opened with it; module "sales" becomes "setmap:sales".
      	if(("jdbc".equals(ds.getType()))) {
      		((JDBCDataSource)ds).setModuleName("setmap:"+moduleName);
      		conn = ds.getConnection();
      	} else if(("jndi".equals(ds.getType()))) {
      		((JNDIDataSource)ds).setModuleName("setmap:"+moduleName);
      		conn = ds.getConnection();
      	} else {
          conn = ds.getConnection();
        }
      }
      if (conn == null) {// couldn't find connection given input name
        throw new DataException(
                "Can not establish database connection("+dataSourceRef+")");
      }
      Logger.log("getResultSetMap():SQL: "+query, 3);
      ps = conn.prepareStatement(query);
      // Each SQLParam binds itself onto the statement; null entries are skipped, not bound as SQL
      // NULL.
      if (inputs != null && inputs.length>0) {
        for (int i=0; i<inputs.length; i++) {
          if (inputs[i] != null)
            inputs[i].set(ps);
        }
      }
      // set query timeout option
      MemoryGuard.getMemoryGuard();
      // The timeout is read in seconds, as JDBC setQueryTimeout expects. "30" gives 30 seconds;
      // null, empty, "0" or a negative value sets no timeout. A non-number throws
      // NumberFormatException, which is caught and printed, and the query then runs with no
      // timeout.
      String timeout = MemoryGuard.getDataModelProperties().getProperty("sql_query_timeout");
      try {
        if((timeout!=null) && !(timeout.isEmpty()) && Integer.parseInt(timeout)>0)
          ps.setQueryTimeout(Integer.parseInt(timeout));
      } catch (Exception e) {
        e.printStackTrace();
      }
      // ResultSetMap reads the rows out of rs, so rs must stay open until the constructor returns.
      ResultSet rs = ps.executeQuery();
      resultSet = new ResultSetMap(rs, qName);
      rs.close();
    } catch (SQLException sqle) {
      Logger.log(sqle, Logger.EXCEPTION);
      throw new DataException(sqle);
    } finally {
      // Close errors on the statement are ignored so the connection release still runs; conn is
      // only ever set from ds, so ds is non-null here.
      if (ps != null) {
        try {
          ps.close();
        } catch (SQLException e) {
        }
      }
      if (conn != null) {
        ds.releaseConnection(conn);
      }
    }
    
    // Copies each column into slot i under its name, giving callers both positional and named
    // access in the result set's column order.
    DefaultDataSet dataMap = null;
    if (resultSet != null) {
      dataMap = new DefaultDataSet(resultSet.getColumnCount());
      Vector columnNames = resultSet.getColumnNames();
      for (int i=0; i<columnNames.size(); i++) {
        String cName = (String) columnNames.get(i);
        dataMap.set(i, cName, resultSet.getColumn(cName));
      }
    }
    // The outer data set has one slot: the column map, stored at the position and key the command
    // asked for.
    DefaultDataSet dataSet = new DefaultDataSet(1);
    dataSet.set(command.getOutDataPosition(0),
                command.getOutDataKey(0),
                dataMap);
    dataSet.setTimestampInMillis(System.currentTimeMillis());
    // The cost covers the whole call, including connection setup and the copy into the data set.
    dataSet.setTimeCostInMillis(System.currentTimeMillis()-startTime);
    Logger.log("QueryCall.getResultSetMap():end returning dataSet..", 3); 
    return dataSet;
  }

  /**
   * Invoke the JDBC driver to execute the SQL query and return result set as a serialized XML
   * @param command Command object
   * @return Result set represented as an XML
   */
  private DataSet getXML(Command command) throws DataException {
    Logger.log("QueryCall.getXML():start..", 3); 
	long startTime = System.currentTimeMillis();
    String moduleName = (String)command.getParameter("module");
    Logger.log("QueryCall.getXML.module="+moduleName, 3);
    String dataSourceRef = (String) command.getParameter(DATASOURCE);
    String query         = (String) command.getParameter(QUERY);
    SQLParam[] inputs    = (SQLParam[]) command.getParameter(INPUTS);
	String qName         = (String) command.getParameter(Q_NAME);
    DataSource ds = null;
    // A ClassCastException from the configuration lookup is wrapped, so callers only see
    // DataException.
    try {
      DataSourceConfig config = GlobalContext.getConfigProvider().getDataSourceConfig();
      ds = config.getDataSource(dataSourceRef); 
    } catch (ClassCastException cce) {
      Logger.log(cce, Logger.EXCEPTION);
      throw new DataException(cce);
    }
    
    PreparedStatement ps = null;
    Connection conn      = null;
    try {
      // assign module name for jdbc and jndi
      if(ds!=null) {
      	if(("jdbc".equals(ds.getType()))) {
      		((JDBCDataSource)ds).setModuleName("setmap:"+moduleName);
      		conn = ds.getConnection();
      	} else if(("jndi".equals(ds.getType()))) {
      		((JNDIDataSource)ds).setModuleName("setmap:"+moduleName);
      		conn = ds.getConnection();
      	} else {
          conn = ds.getConnection();
        }
      }
      if (conn == null) {// couldn't find connection given input name
        throw new DataException(
                "Can not establish database connection("+dataSourceRef+")");
      }
      Logger.log("getXML:SQL: "+query, 3);
      ps = conn.prepareStatement(query);
	  // Asks the driver to fetch 1000 rows per round trip while the XML is built from the cursor.
	  ps.setFetchSize(1000);
      if (inputs != null && inputs.length>0) {
        for (int i=0; i<inputs.length; i++) {
          if (inputs[i] != null)
            inputs[i].set(ps);
        }
      }
      ResultSet rs = ps.executeQuery();
      // The XML is built from the already executed result set. Errors are raised as exceptions,
      // and an empty result is not treated as an error.
      OracleXMLQuery xmlQuery = new OracleXMLQuery(conn, rs);
      xmlQuery.setRaiseException(true);
      xmlQuery.setRaiseNoRowsException(false);
      xmlQuery.setEncoding("UTF-8");
      String xml = xmlQuery.getXMLString();
      // Measured before the data set is built, unlike the map path, which stops its clock after
      // building it.
      long timeSpent = System.currentTimeMillis() - startTime;
      DefaultDataSet dataSet = new DefaultDataSet(1);
      dataSet.set(command.getOutDataPosition(0),
        command.getOutDataKey(0),
        xml);
      dataSet.setTimestampInMillis(System.currentTimeMillis());
      dataSet.setTimeCostInMillis(timeSpent);
      
      // If XML generation throws first, rs is still closed by the statement close in finally,
      // since closing a JDBC statement closes its result set.
      rs.close();
      
      Logger.log("QueryCall.getXML():returning dataset", 3); 
      return dataSet;
    } catch (SQLException sqle) {
      Logger.log(sqle, Logger.EXCEPTION);
      throw new DataException(sqle);
    } finally {
      if (ps != null) {
        try {
          ps.close();
        } catch (SQLException e) {
        }
      }
      if (conn != null) {
        ds.releaseConnection(conn);
      }
    }
  }

  /**
   * Removes each complete "<?" ... "?>" segment and trims the result; "<?xml
   * version='1.0'?>\n<ROWSET/>" becomes "<ROWSET/>". Null input returns null.
   */
  private String removeInstruction(String xml) {
    if (xml != null) {
      StringBuffer sb   = new StringBuffer(xml.length());
      int index1        = -1;
      int index2        = -1;
      int fromIndex     = 0;
      // fromIndex marks the start of text not yet copied; each pass copies the text before the
      // next instruction, then jumps past its "?>".
      while ((index1=xml.indexOf("<?", fromIndex)) != -1) {
        index2 = xml.indexOf("?>", index1);
        if (index2 == -1) {
          // unterminated instruction: keep the rest as is
          fromIndex = index1;
          break;
        }
        sb.append(xml.substring(fromIndex, index1));
        fromIndex = index2+2;
      }
      sb.append(xml.substring(fromIndex));
      return sb.toString().trim();
    }
    return null;
  }
  
  /**
   * Runs the full query only to read column names from the result metadata. The module prefix
   * "setmetadata:" tells these connections apart from the fetch paths.
   */
  public String[] getResultSetMetadata(HashMap parameters) throws DataException {
    Logger.log("QueryCall.getResultSetMetadata():Start... ", 3); 
    String moduleName = (String)parameters.get("module");
    Logger.log("QueryCall.getResultSetMetadata.module="+moduleName, 3);
    String dataSourceRef = (String) parameters.get(DATASOURCE);
    String query         = (String) parameters.get(QUERY);
    SQLParam[] inputs    = (SQLParam[]) parameters.get(INPUTS);
    String qName         = (String) parameters.get(Q_NAME);
    String[] columnNames = null;
    Connection conn      = null;
    PreparedStatement ps = null;
    ResultSetMetaData metaData = null;
    DataSource ds = null;
    try {
      DataSourceConfig config = GlobalContext.getConfigProvider().getDataSourceConfig();
      ds = config.getDataSource(dataSourceRef); 
      // assign module name for jdbc and jndi
      if(ds!=null) {
      	if(("jdbc".equals(ds.getType()))) {
      		((JDBCDataSource)ds).setModuleName("setmetadata:"+moduleName);
      		conn = ds.getConnection();
      	} else if(("jndi".equals(ds.getType()))) {
      		((JNDIDataSource)ds).setModuleName("setmetadata:"+moduleName);
      		conn = ds.getConnection();
      	} else {
          conn = ds.getConnection();
        }
      }
      if (conn == null) {// couldn't find connection given input name
        throw new DataException(
                "Can not establish database connection("+dataSourceRef+")");
      }
      Logger.log("getResultSetMetadata:SQL: "+query, 3);
      ps = conn.prepareStatement(query);
      if (inputs != null && inputs.length>0) {
        for (int i=0; i<inputs.length; i++) {
          if (inputs[i] != null)
            inputs[i].set(ps);
        }
      }
      Logger.log("executing query..", 3);
      ResultSet rs = ps.executeQuery();
      metaData = rs.getMetaData();
      int columnCount = metaData.getColumnCount();
      columnNames = new String[columnCount];
      // JDBC metadata columns start at 1, so array slot i holds column i+1; a query with no
      // columns returns an empty array.
      for (int i=0; i<columnCount; i++) {
        metaData.getColumnName(i+1);
        columnNames[i] = metaData.getColumnName(i+1);
      }      
      rs.close();
    } catch (SQLException sqle) {
      Logger.log(sqle, Logger.EXCEPTION);
      throw new DataException(sqle);
    } finally {
      if (ps != null) {
        try {
          ps.close();
        } catch (SQLException e) {
        }
      }
      if (conn != null) {
        ds.releaseConnection(conn);
      }
    }
    // Returns the names in select-list order for the first execution of the query.
    Logger.log("returning metadata..", Logger.STATEMENT); 
    return columnNames;
  }

  /**
   * Runs the query and returns the first two columns as labels and values.
   * Supports static, dynamic, Fusion and E-Business Suite data sources.
   */
  @Override
  public ValueSet get(HashMap parameters) throws DataException {
    Logger.log("QueryCall.get():Start... ", Logger.STATEMENT); 
    String moduleName = (String)parameters.get("module");
    Logger.log("QueryCall.get.module="+moduleName, 3);
    String dataSourceRef = (String) parameters.get(DATASOURCE);
    String query         = (String) parameters.get(QUERY);
    SQLParam[] inputs    = (SQLParam[]) parameters.get(INPUTS);
    String useBackup     = (String)parameters.get(USE_BACKUP);
    String qName         = (String) parameters.get(Q_NAME);
    Connection conn      = null;
    PreparedStatement ps = null;
    ResultSetMap resultSet   = null;
    // When this map is non-null, connections are looked up and stored per data source and kept
    // after the call; when it is null, each call opens and releases its own connection.
    ConnectionMap connMap = DataSourceConnections.get();
    Logger.log("QueryCall.get():connMap:"+connMap, Logger.STATEMENT);
    DataSource ds = null;
    try {
      // Get the global config first
      DataSourceConfig config = GlobalContext.getConfigProvider().getDataSourceConfig();
      // Uses the secured lookup, unlike the other methods, which call getDataSource.
      ds = config.getSecuredDataSource(dataSourceRef); 
      // a static data source has no 'dyn_type'
      String dynType = (String) parameters.get("dyn_type");
    //This is dynamic data source
      if((dynType!=null) && !(dynType.isEmpty())) {
      	ds = DynamicDataSource.getDynamicDataSource(parameters, ds);
      	if(ds!=null) {
      	  if (connMap != null) {
            conn = connMap.getConnection(ds);
            if (conn == null) {// no connection, create a new one
              conn = ds.getConnection();
              if (conn != null)
                connMap.setConnection(ds, conn);
            }
          } else {
            conn = ds.getConnection();
          }
      	} 	
      } else if(ds!=null && ((dynType==null) || (dynType.isEmpty())))  {
      	  if (connMap != null) {
          conn = connMap.getConnection(ds);
          if (conn == null) {// no connection, create a new one
            // The mode defaults to 0. An unparsable USE_BACKUP value is logged and the mode stays
            // 0.
            int dgMode = 0;
            if (useBackup != null) {
              try {
              	dgMode = Integer.parseInt(useBackup);
              } catch (NumberFormatException ex) {
                Logger.log(this, ex, Logger.ERROR);
              }
            }

            if(("jdbc".equals(ds.getType()))) {
            	((JDBCDataSource)ds).setModuleName("list:"+moduleName);
            	// Only JDBC sources go through DEConnection with the guard mode; JNDI and other
            	// types open their connection directly.
            	conn = DEConnection.getJDBCConnection(dgMode, (JDBCDataSource)ds);
            } else if(("jndi".equals(ds.getType()))) {
            	((JNDIDataSource)ds).setModuleName("list:"+moduleName);
            	conn = ds.getConnection();
            } else {
              conn = ds.getConnection();
            }   
            connMap.setConnection(ds, conn);
          }
        } else {
          conn = ds.getConnection();
        }
      		
      } else if (SecurityHandler.getHandler() instanceof FusionSecurityHandler) {
      	// Obtain the fusion datasource instance
        Logger.log("QueryCall.get():Fusion securityHandlerConnection....", Logger.STATEMENT);
        FusionDataSource fds = FusionDataSource.getInstance();
        conn = fds.getConnection(dataSourceRef);
      } else if ("FND".equalsIgnoreCase(SecurityHandler.getHandler().getSecurityModel()) &&  (dataSourceRef.equals("Oracle E-Business Suite"))) {
        XDOPrincipal user = (XDOPrincipal) GlobalUser.get();
        conn = EBSDataSource.getInstance().getConnection(user);
      }
      if (conn == null) {// couldn't find connection given input name
        throw new DataException(
                "Can not establish database connection("+dataSourceRef+")");
      }
      if (Logger.isEnabled(Logger.STATEMENT)) {
        Logger.log("QueryCall:SQL: "+query, Logger.STATEMENT);
      }
      ps = conn.prepareStatement(query);
      if (inputs != null && inputs.length>0) {
        for (int i=0; i<inputs.length; i++) {
          if (inputs[i] != null)
            inputs[i].set(ps);
        }
      }
      // set query timeout option
      MemoryGuard.getMemoryGuard();
      String timeout = MemoryGuard.getDataModelProperties().getProperty("sql_query_timeout");
      try {
        if((timeout!=null) && !(timeout.isEmpty()) && Integer.parseInt(timeout)>0)
          ps.setQueryTimeout(Integer.parseInt(timeout));
      } catch (Exception e) {
        e.printStackTrace();
      }
      Logger.log("QueryCall.get():executing query...", 3);
      long startTime = System.currentTimeMillis();
      ResultSet rs = ps.executeQuery();
      resultSet = new ResultSetMap(rs, qName);
      Logger.log("QueryCall.get():Time to execute LOV Query..:"+DEUtil.getFormattedTime(startTime,System.currentTimeMillis()), 3); 
      Logger.log("QueryCall.get():End of query exectuion...", 3);
      rs.close();
    } catch (SQLException sqle) {
      Logger.log("Query: " + query, Logger.EXCEPTION);
      Logger.log(sqle, Logger.EXCEPTION);
      // The message carries the data source and the query text for diagnosis; the SQLException
      // itself is not passed on as the cause.
      throw new DataException(sqle.getMessage() + ";\n Data source: " + dataSourceRef + ";\n Query: " + query);
    } finally {
      if (ps != null) {
        try {
          ps.close();
        } catch (SQLException e) {
        }
      }
      // With a connection map, the connection stays in the map for reuse. Without one, it goes
      // back to its data source.
      if (ds != null && conn != null && connMap == null) {
        ds.releaseConnection(conn);
      }
      // Support fusion data source
      else if (ds == null && conn != null && (SecurityHandler.getHandler() instanceof FusionSecurityHandler)) {
        try {
          conn.close();
        } catch (Exception ex) {
          Logger.log(this, ex, Logger.ERROR);
        }
      }
      else if ( ds == null && conn != null && ("FND".equalsIgnoreCase(SecurityHandler.getHandler().getSecurityModel())))
      {
        XDOPrincipal user = (XDOPrincipal) GlobalUser.get();
        EBSDataSource.getInstance().closeConnection(user, conn);
      }
      
    }
    // With two or more columns, column 0 gives the labels and column 1 the values, and later
    // columns are ignored. For "select name, id from t" the labels are names and the values are
    // ids. One column fills both; zero columns leave the set empty.
    ValueSetImpl valueSet = new ValueSetImpl();
    if (resultSet != null) {
      int columnCount = resultSet.getColumnCount();
      if (columnCount > 1) {
        valueSet.setLabels(resultSet.getColumn(0));
        valueSet.setValues(resultSet.getColumn(1));
      } else if (columnCount == 1) {
        valueSet.setLabels(resultSet.getColumn(0));
        valueSet.setValues(resultSet.getColumn(0));
      }
    }
   Logger.log("QueryCall.get():returning valueset...", Logger.STATEMENT); 
    return valueSet;
  }
}
