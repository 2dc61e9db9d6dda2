/*
 * Joins PrimaryKey and Serializable under one type with no members beyond its two recorded
 * constants, so a single declared type can require both.
 */
package oracle.apps.fnd.promise;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A PrimaryKey which can be serialized.
 */
public interface SerializablePrimaryKey
    extends
        PrimaryKey,
        Serializable
{
    public final static String RCS_ID = "$Header: SerializablePrimaryKey.java 120.0 2005/05/07 10:46:59 appldev ship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");
}
