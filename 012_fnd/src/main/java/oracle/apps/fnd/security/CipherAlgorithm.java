/*
 * Package-private interface that declares no methods. Its only members are the version string and
 * the flag returned by recording it with VersionInfo.
 */
package oracle.apps.fnd.security;

import oracle.apps.fnd.common.VersionInfo;

/**
 *
 * This interface represents a Cipher algorithm component
 */

interface CipherAlgorithm
{
  public static final String RCS_ID = "$Header: CipherAlgorithm.java 120.0 2005/05/07 11:00:08 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
                  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security");
}
