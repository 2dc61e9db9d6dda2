package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/** <p>Passed to a {@link DataAccessHandler} or thrown by
 *  a {@link Promise} when data fails somehow
 *  to be read or written, an operation is unsupported,
 *  the access mode does not allow the operation to be
 *  performed, and so forth.</p><br><br>
 *
 *  <p><b><font color=LightBlue>IMPLEMENTATION NOTE:</font></b>
 *  Normally a subclass of {@link DataAccessException} indicates which
 *  operation failed, though this is purely documentation: no fields
 *  are provided in this class for that purpose.</p><br><br>
 *
 *
 */

public class DataImmutableException extends DataAccessException
{
/**
 * Carries nothing beyond its parent, so the type alone marks the failure. A catch clause for it
 * has to come before any for DataAccessException, or the compiler rejects it as unreachable.
 */
public static final String RCS_ID =
  "$Header: DataImmutableException.java 120.0 2005/05/07 10:46:24 builduser ship $";
public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  //
  // -- Constructors -----------------------------------------
  //

  /** <p>Constructs an exception from just a primary source.</p>
   */

  public DataImmutableException(PrimaryKey source)
  {
    super(source);
  }

  /** <p>Constructs an exception from the primary source
   *  and a message.</p>
   */
  
  public DataImmutableException(PrimaryKey source,
                                         String     message)
  {
    super(source, message);
  }

  /** <p>Constructs an exception from the primary source,
   *  a nested exception, and a message.</p>
   */
  
  public DataImmutableException(Throwable    nested,
                                         PrimaryKey source,
                                         String       message)
  {
    // Cause first, then the source key, then the message.
    super(nested, source, message);
  }
  

}
