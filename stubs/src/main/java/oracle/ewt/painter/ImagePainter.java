/*
 * Stand-in for ImagePainter of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/** Paints the image that the context holds under the key IMAGE_KEY, or the given one. */
public class ImagePainter extends AbstractPainter
{
  public static final Object IMAGE_KEY = "image";
  private Image _image;

  public ImagePainter()
  {
  }

  public ImagePainter(Image image, int alignment)
  {
    _image = image;
  }

  private Image _getImage(PaintContext context)
  {
    if (_image != null)
      return _image;
    Object data = context.getPaintData(IMAGE_KEY);
    return (data instanceof Image) ? (Image) data : null;
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    Image image = _getImage(context);
    if (image == null)
      return new Dimension(0, 0);
    return new Dimension(Math.max(image.getWidth(null), 0), Math.max(image.getHeight(null), 0));
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    Image image = _getImage(context);
    if (image != null)
      g.drawImage(image, x, y + (height - Math.max(image.getHeight(null), 0)) / 2, null);
  }
}
