/*
 * Stand-in for DTreeSelectionEvent of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dTree;

public class DTreeSelectionEvent extends DTreeEvent
{
  public static final int SELECTION_CHANGING = 2110;
  public static final int SELECTION_CHANGED = 2111;

  public DTreeSelectionEvent(DTree source, int id)
  {
    super(source, id);
  }
}
