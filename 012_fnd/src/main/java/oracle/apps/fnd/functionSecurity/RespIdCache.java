/*
 * Turns a responsibility key and an application short name into the numeric responsibility and
 * application ids. Each instance is both the cache key and the loader for the responsibility id
 * cache that Resp.getRespIdFromRespKey queries. getLoadSql supplies a join of fnd_responsibility
 * and fnd_application, setLoadBinds binds this key's two strings, and load turns the row into a
 * two-element Long array. stringToKey rebuilds a key from an invalidation string.
 */
package oracle.apps.fnd.functionSecurity;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.cache.KeyConverterHelper;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.FWKCacheEvent;
import oracle.jdbc.OraclePreparedStatement;

public class RespIdCache extends KeyConverterHelper implements Serializable
{
    public static final String RCS_ID = "$Header: RespIdCache.java 120.2 2005/11/09 06:39:47 rosthoma noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RespIdCache.class);

    public RespIdCache()
    {
    }

    /**
     * Both strings are required because equals and hashCode dereference them. Either one being
     * null throws NullPointerException before any field is set.
     */
    RespIdCache(String respKey, String applShortName)
    {
        // Check required input and initialize member variables as required.
        if (null == respKey)
        {
            throw new NullPointerException("respKey must not be null");
        }
        else if (null == applShortName)
        {
            throw new NullPointerException("applShortName must not be null");
        }
        else
        {
            this.m_respKey       = respKey;
            this.m_applShortName = applShortName;
        }
    }
    protected String getLoadSql( Object pKey) throws FrameworkException
      {
	    String sql;
	    sql = "select resp.responsibility_id, "            +
		    "resp.application_id "            +
		    " from fnd_responsibility resp, "        +
		    "fnd_application appl"            +
		    " where resp.responsibility_key = :1"+
		    "   and appl.application_short_name = :2"+
		    "   and resp.application_id = appl.application_id";
	    return(sql);      
      }
    /**
     * Throws FrameworkException for any other key type. Otherwise binds :1 to the responsibility
     * key and :2 to the application short name, and declares both id columns numeric.
     */
    public void setLoadBinds( Object pKey, OraclePreparedStatement pStmt)
    throws SQLException, FrameworkException
    {
        if(!(pKey instanceof RespIdCache))
        {
            throw new FrameworkException("Bad key");
        }
        else
        {
            RespIdCache key = (RespIdCache)pKey;

            pStmt.defineColumnType(1, Types.NUMERIC); 
            pStmt.defineColumnType(2, Types.NUMERIC);
            pStmt.setString(1, key.m_respKey);
            pStmt.setString(2, key.m_applShortName);
        }
    }

    /**
     * Returns [responsibility id, application id] from columns 1 and 2; a SQL NULL reads as 0
     * through getLong.
     */
    protected Object load(Object         pKey,    
                          ResultSet      rs     
                         )
    throws
    SQLException,
    FrameworkException
    {
        RespIdCache key          = (RespIdCache)pKey;
        Long        respID       = new Long(rs.getLong(1));
        Long        respApplID   = new Long(rs.getLong(2));
        Long[]      respIdPair   = null;

        if(null != respID && null != respApplID)
        {
            respIdPair = new Long[2];
            respIdPair[0] = respID;
            respIdPair[1] = respApplID;
        }

        return(respIdPair);
    }

    /**
     * The key string is split by stringToKeyHelper: token 0 becomes the responsibility key and
     * token 1 the application short name. The event is not consulted.
     */
    public Object[] stringToKey(
        String       key,
        FWKCacheEvent pEvent 
        )
    {
        String[] tokens = stringToKeyHelper(key);
        return(new Object[] { new RespIdCache(tokens[0], tokens[1]) });
    }

    
    static final private String RESP_ID_SQL        =
	"select resp.responsibility_id, "         +
	"resp.application_id "             +
	" from fnd_responsibility resp, "        +
	"fnd_application appl"            +
	" where resp.responsibility_key = :1"+
	"   and appl.application_short_name = :2"+
	"   and resp.application_id = appl.application_id";

    /**
     * Equality needs both strings to match exactly, case included.
     */
    public boolean equals(final Object anObject)
    {
        boolean res;
        
        if (this != anObject)
        {
            if (anObject instanceof RespIdCache)
            {
                RespIdCache them = (RespIdCache)anObject;
                
                res = (this.m_respKey.equals(them.m_respKey) && this.m_applShortName.equals(them.m_applShortName));
            }
            else
            {
                res = false;
            }
        }
        else
        {
            res = true;
        }
        
        return(res);
    }
    
    /**
     * Memoised hash of the application short name followed by the responsibility key. Different
     * pairs can collide: application "AB" with key "C", and application "A" with key "BC", both
     * hash "ABC"; equals then tells them apart.
     */
    public int hashCode()
    {
        int h = this.hash;

        if (0 == h)
        {
            String rsnm = String.valueOf(this.m_applShortName),
                   rkey = String.valueOf(this.m_respKey);
            int    len  = rsnm.length() + rkey.length();

            h = this.hash = new StringBuffer(len).append(rsnm).append(rkey).toString().intern().hashCode();
        }
        
        return(h);
    }

    public String toString()
    {
        String name = RespIdCache.class.getName(),
               sups = super.toString(),
               id   = name + "@" + Integer.toHexString(this.hashCode()),
               rkey = String.valueOf(this.m_respKey),
               rsnm = String.valueOf(this.m_applShortName);
        // The buffer capacity is 50 plus the lengths of the variable parts, so the appends usually
        // need no resizing.
        int len  = 50 + name.length() + sups.length() + rkey.length() + rsnm.length();
        
        return(new StringBuffer(len).append("[").append(id).append(" $Revision: 120.2 $ extends ").
               append(sups).append(" {").append(rkey).append(",").append(rsnm).append("}]").toString());
    }
            

    private int    hash;
    private String m_respKey;
    private String m_applShortName;
}
