package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.ReferenceException;
import oracle.apps.fnd.promise.graph.NodePromise;

/**
 * Node whose job it is to clear the local data iterator to handle
 * cases such as after sorting data but before presenting it for the first time to the user.
 * The iterator is cleared when this node is marked. The default exit node is the one that is
 * passively walked.
**/
public class ClearNode
  extends MaterialTemplateSentryNode
{
  public static final String RCS_ID = "$Header: ClearNode.java 120.0 2005/05/07 10:49:00 builder noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.graph.template");

  public ClearNode(TemplateSubgraph subgraph)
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
    DataIterator di = getTSG().getDataIterator(walker);
   
    // Marking clears this walker's iterator. The node makes no decision, so the walk always leaves
    // on edge 0 to the default exit node.
    di.clear();
  }

  public TemplateNodePromise moveToExitNode(TemplateWalker walker)
    throws ReferenceException
  {
    // This returns null when no default exit node is set, so check isExitNodePresent first.
    return (TemplateNodePromise) moveToNode(0);
  }

  public boolean isExitNodePresent(TemplateWalker walker)
    throws ReferenceException
  {
    return isNodePresentOnEdge(0);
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
    if (edgeNumber == 0)
      return defaultExitNode != null;
    
    return false;
  }
}
