/*
 * Adapts a JDBC connection to the access layer's connection API: it runs SQL and stored procedure
 * calls through a pool of prepared statements, builds a tree of catalogs, schemas, tables and
 * procedures from DatabaseMetaData, and passes multidimensional metadata requests to a
 * JDBCMetaDataProcessor. The constructor opens a second connection from the data source for
 * metadata only, and turns driver capabilities from the property sheet into flags and terms. Those
 * flags then decide which name levels are read, how qualified names and call escapes are built,
 * and whether catalog or schema nodes exist at all. Discovered nodes are merged into the root
 * Schemas kept by the base class through getSchemasRoot and setSchemas, with updateBaseSchema
 * finding or creating the parent nodes. A procedure call needs its ProcedureMetaData first,
 * because placeholder count and out-parameter registration come from it.
 */
package com.garsaza.jdbcacc;

import com.garsaza.access.BinaryField;
import com.garsaza.access.BooleanField;
import com.garsaza.access.CallResults;
import com.garsaza.access.Command;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.DataSourceManager;
import com.garsaza.access.DateField;
import com.garsaza.access.DecimalField;
import com.garsaza.access.DoubleField;
import com.garsaza.access.Field;
import com.garsaza.access.IntegerField;
import com.garsaza.access.LongBinaryField;
import com.garsaza.access.MDConnectionAdapter;
import com.garsaza.access.ParameterList;
import com.garsaza.access.ProcedureMetaData;
import com.garsaza.access.Rowset;
import com.garsaza.access.Schema;
import com.garsaza.access.SchemaObject;
import com.garsaza.access.SchemaObjectColumn;
import com.garsaza.access.SchemaObjectColumns;
import com.garsaza.access.SchemaProcedure;
import com.garsaza.access.SchemaProcedureColumn;
import com.garsaza.access.Schemas;
import com.garsaza.access.TextField;
import com.garsaza.access.Transaction;
import com.garsaza.comutil.ApplicationLog;
import com.garsaza.comutil.Debug;
import com.garsaza.comutil.PropertyDescription;
import com.garsaza.comutil.PropertySheet;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;

import oracle.olapi.data.source.Source;
import oracle.xdo.xdoaccess.AWConnection;
import oracle.xdo.xdoaccess.AWQuerySource;
import oracle.xdo.xdoaccess.AWRowset;
import oracle.xdo.xdoaccess.MDSelector;
import oracle.xdo.xdoaccess.MetaDataMemberEx;
import oracle.xdo.xdoaccess.QueryXMLParser;

/**
 * The inherited find and findAll schema searches are overridden below only to latch m_usecats
 * before delegating to the base class.
 */
public class JDBCConnection extends MDConnectionAdapter implements JDBCacc, Serializable 
{	
	private static final long serialVersionUID = 1L;
	private static final String classname = JDBCConnection.class.getName();
	private JDBCDataSource m_dataSource;
	/**
	 * Connection that runs commands and procedure calls; the cursor pool is built on it, and
	 * getInternalConnection hands it out.
	 */
	private Connection m_connection;
	/**
	 * Second connection taken from the data source; every DatabaseMetaData read goes through it,
	 * and its holdability is set so open metadata cursors survive commits. close() closes it along
	 * with m_connection.
	 */
	private Connection m_mdconn;
	/**
	 * Pool that hands out one JDBCCursor per Command; execute, releaseCursor and call all look
	 * cursors up here.
	 */
	private JDBCCursorPool m_cursorPool = null;
	private DatabaseMetaData m_dbMetaData = null;
	/**
	 * Created on first use by the synchronized getTransaction and then reused for the life of the
	 * connection.
	 */
	private JDBCTransaction m_transaction = null;
	/**
	 * Identifier quote placed around every name part in getQualifiedName; empty when the driver
	 * reports none or a single space.
	 */
	private String m_quoteString;
	/**
	 * Text between the catalog and the rest of a table or procedure name; its side is chosen by
	 * m_catAtStart.
	 */
	private String m_catSeparator;
	private boolean m_catAtStart;
	/**
	 * Exec flags govern names of tables and columns, Call flags govern names of procedures and
	 * their columns, each deciding whether that level is written into a qualified name.
	 */
	private boolean m_catSupportedExec;
	private boolean m_catSupportedCall;
	private boolean m_schemaSupportedExec;
	private boolean m_schemaSupportedCall;
	/**
	 * Terms stay null when the driver supports neither catalogs nor schemas in statements or
	 * calls; a null catalog or schema term makes the metadata readers skip that result column and
	 * Names drop that level.
	 */
	private String m_schemaTerm = null;
	private String m_catTerm = null;
	private String m_tblTerm = null;
	private String m_procTerm = null;
	private String m_schemaDesc = null;
	private String m_catDesc = null;
	private String m_tblDesc = null;
	private String m_procDesc = null;
	/**
	 * Capability text ("IN", "INOUT" or "OUT", matched without case) that getUse applies to
	 * parameters the driver reports as of unknown kind.
	 */
	private String m_procedureParameterTypeUnknown = null;
	private String m_logLevel = null;
	//If set to true then the catalog portion of a table spec will be treated as
	//an Oracle package name.
	boolean m_useCatalogAsOraclePackage = false;
	//If set to true then OUT parameters following a REF CURSOR return value are
	//dropped from the procedure metadata and INOUT parameters are treated as IN.
	boolean m_removeOutParameters = false;
	
	/**
	 * Set once by the first useCats call and fixed afterwards; getSchemas(JDBCSchema) returns no
	 * schemas for a catalog while it is false.
	 */
	private boolean m_usecats = true;
	private boolean m_usecatsset = false;
	
	private JDBCMetaDataProcessor metadataProcessor;
	
	/**
	 * Set-once latch: only the first call stores its argument, later calls return the stored
	 * value. For example, useCats(false) followed by useCats(true) returns false both times. Every
	 * caller shown passes false.
	 */
	private boolean useCats(boolean iUsecats)
	{
		if (m_usecatsset == false)
		{
			m_usecats = iUsecats;
			m_usecatsset = true;
		}
		
		return m_usecats;
	}
	
	/**
	 * Latches m_usecats to false before searching, so after any schema search a catalog node no
	 * longer yields child schemas from getSchemas(JDBCSchema).
	 */
	@Override
	public Schema findSchema(String pName, String pType, Schemas pSchemas) throws DataAccessException 
	{
		useCats(false);
		return super.findSchema(pName,pType,pSchemas);
	}
	
	@Override
	public Schema findSchema(String pName, Class[] pType, Schemas pSchemas) throws DataAccessException 
	{
		useCats(false);
		return super.findSchema(pName,pType,pSchemas);
	}
	
	@Override
	public Schema findSchemaExtended(String pName, String pType, Schemas pSchemas) throws DataAccessException 
	{
		useCats(false);
		return super.findSchemaExtended(pName,pType,pSchemas);
		
	}
	
	@Override
	public Schema findSchemaExtended(String pName, Class[] pType,Schemas pSchemas) throws DataAccessException 
	{
		useCats(false);
		return super.findSchemaExtended(pName,pType,pSchemas);
	}
	
	@Override
	public Schemas findAllSchema(String pName, String pType, Schemas pSchemas) throws DataAccessException 
	{
		useCats(false);
		return super.findAllSchema(pName,pType,pSchemas);
	}
	
	@Override
	public Schemas findAllSchema(String pName, Class[] pType, Schemas pSchemas) throws DataAccessException 
	{
		useCats(false);
		return super.findAllSchema(pName,pType,pSchemas);
	}
	
	@Override
	public Schemas findAllSchemaExtended(String pName, String pType, Schemas pSchemas) throws DataAccessException 
	{
		useCats(false);
		return super.findAllSchemaExtended(pName,pType,pSchemas);
	}
	
	@Override
	public Schemas findAllSchemaExtended(String pName, Class[] pType,Schemas pSchemas) throws DataAccessException 
	{
		useCats(false);
		return super.findAllSchemaExtended(pName,pType,pSchemas);
	}
	
	/**
	 * Passes JDBCSchema and then Schema class names to the base comparator used by the Class[]
	 * search overloads.
	 */
	@Override
	public Class[] getSchemaClassComparator() 
	{
		return getClassComparator(new String[]{JDBCSchema.class.getName(), Schema.class.getName()});
	}
	
	/**
	 * The metadata connection is created and configured before any capability is read; a
	 * SQLException there is reported as DatabaseMetaDataException.
	 */
	public JDBCConnection(Connection connection, PropertySheet pSheet, JDBCDataSource pDS) throws DataAccessException, SQLException
	{
		super(pSheet);
		

		try 
		{
			m_connection = connection;
			m_dataSource = pDS;
			m_mdconn = pDS.createConnection();
			m_dbMetaData = m_mdconn.getMetaData();
			m_mdconn.setHoldability(ResultSet.HOLD_CURSORS_OVER_COMMIT);
		} 
		catch (SQLException e) 
		{
			DataAccessException.rethrow("DatabaseMetaDataException", new Object[]{classname, "JDBCConnection", e.getMessage()});
		}
		
		PropertySheet ps = getPropertySheet();
		
		// The variant names are built from the product and driver name capabilities and given to
		// the sheet before the rest of the capabilities below are read.
		ps.setVariants(getVariantsFileNames());
		
		m_quoteString = (String)ps.getCapability("JDBC.Database.getIdentifierQuoteString");
		// JDBC reports a single space as the quote string when identifier quoting is not
		// supported, so that is treated the same as no value.
		if (m_quoteString == null || m_quoteString.compareTo(" ") == 0) 
		{
			m_quoteString = "";
		}

		// Copies the driver's stored procedure support into the call.supported capability when
		// that capability is declared; a failure to set it is ignored.
		Boolean supported = (Boolean)ps.getCapability("JDBC.Database.supportsStoredProcedures");		
		PropertyDescription pd;
		if (supported != null && (pd = ps.getCapabilityDescription("call.supported")) != null)
		{
			try
			{
				ps.setCapability(pd, supported);
			}
			catch (Exception e) {}
		}				
		
		// Falls back to "." when the driver gives no catalog separator.
		m_catSeparator = (String)ps.getCapability("JDBC.Database.getCatalogSeparator");
		if (m_catSeparator == null) m_catSeparator = ".";
		
		// Each Boolean capability below counts as false when it is absent.
		supported = (Boolean)ps.getCapability("JDBC.Database.isCatalogAtStart");
		if (supported == null) m_catAtStart = false;
		else m_catAtStart = supported;
		
		supported = (Boolean)ps.getCapability("JDBC.Database.supportsCatalogsInDataManipulation");
		if (supported == null) m_catSupportedExec = false;
		else m_catSupportedExec = supported;
		
		supported = (Boolean)ps.getCapability("JDBC.Database.supportsCatalogsInProcedureCalls");
		if (supported == null) m_catSupportedCall = false;
		else m_catSupportedCall = supported;
		
		supported = (Boolean)ps.getCapability("JDBC.Database.supportsSchemasInDataManipulation");
		if (supported == null) m_schemaSupportedExec = false;
		else m_schemaSupportedExec = supported;
		
		supported = (Boolean)ps.getCapability("JDBC.Database.supportsSchemasInProcedureCalls");
		if (supported == null) m_schemaSupportedCall = false;
		else m_schemaSupportedCall = supported;
		
		// Catalog terms are only set when catalogs can appear in statements or calls, so a driver
		// without catalog support gets no catalog level anywhere in the tree.
		if (m_catSupportedCall || m_catSupportedExec)
		{
			m_catTerm = ApplicationLog.getMsg().getString(classname, "CatalogTerm");
			m_catDesc = ApplicationLog.getMsg().getString(classname, "CatalogDesc");
		}
		
		if (m_schemaSupportedCall || m_schemaSupportedExec)
		{
			m_schemaTerm = ApplicationLog.getMsg().getString(classname, "SchemaTerm");
			m_schemaDesc = ApplicationLog.getMsg().getString(classname, "SchemaDesc");
		}
		
		m_tblTerm = ApplicationLog.getMsg().getString(classname, "ObjectTerm");
		m_tblDesc = ApplicationLog.getMsg().getString(classname, "TableDesc");
		
		// Without stored procedure support m_procTerm stays null, and procedures built later carry
		// a null type term.
		supported = (Boolean)ps.getCapability("JDBC.Database.supportsStoredProcedures");
		if (supported != null && supported)
		{
			m_procTerm = ApplicationLog.getMsg().getString(classname, "ProcedureTerm");
			m_procDesc = ApplicationLog.getMsg().getString(classname, "ProcedureDesc");
		}
		
		m_procedureParameterTypeUnknown = (String)ps.getCapability("JDBC.Database.ProcedureParameterTypeUnknown");
		
		// The package and out-parameter flags can only be switched on here, never off; an absent
		// or false capability leaves the field defaults.
		supported = (Boolean)ps.getCapability("JDBC.Database.UseCatalogAsOraclePackage");
		if (supported != null && supported)
		{
			m_useCatalogAsOraclePackage = supported;
		}
		
		supported = (Boolean)ps.getCapability("JDBC.Database.RemoveOutParameters");
		if (supported != null && supported)
		{
			m_removeOutParameters = supported;
		}
		
		m_logLevel = (String)ps.getCapability("JDBC.Database.LogLevel");
		if(m_logLevel == null)
		{
			m_logLevel = "";
		}
		
		// The pool wraps the main connection, so executed statements never run on the metadata
		// connection.
		m_cursorPool = new JDBCCursorPool(connection);
		
		// The processor shares the metadata connection and its DatabaseMetaData with this class.
		metadataProcessor = new JDBCMetaDataProcessor(this,m_mdconn,m_dbMetaData);
	}
	
	public Connection getInternalConnection()
	{
		return m_connection;
	}
	
	/**
	 * Takes the command's pooled cursor, applies statement limits, binds the command's parameters
	 * and executes. A result set is wrapped together with the cursor; an update count or no result
	 * releases the cursor at once. Any failure releases the cursor and is rethrown as
	 * ExecuteException, and the monitor is stopped only on success.
	 */
	@Override
	public Rowset execute(Command command) throws DataAccessException 
	{
		long tracing = startExecuteMonitor();

		JDBCCursor cursor = m_cursorPool.getCursorForCommand(command); 
		PreparedStatement stmt = cursor.getStatement();
		Rowset rowset = null;
		
		try 
		{
			setStatementAttributes(stmt);
			bindParameters(stmt, command);
			ResultSet rs = null;
			if (stmt.execute()) 
			{
				rs = stmt.getResultSet();
			}
			
			if (rs == null) 
			{
				// Stays 0 when getUpdateCount throws, so an unreadable count produces a zero-count
				// rowset rather than an error.
				int cnt = 0;
				try
				{
					cnt = stmt.getUpdateCount();
				}
				catch (Exception e)
				{
					if (Debug.isDebug()) 
						ApplicationLog.logException(classname, "ExceptionCaught", new Object[]{classname, "execute", classname, e.getMessage()},e);
				}
				finally
				{
					// The cursor is released here whether or not the count could be read, since no
					// result set depends on it.
					cursor.release();
				}
				
				// JDBC returns -1 when there is no update count, and that case yields a rowset
				// built with no result set and no cursor.
				if (cnt >= 0) 
				{
					rowset = new JDBCRowset(cnt);
				} 
				else 
				{
					rowset = new JDBCRowset(null, null);
				}
			} 
			else 
			{
				// The cursor is not released on this path: it is passed along with the open result
				// set.
				rowset = new JDBCRowset(rs, cursor);		
			}
		} 
		catch (SQLException e) 
		{	
			// Releasing before the rethrow returns the pooled cursor after a bind or execute
			// failure.
			cursor.release();
			DataAccessException.rethrow("ExecuteException", new Object[]{classname, "execute", classname, e.getMessage()});
			
		}
		catch (Exception e)
		{
			cursor.release();
			DataAccessException.rethrow("ExecuteException", new Object[]{classname, "execute", classname, e.getMessage()});
		}

		stopExecuteMonitor(tracing);
		return rowset;
	}
	
	@Override
	public Rowset execute(String query) throws DataAccessException 
	{
		Command request = null;
		request = new Command(query);
		return execute(request);
	}
	
	/**
	 * The text runs as ordinary SQL through execute; no multidimensional handling happens here.
	 */
	@Override
	public Rowset executeMDX(String query) throws DataAccessException
	{
		Command request = new Command(query);
		return execute(request);
	}
	
	/**
	 * executes an AW SQL query
	 * @param query	the query
	 * @throws DataAccessException	on error
	 * @return	Rowset
	 */
	public Rowset executeAWQuery(String query) throws DataAccessException 
	{
		
	    // Opens an AWConnection with the user, password and url properties, parses the query XML
	    // into an MDSelector, and builds an OLAP query source from both. When no source is built
	    // the result is null; otherwise the SQL is generated from the source before the AWRowset
	    // is created over it.
	    PropertySheet ps = getPropertySheet();
		RowReader rowreader = null;
      
	    if (rowreader == null) 
		{
		  rowreader = new RowReader() 
		  {
		    @Override
		    public int getRow(AWRowset rowset) throws DataAccessException 
			{
		      return readAWData(rowset);
			}
		  };
		}
		
	      
	    //get user name, password and url from the property sheet
	    String userName = ps.getProperty("user");        
	    String passWord = ps.getProperty("password");
	    String url = ps.getProperty("url"); 
	        
	    AWConnection AWConn =
	        new AWConnection(url, userName, passWord);
		  
	    //Define a query and run it! 
	    
	    QueryXMLParser parser = new QueryXMLParser();	
	    MDSelector selectorResult = null;
	    selectorResult = parser.execute(query);	    
	    
	    AWQuerySource AWquery = new AWQuerySource(AWConn, selectorResult);
	    Source finalQuerySource = AWquery.buildQuerySrc();	  
		AWRowset rowset = null;
	    if (finalQuerySource != null) 
		{	
	      AWquery.getSQL(finalQuerySource);
	       
	      // The rowset is created with long member names and with tuples encapsulated.
	      boolean bUseShortMemberNames = false;
	      boolean bEncapsulateTuples = true;
	      return new AWRowset(AWConn, finalQuerySource,AWquery,
                    bUseShortMemberNames ,bEncapsulateTuples);
	    }
		else
		{
			return null;
		}
	}//end process query
	
	/**
	 * Reads one line from the AW rowset and hands it to the rowset: returns 1 when a line was
	 * processed and 0 when readData returns null at the end. Any failure while reading or
	 * processing is rethrown as AWJdbcError.
	 */
	int readAWData(AWRowset rowset) throws DataAccessException 
	{
	      // this method should throw exceptions up
	      try 
		  {
	        ArrayList Line = rowset.readData();
	        
	        if(Line == null)
				return 0;
	        else
			{
				 rowset.processLine(Line);
				 return 1;
			}

	      } 
		  catch (Exception e) 
		  {
	        DataAccessException.rethrow("AWJdbcError", new Object[]{classname, "readMDXData - caught exception", e.getMessage()});
	      } 
		  
	      return 0; // should never get here
	}

	/**
	 * Asks the pool for the cursor of the given command and releases it; the execute monitor is
	 * stopped only when the release succeeds.
	 */
	public void releaseCursor(Command command) throws DataAccessException 
	{
		long tracing = startExecuteMonitor();
		JDBCCursor cursor = m_cursorPool.getCursorForCommand(command);
		try 
		{
			cursor.release();
			stopExecuteMonitor(tracing);
		} 
		catch (Exception e) 
		{
			DataAccessException.rethrow("ReleaseCursorException", new Object[]{classname, "releaseCursor", classname, e.getMessage()});
		}
	}

	/**
	 * Each statement limit is applied only when its property is set; a value that is not an
	 * integer fails Integer parsing and is rethrown as ExceptionCaught. For example,
	 * JDBC.Statement.MaxRows set to "500" calls setMaxRows(500).
	 */
	private void setStatementAttributes(Statement pStmt) throws DataAccessException 
	{
		PropertySheet ps = getPropertySheet();
		try 
		{
			String value;
			if ((value = ps.getProperty("JDBC.Statement.MaxFieldSize")) != null) 
			{
				pStmt.setMaxFieldSize(new Integer(value).intValue());
			}
			if ((value = ps.getProperty("JDBC.Statement.MaxRows")) != null) 
			{
				pStmt.setMaxRows(new Integer(value).intValue());
			}
			if ((value = ps.getProperty("JDBC.Statement.QueryTimeout")) != null) 
			{
				pStmt.setQueryTimeout(new Integer(value).intValue());
			}
		} 
		catch (Exception e) 
		{
			DataAccessException.rethrow("ExceptionCaught", new Object[]{classname, "setStatementAttributes", e.getMessage()});
		}
		return;
	}

	private void bindParameters(PreparedStatement stmt, ParameterList parameterList) throws DataAccessException 
	{
		Field f;

		// JDBC parameter indexes start at 1, so list entry i is bound to placeholder i + 1.
		for (int i = 0; i < parameterList.getParameterCount(); i++) 
		{
			f = parameterList.getParameter(i);
			bindParameter(stmt, f, i + 1);
		}
	}

	/**
	 * Binds one field by testing its class in the order below, and the first match wins. A null
	 * field is bound with setNull and a SQL type matching its kind; a field of none of these kinds
	 * is left unbound. The DataAccessException for LongBinaryField is not a SQLException, so it
	 * passes through the catch unchanged.
	 */
	private void bindParameter(PreparedStatement stmt, Field p, int index) throws DataAccessException 
	{	
		try 
		{
			if (p instanceof LongBinaryField) 
			{
				throw new DataAccessException("bad parameter: LongBinaryField");
			} 
			else if (p instanceof BooleanField) 
			{
				if (p.isNull()) 
				{
					stmt.setNull(index, java.sql.Types.BIT);
				} 
				else 
				{
					// Booleans are bound through their int value, while a null boolean is typed
					// BIT.
					stmt.setInt(index, ((BooleanField) p).intValue());
				}
			} 
			else if (p instanceof BinaryField) 
			{
				if (p.isNull()) 
				{
					stmt.setNull(index, java.sql.Types.VARBINARY);
				} 
				else 
				{
					stmt.setBytes(index, ((BinaryField) p).binaryValue());
				}
			} 
			else if (p instanceof TextField) 
			{
				if (p.isNull()) 
				{
					stmt.setNull(index, java.sql.Types.VARCHAR);
				} 
				else 
				{
					stmt.setString(index, ((TextField) p).toString());
				}
			} 
			else if (p instanceof DateField) 
			{
				if (p.isNull()) 
				{
					stmt.setNull(index, java.sql.Types.DATE);
				} 
				else 
				{
					// Dates are bound as a Timestamp from the millisecond value, so the time of
					// day is kept; only the null case uses the DATE type.
					stmt.setTimestamp(index, new Timestamp(((DateField) p).dateValue().getTime()));
				}
			} 
			else if (p instanceof DecimalField) 
			{
				if (p.isNull()) 
				{
					stmt.setNull(index, java.sql.Types.DECIMAL);
				} 
				else 
				{
					stmt.setBigDecimal(index, ((DecimalField) p).decimalValue());
				}
			} 
			else if (p instanceof DoubleField) 
			{
				if (p.isNull()) 
				{
					stmt.setNull(index, java.sql.Types.DOUBLE);
				} 
				else 
				{
					stmt.setDouble(index, ((DoubleField) p).doubleValue());
				}
			} 
			else if (p instanceof IntegerField) 
			{
				if (p.isNull()) 
				{
					stmt.setNull(index, java.sql.Types.INTEGER);
				} 
				else 
				{
					stmt.setInt(index, ((IntegerField) p).intValue());
				}
			}
		}
		catch (SQLException e)
		{
			throw new DataAccessException(e.getMessage());
		}
	}	
	
	/**
	 * Synchronized so concurrent first calls cannot create two JDBCTransaction objects.
	 */
	@Override
	public synchronized Transaction getTransaction() 
	{
		if (m_transaction == null) 
		{
			m_transaction = new JDBCTransaction(this);
		}
		return m_transaction;
	}

	@Override
	public void close() throws DataAccessException 
	{
		try 
		{
			m_connection.close();
			m_mdconn.close();
		} 
		catch (SQLException e) 
		{
			DataAccessException.rethrow("CloseException", new Object[]{classname, "close", e.getMessage()});
		}
	}
	
	/**
	 * Any failure from the transaction is logged and swallowed, so callers see no exception even
	 * though one is declared; jdbc_rollback behaves the same way.
	 */
	public void jdbc_commit() throws DataAccessException
	{
		try
		{
			getTransaction().commit();
		}
		catch (Exception e) 
		{
			ApplicationLog.logException(classname, "JDBCCommitException", new Object[]{classname, "jdbccommit", classname, e.getMessage()},e);
		}
	}
		
	public void jdbc_rollback() throws DataAccessException
	{
		try
		{
			getTransaction().rollback();
		}
		catch (Exception e) {
			ApplicationLog.logException(classname, "JDBCRollbackException", new Object[]{classname, "jdbcrollback", classname, e.getMessage()},e);
		}
	}
	
	public void printCursorSummary()
	{
		m_cursorPool.printCursorSummary();
	}
	
	/**
	 * Tries, in order, catalogs when the driver supports them, then schemas, and finally a tree
	 * built from all tables and procedures. A catalog list that is empty but not null still counts
	 * as found and stops the search. The chosen result becomes the base class's root and is
	 * returned.
	 */
	@Override
	public Schemas getSchemas() throws DataAccessException 
	{
		long tracing = startSchemaMonitor();
		Schemas schemas = null;
		if ((m_catSupportedExec || m_catSupportedCall) && (schemas = getCatalog()) != null)
		{
			//got the catalogs
		}
		else if ((m_schemaSupportedExec || m_schemaSupportedCall) && (schemas = getSchemas((JDBCSchema)null)) != null)
		{
			//got the schemas
		}
		else
		{
			//neither catalogs nor schemas are available, so build the tree
			//from the objects and procedures
			getAllSchemasObjects();
			getAllSchemasProcedures();
			schemas = getSchemasRoot();
		}
		
		setSchemas(schemas);
		stopSchemaMonitor(tracing);
		return schemas;
	}
	
	/**
	 * Builds one top-level node, typed with the catalog term, for each non-blank name in
	 * DatabaseMetaData.getCatalogs. Returns null when that call fails; a later error is only
	 * logged, so the list may be partly filled.
	 */
	private Schemas getCatalog()
	{
		Schemas schemas = null;
		try
		{
			ResultSet rs = null;
			try
			{
				rs = m_dbMetaData.getCatalogs();
			}
			catch (SQLException e)
			{
				
			}
			
			if (rs != null)
			{
				schemas = new Schemas();
				
				while (rs.next())
				{
					String name = rs.getString(1);
					
					if (name != null && name.length() != 0)
					{
						schemas.add(new JDBCSchema(null, name, m_catDesc, m_catTerm, this, m_catTerm, m_schemaTerm));
					}
				}
				
				rs.close();
			}
		}
		catch (Exception e)
		{
			ApplicationLog.logMsg(classname, "SchemaException", new Object[]{classname, "getCatalog", e.getMessage()});
		}
		
		return schemas;
	}
	
	/**
	 * DatabaseMetaData.getSchemas takes no catalog argument, so for a catalog node both
	 * connections are switched to that catalog, schemas are listed, and the finally block switches
	 * back. For example, with current catalog A and node B: both are set to B, the metadata
	 * connection is checked to report B, schemas are read under B, then both are set back to A. A
	 * null node lists every schema as a top-level node.
	 */
	Schemas getSchemas(JDBCSchema pCat)
	{
		Schemas schemas = null;
		String catname = null;
		
		try
		{
			if (pCat != null)
			{
				// A node that is not a catalog yields null rather than an empty list.
				if (pCat.equalsType(m_catTerm) == false)
				{
					return schemas;
				}
				
				catname = m_mdconn.getCatalog();
				String newcatname = pCat.getName();
				
				// Clearing catname keeps the finally block from changing either connection on this
				// early return.
				if(m_usecats == false)
				{
					catname = null;
					return schemas;
				}
				
				// When the connection reports no current catalog no switch is made before listing,
				// and the finally block then sets both connections to the requested catalog.
				if (catname == null) 
				{
					catname = newcatname;
				} 
				else 
				{
					if (catname.equalsIgnoreCase(newcatname) == false) 
					{
						try 
						{
							m_connection.setCatalog(newcatname);
							m_mdconn.setCatalog(newcatname);
						} 
						catch (SQLException e) 
						{
							//Could not set catalog
							return schemas;
						}
						String cname = m_mdconn.getCatalog();
						// A driver that accepts setCatalog but keeps another catalog makes the
						// method return null instead of listing the wrong one.
						if (cname != null && cname.equalsIgnoreCase(newcatname) == false) 
						{
							return schemas;
						}
					}
				}
			}
				
			ResultSet rs = null;
			try
			{
				rs = m_dbMetaData.getSchemas();
			}
			catch (SQLException e)
			{
				
			}
			
			if (rs != null)
			{
				schemas = new Schemas();
				
				while (rs.next())
				{
					String name = rs.getString(1);
					
					if (name != null && name.length() != 0)
					{
						schemas.add(new JDBCSchema(pCat, name, m_schemaDesc, m_schemaTerm, this, m_catTerm, m_schemaTerm));
					}
				}
				
				rs.close();
			}
		}
		catch (Exception e) 
		{
			DataSourceManager.logMsg("SchemaException", new Object[]{classname, "getSchemas", e.getMessage()});
		}
		finally
		{
			try
			{
				if (catname != null)
				{
					m_connection.setCatalog(catname);
					m_mdconn.setCatalog(catname);
				}
			} 
			catch (SQLException e) 
			{
				//Could not set catalog
			}
		}
		
		return schemas;
	}
	
	@Override
	public Schemas getSchemaObjects(Schema schema) throws DataAccessException 
	{
		return getObjects(schema);
	}
	
	@Override
	public Schemas getSchemaProcedures(Schema schema) throws DataAccessException 
	{
		return getProcedures(schema);
	}
	
	/**
	 * Reads every table with no catalog or schema filter. If no root exists yet the flat list
	 * becomes the root; otherwise each table's topmost ancestor is added to the existing root.
	 */
	@Override
	public Schemas getAllSchemasObjects() throws DataAccessException
	{
		long tracing = startSchemaMonitor();
		Schemas objects = getObjects(null);
		Schemas root = getSchemasRoot();
		
		if (objects != null)
		{
			if (root == null)
			{
				setSchemas(objects);
			}
			else
			{
				addToTree(root, objects);
			}
		}
		
		stopSchemaMonitor(tracing);
		return objects;
	}
	
	/**
	 * Resolves a one- to three-part name through Names and reads matching tables; the parts go to
	 * getTables as JDBC patterns, so "%" and "_" act as wildcards. The parent node is reused
	 * across rows, and the last matching row is returned. No match raises InstanceNotFound with
	 * the object name.
	 */
	@Override
	public SchemaObject getSchemaObject(String[] pName) throws DataAccessException
	{
		SchemaObject so = null;
		long tracing = startSchemaObjectsMonitor();
		Names names = new Names(pName, m_catTerm, m_schemaTerm);
		try
		{
			String catname = null;
			String schemaname = null;
			String name = null;
			String type = null;
			String desc = null;
			Schema parent = null;
			
			// A null types argument asks JDBC for tables of every type.
			ResultSet rs = m_dbMetaData.getTables(names.getCatalog(), names.getSchema(), names.getObject(), null);
			if (rs != null)
			{
				while (rs.next())
				{
					if(m_catTerm != null)
					{
						catname = rs.getString(1);
					}
					
					if(m_schemaTerm != null)
					{
						schemaname = rs.getString(2);
					}
					
					name = rs.getString(3);
					
					type = rs.getString(4);
					
					desc = rs.getString(5);
					desc = (desc == null) ? null : desc.trim();
					
					parent = updateBaseSchema(parent, catname, schemaname);
					so = new SchemaObject(parent, name, desc, type, this);
					if (parent != null)
					{
						parent.addChild(so);
					}
				}
				
				rs.close();
			}
		}
		catch (Exception e)
		{
			DataAccessException.rethrow("SchemaException", new Object[]{classname, "getSchemaObject", e.getMessage()});
		}
		
		if (so == null) 
		{
			DataAccessException.rethrow("InstanceNotFound", new Object[]{classname, "getSchemaObject", names.getObject()});
		}
		
		stopSchemaObjectsMonitor(tracing);
		return so;
	}
	
	/**
	 * Result columns 1 to 5 of getTables are catalog, schema, name, type and remarks. The catalog
	 * and schema columns are read only when their terms exist, so unsupported levels never create
	 * nodes. pSchema is replaced each row by the node updateBaseSchema returns, and the next row
	 * starts from that node.
	 */
	private Schemas getObjects(Schema pSchema) throws DataAccessException
	{
		Schemas objects = null;
		long tracing = startSchemaObjectsMonitor();
		String catname = null;
		String schemaname = null;
		String name = null;
		String type = null;
		String desc = null;
		Names names = null;

		try
		{	
			names = new Names(pSchema, m_catTerm, m_schemaTerm);
			// A null schema lists every table the driver reports, which getAllSchemasObjects
			// relies on.
			ResultSet rs = m_dbMetaData.getTables(names.getCatalog(), names.getSchema(), null, null);
			if (rs != null)
			{
				rs.getType();
				objects = new Schemas();
				
				while (rs.next())
				{
					if(m_catTerm != null)
					{
						catname = rs.getString(1);
					}
					
					if(m_schemaTerm != null)
					{
						schemaname = rs.getString(2);
					}
					
					name = rs.getString(3);
					
					type = rs.getString(4);
					
					desc = rs.getString(5);
					desc = (desc == null) ? null : desc.trim();
					
					pSchema = updateBaseSchema(pSchema, catname, schemaname);
					SchemaObject so = new SchemaObject(pSchema, name, desc, type, this);
					if (pSchema != null)
					{
						pSchema.addChild(so);
					}
					objects.add(so);
				}
				
				rs.close();
			}
		}
		catch (Exception e)
		{
			DataAccessException.rethrow("SchemaException", new Object[]{classname, "getObjects" + names.getCatalog(), e.getMessage()});
		}
		
		stopSchemaObjectsMonitor(tracing);
		return objects;
	}
	
	
	@Override
	public Schemas getAllSchemasProcedures() throws DataAccessException
	{
		long tracing = startSchemaMonitor();
		Schemas procs = getProcedures(null);
		Schemas root = getSchemasRoot();
		if (procs != null)
		{
			if (root == null)
			{
				setSchemas(procs);
			}
			else
			{
				addToTree(root, procs);
			}
		}
		
		stopSchemaMonitor(tracing);
		return procs;
	}
	
	private Schemas getProcedures(Schema pSchema) throws DataAccessException
	{
		Schemas objects = null;
		long tracing = startSchemaProceduresMonitor();
		try
		{
			Names names = new Names(pSchema, m_catTerm, m_schemaTerm);
			String catname = null;
			String schemaname = null;
			String procname = null;
			String desc = null;
			String oraclePackageName = null;
			
			//procedures are not read for AnaJdbcConnection
			if(m_dbMetaData.getConnection().getClass().toString().equals("class oracle.bi.jdbc.AnaJdbcConnection"))
			{
				return null;
			}

			ResultSet rs = m_dbMetaData.getProcedures(names.getCatalog(), names.getSchema(), null);
			if (rs != null)
			{
				// JDBC places REMARKS at column 7 of getProcedures; the real position is looked up
				// by name on the first row only, and 7 stays in use if that lookup fails.
				int remarksIndex = 7;
				boolean hasCalled = false;
				objects = new Schemas();
				while (rs.next())
				{
					if (hasCalled == false) 
					{
						try 
						{
							hasCalled = true;
							remarksIndex = rs.findColumn("REMARKS");
						}
						catch (SQLException e) 
						{
						}
					}
					
					if(m_catTerm != null)
					{
						catname = rs.getString(1);
					}
					
					// With the package option on, column 1 is kept as the procedure's extension,
					// which getProcedureMetaData and the procedure form of getQualifiedName then
					// use in place of the catalog.
					if(m_useCatalogAsOraclePackage)
					{
						oraclePackageName = rs.getString(1);
					}
					
					if(m_schemaTerm != null)
					{
						schemaname = rs.getString(2);
					}
					
					procname = rs.getString(3);
					
					desc = rs.getString(remarksIndex);
					desc = (desc == null) ? null : desc.trim();
					
					pSchema = updateBaseSchema(pSchema, catname, schemaname);
					SchemaProcedure sp = new SchemaProcedure(pSchema, procname, desc, m_procTerm, this);
					if(oraclePackageName != null)
					{
						sp.setExtension(oraclePackageName);
					}
					if (pSchema != null)
					{
						pSchema.addChild(sp);
					}
					objects.add(sp);
				}
				
				rs.close();
			}
		}
		catch (SQLException e)
		{
			DataAccessException.rethrow("SchemaException", new Object[]{classname, "getProcedures", e.getMessage()});
		}
		
		stopSchemaProceduresMonitor(tracing);
		return objects;
	}
	
	/**
	 * Works like getSchemaObject but through getProcedures: the last matching row wins and no
	 * match raises InstanceNotFound. Unlike getProcedures, no package extension is recorded here.
	 */
	@Override
	public SchemaProcedure getSchemaProcedure(String[] pName) throws DataAccessException
	{
		SchemaProcedure sp = null;
		long tracing = startSchemaProceduresMonitor();
		Names names = new Names(pName, m_catTerm, m_schemaTerm);
		try
		{
			String catname = null;
			String schemaname = null;
			String name = null;
			String type = null;
			String desc = null;
			Schema parent = null;
			
			ResultSet rs = m_dbMetaData.getProcedures(names.getCatalog(), names.getSchema(), names.getObject());
			if (rs != null)
			{
				int remarksIndex = 7;
				boolean hasCalled = false;
				
				while (rs.next())
				{
					if (hasCalled == false) 
					{
						try 
						{
							hasCalled = true;
							remarksIndex = rs.findColumn("REMARKS");
						}
						catch (SQLException e) 
						{
						}
					}
					
					if(m_catTerm != null)
					{
						catname = rs.getString(1);
					}
					
					if(m_schemaTerm != null)
					{
						schemaname = rs.getString(2);
					}
					
					name = rs.getString(3);
					
					desc = rs.getString(remarksIndex);
					desc = (desc == null) ? null : desc.trim();
					
					parent = updateBaseSchema(parent, catname, schemaname);
					sp = new SchemaProcedure(parent, name, desc, m_procTerm, this);
					if (parent != null)
					{
						parent.addChild(sp);
					}
				}
				
				rs.close();
			}
		}
		catch (Exception e)
		{
			DataAccessException.rethrow("SchemaException", new Object[]{classname, "getSchemaProcedure", e.getMessage()});
		}
		
		if (sp == null) 
		{
			DataAccessException.rethrow("InstanceNotFound", new Object[]{classname, "getSchemaProcedure", names.getObject()});
		}
		
		stopSchemaProceduresMonitor(tracing);
		return sp;
	}
	
	/**
	 * Returns null both when findSchema finds nothing and when it throws, so updateBaseSchema
	 * treats either as a missing node.
	 */
	private Schema getSchema(String pName, String pType, Schemas pSchemas)
	{
		Schema schema = null;
		try
		{
			schema = findSchema(pName, pType, pSchemas);
		}
		catch (Exception e)
		{
			
		}
		
		return schema;
	}
	
	/**
	 * Returns the node a row with the given catalog and schema names should hang under, creating
	 * missing nodes. pSchema is reused if it already is that catalog, or is that schema with that
	 * catalog as parent. Otherwise the root is searched and missing catalog then schema nodes are
	 * added; with no root a new one is created. The schema node is returned when there is one,
	 * else the catalog, else null.
	 */
	private Schema updateBaseSchema(Schema pSchema, String pCatName, String pSchemaName) throws DataAccessException
	{
		Schema cat = null;
		Schema schema = null;
		Schemas root = null;
		Schemas children = null;
		
		if(pCatName != null)
		{
			if(pSchema != null)
			{
				// Trace for rows (C1,S1,T1) then (C1,S1,T2): the first call finds no pSchema,
				// creates C1 and S1 under it and returns S1. The second call gets S1, so cat
				// becomes C1 here, and S1 is then found among C1's children rather than created
				// again.
				if(pSchema.equals(pCatName, m_catTerm))
				{
					cat = pSchema;
				}
				else if(pSchemaName != null && pSchema.equals(pSchemaName, m_schemaTerm))
				{
					cat = pSchema.getParent();
					if(cat != null && cat.equals(pCatName, m_catTerm) == false)
					{
						cat = null;
					}
				}
			}
		}
		else if(pSchemaName != null && pSchema != null && pSchema.equals(pSchemaName, m_schemaTerm))
		{
			schema = pSchema;
		}
		
		root = getSchemasRoot();
		if (root != null)
		{
			if(pCatName != null)
			{
				if(cat == null)
				{
					if((cat = getSchema(pCatName, m_catTerm, root)) == null)
					{
						cat = new JDBCSchema(null, pCatName, m_catDesc, m_catTerm, this, m_catTerm, m_schemaTerm);
						root.add(cat);
					}
				}
				if (pSchemaName != null)
				{
					if(schema == null)
					{
						// A catalog without a child list gets its schema created directly, with no
						// search.
						if ((children = cat.getChildren()) == null)
						{
							schema = new JDBCSchema(cat, pSchemaName, m_schemaDesc, m_schemaTerm, this, m_catTerm, m_schemaTerm);
							cat.addChild(schema);
						}
						else if ((schema = getSchema(pSchemaName, m_schemaTerm, children)) == null)
						{
							schema = new JDBCSchema(cat, pSchemaName, m_schemaDesc, m_schemaTerm, this, m_catTerm, m_schemaTerm);
							cat.addChild(schema);
						}
					}
				}
			}
			else
			{
				if(schema == null && pSchemaName != null)
				{
					if((schema = getSchema(pSchemaName, m_schemaTerm, root)) == null)
					{
						schema = new JDBCSchema(null, pSchemaName, m_schemaDesc, m_schemaTerm, this, m_catTerm, m_schemaTerm);
						root.add(schema);
					}
				}
			}
		}
		else
		{
			// The fresh root is stored before nodes are added, so later calls find it through
			// getSchemasRoot.
			setSchemas(root = new Schemas());			
			if(cat == null && pCatName != null)
			{
				cat = new JDBCSchema(null, pCatName, m_catDesc, m_catTerm, this, m_catTerm, m_schemaTerm);
				root.add(cat);
				if(schema == null && pSchemaName != null)
				{
					schema = new JDBCSchema(cat, pSchemaName, m_schemaDesc, m_schemaTerm, this, m_catTerm, m_schemaTerm);
					cat.addChild(schema);
				}
				else if(pSchemaName != null)
				{
					cat.addChild(schema);
				}
			}
			else if(schema == null && pSchemaName != null)
			{
				schema = new JDBCSchema(null, pSchemaName, m_schemaDesc, m_schemaTerm, this, m_catTerm, m_schemaTerm);
				root.add(schema);
			}
		}		
		return (schema == null) ? cat : schema;
	}
	
	
	/**
	 * Climbs parent links from each node to its topmost ancestor and adds that ancestor to the
	 * root. For example, a table under schema S under catalog C adds C.
	 */
	private void addToTree(Schemas root, Schemas objects)
	{
		if (objects != null)
		{
			Schemas.Iterator it = objects.iterator();
			for (int i = 0; i < it.size(); i++)
			{
				Schema parent = null;
				Schema object =  (Schema)it.elementAt(i);
				while ((parent = object.getParent()) != null)
				{
					object = parent;
				}
				root.add(object);
			}
		}
		return;
	}
	
	/**
	 * getColumns columns 4, 5, 6, 7, 9, 11 and 12 are name, SQL type, type name, size, decimal
	 * digits, nullability and remarks. For numeric types the precision passed on is the decimal
	 * digits value, for all others 0; for example, DECIMAL(10,2) gives size 10, scale 2 and
	 * precision 2. The nullability value is the JDBC code, wrapped as an Integer.
	 */
	@Override
	public SchemaObjectColumns getSchemaObjectColumns(SchemaObject pObject) throws DataAccessException
	{
		long tracing = startSchemaObjectColumnsMonitor();
		SchemaObjectColumns objects = null;        
		try
		{
			Names names = new Names(pObject, m_catTerm, m_schemaTerm);
			ResultSet rs = m_dbMetaData.getColumns(names.getCatalog(), names.getSchema(), names.getObject(), null);
			if (rs != null)
			{
				objects = new SchemaObjectColumns();
				while (rs.next())
				{
					String name = rs.getString(4);
					String desc;
					int dbtype = rs.getInt(5);
					String dbtypename = rs.getString(6);
					int size = rs.getInt(7);
					int scale = rs.getInt(9);
					int nullable = rs.getInt(11);
					desc = rs.getString(12);
					desc = (desc == null) ? null : desc.trim();
					int prec;
					switch (dbtype)
					{
						case java.sql.Types.DECIMAL:
						case java.sql.Types.TINYINT:
						case java.sql.Types.REAL:
						case java.sql.Types.SMALLINT:
						case java.sql.Types.BIGINT:
						case java.sql.Types.FLOAT:
						case java.sql.Types.DOUBLE:
						case java.sql.Types.INTEGER:
						case java.sql.Types.OTHER:
						case java.sql.Types.NUMERIC:   
							prec = scale;
							break;
						default:
							prec = 0;
					}
					objects.add(
							new SchemaObjectColumn(pObject, name, 
									JDBCRowset.translateType(dbtype), 
									dbtype, dbtypename, size, scale, 
									prec,
									desc, new Integer(nullable)));
				}
				
				rs.close();
			}
		}
		catch (SQLException e)
		{
			DataAccessException.rethrow("SchemaException", new Object[]{classname, "getSchemaObjectColumns", e.getMessage()});
		}
		
		stopSchemaObjectColumnsMonitor(tracing);		
		return objects;
	}
	
	@Override
	public SchemaObjectColumns getSchemaObjectColumns(SchemaObject schema, long start, long end) throws DataAccessException
	{
		SchemaObjectColumns objects = null;
		//method not implemented
		return objects;
	}
	
	/**
	 * Reads procedure columns 4 to 10 and 13 (name, kind, SQL type, type name, precision, length,
	 * scale, remarks) and sorts each into return value, parameters or result set columns. With the
	 * package option on and an extension present, the extension is passed as the catalog argument.
	 */
	@Override
	public ProcedureMetaData getProcedureMetaData(SchemaProcedure pObject) throws DataAccessException
	{
		long tracing = startSchemaProcedureMetaMonitor();
		ProcedureMetaData pmd = null;
		Names names = null;
		
		try
		{
			names = new Names(pObject, m_catTerm, m_schemaTerm);
			boolean removeOutParams = false;
			ResultSet rs;
			String extension;
			if(m_useCatalogAsOraclePackage && (extension = (String)pObject.getExtension()) != null)
			{
				rs = m_dbMetaData.getProcedureColumns(extension, names.getSchema(), names.getObject(), null);
			}
			else
			{
				rs = m_dbMetaData.getProcedureColumns(names.getCatalog(), names.getSchema(), names.getObject(), null);
			}
			if (rs != null)
			{
				pmd = new ProcedureMetaData();
				
				while (rs.next())
				{
					String pname = rs.getString(4);
					int pptyp = rs.getInt(5);
					int pdtyp = rs.getInt(6);
					String pdname = rs.getString(7);
					int pprec = rs.getInt(8);
					int plen = rs.getInt(9);
					int pscale = rs.getInt(10);
					String pdesc = rs.getString(13);
					pdesc = (pdesc == null) ? null : pdesc.trim();
					int use = getUse(pptyp);
					
					// Takes effect only for rows after a REF CURSOR return value, so row order
					// from the driver matters. For example, return REF CURSOR then p1 IN, p2 OUT,
					// p3 INOUT gives parameters p1 and p3, both as IN, and p2 is dropped.
					if(removeOutParams)
					{
						//4 = OUT, 3 = INOUT, 2 = IN
						if(use == 4)
						{
							continue;
						}
						else if(use == 3)
						{
							use = 2;
						}
					}
					
					SchemaProcedureColumn column = new SchemaProcedureColumn(pObject, pname, use, JDBCRowset.translateType(pdtyp), 
							pdtyp, pdname, pprec, plen, pscale, pdesc);
					
					// A use of 0, from an unmapped or unresolved kind, drops the column from the
					// metadata.
					switch (column.getUse())
					{
						case 1: //return value
							pmd.addReturnValue(column);
							if(m_removeOutParameters && pdname.equalsIgnoreCase("REF CURSOR"))
							{
								removeOutParams = true;
							}
							break;
						case 2: //IN
						case 3: //INOUT
						case 4: //OUT
							pmd.addParameter(column);
							break;
						case 5: //result set column
							pmd.addResultSetColumn(column);
							break;
						default:
							break;
					}
				}
				rs.close();
			}
		}
		catch (SQLException e)
		{
			DataAccessException.rethrow("ProcedureMetaDataException", new Object[]{classname, "getProcedureMetaData", names.getSchema(), names.getObject(), e.getMessage()});
		}
		
		stopSchemaProcedureMetaMonitor(tracing);
		return pmd;
	}
	
	/**
	 * Maps JDBC procedure column kinds to 1 return, 2 IN, 3 INOUT, 4 OUT and 5 result column, with
	 * 0 for anything else. An unknown kind takes the configured default, matched without case, so
	 * "in" gives 2 and any other text gives 0.
	 */
	private int getUse(int pJdbcUse)
	{
		int use = 0;
		switch (pJdbcUse)
		{
			case DatabaseMetaData.procedureColumnIn:
				use = 2;
				break;
			case DatabaseMetaData.procedureColumnInOut:
				use = 3;
				break;
			case DatabaseMetaData.procedureColumnOut:
				use = 4;
				break;
			case DatabaseMetaData.procedureColumnReturn:
				use = 1;
				break;
			case DatabaseMetaData.procedureColumnResult:
				use = 5;
				break;
			case DatabaseMetaData.procedureColumnUnknown:
				if (m_procedureParameterTypeUnknown == null)
				{
					use = 0;
				}
				else
				{
					if (m_procedureParameterTypeUnknown.equalsIgnoreCase("IN"))
					{
						use = 2;
					}
					else if (m_procedureParameterTypeUnknown.equalsIgnoreCase("INOUT"))
					{
						use = 3;
					}
					else if (m_procedureParameterTypeUnknown.equalsIgnoreCase("OUT"))
					{
						use = 4;
					}
					else
					{
						use = 0;
					}
				}
				break;
			default:
				use = 0;
				break;
		}		
		return use;
	}
	
	@Override
	public Rowset getData(SchemaObject pObject) throws DataAccessException
	{
		// Reads the whole table through execute, so the rowset holds the pooled cursor until it is
		// released.
		Command cmd = new Command("SELECT * FROM " + getQualifiedName(pObject));
		return execute(cmd);
	}
	
	/**
	 * Builds catalog, schema and object parts, each wrapped in the quote string, using the Exec
	 * support flags. The schema is always followed by "." while the catalog uses m_catSeparator at
	 * the front or the back. For example, with quote ", separator "@" and catalog at the end,
	 * C/S/T gives "S"."T"@"C".
	 */
	@Override
	public String getQualifiedName(SchemaObject pSchema)
	{
		Names names = new Names(pSchema, m_catTerm, m_schemaTerm);
		String q = m_quoteString;
		String s = m_catSeparator;
		String catname = null;
		String schemaname = null;
		String objname = q + names.getObject() + q;
		String name = "";
		
		if (names.getCatalog() != null && m_catSupportedExec == true)
		{
			catname = q + names.getCatalog() + q;
		}
		if (names.getSchema() != null && m_schemaSupportedExec == true) 
		{
			schemaname = q + names.getSchema() + q;
		}
		
		if (catname != null)
		{
			if (m_catAtStart)
			{
				name += catname + s;
			}
		}
		if (schemaname != null)
		{
			name +=  schemaname + ".";
		}
		
		name += objname;
		
		if (catname != null)
		{
			if (!m_catAtStart)
			{
				name += s + catname;
			}
		}
		
		return name;
	}
	
	@Override
	public String getQualifiedName(SchemaObjectColumn pSchema)
	{
		Names names = new Names(pSchema, m_catTerm, m_schemaTerm);
		String q = m_quoteString;
		String s = m_catSeparator;
		String catname = null;
		String schemaname = null;
		String objname = q + names.getObject() + q;
		String colname = q + names.getColumn() + q;
		String name = "";
		
		if (names.getCatalog() != null && m_catSupportedExec == true)
		{
			catname = q + names.getCatalog() + q;
		}
		if (names.getSchema() != null && m_schemaSupportedExec == true) 
		{
			schemaname = q + names.getSchema() + q;
		}
		
		if (catname != null)
		{
			if (m_catAtStart)
			{
				name += catname + s;
			}
		}
		if (schemaname != null)
		{
			name +=  schemaname + ".";
		}		
		// The column follows the object after a "." and still comes before a trailing catalog, so
		// C/S/T/X with the catalog at the end gives "S"."T"."X"@"C".
		name += objname + "." + colname;		
		if (catname != null)
		{
			if (!m_catAtStart)
			{
				name += s + catname;
			}
		}
		
		return name;
	} 
	
	/**
	 * Same layout as for tables but gated by the Call support flags. With the package option on,
	 * the quoted extension sits between schema and procedure, so schema S, package K and procedure
	 * P give "S"."K"."P".
	 */
	@Override
	public String getQualifiedName(SchemaProcedure pSchema)
	{
		Names names = new Names(pSchema, m_catTerm, m_schemaTerm);
		String q = m_quoteString;
		String s = m_catSeparator;
		String catname = null;
		String schemaname = null;
		String objname = q + names.getObject() + q;
		String name = "";
		String extension = null;
		
		if (names.getCatalog() != null && m_catSupportedCall == true)
		{
			catname = q + names.getCatalog() + q;
		}
		if (names.getSchema() != null && m_schemaSupportedCall == true) 
		{
			schemaname = q + names.getSchema() + q;
		}
		
		if (catname != null)
		{
			if (m_catAtStart)
			{
				name += catname + s;
			}
		}
		if (schemaname != null)
		{
			name +=  schemaname + ".";
		}
		if(m_useCatalogAsOraclePackage && (extension = (String)pSchema.getExtension()) != null)
		{
			name += q + extension + q + ".";
		}
		
		name += objname;
		
		if (catname != null)
		{
			if (!m_catAtStart)
			{
				name += s + catname;
			}
		}
		
		return name;
	}
	
	/**
	 * Column form of the procedure name: the Call flags decide the catalog and schema parts, and
	 * no package extension is added.
	 */
	@Override
	public String getQualifiedName(SchemaProcedureColumn pSchema)
	{
		Names names = new Names(pSchema, m_catTerm, m_schemaTerm);
		String q = m_quoteString;
		String s = m_catSeparator;
		String catname = null;
		String schemaname = null;
		String objname = q + names.getObject() + q;
		String colname = q + names.getColumn() + q;
		String name = "";
		
		if (names.getCatalog() != null && m_catSupportedCall == true)
		{
			catname = q + names.getCatalog() + q;
		}
		if (names.getSchema() != null && m_schemaSupportedCall == true) 
		{
			schemaname = q + names.getSchema() + q;
		}
		
		if (catname != null)
		{
			if (m_catAtStart)
			{
				name += catname + s;
			}
		}
		if (schemaname != null)
		{
			name +=  schemaname + ".";
		}		
		name += objname + "." + colname;		
		if (catname != null)
		{
			if (!m_catAtStart)
			{
				name += s + catname;
			}
		}
		
		return name;
	}
	
	@Override
	public CallResults call(SchemaProcedure schema) throws DataAccessException
	{
		// With no parameter list, any IN or INOUT parameter in the metadata makes binding fail
		// with BindParamError.
		return call(schema, null);
	}
	
	/**
	 * Builds a JDBC call escape from the procedure metadata, runs it on the pooled cursor and
	 * wraps the statement's results. For example, a return value and two parameters give "{?= call
	 * name(?,?)}", while no return value and no parameters give "{call name}". Missing metadata
	 * raises ProcedureNotFound with the catalog name, or "" when there is none, and the schema
	 * name.
	 */
	@Override
	public CallResults call(SchemaProcedure schema, ParameterList params) throws DataAccessException
	{
		long tracing = startCallMonitor();
		ProcedureMetaData meta = schema.getMetaData().getProcedureMetaData();
		if (meta == null) 
		{
			Names names = new Names(schema, m_catTerm, m_schemaTerm);
			String catname = (names.getCatalog() == null) ? "" : names.getCatalog();
			String schemaname = names.getSchema();
			
			DataAccessException.rethrow("ProcedureNotFound", new Object[]{classname, "call", catname, schemaname});
		}
		CallResults rs = null;
		String cmdText;
		SchemaProcedureColumn col = meta.getReturnValue();
		if (col != null)
		{
			cmdText = "{?= call ";
		}
		else
		{
			cmdText = "{call ";
		}
		cmdText += getQualifiedName(schema);
		int pcnt = 0;
		String parm = "(?";
		// One placeholder is added for every parameter entry, OUT ones included, counting until
		// getParameter returns null; the return value uses the leading "?=" slot instead.
		while (meta.getParameter(pcnt) != null)
		{
			cmdText += parm;
			pcnt++;
			parm = ",?";
		}
		if (pcnt != 0) 
		{
			cmdText += ")";
		}
		cmdText += "}";
		
		Command command = new Command(cmdText);
		JDBCCursor cursor = m_cursorPool.getCursorForCommand(command);
		CallableStatement stmt = (CallableStatement)cursor.getStatement();
		try 
		{
			setStatementAttributes(stmt);
			// Binding is skipped only when there is neither a parameter nor a return value to
			// register.
			if ((pcnt != 0) || (col != null))
			{
				bindProcedureParameters(stmt, meta, params);
			}
			
			// The flag from execute, true when the first result is a result set, is given to the
			// results along with the cursor and metadata.
			rs = new JDBCCallResults(cursor, meta, stmt.execute());
		} 
		catch (SQLException e) 
		{
			DataAccessException.rethrow("CallException", new Object[]{classname, "call", classname, e.getMessage()});
		}
		finally
		{
			// The cursor is released here unless a JDBCCallResults has taken it.
			if (rs == null)
			{
				cursor.release();
			}
		}
		
		stopCallMonitor(tracing);
		return rs;
	}
	
	/**
	 * index walks the statement's placeholders while j walks the caller's values. OUT parameters
	 * are only registered and use no value; IN and INOUT take the next value, and INOUT is also
	 * registered. For example, a return value with IN a, OUT b and INOUT c and values [x, y]
	 * registers 1, binds x to 2, registers 3, and registers and binds y at 4.
	 */
	private void bindProcedureParameters(CallableStatement stmt, ProcedureMetaData meta, ParameterList params) throws DataAccessException
	{
		int j = 0;
		int index = 1;

		SchemaProcedureColumn col;
		if ((col = meta.getReturnValue()) != null)
		{
			registerParameter(stmt, index++, col);
		}
		for (int idx = 0; (col = meta.getParameter(idx))!= null; idx++)
		{
			//4 = OUT
			if (col.getUse() == 4)
			{
				registerParameter(stmt, index++, col);
			}
			else if (params == null)
			{
				DataAccessException.rethrow("BindParamError", new Object[]{classname, "bindProcedureParameters"});
			}
			else 
			{
				//3 = INOUT
				if (col.getUse() == 3)
				{
					registerParameter(stmt, index, col);
				}
				Field p = params.getParameter(j++);
				// A null value leaves that placeholder unbound, but index still advances so later
				// values keep their positions.
				if(p != null)
				{
					bindParameter(stmt, p, index);
				}
				index++;
			}
		}
	}
	
	/**
	 * Field type 3 registers with the column's scale; field type 8 picks the SQL type from the
	 * type name, with PL/SQL RECORD and FLOAT registered as DECIMAL; every other type registers
	 * with its own SQL type. A failure is rethrown as BindException.
	 */
	private void registerParameter(CallableStatement stmt, int index, SchemaProcedureColumn col) throws DataAccessException
	{
		try 
		{
			String dbTypeName = null;
			switch (col.getFieldType())
			{
				case 3:
					stmt.registerOutParameter(index, col.getDBType(), col.getScale());
					break;
				case 8:
					dbTypeName = col.getDBTypeName();
					if(dbTypeName != null && dbTypeName.equalsIgnoreCase("REF CURSOR"))
					{
						//-10 is the Oracle cursor type
						stmt.registerOutParameter(index, -10);
					}
					else if(dbTypeName != null && dbTypeName.equalsIgnoreCase("PL/SQL RECORD"))
					{
						stmt.registerOutParameter(index, java.sql.Types.DECIMAL);
					}
					else if(dbTypeName != null && dbTypeName.equalsIgnoreCase("FLOAT"))
					{
						stmt.registerOutParameter(index, java.sql.Types.DECIMAL);
					}
					else
					{
						stmt.registerOutParameter(index, col.getDBType());
					}
					break;
				default:
					stmt.registerOutParameter(index, col.getDBType());
			}
		}
		catch (SQLException e)
		{
			DataAccessException.rethrow("BindException", new Object[]{classname, "registerParameter", e.getMessage()});
		}
	}
	
	@Override
	public String getProductName()
	{
		PropertySheet ps = getPropertySheet(); 
		String dbProductName = (String)ps.getCapability("JDBC.Database.getDatabaseProductName");
		
		return dbProductName;
	}
	
	public String getProductNameVersion()
	{
		PropertySheet ps = getPropertySheet(); 
		String dbProductName = (String)ps.getCapability("JDBC.Database.getDatabaseProductName");
		String dbProductVersion = (String)ps.getCapability("JDBC.Database.getDatabaseProductVersion");
		
		// String concatenation turns missing capabilities into "null", so with neither one set the
		// result is "null::null".
		return dbProductName + "::" + dbProductVersion;
	}
	
	/**
	 * Builds up to three variant names prefixed with the JDBCDataSource class name, not this
	 * class's. Product and driver names are lowercased, cut at the first "(", trimmed, and spaces
	 * and dots become "-". For example, product "My Db 2.1 (x)" and driver "Drv 3.0" give
	 * prefix.my-db-2-1, prefix.drv-3-0 and prefix.my-db-2-1.drv-3-0. Unfilled slots stay null.
	 */
	private String[] getVariantsFileNames()
	{
		String classname = JDBCDataSource.class.getName();
		String[] names = new String[3];
		int index = 0;
		
		PropertySheet ps = getPropertySheet(); 
		String dbProductName = (String)ps.getCapability("JDBC.Database.getDatabaseProductName");
		String dbProductVersion = (String)ps.getCapability("JDBC.Database.getDatabaseProductVersion");
		String driveName = (String)ps.getCapability("JDBC.Database.getDriverName");
		String driveVersion = (String)ps.getCapability("JDBC.Database.getDriverVersion");
		
		if(dbProductName != null)
		{
			dbProductName = dbProductName.toLowerCase();
			int pos;
			
			if((pos = dbProductName.indexOf('(')) >= 0)
			{
				dbProductName = dbProductName.substring(0, pos);
			}
			
			dbProductName = dbProductName.trim().replace(' ', '-');
			dbProductName = dbProductName.trim().replace('.', '-');
			
			if(dbProductName.length() > 0)
			{
				names[index++] = classname + "." + dbProductName;
			}
		}
		if(driveName != null)
		{
			driveName = driveName.toLowerCase();
			int pos;
			
			if((pos = driveName.indexOf('(')) >= 0)
			{
				driveName = driveName.substring(0, pos);
			}
			
			driveName = driveName.trim().replace(' ', '-');
			driveName = driveName.trim().replace('.', '-');
			
			if(driveName.length() > 0)
			{
				names[index++] = classname + "." + driveName;
			}
		}
		
		// The combined name is added only when both normalized names are non-empty.
		if(dbProductName != null && driveName != null && dbProductName.length() > 0 && driveName.length() > 0)
		{
			names[index++] = classname + "." + dbProductName + "." + driveName;
		}
		
		return names;
	}
	
	/**
	 * Splits a tree node or a name array into catalog, schema, object and column parts for the
	 * metadata calls and qualified names.
	 */
	private class Names
	{
		String column = null;
		String object = null;
		String schema = null;
		String cat = null;
		
		/**
		 * Fills the parts from the node's ancestors first, then sets the part for the node's own
		 * level. For example, column X of table T in schema S in catalog C gives C, S, T and X. A
		 * null term skips that level's type check.
		 */
		Names(Schema pSchema, String pCatTerm, String pSchemaTerm)
		{
			if (pSchema != null)
			{
				getParent(pSchema, pCatTerm, pSchemaTerm);
				
				if(pCatTerm != null && pSchema.equalsType(pCatTerm))
				{
					cat = pSchema.getName();
				}
				else if(pSchemaTerm != null && pSchema.equalsType(pSchemaTerm))
				{
					schema = pSchema.getName();
				}
				else if(pSchema instanceof SchemaObject || pSchema instanceof SchemaProcedure)
				{
					object = pSchema.getName();
				}
				else if(pSchema instanceof SchemaObjectColumn)
				{
					column = pSchema.getName();
				}
			}
		}
		
		/**
		 * One name is the object; two names are catalog and object when a catalog term exists,
		 * else schema and object; three or more are catalog, schema and object, with extra entries
		 * ignored. Afterwards a missing catalog term clears the catalog, or else a missing schema
		 * term clears the schema. For example, ["C","S","T"] with no catalog term gives schema S
		 * and object T.
		 */
		Names(String[] names, String pCatTerm, String pSchemaTerm)
		{
			int size = names.length;
			switch (size)
			{
			case 0:
				//do nothing - values are already null
				break;
			case 1:
				object = names[0];
				break;
			case 2:
				if(pCatTerm != null)
				{
					cat  = names[0];
				}
				else
				{
					schema = names[0];
				}
				object = names[1];
				break;
			default:
				cat = names[0];
				schema = names[1];
				object = names[2];
			}
			
			if(size != 0)
			{
				if(pCatTerm == null)
				{
					cat = null;
				}
				else if(pSchemaTerm == null)
				{
					schema = null;
				}
			}
		}
		
		/**
		 * Recursion through Names climbs to the root, so every ancestor's part is set before the
		 * constructor adds the node's own.
		 */
		private void getParent(Schema pSchema, String pCatTerm, String pSchemaTerm)
		{
			
			if (pSchema.getParent() != null)
			{
				Names names = new Names(pSchema.getParent(), pCatTerm, pSchemaTerm);
				cat = names.cat;
				schema = names.schema;
				object = names.object;
				column = names.column;
			}
		}
		
		String getCatalog()
		{
			return cat;
		}
		
		String getSchema()
		{
			return schema;
		}
		
		String getObject()
		{
			return object;
		}
		
		String getColumn()
		{
			return column;
		}
	}
	
	private interface RowReader 
	{
	    public int getRow(AWRowset rowset) throws DataAccessException;
	}
	
	@Override
	public String[] getCatalogs()
	{
		// Returns one entry, the data source's name, rather than the database's catalog list.
		String[] rtn = new String[1];
		rtn[0] = m_dataSource.getName();
		
		return rtn;
	}
	
	@Override
	public String[] getCubes(String catalog) throws DataAccessException,
			SQLException {
		
		return metadataProcessor.getCubes(catalog);
	}
	
	@Override
	public ArrayList<MetaDataMemberEx> getQueryMembers(String catalogName,
			String cubeName, String[] memberNames) 
	{
		return metadataProcessor.getQueryMembersEx(catalogName, cubeName, memberNames, false);
	}
	
	@Override
	public ArrayList<MetaDataMemberEx> getQueryMembers(String catalogName,
			String cubeName, String memberName) 
	{
		return metadataProcessor.getQueryMembersEx(catalogName, cubeName, memberName, false);
	}
	
	/**
	 * Returns the same list as getDimensions for the given cube.
	 */
	public ArrayList<MetaDataMemberEx> getQueryMembers(String cube) throws DataAccessException, SQLException
	{
		return metadataProcessor.getDimensions(cube);
	}

	public ArrayList<MetaDataMemberEx> getDimensions(String cubeName)
			throws DataAccessException, SQLException, CloneNotSupportedException
	{
		return metadataProcessor.getDimensions(cubeName);
	}
	
	/**
	 * Metadata and cloning failures are printed to the error stream and turn into a null result.
	 */
	@Override
	public ArrayList<MetaDataMemberEx> getHierarchies(String serverName,
			String catalogName, String tableName) 
	{
		try {
			return metadataProcessor.getHierarchies(serverName, catalogName, tableName);
		} 
		catch (DataAccessException e) 
		{
			e.printStackTrace();
		} 
		catch (CloneNotSupportedException e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	public ArrayList<MetaDataMemberEx> getLevelsOrGenerations(String catalog,
			String cube, String dim, String hier, int lvlOrGen) {
		return metadataProcessor.getLevelsOrGenerations(catalog, cube, dim, hier, lvlOrGen);
	}
	
	@Override
	public ArrayList<MetaDataMemberEx> getDimMemberDescendants(String appName,
			String cubeName, String dimName, String memberName,
			String hierarchyName) {
		// A DataAccessException is printed and turns into a null result.
		try {
			return metadataProcessor.getDimMemberDescendants(appName, cubeName, dimName, memberName,
					hierarchyName);
		} catch (DataAccessException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	public ArrayList<ArrayList<String[]>> getMDDataArrayList(boolean useAlias)
			throws Exception {
		return null;
	}
	
	@Override
	public ArrayList<MetaDataMemberEx> getAttributes(String catalogName,
			String cubeName, String dimName) {
		return null;
	}



	private static FileOutputStream logstream;
	private static PrintStream plogOut = System.err;

	private static boolean logfx = false;

	public static void logstuff(String stuff)
	{
		String location = "";
		String filename = "";
	}

	public static void logstuff(Exception e)
	{
		// The stack trace goes to plogOut, which starts out as System.err.
		e.printStackTrace(plogOut);
	}


	@Override
	public String[] getAliases(String catalog, String cube) 
	{
		return null;
	}
}
