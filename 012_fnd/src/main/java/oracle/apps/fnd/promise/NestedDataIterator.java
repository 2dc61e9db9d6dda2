package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

/** <p>Represents a data iterator whose data may be organized
 *  into a set of parent iterators and a set of children
 *  iterators.</p><br>
 *
 *  <p><b><font color=LightBlue>IMPLEMENTATION NOTE:</font></b>
 *  In general, the child data sets overlap, but should the same
 *  parent key be used, you should get back identical child data
 *  sets.</p><br>
 *
 *  <p><b><font color=Wheat>EXAMPLE:</font></b>
 *  A DEPT-EMP hierarchical model can create a parent
 *  iterator in which each DEPT record is a single value
 *  with a primary key, and a set of children iterators in which
 *  each child is an EMP record that is tied to that DEPT.
 *  They query:<br>
 *
 *  <pre>  <code>
 *     SELECT * FROM EMP WHERE EMP.DEPTNO = DEPT.DEPTNO
 *                         AND DEPT.?(dept's primary key)
 *  </code></pre></p>
 *
 *
 */

public interface NestedDataIterator
  extends DataIterator
{
/**
 * Children are keyed by the current node. In the DEPT-EMP example, a DEPT row with DEPTNO 10
 * yields a child iterator over exactly the EMP rows whose DEPTNO is 10, and asking again with 10
 * must yield the same rows. hasParent and hasChildren may query for their answer, so they throw
 * ReferenceException just as the moves do.
 */
public static final String RCS_ID =
  "$Header: NestedDataIterator.java 120.0 2005/05/07 10:46:46 builduser noship $";

public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  //
  // -- Hierarchy --------------------------------------------------------
  //

  /** <p>Reports if the iterator knows about any parents for
   *  the current labeled iterator data.</p>
   *
   *
   */

  public boolean hasParent()
    throws ReferenceException;

  /** <p>Returns an iterator positioned over the parent
   *  node or values.  The parents iterator can be used to
   *  perform operations in parallel with the child iterator,
   *  such as retrieving parameters that must be known to
   *  apply the child.</p>
   *
   *
   */

  public NestedDataIterator moveToParent()
    throws ReferenceException;

  /** <p>Reports if the iterator knows about children of
   *  the current labeled row or node.  Children will
   *  have values for keys in the current node.</p><br><br>
   *
   *  <p><b><font color=Wheat>Hierarchical Example:</font></b>
   *  {@link #hasChildren()} will likely return
   *  <code>true</code> when fetching
   *  DEPT records because the DEPT records will
   *  provide the key value defining the children (the EMP records
   *  that have the same value for their DEPTNO field.)</p>
   *
   *
   */

  public boolean hasChildren()
    throws ReferenceException;

  /** <p>Returns an iterator positioned over the children
   *  available at the current node.  The children
   *  iterator can be used to perform operations
   *  in parallel with the parent iterator, such as
   *  child records that must be deleted when the
   *  parent is deleted.</p><br><br>
   *
   *  <p><b><font color=Wheat>Hierarchical Example:</font></b>
   *  DEPT records with non-null DEPT ID fields must have
   *  children.  All children must point to the DEPT records.</p>
   *
   *
   */

  public NestedDataIterator moveToChildren()
    throws ReferenceException;

}
