/*
 * Describes a profile option value cached per profile name and level, and doubles as its own cache
 * key. stringToKey turns a profile cache event key into a ProfileOptionValue key. getLoadSql picks
 * a query by level ID, setLoadBinds fills that query's placeholders from the same key, and load
 * stores the fetched value back into the key object and returns it. equals and hashCode cover only
 * the name and level fields, never m_value, so filling in the value does not change the key's
 * identity.
 */
package oracle.apps.fnd.profiles;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.cache.KeyConverterHelper;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.JDBC;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.FWKCacheEvent;
import oracle.jdbc.OraclePreparedStatement;

public class ProfileOptionValue extends KeyConverterHelper
    implements Serializable
{

    public static final String RCS_ID = "$Header: ProfileOptionValue.java 120.3 2005/11/08 21:44:37 xyzdev ship $";
    /**
     * Set once in the static initializer from VersionInfo.recordClassVersion.
     */
    public static final boolean RCS_ID_RECORDED;
    /**
     * Cached result of hashCode; zero means not yet computed.
     */
    private int hash;
    /**
     * Filters shared by every query: matching option name and level, and an option whose date
     * window includes today, where a null END_DATE_ACTIVE counts as today through nvl.
     */
    private static final String PROFILE_BASE_SQL = "select V.PROFILE_OPTION_VALUE " + " from FND_PROFILE_OPTIONS O," + " FND_PROFILE_OPTION_VALUES V " + "where O.PROFILE_OPTION_NAME = :1 " + "  and V.LEVEL_ID = :2 " + "  and O.START_DATE_ACTIVE <= SYSDATE " + "  and nvl(O.END_DATE_ACTIVE,SYSDATE) >= SYSDATE " + "  and O.PROFILE_OPTION_ID = V.PROFILE_OPTION_ID " + "  and O.APPLICATION_ID = V.APPLICATION_ID";
    private static final String GET_NON_RESP_VALUE_SQL = "select V.PROFILE_OPTION_VALUE " + " from FND_PROFILE_OPTIONS O," + " FND_PROFILE_OPTION_VALUES V " + "where O.PROFILE_OPTION_NAME = :1 " + "  and V.LEVEL_ID = :2 " + "  and O.START_DATE_ACTIVE <= SYSDATE " + "  and nvl(O.END_DATE_ACTIVE,SYSDATE) >= SYSDATE " + "  and O.PROFILE_OPTION_ID = V.PROFILE_OPTION_ID " + "  and O.APPLICATION_ID = V.APPLICATION_ID " + "  and V.LEVEL_VALUE = :3";
    private static final String GET_RESP_VALUE_SQL = "select V.PROFILE_OPTION_VALUE " + " from FND_PROFILE_OPTIONS O," + " FND_PROFILE_OPTION_VALUES V " + "where O.PROFILE_OPTION_NAME = :1 " + "  and V.LEVEL_ID = :2 " + "  and O.START_DATE_ACTIVE <= SYSDATE " + "  and nvl(O.END_DATE_ACTIVE,SYSDATE) >= SYSDATE " + "  and O.PROFILE_OPTION_ID = V.PROFILE_OPTION_ID " + "  and O.APPLICATION_ID = V.APPLICATION_ID " + "  and V.LEVEL_VALUE_APPLICATION_ID = :3 " + "  and V.LEVEL_VALUE = :4";
    private static final String GET_SERVERRESP_VALUE_SQL = "select V.PROFILE_OPTION_VALUE " + " from FND_PROFILE_OPTIONS O," + " FND_PROFILE_OPTION_VALUES V " + "where O.PROFILE_OPTION_NAME = :1 " + "  and V.LEVEL_ID = :2 " + "  and O.START_DATE_ACTIVE <= SYSDATE " + "  and nvl(O.END_DATE_ACTIVE,SYSDATE) >= SYSDATE " + "  and O.PROFILE_OPTION_ID = V.PROFILE_OPTION_ID " + "  and O.APPLICATION_ID = V.APPLICATION_ID " + "  and V.LEVEL_VALUE_APPLICATION_ID = :3 " + "  and V.LEVEL_VALUE = :4 " + "  and V.LEVEL_VALUE2 = :5";
    /**
     * The loaded profile value; it takes no part in equals or hashCode.
     */
    private String m_value;
    private String m_name;
    private int m_levelID;
    private String m_levelValueApplID;
    private String m_levelValue;
    private String m_levelValue2;

    /**
     * A default instance has no name or level values and a level ID of -1, so it matches no real
     * key.
     */
    public ProfileOptionValue()
    {
        m_name = null;
        m_levelID = -1;
        m_levelValueApplID = null;
        m_levelValue = null;
        m_levelValue2 = null;
    }

    /**
     * Adds the second level value on top of the four-argument constructor, for five-token event
     * keys.
     */
    ProfileOptionValue(int levelID, String levelValue, String levelValueApplID, String levelValue2, String name)
    {
        this(levelID, levelValue, levelValueApplID, name);
        m_levelValue2 = levelValue2;
    }

    ProfileOptionValue(int levelID, String levelValue, String levelValueApplID, String name)
    {
        m_name = null;
        m_levelID = -1;
        m_levelValueApplID = null;
        m_levelValue = null;
        m_levelValue2 = null;
        m_levelID = levelID;
        m_levelValue = levelValue;
        m_levelValueApplID = levelValueApplID;
        m_name = name;
    }

    /**
     * Returns DONOTCARE when the event name lacks the profile prefix, when the token count is
     * neither 4 nor 5, or when the first token is not an integer.
     */
    public Object[] stringToKey(String eventKey, FWKCacheEvent pEvent)
    {
        if(pEvent.getEventName().startsWith("oracle.apps.fnd.profile."))
        {
            // Tokens: level id, level value, level value application id, [level value2,] profile name
            try
            {
                // With four tokens, the last one becomes the name; with five, the fourth becomes
                // the second level value and the fifth becomes the name.
                String tokens[] = stringToKeyHelper(eventKey);
                if(tokens.length == 4)
                    return (new Object[] {
                        new ProfileOptionValue(Integer.parseInt(tokens[0]), tokens[1], tokens[2], tokens[3])
                    });
                if(tokens.length == 5)
                    return (new Object[] {
                        new ProfileOptionValue(Integer.parseInt(tokens[0]), tokens[1], tokens[2], tokens[3], tokens[4])
                    });
            }
            catch(NumberFormatException e) { }
        }
        return DONOTCARE;
    }

    String getValue()
    {
        return m_value;
    }

    ProfileOptionValue setValue(String value)
    {
        m_value = value;
        return this;
    }

    /**
     * Level ID 10003 adds binds for the application ID and level value, 10007 also adds the second
     * level value, and every other level binds the level value alone. Keys that are not
     * ProfileOptionValue fail here with a FrameworkException.
     */
    protected String getLoadSql(Object pKey)
        throws FrameworkException
    {
        if(!(pKey instanceof ProfileOptionValue))
            throw new FrameworkException("Bad key: " + pKey);
        ProfileOptionValue key = (ProfileOptionValue)pKey;
        String sql = null;
        if(key.m_levelID == 10003)
            sql = "select V.PROFILE_OPTION_VALUE " + " from FND_PROFILE_OPTIONS O," + " FND_PROFILE_OPTION_VALUES V " + "where O.PROFILE_OPTION_NAME = :1 " + "  and V.LEVEL_ID = :2 " + "  and O.START_DATE_ACTIVE <= SYSDATE " + "  and nvl(O.END_DATE_ACTIVE,SYSDATE) >= SYSDATE " + "  and O.PROFILE_OPTION_ID = V.PROFILE_OPTION_ID " + "  and O.APPLICATION_ID = V.APPLICATION_ID " + "  and V.LEVEL_VALUE_APPLICATION_ID = :3 " + "  and V.LEVEL_VALUE = :4";
        else
        if(key.m_levelID == 10007)
            sql = "select V.PROFILE_OPTION_VALUE " + " from FND_PROFILE_OPTIONS O," + " FND_PROFILE_OPTION_VALUES V " + "where O.PROFILE_OPTION_NAME = :1 " + "  and V.LEVEL_ID = :2 " + "  and O.START_DATE_ACTIVE <= SYSDATE " + "  and nvl(O.END_DATE_ACTIVE,SYSDATE) >= SYSDATE " + "  and O.PROFILE_OPTION_ID = V.PROFILE_OPTION_ID " + "  and O.APPLICATION_ID = V.APPLICATION_ID " + "  and V.LEVEL_VALUE_APPLICATION_ID = :3 " + "  and V.LEVEL_VALUE = :4 " + "  and V.LEVEL_VALUE2 = :5";
        else
            sql = "select V.PROFILE_OPTION_VALUE " + " from FND_PROFILE_OPTIONS O," + " FND_PROFILE_OPTION_VALUES V " + "where O.PROFILE_OPTION_NAME = :1 " + "  and V.LEVEL_ID = :2 " + "  and O.START_DATE_ACTIVE <= SYSDATE " + "  and nvl(O.END_DATE_ACTIVE,SYSDATE) >= SYSDATE " + "  and O.PROFILE_OPTION_ID = V.PROFILE_OPTION_ID " + "  and O.APPLICATION_ID = V.APPLICATION_ID " + "  and V.LEVEL_VALUE = :3";
        return sql;
    }

    /**
     * Must agree with getLoadSql on the level branch, since the bind count is 4 for 10003, 5 for
     * 10007 and 3 otherwise. The key is cast without a check, so callers are expected to have
     * passed it through getLoadSql first.
     */
    public void setLoadBinds(Object pKey, OraclePreparedStatement pStmt)
        throws SQLException, FrameworkException
    {
        ProfileOptionValue key = (ProfileOptionValue)pKey;
        pStmt.setString(1, key.m_name);
        pStmt.setLong(2, key.m_levelID);
        if(key.m_levelID == 10003)
        {
            JDBC.setLong(pStmt, 3, key.m_levelValueApplID);
            JDBC.setLong(pStmt, 4, key.m_levelValue);
        } else
        if(key.m_levelID == 10007)
        {
            // Only this branch passes -2L as an extra argument to JDBC.setLong.
            JDBC.setLong(pStmt, 3, key.m_levelValueApplID, -2L);
            JDBC.setLong(pStmt, 4, key.m_levelValue, -2L);
            JDBC.setLong(pStmt, 5, key.m_levelValue2, -2L);
        } else
        {
            JDBC.setLong(pStmt, 3, key.m_levelValue);
        }
    }

    /**
     * Reads only the first column and returns the key itself as the cached value, so key and value
     * are the same object after loading.
     */
    protected Object load(Object pKey, ResultSet rs)
        throws SQLException, FrameworkException
    {
        ProfileOptionValue key = (ProfileOptionValue)pKey;
        key.m_value = rs.getString(1);
        return key;
    }

    /**
     * Compares the five key fields with null-safe string equality, so two null fields count as
     * equal.
     */
    public boolean equals(Object anObject)
    {
        if(this == anObject)
            return true;
        if(anObject instanceof ProfileOptionValue)
        {
            ProfileOptionValue that = (ProfileOptionValue)anObject;
            boolean ai = m_levelValueApplID == that.m_levelValueApplID || m_levelValueApplID != null && m_levelValueApplID.equals(that.m_levelValueApplID);
            boolean lv = m_levelValue == that.m_levelValue || m_levelValue != null && m_levelValue.equals(that.m_levelValue);
            boolean lv2 = m_levelValue2 == that.m_levelValue2 || m_levelValue2 != null && m_levelValue2.equals(that.m_levelValue2);
            boolean nm = m_name == that.m_name || m_name != null && m_name.equals(that.m_name);
            return nm && m_levelID == that.m_levelID && ai && lv && lv2;
        } else
        {
            return false;
        }
    }

    /**
     * The hash is computed lazily and stored in hash, which is safe because the fields it reads
     * are set only in constructors. For a default instance, h goes 17, 629, 23272 (adding the
     * level ID -1), 861064, 31859368 and then 1178796616. A key whose hash comes out as 0 is
     * recomputed on every call.
     */
    public int hashCode()
    {
        int h = hash;
        if(h == 0)
        {
            h = 17;
            h = 37 * h + (m_name != null ? m_name.hashCode() : 0);
            h = 37 * h + m_levelID;
            h = 37 * h + (m_levelValueApplID != null ? m_levelValueApplID.hashCode() : 0);
            h = 37 * h + (m_levelValue != null ? m_levelValue.hashCode() : 0);
            h = 37 * h + (m_levelValue2 != null ? m_levelValue2.hashCode() : 0);
            hash = h;
        }
        return h;
    }

    public String toString()
    {
        String name = oracle.apps.fnd.profiles.ProfileOptionValue.class.getName();
        String sups = super.toString();
        String val = String.valueOf(m_value);
        String nam = String.valueOf(m_name);
        String levelID = String.valueOf(m_levelID);
        String levelValueApplID = String.valueOf(m_levelValueApplID);
        String levelValue = String.valueOf(m_levelValue);
        String levelValue2 = String.valueOf(m_levelValue2);
        // The buffer capacity is 150 characters for the fixed text plus the length of each piece
        // appended.
        int len = 150 + name.length() + sups.length() + val.length() + nam.length() + levelID.length() + levelValueApplID.length() + levelValue.length() + levelValue2.length();
        // The braces list name, value, level ID, level value, application ID and second level
        // value, in that order, which is not the constructor's argument order.
        return (new StringBuffer(len)).append("[").append(name).append("@").append(Integer.toHexString(hashCode())).append(" $Revision: 120.3 $ extends ").append(sups).append(" {").append(nam).append(",").append(val).append(",").append(levelID).append(",").append(levelValue).append(",").append(levelValueApplID).append(",").append(levelValue2).append("}]").toString();
    }

    static 
    {
        // Records this class's version header under the package name when the class loads.
        RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: ProfileOptionValue.java 120.3 2005/11/08 21:44:37 xyzdev ship $", "oracle.apps.fnd.profiles");
    }
}
