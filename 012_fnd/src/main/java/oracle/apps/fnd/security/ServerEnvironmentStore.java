/*
 * Captures the database session's FND_GLOBAL context (ids and NLS settings) into a Properties
 * table at construction, then serves it as a mutable name-to-value store. The constructor runs one
 * PL/SQL block on the given connection and must succeed for an instance to exist. After that,
 * setEnv, reset, clear and clearNLSSetting edit only the in-memory table and never touch the
 * database.
 */
package oracle.apps.fnd.security;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Enumeration;
import java.util.Properties;

import oracle.apps.fnd.common.EnvironmentStore;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.JDBC;
import oracle.jdbc.OracleCallableStatement;

public class ServerEnvironmentStore
    implements EnvironmentStore
{

    public ServerEnvironmentStore(Connection connection)
        throws SQLException
    {
        OracleCallableStatement statement = null;
        try
        {
            // One anonymous block assigns eleven FND_GLOBAL values to out binds 1 to 11, so all
            // are fetched in a single call.
            statement = (OracleCallableStatement)connection.prepareCall("BEGIN  :1:=FND_GLOBAL.USER_ID;  :2:=FND_GLOBAL.RESP_ID;  :3:=FND_GLOBAL.RESP_APPL_ID;  :4:=FND_GLOBAL.SECURITY_GROUP_ID;  :5:=FND_GLOBAL.LOGIN_ID;  :6:=FND_GLOBAL.NLS_LANGUAGE;  :7:=FND_GLOBAL.NLS_DATE_FORMAT;  :8:=FND_GLOBAL.NLS_DATE_LANGUAGE;  :9:=FND_GLOBAL.NLS_TERRITORY;  :10:=FND_GLOBAL.NLS_NUMERIC_CHARACTERS;  :11:=FND_GLOBAL.NLS_SORT;END;");
            statement.registerOutParameter(1, Types.INTEGER);
            statement.registerOutParameter(2, Types.INTEGER);
            statement.registerOutParameter(3, Types.INTEGER);
            statement.registerOutParameter(4, Types.INTEGER);
            statement.registerOutParameter(5, Types.INTEGER);
            // For the VARCHAR outs the last argument sets the maximum length, 120.
            statement.registerOutParameter(6, Types.VARCHAR, 0, 120);
            statement.registerOutParameter(7, Types.VARCHAR, 0, 120);
            statement.registerOutParameter(8, Types.VARCHAR, 0, 120);
            statement.registerOutParameter(9, Types.VARCHAR, 0, 120);
            statement.registerOutParameter(10, Types.VARCHAR, 0, 120);
            statement.registerOutParameter(11, Types.VARCHAR, 0, 120);
            statement.execute();
            // getInt returns 0 for SQL NULL, so a missing id is stored as "0" rather than flagged.
            mServerEnvVars.put("USER_ID", String.valueOf(statement.getInt(1)));
            mServerEnvVars.put("RESP_ID", String.valueOf(statement.getInt(2)));
            mServerEnvVars.put("RESP_APPL_ID", String.valueOf(statement.getInt(3)));
            mServerEnvVars.put("SECURITY_GROUP_ID", String.valueOf(statement.getInt(4)));
            mServerEnvVars.put("LOGIN_ID", String.valueOf(statement.getInt(5)));
            // A null NLS value is not stored under its own name. A key such as ERROR[NLS_LANGUAGE]
            // holds "null" instead, so getEnv("NLS_LANGUAGE") returns null while the error key
            // records the gap.
            String value = statement.getString(6);
            if(value != null)
                mServerEnvVars.put("NLS_LANGUAGE", value);
            else
                mServerEnvVars.put("ERROR[NLS_LANGUAGE]", "null");
            value = statement.getString(7);
            if(value != null)
                mServerEnvVars.put("NLS_DATE_FORMAT", value);
            else
                mServerEnvVars.put("ERROR[NLS_DATE_FORMAT]", "null");
            value = statement.getString(8);
            if(value != null)
                mServerEnvVars.put("NLS_DATE_LANGUAGE", value);
            else
                mServerEnvVars.put("ERROR[NLS_DATE_LANGUAGE]", "null");
            value = statement.getString(9);
            if(value != null)
                mServerEnvVars.put("NLS_TERRITORY", value);
            else
                mServerEnvVars.put("ERROR[NLS_TERRITORY]", "null");
            value = statement.getString(10);
            if(value != null)
                mServerEnvVars.put("NLS_NUMERIC_CHARACTERS", value);
            else
                mServerEnvVars.put("ERROR[NLS_NUMERIC_CHARACTERS]", "null");
            value = statement.getString(11);
            if(value != null)
                mServerEnvVars.put("NLS_SORT", value);
            else
                mServerEnvVars.put("ERROR[NLS_SORT]", "null");
        }
        catch(SQLException e)
        {
            throw e;
        }
        finally
        {
            // The statement is closed on both success and failure; the SQLException itself reaches
            // the caller.
            JDBC.close(statement);
        }
    }

    /**
     * A null name or value is ignored, since Properties rejects nulls with NullPointerException.
     */
    public void setEnv(String name, String value)
    {
        if(name != null && value != null)
            mServerEnvVars.put(name, value);
    }

    public String getEnv(String name)
    {
        return mServerEnvVars.getProperty(name);
    }

    public Enumeration getEnvNames()
    {
        return mServerEnvVars.keys();
    }

    public void clear()
    {
        mServerEnvVars.clear();
    }

    /**
     * Removes keys beginning with "NLS". The ERROR[NLS_...] markers begin with "ERROR" and stay.
     */
    public void clearNLSSetting()
    {
        Enumeration enumeration = null;
        String name = null;
        enumeration = mServerEnvVars.keys();
        while(enumeration.hasMoreElements())
        {
            name = (String)enumeration.nextElement();
            if(name.startsWith("NLS"))
                mServerEnvVars.remove(name);
        }

    }

    public void reset(String name)
    {
        mServerEnvVars.remove(name);
    }

    /**
     * Output has the form [class name@hex hash $Revision: 120.0 $ {table}]. A capacity of 50 plus
     * both lengths covers the fixed text.
     */
    public String toString()
    {
        // The Class object is looked up once and cached in the static envStoreClass.
        Class cls = envStoreClass != null ? envStoreClass : (envStoreClass = classLiteral("oracle.apps.fnd.security.ServerEnvironmentStore"));
        String name = cls.getName();
        String vars = String.valueOf(mServerEnvVars);
        int capacity = 50 + name.length() + vars.length();
        StringBuffer buffer = new StringBuffer(capacity);
        buffer.append("[").append(name).append("@").append(Integer.toHexString(hashCode())).append(" ").append("$Revision: 120.0 $ ").append("{").append(vars).append("}]");
        return buffer.toString();
    }

    /**
     * A missing class becomes a NoClassDefFoundError with the original exception as its cause.
     */
    static Class classLiteral(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
        }
    }

    public static final String RCS_ID = "$Header: ServerEnvironmentStore.java 120.0 2005/05/07 11:00:53 appldev ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: ServerEnvironmentStore.java 120.0 2005/05/07 11:00:53 appldev ship $", "oracle.apps.fnd.security");
    private Properties mServerEnvVars = new Properties();
    static Class envStoreClass;

}
