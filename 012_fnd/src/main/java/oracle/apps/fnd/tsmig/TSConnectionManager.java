/*
 * Holds one set of database credentials and the JDBC connections opened with them, all in static
 * fields shared by every caller. init has to run first: it stores the credentials, registers the
 * Oracle driver and opens the main connection with autocommit off; getConnection returns that
 * connection and releaseConnection commits and closes it. getNewConnection opens further
 * connections from the stored credentials. Each new connection gets the same session statement,
 * and failures are logged through TSLog rather than thrown.
 */
package oracle.apps.fnd.tsmig;

import java.sql.DriverManager;
import java.sql.PreparedStatement;

import oracle.jdbc.OracleConnection;
import oracle.jdbc.OracleDriver;

public class TSConnectionManager implements TSMigrationIntf
{
	public static final String RCS_ID="$Header: TSConnectionManager.java 120.1 2007/12/26 13:54:17 maintainer ship $";

	static String connectString	= null;
	static String userName		= null;
	static String password		= null;
	static OracleConnection connection1	= null;
	static OracleConnection connection2	= null;

    public static boolean init(String conStr, String user, String pass)
    {
	boolean done	= false;
	connectString	= conStr;
	userName	= user;
	password	= pass;

	try
	{
		// Register Oracle driver
		DriverManager.registerDriver (new OracleDriver());
		connection1 = (OracleConnection) DriverManager.getConnection(connectString, userName, password);
		// With autocommit off, changes made on this connection are committed in releaseConnection.
		connection1.setAutoCommit(false);
		executeDDLSt(connection1);
		// The result of executeDDLSt is not checked, so success here means only that the
		// connection opened.
		done	= true;
	}
	catch(Exception e)
	{
		TSLog.addLogMessage(e.getMessage());
	}
	return done;
    }

    public static OracleConnection getConnection()
    {
	return connection1;
    }

    public static OracleConnection getNewConnection()
    {
	try
	{
		// Each call overwrites connection2, which keeps the JDBC default autocommit. If connecting
		// fails, null is returned.
		connection2 = null;
		connection2 = (OracleConnection) DriverManager.getConnection(connectString, userName, password);
		executeDDLSt(connection2);
	}
	catch(Exception e)
	{
		TSLog.addLogMessage(e.getMessage());
	}

	return connection2;
    }

    public static boolean releaseConnection()
    {
	boolean done = false;
	try
	{
		if(connection1 != null)
		{
			connection1.commit();
			connection1.close();
			connection1 = null;
		}
		done	= true;
	}
	catch(Exception e)
	{
		TSLog.addLogMessage(e.getMessage());
	}
	return done;
    }

  // Sets session event 14526 on the connection; returns false if the statement fails.
   public static boolean executeDDLSt(OracleConnection conn)
   throws Exception
   {
	PreparedStatement stmt = null;
	String ddlSt = "alter session set events '14526 trace name context forever, level 1'";
	try
	{
		stmt = conn.prepareStatement(ddlSt);
		stmt.execute();
		return true;
	}
	catch(Exception e)
	{
		return false;
	}
	finally
	{
		if(stmt != null) stmt.close();
	}
   }

}
