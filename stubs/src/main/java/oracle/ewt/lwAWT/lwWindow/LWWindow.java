/*
 * Stand-in for LWWindow of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.lwAWT.lwWindow;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.util.Hashtable;

import oracle.ewt.lwAWT.LWContainer;

/**
 * A window drawn inside a desktop container: a title bar over its content, which is laid out with
 * the menu bar, tool bar and status bar that are put in its client properties.
 */
public class LWWindow extends LWContainer
{
  private static final int _TITLE = 20;

  private WindowType _type;
  private Component _leader;
  private boolean _modal, _maximized, _minimized, _active;
  private String _title = "";
  private Component _content;
  private Hashtable _properties = new Hashtable();
  private VetoableChangeSupport _veto = new VetoableChangeSupport(this);
  private java.util.Vector _postKeyListeners = new java.util.Vector();
  private int _frozen;

  public LWWindow()
  {
    this(WindowType.FRAME, null, false);
  }

  public LWWindow(WindowType type, Component leader, boolean modal)
  {
    super(new BorderLayout());
    _type = type;
    _leader = leader;
    _modal = modal;
    setBackground(new Color(0xee, 0xee, 0xee));
    super.setVisible(false);
    enableEvents(AWTEvent.KEY_EVENT_MASK);
  }

  public WindowType getType()
  {
    return _type;
  }

  public LWWindow getLeader()
  {
    return (_leader instanceof LWWindow) ? (LWWindow) _leader : null;
  }

  public void setLeader(Component leader)
  {
    _leader = leader;
  }

  /** Closes the window. */
  public void dispose()
  {
    close();
  }

  public Container getDesktop()
  {
    for (Container c = getParent(); c != null; c = c.getParent())
      if (c instanceof Desktop)
        return c;
    return null;
  }

  public String getTitle()
  {
    return _title;
  }

  public void setTitle(String title)
  {
    _title = (title == null) ? "" : title;
    repaint();
  }

  public Component getContent()
  {
    return _content;
  }

  public void setContent(Component content)
  {
    if (_content != null)
      remove(_content);
    _content = content;
    if (content != null)
      add(content, BorderLayout.CENTER);
    invalidate();
  }

  public Object getClientProperty(String key)
  {
    return _properties.get(key);
  }

  /** Holds a value for others, such as the bars that the enclosing MDI area shows for the window. */
  public void putClientProperty(String key, Object value)
  {
    Object old = _properties.put(key, value);
    firePropertyChange(key, old, value);
  }

  public Insets getInsets()
  {
    return new Insets(_TITLE + 2, 2, 2, 2);
  }

  /** A window on a desktop lays out its parts as soon as it is moved or sized. */
  public void setBounds(int x, int y, int width, int height)
  {
    super.setBounds(x, y, width, height);
    validate();
  }

  public void pack()
  {
    setSize(getPreferredSize());
    validate();
  }

  public boolean isMaximized()
  {
    return _maximized;
  }

  public void setMaximized(boolean maximized)
  {
    _maximized = maximized;
    if (getParent() != null)
      getParent().doLayout();
  }

  public boolean isMinimized()
  {
    return _minimized;
  }

  public void setMinimized(boolean minimized)
  {
    _minimized = minimized;
    setVisible(!minimized);
  }

  /** Tells the "active" property listeners; the desktop keeps one window active. */
  public void setActive(boolean active)
  {
    if (active == _active)
      return;
    _active = active;
    Container desktop = getDesktop();
    if (active && desktop instanceof DesktopContainer)
      ((DesktopContainer) desktop).windowActivated(this);
    firePropertyChange("active", !active, active);
    repaint();
  }

  public boolean isActive()
  {
    return _active;
  }

  public void setVisible(boolean visible)
  {
    setVisible(visible, visible);
  }

  public void setVisible(boolean visible, boolean activate)
  {
    super.setVisible(visible);
    if (activate)
      setActive(true);
  }

  public void moveToFront()
  {
    Container parent = getParent();
    if (parent != null)
    {
      parent.setComponentZOrder(this, 0);
      parent.repaint();
    }
  }

  /** Asks the vetoable change listeners, then takes the window off its desktop. */
  public void close()
  {
    try
    {
      _veto.fireVetoableChange(new PropertyChangeEvent(this, "closed", Boolean.FALSE, Boolean.TRUE));
    }
    catch (PropertyVetoException e)
    {
      return;
    }
    setActive(false);
    Container desktop = getDesktop();
    if (desktop instanceof DesktopContainer)
      ((DesktopContainer) desktop).windowClosed(this);
    else if (getParent() != null)
      getParent().remove(this);
  }

  public void addVetoableChangeListener(VetoableChangeListener l)
  {
    _veto.addVetoableChangeListener(l);
  }

  public void removeVetoableChangeListener(VetoableChangeListener l)
  {
    _veto.removeVetoableChangeListener(l);
  }

  /** Listeners that hear the key events of the window's components after they did. */
  public void addPostKeyListener(KeyListener l)
  {
    _postKeyListeners.addElement(l);
  }

  public void dispatchPostKeyEvent(KeyEvent e)
  {
    for (int i = 0; i < _postKeyListeners.size(); i++)
    {
      KeyListener l = (KeyListener) _postKeyListeners.elementAt(i);
      if (e.getID() == KeyEvent.KEY_PRESSED)
        l.keyPressed(e);
      else if (e.getID() == KeyEvent.KEY_RELEASED)
        l.keyReleased(e);
      else
        l.keyTyped(e);
    }
  }

  public void freezeRepaints()
  {
    _frozen++;
  }

  public void unfreezeRepaints()
  {
    if (_frozen > 0 && --_frozen == 0)
      repaint();
  }

  public void paint(Graphics g)
  {
    super.paint(g);
    g.setColor(_active ? new Color(0x33, 0x55, 0x99) : Color.gray);
    g.fillRect(0, 0, getWidth(), _TITLE);
    g.setColor(Color.white);
    g.setFont(getPaintContext().getPaintFont());
    FontMetrics metrics = g.getFontMetrics();
    g.drawString(_title, 6, (_TITLE - metrics.getHeight()) / 2 + metrics.getAscent());
    g.setColor(Color.darkGray);
    g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
  }

  public boolean isOpaque()
  {
    return true;
  }
}
