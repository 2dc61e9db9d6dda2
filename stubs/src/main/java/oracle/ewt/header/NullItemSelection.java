/*
 * Stand-in for NullItemSelection of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.header;

/** A header selection that never selects an item. */
public class NullItemSelection
{
  private static final NullItemSelection _INSTANCE = new NullItemSelection();

  public static NullItemSelection getHeaderSelection()
  {
    return _INSTANCE;
  }
}
