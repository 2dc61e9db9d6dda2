/*
 * Walks a template graph so that its position, the current node plus the data iterator kept under
 * each graph key, can be hashed and compared. moveToNode rejects any node that is not a
 * HashableTemplateNodePromise. copy takes a walker from the pool, or builds one and fills it
 * through activate. hashCode and equals both skip cleared iterators, so two walkers that differ
 * only in cleared or absent entries hash and compare alike. HashableTemplatedNodePromise hands its
 * own hash and equality to this walker.
 */
package oracle.apps.fnd.promise.graph.template;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.PrimaryKey;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.NodePromise;
import oracle.apps.fnd.util.Pool;

/**
 * Template walker whose position (current node plus the state of its data
 * iterators) can be hashed and compared. All nodes of the walked template graph
 * must be Hashable.
 */
public class HashableTemplateWalker extends TemplateWalker {

    public static final String RCS_ID = "$Header: HashableTemplateWalker.java 120.0 2005/05/07 10:49:06 builduser ship $";

    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
            RCS_ID,
            "oracle.apps.fnd.promise.graph.template");

    /**
     * The starting node's declared type keeps even the first position hashable; all other setup is
     * done by the superclass.
     */
    public HashableTemplateWalker(TemplateWalkerGraph graph, HashableTemplateNodePromise startingPromise, Pool pool) {
        super(graph, startingPromise, pool);
    }

    /**
     * Takes over the given walker's position: a copy of its current node, and a copy of each of
     * its iterators under the same key. The pool object itself is shared, not copied. The cast
     * throws ClassCastException if the source sits on a node that is not hashable.
     */
    public void activate(TemplateWalker walker) {
        currentPromise = (HashableTemplateNodePromise) walker.currentPromise.copy();
        Enumeration keys = walker.iterators.keys();
        while (keys.hasMoreElements()) {
            Object key = keys.nextElement();
            iterators.put(key, ((DataIterator) walker.iterators.get(key)).copy());
        }
        pool = walker.pool;
    }

    public synchronized NodePromise moveToNode(int n) throws ReferenceException {
        NodePromise ni = super.moveToNode(n);
        // A null current node is allowed, so a move onto an empty edge does not throw.
        if ((currentPromise != null) && !(currentPromise instanceof HashableTemplateNodePromise)) {
            throw new ClassCastException("All nodes in template graph must be Hashable");
        }
        return ni;
    }

    /**
     * With a pool, this walker goes in arg[0] as the borrow argument. Without one, activate
     * overwrites the node passed to the constructor. The result is whatever the current node
     * returns for the new walker: a MaterialTemplateNode returns the walker, a sentry returns
     * itself.
     */
    public synchronized NodePromise copy() {
        HashableTemplateWalker ni;
        if (pool != null) {
            arg[0] = this;
            ni = (HashableTemplateWalker) pool.borrowFromPool(arg);
        } else {
            ni = new HashableTemplateWalker(graph, (HashableTemplateNodePromise) currentPromise.copy(), pool);
            ni.activate(this);
        }
        return currentPromise.getTemplatedNode(ni);
    }

    /**
     * XORs the hashes of all non-cleared DataIterators, so that their order
     * doesn't matter.
     */
    public synchronized int hashCode() {
        // Each live iterator is mixed with its key hash, its halves swapped: keyhash 0x00010002
        // gives (0x00020000 | 0x0001) = 0x00020001. So equal iterators under different keys don't
        // cancel out. The >> is signed, so a negative key fills the upper half with ones.
        int hash = currentPromise.hashCode();
        Enumeration keys = iterators.keys();
        while (keys.hasMoreElements()) {
            Object key = keys.nextElement();
            DataIterator di = (DataIterator) iterators.get(key);
            if (!di.isCleared()) {
                int keyhash = key.hashCode();
                hash ^= (di.hashCode() ^ (keyhash << 16 | (keyhash >> 16)));
            }
        }
        return hash;
    }

    /**
     * Lists every iterator, cleared ones too, but computes the hash the same way as hashCode.
     */
    public synchronized String toDebugString() {
        StringBuffer b = new StringBuffer();

        int hash = currentPromise.hashCode();
        Enumeration keys = iterators.keys();
        b.append("HashableTemplateWalker[debug string:\n");
        while (keys.hasMoreElements()) {
            Object key = keys.nextElement();
            DataIterator di = (DataIterator) iterators.get(key);
            b.append("   For graph ");
            b.append(key);
            b.append(", di is ");
            b.append(di);
            b.append('\n');
            if (!di.isCleared()) {
                int keyhash = key.hashCode();
                hash ^= (di.hashCode() ^ (keyhash << 16 | (keyhash >> 16)));
            }
        }
        b.append(" Results: hash is ");
        b.append(Integer.toHexString(hash));
        b.append("\n]");
        return b.toString();
    }

    /**
     * Takes the superclass hashCode, bypassing the position-based override above.
     */
    protected int pointer() {
        return super.hashCode();
    }

    public PrimaryKey getPrimaryKey() {
        return null;
    }

    public synchronized boolean equals(Object o) {
        if (!(o instanceof HashableTemplateWalker)) {
            return false;
        } else {
            HashableTemplateWalker htw = (HashableTemplateWalker) o;
            // First, current nodes must be equal
            if (!(currentPromise instanceof HashableTemplateNodePromise)) {
                throw new ClassCastException("All nodes in template graph must be Hashable");
            }
            if (!(htw.currentPromise instanceof HashableTemplateNodePromise)) {
                throw new ClassCastException("All nodes in template graph must be Hashable");
            }
            if (!htw.currentPromise.equals(currentPromise)) {
                return false;
            } else {
                // Walk iterators hashtable
                Hashtable alreadySeen = new Hashtable();
                Enumeration keys = iterators.keys();
                while (keys.hasMoreElements()) {
                    Object key = keys.nextElement();
                    // Values equal keys, so the alreadySeen.contains below, which searches values,
                    // acts as a key lookup.
                    alreadySeen.put(key, key);
                    DataIterator di = (DataIterator) iterators.get(key);

                    if (!htw.iterators.containsKey(key)) {
                        // Missing in the other walker is only fine if this di is cleared
                        if (!di.isCleared()) {
                            return false;
                        }
                    } else {
                        DataIterator otherDi = (DataIterator) htw.iterators.get(key);
                        if (!otherDi.equals(di)) {
                            return false;
                        }
                    }
                }
                // Second, walk the other walker's iterators and see if there are any
                // not yet seen that are not cleared
                keys = htw.iterators.keys();
                // Keys already checked in the first pass are skipped. Only keys unique to the
                // other walker remain, and any of them that is not cleared makes the two walkers
                // unequal.
                while (keys.hasMoreElements()) {
                    Object key = keys.nextElement();
                    if (alreadySeen.contains(key))
                        continue;
                    DataIterator di = (DataIterator) htw.iterators.get(key);
                    if (!di.isCleared()) {
                        return false;
                    }
                }
                return true;
            }
        }
    }

    public String toString() {
        // Adds the superclass hash in hex as an identity tag, since hashCode depends on position.
        return "HashtableTemplateWalker[current=" + currentPromise + "]@"
                + Integer.toHexString(super.hashCode());
    }

}
