package com.brinera.ap.cache;

/**
 * All time settings take whole seconds, as the sec parameter names show. The pool size is kept
 * between min and max, so min should not exceed max. The ratio is a float but is subtracted from
 * max as a connection count. With max 50, the advised 10%-20% gives a ratio of 5 to 10 and a check
 * limit of 45 to 40. A ratio of 0 puts the check limit at max itself, so the activity check starts
 * only when the pool is full. A ratio above max gives a negative limit.
 */
public interface IAPConnPoolConfig {

  /**
   * Enables or disables, if a connection should be checked, when it gets 
   * returned to the connection pool.
   * 
   * Connections of this pool will be checked, if they are active for more 
   * than the timeout interval. If the connection timed 
   * out, (because the processing took too long), the close()
   * and the open() method are called, and the retry count is set to 2. 
   * If this does not work, it is set back to 1 for a retry by the next call.
   * If the connection was idle and the number of current connections
   * to the connection pool is greater than max - max ratio, then
   * it gets disconnected and the count is reset to 0.
   * If the number of open connections to the pool is
   * less than max - max ratio, and there is less active connections
   * for the pool than min connections, the open() method is called.
   */
  void setAutoCheck( boolean autoCheck );

  /**
   * Returns true if timed out connections to brm will be detected and
   * be fixed.
   */
  boolean isAutoCheck();

  /**
   * Gets the pool Id, which is both a part of the
   * pool name (hence used for identifying the pool) and used
   * for identifying the 
   * data source of BRM.
   */
  String getId();

  /**
   * Sets the max number of connections for this pool. If the ADM connection
   * pool is full, and all connections are in use, the next thread who tries
   * to get a connection will wait until a connection is available.
   *
   */
  void setMax( int max );

  /**
   * Gets the max number of connections for this pool. If the 
   * connection pool is full, and all connections are in use, the next thread who tries
   * to get a connection will wait until a connection is available.
   *
   * @return the max connections.
   */
  int getMax();

  /** 
   * Sets the min number of connections in this pool.
   * If the number of connections in use is less than this number,
   * new connections are tried to create, until either creating a new 
   * connection fails or the max number is reached.
   * 
   * This means after creating the pool, the number of connections will
   * be a postive integer between min and max at any time.
   *
   * @param minCon the min connections.
   */
  void setMin( int minCon );

  /**
   * Gets the min number of connections for this pool, which will be
   * always ready for use, as long as the server connection is valid.
   *
   * @return the min connections.
   */
  int getMin();

  /**
   * Sets the max ratio for this pool.
   * If the ADM connection pool reaches the max limit minus
   * the max ratio (eg: max=50, ratio=5, then poolimit=45),
   * connections of this pool will be checked for activity. If a connection was
   * no further used, and if the min limit is also
   * reached, then the oldest connection will be
   * dropped and a new connection will be created.
   * This count should be no more than 10%-20% of the max connections.
   *
   * This feature makes sense for not always used pools, so that they 
   * will not consume all allowed BRM connections, if they are not used.
   * for used pools makes no sense.
   * 
   * The ratio may force the pool count to raise above the min limit. 
   * This will only happen, if more connections are active than the min limit
   * and if the poolcount raises above the respective max - ratio or min limit
   * - which is smaller.
   *
   * In this case it should be held more constant, eg:
   * 10 active conenctions could result in a pool count of 16 or 17.
   * If all connections are gone to idle, and a new call comes up,
   * the pool count will be again near the min limit.
   *
   * @param max the max ratio for this pool
   */
  void setRatio( float max );

  /**
   * Gets the max ratio for this pool, see @setRatio for more information.
   *
   * @return the max ratio for connections of this pool.
   */
  float getRatio();

  /**
   * Sets if a connection should be released back to the connection pool after
   * it is quiting a method.
   * 
   * By default set to false, a connection is held by a thread even if no
   * work is currently performed. This ensures that the thread will not run
   * into timeouts if it processed a lot of methods in a row without
   * processing gaps.
   */
  void setReleaseDQConnection( boolean enabling );

  /**
   * Returns true, if a connection should be released back to the connnection pool
   * after quiting a method.
   * 
   * By default false is returned, a connection is held by a thread even if no
   * work is currently performed.
   */
  boolean isReleaseDQConnection();

  /**
   * Sets the retry interval.
   */
  void setRetryInterval( int sec );

  /**
   * Gets the retry interval.
   */
  int getRetryInterval();

  /**
   * Sets the retry count.
   */
  void setRetryTimes( int times );

  /**
   * Gets the retry count.
   */
  int getRetryTimes();

  /**
   * Sets the max time a connection is allowed to have
   * if not returned to pool.
   */
  void setTimeout( int sec );

  /**
   * Gets the max time a connection is allowed to have
   * if not returned to pool.
   */
  int getTimeout();

  /**
   * Sets the interval, how the CacheManager will check
   * for timeouts of the connections. If an interal of 0
   * is used, the Connection manager will not check timeouts.
   */
  void setTimeoutInterval( int sec );

  /**
   * Gets the interval, how the CacheManager will check
   * for timeouts of the connections.
   */
  int getTimeoutInterval();

}
