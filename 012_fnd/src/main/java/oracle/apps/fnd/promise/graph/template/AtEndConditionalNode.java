package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * Implementation of TemplateNodePromise whose node decision is based on whether or not there is a further element of data.
 * Enables transitions for specialty processing upon reaching the last element.
**/
public class AtEndConditionalNode
  extends ConditionalNode
{
  public static final String RCS_ID = "$Header: AtEndConditionalNode.java 120.0 2005/05/07 10:48:57 builder ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.graph.template");

  public AtEndConditionalNode(TemplateSubgraph subgraph)
  {
    super(subgraph);
  }

  public boolean isActivated(TemplateWalker walker)
    throws ReferenceException
  {
    // The data iterator is the one the subgraph keeps for this walker.
    DataIterator di = getTSG().getDataIterator(walker);
    
    // True when there is no next element; ConditionalNode then leaves on edge 1, otherwise on edge
    // 0.
    return !di.hasNext();
  }
}
