package com.garsaza.bwacc;

import com.sap.mw.jco.JCO;

import javax.swing.table.AbstractTableModel;

/**
 * Table model over a table returned by a BAPI: one row per table row, one
 * column per named field.
 */
class BapiTableModel
    extends AbstractTableModel {

    private final JCO.Table table;
    private final String[] columns;

    BapiTableModel(JCO.Table table, String[] columns) {
	this.table = table;
	this.columns = columns;
    }

    public int getRowCount() {
	return table.getNumRows();
    }

    public int getColumnCount() {
	return columns.length;
    }

    public String getColumnName(int column) {
	return columns[column];
    }

    public Object getValueAt(int row, int column) {
	table.setRow(row);
	return table.getString(columns[column]);
    }
}
