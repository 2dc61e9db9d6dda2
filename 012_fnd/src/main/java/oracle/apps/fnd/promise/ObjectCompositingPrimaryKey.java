/*
 * Pairs an existing PrimaryKey with a differentiator object, so two keys that share the wrapped
 * key but differ in differentiator stay unequal. equals and hashCode combine both parts, so both
 * must be non-null when these are called. Each instance also holds an inner PrimaryKeyType built
 * from the wrapped key's type and the differentiator.
 */
package oracle.apps.fnd.promise;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.cache.ByteSized;

public class ObjectCompositingPrimaryKey implements PrimaryKey, Serializable {
    public final static String RCS_ID = "$Header: ObjectCompositingPrimaryKey.java 120.0 2005/05/07 10:46:48 appldev ship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

    private PrimaryKey originalKey;
    private Object differentiator;

    public ObjectCompositingPrimaryKey(PrimaryKey originalKey,
                                       Object differentiator) {
        this.originalKey = originalKey;
        this.differentiator = differentiator;
    }

    public PrimaryKey getOriginalKey() {
        return originalKey;
    }

    public Object getDifferentiator() {
        return differentiator;
    }

    public PrimaryKeyType getType() {
        return type;
    }

    /**
     * Created once per key at construction. As an inner-class instance it reads this key's fields,
     * so comparing two types compares the parts of their enclosing keys.
     */
    private PrimaryKeyType type = new ObjectCompositingType();

    private class ObjectCompositingType implements PrimaryKeyType, Serializable {
        public boolean equals(Object o) {
            if (o instanceof ObjectCompositingType) {
                // The cast sends the call to the PrimaryKeyType overload below instead of back
                // into this method.
                return equals((ObjectCompositingType)o);
            } else {
                return false;
            }
        }

        /**
         * Two composite types match when their wrapped keys have equal types and their
         * differentiators are equal; the wrapped keys themselves are not compared.
         */
        public boolean equals(PrimaryKeyType key) {
            if (key instanceof ObjectCompositingType) {
                ObjectCompositingType ok = (ObjectCompositingType)key;
                return
                    ok.getOriginalKey().getType().equals(originalKey.getType())
                    && ok.getDifferentiator().equals(differentiator);
            } else {
                return false;
            }
        }

        public int hashCode() {
            // Example: a type hash of 5 and a differentiator hash of 0 give 5 ^ ~0 = 5 ^ -1 = -6.
            return originalKey.getType().hashCode() ^ ~(differentiator.hashCode());
        }

        public PrimaryKeyType union(PrimaryKeyType key) {
            return null;
        }

        /**
         * An equal composite type gives this. The same wrapped type with another differentiator
         * gives that shared type, so "a" and "b" over type T intersect to T. Anything else gives
         * null.
         */
        public PrimaryKeyType intersection(PrimaryKeyType key) {
            if (key instanceof ObjectCompositingType) {
                ObjectCompositingType ok = (ObjectCompositingType)key;
                if (ok.equals(this)) {
                    return this;
                } else if
                    (ok.getOriginalKey().getType().equals(originalKey.getType()))
                {
                    return ok.getOriginalKey().getType();
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }

        public PrimaryKeyType difference(PrimaryKeyType key) {
            return null;
        }

        private PrimaryKey getOriginalKey() {
            return originalKey;
        }

        private Object getDifferentiator() {
            return differentiator;
        }
    }

    public boolean equals(Object key) {
        if (key instanceof ObjectCompositingPrimaryKey) {
            ObjectCompositingPrimaryKey ok = (ObjectCompositingPrimaryKey)key;
            return
                ok.originalKey.equals(originalKey)
                    && ok.differentiator.equals(differentiator);
        } else {
            return false;
        }
    }

    public int hashCode() {
        return originalKey.hashCode() ^ ~(differentiator.hashCode());
    }

    /**
     * A differentiator adds its size only if it is ByteSized. For example, a 40-byte wrapped key
     * with a String differentiator totals 40 + 16 = 56.
     */
    public int bytes() {
        int size = 0;
        if (differentiator instanceof ByteSized) {
            size += ((ByteSized)differentiator).bytes();
        }
        size += originalKey.bytes();
        size += 16; // fixed overhead of this key object
        return size;
    }

    public Object clone() {
        return this;
    }
}
