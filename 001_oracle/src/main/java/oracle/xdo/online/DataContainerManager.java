package oracle.xdo.online;

import java.io.File;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.xdo.XDOException;
import oracle.xdo.template.online.util.DataContainer;

/**
 * Keeps the loaded data of the online viewer's reports, so that the components of one report view
 * share one copy: a container stays while it is in use (each get is matched by a release) and
 * until its transaction is cleared.
 */
public class DataContainerManager
{
  private static final DataContainerManager sInstance = new DataContainerManager();

  private final Map<String, DataContainer> mContainers = new HashMap<String, DataContainer>();
  private final Map<String, Integer> mUsers = new HashMap<String, Integer>();
  /** The container key each context in use got. */
  private final Map<DataCacheContext, String> mInUse = new IdentityHashMap<DataCacheContext, String>();
  /** How many gets of each context in use are not yet released. */
  private final Map<DataCacheContext, Integer> mCtxUses = new IdentityHashMap<DataCacheContext, Integer>();

  private DataContainerManager()
  {
  }

  public static DataContainerManager getInstance()
  {
    return sInstance;
  }

  /**
   * The key: the transaction, the cached data file (one per query of the transaction) and the
   * form of the data.
   */
  private static String getKey(DataCacheContext ctx) throws XDOException
  {
    File file = DataCache.getDataFile(ctx);
    return ctx.getTransactionId() + "$" + file.getName() + "$" + (ctx.useBinaryData() ? "bin" : "xml");
  }

  public DataContainer get(DataCacheContext ctx) throws XDOException
  {
    String key = getKey(ctx);
    synchronized (this)
    {
      DataContainer dc = mContainers.get(key);
      if (dc == null)
      {
        dc = DataCache.getDataContainer(ctx);
        mContainers.put(key, dc);
      }
      Integer users = mUsers.get(key);
      mUsers.put(key, users == null ? 1 : users + 1);
      mInUse.put(ctx, key);
      Integer uses = mCtxUses.get(ctx);
      mCtxUses.put(ctx, uses == null ? 1 : uses + 1);
      return dc;
    }
  }

  /** Ends one use of the context's container. */
  public synchronized void release(DataCacheContext ctx)
  {
    String key = mInUse.get(ctx);
    Integer uses = mCtxUses.get(ctx);
    if (uses == null || uses <= 1)
    {
      mInUse.remove(ctx);
      mCtxUses.remove(ctx);
    }
    else
    {
      mCtxUses.put(ctx, uses - 1);
    }
    Integer users = key == null ? null : mUsers.get(key);
    if (users != null && users > 0)
    {
      mUsers.put(key, users - 1);
    }
  }

  /** Drops the containers of a transaction that are not in use. */
  public synchronized void clear(String transactionId)
  {
    Iterator<Map.Entry<String, DataContainer>> it = mContainers.entrySet().iterator();
    while (it.hasNext())
    {
      String key = it.next().getKey();
      Integer users = mUsers.get(key);
      if (key.startsWith(transactionId + "$") && (users == null || users == 0))
      {
        it.remove();
        mUsers.remove(key);
      }
    }
  }
}
