package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/** <p>Passed to a {@link DataAccessHandler} or thrown by
 *  a {@link Promise} when a promise's data is inconsistent
 *  with other promise's data in the system (such as a
 *  {@link #ReferenceException.PRIMARY_SOURCE} that is
 *  supposed to point to another promise, but pointed to
 *  {@link #ReferenceException.NULL_SOURCE}, or pointed
 *  to a promise of the wrong type, etc.</p><br><br>
 *
 *  <p><b><font color=LightBlue>IMPLEMENTATION NOTE:</font></b>
 *  Normally a subclass of {@link DataInconsistentException} indicates
 *  which entity did not match, though this is purely documentation:
 *  no fields are provided in this class for that purpose.</p>
 *
 *
 */

public class DataInconsistentException extends ReferenceException
{
/**
 * A direct ReferenceException subclass outside the DataAccessException tree. A mismatch between
 * promises is reported apart from a failed read or write, and each needs its own catch clause.
 */
public static final String RCS_ID =
  "$Header: DataInconsistentException.java 120.0 2005/05/07 10:46:26 builduser ship $";
public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  //
  // -- Constructors -----------------------------------------
  //

  
  /** <p>Constructs an exception from just a primary source.</p>
   */

  public DataInconsistentException(PrimaryKey source)
  {
    super(source);
  }
  
  /** <p>Constructs an exception from the primary source
   *  and a message.</p>
   */
  
  public DataInconsistentException(PrimaryKey source,
                                             String     message)
  {
    super(source, message);
  }
  

  /** <p>Constructs an exception from the primary source,
   *  a nested exception, and a message.</p>
   */
  
  public DataInconsistentException(Throwable       nested,
                                             PrimaryKey primary,
                                             String message)
  {
    // The key parameter is named primary here but is passed on exactly as source is in the other
    // constructors.
    super(nested, primary, message);
  }

}
