/*
 * Declares chunk access through paired checkouts and checkins for reading and writing, promotion
 * and demotion between those modes, and put, remove, contains and enumeration; the calls that may
 * wait on a lock also declare DeadlockDetectedException. The nested delegate forwards to a
 * MarkingRandomlyAccessable, which has no lock modes. It therefore builds promotion and demotion
 * from a checkin followed by a fresh checkout under the same keys.
 */
package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.util.ClosableEnumeration;
import oracle.apps.fnd.util.lock.DeadlockDetectedException;

public interface LockingRandomlyAccessable extends Cache{
    static final String RCS_ID=
       "$Header: LockingRandomlyAccessable.java 120.0 2005/05/07 10:47:36 appldev noship $";
    static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.promise.cache");


    /**
     * Each checkout is meant to be matched by the checkin of the same mode;
     * LockingRandomAccessCache returns null here when the chunk was replaced while it waited.
     */
    public Chunk checkoutChunkForRead(User user, PrimaryKey key, Object chunkKey)throws DataAccessException,DeadlockDetectedException;
    public void  checkinChunkForRead(User user, Chunk chunk)                     throws DataAccessException;

    public Chunk checkoutChunkForWrite(User user, PrimaryKey key, Object chunkKey) throws DataAccessException,DeadlockDetectedException;
    public void  checkinChunkForWrite(User user, Chunk chunk)                      throws DataAccessException;

    /**
     * The chunk passed in must already be checked out for read, and the one returned is the chunk
     * to use and later check in.
     */
    public Chunk promoteChunkToWrite(User user, Chunk readLockedChunk)             throws DataAccessException,DeadlockDetectedException;
    public Chunk demoteChunkToRead(User user, Chunk writeLockedChunk)              throws DataAccessException;
    public Chunk putChunk(User user, Chunk chunk)throws DataAccessException, DeadlockDetectedException;
    public Chunk removeChunk(User user, PrimaryKey key, Object chunkKey) throws DataAccessException, DeadlockDetectedException;
    public boolean containsChunk(User user, PrimaryKey key, Object chunkKey);
    public ClosableEnumeration chunks();

    /**
     * Forwards every call to the wrapped marking cache and adds no locking of its own.
     */
    public static class DelegateLockingRandomlyAccessable implements LockingRandomlyAccessable, LocallyCached{
       protected MarkingRandomlyAccessable cache;

       public DelegateLockingRandomlyAccessable(MarkingRandomlyAccessable cache){
         this.cache=cache;
       }

       public boolean isGuaranteedNotToBlock(){
         // True only when the wrapped cache is LocallyCached and also reports that it does not
         // block.
         return ((cache instanceof LocallyCached)&&(((LocallyCached)cache).isGuaranteedNotToBlock()));
       }

       public Chunk checkoutChunkForRead(User user, PrimaryKey key, Object chunkKey)throws DataAccessException,DeadlockDetectedException{
          return cache.checkoutChunkForRead(user,key,chunkKey);
       }

       public void  checkinChunkForRead(User user, Chunk chunk)                     throws DataAccessException{
          cache.checkinChunkForRead(user,chunk);
       }

       public Chunk checkoutChunkForWrite(User user, PrimaryKey key, Object chunkKey) throws DataAccessException,DeadlockDetectedException{
          return cache.checkoutChunkForWrite(user,key,chunkKey);
       }

       public void  checkinChunkForWrite(User user, Chunk chunk)                      throws DataAccessException{
          cache.checkinChunkForWrite(user,chunk);
       }

       public Chunk promoteChunkToWrite(User user, Chunk readLockedChunk)             throws DataAccessException,DeadlockDetectedException{
          // The keys are read before the checkin, because after it the chunk passed in is no
          // longer held.
          PrimaryKey key=readLockedChunk.getPrimaryKey();
          Object chunkKey=readLockedChunk.getChunkKey();
          cache.checkinChunkForRead(user,readLockedChunk);
          // Between the checkin and the new checkout another caller may act, so the result can be
          // a different object or null; callers should use the returned chunk, not the argument.
          return cache.checkoutChunkForWrite(user,key,chunkKey);
       }

       public Chunk demoteChunkToRead(User user, Chunk writeLockedChunk)              throws DataAccessException{
          PrimaryKey key=writeLockedChunk.getPrimaryKey();
          Object chunkKey=writeLockedChunk.getChunkKey();
          // Same checkin-then-checkout swap as promotion, in the other direction.
          cache.checkinChunkForWrite(user,writeLockedChunk);
          return cache.checkoutChunkForRead(user,key,chunkKey);
       }

       public Chunk putChunk(User user, Chunk chunk)throws DataAccessException, DeadlockDetectedException{
          return cache.putChunk(user,chunk);
       }

       public Chunk removeChunk(User user, PrimaryKey key, Object chunkKey) throws DataAccessException, DeadlockDetectedException{
          return cache.removeChunk(user,key,chunkKey);
       }

       public boolean containsChunk(User user, PrimaryKey key, Object chunkKey){
          return cache.containsChunk(user,key,chunkKey);
       }

       /**
        * Forwards to the wrapped cache; no chunk state is checked first.
        */
       public void clear(){
          cache.clear();
       }

       public ClosableEnumeration chunks(){
          return cache.chunks();
       }
    }
}
