package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.util.ClosableEnumeration;

/**
 * A cache that has a Chunk-level Random Access API.  The semantics are
 * very similar to those of a Map; however, we throw exceptions for
 * conditions that might arise in the cache and we use the Chunk
 * interface instead of a simple key/value pair.
 */
public interface RandomlyAccessable extends Cache {
    /**
     * Revision control information
     */
    public final static String RCS_ID =
    "$Header: RandomlyAccessable.java 120.0 2005/05/07 10:47:57 appldev noship $";

    /**
     * Flag to make sure our RCS version is recorded
     */
    public final static boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

    /**
     * Get a chunk with the given primary key and chunk key from the cache.
     * Throw an exception if something goes wrong with the cache.
     *<p>
     * Note that the instance of the Chunk returned by this method should
     * ONLY be used for the purpose of copying its contents.  This method
     * makes no guarantees that the returned chunk will be the exact object
     * that is contained in the cache so that changes to the returned chunk
     * will not necessarily affect the chunk in the cache.  Thus, responsible
     * objects using this method must delegate all changes to the given chunk
     * to the putChunk() API.
     */
    public Chunk getChunk(PrimaryKey pkey, Object chunkKey) throws DataAccessException;

    /**
     * Put a chunk into the cache and return the latest value that was in the
     * cache (or null).  In more sophisticated implementations your getChunk()
     * and putChunk() methods may or may not operate on the same copy of a
     * given underlying Chunk, so implementors are required to document the
     * underlying semantics of this putChunk() method.
     */
    public Chunk putChunk(Chunk chunk) throws DataAccessException;

    /**
     * Forcibly remove the chunk with the given key from the cache and
     * return the latest value it had.  Note that the return value may
     * be null.  The exact semantics of this method are dependent on the
     * underlying implementation.
     */
    public Chunk removeChunk(PrimaryKey pkey, Object chunkKey) throws DataAccessException;

    /**
     * Return true if the chunk specified by the primary key and chunk key
     * is present in the cache.
     */
    public boolean containsChunk(PrimaryKey pkey, Object chunkKey);

    /**
     * Return an enumeration that starts from the beginning of the cache
     * (not necessarily Most Recently Used or timestamp first), and walks
     * over each element.
     */
    public ClosableEnumeration chunks();
}
