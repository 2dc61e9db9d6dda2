package oracle.apps.fnd.hierarchy.server;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.hierarchy.common.KeyInfo;
import oracle.apps.fnd.hierarchy.common.TypedKeyInfo;

// TypedNodeLookup wraps a collection of hashtables, one per type.
// A key has two constituent elements, the ID (an integer) and the
// type (an integer); the type selects the hashtable and the ID is
// the key within it, so ID values need only be unique per type.
// Keys passed in must be TypedKeyInfo objects.
public class TypedNodeLookup extends NodeLookup
{
    public final static String RCS_ID = "$Header: TypedNodeLookup.java 120.0 2005/05/07 09:44:19 devuser3 ship $";
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                                 "oracle.apps.fnd.hierarchy.server");
	/**
	 * One table per type, indexed by type; each table maps an ID to a row.
	 */
	protected Hashtable[] m_tables;
	protected int m_numTypes;

	public TypedNodeLookup(int numTypes)
	{
		// Each type's table starts with room for 1000 entries.
		this(numTypes, 1000);
	}

	public TypedNodeLookup(int numTypes, int initHashSize)
	{
		m_numTypes = numTypes;
		m_tables = new Hashtable[m_numTypes];
		for (int i = 0 ; i < m_numTypes ; i++)
		{
			m_tables[i] = new Hashtable(initHashSize);
		}
	}

	protected void initHash(int initHashSize)
	{
	}

	public Integer get(KeyInfo key)
	{
		// The type must lie in 0..numTypes-1, or the array index throws. A key that is not a
		// TypedKeyInfo throws ClassCastException.
		Integer id = ((TypedKeyInfo)key).getID();
		int type = ((TypedKeyInfo)key).getType();
		return (Integer)m_tables[type].get(id);
	}

	public Integer put(KeyInfo key, Integer value)
	{
		Integer id = ((TypedKeyInfo)key).getID();
		int type = ((TypedKeyInfo)key).getType();
		// Hashtable rejects null, so a null ID or row throws NullPointerException. Returns the
		// previous row held for that ID, or null.
		return (Integer)m_tables[type].put(id, value);
	}

	public Integer remove(KeyInfo key)
	{
		Integer id = ((TypedKeyInfo)key).getID();
		int type = ((TypedKeyInfo)key).getType();
		return (Integer)m_tables[type].remove(id);
	}
}
