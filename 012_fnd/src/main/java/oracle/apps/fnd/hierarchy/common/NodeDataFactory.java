package oracle.apps.fnd.hierarchy.common;

/**
 * Reads node data of one kind from its text form.
 */
public interface NodeDataFactory
{
  public NodeData parseNode(String nodeStr);
}
