package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/** <p>Passed to a {@link DataAccessHandler} or thrown by
 *  a {@link Promise} when data must be locked but locking is
 *  not available.</p>
 *
 *
 */

public class DataNotLockableException extends DataAccessException
{
/**
 * Parent of DataLockedException, so catching this also takes that one. To tell them apart, catch
 * DataLockedException first.
 */
public static final String RCS_ID =
  "$Header: DataNotLockableException.java 120.0 2005/05/07 10:46:33 builduser ship $";
public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");


  //
  // -- Constructors -----------------------------------------
  //

  /** <p>Constructs an exception from just a primary source.</p>
   */

  public DataNotLockableException(PrimaryKey source)
  {
    super(source);
  }

  /** <p>Constructs an exception from the primary source
   *  and a message.</p>
   */

  public DataNotLockableException(PrimaryKey source,
                                             String     message)
  {
    super(source, message);
  }

  /** <p>Constructs an exception from the primary source,
   *  a nested exception, and a message.</p>
   */

  public DataNotLockableException(Throwable nested,
                                             PrimaryKey source,
                                             String message)
  {
    // Cause first, matching DataAccessException's three-argument constructor.
    super(nested, source, message);
  }

}
