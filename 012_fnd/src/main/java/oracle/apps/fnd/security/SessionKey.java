/*
 * Marks CryptoKey implementations used as session keys; it adds no methods, only a version record
 * registered with VersionInfo.
 */
package oracle.apps.fnd.security;

import oracle.apps.fnd.common.VersionInfo;

public interface SessionKey
    extends CryptoKey
{

    public static final String RCS_ID = "$Header: SessionKey.java 120.0 2005/05/07 11:00:56 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: SessionKey.java 120.0 2005/05/07 11:00:56 appldev noship $", "oracle.apps.fnd.security");

}
