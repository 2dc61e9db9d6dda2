package oracle.bi.nanserver.svs.model.tree;

/** A tree of T, given by its root. */
public interface TreeModel<T>
{
    TreeNode<T> getRoot();
}
