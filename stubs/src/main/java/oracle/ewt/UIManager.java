/*
 * Stand-in for UIManager of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Hashtable;

/** The current look and feel, and its default images. */
public class UIManager
{
  private static final String[] _SCHEMES =
    { "SWAN", "BLAF", "Teal", "Titanium", "Red", "Khaki", "Blue", "Olive", "Purple" };
  private static LookAndFeel _lookAndFeel = _create("Oracle");
  private static Hashtable _images = new Hashtable();

  private static LookAndFeel _create(String name)
  {
    ColorScheme[] schemes = new ColorScheme[name.equals("Oracle") ? _SCHEMES.length : 0];
    for (int i = 0; i < schemes.length; i++)
      schemes[i] = new ColorScheme(_SCHEMES[i]);
    return new LookAndFeel(name, schemes);
  }

  public static LookAndFeel getLookAndFeel()
  {
    return _lookAndFeel;
  }

  /** "Oracle" or "Generic". */
  public static void setLookAndFeelByName(String name)
  {
    if (!name.equals(_lookAndFeel.getName()))
      _lookAndFeel = _create(name);
  }

  /** "Tree.openImage" (a plus box: click to open) and "Tree.closedImage" (a minus box). */
  public static synchronized Image getImage(String key)
  {
    Image image = (Image) _images.get(key);
    if (image == null && (key.equals("Tree.openImage") || key.equals("Tree.closedImage")))
    {
      BufferedImage box = new BufferedImage(9, 9, BufferedImage.TYPE_INT_ARGB);
      Graphics g = box.getGraphics();
      g.setColor(Color.white);
      g.fillRect(0, 0, 9, 9);
      g.setColor(Color.darkGray);
      g.drawRect(0, 0, 8, 8);
      g.drawLine(2, 4, 6, 4);
      if (key.equals("Tree.openImage"))
        g.drawLine(4, 2, 4, 6);
      g.dispose();
      _images.put(key, image = box);
    }
    return image;
  }
}
