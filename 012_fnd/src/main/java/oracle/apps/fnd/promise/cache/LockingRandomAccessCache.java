/*
 * Wraps a backing RandomlyAccessable and guards each chunk with the chunk's own lock: a shared
 * lock for reading and an exclusive lock for writing. Each checkout looks the chunk up, locks it,
 * then looks it up again. If the backing cache now holds a different object, the checkout releases
 * the lock and returns null, and the caller must look the chunk up afresh. Checkins first confirm
 * that the current thread holds the lock in the right mode and that the chunk is still the cached
 * one, and only then release it. Promote and demote move a checked-out chunk between modes without
 * giving it up, and every chunk must be a LockableChunk.
 */
package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.util.ClosableEnumeration;
import oracle.apps.fnd.util.lock.DeadlockDetectedException;
import oracle.apps.fnd.util.lock.LockManager;

public class LockingRandomAccessCache implements LockingRandomlyAccessable, LocallyCached{
  public static final String RCS_ID=
    "$Header: LockingRandomAccessCache.java 120.0 2005/05/07 10:47:34 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.promise.cache");

  /**
   * Backing store that holds the chunks; getOriginalRandomAccessable exposes it and clear empties
   * it.
   */
  private RandomlyAccessable cache;
  /**
   * Created once per cache and exposed through getLockManager; the locks taken below come from
   * each chunk's getLock instead.
   */
  private LockManager manager;

   public LockingRandomAccessCache(RandomlyAccessable backingCache){
      cache=backingCache;
      manager=new LockManager();
   }

   public RandomlyAccessable getOriginalRandomAccessable(){
      return cache;
   }

   public LockManager getLockManager(){
      return manager;
   }

   /**
    * Decided by the backing cache's type alone; that cache's own isGuaranteedNotToBlock result is
    * not consulted.
    */
   public boolean isGuaranteedNotToBlock(){
      return (cache instanceof LocallyCached);
   }


    public Chunk checkoutChunkForRead(User user, PrimaryKey key, Object chunkKey)throws DataAccessException,DeadlockDetectedException{
       LockableChunk chunk=(LockableChunk)cache.getChunk(key,chunkKey);

          // A second checkout by the same thread is refused whichever mode it already holds, so
          // lock counts are never stacked.
          if(chunk.getLock().isOwnedByCurrentThread()){
             throw new IllegalStateException(
                "The chunk is already locked by the current thread: "+chunk);
          }

          chunk.getLock().lockShared();
          // While this thread waited for the lock, another may have replaced or removed the chunk;
          // a lock on an object no longer cached guards nothing, so it is dropped and null tells
          // the caller to retry.
          LockableChunk chunkThereNow=(LockableChunk)cache.getChunk(key,chunkKey);
          if(chunkThereNow != chunk){
             chunk.getLock().releaseShared();
              return null;
          }
          // The use mark is set only once the lock is held and the chunk is known to be current.
          chunk.use(user);
          return chunk;
       }


       public void checkinChunkForRead(User user, Chunk chunk) throws DataAccessException{
          LockableChunk lchunk=(LockableChunk)chunk;

          // 1 = shared lock mode
          if(!lchunk.getLock().isOwnedByCurrentThread(1)){
             throw new IllegalMonitorStateException("Shared lock not owned by current thread: "+lchunk);
          }

          // Identity comparison: an equal but distinct chunk under the same keys still counts as
          // foreign.
          if(lchunk != cache.getChunk(lchunk.getPrimaryKey(),lchunk.getChunkKey())){
             throw new IllegalStateException("You can not release a chunk that is not in this cache.");
          }

          lchunk.getLock().releaseShared();
       }


       public Chunk checkoutChunkForWrite(User user, PrimaryKey key, Object chunkKey) throws DataAccessException,DeadlockDetectedException{
          LockableChunk chunk=(LockableChunk)cache.getChunk(key,chunkKey);

          if(chunk.getLock().isOwnedByCurrentThread()){
             throw new IllegalStateException(
                "The chunk is already locked by the current thread: "+chunk);
          }


          // Same lock-then-recheck order as the read checkout, but exclusive, and the chunk is
          // marked modified instead of used.
          chunk.getLock().lockExclusive();
          LockableChunk chunkThereNow=(LockableChunk)cache.getChunk(key,chunkKey);
          if(chunkThereNow != chunk){
             chunk.getLock().releaseExclusive();
              return null;
          }
          chunk.modify(user);
          return chunk;
    }

    public void checkinChunkForWrite(User user, Chunk chunk)throws DataAccessException{
          LockableChunk lchunk=(LockableChunk)chunk;

          // 0 = exclusive lock mode
          if(!lchunk.getLock().isOwnedByCurrentThread(0)){
             throw new IllegalMonitorStateException("Shared lock not owned by current thread: "+lchunk);
          }
          if(chunk != cache.getChunk(lchunk.getPrimaryKey(),lchunk.getChunkKey())){
             throw new IllegalStateException("You can not release a chunk that is not in this cache.");
          }
          lchunk.getLock().releaseExclusive();
    }


    public Chunk promoteChunkToWrite(User user, Chunk readLockedChunk) throws DataAccessException,DeadlockDetectedException{
      LockableChunk lreadLockedChunk=(LockableChunk)readLockedChunk;

      // The shared lock is kept while the exclusive one is taken, so after success the thread
      // holds both modes; demoteChunkToRead relies on this when it skips taking a new shared lock.
      if(!lreadLockedChunk.getLock().isOwnedByCurrentThread(1)){
         throw new IllegalMonitorStateException("You can only promote a shared lock: "+lreadLockedChunk);
      }
      lreadLockedChunk.getLock().lockExclusive();
      LockableChunk chunkThereNow=(LockableChunk)cache.getChunk(lreadLockedChunk.getPrimaryKey(),lreadLockedChunk.getChunkKey());
      // Unlike a checkout, a replaced chunk is an error here, and the caller still holds its
      // shared lock.
      if(chunkThereNow != lreadLockedChunk){
         lreadLockedChunk.getLock().releaseExclusive();
         throw new IllegalStateException("Can not promote a chunk not in the cache: "+lreadLockedChunk);
      }
      lreadLockedChunk.modify(user);
      return lreadLockedChunk;
   }


    public Chunk demoteChunkToRead(User user, Chunk writeLockedChunk) throws DataAccessException{
      LockableChunk lwriteLockedChunk=(LockableChunk)writeLockedChunk;

      if(!lwriteLockedChunk.getLock().isOwnedByCurrentThread(0)){
         throw new IllegalMonitorStateException("You can only demote an exclusive lock: "+lwriteLockedChunk);
      }
      // The chunk is checked before any release, so a replaced chunk keeps its exclusive lock. A
      // shared lock is taken before the exclusive one is released if this thread lacks one.
      LockableChunk chunkThereNow=(LockableChunk)cache.getChunk(lwriteLockedChunk.getPrimaryKey(),lwriteLockedChunk.getChunkKey());
      if(chunkThereNow != lwriteLockedChunk){
         throw new IllegalStateException("Can not demote a chunk not in the cache: "+lwriteLockedChunk);
      }
      if(!lwriteLockedChunk.getLock().isOwnedByCurrentThread(1)){
         try{
            lwriteLockedChunk.getLock().lockShared();
         }catch(DeadlockDetectedException e){
            throw new IllegalStateException("Can not take a shared lock on the chunk: "+lwriteLockedChunk);
         }
      }
      lwriteLockedChunk.getLock().releaseExclusive();
      return lwriteLockedChunk;
    }

    public Chunk putChunk(User user, Chunk chunk)throws DataAccessException, DeadlockDetectedException{
       return null;
    }

    public Chunk removeChunk(User user, PrimaryKey key, Object chunkKey) throws DataAccessException, DeadlockDetectedException{
       return null;
    }

    public boolean containsChunk(User user, PrimaryKey key, Object chunkKey){
       return false;
    }

    public ClosableEnumeration chunks(){
       return null;
    }

    public void clear(){
       // Forwards straight to the backing cache without taking any chunk lock.
       cache.clear();
    }

}
