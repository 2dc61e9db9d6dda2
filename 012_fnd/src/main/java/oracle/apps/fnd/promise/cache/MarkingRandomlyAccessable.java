/*
 * Declares chunk access keyed by a primary key and a chunk key, with each operation taking a User
 * and none declaring DeadlockDetectedException. The nested delegate maps each call onto a
 * RandomlyAccessable and drops the user argument. Both checkouts are plain getChunk lookups and
 * both checkins do nothing, so subclasses such as MarkingRandomAccessCache override checkouts to
 * add marking.
 */
package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.util.ClosableEnumeration;

public interface MarkingRandomlyAccessable extends Cache{
   static final String RCS_ID=
      "$Header: MarkingRandomlyAccessable.java 120.0 2005/05/07 10:47:39 appldev noship $";
   static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.promise.cache");


   public Chunk checkoutChunkForRead(User user, PrimaryKey key, Object chunkKey) throws DataAccessException;
   public void checkinChunkForRead(User user, Chunk chunk)throws DataAccessException;

   public Chunk checkoutChunkForWrite(User user, PrimaryKey key, Object chunkKey) throws DataAccessException;
   public void checkinChunkForWrite(User user, Chunk chunk)throws DataAccessException;

   public Chunk putChunk(User user, Chunk chunk)throws DataAccessException;
   public Chunk removeChunk(User user, PrimaryKey key, Object chunkKey) throws DataAccessException;

   public boolean containsChunk(User user, PrimaryKey key, Object chunkKey);

   public ClosableEnumeration chunks();


   /**
    * Base forwarding implementation; its field is protected so subclasses can reach the backing
    * cache directly.
    */
   public static class DelegateMarkingRandomlyAccessable implements MarkingRandomlyAccessable, LocallyCached{
      protected RandomlyAccessable cache;
      public DelegateMarkingRandomlyAccessable(RandomlyAccessable cache){
            this.cache=cache;
      }

      public boolean isGuaranteedNotToBlock(){
         // True only when the backing cache is LocallyCached and also reports that it does not
         // block.
         return ((cache instanceof LocallyCached)&&(((LocallyCached)cache).isGuaranteedNotToBlock()));
      }

      public Chunk checkoutChunkForRead(User user, PrimaryKey key, Object chunkKey) throws DataAccessException{
         // Plain lookup with no use mark; whatever getChunk returns, null included, passes
         // through.
         return cache.getChunk(key,chunkKey);
      }

      public void checkinChunkForRead(User user, Chunk chunk)throws DataAccessException{
         //Do nothing.
      }

      public Chunk checkoutChunkForWrite(User user, PrimaryKey key, Object chunkKey) throws DataAccessException{
         // Same lookup as a read; no isModifiable check and no modify mark at this level.
         return cache.getChunk(key,chunkKey);
      }

      public void checkinChunkForWrite(User user, Chunk chunk)throws DataAccessException{
         //Do nothing.
      }

      public Chunk putChunk(User user, Chunk chunk)throws DataAccessException{
         return cache.putChunk(chunk);
      }
      
      public Chunk removeChunk(User user, PrimaryKey key, Object chunkKey) throws DataAccessException{
         // Returns whatever the backing cache's removeChunk yields for these keys.
         return cache.removeChunk(key,chunkKey);
      }

      public boolean containsChunk(User user, PrimaryKey key, Object chunkKey){
         return cache.containsChunk(key,chunkKey);
      }

      public void clear(){
         cache.clear();
      }

      public ClosableEnumeration chunks(){
          return cache.chunks();
      }

   }

}
