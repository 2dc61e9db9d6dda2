package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Subclass of DataNotLockableException. Where both are caught, this clause must come first, or the
 * compiler rejects it as unreachable.
 */
public class DataLockedException extends DataNotLockableException
{
public static final String RCS_ID =
  "$Header: DataLockedException.java 120.0 2005/05/07 10:46:28 builduser ship $";
public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");


  //
  // -- Constructors -----------------------------------------
  //

  /** <p>Constructs an exception from just a primary source.</p>
   */

  public DataLockedException(PrimaryKey source)
  {
    super(source);
  }

  /** <p>Constructs an exception from the primary source
   *  and a message.</p>
   */

  public DataLockedException(PrimaryKey source,
                                       String     message)
  {
    super(source, message);
  }

  /** <p>Constructs an exception from the primary source,
   *  a nested exception, and a message.</p>
   */

  public DataLockedException(Throwable    nested,
                                       PrimaryKey source,
                                       String       message)
  {
    // Cause, source key, message, as in its parent.
    super(nested, source, message);
  }


}
