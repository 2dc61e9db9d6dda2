package oracle.apps.fnd.ui;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

import oracle.ewt.lwAWT.lwText.LWTextField;

/**
 * A text field of a dialog that formats what is typed: upper case, digits only for a numeric
 * field, at most the given number of characters, and, when it is full, the focus moves on to the
 * dialog's next tabbable component. It remembers its original text, whether the user changed it,
 * and whether its value is valid; an updatable field is editable and shown in its colour.
 */
public class FormattedTextField extends LWTextField implements TextListener
{
  public static final int LEFT_TO_RIGHT = 1;
  public static final int RIGHT_TO_LEFT = 2;

  private final CommonDialog m_dialog;
  private final int m_maxChars;
  private final boolean m_upperCase;
  private final boolean m_numeric;
  private final boolean m_autoTab;
  private final Color m_editableColor;
  private final Vector m_menuItems;
  private String m_originalText;
  private boolean m_updatable = true;
  private boolean m_valueValid = true;
  private boolean m_userChanged;
  private boolean m_formatting;

  public FormattedTextField(CommonDialog dialog, String text, int columns, int maxChars, boolean upperCase,
                            boolean numeric, boolean autoTab, boolean leftRightLayout, Color editableColor,
                            Vector menuItems)
  {
    super(text, columns);
    m_dialog = dialog;
    m_maxChars = maxChars;
    m_upperCase = upperCase;
    m_numeric = numeric;
    m_autoTab = autoTab;
    m_editableColor = editableColor;
    m_menuItems = menuItems;
    m_originalText = text;
    if (maxChars > 0)
      setMaximumChars(maxChars);
    setReadingDirection(leftRightLayout ? LEFT_TO_RIGHT : RIGHT_TO_LEFT);
    setUpdatable(true);
    addTextListener(this);
  }

  /** The items of the field's context menu. */
  public Vector getMenuItems()
  {
    return m_menuItems;
  }

  public void setReadingDirection(int direction)
  {
    setComponentOrientation(direction == RIGHT_TO_LEFT ? ComponentOrientation.RIGHT_TO_LEFT
                                                       : ComponentOrientation.LEFT_TO_RIGHT);
  }

  public boolean isUpdatable()
  {
    return m_updatable;
  }

  public void setUpdatable(boolean updatable)
  {
    m_updatable = updatable;
    setEditable(updatable);
    if (updatable && m_editableColor != null)
      setBackground(m_editableColor);
  }

  public void setFocusTraversable(boolean traversable)
  {
    setFocusable(traversable);
  }

  /** Sets the text without counting it as the user's change. */
  public void setText(String text)
  {
    boolean was = m_formatting;
    m_formatting = true;
    try
    {
      super.setText(text);
    }
    finally
    {
      m_formatting = was;
    }
  }

  public void setOriginalText(String text)
  {
    m_originalText = text;
  }

  /** Whether the text differs from the original text. */
  public boolean hasChanged()
  {
    String text = getText();
    return m_originalText == null ? text != null && text.length() > 0 : !m_originalText.equals(text);
  }

  /** Whether the user typed in the field since its text was last set. */
  public boolean userChangedValue()
  {
    return m_userChanged;
  }

  public boolean isValueValid()
  {
    return m_valueValid;
  }

  public void setValueValid(boolean valid)
  {
    m_valueValid = valid;
  }

  public void textValueChanged(TextEvent e)
  {
    if (m_formatting)
    {
      m_userChanged = false;
      return;
    }
    m_userChanged = true;
    String text = getText();
    String formatted = format(text);
    if (!formatted.equals(text))
      setText(formatted);
    m_userChanged = true;
    if (m_autoTab && m_maxChars > 0 && formatted.length() >= m_maxChars && m_dialog != null)
    {
      java.awt.Component next = m_dialog.nextTabbable();
      if (next != null)
        m_dialog.setValidationFocus(next);
    }
  }

  private String format(String text)
  {
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < text.length() && (m_maxChars <= 0 || sb.length() < m_maxChars); i++)
    {
      char c = text.charAt(i);
      if (m_numeric && !Character.isDigit(c) && c != '.' && c != '-' && c != ',')
        continue;
      sb.append(m_upperCase ? Character.toUpperCase(c) : c);
    }
    return sb.toString();
  }
}
