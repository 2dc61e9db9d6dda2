/*
 * Adds a units string to a member and builds measures from the rows selected in a Swing table
 * whose columns follow MEASURE_COLUMNS.
 */
package com.garsaza.bwacc;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/** Base class for Measure objects internal to this library.
*/
class BapiMeasure
    extends BapiMember {

    /* column names to get measure information. */
    static final String[] MEASURE_COLUMNS = {"MES_NAM", "MES_UNAM", "MES_CAP", 
					     "MES_UNITS", "DSCRPTN"};

    private String units;

    BapiMeasure(String name, String uname, String caption, String description,
		String units) {
	super(null, name, uname, caption, description);
	this.units = units;
    }

    /** Returns units of measures. */
    String getUnits() {
	return units;
    }

    static BapiMeasure[] createMeasures(JTable table) {
	// With no selection, getSelectedRows gives an empty array, so an empty measure array is
	// returned.
	int[] rows = table.getSelectedRows();
	if(rows == null) return null;

	int maxrows = rows.length;

	TableModel model = table.getModel();
	BapiMeasure[] measures = new BapiMeasure[maxrows];
	for(int rownum = 0; rownum < maxrows; rownum++) {
	    // Column 4 is passed as the description and column 3 as the units, matching DSCRPTN and
	    // MES_UNITS in MEASURE_COLUMNS. The dimension is left null.
	    measures[rownum] =
		new BapiMeasure(model.getValueAt(rows[rownum], 0).toString(),
				model.getValueAt(rows[rownum], 1).toString(),
				model.getValueAt(rows[rownum], 2).toString(),
				model.getValueAt(rows[rownum], 4).toString(),
				model.getValueAt(rows[rownum], 3).toString());
	} //for(rownum)

	return measures;
    }
}
