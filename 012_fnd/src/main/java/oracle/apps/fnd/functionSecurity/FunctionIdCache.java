/*
 * Loads the numeric function_id for a function name from fnd_form_functions, supplying the query,
 * binds and row mapping for a name-to-id lookup.
 */
package oracle.apps.fnd.functionSecurity;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.cache.KeyConverterHelper;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.jdbc.OraclePreparedStatement;

public class FunctionIdCache extends KeyConverterHelper
    implements Serializable
{
	public static final String RCS_ID = "$Header: FunctionIdCache.java 120.1 2005/09/18 13:52:54 builduser noship $";
    public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(FunctionIdCache.class);

    public FunctionIdCache()
    {
    }

    private static final String FUNCTION_ID_SQL = "select function_id   from fnd_form_functions  where function_name = :1";

     protected String getLoadSql(Object pKey)
        throws FrameworkException
    {
        return "select function_id   from fnd_form_functions  where function_name = :1";
    }

    /**
     * The key is turned into text with String.valueOf, so a null key binds the text "null" rather
     * than SQL NULL; the single result column is defined as NUMERIC.
     */
    public void setLoadBinds(Object pKey, OraclePreparedStatement pStmt)
        throws SQLException, FrameworkException
    {
        String key = String.valueOf(pKey);
        pStmt.defineColumnType(1, 2);
        pStmt.setString(1, key);
    }

    /**
     * Reads the id from the row already current and boxes it as a Long; a NULL column reads as 0
     * through getLong.
     */
    protected Object load(Object pKey, ResultSet rs)
        throws SQLException, FrameworkException
    {
        String key = String.valueOf(pKey);
        return new Long(rs.getLong(1));
    }
}
