/*
 * Contract for reading a workbook: configuration is set from a pair, properties, a file or a
 * stream, and a workbook is loaded from a file name or stream. Its tables and sheets can be
 * listed, and a TableInfo selects a table's header or rows.
 */
package oracle.xdo.das.excel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

public interface ExcelManager 
{
	public static final String BIP_PREFIX="BIP_";

	public static final String BIP_NULL_HEADER = "NULL";

	/**
	 * Names one table by sheet plus table name; getTableHeader and getTableData take it as their
	 * key.
	 */
	public static class TableInfo 
	{
		public String mSheetName;
		public String mTableName;
	}

	public void setConfig(String name, String value);
	public void setConfig(Properties props);
	public void setConfig(String configFileName) throws IOException;
	public void setConfig(InputStream input) throws IOException;

	public void loadExcel(String excelFile);
	public void loadExcel(InputStream pInput);
	public void closeExcel();

	public ArrayList<TableInfo> getTableInfo();
 	public String [] getSheetNames();
	public SheetData getSheetData(String sheetName);

	public TableHeader getTableHeader(TableInfo tableInfo);
	public TableData getTableData(TableInfo tableInfo);
}
