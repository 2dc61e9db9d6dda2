/*
 * Unchecked exception that keeps the throwable it wraps and returns it from getCause; its
 * package-private constructor means only this package creates it.
 */
package oracle.apps.fnd.cache;

import oracle.apps.fnd.common.VersionInfo;

public class CacheException extends RuntimeException
{
  public static final String RCS_ID = "$Header: CacheException.java 120.0 2005/09/30 13:35 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cache");

  CacheException(Throwable cause) {
    this.cause = cause;
  }

  public Throwable getCause() {
    return cause;
  }

  private Throwable cause;
}
