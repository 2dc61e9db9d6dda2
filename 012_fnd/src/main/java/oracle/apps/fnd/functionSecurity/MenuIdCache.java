package oracle.apps.fnd.functionSecurity;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.cache.KeyConverterHelper;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.jdbc.OraclePreparedStatement;

// Cache loader mapping a menu name to its menu ID.
public class MenuIdCache extends KeyConverterHelper
{
  
  public static final String RCS_ID = "$Header: MenuIdCache.java 120.0 2005/05/07 09:32:06 builduser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(MenuIdCache.class);

    private final static String MENU_ID_SQL =
      "select menu_id " +
      " from fnd_menus" +
      " where menu_name = :1";

    protected String getLoadSql(Object pKey)
        throws FrameworkException
    {
        return (MENU_ID_SQL);
    }

    /**
     * implementation of super-class method to set the binds to the oracle prepared statement
     * @param pKey Key Object represents the entry in the cache
     * @param pStmt an instance of oracleprepared statement
     * @exception SQLException if the operation on ResultSet fails
     * @exception FrameworkException a higher level exception
     */
    public void setLoadBinds(Object pKey, OraclePreparedStatement pStmt)
        throws SQLException, FrameworkException
    {
        // The key is the menu name; String.valueOf turns a null key into the text "null", which is
        // then bound as the name.
        String key = String.valueOf(pKey);
        pStmt.defineColumnType(1, Types.NUMERIC);
        pStmt.setString(1, key);
    }

  protected Object load(Object pKey, ResultSet rs)
        throws SQLException, FrameworkException
    {
        // Reads the current row without advancing, so the result set must already sit on it; a
        // NULL menu_id comes back as 0.
        return new Long(rs.getLong(1));
    }


}
