/*
 * Stand-in for SingleAppearanceManager of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.grid;

import oracle.ewt.graphics.Appearance;

/** One appearance for every cell. */
public class SingleAppearanceManager
{
  private Appearance _appearance = new Appearance();
  private Grid _grid;

  SingleAppearanceManager(Grid grid)
  {
    _grid = grid;
  }

  public Appearance getAppearance()
  {
    return _appearance;
  }

  public void setAppearance(Appearance appearance)
  {
    _appearance = appearance;
    _grid.repaint();
  }
}
