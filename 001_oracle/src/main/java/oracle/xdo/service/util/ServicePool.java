package oracle.xdo.service.util;

import java.util.LinkedList;

/**
 * A pool of service instances (SOAP clients and the like). getObjectFromPool hands out an idle
 * instance, or creates a new one through createNewServiceInstance; release puts it back. At most
 * the given number of idle instances is kept: one released beyond that is unregistered.
 */
public abstract class ServicePool
{
  private final int mMaxServices;
  private final LinkedList<Object> mIdle = new LinkedList<Object>();

  public ServicePool(int maxServices)
  {
    mMaxServices = maxServices;
  }

  /** A new service instance, or null when it cannot be created. */
  public abstract Object createNewServiceInstance();

  /** Ends an instance that leaves the pool. */
  public abstract void unregisterServiceInstance(Object service);

  public Object getObjectFromPool()
  {
    synchronized (mIdle)
    {
      if (!mIdle.isEmpty())
        return mIdle.removeFirst();
    }
    return createNewServiceInstance();
  }

  public void release(Object service)
  {
    if (service == null)
      return;
    synchronized (mIdle)
    {
      if (mIdle.size() < mMaxServices && !mIdle.contains(service))
      {
        mIdle.addLast(service);
        return;
      }
    }
    unregisterServiceInstance(service);
  }

  /** Unregisters and drops every idle instance. */
  public void releaseAllServices()
  {
    Object[] idle;
    synchronized (mIdle)
    {
      idle = mIdle.toArray();
      mIdle.clear();
    }
    for (int i = 0; i < idle.length; i++)
      unregisterServiceInstance(idle[i]);
  }
}
