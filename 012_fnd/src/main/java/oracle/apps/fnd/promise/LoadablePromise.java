package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/** <p>A promise which can be hashed AND maintains loading state.
 *  Promises that hold
 *  factories for creating new promises, but don't
 *  maintain their own primary data, are not loadable.</p><br><br>
 *
 *  <p><b><font color=LightBlue>IMPLEMENTATION NOTE:</font></b>
 *  All loadable promises are {@link NamedPromise}s.  Thus, all
 *  loadable promises implement <code>hashCode</code>.</p><br><br>
 *
 *  <p><b><font color=LightBlue>IMPLEMENTATION NOTE:</font></b>
 *  Promises can be referenced by more than one thread, and thus loading state
 *  operations are guarded by a loading state lock.</p><br><br>
 *
 *
 */

public interface LoadablePromise
  extends NamedPromise
{
/**
 * Call unlockLoadingState only after lockLoadingState returned true, since false means no lock was
 * taken. A load marks the promise loading, fetches, then records it loaded, or puts it back to not
 * loaded when the fetch fails. Flush persists the primary data as the promise goes from loaded to
 * not loaded.
 */
public static final String RCS_ID =
  "$Header: LoadablePromise.java 120.0 2005/05/07 10:46:42 builduser noship $";

/**
 * Runs when this interface is initialized, which implementing it does not cause. MaterialPromise
 * records its own version separately.
 */
public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  //
  // -- Locking ----------------------------------------------------------
  //

  /** <p>Get a shared lock on the promise so that others may also have
   *  shared access, but while the called obtains this lock, he may be
   *  reassured that no one will load or flush the cache while he's looking
   *  at it.</p><br><br>
   *
   *  <i>Return Value Details:</i><br><br>
   *
   *  <p><b><font color=LightBlue>IMPLEMENTATION NOTE:</font></b>
   *  {@link PromisePool}s do not do anything about any
   *  loadable promise while loading state lock is held.</p>
   *
   * @return  <code>true</code> if the lock was attained,
   *          otherwise <code>false</code>.
   */

   public boolean lockLoadingState();

  /** <p>Free the shared loading state lock so others
   *  may again get an exclusive hold.</p>
   */

  public void unlockLoadingState();

  //
  // -- Loading Operations -----------------------------------------------
  //

  /** <p>True if all known data in a loadable promise is loaded;
   *  false otherwise.  The implementation is really supposed to mean
   *  that the biggest thing is in memory (the set), though
   *  the data points don't have to be.</p><br><br>
   *
   *  <p><b><font color=LightBlue>IMPLEMENTATION NOTE:</font></b>
   *  Getting a lock is probably prudent.</p>
   *
   */

  public boolean isFullyLoaded();

  /**
   * Not the negation of isFullyLoaded: while load is running the promise is neither, so both
   * return false. MaterialPromise, which never loads, answers true to isFullyLoaded and false
   * here.
   */
  public boolean isNotLoaded();

  /** <p>Loading state can become fully loaded and fully
   *  not loaded.  This method indicates the loading process,
   *  which is usually fetching data from a source, but could be
   *  restoring from disk.</p><br>
   *
   *  <p><b><font color=LightBlue>IMPLEMENTATION NOTE:</font></b>
   *  Mark the promise as loading before calling this fetch
   *  method; if the fetch fails
   *  the promise should be restored to
   *  its not loaded state; if the fetch does not fail,
   *  then the promise should record the fact that it is
   *  now loaded.</p><br>
   *
   *  <p><b><font color=LightBlue>IMPLEMENTATION NOTE:</font></b>
   *  When a promise is loaded, it should <b>fire</b> a data
   *  <i>loaded</i> event.</p>
   *
   */

  public void load()
    throws ReferenceException;

  /** <p>Indicate that all primary data for the promise should
   *  be discarded, so that if the promise is used again, it will
   *  have to reload the data.</p><br><br>
   *
   *  <p><b><font color=LightBlue>IMPLEMENTATION NOTE:</font></b>
   *  The primary data must be persisted, automatically, when the
   *  promise transitions from fully loaded to not loaded.</p><br><br>
   */

  public void flush()
    throws ReferenceException;

  //
  // -- Miscellaneous Operations -----------------------------------------
  //

  /** <p>Hints that a promise should be used often, such as putting it at
   *  the head of the MRU list.</p><br><br>
   *
   *  <p><b><font color=LightBlue>IMPLEMENTATION NOTE:</font></b>
   *  Use the promise pool's <code>markUsedOften</code> method if you want
   *  to be sure the promise is in the pool at the time this is called.
   *  Otherwise this method may not be very useful except for documentation.</p>
   *
   */

   public void hintUsedOften();

  /** <p>Hints that a promise should be avoided, such as putting it at
   *  the back of the MRU list.</p><br><br>
   *
   *  <p><b><font color=LightBlue>IMPLEMENTATION NOTE:</font></b>
   *  Use the promise pool's <code>markUsedRarely</code> method if you want
   *  to be sure the promise is in the pool at the time this is called.
   *  Otherwise this method may not be very useful except for documentation.</p>
   *
   */

  public void hintUsedRarely();

  /** <p>Hints that a promise has just been thrown away.</p><br><br>
   *
   *  <p><b><font color=LightBlue>IMPLEMENTATION NOTE:</font></b>
   *  Promise pools do not know when a promise can no longer be
   *  reclaimed, so you often have to use this method to
   *  hint that it has just been thrown away.</p>
   *
   */

  public void hintNoLongerUsed();


}
