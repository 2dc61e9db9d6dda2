package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/** <p>Passed to an existing {@link DataAccessHandler} or thrown by
 *  a {@link Promise} when the corresponding source of the
 *  exception is unknown, having a reference and not knowing its
 *  value, even after trying to load the data.
 *
 *  This kind of exception is known to have existed but is now
 *  temporarily unavailable due to subsystem (or sub-promise), such as
 *  a lock, fetch error, or whatever, but may be retrieved during
 *  a restoration or reload process.
 *
 *  In general, if the source's parent has a {@link
 *  #ReferenceException.SOURCE} but it does not, then that's an
 *  instance of this.</p><br><br>
 *
 *
 */

 public class DataUnavailableException extends DataNotFoundException
{
/**
 * Deepest in its chain: DataAccessException, DataNotReferencableException, DataNotFoundException,
 * then this. Any handler for those parents also receives it, so a handler that reloads instead of
 * giving up must catch this type before them.
 */
public static final String RCS_ID =
  "$Header: DataUnavailableException.java 120.0 2005/05/07 10:46:39 builduser ship $";
public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");


  //
  // -- Constructors -----------------------------------------
  //


  /** <p>Constructs an exception from just a primary source.</p>
   */

   public DataUnavailableException(PrimaryKey source)
  {
    super(source);
  }

  /** <p>Constructs an exception from the primary source
   *  and a message.</p>
   */

   public DataUnavailableException(PrimaryKey source,
                                         String     message)
  {
    super(source, message);
  }
 
  /** <p>Constructs an exception from the primary source,
   *  a nested exception, and a message.</p>
   */

   public DataUnavailableException(Throwable    nested,
                                         PrimaryKey source,
                                         String     message)
  {
    // Cause, source key, message, the order used throughout the chain.
    super(nested, source, message);
  }

}
