package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/** <p>Passed to a {@link DataAccessHandler} or thrown by
 *  a {@link Promise} when the corresponding source of the
 *  exception is not able to be read.  The source may fail to be read
 *  because it is not persisted (only in memory,) there is no file or
 *  database to put it into, etc., or because there is an application
 *  process abort <i>caused</i> by this exception (but no
 *  corresponding value in the exception inheritance tree;) or there could have been
 *  an exception thrown during the attempt to read the source.  The
 *  message field would be helpful in knowing the exact nature of the
 *  problem.</p>
 *
 *
 */

public class DataNotReadableException extends DataAccessException
{
/**
 * A direct DataAccessException subclass with no fields. The message or nested cause is the only
 * place the reason for a failed read travels, so only the constructors taking them keep that
 * detail.
 */
public static final String RCS_ID =
  "$Header: DataNotReadableException.java 120.0 2005/05/07 10:46:34 builduser ship $";
public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  //
  // -- Constructors -----------------------------------------
  //

  /** <p>Constructs an exception from just a primary source.</p>
   */

  public DataNotReadableException(PrimaryKey source)
  {
    super(source);
  }

  /** <p>Constructs an exception from the primary source
   *  and a message.</p>
   */

  public DataNotReadableException(PrimaryKey source,
                                     String     message)
  {
    super(source, message);
  }

  /** <p>Constructs an exception from the primary source,
   *  a nested exception, and a message.</p>
   */

  public DataNotReadableException(Throwable    nested,
                                     PrimaryKey source,
                                     String       message)
  {
    // The underlying failure goes first, then the source key and message.
    super(nested, source, message);
  }

}
