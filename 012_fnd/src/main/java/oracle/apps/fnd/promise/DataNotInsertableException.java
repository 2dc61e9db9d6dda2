package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/** <p>Passed to a {@link DataAccessHandler} or thrown by
 *  a {@link Promise} when a record/data point cannot be inserted,
 *  but one is requesting that it must be inserted.</p>
 *
 *
 */

public class DataNotInsertableException extends DataAccessException
{
/**
 * A direct DataAccessException subclass with no fields. The type alone tells an insert failure
 * from the read, lock and delete failures beside it.
 */
public static final String RCS_ID =
  "$Header: DataNotInsertableException.java 120.0 2005/05/07 10:46:32 builduser ship $";
public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");


  //
  // -- Constructors -----------------------------------------
  //

  /** <p>Constructs an exception from just a primary source.</p>
   */

  public DataNotInsertableException(PrimaryKey source)
  {
    super(source);
  }

  /** <p>Constructs an exception from the primary source
   *  and a message.</p>
   */

  public DataNotInsertableException(PrimaryKey source,
                                                   String     message)
  {
    super(source, message);
  }

  /** <p>Constructs an exception from the primary source,
   *  a nested exception, and a message.</p>
   */

  public DataNotInsertableException(Throwable    nested,
                                                   PrimaryKey source,
                                                   String       message)
  {
    // The nested cause comes first, then the source key and message.
    super(nested, source, message);
  }

}
