package oracle.xdo.servlet.data.server;

/**
 * A cache of data sets by key.
 */
public interface Cache
{
  public void clean();

  public Entry createNewEntry(Object key);

  public Entry get(Object key);

  public void put(Object key, Entry data);

  public void remove(Object key);
}
