package com.garsaza.bwacc;

import com.sap.mw.jco.JCO;

/** Knows how to access table of info objects acquired from SAP/BW
 * server through the BAPI interface.
*/
class BapiDimensionTableModel
    extends BapiTableModel {

    private int measureRow = -1;

    BapiDimensionTableModel(JCO.Table table, String[] columns) {
	super(table, columns);

	//Find measures dimenion by looking for it through rows.
	int numrows = table.getNumRows();
	// Only the first row of type 2 is taken as the measures row. setRow moves the table's cursor,
	// which is left at that row or at the last row.
	for(int row = 0; row < numrows; row++) {
	    table.setRow(row);
	    if(BapiDimension
	       .isMeasuresDimensionType(table.getInt(BapiDimension
						     .getTypeColumnName()))) {
		measureRow = row;

		break;
	    }
	}

	if(measureRow < 0) {
	    throw new IllegalArgumentException("table missing measures dimension");
	}
    }

    /** Bwjco return row count this overridden to suit measure dimension */
    public int getRowCount() {
	// Hides the measures row, so a result with 5 dimensions shows 4 rows.
	return super.getRowCount() - 1; //subtract out the measures dimension
    }

    /** Bwjco values are 0 based but need to shift to 1 after measures dimension. */
    public Object getValueAt(int row, int column) {
	// Visible rows at or past the measures row shift down by one. With measureRow 2, rows 0 and 1
	// map to 0 and 1, and row 2 maps to 3.
	return super.getValueAt(row >= measureRow ? row + 1 : row, column);
    }

    /** Gets Object value from measure dimension. */
    public Object getMeasureValueAt(int column) {
	// Reads the hidden measures row directly, bypassing the shift in getValueAt.
	return super.getValueAt(measureRow, column);
    }

    /** Allows chaining of multiple tables that represent multiple result sets.
     * @param bwtable is a BapiDimensionTable representing next result set
     */
    public void append(BapiDimensionTableModel bwtable, String[] columns) {
	int numrows = bwtable.getRowCount();
	for(int row = 0; row < numrows; row++) {
	    //todo
	    measureRow = bwtable.measureRow;
	}
    }
}
