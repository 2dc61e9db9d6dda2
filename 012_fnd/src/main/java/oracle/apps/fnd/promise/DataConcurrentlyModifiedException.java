package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/** <p>Passed to a {@link DataAccessHandler} or thrown by
 *  a {@link Promise} when this promise's data is concurrently
 *  modified by another agent -- whether by another thread holding
 *  another promise or by the database. Corresponds to an
 *  Oracle product (not promise) concurrency exception, which occurs
 *  when your database session is trying to read/modify a database
 *  record and another database session gets to that record first. When
 *  this happens, your database session may abandon the task of
 *  modifying the record, roll back its changes (but stay connected to
 *  the database,) then refresh from the new state of the record before
 *  reattempting the modification, etc.</p><br><br>
 *
 *
 */

public class DataConcurrentlyModifiedException extends DataAccessException
{
/**
 * Adds no fields, so only its type marks a concurrent change. A handler that refreshes and retries
 * needs a catch clause for it placed ahead of any clause for DataAccessException, which would
 * otherwise take it.
 */
public static final String RCS_ID =
  "$Header: DataConcurrentlyModifiedException.java 120.0 2005/05/07 10:46:22 builduser noship $";
public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");


  //
  // -- Constructors -----------------------------------------
  //

  
  /** <p>Constructs an exception from just a primary source.</p>
   */

  public DataConcurrentlyModifiedException(PrimaryKey source)
  {
    super(source);
  }
  
  /** <p>Constructs an exception from the primary source
   *  and a message.</p>
   */
  
  public DataConcurrentlyModifiedException(PrimaryKey source,
                                                      String     message)
  {
    super(source, message);
  }
  
  /** <p>Constructs an exception from the primary source,
   *  a nested exception, and a message.</p>
   */
  
  public DataConcurrentlyModifiedException(Throwable    nested,
                                                      PrimaryKey source,
                                                      String       message)
  {
    // Cause first, then source key and message, the same order as every sibling exception.
    super(nested, source, message);
  }
  

}
