package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataAccessException;
import oracle.apps.fnd.promise.DataNotFoundException;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.TransientDataAccessException;
import oracle.apps.fnd.util.ClosableEnumeration;
import oracle.apps.fnd.util.RedBlackNode;
import oracle.apps.fnd.util.RedBlackTree;
import oracle.apps.fnd.util.lock.DeadlockDetectedException;

/**
 * An order provider backed by a live cache that holds ordering chunks.
 * The ordering of each range is kept in a red/black tree that is maintained
 * through the register methods or through a wrapped cache.
 */
public class OrderingChunkOrderProvider implements OrderProvider, ByteSized, LocallyCached {
    /**
     * Revision control information
     */
    public final static String RCS_ID =
    "$Header: OrderingChunkOrderProvider.java 120.0 2005/05/07 10:47:53 appldev noship $";

    /**
     * Flag to make sure our RCS version is recorded
     */
    public final static boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");

    /**
     * The cache we are layered on top of.
     */
    protected LockingRandomlyAccessable cache;
    
    /**
     * The user to use when calling cache operations.
     */
    protected User user;


    /**
     * Constructor.  Specify an arbitrary LockingRandomAccessable cache to
     * operate based on.  Any OrderingChunks in the cache are assumed to have
     * been notified to this provider via registerOrderingChunkAdded.
     *<p>
     * The user object is passed to every check-out and check-in on the
     * given cache, so callers that operate on the same cache in the same
     * transaction should use the same user object to keep their locking
     * compatible.
     */
    public OrderingChunkOrderProvider(LockingRandomlyAccessable backingCache, User user) {
        // The provider starts with empty state and does not scan the cache. Chunks already present
        // must be registered by the caller.
        cache = backingCache;
        this.user = user;
    }

    /**
     * Access the randomly accessable that we're maintaining
     * a view on.
     */
    public LockingRandomlyAccessable getOriginalRandomAccessable() {
        return cache;
    }

    /**
     * Access the user object that this provider will use to checkin from
     * the underlying RandomAccessable object.
     */
    public User getUser() {
        return user;
    }

    /**
     * Maps each range key to a tree whose node key is the OrderingChunk and whose data is the
     * element's primary key.
     */
    protected MemoryReportingHashtable ranges = new MemoryReportingHashtable();
    protected int rangeBytes;
    protected int keyBytes;

    /**
     * Fixed size estimates in bytes, used only for bytes() accounting.
     */
    protected static final int RED_BLACK_NODE_SIZE = 52;
    protected static final int RED_BLACK_TREE_SIZE = 16;


    public boolean isGuaranteedNotToBlock() {
        // The instanceof test short-circuits, so the cast only runs on a LocallyCached cache.
        return cache instanceof LocallyCached && ((LocallyCached)cache).isGuaranteedNotToBlock();
    }

    public int bytes() {
        // This is an estimate built from fixed per-node and per-tree sizes. For example, one range
        // holding 3 chunks gives rangeBytes = 16 + 3 * 52 = 172, plus the range key's bytes and
        // the table's own bytes.
        return rangeBytes + keyBytes + ranges.bytes();
    }

    /**
     * Notify the order provider that we have added a new OrderingChunk to our
     * cache.  We assume ownership of the write lock to that OrderingChunk for
     * the duration of the put operation.
     *<p>
     * Race conditions are possible during this notification.  One should
     * always make sure that the reference to the new OrderingChunk is safe.
     */
    public void registerOrderingChunkAdded(OrderingChunk order) {
        PrimaryKey range = order.getRangeKey();
        RedBlackTree tree = (RedBlackTree)ranges.get(range);
        // The first chunk in a range creates its tree and accounts for the tree and the range key
        // once.
        if (tree == null) {
            tree = new RedBlackTree();
            rangeBytes += RED_BLACK_TREE_SIZE;
            keyBytes += range.bytes();
            ranges.put(range, tree);
        }
        RedBlackNode node = new RedBlackNode();
        node.key = order;
        node.data = order.getPrimaryKey();
        // Each registered chunk adds one node. Registering the same chunk twice adds a second
        // node.
        rangeBytes += RED_BLACK_NODE_SIZE;
        tree.insert(node);
    }

    /**
     * Notify the OrderProvider that an OrderingChunk has been removed.  We
     * assume that we have this OrderingChunk write-locked.  <b>That is,
     * we will be using the OrderingChunks's key information, and you should
     * make sure it will not change!</b>
     */
    public void registerOrderingChunkRemoved(OrderingChunk order) {
        PrimaryKey range = order.getRangeKey();
        RedBlackTree tree = (RedBlackTree)ranges.get(range);
        // The search uses both the chunk's ordering value and its primary key. Chunks with equal
        // ordering values in one range are told apart by the primary key.
        RedBlackNode node = (tree == null) ? null : tree.search(order, order.getPrimaryKey());
        if (tree == null || node == null) {
            // An unknown chunk leaves all state and byte counts unchanged.
            throw new IllegalArgumentException("The ordering chunk " + order +
                                               " is not in this provider");
        }
        tree.delete(node);
        rangeBytes -= RED_BLACK_NODE_SIZE;
        // Drop the tree and its range key once the range is empty.
        if (tree.isEmpty()) {
            // The stored key is the instance whose bytes were added when the tree was created. The
            // lookup key may be an equal but different object, so its size is not used for the
            // subtraction.
            PrimaryKey canonical = (PrimaryKey)ranges.getStoredKey(range);
            ranges.remove(range);
            rangeBytes -= RED_BLACK_TREE_SIZE;
            keyBytes -= canonical.bytes();
        }
    }

        
    /**
     * Obtain the first element in the given range, or return null if the
     * given range contains no elements.
     */
    public PrimaryKey getFirstElementInRange(PrimaryKey rangeKey) throws DataAccessException {
        RedBlackTree tree = (RedBlackTree)ranges.get(rangeKey);
        if (tree == null) {
            return null;
        }
        // A tree in the table is never empty, because an emptied tree is dropped on removal. So
        // getMinimum always has a node here.
        return (PrimaryKey)tree.getMinimum().data;
    }

    /**
     * Obtain the last element in the given range, or return null if the range
     * contains no elements.
     */
    public PrimaryKey getLastElementInRange(PrimaryKey rangeKey) {
        RedBlackTree tree = (RedBlackTree)ranges.get(rangeKey);
        if (tree == null) {
            return null;
        }
        // Same invariant as getFirstElementInRange: a present tree has at least one node.
        return (PrimaryKey)tree.getMaximum().data;
    }

    /**
     * Walk to the next element on the OrderProvider.  Return null if we are
     * at the last node.
     */
    public PrimaryKey getNextElementInRange(PrimaryKey currentElement) throws DataAccessException {
        return getAdjacentElementInRange(currentElement, true);
    }

    /**
     * Walk to the previous element on the OrderProvider.  Return null if we
     * are at the first node.
     */
    public PrimaryKey getPreviousElementInRange(PrimaryKey currentElement) throws DataAccessException {
        return getAdjacentElementInRange(currentElement, false);
    }

    /**
     * This method performs the logic required for getNextElementInRange and
     * getPreviousElementInRange.
     */
    protected PrimaryKey getAdjacentElementInRange(PrimaryKey currentElement, boolean next) throws DataAccessException {
        // Rejected before any checkout, so no lock is taken for a null element.
        if (currentElement == null) {
            throw new NullPointerException("Current element argument must not be null.");
        }
        OrderingChunk ordering = null;
        try {
            Chunk temp = cache.checkoutChunkForRead(user, currentElement, OrderingChunk.KEY);
            ordering = (OrderingChunk)temp;
            if (ordering == null) {
                // We couldn't find a chunk for the current element.
                throw new DataNotFoundException(currentElement, "Element has no known ordering chunk");
            }
            PrimaryKey rangeKey = ordering.getRangeKey();
            RedBlackTree tree = (RedBlackTree)ranges.get(rangeKey);
            RedBlackNode node = (tree == null) ? null : tree.search(ordering, currentElement);
            // The chunk exists in the cache but this provider was not notified of it, so the order
            // is unknown.
            if (node == null || tree == null) {
                // We couldn't find the current element--this may be because
                // new ordering chunks were added and the tree hasn't yet
                // been notified.
                throw new IllegalStateException("Element " + currentElement + " has an ordering chunk, but has not been\n" +
                                                "entered into the provider's internal state.  Are you forgetting to\n" +
                                                "notify the provider of new chunks?");
            } 
            RedBlackNode nextNode = null;
            if (next) {
                // Neighbours come only from the element's own range tree. The result is null at
                // either end of the range.
                nextNode = tree.getSuccessor(node);
            } else {
                nextNode = tree.getPredecessor(node);
            }
            return (nextNode == null) ? null : (PrimaryKey)nextNode.data;
        } catch (DeadlockDetectedException e) {
            // A deadlock is reported as transient so the caller may retry. The finally block still
            // releases any read lock taken.
            throw new TransientDataAccessException(e, currentElement, "Deadlock detected--try again later.");
        } finally {
            // We're done.  Get rid of our read lock.
            if (ordering != null) {
                cache.checkinChunkForRead(user, ordering);
            }
        }
    }

    /**
     * Get the Range that the given element exists in.  If the element is not
     * in this OrderProvider, then return null.
     */
    public PrimaryKey getRange(PrimaryKey element) throws DataAccessException {
        try {
            OrderingChunk ordering = 
                (OrderingChunk)cache.checkoutChunkForRead(user, element, OrderingChunk.KEY);
            if (ordering == null) {
                return null;
            } 
            // The range key is read while the read lock is held. After check-in the chunk may
            // change.
            PrimaryKey rangeKey = ordering.getRangeKey();
            cache.checkinChunkForRead(user, ordering);
            return rangeKey;
        } catch (DeadlockDetectedException e) {
            throw new TransientDataAccessException(e, element, "Deadlock detected--try again later.");
        }
    }

    /**
     * Find the element in the given range that is greater than or equal to
     * the given comparable, or return null if there is none.  The comparable
     * must be the same type of comparable as the ordering chunks in the
     * given range.
     *<p>
     * The element returned is the one with the smallest comparable that
     * is still greater than or equal to the given comparable.
     */
    public PrimaryKey findGreaterThanOrEqualTo(PrimaryKey range, 
                                                    oracle.apps.fnd.util.Comparable comparable) 
                                                    throws DataAccessException {
        RedBlackTree tree = (RedBlackTree)ranges.get(range);
        if (tree == null) {
            return null;
        }
        // Returns the node with the smallest ordering value that is not less than the comparable,
        // or null if every value in the range is smaller.
        RedBlackNode node = tree.searchAsLowerBound(comparable);
        return (node == null) ? null : (PrimaryKey)node.data;
    }

    /**
     * Get the OrderingChunk comparable for a given element.  
     *<p>
     * This comparable can be passed to findGreaterThanOrEqualTo.
     *<p>
     * Note that the comparable that we return is a copy of the ordering
     * chunk.  This protects the user from side effects.
     */
    public oracle.apps.fnd.util.Comparable getComparable(PrimaryKey element) 
                    throws DataAccessException {
        OrderingChunk ordering = null;
        OrderingChunk orderingCopy = null;
        try {
            ordering = (OrderingChunk)cache.checkoutChunkForRead(user, element, OrderingChunk.KEY);
            if (ordering == null) {
                throw new DataNotFoundException(element, "Element has no known ordering chunk");
            }
            // As always, we clone in order to protect ourselves from side-effects.
            orderingCopy = (OrderingChunk)ordering.clone();
            cache.checkinChunkForRead(user, ordering);
            return orderingCopy;
        } catch (DeadlockDetectedException e) {
            throw new TransientDataAccessException(e, element, "Deadlock detected--try again later.");
        }
    }

    /**
     * Create a LockingRandomAccessable that wraps the underlying cache.  The
     * catch here is that we intercept all putChunk and removeChunk calls in
     * order to maintain our state.  The locking behavior is still the behavior
     * of the underlying cache.
     */
    public LockingRandomlyAccessable createWrappedRandomAccessable() {
        // The choice is made once, here. A wrapper keeps the variant picked at creation even if
        // the cache's guarantee later changes.
        if (isGuaranteedNotToBlock()) {
            return new NonBlockingWrappedRandomAccessable();
        } else {
            return new BlockingWrappedRandomAccessable();
        }
    }

    /**
     * Wrapper that also reports the non-blocking guarantee of the
     * underlying cache.
     */
    protected class NonBlockingWrappedRandomAccessable 
        extends WrappedRandomAccessable implements LocallyCached {
        
        protected NonBlockingWrappedRandomAccessable() {
        }

        public boolean isGuaranteedNotToBlock() {
            // This cast cannot fail, because this class is only built when isGuaranteedNotToBlock
            // returned true, and that requires the cache to be LocallyCached.
            return ((LocallyCached)cache).isGuaranteedNotToBlock();
        }
    }

    protected class BlockingWrappedRandomAccessable extends WrappedRandomAccessable { 
        protected BlockingWrappedRandomAccessable() {
        }
    }

    protected abstract class WrappedRandomAccessable implements LockingRandomlyAccessable {
        // Everything is delegated to the underlying cache; only putChunk,
        // removeChunk and clear also update our state.
        public Chunk checkoutChunkForRead(User user, PrimaryKey key, Object 
                                          chunkKey) throws DataAccessException, 
                                          DeadlockDetectedException{
            return cache.checkoutChunkForRead(user, key, chunkKey);
        }
 
        public void checkinChunkForRead(User user, Chunk chunk) throws 
                                        DataAccessException {
            cache.checkinChunkForRead(user, chunk);
        }

        public Chunk checkoutChunkForWrite(User user, PrimaryKey key, 
                                           Object chunkKey) throws 
                                           DataAccessException, 
                                           DeadlockDetectedException {
            return cache.checkoutChunkForWrite(user, key, chunkKey);
        }

        public void checkinChunkForWrite(User user, Chunk chunk) throws 
                                         DataAccessException {
            cache.checkinChunkForWrite(user, chunk);
        }

        public Chunk promoteChunkToWrite(User user, Chunk readLockedChunk) 
                                         throws DataAccessException, 
                                         DeadlockDetectedException {
            return cache.promoteChunkToWrite(user, readLockedChunk);
        }

        public Chunk demoteChunkToRead(User user, Chunk writeLockedChunk) 
                                       throws DataAccessException {
            return cache.demoteChunkToRead(user, writeLockedChunk);
        }

        // Here is the big one.  This is where we get to maintain our state.
        public Chunk putChunk(User user, Chunk chunk) throws 
                              DataAccessException, DeadlockDetectedException{
            // The old chunk's node is removed before the new one is inserted. A replacement with
            // the same primary key then never leaves two nodes for one element in the tree, and
            // the old node is still found by its own key values.
            Chunk old = cache.putChunk(user, chunk);
            if (old instanceof OrderingChunk) { 
                registerOrderingChunkRemoved((OrderingChunk)old);
            }
            if (chunk instanceof OrderingChunk) {
                registerOrderingChunkAdded((OrderingChunk)chunk);
            }
            return old;
        }

        public Chunk removeChunk(User user, PrimaryKey key, Object chunkKey) 
                                 throws DataAccessException, 
                                 DeadlockDetectedException {
            // Only OrderingChunks are tracked. A null or non-ordering result leaves the state
            // alone.
            Chunk old = cache.removeChunk(user, key, chunkKey);
            if (old instanceof OrderingChunk) {
                registerOrderingChunkRemoved((OrderingChunk)old);
            }
            return old;
        }

        public boolean containsChunk(User user, PrimaryKey key, Object chunkKey) {
            return cache.containsChunk(user, key, chunkKey); 
        }

        public void clear() {
            // The cache is emptied first. The trees then would hold nodes for chunks that no
            // longer exist, so the reset below must follow.
            cache.clear();
            // Reset our own ordering state along with the cache.
            OrderingChunkOrderProvider.this.clear();
        }

        public ClosableEnumeration chunks() {
            return cache.chunks();
        }
    }

    public void clear() {
        // A fresh table replaces the old one, and both counters go to zero because nothing counted
        // remains.
        ranges = new MemoryReportingHashtable();
        keyBytes = 0;
        rangeBytes = 0;
    }


}
