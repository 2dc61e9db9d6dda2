/*
 * Stand-in for LWTextField of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.lwAWT.lwText;

import java.awt.BorderLayout;
import java.awt.TextField;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.TextListener;

import oracle.ewt.lwAWT.LWComponent;

/** A one-line text field (over an AWT one), optionally limited in length. */
public class LWTextField extends LWComponent
{
  private TextField _field;
  private int _maxChars = -1;

  public LWTextField()
  {
    this("", 0);
  }

  public LWTextField(int columns)
  {
    this("", columns);
  }

  public LWTextField(String text)
  {
    this(text, 0);
  }

  public LWTextField(String text, int columns)
  {
    setLayout(new BorderLayout());
    _field = new TextField(text, columns);
    add(_field, BorderLayout.CENTER);
    _field.addTextListener(new TextListener()
    {
      public void textValueChanged(java.awt.event.TextEvent e)
      {
        String t = _field.getText();
        if (_maxChars >= 0 && t.length() > _maxChars)
          _field.setText(t.substring(0, _maxChars));
      }
    });
  }

  public String getText()
  {
    return _field.getText();
  }

  public void setText(String text)
  {
    _field.setText(text);
  }

  public void setColumns(int columns)
  {
    _field.setColumns(columns);
  }

  public void setEditable(boolean editable)
  {
    _field.setEditable(editable);
  }

  public boolean isEditable()
  {
    return _field.isEditable();
  }

  public void setMaximumChars(int max)
  {
    _maxChars = max;
  }

  public void selectAll()
  {
    _field.selectAll();
  }

  public void requestFocus()
  {
    _field.requestFocus();
  }

  public void addTextListener(TextListener l)
  {
    _field.addTextListener(l);
  }

  public void addActionListener(ActionListener l)
  {
    _field.addActionListener(l);
  }

  public void addKeyListener(KeyListener l)
  {
    _field.addKeyListener(l);
  }

  public void addFocusListener(FocusListener l)
  {
    _field.addFocusListener(l);
  }
}
