/*
 * Loads, for a function id, the distinct menus listing it in fnd_compiled_menu_functions together
 * with their grant flag, as an Object[][] of {Long, Boolean} pairs. For invalidation, stringToKey
 * merges two sets of keys. The first is parsed by the superclass from the text after the last ':'.
 * The second is the function ids under the menu named in the event key, found by a hierarchical
 * query over fnd_menu_entries.
 */
package oracle.apps.fnd.functionSecurity;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Vector;

import oracle.apps.fnd.cache.KeyConverterHelper;
import oracle.apps.fnd.common.Context;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.util.JDBC;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.cache.FWKCacheEvent;
import oracle.jdbc.OraclePreparedStatement;

public class FunctionAncestorCache extends KeyConverterHelper
    implements Serializable
{
	public static final String RCS_ID = "$Header: FunctionAncestorCache.java 120.1 2005/09/18 13:53:09 builduser noship $";
    public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(FunctionAncestorCache.class);

    public FunctionAncestorCache()
    {
    }

    private static final String FUNCTION_ANCESTORS_SQL = "select distinct menu_id, grant_flag   from fnd_compiled_menu_functions  where function_id = :1";
    private static final String FUNCTION_DESCENDANTS_SQL = "select distinct function_id   from fnd_menu_entries  where function_id is not null connect by prior sub_menu_id = menu_id start with menu_id = :1";

    /**
     * A SQLException from the query is swallowed, leaving only the parsed keys. The arrays are
     * concatenated with parsed keys first, so 1 parsed key and 3 queried ids give 4 keys.
     */
    public Object[] stringToKey(String eventKey, FWKCacheEvent pEvent)
    {
        super.stringToKey(eventKey, pEvent);
        Object sup[] = stringToKey(eventKey, eventKey.lastIndexOf(':') + 1);
        Object qry[] = null;
        try
        {
            qry = queryKeys(eventKey, pEvent);
        }
        catch(SQLException sqlerr) { }
        int slen = sup != null ? sup.length : 0;
        int qlen = qry != null ? qry.length : 0;
        Object ret[] = new Object[slen + qlen];
        int r = 0;
        for(int s = 0; s < slen; r++)
        {
            ret[r] = sup[s];
            s++;
        }

        for(int q = 0; q < qlen; r++)
        {
            ret[r] = qry[q];
            q++;
        }

        return ret;
    }

    /**
     * For eventKey "x:101:y" the menu id is 101; with a single ':' the middle text is empty and
     * the superclass query answers instead. Non-numeric middle text throws NumberFormatException.
     * The connect-by walk starts at that menu and descends through sub_menu_id, so functions on
     * nested menus are included. Ids come back as decimal strings. stmt and rs are closed in
     * finally on every path, including the early return.
     */
    public Object[] queryKeys(String eventKey, FWKCacheEvent pEvent, Context pCtx)
        throws SQLException
    {
        OraclePreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
            Connection conn = pCtx.getJDBCConnection();
            String sql = "select distinct function_id   from fnd_menu_entries  where function_id is not null connect by prior sub_menu_id = menu_id start with menu_id = :1";
            stmt = (OraclePreparedStatement)conn.prepareStatement(sql);
            stmt.defineColumnType(1, 2);
            // The menu id sits between the first and the last ':' of the event key.
            String smids = (eventKey.indexOf(':') >= 0 && eventKey.indexOf(':') == eventKey.lastIndexOf(':')) ? "" : eventKey.substring(eventKey.indexOf(':') + 1, eventKey.lastIndexOf(':'));
            if("".equals(smids) || null == smids)
                return super.queryKeys(eventKey, pEvent, pCtx);
            long smid = Long.parseLong(smids);
            stmt.setLong(1, smid);
            Vector v = new Vector(25);
            for(rs = stmt.executeQuery(); rs.next();)
            {
                String fid = Long.toString(rs.getLong(1));
                v.addElement(fid);
            }

            int i = 0;
            Object ret[] = new Object[v.size()];
            for(Enumeration e = v.elements(); e.hasMoreElements();)
            {
                ret[i] = e.nextElement();
                i++;
            }

            return ret;
        }
        finally
        {
            JDBC.close(stmt, rs);
        }
    }

    protected String getLoadSql(Object pKey)
        throws FrameworkException
    {
        return "select distinct menu_id, grant_flag   from fnd_compiled_menu_functions  where function_id = :1";
    }

    /**
     * The key must be a Long, or the cast fails. menu_id is defined as NUMERIC and grant_flag as a
     * one-character VARCHAR.
     */
    public void setLoadBinds(Object pKey, OraclePreparedStatement pStmt)
        throws SQLException, FrameworkException
    {
        Long key = (Long)pKey;
        pStmt.defineColumnType(1, 2);
        pStmt.defineColumnType(2, 12, 1);
        pStmt.setLong(1, key.longValue());
    }

    /**
     * The do-while reads the row the result set is already on before calling next. A grant_flag of
     * y or Y gives TRUE; any other value, or null, gives FALSE.
     */
    protected Object load(Object pKey, ResultSet rs)
        throws SQLException, FrameworkException
    {
        Long key = (Long)pKey;
        Vector ancestorVector = new Vector();
        do
        {
            long menuID = rs.getLong(1);
            Boolean grantFlag = "Y".equalsIgnoreCase(rs.getString(2)) ? Boolean.TRUE : Boolean.FALSE;
            Object pair[] = {
	new Long(menuID), grantFlag
            };
            ancestorVector.addElement(pair);
        } while(rs.next());
        Object ancestorArray[][] = new Object[ancestorVector.size()][2];
        for(int i = 0; i < ancestorArray.length; i++)
            ancestorArray[i] = (Object[])ancestorVector.elementAt(i);

        return ancestorArray;
    }
}
