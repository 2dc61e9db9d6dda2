package oracle.cabo.ui.data.tree;

/**
 * The data behind a tree; MarlinTypes gives it as the type of a tree's proxy attribute.
 */
public interface TreeDataProxy
{
}
