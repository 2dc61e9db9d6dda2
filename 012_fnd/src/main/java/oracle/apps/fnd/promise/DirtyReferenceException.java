package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/** <p>Thrown by a {@link Promise}
 *  or a {@link DataListener} when a promise's loading
 *  state may have changed without a lock
 *  held.</p>
 *
**/

public class DirtyReferenceException extends ReferenceException
{
/**
 * A direct ReferenceException subclass, so DataAccessException handlers do not catch it. The lock
 * meant is the loading-state lock from LoadablePromise.lockLoadingState.
 */
public static final String RCS_ID =
  "$Header: DirtyReferenceException.java 120.0 2005/05/07 10:46:40 builduser noship $";
public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  //
  // -- Constructors -----------------------------------------
  //

  /** <p>Constructs an exception from just a primary source.</p>
   */

  public DirtyReferenceException(PrimaryKey source)
  {
    super(source);
  }

  /** <p>Constructs an exception from the primary source
   *  and a message.</p>
   */

  public DirtyReferenceException(PrimaryKey source,
                                   String     message)
  {
    super(source, message);
  }

  /** <p>Constructs an exception from the primary source,
   *  a nested exception, and a message.</p>
   */

  public DirtyReferenceException(Throwable    nested,
                                   PrimaryKey source,
                                   String       message)
  {
    // Cause first, then source key and message.
    super(nested, source, message);
  }

}
