package oracle.apps.fnd.promise.graph;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.Promise;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * Defines interface All spanning nodes in a tree must implement to
 * promise capabilities of an edge walker. Anything material should
 * not be provided by a implementation of this interface. It should
 * exclusively represent capabilities of an Edge, i.e. delivering
 * another Node on a given Edge, and not an Edge itself.
 * 
 */

public interface NodePromise extends Promise
{
  /**
   * Edges are numbered 0 to getDegree() minus 1, and moveToNode and isNodePresentOnEdge expect an
   * index in that range. Behaviour outside it differs by class: MaterialNode throws
   * ArrayIndexOutOfBoundsException, while the template nodes return null or false. moveToNode
   * returns null for an unset edge. getGraph alone declares no ReferenceException. MaterialNode
   * and ConditionalNode return themselves from copy, so callers cannot assume a distinct object.
   */
  public static final String RCS_ID =
    "$Header: NodePromise.java 120.0 2005/05/07 10:48:55 builder ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.graph");

  /**
   * Method that returns number of outgoing edges from this node.
   * @return the number of outgoing edges (length of the out-adjacency)
   */
  public int getDegree()
    throws ReferenceException;
  
  /**
   * Method to fetch Node to which this edge leads (out-adjacency).
   * <p>Inquires state at last Node on the edge leading from this one.
   * @param edgeNumber >= 0 && < getDegree(), the index of the edge to query
   * @return the Node which is accessed via this edge
   */
  public NodePromise moveToNode(int edgeNumber)
    throws ReferenceException;

  /**
   * Reports if terminal Node is reacheable on this edge.
   * @param edgeNumber the Edge to query
   * @return true if a terminal Node can be reached via this edge
   */
  public boolean isNodePresentOnEdge(int edgeNumber)
    throws ReferenceException;

  /**
   * Gets graph object associated with node.
   * This is the graph that this node appears on; the source graph.
   * @return the source graph
   */
  public Graph getGraph(); // no promise made from this one

  /**
   * Makes a copy of the node (if possible), allowing the client to have a persistent copy of the object without
   * risking overwriting by the walker. Node implementor is responsible for copying state correctly, and being
   * consistent about which parts of the state remain the same (links/edges) and which get copied (move-related
   * state). Graph should never be copied; if this node implements Graph and returns itself,
   * Node implementors are allowed to create and return a reference to a new Graph object.
   * (This method may return a reference to itself if the implementor feels confident that the state will never be corrupted by the walker.)
   * @return a copy of the original Node on which this method was called
   */
  public NodePromise copy();

  /**
   * Obtains payload data for this node, if any.
   * @return object representing this node; null if this node stands alone (merely represented by graphical location) 
   */
  public Object getData()
    throws ReferenceException;
    
}
