package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/** <p>Passed to a {@link DataAccessHandler} or thrown by
 *  a {@link Promise} when an operation requires an object
 *  or promise to be in a particular state, but the state is
 *  not met.</p><br>
 *
 *  <p><b><font color=#FFFF00>NOTE:</font></b>
 *  Many operations require a data source to be non-null, or to
 *  respect a particular synchronicity with other stuff, or
 *  for the user/client to notify another data consumer, etc.
 *  The point is that operations though they be defined
 *  may have no effect unless certain steps have happened,
 *  which done automatically change the meaning of one
 *  or more parameters to the operation.
 *  For example, if a stack is empty, you cant pop. If you
 *  haven't ref'ed this promise, then you can lose it. If a
 *  pointer is NULL, then it cant be used. etc.</p><br><br>
 *
 *
 *
 */

public class NotEnoughReferenceStateException extends ReferenceException
{
/**
 * A direct ReferenceException subclass, outside DataAccessException. It reports an unmet
 * precondition, such as popping an empty stack, rather than a failed read or write, so the same
 * call may succeed once the precondition holds.
 */
public static final String RCS_ID =
  "$Header: NotEnoughReferenceStateException.java 120.0 2005/05/07 10:46:47 builduser ship $";
public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  //
  // -- Constructors -----------------------------------------
  //

  /** <p>Constructs an exception from just a primary source.</p>
   */
  
  public NotEnoughReferenceStateException(PrimaryKey source)
  {
    super(source);
  }
  

  /** <p>Constructs an exception from the primary source
   *  and a message.</p>
   */
  
  public NotEnoughReferenceStateException(PrimaryKey source,
                                                    String     message)
  {
    super(source, message);
  }
  

  /** <p>Constructs an exception from the primary source,
   *  a nested exception, and a message.</p>
   */
  
  public NotEnoughReferenceStateException(Throwable    nested,
                                                    PrimaryKey source,
                                                    String       message)
  {
    // Cause first, then source key and message.
    super(nested, source, message);
  }

}
