package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/** <p>A {@link Promise} which can be hashed -- provides
 *  some primary key implementation and can be placed in
 *  a hashtable keyed by this primary key.</p>
 *
 *
 */

public interface HashablePromise
  extends Promise
{
/**
 * Equality follows the primary key, so equal promises must return equal hash codes. A promise
 * stored in a hashtable must keep the same key and hash while it is there, or lookups miss it.
 */
public static final String RCS_ID =
  "$Header: HashablePromise.java 120.0 2005/05/07 10:46:41 builduser ship $";
public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  //
  // -- Identity ------------------------------------------------------------
  //

  /** <p>This implementation ensures a constant mapping between the state
   *  of the promise and the avowed hash code.</p>
   */

   public int hashCode();

  /** <p>Hashable promises are equal if both are hashable promises and their
   *  primary keys are equal.</p><br>
   *
   * <i>Warning:</i>
   *  For this <code>equals</code> implementation to work, the primary keys of this
   *  promise and the passed in object should cache and reuse return
   *  instances of {@link PrimaryKey}; otherwise keys may be attempted
   *  to be properly converted to the same class so that their equals methods
   *  can be applied to each other (even though they are not the same class.)
   */

  public boolean equals(Object other);

  /** <p>Returns the primary key for this promise.</p>
   */

  public PrimaryKey getPrimaryKey();

}
