/*
 * Provides a tab where the user types a command and runs it against the connection, with the
 * results shown in a RowsetView below the text area in a vertical split pane. initialize enables
 * the tab only when the connection's property sheet reports the "command.supported" capability,
 * and then starts a WorkThread. A Run click reaches SymAction, which wakes the worker. The worker
 * queues runButton_actionPerformed on the event thread, which locks the inputs, runs the command
 * and unlocks them. The Run button is obtained from the main frame, so the listener is attached on
 * focus gain and detached on focus loss and in clear.
 */
package com.garsaza.tools.TestTool;

import com.garsaza.access.Connection;
import com.garsaza.accessui.Utility;
import com.garsaza.comutil.PropertySheet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

/**
 *
 * Class of query tab
 */

public class Query extends TabbedPaneComponentAdapter
                    implements TestToolInt
{
   private MainFrame m_frame;
   private JSplitPane m_splitPane;
   private SchemaTreeNode m_top;
   private JTextArea m_textArea;
   private SymAction m_actionListener;
   private RowsetView m_queryRowsetView;
   private JButton m_runButton;
   private JTable m_table;
   private JToolBar m_toolBar;
   /**
    * Started only by initialize when the tab is enabled; clear interrupts it to end its loop.
    */
   private WorkThread m_workThread = null;
   private Cursor m_curCursor;
   private Cursor m_waitCursor;
   private TabbedPane m_tabbedPane;
   private boolean m_isLocked = false;

   private Color ScrollPaneBackground = new Color(225, 231, 235);
   private Color ScrollPaneForeground = new Color(22, 68, 102);
   private Font Sans_serif_FONT = new Font("sans-serif", Font.PLAIN, 12);

   private static TestToolMsg m_msgBundle = new TestToolMsg();

   /*
    *  Constructor
    *
    */
   public Query(MainFrame frame, JToolBar toolBar)
   {
      m_frame = frame;
      m_toolBar = toolBar;
      m_actionListener = new SymAction();
      // Title and tip both come from the "QUERY" message, and the title also names the worker
      // thread.
      m_title = m_msgBundle.getMsg("QUERY", "Query");
      m_tip = m_msgBundle.getMsg("QUERY", "Query");
      m_tabbedPane = frame.getTabbedPane();

      // Starting text shown to the user as a sample command.
      m_textArea = new JTextArea("select * from table_name");
      m_textArea.setBackground(ScrollPaneBackground);
      m_textArea.setForeground(ScrollPaneForeground);
      m_textArea.setFont(Sans_serif_FONT);
      JScrollPane textView = new JScrollPane(m_textArea);
      textView.setMinimumSize(new Dimension(100, 50));

      // initialize adds the first card, so m_index becomes 0 and getJTable returns that card's
      // table rather than null.
      m_queryRowsetView = new RowsetView(m_frame);
      m_queryRowsetView.initialize();
      m_table = m_queryRowsetView.getJTable();
      JPanel tableViewPanel = new JPanel(new BorderLayout());
      tableViewPanel.add(m_queryRowsetView.getComponent());
      tableViewPanel.setMinimumSize(new Dimension(100, 50));

      m_splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
      m_splitPane.setTopComponent(textView);
      m_splitPane.setBottomComponent(tableViewPanel);
      m_splitPane.setDividerSize(2);
      // The divider starts 100 pixels down, and both halves have a 100 by 50 minimum, so dragging
      // the divider cannot collapse either one.
      m_splitPane.setDividerLocation(100);
      m_runButton = m_frame.getRunButton();
      m_waitCursor = new Cursor(Cursor.WAIT_CURSOR);
      // The text area's normal cursor is saved so setLockedInput can restore it on both the text
      // area and the table.
      m_curCursor = m_textArea.getCursor();
   }


   public boolean initialize(Connection connection, boolean isSelected)
   {
      super.initialize(connection, isSelected);

      try
      {
         PropertySheet ps = connection.getPropertySheet();
         // The capability value must be a Boolean; any failure in reading or casting it is
         // swallowed, and m_isEnabled keeps its prior value.
         m_isEnabled = ((Boolean)ps.getCapability("command.supported")).booleanValue();
      }
      catch (Exception e)
      { }
      if (m_isEnabled)
      {
         m_workThread = new WorkThread(m_title);
         m_workThread.start();
         // Only the currently selected tab takes the Run button here; other tabs take it later in
         // processGetFocus.
         if (isSelected) {
            m_runButton.setEnabled(true);
            m_runButton.addActionListener(m_actionListener);
         }
      }
      return m_isEnabled;
   }

   public Component getComponent()
   {
      return m_splitPane;
   }

   public void clear()
   {
      if (m_isEnabled)
      {
         // Interrupting ends the worker's loop whether it is waiting, sleeping or between passes.
         m_workThread.interrupt();
         m_runButton.setEnabled(false);
         m_runButton.removeActionListener(m_actionListener);
         m_queryRowsetView.clear();
      }
      super.clear();
   }

   public void processGetFocus()
   {
      // The button is enabled only when a connection exists, but the listener is added either way;
      // processLoseFocus removes it, so the two calls are expected to alternate.
      if (m_connection != null)
         m_runButton.setEnabled(true);
      m_runButton.addActionListener(m_actionListener);
   }

   public void processLoseFocus()
   {
      m_runButton.setEnabled(false);
      m_runButton.removeActionListener(m_actionListener);
   }

   /*
    *  disable inputs when application executing query
    */
   void setLockedInput(boolean locked)
   {
      // While locked, the tabs and the Run button are disabled so no other tab or second run can
      // start, and the wait cursor covers both the text area and the table.
      if (locked == true)
      {
         m_textArea.setCursor(m_waitCursor);
         m_table.setCursor(m_waitCursor);
         m_tabbedPane.setTabsEnabled(false);
         m_runButton.setEnabled(false);
      }
      else
      {
         m_textArea.setCursor(m_curCursor);
         m_table.setCursor(m_curCursor);
         m_tabbedPane.setTabsEnabled(true);
         m_runButton.setEnabled(true);
      }
      m_isLocked = locked;
   }

   /*
    *  execute query
    */
   void runButton_actionPerformed()
   {
      // Queued on the event thread by the worker. Exceptions are caught before the unlock, so
      // input is unlocked after both success and failure.
      setLockedInput(true);
      try
      {
         String command = m_textArea.getText();
         // This replaces the result cards with a single new card. QueryTableModel shows data
         // access errors from execute and from row processing itself, so the catch below sees only
         // what escapes it.
         m_queryRowsetView.executeQuery(m_connection, command);
      }
      catch (Exception e)
      {
         JOptionPane.showMessageDialog(m_frame, Utility.breakLine(e.getMessage(), 45), 
                                       m_msgBundle.getMsg("EXCEPTION","Exception"), 
                                       JOptionPane.ERROR_MESSAGE);
      }
      setLockedInput(false);
   }

   /*
    *  Inner class
    */
   class SymAction implements ActionListener
   {
      public void actionPerformed(ActionEvent event)
      {
         Object object = event.getSource();
         // A Run click only wakes the worker, which queues the query on the event thread.
         if (object == m_runButton)
            m_workThread.notifyMe();
      }
   }

   class WorkThread extends Thread
   {
      public WorkThread(String name)
      {
         super(name);
      }

      public  void run()
      {
         // Runs one process pass per Run click until the thread is interrupted.
         while (!isInterrupted())
            process();
      }

      /**
       * Synchronizes on the same WorkThread object as process, so notifyAll wakes the wait there.
       */
      synchronized void notifyMe()
      {
         notifyAll();
      }

      /**
       * Each pass blocks until notifyMe, queues one query on the event thread, as it changes the
       * views and dialogs, then returns to the loop. An interrupt during the wait skips the query
       * and ends the loop.
       */
      synchronized void process()
      {
         try
         {
            wait();
            SwingUtilities.invokeLater(new Runnable()
            {
               public void run()
               {
                  runButton_actionPerformed();
               }
            });
            // A short pause before the next wait; an interrupt during it is handled like one
            // during the wait.
            Thread.sleep(1);
         }
         catch (InterruptedException e)
         {
            // Catching clears the flag; it is set again so that run() ends.
            interrupt();
         }
      }
   }
}
