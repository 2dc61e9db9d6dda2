/*
 * Shows query results as a stack of cards in a CardLayout, each card a RowsetViewComponent with
 * its own table, where m_index is the position of the top, visible card. executeQuery, both
 * executeGetData methods, and showRowset or showRow with clearing all reset the stack to one card
 * and load it through that card's QueryTableModel. Double-clicking a nested rowset or row cell
 * pushes a new card showing its contents. The Up One Level button on any card above the first pops
 * that card. All cards share one SymAction and one MouseClick.
 */
package com.garsaza.tools.TestTool;

import com.garsaza.access.Connection;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.Row;
import com.garsaza.access.RowField;
import com.garsaza.access.Rowset;
import com.garsaza.access.RowsetField;
import com.garsaza.access.SchemaObject;
import com.garsaza.access.SchemaObjectColumn;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;

/**
 *
 *  Class of rowsetView
 */
public class RowsetView implements TestToolInt {

   private static final String classname = RowsetView.class.getName();

   private MainFrame m_frame;
   private SymAction m_actionListener;
   private CardLayout m_cardLayout;
   private JPanel m_cards;
   /**
    * -1 means no card exists; addViewComponent raises it before using it as the new card's index
    * and key.
    */
   private int m_index = -1;
   private JPanel m_basePanel;
   private Vector m_rowsetViewComponents = null;
   private MouseClick m_mouseClick;

   /*
    *  Contructor
    */
   public RowsetView(MainFrame parentFrame)
   {
      m_frame = parentFrame;
      m_rowsetViewComponents = new Vector();
      m_actionListener = new SymAction();
      //  Create panel
      m_basePanel = new JPanel(new BorderLayout());
      m_mouseClick = new MouseClick();
      createView(m_basePanel);
   }

   public void initialize()
   {
      addViewComponent();
   }

   public void clear()
   {
      Enumeration myenum;
      myenum = m_rowsetViewComponents.elements();
      while (myenum.hasMoreElements())
      {
         RowsetViewComponent rvComp = (RowsetViewComponent)(myenum.nextElement());
         Component component = rvComp.getComponent();
         // Removes every card from the panel and then resets the index; initialize must run before
         // any method that reads the card at m_index.
         m_cards.remove(component);
      }
      m_rowsetViewComponents.removeAllElements();
      m_cards.repaint(m_cards.getVisibleRect());
      m_index = -1;
   }

   public Component getComponent()
   {
      return m_basePanel;
   }

   public JTable getJTable()
   {
      RowsetViewComponent comp;
      JTable table = null;
      // Returns null while no card exists.
      if (m_index >= 0)
      {
         comp = (RowsetViewComponent)m_rowsetViewComponents.elementAt(m_index);
         table = comp.getJTable();
      }
      return table;
   }

   public void showRowset(Rowset rowset)
   {
      showRowset(rowset, true);
   }

   public void showRow(Row row)
   {
      showRow(row, true);
   }

   public void executeQuery(Connection connection, String query)
   {
      // clear followed by initialize leaves exactly one card, at index 0, which receives the
      // result.
      clear();
      initialize();
      RowsetViewComponent comp = (RowsetViewComponent)m_rowsetViewComponents.elementAt(m_index);
      comp.getTableModel().executeQuery(connection, query);
   }

   public void executeGetData(Connection connection, SchemaObject schemaObject)
   {
      clear();
      initialize();
      RowsetViewComponent comp = (RowsetViewComponent)m_rowsetViewComponents.elementAt(m_index);
      comp.getTableModel().executeGetData(connection, schemaObject);
   }

   public void executeGetData(Connection connection, SchemaObjectColumn column)
   {
      clear();
      initialize();
      RowsetViewComponent comp = (RowsetViewComponent)m_rowsetViewComponents.elementAt(m_index);
      comp.getTableModel().executeGetData(connection, column);
   }

   /**
    * With needClear false, the data goes into the current top card, which the double-click handler
    * has just pushed. Returns processRowset's VectorRowset, or null on failure.
    */
   Rowset showRowset(Rowset rowset, boolean needClear)
   {
      if (needClear)
      {
         clear();
         initialize();
      }
      RowsetViewComponent comp = (RowsetViewComponent) m_rowsetViewComponents.elementAt(m_index);
      return comp.getTableModel().processRowset(rowset);
   }

   void showRow(Row row, boolean needClear)
   {
      if (needClear)
      {
         clear();
         initialize();
      }
      RowsetViewComponent comp = (RowsetViewComponent) m_rowsetViewComponents.elementAt(m_index);
      comp.getTableModel().processRow(row);
   }

   void createView(JPanel baseView)
   {
      m_cardLayout = new CardLayout();
      m_cards = new JPanel(m_cardLayout);
      m_cards.setBackground(MainFrame.SplitPanelBackground);
      baseView.add(m_cards, BorderLayout.CENTER);
   }

   void addViewComponent()
   {
      RowsetViewComponent comp = new RowsetViewComponent(m_frame, m_actionListener,
                                                         m_mouseClick, ++m_index);
      m_rowsetViewComponents.addElement(comp);
      // The card key is the index as text, for example "0" for the first card.
      m_cards.add(comp.getComponent(), new Integer(m_index).toString());
      // The new card is appended after the shown top card, so next() moves the view onto it.
      m_cardLayout.next(m_cards);
   }

   void closeButton_actionPerformed()
   {
      RowsetViewComponent comp = (RowsetViewComponent)m_rowsetViewComponents.elementAt(m_index);
      // Shows the card below before removing the top one; the post-decrement removes the entry at
      // the old index and then lowers m_index.
      m_cardLayout.previous(m_cards);
      m_cards.remove(comp.getComponent());
      m_rowsetViewComponents.removeElementAt(m_index--);
   }

   /*
    *  Inner class
    */
   class SymAction implements ActionListener
   {
      public void actionPerformed(ActionEvent event)
      {
         Object object = event.getSource();
         // In this code only the Up One Level buttons register this listener, so any button event
         // pops the top card.
         if (object instanceof JButton)
            closeButton_actionPerformed();
      }
   }

   class MouseClick extends MouseAdapter
   {
      public void mousePressed(MouseEvent event)
      {
         Object object = event.getSource();
         int col, row;
         if (object instanceof JTable)
         {
            JTable table = (JTable)object;
            // The first click of a double-click has already selected the cell, so the selected row
            // and column identify it. The top card's model is used because only its table is
            // visible.
            col = table.getSelectedColumn();
            row = table.getSelectedRow();
            if (event.getClickCount() == 2)
            {
               RowsetViewComponent comp = (RowsetViewComponent)m_rowsetViewComponents.elementAt(m_index);
               Object cell = comp.getTableModel().getValueAt(row, col);
               if (cell instanceof RowsetField)
               {
                  try
                  {
                     Rowset rowset = ((RowsetField)cell).rowsetValue();
                     addViewComponent();
                     // The nested rowset loads into the new card without clearing the stack.
                     // processRowset closes the source rowset, and afterwards the field holds the
                     // in-memory VectorRowset copy instead. A null result pops the new card again.
                     Rowset vtrowset = showRowset(rowset, false);
                     if (vtrowset != null)
                        ((RowsetField)cell).setValue(vtrowset);
                     else
                        closeButton_actionPerformed();
                  }
                  catch (com.garsaza.access.DataAccessException e)
                  {
                     // An error from rowsetValue comes before addViewComponent, so no card is
                     // pushed.
                     JOptionPane.showMessageDialog(table, e.getMessage(), classname, JOptionPane.ERROR_MESSAGE);
                  }
               }
               else if (cell instanceof RowField)
               {
                  try
                  {
                     Row rsrow = ((RowField)cell).rowValue();
                     addViewComponent();
                     showRow(rsrow, false);
                  }
                  catch (com.garsaza.access.DataAccessException e)
                  {
                     JOptionPane.showMessageDialog(table, e.getMessage(), classname, JOptionPane.ERROR_MESSAGE);
                  }
               }
            }
         }
      }
   }

}
