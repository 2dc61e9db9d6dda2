/*
 * Holds query results for a JTable as an array of column names and a Vector of row Vectors, with
 * one cell value per field. executeQuery and both executeGetData methods fetch a Rowset from the
 * Connection and pass it to processRowset. processRowset copies the rows into a VectorRowset and
 * into the table through processRow, and the first row of each load resets the table and sets the
 * column names. Data access errors are shown as error dialogs over the MainFrame instead of being
 * thrown. processParameterRow builds the same structure but turns nested row and rowset fields
 * into text.
 */
package com.garsaza.tools.TestTool;

import com.garsaza.access.Command;
import com.garsaza.access.Connection;
import com.garsaza.access.DataAccessException;
import com.garsaza.access.ExtMDSelector;
import com.garsaza.access.Field;
import com.garsaza.access.FieldMetaData;
import com.garsaza.access.MDSchemaObjectColumnExt;
import com.garsaza.access.Row;
import com.garsaza.access.RowField;
import com.garsaza.access.Rowset;
import com.garsaza.access.RowsetField;
import com.garsaza.access.Schema;
import com.garsaza.access.SchemaObject;
import com.garsaza.access.SchemaObjectColumn;
import com.garsaza.access.VectorRowset;
import com.garsaza.accessui.Utility;

import java.awt.Font;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

/**
 *
 * Class of table model
 */

public class QueryTableModel extends AbstractTableModel {

   private static final Font DIALOG_FONT = new Font("Dialog", Font.PLAIN, 12);
   private static TestToolMsg m_msgBundle = new TestToolMsg();
   /**
    * Initial capacity and growth step for the row Vector, used whenever the rows are reset; they
    * do not limit the row count.
    */
   private final int capacity = 200;
   private final int capacityIncrement = 100;
   MainFrame m_frame;
   String[] m_columnNames;
   Vector m_rows;

   /*
    *  Constructor
    */
   public QueryTableModel(JFrame frame)
   {
      m_columnNames = new String[0];
      m_rows = new Vector(capacity, capacityIncrement);
      // The frame must be a MainFrame, which supplies the row limit and owns every dialog.
      m_frame = (MainFrame)frame;
   }

   /*
    *  execute query command and process rowset
    */
   public void executeQuery(Connection connection, String query)
   {
      Rowset rowset = null;
      try
      {
         // On failure the dialog is shown and the method returns before processRowset, so the
         // table keeps its previous contents.
         rowset = connection.execute(new Command(query));
      }
      catch (com.garsaza.access.DataAccessException e)
      {
         JOptionPane.showMessageDialog(m_frame, Utility.breakLine(e.getMessage(), 45),
                                       m_msgBundle.getMsg("ERRORMSG", "Error Message"),
                                       JOptionPane.ERROR_MESSAGE);
         return;
      }
      processRowset(rowset);
   }

   /*
    *  execute getData method and process rowset
    */
   public void executeGetData(Connection connection, SchemaObject schemaObject)
   {
      Rowset rowset;
      try
      {
         rowset = connection.getData(schemaObject);
      }
      catch (com.garsaza.access.DataAccessException e)
      {
         JOptionPane.showMessageDialog(m_frame, Utility.breakLine(e.getMessage(), 45),
                                       m_msgBundle.getMsg("ERRORMSG", "Error Message"),
                                       JOptionPane.ERROR_MESSAGE);
         return;
      }
      processRowset(rowset);
   }

   /*
    *  execute getData method and process rowset
    */
   public void executeGetData(Connection connection, SchemaObjectColumn column)
   {
      Rowset rowset;
      try
      {
         String dimension = null;
         Schema curColumn = column;
         Schema parent;
         // Walks up through ancestors of type Column until it meets the first ancestor of another
         // type, which is left in parent; the child just below that ancestor gives the dimension
         // name. For column C under column B under object O, dimension is B and parent is O; for a
         // column directly under O, dimension is the column's own name.
         while ((parent = curColumn.getParent()) != null)
         {
            if (!parent.getType().equalsIgnoreCase("Column")) {
               dimension = curColumn.getName();
               break;
            }
            curColumn = parent;
         }
         // In that case nothing is fetched, no dialog appears and the table is left as it was.
         if (dimension == null)
         // no non-column parent was found
            return;
         ExtMDSelector selector = new ExtMDSelector(connection);
         // The cast requires the non-Column ancestor found above to be a SchemaObject.
         selector.setObject((SchemaObject)parent);
         selector.includeColumn(dimension);
         // Members are restricted only when the column sits below the dimension column. In the C,
         // B, O example the single member is C's qualified name, or its plain name when it has no
         // extension, together with C's database type name.
         if (column.getParent() != parent)
         {
            MDSchemaObjectColumnExt ext = (MDSchemaObjectColumnExt)
               column.getExtension();
            String[] members = new String[1];
            String[] dbtypes = new String[1];
            members[0] = (ext == null) ?
               column.getName() : ext.getQualifiedName();
            dbtypes[0] = column.getDBTypeName();
            selector.setColumnMembers(0, members, dbtypes);
         }

         rowset = connection.getData(selector);
      }
      catch (com.garsaza.access.DataAccessException e)
      {
         JOptionPane.showMessageDialog(m_frame, Utility.breakLine(e.getMessage(), 45),
                                       m_msgBundle.getMsg("ERRORMSG", "Error Message"),
                                       JOptionPane.ERROR_MESSAGE);
         return;
      }
      processRowset(rowset);
   }

   /*
    *  process the spectified rowset
    */
   public VectorRowset processRowset(Rowset rowset)
   {
      // Column names are cleared first, so a null rowset or one with no rows ends with
      // getColumnCount returning 0.
      m_columnNames = null;
      boolean firstRow = true;
      VectorRowset vtrowset = new VectorRowset();
      // A limit of 0 means no limit.
      int maxRows = m_frame.getMaxRows();
      int count = 0;

      try
      {
         //Process the rowset
         if (rowset != null)
         {
            try
            {
            // next() is called before the count is checked, and count only rises when a limit is
            // set. With maxRows 2, rows one and two are copied; the third next() still advances
            // the rowset, but the loop stops because 2 < 2 fails. A negative limit copies no rows.
            while (rowset.next() && (maxRows == 0 || (maxRows > 0 && count++ < maxRows)))
            {
               // The clone, not the Row returned by getRow, goes into both the VectorRowset and
               // the table.
               Row row = (Row)(rowset.getRow().clone());
               vtrowset.addRow(row);
               // firstRow is cleared even when processRow fails on the first row, so only the
               // first fetched row can set the column names.
               processRow(row, firstRow);
               firstRow = false;
            }
            }
            finally
            {
            // Closes the rowset whether the loop finishes, stops at the limit or throws.
            rowset.close();
            }
         }
      }
      catch (java.lang.OutOfMemoryError e)
      {
         // Out of memory keeps the rows read so far: after the dialog the table is refreshed and
         // the partial VectorRowset is returned.
         JOptionPane.showMessageDialog(m_frame, 
                                       m_msgBundle.getMsg("OUTOFMEMORY","Out of memory"),
                                       m_msgBundle.getMsg("ERRORMSG","Error Message"),
                                       JOptionPane.ERROR_MESSAGE);
      }
      catch (Throwable t)
      {
         // Any other failure returns null without refreshing the table; RowsetView uses null to
         // close the card it has just opened.
         JOptionPane.showMessageDialog(m_frame, Utility.breakLine(t.getMessage(), 45),
                                       "Execute query failed",
                                       JOptionPane.ERROR_MESSAGE);
         vtrowset = null;
         return vtrowset;
      }
      // A null event makes JTable treat this as a structure change and rebuild its columns, which
      // the new column names need.
      fireTableChanged(null);
      return vtrowset;
   }

   /*
    *  process a row with non parameter rowset
    */
   public void processRow(Row row)
   {
      // Treats the row as a first row, so the table is replaced by this single row with its field
      // names as headers.
      processRow(row, true);
      fireTableChanged(null);
   }

   /*
    *  process a row with parameter rowset
    */
   public void processParameterRow(Row row)
   {
      // Same single-row replacement as processRow, but with nested fields shown as text.
      processParameterRow(row, true);
      fireTableChanged(null);
   }

   /*
    *  clear
    */
   public void clear()
   {
      // Unlike processRowset, this also drops the rows, so both the row count and the column count
      // become 0.
      m_rows = new Vector(capacity, capacityIncrement);
      m_columnNames = new String[0];
      fireTableChanged(null);
   }

   /*
    *  get column name 
    */
   public String getColumnName(int column)
   {
      // Valid only for indexes below getColumnCount.
      return m_columnNames[column];
   }

   /*
    *  get column counts
    */
   public int getColumnCount()
   {
      return (m_columnNames != null ? m_columnNames.length : 0);
   }

   /*
    *  get row count
    */
   public int getRowCount()
   {
      return m_rows != null ? m_rows.size() : 0;
   }

   public Class getColumnClass(int c)
   {
      // The class of the value in row 0 picks the cell renderer for the whole column. Nested
      // RowField or RowsetField values in row 0 therefore get the renderer that
      // RowsetViewComponent registers, while empty cells and text give String.
      Object obj = getValueAt(0, c);
      return obj != null ? obj.getClass() : String.class;
   }

   /*
    *  get value at the sepcified cell
    */
   public Object getValueAt(int aRow, int aColumn)
   {
      // Each row is a Vector holding one value per column, in field order.
      Vector row = (Vector)m_rows.elementAt(aRow);
      return row.elementAt(aColumn);
   }

   /*
    *  Process a row with non parameter rowset
    */
   private void processRow(Row row, boolean firstRow)
   {
      // Starting a new result discards the earlier rows and column names.
      if (firstRow)
      {
         m_columnNames = null;
         m_rows = new Vector(capacity, capacityIncrement);
      }
      try
      {
         int numberOfColumns = row.getFieldCount();
         Vector newRow = new Vector();
         Object elementOfData;
         String name;
         if (firstRow)
            m_columnNames = new String[numberOfColumns];

         for (int i = 0; i < numberOfColumns; i++)
         {
            Field field = row.getField(i);
            if (firstRow)
            {
               name = (field == null) ? null : field.getName();
               // Null or empty field names become a single space in the header.
               m_columnNames[i] = (name == null || name.length() == 0) ? " " : name;
            }
            // rowset and row fields are kept as fields so they can be opened later
            if (field == null || field.isNull())
               elementOfData = "";
            else if (field instanceof RowsetField)
               elementOfData = field;
            else if (field instanceof RowField)
               elementOfData = field;
            else
               elementOfData = field.toString();
            newRow.addElement(elementOfData);
         }
         m_rows.addElement(newRow);
      }
      catch (DataAccessException e)
      {
         // A failing row is reported and not added, and processRowset carries on with the next
         // row.
         JOptionPane.showMessageDialog(m_frame, Utility.breakLine(e.getMessage(), 45), 
                                       m_msgBundle.getMsg("EXEQUERYFAILED","Execute query failed"),
                                       JOptionPane.ERROR_MESSAGE);
      }
      catch (Exception e)
      {
         JOptionPane.showMessageDialog(m_frame, Utility.breakLine(e.getMessage(), 45), 
                                       m_msgBundle.getMsg("ERRORMSG", "Error Message"),
                                       JOptionPane.ERROR_MESSAGE);
      }
   }

   /*
    *  Process a row with parameter rowset
    */
   private void processParameterRow(Row row, boolean firstRow)
   {
      if (firstRow)
      {
         m_columnNames = null;
         m_rows = new Vector(capacity, capacityIncrement);
      }
      try
      {
         int numberOfColumns = row.getFieldCount();
         Vector newRow = new Vector();
         String elementOfData, name;
         if (firstRow)
            m_columnNames = new String[numberOfColumns];

         for (int i = 0; i < numberOfColumns; i++)
         {
            Field field = row.getField(i);
            if (firstRow)
            {
               name = (field == null) ? null : field.getName();
               // Unlike processRow, a null name becomes an empty string here, and empty names are
               // kept as they are.
               m_columnNames[i] = (name == null) ? "" : name;
            }
            // field type 6 is a rowset field, 7 a row field
            if (field == null || field.isNull())
               elementOfData = "";
            else if (field.getType() == FieldMetaData.Rowset)
               elementOfData = "[rowset]" +  field.toString();
            else if (field.getType() == FieldMetaData.Row)
               elementOfData = "[row]" +  field.toString();
            else
               elementOfData = field.toString();
            // Every cell here is a String, so nested fields carry a text prefix and, unlike the
            // field objects kept by processRow, cannot be opened by the double-click handler in
            // RowsetView.
            newRow.addElement(elementOfData);
         }
         m_rows.addElement(newRow);
      }
      catch (DataAccessException e)
      {
         JOptionPane.showMessageDialog(m_frame, Utility.breakLine(e.getMessage(), 45), 
                                       m_msgBundle.getMsg("EXEQUERYFAILED","Execute query failed"),
                                       JOptionPane.ERROR_MESSAGE);
      }
      catch (Exception e)
      {
         JOptionPane.showMessageDialog(m_frame, Utility.breakLine(e.getMessage(), 45), 
                                       m_msgBundle.getMsg("ERRORMSG", "Error Message"),
                                       JOptionPane.ERROR_MESSAGE);
      }
   }
}
