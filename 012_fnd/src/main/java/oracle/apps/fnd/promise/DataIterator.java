package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/** <p>An iterator that fetches and holds primary data for a
 *  single promise. While the type of that data is promise-specific,
 *  and thus subclasses, all subclasses are declared here, so that data
 *  can be manipulated by promise specialists without actually knowing
 *  what type of data is going on.</p><br>
 *
 *  <p>Interconnects data instances ("records," "rows," "elements") and
 *  allows you to navigate from one instance to another.</p><br><br>
 *
 *  <p><b><font color=LightBlue>IMPLEMENTATION NOTE:</font></b>
 *  All iterators are {@link NamedPromise}s.  Thus, all
 *  iterators implement <code>hashCode</code>.</p><br><br>
 *
 *  <p><b><font color=#FF0000>NOTE:</font></b>
 *  The iterator model is very nice; the limitation is that
 *  any changes to the data without firing the appropriate
 *  listeners,
 *  or to a filtered view on the data can't be reflected
 *  conveniently here; iterators may miss data or show
 *  data that isn't there.</p><br><br>
 *
 *  <p><b><font color=LightBlue>IMPLEMENTATION NOTE:</font></b>
 *  Iterators are (nice approximations of) cursors.  Behavior of
 *  iterators when the iteration set changes due to edits is
 *  not well defined.
 *  Thus, if you need to pick up a concurrently modified
 *  set of values, you'll have to again move the iterator round.</p><br><br>
 *
 *  <p><b><font color=LightBlue>IMPLEMENTATION NOTE:</font></b>
 *  Note there is no way to traverse a filtered data set --
 *  the idea is to iterate over query results,
 *  without excluding any records.  Exclusion is logically the job
 *  of the promise manipulating the data to filter the query that
 *  produces the data.</p><br><br>
 *
 *  <p><b><font color=#FFFF00>NOTE:</font></b>
 *  Iterators make it easy to avoid using Java objects in favor
 *  of iterating over primitive data fields inside a fixed
 *  (constant sized) data structure.</p><br><br>
 *
 *  <p><b><font color=LightBlue>IMPLEMENTATION NOTE:</font></b>
 *  The iterator has a current location which can "always" be
 *  retrieved. <i>always</i> is in quotes because of the
 *  following issues:</p>
 *  <ul>
 *  <li>The current location requires a parent location.</li>
 *  <li>May still be running a query to determine what the
 *      parent location is.</li>
 *  <li>Currently is in the process of applying a move request
 *      and thus still has stale information.</li>
 *  <li>The parent location does not exist because someone
 *      has concurrently changed the parent promise, or filter
 *      associated with the iterator.</li>
 *  <li>The current location has no primary key, so cannot
 *      be stored so that it can later likely be found.</li>
 *  <li>The current location has no parent primary key.
 *      Such is the case in hierarchies where some
 *      values are root data points.</li>
 *  <li>The current location matches more than one row
 *      in the parent data, so the iterator can't know
 *      which to use when constructing a fetch query for
 *      the parent.</li>
 *  </ul>
 *
 *
 **/

public interface DataIterator
  extends NamedPromise
{
/**
 * setPrimaryKey codes rise with completeness: INCOMPLETE is 0, PARENT_COMPLETE 1 and COMPLETE 2,
 * so any result below COMPLETE means the new location does not fully meet its parent bindings. A
 * walk tests hasNext before each next and hasPrevious before each previous, because stepping past
 * either end is undefined. Those tests may query for data, which is why they also throw
 * ReferenceException. clear keeps the primary key so the set can be reloaded, and isCleared
 * reports that state; neither touches parent or child iterators. A copy keeps the current
 * position, and since equality is over current state, a fresh copy is expected to equal its source
 * until either one moves.
 */
public static final String RCS_ID =
  "$Header: DataIterator.java 120.0 2005/05/07 10:46:27 builduser ship $";

/**
 * Interface fields are initialized only when the interface itself is, and neither implementing it
 * nor reading the constant RCS_ID causes that. This call runs once something reads
 * RCS_ID_RECORDED.
 */
public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  /** <p>Return code from {@link #setPrimaryKey} indicating the
   *  new location is wrong in that it does not respect
   *  the parent bindings.</p><br><br>
   *
   *  <p><b><font color=LightBlue>IMPLEMENTATION NOTE:</font></b>
   *  This constant is also returned when the parent
   *  iterator is empty, but <i>has</i> an expected value.</p>
   */

  public static final int PARENT_COMPLETE = 1;

  /** <p>Return code from {@link #setPrimaryKey} indicating the
   *  new location is wrong in that not <i>all</i> parent
   *  bindings are respected by the new location.</p><br>
   *
   *  <p><b><font color=LightBlue>IMPLEMENTATION NOTE:</font></b>
   *  This constant is also returned when the parent
   *  iterator is empty and <i>has no</i> expected value.</p>
   */

  public static final int INCOMPLETE = 0;

  /** <p>Return code from {@link #setPrimaryKey} indicating the
   *  new location is a complete PK specification, or does not need
   *  parent bindings.</p>
   */

   public static final int COMPLETE = 2;


  //
  // -- Navigation -------------------------------------------------------
  //


  /** <p>Moves the iterator to its initial (null) state.  Notifies
   *  the promise (and thus any attached listeners) of any changes in
   *  state.</p>
   *
   * @param withParent  If <code>true</code>, also encourages the
   *                          parent to reset itself.
   *
   */

  public void reset(boolean withParent)
    throws ReferenceException;

  /** <p>Moves the promise one record/element/point/etc.
   *  to the next.  Behavior is undefined when there is no considered
   *  "next point."</p>
   */

  public void next()
    throws ReferenceException;

  /** <p>Determines (and possibly queries for) the state of the
   *  posterior knowing the state of the iterator.</p>
   *
   * The posterior is the iterator's next move, or state.
   *
   * @return  <code>true</code> if the posterior exists and
   *          hence the promise can be moved one point
   *          forward, otherwise <code>false</code>.
   *
   */

  public boolean hasNext()
    throws ReferenceException;

  /** <p>Moves the iterator one record/element/point/etc.
   *  to the previous.  Behavior is undefined when there is no considered
   *  "previous point."</p>
   */

  public void previous()
    throws ReferenceException;

  /** <p>Determines (and possibly queries for) the state of the
   *  posterior knowing the state of the iterator.</p>
   *
   * The posterior is the iterator's previous move, or state.
   *
   * @return  <code>true</code> if the posterior exists and
   *          hence the promise can be moved one point
   *          backward, otherwise <code>false</code>.
   *
   */

  public boolean hasPrevious()
    throws ReferenceException;

  /** <p>Knows the iterator's current state to discern if
   *  there are <i>no</i> following data points (thereby
   *  knowing when to stop iterating).</p>
   *
   * @return  <code>true</code> if there is <i>no</i> data,
   *          otherwise <code>false</code>.
   *
   */

  public boolean isEmpty()
    throws ReferenceException;

  /** <p>Empties the contents of the iteration list but retains
   *  the primary key (so you can reload later).</p><br><br>
   *
   *  <p><b><font color=LightBlue>IMPLEMENTATION NOTE:</font></b>
   *  Affects just this iterator; parent iterators,
   *  children iterators, and other iterators over
   *  the same query are unaffected.
   *
   */

  public void clear();

  /** <p>True if iterator has been cleared.</p>
   */

  public boolean isCleared();

  //
  // -- Data Manipulation ------------------------------------------------
  //

  /** <p>Gets the current data value for the current record
   *  (or element or row.)  The precise thing returned depends
   *  on the type of the iterator.</p>
   */

  public Object getData()
    throws ReferenceException;


  //
  // -- Reference Manipulation -------------------------------------------
  //

  /** <p>Gets the primary key we refer to.  Used to bind the
   *  iterator to a parent if the parent provided for the iterator
   *  does not already have a primary key value.</p>
   */

  public PrimaryKey getPrimaryKey();


  /** <p>Refers this iterator to a different primary key.</p><br><br>
   *
   *  <i>Restrictions Above and Beyond Bound Parents:</i><br><br>
   *
   *  <p><b><font color=LightBlue>IMPLEMENTATION NOTE:</font></b>
   *  In addition to these restrictions, the set of records
   *  is often restricted further based on the primary key
   *  of the parent data structures.  For instance, if an
   *  iterator is over "down-pointing" foreign key
   *  references (such as to get the DEPT name out of the
   *  various EMPLOYEE records) the scope of the iterator is
   *  restricted to referring to just one parent.
   *  While these appear to be specified by passing primary
   *  keys to this method, they are actually (fixed) attributes
   *  of the relation between the primary key type being
   *  iterated over and its parent.</p>
   *
   */

  public int setPrimaryKey(PrimaryKey newKey)
    throws DataNotReferencableException;

  //
  // -- Equality ---------------------------------------------------------
  //

  /** <p>Clones the state of the current iterator to a new
   *  iterator, preserving the knowledge of where we are (even
   *  though the list of locations is cloned).</p>
   */

  public DataIterator copy();

  /** <p>Equality in iterators is over their current state,
   *  including the fact that they can determine where they are.</p>
   */

  public boolean equals(Object other);

  /**
   * Redeclared beside equals: iterators equal by current state must give equal hash codes, so the
   * hash follows position rather than object identity. An iterator used as a hashtable key must
   * not be moved while it is stored.
   */
  public int hashCode();

}
