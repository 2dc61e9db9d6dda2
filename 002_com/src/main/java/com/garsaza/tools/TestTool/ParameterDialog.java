/*
 * Collects a value for each input or input/output parameter of a schema procedure in a modal
 * wizard, one card per parameter. The constructor builds the button bar and the card panel, then
 * createCards makes a ParameterComponent per qualifying column. The cards and m_components share
 * one index, which m_index follows. Next and Finish commit the current card into m_paramList
 * through setParameter, and Back only moves the card. Cancel or closing the window sets
 * m_paramList to null, so a caller reading getParameterList after the dialog returns can tell a
 * cancel from a finish.
 */
package com.garsaza.tools.TestTool;

import com.garsaza.access.Connection;
import com.garsaza.access.ParameterList;
import com.garsaza.access.ProcedureMetaData;
import com.garsaza.access.SchemaProcedure;
import com.garsaza.access.SchemaProcedureColumn;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;

public class ParameterDialog extends JDialog implements TestToolInt{
  private static final String classname = ParameterDialog.class.getName();
  /**
   * Shared message source for titles, labels, mnemonics and sizes; each lookup passes a default
   * for when the key has no entry.
   */
  private static TestToolMsg m_msgBundle = new TestToolMsg();

  //*******************************************
  // Display and resource variables
  //*******************************************
  private static final Dimension DIALOG_SIZE = m_msgBundle.getMsgDim("PARAMETERDIALOGSIZE","560,323");
  /**
   * Minimum button size; newButton widens a button past this when its label needs more room.
   */
  private static final Dimension BUTTON_SIZE1 = m_msgBundle.getMsgDim("PARAMETERBUTTONSIZE","90,25");
  private static final Dimension BUTTON_SIZE2 = m_msgBundle.getMsgDim("PARAMETERBUTTONSIZE2","120,25");
  private static final Dimension BOX_SIZE = new Dimension(400,23);
  private static final Font DIALOG_FONT = new Font("Dialog", Font.PLAIN, 12);

  private static final int BUTTON_HGAP = 20;  // horizontal gap between buttons
  private static final int BUTTON_VGAP = 0;   // vertical gap between buttons

  //*******************************************
  // Display Components
  //*******************************************
  private MainFrame m_frame;

  private JButton m_backButton;
  private JButton m_nextButton;
  private JButton m_finishButton;
  private JButton m_cancelButton;

  private String m_title;

  private SymAction m_actionListener;
  /**
   * Makes sure windowActivated moves focus to the first card only on the first activation, not on
   * every one.
   */
  private boolean m_isFocusSet = false;


  private Connection m_connection;
  private SchemaProcedure m_schemaProcedure;
  private ProcedureMetaData m_metaData;
  private boolean m_isLocked = false;

  //*******************************************
  // card layout variables
  //*******************************************
  private CardLayout m_cardLayout;
  private JPanel m_cards;
  /**
   * Set only when createCards succeeds and builds at least one card; setVisible checks it before
   * showing anything.
   */
  private boolean m_beenCreated = false;
  /**
   * Number of cards built, one per input or input/output parameter; m_index is the card on screen,
   * from 0 to m_count - 1.
   */
  private int m_count = 0;
  private int m_index = 0;

  /**
   * Fields committed so far, in card order, so position i matches card i; null after a cancel.
   */
  private ParameterList m_paramList = new ParameterList();
  /**
   * ParameterComponent for each card, at the same index as its card name in m_cards.
   */
  private Vector  m_components = new Vector();

  private Vector m_valueList = new Vector();

  //*******************************************
  // Constructor
  //*******************************************
  public ParameterDialog(MainFrame parentFrame, Connection connection,
                         SchemaProcedure schemaProcedure, ProcedureMetaData metaData) {
    // The parent passed here is what setLocation reads with getParent().
    super(parentFrame);

    setTitle(m_msgBundle.getMsg("PARAMETERTITLE", "Schema Procedure's Parameters"));
    setResizable(true);
    setModal(true);
    getContentPane().setLayout(new BorderLayout());
    // The size must be set before setLocation, which centres the dialog using getSize().
    setSize(DIALOG_SIZE);
    setLocation();

    m_frame = parentFrame;
    m_connection = connection;
    m_metaData = metaData;
    m_schemaProcedure = schemaProcedure;

    m_actionListener = new SymAction();

    Container contentPane = getContentPane();
    addWindowListener(new WinListener());

    JPanel topPanel = new JPanel(new BorderLayout());
    topPanel.setBorder(new EmptyBorder(10,9,0,9));

    JPanel bottomPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT,
                                     BUTTON_HGAP, BUTTON_VGAP));
    bottomPanel.setPreferredSize(new Dimension(0,34));
    // The buttons and m_cards must exist before initialize, because createCards adds cards to
    // m_cards and sets the buttons' enabled states.
    createButtons(bottomPanel);

    JPanel middlePanel = new JPanel(new BorderLayout());
    createParameterPanel(middlePanel);

    contentPane.add(topPanel, "North");
    contentPane.add(middlePanel, "Center");
    contentPane.add(bottomPanel, "South");
    // With no qualifying parameters, or with a component whose field is null, m_beenCreated stays
    // false, setVisible never shows the dialog, and the caller gets control back at once.
    if (initialize()){
      if (m_count > 0){
        m_beenCreated = true;
      }
    }
  }

  public ParameterList getParameterList(){
    return m_paramList;
  }

  public Vector getValueList(){
    return m_valueList;
  }
  //*************************************************************
  // Public Methods
  //*************************************************************
  public void setVisible(boolean aFlag){
    // Requests to hide are ignored here; windowClosing hides the dialog by calling the superclass
    // directly.
    if (m_beenCreated && aFlag)
      super.setVisible(aFlag);
  }

  //*************************************************************
  // Protected Methods
  //*************************************************************
  boolean initialize(){
    return createCards();
  }

  void clear(){
  }

  void setLocation(){
    // Centres on the parent; a parent at x=100 with width 800 and this 560-wide dialog gives x =
    // 100 + (800 - 560) / 2 = 220.
    Rectangle bounds = getParent().getBounds();
    Dimension size = getSize();
    setLocation(bounds.x + (bounds.width - size.width) / 2,
                bounds.y + (bounds.height - size.height) / 2);
  }
  
  /**
   * Walks the metadata parameters from index 0 until getParameter returns null and builds a card
   * only for use codes 2 and 3; returns false as soon as one component has no field.
   */
  boolean createCards(){
    SchemaProcedureColumn procColumn = null;
    int index = 0;
    m_count = 0;
    ParameterComponent parameterComponent;
    // only input (2) and input/output (3) parameters get a card
    while( (procColumn = m_metaData.getParameter(index++)) != null)
      if (procColumn.getUse() == 2 || procColumn.getUse() == 3){
        parameterComponent = new ParameterComponent(m_frame, m_connection, procColumn);
        if (parameterComponent.getField() == null)
          return false;
        m_components.addElement(parameterComponent);
        // Cards are named "0", "1", … in build order; navigation uses next and previous, so the
        // names only have to be unique.
        m_cards.add(parameterComponent.getComponent(), new Integer(m_count).toString());
        ++m_count;
      }
    // Back starts disabled on the first card, and Finish is enabled only on the last card, which
    // with a single card is the first one.
    m_backButton.setEnabled(false);
    m_finishButton.setEnabled(false);
    if (m_count == 1){
      m_nextButton.setEnabled(false);
      m_finishButton.setEnabled(true);
    }
    if (m_count > 0)
      m_cardLayout.first(m_cards);
    return true;
  }

  //****************************************************************************
  // createParameterPanel method - we create the card panel for the parameters
  //****************************************************************************
  void createParameterPanel(JPanel middlePanel){
    //*******************************************
    // Initialize middle panel
    //*******************************************
    m_cardLayout = new CardLayout();
    m_cards = new JPanel(m_cardLayout);
    middlePanel.add(m_cards, "Center");
  }

  //****************************************************************************
  // createButtons method - we create and add buttons to our dialog
  //****************************************************************************
  void createButtons(JPanel buttonPanel){

    //*******************************************
    // Define the buttons and add them to
    // the panel
    //*******************************************
    m_backButton = newButton(m_msgBundle.getMsg("BACK", "<Back"), BUTTON_SIZE1);
    m_backButton.setMnemonic(m_msgBundle.getMsgKey("BACK", "B"));
    m_nextButton = newButton(m_msgBundle.getMsg("NEXT", "Next>"), BUTTON_SIZE1);
    m_nextButton.setMnemonic(m_msgBundle.getMsgKey("NEXT", "N"));
    m_finishButton = newButton(m_msgBundle.getMsg("FINISH", "Finish"), BUTTON_SIZE1);
    m_cancelButton = newButton(m_msgBundle.getMsg("CANCEL", "Cancel"), BUTTON_SIZE1);

    buttonPanel.add(m_backButton);
    buttonPanel.add(m_nextButton);
    buttonPanel.add(m_finishButton);
    buttonPanel.add(m_cancelButton);

    //*******************************************
    // Must attach listeners to all the
    // buttons, so that we can respond to
    // button events.
    //*******************************************
    m_backButton.addActionListener(m_actionListener);
    m_nextButton.addActionListener(m_actionListener);
    m_finishButton.addActionListener(m_actionListener);
    m_cancelButton.addActionListener(m_actionListener);
  }

  JButton newButton(String title,  Dimension buttonSize){
    JButton button = new JButton(title);
    // Width is the label's pixel width plus 20, but never below the given minimum; a 50-pixel
    // label gives 90, a 100-pixel label gives 120.
    int width = getFontMetrics(DIALOG_FONT).stringWidth(title);
    int buttonWidth = width + 20 > buttonSize.width ? width + 20 : buttonSize.width;
    button.setPreferredSize(new Dimension(buttonWidth, buttonSize.height));
    button.setBorder(new BevelBorder(BevelBorder.RAISED));
    button.setFont(DIALOG_FONT);
    return button;
  }
  //*****************************************************
  // getMsg - get message from message bundle
  //*****************************************************
  static String getMsg(String key, String defaultStr) {
    // Falls back to defaultStr when the bundle returns null or an empty string.
    String msg = m_msgBundle.getString(classname, key);
    if ((msg == null) || (msg.length() == 0))
      msg = defaultStr;
    return (msg);
  }

  /**
   * Has the current card validate and store its input, and returns false if the card rejects it,
   * so the caller stays on that card.
   */
  boolean setParameter(){
    ParameterComponent parameterComponent = (ParameterComponent)m_components.elementAt(m_index);
    if (parameterComponent.setValues() == false)
      return false;
    // A card committed again after Back replaces its earlier field in place; a card committed for
    // the first time appends both its field and its value.
    if (m_index < m_paramList.getParameterCount())
      m_paramList.setParameter(m_index, parameterComponent.getField());
    else{
      m_paramList.addParameter(parameterComponent.getField());
      m_valueList.addElement(parameterComponent.getValue());
    }
    return true;
  }

  void finishButton_actionPerformed(){
    if (setParameter( ) == false)
      return;
    windowClosing();
  }

  void cancelButton_actionPerformed(){
    // Null tells the caller that nothing was submitted.
    m_paramList = null;
    windowClosing();
  }
  void nextButton_actionPerformed(){
    if (setParameter( ) == false)
      return;
    m_cardLayout.next(m_cards);
    m_backButton.setEnabled(true);
    // With three cards, the first Next moves m_index from 0 to 1, and the second moves it to 2 =
    // m_count - 1, which disables Next and enables Finish.
    if (++m_index == m_count - 1){
      m_nextButton.setEnabled(false);
      m_finishButton.setEnabled(true);
    }
    requestFocus(m_index);
  }

  void backButton_actionPerformed(){
    m_cardLayout.previous(m_cards);
    // Going back always leaves the last card, so Finish is turned off and Next turned on.
    m_finishButton.setEnabled(false);
    m_nextButton.setEnabled(true);
    if (--m_index == 0)
      m_backButton.setEnabled(false);
    requestFocus(m_index);
  }

  void requestFocus(int index){
    // Guards against an index with no card, for example focus requested on card 0 when no cards
    // were built.
    if (index < m_components.size()){
      ParameterComponent parameterComponent = (ParameterComponent)m_components.elementAt(index);
      parameterComponent.requestFocus(0);
    }
  }
  //*************************************************************
  // Called when window is closing
  //*************************************************************
  void windowClosing(){
    try{
      // Calls the superclass directly because this class's setVisible ignores false; any exception
      // while hiding is swallowed.
      super.setVisible(false);
    }
    catch(Exception e){
    }
  }

  class WinListener extends WindowAdapter{
    public void windowClosing(WindowEvent e) {
      // Closing the window from the title bar counts as a cancel, so m_paramList becomes null.
      cancelButton_actionPerformed();
    }
    public void windowActivated(WindowEvent e){
      // The first activation puts focus in the first card's input.
      if (m_isFocusSet == false){
        m_isFocusSet = true;
        requestFocus(0);
      }
    }
  }

  class SymAction implements ActionListener {
    public void actionPerformed(ActionEvent event) {
      Object object = event.getSource();
      if (object == m_finishButton)
        finishButton_actionPerformed();
      else if (object == m_cancelButton)
        cancelButton_actionPerformed();
      else if (object == m_backButton)
        backButton_actionPerformed();
      else if (object == m_nextButton)
        nextButton_actionPerformed();
    }
  }
}
