package oracle.xdo.saw2bip.model.tree;

import java.util.List;

/**
 * A node of a tree: a key, and children when it is a container.
 */
public interface TreeNode<T>
{
  public Object getKey();

  public int getChildCount();

  public int getChildIndex(TreeNode<T> node);

  public boolean isContainer();

  public TreeNode<T> getChildAt(int idx);

  public List<? extends TreeNode<T>> getChildren();
}
