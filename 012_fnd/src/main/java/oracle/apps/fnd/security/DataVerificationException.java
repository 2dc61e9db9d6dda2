/*
 * Signals that data verification failed; both constructors hand the message, and optionally the
 * cause, straight to AppsException.
 */
package oracle.apps.fnd.security;

import oracle.apps.fnd.common.AppsException;
import oracle.apps.fnd.common.VersionInfo;

/**
 *  Exception thrown when data verification fails
 */
public class DataVerificationException extends AppsException
{
  @SuppressWarnings("unused")
  public static final String RCS_ID =
        VersionInfo.recordVersion(
            "$Header: DataVerificationException.java 120.0 2005/05/07 11:00:30 builduser noship $",
            DataVerificationException.class);

  public DataVerificationException(String s)
  {
    super(s);
  }

  public DataVerificationException(String s, Throwable t)
  {
    super(s, t);
  }

}
