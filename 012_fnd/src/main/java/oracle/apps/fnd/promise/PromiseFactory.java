/*
 * Looks up a Promise for a PrimaryKey through findPromise. It also lists the key types it accepts,
 * tells which Promise interface each type yields, and exposes its DataSupplier.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Finds Promise objects by their PrimaryKey.
 */

public interface PromiseFactory {
    public final static String RCS_ID = "$Header: PromiseFactory.java 120.0 2005/05/07 10:46:55 appldev noship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

    public DataSupplier getDataSupplier();
    public Promise findPromise(PrimaryKey key)
        throws DataAccessException, NotEnoughReferenceStateException;
    public PrimaryKeyType[] getPrimaryKeyTypes();
    public Class getProducedPromiseInterface(PrimaryKeyType type);
}
