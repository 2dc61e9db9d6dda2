package oracle.xdo.dataengine.groovy;

import groovy.lang.Closure;
import groovy.sql.GroovyResultSet;
import groovy.sql.GroovyResultSetProxy;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import oracle.xdo.XDOException;
import oracle.xdo.common.formula2.FPContext;
import oracle.xdo.common.formula2.groovy.ParsedGroovy;
import oracle.xdo.common.formula2.impl.DefaultContext;
import oracle.xdo.common.log.Logger;

/**
 * <h2>XDOSql</h2>
 * helper functions for using sql within XDO functions
 * 
 * @see groovy.sql.Sql<BR>
 */
public class XDOSql
{
	// assign default values
    private static int resultSetType = ResultSet.TYPE_FORWARD_ONLY;
	/**
	 * Statements are forward-only and read-only, so rows can be walked once in order and not
	 * updated.
	 */
	private static int resultSetConcurrency = ResultSet.CONCUR_READ_ONLY;

	
    /**
     * Perform PL/SQL
     * @param sql
     * @return true if a result set is returned, false otherwise
     * @throws XDOException
     */
    public static boolean doPLSQL(String sql) throws XDOException
    {
        FPContext context = ParsedGroovy.getContext();
        return context.doPLSQL(sql);
    }


    /**
     * Each row of resultSet
     * @param sql query
     * @param rowClosure is called with each row of resultSet
     * @throws SQLException
     */
    public static void eachRow(String sql, Closure rowClosure)
        throws SQLException
    {
        // Runs the query with no metadata closure.
        eachRow(sql, (Closure)null, rowClosure);
    }
    
    
    /**
     * Each row of resultSet
     * @param sql query
     * @param metaClosure is called with resultSet's meta data
     * @param rowClosure is called with each row of resultSet
     * @throws SQLException
     */
    public static void eachRow(String sql, Closure metaClosure, Closure rowClosure)
      throws SQLException
    {
        FPContext context = ParsedGroovy.getContext();
        // The context must be a DefaultContext, or this cast throws ClassCastException.
        DefaultContext dcontext = (DefaultContext)context;
        Connection connection = dcontext.getConnection();

        Statement statement = connection
          .createStatement(resultSetType, resultSetConcurrency);
        ResultSet results = null;
        try
        {
            results = statement.executeQuery(sql);
            if (metaClosure != null)
            {
              // Called once with the metadata, before any row.
              metaClosure.call(results.getMetaData());
            }
            // Every rowClosure call gets this same object, moved on to the current row, so it is
            // not valid after the loop.
            GroovyResultSet groovyRS = new GroovyResultSetProxy(results).getImpl();
            while (groovyRS.next())
            {
                rowClosure.call(groovyRS);
            }
        }
        catch (SQLException e)
        {
            // The SQL is logged and the exception rethrown unchanged.
            Logger.log("Failed to execute: " + sql, Logger.ERROR);
            throw e;
        }
        finally
        {
            // The result set is closed before the statement. Close errors are swallowed so they
            // cannot hide a query failure. The connection belongs to the context and stays open.
            if (results != null)
            {
                try{results.close();}
                catch(Exception e){}
                results = null;
            }
            if (statement != null)
            {
                try{statement.close();}
                catch(Exception e) {}
                statement = null;
            }
        }
    }

}
