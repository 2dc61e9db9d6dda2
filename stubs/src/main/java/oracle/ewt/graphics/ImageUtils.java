/*
 * Stand-in for ImageUtils of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.graphics;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.BufferedImage;

public class ImageUtils
{
  private static final Component _OBSERVER = new Component()
  {
  };
  private static Image _notLoaded;

  /** Waits until the image is loaded; false if it could not be. */
  public static boolean loadImage(Image image)
  {
    MediaTracker tracker = new MediaTracker(_OBSERVER);
    tracker.addImage(image, 0);
    try
    {
      tracker.waitForID(0);
    }
    catch (InterruptedException e)
    {
      Thread.currentThread().interrupt();
      return false;
    }
    return !tracker.isErrorID(0);
  }

  /** An empty image standing for one that could not be loaded. */
  public static synchronized Image getNotLoadedImage()
  {
    if (_notLoaded == null)
      _notLoaded = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
    return _notLoaded;
  }
}
