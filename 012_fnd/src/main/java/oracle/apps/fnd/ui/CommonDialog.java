package oracle.apps.fnd.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.SwingUtilities;

import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;
import oracle.ewt.lwAWT.lwWindow.WindowType;

/**
 * A dialog of the desktop client: a content canvas above a bar of buttons, a tab order of the
 * components registered with it, and the component that holds the validation focus (the one
 * whose value is checked before the focus may leave it). Tab and Shift-Tab move the focus along
 * the tab order.
 */
public class CommonDialog extends LWWindow implements ActionListener
{
  /** The font of the values the dialogs show. */
  protected static Font s_textValueFont = new Font("Dialog", Font.PLAIN, 12);

  /** The messenger of the forms client that opened the dialog. */
  protected Object m_msgr;

  private final LWContainer m_contentCanvas = new LWContainer(new BorderLayout());
  private final LWContainer m_buttonBar = new LWContainer(new FlowLayout(FlowLayout.RIGHT, 0, 4));
  private final Vector m_tabOrder = new Vector();
  private Component m_validationFocus;
  private boolean m_leftRight = true;
  private String m_colorScheme;

  public CommonDialog(LWWindow parent, Object msgr)
  {
    super(WindowType.DIALOG, parent, true);
    m_msgr = msgr;
    LWContainer main = new LWContainer(new BorderLayout());
    main.add(m_contentCanvas, BorderLayout.CENTER);
    main.add(m_buttonBar, BorderLayout.SOUTH);
    setContent(main);
  }

  public LWContainer getContentCanvas()
  {
    return m_contentCanvas;
  }

  public boolean isLeftRightLayout()
  {
    return m_leftRight;
  }

  /** Left to right, or right to left: the buttons line up at the far end of the reading direction. */
  public void setLeftRightLayout(boolean leftRight)
  {
    m_leftRight = leftRight;
    ((FlowLayout)m_buttonBar.getLayout()).setAlignment(leftRight ? FlowLayout.RIGHT : FlowLayout.LEFT);
  }

  public String getFndColorScheme()
  {
    return m_colorScheme;
  }

  public void setFndColorScheme(String scheme)
  {
    m_colorScheme = scheme;
  }

  /** Shows the dialog's text in the font of the values. */
  public void setFndFont()
  {
    setFont(s_textValueFont);
  }

  public Color getRequiredFieldColor()
  {
    return new Color(255, 255, 204);
  }

  public Color getQueryableFieldColor()
  {
    return new Color(204, 255, 255);
  }

  /** Adds the button to the button bar after a gap of that many pixels; a tabbable one joins the tab order. */
  public void addButton(FormButton button, boolean tabbable, int gap)
  {
    if (gap > 0)
      m_buttonBar.add(new Spacer(gap));
    m_buttonBar.add(button);
    if (tabbable)
      registerComponent(button, true);
  }

  /** Marks the button as the first of a group of buttons that are drawn joined. */
  public void firstButtonInGroup(FormButton button)
  {
    button.setLeftmost(true);
  }

  public void lastButtonInGroup(FormButton button)
  {
    button.setRightmost(true);
  }

  /** Adds the component to the end of the tab order when it is tabbable. */
  public void registerComponent(Component c, boolean tabbable)
  {
    if (tabbable && !m_tabOrder.contains(c))
      m_tabOrder.addElement(c);
  }

  public void removeComponent(Component c)
  {
    m_tabOrder.removeElement(c);
    if (m_validationFocus == c)
      m_validationFocus = null;
  }

  public Component getValidationFocus()
  {
    return m_validationFocus;
  }

  /** Gives the component the validation focus and the keyboard focus. */
  protected void setValidationFocus(Component c)
  {
    m_validationFocus = c;
    if (c != null)
      c.requestFocus();
  }

  /** The tabbable component after the one with the validation focus, going round; null when none shows. */
  public Component nextTabbable()
  {
    return tabbable(1);
  }

  public Component previousTabbable()
  {
    return tabbable(-1);
  }

  private Component tabbable(int step)
  {
    int n = m_tabOrder.size();
    int from = m_tabOrder.indexOf(m_validationFocus);
    if (from < 0)
      from = step > 0 ? -1 : n;
    for (int i = 1; i <= n; i++)
    {
      Component c = (Component)m_tabOrder.elementAt(((from + step * i) % n + n) % n);
      if (c.isVisible() && c.isEnabled())
        return c;
    }
    return null;
  }

  /** Whether the dialog takes no keys now: while it is disabled, as when another dialog is over it. */
  public boolean isBlockingKeyEvent(KeyEvent e)
  {
    return !isEnabled();
  }

  /** Moves the focus on Tab and Shift-Tab; other keys stay with their target. */
  public void handleDialogKeyEvent(KeyEvent e, boolean targetIsUpdatable)
  {
    if (e.isConsumed() || e.getID() != KeyEvent.KEY_PRESSED || e.getKeyCode() != KeyEvent.VK_TAB)
      return;
    Component next = e.isShiftDown() ? previousTabbable() : nextTabbable();
    if (next != null)
      setValidationFocus(next);
    e.consume();
  }

  protected void processKeyEvent(KeyEvent e)
  {
    if (!isBlockingKeyEvent(e))
      handleDialogKeyEvent(e, true);
    super.processKeyEvent(e);
  }

  /** After the dialog shows: the focus goes to the validation focus, else the first tabbable component. */
  public void postShow()
  {
    Component c = m_validationFocus != null ? m_validationFocus : nextTabbable();
    if (c != null)
      setValidationFocus(c);
  }

  /** Places the dialog in the middle of its desktop, or of the container it is in. */
  public void center()
  {
    Container area = getDesktop() != null ? getDesktop() : getParent();
    if (area == null)
      return;
    Dimension d = getSize();
    setLocation(Math.max(0, (area.getWidth() - d.width) / 2), Math.max(0, (area.getHeight() - d.height) / 2));
  }

  /** Activating the dialog tells processWindowEvent, with the top-level window as the event's source. */
  public void setActive(boolean active)
  {
    boolean was = isActive();
    super.setActive(active);
    Window top = SwingUtilities.getWindowAncestor(this);
    if (active != was && top != null)
      processWindowEvent(new WindowEvent(top, active ? WindowEvent.WINDOW_ACTIVATED : WindowEvent.WINDOW_DEACTIVATED));
  }

  /** Closing the window closes the dialog. */
  protected void processWindowEvent(WindowEvent e)
  {
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
      close();
  }

  /** The commands no subclass handles: CANCEL and CLOSE close the dialog, others are traced. */
  public void actionPerformed(ActionEvent e)
  {
    String cmd = e.getActionCommand();
    if ("CANCEL".equals(cmd) || "CLOSE".equals(cmd))
      close();
    else
      AOLDebug.tracePrint("WARNING", "No handler for " + cmd);
  }

  /** Empty room of a fixed width in the button bar. */
  private static class Spacer extends LWContainer
  {
    private final int m_width;

    Spacer(int width)
    {
      m_width = width;
    }

    public Dimension getPreferredSize()
    {
      return new Dimension(m_width, 1);
    }
  }
}
