package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/** <p>Passed to a {@link DataAccessHandler} or thrown by
 *  a {@link Promise} when the corresponding source of the
 *  exception is not able to be deleted.  The source may fail to be deleted
 *  because it is unknown how to do so, or  there exists no
 *  interface available to delete the source, or
 *  there could have been
 *  an exception thrown during the attempt to delete the source.  The
 *  message field would be helpful in knowing the exact nature of the
 *  problem.</p>
 **/

public class DataNotDeletableException extends DataAccessException
{
/**
 * A direct DataAccessException subclass with no fields. Why the delete failed is carried only by
 * the message or the nested cause, so only the constructors taking those keep the reason.
 */
public static final String RCS_ID =
  "$Header: DataNotDeletableException.java 120.0 2005/05/07 10:46:30 builduser ship $";
public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  //
  // -- Constructors -----------------------------------------
  //

  /** <p>Constructs an exception from just a primary source.</p>
   */

  public DataNotDeletableException(PrimaryKey source)
  {
    super(source);
  }

  /** <p>Constructs an exception from the primary source
   *  and a message.</p>
   */

  public DataNotDeletableException(PrimaryKey source,
                                      String     message)
  {
    super(source, message);
  }

  /** <p>Constructs an exception from the primary source,
   *  a nested exception, and a message.</p>
   */

  public DataNotDeletableException(Throwable    nested,
                                      PrimaryKey source,
                                      String       message)
  {
    // The cause comes first, ahead of the source key.
    super(nested, source, message);
  }


}
