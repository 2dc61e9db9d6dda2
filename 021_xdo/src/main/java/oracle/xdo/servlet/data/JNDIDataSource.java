/*
 * Gets connections from a javax.sql.DataSource looked up by JNDI name, building the naming context
 * once and caching it in m_initContext. Each new connection has its Oracle package state reset. It
 * then runs an optional pre-process boolean function and, when enabled, opens a proxy session for
 * the principal's "username" property; any failure closes the connection and surfaces as
 * DataException. Releasing runs the optional post-process function and closes the connection.
 * Unlike the JDBC source, setters store values exactly as given, and runProcedure turns every
 * error into a false result.
 */
package oracle.xdo.servlet.data;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.jdbc.OracleConnection;
import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.ConnectionSettings;
import oracle.xdo.servlet.GlobalUser;
import oracle.xdo.servlet.security.XDOPrincipal;

/**
 * JNDIDataSource for the datasource name
 * and initial context factory.
 *
**/
 
public class JNDIDataSource extends AbstractDataSource
{
	protected String m_moduleName;
	protected String m_name;
	protected String m_jndiName;
	protected String m_url;
	protected String m_username;
	protected String m_password;
	protected String m_driver;
	/**
	 * Assigned only on the first connection request and reused by every later one.
	 */
	protected InitialContext m_initContext;
	protected String m_newName;
	protected boolean m_proxyAuthentication;

	protected String m_preprocessor;
	protected String m_postprocessor;

	public String getModuleName()
	{
		return m_moduleName;
	}

	public void setModuleName( String moduleName )
	{
		if( moduleName != null )
		{
			m_moduleName = moduleName.trim();
		}
	}

	public String getName()
	{
		return m_name;
	}

	public String getNewName()
	{
		return m_newName;
	}

	public String getType()
	{
		return "jndi";
	}


	public String getJndiName()
	{
		return m_jndiName;
	}

	public String getUrl()
	{
		return m_url;
	}

	public String getUsername()
	{
		return m_username;
	}

	public String getPassword()
	{
		return m_password;
	}

	public String getProxyAuthentication() {
		return "" + m_proxyAuthentication;
	}

	public String getDriver()
	{
		return m_driver;
	}

	/*
	 * Reinitialize the database session.
	 */
	protected void reinitializeDBSession( Connection conn )
	{
		if( conn != null && ConnectionSettings.isOracleDriver( conn ) )
		{
			String sqlStr="{call DBMS_SESSION.MODIFY_PACKAGE_STATE(DBMS_SESSION.REINITIALIZE)}";
			CallableStatement cs = null;
			try
			{
				cs = conn.prepareCall( sqlStr );
				cs.execute();
			}
			catch( SQLException ex )
			{
				Logger.log( this, ex, Logger.ERROR );
			}
			finally
			{
				if( cs != null ) {
					try {
						cs.close();
					} catch( SQLException ex ) {
						Logger.log( this, ex, Logger.ERROR );
			}
		}
			}
		}
	}
	

	protected Connection getConnectionInternally() throws DataException
	{
		try
		{
			// Double-checked locking on the JNDI name string keeps concurrent first requests from
			// each building a context. A null JNDI name makes the synchronized block throw, and
			// that ends up wrapped as DataException.
			if( m_initContext == null )
			{
				// synchronize only when the m_initContext is null.
				synchronized( m_jndiName )
				{
					if( m_initContext == null )
					{
						m_initContext = getContext();
					}
				}
			}

			// The lookup is repeated on every call; only the context is cached.
			javax.sql.DataSource ds = (javax.sql.DataSource)m_initContext.lookup(m_jndiName);
			Connection conn = ds.getConnection();

			// The reset happens before the pre-process, so package state set by the pre-process
			// function survives into the caller's use.
			reinitializeDBSession( conn );

			if (m_preprocessor != null &&
					!"".equals(m_preprocessor)) {
				// runProcedure returns false for exceptions as well, so any pre-process error ends
				// in this branch.
				if (!runProcedure(conn, m_preprocessor)) {
					if (conn != null) {
						try {
							conn.close();
						}
						catch(SQLException ex) {
							Logger.log( this, ex, Logger.ERROR );
						}
					}
					throw new DataException("Pre process call failed.");
				}
			}

			if (m_proxyAuthentication && conn != null) {
				XDOPrincipal user = (XDOPrincipal) GlobalUser.get();
				String username = "";
				if (user != null) {
				 	// The proxy user comes from the principal's "username" property, not getName
				 	// as in runProcedure. A missing principal is logged, and the empty name is
				 	// still used.
				 	username = user.getProperty("username");
				} else {
					Logger.log(this, "Principal is not set on the local thread", Logger.ERROR);
				}
				Properties p = new Properties();
	      p.setProperty("proxytype", Integer.toString(OracleConnection.PROXYTYPE_USER_NAME));
	      p.setProperty("PROXY_USER_NAME", username);
				if (conn instanceof OracleConnection) {
			     OracleConnection oc = (OracleConnection) conn;
			     try {
			       oc.openProxySession(OracleConnection.PROXYTYPE_USER_NAME, p);
			     }
			     catch(SQLException ex) {
			       // The connection is closed before the exception is rethrown, so the caller
			       // never receives a half-set-up connection.
			       try {
			         conn.close();
			       }
			       catch(SQLException ce) {
			         Logger.log( this, ce, Logger.ERROR );
			       }
			       throw ex;
			     }
	       }else{
	        Logger.log("Unable to use proxy authentication: " + conn.getClass().getName(), Logger.ERROR);
	     }
			}

			return conn;
		}
		catch( Exception e )
		{
			// Every exception from the try block is wrapped, including naming failures, a
			// ClassCastException if the bound object is not a DataSource, and proxy-session
			// errors.
			throw new DataException( e );
		}
	}

	/**
	 * With a non-empty URL, m_driver names the initial context factory class, and the user name
	 * and password become the security principal and credentials. Otherwise the default
	 * environment supplies the context.
	 */
	protected InitialContext getContext() throws NamingException
	{
		if( m_url != null && m_url.length() > 0 )
		{
			Properties env = new Properties();
			env.put( Context.INITIAL_CONTEXT_FACTORY, m_driver );
			env.put( Context.PROVIDER_URL, m_url );
			env.put( Context.SECURITY_PRINCIPAL, m_username );
			env.put( Context.SECURITY_CREDENTIALS, m_password );
		  return new InitialContext( env );
		}
		else
		{
		  return new InitialContext();
		}
	}

	public InitialContext getInitialContext()
	{
		return null;
	}

	/**
	 * runProcedure catches its own errors, so the handler here only sees close failures. The
	 * post-process result is ignored, and the connection is closed either way.
	 */
	public void releaseConnection( Connection conn )
	{
		try
		{
			if( conn != null )
			{
				if (m_postprocessor != null &&
						!"".equals(m_postprocessor)) {
					runProcedure(conn, m_postprocessor);
				}
				conn.close();
			}
		}
		catch( SQLException e )
		{
			Logger.log( e, Logger.EXCEPTION );
		}
	}
	
	
	public void closeContext( InitialContext context )
	{
	}

	public void setName( String name )
	{
		m_name = name;
	}

	public void setJndiName( String jndiName )
	{
		m_jndiName = jndiName;
	}

	public void setUrl( String url )
	{
		m_url = url;
	}

	public void setUsername( String username )
	{
		m_username = username;
	}

	public void setPassword( String password )
	{
		m_password = password;
	}

	public void setProxyAuthentication(String proxyAuth) {
		m_proxyAuthentication = "true".equalsIgnoreCase(proxyAuth);
	}

	public void setDriver( String driver )
	{
		m_driver = driver;
	}

	public void setNewName( String name )
	{
		m_newName = name;
	}

	/**
	 * Always uses a default InitialContext, ignoring any URL or factory settings. A null lookup
	 * result is reported as a NamingException, and a failure while closing is only logged.
	 */
	public static void testConnection( String jndiName )
			throws SQLException, NamingException {
		Connection conn = null;
		try {
			InitialContext ctx = new InitialContext();
		  javax.sql.DataSource ds = (javax.sql.DataSource)ctx.lookup(jndiName);
			if (ds == null) {
				String msg = "JNDI name not found: " + jndiName;
				Logger.log(msg, Logger.EXCEPTION);
				throw new NamingException(msg);
			}
			conn = ds.getConnection();
		}
		catch(SQLException e) {
			Logger.log(e.getMessage(), Logger.EXCEPTION);
			throw e;
		}
		catch(NamingException e) {
			Logger.log(e.getMessage(), Logger.EXCEPTION);
			throw e;
		}
		finally {
			if (conn != null) {
				try {
					conn.close();
				}
				catch(SQLException ce) {
					Logger.log(ce.getMessage(), Logger.EXCEPTION);
				}
			}
		}
	}

	public String getPreProcess() {
		return m_preprocessor;
	}

	public void setPreProcess(String preprocessor) {
		if (preprocessor != null) {
			m_preprocessor = preprocessor;
		}
	}

	public String getPostProcess() {
		return m_postprocessor;
	}

	public void setPostProcess(String postprocessor) {
		if (postprocessor != null) {
			m_postprocessor = postprocessor;
		}
	}

	/**
	 * Builds and runs the same TRUE-to-1 block as the JDBC source, with quote-doubled
	 * :xdo_user_name and :xdo_module_name substitutions. The outer catch logs any exception and
	 * returns false, so callers cannot tell a FALSE result from an error.
	 */
	private boolean runProcedure(Connection conn, String proc) throws SQLException {
		try
		{
			String pstmt_template =
					"DECLARE\n" +
					"  l_flag BOOLEAN;\n" +
					"BEGIN\n" +
					"l_flag := <plsql_function_name>;\n" +
					"IF (l_flag) THEN\n" +
					"   :1 := 1;\n" +
					"END IF;\n" +
					"END;\n";
			XDOPrincipal user = (XDOPrincipal) GlobalUser.get();
			String username = "";
			if (user != null) {
			 	username = user.getName();
			}
			// quotes are doubled so the values stay inside their SQL string literals
			String func = proc.replace(":xdo_user_name", "'" + String.valueOf(username).replace("'", "''") + "'").replace(":xdo_module_name", "'" + String.valueOf(m_moduleName).replace("'", "''") + "'");
			String pstmt = pstmt_template.replace("<plsql_function_name>", func);

			Logger.log("JNDI DataSource: function call: " + func, Logger.STATEMENT);

			CallableStatement cs = conn.prepareCall(pstmt);
			int result;
			try {
				cs.registerOutParameter(1, Types.NUMERIC);
				cs.execute();
				result = cs.getInt(1);
			}
			finally {
				cs.close();
			}
			if (result < 1) {
				Logger.log("JNDI DataSource: procedure call returned FALSE: " + func, Logger.EXCEPTION);
				return false;
			}
			return true;
		}
		catch(Exception ex) {
			Logger.log( this, ex, Logger.ERROR );
			return false;
		}
	}

	public Object getOlapConnection() throws DataException {
		return null;
	}

	public void closeOlapConnection(Object conn) {
		return;
	}

}
