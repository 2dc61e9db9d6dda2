/*
 * Builds one card of a RowsetView: a scrollable JTable over its own QueryTableModel, plus an Up
 * One Level button on every card except the first. The owning RowsetView passes in the listeners,
 * so double-clicks on the table and clicks on the button go back to it. RowsetRenderer draws
 * nested row and rowset cells as raised labels.
 */
package com.garsaza.tools.TestTool;

import com.garsaza.access.Field;
import com.garsaza.access.RowField;
import com.garsaza.access.RowsetField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableCellRenderer;

/**
 *
 *  Class of rowsetViewComponent
 */
public class RowsetViewComponent {

   private static final String classname = RowsetViewComponent.class.getName();

   // Messagebundle and constants
   private static TestToolMsg m_msgBundle = new TestToolMsg();
   private static final Dimension BUTTON_SIZE = m_msgBundle.getMsgDim("PARAMETERBUTTONSIZE", "90,25");
   private static final Font DIALOG_FONT = new Font("Dialog", Font.PLAIN, 12);

   private MainFrame m_frame;
   private JPanel m_basePanel;
   private JButton m_closeButton;
   private ActionListener m_actionListener;
   private QueryTableModel m_tableModel;
   private JTable m_table;
   private MouseListener m_mouseClick;
   private int m_index;

   /*
    *  Constructor
    */
   public RowsetViewComponent(MainFrame parentFrame, ActionListener actionListener,
                              MouseListener mouseClick, int index)
   {
      m_frame = parentFrame;
      m_basePanel = new JPanel(new BorderLayout());
      m_actionListener = actionListener;
      m_mouseClick = mouseClick;
      m_index = index;
      createTableView(m_basePanel);
      createButtons(m_basePanel);
   }

   public Component getComponent()
   {
      return m_basePanel;
   }

   public void clear()
   {
      m_tableModel.clear();
   }

   public QueryTableModel getTableModel()
   {
      return m_tableModel;
   }

   public JTable getJTable()
   {
      return m_table;
   }

   void createTableView(JPanel basePanel)
   {
      m_tableModel = new QueryTableModel(m_frame);
      m_table = new JTable(m_tableModel);
      RowsetRenderer renderer = new RowsetRenderer();
      // Renderers are picked by column class, which QueryTableModel takes from row 0, so nested
      // fields in row 0 show as "[Rowset]" or "[Row]" labels.
      m_table.setDefaultRenderer(com.garsaza.access.RowField.class, renderer);
      m_table.setDefaultRenderer(com.garsaza.access.RowsetField.class, renderer);
      m_table.setPreferredScrollableViewportSize(new Dimension(800, 70));
      // Single selection lets the double-click handler read exactly one selected cell. With
      // auto-resize off, columns keep their widths and the table scrolls sideways.
      m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      m_table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
      m_table.addMouseListener(m_mouseClick);

      JPanel tableViewPanel = new JPanel(new BorderLayout());
      tableViewPanel.add(new JScrollPane(m_table));
      basePanel.add(tableViewPanel, BorderLayout.CENTER);

   }

   void createButtons(JPanel basePanel)
   {
      // The first card, index 0, gets no button because there is no level above it.
      if (m_index > 0)
      {
         JPanel buttonPanel = new JPanel();
         m_closeButton = newButton(m_msgBundle.getMsg("UPONE","Up One Level"), BUTTON_SIZE);
         buttonPanel.add(m_closeButton);
         m_closeButton.addActionListener(m_actionListener);
         basePanel.add(buttonPanel, BorderLayout.SOUTH);
      }
   }

   JButton newButton(String title, Dimension buttonSize)
   {
      JButton button = new JButton(title);
      // The text is measured with the same font that is later set on the button.
      int width = m_frame.getFontMetrics(DIALOG_FONT).stringWidth(title);
      // The width grows to fit the text plus 20 pixels when needed: with a configured width of 80,
      // a text 100 pixels wide gives 120, while one 50 pixels wide keeps 80. The height always
      // comes from buttonSize.
      int buttonWidth = (width + 20 > buttonSize.width) ? (width + 20) : buttonSize.width;
      button.setPreferredSize(new Dimension(buttonWidth, buttonSize.height));
      button.setBorder(new BevelBorder(BevelBorder.RAISED));
      button.setFont(DIALOG_FONT);
      return button;
   }

   JLabel newLabel(String title)
   {
      JLabel label = new JLabel(title);
      return label;
   }

   /*
    *  Inner class
    */
   class RowsetRenderer extends DefaultTableCellRenderer {

      protected void setValue(Object value)
      {
         // The value must be a Field; any field that is not a RowsetField is drawn as "[Row]", and
         // the raised border sets these cells apart from plain values.
         Field field = (Field)value;
         if (field instanceof RowsetField)
            setText("[Rowset]");
         else
            setText("[Row]");

         setBorder(new BevelBorder(BevelBorder.RAISED));
      }
   }
}
