/*
 * Stand-in for DTreeItemEvent of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.dTree;

public class DTreeItemEvent extends DTreeEvent
{
  public static final int ITEM_EXPANDING = 2100;
  public static final int ITEM_EXPANDED = 2101;
  public static final int ITEM_COLLAPSING = 2102;
  public static final int ITEM_COLLAPSED = 2103;
  public static final int ITEM_ACTIVATE = 2104;

  private DTreeItem _item;

  public DTreeItemEvent(DTree source, int id, DTreeItem item)
  {
    super(source, id);
    _item = item;
  }

  public DTreeItem getItem()
  {
    return _item;
  }
}
