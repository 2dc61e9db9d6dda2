package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * Implementation of TemplateNodePromise whose node decision is based on whether or not there is a previous element of data.
 * Enables transitions for specialty processing upon reaching the first element.
**/
public class AtStartConditionalNode
  extends ConditionalNode
{
  public static final String RCS_ID = "$Header: AtStartConditionalNode.java 120.0 2005/05/07 10:48:58 builder ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.graph.template");

  public AtStartConditionalNode(TemplateSubgraph subgraph)
  {
    super(subgraph);
  }

  public boolean isActivated(TemplateWalker walker)
    throws ReferenceException
  {
    // The data iterator is the one the subgraph keeps for this walker.
    DataIterator di = getTSG().getDataIterator(walker);
    
    // True when there is no previous element; ConditionalNode then leaves on edge 1, otherwise on
    // edge 0.
    return !di.hasPrevious();
  }
}
