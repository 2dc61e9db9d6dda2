/*
 * Opens a JDBC connection to the BI server: the constructor loads the driver class, openConnection
 * builds the URL and credentials and keeps the connection in mSqlConn, and closeConnection closes
 * it.
 */
package oracle.xdo.das.impl.OBIEE;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import oracle.xdo.common.log.Logger;
import oracle.xdo.das.DASConnection;
import oracle.xdo.das.DASDataSource;
import oracle.xdo.das.DASException;
import oracle.xdo.das.impl.DASDataSourceImp;

public class JDBCDataSourceImp extends DASDataSourceImp {
	//driver manager
    private static final String BIJDBC_DRIVER_CLASS = "oracle.bi.jdbc.AnaJdbcDriver";	
	private static final String ORACLE_JDBC_URL_PREFIX = "jdbc:oraclebi://"; 	

	Connection mSqlConn;

	public JDBCDataSourceImp(ConnectionSetting connSetting) {
		mConnSetting = connSetting;
		//Register the JDBC driver 
        try {
			// Loading the class lets the driver register with DriverManager; a failure is only
			// printed, so construction still completes.
			Class.forName(BIJDBC_DRIVER_CLASS);
		} catch (ClassNotFoundException e) {			
			e.printStackTrace();
            System.out.println("Unable to load the driver class " + BIJDBC_DRIVER_CLASS);
		}
	}
	
	@Override
	public DASConnection openConnection() throws DASException {
		DASConnection olapConn = null;
		try
		{
			StringBuffer buffer = new StringBuffer();
			
			//create the connection url
			buffer.append(ORACLE_JDBC_URL_PREFIX);			
			buffer.append(mConnSetting.mConnection);	
			if (mConnSetting.mConnection.indexOf("catalog=") == -1 )
				buffer.append("/");	
			else
				buffer.append(";");
			String jdbc_url = buffer.toString();
			
			//create jdbc connection
			Properties props = new Properties();
			props.setProperty("USER", mConnSetting.mUser);
			props.setProperty("PASSWORD", mConnSetting.mPassword);
			mSqlConn = DriverManager.getConnection(jdbc_url, props);
			olapConn = new JDBCConnectionImp(this);
		} catch (SQLException e) {
			String msg = "Fail to open connection for user " + mConnSetting.mUser + ".";
			Logger.log(this, msg, Logger.EXCEPTION);
			throw new DASException(msg, e);
		}	
		return olapConn;
	}
	
	@Override
	public void closeConnection() {		
		try {
			// Needs a prior successful openConnection, since mSqlConn is only set there; close
			// failures are printed, not thrown.
			mSqlConn.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	public Connection getSqlConnection(){
		return mSqlConn;
	}
}
