/*
 * Stand-in for WindowType of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.lwAWT.lwWindow;

/** The kinds of window a desktop holds. */
public class WindowType
{
  public static final WindowType FRAME = new WindowType();
  public static final WindowType DIALOG = new WindowType();

  private WindowType()
  {
  }
}
