package oracle.bi.nanserver.svs.query;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.logging.Logger;

import javax.xml.stream.XMLStreamException;

import oracle.bi.nanserver.fwk.annotation.Service;
import oracle.bi.nanserver.fwk.context.ContextSvs;
import oracle.bi.nanserver.fwk.context.Scope;
import oracle.bi.nanserver.fwk.exception.BISvsException;
import oracle.bi.nanserver.fwk.service.BISvsImpl;
import oracle.bi.nanserver.fwk.util.XMLUtils;
import oracle.bi.nanserver.svs.message.SvsMessage;
import oracle.bi.nanserver.svs.metadata.ReportDefn;
import oracle.bi.nanserver.svs.metadata.rpd.DataType;
import oracle.bi.nanserver.svs.model.expression.Expression;
import oracle.bi.nanserver.svs.saw.SAWServicesHelper;
import oracle.bi.nanserver.svs.service.BISvsManager;
import oracle.bi.web.soap.internal.ErrorInfo;
import oracle.bi.web.soap.internal.QueryResults;
import oracle.bi.web.soap.internal.ReportEditingServiceSoap;
import oracle.bi.web.soap.internal.ReportParams;
import oracle.bi.web.soap.internal.ReportRef;
import oracle.bi.web.soap.internal.XMLQueryExecutionOptions;
import oracle.bi.web.soap.internal.XMLQueryOutputFormat;
import oracle.bi.web.soap.internal.XmlViewServiceSoap;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@Service(QuerySvs.class)
public class QuerySvsImpl extends BISvsImpl implements QuerySvs
{
  private static Logger logger = Logger.getLogger(QuerySvsImpl.class.getPackage().getName());
  private String jdbcURL;
  // FIXME: Inject biServerHost into this class instead of referencing a constant
  private static final String DEFAULT_BIS_HOST = "localhost";
  // FIXME: Inject biServerPort into this class instead of referencing a constant
  private static final String DEFAULT_BIS_PORT = "9703";
  private static final String BI_JDBC_DRIVER = "oracle.bi.jdbc.AnaJdbcDriver";
  private static final String COLUMN_0 = "Column0";

  public QuerySvsImpl() throws BISvsException
  {
    // Load the BIS JDBC Driver
    try
    {
      Class.forName(BI_JDBC_DRIVER);
    }
    // The driver is optional - without it direct BIS access is disabled
    catch(ClassNotFoundException ex)
    {
      logger.warning("Direct BIS access disabled");
    }
  }

  public void cancelQuery(String queryId) throws BISvsException
  {
    try
    {
      XmlViewServiceSoap service = 
        SAWServicesHelper.getSAWXMLViewService(getJBIPSConnection());

      service.cancelQuery(queryId, BISvsManager.getContextSvs().
        validateSession(getJBIPSConnection()));
    }
    catch(Exception ex)
    {
      // FIXME: If there is a SOAP Connection failure, retry loop once
      handleException(SAWServicesHelper.getException(ex));
    }
  }

  /**
   * Execute a SQL based on the query options.
   * <ul>
   * <li>This method doesn't use any session based variables</li>
   * <li>Query ID is returned in the corresponding field in the 
   *    QueryResults object.
   * <ul>
   *   <li>Use "fetchNext" to get the data</li>
   * </ul> 
   * </ul>
   * @param sql the selectPhysical or selectLogical to be executed 
   * @param opts the options to be used for executing the query
   * @return the results of the sql execution
   * @exception BISvsException if the operation can't be performed.
   */
  public QueryResults executeSQLQuery(String sql, QuerySvsOpts opts)
    throws BISvsException
  {
    try
    {
      XmlViewServiceSoap service = 
        SAWServicesHelper.getSAWXMLViewService(getJBIPSConnection());

      String sawSessionId = 
        BISvsManager.getContextSvs().
          validateSession(getJBIPSConnection());
      XMLQueryOutputFormat format = getOutputFormat(opts);

      // FIXME: This implementation ignore Request/User session and gets 
      // variable overrides. Use Connection pool in the future to execute
      // physical SQL
      // NOTE: Another option would be use query service: executeLogicalSQL.
      // NOTE: If async is true then the WS will return a queryID to track the
      // progress of the query and the client should use .fetchNext to retrieve
      // the data
      XMLQueryExecutionOptions execOpts = getExecutionOptions(opts);
      logger.fine("Executing SQL:" + sql);
      QueryResults results = service.executeSQLQuery(sql, format, execOpts,
        sawSessionId);
      logger.fine("SQL execution complete");
      // FIXME: Add a catch to handle if the service url is down
      return results;
    }
    catch(Exception ex)
    {
      // Catch all & handle here
      // FIXME: If there is a SOAP Connection failure, retry loop once
      logger.severe("Error executing SQL:" + LINE_SEP + sql);
      handleException(SAWServicesHelper.getException(ex));
      // Dummy return just to keep javac happy
      return null;
    }
  }

  private XMLQueryExecutionOptions getExecutionOptions(QuerySvsOpts opts)
    throws BISvsException
  {
    if(opts == null)
    {
      return null;
    }
    
    XMLQueryExecutionOptions xmlOpts = 
      new XMLQueryExecutionOptions();

    xmlOpts.setAsync(opts.async);
    
    // Validate
    if(opts.maxRowsPerPage == -1)
    {
      logger.info("Limiting batch size to: " + 
        100000);
      xmlOpts.setMaxRowsPerPage(100000);
    }
    else if(opts.maxRowsPerPage > 100000)
    {
      throw new BISvsException("Invalid Batch size: " + opts.maxRowsPerPage);
    }
    else
    {
      xmlOpts.setMaxRowsPerPage(opts.maxRowsPerPage);
    }
    
    xmlOpts.setPresentationInfo(opts.presentationInfo);
    xmlOpts.setRefresh(!opts.useCache);
    xmlOpts.setType(opts.type);

    return xmlOpts;
  }

  private XMLQueryOutputFormat getOutputFormat(QuerySvsOpts opts)
  {
    if(opts == null)
    {
      return null;
    }

    if(opts.outputFormat == null)
    {
      return null;
    }

    return XMLQueryOutputFormat.fromValue(opts.outputFormat);
  }

  /**
   * Fetch the next set of rows for a queryID earlier executed that belongs to 
   * this session
   * @param queryId the queryID of the query to fetch the rows from
   * @return the results of query if a valid batch or else empty
   * @exception BISvsException if this operation can't be performed
   */
  public QueryResults fetchNext(String queryId) throws BISvsException
  {
    try
    {
      XmlViewServiceSoap service = 
        SAWServicesHelper.getSAWXMLViewService(getJBIPSConnection());

      return service.fetchNext(queryId, 
        BISvsManager.getContextSvs().
          validateSession(getJBIPSConnection()));
    }
    catch(Exception ex)
    {
      // FIXME: If there is a SOAP Connection failure, retry loop once
      handleException(SAWServicesHelper.getException(ex));
    }

    return null;
  }

  /**
   * Executes the writeback of a report
   * @param reportPath the reportPath
   * @param xmlWritebackData the xml that contains the writeback data
   * @return list of error that might have occurred during this request or empty
   * list in case of no errors encountered
   *
   * @exception BISvsException if this operation can't be performed
   */
  public List<ErrorInfo> executeReportWriteback(String reportPath, 
    String xmlWritebackData) throws BISvsException
  {
    try
    {
      XmlViewServiceSoap service = 
        SAWServicesHelper.getSAWXMLViewService(getJBIPSConnection());

      String sawSessionId = 
        BISvsManager.getContextSvs().
          validateSession(getJBIPSConnection());
      ReportRef ref = new ReportRef();
      ref.setReportPath(reportPath);

      return service.executeWriteback(ref, xmlWritebackData, sawSessionId);
    }
    catch(Exception ex)
    {
      // FIXME: If there is a SOAP Connection failure, retry loop once
      handleException(SAWServicesHelper.getException(ex));
    }

    return null;
  }


  /**
   * Get the report's logical SQL representation
   * @param reportPath the reportPath
   * @param reportParams the report parameters can be specified by the caller if
   * necessary
   * @return the logicalSQL that is backing the report 
   * 
   * @exception BISvsException if this operation can't be performed
   */
  public String getReportLogicalSQL(String reportPath, 
    ReportParams reportParams) throws BISvsException
  {
    try
    {
      ReportEditingServiceSoap service = 
        SAWServicesHelper.getSAWReportService(getJBIPSConnection());

      String sawSessionId = 
        BISvsManager.getContextSvs().
          validateSession(getJBIPSConnection());

      ReportRef reportRef = new ReportRef();
      reportRef.setReportPath(reportPath);

      return service.generateReportSQL(reportRef, reportParams, sawSessionId);
    }
    catch(Exception ex)
    {
      // FIXME: If there is a SOAP Connection failure, retry loop once
      handleException(SAWServicesHelper.getException(ex));
    }

    return null;
  }

  public String getReportXMLLogicalSQL(String reportXML, 
    ReportParams reportParams) throws BISvsException
  {
    try
    {
      ReportEditingServiceSoap service = 
        SAWServicesHelper.getSAWReportService(getJBIPSConnection());

      String sawSessionId = 
        BISvsManager.getContextSvs().
          validateSession(getJBIPSConnection());

      ReportRef reportRef = new ReportRef();
      reportRef.setReportXml(reportXML);

      return service.generateReportSQL(reportRef, reportParams, sawSessionId);
    }
    catch(Exception ex)
    {
      // FIXME: If there is a SOAP Connection failure, retry loop once
      handleException(SAWServicesHelper.getException(ex));
    }

    return null;
  }

  /**
   * Executes the logical SQL generated for the report.
   * @param reportPath Repository path to the report as displayed by the 
   * windows client & web
   * @param opts the options to be used when opening the report
   * @return the results in a iterator style object. Please remember to close
   * to free up the database resources.
   * @exception BISvsException if this operation can't be performed
   */
  public QueryResultSet executeReportQuery(String reportPath, QuerySvsOpts opts)
    throws BISvsException
  {
    try
    {
      return executeLogicalSQL(getReportLogicalSQL(reportPath, null));
    }
    catch(Exception ex)
    {
      // FIXME: If there is a SOAP Connection failure, retry loop once
      handleException(SAWServicesHelper.getException(ex));
    }

    return null;
  }

  public QueryResultSet executeReportXMLQuery(String reportXML, 
    QuerySvsOpts opts) throws BISvsException
  {
    try
    {
      return executeLogicalSQL(getReportXMLLogicalSQL(reportXML, null));
    }
    catch(Exception ex)
    {
      // FIXME: If there is a SOAP Connection failure, retry loop once
      handleException(SAWServicesHelper.getException(ex));
    }

    return null;
  }

  private QueryResultSet executeLogicalSQL(String logicalSQL) 
    throws BISvsException
  {
    // Direct logical SQL execution is not supported
    throw new UnsupportedOperationException();
  }

  private void close(Statement statement)
  {
    try
    {
      if(statement != null)
      {
        statement.close();
      }
    }
    catch(SQLException ex)
    {
      BISvsException.logException(ex, "close Statement", logger);
    }
  }

  private void close(Connection con)
  {
    try
    {
      if(con != null)
      {
        con.close();
      }
    }
    catch(SQLException ex)
    {
      BISvsException.logException(ex, "close Connection", logger);
    }

  }

  private Connection getBIServerConnection() throws BISvsException, SQLException
  {
    // Connect to the BI Server using the JDBC thin driver
    // Eg. jdbc:oraclebi://host:port/USER=user;PASSWORD=password;
    String url = getJdbcURL();
    ContextSvs ctxtSvs = BISvsManager.getContextSvs();
    
    String userId = (String) ctxtSvs.getValue("nanserver.fwk.userid", 
      Scope.REQUEST_OR_USER_SESSION);

    String pswd = (String) ctxtSvs.getValue("nanserver.fwk.userpswd", 
      Scope.REQUEST_OR_USER_SESSION);

    if(userId == null)
    {
      BISvsException.throwException("Invalid User Id", logger);
    }

    if(pswd == null)
    {
      BISvsException.throwException("Invalid Pswd", logger);
    }

    StringBuilder connectURL = new StringBuilder();
    connectURL.append(url).append("/USER=").append(userId);
    connectURL.append(";PASSWORD=").append(pswd).append(";");
    return DriverManager.getConnection(connectURL.toString());
  }

  private Statement createStatement(Connection con) throws SQLException
  {
    // Use the same ResultSet defaults
    return con.createStatement();
  }

  private String getJdbcURL()
  {
    if(jdbcURL != null)
    {
      return jdbcURL;
    }

    // FIXME: This should use the services helper
    ContextSvs ctxtSvs = BISvsManager.getContextSvs();

    String biServerName = (String) ctxtSvs.getValue("biServerHost", 
      Scope.SYSTEM);
     
    String biServerPort = (String) ctxtSvs.getValue("biServerPort", 
      Scope.SYSTEM);

    if(biServerName == null)
    {
      logger.severe("Unable to get BI Server name from config file;" + 
        " defaulting to " + DEFAULT_BIS_HOST);
      biServerName = QuerySvsImpl.DEFAULT_BIS_HOST;
    }
    
    if(biServerPort == null)
    {
      logger.severe("Unable to get BI Server port from config file;" + 
        " defaulting to "  + DEFAULT_BIS_PORT);
      biServerPort = QuerySvsImpl.DEFAULT_BIS_PORT;
    }

    // FIXME: These should get the injected values 
    jdbcURL = "jdbc:oraclebi://" + biServerName + ":" + biServerPort;
    return jdbcURL;
  }
  
  /**
   * Returns the number of rows that this report would return for the given
   * report path
   * @param reportPath the repository path for the report
   * @param maxRowCount the maximum row count to be returned; ignored if not
   * positive
   * @param opts the options for opening this query
   * @return the number of rows calculated
   */
  public int getReportRowCount(String reportPath, int maxRowCount, 
    QuerySvsOpts opts) throws BISvsException
  {
    try
    {
      String logicalSQL = getReportLogicalSQL(reportPath, null);
      return getReportRowCountSQL(logicalSQL, maxRowCount, opts);
    }
    catch(Exception ex)
    {
      // FIXME: If there is a SOAP Connection failure, retry loop once
      handleException(SAWServicesHelper.getException(ex));
    }
    // Dummy return
    return -1;
  }

  private int getReportRowCountSQL(String logicalSQL, int maxRowCount, 
    QuerySvsOpts opts)
    throws BISvsException
  {
    QueryResultSet oqres = null;
    try
    {
      StringBuilder buf = new StringBuilder();
      buf.append("select count(*) from (").append(logicalSQL); 
      buf.append(") as num");

      String newLogicalSQL = buf.toString();

      oqres = executeLogicalSQL(newLogicalSQL);
      ResultSet countRes = oqres.getResultSet();
      if(countRes == null)
      {
        BISvsException.throwException("Query Failed: " + newLogicalSQL, logger);
      }
      if(countRes.next())
      {
        int numRows = countRes.getInt(1);
        if(maxRowCount > 0)
        {
          if(numRows > maxRowCount)
          {
            return maxRowCount;
          }
        }
        return numRows;
      }
    }
    catch(SQLException ex)
    {
      BISvsException.throwException(ex, logger);
      return -1;
    }
    finally
    {
      if(oqres != null)
      {
        oqres.close();
      }
    }
    // No rows
    return 0;
  }

  /**
   * Returns the row count for the given report
   * @param report the report to be used for estimation
   * @param maxRowCount the maximum row count to be returned; ignored if not
   * positive
   * @param opts the options for opening this query
   * @return the row count per this set of rules calculated by the system
   */
  public int getReportRowCount(ReportDefn report, int maxRowCount, 
    QuerySvsOpts opts) throws BISvsException
  {
    try
    {
      // Check the arg
      if(report == null)
      {
        BISvsException.throwException("Report Object not specified", logger);
      }

      // FIXME: Could implement transformations & pass in the handled SQL
      // FIXME: Could implement security filters. Could skip this for now
      try
      {
        String reportXML = report.toXMLNS();
        return getReportXMLRowCount(reportXML, maxRowCount, opts);
      }
      catch(XMLStreamException ex)
      {
        BISvsException.throwException(ex, logger);
      }
    }
    catch(Exception ex)
    {
      // FIXME: If there is a SOAP Connection failure, retry loop once
      handleException(ex);
    }

    return -1;
  }

  /**
   * Returns the row count for the given report XML
   * @param reportXML the report XML to be used for estimation
   * @param maxRowCount the maximum row count to be returned; ignored if not
   * positive
   * @param opts the options for opening this query
   * @return the row count per this set of rules calculated by the system
   */
  public int getReportXMLRowCount(final String reportXML, 
    final int maxRowCount, final QuerySvsOpts opts) throws BISvsException
  {
    try
    {
      String logicalSQL = getReportXMLLogicalSQL(reportXML, null);
      return getReportRowCountSQL(logicalSQL, maxRowCount, opts);
    }
    catch(Exception ex)
    {
      // FIXME: If there is a SOAP Connection failure, retry loop once
      handleException(SAWServicesHelper.getException(ex));
    }
    return -1;
  }

  // FIXME: User session & Request caching should be implemented to improve
  // performance
  @Deprecated
  public List<Object> getColumnValidValues(final String col, 
    final DataType colDataType, final String subjectArea, final 
    Expression whereClause, final QuerySvsOpts opts) throws BISvsException
  {

    // Extract the Query OPTS
    String queryID = (opts != null ? opts.correlationId : null);
    if(queryID != null)
    {
      // Old query fetch next will return the column values
      return getColumnValidValuesNext(queryID, colDataType);
    }
    
    String origOutuputFormat = (opts != null ? opts.outputFormat : null);
    try
    {
      if(col == null || subjectArea == null)
      {
        throw new BISvsException("Invalid column/SA");
      }

      StringBuilder buf = new StringBuilder("select ");
      buf.append(col);
      buf.append(" saw_0 from ");
      buf.append(subjectArea);

      // Add the where clause if necessary
      addWhereClause(buf, whereClause);
      buf.append(" order by ");
      buf.append("saw_0");

      // Now make the call
      String sql = buf.toString();

      // Request the rowset data output format
      QuerySvsOpts execOpts = (opts != null ? opts : new QuerySvsOpts());
      execOpts.outputFormat = XMLQueryOutputFormat.SAW_ROWSET_DATA.
        value();
      QueryResults results = executeSQLQuery(sql, execOpts);

      List<Object> cols = 
        getQueryResultsColumnValues(results, colDataType, COLUMN_0);
      logger.fine("Num Valid Values: " + (cols == null ? 0 : cols.size()));
      return cols;
    }
    finally
    {
      // Restore to help the calling object
      if(opts != null)
      {
        opts.outputFormat = origOutuputFormat;
      }
    }
  }
  
  private void addWhereClause(StringBuilder buf, 
    final Expression whereClause) throws BISvsException
  {
    // Add a where clause if valid
    if(whereClause == null)
    {
      return ;
    }

    String wherePredicate = whereClause.getSQLPredicate();
    if(wherePredicate != null && wherePredicate.trim().length() > 0)
    {
      buf.append(" where ").append(wherePredicate);
    }
  }

  private List<Object> getQueryResultsColumnValues(final QueryResults results, 
    final DataType colDataType, final String columnName) throws BISvsException
  {
    try
    {
      String rowSet = results.getRowset();
      if(rowSet == null || rowSet.trim().length() == 0)
      {
        String queryIDElement = results.getQueryID();

        if(!results.isFinished())
        {
          // Not finished - not all rows retrieved
          if(queryIDElement != null)
          {
            return getQueryResultsColumnValues(fetchNext(queryIDElement), 
              colDataType, columnName);
          }
        }

        // Either error or finished - so just return
        // FIXME: If this a queryID != null ensure cancellation
        return null;
      }

      Document rowSetDoc = XMLUtils.toDocFromXMLString(rowSet);
      NodeList cols = rowSetDoc.getElementsByTagName(columnName);
      int numValues = cols.getLength();
      if(numValues <= 0)
      {
        return null;
      }

      String queryIDElement = results.getQueryID();
      if(results.isFinished())
      {
        // A finished query has no further rows to fetch
        queryIDElement = null;
      }

      List<Object> values = new ArrayList<Object>(numValues);
      // Add the next query ID first (null when finished)
      values.add(queryIDElement);
      Node colNode;
      String nodeValue;ContextSvs svs = BISvsManager.getContextSvs();
      
      TimeZone reportTimezone = (TimeZone)svs.getValue("nanserver.svs.saw.metadataTimeZone");
      Locale reportLocale = (Locale)svs.getValue("nanserver.svs.saw.metadataLocale");
      Object convNodeValue;
      
      for(int i = 0; i < numValues; i++)
      {
        colNode = cols.item(i);
        if(colNode.hasChildNodes())
        {
          // Get String value
          nodeValue = colNode.getFirstChild().getNodeValue();
          // Get the Object after converting to correct TZ & Locale
          convNodeValue = colDataType.getConvertedValue(
            nodeValue, reportLocale, reportTimezone, reportTimezone, null);
          values.add(convNodeValue);
        }
      }

      return values;
    }
    catch(XMLStreamException ex)
    {
      // Exit
      BISvsException.throwException(ex, logger);
    }

    return null;
  }

  /**
   * Fetch the next set of values for the column
   * @param queryID the queryID returned from the previous call to 
   * getColumnValidValues
   * @return the list of values with position 0 containing the next queryID or
   * null of fetchNext is not needed or it could be the same queryID if more 
   * data is expected
   * @throws BISvsException if any runtime error encountered
   */
  @Deprecated
  public List<Object> getColumnValidValuesNext(String queryID, 
    DataType colDataType) throws BISvsException
  {
    QueryResults results = fetchNext(queryID);
    return getQueryResultsColumnValues(results, colDataType, COLUMN_0);
  }

  // FIXME: Add a helper method to BISvsImpl that initializes by taking the 
  // <JBIPS like set of codes>/<SvsBaseMsg class>/<Svs Logger> so that the 
  // logging & exception throwing is a lot simpler
  protected void handleException(Exception ex) throws BISvsException
  {
    if(ex instanceof BISvsException)
    {
      if(((BISvsException)ex).hasCode())
      {
        BISvsException.throwException(ex, logger);
      }
      else
      {
        BISvsException.throwException(ex, 
          SvsMessage.QUERY_SVS_ERROR.getCodeAndMessage(), logger);
      }
    }
    else
    {
      BISvsException.throwException(ex, 
        SvsMessage.QUERY_SVS_ERROR.getCodeAndMessage(), logger);
    }
  }
}
