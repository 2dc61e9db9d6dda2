package oracle.apps.fnd.promise.graph.template;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.DataIterator;
import oracle.apps.fnd.promise.ReferenceException;

/**
 * Implementation of TemplateNodePromise whose node decision is based on whether or not there is any data.
 * Enables transitions for specialty processing based on there being no data, such as withholding Nodes
 * that operate only on non-null data.
**/
public class EmptyGraphConditionalNode
  extends ConditionalNode
{
  public static final String RCS_ID = "$Header: EmptyGraphConditionalNode.java 120.0 2005/05/07 10:49:02 builder noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.graph.template");

  public EmptyGraphConditionalNode(TemplateSubgraph subgraph, boolean resetFromStart)
  {
    // Both constructors leave the exit nodes unset; call the setters before walking.
    this(subgraph);
  }
  public EmptyGraphConditionalNode(TemplateSubgraph subgraph)
  {
    super(subgraph);
  }

  public boolean isActivated(TemplateWalker walker)
    throws ReferenceException
  {
    DataIterator di = getTSG().getDataIterator(walker);
    
    // True when this walker's data iterator holds no elements, which sends the walk over edge 1;
    // with data it takes edge 0.
    return di.isEmpty();
  }
}
