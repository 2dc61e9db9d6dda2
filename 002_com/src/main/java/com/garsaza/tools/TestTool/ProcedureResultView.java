/*
 * Shows what a schema procedure call returned, as a panel that another window embeds through
 * getComponent. The left side is a card stack with one RowsetView per result set, paged by Back
 * and Next under an "n of m" label. The right side is a vertical split with the output parameters
 * above and the return value below. getData resets the state with initialize, pulls every result
 * set from the CallResults, then fills the two right-hand views. clear removes the result-set
 * cards that the current m_resultSetViews holds, so it has to run before the next getData replaces
 * that vector.
 */
package com.garsaza.tools.TestTool;

import com.garsaza.access.CallResults;
import com.garsaza.access.Connection;
import com.garsaza.access.ProcedureMetaData;
import com.garsaza.access.Row;
import com.garsaza.access.Rowset;
import com.garsaza.access.SchemaProcedure;
import com.garsaza.accessui.Utility;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.border.BevelBorder;

/**
 * This class is the results view for schema procedures.
 */
public class ProcedureResultView implements TestToolInt{
  private static final String classname = ProcedureResultView.class.getName();
  private static TestToolMsg m_msgBundle = new TestToolMsg();

  //*******************************************
  // Display and resource variables
  //*******************************************
  private static final Dimension DIALOG_SIZE = m_msgBundle.getMsgDim("PROCEDURERESULTSIZE","500,200");
  /**
   * Reads the same message keys as the parameter dialog, so the buttons in both windows share
   * sizes.
   */
  private static final Dimension BUTTON_SIZE1 = m_msgBundle.getMsgDim("PARAMETERBUTTONSIZE","90,25");
  private static final Dimension BUTTON_SIZE2 = m_msgBundle.getMsgDim("PARAMETERBUTTONSIZE2","120,25");
  private static final Font DIALOG_FONT = new Font("Dialog", Font.PLAIN, 12);

  private static final int BUTTON_HGAP = 20;  // horizontal gap between buttons
  private static final int BUTTON_VGAP = 5;   // vertical gap between buttons

  //*******************************************
  // Display Components
  //*******************************************
  private MainFrame m_frame;

  private JButton m_backButton;
  private JButton m_nextButton;

  private SymAction m_actionListener;

  //dialog variables
  private Connection m_connection;
  private SchemaProcedure m_schemaProcedure;
  private ProcedureMetaData m_metaData;
  //*******************************************
  // card layout variables
  //*******************************************
  private CardLayout m_cardLayout;
  private JPanel m_cards;
  /**
   * Number of result-set cards built by the last getData; m_index is the card shown, from 0 to
   * m_count - 1.
   */
  private int m_count = 0;
  private int m_index = 0;

  private JSplitPane m_basePanel;
  private JLabel m_resultLabel;
  private RowsetView m_outputRowsetView;
  private RowsetView m_retValueRowsetView;
  /**
   * Panels added to m_cards since the last initialize, kept so clear can remove exactly those;
   * null until initialize first runs.
   */
  private Vector m_resultSetViews = null;

  //*******************************************
  // Constructor
  //*******************************************
  public ProcedureResultView(MainFrame parentFrame, Connection connection) {
    // The frame must be set before the views are built: newButton takes its font metrics from it,
    // and the panels take their background colour from it.
    m_frame = parentFrame;
    m_connection = connection;

    m_actionListener = new SymAction();

    // These views must exist before createRightView, which embeds their components in the
    // right-hand panels.
    m_outputRowsetView = new RowsetView(m_frame);
    m_retValueRowsetView = new RowsetView(m_frame);

    JComponent leftView = createLeftView();
    JComponent rightView = createRightView();

    m_basePanel = new JSplitPane();
    m_basePanel.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
    m_basePanel.setLeftComponent(leftView);
    m_basePanel.setRightComponent(rightView);
    m_basePanel.setDividerSize(2);
    // The left result-set area starts 300 pixels wide.
    m_basePanel.setDividerLocation(300);
    m_basePanel.setPreferredSize(DIALOG_SIZE);
  }

  //*************************************************************
  // Public Methods
  //*************************************************************
  public void initialize(){
    // Resets the counters and starts a fresh vector; panels from an earlier call stay in m_cards
    // unless clear ran first.
    m_count = 0;
    m_index = 0;
    m_resultSetViews = new Vector();

    m_outputRowsetView.initialize();
    m_retValueRowsetView.initialize();
  }

  public void clear(){
    m_resultLabel.setText(m_msgBundle.getMsg("RESULTSET", "Result Set"));
    m_backButton.setEnabled(false);
    m_nextButton.setEnabled(false);
    m_outputRowsetView.clear();
    m_retValueRowsetView.clear();

    // Removes only the result-set panels, leaving the card panel empty for the next getData.
    Enumeration myenum = m_resultSetViews.elements();
    while (myenum.hasMoreElements()) {
      JComponent component = (JComponent)myenum.nextElement();
      m_cards.remove(component);
    }
    // Repaints so the removed cards no longer show.
    m_cards.repaint(m_cards.getVisibleRect());        
  }

  public Component getComponent(){
    return m_basePanel;
  }

  public void getData(CallResults callResults){
    // Counts and index restart at 0 for each call.
    initialize();

    try{
      Rowset rowset;
      // displayResult always returns true, so the loop runs until getOutputRowset returns null.
      while ((rowset = callResults.getOutputRowset()) != null){
        if (displayResult(rowset) == false)
          break;
      }
    }
    catch(Exception e){
      JOptionPane.showMessageDialog(m_frame,
                                    Utility.breakLine(e.getMessage(), 45),
                                    m_msgBundle.getMsg("GETOUTPUTROWSETERR", "CallResults.getOutputRowset failed"),
                                    JOptionPane.ERROR_MESSAGE);
      // On failure the buttons, label, output parameters and return value are not updated, though
      // any cards added before the error remain.
      return;
    }
    // Next is enabled only when there is a second card to move to; Back stays off until Next is
    // used.
    if (m_count > 1)
      m_nextButton.setEnabled(true);
    if (m_count > 0){
      m_cardLayout.first(m_cards);
      // With three result sets the label reads "Result Set 1 of 3" and the first card, "0", is
      // shown.
      m_resultLabel.setText(m_msgBundle.getMsg("RESULTSETONEOF", "Result Set 1 of ") + m_count);
    }

    displayOutputParams(callResults);
    displayReturnValue(callResults);
  }

  //*************************************************************
  // Protected Methods
  //*************************************************************
  void displayOutputParams(CallResults callResults){
    Row row;
    try{
      row = callResults.getOutputParams();
    }
    catch(Exception e){
      JOptionPane.showMessageDialog(m_frame,
                                    Utility.breakLine(e.getMessage(), 45),
                                    m_msgBundle.getMsg("GETOUTPUTPARMERR", "CallResults.getOutputParams failed"),
                                    JOptionPane.ERROR_MESSAGE);
      return;
    }

    // A null row leaves the output view as initialize left it.
    if (row != null)
      m_outputRowsetView.showRow(row);    
  }

  void displayReturnValue(CallResults callResults){
    Row row;
    try{
      row = callResults.getReturnValue();
    }
    catch(Exception e){
      JOptionPane.showMessageDialog(m_frame,
                                    Utility.breakLine(e.getMessage(), 45),
                                    m_msgBundle.getMsg("GETRETURNVALUEERR", "CallResults.getReturnValue failed"),
                                    JOptionPane.ERROR_MESSAGE);
      return;

    }

    if (row != null)
      m_retValueRowsetView.showRow(row);
  }

  boolean displayResult(Rowset rowset){

    // Each result set gets its own RowsetView inside a panel; the panel is recorded so clear can
    // remove it.
    RowsetView rowsetView = new RowsetView(m_frame);
    JPanel tableViewPanel = new JPanel(new BorderLayout());
    tableViewPanel.setBackground(m_frame.SplitPanelBackground);
    tableViewPanel.add(rowsetView.getComponent());

    m_resultSetViews.addElement(tableViewPanel);
    // The card name is the count before it is incremented, so cards are "0", "1", … in the order
    // the rowsets arrived.
    m_cards.add(tableViewPanel, new Integer(m_count++).toString());
    rowsetView.showRowset(rowset);
    return true;
  }

  JComponent createLeftView(){
    JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.CENTER,0,0));
    topPanel.setMinimumSize(new Dimension(250,10));
    m_resultLabel = newLabel(m_msgBundle.getMsg("RESULTSET", "Result Set"));
    topPanel.add(m_resultLabel);

    JPanel bottomPanel = new JPanel(new FlowLayout(FlowLayout.CENTER,
                                     BUTTON_HGAP, BUTTON_VGAP));
    bottomPanel.setPreferredSize(new Dimension(0,35));
        
    createButtons(bottomPanel);

    m_cardLayout = new CardLayout();
    m_cards = new JPanel(m_cardLayout);
    m_cards.setBackground(m_frame.SplitPanelBackground);

    JPanel leftView = new JPanel(new BorderLayout());
    leftView.add(topPanel, "North");
    leftView.add(bottomPanel, "South");
    leftView.add(m_cards, "Center");
    return leftView;
  }

  JComponent createRightView(){

    JComponent outputPanel = createOutputView();
    JComponent retValuePanel = createReturnValueView();

    outputPanel.setMinimumSize(new Dimension(100,50));
    JSplitPane rightView = new JSplitPane();
    rightView.setOrientation(JSplitPane.VERTICAL_SPLIT);
    rightView.setTopComponent(outputPanel);
    rightView.setBottomComponent(retValuePanel);
    rightView.setDividerSize(2);
    // The output parameters get the top 200 pixels and the return value the rest.
    rightView.setDividerLocation(200);
    return rightView;
  }

  JComponent createOutputView(){

    JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.CENTER,0,0));
    topPanel.setMinimumSize(new Dimension(50,10));
    JLabel outLabel = newLabel(m_msgBundle.getMsg("OUTPUTPARM", "Output Parameters"));
    topPanel.add(outLabel);

    JPanel tableViewPanel = new JPanel(new BorderLayout());
    tableViewPanel.setBackground(m_frame.SplitPanelBackground);
    tableViewPanel.add(m_outputRowsetView.getComponent());

    JPanel outputPanel = new JPanel(new BorderLayout());
    outputPanel.add(topPanel, "North");
    outputPanel.add(tableViewPanel, "Center");

    return outputPanel;
  }

  JComponent createReturnValueView(){

    JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.CENTER,0,0));
    topPanel.setMinimumSize(new Dimension(50,10));
    JLabel outLabel = newLabel(m_msgBundle.getMsg("RETURNVALUE", "Return Value"));
    topPanel.add(outLabel);

    JPanel tableViewPanel = new JPanel(new BorderLayout());
    tableViewPanel.setBackground(m_frame.SplitPanelBackground);
    tableViewPanel.add(m_retValueRowsetView.getComponent());

    JPanel retValuePanel = new JPanel(new BorderLayout());
    retValuePanel.add(topPanel, "North");
    retValuePanel.add(tableViewPanel, "Center");

    return retValuePanel;
  }

  void createButtons(JPanel buttonPanel){

    //*******************************************
    // Define the buttons and add them to
    // the panel
    //*******************************************
    m_backButton = newButton(m_msgBundle.getMsg("BACK", "<Back"), BUTTON_SIZE1);
    m_backButton.setMnemonic(m_msgBundle.getMsgKey("BACK", "B"));
    // Both buttons start disabled; getData enables Next only when it builds more than one card.
    m_backButton.setEnabled(false);
    m_nextButton = newButton(m_msgBundle.getMsg("NEXT", "Next>"), BUTTON_SIZE1);
    m_nextButton.setMnemonic(m_msgBundle.getMsgKey("NEXT", "N"));
    m_nextButton.setEnabled(false);

    buttonPanel.add(m_backButton);
    buttonPanel.add(m_nextButton);

    //*******************************************
    // Must attach listeners to all the
    // buttons, so that we can respond to
    // button events.
    //*******************************************
    m_backButton.addActionListener(m_actionListener);
    m_nextButton.addActionListener(m_actionListener);
  }

  JLabel newLabel(String title){
    JLabel label = new JLabel(title);
    return label;
  }

  JButton newButton(String title,  Dimension buttonSize){
    JButton button = new JButton(title);
    // Font metrics come from the frame because this class is not a component itself.
    int width = m_frame.getFontMetrics(DIALOG_FONT).stringWidth(title);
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
    String msg = m_msgBundle.getString(classname, key);
    if ((msg == null) || (msg.length() == 0))
      msg = defaultStr;
    return (msg);
  }

  void nextButton_actionPerformed(){
    m_cardLayout.next(m_cards);
    m_backButton.setEnabled(true);
    // Pre-increments m_index and shows it one-based; moving from card 0 to card 1 of 3 gives
    // "Result Set 2 of 3", and reaching card 2 disables Next.
    m_resultLabel.setText(m_msgBundle.getMsg("RESULTSET", "Result Set ") +
                          (++m_index + 1) + m_msgBundle.getMsg("OF", " of ") + m_count);
    if (m_index == m_count - 1)
      m_nextButton.setEnabled(false);
  }

  void backButton_actionPerformed(){
    m_cardLayout.previous(m_cards);
    m_nextButton.setEnabled(true);
    m_resultLabel.setText(m_msgBundle.getMsg("RESULTSET", "Result Set ") +
                          (--m_index + 1) + m_msgBundle.getMsg("OF", " of ") + m_count);

   // Back is disabled again when the first card is reached.
   if (m_index == 0)
      m_backButton.setEnabled(false);
  }

  class SymAction implements ActionListener {
    public void actionPerformed(ActionEvent event) {
      Object object = event.getSource();
      // Events are matched by source object, so only these two buttons are handled.
      if (object == m_backButton)
        backButton_actionPerformed();
      else if (object == m_nextButton)
        nextButton_actionPerformed();
    }
  }
}
