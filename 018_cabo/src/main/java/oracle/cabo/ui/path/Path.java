package oracle.cabo.ui.path;

/**
 * A path to a node of a page's tree; MarlinTypes gives it as the type of a path attribute.
 */
public interface Path
{
}
