/*
 * Extends the forwarding delegate so that checkouts stamp the chunk. A read checkout calls use,
 * and a write checkout first requires isModifiable and then calls modify. Checkins do nothing
 * because no locks are taken, and put and remove cast to MarkableChunk, so other chunk types fail
 * with ClassCastException.
 */
package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.fnd.promise.PrimaryKey;

public class MarkingRandomAccessCache extends MarkingRandomlyAccessable.DelegateMarkingRandomlyAccessable{
  public static final String RCS_ID=
    "$Header: MarkingRandomAccessCache.java 120.0 2005/05/07 10:47:38 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.promise.cache");

   public MarkingRandomAccessCache(RandomlyAccessable backingCache){
      super(backingCache);
   }

   public Chunk checkoutChunkForRead(User user, PrimaryKey key, Object chunkKey) throws DataAccessException{
      MarkableChunk chunk=(MarkableChunk)cache.getChunk(key,chunkKey);
      // A missing chunk comes back as null with nothing marked.
      if(chunk != null){
         chunk.use(user);
      }
      return chunk;
   }

   public void checkinChunkForRead(User user, Chunk chunk) throws DataAccessException{
      //Do nothing.
   }

   public Chunk checkoutChunkForWrite(User user, PrimaryKey key, Object chunkKey) throws DataAccessException{
      MarkableChunk chunk=(MarkableChunk)cache.getChunk(key,chunkKey);
      // Unlike the read path, a missing chunk returns before the modifiable check, so it yields
      // null instead of an exception.
      if(chunk == null){
         return null;
      }
      // Chunks that report themselves unmodifiable, such as MaximumOrderingChunk, make a write
      // checkout throw IllegalArgumentException, and their modification mark stays unchanged.
      if(!chunk.isModifiable()){
          throw new IllegalArgumentException("The chunk at "+key+", "+chunkKey+" is not modifiable.");
      }
      chunk.modify(user);
      return chunk;
   }

   public void checkinChunkForWrite(User user, Chunk chunk)throws DataAccessException{
      //Do nothing.
   }

   public Chunk putChunk(User user, Chunk chunk)throws DataAccessException{
       // The user argument is ignored; only the chunk reaches the backing cache.
       return (MarkableChunk)cache.putChunk((MarkableChunk)chunk);
   }

   public Chunk removeChunk(User user, PrimaryKey key, Object chunkKey) throws DataAccessException{
       return (MarkableChunk)cache.removeChunk(key,chunkKey);
   }

}
