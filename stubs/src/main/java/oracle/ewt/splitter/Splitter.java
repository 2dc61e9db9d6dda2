/*
 * Stand-in for Splitter of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.splitter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import oracle.ewt.lwAWT.LWContainer;

/** Two components side by side (or one over the other when vertical), split at a position. */
public class Splitter extends LWContainer
{
  private Component _first, _second;
  private boolean _vertical;
  private int _position = -1;

  public Splitter(Component first, Component second, boolean vertical)
  {
    super(null);
    _first = first;
    _second = second;
    _vertical = vertical;
    if (first != null)
      add(first);
    if (second != null)
      add(second);
  }

  public int getSplitterPosition()
  {
    return (_position < 0) ? (_vertical ? getHeight() : getWidth()) / 2 : _position;
  }

  public void setSplitterPosition(int position)
  {
    _position = position;
    invalidate();
    validate();
  }

  public java.awt.Dimension getPreferredSize()
  {
    java.awt.Dimension a = size(_first), b = size(_second);
    return _vertical ? new java.awt.Dimension(Math.max(a.width, b.width), a.height + b.height + 4)
                     : new java.awt.Dimension(a.width + b.width + 4, Math.max(a.height, b.height));
  }

  private static java.awt.Dimension size(Component c)
  {
    return c == null ? new java.awt.Dimension(0, 0) : c.getPreferredSize();
  }

  /** A side without a component leaves all the room to the other. */
  public void doLayout()
  {
    if (_first == null || _second == null)
    {
      Component only = _first == null ? _second : _first;
      if (only != null)
        only.setBounds(0, 0, getWidth(), getHeight());
      return;
    }
    int p = getSplitterPosition();
    if (_vertical)
    {
      _first.setBounds(0, 0, getWidth(), p);
      _second.setBounds(0, p + 4, getWidth(), Math.max(getHeight() - p - 4, 0));
    }
    else
    {
      _first.setBounds(0, 0, p, getHeight());
      _second.setBounds(p + 4, 0, Math.max(getWidth() - p - 4, 0), getHeight());
    }
  }

  public void paint(Graphics g)
  {
    g.setColor(Color.lightGray);
    g.fillRect(0, 0, getWidth(), getHeight());
    super.paint(g);
  }
}
