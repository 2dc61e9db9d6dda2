/*
 * Arranges the windows of a Desktop by cascading them or by tiling them in rows or columns. Only
 * visible FRAME windows are moved. Each one is first brought out of the minimized or maximized
 * state, then sized within the desktop component's area less its insets. The desktop component is
 * validated afterwards. The class holds no state and cannot be instantiated.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.lwWindow.Desktop;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

public class MDIUtils
{
    /**
    * internal method bringing a minimized or maximized window back to normal size
    */
  private static void _restoreWindow (LWWindow element)
  {
    // A window that is both minimized and maximized is only un-minimized here.
    if (element.isMinimized ())
      element.setMinimized (false);
    else if (element.isMaximized ())
      element.setMaximized (false);
  }

  /**
    * internal method for tiling the windows
    */
  private static boolean _canTile (LWWindow cur)
  {
    if ((cur.getType() == WindowType.FRAME) && (cur.isVisible() == true))
       return true;

    return false;
  }

  /**
    * internal method returning the desktop area inside its insets
    */
  private static Rectangle _getDesktopBounds (Desktop desktop)
  {
    Component desktopComponent = desktop.getDesktopComponent();
    // Bounds are moved into the desktop's own coordinates: an 800x600 container with 2-pixel
    // insets yields (2, 2, 796, 596), while a non-container keeps its full size at origin 0,0.
    Rectangle bounds = desktopComponent.getBounds();
    if (desktopComponent instanceof Container)
    {
      Insets insets = ((Container)desktopComponent).getInsets();
      bounds.x = insets.left;
      bounds.y = insets.top;
     bounds.width = bounds.width - insets.left - insets.right;
      bounds.height = bounds.height - insets.top - insets.bottom;
    }
    else
    {
      bounds.y = 0;
      bounds.x = 0;
    }
    return bounds;
  }

  /**
    * internal method for tiling the windows
    */
  private static int _getTileCount(Desktop desktop)
  {
    int tileCount = 0;
    for (Enumeration e = desktop.getWindows(); e.hasMoreElements();)
    {
      LWWindow cur = (LWWindow)e.nextElement();
      if ((cur.getType() == WindowType.FRAME) && (cur.isVisible() == true))
              tileCount++;
    }
    return tileCount;
  }
  /**
    * Cascade all the visible frame windows
    */
  public static void cascadeWindows (Desktop desktop, int xOffset, int yOffset)
  {
    final Rectangle desktopClientBounds = _getDesktopBounds(desktop);
    Component desktopComponent = desktop.getDesktopComponent();
    int lastX = desktopClientBounds.x;
    int lastY = desktopClientBounds.y;

    // Windows are visited from the highest index down while the desktop component's tree lock is
    // held.
    synchronized (desktopComponent.getTreeLock())
    {
     int finalWindowCount = desktop.getWindowCount();
      for (int i = finalWindowCount-1; i >= 0; i--)
      {
        LWWindow cur = (LWWindow) desktop.getWindow(i);
        if (cur.getType() == WindowType.FRAME)
        {
          if (cur.isVisible())
          {
            // Only the running origin is checked, so a window may still extend past the edge. Once
            // the origin passes the right or bottom edge, the cascade restarts at the top-left:
            // steps of 20 in a 100-wide area go 0, 20, ..., 100, then back to 0.
            if
              ((lastX > desktopClientBounds.x + desktopClientBounds.width) ||
            (lastY > desktopClientBounds.y + desktopClientBounds.height))
            {
              lastX = desktopClientBounds.x;
              lastY = desktopClientBounds.y;
            }
            _restoreWindow(cur);
            Dimension defaultSize = cur.getPreferredSize();
            // Cascaded windows take their preferred size rather than a share of the desktop.
            cur.setBounds(lastX, lastY, defaultSize.width, defaultSize.height);
            lastX = lastX +  xOffset;
            lastY = lastY +  yOffset;
          }
        }
      }
    }
    desktopComponent.validate();
  }

  /**
    * Tile all the visible frame windows horizontally
    */
  public static void tileWindowsHorizontally (Desktop desktop)
  {
    int finalWindowsCount = _getTileCount(desktop);
    // Returning when there are no windows also avoids dividing by zero when computing the grid.
    if (finalWindowsCount == 0)
      return;

    // Each row holds cols windows and the last extraTiles rows hold one more. For 7 windows, cols
    // is 2, rows 3 and extraTiles 1, so the rows hold 2, 2 and 3. Since extraTiles is smaller than
    // cols, which is at most rows, the first row never gets the extra tile.
    int cols = (int)Math.sqrt(finalWindowsCount);
    int rows = (finalWindowsCount/cols);

    int extraTiles = (finalWindowsCount - cols * rows);
    int currentCol = 0;
    int currentRow = 0;
    int actualCols = cols;

    Component desktopComponent = desktop.getDesktopComponent();
    final Rectangle desktopClientBounds = _getDesktopBounds(desktop);

    int windowCount = desktop.getWindowCount();
    for (int i = 0; i < windowCount; i++)
    {
      LWWindow cur = (LWWindow) desktop.getWindow(i);
      if (!_canTile(cur))
        continue;

      if (currentCol == actualCols)
      {
        currentCol = 0;
        currentRow++;
        actualCols = cols;
        if (currentRow >= rows - extraTiles)
          actualCols++;
      }

      // Integer division can leave a few pixels unused at the right and bottom edges.
      int x = desktopClientBounds.x + (desktopClientBounds.width/actualCols)*currentCol;
      int w = (desktopClientBounds.width/actualCols);

      int y = desktopClientBounds.y + (desktopClientBounds.height/rows)*currentRow;
      int h = (desktopClientBounds.height/rows);

      _restoreWindow(cur);
      cur.setBounds(x, y, w , h);
      currentCol = currentCol  + 1;
    }
    desktopComponent.validate();
  }

  /**
    * Tile all the visible frame windows vertically
    */
  public static void tileWindowsVertically (Desktop desktop)
  {
    int finalWindowsCount = _getTileCount(desktop);
    if (finalWindowsCount == 0)
      return;

    // Mirrors horizontal tiling, with columns filled top to bottom. For 5 windows, rows is 2, cols
    // 2 and extraTiles 1, so the columns hold 2 and 3 windows, and each column's height is split
    // among its own windows.
    int rows = (int)Math.sqrt(finalWindowsCount);
    int cols = (finalWindowsCount/rows);

    int extraTiles = (finalWindowsCount - rows * cols);
    int currentRow = 0;
    int currentCol = 0;
    int actualRows = rows;

    Component desktopComponent = desktop.getDesktopComponent();
    final Rectangle desktopClientBounds = _getDesktopBounds(desktop);

    int windowCount = desktop.getWindowCount();
    for (int i = 0; i < windowCount; i++)
    {
      LWWindow cur = (LWWindow) desktop.getWindow(i);
      if (!_canTile(cur))
         continue;

      if (currentRow == actualRows)
      {
          currentRow = 0;
          currentCol++;
          actualRows = rows;
          if (currentCol >= cols - extraTiles)
            actualRows++;

      }

      int x = desktopClientBounds.x + (desktopClientBounds.width/cols)*currentCol;
      int w = (desktopClientBounds.width/cols);

      int y = desktopClientBounds.y + (desktopClientBounds.height/actualRows)*currentRow;
      int h = (desktopClientBounds.height/actualRows);

      _restoreWindow(cur);
      cur.setBounds(x, y, w , h);
      currentRow = currentRow  + 1;
    }
    desktopComponent.validate();
  }

  private MDIUtils( )
  {
  }

  public static final String RCS_ID = "$Header: MDIUtils.java 120.0 2005/05/07 09:43:11 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.hierarchy.client");
}
