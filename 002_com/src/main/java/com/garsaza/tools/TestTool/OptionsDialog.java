package com.garsaza.tools.TestTool;

import com.garsaza.comutil.PropertySheet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;

/**
 * The dialog for options.
 *
 */
public class OptionsDialog extends JDialog implements TestToolInt
{
  private static final String classname = OptionsDialog.class.getName();
  private static TestToolMsg m_msgBundle = new TestToolMsg();

  /**
   * Sizes come from the message bundle as "width,height" strings, with the defaults given here.
   */
  private static final Dimension DIALOG_SIZE = m_msgBundle.getMsgDim(
    "OPTIONSDIALOGSIZE", "350,150");
  private static final Dimension BUTTON_SIZE1 = m_msgBundle.getMsgDim(
    "OPTIONSBUTTONSIZE", "90,25");
  private static final Dimension BUTTON_SIZE2 = m_msgBundle.getMsgDim(
    "OPTIONSBUTTONSIZE2", "120,25");
  // The text box size
  private static final Dimension BOX_SIZE = m_msgBundle.getMsgDim(
    "OPTIONSBOXSIZE", "400,23");
  // The font used in this dialog
  private static final Font DIALOG_FONT = new Font("Dialog", Font.PLAIN, 12);
  private static final int BUTTON_HGAP = 20;  // Button horizontal gap
  private static final int BUTTON_VGAP = 10;  // Button vertical gap

  private JFrame m_frame; // The parent frame of this dialog

  private JButton m_okButton;
  private JButton m_cancelButton;
  private PropertySheet m_propertySheet;
  private int m_maxRows; // The max row limit
  private JTextField m_textField; // The text box for rows limit
  private SymAction m_actionListener; // The action listener
  private boolean m_isFocusSet = false; // Whether the initial focus is set
  private int m_buttonWidth = BUTTON_SIZE2.width;


  /**
   * Constructs an OptionsDialog.
   *
   * @param parentFrame The parent frame of this dialog
   * @param maxRows The initial max row limit.
   */
  public OptionsDialog(JFrame parentFrame, int maxRows)
  {
    super(parentFrame);
    setResizable(false);
    setModal(true);
    getContentPane().setLayout(new BorderLayout());

    setSize(DIALOG_SIZE);
    setTitle(m_msgBundle.getMsg("OPTIONSDIALOG", "Options"));

    // Must come after setSize(), since centering uses the dialog size. For a parent at (100,100)
    // sized 800x600 and a 350x150 dialog, the result is (325,325).
    setLocation();

    Container con = getContentPane();
    m_frame = parentFrame;
    m_maxRows = maxRows;

    m_actionListener = new SymAction();
    addWindowListener(new WinListener());

    JPanel p1 = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 0));

    // The zero width is overridden by BorderLayout.SOUTH. Only the 34 pixel height matters.
    p1.setPreferredSize(new Dimension(0, 34));
    createButtons(p1);

    JPanel p2 = new JPanel(new BorderLayout());

    createTextFields(p2);

    con.add(p2, BorderLayout.CENTER);
    con.add(p1, BorderLayout.SOUTH);
  }


  /**
   * Gets the max row limit.
   *
   * @return The max row limit
   */
  public int getMaxRows()
  {
    return m_maxRows;
  }


  /**
   * Creates the text fields (and labels for them).
   *
   * @return <code>true</code>
   */
  boolean createTextFields(JPanel p)
  {
    JPanel p1 = new JPanel();
    p1.setLayout(new BoxLayout(p1, BoxLayout.Y_AXIS));
    p1.setBorder(new EmptyBorder(25, 10, 7, 7));

    JPanel p2 = new JPanel();
    p2.setLayout(new BoxLayout(p2, BoxLayout.Y_AXIS));
    p2.setBorder(new EmptyBorder(25, 7, 7, 10));

    m_textField = new JTextField(1);
    m_textField.setMaximumSize(BOX_SIZE);
    m_textField.setMinimumSize(BOX_SIZE);
    m_textField.setBorder(new BevelBorder(BevelBorder.LOWERED));
    m_textField.setToolTipText(m_msgBundle.getMsg("OPTIONSMESSAGE",
      "The maximum number of rows that any result set can contain"));

    m_textField.setText(new Integer(m_maxRows).toString());

    JLabel l = newLabel(m_msgBundle.getMsg("OPTIONSLABEL",
      "Maximum Rows Limit:"));
    p2.add(m_textField);
    p1.add(l);

    p.add(p1, BorderLayout.WEST);
    p.add(p2, BorderLayout.CENTER);

    return true;
  }


  /**
   * Creates the buttons.
   */
  void createButtons(JPanel p)
  {
    m_okButton = newButton(m_msgBundle.getMsg("okbutton", "OK"), BUTTON_SIZE1);
    m_okButton.setMnemonic(m_msgBundle.getMsgKey("okbutton", "O"));

    m_cancelButton = newButton(m_msgBundle.getMsg("cancelbutton", "Cancel"),
      BUTTON_SIZE1);

    p.add(m_okButton);
    p.add(m_cancelButton);

    m_okButton.addActionListener(m_actionListener);
    m_cancelButton.addActionListener(m_actionListener);
  }


  /**
   * Creates a new label.
   *
   * @return The JLabel object created.
   */
  JLabel newLabel(String title)
  {
    JLabel b = new JLabel(title);

    b.setFont(DIALOG_FONT);
    b.setForeground(Color.black);
    return b;
  }


  /**
   * Creates a new button.
   *
   * @return The JButton object created.
   */
  JButton newButton(String title, Dimension size)
  {
    JButton b = new JButton(title);

    int extra = 20;
    // The button widens to the text plus 20 pixels of padding when that exceeds the given size.
    // For example, text 85 pixels wide with a 90 minimum gives a 105 pixel button.
    int width = getFontMetrics(DIALOG_FONT).stringWidth(title) + extra;
    int buttonw = ((width > size.width)) ? width : size.width;

    b.setPreferredSize(new Dimension(buttonw, size.height));
    b.setBorder(new BevelBorder(BevelBorder.RAISED));
    b.setFont(DIALOG_FONT);

    if (buttonw > m_buttonWidth)
    {
      m_buttonWidth = buttonw;  // Track the widest button
    }

    return b;
  }


  /**
   * Centers the dialog over its parent.
   */
  void setLocation()
  {
    Rectangle r = getParent().getBounds();
    Dimension d = getSize();

    setLocation(r.x + ((r.width - d.width) / 2), r.y + ((r.height - d.height)
      / 2));
  }


  void setLocation(Rectangle r, Dimension d)
  {
    setLocation(r.x + ((r.width - d.width) / 2), r.y + ((r.height - d.height)
      / 2));
  }


  class SymAction implements ActionListener
  {
    public void actionPerformed(ActionEvent event)
    {
      Object source = event.getSource();

      if (source == m_okButton)
      {
        okButton_actionPerformed();
      }
      else if (source == m_cancelButton)
      {
        cancelButton_actionPerformed();
      }
    }


  } // End SymAction class

  class WinListener extends WindowAdapter
  {
    public void windowClosing(WindowEvent event)
    {
      cancelButton_actionPerformed();
    }


    public void windowActivated(WindowEvent event)
    {
      // Focus moves to the text field only on the first activation, so later activations keep the
      // user's focus.
      if (!m_isFocusSet)
      {
        m_isFocusSet = true;
        m_textField.requestFocus();
      }
    }


  } // End WinListener class

  /**
   * Does the tasks when the OK button is pressed.
   */
  void okButton_actionPerformed()
  {
    String str = m_textField.getText();

    // Non-numeric or empty text throws NumberFormatException out of the listener. The dialog then
    // stays open and m_maxRows is unchanged.
    m_maxRows = new Integer(str).intValue();

    windowClosing();
  }


  /**
   * Does the tasks when the Cancel button is pressed.
   */
  void cancelButton_actionPerformed()
  {
    // -1 tells the caller reading getMaxRows() that the dialog was cancelled. Closing the window
    // counts as cancel too.
    m_maxRows = -1;
    windowClosing();
  }


  /**
   * Does the tasks when the dialog is closed.
   */
  void windowClosing()
  {
    try
    {
      // The dialog is modal, so hiding it returns control to the caller that showed it.
      super.setVisible(false);
    }
    catch (Exception e) {}
  }


} // End OptionsDialog class
