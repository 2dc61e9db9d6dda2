/*
 * Stand-in for DTreeDropSupport of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dTree;

/**
 * Joins a tree to drag and drop. Dragging between windows is not carried by this stand-in;
 * moves within the tree go through cut and paste.
 */
public class DTreeDropSupport
{
  private DTree _tree;

  public DTreeDropSupport(DTree tree)
  {
    _tree = tree;
  }
}
