package oracle.bi.nanserver.svs.model.tree;

import java.util.List;

/** A node of a tree of T. */
public interface TreeNode<T>
{
    TreeNode<T> getParent();

    List<? extends TreeNode<T>> getChildren();

    int getChildCount();
}
