package oracle.apps.fnd.functionSecurity;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.cache.KeyConverterHelper;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.jdbc.OraclePreparedStatement;

/**
 * A cache implemntation to return and cache user_ids
 * by user_name.
 */
public class UserIdCache extends KeyConverterHelper 
{
    // Standard CVS header for version tracking.
    public static final String RCS_ID =
        "$Header: UserIdCache.java 120.0 2005/05/07 09:32:25 buildacct noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(UserIdCache.class);   

    // ======================================================================
    // STATIC VARIABLES
    // ======================================================================
    // SQL queries used to refresh cached data.
    private static final String USER_ID_SQL =
        "select user_id" +
        "   from fnd_user" +
        "  where user_name = :1";
 
    // ======================================================================
    // CACHE LOADING
    // ====================================================================== 
    // Query used to look up a user id.
    protected String getLoadSql(Object pKey) throws FrameworkException
    {
        // The same SQL serves every key; the user name is bound in setLoadBinds.
        return USER_ID_SQL;
    }

    // Define the result column and bind the user name.
    public void setLoadBinds(Object pKey, OraclePreparedStatement pStmt)
         throws SQLException, FrameworkException
    {
        // constant values
        String userName = String.valueOf(pKey);
        // bind out vars
        pStmt.defineColumnType(1, Types.NUMERIC);
        // bind in vars  
        pStmt.setString(1, userName);
    } 
    
    
    // Construct user id Long object from query results.
    protected Object load(Object pKey, ResultSet rs) 
         throws SQLException, FrameworkException
    {
        // getLong returns 0 when user_id is NULL.
        return new Long(rs.getLong(1));
    }
}
