package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.cache.ByteSized;
import oracle.apps.fnd.util.Duplicable;

/**
 * PrimaryKey identifies an object for which a Promise is found through
 * PromiseFactory.  Keys are compared by their "equals()" and "hashCode()"
 * paired methods, so these are very important in each implementation.
 */

public interface PrimaryKey extends Duplicable, ByteSized {
    public final static String RCS_ID = "$Header: PrimaryKey.java 120.0 2005/05/07 10:46:51 appldev ship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

    /**
     * Keys of equal type are the same kind; a factory lists the kinds it accepts through
     * getPrimaryKeyTypes.
     */
    public PrimaryKeyType getType();
    /**
     * Equal keys must return equal hashCode values.
     */
    public boolean equals(Object key);
    public int hashCode();
}
