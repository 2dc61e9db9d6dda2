/*
 * Stand-in for LWComponent of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.lwAWT;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;

import oracle.ewt.painter.AbstractPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * A lightweight component: painted by its window, with an optional border painter. Events go
 * through processEventImpl, which subclasses override.
 */
public class LWComponent extends Container
{
  public static final int READING_DIRECTION_LEFT_TO_RIGHT = 1;
  public static final int READING_DIRECTION_RIGHT_TO_LEFT = 2;

  private Painter _borderPainter;

  public LWComponent()
  {
  }

  public void setBorderPainter(Painter painter)
  {
    _borderPainter = painter;
    invalidate();
    repaint();
  }

  /** The accessibility description of this component, as AWT keeps it for a container. */
  public javax.accessibility.AccessibleContext getAccessibleContext()
  {
    if (accessibleContext == null)
      accessibleContext = new AccessibleAWTContainer()
      {
      };
    return accessibleContext;
  }

  public Painter getBorderPainter()
  {
    return _borderPainter;
  }

  public Insets getInsets()
  {
    if (_borderPainter instanceof AbstractPainter)
      return ((AbstractPainter) _borderPainter).getInsets(getPaintContext());
    return new Insets(0, 0, 0, 0);
  }

  /** 1 is left to right; this stand-in always reads left to right. */
  public int getActualReadingDirection()
  {
    return READING_DIRECTION_LEFT_TO_RIGHT;
  }

  public int getReadingDirection()
  {
    return getActualReadingDirection();
  }

  public PaintContext getPaintContext()
  {
    return new ComponentContext(0);
  }

  /** Paints now rather than when the event queue gets to it. */
  public void paintImmediate()
  {
    Graphics g = getGraphics();
    if (g != null)
    {
      paint(g);
      g.dispose();
    }
  }

  protected void processEvent(AWTEvent e)
  {
    processEventImpl(e);
  }

  protected void processEventImpl(AWTEvent e)
  {
    super.processEvent(e);
  }

  public void paint(Graphics g)
  {
    if (isOpaque())
    {
      g.setColor(getBackground());
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    if (_borderPainter != null)
      _borderPainter.paint(getPaintContext(), g, 0, 0, getWidth(), getHeight());
    super.paint(g);
  }

  public void update(Graphics g)
  {
    paint(g);
  }

  public boolean isOpaque()
  {
    return getBackground() != null && getParent() != null && getBackground() != getParent().getBackground();
  }

  public Dimension getPreferredSize()
  {
    Dimension d = super.getPreferredSize();
    if (getComponentCount() == 0 && getLayout() == null)
    {
      Insets in = getInsets();
      d = new Dimension(in.left + in.right, in.top + in.bottom);
    }
    return d;
  }

  /** The component's font and colours, with the given paint state bits. */
  protected class ComponentContext implements PaintContext
  {
    private int _state;

    public ComponentContext(int state)
    {
      _state = state;
    }

    public Font getPaintFont()
    {
      Font font = getFont();
      return (font == null) ? new Font("Dialog", Font.PLAIN, 12) : font;
    }

    public Color getPaintForeground()
    {
      Color c = getForeground();
      return (c == null) ? Color.black : c;
    }

    public Color getPaintBackground()
    {
      Color c = getBackground();
      return (c == null) ? Color.white : c;
    }

    public FontMetrics getFontMetrics(Font font)
    {
      return LWComponent.this.getFontMetrics(font);
    }

    public Object getPaintData(Object key)
    {
      return null;
    }

    public int getPaintState()
    {
      return _state;
    }
  }
}
