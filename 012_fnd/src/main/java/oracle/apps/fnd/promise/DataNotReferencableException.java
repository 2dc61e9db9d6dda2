package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/** <p>Passed to a {@link DataAccessHandler} or thrown by
 *  a {@link Promise} when no pointer exists to the exception's
 *  {@link #ReferenceException.PRIMARY_SOURCE}, but in principle one
 *  should.  Examples include:<br>
 *
 *  <ul>
 *  <li>A client pointer (database record) is not
 *      known, as is the case when the client
 *      of some data specifies what criteria
 *      should be used to locate the result, but that
 *      result doesn't exist. {@link #ReferenceException.PRIMARY_SOURCE}
 *      would contain the criteria.</li>
 *  <li>A record whose primary key is known has been lost,
 *      but was involved in the query or operation.</li>
 *  <li>A newly created record already exists (primary key
 *      already used) thus there is no 'new created' record.
 *      {@link #ReferenceException.PRIMARY_SOURCE} would contain the criteria
 *      attempted to be used; {@link #ReferenceException.SOURCE}
 *      would contain the already existing object.</li>
 *  </ul>
 *
 *
 */

public class DataNotReferencableException extends DataAccessException
{
/**
 * Parent of DataNotFoundException and, through it, of DataUnavailableException.
 * DataIterator.setPrimaryKey declares this type, so a failed rebinding may surface as any of the
 * three. Handlers that treat them differently catch the deepest class first.
 */
public static final String RCS_ID =
  "$Header: DataNotReferencableException.java 120.0 2005/05/07 10:46:35 builduser ship $";
public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  //
  // -- Constructors -----------------------------------------
  //

  /** <p>Constructs an exception from just a primary source.</p>
   */

  public DataNotReferencableException(PrimaryKey source)
  {
    super(source);
  }

  /** <p>Constructs an exception from the primary source
   *  and a message.</p>
   */

  public DataNotReferencableException(PrimaryKey source,
                                           String     message)
  {
    super(source, message);
  }

  /** <p>Constructs an exception from the primary source,
   *  a nested exception, and a message.</p>
   */

  public DataNotReferencableException(Throwable    nested,
                                           PrimaryKey source,
                                           String       message)
  {
    // Cause first, then the key whose referent is missing, then the message.
    super(nested, source, message);
  }

}
