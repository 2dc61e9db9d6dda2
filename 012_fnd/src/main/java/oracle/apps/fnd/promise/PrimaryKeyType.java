/*
 * Declares the kind of a PrimaryKey, with typed equality and hashing, plus union, intersection and
 * difference that combine two kinds into another.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/**
 * PrimaryKeyType describes the kind of a PrimaryKey.
 */

public interface PrimaryKeyType {
    public final static String RCS_ID = "$Header: PrimaryKeyType.java 120.0 2005/05/07 10:46:52 appldev ship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

    /**
     * This overloads Object.equals rather than overriding it, so it runs only when the argument's
     * static type is PrimaryKeyType.
     */
    public boolean equals(PrimaryKeyType key);
    public int hashCode();

    public PrimaryKeyType union(PrimaryKeyType key);
    public PrimaryKeyType intersection(PrimaryKeyType key);
    public PrimaryKeyType difference(PrimaryKeyType key);
}
