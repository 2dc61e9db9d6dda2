package oracle.xdo.saw2bip.model.tree;

/**
 * A tree: its root node, and its nodes found by key or by key path.
 */
public interface TreeModel<T> extends TreeNode<T>
{
  public TreeNode<T> getRoot();
}
