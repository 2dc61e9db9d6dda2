/*
 * Maps KeyInfo keys to Integer values, with get, put and remove that cast results back to Integer.
 * It is backed by a Hashtable, so lookups rely on KeyInfo's equals and hashCode, and null keys or
 * values throw NullPointerException.
 */
package oracle.apps.fnd.hierarchy.server;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfo;

public class NodeLookup
{
    public static final String RCS_ID="$Header: NodeLookup.java 120.0 2005/05/07 09:44:13 appldev ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.server");



    /**
     * Initial table capacity used by the no-argument constructor.
     */
    protected static final int         DFLT_HASH_SIZE = 1000;

    protected Hashtable                m_hash;

    public NodeLookup()
    {
        initHash(DFLT_HASH_SIZE);
    }

    public NodeLookup(int initHashSize)
    {
        initHash(initHashSize);
    }

    /**
     * Protected, so subclasses can change how the table is created; both constructors route
     * through it.
     */
    protected void initHash(int initHashSize)
    {
        m_hash = new Hashtable(initHashSize);
    }

    public Integer get(KeyInfo key)
    {
        return (Integer) m_hash.get(key);
    }

    /**
     * Returns the value previously stored for the key, or null if there was none.
     */
    public Integer put(KeyInfo key, Integer value)
    {
        return (Integer) m_hash.put(key,value);
    }

    public Integer remove(KeyInfo key)
    {
        return (Integer)m_hash.remove(key);
    }
}
