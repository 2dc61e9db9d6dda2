/*
 * Stand-in for Alert of the maker's lightweight widget toolkit, which is not served:
 * a thin layer over AWT with the members that the desktop viewers call.
 */
package oracle.ewt.alert;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * A modal message box. The button set is 1 (Yes, No, Cancel) or 2 (OK); runAlert shows it and
 * returns the number of the pushed button, counted from 1.
 */
public class Alert
{
  private Frame _frame;
  private String _message;
  private int _buttons;
  private int _defaultButton;
  private int _result;

  public Alert(Frame frame, String message, int buttons, int icon)
  {
    _frame = frame;
    _message = message;
    _buttons = buttons;
  }

  public void setMessage(String message)
  {
    _message = message;
  }

  public void setDefaultButton(int button)
  {
    _defaultButton = button;
  }

  public int runAlert()
  {
    final Dialog dialog = new Dialog(_frame, true);
    dialog.setLayout(new BorderLayout());
    dialog.add(new Label(_message), BorderLayout.CENTER);
    Panel buttons = new Panel(new FlowLayout());
    String[] labels = (_buttons == 1) ? new String[] { "Yes", "No", "Cancel" } : new String[] { "OK" };
    _result = labels.length;
    for (int i = 0; i < labels.length; i++)
    {
      final int number = i + 1;
      java.awt.Button b = new java.awt.Button(labels[i]);
      b.addActionListener(new ActionListener()
      {
        public void actionPerformed(ActionEvent e)
        {
          _result = number;
          dialog.dispose();
        }
      });
      buttons.add(b);
    }
    dialog.add(buttons, BorderLayout.SOUTH);
    dialog.pack();
    dialog.setLocationRelativeTo(_frame);
    dialog.setVisible(true);
    return _result;
  }
}
