/*
 * Abstract holder for the chart or gauge id, row and column binding paths, labels and value
 * separators, which subclasses fill from parsed XML; the constructor ignores its arguments.
 */
package oracle.xdo.online.interactive;

public abstract class DVTContext
{
	
	public DVTContext(String chartXpt, String graphXML) {
	}
	
	protected String objectID;
	protected String[] colPath;
	protected String[] rowPath;
	protected String[] colLabels;
	protected String[] rowLabels;
	/**
	 * These defaults are used as split patterns whenever no separator property overrides them.
	 */
	protected String mColValSeparator = "-";
	protected String mRowValSeparator = "-";
	
	public String getChartID() {
		return objectID;
	}
	
	public String getColLabel(int colIdx) {
		// Returns null for indices outside the label array; the array itself must already have
		// been filled.
		return (colIdx >= 0 && colLabels.length > colIdx ? colLabels[colIdx] : null);
	}
	
	public String getRowLabel(int rowIdx) {
		return (rowIdx >= 0 && rowLabels.length > rowIdx ? rowLabels[rowIdx] : null);
	}

	public String getColPath(int level) {
		return (colPath != null && colPath.length > level ? colPath[level] : null);
	}
	
	public int getColCount() {
		// Counts binding paths, not labels.
		return colPath.length;
	}
	
	public String getRowPath(int level) {
		return (rowPath != null && rowPath.length > level ? rowPath[level] : null);
	}
	
	public int getRowCount() {
		return rowPath.length;
	}
	
}
