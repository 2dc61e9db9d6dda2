package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/** <p>Passed to a {@link DataAccessHandler} or thrown by
 *  a {@link Promise} when the corresponding source of the
 *  exception does not point to an object that exists.</p><br><br>
 *
 *
 *
 */

public class DataNotFoundException extends DataNotReferencableException
{
/**
 * Sits between DataNotReferencableException and DataUnavailableException, so catching this also
 * takes unavailable data. A handler treating temporary loss apart puts the
 * DataUnavailableException clause first.
 */
public static final String RCS_ID =
  "$Header: DataNotFoundException.java 120.0 2005/05/07 10:46:31 builduser ship $";
public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  //
  // -- Constructors -----------------------------------------
  //

  /** <p>Constructs an exception from just a primary source.</p>
   */

  public DataNotFoundException(PrimaryKey source)
  {
    super(source);
  }

  /** <p>Constructs an exception from the primary source
   *  and a message.</p>
   */

  public DataNotFoundException(PrimaryKey source,
                                    String     message)
  {
    super(source, message);
  }

  /** <p>Constructs an exception from the primary source,
   *  a nested exception, and a message.</p>
   */

  public DataNotFoundException(Throwable    nested,
                                    PrimaryKey source,
                                    String       message)
  {
    // Same order as the parent: cause, source key, message.
    super(nested, source, message);
  }

}
