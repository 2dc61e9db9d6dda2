package oracle.apps.fnd.hierarchy.common;

/**
 * Reads node data of one kind, and links to such nodes, from their text form.
 */
public interface NodeDataFactory
{
  public NodeData parseNode(String nodeStr);

  public LinkData parseLink(String linkStr, KeyInfoFactory keyFactory, NodeDataFactory nodeFactory);
}
