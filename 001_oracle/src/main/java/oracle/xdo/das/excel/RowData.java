/*
 * A row of named cell values, filled one cell at a time and comparable with other rows.
 */
package oracle.xdo.das.excel;

public interface RowData extends Comparable<RowData> 
{
	public class RowElement 
	{
		public String mName;
		public String mValue;
	}

	public void insertCellData(String name, String cellStr);
	public RowElement [] getRowData();
}
