package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;

/**
 *
 * <p>This is the heart of the magic for the cache--it can sweep chunks in any cache that implements the <CODE>Cache</CODE> interface.  It works in a threaded fashion to not interrupt normal applcation progress.  This transient process allows users of the cache to not have to worry about cache sweeping--they shouldn't even ever have to know anything about it!
 *
 */

public class CacheSweeper {

  public static final String RCS_ID = "$Header: CacheSweeper.java 120.0 2005/05/07 10:47:11 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

  /**
   * With this constructor handler stays null, and sortAreaSize and betweenSweepTimeout stay 0
   * until their setters are called.
   */
  public CacheSweeper(Cache cache, CacheEnumerationFactory enumerationFactory) {
    this.cache = cache;
    this.enumerationFactory = enumerationFactory;
  }

  public CacheSweeper(Cache cache, CacheEnumerationFactory enumerationFactory, CacheSweepHandler handler, int sortAreaSize, long betweenSweepTimeout) {
    this(cache, enumerationFactory);
    this.handler = handler;
    this.sortAreaSize = sortAreaSize;
    this.betweenSweepTimeout = betweenSweepTimeout;
  }

  /**
   *
   * The cache being swept by this sweeper.
   *
   */

  private Cache cache;

  public Cache getCache() {
    return cache;
  }

  /**
   *
   * Gets a cache enumeration factory of this cache.  This is stored
   * to prevent a spurious call to the cache for this factory during
   * its sweep operation.
   *
   */

  private CacheEnumerationFactory enumerationFactory;

  public CacheEnumerationFactory getEnumrationFactory() {
    return enumerationFactory;
  }

  /**
   *
   * The handler for the chunk sweeping process.  This will be called
   * for individual events.  This may be null, in which case the sweep
   * is considered a no-op.
   *
   */

  private CacheSweepHandler handler;

  public void setHandler(CacheSweepHandler handler) {
    this.handler = handler;
  }

  public CacheSweepHandler getHandler() {
    return handler;
  }

  /**
   *
   * The sort area size to use during the removal of the cache.
   * Typically this would be the size that will very quickly sort in
   * memory without having to use a disk.
   *
   */

  private int sortAreaSize;

  public void setSortAreaSize(int size) {
    sortAreaSize = size;
  }

  public int getSortAreaSize() {
    return sortAreaSize;
  }

  /**
   *
   * Amount time between sweeps.
   *
   */

  private long betweenSweepTimeout;

  public void setBetweenSweepTimeout(long timeout) {
    betweenSweepTimeout = timeout;
  }

  public long getBetweenSweepTimeout() {
    return betweenSweepTimeout;
  }

  /**
   *
   * The thread responsible for the sweeping action.  Only one such
   * thread exists at a time.  This is determined by whether or not
   * this value is null.
   *
   */

  private Sweeper sweeper;

  /**
   *
   * Indicates whether or not the sweeper should stop sweeping right
   * now.
   *
   * @see #stop()
   * @see #start()
   *
   */

  private boolean stopSweeping;

  /**
   * The stop flag is cleared before the null check, so start() cancels an earlier stop() even when
   * the thread already exists. sweeper is never reset here, so each CacheSweeper starts at most
   * one thread.
   */
  public synchronized void start() {
    stopSweeping = false;
    if (sweeper == null) {
      sweeper = new Sweeper();
      sweeper.start();
    }
  }

  public synchronized void stop() {
    // Wakes any thread waiting on this object's monitor so it can see stopSweeping.
    stopSweeping = true;
    notifyAll();
  }

  private class Sweeper extends Thread {

    public void run() {
      // The sweep runs on this new thread, not on the caller of start().
      sweep();
    }
  }

  /**
   *
   * True while this sweeper is currently trying to sweep the cache.
   *
   */

  private boolean sweeping;

  public boolean isSweeping() {
    return sweeping;
  }

  /**
   *
   * Invokes the sweeping process.  Waits while a sweep is in
   * progress.
   *
   * @see #stop()
   * @see #start()
   *
   */

  public void sweep() {
    synchronized (this) {

      while (sweeping) {
      }
    }
  }

  protected void processSweeping() {
  }

  protected void processRemoval() {
  }
}
