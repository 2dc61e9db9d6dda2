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

public class DataIncompleteException extends DataInconsistentException
{
/**
 * Sits under DataInconsistentException and ReferenceException, not DataAccessException, so
 * handlers for access failures never see it. A handler for DataInconsistentException does see it,
 * unless a clause for this type comes first.
 */
public static final String RCS_ID =
  "$Header: DataIncompleteException.java 120.0 2005/05/07 10:46:25 builduser noship $";
public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  //
  // -- Constructors -----------------------------------------
  //

  
  /** <p>Constructs an exception from just a primary source.</p>
   */

  public DataIncompleteException(PrimaryKey source)
  {
    super(source);
  }
  
  /** <p>Constructs an exception from the primary source
   *  and a message.</p>
   */
  
  public DataIncompleteException(PrimaryKey source,
                                 String     message)
  {
    super(source, message);
  }
  

  /** <p>Constructs an exception from the primary source,
   *  a nested exception, and a message.</p>
   */
  
  public DataIncompleteException(Throwable    nested,
                                 PrimaryKey source,
                                 String     message)
  {
    // Same argument order as its parent: cause, source key, message.
    super(nested, source, message);
  }

}
