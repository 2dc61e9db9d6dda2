package oracle.cabo.ui.data.tree;

/**
 * The data behind a hierarchical grid; MarlinTypes gives it as the type of an hGrid's proxy
 * attribute.
 */
public interface HGridDataProxy
{
}
