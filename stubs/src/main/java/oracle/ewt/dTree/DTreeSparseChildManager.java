/*
 * Stand-in for DTreeSparseChildManager of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dTree;

/** A child manager that makes only the children that are asked for. */
public class DTreeSparseChildManager extends DTreeChildManager
{
  public DTreeSparseChildManager(DTreeDeferringParent parent)
  {
    super(parent);
  }
}
