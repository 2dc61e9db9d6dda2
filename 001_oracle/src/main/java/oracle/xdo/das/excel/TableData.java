/*
 * Collects rows, reports its sort fields, sorts by given fields, and returns rows matching paired
 * field and value arrays.
 */
package oracle.xdo.das.excel;

import java.util.ArrayList;

public interface TableData 
{
	public class RowElement 
	{
		public String mName;
		public String mValue;
	}

	public void insertRowData(RowData row);
	public ArrayList<RowData> getRowData();

	public FieldInfo [] getSortFields();
	public void sort(FieldInfo [] fields);
	public ArrayList<RowData> filter(FieldInfo [] filterSuccessFields, 
												String [] filterRowValues);
}
