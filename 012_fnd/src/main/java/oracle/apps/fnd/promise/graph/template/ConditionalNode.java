/*
 * An abstract two-way branch in a template graph. Edge 0 is the default exit and edge 1 is the
 * affirmative exit, both set through setters. A subclass decides between them in isActivated.
 * moveToExitNode and isExitNodePresent evaluate that decision for the walker and then look at the
 * chosen edge only. mark does nothing, so this node only decides where the walker goes next.
 */
package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.NodePromise;

/**
 * Implementation of TemplateNodePromise whose node decision determines an exit edge.
**/
public abstract class ConditionalNode
  extends MaterialTemplateSentryNode
{
  public static final String RCS_ID = "$Header: ConditionalNode.java 120.0 2005/05/07 10:49:01 builder ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.graph.template");

  public ConditionalNode(TemplateSubgraph subgraph)
  {
    super(subgraph);
  }

  public TemplateNodePromise getDefaultExitNode()
  {
    return defaultExitNode;
  }
  public void setDefaultExitNode(TemplateNodePromise node)
  {
    defaultExitNode = node;
  }
  private TemplateNodePromise defaultExitNode = null;

  public TemplateNodePromise getAffirmativeExitNode()
  {
    return affirmativeExitNode;
  }
  public void setAffirmativeExitNode(TemplateNodePromise node)
  {
    affirmativeExitNode = node;
  }
  private TemplateNodePromise affirmativeExitNode = null;

  public void mark(TemplateWalker walker)
    throws ReferenceException
  {
    //do nothing
  }

  public TemplateNodePromise moveToExitNode(TemplateWalker walker)
    throws ReferenceException
  {
    // There is no fallback between edges. If isActivated is true and no affirmative exit is set,
    // this returns null even when a default exit exists.
    return 
      (isActivated(walker)) ?
      (TemplateNodePromise) moveToNode(1) :
      (TemplateNodePromise) moveToNode(0);
  }

  public boolean isExitNodePresent(TemplateWalker walker)
    throws ReferenceException
  {
    return
      (isActivated(walker)) ?
      isNodePresentOnEdge(1) :
      isNodePresentOnEdge(0);
  }

  /**
   * Return true to send the walker along edge 1, and false to send it along edge 0.
   */
  public abstract boolean isActivated(TemplateWalker walker)
    throws ReferenceException;

  public int getDegree()
  {
    return 2;
  }

  /**
   * The target's copy() is returned, not the stored node. Any edge number other than 0 or 1 gives
   * null instead of an exception.
   */
  public NodePromise moveToNode(int edgeNumber)
  {
    if (edgeNumber == 0)
      return defaultExitNode == null ? null : defaultExitNode.copy();
    
    if (edgeNumber == 1)
      return affirmativeExitNode == null ? null : affirmativeExitNode.copy();

    return null;
  }

  /**
   * This mirrors moveToNode, so an edge number out of range reports false.
   */
  public boolean isNodePresentOnEdge(int edgeNumber)
  {
    if (edgeNumber == 0)
      return defaultExitNode != null;
    
    if (edgeNumber == 1)
      return affirmativeExitNode != null;

    return false;
  }

  /**
   * Returning this means the node keeps no state of its own for each walk, and every walker shares
   * the same instance.
   */
  public NodePromise copy()
  {
    return this;
  }

}
