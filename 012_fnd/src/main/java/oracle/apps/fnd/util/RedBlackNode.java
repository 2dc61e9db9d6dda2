package oracle.apps.fnd.util;

/**
 * A node of a RedBlackTree: its key orders it, data is what it carries.
 */
public class RedBlackNode
{
  public Comparable key;
  public Object data;

  boolean red;
  RedBlackNode left;
  RedBlackNode right;
  RedBlackNode parent;
}
