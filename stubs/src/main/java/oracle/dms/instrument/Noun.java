/*
 * Stand-in for the monitoring service's noun, which is not served: a named node of the metric
 * tree, found by its path.
 */
package oracle.dms.instrument;

import java.util.HashMap;
import java.util.Map;

public class Noun
{
  private static final Map<String, Noun> s_nouns = new HashMap<String, Noun>();
  private final String m_path;
  private final String m_type;
  private boolean m_alive = true;

  private Noun(String path, String type)
  {
    m_path = path;
    m_type = type;
  }

  public static Noun get(String path)
  {
    synchronized (s_nouns)
    {
      return s_nouns.get(path);
    }
  }

  public static Noun create(String path, String type)
  {
    synchronized (s_nouns)
    {
      Noun noun = s_nouns.get(path);
      if (noun == null)
      {
        noun = new Noun(path, type);
        s_nouns.put(path, noun);
      }
      return noun;
    }
  }

  public static Noun create(Noun parent, String name, String type)
  {
    return create(parent.m_path + "/" + name, type);
  }

  public String getName()
  {
    return m_path;
  }

  public String getType()
  {
    return m_type;
  }

  /** False once the noun is destroyed. */
  public boolean isAlive()
  {
    return m_alive;
  }

  /** Takes the noun out of the tree; create makes a new one under its path. */
  public void destroy()
  {
    synchronized (s_nouns)
    {
      if (s_nouns.get(m_path) == this)
        s_nouns.remove(m_path);
      m_alive = false;
    }
  }
}
