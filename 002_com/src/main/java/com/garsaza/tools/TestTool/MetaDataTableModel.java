package com.garsaza.tools.TestTool;

import com.garsaza.access.Connection;
import com.garsaza.access.Schema;
import com.garsaza.access.SchemaObject;
import com.garsaza.access.SchemaObjectColumn;
import com.garsaza.access.SchemaProcedure;
import com.garsaza.access.SchemaProcedureColumn;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

/**
 * This class is responsible for creating the metadata table model for the table
 * that contains all the metadata information at a particular level.
 * 
 * 
 */
public class MetaDataTableModel extends AbstractTableModel implements
		TestToolInt {
	private static TestToolMsg m_msgBundle = new TestToolMsg();

	/**
	 * The column order must match the four elements added to each row in updateData.
	 */
	final String m_columnNames[] = {
			m_msgBundle.getMsg("NAME", "Name"),
			m_msgBundle.getMsg("DESCRIPTION", "Description"),
			m_msgBundle.getMsg("TYPE", "Type"),
			m_msgBundle.getMsg("SUBTYPEINFO", "Subtype Information") };

	Vector m_rows;

	/**
	 * Constructor
	 */
	public MetaDataTableModel() {
		m_rows = new Vector();
	}

	/**
	 * updates the data with the latest info on the nodes.
	 * 
	 */
	public void updateData(Connection connection, Vector nodes) {
		Enumeration myenum = nodes.elements();
		// A new vector replaces the rows, so nodes from an earlier call do not remain.
		m_rows = new Vector();
		while (myenum.hasMoreElements()) {
			SchemaTreeNode node = (SchemaTreeNode) myenum.nextElement();
			// Each node's user object must be a Schema, or this cast throws.
			Schema schema = (Schema) node.getUserObject();

			Vector newRow = new Vector();
			// The first cell holds the node itself, so the table shows its toString and
			// getColumnClass reports the node's class.
			newRow.addElement(node);
			String temp = schema.getDesc();
			// Null description, type and subtype become "", so no cell is null. getColumnClass
			// depends on this because it calls getClass on a cell.
			String desp = temp == null?"":temp;
			newRow.addElement (desp);
			temp = schema.getType();
			String type = temp == null?"":temp;
			newRow.addElement (type);
			temp = "";
			// The last column holds a qualified name from the connection for objects, procedures
			// and their columns. Any other Schema uses its plain name.
			if(schema instanceof SchemaObject){
				temp = connection.getQualifiedName((SchemaObject)schema);
			}else if(schema instanceof SchemaProcedure){
				temp = connection.getQualifiedName((SchemaProcedure)schema);
			}else if(schema instanceof SchemaProcedureColumn){
				temp = connection.getQualifiedName((SchemaProcedureColumn)schema);
			}
			else if(schema instanceof SchemaObjectColumn){
				temp = connection.getQualifiedName((SchemaObjectColumn)schema);
			}
			else{
				temp = schema.getName();
			}
			String subtype = temp == null?"":temp;
			newRow.addElement (subtype);
			m_rows.addElement(newRow);
		}
		// JTable treats a null event as a full structure change and rebuilds both columns and
		// rows.
		fireTableChanged(null);
	}

	/**
	 * returns the column name at the provided index.
	 */
	public String getColumnName(int column) {
		return m_columnNames[column];
	}

	/**
	 * returns the column count.
	 */
	public int getColumnCount() {
		return m_columnNames != null ? m_columnNames.length : 0;
	}

	/**
	 * returns the row count.
	 */
	public int getRowCount() {
		return m_rows != null ? m_rows.size() : 0;

	}

	/*
	 * returns the class type in that column. JTable uses this method to
	 * determine the default renderer/editor for each cell.
	 */
	public Class getColumnClass(int c) {
		// Types are taken from the first row, so this needs at least one row. With no rows,
		// getValueAt(0, c) throws.
		return getValueAt(0, c).getClass();
	}

	/**
	 * returns the value at the provided row and column index in the table.
	 */
	public Object getValueAt(int aRow, int aColumn) {
		// Indexes are not checked; an out-of-range row or column throws from Vector.
		Vector row = (Vector) m_rows.elementAt(aRow);
		return row.elementAt(aColumn);
	}

	public void clear() {
		// Empties the table and notifies listeners the same way updateData does.
		m_rows = new Vector();
		fireTableChanged(null);
	}

}
