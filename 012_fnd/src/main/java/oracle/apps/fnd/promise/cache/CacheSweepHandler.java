package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;

/**
 *
 * <p>This interface allows a client to register itself as a handler of
 * events that take place during the sweeping time.  When the sweeping
 * takes place, it has a particular lifecycle that must be handled by
 * it.
 *
 * @see Chunk
 * @see Cache
 *
 */

public interface CacheSweepHandler {

  public static final String RCS_ID = "$Header: CacheSweepHandler.java 120.0 2005/05/07 10:47:09 appldev noship $";
  /**
   * estimatedTotalBytes is an int while minimalCacheSize is a long, so cache totals above
   * Integer.MAX_VALUE cannot be reported to removal events. ByteSized.bytes() also returns int,
   * which limits each chunk the same way. Priorities are longs, and the rule that they be zero or
   * more lets a handler treat negative values as out of range.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

  /**
   *
   * This event takes place when a sweep begins.  The handler will not
   * recieve further events until the <CODE>sweepEnding(Cache)</CODE>
   * method is called.
   *
   */

  public void sweepBeginning(Cache cache);

  /**
   *
   * This event takes place when a sweep ends.  Following this, the
   * handle should not recieve any further events.
   *
   */

  public void sweepEnding(Cache cache);

  /**
   *
   * This event asks the sweep handler to give a priority (which must
   * be a value greater than or equal to zero, and that its value
   * should reflect its prioirty in the removal process) to a given
   * chunk.  For example, if a chunk was modified, this could give it
   * a higher priority (less liklihood of being removed).
   *
   */

  public long getChunkPriority(Cache cache, Chunk chunk);

  /**
   *
   * This event passes the handler a chunk that may be processed from
   * before any removal may take place.  If this method returns false,
   * then the chunk will be removed and <B>not</B> saved.  If this
   * method returns <CODE>true</CODE>, then the chunk will not removed
   * until <CODE>removalBeginning(Cache,long,int)</CODE> is called.
   *
   * @return <CODE>true</CODE> if the chunk should be placed in sorted
   * orded, <CODE>false</CODE> to keep it safe from the global
   * removal.
   *
   * @see #removalBeginning(Cache,long,int)
   *
   */

  public boolean processSweepingChunk(Cache cache, Chunk chunk);

  /**
   *
   * This event indicates that the subsequent calls to
   * <CODE>processRemovingChunk(Cache,Chunk,long,int,long,int)</CODE>
   * should be locally sorted by the handler based on its priority.
   * This event stream will end when the
   * <CODE>removalEnding(Cache)</CODE> method is called.
   *
   */

  public void removalBeginning(Cache cache, long minimalCacheSize, int estimatedTotalBytes);

  /**
   *
   * This event indicates that the client should stop sorting events
   * locally now.  The client should now take a reasonally minimal
   * amount of time to process the events that have been given such
   * that further events may be thrown if additional sorting is
   * required.
   *
   */

  public void removalEnding(Cache cache);

  /**
   *
   * This event passes the handler a chunk which is potentially going
   * to be removed.  If this method returns true, the chunk will be
   * accepted for removal.  If this returns false, it will not be
   * removed.  When the method <CODE>removalEnding(Cache)</CODE> is
   * called, the chunk will be persisted.
   *
   * @param cache The cache that is being swept.
   * @param chunk The chunk that was just accepted.
   * @param minimalCacheSize The desired minimum number of bytes that
   * this cache should contain at its conclusion.  This may be ignored
   * as a hint, but will generally allow the handler to stop removing
   * at a reasonable level.
   * @param estimatedTotalBytes The current number of bytes in the
   * cache.
   * @param chunkPriority The priority given to the chunk.
   * @param acceptedChunks The number of chunks which were accepted
   * prior to this one.
   * @return true If this chunk should be removed from this cache.
   *
   */

  public boolean processRemovingChunk(Cache cache, Chunk chunk, long minimalCacheSize, int estimatedTotalBytes, long chunkPriority, int acceptedChunks);

}
