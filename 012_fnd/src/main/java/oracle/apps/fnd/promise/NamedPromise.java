package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/** <p>A promise which can be hashed AND can have a name.  Data iterators
 *  implement this state.  Promises that hold factories for creating
 *  new promises, but don't maintain their own primary data, are
 *  not loadable.</p><br><br>
 *
 *
 */

public interface NamedPromise
  extends Promise
{
/**
 * DataIterator and LoadablePromise extend this. DataIterator redeclares equality over current
 * position rather than key, and MaterialPromise keeps Object identity. In every case equal
 * promises must still return equal hash codes.
 */
public static final String RCS_ID =
  "$Header: NamedPromise.java 120.0 2005/05/07 10:46:45 builduser noship $";

public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  //
  // -- Identity ------------------------------------------------------------
  //

  /** <p>This implementation ensures a constant mapping between the state
   *  of the promise and the avowed hash code.</p>
   */

   public int hashCode();

  /** <p>Named promises are equal when both are named promises
   *  and their primary keys are equal.</p><br>
   *
   *  <i>Warning:</i>
   *  For this <code>equals</code>
   *  implementation to work, the primary keys of this promise
   *  and the passed in object should cache and reuse return
   *  instances of {@link PrimaryKey}; otherwise keys may be attempted
   *  to be properly converted to the same class so that their equals methods
   *  can be applied to each other (even though they are not the same class.)
   */

  public boolean equals(Object other);

  //
  // -- Primary Key ----------------------------------------------------------
  //

  /** <p>Get the primary key (external reference
   *  that backs up the promise;) most promises won't be
   *  identified by just their promise object -- you'll
   *  need a name.</p>
   */

  public PrimaryKey getPrimaryKey();

}
