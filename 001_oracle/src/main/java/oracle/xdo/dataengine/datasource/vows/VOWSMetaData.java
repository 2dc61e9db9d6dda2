/*
 * Describes one group of a structure document as an ordered list whose entries are either columns
 * or nested groups, and answers the plugin MetaData queries over it. VOWSStructureSaxParser fills
 * m_dataColumns directly while parsing, so entry order is document order, and a nested group sits
 * in the list where its tag appeared. The int-taking accessors use 1-based positions and branch on
 * the entry's type, while the name lookup scans only direct columns. parseData and printMetaData
 * tie the parser to a recursive dump, and main runs both on a built-in sample three groups deep.
 */
package oracle.xdo.dataengine.datasource.vows;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.xdo.common.log.Logger;
import oracle.xdo.dataengine.DataMTypes;
import oracle.xdo.dataengine.datasource.plugin.MetaData;

public class VOWSMetaData implements MetaData {
	protected String m_name;
	protected String m_sourceVOName;
	protected String m_source;
	protected String m_label;
	/**
	 * Mixed list of VOWSColumn and nested VOWSMetaData entries; every int-taking lookup here reads
	 * entry column-1, so position 1 is index 0.
	 */
	protected List m_dataColumns = new ArrayList();

	public VOWSMetaData() {

	}

	public List getColumns() {
		return m_dataColumns;
	} // getColumns

	public int getColumnCount() {
		return m_dataColumns.size();
	} // getColumnCount

	/**
	 * A column entry maps its dataType string through DataMTypes, and a nested group entry yields
	 * 10. Example: getColumnType(1) reads index 0, and a position past the size throws from
	 * List.get.
	 */
	public int getColumnType(int column) {
		if (m_dataColumns.get(column - 1) instanceof VOWSColumn)
			return DataMTypes.getDataType(((VOWSColumn) m_dataColumns
					.get(column - 1)).getM_dataType());
		else
			return 10;
	} // getColumnType

	/**
	 * Returns the entry itself when it is a nested group, giving the caller the child structure;
	 * for a plain column it returns null.
	 */
	public MetaData getNestedMetaData(int column) {
		if (m_dataColumns.get(column - 1) instanceof VOWSMetaData)
			return ((VOWSMetaData) (m_dataColumns.get(column - 1)));
		else
			return null;
	} // getNestedMetaData

	/**
	 * Returns null when the position holds a nested group rather than a column, as getColumnLabel
	 * below does.
	 */
	public String getColumnValue(int column) {
		if (m_dataColumns.get(column - 1) instanceof VOWSColumn)
			return ((VOWSColumn) m_dataColumns.get(column - 1)).getM_value();
		else
			return null;
	} // getColumnValue

	public String getColumnLabel(int column) {
		if (m_dataColumns.get(column - 1) instanceof VOWSColumn)
			return ((VOWSColumn) m_dataColumns.get(column - 1)).getM_label();
		else
			return null;
	} // getColumnLabel

	/**
	 * Linear scan over direct entries only: nested groups are skipped, not searched. The first
	 * column whose name equals the argument wins, and 10 is returned when none matches.
	 */
	public int getColumnType(String column) {
		for (int i = 0; i < m_dataColumns.size(); i++) {
			if (m_dataColumns.get(i) instanceof VOWSColumn
					&& ((VOWSColumn) m_dataColumns.get(i)).getM_name().equals(
							column)) {
				return DataMTypes.getDataType(((VOWSColumn) m_dataColumns
						.get(i)).getM_dataType());
			} // if
		} // for
		return 10;
	} // getColumnType.

	/**
	 * There is no null branch here: any entry that is not a column is cast to VOWSMetaData, and
	 * its m_name is returned (the parser sets it to sourceVoName plus "Row").
	 */
	public String getColumnName(int column) {
		if (this.m_dataColumns.get(column - 1) instanceof VOWSColumn) {
			return ((VOWSColumn) m_dataColumns.get(column - 1)).getM_name();
		} else {
			return ((VOWSMetaData) m_dataColumns.get(column - 1)).m_name;
		}
	} // getColumnName

	/**
	 * The format argument is not read. Any parse failure is printed and becomes a null result, so
	 * callers must check for null.
	 */
	public static VOWSMetaData parseData(String xml, String format) {
		try {
			VOWSStructureSaxParser vosp = new VOWSStructureSaxParser();
			return vosp.getMetaData(xml);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return null;
	} // parseData

	/**
	 * Depth-first dump. Columns are logged at STATEMENT level and echoed to stdout, while a nested
	 * group prints a "Group" marker to stdout only and then recurses into its own entries in
	 * order.
	 */
	public static void printMetaData(VOWSMetaData vmd) {

		for (Iterator it = vmd.m_dataColumns.iterator(); it.hasNext();) {
			Object obj = it.next();
			if (obj instanceof VOWSColumn) {
				VOWSColumn col = (VOWSColumn) obj;
				Logger.log("Name:" + col.getM_name() + ":dataType:"
						+ col.getM_dataType() + ":type:" + col.getM_type(), Logger.STATEMENT);
				System.out.println("Name:" + col.getM_name() + ":dataType:"
						+ col.getM_dataType() + ":type:" + col.getM_type());
			} else if (obj instanceof VOWSMetaData) {
				System.out.println("Group");
				printMetaData((VOWSMetaData) obj);
			}
		}

	} // printMetaData

	public String getM_sourceVOName() {
		return m_sourceVOName;
	}

	public void setM_sourceVOName(String m_srcName) {
		m_sourceVOName = m_srcName;
	}

	public String getM_label() {
		return m_label;
	}

	public void setM_label(String m_label) {
		this.m_label = m_label;
	}

	/**
	 * The sample has a department group holding an employee group (which holds a job group) and a
	 * location group. The nested groups use source xdo:cursor, so the parser gives each a cursor
	 * expression in m_source.
	 */
	public static void main(String[] args) {
		String lsString = "" + "<group name=\"DeptViewObj\" "
				+ "source=\"DeptViewObj\" " + "label=\"DeptViewObj\" "
				+ ">\n"
				+ "<element name=\"DEPARTMENT_ID\" value=\"DepartmentId\" colSrc=\"DEPARTMENT_ID\" label=\"DepartmentId\" dataType=\"xsd:integer\" />\n"
				+ "<element name=\"DEPARTMENT_NAME\" value=\"DepartmentName\" colSrc=\"DEPARTMENT_NAME\" label=\"DepartmentName\" dataType=\"xsd:string\" />\n"
				+ "<element name=\"MANAGER_ID\" value=\"ManagerId\" colSrc=\"MANAGER_ID\" label=\"ManagerId\" dataType=\"xsd:integer\" />\n"
				+ "<element name=\"LOCATION_ID\" value=\"LocationId\" colSrc=\"LOCATION_ID\" label=\"LocationId\" dataType=\"xsd:integer\" />\n"
				+ "<group name=\"EmpViewObj2\" " + "source=\"xdo:cursor\" "
				+ "sourceVoName=\"EmpViewObj\"" + " label=\"EmpViewObj\" "
				+ ">\n"
				+ "<element name=\"EMPLOYEE_ID\" value=\"EmployeeId\" colSrc=\"EMPLOYEE_ID\" label=\"EmployeeId\" dataType=\"xsd:integer\" />\n"
				+ "<element name=\"FIRST_NAME\" value=\"FirstName\" colSrc=\"FIRST_NAME\" label=\"FirstName\" dataType=\"xsd:string\" />\n"
				+ "<element name=\"LAST_NAME\" value=\"LastName\" colSrc=\"LAST_NAME\" label=\"LastName\" dataType=\"xsd:string\" />\n"
				+ "<element name=\"DEPARTMENT_ID\" value=\"DepartmentId\" colSrc=\"DEPARTMENT_ID\" label=\"DepartmentId\" dataType=\"xsd:integer\" />\n"
				+ "<element name=\"SALARY\" value=\"Salary\" colSrc=\"SALARY\" label=\"Salary\" dataType=\"xsd:integer\" />\n"
				+ "<element name=\"JOB_ID\" value=\"JobId\" colSrc=\"JOB_ID\" label=\"JobId\" dataType=\"xsd:string\" />\n"
				+ "<group name=\"JobViewObj3\" " + "source=\"xdo:cursor\" "
				+ "sourceVoName=\"JobViewObj\"" + " label=\"JobViewObj\" "
				+ ">\n"
				+ "<element name=\"JOB_ID\" value=\"JobId\" colSrc=\"JOB_ID\" label=\"JobId\" dataType=\"xsd:string\" />\n"
				+ "<element name=\"JOB_TITLE\" value=\"JobTitle\" colSrc=\"JOB_TITLE\" label=\"JobTitle\" dataType=\"xsd:string\" />\n"
				+ "<element name=\"MAX_SALARY\" value=\"MaxSalary\" colSrc=\"MAX_SALARY\" label=\"MaxSalary\" dataType=\"xsd:integer\" />\n"
				+ "<element name=\"MIN_SALARY\" value=\"MinSalary\" colSrc=\"MIN_SALARY\" label=\"MinSalary\" dataType=\"xsd:integer\" />\n"
				+ "</group>\n" + "</group>\n" + "<group name=\"LocationViewObj2\" "
				+ "source=\"xdo:cursor\" " + "sourceVoName=\"LocationViewObj\""
				+ " label=\"LocationViewObj\" " + ">\n"
				+ "<element name=\"LOCATION_ID\" value=\"LocationId\" colSrc=\"LOCATION_ID\" label=\"LocationId\" dataType=\"xsd:integer\" />\n"
				+ "<element name=\"STREET_ADDRESS\" value=\"StreetAddress\" colSrc=\"STREET_ADDRESS\" label=\"StreetAddress\" dataType=\"xsd:string\" />\n"
				+ "<element name=\"POSTAL_CODE\" value=\"PostalCode\" colSrc=\"POSTAL_CODE\" label=\"PostalCode\" dataType=\"xsd:string\" />\n"
				+ "<element name=\"CITY\" value=\"City\" colSrc=\"CITY\" label=\"City\" dataType=\"xsd:string\" />\n"
				+ "<element name=\"STATE_PROVINCE\" value=\"StateProvince\" colSrc=\"STATE_PROVINCE\" label=\"StateProvince\" dataType=\"xsd:string\" />\n"
				+ "<element name=\"COUNTRY_ID\" value=\"CountryId\" colSrc=\"COUNTRY_ID\" label=\"CountryId\" dataType=\"xsd:string\" />\n"
				+ "</group>\n" + "</group>";

		VOWSMetaData vmd = VOWSMetaData.parseData(lsString, "structure");

		VOWSMetaData.printMetaData(vmd);

	} // main

} // class
