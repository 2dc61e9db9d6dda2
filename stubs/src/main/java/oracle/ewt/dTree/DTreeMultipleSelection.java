/*
 * Stand-in for DTreeMultipleSelection of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dTree;

/** A selection that may hold several items (control-click adds one). */
public class DTreeMultipleSelection extends DTreeSelection
{
  public DTreeMultipleSelection()
  {
  }
}
