package com.garsaza.jdbcacc;

import com.garsaza.access.DataAccessException;
import com.garsaza.access.TransactionAdapter;
import com.garsaza.comutil.ApplicationLog;
import com.garsaza.comutil.PropertyDescription;
import com.garsaza.comutil.PropertySheet;

import java.sql.SQLException;

/**
 * The JDBCTransaction class supports a simple approach to using the 
 * transaction support from JDBC.
 *
 */
public class JDBCTransaction
	extends TransactionAdapter
	implements JDBCacc
{
    private static final String classname = JDBCTransaction.class.getName();
	private JDBCConnection connection;
    private boolean transupported;

	/* 
	 * constructor should only receive a properly constructed connection or else
	 * it will throw a null pointer exception.
	 */
    public JDBCTransaction(JDBCConnection pConnection)
    {
        // A null connection fails on the next line with a NullPointerException.
        connection = pConnection;

        // check for transaction support now
        PropertySheet ps = connection.getPropertySheet();
        // Transactions are enabled only when this capability exists and a description for
        // transaction.supported is found. Otherwise transupported stays false, and commit and
        // rollback do nothing.
        Boolean supported = 
                (Boolean) ps.getCapability("JDBC.Database.supportsTransactions");
        if (supported != null) {
            PropertyDescription pd =
                    ps.getCapabilityDescription( "transaction.supported" );
            if (pd != null) {
                try {
                    ps.setCapability(pd, supported.toString());
                    transupported = supported.booleanValue();
                    // Auto-commit is turned off even when supported is false. If this or
                    // setCapability throws, transactions are treated as unsupported.
                    connection.getInternalConnection().setAutoCommit(false);
                }
                catch (Exception e) {
                    transupported = false;
                    ApplicationLog.logException(classname,
                        "CommitExceptionTranCreation", 
                        new Object[] { classname, "JDBCTransaction", 
                            classname, e.getMessage() }, e);
                }
            }
        }
    }

	/** 
	 * Does nothing; the transaction is started implicitly.
	 */
    @Override
    public void beginTransaction() {
		// the txn gets started automatically, so we don't want to 
		// do anything
	}

	/**
	 * Wrapper for the commit statement.
	 * @exception com.garsaza.access.DataAccessException
     */
    @Override
    public void commit()
		throws com.garsaza.access.DataAccessException
	{
        try {
            // Skipped when transactions are unsupported. SQL errors are logged and then
            // thrown as a DataAccessException, so callers see a failed commit.
            if (transupported) {
                connection.getInternalConnection().commit();
            }

        }
        catch (SQLException e) {
            ApplicationLog.logException(classname,
                "CommitException", new Object[] 
                    { classname, "commit", classname, e.getMessage() }, e);
            throw new DataAccessException(e.getMessage());
        }
	}

	/** 
	 * Wrapper for the rollback statement.
	 * @exception com.garsaza.access.DataAccessException
     */
    @Override
    public void rollback()
		throws com.garsaza.access.DataAccessException
	{
        try {
            // No call without support, and SQL errors are only logged.
            if (transupported) {
                connection.getInternalConnection().rollback();
            }
        }
        catch (SQLException e) {
            ApplicationLog.logException(classname, "RollbackException",
                new Object[] 
                    { classname, "rollback", classname, e.getMessage() }, e);
        }
	}

}
