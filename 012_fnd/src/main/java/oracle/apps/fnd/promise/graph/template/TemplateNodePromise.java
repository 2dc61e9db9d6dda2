package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.NodePromise;

/**
 * A template node extends upon node promises to add a method for retrieving
 * a proxy object of the current node, and optionally NOTIFYING nodes when
 * a template walker has moved out of them.
 */
 
public interface TemplateNodePromise extends NodePromise {
//---------------------------------------------------------------------
// Methods
//---------------------------------------------------------------------

  /**
   * Returns a replacement node <code>NodeProxy</code> this
   * <code>TemplateNodePromise</code> when passed an object
   * which may retain state implemented as local "atomic"
   * walkers.
   * @param walker walker being used to retrieve templated node
   * @return templated copy of this node promise
   */
  
  public NodePromise getTemplatedNode(TemplateWalker walker);
  
  /**
   * Returns a replacement data object when a data object accessed
   * through a <code>TemplateNodePromise</code> is referenced, associating
   * the data object with a more complicated internal walk or associated
   * query.  Such objects must also be replaced because they also may retain
   * intermediate state associated with the data access methods, and this
   * state must be different when querying from a distinctly sufficiently nested
   * state.
   * @param walker walker being used to retrieve templated node
   * @return templated version of <code>data</code>
   * @exception ReferenceException thrown if data could not be referenced
   *  from current position
   */
  
  public Object getTemplatedData(TemplateWalker walker)
   throws ReferenceException;
  
  /**
   * Callback invoked when an atomic walker which just referenced this node
   * is about to move from it onto some other node.  This method can be used to
   * perform last minute data control fetch flushing, such as freeing an open
   * cursor if the walker depleted it.
   * @exception ReferenceException thrown if leaving has problems.
   */
   
  public void leaving() throws ReferenceException;
  
//---------------------------------------------------------------------
// Version control
//---------------------------------------------------------------------

  final static String RCS_ID =
   "$Header: TemplateNodePromise.java 120.0 2005/05/07 10:49:19 appldev ship $";

  /**
   * Interface fields are implicitly public static final. This call is not a compile-time constant,
   * so it runs only when the interface is initialized. That happens on first access to such a
   * field, not merely when an implementing class loads.
   */
  final static boolean RCS_ID_RECORDED =
   VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.graph.template");

} // TemplateNodePromise
