/*
 * Loads a security group's numeric id from its key string. getLoadSql gives a query on
 * fnd_security_groups by security_group_key, setLoadBinds binds the key to it, and load turns the
 * first column of the row into a Long, the type that SecurityGroup casts its id-cache results to.
 */
package oracle.apps.fnd.functionSecurity;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.cache.KeyConverterHelper;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.jdbc.OraclePreparedStatement;

public class SecurityGroupIdCache extends KeyConverterHelper implements Serializable {
    public static final String RCS_ID = "$Header: SecurityGroupIdCache.java 120.1 2005/09/18 13:53:46 rosthoma noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(SecurityGroupIdCache.class);
    private final static String SECURITY_GROUP_ID_SQL =
  "select security_group_id " +
  " from fnd_security_groups where security_group_key = :1";

    public SecurityGroupIdCache() {
    }

    protected String getLoadSql(Object pKey) throws FrameworkException
    {
        return SECURITY_GROUP_ID_SQL;
    }

/**
 * Sets the bind variables appropriately in the PreparedStatement. 
 * The key paramater is the same as passed in getObject().
 * @param pKey the key object
 * @param pStmt statement to set binds on
*/
    public void setLoadBinds(Object pKey, OraclePreparedStatement pStmt) throws SQLException, FrameworkException
    {
        // String.valueOf turns a null key into the text "null", so the bind never receives null.
        String key = String.valueOf(pKey);
        // Column 1 is fetched as a number and :1 is bound to the key text.
        pStmt.defineColumnType(1,Types.NUMERIC);
        pStmt.setString(1, key);
    }

    protected Object load(Object pKey, ResultSet rs) throws SQLException, FrameworkException
    {
        // getLong yields 0 when the column is SQL NULL, so such a row maps to id 0.
        return new Long(rs.getLong(1));
    }
    

    public String toString() {
        final String name = SecurityGroupIdCache.class.getName();
        final String sups = super.toString();
        // Buffer size is the name and super text lengths plus room for the fixed text.
        final int len = name.length() + sups.length() + 12 + 38;
        return new StringBuffer(len)
            .append("[")
            .append(name)
            .append("@")
            .append(Integer.toHexString(hashCode()))
            .append(" $Revision: 120.1 $ extends ")
            .append(sups)
            .append(" {")
            .append("}]")
            .toString();
    }


}
