/*
 * Keeps list-of-values result tables in one static Hashtable that every instance shares, with each
 * table wrapped in a GenerateKey. cacheLovRsSet stores a table and returns a string id;
 * getLovRsSet turns that id back into the table, and clearCache removes the entry and empties the
 * table. All three methods take the class lock, so they exclude one another.
 */
package oracle.xdo.servlet.ui;

import java.util.Hashtable;

public class LovResultSet
{
  private static Hashtable m_lovRsSet = new Hashtable();

  private static int counter = 0;

  public synchronized String cacheLovRsSet(String lovId, Hashtable hLovRs)
  {
    lovId = lovId.trim();
    synchronized (LovResultSet.class)
    {
      if (!m_lovRsSet.containsKey(lovId))
      {
        GenerateKey gk = new GenerateKey(counter++, hLovRs);
        // The key is the wrapper's toString. GenerateKey does not override it, so the key is
        // Object's class-name-and-hash form, and the counter value stays only in m_key.
        m_lovRsSet.put(gk + "", gk);
        return gk + "";
      }
      Object lovRsSetId = m_lovRsSet.get(lovId);
      return lovRsSetId.toString();
    }
  }

  public static synchronized void clearCache(String lovId)
  {
    lovId = lovId.trim();
    if (m_lovRsSet.containsKey(lovId))
    {
      Object id = m_lovRsSet.get(lovId);
      Hashtable hLovRs = (Hashtable)((GenerateKey)id).m_id;
      m_lovRsSet.remove(lovId);
      hLovRs.clear();
      ((GenerateKey)id).m_id = null;
    }
  }

  public static synchronized Object getLovRsSet(String lovId)
  {
    lovId = lovId.trim();
    Object id = m_lovRsSet.get(lovId);
    if (id == null)
    {
      return null;
    }

    Hashtable lovRs = (Hashtable)((GenerateKey)id).m_id;
    return lovRs;
  }

  private class GenerateKey
    implements Comparable
  {
    int m_key;
    Object m_id;

    public GenerateKey(int key, Object id)
    {
      this.m_key = key;
      this.m_id = id;
    }

    public int compareTo(Object obj)
    {
      // Returns 0 only when the wrapped table equals the argument and -1 otherwise, never a
      // positive value.
      if (this.m_id.equals(obj)) {
        return 0;
      }
      return -1;
    }
  }
}
