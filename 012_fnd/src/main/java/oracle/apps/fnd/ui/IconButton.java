package oracle.apps.fnd.ui;

import java.awt.Dimension;
import java.awt.Image;

import oracle.ewt.lwAWT.LWButton;

/** A button that shows an image, of a fixed size. */
public class IconButton extends LWButton
{
  private final int m_width;
  private final int m_height;

  public IconButton(Image icon, int width, int height)
  {
    super(icon);
    m_width = width;
    m_height = height;
  }

  public Dimension getPreferredSize()
  {
    return new Dimension(m_width, m_height);
  }
}
