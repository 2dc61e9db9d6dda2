package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.NodePromise;

/**
 * ExitNode provides way for walker to exit a subgraph and return to
 * previous subgraph, or exit presentation API.
**/
public class ExitNode
  extends MaterialTemplateSentryNode
{
  public static final String RCS_ID = "$Header: ExitNode.java 120.0 2005/05/07 10:49:03 builder ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.graph.template");

  public ExitNode(TemplateSubgraph subgraph)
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

  public void mark(TemplateWalker walker)
  {
    // do nothing
  }

  /**
   * Removes the walker's nodes up to the default exit node, then
   * returns always to the one place documented as the default.
   */
  public TemplateNodePromise moveToExitNode(TemplateWalker walker)
    throws ReferenceException
  {
    // Walker nodes are removed up to the default exit node before the move. The walk then resumes
    // there instead of keeping the nodes entered since.
    removeUpToExitNode(walker, getDefaultExitNode());
    return (TemplateNodePromise) moveToNode(0);
  }

  public boolean isExitNodePresent(TemplateWalker walker)
  {
    // Present exactly when a default exit node is set; without one, moveToExitNode returns null.
    return getDefaultExitNode() != null;
  }

  public int getDegree()
  {
    return 1;
  }

  public NodePromise moveToNode(int edgeNumber)
  {
    if (edgeNumber == 0)
      return defaultExitNode == null ? null : defaultExitNode.copy();

    return null;
  }

  public boolean isNodePresentOnEdge(int edgeNumber)
  {
    return edgeNumber >= 0 && edgeNumber < getDegree() && defaultExitNode != null;
  }

  public NodePromise getCopy()
  {
    return this;
  }
}
